/*
 * Declares integer ID constants, grouped by prefix into screen states, state groups, events and
 * item positions within menus. The interface holds only fields, which Java makes implicitly
 * public, static and final, so an implementing class can use the names unqualified. STATE_ values
 * cover 0 through 61, EVENT_ values 0 through 41 and STATEGROUP_ values 0 through 7, each number
 * used exactly once within its family. MENUITEM_ numbers restart for each menu. Families share
 * numbers: STATE_MAIN_MENU, EVENT_ACTIVATE_LICENSE_MANAGER and STATEGROUP_MAIN_MENUS are all 0, so
 * a value means something only once its family is known.
 */
package com.talriro.androidgotham;

/**
 * Each prefix family has no duplicates, so the next free numbers are 62 for STATE_, 42 for EVENT_
 * and 8 for STATEGROUP_; source order does not follow numeric order, so check the whole family
 * before choosing a value.
 */
public interface MenuIDs 
{
	//<IDs>
	/** MAIN MENU **/
	public static final int STATE_MAIN_MENU                          = 0;
	/**
	 * Values here run 0, 2, 4, 3, 14 rather than in sequence; 1 is taken further down by
	 * STATE_INSTRUCTIONS_BUILD_TOWER.
	 */
	public static final int STATE_INSTRUCTIONS                       = 2;
	public static final int STATE_SETTINGS                           = 4;
	public static final int STATE_ABOUT                              = 3;
    public static final int STATE_CHOCOLATE_CLUB                     = 14;
	/** MAIN MENU **/
	
	/** SETTINGS **/
	public static final int STATE_SETTINGS_LANGUAGE                  = 9;
	/** SETTINGS **/
	
	/** PAUSE MENU **/
    public static final int STATE_PAUSE_MENU                         = 10;
    /**
     * The pause-related states take the consecutive values 10 through 13.
     */
    public static final int STATE_PAUSE_EXIT_CONFIRMATION            = 11; 
    public static final int STATE_RESET_GAME                         = 12;
    public static final int STATE_SOUNDS_MUTED_NOTIFICATION          = 13;
    /** PAUSE MENU **/ 
	
    /** IN GAME BUILD TOWER **/
    public static final int STATE_GAME                               = 34;   
    /** IN GAME BUILD TOWER **/ 
    
	/** EVENTS **/
    public static final int EVENT_ACTIVATE_LICENSE_MANAGER              = 0;
    public static final int EVENT_ACTIVATE_CONTROLLER                   = 1;
    public static final int EVENT_GMG_FIRST                             = 2;
    public static final int EVENT_PLAY_QUICK_GAME                       = 3;
    public static final int EVENT_PAUSE_GAME                            = 4;
    public static final int EVENT_ACTIVATE_HIGH_SCORE_MANAGER_FROM_GAME = 5;
    public static final int EVENT_BACK_TO_AREA                          = 6;
    public static final int EVENT_BACK_TO_MAIN_MENU                     = 7;
	public static final int EVENT_CONTINUE_GAME                         = 8;
	public static final int EVENT_RESTART_GAME                          = 9;
	/** EVENTS **/
	
	/** LICENSE MANAGER NEW **/
	public static final int MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP       	= 0;
	/**
	 * With the TOP value of 0, this bounds every main menu item number below, all of which lie
	 * between 1 and 10.
	 */
	public static final int MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_BOTTOM     = 11; 
	/** LICENSE MANAGER NEW **/
	
	/** MAIN MENU NEW **/
	public static final int MENUITEM_MAIN_MENU_TAF		             = 7;
	/**
	 * Main menu items use 1, 3, 4, 6, 7, 9 and 10; no constant in this group takes 2, 5 or 8.
	 */
	public static final int MENUITEM_MAIN_MENU_GMG_NORMAL            = 6;
	public static final int MENUITEM_MAIN_MENU_HIGHSCORES			 = 3;
	public static final int MENUITEM_MAIN_MENU_CONTROLLER        	 = 4;
	public static final int MENUITEM_MAIN_MENU_GMG_FIRST			 = 1;
	public static final int MENUITEM_MAIN_MENU_ABOUT                 = 10;
	public static final int MENUITEM_MAIN_MENU_CHOCOLATE_CLUB        = 9;
	/** MAIN MENU NEW **/
	
