package com.talriro.androidgotham;

/**
 * The menu flow, RID_MENU_FLOW, in the layout FlowProcessor reads: header, event table, state
 * groups and offsets, then one record per state. State numbers are the STATE_ constants (menus
 * 0..25, game screens 26..44, branches 45..61), events 0..41 are the EVENT_ constants that Game
 * handles, and each plain event from 42 up (made by go) leads to one state with no side effect.
 * Menu items sit at their MENUITEM_ positions; the slots Game hides keep a record.
 */
class MenuFlow implements MenuIDs, TextIDs
{
    private static final int MENU_COUNT = STATE_INSTRUCTIONS_LOWEND + 1;
    private static final int GAME_SCREEN_COUNT = STATE_AREA - STATE_SPLASH + 1;
    private static final int BRANCH_COUNT = STATE_BRANCH_EXIT_CONFORMATION - STATE_BRANCH_LANGUAGE_QUERY + 1;
    private static final int STATE_COUNT = MENU_COUNT + GAME_SCREEN_COUNT + BRANCH_COUNT;
    private static final int GROUP_COUNT = STATEGROUP_NON_GRAPHICAL_MAP_SCREEN + 1;
    private static final int FIRST_PLAIN_EVENT = EVENT_CONTROLLER_ACTIVATED_GO_TO_PAUSE_MENU + 1;
    private static final int INITIAL_STATE = STATE_BRANCH_STARTUP;

    /** No event, no target state, no soft key, no text or no resource (written as 255 or -1). */
    private static final int NONE = -1;

    // Menu screen types, alignments and styles (MenuObject)
    private static final int LIST = 0;
    private static final int TEXT = 1;
    private static final int HCENTER = 1;
    private static final int CENTER = 1 | 2;
    private static final int STYLE_DEFAULT = 2;
    private static final int STYLE_BOX = 4;

    // Item types of the flow records
    private static final int ITEM_BUTTON = 0;
    private static final int ITEM_SWITCH = 1;
    private static final int ITEM_LABEL = 4;

    /** Target state of each named event; plain events are added after them by go. */
    private static final int[] EVENT_TARGETS =
    {
        EVENT_ACTIVATE_LICENSE_MANAGER,              STATE_LICENSE_MANAGER_ACTIVATED,
        EVENT_ACTIVATE_CONTROLLER,                   NONE,
        EVENT_GMG_FIRST,                             STATE_GET_MORE_GAMES,
        EVENT_PLAY_QUICK_GAME,                       STATE_GAME,
        EVENT_PAUSE_GAME,                            STATE_PAUSE_MENU,
        EVENT_ACTIVATE_HIGH_SCORE_MANAGER_FROM_GAME, STATE_HIGH_SCORE_MANAGER_FROM_GAME,
        EVENT_BACK_TO_AREA,                          STATE_AREA,
        EVENT_BACK_TO_MAIN_MENU,                     STATE_WERE_WE_IN_CHALLENGES_MENU,
        EVENT_CONTINUE_GAME,                         STATE_GAME,
        EVENT_RESTART_GAME,                          STATE_GAME,
        EVENT_PAUSE_MENU_SWITCH_SOUND,               NONE,
        EVENT_PAUSE_MENU_SOUND_SLIDER_SETTING,       NONE, // wipes the save
        EVENT_PAUSE_MENU_SWITCH_CONTROLLER,          NONE, // wipes the save
        EVENT_PAUSE_MENU_SWITCH_VIBRA,               NONE, // wipes the save
        EVENT_PLAY_GAME_QUICK,                       STATE_GAME,
        EVENT_BUILD_CITY,                            STATE_BRANCH_GRAPHICAL_MAP_SCREEN,
        EVENT_PLAY_GAME_TIME_ATTACK,                 STATE_GAME,
        EVENT_COPY_2_OF_,                            NONE,
        EVENT_STATE_PLAYER_ACHIEVEMENTS,             STATE_ACHIEVEMENTS,
        EVENT_AREA1,                                 STATE_AREA,
        EVENT_AREA2,                                 STATE_AREA,
        EVENT_AREA3,                                 STATE_AREA,
        EVENT_AREA4,                                 STATE_AREA,
        EVENT_AREA5,                                 STATE_AREA,
        EVENT_PLAY_GAME_CITY,                        STATE_GAME,
        EVENT_BACK_TO_MAP,                           STATE_MAP,
        EVENT_PLAY_GAME_CHALLENGE,                   STATE_GAME,
        EVENT_RESET_CURRENT_GAME_MODE,               STATE_GAME,
        EVENT_COPY_OF_,                              NONE,
        EVENT_COPY_OF_COPY_OF_COPY_OF_,              NONE,
        EVENT_COPY_OF_COPY_OF_COPY_OF_COPY_OF_,      NONE,
        EVENT_COPY_OF_COPY_OF_,                      NONE,
        EVENT_SWITCH_SOUND_SETTING,                  NONE,
        EVENT_SOUND_SLIDER_SETTING,                  NONE, // wipes the save
        EVENT_SWITCH_VIBRA_SETTING,                  NONE, // wipes the save
        EVENT_SWITCH_CONTROLLER_SETTING,             NONE, // wipes the save
        EVENT_SETTINGS_LANGUAGE_SELECTED,            STATE_SETTINGS,
        EVENT_RESET_GAME,                            STATE_SETTINGS, // wipes the save, reloads the menus
        EVENT_ENABLE_SOUNDS_AND_GO_TO_SPLASH,        STATE_SPLASH,
        EVENT_DISABLE_SOUNDS_AND_GO_TO_SPLASH,       STATE_SPLASH,
        EVENT_LANGUAGE_SELECTED,                     STATE_BRANCH_SOUNDS_QUERY,
        EVENT_CONTROLLER_ACTIVATED_GO_TO_PAUSE_MENU, STATE_PAUSE_MENU,
    };

