package com.talriro.androidgotham;

import static org.junit.Assert.*;

import org.junit.Test;

/** Time attack from the play menu: its own start, for the 30 s clock fills most of the demo. */
public class TimeAttackTest implements MenuIDs
{
    @Test
    public void theClockRunsFromTheFirstDropWithItsBonusesAndTheBestRunComesBackAsAGhost()
    {
        Emulator tEmulator = new Emulator();
        tEmulator.toMainMenu(0, false);
        TowerGameTest.play(tEmulator, MENUITEM_PLAY_MENU_TIME_ATTACK);
        TowerLogic tTower = TowerGameTest.tower(tEmulator);
        tEmulator.frames(10);
        assertEquals(30000, tTower.getTimeLeft());
        // From the first drop the clock runs with the game's time; each perfect drop adds 1 s.
        TowerGameTest.stack(tEmulator);
        assertTrue(tTower.getTimeLeft() < 30000);
        int tClock = tTower.getTimeLeft() + time(tTower);
        TowerGameTest.stack(tEmulator);
        TowerGameTest.stack(tEmulator);
        assertEquals(tClock + 2000, tTower.getTimeLeft() + time(tTower));
        // Pausing keeps the run of three blocks as the ghost, in the demo for this run only: the
        // next run shows it growing, but the record is not written.
        tEmulator.softKey(-7);
        tEmulator.waitFor(STATE_PAUSE_MENU);
        assertNull(Toolkit.readRecord("GHST"));
        tEmulator.choose(MENUITEM_PAUSE_MENU_RETRY);
        tEmulator.waitFor(STATE_GAME);
        assertEquals(0, tTower.getTowerHeight());
        TowerGameTest.stack(tEmulator);
        for (int i = 0; i < 200 && ((Integer) Emulator.field(tTower.mTowerGhost, "m_ghostIdx")).intValue() < 3; i++)
            tEmulator.frame(TowerGameTest.STEP);
        assertEquals(3, ((Integer) Emulator.field(tTower.mTowerGhost, "m_ghostIdx")).intValue());
        // The clock runs out: the height of this run goes into table 2.
        TowerGameTest.scoreCard(tEmulator);
        assertTrue(tTower.getTimeLeft() <= 0);
        assertEquals(1, ((HighScoreManager) Toolkit.getHighScoreManager()).mScores[2][0]);
        tEmulator.softKey(-7);
        tEmulator.waitFor(STATE_MAIN_MENU);
    }

    private static int time(TowerLogic aTower)
    {
        return ((Integer) Emulator.field(aTower, "mModeTime")).intValue();
    }
}
