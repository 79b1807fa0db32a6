/*
 * Holds the game's build-time settings as public static final fields, with no methods and no state
 * that changes at run time. Each field is a primitive or String set from a literal, so it is a
 * compile-time constant: javac copies its value into every class that reads it, and a changed
 * value only reaches classes compiled again. A boolean constant tested in an if statement lets
 * javac omit the guarded branch from the class file when the constant is false. Several int groups
 * form small code sets, and USED_ or selector fields pick a member by holding its number.
 */
package com.talriro.androidgotham;

/**
 * Build-time configuration constants of the game.
 */
public final class Statics {

	/** The type of CLDC Profile used. */	
	public static final String CLDC_PROFILE = "CLDC-1.1";

	/** The type of MIDP Profile used. */	
	public static final String MIDP_PROFILE = "MIDP-2.0";
	
	/** The path of the game resources (images, text, etc.) inside the package. */
	public static final String RESOURCE_PATH = "/assets/";
	
	/** The target resolution in the format width,height. */ 
	public static final String RESOLUTION = "120,130";
	
	/** The image scale factor. */
	public final static int IMAGE_SCALE_FACTOR = 1;

	/** The classpath used for compilation. */
	public static final String CLASSPATH = "cldcapi10.jar;midpapi20.jar;mmapi.jar;wma11.jar;jsr184.jar";
	
	/** The Java build target version. */
	public static final String BUILD_TARGET = "1.4";
	
	/** The obfuscator used by the packager. */
	public static final String OBFUSCATOR = "proguard";
	
	/** Additional options for the obfuscator. */
	public static final String OBFUSCATOR_OPTIONS = "-keepclasseswithmembers public class * extends DChocMIDlet; -overloadaggressively; -dontusemixedcaseclassnames; -allowaccessmodification; -defaultpackage";

	/** Use the graphical font for rendering. */
	public static final boolean USE_GRAPHICAL_FONT				= true;
	
    /** The max number of entries to keep in the HighScoreManager. */
	public static final int MAX_NUMBER_OF_SCORES	=	5; 
			
	/** Whether the lowest score is the best one, eg, in racing: 0 is the best */
	public static final boolean LOWEST_SCORE_IS_THE_BEST = false;
	
	/** Use the unlockable free trial. */
	public static final boolean USE_UNLOCKABLE_TRIAL = false;
	
	/** Whether to use the "About" options in menu or not. */
	public static final boolean USE_ABOUT = true;
	
	/** Whether to show the "get more games" option. */
	public static final boolean USE_GET_MORE_GAMES = false;
	
	/** The number of times the demo can be played. */
	public static final int DEMO_PLAY_COUNT_LIMIT	=	5;
		
	/** The time limit of the demo. */
	public static final int	DEMO_TIME_LIMIT = 60;

	/** Pauses the game on a platform request. */
	public static final boolean PAUSE_ON_PLATFORM_REQUEST = false;
	
	/** Pauses the game on show notify. */
	public static final boolean PAUSE_ON_SHOW_NOTIFY = false;

	/** Resumes the game on show notify. */
	public static final boolean FORCE_RESUMING_ON_SHOW_NOTIFY = false;

	/** Use the hybrid free trial. */
	public static final boolean USE_HYBRID_FREE_TRIAL = true;

	public static final boolean USE_MULTIPLE_FRAME_SET = true;
	
	/** Display the FPS in the MainLoop. */
	public static final boolean SHOW_FPS = false;
	
	/** Makes the toolkit use the asserts. */
	public static final boolean DEBUG_ASSERTIONS = true;

	/** Verbose debug output. */
	public static final boolean DEBUG_VERBOSE = true;

	/** Whether we should print exceptions or stack traces. */
	public static final boolean DEBUG_EXCEPTIONS = true;
	
	/** Enabling Toolkit-implemented profiling capabilities. */
	public static final boolean DEBUG_PROFILER = false;
	
	/** Very verbose output from the Toolkit. */
	public static final boolean DEBUG_TOOLKIT = true;
	
	/** Whether we are in debug mode or not. */
	public static final boolean DEBUG	=	false;
	
	public static final boolean DEBUG_USE_RECORD_STORE = false;
    
    /** The absolute size limit of the jar. */ 
	public static final int ABSOLUTE_JAR_SIZE_LIMIT = 51591967;

	public static final int PERFORMANCE_FLOAT = 4329;
	
	/** Reverses parentheses in Arabic strings. */
	public static final boolean REVERSE_PARENTHESES_IN_ARABIC_STRINGS = false;

	/** Reverses brackets in Arabic strings. */
	public static final boolean REVERSE_BRACKETS_IN_ARABIC_STRINGS = false;

	/** Reverses digits in Arabic strings. */
	public static final boolean REVERSE_DIGITS_IN_ARABIC_STRINGS = false;
	
	/** Import all resources unconditionally. */
	public static final boolean UNPACK_ALL_RESOURCES = false;
	
	public static final boolean SWIPE_TOUCH_MENU_SELECTION = false;
	
	public static final boolean SLOW_RECORD_STORE_HANDLING = false;
	
	public static final boolean USE_ACHIEVEMENTS = true;
	
	public static final boolean USE_TIME_ATTACK = true;
	
	public static final boolean USE_MIDDLE_SOFTKEY = false;
	
	public static final boolean USE_GRAPHICAL_TEXTBOX = true;
	
	public static final boolean USE_GRAPHICAL_MENU_LOGO = true;

	public static final boolean USE_BOARD_MODE = true;

	public static final boolean USE_ALL_TOONS = true;

	public static final boolean USE_ALL_SOUNDS = true;

	/**
	 * USE_SOUND, USE_INGAME_SOUND, USE_ALL_SOUNDS, PLAY_SOUND_EFFECTS and USE_SOUND_EFFECTS are
	 * separate literals with mixed values (the last two are false), so changing one leaves every
	 * other sound flag in this class as it is.
	 */
	public static final boolean USE_SOUND = true;

	/**
	 * Touch flags here do not derive from one another: this one and SUPPORTS_FULL_TOUCH are true
	 * while USE_HYBRID_TOUCH and USE_VIRTUAL_KEYPAD are false, so each must be set on its own.
	 */
	public static final boolean USE_TOUCH_SCREEN = true;
	
	/**
	 * Matches SUPPORTS_ACCELEROMETER, which is also false; the accelerometer angle and scheme
	 * values further down are still defined, and nothing in this class ties them to these two
	 * flags.
	 */
	public static final boolean USE_ACCELEROMETER = false;

	public static final boolean USE_CONTROLLER = false;

	public static final boolean USE_VIBRA = false;

	public static final boolean USE_GROUPING_3D = true;

	public static final boolean USE_GMG_LINK_ASSETS = true;

	public static final boolean USE_NETWORK = true;

	public static final boolean USE_ROTATING_SCREEN = true;

	public static final boolean USE_HIGH_SCORE_MANAGER = true;

	public static final boolean USE_DYNAMIC_LANGUAGE_CHANGE = true;

	public static final boolean USE_TRANSITION_EFFECTS = true;

	public static final boolean USE_TUTORIAL = true;

	public static final boolean USE_GAME_COMMUNITY_BLOCKING_CALLS = true;
	
	public static final boolean USE_INGAME_SOUND = true;

	public static final boolean USE_INGAME_GRAPHICAL_BACKGROUND = true;

	public static final boolean USE_INGAME_BACKGROUND_GRADIENT = true;

	public static final boolean USE_END_SCREEN_DECORATION = false;

	public static final boolean USE_GRADIENT = true;

	public static final boolean USE_BACKGROUND_ALPHA = false;

	public static final boolean USE_TRUE_3D_BACKGROUND = false;

	public static final boolean USE_ANIMATED_GRAPHICAL_BACKGROUND = false;

	public static final boolean BUG_INTERRUPTION_IN_TOWER_GALLERY = false;

	public static final boolean DISABLE_FREE_IMAGE_RESOURCES = false;
	
	/**
	 * Sound and image file names have separate switches, this one and KEYCODE-free
	 * KEEP_IMAGE_FILE_EXTENSIONS below, and both are false here.
	 */
	public static final boolean KEEP_SOUND_FILE_EXTENSIONS = false;
	public static final boolean KEEP_IMAGE_FILE_EXTENSIONS = false;
	