    private final int[] mEventTargets = new int[255];
    private int mEventCount;
    private final int[] mGroups = new int[STATE_COUNT];
    private final byte[][] mRecords = new byte[STATE_COUNT][];

    MenuFlow()
    {
        for (int i = 0; i < EVENT_TARGETS.length; i += 2)
        {
            if (EVENT_TARGETS[i] != i / 2)
                throw new IllegalStateException("Event table out of order at " + EVENT_TARGETS[i]);
            mEventTargets[i / 2] = EVENT_TARGETS[i + 1];
        }
        mEventCount = FIRST_PLAIN_EVENT;
        for (int i = 0; i < STATE_COUNT; i++)
            mGroups[i] = NONE;
    }

    byte[] build()
    {
        groups();
        startUp();
        mainMenus();
        instructions();
        game();
        board();
        return assemble();
    }

    // Groups

    private void groups()
    {
        group(STATEGROUP_MAIN_MENUS, STATE_MAIN_MENU, STATE_ABOUT, STATE_SETTINGS, STATE_EXIT_CONFIRMATION,
              STATE_SETTINGS_LANGUAGE, STATE_RESET_GAME, STATE_CHOCOLATE_CLUB, STATE_ACHIEVEMENTS, STATE_CHALLENGES,
              STATE_PLAY_MENU, STATE_HIGH_SCORE_MANAGER_FROM_MENU, STATE_TELL_A_FRIEND, STATE_GET_MORE_GAMES,
              STATE_LICENSE_MANAGER_ACTIVATED, STATE_LICENSE_MANAGER_FROM_MENU);
        group(STATEGROUP_INSTRUCTIONS, STATE_INSTRUCTIONS_BUILD_TOWER, STATE_INSTRUCTIONS, STATE_INSTRUCTIONS_CHALLENGES,
              STATE_INSTRUCTIONS_TIME_ATTACK, STATE_INSTRUCTIONS_QUICK_GAME, STATE_INSTRUCTIONS_TROPHIES,
              STATE_INSTRUCTIONS_BOARD_GAME, STATE_INSTRUCTIONS_POWER_UPS, STATE_INSTRUCTIONS_LOWEND);
        group(STATEGROUP_GAME_SCREENS, STATE_PAUSE_MENU, STATE_PAUSE_EXIT_CONFIRMATION, STATE_RESET_QUICK_GAME_CONFIRMATION,
              STATE_GAME, STATE_LICENSE_MANAGER_GAME_START, STATE_LICENSE_MANAGER_GAME_END, STATE_HIGH_SCORE_MANAGER_FROM_GAME,
              STATE_CONTROLLER_APP_START, STATE_CONTROLLER_ACTIVATED, STATE_CONTROLLER_FROM_MENU);
        group(STATEGROUP_STARTUP, STATE_SOUNDS_QUERY, STATE_LANGUAGE_QUERY, STATE_SOUNDS_MUTED_NOTIFICATION,
              STATE_LICENSE_MANAGER_APP_START, STATE_HIGH_SCORE_MANAGER_APP_START);
        group(STATEGROUP_SPLASH_SCREENS, STATE_SPLASH, STATE_TITLE);
        group(STATEGROUP_MAP, STATE_MAP);
        group(STATEGROUP_DISTRICT, STATE_AREA);
        group(STATEGROUP_NON_GRAPHICAL_MAP_SCREEN, STATE_NON_GRAPHICAL_MAP_SCREEN);
        // STATE_EXIT_SCREEN and the branches belong to no group.
    }

