/*
 * Defines the integer IDs that other classes use to name pieces of text, plus one file-name string
 * and one build flag. There are no methods or mutable state, only compile-time constants. The
 * non-negative IDs form two runs with no gaps, 0 through 278 and 65536 through 65588. Many other
 * entries share the value -2, and one entry is -1. Because every field is a constant expression,
 * its value is copied into each class that uses it, so a renumbered ID takes effect in a caller
 * only after that caller is recompiled.
 */
package com.talriro.androidgotham;

/**
 * Fields in an interface are implicitly public, static and final, so the modifiers repeated below
 * add nothing. A class that implements this interface can use every name without the TextIDs
 * prefix. Java never checks constant values for uniqueness, so two names with the same number
 * compile silently. A switch that uses two such names as case labels fails to compile with a
 * duplicate label. Declaration order does not follow numeric order, so search the whole file by
 * value before adding or renumbering an ID.
 */
public interface TextIDs {
	//////////////////////////////////
	//TEXT ID's

	public static final String LANGUAGE_BINARY_FILE = "l";
	
	/**
	 * The language treats an if on a constant boolean like this as conditional compilation.
	 * Flipping it only changes the behaviour of classes that test it once they are recompiled.
	 */
	public final static boolean MULTI_LANGUAGE_BUILD = true;		// has the build been compiled for multiple langauges?
	
	/**
	 * Shares -2 with TID_INVALID_TEXT_NOT_INCLUDED and the other -2 entries, so it cannot be told
	 * apart from them by value.
	 */
	public final static int ENCODING_MAP = -2;
    /**
     * Equals the number of distinct non-negative IDs declared here: 279 in the run 0 through 278
     * plus 53 in the run 65536 through 65588, and 279 + 53 = 332. Any new non-negative ID changes
     * that sum.
     */
    public final static int TEXT_COUNT      = 332;

    /**
     * Softkey labels take 2 through 8 but are not declared in value order: SELECT at 3 comes after
     * BACK at 5. The values 9 and 10 belong to the positive and negative softkey IDs declared
     * further down.
     */
    public final static int TID_GEN_SK_OK                =2;
    public final static int  TID_GEN_SK_EXIT             = 4;
    public final static int  TID_GEN_SK_BACK             = 5;
    public final static int  TID_GEN_SK_SELECT           = 3;
    public final static int  TID_GEN_SK_MENU             = 6;
    public final static int  TID_GEN_SK_RETRY            = 7;
    public final static int  TID_GEN_SK_POWER_UP         = 8;

    /**
     * YES through SKIP continue from 11 to 19 without gaps.
     */
    public final static int  TID_GEN_SK_YES              = 11;
    public final static int  TID_GEN_SK_NO               = 12;
    public final static int  TID_GEN_SK_CANCEL           = 13;
    public final static int  TID_GEN_SK_NEXT             = 14;

    public final static int  TID_GEN_SK_CHANGE           = 15;
    public final static int  TID_GEN_SK_DONE             = 16;
    public final static int  TID_GEN_SK_PAUSE            = 17;
    public final static int  TID_GEN_SK_CONTINUE         = 18;
    public final static int  TID_GEN_SK_SKIP             = 19;

    public final static int  TID_GEN_EXIT_CONFIRMATION   = 20;
    /**
     * Equal to TID_INVALID_TEXT_NOT_INCLUDED and every other -2 entry.
     */
    public final static int TID_GMG_CONFIRMATION = -2;

    /**
     * The about texts are scattered: 21 here, 25 below, 22 and 53 elsewhere. No arithmetic on one
     * of them yields another.
     */
    public final static int  TID_GEN_ABOUT_TEXT          = 21;
    public final static int  TID_GEN_CHEATS_ENABLED      = 23;
    public final static int  TID_GEN_PLEASE_CONFIRM      = 24;

    public final static int  TID_GEN_ABOUT_TEXT_2        = 25;

    public final static int  TID_GEN_PLAY                = 26;
    public final static int  TID_GEN_CONTINUE            = 27;
    public final static int  TID_GEN_CONTINUE_GAME       = 28;
    public final static int  TID_GEN_SETTINGS            = 29;
    public final static int  TID_GEN_LOADING             = 30;

    /**
     * ON at 32 and OFF at 33 are adjacent. The slot 31 is taken by TID_GEN_SOUND at the very end
     * of the file.
     */
    public final static int  TID_GEN_ON                  = 32;
    public final static int  TID_GEN_OFF                 = 33;

