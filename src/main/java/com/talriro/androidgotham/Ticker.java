/*
 * Shows one text message in a ticker bar at height mY, using mTimer both as state and as a clock.
 * open plays the bar animation forward, then logicUpdate counts elapsed milliseconds from 0, and
 * close plays the animation in reverse until the ticker goes inactive. Text narrower than 95% of
 * the screen is centered for a fixed time, and wider text scrolls in from the right edge.
 * Scrolling text ends only when doDraw sees it leave the screen, so doDraw must keep running for
 * it to close.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class Ticker
{
    public final static int TYPE_NORMAL                      = 0;
    public final static int TYPE_LOOP_UNTIL_PRESS_5          = 1;
    
    private final static int TICKER_TIME_IF_TEXT_FITS_SCREEN = 4000;
    /**
     * Scroll speed in pixels per second: after 2000 ms on a 240-pixel screen the text starts at x
     * = 240 - 2000*45/1000 = 150.
     */
    private final static int TICKER_SPEED                    = 45;
    
    public static final int TICKER_OPENING                   = -1;
    public static final int TICKER_CLOSING                   = -2;
    public static final int TICKER_UNACTIVE                  = -3;
    
    private int mY;
    private int mType;
    private int mTextWidth;
    private int mTimer;
    private boolean mFitScreen;
    private String mText;
    ImageFont mFont;
    private SpriteObject mTickerBackground;

    
    public Ticker(int y)
    {
        mTickerBackground = ResourceManager.getAnimation(ResourceIDs.ANM_TICKER);
        mY = y;
        mFont = Game.smHudSmallImageFont;
        // Starts inactive, so nothing is drawn or updated until open is called.
        reset();
    }
    
    private void textScrolled()
    {
        // Normal tickers close when the text is done. Any other type restarts the timer, so
        // scrolling text re-enters from the right edge and centered text stays for another full
        // period.
        if(mType == TYPE_NORMAL)
        {
            close();
        }
        else
        {
            mTimer = 0;
        }
    }

    public void close()
    {
        // Reversed playback runs the bar animation backwards, and logicUpdate switches to
        // TICKER_UNACTIVE when it finishes.
        mTickerBackground.setReversedPlayback(true);
        mTickerBackground.setAnimation(0, 1, false);
        mTimer = TICKER_CLOSING;
    }

    public void doDraw(Graphics g)
    {
        int screenWidth = Toolkit.getScreenWidth();

        if(mTimer != TICKER_UNACTIVE)
        {
            Utils.drawLineWithSprite(g, mTickerBackground, 0, mY, screenWidth );
            
            if(mTimer >= 0)
            {
                int newStringDecrementX;
                if(mFitScreen == true)
                {
                    newStringDecrementX = screenWidth/2;
                    // Centers the font vertically on mY, nudged 3 pixels down.
                    mFont.drawString(g, mText, newStringDecrementX, mY -(mFont.getHeight() >> 1) + 3, Graphics.HCENTER | Graphics.TOP);
                }
                else
                {
                    newStringDecrementX = screenWidth - ((mTimer*Ticker.TICKER_SPEED)/1000);
                    mFont.drawString(g, mText, newStringDecrementX, mY -(mFont.getHeight() >> 1) + 3, Graphics.LEFT | Graphics.TOP);
                    // The scroll ends only once the text's right edge has passed the left edge of
                    // the screen.
                    if((mTextWidth + newStringDecrementX) < 0)
                    {
                        textScrolled();
                    }
                }
            }
        }
    }

    /**
     * Returns one of the negative state constants, or the milliseconds since the text appeared or
     * last restarted.
     */
    public int getState()
    {
        return mTimer;
    }

    public int getType()
    {
        return mType;
    }

    public void logicUpdate(int iLogicDeltaTime)
    {
        if(mTimer != TICKER_UNACTIVE)
        {
            // Opening and closing only advance the bar animation, and its end decides the next
            // state.
            if(mTimer < 0)
            {
                mTickerBackground.logicUpdate(iLogicDeltaTime);
                if(mTickerBackground.isFinishedAnimation() == true)
                {
                    if(mTimer == TICKER_OPENING)
                    {
                        mTimer = 0;
                    }
                    else
                    {
                        mTimer = TICKER_UNACTIVE;
                    }
                }
            }
            else
            {
                mTimer += iLogicDeltaTime;
                if((mFitScreen == true) && (mTimer >= TICKER_TIME_IF_TEXT_FITS_SCREEN))
                {
                    textScrolled();
                }
            }
        }
    }

    public void open(int stringId, int type)
    {
        mTimer = TICKER_OPENING;
        mTickerBackground.setReversedPlayback(false);
        mTickerBackground.setAnimation(0, 1, false);

        mText = Toolkit.getText(stringId);
        mTextWidth = mFont.stringWidth(mText);
        // On a 240-pixel screen, text narrower than 228 pixels counts as fitting.
        if(mTextWidth < (Toolkit.getScreenWidth()*95)/100)
        {
            //Text fits screen.
            mFitScreen = true;
        }
        else
        {
            mFitScreen = false;
        }

        mType = type;
    }

    public void reset()
    {
        mTimer = TICKER_UNACTIVE;
    }
}
