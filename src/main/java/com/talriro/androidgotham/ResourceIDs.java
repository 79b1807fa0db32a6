/*
 * Declares, as constants on one interface, the build switches and the integer resource identifiers
 * the game uses to choose features and to refer to fonts, sounds, graphics, tile layers, tiles,
 * palettes, animations and pixel data. Every field is implicitly public, static and final, so a
 * class reads them as ResourceIDs.NAME or, by implementing the interface, by bare name. All are
 * compile-time constants, so javac copies each value into every class that reads it, and a changed
 * value reaches those classes only when they are recompiled. Many identifiers hold -1, the same
 * value as RID_INVALID. The interface keeps no state and needs no call order.
 */
package com.talriro.androidgotham;

/**
 * Has no methods, so it adds no behaviour; a class that implements it only gains unqualified
 * access to the names below. The final modifier on each field repeats what the language already
 * applies to interface fields, so adding or removing it changes nothing. No value can be
 * reassigned at run time: switching a flag or moving an identifier means editing the literal here
 * and rebuilding every class that reads it.
 */
public interface ResourceIDs
{
	
	/**
	 * A one-character String constant. Being a compile-time constant, it is interned, so ==
	 * against another literal with the same text is true; a string built at run time, for example
	 * by concatenation with a variable, needs equals to compare equal with it.
	 */
	final String RESOURCE_BINARY_FILE		= "r"; 

	/**
	 * A false boolean constant. Java treats if (USE_UNPACKED_RESOURCES) as a constant condition,
	 * so javac may leave the guarded block out of the class file entirely; setting it to true
	 * brings that block back only after each reading class is recompiled.
	 */
	final boolean USE_UNPACKED_RESOURCES	= false;
	/**
	 * A plain literal. Nothing in the interface counts the identifiers declared below, so adding
	 * or removing a constant leaves 1393 as it is; the value changes only when this literal is
	 * edited.
	 */
	final int NUMBER_OF_RESOURCES			= 1393;
	
	/**
	 * Another false switch, so the constant-condition rule applies and branches guarded by it may
	 * be absent from compiled code. The animation names ending in _NO_ALPHA or _NOALPHA, such as
	 * ANM_FLARE_NO_ALPHA, ANM_GHOST_NO_ALPHA and the five ANM_MAP_SCREEN_SELECTION0n_NOALPHA, are
	 * all -1; nothing in the interface links them to this flag.
	 */
	final boolean ALPHA_FRAMES				= false;

	/**
	 * Both animation switches are true, so code under an if on either one is compiled in. Setting
	 * one to false lets the compiler drop that code, but the ANM_ identifiers below stay declared
	 * with the same values either way.
	 */
	final boolean ANIMATION_TIMELINE_USED	= true;
	/**
	 * A separate constant from ANIMATION_TIMELINE_USED, so either can be flipped without touching
	 * the other; neither is computed from the other.
	 */
	final boolean ANIMATION_LONG_COORDINATES_USED	= true;

	// Renderable types in use
	final boolean RENDERABLE_CLIP_RECT_USED = true;
	/**
	 * Of the seven renderable switches, four are true (clip rect, filled rect, line, nested
	 * animation) and three are false (draw rect, ellipse, filled path). A branch that tests a
	 * false switch has a constant-false condition and may be omitted by the compiler, so turning
	 * one on needs a rebuild of every class that tests it.
	 */
	final boolean RENDERABLE_DRAW_RECT_USED = false;
	final boolean RENDERABLE_FILLED_RECT_USED = true;
	final boolean RENDERABLE_LINE_USED = true;
	final boolean RENDERABLE_ELLIPSE_USED = false;
	final boolean RENDERABLE_FILLED_PATH_USED = false;
	final boolean RENDERABLE_NESTED_ANIMATION_USED = true;
	
	// To switch the collision box on and off
	final boolean COLLISION_BOX_USED = true;	
	
	/**
	 * A boolean, so it can only pick between two branches; like the other false switches, code
	 * guarded by it can be compiled out. Giving it another type would break every place that uses
	 * it as a condition.
	 */
	final boolean PIXEL_FORMAT = false;
		
	/**
	 * Holds -1, the same value as RID_INVALID declared further down, so RID_LOCALIZATION_MAPPING
	 * == RID_INVALID is true. Because the two are equal, one switch statement cannot use both as
	 * case labels: javac rejects duplicate case constants.
	 */
	final int  RID_LOCALIZATION_MAPPING = -1 ;
	 
	// Menu Flows IDs
		final int  RID_MENU_FLOW = 65536 	;
	
	// Font IDs
		final int  RID_GFX_FONT_LIGHT =          	131072 ;
		/**
		 * Each font has a GFX identifier here and a DAT identifier in the next group. In every
		 * pair except SOFTKEY the DAT value is one above the GFX value: LIGHT 131072 and 131073,
		 * HEADLINES 65537 and 65538, TITLES 196608 and 196609. The values are not in declaration
		 * order, so look a font up by name, not by position.
		 */
		final int  RID_GFX_FONT_HUDSMALL =       	262144 ;
		final int  RID_GFX_FONT_HEADLINES =      	65537 ;
		final int  RID_GFX_FONT_HEAVY =          	65539 ;
		final int  RID_GFX_FONT_MENUS =          	196610 ;
		final int  RID_GFX_FONT_MENU_BLINK =     	131074 ;
		/**
		 * The soft-key font is -1 in both groups, which breaks the plus-one pairing: -1 plus one
		 * gives 0, not the -1 that RID_DAT_FONT_SOFTKEY holds. Both equal RID_INVALID, and so does
		 * RID_GFX_SOFTKEY_RETURN further down.
		 */
		final int  RID_GFX_FONT_SOFTKEY =        	-1 ;
		final int  RID_GFX_FONT_TITLES =         	196608 ;
	
	// DAT-Font IDs
		final int  RID_DAT_FONT_LIGHT =          	131073 ;
		/**
		 * Lists the same eight fonts in the same order as the GFX group, so a new font needs an
		 * entry in both. The pairs seen so far differ by one, for example HUDSMALL at 262144 and
		 * 262145 and MENU_BLINK at 131074 and 131075.
		 */
		final int  RID_DAT_FONT_HUDSMALL =       	262145 ;
		final int  RID_DAT_FONT_HEADLINES =      	65538 ;
		final int  RID_DAT_FONT_HEAVY =          	65540 ;
		final int  RID_DAT_FONT_MENUS =          	196611 ;
		final int  RID_DAT_FONT_MENU_BLINK =     	131075 ;
		final int  RID_DAT_FONT_SOFTKEY =        	-1 ;
		final int  RID_DAT_FONT_TITLES =         	196609 ;
	
	// Soft Key Bar ID
	final int RID_SOFTKEYS    = 7405576;
	/**
	 * Two image identifiers beside the soft-key bar identifier 7405576. They are separate ints
	 * with no link to RID_SOFTKEYS in code, so changing one leaves the others alone. Their values,
	 * 655414 and 655366, lie far below the IMG_TILE_ values, which start at 6684699.
	 */
	final int IMG_SOFTKEY_EMPTY = 655414;
	final int IMG_SOFTKEY_ICON = 655366;
	
	// Sound IDs
			final int RID_SND_TITLE = 327680;
					/**
					 * The deeper indentation of the sound lines means nothing to Java; every sound
					 * constant is its own int. RID_SND_EMPTY and RID_SND_EFFECT_TEST are both -1,
					 * so they equal each other and RID_INVALID and cannot share one switch; the
					 * other four sounds hold 327680, 327681, 393216 and 458752.
					 */
					final int RID_SND_EMPTY = -1;
					final int RID_SND_EFFECT_VOLUME_CHANGED	= 327681;
			final int RID_SND_GAME = 393216;
				final int RID_SND_BOARD_MODE				= 458752;
				final int RID_SND_EFFECT_TEST				= -1;
	// Graphics IDs
	
		final int RID_GFX_BACK_BUTTON                   = -1;
		final int RID_GFX_DONE_BUTTON                   = -1;
		final int RID_GFX_RETRY_BUTTON                  = -1;
		final int RID_GFX_YES_BUTTON                    = -1;
		final int RID_GFX_NO_BUTTON                     = -1;
		final int RID_GFX_ERASE_BUTTON                  = -1;
		final int RID_GFX_HELP_BUTTON                   = -1;
		final int RID_GFX_CHANGE_BUTTON                 = -1;
		final int RID_GFX_PAUSE_BUTTON                  = -1;
		final int RID_GFX_ADD_BUTTON                    = -1;
		final int RID_GFX_UNLOCK_BUTTON                 = -1;
		final int RID_GFX_PREVIEW_TAG                   = -1;
		
		/**
		 * Only these two graphics in the group hold real values, 458753 and 458754, right after
		 * RID_SND_BOARD_MODE at 458752. They are one apart, but nothing derives one from the
		 * other, so each must be read by name.
		 */
		final int RID_GFX_LEFT_ARROW                    = 458753;
		final int RID_GFX_RIGHT_ARROW                   = 458754;
		
		/**
		 * These seven graphics, from the soft-key return image to the title image, are all -1 as
		 * well. RID_GFX_SOFTKEY_RETURN therefore equals both soft-key font identifiers even though
		 * they sit in different groups.
		 */
		final int RID_GFX_SOFTKEY_RETURN                = -1;
		final int RID_GFX_MOUSE_POINTER_IMAGE           = -1;
		final int RID_GFX_VIRTUAL_KEY_PAD               = -1;
		final int RID_GFX_LETTERBOX_TILE                = -1;
		final int RID_GFX_FREE_TRIAL_LOGO               = -1;
		final int RID_GFX_OPERATOR_LOGO                 = -1;
		final int RID_GFX_TITLE_ANDROID                 = -1;
		
		// Game Mode Game IDs
				final int RID_GMG_BINARY_RESOURCE					= 458755;
				/**
				 * The binary resource at 458755 stands apart from the three RID_GFX_GMG_ graphics
				 * that follow. Those three rise in equal steps of 65536, from 524288 through
				 * 589824 to 655360, but each is still a separate literal.
				 */
				final int RID_GFX_GMG_CALIFORNIA_GOLD_RUSH			= 524288;
				final int RID_GFX_GMG_CRAZY_MONKEY_SPIN				= 589824;
				final int RID_GFX_GMG_MINI_GOLF_99_THEME_PARK		= 655360;
		
		/**
		 * Every -1 entry in the interface shares this value, so one comparison against RID_INVALID
		 * covers all of them. None of those entries is written as RID_INVALID; each repeats the
		 * literal -1, so changing this line alone would leave them unequal to it.
		 */
		final int RID_INVALID                     																 = -1;
		/**
		 * Also -1, so it equals RID_INVALID and cannot be told from it by value.
		 */
		final int RID_TEXTURE_IDS                 																 = -1;

	//---------------------------------------------------------------------------------
	// Tile Layer IDs
	//---------------------------------------------------------------------------------
	
			final int LF_PROJECT 									= 6684676;
			/**
			 * LF_PROJECT is 6684676, and the five areas follow in steps of four: AREA00 at
			 * 6684677, AREA01 at 6684681, up to AREA04 at 6684693. Each area's three layers take
			 * the three values right after it; for AREA01 the decorations, slots and background
			 * layers are 6684682, 6684683 and 6684684.
			 */
			final int AREA00 											= 6684677;
			final int AREA01 											= 6684681;
			final int AREA02 											= 6684685;
			final int AREA03 											= 6684689;
			final int AREA04 											= 6684693;
			/**
			 * Within each area the values rise in the order decorations, slots, background, so
			 * sorting layer identifiers by number gives that order within an area. The
			 * declarations, by contrast, group all five areas first and their layers after.
			 */
			final int LAYER_AREA00_DECORATIONS 							= 6684678;
			final int LAYER_AREA00_SLOTS 								= 6684679;
			final int LAYER_AREA00_BACKGROUND 							= 6684680;
			final int LAYER_AREA01_DECORATIONS 							= 6684682;
			final int LAYER_AREA01_SLOTS 								= 6684683;
			final int LAYER_AREA01_BACKGROUND 							= 6684684;
			final int LAYER_AREA02_DECORATIONS 							= 6684686;
			final int LAYER_AREA02_SLOTS 								= 6684687;
			final int LAYER_AREA02_BACKGROUND 							= 6684688;
			final int LAYER_AREA03_DECORATIONS 							= 6684690;
			final int LAYER_AREA03_SLOTS 								= 6684691;
			final int LAYER_AREA03_BACKGROUND 							= 6684692;
			final int LAYER_AREA04_DECORATIONS 							= 6684694;
			final int LAYER_AREA04_SLOTS 								= 6684695;
			final int LAYER_AREA04_BACKGROUND 							= 6684696;
			
			/**
			 * Sits at 6684697, one above LAYER_AREA04_BACKGROUND at 6684696 and one below
			 * TILE_BACKGROUND01_0 at 6684698.
			 */
			final int TILES 											= 6684697;
			
			/**
			 * Fourteen tiles, _0 to _13. Each tile's IMG_TILE_ partner below is exactly one
			 * higher, 6684699 for _0. Its PIXELDATA_TILE_ partner follows in many cases, 6684700
			 * for _0, but not for _3: that one is 6750208, not 6684709. After _3 at 6684707 the
			 * next tile is 6750209, so a tile index cannot be turned into an identifier by adding
			 * a fixed step.
			 */
			final int TILE_BACKGROUND01_0 								= 6684698;
			final int TILE_BACKGROUND01_1 								= 6684701;
			final int TILE_BACKGROUND01_2 								= 6684704;
			final int TILE_BACKGROUND01_3 								= 6684707;
			final int TILE_BACKGROUND01_4 								= 6750209;
			final int TILE_BACKGROUND01_5 								= 6750212;
			final int TILE_BACKGROUND01_6 								= 6750215;
			final int TILE_BACKGROUND01_7 								= 6750218;
			final int TILE_BACKGROUND01_8 								= 6750221;
			final int TILE_BACKGROUND01_9 								= 6750224;
			final int TILE_BACKGROUND01_10 								= 6815745;
			final int TILE_BACKGROUND01_11 								= 6815748;
			final int TILE_BACKGROUND01_12 								= 6815751;
			final int TILE_BACKGROUND01_13 								= 6815754;
			
			/**
			 * Fifteen tiles, _0 to _14, one more than background01, so a loop bound taken from one
			 * group does not fit the other. The values jump after _1: 6881296, then 6946817.
			 */
			final int TILE_BACKGROUND02_0 								= 6881293;
			final int TILE_BACKGROUND02_1 								= 6881296;
			final int TILE_BACKGROUND02_2 								= 6946817;
			final int TILE_BACKGROUND02_3 								= 6946820;
			final int TILE_BACKGROUND02_4 								= 6946823;
			final int TILE_BACKGROUND02_5 								= 6946826;
			final int TILE_BACKGROUND02_6 								= 6946829;
			final int TILE_BACKGROUND02_7 								= 6946832;
			final int TILE_BACKGROUND02_8 								= 7012353;
			final int TILE_BACKGROUND02_9 								= 7012356;
			final int TILE_BACKGROUND02_10 								= 7012359;
			final int TILE_BACKGROUND02_11 								= 7012362;
			final int TILE_BACKGROUND02_12 								= 7012365;
			final int TILE_BACKGROUND02_13 								= 7012368;
			final int TILE_BACKGROUND02_14 								= 7077889;
			
			/**
			 * Fifteen tiles again, _0 to _14, starting at 7208964. That is above the decoration
			 * tiles declared further down, such as TILE_DECORATIONS03_4 at 7208961, so declaration
			 * order and value order differ across groups.
			 */
			final int TILE_BACKGROUND03_0 								= 7208964;
			final int TILE_BACKGROUND03_1 								= 7208967;
			final int TILE_BACKGROUND03_2 								= 7208970;
			final int TILE_BACKGROUND03_3 								= 7208973;
			final int TILE_BACKGROUND03_4 								= 7208976;
			final int TILE_BACKGROUND03_5 								= 7274497;
			final int TILE_BACKGROUND03_6 								= 7274500;
			final int TILE_BACKGROUND03_7 								= 7274503;
			final int TILE_BACKGROUND03_8 								= 7274506;
			final int TILE_BACKGROUND03_9 								= 7274509;
			final int TILE_BACKGROUND03_10 								= 7274512;
			final int TILE_BACKGROUND03_11 								= 7340033;
			final int TILE_BACKGROUND03_12 								= 7340036;
			final int TILE_BACKGROUND03_13 								= 7340039;
			final int TILE_BACKGROUND03_14 								= 7340042;
			
			/**
			 * Only three tiles, _0 to _2, at 7340045, 7340048 and 7405569; the last crosses into
			 * the same range as RID_SOFTKEYS and the palettes.
			 */
			final int TILE_BACKGROUND04_0 								= 7340045;
			final int TILE_BACKGROUND04_1 								= 7340048;
			final int TILE_BACKGROUND04_2 								= 7405569;
			
			/**
			 * Fourteen entries, _0 to _13, every one -1 and so equal to RID_INVALID. Unlike the
			 * other tile groups, no IMG_ or PIXELDATA_ constants with these names are declared.
			 */
			final int TILE_BOARD_FRAME_0 								= -1;
			final int TILE_BOARD_FRAME_1 								= -1;
			final int TILE_BOARD_FRAME_2 								= -1;
			final int TILE_BOARD_FRAME_3 								= -1;
			final int TILE_BOARD_FRAME_4 								= -1;
			final int TILE_BOARD_FRAME_5 								= -1;
			final int TILE_BOARD_FRAME_6 								= -1;
			final int TILE_BOARD_FRAME_7 								= -1;
			final int TILE_BOARD_FRAME_8 								= -1;
			final int TILE_BOARD_FRAME_9 								= -1;
			final int TILE_BOARD_FRAME_10 								= -1;
			final int TILE_BOARD_FRAME_11 								= -1;
			final int TILE_BOARD_FRAME_12 								= -1;
			final int TILE_BOARD_FRAME_13 								= -1;
			
