package com.talriro.androidgotham;

public class Area {
    /**
     * One eighth of the screen width: on a 240-pixel screen, 30.
     */
    public static final int CARD_X = (Toolkit.getScreenWidth()>>3);   // the x-coordinate of the card on screen
    /**
     * On a 240-pixel screen, 180.
     */
    public static final int CARD_W = Toolkit.getScreenWidth()*75/100;      // the width of the card on screen
    private static final int CARD_ITEM_Y = Area.CARD_Y+(Area.CARD_H/3)-4;     // the y-coordinate of the first card item
    private static final int CARD_ITEM_H = (Area.CARD_H*55/100);      // the height of the card item list
    /**
     * On a 320-pixel screen, 99.
     */
    private static final int END_SCREEN_MEDAL_Y = Toolkit.getScreenHeight()*31/100; // the y-coordinate of the area end screen medal

    // HUD Graphics
    public SpriteObject[] mHudGraphics;

    /**
     * Slots per row, used as the row stride when indexing neighbours.
     */
    public int mAreaWidth;

    private boolean[] mAvailableActions;        // the actions allowed by the current card
    // misc
    private int mRundownTimer; // post-round breakdown time
    private MyTextBox mTextBox;                  // the text box displayed on the screen
    private boolean mDiscardCard;               // was the card just discarded?

    private MenuObject mCardMenu;               // the card menu
    private String mCardCategoryString;         // the current card category name

    private String mCardActionDescriptionString;// the current card action description
    private boolean mCardActionDescriptionTooWide;// was the current card action description too wide?

    private String mEndScreenTitle;             // the end screen title string
    private MenuObject mEndScreen;              // the area end screen

    private boolean mCreateGoldMedalTextBox;    // should the gold medal text box follow the silver one?
    private boolean mShowGoldMedalTextBox;      // should the gold medal text box be shown?
    private boolean mShowSilverMedalTextBox;    // should the silver medal text box be shown?
    
