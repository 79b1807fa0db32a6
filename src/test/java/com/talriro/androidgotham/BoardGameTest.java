package com.talriro.androidgotham;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * The board game as a new user meets it, inside the demo's play time: the map and its intro, the
 * first area, its cards and their actions (a tower built in the tower game), the tutorials and
 * the gallery. Each test starts the MIDlet afresh and plays its own cards.
 */
public class BoardGameTest extends BoardDriver
{
    // Open land of area 0 on its 8 wide board: (1,1), then (2,1) below it and (2,2) right of that.
    private static final int FIRST_LAND = 9, LAND = 17, NEXT_LAND = 18;

    @Test
    public void theMapOpensWithTheIntroAndOnlyTheFirstAreaCanBeEntered()
    {
        toMap();
        CutScene tIntro = (CutScene) Emulator.field(map(), "mCutScene");
        assertNotNull(tIntro);
        // Soft key 14 ends the whole intro, and says so.
        assertEquals("Skip", Toolkit.getSoftKeyLabel(Toolkit.getSoftKey(3)));
        // Two texts, then the agent's line, then the map's tutorial.
        assertEquals(Toolkit.getText(Tuner.BOARD_GAME_INTRO[1]), Emulator.itemText(Emulator.field(tIntro, "mCutSceneTextObject"), 0));
        mEmulator.pressAction(Canvas.FIRE);
        mEmulator.pressAction(Canvas.FIRE);
        mEmulator.frames(5);
        assertTrue(talk().isCharacterInfoScreenActivated());
        assertTrue(listen() >= 2);
        assertNull(Emulator.field(map(), "mCutScene"));
        assertTrue(Game.smBoardGameTutorials[Tuner.BOARD_GAME_TUTORIAL_MAP_START]);

        assertEquals(0, Map.smSelectedArea);
        assertEquals(0, Toolkit.getSoftKey(1));
        mEmulator.pressAction(Canvas.DOWN);
        assertEquals(1, Map.smSelectedArea);
        // Locked: no key to enter it, and fire does nothing.
        assertEquals(-1, Game.smAreaHappinessScore[1]);
        assertEquals(-1, Toolkit.getSoftKey(1));
        mEmulator.pressAction(Canvas.FIRE);
        mEmulator.frames(10);
        assertEquals(STATE_MAP, mEmulator.state());
        mEmulator.pressAction(Canvas.UP);
        mEmulator.softKey(-6);
        mEmulator.waitFor(STATE_AREA);
        mEmulator.frames(5);
        assertEquals(Area.AREA_BOARD_MODE_MAIN_MENU, mode());
    }

    @Test
    public void theAreaShowsItsHudAndTutorialsAndACardOffersItsActions()
    {
        toArea();
        // The area's tutorial ends with a ticker hint.
        Ticker tTicker = (Ticker) area("mTicker");
        assertTrue(tTicker.getState() >= Ticker.TICKER_OPENING);
        assertEquals(Toolkit.getText(Tuner.BOARD_GAME_TUTORIAL_TIDS[1][5]), Emulator.field(tTicker, "mText"));
        assertEquals("0 / 2000", area("mScoreString"));
        assertEquals("1/15", area("mCardIndexString"));
        assertEquals(Tuner.AREA_1_UPPER_SIDE[0], Game.smAreaCards[0][0]);

        drawCard();
        assertTrue(Game.smBoardGameTutorials[Tuner.BOARD_GAME_TUTORIAL_TYPE_TICKER]);
        byte[] tActions = Tuner.CARDS[Game.smAreaCards[0][0]];
        for (int i = 0; i < tActions.length; i++)
            assertEquals(Card.getActionName(tActions[i]), Emulator.itemText(card(), i));
        assertEquals(Card.getActionDescription(tActions[0]), area("mCardActionDescriptionString"));
        assertEquals(0, Toolkit.getSoftKey(1));
        // Back to the board, and back to the map.
        mEmulator.softKey(-7);
        waitMode(Area.AREA_BOARD_MODE_MAIN_MENU);
        mEmulator.softKey(-7);
        mEmulator.waitFor(STATE_MAP);
    }