	public static final boolean USE_SYSTEM_INPUT = false;
	public static final boolean ENABLE_LOCALIZED_TEXT_INPUT = false;
	
	public static final boolean USE_ROAD_SIGN_GRAPHICS = true;

	/**
	 * This and the next five item and input switches are all false; each is its own literal, so
	 * enabling one kind of item leaves the rest false.
	 */
	public static final boolean ENABLE_SLIDER_ITEMS = false;
	public static final boolean ENABLE_TABLE_ITEMS = false;
	public static final boolean ENABLE_INPUT_ITEMS = false;
	public static final boolean ENABLE_TEXT_INPUT = false;
	public static final boolean ENABLE_NUMERIC_INPUT = false;
	public static final boolean ENABLE_PHONENUMBER_INPUT = false;

	public static final boolean ENABLE_LG_TNB_WRAPPER = false;
	
	public static final boolean USE_3UK_HIGHSCORES_WRAPPER = false;
	
	public static final boolean ENABLE_IMAGE_ICONS = true;
	
	public static final boolean FREE_MENUS_IN_NETWORK_COMPONENTS = true;
	public static final boolean REMOVE_DISPLAYABLE_IN_NETWORK_COMMUNICATIONS = false;
	
	/**
	 * One of four trial switches with different values: this and USE_HYBRID_FREE_TRIAL are true,
	 * while USE_UNLOCKABLE_TRIAL and USE_ONLY_FREE_TRIAL are false.
	 */
	public static final boolean USE_FREE_TRIAL = true;
	
	public static final boolean REMOVE_DISPLAYABLE_FULLY = false;
	
	public static final boolean PLAY_SIMULTANEOUS_SOUND_EFFECTS = false;
	
	public static final boolean USE_ANTI_ALIAS = true;
	
	public static final boolean REMOVE_SELECT_SOFTKEY = false;
	public static final boolean REMOVE_SELECT_TEXT = false;
	
	public static final boolean USE_CARD_ILLUSTRATIONS = true;
	
	public static final boolean	USE_CARD_SEPARATOR = true;
	
	public static final boolean	USE_CARD_DECORATIONS = true;
	
	public static final boolean	USE_GRAPHICAL_MENU_BLINK_FONT = true;
	
	public static final boolean USE_CHEAT_CODE = true;

	public static final boolean USE_ALPHA_IMAGES = false;
	
	/**
	 * Both false, as is USE_SK_BUTTONS, while USE_TOUCH_SCREEN and SUPPORTS_FULL_TOUCH are true.
	 */
	public static final boolean	USE_HYBRID_TOUCH = false;
	public static final boolean	USE_BUTTON_FOR_SOFTKEYS = false;
    
	//Setting custom softkey area height to 0 here means that it's not used at all.
	public static final int CUSTOM_SOFTKEY_AREA_HEIGHT = 0;
	
	/** RSK as exit. */
	public static final boolean RSK_AS_EXIT = false;
	public static final int CURRENT_YEAR = 2010;
	
	public static final boolean SLEEP_IN_ML_LOGIC_UPDATE = false;
	
	public static final boolean USE_GRAPHICAL_TROPHY_SCREEN = true;
	public static final boolean USE_GRAPHICAL_MENUSLAB = true;
	public static final boolean USE_GRAPHICAL_MENU_BACKGROUND = true;

	public static final int ADJUST_TOWER_BUILDING_START_POSITION = 76;
	
	public static final int HIGHSCORE_TEXTBOX_WIDTH = 0;

	public static final boolean USE_HORIZONTAL_SCROLL_ARROWS = true;
	
	/** The portion of the width that is used by landscape games. */
	public static final int LANDSCAPE_WIDTH_PERCENTAGE = 75;
	
	public static final int OFFSET_X_ASPECT_NOT_SUPPORTED =0;
	
	/** The default hook dimensions. */
	public static final int HOOK_WIDTH = 26; 
	/**
	 * Equal to HOOK_WIDTH, so the default hook is square at 26 by 26; the two are separate
	 * literals and must be changed together to keep it square.
	 */
	public static final int HOOK_HEIGHT = 26;
	
	public static final int HOOK_X_OFFSET = 0;
	public static final int HOOK_Y_OFFSET = 0;

	/**
	 * Block width and height, roof width and height and ADJUST_TOWER_BUILDING_START_POSITION all
	 * hold 76, yet each is its own literal: resizing blocks moves none of the others, and
	 * BLOCK_SIZE further down is a separate value of 20.
	 */
	public static final int BLOCK_WIDTH = 76;
	public static final int BLOCK_HEIGHT = 76;
	
	public static final int FIX_GHOST_BLOCK_HEIGHT = 0;
	
	public static final int ROOF_WIDTH	= 76;
	public static final int ROOF_HEIGHT	= 76;
	
	public static final int SOFTKEY_POSITION = 1;
	
	public static final int ROPE_Y_OFFSET = 6;

	public static final int MOVE_ROPE_HIGHER = 0;

	public static final int VODAFONE_MENU_Y_OFFSET = 0;
	
	public static final int CARD_ACTION_ITEM_PERCENTAGE = 55;
	
	public static final int TOWER_CONTROL_TEXTS_Y_OFFSET = 0;
	
	public static final int HAPPINESS_TEXT_X_OFFSET = 0;
	
	public static final int HAPPINESS_BAR_WIDTH_OFFSET = 0;
	
	public static final int LANDSCAPE_TOWER_HUD_Y_OFFSET = 0;
	
	public static final int AREA_CARD_Y_POSITION = 0;
	
	public static final int TOWER_UPGRADE_SLAB_Y_OFFSET = 0;
	
	public static final int TIMER_TEXT_X_OFFSET = 0;

	public static final int TIMER_IMAGE_X_OFFSET = 0;
	
	public static final int ACHIEVEMENT_ICON_X_OFFSET = 0;
	
	public static final int POWER_ICON_YOFFSET = 0;
	
	public static final int POWER_UP_TEXT_YOFFSET = 0;

	public static final int POWER_UP_TEXT_XOFFSET = 0;
	
	public static final int VIRTUAL_KEY_ICON_HEIGHT = 0;
	
	public static final int VIRTUAL_KEY_ICON_WIDTH = 0;
	
	public static final int INCREASE_HORIZONDAL_POINTER_AREA = 10;
	
	/** The default sound volume. */
	public static final int DEFAULT_SOUND_VOLUME = 50;
	
	/**
	 * Colours in this block are 0xRRGGBB ints with a zero top byte, the layout MIDP's
	 * Graphics.setColor(int) accepts; that call ignores the top byte, so writing an alpha byte
	 * here would not make a colour translucent through it.
	 */
	public static final int INGAME_BACKGROUND_COLOR = 0xB8E3FF;	
	
	public static final int BACKGROUND_COLOR = 0xCCFFCC;
	
	public static final int TITLE_BAR_GRADIENT_COLOR = 0x9999FF;

	public static final int TITLE_BAR_COLOR = 0xCCCCFF;
	
	public static final int BACKGROUND_GRADIENT_COLOR = 0x99FF99;
	
	public static final int BACKGROUND_GRADIENTS_SLICE_HEIGHT = 5;
	
	public static final int TITLE_BAR_GRADIENT_SLIDE_HEIGHT = 2;
	
	/**
	 * Not the same field as BACKGROUND_GRADIENTS_SLICE_HEIGHT above, whose name differs by a few
	 * letters and whose value is 5 rather than 2; check which one a caller reads before changing
	 * either.
	 */
	public static final int BACKGROUND_GRADIENT_SLIDE_HEIGHT = 2;
	
	public static final int BORDER_COLOR = 0x0000ff;
	
	public static final int POPUP_HEADER_Y_OFFSET = 0;
	
	/**
	 * Negative, while POPUP_HEADER_Y_OFFSET beside it is 0, so the two popup offsets are not kept
	 * in step.
	 */
	public static final int	POPUPTEXT_Y_OFFSET = -20;
	
	public static final int ADJUST_TOWER_SELECTION_Y = 0;
	
	public static final int COLOR_BLANK_BACKGROUND = 0xFFFFFF;
	
	public static final int COLOR_BLANK_TEXT = 0x000000;
	
	public static final int COLOR_BLANK_SELECTED_TEXT_BACKGROUND = 0x90C0D6;
	
