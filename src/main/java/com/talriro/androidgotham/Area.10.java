package com.talriro.androidgotham;

public class Area {

    /**
     * Number of frames a retry takes. Each frame resets one step, numbered 0 to this value minus
     * 1.
     */
    public static final int NULL_AREA_VALUE_COUNTER_AMOUNT = Area.getLoadingCount() + 6;
    public byte mNullAreaValuesCounter;
    public boolean mAreaRetry;

    /**
     * Twice the distance from the menu's Y to the bottom of the screen, fixed once when the class
     * is initialised. With a screen height of 320 and a Y of 240 it is 160.
     */
    private static final int TOWER_SELECT_MENU_MOVEMENT_H = 2 * (Toolkit.getScreenHeight() - TOWER_SELECT_MENU_Y);

    private int mAreaBoardMode;
    private boolean[] mAvailableActions;
    private int[] mLevelFactoryTilesGround;

    private SpriteObject[] mIsometricTiles;
    private int mKeys;
    private int mKeyPresses;

    public SpriteObject[] mHudGraphics;

    private byte mSelectedTowerUpgradeValue;
    //Arrow Indicator
    //to let the player know its able to scroll left or right
    //to select the tower
    public static int smArrowTimerLeft;
    public static int smArrowTimerRight;
    private SpriteObject[] mSelectorGraphics;
    public SpriteObject[] mRelationGraphics;
    private SpriteObject[] mEffectGraphics;

    private int mCurrentMainMenuSelection;
    private boolean mCurrentMainMenuSelectionActivated;
    private MenuObject mCardMenu;
    private MenuObject mEndScreen;

    public boolean[] mTowerRelationWrongGroundArray;
    public byte[] mTowerRelationArray;
    public static int smSelectedTowerType;

    private int mNextAreaBoardMode;
    private int mPreviousAreaBoardMode;

    private int mPreviousSlotIndex;
    public int mGoToThisModeAfterPauseBug;
    private int mPressedSK = -1;

    public int mAreaWidth;
    public int mAreaHeight;

    private MyTextBox mTextBox;
    private boolean mDiscardTower;
    private boolean mCreateGoldMedalTextBox;

    private String mCardIndexString;
    private int mTempCardIndex;

    private int mModeStartTimer;
    private int mModeEndTimer;

    /*Tower Control Logic*/
    public byte mAreaTowerControlMode;
    private AreaTowerControl mAreaTowerControl;

    private int mMovementTime;
    private int mMovementIntervalTimer;

    private boolean mLoaded;

    private int mRundownTimer;
    private int mRundownPauseTimer;

    private int mAreaStartTimer;

    //tutorials
    private int mTutorialID;
    private int mTextboxFadeTimer;

    //Score feedback
    private int mScoreFeedbackAmount;
    public boolean mChallengeCompleted;

    private int mDiscardAnimationCounter;

    private int mRollingScoreTimer;

    //timer for the scroll down on the tower select menu
    private int mSelectTowerMenuTimer;
    private int mSelectTowerMenuYAdd;

    private int mMoveTowerArrayIndex;

    private int mTowerSelectorTimer;
    private int mTowerSelectorValue;

    private boolean mDrawBackground;

    private boolean mUpdateSoftKeys;

    public String[] mTowerNames;

    private Ticker mTicker;

    private boolean mDiscardCard;
    private int mSelectedSlotIndex;


    private boolean mSkyscraperBanned;
    private int mDejaVuTurnCounter;

    private int mShopCardCounter;

    private CharacterInfo mCharacterInfo;