	/** PLAY MENU **/
	public static final int MENUITEM_PLAY_MENU_BOARD_GAME            = 1;
	/**
	 * Play menu positions start at 1, not 0, and run to 4.
	 */
	public static final int MENUITEM_PLAY_MENU_TIME_ATTACK           = 2;
	public static final int MENUITEM_PLAY_MENU_TIME_CHALLENGES       = 3;
	public static final int MENUITEM_PLAY_MENU_ACHIEVEMENTS          = 4;
	/** PLAY MENU **/
	
	/**SETTINGS**/ 
	public static final int MENUITEM_SETTINGS_SOUNDS_SWITCH      = 0;
	/**
	 * Settings items run 0 to 5, with vibra (2) before controller (3), the reverse of the pause
	 * menu order.
	 */
	public static final int MENUITEM_SETTINGS_SOUNDS_SLIDER      = 1;
	public static final int MENUITEM_SETTINGS_VIBRA              = 2;
	public static final int MENUITEM_SETTINGS_CONTROLLER		 = 3;
	public static final int MENUITEM_SETTINGS_LANGUAGE           = 4;
	public static final int MENUITEM_SETTINGS_RESET_GAME         = 5;
    
	/**SETTINGS**/ 
	
	/** PAUSE MENU **/
	 
	public static final int MENUITEM_PAUSE_MENU_RETRY                = 1;
	/**
	 * Pause items run 1 to 8. Sounds switch is 0 in settings but 4 here (+4), while vibra is 2 in
	 * settings and 7 here (+5), so no fixed offset maps one menu onto the other.
	 */
	public static final int MENUITEM_PAUSE_MENU_RESET_MODE           = 2;
	public static final int MENUITEM_PAUSE_MENU_SKIP_CHALLENGE       = 3;
	public static final int MENUITEM_PAUSE_MENU_SOUNDS_SWITCH        = 4;
	public static final int MENUITEM_PAUSE_MENU_SOUNDS_SLIDER        = 5;
	public static final int MENUITEM_PAUSE_MENU_CONTROLLER           = 6;
	public static final int MENUITEM_PAUSE_MENU_VIBRA                = 7;
	public static final int MENUITEM_PAUSE_MENU_INSTRUCTIONS         = 8;
	
	/** PAUSE MENU **/
    
	public static final int STATEGROUP_MAIN_MENUS       	           = 0;
	/**
	 * These three are STATE_ values despite sitting among the group constants; 29, 30 and 41 fill
	 * gaps in the state sequence.
	 */
	public static final int STATE_TELL_A_FRIEND        				   = 29;
	public static final int STATE_GET_MORE_GAMES        			   = 30;
	public static final int STATE_CONTROLLER_FROM_MENU                 = 41;
	
	
	/**
	 * Group numbers 0 to 4, 6 and 7 appear in this area; STATEGROUP_MAP supplies 5 further down.
	 */
	public static final int STATEGROUP_INSTRUCTIONS                    = 1;
	public static final int STATEGROUP_GAME_SCREENS                    = 2;
	public static final int STATEGROUP_STARTUP                         = 3;
	
	public static final int STATEGROUP_SPLASH_SCREENS                  = 4;
	
	public static final int STATEGROUP_DISTRICT                        = 6;
	
	/** INSTRUCTIONS MENU **/
	public static final int STATE_INSTRUCTIONS_BUILD_TOWER             = 1;
	/**
	 * Instruction states are scattered (1, 19, 5, 15, 22, 20, plus 21 and 25 declared later), so
	 * they cannot be found as a contiguous range.
	 */
	public static final int STATE_INSTRUCTIONS_QUICK_GAME              = 19;
	public static final int STATE_INSTRUCTIONS_CHALLENGES              = 5;
	public static final int STATE_INSTRUCTIONS_TIME_ATTACK             = 15;
	public static final int STATE_INSTRUCTIONS_POWER_UPS               = 22;
	public static final int STATE_INSTRUCTIONS_TROPHIES                = 20;
	/**
	 * Item positions 0 to 6 are not the same as the matching state IDs; quick game is item 1 but
	 * state 19.
	 */
	public static final int MENUITEM_INSTRUCTIONS_BUILD_TOWER       = 0;
	public static final int MENUITEM_INSTRUCTIONS_QUICK_GAME        = 1;
	public static final int MENUITEM_INSTRUCTIONS_BOARD_MODE        = 2;
	public static final int MENUITEM_INSTRUCTIONS_POWER_UP          = 3;
	public static final int MENUITEM_INSTRUCTIONS_TIME_ATTACK        = 4;
	public static final int MENUITEM_INSTRUCTIONS_CHALLENGES         = 5;
	public static final int MENUITEM_INSTRUCTIONS_ACHIEVEMENTS       = 6;
	/** INSTRUCTIONS MENU **/
	
