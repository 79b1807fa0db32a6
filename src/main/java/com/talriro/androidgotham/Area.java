package com.talriro.androidgotham;

import com.sumea.levelfactory.plugin.LevelDataProvider;

/**
 * This class holds the board-mode, event, direction and graphic index constants, plus
 * screen-relative layout values fixed at class load. Each instance carries the state of one area
 * board.
 */
public class Area
{
	/**
	 * Static initializers run in textual order and this is the first one, so getLoadingCount()
	 * runs before every later static field here is set, and would read zero from any of them.
	 */
	public static final int	NULL_AREA_VALUE_COUNTER_AMOUNT 	= getLoadingCount() + 6;
	
	//Side sliding movement controls.
	public static int			smArrowTimerLeft,
	smArrowTimerRight;
	
	private static final int						ISOMETRIC_TILES_AMOUNT 				= 76;

	
	/**
	 * This field is static, so every Area instance shares one level area.
	 */
	private static LevelArea smLevelArea;
	
// Area modes
	public static final byte	AREA_BOARD_MODE_MAIN_MENU						= 0;
	public static final byte	AREA_BOARD_MODE_CARD							= 1;
	public static final byte	AREA_BOARD_MODE_SELECT_TOWER					= 2;
	public static final byte	AREA_BOARD_MODE_INSERT_TOWER					= 3;
	public static final byte	AREA_BOARD_MODE_BROWSING						= 4;
	public static final byte	AREA_BOARD_MODE_UPGRADE_LAND					= 5;
	public static final byte	AREA_BOARD_MODE_UNLOCK_LAND						= 6;
	public static final byte	AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER		= 7;
	public static final byte	AREA_BOARD_MODE_UNLOCK_TOWER					= 8;
	public static final byte	AREA_BOARD_MODE_UPGRADE_TOWER					= 9;
	public static final byte	AREA_BOARD_MODE_MOVE_TOWER						= 10;
	public static final byte	AREA_BOARD_MODE_BONUS_SEASON					= 11;
	public static final byte	AREA_BOARD_MODE_SUPER_UNLOCK_LAND				= 12;
	public static final byte	AREA_BOARD_MODE_SUPER_UPGRADE_LAND				= 13;
	public static final byte	AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER	= 14;
	public static final byte	AREA_BOARD_MODE_SUPER_UPGRADE_TOWER				= 15;
	public static final byte	AREA_BOARD_MODE_RUNDOWN							= 16;
	public static final byte	AREA_BOARD_MODE_INSPECTION						= 17;
	public static final byte	AREA_BOARD_MODE_POWER_UP						= 18;
	public static final byte	AREA_BOARD_MODE_BACK_TO_MAP						= 19;
	public static final byte	AREA_BOARD_MODE_END_AREA 						= 20;	
	public static final byte	AREA_BOARD_MODE_TURN_COMPLETED 		   			= 21;
	public static final byte	AREA_BOARD_MODE_GALLERY							= 22;
	public static final byte	AREA_BOARD_MODE_DISCARD_CARD					= 23;	
	public static final byte    AREA_BOARD_MODE_DEJA_VU							= 24;
	public static final byte    AREA_BOARD_MODE_SHOP							= 25;
	public static final byte    AREA_BOARD_MODE_GOING_TO_GAME	            	= 26;
	public static final byte    AREA_BOARD_MODE_SUPER_BUILD						= 27;


// Mode end return values
	public static final int EVENT_START_BUILD_CITY						= 0;
	public static final int EVENT_START_CHALLENGE						= 1;
	public static final int EVENT_TURN_COMPLETED 					= 2;
	public static final int EVENT_BACK									= 3;
	
// Main menu selections
	private static final byte	AREA_BOARD_MAIN_MENU_SELECTION_BROWSING		= 0;
	private static final byte	AREA_BOARD_MAIN_MENU_SELECTION_CARD_DECK	= 1;
	private static final byte	AREA_BOARD_MAIN_MENU_SELECTION_TOWER_GALLERY= 2;
	private static final byte	AREA_BOARD_MAIN_MENU_SELECTIONS_AMOUNT      = 3;

// Movement directions
	private static final byte	DIRECTION_NONE			= -1;
	private static final byte	DIRECTION_UP			= 0;
	private static final byte	DIRECTION_RIGHT			= 1;
	private static final byte	DIRECTION_DOWN			= 2;
	private static final byte	DIRECTION_LEFT			= 3;