    /**
     * Runs one frame of board logic. It returns -1 when the caller has nothing to do; any other
     * value is a command for the caller: 2, 25, 0, or whatever a card action returns.
     */
    public int logicUpdate(int delta, IHighScore scoreHandler) {


        // A negative delta is clamped so that no timer runs backwards.
        if (delta < 0)
            delta = 0;

        if (!mLoaded)
            return -1;

        // A retry resets the area one step per frame and skips all other logic until every step
        // has run. It then asks for progress saving, new music and a soft key refresh.
        if (mAreaRetry) {
            nullAreaValues(mNullAreaValuesCounter);
            mNullAreaValuesCounter++;
            if (mNullAreaValuesCounter >= NULL_AREA_VALUE_COUNTER_AMOUNT) {
                mAreaRetry = false;
                mNullAreaValuesCounter = 0;
                Game.smSaveGameProgress = true;
                Game.smUpdateMusic = true;
                mUpdateSoftKeys = true;
            }
            return -1;
        }

        if (mUpdateSoftKeys) {
            setSoftkeys();
            mUpdateSoftKeys = false;
        }

        //General Area Timers

        //Update the image font timer
        ImageFont.updateTimer(delta);

        //Arrow Timers
        if (smArrowTimerLeft > 0) { //left
            smArrowTimerLeft = Math.max(smArrowTimerLeft - delta, 0);
        }
        if (smArrowTimerRight > 0) { //right
            smArrowTimerRight = Math.max(smArrowTimerRight - delta, 0);
        }

        //Discard Card after animation is finished
        if (mDiscardCard) {
            // One-shot flag: it is cleared and 2 is returned before any input is handled.
            mDiscardCard = false;
            return 2;
        }


        //character information screen activated
        if (mCharacterInfo.isCharacterInfoScreenActivated()) {
            mCharacterInfo.updateKeys(mPressedSK, mKeys);

            // The info screen has taken this frame's keys, so they are cleared before the board
            // reads them.
            resetKeys();

        }

        //A mode change waits for the closing animation of the tower menus before it is applied
        if (mNextAreaBoardMode != mAreaBoardMode) {
            Game.smUpdateMusic = true;

            // A value of 0 means no opening animation has run yet. A change into mode 2, 7, 14 or
            // 11 then starts a 1000 ms opening timer, and the mode switches in this same frame.
            // Once the start timer is non-zero, leaving mode 2, 7 or 14 first runs a 1000 ms
            // closing timer and slides the menu back. Mode 11 is not in the closing list, so
            // leaving it never waits.
            if (mModeStartTimer == 0) {
                mModeEndTimer = 0;
                if (mNextAreaBoardMode == 2 || mNextAreaBoardMode == 7
                        || mNextAreaBoardMode == 14 || mNextAreaBoardMode == 11) {
                    mModeStartTimer = 1000;
                }
            } else {
                if (mModeEndTimer == 0 && (mAreaBoardMode == 2 || mAreaBoardMode == 7
                        || mAreaBoardMode == 14)) {

                    mModeEndTimer = 1000;

                    //tower menu select move back to original position
                    mSelectTowerMenuTimer = 2000;
                    mSelectTowerMenuYAdd = TOWER_SELECT_MENU_MOVEMENT_H;

                }
            }
            boolean changeMode = true;

            if (mModeEndTimer > 0) {
                changeMode = false;
                mModeEndTimer -= delta;
                // When the closing timer expires, the start timer goes back to 0, so the mode
                // being entered can start its own opening animation.
                if (mModeEndTimer <= 0) {
                    mModeStartTimer = 0;
                    changeMode = true;
                }
            }

            if (changeMode) {
                // A new card is cast only on the exact change from mode 0 to mode 1.
                if (mAreaBoardMode == 0 && mNextAreaBoardMode == 1) {
                    castNewCard();
                }

                mPreviousAreaBoardMode = mAreaBoardMode;
                mAreaBoardMode = mNextAreaBoardMode;

                // Leaving mode 4 clears the score feedback and allocates fresh relation arrays
                // with one entry per slot; a 5x4 area gives 20 entries.
                switch (mPreviousAreaBoardMode) {
                    case 4:
                        mScoreFeedbackAmount = 0;

                        mTowerRelationArray = new byte[mAreaWidth * mAreaHeight];
                        mTowerRelationWrongGroundArray = new boolean[mAreaWidth * mAreaHeight];
                        break;
                    default:
                        break;
                }

                switch (mAreaBoardMode) {
                    case 2:
                    case 7:
                    case 11:
                    case 14:
                        mSelectTowerMenuTimer = 2000;
                        mSelectTowerMenuYAdd = TOWER_SELECT_MENU_MOVEMENT_H;
                        break;
                    case 3:
                        mDiscardTower = false;
                        // The upgrade value is a set of bit flags. A progression value 9 of 1 sets
                        // bit 1, and 2 sets bits 1 and 2. Bits 4 and 8 are copied from this area's
                        // upgrades for the tower type. Value 2 with both upgrades gives 15.
                        mSelectedTowerUpgradeValue = 0;
                        if (GameProgression.getInstance().getValue(9) == 1) {
                            mSelectedTowerUpgradeValue |= 1;
                        } else if (GameProgression.getInstance().getValue(9) == 2) {
                            mSelectedTowerUpgradeValue |= 1;
                            mSelectedTowerUpgradeValue |= 2;
                        }
                        if ((Game.smTowerUpgrades[Map.smSelectedArea][smSelectedTowerType] & 8) != 0) {
                            mSelectedTowerUpgradeValue |= 8;
                        }
                        if ((Game.smTowerUpgrades[Map.smSelectedArea][smSelectedTowerType] & 4) != 0) {
                            mSelectedTowerUpgradeValue |= 4;
                        }
                        setTutorial(4);
                        updateTowerRelations();
                        break;
                    case 4:
                        updateTowerRelations();
                        break;
                    case 5:
                        setTutorial(17);
                        break;
                    case 6:
                        setTutorial(7);
                        break;
                    case 8:
                    case 9:
                    case 15:
                    case 22:

                        // At this point the next mode already equals the current mode.
                        mAreaTowerControl.Initialize(mNextAreaBoardMode);

                        // A pending control mode, with -1 meaning none, is applied once and then
                        // cleared.
                        if (mAreaTowerControlMode != -1) {
                            mAreaTowerControl.setControlMode(mAreaTowerControlMode);
                            mAreaTowerControlMode = -1;
                        }

                        //only if a tutorial just showed up
                        if (isCharacterTalking()) {
                            mCharacterInfo.updateSoftKeys();
                            mAreaTowerControl.setControlMode((byte) 3);
                        }
                        break;
                    case 10:
                        updateTowerRelations();
                        break;
                    case 20:
                        createAreaEndScreen();

                        saveScore(scoreHandler);

                        // Every bonus season tower type, with -1 meaning an empty entry, that
                        // stands on a slot adds a rolling score of 10 and marks that slot with 14.
                        // A type found on two slots scores twice. The slot index j must stay below
                        // width*height.
                        mTowerRelationArray = new byte[mAreaWidth * mAreaHeight];
                        for (int i = 0; i < Game.smAreaBonusSeasonTowers[Map.smSelectedArea].length; i++) {
                            if (Game.smAreaBonusSeasonTowers[Map.smSelectedArea][i] != -1) {
                                for (int j = 0; j < Game.smAreaSlotTowers[Map.smSelectedArea].length; j++) {
                                    if (Game.smAreaSlotTowers[Map.smSelectedArea][j] == Game.smAreaBonusSeasonTowers[Map.smSelectedArea][i]) {
                                        addRollingScore(10, 375, 0);
                                        mTowerRelationArray[j] = 14;
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

                setSoftkeys();

                mDrawBackground = true;
            }
        }

        // The timer stops at -1 rather than 0, so a finished opening still counts as non-zero, and
        // the next change out of the menu takes the closing branch above.
        if (mModeStartTimer > 0) {
            mModeStartTimer -= delta;
            if (mModeStartTimer <= 0) {
                mModeStartTimer = -1;

            }
        }

        // The counter text is rebuilt only when the index changes, and it is shown 1-based: index
        // 2 of 10 cards gives "3/10".
        if (mTempCardIndex != Game.smAreaCardIndex[Map.smSelectedArea]) {
            mCardIndexString = (Game.smAreaCardIndex[Map.smSelectedArea] + 1) + "/" + Game.smAreaCards[Map.smSelectedArea].length;
            mTempCardIndex = Game.smAreaCardIndex[Map.smSelectedArea];
        }

        boolean executeSelectedOption = false;
        int selectorMovementX = 0;
        int selectorMovementY = 0;

        /* key handler */
        handlePointer();

        if (isPointerActionPressed())
            executeSelectedOption = true;

        // Pointer movement is taken first; a direction key handled below overwrites it.
        selectorMovementX = +getPointerXMovement();
        selectorMovementY = +getPointerYMovement();

        resetPointer();

        // Soft keys take priority over direction keys. At most one key is handled per frame, in
        // the order 0x10, 4, 8, 2, 1. A latched bit in mKeyPresses is cleared once handled, so it
        // counts once, while a held key in mKeys repeats every frame.
        if (mPressedSK != -1) {

            //Pressed Softkeys
            int pressedSoftKey = mPressedSK;
            resetKeys();

            // This key backs out. It also closes the ticker unless its state is -3 or -2, and
            // clears the flag of the current tutorial.
            if (pressedSoftKey == 5) {
                if (mTicker.getState() != -3 && mTicker.getState() != -2) {
                    Debugger.verbose("mTutorialID " + mTutorialID);
                    Game.smBoardGameTutorials[mTutorialID] = false;
                    mTicker.close();
                }

                if (mAreaBoardMode == 20) {
                    return 25;
                }

                if (mAreaBoardMode == 4) {
                    addRollingScore(0, 0, 0);
                    mNextAreaBoardMode = 0;
                    return -1;
                }

                if (mAreaBoardMode == 0) {
                    Toolkit.removeAllSoftKeys();
                    return 25;
                }
                if (mAreaBoardMode == 2 || mAreaBoardMode == 11) {
                    mTowerRelationArray = null;
                    if (mCardMenu != null) {
                        mNextAreaBoardMode = 1;
                    } else {
                        mNextAreaBoardMode = 0;
                    }
                } else if (mAreaBoardMode == 1) {
                    mNextAreaBoardMode = 0;
                } else if (mAreaBoardMode == 6 || mAreaBoardMode == 5) {
                    if (mCardMenu != null) {
                        mNextAreaBoardMode = 1;
                    } else {
                        mNextAreaBoardMode = 0;
                    }
                } else if (mAreaBoardMode == 10) {
                    addRollingScore(0, 0, 0);
                    mMoveTowerArrayIndex = -1;
                    if (mCardMenu != null) {
                        mNextAreaBoardMode = 1;
                    } else {
                        mNextAreaBoardMode = 0;
                    }
                } else if (mAreaBoardMode == 7) {
                    // In modes 7 and 14, back is ignored until the opening timer has finished.
                    if (mModeStartTimer <= 0) {
                        mNextAreaBoardMode = 5;
                    }
                } else if (mAreaBoardMode == 14) {
                    if (mModeStartTimer <= 0) {
                        mNextAreaBoardMode = 13;
                    }
                }
            } else if (pressedSoftKey == 11) {
                if (mAreaBoardMode == 10) {
                    mNextAreaBoardMode = 0;
                }
            } else if (pressedSoftKey == 0 || pressedSoftKey == 39 || pressedSoftKey == 40) {
                executeSelectedOption = true;
            } else if (pressedSoftKey == 15) {
                if (mAreaBoardMode == 20) {
                    return 25;
                }
            } else if (pressedSoftKey == 23) {
                //Restart this level
                if (mAreaBoardMode == 20) {
                    mAreaRetry = true;
                    Game.smUpdateMusic = true;
                    return -1;
                }
            } else if (pressedSoftKey == 25) {
                //Discard card
                if (mAreaBoardMode == 1) {
                    return 2;
                } else if (mAreaBoardMode == 3) {
                    mDiscardTower = true;

                    addRollingScore(0, 0, 0);
                    Game.smAreaSuperActionArray[Map.smSelectedArea * 2]--;
                    if (Game.smAreaSuperActionArray[Map.smSelectedArea * 2] <= 0) {
                        return 2;
                    }
                    mModeStartTimer = 0;
                    mModeEndTimer = 0;
                    mNextAreaBoardMode = 2;
                }


            } else if (pressedSoftKey == 10) {
                if (mAreaBoardMode == 12 || mAreaBoardMode == 13 || mAreaBoardMode == 14) {
                    return 2;
                }
            }
        } else if ((mKeys & 0x10) != 0 || (mKeyPresses & 0x10) != 0) {

            // Fire acts only when soft key 1 is assigned, with -1 meaning unassigned.
            if (Toolkit.getSoftKey(1) != -1) {
                executeSelectedOption = true;
            }
            mKeyPresses &= ~0x10;
        } else if ((mKeys & 4) != 0 || (mKeyPresses & 4) != 0) {
            selectorMovementY = -1;
            mKeyPresses &= ~4;
        } else if ((mKeys & 8) != 0 || (mKeyPresses & 8) != 0) {
            selectorMovementY = 1;
            mKeyPresses &= ~8;
        } else if ((mKeys & 2) != 0 || (mKeyPresses & 2) != 0) {
            selectorMovementX = 1;
            mKeyPresses &= ~2;
        } else if ((mKeys & 1) != 0 || (mKeyPresses & 1) != 0) {
            selectorMovementX = -1;
            mKeyPresses &= ~1;
        }


        if (executeSelectedOption) {
            resetKeys();

            // The ticker is closed only while its state is above -2.
            if (mTicker != null && mTicker.getState() > -2)
                mTicker.close();

            switch (mAreaBoardMode) {
                case 0:
                    mCurrentMainMenuSelectionActivated = true;
                    break;
                case 1:
                    // A card action runs only while cards remain and the highlighted action is
                    // available.
                    if (Game.smAreaCardIndex[Map.smSelectedArea] < Game.smAreaCards[Map.smSelectedArea].length) {
                        if (mAvailableActions[mCardMenu.getSelectedItem()]) {
                            byte card = Game.smAreaCards[Map.smSelectedArea][Game.smAreaCardIndex[Map.smSelectedArea]];

                            int command = doCardAction(Tuner.CARDS[card][mCardMenu.getSelectedItem()]);

                            mTextboxFadeTimer = 0;

                            if (command != -1) {
                                return command;
                            }
                        }
                    }
                    break;
                case 2:
                    if (mModeStartTimer <= 0 && mModeEndTimer <= 0) {
                        // A tower type is accepted only after both menu animations are over, when
                        // its ban value is at most 0, and when it is not type 3 while skyscrapers
                        // are banned. Mode 26 then returns 0 on its next frame.
                        if (Game.smAreaBannedTowers[Map.smSelectedArea][smSelectedTowerType] <= 0) {
                            if (!(mSkyscraperBanned && smSelectedTowerType == 3)) {
                                mNextAreaBoardMode = 26;
                            }
                        }
                    }
                    break;
                case 3:
                    if (Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0) {
                        // Tower type 3 can only go on a slot whose upgrade is 5, the ground that
                        // type 3 sets up below.
                        if (smSelectedTowerType == 3 && Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] != 5) {
                            createTextBox(Toolkit.getText(229));
                        } else {
                            //Build this tower
                            if (!mDiscardTower && mAreaBoardMode == mNextAreaBoardMode) {

                                if (mScoreFeedbackAmount > 0) {
                                    setSlotEffect(mSelectedSlotIndex, (byte) 1);
                                }

                                // The score rolls in over 10 ms per point, capped at 1500 ms: 80
                                // points take 800 ms, and -200 points take 1500 ms.
                                int timeToWait = Math.abs(mScoreFeedbackAmount * 10) < 1500 ? Math.abs(mScoreFeedbackAmount * 10) : 1500;
                                addRollingScore(mScoreFeedbackAmount, timeToWait, 0);

                                Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] = (byte) smSelectedTowerType;
                                Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = mSelectedTowerUpgradeValue;
                                Game.smAreaSlotPopulations[Map.smSelectedArea][mSelectedSlotIndex] = (short) GameProgression.getInstance().getValue(3);

                                GameProgression.getInstance().setValue(Map.smSelectedArea + 36, TowerLogic.smPowerUpCity);

                                mRelationGraphics[3].setAnimationFrame(0);
                                mRelationGraphics[4].setAnimationFrame(0);

                                int timeToWaitBuilding = mRelationGraphics[4].getAnimationLength();

                                mModeStartTimer = -1;
                                mModeEndTimer = timeToWaitBuilding;

                                // The action count is decremented only while positive. When it
                                // reaches 0, this returns 2 with the end timer still set to the
                                // building animation length.
                                if (Game.smAreaSuperActionArray[Map.smSelectedArea * 2] > 0) {
                                    Game.smAreaSuperActionArray[Map.smSelectedArea * 2]--;
                                }

                                if (Game.smAreaSuperActionArray[Map.smSelectedArea * 2] <= 0) {
                                    if (Map.smSelectedArea == 0) {
                                        setTutorial(5);
                                    } else {
                                        if (Map.smSelectedArea == 1) {
                                            setTutorial(18);
                                        }
                                    }
                                    return 2;
                                }
                                Game.smSaveGameProgress = true;

                                mModeStartTimer = 0;
                                mModeEndTimer = 0;
                                mNextAreaBoardMode = 2;
                            }
                        }
                    } else {
                        createTextBox(Toolkit.getText(226));
                    }
                    break;

                case 4:
                    mNextAreaBoardMode = 0;
                    return -1;

                case 5:
                case 13:
                    // A slot can be chosen only if it has ground (upgrade above 0) and no tower
                    // (-1).
                    if (Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0
                            && Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] == -1) {
                        if (mAreaBoardMode == 13) {
                            mNextAreaBoardMode = 14;
                        } else {
                            mNextAreaBoardMode = 7;
                        }
                    } else {
                        createTextBox(Toolkit.getText(228));
                    }
                    break;

                case 6:
                case 12:
                    // Only a slot with no ground yet can be cleared; it gets upgrade 1. In mode
                    // 12, while action 12 is available, this repeats until the area's action count
                    // runs out.
                    if (Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] <= 0) {
                        setSlotEffect(mSelectedSlotIndex, (byte) 0);
                        Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 1;
                        mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655417);

                        if (mAreaBoardMode == 12 && isActionAvailable((byte) 12)) {
                            Game.smAreaSuperActionArray[Map.smSelectedArea * 2]--;
                            if (Game.smAreaSuperActionArray[Map.smSelectedArea * 2] <= 0) {
                                return 2;
                            } else {
                                mNextAreaBoardMode = 12;
                            }
                        } else {
                            return 2;
                        }
                    } else {
                        createTextBox(Toolkit.getText(227));
                    }
                    break;

                case 7:
                case 14:
                    if (mModeStartTimer <= 0 && mModeEndTimer <= 0) {
                        setSlotEffect(mSelectedSlotIndex, (byte) 0);
                        // The ground upgrade set here follows the tower type: 0 gives 2, 1 gives
                        // 3, 2 gives 4 and 3 gives 5.
                        if (smSelectedTowerType == 0) {
                            Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 2;
                            mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655416);
                        } else if (smSelectedTowerType == 1) {
                            Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 3;
                            mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655415);
                        } else if (smSelectedTowerType == 3) {
                            Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 5;
                            mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655418);
                        } else if (smSelectedTowerType == 2) {
                            Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 4;
                            mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655422);
                        }

