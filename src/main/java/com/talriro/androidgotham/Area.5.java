package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class Area
{
    public static int smSelectedTowerType;

    public static SpriteObject[] smTowerGraphics;
    public SpriteObject[] mHudGraphics;
    private SpriteObject[] mSelectorGraphics;
    public SpriteObject[] mRelationGraphics;
    private SpriteObject[] mEffectGraphics;
    
    // Slot effect
    private short[] mSlotEffectArray;
    
    private int mAreaBoardMode;
    
    private int mAreaStartTimer;
    
    private int mModeEndTimer;
    
    public int mAreaWidth;

    public int mAreaHeight;
    
    /**
     * These are computed once at class load, so the screen size must be known before Area is first
     * used. For example, on a 320-pixel-high screen they are 224 and 300.
     */
    private final static int TOWER_SELECT_MENU_Y = (Toolkit.getScreenHeight()*7)/10;
    private final static int CARD_MENU_Y = Toolkit.getScreenHeight()-(Toolkit.getScreenHeight()>>4);
    
    private int[] mAreaBoardCoordinates;
    
    private int mAreaViewX;
    private int mAreaViewY;
    
    private int mSelectedSlotIndex;
    
    // Tower selection menu.
    private int mSelectTowerMenuYAdd;
    
    // Cap of the tower list
    public int mTowerListCap;
    
    // Names of the towers.
    public String[] mTowerNames;
    
    private AreaTowerControl mAreaTowerControl;
    
    private int mTowerGroupCounter;
    private boolean[] mTowerGroupArray;
    
    /**
     * -1 means no soft key is pressed.
     */
    private int mPressedSK = -1;

    private boolean mPointerPressed;
    private int mPointerX;
    private int mPointerY;
    private boolean mPointerMenuSelectAction;
    private boolean mPointerActionPressed;
    private int mPointerMovementX;
    private int mPointerMovementY;
    
    private int mCurrentMainMenuSelection;
    private boolean mCurrentMainMenuSelectionActivated;
    
    private void drawSlotEffects (Graphics g, int currentX, int currentY) {
    	// Slot effects are stored in pairs per slot: [i] is the elapsed time (drawn only while
    	// above 0) and [i+1] is a flag, where 1 adds the second overlay. The slot index is i/2.
    	for (int i = 0; i < mSlotEffectArray.length; i += 2) {
    		if (mSlotEffectArray[i] > 0) {
    			// Each board coordinate packs x in the bits above 10 and y in the low 10 bits, so
    			// y must stay within 0..1023. For example, x=150 and y=300 are stored as 153900;
    			// 153900>>10 gives 150, and 153900-(150<<10) gives 300.
    			int xPos = mAreaBoardCoordinates[i/2] >> 10;
    			mRelationGraphics[2].setElapsedTime(mSlotEffectArray[i]);
    			mRelationGraphics[2].draw(currentX+xPos, currentY+mAreaBoardCoordinates[i/2]-(xPos << 10));
    			
    			if (mSlotEffectArray[i+1] == 1) {
    				mRelationGraphics[4].setElapsedTime(mSlotEffectArray[i]);
    				mRelationGraphics[4].draw(currentX+xPos, currentY+mAreaBoardCoordinates[i/2]-(xPos << 10));
    			}
    		}
    	}
    }

    // Directions: 0 = north, 1 = east, 2 = south, 3 = west, -1 = any.
    private byte findAdjacentTower(int gridDirStart, int value, int searchedDirection)
    {
    	// Checks run north, south, west, east and return the first match, so a tower matching on
    	// two sides always reports the earlier direction.
    	if((searchedDirection == 0 || searchedDirection == -1) && gridDirStart-mAreaWidth >= 0 && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart-mAreaWidth] == value)
    	{
    		return 0;
    	}
    	if((searchedDirection == 2 || searchedDirection == -1) && gridDirStart+mAreaWidth < mAreaWidth*mAreaHeight && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart+mAreaWidth] == value)
    	{
    		return 2;
    	}
    	// Java division truncates toward zero, so (-1)/mAreaWidth equals 0/mAreaWidth. The
    	// explicit >= 0 test is what stops cell 0 from reading index -1.
    	if((searchedDirection == 3 || searchedDirection == -1) && gridDirStart-1 >= 0 && (gridDirStart-1)/mAreaWidth == (gridDirStart/mAreaWidth) && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart-1] == value)
    	{
    		return 3;
    	}
    	// The same-row test also bounds the index: for the last cell, w*h/w differs from
    	// (w*h-1)/w, so index w*h is never read.
    	if((searchedDirection == 1 || searchedDirection == -1) && (gridDirStart+1)/mAreaWidth == (gridDirStart/mAreaWidth) && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart+1] == value)
    	{
    		return 1;
    	}
    	
    	return -1;
    }
    
    private byte findAdjacentTowerFromDirection(int gridDirStart, int value, int unwantedDirection)
    {
    	// Directions are tried in the order 0,1,2,3, skipping the one excluded. This order differs
    	// from findAdjacentTower, so the two can return different sides for the same cell.
    	for(byte i = 0; i < 4; i++)
    	{
    		if(i != unwantedDirection)
    		{
    		if(i == 0 && gridDirStart-mAreaWidth >= 0 && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart-mAreaWidth] == value)
	    	{
	    		return 0;
	    	}
	    	else if(i == 2 && gridDirStart+mAreaWidth < mAreaWidth*mAreaHeight && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart+mAreaWidth] == value)
	    	{
	    		return 2;
	    	}
	    	else if(i == 3 && gridDirStart-1 >= 0 && (gridDirStart-1)/mAreaWidth == (gridDirStart/mAreaWidth) && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart-1] == value)
	    	{
	    		return 3;
	    	}
	    	else if(i == 1 && (gridDirStart+1)/mAreaWidth == (gridDirStart/mAreaWidth) && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart+1] == value)
	    	{
	    		return 1;
	    	}
    		}
    	}
    	return -1;
    }
    
    private int[] mUsedIsometricTileIndexes;
    
    private int findIsometricIndex(int value)
    {
    	for(int i = 0; i < mUsedIsometricTileIndexes.length; i++)
    	{
    		if(value == mUsedIsometricTileIndexes[i])
    		{
    			return i;
    		}
    	}
    	
    	return -1;
    }
    
    /**
     * Returns the index of the tile's animation resource id in the used list,
     * registering it in the first free slot if it is not listed yet.
     */
    private int findIsometricIndex(Tile tile)
    {
    	if(tile != null)
    	{
			if(tile.getAnimationResourceId() < 0)
			{
				return -1;
			}
			for(int i = 0; i < mUsedIsometricTileIndexes.length; i++)
			{
				if(tile.getAnimationResourceId() == mUsedIsometricTileIndexes[i])
				{
					return i;
				}
				if(mUsedIsometricTileIndexes[i] == -1)
				{
					mUsedIsometricTileIndexes[i] = tile.getAnimationResourceId();
					return i;
				}
			}
    	}
    	
    	return -1;
    }
    
    public static final int getLoadingCount()
	{
		return 8;
	}
    
    private int getPointerXMovement()
    {
    	return mPointerMovementX;
    }
    
        
    private int getPointerYMovement()
    {
    	return mPointerMovementY;
    }
    
    private void handlePointer()
    {
    	// Pointer input is ignored while a soft key is held (mPressedSK is -1 when none is).
    	if(mPointerPressed && mPressedSK == -1)
    	{
    		switch(mAreaBoardMode)
    		{
    			case 0:
    			{
    				if(!mCurrentMainMenuSelectionActivated)
    				{
	    				for(int j = 0; j < 3; j++)
	    				{
	    					int x = 0;
	    					int y = CARD_MENU_Y;
	    					int selectionNumber = -1;
	    					switch(j)
	    					{
	    						case 0:
	    						{
	    							// The three card buttons sit at a quarter, half and three
	    							// quarters of the screen width; for example, 60, 120 and 180
	    							// on a 240-pixel screen.
	    							x = Toolkit.getScreenWidth()>>2;
	    							y = CARD_MENU_Y;
	    							selectionNumber = 0;
	    							break;
	    						}
	    						case 1:
	    						{
	    							x = Toolkit.getScreenWidth()>>1;
	    							y = CARD_MENU_Y;
	    							selectionNumber = 1;
	    							break;
	    						}
	    						case 2:
	    						{
	    							x = Toolkit.getScreenWidth()-(Toolkit.getScreenWidth()>>2);
	    							y = CARD_MENU_Y;
	    							selectionNumber = 2;
	    							break;
	    						}
	    					}
	    					
	    					// Buttons hidden until their tutorials have been seen.
	    					if((j == 2 && !Game.smBoardGameTutorials[10])
	    							|| (j == 0 && !Game.smBoardGameTutorials[18]))
	    					{
	    						continue;
	    					}
	    					
	    					int width = mHudGraphics[selectionNumber].getWidth();
	    					int height = mHudGraphics[selectionNumber].getHeight();
	    					// The pivot is subtracted so the hit box starts at the sprite's
	    					// top-left corner rather than its anchor.
	    					x = x-mHudGraphics[selectionNumber].getPivotX();
	    					y = y-mHudGraphics[selectionNumber].getPivotY();
	    					
	    					if(Utils.intersectsRectangle(mPointerX, mPointerY, x,y,width,height))
	    					{
	    						// Make a selection.
	    						if(mCurrentMainMenuSelection != j)
	    						{
	    							mCurrentMainMenuSelection = j;
	    						}
	    						else
	    						{
	    							mPointerActionPressed = true;
	    						}
	    					}
	    				}
    				}
    				break;
    			}
    			case 1:
    			{
    				if(mPointerMenuSelectAction)
    				{
    					mPointerActionPressed = true;
    				}
    				break;
    			}
    			case 4:
    			case 5:
    			case 6:
    			case 10:
    			case 12:
    			case 13:
    			{
    				// This turns board coordinates into screen coordinates with the view centred:
    				// a board x equal to mAreaViewX lands at half the screen width.
    				int pointerOffsetX = (-mAreaViewX+(Toolkit.getScreenWidth()>>1));
    				int pointerOffsetY = (-mAreaViewY+(Toolkit.getScreenHeight()>>1));
    				int selectorX = mAreaBoardCoordinates[mSelectedSlotIndex] >> 10;
    				int selectorY = mAreaBoardCoordinates[mSelectedSlotIndex]-(selectorX << 10);
    				
    				// Codes returned: 2 up, -2 down, -1 left, 1 right, 3 action, 0 no hit.
    				// Movement values are only set here, never cleared.
    				int chosenDirection = intersectsSelectorArrows(mPointerX, mPointerY, pointerOffsetX+selectorX,pointerOffsetY+selectorY);
    				
    				if(chosenDirection != 0)
    				{
    					if(chosenDirection == 2)
    					{
    						mPointerMovementY = -1;
    					}
    					else if(chosenDirection == -2)
    					{
    						mPointerMovementY = 1;
    					}
    					else if(chosenDirection == -1)
    					{
    						mPointerMovementX = -1;
    					}
    					else if(chosenDirection == 1)
    					{
    						mPointerMovementX = 1;
    					}
    					else if(chosenDirection == 3)
    					{
    						mPointerActionPressed = true;
    					}
    				}
    				break;
    			}
    			case 2:
    			case 7:
    			case 11:
    			case 14:
    			{
    				int startX =0;
    				int towerTypes = mAreaTowerControl.getUnlockedTowersCount();
    				
    				// The list is centred on the screen. For example, width 240, cap 40 and 3
    				// towers give startX=80 and buttons at 80, 120 and 160.
    				startX = (Toolkit.getScreenWidth()>>1)-(mTowerListCap>>1)*(towerTypes-1);
    				
    				int containerY = TOWER_SELECT_MENU_Y + mSelectTowerMenuYAdd;
    				int listContainerHeight = (Toolkit.getScreenHeight()-containerY);
    				
    				// Left and right slide navigation only changes the pointer movement values.
    				if(towerTypes > 1)
    				{
	    				int chosenDirection = intersectsSlabArrows(mPointerX, mPointerY, mTowerNames[smSelectedTowerType],Toolkit.getScreenWidth()>>1,containerY + (listContainerHeight*6)/10, 0, true);
	    				
	    				if(chosenDirection != 0)
	    				{
	    					mPointerMovementX = chosenDirection;
	    				}
    				}
    				
    				// i walks all tower indices while towerTypesAdded counts only usable ones,
    				// keeping the buttons contiguous. The loop ends only once as many usable
    				// towers are found as getUnlockedTowersCount reported.
    				for(int i = 0, towerTypesAdded = 0; towerTypesAdded < towerTypes; i++)
    				{
    					if(GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, i))
    					{
    						int drawX = startX + mTowerListCap*towerTypesAdded;
    						int drawY = containerY;
    						
    						if(intersectsTowerSelectionBox(mPointerX,mPointerY,drawX,drawY+(listContainerHeight>>2)))
    						{
    							int choice = i;
    							// Same pattern for towers: the first tap selects, and tapping the
    							// selected tower again triggers the action.
    							if(smSelectedTowerType != choice)
    							{
    								smSelectedTowerType = choice;
    							}
    							else
    							{
    								mPointerActionPressed = true;
    							}
    							break;
    						}
    						
    						towerTypesAdded++;
    					}
    				}
    				break;
    			}
    			case 3:
    			{
    				// Selector arrows respond only once the mode end timer has run out.
    				if(mModeEndTimer <= 0)
    				{
	    				int pointerOffsetX = (-mAreaViewX+(Toolkit.getScreenWidth()>>1));
	    				int pointerOffsetY = (-mAreaViewY+(Toolkit.getScreenHeight()>>1));
	    				int selectorX = mAreaBoardCoordinates[mSelectedSlotIndex] >> 10;
	    				int selectorY = mAreaBoardCoordinates[mSelectedSlotIndex]-(selectorX << 10);
	    				
	    				int chosenDirection = intersectsSelectorArrows(mPointerX, mPointerY, pointerOffsetX+selectorX,pointerOffsetY+selectorY);
	    				
	    				if(chosenDirection != 0)
	    				{
	    					if(chosenDirection == 2)
	    					{
	    						mPointerMovementY = -1;
	    					}
	    					else if(chosenDirection == -2)
	    					{
	    						mPointerMovementY = 1;
	    					}
	    					else if(chosenDirection == -1)
	    					{
	    						mPointerMovementX = -1;
	    					}
	    					else if(chosenDirection == 1)
	    					{
	    						mPointerMovementX = 1;
	    					}
	    					else if(chosenDirection == 3)
	    					{
	    						mPointerActionPressed = true;
	    					}
	    				}
    				}
    				break;
    			}
    			case 20:
    			{
    				// In this mode, any tap triggers the action.
    				mPointerActionPressed = true;
    				break;
    			}
    		}
    	}
    }
    
    private void initGraphics()
	{
		// Initialize arrays.
		smTowerGraphics = new SpriteObject[25];
		
		smTowerGraphics[0] = ResourceManager.getAnimation(655447);
		smTowerGraphics[1] = ResourceManager.getAnimation(655443);
		smTowerGraphics[2] = ResourceManager.getAnimation(655442);
		smTowerGraphics[3] = ResourceManager.getAnimation(655446);
		smTowerGraphics[4] = ResourceManager.getAnimation(655448);
		smTowerGraphics[6] = ResourceManager.getAnimation(655439);
		smTowerGraphics[7] = ResourceManager.getAnimation(655440);
		smTowerGraphics[8] = ResourceManager.getAnimation(655449);
		smTowerGraphics[9] = ResourceManager.getAnimation(655438);
		smTowerGraphics[10] = ResourceManager.getAnimation(655441);
		smTowerGraphics[12] = ResourceManager.getAnimation(721012);
		smTowerGraphics[13] = ResourceManager.getAnimation(721007);
		smTowerGraphics[14] = ResourceManager.getAnimation(721004);
		smTowerGraphics[15] = ResourceManager.getAnimation(721003);
		smTowerGraphics[16] = ResourceManager.getAnimation(721001);
		smTowerGraphics[18] = ResourceManager.getAnimation(721000);
		smTowerGraphics[19] = ResourceManager.getAnimation(721008);
		smTowerGraphics[20] = ResourceManager.getAnimation(721002);
		smTowerGraphics[21] = ResourceManager.getAnimation(720998);
		smTowerGraphics[22] = ResourceManager.getAnimation(720997);

		mHudGraphics = new SpriteObject[45];

		mHudGraphics[0] = ResourceManager.getAnimation(655450);
		mHudGraphics[1] = ResourceManager.getAnimation(655451);
		mHudGraphics[42] = ResourceManager.getAnimation(721119);
		mHudGraphics[2] = ResourceManager.getAnimation(655452);
		mHudGraphics[3] = ResourceManager.getAnimation(721070);
		mHudGraphics[5] = ResourceManager.getAnimation(721024);
		mHudGraphics[6] = ResourceManager.getAnimation(721023);
		mHudGraphics[7] = ResourceManager.getAnimation(721025);
		mHudGraphics[8] = ResourceManager.getAnimation(721022);
		mHudGraphics[9] = ResourceManager.getAnimation(720939);
		mHudGraphics[10] = ResourceManager.getAnimation(720941);
		mHudGraphics[11] = ResourceManager.getAnimation(721020);
		mHudGraphics[12] = ResourceManager.getAnimation(721021);
		mHudGraphics[13] = ResourceManager.getAnimation(786492);
		mHudGraphics[18] = ResourceManager.getAnimation(655454);
		mHudGraphics[17] = ResourceManager.getAnimation(721122);
		mHudGraphics[19] = ResourceManager.getAnimation(655453);
		mHudGraphics[20] = ResourceManager.getAnimation(720938);
		mHudGraphics[21] = ResourceManager.getAnimation(721051);
		mHudGraphics[22] = ResourceManager.getAnimation(721052);
		mHudGraphics[23] = ResourceManager.getAnimation(721079);
		mHudGraphics[24] = ResourceManager.getAnimation(721080);
		mHudGraphics[25] = ResourceManager.getAnimation(786489);
		mHudGraphics[26] = ResourceManager.getAnimation(786490);
		mHudGraphics[27] = ResourceManager.getAnimation(786491);
		mHudGraphics[29] = ResourceManager.getAnimation(786502);
		mHudGraphics[39] = ResourceManager.getAnimation(721069);
		mHudGraphics[30] = ResourceManager.getAnimation(786498);
		mHudGraphics[31] = ResourceManager.getAnimation(786499);
		mHudGraphics[32] = ResourceManager.getAnimation(786497);
		mHudGraphics[33] = ResourceManager.getAnimation(786500);
		mHudGraphics[34] = ResourceManager.getAnimation(786496);
		mHudGraphics[35] = ResourceManager.getAnimation(786494);
		mHudGraphics[36] = ResourceManager.getAnimation(786501);
		mHudGraphics[37] = ResourceManager.getAnimation(786495);
		mHudGraphics[38] = ResourceManager.getAnimation(721068);
		mHudGraphics[40] = ResourceManager.getAnimation(721086);
		mHudGraphics[41] = ResourceManager.getAnimation(721088);

		// Selector
		mSelectorGraphics = new SpriteObject[7];
		
		mSelectorGraphics[0] = ResourceManager.getAnimation(720966);
		mSelectorGraphics[2] = ResourceManager.getAnimation(721042);
		mSelectorGraphics[1] = ResourceManager.getAnimation(721043);
		mSelectorGraphics[3] = ResourceManager.getAnimation(720970);
		mSelectorGraphics[4] = ResourceManager.getAnimation(720969);
		mSelectorGraphics[5] = ResourceManager.getAnimation(720972);
		mSelectorGraphics[6] = ResourceManager.getAnimation(720971);
		
		// Relations
		mRelationGraphics = new SpriteObject[5];
		
		mRelationGraphics[0] = ResourceManager.getAnimation(721061);
		mRelationGraphics[1] = ResourceManager.getAnimation(721055);
		mRelationGraphics[2] = ResourceManager.getAnimation(721045);
		mRelationGraphics[3] = ResourceManager.getAnimation(721044);
		mRelationGraphics[4] = ResourceManager.getAnimation(721053);
		
		// Effects
		mEffectGraphics = new SpriteObject[1];
		
		mEffectGraphics[0] = ResourceManager.getAnimation(721087);
		
		// Initial values.
		if(Game.smAreaCardIndex[Map.smSelectedArea] == 0)
		{
			// The animation is rewound before its length becomes the start timer. This happens
			// only for card index 0.
			mHudGraphics[3].setElapsedTime(0);
			mAreaStartTimer = mHudGraphics[3].getAnimationLength();
		}
	}
    
    /**
     * Whether the main action has been triggered by the pointer.
     */
    private boolean isPointerActionPressed()
    {
    	return mPointerActionPressed;
    }
    
    private void markTowerGroup(int gridDirStart, int gridDirectionException, byte value)
    {
    	if(gridDirectionException == -1)
    	{
    		mTowerGroupArray = new boolean[mAreaWidth*mAreaHeight];
    		// Reset counter.
    		mTowerGroupCounter = 0;
    	}
    	
    	// Flood fill over equal tower values. gridDirectionException names the side the call came
    	// from, so that side is skipped, and -1 starts a fresh mask and count. Recursion depth can
    	// reach the group size.
    	if(gridDirectionException != 0 && gridDirStart-mAreaWidth >= 0 && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart-mAreaWidth] == value && mTowerGroupArray[gridDirStart-mAreaWidth] == false)
    	{
    		mTowerGroupArray[gridDirStart-mAreaWidth] = true;
    		mTowerGroupCounter++;
    		markTowerGroup(gridDirStart-mAreaWidth, 2, value);
    	}
    	// The bound test comes before the mTowerGroupArray lookup because that array is read
    	// before the same-row test.
    	if(gridDirectionException != 1 && gridDirStart+1 < mAreaWidth*mAreaHeight && mTowerGroupArray[gridDirStart+1] == false && (gridDirStart+1)/mAreaWidth == (gridDirStart/mAreaWidth) && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart+1] == value)
    	{
    		mTowerGroupArray[gridDirStart+1] = true;
    		mTowerGroupCounter++;
    		markTowerGroup(gridDirStart+1, 3, value);
    	}
    	if(gridDirectionException != 2 && gridDirStart+mAreaWidth < mAreaWidth*mAreaHeight && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart+mAreaWidth] == value && mTowerGroupArray[gridDirStart+mAreaWidth] == false)
    	{
    		mTowerGroupArray[gridDirStart+mAreaWidth] = true;
    		mTowerGroupCounter++;
    		markTowerGroup(gridDirStart+mAreaWidth, 0, value);
    	}
    	if(gridDirectionException != 3 && gridDirStart-1 >= 0 && mTowerGroupArray[gridDirStart-1] == false && (gridDirStart-1)/mAreaWidth == (gridDirStart/mAreaWidth) && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart-1] == value)
    	{
    		mTowerGroupArray[gridDirStart-1] = true;
    		mTowerGroupCounter++;
    		markTowerGroup(gridDirStart-1, 1, value);
    	}
    	
    }
}
