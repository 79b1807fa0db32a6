/*
 * Holds the game's tuning data as static constants: colors, timings, speeds, counts and lookup
 * tables, with no methods and no state that changes. Many groups are small integer codes, such as
 * actions, tower and slot types, areas, tutorials and statistics, whose values match the row or
 * column positions of the tables below, so table sizes and code ranges must stay in step. Card
 * codes are chained: the premium, wish, unlucky, shop and batch codes each start from the previous
 * group's start plus its amount, so changing one amount shifts every later code. Java copies
 * primitive constants into callers at compile time, so callers must be rebuilt after an edit.
 * Marking an array final does not stop its contents from being changed.
 */
package com.talriro.androidgotham;

/**
 * The arrays are built once, when the class is first loaded. The byte arithmetic chains below use
 * only constants, so the compiler folds them, and each sum must stay within the byte range of -128
 * to 127 or it no longer compiles.
 */
public class Tuner {

	// States
	public static final int MODE_CHANGE_TIME = 1000;
	
	// HUD colors
	public static final int HUD_BACKGROUND_COLOR = 0xFFFFFF;
	/**
	 * Both HUD_BACKGROUND_COLOR and this border color are reused by the text box constants, so
	 * editing either one also changes the text box colors.
	 */
	public static final int HUD_BORDER_COLOR = 0x115EA0;
	public static final int REACHED_STAR_COLOR = 0xFFCC05;
	public static final int UNREACHED_STAR_COLOR = 0xAC9435;
	public static final int CARD_SEPARATOR_COLOR = 0xA3E55C;
	
	// Stuff for text boxes
	public static final int TEXTBOX_BACKGROUND_COLOR = HUD_BACKGROUND_COLOR;
	/**
	 * Only the selected background has its own value; the plain background and the border alias
	 * the HUD constants.
	 */
	public static final int TEXTBOX_BACKGROUND_COLOR_SELECTED = 0xFFFF00;
	public static final int TEXTBOX_BORDER_COLOR = HUD_BORDER_COLOR;
	public static final int TEXTBOX_FADE_COLOR = 0;
	public static final int HUD_RIGHT_SPACE = 10;
	public static final int HUD_LEFT_SPACE = 10;
	
	// Text colors
	public static final int UNAVAILABLE_CARD_ACTION = 0xA6A6A6;
	
	// Paths and ropes
	public static final int ROPE_DARK_COLOR = 0x4F6269;
	public static final int ROPE_LIGHT_COLOR = 0x69848C;
	
	// block Actions
	public static final byte ACTION_BUILD_TOWER = 0;
	/**
	 * Action codes run one by one from ACTION_BUILD_TOWER = 0 up to ACTION_SHOP_EXPENSIVE_ITEM =
	 * 21, giving 22 distinct values.
	 */
	public static final byte ACTION_UNLOCK_TOWER = 1;
	public static final byte ACTION_UPGRADE_TOWER = 2;
	public static final byte ACTION_UNLOCK_LAND = 3;
	public static final byte ACTION_UPGRADE_LAND = 4;
	public static final byte ACTION_HAPPINESS = 5;
	public static final byte ACTION_MOVING_DAY = 6;
	public static final byte ACTION_BONUS_SEASON = 7;
	public static final byte ACTION_CHALLENGE = 8;
	public static final byte ACTION_POWER_UP = 9;
	public static final byte ACTION_SUPERBUILD = 10;
	public static final byte ACTION_DEJA_VU = 11;
	public static final byte ACTION_SUPER_LAND_UNLOCK = 12;
	public static final byte ACTION_SUPER_LAND_UPGRADE = 13;
	public static final byte ACTION_SUPER_TOWER_UPGRADE = 14;
	public static final byte ACTION_RUNDOWN = 15;
	public static final byte ACTION_TOWER_BAN = 16;
	public static final byte ACTION_MOM_SICK = 17;
	public static final byte ACTION_INSPECTION = 18;
	public static final byte ACTION_SHOP_FREE_SAMPLE = 19;
	public static final byte ACTION_SHOP_CHEAP_ITEM = 20;
	public static final byte ACTION_SHOP_EXPENSIVE_ITEM = 21;

	// Card
	public static final byte MAX_ACTION_AMOUNT_IN_CARD = 3;
	
