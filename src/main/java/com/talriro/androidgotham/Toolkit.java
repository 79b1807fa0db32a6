package com.talriro.androidgotham;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.rms.RecordStore;

/**
 * The game's services: screen size, packed resources, texts and languages, JAD properties, key
 * mapping, the soft-key bar, record stores and music. DChocMIDlet initializes it before the first
 * logicUpdate.
 */
public class Toolkit
{
    /** The JAD attribute that holds toolkit property n is this prefix followed by n. */
    static final String PROPERTY_ATTRIBUTE = "Toolkit-Property-";

    /** Soft-key slots: the left and the right end of the soft-key bar. */
    static final int SOFTKEY_SLOT_LEFT = 1;
    static final int SOFTKEY_SLOT_RIGHT = 3;

    private static DChocMIDlet smMIDlet;
    private static int smScreenWidth;
    private static int smScreenHeight;

    private static Hashtable smResources;

    private static int smLanguageCount;
    private static int smSelectedLanguage;
    private static Hashtable smTexts;

    private static Hashtable smSoftKeys = new Hashtable();
    private static int smLeftSoftKey = -1;
    private static int smRightSoftKey = -1;
    private static ImageFont smSoftKeyFont;

    private static boolean smWritingEnabled = true;

    private static int smMusicVolume = 3;
    private static Player smPlayer;
    private static int smLoopingMusic = -1;

    private static IHighScore smHighScoreManager;

    /**
     * Reads the packed resources and the language list. aWidth and aHeight are the canvas size;
     * the game reads them in static initializers, so they are set before any game class loads.
     */
    static void initialize(DChocMIDlet aMIDlet, int aWidth, int aHeight)
    {
        smMIDlet = aMIDlet;
        smScreenWidth = aWidth;
        smScreenHeight = aHeight;
        smResources = new Hashtable();
        try
        {
            // The packed file is a table of entries: s32 id, s32 length and that many bytes.
            DataInputStream tData = new DataInputStream(openAsset(ResourceIDs.RESOURCE_BINARY_FILE));
            while (tData.available() > 0)
            {
                int tID = tData.readInt();
                byte[] tBytes = new byte[tData.readInt()];
                tData.readFully(tBytes);
                smResources.put(new Integer(tID), tBytes);
            }
            tData.close();
        }
        catch (Exception e)
        {
            Debugger.verbose("No packed resources: " + e);
        }
        // The languages are the text files l0, l1, ... present, in the order of BUILD_LANGUAGES.
        int tBuildLanguages = (Statics.BUILD_LANGUAGES.length() + 1) / 3;
        smLanguageCount = 0;
        while (smLanguageCount < tBuildLanguages)
        {
            InputStream tLanguage = openAsset(TextIDs.LANGUAGE_BINARY_FILE + smLanguageCount);
            if (tLanguage == null)
                break;
            try
            {
                tLanguage.close();
            }
            catch (IOException e)
            {
            }
            smLanguageCount++;
        }
        setSelectedLanguage(0);
    }

    private static InputStream openAsset(String aName)
    {
        return Toolkit.class.getResourceAsStream(Statics.RESOURCE_PATH + aName);
    }

    public static int getScreenWidth()
    {
        return smScreenWidth;
    }

    public static int getScreenHeight()
    {
        return smScreenHeight;
    }

    // Resources

    /** The bytes of resource aResourceID, or null if it has none (-1 included). */
    public static byte[] getResourceBytes(int aResourceID)
    {
        return (byte[]) smResources.get(new Integer(aResourceID));
    }

    public static DataInputStream getResourceStream(int aResourceID)
    {
        byte[] tBytes = getResourceBytes(aResourceID);
        return tBytes == null ? null : new DataInputStream(new ByteArrayInputStream(tBytes));
    }

    /** The PNG image stored as resource aResourceID, or null if there is none. */
    public static Image getImage(int aResourceID)
    {
        byte[] tBytes = getResourceBytes(aResourceID);
        return tBytes == null ? null : Image.createImage(tBytes, 0, tBytes.length);
    }

    // Texts and languages

