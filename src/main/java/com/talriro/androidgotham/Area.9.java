package com.talriro.androidgotham;

import com.sumea.levelfactory.plugin.LevelDataProvider;

public class Area {
    private static LevelArea smLevelArea;
    private int[] mLevelFactoryTilesBackgroundBig;
    private int[] mLevelFactoryTilesGround;
    private int[] mLevelFactoryTilesDecoration;
    private SpriteObject[] mIsometricTiles;
    private int[] mUsedIsometricTileIndexes;
    public SpriteObject[] mHudGraphics;
    public int mAreaWidth;
    public int mAreaHeight;
    public int mAreaBigTileLayerWidth;
    public int mAreaBigTileLayerHeight;
    private int[] mAreaBoardCoordinates;
    private int[] mAreaBoardBigTileCoordinates;
    private int mKeyPresses;
    private int mKeysReleased;
    private short[] mSlotEffectArray;
    private int mScoreFeedbackAmount;
    private CharacterInfo mCharacterInfo;
    private LevelDataProvider mDataProvider;
    private Ticker mTicker;
    private TileManager mTileManager;
    private int mKeys;
    private int mNumKeys;
    public int mTowerListCap;
    public static int smSelectedTowerType;
    private byte mSelectedTowerUpgradeValue;
    private int mHappinessBarWidth;
    private int mHappinessBarHeight;
    private int mHappinessBarX;
    private int[] mHudMilestoneTimers;
    private int mFilledBarPercentage;
    private MenuObject mCardMenu;
    private MenuObject mEndScreen;
    private int mTitleWidth;
    private int mTitleHeight;
    private int mTitleX;
    private int mTempCardIndex;
    private MyTextBox mTextBox;
    private int mFailureWarningTimer;
    private boolean mSkyscraperBanned;
    private int mCurrentMainMenuSelection;
    private boolean mCurrentMainMenuSelectionActivated;
    private int mAreaBoardMode;
    private int mPreviousAreaBoardMode;
    private int mStartMode;
    private int mNextAreaBoardMode;
    private int mMoveTowerArrayIndex;
    private int mTextboxFadeTimer;
    private int mMovementIntervalTimer;
    public static int smArrowTimerLeft;
    public byte mAreaTowerControlMode;
    public static int smArrowTimerRight;
    public boolean mAreaRetry;
    private int mSlotLeftIndex;
    private int mSlotRightIndex;
    public String[] mTowerNames;
    public byte[] mTowerRelationArray;
    public boolean[] mTowerRelationWrongGroundArray;
    private boolean mShowGoldMedalTextBox;
    private boolean mShowSilverMedalTextBox;
    private int mSelectedSlotIndex;
    private boolean mSelectedSlotSet;
    private boolean mUpdateSoftKeys;
    private int mPreviousSlotIndex;
    private boolean mLoaded;
    private AreaTowerControl mAreaTowerControl;
    private int mPressedSK = -1;

