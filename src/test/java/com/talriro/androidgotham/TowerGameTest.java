package com.talriro.androidgotham;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tower game from the play menu, as a new player plays it: each test begins and ends on the
 * main menu. A block goes down when it will land where the player wants it; the helpers here tell
 * by following its fall as TowerLogic will make it. The other tower-game tests use them too.
 */
public class TowerGameTest implements MenuIDs
{
    /** Frame time while playing: a 50 fps device, fine enough to time a drop to the swing. */
    static final int STEP = 20;
    /** Landings closer to the top than this are perfect (Tuner.TOON_LIMIT_1, with a margin). */
    static final int PERFECT = 45;
    /** Landings farther than this miss the top (TowerLogic.BLOCK_MAX_COLLISION_RADIUS + margin). */
    static final int OFF = 540;

    private static Emulator smEmulator;

    @BeforeClass
    public static void start()
    {
        smEmulator = new Emulator();
        smEmulator.toMainMenu(0, false);
    }

    @Test
    public void aQuickGameStacksUntilItsLivesRunOutAndScoresHeightAndPopulation()
    {
        play(smEmulator, 0);
        TowerLogic tTower = tower(smEmulator);
        // A tap drops the first block, fire the next ones; two perfect drops make a combo.
        drop(smEmulator, 0, PERFECT, true);
        stack(smEmulator);
        stack(smEmulator);
        assertEquals(3, tTower.getTowerHeight());
        assertEquals(2, tTower.mCombo.getLongestCombo());
        int tPopulation = tTower.getPopulation();
        assertTrue(tPopulation > 0);
        // The first miss ends the combo, which pays its population times its hits.
        miss(smEmulator);
        assertEquals(2, tTower.getLives());
        assertTrue(tTower.getPopulation() > tPopulation);
        miss(smEmulator);
        miss(smEmulator);
        assertEquals(0, tTower.getLives());
        scoreCard(smEmulator);
        assertEquals(23, Toolkit.getSoftKey(1));
        int[][] tScores = ((HighScoreManager) Toolkit.getHighScoreManager()).mScores;
        assertEquals(3, tScores[0][0]);
        assertEquals(tTower.getPopulation(), tScores[1][0]);
        // The menu key of the score card goes back to the main menu.
        smEmulator.softKey(-7);
        smEmulator.waitFor(STATE_MAIN_MENU);
    }

    @Test
    public void aBlockThatLandsOffTheTowerCostsALifeAndShakesOffTheBlocksThatSitFarOff()
    {
        play(smEmulator, 0);
        TowerLogic tTower = tower(smEmulator);
        stack(smEmulator);
        stack(smEmulator);
        // Far from the middle of the top but still on it: the block stays, no life is lost.
        drop(smEmulator, 300, 460, false);
        assertEquals(3, tTower.getTowerHeight());
        assertEquals(3, tTower.getLives());
        // Its toons bend towards it on the second half of their path.
        TowerToon tToon = null;
        for (TowerToon tEach : (TowerToon[]) Emulator.field(tTower, "mToons"))
            if (tEach.getState() == TowerToon.TOON_STATE_FLYING && ((Integer) Emulator.field(tEach, "mDest")).intValue() == 3)
                tToon = tEach;
        int tPath = ((Integer) Emulator.field(tToon, "mPath")).intValue();
        int tTime = ((int[]) Emulator.field(tToon, "CURVE_TIME"))[tPath];
        int tX = 0, tLastX = 0;
        while (((Integer) Emulator.field(tToon, "mTimer")).intValue() < tTime * 3 / 4)
        {
            smEmulator.frame(STEP);
            tLastX = tX;
            tX = ((Integer) Emulator.field(tToon, "mX")).intValue();
        }
        // The tower loses that block: TowerLogic hands the toon the lower height, and it is repelled
        // at the speed it had.
        TowerBlock[] tBlocks = (TowerBlock[]) Emulator.field(tTower, "mBlocksTower");
        tToon.logicUpdate(STEP, 2, tBlocks);
        assertEquals(TowerToon.TOON_STATE_REPEL, tToon.getState());
        tToon.logicUpdate(STEP, 2, tBlocks);
        assertEquals(tX - tLastX, ((Integer) Emulator.field(tToon, "mX")).intValue() - tX, 1);
        // Off the top: a life, and the tower loses the block that sat far off the one below.
        miss(smEmulator);
        assertEquals(2, tTower.getLives());
        assertEquals(2, tTower.getTowerHeight());
        leave(smEmulator);
    }