    /**
     * Reads text file aName: UTF-8 lines "id=text". A line break inside a text is written as the
     * two characters backslash and n, which is what the menus split on.
     */
    private static Hashtable readTexts(int aLanguage)
    {
        Hashtable tTexts = new Hashtable();
        try
        {
            InputStream tStream = openAsset(TextIDs.LANGUAGE_BINARY_FILE + aLanguage);
            byte[] tBytes = new byte[0];
            byte[] tBuffer = new byte[4096];
            int tRead;
            while ((tRead = tStream.read(tBuffer)) > 0)
            {
                byte[] tMore = new byte[tBytes.length + tRead];
                System.arraycopy(tBytes, 0, tMore, 0, tBytes.length);
                System.arraycopy(tBuffer, 0, tMore, tBytes.length, tRead);
                tBytes = tMore;
            }
            tStream.close();
            String tFile = new String(tBytes, "UTF-8");
            int tStart = 0;
            while (tStart < tFile.length())
            {
                int tEnd = tFile.indexOf('\n', tStart);
                if (tEnd < 0)
                    tEnd = tFile.length();
                String tLine = tFile.substring(tStart, tEnd);
                int tEquals = tLine.indexOf('=');
                if (tEquals > 0)
                    tTexts.put(Integer.valueOf(tLine.substring(0, tEquals).trim()), tLine.substring(tEquals + 1).trim());
                tStart = tEnd + 1;
            }
        }
        catch (IOException e)
        {
            Debugger.verbose("Texts of language " + aLanguage + " unreadable: " + e);
        }
        return tTexts;
    }

    /** The text aTextID of the selected language; "" for an id without a text (-1 included). */
    public static String getText(int aTextID)
    {
        String tText = (String) smTexts.get(new Integer(aTextID));
        return tText == null ? "" : tText;
    }

    /** Puts aParameters[i] in place of each "{i}" of aText. */
    public static String replaceParameters(String aText, String[] aParameters)
    {
        if (aText == null)
            return null;
        for (int i = 0; i < aParameters.length; i++)
        {
            String tMark = "{" + i + "}";
            int tAt;
            while ((tAt = aText.indexOf(tMark)) >= 0)
                aText = aText.substring(0, tAt) + aParameters[i] + aText.substring(tAt + tMark.length());
        }
        return aText;
    }

    /**
     * One row per language: its name (text 0) and the label of the select soft key (text 3), each
     * in that language.
     */
    public static String[][] getLanguageDescriptions()
    {
        String[][] tDescriptions = new String[smLanguageCount][];
        for (int i = 0; i < smLanguageCount; i++)
        {
            Hashtable tTexts = i == smSelectedLanguage ? smTexts : readTexts(i);
            tDescriptions[i] = new String[] { (String) tTexts.get(new Integer(0)), (String) tTexts.get(new Integer(3)) };
        }
        return tDescriptions;
    }

    public static int getSelectedLanguageIndex()
    {
        return smSelectedLanguage;
    }

    public static void setSelectedLanguage(int aLanguage)
    {
        smSelectedLanguage = aLanguage;
        smTexts = readTexts(aLanguage);
    }

    // Properties

    /** Toolkit property aIndex, from the JAD attribute Toolkit-Property-aIndex; null if absent. */
    public static String getToolkitProperty(int aIndex)
    {
        return getJadPropertyValue(PROPERTY_ATTRIBUTE + aIndex);
    }

    public static String getJadPropertyValue(String aName)
    {
        return smMIDlet.getAppProperty(aName);
    }

    /** The network charge note for a link; Statics.USE_NETWORK_USAGE_TERMS leaves it out. */
    public static String getNetworkUsageTerms(int aLinkType)
    {
        return Statics.USE_NETWORK_USAGE_TERMS ? " " + getText(65567) : "";
    }

    // Input

    /**
     * Maps a toolkit key code to its game action: the arrows and the action key to the digits of
     * the keypad that stand for them (up 2, left 4, fire 5, right 6, down 8), the digit, star
     * and pound keys to themselves, anything else to 0.
     */
    public static int getToolkitGameAction(int aKeyCode)
    {
        switch (aKeyCode)
        {
            case Statics.KEYCODE_KEY_UP:
                return Statics.KEYCODE_KEY_2;
            case Statics.KEYCODE_KEY_DOWN:
                return Statics.KEYCODE_KEY_8;
            case Statics.KEYCODE_KEY_LEFT:
                return Statics.KEYCODE_KEY_4;
            case Statics.KEYCODE_KEY_RIGHT:
                return Statics.KEYCODE_KEY_6;
            case Statics.KEYCODE_ACTION_KEY:
                return Statics.KEYCODE_KEY_5;
            default:
                return aKeyCode >= Statics.KEYCODE_KEY_0 && aKeyCode <= Statics.KEYCODE_KEY_POUND ? aKeyCode : 0;
        }
    }