    // Start-up: language query, sound query, splash, title, license and high-score managers

    private void startUp()
    {
        branch(STATE_BRANCH_STARTUP, go(STATE_BRANCH_LANGUAGE_QUERY), go(STATE_BRANCH_LANGUAGE_QUERY));
        branch(STATE_BRANCH_LANGUAGE_QUERY, go(STATE_LANGUAGE_QUERY), go(STATE_BRANCH_SOUNDS_QUERY));
        // Game adds one item per language, with EVENT_LANGUAGE_SELECTED; no back key: the
        // history is empty here.
        menu(STATE_LANGUAGE_QUERY, LIST, CENTER, STYLE_DEFAULT, TID_GEN_LANGUAGE,
             ResourceGenerator.SK_SELECT, NONE, NONE, NONE);
        branch(STATE_BRANCH_SOUNDS_QUERY, go(STATE_SOUNDS_QUERY), go(STATE_SPLASH));
        menu(STATE_SOUNDS_QUERY, LIST, CENTER, STYLE_BOX, TID_GEN_SOUND,
             ResourceGenerator.SK_SELECT, NONE, NONE, NONE,
             label(TID_GEN_ENABLE_SOUNDS),
             button(TID_GEN_SK_YES, EVENT_ENABLE_SOUNDS_AND_GO_TO_SPLASH),
             button(TID_GEN_SK_NO, EVENT_DISABLE_SOUNDS_AND_GO_TO_SPLASH));
        branch(STATE_BRANCH_SOUNDS_MUTED, go(STATE_SOUNDS_MUTED_NOTIFICATION), go(STATE_SPLASH));
        menu(STATE_SOUNDS_MUTED_NOTIFICATION, TEXT, HCENTER, STYLE_DEFAULT, TID_GEN_SOUND,
             ResourceGenerator.SK_OK, go(STATE_SPLASH), NONE, NONE,
             label(TID_GEN_SOUNDS_MUTED));
        gameScreen(STATE_SPLASH, go(STATE_TITLE));
        gameScreen(STATE_TITLE, go(STATE_BRANCH_LICENSE_MANAGER_APP_START));
        branch(STATE_BRANCH_LICENSE_MANAGER_APP_START, go(STATE_LICENSE_MANAGER_APP_START), go(STATE_BRANCH_HIGH_SCORE_MANAGER_APP_START));
        gameScreen(STATE_LICENSE_MANAGER_APP_START, go(STATE_BRANCH_HIGH_SCORE_MANAGER_APP_START));
        branch(STATE_BRANCH_HIGH_SCORE_MANAGER_APP_START, go(STATE_HIGH_SCORE_MANAGER_APP_START), go(STATE_MAIN_MENU));
        gameScreen(STATE_HIGH_SCORE_MANAGER_APP_START, go(STATE_MAIN_MENU));
        branch(STATE_BRANCH_CONTROLLER_APP_START, go(STATE_CONTROLLER_APP_START), go(STATE_MAIN_MENU));
        gameScreen(STATE_CONTROLLER_APP_START);
        gameScreen(STATE_CONTROLLER_ACTIVATED);
        gameScreen(STATE_CONTROLLER_FROM_MENU);
    }

    // Main menu and what it leads to

