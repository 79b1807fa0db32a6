package com.talriro.androidgotham;

import static org.junit.Assert.*;

import org.junit.Test;

/** The first start of the trial in a run: it counts itself in record pc and says the plays left. */
public class TrialStartTest implements MenuIDs
{
    @Test
    public void theStartScreenShowsThePlaysLeftAndEachStartIsCounted()
    {
        Emulator tEmulator = new Emulator();
        Toolkit.writeRecord("pc", new byte[] { 2 }, 1);
        Toolkit.writeRecord("settings", new byte[] { 0, 0, 0, 0 }, 1);
        tEmulator.waitFor(STATE_SOUNDS_QUERY);
        // This start is the third.
        assertArrayEquals(new byte[] { 3 }, Toolkit.readRecord("pc"));
        tEmulator.choose(2);
        tEmulator.waitFor(STATE_LICENSE_MANAGER_APP_START);
        tEmulator.frames(2);
        String tText = Emulator.itemText(Emulator.field(Toolkit.getLicenseManager(), "m_currentMenu"), 1);
        assertTrue(tText, tText.indexOf(Toolkit.replaceParameters(Toolkit.getText(TextIDs.TID_DEMO_PLAY_COUNT), new String[] { "3" })) >= 0);
        // Nothing the game saves is written while the demo runs.
        Toolkit.writeRecord("gamedata", new byte[] { 0 }, 0);
        assertNull(Toolkit.readRecord("gamedata"));
    }
}
