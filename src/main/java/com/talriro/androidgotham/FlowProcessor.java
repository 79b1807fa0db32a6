package com.talriro.androidgotham;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FlowProcessor
{
	//=========================================================================
	// CONSTANTS
	//=========================================================================
    private static final boolean DEBUG_FLOW = true;
	private static final boolean USE_MENU_ITEM_GRAPHICS = true;
	private static final int NO_STATE_CHANGE = -1;
	public static final int NO_LOADING = -1;
	private static final int TRANSITION_NONE = 0;
	private static final int TRANSITION_STATE_OUT = 1;
	private static final int TRANSITION_LOADING_IN = 2;
	private static final int TRANSITION_LOADING = 3;
	private static final int TRANSITION_LOADING_OUT = 4;
	private static final int TRANSITION_STATE_IN = 5;

	//=========================================================================
	// STATIC FIELDS
	//=========================================================================
	private static Hashtable smMenuResourceHashtable = null;

	//=========================================================================
	// FIELDS
	//=========================================================================
	private MenuObject mCurrentMenu;
	private FlowHandler mFlowHandler;
	private byte[] mFlowBinary;
	private boolean[] mStateGroupInMemory;
	private short[][] mLoadedGameScreens;
	private short[] mMenusToLoad;
	private MenuObject[] mLoadedMenus;
	private short[][] mLoadedBranches;
	private short[] mEventTargets;
	private short[] mStateOffsets;
	private byte[] mStateGroups;
	private byte[] mMenuSelectedItems;
	private short[] mCurrentGameScreen;
	private short[] mCurrentBranch;
	private int mMenuScreenCount;
	private int mGameScreenCount;
	private int mBranchCount;
	private int mWildEventCount;
	private int mCurrentState = NO_STATE_CHANGE;
	private int mNextState = NO_STATE_CHANGE;
	private short[] mStateHistory;
	private int mStateHistoryPointer;
	private boolean mStoreStateToHistory;

	private boolean mReloadStateGroup;

	private int mGameScreenStartIndex;
	private int mBranchStartIndex;

	private short[][] mMenuSoftkeyEvents;

	private int mCurrentTransition;
	private long mFinalLoadingStepStartTime;
	private int mStateLoadingCount;
	private int mStateGroupLoadingCount;
	private boolean mDavinciLoading;
	private int mDavinciLoadingPercentage;
	private int mLoadingCounter;
	private int mMaxLoadingCount;
	private int mFlowTransitionState;
	private int mTransitionTime;
	private int mTransitionDuration;
	private int mTransitionStateA;
	private int mTransitionStateB;
	private boolean mInFinalLoadingStep;
	private boolean mGoingForward;

	//=========================================================================
	// CONSTRUCTORS
	//=========================================================================
	public FlowProcessor(int flowFileStream, FlowHandler flowHandler)
	{
		initializeFlow(flowFileStream, flowHandler);
	}

	//=========================================================================
	// METHODS
	//=========================================================================
	private void activateBranch(int state)
	{
		// Branches are always loaded by initializeFlow and are never stored to history.
		mCurrentBranch = mLoadedBranches[state - mBranchStartIndex];
		mStoreStateToHistory = false;
	}

	private void activateGameScreen(int state)
	{
		// If gamescreen not in cache, load it
		if (mLoadedGameScreens[state - mGameScreenStartIndex] == null)
		{
			loadGameScreen(state);
		}

		// Activate gamescreen
		mCurrentGameScreen = mLoadedGameScreens[state - mGameScreenStartIndex];
		mStoreStateToHistory = mFlowHandler.shouldStoreStateToHistory(state);
	}

	private void activateMenuScreen(int state)
	{
		mCurrentMenu = mLoadedMenus[state];

		// Set selected item
		if (mGoingForward)
		{
			mCurrentMenu.setSelectedItem(0);
		}
		else
		{
			// mCurrentState already equals state here. The byte store in processEvent and
			// logicUpdate keeps indexes 0-255 after the & 255.
			mCurrentMenu.setSelectedItem(mMenuSelectedItems[mCurrentState] & 255);
		}

		// Perform pre-processing
		mFlowHandler.processMenu(state, mCurrentMenu, 2);

		// Activate menu
		mCurrentMenu.setVisible();

		// Perform post-processing
		mFlowHandler.processMenu(state, mCurrentMenu, 3);
		mStoreStateToHistory = mFlowHandler.shouldStoreStateToHistory(state);
	}

	/**
	 * Runs at the end of the LOADING_OUT stage, after all loading. Dropping the resource table
	 * releases only this lookup; the menus built from it keep their own references.
	 */
	private void activateNextState()
	{
		// Get state group of new state
		int newStateGroup = mStateGroups[mNextState];

		// Mark state group as in memory (unless it's -1, meaning it shouldn't be kept in mem)
		if (newStateGroup != -1)
		{
			mStateGroupInMemory[newStateGroup] = true;
		}

		// Flush davinci menu resources
		smMenuResourceHashtable = null;

		// Inform state handler that new state has been loaded
		mFlowHandler.setLoading(mNextState, false);

		int oldState = mCurrentState;
		mCurrentState = mNextState;
		mNextState = NO_STATE_CHANGE;

		// Shorten or clean up history
		for (int i = mStateHistoryPointer - 1; i >= 0; i--)
		{
			// Re-entering a state that is already in the history cuts the history back to that
			// entry. This drops the entry and everything after it, so A -> B -> A does not grow
			// the stack.
			if (mStateHistory[i] == mCurrentState)
			{
				mStateHistoryPointer = i;
				break;
			}
		}

		// Activate the new current state
		activateState(mCurrentState);

		// Notify observer (out to the world) that a new state has been activated.
		mFlowHandler.switchState(oldState, mCurrentState, mCurrentMenu);
	}

	private void activateNextTransitionState()
	{
		int transitionState = mFlowTransitionState;
		// Each pass first runs the exit work of the stage being left, then advances and asks
		// whether the next stage is needed. Stages that are not needed still get their exit work
		// done here, so releaseCurrentState and activateNextState always run even when every
		// transition has zero length.
		do
		{
			switch (transitionState)
			{
				case TRANSITION_STATE_OUT:
				{
					// Start state transition
					mFlowHandler.setStateTransition(mCurrentTransition, true);

					// Unload current state (if any)
					if (mCurrentState != NO_STATE_CHANGE)
					{
						releaseCurrentState();
					}
				}
				break;

				case TRANSITION_LOADING_IN:
				{
					// Start loading screen transition
					mFlowHandler.setLoadingScreenTransition(mCurrentTransition, true);
				}
				break;

				case TRANSITION_LOADING_OUT:
				{
					activateNextState();

					// Start loading screen transition
					mFlowHandler.setLoadingScreenTransition(mCurrentTransition, true);
				}
				break;

				case TRANSITION_STATE_IN:
				{
					// Leaving STATE_IN ends the whole sequence. This return is also what stops the
					// loop, since no stage follows STATE_IN.
					setFlowTransitionState(TRANSITION_NONE);

					// Start state transition
					mFlowHandler.setStateTransition(mCurrentTransition, true);

					// Reset timer
					DChocMIDlet.getInstance().resetTimer();
					return;
				}
			}
			transitionState++;
		}
		while (!isTransitionNeeded(transitionState, mTransitionStateA, mTransitionStateB));

		// The loop stopped on a stage that is needed. Start it: transition callbacks get false
		// when a stage begins and true when it ends.
		switch (transitionState)
		{
			case TRANSITION_STATE_OUT:
			case TRANSITION_STATE_IN:
			{
				mFlowHandler.setStateTransition(mCurrentTransition, false);
			}
			break;

			case TRANSITION_LOADING_IN:
			case TRANSITION_LOADING_OUT:
			{
				mFlowHandler.setLoadingScreenTransition(mCurrentTransition, false);
			}
			break;

			case TRANSITION_LOADING:
			{
				// Start the actual loading of states
				mFlowHandler.setLoading(mNextState, true);
				mLoadingCounter = 0;
				mDavinciLoading = false;
				Toolkit.removeAllSoftKeys();
			}
			break;
		}

		setFlowTransitionState(transitionState);
	}

	private void activateState(int state)
	{
		if (isMenuState(state))
		{
			activateMenuScreen(state);
		}
		else if (isGameState(state))
		{
			activateGameScreen(state);
		}
		else
		{
			activateBranch(state);
		}
	}

	private void changeState()
	{
		// Store the state we come from for use in transitions
		mTransitionStateA = mCurrentState;

		// Resolve branches
		while (isBranchState(mNextState))
		{
			// Branches are resolved at once, with no transition. mCurrentState is pointed at the
			// branch so processEvent treats it as the state being left. activateBranch turns
			// history storing off, so a branch is never pushed to the history.
			mCurrentState = mNextState;
			activateBranch(mNextState);
			processBranch(mNextState);
		}

		// Put back the state actually on screen; only mNextState keeps the resolved non-branch
		// target.
		mCurrentState = mTransitionStateA;
		mTransitionStateB = mNextState;

		createLoadingLists();

		// Set new state transition lengths and jump right into the state transition
		activateNextTransitionState();
	}

	/**
	 * Without a pending target the current state becomes the target, so the next logicUpdate
	 * reloads it. A transition in progress is restarted from STATE_OUT at once.
	 */
	private void clearCache()
	{
		// Force the state group to be reloaded
		mReloadStateGroup = true;

		// If we're still not heading towards a new state...
		if (mNextState == NO_STATE_CHANGE)
		{
			// Reload current state
			mNextState = mCurrentState;
		}

		// Restart the transition immediately if one is in progress
		if (mFlowTransitionState != TRANSITION_NONE)
		{
			// The STATE_OUT exit work runs again inside changeState, releasing the current state
			// with the reload flag set.
			mFlowTransitionState = TRANSITION_STATE_OUT;
			changeState();
		}
	}

	private void createLoadingLists()
	{
		// Get state group of new state
		mStateGroupLoadingCount = 0;
		final byte TO_STATE_GROUP = mStateGroups[mNextState];

		// Get state group of current state
		byte fromStateGroup;
		// A forced reload, or the very first state, counts as coming from no group. This makes a
		// grouped target always count as a group change.
		if (mReloadStateGroup || mCurrentState == NO_STATE_CHANGE)
		{
			fromStateGroup = NO_STATE_CHANGE;
		}
		else
		{
			fromStateGroup = mStateGroups[mCurrentState];
		}

		if (TO_STATE_GROUP != -1 && TO_STATE_GROUP != fromStateGroup)
		{
			// Only load the state group's resources if the to state group
			// isn't a child of the from state group.
			if (!mFlowHandler.isChildGroup(TO_STATE_GROUP, fromStateGroup))
			{
				// Get resource count in state group
				mStateGroupLoadingCount = mFlowHandler.getStateGroupLoadingCount(TO_STATE_GROUP);
			}

			// Get instances of state to load
			Vector stateInstances = new Vector();
			for (int i = 0; i < mStateGroups.length; i++)
			{
				// Is the state in the same group that we're switching to
				// and is it a menu?
				if (mStateGroups[i] == TO_STATE_GROUP && isMenuState(i))
				{
					// On a forced reload, menus that are still cached are listed too.
					// releaseCurrentState drops them in the STATE_OUT stage, which runs before
					// loading starts.
					if ((mLoadedMenus[i] == null || mReloadStateGroup)
					     && mFlowHandler.isMenuNeeded(i))
					{
						stateInstances.addElement(new Short((short) i));
					}
				}
			}

			// Copy the vector into a new array
			int stateCount = stateInstances.size();
			mMenusToLoad = new short[stateCount];
			for (int i = 0; i < stateCount; i++)
			{
				mMenusToLoad[i] = ((Short) stateInstances.elementAt(i)).shortValue();
			}
		}
		else
		{
			// Same group, or a target with group -1: only the target menu itself is loaded, and
			// only if it is not cached.
			final int NEXT_STATE = mNextState;

			if (isMenuState(NEXT_STATE) && mLoadedMenus[NEXT_STATE] == null)
			{
				mMenusToLoad = new short[] { (short) NEXT_STATE };
			}
			else
			{
				mMenusToLoad = new short[0];
			}
		}

		// Add the amount loading for the state
		mStateLoadingCount = mFlowHandler.getStateLoadingCount(mNextState);

		// Calculate max loading count
		mMaxLoadingCount = mStateGroupLoadingCount + mStateLoadingCount + mMenusToLoad.length;

		// Get the share of the loading progress reserved for davinci resources
		mDavinciLoadingPercentage = mFlowHandler.getDavinciLoadingPercentage(mNextState);
	}

	private void deactivateState()
	{
		mCurrentMenu = null;
		mCurrentGameScreen = null;
		mCurrentBranch = null;
		Toolkit.removeAllSoftKeys();
	}

	private boolean ignoreControlEvents()
	{
		// Input is accepted only when idle or during the state-in transition, the one stage in
		// which logicUpdate also updates the new state.
		return mFlowTransitionState != TRANSITION_NONE && mFlowTransitionState != TRANSITION_STATE_IN;
	}

	private boolean inLoadingScreen()
	{
		return mFlowTransitionState >= TRANSITION_LOADING_IN && mFlowTransitionState <= TRANSITION_LOADING_OUT;
	}

	/**
	 * Binary layout: event count, wild event count, big-endian 16-bit event targets, then group
	 * count, menu, game screen and branch counts, then one group byte per state, one 16-bit offset
	 * per state, and the initial state byte.
	 */
	private void initializeFlow(int flowFileStream, FlowHandler flowHandler)
	{
		// Store a reference to the flow handler
		mFlowHandler = flowHandler;

		// Read in flow binary
		mFlowBinary = Toolkit.getResourceBytes(flowFileStream);

		// Read in event defines
		int pointer = 0;
		int eventCount = mFlowBinary[pointer++] & 255;
		mWildEventCount = mFlowBinary[pointer++] & 255;
		mEventTargets = new short[eventCount];
		for (int i = 0; i < eventCount; i++)
		{
			// Big-endian 16-bit value
			mEventTargets[i] = (short) (((mFlowBinary[pointer++] & 255) << 8) | (mFlowBinary[pointer++] & 255));
		}

		// Read in state defines
		mStateGroupInMemory = new boolean[mFlowBinary[pointer++] & 255];
		mMenuScreenCount = mFlowBinary[pointer++] & 255;
		mGameScreenStartIndex = mMenuScreenCount;
		mGameScreenCount = mFlowBinary[pointer++] & 255;
		// State indexes are laid out as menus [0, menus), then game screens, then branches.
		// Example: 4 menus, 3 game screens and 2 branches give game screens 4-6 and branches 7-8.
		mBranchStartIndex = mGameScreenStartIndex + mGameScreenCount;

		int branchCount = mFlowBinary[pointer++] & 255;
		int stateCount = mMenuScreenCount + mGameScreenCount + branchCount;

		// Read in state groups
		mStateGroups = new byte[stateCount];
		for (int i = 0; i < stateCount; i++)
		{
			mStateGroups[i] = mFlowBinary[pointer++];
		}

		// Read in state offsets
		mStateOffsets = new short[stateCount];
		for (int i = 0; i < stateCount; i++)
		{
			// Big-endian 16-bit value
			mStateOffsets[i] = (short) (((mFlowBinary[pointer++] & 255) << 8) | (mFlowBinary[pointer++] & 255));
		}

		// Read in initial state
		mNextState = mFlowBinary[pointer++] & 255;

		// Initialize menu arrays
		mLoadedMenus = new MenuObject[mMenuScreenCount];
		mMenuSoftkeyEvents = new short[mMenuScreenCount][];

		// Initialize gamescreen array
		mLoadedGameScreens = new short[mGameScreenCount][];

		// Initialize branch array
		mLoadedBranches = new short[branchCount][];

		// Initialize menu selectedItems array
		mMenuSelectedItems = new byte[mMenuScreenCount];

		// Load gamescreen events & branch events
		int state = mGameScreenStartIndex;
		for (int i = 0; i < mGameScreenCount; i++)
		{
			loadGameScreen(state);
			state++;
		}
		for (int i = 0; i < branchCount; i++)
		{
			loadBranch(state);
			state++;
		}
		mBranchCount = branchCount;

		// Initialize state history
		mStateHistory = new short[mMenuScreenCount + branchCount + mGameScreenCount];
		// Sized to the total state count. This relies on the cut-back in activateNextState keeping
		// each state listed at most once.
		mStateHistoryPointer = 0;
		mStoreStateToHistory = false;
	}

	private boolean isBranchState(int state)
	{
		return state >= (mGameScreenStartIndex + mGameScreenCount)
				&& state < (mGameScreenStartIndex + mGameScreenCount + mBranchCount);
	}

	/**
	 * Holds the loading screen at 100% for at least 150 ms after the last step. The first call
	 * records the start time, and the flag is cleared on success so the next loading starts a
	 * fresh delay.
	 */
	private boolean isFinalLoadingStepDelayDone()
	{
		long currentTime = System.currentTimeMillis();

		if (!mInFinalLoadingStep)
		{
			mInFinalLoadingStep = true;
			mFinalLoadingStepStartTime = currentTime;
		}

		boolean finalLoadingStepDelayDone;
		int millisecondsInFinalLoadingStep = (int) (currentTime - mFinalLoadingStepStartTime);
		boolean displayFinalLoadingStep = millisecondsInFinalLoadingStep >= 150;

		if (displayFinalLoadingStep)
		{
			finalLoadingStepDelayDone = true;
			mInFinalLoadingStep = false;
		}
		else
		{
			finalLoadingStepDelayDone = false;
		}

		return finalLoadingStepDelayDone;
	}

	private boolean isGameState(int state)
	{
		return (state >= mGameScreenStartIndex && state < mGameScreenStartIndex + mGameScreenCount);
	}

	private boolean isMenuState(int state)
	{
		// Only the upper bound is checked, so NO_STATE_CHANGE (-1) also passes. Callers must rule
		// it out first.
		return (state < mMenuScreenCount);
	}

	private boolean isTransitionNeeded(int transitionState, int State_a, int State_b)
	{
		boolean transitionNeeded = false;

		// Update loading state if needed
		if (transitionState == TRANSITION_LOADING)
		{
			transitionNeeded = loadingScreenNeeded();
		}
		else
		// Only check transitions involving physically different states
		// or if a loading screen is needed (this implies a unique loading screen)
		if (State_a != State_b || loadingScreenNeeded())
		{
			// Get transition type
			switch (transitionState)
			{
				// mCurrentTransition values: state out 0, state in 1, with 2 added when a loading
				// screen is involved. Loading screen in is 3 and out is 2.
				case TRANSITION_STATE_OUT:
				{
					// The first state has nothing to transition out of. LOADING_IN is likewise
					// skipped for it, so its loading starts without an in-transition.
					if (State_a == NO_STATE_CHANGE)
					{
						return false;
					}
					// Transition out
					mCurrentTransition = 0;
				}
				// Fall through

				case TRANSITION_STATE_IN:
				{
					if (transitionState == TRANSITION_STATE_IN)
					{
						// Transition in
						mCurrentTransition = 1;
					}

					// Flag the transition as involving a loading screen
					if (loadingScreenNeeded())
					{
						mCurrentTransition |= 2;
					}

					// Use State A and State B to setup transition
					mTransitionDuration = mFlowHandler.getStateTransitionDuration(
																			mCurrentTransition,
																			State_a,
																			State_b);

					// Check that transition duration is greater than zero
					transitionNeeded = (mTransitionDuration > 0);
				}
				break;

				case TRANSITION_LOADING_IN:
				{
					// Check if a loading screen is needed
					if (State_a == NO_STATE_CHANGE || !loadingScreenNeeded())
					{
						return false;
					}

					// Loading screen in
					mCurrentTransition = 3;
				}
				// Fall through

				case TRANSITION_LOADING_OUT:
				{
					// Only needed if the loading stage actually ran.
					if (transitionState == TRANSITION_LOADING_OUT)
					{
						// Check if previous transition was the loading itself
						if (mFlowTransitionState != TRANSITION_LOADING)
						{
							return false;
						}

						// Loading screen out
						mCurrentTransition = 2;
					}

					// Use State A and State B to setup transition
					mTransitionDuration = mFlowHandler.getLoadingScreenTransitionDuration(
																				mCurrentTransition,
																				State_a,
																				State_b);

					// Check that transition duration is greater than zero
					transitionNeeded = (mTransitionDuration > 0);
				}
				break;

				default:
					return false;
			}
		}

		return transitionNeeded;
	}

	private void loadBranch(int state)
	{
		byte[] lFlow = mFlowBinary;

		// Get index of branch in offset list
		int branchStateIndex = mMenuScreenCount + mGameScreenCount + (state - mBranchStartIndex);

		// Get offset in binary of branch
		int branchStateOffset = mStateOffsets[branchStateIndex];

		// Store branch target events
		short[] targetEvents = new short[]
		{
			loadEvent(lFlow[branchStateOffset]),
			loadEvent(lFlow[branchStateOffset + 1])
		};
		mLoadedBranches[state - mBranchStartIndex] = targetEvents;
	}

	/**
	 * Byte 255 becomes -1 (NO_STATE_CHANGE); every other byte maps to 0-254.
	 */
	private static short loadEvent(byte event)
	{
		short convertedEvent = (short) (event & 255);
		if (convertedEvent == 255)
		{
			convertedEvent = -1;
		}

		return convertedEvent;
	}

	private void loadGameScreen(int state)
	{
		byte[] lFlow = mFlowBinary;

		// Get index of gamescreen in offset list
		int gamescreenStateIndex = mMenuScreenCount + (state - mGameScreenStartIndex);

		// Get offset in binary of gamescreen
		int gamescreenStateOffset = mStateOffsets[gamescreenStateIndex];

		// Get event count
		int eventCount = lFlow[gamescreenStateOffset++] & 255;

		// Read in all event targets
		short[] targetEvents = new short[eventCount];
		for (int i = 0; i < eventCount; i++)
		{
			targetEvents[i] = loadEvent(lFlow[gamescreenStateOffset++]);
		}

		mLoadedGameScreens[state - mGameScreenStartIndex] = targetEvents;
	}

	/**
	 * Reads aIndex entries of a 4-byte resource id and a 1-byte type each, and returns the offset
	 * after them. Results come back through the one-element arrays; both stay null when every id
	 * is -1.
	 */
	private static int loadImagesOrAnimations(byte[] aBuffer, int aPointer, int aIndex, Image[][] aImages, SpriteObject[] aSpriteObjects)
	{
		aImages[0] = null;
		aSpriteObjects[0] = null;

		int[] lAnimationIdArray = new int[aIndex];
		byte[] lAnimationFilenameArray = new byte[aIndex];
		boolean lAnyAnimations = false;
		boolean lAnyResID = false;

		// Load all animationIDs and filenames.
		for (int i = 0; i < aIndex; i++)
		{
			lAnimationIdArray[i] = loadResourceID(aBuffer, aPointer);
			aPointer += 4;

			// -1 is used as an empty ID
			if (!lAnyResID && (lAnimationIdArray[i] != -1))
			{
				lAnyResID = true;
			}

			// Types 2 and 3 are animations
			lAnimationFilenameArray[i] = aBuffer[aPointer++];
			if (!lAnyAnimations &&
				(lAnimationFilenameArray[i] == 2 ||
				 lAnimationFilenameArray[i] == 3))
			{
				lAnyAnimations = true;
			}
		}

		// If there was at least one resource id
		if (lAnyResID)
		{
			// Load Davinci animations
			if (lAnyAnimations)
			{
				// If any entry is of type 2 or 3, all entries are loaded as animations and no
				// images are returned. Otherwise all are loaded as images.
				Animation[] lAnimationList = new Animation[aIndex];
				for (int i = 0; i < aIndex; i++)
				{
					Integer lResourceKey = new Integer(lAnimationIdArray[i]);
					// smMenuResourceHashtable must be non-null here; loadMenu creates it. Within
					// one loading, the same id is loaded once and shared between menus.
					Animation lAnimation = (Animation) smMenuResourceHashtable.get(lResourceKey);
					if (lAnimation == null)
					{
						lAnimation = DavinciUtilities.loadAnimation(lAnimationIdArray[i]);
						smMenuResourceHashtable.put(lResourceKey, lAnimation);
					}
					lAnimationList[i] = lAnimation;
				}
				aSpriteObjects[0] = new SpriteObject(lAnimationList, true);

			}
			// Load images
			else
			{
				aImages[0] = new Image[aIndex];
				for (int i = 0; i < aIndex; i++)
				{
					Integer lResourceKey = new Integer(lAnimationIdArray[i]);
					Image lImage = (Image) smMenuResourceHashtable.get(lResourceKey);
					if (lImage == null)
					{
						// Type 0 is a plain image, type 1 a davinci image
						if (lAnimationFilenameArray[i] == 0)
						{
							lImage = Toolkit.getImage(lAnimationIdArray[i]);
						}
						else if (lAnimationFilenameArray[i] == 1)
						{
							lImage = DavinciUtilities.getImage(lAnimationIdArray[i]);
						}
						if (lImage != null)
						{
							// A null image is not cached, so a later entry with the same id tries
							// loading it again.
							smMenuResourceHashtable.put(lResourceKey, lImage);
						}
					}

					aImages[0][i] = lImage;
				}
			}
		}

		return aPointer;
	}

	/**
	 * Menu layout from the state offset: item count, screen, base, menu type, title text id (4
	 * bytes), one title resource (5 bytes), title alignment, then type and event for the left and
	 * right softkeys, then the items.
	 */
	private void loadMenu(int state)
	{
		if (smMenuResourceHashtable == null)
		{
			smMenuResourceHashtable = new Hashtable();
		}

		byte[] lFlow = mFlowBinary;

		// Get offset in binary of menu
		int menuStateIndex = state;
		int menuStateOffset = mStateOffsets[menuStateIndex];

		// Number of MenuItems in menu
		int pointer = menuStateOffset;
		byte itemCount = lFlow[pointer++];
		// Create the array
		Vector softkeyEventVector = new Vector();
		// Initialize the arrays
		Image[][] lImages= new Image[1][];
		SpriteObject[] lSpriteObjects = new SpriteObject[1];

		// Get the screen size used
		byte lScreen = lFlow[pointer++];
		byte lBase = lFlow[pointer++];

		// Call subclass constructor to initiate menu
		MenuObject tMenuObject = new MenuObject();
		mFlowHandler.processMenu(state, tMenuObject, 0);
		mFlowHandler.menuSetScreen(state, tMenuObject, lScreen, itemCount, lBase);

		// Set type of menu
		byte tMenuType = lFlow[pointer++];
		mFlowHandler.menuSetStyle(state, tMenuObject, tMenuType);

		// Get title
		Image tTitleImage = null;
		SpriteObject tTitleSpriteObject;
		int lTextID = loadResourceID(lFlow, pointer);
		pointer += 4;
		String tMenuTitle = mFlowHandler.processText(state, lTextID, -1);

		// Read animationID and animationFilename
		pointer = loadImagesOrAnimations(lFlow, pointer, 1, lImages, lSpriteObjects);
		tTitleImage = lImages[0] == null ? null : lImages[0][0];
		tTitleSpriteObject = lSpriteObjects[0];

		byte tTitleBarAlignment = lFlow[pointer++];

		// Only create a titlebar if either a title or animation(s) is provided
		if (tMenuTitle != null || tTitleSpriteObject != null || tTitleImage != null)
		{
			if (tTitleSpriteObject != null)
			{
				mFlowHandler.menuSetTitleBarDvc(state, tMenuObject, tMenuTitle, tTitleSpriteObject, tTitleBarAlignment);
			}
			else
			{
				mFlowHandler.menuSetTitleBar(state, tMenuObject, tMenuTitle, tTitleImage, tTitleBarAlignment);
			}
		}

		// Read left softkey type
		byte softkeyType = lFlow[pointer++];
		int softkeyEvent = lFlow[pointer++] & 255;
		// 255 means the softkey has no event. Otherwise a (type, event) pair is appended, and
		// logicUpdate reads these pairs two shorts at a time.
		if (softkeyEvent != 255)
		{
			softkeyEventVector.addElement(new Integer(softkeyType));
			softkeyEventVector.addElement(new Integer(softkeyEvent));
		}
		mFlowHandler.menuSetSoftkey(state, tMenuObject, softkeyType, 0);

		// Read right softkey type
		softkeyType = lFlow[pointer++];
		softkeyEvent = lFlow[pointer++] & 255;
		if (softkeyEvent != 255)
		{
			softkeyEventVector.addElement(new Integer(softkeyType));
			softkeyEventVector.addElement(new Integer(softkeyEvent));
		}
		mFlowHandler.menuSetSoftkey(state, tMenuObject, softkeyType, 1);

		// Load menu options by checking itemType prefixing all optionTypes
		for (int j = 0; j < itemCount; j++)
		{
			// Read MenuItem
			byte itemType = lFlow[pointer++];

			switch (itemType)
			{
				// Button
				case 0:
				{
					lTextID = loadResourceID(lFlow, pointer);
					pointer += 4;
					String tButtonText = mFlowHandler.processText(state, lTextID, j);

					// Read animationID and animationFilename
					pointer = loadImagesOrAnimations(lFlow, pointer, 3, lImages, lSpriteObjects);

					SpriteObject tBtnSpriteObject = lSpriteObjects[0];
					Image[] tBtnNormal = lImages[0];

					// Get NextState ID (take 0xff as being -1)
					byte tTargetEvent = lFlow[pointer++];
					short tNextState = loadEvent(tTargetEvent);

					// Create our shiny MenuItem if supported
					if (USE_MENU_ITEM_GRAPHICS)
					{
						mFlowHandler.menuSetItem(state, tMenuObject, j, itemType, tButtonText, tBtnSpriteObject, tBtnNormal, tNextState);
					}
				}
				break;

				// Switch
				case 1:
				{
					lTextID = loadResourceID(lFlow, pointer);
					pointer += 4;
					String tBtnText = mFlowHandler.processText(state, lTextID, j);

					// Read animationID and animationFilename
					pointer = loadImagesOrAnimations(lFlow, pointer, 4, lImages, lSpriteObjects);
					SpriteObject tBtnSpriteObject = lSpriteObjects[0];
					Image[] tBtnImages = lImages[0];

					// Get number of options
					byte tOptions = lFlow[pointer++];

					String[] strings = new String[tOptions];

					// Get option strings
					for (int i = 0; i < tOptions; i++)
					{
						// Get string from frontend
						lTextID = loadResourceID(lFlow, pointer);
						pointer += 4;
						String tSwitchText = mFlowHandler.processText(state, lTextID, j);

						strings[i] = tSwitchText;
					}

					// Read animationIDs and animationFilenames
					pointer = loadImagesOrAnimations(lFlow, pointer, tOptions, lImages, lSpriteObjects);
					SpriteObject tLeftSpriteObject = lSpriteObjects[0];
					Image[] tLeftImages = lImages[0];

					// Get NextState ID (take 0xff as being -1)
					byte tTargetEvent = lFlow[pointer++];
					short tNextState = loadEvent(tTargetEvent);

					// Create our shiny MenuItem
					if (USE_MENU_ITEM_GRAPHICS)
					{
						mFlowHandler.menuSetSwitchItem(state, tMenuObject,
										j,
										tBtnText, tBtnSpriteObject, tBtnImages,
										strings, tLeftSpriteObject, tLeftImages,
										tNextState);
					}
				}
				break;

				// Unused item types: their resources are loaded but the item is skipped
				case 2:
				{
					// Skips 4 bytes, reads 4 resources, then skips 3 bytes.
					pointer = loadImagesOrAnimations(lFlow, pointer + 4, 4, lImages, lSpriteObjects) + 3;
				}
				break;

				case 3:
				{
					// Skips 9 bytes, reads 3 resources, then skips 2 bytes.
					pointer = loadImagesOrAnimations(lFlow, pointer + 9, 3, lImages, lSpriteObjects) + 2;
				}
				break;

				// Label
				case 4:
				{
					lTextID = loadResourceID(lFlow, pointer);
					pointer += 4;

					String tLabelText = mFlowHandler.processText(state, lTextID, j);

					// Read animationID and animationFilename
					pointer = loadImagesOrAnimations(lFlow, pointer, 1, lImages, lSpriteObjects);
					SpriteObject tLabelSpriteObject = lSpriteObjects[0];
					Image[] tLabelImages = lImages[0];

					// A label has no target and is passed as item type 1 with target -1.
					mFlowHandler.menuSetItem(state, tMenuObject, j, 1, tLabelText, tLabelSpriteObject, tLabelImages, -1);
				}
				break;
			}
		}

		// processMenu is called with phase 0 right after the menu is created and 1 once all items
		// are added. activateMenuScreen uses 2 before setVisible and 3 after.
		mFlowHandler.processMenu(state, tMenuObject, 1);

		// Set menu size to fit all added menu items
		mFlowHandler.menuSetSize(state, tMenuObject);

		// Initialize selected item (entry point default is 0)
		tMenuObject.setSelectedItem(0);

		// Store menu to list
		mLoadedMenus[state] = tMenuObject;

		// Store softkey events if found
		if (softkeyEventVector.size() > 0)
		{
			short[] softkeyEvents = new short[softkeyEventVector.size()];
			for (int i = 0; i < softkeyEventVector.size(); i++)
			{
				softkeyEvents[i] = (short) ((Integer) softkeyEventVector.elementAt(i)).intValue();
			}

			mMenuSoftkeyEvents[state] = softkeyEvents;
		}
	}

	/**
	 * Reads a big-endian 32-bit value. The masks stop sign-extended bytes from spilling into
	 * higher bits, so bytes FF FF FF FF give -1.
	 */
	public static int loadResourceID(byte[] aBuffer, int aPointer)
	{
		int lResourceID = ((aBuffer[aPointer++] << 24) & (255 << 24))
				| ((aBuffer[aPointer++] << 16) & (255 << 16))
				| ((aBuffer[aPointer++] << 8) & (255 << 8))
				| ((aBuffer[aPointer++] << 0) & (255 << 0));

		return lResourceID;
	}

	private boolean loadingScreenNeeded()
	{
		// Return true unless we're not loading anything
		// and a loading screen is thus not needed.
		return mMaxLoadingCount > 0;
	}

	private void processBranch(int state)
	{
		// Get target from branch statement
		if (mFlowHandler.evaluateBranchCondition(state))
		{
			processEvent(mCurrentBranch[0]);
		}
		else
		{
			processEvent(mCurrentBranch[1]);
		}
	}

	/**
	 * -1 does nothing. -2 runs the current game screen's first event. -3 goes back to the last
	 * history entry. Values of 0 or more are looked up in mEventTargets, where a target of
	 * NO_STATE_CHANGE changes no state but still reaches eventOccurred.
	 */
	private void processEvent(int event)
	{
		int last;
		if (mStateHistoryPointer > 0)
		{
			last = mStateHistory[mStateHistoryPointer - 1];
		}
		else
		{
			last = NO_STATE_CHANGE;
		}

		if (event == NO_STATE_CHANGE)
		{
			// Do nothing
		}
		else
		if (event == -2)
		{
			// Process first event in gamescreen
			if (mCurrentGameScreen != null && mCurrentGameScreen.length > 0)
			{
				processEvent(mCurrentGameScreen[0]);
			}
		}
		else
		// If event is -3 then go back to last state in state history
		if (event == -3)
		{
			// mGoingForward false makes activateMenuScreen restore the saved selection instead of
			// selecting item 0.
			mGoingForward = false;
			mNextState = last;
			if (mStateHistoryPointer > 0)
			{
				mStateHistoryPointer--;
			}
		}
		else
		// If actual statechange event
		if (event >= 0)
		{
			int lTargetState = mEventTargets[event];

			if (lTargetState != NO_STATE_CHANGE)
			{
				mGoingForward = true;
				mNextState = lTargetState;

				// Store selected item
				if (isMenuState(mCurrentState))
				{
					mMenuSelectedItems[mCurrentState] = (byte) mCurrentMenu.getSelectedItem();
				}

				// Store old state in state history
				if (last == lTargetState)
				{
					// Going to the state on top of the history counts as going back: it pops
					// instead of pushing, and the menu's saved selection is restored.
					mGoingForward = false;
					mStateHistoryPointer--;
				}
				else
				if (mStoreStateToHistory)
				{
					// The state being left is pushed only if it allowed this when it was
					// activated.
					mStateHistory[mStateHistoryPointer++] = (short) mCurrentState;
				}
			}

			// Call event occurred handler to perform system-specific
			// back-end processing of management commands.
			mFlowHandler.eventOccurred(mCurrentState, event);

			// Process clearcache event
			if (event == 37)
			{
				clearCache();
			}
		}
	}

	private void processSoftkeyEvent(int softkey)
	{
		// Process back softkey (type 2)
		if (softkey != NO_STATE_CHANGE && Toolkit.getSoftKeyType(softkey) == 2)
		{
			processEvent(-3);
		}
	}

	private void releaseCurrentState()
	{
		// Clear states if forced reload
		if (mReloadStateGroup)
		{
			// The flag is cleared only here. createLoadingLists must already have read it, which
			// changeState ensures by building the lists before starting any stage.
			mReloadStateGroup = false;

			// Clear all menus in cache
			for (int i = mMenuScreenCount - 1; i >= 0; i--)
			{
				removeFromMenuCache(i);
			}

			// Release references to davinci object we've stored
			// to shared menu state resources.
			smMenuResourceHashtable = null;

			mCurrentMenu = null;
		}

		// Unload state groups that are not needed
		final byte STATE_GROUP_TO = mStateGroups[mNextState];
		final byte STATE_GROUP_FROM = mCurrentState != NO_STATE_CHANGE ? mStateGroups[mCurrentState] : NO_STATE_CHANGE;

		// If change of state group
		if (STATE_GROUP_FROM != NO_STATE_CHANGE)
		{
			// If not the same state group
			if (STATE_GROUP_FROM != STATE_GROUP_TO)
			{
				// And the state group we're switching to is not a child
				if (!mFlowHandler.isChildGroup(STATE_GROUP_FROM, STATE_GROUP_TO))
				{
					// Then unload all state groups in memory except the one we're switching to
					for (int i = mStateGroupInMemory.length - 1; i >= 0; i--)
					{
						// Every group in memory except the target is unloaded, together with the
						// cached menus of its states.
						if (mStateGroupInMemory[i] && i != STATE_GROUP_TO)
						{
							// Plugin the system modules responsible
							// of unloading state data from memory.
							mFlowHandler.unloadStateGroup(i, STATE_GROUP_TO);

							// Unload the menus of the state group
							for (int j = mStateGroups.length - 1; j >= 0; j--)
							{
								// Is this state in the state group we're unloading?
								if (mStateGroups[j] == i)
								{
									// Is this state a menu state?
									if (isMenuState(j))
									{
										if (mLoadedMenus[j] != null)
										{
										}

										removeFromMenuCache(j);
									}
								}
							}

							// Flag state group as not in memory
							mStateGroupInMemory[i] = false;
						}
					}
				}
			}
		}
		// If first load or the current state has no state group
		else
		{
			// Unload the menu
			if (isMenuState(mCurrentState))
			{
				// Reached when the current state has group -1. No group keeps its menu, so it is
				// dropped on leaving.
				removeFromMenuCache(mCurrentState);
			}
		}

		// Mark unneeded unique data as ready to remove from memory
		mFlowHandler.unloadState(mCurrentState, mNextState);

		// Deactivate the current state
		deactivateState();
	}

    /**
     * Releases the cached menu at the given index, if any.
     */
	private void removeFromMenuCache ( int aIndex )
	{
		if ( mLoadedMenus[aIndex] != null )
		{
			mLoadedMenus[aIndex].releaseScreen();
			mLoadedMenus[aIndex] = null;
		}
	}

	private void setFlowTransitionState(int newTransitionState)
	{
		mTransitionTime = 0;
		mFlowTransitionState = newTransitionState;
	}

	private void updateLoading()
	{
		// If still loading
		if (mLoadingCounter < mMaxLoadingCount)
		{
			// Get starttime
			long startTime = System.currentTimeMillis();

			int elapsedLoadingTime;
			do
			{
				if (mDavinciLoading)
				{
					DavinciUtilities.loadNext();
				}
				else
				{
					// If state group loading active
					if (mLoadingCounter < mStateGroupLoadingCount)
					{
						// Load all resources needed in the new state group
						final byte STATE_GROUP_TO = mStateGroups[mNextState];
						mFlowHandler.loadStateGroup(STATE_GROUP_TO, mLoadingCounter);
					}
					// Load state to memory
					else
					{
						// Loading steps run in a fixed order: state group, then state, then menus.
						// Example: group 5, state 3, menus 2 gives mMaxLoadingCount 10. Counters
						// 0-4 load the group, 5-7 the state, and 8-9 mMenusToLoad[0] and [1].
						int loadingCounter = mLoadingCounter - mStateGroupLoadingCount;
						if (loadingCounter < mStateLoadingCount)
						{
							mFlowHandler.loadState(mNextState, loadingCounter);
						}
						// Load menu if there is any
						else
						{
							loadingCounter -= mStateLoadingCount;
							loadMenu(mMenusToLoad[loadingCounter]);
						}
					}
				}

				mLoadingCounter++;

				// Check maximum time spent loading
				elapsedLoadingTime = (int) (System.currentTimeMillis() - startTime);
			}
			// At least one step runs per call. Further steps run only while under 50 ms, so
			// loading is spread over frames and the loading screen keeps drawing.
			while (mLoadingCounter < mMaxLoadingCount
					&& elapsedLoadingTime < 50);
		}
		else
		{
			// Once the fixed steps are done, DavinciUtilities is asked once for extra steps. The
			// counter restarts from 0 against the new maximum, and mDavinciLoading keeps it from
			// being asked again in this loading.
			if (!mDavinciLoading)
			{
				int loadingCount = DavinciUtilities.getAdditionalLoadingCount();
				if (loadingCount > 0)
				{
					mLoadingCounter = 0;
					mMaxLoadingCount = loadingCount;
					mDavinciLoading = true;
					return;
				}
			}

			if (isFinalLoadingStepDelayDone())
			{
				// Move on from the loading screen
				activateNextTransitionState();
			}
		}
	}

	//=========================================================================
	// EVENT METHODS
	//=========================================================================
	public void controllerActivated()
	{
		mFlowHandler.controllerActivated();
	}

	public void controllerEventOccurred(int xoffset, int yoffset, int zeroOffset, int minusDuration, int plusDuration)
	{
		if (ignoreControlEvents() || mFlowHandler == null)
		{
			return;
		}

		mFlowHandler.controllerEventOccurred(xoffset, yoffset, zeroOffset, minusDuration, plusDuration);
	}

	public void doDraw(Graphics graphics)
	{
		if (inLoadingScreen())
		{
			mFlowHandler.drawLoadingScreen(graphics, getLoadingPercentage(), mStateGroups[mNextState], mNextState);
		}
		else
		{
			mFlowHandler.doDraw(mCurrentState, graphics);
			if (mCurrentMenu != null)
			{
				mFlowHandler.drawMenu(mCurrentState, graphics, mCurrentMenu);
			}
		}
	}

	public void doPostDraw(Graphics graphics)
	{
		if (mFlowTransitionState == TRANSITION_STATE_IN || mFlowTransitionState == TRANSITION_STATE_OUT)
		{
			mFlowHandler.drawPostStateTransition(
					mCurrentTransition,
					mTransitionStateA,
					mTransitionStateB,
					mTransitionTime,
					graphics, mCurrentMenu);
		}
		else if (mFlowTransitionState == TRANSITION_LOADING_IN || mFlowTransitionState == TRANSITION_LOADING_OUT)
		{
			mFlowHandler.drawPostLoadingScreenTransition(
					mCurrentTransition,
					mTransitionStateA,
					mTransitionStateB,
					mTransitionTime,
					graphics);
		}
	}

	public int getLoadingPercentage()
	{
		// NO_LOADING is returned outside the loading stages.
		int loadingPercentage = NO_LOADING;

		if (mFlowTransitionState == TRANSITION_LOADING_IN)
		{
			loadingPercentage = 0;
		}
		else if (mFlowTransitionState == TRANSITION_LOADING_OUT)
		{
			loadingPercentage = 100;
		}
		else if (mFlowTransitionState == TRANSITION_LOADING)
		{
			// Use loading counter to calculate loading status if not in final loading step
			if (mInFinalLoadingStep)
			{
				loadingPercentage = 100;
			}
			else
			{
				// The fixed steps fill the first 100 - mDavinciLoadingPercentage, and the extra
				// steps fill the rest. Example with 20: 5 of 10 fixed steps gives 80 * 5 / 10 =
				// 40; 3 of 6 extra steps gives 80 + 3 * 20 / 6 = 90.
				int fixedLoadingCount = 100 - mDavinciLoadingPercentage;
				if (mDavinciLoading)
				{
					loadingPercentage = fixedLoadingCount
										+ ((mLoadingCounter * mDavinciLoadingPercentage) / mMaxLoadingCount);
				}
				else
				{
					// mMaxLoadingCount is above 0 here, because the LOADING stage is entered only
					// when loadingScreenNeeded() holds.
					loadingPercentage = (fixedLoadingCount * mLoadingCounter) / mMaxLoadingCount;
				}
			}
		}

		return loadingPercentage;
	}

	public void keyEventOccurred(int key, int status)
	{
		// If currently waiting for load / draw and get back cycle or
		// in a transition then do nothing.
		if (ignoreControlEvents())
		{
			return;
		}

		// Forward event to menu and screen control for update and event response
		if (mCurrentMenu != null)
		{
			mCurrentMenu.keyEventOccurred(key, status);
		}

		// If the app has content
		if (mFlowHandler != null)
		{
			// Forward event to game world
			mFlowHandler.keyEventOccurred(mCurrentState, key, status);
		}
	}

	public void languageChanged()
	{
		// Force current state to reload to reflect new language in UI
		clearCache();
	}

	public void licenseManagerActivated()
	{
		mFlowHandler.licenseManagerActivated();
	}

	public void logicUpdate(int tpf)
	{
		// Ignore transition events until transition is finished
		if (mFlowTransitionState != TRANSITION_NONE)
		{
			DChocMIDlet.skipTimer();

			if (mFlowTransitionState == TRANSITION_LOADING)
			{
				updateLoading();
				return;
			}
			else if (mFlowTransitionState == TRANSITION_STATE_IN || mFlowTransitionState == TRANSITION_STATE_OUT)
			{
				mFlowHandler.updateStateTransition(
						mCurrentTransition,
						mTransitionStateA,
						mTransitionStateB,
						tpf,
						mCurrentMenu);
			}
			else
			{
				mFlowHandler.updateLoadingScreenTransition(
						mCurrentTransition,
						mTransitionStateA,
						mTransitionStateB,
						tpf);
			}

			mTransitionTime += tpf;

			// Transition is fully processed when time has exceeded transition length
			if (mTransitionTime >= mTransitionDuration)
			{
				// Clamped so that nothing reading mTransitionTime sees more than the duration.
				mTransitionTime = mTransitionDuration;
				activateNextTransitionState();
				return;
			}
			// Only the state-in transition lets the new state update meanwhile
			else if (mFlowTransitionState != TRANSITION_STATE_IN)
			{
				// In all stages except STATE_IN, the state logic below does not run.
				return;
			}
		}
		else
		if (mNextState != NO_STATE_CHANGE)
		{
			// A pending state change starts its transition on the tick it is seen, and state logic
			// is skipped for that tick.
			DChocMIDlet.skipTimer();

			// Grab the focus and perform transition immediately
			changeState();
			return;
		}

		// Backend pre-processing of events before processing menu and content
		processEvent(mFlowHandler.logicUpdate(mCurrentState, tpf));

		if (mCurrentMenu != null)
		{
			int[] event = mCurrentMenu.logicUpdate(tpf);

			// Store selected item
			mMenuSelectedItems[mCurrentState] = (byte) mCurrentMenu.getSelectedItem();

			// If there was a menu event
			if (event != null)
			{
				// It was action event
				if (event[0] == 1)
				{
					processEvent(event[1]);
				}
				else
				// It was a key event
				if (event[0] == 0)
				{
					int keyCode = event[1];

					boolean processedEvent = false;

					short[] softkeyEvents = mMenuSoftkeyEvents[mCurrentState];

					if (softkeyEvents != null)
					{
						// Check if a state change should be launched
						// depending on what softkey was pressed
						for (int i = 0; i < softkeyEvents.length;)
						{
							int type = softkeyEvents[i++];
							int softkeyEvent = softkeyEvents[i++];
							if (type == keyCode)
							{
								processedEvent = true;
								processEvent(softkeyEvent);
							}
						}
					}

					if (!processedEvent)
					{
						// If no configured pair matched, a softkey of type 2 acts as back.
						processSoftkeyEvent(keyCode);
					}
				}
			}
		}
	}

	public void pause()
	{
		// Don't perform this when in a loading screen
		if (inLoadingScreen() == false)
		{
			// Reset all scrolling text, used in menus
			if (mCurrentMenu != null)
			{
				mCurrentMenu.stopScrolling();
			}

			mFlowHandler.pauseGame();
		}
	}

	public void pointerEventOccurred(int eventType, int x, int y)
	{
		// If currently waiting for load / draw and get back cycle or
		// in a transition then do nothing.
		if (ignoreControlEvents())
		{
			return;
		}

		// Forward event to menu and screen control for update and event response
		if (mCurrentMenu != null)
		{
			mCurrentMenu.pointerEventOccurred(eventType, x, y);
		}

		// If the app has content
		if (mFlowHandler != null)
		{
			// Forward event to game world
			mFlowHandler.pointerEventOccurred(mCurrentState, eventType, x, y);
		}
	}

	public void screenSizeChanged()
	{
		// Force current state to reload to reflect new screen size in UI
		clearCache();

		// Backend notification of changes
		mFlowHandler.screenSizeChanged();
	}
}
