package com.talriro.androidgotham;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * A challenge card. Its tower game runs to the end of its time, more than half the demo's play
 * time, which the starts in one JVM share: so it has a test class of its own.
 */
public class BoardChallengeTest extends BoardDriver
{
    @Test
    public void aChallengeCardPlaysItsChallengeAndTakesItsPenaltyWhenTheTimeRunsOut()
    {
        toArea(CARD_CHALLENGE);
        Game.smAreaHappinessScore[0] = 300;
        drawCard();
        int[] tChallenge = Tuner.CHALLENGE_ARRAY[Tuner.AREA_CHALLENGES[0][0]];
        assertEquals(Card.getActionDescription(Tuner.ACTION_CHALLENGE), area("mCardActionDescriptionString"));
        mEmulator.pressAction(Canvas.FIRE);
        towerGameStarts();
        assertEquals(TowerLogic.GAME_MODE_CHALLENGE, GameEngine.getGameType());
        assertEquals(tChallenge[Tuner.CHALLENGE_INDEX_HEIGHT], TowerGameTest.tower(mEmulator).getChallengeValue(Tuner.CHALLENGE_INDEX_HEIGHT));
        // A block dropped at once starts the clock; the challenge's time runs out.
        TowerGameTest.drop(mEmulator, 0, Integer.MAX_VALUE, false);
        backToTheArea();
        listen();
        turnEnds(1);
        assertEquals(300 + tChallenge[Tuner.CHALLENGE_INDEX_PENALTY], Game.smAreaHappinessScore[0]);
        assertEquals(1, Game.mAreaChallengeCounters[0]);
    }
}