			/**
			 * Nine decoration tiles in three sets: 01 has _0 to _2, 02 has only _0, 03 has _0 to
			 * _4. Their values, 7077892 to 7208961, fall between TILE_BACKGROUND02_14 at 7077889
			 * and TILE_BACKGROUND03_0 at 7208964.
			 */
			final int TILE_DECORATIONS01_0 								= 7077892;
			final int TILE_DECORATIONS01_1 								= 7077895;
			final int TILE_DECORATIONS01_2 								= 7077898;
			final int TILE_DECORATIONS02_0 								= 7077901;
			final int TILE_DECORATIONS03_0 								= 7143425;
			final int TILE_DECORATIONS03_1 								= 7143428;
			final int TILE_DECORATIONS03_2 								= 7143431;
			final int TILE_DECORATIONS03_3 								= 7143434;
			final int TILE_DECORATIONS03_4 								= 7208961;
			
			/**
			 * Six slot tiles, 6815757 to 6881290. They are declared last of the tile groups, yet
			 * their values fall between the background01 tiles, which end at 6815754, and the
			 * background02 tiles, which start at 6881293.
			 */
			final int TILE_SLOTS01_0 									= 6815757;
			final int TILE_SLOTS01_1 									= 6815760;
			final int TILE_SLOTS01_2 									= 6881281;
			final int TILE_SLOTS01_3 									= 6881284;
			final int TILE_SLOTS01_4 									= 6881287;
			final int TILE_SLOTS01_5 									= 6881290;
			
			/**
			 * PALETTE_IDS and the three PALETTE_LEVELFACTORY_ entries take four consecutive
			 * values, 7405572 to 7405575, and RID_SOFTKEYS near the top holds 7405576. Only the
			 * literals set these numbers, so moving a declaration does not change them.
			 */
			final int PALETTE_IDS 										= 7405572;
			final int PALETTE_LEVELFACTORY_0 							= 7405573;
			final int PALETTE_LEVELFACTORY_1 							= 7405574;
			final int PALETTE_LEVELFACTORY_2 							= 7405575;
			
	//---------------------------------------------------------------------------------
	// Binary IDs
	//---------------------------------------------------------------------------------
		final int IMG_TILE_BACKGROUND02_0 	= 6881294;
		/**
		 * There is one IMG_TILE_ constant for each TILE_ constant of the background, decoration
		 * and slot groups, and each is exactly one above its TILE_ partner:
		 * IMG_TILE_BACKGROUND02_0 is 6881294 against TILE_BACKGROUND02_0 at 6881293. The groups
		 * are declared in the order 02, 03, 01, 04, which changes no value.
		 */
		final int IMG_TILE_BACKGROUND02_1 	= 6881297;
		final int IMG_TILE_BACKGROUND02_2 	= 6946818;
		final int IMG_TILE_BACKGROUND02_3 	= 6946821;
		final int IMG_TILE_BACKGROUND02_4 	= 6946824;
		final int IMG_TILE_BACKGROUND02_5 	= 6946827;
		final int IMG_TILE_BACKGROUND02_6 	= 6946830;
		final int IMG_TILE_BACKGROUND02_7 	= 6946833;
		final int IMG_TILE_BACKGROUND02_8 	= 7012354;
		final int IMG_TILE_BACKGROUND02_9 	= 7012357;
		final int IMG_TILE_BACKGROUND02_10 	= 7012360;
		final int IMG_TILE_BACKGROUND02_11 	= 7012363;
		final int IMG_TILE_BACKGROUND02_12 	= 7012366;
		final int IMG_TILE_BACKGROUND02_13 	= 7012369;
		final int IMG_TILE_BACKGROUND02_14 	= 7077890;
		
		final int IMG_TILE_BACKGROUND03_0 	= 7208965;
		final int IMG_TILE_BACKGROUND03_1 	= 7208968;
		final int IMG_TILE_BACKGROUND03_2 	= 7208971;
		final int IMG_TILE_BACKGROUND03_3 	= 7208974;
		final int IMG_TILE_BACKGROUND03_4 	= 7208977;
		final int IMG_TILE_BACKGROUND03_5 	= 7274498;
		final int IMG_TILE_BACKGROUND03_6 	= 7274501;
		final int IMG_TILE_BACKGROUND03_7 	= 7274504;
		final int IMG_TILE_BACKGROUND03_8 	= 7274507;
		final int IMG_TILE_BACKGROUND03_9 	= 7274510;
		final int IMG_TILE_BACKGROUND03_10 	= 7274513;
		final int IMG_TILE_BACKGROUND03_11 	= 7340034;
		final int IMG_TILE_BACKGROUND03_12 	= 7340037;
		final int IMG_TILE_BACKGROUND03_13 	= 7340040;
		final int IMG_TILE_BACKGROUND03_14 	= 7340043;
		
		final int IMG_TILE_BACKGROUND01_0 	= 6684699;
		final int IMG_TILE_BACKGROUND01_1 	= 6684702;
		final int IMG_TILE_BACKGROUND01_2 	= 6684705;
		final int IMG_TILE_BACKGROUND01_3 	= 6684708;
		final int IMG_TILE_BACKGROUND01_4 	= 6750210;
		final int IMG_TILE_BACKGROUND01_5 	= 6750213;
		final int IMG_TILE_BACKGROUND01_6 	= 6750216;
		final int IMG_TILE_BACKGROUND01_7 	= 6750219;
		final int IMG_TILE_BACKGROUND01_8 	= 6750222;
		final int IMG_TILE_BACKGROUND01_9 	= 6750225;
		final int IMG_TILE_BACKGROUND01_10 	= 6815746;
		final int IMG_TILE_BACKGROUND01_11 	= 6815749;
		final int IMG_TILE_BACKGROUND01_12 	= 6815752;
		final int IMG_TILE_BACKGROUND01_13 	= 6815755;
		
		final int IMG_TILE_BACKGROUND04_0 	= 7340046;
		final int IMG_TILE_BACKGROUND04_1 	= 7340049;
		final int IMG_TILE_BACKGROUND04_2 	= 7405570;
		
		final int IMG_TILE_DECORATIONS01_0 	= 7077893;
		final int IMG_TILE_DECORATIONS01_1 	= 7077896;
		final int IMG_TILE_DECORATIONS01_2 	= 7077899;
		final int IMG_TILE_DECORATIONS02_0 	= 7077902;
		
		final int IMG_TILE_DECORATIONS03_0 	= 7143426;
		final int IMG_TILE_DECORATIONS03_1 	= 7143429;
		final int IMG_TILE_DECORATIONS03_2 	= 7143432;
		final int IMG_TILE_DECORATIONS03_3 	= 7143435;
		final int IMG_TILE_DECORATIONS03_4 	= 7208962;
		
		final int IMG_TILE_SLOTS01_0 	= 6815758;
		final int IMG_TILE_SLOTS01_1 	= 6815761;
		final int IMG_TILE_SLOTS01_2 	= 6881282;
		final int IMG_TILE_SLOTS01_3 	= 6881285;
		final int IMG_TILE_SLOTS01_4 	= 6881288;
		final int IMG_TILE_SLOTS01_5 	= 6881291;
		
		/**
		 * The only field here written with static, which interface fields receive anyway. It is a
		 * literal 12, not derived from the IMG_ constants above, so adding or removing IMG_
		 * entries leaves it unchanged.
		 */
		static final int NUMBER_OF_IMAGES = 12;
		
	//---------------------------------------------------------------------------------
	// Animation IDs
	//---------------------------------------------------------------------------------
		
		final int ANM_CLOUDS1 											= 786517;
		/**
		 * ANM_FIREWORKS2, 4 and 5 are -1, as are FIREWORKS1, 3 and 6 to 8 further down. They
		 * differ from ANM_FIREWORKS_2 at 721115, whose name has an underscore before the digit,
		 * and from ANM_FIREWORKS at 720908. A one-character slip between the two spellings
		 * switches between -1 and a real identifier without any compile error.
		 */
		final int ANM_FIREWORKS2 										= -1;
		final int ANM_FIREWORKS4 										= -1;
		final int ANM_FIREWORKS5 										= -1;
		/**
		 * The water and waterfront tile animations are scattered through the list, and their
		 * values do not follow the digits in their names: WATER04 is 786526 but WATER05 is 786525,
		 * and WATER02 at 720985 is below WATER03 at 720990. Look each one up by name.
		 */
		final int ANM_TILE_WATER03 										= 720990;
		final int ANM_TILE_WATER06 										= 786520;
		final int ANM_TILE_WATERFRONT02 								= 720978;
		final int ANM_TILE_WATERFRONT04 								= 720981;
		final int ANM_TILE_WATERFRONT09 								= 786528;
		final int ANM_TILE_WATERFRONT10 								= 786530;
		final int ANM_BALLOON 											= 786456;
		final int ANM_TILE_WATERFRONT11 								= 786532;
		/**
		 * ANM_BGR_01 and its lettered forms are spread out: _B is 721064, _C is -1, _D to _G are
		 * 786441, 786438, 786439 and 786440, and _A, _SHADOWS and _AIR appear further down. Only
		 * _C is -1, so only that form equals RID_INVALID.
		 */
		final int ANM_BGR_01 											= 655403;
		final int ANM_CRANE_HOOK_HALF 									= 721014;
		final int ANM_CRANE_HOOK_CIRCLE 								= 721066;
		final int ANM_BGR_01_B 											= 721064;
		final int ANM_BGR_01_C 											= -1;
		final int ANM_BGR_01_D 											= 786441;
		final int ANM_BGR_01_E 											= 786438;
		final int ANM_BGR_01_F 											= 786439;
		final int ANM_BGR_01_G 											= 786440;
		final int ANM_HUD_CHECKPOINT_FLARE2 							= 720962;
		/**
		 * None of the ANM_BGR_02 forms is -1: _A, declared further down, is 721060, and _B to _H
		 * hold values between 786442 and 786450 in no letter order, e.g. _G at 786443 and _C at
		 * 786446.
		 */
		final int ANM_BGR_02 											= 720946;
		final int ANM_BGR_02_B 											= 786442;
		final int ANM_BGR_02_C 											= 786446;
		final int ANM_BGR_02_D 											= 786444;
		final int ANM_BGR_02_E 											= 786450;
		final int ANM_BGR_02_F 											= 786449;
		final int ANM_BGR_02_G 											= 786443;
		final int ANM_BGR_02_H 											= 786448;
		final int ANM_BGR_04 											= 720945;
		final int ANM_BGR_04_A 											= 786445;
		final int ANM_BGR_04_B 											= 786447;
		final int ANM_BGR_05 											= 720944;
		final int ANM_TILE_WATERFRONT12 								= 786531;
		final int ANM_BGR_06 											= 720947;
		final int ANM_BGR_FOREGROUND 									= 721067;
		final int ANM_RESIDENTAL_BLOCK_1 								= 655402;
		final int ANM_BGR_01_AIR 										= 721059;
		final int ANM_BGR_02_A 											= 721060;
		/**
		 * All eight ANM_CARD0n constants, 01 to 08, are -1 and equal one another. CARD03 and
		 * CARD04 are declared apart from the other six but share their value.
		 */
		final int ANM_CARD03 											= -1;
		final int ANM_CRANE_HOOK 										= 655401;
		final int ANM_DCHOC_CHOCCLUB 									= 655400;
		final int ANM_DCHOC_SPLASH 										= 655362;
		final int ANM_CLOUDS_MOVE 										= 786516;
		final int ANM_CLOUDS_SCREEN 									= 786518;
		final int ANM_TROPHY_GALLERY_GAINED 							= 786467;
		final int ANM_CARD04 											= -1;
		/**
		 * The happiness bar is split over many identifiers: EMPTY 655454 and FILLED 655453 here,
		 * the ghost and bad-ghost FILLED_START pieces next, and FILLED_START, GHOST_FILLED,
		 * BAD_GHOST_FILLED, SMILEY and the milestones further down. Plain ..._MILESTONE is -1,
		 * while its BRONZE, SILVER and GOLD forms are 786513 to 786515 and WARNING is 721122.
		 */
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_EMPTY 					= 655454;
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_FILLED 				= 655453;
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_GHOST_FILLED_START 	= 721052;
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_BAD_GHOST_FILLED_START = 721080;
		final int ANM_TICKER 											= 786493;
		final int ANM_TOON_CHICK_01 									= 720954;
		final int ANM_DEMO_SKYSCRAPER 									= 721125;
		final int ANM_ZEPPELIN 											= 786464;
		final int ANM_UFO 												= 786461;
		final int ANM_FIREWORKS 										= 720908;
		final int ANM_CARD01 											= -1;
		final int ANM_CARD02 											= -1;
		final int ANM_CARD05 											= -1;
		final int ANM_CARD06 											= -1;
		final int ANM_CARD07 											= -1;
		final int ANM_CARD08 											= -1;
		
		/**
		 * ANM_01 to ANM_04 and both achievement completion states are -1; only
		 * ANM_ACHIEVEMENT_ICON, at 655444, holds a real value in this achievement set.
		 */
		final int ANM_01 												= -1;
		final int ANM_02 												= -1;
		final int ANM_03 												= -1;
		final int ANM_04 												= -1;
		final int ANM_ACHIEVEMENT_COMPLETED 							= -1;
		final int ANM_ACHIEVEMENT_ICON 									= 655444;
		final int ANM_ACHIEVEMENT_NOT_COMPLETED 						= -1;
		final int ANM_AGENT 											= 786487;
		
		/**
		 * ANM_BGR_00 and ANM_BGR_03 hold values, but ANM_JUMBO, ANM_CRANE and
		 * ANM_RESIDENTAL_BLOCK_1A are -1. ANM_CRANE being -1 does not affect the hook animations,
		 * ANM_CRANE_HOOK at 655401 and its HALF and CIRCLE forms, which are separate constants
		 * with their own values.
		 */
		final int ANM_BGR_00 											= 720942;
		final int ANM_BGR_01_A 											= 721063;
		final int ANM_BGR_01_SHADOWS 									= 721062;
		final int ANM_JUMBO 											= -1;
		final int ANM_BGR_03 											= 720943;
		final int ANM_CRANE 											= -1;
		final int ANM_RESIDENTAL_BLOCK_1A 								= -1;

		/**
		 * -1, unlike the other cloud animations: CLOUDS1 is 786517, CLOUDS_MOVE 786516 and
		 * CLOUDS_SCREEN 786518.
		 */
		final int ANM_CLOUDS2 											= -1;
		
		
		final int ANM_AIRPLANE 											= -1;
		
		
		/**
		 * Fifteen -1 entries in a row: FIREWORKS3, 1, 7, 8 and 6, then FLARE and SPARK, then A to
		 * H. All of them equal RID_INVALID and one another.
		 */
		final int ANM_FIREWORKS3 										= -1;
		final int ANM_FIREWORKS1 										= -1;
		final int ANM_FIREWORKS7 										= -1;
		final int ANM_FIREWORKS8 										= -1;
		final int ANM_FIREWORKS6 										= -1;
		final int ANM_FIREWORKS_FLARE 									= -1;
		final int ANM_FIREWORKS_SPARK 									= -1;
		final int ANM_FIREWORKS_A 										= -1;
		final int ANM_FIREWORKS_B 										= -1;
		final int ANM_FIREWORKS_C 										= -1;
		final int ANM_FIREWORKS_D 										= -1;
		final int ANM_FIREWORKS_E 										= -1;
		final int ANM_FIREWORKS_F 										= -1;
		final int ANM_FIREWORKS_G 										= -1;
		final int ANM_FIREWORKS_H 										= -1;
		final int ANM_ASTRONAUT 										= 786463;
		final int ANM_ASTRONAUT2 										= 786465;
		/**
		 * The checkpoint set mixes real and -1 values: HUD_CHECKPOINT itself and _SPARKS are -1,
		 * while FLARE1, FLARE2 (declared earlier), BACK, FRONT and the stars hold values. The star
		 * values do not follow the digits: STAR is 720988, STAR2 720984 and STAR3 720989.
		 */
		final int ANM_HUD_CHECKPOINT_FLARE1 							= 720963;
		final int ANM_HUD_CHECKPOINT 									= -1;
		final int ANM_HUD_CHECKPOINT_BACK 								= 720976;
		final int ANM_HUD_CHECKPOINT_FRONT 								= 720980;
		final int ANM_HUD_CHECKPOINT_SPARKS 							= -1;
		final int ANM_HUD_CHECKPOINT_STAR2 								= 720984;
		final int ANM_HUD_CHECKPOINT_STAR 								= 720988;
		final int ANM_HUD_CHECKPOINT_STAR3 								= 720989;
		/**
		 * ANM_HUD_COMBO_FLARE, ANM_HUD_LIFE and ANM_HUD_PAUSEBUTTON are -1. Similar names hold
		 * real values, ANM_HUD_LIFEBAR at 655428 and ANM_HUD_COMBO_METER at 786468, so check the
		 * exact name before relying on one.
		 */
		final int ANM_HUD_COMBO_FLARE 									= -1;
		final int ANM_HUD_COMBO_STAR 									= 655429;
		final int ANM_HUD_COMBO_NUMBERS 								= 721047;
		final int ANM_HUD_LIFE 											= -1; 
		final int ANM_HUD_PAUSEBUTTON 									= -1;
		final int ANM_JUPITER 											= 786459;
		final int ANM_TILE_WATERFRONT06 								= 720979;
		/**
		 * Seven entries from here, the main-menu arrows and selector and the map-screen arrows,
		 * buildings and pointer, are -1, and so are the two main-menu CLICKED arrows below. The
		 * ANM_MENU_SCROLL_ARROW_ constants further down hold real values.
		 */
		final int ANM_MAIN_MENU_ARROW_DOWN 								= -1;
		final int ANM_MAIN_MENU_ARROW_UP 								= -1;
		final int ANM_MAIN_MENU_SELECTOR 								= -1;
		final int ANM_MAP_SCREEN_ARROW_DOWN 							= -1;
		final int ANM_MAP_SCREEN_ARROW_UP 								= -1;
		final int ANM_MAP_SCREEN_BUILDINGS 								= -1;
		final int ANM_MAP_SCREEN_POINTER 								= -1;
		/**
		 * The five map selections are not numbered in order: 01 is 655405, 05 is 655406, then 02,
		 * 03 and 04 take 655408 to 655410. An index therefore cannot be added to a base value to
		 * reach one.
		 */
		final int ANM_MAP_SCREEN_SELECTION01 							= 655405;
		final int ANM_MAP_SCREEN_SELECTION02 							= 655408;
		final int ANM_MAP_SCREEN_SELECTION03 							= 655409;
		final int ANM_MAP_SCREEN_SELECTION04 							= 655410;
		final int ANM_MAP_SCREEN_SELECTION05 							= 655406;
		final int ANM_MAP_SCREEN_SELECTION01_NOALPHA 					= -1;
		final int ANM_MAP_SCREEN_SELECTION02_NOALPHA 					= -1;
		final int ANM_MAP_SCREEN_SELECTION03_NOALPHA 					= -1;
		final int ANM_MAP_SCREEN_SELECTION04_NOALPHA 					= -1;
		final int ANM_MAP_SCREEN_SELECTION05_NOALPHA 					= -1;
		/**
		 * The unlock animations take 720928 to 720932, but 03 holds the lowest value, 720928, with
		 * 01 and 02 after it, so again the digit does not give the position.
		 */
		final int ANM_MAP_SCREEN_UNLOCK01 								= 720929;
		final int ANM_MAP_SCREEN_UNLOCK02 								= 720930;
		final int ANM_MAP_SCREEN_UNLOCK03 								= 720928;
		final int ANM_MAP_SCREEN_UNLOCK04 								= 720931;
		final int ANM_MAP_SCREEN_UNLOCK05 								= 720932;
		final int ANM_MAP_SCREEN_ICON_LOCK 								= 655404;
	