	// Units
	public static final int AREA_AMOUNT = 5;
	public static final int SUPER_BUILD_AMOUNT = 3;
	public static final int SUPER_LAND_UPGRADE_AMOUNT = 3;
	public static final int SUPER_LAND_UNLOCK_AMOUNT = 3;
	public static final int SUPER_TOWER_UPGRADE_AMOUNT = 3;
	/**
	 * Declared byte, unlike its int neighbours, as are a few others in this group, so a value
	 * above 127 would need a cast.
	 */
	public static final byte TOWER_UPGRADE_AMOUNT = 3;	
	public static final int HAPPINESS_ADD = 300;
	public static final int BONUS_SEASON_HAPPINESS_INCREASE = 10;
	public static final int MONUMENT_AREA_HAPPINESS_INCREASE = 5;
	public static final byte INSPECTIONS_HAPPINESS_DECREASE = 20;
	public static final int SHOP_CHEAP_ITEM_CARDS = 3;
	public static final int SHOP_EXPENSIVE_ITEM_CARDS = 5;
	/**
	 * The two shop prices pair with the card counts above: 300 for 3 cards and 500 for 5 cards,
	 * which is 100 per card in both cases.
	 */
	public static final int SHOP_CHEAP_ITEM_PRICE = 300;
	public static final int SHOP_EXPENSIVE_ITEM_PRICE = 500;
	public static final byte POWER_UP_ADD_AMOUNT = 3;
	public static final byte TOWER_BAN_TURN_AMOUNT = 3;

	
	// Happiness and units for towers
	public static final int RESIDENTIAL_AREA_HAPPINESS_INCREASE = 100;
	public static final int COMMERCIAL_AREA_HAPPINESS_INCREASE = 100;
	public static final int SKYSCRAPER_AREA_HAPPINESS_INCREASE = 100;
	public static final int POWER_UPS_CROWD_MAKER_TOONS_TO_ADD = 50;
	public static final int BLOCK_HITS_TOWER_MAX_ANGLE = 24;
	public static final int BLOCK_HITS_TOWER_MAX_ANGLE_DIVISOR = 40;
	public static final int MISSED_BLOCK_VIBRA_DURATION = 250;
	public static final int FIRST_BLOCK_VIBRA_DURATION = 400;
	public static final int TOWER_STARTS_LEANING_AFTER_X_BLOCKS_IN_IT = 4;
	public static final int SKYSCRAPER_BONUS_REDUCE = 10;	
	public static final int TOWER_LEANING_BLOCK_ROTATION_X_PERCENTAGE = 1100;
	public static final int TOWER_LEANING_BLOCK_ROTATION_Y_PERCENTAGE = 300;
	public static final int TOWER_LEANING_BLOCK_ROTATION_ANGLE_INCREMENT_DIVISOR = 30500;
	public static final int CAMERA_SHAKE_TIME_FIRST_BLOCK = 600;
	public static final int CAMERA_SHAKE_TIME_MISSED_BLOCK = 900;
	public static final int CAMERA_SHAKE_X = 4;
	public static final int CAMERA_SHAKE_Y = 4;
	public static final int TOWER_ON_WRONG_AREA_REDUCE = 10;
	public static final int ROOF_GRAVITY = 100;
	public static final int NORMAL_GRAVITY = 100;
	public static final int Y_ROTATION = 100;	
	public static final int SKYSCRAPER_MAX_BONUS = 25;
	
	// Board game
	public static final int BOARD_GAME_TUTORIAL_MAP_START = 0;
	/**
	 * Tutorial codes continue from BOARD_GAME_TUTORIAL_MAP_START = 0 up to 26 and match the row
	 * positions of BOARD_GAME_TUTORIAL_TIDS.
	 */
	public static final int BOARD_GAME_TUTORIAL_AREA_START = 1;
	public static final int BOARD_GAME_TUTORIAL_TYPE_TICKER = 2;
	public static final int BOARD_GAME_TUTORIAL_TOWER_BUILD = 3;
	public static final int BOARD_GAME_TUTORIAL_INSERT_TOWER = 4;
	public static final int BOARD_GAME_TUTORIAL_SECOND_CARD = 5;
	public static final int BOARD_GAME_TUTORIAL_UNLOCK_LAND = 6;
	public static final int BOARD_GAME_TUTORIAL_UNLOCK_LAND_SELECTION = 7;
	public static final int BOARD_GAME_TUTORIAL_UNLOCK_TOWER = 8;
	public static final int BOARD_GAME_TUTORIAL_UNLOCK_TOWER_SELECTION = 9;
	public static final int BOARD_GAME_TUTORIAL_UNLOCK_TOWER_COMPLETED = 10;
	public static final int BOARD_GAME_TUTORIAL_UPGRADE_TOWER = 11;
	public static final int BOARD_GAME_TUTORIAL_UPGRADE_TOWER_SELECTION = 12;
	public static final int BOARD_GAME_TUTORIAL_UPGRADE_TOWER_COMPLETED = 13;
	public static final int BOARD_GAME_TUTORIAL_POWER_UP = 14;
	public static final int BOARD_GAME_TUTORIAL_BASIC_ACTIONS = 15;
	public static final int BOARD_GAME_TUTORIAL_LAND_UPGRADE = 16;
	public static final int BOARD_GAME_TUTORIAL_LAND_UPGRADE_SELECTION = 17;
	public static final int BOARD_GAME_TUTORIAL_GOGGLES = 18;
	public static final int BOARD_GAME_TUTORIAL_END_AREA = 19;
	public static final int BOARD_GAME_TUTORIAL_AREA_2 = 20;
	public static final int BOARD_GAME_TUTORIAL_AREA_3 = 21;
	public static final int BOARD_GAME_TUTORIAL_AREA_4 = 22;
	public static final int BOARD_GAME_TUTORIAL_AREA_5 = 23;
	public static final int BOARD_GAME_TUTORIAL_FAILURE_WARNING = 24;
	/**
	 * These two codes share the tutorial numbering, but their rows in BOARD_GAME_TUTORIAL_TIDS are
	 * empty arrays.
	 */
	public static final int BOARD_GAME_INTRO_DISPLAYED = 25;
	public static final int BOARD_GAME_OUTRO_DISPLAYED = 26;
	
	/**
	 * Equals the highest tutorial code plus one (26 + 1 = 27) and the row count of
	 * BOARD_GAME_TUTORIAL_TIDS, so adding a code means raising this and adding a row.
	 */
	public static final int BOARD_GAME_TUTORIALS_AMOUNT = 27;

	public static final int BLOCK_COLLAPSE_SPEED_X = 250;
	public static final int BLOCK_COLLAPSE_SPEED_Y = 50;
	public static final int BLOCK_AFTER_DROP_SPEED_X_MULTIPLIER = 13;
	public static final int CAMERA_SPEED = 500;
	public static final int BLOCK_FALLING_ANGLE_BACK_TO_NORMAL_SPEED = 5000;

	public static final int DEFORMATION_PIXELS_Y_MOVE = 2;
	public static final int CRANE_POSITION_SCREEN_PERCENTAGE_TO_ADD = -23;
	public static final int TOWER_HEIGHT = 144;
	public static final int BLOCK_MOVEMENT_TIME = 60;
	public static final int SCORE_ROLLING_TIME = 1500;
	public static final int HAPPINESS_BAR_COLOR = 0xF3FB01;
	public static final int HAPPINESS_GHOST_BAR_COLOR = 0xB6B6B6;
	public static final int HAPPINESS_NEGATIVE_GHOST_BAR_COLOR = 0xF30A0A;

