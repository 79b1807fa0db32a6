package com.talriro.androidgotham;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Writes the packed resource file /assets/r, the readable source of every packed resource: a
 * plain sequence of entries s32 id, s32 length and that many bytes, big-endian, as
 * Toolkit.initialize reads them. This class writes the soft keys, the get-more-games table, the
 * sounds and the arrow images; MenuFlow writes the menu flow and AnimationTable the animations.
 * The font sheets are missing art and have no entry (Toolkit.getImage gives null for them).
 *
 * Run by Maven after the game is compiled, with the game's classes on the classpath; args[0] is
 * the file to write.
 */
public class ResourceGenerator implements ResourceIDs, TextIDs
{
    // Soft-key ids: the numbers the game's code shows with Toolkit.setSoftKey and
    // MenuObject.setSoftkey, and the menu flow names.
    static final int SK_SELECT = 0;
    static final int SK_OK = 1;
    static final int SK_BACK = 5;
    static final int SK_EXIT = 6;
    static final int SK_PAUSE = 9;
    static final int SK_DONE = 10;
    static final int SK_MENU = 13;
    static final int SK_SKIP = 14;
    static final int SK_CONTINUE = 15;
    static final int SK_RETRY = 23;
    static final int SK_GET_IT = 24;
    static final int SK_DISCARD = 25;
    static final int SK_SEE_DEMO = 27;
    static final int SK_BROWSE = 34;
    static final int SK_POWER_UP = 38;
    static final int SK_PLACE_TOWER = 39;
    static final int SK_UNLOCK = 40;

    // Soft-key types (Toolkit.getSoftKeyType): a positive key goes to the left end of the bar,
    // any other to the right end (or to the other end when that one is taken); a back key also
    // takes the flow back.
    static final int POSITIVE = 0;
    static final int OTHER = 1;
    static final int BACK = 2;

    /**
     * One row per soft key: id, label text, type. Where the code shows two keys together it
     * sets the positive one first (select, retry, continue, unlock, place, power-up), so the
     * second one lands on the right even when it is positive too. Exit, pause, done, menu and
     * discard are right-hand keys; a lone one there is not triggered by the fire key (Area and
     * GameEngine map fire to the left key).
     */
    private static final int[][] SOFT_KEYS =
    {
        { SK_SELECT,       TID_GEN_SK_SELECT,       POSITIVE }, // label replaced in the language query
        { SK_OK,           TID_GEN_SK_OK,           POSITIVE },
        { SK_BACK,         TID_GEN_SK_BACK,         BACK     },
        { SK_EXIT,         TID_GEN_SK_EXIT,         OTHER    },
        { SK_PAUSE,        TID_GEN_SK_PAUSE,        OTHER    },
        { SK_DONE,         TID_GEN_SK_DONE,         OTHER    },
        { SK_MENU,         TID_GEN_SK_MENU,         OTHER    },
        { SK_SKIP,         TID_GEN_SK_SKIP,         POSITIVE },
        { SK_CONTINUE,     TID_GEN_SK_CONTINUE,     POSITIVE },
        { SK_RETRY,        TID_GEN_SK_RETRY,        POSITIVE },
        { SK_GET_IT,       TID_GEN_SK_GET_IT,       POSITIVE }, // also created by FreeTrial
        { SK_DISCARD,      TID_SK_DISCARD,          OTHER    },
        { SK_SEE_DEMO,     TID_SK_HELP,             POSITIVE },
        { SK_BROWSE,       TID_GEN_SK_GET_IT_BROWSE, POSITIVE }, // also created by GetMoreGamesMultiLink
        { SK_POWER_UP,     TID_GEN_SK_POWER_UP,     POSITIVE }, // label replaced by GameEngine
        { SK_PLACE_TOWER,  TID_SK_ADD,              POSITIVE },
        { SK_UNLOCK,       TID_SK_UNLOCK,           POSITIVE },
    };

    /**
     * The get-more-games entries: link text, title text, link image, title image. There are no
     * images; one entry per link of toolkit property 5 is needed, four are offered.
     */
    private static final int[][] GET_MORE_GAMES =
    {
        { TID_GMG_CALIFORNIA_GOLD_RUSH_TEXT,    TID_GMG_CALIFORNIA_GOLD_RUSH_TITLE,    RID_INVALID, RID_INVALID },
        { TID_GMG_CRAZY_MONKEY_SPIN_TEXT,       TID_GMG_CRAZY_MONKEY_SPIN_TITLE,       RID_INVALID, RID_INVALID },
        { TID_GMG_MINI_GOLF_99_THEME_PARK_TEXT, TID_GMG_MINI_GOLF_99_THEME_PARK_TITLE, RID_INVALID, RID_INVALID },
        { TID_GMG_DCHOC_GENERIC_TEXT,           TID_GMG_DCHOC_GENERIC_TITLE,           RID_INVALID, RID_INVALID },
    };

    /** The sounds: General MIDI program and notes, played as eighth notes. */
    private static final int[][][] SOUNDS =
    {
        { { RID_SND_TITLE, 0 },                 { 60, 64, 67, 72, 67, 64, 60, 55 } },
        { { RID_SND_EFFECT_VOLUME_CHANGED, 9 }, { 76, 84 } },
        { { RID_SND_GAME, 0 },                  { 57, 60, 64, 69, 64, 60, 62, 65 } },
        { { RID_SND_BOARD_MODE, 11 },           { 67, 71, 74, 79, 74, 71, 72, 76 } },
    };

    private final Map<Integer, byte[]> mResources = new TreeMap<Integer, byte[]>();

