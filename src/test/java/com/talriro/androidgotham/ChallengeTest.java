package com.talriro.androidgotham;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The time challenges from the play menu. */
public class ChallengeTest implements MenuIDs
{
    @Test
    public void theListShowsTheUnlockedChallengesAndWinningTheNewestUnlocksTheNext()
    {
        Emulator tEmulator = new Emulator();
        // A player who has opened the challenges with a board challenge and won the first three.
        GameProgression.getInstance().setValue(GameProgression.TIME_CHALLENGES_LOCKED, 0);
        GameProgression.getInstance().setValue(GameProgression.TIME_CHALLENGES_NUMBER_UNLOCKED, 5);
        tEmulator.toMainMenu(0, false);
        tEmulator.choose(2);
        tEmulator.waitFor(STATE_PLAY_MENU);
        tEmulator.choose(MENUITEM_PLAY_MENU_TIME_CHALLENGES);
        tEmulator.waitFor(STATE_CHALLENGES);
        for (int i = 0; i < Tuner.CHALLENGE_ARRAY.length - 1; i++)
            assertEquals("Challenge " + i, i < 4 ? 0 : 1, tEmulator.menu().getSelectionItemState(i));
        // The newest is chosen: 100 residents in 30 s.
        assertEquals(3, tEmulator.menu().getSelectedItem());
        tEmulator.pressAction(Canvas.FIRE);
        tEmulator.waitFor(STATE_GAME);
        while (TowerGameTest.engine(tEmulator).isPopUpActive())
            tEmulator.pressAction(Canvas.FIRE);
        TowerLogic tTower = TowerGameTest.tower(tEmulator);
        assertEquals(100, tTower.getChallengeValue(3));
        // Perfect drops make a combo; when it ends it pays enough residents to win.
        for (int i = 0; i < 6; i++)
            TowerGameTest.stack(tEmulator);
        assertTrue(tTower.getPopulation() < 100);
        for (int i = 0; i < 500 && !TowerGameTest.engine(tEmulator).isPopUpActive(); i++)
            tEmulator.frame(TowerGameTest.STEP);
        assertTrue(tTower.getPopulation() >= 100);
        assertTrue(tTower.getTimeLeft() > 0);
        TowerGameTest.scoreCard(tEmulator);
        assertEquals(6, GameProgression.getInstance().getValue(GameProgression.TIME_CHALLENGES_NUMBER_UNLOCKED));
        // The menu key of the score card goes back to the list, where the next one is open.
        tEmulator.softKey(-7);
        tEmulator.waitFor(STATE_CHALLENGES);
        assertEquals(0, tEmulator.menu().getSelectionItemState(4));
        assertEquals(1, tEmulator.menu().getSelectionItemState(5));
        assertEquals(4, tEmulator.menu().getSelectedItem());
    }
}