    public final static int  TID_GEN_LANGUAGE            = 34;
    public final static int  TID_GEN_RESET_GAME          = 35;
    public final static int  TID_GEN_RESET_GAME_CONFIRMATION = 36;
    public final static int  TID_GEN_INSTRUCTIONS        = 37;
    public final static int  TID_GEN_CONTROLS            = 38;
    public final static int  TID_GEN_GAME_RULES          = 39;

    public final static int  TID_GEN_GAME_MODES          = 40;
    public final static int  TID_GEN_ABOUT               = 41;
    public final static int  TID_GEN_PAUSE               = 42;
    public final static int  TID_GEN_ENABLE_SOUNDS       = 43;

    /**
     * The demo IDs sit at 45, 54, 57, 64 and 65 in this part and at 55 and 56 near the end of the
     * file, so a lookup by value must cover the whole interface.
     */
    public final static int  TID_DEMO_GAME_START_MSG     = 45;
    public final static int  TID_GEN_PAUSE_MENU_EXIT_CONFIRMATION = 46;
    public final static int  TID_GEN_QUICK_GAME          = 47;

    public final static int  TID_GEN_TROPHIES            = 48;
    public final static int  TID_GEN_RESTART             = 50;
    public final static int  TID_SK_DISCARD              = 51;
    public final static int  TID_SK_HELP                 = 52;
    public final static int  TID_GEN_ABOUT_TEXT_2_DC     = 53;
    public final static int  TID_DEMO_GET_THE_GAME       = 54;
    public final static int  TID_DEMO_START_TRIAL        = 57;
    public final static int  TID_GMG_GET_MORE_GAMES      = 58;
    public final static int  TID_GMG_MULTI_LINK_CONFIRMATION = 60;

    /**
     * The values 49 and 22 fill gaps left in the runs above, but they are declared here rather
     * than in numeric position.
     */
    public final static int  TID_GEN_GAMEMODE_TIMEATTACK = 49;
    public final static int  TID_GEN_ABOUT_TEXT_FREE_TRIAL = 22;

    public final static int  TID_HS_HIGH_SCORES          = 44;

    /**
     * 9 and 10 sit between SK_POWER_UP at 8 and SK_YES at 11.
     */
    public final static int  TID_KEY_POSITIVE_SOFTKEY    = 9;
    public final static int  TID_KEY_NEGATIVE_SOFTKEY    = 10;

    public final static int  TID_ACHIEVEMENT_STATUS      = 77;
    public final static int  TID_ACHIEVEMENT_UNLOCKED    = 78;

    /**
     * Values here run from 61 through 68 but not in declaration order: BUILD_CITY at 63 is
     * declared before HIGH_SCORE_TABLE at 62.
     */
    public final static int  TID_GAME_TITLE              = 61;
    public final static int  TID_MENU_BUILD_CITY         = 63;
    public final static int  TID_GAME_HIGH_SCORE_TABLE   = 62;
    public final static int  TID_RESET_CURRENT_GAME_MODE = 67;
    public final static int  TID_CHALLENGES              = 66;
    public final static int  TID_RETRY                   = 68;

    public final static int  TID_DEMO_END_MSG            = 64;
    public final static int  TID_DEMO_BROWSER            = 65;

    /**
     * The table IDs from 69 to 76 are consecutive. The five city tables form the block 72 + i for
     * i from 0 to 4; for example, i = 4 gives 76, F_DISTRICT.
     */
    public final static int  TID_GAME_HIGH_SCORE_TABLE_QUICK_HEIGHT       = 69;
    public final static int  TID_GAME_HIGH_SCORE_TABLE_QUICK_TOONIES      = 70;
    public final static int  TID_GAME_HIGH_SCORE_TABLE_TIME_ATTACK_HEIGHT = 71;

    public final static int  TID_GAME_HIGH_SCORE_TABLE_CITY_UPPER_SIDE    = 72;
    public final static int  TID_GAME_HIGH_SCORE_TABLE_CITY_PARK_AREA     = 73;
    public final static int  TID_GAME_HIGH_SCORE_TABLE_CITY_MIDTOWN       = 74;
    public final static int  TID_GAME_HIGH_SCORE_TABLE_CITY_DOWNTOWN      = 75;
    public final static int  TID_GAME_HIGH_SCORE_TABLE_CITY_F_DISTRICT    = 76;