                        if (mAreaBoardMode == 14) {
                            Game.smAreaSuperActionArray[Map.smSelectedArea * 2]--;
                            if (Game.smAreaSuperActionArray[Map.smSelectedArea * 2] <= 0) {
                                return 2;
                            }
                            mNextAreaBoardMode = 13;
                        } else {
                            return 2;
                        }
                    }
                    break;

                case 10:
                    // Moving takes two selections. The first must be a slot with a tower. The
                    // second must have ground: an empty slot receives the tower, and an occupied
                    // one swaps with it.
                    if (mMoveTowerArrayIndex == -1) {
                        if (Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] != -1) {
                            mMoveTowerArrayIndex = mSelectedSlotIndex;
                            setSoftkeys();
                            updateTowerRelations();
                        }
                    } else {

                        if (Game.smAreaSlotTowers[Map.smSelectedArea][mMoveTowerArrayIndex] == 3 && Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] != 5) {
                            createTextBox(Toolkit.getText(229));

                        } else {
                            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0) {
                                if (Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] == -1) {
                                    Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] = Game.smAreaSlotTowers[Map.smSelectedArea][mMoveTowerArrayIndex];
                                    Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][mMoveTowerArrayIndex];
                                    Game.smAreaSlotPopulations[Map.smSelectedArea][mSelectedSlotIndex] = Game.smAreaSlotPopulations[Map.smSelectedArea][mMoveTowerArrayIndex];

                                    Game.smAreaSlotTowers[Map.smSelectedArea][mMoveTowerArrayIndex] = -1;
                                    Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][mMoveTowerArrayIndex] = 0;
                                    Game.smAreaSlotPopulations[Map.smSelectedArea][mMoveTowerArrayIndex] = 0;


                                } else {
                                    swapTowers(mSelectedSlotIndex, mMoveTowerArrayIndex);
                                }
                                int wait = Math.abs(mScoreFeedbackAmount * 10) < 1500 ? Math.abs(mScoreFeedbackAmount * 10) : 1500;
                                addRollingScore(mScoreFeedbackAmount, wait, 0);
                                mModeEndTimer = wait;
                                mMoveTowerArrayIndex = -1;
                                return 2;
                            }
                        }
                    }
                    break;

                case 11:
                    // The type goes into the first free (-1) bonus entry. If none is free nothing
                    // is stored, but the text box is still shown and 2 is returned.
                    for (int i = 0; i < Game.smAreaBonusSeasonTowers[Map.smSelectedArea].length; i++) {
                        if (Game.smAreaBonusSeasonTowers[Map.smSelectedArea][i] == -1) {
                            Game.smAreaBonusSeasonTowers[Map.smSelectedArea][i] = (byte) smSelectedTowerType;
                            break;
                        }
                    }
                    createTextBox(Toolkit.replaceParameters(Toolkit.getText(169), new String[]{mTowerNames[smSelectedTowerType]}));

                    return 2;

                default:
                    break;
            }

        } else if ((selectorMovementX != 0 || selectorMovementY != 0) && mModeEndTimer <= 0) {

            if (mAreaBoardMode == 0) {
                resetKeys();
                if (!mCurrentMainMenuSelectionActivated) {
                    // Selection stays within 0 to 2 without wrapping. Option 2 can be reached only
                    // while tutorial flag 10 is set, and option 0 only while flag 18 is set;
                    // otherwise the selection stays on 1.
                    if (selectorMovementX == 1) {
                        int tempIndex = mCurrentMainMenuSelection + 1;
                        if (tempIndex < 3) {
                            if (tempIndex == 2 && !Game.smBoardGameTutorials[10]) {
                                tempIndex = 1;
                            }
                            mCurrentMainMenuSelection = tempIndex;
                        }
                    } else if (selectorMovementX == -1) {
                        int tempIndex = mCurrentMainMenuSelection - 1;
                        if (tempIndex >= 0) {
                            if (tempIndex == 0 && !Game.smBoardGameTutorials[18]) {
                                tempIndex = 1;
                            }
                            mCurrentMainMenuSelection = tempIndex;
                        }
                    }
                }
            } else if (mAreaBoardMode == 2 || mAreaBoardMode == 7 || mAreaBoardMode == 14
                    || mAreaBoardMode == 11) {
                /* Select Tower Type */

                resetKeys();

                if (selectorMovementX == 1) {
                    // The type wraps within 0 to 3 and skips unusable types. At least one of the
                    // four types must be usable, or this loop does not end.
                    smSelectedTowerType = smSelectedTowerType + 1 < 4 ? smSelectedTowerType + 1 : 0;

                    while (!GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, smSelectedTowerType)) {
                        smSelectedTowerType = smSelectedTowerType + 1 < 4 ? smSelectedTowerType + 1 : 0;
                    }
                    // The arrow stays highlighted for 100 ms.
                    smArrowTimerRight = 100;
                } else if (selectorMovementX == -1) {
                    smSelectedTowerType = smSelectedTowerType - 1 >= 0 ? smSelectedTowerType - 1 : 3;

                    while (!GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, smSelectedTowerType)) {
                        smSelectedTowerType = smSelectedTowerType - 1 >= 0 ? smSelectedTowerType - 1 : 3;
                    }
                    smArrowTimerLeft = 100;
                }

                setSoftkeys();

            } else if (mAreaBoardMode == 6 || mAreaBoardMode == 5 || mAreaBoardMode == 13
                    || mAreaBoardMode == 12) {

                //Slot Selection

                moveSelectedSlotWithDistance(selectorMovementX, selectorMovementY);

            } else if (mAreaBoardMode == 3 || mAreaBoardMode == 4) {

                moveSelectedSlotWithDistance(selectorMovementX, selectorMovementY);
                updateTowerRelations();
                setSoftkeys();

            } else if (mAreaBoardMode == 10) {

                moveSelectedSlotWithDistance(selectorMovementX, selectorMovementY);
                updateTowerRelations();
                setSoftkeys();
            }

            // Arrow sprites: 4 is left, 5 right, 6 up and 3 down. Frame 1 shows while moving, and
            // all go back to 0 when there is no movement.
            if (selectorMovementX < 0) {
                mSelectorGraphics[4].setAnimationFrame(1);
            }
            if (selectorMovementX > 0) {
                mSelectorGraphics[5].setAnimationFrame(1);
            }
            if (selectorMovementY < 0) {
                mSelectorGraphics[6].setAnimationFrame(1);
            }
            if (selectorMovementY > 0) {
                mSelectorGraphics[3].setAnimationFrame(1);
            }
        } else {
            mSelectorGraphics[3].setAnimationFrame(0);
            mSelectorGraphics[4].setAnimationFrame(0);
            mSelectorGraphics[5].setAnimationFrame(0);
            mSelectorGraphics[6].setAnimationFrame(0);
        }

        if (mCharacterInfo != null) {

            // While the info screen is still running, an active ticker (state 0 or above) is
            // closed.
            if (!mCharacterInfo.isCharacterInfoScreenEnded() && mTicker != null && mTicker.getState() >= 0)
                mTicker.close();

            int command = mCharacterInfo.logicUpdate(delta);

            if (command == 2) {
                setSoftkeys();
            }
        }

        // The ticker runs fully only after the info screen has ended; before that it advances only
        // in states -2 and below.
        if (mTicker != null) {
            if (mCharacterInfo != null && mCharacterInfo.isCharacterInfoScreenEnded()) {
                mTicker.logicUpdate(delta);
            } else {
                if (mTicker.getState() <= -2) {
                    mTicker.logicUpdate(delta);
                }
            }
        }


        // An open text box holds back the rest of the frame, including view movement, HUD and mode
        // logic. When it finishes, a pending gold medal text box follows.
        if (mTextBox != null) {
            if (mTextBox.logicUpdate(delta)) {
                mTextBox = null;
                setSoftkeys();

                if (mCreateGoldMedalTextBox) {
                    createPremiumCardTextBox();
                }
            }

            return -1;
        }

        /* Here we update the view
         * to move it towards the selected slot
         */

        if (mPreviousSlotIndex != mSelectedSlotIndex) {
            // The first frame only sets the duration, 60 ms per cell along the longer axis;
            // movement starts on the next frame. With a width of 5, going from slot 2 to slot 13
            // is 1 column and 2 rows, so 120 ms.
            if (mMovementTime == 0) {

                int columnDiff = Math.abs((mPreviousSlotIndex % mAreaWidth) - (mSelectedSlotIndex % mAreaWidth));
                int rowDiff = Math.abs((mPreviousSlotIndex / mAreaWidth) - (mSelectedSlotIndex / mAreaWidth));

                if (columnDiff > rowDiff) {
                    mMovementTime = columnDiff * 60;
                } else {
                    mMovementTime = rowDiff * 60;
                }

                mMovementIntervalTimer = 200;
            } else {

                moveView(delta, mPreviousSlotIndex, mSelectedSlotIndex);

            }
        }

        if (mMovementIntervalTimer > 0) {
            mMovementIntervalTimer -= delta;
        }


        updateEffectTimers(delta);

        updateHUD(delta);

        // The bonus added is progression value 3.
        if (mChallengeCompleted) {
            addRollingScore(GameProgression.getInstance().getValue(3), 1500, 750);

            mChallengeCompleted = false;

            return 2;
        }

        //Only when there is no text box
        if (mSelectTowerMenuTimer > 0) {
            // The slide speeds up while much time is left. The extra time is
            // ((timer*10/2000)>>1)*delta. At 2000 ms left it is 5*delta, so the timer drops by
            // 6*delta a frame. Below 400 ms left the extra is 0 and the timer runs in real time.
            int aDelay = (mSelectTowerMenuTimer * 10 / 2000) >> 1;
            aDelay *= delta;

            int offsetTimer = delta + aDelay;

            //adjusting timer
            mSelectTowerMenuTimer -= offsetTimer;
            if (mSelectTowerMenuTimer < 0)
                mSelectTowerMenuTimer = 0;

            // While the opening timer runs, the offset shrinks from the full height to 0;
            // otherwise it grows from 0 to the full height. With a height of 160 and 500 ms left,
            // the offset is 40 when opening and 120 when closing.
            if (mModeStartTimer > 0) {
                mSelectTowerMenuYAdd = TOWER_SELECT_MENU_MOVEMENT_H * mSelectTowerMenuTimer / 2000;
            } else {
                mSelectTowerMenuYAdd = TOWER_SELECT_MENU_MOVEMENT_H * (2000 - mSelectTowerMenuTimer) / 2000;
            }
        }

        switch (mAreaBoardMode) {
            case 0:
                if (mAreaStartTimer > 0) {

                    mAreaStartTimer -= delta;

                    if (mAreaStartTimer == 0) {
                        mAreaStartTimer = -1;
                    }

                    mHudGraphics[3].logicUpdate(delta);
                } else {

                    // Maps the remaining cards to frames 0 to 8. With 10 cards, index 0 gives
                    // (9*9)/10 = 8 and index 9 gives 0. Frame 0 is raised to 1 while any card
                    // remains, unless option 1 is selected with one card left.
                    int currentFrame = (((Game.smAreaCards[Map.smSelectedArea].length - 1) - Game.smAreaCardIndex[Map.smSelectedArea]) * 9) / Game.smAreaCards[Map.smSelectedArea].length;

                    if (currentFrame == 0) {
                        if (Game.smAreaCards[Map.smSelectedArea].length - Game.smAreaCardIndex[Map.smSelectedArea] >= 1) {
                            currentFrame = 1;
                        }
                        if (mCurrentMainMenuSelection == 1 && Game.smAreaCards[Map.smSelectedArea].length - Game.smAreaCardIndex[Map.smSelectedArea] == 1) {
                            currentFrame = 0;
                        }
                    }

                    if (currentFrame < 0 || currentFrame >= 9)
                        currentFrame = 0;

                    mHudGraphics[3].setAnimationFrame(currentFrame);
                }

                updateFailureWarning(delta);
                break;
            case 1:
                mTextboxFadeTimer += delta;
                if (mTextboxFadeTimer > 300) {
                    mTextboxFadeTimer = 300;
                }
                mCardMenu.logicUpdate(delta);

                // The action sprite shows frame 0 when the highlighted action is available and
                // frame 1 when it is not.
                if (mAvailableActions[mCardMenu.getSelectedItem()]) {
                    mHudGraphics[39].logicUpdate(delta);

                    if (mHudGraphics[39].getCurrentFrameIndex() != 0) {
                        mHudGraphics[39].setAnimationFrame(0);
                    }
                } else {
                    if (mHudGraphics[39].getCurrentFrameIndex() != 1) {
                        mHudGraphics[39].setAnimationFrame(1);
                    }
                }

                break;
            case 3:
            case 10:
                mSelectorGraphics[1].logicUpdate(delta);
                mSelectorGraphics[2].logicUpdate(delta);
                mSelectorGraphics[0].logicUpdate(delta);

                if (mModeEndTimer > 0) {
                    mRelationGraphics[3].logicUpdate(delta);
                    mTowerSelectorValue = 0;
                } else {
                    // The timer wraps after 1000 ms, so the selector bob repeats every second.
                    // While the end timer runs, the offset stays at 0.
                    mTowerSelectorTimer += delta;
                    if (mTowerSelectorTimer > 1000)
                        mTowerSelectorTimer = 0;

                    mTowerSelectorValue = (Utils.getCos(mTowerSelectorTimer * 256 / 1000) * Toolkit.getScreenHeight() >> 16) - 12;
                }
                break;
            case 4:
            case 5:
            case 6:
            case 12:
            case 13:
                mSelectorGraphics[2].logicUpdate(delta);
                mSelectorGraphics[0].logicUpdate(delta);
                break;
            case 7:
            case 14:
                // Only the selected tower icon (sprites 9 to 12) is on frame 1. This is done only
                // when it is not already so.
                if (mHudGraphics[smSelectedTowerType + 9].getCurrentFrameIndex() != 1) {
                    for (byte i = 0; i < 4; i++) {
                        if (GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, i)) {
                            if (i == smSelectedTowerType) {
                                mHudGraphics[smSelectedTowerType + 9].setAnimationFrame(1);
                            } else {
                                mHudGraphics[i + 9].setAnimationFrame(0);
                            }
                        }
                    }
                }
                break;
            case 8:
            case 9:
            case 15:
            case 22:
                // A result of 2 is passed up. A result of 3 ends tower control: if option 2 was
                // chosen it goes to the main menu, otherwise to the card menu with the HUD showing
                // the card type.
                int result = mAreaTowerControl.logicUpdate(delta);

                if (result == 2) {
                    return 2;
                } else if (result == 3) {

                    if (mCurrentMainMenuSelection == 2) {
                        mNextAreaBoardMode = 0;
                    } else if (mCardMenu != null) {
                        byte card = Game.smAreaCards[Map.smSelectedArea][Game.smAreaCardIndex[Map.smSelectedArea]];

                        byte type = Card.getCardType(card);

                        mHudGraphics[29].setAnimationFrame(type);
                        mNextAreaBoardMode = 1;
                    } else {
                        mNextAreaBoardMode = 0;
                    }
                }
                break;
            case 16:

                // After 2200 ms, and once the view has stopped, a further 1100 ms pass. Then the
                // selected slot loses ground: 1 goes to 0 and higher values go to 1. Before that,
                // a new random slot is picked every 300 ms.
                mRundownTimer += delta;
                if (mMovementTime == 0) {
                    if (mRundownTimer >= 2200) {
                        mRundownPauseTimer += delta;
                        mSelectorGraphics[2].logicUpdate(delta);
                        mRelationGraphics[3].logicUpdate(delta);
                        if (mRundownPauseTimer > 1100) {
                            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0) {
                                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] == 1) {
                                    Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 0;

                                    mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655423);

                                } else {
                                    Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 1;

                                    mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655417);

                                }
                            }

                            mRundownTimer = 0;
                            mRundownPauseTimer = 0;
                            return 2;
                        }
                    } else {
                        mRundownPauseTimer += delta;
                        if (mRundownPauseTimer > 300) {
                            //pick a random empty slot, giving up after as many tries as there are slots
                            int index = Utils.getRandom() % (mAreaWidth * mAreaHeight);
                            int tries = 0;
                            // A slot qualifies only if it has no tower and its upgrade is not -1.
                            // The search is random, so it can give up while a qualifying slot
                            // still exists.
                            while (Game.smAreaSlotTowers[Map.smSelectedArea][index] != -1 || Game.smAreaSlotUpgrades[Map.smSelectedArea][index] == -1) {
                                index = Utils.getRandom() % (mAreaWidth * mAreaHeight);

                                tries++;
                                if (tries >= mAreaWidth * mAreaHeight) {
                                    mRundownTimer = 0;
                                    mRundownPauseTimer = 0;
                                    return 2;
                                }
                            }

                            mSelectedSlotIndex = index;
                            mRundownPauseTimer = 0;
                        }
                    }
                }
                break;
            case 17:
                mRundownTimer += delta;
                // This mode only waits 2200 ms before returning 2.
                if (mRundownTimer >= 2200) {
                    mRundownTimer = 0;
                    return 2;
                }
                break;
            case 18:
            {
                mEffectGraphics[0].logicUpdate(delta);
                // The effect is rewound before the tutorial and the progression bonus of 3, so it
                // plays from the start the next time.
                if (mEffectGraphics[0].isFinishedAnimation()) {
                    mEffectGraphics[0].setElapsedTime(0);
                    setTutorial(15);
                    GameProgression.getInstance().addValue(Map.smSelectedArea + 36, 3);
                    return 2;
                }
            }
            break;
            case 20:
                // The end screen waits for the rolling score and for the info screen to end. The
                // rundown timer then delays the premium card text box; reaching either milestone
                // creates it.
                if (mRollingScoreTimer <= 0 && (mEndScreen == null || mCharacterInfo.isCharacterInfoScreenEnded())) {
                    if (mRundownTimer > 0) {
                        mRundownTimer -= delta;

                        if (mRundownTimer <= 0) {
                            mRundownTimer = 0;
                            if (Game.smAreaHappinessScore[Map.smSelectedArea] >= get3rdHappinessMilestone()) {
                                createPremiumCardTextBox();
                            } else if (Game.smAreaHappinessScore[Map.smSelectedArea] >= get2ndHappinessMilestone()) {
                                createPremiumCardTextBox();
                            }
                            setSoftkeys();
                        }
                    } else {
                        mEndScreen.logicUpdate(delta);
                    }
                }
                break;
            case 23:
                // One card is advanced per frame. When the deck is used up, the end screen waits
                // until the rolling score timer is below 0; otherwise, once the counter reaches 0,
                // the main menu follows and the counter is reset to 1.
                if (Game.smAreaCardIndex[Map.smSelectedArea] < Game.smAreaCards[Map.smSelectedArea].length) {
                    Game.smSaveGameProgress = true;
                    mDiscardAnimationCounter--;
                    Game.smAreaCardIndex[Map.smSelectedArea]++;
                    Map.setScore(Game.smAreaHappinessScore[Map.smSelectedArea]);
                }
                if (Game.smAreaCardIndex[Map.smSelectedArea] >= Game.smAreaCards[Map.smSelectedArea].length) {
                    if (mRollingScoreTimer < 0) {
                        mNextAreaBoardMode = 20;
                    }
                } else if (mDiscardAnimationCounter <= 0) {
                    mNextAreaBoardMode = 0;
                    mDiscardAnimationCounter = 1;
                }
                break;
            case 24:

                // Each step copies a random earlier card (0 to index-1) into the current slot and
                // moves the index back one. From index 5 it copies from 0 to 4, and the counter
                // then reads "5/10" for a deck of 10. The timer is not re-armed after a step, so
                // after the first step the rest follow on consecutive frames. At index 0 the mode
                // ends early.
                if (mDejaVuTurnCounter > 0) {
                    mRundownTimer -= delta;
                    if (mRundownTimer < 0) {
                        byte index = Game.smAreaCardIndex[Map.smSelectedArea];
                        if (index > 0) {
                            Game.smAreaCards[Map.smSelectedArea][index] = Game.smAreaCards[Map.smSelectedArea][Utils.getRandom() % index];
                            Game.smAreaCardIndex[Map.smSelectedArea]--;
                            mCardIndexString = (Game.smAreaCardIndex[Map.smSelectedArea] + 1) + "/" + Game.smAreaCards[Map.smSelectedArea].length;
                            mDejaVuTurnCounter--;
                        } else {
                            mRundownTimer = 0;
                            mDejaVuTurnCounter = 0;
                            return 2;
                        }
                    }
                } else {
                    mRundownTimer = 0;
                    mDejaVuTurnCounter = 0;
                    return 2;
                }

                break;
            case 25:

                // Same steps as mode 24, counted by the shop counter.
                if (mShopCardCounter > 0) {
                    mRundownTimer -= delta;
                    if (mRundownTimer < 0) {
                        byte index = Game.smAreaCardIndex[Map.smSelectedArea];
                        if (index > 0) {
                            Game.smAreaCards[Map.smSelectedArea][index] = Game.smAreaCards[Map.smSelectedArea][Utils.getRandom() % index];
                            Game.smAreaCardIndex[Map.smSelectedArea]--;
                            mCardIndexString = (Game.smAreaCardIndex[Map.smSelectedArea] + 1) + "/" + Game.smAreaCards[Map.smSelectedArea].length;
                            mShopCardCounter--;
                        } else {
                            mRundownTimer = 0;
                            mShopCardCounter = 0;
                            return 2;
                        }
                    }
                } else {
                    mRundownTimer = 0;
                    mShopCardCounter = 0;
                    return 2;
                }

                break;

            case 26:
                // Mode 26 returns 0 every frame and skips everything below.
                return 0;

            default:
                break;
        }

        if (!mCurrentMainMenuSelectionActivated) {
            mHudGraphics[mCurrentMainMenuSelection].logicUpdate(delta);

            for (byte i = 0; i < 3; i++) {
                if (i == mCurrentMainMenuSelection) {
                    if (mHudGraphics[i].getCurrentFrameIndex() != 1) {
                        mHudGraphics[i].setAnimationFrame(1);
                    }
                } else {
                    if (mHudGraphics[i].getCurrentFrameIndex() != 0) {
                        mHudGraphics[i].setAnimationFrame(0);
                    }
                }
            }
        } else {
            //The next state is chosen once the selected option's animation has finished
            if (mCurrentMainMenuSelection == 1) {
                //Card within main menu go to card menu
                mNextAreaBoardMode = 1;
                mCurrentMainMenuSelectionActivated = false;
            } else if (mHudGraphics[mCurrentMainMenuSelection].getElapsedTime() + delta >= mHudGraphics[mCurrentMainMenuSelection].getAnimationLength()) {
                if (mCurrentMainMenuSelection == 1) {
                    mNextAreaBoardMode = 1;
                } else if (mCurrentMainMenuSelection == 0) {
                    mNextAreaBoardMode = 4;
                } else if (mCurrentMainMenuSelection == 2) {
                    mNextAreaBoardMode = 22;
                }
                mCurrentMainMenuSelectionActivated = false;
            } else {
                mHudGraphics[mCurrentMainMenuSelection].logicUpdate(delta);
            }
        }

        for (int i = 0; i < mIsometricTiles.length; i++) {
            // Empty tile entries are skipped.
            if (mIsometricTiles[i] != null) {
                mIsometricTiles[i].logicUpdate(delta);
            }
        }

        // A pending mode, with -1 meaning none, is applied last, so it overrides any mode chosen
        // earlier in this frame.
        if (mGoToThisModeAfterPauseBug != -1) {
            mNextAreaBoardMode = mGoToThisModeAfterPauseBug;
            mGoToThisModeAfterPauseBug = -1;
        }

        return -1;
    }
}