    private void mainMenus()
    {
        // Slots 2, 5 and 8 have no MENUITEM_ constant; Game leaves them alone. The license
        // manager gives the label of item 0, the high-score manager that of item 3.
        byte[][] tMain = new byte[12][];
        tMain[MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP] = button(TID_DEMO_GET_THE_GAME, go(STATE_LICENSE_MANAGER_FROM_MENU));
        tMain[MENUITEM_MAIN_MENU_GMG_FIRST] = button(TID_GMG_GET_MORE_GAMES, EVENT_GMG_FIRST);
        tMain[2] = button(TID_GEN_PLAY, go(STATE_BRANCH_PLAY_MENU));
        tMain[MENUITEM_MAIN_MENU_HIGHSCORES] = button(TID_HS_HIGH_SCORES, go(STATE_HIGH_SCORE_MANAGER_FROM_MENU));
        tMain[MENUITEM_MAIN_MENU_CONTROLLER] = hidden();
        tMain[5] = button(TID_GEN_INSTRUCTIONS, go(STATE_BRANCH_INSTRUCTIONS_MENU));
        tMain[MENUITEM_MAIN_MENU_GMG_NORMAL] = button(TID_GMG_GET_MORE_GAMES, EVENT_GMG_FIRST);
        tMain[MENUITEM_MAIN_MENU_TAF] = hidden();
        tMain[8] = button(TID_GEN_SETTINGS, go(STATE_SETTINGS));
        tMain[MENUITEM_MAIN_MENU_CHOCOLATE_CLUB] = hidden();
        tMain[MENUITEM_MAIN_MENU_ABOUT] = button(TID_GEN_ABOUT, go(STATE_ABOUT));
        tMain[MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_BOTTOM] = hidden();
        // The history can be empty here: no back key, exit through the confirmation.
        menu(STATE_MAIN_MENU, LIST, CENTER, STYLE_DEFAULT, TID_GAME_TITLE,
             ResourceGenerator.SK_SELECT, NONE, ResourceGenerator.SK_EXIT, go(STATE_BRANCH_EXIT_CONFORMATION), tMain);

        branch(STATE_BRANCH_EXIT_CONFORMATION, go(STATE_EXIT_CONFIRMATION), go(STATE_EXIT_SCREEN));
        confirmation(STATE_EXIT_CONFIRMATION, TID_GEN_PLEASE_CONFIRM, TID_GEN_EXIT_CONFIRMATION,
                     go(STATE_EXIT_SCREEN), go(STATE_MAIN_MENU));
        gameScreen(STATE_EXIT_SCREEN);

        branch(STATE_BRANCH_PLAY_MENU, go(STATE_PLAY_MENU), go(STATE_MAIN_MENU));
        byte[][] tPlay = new byte[5][];
        tPlay[0] = button(TID_GEN_QUICK_GAME, EVENT_PLAY_GAME_QUICK); // slot 0 has no MENUITEM_ constant
        tPlay[MENUITEM_PLAY_MENU_BOARD_GAME] = button(TID_MENU_BUILD_CITY, EVENT_BUILD_CITY);
        tPlay[MENUITEM_PLAY_MENU_TIME_ATTACK] = button(TID_GEN_GAMEMODE_TIMEATTACK, EVENT_PLAY_GAME_TIME_ATTACK);
        tPlay[MENUITEM_PLAY_MENU_TIME_CHALLENGES] = button(TID_CHALLENGES, go(STATE_CHALLENGES));
        tPlay[MENUITEM_PLAY_MENU_ACHIEVEMENTS] = button(TID_GEN_TROPHIES, EVENT_STATE_PLAYER_ACHIEVEMENTS);
        list(STATE_PLAY_MENU, TID_GEN_GAME_MODES, tPlay);
        // Game builds the items of these two on every activation.
        list(STATE_CHALLENGES, TID_CHALLENGES);
        menu(STATE_ACHIEVEMENTS, LIST, CENTER, STYLE_DEFAULT, TID_GEN_TROPHIES,
             NONE, NONE, ResourceGenerator.SK_BACK, NONE);

        byte[][] tSettings = new byte[6][];
        tSettings[MENUITEM_SETTINGS_SOUNDS_SWITCH] = switchItem(TID_GEN_SOUND, EVENT_SWITCH_SOUND_SETTING, TID_GEN_OFF, TID_GEN_ON);
        tSettings[MENUITEM_SETTINGS_SOUNDS_SLIDER] = hidden();
        tSettings[MENUITEM_SETTINGS_VIBRA] = hidden();
        tSettings[MENUITEM_SETTINGS_CONTROLLER] = hidden();
        tSettings[MENUITEM_SETTINGS_LANGUAGE] = button(TID_GEN_LANGUAGE, go(STATE_SETTINGS_LANGUAGE));
        tSettings[MENUITEM_SETTINGS_RESET_GAME] = button(TID_GEN_RESET_GAME, go(STATE_RESET_GAME));
        list(STATE_SETTINGS, TID_GEN_SETTINGS, tSettings);
        // Game adds one item per language, with EVENT_SETTINGS_LANGUAGE_SELECTED.
        list(STATE_SETTINGS_LANGUAGE, TID_GEN_LANGUAGE);
        confirmation(STATE_RESET_GAME, TID_GEN_RESET_GAME, TID_GEN_RESET_GAME_CONFIRMATION,
                     EVENT_RESET_GAME, go(STATE_SETTINGS));

        textScreen(STATE_ABOUT, TID_GEN_ABOUT, TID_GEN_ABOUT_TEXT, TID_GEN_ABOUT_TEXT_2);
        textScreen(STATE_CHOCOLATE_CLUB, TID_CHOCOLATE_CLUB, TID_CHOCOLATE_CLUB_TEXT);

        // Managers; those that end with "back" need no event.
        gameScreen(STATE_HIGH_SCORE_MANAGER_FROM_MENU);
        gameScreen(STATE_TELL_A_FRIEND);
        gameScreen(STATE_GET_MORE_GAMES);
        gameScreen(STATE_LICENSE_MANAGER_FROM_MENU);
        gameScreen(STATE_LICENSE_MANAGER_ACTIVATED, go(STATE_MAIN_MENU));
    }

