/*
 * Checks the board's rules and data against one running game: a single BoardDriver starts the
 * MIDlet and walks into area 0 once for the class, and each test then writes Game's static board
 * arrays directly and calls Area's private methods by reflection. Because the game and those
 * arrays are shared, a test sets every value it relies on, and some put back what they change,
 * such as the ground types and the board mode. The save test writes the progression, statistics
 * and area arrays into the "gamedata" record, rebuilds the arrays and loads them back through the
 * game's own loader.
 */
package com.talriro.androidgotham;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules and data the board's jobs rest on, checked on area 0 of a running game: every area's
 * level and every board animation loads, towers score with their neighbours, medals follow the
 * happiness milestones, a save reads back as it was written.
 */
public class BoardRulesTest
{
    /**
     * An anonymous subclass, because BoardDriver is abstract; static so that the static helpers
     * and every test use the one emulator it starts.
     */
    private static final BoardDriver smBoard = new BoardDriver() {};

    // Open land of area 0: (1,1), (1,2) and below them (2,1), (2,2), on an 8 wide board.
    private static final int SLOT = 9, RIGHT = 10, BELOW = 17;

    /**
     * Runs once for the class, so all tests share one start and its part of the trial's play time.
     */
    @BeforeClass
    public static void start()
    {
        smBoard.toArea();
    }

    /**
     * ANIMATIONS is a private static table in ResourceManager, so it is read by reflection with a
     * null instance; its rows are indexed by the loading constants.
     */
    private static int[][] rows() throws Exception
    {
        Field tField = ResourceManager.class.getDeclaredField("ANIMATIONS");
        tField.setAccessible(true);
        return (int[][]) tField.get(null);
    }

    @Test
    public void everyAreaAndEveryBoardAnimationLoadsAndEachAreaHasLandToOpenAndToBuildOn() throws Exception
    {
        int[] tDistrict = rows()[ResourceManager.DISTRICT_LOADING];
        // Every row from the map's to the district's is checked; -1 marks an empty entry and is
        // skipped.
        for (int tRow = ResourceManager.MAP_LOADING; tRow <= ResourceManager.DISTRICT_LOADING; tRow++)
            for (int i = 0; i < rows()[tRow].length; i++)
                assertTrue("" + rows()[tRow][i], rows()[tRow][i] == -1 || DavinciUtilities.loadAnimation(rows()[tRow][i]) != null);

        ToolkitDataProvider tData = new ToolkitDataProvider();
        TileManager tTiles = new TileManager(ResourceIDs.TILES, tData);
        for (int tArea = 0; tArea < Tuner.AREAS.length; tArea++)
        {
            // Layer 0 is the ground, layer 1 the slots, layer 2 the decorations.
            LayerLink[] tLayers = new LevelArea(Tuner.AREAS[tArea], tData, tTiles).getLayers();
            LayerBackground tGround = tLayers[0].getLayerBackground();
            // The bound below is a worked limit: 10 bits hold 0 to 1023, so a board 20 rows by 12
            // columns gives 43*19 + 12*11 = 949 and passes.
            int tWidth = tGround.getWidth(), tHeight = tGround.getHeight();
            // Area packs a cell's screen y (43 a row, 12 a column) in 10 bits.
            assertTrue(43 * (tHeight - 1) + 12 * (tWidth - 1) < 1024);
            // One slot tile per cell lets a slot index be row * width + column, as SLOT = 1 * 8 +
            // 1 = 9 on area 0.
            LayerSlots tSlots = tLayers[1].getLayerSlots();
            assertEquals(tWidth * tHeight, tSlots.getTiles().length);
            // Counted by slot type, so a type of 7 or more would throw
            // ArrayIndexOutOfBoundsException.
            int[] tCount = new int[7];
            for (int l = 0; l < tLayers.length; l++)
            {
                Tile[] tCells = l == 0 ? tGround.getTiles() : l == 1 ? tSlots.getTiles() : tLayers[2].getLayerDecorations().getTiles();
                for (int i = 0; i < tCells.length; i++)
                {
                    if (tCells[i] == null)
                        continue;
                    // A cell's animation must be one the district loading row brings in; the id's
                    // decimal text is looked for in the printed row.
                    assertTrue(Arrays.toString(tDistrict).indexOf("" + tCells[i].getAnimationResourceId()) >= 0);
                    if (l == 1)
                        tCount[tCells[i].getSlotType()]++;
                }
            }
            // Each area needs at least 3 closed slots for land to unlock and 5 open ones to build
            // on.
            assertTrue("area " + tArea, tCount[Tile.SLOT_TYPE_CLOSED] >= 3 && tCount[Tile.SLOT_TYPE_OPEN] >= 5);
        }
    }