    private void castNewCard() {
	// cast a new card
	mAvailableActions = new boolean[3];
	// Once the area's cards run out, nothing below runs and the menu and strings from the previous
	// card stay in place.
	if (Game.smAreaCardIndex[Map.smSelectedArea] < Game.smAreaCards[Map.smSelectedArea].length) {
	    setTutorial(2);

	    // build the card menu
	    mCardMenu = new MenuObject();
	    byte cardId = Game.smAreaCards[Map.smSelectedArea][Game.smAreaCardIndex[Map.smSelectedArea]];

	    mCardMenu.setScreen(0, Tuner.CARDS[cardId].length, 1);
	    mCardMenu.setImageFonts(Game.smMenusImageFont, GameEngine.smTextImageFont, Game.smMenusImageFont);
	    for (byte actionIndex = 0; actionIndex < Tuner.CARDS[cardId].length; actionIndex++) {
		mCardMenu.setItem(actionIndex, 0, Card.getActionName(Tuner.CARDS[cardId][actionIndex]),
			null, -1);
		mAvailableActions[actionIndex] = isActionAvailable(Tuner.CARDS[cardId][actionIndex]);
		if (Tuner.CARDS[cardId][actionIndex] == 3)
		{
		    setTutorial(6);
		}
		if (Tuner.CARDS[cardId][actionIndex] == 1)
		{
		    setTutorial(8);
		}
		if (Tuner.CARDS[cardId][actionIndex] == 9)
		{
		    setTutorial(14);
		}
		if (Tuner.CARDS[cardId][actionIndex] == 4)
		{
		    setTutorial(16);
		}
	    }
	    mCardMenu.setSoftkey(0, 0);
	    mCardMenu.setSoftkey(5, 1);
	    mCardMenu.setStyle(2);
	    mCardMenu.setBounds(CARD_X, CARD_ITEM_Y+0, CARD_W, CARD_ITEM_H);
	    byte cardType = Card.getCardType(cardId);
	    mCardCategoryString = Toolkit.getText(Card.CATEGORY_NAMES[cardType]);

	    // set the selection color based on whether the first action is available
	    if (mAvailableActions[0])
	    {
		mCardMenu.setSelectedItemBackgroundColor(Tuner.CARD_ACTION_SELECTOR_COLORS[cardType]);
	    }
	    else
	    {
		mCardMenu.setSelectedItemBackgroundColor(0xA6A6A6);
	    }

	    // match the card graphics to the card type
	    mHudGraphics[30].setAnimationFrame(cardType);
	    mHudGraphics[31].setAnimationFrame(cardType);
	    mHudGraphics[32].setAnimationFrame(cardType);
	    mHudGraphics[33].setAnimationFrame(cardType);
	    mHudGraphics[34].setAnimationFrame(cardType);
	    mHudGraphics[35].setAnimationFrame(cardType);
	    mHudGraphics[36].setAnimationFrame(cardType);
	    mHudGraphics[37].setAnimationFrame(cardType);
	    mHudGraphics[38].setAnimationFrame(cardType);
	    mHudGraphics[29].setAnimationFrame(cardType);
	    mHudGraphics[40].setAnimationFrame(cardType);

	    if (mAvailableActions[0])
	    {
		mCardActionDescriptionString = Card.getActionDescription(Tuner.CARDS[cardId][0]);
	    }
	    else
	    {
		mCardActionDescriptionString = Card.getDisableActionDescription(Tuner.CARDS[cardId][0]);
	    }

	    // Compared in pixels against the card width in the card-item font.
	    if (GameEngine.smTextImageFont.stringWidth(mCardActionDescriptionString) > CARD_W)
	    {
		mCardActionDescriptionTooWide = true;
	    }
	    else
	    {
		mCardActionDescriptionTooWide = false;
	    }
	}
    }

    
    /**
     * Scores a swap without keeping it. The two slots are swapped, scored and swapped back, so the
     * area ends unchanged only because a second swapTowers call undoes the first. Positive means
     * the swap gains score, negative means it loses, and 0 means not allowed or no change.
     */
    private int countScoreDifferenceAfterSwap(int firstSlot, int secondSlot)
    {
        // if either slot has no upgrade level, return 0
        if (Game.smAreaSlotUpgrades[Map.smSelectedArea][firstSlot] <= 0||
            Game.smAreaSlotUpgrades[Map.smSelectedArea][secondSlot] <= 0)
        {
            return 0;
        }
        
        // a skyscraper can only be moved onto a slot of upgrade level 5
        else if (Game.smAreaSlotTowers[Map.smSelectedArea][firstSlot] == 3 &&
                 Game.smAreaSlotUpgrades[Map.smSelectedArea][secondSlot] != 5)
        {
            return 0;
        }
        
        // count the original score of each tile
        int oldScore = 0;
        int slotToCheck = -1;
        for (byte slots = 0; slots < 2; slots++)
        {
            // index the slot to check
            if (slots == 0) // first slot
            {
                slotToCheck = firstSlot;
            }
            if (slots == 1) // second slot
            {
                slotToCheck = secondSlot;
            }
            
            // modify the old score
            oldScore += countScoreForTowerAt(slotToCheck, 
                                             Game.smAreaSlotTowers[Map.smSelectedArea][slotToCheck],
                                             Game.smAreaSlotPopulations[Map.smSelectedArea][slotToCheck]);
        }

        // swap the two slots
        swapTowers(firstSlot, secondSlot);

        // count the swapped score of each tile
        int swappedScore = 0;
        for (byte slots = 0; slots < 2; slots++)
        {
            // index the slot to check
            if (slots == 0) // first slot
            {
                slotToCheck = firstSlot;
            }
            if (slots == 1) // second slot
            {
                slotToCheck = secondSlot;
            }

            // modify the swapped score
            swappedScore += countScoreForTowerAt(slotToCheck, 
                                                 Game.smAreaSlotTowers[Map.smSelectedArea][slotToCheck],
                                                 Game.smAreaSlotPopulations[Map.smSelectedArea][slotToCheck]);
        }

        // swap back the two slots
        swapTowers(firstSlot, secondSlot);

        // return swapped minus old score
        return swappedScore-oldScore;
    }
    
    
    // function to return the score of a given tower type placed at a given slot
    private int countScoreForTowerAt(int thisSlot, int thisTower, int thisScore)
    {
        // if the slot has no upgrade level, return 0
        if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] <= 0)
        {
            return 0;
        }
        
        // store temporary variables
        byte tempType = Game.smAreaSlotTowers[Map.smSelectedArea][thisSlot];
        // The slot's tower, upgrade and population are saved, cleared and written back before the
        // single return at the end, so the helpers below see the slot as empty. Any early return
        // added after this point would leave the slot erased.
        byte tempUpgrade = Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][thisSlot];
        short tempScore = Game.smAreaSlotPopulations[Map.smSelectedArea][thisSlot];

        // erase the building for a moment and modify the score
        Game.smAreaSlotTowers[Map.smSelectedArea][thisSlot] = -1;
        Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][thisSlot] = 0;
        Game.smAreaSlotPopulations[Map.smSelectedArea][thisSlot] = 0;

        // mansions
        if (thisTower == 0)
        {
            // general income
            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 1)
            {
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] == 2)      // matching upgrade pays more
                {
                    thisScore += 100;
                }
                else
                {
                    thisScore -= 10;        // pays 10 less
                }
            }

            // no income next to a skyscraper, doubled income next to a commercial tower
            if (findAdjacentTower(thisSlot, 3, -1) != -1)
            {
                thisScore = 0;

                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 1 &&
                    Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 2)
                {
                    thisScore -= 10;
                }
            }
            else if (findAdjacentTower(thisSlot, 1, -1) != -1)
            {
                // The doubling includes any upgrade bonus or penalty already added above.
                thisScore *= 2;
                
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 1 &&
                    Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 2)
                {
                    thisScore -= 10;        // pays 10 less
                }
            }
        }

        // commercial
        else if (thisTower == 1)
        {
            // general income
            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 1)
            {
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] == 3)      // matching upgrade pays more
                {
                    thisScore += 100;
                }
                else
                {
                    thisScore -= 10;        // pays 10 less
                }
            }

            // multipliers
            thisScore += setCommercialTowerScoreMultiplier(thisSlot, false);
        }

        // factories
        else if (thisTower == 2)
        {
            // general income
            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 1)
            {
                // Factories get only +5 for their matching upgrade, while the other tower types
                // get +100.
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] == 4)      // matching upgrade pays more
                {
                    thisScore += 5;
                }
                else
                {
                    thisScore -= 10;        // pays 10 less
                }
            }
        }

        // skyscrapers
        else if (thisTower == 3)
        {
            // general income
            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 1)
            {
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] == 5)      // matching upgrade pays more
                {
                    thisScore += 100;
                }
                else
                {
                    thisScore -= 10;        // pays 10 less
                }
            }

            // multipliers
            thisScore += setSkyscraperScoreMultiplier(thisSlot, false);
        }
        
        // restore the slot
        Game.smAreaSlotTowers[Map.smSelectedArea][thisSlot] = tempType;
        Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][thisSlot] = tempUpgrade;
        Game.smAreaSlotPopulations[Map.smSelectedArea][thisSlot] = tempScore;
        
        return thisScore;
    }
    
    
    /**
     * Negative value = worse. Positive value = better. 0 value = neutral.
     */
    private int countScoreFromTowerReplace(int thisSlot, int newBuilding) {
        int compositeScore = 0;

        // A negative population marks a slot with nothing to lose, so the change is 0.
        if (Game.smAreaSlotPopulations[Map.smSelectedArea][thisSlot] < 0) {
            return compositeScore; // if no populations here don't bother
        } 

        if (newBuilding == 3 && Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 5) {
            return compositeScore; // a skyscraper needs upgrade level 5
        }
        
        // if tower in slot is residential
        if (Game.smAreaSlotTowers[Map.smSelectedArea][thisSlot] == 0) {
            // next to a skyscraper the mansion earns nothing
            if (findAdjacentTower(thisSlot, 3, -1) != -1) {
                compositeScore = 0;
            } else {
                // residential in general
                compositeScore = 0 - Game.smAreaSlotPopulations[Map.smSelectedArea][thisSlot];
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 1) {
                    if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] == 2) {
                        compositeScore -= 100;
                    } else {
                        compositeScore += 10;
                    }
                }
                // add in score doubled by adjacent commercial towers
                if (findAdjacentTower(thisSlot, 1, -1) != -1) {
                    // Subtracting the population a second time removes the doubling from the
                    // neighbouring commercial tower.
                    compositeScore -= Game.smAreaSlotPopulations[Map.smSelectedArea][thisSlot];
                }
            }
        } else if (Game.smAreaSlotTowers[Map.smSelectedArea][thisSlot] == 1) {
            // basic income
            compositeScore = 0 - Game.smAreaSlotPopulations[Map.smSelectedArea][thisSlot];
            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 1) {
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] == 3) {
                    compositeScore -= 100;
                } else {
                    compositeScore += 10;
                }
            }
            // Replacing a commercial tower with anything other than another commercial tower or a
            // skyscraper can cost the neighbouring mansions their doubling. The loss counts only
            // when neither a commercial tower nor a skyscraper still reaches that mansion from
            // another side.
            if (newBuilding != 1 && newBuilding != 3) {
                // for each of the four directions
                for (byte dirLoop = 0; dirLoop < 4; dirLoop++) {
                    if (findAdjacentTower(thisSlot, 0, dirLoop) != -1) {
                        int tempSlot;
                        int nextSlot;
                        int fromDirection;
                        if (dirLoop == 0) {
                            // Slots are stored row by row, so up is -mAreaWidth and down is
                            // +mAreaWidth. With a width of 5, slot 12 has slot 7 above it and slot
                            // 17 below. Directions run 0 up, 1 right, 2 down, 3 left, and
                            // fromDirection is always the opposite one.
                            tempSlot = thisSlot - mAreaWidth;
                            nextSlot = thisSlot;
                            fromDirection = 2;
                        } else if (dirLoop == 2) {
                            tempSlot = mAreaWidth + thisSlot;
                            nextSlot = thisSlot;
                            fromDirection = 0;
                        } else if (dirLoop == 1) {
                            nextSlot = thisSlot + 1;
                            tempSlot = thisSlot;
                            fromDirection = 3;
                        } else {
                            nextSlot = thisSlot - 1;
                            tempSlot = thisSlot;
                            fromDirection = 1;
                        }
                        if (findAdjacentTowerFromDirection(tempSlot, 1, fromDirection) == -1
                                && findAdjacentTowerFromDirection(tempSlot, 3, fromDirection) == -1) {
                            compositeScore -= Game.smAreaSlotPopulations[Map.smSelectedArea][tempSlot];
                            // additional losses if multiplier
                            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][tempSlot] == 2) {
                                compositeScore -= 100;
                            }
                        }
                        thisSlot = nextSlot;
                    }
                } // end for loop
            }
        } else if (Game.smAreaSlotTowers[Map.smSelectedArea][thisSlot] == 2) {
            // factories in general
            compositeScore = 0 - Game.smAreaSlotPopulations[Map.smSelectedArea][thisSlot];
            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 1) {
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] == 4) {
                    compositeScore -= 5;
                } else {
                    compositeScore += 10;
                }
            }
        } else if (Game.smAreaSlotTowers[Map.smSelectedArea][thisSlot] != 3) {
            compositeScore = 0;
        } else {
            // skyscrapers in general
            compositeScore = 0 - Game.smAreaSlotPopulations[Map.smSelectedArea][thisSlot];
            if (newBuilding != 3) {
                // for each of the four directions
                for (byte dirLoop = 0; dirLoop < 4; dirLoop++) {
                    if (findAdjacentTower(thisSlot, 0, dirLoop) == dirLoop) {
                        int tempSlot;
                        int nextSlot;
                        int fromDirection;
                        if (dirLoop == 0) {
                            tempSlot = thisSlot - mAreaWidth;
                            nextSlot = thisSlot;
                            fromDirection = 2;
                        } else if (dirLoop == 2) {
                            tempSlot = mAreaWidth + thisSlot;
                            nextSlot = thisSlot;
                            fromDirection = 0;
                        } else if (dirLoop == 1) {
                            nextSlot = thisSlot + 1;
                            tempSlot = thisSlot;
                            fromDirection = 3;
                        } else {
                            nextSlot = thisSlot - 1;
                            tempSlot = thisSlot;
                            fromDirection = 1;
                        }
                        // Removing a skyscraper gives the neighbouring mansion its income back,
                        // unless another skyscraper still touches it. The income is doubled again
                        // if a commercial tower is adjacent or is the new building.
                        if (findAdjacentTowerFromDirection(tempSlot, 3, fromDirection) == -1) {
                            // the mansion regains its income
                            compositeScore += Game.smAreaSlotPopulations[Map.smSelectedArea][tempSlot];
                            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][nextSlot] != 1) {
                                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][nextSlot] == 2) {
                                    compositeScore += 100;
                                } else {
                                    compositeScore -= 10;
                                }
                            }
                            // doubled by an adjacent or a new commercial tower
                            if (findAdjacentTower(tempSlot, 1, -1) != -1) {
                                compositeScore += Game.smAreaSlotPopulations[Map.smSelectedArea][tempSlot];
                                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][nextSlot] != 1
                                    && Game.smAreaSlotUpgrades[Map.smSelectedArea][nextSlot] != 2) {
                                    compositeScore -= 10;
                                }
                            } else if (newBuilding == 1) {
                                compositeScore += Game.smAreaSlotPopulations[Map.smSelectedArea][tempSlot];
                                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][nextSlot] != 1
                                    && Game.smAreaSlotUpgrades[Map.smSelectedArea][nextSlot] != 2) {
                                    compositeScore -= 10;
                                }
                            }
                        }
                        thisSlot = nextSlot;
                    }
                } // end for loop
            }
        } // end if-else

        // upgrade bonuses when the new building is of the same type as the current one
        if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] > 1
                && Game.smAreaSlotTowers[Map.smSelectedArea][thisSlot] == newBuilding) {
            if (newBuilding == 0) {
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] == 2) {
                    compositeScore += -100;
                } else {
                    compositeScore += 10;
                }
            } else if (newBuilding == 1) {
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] == 3) {
                    compositeScore += -100;
                } else {
                    compositeScore += 10;
                }
            } else if (newBuilding == 2) {
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] == 4) {
                    compositeScore += -5;
                } else {
                    compositeScore += 10;
                }
            } else if (newBuilding == 3) {
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] == 5) {
                    compositeScore += -100;
                } else {
                    compositeScore += 10;
                }
            }
        }
        
        return compositeScore;
    } // end countScoreFromTowerReplace

    // create the area end screen
    private void createAreaEndScreen() {
        // build the end screen
        mRundownTimer = 1;

        // set the tutorial message
        setTutorial(19);

        // the headline
        mEndScreenTitle = Toolkit.getText(263);

        // fill the result info
        mEndScreen = new MenuObject();
        mEndScreen.setScreen(1, 1, 1);
        mEndScreen.setImageFonts(Game.smMenusImageFont, Game.smMenusImageFont, Game.smMenusImageFont);
        String endText;
        // read the happiness score against the milestones
        if (Game.smAreaHappinessScore[Map.smSelectedArea] < get1stHappinessMilestone()) {
            endText = Toolkit.getText(264);
        } else {
            if (Game.smAreaHappinessScore[Map.smSelectedArea] >= get3rdHappinessMilestone()) {
                endText = Toolkit.replaceParameters(Toolkit.getText(267),
                                                       new String[]{""+(int) Game.smAreaHappinessScore[Map.smSelectedArea]});
                
                // Medal levels only rise. Jumping straight to gold from below silver also queues
                // the silver box.
                if (Game.smAreaAwardMedals[Map.smSelectedArea] < 3) {
                    mShowGoldMedalTextBox = true;
                    if (Game.smAreaAwardMedals[Map.smSelectedArea] < 2) {
                        mShowSilverMedalTextBox = true;
                    }
                    Game.smAreaAwardMedals[Map.smSelectedArea] = 3;
                }
            } else if (Game.smAreaHappinessScore[Map.smSelectedArea] >= get2ndHappinessMilestone()) {
                endText = Toolkit.replaceParameters(Toolkit.getText(266),
                                                        new String[]{""+(int) Game.smAreaHappinessScore[Map.smSelectedArea]});
                if (Game.smAreaAwardMedals[Map.smSelectedArea] < 2) {
                    Game.smAreaAwardMedals[Map.smSelectedArea] = 2;
                    mShowSilverMedalTextBox = true;
                }
            } else {
                endText = Toolkit.replaceParameters(Toolkit.getText(265),
                                                       new String[]{""+(int) Game.smAreaHappinessScore[Map.smSelectedArea]});
                if (Game.smAreaAwardMedals[Map.smSelectedArea] < 1) {
                    Game.smAreaAwardMedals[Map.smSelectedArea] = 1;
                }
            }

            // no medal text boxes while the next area still has cards left; unlock the next area
            if (Map.smSelectedArea + 1 < 5) {
                // The medal boxes are dropped while the next area still has cards to play.
                if (Game.smAreaCards[Map.smSelectedArea + 1] != null &&
                    Game.smAreaCardIndex[Map.smSelectedArea + 1] < Game.smAreaCards[Map.smSelectedArea + 1].length) {
                    mShowGoldMedalTextBox = false;
                    mShowSilverMedalTextBox = false;
                }

                // -1 marks a locked area, and setting it to 0 unlocks it. Only areas that are
                // still locked are changed, so a score already earned is kept.
                if (Game.smAreaHappinessScore[Map.smSelectedArea + 1] == -1) {
                    Game.smAreaHappinessScore[Map.smSelectedArea + 1] = 0;
                }
            }
        }
        
        mEndScreen.setItem(0, 1, endText, null, -1);
        mEndScreen.setStyle(2);
        // The end screen fills the screen from the medal line to the bottom.
        mEndScreen.setBounds(0, END_SCREEN_MEDAL_Y+0, Toolkit.getScreenWidth(), (Toolkit.getScreenHeight()-END_SCREEN_MEDAL_Y-0));

        // build the softkeys
        setSoftkeys();
    }

    
    // create the premium card text box
    private void createPremiumCardTextBox() {
        // 127 is the byte maximum and marks this area's premium card as already handed out. Boxes
        // appear only at or above the 2nd milestone and only while a medal flag is set.
        if (Game.smAreaCardIndex[Map.smSelectedArea] != 127 &&
            Game.smAreaHappinessScore[Map.smSelectedArea] >= get2ndHappinessMilestone() &&
            (mShowGoldMedalTextBox || mShowSilverMedalTextBox)) {

            int cardArea;

            // determine what area's card to display (the last area shows its own)
            if (Map.smSelectedArea == 4) {
                // Area 4 has no successor, so it shows its own card.
                cardArea = 4;
            } else {
                cardArea = Map.smSelectedArea + 1;
            }
            
            // create the text box
            mTextBox = new MyTextBox(8*Toolkit.getScreenWidth()/10, -1, 1);
            // When both medals are due, the silver box comes first and sets
            // mCreateGoldMedalTextBox, so the next call shows the gold box. The card index is set
            // to 127 only once the last due box has been created.
            if ((mCreateGoldMedalTextBox && mShowGoldMedalTextBox) ||
                (mShowGoldMedalTextBox && !mShowSilverMedalTextBox)) {
                mCreateGoldMedalTextBox = false;
                mTextBox.setPremiumCardBox(cardArea,true);
                // can't get again
                Game.smAreaCardIndex[Map.smSelectedArea] = 127;
            } else if (mShowSilverMedalTextBox) {
                mTextBox.setPremiumCardBox(cardArea,false);
                mCreateGoldMedalTextBox = mShowGoldMedalTextBox;
                if (!mCreateGoldMedalTextBox) {
                    // can't get again
                    Game.smAreaCardIndex[Map.smSelectedArea] = 127;
                }
            }
            
            mTextBox.setSoftkey(1, 0);
        }
    }


    private void createTextBox(String s) {
        mTextBox = new MyTextBox(8*Toolkit.getScreenWidth()/10, -1, 1, -1, s, 0);
        mTextBox.setSoftkey(1, 0);
    }


    // flag the current card to be discarded
    private void discardCard() {
        mDiscardCard = true;
    }
}
