/*
 * Runs one district board: it loads a level's tile layers into packed isometric screen positions
 * and per-slot arrays, then each logicUpdate turns keys, soft keys and pointer taps into moves
 * between the AREA_BOARD_MODE_* states, and doDraw paints the board, the HUD and the current
 * mode's overlay. Per-area progress lives in static arrays of Game indexed by Map.smSelectedArea,
 * so most methods read and write the selected area's grounds, towers, upgrade bits, populations,
 * cards and happiness score there. Other code only writes mNextAreaBoardMode; logicUpdate applies
 * it and runs the new mode's entry steps. load must run steps 0 to 7 in order before mLoaded lets
 * logicUpdate and doDraw work. logicUpdate returns -1 to stay on the board and other codes when it
 * hands control back.
 */
package com.talriro.androidgotham;

import com.sumea.levelfactory.plugin.LevelDataProvider;
import javax.microedition.lcdui.Graphics;

/**
 * Holds the board state of one loaded area. The static fields (smLevelArea, smTowerGraphics,
 * smSelectedTowerType and the arrow timers) are shared by all instances and are not cleared by
 * unload.
 */
public class Area
{
	/**
	 * Number of frames a retry takes. logicUpdate calls nullAreaValues once per frame with the
	 * counter 0 to 13: options 0 to 4 clear state, 5 to 12 rerun load(0) to load(7), and 13 does
	 * nothing. The counter then reaches this value, 14, and the retry ends. It calls
	 * getLoadingCount() during static initialisation, which works because that method only returns
	 * a constant.
	 */
	public static final int	NULL_AREA_VALUE_COUNTER_AMOUNT 	= getLoadingCount() + 6;
	
	//Side sliding movement controls.
	public static int			smArrowTimerLeft,
	smArrowTimerRight;
	
	/**
	 * Length of the resource id table built in load(5). Once all 76 entries are taken,
	 * findIsometricIndex(Tile) returns -1 for new ids, and tiles with those ids are not drawn.
	 */
	private static final int						ISOMETRIC_TILES_AMOUNT 				= 76;

	
	/**
	 * Level data of the selected area, created in load(3) and read in load(4) and load(5). It is
	 * static, so it keeps the last loaded area's data until load(3) runs again.
	 */
	private static LevelArea smLevelArea;
	
// Area modes
	public static final byte	AREA_BOARD_MODE_MAIN_MENU						= 0;
	/**
	 * Mode numbers are stored in mAreaBoardMode and mNextAreaBoardMode. logicUpdate, doDraw,
	 * setSoftkeys and the input handlers switch on them. AreaTowerControl.Initialize receives the
	 * mode number when UNLOCK_TOWER, UPGRADE_TOWER, SUPER_UPGRADE_TOWER or GALLERY starts, and
	 * load(0) treats start mode 3 as INSERT_TOWER.
	 */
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
	/**
	 * By value these match what the board returns: logicUpdate returns 0 from GOING_TO_GAME and 2
	 * when a turn ends, and doCardAction returns 1 for action 8, which logicUpdate passes on.
	 */
	public static final int EVENT_START_CHALLENGE						= 1;
	public static final int EVENT_TURN_COMPLETED 					= 2;
	public static final int EVENT_BACK									= 3;
	
// Main menu selections
	private static final byte	AREA_BOARD_MAIN_MENU_SELECTION_BROWSING		= 0;
	/**
	 * mCurrentMainMenuSelection holds one of these values. The same numbers index the three menu
	 * icons in mHudGraphics (0 browsing, 1 card deck, 2 tower gallery), and load(0) starts each
	 * area on 1.
	 */
	private static final byte	AREA_BOARD_MAIN_MENU_SELECTION_CARD_DECK	= 1;
	private static final byte	AREA_BOARD_MAIN_MENU_SELECTION_TOWER_GALLERY= 2;
	private static final byte	AREA_BOARD_MAIN_MENU_SELECTIONS_AMOUNT      = 3;

// Movement directions
	private static final byte	DIRECTION_NONE			= -1;
	/**
	 * findAdjacentTower, findAdjacentTowerFromDirection and markTowerGroup use this numbering as
	 * literals: 0 is north (index minus mAreaWidth), 1 east (index plus one), 2 south (index plus
	 * mAreaWidth), 3 west (index minus one), and -1 means any side.
	 */
	private static final byte	DIRECTION_UP			= 0;
	private static final byte	DIRECTION_RIGHT			= 1;
	private static final byte	DIRECTION_DOWN			= 2;
	private static final byte	DIRECTION_LEFT			= 3;

	public static final byte	NO_VALUE				= -1;

	/**
	 * Each tower type owns this many consecutive entries of smTowerGraphics, so drawTower computes
	 * its sprite indexes as type * 6 plus an offset of 0 to 4.
	 */
	public static final byte	TOWER_GRAPHICS_FOR_TOWER				= 6; 

// Tower graphics
	public static final byte	TOWER_RESIDENTIAL_BASE				= 0;
	/**
	 * Offsets within a type's block of six, as drawTower uses them: 0 base, 1 the layer for
	 * upgrade bit 4, 2 the layer for bit 8, 3 the roof for bit 1 and 4 the roof for bits 1 and 2
	 * together. initGraphics loads no sprite for offset 5 of any block.
	 */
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
	public static final byte										EFFECT_GRAPHICS_AMOUNT			= 1;
	                                                                                                
	/**
	 * Last index of smTowerGraphics, which initGraphics allocates with 25 entries; initGraphics
	 * loads no sprite for it either.
	 */
	public static final byte                                        TOWER_FLOAT_SHADOW                             =24;

// Selector graphics
	private static final byte										SELECTOR_GRAPHIC_DEFAULT		= 0;
	/**
	 * Indexes into mSelectorGraphics. 0 is drawn on a slot where the action is allowed and 2 where
	 * it is not. 1 marks towers that gain from the current placement. 3 to 6 are the four arrows,
	 * which intersectsSelectorArrows also hit-tests.
	 */
	private static final byte										SELECTOR_GRAPHIC_POSITIVE		= 1;
	private static final byte										SELECTOR_GRAPHIC_NEGATIVE		= 2;
	private static final byte										SELECTOR_GRAPHIC_ARROW_DOWN		= 3;
	private static final byte										SELECTOR_GRAPHIC_ARROW_LEFT		= 4;
	private static final byte										SELECTOR_GRAPHIC_ARROW_RIGHT	= 5;
	private static final byte										SELECTOR_GRAPHIC_ARROW_UP		= 6;
	private static final byte										SELECTOR_GRAPHICS_AMOUNT		= 7;

// Slot effect types
	public static final byte										SLOT_EFFECT_TYPE_SPARKLING		= 0;
	public static final byte										SLOT_EFFECT_TYPE_HAPPINESS		= 1;
	
// Relation graphics
	public static final byte                                        RELATION_GRAPHIC                                        =0;
	/**
	 * Indexes into mRelationGraphics. 0 holds the digits and signs drawn by drawRelation, 1 is the
	 * box behind the score feedback, 2 is the spark on slots and menu icons, and 3 and 4 are the
	 * drop and scoring effects played while a tower is built.
	 */
	public static final byte                                        RELATION_GRAPHIC_SCORING_BOX      =1;
	public static final byte                                        RELATION_GRAPHIC_SPARK_CLUSTER    =2;
	public static final byte                                        RELATION_GRAPHIC_TOWER_DROPPED    =3;
	public static final byte                                        RELATION_GRAPHIC_TOWER_SCORING  =4;
	public static final byte                                        RELATION_GRAPHICS_AMOUNT                        =5;
	                                                                                                
	//Frame indexes of the relation graphics
	public static final byte                                        RELATION_GRAPHICS_INDEX_EQUALS  =12;
	/**
	 * Animation frames of relation sprite 0. Frames 0 to 9 are the digits, which drawRelation
	 * picks with setAnimationFrame(digit).
	 */
	public static final byte                                        RELATION_GRAPHICS_INDEX_X                               =11;
	public static final byte                                        RELATION_GRAPHICS_INDEX_PLUS    =10;
	public static final byte                                        RELATION_GRAPHICS_INDEX_HAPPY   =13;
	public static final byte                                        RELATION_GRAPHICS_INDEX_SAD             =14;
	public static final byte                                        RELATION_GRAPHICS_INDEX_MINUS   =15;
	                                                                                                
	// Tower relation types.                                                                        
	public static final byte                                        TOWER_RELATION_NONE                     =0;
	/**
	 * Values stored per slot in mTowerRelationArray. Any value of 4 or more is a bonus shown as
	 * the value minus 4, so setSkyscraperScoreMultiplier stores a 25-point bonus as 29, and
	 * entering END_AREA stores 14 for a 10-point season bonus.
	 */
	public static final byte                                        TOWER_RELATION_DOUBLE   =1;
	public static final byte                                        TOWER_RELATION_EQUALS0  =2;
	public static final byte                                        TOWER_RELATION_INSPECTION                 =3;
	public static final byte                                        TOWER_RELATION_BONUS    =4;

// Canvas x and y values
	public static final int											CARD_X 							= ( Toolkit.getScreenWidth()  ) >> 3;
	/**
	 * Card geometry is fixed when the class initialises, from the screen size at that moment. On a
	 * 240 by 320 screen CARD_X is 30, CARD_Y 45, CARD_W 180 and CARD_H 240.
	 */
	public static final int											CARD_Y 							= ( ( Toolkit.getScreenHeight() ) / 7 ) -0;
	public static final int											CARD_W 							= ( Toolkit.getScreenWidth() * 75 ) / 100;
	public static final int											CARD_H 							= ( Toolkit.getScreenHeight() * 75 ) / 100;
	
	/**
	 * Top of the action list inside the card: a third of the card down, less 4 pixels. With the
	 * 240 by 320 numbers it is 45 + 80 - 4 = 121, the list is 132 tall, and the action description
	 * starts at 253.
	 */
	private static final int										CARD_ITEM_Y 					= Area.CARD_Y + ( Area.CARD_H / 3 ) - 4;
	private static final int										CARD_ITEM_H 					= ( Area.CARD_H * 55 ) / 100;
	
	private static final int										CARD_ACTION_DESCRIPTION_Y 		= Area.CARD_ITEM_Y + Area.CARD_ITEM_H;
	
	/**
	 * Top of the tower choice strip, at 70 percent of the screen height.
	 * TOWER_SELECT_MENU_MOVEMENT_H is twice the strip's height, so adding it through
	 * mSelectTowerMenuYAdd pushes the strip fully below the screen. On a 320 high screen the strip
	 * starts at 224 and can be pushed down by 192.
	 */
	private static final int										TOWER_SELECT_MENU_Y 			= ( Toolkit.getScreenHeight() * 7 ) / 10;
	private static final int										TOWER_SELECT_MENU_MOVEMENT_H 	= ( Toolkit.getScreenHeight() - TOWER_SELECT_MENU_Y ) * 2;
	/**
	 * SCORE_X is a sixteenth of the width and HUD_Y a hundred and twenty-eighth of the height (2
	 * on a 320 high screen). CARD_MENU_Y, the row of main menu icons, sits a sixteenth of the
	 * height above the bottom, at 300 on such a screen.
	 */
	private static final int										SCORE_X 						= Toolkit.getScreenWidth() >> 4;
	private static final int										HUD_Y 							= Toolkit.getScreenHeight() >> 7;
	private static final int                                                                                        CARD_MENU_Y             = Toolkit.getScreenHeight()- (Toolkit.getScreenHeight()>>4) ;
		
	/**
	 * Top of the end screen text area, about 31 percent down (99 on a 320 high screen).
	 * createAreaEndScreen sizes the end menu from here to the bottom.
	 */
	private static final int                                                                                END_SCREEN_MEDAL_Y    			= Toolkit.getScreenHeight() * 31 	/ 100;
	private static final int                                                                                END_SCREEN_DESCRPTION_Y         = Toolkit.getScreenHeight() >> 1;


	/**
	 * Per-slot indexes into mIsometricTiles, filled in load(5); -1 means no tile on that layer.
	 * The ground and decoration arrays have one entry per board slot, and the big background array
	 * one per big tile.
	 */
	private int[]														mLevelFactoryTilesGround;
	private int[]														mLevelFactoryTilesBackgroundBig;
	private int[]														mLevelFactoryTilesDecoration;

	/**
	 * One sprite per resource id collected in mUsedIsometricTileIndexes, in the same order. They
	 * are created in load(6) and animated at the end of each logicUpdate.
	 */
	private SpriteObject[] mIsometricTiles;

	/** Layers for tile.draw calls. */
	private static final int												BACKGROUND_BIG_LAYER_INDEX 			= 0; 												// First layer
	/**
	 * drawLayers uses these numbers as literals. It draws layer 0 from the big tile grid, skips
	 * layer 2, draws ground tiles on layer 1, and draws decorations plus the selectors on layer 3.
	 */
	private static final int												BACKGROUND_LAYER_INDEX 				= 1;
	private static final int												SLOT_LAYER_INDEX 					= 2;
	private static final int												DECORATION_LAYER_INDEX 				= 3; 												// Last
																																				// layer

	private int   mAreaViewX;
	/**
	 * Board point the view is centred on, in the unpacked units of mAreaBoardCoordinates. doDraw
	 * offsets everything by half the screen minus this point, and moveView slides it between
	 * slots.
	 */
	private int   mAreaViewY;

	/**
	 * Created in load(1) and passed to LevelArea in load(3). If its constructor throws, the
	 * exception is dropped and the field keeps its previous value.
	 */
	private TileManager														mTileManager;
	/**
	 * Set when load(0) or load(5) has chosen mSelectedSlotIndex, so that load(5) keeps a start
	 * slot already chosen for mode 3. load(7) clears it for the next load.
	 */
	private boolean															mSelectedSlotSet;
	/**
	 * Index of the slot under the selector, row-major with mAreaWidth columns. Most of the
	 * scoring, drawing and input code works on this slot.
	 */
	private int																mSelectedSlotIndex;

	/**
	 * Scratch output of markTowerGroup: the number of slots its flood fill reached, and a per-slot
	 * flag for each of them.
	 */
	private int																mTowerGroupCounter;
	/**
	 * Slot of the tower picked up in MOVE_TOWER mode, or -1 while no tower is carried.
	 */
	private int																mMoveTowerArrayIndex;

	private boolean[] 														mTowerGroupArray;

	/**
	 * Current mode and requested mode. Other code writes only mNextAreaBoardMode; logicUpdate
	 * copies it over once any closing animation has ended, and then runs the new mode's entry
	 * steps.
	 */
	private int																mAreaBoardMode;
	private int																mNextAreaBoardMode;

	/**
	 * Board size in slots, read in load(4) from the type 0 layer. Each slot array holds mAreaWidth
	 * * mAreaHeight entries.
	 */
	public int																mAreaHeight;
	public int																mAreaWidth;

	/**
	 * Size of the type 1 layer of big background tiles, which has its own coordinate grid.
	 */
	public int																mAreaBigTileLayerWidth;
	public int																mAreaBigTileLayerHeight;

	/**
	 * Predicted or rolling change of happiness shown in the HUD. updateTowerRelations sets it for
	 * the slot under the selector, and building or moving a tower adds exactly this amount to the
	 * score.
	 */
	private int																mScoreFeedbackAmount;
	/**
	 * Text forms of the feedback amount and of the score, kept as strings so drawHud does not
	 * build them every frame. addRollingScore and updateHUD refresh them.
	 */
	private String															mScoreFeedbackString, mScoreString;

	// Menus.
	private MenuObject mCardMenu,
	                   mEndScreen;

	/** Array that contains passed isometric tile references. */
	private int[] 															mUsedIsometricTileIndexes;

	/**
	 * Screen position of each slot, packed as (x << 10) + y and built in load(4). Unpacking uses x
	 * = v >> 10 and y = v - (x << 10), which needs y to stay within 0 to 1023. It also works for
	 * negative x, because the arithmetic shift rounds down.
	 */
	private int[] 															mAreaBoardCoordinates;
	/**
	 * Same packing for the big background grid. Its steps are 96 and 24 pixels per column and -44
	 * and 86 per row, the values of the BIG_TILE_GRID_* constants.
	 */
	private int[] 															mAreaBoardBigTileCoordinates;

	/**
	 * View slide state: the total time of the current slide (0 when none), a 200 ms interval that
	 * paces held keys, and the time already spent in the slide.
	 */
	private int																mMovementTime;
	private int																mMovementIntervalTimer;
	private int																mMovementElapsed;

	// Where pointer elements index points.
	private int																mSlotLeftIndex,
	mSlotRightIndex,
	mTowerSelectorValue,
	mPreviousSlotIndex;

	/**
	 * Two shorts per slot: the running time of its effect (0 when idle) and its kind. Kind 0 is a
	 * land effect; kind 1 is a tower effect that also plays the scoring animation.
	 */
	private short[] 														mSlotEffectArray;

	/**
	 * Runs the tower unlock, upgrade and gallery screens. When mAreaTowerControlMode is not -1, it
	 * is passed to the control once, on the next entry into one of those modes, and then reset to
	 * -1.
	 */
	private AreaTowerControl												mAreaTowerControl;
	public byte 															mAreaTowerControlMode;
	
	/**
	 * Mode requested through setStartMode before loading. load(0) turns it into the first
	 * mNextAreaBoardMode and sets it back to -1.
	 */
	private int																mStartMode;

	/**
	 * Squared radii in pixels: 100 * 100, 175 and 10 * 10. intersectsSelectorArrows uses the same
	 * three values, written there as literals.
	 */
	public final int 														SELECTOR_ARROW_MAX_RADIUS2 		= 10 * 10 * 100;
	public final int														SELECTOR_ARROW_MIN_RADIUS2 		= 35 * 5;
	public final int														SELECTOR_ARROW_ACTION_RADIUS2 	= 10 * 10;
	
	/**
	 * Progress of a retry. While mAreaRetry is set, logicUpdate calls nullAreaValues with this
	 * counter once per frame until it reaches NULL_AREA_VALUE_COUNTER_AMOUNT.
	 */
	public byte																mNullAreaValuesCounter;
	public boolean 															mAreaRetry;
	/**
	 * When set, the next logicUpdate adds GameProgression value 3 to the score over 1500 ms after
	 * a 750 ms pause, clears the flag and returns 2.
	 */
	public boolean															mChallengeCompleted;

	/**
	 * Frames of the three main menu icons: logicUpdate shows frame 1 on the selected icon and
	 * frame 0 on the others.
	 */
	private static final int												HUD_ANIMATION_FRAME_NORMAL 			= 0;
	private static final int												HUD_ANIMATION_FRAME_SELECTED 		= 1;

	/**
	 * Indexes into mHudGraphics as initGraphics fills it. Entries 9 to 12 are the land upgrade
	 * icons, drawn as mHudGraphics[type + 9] for tower types 0 to 3.
	 */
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
	 * Size of mHudGraphics. initGraphics loads nothing into entries 4, 14 to 16, 28, 43 and 44.
	 */
	private static final byte												HUD_GRAPHICS_AMOUNT 					= 45;								


	public SpriteObject[]													mHudGraphics;
	public SpriteObject[]													mRelationGraphics;
	private SpriteObject[]													mSelectorGraphics;
	/**
	 * Frames of HUD sprite 13: updateHUD shows frame 1 while the feedback amount is negative and
	 * frame 0 otherwise.
	 */
	private static final byte												HUD_SMILEY_FRAME_HAPPY 				= 0;
	private static final byte												HUD_SMILEY_FRAME_SAD 				= 1;

	/**
	 * Width of the filled bar as a percentage of the 3rd milestone. The value can leave the range
	 * 0 to 100 between updates, so drawHud clamps the drawn width.
	 */
	private int                             mFilledBarPercentage;
	/**
	 * Bar geometry set in load(1): 80 percent of the screen and centred, then shortened and moved
	 * right by half the smiley sprite's width. On a 240 wide screen with a 20 wide smiley, the bar
	 * starts at 34 and is 182 wide.
	 */
	private int     mHappinessBarX,
	mHappinessBarWidth, mHappinessBarHeight;

	/**
	 * Same spacing as the literal values used for the big tile coordinates in load(4).
	 */
	private static final int                                                                				BIG_TILE_GRID_LOWER_TILE_DISTANCE_X     = 44;
	private static final int                                                                				BIG_TILE_GRID_LOWER_TILE_DISTANCE_Y     = 86;
	private static final int                                                                				BIG_TILE_GRID_NEXT_TILE_DISTANCE_X = 96;
	private static final int                                                                				BIG_TILE_GRID_NEXT_TILE_DISTANCE_Y = 24;

	/**
	 * Same value as the card index that createPremiumCardTextBox writes after its last box, and
	 * that it checks so each box is offered only once.
	 */
	private static final byte												OLD_AREA_CARD_INDEX 				= 127;

	/**
	 * Pointer flags: a press recorded by pointerEventOccurred, a tap on the already selected card
	 * action, and the action request produced by handlePointer. resetPointer clears all three in
	 * every logicUpdate.
	 */
	private boolean                                               mPointerPressed;
	private boolean                                               mPointerMenuSelectAction;
	private boolean												  mPointerActionPressed; 

	/**
	 * Per-slot markers (see the TOWER_RELATION_* values) read by drawScoreFeedback and
	 * drawSelectors. updateTowerRelations rebuilds them, and addRollingScore clears them when
	 * called without a roll time.
	 */
	public byte[]                                  mTowerRelationArray;
	/**
	 * Tower type names indexed by types 0 to 3, loaded in load(0).
	 */
	public String[]                                mTowerNames;
	/**
	 * Per-slot flag for the -10 wrong-ground mark that drawScoreFeedback draws under a slot.
	 */
	public boolean[]                               mTowerRelationWrongGroundArray;
	/**
	 * Horizontal spacing of the tower choice icons: the width of the selection box sprite, set in
	 * load(1).
	 */
	public int                                     mTowerListCap;
	/**
	 * Forces doDraw to repaint the board once after a mode change; it is cleared after the HUD is
	 * drawn.
	 */
	private boolean mDrawBackground;

	/**
	 * Key bitmasks. mKeys holds keys still down, mKeyPresses keys pressed since last used, and
	 * mKeysReleased keys let go. As logicUpdate reads them, bit 1 moves left, 2 right, 4 up, 8
	 * down and 16 selects.
	 */
	private int mKeysReleased;
	private int mKeyPresses;
	
	// How much the pointer has moved.
	private int     mPointerMovementX,
	mPointerMovementY;

	/**
	 * Last pointer position, stored by pointerEventOccurred and hit-tested in handlePointer.
	 */
	private int
	mPointerX, mPointerY;
	/**
	 * Delay before a pending mode change is applied, used while the tower menu slides out or a
	 * build animation plays. Selector moves, and pointer arrows in INSERT_TOWER, wait while it is
	 * above 0.
	 */
	private int mModeEndTimer;

	/**
	 * Time left in the tower menu slide, counted down from 2000 in logicUpdate;
	 * mSelectTowerMenuYAdd is derived from it.
	 */
	private int                                   mSelectTowerMenuTimer;

	private MyTextBox                             mTextBox;

	/**
	 * Bit n is set while key code 7 + n is down, for codes 7 to 16.
	 */
	private int mKeys;

	/* Keypad related. */
	private int mNumKeys;
	/**
	 * Cards still to rewind in DEJA_VU mode: at most 3, and never more than the current card
	 * index.
	 */
	private int																mDejaVuTurnCounter;