		/**
		 * Shares the name prefix but not the value range of ANM_MENU_ICON_LOCK at 655385; the
		 * map-screen lock icon is 655404, and the background right after is 655407.
		 */
		final int ANM_MAP_SCREEN_BACKGROUND 							= 655407;
		
		final int ANM_MAIN_MENU_ARROW_UP_CLICKED 						= -1;
		final int ANM_MAIN_MENU_ARROW_DOWN_CLICKED 						= -1;
		/**
		 * UP and DOWN each take three consecutive values, plain, _PRESSED, _CLICK: UP is 655367 to
		 * 655369 and DOWN 655370 to 655372. LEFT and RIGHT have only plain and _CLICK forms,
		 * 655373 and 655374, then 655375 and 655376, so a lookup by state must not assume every
		 * direction has every state.
		 */
		final int ANM_MENU_SCROLL_ARROW_UP 								= 655367;
		final int ANM_MENU_SCROLL_ARROW_DOWN 							= 655370;
		final int ANM_MENU_SCROLL_ARROW_LEFT 							= 655373;
		final int ANM_MENU_SCROLL_ARROW_RIGHT 							= 655375;
		
		final int ANM_MENU_SCROLL_ARROW_UP_PRESSED 						= 655368;
		final int ANM_MENU_SCROLL_ARROW_DOWN_PRESSED 					= 655371;
		
		final int ANM_MENU_SCROLL_ARROW_UP_CLICK 						= 655369;
		final int ANM_MENU_SCROLL_ARROW_DOWN_CLICK	 					= 655372;
		final int ANM_MENU_SCROLL_ARROW_LEFT_CLICK 						= 655374;
		final int ANM_MENU_SCROLL_ARROW_RIGHT_CLICK 					= 655376;
		final int ANM_MAIN_MENU_TITLE 									= 655364;
		final int ANM_MOON 												= 786458;
		final int ANM_SUN 												= 786457;
		final int ANM_INTRO_PANORAMA_LAYER_01 							= 786455;
		final int ANM_INTRO_PANORAMA_LAYER_02 							= 786453;
		/**
		 * ANM_HUD_NUMBERS is -1, while ANM_HUD_COMBO_NUMBERS above is 721047; the two names are
		 * easy to confuse.
		 */
		final int ANM_HUD_NUMBERS 										= -1;
		final int ANM_INTRO 											= 786454;
		/**
		 * All three plain flare entries, ANM_FLARE, ANM_FLARE2 and ANM_FLARE_NO_ALPHA, are -1,
		 * while specific flares elsewhere hold values, such as ANM_IMPACT_FLARE at 721110 and
		 * ANM_FREEZE_FLARE at 721085.
		 */
		final int ANM_FLARE 											= -1;
		final int ANM_FLARE2 											= -1;
		final int ANM_FLARE_NO_ALPHA 									= -1;
		final int ANM_GHOST 											= 720964;
		final int ANM_GHOST_NO_ALPHA 									= -1;
		final int ANM_SATTELITE 										= 786462;
		final int ANM_SHUTTLE 											= 786460;
		/**
		 * ANM_STAR at 655456 and ANM_STARS_BACK and ANM_STARS_FRONT hold values, but
		 * ANM_STARS_BACK_GO is -1.
		 */
		final int ANM_STAR 												= 655456;
		final int ANM_STARS_BACK 										= 720986;
		final int ANM_STARS_BACK_GO 									= -1;
		final int ANM_STARS_FRONT 										= 720975;
		final int ANM_HUD_COMBO_METER 									= 786468;
		final int ANM_HUD_LIFEBAR 										= 655428;
		final int ANM_HUD_POPULATION 									= 655430;
		/**
		 * This family is spelled two ways, RESIDENTAL and RESIDENTIAL: ANM_RESIDENTAL_FOYER is
		 * 720950 and ANM_RESIDENTIAL_FANCY_FOYER 720951. A search for one spelling does not find
		 * the other.
		 */
		final int ANM_RESIDENTAL_BALCONY 								= 655427;
		final int ANM_RESIDENTAL_ROOF_2 								= 655426;
		final int ANM_RESIDENTAL_ROOF_1 								= 655412;
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_FILLED_START 			= 720938;
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_BAD_GHOST_FILLED 		= 721079;
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_GHOST_FILLED 			= 721051;
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_SMILEY 				= 786492;
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE 				= -1;
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE_BRONZE 		= 786513;
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE_SILVER 		= 786514;
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE_GOLD 		= 786515;
		final int ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE_WARNING 		= 721122;
		/**
		 * ANM_DISTRICT_HUD_TOWER_RELATIONS holds 721061, but its three suffixed forms, EQUALS0,
		 * PLUS5 and X2, are all -1.
		 */
		final int ANM_DISTRICT_HUD_TOWER_RELATIONS 						= 721061;
		final int ANM_DISTRICT_HUD_TOWER_RELATIONS_EQUALS0 				= -1;
		final int ANM_DISTRICT_HUD_TOWER_RELATIONS_PLUS5 				= -1;
		final int ANM_DISTRICT_HUD_TOWER_RELATIONS_X2 					= -1;
		/**
		 * The powerup button has three states: _IDLE is -1, the plain button is 655413 and
		 * _DISABLED is 721057.
		 */
		final int ANM_HUD_POWERUP_BUTTON_IDLE 							= -1;
		final int ANM_HUD_POWERUP_BUTTON 								= 655413;
		final int ANM_HUD_POWERUP_BUTTON_DISABLED 						= 721057;
		/**
		 * BACK_TO_MAP and RESET are -1, while TOWER_GALLERY between them holds 655452.
		 */
		final int ANM_DISTRICT_MENU_BACK_TO_MAP 						= -1; 
		final int ANM_DISTRICT_MENU_TOWER_GALLERY 						= 655452;
		final int ANM_DISTRICT_MENU_RESET 								= -1; 
		final int ANM_DISTRICT_MENU_SELECTION_ARROW 					= 720926;
		/**
		 * The card deck takes five identifiers spread apart: plain 655451, CLICKED 720925, DISCARD
		 * 721065, ANIMATED 721070, and the background at 721119 further down.
		 */
		final int ANM_DISTRICT_MENU_CARD_DECK_CLICKED					= 720925;
		final int ANM_DISTRICT_MENU_CARD_DECK 							= 655451;
		final int ANM_DISTRICT_MENU_CARD_DECK_ANIMATED 					= 721070;
		final int ANM_DISTRICT_MENU_CARD_DECK_DISCARD 					= 721065;
		final int ANM_DISTRICT_HUD_SCORING_BOX			 				= 721055;
		final int ANM_DISTRICT_HUD_STREET_SIGN_LEFT 					= 786489;
		final int ANM_DISTRICT_HUD_STREET_SIGN_MIDDLE 					= 786490;
		final int ANM_DISTRICT_HUD_STREET_SIGN_RIGHT 					= 786491;
		/**
		 * The selector states and the four arrows each hold values; the arrows are consecutive but
		 * not in declared order: LEFT 720969, DOWN 720970, UP 720971, RIGHT 720972.
		 */
		final int ANM_DISTRICT_HUD_SELECTOR_DEFAULT 					= 720966;
		final int ANM_DISTRICT_HUD_SELECTOR_POSITIVE 					= 721043;
		final int ANM_DISTRICT_HUD_SELECTOR_NEGATIVE 					= 721042;
		final int ANM_DISTRICT_HUD_SELECTOR_ARROW_LEFT 					= 720969;
		final int ANM_DISTRICT_HUD_SELECTOR_ARROW_RIGHT 				= 720972;
		final int ANM_DISTRICT_HUD_SELECTOR_ARROW_UP 					= 720971;
		final int ANM_DISTRICT_HUD_SELECTOR_ARROW_DOWN 					= 720970;
		/**
		 * The seven tower-bar pieces, HEADERS to BOTTOM, fill 655431 to 655437 in value order
		 * HEADERS, MIDDLE, FINANCIAL, MONUMENT, COMMERCIAL, RESIDENTIAL, BOTTOM, not the declared
		 * order. NO_METER stands apart at 721058.
		 */
		final int ANM_HUD_TOWERBAR_HEADERS 								= 655431;
		final int ANM_HUD_TOWERBAR_FINANCIAL 							= 655433;
		final int ANM_HUD_TOWERBAR_COMMERCIAL 							= 655435;
		final int ANM_HUD_TOWERBAR_RESIDENTIAL 							= 655436;
		final int ANM_HUD_TOWERBAR_MONUMENT 							= 655434; 
		final int ANM_HUD_TOWERBAR_NO_METER 							= 721058;
		final int ANM_HUD_TOWERBAR_MIDDLE 								= 655432;
		final int ANM_HUD_TOWERBAR_BOTTOM 								= 655437;
		final int ANM_SOUND_ICON 										= 655361;
		final int ANM_SOUND_MUTE_ICON 									= 655384;
		final int ANM_STAR2 											= 655459;
		final int ANM_SPARK 											= 655457;
		final int ANM_STAR_BOOM 										= 655460;
		final int ANM_SPARKS 											= 655458;
		final int ANM_SUMEA 											= 655365;
		final int ANM_TILE_WATER02 										= 720985;
		final int ANM_FIREWORKS_2 										= 721115;
		final int ANM_TILE_WATERFRONT01 								= 720983;
		final int ANM_TITLE_SPLASH 										= 655363;
		final int ANM_SHADOW 											= 786535;
		final int ANM_TOON_DUDE_01 										= 655411;
		/**
		 * ANM_IMPACT_FLARE_MID, ANM_TOON_MOVING_2, ANM_BG_AIR2, ANM_IMPACT_FLARE_MID2 and
		 * ANM_TOON_MOVING are all -1. ANM_IMPACT_FLARE and ANM_IMPACT_FLARE2 are not: they hold
		 * 721110 and 721111.
		 */
		final int ANM_IMPACT_FLARE_MID 									= -1;
		final int ANM_TOON_MOVING_2 									= -1;
		final int ANM_BG_AIR2 											= -1;
		/**
		 * The numbered searchlight is one above the plain one, 786534 against 786533, even though
		 * the plain one is declared later.
		 */
		final int ANM_BG_SEARCHLIGHT2 									= 786534;
		final int ANM_SPARK2 											= 720898;
		final int ANM_IMPACT_FLARE_MID2 								= -1;
		final int ANM_TOON_MOVING 										= -1;
		final int ANM_TROPHY_GALLERY 									= 786466;
		final int ANM_TILE_WATERFRONT03 								= 720977;
		final int ANM_TILE_WATER04 										= 786526;
		final int ANM_TUTORIAL_ARROW_DOWN 								= -1;
		final int ANM_TILE_WATER05 										= 786525;
		final int ANM_TAXI02 											= 786536;
		final int ANM_BG_SEARCHLIGHT 									= 786533;
		/**
		 * The blue tower parts are FOYER 655442, BALCONY 655443, ROOF 655446, BASE 655447,
		 * TROPHY_ROOF 655448 and SHADOW 720965. Within those values, 655444 and 655445 belong to
		 * ANM_ACHIEVEMENT_ICON and ANM_HUD_HEIGHT.
		 */
		final int ANM_DISTRICT_TOWER_BLUE_FOYER 						= 655442;
		final int ANM_DISTRICT_TOWER_BLUE_BALCONY 						= 655443;
		final int ANM_DISTRICT_TOWER_BLUE_TROPHY_ROOF 					= 655448;
		final int ANM_HUD_HEIGHT 										= 655445;
		final int ANM_DISTRICT_TOWER_BLUE_ROOF 							= 655446;
		final int ANM_DISTRICT_TOWER_BLUE_BASE 							= 655447;
		/**
		 * Shadows for blue, red and float sit at 720965, 720967 and 720968; the green and monument
		 * shadows are declared further down, at 720999 and 721006.
		 */
		final int ANM_DISTRICT_TOWER_BLUE_SHADOW 						= 720965;
		final int ANM_DISTRICT_TOWER_RED_SHADOW 						= 720967;
		final int ANM_DISTRICT_TOWER_FLOAT_SHADOW 						= 720968;
		final int ANM_HUD_TIMERBAR 										= 721056;
		/**
		 * Fifteen ANM_TILE_STREET01_ pieces are interleaved with other constants, none of them -1.
		 * The corners and 360 take 720933 to 720937, the edges 720956 to 720960, and the U and GAP
		 * pieces 720991 to 720996.
		 */
		final int ANM_TILE_STREET01_TOPLEFT 							= 720933;
		final int ANM_TILE_STREET01_BOTTOMRIGHT 						= 720935;
		final int ANM_TILE_STREET01_BOTTOMLEFT 							= 720934;
		final int ANM_TILE_STREET01_LEFT 								= 720960;
		final int ANM_MONUMENT_FOYER 									= 720905;
		final int ANM_TILE_STREET01_RIGHT 								= 720959;
		final int ANM_TILE_STREET01_TOPRIGHT 							= 720937;
		final int ANM_TILE_STREET01_TOP 								= 720958;
		final int ANM_MONUMENT_BALCONY 									= 720906;
		final int ANM_MONUMENT_BLOCK 									= 720902;
		final int ANM_MONUMENT_ROOF_2 									= 720909;
		final int ANM_MONUMENT_ROOF_1 									= 720913;
		final int ANM_SKYSCRAPER_ROOF_2 								= 720901;
		final int ANM_TILE_STREET01_BOTTOM 								= 720956;
		final int ANM_MONUMENT_FANCY_FOYER 								= 720953;
		final int ANM_RESIDENTIAL_FANCY_FOYER 							= 720951;
		final int ANM_TILE_STREET01_360 								= 720936;
		final int ANM_TILE_STREET01_U_LEFT 								= 720994;
		final int ANM_TILE_WATERFRONT05 								= 720987;
		final int ANM_TILE_STREET01_U_RIGHT 							= 720991;
		final int ANM_RESIDENTAL_FOYER 									= 720950;
		final int ANM_TILE_STREET01_U_TOP 								= 720995;
		final int ANM_TILE_STREET01_U_BOTTOM 							= 720996;
		final int ANM_TILE_WATER_ANIMATED 								= 720982;
		final int ANM_TILE_WATERFRONT07 								= 720974;
		final int ANM_TILE_WATERFRONT08 								= 786529;
		final int ANM_TILE_STREET01_GAP_VERTICAL 						= 720992;
		final int ANM_TILE_STREET01_GAP_HORIZONTAL 						= 720993;
		/**
		 * ANM_TILE_STREET02_ has three pieces, LEFT_RIGHT, UP_DOWN and CROSSROADS, at consecutive
		 * values 721016 to 721018.
		 */
		final int ANM_TILE_STREET02_LEFT_RIGHT 							= 721016;
		final int ANM_TILE_STREET02_UP_DOWN 							= 721017;
		final int ANM_ENGINEER 											= 786488;
		final int ANM_TILE_STREET02_CROSSROADS 							= 721018; 
		final int ANM_TILE_POND 										= 721013;
		final int ANM_TILE_DECO_TOWER04 								= 721015;
		final int ANM_TILE_DECO_TOWER05 								= 721019;
		final int ANM_TILE_DECO_TREE02 									= 720955;
		final int ANM_TILE_DECO_TOWER02 								= 720949;
		final int ANM_TILE_DECO_TOWER03 								= 720948;
		final int ANM_TILE_DECO_TOWER01 								= 720927;
		final int ANM_TILE_DECO_TREE03 									= 720957;
		
