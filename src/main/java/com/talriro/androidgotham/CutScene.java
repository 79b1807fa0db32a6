package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

/**
 * Plays one intro or outro cut scene: an animated background with either a text box or character
 * info screens on top. The screenplay array is read as pairs. A pair (-1, textId) shows a text.
 * Any other first value starts a run of pairs sharing that value, and the whole run goes to the
 * character info screen.
 */
public class CutScene {
    private CharacterInfo mCharacterInfo;
    // In this MIDlet cut scenes can be in two states
    public static final byte STATE_INTRO = 1;
    public static final byte STATE_OUTRO = 2;

    private boolean mUpdateSoftKeys;    // Set when soft keys have to be renewed
    private int mPressedSK = -1;        // Soft key that was pressed
    private int mKeys;
    private int mNumKeys;
    private byte mCutSceneState;        // State of this cutscene

    private SpriteObject mCutSceneBackground;       // Animation part of this cut scene

    private MenuObject mCutSceneTextObject;
    private int mCutSceneScreenPlayIndex;   // Current index inside cut scene screenplay array
    private int[] mCutSceneScreenPlayArray; // Pointer to cut scene array that defines content of
    // cut scene

    private boolean mPointerPressed;    // If pointer was pressed

    public CutScene(CharacterInfo aCharacterInfo) {
        mCharacterInfo = aCharacterInfo;
    }

    /**
     * Any state other than STATE_INTRO loads the outro. This resets the screenplay to its start,
     * shows the first block and asks for soft keys on the next logicUpdate.
     */
    public boolean initCutScene(byte aCutSceneState) {
        mCutSceneState = aCutSceneState;

        // Set current screenplay index to beginning of array
        mCutSceneScreenPlayIndex = 0;

        // Load required resources for current state ,now we support only one cut scene in intro and outro
        if (mCutSceneState == STATE_INTRO) {
            mCutSceneBackground = new SpriteObject(
                    DavinciUtilities.loadAnimation(ResourceIDs.ANM_INTRO));
            mCutSceneScreenPlayArray = Tuner.BOARD_GAME_INTRO;
        } else {
            mCutSceneBackground = new SpriteObject(
                    DavinciUtilities.loadAnimation(ResourceIDs.ANM_OUTRO));
            mCutSceneScreenPlayArray = Tuner.BOARD_GAME_OUTRO;
        }

        if (mCutSceneBackground != null) { /* Cut scene can't be initialized without background */
            // Create text object for displaying cut scene texts
            mCutSceneTextObject = new MenuObject();
            mCutSceneTextObject.setScreen(1, 1, 1);
            mCutSceneTextObject.setImageFonts(Game.smMenusImageFont,
                    Game.smMenusImageFont,
                    Game.smMenusImageFont);
            mCutSceneTextObject.setItem(0, 1, "", null, -1);
            mCutSceneTextObject.setStyle(2);

            // Collision box 1 of the background is an offset from the screen centre. For example,
            // on a 240x320 screen a box at (-100, 40) puts the text at (20, 200).
            int tX = (Toolkit.getScreenWidth() >> 1) +
                    mCutSceneBackground.getCollisionBox(1).getX();
            int tY = (Toolkit.getScreenHeight() >> 1) +
                    mCutSceneBackground.getCollisionBox(1).getY();

            mCutSceneTextObject.setBounds(tX,
                    tY,
                    mCutSceneBackground.getCollisionBox(1).getWidth(),
                    mCutSceneBackground.getCollisionBox(1).getHeight());

            // Init cut scene text object
            initCutSceneText();

            mUpdateSoftKeys = true;

            return true;
        } else
            return false;
    }

    private void resetKeys() {
        mPressedSK = -1;
        mKeys = 0;
    }

    /**
     * Returns false once the screenplay is used up, and callers treat that as the end of the cut
     * scene. The array must hold whole pairs, because index + 1 is read without a bound check.
     */
    private boolean initCutSceneText() {
        if (mCutSceneScreenPlayIndex >= mCutSceneScreenPlayArray.length)
            return false;

        // Check if this block is just a text
        if (mCutSceneScreenPlayArray[mCutSceneScreenPlayIndex] == -1) {
            // Get new text and set it
            mCutSceneTextObject.changeItemText(0,
                    Toolkit.getText(mCutSceneScreenPlayArray[mCutSceneScreenPlayIndex + 1]));
            // Move index to next item
            mCutSceneScreenPlayIndex += 2;
        }
        // If this is a character data
        else {
            // Check if this is just initialization of character info screen
            if (mCharacterInfo != null) {
                // Get length of character data and change info block
                int tLength = mCutSceneScreenPlayIndex;

                // Sends every consecutive pair whose first value matches the current one. For
                // example, {3,10,3,11,-1,12} from index 0 makes two calls and leaves the index at
                // 4.
                for (; (tLength < mCutSceneScreenPlayArray.length) &&
                        (mCutSceneScreenPlayArray[tLength] ==
                        mCutSceneScreenPlayArray[mCutSceneScreenPlayIndex]); tLength += 2)
                    mCharacterInfo.setCharacterInfoScreen(
                            Toolkit.getText((mCutSceneScreenPlayArray[tLength + 1])),
                            mCutSceneScreenPlayArray[tLength]);
                // Move index to next item
                mCutSceneScreenPlayIndex = tLength;
            }
        }

        return true;
    }