    @Test
    public void thePauseMenuContinuesRetriesResetsSwitchesTheSoundAndExits()
    {
        play(smEmulator, 0);
        TowerLogic tTower = tower(smEmulator);
        stack(smEmulator);
        // The pause key; continue goes on with the same game.
        assertEquals(9, Toolkit.getSoftKey(3));
        smEmulator.softKey(-7);
        smEmulator.waitFor(STATE_PAUSE_MENU);
        smEmulator.choose(0);
        smEmulator.waitFor(STATE_GAME);
        assertSame(tTower, tower(smEmulator));
        assertEquals(1, tTower.getTowerHeight());
        // The platform hides the game: the pause menu; retry starts the game again.
        smEmulator.mMIDlet.mCanvas.hideNotify();
        smEmulator.waitFor(STATE_PAUSE_MENU);
        smEmulator.choose(MENUITEM_PAUSE_MENU_RETRY);
        smEmulator.waitFor(STATE_GAME);
        assertEquals(0, tTower.getTowerHeight());
        stack(smEmulator);
        // The platform pauses the MIDlet: resetting the quick game asks first; no keeps the game.
        smEmulator.mMIDlet.pauseApp();
        smEmulator.waitFor(STATE_PAUSE_MENU);
        smEmulator.choose(MENUITEM_PAUSE_MENU_RESET_MODE);
        smEmulator.waitFor(STATE_RESET_QUICK_GAME_CONFIRMATION);
        smEmulator.choose(2);
        smEmulator.waitFor(STATE_PAUSE_MENU);
        assertEquals(1, tTower.getTowerHeight());
        smEmulator.choose(MENUITEM_PAUSE_MENU_RESET_MODE);
        smEmulator.waitFor(STATE_RESET_QUICK_GAME_CONFIRMATION);
        smEmulator.choose(1);
        smEmulator.waitFor(STATE_GAME);
        assertEquals(0, tTower.getTowerHeight());
        // The sound switch, then exit, which asks.
        smEmulator.softKey(-7);
        smEmulator.waitFor(STATE_PAUSE_MENU);
        int tVolume = Toolkit.getMusicVolume();
        smEmulator.choose(MENUITEM_PAUSE_MENU_SOUNDS_SWITCH);
        assertEquals(tVolume == 0 ? 3 : 0, Toolkit.getMusicVolume());
        smEmulator.choose(MENUITEM_PAUSE_MENU_SOUNDS_SWITCH);
        assertEquals(tVolume, Toolkit.getMusicVolume());
        smEmulator.choose(9);
        smEmulator.waitFor(STATE_PAUSE_EXIT_CONFIRMATION);
        smEmulator.choose(1);
        smEmulator.waitFor(STATE_MAIN_MENU);
    }

    // Playing the tower game

    static GameEngine engine(Emulator aEmulator)
    {
        return (GameEngine) Emulator.field(aEmulator.game(), "mGameEngine");
    }

    static TowerLogic tower(Emulator aEmulator)
    {
        return (TowerLogic) Emulator.field(engine(aEmulator), "mTowerLogic");
    }

    private static TowerBlock block(TowerLogic aTower, String aTable, int aIndex)
    {
        return ((TowerBlock[]) Emulator.field(aTower, aTable))[aIndex];
    }

    /** From the main menu, item aItem of the play menu, then the game with its intro closed. */
    static void play(Emulator aEmulator, int aItem)
    {
        aEmulator.choose(2);
        aEmulator.waitFor(STATE_PLAY_MENU);
        aEmulator.choose(aItem);
        aEmulator.waitFor(STATE_GAME);
        while (engine(aEmulator).isPopUpActive())
            aEmulator.pressAction(Canvas.FIRE);
    }

    /** From the game, through the pause menu's exit, to the main menu. */
    static void leave(Emulator aEmulator)
    {
        aEmulator.softKey(-7);
        aEmulator.waitFor(STATE_PAUSE_MENU);
        aEmulator.choose(9);
        aEmulator.waitFor(STATE_PAUSE_EXIT_CONFIRMATION);
        aEmulator.choose(1);
        aEmulator.waitFor(STATE_MAIN_MENU);
    }

    static void stack(Emulator aEmulator)
    {
        drop(aEmulator, 0, PERFECT, false);
    }

    static void miss(Emulator aEmulator)
    {
        drop(aEmulator, OFF, Integer.MAX_VALUE, false);
    }

