/*
 * Checks the trial's licence manager from the main menu: idle menu time adds nothing to the demo
 * time, and the licence screen either returns to the menu or sends the buy request and destroys
 * the MIDlet.
 */
package com.talriro.androidgotham;

import static org.junit.Assert.*;


import org.junit.Test;

/** The free trial of the shipped JAD: start screen, play count, menu time, the licence screen. */
public class TrialTest implements MenuIDs
{
    /**
     * Reads a field of the licence manager by reflection, so a wrong name fails the test.
     */
    private static Object trial(String aField)
    {
        return Emulator.field(Toolkit.getLicenseManager(), aField);
    }

    @Test
    public void timeOnTheMenusDoesNotCount()
    {
        Emulator tEmulator = new Emulator();
        tEmulator.toMainMenu(0, false);
        tEmulator.frames(2000);
        assertEquals(STATE_MAIN_MENU, tEmulator.state());
        // The timer flag stays set, yet 2000 menu frames leave the demo time at 0.
        assertEquals(0, ((Integer) trial("m_demoTime")).intValue());
        assertEquals(Boolean.TRUE, trial("m_timerRunning"));
    }

    @Test
    public void getTheGameFromTheMenuGoesBackOrHandsTheBuyAddressToThePlatformAndEnds()
    {
        Emulator tEmulator = new Emulator();
        tEmulator.toMainMenu(0, false);
        tEmulator.choose(MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP);
        tEmulator.waitFor(STATE_LICENSE_MANAGER_FROM_MENU);
        tEmulator.frames(2);
        assertEquals(5, Toolkit.getSoftKey(3));
        tEmulator.softKey(-7);
        tEmulator.waitFor(STATE_MAIN_MENU);
        tEmulator.choose(MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP);
        tEmulator.waitFor(STATE_LICENSE_MANAGER_FROM_MENU);
        tEmulator.frames(2);
        // Clearing first makes index 0 the request this key press sends.
        Emulator.smRequests.clear();
        tEmulator.softKey(-6);
        assertEquals("http://localhost:8080/buy", Emulator.smRequests.get(0));
        assertEquals(Boolean.TRUE, Emulator.field(tEmulator.mMIDlet, "mDestroyed"));
    }
}