	public static final int POWER_UPS_FREEZE_TOWER_TIME = 7000;
	public static final int TIME_TO_WAIT_BEFORE_SCORE_CARD = 1500;
	public static final int MAX_LIVES = 3;
	/**
	 * Declared short; 3000 is well under the short limit of 32767.
	 */
	public static final short FAILURE_WARNING_TIME = 3000;
	/**
	 * The path width and height tables each hold five entries, as many as AREA_AMOUNT. The roof
	 * widths equal the normal widths, while the roof heights are smaller, for example 51 against
	 * 76 in the first entry.
	 */
	public static final int[] PATH_WIDTHS = {128, 140, 153, 166, 179};
	public static final int[] PATH_HEIGHTS = {76, 76, 76, 89, 102};
	public static final int[] PATH_WIDTHS_ROOF = {128, 140, 153, 166, 179};
	public static final int[] PATH_HEIGHTS_ROOF = {51, 51, 51, 64, 76};
	public static final int MAX_ROPE_LENGTH_ROOF = 1724;
	public static final int MAX_ROPE_LENGTH = 2464;
	/**
	 * Both speed tables hold seven identical entries, a different length from the five-entry path
	 * tables.
	 */
	public static final int[] ROPE_SPEEDS = {2200, 2200, 2200, 2200, 2200, 2200, 2200};
	public static final int[] ROPE_SPEEDS_ROOF = {2500, 2500, 2500, 2500, 2500, 2500, 2500};
	/**
	 * Covers tower types 0 to 3. TOWER_TYPE_POWER_UP = 4 lies outside this range. TOWER_HEIGHTS,
	 * ROOF_UPGRADE_POPULATION_NEEDED and FIRST_AREA_FOR_THE_TOWERS share this length of four.
	 */
	public static final int TOWERS_AMOUNT = 4;
	public static final int[] TOWER_HEIGHTS  = {15, 10, 20, 35};
	public static final int SELECT_TOWER_MENU_MOVEMENT_TIMER = 2000;
	public static final int TOWER_SELECTION_ANIMATION_TIME = 1000;
	public static final int HOOK_ATTACHED_BLOCK_ROTATION_PERCENTAGE_OF_HOOK_ROTATION = 80;
	public static final int WOOBLING_TIME = 150;
	public static final int WOOBLING_HORIZONTAL_PRECENTAGE = 10;
	public static final int WOOBLING_VERTICAL_PRECENTAGE = -10;
	public static final int CHALLENGE_MAX_SWING_VALUE = 1500;
	public static final int HOOK_ROTATION_DIVISOR = 32;
	public static final int CHALLENGE_NUMBER_IN_BUILD_CITY = 1;
	public static final int BACKGROUND_MOVING_OBJECTS_SPEED = 3840;
	public static final int AREA_MOVEMENT_SPEED = 50;
	public static final int AREA_MOVEMENT_INTERVAL = 200;
	public static final int MAP_MOVEMENT_SPEED = 50;
	/**
	 * Equals the step between entries in the second row of CHECK_POINTS (10, 20, 30, and so on).
	 */
	public static final int TIME_ATTACK_CHECKPOINT_HEIGHT = 10;
	public static final int TIME_ATTACK_INITIAL_TIME = 30;
	public static final int TIME_ATTACK_CECCKPOINT_TIME_ADD = 12;
	public static final int TIME_ATTACK_WARNING_TIME_LEFT = 5000;
	public static final int TIME_ATTACK_PERFECT_DROP_TIME = 1000;
	public static final int TEXTBOX_FADE_TIME_MULTIPLIER = 3;
	public static final byte UNLUCKY_CARD_AMOUNT = 4;
	public static final byte WISH_CARD_AMOUNT = 2;
	public static final byte DEJA_VU_CARD_AMOUNT = 3;
	/**
	 * The five card amounts add up to 34 + 5 + 2 + 4 + 1 = 46, so card codes fill 0 to 45 and
	 * BATCH_1 = 46 follows directly after them.
	 */
	public static final byte COMMON_CARD_AMOUNT = 34;
	public static final byte PREMIUM_CARD_AMOUNT = 5;
	public static final byte SHOP_CARD_AMOUNT = 1;
	
	public static final int FADE_ALPHA = 0x80;
	/**
	 * There are two checkpoint kinds, matching the two rows of CHECK_POINTS in number.
	 */
	public static final int CHECK_POINT_QUICK_GAME = 0;
	public static final int CHECK_POINT_TIME_ATTACK = 1;
	/**
	 * Of the four modes, only the quick game starts with a nonzero count, which is one.
	 */
	public static final int POWER_UPS_INITIAL_NUMBER_BUILD_CITY = 0;
	public static final int POWER_UPS_INITIAL_NUMBER_TIME_ATTACK = 0;
	public static final int POWER_UPS_INITIAL_NUMBER_CHALLENGE = 0;
	public static final int POWER_UPS_INITIAL_NUMBER_QUICK_GAME = 1;
	/**
	 * In both the path reduction and the rope length reduction, the quick game values (200) are
	 * larger than the build city values.
	 */
	public static final int ROPE_PATH_REDUCTION_BUILD_CITY = 80;
	public static final int ROPE_PATH_REDUCTION_QUICK_GAME = 200;
	public static final int ROPE_LENGTH_REDUCTION_BUILD_CITY = 100;
	public static final int ROPE_LENGTH_REDUCTION_QUICK_GAME = 200;
	/**
	 * The three time thresholds rise in order: 100, 500, 800.
	 */
	public static final int BLOCK_HITS_TOWER_TIME_ANGLE_1 = 100;
	public static final int BLOCK_HITS_TOWER_TIME_ANGLE_2 = 500;
	public static final int BLOCK_HITS_TOWER_TIME_ANGLE_3 = 800;
	public static final int POWER_UPS_SPEED = 500;
	