	public static final byte	NO_VALUE				= -1;

	/**
	 * Each tower type owns six consecutive graphics, from base to shadow. A type's base index is
	 * the type times 6: residential 0, commercial 6, monument 12, skyscraper 18.
	 */
	public static final byte	TOWER_GRAPHICS_FOR_TOWER				= 6; 

// Tower graphics
	public static final byte	TOWER_RESIDENTIAL_BASE				= 0;
	public static final byte	TOWER_RESIDENTIAL_BALCONY			= 1;
	public static final byte	TOWER_RESIDENTIAL_FOYER				= 2;
	public static final byte	TOWER_RESIDENTIAL_ROOF				= 3;
	public static final byte	TOWER_RESIDENTIAL_TROPHY_ROOF		= 4;
	public static final byte	TOWER_RESIDENTIAL_SHADOW			= 5;
	public static final byte	TOWER_COMMERCIAL_BASE				= 6;
	public static final byte	TOWER_COMMERCIAL_BALCONY			= 7;
	public static final byte	TOWER_COMMERCIAL_FOYER				= 8;
	public static final byte	TOWER_COMMERCIAL_ROOF				= 9;
	public static final byte	TOWER_COMMERCIAL_TROPHY_ROOF		= 10;
	public static final byte	TOWER_COMMERCIAL_SHADOW				= 11;
	public static final byte	TOWER_MONUMENT_BASE					= 12;
	public static final byte	TOWER_MONUMENT_BALCONY				= 13;
	public static final byte	TOWER_MONUMENT_FOYER				= 14;
	public static final byte	TOWER_MONUMENT_ROOF					= 15;
	public static final byte	TOWER_MONUMENT_TROPHY_ROOF			= 16;
	public static final byte	TOWER_MONUMENT_SHADOW				= 17;
	public static final byte	TOWER_SKYSCRAPER_BASE				= 18;
	public static final byte	TOWER_SKYSCRAPER_BALCONY			= 19;
	public static final byte	TOWER_SKYSCRAPER_FOYER				= 20;
	public static final byte	TOWER_SKYSCRAPER_ROOF				= 21;
	public static final byte	TOWER_SKYSCRAPER_TROPHY_ROOF		= 22;
	public static final byte	TOWER_SKYSCRAPER_SHADOW				= 23;

// Effect graphics
	public static final byte										EFFECT_GRAPHIC_POWER_UP			= 0;
	/**
	 * The power-up graphic (0) is the only effect, so an array of this size holds one entry.
	 */
	public static final byte										EFFECT_GRAPHICS_AMOUNT			= 1;
	                                                                                                
	/**
	 * This comes right after the last skyscraper graphic (23). A tower graphics array needs at
	 * least 25 entries to hold it.
	 */
	public static final byte                                        TOWER_FLOAT_SHADOW                             =24;

// Selector graphics
	private static final byte										SELECTOR_GRAPHIC_DEFAULT		= 0;
	private static final byte										SELECTOR_GRAPHIC_POSITIVE		= 1;
	private static final byte										SELECTOR_GRAPHIC_NEGATIVE		= 2;
	private static final byte										SELECTOR_GRAPHIC_ARROW_DOWN		= 3;
	private static final byte										SELECTOR_GRAPHIC_ARROW_LEFT		= 4;
	private static final byte										SELECTOR_GRAPHIC_ARROW_RIGHT	= 5;
	private static final byte										SELECTOR_GRAPHIC_ARROW_UP		= 6;
	/**
	 * This is the array size for selector indexes 0 to 6.
	 */
	private static final byte										SELECTOR_GRAPHICS_AMOUNT		= 7;

// Slot effect types
	public static final byte										SLOT_EFFECT_TYPE_SPARKLING		= 0;
	public static final byte										SLOT_EFFECT_TYPE_HAPPINESS		= 1;
	
// Relation graphics
	public static final byte                                        RELATION_GRAPHIC                                        =0;
	public static final byte                                        RELATION_GRAPHIC_SCORING_BOX      =1;
	public static final byte                                        RELATION_GRAPHIC_SPARK_CLUSTER    =2;
	public static final byte                                        RELATION_GRAPHIC_TOWER_DROPPED    =3;
	public static final byte                                        RELATION_GRAPHIC_TOWER_SCORING  =4;
	/**
	 * This is the array size for relation graphic indexes 0 to 4.
	 */
	public static final byte                                        RELATION_GRAPHICS_AMOUNT                        =5;
	                                                                                                