		final int ANM_TILE_DECO_LANDMARK01 								= 655425;
		final int ANM_TOON_FLARE 										= 721107;
		final int ANM_TILE_DECO_TREE01 									= 655424;
		/**
		 * The slot kinds are consecutive but not in declared order: COMMERCIAL 655415, RESIDENTAL
		 * 655416, OPEN 655417, SKYSCRAPER 655418. MONUMENT is 655422, and ANM_TILE_SLOT_DISABLED,
		 * further down, is 655423.
		 */
		final int ANM_TILE_SLOT_RESIDENTAL 								= 655416;
		final int ANM_TILE_SLOT_COMMERCIAL 								= 655415;
		final int ANM_TILE_SLOT_OPEN 									= 655417;
		final int ANM_TILE_SLOT_SKYSCRAPER 								= 655418;
		final int ANM_TILE_SLOT_MONUMENT 								= 655422;
		/**
		 * Nine big tiles, none -1, with values from 720897 to 720924 that do not follow their
		 * digits; BIG04 at 720916 is below BIG03 at 720917.
		 */
		final int ANM_TILE_BIG01 										= 720897;
		final int ANM_TILE_BIG02 										= 720924;
		final int ANM_TILE_BIG03 										= 720917;
		final int ANM_TILE_BIG04 										= 720916;
		final int ANM_TILE_BIG05 										= 720921;
		final int ANM_TILE_BIG06 										= 720923;
		final int ANM_TILE_BIG07 										= 720919;
		final int ANM_TILE_BIG08 										= 720922;
		final int ANM_TILE_BIG09 										= 720920;
		final int ANM_TILE_GROUND01 									= 655421;
		final int ANM_TILE_GRASS01 										= 655420;
		final int ANM_TILE_WATER01 										= 655419;
		
		/**
		 * Fourteen frame pieces fill the consecutive values 721026 to 721039, none of them -1, in
		 * an order unrelated to their declaration: RIGHT is 721026 and OPEN_TOP_BOTTOM is 721039.
		 */
		final int ANM_TILES_FRAME_BOTTOM 								= 721037;
		final int ANM_TILES_FRAME_BOTTOM_LEFT 							= 721030;
		final int ANM_TILES_FRAME_BOTTOM_RIGHT 							= 721035;
		final int ANM_TILES_FRAME_LEFT 									= 721036;
		final int ANM_TILES_FRAME_OPEN_BOTTOM 							= 721027;
		final int ANM_TILES_FRAME_OPEN_LEFT 							= 721034;
		final int ANM_TILES_FRAME_OPEN_LEFT_RIGHT 						= 721038;
		final int ANM_TILES_FRAME_OPEN_RIGHT 							= 721032;
		final int ANM_TILES_FRAME_OPEN_TOP 								= 721028;
		final int ANM_TILES_FRAME_OPEN_TOP_BOTTOM 						= 721039;
		final int ANM_TILES_FRAME_RIGHT 								= 721026;
		final int ANM_TILES_FRAME_TOP 									= 721033;
		final int ANM_TILES_FRAME_TOP_LEFT 								= 721031;
		final int ANM_TILES_FRAME_TOP_RIGHT 							= 721029;
		
		/**
		 * All thirteen ANM_TILE_BLUE01 entries, plain and twelve directional forms, are -1 and so
		 * equal RID_INVALID and one another.
		 */
		final int ANM_TILE_BLUE01 										= -1;
		final int ANM_TILE_BLUE01_BOTTOM 								= -1;
		final int ANM_TILE_BLUE01_BOTTOMLEFT 							= -1;
		final int ANM_TILE_BLUE01_BOTTOMRIGHT 							= -1;
		final int ANM_TILE_BLUE01_LEFT 									= -1;
		final int ANM_TILE_BLUE01_LEFTBOTTOM 							= -1;
		final int ANM_TILE_BLUE01_LEFTTOP 								= -1;
		final int ANM_TILE_BLUE01_RIGHT 								= -1;
		final int ANM_TILE_BLUE01_RIGHTBOTTOM 							= -1;
		final int ANM_TILE_BLUE01_RIGHTTOP 								= -1;
		final int ANM_TILE_BLUE01_TOP 									= -1;
		final int ANM_TILE_BLUE01_TOPLEFT 								= -1;
		final int ANM_TILE_BLUE01_TOPRIGHT 								= -1;
		
		final int ANM_TOON_SMALL_2 										= 721106;
		final int ANM_TOON_SMALL 										= 721105;
		
		final int ANM_TILE_SLOT_DISABLED 								= 655423;
		/**
		 * The four land upgrade colours all hold values, in no colour order: BLUE 720939, RED
		 * 720941, YELLOW 721020, GREEN 721021.
		 */
		final int ANM_DISTRICT_MENU_LAND_UPGRADE_GREEN 					= 721021;    
		final int ANM_DISTRICT_MENU_LAND_UPGRADE_RED 					= 720941;    
		final int ANM_DISTRICT_MENU_LAND_UPGRADE_BLUE 					= 720939;    
		final int ANM_DISTRICT_MENU_LAND_UPGRADE_YELLOW 				= 721020;    
		/**
		 * The four whole-building identifiers are RESIDENTIAL 786437, MONUMENT 721123, SKYSCRAPER
		 * 786436 and COMMERCIAL 721124. Each kind also has separate part identifiers, FOYER,
		 * FANCY_FOYER, BALCONY, ROOF_1, ROOF_2 and a block, declared elsewhere. For residential
		 * the block is spelled ANM_RESIDENTAL_BLOCK_1 and the fancy foyer uses the RESIDENTIAL
		 * spelling.
		 */
		final int ANM_RESIDENTIAL 										= 786437;
		final int ANM_MONUMENT 											= 721123;
		
		
		final int ANM_SKYSCRAPER_BALCONY 								= 720903;
		final int ANM_SKYSCRAPER_BLOCK 									= 720904;
		final int ANM_SKYSCRAPER_ROOF_1 								= 720910;
		final int ANM_COMMERCIAL_BALCONY 								= 720911;
		final int ANM_COMMERCIAL_BLOCK 									= 720912;
		final int ANM_COMMERCIAL_ROOF_2 								= 720907;
		final int ANM_COMMERCIAL_ROOF_1 								= 720914;
		final int ANM_TOON_DISAPPEAR 									= 720973;
		final int ANM_SKYSCRAPER_FOYER 									= 720900;
		final int ANM_SKYSCRAPER_FANCY_FOYER 							= 720952;
		final int ANM_COMMERCIAL_FOYER 									= 720899;
		final int ANM_COMMERCIAL_FANCY_FOYER 							= 720961;
		final int ANM_SKYSCRAPER 										= 786436;
		
		/**
		 * Two demo buildings here; a third, ANM_DEMO_SKYSCRAPER, is declared earlier at 721125.
		 */
		final int ANM_DEMO_COMMERCIAL 									= 786433;
		final int ANM_DEMO_MONUMENT 									= 786434;
		
		final int ANM_COMMERCIAL 										= 721124;
		final int ANM_SMOKE 											= 720896;

		/**
		 * The menu icons hold values within 655377 to 655399, except seven -1 entries:
		 * ACCELOMETER, CONTROLLER and VIBRATION with their _OFF forms, and TELL_A_FRIEND. On and
		 * off pairs are one apart, MUSIC 655394 and MUSIC_OFF 655395, SOUND_EFFECTS 655391 and
		 * SOUND_EFFECTS_OFF 655392, so each state has its own identifier.
		 */
		final int ANM_MENU_BACKGROUND									= 786451;
		final int ANM_MENU_ICON_ABOUT									= 655389;
		final int ANM_MENU_ICON_ACCELOMETER								= -1;
		final int ANM_MENU_ICON_ACCELOMETER_OFF							= -1;
		final int ANM_MENU_ICON_CANCEL									= 655382;
		final int ANM_MENU_ICON_CHOCCLUB								= 655399;
		final int ANM_MENU_ICON_CONTINUE								= 655396;
		final int ANM_MENU_ICON_CONTROLLER								= -1;
		final int ANM_MENU_ICON_CONTROLLER_OFF							= -1;
		final int ANM_MENU_ICON_GET_MORE_GAMES							= 655398;
		final int ANM_MENU_ICON_GET_THE_GAME							= 655397;
		final int ANM_MENU_ICON_INSTRUCTIONS							= 655377;
		final int ANM_MENU_ICON_LANGUAGE								= 655383;
		final int ANM_MENU_ICON_LOCK									= 655385;
		final int ANM_MENU_ICON_MAIN_MENU								= 655381; 
		final int ANM_MENU_ICON_MOBILE_LEAGUE							= 655378;
		final int ANM_MENU_ICON_MULTIPLAYER								= 655380;
		final int ANM_MENU_ICON_MUSIC									= 655394;
		final int ANM_MENU_ICON_MUSIC_OFF								= 655395;
		final int ANM_MENU_ICON_PLAY									= 655393;
		final int ANM_MENU_ICON_RESET									= 655386;
		final int ANM_MENU_ICON_RESTART									= 655387;
		final int ANM_MENU_ICON_SETTINGS								= 655390;
		final int ANM_MENU_ICON_SINGLEPLAYER							= 655379;
		final int ANM_MENU_ICON_TELL_A_FRIEND							= -1;
		final int ANM_MENU_ICON_SOUND_EFFECTS							= 655391;
		final int ANM_MENU_ICON_SOUND_EFFECTS_OFF						= 655392;
		final int ANM_MENU_ICON_STAR									= 655388;
		final int ANM_MENU_ICON_VIBRATION								= -1;
		final int ANM_MENU_ICON_VIBRATION_OFF							= -1;

		//large text boxes, top left then clockwise
		final int ANM_TEXTBOX_MENUSLAB_TOPLEFT							= 786511;
		/**
		 * The eight menu-slab pieces fill 786505 to 786512, but their values do not follow the
		 * clockwise declaration: TOPLEFT is 786511, BOTTOM 786505 and TOPRIGHT 786512.
		 */
		final int ANM_TEXTBOX_MENUSLAB_TOP								= 786510;
		final int ANM_TEXTBOX_MENUSLAB_TOPRIGHT							= 786512;
		final int ANM_TEXTBOX_MENUSLAB_RIGHT							= 786509;
		final int ANM_TEXTBOX_MENUSLAB_BOTTOMRIGHT						= 786507;
		final int ANM_TEXTBOX_MENUSLAB_BOTTOM							= 786505;
		final int ANM_TEXTBOX_MENUSLAB_BOTTOMLEFT						= 786506;
		final int ANM_TEXTBOX_MENUSLAB_LEFT								= 786508;
		
		/**
		 * Ten textbox1 pieces at 786469 to 786478: TOP through LEFT take 786469 to 786475 going
		 * clockwise from TOP, TOPLEFT is 786476, and the two tails are 786477 and 786478.
		 */
		final int ANM_TEXTBOX1_TOPLEFT									= 786476;
		final int ANM_TEXTBOX1_TOP										= 786469;
		final int ANM_TEXTBOX1_TOPRIGHT									= 786470;
		final int ANM_TEXTBOX1_RIGHT									= 786471;
		final int ANM_TEXTBOX1_BOTTOMRIGHT								= 786472;
		final int ANM_TEXTBOX1_BOTTOM									= 786473;
		final int ANM_TEXTBOX1_BOTTOMLEFT								= 786474;
		final int ANM_TEXTBOX1_LEFT										= 786475;
		final int ANM_TEXTBOX1_TAIL_LEFT								= 786477;
		final int ANM_TEXTBOX1_TAIL_RIGHT								= 786478;
		
		/**
		 * The smiley is 720918 and the gradient is -1. The eight frame pieces take 786479 to
		 * 786486, TOP first and TOPLEFT last, in the same layout as textbox1.
		 */
		final int ANM_TEXTBOX_RESULTS_SMILEY							= 720918;
		final int ANM_TEXTBOX_RESULTS_BG_GRADIENT						= -1;
		final int ANM_TEXTBOX_RESULTS_TOPLEFT							= 786486;
		final int ANM_TEXTBOX_RESULTS_TOP								= 786479;
		final int ANM_TEXTBOX_RESULTS_TOPRIGHT							= 786480;
		final int ANM_TEXTBOX_RESULTS_RIGHT								= 786481;
		final int ANM_TEXTBOX_RESULTS_BOTTOMRIGHT						= 786482;
		final int ANM_TEXTBOX_RESULTS_BOTTOM							= 786483;
		final int ANM_TEXTBOX_RESULTS_BOTTOMLEFT						= 786484;
		final int ANM_TEXTBOX_RESULTS_LEFT								= 786485;
		
		/**
		 * Declared from TOP clockwise and ending at TOPLEFT, and here the values rise in that
		 * order, 786494 to 786501. 786502 is the top gradient below, and the menu-slab pieces
		 * continue from 786505.
		 */
		final int ANM_TEXTBOX_CARDS_TOP									= 786494;
		final int ANM_TEXTBOX_CARDS_TOPRIGHT							= 786495;
		final int ANM_TEXTBOX_CARDS_RIGHT								= 786496;
		final int ANM_TEXTBOX_CARDS_BOTTOMRIGHT							= 786497;
		final int ANM_TEXTBOX_CARDS_BOTTOM								= 786498;
		final int ANM_TEXTBOX_CARDS_BOTTOMLEFT							= 786499;
		final int ANM_TEXTBOX_CARDS_LEFT								= 786500;
		final int ANM_TEXTBOX_CARDS_TOPLEFT								= 786501;
		
		/**
		 * Of the card-box extras only the two selection highlights, LEFT and RIGHT, are -1; the
		 * separator, alpha background, gradient, pointers and illustrations all hold values.
		 */
		final int ANM_TEXTBOX_CARDS_SEPARATOR							= 721086;
		final int ANM_TEXTBOX_CARDS_BG_ALPHA							= 720915;
		final int ANM_TEXTBOX_CARDS_BG_TOP_GRADIENT						= 786502;
		final int ANM_TEXTBOX_CARDS_POINTER_ANIMATED					= 786519;
		final int ANM_TEXTBOX_CARDS_ILLUSTRATIONS						= 721068;
		final int ANM_TEXTBOX_CARDS_SELECTION_POINTER					= 721069;
		
		final int ANM_TEXTBOX_CARDS_SELECTION_HIGHLIGHT_LEFT			= -1;
		final int ANM_TEXTBOX_CARDS_SELECTION_HIGHLIGHT_RIGHT			= -1;
		
		// Power ups folder
		final int ANM_POWERUP_STAR										= 721011;
		/**
		 * Four powerup kinds, STAR, TOON, FREEZE and HEART, each appear in three sets: plain,
		 * _SCREEN and _IMPACT. FLARE appears only in the plain set, at 720940.
		 */
		final int ANM_POWERUP_TOON										= 721010;
		final int ANM_POWERUP_FREEZE									= 721005;	
		final int ANM_POWERUP_HEART										= 721009;
		final int ANM_POWERUP_FLARE										= 720940;
		
		/**
		 * The _SCREEN values run 721071 to 721074 in the order STAR, FREEZE, TOON, HEART, not the
		 * declared order; the _IMPACT values below do follow the declared order, 721075 to 721078.
		 */
		final int ANM_POWERUP_STAR_SCREEN								= 721071;
		final int ANM_POWERUP_TOON_SCREEN								= 721073;
		final int ANM_POWERUP_FREEZE_SCREEN								= 721072;
		final int ANM_POWERUP_HEART_SCREEN								= 721074;
		
		/**
		 * Not the same constants as ANM_IMPACT_STAR and its neighbours further down:
		 * ANM_POWERUP_STAR_IMPACT is 721075, while ANM_IMPACT_STAR is -1.
		 */
		final int ANM_POWERUP_STAR_IMPACT								= 721075;
		final int ANM_POWERUP_TOON_IMPACT								= 721076;
		final int ANM_POWERUP_FREEZE_IMPACT								= 721077;
		final int ANM_POWERUP_HEART_IMPACT								= 721078;
		
		// FX USED AND REWARD
		final int ANM_DISTRICT_FX_POWERUPS_GAIN							= 721087;
		
		/**
		 * Only ANM_DISTRICT_AWARD_NONE is -1 among the award sets; the GAIN_NONE and
		 * MEDAL_CASE_NONE forms hold 721095 and 721096, so a NONE check against RID_INVALID works
		 * for this set only.
		 */
		final int ANM_DISTRICT_AWARD_SILVER								= 721082;
		final int ANM_DISTRICT_AWARD_BRONZE								= 721081;
		final int ANM_DISTRICT_AWARD_GOLD								= 721084;
		final int ANM_DISTRICT_AWARD_NONE								= -1;
		
		final int ANM_DISTRICT_AWARD_GAIN_SILVER						= 721094;
		final int ANM_DISTRICT_AWARD_GAIN_BRONZE						= 721093;
		final int ANM_DISTRICT_AWARD_GAIN_GOLD							= 721089;
		final int ANM_DISTRICT_AWARD_GAIN_NONE							= 721095;
		
		/**
		 * Two premium award animations at consecutive values, 721120 and 721121.
		 */
		final int ANM_DISTRICT_AWARD_ONE_PREMIUM						= 721120;
		final int ANM_DISTRICT_AWARD_TWO_PREMIUM						= 721121;
		