    public void keyEventOccurred(int code, int type) {
        // Nothing is handled until loading has finished, or while a retry is pending.
        if (this.mLoaded && !this.mAreaRetry) {
            // Type 3 events only record the soft key code; the press and release handling below
            // covers types 0 and 1.
            if (type == 3) {
                this.mPressedSK = code;
            }

            if (this.mTicker.getState() >= 0) {
                if (this.mTicker.getType() == 1) {
                    if (Toolkit.getToolkitGameAction(code) == 12) {
                        this.mTicker.close();
                    }
                }
            }

            // While the character info screen is open, it consumes every event. Only game action
            // 12 pressed sets bit 16 and a soft key. Every other event clears bit 16 and marks it
            // released.
            if (this.mCharacterInfo.isCharacterInfoScreenActivated()) {
                this.mCharacterInfo.keyEventOccurred(code, type);

                if (Toolkit.getToolkitGameAction(code) == 12 && type == 0) {
                    this.mKeys |= 16;
                    this.mKeyPresses |= 16;
                    if (Toolkit.getSoftKey(1) != -1) {
                        this.mPressedSK = Toolkit.getSoftKey(1);
                    } else {
                        this.mPressedSK = Toolkit.getSoftKey(3);
                    }
                } else {
                    // -17 is ~16, so only bit 16 is cleared.
                    this.mKeys &= -17;
                    this.mKeysReleased |= 16;
                }
                return;
            }

            if (this.mTextBox != null) {
                this.mTextBox.keyEventOccurred(code, type);
            } else {
                if (this.mAreaBoardMode == 1) {
                    this.mCardMenu.keyEventOccurred(code, type);
                    updateCardSelectionInfo();
                } else if ((this.mAreaBoardMode != 8 && this.mAreaBoardMode != 9 && this.mAreaBoardMode != 15 && this.mAreaBoardMode != 22) ||
                        isCharacterTalking()) {

                    if (this.mAreaBoardMode == 20) {
                        if (this.mEndScreen != null) {
                            this.mEndScreen.keyEventOccurred(code, type);
                        }
                    }

                } else {
                    this.mAreaTowerControl.keyEventOccurred(code, type);
                    return;
                }

                if (type == 0 || type == 1) {
                    int keyAction = Toolkit.getToolkitGameAction(code);

                    int key;
                    // Game actions map to one bit each: 11 to 1, 13 to 2, 9 to 4, 15 to 8 and 12
                    // to 16. Other actions map to 0, which leaves mKeys unchanged.
                    switch (keyAction) {
                        case 11:
                            key = 1;
                            break;
                        case 13:
                            key = 2;
                            break;
                        case 9:
                            key = 4;
                            break;
                        case 15:
                            key = 8;
                            break;
                        case 12:

                            // In the end screen, confirming reports soft key 23 below the first
                            // happiness milestone and 15 otherwise.
                            if (this.mAreaBoardMode == 20) {
                                if (Game.smAreaHappinessScore[Map.smSelectedArea] < this.get1stHappinessMilestone()) {
                                    this.mPressedSK = 23;
                                } else {
                                    this.mPressedSK = 15;
                                }
                            }

                            if (this.mAreaBoardMode == 2) {
                            }

                            key = 16;
                            break;
                        default:
                            key = 0;
                            break;
                    }

                    if (type == 0) {
                        this.mKeys |= key;
                        this.mKeyPresses |= key;
                        if (code >= 7 && code <= 16) {
                            // Codes 7 to 16 map to bits 0 to 9. Code 10, for example, sets bit 3
                            // (value 8).
                            this.mNumKeys |= 1 << code - 7;
                        }
                        // cheat keys
                        switch (code) {
                            case 7:
                                if (Game.smCheatsEnabled)
                                    discardCard();
                                break;
                            case 14:
                                if (Game.smCheatsEnabled) {
                                    doCardAction(1);
                                }
                                break;
                            case 8:
                                if (Game.smCheatsEnabled) {
                                    this.addRollingScore(100, 1500, 0);
                                }
                                break;
                            case 16:
                                if (Game.smCheatsEnabled) {
                                    this.addRollingScore(-200, 1500, 0);
                                }
                        }
                    } else {
                        this.mKeys &= ~key;
                        this.mKeysReleased |= key;
                        if (code >= 7 && code <= 16) {
                            this.mNumKeys &= ~(1 << code - 7);
                        }
                        // Any release restarts the movement repeat interval.
                        this.mMovementIntervalTimer = 0;
                    }

                }

            }

        }
    }