    /**
     * CHECKPOINT (184) and CHALLENGE_FAILED (173) are declared here but belong numerically to the
     * challenge block further down.
     */
    public final static int  TID_CHECKPOINT               = 184;
    public final static int  TID_CHALLENGE_FAILED			= 173;
    /**
     * Achievement IDs run from 79 through 104 without gaps. However, each achievement has between
     * zero and two extra entries, so the title of achievement n cannot be computed from n.
     * Achievement 1 is 79, 2 is 81 and 3 is 82, while 12's title at 97 comes after its own extra
     * entry at 96.
     */
    public final static int  TID_ACHIEVEMENT_1_TITLE          = 79;
    public final static int  TID_ACHIEVEMENT_1_COMBO          = 80;
    public final static int  TID_ACHIEVEMENT_2_TITLE          = 81;
    public final static int  TID_ACHIEVEMENT_3_TITLE          = 82;
    public final static int  TID_ACHIEVEMENT_4_TITLE          = 83;
    public final static int  TID_ACHIEVEMENT_4                = 84;
    public final static int  TID_ACHIEVEMENT_5_TITLE          = 85;
    public final static int  TID_ACHIEVEMENT_5_PERFECT_ROW    = 86;
    public final static int  TID_ACHIEVEMENT_6_TITLE          = 87;
    public final static int  TID_ACHIEVEMENT_7_TITLE          = 88;
    public final static int  TID_ACHIEVEMENT_7_HEIGHT         = 89;
    public final static int  TID_ACHIEVEMENT_8_TITLE          = 90;
    public final static int  TID_ACHIEVEMENT_9_TITLE          = 91;
    public final static int  TID_ACHIEVEMENT_10_TITLE         = 92;
    public final static int  TID_ACHIEVEMENT_10               = 93;
    public final static int  TID_ACHIEVEMENT_11_TITLE         = 94;
    public final static int  TID_ACHIEVEMENT_11_TOONIES       = 95;
    public final static int  TID_ACHIEVEMENT_12_TOONIES       = 96;
    public final static int  TID_ACHIEVEMENT_12_TITLE         = 97;
    public final static int  TID_ACHIEVEMENT_12               = 98;
    public final static int  TID_ACHIEVEMENT_13_TITLE         = 99;
    public final static int  TID_ACHIEVEMENT_13               = 100;
    public final static int  TID_ACHIEVEMENT_14_TITLE         = 101;
    public final static int  TID_ACHIEVEMENT_15_TITLE         = 102;
    public final static int  TID_ACHIEVEMENT_15_POWERUP       = 103;
    public final static int  TID_ACHIEVEMENT_16_TITLE         = 104;

    public final static int  TID_SCORE                        = 105;
    public final static int  TID_SK_ADD                       = 106;
    public final static int  TID_SK_UNLOCK                    = 107;
    /**
     * Area names are consecutive, so area n for n from 1 to 5 is 107 + n; area 3 gives 110.
     */
    public final static int  TID_NAME_AREA1                   = 108;
    public final static int  TID_NAME_AREA2                   = 109;
    public final static int  TID_NAME_AREA3                   = 110;
    public final static int  TID_NAME_AREA4                   = 111;
    public final static int  TID_NAME_AREA5                   = 112;

    /**
     * GOLDEN at 113 comes before SILVER at 114 here, while the premium-card award IDs at 270 and
     * 271 put silver first.
     */
    public final static int  TID_PREMIUM_CARD_AWARD_TITLE_GOLDEN = 113;
    public final static int  TID_PREMIUM_CARD_AWARD_TITLE_SILVER = 114;

    /**
     * The five categories run from 115 to 119 in declaration order.
     */
    public final static int  TID_ACTION_CATEGORY_COMMON       = 115;
    public final static int  TID_ACTION_CATEGORY_PREMIUM      = 116;
    public final static int  TID_ACTION_CATEGORY_UNLUCKY      = 117;
    public final static int  TID_ACTION_CATEGORY_MAKE_A_WISH  = 118;
    public final static int  TID_ACTION_CATEGORY_SHOP         = 119;

