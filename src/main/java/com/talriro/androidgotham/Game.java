/*
 * Runs the whole application flow by answering the callbacks of the FlowHandler interface: input,
 * per-frame logic that returns flow events, drawing, branch checks, staged loading and unloading,
 * and menu building. Each callback switches on a state or group ID. It either handles that state
 * itself or passes the call to the game engine, the map, the area board, the high-score manager,
 * the license manager or GetMoreGamesMultiLink. switchState records the current state and menu,
 * which later callbacks read. Flags set elsewhere, such as the save, music and pause requests, are
 * acted on at the start of the next logicUpdate. Player progress lives in public static per-area
 * arrays, which are serialized after GameProgression and Statistics into the game record. Language
 * and a visited flag go to a separate settings record.
 */
package com.talriro.androidgotham;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game implements FlowHandler {
    /**
     * Menu font set by the constructor and shared statically; the achievements screen applies it
     * to every card it builds.
     */
    public static ImageFont smMenusImageFont;
    public static ImageFont mTitleFont;
    public static ImageFont smHudSmallImageFont;
    /**
     * Returned by both transition-duration getters for every state, so each fade in
     * drawPostStateTransition and drawPostLoadingScreenTransition spans this many time units.
     */
    private static final int TRANSITION_FADE_DURATION = 400;
    /**
     * Set once the cheat sequence is typed on the main menu. While true, saveGame writes nothing,
     * a finished game inserts no high score, and key 16 on the main menu rewrites progression
     * values.
     */
    public static boolean smCheatsEnabled;
    /**
     * Request flag polled once per logicUpdate: when set, the music is re-chosen for mCurrentState
     * and the flag is cleared.
     */
    public static boolean smUpdateMusic;
    private static final boolean USE_VOLUME_SLIDERS = false;
    private static final boolean SHOW_STARTUP_SPLASH_SEQUENCE = true;
    private static final boolean SAVING_SETTINGS_REQUIRED = true;
    public static final int LOADING_SCREEN_BG_COLOR = 16777215;
    private boolean mSkipSplash;
    private boolean mSkipSoundQuery;
    private boolean mDemoTimerEnabled;
    private boolean mPauseEventScheduled;
    private static final int OPERATOR_LOGO_TIMER = 5000;
    private int mLogoCounter = 5000;
    private static long timer;
    /**
     * Raw state number written every frame by logicUpdate for the game, map and area states.
     * Branch conditions 54 and 55 compare it with MenuIDs.STATE_GAME and MenuIDs.STATE_AREA to
     * decide where a pause returns to.
     */
    private int mStateBeforePause;
    public static final int MOVEMENT_SHIFT = 7;
    /**
     * Name of the progress record; loadGame and saveGame spell the same string as a literal, and
     * resetGame uses this constant, so all three touch one record.
     */
    private static final String RECORD_STORE_NAME = "gamedata";
    private static final String RECORD_STORE_NAME_SETTINGS = "settings";
    private boolean mEnableTellAFriend;
    private boolean mEnableGetMoreGames;
    private boolean mEnableChocolateClub;
    private boolean mGMGBrowserStarted;
    private boolean mControllerAppStarted;
    /**
     * Persisted as byte 3 of the settings record; it decides which of main-menu items 1 and 6 is
     * visible.
     */
    private boolean mGMGVisited;
    private ILicenseManager mLicenseManager;
    private boolean mLicenseManagerAppStarted;
    /**
     * While true, loadState skips engine loading for STATE_GAME so a continued or restarted game
     * keeps its loaded data; each STATE_GAME frame clears it again.
     */
    private boolean mContinueGame;
    private IController mController;
    private IHighScore mHighScore;
    private boolean mHighScoreManagerAppStarted;
    private boolean mLicenseManagerActivated;
    private boolean mControllerActivated;
    private ImageFont mSelectionFont;
    private ImageFont mMenuBlinkFont;
    private ImageFont mSimpleFont;
    /**
     * Tells getStateGroupLoadingCount whether the menu groups still need their extra font step;
     * loadMenuResources sets it and freeMenuResources clears it.
     */
    private boolean mMenuResourcesLoaded;
    private Image mOparatorLogo;
    private SpriteObject mMenuBackground, mSpriteMeter;
    private SpriteObject mDChocLogo;
    private SpriteObject mTitleSplash;
    private boolean oprLogoStarted = false;
    /**
     * Road sign and tip box shown on the loading screen. mTextBox is also reused as the card frame
     * on the achievements screen, and processMenu drops it on every menu refresh.
     */
    private RoadSign mRoadSign;
    private MyTextBox mTextBox;
    private String[] mTitleText;
    private static int mFadeBufferWidth;
    private static int mFadeBufferHeight;
    private static int[] mFadeBuffer;
    private static final int LOADING_SCREEN_ROAD_SIGN_Y = 30;
    private Image mTitleImage;
    /**
     * Resource ID of the music last started, or -1 when none; updateMusic compares against it so
     * the same track is not restarted.
     */
    private int mCurrentMusic = -1;
    private GameEngine mGameEngine;
    private ApplicationControl mApplicationControl;
    private Map mMap;
    private Area mArea;
    private int mPreviousState;
    /**
     * Current flow state, updated only in switchState; screen-size changes, the loading screen and
     * the music request read it.
     */
    private int mCurrentState;
    private MenuObject mCurrentMenu;
    private static final int LANGUAGE_UNDEFINED = -1;
    /**
     * Stays -1 until a language is known; branch 45 then asks for one, and saveSettings writes
     * nothing while it is still -1.
     */
    private int mSelectedLanguage = LANGUAGE_UNDEFINED;
    /**
     * Save request polled at the top of logicUpdate; saveGame runs once and the flag is cleared.
     */
    public static boolean smSaveGameProgress;
    /**
     * Per-area progress indexed by area number. createAreaArrays allocates them for 5 areas, and
     * the slot arrays are sized width times height from the matching pair in smAreaMeasures.
     * loadAreaArrays and saveAreaArrays stream them in a fixed order.
     */
    public static byte[][] smAreaBannedTowers;
    public static short[][] smAreaSlotPopulations;
    public static byte[][] smAreaSlotTowers;
    public static byte[][] smAreaSlotTowerUpgrades;
    public static byte[] smAreaAwardMedals;
    public static byte[] smAreaSuperActionArray;
    public static short[] smAreaMeasures;
    public static byte[][] smAreaCards;
    public static byte[] smAreaCardIndex;
    public static short[] smAreaHappinessScore;
    public static byte[][] smTowerUpgrades;
    public static byte[][] smAreaSlotUpgrades;
    public static byte[] mAreaChallengeCounters;
    public static boolean[] smBoardGameTutorials;
    public static byte[][] smAreaBonusSeasonTowers;
    /**
     * True when the license manager reports mode 4; it changes the About text, drives menu
     * blinking and is refreshed after each license dialog.
     */
    private boolean mFreeTrialMode = false;
    /**
     * True when the current game was started straight from the main menu rather than from an area;
     * branch 56 and pause-menu item 3 depend on it.
     */
    public static boolean smComingFromMainMenu;

    /**
     * Builds every subsystem and restores saved state. createAreaArrays must run before loadGame
     * because loadAreaArrays fills existing arrays by their lengths. The game engine must exist
     * before loadSettings, which may call loadTexts through it.
     */
    public Game(ApplicationControl appControl, ImageFont titleFont, ImageFont smallFont, ImageFont translationFont, ImageFont highScoreFont,
            ImageFont a_MenusImgFont, ImageFont a_HudSmallFont) {

        mApplicationControl = appControl;

        // Statics outlive any one instance, so pending-save and cheat flags are cleared here for a
        // fresh start.
        smSaveGameProgress = false;

        smMenusImageFont = a_MenusImgFont;
        smHudSmallImageFont = a_HudSmallFont;

        // for soft key images
        Toolkit.setSoftkeyImageFont(smHudSmallImageFont);

        smCheatsEnabled = false;
        smUpdateMusic = false;
        mGameEngine = new GameEngine(titleFont, smallFont, translationFont, highScoreFont);
        mMap = new Map();
        mArea = new Area();
        createAreaArrays();
        mSelectionFont = translationFont;
        mTitleFont = titleFont;
        mEnableTellAFriend = false;
        // The extra-games menu entries are offered only when toolkit property 5 is present.
        mEnableGetMoreGames = Toolkit.getToolkitProperty(5) != null;
        mEnableChocolateClub = false;

        mHighScore = Toolkit.getHighScoreManager();
        // The boolean result of setState(2) is kept as the app-start flag; branch 48 and step 1 of
        // the startup group read it.
        mHighScoreManagerAppStarted = mHighScore.setState(2);

        mLicenseManager = Toolkit.getLicenseManager();
        // License mode 4 is treated as free trial here, and saveGame refuses to write progress in
        // that same mode.
        mFreeTrialMode = (mLicenseManager.getLicenseMode() == 4);
        mLicenseManagerAppStarted = mLicenseManager.setState(2);
        try {
            // If the ImageFont constructor throws, mSimpleFont stays null and the query screens
            // receive null from processMenu.
            mSimpleFont = new ImageFont(null, null, Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE), 0, 0xffffffff);
        } catch (IOException e) {
        }
        mContinueGame = false;
        // Progress is loaded before settings; loadSettings then applies the stored language, which
        // reloads texts.
        loadGame();
        mCurrentMusic = -1;
        loadSettings();
        // Background and meter sprites are created once and kept for the object's life; the
        // loading screen and every menu draw them.
        mMenuBackground = new SpriteObject(DavinciUtilities.loadAnimation(ResourceIDs.ANM_MENU_BACKGROUND), true);
        mSpriteMeter = new SpriteObject(DavinciUtilities.loadAnimation(ResourceIDs.ANM_HUD_COMBO_METER), true);
    }

    /**
     * Has no body but still counts as step 2 of the splash group, which getStateGroupLoadingCount
     * covers with its 3 fixed steps.
     */
    private void preloadSounds() {
    }

    /**
     * The flag is passed to the animation loader; the title image comes from toolkit image -1.
     */
    private void loadTitleScreen(boolean a_PortraitOnly) {
        mTitleSplash = new SpriteObject(DavinciUtilities.loadAnimation(ResourceIDs.ANM_TITLE_SPLASH, a_PortraitOnly), false);
        mTitleImage = Toolkit.getImage(-1);
    }

    /**
     * Only step 0 does work. mMenuBlinkFont first falls back to the selection font, so a failing
     * image-font load still leaves a usable font. The loaded flag is set even then, so the extra
     * step is not counted again.
     */
    private void loadMenuResources(int indexFont) {
        if (indexFont == 0) {
            mMenuBlinkFont = mSelectionFont;
            Font blinkFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
            try {
                mMenuBlinkFont = new ImageFont(Toolkit.getImage(ResourceIDs.RID_GFX_FONT_MENU_BLINK), Toolkit.getResourceStream(ResourceIDs.RID_DAT_FONT_MENU_BLINK),
                        blinkFont, 0xff0000, 0x4B404);
            } catch (IOException e) {
            }
            mMenuResourcesLoaded = true;
        }
    }

    /**
     * Clearing the flag makes the next menu-group load count and run the font step again.
     */
    private void freeMenuResources() {
        mMenuBlinkFont = null;
        mMenuResourcesLoaded = false;
    }

    private void loadTexts() {
        if (mGameEngine != null) {
            mGameEngine.loadTexts();
        }
    }

    /**
     * Consumed by the next logicUpdate, which returns flow event 0 and skips all other work for
     * that frame.
     */
    public void licenseManagerActivated() {
        mLicenseManagerActivated = true;
    }

    public void controllerActivated() {
    }

    /**
     * Translates the raw key into a game action first. btnClicked is a press (type 0) of action 12
     * or a release (type 3) of soft key type 0. Splash and title use it as a skip.
     */
    public void keyEventOccurred(int state, int key, int type) {
        int keyCode = Toolkit.getToolkitGameAction(key);
        // a softkey release can also be used as select
        boolean btnClicked = ((type == 0 && keyCode == 12) ||
                (type == 3 && Toolkit.getSoftKeyType(key) == 0));

        switch (state) {
            case MenuIDs.STATE_MAIN_MENU:
                if (smCheatsEnabled) {
                    if (type == 0) {
                        switch (key) {
                            case 16:
                                // Cheat key 16 rewrites progression value 0 and sets value 35 to
                                // the challenge count, which unlocks every challenge in
                                // menuUpdateChallengesScreen.
                                GameProgression.getInstance().setValue(0, 0);
                                GameProgression.getInstance().setValue(35, Tuner.CHALLENGE_ARRAY.length);
                                break;

                            default:
                                break;
                        }
                    }
                }
                // cheat code input
                if (type == 0 && Toolkit.getToolkitProperty(16) != null) {
                    // The cheat code is read only while toolkit property 16 is present. The buffer
                    // is created lazily with one slot per code entry.
                    if (mCheatCodeInputBuffer == null) {
                        mCheatCodeInputBuffer = new int[CHEAT_CODE.length];
                    }
                    // The buffer is a ring: each press goes to index mod length. The check then
                    // starts one past it, at the oldest entry, so it matches only when the last
                    // six presses equal CHEAT_CODE in order. Example: the sixth press lands at
                    // index 5, and reading starts at (5+1)%6 = 0, the first press.
                    mCheatCodeInputBuffer[mCheatCodeInputBufferIndex % CHEAT_CODE.length] = keyCode;

                    boolean mismatch = false;
                    for (int i = 0; i < CHEAT_CODE.length && !mismatch; i++) {
                        if (mCheatCodeInputBuffer[(mCheatCodeInputBufferIndex + i + 1) % CHEAT_CODE.length] != CHEAT_CODE[i]) {
                            mismatch = true;
                        }
                    }

                    if (!mismatch) {
                        smCheatsEnabled = true;
                        createCheatBox();
                    }
                    ++mCheatCodeInputBufferIndex;
                }
                break;

            case MenuIDs.STATE_LANGUAGE_QUERY:
                if (type == 0) {
                    // Moving the selection with action 9 or 15 relabels soft key 0 with column 1
                    // of the selected language's description.
                    if ((keyCode == 9) || (keyCode == 15)) {
                        int lang = mCurrentMenu.getSelectedItem();
                        String[][] languages = Toolkit.getLanguageDescriptions();
                        Toolkit.setSoftKeyLabel(0, languages[lang][1]);
                    }
                }
                break;

            case MenuIDs.STATE_SPLASH:
            case MenuIDs.STATE_TITLE:
                if (btnClicked) {
                    mSkipSplash = true;
                }
                break;
            case MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_MENU:
            case MenuIDs.STATE_HIGH_SCORE_MANAGER_APP_START:
            case MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_GAME:
                mHighScore.keyEventOccurred(key, type);
                break;
            case MenuIDs.STATE_TELL_A_FRIEND:
            case MenuIDs.STATE_GET_MORE_GAMES:
                // Press or repeat of action 11 or 13 resets the ImageFont timer before the key is
                // forwarded.
                if (type == 0 || type == 1) {
                    int keyVal = Toolkit.getToolkitGameAction(key);
                    if (keyVal == 11 || keyVal == 13) {
                        ImageFont.resetTimer();
                    }
                }
                GetMoreGamesMultiLink.keyEventOccurred(key, type);
                break;
            case MenuIDs.STATE_LICENSE_MANAGER_APP_START:
            case MenuIDs.STATE_LICENSE_MANAGER_ACTIVATED:
            case MenuIDs.STATE_LICENSE_MANAGER_FROM_MENU:
            case MenuIDs.STATE_LICENSE_MANAGER_GAME_START:
            case MenuIDs.STATE_LICENSE_MANAGER_GAME_END:
                mLicenseManager.keyEventOccurred(key, type);
                break;
            // The controller states share the game engine's key handling.
            case MenuIDs.STATE_GAME:
            case MenuIDs.STATE_CONTROLLER_APP_START:
            case MenuIDs.STATE_CONTROLLER_ACTIVATED:
            case MenuIDs.STATE_CONTROLLER_FROM_MENU:
                mGameEngine.keyEventOccurred(key, type);
                break;
            case MenuIDs.STATE_MAP:
                mMap.keyEventOccurred(key, type);
                break;
            case MenuIDs.STATE_AREA:
                mArea.keyEventOccurred(key, type);
                break;
            default:
                break;
        }
    }

    /**
     * Pointer routing mirrors the key routing, with type 0 treated as a tap. Here only STATE_GAME
     * reaches the engine; the controller states get no pointer events.
     */
    public void pointerEventOccurred(int state, int x, int y, int type) {
        switch (state) {
            case MenuIDs.STATE_LANGUAGE_QUERY:
                if (type == 0) {
                    int lang = mCurrentMenu.getSelectedItem();
                    String[][] languages = Toolkit.getLanguageDescriptions();
                    Toolkit.setSoftKeyLabel(0, languages[lang][1]);
                }
                break;
            case MenuIDs.STATE_SPLASH:
            case MenuIDs.STATE_TITLE:
                if (type == 0) {
                    mSkipSplash = true;
                }
                break;
            case MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_MENU:
            case MenuIDs.STATE_HIGH_SCORE_MANAGER_APP_START:
            case MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_GAME:
                mHighScore.pointerEventOccurred(x, y, type);
                break;
            case MenuIDs.STATE_TELL_A_FRIEND:
            case MenuIDs.STATE_GET_MORE_GAMES:
                GetMoreGamesMultiLink.pointerEventOccurred(x, y, type);
                break;
            case MenuIDs.STATE_LICENSE_MANAGER_APP_START:
            case MenuIDs.STATE_LICENSE_MANAGER_ACTIVATED:
            case MenuIDs.STATE_LICENSE_MANAGER_FROM_MENU:
            case MenuIDs.STATE_LICENSE_MANAGER_GAME_START:
            case MenuIDs.STATE_LICENSE_MANAGER_GAME_END:
                mLicenseManager.pointerEventOccurred(x, y, type);
                break;
            case MenuIDs.STATE_GAME:
                mGameEngine.pointerEventOccurred(x, y, type);
                break;

            case MenuIDs.STATE_MAP:
                mMap.pointerEventOccurred(x, y, type);
                break;

            case MenuIDs.STATE_AREA:
                mArea.pointerEventOccurred(x, y, type);
                break;

            default:
                break;
        }
    }

    /**
     * The controller event is not routed by state here; the toolkit converts it into a key event.
     */
    public void controllerEventOccurred(int controllerState, int keyCode, int keyType, int keyHeld, int verticalMovement) {
        Toolkit.translateControllerEventToKeyEvent(keyCode, keyType, keyHeld, verticalMovement);
    }

    /**
     * Runs one frame and returns a flow event for the driver; -1 is the result whenever a state
     * falls through to the end. Steps run in a fixed order: license activation preempts
     * everything, then a pending save, a pending pause, a music request, the background animation
     * and the per-state logic.
     */
    public int logicUpdate(int state, int deltaTime) {
        int flowEvent;
        if (!mDemoTimerEnabled) {
            // When the demo timer is off, the MIDlet is told to skip its timer this frame.
            DChocMIDlet.skipTimer();
        }

        if (mLicenseManagerActivated) {
            mLicenseManagerActivated = false;
            flowEvent = 0;
        } else {
            // save game progress
            if (smSaveGameProgress) {
                saveGame();
                smSaveGameProgress = false;
            }

            if (mPauseEventScheduled) {
                mPauseEventScheduled = false;

                // A scheduled pause becomes flow event 4 only in STATE_GAME and only when the
                // engine accepts it; in other states the request is simply dropped.
                if (state == MenuIDs.STATE_GAME && mGameEngine.goToPauseScreen()) {
                    return 4;
                }
            }

            if (smUpdateMusic) {
                updateMusic(mCurrentState);
                smUpdateMusic = false;
            }

            if (mMenuBackground != null) {
                mMenuBackground.logicUpdate(deltaTime);
            }

            switch (state) {

                case MenuIDs.STATE_SPLASH:
                    // The splash runs until its animation ends or the player skips. The skip flag
                    // is cleared before -2 is returned, so it cannot skip the title as well.
                    if (!mSkipSplash && !mDChocLogo.isFinishedAnimation()) {
                        mDChocLogo.logicUpdate(deltaTime);
                        break;
                    }
                    mSkipSplash = false;
                    return -2;
                case MenuIDs.STATE_TITLE:
                    if (mSkipSplash || mTitleSplash.isFinishedAnimation()) {
                        return -2;
                    }
                    mTitleSplash.logicUpdate(deltaTime);
                    break;
                case MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_MENU:
                    if (mHighScore.logicUpdate(deltaTime) != 0) {
                        return -3;
                    }
                    break;
                case MenuIDs.STATE_GAME:
                    // Clearing the flag here means a later entry into STATE_GAME reloads the
                    // engine unless a continue or restart event sets it again.
                    mContinueGame = false;
                    mStateBeforePause = 34;
                    flowEvent = mGameEngine.logicUpdate(deltaTime, mHighScore);
                    mDemoTimerEnabled = !mGameEngine.isPopUpActive();

                    // Engine result 1 maps to flow event 4. Result 2 submits a zero score unless
                    // cheats are on, and returns 5 when the high-score manager accepts state 1,
                    // otherwise -2. Any other result is returned unchanged.
                    if (flowEvent == 1) {
                        return 4;
                    }
                    if (flowEvent == 2) {
                        if (!smCheatsEnabled) {
                            mHighScore.insertScore(0, new int[]{0}, null);

                            if (mHighScore.setState(1)) {
                                return 5;
                            }
                        }
                        flowEvent = -2;
                    }
                    return flowEvent;

                case MenuIDs.STATE_MAP:
                    mStateBeforePause = 43;
                    flowEvent = mMap.logicUpdate(deltaTime);
                    mDemoTimerEnabled = false;
                    return flowEvent;

                case MenuIDs.STATE_AREA:
                    mStateBeforePause = 44;
                    // Area result 0 starts a city game with the selected tower type. Result 1
                    // starts that area's current challenge. Result 2 switches the board to discard
                    // mode and clears the area's first super-action entry. Only results 1 and 2
                    // count as an action that triggers the effects below.
                    flowEvent = mArea.logicUpdate(deltaTime, mHighScore);
                    mDemoTimerEnabled = !mArea.isPopUpActive();
                    boolean mActionOccured = false;
                    if (flowEvent == 0) {
                        GameEngine.setGameType(TowerLogic.GAME_MODE_CITY);
                        GameEngine.setTowerType(Area.smSelectedTowerType);
                        mGameEngine.playGame();
                        mActionOccured = false;
                        flowEvent = -2;
                    } else if (flowEvent == 1) {
                        GameEngine.setGameType(TowerLogic.GAME_MODE_CHALLENGE);
                        GameEngine.setChallenge(Tuner.AREA_CHALLENGES[Map.smSelectedArea][getCurrentChallengeIndex(Map.smSelectedArea)]);
                        mGameEngine.playGame();
                        mActionOccured = true;
                        flowEvent = -2;
                    } else if (flowEvent == 2) {
                        mArea.setAreaBoardMode(Area.AREA_BOARD_MODE_DISCARD_CARD);
                        smAreaSuperActionArray[Map.smSelectedArea * 2] = 0;
                        mActionOccured = true;
                        flowEvent = -1;
                    }
                    if (mActionOccured) {
                        // Each slot holding tower type 2 scores its population. Upgrade 4 adds 5,
                        // upgrade 1 leaves it, and any other upgrade subtracts 10 and flags the
                        // slot as wrong ground. Example: population 12 with upgrade 4 gives 17 and
                        // a slot effect; population 8 with upgrade 0 gives -2, no effect, but -2
                        // still goes to the rolling score.
                        for (short mSlot = 0; mSlot < smAreaSlotTowers[Map.smSelectedArea].length; mSlot++) {
                            if (smAreaSlotTowers[Map.smSelectedArea][mSlot] == 2) {
                                int mHappiness = smAreaSlotPopulations[Map.smSelectedArea][mSlot];
                                if (smAreaSlotUpgrades[Map.smSelectedArea][mSlot] != 1) {
                                    if (smAreaSlotUpgrades[Map.smSelectedArea][mSlot] == 4) {
                                        mHappiness = mHappiness + 5;
                                    } else {
                                        mHappiness = mHappiness - 10;
                                        mArea.mTowerRelationWrongGroundArray[mSlot] = true;
                                    }
                                }
                                if (mHappiness > 0) {
                                    mArea.setSlotEffect(mSlot, (byte) 1);
                                }
                                mArea.addRollingScore(mHappiness, 75 * 5, 150 * 5);

                            }
                        }
                        // Each action ticks every positive ban counter of the area's four tower
                        // types down by one, stopping at zero.
                        for (byte mType = 0; mType < 4; mType++) {
                            if (smAreaBannedTowers[Map.smSelectedArea][mType] > 0) {
                                --smAreaBannedTowers[Map.smSelectedArea][mType];
                            }
                        }
                    }
                    return flowEvent;
                case MenuIDs.STATE_TELL_A_FRIEND:
                case MenuIDs.STATE_GET_MORE_GAMES:
                    int lResult = GetMoreGamesMultiLink.logicUpdate(deltaTime);
                    if (lResult != 0) {
                        // Result 1 records that the browser was started, which suppresses music
                        // changes when entering or leaving the extra-games state.
                        mGMGBrowserStarted = (lResult == 1);
                        return -3;
                    }
                    break;
                case MenuIDs.STATE_LICENSE_MANAGER_APP_START:
                case MenuIDs.STATE_LICENSE_MANAGER_ACTIVATED:
                case MenuIDs.STATE_LICENSE_MANAGER_FROM_MENU:
                case MenuIDs.STATE_LICENSE_MANAGER_GAME_START:
                case MenuIDs.STATE_LICENSE_MANAGER_GAME_END:
                    int licenseEvent = mLicenseManager.logicUpdate(deltaTime);
                    if (licenseEvent != 0) {

                        // The license result is rechecked against mode 4 so free-trial handling
                        // follows upgrades made in the dialog. The menu variant returns -3; the
                        // others return -2.
                        mFreeTrialMode = licenseEvent == 4;

                        if (state == MenuIDs.STATE_LICENSE_MANAGER_FROM_MENU) {
                            return -3;
                        }
                        return -2;
                    }
                    break;

                case MenuIDs.STATE_HIGH_SCORE_MANAGER_APP_START:
                case MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_GAME:
                    if (mHighScore.logicUpdate(deltaTime) != 0) {
                        return -2;
                    }
                    break;

                default:
                    break;
            }

            // Only frames that reach this point tick the cheat box. The game, map and area states
            // always return earlier, so the box counts down only on other screens.
            if (mCheatBoxTimer > 0) {
                mCheatBoxTimer -= deltaTime;
                if (mCheatBoxTimer <= 0) {
                    freeCheatBox();
                }
            }
            flowEvent = -1;
        }
        return flowEvent;
    }
    /**
     * Game-action codes compared against the translated keys in keyEventOccurred; its length also
     * sizes the input ring.
     */
    private static final int[] CHEAT_CODE = {11, 13, 15, 11, 9, 13};
    /**
     * Ever-growing write position into the cheat ring; only its value modulo the code length is
     * used.
     */
    private int mCheatCodeInputBufferIndex;
    private int[] mCheatCodeInputBuffer;
    private MenuObject mCheatBox;
    /**
     * Milliseconds left before freeCheatBox closes the confirmation box; set to CHEAT_BOX_DURATION
     * on creation.
     */
    private int mCheatBoxTimer;
    private static final int CHEAT_BOX_DURATION = 2000;

    private static final boolean DEBUG_QUERY_BRANCH_VALUES = false;

    /**
     * Answers branch IDs from the flow data; unknown IDs give false. Cases 49 and 50 are not pure
     * checks: they call setState on the license manager, so evaluating them changes its state.
     */
    public boolean evaluateBranchCondition(int value) {
        boolean result = false;
        switch (value) {
            case 45:
                result = mSelectedLanguage == LANGUAGE_UNDEFINED;
                break;
            case 46:
                result = mLicenseManagerAppStarted;
                break;
            case 47:
                result = true;
                break;
            case 48:
                result = mHighScoreManagerAppStarted;
                break;
            case 49:
                result = mLicenseManager.setState(3);
                break;
            case 50:
                result = mLicenseManager.setState(5);
                break;
            case 51:
            case 52:
                result = false;
                break;
            case 53:
                result = true;
                break;
            case 54:
                result = (mStateBeforePause == MenuIDs.STATE_GAME);
                break;
            case 55:
                result = (mStateBeforePause == MenuIDs.STATE_AREA);
                break;
            case 56:
                // True only for a challenge started straight from the main menu, as opposed to one
                // reached from an area.
                result = smComingFromMainMenu && GameEngine.getGameType() == TowerLogic.GAME_MODE_CHALLENGE;
                break;
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
                result = true;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Reacts to menu commands. Game-starting events set the game type, tower type or challenge and
     * the main-menu origin before calling playGame, and most of them unload the area first.
     */
    public void eventOccurred(int from, int event) {
        switch (event) {
            case MenuIDs.EVENT_GMG_FIRST:
                mGMGVisited = true;
                break;
            case MenuIDs.EVENT_PLAY_QUICK_GAME:
            case MenuIDs.EVENT_PLAY_GAME_QUICK:
                mArea.unload();
                GameEngine.setGameType(TowerLogic.GAME_MODE_QUICK);
                GameEngine.setTowerType(0);
                smComingFromMainMenu = true;
                mGameEngine.playGame();
                break;
            case MenuIDs.EVENT_BACK_TO_AREA:
                // Returning from a challenge marks the area's challenge done and advances its
                // counter, which getCurrentChallengeIndex clamps to the last challenge. Other
                // modes restart the area in start mode 3.
                if (GameEngine.getGameType() == TowerLogic.GAME_MODE_CHALLENGE) {
                    //Set area as finished
                    mArea.mChallengeCompleted = true;
                    mAreaChallengeCounters[Map.smSelectedArea]++;
                } else {
                    mArea.setStartMode(3);
                }
                break;
            case MenuIDs.EVENT_BACK_TO_MAIN_MENU:
            case MenuIDs.EVENT_PLAY_GAME_CITY:
            case MenuIDs.EVENT_BACK_TO_MAP:
                mArea.unload();
                break;
            case MenuIDs.EVENT_CONTINUE_GAME:
                mContinueGame = true;
                mGameEngine.continueGame();
                break;
            case MenuIDs.EVENT_RESTART_GAME:
                mContinueGame = true;
                mGameEngine.reset();
                mGameEngine.playGame();
                break;
            case MenuIDs.EVENT_PAUSE_MENU_SWITCH_SOUND:
            case MenuIDs.EVENT_SWITCH_SOUND_SETTING:
                // The sound switch is item 0 on the settings screen and item 4 on the pause menu,
                // the same indices processMenu fills with the current volume.
                int soundItem = event == MenuIDs.EVENT_SWITCH_SOUND_SETTING ? 0 : 4;
                setSoundsEnabled(mCurrentMenu.getItemIntValue(soundItem) != 0);
                saveSettings();
                Toolkit.playMusic(ResourceIDs.RID_SND_EFFECT_VOLUME_CHANGED, 1);
                break;
            case MenuIDs.EVENT_PAUSE_MENU_SOUND_SLIDER_SETTING:
            case MenuIDs.EVENT_PAUSE_MENU_SWITCH_CONTROLLER:
            case MenuIDs.EVENT_PAUSE_MENU_SWITCH_VIBRA:
            case MenuIDs.EVENT_SOUND_SLIDER_SETTING:
            case MenuIDs.EVENT_SWITCH_VIBRA_SETTING:
            case MenuIDs.EVENT_SWITCH_CONTROLLER_SETTING:
            case MenuIDs.EVENT_RESET_GAME:
                resetGame();
                break;
            case MenuIDs.EVENT_BUILD_CITY:
                smComingFromMainMenu = false;
                break;
            case MenuIDs.EVENT_PLAY_GAME_TIME_ATTACK:
                mArea.unload();
                GameEngine.setGameType(TowerLogic.GAME_MODE_TIME_ATTACK);
                GameEngine.setTowerType(0);
                smComingFromMainMenu = true;
                mGameEngine.playGame();
                break;

            case MenuIDs.EVENT_AREA1:
            case MenuIDs.EVENT_AREA2:
            case MenuIDs.EVENT_AREA3:
            case MenuIDs.EVENT_AREA4:
            case MenuIDs.EVENT_AREA5:
                // The selected menu index becomes the area number used by the map and area code.
                Map.smSelectedArea = mCurrentMenu.getSelectedItem();
                break;

            case MenuIDs.EVENT_PLAY_GAME_CHALLENGE:
                GameEngine.setGameType(TowerLogic.GAME_MODE_CHALLENGE);
                // Menu item i starts challenge i+1, matching menuUpdateChallengesScreen, which
                // puts challenge i at item i-1.
                GameEngine.setChallenge(mCurrentMenu.getSelectedItem() + 1);
                smComingFromMainMenu = true;
                mGameEngine.playGame();
                break;

            case MenuIDs.EVENT_RESET_CURRENT_GAME_MODE:
                mContinueGame = true;
                mGameEngine.resetQuitGame();
                break;

            case MenuIDs.EVENT_SETTINGS_LANGUAGE_SELECTED:
                mSelectedLanguage = mCurrentMenu.getSelectedItem();

                // From settings, the language is applied and saved only when it differs from the
                // toolkit's current one; the startup query below always applies it.
                if (mSelectedLanguage != Toolkit.getSelectedLanguageIndex()) {
                    mApplicationControl.setLanguage(mSelectedLanguage);
                    loadTexts();
                    saveSettings();
                }
                break;

            case MenuIDs.EVENT_ENABLE_SOUNDS_AND_GO_TO_SPLASH:
                setSoundsEnabled(true);
                break;
            case MenuIDs.EVENT_DISABLE_SOUNDS_AND_GO_TO_SPLASH:
                setSoundsEnabled(false);
                break;

            case MenuIDs.EVENT_LANGUAGE_SELECTED:
                mSelectedLanguage = mCurrentMenu.getSelectedItem();
                mApplicationControl.setLanguage(mSelectedLanguage);
                loadTexts();
                saveSettings();
                break;

            default:
                break;
        }
    }

    /**
     * Every transition uses the same fixed duration whatever the states.
     */
    public int getStateTransitionDuration(int nextState, int currentState, int loadingState) {
        return TRANSITION_FADE_DURATION;
    }

    public int getLoadingScreenTransitionDuration(int nextState, int currentState, int loadingState) {
        return TRANSITION_FADE_DURATION;
    }

    public void updateStateTransition(int nextState, int currentState, int loadingState, int deltaTime, MenuObject currentMenu) {
    }

    public void updateLoadingScreenTransition(int loadingTransition, int nextState, int currentState, int deltaTime) {
    }

    public void setStateTransition(int state, boolean active) {
    }

    public void setLoadingScreenTransition(int state, boolean active) {
    }

    /**
     * Bit 0 of nextState reverses the fade, and bit 1 only picks among backgrounds that are all
     * the same. Loading state 42 fades to 0 instead. Example: with duration 400 and time 100, a
     * reversed fade passes step 300, a normal one passes 100.
     */
    public void drawPostStateTransition(int nextState, int currentState, int loadingState, int time, Graphics g, MenuObject currentMenu) {
        int backgroundColor;
        boolean corner = ((nextState & 1) != 0);
        boolean horizontal = ((nextState & 2) != 0);
        int duration = getStateTransitionDuration(nextState, currentState, loadingState);

        if (horizontal) {
            if (currentState == -1) {
                backgroundColor = 0xffffff;
            } else {
                backgroundColor = 0xffffff;
            }
        } else {
            backgroundColor = 0xffffff;
        }

        if (loadingState == 42) {
            backgroundColor = 0;
        }

        if (corner) {
            fadeToColor(backgroundColor, duration - time, duration, g);
        } else {
            fadeToColor(backgroundColor, time, duration, g);
        }
    }

    public static void fadeToColor(int color, int step, int maxStep, Graphics g) {
    }

    /**
     * Bit 0 of the transition ID reverses the fade; both other branches fade forward with the same
     * colour.
     */
    public void drawPostLoadingScreenTransition(int loadingTransition, int nextState, int currentState, int time, Graphics g) {
        int backgroundColor = 0xffffff;
        boolean corner = ((loadingTransition & 1) != 0);
        int duration = getLoadingScreenTransitionDuration(loadingTransition, nextState, currentState);

        if (corner) {
            fadeToColor(backgroundColor, duration - time, duration, g);
        } else if (nextState == -1) {
            fadeToColor(backgroundColor, time, duration, g);
        } else {
            fadeToColor(backgroundColor, time, duration, g);
        }
    }

    /**
     * Per-state loading is spread over numbered steps. getStateLoadingCount reports 100 steps for
     * the manager states, and only steps 1 and 2 do work for them. The map state unloads the area
     * on every step before loading the map.
     */
    public void loadState(int state, int loadingStep) {
        switch (state) {
            case MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_MENU:
                if (loadingStep == 1) {
                    mHighScore.setState(0);
                    mHighScore.initMenus();
                }
                break;

            case MenuIDs.STATE_TELL_A_FRIEND:
            case MenuIDs.STATE_GET_MORE_GAMES:
                if (loadingStep == 1) {
                    GetMoreGamesMultiLink.initMenus();
                } else if (loadingStep == 2) {
                    saveSettings();
                }
                break;

            case MenuIDs.STATE_LICENSE_MANAGER_FROM_MENU:
                if (loadingStep == 1) {
                    mLicenseManager.setState(4);
                    mLicenseManager.initMenus();
                }
                break;

            case MenuIDs.STATE_GAME:
            case MenuIDs.STATE_CONTROLLER_FROM_MENU:
                if (!mContinueGame) {
                    mGameEngine.load(loadingStep);
                }
                break;

            case MenuIDs.STATE_MAP:
                mArea.unload();
                mMap.load(loadingStep);
                break;

            case MenuIDs.STATE_AREA:
                mArea.load(loadingStep);
                break;

            default:
                break;
        }


    }

    /**
     * Group steps are offsets into ResourceManager sets. For the menu groups, step 0 loads the
     * menu fonts and step n above 0 becomes set 1 step n-1. For splash screens, steps 0 to 2 load
     * the logo, title and sounds and step n from 3 becomes set 0 step n-3, matching the counts in
     * getStateGroupLoadingCount.
     */
    public void loadStateGroup(int groupID, int loadingStep) {
        switch (groupID) {
            case MenuIDs.STATEGROUP_MAIN_MENUS:
            case MenuIDs.STATEGROUP_NON_GRAPHICAL_MAP_SCREEN:
                if (loadingStep == 0) {
                    loadMenuResources(loadingStep);
                } else {
                    ResourceManager.doLoadingStep(1, loadingStep - 1, 0);
                }
                break;

            case MenuIDs.STATEGROUP_GAME_SCREENS:
                // Only step 1 does work here; it runs step 0 of resource set 4.
                if (loadingStep == 1) {
                    ResourceManager.doLoadingStep(4, loadingStep - 1, 0);
                }
                break;

            case MenuIDs.STATEGROUP_STARTUP:
                if (loadingStep == 0) {
                    if (mLicenseManagerAppStarted) {
                        mLicenseManager.initMenus();
                    }
                }
                if (loadingStep == 1) {
                    if (mHighScoreManagerAppStarted) {
                        mHighScore.initMenus();
                    }
                }
                break;

            case MenuIDs.STATEGROUP_SPLASH_SCREENS:
                if (loadingStep == 0) {
                    mDChocLogo = new SpriteObject(DavinciUtilities.loadAnimation(ResourceIDs.ANM_DCHOC_SPLASH), false);
                } else if (loadingStep == 1) {
                    loadTitleScreen(false);
                } else if (loadingStep == 2) {
                    preloadSounds();
                } else {
                    ResourceManager.doLoadingStep(0, loadingStep - 3, 0);
                }
                break;

            case MenuIDs.STATEGROUP_MAP:
                ResourceManager.doLoadingStep(2, loadingStep, 0);
                break;

            case MenuIDs.STATEGROUP_DISTRICT:
                ResourceManager.doLoadingStep(3, loadingStep, 0);
                break;

            default:
                break;
        }
    }

    public void unloadState(int state, int loadingStep) {
    }

    /**
     * Mirrors loadStateGroup set for set. For splash screens the logo is freed without a null
     * check, so this group must have been loaded first; the title sprite is checked because it may
     * already be gone.
     */
    public void unloadStateGroup(int groupID, int loadingStep) {
        switch (groupID) {
            case MenuIDs.STATEGROUP_MAIN_MENUS:
            case MenuIDs.STATEGROUP_NON_GRAPHICAL_MAP_SCREEN:
                freeMenuResources();
                ResourceManager.freeResources(1);
                break;

            case MenuIDs.STATEGROUP_GAME_SCREENS:
                mGameEngine.unload();
                ResourceManager.freeResources(4);
                break;

            case MenuIDs.STATEGROUP_SPLASH_SCREENS:
                mDChocLogo.freeResources();
                mDChocLogo = null;

                if (mTitleSplash != null) {
                    mTitleSplash.freeResources();
                    mTitleSplash = null;
                }
                ResourceManager.freeResources(0);
                break;

            case MenuIDs.STATEGROUP_MAP:
                ResourceManager.freeResources(2);
                break;

            case MenuIDs.STATEGROUP_DISTRICT:
                ResourceManager.freeResources(3);
                break;

            default:
                break;
        }
    }

    /**
     * The sounds query, language query, splash and title return false; every other state returns
     * true.
     */
    public boolean shouldStoreStateToHistory(int state) {
        boolean result = true;
        switch (state) {
            case MenuIDs.STATE_SOUNDS_QUERY:
            case MenuIDs.STATE_LANGUAGE_QUERY:
            case MenuIDs.STATE_SPLASH:
            case MenuIDs.STATE_TITLE:
                result = false;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * A pair counts as parent and child whenever either side is the instructions group.
     */
    public boolean isChildGroup(int groupID, int parentGroupID) {
        return parentGroupID == MenuIDs.STATEGROUP_INSTRUCTIONS || groupID == MenuIDs.STATEGROUP_INSTRUCTIONS;
    }

    public boolean isMenuNeeded(int state) {
        // The language settings menu is skipped only when exactly one language exists.
        return state != MenuIDs.STATE_SETTINGS_LANGUAGE || Toolkit.getLanguageDescriptions().length != 1;
    }

    /**
     * Starting a load stops the music and forgets the current track, so updateMusic restarts it
     * afterwards. Ending a load resets the MIDlet timer.
     */
    public void setLoading(int state, boolean setLoadingActive) {
        if (setLoadingActive) {
            Toolkit.stopMusic();
            mCurrentMusic = -1;
        } else {
            DChocMIDlet.getInstance().resetTimer();
        }
    }

    public int getDavinciLoadingPercentage(int groupID) {
        return 75;
    }

    /**
     * The fallback bar is half the screen wide and at least 5 pixels tall, centered. Shift binds
     * looser than minus, so x is (width - bar) >> 1. Example: 240x320 gives a bar 120x5 at
     * (60,157), filled (120-4)*50/100 = 58 pixels at 50%.
     */
    public void drawLoadingScreen(Graphics g, int percentage, int loadingState, int nextState) {
        int screenWidth = Toolkit.getScreenWidth();
        int screenHeight = Toolkit.getScreenHeight();
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);
        // menu background
        if (mMenuBackground != null) {
            mMenuBackground.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
        } else {
            g.setColor(0xffffff);
            g.fillRect(0, 0, screenWidth, screenHeight);
        }
        // draw loading bar
        int progressBarWidth = screenWidth >> 1;
        int progressBarHeight = Math.max(screenHeight >> 6, 5);
        int x = screenWidth - progressBarWidth >> 1;
        int y = screenHeight - progressBarHeight >> 1;
        int fillWidth = (progressBarWidth - 4) * percentage / 100;
        if (mCurrentState != MenuIDs.STATE_PAUSE_MENU) {
            // Loading states 2 and 6 show a tip box and road sign and move the bar to 90% of the
            // height. Any other state discards them, so the next tip loading picks a fresh tip.
            if (loadingState != 2 && loadingState != 6) {
                mRoadSign = null;
                mTextBox = null;
            } else {
                y = screenHeight * 90 / 100 - progressBarHeight;
                if (mTextBox == null) {
                    int tipIndex;
                    int tipTitle;

                    if (nextState == MenuIDs.STATE_GAME) {
                        // Tip tables hold pairs of text and title. A random pair index is doubled
                        // to address the pair, so a table of 8 entries yields index 0, 2, 4 or 6.
                        tipIndex = ((Utils.getRandom()) % (Tuner.LOADING_TIPS_BUILD_TOWER.length / 2)) * 2;
                        tipTitle = Tuner.LOADING_TIPS_BUILD_TOWER[tipIndex + 1];
                        tipIndex = Tuner.LOADING_TIPS_BUILD_TOWER[tipIndex + 0];
                    } else {
                        tipIndex = ((Utils.getRandom()) % (Tuner.LOADING_TIPS_BUILD_CITY.length / 2)) * 2;
                        tipTitle = Tuner.LOADING_TIPS_BUILD_CITY[tipIndex + 1];
                        tipIndex = Tuner.LOADING_TIPS_BUILD_CITY[tipIndex + 0];
                    }

                    int boxWidth = Toolkit.getScreenWidth() * 80 / 100;
                    int boxHeight = Toolkit.getScreenHeight() * 80 / 100;
                    mTextBox = new MyTextBox(boxWidth, boxHeight, 3, y - boxHeight >> 1, tipIndex, -1, 0);
                    mTextBox.setState(MyTextBox.STATE_OPENED);
                }
                if (mRoadSign == null) {
                    mRoadSign = new RoadSign(Toolkit.getText(30), Toolkit.getScreenWidth() >> 1, LOADING_SCREEN_ROAD_SIGN_Y,
                            3, screenWidth * 80 / 100);
                }
                mRoadSign.doDraw(g);
                mTextBox.doDraw(g);
            }
        }

        if (mSpriteMeter == null) {
            mSpriteMeter = ResourceManager.getAnimation(ResourceIDs.ANM_HUD_COMBO_METER);
        }

        if (mSpriteMeter != null) {

            // Frame 0 draws the empty meter and frame 1 the full one, clipped to the loaded share.
            // The clip starts half the sprite width left of the center. Example: a 100-pixel meter
            // at 40% shows 40 pixels. The clip is reset afterwards so later drawing is not cut.
            int x1 = screenWidth >> 1;
            mSpriteMeter.setAnimationFrame(0);
            mSpriteMeter.draw(g, x1, screenHeight - mSpriteMeter.getHeight() * 3 + mSpriteMeter.getPivotY());
            mSpriteMeter.setAnimationFrame(1);

            fillWidth = mSpriteMeter.getWidth() * percentage / 100;
            g.setClip(x1 - mSpriteMeter.getWidth() / 2, 0, fillWidth, screenHeight);

            mSpriteMeter.draw(g, x1, screenHeight - mSpriteMeter.getHeight() * 3 + mSpriteMeter.getPivotY());

            g.setClip(0, 0, screenWidth, screenHeight);

        } else {
            g.setColor(0x000000);
            g.drawRect(x, y, progressBarWidth - 1, progressBarHeight - 1);
            g.setColor(0xcc6600);
            g.fillRect(x + 2, y + 2, fillWidth, progressBarHeight - 4);
        }
    }

    /**
     * Step counts match loadStateGroup. The menu groups add one font step only while fonts are not
     * loaded. Startup has 3 fixed steps and splash screens 3 plus resource set 0.
     */
    public int getStateGroupLoadingCount(int groupID) {
        int loadingCount = 0;
        switch (groupID) {
            case MenuIDs.STATEGROUP_MAIN_MENUS:
            case MenuIDs.STATEGROUP_NON_GRAPHICAL_MAP_SCREEN:
                if (!mMenuResourcesLoaded) {
                    loadingCount += 1 + ResourceManager.getLoadingCount(1);
                } else {
                    loadingCount += 0 + ResourceManager.getLoadingCount(1);
                }
                break;
            case MenuIDs.STATEGROUP_GAME_SCREENS:
                loadingCount += 1 + ResourceManager.getLoadingCount(4);
                break;
            case MenuIDs.STATEGROUP_STARTUP:
                loadingCount += 3;
                break;
            case MenuIDs.STATEGROUP_SPLASH_SCREENS:
                loadingCount += 3 + ResourceManager.getLoadingCount(0);
                break;
            case MenuIDs.STATEGROUP_MAP:
                loadingCount += ResourceManager.getLoadingCount(2);
                break;
            case MenuIDs.STATEGROUP_DISTRICT:
                loadingCount += ResourceManager.getLoadingCount(3);
                break;
            default:
                break;
        }
        return loadingCount;
    }

    public int getStateLoadingCount(int state) {
        int loadingCount = 0;
        switch (state) {
            case MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_MENU:
            case MenuIDs.STATE_TELL_A_FRIEND:
            case MenuIDs.STATE_GET_MORE_GAMES:
            case MenuIDs.STATE_LICENSE_MANAGER_FROM_MENU:
            case MenuIDs.STATE_CONTROLLER_FROM_MENU:
                loadingCount = 100;
                break;
            case MenuIDs.STATE_GAME:
                loadingCount = mGameEngine.getLoadingCount();
                break;

            case MenuIDs.STATE_MAP:
                loadingCount = mMap.getLoadingCount();
                break;
            case MenuIDs.STATE_AREA:
                loadingCount = Area.getLoadingCount();
                break;
            default:
                break;
        }
        return loadingCount;
    }

    /**
     * Text-box styles get a plain background. The achievements screen draws its own green backdrop
     * and card and offsets the menu, relying on the mTextBox built by
     * menuUpdateAchievementsScreen. The cheat box is overlaid on the main menu only.
     */
    public void drawMenu(int state, Graphics g, MenuObject menu) {
        if (isTextBox(menu)) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        } else {
            if (state == MenuIDs.STATE_ACHIEVEMENTS) {
                g.setColor(0xD1F2AD);
                g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
                drawAchievementsScreen(g, menu);
                menu.doDraw(g, 0, (Toolkit.getScreenHeight() / 2) - (Area.CARD_H / 2) + mTextBox.getRoadSignHeight() / 4);
                return;
            }
            drawMenuBackground(g, state);
        }
        menu.doDraw(g);

        if (state == MenuIDs.STATE_MAIN_MENU) {
            if (mCheatBox != null) {
                mCheatBox.doDraw(g);
            }
        }
    }

    /**
     * Event 1 gives the two startup query screens the simple font. Event 2 refreshes menus: the
     * sound switch shows 1 for any nonzero volume, and mTextBox is dropped before the achievements
     * screen rebuilds its own.
     */
    public void processMenu(int stateID, MenuObject menu, int menuEvent) {
        if (menuEvent == 1) {
            switch (stateID) {
                case MenuIDs.STATE_SOUNDS_QUERY:
                case MenuIDs.STATE_LANGUAGE_QUERY:
                    menu.setImageFonts(null, mSimpleFont, mSimpleFont);
                    break;
                default:
                    break;
            }
        } else if (menuEvent == 2) {
            int musicValue = 1;
            if (Toolkit.getMusicVolume() == 0) {
                musicValue = 0;
            }
            mTextBox = null;
            switch (stateID) {
                case MenuIDs.STATE_SETTINGS:
                    menu.setItemIntValue(0, musicValue);
                    break;
                case MenuIDs.STATE_PAUSE_MENU:
                    menu.setItemIntValue(4, musicValue);
                    break;
                case MenuIDs.STATE_ACHIEVEMENTS:
                    menuUpdateAchievementsScreen(menu);
                    break;
                case MenuIDs.STATE_CHALLENGES:
                    menuUpdateChallengesScreen(menu);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * In free-trial mode About item 0 shows text 22 instead. Main-menu items 0 and 3 take their
     * labels from the license and high-score managers. An empty text becomes null.
     */
    public String processText(int stateID, int textID, int itemNumber) {
        if (stateID == MenuIDs.STATE_ABOUT) {
            if (itemNumber == 0 && mFreeTrialMode) {
                textID = 22;
            }
        } else if (stateID == MenuIDs.STATE_MAIN_MENU) {
            if (itemNumber == 0) {
                return mLicenseManager.getLicenseManagerMenuItemLabel();
            } else if (itemNumber == 3) {
                return mHighScore.getHighScoreMenuItemLabel();
            }
        }

        String text = Toolkit.getText(textID);
        if (text != null && text.length() == 0) {
            text = null;
        }

        return text;
    }

    /**
     * Only the manager whose state is active rebuilds its menus, but the engine, map and area are
     * always told about the new size.
     */
    public void screenSizeChanged() {
        if (mCurrentState == MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_MENU || mCurrentState == MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_GAME || mCurrentState == MenuIDs.STATE_HIGH_SCORE_MANAGER_APP_START) {
            mHighScore.initMenus();
        } else if (mCurrentState == MenuIDs.STATE_GET_MORE_GAMES) {
            GetMoreGamesMultiLink.initMenus();
        } else if (mCurrentState == MenuIDs.STATE_LICENSE_MANAGER_FROM_MENU || mCurrentState == MenuIDs.STATE_LICENSE_MANAGER_APP_START || mCurrentState == MenuIDs.STATE_LICENSE_MANAGER_GAME_START || mCurrentState == MenuIDs.STATE_LICENSE_MANAGER_GAME_END || mCurrentState == MenuIDs.STATE_LICENSE_MANAGER_ACTIVATED) {
            mLicenseManager.initMenus();
        }
        mGameEngine.screenSizeChanged();

        mMap.screenSizeChanged();
        mArea.screenSizeChanged();
    }

    /**
     * Record layout: one version byte that is read and ignored, then GameProgression, Statistics
     * and the area arrays. A missing record keeps the defaults from createAreaArrays. Any
     * exception while reading resets all progress, which also clears the record.
     */
    private void loadGame() {
        byte[] saveData = Toolkit.readRecord("gamedata");

        if (saveData != null) {
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(saveData);
                DataInputStream dis = new DataInputStream(bais);
                // save version
                dis.read();
                GameProgression.getInstance().load(dis);
                Statistics.getInstance().load(dis);
                loadAreaArrays(dis);
            } catch (Exception e) {
                resetGame();
            }
        }
    }

    /**
     * Writes the same layout loadGame reads, with version byte 0. Nothing is written in free-trial
     * mode or with cheats on, and an IOException before writeRecord leaves the stored record as it
     * was.
     */
    private void saveGame() {
        if (Toolkit.getLicenseManager().getLicenseMode() == 4 || smCheatsEnabled) {
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.write(0);
            GameProgression.getInstance().save(dos);
            Statistics.getInstance().save(dos);
            saveAreaArrays(dos);
            dos.close();

            Toolkit.writeRecord("gamedata", baos.toByteArray(), 0);
        } catch (IOException e) {
        }
    }

    /**
     * True only while the language query is the current state; every switch clears it first.
     */
    public static boolean smLanguageSelectionScreen = false;

    /**
     * Sets the demo timer per target state and flags the exit screen for the MIDlet. Settings are
     * saved on leaving the settings or pause menu. State and menu are stored last because
     * updateMusic reads mPreviousState.
     */
    public void switchState(int from, int to, MenuObject currentMenu) {
        smLanguageSelectionScreen = false;
        switch (to) {
            case MenuIDs.STATE_MAIN_MENU:
                mDemoTimerEnabled = false;
                // Back from the extra-games state, the main menu selects item 6, the entry
                // isMenuItemVisible shows once it has been visited.
                if (from == MenuIDs.STATE_GET_MORE_GAMES) {
                    currentMenu.setSelectedItem(6);
                }
                break;
            case MenuIDs.STATE_SETTINGS:
            case MenuIDs.STATE_PAUSE_MENU:
                mDemoTimerEnabled = false;
                break;
            case MenuIDs.STATE_LANGUAGE_QUERY:
                smLanguageSelectionScreen = true;
                break;
            case MenuIDs.STATE_GAME:
                mDemoTimerEnabled = true;
                break;
            case MenuIDs.STATE_EXIT_SCREEN:
                DChocMIDlet.getInstance().m_exitApplication = true;
                break;
            default:
                break;
        }
        if (from == MenuIDs.STATE_SETTINGS || from == MenuIDs.STATE_PAUSE_MENU) {
            saveSettings();
        }

        mPreviousState = from;
        if (!(mGMGBrowserStarted && mPreviousState == MenuIDs.STATE_GET_MORE_GAMES)) {
            updateMusic(to);
        }
        mCurrentMenu = currentMenu;
        mCurrentState = to;

    }

    /**
     * Maps the next state to a track ID: menus share one, map and area another, the game a third,
     * and anything else stops music. An area retry also stops it. Example: main menu to
     * instructions keeps the same ID, so the track is not restarted.
     */
    private void updateMusic(int nextState) {
        if (mGMGBrowserStarted && (nextState == MenuIDs.STATE_GET_MORE_GAMES || mPreviousState == MenuIDs.STATE_GET_MORE_GAMES)) {
            return;
        }

        int lMusic = -1;
        switch (nextState) {
            case MenuIDs.STATE_MAIN_MENU:
            case MenuIDs.STATE_INSTRUCTIONS_BUILD_TOWER:
            case MenuIDs.STATE_INSTRUCTIONS:
            case MenuIDs.STATE_ABOUT:
            case MenuIDs.STATE_INSTRUCTIONS_CHALLENGES:
            case MenuIDs.STATE_INSTRUCTIONS_TIME_ATTACK:
            case MenuIDs.STATE_ACHIEVEMENTS:
            case MenuIDs.STATE_CHALLENGES:
            case MenuIDs.STATE_PLAY_MENU:
            case MenuIDs.STATE_INSTRUCTIONS_QUICK_GAME:
            case MenuIDs.STATE_INSTRUCTIONS_TROPHIES:
            case MenuIDs.STATE_INSTRUCTIONS_BOARD_GAME:
            case MenuIDs.STATE_INSTRUCTIONS_POWER_UPS:
            case MenuIDs.STATE_INSTRUCTIONS_LOWEND:
            case MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_MENU:
                lMusic = 327680;
                break;
            case MenuIDs.STATE_NON_GRAPHICAL_MAP_SCREEN:
            case MenuIDs.STATE_MAP:
            case MenuIDs.STATE_AREA:
                lMusic = 458752;
                if (nextState == MenuIDs.STATE_AREA && mArea.mAreaRetry) {
                    lMusic = -1;
                }
                break;
            case MenuIDs.STATE_GAME:
                lMusic = 393216;
                break;
            default:
                break;
        }
        if (lMusic == -1) {
            Toolkit.stopMusic();
        } else if (lMusic != mCurrentMusic) {
            Toolkit.playMusic(lMusic, -1);
        }
        mCurrentMusic = lMusic;
    }

    /**
     * Settings record of 4 bytes: byte 0 holds the language, byte 3 the visited flag, bytes 1 and
     * 2 stay zero. The byte cast keeps -1, so an undefined language is never written.
     */
    public void saveSettings() {
        byte[] dummyG = new byte[4];

        dummyG[0] = (byte) mSelectedLanguage;
        dummyG[3] = (byte) (mGMGVisited ? 1 : 0);

        if (dummyG[0] != LANGUAGE_UNDEFINED) {
            Toolkit.writeRecord(RECORD_STORE_NAME_SETTINGS, dummyG, 1);
        }
    }

    /**
     * Enabled sound means volume 3, disabled means 0; processMenu treats any nonzero volume as on.
     */
    private void setSoundsEnabled(boolean soundValue) {
        Toolkit.getMusicVolume();
        Toolkit.setMusicVolume(soundValue ? 3 : 0);

    }

    /**
     * The default language comes from toolkit property 7 or a single available language. A stored
     * settings record overrides it and reloads texts.
     */
    private void loadSettings() {
        if (Toolkit.getToolkitProperty(7) != null) {
            mSelectedLanguage = Toolkit.getSelectedLanguageIndex();
        } else if (Toolkit.getLanguageDescriptions().length == 1) {
            mSelectedLanguage = 0;
        }

        byte[] dummyG1 = Toolkit.readRecord(RECORD_STORE_NAME_SETTINGS);

        if (dummyG1 != null) {
            mSelectedLanguage = dummyG1[0];
            mApplicationControl.setLanguage(mSelectedLanguage);
            loadTexts();
            mGMGVisited = dummyG1[3] == 1;
        }
    }

    /**
     * Clears progression, statistics, area arrays, high scores and ghost data, then writes null to
     * the progress record. The settings record is left alone.
     */
    private void resetGame() {
        GameProgression.getInstance().reset();
        Statistics.getInstance().reset();
        createAreaArrays();

        mHighScore.clearScores();
        TowerGhost mGhost = new TowerGhost();
        mGhost.eraseGhostData();

        Toolkit.writeRecord(RECORD_STORE_NAME, null, 1);
    }

    /**
     * The pause itself is only scheduled and happens on the next logicUpdate. Forgetting the
     * current track makes the next updateMusic restart music.
     */
    public void pauseGame() {
        resumemainMenuSound = true;

        AreaTowerControl.smReturningFromPause = true;

        if (mCurrentState == MenuIDs.STATE_AREA) {
        }
        mPauseEventScheduled = true;

        mCurrentMusic = -1;
    }
    private boolean resumemainMenuSound;
    /**
     * The white fill runs only when the screen is larger than the background sprite, so uncovered
     * borders are cleared; the sprite is drawn centered.
     */
    private void drawMenuBackground(Graphics g, int state) {
        int screenWidth = Toolkit.getScreenWidth();
        int screenHeight = Toolkit.getScreenHeight();
        if (mMenuBackground != null) {
            if (screenWidth > mMenuBackground.getWidth() || screenHeight > mMenuBackground.getHeight()) {
                g.setColor(0xffffff);
                g.fillRect(0, 0, screenWidth, screenHeight);
            }
            mMenuBackground.setElapsedTime(0);
            mMenuBackground.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
        } else {
            g.setColor(0xffffff);
            g.fillRect(0, 0, screenWidth, screenHeight);
        }
    }

    private void drawTitleScreen(Graphics a_G) {
        a_G.setColor(0xffffff);
        a_G.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        mTitleSplash.draw(a_G, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
    }

    /**
     * Draws the current state. Manager screens get the menu background under their own drawing.
     * During an area retry the loading screen is overlaid with the retry counter as a percentage.
     * It passes -1 states, so the tip box is discarded.
     */
    public void doDraw(int state, Graphics g) {
        switch (state) {
            case MenuIDs.STATE_SPLASH:
                g.setColor(0xffffff);
                g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
                mDChocLogo.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
                break;
            case MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_MENU:
            case MenuIDs.STATE_HIGH_SCORE_MANAGER_APP_START:
            case MenuIDs.STATE_HIGH_SCORE_MANAGER_FROM_GAME:
                drawMenuBackground(g, state);
                mHighScore.doDraw(g);
                break;
            case MenuIDs.STATE_TELL_A_FRIEND:
            case MenuIDs.STATE_GET_MORE_GAMES:
                drawMenuBackground(g, state);
                GetMoreGamesMultiLink.doDraw(g);
                break;

            case MenuIDs.STATE_GAME:
                mGameEngine.doDraw(g);
                break;

            case MenuIDs.STATE_MAP:
                mMap.doDraw(g);
                break;

            case MenuIDs.STATE_AREA:
                mArea.doDraw(g);
                if (mArea.mAreaRetry) {
                    drawLoadingScreen(g, mArea.mNullAreaValuesCounter * 100 / Area.NULL_AREA_VALUE_COUNTER_AMOUNT, -1, -1);
                }
                break;

            case MenuIDs.STATE_TITLE:
                drawTitleScreen(g);
                break;

            case MenuIDs.STATE_LICENSE_MANAGER_APP_START:
            case MenuIDs.STATE_LICENSE_MANAGER_ACTIVATED:
            case MenuIDs.STATE_LICENSE_MANAGER_FROM_MENU:
            case MenuIDs.STATE_LICENSE_MANAGER_GAME_START:
            case MenuIDs.STATE_LICENSE_MANAGER_GAME_END:
                drawMenuBackground(g, state);
                mLicenseManager.doDraw(g);
                break;

            case MenuIDs.STATE_CONTROLLER_APP_START:
            case MenuIDs.STATE_CONTROLLER_ACTIVATED:
            case MenuIDs.STATE_CONTROLLER_FROM_MENU:
            case MenuIDs.STATE_EXIT_SCREEN:
                g.setColor(EXIT_GAME_COLOR);
                g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
                break;
            default:
                break;
        }
    }

    /**
     * Clamps the area's completed-challenge counter to the last challenge. Example: 3 challenges
     * and a counter of 5 give index 2.
     */
    public static byte getCurrentChallengeIndex(int a_Area) {
        byte lCurrent = mAreaChallengeCounters[a_Area];
        byte lIndex;
        if (lCurrent >= Tuner.AREA_CHALLENGES[a_Area].length) {
            lIndex = (byte) (Tuner.AREA_CHALLENGES[a_Area].length - 1);
        } else {
            lIndex = lCurrent;
        }
        return lIndex;
    }

    /**
     * Hidden items are never added to the menu. On the main menu items 1 and 6 swap on the visited
     * flag, so at most one shows. Items 0 and 3 appear when their manager supplies a label.
     * Pause-menu items depend on the running game type.
     */
    private boolean isMenuItemVisible(int stateID, int itemNumber) {
        boolean result = true;
        switch (stateID) {
            case MenuIDs.STATE_MAIN_MENU:
                if (itemNumber == 7) {
                    result = false;
                } else if (itemNumber == 1) {
                    result = mEnableGetMoreGames && !mGMGVisited;
                } else if (itemNumber == 6) {
                    result = mEnableGetMoreGames && mGMGVisited;
                } else if (itemNumber == 3) {
                    result = mHighScore.getHighScoreMenuItemLabel() != null;
                } else if (itemNumber == 0) {
                    result = mLicenseManager.getLicenseManagerMenuItemLabel() != null;
                } else if (itemNumber == 11) {
                    result = false;
                } else if (itemNumber == 4) {
                    result = false;
                } else if (itemNumber == 9) {
                    result = false;
                }
                break;
            case MenuIDs.STATE_SETTINGS:
                if (itemNumber == 0) {
                    result = true;
                } else if (itemNumber == 1) {
                    result = false;
                } else if (itemNumber == 2) {
                    result = false;
                } else if (itemNumber == 4) {
                    result = Toolkit.getLanguageDescriptions().length > 1;
                } else if (itemNumber == 3) {
                    result = false;
                }
                break;
            case MenuIDs.STATE_PAUSE_MENU:
                if (itemNumber == 4) {
                    result = true;
                } else if (itemNumber == 5) {
                    result = false;
                } else if (itemNumber == 7) {
                    result = false;
                } else if (itemNumber == 6) {
                    result = false;
                } else if (itemNumber == 1) {
                    result = GameEngine.getGameType() != TowerLogic.GAME_MODE_CITY;
                } else if (itemNumber == 2) {
                    result = GameEngine.getGameType() == TowerLogic.GAME_MODE_QUICK;
                } else if (itemNumber == 3) {
                    result = GameEngine.getGameType() == TowerLogic.GAME_MODE_CHALLENGE && !smComingFromMainMenu;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Play-menu item 3 is locked while progression value 0 equals 1. Map entries lock while their
     * happiness score is -1, which createAreaArrays sets for every index except 0.
     */
    private boolean isMenuItemLocked(int stateID, int itemNumber) {
        boolean result = false;
        switch (stateID) {
            case MenuIDs.STATE_PLAY_MENU:
                if (itemNumber == 3) {
                    result = GameProgression.getInstance().getValue(0) == 1;
                }
                break;
            case MenuIDs.STATE_NON_GRAPHICAL_MAP_SCREEN:
                result = smAreaHappinessScore[itemNumber] == -1;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Locked items are added but set to selection state 1. On the main menu, item 0 blinks in
     * free-trial mode and item 1 under the check shown, using the blink font and timing pattern.
     */
    public void menuSetItem(int stateID, MenuObject menu, int itemNumber, int itemIndex, String user, SpriteObject icon, Image[] defaultIcons, int command) {
        if (isMenuItemVisible(stateID, itemNumber)) {
            if (icon != null) {
                menu.setItemDvc(itemNumber, itemIndex, user, icon, command);
            } else {
                menu.setItem(itemNumber, itemIndex, user, defaultIcons, command);
            }

            if (isMenuItemLocked(stateID, itemNumber)) {
                menu.setSelectionItemState(itemNumber, 1);
            }
            if (stateID == MenuIDs.STATE_MAIN_MENU) {
                boolean logicaFlag = false;
                if (itemNumber == 1) {
                    if (!isMenuItemVisible(0, 1) || !mFreeTrialMode) {
                        logicaFlag = true;
                    }
                } else if (itemNumber == 0) {
                    logicaFlag = mFreeTrialMode;
                }
                if (logicaFlag) {
                    menu.setItemBlink(itemNumber, new int[]{300, 300, 300, 300, 1000, 300});
                    menu.setMenuItemFont(itemNumber, mMenuBlinkFont);
                }
            }
        }
    }

    public void menuSetInputItem(int stateID, MenuObject menu, int itemNumber, int itemID, String text, String title, SpriteObject icon, Image[] defaultIcons, int softKey, int inputType) {
        if (icon != null) {
            menu.setInputItemDvc(itemNumber, itemID, text, title, icon, softKey, inputType);
        } else {
            menu.setInputItem(itemNumber, itemID, text, title, defaultIcons, softKey, inputType);
        }
    }

    public void menuSetSwitchItem(int stateID, MenuObject menu, int itemNumber, String label, SpriteObject icon, Image[] defaultLabels, String[] modes, SpriteObject modeIcon, Image[] defaultModes, int command) {
        if (isMenuItemVisible(stateID, itemNumber)) {
            if (icon != null || modeIcon != null) {
                menu.setSwitchItemDvc(itemNumber, label, icon, modes, modeIcon, command);
            } else {
                menu.setSwitchItem(itemNumber, label, defaultLabels, modes, defaultModes, command);
            }
        }
    }

    public void menuSetSliderItem(int stateID, MenuObject menu, int itemNumber, String label, SpriteObject icon, Image[] defaultIcon, int value, int min, int max) {
        if (isMenuItemVisible(stateID, itemNumber)) {
            if (icon != null) {
                menu.setSliderItemDvc(itemNumber, label, icon, value, min, max);
            } else {
                menu.setSliderItem(itemNumber, label, defaultIcon, value, min, max);
            }
        }
    }

    /**
     * Language screens ignore the given screen ID and list one item per language, labelled by
     * column 0 of its description. The startup query uses command 40 and the settings screen 36.
     */
    public void menuSetScreen(int stateID, MenuObject menu, int itemNumber, int screenID, int layout) {
        if (stateID == MenuIDs.STATE_LANGUAGE_QUERY || stateID == MenuIDs.STATE_SETTINGS_LANGUAGE) {
            String[][] languages = Toolkit.getLanguageDescriptions();
            menu.setScreen(itemNumber, languages.length, layout);

            int command = 36;
            if (stateID == MenuIDs.STATE_LANGUAGE_QUERY) {
                command = 40;
            }

            for (int i = 0; i < languages.length; i++) {
                menu.setItem(i, 0, languages[i][0], null, command);
            }
        } else {
            menu.setScreen(itemNumber, screenID, layout);
        }
    }

    /**
     * When an image title is given, the text is dropped so only one is shown.
     */
    public void menuSetTitleBar(int stateID, MenuObject menu, String user, Image title, int tag) {
        menu.setTitleBar((title == null ? user : null), title, tag);
    }

    public void menuSetTitleBarDvc(int stateID, MenuObject menu, String user, SpriteObject title, int tag) {
        menu.setTitleBarDvc((title == null ? user : null), title, tag);
    }

    public void menuSetSoftkey(int stateID, MenuObject menu, int user, int softkey) {
        menu.setSoftkey(user, softkey);
    }

    public void menuSetStyle(int stateID, MenuObject menu, int style) {
        menu.setStyle(style);
    }

    /**
     * Text boxes are sized to their preferred size and centered above the soft-key area; every
     * other menu fills the screen. Example: 240x320 with a 20-pixel soft-key area and a 200x100
     * box gives x 20, y 100.
     */
    public void menuSetSize(int stateID, MenuObject menu) {
        int x = 0;
        int y = 0;
        int width = Toolkit.getScreenWidth();
        int height = Toolkit.getScreenHeight();
        if (isTextBox(menu)) {
            width = Toolkit.getScreenWidth();
            height = Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight();
            width = menu.getPreferredWidth(width);
            height = menu.getPreferredHeight(width, height);
            x = (Toolkit.getScreenWidth() - width) >> 1;
            y = (Toolkit.getScreenHeight() - height - Toolkit.getSoftKeyAreaHeight()) >> 1;
        }
        menu.setBounds(x, y, width, height);
    }

    /**
     * Styles 4 and 5 are the text-box styles; the cheat box uses style 4.
     */
    private boolean isTextBox(MenuObject menu) {
        return menu.getStyle() == 4 || menu.getStyle() == 5;
    }

    /**
     * Must read in exactly the order saveAreaArrays writes. Measures come first because each
     * area's width and height, at indices 2i and 2i+1, size its slot arrays, and a width of 0
     * means the area has no slot data. A card length of 0 leaves that area's cards null.
     */
    private void loadAreaArrays(DataInputStream a_In) throws IOException {
        for (int i = 0; i < smAreaMeasures.length; i++) {
            smAreaMeasures[i] = a_In.readShort();
        }
        for (int i = 0; i < smAreaCards.length; i++) {
            byte lLength = a_In.readByte();
            if (lLength > 0) {
                smAreaCards[i] = new byte[lLength];
                for (int j = 0; j < smAreaCards[i].length; j++) {
                    smAreaCards[i][j] = a_In.readByte();
                }
            }
        }
        for (int i = 0; i < smAreaCardIndex.length; i++) {
            smAreaCardIndex[i] = a_In.readByte();
        }

        for (int i = 0; i < smAreaHappinessScore.length; i++) {
            smAreaHappinessScore[i] = a_In.readShort();
        }

        for (int i = 0; i < smTowerUpgrades.length; i++) {
            for (int j = 0; j < smTowerUpgrades[i].length; j++) {
                smTowerUpgrades[i][j] = a_In.readByte();
                // Every loaded tower upgrade value has bit 0 forced on.
                smTowerUpgrades[i][j] |= 1;
            }
        }

        for (int i = 0; i < smAreaSlotUpgrades.length; i++) {
            short lWidth = (short) smAreaMeasures[i * 2];
            short lHeight = (short) smAreaMeasures[i * 2 + 1];
            if (lWidth > 0) {
                smAreaSlotUpgrades[i] = new byte[lWidth * lHeight];
                // Sparse format: a count, then that many offset and value pairs into the
                // width-times-height array. Example: width 4 and height 3 give 12 slots, and a
                // pair (7, v) sets slot 7.
                short lNonEmptySlots = a_In.readShort();
                for (int j = 0; j < lNonEmptySlots; j++) {
                    short lOffset = a_In.readShort();
                    if (lOffset >= 0 && lOffset < smAreaSlotUpgrades[i].length) {
                        smAreaSlotUpgrades[i][lOffset] = a_In.readByte();
                    }
                }
            }
        }
        for (int i = 0; i < smAreaSlotPopulations.length; i++) {
            short lWidth = (short) smAreaMeasures[i * 2];
            short lHeight = (short) smAreaMeasures[i * 2 + 1];
            if (lWidth > 0) {
                smAreaSlotPopulations[i] = new short[lWidth * lHeight];
                short lNonEmptySlots = a_In.readShort();
                for (int j = 0; j < lNonEmptySlots; j++) {
                    short lOffset = a_In.readShort();
                    if (lOffset >= 0 && lOffset < smAreaSlotPopulations[i].length) {
                        smAreaSlotPopulations[i][lOffset] = a_In.readShort();
                    }
                }
            }
        }

        for (int i = 0; i < smAreaSlotTowers.length; i++) {
            short lWidth = (short) smAreaMeasures[i * 2];
            short lHeight = (short) smAreaMeasures[i * 2 + 1];
            if (lWidth > 0) {
                smAreaSlotTowers[i] = new byte[lWidth * lHeight];
                for (int j = 0; j < smAreaSlotTowers[i].length; j++) {
                    // Empty tower slots hold -1, so the array is prefilled before the stored pairs
                    // are applied; saveAreaArrays skips -1 entries for the same reason.
                    smAreaSlotTowers[i][j] = -1;
                }

                short lNonEmptySlots = a_In.readShort();
                for (int j = 0; j < lNonEmptySlots; j++) {
                    short lOffset = a_In.readShort();
                    if (lOffset >= 0 && lOffset < smAreaSlotTowers[i].length) {
                        smAreaSlotTowers[i][lOffset] = a_In.readByte();
                    }
                }
            }
        }

        for (int i = 0; i < smAreaSlotTowerUpgrades.length; i++) {
            short lWidth = (short) smAreaMeasures[i * 2];
            short lHeight = (short) smAreaMeasures[i * 2 + 1];
            if (lWidth > 0) {
                smAreaSlotTowerUpgrades[i] = new byte[lWidth * lHeight];
                short lNonEmptySlots = a_In.readShort();
                for (int j = 0; j < lNonEmptySlots; j++) {
                    short lOffset = a_In.readShort();
                    if (lOffset >= 0 && lOffset < smAreaSlotTowerUpgrades[i].length) {
                        smAreaSlotTowerUpgrades[i][lOffset] = a_In.readByte();
                    }
                }
            }
        }

        for (int i = 0; i < mAreaChallengeCounters.length; i++) {
            mAreaChallengeCounters[i] = a_In.readByte();
        }

        for (int i = 0; i < smAreaBonusSeasonTowers.length; i++) {
            for (int j = 0; j < smAreaBonusSeasonTowers[i].length; j++) {
                smAreaBonusSeasonTowers[i][j] = a_In.readByte();
            }
        }

        for (int i = 0; i < smBoardGameTutorials.length; i++) {
            smBoardGameTutorials[i] = a_In.readBoolean();
        }

        for (byte i = 0; i < smAreaSuperActionArray.length; ++i) {
            smAreaSuperActionArray[i] = a_In.readByte();
        }

        for (byte i = 0; i < smAreaAwardMedals.length; ++i) {
            smAreaAwardMedals[i] = a_In.readByte();
        }

        for (int i = 0; i < smAreaBannedTowers.length; i++) {
            for (int j = 0; j < smAreaBannedTowers[i].length; j++) {
                smAreaBannedTowers[i][j] = a_In.readByte();
            }
        }

    }

    /**
     * Mirror of loadAreaArrays. Each sparse array is written only when allocated: a count pass
     * first, because the count precedes the offset and value pairs. Upgrades and populations keep
     * only positive values, towers skip -1, and tower upgrades skip 0.
     */
    private void saveAreaArrays(DataOutputStream a_Out) throws IOException {
        for (int i = 0; i < smAreaMeasures.length; i++) {
            a_Out.writeShort(smAreaMeasures[i]);
        }
        for (int i = 0; i < smAreaCards.length; i++) {
            if (smAreaCards[i] != null) {
                a_Out.writeByte(smAreaCards[i].length);
                for (int j = 0; j < smAreaCards[i].length; j++) {
                    a_Out.writeByte(smAreaCards[i][j]);
                }
            } else {
                a_Out.writeByte(0);
            }
        }
        for (int i = 0; i < smAreaCardIndex.length; i++) {
            a_Out.writeByte(smAreaCardIndex[i]);
        }


        for (int i = 0; i < smAreaHappinessScore.length; i++) {
            a_Out.writeShort(smAreaHappinessScore[i]);
        }

        for (int i = 0; i < smTowerUpgrades.length; i++) {
            for (int j = 0; j < smTowerUpgrades[i].length; j++) {
                a_Out.writeByte(smTowerUpgrades[i][j]);
            }
        }

        for (int i = 0; i < smAreaSlotUpgrades.length; i++) {
            if (smAreaSlotUpgrades[i] != null) {
                short lNonEmptySlots = 0;
                for (short j = 0; j < smAreaSlotUpgrades[i].length; j++) {
                    if (smAreaSlotUpgrades[i][j] > 0) {
                        lNonEmptySlots++;
                    }
                }

                a_Out.writeShort(lNonEmptySlots);
                for (short j = 0; j < smAreaSlotUpgrades[i].length; j++) {
                    if (smAreaSlotUpgrades[i][j] > 0) {
                        a_Out.writeShort(j);
                        a_Out.writeByte(smAreaSlotUpgrades[i][j]);
                    }
                }
            }
        }

        for (int i = 0; i < smAreaSlotPopulations.length; i++) {
            if (smAreaSlotPopulations[i] != null) {
                short lNonEmptySlots = 0;
                for (short j = 0; j < smAreaSlotPopulations[i].length; j++) {
                    if (smAreaSlotPopulations[i][j] > 0) {
                        lNonEmptySlots++;
                    }
                }

                a_Out.writeShort(lNonEmptySlots);
                for (short j = 0; j < smAreaSlotPopulations[i].length; j++) {
                    if (smAreaSlotPopulations[i][j] > 0) {
                        a_Out.writeShort(j);
                        a_Out.writeShort(smAreaSlotPopulations[i][j]);
                    }
                }
            }
        }

        for (int i = 0; i < smAreaSlotTowers.length; i++) {
            if (smAreaSlotTowers[i] != null) {
                short lNonEmptySlots = 0;
                for (short j = 0; j < smAreaSlotTowers[i].length; j++) {
                    if (smAreaSlotTowers[i][j] != -1) {
                        lNonEmptySlots++;
                    }
                }

                a_Out.writeShort(lNonEmptySlots);
                for (short j = 0; j < smAreaSlotTowers[i].length; j++) {
                    if (smAreaSlotTowers[i][j] != -1) {
                        a_Out.writeShort(j);
                        a_Out.writeByte(smAreaSlotTowers[i][j]);
                    }
                }
            }
        }

        for (int i = 0; i < smAreaSlotTowerUpgrades.length; i++) {
            if (smAreaSlotTowerUpgrades[i] != null) {
                short lNonEmptySlots = 0;
                for (short j = 0; j < smAreaSlotTowerUpgrades[i].length; j++) {
                    if (smAreaSlotTowerUpgrades[i][j] != 0) {
                        lNonEmptySlots++;
                    }
                }

                a_Out.writeShort(lNonEmptySlots);
                for (short j = 0; j < smAreaSlotTowerUpgrades[i].length; j++) {
                    if (smAreaSlotTowerUpgrades[i][j] != 0) {
                        a_Out.writeShort(j);
                        a_Out.writeByte(smAreaSlotTowerUpgrades[i][j]);
                    }
                }
            }
        }


        for (int i = 0; i < mAreaChallengeCounters.length; i++) {
            a_Out.writeByte(mAreaChallengeCounters[i]);
        }


        for (int i = 0; i < smAreaBonusSeasonTowers.length; i++) {
            for (short j = 0; j < smAreaBonusSeasonTowers[i].length; j++) {
                a_Out.writeByte(smAreaBonusSeasonTowers[i][j]);
            }
        }

        for (int i = 0; i < smBoardGameTutorials.length; i++) {
            a_Out.writeBoolean(smBoardGameTutorials[i]);
        }

        for (byte i = 0; i < smAreaSuperActionArray.length; ++i) {
            a_Out.writeByte(smAreaSuperActionArray[i]);
        }

        for (byte i = 0; i < smAreaAwardMedals.length; ++i) {
            a_Out.writeByte(smAreaAwardMedals[i]);
        }

        for (int i = 0; i < smAreaBannedTowers.length; i++) {
            for (short j = 0; j < smAreaBannedTowers[i].length; j++) {
                a_Out.writeByte(smAreaBannedTowers[i][j]);
            }
        }

    }

    /**
     * Allocates defaults for 5 areas. Measures, happiness scores and super actions have two
     * entries per area. Happiness is -1 except index 0, which locks every area but the first in
     * isMenuItemLocked. Bonus season towers start at -1, and there are 27 tutorial flags.
     */
    private void createAreaArrays() {
        smAreaMeasures = new short[5 * 2];
        smAreaCards = new byte[5][];
        smAreaCardIndex = new byte[5];
        smAreaHappinessScore = new short[5 * 2];
        smAreaHappinessScore[0] = 0;
        for (byte i = 1; i < smAreaHappinessScore.length; ++i) {
            smAreaHappinessScore[i] = -1;
        }
        smTowerUpgrades = new byte[5][4];
        smAreaSlotUpgrades = new byte[5][];
        smAreaSlotPopulations = new short[5][];
        smAreaSlotTowers = new byte[5][];
        smAreaSlotTowerUpgrades = new byte[5][];
        mAreaChallengeCounters = new byte[5];
        smBoardGameTutorials = new boolean[27];
        smAreaBonusSeasonTowers = new byte[5][4];
        for (int i = 0; i < smAreaBonusSeasonTowers.length; i++) {
            for (int j = 0; j < smAreaBonusSeasonTowers[i].length; j++) {
                smAreaBonusSeasonTowers[i][j] = -1;
            }
        }
        smAreaSuperActionArray = new byte[5 * 2];
        smAreaAwardMedals = new byte[5];
        smAreaBannedTowers = new byte[5][4];
    }

    /**
     * The box covers three quarters of the screen minus the soft-key area, centered, and shows
     * text 23 for CHEAT_BOX_DURATION. Example: 240x320 with a 20-pixel soft-key area gives 180x220
     * at (30,50).
     */
    private void createCheatBox() {
        int width = Toolkit.getScreenWidth() - (Toolkit.getScreenWidth() >> 2);
        int height = Toolkit.getScreenHeight() - (Toolkit.getScreenHeight() >> 2) - Toolkit.getSoftKeyAreaHeight();
        int x = (Toolkit.getScreenWidth() - width) >> 1;
        int y = (Toolkit.getScreenHeight() - height) >> 1;
        mCheatBoxTimer = CHEAT_BOX_DURATION;
        mCheatBox = new MenuObject();
        mCheatBox.setScreen(1, 1, 3);
        String text = Toolkit.getText(23);
        mCheatBox.setItem(0, 1, text, null, -1);
        mCheatBox.setSoftkey(1, 0);
        mCheatBox.setStyle(4);
        mCheatBox.setBounds(x, y, width, height);
    }

    private void freeCheatBox() {
        if (mCheatBox != null) {
            mCheatBox.releaseScreen();
            mCheatBox = null;
        }
    }

    /**
     * Challenge i of CHALLENGE_ARRAY, from 1 up, becomes item i-1. Items at or beyond the
     * progression value are locked, and the selection lands on item progression-2. Example:
     * progression 3 unlocks items 0 and 1 and selects item 1.
     */
    private void menuUpdateChallengesScreen(MenuObject a_Menu) {
        a_Menu.setScreen(0, Tuner.CHALLENGE_ARRAY.length, 2);
        a_Menu.setTitleBarDvc(Toolkit.getText(66), null, 1);
        SpriteObject logo = new SpriteObject(DavinciUtilities.loadAnimations(new int[]{-1, -1, 655385}, true));
        int userProgression = GameProgression.getInstance().getValue(35);

        for (int i = 1; i < Tuner.CHALLENGE_ARRAY.length; ++i) {
            if (i < userProgression) {
                a_Menu.setItemDvc(i - 1, 0, Toolkit.getText(Tuner.CHALLENGE_ARRAY[i][0]), logo, 26);
            } else {
                a_Menu.setItemDvc(i - 1, 0, Toolkit.getText(Tuner.CHALLENGE_ARRAY[i][0]), logo, 26);
                a_Menu.setSelectionItemState(i - 1, 1);
            }
        }
        a_Menu.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        a_Menu.setSoftkey(0, 0);
        a_Menu.setSoftkey(5, 1);
        a_Menu.setSelectedItem(userProgression - 2);
    }

    /**
     * Builds one six-item card per achievement: a numbered title, a blank line, a completed or
     * uncompleted icon, a description with both parameters set to the threshold, and a progress
     * line with the current statistic. Each card is sized to the area card and attached as a
     * submenu.
     */
    private void menuUpdateAchievementsScreen(MenuObject a_Menu) {
        achievementIconCompleted = Statistics.getInstance().getAchievementCompletedIcon();
        achievementIconUncompleted = Statistics.getInstance().getAchievementUncompletedIcon();
        a_Menu.setScreen(3, Tuner.ACHIEVEMENTS.length, 3);
        a_Menu.setImageFonts(GameEngine.smTitlesImageFont, Game.smMenusImageFont, Game.smMenusImageFont);
        MenuObject[] achievementsPage = new MenuObject[Tuner.ACHIEVEMENTS.length];
        String move = Toolkit.getText(77);
        for (int i = 0; i < Tuner.ACHIEVEMENTS.length; ++i) {
            achievementsPage[i] = new MenuObject();
            achievementsPage[i].setScreen(1, 6, 3);
            achievementsPage[i].setImageFonts(GameEngine.smTitlesImageFont, Game.smMenusImageFont, Game.smMenusImageFont);
            achievementsPage[i].setItem(0, 1, ((i + 1) + ". ") + Toolkit.getText(Tuner.ACHIEVEMENTS[i][2]), null, -1);
            achievementsPage[i].setItem(1, 1, "", null, -1);
            if (Statistics.getInstance().achievementCompleted(i)) {
                if (achievementIconCompleted != null) {
                    achievementsPage[i].setItemDvc(2, 1, null, achievementIconCompleted, -1);
                }
            } else {
                if (achievementIconUncompleted != null) {
                    achievementsPage[i].setItemDvc(2, 1, null, achievementIconUncompleted, -1);
                }
            }

            String[] stats = new String[2];
            stats[0] = "" + Tuner.ACHIEVEMENTS[i][1];
            stats[1] = "" + Tuner.ACHIEVEMENTS[i][1];
            achievementsPage[i].setItem(3, 1, Toolkit.replaceParameters(Toolkit.getText(Tuner.ACHIEVEMENTS[i][3]), stats), null, -1);
            achievementsPage[i].setItem(4, 1, move + " " + Statistics.getInstance().getStatistic(Tuner.ACHIEVEMENTS[i][0]), null, -1);
            achievementsPage[i].setSoftkey(5, 1);
            achievementsPage[i].setSize(Area.CARD_W, Area.CARD_H);
            a_Menu.setSubMenuItem(i, achievementsPage[i]);
        }
        a_Menu.setSelectedItem(0);
        a_Menu.setSize(Toolkit.getScreenWidth(), Area.CARD_Y + Area.CARD_H);

        mTextBox = new MyTextBox(Area.CARD_W, Area.CARD_H, 2, Area.CARD_Y, Toolkit.getText(48), null, 0, -1, -1);
        mTextBox.setState(MyTextBox.STATE_OPENED);
    }

    SpriteObject achievementIconCompleted;
    SpriteObject achievementIconUncompleted;

    /**
     * The card frame follows the selected achievement: frame 0 when completed, frame 3 otherwise.
     */
    private void drawAchievementsScreen(Graphics a_G, MenuObject a_Menu) {
        if (mTextBox != null) {
            boolean achievementCompleted = Statistics.getInstance().achievementCompleted(a_Menu.getSelectedItem());
            mTextBox.setBackgroundAnimationFrameIndex(achievementCompleted ? 0 : 3);
            mTextBox.doDraw(a_G);
        }
    }
    private static final int EXIT_GAME_COLOR = 0;
}