    /**
     * Loading runs in stages 0 to 7, and each stage depends on earlier ones. Stage 0 creates the
     * data provider used in stages 1 and 3. Stage 3 creates smLevelArea, which stages 4 and 5
     * read. Stage 4 sizes the arrays that stage 5 fills. Stage 5 collects the tile indexes that
     * stage 6 loads. Stage 7 sets mLoaded, which key handling waits for.
     */
    public void load(int loadItem) {
        if (loadItem == 0) {
            this.mAreaTowerControlMode = -1;
            smArrowTimerRight = 0;
            smArrowTimerLeft = 0;
            this.mUpdateSoftKeys = true;
            this.mPreviousSlotIndex = 0;
            this.mTextboxFadeTimer = 0;
            this.mSelectedTowerUpgradeValue = 0;
            this.mDataProvider = new ToolkitDataProvider();
            this.mAreaBoardMode = 0;
            // -1 means no start mode was requested. Start mode 3 preselects the first slot with an
            // upgrade above 0. mStartMode is cleared below so it applies to one load only.
            if (this.mStartMode != -1) {
                this.mNextAreaBoardMode = this.mStartMode;
                if (this.mStartMode == 3 && Game.smAreaSlotUpgrades[Map.smSelectedArea] != null) {
                    int slot = 0;

                    while (true) {
                        if (slot >= Game.smAreaSlotUpgrades[Map.smSelectedArea].length) {
                            break;
                        }

                        if (Game.smAreaSlotUpgrades[Map.smSelectedArea][slot] > 0) {
                            this.mSelectedSlotIndex = slot;
                            this.mSelectedSlotSet = true;
                            break;
                        }

                        ++slot;
                    }
                }
            } else {
                this.mNextAreaBoardMode = this.mAreaBoardMode;
            }

            this.mPreviousAreaBoardMode = -1;
            this.mStartMode = -1;
            this.mMoveTowerArrayIndex = -1;
            this.mCurrentMainMenuSelection = 1;
            this.mCurrentMainMenuSelectionActivated = false;
            this.mSkyscraperBanned = false;
            this.mTempCardIndex = -1;
            // Slots 0 to 3 hold text ids 195 to 198 in order.
            this.mTowerNames = new String[4];
            this.mTowerNames[0] = Toolkit.getText(195);
            this.mTowerNames[1] = Toolkit.getText(196);
            this.mTowerNames[3] = Toolkit.getText(198);
            this.mTowerNames[2] = Toolkit.getText(197);
            // Falls back to tower type 0 when the remembered type cannot be used in this area.
            if (GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, smSelectedTowerType) == false) {
                smSelectedTowerType = 0;
            }

            this.mHudMilestoneTimers = new int[3];
            this.mCharacterInfo = new CharacterInfo();
            this.mCharacterInfo.loadResources();
            this.mCharacterInfo.uninstallCharacterInfoScreen();
            // The ticker gets 80% of the screen height, for example 256 on a 320 pixel screen.
            this.mTicker = new Ticker(Toolkit.getScreenHeight() * 80 / 100);
            this.mFailureWarningTimer = 0;
            if (this.mTextBox != null) {
                this.mTextBox.resetTimer();
            }

            this.mShowGoldMedalTextBox = false;
            this.mShowSilverMedalTextBox = false;
        } else if (loadItem == 1) {
            try {
                this.mTileManager = new TileManager(6684697, this.mDataProvider);
            } catch (Exception e) {
            }

            this.initGraphics();
            this.mTowerListCap = this.mHudGraphics[5].getWidth();
            this.mHappinessBarWidth = Toolkit.getScreenWidth() * 8 / 10;
            // Shift binds looser than minus, so this is (screen - bar) / 2, which centers the bar.
            // Example: screen 240 gives width 192 and x 24. A HUD graphic 13 that is 20 wide then
            // gives width 182 and x 34.
            this.mHappinessBarX = Toolkit.getScreenWidth() - this.mHappinessBarWidth >> 1;
            this.mHappinessBarWidth -= this.mHudGraphics[13].getWidth() >> 1;
            this.mHappinessBarX += this.mHudGraphics[13].getWidth() >> 1;
            // The bar height is 70% of the height of HUD graphic 18.
            this.mHappinessBarHeight = this.mHudGraphics[18].getHeight() * 7 / 10;
        } else if (loadItem == 2) {
            this.mAreaTowerControl = new AreaTowerControl(this);
            this.mEndScreen = null;
        } else {
            if (loadItem == 3) {
                try {
                    smLevelArea = new LevelArea(Tuner.AREAS[Map.smSelectedArea], this.mDataProvider, this.mTileManager);
                } catch (Exception e) {
                }
                this.mTitleWidth = GameEngine.smTitlesImageFont.stringWidth(Map.smAreaName);
                this.mTitleHeight = GameEngine.smTitlesImageFont.getHeight();
                this.mTitleX = Toolkit.getScreenWidth() >> 1;
                this.mTitleX -= this.mTitleWidth >> 1;
                this.addRollingScore(0, 0, 0);
                // Integer percentage against the third milestone. A score of 150 against 400 gives
                // 37. It exceeds 100 once the score passes that milestone.
                this.mFilledBarPercentage = Game.smAreaHappinessScore[Map.smSelectedArea] * 100 / this.get3rdHappinessMilestone();
                if (Game.smAreaHappinessScore[Map.smSelectedArea] >= this.get1stHappinessMilestone()) {
                    // A milestone already reached on entry starts its timer at the full animation
                    // length of the matching slab graphic.
                    this.mHudMilestoneTimers[0] = Map.smSlabGraphics[10].getAnimationLength();
                }

                if (Game.smAreaHappinessScore[Map.smSelectedArea] >= this.get2ndHappinessMilestone()) {
                    this.mHudMilestoneTimers[1] = Map.smSlabGraphics[11].getAnimationLength();
                }

                if (Game.smAreaHappinessScore[Map.smSelectedArea] >= this.get3rdHappinessMilestone()) {
                    this.mHudMilestoneTimers[2] = Map.smSlabGraphics[12].getAnimationLength();
                }
            } else if (loadItem == 4) {
                LayerLink[] layers = smLevelArea.getLayers();
                this.mAreaWidth = 0;
                this.mAreaHeight = 0;
                this.mAreaBigTileLayerWidth = 0;
                this.mAreaBigTileLayerHeight = 0;

                for (int layerIndex = 0; layerIndex < layers.length; ++layerIndex) {
                    LayerLink link = layers[layerIndex];

                    //background
                    if (link.getType() == 0) {
                        this.mAreaWidth = link.getLayerBackground().getWidth();
                        this.mAreaHeight = link.getLayerBackground().getHeight();
                    } else if (link.getType() == 1) {
                        this.mAreaBigTileLayerWidth = link.getLayerBackground_big().getWidth();
                        this.mAreaBigTileLayerHeight = link.getLayerBackground_big().getHeight();
                    }
                }

                // Two shorts per area: width at 2 * area and height at 2 * area + 1.
                Game.smAreaMeasures[Map.smSelectedArea * 2] = (short) this.mAreaWidth;
                Game.smAreaMeasures[Map.smSelectedArea * 2 + 1] = (short) this.mAreaHeight;

                if (Game.smAreaCards[Map.smSelectedArea] == null) {
                    Game.smAreaCards[Map.smSelectedArea] = Card.createAreaCardArray(Map.smSelectedArea);
                }

                this.mLevelFactoryTilesBackgroundBig = new int[this.mAreaBigTileLayerWidth * this.mAreaBigTileLayerHeight];
                this.mAreaBoardBigTileCoordinates = new int[this.mAreaBigTileLayerWidth * this.mAreaBigTileLayerHeight];
                this.mLevelFactoryTilesGround = new int[this.mAreaWidth * this.mAreaHeight];
                this.mLevelFactoryTilesDecoration = new int[this.mAreaWidth * this.mAreaHeight];
                this.mAreaBoardCoordinates = new int[this.mAreaWidth * this.mAreaHeight];

                // Holds two shorts per board tile.
                this.mSlotEffectArray = new short[this.mAreaWidth * this.mAreaHeight * 2];
                // The per-area tables are created only when missing, so progress stored in Game
                // survives a reload. Tower upgrades are reset to 1 only together with a fresh slot
                // upgrade table.
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea] == null) {
                    Game.smAreaSlotUpgrades[Map.smSelectedArea] = new byte[this.mAreaWidth * this.mAreaHeight];

                    for (int slot = 0; slot < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; ++slot) {
                        Game.smAreaSlotUpgrades[Map.smSelectedArea][slot] = -1;
                    }

                    for (int tower = 0; tower < Game.smTowerUpgrades[Map.smSelectedArea].length; ++tower) {
                        Game.smTowerUpgrades[Map.smSelectedArea][tower] = 0;
                        Game.smTowerUpgrades[Map.smSelectedArea][tower] |= 1;
                    }
                }