    /**
     * Card texts occupy 120 through 166. Eighteen of the twenty cards place their description at
     * title + 1, and every disable text sits at title + 2. For example, BUILD_TOWER is 120 with
     * its description at 121. INSPECTION_PASSED at 161 follows the inspection description.
     */
    public final static int  TID_CARD_BUILD_TOWER             = 120;
    public final static int  TID_CARD_BUILD_TOWER_DESCRIPTION = 121;
    public final static int  TID_CARD_UNLOCK_TOWER            = 122;
    public final static int  TID_CARD_UNLOCK_TOWER_DESCRIPTION= 123;
    public final static int  TID_CARD_UNLOCK_TOWER_DISABLE    = 124;
    public final static int  TID_CARD_TOWER_UPGRADE           = 125;
    public final static int  TID_CARD_TOWER_UPGRADE_DESCRIPTION= 126;
    public final static int  TID_CARD_TOWER_UPGRADE_DISABLE   = 127;
    public final static int  TID_CARD_LAND_UPGRADE            = 128;
    public final static int  TID_CARD_LAND_UPGRADE_DESCRPTION = 129;
    public final static int  TID_CARD_LAND_UPGRADE_DISABLE    = 130;
    public final static int  TID_CARD_LAND_UNLOCK             = 131;
    public final static int  TID_CARD_LAND_UNLOCK_DESCRIPTION = 132;
    public final static int  TID_CARD_LAND_UNLOCK_DISABLE     = 133;
    public final static int  TID_CARD_HAPPINESS               = 134;
    public final static int  TID_CARD_HAPPINESS_DESCRPTION    = 135;
    public final static int  TID_CARD_MOVING_DAY              = 136;
    public final static int  TID_CARD_MOVING_DAY_DESCRIPTION  = 137;
    public final static int  TID_CARD_MOVING_DAY_DISABLE      = 138;
    public final static int  TID_CARD_CHALLENGE               = 139;
    public final static int  TID_CARD_CHALLENGE_DESCRIPTION   = 140;
    public final static int  TID_CARD_POWER_UP                = 141;
    public final static int  TID_CARD_POWER_UP_DESCRIPTION    = 142;
    public final static int  TID_CARD_SUPER_BUILD             = 143;
    public final static int  TID_CARD_SUPER_BUILD_DESCRIPTION = 144;
    public final static int  TID_CARD_DEJA_VU                 = 145;
    public final static int  TID_CARD_DEJA_VU_DESCRIPTION     = 146;
    /**
     * The two super-land cards interleave: unlock at 147 and upgrade at 148 come first, then their
     * descriptions at 149 and 150. Their description is therefore title + 2, not title + 1.
     */
    public final static int  TID_CARD_SUPER_LAND_UNLOCK       = 147;
    public final static int  TID_CARD_SUPER_LAND_UPGRADE      = 148;
    public final static int  TID_CARD_SUPER_LAND_UNLOCK_DESCRIPTION = 149;
    public final static int  TID_CARD_SUPER_LAND_UPGRADE_DESCRIPTION = 150;
    public final static int  TID_CARD_SUPER_TOWER_UPGRADE     = 151;
    public final static int  TID_CARD_SUPER_TOWER_UPGRADE_DESCRIPTION = 152;
    public final static int  TID_CARD_RUNDOWN                 = 153;
    public final static int  TID_CARD_RUNDOWN_DESCRIPTION     = 154;
    public final static int  TID_CARD_TOWER_BAN               = 155;
    public final static int  TID_CARD_TOWER_BAN_DESCRIPTION   = 156;
    public final static int  TID_CARD_MOM_SICK                = 157;
    public final static int  TID_CARD_MOM_SICK_DESCRIPTION    = 158;
    public final static int  TID_CARD_INSPECTION              = 159;
    public final static int  TID_CARD_INSPECTION_DESCRIPTION  = 160;
    public final static int  TID_CARD_INSPECTION_PASSED       = 161;
    public final static int  TID_CARD_SHOP_FREE_SAMPLE        = 162;
    public final static int  TID_CARD_SHOP_FREE_SAMPLE_DESCRIPTION = 163;

    /**
     * The shop-buy texts at 164 to 166 close the card range. The next value, 167, is the first
     * non-card ID below.
     */
    public final static int  TID_CARD_SHOP_BUY                = 164;
    public final static int  TID_CARD_SHOP_BUY_DESCRIPTION    = 165;
    public final static int  TID_CARD_SHOP_BUY_DISABLE        = 166;


    // END CARD SPECIFIC TEXT

    public final static int  TID_HAPPINESS_TEXT               = 167;
    /**
     * Together with the happiness text just above, 167 through 169 follow directly after the last
     * card ID.
     */
    public final static int  TID_TOWER_BAN_TEXT               = 168;
    public final static int  TID_BONUS_SEASON_TEXT            = 169;

    /**
     * These run from 170 to 172. The next value, 173, is CHALLENGE_FAILED, declared near the top.
     */
    public final static int  TID_CHALLENGES_MODE_UNLOCKED_TITLE = 170;
    public final static int  TID_CHALLENGES_MODE_UNLOCKED     = 171;
    public final static int  TID_CHALLENGE_COMPLETE			= 172;