	/**
	 * Equals the number of STATISTICS_* positions below, 0 to 7. Every type value in the
	 * ACHIEVEMENTS table's first column falls in this range.
	 */
	public static final int NUMBER_OF_STATISTICS = 8;
	public static final int STATISTICS_BEST_COMBO = 0;
	public static final int STATISTICS_BEST_PERFECT_DROPS_IN_A_ROW = 1;
	public static final int STATISTICS_POWER_UPS_USED = 2;
	public static final int STATISTICS_QUICK_GAME_MAX_TOWER_HEIGHT = 3;
	public static final int STATISTICS_QUICK_GAME_TOONIES_IN_A_TOWER = 4;
	public static final int STATISTICS_QUICK_GAME_TOONIES_BEFORE_50M = 5;
	public static final int STATISTICS_QUICK_GAME_TOONIES_BEFORE_100M = 6;
	public static final int STATISTICS_QUICK_GAME_MAX_TOWER_HEIGHT_WITHOUT_POWER_UPS = 7;
	
	// Gameplay
	public static final int RUNDOWN_PAUSE_TIME = 300;
	public static final int RUNDOWN_TOTAL_TIME = 2200;
	
	/**
	 * There are four tutorial codes, 0 to 3, the same count as the entries in TUTORIAL_TIDS.
	 */
	public static final int TUTORIAL_POWER_UP = 0;
	public static final int TUTORIAL_PERFECT_DROP = 1;
	public static final int TUTORIAL_CHECKPOINT = 2;
	public static final int TUTORIAL_CONTROLS = 3;
	
	/**
	 * Each CHARACTERS_* array holds two entries, matching CHARACTER_AMOUNT, so per-character data
	 * lines up by position with codes 0 and 1.
	 */
	public static final int[] CHARACTERS_RID = { 0x0C0037, 0x0C0038};
	public static final int CHARACTERS_COMING_FROM_LEFT = 0;
	public static final int CHARACTERS_COMING_FROM_RIGHT = 1;
	public static final int[] CHARACTERS_COMING_FROM = {CHARACTERS_COMING_FROM_LEFT, CHARACTERS_COMING_FROM_RIGHT};
	public static final byte[] CHARACTERS_OFFSET_Y = {0,0};

	
	/**
	 * Must stay equal to the length of each CHARACTERS_* array above.
	 */
	public static final byte CHARACTER_AMOUNT = 2;
	public static final byte CHARACTER_REAL_STATE_AGENT = 0;
	public static final byte CHARACTER_ENGINEER = 1;
	
	public static final int[] TUTORIAL_TIDS = {238, 235, 237, 236};
	
	// Tips for loading screen
	public static final int LOADING_TIPS_INDEX_TEXT_ID = 0;
	/**
	 * Loading tip arrays are flat pairs with a stride of LOADING_TIPS_INDEX_NUMBER = 2: the text
	 * ID is at offset 0 and the picture ID at offset 1. For example, tip 3 of
	 * LOADING_TIPS_BUILD_CITY starts at 3 * 2 = 6 and reads 65537 and then 655402.
	 */
	public static final int LOADING_TIPS_INDEX_PIC_ID = 1;
	public static final int LOADING_TIPS_INDEX_NUMBER = 2;
	
	/**
	 * Background moving objects use a stride of 3. Object 1 starts at 1 * 3 = 3 and gives y 10000,
	 * type 1 and creation time 2000.
	 */
	public static final int BACKGROUND_MOVING_OBJECTS_INDEX_Y = 0;
	public static final int BACKGROUND_MOVING_OBJECTS_INDEX_TYPE = 1;
	public static final int BACKGROUND_MOVING_OBJECTS_INDEX_CREATION_TIME = 2;
	public static final int BACKGROUND_MOVING_OBJECTS_INDEX_NUMBER = 3;
	
	public static final int TOON_MAX_NUMBER_OF_TOONS_TO_SHOW = 2;
	public static final int TOON_LIMITS_NUMBER = 6;
	public static final int[] TOON_LIMIT_1 = {54, 54, 54, 54};
	public static final int[] TOON_LIMIT_2 = {74, 74, 74, 74};
	public static final int[] TOON_LIMIT_3 = {194, 194, 194, 194};
	
	public static final int[] BACKGROUND_MOVING_OBJECTS = {1500, 0, 4000, 10000, 1, 2000}; // y, type, creation time per object

	/**
	 * The first row holds 10 entries and the second holds 25. Both rise steadily, and both reach
	 * 250, the second row at its last entry.
	 */
	public static final int[][] CHECK_POINTS = {{30, 60, 90, 120, 150, 200, 250, 300, 350, 400},
		{10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 220, 230, 240, 250}};
	
	// Towers
	public static final byte TOWER_TYPE_RESIDENTIAL = 0;
	/**
	 * These four building types, codes 0 to 3, are the ones counted by TOWERS_AMOUNT.
	 */
	public static final byte TOWER_TYPE_COMMERCIAL = 1;
	public static final byte TOWER_TYPE_MONUMENT = 2;
	public static final byte TOWER_TYPE_SKYSCRAPER = 3;
	public static final byte TOWER_TYPE_POWER_UP = 4;
	
	// Slots
	public static final byte SLOT_TYPE_CLOSED = 0;
	public static final byte SLOT_TYPE_OPEN = 1;
	/**
	 * For the four building slots, the slot code equals the tower type code plus 2. For example,
	 * SLOT_TYPE_MONUMENT is 4, which is TOWER_TYPE_MONUMENT (2) + 2. Codes 0 and 1 have no
	 * matching tower type.
	 */
	public static final byte SLOT_TYPE_RESIDENTIAL = 2;
	public static final byte SLOT_TYPE_COMMERCIAL = 3;
	public static final byte SLOT_TYPE_MONUMENT = 4;
	public static final byte SLOT_TYPE_SKYSCRAPER = 5;
	