    // Instructions: the list and its pages

    private void instructions()
    {
        branch(STATE_BRANCH_INSTRUCTIONS_MENU, go(STATE_INSTRUCTIONS), go(STATE_INSTRUCTIONS_LOWEND));
        byte[][] tList = new byte[7][];
        tList[MENUITEM_INSTRUCTIONS_BUILD_TOWER] = button(TID_INSTRUCTIONS_BUILD_TOWER_HEADER, go(STATE_INSTRUCTIONS_BUILD_TOWER));
        tList[MENUITEM_INSTRUCTIONS_QUICK_GAME] = button(TID_GEN_QUICK_GAME, go(STATE_INSTRUCTIONS_QUICK_GAME));
        tList[MENUITEM_INSTRUCTIONS_BOARD_MODE] = button(TID_MENU_BUILD_CITY, go(STATE_INSTRUCTIONS_BOARD_GAME));
        tList[MENUITEM_INSTRUCTIONS_POWER_UP] = button(TID_POWER_UP, go(STATE_INSTRUCTIONS_POWER_UPS));
        tList[MENUITEM_INSTRUCTIONS_TIME_ATTACK] = button(TID_GEN_GAMEMODE_TIMEATTACK, go(STATE_INSTRUCTIONS_TIME_ATTACK));
        tList[MENUITEM_INSTRUCTIONS_CHALLENGES] = button(TID_CHALLENGES, go(STATE_INSTRUCTIONS_CHALLENGES));
        tList[MENUITEM_INSTRUCTIONS_ACHIEVEMENTS] = button(TID_GEN_TROPHIES, go(STATE_INSTRUCTIONS_TROPHIES));
        list(STATE_INSTRUCTIONS, TID_GEN_INSTRUCTIONS, tList);

        textScreen(STATE_INSTRUCTIONS_BUILD_TOWER, TID_INSTRUCTIONS_BUILD_TOWER_HEADER,
                   TID_INSTRUCTIONS_BUILD_TOWER, TID_INSTRUCTIONS_BUILD_TOWER_TOONIES, TID_INSTRUCTIONS_BUILD_TOWER_POWERUP,
                   TID_INSTRUCTIONS_BUILD_TOWER_LIVES, TID_INSTRUCTIONS_BUILD_TOWER_LIVES_1);
        textScreen(STATE_INSTRUCTIONS_QUICK_GAME, TID_GEN_QUICK_GAME,
                   TID_INSTRUCTIONS_QUICK_GAME, TID_INSTRUCTIONS_QUICK_GAME_POWERUP, TID_INSTRUCTIONS_QUICK_GAME_POWERUP_2);
        textScreen(STATE_INSTRUCTIONS_BOARD_GAME, TID_MENU_BUILD_CITY, TID_INSTRUCTIONS_BOARD_GAME);
        textScreen(STATE_INSTRUCTIONS_POWER_UPS, TID_POWER_UP, TID_INSTRUCTIONS_POWERUPS);
        textScreen(STATE_INSTRUCTIONS_TIME_ATTACK, TID_GEN_GAMEMODE_TIMEATTACK,
                   TID_INSTRUCTIONS_TIME_ATTACK, TID_INSTRUCTIONS_TIME_ATTACK_POWERUP, TID_INSTRUCTIONS_BUILD_TOWER_TIME_ATTACK);
        textScreen(STATE_INSTRUCTIONS_CHALLENGES, TID_CHALLENGES, TID_INSTRUCTIONS_CHALLENGES);
        textScreen(STATE_INSTRUCTIONS_TROPHIES, TID_GEN_TROPHIES, TID_INSTRUCTIONS_TROPHIES);
        // One page for all, reached only if the branch above said so (it never does).
        textScreen(STATE_INSTRUCTIONS_LOWEND, TID_GEN_INSTRUCTIONS,
                   TID_INSTRUCTIONS_BUILD_TOWER, TID_INSTRUCTIONS_QUICK_GAME, TID_INSTRUCTIONS_BOARD_GAME,
                   TID_INSTRUCTIONS_TIME_ATTACK, TID_INSTRUCTIONS_CHALLENGES, TID_INSTRUCTIONS_POWERUPS);
    }