    /**
     * Challenge names start at 2 and run to 11 as 172 + n; for example, name 11 is 183. The
     * formula does not extend below 2, because 172 + 1 = 173 is CHALLENGE_FAILED.
     */
    public final static int  TID_CHALLENGE_NAME_2             = 174;
    public final static int  TID_CHALLENGE_NAME_3             = 175;
    public final static int  TID_CHALLENGE_NAME_4             = 176;
    public final static int  TID_CHALLENGE_NAME_5             = 177;
    public final static int  TID_CHALLENGE_NAME_6             = 178;
    public final static int  TID_CHALLENGE_NAME_7             = 179;
    public final static int  TID_CHALLENGE_NAME_8             = 180;
    public final static int  TID_CHALLENGE_NAME_9             = 181;
    public final static int  TID_CHALLENGE_NAME_10            = 182;
    public final static int  TID_CHALLENGE_NAME_11            = 183;

    /**
     * 185 follows CHECKPOINT at 184, which is declared near the top.
     */
    public final static int  TID_POWER_UP                     = 185;
    public final static int  TID_RESULTS                      = 186;
    public final static int  TID_TOWER_HEIGHT                 = 187;
    public final static int  TID_POPULATION                   = 188;
    public final static int  TID_LONGEST_COMBO                = 189;
    public final static int  TID_BONUS_HAPPYNESS              = 190;

    /**
     * Power-up n for n from 1 to 4 is 190 + n.
     */
    public final static int  TID_POWERUP_1                    = 191;
    public final static int  TID_POWERUP_2                    = 192;
    public final static int  TID_POWERUP_3                    = 193;
    public final static int  TID_POWERUP_4                    = 194;

    /**
     * Tower names run from 195 to 198 in the order residential, commercial, monument, skyscraper.
     * The tower-control texts at 210 to 213 put skyscraper before monument, so one index cannot
     * address both lists in the same order.
     */
    public final static int  TID_TOWER_NAME_RESIDENTIAL       = 195;
    public final static int  TID_TOWER_NAME_COMMERCIAL        = 196;
    public final static int  TID_TOWER_NAME_MONUMENT          = 197;
    public final static int  TID_TOWER_NAME_SKYSCRAPER        = 198;


    public final static int  TID_UNLOCK_TOWER                 = 199;
    public final static int  TID_UPGRADE_TOWER                = 200;
    public final static int  TID_SUPER_UPGRADE_TOWER          = 201;
    public final static int  TID_GALLERY                      = 202;
    public final static int  TID_NEW_TOWER                    = 203;
    public final static int  TID_TOWER_CONTROL_HEIGHT         = 204;
    /**
     * UPGRADE_7_TEXT is 205, away from the 220 to 225 run that holds upgrade texts 1 to 6. The sum
     * 219 + n is therefore valid only for n from 1 to 6; n = 7 would land on 226,
     * TID_CANNOT_BUILD_HERE.
     */
    public final static int  TID_TOWER_CONTROL_UPGRADE_7_TEXT = 205;
    public final static int  TID_TOWER_CONTROL_UPGRADES       = 206;
    public final static int  TID_TOWER_CONTROL_LOCKED         = 207;
    public final static int  TID_TOWER_CONTROL_LOCKED_REQUIRE = 208;
    public final static int  TID_TOWER_CONTROL_NOT_AVAILABLE  = 209;
    public final static int  TID_TOWER_CONTROL_RESIDENTIAL_TEXT = 210;
    public final static int  TID_TOWER_CONTROL_COMMERCIAL_TEXT = 211;
    public final static int  TID_TOWER_CONTROL_SKYSCRAPER_TEXT = 212;
    public final static int  TID_TOWER_CONTROL_MONUMENT_TEXT  = 213;


    /**
     * Upgrade names for n from 1 to 6 are 213 + n. The next value, 213 + 7 = 220, is already
     * UPGRADE_1_TEXT.
     */
    public final static int  TID_TOWER_CONTROL_UPGRADE_1      = 214;
    public final static int  TID_TOWER_CONTROL_UPGRADE_2      = 215;
    public final static int  TID_TOWER_CONTROL_UPGRADE_3      = 216;
    public final static int  TID_TOWER_CONTROL_UPGRADE_4      = 217;
    public final static int  TID_TOWER_CONTROL_UPGRADE_5      = 218;
    public final static int  TID_TOWER_CONTROL_UPGRADE_6      = 219;

    public final static int  TID_TOWER_CONTROL_UPGRADE_1_TEXT = 220;
    public final static int  TID_TOWER_CONTROL_UPGRADE_2_TEXT = 221;
    public final static int  TID_TOWER_CONTROL_UPGRADE_3_TEXT = 222;
    public final static int  TID_TOWER_CONTROL_UPGRADE_4_TEXT = 223;
    public final static int  TID_TOWER_CONTROL_UPGRADE_5_TEXT = 224;
    public final static int  TID_TOWER_CONTROL_UPGRADE_6_TEXT = 225;