	/**
	 * Upgrade bits of the tower shown in INSERT_TOWER. They are built on entry from
	 * GameProgression value 9 (bits 1 and 2) and the tower type's bits 8 and 4, and are stored in
	 * the slot when the tower is built.
	 */
	private byte                    mSelectedTowerUpgradeValue;

	/* Timer stuff. */
	private int mModeStartTimer;

	/**
	 * In RUNDOWN and INSPECTION this counts up to 2200 ms. createAreaEndScreen sets it to 1 so the
	 * end screen step runs one frame after the rolling score ends. DEJA_VU and SHOP rewind a card
	 * on each update where it is below 0.
	 */
	private int                                   mRundownTimer;
	private int                                   mRundownPauseTimer;
	// Timer for signs disappearing.
	private int[]                                 mHudMilestoneTimers;

	// Scoring
	private int                                   mRollingScoreTimer,
	mRollingScoreTotalTime;
	/**
	 * Pause before a rolling score starts counting. The remaining and total roll times declared
	 * above are each capped at 1500 ms in addRollingScore.
	 */
	private int                                   mRollingScorePauseTimer;

	/**
	 * 0 before the warning check, positive while the milestone warning flashes, and -1 once it has
	 * run, so the warning shows once per load.
	 */
	private int                                   mFailureWarningTimer;
	/**
	 * Fade of the card background in CARD mode, grown by logicUpdate to at most 300 ms.
	 */
	private int                                   mTextboxFadeTimer;

	/**
	 * mDiscardCard makes the next logicUpdate return 2 at once. mDiscardTower blocks the build in
	 * INSERT_TOWER after soft key 25 has been used.
	 */
	private boolean
	mDiscardCard,
	mDiscardTower;

	/**
	 * Makes the next logicUpdate rebuild the soft keys; set by load(0) and at the end of a retry.
	 */
	private boolean
		   			mUpdateSoftKeys;

	// Array to tell which soft keys are available.
	private boolean[]                     mAvailableActions;

	/**
	 * Tutorial ticker created in load(0). doDraw and keyEventOccurred use it without a null check,
	 * behind the mLoaded guard.
	 */
	private Ticker mTicker;

	/**
	 * Extra downward offset of the tower choice strip while it slides: 0 when fully in,
	 * TOWER_SELECT_MENU_MOVEMENT_H when fully out.
	 */
	private int mSelectTowerMenuYAdd;

	// Title placement.
	private int mTitleX,
	mTitleWidth,
	mTitleHeight;

	/**
	 * Phase of the bobbing of the tower held over the board, wrapped to 0 after 1000 ms.
	 */
	private int                   mTowerSelectorTimer;

	// Discard card effect.
	private int                         mDiscardAnimationCounter;

	/**
	 * Card texts shown by drawInfoCard. mCardIndexString is the 'n/m' count drawn on the deck icon
	 * and is refreshed when the card index changes.
	 */
	private String                mCardCategoryString;
	private String                mCardIndexString;
	private String                mCardActionDescriptionString;

	/**
	 * Set when the description is wider than the card, so drawInfoCard draws it left aligned with
	 * drawStringClipped instead of centred.
	 */
	private boolean
		mCardActionDescriptionTooWide;
	
	/**
	 * Power-up gain animation drawn in POWER_UP mode; the end of the animation finishes that mode.
	 */
	private SpriteObject[] mEffectGraphics; 

	/**
	 * Selected main menu icon, and whether it has been activated. An activated choice switches
	 * mode once its icon animation ends, except the card deck, which switches at once.
	 */
	private int																mCurrentMainMenuSelection;
	private boolean															mCurrentMainMenuSelectionActivated;

	/**
	 * Card index for which mCardIndexString was last built; -1 forces a rebuild.
	 */
	private int																mTempCardIndex;
	/**
	 * Cards still to rewind in SHOP mode, set by actions 19 to 21.
	 */
	private int																mShopCardCounter;

	/**
	 * Tutorial character screen, created in load(0).
	 */
	private CharacterInfo mCharacterInfo;
	private String mEndScreenTitle;
	/**
	 * mShowGoldMedalTextBox and mShowSilverMedalTextBox mark the medals newly earned in
	 * createAreaEndScreen. mCreateGoldMedalTextBox queues the gold box to follow the silver one.
	 */
	private boolean mShowGoldMedalTextBox, mCreateGoldMedalTextBox, mShowSilverMedalTextBox;
	
	/**
	 * Tower type chosen in the tower strip, 0 to 3. It is static, so it carries over between
	 * areas, and load(0) resets it to 0 when the type cannot be used in the new area.
	 */
	public static int smSelectedTowerType;
	
	/**
	 * Tower sprites shared by all instances: 25 entries laid out in blocks of six per type.
	 */
	public static SpriteObject[] smTowerGraphics;
	
	/**
	 * The return values of intersectsSelectorArrows and intersectsSlabArrows use these meanings:
	 * -1 left, 1 right, 2 up, -2 down and 3 the middle.
	 */
	public final int LEFT_ARROW = -1, RIGHT_ARROW = 1, UP_ARROW = 2, DOWN_ARROW = -2, MIDDLE_ARROW = 3;
		
	/**
	 * mScoreToBeAdded sums the values of rolls still running. mPreviousAreaBoardMode is the mode
	 * before the last change. mAreaStartTimer hides the card deck icon while the deck's opening
	 * animation plays on an area's first card.
	 */
	private int                   mScoreToBeAdded,
	mPreviousAreaBoardMode,
	mAreaStartTimer;

	/**
	 * When not -1, the end of logicUpdate copies this into mNextAreaBoardMode once and resets it.
	 */
	public int                    mGoToThisModeAfterPauseBug = -1;

	// Soft key currently held down, -1 when none.
	private int                   mPressedSK = -1;
	
	/**
	 * Data source for the tile manager and the level, created in load(0).
	 */
	private LevelDataProvider               mDataProvider;
	/**
	 * True only after load(7). logicUpdate, doDraw and the input handlers do nothing until then,
	 * and unload clears it.
	 */
	private boolean				 			mLoaded;

	private SpriteObject mEndScreenMedal;
	/**
	 * Set by actions 0 and 10 when no slot has ground 5; it blocks picking tower type 3 in
	 * SELECT_TOWER.
	 */
	private boolean mSkyscraperBanned;
	
	/**
	 * Tutorial currently shown. Backing out with soft key 5, or calling resetOpenTicker, marks it
	 * unseen again so setTutorial can show it later.
	 */
	private int mTutorialID;
	
	/**
	 * Spark timers on the gallery and browsing icons. setTutorial starts them at 1 for tutorials
	 * 10 and 18, and updateEffectTimers runs them.
	 */
	private int                           mGalleryEffectTimer;
	int[]						  mStarCoordinates; 
	int mStarWidth;
	
	private int 						  mGoggleEffectTimer;

	/**
	 * Empty: the board's state is set up by setStartMode and the load steps.
	 */
	public Area()
	{
	}

	
	
