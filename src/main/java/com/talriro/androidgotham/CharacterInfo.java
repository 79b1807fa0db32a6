package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

// Keeps track of showing the character info screen portraits, speechbubbles and
// character dialogue.
public class CharacterInfo {

	// -- Character info screen offsets and constants.
	static private final byte SPEECHBUBBLE_TOPLEFT = 0;
	static private final byte SPEECHBUBBLE_TOP = 1;
	static private final byte SPEECHBUBBLE_TOPRIGHT = 2;
	static private final byte SPEECHBUBBLE_BOTTOMLEFT = 3;
	static private final byte SPEECHBUBBLE_BOTTOM = 4;
	static private final byte SPEECHBUBBLE_BOTTOMRIGHT = 5;
	static private final byte SPEECHBUBBLE_LEFT = 6;
	static private final byte SPEECHBUBBLE_RIGHT = 7;
	static final private byte SPEECHBUBBLE_TAIL = 8;
	static final private byte SPEECHBUBBLE_TAIL_LEFT = 9;
	static private final byte SPEECHBUBBLE_GRAPHICS_AMOUNT = 10;
	// Speech bubble screen attributes.
	static public final int SPEECHBUBBLE_X = 32;
	static public final int SPEECHBUBBLE_Y = 29;
	/**
	 * A 240-wide screen leaves 176 pixels between the two 32-pixel side gaps.
	 */
	static public final int SPEECHBUBBLE_W = Toolkit.getScreenWidth()
			- (SPEECHBUBBLE_X * 2);
	/**
	 * One eighteenth of the screen height, 17 on a 320-high screen, taken above and below the
	 * text.
	 */
	static public final int SPEECHBUBBLE_MARGIN = Toolkit.getScreenHeight() / 18;
	// Character Info screen.
	private static final int CHARACTER_INFO_SCREEN_MOVEMENT_TIME = 300;
	/**
	 * The stack holds at most this many lines, the current one included.
	 */
	private static final byte CHARACTER_INFO_STACK_SIZE = 10; // Note: stack
																// max
																// size.
	// Character info screen additionals.
	private boolean mCharacterInfoScreenCharacterComing;
	private MenuObject mCharacterInfoScreenInfo;
	private int mCharacterInfoScreenTimer;
	private SpriteObject mCharacterInfoScreenCharacterGraphics[];
	public static final int SPEECHBUBBLE_MINIMUM_LINES_WITH_PORTRAIT = 4;

	// Speech bubble for info screen.
	private SpriteObject mSpeechBubbleResources[];

	// Info screen stack.
	private String mCharacterInfoTextStack[];
	private int mCharacterInfoCharacterStack[];
	private int mCharacterInfoTimerStack[];

	private int mAdditionalCharacterY;
	private int mAdditionalCharacterX;
	
	private boolean mCharacterFromRight;
	
	private int  mCharacterOffsetY;
	
	private int  mPortraitOffsetY;
	
	private int mSpeechBubbleH;
	
	private boolean mCharacterOnSceen;
	private boolean mShowSpeechBubble;