    public final static int TID_CANNOT_BUILD_HERE            = 226;
    public final static int TID_SLOT_ALREADY_OPEN            = 227;
    public final static int TID_CANNOT_UPGRADE_HERE			= 228;
    public final static int TID_CANNOT_BUILD_SKYSCRAPER_HERE = 229;

    /**
     * The numbers in these names are 1, 4, 7 and 9, but the values are consecutive from 230 to
     * 233, so the value is not derived from the number in the name.
     */
    public final static int  TID_BUBBLE_CHALLENGE_1   = 230;
    public final static int  TID_BUBBLE_CHALLENGE_4   = 231;
    public final static int  TID_BUBBLE_CHALLENGE_7   = 232;
    public final static int  TID_BUBBLE_CHALLENGE_9   = 233;
    public final static int  TID_BUBBLE_QUICK_GAME    = 234;

    public final static int  TID_TICKER_PERFECT_DROP  = 235;
    public final static int  TID_TICKER_CONTROLS      = 236;
    public final static int  TID_TICKER_CHECKPOINTS   = 237;
    public final static int  TID_TICKER_POWERUP       = 238;

    /**
     * Tutorial bubble n for n from 1 to 13 is 238 + n; for example, 13 gives 251. The ticker IDs
     * below continue as 251 + n for n from 1 to 9.
     */
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_1    = 239;
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_2    = 240;
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_3    = 241;
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_4    = 242;
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_5    = 243;
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_6    = 244;
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_7    = 245;
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_8    = 246;
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_9   = 247;
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_10   = 248;
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_11   = 249;
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_12   = 250;
    public final static int  TID_TUTORIAL_BOARD_BUBBLE_13   = 251;

    public final static int  TID_TUTORIAL_BOARD_TICKER_1    = 252;
    public final static int  TID_TUTORIAL_BOARD_TICKER_2    = 253;
    public final static int  TID_TUTORIAL_BOARD_TICKER_3    = 254;
    public final static int  TID_TUTORIAL_BOARD_TICKER_4    = 255;
    public final static int  TID_TUTORIAL_BOARD_TICKER_5    = 256;
    public final static int  TID_TUTORIAL_BOARD_TICKER_6    = 257;
    public final static int  TID_TUTORIAL_BOARD_TICKER_7    = 258;
    public final static int  TID_TUTORIAL_BOARD_TICKER_8    = 259;
    public final static int  TID_TUTORIAL_BOARD_TICKER_9    = 260;
    /**
     * 261 is the first value after the ticker run and comes before the end-game block.
     */
    public final static int TID_TUTORIAL_FAILURE_WARNING	 = 261;

    /**
     * The four end-game medal entries are consecutive: none at 264, bronze at 265, silver at 266
     * and golden at 267. A step r from 0 to 3 therefore gives 264 + r.
     */
    public final static int  TID_END_GAME_CHARACTER          = 262;
    public final static int  TID_END_GAME_TITLE              = 263;
    public final static int  TID_END_GAME_NO_MEDAL           = 264;
    public final static int  TID_END_GAME_MEDAL_BRONZE       = 265;
    public final static int  TID_END_GAME_MEDAL_SILVER       = 266;
    public final static int  TID_END_GAME_MEDAL_GOLDEN       = 267;

    /**
     * Here silver (270) comes before gold (271), the reverse of the award titles at 113 and 114.
     */
    public final static int  TID_PREMIUM_CARD_TITLE          = 268;
    public final static int  TID_PREMIUM_CARD_AWARD_TITLE    = 269;
    public final static int  TID_PREMIUM_CARD_AWARD_SILVER   = 270;
    public final static int  TID_PREMIUM_CARD_AWARD_GOLD     = 271;

    /**
     * Bubble area n for n from 2 to 5 is 270 + n. No slot in this run is left for area 1, since
     * 272 - 1 = 271 is PREMIUM_CARD_AWARD_GOLD.
     */
    public final static int  TID_BUBBLE_AREA2                 = 272;
    public final static int  TID_BUBBLE_AREA3                 = 273;
    public final static int  TID_BUBBLE_AREA4                 = 274;
    public final static int  TID_BUBBLE_AREA5                 = 275;


    /**
     * CORE_1 and CITY_1 and CITY_2 sit in the low run, while the rest of each tips series lives in
     * the run from 65536. Code that builds a list of tips must take IDs from both ranges.
     */
    public final static int  TID_TIPS_CORE_1				 = 276;
    public final static int  TID_TIPS_CITY_1                 = 277;
    public final static int  TID_TIPS_CITY_2                 = 278;