	/** ABOUT **/
	public static final int MENUITEM_ABOUT_GAME_NAME           = 0;
	/** ABOUT **/
	
	/** GAME_FLOW_TESTING **/
	public static final int STATE_PLAY_MENU                    = 18;
	/**
	 * 21, 24, 8 and 7 fill gaps left by the earlier state blocks.
	 */
	public static final int STATE_INSTRUCTIONS_BOARD_GAME      = 21;
	public static final int STATE_RESET_QUICK_GAME_CONFIRMATION = 24;
	public static final int STATE_LANGUAGE_QUERY               = 8;
	public static final int STATE_SOUNDS_QUERY                 = 7;
	/** GAME_FLOW_TESTING **/
	
	public static final int STATE_EXIT_CONFIRMATION             = 6;
	
	public static final int STATE_INSTRUCTIONS_LOWEND           = 25; 
	
	public static final int STATE_SPLASH                        = 26; 
	public static final int STATE_TITLE                         = 27; 
	
	public static final int STATE_HIGH_SCORE_MANAGER_FROM_MENU  = 28;
	
	/**
	 * License manager states are 31 to 33 here and 36 to 37 below; high score states are 28, 35
	 * and 38.
	 */
	public static final int STATE_LICENSE_MANAGER_APP_START     = 31;
	public static final int STATE_LICENSE_MANAGER_ACTIVATED     = 32;
	public static final int STATE_LICENSE_MANAGER_FROM_MENU     = 33;
	
	
	
	public static final int STATE_HIGH_SCORE_MANAGER_APP_START = 35;
	public static final int STATE_LICENSE_MANAGER_GAME_START   = 36;
	public static final int STATE_LICENSE_MANAGER_GAME_END     = 37;
	public static final int STATE_HIGH_SCORE_MANAGER_FROM_GAME = 38;
	
	/**
	 * Controller states are 39, 40 and STATE_CONTROLLER_FROM_MENU at 41.
	 */
	public static final int STATE_CONTROLLER_APP_START           = 39;
	public static final int STATE_CONTROLLER_ACTIVATED           = 40;
	
	
	/**
	 * 42 follows the controller states; map and area take 43 and 44 below.
	 */
	public static final int STATE_EXIT_SCREEN                    = 42;
	
	/** DISTRICT ENUMS **/
	public static final int STATEGROUP_MAP                     = 5;
	public static final int STATE_MAP                          = 43; 
	public static final int STATE_AREA                         = 44;
	
	public static final int STATE_BRANCH_LANGUAGE_QUERY        = 45;
	
	/**
	 * The BRANCH_ states take consecutive numbers 45 to 55 here and 57 to 61 below, with
	 * STATE_WERE_WE_IN_CHALLENGES_MENU taking 56.
	 */
	public static final int STATE_BRANCH_LICENSE_MANAGER_APP_START = 46;
	public static final int STATE_BRANCH_SOUNDS_QUERY              = 47;
	public static final int STATE_BRANCH_HIGH_SCORE_MANAGER_APP_START = 48;
	public static final int STATE_BRANCH_LICENSE_MANAGER_GAME_START   = 49;
	public static final int STATE_BRANCH_LICENSE_MANAGER_GAME_END     = 50;
	public static final int STATE_BRANCH_SOUNDS_MUTED              = 51;
	public static final int STATE_BRANCH_CONTROLLER_APP_START = 52;
	
	public static final int STATE_BRANCH_STARTUP = 53;
	
	public static final int STATE_BRANCH_ARE_WE_IN_GAME = 54;
	public static final int STATE_BRANCH_ARE_WE_ON_DISTRICT = 55;
	
	public static final int STATE_WERE_WE_IN_CHALLENGES_MENU = 56; 
	  
	public static final int STATE_BRANCH_GRAPHICAL_MAP_SCREEN = 57;
	public static final int STATE_BRANCH_PLAY_MENU            = 58;
	public static final int STATE_BRANCH_BACK_TO_MENU         = 59;
	public static final int STATE_BRANCH_INSTRUCTIONS_MENU    = 60;
	public static final int STATE_BRANCH_EXIT_CONFORMATION    = 61;
    /** DISTRICT ENUMS **/
	public static final int STATEGROUP_NON_GRAPHICAL_MAP_SCREEN = 7;
	/**
	 * State 23 is distinct from STATEGROUP_NON_GRAPHICAL_MAP_SCREEN (7); one is a state, the other
	 * a group.
	 */
	public static final int STATE_NON_GRAPHICAL_MAP_SCREEN     = 23;
	