		/**
		 * All four coloured tower selections are -1, yet
		 * ANM_DISTRICT_MENU_TOWER_SELECT_GREEN_NOT_AVAILABLE further down holds 721022.
		 */
		final int ANM_DISTRICT_MENU_TOWER_SELECT_GREEN					= -1;
		final int ANM_DISTRICT_MENU_TOWER_SELECT_BLUE					= -1;
		final int ANM_DISTRICT_MENU_TOWER_SELECT_YELLOW					= -1;
		final int ANM_DISTRICT_MENU_TOWER_SELECT_RED					= -1;
		
		final int ANM_DISTRICT_MENU_TOWER_BAN_CROSS						= 721088;
		
		/**
		 * The select box, lock and monument-not-available forms sit together at 721023 to 721025,
		 * along with the green-not-available form at 721022.
		 */
		final int ANM_DISTRICT_MENU_TOWER_SELECT_MONUMENT_NOT_AVAILABLE	= 721025; 		
		
		final int ANM_DISTRICT_MENU_TOWER_SELECT_BOX					= 721024; 
		final int ANM_DISTRICT_MENU_TOWER_SELECT_LOCK					= 721023; 
		
		
		/**
		 * The FX values do not follow the name order: SPARK_RISE2 is 721050 and SPARK_RISE3
		 * 721049, and TOWER_SCORING at 721053 is above SPARK at 721048.
		 */
		final int ANM_DISTRICT_FX_TOWER_SCORING							= 721053;
		final int ANM_DISTRICT_FX_TOWER_DROPPED							= 721044;
		final int ANM_DISTRICT_FX_SPARK_CLUSTER							= 721045;
		final int ANM_DISTRICT_FX_SPARK									= 721048;
		final int ANM_DISTRICT_FX_SPARK2								= 721054;
		final int ANM_DISTRICT_FX_SPARK_RISE1 							= 721046;
		final int ANM_DISTRICT_FX_SPARK_RISE2 							= 721050;
		final int ANM_DISTRICT_FX_SPARK_RISE3 							= 721049;
		/**
		 * The smiley rises run backwards in value: RISE1 786435, RISE2 786432, RISE3 721126.
		 */
		final int ANM_DISTRICT_FX_SMILEY_RISE1							= 786435;
		final int ANM_DISTRICT_FX_SMILEY_RISE2 							= 786432;
		final int ANM_DISTRICT_FX_SMILEY_RISE3 							= 721126;
		
		/**
		 * Among the medal cases BRONZE is 721091, yet SILVER is 721090 and GOLD 721092, so the
		 * value order is SILVER, BRONZE, GOLD; NONE is 721096.
		 */
		final int ANM_DISTRICT_FX_MEDAL_CASE_BRONZE						= 721091;
		final int ANM_DISTRICT_FX_MEDAL_CASE_SILVER						= 721090;
		final int ANM_DISTRICT_FX_MEDAL_CASE_GOLD						= 721092;
		final int ANM_DISTRICT_FX_MEDAL_CASE_NONE						= 721096;
		
		final int ANM_DISTRICT_MENU_UPGRADE_CHECK_TICK					= 721041;
		final int ANM_DISTRICT_MENU_TOWER_SELECT_GREEN_NOT_AVAILABLE	= 721022;

		/**
		 * ANM_TAXI01 is 721040, while ANM_TAXI02 above is 786536.
		 */
		final int ANM_TAXI01											= 721040;
		
		// freeze impact
		final int ANM_FREEZE_FLARE 										= 721085;
		/**
		 * FREEZE_FLARE2 is 786527, far from the other freeze pieces at 721083 to 721100.
		 */
		final int ANM_FREEZE_FLARE2 									= 786527;
		final int ANM_FREEZE_ICICLE 									= 721083;
		final int ANM_FREEZE_SNOWSTORM 									= 721097;
		final int ANM_FREEZE_SNOWFLAKE_COMP 							= 721100;
		final int ANM_FREEZE_SNOWFLAKE2 								= 721098;
		final int ANM_FREEZE_SNOWFLAKE 									= 721099;
		
		// heart impact
		final int ANM_HEART_FLARE 										= 721102;
		/**
		 * Includes ANM_STAR_FLARE at 721104 and ANM_IMPACT at 721109; neither is -1.
		 */
		final int ANM_HEART_MOVING 										= 721103;
		final int ANM_HEART_SMALL 										= 721101;
		final int ANM_STAR_FLARE 										= 721104;
		final int ANM_IMPACT 											= 721109;
		
		/**
		 * The impact flares are numbered in order, FLARE 721110 and FLARE2 721111, but FREEZE is
		 * 721108 while FREEZE2 is 721113.
		 */
		final int ANM_IMPACT_FREEZE 									= 721108;
		final int ANM_IMPACT_FREEZE2 									= 721113;
		final int ANM_IMPACT_FLARE 										= 721110;
		final int ANM_IMPACT_FLARE2 									= 721111;
		
		/**
		 * The district menu LEFT and RIGHT are 786503 and 786504, BROWSING is 655450 and the
		 * card-deck background is 721119.
		 */
		final int ANM_DISTRICT_MENU_LEFT 								= 786503;
		final int ANM_DISTRICT_MENU_RIGHT 								= 786504;
		final int ANM_DISTRICT_MENU_BROWSING 							= 655450;
		final int ANM_DISTRICT_MENU_CARD_DECK_BG 						= 721119;
		
		final int ANM_IMPACT_HEART 										= 721112;
		final int ANM_IMPACT_HEART2 									= 721114;
		/**
		 * ANM_IMPACT_STAR is -1, unlike the heart and toon impacts around it, which hold values.
		 */
		final int ANM_IMPACT_STAR 										= -1;
		final int ANM_IMPACT_TOON 										= 721117;
		final int ANM_IMPACT_TOON2 										= 721118;
		
		/**
		 * ANM_OUTRO_FIREWORKS, further down at 786522, lies between OUTRO_1 at 786521 and OUTRO_2
		 * at 786523.
		 */
		final int ANM_STAR_SMALL 										= 721116;
		final int ANM_OUTRO_1 											= 786521;
		final int ANM_OUTRO_2 											= 786523;
		final int ANM_OUTRO_3 											= 786524;
		
		/**
		 * -1, the same value as RID_INVALID.
		 */
		final int ANM_TIMEATTACK 										= -1;
		
		final int ANM_OUTRO 											= 786452;
		final int ANM_OUTRO_FIREWORKS	 								= 786522;
		
		/**
		 * Lies at 655455, between ANM_DISTRICT_HUD_HAPPINESS_BAR_EMPTY at 655454 and ANM_STAR at
		 * 655456.
		 */
		final int ANM_PERFECT 											= 655455;
		
		
		/**
		 * The red tower has the same six parts as blue and green: ROOF, BASE, BALCONY,
		 * TROPHY_ROOF, FOYER and SHADOW. The monument tower instead has TROPHY_TOP, TOP,
		 * FANCY_BOTTOM, SHADOW, GRAND_DETAIL and BASE, so code that iterates tower parts by name
		 * cannot treat all four alike.
		 */
		final int ANM_DISTRICT_TOWER_RED_ROOF							= 655438;
		final int ANM_DISTRICT_TOWER_RED_FOYER							= 655449;
		final int ANM_DISTRICT_TOWER_MONUMENT_TROPHY_TOP				= 721001;
		final int ANM_DISTRICT_TOWER_RED_TROPHY_ROOF					= 655441;		
		final int ANM_DISTRICT_TOWER_MONUMENT_FANCY_BOTTOM 				= 721004;
		final int ANM_DISTRICT_TOWER_RED_BALCONY						= 655440;
		final int ANM_DISTRICT_TOWER_GREEN_TROPHY_ROOF 					= 720997;
		final int ANM_DISTRICT_TOWER_GREEN_ROOF							= 720998;
		final int ANM_DISTRICT_TOWER_GREEN_SHADOW						= 720999;
		final int ANM_DISTRICT_TOWER_GREEN_BASE							= 721000;
		final int ANM_DISTRICT_TOWER_MONUMENT_SHADOW					= 721006;
		final int ANM_DISTRICT_TOWER_MONUMENT_BASE						= 721012;		
		final int ANM_DISTRICT_TOWER_MONUMENT_TOP						= 721003;
		final int ANM_DISTRICT_TOWER_GREEN_FOYER						= 721002;
		final int ANM_DISTRICT_TOWER_GREEN_BALCONY						= 721008;
		final int ANM_DISTRICT_TOWER_MONUMENT_GRAND_DETAIL				= 721007;
		final int ANM_DISTRICT_TOWER_RED_BASE							= 655439;
		