    // Hardcoded TIDs
    public final static  int  TID_LANGUAGE_NAME         = 0;
    /**
     * These take 0 and 1, the bottom of the low run, just below SK_OK at 2.
     */
    public final static  int  TID_LANGUAGE_CODE         = 1;
        
    /**
     * Both equal -2, so they compare equal to each other and to every other -2 entry.
     */
    public final static  int  TID_CHOCOLATE_CLUB_TEXT   = -2;
    public final static  int  TID_CHOCOLATE_CLUB        = -2;
    
    // Localized tips strings
    public final static int  TID_TIPS_CORE_2				 = 65541;
    /**
     * The CORE tips are not in name order: CORE_2 is 65541, CORE_5 is 65542 and CORE_3 is 65543.
     * Tip n therefore cannot be found as a base plus n. The CITY tips below are in order, with
     * tips 3 to 7 at 65533 + n.
     */
    public final static int  TID_TIPS_CORE_5				 = 65542;
    public final static int  TID_TIPS_CORE_3				 = 65543;  
    public final static int  TID_TIPS_CORE_4				 = 65544;
    public final static int  TID_TIPS_CORE_6				 = 65545;		
    public final static int  TID_TIPS_CORE_7				 = 65546;
    
    /**
     * 65536 is 0x10000, so every ID in this high run has bit 16 set and a low 16-bit part from 0
     * to 52. These IDs need an int: a cast such as (short) 65536 gives 0, the value of
     * TID_LANGUAGE_NAME.
     */
    public final static int  TID_TIPS_CITY_3                 = 65536;
    public final static int  TID_TIPS_CITY_4                 = 65537;
    public final static int  TID_TIPS_CITY_5                 = 65538;
    public final static int  TID_TIPS_CITY_6                 = 65539;
    public final static int  TID_TIPS_CITY_7                 = 65540;
    
    /**
     * The three intro verses and one outro verse take the consecutive values 65547 to 65550.
     */
    public final static int  TID_INTRO_VERSE_1	   			= 65547;
    public final static int  TID_INTRO_VERSE_2	   			= 65548;
    public final static int  TID_INTRO_VERSE_3	   			= 65549;
    public final static int  TID_OUTRO_VERSE_1	   			= 65550;
    
    /**
     * Instruction texts take 65551 to 65565 with no gaps, and the header follows at 65566.
     */
    public final static int  TID_INSTRUCTIONS_BUILD_TOWER	= 65551;
    public final static int  TID_INSTRUCTIONS_BUILD_TOWER_TOONIES	= 65552;
    public final static int  TID_INSTRUCTIONS_BUILD_TOWER_POWERUP	= 65553;
    public final static int  TID_INSTRUCTIONS_BUILD_TOWER_LIVES		= 65554;
    public final static int  TID_INSTRUCTIONS_BUILD_TOWER_LIVES_1	= 65555;
    public final static int  TID_INSTRUCTIONS_BUILD_TOWER_TIME_ATTACK	= 65556;
    public final static int  TID_INSTRUCTIONS_QUICK_GAME			= 65557;
    public final static int  TID_INSTRUCTIONS_QUICK_GAME_POWERUP	= 65558;
    public final static int  TID_INSTRUCTIONS_QUICK_GAME_POWERUP_2	= 65559;
    public final static int  TID_INSTRUCTIONS_TIME_ATTACK			= 65560;
    public final static int  TID_INSTRUCTIONS_TIME_ATTACK_POWERUP	= 65561;
    public final static int  TID_INSTRUCTIONS_BOARD_GAME			= 65562;
    public final static int  TID_INSTRUCTIONS_CHALLENGES			= 65563;
    public final static int  TID_INSTRUCTIONS_TROPHIES				= 65564;
    public final static int  TID_INSTRUCTIONS_POWERUPS				= 65565;
    
    public final static int  TID_INSTRUCTIONS_BUILD_TOWER_HEADER	= 65566;
    
    /**
     * Four operator-specific get-more-games queries take 65567 to 65570. The other network-term
     * IDs further down are all -2.
     */
    public final static int  TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_STANDARD_CHARGE	= 65567;
    public final static int  TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_THREE_UK_IT		= 65568;
    public final static int  TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_O2_UK			= 65569;
    public final static int  TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_VODAFONE_DE		= 65570;
    
    /**
     * 65571 to 65573 continue the high run without gaps.
     */
    public final static int TID_GEN_NUMBER_THOUSANDS_SEPARATOR = 65571;
    public final static int TID_GEN_SK_GET_IT_BROWSE = 65572;
    public final static int TID_ML_GMG_LANGUAGE_COUNTRY_CODE	= 65573;
    
