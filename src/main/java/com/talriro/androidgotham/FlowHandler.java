/*
 * Declares the callbacks the state and menu flow code calls on the game. They cover loading
 * screens, menu creation and layout, drawing and transitions for states, per-frame logic, key,
 * pointer and controller input, loading and unloading of states and state groups, and text
 * processing. Most callbacks take a stateId, so one implementation handles every state by
 * branching on it. The constant groups give the allowed values for the processMenuAction,
 * transitionMode and event-code parameters.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public interface FlowHandler
{
    // The process menu mode values
    public static final int PROCESS_MENU_NEWLY_CREATED = 0;
    public static final int PROCESS_MENU_CONTENT_ADDED = 1;
    public static final int PROCESS_MENU_BRING_VISIBLE = 2;
    public static final int PROCESS_MENU_BROUGHT_VISIBLE = 3;

    // The state transitions
    public static final int TRANSITION_STATE_OUT = 0;
    public static final int TRANSITION_STATE_IN = 1;
    public static final int TRANSITION_LOADING_SCREEN_BETWEEN = 2;

    // Controller event codes
    public static final int NO_EVENT = -1;
    public static final int DEFAULT_EVENT = -2;
    public static final int BACK_EVENT = -3;

    // Loading screen callbacks
    public void drawLoadingScreen(Graphics g, int stateId, int transitionDelta, int flags);
    /**
     * Returns a loading percentage for the given state.
     */
    public int getDavinciLoadingPercentage(int stateId);

    // Menu creating callbacks
    public void processMenu(int stateId, MenuObject menu, int processMenuAction);
    public void drawMenu(int stateId, Graphics g, MenuObject menu);

    // Display callbacks
    public void doDraw(int stateId, Graphics g);
    public void drawPostStateTransition(int stateId, int transitionMode, int transitionDelta, int flags, Graphics g, MenuObject menuObject);
    public void drawPostLoadingScreenTransition(int stateId, int transitionMode, int transitionDelta, int flags, Graphics g);
    public void updateStateTransition(int stateId, int transitionMode, int transitionDelta, int flags, MenuObject aMenuObject);
    public void updateLoadingScreenTransition(int stateId, int transitionMode, int transitionDelta, int flags);

    /**
     * Takes elapsed time and flags and returns an int result to the flow code.
     */
    public int logicUpdate(int dt, int flags);
    public void setStateTransition(int stateId, boolean initial);
    public int getStateTransitionDuration(int flags, int stateId, int transitionMode);
    public void setLoadingScreenTransition(int stateId, boolean initial);
    public int getLoadingScreenTransitionDuration(int flags, int stateId, int transitionMode);

    // This callback allows for processing text. Id indicates which text to process. flags could
    // contain additional information, such as max width, etc.
    public String processText(int id, int flags, int intParam);

    // Events from Controller
    public void controllerActivated();
    public void keyEventOccurred(int eventType, int actionType, int keyX);
    public void pointerEventOccurred(int eventType, int actionType, int x, int y);
    public void eventOccurred(int c, int stateId);
    public void controllerEventOccurred(int eventCode, int param1, int param2, int param3, int param4);

    // State flow callbacks
    public int getStateLoadingCount(int stateId);
    /**
     * memMap is passed to the load and unload callbacks of both states and state groups.
     */
    public void loadState(int stateId, int memMap);
    public void unloadState(int stateId, int memMap);
    public int getStateGroupLoadingCount(int groupId);
    public void loadStateGroup(int groupId, int memMap);
    public void unloadStateGroup(int groupId, int memMap);
    public void setLoading(int stateId, boolean initState);
    public boolean shouldStoreStateToHistory(int stateId);
    public boolean isMenuNeeded(int stateId);

    // Command listener callback
    public void switchState(int newState, int action, MenuObject menu);

    // License Manager
    public void licenseManagerActivated();

    /**
     * Reports whether childId belongs under groupId.
     */
    public boolean isChildGroup(int groupId, int childId);

    public void pauseGame();
    /**
     * Menu setup callbacks: each receives the stateId and the MenuObject being built, plus the
     * layout, text, icon and background data for one element.
     */
    public void menuSetStyle(int stateId, MenuObject menuObject, int style);
    public void menuSetTitleBar(int stateId, MenuObject menuObject, String title, Image back, int flags);
    public void menuSetScreen(int stateId, MenuObject menuObject, int rows, int columns, int style);
    public void menuSetSoftkey(int stateId, MenuObject menuObject, int index, int id);
    public void menuSetItem(int stateId, MenuObject menuObject, int index, int id, String text,
            SpriteObject icon, Image bgImages[], int style);
    public void menuSetInputItem(int stateId, MenuObject menuObject, int index, int id, String label,
            String input, SpriteObject icon, Image bgImages[], int width, int style);
    public void menuSetSize(int stateId, MenuObject menuObject);
    public void menuSetTitleBarDvc(int stateId, MenuObject menuObject, String title, SpriteObject icon, int flags);
    public void menuSetSliderItem(int stateId, MenuObject menuObject, int itemId, String title, SpriteObject icon, Image[] bgImages, int min, int max, int value);
    public void menuSetSwitchItem(int stateId, MenuObject menuObject, int itemId, String title, SpriteObject icon, Image[] bgImages, String[] descriptions, SpriteObject optionsIcon, Image[] optionsBgImages, int state);

    public boolean evaluateBranchCondition(int conditionId);
    public void screenSizeChanged();
}