		//PIXELDATA
		final int PIXELDATA_93_DEFAULT_0 								= 2490378;
		/**
		 * PIXELDATA_ names end in a word, DEFAULT, PREMIUM, SHOPPING, MAKE_A_WISH, UNLUCKY, VAR1
		 * or VAR2, and a number; the interface attaches no meaning to these parts. Declaration
		 * order follows neither the first number nor the value: PIXELDATA_93 at 2490378 comes
		 * before PIXELDATA_41 at 1048613. None of the PIXELDATA_ constants is -1.
		 */
		final int PIXELDATA_41_DEFAULT_0 								= 1048613;
		final int PIXELDATA_476_DEFAULT_0 								= 4456450;
		final int PIXELDATA_498_DEFAULT_4 								= 4521984;
		final int PIXELDATA_20_DEFAULT_0 								= 1048592;
		final int PIXELDATA_59_DEFAULT_0 								= 1376259;
		final int PIXELDATA_113_DEFAULT_0 								= 2555911;
		final int PIXELDATA_137_DEFAULT_0 								= 2621456;
		final int PIXELDATA_21_DEFAULT_0 								= 1048593;
		final int PIXELDATA_135_DEFAULT_0 								= 2621454;
		final int PIXELDATA_138_DEFAULT_0 								= 2621457;
		final int PIXELDATA_253_DEFAULT_0 								= 3473415;
		final int PIXELDATA_245_DEFAULT_0 								= 3407873;
		final int PIXELDATA_283_DEFAULT_0 								= 3801091;
		final int PIXELDATA_178_DEFAULT_0 								= 2686993;
		final int PIXELDATA_269_DEFAULT_0 								= 3735554;
		final int PIXELDATA_42_DEFAULT_0 								= 1048614;
		final int PIXELDATA_300_DEFAULT_0 								= 3801108;
		final int PIXELDATA_371_DEFAULT_0 								= 3997698;
		final int PIXELDATA_247_DEFAULT_0 								= 3473409;
		final int PIXELDATA_255_DEFAULT_0 								= 3473417;
		final int PIXELDATA_22_DEFAULT_0 								= 1048594;
		final int PIXELDATA_116_DEFAULT_0 								= 2555914;
		final int PIXELDATA_328_DEFAULT_0 								= 3801136;
		final int PIXELDATA_676_DEFAULT_0 								= 6488084;
		final int PIXELDATA_352_DEFAULT_0 								= 3866647;
		final int PIXELDATA_129_DEFAULT_0 								= 2621448;
		final int PIXELDATA_65_DEFAULT_0 								= 1572864;
		final int PIXELDATA_654_DEFAULT_0 								= 6356992;
		final int PIXELDATA_293_DEFAULT_0 								= 3801101;
		final int PIXELDATA_383_DEFAULT_0 								= 4128770;
		final int PIXELDATA_507_DEFAULT_0 								= 4653060;
		final int PIXELDATA_162_DEFAULT_0 								= 2686977;
		final int PIXELDATA_558_DEFAULT_4 								= 4980752;
		final int PIXELDATA_366_DEFAULT_0 								= 3932162;
		final int PIXELDATA_55_DEFAULT_0 								= 1310720;
		final int PIXELDATA_302_DEFAULT_0 								= 3801110;
		final int PIXELDATA_106_DEFAULT_0 								= 2555904;
		final int PIXELDATA_614_DEFAULT_0 								= 5898240;
		final int PIXELDATA_70_DEFAULT_0 								= 1769474;
		final int PIXELDATA_189_DEFAULT_0 								= 2752512;
		final int PIXELDATA_24_DEFAULT_0 								= 1048596;
		final int PIXELDATA_404_DEFAULT_0 								= 4259852;
		final int PIXELDATA_473_DEFAULT_0 								= 4390931;
		final int PIXELDATA_315_DEFAULT_0 								= 3801123;
		final int PIXELDATA_583_DEFAULT_0 								= 5177344;
		final int PIXELDATA_60_DEFAULT_0 								= 1441792;
		final int PIXELDATA_496_DEFAULT_4 								= 4456470;
		final int PIXELDATA_681_DEFAULT_0 								= 6488089;
		final int PIXELDATA_706_DEFAULT_0 								= 6553616;
		final int PIXELDATA_88_DEFAULT_0 								= 2490373;
		final int PIXELDATA_191_DEFAULT_0 								= 2752514;
		final int PIXELDATA_276_DEFAULT_0 								= 3735561;
		final int PIXELDATA_608_DEFAULT_0 								= 5767169;
		final int PIXELDATA_324_DEFAULT_4 								= 3801132;
		/**
		 * The entry numbered 0 holds 786537, just above the shadow and taxi animations at 786535
		 * and 786536.
		 */
		final int PIXELDATA_0_DEFAULT_0 								= 786537;
		final int PIXELDATA_297_DEFAULT_0 								= 3801105;
		final int PIXELDATA_461_DEFAULT_0 								= 4390919;
		final int PIXELDATA_593_DEFAULT_0 								= 5242883;		
		final int PIXELDATA_491_DEFAULT_0 								= 4456465;
		final int PIXELDATA_396_DEFAULT_0 								= 4259844;
		final int PIXELDATA_133_DEFAULT_0 								= 2621452;
		final int PIXELDATA_200_DEFAULT_0 								= 2818052;
		final int PIXELDATA_239_DEFAULT_0 								= 3276800;
		final int PIXELDATA_75_DEFAULT_0 								= 1966080;
		final int PIXELDATA_670_DEFAULT_0 								= 6488078;
		final int PIXELDATA_73_DEFAULT_0 								= 1835008;
		final int PIXELDATA_638_DEFAULT_4 								= 6291466;
		final int PIXELDATA_611_DEFAULT_0 								= 5832704;
		final int PIXELDATA_282_DEFAULT_0 								= 3801090;
		final int PIXELDATA_545_DEFAULT_0 								= 4980739;
		final int PIXELDATA_252_DEFAULT_0 								= 3473414;
		final int PIXELDATA_172_DEFAULT_0 								= 2686987;
		final int PIXELDATA_624_DEFAULT_0 								= 6225921;
		final int PIXELDATA_10_DEFAULT_0 								= 1048582;
		final int PIXELDATA_470_DEFAULT_0 								= 4390928;
		final int PIXELDATA_280_DEFAULT_0 								= 3801088;
		final int PIXELDATA_589_DEFAULT_0 								= 5177350;
		final int PIXELDATA_665_PREMIUM_4 								= 6488073;
		final int PIXELDATA_151_DEFAULT_0 								= 2621470;
		final int PIXELDATA_455_DEFAULT_0 								= 4390913;
		final int PIXELDATA_343_DEFAULT_0 								= 3866638;
		final int PIXELDATA_2_DEFAULT_0 								= 917504;
		final int PIXELDATA_215_DEFAULT_0 								= 3014656;
		final int PIXELDATA_629_DEFAULT_0 								= 6291457;
		final int PIXELDATA_14_DEFAULT_0 								= 1048586;
		final int PIXELDATA_112_DEFAULT_4 								= 2555910;
		final int PIXELDATA_658_DEFAULT_4 								= 6488066;
		final int PIXELDATA_368_DEFAULT_0 								= 3932164;
		final int PIXELDATA_117_DEFAULT_0 								= 2555915;
		final int PIXELDATA_242_DEFAULT_0 								= 3342336;
		final int PIXELDATA_390_DEFAULT_0 								= 4194308;
		final int PIXELDATA_33_DEFAULT_0 								= 1048605;
		final int PIXELDATA_220_DEFAULT_0 								= 3014661;
		final int PIXELDATA_407_DEFAULT_0 								= 4259855;
		final int PIXELDATA_11_DEFAULT_0 								= 1048583;
		final int PIXELDATA_237_DEFAULT_0 								= 3211266;
		final int PIXELDATA_108_DEFAULT_0 								= 2555906;
		final int PIXELDATA_444_DEFAULT_0 								= 4325389;
		final int PIXELDATA_359_DEFAULT_0 								= 3866654;
		final int PIXELDATA_263_DEFAULT_0 								= 3538945;
		final int PIXELDATA_649_DEFAULT_4 								= 6291477;
		final int PIXELDATA_260_DEFAULT_0 								= 3473422;
		final int PIXELDATA_651_DEFAULT_0 								= 6291479;
		final int PIXELDATA_586_DEFAULT_4 								= 5177347;
		final int PIXELDATA_442_DEFAULT_0 								= 4325387;
		final int PIXELDATA_497_DEFAULT_4 								= 4456471;
		final int PIXELDATA_61_DEFAULT_0 								= 1507328;
		final int PIXELDATA_267_DEFAULT_0 								= 3735552;
		final int PIXELDATA_26_DEFAULT_0 								= 1048598;
		final int PIXELDATA_594_DEFAULT_0 								= 5242884;
		final int PIXELDATA_266_DEFAULT_0 								= 3670016;
		final int PIXELDATA_229_DEFAULT_0 								= 3145730;
		final int PIXELDATA_671_PREMIUM_0 								= 6488079;
		final int PIXELDATA_32_DEFAULT_0 								= 1048604;
		final int PIXELDATA_261_DEFAULT_0 								= 3473423;
		final int PIXELDATA_602_DEFAULT_0 								= 5701632;
		final int PIXELDATA_388_DEFAULT_0 								= 4194306;
		final int PIXELDATA_510_DEFAULT_0 								= 4718593;
		final int PIXELDATA_15_DEFAULT_0 								= 1048587;
		final int PIXELDATA_66_DEFAULT_0 								= 1638400;
		final int PIXELDATA_292_DEFAULT_4 								= 3801100;
		final int PIXELDATA_585_DEFAULT_4 								= 5177346;
		final int PIXELDATA_28_DEFAULT_0 								= 1048600;
		final int PIXELDATA_561_DEFAULT_4 								= 5046272;
		final int PIXELDATA_544_DEFAULT_0 								= 4980738;
		final int PIXELDATA_121_DEFAULT_0 								= 2621440;
		final int PIXELDATA_258_DEFAULT_0 								= 3473420;
		final int PIXELDATA_30_DEFAULT_0 								= 1048602;
		final int PIXELDATA_46_DEFAULT_0 								= 1114115;
		final int PIXELDATA_536_DEFAULT_0 								= 4915208;
		final int PIXELDATA_331_DEFAULT_0 								= 3866626;
		final int PIXELDATA_639_DEFAULT_4 								= 6291467;
		final int PIXELDATA_618_DEFAULT_0 								= 6094848;
		final int PIXELDATA_103_DEFAULT_0 								= 2490388;
		final int PIXELDATA_241_DEFAULT_0 								= 3276802;
		final int PIXELDATA_115_DEFAULT_0 								= 2555913;
		final int PIXELDATA_462_DEFAULT_0 								= 4390920;
		final int PIXELDATA_110_DEFAULT_4 								= 2555908;
		final int PIXELDATA_12_DEFAULT_4 								= 1048584;
		final int PIXELDATA_193_DEFAULT_0 								= 2752516;
		final int PIXELDATA_27_DEFAULT_0 								= 1048599;
		final int PIXELDATA_537_DEFAULT_0 								= 4915209;
		final int PIXELDATA_132_DEFAULT_0 								= 2621451;
		final int PIXELDATA_668_SHOPPING_4 								= 6488076;
		final int PIXELDATA_425_DEFAULT_0 								= 4259873;
		final int PIXELDATA_685_MAKE_A_WISH_0 							= 6488093;
		final int PIXELDATA_123_DEFAULT_0 								= 2621442;
		final int PIXELDATA_99_DEFAULT_0 								= 2490384;
		final int PIXELDATA_664_DEFAULT_4 								= 6488072;
		final int PIXELDATA_168_DEFAULT_0 								= 2686983;
		final int PIXELDATA_81_DEFAULT_0 								= 2359296;
		final int PIXELDATA_467_DEFAULT_0 								= 4390925;
		final int PIXELDATA_603_DEFAULT_0 								= 5701633;
		final int PIXELDATA_127_DEFAULT_0 								= 2621446;
		final int PIXELDATA_451_DEFAULT_0 								= 4325396;
		final int PIXELDATA_97_DEFAULT_0 								= 2490382;
		final int PIXELDATA_399_DEFAULT_0 								= 4259847;
		final int PIXELDATA_415_DEFAULT_0 								= 4259863;
		final int PIXELDATA_590_DEFAULT_0 								= 5242880;
		final int PIXELDATA_161_DEFAULT_0 								= 2686976;
		final int PIXELDATA_600_DEFAULT_0 								= 5570561;
		final int PIXELDATA_304_DEFAULT_0 								= 3801112;
		final int PIXELDATA_445_DEFAULT_0 								= 4325390;
		final int PIXELDATA_508_DEFAULT_0 								= 4653061;
		final int PIXELDATA_514_DEFAULT_0 								= 4784130;
		final int PIXELDATA_188_DEFAULT_0 								= 2687003;
		final int PIXELDATA_700_DEFAULT_0 								= 6553610;
		final int PIXELDATA_699_DEFAULT_0 								= 6553609;
		final int PIXELDATA_632_DEFAULT_0 								= 6291460;
		final int PIXELDATA_354_DEFAULT_0 								= 3866649;
		final int PIXELDATA_19_DEFAULT_0 								= 1048591;
		final int PIXELDATA_577_DEFAULT_0 								= 5111817;
		final int PIXELDATA_147_DEFAULT_0 								= 2621466;
		/**
		 * One of several non-DEFAULT entries near the top of the number range, alongside PREMIUM,
		 * SHOPPING and MAKE_A_WISH forms between 665 and 692.
		 */
		final int PIXELDATA_691_UNLUCKY_0 								= 6553601;
		final int PIXELDATA_493_DEFAULT_0 								= 4456467;
		final int PIXELDATA_7_DEFAULT_0 								= 1048579;
		final int PIXELDATA_226_DEFAULT_0 								= 3080197;
		final int PIXELDATA_540_VAR1_0 									= 4915212;
		final int PIXELDATA_426_DEFAULT_0 								= 4259874;
		final int PIXELDATA_553_DEFAULT_0 								= 4980747;
		final int PIXELDATA_289_DEFAULT_12 								= 3801097;
		final int PIXELDATA_89_DEFAULT_0 								= 2490374;
		final int PIXELDATA_29_DEFAULT_0 								= 1048601;
		final int PIXELDATA_134_DEFAULT_0 								= 2621453;
		final int PIXELDATA_413_DEFAULT_0 								= 4259861;
		final int PIXELDATA_171_DEFAULT_0 								= 2686986;
		final int PIXELDATA_330_DEFAULT_0 								= 3866625;
		final int PIXELDATA_254_DEFAULT_0 								= 3473416;
		final int PIXELDATA_379_DEFAULT_0 								= 4063235;
		final int PIXELDATA_410_DEFAULT_0 								= 4259858;
		final int PIXELDATA_393_DEFAULT_0 								= 4259841;
		final int PIXELDATA_640_DEFAULT_0 								= 6291468;
		final int PIXELDATA_183_DEFAULT_4 								= 2686998;
		final int PIXELDATA_230_DEFAULT_0 								= 3145731;
		final int PIXELDATA_435_DEFAULT_4 								= 4325380;
		final int PIXELDATA_695_DEFAULT_4 								= 6553605;
		final int PIXELDATA_678_MAKE_A_WISH_0 							= 6488086;
		final int PIXELDATA_688_DEFAULT_0 								= 6488096;
		final int PIXELDATA_551_DEFAULT_0 								= 4980745;
		final int PIXELDATA_565_DEFAULT_4								= 5046276;
		final int PIXELDATA_501_DEFAULT_0 								= 4587522;
		final int PIXELDATA_356_DEFAULT_0 								= 3866651;
		final int PIXELDATA_37_DEFAULT_0 								= 1048609;
		final int PIXELDATA_503_DEFAULT_0 								= 4653056;
		final int PIXELDATA_372_DEFAULT_0 								= 3997699;
		final int PIXELDATA_694_DEFAULT_0 								= 6553604;
		final int PIXELDATA_114_DEFAULT_0 								= 2555912;
		final int PIXELDATA_398_DEFAULT_0 								= 4259846;
		final int PIXELDATA_337_DEFAULT_4 								= 3866632;
		final int PIXELDATA_34_DEFAULT_0 								= 1048606;
		final int PIXELDATA_655_DEFAULT_0 								= 6422528;
		final int PIXELDATA_534_DEFAULT_0 								= 4915206;
		final int PIXELDATA_427_DEFAULT_4 								= 4259875;
		final int PIXELDATA_500_DEFAULT_0 								= 4587521;
		final int PIXELDATA_637_DEFAULT_4 								= 6291465;
		final int PIXELDATA_466_DEFAULT_0 								= 4390924;
		final int PIXELDATA_669_DEFAULT_0 								= 6488077;
		final int PIXELDATA_401_DEFAULT_0 								= 4259849;
		final int PIXELDATA_420_DEFAULT_0 								= 4259868;
		final int PIXELDATA_572_DEFAULT_0 								= 5111812;
		final int PIXELDATA_17_DEFAULT_0 								= 1048589;
		final int PIXELDATA_596_DEFAULT_0 								= 5373952;
		final int PIXELDATA_414_DEFAULT_0 								= 4259862;
		final int PIXELDATA_447_DEFAULT_0 								= 4325392;
		final int PIXELDATA_69_DEFAULT_0 								= 1769473;
		final int PIXELDATA_353_DEFAULT_0 								= 3866648;
		final int PIXELDATA_563_DEFAULT_4 								= 5046274;
		final int PIXELDATA_313_DEFAULT_0 								= 3801121;
		final int PIXELDATA_481_DEFAULT_0 								= 4456455;
		final int PIXELDATA_647_DEFAULT_4 								= 6291475;
		final int PIXELDATA_170_DEFAULT_0 								= 2686985;
		final int PIXELDATA_391_DEFAULT_0 								= 4194309;
		final int PIXELDATA_552_DEFAULT_0 								= 4980746;
		final int PIXELDATA_314_DEFAULT_0 								= 3801122;
		final int PIXELDATA_627_DEFAULT_0 								= 6225924;
		final int PIXELDATA_446_DEFAULT_0 								= 4325391;
		final int PIXELDATA_195_DEFAULT_4 								= 2752518;
		final int PIXELDATA_122_DEFAULT_0 								= 2621441;
		final int PIXELDATA_377_DEFAULT_0 								= 4063233;
		final int PIXELDATA_573_DEFAULT_0 								= 5111813;
		final int PIXELDATA_153_DEFAULT_0 								= 2621472;
		final int PIXELDATA_130_DEFAULT_0 								= 2621449;
		final int PIXELDATA_642_DEFAULT_0 								= 6291470;
		final int PIXELDATA_68_DEFAULT_0 								= 1769472;
		final int PIXELDATA_23_DEFAULT_0 								= 1048595;
		final int PIXELDATA_595_DEFAULT_0 								= 5308416;
		final int PIXELDATA_548_DEFAULT_0 								= 4980742;
		final int PIXELDATA_506_DEFAULT_0 								= 4653059;
		final int PIXELDATA_150_DEFAULT_0 								= 2621469;
		final int PIXELDATA_274_DEFAULT_0 								= 3735559;
		final int PIXELDATA_120_DEFAULT_0 								= 2555918;
		final int PIXELDATA_50_DEFAULT_0 								= 1179649;
		final int PIXELDATA_290_DEFAULT_8 								= 3801098;
		final int PIXELDATA_344_DEFAULT_0 								= 3866639;		
		final int PIXELDATA_601_DEFAULT_0 								= 5636096;
		final int PIXELDATA_636_DEFAULT_0 								= 6291464;
		final int PIXELDATA_464_DEFAULT_0 								= 4390922;
		final int PIXELDATA_197_DEFAULT_0 								= 2818049;
		final int PIXELDATA_392_DEFAULT_0 								= 4259840;
		final int PIXELDATA_31_DEFAULT_0 								= 1048603;
		final int PIXELDATA_173_DEFAULT_0 								= 2686988;
		final int PIXELDATA_232_DEFAULT_4 								= 3145733;
		final int PIXELDATA_529_UNLUCKY_0 								= 4915201;
		final int PIXELDATA_196_DEFAULT_4 								= 2818048;
		final int PIXELDATA_16_DEFAULT_0 								= 1048588;
		final int PIXELDATA_648_DEFAULT_4 								= 6291476;
		final int PIXELDATA_547_DEFAULT_0 								= 4980741;
		final int PIXELDATA_440_DEFAULT_0 								= 4325385;
		final int PIXELDATA_576_DEFAULT_0 								= 5111816;
		final int PIXELDATA_299_DEFAULT_0 								= 3801107;
		final int PIXELDATA_452_DEFAULT_0 								= 4325397;
		final int PIXELDATA_190_DEFAULT_0 								= 2752513;
		final int PIXELDATA_43_DEFAULT_0 								= 1114112;
		final int PIXELDATA_82_DEFAULT_0 								= 2424832;
		final int PIXELDATA_663_DEFAULT_4 								= 6488071;
		final int PIXELDATA_459_DEFAULT_0 								= 4390917;
		final int PIXELDATA_44_DEFAULT_0 								= 1114113;
		final int PIXELDATA_524_DEFAULT_0 								= 4849667;
		final int PIXELDATA_101_DEFAULT_0 								= 2490386;
		final int PIXELDATA_281_DEFAULT_0 								= 3801089;
		final int PIXELDATA_475_DEFAULT_0 								= 4456449;
		final int PIXELDATA_499_DEFAULT_0 								= 4587520;
		final int PIXELDATA_457_DEFAULT_0 								= 4390915;
		final int PIXELDATA_578_DEFAULT_0 								= 5111818;
		final int PIXELDATA_311_DEFAULT_0 								= 3801119;
		final int PIXELDATA_141_DEFAULT_0 								= 2621460;
		final int PIXELDATA_164_DEFAULT_0 								= 2686979;
		final int PIXELDATA_375_DEFAULT_0 								= 3997702;
		final int PIXELDATA_306_DEFAULT_0 								= 3801114;
		final int PIXELDATA_148_DEFAULT_0 								= 2621467;
		final int PIXELDATA_630_DEFAULT_0 								= 6291458;
		final int PIXELDATA_118_DEFAULT_0 								= 2555916;
		final int PIXELDATA_622_DEFAULT_0 								= 6160387;
		final int PIXELDATA_284_DEFAULT_0 								= 3801092;
		final int PIXELDATA_431_DEFAULT_4 								= 4325376;
		final int PIXELDATA_650_DEFAULT_0 								= 6291478;
		final int PIXELDATA_520_VAR1_0 									= 4784136;
		final int PIXELDATA_693_DEFAULT_0 								= 6553603;
		final int PIXELDATA_155_DEFAULT_0 								= 2621474;
		final int PIXELDATA_309_DEFAULT_0 								= 3801117;
		final int PIXELDATA_617_DEFAULT_0 								= 6029313;
		final int PIXELDATA_421_DEFAULT_0 								= 4259869;
		final int PIXELDATA_556_DEFAULT_4 								= 4980750;
		final int PIXELDATA_397_DEFAULT_0 								= 4259845;
		final int PIXELDATA_71_DEFAULT_0 								= 1769475;
		final int PIXELDATA_84_DEFAULT_0 								= 2490369;

		
		//Background Resources
		final int PIXELDATA_TILE_BACKGROUND01_0 						= 6684700;
		/**
		 * One PIXELDATA_TILE_ constant for each TILE_ constant in the background, decoration and
		 * slot groups, with the same suffixes and the same counts: 14, 15, 15 and 3 background
		 * tiles, 9 decorations and 6 slots.
		 */
		final int PIXELDATA_TILE_BACKGROUND01_1 						= 6684703;
		final int PIXELDATA_TILE_BACKGROUND01_2 						= 6684706;
		final int PIXELDATA_TILE_BACKGROUND01_3 						= 6750208;
		final int PIXELDATA_TILE_BACKGROUND01_4 						= 6750211;
		final int PIXELDATA_TILE_BACKGROUND01_5 						= 6750214;
		final int PIXELDATA_TILE_BACKGROUND01_6 						= 6750217;
		final int PIXELDATA_TILE_BACKGROUND01_7 						= 6750220;
		final int PIXELDATA_TILE_BACKGROUND01_8 						= 6750223;
		final int PIXELDATA_TILE_BACKGROUND01_9 						= 6815744;
		final int PIXELDATA_TILE_BACKGROUND01_10 						= 6815747;
		final int PIXELDATA_TILE_BACKGROUND01_11 						= 6815750;
		final int PIXELDATA_TILE_BACKGROUND01_12 						= 6815753;
		final int PIXELDATA_TILE_BACKGROUND01_13 						= 6815756;

		/**
		 * The background02 pixel data is not a fixed offset from its tiles: _0 is 6881295, two
		 * above its tile, but _1 is 6946816 while its tile is 6881296.
		 */
		final int PIXELDATA_TILE_BACKGROUND02_0 						= 6881295;
		final int PIXELDATA_TILE_BACKGROUND02_1 						= 6946816;
		final int PIXELDATA_TILE_BACKGROUND02_2 						= 6946819;
		final int PIXELDATA_TILE_BACKGROUND02_3 						= 6946822;
		final int PIXELDATA_TILE_BACKGROUND02_4 						= 6946825;
		final int PIXELDATA_TILE_BACKGROUND02_5 						= 6946828;
		final int PIXELDATA_TILE_BACKGROUND02_6 						= 6946831;
		final int PIXELDATA_TILE_BACKGROUND02_7 						= 7012352;
		final int PIXELDATA_TILE_BACKGROUND02_8 						= 7012355;
		final int PIXELDATA_TILE_BACKGROUND02_9 						= 7012358;
		final int PIXELDATA_TILE_BACKGROUND02_10 						= 7012361;
		final int PIXELDATA_TILE_BACKGROUND02_11 						= 7012364;
		final int PIXELDATA_TILE_BACKGROUND02_12 						= 7012367;
		final int PIXELDATA_TILE_BACKGROUND02_13 						= 7077888;
		final int PIXELDATA_TILE_BACKGROUND02_14 						= 7077891;
		
