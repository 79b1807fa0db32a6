package com.talriro.androidgotham;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet and its main loop. A full-screen canvas takes the platform's keys, touches and
 * interruptions and queues them; each frame delivers the queue, updates the game with the time
 * since the last frame, runs the licence timer unless the frame skipped it, paints the game and
 * the soft-key bar, and ends the MIDlet once m_exitApplication is set. The game is the subclass,
 * through ApplicationControl.
 */
public abstract class DChocMIDlet extends MIDlet implements Runnable
{
    /** Time one frame aims to take, in ms. */
    private static final int FRAME_TIME = 40;

    static final int EVENT_KEY = 0;
    static final int EVENT_POINTER = 1;
    static final int EVENT_APP = 2;

    /** Set by the game to end the application after the current frame. */
    public boolean m_exitApplication;

    private static DChocMIDlet smInstance;
    private static boolean smSkipTimer;

    final GameCanvas mCanvas;
    private final ApplicationControl mApplication;
    private final Vector mEvents = new Vector();
    private long mLastFrameTime;
    private Thread mThread;
    private boolean mDestroyed;

    protected DChocMIDlet()
    {
        smInstance = this;
        mApplication = (ApplicationControl) this;
        mCanvas = new GameCanvas();
        mCanvas.setFullScreenMode(true);
        Toolkit.initialize(this, mCanvas.getWidth(), mCanvas.getHeight());
        resetTimer();
    }

    public static DChocMIDlet getInstance()
    {
        return smInstance;
    }

    protected void startApp()
    {
        Display.getDisplay(this).setCurrent(mCanvas);
        if (mThread == null)
        {
            mThread = new Thread(this);
            mThread.start();
        }
    }

    protected void pauseApp()
    {
        queueEvent(EVENT_APP, 1, 0, 0);
    }

    /** Saves the settings (app event 3), stops the music and ends the MIDlet. */
    public void destroyApp(boolean aUnconditional)
    {
        if (!mDestroyed)
        {
            mDestroyed = true;
            mApplication.appEventOccurred(3);
            Toolkit.stopMusic();
            notifyDestroyed();
        }
    }

    /** Hands aURL to the platform; false if the platform cannot handle it. */
    public static boolean openBrowser(String aURL)
    {
        try
        {
            smInstance.platformRequest(aURL);
            return true;
        }
        catch (Exception e)
        {
            Debugger.verbose("Cannot open " + aURL + ": " + e);
            return false;
        }
    }

    public IMenu getNewMenuObject()
    {
        return new MenuObject();
    }

    /** Called by the game itself: DCGotham handles the event. */
    public abstract void appEventOccurred(int aEvent);

    /** The next frame's elapsed time leaves out the time until now. */
    public void resetTimer()
    {
        mLastFrameTime = System.currentTimeMillis() - Statics.INITIAL_DELTA_TIME;
    }

    /** Leaves the current frame out of the licence timer. */
    public static void skipTimer()
    {
        smSkipTimer = true;
    }

    void queueEvent(int aKind, int aFirst, int aSecond, int aThird)
    {
        synchronized (mEvents)
        {
            mEvents.addElement(new int[] { aKind, aFirst, aSecond, aThird });
        }
    }

    public void run()
    {
        while (!mDestroyed)
        {
            long tStart = System.currentTimeMillis();
            synchronized (this)
            {
                int tElapsed = (int) (tStart - mLastFrameTime);
                mLastFrameTime = tStart;
                update(tElapsed);
            }
            mCanvas.repaint();
            mCanvas.serviceRepaints();
            try
            {
                Thread.sleep(Math.max(1, FRAME_TIME - (System.currentTimeMillis() - tStart)));
            }
            catch (InterruptedException e)
            {
                return;
            }
        }
    }

    /** One frame's logic: queued events, the game's update, the licence timer and the exit. */
    void update(int aElapsedTime)
    {
        smSkipTimer = false;
        while (true)
        {
            int[] tEvent;
            synchronized (mEvents)
            {
                if (mEvents.isEmpty())
                    break;
                tEvent = (int[]) mEvents.elementAt(0);
                mEvents.removeElementAt(0);
            }
            if (tEvent[0] == EVENT_KEY)
                mApplication.keyEventOccurred(tEvent[1], tEvent[2]);
            else if (tEvent[0] == EVENT_POINTER)
                mApplication.pointerEventOccurred(tEvent[1], tEvent[2], tEvent[3]);
            else
                mApplication.appEventOccurred(tEvent[1]);
        }
        mApplication.logicUpdate(aElapsedTime);
        if (!smSkipTimer)
            Toolkit.getLicenseManager().updateTimer(aElapsedTime);
        if (m_exitApplication)
            destroyApp(true);
    }

