package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class Area {

	public int mTowerListCap;
	public String[] mTowerNames;
	public byte[] mTowerRelationArray;
	public static int smSelectedTowerType;
	public SpriteObject[] mRelationGraphics;
	public SpriteObject[] mHudGraphics;
	/**
	 * Menu row sits one sixteenth of the screen height above the bottom edge, e.g. a height of 320
	 * gives 320 - 20 = 300.
	 */
	private static final int CARD_MENU_Y = Toolkit.getScreenHeight() - (Toolkit.getScreenHeight() >> 4);
	private static final int HUD_Y = (Toolkit.getScreenHeight() >> 7);
    private static final int TOWER_SELECT_MENU_Y = Toolkit.getScreenHeight() * 7 / 10;
	
	private int mSelectTowerMenuYAdd;
	private int mMoveTowerArrayIndex;
	private int mSelectedSlotIndex;
	private int mAreaStartTimer;
	private int mTowerSelectorValue;
	private int mDiscardAnimationCounter;
	private int mDejaVuTurnCounter;
	private int mShopCardCounter;
	private AreaTowerControl mAreaTowerControl;
	private int[] mAreaBoardCoordinates;
	private boolean mSkyscraperBanned;
	private int mCurrentMainMenuSelection;
	private int mRundownTimer;
	private MenuObject mEndScreen;
	private String mEndScreenTitle;
	private int mAreaBoardMode;
	private int mNextAreaBoardMode;
	private MyTextBox mTextBox;
	private String mCardIndexString;
	private int mGoggleEffectTimer;
	private int mGalleryEffectTimer;

    private void drawAreaBoardMainMenu(Graphics g) {
		if ( mCurrentMainMenuSelection == 1 ) {
			mHudGraphics[42].setAnimationFrame(1);
		} else {
			mHudGraphics[42].setAnimationFrame(0);
		}
		mHudGraphics[42].draw(Toolkit.getScreenWidth() >> 1, CARD_MENU_Y);
		mHudGraphics[3].draw(Toolkit.getScreenWidth() >> 1, CARD_MENU_Y);
		// The card counter appears only after the start timer runs out, and only while the area
		// still has cards left.
		if ( mAreaStartTimer <= 0 ) {
			mHudGraphics[1].draw( Toolkit.getScreenWidth() >> 1, CARD_MENU_Y);
			int x = (Toolkit.getScreenWidth() >> 1) + mHudGraphics[1].getCollisionBox(0).getX() + (mHudGraphics[1].getCollisionBox(0).getWidth() >> 1);
			int y =  CARD_MENU_Y + mHudGraphics[1].getCollisionBox(0).getY() - 0;
			if ( Game.smAreaCardIndex[Map.smSelectedArea] < Game.smAreaCards[Map.smSelectedArea].length ) {
				if (mCardIndexString != null) {
					Game.smHudSmallImageFont.drawString(g, mCardIndexString, x, y, 17);
				}
			}
		}
		if ( Game.smBoardGameTutorials[18] ) {
			mHudGraphics[0].draw( Toolkit.getScreenWidth() >> 2, CARD_MENU_Y );
			if (mGoggleEffectTimer > 0) {
				// Both buttons share one effect sprite, so its elapsed time is set before each
				// draw.
				mRelationGraphics[2].setElapsedTime(mGoggleEffectTimer);
				mRelationGraphics[2].draw( Toolkit.getScreenWidth() >> 2, CARD_MENU_Y - 2 );
			}
		}
		if (  Game.smBoardGameTutorials[10] ) {
			mHudGraphics[2].draw( Toolkit.getScreenWidth() - (Toolkit.getScreenWidth() >> 2), CARD_MENU_Y );
			if (mGalleryEffectTimer > 0) {
				mRelationGraphics[2].setElapsedTime(mGalleryEffectTimer);
				mRelationGraphics[2].draw(
						(Toolkit.getScreenWidth() - (Toolkit.getScreenWidth() >> 2)),
						CARD_MENU_Y - 2);
			}
		}
	}
	
	private void drawAreaBoardSelectTowerMenu (Graphics g ) {
		int count = mAreaTowerControl.getUnlockedTowersCount();
		// Centres the row of icons. E.g. width 240, mTowerListCap 40, count 3 gives 120 - 20*2 =
		// 80, so the icons land at 80, 120 and 160.
		int xOffset = (Toolkit.getScreenWidth() >> 1) - (mTowerListCap >> 1) * (count-1);
		int y = TOWER_SELECT_MENU_Y + mSelectTowerMenuYAdd - 0;
		int height = Toolkit.getScreenHeight() - y;
		drawWhiteBackground(g, 0, y, Toolkit.getScreenWidth(), height, false, true);
		drawSlab(g, mTowerNames[smSelectedTowerType], Toolkit.getScreenWidth() >> 1, y + height * 6 / 10 - 0, 0, true, count > 1, false);
		byte count2 = 0;
		// i counts drawn positions and count2 counts tower types. The inner loop moves count2 past
		// unusable types, so position i shows the i-th usable type.
		for (byte i = 0; i < count; ++i, ++count2) {
			// Skip towers that cannot be used in this area
			while ( ! GameProgression.getInstance().isTowerUsable( Map.smSelectedArea, count2) ) {
				++count2;
			}
			// Outside modes 2 and 11 only plain icons are drawn. The full tower with upgrades and
			// ban markers appears only while a tower is being chosen.
			if ( mAreaBoardMode != 2 && mAreaBoardMode != 11 ) {
				mHudGraphics[count2+9].draw(i*mTowerListCap+xOffset, y + (height >> 2));
			}
			else {
				drawTower(count2, Game.smTowerUpgrades[Map.smSelectedArea][count2], i*mTowerListCap+xOffset, y+(height >> 2), false, true, ( count2 == smSelectedTowerType ));
				if ( Game.smAreaBannedTowers[Map.smSelectedArea][count2] > 0 || (mSkyscraperBanned && count2 == 3) ) {
					mHudGraphics[41].draw(i*mTowerListCap+xOffset, y + (height >> 2));
				}
			}
		}
	}
	
	private void drawAreaEnd( Graphics g ) {
		if ( mEndScreen == null ) {
			return;
		}
		else {
			if ( mRundownTimer == 0 ) {
				drawWhiteBackground(	g, 0, 0,
										Toolkit.getScreenWidth(), Toolkit.getScreenHeight(),
										false, true);
				// The title and end menu are not drawn while the text box is in state 2.
				if ( mTextBox == null || mTextBox.getState() != 2 ) { 
					drawTitle( g, HUD_Y, mEndScreenTitle);
					mEndScreen.doDraw(g);
				}
			}
			if ( mTextBox == null ) { }
		}
	}

	private void drawBuildings(	Graphics g, int xOff, int yOff,
								int x1 , int y1) {
		int x, y, v;
		for ( int i = 0; i < Game.smAreaSlotTowers[Map.smSelectedArea].length; ++i ) {
			// Each coordinate is packed as (x << 10) | y, e.g. 153800 gives x 150 and y 200. This
			// limits y to 0..1023.
			x = mAreaBoardCoordinates[i] >> 10;
			y = mAreaBoardCoordinates[i] - (x << 10); // Low 10 bits hold y, the rest x.
			
			if ( Game.smAreaSlotTowers[Map.smSelectedArea][i] != -1 ) {
				v = 1;
				// In mode 10 the tower being moved is hidden in its old slot.
				if ( mAreaBoardMode == 10 && mMoveTowerArrayIndex == i ) { v = 0; } 
				if ( v == 1 ) {
					drawTower(Game.smAreaSlotTowers[Map.smSelectedArea][i], Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][i], xOff + x, yOff + y, false, false, false);
				}
			}
			if ( (x1 == x) && (y1 == y) && (mAreaBoardMode != 3) ) { // If coordinate is where building is being moved
				// In mode 4 the selected slot's tower is drawn at the cursor slot, raised or
				// lowered by mTowerSelectorValue.
				if ( mAreaBoardMode == 4 && Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] != -1 ) {
					// Parameters: tower, upgrade, x, y, dimmed, hiding, focused.
					drawTower(	Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex],
								Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][mSelectedSlotIndex],
								xOff + x1, yOff + y1 + mTowerSelectorValue,
								false, false, false);
				}
			}
		}
	}
	
	/**
	 * Returns -1 when a next board mode was set. Otherwise it returns 2, or 1 for card 8, and
	 * mNextAreaBoardMode may be left unchanged.
	 */
	private int doCardAction(int a) {
		switch (a) {
		case 0:
			// Skyscrapers stay banned unless some slot already has upgrade 5.
			mSkyscraperBanned = true;
			for (short i = 0; i < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; ++i){
				if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 5) {
					mSkyscraperBanned = false;
					break;
				}
			}
			mNextAreaBoardMode = 2;
			break;
		case 1:
			mNextAreaBoardMode = 8;
			break;
		case 2:
			mNextAreaBoardMode = 9;
			break;
		case 3:
			// If the selected slot is built on, pick the first empty slot
			if ( Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0 ) {
				for (int i = 0; i < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; ++i) {
					if ( Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 0 ) {
						mSelectedSlotIndex = i;
						break;
					}
				}
			}
			mNextAreaBoardMode = 6;
			break;
		case 4:
			// If no slot is built on, the current selection is kept.
			if ( Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] <= 0 ) {
				for (int i = 0; i < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; ++i) { 
					if ( Game.smAreaSlotUpgrades[Map.smSelectedArea][i] > 0 ) {
						mSelectedSlotIndex = i;
						break;
					}
				}
			}
			mNextAreaBoardMode = 5;
			break;
		case 5:
			addRollingScore(300, 1500, 0);
			mNextAreaBoardMode = 0;
			return 2;
		case 8:
			return 1;
		case 6:
			// If no slot holds a tower, mSelectedSlotIndex keeps its old value.
			for (int i = 0; i < Game.smAreaSlotTowers[Map.smSelectedArea].length; ++i) {
				if ( Game.smAreaSlotTowers[Map.smSelectedArea][i] != -1 ) {
					mSelectedSlotIndex = i;
					break;
				}
			}
			updateTowerRelations();
			mNextAreaBoardMode = 10;
			break;
		case 7:
			mNextAreaBoardMode = 11;
			break;
		case 9:
			mNextAreaBoardMode = 18;
			break;
		case 10:
			// Each area owns two entries here. The first is set to 3 only if it is still 0, and
			// the second records the card that was played.
			if ( Game.smAreaSuperActionArray[Map.smSelectedArea*2] == 0 ) {
				Game.smAreaSuperActionArray[Map.smSelectedArea*2] = 3;
			}
			Game.smAreaSuperActionArray[Map.smSelectedArea*2+1] = 10;
			mSkyscraperBanned = true;
			for (short i = 0; i < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; ++i){
				if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 5) {
					mSkyscraperBanned = false;
					break;
				}
			}
			mNextAreaBoardMode = 2;
			break;
		case 12:
			if ( Game.smAreaSuperActionArray[Map.smSelectedArea*2] == 0 ) {
				Game.smAreaSuperActionArray[Map.smSelectedArea*2] = 3;
			}
			Game.smAreaSuperActionArray[Map.smSelectedArea*2+1] = 12;
			
			if ( Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0 ) {
				for (int i = 0; i < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; ++i) {
					if ( Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 0 ) {
						mSelectedSlotIndex = i;
						break;
					}
				}
			}
			mNextAreaBoardMode = 12;
			break;
		case 13:
			if ( Game.smAreaSuperActionArray[Map.smSelectedArea*2] == 0 ) {
				Game.smAreaSuperActionArray[Map.smSelectedArea*2] = 3;
			}
			Game.smAreaSuperActionArray[Map.smSelectedArea*2+1] = 13;

			if ( Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] <= 0 ) {
				for (int i = 0; i < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; ++i) { 
					if ( Game.smAreaSlotUpgrades[Map.smSelectedArea][i] > 0 ) {
						mSelectedSlotIndex = i;
						break;
					}
				}
			}
			mNextAreaBoardMode = 13;
			break;
		case 14:
			mNextAreaBoardMode = 15;
			Game.smAreaSuperActionArray[Map.smSelectedArea*2+1] = 14;
			if ( Game.smAreaSuperActionArray[Map.smSelectedArea*2] == 0 ) {
				Game.smAreaSuperActionArray[Map.smSelectedArea*2] = 3;
			}
			break;
		case 15:
			mNextAreaBoardMode = 16;
			break;
		case 16:
			// Ban a random usable tower type
			int r = Utils.getRandom()%4;
			while ( ! GameProgression.getInstance().isTowerUsable( Map.smSelectedArea, r) ) {
				if ( ++r >= 4 ) {
					r = 0;
				}
			}
			Game.smAreaBannedTowers[Map.smSelectedArea][r] = 4;
			createTextBox(Toolkit.replaceParameters(Toolkit.getText(168), new String[]{mTowerNames[r], "3"}));
			return 2;
		case 17:
			mDiscardAnimationCounter = 2;
			mNextAreaBoardMode = 23;
			return 2;
		case 18:
			int penalty = 0;
			for ( int i = 0; i < Game.smAreaSlotTowers[Map.smSelectedArea].length; ++i ) {
				// Every tower except type 2 that lacks upgrade bit 8 costs 20 and is marked with
				// relation 3. E.g. three such towers give -60.
				if ( Game.smAreaSlotTowers[Map.smSelectedArea][i] != -1 
						&& Game.smAreaSlotTowers[Map.smSelectedArea][i] != 2
						&& (Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][i] & 8) == 0) {
					penalty += 20;
					mTowerRelationArray[i] = 3;
				}
			}
			
			if ( penalty > 0 ) {
				addRollingScore(-(penalty), 1500, 0);
				mNextAreaBoardMode = 17;
			}
			else {
				createTextBox(Toolkit.getText(161));
				return 2;
			}
			break;
		case 19:
			// Gives 1 if at least one card has been drawn in this area, else 0.
			mShopCardCounter = (Game.smAreaCardIndex[Map.smSelectedArea] - 1 < 0 ? 0 : 1);
			mNextAreaBoardMode = 25;
			break;
		case 20:
			// Takes the smaller of the cards drawn and 3, e.g. a card index of 2 gives 2.
			mShopCardCounter = (Game.smAreaCardIndex[Map.smSelectedArea] - 3 < 0 ? Game.smAreaCardIndex[Map.smSelectedArea] : 3);
			mNextAreaBoardMode = 25;
			addRollingScore(-300, 1500, 0);
			break;
		case 21:
			mShopCardCounter = (Game.smAreaCardIndex[Map.smSelectedArea] - 5 < 0 ? Game.smAreaCardIndex[Map.smSelectedArea] : 5);
			mNextAreaBoardMode = 25;
			addRollingScore(-500, 1500, 0);
			break;
		case 11:
			mDejaVuTurnCounter = (Game.smAreaCardIndex[Map.smSelectedArea] - 3 < 0 ? Game.smAreaCardIndex[Map.smSelectedArea] : 3);
			mNextAreaBoardMode = 24;
			break;
		default:
			return 2;
		}
		return -1;
	}
}
