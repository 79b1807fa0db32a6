/*
 * Opens the exit question with the right soft key from the main menu, backs out with No, then
 * confirms with Yes and checks that the MIDlet ends and writes its settings record again.
 */
package com.talriro.androidgotham;

import static org.junit.Assert.*;

import org.junit.Test;

public class ExitTest implements MenuIDs
{
    @Test
    public void exitAsksAndOnYesTheMIDletEndsWithItsSettingsSaved()
    {
        Emulator tEmulator = new Emulator();
        tEmulator.toMainMenu(0, false);
        tEmulator.softKey(-7);
        tEmulator.waitFor(STATE_EXIT_CONFIRMATION);
        // No goes back to the main menu.
        tEmulator.choose(2);
        tEmulator.waitFor(STATE_MAIN_MENU);
        // Deleting the settings record here lets the last assertion show it was written on exit.
        Toolkit.writeRecord("settings", null, 1);
        tEmulator.softKey(-7);
        tEmulator.waitFor(STATE_EXIT_CONFIRMATION);
        tEmulator.choose(1);
        tEmulator.frames(100);
        assertTrue(tEmulator.mMIDlet.m_exitApplication);
        assertEquals(Boolean.TRUE, Emulator.field(tEmulator.mMIDlet, "mDestroyed"));
        assertNotNull(Toolkit.readRecord("settings"));
    }
}