    // The tower game and its pause menu

    private void game()
    {
        // Game returns 4, 5, 6 or 7 itself; -2 (first event) only after an engine event that
        // GameEngine never sends.
        gameScreen(STATE_GAME, EVENT_BACK_TO_MAIN_MENU);
        branch(STATE_WERE_WE_IN_CHALLENGES_MENU, go(STATE_CHALLENGES), go(STATE_BRANCH_BACK_TO_MENU));
        branch(STATE_BRANCH_BACK_TO_MENU, go(STATE_MAIN_MENU), go(STATE_MAIN_MENU));
        gameScreen(STATE_HIGH_SCORE_MANAGER_FROM_GAME, EVENT_BACK_TO_MAIN_MENU);
        // Game start and end through the license manager: the free trial never asks for them.
        branch(STATE_BRANCH_LICENSE_MANAGER_GAME_START, go(STATE_LICENSE_MANAGER_GAME_START), go(STATE_GAME));
        gameScreen(STATE_LICENSE_MANAGER_GAME_START, go(STATE_GAME));
        branch(STATE_BRANCH_LICENSE_MANAGER_GAME_END, go(STATE_LICENSE_MANAGER_GAME_END), go(STATE_MAIN_MENU));
        gameScreen(STATE_LICENSE_MANAGER_GAME_END, go(STATE_MAIN_MENU));
        branch(STATE_BRANCH_ARE_WE_IN_GAME, EVENT_CONTINUE_GAME, go(STATE_BRANCH_ARE_WE_ON_DISTRICT));
        branch(STATE_BRANCH_ARE_WE_ON_DISTRICT, go(STATE_AREA), go(STATE_MAP));

        // Continue and the back key carry EVENT_CONTINUE_GAME, so that the game goes on instead
        // of loading again; "no" in the confirmations goes back to the pause menu.
        byte[][] tPause = new byte[10][];
        tPause[0] = button(TID_GEN_CONTINUE, EVENT_CONTINUE_GAME); // slots 0 and 9 have no MENUITEM_ constant
        tPause[MENUITEM_PAUSE_MENU_RETRY] = button(TID_GEN_RESTART, EVENT_RESTART_GAME);
        tPause[MENUITEM_PAUSE_MENU_RESET_MODE] = button(TID_RESET_CURRENT_GAME_MODE, go(STATE_RESET_QUICK_GAME_CONFIRMATION));
        tPause[MENUITEM_PAUSE_MENU_SKIP_CHALLENGE] = button(TID_GEN_SK_SKIP, EVENT_BACK_TO_AREA);
        tPause[MENUITEM_PAUSE_MENU_SOUNDS_SWITCH] = switchItem(TID_GEN_SOUND, EVENT_PAUSE_MENU_SWITCH_SOUND, TID_GEN_OFF, TID_GEN_ON);
        tPause[MENUITEM_PAUSE_MENU_SOUNDS_SLIDER] = hidden();
        tPause[MENUITEM_PAUSE_MENU_CONTROLLER] = hidden();
        tPause[MENUITEM_PAUSE_MENU_VIBRA] = hidden();
        tPause[MENUITEM_PAUSE_MENU_INSTRUCTIONS] = button(TID_GEN_INSTRUCTIONS, go(STATE_BRANCH_INSTRUCTIONS_MENU));
        tPause[9] = button(TID_GEN_SK_EXIT, go(STATE_PAUSE_EXIT_CONFIRMATION));
        menu(STATE_PAUSE_MENU, LIST, CENTER, STYLE_DEFAULT, TID_GEN_PAUSE,
             ResourceGenerator.SK_SELECT, NONE, ResourceGenerator.SK_BACK, EVENT_CONTINUE_GAME, tPause);
        confirmation(STATE_PAUSE_EXIT_CONFIRMATION, TID_GEN_PLEASE_CONFIRM, TID_GEN_PAUSE_MENU_EXIT_CONFIRMATION,
                     EVENT_BACK_TO_MAIN_MENU, go(STATE_PAUSE_MENU));
        confirmation(STATE_RESET_QUICK_GAME_CONFIRMATION, TID_RESET_CURRENT_GAME_MODE, TID_GEN_PLEASE_CONFIRM,
                     EVENT_RESET_CURRENT_GAME_MODE, go(STATE_PAUSE_MENU));
    }