    /** The external controller is off (Statics.USE_CONTROLLER), so its events become no keys. */
    public static void translateControllerEventToKeyEvent(int aKeyCode, int aKeyType, int aKeyHeld, int aVerticalMovement)
    {
        if (Statics.USE_CONTROLLER)
            smMIDlet.queueEvent(DChocMIDlet.EVENT_KEY, aKeyCode, aKeyType, 0);
    }

    // Soft keys

    /**
     * Defines soft key aID: its label text, image and type (0 positive, 1 other, 2 back). A
     * label set with setSoftKeyLabel is dropped.
     */
    public static void createSoftKey(int aID, int aLabelTextID, Image aImage, int aType)
    {
        smSoftKeys.put(new Integer(aID), new Object[] { new Integer(aLabelTextID), aImage, new Integer(aType), null });
    }

    private static Object[] getSoftKeyDefinition(int aID)
    {
        return (Object[]) smSoftKeys.get(new Integer(aID));
    }

    public static int getSoftKeyType(int aID)
    {
        Object[] tKey = getSoftKeyDefinition(aID);
        return tKey == null ? -1 : ((Integer) tKey[2]).intValue();
    }

    public static void setSoftKeyLabel(int aID, String aLabel)
    {
        Object[] tKey = getSoftKeyDefinition(aID);
        if (tKey != null)
            tKey[3] = aLabel;
    }

    /** The label soft key aID shows: the one set at run time, else its text; null if undefined. */
    static String getSoftKeyLabel(int aID)
    {
        Object[] tKey = getSoftKeyDefinition(aID);
        if (tKey == null)
            return null;
        return tKey[3] != null ? (String) tKey[3] : getText(((Integer) tKey[0]).intValue());
    }

    /**
     * Shows soft key aID at slot aPosition: 1 left, 3 right, 0 by its type, a positive key to the
     * left and any other to the right, or to the other end when that one is taken.
     */
    public static void setSoftKey(int aID, int aPosition)
    {
        if (aPosition == 0)
        {
            boolean tLeft = getSoftKeyType(aID) == 0;
            if (tLeft ? smLeftSoftKey != -1 : smRightSoftKey != -1)
                tLeft = !tLeft;
            aPosition = tLeft ? SOFTKEY_SLOT_LEFT : SOFTKEY_SLOT_RIGHT;
        }
        if (aPosition == SOFTKEY_SLOT_LEFT)
            smLeftSoftKey = aID;
        else
            smRightSoftKey = aID;
    }

    /** The id of the soft key shown at slot aPosition (1 left, 3 right), or -1. */
    public static int getSoftKey(int aPosition)
    {
        return aPosition == SOFTKEY_SLOT_LEFT ? smLeftSoftKey : aPosition == SOFTKEY_SLOT_RIGHT ? smRightSoftKey : -1;
    }

    public static void removeAllSoftKeys()
    {
        smLeftSoftKey = -1;
        smRightSoftKey = -1;
    }

    public static void setSoftkeyImageFont(ImageFont aFont)
    {
        smSoftKeyFont = aFont;
    }

    public static int getSoftKeyAreaHeight()
    {
        return (smSoftKeyFont == null ? Font.getDefaultFont().getHeight() : smSoftKeyFont.getHeight()) + 4;
    }

