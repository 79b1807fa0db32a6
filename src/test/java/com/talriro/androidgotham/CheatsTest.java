/*
 * Enters a directional key sequence on the main menu, checks that cheats turn on only when its
 * last key arrives, then presses 9 to unlock every time challenge.
 */
package com.talriro.androidgotham;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CheatsTest implements MenuIDs
{
    @Test
    public void theKeySequenceOnTheMainMenuTurnsCheatsOnAndNineUnlocksTheChallenges()
    {
        Emulator tEmulator = new Emulator("Toolkit-Property-16", "on");
        tEmulator.toMainMenu(0, false);
        int[] tCode = { Canvas.LEFT, Canvas.RIGHT, Canvas.DOWN, Canvas.LEFT, Canvas.UP };
        for (int i = 0; i < tCode.length; i++)
            tEmulator.pressAction(tCode[i]);
        // Five of the six keys are in, so cheats must still be off.
        assertFalse(Game.smCheatsEnabled);
        tEmulator.pressAction(Canvas.RIGHT);
        assertTrue(Game.smCheatsEnabled);
        tEmulator.press(Canvas.KEY_NUM9);
        assertEquals(Tuner.CHALLENGE_ARRAY.length, GameProgression.getInstance().getValue(35));
    }
}