	/**
	 * Holds four entries, the same count as TOWERS_AMOUNT.
	 */
	public static final int[] ROOF_UPGRADE_POPULATION_NEEDED = {50, 25, 5, 100};
	/**
	 * Holds five entries, as many as AREA_AMOUNT. The brackets after the name mean the same in
	 * Java as byte[].
	 */
	public static final byte CARDS_LEFT_FOR_FAILURE_WARNING[] = {3,5, 10, 10, 10};
	
	/**
	 * These ten positions, 0 to 9, name the columns of each CHALLENGE_ARRAY row.
	 */
	public static final int CHALLENGE_INDEX_NAME = 0;
	public static final int CHALLENGE_INDEX_TIME = 1;
	public static final int CHALLENGE_INDEX_HEIGHT = 2;
	public static final int CHALLENGE_INDEX_TOONIES = 3;
	public static final int CHALLENGE_INDEX_PREFILLED_BLOCKS = 4;
	public static final int CHALLENGE_INDEX_PREFILLED_BLOCKS_SWING = 5;
	public static final int CHALLENGE_INDEX_TOWER_TYPE = 6;
	public static final int CHALLENGE_INDEX_STORY_TID = 7;
	public static final int CHALLENGE_INDEX_REWARD = 8;
	public static final int CHALLENGE_INDEX_PENALTY = 9;

	/**
	 * These name the two columns of each CHALLENGE_ARRAY_DESCRIPTION row.
	 */
	public static final int CHALLENGE_INDEX_REWARD_DESCRIPTION = 0;
	public static final int CHALLENGE_INDEX_PENALTY_DESCRIPTION = 1;
	
	/**
	 * These name the four columns of each ACHIEVEMENTS row.
	 */
	public static final int ACHIEVEMENT_TYPE_INDEX = 0;
	public static final int ACHIEVEMENT_NB_INDEX = 1;
	public static final int ACHIEVEMENT_TEXT_ID = 2;
	public static final int ACHIEVEMENT_DESC_TEXT_ID = 3;
	
	/**
	 * Area codes run from 0 to 4, five in all, as many as AREA_AMOUNT. HAPPINESS_MILESTONE, AREAS,
	 * AREA_CHALLENGES and AWARD_PREMIUM_CARDS each hold five rows or entries.
	 */
	public static final int AREA_TYPE_UPPER_SIDE = 0;
	public static final int AREA_TYPE_PARK_AREA = 1;
	public static final int AREA_TYPE_MIDTOWN = 2;
	public static final int AREA_TYPE_DOWNTOWN = 3;
	public static final int AREA_TYPE_FINANCIAL_DISTRICT = 4;
	
	// Towers and happiness
	public static final int[][] HAPPINESS_MILESTONE = 
		{{400, 1000, 2000},
		{3000, 5000, 8000},
		{3000, 6000, 10000},
		{4000, 7000, 12000},
		{7000, 11000, 16000},
		}; 

	/**
	 * Holds five selector colors.
	 */
	public static final int[] CARD_ACTION_SELECTOR_COLORS = {0xA1E35B, 0xBDE019, 0xAABFF7, 0xFF9B85, 0xD5B5F8};
	/**
	 * Each COMMON_CARD_n equals n - 1, so the 34 codes run from 0 to 33, which is
	 * COMMON_CARD_AMOUNT - 1.
	 */
	public static final byte COMMON_CARD_1 = 0;
	public static final byte COMMON_CARD_2 = 1;
	public static final byte COMMON_CARD_3 = 2;
	public static final byte COMMON_CARD_4 = 3;
	public static final byte COMMON_CARD_5 = 4;
	public static final byte COMMON_CARD_6 = 5;
	public static final byte COMMON_CARD_7 = 6;
	public static final byte COMMON_CARD_8 = 7;
	public static final byte COMMON_CARD_9 = 8;
	public static final byte COMMON_CARD_10 = 9;
	public static final byte COMMON_CARD_11 = 10;
	public static final byte COMMON_CARD_12 = 11;
	public static final byte COMMON_CARD_13 = 12;
	public static final byte COMMON_CARD_14 = 13;
	public static final byte COMMON_CARD_15 = 14;
	public static final byte COMMON_CARD_16 = 15;
	public static final byte COMMON_CARD_17 = 16;
	public static final byte COMMON_CARD_18 = 17;
	public static final byte COMMON_CARD_19 = 18;
	public static final byte COMMON_CARD_20 = 19;
	public static final byte COMMON_CARD_21 = 20;
	public static final byte COMMON_CARD_22 = 21;
	public static final byte COMMON_CARD_23 = 22;
	public static final byte COMMON_CARD_24 = 23;
	public static final byte COMMON_CARD_25 = 24;
	public static final byte COMMON_CARD_26 = 25;
	public static final byte COMMON_CARD_27 = 26;
	public static final byte COMMON_CARD_28 = 27;
	public static final byte COMMON_CARD_29 = 28;
	public static final byte COMMON_CARD_30 = 29;
	public static final byte COMMON_CARD_31 = 30;
	public static final byte COMMON_CARD_32 = 31;
	public static final byte COMMON_CARD_33 = 32;
	public static final byte COMMON_CARD_34 = 33;

	/**
	 * Batch codes run from 46 to 53, eight in all, one per row of BATCHES. The rows of BATCHES
	 * hold CARDS positions from 0 to 45, where 45 is the last row, t.
	 */
	public static final byte BATCH_1 = 46;
	public static final byte BATCH_2 = BATCH_1 + 1;
	public static final byte BATCH_3 = BATCH_2 + 1;
	public static final byte BATCH_4 = BATCH_3 + 1;
	public static final byte BATCH_5 = BATCH_4 + 1;
	public static final byte BATCH_6 = BATCH_5 + 1;
	public static final byte BATCH_7 = BATCH_6 + 1;
	public static final byte BATCH_8 = BATCH_7 + 1;
	