    /**
     * Builds the card menu for the area's current card: one item per action in Tuner.CARDS, each
     * action's availability from isActionAvailable, the colours and the description. logicUpdate
     * calls it when the main menu switches to CARD. Nothing is built once the card index has
     * passed the last card.
     */
    private void castNewCard() {
	// cast a new card
	mAvailableActions = new boolean[3];
	if (Game.smAreaCardIndex[Map.smSelectedArea] < Game.smAreaCards[Map.smSelectedArea].length) {
	    // Tutorial ids show only once, since setTutorial ignores ids already marked in
	    // Game.smBoardGameTutorials.
	    setTutorial(2);

	    // build the card menu
	    mCardMenu = new MenuObject();
	    // smAreaCardIndex points at the next card of the area's deck.
	    byte cardId = Game.smAreaCards[Map.smSelectedArea][Game.smAreaCardIndex[Map.smSelectedArea]];

	    mCardMenu.setScreen(0, Tuner.CARDS[cardId].length, 1);
	    mCardMenu.setImageFonts(Game.smMenusImageFont, GameEngine.smTextImageFont, Game.smMenusImageFont);
	    for (byte actionIndex = 0; actionIndex < Tuner.CARDS[cardId].length; actionIndex++) {
		mCardMenu.setItem(actionIndex, 0, Card.getActionName(Tuner.CARDS[cardId][actionIndex]),
			null, -1);
		mAvailableActions[actionIndex] = isActionAvailable(Tuner.CARDS[cardId][actionIndex]);
		// Some actions bring up their tutorial the first time a card offers them: action 3 shows
		// tutorial 6, 1 shows 8, 9 shows 14 and 4 shows 16.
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
	    // The list fills the middle of the card, from CARD_ITEM_Y down CARD_ITEM_H pixels.
	    mCardMenu.setBounds(CARD_X, CARD_ITEM_Y+0, CARD_W, CARD_ITEM_H);
	    byte cardType = Card.getCardType(cardId);
	    mCardCategoryString = Toolkit.getText(Card.CATEGORY_NAMES[cardType]);

	    // set the selection color based on whether the first action is available
	    if (mAvailableActions[0])
	    {
		// The highlight starts on the first action, so its colour follows that action: the card
		// type's colour when usable, grey 0xA6A6A6 when not.
		mCardMenu.setSelectedItemBackgroundColor(Tuner.CARD_ACTION_SELECTOR_COLORS[cardType]);
	    }
	    else
	    {
		mCardMenu.setSelectedItemBackgroundColor(0xA6A6A6);
	    }

	    // match the card graphics to the card type
	    mHudGraphics[30].setAnimationFrame(cardType);
	    // The border, corner, illustration, gradient and separator sprites all show the frame of
	    // the card type, so the whole card takes its type's look.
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

	    // The description shown first belongs to the first action, the one the menu starts on.
	    if (mAvailableActions[0])
	    {
		mCardActionDescriptionString = Card.getActionDescription(Tuner.CARDS[cardId][0]);
	    }
	    else
	    {
		mCardActionDescriptionString = Card.getDisableActionDescription(Tuner.CARDS[cardId][0]);
	    }

	    // A description wider than the card is later drawn clipped and left aligned by
	    // drawInfoCard.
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
     * Returns how much the two slots' own scores change if their towers trade places. It scores
     * both slots with countScoreForTowerAt, swaps, scores again and swaps back, so the board is
     * unchanged on return. Only the two slots are rescored, not neighbours whose income depends on
     * them. Example: scores of 120 and 40 before and 150 and 60 after give +40.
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
        // Pass 0 scores firstSlot and pass 1 secondSlot, each with the tower and population stored
        // there at the time.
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
        // After the swap each slot holds the other's tower, upgrade bits and population, so this
        // loop scores the towers at their new places.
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
                // Ground 1 is neutral for every type. Each type has one matching ground that pays
                // extra (2 for type 0, 3 for type 1, 4 for type 2, which pays only 5, and 5 for
                // type 3), and any other ground costs 10.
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
                // A skyscraper neighbour cuts the income to 0, or to -10 on ground other than 1
                // and 2. Otherwise a commercial neighbour doubles it and takes another 10 on such
                // ground: population 50 on ground 4 gives (50 - 10) * 2 - 10 = 70, and on ground 2
                // it gives (50 + 100) * 2 = 300.
                thisScore = 0;

                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 1 &&
                    Game.smAreaSlotUpgrades[Map.smSelectedArea][thisSlot] != 2)
                {
                    thisScore -= 10;
                }
            }
            else if (findAdjacentTower(thisSlot, 1, -1) != -1)
            {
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
                // Type 1 also earns what its neighbouring mansions gain from it, as counted by
                // setCommercialTowerScoreMultiplier; false keeps the relation arrays untouched.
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
                // Type 2 has no neighbour effects; its matching ground 4 adds only 5.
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
                // Type 3 adds the group bonus and neighbour losses from
                // setSkyscraperScoreMultiplier. Even with false, that method writes 2 into
                // mTowerRelationArray for the mansions it takes from, and markTowerGroup
                // overwrites mTowerGroupArray.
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
        
        // Any thisTower outside 0 to 3 returns thisScore unchanged after the restore.
        return thisScore;
    }

    /**
     * Negative value = worse. Positive value = better. 0 value = neutral.
     */
    private int countScoreFromTowerReplace(int thisSlot, int newBuilding) {
        // Estimates the change caused by removing the slot's current tower before newBuilding goes
        // there. It subtracts the old tower's own income and the neighbour income it created, and
        // adds back neighbour income the old tower was blocking. updateTowerRelations adds the
        // result to the new tower's predicted score. Example: a type 2 tower with population 40 on
        // ground 4 gives -40 - 5 = -45 when newBuilding is not 2.
        int compositeScore = 0;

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
            // Each side that holds a mansion is checked. No loss is counted if another type 1 or 3
            // tower touches one of the mansion's other three sides (findAdjacentTowerFromDirection
            // skips the side facing this slot). Otherwise the mansion's population is lost, plus
            // 100 more on ground 2.
            if (newBuilding != 1 && newBuilding != 3) {
                // for each of the four directions
                for (byte dirLoop = 0; dirLoop < 4; dirLoop++) {
                    if (findAdjacentTower(thisSlot, 0, dirLoop) != -1) {
                        int tempSlot;
                        int nextSlot;
                        int fromDirection;
                        // tempSlot is the neighbour in direction dirLoop, and fromDirection is
                        // that neighbour's side facing back. The north neighbour is index -
                        // mAreaWidth, seen from its south side (2); the east neighbour is index +
                        // 1, seen from its west side (3); and so on.
                        if (dirLoop == 0) {
                            tempSlot = thisSlot - mAreaWidth;
                            nextSlot = thisSlot;
                            fromDirection = 2;
                        } else if (dirLoop == 2) {
                            tempSlot = mAreaWidth + thisSlot;
                            nextSlot = thisSlot;
                            fromDirection = 0;
                        } else if (dirLoop == 1) {
                            nextSlot = thisSlot;
                            tempSlot = thisSlot + 1;
                            fromDirection = 3;
                        } else {
                            nextSlot = thisSlot;
                            tempSlot = thisSlot - 1;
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
            // An empty slot (tower -1) loses nothing.
            compositeScore = 0;
        } else {
            // skyscrapers in general
            compositeScore = 0 - Game.smAreaSlotPopulations[Map.smSelectedArea][thisSlot];
            if (newBuilding != 3) {
                // for each of the four directions
                for (byte dirLoop = 0; dirLoop < 4; dirLoop++) {
                    // findAdjacentTower returns the side it matched, so comparing with dirLoop
                    // tests the same thing as != -1.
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
                            nextSlot = thisSlot;
                            tempSlot = thisSlot + 1;
                            fromDirection = 3;
                        } else {
                            nextSlot = thisSlot;
                            tempSlot = thisSlot - 1;
                            fromDirection = 1;
                        }
                        // A freed mansion counts only if no other skyscraper touches its other
                        // sides. It then regains its population and ground amount, again doubled
                        // when a commercial tower already touches it or the new building is type
                        // 1, as in countScoreForTowerAt. Example: population 30 on ground 1 with a
                        // new type 1 adds 30 + 30 = 60.
                        if (findAdjacentTowerFromDirection(tempSlot, 3, fromDirection) == -1) {
                            // the mansion regains its income
                            compositeScore += Game.smAreaSlotPopulations[Map.smSelectedArea][tempSlot];
                            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][tempSlot] != 1) {
                                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][tempSlot] == 2) {
                                    compositeScore += 100;
                                } else {
                                    compositeScore -= 10;
                                }
                            }
                            // doubled by an adjacent or a new commercial tower
                            if (findAdjacentTower(tempSlot, 1, -1) != -1) {
                                compositeScore += Game.smAreaSlotPopulations[Map.smSelectedArea][tempSlot];
                                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][tempSlot] != 1
                                    && Game.smAreaSlotUpgrades[Map.smSelectedArea][tempSlot] != 2) {
                                    compositeScore -= 10;
                                }
                            } else if (newBuilding == 1) {
                                compositeScore += Game.smAreaSlotPopulations[Map.smSelectedArea][tempSlot];
                                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][tempSlot] != 1
                                    && Game.smAreaSlotUpgrades[Map.smSelectedArea][tempSlot] != 2) {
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
            // When the new building is the same type as the old one on upgraded ground, the
            // matching-ground amount is taken off once more (100, or 5 for type 2); on other
            // ground 10 is given back.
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
        // Builds the end screen: the title, a one-item menu with the result text chosen by the
        // happiness score against the three milestones, medals raised in Game.smAreaAwardMedals,
        // and flags for the premium card boxes. mRundownTimer was set to 1 above, so the END_AREA
        // step in logicUpdate offers the boxes one frame after the rolling score ends.
        mEndScreen.setScreen(1, 1, 1);
        mEndScreen.setImageFonts(Game.smMenusImageFont, Game.smMenusImageFont, Game.smMenusImageFont);
        String endText;
        // read the happiness score against the milestones
        if (Game.smAreaHappinessScore[Map.smSelectedArea] < get1stHappinessMilestone()) {
            endText = Toolkit.getText(264);
        } else {
            if (Game.smAreaHappinessScore[Map.smSelectedArea] >= get3rdHappinessMilestone()) {
                endText = Toolkit.replaceParameters(Toolkit.getText(267),
                                                       new String[]{""+Game.smAreaHappinessScore[Map.smSelectedArea]});
                
                // Reaching the 3rd milestone for the first time shows the gold box, and also the
                // silver box when the silver medal had not been earned either.
                if (Game.smAreaAwardMedals[Map.smSelectedArea] < 3) {
                    mShowGoldMedalTextBox = true;
                    if (Game.smAreaAwardMedals[Map.smSelectedArea] < 2) {
                        mShowSilverMedalTextBox = true;
                    }
                    Game.smAreaAwardMedals[Map.smSelectedArea] = 3;
                }
            } else if (Game.smAreaHappinessScore[Map.smSelectedArea] >= get2ndHappinessMilestone()) {
                endText = Toolkit.replaceParameters(Toolkit.getText(266),
                                                        new String[]{""+Game.smAreaHappinessScore[Map.smSelectedArea]});
                if (Game.smAreaAwardMedals[Map.smSelectedArea] < 2) {
                    Game.smAreaAwardMedals[Map.smSelectedArea] = 2;
                    mShowSilverMedalTextBox = true;
                }
            } else {
                endText = Toolkit.replaceParameters(Toolkit.getText(265),
                                                       new String[]{""+Game.smAreaHappinessScore[Map.smSelectedArea]});
                if (Game.smAreaAwardMedals[Map.smSelectedArea] < 1) {
                    Game.smAreaAwardMedals[Map.smSelectedArea] = 1;
                }
            }

            // no medal text boxes while the next area still has cards left; unlock the next area
            if (Map.smSelectedArea + 1 < 5) {
                // Area 4 has no following area and skips this step; only a passed area reaches it.
                if (Game.smAreaCards[Map.smSelectedArea + 1] != null &&
                    Game.smAreaCardIndex[Map.smSelectedArea + 1] < Game.smAreaCards[Map.smSelectedArea + 1].length) {
                    mShowGoldMedalTextBox = false;
                    mShowSilverMedalTextBox = false;
                }

                if (Game.smAreaHappinessScore[Map.smSelectedArea + 1] == -1) {
                    Game.smAreaHappinessScore[Map.smSelectedArea + 1] = 0;
                }
            }
        }
        
        mEndScreen.setItem(0, 1, endText, null, -1);
        mEndScreen.setStyle(2);
        // The menu covers the screen from END_SCREEN_MEDAL_Y to the bottom.
        mEndScreen.setBounds(0, END_SCREEN_MEDAL_Y+0, Toolkit.getScreenWidth(), (Toolkit.getScreenHeight()-END_SCREEN_MEDAL_Y-0));

        // build the softkeys
        setSoftkeys();
    }

    // create the premium card text box
    private void createPremiumCardTextBox() {
        // Shows at most one premium card box per call. It needs the 2nd milestone, a newly earned
        // medal and a card index not yet set to 127. With both medals new, the first call shows
        // the silver box and sets mCreateGoldMedalTextBox; when logicUpdate sees that box close,
        // it calls again and the gold box follows. The area's card index becomes 127 after the
        // last box, so no further box appears.
        if (Game.smAreaCardIndex[Map.smSelectedArea] != 127 &&
            Game.smAreaHappinessScore[Map.smSelectedArea] >= get2ndHappinessMilestone() &&
            (mShowGoldMedalTextBox || mShowSilverMedalTextBox)) {

            int cardArea;

            // determine what area's card to display (the last area shows its own)
            if (Map.smSelectedArea == 4) {
                // The box offers the next area's card; area 4, the last, offers its own.
                cardArea = 4;
            } else {
                cardArea = Map.smSelectedArea + 1;
            }
            
            // create the text box
            mTextBox = new MyTextBox(8*Toolkit.getScreenWidth()/10, -1, 1);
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

    /**
     * Plain message box 80 percent of the screen wide, with soft key 1. While it is open,
     * logicUpdate returns before the rest of the board logic.
     */
    private void createTextBox(String s) {
        mTextBox = new MyTextBox(8*Toolkit.getScreenWidth()/10, -1, 1, -1, s, 0);
        mTextBox.setSoftkey(1, 0);
    }

    // flag the current card to be discarded
    private void discardCard() {
        // Read by logicUpdate, which then returns 2 on its next call.
        mDiscardCard = true;
    }

    /**
     * Draws the bottom menu row: the deck background (frame 1 while the card deck is selected) and
     * the animated deck. After the start animation it adds the deck icon with the 'n/m' card count
     * centred above its collision box. The browsing and gallery icons appear only after tutorials
     * 18 and 10 have been shown, each with a spark while its effect timer runs.
     */
    private void drawAreaBoardMainMenu(Graphics g) {
		if ( mCurrentMainMenuSelection == 1 ) {
			mHudGraphics[42].setAnimationFrame(1);
		} else {
			mHudGraphics[42].setAnimationFrame(0);
		}
		mHudGraphics[42].draw(Toolkit.getScreenWidth() >> 1, CARD_MENU_Y);
		mHudGraphics[3].draw(Toolkit.getScreenWidth() >> 1, CARD_MENU_Y);
		if ( mAreaStartTimer <= 0 ) {
			mHudGraphics[1].draw( Toolkit.getScreenWidth() >> 1, CARD_MENU_Y);
			int x = (Toolkit.getScreenWidth() >> 1) + mHudGraphics[1].getCollisionBox(0).getX() + (mHudGraphics[1].getCollisionBox(0).getWidth() >> 1);
			int y =  CARD_MENU_Y + mHudGraphics[1].getCollisionBox(0).getY() - 0;
			// No count is drawn once the last card has been used.
			if ( Game.smAreaCardIndex[Map.smSelectedArea] < Game.smAreaCards[Map.smSelectedArea].length ) {
				if (mCardIndexString != null) {
					Game.smHudSmallImageFont.drawString(g, mCardIndexString, x, y, 17);
				}
			}
		}
		if ( Game.smBoardGameTutorials[18] ) {
			mHudGraphics[0].draw( Toolkit.getScreenWidth() >> 2, CARD_MENU_Y );
			if (mGoggleEffectTimer > 0) {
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

	/**
	 * Draws the tower strip: a white panel from the sliding top down to the bottom, the name slab
	 * of the selected type, and one icon per unlocked tower, centred on the screen middle. With a
	 * 240 wide screen, a 40 pixel cap and 3 towers, the icons sit at 80, 120 and 160.
	 */
	private void drawAreaBoardSelectTowerMenu (Graphics g ) {
		int count = mAreaTowerControl.getUnlockedTowersCount();
		int xOffset = (Toolkit.getScreenWidth() >> 1) - (mTowerListCap >> 1) * (count-1);
		int y = TOWER_SELECT_MENU_Y + mSelectTowerMenuYAdd - 0;
		int height = Toolkit.getScreenHeight() - y;
		drawWhiteBackground(g, 0, y, Toolkit.getScreenWidth(), height, false, true);
		drawSlab(g, mTowerNames[smSelectedTowerType], Toolkit.getScreenWidth() >> 1, y + height * 6 / 10 - 0, 0, true, count > 1, false);
		// count2 walks the tower types and skips those not usable in this area, while i counts the
		// icons drawn, so the n-th icon shows the n-th usable type. handlePointer uses the same
		// order for its hit tests.
		byte count2 = 0;
		for (byte i = 0; i < count; ++i, ++count2) {
			// Skip towers that cannot be used in this area
			while ( ! GameProgression.getInstance().isTowerUsable( Map.smSelectedArea, count2) ) {
				++count2;
			}
			// Outside SELECT_TOWER and BONUS_SEASON the strip picks a land upgrade, so it shows
			// the ground icons 9 to 12 instead of towers.
			if ( mAreaBoardMode != AREA_BOARD_MODE_SELECT_TOWER && mAreaBoardMode != AREA_BOARD_MODE_BONUS_SEASON ) {
				mHudGraphics[count2+9].draw(i*mTowerListCap+xOffset, y + (height >> 2));
			}
			else {
				drawTower(count2, Game.smTowerUpgrades[Map.smSelectedArea][count2], i*mTowerListCap+xOffset, y+(height >> 2), false, true, ( count2 == smSelectedTowerType ));
				// Banned types, and type 3 while no slot has ground 5, get the ban cross.
				if ( Game.smAreaBannedTowers[Map.smSelectedArea][count2] > 0 || (mSkyscraperBanned && count2 == 3) ) {
					mHudGraphics[41].draw(i*mTowerListCap+xOffset, y + (height >> 2));
				}
			}
		}
	}

	/**
	 * Draws the end screen over a white background once the rundown timer is 0. The title and menu
	 * are hidden while a text box is fully open.
	 */
	private void drawAreaEnd( Graphics g ) {
		if ( mEndScreen == null ) {
			return;
		}
		else {
			if ( mRundownTimer == 0 ) {
				drawWhiteBackground(	g, 0, 0,
										Toolkit.getScreenWidth(), Toolkit.getScreenHeight(),
										false, true);
				if ( mTextBox == null || mTextBox.getState() != MyTextBox.STATE_OPENED ) { 
					drawTitle( g, HUD_Y, mEndScreenTitle);
					mEndScreen.doDraw(g);
				}
			}
			if ( mTextBox == null ) { }
		}
	}

	/**
	 * Draws the towers in slot order, leaving out the one carried in MOVE_TOWER mode (doDraw draws
	 * that one at the selector). In BROWSING the tower of the selected slot is drawn again at the
	 * slot whose unpacked coordinates equal x1 and y1, raised by mTowerSelectorValue.
	 */
	private void drawBuildings(	Graphics g, int xOff, int yOff,
								int x1 , int y1) {
		int x, y, v;
		for ( int i = 0; i < Game.smAreaSlotTowers[Map.smSelectedArea].length; ++i ) {
			x = mAreaBoardCoordinates[i] >> 10;
			y = mAreaBoardCoordinates[i] - (x << 10); // Low 10 bits hold y, the rest x.
			
			if ( Game.smAreaSlotTowers[Map.smSelectedArea][i] != -1 ) {
				v = 1;
				if ( mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER && mMoveTowerArrayIndex == i ) { v = 0; } 
				if ( v == 1 ) {
					drawTower(Game.smAreaSlotTowers[Map.smSelectedArea][i], Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][i], xOff + x, yOff + y, false, false, false);
				}
			}
			if ( (x1 == x) && (y1 == y) && (mAreaBoardMode != AREA_BOARD_MODE_INSERT_TOWER) ) { // If coordinate is where building is being moved
				if ( mAreaBoardMode == AREA_BOARD_MODE_BROWSING && Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] != -1 ) {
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
	 * Starts card action a. Most actions only set mNextAreaBoardMode and return -1, so the board
	 * continues in that mode. Actions that finish at once return 2, action 8 returns 1, and
	 * unknown actions return 2. logicUpdate returns any value other than -1 as its own result.
	 */
	private int doCardAction(int a) {
		switch (a) {
		// Build: skyscrapers are allowed only while some slot has ground 5.
		case 0:
			mSkyscraperBanned = true;
			for (short i = 0; i < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; ++i){
				if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 5) {
					mSkyscraperBanned = false;
					break;
				}
			}
			mNextAreaBoardMode = AREA_BOARD_MODE_SELECT_TOWER;
			break;
		case 1:
			mNextAreaBoardMode = AREA_BOARD_MODE_UNLOCK_TOWER;
			break;
		case 2:
			mNextAreaBoardMode = AREA_BOARD_MODE_UPGRADE_TOWER;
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
			mNextAreaBoardMode = AREA_BOARD_MODE_UNLOCK_LAND;
			break;
		// Upgrade land: if the selected slot is not unlocked, the first unlocked slot is selected;
		// if there is none, the selection stays.
		case 4:
			if ( Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] <= 0 ) {
				for (int i = 0; i < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; ++i) { 
					if ( Game.smAreaSlotUpgrades[Map.smSelectedArea][i] > 0 ) {
						mSelectedSlotIndex = i;
						break;
					}
				}
			}
			mNextAreaBoardMode = AREA_BOARD_MODE_UPGRADE_LAND;
			break;
		// Immediate reward: 300 rolled in over 1500 ms, and the turn ends at once.
		case 5:
			addRollingScore(300, 1500, 0);
			mNextAreaBoardMode = AREA_BOARD_MODE_MAIN_MENU;
			return 2;
		case 8:
			return 1;
		// Move tower: the selector starts on the first slot with a tower, and the relations are
		// computed before the mode starts.
		case 6:
			for (int i = 0; i < Game.smAreaSlotTowers[Map.smSelectedArea].length; ++i) {
				if ( Game.smAreaSlotTowers[Map.smSelectedArea][i] != -1 ) {
					mSelectedSlotIndex = i;
					break;
				}
			}
			updateTowerRelations();
			mNextAreaBoardMode = AREA_BOARD_MODE_MOVE_TOWER;
			break;
		case 7:
			mNextAreaBoardMode = AREA_BOARD_MODE_BONUS_SEASON;
			break;
		case 9:
			mNextAreaBoardMode = AREA_BOARD_MODE_POWER_UP;
			break;
		// Super actions keep a count in smAreaSuperActionArray[area * 2], set to 3 if it is 0, and
		// the action id in [area * 2 + 1]. load(7) reruns the stored action while the count is
		// above 0, and each completed step takes one off the count.
		case 10:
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
			mNextAreaBoardMode = AREA_BOARD_MODE_SELECT_TOWER;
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
			mNextAreaBoardMode = AREA_BOARD_MODE_SUPER_UNLOCK_LAND;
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
			mNextAreaBoardMode = AREA_BOARD_MODE_SUPER_UPGRADE_LAND;
			break;
		case 14:
			mNextAreaBoardMode = AREA_BOARD_MODE_SUPER_UPGRADE_TOWER;
			Game.smAreaSuperActionArray[Map.smSelectedArea*2+1] = 14;
			if ( Game.smAreaSuperActionArray[Map.smSelectedArea*2] == 0 ) {
				Game.smAreaSuperActionArray[Map.smSelectedArea*2] = 3;
			}
			break;
		case 15:
			mNextAreaBoardMode = AREA_BOARD_MODE_RUNDOWN;
			break;
		case 16:
			// Ban a random usable tower type
			int r = Utils.getRandom()%4;
			while ( ! GameProgression.getInstance().isTowerUsable( Map.smSelectedArea, r) ) {
				if ( ++r >= 4 ) {
					r = 0;
				}
			}
			// The type gets ban value 4, and text 168 is shown with the type name and 3 filled in.
			// Any ban value above 0 blocks building the type.
			Game.smAreaBannedTowers[Map.smSelectedArea][r] = 4;
			createTextBox(Toolkit.replaceParameters(Toolkit.getText(168), new String[]{mTowerNames[r], "3"}));
			return 2;
		// Discard: DISCARD_CARD advances the card index once per frame while this counter runs, so
		// two cards are skipped.
		case 17:
			mDiscardAnimationCounter = 2;
			mNextAreaBoardMode = AREA_BOARD_MODE_DISCARD_CARD;
			return 2;
		// Inspection: each built tower that is not type 2 and lacks upgrade bit 8 costs 20 and is
		// marked 3 for the minus sign, so three such towers cost 60. With none, only a message is
		// shown and the turn ends.
		case 18:
			int penalty = 0;
			for ( int i = 0; i < Game.smAreaSlotTowers[Map.smSelectedArea].length; ++i ) {
				if ( Game.smAreaSlotTowers[Map.smSelectedArea][i] != -1 
						&& Game.smAreaSlotTowers[Map.smSelectedArea][i] != 2
						&& (Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][i] & 8) == 0) {
					penalty += 20;
					mTowerRelationArray[i] = 3;
				}
			}
			
			if ( penalty > 0 ) {
				addRollingScore(-(penalty), 1500, 0);
				mNextAreaBoardMode = AREA_BOARD_MODE_INSPECTION;
			}
			else {
				createTextBox(Toolkit.getText(161));
				return 2;
			}
			break;
		// Shop actions rewind 1, 3 or 5 cards, never more than the current card index. Actions 20
		// and 21 cost 300 and 500, the thresholds isActionAvailable checks.
		case 19:
			mShopCardCounter = (Game.smAreaCardIndex[Map.smSelectedArea] - 1 < 0 ? 0 : 1);
			mNextAreaBoardMode = AREA_BOARD_MODE_SHOP;
			break;
		case 20:
			mShopCardCounter = (Game.smAreaCardIndex[Map.smSelectedArea] - 3 < 0 ? Game.smAreaCardIndex[Map.smSelectedArea] : 3);
			mNextAreaBoardMode = AREA_BOARD_MODE_SHOP;
			addRollingScore(-300, 1500, 0);
			break;
		case 21:
			mShopCardCounter = (Game.smAreaCardIndex[Map.smSelectedArea] - 5 < 0 ? Game.smAreaCardIndex[Map.smSelectedArea] : 5);
			mNextAreaBoardMode = AREA_BOARD_MODE_SHOP;
			addRollingScore(-500, 1500, 0);
			break;
		// Deja vu rewinds up to 3 cards at no cost.
		case 11:
			mDejaVuTurnCounter = (Game.smAreaCardIndex[Map.smSelectedArea] - 3 < 0 ? Game.smAreaCardIndex[Map.smSelectedArea] : 3);
			mNextAreaBoardMode = AREA_BOARD_MODE_DEJA_VU;
			break;
		default:
			return 2;
		}
		return -1;
	}

	/**
	 * Draws the area title, the happiness bar and the score. The bar is built from clipped rows of
	 * tiles in this order: the empty base, a lighter predicted gain when a build or move would add
	 * score, the filled part, and a predicted loss drawn back from the filled end. The frame and
	 * the three milestone markers go on top.
	 */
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
		
		// Tiles start one tile width past the bar start and continue while the previous tile's
		// start is inside the bar; the clip cuts the last one to the bar's width.
		for(int x = mHappinessBarX + mHudGraphics[18].getWidth(); (x - mHudGraphics[18].getWidth()) < mHappinessBarX + mHappinessBarWidth; x += mHudGraphics[18].getWidth())
		{
			mHudGraphics[18].draw(x, textY);		
		}
		
		// First we draw the predicted increment part of the bar (if any)
		if( (mScoreFeedbackAmount > 0 && (mAreaBoardMode == AREA_BOARD_MODE_INSERT_TOWER || mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER)) && 
			!(mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER && mMoveTowerArrayIndex == -1))
		{
			
			int incrPercentage = 0, incrBarW = 0;
			
			// The predicted bar reaches the area's happiness plus the score feedback amount
			// (the amount is only added while no rolling score is running).
			if(get3rdHappinessMilestone() > 0)
			{
				// Example: score 400, feedback 150 and a 3rd milestone of 1000 give 55 percent,
				// which is 100 pixels of a 182 wide bar.
				incrPercentage = (Game.smAreaHappinessScore[Map.smSelectedArea] + 
											(mRollingScoreTotalTime == 0 ? mScoreFeedbackAmount : 0))* 100 / get3rdHappinessMilestone();  
			}

			// The 3rd milestone delimits the end of the bar.
			incrBarW = (incrPercentage * mHappinessBarWidth) / 100;
			if(incrBarW > mHappinessBarWidth)
			{
				incrBarW = mHappinessBarWidth;
			}
			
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
		if( (mScoreFeedbackAmount < 0 && (mAreaBoardMode == AREA_BOARD_MODE_INSERT_TOWER || mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER)) && 
				!(mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER && mMoveTowerArrayIndex == -1))
			{
				
			int decrPercentage = 0, decrBarW = 0;
			
			// The decrement is the difference between the filled percentage and the predicted one.
			if(get3rdHappinessMilestone() > 0)
			{
				// The loss is the filled percentage minus the predicted one. Filled 40 percent
				// with score 400 and feedback -100 against 1000 gives 40 - 30 = 10 percent, or 18
				// pixels of a 182 wide bar, ending where the filled part ends.
				decrPercentage = mFilledBarPercentage - (100*(Game.smAreaHappinessScore[Map.smSelectedArea] + 
									(mRollingScoreTotalTime == 0 ? mScoreFeedbackAmount : 0)))/get3rdHappinessMilestone();
			}

			// The 3rd milestone delimits the end of the bar.
			decrBarW = (decrPercentage * mHappinessBarWidth) / 100;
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
		
		
		// The clip is reset so the frame and markers are drawn whole.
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
		
		// The score text 'score / milestone' goes at the left. Below it, the feedback box with the
		// predicted or rolling amount appears when that amount is not 0.
		Game.smHudSmallImageFont.drawString(g, mScoreString, SCORE_X, textY-5, Graphics.LEFT | Graphics.TOP);
		
		textY += 0 + mRelationGraphics[1].getHeight();
		
		if(mScoreFeedbackAmount != 0)
		{
			mRelationGraphics[1].draw(SCORE_X + mRelationGraphics[1].getPivotX(), textY);
			
			Game.smMenusImageFont.drawString(g, mScoreFeedbackString, SCORE_X + mRelationGraphics[1].getPivotX() - 5, textY-(Game.smMenusImageFont.getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
		}

	}

	/**
	 * Draws the card popup: a faded backdrop, a white card with a grid, its border tiled under
	 * clip rectangles, corners, the category title, the action menu with a pointer at the selected
	 * item, the description and a separator line. The border sprites show the card type's frame,
	 * set in castNewCard.
	 */
	private void drawInfoCard(Graphics g)
	{
		// Draw background
		Game.fadeToColor(0, mTextboxFadeTimer, 900, g);
		
		drawWhiteBackground(g, CARD_X, CARD_Y, CARD_W, CARD_H, true, false);

		// Draw card's border
		
		// Top
		g.setClip(CARD_X, 0, CARD_W-mHudGraphics[37].getPivotX(), Toolkit.getScreenHeight());
	 
		// Top edge tiles run from the end of the left corner to the start of the right corner; the
		// clip stops them at the right corner's pivot.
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

		// Side tiles repeat down the card height, under a clip covering the card's rows.
		for(int y = 0; y < CARD_H; y += mHudGraphics[33].getHeight())
		{
			mHudGraphics[33].draw(CARD_X, CARD_Y+y);
			mHudGraphics[34].draw(CARD_X+CARD_W, CARD_Y+y);
		}

		
		// Corners
		g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
				
		mHudGraphics[36].draw(CARD_X,  CARD_Y);
		mHudGraphics[37].draw(CARD_X+CARD_W,  CARD_Y);

		mHudGraphics[31].draw(CARD_X,  CARD_Y+(1*CARD_H));
		mHudGraphics[32].draw(CARD_X+CARD_W,  CARD_Y+(1*CARD_H));
		
		
		// Category string
		if(mCardCategoryString != null)
		{
			// Category title clipped to 75 percent of the card width.
			Game.smMenusImageFont.drawStringClipped(g, mCardCategoryString, CARD_X+ (CARD_W >> 1), CARD_Y+(Game.smMenusImageFont.getHeight() >> 4)+0, 33, (CARD_W*75)/100);
			
		}
		
		// Underline below the category
		mHudGraphics[38].draw(CARD_X + (CARD_W >> 1), CARD_Y+(Game.smMenusImageFont.getHeight() >> 3)+0+0);

		
		mCardMenu.doDraw(g);
		
		
		// Draw popup menu selected item box
		int lineY = mCardMenu.getSelectedItemY()+(mCardMenu.getSelectedItemH() >> 1);
		// The pointer sprite marks the vertical middle of the selected action.
		mHudGraphics[39].draw(CARD_X, lineY-(0));

		
		// A description too wide for the card is drawn from the card's left edge and clipped to
		// CARD_W; otherwise it is centred.
		if(mCardActionDescriptionTooWide)
		{
			GameEngine.smTextImageFont.drawStringClipped(g, mCardActionDescriptionString, CARD_X, (CARD_ACTION_DESCRIPTION_Y-(0) + (GameEngine.smTextImageFont.getHeight() >> 1)-2), Graphics.LEFT | Graphics.TOP, CARD_W);
		}
		else
		{
			GameEngine.smTextImageFont.drawString(g, mCardActionDescriptionString, CARD_X + (CARD_W >> 1), (CARD_ACTION_DESCRIPTION_Y-(0) + (GameEngine.smTextImageFont.getHeight() >> 1)-2), Graphics.HCENTER | Graphics.TOP);
		}

		g.setClip(CARD_X, 0, CARD_W, Toolkit.getScreenHeight());
		
		for(int x = 0; x < CARD_W; x += mHudGraphics[40].getWidth())
		{
			mHudGraphics[40].draw(CARD_X+x, CARD_ACTION_DESCRIPTION_Y-(0) + (0));
		}
		
		g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		
	}

	/**
	 * Draws the ground in painter's order: big background tiles, then every slot's ground tile,
	 * then decorations. The selectors and relation marks are drawn right after the selected slot's
	 * decoration, so later slots' decorations can cover them. maxRows and maxBlocks receive the
	 * selected slot's unpacked x and y from doDraw and are passed on to drawSelectors.
	 */
	private void drawLayers(Graphics g, int iX, int iY, int maxRows, int maxBlocks)
	{

		for(int layer = 0; layer < 4; layer++)
		{
			int layerTileIndex = -1;

			// Layer 2 is skipped because load(5) merged the slot tiles into the ground array.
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
			
				if(objIndex == mSelectedSlotIndex && layer == 3)
				{
					drawSelectors(iX, iY, maxRows, maxBlocks);
				}
			}			
		}		
	
	}

	// Draws a relation box: a sign frame, the type frame and then the digits of value.
	private void drawRelation(Graphics g, int screenX, int screenY, int value, byte type)
	{
		// Draws left to right, advancing by the width of sprite 0's collision box each time: a
		// happy face for positive values or a sad face otherwise, the type sign, then the digits
		// of the absolute value. Example: value 25 with type 10 draws happy, plus, 2 and 5.
		int val = value;
		
		if(val > 0)
		{
			mRelationGraphics[0].setAnimationFrame(13);
		}
		else
		{
			mRelationGraphics[0].setAnimationFrame(14);

			
			// During INSPECTION, marks for non-positive values rise with the rundown timer: at
			// 1100 ms they are drawn at half their y, and at 2200 ms at the top.
			if(mAreaBoardMode == AREA_BOARD_MODE_INSPECTION)
			{
				// Go up a little by little...creating a strange effect
				screenY -= (screenY*mRundownTimer)/2200;
			}			
		}

		mRelationGraphics[0].draw(screenX, screenY);
		screenX += mRelationGraphics[0].getCollisionBox(0).getWidth();
		mRelationGraphics[0].setAnimationFrame(type);
		
		mRelationGraphics[0].draw(screenX, screenY);
		screenX += mRelationGraphics[0].getCollisionBox(0).getWidth();
		
		int divisor = 10;
		if(val < 0)
		{
			val = Math.abs(val);
		}
		
		// divisor becomes the largest power of ten not above val: 7 gives 1, 10 gives 10 and 125
		// gives 100. Each loop step draws val / divisor and removes that part, so 125 draws 1, 2
		// and 5, and 0 draws a single 0.
		if(val < 10)
		{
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
			
			mRelationGraphics[0].setAnimationFrame(temp);
			mRelationGraphics[0].draw(screenX, screenY);
			screenX += mRelationGraphics[0].getCollisionBox(0).getWidth();
			
			val -= temp*divisor;
			divisor /= 10;			
		}

		
	}

	/**
	 * Draws the relation marks 22 pixels left of and 43 above each slot: x 2 for a doubled mansion
	 * (1), = 0 for a blocked one (2), -20 for an inspection penalty (3), and +n for a bonus stored
	 * as n + 4. A -10 for wrong ground is drawn at the slot itself.
	 */
	private void drawScoreFeedback(Graphics g, int iX, int iY)
	{
		if(mTowerRelationArray != null)
		{
			for(int objIndex = 0; objIndex < mTowerRelationArray.length; objIndex++)
			{
				// Extract the board coordinates from the AreaBoard vector
				int x = (mAreaBoardCoordinates[objIndex]) >> 10;
				int y = mAreaBoardCoordinates[objIndex] - (x << 10);
							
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
					drawRelation(g, iX + x - 22, iY + y, -10, (byte)15);					
				}

			}
		}

	}

	/**
	 * Draws the four arrows around the selector unless the area has ended. With drawRed true,
	 * nothing is drawn.
	 */
	private void drawSelectorArrows(int iX, int iY, boolean drawRed)
	{
		if(mAreaBoardMode != AREA_BOARD_MODE_END_AREA)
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

	/**
	 * Picks the selector for the selected slot by mode: sprite 0 where the action is allowed, 2
	 * where it is not. In MOVE_TOWER with a tower carried, the tower's own slot also gets sprite
	 * 0. In INSERT_TOWER, BROWSING and INSPECTION every slot with a relation mark gets sprite 1
	 * for a gain or 2 for a loss.
	 */
	private void drawSelectors(int offX, int offY, int px, int py)
	{
		
		if(mAreaBoardMode == AREA_BOARD_MODE_BROWSING)
		{
			mSelectorGraphics[0].draw(offX + px, offY + py);
			
			drawSelectorArrows(offX + px, offY + py, false);
		}
		else if(mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_LAND || mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND)
		{
			// Upgrading needs an unlocked slot with no tower on it.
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
		else if(mAreaBoardMode == AREA_BOARD_MODE_SUPER_UNLOCK_LAND || mAreaBoardMode == AREA_BOARD_MODE_UNLOCK_LAND)
		{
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
		else if(mAreaBoardMode == AREA_BOARD_MODE_INSERT_TOWER)
		{
			if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0)
			{
				// Type 3 only on ground 5, the same rule logicUpdate enforces when building.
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
		else if(mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER)
		{
			// Here we check if the player is moving a building or selecting a new tower.
			if(mMoveTowerArrayIndex != -1)
			{
				// Draw an ok selector on the slot of the moved tower
				int x = (mAreaBoardCoordinates[mMoveTowerArrayIndex]) >> 10;
				int y = mAreaBoardCoordinates[mMoveTowerArrayIndex] - (x << 10);

				mSelectorGraphics[0].draw(x + offX, y + offY);

				if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0)
				{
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
		else if(mAreaBoardMode == AREA_BOARD_MODE_RUNDOWN)
		{
			mSelectorGraphics[2].draw(offX + px, offY + py);				
		}
		else if(mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER || mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER)
		{
			mSelectorGraphics[0].draw(offX + px, offY + py);				
		}
		
		
		if(mAreaBoardMode == AREA_BOARD_MODE_INSERT_TOWER || mAreaBoardMode == AREA_BOARD_MODE_BROWSING || mAreaBoardMode == AREA_BOARD_MODE_INSPECTION)
		{
			// Here we show the relations of the area's towers.
			for(int objIndex = 0; objIndex < mTowerRelationArray.length; objIndex++)
			{
				// Extract the board coordinates from the AreaBoard vector
				int x = (mAreaBoardCoordinates[objIndex]) >> 10;
				
				if(mTowerRelationArray[objIndex] == 1 || mTowerRelationArray[objIndex] >= 4)
				{
					mSelectorGraphics[1].draw(x + offX, mAreaBoardCoordinates[objIndex] + offY - (x << 10));					
				}
				else if(mTowerRelationArray[objIndex] == 2 || mTowerRelationArray[objIndex] == 3)
				{
					mSelectorGraphics[2].draw(x + offX, mAreaBoardCoordinates[objIndex] + offY - (x << 10));					
				}
			}
			
		}
	}

    private void drawSlotEffects (Graphics g, int currentX, int currentY) {
    	for (int i = 0; i < mSlotEffectArray.length; i += 2) {
    		if (mSlotEffectArray[i] > 0) {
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
    	if((searchedDirection == 0 || searchedDirection == -1) && gridDirStart-mAreaWidth >= 0 && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart-mAreaWidth] == value)
    	{
    		return 0;
    	}
    	if((searchedDirection == 2 || searchedDirection == -1) && gridDirStart+mAreaWidth < mAreaWidth*mAreaHeight && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart+mAreaWidth] == value)
    	{
    		return 2;
    	}
    	if((searchedDirection == 3 || searchedDirection == -1) && gridDirStart-1 >= 0 && (gridDirStart-1)/mAreaWidth == (gridDirStart/mAreaWidth) && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart-1] == value)
    	{
    		return 3;
    	}
    	if((searchedDirection == 1 || searchedDirection == -1) && (gridDirStart+1)/mAreaWidth == (gridDirStart/mAreaWidth) && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart+1] == value)
    	{
    		return 1;
    	}
    	
    	return -1;
    }

    private byte findAdjacentTowerFromDirection(int gridDirStart, int value, int unwantedDirection)
    {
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
    	if(mPointerPressed && mPressedSK == -1)
    	{
    		switch(mAreaBoardMode)
    		{
    			case AREA_BOARD_MODE_MAIN_MENU:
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
    			case AREA_BOARD_MODE_CARD:
    			{
    				if(mPointerMenuSelectAction)
    				{
    					mPointerActionPressed = true;
    				}
    				break;
    			}
    			case AREA_BOARD_MODE_BROWSING:
    			case AREA_BOARD_MODE_UPGRADE_LAND:
    			case AREA_BOARD_MODE_UNLOCK_LAND:
    			case AREA_BOARD_MODE_MOVE_TOWER:
    			case AREA_BOARD_MODE_SUPER_UNLOCK_LAND:
    			case AREA_BOARD_MODE_SUPER_UPGRADE_LAND:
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
    				break;
    			}
    			case AREA_BOARD_MODE_SELECT_TOWER:
    			case AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER:
    			case AREA_BOARD_MODE_BONUS_SEASON:
    			case AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER:
    			{
    				int startX =0;
    				int towerTypes = mAreaTowerControl.getUnlockedTowersCount();
    				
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
    				
    				for(int i = 0, towerTypesAdded = 0; towerTypesAdded < towerTypes; i++)
    				{
    					if(GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, i))
    					{
    						int drawX = startX + mTowerListCap*towerTypesAdded;
    						int drawY = containerY;
    						
    						if(intersectsTowerSelectionBox(mPointerX,mPointerY,drawX,drawY+(listContainerHeight>>2)))
    						{
    							int choice = i;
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
    			case AREA_BOARD_MODE_INSERT_TOWER:
    			{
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
    			case AREA_BOARD_MODE_END_AREA:
    			{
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
		
		smTowerGraphics[0] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_BLUE_BASE);
		smTowerGraphics[1] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_BLUE_BALCONY);
		smTowerGraphics[2] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_BLUE_FOYER);
		smTowerGraphics[3] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_BLUE_ROOF);
		smTowerGraphics[4] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_BLUE_TROPHY_ROOF);
		smTowerGraphics[6] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_RED_BASE);
		smTowerGraphics[7] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_RED_BALCONY);
		smTowerGraphics[8] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_RED_FOYER);
		smTowerGraphics[9] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_RED_ROOF);
		smTowerGraphics[10] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_RED_TROPHY_ROOF);
		smTowerGraphics[12] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_MONUMENT_BASE);
		smTowerGraphics[13] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_MONUMENT_GRAND_DETAIL);
		smTowerGraphics[14] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_MONUMENT_FANCY_BOTTOM);
		smTowerGraphics[15] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_MONUMENT_TOP);
		smTowerGraphics[16] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_MONUMENT_TROPHY_TOP);
		smTowerGraphics[18] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_GREEN_BASE);
		smTowerGraphics[19] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_GREEN_BALCONY);
		smTowerGraphics[20] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_GREEN_FOYER);
		smTowerGraphics[21] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_GREEN_ROOF);
		smTowerGraphics[22] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_TOWER_GREEN_TROPHY_ROOF);

		mHudGraphics = new SpriteObject[45];

		mHudGraphics[0] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_BROWSING);
		mHudGraphics[1] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_CARD_DECK);
		mHudGraphics[42] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_CARD_DECK_BG);
		mHudGraphics[2] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_TOWER_GALLERY);
		mHudGraphics[3] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_CARD_DECK_ANIMATED);
		mHudGraphics[5] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_TOWER_SELECT_BOX);
		mHudGraphics[6] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_TOWER_SELECT_LOCK);
		mHudGraphics[7] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_TOWER_SELECT_MONUMENT_NOT_AVAILABLE);
		mHudGraphics[8] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_TOWER_SELECT_GREEN_NOT_AVAILABLE);
		mHudGraphics[9] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_LAND_UPGRADE_BLUE);
		mHudGraphics[10] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_LAND_UPGRADE_RED);
		mHudGraphics[11] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_LAND_UPGRADE_YELLOW);
		mHudGraphics[12] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_LAND_UPGRADE_GREEN);
		mHudGraphics[13] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_HAPPINESS_BAR_SMILEY);
		mHudGraphics[18] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_HAPPINESS_BAR_EMPTY);
		mHudGraphics[17] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE_WARNING);
		mHudGraphics[19] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_HAPPINESS_BAR_FILLED);
		mHudGraphics[20] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_HAPPINESS_BAR_FILLED_START);
		mHudGraphics[21] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_HAPPINESS_BAR_GHOST_FILLED);
		mHudGraphics[22] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_HAPPINESS_BAR_GHOST_FILLED_START);
		mHudGraphics[23] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_HAPPINESS_BAR_BAD_GHOST_FILLED);
		mHudGraphics[24] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_HAPPINESS_BAR_BAD_GHOST_FILLED_START);
		mHudGraphics[25] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_STREET_SIGN_LEFT);
		mHudGraphics[26] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_STREET_SIGN_MIDDLE);
		mHudGraphics[27] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_STREET_SIGN_RIGHT);
		mHudGraphics[29] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_CARDS_BG_TOP_GRADIENT);
		mHudGraphics[39] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_CARDS_SELECTION_POINTER);
		mHudGraphics[30] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_CARDS_BOTTOM);
		mHudGraphics[31] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_CARDS_BOTTOMLEFT);
		mHudGraphics[32] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_CARDS_BOTTOMRIGHT);
		mHudGraphics[33] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_CARDS_LEFT);
		mHudGraphics[34] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_CARDS_RIGHT);
		mHudGraphics[35] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_CARDS_TOP);
		mHudGraphics[36] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_CARDS_TOPLEFT);
		mHudGraphics[37] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_CARDS_TOPRIGHT);
		mHudGraphics[38] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_CARDS_ILLUSTRATIONS);
		mHudGraphics[40] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_CARDS_SEPARATOR);
		mHudGraphics[41] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_TOWER_BAN_CROSS);

		// Selector
		mSelectorGraphics = new SpriteObject[7];
		
		mSelectorGraphics[0] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_SELECTOR_DEFAULT);
		mSelectorGraphics[2] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_SELECTOR_NEGATIVE);
		mSelectorGraphics[1] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_SELECTOR_POSITIVE);
		mSelectorGraphics[3] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_SELECTOR_ARROW_DOWN);
		mSelectorGraphics[4] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_SELECTOR_ARROW_LEFT);
		mSelectorGraphics[5] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_SELECTOR_ARROW_RIGHT);
		mSelectorGraphics[6] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_SELECTOR_ARROW_UP);
		
		// Relations
		mRelationGraphics = new SpriteObject[5];
		
		mRelationGraphics[0] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_TOWER_RELATIONS);
		mRelationGraphics[1] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_SCORING_BOX);
		mRelationGraphics[2] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_FX_SPARK_CLUSTER);
		mRelationGraphics[3] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_FX_TOWER_DROPPED);
		mRelationGraphics[4] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_FX_TOWER_SCORING);
		
		// Effects
		mEffectGraphics = new SpriteObject[1];
		
		mEffectGraphics[0] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_FX_POWERUPS_GAIN);
		
		// Initial values.
		if(Game.smAreaCardIndex[Map.smSelectedArea] == 0)
		{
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
    	
    	if(gridDirectionException != 0 && gridDirStart-mAreaWidth >= 0 && Game.smAreaSlotTowers[Map.smSelectedArea][gridDirStart-mAreaWidth] == value && mTowerGroupArray[gridDirStart-mAreaWidth] == false)
    	{
    		mTowerGroupArray[gridDirStart-mAreaWidth] = true;
    		mTowerGroupCounter++;
    		markTowerGroup(gridDirStart-mAreaWidth, 2, value);
    	}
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

	private void moveSelectedSlotWithDistance(int column, int row)
	{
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
						column = (positiveX) ? -selectX : mAreaWidth - selectX - 1;
					}
					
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
			
			mSelectedSlotIndex = selectX + selectY * mAreaWidth;
		}
	}

	private void moveView(int time, int destinationIndex, int sourceIndex)
	{
		//Point where the view ends up when the movement is done
		final int bx = mAreaBoardCoordinates[sourceIndex] >> 10;
		final int by = mAreaBoardCoordinates[sourceIndex] - (bx << 10);
		
		//Point where the view starts the movement
		final int cx = mAreaBoardCoordinates[destinationIndex] >> 10;
		final int cy = mAreaBoardCoordinates[destinationIndex] - (cx << 10);
		
		mMovementElapsed += time;
		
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
			int areaIndex = option - 5;
			if(areaIndex < getLoadingCount())
			{
				load(areaIndex);
			}
		}
	}

	private boolean repaintBackground()
	{
		if(mDrawBackground)
		{
			return true;
		}
		else if(mAreaBoardMode == AREA_BOARD_MODE_GALLERY ||
				mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_TOWER ||
				mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_TOWER ||
				mAreaBoardMode == AREA_BOARD_MODE_UNLOCK_TOWER)
		{
			return false;
		}
		else if(isCharacterTalking() || isTickerActive())
		{
			return true;
		}
		return mAreaBoardMode == AREA_BOARD_MODE_CARD || mAreaBoardMode != AREA_BOARD_MODE_END_AREA;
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
						score += 100;
					}
					else if(Game.smAreaSlotUpgrades[Map.smSelectedArea][topSlotIndex] != 1)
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
			
			singleTowerSatisfactionChange -= Game.smAreaSlotPopulations[Map.smSelectedArea][topSlotIndex] * value;

			//Ground upgrade 2 loses 100 more.
			if(Game.smAreaSlotUpgrades[Map.smSelectedArea][topSlotIndex] == 2)
			{
				singleTowerSatisfactionChange -= 100 * value;
			}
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
			if(mAreaRetry)
			{
				Toolkit.removeAllSoftKeys();
			}
			else
			{
				Toolkit.removeAllSoftKeys();
				if(mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER)
				{
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0)
					{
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
				else if(mAreaBoardMode == AREA_BOARD_MODE_INSERT_TOWER)
				{
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0)
					{
						Toolkit.setSoftKey(39, 0);
					}

					//Set whatever slot is selected.
					Toolkit.setSoftKey(25, 0);
				}
				else if(mAreaBoardMode == AREA_BOARD_MODE_UNLOCK_LAND)
				{
					Toolkit.setSoftKey(40, 0);
					Toolkit.setSoftKey(5, 0);
				}
				else if(mAreaBoardMode == AREA_BOARD_MODE_SUPER_UNLOCK_LAND)
				{
					Toolkit.setSoftKey(40, 0);
					if(Game.smAreaSuperActionArray[Map.smSelectedArea*2] > 0)
						Toolkit.setSoftKey(10, 0);
				}
				else if(mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_LAND ||
						mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER ||
						mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER)
				{
					Toolkit.setSoftKey(0, 0);
					Toolkit.setSoftKey(5, 0);
				}
				else if(mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND)
				{
					Toolkit.setSoftKey(0, 0);
					if(Game.smAreaSuperActionArray[Map.smSelectedArea*2] > 0)
						Toolkit.setSoftKey(10, 0);
				}
				else if(mAreaBoardMode == AREA_BOARD_MODE_BROWSING ||
						mAreaBoardMode == AREA_BOARD_MODE_GALLERY)
				{
					Toolkit.setSoftKey(5, 0);
				}
				else if(mAreaBoardMode == AREA_BOARD_MODE_SELECT_TOWER)
				{
					if(Game.smAreaSuperActionArray[Map.smSelectedArea*2] > 0)
					{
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
				else if(mAreaBoardMode == AREA_BOARD_MODE_RUNDOWN ||
						mAreaBoardMode == AREA_BOARD_MODE_INSPECTION ||
						mAreaBoardMode == AREA_BOARD_MODE_POWER_UP ||
						mAreaBoardMode == AREA_BOARD_MODE_DISCARD_CARD ||
						mAreaBoardMode == AREA_BOARD_MODE_DEJA_VU ||
						mAreaBoardMode == AREA_BOARD_MODE_SHOP ||
						mAreaBoardMode == AREA_BOARD_MODE_GOING_TO_GAME)
				{}
				else if(mAreaBoardMode == AREA_BOARD_MODE_END_AREA)
				{
					//Only once the rundown timer has run out.
					if(mRundownTimer <= 0)
					{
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
				else if(mAreaBoardMode == AREA_BOARD_MODE_CARD)
				{
					//Check whether any card action is available.
					boolean anyAvailable = false;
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

	private void updateCardSelectionInfo() {
		if(mCharacterInfo.isCharacterInfoScreenEnded()){
			byte card=Game.smAreaCards[Map.smSelectedArea][Game.smAreaCardIndex[Map.smSelectedArea]];
			if(mAvailableActions[mCardMenu.getSelectedItem()]){
				mCardActionDescriptionString=Card.getActionDescription(Tuner.CARDS[card][mCardMenu.getSelectedItem()]);
			}
			else{
				mCardActionDescriptionString=Card.getDisableActionDescription(Tuner.CARDS[card][mCardMenu.getSelectedItem()]);
			}
			if(GameEngine.smTextImageFont.stringWidth(mCardActionDescriptionString)>CARD_W){
				mCardActionDescriptionTooWide=true;
				ImageFont.resetTimer();
			}
			else{
				mCardActionDescriptionTooWide=false;
			}
	
			if(mAvailableActions[mCardMenu.getSelectedItem()]){
				//Makes the selected box action selected reflect the card color.
				byte action = Card.getCardType(card);
				mCardMenu.setSelectedItemBackgroundColor(Tuner.CARD_ACTION_SELECTOR_COLORS[action]);
			}
			else{ 
				//If the card's action isn't available set the color to grey.
				mCardMenu.setSelectedItemBackgroundColor(10921638);
			}
			setSoftkeys();
		}
	}

	private void updateEffectTimers(int elapsedTime) {
		for(int i=0;i<mSlotEffectArray.length;i+=2){ //Step two to jump over the building id.
			if(mSlotEffectArray[i]>0){ //If the animation timer is greater than 0.
				mSlotEffectArray[i]+=elapsedTime; //Add the amount of time elapsed.
				if(mSlotEffectArray[i+1]==0){ //If the slot has a building id of 0.
 					if(mSlotEffectArray[i]>mRelationGraphics[2].getAnimationLength()){
 						mSlotEffectArray[i]=0; //If the animation is over reset it to 0.
 					}
				}
				else{
 					if(mSlotEffectArray[i]>mRelationGraphics[4].getAnimationLength()){
 						mSlotEffectArray[i]=0;
 					}
				}
			}
		}
		if(mCharacterInfo.isCharacterInfoScreenEnded()){
			if(mGoggleEffectTimer>0){
				mGoggleEffectTimer+=elapsedTime;
				if(mGoggleEffectTimer>mRelationGraphics[2].getAnimationLength()){
						mGoggleEffectTimer=0;
				}
			}
			if(mGalleryEffectTimer>0){
				mGalleryEffectTimer+=elapsedTime;
				if(mGalleryEffectTimer>mRelationGraphics[2].getAnimationLength()){
						mGalleryEffectTimer=0;
				}			
			}
		}
	}

	private void updateFailureWarning(int elapsedTime) {
		if(mFailureWarningTimer==0){
			//Warn when only a few cards are left and the first milestone hasn't been reached.
			if(Game.smAreaCardIndex[Map.smSelectedArea]>=Game.smAreaCards[Map.smSelectedArea].length-Tuner.CARDS_LEFT_FOR_FAILURE_WARNING[Map.smSelectedArea] && Game.smAreaHappinessScore[Map.smSelectedArea]<get1stHappinessMilestone()){
				mFailureWarningTimer=3*1000;
				setTutorial(24);
			}
		}
		else{
			if(mCharacterInfo.isCharacterInfoScreenEnded()){
				mFailureWarningTimer-=elapsedTime;
				if(mFailureWarningTimer<=0){
					mFailureWarningTimer=-1;
				}	
			}
			//make it flash
			mHudGraphics[17].logicUpdate(elapsedTime);
		}
	}

	private void updateHUD(int elapsedTime) {
		if(!isCharacterTalking()) {
			if(mRollingScorePauseTimer>0){
				mRollingScorePauseTimer-=elapsedTime;
				if(mRollingScorePauseTimer<=0){
					mRollingScorePauseTimer=0;
				}	
			}
			else if(mRollingScoreTotalTime>0){
				mRollingScoreTimer-=elapsedTime;
				int rollingScore=(mScoreToBeAdded*mRollingScoreTimer)/mRollingScoreTotalTime;
				int endRollingScore=Game.smAreaHappinessScore[Map.smSelectedArea]-rollingScore;
				if(endRollingScore<0){
					mRollingScoreTimer=-1; //Go negative so that it completes an interaction.
					endRollingScore=Game.smAreaHappinessScore[Map.smSelectedArea];
				}
				mFilledBarPercentage=(100*endRollingScore)/get3rdHappinessMilestone();
				if(rollingScore>=0){
					mScoreFeedbackString =" +"+rollingScore;
				}
				else{
					mScoreFeedbackString =" -"+Math.abs(rollingScore);
				}
				mScoreString=endRollingScore+" / "+get3rdHappinessMilestone();
				if(endRollingScore>get3rdHappinessMilestone()){
					mScoreString=""+endRollingScore;
				}
				if(mRollingScoreTimer <0){
					addRollingScore(0,0,0); //Force it to update.
				}
			}		
			
			if(mScoreFeedbackAmount<0){
				if(mHudGraphics[13].getCurrentFrameIndex()!=1){
					mHudGraphics[13].setAnimationFrame(1); //Use the red circle.
				}
			}
			else{
				if(mHudGraphics[13].getCurrentFrameIndex()!=0){
					mHudGraphics[13].setAnimationFrame(0); //Use the green circle.
				}
			}

			if(mFilledBarPercentage>100){
				mFilledBarPercentage=100;
			}
			if(mHudMilestoneTimers[0]>0 && Game.smAreaHappinessScore[Map.smSelectedArea]<get1stHappinessMilestone()){ //Is Active
				if(mFilledBarPercentage<(100*get1stHappinessMilestone())/get3rdHappinessMilestone()){
					mHudMilestoneTimers[0]=0;
				}
			}
			else{ //Is not active, check if it became active.
				if(mHudMilestoneTimers[0]==0 && Game.smAreaHappinessScore[Map.smSelectedArea]>=get1stHappinessMilestone()){
					if(mFilledBarPercentage>=(100*get1stHappinessMilestone())/get3rdHappinessMilestone()){
						mHudMilestoneTimers[0]=1;
					}
				}
			}

			if(mHudMilestoneTimers[1]>0 && Game.smAreaHappinessScore[Map.smSelectedArea]<get2ndHappinessMilestone()){ //Is Active
				if(mFilledBarPercentage<(100*get2ndHappinessMilestone())/get3rdHappinessMilestone()){
					mHudMilestoneTimers[1]=0;
				}
			}
			else{ //Is not active, check if it became active.
				if(mHudMilestoneTimers[1]==0 && Game.smAreaHappinessScore[Map.smSelectedArea]>=get2ndHappinessMilestone()){
					if(mFilledBarPercentage>=(100*get2ndHappinessMilestone())/get3rdHappinessMilestone()){
						mHudMilestoneTimers[1]=1;
					}
				}
			}	

			if(mHudMilestoneTimers[2]>0 && Game.smAreaHappinessScore[Map.smSelectedArea]<get3rdHappinessMilestone()){ //Is Active
				if(mFilledBarPercentage<(100)){
					mHudMilestoneTimers[2]=0;
				}
			}
			else{ //Is not active, check if it became active.
				if(mHudMilestoneTimers[2]==0 && Game.smAreaHappinessScore[Map.smSelectedArea]>=get3rdHappinessMilestone()){
					if(mFilledBarPercentage>=(100)){
						mHudMilestoneTimers[2]=1;
					}
				}
			}	

			for(int i=0;i<mHudMilestoneTimers.length;i++){
				if(mHudMilestoneTimers[i]>0 && mHudMilestoneTimers[i]<Map.smSlabGraphics[10].getAnimationLength()){
					mHudMilestoneTimers[i]+=elapsedTime;
				}
			}
			if(mHudMilestoneTimers[0]>0){
				Map.smSlabGraphics[10].setAnimationFrame(1);
				Map.smSlabGraphics[10].setElapsedTime(mHudMilestoneTimers[0]);
			}
			else{
				Map.smSlabGraphics[10].setAnimationFrame(0);
			}
			if(mHudMilestoneTimers[1]>0){
				Map.smSlabGraphics[11].setAnimationFrame(1);
				Map.smSlabGraphics[11].setElapsedTime(mHudMilestoneTimers[1]);		
			}
			else{
				Map.smSlabGraphics[11].setAnimationFrame(0);
			}
			if(mHudMilestoneTimers[2]>0){
				Map.smSlabGraphics[12].setAnimationFrame(1);
				Map.smSlabGraphics[12].setElapsedTime(mHudMilestoneTimers[2]);
			}
			else{
				Map.smSlabGraphics[12].setAnimationFrame(0);
			}
		}
	}

	private void updateTowerRelations() {
		//Set the overall array to empty.
		mTowerRelationArray = new byte[mAreaWidth*mAreaHeight];
		mTowerRelationWrongGroundArray = new boolean[mAreaWidth*mAreaHeight];

		//If we're not swapping towers, assume recalculating based on a build/upgrade action.
		int buildingBeingChecked=smSelectedTowerType;

		if(mAreaBoardMode==AREA_BOARD_MODE_BROWSING){
			buildingBeingChecked=Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex];
		}
		else if(mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER){
			if(mMoveTowerArrayIndex==-1){
				buildingBeingChecked=Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex];
			}
			else{
				buildingBeingChecked=Game.smAreaSlotTowers[Map.smSelectedArea][mMoveTowerArrayIndex];
			}
		}
		if(mAreaBoardMode==AREA_BOARD_MODE_BROWSING){
			mScoreFeedbackAmount=Game.smAreaSlotPopulations[Map.smSelectedArea][mSelectedSlotIndex];
		}
		else if(mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER){
			if(mMoveTowerArrayIndex==-1){
				mScoreFeedbackAmount=Game.smAreaSlotPopulations[Map.smSelectedArea][mSelectedSlotIndex];
			}
			else{
				mScoreFeedbackAmount=Game.smAreaSlotPopulations[Map.smSelectedArea][mMoveTowerArrayIndex];
			}
		}
		else{ //If we're not in upgrade or swap mode we are in place mode.
			mScoreFeedbackAmount=GameProgression.getInstance().getValue(3);
		}
		if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]<= 0){//If this spot isn't valid then zero out the numbers.
			mScoreFeedbackAmount=0;
		} else {
			if(buildingBeingChecked==0) {
				if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]!=1){
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]==2){
						mScoreFeedbackAmount+=100;
					}
					else{
						mScoreFeedbackAmount-=10;
						mTowerRelationWrongGroundArray[mSelectedSlotIndex]=true;
					}
				}
				byte blockingRelationIndex = findAdjacentTower(mSelectedSlotIndex,3,-1);
				if(blockingRelationIndex!=-1){
					mTowerRelationArray[mSelectedSlotIndex]=2;
					mScoreFeedbackAmount=0;
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]!=1 && Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]!=2){
						mScoreFeedbackAmount-=10;
						mTowerRelationWrongGroundArray[mSelectedSlotIndex]=true;
					}
				}
				else{
					byte goggleRelationIndex=findAdjacentTower(mSelectedSlotIndex,1,-1);
					if(goggleRelationIndex!=-1){
						if(goggleRelationIndex==0){ //Up
							mTowerRelationArray[mSelectedSlotIndex-mAreaWidth]=1;
						}						
						if(goggleRelationIndex==1){ //Right
							mTowerRelationArray[mSelectedSlotIndex+1]=1;
						}						
						if(goggleRelationIndex==2){ //Down
							mTowerRelationArray[mSelectedSlotIndex+mAreaWidth]=1;
						}						
						if(goggleRelationIndex==3){ //Left
							mTowerRelationArray[mSelectedSlotIndex-1]=1;
						}						
						
						mScoreFeedbackAmount*=2;
					}
				}
			} 
			else if(buildingBeingChecked==1){
				if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]!=1){
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]==3){
						mScoreFeedbackAmount+=100;
					}
					else{
						mScoreFeedbackAmount-=10;
						mTowerRelationWrongGroundArray[mSelectedSlotIndex]=true;
					}
				}
				mScoreFeedbackAmount+=setCommercialTowerScoreMultiplier(mSelectedSlotIndex,true);
			}
			else if (buildingBeingChecked==2) {
				if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]!=1){
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]==4){
						mScoreFeedbackAmount+=5;
					}
					else{
						mScoreFeedbackAmount-=10;
						mTowerRelationWrongGroundArray[mSelectedSlotIndex]=true;
					}
				}
			}
			else if (buildingBeingChecked==3) {
				if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]== 5){
					mScoreFeedbackAmount+=100; // Start build multiplier around 100 for a skyscraper.
					mScoreFeedbackAmount+=setSkyscraperScoreMultiplier(mSelectedSlotIndex,true);
				}
				else{
					mScoreFeedbackAmount=0;
				}
			} 
		}	
		if(mAreaBoardMode == AREA_BOARD_MODE_BROWSING){
			mScoreFeedbackString = ""+mScoreFeedbackAmount;
		}
		else if(mAreaBoardMode==AREA_BOARD_MODE_MOVE_TOWER){
			if(mMoveTowerArrayIndex==-1){
				mScoreFeedbackString = ""+mScoreFeedbackAmount;
			}
			else{
				mScoreFeedbackAmount=countScoreDifferenceAfterSwap(mMoveTowerArrayIndex,mSelectedSlotIndex);
				if(mScoreFeedbackAmount>=0){
					mScoreFeedbackString =" +"+mScoreFeedbackAmount;
				}
				else if(mScoreFeedbackAmount<0){
					mScoreFeedbackString =" -"+Math.abs(mScoreFeedbackAmount);
				}				
			}
		}
		else{ //Assume it's building.
			mScoreFeedbackAmount+=countScoreFromTowerReplace(mSelectedSlotIndex,smSelectedTowerType);
			if(mScoreFeedbackAmount>=0){
				mScoreFeedbackString =" +"+mScoreFeedbackAmount;
			}
			else if(mScoreFeedbackAmount<0){
				mScoreFeedbackString =" -"+Math.abs(mScoreFeedbackAmount);
			}
		}
	}

	public void addRollingScore(int value,int rollingScoreTime, int rollingScorePause) {
		Game.smAreaHappinessScore[Map.smSelectedArea]+=value;
		if(Game.smAreaHappinessScore[Map.smSelectedArea]<0){
			Game.smAreaHappinessScore[Map.smSelectedArea]=0;
		}

		//What is the new rating, 3 stars, 2 stars, 1 star, or none?
		Game.smAreaHappinessScore[Map.smSelectedArea+5]=0;
		if(Game.smAreaHappinessScore[Map.smSelectedArea]>=get3rdHappinessMilestone()){
			Game.smAreaHappinessScore[Map.smSelectedArea+5]=3;
		}
		else if(Game.smAreaHappinessScore[Map.smSelectedArea]>=get2ndHappinessMilestone()){
			Game.smAreaHappinessScore[Map.smSelectedArea+5]=2;
		}
		else if(Game.smAreaHappinessScore[Map.smSelectedArea]>=get1stHappinessMilestone()){
			Game.smAreaHappinessScore[Map.smSelectedArea+5]=1;
		}

		if(rollingScoreTime>0){
			//Start a roller or add to one.
			mScoreToBeAdded+=value;
			mScoreFeedbackAmount=mScoreToBeAdded;
			if(mRollingScoreTotalTime<0){
				mRollingScoreTotalTime=0;
			}
			mRollingScoreTotalTime+=rollingScoreTime;
			if(mRollingScoreTotalTime>1500){
				mRollingScoreTotalTime=1500;
			}
			mRollingScoreTimer += rollingScoreTime;
			if(mRollingScoreTimer>1500){
				mRollingScoreTimer=1500;
			}
			mRollingScorePauseTimer=rollingScorePause;
			if(mScoreToBeAdded>=0){ //Show the positive number with a preceding "+" sign.
				mScoreFeedbackString =" +"+mScoreToBeAdded;
			}
			else{ //Show the negative number with a preceding "-" sign.
				mScoreFeedbackString =" -"+Math.abs(mScoreToBeAdded);
			}			
		}
		else{
			//Just slap this score on the end, old school style.
			mScoreString=Game.smAreaHappinessScore[Map.smSelectedArea]+" / "+get3rdHappinessMilestone();
			if(Game.smAreaHappinessScore[Map.smSelectedArea]>get3rdHappinessMilestone()){
				mScoreString=""+Game.smAreaHappinessScore[Map.smSelectedArea];
			}
			mScoreFeedbackString = "";
			mScoreFeedbackAmount=0;
			mScoreToBeAdded=0;
			mRollingScoreTotalTime=0;
			mTowerRelationArray = new byte[mAreaWidth*mAreaHeight];	
			mTowerRelationWrongGroundArray = new boolean[mAreaWidth*mAreaHeight];	
		}		
	}

	public void closeTutorial() {
		if(mTicker!=null && mTicker.getState()>-2){
			mTicker.close();
		}
		if(!mCharacterInfo.isCharacterInfoScreenEnded()){
			mCharacterInfo.skipCharacterSession();
		}
	}

    public void drawSlab(Graphics g, String msg, int x, int y, int w, boolean centered, boolean arrows, boolean selected)
    {

        int midCenter = Game.smMenusImageFont.getHeight() >> 1;

        if (w <= 0)
        {
            w = Game.smMenusImageFont.stringWidth(msg);
        }

        if (centered)
        {
            x -= w >> 1;
        }

        //FUNDAL
        g.setClip(x, 0, w - Map.smSlabGraphics[9].getPivotX(), Toolkit.getScreenHeight());
        for (int m = 0; m < w - Map.smSlabGraphics[9].getPivotX(); m += Map.smSlabGraphics[7].getWidth())
        {
            Map.smSlabGraphics[7].draw(x + m, y);
        }

        g.setClip(x, 0, w, Toolkit.getScreenHeight());
        for (int m = 0; m < w; m += Map.smSlabGraphics[2].getWidth())
        {
            Map.smSlabGraphics[2].draw(x + m, y + midCenter);
        }

        g.setClip(0, y, Toolkit.getScreenWidth(), midCenter);

        for (int m = 0; m < midCenter; m += Map.smSlabGraphics[5].getHeight())
        {
            Map.smSlabGraphics[5].draw(x, y + m);
            Map.smSlabGraphics[6].draw(x + w, y + m);
        }

        g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

        //CORNERS
        Map.smSlabGraphics[8].draw(x, y);
        Map.smSlabGraphics[9].draw(x + w, y);

        Map.smSlabGraphics[3].draw(x, y + midCenter);
        Map.smSlabGraphics[4].draw(x + w, y + midCenter);

        if (selected)
        {
            g.setColor(0xffff00);
        } else
        {
            g.setColor(0xffffff);
        }
        g.fillRect(x - 1, y - 1, w + 2, midCenter + 2);

        Game.smMenusImageFont.drawStringClipped(g, msg, (w >> 1) + x - 1, y - (midCenter >> 1) - 1, Graphics.HCENTER | Graphics.TOP, w - 2);

        if (arrows)
        {
            if (smArrowTimerLeft > 0)
            {
                Map.smSlabGraphics[0].setAnimationFrame(1);
            } else
            {
                Map.smSlabGraphics[0].setAnimationFrame(0);
            }

            if (smArrowTimerRight > 0)
            {
                Map.smSlabGraphics[1].setAnimationFrame(1);
            } else
            {
                Map.smSlabGraphics[1].setAnimationFrame(0);
            }

            //SAGETI
            Map.smSlabGraphics[0].draw(x, (midCenter >> 1) + y);

            Map.smSlabGraphics[1].draw(x + w, (midCenter >> 1) + y);
        }
    }

    public void drawTitle(Graphics g, int y, String text)
    {

        //Desen fundal panglica
        g.setClip(mTitleX, 0, mTitleWidth, Toolkit.getScreenHeight() >> 2);

        int fill = mHudGraphics[26].getWidth();
        for (int i = 0; i < mTitleWidth; i += fill)
        {
            mHudGraphics[26].draw(mTitleX + i, y);
        }

        g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        mHudGraphics[25].draw(mTitleX, y);
        mHudGraphics[27].draw(mTitleX + mTitleWidth, y);

        int centeredY = y + (mHudGraphics[26].getHeight() >> 2);
        GameEngine.smTitlesImageFont.drawStringClipped(g, text, Toolkit.getScreenWidth() >> 1, centeredY + 0, Graphics.HCENTER | Graphics.TOP, mTitleWidth + (mHudGraphics[25].getWidth() * 3) / 2);

    }

    public void drawTower(int type, byte value, int x, int y, boolean allowRotation, boolean drawBlocked, boolean selected)
    {

        if (drawBlocked)
        // draw BOX
        {
            if (selected)
            {
                mHudGraphics[5].setAnimationFrame(1);
            } else
            {
                mHudGraphics[5].setAnimationFrame(0);
            }
            mHudGraphics[5].draw(x, y);
        }

        if (!GameProgression.getInstance().isTowerAvailableInArea(Map.smSelectedArea, type))
        {
            if (type == 2)
            {
                mHudGraphics[7].draw(x, y);
                return;
            } else if (type == 3)
            {
                mHudGraphics[8].draw(x, y);
                return;
            }
        }

        // each tower type owns six sprites: base and upgrade layers
        int iBase = ((type * 6) + 0);
        int iLvl4 = ((type * 6) + 1);
        int iLvl8 = ((type * 6) + 2);
        int iLv1One = ((type * 6) + 3);
        int iLv1Two = ((type * 6) + 4);

        smTowerGraphics[iBase].draw(x, y);

        if ((value & 0x08) != 0)
        {
            smTowerGraphics[iLvl8].draw(x, y);
        }

        if ((value & 0x04) != 0)
        {
            smTowerGraphics[iLvl4].draw(x, y);
        }

        if ((value & 0x01) == 0x01)
        {
            if ((value & 0x02) == 0x02)
            {
                smTowerGraphics[iLv1Two].draw(x, y);
            } else
            {
                smTowerGraphics[iLv1One].draw(x, y);
            }
        }

        //LOCKED
        if (!GameProgression.getInstance().isTowerUnlocked(Map.smSelectedArea, type))
        {
            mHudGraphics[6].draw(x, y);
        }
    }

