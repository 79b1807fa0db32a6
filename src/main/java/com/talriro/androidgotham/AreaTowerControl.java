/*
 * Runs a four-tower selection screen inside an Area. logicUpdate consumes buffered key, soft-key
 * and pointer input, moves between a tower list, an upgrade panel and a demo view, and doDraw
 * renders whichever mode is current. A mode switch takes two steps: actions write
 * mNextTowerControlMode and usually arm mModeChangeTimer, and logicUpdate commits the new mode
 * only after that timer has run out and the area has no talking character or active ticker, while
 * doDraw animates the selected tower in between. keyEventOccurred and pointerEventOccurred only
 * record input, and Initialize must run first because it creates the menu objects and timers the
 * other methods use.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class AreaTowerControl
{
	/**
	 * Values held in mTowerControlMode and mNextTowerControlMode. doDraw has no branch for EXIT,
	 * so in that mode only the background and title are painted. Reaching EXIT makes logicUpdate
	 * drop its menu objects and return 2.
	 */
	public static final byte	CONTROL_MODE_TOWER_LIST		= 0;
	public static final byte	CONTROL_MODE_TOWER_UPGRADE	= 1;
	public static final byte	CONTROL_MODE_DEMO			= 2;
	public static final byte	CONTROL_MODE_EXIT			= 3;

	/**
	 * Bitmask of game-action keys currently held, set on press and cleared on release by
	 * keyEventOccurred: 1 left, 2 right, 4 up, 8 down, 16 fire. mKeyPresses latches presses until
	 * resetKeys, so a press released before the next update is still seen.
	 */
	private int					mKeys;
	private int					mKeyPresses;
	/**
	 * Bit (key - 7) is set while a key code in 7..16 is held; for example, key 9 sets bit 2 (value
	 * 4).
	 */
	private int					mNumKeys;
	private int					mKeysReleased;
	/**
	 * Soft key id from the last event with code 3, or -1 when none is pending. While it is set,
	 * handlePointer ignores the pointer and logicUpdate handles the soft key instead of the game
	 * keys.
	 */
	private int					mPressedSK					= -1;
	/**
	 * Last pointer position, updated only while no mode change is running.
	 */
	private int					mPointerX;
	private int					mPointerY;
	/**
	 * mPointerPressed is set by a pointer event with code 0 and cleared each update.
	 * mPointerActionPressed is set by handlePointer when the tap should trigger the current
	 * action.
	 */
	private boolean				mPointerPressed;
	private boolean				mPointerActionPressed;

	private MenuObject			mInfoTextMenuObject;

	/**
	 * Index of the highlighted tower, kept in 0..3 by wrapping. The previous-selection fields hold
	 * -1 to force logicUpdate to rebuild the texts on the next frame.
	 */
	private int					mSelectedTower;
	private int					mSelectedUpgrade;
	private int					mPreviousSelectedTower;
	private int					mPreviousSelectedUpgrade;
	/**
	 * Tick sprite drawn beside upgrade rows whose bit is already set in the stored upgrades.
	 */
	private SpriteObject		mCheckTickGraphics;
	/**
	 * mTowerListX is the x of tower 0's centre when the list is centred on screen.
	 * mTowerListViewFPX is a scroll offset with 7 fractional bits (>> 7 gives pixels); it starts
	 * at 0 and logicUpdate clamps it to 0 from above.
	 */
	private int					mTowerListX;
	private int					mTowerListViewFPX;
	/**
	 * mMovementTime is the full length of the current transition and mModeChangeTimer counts down
	 * from it, both in deltaTime units. doDraw uses their ratio to place the moving tower.
	 */
	private int					mMovementTime;
	private int					mModeChangeTimer;
	/**
	 * Copy of Initialize's argument. The values 8, 9, 15 and 22 select which title, soft keys and
	 * actions apply.
	 */
	private byte				mTowerControlType;
	private byte				mTowerControlMode;
	private byte				mNextTowerControlMode;
	private String				mTowerControlTitleString;
	private SpriteObject		mDemoImage;
	/**
	 * One countdown per upgrade slot. While a countdown is positive, doDraw plays the relation
	 * animation on that slot's row.
	 */
	private short[]				mEffectTimers;				// used to display
															// temporary effects

	public static String		yo							= "";

	/**
	 * Bit for each of the three upgrade slots inside a tower's byte in Game.smTowerUpgrades: slot
	 * 0 is 2, slot 1 is 4, slot 2 is 8.
	 */
	private static final byte[]	UPGRADE_ARRAY				= { 2, 4, 8 };
	/**
	 * Block ids passed to unlockBlock, three per tower, indexed by slot + tower * 3. For example,
	 * tower 2 slot 1 gives index 7, which is block 21.
	 */
	private static final int[]	UPGRADE_ARRAY_BLOCKS		= { 2, 3, 5, 8, 9, 11, 20, 21, 23, 14, 15, 17 };
	// indices into TOWER_CONTROL_TEXTS
	public static final byte	CONTROL_TEXT_UNLOCK_TOWER	= 0;
	/**
	 * Tower descriptions sit at 9..12, so mSelectedTower + 9 picks one. Upgrade names sit at
	 * 13..15 for towers and 16..18 for the monument, and their descriptions at 19..21 and 22..24.
	 */
	public static final byte	CONTROL_TEXT_UPGRADE_TOWER	= 1;
	public static final byte	CONTROL_TEXT_SUPER_UPGRADE_TOWER	= 2;
	public static final byte	CONTROL_TEXT_GALLERY		= 3;
	public static final byte	CONTROL_TEXT_HEIGHT			= 4;
	public static final byte	CONTROL_TEXT_UPGRADES		= 5;
	public static final byte	CONTROL_TEXT_LOCKED			= 6;
	public static final byte	CONTROL_TEXT_LOCKED_REQUIRE	= 7;
	public static final byte	CONTROL_TEXT_NOT_AVAILABLE	= 8;
	public static final byte	CONTROL_TEXT_RESIDENTIAL_TEXT	= 9;
	public static final byte	CONTROL_TEXT_COMMERCIAL_TEXT	= 10;
	public static final byte	CONTROL_TEXT_MONUMENT_TEXT	= 11;
	public static final byte	CONTROL_TEXT_SKYSCRAPER_TEXT	= 12;
	public static final byte	CONTROL_TEXT_UPGRADE_TOWER_ROOF	= 13;
	public static final byte	CONTROL_TEXT_UPGRADE_TOWER_BALCONY	= 14;
	public static final byte	CONTROL_TEXT_UPGRADE_TOWER_FOYER	= 15;
	public static final byte	CONTROL_TEXT_UPGRADE_MONUMENT_ROOF	= 16;
	public static final byte	CONTROL_TEXT_UPGRADE_MONUMENT_FOYER	= 17;
	public static final byte	CONTROL_TEXT_UPGRADE_MONUMENT_BALCONY	= 18;
	public static final byte	CONTROL_TEXT_UPGRADE_TOWER_ROOF_TEXT	= 19;
	public static final byte	CONTROL_TEXT_UPGRADE_TOWER_BALCONY_TEXT	= 20;
	public static final byte	CONTROL_TEXT_UPGRADE_TOWER_FOYER_TEXT	= 21;
	public static final byte	CONTROL_TEXT_UPGRADE_MONUMENT_ROOF_TEXT	= 22;
	public static final byte	CONTROL_TEXT_UPGRADE_MONUMENT_FOYER_TEXT	= 23;
	public static final byte	CONTROL_TEXT_UPGRADE_MONUMENT_BALCONY_TEXT	= 24;
	public static final byte	CONTROL_TEXT_NEW_TOWER_TEXT	= 25;

	// text ids passed to Toolkit.getText
	private static final int[]	TOWER_CONTROL_TEXTS			= { 199, 200, 201, 202, 204, 206, 207, 208, 209, 210,
			211, 213, 212, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 205, 203 };

	/**
	 * When set, goBack leaves at once with 3 and drops the menu objects. The soft key 5 path in
	 * logicUpdate clears it before it calls goBack.
	 */
	public static boolean		smReturningFromPause;

	/**
	 * Scroll rate in 1/128-pixel units per deltaTime unit. A deltaTime of 32 moves 50 * 32 = 1600,
	 * that is 12.5 pixels.
	 */
	private static final int	TOWER_MOVEMENT_SPEED		= 50;

	/* SCREEN POSITIONS CACHED */
	private static final int	TITLE_Y						= Toolkit.getScreenHeight() >> 6;
	/**
	 * Computed once, when the class loads, from the screen size at that moment. screenSizeChanged
	 * does not recompute these positions.
	 */
	private static final int	TOWER_LIST_Y				= (Toolkit.getScreenHeight() * 35) / 100;
	private static final int	TOWER_INFO_TEXT_X			= Toolkit.getScreenWidth() >> 6;
	private static final int	TOWER_INFO_TEXT_Y			= (Toolkit.getScreenHeight() * 70) / 100;
	private static final int	TOWER_DEMO_INFO_TEXT_Y		= (Toolkit.getScreenHeight() * 55) / 100;
	private static final int	TOWER_UPGRADE_Y				= (Toolkit.getScreenHeight() * 18) / 100;
	private static final int	UPGRADE_INFO_TEXT_Y			= (Toolkit.getScreenHeight() * 50) / 100;
	private static final int	TOWER_UPGRADE_BOX_WIDTH		= Toolkit.getScreenWidth() >> 1;
	/**
	 * When false, doDraw returns at once. Initialize sets it and goBack clears it, except when
	 * goBack only steps from the upgrade panel back to the list.
	 */
	public static boolean		smDraw						= true;

	/**
	 * Statistics lines that drawList paints, rebuilt whenever the selected tower changes. The
	 * statistics menu object gets the same text and is logic-updated, but this class never draws
	 * it.
	 */
	private String mTowerStaticsLine1;
	private String mTowerStaticsLine2;
	private MenuObject mTowerStaticsMenuObject;
	private Area mArea;

	/**
	 * Only stores the area. Initialize must be called before the first draw or update.
	 */
	public AreaTowerControl(Area area) {
		mArea = area;

	}
	
	/**
	 * Resets selection, scroll and mode, and builds fresh menu objects. Type 8 starts at the first
	 * locked tower, and that index must be in 0..3 because it is used as mSelectedTower + 9. Any
	 * type other than 8, 9, 15 and 22 keeps stringIndex 0, which is the unlock title.
	 */
	public void Initialize(int towerControlType) {

		smDraw = true;
		mTowerControlType = (byte) towerControlType;
		mTowerControlMode = CONTROL_MODE_TOWER_LIST;
		mNextTowerControlMode = mTowerControlMode;
		mSelectedUpgrade = 0;
		mPreviousSelectedTower = -1;
		mPreviousSelectedUpgrade = -1;
		mTowerListViewFPX = 0;
		mSelectedTower = 0;		
		int stringIndex = 0;
		if (mTowerControlType == 9) {
			mArea.setTutorial(12);
			stringIndex = CONTROL_TEXT_UPGRADE_TOWER;
		} else if (mTowerControlType == 8) {
			mArea.setTutorial(9);
			// start at the first locked tower
			mSelectedTower = GameProgression.getInstance().getFirstLockedTower();
			stringIndex = CONTROL_TEXT_UNLOCK_TOWER;
		} else {
			if (mTowerControlType == 15) {
				stringIndex = CONTROL_TEXT_SUPER_UPGRADE_TOWER;
			} else {
				if (mTowerControlType == 22) {
					stringIndex = CONTROL_TEXT_GALLERY;
				}
			}
		}

		// Three timers, one for each slot in UPGRADE_ARRAY.
		mEffectTimers = new short[3];

		mTowerControlTitleString = Toolkit.getText(TOWER_CONTROL_TEXTS[stringIndex]);
		// Subtraction binds tighter than the shift, so this centres four slots of width cap and
		// adds half a cap to reach tower 0's centre. For example, width 240 and cap 50 give (240 -
		// 200) >> 1 = 20, plus 25, which is 45.
		mTowerListX = (Toolkit.getScreenWidth() - (mArea.mTowerListCap * 4) >> 1)
				+ (mArea.mTowerListCap >> 1);

		// INITIALIZE TOWER INFO & UPGRADE TEXTS
		mInfoTextMenuObject = new MenuObject();
		mInfoTextMenuObject.setScreen(1, 1, 1);
		mInfoTextMenuObject
				.setImageFonts(Game.smMenusImageFont, GameEngine.smTextImageFont, GameEngine.smTextImageFont);
		// Placeholder text only. mPreviousSelectedTower is -1, so the first logicUpdate replaces
		// it according to the tower's lock state.
		mInfoTextMenuObject.setItem(0, 1, Toolkit.getText(TOWER_CONTROL_TEXTS[mSelectedTower + 9]),
				null, -1);
		mInfoTextMenuObject.setStyle(2);
		mInfoTextMenuObject.setBounds(TOWER_INFO_TEXT_X, TOWER_INFO_TEXT_Y, (Toolkit.getScreenWidth() - (TOWER_INFO_TEXT_X << 1)), (Toolkit.getScreenHeight() - TOWER_INFO_TEXT_Y));

		// INITIALIZE TOWER STATISTICS
		mTowerStaticsMenuObject = new MenuObject();
		mTowerStaticsMenuObject.setScreen(1, 2, 1);
		mTowerStaticsMenuObject.setImageFonts(Game.smHudSmallImageFont, Game.smHudSmallImageFont, Game.smHudSmallImageFont);
		mTowerStaticsMenuObject.setItem(0, 1, "", null, -1);
		mTowerStaticsMenuObject.setItem(1, 1, "", null, -1);
		mTowerStaticsMenuObject.setStyle(2);
		// Width matches the info text's margins, and the height is fixed at 70.
		mTowerStaticsMenuObject.setSize(Toolkit.getScreenWidth() - (TOWER_INFO_TEXT_X << 1), 70);
		

		mCheckTickGraphics = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_UPGRADE_CHECK_TICK);

		updateSoftKeys();
	}

	/**
	 * Draws the four towers shifted by the scroll offset and highlights the selected one. It then
	 * stacks the name slab and the two statistics lines, and returns the y just below them so
	 * doDraw can lift the info text. tempHeight is 7/8 of the height of HUD graphic 5; for
	 * example, 64 gives 56.
	 */
	private int drawList(Graphics g) {

		int tempY = TOWER_LIST_Y;
		int tempHeight = mArea.mHudGraphics[5].getHeight()
				- (mArea.mHudGraphics[5].getHeight() >> 3);
		int tempX = (mTowerListViewFPX >> 7) + mTowerListX;

		for (int t = 0; t < 4; t++) {
			/* TOWER LIST */
			mArea.drawTower(t, Game.smTowerUpgrades[Map.smSelectedArea][t], tempX + (t * mArea.mTowerListCap),
					tempY, false, true, t == mSelectedTower);
		}

		// The exit icon is laid over the selected tower only while an exit is pending.
		if (mNextTowerControlMode == CONTROL_MODE_EXIT) {
			/* EXIT ICON */
			mArea.mRelationGraphics[2].draw(tempX + (mSelectedTower * mArea.mTowerListCap),
					tempY);
		}
		tempY += tempHeight;

		/* TOWER NAME PANEL */
		mArea.drawSlab(g, mArea.mTowerNames[mSelectedTower], Toolkit.getScreenWidth() >> 1, tempY, 0, true, true,
				false);
		// Moves down by 3/4 of tempHeight, so the statistics start just under the name slab.
		tempY += (tempHeight - (tempHeight >> 2));

		/* TOWER SIZE & UPGRADES PERCENTAGE */
		Game.smHudSmallImageFont.drawString(g, mTowerStaticsLine1, Toolkit.getScreenWidth() >> 1, tempY, Graphics.TOP
				| Graphics.HCENTER);

		tempY += Game.smHudSmallImageFont.getHeight();

		Game.smHudSmallImageFont.drawStringClipped(g, mTowerStaticsLine2, Toolkit.getScreenWidth() >> 1, tempY, Graphics.TOP | Graphics.HCENTER, Toolkit.getScreenWidth()-16);
		tempY += Game.smHudSmallImageFont.getHeight();

		return tempY;
	}

	/**
	 * Draws the current mode. While a transition runs, only the moving or fading selected tower is
	 * drawn in place of the full layout.
	 */
	public void doDraw(Graphics g) {
		if (!smDraw) {
			return;
		}
		mArea.drawTowerScreenBackground(g);
		/* TITLE */
		mArea.drawTitle(g, TITLE_Y, mTowerControlTitleString);

		/* TOWER LIST */
		if (mTowerControlMode == CONTROL_MODE_TOWER_LIST) {

			// draw moving tower
			if (mModeChangeTimer > 0 && mNextTowerControlMode == CONTROL_MODE_TOWER_UPGRADE) {
				// The tower slides toward mTowerListX as the timer falls. It starts at selected *
				// cap, when the timer equals mMovementTime, and ends at 0. The scroll offset is
				// not added here.
				int tempX = (mSelectedTower * mArea.mTowerListCap * mModeChangeTimer) / mMovementTime;

				mArea.drawTower(mSelectedTower, Game.smTowerUpgrades[Map.smSelectedArea][mSelectedTower], tempX + mTowerListX,
						TOWER_LIST_Y, false, true, true);

				// selected tower disappearance
			} else if (mModeChangeTimer > 0 && mNextTowerControlMode == CONTROL_MODE_DEMO) {
				// Entering the demo: the tower stays at its list slot and the relation animation
				// plays over it.
				int tempX = (mTowerListViewFPX >> 7) + mTowerListX + (mSelectedTower * mArea.mTowerListCap);

				mArea.drawTower(mSelectedTower, Game.smTowerUpgrades[Map.smSelectedArea][mSelectedTower], tempX, TOWER_LIST_Y, false,
						true, true);


				// the tower appears to be fading away

				mArea.mRelationGraphics[2].draw(tempX, TOWER_LIST_Y);

			} else {
				int curY = drawList(g);


				/* INFO TEXT MENU OBJECT */
				if (mInfoTextMenuObject != null) {
					// move the text if it overlaps
					if (curY < TOWER_INFO_TEXT_Y) {
						mInfoTextMenuObject.doDraw(g, TOWER_INFO_TEXT_X, curY);
					} else {
						mInfoTextMenuObject.doDraw(g);
					}

				}

			}
		} else if (mTowerControlMode == CONTROL_MODE_TOWER_UPGRADE) {

			// Row pitch for the upgrade panes is 1.5 font heights; for example, 16 gives 24.
			int tempHeight = Game.smMenusImageFont.getHeight() + (Game.smMenusImageFont.getHeight() >> 1);

			if (mModeChangeTimer > 0 && mNextTowerControlMode == CONTROL_MODE_TOWER_LIST) {
				// The reverse of the slide into the upgrade panel: the offset grows from 0 back to
				// selected * cap as the timer runs down.
				int selectedTowerX = ((mSelectedTower * mArea.mTowerListCap) * (mMovementTime - mModeChangeTimer))
						/ mMovementTime;
				mArea.drawTower(mSelectedTower, Game.smTowerUpgrades[Map.smSelectedArea][mSelectedTower], (selectedTowerX
						+ mTowerListX), TOWER_LIST_Y, false, true, true);

			} else {
				// Previews the highlighted upgrade by setting its bit in a local copy only, so the
				// stored upgrades stay unchanged until the action is confirmed.
				byte towerUpgrades = Game.smTowerUpgrades[Map.smSelectedArea][mSelectedTower];
				// preview the selected upgrade on the tower
				if ((towerUpgrades & UPGRADE_ARRAY[mSelectedUpgrade]) == 0) {
					towerUpgrades |= UPGRADE_ARRAY[mSelectedUpgrade];
				}

				mArea.drawTower(mSelectedTower, towerUpgrades, mTowerListX, TOWER_LIST_Y, false, true, true);
				int tempY = TOWER_UPGRADE_Y;
				int tempX = mTowerListX + mArea.mHudGraphics[5].getWidth();
				/* upgrade selection panes */
				for (int u = 0; u < 3; u++, tempY += tempHeight) {
					// Tower 2 uses the monument upgrade names, and the other towers use the tower
					// names.
					if (mSelectedTower == 2) {
						mArea.drawSlab(g, Toolkit.getText(TOWER_CONTROL_TEXTS[u + CONTROL_TEXT_UPGRADE_MONUMENT_ROOF]),
								tempX, tempY, TOWER_UPGRADE_BOX_WIDTH, false, false, (u == mSelectedUpgrade));
					} else {
						mArea.drawSlab(g, Toolkit
								.getText(TOWER_CONTROL_TEXTS[u + CONTROL_TEXT_UPGRADE_TOWER_ROOF]), tempX, tempY,
								TOWER_UPGRADE_BOX_WIDTH, false, false, (u == mSelectedUpgrade));
					}

					// The tick reflects the stored upgrades, not the preview copy.
					if ((Game.smTowerUpgrades[Map.smSelectedArea][mSelectedTower] & UPGRADE_ARRAY[u]) != 0) {
						mCheckTickGraphics.draw(tempX, tempY);
					}
				}

				/* INFO TEXT MENU OBJECT */
				if (mInfoTextMenuObject != null) {
					mInfoTextMenuObject.doDraw(g);
				}

				// apply any AnimationFrame effects
				for (byte t = 0; t < mEffectTimers.length; t++) {
					if (mEffectTimers[t] > 0) {
						mArea.mRelationGraphics[2]
								.setElapsedTime(mEffectTimers[t]);

						mArea.mRelationGraphics[2].draw(mTowerListX
								+ mArea.mHudGraphics[5].getWidth()
								+ (mCheckTickGraphics.getWidth() >> 1), TOWER_UPGRADE_Y + (t * tempHeight)
								+ (Game.smMenusImageFont.getHeight() >> 1));
					}
				}
			}

		} else if (mTowerControlMode == CONTROL_MODE_DEMO) {
			// The tower drops back from above: the offset starts at twice TOWER_LIST_Y and falls
			// to 0. The mMovementTime check guards the division.
			if (mModeChangeTimer > 0 && mMovementTime > 0 && mNextTowerControlMode == CONTROL_MODE_TOWER_LIST) {
				int tempY = (TOWER_LIST_Y * 2 * mModeChangeTimer) / mMovementTime;
				int tempX = (mTowerListViewFPX >> 7) + mTowerListX + (mSelectedTower * mArea.mTowerListCap);

				mArea.drawTower(mSelectedTower, Game.smTowerUpgrades[Map.smSelectedArea][mSelectedTower], tempX, TOWER_LIST_Y - tempY,
						false, true, true);

			} else {
				// mDemoImage was loaded when the demo was requested.
				mDemoImage.draw(Toolkit.getScreenWidth() >> 1, TOWER_LIST_Y);
				/* INFO TEXT MENU OBJECT */
				if (mInfoTextMenuObject != null) {
					mInfoTextMenuObject.doDraw(g);
				}

			}
		}
	}