	//Frame indexes of the relation graphics
	public static final byte                                        RELATION_GRAPHICS_INDEX_EQUALS  =12;
	public static final byte                                        RELATION_GRAPHICS_INDEX_X                               =11;
	public static final byte                                        RELATION_GRAPHICS_INDEX_PLUS    =10;
	public static final byte                                        RELATION_GRAPHICS_INDEX_HAPPY   =13;
	public static final byte                                        RELATION_GRAPHICS_INDEX_SAD             =14;
	public static final byte                                        RELATION_GRAPHICS_INDEX_MINUS   =15;
	                                                                                                
	// Tower relation types.                                                                        
	public static final byte                                        TOWER_RELATION_NONE                     =0;
	public static final byte                                        TOWER_RELATION_DOUBLE   =1;
	public static final byte                                        TOWER_RELATION_EQUALS0  =2;
	public static final byte                                        TOWER_RELATION_INSPECTION                 =3;
	public static final byte                                        TOWER_RELATION_BONUS    =4;

// Canvas x and y values
	public static final int											CARD_X 							= ( Toolkit.getScreenWidth()  ) >> 3;
	public static final int											CARD_Y 							= ( ( Toolkit.getScreenHeight() ) / 7 ) -0;
	/**
	 * 75% of each screen side. For 480x800 this gives a 360x600 card.
	 */
	public static final int											CARD_W 							= ( Toolkit.getScreenWidth() * 75 ) / 100;
	public static final int											CARD_H 							= ( Toolkit.getScreenHeight() * 75 ) / 100;
	
	/**
	 * This must stay below CARD_Y and CARD_H. Reading them through the class name compiles even as
	 * a forward reference, but then reads zero. For 800 high: 114 + 600 / 3 - 4 = 310.
	 */
	private static final int										CARD_ITEM_Y 					= Area.CARD_Y + ( Area.CARD_H / 3 ) - 4;
	/**
	 * For 800 high: 600 * 55 / 100 = 330.
	 */
	private static final int										CARD_ITEM_H 					= ( Area.CARD_H * 55 ) / 100;
	
	/**
	 * The description starts where the item area ends. For 800 high: 310 + 330 = 640.
	 */
	private static final int										CARD_ACTION_DESCRIPTION_Y 		= Area.CARD_ITEM_Y + Area.CARD_ITEM_H;
	
	/**
	 * 70% of the height. For 800 high this is 560.
	 */
	private static final int										TOWER_SELECT_MENU_Y 			= ( Toolkit.getScreenHeight() * 7 ) / 10;
	/**
	 * Twice the space left under the menu. For 800 high: (800 - 560) * 2 = 480.
	 */
	private static final int										TOWER_SELECT_MENU_MOVEMENT_H 	= ( Toolkit.getScreenHeight() - TOWER_SELECT_MENU_Y ) * 2;
	/**
	 * Width / 16. For 480 wide this is 30.
	 */
	private static final int										SCORE_X 						= Toolkit.getScreenWidth() >> 4;
	/**
	 * Height / 128. For 800 high this is 6.
	 */
	private static final int										HUD_Y 							= Toolkit.getScreenHeight() >> 7;
	/**
	 * The bottom sixteenth of the screen is kept below this line. For 800 high: 800 - 50 = 750.
	 */
	private static final int                                                                                        CARD_MENU_Y             = Toolkit.getScreenHeight()- (Toolkit.getScreenHeight()>>4) ;
		
	/**
	 * 31% of the height. For 800 high this is 248.
	 */
	private static final int                                                                                END_SCREEN_MEDAL_Y    			= Toolkit.getScreenHeight() * 31 	/ 100;
	/**
	 * Half the height. For 800 high this is 400.
	 */
	private static final int                                                                                END_SCREEN_DESCRPTION_Y         = Toolkit.getScreenHeight() >> 1;


	private int[]														mLevelFactoryTilesGround;
	private int[]														mLevelFactoryTilesBackgroundBig;
	private int[]														mLevelFactoryTilesDecoration;

