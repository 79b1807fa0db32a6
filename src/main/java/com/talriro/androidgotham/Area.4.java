package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class Area
{
	// Constants
	public static final int CARD_X = Toolkit.getScreenWidth() >> 3;
	public static final int CARD_Y = (Toolkit.getScreenHeight() / 7) - 0;
	public static final int CARD_W = (Toolkit.getScreenWidth()*75) / 100; 
	public static final int CARD_H = (Toolkit.getScreenHeight()*75) / 100;

	private static final int CARD_ACTION_DESCRIPTION_Y = CARD_ITEM_Y + CARD_ITEM_H;

	// Area's HUD
	private static final int SCORE_X = Toolkit.getScreenWidth() >> 4;
	/**
	 * This is 1/128 of the screen height.
	 */
	private static final int HUD_Y = Toolkit.getScreenHeight() >> 7;
	
	public static int smSelectedTowerType;
	public byte[] mTowerRelationArray;

	// Slots whose tower stands on the wrong ground; drawScoreFeedback() shows a -10 box for them.
	public boolean[] mTowerRelationWrongGroundArray;

	private MenuObject mCardMenu;
	private int mRollingScoreTotalTime;
	public SpriteObject mHudGraphics[];
	public SpriteObject mRelationGraphics[];
	private SpriteObject mSelectorGraphics[];
	// Board containing coordinates of the slots in the Area (x << 10 plus y), a slot array index value
	// is representative of a tower's virtual position on the board.
	private int mAreaBoardCoordinates[];
	// Board containing the coordinates of the big background tiles (x << 10 plus y).
	private int mAreaBoardBigTileCoordinates[];
	private int mAreaBoardMode;
	private String mCardCategoryString;
	private String mCardActionDescriptionString;
	private boolean mCardActionDescriptionTooWide;
	private int mSelectedSlotIndex;
	// The tower currently moved (-1 if none).
	private int mMoveTowerArrayIndex;
	private String mScoreString;
	private String mScoreFeedbackString;
	private int mScoreFeedbackAmount;
	private int mRundownTimer;
	private int mHappinessBarX;
	private int mHappinessBarWidth;
	private int mFilledBarPercentage;
	// While positive, a failure warning is drawn on the 1st milestone of the happiness bar.
	private int mFailureWarningTimer;
	private int mTextboxFadeTimer;
	// Global tiles drawn in the Isometric world.
	private SpriteObject[] mIsometricTiles;
	// Per-slot tile indexes into mIsometricTiles (-1 means no tile).
	private int[] mLevelFactoryTilesGround, mLevelFactoryTilesDecoration;
	private int[] mLevelFactoryTilesBackgroundBig;
	
	private void drawHud(Graphics g)
	{
		int textY = 0;

		textY += HUD_Y;
		
		// Area name
		drawTitle(g, textY, Map.smAreaName);
		
		// Move Y var
		textY += (mHudGraphics[26].getHeight() + (mHudGraphics[26].getHeight() >>3));		

		
		// Draw the happiness bar base layer (the bar every Area starts with, without any kind of happiness)
		g.setClip(mHappinessBarX, 0, mHappinessBarWidth, Toolkit.getScreenHeight() >> 2);
		
		// The loop runs while the previous tile still starts inside the bar, so the bar is covered
		// up to its end. The clip trims any overhang.
		for(int x = mHappinessBarX + mHudGraphics[18].getWidth(); (x - mHudGraphics[18].getWidth()) < mHappinessBarX + mHappinessBarWidth; x += mHudGraphics[18].getWidth())
		{
			mHudGraphics[18].draw(x, textY);		
		}
		
		// First we draw the predicted increment part of the bar (if any)
		if( (mScoreFeedbackAmount > 0 && (mAreaBoardMode == 3 || mAreaBoardMode == 10)) && 
			!(mAreaBoardMode == 10 && mMoveTowerArrayIndex == -1))
		{
			
			int incrPercentage = 0, incrBarW = 0;
			
			// The predicted bar reaches the area's happiness plus the score feedback amount
			// (the amount is only added while no rolling score is running).
			if(get3rdHappinessMilestone() > 0)
			{
				// For example, happiness 40, feedback 20 and a 3rd milestone of 120 give
				// 60*100/120 = 50%. On a 200 px bar that is 100 px wide.
				incrPercentage = (Game.smAreaHappinessScore[Map.smSelectedArea] + 
											(mRollingScoreTotalTime == 0 ? mScoreFeedbackAmount : 0))* 100 / get3rdHappinessMilestone();  
			}

			// The 3rd milestone delimits the end of the bar.
			incrBarW = (incrPercentage * mHappinessBarWidth) / 100;
			// The prediction can pass the 3rd milestone, so the width is capped at the bar's end.
			if(incrBarW > mHappinessBarWidth)
			{
				incrBarW = mHappinessBarWidth;
			}
			
			// This is drawn before the filled bar, so only the part beyond the current happiness
			// stays visible.
			g.setClip(mHappinessBarX, 0, incrBarW, Toolkit.getScreenHeight() >> 2);

			for(int x = mHappinessBarX + mHudGraphics[21].getWidth(); (x - mHudGraphics[21].getWidth()) < mHappinessBarX + incrBarW; x += mHudGraphics[21].getWidth())
			{
				// Draw the incremental part of the bar
				mHudGraphics[21].draw(x, textY);
			}
			
			mHudGraphics[22].draw(mHappinessBarX, textY);
					
		}
		
		// Draw the actual happiness bar filled with the Area's happiness.
		int filledBarW = (mHappinessBarWidth * mFilledBarPercentage) / 100;
		// mFilledBarPercentage can fall outside 0..100, so the width is clamped to the bar.
		if(filledBarW > mHappinessBarWidth)
		{
			filledBarW = mHappinessBarWidth;
		}
		else if(filledBarW < 0)
		{
			filledBarW = 0;
		}
		
		g.setClip(mHappinessBarX, 0, filledBarW, Toolkit.getScreenHeight() >> 2);
		
		for(int x = mHappinessBarX + mHudGraphics[19].getWidth(); (x - mHudGraphics[19].getWidth()) < mHappinessBarX + filledBarW; x += mHudGraphics[19].getWidth())
		{
			mHudGraphics[19].draw(x, textY);		
		}

		mHudGraphics[20].draw(mHappinessBarX, textY);
		
		 
		// Now we draw the predicted decrement part of the bar (if any)
		if( (mScoreFeedbackAmount < 0 && (mAreaBoardMode == 3 || mAreaBoardMode == 10)) && 
				!(mAreaBoardMode == 10 && mMoveTowerArrayIndex == -1))
			{
				
			int decrPercentage = 0, decrBarW = 0;
			
			// The decrement is the difference between the filled percentage and the predicted one.
			if(get3rdHappinessMilestone() > 0)
			{
				// For example, filled 50%, happiness 60, feedback -24 and a 3rd milestone of 120
				// give 50 - 3600/120 = 20%. On a 200 px bar that is 40 px.
				decrPercentage = mFilledBarPercentage - (100*(Game.smAreaHappinessScore[Map.smSelectedArea] + 
									(mRollingScoreTotalTime == 0 ? mScoreFeedbackAmount : 0)))/get3rdHappinessMilestone();
			}

			// The 3rd milestone delimits the end of the bar.
			decrBarW = (decrPercentage * mHappinessBarWidth) / 100;
			// The width is clamped to 0..bar width, so the clip can never start before the bar or
			// run past it.
			if(decrBarW > mHappinessBarWidth)
			{
				decrBarW = mHappinessBarWidth;
			}
			else if(decrBarW < 0)
			{
				decrBarW = 0;
			}

			// The decrement part ends where the filled bar ends and is decrBarW wide.
			g.setClip(mHappinessBarX + ((mHappinessBarWidth*mFilledBarPercentage) / 100) - decrBarW, 0, decrBarW, Toolkit.getScreenHeight() >> 2);
			
			for(int x = mHappinessBarX + mHudGraphics[23].getWidth(); (x - mHudGraphics[23].getWidth()) < mHappinessBarX + ((mHappinessBarWidth*mFilledBarPercentage) / 100); x += mHudGraphics[23].getWidth())
			{
				// Draw the decrement part of the bar
				mHudGraphics[23].draw(x, textY);
			}
			
			mHudGraphics[24].draw(mHappinessBarX, textY);
						
		}
		
		
		// The clip is reset so that the frame and the star separators are not cut by the last bar
		// clip.
		g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

		// Draw the bar's frame on top of the filled parts
		mHudGraphics[13].draw(mHappinessBarX, textY);

		// Draw first star separator
		int firstStarSlabX = (mHappinessBarWidth * ((get1stHappinessMilestone()*100)/get3rdHappinessMilestone())) / 100; 
		Map.smSlabGraphics[10].draw(mHappinessBarX + firstStarSlabX, textY);
		if(mFailureWarningTimer > 0)
		{
			mHudGraphics[17].draw(mHappinessBarX + firstStarSlabX, textY);
		}
	
		// Draw second star separator
		int secondStarSlabX = (mHappinessBarWidth * ((get2ndHappinessMilestone()*100)/get3rdHappinessMilestone())) / 100;
		Map.smSlabGraphics[11].draw(mHappinessBarX + secondStarSlabX, textY);

		// Draw third star separator at the end of the bar
		Map.smSlabGraphics[12].draw(mHappinessBarX + mHappinessBarWidth, textY);
		
		
		// Draw area score string
		textY += (Toolkit.getScreenHeight() * 12) /100;
		
		Game.smHudSmallImageFont.drawString(g, mScoreString, SCORE_X, textY-5, Graphics.LEFT | Graphics.TOP);
		
		textY += 0 + mRelationGraphics[1].getHeight();
		
		// The feedback box is shown only for a non-zero predicted change.
		if(mScoreFeedbackAmount != 0)
		{
			mRelationGraphics[1].draw(SCORE_X + mRelationGraphics[1].getPivotX(), textY);
			
			Game.smMenusImageFont.drawString(g, mScoreFeedbackString, SCORE_X + mRelationGraphics[1].getPivotX() - 5, textY-(Game.smMenusImageFont.getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
		}

	}
	
	
	private void drawInfoCard(Graphics g)
	{
		// Draw background
		Game.fadeToColor(0, mTextboxFadeTimer, 900, g);
		
		drawWhiteBackground(g, CARD_X, CARD_Y, CARD_W, CARD_H, true, false);

		// Draw card's border
		
		// Top
		g.setClip(CARD_X, 0, CARD_W-mHudGraphics[37].getPivotX(), Toolkit.getScreenHeight());
	 
		for(int x = mHudGraphics[36].getWidth()-mHudGraphics[36].getPivotX(); x < (CARD_W - (mHudGraphics[37].getWidth()-mHudGraphics[36].getPivotX())); x += mHudGraphics[35].getWidth())
		{
			mHudGraphics[35].draw(CARD_X+x, CARD_Y);
		}

		
		// Bottom
		g.setClip(CARD_X, 0, CARD_W, Toolkit.getScreenHeight());

		for(int x = 0; x < CARD_W; x += mHudGraphics[30].getWidth())
		{
			mHudGraphics[30].draw(CARD_X+x, CARD_Y+CARD_H);
		}
		
	
		// Left & Right
		g.setClip(0, CARD_Y, Toolkit.getScreenWidth(), CARD_H);

		for(int y = 0; y < CARD_H; y += mHudGraphics[33].getHeight())
		{
			mHudGraphics[33].draw(CARD_X, CARD_Y+y);
			mHudGraphics[34].draw(CARD_X+CARD_W, CARD_Y+y);
		}

		
		// Corners
		g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
				
		// Corners are drawn last with the full clip, so they cover the ends of the edge tiles.
		mHudGraphics[36].draw(CARD_X,  CARD_Y);
		mHudGraphics[37].draw(CARD_X+CARD_W,  CARD_Y);

		mHudGraphics[31].draw(CARD_X,  CARD_Y+(1*CARD_H));
		mHudGraphics[32].draw(CARD_X+CARD_W,  CARD_Y+(1*CARD_H));
		
		
		// Category string
		if(mCardCategoryString != null)
		{
			Game.smMenusImageFont.drawStringClipped(g, mCardCategoryString, CARD_X+ (CARD_W >> 1), CARD_Y+(Game.smMenusImageFont.getHeight() >> 4)+0, 33, (CARD_W*75)/100);
			
		}
		
		// Underline below the category
		mHudGraphics[38].draw(CARD_X + (CARD_W >> 1), CARD_Y+(Game.smMenusImageFont.getHeight() >> 3)+0+0);

		
		mCardMenu.doDraw(g);
		
		
		// Draw popup menu selected item box
		int lineY = mCardMenu.getSelectedItemY()+(mCardMenu.getSelectedItemH() >> 1);
		mHudGraphics[39].draw(CARD_X, lineY-(0));

		
		// A description too wide for the card is drawn left-aligned and clipped to CARD_W.
		// Otherwise it is centered.
		if(mCardActionDescriptionTooWide)
		{
			GameEngine.smTextImageFont.drawStringClipped(g, mCardActionDescriptionString, CARD_X, (CARD_ACTION_DESCRIPTION_Y-(0) + (GameEngine.smTextImageFont.getHeight() >> 1)-2), Graphics.LEFT | Graphics.TOP, CARD_W);
		}
		else
		{
			GameEngine.smTextImageFont.drawString(g, mCardActionDescriptionString, CARD_X + (CARD_W >> 1), (CARD_ACTION_DESCRIPTION_Y-(0) + (GameEngine.smTextImageFont.getHeight() >> 1)-2), Graphics.HCENTER | Graphics.TOP);
		}

		g.setClip(CARD_X, 0, CARD_W, Toolkit.getScreenHeight());
		
		// This row of tiles marks the top of the description area, clipped to the card's width.
		for(int x = 0; x < CARD_W; x += mHudGraphics[40].getWidth())
		{
			mHudGraphics[40].draw(CARD_X+x, CARD_ACTION_DESCRIPTION_Y-(0) + (0));
		}
		
		g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		
	}

	
	private void drawLayers(Graphics g, int iX, int iY, int maxRows, int maxBlocks)
	{

		for(int layer = 0; layer < 4; layer++)
		{
			int layerTileIndex = -1;

			// Layer 2 is never drawn. Layer 0 draws the big tiles and then skips the per-slot
			// pass.
			if(layer == 2)
			{
				continue;
			}
			
			if(layer == 0)
			{
				// Big background tiles
				for(int objIndex = 0; objIndex < mAreaBoardBigTileCoordinates.length; objIndex++)
				{
					// Extract the board coordinates from the AreaBoard vector
					int x = (mAreaBoardBigTileCoordinates[objIndex]) >> 10;
					// Packed values are x << 10 plus y, so y must stay within 0..1023. For
					// example, x=120 and y=45 pack to 122925; shifting right by 10 gives 120, and
					// subtracting 122880 leaves 45.
					int y = mAreaBoardBigTileCoordinates[objIndex] - (x << 10);

					layerTileIndex = mLevelFactoryTilesBackgroundBig[objIndex];					

					if(layerTileIndex != -1)
					{
						// Get the slab from the right vector
						mIsometricTiles[layerTileIndex].draw(g, iX + x, iY + y);	
					}
				}							
				
				continue;
			}

			// Add all the slabs that are in the AreaBoard.
			// Layer 1 draws the ground tiles, layer 3 the decoration tiles and the selector
			// on the selected slot.
			for(int objIndex = 0; objIndex < mAreaBoardCoordinates.length; objIndex++)
			{
				// Extract the board coordinates from the AreaBoard vector
				int x = (mAreaBoardCoordinates[objIndex]) >> 10;
				// The same unpacking as the big tiles, so slot y values must also stay below 1024.
				int y = mAreaBoardCoordinates[objIndex] - (x << 10);
				
				if(layer == 1 || layer == 2)
				{
					layerTileIndex = mLevelFactoryTilesGround[objIndex];					
				}
				else if(layer == 3)
				{
					layerTileIndex = mLevelFactoryTilesDecoration[objIndex];					
				}

				if(layerTileIndex != -1)
				{
					// Get the slab from the right vector
					mIsometricTiles[layerTileIndex].draw(g, iX + x, iY + y);	
				}
			
				// The selector is drawn right after the selected slot's decoration. Decorations of
				// later slots in the array are drawn over it.
				if(objIndex == mSelectedSlotIndex && layer == 3)
				{
					// maxRows and maxBlocks arrive in drawSelectors as px and py, the selector's
					// position added to the offsets.
					drawSelectors(iX, iY, maxRows, maxBlocks);
				}
			}			
		}		
	
	}

	// Draws a relation box: a sign frame, the type frame and then the digits of value.
	private void drawRelation(Graphics g, int screenX, int screenY, int value, byte type)
	{
		int val = value;
		
		// Zero takes the non-positive sign frame 14, just as negative values do.
		if(val > 0)
		{
			mRelationGraphics[0].setAnimationFrame(13);
		}
		else
		{
			mRelationGraphics[0].setAnimationFrame(14);

			
			if(mAreaBoardMode == 17)
			{
				// Go up a little by little...creating a strange effect
				screenY -= (screenY*mRundownTimer)/2200;
			}			
		}

		mRelationGraphics[0].draw(screenX, screenY);
		// Each frame advances x by the width of its collision box 0, so the pieces sit side by
		// side.
		screenX += mRelationGraphics[0].getCollisionBox(0).getWidth();
		mRelationGraphics[0].setAnimationFrame(type);
		
		mRelationGraphics[0].draw(screenX, screenY);
		screenX += mRelationGraphics[0].getCollisionBox(0).getWidth();
		
		// The divisor becomes the highest power of ten that fits in val. For 345 it grows 10 ->
		// 100, and the digits 3, 4, 5 are drawn.
		int divisor = 10;
		if(val < 0)
		{
			val = Math.abs(val);
		}
		
		if(val < 10)
		{
			// A single digit, including 0, is drawn with divisor 1.
			divisor = 1;
		}
		else
		{
			while(divisor <= val/10)
			{
				divisor *= 10;
			}
		}
		
		while(divisor > 0)
		{
			int temp = val/divisor;
			
			// The digit value 0..9 is used directly as the animation frame.
			mRelationGraphics[0].setAnimationFrame(temp);
			mRelationGraphics[0].draw(screenX, screenY);
			screenX += mRelationGraphics[0].getCollisionBox(0).getWidth();
			
			val -= temp*divisor;
			divisor /= 10;			
		}

		
	}
	

	private void drawScoreFeedback(Graphics g, int iX, int iY)
	{
		if(mTowerRelationArray != null)
		{
			// mAreaBoardCoordinates and mTowerRelationWrongGroundArray must be at least as long as
			// mTowerRelationArray.
			for(int objIndex = 0; objIndex < mTowerRelationArray.length; objIndex++)
			{
				// Extract the board coordinates from the AreaBoard vector
				int x = (mAreaBoardCoordinates[objIndex]) >> 10;
				int y = mAreaBoardCoordinates[objIndex] - (x << 10);
							
				// Relation codes are 1 (+2, type 11), 2 (0, type 12), 3 (-20, type 15), and 4 or
				// more (code minus 4, type 10).
				if(mTowerRelationArray[objIndex] == 1)
				{
					drawRelation(g, iX + x - 22, iY + y - 43, 2, (byte)11);					
				}
				else if(mTowerRelationArray[objIndex] == 2)
				{
					drawRelation(g, iX + x - 22, iY + y - 43, 0, (byte)12);					
				}
				else if(mTowerRelationArray[objIndex] == (byte)3)
				{
					// No relation box
					drawRelation(g, iX + x - 22, iY + y - 43, -20, (byte)15);
				}
				else if(mTowerRelationArray[objIndex] >= 4)
				{
					// Draw tower relation value on the slot relative to the tower on it
					drawRelation(g, iX + x - 22, iY + y - 43, mTowerRelationArray[objIndex] - 4, (byte)10);					
				}
				
				// Display score feedback for wrong ground placement
				if(mTowerRelationWrongGroundArray[objIndex])
				{
					// The wrong-ground box is drawn 43 px below the relation box, so both can show
					// on one slot.
					drawRelation(g, iX + x - 22, iY + y, -10, (byte)15);					
				}

			}
		}

	}

	private void drawSelectorArrows(int iX, int iY, boolean drawRed)
	{
		// No arrows are drawn in mode 20.
		if(mAreaBoardMode != 20)
		{
			if(!drawRed)
			{
				mSelectorGraphics[3].draw(iX, iY);						
				mSelectorGraphics[4].draw(iX, iY);
				mSelectorGraphics[5].draw(iX, iY);
				mSelectorGraphics[6].draw(iX, iY);								
			}			
		}		
	}


	private void drawSelectors(int offX, int offY, int px, int py)
	{
		
		// Mode 4 always draws the ok selector.
		if(mAreaBoardMode == 4)
		{
			mSelectorGraphics[0].draw(offX + px, offY + py);
			
			drawSelectorArrows(offX + px, offY + py, false);
		}
		else if(mAreaBoardMode == 5 || mAreaBoardMode == 13)
		{
			// In modes 5 and 13 the green selector needs an upgraded slot with no tower on it.
			if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0 && Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] == -1)
			{
				// The player can place a big tile here, draw accordingly an ok selector (green)
				mSelectorGraphics[0].draw(offX + px, offY + py);
			}
			else
			{
				// The player can't place a building there, draw accordingly a not permitted selector (greyish)
				mSelectorGraphics[2].draw(offX + px, offY + py);
			}
			
			drawSelectorArrows(offX + px, offY + py, false);
		}
		else if(mAreaBoardMode == 12 || mAreaBoardMode == 6)
		{
			// Modes 12 and 6 invert the test: only slots without an upgrade are ok.
			if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] <= 0)
			{
				mSelectorGraphics[0].draw(offX + px, offY + py);
			}
			else
			{
				mSelectorGraphics[2].draw(offX + px, offY + py);
			}
			
			drawSelectorArrows(offX + px, offY + py, false);
		}
		else if(mAreaBoardMode == 3)
		{
			if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0)
			{
				// A type 3 tower fits only on a slot whose upgrade level is exactly 5.
				if(smSelectedTowerType == 3 && Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] != 5)
				{
					// The player can't place a large building there, draw accordingly a not permitted selector (greyish)
					mSelectorGraphics[2].draw(offX + px, offY + py);
				}
				else
				{
					// The player can place a building there, draw accordingly an ok selector (green)
					mSelectorGraphics[0].draw(offX + px, offY + py);
				}
			}
			else
			{
				// The player can't place a building there, draw accordingly a not permitted selector (greyish)
				mSelectorGraphics[2].draw(offX + px, offY + py);
			}

			drawSelectorArrows(offX + px, offY + py, false);
		}
		else if(mAreaBoardMode == 10)
		{
			// Here we check if the player is moving a building or selecting a new tower.
			if(mMoveTowerArrayIndex != -1)
			{
				// Draw an ok selector on the slot of the moved tower
				int x = (mAreaBoardCoordinates[mMoveTowerArrayIndex]) >> 10;
				int y = mAreaBoardCoordinates[mMoveTowerArrayIndex] - (x << 10);

				// The ok selector stays on the moved tower's own slot, while a second selector
				// judges the target slot.
				mSelectorGraphics[0].draw(x + offX, y + offY);

				if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0)
				{
					// The moved tower's type is read from its original slot, because it has not
					// been placed yet.
					if(Game.smAreaSlotTowers[Map.smSelectedArea][mMoveTowerArrayIndex] == 3 && Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] != 5)
					{
						// The player can't place a large building there, draw accordingly a not permitted selector
						mSelectorGraphics[2].draw(offX + px, offY + py);
					}
					else
					{
						// The player can place a building there, draw accordingly an ok selector (green)
						mSelectorGraphics[0].draw(offX + px, offY + py);
					}
				}
				else
				{
					// The player can't place a building there, draw accordingly a not permitted selector (greyish)
					mSelectorGraphics[2].draw(offX + px, offY + py);
				}
			}
			else
			{
				if(Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] != -1)
				{
					// Selected a slot with a Building on it: the player can pick that Building up
					mSelectorGraphics[0].draw(offX + px, offY + py);
				}
				else
				{
					// Nothing to pick up there, draw accordingly a not permitted selector
					mSelectorGraphics[2].draw(offX + px, offY + py);				
				}
			}
				
			drawSelectorArrows(offX + px, offY + py, false);

		}
		else if(mAreaBoardMode == 16)
		{
			mSelectorGraphics[2].draw(offX + px, offY + py);				
		}
		else if(mAreaBoardMode == 7 || mAreaBoardMode == 14)
		{
			mSelectorGraphics[0].draw(offX + px, offY + py);				
		}
		
		
		// In modes 3, 4 and 17 mTowerRelationArray must be non-null. Unlike drawScoreFeedback,
		// this loop does not check it.
		if(mAreaBoardMode == 3 || mAreaBoardMode == 4 || mAreaBoardMode == 17)
		{
			// Here we show the relations of the area's towers.
			for(int objIndex = 0; objIndex < mTowerRelationArray.length; objIndex++)
			{
				// Extract the board coordinates from the AreaBoard vector
				int x = (mAreaBoardCoordinates[objIndex]) >> 10;
				
				// Codes 1 and 4 or more get selector 1, and codes 2 and 3 get selector 2. Code 0
				// gets no mark.
				if(mTowerRelationArray[objIndex] == 1 || mTowerRelationArray[objIndex] >= 4)
				{
					// Adding offY to the packed value and then removing x << 10 leaves y + offY.
					mSelectorGraphics[1].draw(x + offX, mAreaBoardCoordinates[objIndex] + offY - (x << 10));					
				}
				else if(mTowerRelationArray[objIndex] == 2 || mTowerRelationArray[objIndex] == 3)
				{
					mSelectorGraphics[2].draw(x + offX, mAreaBoardCoordinates[objIndex] + offY - (x << 10));					
				}
			}
			
		}
	}
	
}
