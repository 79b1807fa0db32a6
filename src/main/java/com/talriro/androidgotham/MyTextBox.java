/*
 * Shows a framed pop-up box whose body is laid out by a MenuObject and whose optional title is a
 * RoadSign centred over it. Every constructor chains to the three-argument one, which loads the
 * border sprites for the style. The set…Box methods replace the menu after construction, then call
 * setBoxSize and createRoadSign. logicUpdate drives a small state machine (opening, opened,
 * closing, closed) and, while opened, animates the build-city score card. doDraw paints the frame
 * in every state but paints the contents only while opened.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class MyTextBox
{
    public static final int TEXT_BOX_APPARITION_TIME = 300;
    private static final int TEXTBOX_PADDING = 2;
    public static final int STYLE_CLASSIC			= 0;
    public static final int STYLE_RESULTS			= 1;
    public static final int STYLE_CARD 				= 2;
    public static final int STYLE_NO_BACKGROUND		= 3;
    /**
     * Index of the background tile sprite; it exists only in border rows longer than
     * FRAME_TAIL_LEFT, which is why drawTextBoxbackground checks the array length before using it.
     */
    private static final int BACKGROUND_PAINT_INDEX	= 8;
    /**
     * Flat fill colour, indexed by style, used for the card style and for border rows that have no
     * background tile.
     */
    private static final int[] BACKGROUND_COLOR		= { 0xffffff, 0xffffff, 0xffffff, 0xffffff };
    private int mTime;
    private int mScrollingTimer;
    /**
     * logicUpdate moves OPENING to OPENED and CLOSING to CLOSED, one tick each; close() is what
     * enters CLOSING.
     */
    public static final int STATE_CLOSED		= 0;
    public static final int STATE_OPENED		= 2;
    public static final int STATE_OPENING		= 1;
    public static final int STATE_CLOSING		= 3;
    public static final int TEXT_BOX_CONTENT_NEW_CUSTOMER = 0;
    public static final int 	CHARACTER_NONE = 0;
    public static final int 	CHARACTER_GOOD = 1;
    private static final int FRAME_TAIL_LEFT	= 8;
    private static final int FRAME_TAIL_RIGHT = 9;
    /**
     * One sprite per id in the style's BORDER_RIDS row; it stays null for STYLE_NO_BACKGROUND, so
     * every getter that reads it needs a framed style. The drawing code uses index 0 as the top
     * edge, 1 top-right, 2 right edge, 3 bottom-right, 4 bottom edge, 5 bottom-left, 6 left edge,
     * 7 top-left and 8 as the background tile.
     */
    private SpriteObject 				smBorderSprites[];
	/**
	 * Rows are indexed by style 0 to 2; STYLE_NO_BACKGROUND has no row, so it must never index
	 * this table. Row 0 has eight ids and therefore no background tile, row 1 ends with -1 in the
	 * tile slot, and row 2 has all nine.
	 */
	public static final int BORDER_RIDS[][] =
		{
		{ 786469, 786470, 786471, 786472, 786473, 786474, 786475, 786476  },
		{ 786479, 786480, 786481, 786482, 786483, 786484, 786485, 786486, -1  },
		{ 786494, 786495, 786496, 786497, 786498, 786499, 786500, 786501, 786502  }
		};
    private int 							mWidth;
    private int 							mHeight;
    public static final int TEXT_BOX_CONTENT_NEW_RECIPE = 1;
	/**
	 * The score card waits 1000 ms and then counts for 2000 ms, so it finishes 3000 ms after it is
	 * armed.
	 */
	private static final int BUILD_CITY_SCORE_CARD_TIME = 2000;
	private static final int BUILD_CITY_SCORE_CARD_TIME_TO_WAIT_BEFORE_COUNTDOWN = 1000;
	/**
	 * Added to an explicit height when sizing the menu; at 0 the menu gets exactly mHeight.
	 */
	private static final int TEXT_BOX_ENHANCE_HEIGHT = 0;
    private MenuObject 					mMenu;
    private int 							mState;
    private int 							mStyle;
    private boolean mBuildCityScoreCard = false;
    private int mContent;
    private int mCharacter;
    private int mY;
  	private int mBuildCityTimer;
  	private RoadSign mRoadSign;
  	private int mBuildCityBonus;
	private int mBuildCityPopulation;
	private int mBuildCityLongestCombo;
	private SpriteObject mPicture;
	private boolean mUseTitle;
    /**
     * Centres the box vertically: screen height 320 and height 100 give mY = 160 - 50 = 110. The
     * menu is left null, so a later constructor or set…Box call must create it before setSoftkey,
     * setBoxSize or pointer handling.
     */
    MyTextBox(int aWidth, int aHeight, int aStyle) {
        mWidth = aWidth;
        mHeight = aHeight;
        mStyle = aStyle;
        mY = (Toolkit.getScreenHeight()>>1) - (aHeight>>1);
        mState = STATE_OPENING;
        mMenu = null;
        mCharacter = CHARACTER_NONE;
        mUseTitle = false;
        // Loading is skipped for the unframed style because it has no sprite row.
        if (mStyle != STYLE_NO_BACKGROUND) {
        	smBorderSprites = new SpriteObject[BORDER_RIDS[aStyle].length];
        	for (int i = 0; i < smBorderSprites.length; i++) {
        		smBorderSprites[i] = ResourceManager.getAnimation(BORDER_RIDS[aStyle][i]);
        	}
        }
    }

	/**
	 * The convenience constructors pass no title, -1 for "no icon" and -1 for "no extra icon".
	 */
	MyTextBox(int aWidth, int aHeight, int aStyle, int aY, int aTextId, int aCharacter) {
        this(aWidth, aHeight, aStyle, aY, null, Toolkit.getText(aTextId), -1, aCharacter, -1);
    }

	MyTextBox(int aWidth, int aHeight, int aStyle, int aY, int aTextId, int aIconId, int aCharacter) {
        this(aWidth, aHeight, aStyle, aY, null, Toolkit.getText(aTextId), aIconId, aCharacter, -1);
    }

    MyTextBox(int aWidth, int aHeight, int aStyle, int aY, String aText, int aCharacter) {
        this(aWidth, aHeight, aStyle, aY, null, aText, -1, aCharacter, -1);
    }

	/**
	 * An aY of -1 keeps the centred position, and an aHeight of -1 makes the box size itself to
	 * its content.
	 */
	MyTextBox(int aWidth, int aHeight, int aStyle, int aY, String aTitle, String aText, int aIconId, int aCharacter, int extraIconId) {
        this(aWidth, aHeight, aStyle);
        if (aY != -1) {
        	mY = aY;
        }
        mMenu = new MenuObject();
        mMenu.setScreen(1, 4, 3);
        mMenu.setImageFonts(GameEngine.smTitleBarImageFont, Game.smMenusImageFont, GameEngine.smSelectionImageFont);
        mMenu.setStyle(2);
        mMenu.setImageFonts(GameEngine.smSelectionImageFont, GameEngine.smSelectionImageFont, null);
        int index = 0;
        // With a title, the text goes in as a plain item (or nothing if it is null) and the icon
        // is ignored; the title is shown on the road sign instead.
        if ((aTitle != null)) {
        	if(aText != null){
        		mMenu.setItem(index, 1, aText, null, -1);
        	}
        } else if (aIconId == -1) {
            mMenu.setItem(index, 1, aText, null, -1);
        } else {
            mMenu.setItemDvc(index, 1, aText, new SpriteObject(DavinciUtilities.loadAnimation(aIconId, true)), -1);
        }
        // The extra icon becomes a second row with empty text, directly after the text row.
        if(extraIconId > -1){
        	mMenu.setItemDvc(index + 1, 1, "", ResourceManager.getAnimation(extraIconId), -1);
        }
        // The screen height times 100/100 is just the screen height, used as the measuring limit.
        // With no explicit y the box is re-centred: screen 320 and preferred height 120 give mY =
        // 100.
        if (mHeight == -1) {
            int preferredHeight = mMenu.getPreferredHeight(aWidth, Toolkit.getScreenHeight()*100/100);
            mMenu.setSize(aWidth, preferredHeight);
            mHeight = preferredHeight;
            if(aY == -1){
            	mY = (Toolkit.getScreenHeight()/2) - preferredHeight/2;
            }
        } else {
            mMenu.setSize(aWidth, mHeight+TEXT_BOX_ENHANCE_HEIGHT);
        }
        mMenu.setVisible();
        setCharacter(aCharacter);
        if(aTitle != null){
        	int roadSignY = mY;
        	// The card style lifts the road sign to 70% of the box's y, for example mY 100 gives
        	// 70.
        	if (mStyle == STYLE_CARD) {
				roadSignY = (mY*70)/100;
			}
        	mRoadSign = new RoadSign(aTitle, Toolkit.getScreenWidth()>>1, roadSignY, 3, aWidth);
        }
    }
 
    /**
     * Builds a results box whose rows are added in a fixed order; any statistic passed as -1 is
     * skipped and the index advances only for rows actually added, so rows stay contiguous. A
     * bonus adds an empty spacer row before the smiley row.
     */
    MyTextBox(ImageFont aFont, int aWidth, int aHeight, int aStyle, String aText, int aTowerHeight, int aPopulation, int aLongestCombo, int aBonus, int aCheckPoint, boolean aHasRoadSign) {
    	this(aWidth, aHeight, aStyle);
        mMenu = new MenuObject();
        mMenu.setScreen(1, 4, 3);
        if(aFont != null){
        	mMenu.setImageFonts(aFont, aFont, aFont);
        }
        else{
        	mMenu.setImageFonts(GameEngine.smTitleBarImageFont, GameEngine.smTextImageFont, GameEngine.smSelectionImageFont);
        }
        mMenu.setStyle(2);
        int index = 0;
        mMenu.setItem(index, 1, GameEngine.smStringTowerHeight + " " + aTowerHeight, null, -1);
        index++;
        if(aPopulation != -1){
        	mMenu.setItem(index, 1, GameEngine.smStringPopulation + " "+ aPopulation, null, -1);
        	index++;
        }
        if(aLongestCombo != -1){
        	mMenu.setItem(index, 1, GameEngine.smStringLongestCombo + " "+ aLongestCombo, null, -1);
        	index++;
        }
        if(aBonus != -1){
        	mMenu.setItem(index, 1, "", null, -1);
        	index++;
        	mMenu.setItemDvc(index, 1, "+ "+aBonus, ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_RESULTS_SMILEY), -1);
        	index++;
        }
        if(aCheckPoint != -1){
        	mMenu.setItem(index, 1, GameEngine.smStringCheckpoint + " "+ aCheckPoint, null, -1);
        }
        // Unlike the text constructor, setBoxSize centres the measured box against the screen
        // minus half the soft key area.
        setBoxSize();
        if(aHasRoadSign){
        	mRoadSign = new RoadSign(aText, Toolkit.getScreenWidth()>>1, mY, 3, aWidth);
        }
    }
    
    /**
     * Runs only while a score card is armed. After the 1000 ms wait, bonusPercentage holds the
     * milliseconds counted so far, clamped to 2000. The bonus branch moves the combo into the
     * total during the first 1000 ms and the bonus during the next. Example with combo 50 and
     * bonus 20: at 1500 ms elapsed the base is 50 and the bonus is 500*20/1000 = 10, so the rows
     * show 0, 10 and a total of 60.
     */
    private void updateBuildCityScoreCard(int aElapsedTime) {
    	if(mBuildCityScoreCard){
    		mBuildCityTimer += aElapsedTime;
    		if(mBuildCityTimer > BUILD_CITY_SCORE_CARD_TIME_TO_WAIT_BEFORE_COUNTDOWN){
    			if(mBuildCityBonus >= 0){
    				int bonusPercentage = Math.min(BUILD_CITY_SCORE_CARD_TIME, mBuildCityTimer-BUILD_CITY_SCORE_CARD_TIME_TO_WAIT_BEFORE_COUNTDOWN);
					// The combo counts up during the first second, the bonus during the second one
					int basePoints = 0;
					if(bonusPercentage < BUILD_CITY_SCORE_CARD_TIME_TO_WAIT_BEFORE_COUNTDOWN){
						basePoints = (bonusPercentage*mBuildCityLongestCombo)/BUILD_CITY_SCORE_CARD_TIME_TO_WAIT_BEFORE_COUNTDOWN;
					}
					else{
						basePoints = mBuildCityLongestCombo;
					}
					int bonusPoints = 0;
					if(bonusPercentage >= BUILD_CITY_SCORE_CARD_TIME_TO_WAIT_BEFORE_COUNTDOWN){
						bonusPoints = ((bonusPercentage-BUILD_CITY_SCORE_CARD_TIME_TO_WAIT_BEFORE_COUNTDOWN)*mBuildCityBonus)/BUILD_CITY_SCORE_CARD_TIME_TO_WAIT_BEFORE_COUNTDOWN;
					}
					// Rows 1, 2 and 3 are the combo, bonus and total rows that
					// setBuildCityScoreCardBox creates when population is negative.
					changeText(1, GameEngine.smStringLongestCombo+" "+(mBuildCityLongestCombo-basePoints));
					changeText(2, GameEngine.smBonusHappyness+" "+(mBuildCityBonus-bonusPoints));
					basePoints += bonusPoints;
    				changeText(3, ""+basePoints);
    				// Once the total reaches combo plus bonus, soft keys are cleared and soft key
    				// 1 is given action 0, unless Toolkit already reports 1 for soft key 1 or soft
    				// key 3.
    				if(basePoints >= (mBuildCityLongestCombo + mBuildCityBonus)){
    					if(Toolkit.getSoftKey(1) != 1 && Toolkit.getSoftKey(3) != 1){
    	    				Toolkit.removeAllSoftKeys();
	    					setSoftkey(1, 0);
    					}
    				}
    			}
    			else{
    				// The population counts up linearly over 2000 ms: population 500 at 1000 ms
    				// shows 500*1000/2000 = 250. Multiplying before dividing avoids truncating to
    				// 0, but the product stays within int range only for populations up to about
    				// 1,073,741.
    				int population = Math.min(BUILD_CITY_SCORE_CARD_TIME, mBuildCityTimer-BUILD_CITY_SCORE_CARD_TIME_TO_WAIT_BEFORE_COUNTDOWN);
    				population *= mBuildCityPopulation;
    				population /= BUILD_CITY_SCORE_CARD_TIME;
					changeText(1, ""+population);
    				if(population >= mBuildCityPopulation){
    					if(Toolkit.getSoftKey(1) != 1 && Toolkit.getSoftKey(3) != 1){
    	    				Toolkit.removeAllSoftKeys();
	    					setSoftkey(1, 0);
    					}
    				}
    			}
    		}
    	}
	}

    public boolean apparitionOver() {
        return false;
    }

    /**
     * Replaces an item's text while keeping the menu's size; it does nothing when there is no
     * menu.
     */
    public void changeText(int aIndex, String aText) {
        if (mMenu != null) {
            mMenu.changeItemTextWithoutResetSize(aIndex, aText);
        }
    }

    /**
     * Stops score card updates and clears soft keys before entering CLOSING; the next logicUpdate
     * then reports the box as finished. It also sets Game.smUpdateMusic to true.
     */
    public void close() {
    	mBuildCityScoreCard = false;
        Toolkit.removeAllSoftKeys();
        setState(STATE_CLOSING);
        Game.smUpdateMusic = true;
    }

    /**
     * Replaces any existing road sign with one centred horizontally at the box's top, as wide as
     * the box.
     */
    public void createRoadSign(String aText) {
    	mRoadSign = new RoadSign(aText, Toolkit.getScreenWidth()>>1, mY, 3, mWidth);
	}

	/**
	 * The menu is pushed down by 27% of the road sign's height, or by a quarter of the title
	 * font's height when there is no sign; a 60-pixel sign gives 60*27/100 = 16.
	 */
	public void doDraw(Graphics aGraphics) {
        int sW = Toolkit.getScreenWidth();
        int sH = Toolkit.getScreenHeight();
        drawTextBoxbackground(aGraphics);
        if (mMenu != null && getState() == STATE_OPENED) {
        	int roadSignHeight = 0;
        	if(mRoadSign != null){
        		roadSignHeight = (mRoadSign.getHeight()*27)/100;
        	}
        	else{
        		roadSignHeight = GameEngine.smTitlesImageFont.getHeight()>>2;
        	}
        	// Results boxes without a road sign are drawn without the top offset
        	int newY = mY;
        	if (mStyle != STYLE_RESULTS || mRoadSign != null) {
        		newY += roadSignHeight;
        	}
        	mMenu.doDraw(aGraphics, (sW/2)-(mWidth/2), newY);
        	if(mRoadSign != null){
        		mRoadSign.doDraw(aGraphics);
        	}
        }
    }

	/**
	 * Fills or tiles the interior first, then tiles the four edges under separate clips, then
	 * draws the corners with the clip reset. Rows with a ninth sprite tile it across the top of
	 * the interior, or draw a gradient when that slot is null. The card style also fills the
	 * colour underneath; rows without a tile get a plain fill.
	 */
	public final void drawTextBoxbackground(Graphics aGraphics) {
		if (mStyle != STYLE_NO_BACKGROUND) {
	    	int sW = Toolkit.getScreenWidth();
	    	int sH = Toolkit.getScreenHeight();
	    	int lW = mWidth;
	    	int lH = mHeight;
	        int lX = (sW >> 1) - (lW >> 1);
			int lY = mY+TEXTBOX_PADDING*0;
			lH += TEXTBOX_PADDING*0;
	        if (smBorderSprites.length > FRAME_TAIL_LEFT) {
	        	if(mStyle == STYLE_CARD){
			        aGraphics.setColor(BACKGROUND_COLOR[mStyle]);
			        aGraphics.fillRect(lX, lY, lW, lH);
	        	}
	            aGraphics.setClip(lX, lY, lW, lH);
	            if (smBorderSprites[BACKGROUND_PAINT_INDEX] != null) {
	            	for (int i = lX; i < lX+lW; i += smBorderSprites[BACKGROUND_PAINT_INDEX].getWidth()) {
	        			smBorderSprites[BACKGROUND_PAINT_INDEX].draw(aGraphics, i, lY);
	            	}
	            } else {
	                MenuObject.drawGradientRect(aGraphics, lX, lY, lW, lH, 0x56b1ff, 0xfff9e1, 3);
	            }
	        } else {
		        aGraphics.setColor(BACKGROUND_COLOR[mStyle]);
		        aGraphics.fillRect(lX, lY, lW, lH);
	        }
	        // Full-screen-height clip limited to the box's width, so the horizontal edges can hang
	        // outside the box vertically but not sideways.
	        aGraphics.setClip(lX, 0, lW, sH);
	        if(mStyle == STYLE_RESULTS || mStyle == STYLE_CARD){
				// In results and card styles the top edge starts and stops inset by the top-left
				// corner's width minus its pivot, so it does not run under the corners.
				for (int i = lX + smBorderSprites[7].getWidth() - smBorderSprites[7].getPivotX(); i < lX + lW - smBorderSprites[7].getWidth() + smBorderSprites[7].getPivotX(); i += smBorderSprites[0].getWidth()) {
					smBorderSprites[0].draw(aGraphics, i, lY);
				}
	        }
	        else{
				for (int i = lX; i < lX + lW; i += smBorderSprites[0].getWidth()) {
					smBorderSprites[0].draw(aGraphics, i, lY);
				}
	        }
	        // The bottom edge steps by the top edge's width, not its own.
	        for (int i = lX; i < lX + lW; i += smBorderSprites[0].getWidth()) {
				smBorderSprites[4].draw(aGraphics, i, lY + lH);
	        }
	
	        // Box-height clip across the full screen width, so the side edges stop at the corners.
	        aGraphics.setClip(0, lY, sW, lH);
	        for (int i = lY; i < lY+lH; i += smBorderSprites[2].getHeight()) {
				smBorderSprites[2].draw(aGraphics, lX + lW,  i);
				smBorderSprites[6].draw(aGraphics, lX,  i);
	        }
	        // The clip is reset so the corners, drawn last, can extend beyond the box on every
	        // side.
	        aGraphics.setClip(0, 0, sW, sH);
			smBorderSprites[1].draw(aGraphics, lX + lW, lY);
			smBorderSprites[3].draw(aGraphics, lX + lW, lY +lH);
			smBorderSprites[5].draw(aGraphics, lX, lY +lH);
			smBorderSprites[7].draw(aGraphics, lX, lY);
		}
	}

    /**
     * Setting the timer to 5000 makes the next update show the final values (elapsed time is
     * clamped to 2000) and makes isBuildCityScoreCardOver true.
     */
    public void endBuildCityScoreCard() {
    	mBuildCityTimer = 5000;
	}

    /**
     * The inside width subtracts the left edge's first collision-box width from both sides of the
     * background width.
     */
    public int getBackgroundInsideWidth() {    	
    	return getBackgroundWidth()-(smBorderSprites[6].getCollisionBox(0).getWidth() << 1);
    }

    public int getBackgroundInsideX() {
        return getBackgroundX()+smBorderSprites[6].getCollisionBox(0).getWidth();
    }

    /**
     * The background width is the box width plus two left-edge sprite widths; getBackgroundX
     * shifts the start left by one such width.
     */
    public int getBackgroundWidth() {
        return mWidth+(smBorderSprites[6].getWidth() << 1);
    }

    public int getBackgroundX() {
        return (Toolkit.getScreenWidth() >> 1)-(mWidth >> 1)-smBorderSprites[6].getWidth();
    }

    public int getBackgroundY() {
        return mY-smBorderSprites[0].getHeight();
    }

    public int getBottomY() {
        return mY+mHeight+smBorderSprites[5].getHeight();
    }

    public int getHeight() {
        return mHeight;
    }

    public int getRoadSignHeight() {
    	if(mRoadSign != null){
    		return mRoadSign.getHeight();
    	}
		return 0;
	}

	public int getState() {
        return mState;
    }

    public int getTime() {
    	return 0;
    }

    public int getTitleBarHeight() {
        return smBorderSprites[0].getHeight();
    }

    public int getWidth() {
        return mWidth;
    }

    public int getY() {
        return mY;
    }

	/**
	 * True once 1000 + 2000 ms have accumulated, or after endBuildCityScoreCard.
	 */
	public boolean isBuildCityScoreCardOver() {
    	return (mBuildCityTimer >= (BUILD_CITY_SCORE_CARD_TIME_TO_WAIT_BEFORE_COUNTDOWN + BUILD_CITY_SCORE_CARD_TIME));
    }

    /**
     * Keys are handled only while opened. For event types 0 and 1, game action 12 closes the box
     * on type 0 only, and other actions go to the menu. Event type 3 closes the box whatever the
     * key.
     */
    public void keyEventOccurred(int aKeyCode, int aEventType) {
        if (getState() == STATE_OPENED) {
                switch (aEventType) {
                    case 0:
                    case 1:
                            switch (Toolkit.getToolkitGameAction(aKeyCode)) {
                                case 12:
                                	if(aEventType == 0){
                                		close();
                            		}
                                    break;
                                default:
                                    if (mMenu != null) {
                                        mMenu.keyEventOccurred(aKeyCode, aEventType);
                                    }
                                    break;
                            }
                            break;
                    case 3:
                    	close();
                    	break;
                }
        }
    }

    /**
     * Returns true only on the tick that moves CLOSING to CLOSED; a closed or opened box returns
     * false. Opening completes after a single tick, with no animation.
     */
    public boolean logicUpdate(int aElapsedTime) {
        switch (getState()) {
            case STATE_OPENING:
                    setState(STATE_OPENED);
                break;
            case STATE_OPENED:
            	mScrollingTimer += aElapsedTime;
                if (mMenu != null) {
                    mMenu.logicUpdate(aElapsedTime);
                }
                if(mRoadSign != null){
                	mRoadSign.logicUpdate(aElapsedTime);
                }
                updateBuildCityScoreCard(aElapsedTime);
                break;
            case STATE_CLOSING:
                setState(STATE_CLOSED);
                return true;
        }
        return false;
    }

    /**
     * While opened, an event of type 0 above the soft key area closes the box. Any other event of
     * type 0 or 1 goes to the menu, which must exist: with screen height 320 and a soft key area
     * of 40, a press at y 300 is forwarded.
     */
    public void pointerEventOccurred(int aX, int aY, int aEventType) {
    	int sH = Toolkit.getScreenHeight();
    	int sKeysH = Toolkit.getSoftKeyAreaHeight();
        if (getState() == STATE_OPENED) {
            if (aEventType == 0 && aY < sH - sKeysH) {
            	if(aEventType == 0){
            		close();
            	}
            } else {
                switch (aEventType) {
                    case 0:
                    case 1:
                            mMenu.pointerEventOccurred(aX, aY, aEventType);
                        break;
                }
            }
        }
    }

    public void resetTimer() {
	}

	/**
	 * The first row is the completion icon, followed by one row for each newly unlocked
	 * achievement that Statistics hands out until it reports none left. The menu's capacity is set
	 * to the size of the achievement table.
	 */
	public void setAchievementsBox() {
        mMenu = new MenuObject();
        mMenu.setScreen(1, Tuner.ACHIEVEMENTS.length, 3);
        mMenu.setImageFonts(Game.smMenusImageFont, Game.smMenusImageFont, Game.smMenusImageFont);
        mMenu.setStyle(2);
        int index = 0;
        mMenu.setItemDvc(index, 1, null, Statistics.getInstance().getAchievementCompletedIcon(), -1);
        index++;
        while(Statistics.getInstance().newAchievementUnlocked()){
        	int achievementID = Statistics.getInstance().getNextAchievementToShow();
        	mMenu.setItem(index, 1, Toolkit.getText(Tuner.ACHIEVEMENTS[achievementID][2]),  null, -1);
        	index++;
        }
        setBoxSize();
        createRoadSign(Toolkit.getText(78));
    }

    /**
     * Applies the same frame to every border sprite, so a framed style is required.
     */
    public void setBackgroundAnimationFrameIndex(int aFrame) {
        for (int i = 0; i < smBorderSprites.length; i++) {
            smBorderSprites[i].setAnimationFrame(aFrame);
        }
    }

    /**
     * Only a height of -1 triggers measuring and re-centring; since the shift binds after the
     * subtraction, screen 320, soft keys 40 and preferred height 100 give mY = ((320 - 20) >> 1) -
     * 50 = 100. An explicit height keeps the current mY. The menu must already exist.
     */
    public void setBoxSize() {
        if (mHeight == -1) {
            int preferredHeight = mMenu.getPreferredHeight(mWidth, Toolkit.getScreenHeight()*100/100);
            mMenu.setSize(mWidth, preferredHeight);
            mHeight = preferredHeight;
            mY = (Toolkit.getScreenHeight()-Toolkit.getSoftKeyAreaHeight()/2>>1) - (preferredHeight >> 1);
        } else {
            mMenu.setSize(mWidth, mHeight+TEXT_BOX_ENHANCE_HEIGHT);
        }
        mMenu.setVisible();
	}

    /**
     * With a negative population the rows are tower height, combo, bonus and a total starting at
     * "0" in row 3; otherwise the total is row 1. Storing the values and zeroing the timer arms
     * the count-up that logicUpdate runs.
     */
    public void setBuildCityScoreCardBox(ImageFont aFont, String aTitle, int aTowerHeight, int aPopulation, int aLongestCombo, int aBonus) {
        mMenu = new MenuObject();
        mMenu.setScreen(1, 5, 3);
        mMenu.setImageFonts(aFont, aFont, aFont);
        mMenu.setStyle(2);
        int index = 0;
        mMenu.setItem(index, 1, GameEngine.smStringTowerHeight + " " + aTowerHeight, null, -1);
        index++;
        if(aPopulation < 0){
        	mMenu.setItem(index, 1, GameEngine.smStringLongestCombo + " " + aLongestCombo, null, -1);
        	index++;
        	mMenu.setItem(index, 1, GameEngine.smBonusHappyness + " " + aBonus, null, -1);
        	index++;
        }
    	mMenu.setItemDvc(index, 1, "0", ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_RESULTS_SMILEY), -1);
        mBuildCityPopulation = aPopulation;
        mBuildCityLongestCombo = aLongestCombo;
        mBuildCityBonus = aBonus;
        mBuildCityScoreCard = true;
        mBuildCityTimer = 0;
        setBoxSize();
        createRoadSign(aTitle);
	}

	/**
	 * A non-negative score shows the "complete" row, plus a spacer and a "+score" smiley row when
	 * the challenge was completed; a negative score shows only the "failed" row.
	 */
	public void setChallengeScoreCardBox(ImageFont aFont, String aTitle, int aScore, boolean aChallengeCompleted) {
        mMenu = new MenuObject();
        mMenu.setScreen(1, 3, 3);
        mMenu.setImageFonts(aFont, aFont, aFont);
        mMenu.setStyle(2);
        int index = 0;
        if(aScore >= 0){
        	mMenu.setItem(index, 1, GameEngine.smChallengeComplete, null, -1);
        	index++;
        	if(aChallengeCompleted){
        		mMenu.setItem(index, 1, "", null, -1);
        		index++;
            	mMenu.setItemDvc(index, 1, "+ " + aScore, ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_RESULTS_SMILEY), -1);
        	}
        }
        else{
        	mMenu.setItem(index, 1, GameEngine.smChallengeFailed, null, -1);
        }
        setBoxSize();
        createRoadSign(aTitle);
    }

	public void setCharacter(int aCharacter) {
        mCharacter = aCharacter;
    }

	public void setHeight(int aHeight) {
        mHeight = aHeight;
    }

	/**
	 * aCityName indexes Map.AREA_NAMES. The first row fills the purchased or not-purchased upgrade
	 * text into a template, then an award sprite and a message naming the area follow.
	 */
	public void setPremiumCardBox(int aCityName, boolean aPurchased) {
        mMenu = new MenuObject();
        mMenu.setScreen(1, 5, 3);
        mMenu.setImageFonts(Game.smMenusImageFont, Game.smMenusImageFont, Game.smMenusImageFont);
        mMenu.setStyle(2);
        String upgradeText = "";
        if(aPurchased){
        	upgradeText = Toolkit.getText(113);
        }
        else{
        	upgradeText = Toolkit.getText(114);
        }
        int index = 0;
        mMenu.setItemDvc(index, 1, Toolkit.replaceParameters(Toolkit.getText(269), new String[]{upgradeText}), null, -1);
        index++;
        if(aPurchased){
        	mMenu.setItemDvc(index, 1, "", ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_AWARD_TWO_PREMIUM), -1);
        	index++;
        	mMenu.setItem(index, 1, Toolkit.replaceParameters(Toolkit.getText(271), new String[]{Toolkit.getText(Map.AREA_NAMES[aCityName])}), null, -1);
        }
        else{
        	mMenu.setItemDvc(index, 1, "", ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_AWARD_ONE_PREMIUM), -1);
        	index++;
        	mMenu.setItem(index, 1, Toolkit.replaceParameters(Toolkit.getText(270), new String[]{Toolkit.getText(Map.AREA_NAMES[aCityName])}), null, -1);
        }
        setBoxSize();
        createRoadSign(Toolkit.getText(268));
    }

	/**
	 * Also marks the menu visible; setSoftkeyDontSetVisible leaves visibility alone.
	 */
	public void setSoftkey(int aSoftkey, int aAction) {
        mMenu.setSoftkey(aSoftkey, aAction);
        mMenu.setVisible();
    }

	public void setSoftkeyDontSetVisible(int aSoftkey, int aAction) {
        mMenu.setSoftkey(aSoftkey, aAction);
    }

	public void setState(int aState) {
        mState = aState;
    }

	public void setWidth(int aWidth) {
        mWidth = aWidth;
    }
    
}