    // The board game: map and area

    private void board()
    {
        branch(STATE_BRANCH_GRAPHICAL_MAP_SCREEN, go(STATE_MAP), go(STATE_NON_GRAPHICAL_MAP_SCREEN));
        // The map enters the selected area with -2; the area starts the tower game with -2.
        gameScreen(STATE_MAP, go(STATE_AREA));
        gameScreen(STATE_AREA, EVENT_PLAY_GAME_CITY);
        list(STATE_NON_GRAPHICAL_MAP_SCREEN, TID_MENU_BUILD_CITY,
             button(TID_NAME_AREA1, EVENT_AREA1),
             button(TID_NAME_AREA2, EVENT_AREA2),
             button(TID_NAME_AREA3, EVENT_AREA3),
             button(TID_NAME_AREA4, EVENT_AREA4),
             button(TID_NAME_AREA5, EVENT_AREA5));
    }

    // State helpers

    private void group(int aGroup, int... aStates)
    {
        for (int i = 0; i < aStates.length; i++)
        {
            if (mGroups[aStates[i]] != NONE)
                throw new IllegalStateException("State " + aStates[i] + " in two groups");
            mGroups[aStates[i]] = aGroup;
        }
    }

    /** The plain event that leads to aState, made on first use. */
    private int go(int aState)
    {
        for (int i = FIRST_PLAIN_EVENT; i < mEventCount; i++)
            if (mEventTargets[i] == aState)
                return i;
        mEventTargets[mEventCount] = aState;
        return mEventCount++;
    }

    private void record(int aState, byte[] aRecord)
    {
        if (mRecords[aState] != null)
            throw new IllegalStateException("State " + aState + " written twice");
        mRecords[aState] = aRecord;
    }

    /** A game screen: its events; only the first is used, when Game returns -2. */
    private void gameScreen(int aState, int... aEvents)
    {
        if (aState < MENU_COUNT || aState >= MENU_COUNT + GAME_SCREEN_COUNT)
            throw new IllegalStateException("State " + aState + " is no game screen");
        ResourceGenerator.Bytes tOut = new ResourceGenerator.Bytes().u8(aEvents.length);
        for (int i = 0; i < aEvents.length; i++)
            tOut.u8(event(aEvents[i]));
        record(aState, tOut.toArray());
    }

    /** A branch: the event for a true and for a false Game.evaluateBranchCondition. */
    private void branch(int aState, int aEventIfTrue, int aEventIfFalse)
    {
        if (aState < MENU_COUNT + GAME_SCREEN_COUNT)
            throw new IllegalStateException("State " + aState + " is no branch");
        record(aState, new ResourceGenerator.Bytes().u8(event(aEventIfTrue)).u8(event(aEventIfFalse)).toArray());
    }

    /** A list with a select key and a back key, items centred. */
    private void list(int aState, int aTitle, byte[]... aItems)
    {
        menu(aState, LIST, CENTER, STYLE_DEFAULT, aTitle,
             ResourceGenerator.SK_SELECT, NONE, ResourceGenerator.SK_BACK, NONE, aItems);
    }

    /** A scrolling text page: one label per text, a back key. */
    private void textScreen(int aState, int aTitle, int... aTexts)
    {
        byte[][] tItems = new byte[aTexts.length][];
        for (int i = 0; i < aTexts.length; i++)
            tItems[i] = label(aTexts[i]);
        menu(aState, TEXT, HCENTER, STYLE_DEFAULT, aTitle, NONE, NONE, ResourceGenerator.SK_BACK, NONE, tItems);
    }

    /** A text box with a question and yes / no; back does what no does. */
    private void confirmation(int aState, int aTitle, int aQuestion, int aYesEvent, int aNoEvent)
    {
        menu(aState, LIST, CENTER, STYLE_BOX, aTitle,
             ResourceGenerator.SK_SELECT, NONE, ResourceGenerator.SK_BACK, NONE,
             label(aQuestion), button(TID_GEN_SK_YES, aYesEvent), button(TID_GEN_SK_NO, aNoEvent));
    }

