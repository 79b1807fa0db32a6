package com.talriro.androidgotham;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * What lies past the demo's play time, reached by putting the game where a longer play would have
 * left it: an area's last card and its end screen, and a save left by an earlier run (the full
 * version's; the demo saves nothing).
 */
public class BoardAreaTest extends BoardDriver
{
    @Test
    public void theLastCardEndsTheAreaWithItsMedalTheNextAreaAndAHighScore()
    {
        toArea();
        // The last card, one action of +300 and a commercial tower in the bonus season (+10 at the
        // end) away from the silver milestone.
        int tLast = Game.smAreaCards[0].length - 1;
        Game.smAreaCards[0][tLast] = (byte) CARD_HAPPINESS_OR_LAND;
        Game.smAreaCardIndex[0] = (byte) tLast;
        Game.smAreaBonusSeasonTowers[0][0] = 1;
        Game.smAreaSlotTowers[0][9] = 1;
        int tSilver = Tuner.HAPPINESS_MILESTONE[0][1];
        Game.smAreaHappinessScore[0] = (short) (tSilver - 300 - 10);
        drawCard();
        play(0, Area.AREA_BOARD_MODE_END_AREA);
        listen();
        assertEquals(tSilver, Game.smAreaHappinessScore[0]);
        assertEquals(2, Game.smAreaAwardMedals[0]);
        assertEquals(0, Game.smAreaHappinessScore[1]);
        assertEquals(tSilver, ((HighScoreManager) Toolkit.getHighScoreManager()).mScores[3][0]);
        assertEquals(Toolkit.replaceParameters(Toolkit.getText(266), new String[] { "" + tSilver }).replace("\\n", " "), Emulator.itemText(area("mEndScreen"), 0));
        // The silver medal brings a premium card to the next area.
        mEmulator.frames(10);
        assertNotNull(area("mTextBox"));
        mEmulator.softKey(-6);
        mEmulator.frames(20);
        assertEquals(15, Toolkit.getSoftKey(1));
        mEmulator.softKey(-6);
        mEmulator.waitFor(STATE_MAP);
        // The map moves on to the next area, which opens.
        listen();
        assertEquals(1, Map.smSelectedArea);
        mEmulator.pressAction(Canvas.FIRE);
        mEmulator.waitFor(STATE_AREA);
        mEmulator.frames(5);
        listen();
        assertEquals(Area.AREA_BOARD_MODE_MAIN_MENU, mode());
        // With the premium card the silver medal earned.
        assertEquals(Tuner.AWARD_PREMIUM_CARDS[0][1], Game.smAreaCards[1][Tuner.AWARD_PREMIUM_CARDS[0][0]]);
    }

    @Test
    public void aSaveFromAnEarlierRunIsLoadedAndResetGameWipesIt() throws Exception
    {
        // An earlier run: area 0 played to its end with silver, a tower on its land, the
        // commercial tower unlocked.
        toArea();
        Game.smAreaHappinessScore[0] = 1100;
        Game.smAreaHappinessScore[5] = 2;
        Game.smAreaHappinessScore[1] = 0;
        Game.smAreaAwardMedals[0] = 2;
        Game.smAreaCardIndex[0] = (byte) Game.smAreaCards[0].length;
        Game.smAreaSlotTowers[0][9] = 1;
        Game.smAreaSlotPopulations[0][9] = 120;
        GameProgression.getInstance().unlockTower(0, 1);
        ByteArrayOutputStream tBytes = new ByteArrayOutputStream();
        DataOutputStream tOut = new DataOutputStream(tBytes);
        tOut.write(0);
        GameProgression.getInstance().save(tOut);
        Statistics.getInstance().save(tOut);
        call(mEmulator.game(), "saveAreaArrays", tOut);
        Toolkit.writeRecord("gamedata", tBytes.toByteArray(), 1);

        toMap();
        // No intro again: the map greets the next area.
        assertNull(Emulator.field(map(), "mCutScene"));
        listen();
        assertEquals(1, Map.smSelectedArea);
        assertEquals(0, Toolkit.getSoftKey(1));
        mEmulator.pressAction(Canvas.UP);
        mEmulator.frames(20);
        assertEquals(Toolkit.replaceParameters(Toolkit.getText(105), new String[] { "1100" }), Emulator.field(map(), "mScoreString"));
        assertNotNull(Emulator.field(map(), "mAreaMedalImage"));
        assertTrue(GameProgression.getInstance().isTowerUsable(0, 1));
        assertEquals(1, Game.smAreaSlotTowers[0][9]);

        // Reset game in the settings wipes the save and locks the next area again.
        mEmulator.softKey(-7);
        mEmulator.waitFor(STATE_MAIN_MENU);
        mEmulator.choose(8);
        mEmulator.waitFor(STATE_SETTINGS);
        mEmulator.choose(MENUITEM_SETTINGS_RESET_GAME);
        mEmulator.waitFor(STATE_RESET_GAME);
        mEmulator.choose(1);
        mEmulator.waitFor(STATE_SETTINGS);
        assertNull(Toolkit.readRecord("gamedata"));
        assertEquals(-1, Game.smAreaHappinessScore[1]);
        assertEquals(0, Game.smAreaAwardMedals[0]);
        assertFalse(GameProgression.getInstance().isTowerUnlocked(0, 1));
    }
}