    /** The score Area predicts for a tower of aType built on aSlot, with aPopulation from the tower game. */
    private static int build(int aSlot, int aType, int aPopulation)
    {
        // Stands in for the tower game's result: the population the new tower brings.
        GameProgression.getInstance().setValue(GameProgression.CITY_TOWER_HAPPYNESS, aPopulation);
        // Puts Area in the state it has after a tower game, waiting over aSlot, without playing
        // one.
        BoardDriver.set(smBoard.area(), "mAreaBoardMode", Integer.valueOf(Area.AREA_BOARD_MODE_INSERT_TOWER));
        BoardDriver.set(smBoard.area(), "mSelectedSlotIndex", Integer.valueOf(aSlot));
        Area.smSelectedTowerType = aType;
        // Recomputes the predicted score and fills mTowerRelationArray and
        // mTowerRelationWrongGroundArray, which the checks then read.
        BoardDriver.call(smBoard.area(), "updateTowerRelations");
        return ((Integer) smBoard.area("mScoreFeedbackAmount")).intValue();
    }

    /**
     * Places a tower straight into area 0's arrays; type -1 marks an empty slot.
     */
    private static void tower(int aSlot, int aType, int aPopulation)
    {
        Game.smAreaSlotTowers[0][aSlot] = (byte) aType;
        Game.smAreaSlotPopulations[0][aSlot] = (short) aPopulation;
    }

    @Test
    public void aTowerScoresWithItsNeighboursAndItsGround()
    {
        // Kept so the ground can be put back at the end, since later cases rewrite SLOT's land
        // type.
        byte[] tGround = Game.smAreaSlotUpgrades[0].clone();
        Arrays.fill(Game.smAreaSlotTowers[0], (byte) -1);
        // A lone tower on open land scores its own population.
        assertEquals(50, build(SLOT, 0, 50));
        // A commercial neighbour doubles a residential tower and is marked.
        tower(RIGHT, 1, 40);
        // 50 doubled by the commercial tower on the right gives 100.
        assertEquals(100, build(SLOT, 0, 50));
        assertEquals(1, smBoard.area().mTowerRelationArray[RIGHT]);
        // A skyscraper neighbour leaves it nothing.
        tower(BELOW, 3, 200);
        // Relation 2 marks the slot being built, not the neighbour.
        assertEquals(0, build(SLOT, 0, 50));
        assertEquals(2, smBoard.area().mTowerRelationArray[SLOT]);
        // A commercial tower takes in a lone residential neighbour's population.
        Arrays.fill(Game.smAreaSlotTowers[0], (byte) -1);
        tower(RIGHT, 0, 30);
        assertEquals(50 + 30, build(SLOT, 1, 50));
        // Land prepared for the tower type adds 100, land for another type takes 10.
        Arrays.fill(Game.smAreaSlotTowers[0], (byte) -1);
        Game.smAreaSlotUpgrades[0][SLOT] = Tile.SLOT_TYPE_RESIDENTIAL;
        // Matching land: 50 + 100 = 150; below, commercial land under a residential tower gives 50
        // - 10 = 40.
        assertEquals(150, build(SLOT, 0, 50));
        Game.smAreaSlotUpgrades[0][SLOT] = Tile.SLOT_TYPE_COMMERCIAL;
        assertEquals(40, build(SLOT, 0, 50));
        assertTrue(smBoard.area().mTowerRelationWrongGroundArray[SLOT]);
        // Replacing a commercial tower costs the residential neighbour its doubling; replacing a
        // skyscraper gives the one below it back its population and its land's 100.
        Arrays.fill(Game.smAreaSlotTowers[0], (byte) -1);
        Game.smAreaSlotUpgrades[0][SLOT] = Game.smAreaSlotUpgrades[0][RIGHT] = Tile.SLOT_TYPE_OPEN;
        tower(SLOT, 1, 40);
        tower(RIGHT, 0, 30);
        // Replacing the commercial tower by type 2 loses its own 40 and the 30 that doubled the
        // residential neighbour, 30 to 60: -70.
        assertEquals(-40 - 30, BoardDriver.call(smBoard.area(), "countScoreFromTowerReplace", SLOT, 2));
        Arrays.fill(Game.smAreaSlotTowers[0], (byte) -1);
        Game.smAreaSlotUpgrades[0][BELOW] = Tile.SLOT_TYPE_RESIDENTIAL;
        tower(SLOT, 3, 200);
        tower(BELOW, 0, 30);
        // The skyscraper's 200 goes, and the one below gets its 30 and its land's 100 back: -70 in
        // all.
        assertEquals(-200 + 30 + 100, BoardDriver.call(smBoard.area(), "countScoreFromTowerReplace", SLOT, 2));
        Game.smAreaSlotUpgrades[0] = tGround;
        // Leaves the board in the mode toArea left it in, for the tests that follow.
        BoardDriver.set(smBoard.area(), "mAreaBoardMode", Integer.valueOf(Area.AREA_BOARD_MODE_MAIN_MENU));
    }