		final int PIXELDATA_TILE_BACKGROUND03_0 						= 7208966;
		final int PIXELDATA_TILE_BACKGROUND03_1 						= 7208969;
		final int PIXELDATA_TILE_BACKGROUND03_2 						= 7208972;
		final int PIXELDATA_TILE_BACKGROUND03_3 						= 7208975;
		final int PIXELDATA_TILE_BACKGROUND03_4 						= 7274496;
		final int PIXELDATA_TILE_BACKGROUND03_5 						= 7274499;
		final int PIXELDATA_TILE_BACKGROUND03_6 						= 7274502;
		final int PIXELDATA_TILE_BACKGROUND03_7 						= 7274505;
		final int PIXELDATA_TILE_BACKGROUND03_8 						= 7274508;
		final int PIXELDATA_TILE_BACKGROUND03_9 						= 7274511;
		final int PIXELDATA_TILE_BACKGROUND03_10 						= 7340032;
		final int PIXELDATA_TILE_BACKGROUND03_11 						= 7340035;
		final int PIXELDATA_TILE_BACKGROUND03_12 						= 7340038;
		final int PIXELDATA_TILE_BACKGROUND03_13 						= 7340041;
		final int PIXELDATA_TILE_BACKGROUND03_14 						= 7340044;
		
		final int PIXELDATA_TILE_BACKGROUND04_0 						= 7340047;
		final int PIXELDATA_TILE_BACKGROUND04_1 						= 7405568;
		final int PIXELDATA_TILE_BACKGROUND04_2 						= 7405571;

		//Tileset/Decoration Resources
		final int PIXELDATA_TILE_DECORATIONS01_0 						= 7077894;
		final int PIXELDATA_TILE_DECORATIONS01_1 						= 7077897;
		final int PIXELDATA_TILE_DECORATIONS01_2 						= 7077900;
		final int PIXELDATA_TILE_DECORATIONS02_0 						= 7143424;
		final int PIXELDATA_TILE_DECORATIONS03_0 						= 7143427;
		final int PIXELDATA_TILE_DECORATIONS03_1 						= 7143430;
		final int PIXELDATA_TILE_DECORATIONS03_2 						= 7143433;
		final int PIXELDATA_TILE_DECORATIONS03_3 						= 7208960;
		final int PIXELDATA_TILE_DECORATIONS03_4 						= 7208963;

		//Tileset/Slots Resources
		final int PIXELDATA_TILE_SLOTS01_0 								= 6815759;
		/**
		 * Slot pixel data starts at 6815759 for _0, after TILE_SLOTS01_0 and its IMG_ partner at
		 * 6815757 and 6815758.
		 */
		final int PIXELDATA_TILE_SLOTS01_1 								= 6881280;
		final int PIXELDATA_TILE_SLOTS01_2 								= 6881283;
		final int PIXELDATA_TILE_SLOTS01_3 								= 6881286;
		final int PIXELDATA_TILE_SLOTS01_4 								= 6881289;
		final int PIXELDATA_TILE_SLOTS01_5 								= 6881292;
		
		
		/**
		 * The numbered PIXELDATA_ run resumes after the tile pixel data, still unsorted. Java
		 * rejects a second field with the same name, so each number and suffix can be declared
		 * only once across all the runs.
		 */
		final int PIXELDATA_495_DEFAULT_4 								= 4456469;
		final int PIXELDATA_350_DEFAULT_0 								= 3866645;
		final int PIXELDATA_177_DEFAULT_4 								= 2686992;
		final int PIXELDATA_653_DEFAULT_0 								= 6291481;
		final int PIXELDATA_58_DEFAULT_4 								= 1376258;
		final int PIXELDATA_175_DEFAULT_0 								= 2686990;
		final int PIXELDATA_317_DEFAULT_0 								= 3801125;
		final int PIXELDATA_156_DEFAULT_0 								= 2621475;
		final int PIXELDATA_185_DEFAULT_4 								= 2687000;
		final int PIXELDATA_587_DEFAULT_0 								= 5177348;
		final int PIXELDATA_599_DEFAULT_0 								= 5570560;
		final int PIXELDATA_38_DEFAULT_0 								= 1048610;
		final int PIXELDATA_635_DEFAULT_0 								= 6291463;
		final int PIXELDATA_490_DEFAULT_0 								= 4456464;
		final int PIXELDATA_429_DEFAULT_4 								= 4259877;
		final int PIXELDATA_646_DEFAULT_0 								= 6291474;
		final int PIXELDATA_184_DEFAULT_0 								= 2686999;
		final int PIXELDATA_387_DEFAULT_0 								= 4194305;
		final int PIXELDATA_468_DEFAULT_0 								= 4390926;
		final int PIXELDATA_246_DEFAULT_0 								= 3473408;
		final int PIXELDATA_687_SHOPPING_0 								= 6488095;
		final int PIXELDATA_509_DEFAULT_0 								= 4718592;
		final int PIXELDATA_453_DEFAULT_0 								= 4325398;
		final int PIXELDATA_522_DEFAULT_0 								= 4849665;
		final int PIXELDATA_1_DEFAULT_0 								= 851968;
		final int PIXELDATA_294_DEFAULT_0 								= 3801102;
		final int PIXELDATA_555_DEFAULT_4 								= 4980749;
		final int PIXELDATA_90_DEFAULT_0 								= 2490375;
		final int PIXELDATA_186_DEFAULT_0 								= 2687001;
		final int PIXELDATA_180_DEFAULT_0 								= 2686995;
		final int PIXELDATA_298_DEFAULT_0 								= 3801106;
		final int PIXELDATA_621_DEFAULT_0 								= 6160386;
		final int PIXELDATA_36_DEFAULT_0 								= 1048608;
		final int PIXELDATA_18_DEFAULT_0 								= 1048590;
		final int PIXELDATA_403_DEFAULT_0 								= 4259851;
		final int PIXELDATA_167_DEFAULT_0 								= 2686982;
		final int PIXELDATA_192_DEFAULT_0 								= 2752515;
		final int PIXELDATA_662_DEFAULT_4 								= 6488070;
		final int PIXELDATA_513_DEFAULT_0 								= 4784129;
		final int PIXELDATA_419_DEFAULT_0 								= 4259867;
		final int PIXELDATA_325_DEFAULT_4 								= 3801133;
		final int PIXELDATA_408_DEFAULT_0 								= 4259856;
		final int PIXELDATA_94_DEFAULT_0 								= 2490379;
		final int PIXELDATA_538_VAR2_0 									= 4915210;
		final int PIXELDATA_606_DEFAULT_0 								= 5701636;
		final int PIXELDATA_67_DEFAULT_0 								= 1703936;
		final int PIXELDATA_111_DEFAULT_4 								= 2555909;
		final int PIXELDATA_279_DEFAULT_0 								= 3735564;
		final int PIXELDATA_62_DEFAULT_0 								= 1507329;
		final int PIXELDATA_259_DEFAULT_0 								= 3473421;
		final int PIXELDATA_124_DEFAULT_0 								= 2621443;
		final int PIXELDATA_364_DEFAULT_0 								= 3932160;
		final int PIXELDATA_582_DEFAULT_0 								= 5111822;
		final int PIXELDATA_51_DEFAULT_0 								= 1179650;
		final int PIXELDATA_249_DEFAULT_0 								= 3473411;
		final int PIXELDATA_47_DEFAULT_4 								= 1114116;
		final int PIXELDATA_385_DEFAULT_0 								= 4128772;
		final int PIXELDATA_564_DEFAULT_0 								= 5046275;
		final int PIXELDATA_339_DEFAULT_0 								= 3866634;
		final int PIXELDATA_119_DEFAULT_0 								= 2555917;
		final int PIXELDATA_13_DEFAULT_4 								= 1048585;
		final int PIXELDATA_478_DEFAULT_0 								= 4456452;
		final int PIXELDATA_519_DEFAULT_0 								= 4784135;
		final int PIXELDATA_584_DEFAULT_0 								= 5177345;
		final int PIXELDATA_543_DEFAULT_0 								= 4980737;
		final int PIXELDATA_244_DEFAULT_0 								= 3407872;
		final int PIXELDATA_450_DEFAULT_0 								= 4325395;
		final int PIXELDATA_48_DEFAULT_4 								= 1114117;
		final int PIXELDATA_210_DEFAULT_4 								= 2949121;
		final int PIXELDATA_692_SHOPPING_0 								= 6553602;
		final int PIXELDATA_338_DEFAULT_4 								= 3866633;
		final int PIXELDATA_347_DEFAULT_4 								= 3866642;
		final int PIXELDATA_597_DEFAULT_0 								= 5439488;
		final int PIXELDATA_40_DEFAULT_0 								= 1048612;
		final int PIXELDATA_140_DEFAULT_0 								= 2621459;
		final int PIXELDATA_278_DEFAULT_0 								= 3735563;
		final int PIXELDATA_329_DEFAULT_0 								= 3866624;
		final int PIXELDATA_626_DEFAULT_0 								= 6225923;
		final int PIXELDATA_165_DEFAULT_0 								= 2686980;
		final int PIXELDATA_128_DEFAULT_0 								= 2621447;
		final int PIXELDATA_562_DEFAULT_0 								= 5046273;
		final int PIXELDATA_52_DEFAULT_0 								= 1245184;
		final int PIXELDATA_424_DEFAULT_0 								= 4259872;
		final int PIXELDATA_432_DEFAULT_0 								= 4325377;
		final int PIXELDATA_332_DEFAULT_0 								= 3866627;
		final int PIXELDATA_449_DEFAULT_0 								= 4325394;
		final int PIXELDATA_504_DEFAULT_0 								= 4653057;
		final int PIXELDATA_479_DEFAULT_0 								= 4456453;
		final int PIXELDATA_212_DEFAULT_0 								= 2949123;
		
