/*
 * Calls the shared toolkit directly on one emulator started once for the class: text lookup and
 * parameters, the record store's write switch, sprite timing, the high score table, and key and
 * soft key mapping.
 */
package com.talriro.androidgotham;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** The framework's rules that the jobs rest on, through the calls the game makes. */
public class FrameworkTest
{
    private static Emulator smEmulator;

    @BeforeClass
    public static void start()
    {
        smEmulator = new Emulator();
        // Ten frames of 40 ms let the MIDlet run before any test calls the toolkit.
        smEmulator.frames(10);
    }

    @Test
    public void textsTakeTheirParametersAndUnknownIdsGiveEmptyTexts()
    {
        // FreeTrial's plays-left line and a card text with two parameters.
        String tPlaysLeft = Toolkit.replaceParameters(Toolkit.getText(TextIDs.TID_DEMO_PLAY_COUNT), new String[] { "3" });
        // No brace may remain, so the placeholder was replaced by the parameter.
        assertTrue(tPlaysLeft, tPlaysLeft.indexOf('3') >= 0 && tPlaysLeft.indexOf('{') < 0);
        String tChallenge = Toolkit.replaceParameters(Toolkit.getText(140), new String[] { "300", "7" });
        assertTrue(tChallenge, tChallenge.indexOf("300") >= 0 && tChallenge.indexOf('7') >= 0);
        // An unknown text id gives an empty string, replacing parameters in null gives null, and
        // an unknown image id gives null.
        assertEquals("", Toolkit.getText(-1));
        assertNull(Toolkit.replaceParameters(null, new String[] { "1" }));
        assertNull(Toolkit.getImage(-1));
    }

    @Test
    public void recordsAreRefusedWhileWritingIsOffUnlessForced()
    {
        // With writing off, the gamedata write is dropped while the settings write, forced by its
        // last argument 1, still lands; a null write afterwards deletes the record.
        Toolkit.enableWritingToRecordStore(false);
        Toolkit.writeRecord("gamedata", new byte[] { 1 }, 0);
        Toolkit.writeRecord("settings", new byte[] { 2 }, 1);
        Toolkit.enableWritingToRecordStore(true);
        assertNull(Toolkit.readRecord("gamedata"));
        assertArrayEquals(new byte[] { 2 }, Toolkit.readRecord("settings"));
        Toolkit.writeRecord("settings", null, 1);
        assertNull(Toolkit.readRecord("settings"));
    }

    @Test
    public void aSpriteThatPlaysOnceFinishesAndALoopingOneGoesOn()
    {
        Animation tSplash = DavinciUtilities.loadAnimation(ResourceIDs.ANM_DCHOC_SPLASH, true);
        SpriteObject tOnce = new SpriteObject(tSplash, false);
        SpriteObject tLoop = new SpriteObject(tSplash, true);
        int tLength = tOnce.getAnimationLength();
        assertTrue(tLength > 0);
        // One ms short of the animation's length the sprite still runs; the final ms finishes it
        // on its last frame.
        tOnce.logicUpdate(tLength - 1);
        assertFalse(tOnce.isFinishedAnimation());
        tOnce.logicUpdate(1);
        assertTrue(tOnce.isFinishedAnimation());
        assertEquals(tOnce.getFrameCount() - 1, tOnce.getCurrentFrameIndex());
        // Three full loops plus 1 ms leave the looping sprite 1 ms into its fourth pass.
        tLoop.logicUpdate(3 * tLength + 1);
        assertFalse(tLoop.isFinishedAnimation());
        assertEquals(1, tLoop.getElapsedTime());
        // Played backwards without a restart, the sprite runs from its end to its start.
        tOnce.setReversedPlayback(true);
        tOnce.setAnimation(0, 1, false);
        tOnce.logicUpdate(tLength);
        assertTrue(tOnce.isFinishedAnimation());
        assertEquals(0, tOnce.getCurrentFrameIndex());
        assertNull(new SpriteObject(tSplash).getCollisionBox(5));
    }

    @Test
    public void aScoreGoesIntoAFullTableAtItsRankBestFirst()
    {
        // Table 2 keeps five scores best first: after seven inserts the 10 and the 5 fall out, and
        // 35 lands between 40 and 30.
        HighScoreManager tScores = (HighScoreManager) Toolkit.getHighScoreManager();
        tScores.clearScores();
        tScores.insertScore(2, new int[] { 50 }, null);
        tScores.insertScore(2, new int[] { 10 }, null);
        tScores.insertScore(2, new int[] { 40 }, null);
        tScores.insertScore(2, new int[] { 30 }, null);
        tScores.insertScore(2, new int[] { 20 }, null);
        tScores.insertScore(2, new int[] { 35 }, null);
        tScores.insertScore(2, new int[] { 5 }, null);
        assertArrayEquals(new int[] { 50, 40, 35, 30, 20 }, tScores.mScores[2]);
        assertTrue(tScores.setState(1));
        // The tables are kept: a new manager reads them back.
        assertArrayEquals(tScores.mScores[2], new HighScoreManager().mScores[2]);
    }

    @Test
    public void keysBecomeToolkitCodesAndSoftKeysTheIdShownAtTheirEnd()
    {
        DChocMIDlet.GameCanvas tCanvas = smEmulator.mMIDlet.mCanvas;
        // Key codes become toolkit codes, and FIRE and UP then map to toolkit game actions 12 and
        // 9.
        assertEquals(Statics.KEYCODE_KEY_5, smEmulator.mMIDlet.toToolkitKey(Canvas.KEY_NUM5));
        assertEquals(12, Toolkit.getToolkitGameAction(smEmulator.mMIDlet.toToolkitKey(tCanvas.getKeyCode(Canvas.FIRE))));
        assertEquals(9, Toolkit.getToolkitGameAction(smEmulator.mMIDlet.toToolkitKey(tCanvas.getKeyCode(Canvas.UP))));
        Toolkit.removeAllSoftKeys();
        // Soft keys set at position 0 are placed by the toolkit; getSoftKey(1) and getSoftKey(3)
        // read the two ends.
        Toolkit.setSoftKey(5, 0);
        Toolkit.setSoftKey(1, 0);
        assertEquals(1, Toolkit.getSoftKey(1));
        assertEquals(5, Toolkit.getSoftKey(3));
        // A second key of the same type takes the other end.
        Toolkit.removeAllSoftKeys();
        Toolkit.setSoftKey(15, 0);
        Toolkit.setSoftKey(23, 0);
        assertEquals(15, Toolkit.getSoftKey(1));
        assertEquals(23, Toolkit.getSoftKey(3));
    }
}