    @Test
    public void buildingATowerPlaysTheTowerGameAndPlacesItOnAChosenSlotScoredWithItsNeighbours()
    {
        // The deck's first card builds; a commercial tower stands on the land next to the one
        // the new tower will go on.
        toArea();
        Game.smAreaSlotTowers[0][NEXT_LAND] = 1;
        Game.smAreaSlotPopulations[0][NEXT_LAND] = 40;
        drawCard();
        play(0, Area.AREA_BOARD_MODE_SELECT_TOWER);
        listen();
        mEmulator.frames(30);
        assertEquals(0, Area.smSelectedTowerType);
        mEmulator.pressAction(Canvas.FIRE);
        towerGameStarts();
        assertEquals(TowerLogic.GAME_MODE_CITY, GameEngine.getGameType());
        assertEquals(0, GameEngine.getTowerType());
        TowerGameTest.stack(mEmulator);
        TowerGameTest.stack(mEmulator);
        for (int i = 0; i < 3; i++)
            TowerGameTest.miss(mEmulator);
        int tPopulation = TowerGameTest.tower(mEmulator).getPopulation();
        assertTrue(tPopulation > 0);
        backToTheArea();

        // The tower waits over the first open land; one row down it stands by the commercial one.
        waitMode(Area.AREA_BOARD_MODE_INSERT_TOWER);
        assertEquals(FIRST_LAND, selectedSlot());
        mEmulator.pressAction(Canvas.DOWN);
        mEmulator.frames(10);
        assertEquals(LAND, selectedSlot());
        assertEquals(2 * tPopulation, ((Integer) area("mScoreFeedbackAmount")).intValue());
        assertEquals(1, area().mTowerRelationArray[NEXT_LAND]);
        assertEquals(39, Toolkit.getSoftKey(1));
        mEmulator.softKey(-6);
        assertEquals(0, Game.smAreaSlotTowers[0][LAND]);
        assertEquals(tPopulation, Game.smAreaSlotPopulations[0][LAND]);
        assertEquals(2 * tPopulation, Game.smAreaHappinessScore[0]);
        listen();
        turnEnds(1);
    }

    @Test
    public void anInspectionAfterLeavingTheTowerMenuFinesATowerWithoutAFoyer()
    {
        toArea(CARD_BUILD_OR_HAPPINESS, CARD_INSPECTION);
        Game.smAreaSlotTowers[0][FIRST_LAND] = 0;
        drawCard();
        play(0, Area.AREA_BOARD_MODE_SELECT_TOWER);
        listen();
        mEmulator.softKey(-7);
        waitMode(Area.AREA_BOARD_MODE_CARD);
        play(1, Area.AREA_BOARD_MODE_MAIN_MENU);
        turnEnds(1);

        drawCard();
        int tScore = Game.smAreaHappinessScore[0];
        play(1, Area.AREA_BOARD_MODE_INSPECTION);
        assertEquals(3, area().mTowerRelationArray[FIRST_LAND]);
        assertEquals(tScore - 20, Game.smAreaHappinessScore[0]);
        mEmulator.frames(10);
    }

    @Test
    public void landCanBeUnlockedAndUpgraded()
    {
        toArea(CARD_UNLOCK_LAND, CARD_UPGRADE_LAND);
        drawCard();
        play(0, Area.AREA_BOARD_MODE_UNLOCK_LAND);
        // The selector goes to the first closed land; the land below it is closed too.
        int tSlot = selectedSlot();
        assertEquals(Tile.SLOT_TYPE_CLOSED, Game.smAreaSlotUpgrades[0][tSlot]);
        mEmulator.pressAction(Canvas.DOWN);
        mEmulator.frames(10);
        assertEquals(tSlot + 8, selectedSlot());
        mEmulator.softKey(-6);
        assertEquals(Tile.SLOT_TYPE_OPEN, Game.smAreaSlotUpgrades[0][tSlot + 8]);
        turnEnds(1);

        drawCard();
        play(0, Area.AREA_BOARD_MODE_UPGRADE_LAND);
        mEmulator.pressAction(Canvas.FIRE);
        waitMode(Area.AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER);
        mEmulator.frames(30);
        // The commercial tower is still locked: the choice stays on the residential one.
        mEmulator.pressAction(Canvas.RIGHT);
        assertEquals(0, Area.smSelectedTowerType);
        mEmulator.pressAction(Canvas.FIRE);
        assertEquals(Tile.SLOT_TYPE_RESIDENTIAL, Game.smAreaSlotUpgrades[0][tSlot + 8]);
        turnEnds(2);
        // Each turn asks for the progress to be saved, but the demo saves nothing.
        assertNull(Toolkit.readRecord("gamedata"));
    }