                if (Game.smAreaSlotTowers[Map.smSelectedArea] == null) {
                    Game.smAreaSlotTowers[Map.smSelectedArea] = new byte[this.mAreaWidth * this.mAreaHeight];

                    for (int slot = 0; slot < Game.smAreaSlotTowers[Map.smSelectedArea].length; ++slot) {
                        Game.smAreaSlotTowers[Map.smSelectedArea][slot] = -1;
                    }
                }

                if (Game.smAreaSlotPopulations[Map.smSelectedArea] == null) {
                    Game.smAreaSlotPopulations[Map.smSelectedArea] = new short[this.mAreaWidth * this.mAreaHeight];
                }

                if (Game.smAreaSlotTowerUpgrades[Map.smSelectedArea] == null) {
                    Game.smAreaSlotTowerUpgrades[Map.smSelectedArea] = new byte[this.mAreaWidth * this.mAreaHeight];
                }

                // isometric screen position of each tile: x packed above bit 10, y in the low bits
                int index = 0;

                for (int row = 0; row < this.mAreaHeight; ++row) {
                    for (int column = 0; column < this.mAreaWidth; ++index) {
                        // Worked example: row 1, column 2 gives x = 96 - 22 = 74 and y = 43 + 24 =
                        // 67, so the value is (74 << 10) + 67 = 75843. y must stay below 1024 to
                        // fit the low 10 bits. x turns negative when row * 22 exceeds column * 48.
                        this.mAreaBoardCoordinates[index] = (-(row * 22) + column * 48 << 10) + (row * 43 + column * 12);
                        ++column;
                    }
                }