    /** Paints the game and, on top, the soft-key bar. */
    void paint(Graphics aGraphics)
    {
        SpriteObject.smGraphics = aGraphics;
        mApplication.doDraw(aGraphics);
        Toolkit.drawSoftKeys(aGraphics);
    }

    /**
     * Turns the platform's key codes into the toolkit's (Statics.KEYCODE_*): digits, star, pound
     * and the game actions of the arrows and fire; 0 for any other key.
     */
    int toToolkitKey(int aKeyCode)
    {
        if (aKeyCode >= Canvas.KEY_NUM0 && aKeyCode <= Canvas.KEY_NUM9)
            return Statics.KEYCODE_KEY_0 + aKeyCode - Canvas.KEY_NUM0;
        if (aKeyCode == Canvas.KEY_STAR)
            return Statics.KEYCODE_KEY_STAR;
        if (aKeyCode == Canvas.KEY_POUND)
            return Statics.KEYCODE_KEY_POUND;
        int tAction = 0;
        try
        {
            tAction = mCanvas.getGameAction(aKeyCode);
        }
        catch (IllegalArgumentException e)
        {
        }
        switch (tAction)
        {
            case Canvas.UP:
                return Statics.KEYCODE_KEY_UP;
            case Canvas.DOWN:
                return Statics.KEYCODE_KEY_DOWN;
            case Canvas.LEFT:
                return Statics.KEYCODE_KEY_LEFT;
            case Canvas.RIGHT:
                return Statics.KEYCODE_KEY_RIGHT;
            case Canvas.FIRE:
                return Statics.KEYCODE_ACTION_KEY;
            default:
                return 0;
        }
    }

    /**
     * The full-screen canvas. The soft keys (-6 left, -7 right) and touches on the soft-key bar
     * become soft-key events (type 3) carrying the id of the key shown there.
     */
    class GameCanvas extends Canvas
    {
        protected void paint(Graphics aGraphics)
        {
            synchronized (DChocMIDlet.this)
            {
                DChocMIDlet.this.paint(aGraphics);
            }
        }

        private void softKeyPressed(int aSlot)
        {
            int tID = Toolkit.getSoftKey(aSlot);
            if (tID != -1)
                queueEvent(EVENT_KEY, tID, 3, 0);
        }

        protected void keyPressed(int aKeyCode)
        {
            if (aKeyCode == Statics.KEYCODE_LEFT_SOFTKEY)
                softKeyPressed(Toolkit.SOFTKEY_SLOT_LEFT);
            else if (aKeyCode == Statics.KEYCODE_RIGHT_SOFTKEY)
                softKeyPressed(Toolkit.SOFTKEY_SLOT_RIGHT);
            else
                queueEvent(EVENT_KEY, toToolkitKey(aKeyCode), 0, 0);
        }

        protected void keyRepeated(int aKeyCode)
        {
            queueEvent(EVENT_KEY, toToolkitKey(aKeyCode), 2, 0);
        }

        protected void keyReleased(int aKeyCode)
        {
            if (aKeyCode != Statics.KEYCODE_LEFT_SOFTKEY && aKeyCode != Statics.KEYCODE_RIGHT_SOFTKEY)
                queueEvent(EVENT_KEY, toToolkitKey(aKeyCode), 1, 0);
        }

        protected void pointerPressed(int aX, int aY)
        {
            queueEvent(EVENT_POINTER, aX, aY, 0);
            if (aY >= getHeight() - Toolkit.getSoftKeyAreaHeight())
                softKeyPressed(aX < (getWidth() >> 1) ? Toolkit.SOFTKEY_SLOT_LEFT : Toolkit.SOFTKEY_SLOT_RIGHT);
        }

        protected void pointerReleased(int aX, int aY)
        {
            queueEvent(EVENT_POINTER, aX, aY, 1);
        }

        protected void pointerDragged(int aX, int aY)
        {
            queueEvent(EVENT_POINTER, aX, aY, 2);
        }

        protected void hideNotify()
        {
            queueEvent(EVENT_APP, 1, 0, 0);
        }
    }
}