    @Test
    public void theMedalFollowsTheHappinessMilestonesAndAMedalOpensTheNextArea()
    {
        int[] tMilestones = Tuner.HAPPINESS_MILESTONE[0];
        // Pairs of score and expected medal: one below a milestone keeps the lower medal, reaching
        // it exactly earns it.
        int[][] tCases = { { tMilestones[0] - 1, 0 }, { tMilestones[0], 1 }, { tMilestones[1] - 1, 1 }, { tMilestones[1], 2 }, { tMilestones[2], 3 } };
        for (int i = 0; i < tCases.length; i++)
        {
            Game.smAreaHappinessScore[0] = (short) tCases[i][0];
            Game.smAreaAwardMedals[0] = 0;
            // Area 1 is locked again before each case, so its opening is seen only where a medal
            // is earned.
            Game.smAreaHappinessScore[1] = -1;
            // Adds nothing; the check after it shows that the call stores the medal reached in
            // smAreaHappinessScore[5].
            smBoard.area().addRollingScore(0, 0, 0);
            assertEquals(tCases[i][1], Game.smAreaHappinessScore[5]);
            // Awards the medal and, with any medal above 0, opens area 1 with a score of 0.
            BoardDriver.call(smBoard.area(), "createAreaEndScreen");
            assertEquals(tCases[i][1], Game.smAreaAwardMedals[0]);
            assertEquals(tCases[i][1] > 0 ? 0 : -1, Game.smAreaHappinessScore[1]);
        }
        // A medal only rises.
        Game.smAreaHappinessScore[0] = (short) tMilestones[0];
        // The loop's last case left medal 3; a score back at the first milestone does not lower
        // it.
        BoardDriver.call(smBoard.area(), "createAreaEndScreen");
        assertEquals(3, Game.smAreaAwardMedals[0]);
    }