                index = 0;

                for (int row = 0; row < this.mAreaBigTileLayerHeight; ++row) {
                    for (int column = 0; column < this.mAreaBigTileLayerWidth; ++index) {
                        // Big tiles use exactly twice the small-tile factors, with the same
                        // packing: x above bit 10, y in the low 10 bits.
                        this.mAreaBoardBigTileCoordinates[index] = (-(row * 44) + column * 96 << 10) + (row * 86 + column * 24);
                        ++column;
                    }
                }
            } else {
                if (loadItem == 5) {
                    this.mUsedIsometricTileIndexes = new int[76];
                    // The first six entries are fixed so that the slot ground graphics used in the
                    // slot pass below always have sprites. Every remaining entry is -1, which
                    // marks it free.
                    this.mUsedIsometricTileIndexes[0] = 655417;
                    this.mUsedIsometricTileIndexes[1] = 655423;
                    this.mUsedIsometricTileIndexes[2] = 655416;
                    this.mUsedIsometricTileIndexes[3] = 655415;
                    this.mUsedIsometricTileIndexes[4] = 655422;
                    this.mUsedIsometricTileIndexes[5] = 655418;

                    for (int i = 6; i < this.mUsedIsometricTileIndexes.length; ++i) {
                        this.mUsedIsometricTileIndexes[i] = -1;
                    }

                    LayerLink[] layers = smLevelArea.getLayers();

                    int layerIndex;
                    LayerLink link;
                    Tile[] tiles;
                    int isometricIndex;
                    for (layerIndex = 0; layerIndex < layers.length; ++layerIndex) {
                        link = layers[layerIndex];
                        if (link.getType() == 0) {
                            tiles = link.getLayerBackground().getTiles();

                            for (int i = 0; i < tiles.length; ++i) {
                                isometricIndex = this.findIsometricIndex(tiles[i]);
                                this.mLevelFactoryTilesGround[i] = isometricIndex;
                            }
                            break;
                        }
                    }

                    // This second pass must run after the ground pass above, because the slot
                    // layer (type 2) overwrites mLevelFactoryTilesGround entries for slot tiles.
                    // Reversing the passes would lose slot graphics.
                    for (layerIndex = 0; layerIndex < layers.length; ++layerIndex) {
                        link = layers[layerIndex];
                        switch (link.getType()) {
                            case 1:
                                tiles = link.getLayerBackground_big().getTiles();

                                for (int i = 0; i < tiles.length; ++i) {
                                    isometricIndex = this.findIsometricIndex(tiles[i]);
                                    this.mLevelFactoryTilesBackgroundBig[i] = isometricIndex;
                                }
                                break;
                            case 2:
                                tiles = link.getLayerSlots().getTiles();
                                this.mSlotLeftIndex = this.mAreaWidth * this.mAreaHeight - 1;
                                this.mSlotRightIndex = 0;

                                for (int i = 0; i < tiles.length; ++i) {
                                    isometricIndex = this.findIsometricIndex(tiles[i]);
                                    if (isometricIndex != -1) {
                                        // Uses >= so that among slots in the same column, the last
                                        // index scanned becomes the left edge. The start value is
                                        // the last tile index, so any real slot can replace it.
                                        if (this.mSlotLeftIndex % this.mAreaWidth >= i % this.mAreaWidth) {
                                            this.mSlotLeftIndex = i;
                                        }

                                        // Uses strict < so that only a slot in a column further
                                        // right replaces the edge. The first slot found in that
                                        // column is kept.
                                        if (this.mSlotRightIndex % this.mAreaWidth < i % this.mAreaWidth) {
                                            this.mSlotRightIndex = i;
                                        }

                                        // -1 means the slot has never been assigned. It takes the
                                        // slot type from the tile data, and later loads reuse the
                                        // stored value. Stored values 0 to 5 pick one of the
                                        // pre-seeded ground graphics. Any other value keeps the
                                        // ground tile from the type 0 layer.
                                        if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == -1) {
                                            this.mLevelFactoryTilesGround[i] = isometricIndex;
                                            Game.smAreaSlotUpgrades[Map.smSelectedArea][i] = (byte) tiles[i].getSlotType();
                                        } else if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 0) {
                                            this.mLevelFactoryTilesGround[i] = this.findIsometricIndex(655423);
                                        } else if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 1) {
                                            this.mLevelFactoryTilesGround[i] = this.findIsometricIndex(655417);
                                        } else if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 2) {
                                            this.mLevelFactoryTilesGround[i] = this.findIsometricIndex(655416);
                                        } else if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 3) {
                                            this.mLevelFactoryTilesGround[i] = this.findIsometricIndex(655415);
                                        } else if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 4) {
                                            this.mLevelFactoryTilesGround[i] = this.findIsometricIndex(655422);
                                        } else if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 5) {
                                            this.mLevelFactoryTilesGround[i] = this.findIsometricIndex(655418);
                                        }

                                        // Only the first valid slot is selected, unless the start
                                        // mode 3 search in stage 0 already chose one.
                                        if (!this.mSelectedSlotSet) {
                                            this.mSelectedSlotIndex = i;
                                            this.mSelectedSlotSet = true;
                                        }
                                    } else {
                                        // Tiles with no isometric graphic are never slots, even if
                                        // a stale value was stored for them.
                                        Game.smAreaSlotUpgrades[Map.smSelectedArea][i] = -1;
                                    }
                                }
                                break;
                            case 3:
                                tiles = link.getLayerDecorations().getTiles();

                                for (int i = 0; i < tiles.length; ++i) {
                                    isometricIndex = this.findIsometricIndex(tiles[i]);
                                    this.mLevelFactoryTilesDecoration[i] = isometricIndex;
                                }
                        }
                    }
                } else if (loadItem == 6) {
                    int usedCount = 0;

                    // Counts only up to the first -1, so used indexes must fill the array
                    // contiguously from index 0. The six pre-seeded entries always count.
                    for (int i = 0; i < this.mUsedIsometricTileIndexes.length && this.mUsedIsometricTileIndexes[i] != -1; ++i) {
                        ++usedCount;
                    }

                    this.mIsometricTiles = new SpriteObject[usedCount];

                    for (int i = 0; i < this.mIsometricTiles.length; ++i) {
                        this.mIsometricTiles[i] = ResourceManager.getAnimation(this.mUsedIsometricTileIndexes[i]);
                    }

                    int cardIndex = Game.smAreaCardIndex[Map.smSelectedArea];
                    int cardCount = Game.smAreaCards[Map.smSelectedArea].length;
                    // Once every card of the area has been used, the board opens in mode 20, the
                    // mode the key handler treats as the end screen.
                    if (cardIndex >= cardCount) {
                        this.mNextAreaBoardMode = 20;
                    }
                } else if (loadItem == 7) {
                    this.mHudGraphics[13].setAnimationFrame(0);
                    this.mScoreFeedbackAmount = 0;
                    this.mTowerRelationArray = new byte[this.mAreaWidth * this.mAreaHeight];
                    this.mTowerRelationWrongGroundArray = new boolean[this.mAreaWidth * this.mAreaHeight];
                    this.setTutorial(1);
                    // Replays the stored super action only when no mode change is pending. Each
                    // area stores a pair: a count at 2 * area and an action id at 2 * area + 1.
                    if (this.mAreaBoardMode == this.mNextAreaBoardMode && Game.smAreaSuperActionArray[Map.smSelectedArea * 2] > 0) {
                        this.doCardAction(Game.smAreaSuperActionArray[Map.smSelectedArea * 2 + 1]);
                    }

                    // The flag only guards slot selection during loading. Clearing it lets the
                    // next load choose a slot again.
                    this.mSelectedSlotSet = false;
                    // Set last, so key events are ignored until every stage has run.
                    this.mLoaded = true;
                }
            }
        }

    }
}