    @Test
    public void towersCanBeUnlockedAndUpgradedAndTheGalleryShowsThem()
    {
        toArea(CARD_UNLOCK_TOWER, CARD_UPGRADE_TOWER);
        drawCard();
        play(0, Area.AREA_BOARD_MODE_UNLOCK_TOWER);
        listen();
        // The first locked tower is offered: the commercial one.
        assertFalse(GameProgression.getInstance().isTowerUnlocked(0, 1));
        assertEquals(40, Toolkit.getSoftKey(1));
        mEmulator.softKey(-6);
        assertTrue(GameProgression.getInstance().isTowerUsable(0, 1));
        mEmulator.frames(20);
        mEmulator.softKey(-6);
        listen();
        turnEnds(1);

        drawCard();
        play(0, Area.AREA_BOARD_MODE_UPGRADE_TOWER);
        listen();
        mEmulator.pressAction(Canvas.FIRE);
        mEmulator.frames(20);
        listen();
        assertEquals(AreaTowerControl.CONTROL_MODE_TOWER_UPGRADE, ((AreaTowerControl) area("mAreaTowerControl")).getControlMode());
        mEmulator.pressAction(Canvas.DOWN);
        mEmulator.pressAction(Canvas.FIRE);
        assertEquals(1 | 4, Game.smTowerUpgrades[0][0]);
        turnEnds(2);

        // The gallery, on the board menu since a tower was unlocked, shows the commercial tower's demo.
        mEmulator.pressAction(Canvas.RIGHT);
        mEmulator.pressAction(Canvas.FIRE);
        waitMode(Area.AREA_BOARD_MODE_GALLERY);
        mEmulator.pressAction(Canvas.RIGHT);
        assertEquals(27, Toolkit.getSoftKey(1));
        mEmulator.softKey(-6);
        mEmulator.frames(30);
        assertEquals(AreaTowerControl.CONTROL_MODE_DEMO, ((AreaTowerControl) area("mAreaTowerControl")).getControlMode());
        mEmulator.softKey(-6);
        mEmulator.frames(30);
        assertEquals(AreaTowerControl.CONTROL_MODE_TOWER_LIST, ((AreaTowerControl) area("mAreaTowerControl")).getControlMode());
        mEmulator.softKey(-7);
        waitMode(Area.AREA_BOARD_MODE_MAIN_MENU);
    }

    @Test
    public void aCardWithNothingToDoIsDiscardedAndTheDeckGoesOn()
    {
        toArea(CARD_UNLOCK_TOWER, CARD_POWER_UP);
        GameProgression.getInstance().unlockTower(0, 1);
        drawCard();
        assertEquals(Card.getDisableActionDescription(1), area("mCardActionDescriptionString"));
        assertEquals(-1, Toolkit.getSoftKey(1));
        assertEquals(25, Toolkit.getSoftKey(3));
        mEmulator.softKey(-7);
        turnEnds(1);
        assertEquals("2/15", area("mCardIndexString"));

        // The next card gives the tower games of this area three power-ups.
        drawCard();
        play(0, Area.AREA_BOARD_MODE_POWER_UP);
        listen();
        turnEnds(2);
        assertEquals(3, GameProgression.getInstance().getValue(GameProgression.CITY_POWER_UP_NUMBER_AREA1));
    }
}