	private SpriteObject[] mIsometricTiles;

	/** Layers for tile.draw calls. */
	private static final int												BACKGROUND_BIG_LAYER_INDEX 			= 0; 												// First layer
	private static final int												BACKGROUND_LAYER_INDEX 				= 1;
	private static final int												SLOT_LAYER_INDEX 					= 2;
	private static final int												DECORATION_LAYER_INDEX 				= 3; 												// Last
																																				// layer

	private int   mAreaViewX;
	private int   mAreaViewY;

	private TileManager														mTileManager;
	private boolean															mSelectedSlotSet;
	private int																mSelectedSlotIndex;

	private int																mTowerGroupCounter;
	private int																mMoveTowerArrayIndex;

	private boolean[] 														mTowerGroupArray;

	private int																mAreaBoardMode;
	private int																mNextAreaBoardMode;

	public int																mAreaHeight;
	public int																mAreaWidth;

	public int																mAreaBigTileLayerWidth;
	public int																mAreaBigTileLayerHeight;

	private int																mScoreFeedbackAmount;
	private String															mScoreFeedbackString, mScoreString;

	// Menus.
	private MenuObject mCardMenu,
	                   mEndScreen;

	/** Array that contains passed isometric tile references. */
	private int[] 															mUsedIsometricTileIndexes;

	private int[] 															mAreaBoardCoordinates;
	private int[] 															mAreaBoardBigTileCoordinates;

	private int																mMovementTime;
	private int																mMovementIntervalTimer;
	private int																mMovementElapsed;

	// Where pointer elements index points.
	private int																mSlotLeftIndex,
	mSlotRightIndex,
	mTowerSelectorValue,
	mPreviousSlotIndex;

	private short[] 														mSlotEffectArray;

	private AreaTowerControl												mAreaTowerControl;
	public byte 															mAreaTowerControlMode;
	
	private int																mStartMode;

	/**
	 * These are squared lengths. 10 * 10 * 100 = 10000 is a radius of 100 squared. The value 175
	 * lies between 13 squared and 14 squared. The value 100 is a radius of 10 squared. The minimum
	 * (175) is larger than the action value (100).
	 */
	public final int 														SELECTOR_ARROW_MAX_RADIUS2 		= 10 * 10 * 100;
	public final int														SELECTOR_ARROW_MIN_RADIUS2 		= 35 * 5;
	public final int														SELECTOR_ARROW_ACTION_RADIUS2 	= 10 * 10;
	
	public byte																mNullAreaValuesCounter;
	public boolean 															mAreaRetry;
	public boolean															mChallengeCompleted;

	/**
	 * These are frame numbers inside one HUD sprite, not HUD graphic indexes.
	 */
	private static final int												HUD_ANIMATION_FRAME_NORMAL 			= 0;
	private static final int												HUD_ANIMATION_FRAME_SELECTED 		= 1;

	public static final byte												HUD_GRAPHIC_MENU_BROWSING 			= 0;

	// Card, tower icons.
	public static final byte												HUD_GRAPHIC_MENU_CARD_DECK 			= 1;
	public static final byte												HUD_GRAPHIC_MENU_TOWER_GALLERY 		= 2;
	public static final byte 												HUD_GRAPHIC_MENU_CARD_DECK_ANIMATED 	= 3;
	public static final byte 												HUD_GRAPHIC_MENU_CARD_DECK_DISCARD 		= 4;
	
	public static final byte												HUD_GRAPHIC_MENU_TOWER_SELECT_BOX 		= 5;
	public static final byte												HUD_GRAPHIC_MENU_TOWER_SELECT_LOCK 		= 6;
	public static final byte												HUD_GRAPHIC_MENU_TOWER_SELECT_MONUMENT_UNABAILABLE= 7;
	public static final byte												HUD_GRAPHIC_MENU_TOWER_SELECT_SKYSCRAPER_UNAVAILABLE= 8;
	
	public static final byte                                                                                HUD_GRAPHIC_MENU_LAND_UPGRADE_RESIDENTIAL=9;
	public static final byte												HUD_GRAPHIC_MENU_LAND_UPGRADE_COMMERCIAL= 10;
	public static final byte                                                                                HUD_GRAPHIC_MENU_LAND_UPGRADE_MONUMENT  =11;
	public static final byte                                                                                HUD_GRAPHIC_MENU_LAND_UPGRADE_SKYSCRAPER =12;
	