	/**
	 * Premium codes start right after the common codes: PREMIUM_CARD_1 is 34, and PREMIUM_CARD_2
	 * to PREMIUM_CARD_5 are 35 to 38.
	 */
	public static final byte PREMIUM_CARD_1 = COMMON_CARD_AMOUNT;
	public static final byte PREMIUM_CARD_2 = PREMIUM_CARD_1 + 1;
	public static final byte PREMIUM_CARD_3 = PREMIUM_CARD_1 + 2;
	public static final byte PREMIUM_CARD_4 = PREMIUM_CARD_1 + 3;
	public static final byte PREMIUM_CARD_5 = PREMIUM_CARD_1 + 4;
	
	/**
	 * WISH_CARD_1 = 34 + 5 = 39, so WISH_CARD_2 = 40.
	 */
	public static final byte WISH_CARD_1 = PREMIUM_CARD_1 + PREMIUM_CARD_AMOUNT;
	public static final byte WISH_CARD_2 = WISH_CARD_1 + 1;
	
	/**
	 * UNLUCKY_CARD_1 = 39 + 2 = 41, and the other three are 42, 43 and 44.
	 */
	public static final byte UNLUCKY_CARD_1 = WISH_CARD_1 + WISH_CARD_AMOUNT;
	public static final byte UNLUCKY_CARD_2 = UNLUCKY_CARD_1 + 1;
	public static final byte UNLUCKY_CARD_3 = UNLUCKY_CARD_1 + 2;
	public static final byte UNLUCKY_CARD_4 = UNLUCKY_CARD_1 + 3;
	
	/**
	 * SHOP_CARD_1 = 41 + 4 = 45, the last card code before BATCH_1.
	 */
	public static final byte SHOP_CARD_1 = UNLUCKY_CARD_1 + UNLUCKY_CARD_AMOUNT;
	
	/**
	 * Each flag is a different power of two in the low four bits, so flags combine with OR and are
	 * tested with (value & BIT_X) != 0. All four together give 0x0F.
	 */
	public static final byte BIT_ROOF = 0x01;
	public static final byte BIT_UPGRADE_TROPHY_ROOF = 0x02;
	public static final byte BIT_UPGRADE_BALCONY = 0x04;
	public static final byte BIT_UPGRADE_FOYER = 0x08;
	
	/**
	 * Holds four entries, one per tower type by count. The values 0, 2 and 3 fall within the
	 * AREA_TYPE_* codes.
	 */
	public static final byte FIRST_AREA_FOR_THE_TOWERS[] = {0, 0, 2, 3};

	/**
	 * Holds 46 rows, lettered A to Z and then a to t, so row 0 is A and row 45 is t. Each row
	 * lists one to three common card codes, never more than MAX_ACTION_AMOUNT_IN_CARD. Only
	 * COMMON_CARD_1 to COMMON_CARD_22 appear, whose values 0 to 21 match the range of the ACTION_*
	 * codes.
	 */
	public static final byte[][] CARDS = {
		{COMMON_CARD_1},					//A
		{COMMON_CARD_4},					//B
		{COMMON_CARD_1, COMMON_CARD_4},		//C
		{COMMON_CARD_3},					//D
		{COMMON_CARD_1, COMMON_CARD_3},		//E 
		{COMMON_CARD_3, COMMON_CARD_5},		//F
		{COMMON_CARD_2},					//G
		{COMMON_CARD_2, COMMON_CARD_3},		//H	
		{COMMON_CARD_2, COMMON_CARD_5},		//I
		{COMMON_CARD_3, COMMON_CARD_4},		//J
		{COMMON_CARD_1, COMMON_CARD_6},		//K
		{COMMON_CARD_6, COMMON_CARD_4},		//L
		{COMMON_CARD_3, COMMON_CARD_6},		//M
		{COMMON_CARD_8},					//N
		{COMMON_CARD_3, COMMON_CARD_8},		//O
		{COMMON_CARD_9},					//P
		{COMMON_CARD_1, COMMON_CARD_9},		//Q
		{COMMON_CARD_9, COMMON_CARD_8},		//R
		{COMMON_CARD_3, COMMON_CARD_9},		//S
		{COMMON_CARD_9, COMMON_CARD_5},		//T
		{COMMON_CARD_7},					//U
		{COMMON_CARD_7, COMMON_CARD_6},		//V
		{COMMON_CARD_1, COMMON_CARD_7},		//W
		{COMMON_CARD_10},					//X
		{COMMON_CARD_10, COMMON_CARD_1},	//Y
		{COMMON_CARD_4, COMMON_CARD_10},	//Z
		{COMMON_CARD_10, COMMON_CARD_1},	//a	
		{COMMON_CARD_3, COMMON_CARD_10},	//b
		{COMMON_CARD_1, COMMON_CARD_5},		//c
		{COMMON_CARD_3, COMMON_CARD_4},		//d
		{COMMON_CARD_5},					//e
		{COMMON_CARD_4, COMMON_CARD_7},		//f
		{COMMON_CARD_4, COMMON_CARD_6},		//g
		{COMMON_CARD_10, COMMON_CARD_5},	//h
		{COMMON_CARD_13, COMMON_CARD_11},	//i
		{COMMON_CARD_11, COMMON_CARD_12},	//j
		{COMMON_CARD_14, COMMON_CARD_15},	//k
		{COMMON_CARD_13, COMMON_CARD_14},	//l
		{COMMON_CARD_12, COMMON_CARD_15},	//m
		{COMMON_CARD_1, COMMON_CARD_6, COMMON_CARD_7},		//n
		{COMMON_CARD_1, COMMON_CARD_7, COMMON_CARD_6},		//o
		{COMMON_CARD_16, COMMON_CARD_19},	//p
		{COMMON_CARD_17, COMMON_CARD_18},	//q
		{COMMON_CARD_18, COMMON_CARD_19},	//r
		{COMMON_CARD_16, COMMON_CARD_17},	//s
		{COMMON_CARD_20, COMMON_CARD_21, COMMON_CARD_22},	//t
	};
	
