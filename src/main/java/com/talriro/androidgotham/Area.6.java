package com.talriro.androidgotham;

/**
 * This class is the core of the game on which the 
 * tower placement and tower moving occurs. This class
 * also contains methods for checking tower relations
 * and their effect to the happiness
 */
public class Area 
{		
	public boolean mAreaRetry;

	public int mAreaWidth;
	public int mAreaHeight;
	
	private int mAreaBoardMode;
	
	private boolean[] mAvailableActions;
	private int mAreaViewX;
	private int mAreaViewY;
	private int mMovementElapsed;
	private int mMovementTime;
	
	private int mMovementIntervalTimer;
	
	private int mKeys;
	private int mKeyPresses;
	private int mKeysReleased;
	
	private int mPreviousSlotIndex;
	private int mSelectedSlotIndex;
	private int mPointerMovementX;
	private int mPointerMovementY;
	private boolean mPointerActionPressed;
	private boolean mPointerPressed;
	private boolean mPointerMenuSelectAction;
	private boolean mDrawBackground;
	
	private int mRundownTimer;
	
	private boolean mSkyscraperBanned;
	
	/*
	 * Stores the tower type when user is busy building new tower.
	 */
	public static int smSelectedTowerType;
	
	/*
	 * CARD MENU PROPERTIES
	 */
	private MenuObject mCardMenu;
	private String mCardIndexString;
	private int mTempCardIndex;
	
	/*
	 * SLOT MOVEMENT PROPERTIES
	 */
	private int mMoveTowerArrayIndex;
	private MyTextBox mTextBox;
	
	/**
	 * -1 means no softkey is pressed.
	 */
	private int mPressedSK = -1;
	
