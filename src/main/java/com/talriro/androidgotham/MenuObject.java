/*
 * Lays out, animates and draws a menu in one of three modes set by setScreen: type 0 lists
 * selectable rows, type 1 shows wrapped text that scrolls vertically, and
 * SCREEN_TYPE_MENU_COMBINER hosts one child MenuObject per item, paged with left and right arrows.
 * Callers set the static arrow sprites and default fonts first, then call setScreen, then add the
 * items and title bar, then call setSize or setBounds, which splits texts and fills mItemBounds.
 * Each frame, logicUpdate advances timers and scrolling and returns any event that
 * keyEventOccurred or pointerEventOccurred stored, and doDraw paints from the computed bounds.
 * Default fonts and arrow sprites live in static fields shared by all instances.
 */
package com.talriro.androidgotham;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuObject implements IMenu {

	/**
	 * The three indices pick animations of the vertical and horizontal arrow sprites. NORMAL is
	 * the idle look. CLICKED is played after a key or tap moves the list, and
	 * drawScrollUpArrow/drawScrollDownArrow keep an arrow visible while it plays. PRESSED is shown
	 * on text screens while a scroll key is held.
	 */
	private static final int		SCROLL_ANIMATION_INDEX_NORMAL					= 0;						// Animation index (see setScrollArrowsDvc)
	private static final int		SCROLL_ANIMATION_INDEX_CLICKED					= 1;						// Animation index (see setScrollArrowsDvc)
	private static final int		SCROLL_ANIMATION_INDEX_PRESSED					= 2;						// Animation index (see setScrollArrowsDvc)

	/**
	 * While this is false, getItemAlignment and getItemXMargin return mItemAlignment and
	 * ITEM_X_MARGIN, so the per-item alignment and margin arrays are not consulted.
	 */
	private static final boolean	ENABLE_EXTENDED_ITEM_PARAMETERS					= false;
	private static final boolean	ENABLE_TABLE_ITEMS								= false;
	private static final boolean	ENABLE_INPUT_ITEMS								= false;
	private static final boolean	ENABLE_SMOOTH_TEXT_SCROLLING					= true;
	private static final boolean	DEBUG_LAYOUT									= false;
	private static final boolean	ENABLE_EXAMPLE_HORIZONTAL_ARROWS				= false;
	/**
	 * Gates setItemBlink; when true, items can get visible/hidden time sequences that drawItem
	 * checks through isBlinkStateHidden.
	 */
	private static final boolean	ENABLE_ITEM_BLINK								= true;
	// Virtual scroll arrow sprites
	private static SpriteObject		mScrollUpAnimations;
	/**
	 * Both vertical arrow fields are static, yet setScreen assigns fresh clones on every call, so
	 * every instance draws and updates the clones made by the most recent setScreen.
	 */
	private static SpriteObject		mScrollDownAnimations;
	// Default scroll images
	private static Image			smScrollImage;
	/**
	 * Template arrow sprites stored by setScrollArrowsDvc and setHorizontalScrollArrows; the
	 * horizontal pair is drawn directly by combiner menus, while the vertical pair is cloned per
	 * setScreen.
	 */
	private static SpriteObject		smScrollUpAnimations;
	private static SpriteObject		smScrollDownAnimations;
	private static SpriteObject		smScrollLeftAnimations;
	private static SpriteObject		smScrollRightAnimations;
	/**
	 * Heights of the strips reserved above and below the item area when items overflow: the
	 * tallest animation of the arrow sprite plus 2 pixels.
	 */
	private static int				smScrollArrowUpSpace							= 0;
	private static int				smScrollArrowDownSpace							= 0;
	/**
	 * Set to true by a combiner menu while its child runs logicUpdate, so the shared arrow sprites
	 * advance only once per frame rather than once per nesting level.
	 */
	private static boolean			smDisableArrowUpdate							= false;

	/**
	 * Arrow centre points relative to the menu origin; calculateItemLayout sets them only in its
	 * pass that reserves arrow space.
	 */
	private int						mScrollArrowUpY;
	private int						mScrollArrowDownY;
	private int						mScrollArrowX;

	/**
	 * Widths of the strips left and right of a combiner's item area: the widest animation of each
	 * horizontal arrow sprite plus 2 pixels.
	 */
	private static int				smScrollArrowLeftSpace							= 0;
	private static int				smScrollArrowRightSpace							= 0;

	// Menu screen type
	private int						mScreenType;

	// Menu items data ***************
	private int						mMaxItemCount;
	// Item types
	private int[]					mItemTypes;
	// item event
	private int[]					mItemEvents;
	// item states
	private int[]					mItemStates;
	// item images
	private Image[][]				mItemIcons;
	// item dvc
	private SpriteObject[]			mItemSprites;
	/**
	 * Wrapped caption lines per item; the first line is the whole caption on list screens, or one
	 * entry per wrapped line on text screens.
	 */
	private String[][]				mItemTexts;
	/**
	 * Raw captions waiting to be split; calculateItemSizes turns each one into mItemTexts and
	 * clears it unless only measuring, so later layouts reuse the already split lines.
	 */
	private String[]				mItemSourceTexts;
	private String[]				mItemTitleBarSourceTexts;
	private String[][]				mItemTitleBarTexts;
	// Selected item
	private int						mSelectedIndex;
	// selected item background color
	private int						mSelectedItemBackgroundColor;
	/**
	 * Timer, offset and direction of the horizontal marquee of the selected row; setSelectedItem
	 * resets them and updateItem drives them through updateHorizontalScrolling.
	 */
	private int						mSelectedItemUpdateTimer;
	private int						mSelectedItemScrollingOffset;
	private int						mSelectedItemScrollingDirection;
	private int						mSelectedItemVisibleLine;
	// Draw setting selection background
	private boolean					mDrawSelectionBackground;
	private int[]					mItemAlignments;

	/**
	 * On text screens, the number of text lines next to an item's corner image; those lines are
	 * shortened by the image width when split and when drawn.
	 */
	private int[]					mItemCornerRows;
	// sub menus
	private MenuObject[]			mSubMenus;
	// is there more than one sub menu to switch between?
	private boolean					mHasSeveralSubMenus;
	// switch items
	private int[]					mSettingItemValues;
	// number of switch item values
	private int[]					mSettingItemValueCounts;
	// string values for different setting values
	private String[][]				mSwitchItemTexts;
	// switch item icons
	private Image[][]				mSwitchItemIcons;
	// switch item dvc
	private SpriteObject[]			mSwitchItemSprites;
	// table item
	private int[][]					mTableItemColumnWeights;
	/**
	 * Computed by calculateTableItemLayout: column widths and row heights in pixels, and the
	 * wrapped text of each cell in row-major order.
	 */
	private int[][]					mTableItemColumnWidths;
	private int[][]					mTableItemRowHeights;
	private String[][][]			mTableItemTexts;
	private String[][]				mTableItemSourceTexts;
	private int[][]					mTableItemColumnAlignments;

	// table item icons
	private Image[][]				mTableItemIcons;
	// table item dvc
	private SpriteObject[][]		mTableItemSprites;

	/**
	 * When true, doDraw paints the title bar with its own gradient and shrinks the menu background
	 * by the title bar height.
	 */
	private boolean					mSeparateTitleBarBackground;
	/**
	 * Uniform row height on list screens, the tallest of images, the selection font and per-item
	 * fonts plus 36 pixels of padding; mSelectionItemsPerScreen is how many whole rows fit in the
	 * item area.
	 */
	private int						mSelectionItemHeight;
	private int						mSelectionItemsPerScreen;
	/**
	 * Created by setTitleBar for caption-only title bars; when set, drawTitleBar draws it over the
	 * whole screen instead of the title text.
	 */
	private RoadSign				mRoadSign;

	// Visible item fonts
	private ImageFont				mTitleBarFont;
	/**
	 * Fonts in use and their cached heights; setImageFonts keeps font and height in step, and
	 * layout code reads the heights, so fonts must be set before setSize.
	 */
	private int						mTitleBarFontHeight;
	private ImageFont				mTextFont;
	private int						mTextFontHeight;
	private ImageFont				mSelectionFont;
	private int						mSelectionFontHeight;
	/**
	 * Optional per-item font overrides for list screens, allocated lazily by setMenuItemFont;
	 * getMenuItemFont falls back to the selection font.
	 */
	private ImageFont[]				mItemFont;

	// Default fonts
	private static ImageFont		smDefaultTitleBarFont;
	/**
	 * Defaults copied into each menu by setScreen through setImageFonts.
	 */
	private static ImageFont		smDefaultTextFont;
	private static ImageFont		smDefaultSelectionFont;
	/**
	 * Hand-off slot for the private splitString overload: callers store the measuring font here
	 * and splitString sets it back to null when done.
	 */
	private static ImageFont		smSplitStringFont;

	// Absolute screen coordinates
	private int						mX;
	/**
	 * Position given by setBounds; doDraw(Graphics) draws there and getSelectedItemY adds it on
	 * list screens.
	 */
	private int						mY;
	// Last draw coordinates
	private int						mLastDrawX;
	/**
	 * Origin of the last doDraw after border and vertical alignment shifts; pointer events
	 * subtract it to get menu-local coordinates, and setSize sets it to INVALID_DRAWING_COORDINATE
	 * until the next draw.
	 */
	private int						mLastDrawY;
	// Menu width and height
	private int						mWidth;
	/**
	 * Inner menu size after setSize removed the border thickness from both sides.
	 */
	private int						mHeight;
	// Menu screen settings
	private int						mScreenMinX;
	/**
	 * Screen rectangle the menu lives in; setScreen takes the whole screen from Toolkit, and a
	 * combiner narrows its children with setScreenBounds. The bottom edge minus the soft key
	 * height limits the item area.
	 */
	private int						mScreenMinY;
	private int						mScreenMaxWidth;
	private int						mScreenMaxHeight;
	private int						mScreenSoftkeyAreaHeight;
	// Background drawing
	private boolean					mEnableBackground;
	/**
	 * Gradient end colours of the menu background, top then bottom, set by setStyle.
	 */
	private int						mBackgroundColor;
	private int						mBackgroundGradientColor;
	// "Decoration" borders
	private boolean					mEnableBorders;
	// item area
	private int						mItemAreaX;
	/**
	 * Item area rectangle relative to the menu origin; all item bounds are relative to its
	 * top-left corner.
	 */
	private int						mItemAreaY;
	private int						mItemAreaWidth;
	private int						mItemAreaHeight;
	// Item bounds (BOUNDS_SIZE values per item)
	private int[]					mItemBounds;
	/**
	 * Per-item image column width and text column width (both including margins), filled by
	 * calculateItemSizes.
	 */
	private int[]					mItemMargins;
	private int[]					mItemImageAreaWidths;
	private int[]					mItemTextAreaWidths;
	// Setting items support
	private int[]					mSettingItemImageAreaWidths;
	/**
	 * Widths of the value image column and the value text column of switch items; allocated only
	 * when a switch item exists.
	 */
	private int[]					mSettingItemTextAreaWidths;
	// Scrolling item area height
	private int						mScrollingAreaHeight;
	// Item alignment
	private int						mItemAlignment;
	/**
	 * Title bar alignment bits; setScreen copies the item alignment and setTitleBar overrides it.
	 */
	private int						mTitleBarAlignment;
	// Scrolling
	private int						mVerticalScrollingOffset;

	/**
	 * Makes a short key tap on a text screen scroll at least once: a press sets STARTED,
	 * logicUpdate sets SCROLLED after a step, and a release before that step sets
	 * STOP_AFTER_SCROLLED so the next step runs and then ends scrolling.
	 */
	private int						mEnsureScrollOnce;
	private static final int		ENSURE_SCROLL_STARTED							= 0;						// Set when scroll key was pressed
	private static final int		ENSURE_SCROLL_SCROLLED							= 1;						// Set when scroll event was processed
	private static final int		ENSURE_SCROLL_STOP_AFTER_SCROLLED				= 2;						// Set when key was released before scroll event was processed
	/**
	 * Direction of continuous vertical scrolling on text screens, set by key or pointer presses
	 * and cleared on release.
	 */
	private static final int		SCROLLING_EVENT_NONE							= 0;
	private static final int		SCROLLING_EVENT_DOWN							= 1;
	private static final int		SCROLLING_EVENT_UP								= 2;

	// Helper for scrolling logic
	private int						mScrollingEvent;
	/**
	 * Milliseconds not yet turned into scrolled pixels; logicUpdate and updateInfoTextScrolling
	 * carry the remainder between frames.
	 */
	private int						mScrollingTimer;
	/**
	 * Time base for item blinking, reset by setVisible and masked in logicUpdate so it stays
	 * non-negative.
	 */
	private int						mBlinkingTimer;
	/**
	 * Per-item blink sequences of alternating visible and hidden durations in milliseconds; null
	 * rows never blink.
	 */
	private int[][]					mItemBlinkSequence;
	// Events
	private boolean					mNewMenuEventAvailable;
	/**
	 * Pending event: [0] is 1 for an item event with the item's action id in [1], or 0 for a soft
	 * key event with the key code in [1]. logicUpdate returns this same array.
	 */
	private final int[]				mLastMenuEvent									= new int[2];
	// Softkeys
	private final int[]				mSoftKeys										= new int[2];
	// Menu styles
	public static final int			STYLE_BLANK										= 1;
	/**
	 * STYLE_DEFAULT and STYLE_TRANSPARENT share the value 2, so setStyle treats them as one style.
	 */
	public static final int			STYLE_DEFAULT									= 2;
	public static final int			STYLE_TRANSPARENT								= 2;
	public static final int			STYLE_FULL_SCREEN								= 3;
	public static final int			STYLE_BOX										= 4;
	public static final int			STYLE_BOX_EMBEDDED_TITLE_BAR					= 5;
	public static final int			STYLE_SUB_MENU									= 6;
	public static final int			STYLE_SUB_MENU_BORDERS							= 7;

	// Thickness of border
	public static final int			BORDER_THICKNESS								= 4;

	/**
	 * Style last passed to setStyle, returned by getStyle.
	 */
	private int						mStyle;
	// Scrollable text screens
	public boolean					mInfoTextScreen;

	/**
	 * Direction flags of the automatic ping-pong scrolling of info text screens; exactly one is
	 * true at a time.
	 */
	private boolean					mScrollDowm										= true;
	private boolean					mScrollUp										= false;
	/**
	 * Milliseconds per one-pixel step of the horizontal text marquee.
	 */
	private static final int		HORIZONTAL_SCROLLING_DELAY						= 40;
	private static final int		HORIZONTAL_SCROLLING_TURNOVER_DELAY				= 2000;
	/**
	 * Scratch copies of a marquee or line-cycling state: callers load the title bar or selected
	 * row values, call updateHorizontalScrolling or updateVisibleLine, then store the results
	 * back.
	 */
	private int						mTemporaryUpdateTimer;
	private int						mTemporaryScrollingOffset;
	private int						mTemporaryScrollingDirection;
	private int						mTemporaryVisibleLine;

	/**
	 * Pixel height of each colour band of the menu background gradient.
	 */
	private static final int		BACKGROUND_GRADIENT_SLIDE_HEIGHT				= 2;
	private static final boolean	ENABLE_BORDERS									= true;
	private static final boolean	ENABLE_BACKGROUND_GRADIENT						= true;
	private static final boolean	ENABLE_TITLE_BARS								= true;
	private static final boolean	ENABLE_ITEM_SPECIFIC_TITLE_BARS					= false;
	private static final boolean	ENABLE_IMAGE_ICONS								= true;
	private static final boolean	ENABLE_DAVINCI_ICONS							= true;
	private static final boolean	ENABLE_SLIDER_ITEMS								= false;
	private static final boolean	ENABLE_SUB_MENUS								= true;
	private static final boolean	ENABLE_ITEM_SCROLLING							= true;
	private static final boolean	ENABLE_DAVINCI_SCROLL_ARROWS					= true;
	private static final int		ITEM_X_MARGIN									= 8;								// every menu item has this margin from left and right 
	private static final int		ITEM_Y_MARGIN									= 6;								// every menu item has this margin applied for top and bottom item 	
	private static final int		TEXT_LINE_Y_MARGIN								= 2;								// every text line area has this vertical margin between lines
	/**
	 * Milliseconds per text line of scrolling while a scroll key or arrow is held; logicUpdate
	 * converts this to pixels.
	 */
	private static final int		VERTICAL_SCROLLING_LINE_DELAY					= 300;
	private static final int		LINE_VISIBLE_TIME								= 2000;								// Time a line stays visible before the next one is shown
	/**
	 * Milliseconds per text line of the slower automatic scrolling of info text screens.
	 */
	private final int				VERTICAL_INFO_TEXT_SCROLLING_LINE_DELAY			= 2500;
	/**
	 * Field offsets inside each item's block of mItemBounds.
	 */
	private static final int		BOUNDS_X										= 0;
	private static final int		BOUNDS_Y										= 1;
	private static final int		BOUNDS_WIDTH									= 2;
	private static final int		BOUNDS_HEIGHT									= 3;
	private static final int		BOUNDS_SIZE										= 4;
	private static final boolean	USE_VERTICAL_INPUT_CURSOR						= true;
	private static final int		INPUT_CURSOR_BLINK_DURATION						= 1000;
	private static final int		INPUT_KEY_VARIATION_DELAY						= 750;
	/**
	 * Custom bits that combine with Graphics.HCENTER and Graphics.VCENTER; when neither horizontal
	 * bit is set, items sit at the left, and without a vertical bit they sit at the top.
	 */
	public static final int			ALIGNMENT_RIGHT									= 0x00000004;	// Use only one alignment per axis !
	public static final int			ALIGNMENT_BOTTOM								= 0x00000008;
	// Titles bars
	private boolean					mHasTitleBar;
	private String					mTitleBarSourceText;
	/**
	 * Title bar text and sizes: mTitleBarText holds the single caption line, the area widths
	 * include margins, and mTitleBarX is the aligned offset within the bar.
	 */
	private String[]				mTitleBarText;
	private int						mTitleBarTextAreaWidth;
	private SpriteObject			mTitleBarSprite;
	private Image					mTitleBarImage;
	private int						mTitleBarImageAreaWidth;
	private int						mTitleBarHeight;
	private int						mTitleBarX;
	private int						mTitleBarBackgroundColor;
	private int						mTitleBarBackgroundGradientColor;
	/**
	 * Marquee state of an overlong title caption, advanced by updateTitleBar and read by
	 * drawItemText.
	 */
	private int						mTitleBarUpdateTimer;
	private int						mTitleBarScrollingOffset;
	private int						mTitleBarScrollingDirection;
	private int						mTitleBarVisibleLine;
	/**
	 * Pixel height of each colour band of the title bar gradient.
	 */
	private static final int		TITLE_BAR_GRADIENT_SLIDE_HEIGHT					= 2;

	// Title bars
	private boolean					mTitleBarsOnTop;
	// Horizontal table cell margin
	private static final int		TABLE_CELL_X_BORDER								= 4;
	// For special cases
	public static final int			SCREEN_TYPE_MENU_COMBINER						= 3;
	/**
	 * Screen type code for an example horizontal arrows layout.
	 */
	public static final int			SCREEN_TYPE_EXAMPLE_HORIZONTAL_ARROWS			= 100;
	/**
	 * Margins between the menu edge and the item area, set by setStyle: 1 pixel with borders, 8
	 * pixels without.
	 */
	private int						mScreenXMargin;
	private int						mScreenYMargin;
	/**
	 * When true, calculateItemLayout reserves arrow space even for content that fits, provided at
	 * least three rows or lines fit in that reduced area.
	 */
	private boolean					mLooseItemAreaAlignment;

	/**
	 * Marquee directions; RIGHT increases the scroll offset and moves text left on screen, LEFT
	 * decreases it.
	 */
	private static final int		SCROLLING_DIRECTION_LEFT						= 0;
	private static final int		SCROLLING_DIRECTION_RIGHT						= 1;

	// ****************************************************
	// ******************* TABLE ITEM MENU SETTINGS
	// ****************************************************

	// This value is passed in setTableItem as tableItemColumnWeights when column width should be determined
	// from it's content (all rows at the column)
	public static final int			TABLE_COLUMN_WEIGHT_COMPACT						= -1;

	// ****************************************************
	// ******************* INPUT ITEM MENU SETTINGS
	// ****************************************************

	private StringBuffer[]			mInputItemTexts;
	/**
	 * Input item state; the input item setters and drawInput have empty bodies, so nothing here is
	 * written by the shown code.
	 */
	private int[]					mInputItemMappingTypes;
	private char[]					mInputChars;
	private int						mInputTextPosition;
	private int						mInputCursorBlinkTimer;
	private boolean					mInputEditing;
	private int						mInputBoxHeight;
	private int						mInputKeyVariation;
	private int						mInputKeyVariationTimer;
	private boolean					mInputKeyVariationTimerShouldDecrease;
	private int						mInputPreviousKey;

	// ****************************************************
	// ******************* SLIDER ITEM MENU SETTINGS
	// ****************************************************

	// thickness of slider
	private static final int		SLIDER_SECTION_WIDTH							= 12;

	// ****************************************************
	// ******************* PAGES
	// ****************************************************

	private int						mCurrentPage;
	/**
	 * Page state; selectionChanged and setSize reset mCurrentPage to 0.
	 */
	private int[]					mPageBreaks;
	private int						mPageHeight;

	/** Normal item state */
	public static final int			ITEM_STATE_NORMAL								= 0;
	/** Locked item state */
	public static final int			ITEM_STATE_LOCKED								= 1;

	/**
	 * Indices into an item's icon array or its sprite animations, chosen by drawItemIcon from the
	 * item state, the selection and a switch value of 0.
	 */
	public static final int			ITEM_ICON_INDEX_NOT_SELECTED					= 0;
	public static final int			ITEM_ICON_INDEX_SELECTED						= 1;
	public static final int			ITEM_ICON_INDEX_LOCKED							= 2;
	public static final int			ITEM_ICON_INDEX_SETTING_OFF						= 3;

	/**
	 * Item type codes stored in mItemTypes; plain items use type 0, and isItemSelectable lets only
	 * types 0, ITEM_TYPE_SWITCH and ITEM_TYPE_SUB_MENU take the selection.
	 */
	private static final int		ITEM_TYPE_INPUT_BOX								= 3;
	private static final int		ITEM_TYPE_SLIDER								= 4;
	private static final int		ITEM_TYPE_SWITCH								= 5;
	private static final int		ITEM_TYPE_TABLE									= 6;
	private static final int		ITEM_TYPE_SUB_MENU								= 7;
	/**
	 * INVALID_ITEM_INDEX (-1) also marks an empty slot in mItemTypes; ITEM_INDEX_TITLE_BAR (-2) is
	 * passed as the item index to the draw helpers to draw the title bar.
	 */
	private static final int		INVALID_ITEM_INDEX								= -1;
	private static final int		ITEM_INDEX_TITLE_BAR							= -2;

	// Special int application value to indicate compact menu settings
	public static final int			EXTENDED_PARAMETER_DEFAULT						= -1;

	// Wrong drawing coordinates
	private static final int		INVALID_DRAWING_COORDINATE						= Integer.MAX_VALUE;

	// ****************************************************
	// ******************* COMMON
	// ****************************************************

	// Main constructor
	public MenuObject() {
	}

	// **************************************************************
	// SIZE & POSITION
	// **************************************************************

	// Helper function to measure and initialize item layout according to screens size and variables
	private void calculateItemLayout(boolean measureOnly) {

		// On list screens every row shares one image column, so the widest and tallest icon or
		// sprite frame of any item sets it and texts line up. For example, a 24-pixel-wide icon
		// with an 8-pixel margin gives a 40-pixel column.
		int maxImageWidth = 0;
		int maxImageHeight = 0;

		// Top of the item area below the title bar; a title bar drawn at the screen top also gets
		// the screen margin below it.
		int itemTopY;

		// Title bar
		if (mHasTitleBar) {
			itemTopY = mTitleBarHeight;
			if (mTitleBarsOnTop) {
				itemTopY += mScreenYMargin;
			}
		} else {
			itemTopY = mScreenYMargin;
		}
		// Example: a 30-pixel title bar on top with an 8-pixel margin puts the items at Y 38.
		// itemAreaHeight is the smaller of the room above the bottom margin and the room above the
		// soft key area, and the extended height also leaves both arrow strips free.
		mItemAreaY = itemTopY;

		// Place at the top of the softkeys area
		int itemBottomY = mScreenMinY + mScreenMaxHeight - mScreenSoftkeyAreaHeight;
		// Menu height should be limited so that there is softkeys area or bottom menu margin
		int itemAreaHeight = Math.min(mHeight - mItemAreaY - mScreenYMargin, itemBottomY - mItemAreaY);
		// Item area height when scroll arrows are shown
		int itemAreaHeight_extended = Math.min(mHeight - mScreenYMargin - smScrollArrowDownSpace, itemBottomY) - mItemAreaY - smScrollArrowUpSpace;

		// Records whether any switch item exists, so the setting column arrays are allocated only
		// when needed.
		boolean settingItemsExist = false;

		// Max image sizes of list items
		if (mScreenType == 0) {
			for (int i = 0; i < mMaxItemCount; i++) {
				final int mXOffset = getItemXMargin(i);
				Image[] icons = mItemIcons[i];
				if (icons != null) {
					for (int j = 0; j < icons.length; j++) {
						if (icons[j] != null) {
							// Image sizes get both horizontal margins and 36 pixels of vertical
							// padding, the same padding that is added to font heights below, so
							// images and text give comparable row heights.
							maxImageWidth = Math.max(maxImageWidth, icons[j].getWidth() + 2 * mXOffset);
							maxImageHeight = Math.max(maxImageHeight, icons[j].getHeight() + 36);
						}
					}
				}
				SpriteObject sprite = mItemSprites[i];
				if (sprite != null) {
					for (int j = 0; j < sprite.getAnimationCount(); j++) {
						// Each animation is selected in turn before its size is read, so the
						// largest frame of any animation decides the column size.
						sprite.setAnimation(j, -2, true);
						maxImageWidth = Math.max(maxImageWidth, sprite.getWidth() + 2 * mXOffset);
						maxImageHeight = Math.max(maxImageHeight, sprite.getHeight() + 36);
					}
				}
				// Switch state images can be taller than the item icon, so their heights also
				// count toward the row height.
				if (mItemTypes[i] == ITEM_TYPE_SWITCH) {
					settingItemsExist = true;
					Image[] switchIcons = mSwitchItemIcons[i];
					if (switchIcons != null) {
						for (int j = 0; j < switchIcons.length; j++) {
							if (switchIcons[j] != null) {
								maxImageHeight = Math.max(maxImageHeight, switchIcons[j].getHeight() + 36);
							}
						}
					}
					SpriteObject switchSprite = mSwitchItemSprites[i];
					if (switchSprite != null) {
						for (int j = 0; j < switchSprite.getAnimationCount(); j++) {
							switchSprite.setAnimation(j, -2, true);
							maxImageHeight = Math.max(maxImageHeight, switchSprite.getHeight() + 36);
						}
					}
				}
			}
		}

		// Bounds and width arrays are reallocated on every layout, so each call recomputes every
		// item from scratch.
		mItemBounds = new int[mMaxItemCount * BOUNDS_SIZE];
		mItemImageAreaWidths = new int[mMaxItemCount];
		mItemTextAreaWidths = new int[mMaxItemCount];
		// Corner row counts only exist for text screens, where corner images sit beside the first
		// lines.
		if (mScreenType == 1) {
			mItemCornerRows = new int[mMaxItemCount];
		}
		// Only switch items have value columns; calculateItemSizes writes these arrays only for
		// switch items.
		if (settingItemsExist) {
			mSettingItemImageAreaWidths = new int[mMaxItemCount];
			mSettingItemTextAreaWidths = new int[mMaxItemCount];
		}

		// A combiner has no rows of its own: the area below its title bar goes to the children,
		// and the early return skips item bounds. A measuring call only allocates the arrays.
		if (mScreenType == SCREEN_TYPE_MENU_COMBINER) {
			// Sub menus get the item area
			if (!measureOnly) {
				// The child area starts directly below the title bar and ignores the screen
				// margin.
				mItemAreaY = mTitleBarHeight;
				mItemAreaHeight = mHeight - mTitleBarHeight;
				int subMenuY = mItemAreaY;
				int subMenuWidth = mWidth;
				// The soft key height is taken off the children so their content stays above the
				// soft keys.
				int subMenuHeight = mItemAreaHeight - Toolkit.getSoftKeyAreaHeight();
				int subMenuX;
				// With borders, the children move down and right by the border thickness so they
				// start inside the frame.
				if (mEnableBorders) {
					subMenuY += BORDER_THICKNESS;
					subMenuX = BORDER_THICKNESS;
				} else {
					subMenuX = 0;
				}
				for (int i = 0; i < mMaxItemCount; i++) {
					MenuObject subMenu = mSubMenus[i];
					if (subMenu != null) {
						// Each child gets the same screen rectangle and size; its setSize reruns
						// the child's own layout, so children must already have their items set.
						subMenu.setScreenBounds(subMenuX, subMenuY, subMenuWidth, subMenuHeight, mScreenSoftkeyAreaHeight);
						subMenu.setSize(mItemAreaWidth, subMenuHeight);
					}
				}
			}
			// Nothing below applies to a combiner, so its mItemBounds entries stay zero.
			return;
		} else if (mScreenType == 0) {
			// Selection item font
			mSelectionItemHeight = Math.max(maxImageHeight, mSelectionFontHeight + 36);
			// Check item font too
			if (mItemFont != null) {
				// Any per-item font taller than the selection font grows the shared row height for
				// all rows.
				for (int i = 0; i < mMaxItemCount; i++) {
					if (mItemFont[i] != null) {
						mSelectionItemHeight = Math.max(mSelectionItemHeight, mItemFont[i].getHeight() + 36);
					}
				}
			}
		}

		// Fills each item's width and height into mItemBounds; X and Y are set in the steps below.
		calculateItemSizes(maxImageWidth, maxImageHeight, measureOnly);

		// Use alignment to position items horizontally
		for (int i = 0; i < mMaxItemCount; i++) {
			// Left alignment keeps X at 0 from the fresh array. Example: a 200-pixel area and a
			// 120-pixel item give X 40 when centred, or X 80 when right aligned.
			if ((getItemAlignment(i) & Graphics.HCENTER) != 0) {
				mItemBounds[i * BOUNDS_SIZE + BOUNDS_X] = (mItemAreaWidth - mItemBounds[i * BOUNDS_SIZE + BOUNDS_WIDTH]) >> 1;
			} else if ((getItemAlignment(i) & ALIGNMENT_RIGHT) != 0) {
				mItemBounds[i * BOUNDS_SIZE + BOUNDS_X] = mItemAreaWidth - mItemBounds[i * BOUNDS_SIZE + BOUNDS_WIDTH];
			}
		}

		// Get scroll area height; measure once more with scroll arrows if needed
		boolean useScrollArrows = false;
		// The first pass uses the full height; if the items overflow, or loose alignment allows
		// it, a second pass reserves the arrow strips and then ends the loop, so at most two
		// passes run.
		do {
			if (useScrollArrows) {
				// The item area moves down by the up-arrow strip, and the arrow centres sit in the
				// middle of each strip. Example: a 12-pixel strip and an item top of 38 give an
				// item area Y of 50 and an up arrow centred at Y 44.
				mItemAreaY = smScrollArrowUpSpace + itemTopY;
				mItemAreaHeight = itemAreaHeight_extended;
				mScrollArrowX = getWidth() >> 1;
				mScrollArrowUpY = mItemAreaY - smScrollArrowUpSpace + (smScrollArrowUpSpace >> 1);
				mScrollArrowDownY = mItemAreaY + mItemAreaHeight + (smScrollArrowDownSpace >> 1);
			} else {
				mItemAreaHeight = itemAreaHeight;
			}

			// Text scrolling specific handler
			if (mScreenType == 1) {
				// Text screens are inset by ITEM_Y_MARGIN at both top and bottom.
				mItemAreaY += ITEM_Y_MARGIN;
				mItemAreaHeight -= ITEM_Y_MARGIN * 2;

				if (!measureOnly) {
					boolean textItemsExist = false;
					// The height is snapped to whole text lines only when some item has split
					// text; measuring calls keep the raw height.
					for (int i = mMaxItemCount; --i >= 0;) {
						// There are text item here?
						if (mItemTexts[i] != null) {
							textItemsExist = true;
							break;
						}
					}
					if (textItemsExist) {
						final int mFontSize = mTextFontHeight + TEXT_LINE_Y_MARGIN;
						// Multiple value of line size
						mItemAreaY += (mItemAreaHeight % mFontSize) >> 1;
						mItemAreaHeight = (mItemAreaHeight / mFontSize) * mFontSize;
					}
				}
			}

			// Calculate item area coordinates (y)
			int mLineYOffset = 0;
			// Items are stacked with no gaps; each Y is the sum of the heights of the items before
			// it.
			for (int i = 0; i < mMaxItemCount; i++) {
				mItemBounds[i * BOUNDS_SIZE + BOUNDS_Y] = mLineYOffset;
				mLineYOffset += mItemBounds[i * BOUNDS_SIZE + BOUNDS_HEIGHT];

				// Text lines are aligned to whole line heights
				if (mScreenType == 1 && mLineYOffset != 0) {
					// On text screens the running offset is rounded up to a whole line so the next
					// item starts on a line boundary. Example: 14-pixel lines and an offset of 30
					// give ((29 / 14) + 1) * 14 = 42.
					mLineYOffset = (((mLineYOffset - 1) / (mTextFontHeight + TEXT_LINE_Y_MARGIN)) + 1) * (mTextFontHeight + TEXT_LINE_Y_MARGIN);
				}
			}

			// The scrollable height is the bottom edge of the last item. With no items it keeps
			// its previous value.
			if (mMaxItemCount > 0) {
				mScrollingAreaHeight = mItemBounds[(mMaxItemCount - 1) * BOUNDS_SIZE + BOUNDS_Y]
								+ mItemBounds[(mMaxItemCount - 1) * BOUNDS_SIZE + BOUNDS_HEIGHT];
			}

			// Clearing the flag after the arrow pass ends the loop; setting it after the first
			// pass runs the arrow pass.
			if (useScrollArrows) {
				useScrollArrows = false;
			} else if (mScrollingAreaHeight > mItemAreaHeight) {
				// Items do not fit on screen - measure once more with scroll arrows
				useScrollArrows = true;
			} else if (mLooseItemAreaAlignment) {
				// Loose alignment reserves the arrow strips even for content that fits, provided
				// at least three rows (list) or three lines (text) fit in the reduced height.
				if (mScreenType == 0 && itemAreaHeight_extended / mSelectionItemHeight >= 3) {
					useScrollArrows = true;
				} else if (mScreenType == 1 && itemAreaHeight_extended / (mTextFontHeight + TEXT_LINE_Y_MARGIN) >= 3) {
					useScrollArrows = true;
				}
			}
		} while (useScrollArrows);
	}

	/**
	 * Calculates width and height of every item.
	 * 
	 * @param imageWidth
	 *            Image area width for list items in pixels
	 * @param imageHeight
	 *            Image height for list items in pixels
	 * @param measureOnly
	 *            Measure only, source texts are kept
	 */
	private void calculateItemSizes(int imageWidth, int imageHeight, boolean measureOnly) {

		// Every item gets a width and height from its content; empty slots (no text, icon or
		// sprite) end up with height 0 and take no space when stacked.
		for (int index = 0; index < mMaxItemCount; index++) {

			// List rows may use a per-item font; text screens wrap and draw with mTextFont but
			// start the height from this font.
			final ImageFont textFont = getMenuItemFont(index);

			int itemHeight = textFont.getHeight();

			final int mXOffset = getItemXMargin(index);

			// Image area
			int tempItemImageAreaWidth;
			int maxImageHeight;

			// Text screens size each item from its own first icon, or its sprite when there is no
			// icon; list screens use the shared column found by calculateItemLayout.
			if (mScreenType != 0) {
				if (mItemIcons[index] != null) {
					tempItemImageAreaWidth = mItemIcons[index][0].getWidth() + 2 * mXOffset;
					maxImageHeight = mItemIcons[index][0].getHeight();
				} else if (mItemSprites[index] != null) {
					tempItemImageAreaWidth = mItemSprites[index].getWidth() + 2 * mXOffset;
					maxImageHeight = mItemSprites[index].getHeight();
				} else {
					tempItemImageAreaWidth = 0;
					maxImageHeight = 0;
				}
			} else {
				maxImageHeight = imageHeight;
				tempItemImageAreaWidth = imageWidth;
			}
			// Stored for drawItem, which places the icon in this column and starts the text after
			// it.
			mItemImageAreaWidths[index] = tempItemImageAreaWidth;

			int itemWidth = 0;

			// Switch item value area
			if (ITEM_TYPE_SWITCH == mItemTypes[index]) {

				// The value area of a switch is the widest state image or sprite frame plus
				// margins, then the widest state name plus margins. Example: 16-pixel state icons
				// and 50-pixel names with 8-pixel margins give 32 + 66 = 98 pixels.
				int tempImageAreaWidth = 0;
				Image[] switchIcons = mSwitchItemIcons[index];
				if (switchIcons != null) {
					for (int i = 0; i < switchIcons.length; i++) {
						if (switchIcons[i] != null) {
							tempImageAreaWidth = Math.max(tempImageAreaWidth, switchIcons[i].getWidth() + 2 * mXOffset);
						}
					}
				}
				SpriteObject switchSprite = mSwitchItemSprites[index];
				if (switchSprite != null) {
					for (int i = 0; i < switchSprite.getAnimationCount(); i++) {
						switchSprite.setAnimation(i, -2, true);
						tempImageAreaWidth = Math.max(tempImageAreaWidth, switchSprite.getWidth() + 2 * mXOffset);
					}
				}
				// drawSwitch reads both widths to place the value at the right end of the row.
				mSettingItemImageAreaWidths[index] = tempImageAreaWidth;

				// Stays 0 when the switch has no state names, so only images are shown.
				int tempSwitchTextAreaWidth = 0;
				if (mSwitchItemTexts[index] != null) {
					int swithValueTextWidth = 0;
					for (int i = 0; i < mSwitchItemTexts[index].length; i++) {
						String settingValueText = mSwitchItemTexts[index][i];
						if (settingValueText != null) {
							swithValueTextWidth = Math.max(swithValueTextWidth, textFont.stringWidth(settingValueText));
						}
					}
					tempSwitchTextAreaWidth = 2 * mXOffset + swithValueTextWidth;
				}
				mSettingItemTextAreaWidths[index] = tempSwitchTextAreaWidth;

				// The value area is counted first, so the caption wraps or clips in what is left.
				itemWidth = tempImageAreaWidth + tempSwitchTextAreaWidth;
			}

			// Corner image of text list items
			int cornerImageWidth = 0;
			// Lines beside the corner image: the image height divided by the line height, rounded
			// up. Example: a 30-pixel image with 14-pixel lines gives (29 / 14) + 1 = 3 lines.
			int imageLines = 0;
			if (mScreenType == 1) {
				if (mItemIcons[index] != null) {
					cornerImageWidth = mItemIcons[index][0].getWidth() + 2 * mXOffset;
					imageLines = (mItemIcons[index][0].getHeight() - 1) / (mTextFontHeight + TEXT_LINE_Y_MARGIN) + 1;
				} else if (mItemSprites[index] != null) {
					cornerImageWidth = mItemSprites[index].getWidth() + 2 * mXOffset;
					imageLines = (mItemSprites[index].getHeight() - 1) / (mTextFontHeight + TEXT_LINE_Y_MARGIN) + 1;
				}
				// Kept for splitString during this pass and for drawItemIcon and drawItemText when
				// drawing.
				mItemCornerRows[index] = imageLines;
			} else if (mScreenType == 0) {
				// On list screens the image column comes before the text, so it adds to the row
				// width.
				itemWidth += tempItemImageAreaWidth;
			}

			// A cleared source text means the caption was split by an earlier layout, so the
			// stored lines are reused unchanged, and a later size change does not rewrap them.
			String[] itemCaption = mItemTexts[index];
			String sourceText = mItemSourceTexts[index];

			if (sourceText != null) {
				// Text screens wrap to the item area minus margins and the switch value area, with
				// the corner image narrowing the first lines; list screens keep the caption as one
				// line and scroll it instead.
				if (mScreenType != 0) {
					// Custom item font is used only for list screens
					smSplitStringFont = mScreenType == 0 ? textFont : mTextFont;
					// splitString reads the font from the static slot set on the line above and
					// clears it afterwards.
					itemCaption = splitString(sourceText, mItemAreaWidth - 2 * mXOffset - itemWidth, cornerImageWidth, imageLines);
				} else {
					itemCaption = new String[] { sourceText, };
				}
			}

			if (itemCaption != null) {
				// select right font
				ImageFont itemTextFont = textFont;
				// Text screens measure every line with mTextFont, the font they are drawn with.
				if (mScreenType != 0) {
					itemTextFont = mTextFont;
				}

				// The text column is the widest line, counting the corner image on the first
				// lines, capped at the room left in the item area. Example: a 180-pixel line in a
				// 200-pixel area with a 16-pixel image area and 8-pixel margins is capped at 200 -
				// 16 - 16 = 168.
				int calculatedItemAreaWidth = 0;
				for (int i = 0; i < itemCaption.length; i++) {
					// Use image offset in first N lines of text list corners
					int tempItemWidth = itemTextFont.stringWidth(itemCaption[i]);
					if (i < imageLines) {
						tempItemWidth += cornerImageWidth;
					}
					calculatedItemAreaWidth = Math.max(calculatedItemAreaWidth, tempItemWidth);
				}
				calculatedItemAreaWidth = Math.min(calculatedItemAreaWidth, mItemAreaWidth - itemWidth - 2 * mXOffset);
				// Set text area width
				mItemTextAreaWidths[index] = calculatedItemAreaWidth + 2 * mXOffset;
				// The row width so far is the image or value area plus this text column with its
				// margins.
				itemWidth += mItemTextAreaWidths[index];

				// Text items are one line height plus TEXT_LINE_Y_MARGIN per line; list rows are
				// the font height plus ITEM_Y_MARGIN above and below.
				if (mScreenType != 0) {
					itemHeight = mTextFontHeight * itemCaption.length + TEXT_LINE_Y_MARGIN * itemCaption.length;
				} else {
					itemHeight += 2 * ITEM_Y_MARGIN;
				}
				// The item height is the taller of its image and its text.
				maxImageHeight = Math.max(maxImageHeight, itemHeight);

				// Free memory, when not only measuring
				if (!measureOnly) {
					// Measuring calls keep the source so the later real layout can still split it
					// with the final width.
					mItemSourceTexts[index] = null;
				}

				// Save split lines
				mItemTexts[index] = itemCaption;
			} else if (mItemIcons[index] == null && mItemSprites[index] == null) {
				// Nothing to show
				maxImageHeight = 0;
			}

			// An image-only item on a text screen is as wide as its image column.
			if (mScreenType == 1 && itemCaption == null) {
				itemWidth += tempItemImageAreaWidth;
			}

			// Switch items use the whole item area
			if (!measureOnly && mItemTypes[index] == ITEM_TYPE_SWITCH) {
				// After measuring, switch rows span the whole item area so their values can line
				// up at its right edge.
				itemWidth = mItemAreaWidth;
			}

			// Every non-empty list row gets the same height, which keeps setSelectedItem's
			// division into rows exact.
			if (mScreenType == 0 && maxImageHeight > 0) {
				maxImageHeight = mSelectionItemHeight;
			}

			// Heights of 0 come only from slots with no text, icon or sprite.
			mItemBounds[index * BOUNDS_SIZE + BOUNDS_WIDTH] = itemWidth;
			mItemBounds[index * BOUNDS_SIZE + BOUNDS_HEIGHT] = maxImageHeight;
		}
	}

	/**
	 * Calculates column widths, row heights and cell texts of a table item.
	 */
	private void calculateTableItemLayout(int index, boolean measureOnly) {
		// Tables use the item area minus the item margins on both sides.
		final int mXOffset = getItemXMargin(index);
		int tableWidth = mItemAreaWidth - 2 * mXOffset;
		final int[] columnWeights = mTableItemColumnWeights[index];
		final int colCount = columnWeights.length;
		// The cell count comes from the first non-null source array in the order texts, icons,
		// sprites.
		int cellCount = 0;
		if (mTableItemSourceTexts[index] != null) {
			cellCount = mTableItemSourceTexts[index].length;
		} else if (mTableItemIcons[index] != null) {
			cellCount = mTableItemIcons[index].length;
		} else if (mTableItemSprites[index] != null) {
			cellCount = mTableItemSprites[index].length;
		}
		// Cells fill rows left to right; integer division drops a trailing partial row.
		final int rowCount = cellCount / colCount;
		final int[] colWidth = new int[colCount];
		final int[] rowHeight = new int[rowCount];
		// The result arrays are stored at once and filled in place below.
		final String[][] cellTexts = new String[cellCount][];
		mTableItemColumnWidths[index] = colWidth;
		mTableItemRowHeights[index] = rowHeight;
		mTableItemTexts[index] = cellTexts;

		// Compact columns take the width of their content
		int weightedWidth = tableWidth;
		// Compact columns are as wide as their widest text, icon or sprite plus
		// TABLE_CELL_X_BORDER on both sides; their widths are taken out of the space shared by
		// weighted columns.
		for (int col = 0; col < colCount; col++) {
			if (columnWeights[col] == TABLE_COLUMN_WEIGHT_COMPACT) {
				int contentWidth = 0;
				// Cells of one column are colCount apart in the row-major arrays.
				for (int cell = col; cell < cellCount; cell += colCount) {
					if (mTableItemSourceTexts[index] != null && mTableItemSourceTexts[index][cell] != null) {
						String text = mTableItemSourceTexts[index][cell];
						contentWidth = Math.max(contentWidth, mTextFont.stringWidth(text));
						// Compact cells keep their text as one unwrapped line.
						cellTexts[cell] = new String[] { text };
					}
					if (mTableItemIcons[index] != null && mTableItemIcons[index][cell] != null) {
						contentWidth = Math.max(contentWidth, mTableItemIcons[index][cell].getWidth());
					}
					if (mTableItemSprites[index] != null && mTableItemSprites[index][cell] != null) {
						contentWidth = Math.max(contentWidth, mTableItemSprites[index][cell].getWidth());
					}
				}
				colWidth[col] = contentWidth + 2 * TABLE_CELL_X_BORDER;
				weightedWidth -= colWidth[col];
			}
		}
		// Weighted columns share the rest
		for (int col = 0; col < colCount; col++) {
			// Weights are percentages of the width left after compact columns. Example: 200 pixels
			// left with weights 30 and 70 gives 60 and 140.
			if (columnWeights[col] != TABLE_COLUMN_WEIGHT_COMPACT) {
				colWidth[col] = columnWeights[col] * weightedWidth / 100;
			}
		}
		// Rounding leftover goes to the last column
		int leftover = tableWidth;
		// Integer division can lose pixels, so the last column takes the remainder. Example: three
		// columns weighted 33 of 100 pixels get 33 each, and the last grows to 34.
		for (int col = 0; col < colCount; col++) {
			leftover -= colWidth[col];
		}
		colWidth[colCount - 1] += leftover;

		// Split cell texts and calculate row heights
		int tableHeight = 0;
		// Weighted cells are wrapped to their column width less borders, and each row takes the
		// height of its tallest sprite, icon or text block.
		int cellIndex = 0;
		for (int row = 0; row < rowCount; row++) {
			int maxCellHeight = 0;
			for (int col = 0; col < colCount; col++, cellIndex++) {
				if (columnWeights[col] != TABLE_COLUMN_WEIGHT_COMPACT) {
					int cellWidth = colWidth[col] - 2 * TABLE_CELL_X_BORDER;
					if (mTableItemSourceTexts[index] != null && mTableItemSourceTexts[index][cellIndex] != null) {
						mTableItemTexts[index][cellIndex] = splitString(mTableItemSourceTexts[index][cellIndex], mTextFont, cellWidth);
					}
				}
				if (mTableItemSprites[index] != null && mTableItemSprites[index][cellIndex] != null) {
					maxCellHeight = Math.max(maxCellHeight, mTableItemSprites[index][cellIndex].getHeight());
				} else if (mTableItemIcons[index] != null && mTableItemIcons[index][cellIndex] != null) {
					maxCellHeight = Math.max(maxCellHeight, mTableItemIcons[index][cellIndex].getHeight());
				} else if (mTableItemSourceTexts[index] != null && mTableItemSourceTexts[index][cellIndex] != null) {
					maxCellHeight = Math.max(maxCellHeight, mTableItemTexts[index][cellIndex].length * mTextFontHeight);
				}
			}
			// Row heights are rounded to whole text lines, with at least one line. Example:
			// 12-pixel text with a 2-pixel margin and a 24-pixel cell gives ((24 + 1) / 14 + 1) *
			// 14 = 28; an empty row gives 14.
			rowHeight[row] = ((maxCellHeight + TEXT_LINE_Y_MARGIN - 1) / (mTextFontHeight + TEXT_LINE_Y_MARGIN) + 1) * (mTextFontHeight + TEXT_LINE_Y_MARGIN);
			tableHeight += rowHeight[row];
		}

		// When measuring, the table grows until each weighted column can hold its content at its
		// percentage.
		if (measureOnly) {
			// Table width needed so that weighted columns fit their content
			int requiredWidth = 0;
			int contentIndex = 0;
			for (int col = 0; col < colCount; col++) {
				if (columnWeights[col] != TABLE_COLUMN_WEIGHT_COMPACT) {
					int contentWidth = 0;
					for (int row = 0; row < rowCount; row++, contentIndex++) {
						if (mTableItemSprites[index] != null && mTableItemSprites[index][contentIndex] != null) {
							contentWidth = Math.max(contentWidth, mTableItemSprites[index][contentIndex].getWidth());
						} else if (mTableItemIcons[index] != null && mTableItemIcons[index][contentIndex] != null) {
							contentWidth = Math.max(contentWidth, mTableItemIcons[index][contentIndex].getWidth());
						} else if (mTableItemTexts[index] != null && mTableItemTexts[index][contentIndex] != null) {
							String[] lines = mTableItemTexts[index][contentIndex];
							for (int line = 0; line < lines.length; line++) {
								contentWidth = Math.max(contentWidth, mTextFont.stringWidth(lines[line]));
							}
						}
					}
					// The needed table width for one column is its content plus borders divided by
					// its weight percentage, rounded up. Example: 40 pixels of content, 8 pixels
					// of borders and weight 25 need 192 pixels.
					requiredWidth = Math.max(requiredWidth, ((contentWidth + 2 * TABLE_CELL_X_BORDER) * 100 + columnWeights[col] - 1) / columnWeights[col]);
				}
			}
			int totalWidth = 0;
			int leftoverWidth = requiredWidth;
			// Weighted columns are recomputed at the required width, and the rounding remainder
			// again goes to the last column.
			for (int col = 0; col < colCount; col++) {
				if (columnWeights[col] != TABLE_COLUMN_WEIGHT_COMPACT) {
					colWidth[col] = columnWeights[col] * requiredWidth / 100;
					leftoverWidth -= colWidth[col];
				}
				totalWidth += colWidth[col];
			}
			colWidth[colCount - 1] += leftoverWidth;
			tableWidth = totalWidth + leftoverWidth;
		}
		// After a real layout the source texts are dropped; only the split cell texts remain.
		if (!measureOnly) {
			mTableItemSourceTexts[index] = null;
		}
		// The item is as wide as the table plus its margins and as tall as all rows together.
		mItemBounds[index * BOUNDS_SIZE + BOUNDS_WIDTH] = 2 * mXOffset + tableWidth;
		mItemBounds[index * BOUNDS_SIZE + BOUNDS_HEIGHT] = tableHeight;
	}

	/**
	 * Calculates title bar size and position.
	 */
	private void calculateTitleBarLayout(boolean measureOnly) {

		// Without a title bar its height is 0, so the item area starts at the screen margin.
		if (mHasTitleBar) {
			int maxImageHeight = 0;
			// If both an image and a sprite are set, the sprite's size wins because it is read
			// last.
			int titleBarImageAreaWidth = 0;
			// update image area size from Icon, if exists
			if (mTitleBarImage != null) {
				titleBarImageAreaWidth = 2 * ITEM_X_MARGIN + mTitleBarImage.getWidth();
				maxImageHeight = mTitleBarImage.getHeight();
			}
			// update image area size from sprite, if exists
			if (mTitleBarSprite != null) {
				titleBarImageAreaWidth = 2 * ITEM_X_MARGIN + mTitleBarSprite.getWidth();
				maxImageHeight = mTitleBarSprite.getHeight();
			}
			mTitleBarImageAreaWidth = titleBarImageAreaWidth;
			// Example: a 16-pixel font and a 24-pixel icon give 24 + 2 * 6 = 36 pixels.
			mTitleBarHeight = Math.max(mTitleBarFontHeight, maxImageHeight) + 2 * ITEM_Y_MARGIN;

			// Title bars drawn on top are measured against the screen width, embedded ones against
			// the menu width.
			int mScreenWidth = mTitleBarsOnTop ? mScreenMaxWidth : mWidth;

			// The caption is kept as one line; updateTitleBar scrolls it when it is too wide.
			if (mTitleBarSourceText != null) {
				mTitleBarText = new String[] { mTitleBarSourceText, };
			}
			if (mTitleBarText != null) {
				int calculatedTextAreaWidth = 0;
				for (int i = 0; i < mTitleBarText.length; i++) {
					calculatedTextAreaWidth = Math.max(calculatedTextAreaWidth, mTitleBarFont.stringWidth(mTitleBarText[i]));
				}
				// Measuring calls keep the source caption so the real layout can rebuild the line.
				if (!measureOnly) {
					mTitleBarSourceText = null;
				}
				// Set text area width
				mTitleBarTextAreaWidth = Math.min(calculatedTextAreaWidth, mScreenWidth - titleBarImageAreaWidth - 2 * ITEM_X_MARGIN) + 2 * ITEM_X_MARGIN;
				// Final title bar width
				titleBarImageAreaWidth += mTitleBarTextAreaWidth;
			} else {
				// A bar without text is as wide as its image area.
				mTitleBarTextAreaWidth = 0;
			}
			// With neither HCENTER nor ALIGNMENT_RIGHT set, the title bar starts at the left edge.
			mTitleBarX = 0;
			// Use alignment to center
			if ((mTitleBarAlignment & Graphics.HCENTER) != 0) {
				// Example: on a 240-pixel screen, a 100-pixel title bar is centred at X 70.
				mTitleBarX = ((mScreenWidth - titleBarImageAreaWidth) >> 1);
			}
			// Use alignment to put title bar to the right
			else if ((mTitleBarAlignment & ALIGNMENT_RIGHT) != 0) {
				mTitleBarX = (mScreenWidth - titleBarImageAreaWidth);
			}

		} else {
			mTitleBarHeight = 0;
		}
	}

	/**
	 * Draws menu background
	 */
	private void drawBackground(Graphics g, int x, int y, int width, int height) {
		// Paints the menu background as a vertical gradient in 2-pixel bands between the two style
		// colours.
		drawGradientRect(g, x, y, width, height, mBackgroundColor, mBackgroundGradientColor, BACKGROUND_GRADIENT_SLIDE_HEIGHT);
	}

	/**
	 * Draws decoration borders around the given rectangle (absolute position)
	 */
	private void drawBorders(Graphics g, int x, int y, int width, int height) {
		// The clip is saved and narrowed to the frame rectangle, then restored, so drawing the
		// frame leaves the caller's clip unchanged.
		int oldX = g.getClipX();
		int oldY = g.getClipY();
		int oldWidth = g.getClipWidth();
		int oldHeight = g.getClipHeight();

		// Apply drawing clip
		g.setClip(x, y, width, height);

		// Three outlines, at insets 0, 1 and 3, form the frame; the ring at inset 2 is drawn in
		// the background colour, so the frame is BORDER_THICKNESS pixels deep.
		g.setColor(0x0000ff);
		g.drawRect(x, y, width - 1, height - 1);
		g.drawRect(x + 1, y + 1, width - 3, height - 3);
		g.drawRect(x + 3, y + 3, width - 3 - 4, height - 3 - 4);

		g.setColor(mBackgroundColor);
		g.drawRect(x + 2, y + 2, width - 3 - 2, height - 3 - 2);

		g.setClip(oldX, oldY, oldWidth, oldHeight);

	}

	private void drawExampleHorizontalArrowsScreen(Graphics g, int x, int y) {
	}

	/**
	 * Draws gradient rect
	 * 
	 * @param g
	 *            Graphics context
	 * @param x
	 *            left x
	 * @param y
	 *            top y
	 * @param width
	 *            fill with
	 * @param height
	 *            fill height
	 * @param colorTop
	 *            first color (at the top)
	 * @param colorBottom
	 *            last color (at the bottom)
	 * @param slideHeight
	 *            Y pixels to fill per step
	 */
	public static void drawGradientRect(Graphics g, int x, int y, int width, int height, int colorTop, int colorBottom, int slideHeight) {
		// Check if color is equal to not cycle it
		if (colorTop != colorBottom) {
			// Each RGB channel is interpolated separately from the top colour to the bottom
			// colour.
			final int rTop = (colorTop & 0xff0000) >> 16;
			final int gTop = (colorTop & 0xff00) >> 8;
			final int bTop = (colorTop & 0xff);
			final int rBottom = (colorBottom & 0xff0000) >> 16;
			final int gBottom = (colorBottom & 0xff00) >> 8;
			final int bBottom = (colorBottom & 0xff);

			final int rGradient = rBottom - rTop;
			final int gGradient = gBottom - gTop;
			final int bGradient = bBottom - bTop;

			// Avoid division by zero for a single line rect
			final int gradientSteps = Math.max(height - 1, 1);

			// newHeight keeps the band height until the final band, which is cut to the pixels
			// left.
			for (int offset = 0, newHeight = slideHeight; offset < height; offset += slideHeight) {

				if (offset + slideHeight > height) {
					newHeight = height - offset;
				}
				// Each band takes the colour at its top offset, so the top band always has the
				// exact top colour.
				g.setColor(((rGradient * offset) / gradientSteps) + rTop, ((gGradient * offset) / gradientSteps) + gTop, ((bGradient * offset) / gradientSteps)
								+ bTop);
				g.fillRect(x, y + offset, width, newHeight);
			}
		} else {
			// Equal colours are filled in one call with no per-band work.
			g.setColor(colorTop);
			g.fillRect(x, y, width, height);
		}
	}

	private void drawInput(Graphics g, int index, int mItemLeftX, int mItemTopY, int mItemWidth, int mItemHeight) {
	}

	private void drawItem(Graphics g, int i, int mItemLeftX, int mItemTopY, int mItemWidth, int mItemHeight, int backgroundOffsetX) {
		// Draws one row at absolute coordinates; the clip set by doDraw hides parts outside the
		// item area.
		final int textAreaWidth = mItemTextAreaWidths[i];
		int imageAreaWidth = mItemImageAreaWidths[i];

		// On text screens the image sits in the text corner, so the text must not start after an
		// image column.
		if (mScreenType == 1 && textAreaWidth > 0) {
			// Text list image is drawn in the corner of the text
			imageAreaWidth = 0;
		} else if (mScreenType == 0 && i == mSelectedIndex && mDrawSelectionBackground) {
			// Selection background
			g.setColor(mSelectedItemBackgroundColor);
			// The highlight spans the whole item area width, whatever the item width;
			// backgroundOffsetX is the menu X passed by doDraw.
			g.fillRect(mItemAreaX + backgroundOffsetX, mItemTopY, mItemAreaWidth, mItemHeight);
			// Make cursor more visible
			g.setColor(255, 255, 255);
			g.drawLine(mItemAreaX + backgroundOffsetX, mItemTopY, mItemAreaX + backgroundOffsetX + mItemAreaWidth, mItemTopY);
			g.drawLine(mItemAreaX + backgroundOffsetX, mItemTopY + mItemHeight, mItemAreaX + backgroundOffsetX + mItemAreaWidth, mItemTopY + mItemHeight);
		}

		// A hidden blink state skips the content, but the selection highlight above is still
		// drawn.
		if (!isBlinkStateHidden(i)) {
			int mTextLeftX = mItemLeftX + imageAreaWidth;
			int mImageLeftX;
			// Right alignment on list screens puts the text just before the image at the right
			// end. Example: left 10, width 200, text 120 and image 40 give text at 50 and image at
			// 170. Text screens move only the image to the right.
			if ((getItemAlignment(i) & ALIGNMENT_RIGHT) != 0) {
				if (mScreenType == 0) {
					mTextLeftX = mItemLeftX + mItemWidth - textAreaWidth - imageAreaWidth;
					mImageLeftX = mTextLeftX + textAreaWidth;
				} else {
					mImageLeftX = mItemLeftX + mItemWidth - mItemImageAreaWidths[i];
					mTextLeftX = mItemLeftX;
				}
			} else {
				mImageLeftX = mItemLeftX;
			}
			// The icon gets its full column width even on text screens, where it is centred in the
			// corner.
			drawItemIcon(g, i, mImageLeftX, mItemTopY, mItemImageAreaWidths[i], mItemHeight);

			drawItemText(g, i, mTextLeftX, mItemTopY, textAreaWidth, mItemHeight);
			// Switch values are drawn after the caption, at the right end of the same row.
			if (mItemTypes[i] == ITEM_TYPE_SWITCH) {
				drawSwitch(g, i, mItemLeftX, mItemTopY, mItemWidth, mItemHeight);
			}
		}
	}

	private void drawItemIcon(Graphics g, int i, int mItemLeftX, int mItemTopY, int mItemWidth, int mItemHeight) {
		// The title bar reuses this method with ITEM_INDEX_TITLE_BAR and draws its own image or
		// sprite.
		final boolean titleBarItem = i == ITEM_INDEX_TITLE_BAR;
		int oldX = 0;
		int oldY = 0;
		int oldWidth = 0;
		int oldHeight = 0;

		// Modify clip for title bar, so image/sprite can be drawn outside of the title bar rectangle
		if (titleBarItem) {
			oldX = g.getClipX();
			oldY = g.getClipY();
			oldWidth = g.getClipWidth();
			oldHeight = g.getClipHeight();
			g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		}

		// Title bars and text screens always use icon index 0.
		int index = 0;

		if (!titleBarItem && mScreenType != 1) {
			// Normal items show the selected or not-selected icon; any other state shows the
			// locked icon.
			index = mItemStates[i] == ITEM_STATE_NORMAL ? mSelectedIndex == i ? ITEM_ICON_INDEX_SELECTED : ITEM_ICON_INDEX_NOT_SELECTED
							: ITEM_ICON_INDEX_LOCKED;

			// Switched off setting item
			if (mItemTypes[i] == ITEM_TYPE_SWITCH && mSettingItemValues[i] == 0) {
				index = ITEM_ICON_INDEX_SETTING_OFF;
			}
		}

		// Draw static item image
		Image mItemImage = titleBarItem ? mTitleBarImage : mItemIcons[i] != null ? mItemIcons[i][index] : null;
		// Items whose icon array is null skip the image; the array must have an entry at the
		// chosen index.
		if (mItemImage != null) {
			// Center image
			int imageLeftX = ((mItemWidth - mItemImage.getWidth()) >> 1) + mItemLeftX;
			// Images are centred horizontally in their column.
			int imageTopY;

			if (!titleBarItem && mScreenType != 0) {
				// Image is located at the corner of the menu item
				if (mItemTexts[i] != null && mItemTexts[i].length > mItemCornerRows[i]) {
					// Corner images are centred in the block of corner lines, whose height is the
					// rows times the line height less the last margin. Example: 3 rows of 14-pixel
					// lines give 40 pixels; a 30-pixel image starts 5 pixels down. A taller image
					// gets that margin back.
					int mHeight = mItemCornerRows[i] * (mTextFontHeight + TEXT_LINE_Y_MARGIN) - TEXT_LINE_Y_MARGIN;
					imageTopY = (((mItemImage.getHeight() > mHeight ? mHeight + TEXT_LINE_Y_MARGIN : mHeight) - mItemImage.getHeight()) >> 1) + mItemTopY;
				} else {
					// When the text is no longer than the corner rows, the image sits at the item
					// top.
					imageTopY = mItemTopY;
				}
			} else {
				// Center image vertically
				imageTopY = ((mItemHeight - mItemImage.getHeight()) >> 1) + mItemTopY;
			}

			g.drawImage(mItemImage, imageLeftX, imageTopY, Graphics.TOP | Graphics.LEFT);
		}
		// A sprite is drawn in addition to any image, using the same animation index.
		SpriteObject itemSprite = titleBarItem ? mTitleBarSprite : mItemSprites[i];
		if (itemSprite != null) {
			// The animation is changed only when it differs, so a running animation is not
			// restarted every frame.
			if (index != itemSprite.getCurrentAnimationIndex()) {
				itemSprite.setAnimation(index, -2, true);
			}

			// Center image
			int imageLeftX = ((mItemWidth - itemSprite.getWidth()) >> 1) + mItemLeftX;
			// A sprite on a text screen with no more text lines than corner rows stays at the item
			// top.
			int imageTopY = mItemTopY;

			if (!titleBarItem && mScreenType != 0) {
				// Image is located at the corner of the menu item
				if (mItemTexts[i] != null && mItemTexts[i].length > mItemCornerRows[i]) {
					int mHeight = mItemCornerRows[i] * (mTextFontHeight + TEXT_LINE_Y_MARGIN) - TEXT_LINE_Y_MARGIN;
					imageTopY = (((itemSprite.getHeight() > mHeight ? mHeight + TEXT_LINE_Y_MARGIN : mHeight) - itemSprite.getHeight()) >> 1) + mItemTopY;
				}
			} else {
				// Center image vertically
				imageTopY = ((mItemHeight - itemSprite.getHeight()) >> 1) + mItemTopY;
			}

			// The pivot is added because sprites are positioned by their pivot rather than their
			// top-left corner.
			itemSprite.draw(g, imageLeftX + itemSprite.getPivotX(), imageTopY + itemSprite.getPivotY());
		}

		// Revert clipping for title bar items
		if (titleBarItem) {
			// Restores the clip that was opened for the title bar.
			g.setClip(oldX, oldY, oldWidth, oldHeight);
		}
	}

	/**
	 * Draws item text
	 * 
	 * @param g
	 *            Graphics context
	 * @param index
	 *            index of item
	 * @param mItemLeftX
	 *            absolute left x coordinate of the item
	 * @param mItemTopY
	 *            absolute top y coordinate of the item
	 * @param mItemWidth
	 *            width of item
	 * @param mItemHeight
	 *            height of item
	 */
	private void drawItemText(Graphics g, int index, int mItemLeftX, int mItemTopY, int mItemWidth, int mItemHeight) {
		// Chooses the lines and margin; the title bar always uses ITEM_X_MARGIN and the title
		// text.
		String[] itemText;
		int mXOffset;
		if (index == ITEM_INDEX_TITLE_BAR) {
			mXOffset = ITEM_X_MARGIN;
			itemText = mTitleBarText;
		} else {
			mXOffset = getItemXMargin(index);
			itemText = mItemTexts[index];
		}

		if (itemText != null) {
			int textAreaLeft = mItemLeftX + mXOffset;
			// Text screens use mTextFont, list rows their per-item font, and the title bar its own
			// font.
			int textHeight = mTextFontHeight;
			ImageFont insetFont = mTextFont;

			if (index == ITEM_INDEX_TITLE_BAR) {
				textHeight = mTitleBarFontHeight;
				insetFont = mTitleBarFont;
			} else if (mScreenType == 0) {
				insetFont = getMenuItemFont(index);
				textHeight = insetFont.getHeight();
			}

			// Text screen items can be tall, so only the lines that fall inside the current clip
			// are drawn.
			if (index != ITEM_INDEX_TITLE_BAR && mScreenType == 1) {
				final int paraLineYSpacing = textHeight + TEXT_LINE_Y_MARGIN;

				// Skip lines hidden above the clip
				int textClipTopY = g.getClipY();
				final int textClipHeight = g.getClipHeight();
				int startIndex = 0;
				if (mItemTopY < textClipTopY) {
					// Lines fully above the clip are skipped. Example: clip top 100, item top 60
					// and 14-pixel line spacing skip 2 lines.
					startIndex = (textClipTopY - mItemTopY) / paraLineYSpacing;
				}

				// Skip lines hidden below the clip
				int visibleHeight = textClipTopY + textClipHeight - (startIndex * paraLineYSpacing + mItemTopY);
				// The count of lines reaching into the clip is rounded up and capped at the item's
				// line count. Example: 50 visible pixels at 14 pixels per line allow (49 / 14) + 1
				// = 4 lines after the skipped ones.
				final int itemTextLinesCount = Math.min((visibleHeight == 0 ? 0 : (visibleHeight - 1) / paraLineYSpacing + 1) + startIndex,
								mItemTexts[index].length);

				int mImageAreaOffset;
				int cornerRows;
				if (mScreenType == 1) {
					// The first cornerRows lines are shifted by the image column width so they
					// clear the corner image.
					mImageAreaOffset = mItemImageAreaWidths[index];
					cornerRows = mItemCornerRows[index];
				} else {
					cornerRows = 0;
					mImageAreaOffset = 0;
				}

				// Lines beyond the corner follow the item alignment: centred, right, or left at
				// the text area start.
				final int lineAlignment = getItemAlignment(index);
				// Draw item text wrapped
				for (; startIndex < itemTextLinesCount; startIndex++) {
					// Each line is placed at its index times the line spacing, so skipping lines
					// keeps later lines in place.
					String caption = mItemTexts[index][startIndex];
					insetFont.drawString(g,
									caption,
									// Use image offset in first N lines of text list corners
									startIndex < cornerRows ? ((lineAlignment & ALIGNMENT_RIGHT) != 0 ? (mItemWidth
													- insetFont.stringWidth(caption) - mXOffset
													- mImageAreaOffset + textAreaLeft) : textAreaLeft
													+ mImageAreaOffset)
													: ((lineAlignment & Graphics.HCENTER) != 0 ? (((mItemWidth - insetFont.stringWidth(caption)) >> 1)
																	- mXOffset + textAreaLeft)
																	: ((lineAlignment & ALIGNMENT_RIGHT) != 0 ? (mItemWidth
																					- insetFont.stringWidth(caption) - mXOffset + textAreaLeft)
																					: textAreaLeft)),
									mItemTopY + (paraLineYSpacing * startIndex),
									Graphics.LEFT | Graphics.TOP);
				}
			}

			// Draw single line
			else {
				// A single line is centred vertically in the row or title bar.
				final int textY = (mItemTopY + ((mItemHeight - textHeight) >> 1));

				final int itemTextWidth = insetFont.stringWidth(itemText[0]);
				// The text fits when its width is within the area less both margins.
				final boolean textFits = itemTextWidth <= mItemWidth - (mXOffset) * 2;

				// The clip is saved because overlong text is drawn under a narrower clip.
				final int oldClipX = g.getClipX();
				final int oldClipY = g.getClipY();
				final int oldClipWidth = g.getClipWidth();
				final int oldClipHeight = g.getClipHeight();

				// Clip text to the text area and scroll it
				if (!textFits) {
					// The new clip is the overlap of the old clip and the text area; Math.max
					// keeps the width and height at zero or more.
					final int clipX = Math.max(oldClipX, textAreaLeft);
					final int clipY = Math.max(oldClipY, mItemTopY);
					final int clipWidth = Math.max(clipX, //
									Math.min(oldClipX + oldClipWidth, //
													mItemWidth - (mXOffset) * 2 + textAreaLeft)) - clipX;
					final int clipHeight = Math.max(clipY, //
									Math.min(oldClipY + oldClipHeight, //
													mItemTopY + mItemHeight)) - clipY;
					g.setClip(clipX, clipY, clipWidth, clipHeight);
					// Overlong text is shifted left by the marquee offset, capped at the overflow.
					// Negative offsets leave it at its start, and offsets past the overflow hold
					// it at its end. Example: 150 pixels of text in a 100-pixel area with 8-pixel
					// margins overflow by 66, so offset 80 shifts it by 66.
					if (index == ITEM_INDEX_TITLE_BAR) {
						if (mTitleBarScrollingOffset >= 0) {
							textAreaLeft -= Math.min(itemTextWidth - (mTitleBarTextAreaWidth - 2 * mXOffset), mTitleBarScrollingOffset);
						}
					} else if (index == mSelectedIndex && mSelectedItemScrollingOffset >= 0) {
						// Only the selected row scrolls; other overlong rows stay clipped at their
						// start.
						textAreaLeft -= Math.min(itemTextWidth - (mItemTextAreaWidths[index] - 2 * mXOffset), mSelectedItemScrollingOffset);
					}
				}

				insetFont.drawString(g, itemText[0], textAreaLeft, textY, Graphics.LEFT | Graphics.TOP);

				// The saved clip is restored for the next item.
				g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
			}

		}
	}

	/**
	 * Shows the down arrow while content lies below the visible part, and also while the CLICKED
	 * animation plays, so the click feedback stays visible after reaching the end.
	 */
	private boolean drawScrollDownArrow() {
		// Info text screen doesn't use scrolling arrows
		if (mInfoTextScreen || mScrollingAreaHeight <= mItemAreaHeight) {
			return false;
		}
		return mVerticalScrollingOffset + mItemAreaHeight < mScrollingAreaHeight
						|| mScrollDownAnimations.getCurrentAnimationIndex() == SCROLL_ANIMATION_INDEX_CLICKED;
	}

	/**
	 * Same rule for the up arrow: content above, or the CLICKED animation is playing.
	 */
	private boolean drawScrollUpArrow() {
		// Info text screen doesn't use scrolling arrows
		if (mInfoTextScreen || mScrollingAreaHeight <= mItemAreaHeight) {
			return false;
		}
		return mVerticalScrollingOffset > 0 || mScrollUpAnimations.getCurrentAnimationIndex() == SCROLL_ANIMATION_INDEX_CLICKED;
	}

	private void drawSlider(Graphics g, int index, int mItemLeftX, int mItemTopY, int mItemWidth, int mItemHeight) {
		// Draws a value bar of sections in the value area at the right end of the row, or at the
		// left when the item is right aligned.
		int xOffset = getItemXMargin(index);

		int leftX = mItemLeftX + mItemWidth - mSettingItemTextAreaWidths[index] - mSettingItemImageAreaWidths[index];

		if ((getItemAlignment(index) & ALIGNMENT_RIGHT) != 0) {
			leftX = mItemLeftX;
		}

		// With N values there are N - 1 sections, and value v lights sections 1 to v.
		final int sectionCount = mSettingItemValueCounts[index] - 1;
		// Current value
		final int value = mSettingItemValues[index];

		final int fontHeight = getMenuItemFont(index).getHeight();
		for (int i = 1; i <= sectionCount; i++) {
			// Sections are SLIDER_SECTION_WIDTH pixels wide with 1-pixel gaps, starting one margin
			// into the value area.
			final int mSliderPointX = leftX + (i - 1) * (SLIDER_SECTION_WIDTH + 1) + xOffset;
			// All sections share a bottom line halfway between the font height and the row height
			// below the item top.
			int sliderPointY = mItemTopY + ((fontHeight + mItemHeight) >> 1);
			// Section heights grow linearly to the font height. Example: 5 values give 4 sections,
			// so a 16-pixel font gives heights 4, 8, 12 and 16.
			int mSliderPointHeight = fontHeight * i / sectionCount;
			// Active section
			if (value >= i) {
				g.setColor(0xff0000);
			} else {
				// Inactive
				g.setColor(0x0);
			}
			g.fillRect(mSliderPointX, sliderPointY - mSliderPointHeight, SLIDER_SECTION_WIDTH, mSliderPointHeight);
		}
	}

	private void drawSubMenus(Graphics g, int x, int y) {

		// Only the selected child is drawn, clipped to this menu's item area and placed at its
		// top-left corner.
		if (mSelectedIndex != INVALID_ITEM_INDEX) {
			MenuObject mSubMenu = mSubMenus[mSelectedIndex];
			g.setClip((mItemAreaX + x), (mItemAreaY + y), mItemAreaWidth, mItemAreaHeight);
			mSubMenu.doDraw(g, (mItemAreaX + x), (mItemAreaY + y));
		}

		// Draw scrolling arrows
		if (mHasSeveralSubMenus) {
			// The clip is widened by the arrow strips on both sides so the arrows beside the item
			// area are visible.
			g.setClip((mItemAreaX + x) - smScrollArrowLeftSpace, (mItemAreaY + y), mItemAreaWidth + smScrollArrowLeftSpace
							+ smScrollArrowRightSpace, mItemAreaHeight);

			// The left arrow is centred in the left strip; with strips of equal width, the right
			// arrow is centred in the right strip.
			int leftArrowX = (mItemAreaX + x) - smScrollArrowLeftSpace + ((smScrollArrowLeftSpace) >> 1);

			int rightArrowX = (mItemAreaX + x) + mItemAreaWidth + smScrollArrowRightSpace - smScrollArrowLeftSpace + (smScrollArrowLeftSpace >> 1);

			// Both arrows sit at the vertical middle of the item area.
			int arrowY = (mItemAreaY + y) + (mItemAreaHeight >> 1);

			int leftArrowLeftX = leftArrowX - (smScrollLeftAnimations.getWidth() >> 1);
			int leftArrowTopY = arrowY - (smScrollLeftAnimations.getHeight() >> 1);
			// The sprite is positioned from its computed top-left corner plus its pivot.
			smScrollLeftAnimations.draw(g, leftArrowLeftX + smScrollLeftAnimations.getPivotX(), leftArrowTopY + smScrollLeftAnimations.getPivotY());

			int rightArrowLeftX = rightArrowX - (smScrollRightAnimations.getWidth() >> 1);
			int rightArrowTopY = arrowY - (smScrollRightAnimations.getHeight() >> 1);
			smScrollRightAnimations.draw(g, rightArrowLeftX + smScrollRightAnimations.getPivotX(), rightArrowTopY + smScrollRightAnimations.getPivotY());
		}

	}

	private void drawSwitch(Graphics g, int index, int mItemLeftX, int mItemTopY, int mItemWidth, int mItemHeight) {
		// Draws the current value of a switch at the right end of the row, with the state image or
		// sprite first and the state name after it.
		final int mXOffset = getItemXMargin(index);

		final int captionWidth = mSettingItemTextAreaWidths[index];
		final int imageWidth = mSettingItemImageAreaWidths[index];

		// The value area is the image column plus the text column, measured back from the right
		// edge of the item.
		int leftX = mItemLeftX + mItemWidth - captionWidth - imageWidth;
		// Right aligned items draw the setting value at the item left
		if ((getItemAlignment(index) & ALIGNMENT_RIGHT) != 0) {
			// Right-aligned items draw the value at the item's left edge.
			leftX = mItemLeftX;
		}

		// The value indexes the state icon and name arrays, so it must stay below their lengths;
		// keyEventOccurred keeps it within the value count.
		final int value = mSettingItemValues[index];

		// Draw setting icon
		if (mSwitchItemIcons[index] != null) {
			// A null entry for this value shows no image.
			Image newSwitchImage = mSwitchItemIcons[index][value];
			if (newSwitchImage != null) {
				// Centred in the image column and on the row's vertical middle.
				g.drawImage(newSwitchImage, (imageWidth >> 1) + leftX, (mItemHeight >> 1) + mItemTopY, Graphics.HCENTER | Graphics.VCENTER);
			}
		}
		// Davinci icon
		else if (mSwitchItemSprites[index] != null) {
			// The sprite's animation index follows the value.
			final SpriteObject itemSprite = mSwitchItemSprites[index];
			if (value != itemSprite.getCurrentAnimationIndex()) {
				itemSprite.setAnimation(value, -2, true);
			}

			// Center image
			final int imageLeftX = itemSprite.getPivotX() + leftX + ((imageWidth - itemSprite.getWidth()) >> 1);
			// Center image vertically
			final int imageTopY = itemSprite.getPivotY() + mItemTopY + ((mItemHeight - itemSprite.getHeight()) >> 1);
			itemSprite.draw(g, imageLeftX, imageTopY);
		}
		if (mSwitchItemTexts[index] != null) {
			final ImageFont captionFont = getMenuItemFont(index);
			// The state name starts one margin after the image column.
			final int textLeftX = leftX + imageWidth + mXOffset;
			// Center vertically
			int textTopY = mItemTopY + ((mItemHeight - captionFont.getHeight()) >> 1);
			// A null name for this value draws no text.
			String mSettingValueString = mSwitchItemTexts[index][value];
			if (mSettingValueString != null) {
				captionFont.drawString(g, mSettingValueString, textLeftX, textTopY, Graphics.LEFT | Graphics.TOP);
			}
		}
	}

	private void drawTable(Graphics g, int index, int mItemLeftX, int mItemTopY, int mItemWidth, int mItemHeight) {
		// Cells are visited in row-major order with cellIndex running across all rows.
		final int mXOffset = getItemXMargin(index);

		final int[] colWidth = mTableItemColumnWidths[index];
		final int[] rowHeight = mTableItemRowHeights[index];
		final int[] columnAlignments = mTableItemColumnAlignments[index];
		final int colCount = colWidth.length;
		final int rowCount = rowHeight.length;
		int cellIndex = 0;

		// Draw content
		for (int row = 0; row < rowCount; ++row) {
			// The vertical cell size leaves out the line margin that calculateTableItemLayout
			// added to each row.
			int verticalCellSize = rowHeight[row] - TEXT_LINE_Y_MARGIN;
			int horizontalCellLeftX = mItemLeftX + mXOffset;
			for (int cellCol = 0; cellCol < colCount; ++cellCol, ++cellIndex) {
				int horizontalCellSize = colWidth[cellCol] - 2 * TABLE_CELL_X_BORDER;
				int align = columnAlignments[cellCol];

				// Content starts TABLE_CELL_X_BORDER pixels inside the cell.
				int tableX = horizontalCellLeftX + TABLE_CELL_X_BORDER;
				if (mTableItemSprites[index] != null && mTableItemSprites[index][cellIndex] != null) {
					SpriteObject tableIcon = mTableItemSprites[index][cellIndex];

					// A sprite cell is aligned by the column's alignment bits inside the cell; a
					// sprite wins over an icon and an icon over text.
					int x = ((align & Graphics.HCENTER) != 0) ? ((horizontalCellSize - tableIcon.getWidth()) >> 1) + tableX : (align & ALIGNMENT_RIGHT) != 0
									? horizontalCellSize - tableIcon.getWidth() + tableX : tableX;

					int y = ((align & Graphics.VCENTER) != 0) ? ((verticalCellSize - tableIcon.getHeight()) >> 1) + mItemTopY : (align & ALIGNMENT_BOTTOM) != 0
									? verticalCellSize - tableIcon.getHeight() + mItemTopY : mItemTopY;

					tableIcon.draw(g, x + tableIcon.getPivotX(), y + tableIcon.getPivotY());
				} else if (mTableItemIcons[index] != null && mTableItemIcons[index][cellIndex] != null) {
					Image tableImage = mTableItemIcons[index][cellIndex];

					int x = ((align & Graphics.HCENTER) != 0) ? ((horizontalCellSize - tableImage.getWidth()) >> 1) + tableX : (align & ALIGNMENT_RIGHT) != 0
									? horizontalCellSize - tableImage.getWidth() + tableX : tableX;

					int y = ((align & Graphics.VCENTER) != 0) ? ((verticalCellSize - tableImage.getHeight()) >> 1) + mItemTopY : (align & ALIGNMENT_BOTTOM) != 0
									? verticalCellSize - tableImage.getHeight() + mItemTopY : mItemTopY;

					g.drawImage(tableImage, x, y, Graphics.TOP | Graphics.LEFT);
				} else if (mTableItemTexts[index] != null && mTableItemTexts[index][cellIndex] != null) {
					String[] cellText = mTableItemTexts[index][cellIndex];

					// A text cell is aligned as one block; each line is then placed horizontally
					// on its own.
					int cellTextHeight = cellText.length * mTextFontHeight;
					int cellY = ((align & Graphics.VCENTER) != 0) ? ((verticalCellSize - cellTextHeight) >> 1) + mItemTopY : (align & ALIGNMENT_BOTTOM) != 0
									? verticalCellSize - cellTextHeight + mItemTopY
									: mItemTopY;

					for (String cellString : cellText) {
						int cellX;
						// Update only horizontal alignment since lines are printed from top to bottom
						if ((align & (Graphics.HCENTER | ALIGNMENT_RIGHT)) != 0) {
							int cellStringWidth = mTextFont.stringWidth(cellString);
							cellX = ((align & Graphics.HCENTER) != 0) ? tableX + ((horizontalCellSize - cellStringWidth) >> 1) : ((align & ALIGNMENT_RIGHT) != 0)
											? tableX + horizontalCellSize - cellStringWidth
											: tableX;
						} else {
							cellX = tableX;
						}
						mTextFont.drawString(g, cellString, cellX, cellY, Graphics.LEFT | Graphics.TOP);
						cellY += mTextFontHeight;
					}
				}

				// The next cell starts after this column's full width, borders included.
				horizontalCellLeftX += colWidth[cellCol];
			}
			// The row's top moves down by the row height.
			mItemTopY += rowHeight[row];
		}

	}

	/**
	 * Draws title bar item
	 * 
	 * @param g
	 *            Graphics context
	 * @param mItemLeftX
	 *            Absolute left X coordinate for the title bar
	 * @param mItemTopY
	 *            Absolute top Y coordinate for the title bar
	 * @param mItemHeight
	 *            Title bar height
	 */
	private void drawTitleBar(Graphics g, int mItemLeftX, int mItemTopY, int mItemHeight) {
		// Draws the title bar image or sprite first, then the caption after the image area.
		final int titleBarTextWidth = mTitleBarTextAreaWidth;
		int mTitleBarWidth = mTitleBarImageAreaWidth;

		// Title bar item, just set specific ID
		drawItemIcon(g, ITEM_INDEX_TITLE_BAR, mItemLeftX, mItemTopY, mTitleBarWidth, mItemHeight);

		// Draw title bar text
		if (mRoadSign != null) {
			// A road sign draws over the whole screen, so the clip is opened fully and the title
			// text is not drawn.
			g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			mRoadSign.doDraw(g);
		} else {
			drawItemText(g, ITEM_INDEX_TITLE_BAR, mItemLeftX + mTitleBarWidth, mItemTopY, titleBarTextWidth, mItemHeight);
		}
	}

	private void drawTitleBarBackground(Graphics g, int x, int y, int width, int height) {
		// Paints the title bar gradient in 2-pixel bands.
		drawGradientRect(g, x, y, width, height, mTitleBarBackgroundColor, mTitleBarBackgroundGradientColor, TITLE_BAR_GRADIENT_SLIDE_HEIGHT);
	}

	// Item alignment, which supports ignoring getting it from array
	private int getItemAlignment(int index) {
		// Item index is ignored while extended item parameters are off.
		return ENABLE_EXTENDED_ITEM_PARAMETERS ? mItemAlignments[index] : mItemAlignment;
	}

	private int getItemXMargin(int index) {
		// Falls back to ITEM_X_MARGIN unless extended parameters are on and the item has its own
		// margin.
		return (ENABLE_EXTENDED_ITEM_PARAMETERS && mItemMargins[index] != EXTENDED_PARAMETER_DEFAULT) ? mItemMargins[index] : ITEM_X_MARGIN;
	}

	/**
	 * @param index item index inside menu
	 * @return text item font, which is required for text width calculation
	 */
	private ImageFont getMenuItemFont(int index) {
		// Used for list row measuring and drawing; text screens draw with mTextFont instead.
		ImageFont insetFont = mSelectionFont;
		if (mItemFont != null && mItemFont[index] != null) {
			insetFont = mItemFont[index];
		}
		return insetFont;
	}

	private int getNextSelectableItemIndex(int index) {
		// Searches forward from the slot after index, wrapping, for up to itemCount slots. Passing
		// -1 starts at slot 0, which setSelectedItem uses to select index itself when it is
		// selectable. Example: 4 items, index 3, slot 0 unselectable and slot 1 selectable returns
		// 1.
		int nextIndex = index;
		final int itemCount = mMaxItemCount;
		if (itemCount == 0) {
			nextIndex = INVALID_ITEM_INDEX;
		} else {
			int mSearched = itemCount;
			while (mSearched-- > 0) {
				nextIndex = (1 + nextIndex) % itemCount;
				if (isItemSelectable(nextIndex)) {
					return nextIndex;
				}
			}
			// No selectable item exists in the menu.
			nextIndex = INVALID_ITEM_INDEX;
		}
		return nextIndex;
	}

	private int getPreviousSelectableItemIndex(int index) {
		// Searches backward from the slot before index, wrapping; -1 is treated as 0, so the
		// search starts at the last item. Example: 4 items and index 0 check 3 first.
		if (mMaxItemCount == 0) {
			index = INVALID_ITEM_INDEX;
		} else {
			index = index == INVALID_ITEM_INDEX ? 0 : index;
			int mSearched = mMaxItemCount;
			while (mSearched-- > 0) {
				index = (mMaxItemCount + index - 1) % mMaxItemCount;
				if (isItemSelectable(index)) {
					return index;
				}
			}
			// No selectable item exists in the menu.
			index = INVALID_ITEM_INDEX;
		}
		return index;
	}

	private boolean isBlinkStateHidden(int index) {
		// Items without a sequence are always visible.
		if (mItemBlinkSequence == null) {
			return false;
		}

		int[] mBlinkArrayItem = mItemBlinkSequence[index];
		if (mBlinkArrayItem == null) {
			return false;
		}

		// get sequence duration
		int mBlinkPeriod = 0;
		// The period is the sum of all durations, so the sequence needs at least one positive
		// entry.
		for (int i = 0; i < mBlinkArrayItem.length; i++) {
			mBlinkPeriod += mBlinkArrayItem[i];
		}

		// Find the current state, odd states are hidden
		final int blinkTime = mBlinkingTimer % mBlinkPeriod;
		// Even positions are visible and odd positions hidden. Example: [500, 250] with a timer of
		// 600 gives 600 % 750 = 600, which falls in the second span, so the item is hidden.
		for (int i = 0, stateEnd = 0; i < mBlinkArrayItem.length; i++) {
			stateEnd += mBlinkArrayItem[i];
			if (blinkTime < stateEnd) {
				return (i & 1) == 1;
			}
		}

		return false;
	}

	/**
	 * Empty slots (type -1) and input, slider and table types are skipped by the selection
	 * searches.
	 */
	private boolean isItemSelectable(int index) {
		// Plain items (type 0), switches and sub menus are selectable
		return mItemTypes[index] == 0 || mItemTypes[index] == ITEM_TYPE_SWITCH || mItemTypes[index] == ITEM_TYPE_SUB_MENU;
	}

	private void selectionChanged() {
		// Soft keys are cleared and set again for the new selection; a combiner hands this to the
		// selected child's setVisible.
		Toolkit.removeAllSoftKeys();
		if (mScreenType == SCREEN_TYPE_MENU_COMBINER) {
			if (mSelectedIndex != INVALID_ITEM_INDEX) {
				mSubMenus[mSelectedIndex].setVisible();
			}
		} else {
			// The item state is read only when the selection is a valid index into mItemStates;
			// otherwise it counts as normal.
			final int selectedItemState = (mItemStates != null && mSelectedIndex < mItemStates.length && mSelectedIndex != INVALID_ITEM_INDEX) ? mItemStates[mSelectedIndex]
							: ITEM_STATE_NORMAL;
			// Locked items have no select softkey
			if (mSoftKeys[0] != -1 && selectedItemState != ITEM_STATE_LOCKED) {
				// The select soft key is shown only for items that are not locked.
				Toolkit.setSoftKey(mSoftKeys[0], 0);
			}

			if (mSoftKeys[1] != -1) {
				Toolkit.setSoftKey(mSoftKeys[1], 0);
			}
			// Text screens scroll back to the top when the selection changes.
			if (mScreenType == 1) {
				mVerticalScrollingOffset = 0;
				mCurrentPage = 0;
			}
			// Restarts the selected row's marquee timing.
			mSelectedItemUpdateTimer = 0;
		}
		// The horizontal arrows return to their idle animation when a combiner's page changes.
		if (mScreenType == SCREEN_TYPE_MENU_COMBINER && mHasSeveralSubMenus) {
			smScrollLeftAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
			smScrollRightAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
		}
	}

	// Public method to set default menu fonts
	public static void setDefaultImageFonts(ImageFont titleFont, ImageFont textFont, ImageFont selectionFont) {
		// The defaults are copied into a menu only by setScreen, so menus already set up keep
		// their fonts.
		smDefaultTitleBarFont = titleFont;
		smDefaultTextFont = textFont;
		smDefaultSelectionFont = selectionFont;
	}

	// Public method to set default horizontal scroll arrows (scroll arrows are static!)
	public static void setHorizontalScrollArrows(SpriteObject scrollLeft, SpriteObject scrollRight) {

		// Strip widths are recomputed from scratch: the widest animation of each sprite plus 2
		// pixels. The sprites are left on their last animation until selectionChanged or
		// setVisible resets them.
		smScrollArrowLeftSpace = 0;
		smScrollArrowRightSpace = 0;

		// get left animation width, use max among all animations
		for (int i = 0; i < scrollLeft.getAnimationCount(); i++) {
			scrollLeft.setAnimation(i, -1, true);
			smScrollArrowLeftSpace = Math.max(smScrollArrowLeftSpace, scrollLeft.getWidth() + 2);
		}

		// get right animation width, use max among all animations
		for (int i = 0; i < scrollRight.getAnimationCount(); i++) {
			scrollRight.setAnimation(i, -1, true);
			smScrollArrowRightSpace = Math.max(smScrollArrowRightSpace, scrollRight.getWidth() + 2);
		}

		smScrollLeftAnimations = scrollLeft;
		smScrollRightAnimations = scrollRight;
	}

	private void setInputEditingMode(boolean editing) {
	}

	/**
	 * Set scrolling icons using regular image.
	 * 
	 * @param image
	 *            Image module
	 */
	public static void setScrollArrows(Image image) {
	}

	// Public method to set default vertical scroll arrows (scroll arrows are static!)
	public static void setScrollArrowsDvc(SpriteObject scrollUp, SpriteObject scrollDown) {
		// Must be called before setScreen, which clones these sprites. Strip heights are the
		// tallest animation plus 2 pixels.
		smScrollUpAnimations = scrollUp;
		smScrollDownAnimations = scrollDown;

		smScrollArrowUpSpace = 0;

		// get up animation height, use max among all animations
		for (int i = 0; i < scrollUp.getAnimationCount(); i++) {
			scrollUp.setAnimation(i, -1, true);
			smScrollArrowUpSpace = Math.max(smScrollArrowUpSpace, scrollUp.getHeight() + 2);
		}

		smScrollArrowDownSpace = 0;
		// get down animation height, use max among all animations
		for (int i = 0; i < scrollDown.getAnimationCount(); i++) {
			scrollDown.setAnimation(i, -1, true);
			smScrollArrowDownSpace = Math.max(smScrollArrowDownSpace, scrollDown.getHeight() + 2);
		}
	}

	private void setSize(int width, int height, boolean calculatePreferredSize) {
		// Borders take BORDER_THICKNESS from each side. Example: 240 by 320 becomes 232 by 312.
		if (mEnableBorders) {
			width -= 2 * BORDER_THICKNESS;
			height -= 2 * BORDER_THICKNESS;
		}
		this.mWidth = width;
		this.mHeight = height;

		// Check number of sub menus
		if (mScreenType == SCREEN_TYPE_MENU_COMBINER) {
			// Arrows and page switching appear only when a combiner has more than one child.
			int count = 0;
			for (int i = 0; i < mSubMenus.length; i++) {
				if (mSubMenus[i] != null) {
					count++;
				}
			}
			mHasSeveralSubMenus = count > 1;
		}

		// Set item area width
		mItemAreaX = mScreenXMargin;
		// Arrow strips are taken out of the item area width, and the area moves right past the
		// left strip.
		mItemAreaWidth = width - 2 * mScreenXMargin;
		if (mScreenType == SCREEN_TYPE_MENU_COMBINER && mHasSeveralSubMenus) {
			mItemAreaWidth -= smScrollArrowLeftSpace + smScrollArrowRightSpace;
			mItemAreaX += smScrollArrowLeftSpace;
		}

		// The title bar layout must run first because the item layout reads mTitleBarHeight.
		calculateTitleBarLayout(calculatePreferredSize);

		calculateItemLayout(calculatePreferredSize);

		// Measuring calls leave selection and scrolling as they are; only a real layout resets
		// them.
		if (!calculatePreferredSize) {
			if (mScreenType == 0) {
				// Rows per screen come from whole rows only. When the items overflow, the leftover
				// is split above and below. Example: 100 pixels with 30-pixel rows fit 3 rows, so
				// Y moves down 5.
				mSelectionItemsPerScreen = mItemAreaHeight / mSelectionItemHeight;
				// Center the visible items vertically
				if (mItemAreaHeight < mScrollingAreaHeight) {
					mItemAreaY += (mItemAreaHeight - mSelectionItemsPerScreen * mSelectionItemHeight) >> 1;
				}
			}

			// The pair of searches keeps a selectable index and moves an unselectable one to the
			// nearest selectable item before it. Example: all four selectable and index 0: next
			// gives 1 and previous brings it back to 0.
			if (mSelectedIndex == INVALID_ITEM_INDEX) {
				mSelectedIndex = 0;
			}
			mSelectedIndex = getNextSelectableItemIndex(mSelectedIndex);
			if (mSelectedIndex != INVALID_ITEM_INDEX) {
				mSelectedIndex = getPreviousSelectableItemIndex(mSelectedIndex);
			}
			// Scrolling returns to the top, and setSelectedItem then scrolls the selection into
			// view.
			mVerticalScrollingOffset = 0;
			mCurrentPage = 0;

			if (mSelectedIndex != INVALID_ITEM_INDEX) {
				setSelectedItem(mSelectedIndex);
			}

			// The draw origin is invalid until the next doDraw, so pointer events must follow a
			// draw.
			mLastDrawX = INVALID_DRAWING_COORDINATE;
			mLastDrawY = INVALID_DRAWING_COORDINATE;
		}
	}

	// Splits text into lines fitting maxTextWidth using smSplitStringFont; the first imageLines lines are shorter by mWidthOfFirstLine
	private static String[] splitString(String text, int maxTextWidth, int mWidthOfFirstLine, int imageLines) {
		// Overlong words are cut after the last '.' or '/' in the line when no space is available.
		final char[] BREAK_CHARACTERS = { '.', '/' };
		// The usable width is reduced by the font's getEmptyStringWidth.
		final int lineWidth = maxTextWidth - smSplitStringFont.getEmptyStringWidth();
		int newLineIndex = 0;
		final int charCount = text.length();
		Vector splitTextToReplace = new Vector();

		// Empty text is kept as one empty line
		if (text.length() == 0) {
			splitTextToReplace.addElement(text);
		}

		int lineStart = 0;
		int lineIndex = 0;
		while (newLineIndex < charCount) {
			// Paragraphs are separated by the two-character sequence backslash and 'n' in the
			// text, not by a newline character.
			newLineIndex = text.indexOf("\\n", lineStart);
			if (newLineIndex == -1) {
				newLineIndex = charCount;
			}
			// This loop will continue for 1+ lines of text
			boolean canFit = false;
			while (!canFit) {
				int textMaxLineForWidth = -1;
				int maxLineWidth;
				int currentCharIndex;
				int lineSize = 0;
				// Lines beside a corner image are narrower by its width.
				if (lineIndex < imageLines) {
					// Lines next to the image are shorter
					currentCharIndex = lineStart;
					maxLineWidth = lineWidth - mWidthOfFirstLine;
				} else {
					currentCharIndex = lineStart;
					maxLineWidth = lineWidth;
				}
				// Character widths are summed until the line is too wide. The character that
				// overflows is still counted, so currentCharIndex ends one past it, and the index
				// after the last space is remembered.
				while (lineSize <= maxLineWidth && currentCharIndex < newLineIndex) {
					char ch = text.charAt(currentCharIndex);
					lineSize += smSplitStringFont.charWidth(ch);
					currentCharIndex++;
					if (ch == ' ') {
						textMaxLineForWidth = currentCharIndex;
					}
				}
				// Rest of the paragraph fits
				if (currentCharIndex == newLineIndex && lineSize <= maxLineWidth) {
					canFit = true;
				}
				// Split at the last space
				else if (textMaxLineForWidth != -1) {
					// The cut falls at the last space, which is left out of both lines. Example:
					// "ab cd" with a 3-pixel line of 1-pixel characters overflows at 'c', cuts at
					// the space to give "ab", and continues at "cd".
					currentCharIndex = textMaxLineForWidth - 1;
				} else {
					// Split after the last break character, if any
					int charSearched = currentCharIndex - 1;
					// Without a space, the default cut keeps everything before the overflowing
					// character.
					boolean found = false;
					currentCharIndex = charSearched;
					// The search runs back to the character after lineStart, so a break character
					// at the very start of the line is ignored.
					for (; charSearched > lineStart && !found; charSearched--) {
						char tempSplitChar = text.charAt(charSearched);
						int charsToSearch = BREAK_CHARACTERS.length;
						while (--charsToSearch >= 0 && !found) {
							if (tempSplitChar == BREAK_CHARACTERS[charsToSearch]) {
								currentCharIndex = charSearched + 1;
								found = true;
							}
						}
					}
				}
				// Each cut adds one line.
				splitTextToReplace.addElement(text.substring(lineStart, currentCharIndex));
				lineIndex++;

				// After a whole paragraph, the two-character mark is skipped. For the last
				// paragraph the outer loop ends instead, because newLineIndex equals charCount.
				if (canFit && currentCharIndex < charCount) {
					// Skip the new line mark
					lineStart = currentCharIndex + 2;
				} else if (textMaxLineForWidth != -1) {
					// Skip the space
					lineStart = currentCharIndex + 1;
				} else {
					lineStart = currentCharIndex;
				}
			}
		}
		// Copied into an array because the Vector holds raw objects.
		String[] mSplittedMenuString = new String[splitTextToReplace.size()];
		for (int i = 0; i < mSplittedMenuString.length; i++) {
			mSplittedMenuString[i] = (String) splitTextToReplace.elementAt(i);
		}
		// Free memory
		smSplitStringFont = null;
		return mSplittedMenuString;
	}

	/**
	 * Wraps text to a width with the given font and no corner image.
	 */
	public static String[] splitString(String text, ImageFont font, int maxTextWidth) {
		smSplitStringFont = font;
		return splitString(text, maxTextWidth, 0, 0);
	}

	// Scrolls text back and forth when it is wider than available width
	private void updateHorizontalScrolling(int deltaTime, int textWidth, int availableWidth) {
		// The marquee moves one pixel per HORIZONTAL_SCROLLING_DELAY ms between -25 and overflow +
		// 25. Drawing holds the text still below 0 and above the overflow, so each end gets a
		// 25-step pause. Example: a 66-pixel overflow takes 116 steps, about 4.6 s, per sweep.
		final int overflow = textWidth - availableWidth;

		if (overflow <= 0) {
			// Text that fits stays unscrolled.
			mTemporaryScrollingOffset = 0;
		} else {
			final int minOffset = -25;
			final int maxOffset = overflow + 25;
			mTemporaryUpdateTimer -= deltaTime;

			// A long frame runs several steps, and the leftover time carries into the next frame.
			for (; mTemporaryUpdateTimer < 0; mTemporaryUpdateTimer += HORIZONTAL_SCROLLING_DELAY) {
				if (mTemporaryScrollingDirection == SCROLLING_DIRECTION_RIGHT) {
					mTemporaryScrollingOffset++;
				} else {
					mTemporaryScrollingOffset--;
				}

				// Change direction if needed
				if (mTemporaryScrollingOffset > maxOffset) {
					mTemporaryScrollingOffset = maxOffset;
					mTemporaryScrollingDirection = SCROLLING_DIRECTION_LEFT;
				} else if (mTemporaryScrollingOffset < minOffset) {
					mTemporaryScrollingOffset = minOffset;
					mTemporaryScrollingDirection = SCROLLING_DIRECTION_RIGHT;
				}
			}
		}
	}

	private void updateInfoTextScrolling(int deltaTime) {
		// Moves the text by whole pixels at one line per VERTICAL_INFO_TEXT_SCROLLING_LINE_DELAY
		// ms. Example: with 14-pixel lines, 200 ms give 2800 / 2500 = 1 pixel, and 178 ms of it
		// are used, so 22 ms carry over.
		this.mScrollingTimer += deltaTime;
		int mScrollLines = (this.mScrollingTimer * (mTextFontHeight + TEXT_LINE_Y_MARGIN)) / VERTICAL_INFO_TEXT_SCROLLING_LINE_DELAY;
		this.mScrollingTimer -= (mScrollLines * VERTICAL_INFO_TEXT_SCROLLING_LINE_DELAY / (mTextFontHeight + TEXT_LINE_Y_MARGIN));
		// Scrolling goes down until the last line is visible, then up to the top, and repeats.
		if (mScrollDowm) {
			this.mVerticalScrollingOffset += mScrollLines;
			if (mVerticalScrollingOffset >= (mScrollingAreaHeight - this.mItemAreaHeight)) {
				mScrollDowm = false;
				mScrollUp = true;
			}
		}
		if (mScrollUp) {
			this.mVerticalScrollingOffset -= mScrollLines;
			if (mVerticalScrollingOffset <= 0) {
				mScrollDowm = true;
				mScrollUp = false;
			}
		}
	}

	private void updateItem(int index, int deltaTime) {
		// Advances the item sprite and the switch state sprite every frame, whether or not the
		// item is selected.
		final SpriteObject mItemSprite = mItemSprites[index];
		// Update item sprites
		if (mItemSprite != null && mItemSprite != null) {
			mItemSprite.logicUpdate(deltaTime);
		}

		// Update setting item sprites
		if (mSwitchItemSprites != null && mSwitchItemSprites[index] != null) {
			mSwitchItemSprites[index].logicUpdate(deltaTime);
		}

		// Only for selected item update scrolling
		if (index == mSelectedIndex && mItemTexts[index] != null) {
			mTemporaryUpdateTimer = mSelectedItemUpdateTimer;
			String[] text = mItemTexts[index];

			if (text != null) {
				mTemporaryScrollingOffset = mSelectedItemScrollingOffset;
				mTemporaryScrollingDirection = mSelectedItemScrollingDirection;

				int textWidth = getMenuItemFont(index).stringWidth(text[0]);
				// Text area has margins on both sides
				int maxTextWidth = mItemTextAreaWidths[index] - 2 * getItemXMargin(index);
				updateHorizontalScrolling(deltaTime, textWidth, maxTextWidth);
				mSelectedItemScrollingOffset = mTemporaryScrollingOffset;
				mSelectedItemScrollingDirection = mTemporaryScrollingDirection;
			}
			mSelectedItemUpdateTimer = mTemporaryUpdateTimer;
		}
	}

	// Update title bar visuals
	private void updateTitleBar(int deltaTime) {

		// Advances the title bar sprite and, when a caption exists, its marquee through the same
		// scratch fields as the rows.
		if (mTitleBarSprite != null) {
			mTitleBarSprite.logicUpdate(deltaTime);
		}
		String[] caption = null;
		if (mTitleBarText != null) {
			caption = mTitleBarText;
		}
		if (caption != null) {
			mTemporaryUpdateTimer = mTitleBarUpdateTimer;
			mTemporaryScrollingOffset = mTitleBarScrollingOffset;
			mTemporaryScrollingDirection = mTitleBarScrollingDirection;
			updateHorizontalScrolling(deltaTime, mTitleBarFont.stringWidth(caption[0]), mTitleBarTextAreaWidth - 2 * ITEM_X_MARGIN);
			mTitleBarScrollingOffset = mTemporaryScrollingOffset;
			mTitleBarScrollingDirection = mTemporaryScrollingDirection;
			mTitleBarUpdateTimer = mTemporaryUpdateTimer;
		}
	}

	// Advances visible line index in mTemporaryVisibleLine
	private void updateVisibleLine(int updateTimer, int mLineCount) {

		// Cycles through mLineCount lines, showing each for LINE_VISIBLE_TIME ms and wrapping to
		// 0. Example: 3 lines show 0, 1, 2, 0 every 2 s.
		mTemporaryUpdateTimer -= updateTimer;
		if (mTemporaryUpdateTimer < 0) {

			mTemporaryVisibleLine++;
			if (mTemporaryVisibleLine >= mLineCount) {
				mTemporaryVisibleLine = 0;
			}
			mTemporaryUpdateTimer += LINE_VISIBLE_TIME;
		}
	}

	// **************************************************************
	// MENU
	// **************************************************************

	public void changeItemText(int index, String text) {
		// A new source text is split by the next layout; this rerun also resets scrolling to the
		// top. The title bar and selection are not recomputed.
		mVerticalScrollingOffset = 0;
		mItemSourceTexts[index] = text;
		calculateItemLayout(false);
	}

	/**
	 * Same as changeItemText but keeps the scroll position.
	 */
	public void changeItemTextWithoutResetSize(int index, String text) {
		mItemSourceTexts[index] = text;
		calculateItemLayout(false);
	}

	/**
	 * Destroys menu item, by freeing it's sprite/image objects
	 * 
	 * @param index
	 *            item index (to delete)
	 */
	@Override
	public void destroyItem(int index) {
		// Move selection away from the deleted item
		if (mItemTypes[index] != INVALID_ITEM_INDEX) {
			// A selected item being removed hands the selection to the next selectable item, or to
			// the previous one when the search wrapped to a lower index. Example: deleting
			// selected item 4 of 5 wraps to 0, so item 3 is chosen. The item's type is cleared
			// only below, so it can still be found itself.
			if (mSelectedIndex == index) {
				mSelectedIndex = getNextSelectableItemIndex(index);
				if (mSelectedIndex < index) {
					mSelectedIndex = getPreviousSelectableItemIndex(index);
				}
			}
		}
		// Icons are dropped and sprites freed, so an item can be reused by the setters.
		if (mItemIcons != null) {
			mItemIcons[index] = null;
		}
		if (mSwitchItemIcons != null) {
			mSwitchItemIcons[index] = null;
		}
		if (mItemSprites != null && mItemSprites[index] != null) {
			mItemSprites[index].freeResources();
			mItemSprites[index] = null;
		}
		if (mSwitchItemSprites != null && mSwitchItemSprites[index] != null) {
			mSwitchItemSprites[index].freeResources();
			mSwitchItemSprites[index] = null;
		}

		mItemSourceTexts[index] = null;
		mItemTexts[index] = null;

		// The slot is marked empty, so selection searches skip it and setters know nothing needs
		// freeing.
		mItemTypes[index] = INVALID_ITEM_INDEX;

		if (mSwitchItemTexts != null) {
			mSwitchItemTexts[index] = null;
		}

		// Child menus release all of their own items before being dropped.
		if (mSubMenus != null && mSubMenus[index] != null) {
			mSubMenus[index].releaseScreen();
			mSubMenus[index] = null;
		}
	}

	public void doDraw(Graphics g) {
		// Draws at the position set by setBounds.
		doDraw(g, mX, mY);
	}

	@Override
	public void doDraw(Graphics g, int x, int y) {
		// Shift coordinates inside borders
		if (mEnableBorders) {
			// Content starts inside the frame; drawBorders moves back out by the same amount.
			y += BORDER_THICKNESS;
			x += BORDER_THICKNESS;
		}

		// Store initial clipping
		int originalX = g.getClipX();
		int originalY = g.getClipY();
		int originalWidth = g.getClipWidth();
		int originalHeight = g.getClipHeight();

		int menuWidth = mWidth;
		int menuHeight = mHeight;

		int titleBarWidth = 0;
		int titleBarHeight = 0;
		int titleBarX = 0;
		int titleBarY = 0;

		// A title bar on top uses the screen rectangle; an embedded one uses the menu origin and
		// width.
		if (mHasTitleBar) {
			if (mTitleBarsOnTop) {
				titleBarX = mScreenMinX;
				titleBarY = mScreenMinY;
				titleBarWidth = mScreenMaxWidth;
			} else {
				titleBarX = x;
				titleBarY = y;
				titleBarWidth = mWidth;
			}
			titleBarHeight = mTitleBarHeight;
		}

		// With a separate title bar, the background starts below it and is shorter by its height.
		int backgroundY = y;
		// Separate title bar
		if (mHasTitleBar && mSeparateTitleBarBackground) {
			g.setClip(titleBarX, titleBarY, titleBarWidth, titleBarHeight);
			drawTitleBarBackground(g, titleBarX, titleBarY, titleBarWidth, titleBarHeight);

			menuHeight -= titleBarHeight;
			backgroundY = y + titleBarHeight;
		}

		// Standard menu background
		if (mEnableBackground) {
			// The background is clipped to its own rectangle.
			g.setClip(x, backgroundY, menuWidth, menuHeight);
			drawBackground(g, x, backgroundY, menuWidth, menuHeight);
		}

		// Standard menu border
		if (mEnableBorders) {
			// Border also surrounds an embedded title bar
			if (!mTitleBarsOnTop && mSeparateTitleBarBackground) {
				// The frame of an embedded, separate title bar includes the title bar, so the
				// rectangle grows back up.
				backgroundY -= titleBarHeight;
				menuHeight += titleBarHeight;
			}
			drawBorders(g, x - BORDER_THICKNESS, backgroundY - BORDER_THICKNESS, menuWidth + 2 * BORDER_THICKNESS, menuHeight + 2 * BORDER_THICKNESS);
		}

		// ****************************************************************
		// Title bar
		// ****************************************************************
		int itemsTopY;
		if (mHasTitleBar) {
			// Adjust X coordinate for alignment of title bar
			int titleBarLeftX = mTitleBarX + titleBarX;
			g.setClip(titleBarLeftX, titleBarY, titleBarWidth, mTitleBarHeight);
			drawTitleBar(g, titleBarLeftX, titleBarY, titleBarHeight);
			// Items start below the title bar; the item area Y already contains the title bar
			// height.
			itemsTopY = mTitleBarHeight + y;
		} else {
			itemsTopY = y;
		}

		// ****************************************************************
		// Menu items
		// ****************************************************************
		g.setClip(x, itemsTopY, mWidth, mHeight - mTitleBarHeight);

		// Vertical alignment of items that don't fill the item area
		if (mScrollingAreaHeight < mItemAreaHeight && mScreenType != SCREEN_TYPE_MENU_COMBINER) {
			// Content shorter than the item area is moved down by the vertical alignment bits.
			// Example: a 200-pixel area with 140 pixels of items moves down 30 when centred.
			if ((mItemAlignment & Graphics.VCENTER) != 0) {
				y += (mItemAreaHeight - mScrollingAreaHeight) >> 1;
			} else if ((mItemAlignment & ALIGNMENT_BOTTOM) != 0) {
				y += mItemAreaHeight - mScrollingAreaHeight;
			}
		}

		if (mScreenType == 0) {
			for (int i = 0; i < mMaxItemCount; i++) {
				int mItemLeftX = mItemAreaX + x + mItemBounds[i * BOUNDS_SIZE + BOUNDS_X];
				int mItemTopY = mItemBounds[i * BOUNDS_SIZE + BOUNDS_Y] - mVerticalScrollingOffset;
				final int mItemWidth = mItemBounds[i * BOUNDS_SIZE + BOUNDS_WIDTH];
				// On list screens only rows fully inside the visible area are drawn. Example: with
				// 30-pixel rows scrolled by 60, row 2 is drawn at the item area top and row 1 not
				// at all.
				final int mItemHeight = mItemBounds[i * BOUNDS_SIZE + BOUNDS_HEIGHT];

				// Only fully visible items are drawn
				if (mItemTopY >= 0 && (mItemTopY + mItemHeight) <= mItemAreaHeight) {
					// Convert to absolute Y coordinate
					mItemTopY += mItemAreaY + y;
					// Each row is clipped to the item area.
					g.setClip(mItemAreaX + x, mItemAreaY + y, mItemAreaWidth, mItemAreaHeight);
					drawItem(g, i, mItemLeftX, mItemTopY, mItemWidth, mItemHeight, x);
				}
			}
		} else if (mScreenType == 1) {
			// On text screens partly visible items are drawn too; drawItemText skips lines outside
			// the clip.
			for (int i = 0; i < mMaxItemCount; i++) {
				int mItemLeftX = mItemAreaX + mItemBounds[i * BOUNDS_SIZE + BOUNDS_X];
				int mItemTopY = mItemAreaY + mItemBounds[i * BOUNDS_SIZE + BOUNDS_Y] - mVerticalScrollingOffset;
				int mItemWidth = mItemBounds[i * BOUNDS_SIZE + BOUNDS_WIDTH];
				final int mItemHeight = mItemBounds[i * BOUNDS_SIZE + BOUNDS_HEIGHT];

				// Partly visible items are drawn too
				if ((mItemTopY + mItemHeight) >= mItemAreaY && mItemTopY < (mItemAreaY + mItemAreaHeight)) {
					g.setClip(x + mItemAreaX, y + mItemAreaY, mItemAreaWidth, mItemAreaHeight);
					drawItem(g, i, x + mItemLeftX, y + mItemTopY, mItemWidth, mItemHeight, x);
				}
			}
		} else if (mScreenType == SCREEN_TYPE_MENU_COMBINER) {
			// A combiner draws only its selected child and, with several children, the side
			// arrows.
			drawSubMenus(g, x, y);
		}

		// Scroll arrows
		if (drawScrollUpArrow()) {
			// Arrows sit outside the item area, so they are drawn under the caller's original
			// clip.
			int upArrowX = mScrollArrowX + x;
			int upArrowY = mScrollArrowUpY + y;

			upArrowX -= mScrollUpAnimations.getWidth() >> 1;
			upArrowY -= mScrollUpAnimations.getHeight() >> 1;

			g.setClip(originalX, originalY, originalWidth, originalHeight);

			final SpriteObject sprite = mScrollUpAnimations;
			sprite.draw(g, upArrowX + sprite.getPivotX(), upArrowY + sprite.getPivotY());
		}
		if (drawScrollDownArrow()) {
			int downArrowX = mScrollArrowX + x;
			int downArrowY = mScrollArrowDownY + y;

			downArrowX -= mScrollDownAnimations.getWidth() >> 1;
			downArrowY -= mScrollDownAnimations.getHeight() >> 1;

			g.setClip(originalX, originalY, originalWidth, originalHeight);
			final SpriteObject sprite = mScrollDownAnimations;
			sprite.draw(g, downArrowX + sprite.getPivotX(), downArrowY + sprite.getPivotY());
		}

		// Restore clip 
		g.setClip(originalX, originalY, originalWidth, originalHeight);

		// The stored origin includes the border and vertical alignment shifts, matching what
		// pointer events subtract.
		mLastDrawX = x;
		mLastDrawY = y;
	}

	@Override
	public void drawLoadingScreen(Graphics g, String[] captions, int progress) {}

	// **************************************************************
	// DATA INPUT
	// **************************************************************
	public int getHeight() {
		return mHeight;
	}

	@Override
	public int getItemIntValue(int index) {
		return mSettingItemValues[index];
	}

	@Override
	public String getItemStringValue(int index) {
		return null;
	}

	public int getMaxItemAmount() {
		return mMaxItemCount;
	}

	public int getPreferredHeight(int width, int maxHeight) {
		// Runs a measuring layout, then takes off unused space.
		int height = 0;
		setSize(width, maxHeight, true);

		// A combiner is as tall as its tallest child plus its title bar; children are measured at
		// the width left after arrows and margins.
		if (mScreenType == SCREEN_TYPE_MENU_COMBINER) {

			if (mEnableBorders) {
				width -= 2 * BORDER_THICKNESS;
				maxHeight -= 2 * BORDER_THICKNESS;
			}

			// Horizontal space not available for sub menus
			int menuWidth = (mHasSeveralSubMenus ? smScrollArrowLeftSpace + smScrollArrowRightSpace : 0) + 2 * mScreenXMargin;

			int titleBarHeight = mTitleBarHeight;
			int subMenuHeight = 0;
			// Maximum sub menu height
			for (int i = 0; i < mMaxItemCount; i++) {
				MenuObject mSubsubMenu = mSubMenus[i];
				if (mSubsubMenu != null) {
					subMenuHeight = Math.max(subMenuHeight, mSubsubMenu.getPreferredHeight(width - menuWidth, maxHeight - titleBarHeight));
				}
			}
			height = subMenuHeight + titleBarHeight;
		} else {

			// Other screens use the visible part of the content, the smaller of the item area and
			// the content.
			int mMaxAreaHeight = Math.min(mItemAreaHeight, mScrollingAreaHeight);
			// Text scrolling line align
			if (mScreenType == 1) {
				boolean textItemsExist = false;

				for (int i = mMaxItemCount; --i >= 0;) {
					// There are text item here?
					if (mItemTexts[i] != null) {
						textItemsExist = true;
						break;
					}
				}
				// Text screens round up to whole lines. Example: 100 pixels with 14-pixel lines
				// becomes 112.
				if (textItemsExist) {
					// Round up to whole lines
					final int mLineHeight = (mTextFontHeight + TEXT_LINE_Y_MARGIN);
					int mMaxAreaHeightRounded = (mMaxAreaHeight / mLineHeight) * mLineHeight;
					if (mMaxAreaHeightRounded < mMaxAreaHeight) {
						mMaxAreaHeight = mMaxAreaHeightRounded + mLineHeight;
					} else {
						mMaxAreaHeight = mMaxAreaHeightRounded;
					}
				}
			}
			// Menu scroll item align
			else if (mScreenType == 0) {
				// List screens round down to whole rows. Example: 100 pixels with 30-pixel rows
				// becomes 90.
				mMaxAreaHeight = (mMaxAreaHeight / mSelectionItemHeight) * mSelectionItemHeight;
			}
			// The menu shrinks by the unused part of the item area, keeping title bar, margins and
			// arrow strips.
			height = mHeight - (mItemAreaHeight - mMaxAreaHeight);
		}
		// The border thickness that setSize removed is added back.
		return mEnableBorders ? height + 2 * BORDER_THICKNESS : height;
	}

	// Returns preferred menu width
	public int getPreferredWidth(int maxWidth) {

		int subMenuWidth = 0;
		int width = 0;

		// Measures with unlimited height so no wrapping is caused by height limits.
		setSize(maxWidth, Integer.MAX_VALUE, true);

		int titleBarWidth;
		// Only an embedded title bar adds to the menu width; one on top spans the screen anyway.
		if (!mTitleBarsOnTop) {
			titleBarWidth = Math.max(0, mTitleBarTextAreaWidth + mTitleBarImageAreaWidth);
		} else {
			titleBarWidth = 0;
		}

		if (mScreenType == SCREEN_TYPE_MENU_COMBINER) {
			// Children are measured at the width left after borders, arrow strips and margins.
			int availableWidth = mEnableBorders ? maxWidth - 2 * BORDER_THICKNESS : maxWidth;

			// Horizontal space not available for sub menus
			int menuWidth = (mHasSeveralSubMenus ? smScrollArrowLeftSpace + smScrollArrowRightSpace : 0) + 2 * mScreenXMargin;

			// Maximum sub menu width
			for (int i = 0; i < mMaxItemCount; i++) {
				MenuObject mSubsubMenu = mSubMenus[i];
				if (mSubsubMenu != null) {
					subMenuWidth = Math.max(subMenuWidth, mSubsubMenu.getPreferredWidth(availableWidth - menuWidth));
				}
			}
			width = Math.max(titleBarWidth, subMenuWidth + menuWidth);
		} else {
			int menuWidth = 0;
			// Check all items
			for (int i = 0; i < mMaxItemCount; i++) {
				// The widest item decides; the result is that width plus the menu's horizontal
				// margins.
				menuWidth = Math.max(menuWidth, mItemBounds[i * BOUNDS_SIZE + BOUNDS_WIDTH]);
			}
			width = Math.max(titleBarWidth, mWidth - (mItemAreaWidth - menuWidth));
		}
		return mEnableBorders ? width + 2 * BORDER_THICKNESS : width;

	}

	@Override
	public int getSelectedItem() {
		return mSelectedIndex;
	}

	public int getSelectedItemBackgroundColor() {
		return mSelectedItemBackgroundColor;
	}

	public int getSelectedItemH() {
		// Requires a valid selection, since the index is used directly.
		return mItemBounds[mSelectedIndex * BOUNDS_SIZE + BOUNDS_HEIGHT];
	}

	/**
	 * List screens return a screen coordinate that includes the setBounds position; text screens
	 * return it relative to the menu.
	 */
	public int getSelectedItemY() {
		// Remove scroll Y, so selected row has the same position
		return mScreenType == 0 ? mY + mItemAreaY + mItemBounds[mSelectedIndex * BOUNDS_SIZE + BOUNDS_Y]
						- mVerticalScrollingOffset : mItemAreaY + mItemBounds[mSelectedIndex * BOUNDS_SIZE + BOUNDS_Y] - mVerticalScrollingOffset;
	}

	public int getSelectionItemState(int index) {
		return mItemStates[index];
	}

	public int getStyle() {
		return mStyle;
	}

	public int getWidth() {
		return mWidth;
	}

	/**
	 * Both values are INVALID_DRAWING_COORDINATE between setSize and the next doDraw.
	 */
	public int getX() {
		return mLastDrawX;

	}

	public int getY() {
		return mLastDrawY;

	}

	@Override
	public void keyEventOccurred(int keyCode, int eventType) {
		// A combiner uses left and right key presses to page between children, then passes every
		// key to the selected child and produces no events of its own.
		if (mScreenType == SCREEN_TYPE_MENU_COMBINER) {
			// Switch sub menus with left/right
			if (mHasSeveralSubMenus && eventType == 0) {
				// Game actions 11 and 13 are left and right, 12 is fire, 9 up and 15 down, as the
				// comments below name them.
				int mArrowGameAction = Toolkit.getToolkitGameAction(keyCode);
				if (mArrowGameAction == 11) {
					int mSubMenuIndex = getPreviousSelectableItemIndex(mSelectedIndex);
					if (mSubMenuIndex != -1) {
						setSelectedItem(mSubMenuIndex);
						selectionChanged();
					}
					// The arrow plays its CLICKED animation even when no other page is available.
					smScrollLeftAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
				} else if (mArrowGameAction == 13) {
					int mSubMenuIndex = getNextSelectableItemIndex(mSelectedIndex);
					if (mSubMenuIndex != -1) {
						setSelectedItem(mSubMenuIndex);
						selectionChanged();
					}
					smScrollRightAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
				}
			}
			// The child's own events are returned through the combiner's logicUpdate.
			if (mSelectedIndex != INVALID_ITEM_INDEX) {
				mSubMenus[mSelectedIndex].keyEventOccurred(keyCode, eventType);
				return;
			}
		}
		// While an event is pending, all input is ignored until logicUpdate returns it, including
		// navigation.
		int evetId;
		// Do nothing if a new menu event has already been generated.
		if (!mNewMenuEventAvailable) {
			switch (eventType) {
			case 0: {
				final int gameAction = Toolkit.getToolkitGameAction(keyCode);

				// Left/right changes switch item value
				if (mScreenType == 0 && mSelectedIndex != INVALID_ITEM_INDEX && mItemTypes[mSelectedIndex] == ITEM_TYPE_SWITCH
								&& mItemStates[mSelectedIndex] != ITEM_STATE_LOCKED) {
					// Left and right step an unlocked switch's value with wrap-around. Example: 3
					// values, value 0 and left give (-1 + 3) % 3 = 2.
					final int mSettingValue = mSettingItemValues[mSelectedIndex];

					if (gameAction == 11) {
						mSettingItemValues[mSelectedIndex]--;
					} else if (gameAction == 13) {
						mSettingItemValues[mSelectedIndex]++;
					}
					mSettingItemValues[mSelectedIndex] = (mSettingItemValues[mSelectedIndex] + mSettingItemValueCounts[mSelectedIndex])
									% mSettingItemValueCounts[mSelectedIndex];

					// An event is raised only when the value changed; a one-value switch never
					// raises one.
					if (mSettingItemValues[mSelectedIndex] != mSettingValue) {
						evetId = 1;
					} else {
						evetId = -1;
					}
				} else {
					evetId = -1;
				}

				// Fire
				if (gameAction == 12) {
					// Fire activates unlocked plain items, and advances and activates switches.
					if (mScreenType == 0) {
						if (mSelectedIndex != INVALID_ITEM_INDEX && mItemStates[mSelectedIndex] != ITEM_STATE_LOCKED) {
							if (mItemTypes[mSelectedIndex] == 0) {
								evetId = 1;
							} else if (mItemTypes[mSelectedIndex] == ITEM_TYPE_SWITCH) {
								mSettingItemValues[mSelectedIndex] = (mSettingItemValues[mSelectedIndex] + 1) % mSettingItemValueCounts[mSelectedIndex];
								evetId = 1;
							}
						}
					} else if (mSoftKeys[0] != -1) {
						// On other screens fire acts as the first soft key: the event carries that
						// soft key's action as its key code.
						keyCode = mSoftKeys[0];
						evetId = 0;
					}
				}
				// Up
				else if (gameAction == 9) {
					// Up moves the list selection to the previous selectable item, playing the up
					// arrow click while it is visible; text screens start scrolling up instead.
					if (mScreenType == 0) {
						final int newm = getPreviousSelectableItemIndex(mSelectedIndex);
						if (newm != INVALID_ITEM_INDEX) {
							setSelectedItem(newm);
							if (drawScrollUpArrow()) {
								mScrollUpAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 2, true);
							}
							selectionChanged();
						}
					} else if (mScreenType == 1) {
						// logicUpdate applies the scrolling; STARTED marks that no step has run
						// yet.
						mScrollingEvent = SCROLLING_EVENT_UP;
						mEnsureScrollOnce = ENSURE_SCROLL_STARTED;
					}
				}
				// Down
				else if (gameAction == 15) {
					// Down mirrors up with the next selectable item and the down arrow.
					if (mScreenType == 0) {
						final int newm = getNextSelectableItemIndex(mSelectedIndex);
						if (newm != INVALID_ITEM_INDEX) {
							setSelectedItem(newm);
							if (drawScrollDownArrow()) {
								mScrollDownAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 2, true);
							}
							selectionChanged();
						}
					} else if (mScreenType == 1) {
						mScrollingEvent = SCROLLING_EVENT_DOWN;
						mEnsureScrollOnce = ENSURE_SCROLL_STARTED;
					}
				}
				break;
			}
			// Scrolling is canceled, once key is not used anymore
			case 1: {
				// A release after at least one scroll step stops at once; an earlier release lets
				// logicUpdate run one step and then stop.
				if (mEnsureScrollOnce == ENSURE_SCROLL_SCROLLED) {
					mScrollingEvent = SCROLLING_EVENT_NONE;
				} else {
					// Stop scrolling after it has been processed at least once
					mEnsureScrollOnce = ENSURE_SCROLL_STOP_AFTER_SCROLLED;
				}
				evetId = -1;
				break;
			}
			// Soft key events: on list screens the second soft key gives a key event and the first
			// gives an item event for unlocked items, advancing switches first. Other screens turn
			// any such key into a key event.
			case 3: {
				if (mScreenType == 0) {
					if (keyCode == mSoftKeys[1]) {
						evetId = 0;
					} else {
						evetId = -1;
					}

					if (mSelectedIndex != INVALID_ITEM_INDEX && mItemStates[mSelectedIndex] != ITEM_STATE_LOCKED && keyCode == mSoftKeys[0]) {
						if (mItemTypes[mSelectedIndex] == ITEM_TYPE_SWITCH) {
							mSettingItemValues[mSelectedIndex] = (mSettingItemValues[mSelectedIndex] + 1) % mSettingItemValueCounts[mSelectedIndex];
						}
						evetId = 1;
					}
					break;
				}
				evetId = 0;
				break;
			}
			default:
				evetId = -1;
				break;
			}
		} else {
			evetId = -1;
		}

		// Send menu event
		if (evetId != -1) {
			// The event is kept until logicUpdate returns it; item events carry the item's action
			// id, key events the key code.
			mNewMenuEventAvailable = true;
			mLastMenuEvent[0] = evetId;
			if (evetId == 1) {
				mLastMenuEvent[1] = mItemEvents[mSelectedIndex];
			} else {
				mLastMenuEvent[1] = keyCode;
			}
		}

	}

	@Override
	public int[] logicUpdate(int deltaTime) {
		// Info text screens scroll on their own when the text is taller than the area.
		if (mScrollingAreaHeight > mItemAreaHeight && mInfoTextScreen) {
			updateInfoTextScrolling(deltaTime);
		}
		if (mRoadSign != null) {
			mRoadSign.logicUpdate(deltaTime);
		}

		// The mask keeps the blink timer non-negative below 2^28 so it cannot overflow.
		mBlinkingTimer += deltaTime;
		// Do not let time to be overrun!
		mBlinkingTimer &= 0xFFFFFFF;

		// Handle scrolling
		if (mScrollingEvent != SCROLLING_EVENT_NONE && mScrollingAreaHeight > mItemAreaHeight) {

			// Held scrolling runs at one line per VERTICAL_SCROLLING_LINE_DELAY ms, in whole
			// pixels. Example: 14-pixel lines and a 50 ms frame give 700 / 300 = 2 pixels, and 42
			// ms of the 50 are used, so 8 ms carry over.
			mScrollingTimer += deltaTime;
			int mScrollLines = (this.mScrollingTimer * (mTextFontHeight + TEXT_LINE_Y_MARGIN)) / VERTICAL_SCROLLING_LINE_DELAY;
			this.mScrollingTimer -= (mScrollLines * VERTICAL_SCROLLING_LINE_DELAY / (mTextFontHeight + TEXT_LINE_Y_MARGIN));

			switch (mScrollingEvent) {
			case SCROLLING_EVENT_UP: {
				this.mVerticalScrollingOffset -= mScrollLines;
				break;
			}
			case SCROLLING_EVENT_DOWN: {
				this.mVerticalScrollingOffset += mScrollLines;
				break;
			}
			}

			// If there was a request to cancel scrolling, do it after at least one update cycle
			if (mEnsureScrollOnce == ENSURE_SCROLL_STOP_AFTER_SCROLLED) {
				// The release already came, so scrolling ends after this step.
				mScrollingEvent = SCROLLING_EVENT_NONE;
			} else {
				mEnsureScrollOnce = ENSURE_SCROLL_SCROLLED;
			}

			// The offset is kept between the top and the point where the last line reaches the
			// bottom.
			mVerticalScrollingOffset = Math.max(mVerticalScrollingOffset, 0);
			mVerticalScrollingOffset = Math.min(mVerticalScrollingOffset, mScrollingAreaHeight - mItemAreaHeight);
		}

		if (mHasTitleBar) {
			updateTitleBar(deltaTime);
		}

		for (int i = 0; i < mMaxItemCount; i++) {
			updateItem(i, deltaTime);
		}

		// Inside a combiner the parent has already advanced the shared arrow sprites this frame.
		if (!smDisableArrowUpdate) {
			mScrollUpAnimations.logicUpdate(deltaTime);
			mScrollDownAnimations.logicUpdate(deltaTime);
		}

		// Change arrow animations
		if (mScreenType == 1) {
			// Text screens show an arrow as PRESSED while scrolling in its direction.
			int mAnimationIndex = mScrollingEvent == SCROLLING_EVENT_UP ? SCROLL_ANIMATION_INDEX_PRESSED : SCROLL_ANIMATION_INDEX_NORMAL;
			if (mAnimationIndex != mScrollUpAnimations.getCurrentAnimationIndex()) {
				mScrollUpAnimations.setAnimation(mAnimationIndex, -1, true);
			}
			mAnimationIndex = mScrollingEvent == SCROLLING_EVENT_DOWN ? SCROLL_ANIMATION_INDEX_PRESSED : SCROLL_ANIMATION_INDEX_NORMAL;
			if (mAnimationIndex != mScrollDownAnimations.getCurrentAnimationIndex()) {
				mScrollDownAnimations.setAnimation(mAnimationIndex, -1, true);
			}
		} else {
			// Other screens return a finished CLICKED animation to NORMAL.
			if (mScrollUpAnimations.isFinishedAnimation()) {
				mScrollUpAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
			}
			if (mScrollDownAnimations.isFinishedAnimation()) {
				mScrollDownAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
			}
		}

		// Combiner side arrows follow the same rule when several children exist.
		if (mScreenType == SCREEN_TYPE_MENU_COMBINER && mHasSeveralSubMenus && smScrollLeftAnimations != null) {
			if (!smDisableArrowUpdate) {
				smScrollLeftAnimations.logicUpdate(deltaTime);
				smScrollRightAnimations.logicUpdate(deltaTime);
			}
			if (smScrollLeftAnimations.isFinishedAnimation()) {
				smScrollLeftAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
			}
			if (smScrollRightAnimations.isFinishedAnimation()) {
				smScrollRightAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
			}
		}

		int[] returnValue = null;

		// A combiner returns whatever its selected child produced; the flag keeps the child from
		// advancing the shared arrows again.
		if (mScreenType == SCREEN_TYPE_MENU_COMBINER && mSelectedIndex != INVALID_ITEM_INDEX) {
			MenuObject currentMenu = mSubMenus[mSelectedIndex];

			// Only the outermost menu updates the static scroll arrows
			smDisableArrowUpdate = true;
			returnValue = currentMenu.logicUpdate(deltaTime);
			smDisableArrowUpdate = false;
		} else if (mNewMenuEventAvailable) {
			// Each event is returned once. The same array object is reused, so callers must read
			// it before the next event arrives.
			mNewMenuEventAvailable = false;
			returnValue = mLastMenuEvent;
		}
		return returnValue;

	}

	@Override
	public void pointerEventOccurred(int x, int y, int type) {
		// Make touch coordinates local
		x -= mLastDrawX;
		y -= mLastDrawY;

		if (mScreenType == SCREEN_TYPE_MENU_COMBINER) {
			// Switch sub menus with the arrows
			if (mHasSeveralSubMenus && type == 0 && mSelectedIndex != INVALID_ITEM_INDEX) {

				// Arrow positions match drawSubMenus but are menu-local; both arrows use the left
				// sprite's height for their top.
				int leftArrowX = (mItemAreaX) - smScrollArrowLeftSpace + ((smScrollArrowLeftSpace) >> 1);
				int rightArrowX = (mItemAreaX) + mItemAreaWidth + smScrollArrowRightSpace - (smScrollArrowLeftSpace >> 1);
				int arrowY = (mItemAreaY) + (mItemAreaHeight >> 1);

				leftArrowX -= (smScrollLeftAnimations.getWidth() >> 1);
				arrowY -= (smScrollLeftAnimations.getHeight() >> 1);

				int arrowWidth = smScrollLeftAnimations.getWidth();
				int arrowHeight = smScrollLeftAnimations.getHeight();

				int rightArrowXNew = (rightArrowX) - (smScrollRightAnimations.getWidth() >> 1);

				int rightArrowWidth = smScrollRightAnimations.getWidth();
				int rightArrowHeight = smScrollRightAnimations.getHeight();

				// Taps up to 10 pixels outside an arrow still count.
				if (x >= (leftArrowX - 10) && x < leftArrowX + arrowWidth + 10 && y >= (arrowY - 10) && y < (arrowY + arrowHeight + 10)) {
					int mSubMenuIndex = getPreviousSelectableItemIndex(mSelectedIndex);
					if (mSubMenuIndex != -1) {
						setSelectedItem(mSubMenuIndex);
						selectionChanged();
					}
					smScrollLeftAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
				} else if (x >= (rightArrowXNew - 10) && x < (rightArrowXNew + rightArrowWidth + 10) && y >= (arrowY - 10)
								&& y < (arrowY + rightArrowHeight + 10)) {
					int mSubMenuIndex = getNextSelectableItemIndex(mSelectedIndex);
					if (mSubMenuIndex != -1) {
						setSelectedItem(mSubMenuIndex);
						selectionChanged();
					}
					smScrollRightAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
				}
			}
			// Proceed to submenu
			if (mSelectedIndex != INVALID_ITEM_INDEX) {
				// The child gets screen coordinates back and subtracts its own draw origin.
				mSubMenus[mSelectedIndex].pointerEventOccurred(x + mLastDrawX, y + mLastDrawY, type);
				return;
			}
		}

		// Presses hit the scroll arrows only when content overflows; the up arrow's box spans
		// twice its width on each side and twice its height above. On list screens it moves the
		// selection; on text screens it scrolls until the pointer is released, which clears
		// scrolling.
		if (type == 0) {

			// Scrolling arrows pressed
			if (mScrollingAreaHeight > mItemAreaHeight) {

				// Up arrow
				if ((x >= mScrollArrowX - (mScrollUpAnimations.getWidth() << 1))
								&& (x < mScrollArrowX + (mScrollUpAnimations.getWidth() << 1))
								&& (y >= mScrollArrowUpY - (mScrollUpAnimations.getHeight() << 1)) //
								&& (y < mScrollArrowUpY + mScrollUpAnimations.getHeight())) {
					// The selection moves only while the up arrow is shown, but the soft keys are
					// refreshed either way.
					if (mScreenType == 0) {
						int mSubMenuIndex = getPreviousSelectableItemIndex(mSelectedIndex);
						if (mSubMenuIndex != -1) {
							if (drawScrollUpArrow()) {
								setSelectedItem(mSubMenuIndex);
								mScrollUpAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
							}
							selectionChanged();
						}
						return;
					}
					mScrollingEvent = SCROLLING_EVENT_UP;
					// SCROLLED lets a release stop scrolling at once.
					mEnsureScrollOnce = ENSURE_SCROLL_SCROLLED;
					return;
				}
				// Down arrow
				if ((x >= mScrollArrowX - (mScrollDownAnimations.getWidth() << 1))
								&& (x < mScrollArrowX + (mScrollDownAnimations.getWidth() << 1))
								&& (y >= mScrollArrowDownY - mScrollDownAnimations.getHeight()) //
								&& (y < mScrollArrowDownY + (mScrollDownAnimations.getHeight() << 1))) {
					// The down arrow mirrors the up arrow, with a hit box reaching twice its
					// height below.
					if (mScreenType == 0) {
						int mSubMenuIndex = getNextSelectableItemIndex(mSelectedIndex);
						if (mSubMenuIndex != -1) {
							if (drawScrollDownArrow()) {
								setSelectedItem(mSubMenuIndex);
								mScrollDownAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
							}
							selectionChanged();
						}
						return;
					}
					mScrollingEvent = SCROLLING_EVENT_DOWN;
					mEnsureScrollOnce = ENSURE_SCROLL_SCROLLED;
					return;
				}
			}
			// Simple menu item select
			if (mScreenType == 0) {
				// Only whole visible rows react to taps.
				int menuAreaHeight = mSelectionItemsPerScreen * mSelectionItemHeight;
				if ((x >= mItemAreaX && x < mItemAreaX + mItemAreaWidth) //
								&& (y >= mItemAreaY) && (y < mItemAreaY + menuAreaHeight)) {
					// Detect what menu item is touched
					for (int index = 0; index < mMaxItemCount; index++) {
						// The touched row is found by comparing the tap with each row's scrolled
						// position.
						int itemY = mItemAreaY + mItemBounds[index * BOUNDS_SIZE + BOUNDS_Y] - mVerticalScrollingOffset;
						final int itemHeight = mItemBounds[index * BOUNDS_SIZE + BOUNDS_HEIGHT];

						if ((y >= itemY) && (y < itemY + itemHeight)) {
							// Tapping the selected unlocked row activates it: plain items raise
							// their item event, switches advance and raise theirs. Tapping another
							// row only selects it.
							if (mSelectedIndex == index) {
								if (mItemStates[mSelectedIndex] != ITEM_STATE_LOCKED) {
									boolean simpleSelect = false;
									if (mItemTypes[index] == 0) {
										simpleSelect = true;
									} else if (mItemTypes[index] == ITEM_TYPE_SWITCH) {
										mSettingItemValues[index] = (mSettingItemValues[index] + 1) % mSettingItemValueCounts[index];
										simpleSelect = true;
									}
									if (simpleSelect) {
										// The event is stored without checking for a pending one,
										// so it replaces any earlier unread event.
										mNewMenuEventAvailable = true;
										mLastMenuEvent[0] = 1;
										mLastMenuEvent[1] = mItemEvents[index];
										return;
									}
								}
								return;
							}
							// Select row and finish
							setSelectedItem(index);
							selectionChanged();
							setInputEditingMode(false);
							return;
						}
					}
					return;
				}
			}
		} else if (type == 1) {
			// Scrolling is canceled, once pointer is released
			mScrollingEvent = SCROLLING_EVENT_NONE;
		}
	}

	@Override
	public void releaseScreen() {
		// Every slot is destroyed, so child menus are released recursively and sprites freed.
		if (mItemTypes != null) {
			for (int i = 0; i < mMaxItemCount; i++) {
				destroyItem(i);
			}
		}
		if (mTitleBarSprite != null) {
			mTitleBarSprite.freeResources();
		}
	}

	public void setBounds(int x, int y, int width, int height) {
		// Reset draw info
		mX = 0;
		mY = 0;
		mLastDrawX = 0;
		mLastDrawY = 0;

		setSize(width, height);

		// Setup final coordinates
		mX = x;
		mY = y;
		mLastDrawX = x;
		mLastDrawY = y;
	}

	public void setDrawSelectionBackground(boolean drawSelectionBackground) {
		mDrawSelectionBackground = drawSelectionBackground;
	}

	public void setExtendedItemParameters(int index, int alignmentIn, int margin) {
	}

	public void setImageFonts(ImageFont titleFont, ImageFont itemFont, ImageFont selectionFont) {
		// A null font keeps the current one; the cached heights drive layout, so fonts must be set
		// before setSize.
		if (titleFont != null) {
			mTitleBarFont = titleFont;
			mTitleBarFontHeight = mTitleBarFont.getHeight();
		}

		if (itemFont != null) {
			mTextFont = itemFont;
			mTextFontHeight = mTextFont.getHeight();
		}
		// Selection item font
		if (selectionFont != null) {
			mSelectionFont = selectionFont;
			mSelectionFontHeight = mSelectionFont.getHeight();
		}
	}

	@Override
	public void setInputItem(int index, int maxCharCount, String text, String inputCharacters, Image[] itemImage, int id, int itemState) {
	}

	public void setInputItemDvc(int index, int maxCharCount, String text, String inputCharacters, SpriteObject itemDvc, int id, int itemState) {
	}

	/**
	 * @param index Menu item index
	 * @param type Item type
	 * @param caption Item caption
	 * @param icons Item icons for normal, selected, locked representation (or null if no icons)
	 * @param toolkitActionId Application specific id returned with the item event
	 */
	@Override
	public void setItem(int index, int type, String caption, Image[] icons, int toolkitActionId) {
		// An occupied slot is destroyed first, freeing its sprites and clearing its texts.
		if (mItemTypes[index] != INVALID_ITEM_INDEX) {
			destroyItem(index);
		}

		mItemTypes[index] = type;
		mItemEvents[index] = toolkitActionId;
		if (ENABLE_IMAGE_ICONS) {
			mItemIcons[index] = icons;
		}
		// The caption is split by the next layout; until then mItemTexts is empty.
		mItemSourceTexts[index] = caption;
	}

	/**
	 * Set display sequence to the already set item
	 * 
	 * @param index Index of menu item, which sequence should be set
	 * @param timeStateArray Array = [visible time, hidden time, visible time, ...]
	 */
	public void setItemBlink(int index, int timeStateArray[]) {
		// The array is allocated on first use. Sequences list alternating visible and hidden
		// durations in ms and must sum to more than 0.
		if (ENABLE_ITEM_BLINK) {
			if (mItemBlinkSequence == null) {
				mItemBlinkSequence = new int[mMaxItemCount][];
			}
			mItemBlinkSequence[index] = timeStateArray;
		}
	}

	/**
	 * Sets a plain item through setItem and then attaches the sprite, so setItem's clean-up cannot
	 * free the new sprite.
	 */
	public void setItemDvc(int index, int type, String caption, SpriteObject itemDvc, int id) {
		// Set item without image
		setItem(index, type, caption, null, id);
		// Davinci icon
		mItemSprites[index] = itemDvc;
	}

	/**
	 * Set item integer value
	 * 
	 * @param index Item index
	 * @param value Integer value
	 */
	public void setItemIntValue(int index, int value) {
		// The value is stored unchecked; drawSwitch indexes the state arrays with it, so it must
		// be below the value count.
		mSettingItemValues[index] = value;
	}

	public void setItemSpecificTitleBar(int index, String caption) {
	}

	public void setMenuItemFont(int index, ImageFont font) {
		// The array is allocated on first use; a larger font also grows the shared list row height
		// at the next layout.
		if (mItemFont == null) {
			mItemFont = new ImageFont[mMaxItemCount];
		}

		mItemFont[index] = font;
	}

	/**
	 * Init a new menu.
	 * 
	 * @param screenType Menu screen type
	 * @param maxItemCount Maximum number of entries in the menu
	 * @param itemAlignment Alignment of items according menu width
	 */
	@Override
	public void setScreen(int screenType, int maxItemCount, int itemAlignment) {
		mScreenType = screenType;
		// No item is selected until setSize picks the first selectable one.
		mSelectedIndex = INVALID_ITEM_INDEX;

		// Reset scroll positions
		mVerticalScrollingOffset = 0;
		mScrollingEvent = SCROLLING_EVENT_NONE;

		mItemAlignment = itemAlignment;

		mScrollingTimer = 0;

		// Basic title bar alignment
		mTitleBarAlignment = itemAlignment;

		// Every slot starts empty, marked with INVALID_ITEM_INDEX.
		mItemTypes = new int[maxItemCount];
		for (int i = 0; i < maxItemCount; i++) {
			mItemTypes[i] = INVALID_ITEM_INDEX;
		}

		mItemSourceTexts = new String[maxItemCount];
		mItemTexts = new String[maxItemCount][];
		mItemEvents = new int[maxItemCount];
		mItemStates = new int[maxItemCount];
		mItemIcons = new Image[maxItemCount][];
		mItemSprites = new SpriteObject[maxItemCount];
		// Requires setScrollArrowsDvc first; the clones give this menu its own animation state,
		// stored in the static fields.
		mScrollUpAnimations = smScrollUpAnimations.clone();
		mScrollDownAnimations = smScrollDownAnimations.clone();

		mMaxItemCount = maxItemCount;

		mTitleBarScrollingDirection = SCROLLING_DIRECTION_RIGHT;
		mHasTitleBar = false;

		mSelectedItemScrollingDirection = SCROLLING_DIRECTION_RIGHT;

		// Only combiners get a child array; setSubMenuItem needs it.
		if (mScreenType == SCREEN_TYPE_MENU_COMBINER) {
			mSubMenus = new MenuObject[maxItemCount];
		}

		// Default softkeys (clear)
		mSoftKeys[0] = -1;
		mSoftKeys[1] = -1;

		// Copies the static default fonts and their heights into this menu.
		setImageFonts(smDefaultTitleBarFont, smDefaultTextFont, smDefaultSelectionFont);

		// Applies the default style, which also sets margins and borders.
		setStyle(STYLE_DEFAULT);

		// The whole screen is the default bounds until setScreenBounds narrows them.
		mScreenMaxWidth = Toolkit.getScreenWidth();
		mScreenMaxHeight = Toolkit.getScreenHeight();
		mScreenSoftkeyAreaHeight = Toolkit.getSoftKeyAreaHeight();

		// Selection background
		mDrawSelectionBackground = true;
	}

	public void setScreenBounds(int x, int y, int width, int height, int mSoftkeyAreaHeight) {
		// Used by a combiner for its children; takes effect at the next setSize.
		this.mScreenMinX = x;
		this.mScreenMinY = y;
		this.mScreenMaxWidth = width;
		this.mScreenMaxHeight = height;
		this.mScreenSoftkeyAreaHeight = mSoftkeyAreaHeight;
	}

	@Override
	public void setSelectedItem(int index) {
		// Passing index - 1 selects index when it is selectable, otherwise the next selectable
		// item.
		mSelectedIndex = getNextSelectableItemIndex(index - 1);
		if (mSelectedIndex != INVALID_ITEM_INDEX) {
			mSelectedItemUpdateTimer = 0;
			mSelectedItemScrollingOffset = 0;
			mSelectedItemScrollingDirection = SCROLLING_DIRECTION_LEFT;

			// List screens that overflow scroll in whole rows to keep the selection near the
			// middle. Example: 10 rows of 30 pixels, 3 per screen and row 5 selected from the top
			// give rows 4 to 6 on screen, an offset of 120.
			if (mScreenType == 0 && mScrollingAreaHeight > mItemAreaHeight) {
				// Scroll so that the selected line is visible
				final int visibleLineCount = mScrollingAreaHeight / mSelectionItemHeight;
				final int fromLineCount = mVerticalScrollingOffset / mSelectionItemHeight;
				final int selectedLine = mItemBounds[index * BOUNDS_SIZE + BOUNDS_Y] / mSelectionItemHeight;
				final int toLineCount = Math.max(fromLineCount, selectedLine - (mSelectionItemsPerScreen >> 1));
				final int mFromVisibleLine = Math.min(toLineCount, selectedLine - (mSelectionItemsPerScreen - 1 >> 1));
				mVerticalScrollingOffset = Math.max(mFromVisibleLine, 0);
				// The offset never passes the last full screen of rows.
				mVerticalScrollingOffset = Math.min(mVerticalScrollingOffset, visibleLineCount - mSelectionItemsPerScreen);
				mVerticalScrollingOffset *= mSelectionItemHeight;
			} else {
				mVerticalScrollingOffset = 0;
			}
			// The marquee restarts moving toward -25, which gives a pause before the text starts
			// to scroll.
			mSelectedItemScrollingDirection = SCROLLING_DIRECTION_LEFT;
			mSelectedItemScrollingOffset = 0;
		}
	}

	/**
	 * Sets selected item background color.
	 * 
	 * @param color Color in 0x00RRGGBB format.
	 */
	public void setSelectedItemBackgroundColor(int color) {
		mSelectedItemBackgroundColor = color;

	}

	/**
	 * Set item state.
	 * 
	 * @param index Menu item index
	 * @param state Item state
	 */
	public void setSelectionItemState(int index, int state) {
		mItemStates[index] = state;
	}

	@Override
	public void setSize(int width, int height) {
		setSize(width, height, false);
	}

	public void setSliderItem(int index, String caption, Image[] icons, int maxCount, int toolkitActionId, int itemState) {
	}

	public void setSliderItemDvc(int index, String caption, SpriteObject spriteIn, int maxCount, int toolkitActionId, int itemState) {
	}

	@Override
	public void setSoftkey(int action, int softkeyIndex) {
		// The index is 0 for the select soft key and 1 for the other; -1 as action means none.
		mSoftKeys[softkeyIndex] = action;
	}

	public void setStyle(int style) {
		// Each style sets a preset of background, title bar, border and selection colours; fields
		// a style does not assign keep values from earlier styles.
		switch (style) {

		case STYLE_BLANK:
			mEnableBackground = true;
			mBackgroundColor = 0xFFFFFF;
			mBackgroundGradientColor = 0xFFFFFF;
			mTitleBarsOnTop = false;
			mSeparateTitleBarBackground = false;
			// Selected item background
			mSelectedItemBackgroundColor = 0x90C0D6;
			mEnableBorders = false;
			mLooseItemAreaAlignment = true;

			break;

		case STYLE_DEFAULT:
			mEnableBackground = false;
			mTitleBarsOnTop = true;
			// Selected item background
			mSelectedItemBackgroundColor = 0x97D920;
			mEnableBorders = false;
			mLooseItemAreaAlignment = true;

			break;

		case STYLE_FULL_SCREEN:
			mEnableBackground = true;
			mBackgroundColor = 0xCCFFCC;
			mBackgroundGradientColor = 0x99FF99;

			mTitleBarsOnTop = false;

			// Separate title bar
			mSeparateTitleBarBackground = true;
			mTitleBarBackgroundColor = 0xCCCCFF;
			mTitleBarBackgroundGradientColor = 0x9999FF;

			// Selected item background
			mSelectedItemBackgroundColor = 0x97D920;
			mEnableBorders = false;
			mLooseItemAreaAlignment = true;

			break;

		case STYLE_BOX:
			mEnableBackground = true;
			mBackgroundColor = 0xCCFFCC;
			mBackgroundGradientColor = 0x99FF99;

			mTitleBarsOnTop = true;
			// Separate title bar
			mSeparateTitleBarBackground = true;

			mTitleBarBackgroundColor = 0xCCCCFF;
			// Title bar background gradient
			mTitleBarBackgroundGradientColor = 0x9999FF;
			// Selected item background
			mSelectedItemBackgroundColor = 0x97D920;
			mEnableBorders = true;
			mLooseItemAreaAlignment = false;

			break;

		case STYLE_BOX_EMBEDDED_TITLE_BAR:
			mEnableBackground = true;
			mBackgroundColor = 0xCCFFCC;
			mBackgroundGradientColor = 0x99FF99;
			mTitleBarsOnTop = false;

			// Separate title bar
			mSeparateTitleBarBackground = true;

			// Selected item background
			mSelectedItemBackgroundColor = 0x97D920;
			mEnableBorders = true;
			mLooseItemAreaAlignment = false;

			break;

		case STYLE_SUB_MENU:
			mEnableBackground = false;
			mTitleBarsOnTop = false;

			// Title bar
			mSeparateTitleBarBackground = true;

			mTitleBarBackgroundColor = 0xCCCCFF;
			mTitleBarBackgroundGradientColor = 0x9999FF;

			// Selected item background
			mSelectedItemBackgroundColor = 0x97D920;
			mEnableBorders = false;
			mLooseItemAreaAlignment = false;

			break;

		case STYLE_SUB_MENU_BORDERS:
			mEnableBackground = false;
			mTitleBarsOnTop = false;

			// Title bar - separate
			mSeparateTitleBarBackground = true;

			mTitleBarBackgroundColor = 0xCCCCFF;
			mTitleBarBackgroundGradientColor = 0x9999FF;

			// Selected item background
			mSelectedItemBackgroundColor = 0x97D920;
			mEnableBorders = true;
			mLooseItemAreaAlignment = false;

			break;

		default:
			break;
		}

		// With borders the margins are (int)(4 * 0.25) = 1 pixel; without them 8 pixels, for both
		// X and Y.
		if (mEnableBorders) {
			mScreenXMargin = (int) (BORDER_THICKNESS * 0.25f);
			mScreenYMargin = (int) (BORDER_THICKNESS * 0.25f);
		} else {
			mScreenXMargin = ITEM_X_MARGIN;
			mScreenYMargin = ITEM_X_MARGIN;
		}
		mStyle = style;
	}

	public void setSubMenuItem(int index, MenuObject mCustomMenu) {
		// Only combiners can hold child menus; a null child leaves the slot empty.
		if (this.mItemTypes[index] != INVALID_ITEM_INDEX) {
			destroyItem(index);
		}

		if (mCustomMenu != null) {
			mItemTypes[index] = ITEM_TYPE_SUB_MENU;
		} else {
			mItemTypes[index] = INVALID_ITEM_INDEX;
		}

		mSubMenus[index] = mCustomMenu;
	}

	public void setSwitchItem(int index, String caption, Image[] icons, String[] stateNames, Image[] stateIcons, int toolkitActionId) {
		// The switch is a normal item plus value data; the value starts at 0.
		this.setItem(index, ITEM_TYPE_SWITCH, caption, icons, toolkitActionId);

		if (mSettingItemValues == null) {
			mSettingItemValues = new int[mMaxItemCount];
			mSettingItemValueCounts = new int[mMaxItemCount];
		}

		mSettingItemValues[index] = 0;
		// The value count is the larger of the name and icon counts, so either may be absent.
		mSettingItemValueCounts[index] = stateNames != null ? stateNames.length : 0;

		if (mSwitchItemTexts == null) {
			mSwitchItemTexts = new String[mMaxItemCount][];
		}

		mSwitchItemTexts[index] = stateNames;

		mSettingItemValueCounts[index] = Math.max(mSettingItemValueCounts[index], stateIcons != null ? stateIcons.length : 0);

		if (mSwitchItemIcons == null) {
			mSwitchItemIcons = new Image[mMaxItemCount][];
		}

		mSwitchItemIcons[index] = stateIcons;

		// The sprite array is allocated even without sprites so draw and layout code can index it.
		if (mSwitchItemSprites == null) {
			mSwitchItemSprites = new SpriteObject[mMaxItemCount];
		}
	}

	public void setSwitchItemDvc(int index, String caption, SpriteObject itemSprite, String[] stateNames, SpriteObject stateSprite, int toolkitActionId) {
		// Every animation of the state sprite is one value, so the count is at least the number of
		// animations.
		setSwitchItem(index, caption, null, stateNames, null, toolkitActionId);
		// Every animation of the state sprite is one value
		mSettingItemValueCounts[index] = Math.max(mSettingItemValueCounts[index], stateSprite != null ? stateSprite.getAnimationCount() : 0);
		mItemSprites[index] = itemSprite;
		mSwitchItemSprites[index] = stateSprite;
	}

	public void setTableItem(int index, int[] columnWeight, int[] columnAlignment, String[] caption, Image[] icons) {
	}

	public void setTableItemDvc(int index, int[] columnWeight, int[] columnAlignment, String[] columnTexts, SpriteObject[] columnsSprite) {
	}

	/**
	 * Set caption for the currently displayed screen.
	 * 
	 * @param caption
	 *            Caption text
	 * @param titleBarIcon
	 *            Title bar icon
	 * @param titleBarAlignment
	 *            Title bar alignment
	 */
	@Override
	public void setTitleBar(String caption, Image titleBarIcon, int titleBarAlignment) {
		// A title bar exists when there is a caption or an icon; setTitleBarDvc adds sprites.
		mHasTitleBar = caption != null || titleBarIcon != null;

		// The caption becomes mTitleBarText at the next layout.
		mTitleBarSourceText = caption;

		mTitleBarImage = titleBarIcon;
		mTitleBarAlignment = titleBarAlignment;

		// Text only title bars are shown with a road sign, if its animation is available
		if (mTitleBarImage == null && caption != null && ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_STREET_SIGN_LEFT) != null) {
			// The road sign is anchored top-centre at half the screen width, 5 pixels from the
			// top, and given three quarters of the screen width; on a 240-pixel screen that is X
			// 120 and width 180.
			mRoadSign = new RoadSign(caption, Toolkit.getScreenWidth() >> 1, 5, Graphics.TOP | Graphics.HCENTER, Toolkit.getScreenWidth() * 3 / 4);
		} else {
			mRoadSign = null;
		}
	}

	public void setTitleBarDvc(String caption, SpriteObject titleBarSprite, int titleBarAlignment) {
		setTitleBar(caption, null, titleBarAlignment);

		// A sprite alone also makes a title bar.
		mHasTitleBar |= titleBarSprite != null;
		// Davinci icon
		mTitleBarSprite = titleBarSprite;
	}

	@Override
	public void setVisible() {
		// Soft keys are set again for the current selection; a combiner passes this on to its
		// selected child.
		selectionChanged();

		mScrollingEvent = SCROLLING_EVENT_NONE;
		// Restart title bar text scrolling
		mTitleBarUpdateTimer = LINE_VISIBLE_TIME;
		mTitleBarScrollingOffset = 0;

		mBlinkingTimer = 0;

		mScrollUpAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
		mScrollDownAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
		// Requires setHorizontalScrollArrows to have been called, since the horizontal arrows are
		// reset here for every menu type.
		smScrollRightAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
		smScrollLeftAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
	}

	public void stopScrolling() {
		// Ends held scrolling without waiting for a release event.
		mScrollingEvent = SCROLLING_EVENT_NONE;
	}

}
