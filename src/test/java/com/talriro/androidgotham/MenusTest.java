/*
 * Walks the main menu's branches on one emulator brought to the main menu once for the class. Each
 * test starts from the main menu and leaves the flow there again, since they share that emulator
 * and JUnit does not fix their order; a test that stopped elsewhere would break the next one's
 * choose calls.
 */
package com.talriro.androidgotham;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** The menus from a fresh start: each test begins and ends on the main menu. */
public class MenusTest implements MenuIDs
{
    private static Emulator smEmulator;

    @BeforeClass
    public static void start()
    {
        smEmulator = new Emulator();
        smEmulator.toMainMenu(0, false);
    }

    @Test
    public void theMainMenuOffersItsItemsAndTheTrial()
    {
        assertEquals(Toolkit.getText(TextIDs.TID_DEMO_GET_THE_GAME), smEmulator.itemText(MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP));
        assertEquals(Toolkit.getText(TextIDs.TID_GEN_PLAY), smEmulator.itemText(2));
        assertEquals(Toolkit.getText(TextIDs.TID_HS_HIGH_SCORES), smEmulator.itemText(MENUITEM_MAIN_MENU_HIGHSCORES));
        assertEquals(Toolkit.getText(TextIDs.TID_GEN_SETTINGS), smEmulator.itemText(8));
        // No get-more-games link in the shipped JAD.
        assertNull(smEmulator.itemText(MENUITEM_MAIN_MENU_GMG_FIRST));
        assertEquals(6, Toolkit.getSoftKey(3));
    }

    @Test
    public void playOpensThePlayMenu()
    {
        smEmulator.choose(2);
        smEmulator.waitFor(STATE_PLAY_MENU);
        assertEquals(Toolkit.getText(TextIDs.TID_GEN_QUICK_GAME), smEmulator.itemText(0));
        smEmulator.softKey(-7);
        smEmulator.waitFor(STATE_MAIN_MENU);
    }

    @Test
    public void instructionsOpenSevenPagesThatEachComeBack()
    {
        // Each entry is the page state reached by instructions item i, in menu order.
        int[] tPages = { STATE_INSTRUCTIONS_BUILD_TOWER, STATE_INSTRUCTIONS_QUICK_GAME, STATE_INSTRUCTIONS_BOARD_GAME,
                STATE_INSTRUCTIONS_POWER_UPS, STATE_INSTRUCTIONS_TIME_ATTACK, STATE_INSTRUCTIONS_CHALLENGES, STATE_INSTRUCTIONS_TROPHIES };
        smEmulator.choose(5);
        for (int i = 0; i < tPages.length; i++)
        {
            smEmulator.waitFor(STATE_INSTRUCTIONS);
            smEmulator.choose(i);
            smEmulator.waitFor(tPages[i]);
            assertNotNull(smEmulator.itemText(0));
            // The right soft key goes back from a page to the instructions list, which the next
            // pass waits for.
            smEmulator.softKey(-7);
        }
        smEmulator.waitFor(STATE_INSTRUCTIONS);
        smEmulator.softKey(-7);
        smEmulator.waitFor(STATE_MAIN_MENU);
    }

    @Test
    public void aboutShowsTheFreeTrialText()
    {
        smEmulator.choose(MENUITEM_MAIN_MENU_ABOUT);
        smEmulator.waitFor(STATE_ABOUT);
        // Literal \n markers in the text become line breaks, which itemText joins with spaces.
        assertEquals(Toolkit.getText(TextIDs.TID_GEN_ABOUT_TEXT_FREE_TRIAL).replace("\\n", " "), smEmulator.itemText(0));
        smEmulator.softKey(-7);
        smEmulator.waitFor(STATE_MAIN_MENU);
    }

    @Test
    public void settingsSwitchTheSoundAndAskBeforeAReset()
    {
        smEmulator.choose(8);
        smEmulator.waitFor(STATE_SETTINGS);
        // Sound was declined in toMainMenu, so the volume starts at 0; each FIRE on the first item
        // toggles it to 3 and back.
        assertEquals(0, Toolkit.getMusicVolume());
        smEmulator.pressAction(Canvas.FIRE);
        assertEquals(3, Toolkit.getMusicVolume());
        smEmulator.pressAction(Canvas.FIRE);
        assertEquals(0, Toolkit.getMusicVolume());
        smEmulator.choose(MENUITEM_SETTINGS_RESET_GAME);
        smEmulator.waitFor(STATE_RESET_GAME);
        // The question shows whole on its one line.
        MenuObject tBox = smEmulator.menu();
        String tQuestion = smEmulator.itemText(0);
        // The room is the item's text area width less a margin on each side; the question's width
        // in the menu font must fit in it.
        int tRoom = ((int[]) Emulator.field(tBox, "mItemTextAreaWidths"))[0] - 2 * ((Integer) BoardDriver.call(tBox, "getItemXMargin", 0)).intValue();
        assertTrue(tQuestion, ((ImageFont) BoardDriver.call(tBox, "getMenuItemFont", 0)).stringWidth(tQuestion) <= tRoom);
        // Item 2 declines the reset, so nothing is cleared and the flow returns to settings.
        smEmulator.choose(2);
        smEmulator.waitFor(STATE_SETTINGS);
        smEmulator.softKey(-7);
        smEmulator.waitFor(STATE_MAIN_MENU);
    }

    @Test
    public void highScoresShowTheTables()
    {
        // The score inserted into table 2 before opening must show as rank 1 after the heading
        // text 71.
        Toolkit.getHighScoreManager().insertScore(2, new int[] { 1234 }, null);
        smEmulator.choose(MENUITEM_MAIN_MENU_HIGHSCORES);
        smEmulator.waitFor(STATE_HIGH_SCORE_MANAGER_FROM_MENU);
        smEmulator.frames(2);
        // The tables are the high score manager's own menu, read through its mMenu field after two
        // frames.
        String tTables = Emulator.itemText(Emulator.field(Toolkit.getHighScoreManager(), "mMenu"), 0);
        assertTrue(tTables, tTables.indexOf(Toolkit.getText(71) + " 1. 1234") >= 0);
        assertTrue(tTables, tTables.indexOf(Toolkit.getText(76)) >= 0);
        // The left soft key leaves the tables.
        smEmulator.softKey(-6);
        smEmulator.waitFor(STATE_MAIN_MENU);
    }
}