	public static final byte												HUD_GRAPHIC_HAPPINESS_BAR_SMILEY 		= 13;
	
	public static final byte												HUD_GRAPHIC_HAPPINESS_BAR_MILESTONE_WARNING= 17;
	
	public static final byte												HUD_GRAPHIC_HAPPINESS_BAR_EMPTY 		= 18;
	public static final byte												HUD_GRAPHIC_HAPPINESS_BAR_FILLED 		= 19;
	public static final byte												HUD_GRAPHIC_HAPPINESS_BAR_FILLED_START 	= 20;
	
	public static final byte												HUD_GRAPHIC_HAPPINESS_BAR_GHOST_FILLED 	= 21;
	public static final byte												HUD_GRAPHIC_HAPPINESS_BAR_GHOST_FILLED_START = 22;
	
	public static final byte												HUD_GRAPHIC_HAPPINESS_BAR_GHOST_BAD_FILLED 	= 23;
	public static final byte												HUD_GRAPHIC_HAPPINESS_BAR_GHOST_BAD_FILLED_START = 24;
	
	public static final byte												HUD_GRAPHIC_STREET_SIGN_LEFT			= 25;
	public static final byte												HUD_GRAPHIC_STREET_SIGN_MIDDLE			= 26;
	public static final byte												HUD_GRAPHIC_STREET_SIGN_RIGHT			= 27;
	
	public static final byte												HUD_GRAPHIC_CARD_BG_ALPHA 				= 28;
	public static final byte												HUD_GRAPHIC_CARD_BG_TOP_GRADIENT 		= 29;
	public static final byte												HUD_GRAPHIC_CARD_BOTTOM 				= 30;
	public static final byte												HUD_GRAPHIC_CARD_BOTTOMLEFT 			= 31;
	public static final byte												HUD_GRAPHIC_CARD_BOTTOMRIGHT 			= 32;
	public static final byte												HUD_GRAPHIC_CARD_LEFT 					= 33;
	public static final byte												HUD_GRAPHIC_CARD_RIGHT 					= 34;
	public static final byte												HUD_GRAPHIC_CARD_TOP					= 35;
	public static final byte												HUD_GRAPHIC_CARD_TOPLEFT 				= 36;
	public static final byte												HUD_GRAPHIC_CARD_TOPRIGHT 				= 37;
	public static final byte												HUD_GRAPHIC_CARD_ILLUSTRATION 			= 38;
	
	public static final byte												HUD_GRAPHIC_CARD_SELECTION_POINTER 		= 39;
	public static final byte												HUD_GRAPHIC_CARD_SEPARATOR 				= 40;
	public static final byte												HUD_GRAPHIC_TOWER_BAN 					= 41;
	public static final byte 												HUD_GRAPHIC_MENU_CARD_DECK_BG 			= 42;
	
	/**
	 * The highest named HUD index is 42. Indexes 14 to 16, 43 and 44 have no constant here, but
	 * still fall inside an array of this size.
	 */
	private static final byte												HUD_GRAPHICS_AMOUNT 					= 45;								


	public SpriteObject[]													mHudGraphics;
	public SpriteObject[]													mRelationGraphics;
	private SpriteObject[]													mSelectorGraphics;
	/**
	 * These are frame numbers of the smiley sprite (HUD_GRAPHIC_HAPPINESS_BAR_SMILEY).
	 */
	private static final byte												HUD_SMILEY_FRAME_HAPPY 				= 0;
	private static final byte												HUD_SMILEY_FRAME_SAD 				= 1;

	private int                             mFilledBarPercentage;
	private int     mHappinessBarX,
	mHappinessBarWidth, mHappinessBarHeight;

	/**
	 * These are offsets between neighbouring big tiles. One step to the lower tile moves 44 across
	 * and 86 down. One step to the next tile moves 96 across and 24 down.
	 */
	private static final int                                                                				BIG_TILE_GRID_LOWER_TILE_DISTANCE_X     = 44;
	private static final int                                                                				BIG_TILE_GRID_LOWER_TILE_DISTANCE_Y     = 86;
	private static final int                                                                				BIG_TILE_GRID_NEXT_TILE_DISTANCE_X = 96;
	private static final int                                                                				BIG_TILE_GRID_NEXT_TILE_DISTANCE_Y = 24;

