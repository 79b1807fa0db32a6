package com.talriro.androidgotham;

import static org.junit.Assert.assertEquals;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.JadProperties;

/**
 * MicroEmulator's headless device at 240x320 with the shipped JAD and records in memory, set up as
 * org.microemu.app.Headless does, and DCGotham on it, driven frame by frame as DChocMIDlet's loop
 * drives it. The platform's browser requests are recorded.
 */
class Emulator
{
    /** The addresses handed to the platform; one that contains REFUSED fails. */
    static final List<String> smRequests = new ArrayList<String>();
    static final String REFUSED = "refused";
    private static Common smCommon;
    private static JadProperties smJad;

    final DCGotham mMIDlet;
    final Image mScreen;

    static
    {
        System.setProperty("java.awt.headless", "true");
    }

    /** aAttributes ("Name", "value", ...) are added to the shipped JAD's. */
    Emulator(String... aAttributes)
    {
        if (smCommon == null)
        {
            EmulatorContext tContext = new EmulatorContext()
            {
                private final DisplayComponent mDisplayComponent = new NoUiDisplayComponent();
                private final InputMethod mInputMethod = new J2SEInputMethod();
                private final DeviceDisplay mDeviceDisplay = new J2SEDeviceDisplay(this);
                private final FontManager mFontManager = new J2SEFontManager();

                public DisplayComponent getDisplayComponent() { return mDisplayComponent; }
                public InputMethod getDeviceInputMethod() { return mInputMethod; }
                public DeviceDisplay getDeviceDisplay() { return mDeviceDisplay; }
                public FontManager getDeviceFontManager() { return mFontManager; }
                public InputStream getResourceAsStream(String aName) { return Emulator.class.getResourceAsStream(aName); }
                public boolean platformRequest(String aURL)
                {
                    smRequests.add(aURL);
                    if (aURL.indexOf(REFUSED) >= 0)
                        throw new IllegalArgumentException("Cannot open " + aURL);
                    return false;
                }
            };
            smCommon = new Common(tContext)
            {
                {
                    initParams(new ArrayList<String>(Arrays.asList("--rms", "memory", "--resizableDevice", "240", "320")),
                            new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
                    try
                    {
                        jad.read(new FileInputStream("src/main/jad/DCGotham.jad"));
                        smJad = jad;
                    }
                    catch (IOException e)
                    {
                        throw new RuntimeException(e);
                    }
                }
            };
        }
        for (int i = 0; i < aAttributes.length; i += 2)
            smJad.getMainAttributes().putValue(aAttributes[i], aAttributes[i + 1]);
        mMIDlet = new DCGotham();
        mScreen = Image.createImage(240, 320);
    }

    /**
     * One frame: the loop's update with aElapsedTime, then the paint. A little real time passes
     * too, for the flow's loading screens, which stay at least 150 ms by the clock.
     */
    void frame(int aElapsedTime)
    {
        try
        {
            Thread.sleep(2);
        }
        catch (InterruptedException e)
        {
        }
        mMIDlet.update(aElapsedTime);
        mMIDlet.paint(mScreen.getGraphics());
    }

    void frames(int aCount)
    {
        for (int i = 0; i < aCount; i++)
            frame(40);
    }

    /** Field aName of aObject, declared by its class or a superclass. */
    static Object field(Object aObject, String aName)
    {
        for (Class<?> tClass = aObject.getClass(); tClass != null; tClass = tClass.getSuperclass())
        {
            try
            {
                Field tField = tClass.getDeclaredField(aName);
                tField.setAccessible(true);
                return tField.get(aObject);
            }
            catch (NoSuchFieldException e)
            {
            }
            catch (IllegalAccessException e)
            {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException("No field " + aName);
    }

    FlowProcessor flow()
    {
        return (FlowProcessor) field(mMIDlet, "mCurrentFlowProcessor");
    }

    Game game()
    {
        return (Game) field(mMIDlet, "mGame");
    }

    /** The flow's state (MenuIDs.STATE_*), -1 before the flow runs. */
    int state()
    {
        return flow() == null ? -1 : ((Integer) field(flow(), "mCurrentState")).intValue();
    }

    MenuObject menu()
    {
        return (MenuObject) field(flow(), "mCurrentMenu");
    }

    /** Runs frames until the flow rests in aState, at most 30 s of play. */
    void waitFor(int aState)
    {
        for (int i = 0; i < 750; i++)
        {
            if (state() == aState && atRest())
                return;
            frame(40);
        }
        throw new AssertionError("State " + aState + " not reached; at " + state());
    }

    private boolean atRest()
    {
        return flow() != null && ((Integer) field(flow(), "mNextState")).intValue() == -1 && ((Integer) field(flow(), "mFlowTransitionState")).intValue() == 0;
    }

    /** A key press and release, as the platform sends them; a few frames follow. */
    void press(int aKeyCode)
    {
        mMIDlet.mCanvas.keyPressed(aKeyCode);
        frame(40);
        mMIDlet.mCanvas.keyReleased(aKeyCode);
        frames(3);
    }

    void pressAction(int aGameAction)
    {
        press(mMIDlet.mCanvas.getKeyCode(aGameAction));
    }

    /** The text of item aItem of menu aMenu, its lines joined by spaces; null for a hidden slot. */
    static String itemText(Object aMenu, int aItem)
    {
        String[] tLines = ((String[][]) field(aMenu, "mItemTexts"))[aItem];
        if (tLines == null)
            return null;
        StringBuffer tText = new StringBuffer(tLines[0]);
        for (int i = 1; i < tLines.length; i++)
            tText.append(' ').append(tLines[i]);
        return tText.toString();
    }

    String itemText(int aItem)
    {
        return itemText(menu(), aItem);
    }

    /** A press of the left (-6) or right (-7) soft key. */
    void softKey(int aKeyCode)
    {
        mMIDlet.mCanvas.keyPressed(aKeyCode);
        frames(3);
    }

    /** From a fresh start to the main menu: language, sound query, splash, title, trial start. */
    void toMainMenu(int aLanguage, boolean aSound)
    {
        // The language query comes only while no language is kept.
        for (int i = 0; i < 750 && !(atRest() && (state() == MenuIDs.STATE_LANGUAGE_QUERY || state() == MenuIDs.STATE_SOUNDS_QUERY)); i++)
            frame(40);
        if (state() == MenuIDs.STATE_LANGUAGE_QUERY)
            choose(aLanguage);
        waitFor(MenuIDs.STATE_SOUNDS_QUERY);
        choose(aSound ? 1 : 2);
        waitFor(MenuIDs.STATE_LICENSE_MANAGER_APP_START);
        frames(2);
        softKey(-6);
        waitFor(MenuIDs.STATE_MAIN_MENU);
    }

    /** Moves the current menu's highlight down to item aItem and fires it. */
    void choose(int aItem)
    {
        for (int i = 0; i < 20 && menu().getSelectedItem() != aItem; i++)
            pressAction(Canvas.DOWN);
        assertEquals(aItem, menu().getSelectedItem());
        pressAction(Canvas.FIRE);
    }
}