	/**
	 * Area positions 0 to 4 are each 19 below the matching EVENT_AREA value: AREA3 is item 2 and
	 * event 21.
	 */
	public static final int MENUITEM_NON_GRAPHICAL_MAP_SCREEN_AREA1 = 0;
	public static final int MENUITEM_NON_GRAPHICAL_MAP_SCREEN_AREA2 = 1;
	public static final int MENUITEM_NON_GRAPHICAL_MAP_SCREEN_AREA3 = 2;
	public static final int MENUITEM_NON_GRAPHICAL_MAP_SCREEN_AREA4 = 3;
	public static final int MENUITEM_NON_GRAPHICAL_MAP_SCREEN_AREA5 = 4;
	
	public static final int EVENT_AREA1                              = 19;
	public static final int EVENT_AREA2                              = 20;
	public static final int EVENT_AREA3                              = 21;
	public static final int EVENT_AREA4                              = 22;
	public static final int EVENT_AREA5                              = 23;
	/**
	 * Events 24 to 27 follow directly after the five area events.
	 */
	public static final int EVENT_PLAY_GAME_CITY                     = 24;
	public static final int EVENT_BACK_TO_MAP                        = 25;
	public static final int EVENT_PLAY_GAME_CHALLENGE                = 26;
	public static final int EVENT_RESET_CURRENT_GAME_MODE            = 27;
	
	public static final int STATE_ACHIEVEMENTS                             = 16; 
	public static final int STATE_CHALLENGES                               = 17;
	
	/**
	 * Despite STATE in its name, this is an EVENT_ value; 18 sits between EVENT_COPY_2_OF_ (17)
	 * and EVENT_AREA1 (19).
	 */
	public static final int EVENT_STATE_PLAYER_ACHIEVEMENTS                              = 18;
	
	public static final int EVENT_BUILD_CITY                         = 15;
	
	public static final int EVENT_PLAY_GAME_QUICK                    = 14;
	/**
	 * The pause menu has its own event IDs, 10 to 13, separate from the settings events 32 to 35.
	 * The order also differs: controller 12 before vibra 13 here, but vibra 34 before controller
	 * 35 in settings.
	 */
	public static final int EVENT_PAUSE_MENU_SWITCH_SOUND            = 10;
	public static final int EVENT_PAUSE_MENU_SOUND_SLIDER_SETTING    = 11;
	public static final int EVENT_PAUSE_MENU_SWITCH_CONTROLLER       = 12;
	public static final int EVENT_PAUSE_MENU_SWITCH_VIBRA            = 13;
	public static final int EVENT_PLAY_GAME_TIME_ATTACK             = 16;
	
	/**
	 * 17 sits in the event sequence between 16 and 18.
	 */
	public static final int EVENT_COPY_2_OF_                         = 17;
	
	/**
	 * These four take 28 to 31, declared out of numeric order (30, 29, 28, 31).
	 */
	public static final int EVENT_COPY_OF_COPY_OF_COPY_OF_COPY_OF_   = 30;
	public static final int EVENT_COPY_OF_COPY_OF_COPY_OF_           = 29;
	public static final int EVENT_COPY_OF_                           = 28;
	public static final int EVENT_COPY_OF_COPY_OF_                   = 31;
	/**
	 * Settings events run 32 to 36 in sounds switch, slider, vibra, controller, language order.
	 */
	public static final int EVENT_SWITCH_SOUND_SETTING               = 32;
	public static final int EVENT_SOUND_SLIDER_SETTING               = 33;
	public static final int EVENT_SWITCH_VIBRA_SETTING               = 34;
	public static final int EVENT_SWITCH_CONTROLLER_SETTING          = 35;
	public static final int EVENT_SETTINGS_LANGUAGE_SELECTED         = 36;
	public static final int EVENT_RESET_GAME                         = 37;
	/**
	 * 38 and 39 form a pair that differs only in the sound setting.
	 */
	public static final int EVENT_ENABLE_SOUNDS_AND_GO_TO_SPLASH     = 38; 
	public static final int EVENT_DISABLE_SOUNDS_AND_GO_TO_SPLASH    = 39;
	public static final int EVENT_LANGUAGE_SELECTED                  = 40;
	/**
	 * 41 is the highest event value, so the event family covers 0 through 41 with no gaps.
	 */
	public static final int EVENT_CONTROLLER_ACTIVATED_GO_TO_PAUSE_MENU = 41;
	
	/** EVENTS **/
	//</IDs>
}