    public static void main(String[] args) throws IOException
    {
        ResourceGenerator tGenerator = new ResourceGenerator();
        tGenerator.put(RID_MENU_FLOW, new MenuFlow().build());
        tGenerator.writeSoftKeys();
        tGenerator.writeGetMoreGames();
        tGenerator.writeSounds();
        tGenerator.writeImages();
        new AnimationTable(tGenerator).write();
        new BoardData(tGenerator).write();

        File tFile = new File(args[0]);
        if (tFile.getAbsoluteFile().getParentFile() != null)
            tFile.getAbsoluteFile().getParentFile().mkdirs();
        DataOutputStream tOut = new DataOutputStream(new FileOutputStream(tFile));
        for (Iterator<Map.Entry<Integer, byte[]>> i = tGenerator.mResources.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry<Integer, byte[]> tEntry = i.next();
            tOut.writeInt(tEntry.getKey().intValue());
            tOut.writeInt(tEntry.getValue().length);
            tOut.write(tEntry.getValue());
        }
        tOut.close();
    }

    /** Adds resource aID; each id is written once. */
    void put(int aID, byte[] aData)
    {
        if (aID < 0 || mResources.put(new Integer(aID), aData) != null)
            throw new IllegalArgumentException("Resource " + aID + " invalid or written twice");
    }

    /** RID_SOFTKEYS: 11-byte records s8 id, s32 label text, u8 Davinci flag, s32 image, s8 type. */
    private void writeSoftKeys()
    {
        Bytes tOut = new Bytes();
        for (int i = 0; i < SOFT_KEYS.length; i++)
            tOut.s8(SOFT_KEYS[i][0]).s32(SOFT_KEYS[i][1]).u8(0).s32(RID_INVALID).s8(SOFT_KEYS[i][2]);
        put(RID_SOFTKEYS, tOut.toArray());
    }

    /** RID_GMG_BINARY_RESOURCE: s8 count, then four s32 ids per entry. */
    private void writeGetMoreGames()
    {
        Bytes tOut = new Bytes().s8(GET_MORE_GAMES.length);
        for (int i = 0; i < GET_MORE_GAMES.length; i++)
            for (int j = 0; j < GET_MORE_GAMES[i].length; j++)
                tOut.s32(GET_MORE_GAMES[i][j]);
        put(RID_GMG_BINARY_RESOURCE, tOut.toArray());
    }

    /**
     * The plain images the code needs a size of: the get-more-games arrows, shown with two links
     * or more. They are blank (transparent) PNGs, as all missing art is.
     */
    private void writeImages() throws IOException
    {
        put(RID_GFX_LEFT_ARROW, blankPng(12, 16));
        put(RID_GFX_RIGHT_ARROW, blankPng(12, 16));
    }

    private static byte[] blankPng(int aWidth, int aHeight) throws IOException
    {
        ByteArrayOutputStream tOut = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(aWidth, aHeight, BufferedImage.TYPE_INT_ARGB), "png", tOut);
        return tOut.toByteArray();
    }

    private void writeSounds()
    {
        for (int i = 0; i < SOUNDS.length; i++)
            put(SOUNDS[i][0][0], midi(SOUNDS[i][0][1], SOUNDS[i][1]));
    }

    /**
     * A standard MIDI file, format 0, one track at 120 beats a minute: program aProgram on
     * channel 0, then aNotes one after the other, each an eighth note, then the end of track.
     */
    static byte[] midi(int aProgram, int[] aNotes)
    {
        final int TICKS_PER_QUARTER = 96;
        final int EIGHTH = TICKS_PER_QUARTER / 2;
        Bytes tTrack = new Bytes();
        tTrack.u8(0).u8(0xFF).u8(0x51).u8(3).u8(0x07).u8(0xA1).u8(0x20); // tempo 500 000 us a beat
        tTrack.u8(0).u8(0xC0).u8(aProgram);                              // program change
        for (int i = 0; i < aNotes.length; i++)
        {
            tTrack.u8(0).u8(0x90).u8(aNotes[i]).u8(100);                 // note on
            tTrack.u8(EIGHTH).u8(0x80).u8(aNotes[i]).u8(64);             // note off an eighth later
        }
        tTrack.u8(0).u8(0xFF).u8(0x2F).u8(0);                            // end of track
        byte[] tEvents = tTrack.toArray();

        Bytes tFile = new Bytes();
        tFile.ascii("MThd").s32(6).s16(0).s16(1).s16(TICKS_PER_QUARTER);
        tFile.ascii("MTrk").s32(tEvents.length).bytes(tEvents);
        return tFile.toArray();
    }

    /** Big-endian bytes with range checks, so that a value that does not fit fails the build. */
    static class Bytes
    {
        private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();

        private Bytes put(long aValue, int aSize, long aMin, long aMax)
        {
            if (aValue < aMin || aValue > aMax)
                throw new IllegalArgumentException(aValue + " does not fit in " + aSize + " bytes");
            for (int i = aSize - 1; i >= 0; i--)
                mOut.write((int) (aValue >> (8 * i)));
            return this;
        }

        Bytes s8(int aValue)
        {
            return put(aValue, 1, -128, 127);
        }

        Bytes u8(int aValue)
        {
            return put(aValue, 1, 0, 255);
        }

        Bytes s16(int aValue)
        {
            return put(aValue, 2, -32768, 32767);
        }

        Bytes s32(int aValue)
        {
            return put(aValue, 4, Integer.MIN_VALUE, Integer.MAX_VALUE);
        }

        Bytes bytes(byte[] aBytes)
        {
            mOut.write(aBytes, 0, aBytes.length);
            return this;
        }

        Bytes ascii(String aText)
        {
            for (int i = 0; i < aText.length(); i++)
                u8(aText.charAt(i));
            return this;
        }

        int size()
        {
            return mOut.size();
        }

        byte[] toArray()
        {
            return mOut.toByteArray();
        }
    }
}