		/**
		 * From PIXELDATA_3 onward, this last run lists its entries in ascending order of the first
		 * number, filling gaps left by the unsorted runs above: after 6 it jumps to 8 because
		 * PIXELDATA_7 is declared earlier at 1048579.
		 */
		final int PIXELDATA_3_DEFAULT_0 								= 983040;
		final int PIXELDATA_4_DEFAULT_0 								= 1048576;
		final int PIXELDATA_5_DEFAULT_0 								= 1048577;
		final int PIXELDATA_6_DEFAULT_0 								= 1048578;
		final int PIXELDATA_8_DEFAULT_8 								= 1048580;
		final int PIXELDATA_9_DEFAULT_8 								= 1048581;
		final int PIXELDATA_25_DEFAULT_0 								= 1048597;
		final int PIXELDATA_35_DEFAULT_0 								= 1048607;
		final int PIXELDATA_39_DEFAULT_0 								= 1048611;
		final int PIXELDATA_45_DEFAULT_0 								= 1114114;
		final int PIXELDATA_49_DEFAULT_4 								= 1179648;
		final int PIXELDATA_53_DEFAULT_4 								= 1245185;
		final int PIXELDATA_54_DEFAULT_0 								= 1245186;
		final int PIXELDATA_56_DEFAULT_0 								= 1376256;
		final int PIXELDATA_57_DEFAULT_0 								= 1376257;
		final int PIXELDATA_63_DEFAULT_0 								= 1507330;
		final int PIXELDATA_64_DEFAULT_0 								= 1507331;
		final int PIXELDATA_72_DEFAULT_0 								= 1769476;
		final int PIXELDATA_74_DEFAULT_0 								= 1900544;
		final int PIXELDATA_76_DEFAULT_0 								= 2031616;
		final int PIXELDATA_77_DEFAULT_0 								= 2097152;
		final int PIXELDATA_78_DEFAULT_0 								= 2162688;
		final int PIXELDATA_79_DEFAULT_0 								= 2228224;
		final int PIXELDATA_80_DEFAULT_0 								= 2293760;
		final int PIXELDATA_83_DEFAULT_0 								= 2490368;
		final int PIXELDATA_85_DEFAULT_0 								= 2490370;
		final int PIXELDATA_86_DEFAULT_0 								= 2490371;
		final int PIXELDATA_87_DEFAULT_0 								= 2490372;
		final int PIXELDATA_91_DEFAULT_0 								= 2490376;
		final int PIXELDATA_92_DEFAULT_0 								= 2490377;
		final int PIXELDATA_95_DEFAULT_0 								= 2490380;
		final int PIXELDATA_96_DEFAULT_0 								= 2490381;
		final int PIXELDATA_98_DEFAULT_0 								= 2490383;
		final int PIXELDATA_100_DEFAULT_0 								= 2490385;
		final int PIXELDATA_102_DEFAULT_0 								= 2490387;
		final int PIXELDATA_104_DEFAULT_0 								= 2490389;
		final int PIXELDATA_105_DEFAULT_0 								= 2490390;
		final int PIXELDATA_107_DEFAULT_0 								= 2555905;
		final int PIXELDATA_109_DEFAULT_0 								= 2555907;
		final int PIXELDATA_125_DEFAULT_0 								= 2621444;
		final int PIXELDATA_126_DEFAULT_0 								= 2621445;
		final int PIXELDATA_131_DEFAULT_0 								= 2621450;
		final int PIXELDATA_136_DEFAULT_0 								= 2621455;
		final int PIXELDATA_139_DEFAULT_0 								= 2621458;
		final int PIXELDATA_142_DEFAULT_0 								= 2621461;
		final int PIXELDATA_143_DEFAULT_0 								= 2621462;
		final int PIXELDATA_144_DEFAULT_0 								= 2621463;
		final int PIXELDATA_145_DEFAULT_0 								= 2621464;
		final int PIXELDATA_146_DEFAULT_0 								= 2621465;
		final int PIXELDATA_149_DEFAULT_0 								= 2621468;
		final int PIXELDATA_152_DEFAULT_0 								= 2621471;
		final int PIXELDATA_154_DEFAULT_0 								= 2621473;
		final int PIXELDATA_157_DEFAULT_0 								= 2621476;
		final int PIXELDATA_158_DEFAULT_0 								= 2621477;
		final int PIXELDATA_159_DEFAULT_0 								= 2621478;
		final int PIXELDATA_160_DEFAULT_0 								= 2621479;
		final int PIXELDATA_163_DEFAULT_0 								= 2686978;
		final int PIXELDATA_166_DEFAULT_0 								= 2686981;
		final int PIXELDATA_169_DEFAULT_0 								= 2686984;
		final int PIXELDATA_174_DEFAULT_4 								= 2686989;
		final int PIXELDATA_176_DEFAULT_0 								= 2686991;
		final int PIXELDATA_179_DEFAULT_4 								= 2686994;
		final int PIXELDATA_181_DEFAULT_4 								= 2686996;
		final int PIXELDATA_182_DEFAULT_0 								= 2686997;
		final int PIXELDATA_187_DEFAULT_0 								= 2687002;
		final int PIXELDATA_194_DEFAULT_4 								= 2752517;
		final int PIXELDATA_198_DEFAULT_0 								= 2818050;
		final int PIXELDATA_199_DEFAULT_0 								= 2818051;
		final int PIXELDATA_201_DEFAULT_0 								= 2818053;
		final int PIXELDATA_202_DEFAULT_0 								= 2883584;
		final int PIXELDATA_203_DEFAULT_0 								= 2883585;
		final int PIXELDATA_204_DEFAULT_0 								= 2883586;
		final int PIXELDATA_205_DEFAULT_4 								= 2883587;
		final int PIXELDATA_206_DEFAULT_4 								= 2883588;
		final int PIXELDATA_207_DEFAULT_4 								= 2883589;
		final int PIXELDATA_208_DEFAULT_4 								= 2883590;
		final int PIXELDATA_209_DEFAULT_4 								= 2949120;
		final int PIXELDATA_211_DEFAULT_0 								= 2949122;
		final int PIXELDATA_213_DEFAULT_0 								= 2949124;
		final int PIXELDATA_214_DEFAULT_0 								= 2949125;
		final int PIXELDATA_216_DEFAULT_4 								= 3014657;
		final int PIXELDATA_217_DEFAULT_4 								= 3014658;
		final int PIXELDATA_218_DEFAULT_4 								= 3014659;
		final int PIXELDATA_219_DEFAULT_0 								= 3014660;
		final int PIXELDATA_221_DEFAULT_0 								= 3080192;
		final int PIXELDATA_222_DEFAULT_0 								= 3080193;
		final int PIXELDATA_223_DEFAULT_0 								= 3080194;
		final int PIXELDATA_224_DEFAULT_0 								= 3080195;
		final int PIXELDATA_225_DEFAULT_0 								= 3080196;
		final int PIXELDATA_227_DEFAULT_0 								= 3145728;
		final int PIXELDATA_228_DEFAULT_0 								= 3145729;
		final int PIXELDATA_231_DEFAULT_4 								= 3145732;
		final int PIXELDATA_233_DEFAULT_4 								= 3145734;
		final int PIXELDATA_234_DEFAULT_4 								= 3145735;
		final int PIXELDATA_235_DEFAULT_4 								= 3211264;
		final int PIXELDATA_236_DEFAULT_4 								= 3211265;
		final int PIXELDATA_238_DEFAULT_0 								= 3211267;
		final int PIXELDATA_240_DEFAULT_0 								= 3276801;
		final int PIXELDATA_243_DEFAULT_0 								= 3342337;
		final int PIXELDATA_248_DEFAULT_0 								= 3473410;
		final int PIXELDATA_250_DEFAULT_0 								= 3473412;
		final int PIXELDATA_251_DEFAULT_0 								= 3473413;
		final int PIXELDATA_256_DEFAULT_0 								= 3473418;
		final int PIXELDATA_257_DEFAULT_0 								= 3473419;
		/**
		 * The trailing numbers vary within DEFAULT as well: 0, 4, 8 and 12 all occur, as in
		 * PIXELDATA_262_DEFAULT_12 here and PIXELDATA_288_DEFAULT_8 below, and they are part of
		 * the name only.
		 */
		final int PIXELDATA_262_DEFAULT_12 								= 3538944;
		final int PIXELDATA_264_DEFAULT_4 								= 3538946;
		final int PIXELDATA_265_DEFAULT_4 								= 3604480;
		final int PIXELDATA_268_DEFAULT_0 								= 3735553;
		final int PIXELDATA_270_DEFAULT_0 								= 3735555;
		final int PIXELDATA_271_DEFAULT_0 								= 3735556;
		final int PIXELDATA_272_DEFAULT_0 								= 3735557;
		final int PIXELDATA_273_DEFAULT_0 								= 3735558;
		final int PIXELDATA_275_DEFAULT_4 								= 3735560;
		final int PIXELDATA_277_DEFAULT_0 								= 3735562;
		final int PIXELDATA_285_DEFAULT_0 								= 3801093;
		final int PIXELDATA_286_DEFAULT_0 								= 3801094;
		final int PIXELDATA_287_DEFAULT_0 								= 3801095;
		final int PIXELDATA_288_DEFAULT_8 								= 3801096;
		final int PIXELDATA_291_DEFAULT_0 								= 3801099;
		final int PIXELDATA_295_DEFAULT_0 								= 3801103;
		final int PIXELDATA_296_DEFAULT_0 								= 3801104;
		final int PIXELDATA_301_DEFAULT_0 								= 3801109;
		final int PIXELDATA_303_DEFAULT_0 								= 3801111;
		final int PIXELDATA_305_DEFAULT_0 								= 3801113;
		final int PIXELDATA_307_DEFAULT_0 								= 3801115;
		final int PIXELDATA_308_DEFAULT_0 								= 3801116;
		final int PIXELDATA_310_DEFAULT_0 								= 3801118;
		final int PIXELDATA_312_DEFAULT_0 								= 3801120;
		final int PIXELDATA_316_DEFAULT_0 								= 3801124;
		final int PIXELDATA_318_DEFAULT_0 								= 3801126;
		final int PIXELDATA_319_DEFAULT_0 								= 3801127;
		final int PIXELDATA_320_DEFAULT_0 								= 3801128;
		final int PIXELDATA_321_DEFAULT_0 								= 3801129;
		final int PIXELDATA_322_DEFAULT_0 								= 3801130;
		final int PIXELDATA_323_DEFAULT_4 								= 3801131;
		final int PIXELDATA_326_DEFAULT_4 								= 3801134;
		final int PIXELDATA_327_DEFAULT_0 								= 3801135;
		final int PIXELDATA_333_DEFAULT_0 								= 3866628;
		final int PIXELDATA_334_DEFAULT_0 								= 3866629;
		final int PIXELDATA_335_DEFAULT_4 								= 3866630;
		final int PIXELDATA_336_DEFAULT_4 								= 3866631;
		final int PIXELDATA_340_DEFAULT_0 								= 3866635;
		final int PIXELDATA_341_DEFAULT_0 								= 3866636;
		final int PIXELDATA_342_DEFAULT_0 								= 3866637;
		final int PIXELDATA_345_DEFAULT_4 								= 3866640;
		final int PIXELDATA_346_DEFAULT_4 								= 3866641;
		final int PIXELDATA_348_DEFAULT_4 								= 3866643;
		final int PIXELDATA_349_DEFAULT_0 								= 3866644;
		final int PIXELDATA_351_DEFAULT_0 								= 3866646;
		final int PIXELDATA_355_DEFAULT_0 								= 3866650;
		final int PIXELDATA_357_DEFAULT_0 								= 3866652;
		final int PIXELDATA_358_DEFAULT_0 								= 3866653;
		final int PIXELDATA_360_DEFAULT_0 								= 3866655;
		final int PIXELDATA_361_DEFAULT_0 								= 3866656;
		final int PIXELDATA_362_DEFAULT_0 								= 3866657;
		final int PIXELDATA_363_DEFAULT_0 								= 3866658;
		final int PIXELDATA_365_DEFAULT_0 								= 3932161;
		final int PIXELDATA_367_DEFAULT_0 								= 3932163;
		final int PIXELDATA_369_DEFAULT_0 								= 3997696;
		final int PIXELDATA_370_DEFAULT_0 								= 3997697;
		final int PIXELDATA_373_DEFAULT_0 								= 3997700;
		final int PIXELDATA_374_DEFAULT_0 								= 3997701;
		final int PIXELDATA_376_DEFAULT_0 								= 4063232;
		final int PIXELDATA_378_DEFAULT_0 								= 4063234;
		final int PIXELDATA_380_DEFAULT_0 								= 4063236;
		final int PIXELDATA_381_DEFAULT_0 								= 4128768;
		final int PIXELDATA_382_DEFAULT_0 								= 4128769;
		final int PIXELDATA_384_DEFAULT_0 								= 4128771;
		final int PIXELDATA_386_DEFAULT_0 								= 4194304;
		final int PIXELDATA_389_DEFAULT_0 								= 4194307;
		final int PIXELDATA_394_DEFAULT_0 								= 4259842;
		final int PIXELDATA_395_DEFAULT_0 								= 4259843;
		final int PIXELDATA_400_DEFAULT_0 								= 4259848;
		final int PIXELDATA_402_DEFAULT_0 								= 4259850;
		final int PIXELDATA_405_DEFAULT_0 								= 4259853;
		final int PIXELDATA_406_DEFAULT_0 								= 4259854;
		final int PIXELDATA_409_DEFAULT_0 								= 4259857;
		final int PIXELDATA_411_DEFAULT_0 								= 4259859;
		final int PIXELDATA_412_DEFAULT_0 								= 4259860;
		final int PIXELDATA_416_DEFAULT_0 								= 4259864;
		final int PIXELDATA_417_DEFAULT_0 								= 4259865;
		final int PIXELDATA_418_DEFAULT_0 								= 4259866;
		final int PIXELDATA_422_DEFAULT_0 								= 4259870;
		final int PIXELDATA_423_DEFAULT_0 								= 4259871;
		final int PIXELDATA_428_DEFAULT_0 								= 4259876;
		final int PIXELDATA_430_DEFAULT_0 								= 4259878;
		final int PIXELDATA_433_DEFAULT_4 								= 4325378;
		final int PIXELDATA_434_DEFAULT_0 								= 4325379;
		final int PIXELDATA_436_DEFAULT_0 								= 4325381;
		final int PIXELDATA_437_DEFAULT_0 								= 4325382;
		final int PIXELDATA_438_DEFAULT_0 								= 4325383;
		final int PIXELDATA_439_DEFAULT_0 								= 4325384;
		final int PIXELDATA_441_DEFAULT_0 								= 4325386;
		final int PIXELDATA_443_DEFAULT_0 								= 4325388;
		final int PIXELDATA_448_DEFAULT_0 								= 4325393;
		final int PIXELDATA_454_DEFAULT_0 								= 4390912;
		final int PIXELDATA_456_DEFAULT_0 								= 4390914;
		final int PIXELDATA_458_DEFAULT_0 								= 4390916;
		final int PIXELDATA_460_DEFAULT_0 								= 4390918;
		final int PIXELDATA_463_DEFAULT_0 								= 4390921;
		final int PIXELDATA_465_DEFAULT_0 								= 4390923;
		final int PIXELDATA_469_DEFAULT_0 								= 4390927;
		final int PIXELDATA_471_DEFAULT_8 								= 4390929;
		final int PIXELDATA_472_DEFAULT_0 								= 4390930;
		final int PIXELDATA_474_DEFAULT_0 								= 4456448;
		final int PIXELDATA_477_DEFAULT_0 								= 4456451;
		final int PIXELDATA_480_DEFAULT_0 								= 4456454;
		final int PIXELDATA_482_DEFAULT_0 								= 4456456;
		final int PIXELDATA_483_DEFAULT_0 								= 4456457;
		final int PIXELDATA_484_DEFAULT_0 								= 4456458;
		final int PIXELDATA_485_DEFAULT_0 								= 4456459;
		final int PIXELDATA_486_DEFAULT_0 								= 4456460;
		final int PIXELDATA_487_DEFAULT_0 								= 4456461;
		final int PIXELDATA_488_DEFAULT_0 								= 4456462;
		final int PIXELDATA_489_DEFAULT_0 								= 4456463;
		final int PIXELDATA_492_DEFAULT_12 								= 4456466;
		final int PIXELDATA_494_DEFAULT_0 								= 4456468;
		final int PIXELDATA_502_DEFAULT_0 								= 4587523;
		final int PIXELDATA_505_DEFAULT_0 								= 4653058;
		final int PIXELDATA_511_DEFAULT_0 								= 4718594;
		final int PIXELDATA_512_DEFAULT_0 								= 4784128;
		final int PIXELDATA_515_DEFAULT_0 								= 4784131;
		final int PIXELDATA_516_DEFAULT_0 								= 4784132;
		final int PIXELDATA_517_DEFAULT_0 								= 4784133;
		final int PIXELDATA_518_VAR2_0 									= 4784134;
		final int PIXELDATA_521_DEFAULT_0 								= 4849664;
		final int PIXELDATA_523_DEFAULT_0 								= 4849666;
		final int PIXELDATA_525_DEFAULT_0 								= 4849668;
		final int PIXELDATA_526_DEFAULT_0 								= 4849669;
		/**
		 * From 527 to 530 the suffix words change with each number: PREMIUM, MAKE_A_WISH, UNLUCKY
		 * (declared earlier) and SHOPPING.
		 */
		final int PIXELDATA_527_PREMIUM_0 								= 4849670;
		final int PIXELDATA_528_MAKE_A_WISH_0 							= 4915200;
		final int PIXELDATA_530_SHOPPING_0 								= 4915202;
		final int PIXELDATA_531_DEFAULT_0 								= 4915203;
		final int PIXELDATA_532_DEFAULT_0 								= 4915204;
		final int PIXELDATA_533_DEFAULT_0 								= 4915205;
		final int PIXELDATA_535_DEFAULT_0 								= 4915207;
		final int PIXELDATA_539_DEFAULT_0 								= 4915211;
		final int PIXELDATA_541_DEFAULT_0 								= 4915213;
		final int PIXELDATA_542_DEFAULT_0 								= 4980736;
		final int PIXELDATA_546_DEFAULT_0 								= 4980740;
		final int PIXELDATA_549_DEFAULT_4 								= 4980743;
		final int PIXELDATA_550_DEFAULT_4 								= 4980744;
		final int PIXELDATA_554_DEFAULT_0 								= 4980748;
		final int PIXELDATA_557_DEFAULT_4 								= 4980751;
		final int PIXELDATA_559_DEFAULT_0 								= 4980753;
		final int PIXELDATA_560_DEFAULT_0 								= 4980754;
		final int PIXELDATA_566_DEFAULT_4 								= 5046277;
		final int PIXELDATA_567_DEFAULT_0 								= 5046278;
		final int PIXELDATA_568_DEFAULT_4 								= 5111808;
		final int PIXELDATA_569_DEFAULT_4 								= 5111809;
		final int PIXELDATA_570_DEFAULT_0 								= 5111810;
		final int PIXELDATA_571_DEFAULT_0 								= 5111811;
		final int PIXELDATA_574_DEFAULT_0 								= 5111814;
		final int PIXELDATA_575_DEFAULT_0 								= 5111815;
		final int PIXELDATA_579_DEFAULT_0 								= 5111819;
		final int PIXELDATA_580_DEFAULT_0 								= 5111820;
		final int PIXELDATA_581_DEFAULT_0 								= 5111821;
		final int PIXELDATA_588_DEFAULT_0 								= 5177349;
		final int PIXELDATA_591_DEFAULT_0 								= 5242881;
		final int PIXELDATA_592_DEFAULT_0 								= 5242882;
		final int PIXELDATA_598_DEFAULT_0 								= 5505024;
		final int PIXELDATA_604_DEFAULT_0 								= 5701634;
		final int PIXELDATA_605_DEFAULT_0 								= 5701635;
		final int PIXELDATA_607_DEFAULT_0 								= 5767168;
		final int PIXELDATA_609_DEFAULT_0 								= 5767170;
		final int PIXELDATA_610_DEFAULT_0 								= 5767171;
		final int PIXELDATA_612_DEFAULT_0 								= 5832705;
		final int PIXELDATA_613_DEFAULT_0 								= 5832706;
		final int PIXELDATA_615_DEFAULT_0 								= 5963776;
		final int PIXELDATA_616_DEFAULT_0 								= 6029312;
		final int PIXELDATA_619_DEFAULT_0 								= 6160384;
		final int PIXELDATA_620_DEFAULT_0 								= 6160385;
		final int PIXELDATA_623_DEFAULT_0 								= 6225920;
		final int PIXELDATA_625_DEFAULT_0 								= 6225922;
		final int PIXELDATA_628_DEFAULT_0 								= 6291456;
		final int PIXELDATA_631_DEFAULT_0 								= 6291459;
		final int PIXELDATA_633_DEFAULT_0 								= 6291461;
		final int PIXELDATA_634_DEFAULT_0 								= 6291462;
		final int PIXELDATA_641_DEFAULT_0 								= 6291469;
		final int PIXELDATA_643_DEFAULT_0 								= 6291471;
		final int PIXELDATA_644_DEFAULT_0 								= 6291472;
		final int PIXELDATA_645_DEFAULT_4 								= 6291473;
		final int PIXELDATA_652_DEFAULT_0 								= 6291480;
		final int PIXELDATA_656_DEFAULT_0 								= 6488064;
		final int PIXELDATA_657_DEFAULT_0 								= 6488065;
		final int PIXELDATA_659_DEFAULT_0 								= 6488067;
		final int PIXELDATA_660_DEFAULT_0 								= 6488068;
		final int PIXELDATA_661_DEFAULT_0 								= 6488069;
		/**
		 * The 660s and 670s mix suffix words entry by entry: MAKE_A_WISH_4, UNLUCKY_4, then
		 * MAKE_A_WISH_0, UNLUCKY_0, SHOPPING_0, DEFAULT_0 and PREMIUM_0 at 6488074 to 6488085.
		 */
		final int PIXELDATA_666_MAKE_A_WISH_4 							= 6488074;
		final int PIXELDATA_667_UNLUCKY_4 								= 6488075;
		final int PIXELDATA_672_MAKE_A_WISH_0 							= 6488080;
		final int PIXELDATA_673_UNLUCKY_0 								= 6488081;
		final int PIXELDATA_674_SHOPPING_0 								= 6488082;
		final int PIXELDATA_675_DEFAULT_0 								= 6488083;
		final int PIXELDATA_677_PREMIUM_0 								= 6488085;
		final int PIXELDATA_679_UNLUCKY_0 								= 6488087;
		final int PIXELDATA_680_SHOPPING_0 								= 6488088;
		final int PIXELDATA_682_DEFAULT_0 								= 6488090;
		final int PIXELDATA_683_DEFAULT_0 								= 6488091;
		final int PIXELDATA_684_PREMIUM_0 								= 6488092;
		final int PIXELDATA_686_UNLUCKY_0 								= 6488094;
		final int PIXELDATA_689_PREMIUM_0 								= 6488097;
		final int PIXELDATA_690_MAKE_A_WISH_0 							= 6553600;
		final int PIXELDATA_696_DEFAULT_4 								= 6553606;
		final int PIXELDATA_697_DEFAULT_0 								= 6553607;
		final int PIXELDATA_698_DEFAULT_0 								= 6553608;
		final int PIXELDATA_701_DEFAULT_0 								= 6553611;
		final int PIXELDATA_702_DEFAULT_0 								= 6553612;
		final int PIXELDATA_703_DEFAULT_0 								= 6553613;
		final int PIXELDATA_704_DEFAULT_0 								= 6553614;
		final int PIXELDATA_705_DEFAULT_0 								= 6553615;
		final int PIXELDATA_707_DEFAULT_0 								= 6553617;
		final int PIXELDATA_708_DEFAULT_0 								= 6553618;
		final int PIXELDATA_709_DEFAULT_0 								= 6553619;
		final int PIXELDATA_710_DEFAULT_4 								= 6553620;
		final int PIXELDATA_711_DEFAULT_0 								= 6553621;
		final int PIXELDATA_712_DEFAULT_8 								= 6553622;
		final int PIXELDATA_713_DEFAULT_0 								= 6553623;
		final int PIXELDATA_714_DEFAULT_0 								= 6553624;
		final int PIXELDATA_715_DEFAULT_0 								= 6553625;
		final int PIXELDATA_716_DEFAULT_0 								= 6619136;
		final int PIXELDATA_717_DEFAULT_0 								= 6619137;
		final int PIXELDATA_718_DEFAULT_0 								= 6619138;
		final int PIXELDATA_719_DEFAULT_4 								= 6619139;
		final int PIXELDATA_720_DEFAULT_0 								= 6619140;
		final int PIXELDATA_721_DEFAULT_0 								= 6619141;
		final int PIXELDATA_722_DEFAULT_0 								= 6619142;
		final int PIXELDATA_723_DEFAULT_0 								= 6619143;
		final int PIXELDATA_724_DEFAULT_0 								= 6619144;
		final int PIXELDATA_725_DEFAULT_0 								= 6619145;
		final int PIXELDATA_726_DEFAULT_0 								= 6619146;
		/**
		 * The last four entries, 727 to 730, hold 6684672 to 6684675, directly below LF_PROJECT at
		 * 6684676, where the tile layer identifiers begin.
		 */
		final int PIXELDATA_727_DEFAULT_4 								= 6684672;
		final int PIXELDATA_728_DEFAULT_4 								= 6684673;
		final int PIXELDATA_729_DEFAULT_0 								= 6684674;
		final int PIXELDATA_730_DEFAULT_4 								= 6684675;
	}