/**
 * Reports the action flag that handlePointer set during this update. resetPointer clears it right
 * after it is read.
 */
private boolean isPointerActionPressed()
{
	return mPointerActionPressed;
}

/**
 * Turns a pointer press into a selection change or an action request, depending on the mode. The
 * hit areas repeat the positions used by doDraw and drawList, so a layout change must be made in
 * both places.
 */
private void handlePointer()
{
	if (mPointerPressed && mPressedSK == -1)
	{
		if (mModeChangeTimer > 0)
		{
			// ignore input while tower is moving
		}
		else
		{
			int tempX;
			int tempY;
			switch (mTowerControlMode)
			{
			case CONTROL_MODE_TOWER_LIST:
			{
				int tempOffset;
				int tempHeight;

				tempX = (mTowerListViewFPX >> 7) + mTowerListX;
				tempY = TOWER_LIST_Y;
				tempHeight = mArea.mHudGraphics[5].getHeight()
						- (mArea.mHudGraphics[5].getHeight() >> 3);

				// TOWER LIST
				if ((tempOffset = mArea.intersectsSlabArrows(mPointerX, mPointerY, mArea.mTowerNames[mSelectedTower], Toolkit.getScreenWidth() >> 1,
						tempY + tempHeight, 0, true)) != 0)
				{
					// alter selected tower
					mSelectedTower += tempOffset;
					if (mSelectedTower < 0)
					{
						mSelectedTower = 3;
					}
					if (mSelectedTower >= 4)
					{
						mSelectedTower = 0;
					}
					updateSoftKeys();
				}
				else
				{
					// TOWER SLAB
					for (int t = 0; t < 4; t++)
					{
						// The first tap on a tower selects it, and a second tap on the same tower
						// requests the action.
						int towerX = tempX + (t * mArea.mTowerListCap);
						// Intersects tower ?
						if (mArea.intersectsTowerSelectionBox(mPointerX, mPointerY, towerX, tempY))
						{
							if (mSelectedTower != t)
							{
								// alter selected tower
								mSelectedTower = t;
							}
							else
							{
								mPointerActionPressed = true;
							}
							updateSoftKeys();
							break;
						}
					}
				}
				break;
			}
			case CONTROL_MODE_TOWER_UPGRADE:
				tempX = mTowerListX + mArea.mHudGraphics[5].getWidth();
				int tempOffset = Game.smMenusImageFont.getHeight() + (Game.smMenusImageFont.getHeight() >> 1);
				int tempWidth = TOWER_UPGRADE_BOX_WIDTH;
				int tempHeight = Game.smMenusImageFont.getHeight();

				/* upgrade selection panes */
				for (int u = 0; u < 3; u++)
				{
					// The hit box is one font height tall, not the 1.5-height row pitch, so taps
					// in the gaps between rows are ignored.
					tempY = TOWER_UPGRADE_Y + (u * tempOffset);
					// Intersects ?
					if (Utils.intersectsRectangle(mPointerX, mPointerY, tempX, tempY, tempWidth, tempHeight) == true)
					{
						if (mSelectedUpgrade != u)
						{
							// alter selected upgrade
							mSelectedUpgrade = u;
						}
						else
						{
							mPointerActionPressed = true;
						}
						updateSoftKeys();
						break;
					}
				}
				break;
			case CONTROL_MODE_DEMO:
				// In the demo, a tap anywhere outside the info text triggers the action, which
				// returns to the list for the gallery and exits otherwise.
				if (mInfoTextMenuObject != null)
				{
					if (!Utils.intersectsRectangle(mPointerX, mPointerY, mInfoTextMenuObject.getX(),
							mInfoTextMenuObject.getY(), mInfoTextMenuObject.getWidth(), mInfoTextMenuObject.getHeight()))
					{
						mPointerActionPressed = true;
						updateSoftKeys();
					}
				}
				break;
			}
		}
	}
}

	/**
	 * Called every update after the action flag has been read, so a pointer press is acted on
	 * once.
	 */
	private void resetPointer() {
		mPointerActionPressed = false;
		mPointerPressed = false;
	}

	/**
	 * Clears the game-key masks and the pending soft key; mNumKeys is left as it is.
	 */
	private void resetKeys() {
		mPressedSK = -1;
		mKeys = 0;
		mKeyPresses = 0;
		mKeysReleased = 0;
	}

	/**
	 * Returns the committed mode, which can lag behind a requested change until logicUpdate
	 * commits it.
	 */
	public byte getControlMode() {
		return mTowerControlMode;
	}

	/**
	 * Does nothing, so the cached screen positions keep their values from class load.
	 */
	public void screenSizeChanged() {

	}

	/**
	 * Only records the request. logicUpdate commits it once mModeChangeTimer is at or below zero
	 * and the area is idle.
	 */
	public void setControlMode(byte controlMode) {
		mNextTowerControlMode = controlMode;
	}

	/**
	 * Counts the towers in the selected area that GameProgression reports as usable, giving 0..4.
	 */
	public int getUnlockedTowersCount() {
		int towersUnlocked = 0;

		for (byte t = 0; t < 4; t++) {
			if (GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, t) == true) {
				towersUnlocked++;
			}
		}

		return towersUnlocked;
	}

	/**
	 * Returns 3 when the screen should close, after removing the soft keys and dropping the menu
	 * objects. It returns -1 when it only starts the slide from the upgrade panel back to the
	 * list, which reuses the last mMovementTime.
	 */
	public int goBack() {
		int actionCode;
		actionCode = 3;

		if (smReturningFromPause == true) {
			mArea.resetOpenTicker();
			smReturningFromPause = false;
			smDraw = false;
			resetKeys();

			/* REMOVE INFO TEXT MENU OBJECT */
			Toolkit.removeAllSoftKeys();
			mInfoTextMenuObject = null;
			// free memory
			mTowerStaticsMenuObject = null;
			// end return immediately
			return actionCode;
		}

		// An active ticker is dismissed and drawing goes on; otherwise drawing stops.
		if (mArea.isTickerActive() == true) {
			mArea.resetOpenTicker();
		} else {
			smDraw = false;
		}
		resetKeys();

		// Arms the reverse slide and keeps drawing, because the screen stays open.
		if (mTowerControlMode == CONTROL_MODE_TOWER_UPGRADE) {
			// alter mode
			mModeChangeTimer = mMovementTime;
			mNextTowerControlMode = CONTROL_MODE_TOWER_LIST;
			actionCode = -1;
			smDraw = true;

		} else {
			/* REMOVE INFO TEXT MENU OBJECT */
			Toolkit.removeAllSoftKeys();
			mInfoTextMenuObject = null;
			// free memory
			mTowerStaticsMenuObject = null;

		}

		return actionCode;
	}

	/**
	 * Rebuilds the soft keys from scratch, but does nothing while a character is talking, so the
	 * previous keys remain. The ids match what logicUpdate handles: 5 goes back, 10 ends the type
	 * 15 screen, and 0, 1, 27 and 40 trigger the action.
	 */
	public void updateSoftKeys() {

		if (mArea.isCharacterTalking() == true) {
			return;
		}

		Toolkit.removeAllSoftKeys();
		// In the gallery, the demo key is offered only for towers above 0 that are usable in the
		// area.
		if (mTowerControlType == 22) {

			if (mTowerControlMode == CONTROL_MODE_DEMO) {
				/* DEMO: ALLOW USER TO GET BACK */
				Toolkit.setSoftKey(1, 0);

			} else {
				if (mSelectedTower > 0
						&& GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, mSelectedTower)) {

					/* SEE DEMO */
					Toolkit.setSoftKey(27, 0);
				}

				/* BACK */
				Toolkit.setSoftKey(5, 0);

			}
		} else if (mTowerControlMode == CONTROL_MODE_TOWER_LIST) {
			// For type 15, the action key needs action 14 to be available and the tower to be
			// available and unlocked.
			if (mTowerControlType == 15) {

				/* INITIATE ACTION */
				if (mArea.isActionAvailable((byte) 14)
						&& GameProgression.getInstance().isTowerAvailableInArea(Map.smSelectedArea, mSelectedTower)
						&& GameProgression.getInstance().isTowerUnlocked(Map.smSelectedArea, mSelectedTower)) {
					Toolkit.setSoftKey(0, 0);
				}
				/* EXIT */
				Toolkit.setSoftKey(10, 0);
			} else {
				// For other types, an unavailable tower gets only exit, a locked tower also gets
				// unlock under type 8, and an unlocked tower also gets upgrade under type 9.
				if (GameProgression.getInstance().isTowerAvailableInArea(Map.smSelectedArea, mSelectedTower) == false) {
					/* EXIT */
					Toolkit.setSoftKey(5, 0);
				} else if (GameProgression.getInstance().isTowerUnlocked(Map.smSelectedArea, mSelectedTower) == false) {
					/* UNLOCK */
					if (mTowerControlType == 8) {
						Toolkit.setSoftKey(40, 0);
						/* EXIT */
						Toolkit.setSoftKey(5, 0);
						
					} else if (mTowerControlType == 9 || mTowerControlType == 15) {

						/* EXIT */
						Toolkit.setSoftKey(5, 0);
					}
				} else {
					// can upgrade
					if (mTowerControlType == 9) {
						/* UPGRADE */
						Toolkit.setSoftKey(0, 0);
					}
					
					/* EXIT */
					Toolkit.setSoftKey(5, 0);
				}
			}

		} else if (mTowerControlMode == CONTROL_MODE_TOWER_UPGRADE) {
			// upgrade not yet applied
			if ((Game.smTowerUpgrades[Map.smSelectedArea][mSelectedTower] & UPGRADE_ARRAY[mSelectedUpgrade]) == 0) {
				/* UPGRADE */
				Toolkit.setSoftKey(0, 0);
			}

			// Exit is withheld while the slide is still running.
			if (mModeChangeTimer <= 0) {
				/* EXIT */
				Toolkit.setSoftKey(5, 0);

			}

		} else if (mTowerControlMode == CONTROL_MODE_DEMO) {
			/* DEMO: ALLOW USER TO GET BACK */
			Toolkit.setSoftKey(1, 0);
		}

	}

	/**
	 * Code 0 is a press, 1 a release and 3 a soft key, whose id is kept in mPressedSK; any other
	 * code is ignored. A key with no mapped game action gives mask 0 but can still update
	 * mNumKeys.
	 */
	public void keyEventOccurred(int key, int keyEventCode) {

		// only press (0) and release (1) events update the key masks; event 3 is a soft key
		if (keyEventCode != 0 && keyEventCode != 1) {
			if (keyEventCode == 3) {
				mPressedSK = key;
			}
			return;
		}

		int gameKey = Toolkit.getToolkitGameAction(key);
		int mask = 0;
		switch (gameKey) {
		case 9:
			mask = 4; // up
			break;
		case 11:
			mask = 1; // left
			break;
		case 12:
			mask = 16; // fire
			break;
		case 13:
			mask = 2; // right
			break;
		case 15:
			mask = 8; // down
			break;
		}

		// A press sets both the held bit and the latched bit; a release clears only the held bit.
		if (keyEventCode == 0) {
			mKeys |= mask;
			mKeyPresses |= mask;
			// Key 7 maps to bit 0 and key 16 to bit 9.
			if ((key >= 7) && (key <= 16)) {
				mNumKeys |= (1 << (key - 7));
			}
		} else {

			mKeys &= ~mask;
			mKeysReleased |= mask;
			if ((key >= 7) && (key <= 16)) {
				mNumKeys &= ~(1 << (key - 7));
			}
		}
	}
	/**
	 * Only code 0 arms a press, and other codes just move the stored position. Events are dropped
	 * entirely while a transition runs.
	 */
	public void pointerEventOccurred(int x, int y, int keyEventCode)
	{
		if (mModeChangeTimer > 0)
		{
			// ignore input while tower is moving
		}
		else
		{
			if (keyEventCode == 0)
			{
				mPointerPressed = true;

			}
			mPointerX = x;
			mPointerY = y;
		}
	}
	/**
	 * Returns -1 while the screen stays open, 2 when it is finished, or goBack's code. Each call
	 * commits any pending mode change, reads input, performs a requested action, runs the current
	 * mode's logic, ticks the effect timers and scrolls the list, in that order.
	 */
	public int logicUpdate(int deltaTime)
	{
		int actionCode = -1;

		/* AWAITING MODE CHANGE */
		if (mNextTowerControlMode != mTowerControlMode && mArea.isCharacterTalking() == false
				&& mArea.isTickerActive() == false)
		{

			// The countdown advances only while the area is idle. The relation animation is
			// advanced only for transitions into the demo or exit.
			if (mModeChangeTimer > 0)
			{
				mModeChangeTimer -= deltaTime;
				if (mNextTowerControlMode == CONTROL_MODE_DEMO || mNextTowerControlMode == CONTROL_MODE_EXIT)
				{
					mArea.mRelationGraphics[2].logicUpdate(deltaTime);
				}
			}
			// On commit, the info text is moved to that mode's position, and the
			// previous-selection marker is reset to -1 so the texts are rebuilt on the next pass.
			if (mModeChangeTimer <= 0)
			{
				Game.smUpdateMusic = true;
				mTowerControlMode = mNextTowerControlMode;
				if (mTowerControlMode == CONTROL_MODE_TOWER_LIST)
				{
					mInfoTextMenuObject.setBounds(TOWER_INFO_TEXT_X, TOWER_INFO_TEXT_Y,
							(Toolkit.getScreenWidth() - (TOWER_INFO_TEXT_X << 1)), (Toolkit.getScreenHeight() - TOWER_INFO_TEXT_Y));
					mPreviousSelectedTower = -1;
				}
				else if (mTowerControlMode == CONTROL_MODE_TOWER_UPGRADE)
				{
					mArea.setTutorial(13);
					mInfoTextMenuObject.setBounds(TOWER_INFO_TEXT_X, UPGRADE_INFO_TEXT_Y,
							(Toolkit.getScreenWidth() - (TOWER_INFO_TEXT_X << 1)),
							(Toolkit.getScreenHeight() - UPGRADE_INFO_TEXT_Y));
					mPreviousSelectedUpgrade = -1;
				}
				else if (mTowerControlMode == CONTROL_MODE_DEMO)
				{
					mInfoTextMenuObject.setBounds(TOWER_INFO_TEXT_X, TOWER_DEMO_INFO_TEXT_Y,
							(Toolkit.getScreenWidth() - (TOWER_INFO_TEXT_X << 1)),
							(Toolkit.getScreenHeight() - TOWER_DEMO_INFO_TEXT_Y));
					// The demo shows the selected tower's description.
					mInfoTextMenuObject.changeItemText(0, Toolkit.getText(TOWER_CONTROL_TEXTS[(mSelectedTower + 9)]));
				}
				updateSoftKeys();
			}

		}
		/* HANDLE INPUT */
		boolean performAction = false;
		// Input is not read while the countdown runs, so key masks stay buffered until it ends.
		if (mModeChangeTimer > 0)
		{
			// ignore input while tower is moving
		}
		else
		{
			// POINTER 
			handlePointer();
			performAction = isPointerActionPressed();
			resetPointer();

			// SOFTKEYS
			if (mPressedSK != -1)
			{
				// Soft key 5 goes back; a return of -1 from goBack means the screen stays open and
				// processing continues.
				if (mPressedSK == 5)
				{
					if (smReturningFromPause == true)
					{
						smReturningFromPause = false;
					}
					actionCode = goBack();
					if (actionCode != -1)
					{
						return actionCode;
					}
				}
				else if (mPressedSK == 10)
				{
					resetKeys();
					// Soft key 10 closes the screen only for type 15. It zeroes the area's entry
					// at index area * 2 and returns 2.
					if (mTowerControlType == 15)
					{
						// complete area
						Game.smAreaSuperActionArray[Map.smSelectedArea * 2] = 0;
						// free memory
						Toolkit.removeAllSoftKeys();
						mInfoTextMenuObject = null;
						mTowerStaticsMenuObject = null;

						return 2;
					}
				}
				else if (mPressedSK == 27)
				{
					resetKeys();
					performAction = true;
				}
				else if (mPressedSK == 0 || mPressedSK == 40 || mPressedSK == 1)
				{
					// Every action soft key feeds the same performAction path as fire and a second
					// pointer tap.
					resetKeys();
					performAction = true;
				}
			}
			// KEYBOARD CONTROLS
			else
			{
				// One game key is handled per update, in the order fire, up, down, right, left.
				// resetKeys then discards any other key latched in the same frame.
				if ((mKeys & 16) != 0 || (mKeyPresses & 16) != 0)
				{
					resetKeys();
					mKeyPresses &= ~16;
					performAction = true;
				}
				// UP
				else if ((mKeys & 4) != 0 || (mKeyPresses & 4) != 0)
				{
					// Up and down act only in the upgrade panel and wrap within 0..2.
					if (mTowerControlMode == CONTROL_MODE_TOWER_UPGRADE)
					{
						/* PREVIOUS UPGRADE */
						mSelectedUpgrade--;
						if (mSelectedUpgrade < 0)
						{
							mSelectedUpgrade = 2;
						}
						updateSoftKeys();
					}
					resetKeys();
				}
				// DOWN
				else if ((mKeys & 8) != 0 || (mKeyPresses & 8) != 0)
				{
					if (mTowerControlMode == CONTROL_MODE_TOWER_UPGRADE)
					{
						/* NEXT UPGRADE */
						mSelectedUpgrade++;
						if (mSelectedUpgrade >= 3)
						{
							mSelectedUpgrade = 0;
						}
						updateSoftKeys();
					}
					resetKeys();
				}
				// RIGHT
				else if ((mKeys & 2) != 0 || (mKeyPresses & 2) != 0)
				{
					// Right and left act only in the tower list and wrap within 0..3. The texts
					// and soft keys are refreshed later in this call, because the selection now
					// differs from mPreviousSelectedTower.
					if (mTowerControlMode == CONTROL_MODE_TOWER_LIST)
					{
						/* NEXT TOWER */
						mSelectedTower++;
						if (mSelectedTower >= 4)
						{
							mSelectedTower = 0;
						}
						Area.smArrowTimerRight = 300;
					}
					resetKeys();
				}
				// LEFT
				else if ((mKeys & 1) != 0 || (mKeyPresses & 1) != 0)
				{
					if (mTowerControlMode == CONTROL_MODE_TOWER_LIST)
					{
						/* PREVIOUS TOWER */
						mSelectedTower--;
						if (mSelectedTower < 0)
						{
							mSelectedTower = 3;
						}
						Area.smArrowTimerLeft = 300;

					}

					resetKeys();
				}
			}
		}

				// What the action does depends on the committed mode and the control type. It
				// always closes the tutorial first.
				if (performAction == true)
		{
			mArea.closeTutorial();
			if (mTowerControlMode == CONTROL_MODE_TOWER_LIST)
			{
				if (mTowerControlType == 22)
				{

					// In the gallery, tower 0 never opens a demo. A 1000-unit fade runs with the
					// relation animation rewound, and the demo animation is chosen by tower: 1
					// commercial, 2 monument, others skyscraper.
					if (mSelectedTower != 0
							&& GameProgression.getInstance().isTowerUnlocked(Map.smSelectedArea, mSelectedTower) == true)
					{
						mNextTowerControlMode = CONTROL_MODE_DEMO;

						mMovementTime = 1000;
						mModeChangeTimer = mMovementTime;

						if (mSelectedTower == 1)
						{
							mMovementTime = mModeChangeTimer;
							mDemoImage = ResourceManager
									.getAnimation(ResourceIDs.ANM_DEMO_COMMERCIAL);

						}
						else if (mSelectedTower == 2)
						{
							mMovementTime = mModeChangeTimer;
							mDemoImage = ResourceManager
									.getAnimation(ResourceIDs.ANM_DEMO_MONUMENT);
						}
						else
						{

							mMovementTime = mModeChangeTimer;
							mDemoImage = ResourceManager.getAnimation(ResourceIDs.ANM_DEMO_SKYSCRAPER);

						}
						// reset image
						mArea.mRelationGraphics[2].setAnimationFrame(0);

					}
				}
				else if (mTowerControlType == 9)
				{
					if(GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, mSelectedTower) == true)
					{
						// The slide time grows with distance at 250 per slot, so towers move at
						// the same speed; for example, tower 2 takes 750.
						mMovementTime = 250 * (mSelectedTower + 1);
						mModeChangeTimer = mMovementTime;
						mNextTowerControlMode = CONTROL_MODE_TOWER_UPGRADE;
					}
				}
				else if (mTowerControlType == 15)
				{
					if(GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, mSelectedTower) == true)
					{

					mMovementTime = 250 * (mSelectedTower + 1);
					mModeChangeTimer = mMovementTime;
					mNextTowerControlMode = CONTROL_MODE_TOWER_UPGRADE;
					}
				}
				else if (mTowerControlType == 8)
				{
					// Type 8 unlocks only a tower that is available in the area and still locked.
					// It then plays the relation animation for its full length, switches the title
					// to the new-tower text and heads for the demo.
					if (GameProgression.getInstance().isTowerUnlocked(Map.smSelectedArea, mSelectedTower) == false
							&& GameProgression.getInstance().isTowerAvailableInArea(Map.smSelectedArea, mSelectedTower) == true)
					{
						GameProgression.getInstance().unlockTower(Map.smSelectedArea, mSelectedTower);
						// unlock tower
						mTowerStaticsMenuObject = null;
						mModeChangeTimer = 0;
						// trigger effect
						mModeChangeTimer = mArea.mRelationGraphics[2]
								.getAnimationLength();
						mArea.mRelationGraphics[2].setAnimationFrame(0);
						mTowerControlTitleString = Toolkit
								.getText(TOWER_CONTROL_TEXTS[CONTROL_TEXT_NEW_TOWER_TEXT]);
						// start fade out of illuminated tower

						if (mSelectedTower == 1)
						{
							mMovementTime = mModeChangeTimer;
							mDemoImage = ResourceManager
									.getAnimation(ResourceIDs.ANM_DEMO_COMMERCIAL);
							mNextTowerControlMode = CONTROL_MODE_DEMO;
						}
						else if (mSelectedTower == 2)
						{
							mMovementTime = mModeChangeTimer;
							mDemoImage = ResourceManager
									.getAnimation(ResourceIDs.ANM_DEMO_MONUMENT);
							mNextTowerControlMode = CONTROL_MODE_DEMO;
						}
						else
						{
							// o ring
							mMovementTime = mModeChangeTimer;
							mDemoImage = ResourceManager.getAnimation(ResourceIDs.ANM_DEMO_SKYSCRAPER);
							mNextTowerControlMode = CONTROL_MODE_DEMO;
						}
					}
// If a character is talking at this point, the info text is dropped and exit is requested instead.
// The commit still waits for the talking to end.
if(mArea.isCharacterTalking() == true)
{
	mInfoTextMenuObject = null;
	mNextTowerControlMode = CONTROL_MODE_EXIT;
}

				}

			}
			else if (mTowerControlMode == CONTROL_MODE_TOWER_UPGRADE)
			{
				// Applies an upgrade only if its bit is not yet set. It stores the bit, unlocks
				// the matching block, takes one from the area's counter at index area * 2, and
				// starts that slot's effect timer.
				if ((Game.smTowerUpgrades[Map.smSelectedArea][mSelectedTower]
						& UPGRADE_ARRAY[mSelectedUpgrade]) == 0)
				{
					Game.smTowerUpgrades[Map.smSelectedArea][mSelectedTower] |= UPGRADE_ARRAY[mSelectedUpgrade];

					GameProgression.getInstance().unlockBlock(Map.smSelectedArea,
							UPGRADE_ARRAY_BLOCKS[mSelectedUpgrade + (mSelectedTower * UPGRADE_ARRAY.length)]);
					// trigger tower upgrade effect
					mArea.mRelationGraphics[2].setAnimationFrame(0);
					Game.smAreaSuperActionArray[Map.smSelectedArea * 2]--;
					mEffectTimers[mSelectedUpgrade] = (short) mArea.mRelationGraphics[2]
							.getAnimationLength();

					// quick exit
					if (Game.smAreaSuperActionArray[Map.smSelectedArea * 2] <= 0 || mArea.isActionAvailable((byte) 14) == false)
					{
						mModeChangeTimer = mArea.mRelationGraphics[2]
								.getAnimationLength();
						mNextTowerControlMode = CONTROL_MODE_EXIT;
					}

					updateSoftKeys();
				}
			}
			else if (mTowerControlMode == CONTROL_MODE_DEMO)
			{
				// The gallery returns to the list with a 1000-unit drop; the other types show
				// tutorial 10 and exit.
				if(mTowerControlType == 22)
				{
				// fade out
				mArea.mRelationGraphics[2].setAnimationFrame(0);
				mNextTowerControlMode = CONTROL_MODE_TOWER_LIST;
				mModeChangeTimer = 1000;
				mMovementTime = mModeChangeTimer;
				}
				else
				{
					// exit animation
					mArea.setTutorial(10);
					mNextTowerControlMode = CONTROL_MODE_EXIT;
				}
			}
			
		}

		/* RUN LOGIC */
		switch (mTowerControlMode)
		{
		// The texts are rebuilt only when the selection changed since the last pass.
		case CONTROL_MODE_TOWER_LIST:
			/* TOWER CHANGED ? */
			if (mPreviousSelectedTower != mSelectedTower)
			{
				// info text
				mInfoTextMenuObject.changeItemText(0, "");
				// static text

				if (GameProgression.getInstance().isTowerAvailableInArea(Map.smSelectedArea, mSelectedTower) == true)
				{
					if (GameProgression.getInstance().isTowerUnlocked(Map.smSelectedArea, mSelectedTower) == true)
					{
						mInfoTextMenuObject.changeItemText(0,
								Toolkit.getText(TOWER_CONTROL_TEXTS[(mSelectedTower + 9)]));

						// update tower height (STATISTICS)
						String tempString = Toolkit
								.replaceParameters(Toolkit.getText(TOWER_CONTROL_TEXTS[CONTROL_TEXT_HEIGHT]),
										new String[] { ("" + Tuner.TOWER_HEIGHTS[mSelectedTower]) });

						mTowerStaticsMenuObject.changeItemText(0, tempString);
						mTowerStaticsLine1 = tempString;

						// Counts the same three bits that UPGRADE_ARRAY uses; for example, a value
						// of 10 has bits 8 and 2 set, which gives 2 of 3.
						int upgradesUnlocked = 0;
						if ((Game.smTowerUpgrades[Map.smSelectedArea][mSelectedTower] & 8) != 0)
						{
							upgradesUnlocked++;
						}
						if ((Game.smTowerUpgrades[Map.smSelectedArea][mSelectedTower] & 4) != 0)
						{
							upgradesUnlocked++;
						}
						if ((Game.smTowerUpgrades[Map.smSelectedArea][mSelectedTower] & 2) != 0)
						{
							upgradesUnlocked++;
						}

						// update upgrade progress
						tempString = Toolkit
								.replaceParameters(Toolkit.getText(TOWER_CONTROL_TEXTS[CONTROL_TEXT_UPGRADES]),
										new String[] { ("" + upgradesUnlocked), ("3") });

						mTowerStaticsMenuObject.changeItemText(1, tempString);
						mTowerStaticsLine2 = tempString;
					}
					else
					{
						mTowerStaticsMenuObject.changeItemText(0,
								Toolkit.getText(TOWER_CONTROL_TEXTS[CONTROL_TEXT_LOCKED]));

						mTowerStaticsMenuObject.changeItemText(1,
								Toolkit.getText(TOWER_CONTROL_TEXTS[CONTROL_TEXT_LOCKED_REQUIRE]));

						mTowerStaticsLine1 = Toolkit.getText(TOWER_CONTROL_TEXTS[CONTROL_TEXT_LOCKED]);
						mTowerStaticsLine2 = Toolkit.getText(TOWER_CONTROL_TEXTS[CONTROL_TEXT_LOCKED_REQUIRE]);
					}
				}
				else
				{
					mTowerStaticsMenuObject.changeItemText(0,
							Toolkit.getText(TOWER_CONTROL_TEXTS[CONTROL_TEXT_NOT_AVAILABLE]));
					mTowerStaticsMenuObject.changeItemText(1, "");
					mTowerStaticsLine2 = Toolkit.getText(TOWER_CONTROL_TEXTS[CONTROL_TEXT_NOT_AVAILABLE]);
					mTowerStaticsLine1 = "";

				}
				mPreviousSelectedTower = mSelectedTower;
				updateSoftKeys();
			}
			if (mTowerStaticsMenuObject != null)
			{
				mTowerStaticsMenuObject.logicUpdate(deltaTime);
			}

			break;
		case CONTROL_MODE_TOWER_UPGRADE:
			/* UPGRADE CHANGED ? */
			if (mPreviousSelectedUpgrade != mSelectedUpgrade)
			{
				mPreviousSelectedUpgrade = mSelectedUpgrade;
				// Monument upgrades take their descriptions from 22..24, and the other towers from
				// 19..21.
				if (mSelectedTower == 2)
				{
					// monument
					mInfoTextMenuObject.changeItemText(0,
							Toolkit.getText(TOWER_CONTROL_TEXTS[(mSelectedUpgrade + 22)]));
				}
				else
				{
					mInfoTextMenuObject.changeItemText(0,
							Toolkit.getText(TOWER_CONTROL_TEXTS[(mSelectedUpgrade + 19)]));
				}

			}
			break;
		// mDemoImage was loaded by whichever action requested the demo.
		case CONTROL_MODE_DEMO:

			/* RUN ANY ANIMATIONS */
			mDemoImage.logicUpdate(deltaTime);
			break;
		// The exit case returns 2 directly, so the timer and scroll steps below are skipped. For
		// type 15, any remaining counter for the area is zeroed.
		case CONTROL_MODE_EXIT:
			/* FREE MEMORY */
			mInfoTextMenuObject = null;
			// free memory
			mTowerStaticsMenuObject = null;
	
		if(mTowerControlType == 15 && Game.smAreaSuperActionArray[Map.smSelectedArea*2] > 0)
			{
			Game.smAreaSuperActionArray[Map.smSelectedArea*2] = 0;
			}
			mDemoImage = null;
			return 2;
		}
		// Marks the menu object as the info text screen before updating it.
		if (mInfoTextMenuObject != null)
		{
			mInfoTextMenuObject.mInfoTextScreen = true;
			mInfoTextMenuObject.logicUpdate(deltaTime);
		}

		// timers for individual upgrade effects
		for (byte e = 0; e < mEffectTimers.length; e++)
		{
			// Clamped at 0 so doDraw's check that a timer is positive ends the effect.
			if (mEffectTimers[e] > 0)
			{
				mEffectTimers[e] -= deltaTime;
				if (mEffectTimers[e] < 0)
				{
					mEffectTimers[e] = 0;
				}
			}
		}

		// move tower list until current tower is in view
		int screenTowerX = ((mTowerListViewFPX >> 7) + mTowerListX) + (mArea.mTowerListCap * mSelectedTower);

		int delta = TOWER_MOVEMENT_SPEED;
		if (screenTowerX > Toolkit.getScreenWidth() - mTowerListX)
		{
			mTowerListViewFPX -= (delta * deltaTime);

			int x = (Toolkit.getScreenWidth() - (mTowerListX * 2)) - (mArea.mTowerListCap * mSelectedTower);
			x <<= 7;
			if (mTowerListViewFPX < x)
			{
				mTowerListViewFPX = x;
			}
		}
		else if (screenTowerX < mTowerListX)
		{
			mTowerListViewFPX += (delta * deltaTime);

			if (mTowerListViewFPX > 0)
			{
				mTowerListViewFPX = 0;
			}
		}

		return actionCode;
	}

}