	/**
	 * Separate from USE_GRADIENT and USE_INGAME_BACKGROUND_GRADIENT, all three true; the gradient
	 * colours and slice heights above stay defined whatever these flags hold.
	 */
	public static final boolean ENABLE_BACKGROUND_GRADIENT = true;
	
	/**
	 * A bare file name with no folder, unrelated by value to MIDLET_ICON's text further down or to
	 * RESOURCE_PATH.
	 */
	public static final String MIDLET_ICON_FILE_NAME = "icon.png";
	/**
	 * This and MAX_RESOURCE_PACK_SIZE are both 20 but are independent literals, so raising one
	 * leaves the other at 20.
	 */
	public static final int MAX_TEXT_PACK_SIZE = 20;

	public static final int MAX_RESOURCE_PACK_SIZE = 20;
	
	public static final boolean IGNORE_END_OF_MEDIA_EVENTS = false;
	
	/** Enables the Davinci scroll arrows. */ 
	public static final boolean ENABLE_DAVINCI_SCROLL_ARROWS = true;

	/** Enables the Davinci icons. */ 
	public static final boolean ENABLE_DAVINCI_ICONS = true;

	/** Enables smooth text scrolling. */ 
	public static final boolean ENABLE_SMOOTH_TEXT_SCROLLING = true;

	/** Whether to use the smoke effect. */ 
	public static final boolean USE_SMOKE_EFFECT = true;
	
	/** Whether to use the sound query icon. */ 
	public static final boolean USE_SOUND_QUERY_ICON = true;
	
	/** Whether to use the spark effects. */ 
	public static final boolean USE_SPARK_EFFECTS = true;
	
	/** Whether to use the loading bar graphics. */ 
	public static final boolean USE_LOADING_BAR_GRAPHICS = true;
	
	/** Whether to use the ticker graphics. */ 
	public static final boolean USE_TICKER_GRAPHICS = true;
	
	/** Whether items blink. */ 
	public static final boolean ENABLE_ITEM_BLINK = true;
	
	/** Whether the item scrolling should be turned on or not. */ 	
	public static final boolean ENABLE_ITEM_SCROLLING = true;
	
	/**
	 * Separate from USE_ALPHA_IMAGES and USE_BACKGROUND_ALPHA, which are also false, while
	 * USE_REALTIME_TRANSFORMATIONS_FOR_ALPHA_IMAGES is true; turning this on does not turn on any
	 * of the others.
	 */
	public static final boolean USE_ALPHA_CHANNEL = false;
	
	/** Whether to run the garbage collection in every loop. */
	public static final boolean DO_GC_IN_EVERY_LOOP = false;

	public static final int M3G_DEPTH_OFFSET_3D = 3;
	
	public static final boolean USE_VOLUME_CONTROL_KEYS = false;
	
	public static final boolean USE_INGAME_VOLUME_CONTROL = false;
	
	/**
	 * Five rendering codes 0 to 4, each distinct so that comparing a selector against them matches
	 * exactly one; USED_RENDERING_PLATFORM holds 1 and so names RENDERING_PLATFORM_MIDP2.
	 */
	public final static int RENDERING_PLATFORM_SIMPLE = 0; 
	public final static int RENDERING_PLATFORM_MIDP2 = 1;
	public final static int RENDERING_PLATFORM_DCHOC = 2;
	public final static int RENDERING_PLATFORM_OPENGL = 3;
	public final static int RENDERING_PLATFORM_M3G = 4;
	
	public static final int FONT_COLOR_BORDERS = 0x04B404;
	
	public static final int FONT_COLOR_LOADING_SCREEN = 0xFFFFFF;
	
	public static final int FONT_COLOR_TITLEBAR = 0xFFFFFF;
	
	public static final boolean SK_SWAP_MIDP1 = false;
	public static final int SK_ID_EMPTY = 0xFFFF;
	
	public static final int DCHOC_PERFORMANCE = 24;