    /** Draws the bar and the labels of the shown soft keys at its ends. */
    static void drawSoftKeys(Graphics aGraphics)
    {
        if (smSoftKeyFont == null)
            return;
        aGraphics.setColor(Statics.SOFTKEY_AREA_BACKGROUND_COLOR);
        aGraphics.fillRect(0, smScreenHeight - getSoftKeyAreaHeight(), smScreenWidth, getSoftKeyAreaHeight());
        int tY = smScreenHeight - 2;
        int[] tSlots = { smLeftSoftKey, smRightSoftKey };
        for (int i = 0; i < tSlots.length; i++)
        {
            String tLabel = getSoftKeyLabel(tSlots[i]);
            if (tLabel == null)
                continue;
            if (i == 0)
                smSoftKeyFont.drawString(aGraphics, tLabel, 2, tY, Graphics.BOTTOM | Graphics.LEFT);
            else
                smSoftKeyFont.drawString(aGraphics, tLabel, smScreenWidth - 2, tY, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    // Record stores

    /** Turned off by the free trial: from then on only writes with aForce 1 are made. */
    public static void enableWritingToRecordStore(boolean aEnabled)
    {
        smWritingEnabled = aEnabled;
    }

    /** The data of record store aName, or null if it does not exist. */
    public static byte[] readRecord(String aName)
    {
        try
        {
            RecordStore tStore = RecordStore.openRecordStore(aName, false);
            byte[] tData = tStore.getNumRecords() > 0 ? tStore.getRecord(1) : null;
            tStore.closeRecordStore();
            return tData;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static void writeRecord(String aName, byte[] aData)
    {
        writeRecord(aName, aData, 0);
    }

    /**
     * Replaces the data of record store aName; null deletes the store. aForce 0 is refused while
     * writing is turned off, aForce 1 writes all the same.
     */
    public static void writeRecord(String aName, byte[] aData, int aForce)
    {
        if (!smWritingEnabled && aForce == 0)
            return;
        try
        {
            if (aData == null)
            {
                if (readRecord(aName) != null)
                    RecordStore.deleteRecordStore(aName);
                return;
            }
            RecordStore tStore = RecordStore.openRecordStore(aName, true);
            try
            {
                if (tStore.getNumRecords() == 0)
                    tStore.addRecord(aData, 0, aData.length);
                else
                    tStore.setRecord(1, aData, 0, aData.length);
            }
            finally
            {
                tStore.closeRecordStore();
            }
        }
        catch (Exception e)
        {
            Debugger.verbose("Record " + aName + " not written: " + e);
        }
    }

    // Music

    public static int getMusicVolume()
    {
        return smMusicVolume;
    }

    /** 0 turns the sound off and silences what plays; the track playing for ever is kept. */
    public static void setMusicVolume(int aVolume)
    {
        smMusicVolume = aVolume;
        if (aVolume == 0)
            closePlayer();
    }

    /**
     * Plays MIDI resource aResourceID aLoopCount times, -1 for ever, unless the sound is off. A
     * track that plays for ever comes back when a sound played a number of times has ended.
     */
    public static void playMusic(int aResourceID, int aLoopCount)
    {
        if (aLoopCount == -1)
            smLoopingMusic = aResourceID;
        startPlayer(aResourceID, aLoopCount);
    }

    private static synchronized void startPlayer(int aResourceID, int aLoopCount)
    {
        closePlayer();
        byte[] tMidi = getResourceBytes(aResourceID);
        if (smMusicVolume == 0 || tMidi == null)
            return;
        try
        {
            smPlayer = Manager.createPlayer(new ByteArrayInputStream(tMidi), "audio/midi");
            smPlayer.setLoopCount(aLoopCount);
            if (aLoopCount != -1)
                smPlayer.addPlayerListener(new PlayerListener()
                {
                    public void playerUpdate(Player aPlayer, String aEvent, Object aData)
                    {
                        synchronized (Toolkit.class)
                        {
                            if (aEvent == PlayerListener.END_OF_MEDIA && aPlayer == smPlayer && smLoopingMusic != -1)
                                startPlayer(smLoopingMusic, -1);
                        }
                    }
                });
            smPlayer.start();
        }
        catch (Exception e)
        {
            Debugger.verbose("Sound " + aResourceID + " not played: " + e);
        }
    }

    private static synchronized void closePlayer()
    {
        if (smPlayer != null)
        {
            smPlayer.close();
            smPlayer = null;
        }
    }

    public static void stopMusic()
    {
        smLoopingMusic = -1;
        closePlayer();
    }

    // Managers

    public static IHighScore getHighScoreManager()
    {
        if (smHighScoreManager == null)
            smHighScoreManager = new HighScoreManager();
        return smHighScoreManager;
    }

    public static ILicenseManager getLicenseManager()
    {
        return FreeTrial.getLicenseManager();
    }
}