	// Each batch lists indices into CARDS
	public static final byte[][] BATCHES = {
		{29, 2, 23, 4},
		{27, 29, 2, 26, 10},
		{24, 4, 9},
		{9, 2, 11, 0},
		{16, 24, 26, 12, 32, 25, 5},
		{2, 4, 10, 16, 22, 28, 2, 2, 45},
		{16, 24, 26, 11, 2, 2, 12, 32, 31, 27, 5, 2},
		{16, 24, 26, 11, 2, 2, 12, 32, 31, 27, 5, 2},
	};

	/**
	 * Holds five rows that grow from one entry to four. Every value lies from 0 to 10, inside the
	 * 11 rows of CHALLENGE_ARRAY.
	 */
	public static final byte[][] AREA_CHALLENGES = {{0}, {0, 4}, {1, 2, 5}, {3, 6, 7}, {3, 8, 9, 10}};
	/**
	 * The area sequences mix values below 34 with 39 (WISH_CARD_1), 41 to 43 (UNLUCKY_CARD_1 to
	 * UNLUCKY_CARD_3) and 48 to 53 (BATCH_3 to BATCH_8), and each one ends with 39. These are
	 * written as literals, so a shift in the card or batch numbering does not update them.
	 */
	public static final byte[] AREA_1_UPPER_SIDE = {0, 6, 0, 1, 2, 9, 2, 3, 23, 27, 0, 4, 25, 2, 39};
	public static final byte[] AREA_2_PARK_AREA = 
		{48, 30, 2, 49, 50, 41, 0, 51, 39};
	public static final byte[] AREA_3_MIDTOWN = {
		48, 2, 6, 5, 4, 12, 19, 0, 42, 49, 50, 26, 41, 51, 39};
	public static final byte[] AREA_4_DOWNTOWN = {2, 5, 49, 6, 30, 0, 19, 5, 0, 28, 5, 42, 52, 41, 51, 39};
	public static final byte[] AREA_5_FINANCIAL_DISTRICT = {48, 2, 5, 0, 42, 30, 49, 43, 2, 22, 4, 2, 42, 53, 26, 19, 41, 51, 39};
	

	/**
	 * Each of the five rows holds three pairs of a number followed by a premium card code. In row
	 * 0, for example, 5 is paired with PREMIUM_CARD_1 (34), 10 with 35 and 15 with 36. The numbers
	 * rise within each row.
	 */
	public static final byte[][] AWARD_PREMIUM_CARDS = {
		{5, PREMIUM_CARD_1,10, PREMIUM_CARD_2, 15, PREMIUM_CARD_3},
		{5, PREMIUM_CARD_1,10, PREMIUM_CARD_2, 15, PREMIUM_CARD_3},
		{5, PREMIUM_CARD_1,10, PREMIUM_CARD_2, 20, PREMIUM_CARD_3},
		{5, PREMIUM_CARD_1,10, PREMIUM_CARD_2, 20, PREMIUM_CARD_3},
		{25,PREMIUM_CARD_4,30, PREMIUM_CARD_5, 35, PREMIUM_CARD_2},
	};
	
	/**
	 * Holds 11 rows, one per CHALLENGE_ARRAY row. Each row repeats that row's reward and penalty
	 * with the penalty's sign dropped, for example row 3 gives {800, 300} against 800 and -300
	 * there, so the two tables must be edited together.
	 */
	public static final int[][] CHALLENGE_ARRAY_DESCRIPTION = 
		{
			{500, 100},
			{600, 200},
			{600, 200},
			{800, 300},
			{500, 100},
			{600, 200},
			{800, 300},
			{800, 300},
			{900, 400},
			{900, 400},
			{1000, 500},
		};
	
	/**
	 * Holds 11 rows of 10 columns, addressed through the CHALLENGE_INDEX_* positions. In every row
	 * exactly one of the height and toonies columns is nonzero, and the swing column is 0
	 * throughout. The tower type values 0, 1 and 3 fall within the tower type codes.
	 */
	public static final int[][] CHALLENGE_ARRAY =
		{
			//Name, time, height, toonies, prefilled blocks, swing, towerType, storyRID, reward, penalty
			{174, 35, 20, 0, 0, 0, 0, 230, 500, -100},
			{174, 55, 35, 0, 0, 0, 1, 230, 600, -200},
			{175, 75, 50, 0, 0, 0, 0, 230, 600, -200},
			{183, 80, 55, 0, 0, 0, 0, 230, 800, -300},
			{176, 30, 0, 100, 0, 0, 1, 231, 500, -100},
			{177, 35, 0, 500, 0, 0, 0, 231, 600, -200},
			{178, 60, 0, 700, 0, 0, 3, 231, 800, -300},
			{179, 30, 30, 0, 20, 0, 0, 232, 800, -300},
			{180, 60, 55, 0, 30, 0, 0, 232, 900, -400},
			{181, 60, 0, 350, 20, 0, 0, 233, 900, -400},
			{182, 80, 0, 500, 20, 0, 0, 233, 1000, -500},
		};
		
	/**
	 * Holds five entries, one per area by count. Consecutive values differ by 4.
	 */
	public static final int[] AREAS = {
		0x660005, 
		0x660009, 
		0x66000D, 
		0x660011, 
		0x660015};
	
	//Loading tips
	public static final int[] LOADING_TIPS_BUILD_CITY = {277, 655402,
				 278, 655402,
				 65536, 655402,
				 65537, 655402,
				 65538, 655402,
				 65539, 655402,
				 65540, 655402,				
				276, 720911};
	