	/*
	 * SPEED OPTIMIZATIONS
	 */
	private int[] mAreaBoardCoordinates;
	/**
	 * Per-slot relation marks: 1 for a commercial neighbour, 2 for a slot losing to a skyscraper,
	 * and the fanning value + 4 for skyscraper group members.
	 */
	public byte[] mTowerRelationArray;
	public boolean[]mTowerRelationWrongGroundArray;
	private boolean[]mTowerGroupArray;
	//Checked before the marked tower group is scanned.
	private int mTowerGroupCounter;
	
	
	/**
	 * Moves the selection by column, then by row, wrapping at the board edge and skipping slots
	 * whose upgrade is -1. It does nothing while a view movement or the interval timer is still
	 * running.
	 */
	private void moveSelectedSlotWithDistance(int column, int row)
	{
		// moveView zeroes mMovementElapsed when it finishes, so a new step is only taken once the
		// previous scroll has ended.
		if(mMovementElapsed <= 0 && mMovementIntervalTimer <= 0)
		{
			int selectX = mSelectedSlotIndex % mAreaWidth;
			int selectY = mSelectedSlotIndex / mAreaWidth;
			int count;
			boolean foundPlace;
			
			if(column != 0)
			{
				boolean positiveX = (column > 0) ? true : false;
				count = 0;
				foundPlace = false;
				do
				{
					//Wrap around to the other side of the row.
					if(column + selectX >= mAreaWidth || column + selectX < 0)
					{
						// Jumps to the opposite edge of the row. For example, with width 5 and
						// selectX 4, moving right sets column to -4, which is column 0; with
						// selectX 0, moving left sets column to 4.
						column = (positiveX) ? -selectX : mAreaWidth - selectX - 1;
					}
					
					// A slot with upgrade -1 cannot be selected, so the search steps one more slot
					// in the same direction.
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex + column] == -1)
					{
						if(positiveX)column++;
						else column--;
					}
					else
					{
						selectX += column;
						foundPlace = true;
					}
					// This bounds the search to width + 1 tries. If no usable slot is found,
					// selectX keeps its old value.
					count++;
				}while(!foundPlace && count <= mAreaWidth);
			}
			if(row != 0)
			{
				boolean positiveY = (row > 0) ? true : false;
				count = 0;
				foundPlace = false;
				do
				{
					//Wrap around to the other side of the column.
					if(row + selectY >= mAreaHeight || row + selectY < 0)
					{
						row = (positiveY) ? -selectY : mAreaHeight - selectY - 1;
					}
					
					// This test is made from mSelectedSlotIndex, so it checks the original column,
					// not the column chosen by the horizontal search above.
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex + (row * mAreaWidth)] ==  -1)
					{
						if(positiveY)row++;
						else row--;
					}
					else
					{
						selectY += row;
						foundPlace = true;
					}
					count++;
				}while(!foundPlace && count <= mAreaHeight);
			}
			
			// An axis with no usable slot keeps its old coordinate, so the index stays on the
			// board.
			mSelectedSlotIndex = selectX + selectY * mAreaWidth;
		}
	}

	/**
	 * Scrolls the view linearly from the coordinates of destinationIndex to those of sourceIndex
	 * over mMovementTime. When it finishes, mPreviousSlotIndex is synced to the selection.
	 */
	private void moveView(int time, int destinationIndex, int sourceIndex)
	{
		//Point where the view ends up when the movement is done
		final int bx = mAreaBoardCoordinates[sourceIndex] >> 10;
		// Coordinates are packed as x << 10 plus y. For example, 2053 unpacks to x 2 and y 5.
		// Unpacking is only correct while y stays in 0..1023.
		final int by = mAreaBoardCoordinates[sourceIndex] - (bx << 10);
		
		//Point where the view starts the movement
		final int cx = mAreaBoardCoordinates[destinationIndex] >> 10;
		final int cy = mAreaBoardCoordinates[destinationIndex] - (cx << 10);
		
		mMovementElapsed += time;
		
		// At the end the view lands exactly on bx and by, and both timers are cleared. This also
		// lets moveSelectedSlotWithDistance run again.
		if(mMovementElapsed >= mMovementTime)
		{
			mAreaViewY = cy - (cy-by);
			mAreaViewX = cx - (cx-bx);
			mMovementElapsed = 0;
			mMovementTime = 0;
			mPreviousSlotIndex = mSelectedSlotIndex;
		}
		else
		{
			// The multiply comes before the divide so that integer division keeps precision. For
			// example, cx 100, bx 200, 250 of 1000 elapsed gives 100 + 100*250/1000 = 125.
			mAreaViewY = cy - (cy-by)*mMovementElapsed/mMovementTime;
			mAreaViewX = cx - (cx-bx)*mMovementElapsed/mMovementTime;
		}
	}

	/**
	 * Select an option for resetting
	 * values of an activated area.
	 * 
	 * @param option
	 * 0 - Closes current boards open textbox and resets the softkeys.
	 * 1 - Reset action cards, card indexers, happiness score and banned towers.
	 * 2 - Calls addRollingScore with zero values.
	 * 3 - Reset all area slots.
	 * 4 - Reset the area through GameProgression.
	 * 5 and up - Load content (option - 5) when it is below getLoadingCount().
	 */
	private void nullAreaValues(byte option)
	{
		if(option == 0)
		{
			//Remove textbox
			if(mTextBox != null)
			{
				mTextBox = null;
			}
			//Reset active softkeys.
			setSoftkeys();
		}
		else if(option == 1)
		{
			//Clear the selected area's action cards.
			Game.smAreaCards[Map.smSelectedArea] = null;
			Game.smAreaSlotTowers[Map.smSelectedArea] = null;
			Game.smAreaCardIndex[Map.smSelectedArea] = 0;

			Game.smAreaHappinessScore[Map.smSelectedArea] = 0;
			Game.smAreaSuperActionArray[Map.smSelectedArea*2] = 0;
		
			for(byte i = 0 ; i < Game.smAreaBannedTowers[Map.smSelectedArea].length; i++)
			{
				Game.smAreaBannedTowers[Map.smSelectedArea][i] = 0;
			}
			mCardIndexString = "";
			mTempCardIndex = -1;
		}
		else if(option == 2)
		{
			addRollingScore(0, 0, 0);
		}
		else if(option == 3)
		{
			Game.smAreaSlotUpgrades[Map.smSelectedArea] = null;
			Game.smAreaSlotPopulations[Map.smSelectedArea] = null;
			Game.smAreaSlotTowers[Map.smSelectedArea] = null;
			Game.smAreaSlotTowerUpgrades[Map.smSelectedArea] = null;
			
			Game.mAreaChallengeCounters[Map.smSelectedArea] = 0;
		}
		else if(option == 4)
		{
			//Reset all slot based values.
			GameProgression.getInstance().resetArea(Map.smSelectedArea);
		}
		else if(option >= 5)
		{
			// Option 7 loads area index 2.
			int areaIndex = option - 5;
			if(areaIndex < getLoadingCount())
			{
				load(areaIndex);
			}
		}
	}
	
	
	private boolean repaintBackground()
	{
		// A forced background draw wins over every mode and talking check.
		if(mDrawBackground)
		{
			return true;
		}
		else if(mAreaBoardMode == 22 ||
				mAreaBoardMode == 9 ||
				mAreaBoardMode == 15 ||
				mAreaBoardMode == 8)
		{
			// These modes never repaint the background, even while a character talks or the ticker
			// runs.
			return false;
		}
		else if(isCharacterTalking() || isTickerActive())
		{
			return true;
		}
		// Mode 1 is already not 20, so this is true for every mode except 20.
		return mAreaBoardMode == 1 || mAreaBoardMode != 20;
	}

	
	private void resetKeys()
	{
		mPressedSK = -1;
		mKeys = mKeyPresses = mKeysReleased = 0;
	}
	
	private void resetPointer()
	{
		mPointerActionPressed = mPointerPressed = mPointerMenuSelectAction = false;
		mPointerMovementX = mPointerMovementY = 0;
	}
	
	//SPECIAL CALCULATON

	/**
	 * Scans the slots above, below, left and right of a commercial
	 * tower. Every such slot that holds tower type 0 and has no tower
	 * of type 1 or 3 next to it adds its population. Ground upgrade 2
	 * adds 100 more, ground other than 1 or 2 takes 10 away.
	 * 
	 * Return: 
	 * Change in happinessValues
	 */
	private int setCommercialTowerScoreMultiplier(int slotIndex, boolean includeToTowerBoard)
	{
		//A temp value that will store changes to happiness value.
		int singleTowerSatisfactionChange = 0;
		
		//Set top slot relation.
		int topSlotIndex = slotIndex - mAreaWidth;
		if(topSlotIndex >= 0)
		{
			if(Game.smAreaSlotTowers[Map.smSelectedArea][topSlotIndex] == 0)
			{
				//No bonus when a tower of type 1 or 3 is next to the slot.
				if(findAdjacentTower(topSlotIndex, 1, -1)== -1 &&
						findAdjacentTower(topSlotIndex, 3, -1)== -1)
				{
					int score = Game.smAreaSlotPopulations[Map.smSelectedArea][topSlotIndex];
					
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][topSlotIndex] == 2)
					{
						// For example, population 50 gives 150 on ground 2, 50 on ground 1 and 40
						// on any other ground.
						score += 100;
					}
					else if(Game.smAreaSlotUpgrades[Map.smSelectedArea][topSlotIndex] != 1)
					{
						score -= 10;
						// Wrong ground is flagged on mSelectedSlotIndex, not on slotIndex or on
						// the neighbour.
						if(includeToTowerBoard)
						{
							//Mark the selected slot as being on wrong ground.
							mTowerRelationWrongGroundArray[mSelectedSlotIndex] = true;
						}
					}
					singleTowerSatisfactionChange += score;
					if(includeToTowerBoard)
					{
						mTowerRelationArray[topSlotIndex] = 1;
					}
				}
			}
		}
		
		//Set bottom slot relation.
		int bottomSlotIndex = slotIndex + mAreaWidth;
		if(bottomSlotIndex < mAreaWidth * mAreaHeight)
		{
			if(Game.smAreaSlotTowers[Map.smSelectedArea][bottomSlotIndex] == 0)
			{
				//No bonus when a tower of type 1 or 3 is next to the slot.
				if(findAdjacentTower(bottomSlotIndex, 1, -1)== -1 &&
						findAdjacentTower(bottomSlotIndex, 3, -1)== -1)
				{
					int score = Game.smAreaSlotPopulations[Map.smSelectedArea][bottomSlotIndex];
					
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][bottomSlotIndex] == 2)
					{
						score += 100;
					}
					else if(Game.smAreaSlotUpgrades[Map.smSelectedArea][bottomSlotIndex] != 1)
					{
						score -= 10;
						if(includeToTowerBoard)
						{
							//Mark the selected slot as being on wrong ground.
							mTowerRelationWrongGroundArray[mSelectedSlotIndex] = true;
						}
					}
					singleTowerSatisfactionChange += score;
					if(includeToTowerBoard)
					{
						mTowerRelationArray[bottomSlotIndex] = 1;
					}
				}
			}
		}
		
		//Set left slot relation.
		int leftSlotIndex = slotIndex - 1;
		//Change row on minus count. Safety precaution
		if(leftSlotIndex >= 0 && leftSlotIndex / mAreaWidth == slotIndex / mAreaWidth)
		{
			if(Game.smAreaSlotTowers[Map.smSelectedArea][leftSlotIndex] == 0)
			{
				//No bonus when a tower of type 1 or 3 is next to the slot.
				if(findAdjacentTower(leftSlotIndex, 1, -1)== -1 &&
						findAdjacentTower(leftSlotIndex, 3, -1)== -1)
				{
					int score = Game.smAreaSlotPopulations[Map.smSelectedArea][leftSlotIndex];
					
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][leftSlotIndex] == 2)
					{
						score += 100;
					}
					else if(Game.smAreaSlotUpgrades[Map.smSelectedArea][leftSlotIndex] != 1)
					{
						score -= 10;
						if(includeToTowerBoard)
						{
							//Mark the selected slot as being on wrong ground.
							mTowerRelationWrongGroundArray[mSelectedSlotIndex] = true;
						}
					}
					singleTowerSatisfactionChange += score;
					if(includeToTowerBoard)
					{
						mTowerRelationArray[leftSlotIndex] = 1;
					}
				}
			}
		}

		//Set right slot relation.
		int rightSlotIndex = slotIndex + 1;
		//Change row on plus count. Safety precaution
		if(rightSlotIndex / mAreaWidth == slotIndex / mAreaWidth)
		{
			// The row test above also keeps this in range for the last slot. On a 5x5 board, slot
			// 24 gives 25, which is row 5, so it is skipped.
			if(Game.smAreaSlotTowers[Map.smSelectedArea][rightSlotIndex] == 0)
			{
				//No bonus when a tower of type 1 or 3 is next to the slot.
				if(findAdjacentTower(rightSlotIndex, 1, -1)== -1 &&
						findAdjacentTower(rightSlotIndex, 3, -1)== -1)
				{
					int score = Game.smAreaSlotPopulations[Map.smSelectedArea][rightSlotIndex];
					
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][rightSlotIndex] == 2)
					{
						score += 100;
					}
					else if(Game.smAreaSlotUpgrades[Map.smSelectedArea][rightSlotIndex] != 1)
					{
						score -= 10;
						if(includeToTowerBoard)
						{
							//Mark the selected slot as being on wrong ground.
							mTowerRelationWrongGroundArray[mSelectedSlotIndex] = true;
						}
					}

					singleTowerSatisfactionChange += score;
					if(includeToTowerBoard)
					{
						mTowerRelationArray[rightSlotIndex] = 1;
					}
				}
			}
		}
		
		return singleTowerSatisfactionChange;
	}
	
	/**
	 * A method that scans skyscraper relations to the changed slot.
	 * 
	 * When includeTowerBoard == true:
	 * Marks the scored towers of the group in the tower board.
	 * The adjacent slots that lose population are always marked.
	 * 
	 * Return: 
	 * New score for the tower.
	 */
	private int setSkyscraperScoreMultiplier(int slotIndex, boolean includeToTowerBoard)
	{
		//A temp value that will store changes to happiness value.
		int singleTowerSatisfactionChange = 0;
		
		//Find whole zone for placed tower.
		markTowerGroup(slotIndex, -1, (byte) 3);
		
		//Towers were found in the group.
		if(mTowerGroupCounter > 0)
		{
			// Group members are scored by their larger axis distance from slotIndex.
			int selectX = slotIndex % mAreaWidth;
			int selectY = slotIndex / mAreaWidth;
			
			//Score each marked slot by its distance from the slot.
			for(int a = 0; a < mTowerGroupArray.length; a++)
			{
				if(mTowerGroupArray[a])
				{
					//Find distance between slotIndex && a.
					int distanceX, distanceY;

					distanceY = Math.abs(selectY - (a / mAreaWidth));
					distanceX = Math.abs(selectX - (a % mAreaWidth));
					
					byte fanningValue;
					//When result slot is vertical from the first slot.
					if(distanceY > distanceX)
					{
						// 25 - (d-1)*10: distance 1 gives 25, 2 gives 15, 3 gives 5, and 4 gives
						// -5, which is dropped.
						fanningValue = (byte) (25 - (distanceY-1) * 10);
					}
					else
					{
						fanningValue = (byte) (25 - (distanceX-1) * 10);
					}
					
					if(fanningValue > 0)
					{
						singleTowerSatisfactionChange += fanningValue;
						if(includeToTowerBoard)
						{
							// The +4 keeps these marks apart from the commercial mark 1 and the
							// loss mark 2. For example, 25 is stored as 29.
							mTowerRelationArray[a] = (byte) (fanningValue + 4);
						}
					}
				}
			}
		}
		
		//Set top slot relation.
		int topSlotIndex = slotIndex - mAreaWidth;
		if(topSlotIndex >= 0 &&
				Game.smAreaSlotTowers[Map.smSelectedArea][topSlotIndex] == 0 &&
				findAdjacentTower(topSlotIndex, 3, -1) == -1)
		{
			//The loss is doubled when a tower of type 1 is next to the slot.
			int value = (findAdjacentTower(topSlotIndex, 1, -1) != -1) ? 2 : 1;
			
			// For example, population 40 on ground 2 with a type 1 tower adjacent loses 40*2 +
			// 100*2 = 280.
			singleTowerSatisfactionChange -= Game.smAreaSlotPopulations[Map.smSelectedArea][topSlotIndex] * value;

			//Ground upgrade 2 loses 100 more.
			if(Game.smAreaSlotUpgrades[Map.smSelectedArea][topSlotIndex] == 2)
			{
				singleTowerSatisfactionChange -= 100 * value;
			}
			// Loss marks are written even when includeToTowerBoard is false.
			mTowerRelationArray[topSlotIndex] = 2;
		}

		//Set bottom slot relation.
		int bottomSlotIndex = slotIndex + mAreaWidth;
		
		if(bottomSlotIndex < mAreaWidth * mAreaHeight &&
				Game.smAreaSlotTowers[Map.smSelectedArea][bottomSlotIndex] == 0 &&
				findAdjacentTower(bottomSlotIndex, 3, -1) == -1)
		{
			//The loss is doubled when a tower of type 1 is next to the slot.
			int value = (findAdjacentTower(bottomSlotIndex, 1, -1) != -1) ? 2 : 1;
			
			singleTowerSatisfactionChange -= Game.smAreaSlotPopulations[Map.smSelectedArea][bottomSlotIndex] * value;
			
			//Ground upgrade 2 loses 100 more.
			if(Game.smAreaSlotUpgrades[Map.smSelectedArea][bottomSlotIndex] == 2)
			{
				singleTowerSatisfactionChange -= 100 * value;
			}
			mTowerRelationArray[bottomSlotIndex] = 2;
		}
		//Set left slot relation.
		int leftSlotIndex = slotIndex - 1;
		//Change row on minus count. Safety precaution
		if(leftSlotIndex >= 0 && leftSlotIndex / mAreaWidth == slotIndex / mAreaWidth &&
				Game.smAreaSlotTowers[Map.smSelectedArea][leftSlotIndex] == 0 &&
				findAdjacentTower(leftSlotIndex, 3, -1) == -1)
		{
			//The loss is doubled when a tower of type 1 is next to the slot.
			int value = (findAdjacentTower(leftSlotIndex, 1, -1) != -1) ? 2 : 1;
			
			singleTowerSatisfactionChange -= Game.smAreaSlotPopulations[Map.smSelectedArea][leftSlotIndex] * value;
			
			//Ground upgrade 2 loses 100 more.
			if(Game.smAreaSlotUpgrades[Map.smSelectedArea][leftSlotIndex] == 2)
			{
				singleTowerSatisfactionChange -= 100 * value;
			}
			mTowerRelationArray[leftSlotIndex] = 2;
		}
		//Set right slot relation.
		int rightSlotIndex = slotIndex + 1;
		//Change row on plus count. Safety precaution
		if(rightSlotIndex / mAreaWidth == slotIndex / mAreaWidth &&
				Game.smAreaSlotTowers[Map.smSelectedArea][rightSlotIndex] == 0 &&
				findAdjacentTower(rightSlotIndex, 3, -1) == -1)
		{
			//The loss is doubled when a tower of type 1 is next to the slot.
			int value = (findAdjacentTower(rightSlotIndex, 1, -1) != -1) ? 2 : 1;
			
			singleTowerSatisfactionChange -= Game.smAreaSlotPopulations[Map.smSelectedArea][rightSlotIndex] * value;
			
			//Ground upgrade 2 loses 100 more.
			if(Game.smAreaSlotUpgrades[Map.smSelectedArea][rightSlotIndex] == 2)
			{
				singleTowerSatisfactionChange -= 100 * value;
			}
			mTowerRelationArray[rightSlotIndex] = 2;
		}
		
		return singleTowerSatisfactionChange;
	}
	
	private void setSoftkeys()
	{
		//Make sure the reset wont occur on textbox.
		if(mTextBox == null && !isCharacterTalking())
		{
			// Retry mode clears every softkey and sets none.
			if(mAreaRetry)
			{
				Toolkit.removeAllSoftKeys();
			}
			else
			{
				Toolkit.removeAllSoftKeys();
				if(mAreaBoardMode == 10)
				{
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0)
					{
						// With mMoveTowerArrayIndex at -1, softkey 0 only appears on a slot that
						// holds a tower.
						if(mMoveTowerArrayIndex == -1)
						{	
							if(Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] != -1)
								Toolkit.setSoftKey(0, 0);
						}	
						else
						{
							Toolkit.setSoftKey(39, 0);
						}
					}
					//Set whatever slot is selected.
					Toolkit.setSoftKey(5, 0);
				}
				else if(mAreaBoardMode == 3)
				{
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0)
					{
						Toolkit.setSoftKey(39, 0);
					}

					//Set whatever slot is selected.
					Toolkit.setSoftKey(25, 0);
				}
				else if(mAreaBoardMode == 6)
				{
					Toolkit.setSoftKey(40, 0);
					Toolkit.setSoftKey(5, 0);
				}
				else if(mAreaBoardMode == 12)
				{
					Toolkit.setSoftKey(40, 0);
					if(Game.smAreaSuperActionArray[Map.smSelectedArea*2] > 0)
						Toolkit.setSoftKey(10, 0);
				}
				else if(mAreaBoardMode == 5 ||
						mAreaBoardMode == 7 ||
						mAreaBoardMode == 14)
				{
					Toolkit.setSoftKey(0, 0);
					Toolkit.setSoftKey(5, 0);
				}
				else if(mAreaBoardMode == 13)
				{
					Toolkit.setSoftKey(0, 0);
					if(Game.smAreaSuperActionArray[Map.smSelectedArea*2] > 0)
						Toolkit.setSoftKey(10, 0);
				}
				else if(mAreaBoardMode == 4 ||
						mAreaBoardMode == 22)
				{
					Toolkit.setSoftKey(5, 0);
				}
				else if(mAreaBoardMode == 2)
				{
					if(Game.smAreaSuperActionArray[Map.smSelectedArea*2] > 0)
					{
						// smSelectedTowerType indexes smAreaBannedTowers, so it must be within
						// that area's array.
						if((smSelectedTowerType != 3
							|| !mSkyscraperBanned) && Game.smAreaBannedTowers[Map.smSelectedArea][smSelectedTowerType] <= 0)
						Toolkit.setSoftKey(0, 0);
					}
					else
					{
					
						if((smSelectedTowerType != 3
							|| !mSkyscraperBanned)  && Game.smAreaBannedTowers[Map.smSelectedArea][smSelectedTowerType] <= 0)
						Toolkit.setSoftKey(0, 0);
					
					Toolkit.setSoftKey(5, 0);
					}
				}
				else if(mAreaBoardMode == 16 ||
						mAreaBoardMode == 17 ||
						mAreaBoardMode == 18 ||
						mAreaBoardMode == 23 ||
						mAreaBoardMode == 24 ||
						mAreaBoardMode == 25 ||
						mAreaBoardMode == 26)
				{}
				else if(mAreaBoardMode == 20)
				{
					//Only once the rundown timer has run out.
					if(mRundownTimer <= 0)
					{
						// Below the first milestone, softkey 5 is offered; at or above it, softkey
						// 15 is offered.
						if(Game.smAreaHappinessScore[Map.smSelectedArea] < 
								get1stHappinessMilestone())
						{
							Toolkit.setSoftKey(23, 0);
							Toolkit.setSoftKey(5, 0);
						}
						else
						{
							Toolkit.setSoftKey(15, 0);
							Toolkit.setSoftKey(23, 0);
						}
					}
				}
				else if(mAreaBoardMode == 1)
				{
					//Check whether any card action is available.
					boolean anyAvailable = false;
					// mAvailableActions must be at least as long as the menu's max item amount.
					for(int i = 0; i < mCardMenu.getMaxItemAmount(); i++)
					{
						if(mAvailableActions[i])
						{
							anyAvailable = true;
							break;
						}
					}
					
					if(anyAvailable)
					{
						if(mAvailableActions[mCardMenu.getSelectedItem()])
						{
							Toolkit.setSoftKey(0, 0);
						}
						Toolkit.setSoftKey(5, 0);
					}
					else
					{
						Toolkit.setSoftKey(25, 0);
					}
				}
				else {
					Toolkit.setSoftKey(0, 0);
                    Toolkit.setSoftKey(5, 0);
                }
			}
		}
	}
	
	/*
	 * Swap tower, tower upgrade and population between two slots.
	 */
	private void swapTowers(int oldIndex, int newIndex)
	{
		//SWAP PLACED TOWER
		byte temp = Game.smAreaSlotTowers[Map.smSelectedArea][oldIndex];
		// Tower, tower upgrade and population move together. smAreaSlotUpgrades is not swapped, so
		// the ground upgrade stays with the slot.
		Game.smAreaSlotTowers[Map.smSelectedArea][oldIndex] = Game.smAreaSlotTowers[Map.smSelectedArea][newIndex];
		Game.smAreaSlotTowers[Map.smSelectedArea][newIndex] = temp;
		
		//SWAP TOWER UPGRADE
		temp = Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][oldIndex];
		Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][oldIndex] = Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][newIndex];
		Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][newIndex] = temp;
		
		//SWAP POPULATION
		short denseTemp = Game.smAreaSlotPopulations[Map.smSelectedArea][oldIndex]; 
		Game.smAreaSlotPopulations[Map.smSelectedArea][oldIndex] = Game.smAreaSlotPopulations[Map.smSelectedArea][newIndex];
		Game.smAreaSlotPopulations[Map.smSelectedArea][newIndex] = denseTemp;
	}
}
