package com.talriro.androidgotham;

import static org.junit.Assert.*;

import org.junit.Test;

/** The demo's play time runs out in the tower game. */
public class TrialEndTest implements MenuIDs
{
    @Test
    public void whenThePlayTimeRunsOutTheEndScreenReplacesTheGameAndGetItHandsOnTheBuyAddress()
    {
        Emulator tEmulator = new Emulator();
        tEmulator.toMainMenu(0, false);
        TowerGameTest.play(tEmulator, 0);
        int tFrames = 0;
        while (tEmulator.state() != STATE_LICENSE_MANAGER_ACTIVATED && tFrames++ < 2000)
            tEmulator.frame(40);
        // 60 s of play at 40 ms a frame, and the frames the flow needs to change the screen.
        assertTrue("" + tFrames, tFrames >= Statics.DEMO_TIME_LIMIT * 1000 / 40 && tFrames < 1700);
        tEmulator.waitFor(STATE_LICENSE_MANAGER_ACTIVATED);
        tEmulator.frames(2);
        assertEquals(24, Toolkit.getSoftKey(1));
        assertEquals(6, Toolkit.getSoftKey(3));
        Emulator.smRequests.clear();
        tEmulator.softKey(-6);
        assertEquals("http://localhost:8080/buy", Emulator.smRequests.get(0));
        assertEquals(Boolean.TRUE, Emulator.field(tEmulator.mMIDlet, "mDestroyed"));
    }
}
