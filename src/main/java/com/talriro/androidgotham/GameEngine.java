/*
 * Runs one play session of the tower game. It loads HUD sprites and popups over three load stages,
 * and each frame passes time and input to TowerLogic. It draws the world, the HUD and any popup,
 * and turns key, pointer and softkey input into block drops, power-up use and event codes returned
 * from logicUpdate. Game type, tower type and challenge are static and must be set before reset()
 * passes them to TowerLogic. State changes are queued by changeGameState and only applied at the
 * next logicUpdate. Only one popup (mTextBox) exists at a time, and while it or the character info
 * screen is up, input goes to it instead of the game.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class GameEngine
{
    public static int                       smTimeToDrawBackground = 0;
    public static int                       smTimeToDrawBackgroundNumber = 0;
    
    // Game events and states
    public static final int                 EVENT_NONE = -1;
    /**
     * logicUpdate returns EVENT_PAUSED when softkey 9 is handled; checkSoftKeys can also return
     * the raw codes 6 and 7, so callers see values besides these constants.
     */
    public static final int                 EVENT_PAUSED = 1;
    public static final int                 EVENT_COMPLETED = 2;		
    /**
     * GS_NONE in mNextGameState means no transition is pending; updateGameState writes it back
     * after applying a change.
     */
    private static final int                GS_NONE = -1;
    private static final int                GS_GAME = 0;
    private static final int                GS_GAME_OVER = 1;
    	
    /**
     * Changes only in updateGameState and resetQuitGame; GS_GAME_OVER gates the score card, HUD
     * animation and softkey handling.
     */
    private int                             mGameState;
    /**
     * Java's default 0 equals GS_GAME, not GS_NONE, so the very first logicUpdate applies a
     * transition to GS_GAME and returns early.
     */
    private int                             mNextGameState;
    /**
     * Collects frame deltas until at least MIN_UPDATE_TIME has passed; only then do the ticker,
     * character info and popup advance.
     */
    private int                             mUpdateTimer;
    
    //Controller keys
    public static final int                 KEY_LEFT_MASK = 0x1;
    public static final int                 KEY_RIGHT_MASK = 0x2;
    public static final int                 KEY_UP_MASK = 0x4;
    public static final int                 KEY_DOWN_MASK = 0x8;
    public static final int                 KEY_ACTION_MASK = 0x10;
    /**
     * Holds keys that are currently down: set on a press event and cleared on release.
     */
    private int 	                        mKeys; //Bitmask	
    /**
     * Set only on press, never on release, so a tap released before the next update still counts;
     * cleared by resetKeys and updateKeys.
     */
    private int 	                        mKeyPresses; //Bitmask	
    /**
     * Softkey code waiting to be handled, -1 when none; filled by event type 3 or by
     * checkActionKeyToSoftkey, and consumed by checkSoftKeys.
     */
    private int                             mPressedSK = -1;
    // Minimum time between logic updates
    private static final int                MIN_UPDATE_TIME = 16;
    // Maximum time passed when calculating updates
    private static final int                MAX_UPDATE_TIME = 333;
    
    public static final boolean             USE_FPS = false;

    //Font
    public static SpriteObject              smFontClassic;
    public static ImageFont                 smTitleBarImageFont;
    public static ImageFont                 smTextImageFont;
    public static ImageFont                 smSelectionImageFont;
    public static ImageFont                 smTitlesImageFont;
    private int                             mFpsNumber;
    private int                             mFpsTimer;
    
    /**
     * The three session selections are static so menus can set them before this engine exists;
     * reset() hands all three to TowerLogic.
     */
    private static int                      smTowerType;
    private static int                      smChallengeType;
    private static int                      smGameType;
    
    private TowerLogic                      mTowerLogic;
    
    //Tutorials
    public static final int[]               TUTORIAL_GAME_PROGRESSION = {7, 5, 8, 6};
    /**
     * Index of a tutorial waiting to open in the ticker, -1 for none; logicUpdate consumes it once
     * no popup is showing.
     */
    private static int                      smStartTutorial = -1;
    
    private CharacterInfo                   mCharacterInfo;
    
    // Hud
    private SpriteObject                    mHudTimeBar;                                        
    private SpriteObject                    mHudLive;
    private SpriteObject                    mHudPowerUpSoftkey;
    private SpriteObject                    mHudPowerUpDisabledSoftkey;
    private SpriteObject                    mHudTowerBarTop;
    private SpriteObject                    mHudTowerBarMiddle;
    private SpriteObject                    mHudTowerBarBottom;
    private SpriteObject                    mHudTowerBarNoMeter;
    private SpriteObject[]                  mHudTowerBar;
    private SpriteObject                    mHudpopulation;                        
    private SpriteObject                    mHudQuickGameHeight;
    /**
     * Width of "00:00" in the menu font, measured in resetHud and used to place the timer bar left
     * of the time text.
     */
    private int                             mHudTimerWidth;
    /**
     * Set in resetHud from the widest expected population text, limited by the population sprite's
     * area right of its pivot.
     */
    private int                             mHudPopulationWidth;
    
    //PopUp
    private boolean                         mScoreCardOnScreen;
    /**
     * Milliseconds to wait after game over before the achievement, unlock and score popups are
     * offered; reset() sets 1500.
     */
    private int                             mTimeBeforeScoreCard;
        
    //Ticker
    private Ticker                          mTicker;
    private MyTextBox                       mTextBox;
    private SpriteObject                    mAchievementIcon;
    
    // powerup software key
    private String                          mPowerUpString;
    private int                             prevPowerUpNumber = -1;
    
    public static String                    smStringTowerHeight;
    public static String                    smStringPopulation;
    public static String                    smStringLongestCombo;
    public static String                    smStringCheckpoint;
    public static String                    smStringResults;
    public static String                    smChallengeComplete;
    public static String                    smChallengeFailed;
    public static String                    smBonusHappyness;
    public static String                    smPowerUp;
    
    // Fireworks
    private Fireworks                       mFireWorks;        	        
    
    /**
     * The four fonts are stored in static fields for other classes; the menu font goes into
     * smTextImageFont and the text font into smSelectionImageFont.
     */
    public GameEngine( ImageFont aTitleImage, ImageFont aMenuImage,ImageFont aTextImage, ImageFont aTipsImage )
    {
        smTitleBarImageFont = aTitleImage;
        smTextImageFont = aMenuImage;
        smSelectionImageFont =  aTextImage;
        smTitlesImageFont = aTipsImage;
    }
    
    /**
     * Only queues the state; logicUpdate applies it on its next pass, and the music flag is raised
     * so the game refreshes its music.
     */
    private void changeGameState( int aNextState )
    {
        mNextGameState = aNextState;
        Game.smUpdateMusic = true;
    }
            
    /**
     * Turns a press (event type 0) of game action 12, the action key in keyEventOccurred, into a
     * press of the softkey in slot 1, so the action key can confirm popups. It returns true for
     * that key even when slot 1 holds no softkey, in which case mPressedSK is left unchanged.
     */
    private boolean checkActionKeyToSoftkey( int aKey, int aEventType )
    {
        boolean keyPressed = false;

        if( aEventType == 0 && 
            Toolkit.getToolkitGameAction( aKey ) == 12 )
        {
            if( Toolkit.getSoftKey( 1 ) != -1 )
            {
                mPressedSK = Toolkit.getSoftKey( 1 );
            }
        
            keyPressed = true;
        }
        
        return  keyPressed;
    }
    
    /**
     * Consumes the pending softkey in mPressedSK and returns EVENT_PAUSED, 6, 7 or EVENT_NONE;
     * keys are cleared before dispatch so each softkey is handled once.
     */
    private int checkSoftKeys()
    {
        int eventType = EVENT_NONE;
    
        // character info screen check
        if( mCharacterInfo.isCharacterInfoScreenActivated() ) 
        {
            mCharacterInfo.updateKeys( mPressedSK, mKeys);
            resetKeys();
            
            return eventType;
        } else
        {
            // Copied first because resetKeys sets mPressedSK back to -1.
            int lastKeyPressed = mPressedSK;
            resetKeys();
        
            // Softkey 9 is set by updateSoftKeys in every in-game layout; pausing saves with
            // false, while reaching game over in logicUpdate saves with true.
            if( lastKeyPressed == 9 )
            {
                eventType = EVENT_PAUSED;
                mTowerLogic.saveGame( false );
            }
            else
            {
                // Softkey 38 is the one updateSoftKeys registers with the smPowerUp label.
                if( lastKeyPressed == 38 )
                {
                    mTowerLogic.usePowerUp();
                }
                else
                if( lastKeyPressed == 13 )
                {
                    // Returns at once; initScoreCard offers softkey 13 on time attack, quick and
                    // challenge-from-menu result cards.
                    return 7;
                }
                else
                if( lastKeyPressed == 23 )
                {
                    // restart the game
                    changeGameState( GS_GAME );
                    reset();
                }
                else
                if( lastKeyPressed == 14 )
                {
                    Game.smUpdateMusic = true;
                    
                    if( mGameState == GS_GAME_OVER )
                    {
                        if( getGameType() == TowerLogic.GAME_MODE_CHALLENGE )
                        {
                            return 6;
                        }
                        else
                        if( mScoreCardOnScreen )
                        {                            
                            mScoreCardOnScreen = false;

                            if( getGameType() == TowerLogic.GAME_MODE_CITY )
                            {
                                mScoreCardOnScreen = true;
                                mTextBox.endBuildCityScoreCard();
                            }                            
                        }
                    }
                }
                else
                if( lastKeyPressed == 1 )
                {
                    Game.smUpdateMusic = true;
                    
                    if( mGameState == GS_GAME_OVER )
                    {
                        if (Statistics.getInstance().isAchievementOnScreen())
                        {
                            Statistics.getInstance().achievementShown();
                        }
                        else
                        if( mScoreCardOnScreen )
                        {
                            mScoreCardOnScreen = false;
                        
                            if( getGameType() == TowerLogic.GAME_MODE_CITY )
                            {
                                return 6;
                            } else
                            if( getGameType() == TowerLogic.GAME_MODE_CHALLENGE )
                            {
                                return ( Game.smComingFromMainMenu ) ? 7 : 6;
                            }
                        }
                    }
                }
            }
        }
    
        return eventType;
    }
    
    /**
     * Each tutorial fires once: a progression value of 1 is flipped to 0 and the index is queued
     * for logicUpdate. Example: checkTutorial(1) reads key 5; if it is 1, it becomes 0 and
     * smStartTutorial becomes 1.
     */
    public static void checkTutorial( int aTutorial )
    {
        if( GameProgression.getInstance().getValue( TUTORIAL_GAME_PROGRESSION[aTutorial] ) == 1 )
        {
            GameProgression.getInstance().setValue( TUTORIAL_GAME_PROGRESSION[aTutorial], 0 );
            smStartTutorial = aTutorial;
        }
    }

    /**
     * Picks HUD widgets by game type: city shows the tower meter and lives, quick shows a plain
     * meter and lives, and time attack and challenge show a timer plus an optional height goal.
     * Population and the power-up softkey are drawn last at the bottom.
     */
    private void drawHud( Graphics g )
    {
        int screenW = Toolkit.getScreenWidth();
        int screenH = Toolkit.getScreenHeight();
      
        int towerType = mTowerLogic.getTowerType();
        int towerHeight = mTowerLogic.getTowerHeight();
        boolean drawHeightSize = false;
        boolean drawLives = false;
        // Tower type 2 is the slot loadHud fills from the monument bar resource; it never shows
        // population, and initScoreCard likewise passes -1 population for it.
        boolean drawPopulation = ( mTowerLogic.getTowerType() != 2 );
        if( mTowerLogic.getGameType() == TowerLogic.GAME_MODE_CITY ) 
        {
            drawTowerHeightHud( g, towerType, towerHeight, 0 );
            drawLives = true;
        }
        else
        if( mTowerLogic.getGameType() == TowerLogic.GAME_MODE_QUICK )
        {
            drawTowerHeightHud( g, -1, towerHeight, 0 );
            drawLives = true;
        }
        else
        if( mTowerLogic.getGameType() == TowerLogic.GAME_MODE_TIME_ATTACK ||
            mTowerLogic.getGameType() == TowerLogic.GAME_MODE_CHALLENGE )
        {
            // Challenge value 2 is the height goal and 3 the population goal; a goal of 0 or less
            // hides that counter in challenge mode.
            int heightGoal = mTowerLogic.getChallengeValue( 2 );
            int populationGoal = 0;

            if( mTowerLogic.getGameType() == TowerLogic.GAME_MODE_CHALLENGE )
            {
                drawHeightSize = heightGoal > 0;
                populationGoal = mTowerLogic.getChallengeValue( 3 );

                if( populationGoal <= 0 )
                {
                    drawPopulation = false;
                }
            }
            else
            {
                drawHeightSize = true;
                drawPopulation = false;
            }

            int hudDown = screenW - 3;
            
            int timeLeft = mTowerLogic.getTimeLeft();
            mHudTimeBar.draw( g, screenW - mHudTimerWidth - 10 + 0, 0 );
            
            // Formats the remaining time as minutes and seconds, padding seconds with a zero.
            // Example: 65000 ms gives 65 s, printed as "1:05"; 600000 gives "10:00".
            if(((timeLeft/1000) % 60) < 10 )
            {
                // Vertical position centres the font on the life sprite's height, allowing for its
                // pivot, so the timer lines up with the lives counter.
                Game.smMenusImageFont.drawString( g, (timeLeft/1000) /60 +":"+ 
                                              "0"+((timeLeft/1000) % 60), screenW - 10 + 0, -mHudLive.getPivotY() +
                                              ((mHudLive.getHeight() + mHudLive.getPivotY() - Game.smMenusImageFont.getHeight())>>1) + 0, Graphics.TOP|Graphics.RIGHT );
            }
            else
            {
                Game.smMenusImageFont.drawString( g, (timeLeft/1000) /60 +":"+
                                              (timeLeft/1000) % 60,  screenW - 10 + 0, -mHudLive.getPivotY() +
                                              ((mHudLive.getHeight() + mHudLive.getPivotY() - Game.smMenusImageFont.getHeight())>>1) + 0 ,Graphics.TOP|Graphics.RIGHT );
            }
        
            if( drawHeightSize )
            {
                drawTowerHeightHud( g, -1, towerHeight, heightGoal );
            }
            
        }
        else
        {
            drawLives = true;
        }
                                            
        if( drawLives )
        {
            // The life sprite is placed left of the number by the number's width plus 10, and the
            // number is right-aligned near the screen edge.
            int liveWidth = Game.smMenusImageFont.stringWidth( mTowerLogic.getLives() + "" );
            
            if( mHudLive != null )
            {
                mHudLive.draw( g, screenW - liveWidth - 10, 0 );
                Game.smMenusImageFont.drawString( g, "" + mTowerLogic.getLives(), screenW - 10 + 2, -mHudLive.getPivotY() +
                                              ((mHudLive.getHeight() + mHudLive.getPivotY() - Game.smMenusImageFont.getHeight())>>1) + 0 ,Graphics.TOP|Graphics.RIGHT );
            }
            else
            {
                mHudLive.draw( g, screenW - (liveWidth*3/2), 0 - 0 );
                g.setColor( 0x115EA0 );
                g.drawRect( screenW - (liveWidth*3/2), -0, (liveWidth*3/2) - 0, Game.smMenusImageFont.getHeight() - 0 );
                g.setColor( 0xffffff );
                g.fillRect( screenW - (liveWidth*3/2) + 1, -0+1, (liveWidth*3/2) - 0, Game.smMenusImageFont.getHeight() - 0 );
                Game.smMenusImageFont.drawString( g, "" + mTowerLogic.getLives(), screenW -liveWidth/4, 0 -0, Graphics.TOP|Graphics.RIGHT );
            }
        }
    
        if( drawPopulation )
        {
            int populationGoal = mTowerLogic.getChallengeValue( 3 );
            // Right edge for the population text, 5 pixels in from the screen edge.
            int populationWidth = screenW - 5;
            int liveWidth = 0;

            if( populationGoal > 0 )
            {
                // With a goal the text reads population over goal, e.g. "120/300", so the width is
                // measured on that whole string.
                liveWidth = Game.smMenusImageFont.stringWidth( mTowerLogic.getPopulation() + "/" + populationGoal );
            }
            else
            {
                liveWidth = Game.smMenusImageFont.stringWidth( mTowerLogic.getPopulation() + "" );
            }
            
            // y is the screen height, so the sprite hangs from the bottom edge by its pivot.
            mHudpopulation.draw( g, screenW - liveWidth - 10, screenH - 0 );
            
            if( populationGoal > 0 )
            {
                Game.smMenusImageFont.drawString( g, mTowerLogic.getPopulation() + "/" + populationGoal, populationWidth, screenH - mHudpopulation.getPivotY() - 0 + 
                                              mHudpopulation.getHeight()/2 - Game.smMenusImageFont.getHeight()/2 - 2 + 0, Graphics.TOP|Graphics.RIGHT );  

            }
            else
            {
                Game.smMenusImageFont.drawString( g, mTowerLogic.getPopulation() + "", populationWidth, screenH - mHudpopulation.getPivotY() - 0 + 
                                              mHudpopulation.getHeight()/2 - Game.smMenusImageFont.getHeight()/2 - 2 + 0, Graphics.TOP|Graphics.RIGHT );  
            }

        }
        
        // power up hud for left soft key
        if( mTowerLogic.canUsePowerUps() )
        {
            mHudPowerUpSoftkey.draw( g, 0, screenH - 0 );
        
            CollisionBox softkeyBound = mHudPowerUpDisabledSoftkey.getCollisionBox( 0 );
        
            Game.smMenusImageFont.drawString( g, "x"+ mTowerLogic.getPowerUpNumber(), softkeyBound.getX() - 0, 
                                          softkeyBound.getY() + screenH + 0 - (Game.smMenusImageFont.getHeight()>>1), Graphics.TOP|Graphics.HCENTER );  
        }
        else
        {
            mHudPowerUpDisabledSoftkey.draw( g, 0, screenH - 0 );
        }
    }

    /**
     * With aDepth -1 only a plain meter frame is drawn; otherwise a frame sized to that tower
     * type's full height is built from the bottom up and filled with one block per level.
     * aBombsLeft, when above 0, is the goal shown after a slash.
     */
    private void drawTowerHeightHud( Graphics g, int aDepth, int aTowerHeight, int aBombsLeft )
    {
        int x = 0 + 0;
        int y = Toolkit.getScreenHeight() + 0;
    
        int screenW = Toolkit.getScreenWidth();

        if( aDepth == -1 ) 
        {
            mHudTowerBarNoMeter.draw( g, x, y );
        }
        else
        {    
            // draw from bottom to top the whole set with border knogs
            mHudTowerBarBottom.draw( g, x, y );
            int barY = y - mHudTowerBarBottom.getPivotY();
            // One middle piece per 5 levels beyond the first 5: a height of 20 gives 3 middle
            // pieces between bottom and top; heights under 10 give none.
            int gaps = (Tuner.TOWER_HEIGHTS[aDepth] / 5) - 1;
    
            while( gaps > 0 )
            {
                mHudTowerBarMiddle.draw( g, x, barY );
                gaps--;
                barY -= mHudTowerBarMiddle.getHeight();
            }
            mHudTowerBarTop.draw( g, x, barY );
    
            // then draw the filled blocks into the set
            CollisionBox bound = mHudTowerBarBottom.getCollisionBox( 0 );
            int blockY = bound.getY() + y;
  
            bound = mHudTowerBar[aDepth].getCollisionBox( 0 );
            int blockHeight = bound.getHeight();
        
            // Frame 0 for the lowest block, frame 2 for the level that fills the frame's last
            // slot, frame 1 for all others. Example: for a table height of 20, level 19 gets frame
            // 2, and levels past the table height use frame 1.
            for(int i = 0; i < aTowerHeight; i++ )
            {
                if( i == 0 )
                {
                    mHudTowerBar[aDepth].setAnimationFrame( 0 );
                }
                else
                if( i == Tuner.TOWER_HEIGHTS[aDepth]-1 )
                {
                    mHudTowerBar[aDepth].setAnimationFrame( 2 );
                }
                else
                {
                    mHudTowerBar[aDepth].setAnimationFrame( 1 );
                }
        
                mHudTowerBar[aDepth].draw( g, x, blockY );
                blockY -= blockHeight;
            }
        }
        
        // How far the counter text is wider than the sprite's area right of its pivot, never below
        // 0; the sprite is then shifted right by twice that amount.
        int middleW = Math.max( 0, ((aBombsLeft > 0 ? 
                      Game.smMenusImageFont.stringWidth(" " + aBombsLeft + "/" + aBombsLeft ) : 
                      Game.smMenusImageFont.stringWidth("" + aTowerHeight)) - (mHudQuickGameHeight.getWidth() - mHudQuickGameHeight.getPivotX())));

        // height counter
        if( getGameType() == TowerLogic.GAME_MODE_CHALLENGE )
        {
            mHudQuickGameHeight.draw( g, x + middleW*2 - 42, y );
        }
        else
        {
            mHudQuickGameHeight.draw( g, x + middleW*2, y );
        }
        
        if( aBombsLeft > 0 ) 
        {
            // In Java ">>" binds weaker than "+", so the whole sum is halved. Example: x 0,
            // middleW 0 and 40 pixels right of the pivot give a text centre of 20; with a goal the
            // text reads like " 12/30".
            Game.smMenusImageFont.drawString( g, " " + aTowerHeight + "/" + aBombsLeft, (x + middleW + (mHudQuickGameHeight.getWidth() - mHudQuickGameHeight.getPivotX())>>1), y - mHudQuickGameHeight.getPivotY() + 
                                          mHudQuickGameHeight.getHeight()/2 - Game.smMenusImageFont.getHeight()/2 - 2 + 0, Graphics.TOP|Graphics.HCENTER );  
        }
        else
        { 
            Game.smMenusImageFont.drawString( g, "" + aTowerHeight, (x + middleW + (mHudQuickGameHeight.getWidth() - mHudQuickGameHeight.getPivotX())>>1), y - mHudQuickGameHeight.getPivotY() + 
                                          mHudQuickGameHeight.getHeight()/2 - Game.smMenusImageFont.getHeight()/2 - 2 + 0, Graphics.TOP|Graphics.HCENTER );  
        }
    }
    
    public static int getChallenge()
    {
        return smChallengeType;
    }
    
    public static int getGameType()
    {
        return smGameType;
    }
    
    public static int getTowerType()
    {
        return smTowerType;
    }

    /**
     * Must run before resetHud, which reads the population and timer sprites. The tower bar array
     * is indexed by tower type, which drawTowerHeightHud uses directly as aDepth.
     */
    private void loadHud()
    {
        mHudPowerUpSoftkey = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_POWERUP_BUTTON );
        mHudPowerUpDisabledSoftkey = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_POWERUP_BUTTON_DISABLED );

        mHudTowerBarTop = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_TOWERBAR_HEADERS );
        mHudTowerBarMiddle = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_TOWERBAR_MIDDLE );
        mHudTowerBarBottom = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_TOWERBAR_BOTTOM );
        mHudTowerBarNoMeter = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_TOWERBAR_NO_METER );
        mHudTowerBar = new SpriteObject[4];
        mHudTowerBar[0] = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_TOWERBAR_RESIDENTIAL );
        mHudTowerBar[1] = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_TOWERBAR_COMMERCIAL );
        mHudTowerBar[3] = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_TOWERBAR_FINANCIAL );
        mHudTowerBar[2] = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_TOWERBAR_MONUMENT );
    
        mHudLive = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_LIFEBAR );
        mHudpopulation = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_POPULATION );
        mHudQuickGameHeight = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_HEIGHT );
        mHudTimeBar = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_TIMERBAR );

    }

    /**
     * The population width starts as the width of "0000", adds "/0000" when a population goal
     * exists, is capped by the sprite's area right of its pivot, then reduced by 10. It also
     * restarts animation 0 of the timer bar.
     */
    private void resetHud()
    {
        mHudTimerWidth = Game.smMenusImageFont.stringWidth( "00:00" );

        int populationGoal = mTowerLogic.getChallengeValue( 3 );
        mHudPopulationWidth = Game.smMenusImageFont.stringWidth( "0000" );
        
        if( populationGoal > 0 )
        {
            mHudPopulationWidth += Game.smMenusImageFont.stringWidth( "/0000" );
        }
        
        mHudPopulationWidth = Math.min( mHudpopulation.getWidth() - mHudpopulation.getPivotX(), mHudPopulationWidth );
        mHudPopulationWidth -= 10;
        
        mHudTimeBar.setAnimation( 0, -1, true );
    }
    
    /**
     * Clears the pending softkey and both key masks so nothing pressed before a state change or
     * pause carries over.
     */
    private void resetKeys()
    {
        mPressedSK = -1; //Softkeys
        mKeys = 0; 
        mKeyPresses = 0;
    }

    /**
     * Latched by pointerEventOccurred and consumed by updatePointer during the next logicUpdate.
     */
    private boolean mPointerPressed;
    private int     mPointerX;
    private int     mPointerY;
    
    private void resetPointer()
    {    
        mPointerPressed = false;
    }

    /**
     * Column 6 of the challenge row gives the tower type. This must come after setGameType, which
     * sets the tower type back to 0 for every mode but city.
     */
    public static void setChallenge( int aChallenge )
    {
        Debugger.verbose( "*************************************************" );
        Debugger.verbose( "setChallenge " + aChallenge );
        smChallengeType = aChallenge;
        setTowerType( Tuner.CHALLENGE_ARRAY[smChallengeType][6] );
    }
    
    /**
     * Also clears smComingFromMainMenu; callers that need it set must do so after this call.
     */
    public static void setGameType( int aGameType )
    {
        Game.smComingFromMainMenu = false;
        smGameType = aGameType;
        
        if( smGameType != TowerLogic.GAME_MODE_CITY )
        {
          smTowerType = 0;    
        }
    }
    
    public static void setTowerType( int aTowerType )
    {
      smTowerType = aTowerType;  
    }
    
    
    private  void startFireWork()
    {
    }
    
    /**
     * Applies the queued state, clears the queue and asks for a softkey rebuild; held keys are
     * dropped so input from before the change is ignored.
     */
    private void updateGameState()
    { 
        int lastState = mNextGameState;
        mGameState = mNextGameState;
        mNextGameState = GS_NONE;
    
        resetKeys();
        mUpdateSoftKeys = true;
    }
    
    /**
     * The HUD stays still once the game is over. The timer bar animates only under 5 seconds left
     * and otherwise rests on frame 0.
     */
    private void updateHud( int aDeltaTime )
    {   
        if( mGameState != GS_GAME_OVER )
        {
            mHudPowerUpSoftkey.logicUpdate( aDeltaTime );
        
            if( mTowerLogic.getTimeLeft() < 5000 )
            {
                mHudTimeBar.logicUpdate( aDeltaTime );
            }
            else
            {
                mHudTimeBar.setAnimationFrame( 0 );
            }
        }    
    }
    
    /**
     * A held or tapped action key drops one block and clears all keys, so holding the key does not
     * repeat drops until a new press event arrives.
     */
    private void updateKeys()
    {
        if( ( (mKeys & KEY_ACTION_MASK) != 0 ) ||
            ((mKeyPresses & KEY_ACTION_MASK) != 0) )
        {
            mKeyPresses = 0;
            mKeys = 0; // User releases action key
            mKeyPresses &= ~KEY_ACTION_MASK;
            mTowerLogic.dropBlock();
        }
    }
        
    /**
     * A tap inside a bottom-left rectangle the size of the power-up sprite uses a power-up; any
     * other latched tap drops a block. Taps are ignored in a frame with a pending softkey, and the
     * latch is always cleared.
     */
    private void updatePointer()
    {
        int screenH = Toolkit.getScreenHeight();

        if( mPointerPressed && mPressedSK == -1 )
        {
            // button sizes
            int powerW = mHudPowerUpDisabledSoftkey.getWidth();                                                                    
            int powerH = mHudPowerUpDisabledSoftkey.getHeight();   
            
            if( mPointerX <= powerW &&
                screenH - powerH <= mPointerY &&
                mPointerY <= screenH )
            {
                mTowerLogic.usePowerUp();
            }
            else
            {
                mTowerLogic.dropBlock();
            }        
        }
        resetPointer();    
    }
    
    /**
     * logicUpdate sets this at its start, so softkeys are rebuilt on every update that gets past
     * the state-transition check.
     */
    private boolean         mUpdateSoftKeys;
    /**
     * In GS_GAME, softkeys are cleared, the power-up key 38 is added if the mode is not time
     * attack and power-ups are usable, and the pause key 9 is always added. In other states the
     * softkeys set by popups are left as they are.
     */
    private void updateSoftKeys()
    {
        if( mCharacterInfo.isCharacterInfoScreenActivated() ) return;

        switch( mGameState )
        {
            case GS_GAME:
            {
                Toolkit.removeAllSoftKeys();
                
                if( mTowerLogic.getGameType() != TowerLogic.GAME_MODE_TIME_ATTACK &&
                    mTowerLogic.canUsePowerUps() )
                {
                    Toolkit.setSoftKey( 38, 0 );
                    Toolkit.setSoftKeyLabel( 38,  smPowerUp  );
                }
                
                Toolkit.setSoftKey( 9, 0 );
            }
            break;

            default:
                break;
        }
    }

    
    /**
     * Called when play resumes: stale input is dropped, softkeys are rebuilt and the MIDlet timer
     * is reset before the next delta.
     */
    public void continueGame()
    {
        resetKeys();
    
        mUpdateSoftKeys = true;
        
        DChocMIDlet.getInstance().resetTimer();
    }
    
    /**
     * Later draws cover earlier ones: world, HUD, combo, achievement icon, then the popup over a
     * fade, the ticker, and the character info screen on top.
     */
    public void doDraw( Graphics g )
    {   
        int screenW = Toolkit.getScreenWidth();
        int screenH = Toolkit.getScreenHeight();
    
        mTowerLogic.doDraw( g );
        
        drawHud( g );
        mTowerLogic.drawComboHud( g );
    
        // Achievement popup icon; draw if not completed
        if( !mAchievementIcon.isFinishedAnimation() )
        {
            // Centred horizontally with its pivot at the bottom edge; drawing stops once its
            // animation ends.
            mAchievementIcon.draw( g, (screenW>>1) - (mAchievementIcon.getWidth()>>1) + 0, screenH );
        }
         
        if( mTextBox != null )
        {
            // Darkens the scene behind the popup according to how long the box has been showing.
            Game.fadeToColor( 0, mTextBox.getTime(), 900, g );
            mTextBox.doDraw( g );
        }
        mTicker.doDraw( g );
        
        mCharacterInfo.doDraw( g );
        
        mFpsNumber++;	
        drawFps( g );
        
        Profiler.drawReport( g );
    }
    
    public void drawFps( Graphics g )
    {
    }
    
    //Popup
    public int getBoxSize() 
    {
        // The popup width is 80% of the screen, e.g. 192 pixels on a 240-pixel-wide screen.
        return Toolkit.getScreenWidth()*80/100;
    }

    public int getLoadingCount()
    {
        // Matches the load stages 0, 1 and 2.
        return 3;
    }
    
    public boolean goToPauseScreen()
    {
        // Pausing is allowed only when no popup and no character info screen is showing.
        return mTextBox == null && ( mCharacterInfo == null || !mCharacterInfo.isCharacterInfoScreenActivated() );
    }
    
    /**
     * Opens only when no popup is up; its softkey 1 is handled in checkSoftKeys by marking the
     * achievement as shown.
     */
    public void initAchievements()
    {
        //show achievements popup
        if( mTextBox == null )
        {
            if( Statistics.getInstance().newAchievementUnlocked() )
            {
                mTextBox = new MyTextBox( getBoxSize(), -1, 1 );
                mTextBox.setAchievementsBox();
                mTextBox.setSoftkey( 1, 0 );
            }
        }
    }
    
    /**
     * Called on every game-over update after the delay; the mTextBox check keeps it to one card.
     * On the first city game the tutorial screen is shown instead and its flag set, so the card
     * appears on a later call. Happiness plus any positive bonus is stored in progression key 3.
     */
    public void initScoreCard()
    {
        if( mTextBox != null ||
            mCharacterInfo.isCharacterInfoScreenActivated() ) return;

        if( getGameType() == TowerLogic.GAME_MODE_CITY &&
            !Game.smBoardGameTutorials[3] )
        {
            mCharacterInfo.setCharacterInfoScreen( Toolkit.getText( Tuner.BOARD_GAME_TUTORIAL_TIDS[3][1] ), 
                                                   Tuner.BOARD_GAME_TUTORIAL_TIDS[3][0] );
            Game.smBoardGameTutorials[3] = true;
        }
        else
        {
            startFireWork();
            mScoreCardOnScreen = true;
            
            if( mTowerLogic.getGameType() == TowerLogic.GAME_MODE_CITY )
            {
                int happyness = mTowerLogic.getHappyness() ;    
                if( mTowerLogic.getBonusHappyness() > 0 )
                {
                    happyness += mTowerLogic.getBonusHappyness();
                }

                GameProgression.getInstance().setValue( 3, happyness );

                // show the next button unless no happiness was earned
                int population = mTowerLogic.getPopulation();
                boolean showNextButton = true;

                if( mTowerLogic.getTowerType() == 2 )
                {
                    if( mTowerLogic.getHappyness() != 0 ||
                        mTowerLogic.getBonusHappyness() != 0 )
                    {
                        showNextButton = true;
                    }
                    else
                    {
                        showNextButton = false;
                    }

                    population = -1;
                }
                else  
                if( mTowerLogic.getHappyness() == 0 )
                {
                    showNextButton = false;
                }

                mTextBox = new MyTextBox( getBoxSize(), -1, 1 ); 
                mTextBox.setBuildCityScoreCardBox( Game.smMenusImageFont, smStringResults, mTowerLogic.getTowerHeight(), population, mTowerLogic.getHappyness(), mTowerLogic.getBonusHappyness() ); 

                // Softkey 14 moves the city card on in checkSoftKeys; softkey 1 closes it and
                // returns 6.
                if( showNextButton )
                {
                    mTextBox.setSoftkey( 14, 0 );
                } 
                else 
                {
                    mTextBox.setSoftkey( 1, 0 );
                }     
            }
            else
            if( mTowerLogic.getGameType() == TowerLogic.GAME_MODE_CHALLENGE )
            {
                GameProgression.getInstance().setValue( 3, mTowerLogic.getHappyness() );
            
                mTextBox = new MyTextBox( getBoxSize(), -1, 1 );
                mTextBox.setChallengeScoreCardBox( Game.smMenusImageFont, smStringResults, mTowerLogic.getHappyness(), !Game.smComingFromMainMenu );

                // Negative happiness offers restart (23) plus a second key; from the main menu the
                // second key is 13, which returns 7, otherwise 14, which returns 6 in challenge
                // mode.
                if( Game.smComingFromMainMenu )
                {    
                    if( mTowerLogic.getHappyness() < 0 )
                    {
                        mTextBox.setSoftkey( 23, 0 );
                        mTextBox.setSoftkey( 13, 1 );
                    }
                    else
                    {
                        mTextBox.setSoftkey( 13, 0 );
                    }
                }
                else
                {
                    if( mTowerLogic.getHappyness() < 0 )
                    {
                        mTextBox.setSoftkey( 23, 0 );
                        mTextBox.setSoftkey( 14, 1 );
                    }
                    else
                    {
                        mTextBox.setSoftkey( 1, 0 );
                    }  
                }

            }   
            else        
            if( mTowerLogic.getGameType() == TowerLogic.GAME_MODE_TIME_ATTACK )
            {
                // Time attack passes -1 for population and happiness; both this and the default
                // card offer restart (23) and softkey 13.
                mTextBox = new MyTextBox( Game.smMenusImageFont, getBoxSize(), -1, 1, smStringResults, mTowerLogic.getTowerHeight(), -1, -1, 
                                          -1, mTowerLogic.getCheckpoint(), true);  
                mTextBox.setSoftkey( 23, 0 );
                mTextBox.setSoftkey( 13, 1 );
            }
            else
            {
                mTextBox = new MyTextBox( Game.smMenusImageFont, getBoxSize(), -1, 1, smStringResults, mTowerLogic.getTowerHeight(), mTowerLogic.getPopulation(), -1, 
                                          mTowerLogic.getHappyness(), mTowerLogic.getCheckpoint(), true);  
                mTextBox.setSoftkey( 23, 0 );
                mTextBox.setSoftkey( 13, 1 );
            }

        }
    }
    
    /**
     * Challenge mode only, and only if no popup is up. A set progression key 0 with happiness of 0
     * or more shows a one-time text; otherwise a challenge won from the main menu unlocks the next
     * one. Example: challenge 2 with key 35 at 3 sets it to 4, if 2 is below the last index.
     */
    public void initTimeChallengeUnlockedText()
    {
        if( mTextBox != null ||
            getGameType() != TowerLogic.GAME_MODE_CHALLENGE ) return;

        if( GameProgression.getInstance().getValue( 0 ) == 1 )
        {
            if( mTowerLogic.getHappyness() >= 0 )
            {
                GameProgression.getInstance().setValue( 0, 0 );
                mTextBox = new MyTextBox( getBoxSize(), -1, 1, -1, Toolkit.getText( 170 ), Toolkit.getText( 171 ), 655411, 0, -1 );      
                mTextBox.setSoftkey( 1, 0 );
            }
        } 
        else
        if( Game.smComingFromMainMenu &&
            mTowerLogic.getHappyness() >= 0 &&
            getChallenge() + 1 == GameProgression.getInstance().getValue( 35 ) &&
            getChallenge() < Tuner.CHALLENGE_ARRAY.length - 1 )
        {
            GameProgression.getInstance().setValue( 35, getChallenge() + 2 );
            Game.smSaveGameProgress = true;
        }
    }
        
    public boolean isPopUpActive()
    {
        // Same test as goToPauseScreen, inverted.
        return mTextBox != null || ( mCharacterInfo != null && mCharacterInfo.isCharacterInfoScreenActivated() );
    }

    /**
     * A press of the action game action closes a type 1 ticker. Event type 3 records a softkey.
     * Input then goes to the character info screen, else to the popup, else to gameplay.
     */
    public void keyEventOccurred(int aKeyCode, int aEventType)
    {
        if( mTicker.getState() >= 0 && 
            mTicker.getType() == 1 && 
            Toolkit.getToolkitGameAction( aKeyCode ) == 12 )
        {
            mTicker.close();
        }

        if( aEventType == 3 )
        {
            mPressedSK = aKeyCode;
        }   

        if( mCharacterInfo.isCharacterInfoScreenActivated() )
        {
            checkActionKeyToSoftkey(aKeyCode, aEventType);
            mCharacterInfo.keyEventOccurred(aKeyCode, aEventType);
        }
        else
        {
            if( mTextBox != null )
            {
                // While the city card is still building, the action key only records a softkey and
                // never closes the box. Otherwise the action key closes the box once a softkey is
                // pending, and other keys go to the box.
                if( mGameState == GS_GAME_OVER && mScoreCardOnScreen && getGameType() == TowerLogic.GAME_MODE_CITY && 
                    !mTextBox.isBuildCityScoreCardOver() )
                {
                    checkActionKeyToSoftkey(aKeyCode, aEventType);
                }
                else
                if( checkActionKeyToSoftkey(aKeyCode, aEventType) )
                {
                    if( mPressedSK != -1 )
                    {
                        mTextBox.close();
                    }
                }    
                else
                {        
                    mTextBox.keyEventOccurred(aKeyCode, aEventType);
                }        
            }
            else
            if( aEventType == 0 || aEventType == 1 )
            {
                int action = 0;
            	int keyTypedAction = Toolkit.getToolkitGameAction(aKeyCode);
                
                // check for the game action keys
                switch( keyTypedAction )
                {
                    case 12:
                    	action = KEY_ACTION_MASK;
                    	break;
                	case 13:
                		action = KEY_RIGHT_MASK;
                		break;
                	case 11:
                		action = KEY_LEFT_MASK;
                		break;
                	case 9:
                		action = KEY_UP_MASK;
                		break;
                	case 15:
                		action = KEY_DOWN_MASK;
                		break;
                	default:
                		action = 0;
                		break;
                }
                
                // check press event
                if( aEventType == 0 )
                {
                    // A press sets both masks; a release clears only the held mask, so a quick tap
                    // still reaches updateKeys through mKeyPresses.
                    mKeys |= action;//Move the character
                    mKeyPresses |= action;
                }
                else
                // check release event
                {
                    mKeys &= ~action;//stop the character moving
                }
                
                // Cheat keys work only when Game.smCheatsEnabled is set. Keys 8 and 16 act on both
                // press and release, so one tap of key 8 adds 2 levels; key 14 acts on press only.
                switch( aKeyCode )
                {
                    case 8:
                        {
                            if( Game.smCheatsEnabled )
                            {
                                mTowerLogic.addHeight( 1 );
                            }
                            
                        }
                        break;
                        
                    case 16:
                        {
                            if( Game.smCheatsEnabled )
                            {
                                mTowerLogic.addHappiness( 20 );
                                
                            }
                        }
                        break;
                    
                    case 14:
                        {
                            if( Game.smCheatsEnabled )
                            {
                                if( aEventType == 0 )
                                {
                                    mTowerLogic.cheat();
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }
    
    /**
     * Stage 0 builds TowerLogic and the HUD and calls reset(); stage 1 creates the achievement
     * icon, ticker and character info; any later stage queues the opening text for the mode. On a
     * first load reset() runs before mTicker exists, so it checks it for null.
     */
    public void load( int aStage )
    {
        if( aStage == 0 )
        {
           mTowerLogic = null;

           if( mTowerLogic == null )
           {
              mTowerLogic = new TowerLogic();       
           }
           
            loadHud();            
            reset();
            
            if( mTextBox != null )
            {
                mTextBox.resetTimer();
            }
        }
        else
        if( aStage == 1 )
        {
            smFontClassic = ResourceManager.getAnimation( -1 );
            mAchievementIcon = ResourceManager.getAnimation( ResourceIDs.ANM_ACHIEVEMENT_ICON );
            // Running the icon forward 9999 ms finishes its animation, so doDraw hides it until
            // logicUpdate restarts it.
            mAchievementIcon.setAnimation(0, 1, false);
            mAchievementIcon.logicUpdate(9999);
            
            mTicker = new Ticker( Toolkit.getScreenHeight()*80/100 );  
            mCharacterInfo = new CharacterInfo();
            mCharacterInfo.loadResources();
        }
        else
        {
            if( getGameType() == TowerLogic.GAME_MODE_QUICK )
            {
                // Progression key 1 at 0 shows the quick-game intro; resetQuitGame sets it back to
                // 0.
                if( GameProgression.getInstance().getValue( 1 ) == 0 )
                {
                    mCharacterInfo.setCharacterInfoScreen( Toolkit.getText( 234 ), 0 );
                }
            }
            else
            if( getGameType() == TowerLogic.GAME_MODE_CHALLENGE )
            {
                // The second parameter is column 1. The first is column 3, or column 2 when column
                // 3 is 0; column 7 is the text id. Example: a row with column 3 at 0 and column 2
                // at 25 gives "25".
                String[] strings = new String[]{ "", "" + Tuner.CHALLENGE_ARRAY[getChallenge()][1] };
                
                if( Tuner.CHALLENGE_ARRAY[getChallenge()][3] == 0 )
                {
                    strings[0] = "" + Tuner.CHALLENGE_ARRAY[getChallenge()][2];
                }
                else
                {
                    strings[0] = "" + Tuner.CHALLENGE_ARRAY[getChallenge()][3];
                }
                
                String text = Toolkit.replaceParameters( Toolkit.getText( Tuner.CHALLENGE_ARRAY[getChallenge()][7] ), strings );

                mCharacterInfo.setCharacterInfoScreen( text, 0 );
            }
        }
    }
    
    /**
     * Caches the shared strings and passes the call on to TowerLogic once it exists.
     */
    public void loadTexts()
    {
        smStringTowerHeight = Toolkit.getText( 187 );
        smStringPopulation = Toolkit.getText( 188 );
        smStringLongestCombo = Toolkit.getText( 189 );
        smStringCheckpoint = Toolkit.getText( 184 );
        smStringResults = Toolkit.getText( 186 );
        smChallengeComplete = Toolkit.getText( 172 );
        smChallengeFailed = Toolkit.getText( 173 );
        smBonusHappyness = Toolkit.getText( 190 );
        
        smPowerUp = Toolkit.getText( 8 );
            
        if( mTowerLogic != null )
        {
            mTowerLogic.loadTexts();
        }   
    }

    /**
     * Order matters: keys and tutorials first, then the tower logic, game-over handling, HUD, a
     * pending state change (which ends the call), softkeys, pointer, pending softkey, and finally
     * the throttled popup updates. The result is EVENT_NONE or the event from checkSoftKeys.
     */
    public int logicUpdate(int aDeltaTime, IHighScore aHighScores)
    {
        updateFps( aDeltaTime );
        
        mUpdateSoftKeys = true;
        
        updateKeys();
        
        // TUTORIALS
        if( smStartTutorial != -1 &&
            mTextBox == null &&
            mCharacterInfo.isCharacterInfoScreenStackEmpty() )
        {
            if( smStartTutorial == 3 )
            {
                mTicker.open( Tuner.TUTORIAL_TIDS[smStartTutorial], 1 );
            }
            else
            {
                mTicker.open( Tuner.TUTORIAL_TIDS[smStartTutorial], 0 );
            }

            smStartTutorial = -1;
        }
      
        // Each time TowerLogic reports 0 the game goes over, the score is recorded in the
        // high-score tables and the game is saved.
        if( mTowerLogic.logicUpdate( aDeltaTime ) == 0 )  // game over line
        {
            changeGameState( GS_GAME_OVER );
            saveScore( aHighScores );
            mTowerLogic.saveGame( true );
        }

        mAchievementIcon.logicUpdate(aDeltaTime);
        if( mGameState == GS_GAME_OVER )
        {
       
            // The delay counts down by real deltas, e.g. 1500 ms at 50 ms per update takes 30
            // updates; then the popups are offered on every update, each needing an empty
            // mTextBox.
            if( mTimeBeforeScoreCard <= 0 )
            {
                initAchievements();
                initTimeChallengeUnlockedText();
                initScoreCard();   
            }
            else
            {
                mTimeBeforeScoreCard -= aDeltaTime;
            }
        }
        else
        if( Statistics.getInstance().showAchievementIcon() )
        {
            mAchievementIcon.setAnimation(0, 1, false);
        }
    
        updateHud( aDeltaTime );

        // if there is a next game state update game state; also updates mUpdateSoftKeys to true
        if( mNextGameState != GS_NONE )
        {
            updateGameState();
            return EVENT_NONE;
        }

        // Update softkeys if requested
        if( mUpdateSoftKeys )
        {
            updateSoftKeys();
            mUpdateSoftKeys = false;
        }    
        
        // if the pointer has been pressed on the game area make word of it
        updatePointer();
        
        if( mPressedSK != -1 )
        {
            int eventType = checkSoftKeys();
            
            if( eventType != EVENT_NONE )
            {
                return eventType;
            }
        }
        
        // The ticker, character info and popup advance only once 16 ms have collected, with at
        // most 333 ms at a time.
        mUpdateTimer += aDeltaTime;

        if( mUpdateTimer < MIN_UPDATE_TIME )
        {
            return EVENT_NONE;
        }
        
        int timePassed = Math.min( mUpdateTimer, MAX_UPDATE_TIME );
        mUpdateTimer = 0;
        mTicker.logicUpdate(timePassed);
        mCharacterInfo.logicUpdate( timePassed );
        
        if( mTextBox != null )
        {
            // The popup is dropped once its logicUpdate returns true, which lets the next
            // game-over popup open.
            if( mTextBox.logicUpdate( timePassed ) )
            {
                mTextBox = null;  
            }
        }

        return EVENT_NONE;
    }
    
    public void playGame()
    {
        mUpdateSoftKeys = true;
        changeGameState( GS_GAME );    
    }
    
    /**
     * A press closes a type 1 ticker. Popup taps go to the box only when no result card is
     * showing; gameplay taps above the softkey area are latched for updatePointer.
     */
    public void pointerEventOccurred( int aX, int aY, int aEventType)
    {
        if( mTicker.getState() >= 0 && 
            mTicker.getType() == 1 && 
            aEventType == 0 )
        {
            mTicker.close();
        }

        if( mCharacterInfo.isCharacterInfoScreenActivated() )
        {
           mCharacterInfo.pointerEventOccurred( aX, aY, aEventType);
        }
        else
        {
            if( mTextBox != null )
            {
                if( !( mGameState == GS_GAME_OVER && mScoreCardOnScreen && getGameType() == TowerLogic.GAME_MODE_CITY && 
                       !mTextBox.isBuildCityScoreCardOver() ) &&
                    !mScoreCardOnScreen )
                {
                  mTextBox.pointerEventOccurred( aX, aY, aEventType);
                }    
            }
            else
            {
                // if the pointer has been pressed above the all the buttons at the very bottom of the screen
                // make word of it
                if( aY < Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight() &&
                    aEventType == 0 && 
                    aEventType == 0 )
                {
                    mPointerPressed = true;
                    mPointerX = aX;
                    mPointerY = aY;
                }
            }
        }
    }
    
    /**
     * Needs mTowerLogic and the HUD sprites from load stage 0; sets the game-over delay back to
     * 1500 ms and recomputes HUD widths for the new challenge goals.
     */
    public void reset()
    {    
        mUpdateSoftKeys = true;
        mScoreCardOnScreen = false;

        if( mTicker != null )
        {
            mTicker.reset();
        }
        
        mTowerLogic.reset( smGameType, smTowerType, smChallengeType );
        
        mTimeBeforeScoreCard = 1500;
        resetHud();
        resetFps();
    }
    
    public void resetFps()
    {
    }
  
    /**
     * Sets progression key 1 to 0 so the quick-game intro shows again, and sets GS_GAME directly
     * instead of queuing it.
     */
    public void resetQuitGame()
    {
        GameProgression.getInstance().setValue( 1, 0 );
        Game.smSaveGameProgress = true;
        mGameState = GS_GAME;    
        reset();
    }

    /**
     * Quick games record height in table 0 and population in table 1; time attack records height
     * in table 2; other modes record nothing.
     */
    public void saveScore( IHighScore aHighScores )
    {
        if( mTowerLogic.getGameType() == TowerLogic.GAME_MODE_QUICK )
        {
            aHighScores.insertScore( 0, new int[] { mTowerLogic.getTowerHeight() }, null );
            aHighScores.insertScore( 1, new int[] { mTowerLogic.getPopulation() }, null );
        }
        else
        if( mTowerLogic.getGameType() == TowerLogic.GAME_MODE_TIME_ATTACK )
        {
            aHighScores.insertScore( 2, new int[] { mTowerLogic.getTowerHeight() }, null );
        }
    }
    
    public void screenSizeChanged()
    {
        if( mTextBox != null )
        {
        }
    }
    
    /**
     * Afterwards load stage 0 must run again before logicUpdate, doDraw or reset are used.
     */
    public void unload()
    {    
        mTowerLogic.unload();
        mTextBox = null;
        mTowerLogic = null;
    }
    
    public void updateFps( int aDeltaTime )
    {
    }

}