    @Test
    public void aSaveReadsBackAsItWasWritten() throws Exception
    {
        Game tGame = smBoard.mEmulator.game();
        Game.smAreaHappinessScore[0] = 1234;
        Game.smAreaHappinessScore[1] = 0;
        Game.smAreaAwardMedals[0] = 2;
        Game.smAreaCardIndex[0] = 7;
        Game.smTowerUpgrades[0][1] = 1 | 8;
        Game.smBoardGameTutorials[18] = true;
        Game.smAreaSuperActionArray[1] = 10;
        Game.smAreaBannedTowers[0][1] = 3;
        Game.smAreaBonusSeasonTowers[0][0] = 1;
        tower(SLOT, 2, 77);
        Game.smAreaSlotTowerUpgrades[0][SLOT] = 5;
        GameProgression.getInstance().setValue(GameProgression.CITY_POWER_UP_NUMBER_AREA1, 3);
        GameProgression.getInstance().unlockTower(0, 1);
        Statistics.getInstance().setMax(Tuner.STATISTICS_BEST_COMBO, 9);

        // The record's layout: one leading byte, written as 0, then progression, statistics and
        // area arrays.
        ByteArrayOutputStream tBytes = new ByteArrayOutputStream();
        DataOutputStream tOut = new DataOutputStream(tBytes);
        tOut.write(0);
        GameProgression.getInstance().save(tOut);
        Statistics.getInstance().save(tOut);
        BoardDriver.call(tGame, "saveAreaArrays", tOut);
        // Snapshot taken right after the write, to compare with what is read back.
        Object[] tWritten = areaArrays();
        // As the loader reads them: land that is not open as 0 (the area marks its non-slot
        // cells again), every tower upgrade with bit 0.
        for (int i = 0; i < Game.smAreaSlotUpgrades[0].length; i++)
            ((byte[][]) tWritten[5])[0][i] = (byte) Math.max(0, Game.smAreaSlotUpgrades[0][i]);
        for (int i = 0; i < Game.smTowerUpgrades.length; i++)
            for (int j = 0; j < Game.smTowerUpgrades[i].length; j++)
                ((byte[][]) tWritten[4])[i][j] |= 1;
        // Cloned so the expected values survive the reset below.
        int[] tProgression = ((int[]) Emulator.field(GameProgression.getInstance(), "mProgression")).clone();
        int[] tBlocks = ((int[]) Emulator.field(GameProgression.getInstance(), "mBlocksUnlocked")).clone();

        // Rebuilds the area arrays and clears progression and statistics, so the comparison rests
        // on what loadGame reads from the record.
        BoardDriver.call(tGame, "createAreaArrays");
        GameProgression.getInstance().reset();
        Statistics.getInstance().reset();
        Toolkit.writeRecord("gamedata", tBytes.toByteArray(), 1);
        BoardDriver.call(tGame, "loadGame");
        Toolkit.writeRecord("gamedata", null, 1);

        Object[] tRead = areaArrays();
        // Each pair is wrapped in a one-element array so Arrays.deepEquals compares flat primitive
        // arrays and nested ones by content alike.
        for (int i = 0; i < tWritten.length; i++)
            assertTrue("array " + i, Arrays.deepEquals(new Object[] { tWritten[i] }, new Object[] { tRead[i] }));
        assertArrayEquals(tProgression, (int[]) Emulator.field(GameProgression.getInstance(), "mProgression"));
        assertArrayEquals(tBlocks, (int[]) Emulator.field(GameProgression.getInstance(), "mBlocksUnlocked"));
        assertEquals(9, Statistics.getInstance().getStatistic(Tuner.STATISTICS_BEST_COMBO));
    }

    /** Copies of everything Game keeps of the board, as the save holds it. */
    private static Object[] areaArrays()
    {
        // The order fixes the indices used above: 4 is smTowerUpgrades and 5 smAreaSlotUpgrades.
        Object[] tArrays = { Game.smAreaMeasures, Game.smAreaCards, Game.smAreaCardIndex, Game.smAreaHappinessScore,
                Game.smTowerUpgrades, Game.smAreaSlotUpgrades, Game.smAreaSlotPopulations, Game.smAreaSlotTowers,
                Game.smAreaSlotTowerUpgrades, Game.mAreaChallengeCounters, Game.smAreaBonusSeasonTowers,
                Game.smBoardGameTutorials, Game.smAreaSuperActionArray, Game.smAreaAwardMedals, Game.smAreaBannedTowers };
        Object[] tCopy = new Object[tArrays.length];
        for (int i = 0; i < tArrays.length; i++)
            tCopy[i] = deepCopy(tArrays[i]);
        return tCopy;
    }

    private static Object deepCopy(Object aArray)
    {
        // Nested arrays are copied level by level, so later writes to Game's arrays cannot change
        // a snapshot.
        if (aArray instanceof Object[])
        {
            Object[] tCopy = ((Object[]) aArray).clone();
            for (int i = 0; i < tCopy.length; i++)
                tCopy[i] = tCopy[i] == null ? null : deepCopy(tCopy[i]);
            return tCopy;
        }
        if (aArray instanceof byte[])
            return ((byte[]) aArray).clone();
        if (aArray instanceof short[])
            return ((short[]) aArray).clone();
        // Any array that is neither Object[], byte[] nor short[] is cast to boolean[]; another
        // type throws ClassCastException.
        return ((boolean[]) aArray).clone();
    }
}