    public final static int TID_GMG_NOLINK					= 65574;
    public final static int TID_GMG_ERROR					= 65575;
    
    /**
     * The high run continues from 65576 up to its last value, 65588, which is DCHOC_GENERIC_TITLE.
     * The matching generic text is 59 in the low run, so those two IDs are 65588 - 59 = 65529
     * apart.
     */
    public final static int  TID_DEMO_START_MSG					= 65576;
    public final static int TID_DEMO_PLAY_COUNT			= 65577;
    public final static int TID_DEMO_EXPIRED_MSG					= 65578;
    public final static int TID_GEN_SK_GET_IT				= 65579;
    public final static int TID_DEMO_NO_BROWSER				= 65580;
    public final static int  TID_DEMO_DEMO						= 65581;
    public final static int  TID_GMG_CALIFORNIA_GOLD_RUSH_TEXT	= 65582;
    public final static int TID_GMG_CALIFORNIA_GOLD_RUSH_TITLE	= 65583;
    public final static int TID_GMG_CRAZY_MONKEY_SPIN_TEXT		= 65584;
    public final static int TID_GMG_CRAZY_MONKEY_SPIN_TITLE		= 65585;
    public final static int TID_GMG_MINI_GOLF_99_THEME_PARK_TEXT	= 65586;
    public final static int TID_GMG_MINI_GOLF_99_THEME_PARK_TITLE	= 65587;
    /**
     * 59 fills the slot between 58 and 60 in the low run.
     */
    public final static int TID_GMG_DCHOC_GENERIC_TEXT			= 59;
    public final static int TID_GMG_DCHOC_GENERIC_TITLE		= 65588;
    
    /**
     * All -2, equal to TID_INVALID_TEXT_NOT_INCLUDED.
     */
    public final static int TID_GEN_VOLUME					= -2;
    public final static int TID_GEN_VIBRATION				= -2;
    public final static int TID_GEN_ACCELEROMETER_LABEL_TEXT           = -2;
    
    public final static int TID_GEN_SK_EDIT					= -2;
    public final static int TID_GEN_SK_ERASE					= -2;
    
    public final static int TID_GMG_BB_APPWORLD	= -2;
	/**
	 * The only -1 in the file. A test for a negative value catches both -1 and -2, while an
	 * equality test against either one catches only that one.
	 */
	public final static int TID_INVALID                = -1;
	/**
	 * Every entry set to -2 across the file, ENCODING_MAP included, compares equal to this one.
	 */
	public final static int TID_INVALID_TEXT_NOT_INCLUDED                = -2;
	public static final int TID_GEN_SOUNDS_MUTED = -2;
	public static final int TID_GEN_INVALID_ASPECT_RATIO = -2;
	public static final int TID_INSTRUCTIONS_TEXT = -2;
	
	/**
	 * 55 here and 56 for DEMO_FREE_TRIAL below fill the demo gap between 54 and 57.
	 */
	public static final int TID_DEMO_BROWSER_GET_THE_GAME = 55;
	
    /**
     * -2, like the entries above.
     */
    public final static int TID_MAIN_MENU							= -2;
	public final static int TID_DEMO_FREE_TRIAL                = 56;
	public final static int TID_CARD_BONUS_SEASON					= -2;
	public final static int TID_CARD_BONUS_SEASON_DESCRIPTION			= -2;
    public final static int TID_GEN_NOKIA_DISCLAIMER_SCREEN = -2;
	public static final int TID_GEN_NOKIA_DISCLAIMER_SK_SKIP = -2;

    /**
     * All six are -2, so they compare equal to one another.
     */
    public final static int TID_NETWORK_TERM_CONNECTION_QUERY_LONG_STANDARD_CHARGE  = -2;
    public final static int TID_NETWORK_TERM_CONNECTION_QUERY_LONG_THREE_UK_IT      = -2;
    public final static int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_O2_UK           = -2;
    public final static int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_STANDARD_CHARGE = -2;
    public final static int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_THREE_UK_IT     = -2;
    public final static int TID_NETWORK_TERM_FREE_CHARGE                            = -2;
    
    public final static int TID_TAF_TELL_A_FRIEND        = -2;
    public final static int TID_TAF_MESSAGE                = -2;

    /**
     * Declared last, but 31 fills the slot between LOADING at 30 and ON at 32. With it, the low
     * run from 0 to 278 has no gap.
     */
    public static final int TID_GEN_SOUND = 31;
}
