/*
 * Boots the application in small steps and then hands each frame to a flow processor. While not
 * initialized, every logicUpdate call runs initialize, which performs one loading step per call so
 * that doDraw can show a progress bar between steps. Once all steps are done, mNextFlowProcessor
 * points at the game flow processor, and the next logicUpdate makes it current. Key, pointer and
 * app events reach the current flow processor only when loading is over. Controller events and
 * post-draw go to it whenever it exists. Drawing stays on the loading bar until the processor
 * reports a loading percentage of -1.
 */
package com.talriro.androidgotham;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DCGotham extends DChocMIDlet implements ApplicationControl
{
    private boolean mInitialized;
    private boolean mLoading;

    private FlowProcessor mCurrentFlowProcessor;
    private FlowProcessor mNextFlowProcessor;
    private FlowProcessor mGameFlowProcessor;

    private ImageFont mTextImageFont;
    private ImageFont mSelectionImageFont;
    private ImageFont mTitleBarImageFont;
    private ImageFont mTitlesImageFont;
    private ImageFont mMenusImageFont;
    private ImageFont mHudSmallImageFont;
    private int       mInitialFlowLoadingPercentage;

    private boolean mSoftKeysInitialized;
    private Image mPreviewImage;
    private Image mLetterBoxImage;

    private int mMaxLoadingCount;
    private int mLoadingCounter;
    private Game mGame;

    private static int smLoadingBarScreenHeight;

    /**
     * The bar is half the screen width (88/176) and 8/208 of the screen height, with a minimum of
     * 5 pixels. For example, a 240x320 screen gives a 120x12 bar, and 50 percent fills
     * 50*(120-4)/100 = 58 pixels inside a 2-pixel inset. The height comes from
     * smLoadingBarScreenHeight, which is 0 until initialize records it, so the bar is clamped to 5
     * pixels before then.
     */
    public static void drawLoadingScreen(Graphics aGraphics, int aPercent)
    {
        aGraphics.setColor(0x00ffffff);
        aGraphics.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        
        int tWidth = (Toolkit.getScreenWidth() * 88) / 176;
        int tHeight = ((smLoadingBarScreenHeight << 3) / 208);
        if (tHeight < 5)
            tHeight = 5;
        int tX = (Toolkit.getScreenWidth() - tWidth) >> 1;
        int tY = (smLoadingBarScreenHeight - tHeight) >> 1;
        int tFillWidth = (aPercent * (tWidth - 4)) / 100;

        aGraphics.setColor(0x00000000);
        aGraphics.drawRect(tX, tY, tWidth - 1, tHeight - 1);
        aGraphics.fillRect(tX + 2, tY + 2, tFillWidth, tHeight - 4);
    }

    /**
     * The first call only arms loading and runs no step. Each later call runs step mLoadingCounter
     * and then increments it. The call after step 5 finishes loading, so start-up takes eight
     * calls in all. The step order matters: step 3 passes the fonts built in step 1 to Game, and
     * step 4 may fetch soft key images through DavinciUtilities, which step 0 initializes.
     */
    private void initialize()
    {
        if (!mLoading)
        {
            // Define amount of loading steps
            mMaxLoadingCount = 6;
            mLoadingCounter = 0;
            mLoading = true;
            // The screen height is captured once here, so the loading bar keeps its size even if
            // the screen height changes during loading.
            smLoadingBarScreenHeight = Toolkit.getScreenHeight();
        }
        else
        {
            // If we loaded everything then initialize needed members and finish loading
            if (mLoadingCounter >= mMaxLoadingCount)
            {
                mInitialized = true;
                mLoading = false;
                
                // The current processor is not switched here; logicUpdate does that on its next
                // call, because mNextFlowProcessor then differs from mCurrentFlowProcessor.
                mNextFlowProcessor = mGameFlowProcessor;

                resetTimer();
            }
            else
            {
                // Else execute next step of initialization
                switch (mLoadingCounter)
                {
                    case 0:
                        Utils.initSinTable();
                        initializeGraphics();
                        break;
                    case 1:
                        initializeFonts();
                        break;
                    case 2:
                        initializeScrollArrows();
                        break;
                    case 3:
                        mGame = new Game(this, mTitleBarImageFont, mTextImageFont, mMenusImageFont, mTitlesImageFont, mMenusImageFont, mHudSmallImageFont);

                        // Set screen flow processor
                        mGameFlowProcessor = new FlowProcessor(65536, mGame);
                        break;
                    case 4:
                        initializeSoftkeys();
                        break;
                    case 5:
                        for (int i = 0; i < DavinciUtilities.getAdditionalLoadingCount(); i++)
                            DavinciUtilities.loadNext();
                        break;
                }
                // Increase loading counter so that the next step runs on the next update
                mLoadingCounter++;
            }
        }
    }

    /**
     * All six system fonts are requested with the same face, style and size. Each ImageFont pairs
     * a glyph image and its data stream with one of these fonts, a colour and a second int. An
     * IOException from any stream skips all remaining assignments and the registration below, so
     * the fonts from that point on stay null.
     */
    private void initializeFonts()
    {
        try
        {
            Font tFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
            Font tNotSmallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
            Font tSmallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
            Font tMediumFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
            Font tLargeFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
            Font tSuperLargeFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
            Image tMenuFontImage = Toolkit.getImage(ResourceIDs.RID_GFX_FONT_LIGHT);
            Image tHighScoreImage = Toolkit.getImage(ResourceIDs.RID_GFX_FONT_HEAVY);
            Image tTitleFontImage = Toolkit.getImage(ResourceIDs.RID_GFX_FONT_HEADLINES);
            Image tTitleInGameFontImage = Toolkit.getImage(ResourceIDs.RID_GFX_FONT_TITLES);
            Image tMenuTitlesFontImage = Toolkit.getImage(ResourceIDs.RID_GFX_FONT_MENUS);
            Image tCutSceneFontImage = Toolkit.getImage(ResourceIDs.RID_GFX_FONT_HUDSMALL);

            mTextImageFont = new ImageFont(tMenuFontImage, Toolkit.getResourceStream(ResourceIDs.RID_DAT_FONT_LIGHT), tFont, 0x115EA0, -1);
            mSelectionImageFont = new ImageFont(tHighScoreImage, Toolkit.getResourceStream(ResourceIDs.RID_DAT_FONT_HEAVY), tNotSmallFont, 0xFFFFFF, -1);

            // TITLE BAR FONT
            mTitleBarImageFont = new ImageFont(tTitleFontImage, Toolkit.getResourceStream(ResourceIDs.RID_DAT_FONT_HEADLINES), tSmallFont, 0x00FFFFFF, 0x4B404);

            mTitlesImageFont = new ImageFont(tTitleInGameFontImage, Toolkit.getResourceStream(ResourceIDs.RID_DAT_FONT_TITLES), tMediumFont, 0xFFFFFF, 0x4B404);
            mMenusImageFont = new ImageFont(tMenuTitlesFontImage, Toolkit.getResourceStream(ResourceIDs.RID_DAT_FONT_MENUS), tLargeFont, 0x115EA0, -1);
            mHudSmallImageFont = new ImageFont(tCutSceneFontImage, Toolkit.getResourceStream(ResourceIDs.RID_DAT_FONT_HUDSMALL), tSuperLargeFont, 0x115EA0, -1);
            
            // The menu defaults and the soft key font are registered only after all six fonts have
            // been built.
            MenuObject.setDefaultImageFonts(mTitlesImageFont, mTextImageFont, mMenusImageFont);
            Toolkit.setSoftkeyImageFont(mSelectionImageFont);
        }
        catch (IOException e)
        {
        }
    }

    private void initializeGraphics()
    {
        DavinciUtilities.initialize();
    }

    private void initializeScrollArrows()
    {
        // The up and down arrows are each built from three animations, while the left and right
        // arrows below use two each.
        Animation[] tScrollArrowUpAnimation = DavinciUtilities.loadAnimations(new int[]{655367, 655369, 655368});
        Animation[] tScrollArrowDownAnimation = DavinciUtilities.loadAnimations(new int[]{655370, 655372, 655371});

        MenuObject.setScrollArrowsDvc(new SpriteObject(tScrollArrowUpAnimation, true), new SpriteObject(tScrollArrowDownAnimation, true));

        // Horizontal arrows
        Animation[] tScrollArrowLeftAnimation = DavinciUtilities.loadAnimations(new int[]{655373, 655374});
        Animation[] tScrollArrowRightAnimation = DavinciUtilities.loadAnimations(new int[]{655375, 655376});

        MenuObject.setHorizontalScrollArrows(new SpriteObject(tScrollArrowLeftAnimation, true), new SpriteObject(tScrollArrowRightAnimation, true));
    }

    /**
     * The method reads 11-byte records: a key-type byte, a 4-byte label text ID, a flag byte (1
     * selects a DavinciUtilities image), a 4-byte image ID and a screen-ID byte. A 22-byte
     * resource, for example, creates two soft keys. The mSoftKeysInitialized guard makes repeat
     * calls do nothing, so setLanguage clears it first to force a rebuild.
     */
    private void initializeSoftkeys()
    {
        // Load all input images for soft keys
        if (!mSoftKeysInitialized)
        {
            byte[] tSoftklabelsData = Toolkit.getResourceBytes(ResourceIDs.RID_SOFTKEYS);
            int tIndex = 0;

            while (tIndex < tSoftklabelsData.length)
            {
                // Get key type from data  stream and move index forward
                byte tKeyType = tSoftklabelsData[tIndex++];
                // Load label for current key
                int tLabelTextID = FlowProcessor.loadResourceID(tSoftklabelsData, tIndex);
                // Move index forward
                tIndex += 4;
                // Load image for current key
                boolean tDavinciImage = (tSoftklabelsData[tIndex++] == 1);
                int tSoftKeyImage = FlowProcessor.loadResourceID(tSoftklabelsData, tIndex);
                // Move index forward
                // Add 4 to index because we loaded int from stream (4 bytes)
                tIndex += 4;
                // Load screen for current key and move index after loaded value
                byte tScreenID = tSoftklabelsData[tIndex++];

                // Now create new UISoftKey with loaded values
                Image tImage = null;
                // An image ID of -1 means the soft key has no image, and createSoftKey receives
                // null.
                if (tSoftKeyImage != -1)
                {
                    if (tDavinciImage)
                        tImage = DavinciUtilities.getImage(tSoftKeyImage);
                    else
                        tImage = Toolkit.getImage(tSoftKeyImage);
                }
                Toolkit.createSoftKey(tKeyType, tLabelTextID, tImage, tScreenID);
            }

            mSoftKeysInitialized = true;
        }
    }

    // This method is called from application manager when some global event occcurred
    public void appEventOccurred(int aEvent)
    {
        // Events are ignored during loading or before any flow processor is current. Event 1
        // pauses the processor, event 5 notifies it of license manager activation, and event 3
        // saves the game settings. Any other value is dropped.
        if (!mLoading && (mCurrentFlowProcessor != null))
        {
            if (aEvent == 1)
            {
                mCurrentFlowProcessor.pause();
            }
            else if (aEvent == 5)
            {
                mCurrentFlowProcessor.licenseManagerActivated();
            }
            else if (aEvent == 3)
            {
                // Save game settings
                mGame.saveSettings();
            }
        }
    }

    
    // This method is called from application manager when some controller event was occurred
    public void controllerEventOccurred(int aRequestID, int aExecutionStatus, int aRequest, int aResult, int aAdditionalData)
    {
        if (mCurrentFlowProcessor != null)
            mCurrentFlowProcessor.controllerEventOccurred(aRequestID, aExecutionStatus, aRequest, aResult, aAdditionalData);
    }

    public void doDraw(Graphics aGraphics)
    {
        // If system is loading draw loading screen else continue
        if (mLoading)
        {
            // The loading steps fill only the first half of the bar. For example, mLoadingCounter
            // 3 gives 3*50/6 = 25 percent.
            drawLoadingScreen(aGraphics, (mLoadingCounter * 50) / mMaxLoadingCount);
        }
        else
        {
            if (mCurrentFlowProcessor != null)
            {
                // We will not draw anything if initial flow loading percentage was set
                if (mInitialFlowLoadingPercentage != -1)
                {
                    // The flow processor's own loading fills the second half of the bar. For
                    // example, 60 percent maps to 50 + 30 = 80. The field starts at 0, not -1, so
                    // this branch runs until logicUpdate reads -1 from the processor.
                    drawLoadingScreen(aGraphics, 50 + (mInitialFlowLoadingPercentage >> 1));   
                }
                else
                    mCurrentFlowProcessor.doDraw(aGraphics);
            }
        }

        // Post-draw runs after either branch, including while the start-up loading bar is shown.
        doPostDraw(aGraphics);
    }
    
    public void doPostDraw(Graphics aGraphics)
    {
        if (mCurrentFlowProcessor != null)
            mCurrentFlowProcessor.doPostDraw(aGraphics);
    }

    public void drawLetterBox(Graphics aGraphics, int aColor, int aX, int aY)
    {
    }

    public String getFormattedScore(int aPlayerIndex, int aHighscoreTableIndex, int aScore)
    {
        // The player and table indexes are ignored; the score is returned as a plain decimal
        // string.
        return "" + aScore;
    }

    public String [][] getHighscoreTables()
    {
        // The method returns eight tables, each holding one title taken from text IDs 69 to 76.
        return new String[][]{{Toolkit.getText(69)}, {Toolkit.getText(70)}, {Toolkit.getText(71)},
                {Toolkit.getText(72)}, {Toolkit.getText(73)}, {Toolkit.getText(74)}, {Toolkit.getText(75)},
                {Toolkit.getText(76)}};
    }

    public void keyEventOccurred(int aKey, int aEvent)
    {
        if (!mLoading && (mCurrentFlowProcessor != null))
            mCurrentFlowProcessor.keyEventOccurred(aKey, aEvent);
    }

    public void logicUpdate(int aElapsedTime)
    {
        // The Game is neither updated nor drawn until initialize sets mInitialized, which happens
        // one step per call.
        if (!mInitialized)
        {
            initialize();
        }
        else
        {
            // A switch requested by initialize or switchFlowProcessor takes effect here, at the
            // start of the next update, so draws and events between the two calls still use the
            // old processor.
            if (mNextFlowProcessor != mCurrentFlowProcessor)
            {
                mCurrentFlowProcessor = mNextFlowProcessor;
            }

            if (mCurrentFlowProcessor != null)
            {
                mCurrentFlowProcessor.logicUpdate(aElapsedTime);
                // If current screen is still loading
                if (mInitialFlowLoadingPercentage != -1)
                {
                    // Get loading percentage from current screen
                    mInitialFlowLoadingPercentage = mCurrentFlowProcessor.getLoadingPercentage();
                }
            }
        }
    }

    public void pointerEventOccurred(int aX, int aY, int aEvent)
    {
        if (!mLoading && (mCurrentFlowProcessor != null))
            mCurrentFlowProcessor.pointerEventOccurred(aX, aY, aEvent);
    }

    public void setLanguage(int aLanguageIndex)
    {
        // mGameFlowProcessor is created only in loading step 3, so it is notified only after
        // initialization has completed.
        if (mInitialized)
            mGameFlowProcessor.languageChanged();

        Toolkit.setSelectedLanguage(aLanguageIndex);
        // Clearing the flag lets initializeSoftkeys run again and create the soft keys with labels
        // in the newly selected language.
        mSoftKeysInitialized = false;
        initializeSoftkeys();
    }

    // By default just set game flow processor
    public void switchFlowProcessor(int aFlowProcessorID)
    {
        // The ID is ignored, and the game flow processor becomes current on the next logicUpdate.
        mNextFlowProcessor = mGameFlowProcessor;
    }
}