	/**
	 * Creates a new character info session.
	 */
	private void createCharacterSpeechBubble() {
		if (mCharacterInfoScreenInfo == null) {
			mCharacterInfoScreenInfo = new MenuObject();
		}
		
		mCharacterOffsetY=0;
		
		// Empty text shows the portrait without a bubble; slot 0 must not be null here.
		if (mCharacterInfoTextStack[0].equals(""))
			mShowSpeechBubble=false;
		else
			mShowSpeechBubble=true;
		
		mCharacterInfoScreenInfo.setScreen(1, 1, 1);
		mCharacterInfoScreenInfo.setImageFonts(
				GameEngine.smTitleBarImageFont, GameEngine.smTextImageFont,
				GameEngine.smSelectionImageFont);
		mCharacterInfoScreenInfo.setStyle(2);
		mCharacterInfoScreenInfo.setItem(0, 1,
				mCharacterInfoTextStack[0], null, -1);

			mPortraitOffsetY=0;
			
			// The portrait's pivot Y sets the room left for the bubble. With screen height 320,
			// pivot 300 and font height 10, the bubble would be 20 high, below the four-line
			// minimum of 40.
			mSpeechBubbleH = Toolkit.getScreenHeight() - mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getPivotY();
			if (mSpeechBubbleH < (GameEngine.smTitleBarImageFont.getHeight() * SPEECHBUBBLE_MINIMUM_LINES_WITH_PORTRAIT))
			{
				// The shortfall pushes the portrait down instead of shrinking the bubble. In that
				// example the portrait drops by 20 and the bubble becomes 40.
				mPortraitOffsetY=((GameEngine.smTitleBarImageFont.getHeight() * SPEECHBUBBLE_MINIMUM_LINES_WITH_PORTRAIT) - mSpeechBubbleH);
				mSpeechBubbleH = (GameEngine.smTitleBarImageFont.getHeight() * SPEECHBUBBLE_MINIMUM_LINES_WITH_PORTRAIT);
			}
		
			
			// The menu gets the height with margins included; the drawn bubble below is two
			// margins smaller.
			mCharacterInfoScreenInfo.setSize(SPEECHBUBBLE_W, mSpeechBubbleH);
		
			// Height of the drawn speech bubble itself, without the margins.
			mSpeechBubbleH -= (SPEECHBUBBLE_MARGIN*2);
			
			// Checks for minimum speech bubble size.
			if (mSpeechBubbleH < GameEngine.smTitleBarImageFont.getHeight())
			{
				// The margins can eat the whole height (40 - 2*17 = 6 on a 320-high screen), so
				// the bubble keeps at least one line.
				mSpeechBubbleH=GameEngine.smTitleBarImageFont.getHeight();
			}
			
			mCharacterInfoScreenInfo.setVisible();
		Toolkit.removeAllSoftKeys();
		updateSoftKeys();
		// Activation needs both this flag and a non-null menu.
		mCharacterOnSceen = true;
	}

	/**
	 * Ends the character session.
	 */
	private void endCharacterSession() {
		// Anything left?
		if (mCharacterInfoTimerStack[0] == 0 && mCharacterInfoScreenTimer == 0) {
			// Check for things on stack.
			if (isNextCharacterSame()) {
				// If same -> keep screen - No time out.
				for (byte gg = 1; gg < mCharacterInfoTextStack.length; gg++) {
					// This path is reached only with the portrait at rest and the line untimed or
					// expired; otherwise the method only refreshes soft keys. The same character
					// speaking next shifts every slot down by one and keeps the portrait on screen
					// with no slide out.
					switchCharacterScreenValues(gg, gg - 1);
				}
				// Rebuilding from the new slot 0 also resets mShowSpeechBubble for that text.
				createCharacterSpeechBubble();
			} else {
				// logicUpdate moves the portrait only while the timer is above 0, so 1 starts the
				// slide out from the rest position.
				mCharacterInfoScreenTimer = 1;
				mCharacterInfoScreenCharacterComing = false;
			}

			// Show old music.
			Game.smUpdateMusic = true;
		}
		 updateSoftKeys();
	}

	/**
	 * Checks if next coming character is the same and will continue the dialog.
	 * 
	 * @return character will continue the dialog.
	 */
	private boolean isNextCharacterSame() {
		// An empty slot 1 holds -1, so the last queued line never counts as the same character and
		// always slides out.
		return mCharacterInfoCharacterStack[0] == mCharacterInfoCharacterStack[1];
	}

	/**
	 * Copy's certain character information towards another character
	 * information in the dialog screen stack.
	 * 
	 * @param valuesFrom
	 *            value slot to copy values from.
	 * @param valuesTo
	 *            value slot to copy values to.
	 */
	private void switchCharacterScreenValues(int valuesFrom, int valuesTo) {
		mCharacterInfoTextStack[valuesTo] = mCharacterInfoTextStack[valuesFrom];
		mCharacterInfoCharacterStack[valuesTo] = mCharacterInfoCharacterStack[valuesFrom];
		mCharacterInfoTimerStack[valuesTo] = mCharacterInfoTimerStack[valuesFrom];

		// Each move clears its source slot, so a full shift leaves the top slot free for new
		// entries.
		mCharacterInfoTextStack[valuesFrom] = null;
		mCharacterInfoCharacterStack[valuesFrom] = -1;
		mCharacterInfoTimerStack[valuesFrom] = 0;

	}

