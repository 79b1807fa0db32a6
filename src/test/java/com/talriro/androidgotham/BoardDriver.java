package com.talriro.androidgotham;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;

/**
 * Plays the board game for the board tests: from a fresh start to the map or into area 0, cards
 * drawn and played with the keys, the characters' lines fired through. A test that needs other
 * cards than the deck's first puts them on top of the deck, and one that plays the tower game
 * closes its popups and score card. The free trial is one for the JVM: the starts in a test class
 * share its 60 s of play (and count one play).
 */
abstract class BoardDriver implements MenuIDs
{
    // Rows of Tuner.CARDS by their actions.
    static final int CARD_UNLOCK_LAND = 1, CARD_UPGRADE_TOWER = 3, CARD_UNLOCK_TOWER = 6, CARD_BUILD_OR_HAPPINESS = 10,
            CARD_HAPPINESS_OR_LAND = 11, CARD_CHALLENGE = 15, CARD_POWER_UP = 23, CARD_UPGRADE_LAND = 30, CARD_INSPECTION = 41;

    Emulator mEmulator;

    /** From a fresh start to the map, through the play menu's "build city". */
    void toMap()
    {
        mEmulator = new Emulator();
        // Progress the singleton kept from an earlier start in this JVM is not this device's.
        GameProgression.getInstance().reset();
        Map.smSelectedArea = 0;
        mEmulator.toMainMenu(0, false);
        mEmulator.choose(2);
        mEmulator.waitFor(STATE_PLAY_MENU);
        mEmulator.choose(1);
        mEmulator.waitFor(STATE_MAP);
    }

    /** From the map, the intro and the map's tutorial over, into area 0 with aCards on top of its deck. */
    void toArea(int... aCards)
    {
        toMap();
        while (Emulator.field(map(), "mCutScene") != null)
        {
            mEmulator.pressAction(Canvas.FIRE);
            mEmulator.frames(5);
        }
        listen();
        if (aCards.length > 0)
        {
            Game.smAreaCards[0] = Card.createAreaCardArray(0);
            for (int i = 0; i < aCards.length; i++)
                Game.smAreaCards[0][i] = (byte) aCards[i];
        }
        mEmulator.pressAction(Canvas.FIRE);
        mEmulator.waitFor(STATE_AREA);
        mEmulator.frames(5);
        listen();
        assertEquals(Area.AREA_BOARD_MODE_MAIN_MENU, mode());
    }

    Map map()
    {
        return (Map) Emulator.field(mEmulator.game(), "mMap");
    }

    Area area()
    {
        return (Area) Emulator.field(mEmulator.game(), "mArea");
    }

    Object area(String aField)
    {
        return Emulator.field(area(), aField);
    }

    int mode()
    {
        return ((Integer) area("mAreaBoardMode")).intValue();
    }

    int selectedSlot()
    {
        return ((Integer) area("mSelectedSlotIndex")).intValue();
    }

    CharacterInfo talk()
    {
        return (CharacterInfo) Emulator.field(mEmulator.state() == STATE_MAP ? map() : area(), "mCharacterInfo");
    }

    /** Calls aObject's method aName, private or not, with aArguments. */
    static Object call(Object aObject, String aName, Object... aArguments)
    {
        for (Class<?> tClass = aObject.getClass(); tClass != null; tClass = tClass.getSuperclass())
            for (Method tMethod : tClass.getDeclaredMethods())
                if (tMethod.getName().equals(aName) && tMethod.getParameterTypes().length == aArguments.length)
                {
                    try
                    {
                        tMethod.setAccessible(true);
                        return tMethod.invoke(aObject, aArguments);
                    }
                    catch (Exception e)
                    {
                        throw new RuntimeException(e);
                    }
                }
        throw new RuntimeException("No method " + aName);
    }

    /** Sets aObject's field aName, private or not. */
    static void set(Object aObject, String aName, Object aValue)
    {
        for (Class<?> tClass = aObject.getClass(); tClass != null; tClass = tClass.getSuperclass())
        {
            try
            {
                Field tField = tClass.getDeclaredField(aName);
                tField.setAccessible(true);
                tField.set(aObject, aValue);
                return;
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

    /** Fires through every line the characters say; returns how many lines that took. */
    int listen()
    {
        int tLines = 0;
        for (int i = 0; i < 50 && !talk().isCharacterInfoScreenEnded(); i++)
        {
            mEmulator.frames(10);
            if (talk().isCharacterInfoScreenActivated())
            {
                // The bubble shows five lines at 240x320: each text must fit them.
                String[] tBubble = ((String[][]) Emulator.field(Emulator.field(talk(), "mCharacterInfoScreenInfo"), "mItemTexts"))[0];
                assertTrue(tBubble[tBubble.length - 1], tBubble.length <= 5);
                mEmulator.pressAction(Canvas.FIRE);
                tLines++;
            }
        }
        assertTrue(talk().isCharacterInfoScreenEnded());
        mEmulator.frames(5);
        return tLines;
    }

    /** Waits until the board is in aMode, at most 5 s. */
    void waitMode(int aMode)
    {
        for (int i = 0; i < 125 && mode() != aMode; i++)
            mEmulator.frame(40);
        assertEquals(aMode, mode());
    }

    /** Draws the next card and hears its tutorials. */
    void drawCard()
    {
        mEmulator.pressAction(Canvas.FIRE);
        waitMode(Area.AREA_BOARD_MODE_CARD);
        listen();
    }

    MenuObject card()
    {
        return (MenuObject) area("mCardMenu");
    }

    /** Plays action aItem of the card drawn, and waits for the board to be in aMode. */
    void play(int aItem, int aMode)
    {
        for (int i = 0; i < 3 && card().getSelectedItem() != aItem; i++)
            mEmulator.pressAction(Canvas.DOWN);
        assertEquals(aItem, card().getSelectedItem());
        mEmulator.pressAction(Canvas.FIRE);
        waitMode(aMode);
    }

    /** Waits for the turn to end: the next card is ready on the board menu. */
    void turnEnds(int aCardIndex)
    {
        waitMode(Area.AREA_BOARD_MODE_MAIN_MENU);
        listen();
        assertEquals(aCardIndex, Game.smAreaCardIndex[0]);
    }

    /** Closes the tower game's popups. */
    void towerGameStarts()
    {
        mEmulator.waitFor(STATE_GAME);
        while (TowerGameTest.engine(mEmulator).isPopUpActive())
            mEmulator.pressAction(Canvas.FIRE);
    }

    /** From the tower game's end, past its popups and score card (its OK or next key), back into the area. */
    void backToTheArea()
    {
        TowerGameTest.scoreCard(mEmulator);
        for (int i = 0; i < 20 && mEmulator.state() == STATE_GAME; i++)
        {
            if (Toolkit.getSoftKey(1) == 1 || Toolkit.getSoftKey(1) == 14)
                mEmulator.softKey(-6);
            else if (Toolkit.getSoftKey(3) == 1 || Toolkit.getSoftKey(3) == 14)
                mEmulator.softKey(-7);
            else
                mEmulator.frame(40);
        }
        mEmulator.waitFor(STATE_AREA);
        mEmulator.frames(5);
    }
}
