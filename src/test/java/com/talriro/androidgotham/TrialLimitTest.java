/*
 * Seeds the play-count record with the demo limit before stepping the emulator, then checks that
 * after the sound query the start screen is the licence screen, that fire leaves it there and that
 * the soft key destroys the MIDlet.
 */
package com.talriro.androidgotham;

import static org.junit.Assert.*;

import org.junit.Test;

public class TrialLimitTest implements MenuIDs
{
    @Test
    public void pastThePlayLimitTheStartScreenIsTheEndScreenWithGetItAndExitOnly()
    {
        Emulator tEmulator = new Emulator();
        Toolkit.writeRecord("settings", new byte[] { 0, 0, 0, 0 }, 1);
        // Each start adds one, so this start is past the limit.
        Toolkit.writeRecord("pc", new byte[] { (byte) Statics.DEMO_PLAY_COUNT_LIMIT }, 1);
        tEmulator.waitFor(STATE_SOUNDS_QUERY);
        tEmulator.choose(2);
        tEmulator.waitFor(STATE_LICENSE_MANAGER_APP_START);
        tEmulator.frames(2);
        assertEquals(24, Toolkit.getSoftKey(1));
        assertEquals(6, Toolkit.getSoftKey(3));
        tEmulator.pressAction(javax.microedition.lcdui.Canvas.FIRE);
        tEmulator.frames(20);
        assertEquals(STATE_LICENSE_MANAGER_APP_START, tEmulator.state());
        tEmulator.softKey(-7);
        assertEquals(Boolean.TRUE, Emulator.field(tEmulator.mMIDlet, "mDestroyed"));
    }
}