	/**
	 * Changes the character image coordinates, so you can use offsets for some images
	 * 	
	 * @param additionalX additional X offset.
	 * @param additionalY additional Y offset.
	 */
	public void changeCharacterCoordinates(int additionalX,int additionalY)
	{
		mAdditionalCharacterX = additionalX;		
		mAdditionalCharacterY = additionalY;
	}
	
	
	/**
	 * Game render method.
	 * 
	 * @param g
	 *            Graphics object.
	 */
	public void doDraw(Graphics g) {
		// Character info screen?
		if (mCharacterInfoScreenInfo != null && !isCharacterInfoScreenStackEmpty()) {
			int cX = Toolkit.getScreenWidth();
			int cY = Toolkit.getScreenHeight();

			// The fade follows 300 minus the timer, so it is strongest when the portrait is fully
			// in.
			Game.fadeToColor(
					0,
					CHARACTER_INFO_SCREEN_MOVEMENT_TIME - mCharacterInfoScreenTimer, 900, g);

			// cX is only read for the corner clip, which is drawn only at timer 0, so there it
			// equals the screen width.
			cX += mCharacterInfoScreenTimer;
			if (mCharacterInfoScreenTimer == 0 && mShowSpeechBubble) {

				// --- Draw Speech bubble.
				// Background color for string should be white, so we don't see
				// the character that
				// may be drawn underneath of the speech bubble!
				g.setColor(0x00ffffff);
				g.fillRect(SPEECHBUBBLE_X,
						SPEECHBUBBLE_Y, SPEECHBUBBLE_W, mSpeechBubbleH);

				
					// All clips use same as because we are drawing to same
					// upper left corner point.
					// Draw rims.
					// TOP/BOTTOM
					g.setClip(
							0,
							0,
							SPEECHBUBBLE_X
									+ SPEECHBUBBLE_W,
							SPEECHBUBBLE_Y
									+ mSpeechBubbleH
									+ mSpeechBubbleResources[SPEECHBUBBLE_BOTTOM]
											.getHeight());
					// Tiles step by their own width and the last one can overrun the bubble; the
					// clip above cuts it at the right edge.
					for (int gg = SPEECHBUBBLE_X; gg < SPEECHBUBBLE_X
							+ SPEECHBUBBLE_W; gg += mSpeechBubbleResources[SPEECHBUBBLE_TOP]
							.getWidth()) {
						mSpeechBubbleResources[SPEECHBUBBLE_TOP].draw(
								g, gg, SPEECHBUBBLE_Y);
						mSpeechBubbleResources[SPEECHBUBBLE_BOTTOM].draw(
								g, gg, SPEECHBUBBLE_Y
										+ mSpeechBubbleH);
					}
					// LEFT/RIGHT
					g.setClip(
							0,
							0,
							SPEECHBUBBLE_X
									+ SPEECHBUBBLE_W
									+ mSpeechBubbleResources[SPEECHBUBBLE_RIGHT]
											.getWidth(), SPEECHBUBBLE_Y
									+ mSpeechBubbleH);
					// The last side tile can overrun the bubble height; the clip above cuts it at
					// the bottom edge.
					for (int gg = SPEECHBUBBLE_Y; gg < SPEECHBUBBLE_Y
							+ mSpeechBubbleH; gg += mSpeechBubbleResources[SPEECHBUBBLE_LEFT]
							.getHeight()) {
						mSpeechBubbleResources[SPEECHBUBBLE_LEFT].draw(
								g, SPEECHBUBBLE_X, gg);
						mSpeechBubbleResources[SPEECHBUBBLE_RIGHT].draw(
								g, SPEECHBUBBLE_X
										+ SPEECHBUBBLE_W, gg);
					}
					// Draw bubble corners.
					g.setClip(0, 0, cX, cY);
					// The clip is widened again because the corners lie past the edge clips.
					mSpeechBubbleResources[SPEECHBUBBLE_TOPLEFT].draw(g,
							SPEECHBUBBLE_X, SPEECHBUBBLE_Y);
					mSpeechBubbleResources[SPEECHBUBBLE_TOPRIGHT].draw(g,
							SPEECHBUBBLE_X + SPEECHBUBBLE_W,
							SPEECHBUBBLE_Y);
					mSpeechBubbleResources[SPEECHBUBBLE_BOTTOMLEFT].draw(
							g, SPEECHBUBBLE_X, SPEECHBUBBLE_Y
									+ mSpeechBubbleH);
					mSpeechBubbleResources[SPEECHBUBBLE_BOTTOMRIGHT]
							.draw(g, SPEECHBUBBLE_X
									+ SPEECHBUBBLE_W,
									SPEECHBUBBLE_Y + mSpeechBubbleH);

					// Draw bubble tail (the thin part at bottom of the bubble
					// that points to the character)
					if (mCharacterFromRight)
					{
					mSpeechBubbleResources[SPEECHBUBBLE_TAIL].draw(g,
							SPEECHBUBBLE_X + (SPEECHBUBBLE_W / 2),
							SPEECHBUBBLE_Y + mSpeechBubbleH
									+ mSpeechBubbleResources[SPEECHBUBBLE_BOTTOM].getHeight());
					} else
					{
						mSpeechBubbleResources[SPEECHBUBBLE_TAIL_LEFT].draw(g,
								SPEECHBUBBLE_X + (SPEECHBUBBLE_W / 2),
								SPEECHBUBBLE_Y + mSpeechBubbleH
										+ mSpeechBubbleResources[SPEECHBUBBLE_BOTTOM].getHeight());
					}
				// --- END Speech Bubble.

				// -- Draw Character info screen info.
				mCharacterInfoScreenInfo.doDraw(g, SPEECHBUBBLE_X,
						SPEECHBUBBLE_Y
								- SPEECHBUBBLE_MARGIN
								+ 20);

			}

			// --- Draw character.
			cX = mCharacterFromRight ? Toolkit.getScreenWidth()
					+ (mCharacterInfoScreenTimer * mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getWidth())
					/ CHARACTER_INFO_SCREEN_MOVEMENT_TIME
					: -
							mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getWidth()
							+
							(((CHARACTER_INFO_SCREEN_MOVEMENT_TIME - mCharacterInfoScreenTimer) * mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getWidth())
									/ CHARACTER_INFO_SCREEN_MOVEMENT_TIME);
			// Both slide formulas reach rest at timer 0: from the right cX is the screen width,
			// from the left 0. With width 100 and timer 150, cX is -50 from the left and screen
			// width plus 50 from the right.
			mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].draw(g,
					cX + mAdditionalCharacterX, Toolkit.getScreenHeight()+ mAdditionalCharacterY +
							mCharacterOffsetY+ Tuner.CHARACTERS_OFFSET_Y[mCharacterInfoCharacterStack[0]]+ mPortraitOffsetY);
			// -- END Draw Character.

		}

	}

	/**
	 * Method returns true, if there is dialogue happening.
	 * 
	 * @return if true, dialogue is activated.
	 */
	public boolean isCharacterInfoScreenActivated() {
		return (mCharacterOnSceen && mCharacterInfoScreenInfo != null);
	}

	public boolean isCharacterInfoScreenEnded() {
		// True only when nothing is shown and nothing is queued.
		return !isCharacterInfoScreenActivated() && isCharacterInfoScreenStackEmpty();
	}

	/**
	 * Checks if there are any strings left in the stack.
	 * 
	 * @return if true, there are no strings left (and no current session).
	 */
	public boolean isCharacterInfoScreenStackEmpty() {
		// The stack is kept packed from slot 0, so null there means nothing is current or queued.
		return mCharacterInfoTextStack[0] == null;
	}

	/**
	 * Method checks if current character info screen is automatically timed.
	 * 
	 * @return if screen is automatically timed, then value is true.
	 */
	public boolean isCurrentCharacteInfoScreenTimerBased() {
		return isCharacterInfoScreenActivated() ? mCharacterInfoTimerStack[0] > 0
				: false;
	}

	/**
	 * Informs hintscreen of keystrokes.
	 * 
	 * @param keyCode
	 *            key code.
	 * @param type
	 *            see KeyEvent
	 */
	public void keyEventOccurred(int keyCode, int type) {
		if (isCharacterInfoScreenActivated()) {
			mCharacterInfoScreenInfo.keyEventOccurred(keyCode, type);
		}
	}

	/**
	 * Loads character info screen resources.
	 */
	public void loadResources() {
		// Character info screen character graphics.
		mCharacterInfoScreenCharacterGraphics = new SpriteObject[Tuner.CHARACTERS_RID.length];
		for (int i = Tuner.CHARACTERS_RID.length - 1; i >= 0; i--) {
			mCharacterInfoScreenCharacterGraphics[i] = ResourceManager
					.getAnimation(Tuner.CHARACTERS_RID[i]);
		}

		// Speech bubbles.
		mSpeechBubbleResources = new SpriteObject[SPEECHBUBBLE_GRAPHICS_AMOUNT];
			mSpeechBubbleResources[SPEECHBUBBLE_TOPLEFT] = ResourceManager
					.getAnimation(ResourceIDs.ANM_TEXTBOX1_TOPLEFT);
			mSpeechBubbleResources[SPEECHBUBBLE_TOP] = ResourceManager
					.getAnimation(ResourceIDs.ANM_TEXTBOX1_TOP);
			mSpeechBubbleResources[SPEECHBUBBLE_TOPRIGHT] = ResourceManager
					.getAnimation(ResourceIDs.ANM_TEXTBOX1_TOPRIGHT);
			mSpeechBubbleResources[SPEECHBUBBLE_BOTTOMLEFT] = ResourceManager
					.getAnimation(ResourceIDs.ANM_TEXTBOX1_BOTTOMLEFT);
			mSpeechBubbleResources[SPEECHBUBBLE_BOTTOM] = ResourceManager
					.getAnimation(ResourceIDs.ANM_TEXTBOX1_BOTTOM);
			mSpeechBubbleResources[SPEECHBUBBLE_BOTTOMRIGHT] = ResourceManager
					.getAnimation(ResourceIDs.ANM_TEXTBOX1_BOTTOMRIGHT);
			mSpeechBubbleResources[SPEECHBUBBLE_LEFT] = ResourceManager
					.getAnimation(ResourceIDs.ANM_TEXTBOX1_LEFT);
			mSpeechBubbleResources[SPEECHBUBBLE_RIGHT] = ResourceManager
					.getAnimation(ResourceIDs.ANM_TEXTBOX1_RIGHT);
			mSpeechBubbleResources[SPEECHBUBBLE_TAIL] = ResourceManager
					.getAnimation(ResourceIDs.ANM_TEXTBOX1_TAIL_RIGHT);
			mSpeechBubbleResources[SPEECHBUBBLE_TAIL_LEFT] = ResourceManager
					.getAnimation(ResourceIDs.ANM_TEXTBOX1_TAIL_LEFT);

		// Character info screen stack values.
		mCharacterInfoTextStack = new String[CHARACTER_INFO_STACK_SIZE];
		// All three stacks share one index, and the other methods read them, so loadResources must
		// run first.
		mCharacterInfoCharacterStack = new int[CHARACTER_INFO_STACK_SIZE];
		mCharacterInfoTimerStack = new int[CHARACTER_INFO_STACK_SIZE];

		// -1 in the character stack marks a free slot, matching the null text.
		for (byte gg = 0; gg < mCharacterInfoTextStack.length; gg++) {
			mCharacterInfoTextStack[gg] = null;
			mCharacterInfoCharacterStack[gg] = -1;
			mCharacterInfoTimerStack[gg] = 0;
		}
	}

	/**
	 * Character info update method.
	 * 
	 * @param tslf
	 *            time since last frame.
	 * @return if returns anything other than -1, returns then action code.
	 */
	public int logicUpdate(int tslf) {

		// Character info screen?
		if (isCharacterInfoScreenActivated()) {
			mCharacterInfoScreenInfo.logicUpdate(tslf);
			// Move up or down?
			if (mCharacterInfoScreenTimer > 0) {
				// Character screen comes fairly fast, but also gets more speed
				// as it comes on the screen.
				int mod = (mCharacterInfoScreenTimer * 100)
						/ CHARACTER_INFO_SCREEN_MOVEMENT_TIME;
				// mod runs from +20 at timer 300 (off-screen) down to -80 at timer 0, so each step
				// is 1.2 times tslf far out and 0.2 times tslf near the rest position. With tslf
				// 50 and timer 150, mod is 50 - 80 = -30 and the step is 50 - 15 = 35.
				mod -= 100 - 20;

				// Move up or down.
				if (mCharacterInfoScreenCharacterComing) {
					// Math.max keeps each step at least 1, so the slide always finishes even when
					// tslf is 0 or the scaled step rounds down to 0.
					mCharacterInfoScreenTimer -= Math.max(
							tslf + (tslf * mod) / 100, 1);
					if (mCharacterInfoScreenTimer <= 0) {
						updateSoftKeys();
						mCharacterInfoScreenTimer = 0;
					}
				} else {

					mCharacterInfoScreenTimer += Math.max(
							tslf + (tslf * mod) / 100, 1);
					// End slide outwards?
					if (mCharacterInfoScreenTimer > CHARACTER_INFO_SCREEN_MOVEMENT_TIME) {
				
						// Clearing this flag lets the next logicUpdate take its else branch and
						// bring in the next queued character from timer 300.
						mCharacterOnSceen = false;
						mCharacterInfoScreenTimer = CHARACTER_INFO_SCREEN_MOVEMENT_TIME;
						// Move down stack.
						mCharacterInfoTextStack[0] = null;
						// Slot 0 is emptied first, so the shift below stops at the first null and
						// the queue stays packed from slot 0.
						mCharacterInfoCharacterStack[0] = -1;
						for (byte gg = 1; gg < mCharacterInfoTextStack.length; gg++) {
							if (mCharacterInfoTextStack[gg] == null)
								break;
							switchCharacterScreenValues(gg, gg - 1);
						}

						// Stop if nothing more on stack.
						if (mCharacterInfoCharacterStack[0] == -1) {
							// With the menu gone, isCharacterInfoScreenActivated stays false until
							// a new entry arrives.
							mCharacterInfoScreenInfo = null;

							// 2 tells the caller the whole queue has been shown; every other path
							// returns -1.
							return 2;
						}
							
						// Check character direction.
						if (Tuner.CHARACTERS_COMING_FROM[mCharacterInfoCharacterStack[0]] == 1)
							mCharacterFromRight = true;
						else
							mCharacterFromRight = false;

					}
				}
			} else {
				// String timer.
				if (mCharacterInfoTimerStack[0] > 0) {
					// A timed line counts down by frame time and ends at 0 through the same path
					// as a key press.
					mCharacterInfoTimerStack[0] -= tslf;
					if (mCharacterInfoTimerStack[0] <= 0) {
						mCharacterInfoTimerStack[0] = 0;
						endCharacterSession();
					}
				}
			}

		} else if (!isCharacterInfoScreenStackEmpty() ) {
			// Timer 300 places the portrait fully off-screen, and it slides in toward 0.
			mCharacterInfoScreenTimer = CHARACTER_INFO_SCREEN_MOVEMENT_TIME;
			mCharacterInfoScreenCharacterComing = true;
			createCharacterSpeechBubble();
		}

		return -1;
	}

	/**
	 * Informs hintscreen of touch events.
	 * 
	 * @param x
	 *            x coordinate of the event.
	 * @param y
	 *            y coordinate of the event.
	 * @param eventIndex
	 *            event type, 0 is press.
	 */
	public void pointerEventOccurred(int x, int y, int eventIndex) {
		if (isCharacterInfoScreenActivated()) {
			if (eventIndex == 0) {
				int cX = Toolkit.getScreenWidth();
				int cY = Toolkit.getScreenHeight()+ mAdditionalCharacterY +
						mCharacterOffsetY+ Tuner.CHARACTERS_OFFSET_Y[mCharacterInfoCharacterStack[0]]+ mPortraitOffsetY;

				// Check if pointer press hits the charater as well!
				// -Character info screen.
				cX = (-mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getWidth()
						+ (((CHARACTER_INFO_SCREEN_MOVEMENT_TIME - mCharacterInfoScreenTimer) * mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]]
								.getWidth()) / CHARACTER_INFO_SCREEN_MOVEMENT_TIME));

				// From the right the x matches doDraw; otherwise the left-entry value computed
				// above is kept.
				cX = mCharacterFromRight ? Toolkit.getScreenWidth()
						+ (mCharacterInfoScreenTimer * mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]]
								.getWidth()) / CHARACTER_INFO_SCREEN_MOVEMENT_TIME
						: cX;
				cX += mAdditionalCharacterX;
						
				// Subtracting the pivot turns the draw anchor into the sprite's top-left corner.
				if (Utils.intersectsRectangle(
						x,
						y,
						cX
								- mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getPivotX(),
						cY
								- mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getPivotY(),
						mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]]
								.getWidth(),
						mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]]
								.getHeight())) {
					// A press on the portrait ends the line and is not passed on to the menu.
					endCharacterSession();
					return;
				}
			}
			mCharacterInfoScreenInfo.pointerEventOccurred(x, y, eventIndex);
		}
	}

	/**
	 * Adds new character to the stack.
	 * 
	 * @param string
	 *            dialogue text that appears on the screen.
	 * @param cid
	 *            character info id.
	 */
	public void setCharacterInfoScreen(String string, int cid) {
		setCharacterInfoScreen(string, cid, 0);
	}

	/**
	 * Adds new character to the stack with timer.
	 * 
	 * @param string
	 *            dialogue text that appears on the screen.
	 * @param cid
	 *            character info id.
	 * @param timer
	 *            automatic timer for dialogue.
	 */
	public void setCharacterInfoScreen(String string, int cid, int timer) {
		// Check for empty slot.
		for (byte gg = 0; gg < mCharacterInfoTextStack.length; gg++) {
			// The entry takes the first null slot. When all 10 slots are taken, it is dropped.
			if (mCharacterInfoTextStack[gg] == null) {
				// Update.
				//do we have an empty string? if we do then don't show speech bubble
				if (string == null)
				{
					if (gg == 0)
						mShowSpeechBubble=false;
					// Null marks a free slot, so missing text is stored as an empty string. That
					// hides the bubble but still shows the portrait.
					string="";
				} else if (gg == 0)
				mShowSpeechBubble=true;
				
				mCharacterInfoTextStack[gg] = string;
				mCharacterInfoCharacterStack[gg] = cid;
				mCharacterInfoTimerStack[gg] = timer;
				// Direction is set here only for the first entry; later entries get theirs when
				// they reach slot 0 in logicUpdate.
				if (gg == 0)
				{
				if (Tuner.CHARACTERS_COMING_FROM[mCharacterInfoCharacterStack[0]] == 1)
					mCharacterFromRight = true;
				else
					mCharacterFromRight = false;
				}
				break;
			}
		}
	}

	/**
	 * Ends the current dialogue and empties the rest of the dialogue stack.
	 */
	public void skipCharacterSession() {
		for (byte gg = 1; gg < mCharacterInfoTextStack.length; gg++) {
			mCharacterInfoTextStack[gg] = null;
			mCharacterInfoCharacterStack[gg] = -1;
			mCharacterInfoTimerStack[gg] = 0;
		}
		// The queue after the current line is cleared first, so the end below slides out. A timed
		// line still running stays until its timer runs out.
		endCharacterSession();
	}

	/**
	 * Removes dialogue screen in forceful manner.
	 */
	public void uninstallCharacterInfoScreen() {
		mCharacterInfoScreenInfo = null;

		// Reset hint stack.
		for (byte gg = 0; gg < mCharacterInfoTextStack.length; gg++) {
			mCharacterInfoTextStack[gg] = null;
			mCharacterInfoCharacterStack[gg] = -1;
			mCharacterInfoTimerStack[gg] = 0;
		}

	}

	/**
	 * Unloads dialogue screen resources in forceful manner (Out of Memory).
	 */
	public void unloadResources() {
		// Speech bubbles.
		mSpeechBubbleResources = null;

		// Character info screen graphics.
		mCharacterInfoScreenCharacterGraphics = null;
	}

	/**
	 * Dialogue key update. Checks if player continues or skips
	 * dialoques.
	 * 
	 * @param key
	 *            key that is pressed.
	 * @param type
	 *            type of keyevent.
	 */
	public void updateKeys(int key, int type) {

		// Continue key or flagged key event ends the current line, skip key
		// skips the rest.
		if (key != 15 && (type & 0x10) == 0) {
			// Key 15 or the 0x10 flag ends the current line, key 14 also drops the rest of the
			// queue, and other keys are ignored.
			if (key == 14) {
				skipCharacterSession();
			}
		} else {
			endCharacterSession();
		}
	}

	/**
	 * Updates dialogue softkeys.
	 */
	public void updateSoftKeys() {
		// Soft key 14 appears whenever slot 1 holds a queued line.
		Toolkit.removeAllSoftKeys();
		// Update dialogue info.
		if (mCharacterInfoCharacterStack[1] != -1) // Has 2nd dialogue in cue?
			Toolkit.setSoftKey(14, 3);

		// Continue key only if the line is not timed and has text.
		if (mCharacterInfoTimerStack == null || mCharacterInfoTextStack == null)
			return;

		// The continue key is offered only with the portrait at rest and the line untimed.
		if (mCharacterInfoScreenTimer <= 0 && mCharacterInfoTimerStack[0] <= 0) {
			if (! mCharacterInfoTextStack[0].equals("")) {		
				Toolkit.setSoftKey(15, 1);
			}
		}
	}

} // END CharacterInfo Class.