    /**
     * Soft key 15 (advance) is always shown. Soft key 14 (quit) is left out for the outro. The
     * test compares array references, not contents.
     */
    private void setSoftkeys() {
        Toolkit.removeAllSoftKeys();
        Toolkit.setSoftKey(15, 0);
        if (mCutSceneScreenPlayArray != Tuner.BOARD_GAME_OUTRO)
            Toolkit.setSoftKey(14, 0);
    }

    /**
     * Drawn in layers: background, then character info, then the text only while no info screen is
     * active.
     */
    public void doDraw(Graphics aGraphics) {
        if (mCutSceneBackground != null) {
            mCutSceneBackground.draw(Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
            mCharacterInfo.doDraw(aGraphics);
            if (!mCharacterInfo.isCharacterInfoScreenActivated())
                mCutSceneTextObject.doDraw(aGraphics);
        }
    }

    public void screenSizeChanged() {
    }

    /**
     * Event 0 sets and event 1 clears bits in mKeys. Game actions map as 11→1, 13→2, 9→4, 15→8 and
     * 12→16; any other action changes nothing. Keys 7 to 16 map to bits 0 to 9 of mNumKeys. Event
     * 3 records a soft key press.
     */
    public void keyEventOccurred(int aKey, int aEvent) {
        // This method will be called from toolkit when some key is pressed and will handle all
        // game and user interface keys
        if (mCharacterInfo.isCharacterInfoScreenActivated())
            mCharacterInfo.keyEventOccurred(aKey, aEvent);

        // Send this event to cut scene text object
        mCutSceneTextObject.keyEventOccurred(aKey, aEvent);

        // Define which key was pressed or released
        if ((aEvent == 0) ||
                (aEvent == 1)) {
            int tKey = 0;

            switch (Toolkit.getToolkitGameAction(aKey)) {
                case 9:
                    tKey = 4;
                    break;
                case 11:
                    tKey = 1;
                    break;
                case 12:
                    tKey = 16;
                    break;
                case 13:
                    tKey = 2;
                    break;
                case 15:
                    tKey = 8;
                    break;
            }
            if (aEvent == 0) {
                mKeys |= tKey;

                // Track numeric keys
                if ((aKey >= 7) && (aKey <= 16)) {
                    // For example, key 9 sets bit 2.
                    mNumKeys |= (1 << (aKey - 7));
                }
            } else {
                mKeys &= ~tKey;

                // Track numeric keys
                if ((aKey >= 7) && (aKey <= 16)) {
                    mNumKeys &= ~(1 << (aKey - 7));
                }
            }
        } else if (aEvent == 3) {
            mPressedSK = aKey;
        }
    }

    /**
     * A pointer press starts an advance only when it lands above the soft key area and no info
     * screen is active.
     */
    public void pointerEventOccurred(int aX, int aY, int aEvent) {
        if (mCharacterInfo.isCharacterInfoScreenActivated()) {
            mCharacterInfo.pointerEventOccurred(aX, aY, aEvent);
        } else {
            // If press occurred in game area and if there is no active character info
            // screen then we want to change cut scene
            if ((aY < Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight()) &&
                    (aEvent == 0)) {
                mPointerPressed = true;
            }
            mCutSceneTextObject.pointerEventOccurred(aX, aY, aEvent);
        }
    }

    /**
     * Updates current cut scene
     *
     * @param aElapsedTime time elapsed from last cut scene update
     * @return -2 if the cut scene has ended, -1 otherwise
     */
    public int logicUpdate(int aElapsedTime) {
        if (mUpdateSoftKeys) {
            setSoftkeys();
            mUpdateSoftKeys = false;
        }

        if (mCharacterInfo.isCharacterInfoScreenActivated()) {
            mCharacterInfo.updateKeys(mPressedSK, mKeys);
            resetKeys();
        }

        // When the character info reports 2, its block is done and the next screenplay block is
        // loaded.
        if (mCharacterInfo != null &&
                mCharacterInfo.logicUpdate(aElapsedTime) == 2) {
            // Set soft keys
            mUpdateSoftKeys = true;
            // Change character info screen when previous block finished
            if (!initCutSceneText()) {
                unload();
                return -2;
            }
        }

        // If there was an outside event occurred then try to move to next block of text
        // if there is not we have to exit cut scene
        boolean tEventOccurred = ((mKeys & 0x10) != 0) || mPointerPressed;
        if ((mPressedSK != -1) || tEventOccurred) {
            // If user pressed RSK or pointer event occurred, move to next block
            if ((mPressedSK == 15) || tEventOccurred) {
                Game.smUpdateMusic = true;
                // Exit if this is the end of cut scene
                if (!initCutSceneText()) {
                    unload();
                    return -2;
                }
            } else {
                // If player pressed lsk then he quit current cut scene
                if (mPressedSK == 14) {
                    Game.smUpdateMusic = true;
                    unload();
                    return -2;
                }
            }
            // Set soft keys
            mUpdateSoftKeys = true;
        }

        // Reset mpressed and key mask
        resetKeys();
        mPointerPressed = false;

        if (mCutSceneBackground != null)
            mCutSceneBackground.logicUpdate(aElapsedTime);
        mCutSceneTextObject.logicUpdate(aElapsedTime);

        return -1;
    }

    /**
     * After this the text object is null. Call initCutScene before sending keys or updates again.
     */
    private void unload() {
        // Turn on music for next scene
        Game.smUpdateMusic = true;

        // Remove soft keys
        Toolkit.removeAllSoftKeys();

        mCutSceneBackground = null;
        mCutSceneTextObject.releaseScreen();
        mCutSceneTextObject = null;
    }

}