    /**
     * A menu record: item count, screen type, item alignment, style, title text, title
     * resource, title alignment, left and right soft key with their events, the items. A soft
     * key with an event sends it; one without it goes back if it is a back key.
     */
    private void menu(int aState, int aScreenType, int aAlignment, int aStyle, int aTitle,
                      int aLeftKey, int aLeftEvent, int aRightKey, int aRightEvent, byte[]... aItems)
    {
        if (aState >= MENU_COUNT)
            throw new IllegalStateException("State " + aState + " is no menu");
        ResourceGenerator.Bytes tOut = new ResourceGenerator.Bytes();
        tOut.s8(aItems.length).s8(aScreenType).s8(aAlignment).s8(aStyle);
        tOut.s32(aTitle).bytes(noResource()).s8(HCENTER);
        tOut.s8(aLeftKey).u8(event(aLeftEvent)).s8(aRightKey).u8(event(aRightEvent));
        for (int i = 0; i < aItems.length; i++)
        {
            if (aItems[i] == null)
                throw new IllegalStateException("Menu " + aState + " has no item " + i);
            tOut.bytes(aItems[i]);
        }
        record(aState, tOut.toArray());
    }

    // Item helpers

    private byte[] button(int aText, int aEvent)
    {
        return new ResourceGenerator.Bytes().u8(ITEM_BUTTON).s32(aText)
            .bytes(noResource()).bytes(noResource()).bytes(noResource()).u8(event(aEvent)).toArray();
    }

    /** A slot that Game never shows; it keeps the positions of the items after it. */
    private byte[] hidden()
    {
        return button(NONE, NONE);
    }

    /** A switch: the value is the index of the option shown, starting at 0. */
    private byte[] switchItem(int aText, int aEvent, int... aOptions)
    {
        if (aOptions.length == 0)
            throw new IllegalArgumentException("A switch needs an option");
        ResourceGenerator.Bytes tOut = new ResourceGenerator.Bytes().u8(ITEM_SWITCH).s32(aText);
        for (int i = 0; i < 4; i++)
            tOut.bytes(noResource());
        tOut.s8(aOptions.length);
        for (int i = 0; i < aOptions.length; i++)
            tOut.s32(aOptions[i]);
        for (int i = 0; i < aOptions.length; i++)
            tOut.bytes(noResource());
        return tOut.u8(event(aEvent)).toArray();
    }

    private byte[] label(int aText)
    {
        return new ResourceGenerator.Bytes().u8(ITEM_LABEL).s32(aText).bytes(noResource()).toArray();
    }

    /** A resource entry without an image or animation: id -1, type 0. */
    private static byte[] noResource()
    {
        return new ResourceGenerator.Bytes().s32(NONE).u8(0).toArray();
    }

    /** An event byte: 255 for none. */
    private static int event(int aEvent)
    {
        if (aEvent < NONE || aEvent > 254)
            throw new IllegalArgumentException("Event " + aEvent);
        return aEvent == NONE ? 255 : aEvent;
    }

    // The binary

    private byte[] assemble()
    {
        int tHeaderSize = 7 + 2 * mEventCount + 3 * STATE_COUNT;
        ResourceGenerator.Bytes tRecords = new ResourceGenerator.Bytes();
        int[] tOffsets = new int[STATE_COUNT];
        for (int i = 0; i < STATE_COUNT; i++)
        {
            if (mRecords[i] == null)
                throw new IllegalStateException("State " + i + " has no record");
            tOffsets[i] = tHeaderSize + tRecords.size();
            tRecords.bytes(mRecords[i]);
        }

        ResourceGenerator.Bytes tOut = new ResourceGenerator.Bytes();
        tOut.u8(mEventCount).u8(0);
        for (int i = 0; i < mEventCount; i++)
            tOut.s16(mEventTargets[i]);
        tOut.u8(GROUP_COUNT).u8(MENU_COUNT).u8(GAME_SCREEN_COUNT).u8(BRANCH_COUNT);
        for (int i = 0; i < STATE_COUNT; i++)
            tOut.s8(mGroups[i]);
        for (int i = 0; i < STATE_COUNT; i++)
            tOut.s16(tOffsets[i]);
        tOut.u8(INITIAL_STATE);
        if (tOut.size() != tHeaderSize)
            throw new IllegalStateException("Header size");
        return tOut.bytes(tRecords.toArray()).toArray();
    }
}