	/**
	 * Uses the same pair layout as LOADING_TIPS_BUILD_CITY: seven tips whose second values are all
	 * equal.
	 */
	public static final int[] LOADING_TIPS_BUILD_TOWER = {276, 720911,
				 65541, 720911,
				 65543, 720911,
				 65544, 720911,
				 65542, 720911,
				 65545, 720911,
				 65546, 720911};
	
	/**
	 * Holds one row per tutorial code, 27 in all. Each row that is not empty holds pairs whose
	 * first value is one of the tutorial codes 0, 1 or 2, followed by a number. Most rows hold one
	 * pair, rows 0 and 1 hold more, and the last two rows are empty.
	 */
	public static final int[][] BOARD_GAME_TUTORIAL_TIDS = {
		{BOARD_GAME_TUTORIAL_MAP_START, 239, BOARD_GAME_TUTORIAL_TYPE_TICKER, 252},						//BOARD_GAME_TUTORIAL_MAP_START
		{BOARD_GAME_TUTORIAL_MAP_START, 240, BOARD_GAME_TUTORIAL_MAP_START, 241, BOARD_GAME_TUTORIAL_TYPE_TICKER, 253},	//BOARD_GAME_TUTORIAL_AREA_START
		{BOARD_GAME_TUTORIAL_AREA_START, 242},												//BOARD_GAME_TUTORIAL_TYPE_TICKER
		{BOARD_GAME_TUTORIAL_AREA_START, 243},												//BOARD_GAME_TUTORIAL_TOWER_BUILD
		{BOARD_GAME_TUTORIAL_TYPE_TICKER, 254},											//BOARD_GAME_TUTORIAL_INSERT_TOWER
		{BOARD_GAME_TUTORIAL_TYPE_TICKER, 255},											//BOARD_GAME_TUTORIAL_SECOND_CARD
		{BOARD_GAME_TUTORIAL_MAP_START, 244},												//BOARD_GAME_TUTORIAL_UNLOCK_LAND
		{BOARD_GAME_TUTORIAL_TYPE_TICKER, 256},											//BOARD_GAME_TUTORIAL_UNLOCK_LAND_SELECTION
		{BOARD_GAME_TUTORIAL_AREA_START, 245},												//BOARD_GAME_TUTORIAL_UNLOCK_TOWER
		{BOARD_GAME_TUTORIAL_TYPE_TICKER, 257},											//BOARD_GAME_TUTORIAL_UNLOCK_TOWER_SELECTION
		{BOARD_GAME_TUTORIAL_AREA_START, 246},												//BOARD_GAME_TUTORIAL_UNLOCK_TOWER_COMPLETED
		{BOARD_GAME_TUTORIAL_AREA_START, 247},												//BOARD_GAME_TUTORIAL_UPGRADE_TOWER
		{BOARD_GAME_TUTORIAL_TYPE_TICKER, 258},											//BOARD_GAME_TUTORIAL_UPGRADE_TOWER_SELECTION
		{BOARD_GAME_TUTORIAL_TYPE_TICKER, 259},											//BOARD_GAME_TUTORIAL_UPGRADE_TOWER_COMPLETED
		{BOARD_GAME_TUTORIAL_AREA_START, 248},												//BOARD_GAME_TUTORIAL_POWER_UP
		{BOARD_GAME_TUTORIAL_MAP_START, 249},												//BOARD_GAME_TUTORIAL_BASIC_ACTIONS
		{BOARD_GAME_TUTORIAL_MAP_START, 250},												//BOARD_GAME_TUTORIAL_LAND_UPGRADE
		{BOARD_GAME_TUTORIAL_TYPE_TICKER, 260},											//BOARD_GAME_TUTORIAL_LAND_UPGRADE_SELECTION
		{BOARD_GAME_TUTORIAL_AREA_START, 251},									 			//BOARD_GAME_TUTORIAL_GOGGLES
		{BOARD_GAME_TUTORIAL_MAP_START, 262},												//BOARD_GAME_TUTORIAL_END_AREA
		{BOARD_GAME_TUTORIAL_MAP_START, 272},												//BOARD_GAME_TUTORIAL_AREA_2
		{BOARD_GAME_TUTORIAL_MAP_START, 273},												//BOARD_GAME_TUTORIAL_AREA_3
		{BOARD_GAME_TUTORIAL_MAP_START, 274},												//BOARD_GAME_TUTORIAL_AREA_4
		{BOARD_GAME_TUTORIAL_MAP_START, 275},												//BOARD_GAME_TUTORIAL_AREA_5
		{BOARD_GAME_TUTORIAL_MAP_START, 261}, 												//BOARD_GAME_TUTORIAL_FAILURE_WARNING
		new int[0],																			//BOARD_GAME_INTRO_DISPLAYED
		new int[0],																			//BOARD_GAME_OUTRO_DISPLAYED
	};

	// Type, target number, name text ID, description text ID
	public static final int[][] ACHIEVEMENTS = {	
		{0, 5, 79, 80},
		{0, 10, 81, 80},
		{0, 15, 82, 80},
		{1, 1, 83, 84},
		{1, 5, 85, 86},
		{1, 15, 87, 86},
		{3, 50, 88, 89},
		{3, 100, 90, 89},
		{3, 250, 91, 89},
		{7, 200, 92, 93},
		{5, 1500, 94, 95},
		{6, 3500, 97, 96},
		{4, 6000, 99, 100},
		{2, 5, 101, 103},
		{2, 30, 102, 103},
		{2, 100, 104, 103},
	};

	//Text ID from TextLists to display in board game intro
	public static final int[] BOARD_GAME_INTRO = {
		-1, 65547,
		-1, 65548,
		0, 65549};
	
	//Text ID from TextLists to display in board game outro
	public static final int[] BOARD_GAME_OUTRO = {-1, 65550};
}