	/**
	 * From here to the end of the class, fields are sorted by name, so members of one code set
	 * (orientations, screen shapes, placements, keypads) sit apart; a new field keeps that order
	 * only if inserted at its sorted place.
	 */
	public static final int ACCELEROMETER_ANALOG_RANGE_ANGLE = 45;
	/**
	 * Two scheme codes, 0 and 1; USED_ACCELEROMETER_CONTROL_SCHEME holds 0, the analog-directions
	 * code, though USE_ACCELEROMETER and SUPPORTS_ACCELEROMETER are both false in this build.
	 */
	public static final int ACCELEROMETER_CONTROL_SCHEME_ANALOG_DIRECTIONS = 0;
	public static final int ACCELEROMETER_CONTROL_SCHEME_RAW_DATA = 1;
	public static final int ACCELEROMETER_DEVICE_MAX_ANGLE_VALUE = -1;
	public static final int ACCELEROMETER_ZERO_Y_ANGLE = 0;
	/**
	 * Holds the four-letter text "null", not the null reference: a test like value == null is
	 * false for it, so only a content comparison such as equals("null") tells it apart from other
	 * text. ADDITIONAL_SOURCE_FILE_FOLDER, BUILD_OPTIONS, MASTER_PROFILE, PACKAGER_PROFILE and the
	 * other "null" strings below follow the same rule.
	 */
	public static final String ADDITIONAL_PARAMETER_FOR_MICROJOCS_EMU = "null";
	public static final String ADDITIONAL_SOURCE_FILE_FOLDER = "null";
	public static final int ADJUST_CARD_ILLUSTRATIONS_Y = 0;
	public static final int ADJUST_CARD_ITEMS_Y = 0;
	public static final int ADJUST_CARD_Y = 0;
	public static final boolean ADJUST_MAP_AREA_BORDER = false;
	public static final int ADJUST_ROPE_HEIGHT = 0;
	public static final int ADJUST_TEXTBOX_HEIGHT = 100;
	public static final int ADJUST_TEXTBOX_WIDTH = 80;
	/**
	 * Equal to KEYCODE_LEFT_SOFTKEY and KEY_CODE_LEFT_SOFTKEY, all -6, and the right-softkey
	 * alternative below equals both primary right codes at -7, so testing an alternative alongside
	 * its primary matches no extra key.
	 */
	public static final int ALTERNATIVE_KEY_CODE_LEFT_SOFTKEY = -6;
	public static final int ALTERNATIVE_KEY_CODE_RIGHT_SOFTKEY = -7;
	/**
	 * Held as text, so getting 1136 as a number needs Integer.parseInt first;
	 * DYNAMIC_APP_NAME_AND_ID is false in this build.
	 */
	public static final String APPLICATION_ID = "1136";
	/**
	 * Three orientation codes 0 to 2; MIDLET_APP_ORIENATION holds 2, the portrait-only code,
	 * consistent with LANDSCAPE_MODE_NOT_SUPPORTED being true, PORTRAIT_MODE_NOT_SUPPORTED false
	 * and USE_LAND_SCAPE_MODE false.
	 */
	public static final int APP_ORIENTATION_BOTH_LANDSCAPE_AND_PORTRAIT = 0;
	public static final int APP_ORIENTATION_LANDSCAPE_ONLY = 1;
	public static final int APP_ORIENTATION_PORTRAIT_ONLY = 2;
	public static final int AREA_STAR_Y_OFFSET = 0;
	public static final int BLOCK_SIZE = 20;
	public static final int BOARD_GAME_HUD_ROLLING_SCORE_ADJUST_X = -5;
	public static final int BOARD_GAME_HUD_ROLLING_SCORE_ADJUST_Y = 3;
	public static final int BOARD_GAME_HUD_SCORE_ADJUST_Y = -5;
	public static final int BOARD_TILE_HEIGHT = 56;
	public static final int BOARD_TILE_WIDTH = 70;
	/**
	 * Placement codes are BOTTOM 1, TOP 2, RIGHT 3, LEFT 4 and CENTER 5, each distinct. They share
	 * the numbers 1 to 5 with the screen-shape codes HIGH_PORTRAIT to WIDE_LANDSCAPE, so a bare
	 * int does not show which set it came from.
	 */
	public static final int BOTTOM = 1;
	/**
	 * Semicolon-separated like CLASSPATH; splitting on ';' yields the two entries j2me2android.jar
	 * and android.jar.
	 */
	public static final String BOT_CLASSPATH = "j2me2android.jar;android.jar";
	public static final boolean BUFFER_KEY_AND_APP_EVENTS = true;
	/**
	 * Seven two-letter language codes joined by hyphens, not commas; splitting on '-' gives en,
	 * fr, it, de, es, pt and el in that order.
	 */
	public static final String BUILD_LANGUAGES = "en-fr-it-de-es-pt-el";
	public static final String BUILD_OPTIONS = "null";
	public static final boolean CALL_GET_DURATION_WHILE_PLAYING_MUSIC = false;
	public static final int CARD_SELECTION_TITLE_Y_OFFSET = 0;
	public static final int CENTER = 5;
	public static final int CHALLENGE_BLOCK_NO_XOFFSET = 0;
	public static final boolean CHALLENGE_HUD_WIDTH_OFFSET = false;
	public static final int CHALLENGE_HUD_X_OFFSET = -42;
	public static final boolean CLOSE_MAIN_LOOP_ON_PAUSE = false;
	public static final int COMBO_METER_FILL_Y_PERCENTAGE = 0;
	public static final int COMBO_METER_X_OFFSET = 0;
	public static final int COMBO_METER_Y_OFFSET = 0;
	/**
	 * Like USED_BACKLIGHT_IMPLEMENTATION, USED_FONT_IMPLEMENTATION and
	 * USED_GRAPHICS_IMPLEMENTATION, this holds the text "none" rather than a null reference, so a
	 * null test never matches it.
	 */
	public static final String COMPRESSOR = "none";
	public static final boolean CONNECTION_KEEPALIVE = false;
	/**
	 * The on and off thresholds are both 200, so there is no gap between them; USE_CONTROLLER is
	 * false and USED_CONTROLLER is 0.
	 */
	public static final int CONTROLLER_THRESHOLD_OFF = 200;
	public static final int CONTROLLER_THRESHOLD_ON = 200;
	public static final String DAVINCI_COLOR_CORRECTION = "null";
	public static final boolean DAVINCI_HEAP_LOADING = true;
	public static final boolean DAVINCI_PACK_IMAGES = true;
	public static final String DAVINCI_REDUCED_COLORS_FOLDER = "null";
	public static final int DEFAULT_MENU_SCREEN_ALIGNMENT = 0;
	public static final int DEFAULT_TEXT_SCREEN_ALIGNMENT = 0;
	public static final int DEFAULT_TITLE_BAR_ALIGNMENT = 1;
	public static final boolean DELAY_ON_SETTING_SOFTKEYS = true;
	public static final boolean DELAY_SOUNDS_ON_RESUME = false;
	public static final int DEVICE_ID = 0;
	public static final boolean DISABLE_DRAWING_OUTSIDE_VIEWPORT = false;
	public static final boolean DISABLE_HIDE_NOTIFY_PAUSE = false;
	public static final boolean DISABLE_MAIN_LOOP_PAUSING = false;
	public static final int DISCLAIMER_DISPLAY_TIME = 10000;
	public static final int DOWN_ARROW_Y_OFFSET = 0;
	public static final boolean DRAW_SOFTKEY_ICON = false;
	public static final boolean DYNAMIC_APP_NAME_AND_ID = false;
	public static final boolean E61_BUG = false;
	public static final boolean ENABLE_CLASS_INLINING = false;
	public static final boolean ENABLE_EXTENDED_ITEM_PARAMETERS = false;
	public static final boolean ENABLE_ITEM_SPECIFIC_TITLE_BARS = false;
	public static final boolean ENABLE_RIM_APP_WORLD_IMPL = false;
	public static final boolean ENABLE_SETTING_RECORD_STORE_READ_ONLY = true;
	public static final boolean ENABLE_SUB_MENUS = true;
	public static final boolean ENABLE_TITLE_BARS = true;
	public static final boolean ENABLE_TOONS = true;
	public static final boolean ENABLE_USER_NAME_INPUT = false;
	public static final boolean EXIT_ON_PLATFORM_REQUEST = false;
	public static final int FACEBOOK_CONNECTION_DCHOC = 1;
	public static final int FACEBOOK_CONNECTION_EMPTY = 0;
	public static final boolean FILL_MAP_BG_WITH_GREEN = true;
	public static final boolean FIX_BLOCK_HEIGHT_COLLISION = false;
	public static final boolean FIX_BROKEN_CLOCK_ON_MANUAL_PAUSE = false;
	public static final boolean FIX_FIREKEY_ACTION = false;
	public static final boolean FIX_FREE_3D_WORLD = false;
	public static final boolean FIX_LANGUAGE_SCREEN_ITEM_Y = false;
	public static final boolean FIX_MBX_CHIP_3D_HEAP_BUG = false;
	public static final boolean FIX_MIDP2_GETRGB_BUG = false;
	public static final boolean FIX_SK_PLACEMENT_USING_EMPTY_SK = false;
	public static final boolean FIX_SK_POWERUP_FLICKER = false;
	public static final boolean FIX_TOUCH_MENU_SKIPPED = true;
	public static final boolean FIX_TOUCH_RETRY_SKIPPED = true;
	public static final int FONT_COLOR_MENU_BLINK = 0xFF0000;
	public static final int FONT_COLOR_SELECTION = 0xFFFFFF;
	public static final int FONT_COLOR_TEXT = 0x115EA0;
	/**
	 * Face, size and style codes with the same numbers as javax.microedition.lcdui.Font: faces
	 * SYSTEM 0, MONOSPACE 32, PROPORTIONAL 64; sizes SMALL 8, MEDIUM 0, LARGE 16; styles PLAIN 0,
	 * BOLD 1. In that API styles are bit flags that combine with |, while face and size are single
	 * choices.
	 */
	public static final int FONT_FACE_MONOSPACE = 32;
	public static final int FONT_FACE_PROPORTIONAL = 64;
	public static final int FONT_FACE_SYSTEM = 0;
	public static final int FONT_SIZE_LARGE = 16;
	public static final int FONT_SIZE_MEDIUM = 0;
	public static final int FONT_SIZE_SMALL = 8;
	public static final int FONT_STYLE_BOLD = 1;
	public static final int FONT_STYLE_PLAIN = 0;
	/**
	 * False while USE_GRAPHICAL_FONT and USE_GRAPHICAL_FONT_FOR_SOFTKEYS are true; the three are
	 * unrelated literals.
	 */
	public static final boolean FORCE_GRAPHICAL_FONT = false;
	public static final boolean FORCE_REDRAW = false;
	public static final int HAPPINESS_BAR_STAR_X_OFFSET = 0;
	public static final int HAPPINESS_DECORATION__SCORE_Y_OFFSET = 0;
	public static final boolean HAS_SPRITE_BUG_3D = false;
	public static final int HEAP_LIMIT = 100000;
	public static final boolean HIDE_CANVAS_IN_MOBILE_LEAGUE = false;
	public static final boolean HIDE_CANVAS_ON_PLATFORM_REQUEST = false;
	/**
	 * Screen-shape codes are HIGH_PORTRAIT 1, PORTRAIT 2, SQUARE 3, LANDSCAPE 4 and WIDE_LANDSCAPE
	 * 5, spread through the sorted list; SCREEN_RATIO holds 2, the same number as PORTRAIT.
	 */
	public static final int HIGH_PORTRAIT = 1;
	public static final int HORIZONTAL_ARROW_TOUCHSENCE = 0;
	public static final int HUD_BOX_Y_OFFSET = 0;
	public static final int HUD_BOX_Y_OFFSET_1 = 0;
	public static final boolean IMAGE_CACHING = false;
	public static final int INCREASE_TOUCH_SOFTKEY_AREA = 0;
	public static final int INFOCARD_Y_ADJUST = 0;
	public static final int INITIAL_DELTA_TIME = 40;
	/**
	 * Active and inactive input boxes each take three colours, for background, border and inner
	 * border; ENABLE_INPUT_ITEMS and USE_INPUT_FIELD are false in this build.
	 */
	public static final int INPUT_BOX_ACTIVE_BACKGROUND_COLOR = 0xFFFFFF;
	public static final int INPUT_BOX_ACTIVE_BORDER_COLOR = 0xA00000;
	public static final int INPUT_BOX_ACTIVE_INNER_BORDER_COLOR = 0xFF9000;
	public static final int INPUT_BOX_INACTIVE_BACKGROUND_COLOR = 0xB0B0B0;
	public static final int INPUT_BOX_INACTIVE_BORDER_COLOR = 0xFFFFFF;
	public static final int INPUT_BOX_INACTIVE_INNER_BORDER_COLOR = 0x333333;
	public static final int INTERRUPTION_SLEEP_TIME = 1;
	public static final int ITEM_X_MARGIN = 8;
	public static final int ITEM_Y_MARGIN = 6;
	/**
	 * Much smaller than ABSOLUTE_JAR_SIZE_LIMIT above; the two limits are independent literals and
	 * changing one does not move the other.
	 */
	public static final int JAR_SIZE_LIMIT = 10000;
	/**
	 * With KEYCODE_KEY_UP 19, DOWN 20, LEFT 21 and RIGHT 22 this forms the run 19 to 23, one code
	 * per direction plus this action key.
	 */
	public static final int KEYCODE_ACTION_KEY = 23;
	/**
	 * The value -11111 is shared by the green and red dial keys, back and clear. Equal values
	 * cannot be told apart by ==, and a switch cannot list two of them as separate cases because
	 * duplicate case labels do not compile.
	 */
	public static final int KEYCODE_GREEN_DIAL_KEY = -11111;
	/**
	 * Digit codes run 7 to 16 in order, so digit d has code 7 + d; for example KEYCODE_KEY_5 is 7
	 * + 5 = 12.
	 */
	public static final int KEYCODE_KEY_0 = 7;
	public static final int KEYCODE_KEY_1 = 8;
	public static final int KEYCODE_KEY_2 = 9;
	public static final int KEYCODE_KEY_3 = 10;
	public static final int KEYCODE_KEY_4 = 11;
	public static final int KEYCODE_KEY_5 = 12;
	public static final int KEYCODE_KEY_6 = 13;
	public static final int KEYCODE_KEY_7 = 14;
	public static final int KEYCODE_KEY_8 = 15;
	public static final int KEYCODE_KEY_9 = 16;
	/**
	 * Letter-group codes reuse digit codes: ABC is 9 like KEY_2, DEF 10 like KEY_3, and so on to
	 * WXYZ 16 like KEY_9, and WHITESPACE 7 equals KEY_0. A switch therefore cannot handle KEY_2
	 * and KEY_ABC as separate cases.
	 */
	public static final int KEYCODE_KEY_ABC = 9;
	public static final int KEYCODE_KEY_BACK = -11111;
	public static final int KEYCODE_KEY_CLEAR = -11111;
	public static final int KEYCODE_KEY_DEF = 10;
	public static final int KEYCODE_KEY_DOWN = 20;
	public static final int KEYCODE_KEY_GHI = 11;
	public static final int KEYCODE_KEY_JKL = 12;
	public static final int KEYCODE_KEY_LEFT = 21;
	public static final int KEYCODE_KEY_MNO = 13;
	/**
	 * POUND shares 18 with UPPER_CASE, and STAR shares 17 with SYMBOL, so each pair is one key
	 * code under two names.
	 */
	public static final int KEYCODE_KEY_POUND = 18;
	public static final int KEYCODE_KEY_PQRS = 14;
	public static final int KEYCODE_KEY_RIGHT = 22;
	public static final int KEYCODE_KEY_STAR = 17;
	public static final int KEYCODE_KEY_SYMBOL = 17;
	public static final int KEYCODE_KEY_TUV = 15;
	public static final int KEYCODE_KEY_UP = 19;
	public static final int KEYCODE_KEY_UPPER_CASE = 18;
	public static final int KEYCODE_KEY_WHITESPACE = 7;
	public static final int KEYCODE_KEY_WXYZ = 16;
	/**
	 * Softkey codes are negative, -6 left and -7 right, and the KEY_CODE_ softkey fields further
	 * down carry the same two values.
	 */
	public static final int KEYCODE_LEFT_SOFTKEY = -6;
	public static final int KEYCODE_RED_DIAL_KEY = -11111;
	public static final int KEYCODE_RIGHT_SOFTKEY = -7;
	/**
	 * Seven keypad layout codes 1 to 7, each distinct; KEYPAD_TYPE holds 1, which is
	 * KEYPAD_STANDARD, in line with USED_KEY_IMPLEMENTATION's text StandardKeypad.
	 */
	public static final int KEYPAD_3650 = 2;
	public static final int KEYPAD_7600 = 3;
	public static final int KEYPAD_BLACKBERRY = 5;
	public static final int KEYPAD_NO_NAVIGATION = 6;
	public static final int KEYPAD_NO_NUMBERS = 4;
	public static final int KEYPAD_QWERTY = 7;
	public static final int KEYPAD_STANDARD = 1;
	public static final int KEYPAD_TYPE = 1;
	public static final boolean KEYPRESS_STARVATION_FIX = false;
	/**
	 * Holds -11, not the -11111 of KEYCODE_KEY_BACK, so the two back-key fields are not
	 * interchangeable; the middle softkey is -5 and erase is -8, neither shared with another key
	 * field.
	 */
	public static final int KEY_CODE_BACK_KEY = -11;
	public static final int KEY_CODE_ERASE_KEY = -8;
	public static final int KEY_CODE_LEFT_SOFTKEY = -6;
	public static final int KEY_CODE_MIDDLE_SOFTKEY = -5;
	public static final int KEY_CODE_RIGHT_SOFTKEY = -7;
	/**
	 * SYMBOL 49 and WHITESPACE 48 below equal MIDP_KEY_CODE_NUM1 and MIDP_KEY_CODE_NUM0, so under
	 * these codes the symbol and space keys are the 1 and 0 keys.
	 */
	public static final int KEY_CODE_SYMBOL = 49;
	/**
	 * Both volume key codes are 0 and cannot be told apart by value; USE_VOLUME_CONTROL_KEYS and
	 * USE_INGAME_VOLUME_CONTROL are false.
	 */
	public static final int KEY_CODE_VOLUME_DOWN = 0;
	public static final int KEY_CODE_VOLUME_UP = 0;
	public static final int KEY_CODE_WHITESPACE = 48;
	public static final int LANDSCAPE = 4;
	public static final boolean LANDSCAPE_MODE_NOT_SUPPORTED = true;
	public static final boolean LANGUAGE_RMS_ISSUE = true;
	public static final int LEFT = 4;
	/**
	 * Both letterbox positions are 5, the same number as CENTER, and the letterbox size below is
	 * 100 by 100; USE_LETTER_BOX is false in this build.
	 */
	public static final int LETTERBOX_SCREEN_HORIZONTAL_POSITION = 5;
	public static final int LETTERBOX_SCREEN_VERTICAL_POSITION = 5;
	public static final int LETTER_BOX_SCREEN_HEIGHT = 100;
	public static final int LETTER_BOX_SCREEN_WIDTH = 100;
	public static final int LG_TNB_DEMO_COUNT = 5;
	public static final int LG_TNB_DEMO_TIME = 60;
	public static final boolean LICENSE_MANAGER_MENU_ITEM_ON_TOP = true;
	/**
	 * Holds 2, not the 4 of RENDERING_PLATFORM_M3G: the two belong to different code sets. With
	 * NO_3D at 0, USED_3D_API's 0 selects no 3D API.
	 */
	public static final int M3G = 2;
	public static final int MANUAL_PAUSE_TIME = 2000;
	public static final int MAP_HAPPINESS_BAR_STAR_Y_OFFSET = -5;
	public static final int MAP_SCORE_Y_OFFSET = 0;
	public static final int MAP_TITLE_Y_OFFSET = 0;
	public static final int MASCOT = 1;
	public static final String MASTER_PROFILE = "null";
	/**
	 * Both -1, a value no real image width or height can take.
	 */
	public static final int MAX_IMAGE_HEIGHT = -1;
	public static final int MAX_IMAGE_WIDTH = -1;
	public static final int MENU_BACKGROUND_COLOR = 0xFFFFFF;
	public static final int MENU_ITEM_Y_OFFSET = 12;
	/**
	 * The numbers 32, 16 and 1 match FONT_FACE_MONOSPACE, FONT_SIZE_LARGE and FONT_STYLE_BOLD, and
	 * the menu title and softkey font triples below use the same three numbers.
	 */
	public static final int MENU_TEXT_FONT_FACE = 32;
	public static final int MENU_TEXT_FONT_SIZE = 16;
	public static final int MENU_TEXT_FONT_STYLE = 1;
	public static final int MENU_TITLEBAR_HEIGHT_OFFSET = 0;
	public static final int MENU_TITLE_FONT_FACE = 32;
	public static final int MENU_TITLE_FONT_SIZE = 16;
	public static final int MENU_TITLE_FONT_STYLE = 1;
	/**
	 * Holds 2, the APP_ORIENTATION_PORTRAIT_ONLY code.
	 */
	public static final int MIDLET_APP_ORIENATION = 2;
	public static final String MIDLET_ICON = "64x64x12";
	/**
	 * 48 and 49 are the character codes of '0' and '1', and 35 and 42 those of '#' and '*', the
	 * numbering MIDP's Canvas uses for KEY_NUM0, KEY_NUM1, KEY_POUND and KEY_STAR; digit n is 48 +
	 * n.
	 */
	public static final int MIDP_KEY_CODE_NUM0 = 48;
	public static final int MIDP_KEY_CODE_NUM1 = 49;
	public static final int MIDP_KEY_CODE_POUND = 35;
	public static final int MIDP_KEY_CODE_STAR = 42;
	public static final boolean MINIMIZE_ON_SYS_NOTIFICATION = false;
	public static final int MINIMUM_LOADING_TIME = 50;
	/**
	 * Two mouse codes, 0 and 1; USED_MOUSE_IMPLEMENTATION holds 0, equal to MOUSE_NONE.
	 */
	public static final int MOUSE_DCHOC = 1;
	public static final int MOUSE_NONE = 0;
	public static final boolean N97_GREEN_KEY = false;
	public static final boolean NEGATIVE_SOFTKEY_NOT_VISIBLE = false;
	public static final int NO_3D = 0;
	public static final boolean ON_BACKLIGHT_WITH_EVERY_LOOP = true;
	public static final int ORIGINAL_SCREEN_HEIGHT = 320;
	public static final boolean OUT_OF_MEMORY_HEAP_ISSUE = false;
	public static final String PACKAGER_PROFILE = "null";
	public static final boolean PACK_MIDLET_SUITE = true;
	public static final boolean PAD_SOFTKEY_WITH_BLANK = false;
	public static final boolean PASSIVE_MATRIX_DISPLAY = false;
	public static final int PAYMENT_MANAGER_APPLE_APP_STORE = 1;
	/**
	 * USED_PAYMENT_MANAGER holds 0, equal to this code.
	 */
	public static final int PAYMENT_MANAGER_NONE = 0;
	/**
	 * Product-kind codes 1 to 3, each distinct; they form a set apart from the payment manager
	 * codes, which also start at 0 and 1.
	 */
	public static final int PAYMENT_PRODUCT_CONSUMABLE = 2;
	public static final int PAYMENT_PRODUCT_NONCONSUMABLE = 3;
	public static final int PAYMENT_PRODUCT_SUBSCRIPTION = 1;
	public static final int PERFORMANCE_3D = 0;
	public static final int PIXEL_COUNT = 384000;
	public static final boolean PLAY_EMPTY_MIDI_AT_PAUSE = false;
	public static final boolean PLAY_EMPTY_SOUND_TO_STOP = false;
	public static final boolean PLAY_MUSIC_AND_EFFECTS_SIMULTANEOUSLY = false;
	public static final boolean PLAY_SOUND_EFFECTS = false;
	public static final int POINTER_DOWN_ARROW_AREA = 0;
	public static final int POINTER_UP_ARROW_AREA = 0;
	public static final int POPULATION_Y_PERCENTAGE = 80;
	public static final int PORTRAIT = 2;
	public static final boolean PORTRAIT_MODE_NOT_SUPPORTED = false;
	public static final boolean PP_DEBUG_VERBOSE = true;
	public static final boolean PREFETCH_SOUNDS_ON_LOADING = false;
	public static final int PRELOAD_HEAP_SIZE = 0;
	public static final boolean PRELOAD_MULTIPLE_PLAYERS = false;
	public static final boolean PRELOAD_SOUNDS = false;
	public static final boolean PREVENT_PARTIALLY_VISIBLE_LINES = true;
	public static final boolean PREVIEW = false;
	public static final String PROGUARD_DCHOC_OPTIONS = "null";
	/**
	 * The real screen size is 100 by 100, as is the letterbox size, but USE_REAL_SCREEN_SIZE is
	 * false in this build.
	 */
	public static final int REAL_SCREEN_HEIGHT = 100;
	public static final int REAL_SCREEN_WIDTH = 100;
	public static final boolean REAL_WIDTH_HEIGHT_AT_PORTRAITSCREEN = false;
	public static final boolean REMOVE_RETURNKEY_FROM_SOUND_SELECTION = false;
	public static final boolean REMOVE_TITLE_ANM = false;
	public static final boolean RESOURCE_CACHING = false;
	public static final boolean RESOURCE_STREAM_MEMORY_LEAK = false;
	public static final boolean RESUME_SOUND_SAME_SCREEN = false;
	public static final boolean RES_MANAGER_CACHE_ANIMATIONS = false;
	public static final boolean REVERSE_SOFTKEYS_IN_SYSTEM_COMPONENTS = false;
	public static final int RIGHT = 3;
	public static final int SCORE_BOX_WIDTH_PERCENTAGE = 60;
	/**
	 * Holds 2, the same number as PORTRAIT in the screen-shape codes.
	 */
	public static final int SCREEN_RATIO = 2;
	public static final int SCREEN_X_MARGIN = 8;
	public static final int SCREEN_Y_MARGIN = 8;
	public static final int SELECTED_BACKGROUND_COLOR = 0x97D920;
	public static final boolean SET_FULL_SCREEN_CLIP = false;
	public static final boolean SET_SOUND_CONTROLS_ON_EVERY_LOOP = false;
	public static final boolean SHOW_ONSCREEN_HEAP_USAGE = false;
	public static final boolean SHOW_SOUND_QUERY_ONCE = false;
	public static final boolean SKIP_FIRST_HIDE_NOTIFY_PAUSE = false;
	public static final boolean SKIP_LOOP_AFTER_KEY_EVENT = false;
	public static final boolean SKIP_OBFUSCATION = false;
	public static final boolean SKIP_SIMULTANEOUS_SOUND_EFFECTS = false;
	public static final boolean SKIP_SOUNDS_AFTER_PAUSE_UNTIL_KEY_PRESS = false;
	public static final boolean SLEEP_AFTER_PLATFORM_REQUEST = false;
	/**
	 * Set to 300 while SLEEP_AFTER_PLATFORM_REQUEST is false.
	 */
	public static final int SLEEP_TIME_AFTER_PLATFORM_REQUEST = 300;
	public static final int SLIDER_ACTIVE_COLOR = 0xFF0000;
	public static final int SLIDER_INACTIVE_COLOR = 0x000000;
	/**
	 * ENABLE_SLIDER_ITEMS is false, so the slider width and the active and inactive slider colours
	 * stay defined whether or not sliders are switched on.
	 */
	public static final int SLIDER_SECTION_WIDTH = 12;
	public static final int SOFTKEY_ADJUSTMENT_ACCORDING_TO_DEVICE = 0;
	public static final int SOFTKEY_AREA_BACKGROUND_COLOR = 0xFFFFFF;
	public static final int SOFTKEY_COLOR = 0xFFFFFF;
	public static final boolean SOFTKEY_EVENT_ON_KEY_RELEASED = false;
	public static final int SOFTKEY_OUTLINE_COLOR = 0x000000;
	public static final boolean SOFTKEY_REMOVAL_FIX = false;
	public static final int SOFT_KEY_FONT_FACE = 32;
	public static final int SOFT_KEY_FONT_SIZE = 16;
	public static final int SOFT_KEY_FONT_STYLE = 1;
	public static final int SOFT_KEY_MARGIN = 2;
	/**
	 * Holds 1, the SOUND_MIDI code; USED_SOUND_IMPLEMENTATION names MMAPISound, and mmapi.jar is
	 * on CLASSPATH.
	 */
	public static final int SOUND_FORMAT = 1;
	public static final boolean SOUND_LOOPING_BUG = false;
	/**
	 * The SOUND_ codes run 1 to 12 with no repeats, so each format and mixed format has its own
	 * number.
	 */
	public static final int SOUND_MIDI = 1;
	public static final int SOUND_MIDI_1 = 10;
	public static final int SOUND_MIDI_4 = 2;
	public static final int SOUND_MIDI_AMR = 8;
	public static final int SOUND_MIDI_MP3 = 12;
	public static final int SOUND_MIDI_OTT = 9;
	public static final int SOUND_MIDI_WAV = 7;
	public static final int SOUND_MMF = 4;
	public static final int SOUND_MP3 = 11;
	public static final int SOUND_OTT = 3;
	public static final int SOUND_SPF = 5;
	public static final int SOUND_WAV = 6;
	public static final int SQUARE = 3;
	public static final boolean STOP_ON_EVENT = false;
	public static final boolean STOP_SOUND_INSTEAD_OF_PAUSE_SOUND = true;
	public static final boolean STOP_SOUND_ON_PAUSE = true;
	public static final boolean STOP_SOUND_ON_RESUME = false;
	public static final boolean SUPPORTS_ACCELEROMETER = false;
	public static final boolean SUPPORTS_BLUETOOTH = false;
	public static final boolean SUPPORTS_FULL_TOUCH = true;
	public static final boolean SUPPORTS_MMS_MESSAGES = false;
	public static final boolean SUPPORTS_SOUND_CHANNEL_VOLUME_CONTROL = true;
	public static final boolean SUPPORTS_SOUND_MASTER_VOLUME_CONTROL = true;
	public static final boolean SUPPORTS_SOUND_RATE_CONTROL = true;
	public static final boolean SYNCHRONIZED_CALL_SERIALLY = true;
	public static final int SYSTEM_COMPONENT_SLEEP_TIME = 0;
	public static final int TABLE_CELL_X_BORDER = 4;
	public static final int TEXTBOX_HEIGHT_OFFSET = 0;
	public static final int TEXTBOX_PINK_BORDER_OFFSET = 0;
	public static final boolean TEXT_CACHING = false;
	public static final int TEXT_LINE_Y_MARGIN = 2;
	public static final int TICKER_TEXT_Y_OFFSET = 3;
	/**
	 * Grid steps kept as plain literals, not computed from BOARD_TILE_WIDTH 70 or
	 * BOARD_TILE_HEIGHT 56, so resizing tiles leaves these four distances unchanged.
	 */
	public static final int TILE_GRID_LOWER_TILE_DISTANCE_X = 22;
	public static final int TILE_GRID_LOWER_TILE_DISTANCE_Y = 43;
	public static final int TILE_GRID_NEXT_TILE_DISTANCE_X = 48;
	public static final int TILE_GRID_NEXT_TILE_DISTANCE_Y = 12;
	public static final int TIME_BEFORE_INTERRUPT = 0;
	public static final int TITLE_DURATION = 5000;
	public static final int TOONIES_TO_SHOW_PERCENTAGE = 100;
	public static final int TOP = 2;
	public static final int TOWER_CONTROL_LIST_Y = 0;
	public static final int TOWER_HUD_POPULATION_Y_OFFSET = 0;
	public static final int TOWER_HUD_Y_OFFSET = 0;
	public static final int TOWER_POPULATION_LIVES_HEIGHT_Y = 0;
	public static final boolean TRIVIAL_RECORDSTORE_ACT = false;
	/**
	 * 12, while DOWN_ARROW_Y_OFFSET is 0, so the up and down arrow offsets differ.
	 */
	public static final int UP_ARROW_Y_OFFSET = 12;
	/**
	 * Holds 0, equal to NO_3D.
	 */
	public static final int USED_3D_API = 0;
	public static final int USED_ACCELEROMETER_CONTROL_SCHEME = 0;
	/**
	 * The USED_..._IMPLEMENTATION strings are text, not Class objects; equals compares them by
	 * content whatever the source of the other string.
	 */
	public static final String USED_BACKLIGHT_IMPLEMENTATION = "none";
	public static final String USED_CANVAS_IMPLEMENTATION = "MIDP2TouchScreenCanvas";
	public static final int USED_CONTROLLER = 0;
	/**
	 * Holds 1, equal to VIRTUAL_KEYPAD_FULL, while USED_VIRTUAL_KEYPAD_IMPLEMENTATION holds 0 and
	 * USE_VIRTUAL_KEYPAD is false.
	 */
	public static final int USED_DEVICE_VIRTUAL_KEY_PAD = 1;
	public static final int USED_FACEBOOK_CONNECTION = 0;
	public static final String USED_FONT_IMPLEMENTATION = "none";
	public static final String USED_GRAPHICS_IMPLEMENTATION = "none";
	public static final int USED_HIGH_SCORE_MANAGER = 2;
	public static final int USED_HTTP_CONNECTION = 0;
	public static final String USED_KEY_IMPLEMENTATION = "StandardKeypad";
	public static final int USED_LICENSE_MANAGER = 100;
	public static final int USED_MOUSE_IMPLEMENTATION = 0;
	public static final int USED_PAYMENT_MANAGER = 0;
	public static final String USED_RECORDSTORE_IMPLEMENTATION = "FileSystem";
	/**
	 * Equal to RENDERING_PLATFORM_MIDP2, and USE_MIDP2 is true below.
	 */
	public static final int USED_RENDERING_PLATFORM = 1;
	public static final String USED_RESOURCE_IMPLEMENTATION = "Resource";
	public static final int USED_SERVER_SOCKET_CONNECTION = 0;
	public static final String USED_SOUND_IMPLEMENTATION = "MMAPISound";
	public static final int USED_TWITTER_CONNECTION = 0;
	public static final String USED_VIBRA_IMPLEMENTATION = "MIDP2Vibra";
	public static final int USED_VIRTUAL_KEYPAD_IMPLEMENTATION = 0;
	public static final int USED_WCRM_CLIENT = 0;
	public static final boolean USE_16BIT_M3G_RESOURCES = false;
	public static final boolean USE_AFFINE_TEXTURE_3D = false;
	public static final boolean USE_ALA_CARTE_RESOURCE_LOADING = false;
	public static final boolean USE_ALTERNATE_KEY_POWERUP = false;
	public static final boolean USE_ALTERNATE_MIDLET_NAME_IN_PACKAGER = false;
	/**
	 * True while USE_IPHONE, USE_J2SE and USE_DOJA_API are false, and android.jar is on
	 * BOT_CLASSPATH.
	 */
	public static final boolean USE_ANDROID = true;
	/**
	 * All five area switches are true, each its own literal.
	 */
	public static final boolean USE_AREA_1 = true;
	public static final boolean USE_AREA_2 = true;
	public static final boolean USE_AREA_3 = true;
	public static final boolean USE_AREA_4 = true;
	public static final boolean USE_AREA_5 = true;
	public static final boolean USE_AREA_BOARD_BIG_TILE_LAYER = true;
	public static final boolean USE_AREA_BOARD_DECORATION_LAYER = true;
	public static final boolean USE_AREA_BOARD_EFFECTS = true;
	public static final boolean USE_AREA_TOWER_CONTROL = true;
	public static final boolean USE_BACKLIGHT = false;
	public static final boolean USE_BACK_KEY_FUNCTIONALITY = false;
	public static final boolean USE_BLACKBERRY_PHONE_LISTENER = false;
	public static final boolean USE_BLANK_TEXTBOX_FIX = false;
	public static final boolean USE_BLOCK_DEFORMATION = false;
	public static final boolean USE_BOARD_EFFECT_MOVEMENT = true;
	public static final boolean USE_CALL_SERIALLY = false;
	public static final boolean USE_CARD_ACTION_DESCRIPTION = true;
	public static final boolean USE_CARD_ALPHA_BG = false;
	public static final boolean USE_CARD_DISCARD_ANIMATION = false;
	public static final boolean USE_CARD_ZOOM_ANIMATION = false;
	public static final boolean USE_CHANGING_SCREEN_SIZE = false;
	public static final boolean USE_CHOCOLATE_CLUB = false;
	public static final boolean USE_CLEAR_KEY_FUNCTIONALITY = false;
	public static final boolean USE_COMBO_HUD_SPRITEOBJECT_FX = false;
	public static final boolean USE_CUSTOM_DATA_INPUT_STREAM = false;
	public static final String USE_DAVINCI_IMAGE_FORMAT = "PNG";
	public static final boolean USE_DAVINCI_PNG_FORMAT = false;
	public static final boolean USE_DISABLING_SOFTKEY_DRAWING = false;
	public static final boolean USE_DOJA_API = false;
	public static final boolean USE_DOUBLE_BUFFERING = false;
	public static final boolean USE_DRAW_TO_IMAGE = true;
	public static final boolean USE_EXIT_CONFIRMATION = true;
	public static final boolean USE_FADE_EFFECTS = false;
	public static final boolean USE_FIREWORKS_FLASHES = false;
	public static final boolean USE_FUN_DELIVERY_WITH_GMG = false;
	public static final boolean USE_GAME_SERVER = false;
	public static final boolean USE_GHOST_BLOCK = true;
	public static final boolean USE_GHOST_RECORD_STORE = true;
	public static final boolean USE_GMG_MULTI_LINK_FLOW = true;
	public static final boolean USE_GRAPHICAL_COMBO_NUMBERS = true;
	public static final boolean USE_GRAPHICAL_FONT_FOR_SOFTKEYS = true;
	public static final boolean USE_GRAPHICAL_HAPPINESS_BAR = true;
	public static final boolean USE_GRAPHICAL_HUD = true;
	public static final boolean USE_GRAPHICAL_MAP_SCREEN = true;
	public static final boolean USE_HAPPINESS_BAR_DECORATIONS = true;
	public static final boolean USE_HYBRID_HIGHSCORES = true;
	public static final boolean USE_INGAME_ADVERTISING = false;
	/**
	 * Background layers 1 to 5 are on and layer 6 is off; each layer has its own flag.
	 */
	public static final boolean USE_INGAME_BGR_1_LAYER = true;
	public static final boolean USE_INGAME_BGR_2_LAYER = true;
	public static final boolean USE_INGAME_BGR_3_LAYER = true;
	public static final boolean USE_INGAME_BGR_4_LAYER = true;
	public static final boolean USE_INGAME_BGR_5_LAYER = true;
	public static final boolean USE_INGAME_BGR_6_LAYER = false;
	public static final boolean USE_INPUT_FIELD = false;
	public static final boolean USE_INTRO = true;
	public static final boolean USE_IPHONE = false;
	public static final boolean USE_J2SE = false;
	public static final boolean USE_LAND_SCAPE_MODE = false;
	public static final boolean USE_LEFT_SK_AS_DEFAULT = true;
	public static final boolean USE_LETTER_BOX = false;
	public static final boolean USE_LICENSE_MANAGER = true;
	public static final boolean USE_LINEAR_FILTERING_3D = false;
	public static final boolean USE_LINK_IMAGES_IN_GMG = true;
	public static final boolean USE_LOADING_BAR_FOR_RECORD_STORE = false;
	public static final boolean USE_LOADING_TIPS = true;
	public static final boolean USE_MAIN_MENU_ITEM_FOR_CONTROLLER = false;
	public static final boolean USE_MANUAL_PAUSE = false;
	public static final boolean USE_MAP_GRAPHICAL_POINTER = true;
	public static final boolean USE_MENU_ITEM_FOR_HIGH_SCORE_MANAGER = true;
	public static final boolean USE_MENU_ITEM_FOR_LICENSE_MANAGER = true;
	public static final boolean USE_MIDP2 = true;
	public static final boolean USE_MMS_MESSAGES = false;
	public static final boolean USE_MOBILE_LEAGUE = false;
	public static final boolean USE_MOUSE_POINTER_IMAGE = false;
	public static final boolean USE_MOUSE_WHEEL_EVENTS = false;
	public static final boolean USE_MULTI_TEXTURE_3D = false;
	public static final boolean USE_NETWORK_USAGE_TERMS = false;
	public static final boolean USE_NOKIA_DISCLAIMER = false;
	public static final boolean USE_NOKIA_UI_API = false;
	public static final boolean USE_ONLY_FREE_TRIAL = false;
	public static final boolean USE_OPERATOR_LOGO = false;
	public static final boolean USE_OPTIMIZED_TEXT_PACKING = false;
	public static final boolean USE_OUTRO = true;
	public static final boolean USE_PACKAGER_DROPPABLE_CONTENT = false;
	public static final boolean USE_PERFECT_DROP_EFFECT = false;
	public static final boolean USE_PLATFORM_REQUEST = true;
	public static final boolean USE_PORTRAIT_IMAGES = true;
	public static final boolean USE_POWER_ICON = true;
	public static final boolean USE_POWER_UPS = true;
	public static final boolean USE_POWER_UP_EFFECTS = true;
	public static final boolean USE_REALTIME_TRANSFORMATIONS_FOR_ALPHA_IMAGES = true;
	public static final boolean USE_REAL_SCREEN_SIZE = false;
	public static final boolean USE_REAL_TIME_BLOCK_ROTATION = false;
	public static final boolean USE_SAMSUNG_SMS = false;
	public static final boolean USE_SETTINGS_MENU_SWITCH_ITEM_FOR_CONTROLLER = false;
	public static final boolean USE_SET_CLIP = true;
	public static final boolean USE_SE_RETURN_KEY = false;
	public static final boolean USE_SHADOW = true;
	public static final boolean USE_SHORT_SK_GREEK_AS_ENGLISH = false;
	public static final boolean USE_SHORT_SMS_MESSAGE = false;
	public static final boolean USE_SHORT_SOFTKEY_LABELS = false;
	public static final boolean USE_SIEMENS_SMS = false;
	public static final boolean USE_SK_BUTTONS = false;
	public static final boolean USE_SONYERICSSON_EMBED = false;
	public static final boolean USE_SOUND_CHANNEL_VOLUME_CONTROL = false;
	public static final boolean USE_SOUND_DURATION_FOR_LOOPING = true;
	public static final boolean USE_SOUND_EFFECTS = false;
	public static final boolean USE_SOUND_MASTER_VOLUME_CONTROL = false;
	public static final boolean USE_SOUND_MUTED_NOTIFICATION_SCREEN = false;
	public static final boolean USE_SOUND_RATE_CONTROL = false;
	public static final boolean USE_SPRINT_API = false;
	public static final boolean USE_SPRINT_HIGHSCORES = false;
	public static final boolean USE_SUMEA_LOGO = true;
	public static final boolean USE_TELL_A_FRIEND = false;
	public static final boolean USE_TEXTBOX_ANIMATION = false;
	public static final boolean USE_THREAD_FOR_MMS = false;
	public static final boolean USE_THREAD_FOR_PLATFORM_REQUEST = false;
	public static final boolean USE_THREAD_FOR_SMS = false;
	public static final boolean USE_TIMER_FOR_LICENSE_MANAGER = true;
	public static final boolean USE_TITLE_LOGO = true;
	public static final boolean USE_TOWER_DEMOS = true;
	public static final boolean USE_VIRTUAL_KEYPAD = false;
	public static final boolean USE_VODAFONE_TRIAL = false;
	public static final boolean USE_YIELD_TO_INTERRUPT = false;
	public static final boolean USE_ZEEMOTE = false;
	/**
	 * 200 while USE_VIBRA is false; USED_VIBRA_IMPLEMENTATION names MIDP2Vibra.
	 */
	public static final int VIBRA_ENABLED_DURATION = 200;
	/**
	 * Device keypad codes 0 to 2 for none, full and navigation keys.
	 */
	public static final int VIRTUAL_KEYPAD_FULL = 1;
	/**
	 * Implementation codes 0 to 2, each distinct; USED_VIRTUAL_KEYPAD_IMPLEMENTATION holds 0.
	 */
	public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_ANDROID = 2;
	public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_DCHOC = 1;
	public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_NONE = 0;
	public static final int VIRTUAL_KEYPAD_NAVIGATIONKEY = 2;
	public static final int VIRTUAL_KEYPAD_NONE = 0;
	public static final int VODAFONE_MENU_X_MARGIN = 9;
	public static final int VODAFONE_MENU_Y_MARGIN = 10;
	public static final boolean VOLUME_CONTROL_PROBLEMS = true;
	public static final boolean WAIT_ON_UPDATE = false;
	public static final int WCRM_PROJECT_ID = 0;
	/**
	 * Holds 5, the last screen-shape code, and the last field of the class in sorted order.
	 */
	public static final int WIDE_LANDSCAPE = 5;
}