	/**
	 * 127 is the largest value a byte can hold.
	 */
	private static final byte												OLD_AREA_CARD_INDEX 				= 127;

	private boolean                                               mPointerPressed;
	private boolean                                               mPointerMenuSelectAction;
	private boolean												  mPointerActionPressed; 

	public byte[]                                  mTowerRelationArray;
	public String[]                                mTowerNames;
	public boolean[]                               mTowerRelationWrongGroundArray;
	public int                                     mTowerListCap;
	private boolean mDrawBackground;

	private int mKeysReleased;
	private int mKeyPresses;
	
	// How much the pointer has moved.
	private int     mPointerMovementX,
	mPointerMovementY;

	private int
	mPointerX, mPointerY;
	private int mModeEndTimer;

	private int                                   mSelectTowerMenuTimer;

	private MyTextBox                             mTextBox;

	private int mKeys;

	/* Keypad related. */
	private int mNumKeys;
	private int																mDejaVuTurnCounter;

	private byte                    mSelectedTowerUpgradeValue;

	/* Timer stuff. */
	private int mModeStartTimer;

	private int                                   mRundownTimer;
	private int                                   mRundownPauseTimer;
	// Timer for signs disappearing.
	private int[]                                 mHudMilestoneTimers;

	// Scoring
	private int                                   mRollingScoreTimer,
	mRollingScoreTotalTime;
	private int                                   mRollingScorePauseTimer;

	private int                                   mFailureWarningTimer;
	private int                                   mTextboxFadeTimer;

	private boolean
	mDiscardCard,
	mDiscardTower;

	private boolean
		   			mUpdateSoftKeys;

	// Array to tell which soft keys are available.
	private boolean[]                     mAvailableActions;

	private Ticker mTicker;

	private int mSelectTowerMenuYAdd;

	// Title placement.
	private int mTitleX,
	mTitleWidth,
	mTitleHeight;

	private int                   mTowerSelectorTimer;

	// Discard card effect.
	private int                         mDiscardAnimationCounter;

	private String                mCardCategoryString;
	private String                mCardIndexString;
	private String                mCardActionDescriptionString;

	private boolean
		mCardActionDescriptionTooWide;
	
	private SpriteObject[] mEffectGraphics; 

	private int																mCurrentMainMenuSelection;
	private boolean															mCurrentMainMenuSelectionActivated;

	private int																mTempCardIndex;
	private int																mShopCardCounter;

	private CharacterInfo mCharacterInfo;
	private String mEndScreenTitle;
	private boolean mShowGoldMedalTextBox, mCreateGoldMedalTextBox, mShowSilverMedalTextBox;
	
	/**
	 * This is static and shared by every Area instance, along with smTowerGraphics below.
	 */
	public static int smSelectedTowerType;
	
	public static SpriteObject[] smTowerGraphics;
	
	/**
	 * Left/right are +-1 and up/down are +-2, so each arrow's value is the negation of its
	 * opposite. The middle arrow (3) has no opposite.
	 */
	public final int LEFT_ARROW = -1, RIGHT_ARROW = 1, UP_ARROW = 2, DOWN_ARROW = -2, MIDDLE_ARROW = 3;
		
	private int                   mScoreToBeAdded,
	mPreviousAreaBoardMode,
	mAreaStartTimer;

	public int                    mGoToThisModeAfterPauseBug = -1;

	// Soft key currently held down, -1 when none.
	private int                   mPressedSK = -1;
	
	private LevelDataProvider               mDataProvider;
	private boolean				 			mLoaded;

	private SpriteObject mEndScreenMedal;
	private boolean mSkyscraperBanned;
	
	private int mTutorialID;
	
	private int                           mGalleryEffectTimer;
	int[]						  mStarCoordinates; 
	int mStarWidth;
	
	private int 						  mGoggleEffectTimer;

	/**
	 * Every field keeps its Java default here. Ints are 0, booleans are false, and arrays, menus
	 * and strings are null. The exceptions are mGoToThisModeAfterPauseBug and mPressedSK, which
	 * start at -1 through their initializers.
	 */
	public Area()
	{
	}

	
	
}
