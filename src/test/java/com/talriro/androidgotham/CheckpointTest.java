package com.talriro.androidgotham;

import static org.junit.Assert.*;

import org.junit.Test;

/** The quick game's checkpoints: its own start, for thirty blocks fill most of the demo. */
public class CheckpointTest implements MenuIDs
{
    @Test
    public void aNewQuickGameStartsAtTheLastCheckpointReached()
    {
        Emulator tEmulator = new Emulator();
        tEmulator.toMainMenu(0, false);
        TowerGameTest.play(tEmulator, 0);
        TowerLogic tTower = TowerGameTest.tower(tEmulator);
        while (tTower.getTowerHeight() < Tuner.CHECK_POINTS[0][0])
            TowerGameTest.stack(tEmulator);
        // The checkpoint gives a power-up and keeps the game as it is now.
        assertEquals(2, tTower.getPowerUpNumber());
        int tPopulation = tTower.getPopulation();
        while (tTower.getLives() > 0)
            TowerGameTest.miss(tEmulator);
        TowerGameTest.scoreCard(tEmulator);
        tEmulator.softKey(-7);
        tEmulator.waitFor(STATE_MAIN_MENU);
        TowerGameTest.play(tEmulator, 0);
        tTower = TowerGameTest.tower(tEmulator);
        assertEquals(Tuner.CHECK_POINTS[0][0], tTower.getTowerHeight());
        assertEquals(3, tTower.getLives());
        assertEquals(2, tTower.getPowerUpNumber());
        assertEquals(tPopulation, tTower.getPopulation());
        TowerGameTest.stack(tEmulator);
        assertEquals(Tuner.CHECK_POINTS[0][0] + 1, tTower.getTowerHeight());
    }
}