    /**
     * Waits until the hanging block would land between aFrom and aTo units to either side of the
     * top block (of the middle, on an empty tower), drops it with fire or a tap, and plays on
     * until the next block hangs or the game is over.
     */
    static void drop(Emulator aEmulator, int aFrom, int aTo, boolean aTap)
    {
        TowerLogic tTower = tower(aEmulator);
        TowerBlock tBlock = block(tTower, "mBlocks", 0);
        for (int i = 0; tBlock.getState() != TowerBlock.BLOCK_SWINGING || Math.abs(landing(tTower)) < aFrom || Math.abs(landing(tTower)) >= aTo; i++)
        {
            assertTrue("No drop to " + aFrom + ".." + aTo, i < 1000);
            aEmulator.frame(STEP);
        }
        DChocMIDlet.GameCanvas tCanvas = aEmulator.mMIDlet.mCanvas;
        if (aTap)
            tCanvas.pointerPressed(120, 160);
        else
            tCanvas.keyPressed(tCanvas.getKeyCode(Canvas.FIRE));
        aEmulator.frame(STEP);
        if (aTap)
            tCanvas.pointerReleased(120, 160);
        else
            tCanvas.keyReleased(tCanvas.getKeyCode(Canvas.FIRE));
        assertEquals(TowerBlock.BLOCK_FALLING, tBlock.getState());
        for (int i = 0; i < 1000 && tBlock.getState() != TowerBlock.BLOCK_SWINGING && !engine(aEmulator).isPopUpActive(); i++)
            aEmulator.frame(STEP);
    }

    /**
     * Where the hanging block would land if dropped now, in world units from the top block (from
     * the middle, on an empty tower): the fall as TowerLogic will make it, frame by frame, and the
     * sway of the top as updateTower will make it (perfect drops give the tower no other lean).
     */
    static int landing(TowerLogic aTower)
    {
        TowerCrane tCrane = aTower.mTowerCrane;
        TowerBlock tBlock = block(aTower, "mBlocks", 0);
        int tHeight = aTower.getTowerHeight();
        int tTimer = ((Integer) Emulator.field(aTower, "mTowerAngleTimer")).intValue();
        int tSway = tHeight > 4 ? ((Integer) Emulator.field(aTower, "mMaxTowerAngle")).intValue() : 0;
        int tTopX = 0;
        int tTopY = ((TowerBackground) Emulator.field(aTower, "mTowerBackground")).getGroundCollisionYFixed() + TowerLogic.BLOCK_HEIGHT_FIXED;
        if (tHeight > 0)
        {
            TowerBlock tTop = block(aTower, "mBlocksTower", Math.min(TowerLogic.MAX_BLOCKS_TOWER, tHeight) - 1);
            tTopX = tTop.getX() - sway(tTimer, tSway);
            tTopY = tTop.getY() + TowerLogic.BLOCK_WITH_COLLISION_HEIGHT_FIXED;
        }
        int tHook = -tCrane.mHookSprite.getCollisionBox(0).getY() * Utils.getCos(tCrane.getRopeAngle()) >> 10;
        int tY = tCrane.getRopeY() - (tHook << TowerLogic.UNIT_SHIFT) / TowerLogic.BLOCK_SIZE;
        int tX = tBlock.getX();
        for (int t = STEP; t < 10000; t += STEP)
        {
            tX += tBlock.getSpeedX() * STEP / TowerLogic.BLOCK_UNIT;
            if (tY + tBlock.getSpeedY() * t / TowerLogic.BLOCK_HEIGHT_FIXED - t * t / 100 < tTopY)
                return tX - tTopX - sway(tTimer + t - STEP, tSway);
        }
        return Integer.MAX_VALUE;
    }

    private static int sway(int aTimer, int aAmplitude)
    {
        return -Utils.getCos(aTimer % 2560 / 10) * aAmplitude / 100;
    }

    /** Plays on after the game is over, past the popups before the score card. */
    static void scoreCard(Emulator aEmulator)
    {
        for (int i = 0; !((Boolean) Emulator.field(engine(aEmulator), "mScoreCardOnScreen")).booleanValue(); i++)
        {
            assertTrue("No score card", i < 3000);
            if (engine(aEmulator).isPopUpActive())
                aEmulator.softKey(-6);
            else
                aEmulator.frame(STEP);
        }
        aEmulator.frames(10);
    }
}