//TOWER SCREEN WITH GRIDS
    public void drawTowerScreenBackground(Graphics g)
    {

        int barValue = 50;
        int gridGraphicIndex = 29;

        int width = Toolkit.getScreenWidth();
        g.setColor(0xffffff);
        g.fillRect(0, barValue, width, Toolkit.getScreenHeight());

        int m = mHudGraphics[gridGraphicIndex].getCurrentFrameIndex();
        mHudGraphics[gridGraphicIndex].setAnimationFrame(2);
        int i = 0;
        while (i < width)
        {
            mHudGraphics[gridGraphicIndex].draw(i, barValue);
            i += mHudGraphics[gridGraphicIndex].getWidth();
        }
        mHudGraphics[gridGraphicIndex].setAnimationFrame(m);

        g.setColor(184, 202, 255);
        g.fillRect(0, 0, width, barValue);
    }

//WHITE BACKGROUND
    public void drawWhiteBackground(Graphics g, int x, int y, int w, int h, boolean drawGrid, boolean centered)
    {

        g.setClip(x, y, w, h);

        g.setColor(0xffffff);
        g.fillRect(x, y, w, h);

        if (drawGrid)
        {
            int dim = mHudGraphics[29].getWidth();

            //DESEN GRID
            for (int i = 0; i < w; i += dim)
            {
                mHudGraphics[29].draw(x + i, y);
            }
        }

        g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
    }

    public int get1stHappinessMilestone()
    {
        return Tuner.HAPPINESS_MILESTONE[Map.smSelectedArea][0];
    }

    public int get2ndHappinessMilestone()
    {
        return Tuner.HAPPINESS_MILESTONE[Map.smSelectedArea][1];
    }

    public int get3rdHappinessMilestone()
    {
        return Tuner.HAPPINESS_MILESTONE[Map.smSelectedArea][2];
    }

    public void endPause()
    {
    }

    public boolean isTickerActive()
    {

        if (mTicker == null)
        {
            return false;
        }

        return mTicker.getState() != Ticker.TICKER_UNACTIVE;
    }

    /**
     * Return true if the ticker is open.
     */
    public boolean isTickerOpen()
    {

        if (mTicker == null)
        {
            return false;
        }

        return mTicker.getState() == 0
                || mTicker.getState() == 1;

    }

    /**
     * Finds the selector arrow nearest to a point in the ring around the slot.
     *
     * @return -2, -1, 1 or 2 for the nearest arrow, 3 inside the inner circle, 0 otherwise
     */
    public int intersectsSelectorArrows(int slotX, int slotY, int x, int y)
    {

        int boxRadiusSize = 10000;
        int boxSmallRadiusSize = 100;

        int d2 = (x - slotX) * (x - slotX) + (y - slotY) * (y - slotY);

        if ((d2) <= boxRadiusSize && (d2) >= Math.max(175, boxSmallRadiusSize))
        {

            int gfxPrev = 3;
            int gfxNext = 4;
            int gfxRemove = 5;
            int gfxSelect = 6;

            int maxI = 4;

            int candidate = -1;
            int best = Integer.MAX_VALUE;
            int bestIndex = -1;

            for (int i = 0; i < maxI; i++)
            {

                if (i == 0)
                {
                    candidate = gfxPrev;
                } else if (i == 1)
                {
                    candidate = gfxNext;
                } else if (i == 2)
                {
                    candidate = gfxRemove;
                } else if (i == 3)
                {
                    candidate = gfxSelect;
                }

                int pivotX = mSelectorGraphics[candidate].getPivotX();
                int pivotY = mSelectorGraphics[candidate].getPivotY();

                int arrowX = x - pivotX;
                int arrowY = y - pivotY;

                int dist2 = (arrowX - slotX) * (arrowX - slotX) + (arrowY - slotY) * (arrowY - slotY);

                if (dist2 < best)
                {
                    best = dist2;
                    bestIndex = i;
                }
            }

            if (bestIndex == 0)
            {
                return -2;
            }

            if (bestIndex == 1)
            {
                return -1;
            }

            if (bestIndex == 2)
            {
                return 1;
            }

            if (bestIndex == 3)
            {
                return 2;
            }

            return 0;
        }

        if (d2 < boxSmallRadiusSize)
        {
            return 3;
        }

        return 0;
    }

    /**
     * @param x,y - coords
     * @param text - displayed text
     * @param slabX,slabY - slab position
     * @param w - slab width, text width if not positive
     * @param centered - slab centered on slabX
     *
     * ret 0 - nothing, -1 - left arrow, 1 - right arrow
     */
    public int intersectsSlabArrows(int x, int y, String text, int slabX, int slabY, int w, boolean centered)
    {

        int midCenter = Game.smMenusImageFont.getHeight() >> 1;

        if (w <= 0)
        {
            w = Game.smMenusImageFont.stringWidth(text);
        }

        if (centered)
        {
            slabX -= w >> 1;
        }

        //arrow of the left
        int wc = Map.smSlabGraphics[0].getWidth();
        int hc = Map.smSlabGraphics[0].getHeight();

        if (Utils.intersectsRectangle(x, y,
                slabX - Map.smSlabGraphics[0].getPivotX(), (midCenter >> 1) + slabY - Map.smSlabGraphics[0].getPivotY(),
                wc, hc))
        {
            return -1;
        }

        wc = Map.smSlabGraphics[1].getWidth();
        hc = Map.smSlabGraphics[1].getHeight();

        if (Utils.intersectsRectangle(x, y,
                slabX + w - Map.smSlabGraphics[1].getPivotX(), (midCenter >> 1) + slabY - Map.smSlabGraphics[1].getPivotY(),
                wc, hc))
        {
            return 1;
        }

        return 0;
    }

    public boolean intersectsTowerSelectionBox(int x, int y, int sx, int sy)
    {
        int w = mHudGraphics[5].getWidth();
        int h = mHudGraphics[5].getHeight();

        return Utils.intersectsRectangle(x, y, sx - mHudGraphics[5].getPivotX(), sy - mHudGraphics[5].getPivotY(), w, h);
    }

    public boolean isCharacterTalking()
    {
        if (mCharacterInfo == null)
        {
            return false;
        }
        return !mCharacterInfo.isCharacterInfoScreenEnded();
    }

    public boolean isActionAvailable(byte action)
    {
        int i = 0;
        switch (action)
        {
            case 0:
            {
                for (i = 0; i < 4; i++, i = (byte) i)
                {
                    if (GameProgression.getInstance().isTowerAvailableInArea(Map.smSelectedArea, i)
                            && GameProgression.getInstance().isTowerUnlocked(Map.smSelectedArea, i)
                            && Game.smAreaBannedTowers[Map.smSelectedArea][i] <= 0)
                    {
                        return true;
                    }
                }
                break;
            }
            case 1:
            {
                for (i = 0; i < 4; i++, i = (byte) i)
                {
                    if (GameProgression.getInstance().isTowerAvailableInArea(Map.smSelectedArea, i)
                            && !GameProgression.getInstance().isTowerUnlocked(Map.smSelectedArea, i))
                    {
                        return true;
                    }
                }
                break;
            }
            case 2:
            case 14:
            {
                for (i = 0; i < 4; i++, i = (byte) i)
                {
                    if (GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, i)
                            && (((Game.smTowerUpgrades[Map.smSelectedArea][i] & 8) == 0)
                            || ((Game.smTowerUpgrades[Map.smSelectedArea][i] & 4) == 0)
                            || ((Game.smTowerUpgrades[Map.smSelectedArea][i] & 2) == 0)))
                    {
                        return true;
                    }
                }
                break;
            }
            case 3:
            case 12:
            {
                for (i = 0; i < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; i++)
                {
                    if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 0)
                    {
                        return true;
                    }
                }
                break;
            }
            case 4:
            case 13:
            {
                for (i = 0; i < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; i++)
                {
                    if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] > 0
                            && Game.smAreaSlotTowers[Map.smSelectedArea][i] == -1)
                    {
                        return true;
                    }
                }
                break;
            }
            case 6:
            {
                for (i = 0; i < Game.smAreaSlotTowers[Map.smSelectedArea].length; i++)
                {
                    if (Game.smAreaSlotTowers[Map.smSelectedArea][i] != -1)
                    {
                        return true;
                    }
                }
                break;
            }
            case 20:
                if (Game.smAreaHappinessScore[Map.smSelectedArea] >= 300)
                {
                    return true;
                }
                break;
            case 21:
                if (Game.smAreaHappinessScore[Map.smSelectedArea] >= 500)
                {
                    return true;
                }
                break;
            default:
                return true;
        }
        return false;
    }

    public boolean isPopUpActive()
    {
        return mTextBox != null || mCharacterInfo != null && mCharacterInfo.isCharacterInfoScreenActivated();
    }

    public void doDraw(Graphics g)
    {

        if (!mAreaRetry && mLoaded)
        {
            int areaViewX = -mAreaViewX + (Toolkit.getScreenWidth() >> 1);
            int areaViewY = -mAreaViewY + (Toolkit.getScreenHeight() >> 1);

            // slot coordinates are packed as (x << 10) + y
            int slotX = mAreaBoardCoordinates[mSelectedSlotIndex] >> 10;
            int slotY = mAreaBoardCoordinates[mSelectedSlotIndex] - (slotX << 10);

            if (repaintBackground())
            {
                g.setColor(0x256F07);
                g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

                // DRAW BACKGROUND
                drawLayers(g, areaViewX, areaViewY, slotX, slotY);

                drawBuildings(g, areaViewX, areaViewY, slotX, slotY);

                if (mAreaBoardMode != AREA_BOARD_MODE_INSERT_TOWER)
                {
                    drawHud(g);
                    mDrawBackground = false;
                }
            }

            drawSlotEffects(g, areaViewX, areaViewY);

            switch (mAreaBoardMode)
            {
                case AREA_BOARD_MODE_MAIN_MENU:
                {
                    drawAreaBoardMainMenu(g);
                    break;
                }
                case AREA_BOARD_MODE_CARD:
                {
                    drawInfoCard(g);
                    break;
                }
                case AREA_BOARD_MODE_SELECT_TOWER:
                case AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER:
                case AREA_BOARD_MODE_BONUS_SEASON:
                case AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER:
                {
                    drawAreaBoardSelectTowerMenu(g);

                    break;
                }
                case AREA_BOARD_MODE_INSERT_TOWER:
                {
                    if (mModeEndTimer > 0)
                    {
                        mRelationGraphics[3].draw((areaViewX + slotX),
                                (areaViewY + slotY));
                        mRelationGraphics[4].draw((areaViewX + slotX),
                                (areaViewY + slotY));
                    }
                    drawTower(smSelectedTowerType, mSelectedTowerUpgradeValue,
                            (areaViewX + slotX),
                            (areaViewY + slotY)
                            + mTowerSelectorValue, true, false, false);
                    break;
                }
                case AREA_BOARD_MODE_MOVE_TOWER:
                {
                    if (mMoveTowerArrayIndex != -1)
                    {
                        //Draw tower that is being moved
                        drawTower(Game.smAreaSlotTowers[Map.smSelectedArea][mMoveTowerArrayIndex],
                                Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][mMoveTowerArrayIndex],
                                (areaViewX + slotX),
                                (areaViewY + slotY)
                                + mTowerSelectorValue, true, false, false);
                    }
                    break;
                }
                case AREA_BOARD_MODE_RUNDOWN:
                {
                    if (mRundownTimer >= 2200)
                    {
                        mRelationGraphics[3].draw((areaViewX + slotX),
                                (areaViewY + slotY));
                    }
                    break;
                }
                case AREA_BOARD_MODE_POWER_UP:
                {
                    mEffectGraphics[0].draw(Toolkit.getScreenWidth() >> 1,
                            Toolkit.getScreenHeight() >> 1);
                    break;
                }
                case AREA_BOARD_MODE_END_AREA:
                {
                    if (mRollingScoreTimer <= 0)
                    {
                        drawAreaEnd(g);
                        break;
                    }
                    drawScoreFeedback(g, areaViewX, areaViewY);
                    break;
                }
                case AREA_BOARD_MODE_DISCARD_CARD:
                case AREA_BOARD_MODE_DEJA_VU:
                case AREA_BOARD_MODE_SHOP:
                {
                    drawAreaBoardMainMenu(g);
                    break;
                }
                default:
                    break;
            }

            if (mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER
                    || mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_LAND
                    || mAreaBoardMode == AREA_BOARD_MODE_UNLOCK_LAND
                    || mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND
                    || mAreaBoardMode == AREA_BOARD_MODE_SUPER_UNLOCK_LAND
                    || mAreaBoardMode == AREA_BOARD_MODE_INSERT_TOWER
                    || mAreaBoardMode == AREA_BOARD_MODE_BROWSING)
            {

                drawSelectorArrows(areaViewX + slotX, areaViewY + slotY, true);

                drawScoreFeedback(g, areaViewX, areaViewY);
            }

            if (repaintBackground() && mAreaBoardMode == AREA_BOARD_MODE_INSERT_TOWER)
            {
                drawHud(g);
                mDrawBackground = false;
            }

            if (mAreaBoardMode == AREA_BOARD_MODE_UNLOCK_TOWER
                    || mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_TOWER
                    || mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_TOWER
                    || mAreaBoardMode == AREA_BOARD_MODE_GALLERY)
            {
                mAreaTowerControl.doDraw(g);
            }

            //Ticker
            mTicker.doDraw(g);

            //Character Info
            mCharacterInfo.doDraw(g);
            if (mTextBox != null)
            {
                Game.fadeToColor(0, mTextBox.getTime(), 900, g);

                mTextBox.doDraw(g);
            }
        }
    }

    public void keyEventOccurred(int code, int type) {
        if (this.mLoaded && !this.mAreaRetry) {
            if (type == 3) {
                this.mPressedSK = code;
            }

            if (this.mTicker.getState() >= 0) {
                if (this.mTicker.getType() == 1) {
                    if (Toolkit.getToolkitGameAction(code) == 12) {
                        this.mTicker.close();
                    }
                }
            }

            if (this.mCharacterInfo.isCharacterInfoScreenActivated()) {
                this.mCharacterInfo.keyEventOccurred(code, type);

                if (Toolkit.getToolkitGameAction(code) == 12 && type == 0) {
                    this.mKeys |= 16;
                    this.mKeyPresses |= 16;
                    if (Toolkit.getSoftKey(1) != -1) {
                        this.mPressedSK = Toolkit.getSoftKey(1);
                    } else {
                        this.mPressedSK = Toolkit.getSoftKey(3);
                    }
                } else {
                    this.mKeys &= -17;
                    this.mKeysReleased |= 16;
                }
                return;
            }

            if (this.mTextBox != null) {
                this.mTextBox.keyEventOccurred(code, type);
            } else {
                if (this.mAreaBoardMode == AREA_BOARD_MODE_CARD) {
                    this.mCardMenu.keyEventOccurred(code, type);
                    updateCardSelectionInfo();
                } else if ((this.mAreaBoardMode != AREA_BOARD_MODE_UNLOCK_TOWER && this.mAreaBoardMode != AREA_BOARD_MODE_UPGRADE_TOWER && this.mAreaBoardMode != AREA_BOARD_MODE_SUPER_UPGRADE_TOWER && this.mAreaBoardMode != AREA_BOARD_MODE_GALLERY) ||
                        isCharacterTalking()) {

                    if (this.mAreaBoardMode == AREA_BOARD_MODE_END_AREA) {
                        if (this.mEndScreen != null) {
                            this.mEndScreen.keyEventOccurred(code, type);
                        }
                    }

                } else {
                    this.mAreaTowerControl.keyEventOccurred(code, type);
                    return;
                }

                if (type == 0 || type == 1) {
                    int keyAction = Toolkit.getToolkitGameAction(code);

                    int key;
                    switch (keyAction) {
                        case 11:
                            key = 1;
                            break;
                        case 13:
                            key = 2;
                            break;
                        case 9:
                            key = 4;
                            break;
                        case 15:
                            key = 8;
                            break;
                        case 12:

                            if (this.mAreaBoardMode == AREA_BOARD_MODE_END_AREA) {
                                if (Game.smAreaHappinessScore[Map.smSelectedArea] < this.get1stHappinessMilestone()) {
                                    this.mPressedSK = 23;
                                } else {
                                    this.mPressedSK = 15;
                                }
                            }

                            if (this.mAreaBoardMode == AREA_BOARD_MODE_SELECT_TOWER) {
                            }

                            key = 16;
                            break;
                        default:
                            key = 0;
                            break;
                    }

                    if (type == 0) {
                        this.mKeys |= key;
                        this.mKeyPresses |= key;
                        if (code >= 7 && code <= 16) {
                            this.mNumKeys |= 1 << code - 7;
                        }
                        // cheat keys
                        switch (code) {
                            case 7:
                                if (Game.smCheatsEnabled)
                                    discardCard();
                                break;
                            case 14:
                                if (Game.smCheatsEnabled) {
                                    doCardAction(1);
                                }
                                break;
                            case 8:
                                if (Game.smCheatsEnabled) {
                                    this.addRollingScore(100, 1500, 0);
                                }
                                break;
                            case 16:
                                if (Game.smCheatsEnabled) {
                                    this.addRollingScore(-200, 1500, 0);
                                }
                        }
                    } else {
                        this.mKeys &= ~key;
                        this.mKeysReleased |= key;
                        if (code >= 7 && code <= 16) {
                            this.mNumKeys &= ~(1 << code - 7);
                        }
                        this.mMovementIntervalTimer = 0;
                    }

                }

            }

        }
    }

    public void load(int loadItem) {
        if (loadItem == 0) {
            this.mAreaTowerControlMode = -1;
            smArrowTimerRight = 0;
            smArrowTimerLeft = 0;
            this.mUpdateSoftKeys = true;
            this.mPreviousSlotIndex = 0;
            this.mTextboxFadeTimer = 0;
            this.mSelectedTowerUpgradeValue = 0;
            this.mDataProvider = new ToolkitDataProvider();
            this.mAreaBoardMode = AREA_BOARD_MODE_MAIN_MENU;
            if (this.mStartMode != -1) {
                this.mNextAreaBoardMode = this.mStartMode;
                if (this.mStartMode == 3 && Game.smAreaSlotUpgrades[Map.smSelectedArea] != null) {
                    int slot = 0;

                    while (true) {
                        if (slot >= Game.smAreaSlotUpgrades[Map.smSelectedArea].length) {
                            break;
                        }

                        if (Game.smAreaSlotUpgrades[Map.smSelectedArea][slot] > 0) {
                            this.mSelectedSlotIndex = slot;
                            this.mSelectedSlotSet = true;
                            break;
                        }

                        ++slot;
                    }
                }
            } else {
                this.mNextAreaBoardMode = this.mAreaBoardMode;
            }

            this.mPreviousAreaBoardMode = -1;
            this.mStartMode = -1;
            this.mMoveTowerArrayIndex = -1;
            this.mCurrentMainMenuSelection = 1;
            this.mCurrentMainMenuSelectionActivated = false;
            this.mSkyscraperBanned = false;
            this.mTempCardIndex = -1;
            this.mTowerNames = new String[4];
            this.mTowerNames[0] = Toolkit.getText(195);
            this.mTowerNames[1] = Toolkit.getText(196);
            this.mTowerNames[3] = Toolkit.getText(198);
            this.mTowerNames[2] = Toolkit.getText(197);
            if (GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, smSelectedTowerType) == false) {
                smSelectedTowerType = 0;
            }

            this.mHudMilestoneTimers = new int[3];
            this.mCharacterInfo = new CharacterInfo();
            this.mCharacterInfo.loadResources();
            this.mCharacterInfo.uninstallCharacterInfoScreen();
            this.mTicker = new Ticker(Toolkit.getScreenHeight() * 80 / 100);
            this.mFailureWarningTimer = 0;
            if (this.mTextBox != null) {
                this.mTextBox.resetTimer();
            }

            this.mShowGoldMedalTextBox = false;
            this.mShowSilverMedalTextBox = false;
        } else if (loadItem == 1) {
            try {
                this.mTileManager = new TileManager(6684697, this.mDataProvider);
            } catch (Exception e) {
            }

            this.initGraphics();
            this.mTowerListCap = this.mHudGraphics[5].getWidth();
            this.mHappinessBarWidth = Toolkit.getScreenWidth() * 8 / 10;
            this.mHappinessBarX = Toolkit.getScreenWidth() - this.mHappinessBarWidth >> 1;
            this.mHappinessBarWidth -= this.mHudGraphics[13].getWidth() >> 1;
            this.mHappinessBarX += this.mHudGraphics[13].getWidth() >> 1;
            this.mHappinessBarHeight = this.mHudGraphics[18].getHeight() * 7 / 10;
        } else if (loadItem == 2) {
            this.mAreaTowerControl = new AreaTowerControl(this);
            this.mEndScreen = null;
        } else {
            if (loadItem == 3) {
                try {
                    smLevelArea = new LevelArea(Tuner.AREAS[Map.smSelectedArea], this.mDataProvider, this.mTileManager);
                } catch (Exception e) {
                }
                this.mTitleWidth = GameEngine.smTitlesImageFont.stringWidth(Map.smAreaName);
                this.mTitleHeight = GameEngine.smTitlesImageFont.getHeight();
                this.mTitleX = Toolkit.getScreenWidth() >> 1;
                this.mTitleX -= this.mTitleWidth >> 1;
                this.addRollingScore(0, 0, 0);
                this.mFilledBarPercentage = Game.smAreaHappinessScore[Map.smSelectedArea] * 100 / this.get3rdHappinessMilestone();
                if (Game.smAreaHappinessScore[Map.smSelectedArea] >= this.get1stHappinessMilestone()) {
                    this.mHudMilestoneTimers[0] = Map.smSlabGraphics[10].getAnimationLength();
                }

                if (Game.smAreaHappinessScore[Map.smSelectedArea] >= this.get2ndHappinessMilestone()) {
                    this.mHudMilestoneTimers[1] = Map.smSlabGraphics[11].getAnimationLength();
                }

                if (Game.smAreaHappinessScore[Map.smSelectedArea] >= this.get3rdHappinessMilestone()) {
                    this.mHudMilestoneTimers[2] = Map.smSlabGraphics[12].getAnimationLength();
                }
            } else if (loadItem == 4) {
                LayerLink[] layers = smLevelArea.getLayers();
                this.mAreaWidth = 0;
                this.mAreaHeight = 0;
                this.mAreaBigTileLayerWidth = 0;
                this.mAreaBigTileLayerHeight = 0;

                for (int layerIndex = 0; layerIndex < layers.length; ++layerIndex) {
                    LayerLink link = layers[layerIndex];

                    //background
                    if (link.getType() == 0) {
                        this.mAreaWidth = link.getLayerBackground().getWidth();
                        this.mAreaHeight = link.getLayerBackground().getHeight();
                    } else if (link.getType() == 1) {
                        this.mAreaBigTileLayerWidth = link.getLayerBackground_big().getWidth();
                        this.mAreaBigTileLayerHeight = link.getLayerBackground_big().getHeight();
                    }
                }

                Game.smAreaMeasures[Map.smSelectedArea * 2] = (short) this.mAreaWidth;
                Game.smAreaMeasures[Map.smSelectedArea * 2 + 1] = (short) this.mAreaHeight;

                if (Game.smAreaCards[Map.smSelectedArea] == null) {
                    Game.smAreaCards[Map.smSelectedArea] = Card.createAreaCardArray(Map.smSelectedArea);
                }

                this.mLevelFactoryTilesBackgroundBig = new int[this.mAreaBigTileLayerWidth * this.mAreaBigTileLayerHeight];
                this.mAreaBoardBigTileCoordinates = new int[this.mAreaBigTileLayerWidth * this.mAreaBigTileLayerHeight];
                this.mLevelFactoryTilesGround = new int[this.mAreaWidth * this.mAreaHeight];
                this.mLevelFactoryTilesDecoration = new int[this.mAreaWidth * this.mAreaHeight];
                this.mAreaBoardCoordinates = new int[this.mAreaWidth * this.mAreaHeight];

                this.mSlotEffectArray = new short[this.mAreaWidth * this.mAreaHeight * 2];
                if (Game.smAreaSlotUpgrades[Map.smSelectedArea] == null) {
                    Game.smAreaSlotUpgrades[Map.smSelectedArea] = new byte[this.mAreaWidth * this.mAreaHeight];

                    for (int slot = 0; slot < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; ++slot) {
                        Game.smAreaSlotUpgrades[Map.smSelectedArea][slot] = -1;
                    }

                    for (int tower = 0; tower < Game.smTowerUpgrades[Map.smSelectedArea].length; ++tower) {
                        Game.smTowerUpgrades[Map.smSelectedArea][tower] = 0;
                        Game.smTowerUpgrades[Map.smSelectedArea][tower] |= 1;
                    }
                }

                if (Game.smAreaSlotTowers[Map.smSelectedArea] == null) {
                    Game.smAreaSlotTowers[Map.smSelectedArea] = new byte[this.mAreaWidth * this.mAreaHeight];

                    for (int slot = 0; slot < Game.smAreaSlotTowers[Map.smSelectedArea].length; ++slot) {
                        Game.smAreaSlotTowers[Map.smSelectedArea][slot] = -1;
                    }
                }

                if (Game.smAreaSlotPopulations[Map.smSelectedArea] == null) {
                    Game.smAreaSlotPopulations[Map.smSelectedArea] = new short[this.mAreaWidth * this.mAreaHeight];
                }

                if (Game.smAreaSlotTowerUpgrades[Map.smSelectedArea] == null) {
                    Game.smAreaSlotTowerUpgrades[Map.smSelectedArea] = new byte[this.mAreaWidth * this.mAreaHeight];
                }

                // isometric screen position of each tile: x packed above bit 10, y in the low bits
                int index = 0;

                for (int row = 0; row < this.mAreaHeight; ++row) {
                    for (int column = 0; column < this.mAreaWidth; ++index) {
                        this.mAreaBoardCoordinates[index] = (-(row * 22) + column * 48 << 10) + (row * 43 + column * 12);
                        ++column;
                    }
                }

                index = 0;

                for (int row = 0; row < this.mAreaBigTileLayerHeight; ++row) {
                    for (int column = 0; column < this.mAreaBigTileLayerWidth; ++index) {
                        this.mAreaBoardBigTileCoordinates[index] = (-(row * 44) + column * 96 << 10) + (row * 86 + column * 24);
                        ++column;
                    }
                }
            } else {
                if (loadItem == 5) {
                    this.mUsedIsometricTileIndexes = new int[76];
                    this.mUsedIsometricTileIndexes[0] = 655417;
                    this.mUsedIsometricTileIndexes[1] = 655423;
                    this.mUsedIsometricTileIndexes[2] = 655416;
                    this.mUsedIsometricTileIndexes[3] = 655415;
                    this.mUsedIsometricTileIndexes[4] = 655422;
                    this.mUsedIsometricTileIndexes[5] = 655418;

                    for (int i = 6; i < this.mUsedIsometricTileIndexes.length; ++i) {
                        this.mUsedIsometricTileIndexes[i] = -1;
                    }

                    LayerLink[] layers = smLevelArea.getLayers();

                    int layerIndex;
                    LayerLink link;
                    Tile[] tiles;
                    int isometricIndex;
                    for (layerIndex = 0; layerIndex < layers.length; ++layerIndex) {
                        link = layers[layerIndex];
                        if (link.getType() == 0) {
                            tiles = link.getLayerBackground().getTiles();

                            for (int i = 0; i < tiles.length; ++i) {
                                isometricIndex = this.findIsometricIndex(tiles[i]);
                                this.mLevelFactoryTilesGround[i] = isometricIndex;
                            }
                            break;
                        }
                    }

                    for (layerIndex = 0; layerIndex < layers.length; ++layerIndex) {
                        link = layers[layerIndex];
                        switch (link.getType()) {
                            case 1:
                                tiles = link.getLayerBackground_big().getTiles();

                                for (int i = 0; i < tiles.length; ++i) {
                                    isometricIndex = this.findIsometricIndex(tiles[i]);
                                    this.mLevelFactoryTilesBackgroundBig[i] = isometricIndex;
                                }
                                break;
                            case 2:
                                tiles = link.getLayerSlots().getTiles();
                                this.mSlotLeftIndex = this.mAreaWidth * this.mAreaHeight - 1;
                                this.mSlotRightIndex = 0;

                                for (int i = 0; i < tiles.length; ++i) {
                                    isometricIndex = this.findIsometricIndex(tiles[i]);
                                    if (isometricIndex != -1) {
                                        if (this.mSlotLeftIndex % this.mAreaWidth >= i % this.mAreaWidth) {
                                            this.mSlotLeftIndex = i;
                                        }

                                        if (this.mSlotRightIndex % this.mAreaWidth < i % this.mAreaWidth) {
                                            this.mSlotRightIndex = i;
                                        }

                                        if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == -1) {
                                            this.mLevelFactoryTilesGround[i] = isometricIndex;
                                            Game.smAreaSlotUpgrades[Map.smSelectedArea][i] = (byte) tiles[i].getSlotType();
                                        } else if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 0) {
                                            this.mLevelFactoryTilesGround[i] = this.findIsometricIndex(655423);
                                        } else if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 1) {
                                            this.mLevelFactoryTilesGround[i] = this.findIsometricIndex(655417);
                                        } else if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 2) {
                                            this.mLevelFactoryTilesGround[i] = this.findIsometricIndex(655416);
                                        } else if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 3) {
                                            this.mLevelFactoryTilesGround[i] = this.findIsometricIndex(655415);
                                        } else if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 4) {
                                            this.mLevelFactoryTilesGround[i] = this.findIsometricIndex(655422);
                                        } else if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 5) {
                                            this.mLevelFactoryTilesGround[i] = this.findIsometricIndex(655418);
                                        }

                                        if (!this.mSelectedSlotSet) {
                                            this.mSelectedSlotIndex = i;
                                            this.mSelectedSlotSet = true;
                                        }
                                    } else {
                                        Game.smAreaSlotUpgrades[Map.smSelectedArea][i] = -1;
                                    }
                                }
                                break;
                            case 3:
                                tiles = link.getLayerDecorations().getTiles();

                                for (int i = 0; i < tiles.length; ++i) {
                                    isometricIndex = this.findIsometricIndex(tiles[i]);
                                    this.mLevelFactoryTilesDecoration[i] = isometricIndex;
                                }
                        }
                    }
                } else if (loadItem == 6) {
                    int usedCount = 0;

                    for (int i = 0; i < this.mUsedIsometricTileIndexes.length && this.mUsedIsometricTileIndexes[i] != -1; ++i) {
                        ++usedCount;
                    }

                    this.mIsometricTiles = new SpriteObject[usedCount];

                    for (int i = 0; i < this.mIsometricTiles.length; ++i) {
                        this.mIsometricTiles[i] = ResourceManager.getAnimation(this.mUsedIsometricTileIndexes[i]);
                    }

                    int cardIndex = Game.smAreaCardIndex[Map.smSelectedArea];
                    int cardCount = Game.smAreaCards[Map.smSelectedArea].length;
                    if (cardIndex >= cardCount) {
                        this.mNextAreaBoardMode = AREA_BOARD_MODE_END_AREA;
                    }
                } else if (loadItem == 7) {
                    this.mHudGraphics[13].setAnimationFrame(0);
                    this.mScoreFeedbackAmount = 0;
                    this.mTowerRelationArray = new byte[this.mAreaWidth * this.mAreaHeight];
                    this.mTowerRelationWrongGroundArray = new boolean[this.mAreaWidth * this.mAreaHeight];
                    this.setTutorial(1);
                    if (this.mAreaBoardMode == this.mNextAreaBoardMode && Game.smAreaSuperActionArray[Map.smSelectedArea * 2] > 0) {
                        this.doCardAction(Game.smAreaSuperActionArray[Map.smSelectedArea * 2 + 1]);
                    }

                    this.mSelectedSlotSet = false;
                    this.mLoaded = true;
                }
            }
        }

    }

    public int logicUpdate(int delta, IHighScore scoreHandler) {


        if (delta < 0)
            delta = 0;

        if (!mLoaded)
            return -1;

        if (mAreaRetry) {
            nullAreaValues(mNullAreaValuesCounter);
            mNullAreaValuesCounter++;
            if (mNullAreaValuesCounter >= NULL_AREA_VALUE_COUNTER_AMOUNT) {
                mAreaRetry = false;
                mNullAreaValuesCounter = 0;
                Game.smSaveGameProgress = true;
                Game.smUpdateMusic = true;
                mUpdateSoftKeys = true;
            }
            return -1;
        }

        if (mUpdateSoftKeys) {
            setSoftkeys();
            mUpdateSoftKeys = false;
        }

        //General Area Timers

        //Update the image font timer
        ImageFont.updateTimer(delta);

        //Arrow Timers
        if (smArrowTimerLeft > 0) { //left
            smArrowTimerLeft = Math.max(smArrowTimerLeft - delta, 0);
        }
        if (smArrowTimerRight > 0) { //right
            smArrowTimerRight = Math.max(smArrowTimerRight - delta, 0);
        }

        //Discard Card after animation is finished
        if (mDiscardCard) {
            mDiscardCard = false;
            return 2;
        }


        //character information screen activated
        if (mCharacterInfo.isCharacterInfoScreenActivated()) {
            mCharacterInfo.updateKeys(mPressedSK, mKeys);

            resetKeys();

        }

        //A mode change waits for the closing animation of the tower menus before it is applied
        if (mNextAreaBoardMode != mAreaBoardMode) {
            Game.smUpdateMusic = true;

            if (mModeStartTimer == 0) {
                mModeEndTimer = 0;
                if (mNextAreaBoardMode == AREA_BOARD_MODE_SELECT_TOWER || mNextAreaBoardMode == AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER
                        || mNextAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER || mNextAreaBoardMode == AREA_BOARD_MODE_BONUS_SEASON) {
                    mModeStartTimer = 1000;
                }
            } else {
                if (mModeEndTimer == 0 && (mAreaBoardMode == AREA_BOARD_MODE_SELECT_TOWER || mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER
                        || mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER)) {

                    mModeEndTimer = 1000;

                    //tower menu select move back to original position
                    mSelectTowerMenuTimer = 2000;
                    mSelectTowerMenuYAdd = TOWER_SELECT_MENU_MOVEMENT_H;

                }
            }
            boolean changeMode = true;

            if (mModeEndTimer > 0) {
                changeMode = false;
                mModeEndTimer -= delta;
                if (mModeEndTimer <= 0) {
                    mModeStartTimer = 0;
                    changeMode = true;
                }
            }

            if (changeMode) {
                if (mAreaBoardMode == AREA_BOARD_MODE_MAIN_MENU && mNextAreaBoardMode == AREA_BOARD_MODE_CARD) {
                    castNewCard();
                }

                mPreviousAreaBoardMode = mAreaBoardMode;
                mAreaBoardMode = mNextAreaBoardMode;

                switch (mPreviousAreaBoardMode) {
                    case AREA_BOARD_MODE_BROWSING:
                        mScoreFeedbackAmount = 0;

                        mTowerRelationArray = new byte[mAreaWidth * mAreaHeight];
                        mTowerRelationWrongGroundArray = new boolean[mAreaWidth * mAreaHeight];
                        break;
                    default:
                        break;
                }

                switch (mAreaBoardMode) {
                    case AREA_BOARD_MODE_SELECT_TOWER:
                    case AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER:
                    case AREA_BOARD_MODE_BONUS_SEASON:
                    case AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER:
                        mSelectTowerMenuTimer = 2000;
                        mSelectTowerMenuYAdd = TOWER_SELECT_MENU_MOVEMENT_H;
                        break;
                    case AREA_BOARD_MODE_INSERT_TOWER:
                        mDiscardTower = false;
                        mSelectedTowerUpgradeValue = 0;
                        if (GameProgression.getInstance().getValue(9) == 1) {
                            mSelectedTowerUpgradeValue |= 1;
                        } else if (GameProgression.getInstance().getValue(9) == 2) {
                            mSelectedTowerUpgradeValue |= 1;
                            mSelectedTowerUpgradeValue |= 2;
                        }
                        if ((Game.smTowerUpgrades[Map.smSelectedArea][smSelectedTowerType] & 8) != 0) {
                            mSelectedTowerUpgradeValue |= 8;
                        }
                        if ((Game.smTowerUpgrades[Map.smSelectedArea][smSelectedTowerType] & 4) != 0) {
                            mSelectedTowerUpgradeValue |= 4;
                        }
                        setTutorial(4);
                        updateTowerRelations();
                        break;
                    case AREA_BOARD_MODE_BROWSING:
                        updateTowerRelations();
                        break;
                    case AREA_BOARD_MODE_UPGRADE_LAND:
                        setTutorial(17);
                        break;
                    case AREA_BOARD_MODE_UNLOCK_LAND:
                        setTutorial(7);
                        break;
                    case AREA_BOARD_MODE_UNLOCK_TOWER:
                    case AREA_BOARD_MODE_UPGRADE_TOWER:
                    case AREA_BOARD_MODE_SUPER_UPGRADE_TOWER:
                    case AREA_BOARD_MODE_GALLERY:

                        mAreaTowerControl.Initialize(mNextAreaBoardMode);

                        if (mAreaTowerControlMode != -1) {
                            mAreaTowerControl.setControlMode(mAreaTowerControlMode);
                            mAreaTowerControlMode = -1;
                        }

                        //only if a tutorial just showed up
                        if (isCharacterTalking()) {
                            mCharacterInfo.updateSoftKeys();
                            mAreaTowerControl.setControlMode(AreaTowerControl.CONTROL_MODE_EXIT);
                        }
                        break;
                    case AREA_BOARD_MODE_MOVE_TOWER:
                        updateTowerRelations();
                        break;
                    case AREA_BOARD_MODE_END_AREA:
                        mTowerRelationArray = new byte[mAreaWidth * mAreaHeight];
                        for (int i = 0; i < Game.smAreaBonusSeasonTowers[Map.smSelectedArea].length; i++) {
                            if (Game.smAreaBonusSeasonTowers[Map.smSelectedArea][i] != -1) {
                                for (int j = 0; j < Game.smAreaSlotTowers[Map.smSelectedArea].length; j++) {
                                    if (Game.smAreaSlotTowers[Map.smSelectedArea][j] == Game.smAreaBonusSeasonTowers[Map.smSelectedArea][i]) {
                                        addRollingScore(10, 375, 0);
                                        mTowerRelationArray[j] = 14;
                                    }
                                }
                            }
                        }
                        createAreaEndScreen();

                        saveScore(scoreHandler);
                        break;
                    default:
                        break;
                }

                setSoftkeys();

                mDrawBackground = true;
            }
        }

        if (mModeStartTimer > 0) {
            mModeStartTimer -= delta;
            if (mModeStartTimer <= 0) {
                mModeStartTimer = -1;

            }
        }

        if (mTempCardIndex != Game.smAreaCardIndex[Map.smSelectedArea]) {
            mCardIndexString = (Game.smAreaCardIndex[Map.smSelectedArea] + 1) + "/" + Game.smAreaCards[Map.smSelectedArea].length;
            mTempCardIndex = Game.smAreaCardIndex[Map.smSelectedArea];
        }

        boolean executeSelectedOption = false;
        int selectorMovementX = 0;
        int selectorMovementY = 0;

        /* key handler */
        handlePointer();

        if (isPointerActionPressed())
            executeSelectedOption = true;

        selectorMovementX = +getPointerXMovement();
        selectorMovementY = +getPointerYMovement();

        resetPointer();

        if (mPressedSK != -1) {

            //Pressed Softkeys
            int pressedSoftKey = mPressedSK;
            resetKeys();

            // This key backs out. It also closes the ticker unless it is inactive or closing, and
            // clears the flag of the current tutorial.
            if (pressedSoftKey == 5) {
                if (mTicker.getState() != Ticker.TICKER_UNACTIVE && mTicker.getState() != Ticker.TICKER_CLOSING) {
                    Debugger.verbose("mTutorialID " + mTutorialID);
                    Game.smBoardGameTutorials[mTutorialID] = false;
                    mTicker.close();
                }

                if (mAreaBoardMode == AREA_BOARD_MODE_END_AREA) {
                    return 25;
                }

                if (mAreaBoardMode == AREA_BOARD_MODE_BROWSING) {
                    addRollingScore(0, 0, 0);
                    mNextAreaBoardMode = AREA_BOARD_MODE_MAIN_MENU;
                    return -1;
                }

                if (mAreaBoardMode == AREA_BOARD_MODE_MAIN_MENU) {
                    Toolkit.removeAllSoftKeys();
                    return 25;
                }
                if (mAreaBoardMode == AREA_BOARD_MODE_SELECT_TOWER || mAreaBoardMode == AREA_BOARD_MODE_BONUS_SEASON) {
                    mTowerRelationArray = new byte[mAreaWidth * mAreaHeight];
                    if (mCardMenu != null) {
                        mNextAreaBoardMode = AREA_BOARD_MODE_CARD;
                    } else {
                        mNextAreaBoardMode = AREA_BOARD_MODE_MAIN_MENU;
                    }
                } else if (mAreaBoardMode == AREA_BOARD_MODE_CARD) {
                    mNextAreaBoardMode = AREA_BOARD_MODE_MAIN_MENU;
                } else if (mAreaBoardMode == AREA_BOARD_MODE_UNLOCK_LAND || mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_LAND) {
                    if (mCardMenu != null) {
                        mNextAreaBoardMode = AREA_BOARD_MODE_CARD;
                    } else {
                        mNextAreaBoardMode = AREA_BOARD_MODE_MAIN_MENU;
                    }
                } else if (mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER) {
                    addRollingScore(0, 0, 0);
                    mMoveTowerArrayIndex = -1;
                    if (mCardMenu != null) {
                        mNextAreaBoardMode = AREA_BOARD_MODE_CARD;
                    } else {
                        mNextAreaBoardMode = AREA_BOARD_MODE_MAIN_MENU;
                    }
                } else if (mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER) {
                    if (mModeStartTimer <= 0) {
                        mNextAreaBoardMode = AREA_BOARD_MODE_UPGRADE_LAND;
                    }
                } else if (mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER) {
                    if (mModeStartTimer <= 0) {
                        mNextAreaBoardMode = AREA_BOARD_MODE_SUPER_UPGRADE_LAND;
                    }
                }
            } else if (pressedSoftKey == 11) {
                if (mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER) {
                    mNextAreaBoardMode = AREA_BOARD_MODE_MAIN_MENU;
                }
            } else if (pressedSoftKey == 0 || pressedSoftKey == 39 || pressedSoftKey == 40) {
                executeSelectedOption = true;
            } else if (pressedSoftKey == 15) {
                if (mAreaBoardMode == AREA_BOARD_MODE_END_AREA) {
                    return 25;
                }
            } else if (pressedSoftKey == 23) {
                //Restart this level
                if (mAreaBoardMode == AREA_BOARD_MODE_END_AREA) {
                    mAreaRetry = true;
                    Game.smUpdateMusic = true;
                    return -1;
                }
            } else if (pressedSoftKey == 25) {
                //Discard card
                if (mAreaBoardMode == AREA_BOARD_MODE_CARD) {
                    return 2;
                } else if (mAreaBoardMode == AREA_BOARD_MODE_INSERT_TOWER) {
                    mDiscardTower = true;

                    addRollingScore(0, 0, 0);
                    Game.smAreaSuperActionArray[Map.smSelectedArea * 2]--;
                    if (Game.smAreaSuperActionArray[Map.smSelectedArea * 2] <= 0) {
                        return 2;
                    }
                    mModeStartTimer = 0;
                    mModeEndTimer = 0;
                    mNextAreaBoardMode = AREA_BOARD_MODE_SELECT_TOWER;
                }


            } else if (pressedSoftKey == 10) {
                if (mAreaBoardMode == AREA_BOARD_MODE_SUPER_UNLOCK_LAND || mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND || mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER) {
                    return 2;
                }
            }
        } else if ((mKeys & 0x10) != 0 || (mKeyPresses & 0x10) != 0) {

            if (Toolkit.getSoftKey(1) != -1) {
                executeSelectedOption = true;
            }
            mKeyPresses &= ~0x10;
        } else if ((mKeys & 4) != 0 || (mKeyPresses & 4) != 0) {
            selectorMovementY = -1;
            mKeyPresses &= ~4;
        } else if ((mKeys & 8) != 0 || (mKeyPresses & 8) != 0) {
            selectorMovementY = 1;
            mKeyPresses &= ~8;
        } else if ((mKeys & 2) != 0 || (mKeyPresses & 2) != 0) {
            selectorMovementX = 1;
            mKeyPresses &= ~2;
        } else if ((mKeys & 1) != 0 || (mKeyPresses & 1) != 0) {
            selectorMovementX = -1;
            mKeyPresses &= ~1;
        }


        if (executeSelectedOption) {
            resetKeys();

            if (mTicker != null && mTicker.getState() > -2)
                mTicker.close();

            switch (mAreaBoardMode) {
                case AREA_BOARD_MODE_MAIN_MENU:
                    mCurrentMainMenuSelectionActivated = true;
                    break;
                case AREA_BOARD_MODE_CARD:
                    if (Game.smAreaCardIndex[Map.smSelectedArea] < Game.smAreaCards[Map.smSelectedArea].length) {
                        if (mAvailableActions[mCardMenu.getSelectedItem()]) {
                            byte card = Game.smAreaCards[Map.smSelectedArea][Game.smAreaCardIndex[Map.smSelectedArea]];

                            int command = doCardAction(Tuner.CARDS[card][mCardMenu.getSelectedItem()]);

                            mTextboxFadeTimer = 0;

                            if (command != -1) {
                                return command;
                            }
                        }
                    }
                    break;
                case AREA_BOARD_MODE_SELECT_TOWER:
                    if (mModeStartTimer <= 0 && mModeEndTimer <= 0) {
                        if (Game.smAreaBannedTowers[Map.smSelectedArea][smSelectedTowerType] <= 0) {
                            if (!(mSkyscraperBanned && smSelectedTowerType == 3)) {
                                mNextAreaBoardMode = AREA_BOARD_MODE_GOING_TO_GAME;
                            }
                        }
                    }
                    break;
                case AREA_BOARD_MODE_INSERT_TOWER:
                    if (Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0) {
                        if (smSelectedTowerType == 3 && Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] != 5) {
                            createTextBox(Toolkit.getText(229));
                        } else {
                            //Build this tower
                            if (!mDiscardTower && mAreaBoardMode == mNextAreaBoardMode) {

                                if (mScoreFeedbackAmount > 0) {
                                    setSlotEffect(mSelectedSlotIndex, (byte) 1);
                                }

                                int timeToWait = Math.abs(mScoreFeedbackAmount * 10) < 1500 ? Math.abs(mScoreFeedbackAmount * 10) : 1500;
                                addRollingScore(mScoreFeedbackAmount, timeToWait, 0);

                                Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] = (byte) smSelectedTowerType;
                                Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = mSelectedTowerUpgradeValue;
                                Game.smAreaSlotPopulations[Map.smSelectedArea][mSelectedSlotIndex] = (short) GameProgression.getInstance().getValue(3);

                                GameProgression.getInstance().setValue(Map.smSelectedArea + 36, TowerLogic.smPowerUpCity);

                                mRelationGraphics[3].setAnimationFrame(0);
                                mRelationGraphics[4].setAnimationFrame(0);

                                int timeToWaitBuilding = mRelationGraphics[4].getAnimationLength();

                                mModeStartTimer = -1;
                                mModeEndTimer = timeToWaitBuilding;

                                if (Game.smAreaSuperActionArray[Map.smSelectedArea * 2] > 0) {
                                    Game.smAreaSuperActionArray[Map.smSelectedArea * 2]--;
                                }

                                if (Game.smAreaSuperActionArray[Map.smSelectedArea * 2] <= 0) {
                                    if (Map.smSelectedArea == 0) {
                                        setTutorial(5);
                                    } else {
                                        if (Map.smSelectedArea == 1) {
                                            setTutorial(18);
                                        }
                                    }
                                    return 2;
                                }
                                Game.smSaveGameProgress = true;

                                mModeStartTimer = 0;
                                mModeEndTimer = 0;
                                mNextAreaBoardMode = AREA_BOARD_MODE_SELECT_TOWER;
                            }
                        }
                    } else {
                        createTextBox(Toolkit.getText(226));
                    }
                    break;

                case AREA_BOARD_MODE_BROWSING:
                    mNextAreaBoardMode = AREA_BOARD_MODE_MAIN_MENU;
                    return -1;

                case AREA_BOARD_MODE_UPGRADE_LAND:
                case AREA_BOARD_MODE_SUPER_UPGRADE_LAND:
                    if (Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0
                            && Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] == -1) {
                        if (mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND) {
                            mNextAreaBoardMode = AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER;
                        } else {
                            mNextAreaBoardMode = AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER;
                        }
                    } else {
                        createTextBox(Toolkit.getText(228));
                    }
                    break;

                case AREA_BOARD_MODE_UNLOCK_LAND:
                case AREA_BOARD_MODE_SUPER_UNLOCK_LAND:
                    if (Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] <= 0) {
                        setSlotEffect(mSelectedSlotIndex, (byte) 0);
                        Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 1;
                        mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655417);

                        if (mAreaBoardMode == AREA_BOARD_MODE_SUPER_UNLOCK_LAND && isActionAvailable((byte) 12)) {
                            Game.smAreaSuperActionArray[Map.smSelectedArea * 2]--;
                            if (Game.smAreaSuperActionArray[Map.smSelectedArea * 2] <= 0) {
                                return 2;
                            } else {
                                mNextAreaBoardMode = AREA_BOARD_MODE_SUPER_UNLOCK_LAND;
                            }
                        } else {
                            return 2;
                        }
                    } else {
                        createTextBox(Toolkit.getText(227));
                    }
                    break;

                case AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER:
                case AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER:
                    if (mModeStartTimer <= 0 && mModeEndTimer <= 0) {
                        setSlotEffect(mSelectedSlotIndex, (byte) 0);
                        if (smSelectedTowerType == 0) {
                            Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 2;
                            mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655416);
                        } else if (smSelectedTowerType == 1) {
                            Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 3;
                            mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655415);
                        } else if (smSelectedTowerType == 3) {
                            Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 5;
                            mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655418);
                        } else if (smSelectedTowerType == 2) {
                            Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 4;
                            mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655422);
                        }

                        if (mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER) {
                            Game.smAreaSuperActionArray[Map.smSelectedArea * 2]--;
                            if (Game.smAreaSuperActionArray[Map.smSelectedArea * 2] <= 0) {
                                return 2;
                            }
                            mNextAreaBoardMode = AREA_BOARD_MODE_SUPER_UPGRADE_LAND;
                        } else {
                            return 2;
                        }
                    }
                    break;

                case AREA_BOARD_MODE_MOVE_TOWER:
                    if (mMoveTowerArrayIndex == -1) {
                        if (Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] != -1) {
                            mMoveTowerArrayIndex = mSelectedSlotIndex;
                            setSoftkeys();
                            updateTowerRelations();
                        }
                    } else {

                        if (Game.smAreaSlotTowers[Map.smSelectedArea][mMoveTowerArrayIndex] == 3 && Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] != 5) {
                            createTextBox(Toolkit.getText(229));

                        } else {
                            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0) {
                                if (Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] == -1) {
                                    Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex] = Game.smAreaSlotTowers[Map.smSelectedArea][mMoveTowerArrayIndex];
                                    Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][mMoveTowerArrayIndex];
                                    Game.smAreaSlotPopulations[Map.smSelectedArea][mSelectedSlotIndex] = Game.smAreaSlotPopulations[Map.smSelectedArea][mMoveTowerArrayIndex];

                                    Game.smAreaSlotTowers[Map.smSelectedArea][mMoveTowerArrayIndex] = -1;
                                    Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][mMoveTowerArrayIndex] = 0;
                                    Game.smAreaSlotPopulations[Map.smSelectedArea][mMoveTowerArrayIndex] = 0;


                                } else {
                                    swapTowers(mSelectedSlotIndex, mMoveTowerArrayIndex);
                                }
                                int wait = Math.abs(mScoreFeedbackAmount * 10) < 1500 ? Math.abs(mScoreFeedbackAmount * 10) : 1500;
                                addRollingScore(mScoreFeedbackAmount, wait, 0);
                                mModeEndTimer = wait;
                                mMoveTowerArrayIndex = -1;
                                return 2;
                            }
                        }
                    }
                    break;

                case AREA_BOARD_MODE_BONUS_SEASON:
                    for (int i = 0; i < Game.smAreaBonusSeasonTowers[Map.smSelectedArea].length; i++) {
                        if (Game.smAreaBonusSeasonTowers[Map.smSelectedArea][i] == -1) {
                            Game.smAreaBonusSeasonTowers[Map.smSelectedArea][i] = (byte) smSelectedTowerType;
                            break;
                        }
                    }
                    createTextBox(Toolkit.replaceParameters(Toolkit.getText(169), new String[]{mTowerNames[smSelectedTowerType]}));

                    return 2;

                default:
                    break;
            }

        } else if ((selectorMovementX != 0 || selectorMovementY != 0) && mModeEndTimer <= 0) {

            if (mAreaBoardMode == AREA_BOARD_MODE_MAIN_MENU) {
                resetKeys();
                if (!mCurrentMainMenuSelectionActivated) {
                    if (selectorMovementX == 1) {
                        int tempIndex = mCurrentMainMenuSelection + 1;
                        if (tempIndex < 3) {
                            if (tempIndex == 2 && !Game.smBoardGameTutorials[10]) {
                                tempIndex = 1;
                            }
                            mCurrentMainMenuSelection = tempIndex;
                        }
                    } else if (selectorMovementX == -1) {
                        int tempIndex = mCurrentMainMenuSelection - 1;
                        if (tempIndex >= 0) {
                            if (tempIndex == 0 && !Game.smBoardGameTutorials[18]) {
                                tempIndex = 1;
                            }
                            mCurrentMainMenuSelection = tempIndex;
                        }
                    }
                }
            } else if (mAreaBoardMode == AREA_BOARD_MODE_SELECT_TOWER || mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER || mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER
                    || mAreaBoardMode == AREA_BOARD_MODE_BONUS_SEASON) {
                /* Select Tower Type */

                resetKeys();

                if (selectorMovementX == 1) {
                    smSelectedTowerType = smSelectedTowerType + 1 < 4 ? smSelectedTowerType + 1 : 0;

                    while (!GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, smSelectedTowerType)) {
                        smSelectedTowerType = smSelectedTowerType + 1 < 4 ? smSelectedTowerType + 1 : 0;
                    }
                    smArrowTimerRight = 100;
                } else if (selectorMovementX == -1) {
                    smSelectedTowerType = smSelectedTowerType - 1 >= 0 ? smSelectedTowerType - 1 : 3;

                    while (!GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, smSelectedTowerType)) {
                        smSelectedTowerType = smSelectedTowerType - 1 >= 0 ? smSelectedTowerType - 1 : 3;
                    }
                    smArrowTimerLeft = 100;
                }

                setSoftkeys();

            } else if (mAreaBoardMode == AREA_BOARD_MODE_UNLOCK_LAND || mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_LAND || mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_LAND
                    || mAreaBoardMode == AREA_BOARD_MODE_SUPER_UNLOCK_LAND) {

                //Slot Selection

                moveSelectedSlotWithDistance(selectorMovementX, selectorMovementY);

            } else if (mAreaBoardMode == AREA_BOARD_MODE_INSERT_TOWER || mAreaBoardMode == AREA_BOARD_MODE_BROWSING) {

                moveSelectedSlotWithDistance(selectorMovementX, selectorMovementY);
                updateTowerRelations();
                setSoftkeys();

            } else if (mAreaBoardMode == AREA_BOARD_MODE_MOVE_TOWER) {

                moveSelectedSlotWithDistance(selectorMovementX, selectorMovementY);
                updateTowerRelations();
                setSoftkeys();
            }

            if (selectorMovementX < 0) {
                mSelectorGraphics[4].setAnimationFrame(1);
            }
            if (selectorMovementX > 0) {
                mSelectorGraphics[5].setAnimationFrame(1);
            }
            if (selectorMovementY < 0) {
                mSelectorGraphics[6].setAnimationFrame(1);
            }
            if (selectorMovementY > 0) {
                mSelectorGraphics[3].setAnimationFrame(1);
            }
        } else {
            mSelectorGraphics[3].setAnimationFrame(0);
            mSelectorGraphics[4].setAnimationFrame(0);
            mSelectorGraphics[5].setAnimationFrame(0);
            mSelectorGraphics[6].setAnimationFrame(0);
        }

        if (mCharacterInfo != null) {

            if (!mCharacterInfo.isCharacterInfoScreenEnded() && mTicker != null && mTicker.getState() >= 0)
                mTicker.close();

            int command = mCharacterInfo.logicUpdate(delta);

            if (command == 2) {
                setSoftkeys();
            }
        }

        if (mTicker != null) {
            if (mCharacterInfo != null && mCharacterInfo.isCharacterInfoScreenEnded()) {
                mTicker.logicUpdate(delta);
            } else {
                if (mTicker.getState() <= -2) {
                    mTicker.logicUpdate(delta);
                }
            }
        }


        if (mTextBox != null) {
            if (mTextBox.logicUpdate(delta)) {
                mTextBox = null;
                setSoftkeys();

                if (mCreateGoldMedalTextBox) {
                    createPremiumCardTextBox();
                }
            }

            return -1;
        }

        /* Here we update the view
         * to move it towards the selected slot
         */

        if (mPreviousSlotIndex != mSelectedSlotIndex) {
            if (mMovementTime == 0) {

                int columnDiff = Math.abs((mPreviousSlotIndex % mAreaWidth) - (mSelectedSlotIndex % mAreaWidth));
                int rowDiff = Math.abs((mPreviousSlotIndex / mAreaWidth) - (mSelectedSlotIndex / mAreaWidth));

                if (columnDiff > rowDiff) {
                    mMovementTime = columnDiff * 60;
                } else {
                    mMovementTime = rowDiff * 60;
                }

                mMovementIntervalTimer = 200;
            } else {

                moveView(delta, mPreviousSlotIndex, mSelectedSlotIndex);

            }
        }

        if (mMovementIntervalTimer > 0) {
            mMovementIntervalTimer -= delta;
        }


        updateEffectTimers(delta);

        updateHUD(delta);

        if (mChallengeCompleted) {
            addRollingScore(GameProgression.getInstance().getValue(3), 1500, 750);

            mChallengeCompleted = false;

            return 2;
        }

        //Only when there is no text box
        if (mSelectTowerMenuTimer > 0) {
            int aDelay = (mSelectTowerMenuTimer * 10 / 2000) >> 1;
            aDelay *= delta;

            int offsetTimer = delta + aDelay;

            //adjusting timer
            mSelectTowerMenuTimer -= offsetTimer;
            if (mSelectTowerMenuTimer < 0)
                mSelectTowerMenuTimer = 0;

            if (mModeStartTimer > 0) {
                mSelectTowerMenuYAdd = TOWER_SELECT_MENU_MOVEMENT_H * mSelectTowerMenuTimer / 2000;
            } else {
                mSelectTowerMenuYAdd = TOWER_SELECT_MENU_MOVEMENT_H * (2000 - mSelectTowerMenuTimer) / 2000;
            }
        }

        switch (mAreaBoardMode) {
            case AREA_BOARD_MODE_MAIN_MENU:
                if (mAreaStartTimer > 0) {

                    mAreaStartTimer -= delta;

                    if (mAreaStartTimer == 0) {
                        mAreaStartTimer = -1;
                    }

                    mHudGraphics[3].logicUpdate(delta);
                } else {

                    int currentFrame = (((Game.smAreaCards[Map.smSelectedArea].length - 1) - Game.smAreaCardIndex[Map.smSelectedArea]) * 9) / Game.smAreaCards[Map.smSelectedArea].length;

                    if (currentFrame == 0) {
                        if (Game.smAreaCards[Map.smSelectedArea].length - Game.smAreaCardIndex[Map.smSelectedArea] >= 1) {
                            currentFrame = 1;
                        }
                        if (mCurrentMainMenuSelection == 1 && Game.smAreaCards[Map.smSelectedArea].length - Game.smAreaCardIndex[Map.smSelectedArea] == 1) {
                            currentFrame = 0;
                        }
                    }

                    if (currentFrame < 0 || currentFrame >= 9)
                        currentFrame = 0;

                    mHudGraphics[3].setAnimationFrame(currentFrame);
                }

                updateFailureWarning(delta);
                break;
            case AREA_BOARD_MODE_CARD:
                mTextboxFadeTimer += delta;
                if (mTextboxFadeTimer > 300) {
                    mTextboxFadeTimer = 300;
                }
                mCardMenu.logicUpdate(delta);

                if (mAvailableActions[mCardMenu.getSelectedItem()]) {
                    mHudGraphics[39].logicUpdate(delta);

                    if (mHudGraphics[39].getCurrentFrameIndex() != 0) {
                        mHudGraphics[39].setAnimationFrame(0);
                    }
                } else {
                    if (mHudGraphics[39].getCurrentFrameIndex() != 1) {
                        mHudGraphics[39].setAnimationFrame(1);
                    }
                }

                break;
            case AREA_BOARD_MODE_INSERT_TOWER:
            case AREA_BOARD_MODE_MOVE_TOWER:
                mSelectorGraphics[1].logicUpdate(delta);
                mSelectorGraphics[2].logicUpdate(delta);
                mSelectorGraphics[0].logicUpdate(delta);

                if (mModeEndTimer > 0) {
                    mRelationGraphics[3].logicUpdate(delta);
                    mTowerSelectorValue = 0;
                } else {
                    mTowerSelectorTimer += delta;
                    if (mTowerSelectorTimer > 1000)
                        mTowerSelectorTimer = 0;

                    mTowerSelectorValue = (Utils.getCos(mTowerSelectorTimer * 256 / 1000) * Toolkit.getScreenHeight() >> 16) - 12;
                }
                break;
            case AREA_BOARD_MODE_BROWSING:
            case AREA_BOARD_MODE_UPGRADE_LAND:
            case AREA_BOARD_MODE_UNLOCK_LAND:
            case AREA_BOARD_MODE_SUPER_UNLOCK_LAND:
            case AREA_BOARD_MODE_SUPER_UPGRADE_LAND:
                mSelectorGraphics[2].logicUpdate(delta);
                mSelectorGraphics[0].logicUpdate(delta);
                break;
            case AREA_BOARD_MODE_UPGRADE_LAND_SELECT_TOWER:
            case AREA_BOARD_MODE_SUPER_UPGRADE_LAND_SELECT_TOWER:
                if (mHudGraphics[smSelectedTowerType + 9].getCurrentFrameIndex() != 1) {
                    for (byte i = 0; i < 4; i++) {
                        if (GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, i)) {
                            if (i == smSelectedTowerType) {
                                mHudGraphics[smSelectedTowerType + 9].setAnimationFrame(1);
                            } else {
                                mHudGraphics[i + 9].setAnimationFrame(0);
                            }
                        }
                    }
                }
                break;
            case AREA_BOARD_MODE_UNLOCK_TOWER:
            case AREA_BOARD_MODE_UPGRADE_TOWER:
            case AREA_BOARD_MODE_SUPER_UPGRADE_TOWER:
            case AREA_BOARD_MODE_GALLERY:
                int result = mAreaTowerControl.logicUpdate(delta);

                if (result == 2) {
                    return 2;
                } else if (result == 3) {

                    if (mCurrentMainMenuSelection == 2) {
                        mNextAreaBoardMode = AREA_BOARD_MODE_MAIN_MENU;
                    } else if (mCardMenu != null) {
                        byte card = Game.smAreaCards[Map.smSelectedArea][Game.smAreaCardIndex[Map.smSelectedArea]];

                        byte type = Card.getCardType(card);

                        mHudGraphics[29].setAnimationFrame(type);
                        mNextAreaBoardMode = AREA_BOARD_MODE_CARD;
                    } else {
                        mNextAreaBoardMode = AREA_BOARD_MODE_MAIN_MENU;
                    }
                }
                break;
            case AREA_BOARD_MODE_RUNDOWN:

                mRundownTimer += delta;
                if (mMovementTime == 0) {
                    if (mRundownTimer >= 2200) {
                        mRundownPauseTimer += delta;
                        mSelectorGraphics[2].logicUpdate(delta);
                        mRelationGraphics[3].logicUpdate(delta);
                        if (mRundownPauseTimer > 1100) {
                            if (Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] > 0) {
                                if (Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] == 1) {
                                    Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 0;

                                    mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655423);

                                } else {
                                    Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex] = 1;

                                    mLevelFactoryTilesGround[mSelectedSlotIndex] = findIsometricIndex(655417);

                                }
                            }

                            mRundownTimer = 0;
                            mRundownPauseTimer = 0;
                            return 2;
                        }
                    } else {
                        mRundownPauseTimer += delta;
                        if (mRundownPauseTimer > 300) {
                            //pick a random empty slot, giving up after as many tries as there are slots
                            int index = Utils.getRandom() % (mAreaWidth * mAreaHeight);
                            int tries = 0;
                            while (Game.smAreaSlotTowers[Map.smSelectedArea][index] != -1 || Game.smAreaSlotUpgrades[Map.smSelectedArea][index] == -1) {
                                index = Utils.getRandom() % (mAreaWidth * mAreaHeight);

                                tries++;
                                if (tries >= mAreaWidth * mAreaHeight) {
                                    mRundownTimer = 0;
                                    mRundownPauseTimer = 0;
                                    return 2;
                                }
                            }

                            mSelectedSlotIndex = index;
                            mRundownPauseTimer = 0;
                        }
                    }
                }
                break;
            case AREA_BOARD_MODE_INSPECTION:
                mRundownTimer += delta;
                if (mRundownTimer >= 2200) {
                    mRundownTimer = 0;
                    return 2;
                }
                break;
            case AREA_BOARD_MODE_POWER_UP:
            {
                mEffectGraphics[0].logicUpdate(delta);
                if (mEffectGraphics[0].isFinishedAnimation()) {
                    mEffectGraphics[0].setElapsedTime(0);
                    setTutorial(15);
                    GameProgression.getInstance().addValue(Map.smSelectedArea + 36, 3);
                    return 2;
                }
            }
            break;
            case AREA_BOARD_MODE_END_AREA:
                if (mRollingScoreTimer <= 0 && (mEndScreen == null || mCharacterInfo.isCharacterInfoScreenEnded())) {
                    if (mRundownTimer > 0) {
                        mRundownTimer -= delta;

                        if (mRundownTimer <= 0) {
                            mRundownTimer = 0;
                            if (Game.smAreaHappinessScore[Map.smSelectedArea] >= get3rdHappinessMilestone()) {
                                createPremiumCardTextBox();
                            } else if (Game.smAreaHappinessScore[Map.smSelectedArea] >= get2ndHappinessMilestone()) {
                                createPremiumCardTextBox();
                            }
                            setSoftkeys();
                        }
                    } else {
                        mEndScreen.logicUpdate(delta);
                    }
                }
                break;
            case AREA_BOARD_MODE_DISCARD_CARD:
                if (Game.smAreaCardIndex[Map.smSelectedArea] < Game.smAreaCards[Map.smSelectedArea].length) {
                    Game.smSaveGameProgress = true;
                    mDiscardAnimationCounter--;
                    Game.smAreaCardIndex[Map.smSelectedArea]++;
                    Map.setScore(Game.smAreaHappinessScore[Map.smSelectedArea]);
                }
                if (Game.smAreaCardIndex[Map.smSelectedArea] >= Game.smAreaCards[Map.smSelectedArea].length) {
                    if (mRollingScoreTimer < 0) {
                        mNextAreaBoardMode = AREA_BOARD_MODE_END_AREA;
                    }
                } else if (mDiscardAnimationCounter <= 0) {
                    mNextAreaBoardMode = AREA_BOARD_MODE_MAIN_MENU;
                    mDiscardAnimationCounter = 1;
                }
                break;
            case AREA_BOARD_MODE_DEJA_VU:

                if (mDejaVuTurnCounter > 0) {
                    mRundownTimer -= delta;
                    if (mRundownTimer < 0) {
                        byte index = Game.smAreaCardIndex[Map.smSelectedArea];
                        if (index > 0) {
                            Game.smAreaCards[Map.smSelectedArea][index] = Game.smAreaCards[Map.smSelectedArea][Utils.getRandom() % index];
                            Game.smAreaCardIndex[Map.smSelectedArea]--;
                            mCardIndexString = (Game.smAreaCardIndex[Map.smSelectedArea] + 1) + "/" + Game.smAreaCards[Map.smSelectedArea].length;
                            mDejaVuTurnCounter--;
                        } else {
                            mRundownTimer = 0;
                            mDejaVuTurnCounter = 0;
                            return 2;
                        }
                    }
                } else {
                    mRundownTimer = 0;
                    mDejaVuTurnCounter = 0;
                    return 2;
                }

                break;
            case AREA_BOARD_MODE_SHOP:

                if (mShopCardCounter > 0) {
                    mRundownTimer -= delta;
                    if (mRundownTimer < 0) {
                        byte index = Game.smAreaCardIndex[Map.smSelectedArea];
                        if (index > 0) {
                            Game.smAreaCards[Map.smSelectedArea][index] = Game.smAreaCards[Map.smSelectedArea][Utils.getRandom() % index];
                            Game.smAreaCardIndex[Map.smSelectedArea]--;
                            mCardIndexString = (Game.smAreaCardIndex[Map.smSelectedArea] + 1) + "/" + Game.smAreaCards[Map.smSelectedArea].length;
                            mShopCardCounter--;
                        } else {
                            mRundownTimer = 0;
                            mShopCardCounter = 0;
                            return 2;
                        }
                    }
                } else {
                    mRundownTimer = 0;
                    mShopCardCounter = 0;
                    return 2;
                }

                break;

            case AREA_BOARD_MODE_GOING_TO_GAME:
                return 0;

            default:
                break;
        }

        if (!mCurrentMainMenuSelectionActivated) {
            mHudGraphics[mCurrentMainMenuSelection].logicUpdate(delta);

            for (byte i = 0; i < 3; i++) {
                if (i == mCurrentMainMenuSelection) {
                    if (mHudGraphics[i].getCurrentFrameIndex() != 1) {
                        mHudGraphics[i].setAnimationFrame(1);
                    }
                } else {
                    if (mHudGraphics[i].getCurrentFrameIndex() != 0) {
                        mHudGraphics[i].setAnimationFrame(0);
                    }
                }
            }
        } else {
            //The next state is chosen once the selected option's animation has finished
            if (mCurrentMainMenuSelection == 1) {
                //Card within main menu go to card menu
                mNextAreaBoardMode = AREA_BOARD_MODE_CARD;
                mCurrentMainMenuSelectionActivated = false;
            } else if (mHudGraphics[mCurrentMainMenuSelection].getElapsedTime() + delta >= mHudGraphics[mCurrentMainMenuSelection].getAnimationLength()) {
                if (mCurrentMainMenuSelection == 1) {
                    mNextAreaBoardMode = AREA_BOARD_MODE_CARD;
                } else if (mCurrentMainMenuSelection == 0) {
                    mNextAreaBoardMode = AREA_BOARD_MODE_BROWSING;
                } else if (mCurrentMainMenuSelection == 2) {
                    mNextAreaBoardMode = AREA_BOARD_MODE_GALLERY;
                }
                mCurrentMainMenuSelectionActivated = false;
            } else {
                mHudGraphics[mCurrentMainMenuSelection].logicUpdate(delta);
            }
        }

        for (int i = 0; i < mIsometricTiles.length; i++) {
            if (mIsometricTiles[i] != null) {
                mIsometricTiles[i].logicUpdate(delta);
            }
        }

        if (mGoToThisModeAfterPauseBug != -1) {
            mNextAreaBoardMode = mGoToThisModeAfterPauseBug;
            mGoToThisModeAfterPauseBug = -1;
        }

        return -1;
    }

	/**
	 * Pointer input and menu navigation.
	 * @param x        Pointer x.
	 * @param y        Pointer y.
	 * @param typeId   Pointer event type.
	 */
	public void pointerEventOccurred(int x, int y, int typeId)
	{					
		if( mLoaded && !mAreaRetry )
		{
			if(mTicker.getState()>=0 && mTicker.getType()==1)
			{
				if (typeId == 0)
				{
					mTicker.close();
				}
			}					
			
			if(mCharacterInfo.isCharacterInfoScreenActivated())
			{
				mCharacterInfo.pointerEventOccurred(x, y, typeId);				
			}		
			else
			{
				if( mTextBox != null )
				{
					// pointer info
					mTextBox.pointerEventOccurred(x, y, typeId);				

				}
				else
				{
					// card mode
					if (mAreaBoardMode == AREA_BOARD_MODE_CARD)
					{
						int selectedItemIndx = mCardMenu.getSelectedItem();
						mCardMenu.pointerEventOccurred(x, y, typeId);
						
						updateCardSelectionInfo();
						
						if (selectedItemIndx == mCardMenu.getSelectedItem())
						{
							int tmpW = mCardMenu.getWidth();
							int tmpH = mCardMenu.getSelectedItemH();
							
							if (Utils.intersectsRectangle(x, y, 
								mCardMenu.getX(), mCardMenu.getSelectedItemY(), tmpW, tmpH))
							{
								mPointerMenuSelectAction = true;
							}
						}
					}
					// tower control, tower reward, tower replace and SP end timer modes
					else if(mAreaBoardMode == AREA_BOARD_MODE_UNLOCK_TOWER ||
							mAreaBoardMode == AREA_BOARD_MODE_UPGRADE_TOWER ||
							mAreaBoardMode == AREA_BOARD_MODE_SUPER_UPGRADE_TOWER||
							mAreaBoardMode == AREA_BOARD_MODE_GALLERY)
					{
						if( !isCharacterTalking())
						{
							mAreaTowerControl.pointerEventOccurred(x, y, typeId);								
							return;
						}
					}
					// boss final mode
					else if( mAreaBoardMode == AREA_BOARD_MODE_END_AREA)
					{
						if( mEndScreen != null)
						{
							mEndScreen.pointerEventOccurred(x, y, typeId);
						}
					}
					
					
					if (typeId == 0)
					{
						mPointerPressed = true;
					}
						
					
					mPointerX = x;
					mPointerY = y;
				}
			}

		}		
	}

	/**
	 * Closes open ticker.
	 */
	public void resetOpenTicker()
	{
		if( mTicker != null)
		{
			if(mTicker.getState()!=Ticker.TICKER_UNACTIVE && 
					mTicker.getState()!=Ticker.TICKER_CLOSING )
			{
				Game.smBoardGameTutorials[mTutorialID] = false;
				mTicker.close();
			}
		}
	}

	/** 
	 * Saves score 
	 * @param hs interface for working with scores
	 */
	public void saveScore(IHighScore hs)
	{
		int score[] = 
		{
			Game.smAreaHappinessScore[Map.smSelectedArea]
		};
		hs.insertScore (Map.smSelectedArea+3, score, null);			
	}

	public void screenSizeChanged(){}; 

	/**
	 * Set area board mode.
	 * 
	 * @param mode   Area board mode.
	 */
	public void setAreaBoardMode(int mode)
	{
		mNextAreaBoardMode = mode;
	}	

	public void setSlotEffect(int effect, byte slot)
	{	
		mSlotEffectArray[2*effect] = 1;
		mSlotEffectArray[2*effect + 1] = slot;
	}

	/**
	 * Set start mode of area board.
	 * 
	 * @param state   Area board mode.
	 */
	public void setStartMode(int state) 
	{    	    		
		mStartMode = state;
	}	

	/**
	 * Sets possible tutors.
	 * @param idTutorTID tutor id
	 */
	public void setTutorial(int idTutorTID)
	{
		Debugger.verbose("setTutorial " + idTutorTID );
		
		if( !Game.smBoardGameTutorials[idTutorTID])
		{
			mTutorialID = idTutorTID;
			
			for( int i=0; i<Tuner.BOARD_GAME_TUTORIAL_TIDS[idTutorTID].length; i+=2)
			{
				if (Tuner.BOARD_GAME_TUTORIAL_TIDS[idTutorTID][i]==2)
				{
					mTicker.open( Tuner.BOARD_GAME_TUTORIAL_TIDS[idTutorTID][i+1], 0);
				}
				else
					{
					mCharacterInfo.setCharacterInfoScreen( 
						Toolkit.getText(Tuner.BOARD_GAME_TUTORIAL_TIDS[idTutorTID][i+1]), 
						Tuner.BOARD_GAME_TUTORIAL_TIDS[idTutorTID][i]);					
					}
			}
			
			Game.smBoardGameTutorials[idTutorTID] = true;			
		
			if (idTutorTID == 18)
			{
				mGoggleEffectTimer = 1;
			}
			else if (idTutorTID == 10)
			{
				mGalleryEffectTimer = 1;			
			}
		}
	}	

	/**
	 * Releases mem for resource switching.
	 */
	public void unload()
	{
		mLoaded = false;		
		
		if( mCardMenu !=null)
		{
			mCardMenu.releaseScreen();
			mCardMenu = null;
		}
		
		if( mEndScreen != null)
		{
			mEndScreen.releaseScreen();
			mEndScreen = null;		
		}
		
		mTextBox	= null;
		mTicker		= null;
		
		mCharacterInfo = null;
		mTowerNames = null;
		
		mEndScreenTitle = null;
		mEndScreenMedal = null;
		

		mCardActionDescriptionString = null;
		mCardCategoryString = null;
					
		mTileManager = null;
		mDataProvider = null;
		
		mLevelFactoryTilesBackgroundBig = null;
		mAreaBoardBigTileCoordinates = null;
		mLevelFactoryTilesGround = null;
		mLevelFactoryTilesDecoration = null;
		mAreaBoardCoordinates = null;
			
		
		mIsometricTiles = null;
		mUsedIsometricTileIndexes = null;
		
		mHudGraphics = null;
		mSelectorGraphics = null;
							
		mTowerRelationArray = null;
		
		mTowerRelationWrongGroundArray = null;
		
		mRelationGraphics = null;
				
		mAreaTowerControl = null;
		
		mStarCoordinates = null;
		
		mScoreString = null;
		mScoreFeedbackString = null;
				
		mCardIndexString = null;
		
		mHudMilestoneTimers	= null;
		mSlotEffectArray = null;
		mEffectGraphics	= null;
				
		System.gc();
	}
}
