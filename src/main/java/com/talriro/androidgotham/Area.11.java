package com.talriro.androidgotham;

import com.sumea.levelfactory.plugin.LevelDataProvider;

/**
 * Handles areas in game
 */
public class Area  
{		
	/** isometric tiles */
	private SpriteObject[] mIsometricTiles;
	/** used isometric tile indexes */
	private int[] mUsedIsometricTileIndexes;
	
	/** HUD graphics */
	public SpriteObject[] mHudGraphics;
		
	/** card index string */
	private String mCardIndexString;
	
	/** selector graphics */
	private SpriteObject[] mSelectorGraphics;
			
	/** relation graphics */
	public SpriteObject[] mRelationGraphics;
	   		
	
	/** action effect name strings */
	private String mCardActionDescriptionString;
	/** card category string */
	private String mCardCategoryString;
		
	/** gallery effect timer */
	private int mGalleryEffectTimer;
	
	/** board data holder */
	private LevelDataProvider mDataProvider;
	/** card selection */
	private MenuObject mCardMenu;
	/** board tile manager */
	private TileManager mTileManager;
					
	/** big tiles array */
	private int mLevelFactoryTilesBackgroundBig[];
	/** big tiles array in iso coordinate system */
	private int[] mAreaBoardBigTileCoordinates;
	/** ground tiles array */
	private int mLevelFactoryTilesGround[];
	/** decoration tiles array */
	private int mLevelFactoryTilesDecoration[];
	/** iso coordinates array */
	private int[] mAreaBoardCoordinates;
	
	/** tower control information */
	private AreaTowerControl mAreaTowerControl;
	/** tower names */
	public String[] mTowerNames;
	/** tower relations */
	public byte[] mTowerRelationArray;
	/** tower relations on wrong ground */
	public boolean[] mTowerRelationWrongGroundArray;
	
	/** tower effect milestones */
	private int[] mHudMilestoneTimers;
	
	/** unit action effects */
	private SpriteObject[] mEffectGraphics;
		
	/* touch */
	/** pointer pressed */
	private boolean mPointerPressed;
	/** pointer selected card */
	private boolean mPointerMenuSelectAction;
					
	/** current pointer position */
	private int mPointerX, mPointerY;
		
	/** state after loading is done */
	private int mStartMode;
	/** next area board mode */
	private int mNextAreaBoardMode;
						
	/** in game ticker */
	private Ticker mTicker;
	/** tutorial id shown */
	private int mTutorialID;
		
	/** end screen graphics */
	private MenuObject mEndScreen;
	/** end screen title text */
	private String mEndScreenTitle;
	/** endScreen medal graphics */
	private SpriteObject mEndScreenMedal;
		
	/** repeat level */
	public boolean mAreaRetry;
	
	/** effect map */
	private short[] mSlotEffectArray;
	
	private String mScoreString;
	private String mScoreFeedbackString;
	int[] mStarCoordinates;

	/** loading state */
	private boolean mLoaded;
	
	private int mAreaBoardMode;
	
	private CharacterInfo mCharacterInfo;
	/** Area MOTD message */	
	private MyTextBox mTextBox;
	/** goggle effect timer */
	private int mGoggleEffectTimer;
	
	
	/**
	 * Pointer input and menu navigation.
	 * @param x        Pointer x.
	 * @param y        Pointer y.
	 * @param typeId   Pointer event type.
	 */
	public void pointerEventOccurred(int x, int y, int typeId)
	{					
		// Input is ignored until loading is done and while a retry is pending.
		if( mLoaded && !mAreaRetry )
		{
			// Closing an open type 1 ticker does not consume the event, so it still reaches the
			// screens below.
			if(mTicker.getState()>=0 && mTicker.getType()==1)
			{
				if (typeId == 0)
				{
					mTicker.close();
				}
			}					
			
			// The character info screen takes all input while active.
			if(mCharacterInfo.isCharacterInfoScreenActivated())
			{
				mCharacterInfo.pointerEventOccurred(x, y, typeId);				
			}		
			else
			{
				if( mTextBox != null )
				{
					// pointer info
					mTextBox.pointerEventOccurred(x, y, typeId);				

				}
				else
				{
					// card mode
					if (mAreaBoardMode == 1)
					{
						// The index is read before the event is passed on. A press that leaves the
						// selection unchanged and lands on the selected item counts as choosing
						// that card.
						int selectedItemIndx = mCardMenu.getSelectedItem();
						mCardMenu.pointerEventOccurred(x, y, typeId);
						
						updateCardSelectionInfo();
						
						if (selectedItemIndx == mCardMenu.getSelectedItem())
						{
							int tmpW = mCardMenu.getWidth();
							int tmpH = mCardMenu.getSelectedItemH();
							
							if (Utils.intersectsRectangle(x, y, 
								mCardMenu.getX(), mCardMenu.getSelectedItemY(), tmpW, tmpH))
							{
								mPointerMenuSelectAction = true;
							}
						}
					}
					// tower control, tower reward, tower replace and SP end timer modes
					else if(mAreaBoardMode == 8 ||
							mAreaBoardMode == 9 ||
							mAreaBoardMode == 15||
							mAreaBoardMode == 22)
					{
						if( !isCharacterTalking())
						{
							mAreaTowerControl.pointerEventOccurred(x, y, typeId);								
							// Returning here skips the press flag and position update below, so
							// these modes handle the pointer only through tower control.
							return;
						}
					}
					// boss final mode
					else if( mAreaBoardMode == 20)
					{
						if( mEndScreen != null)
						{
							mEndScreen.pointerEventOccurred(x, y, typeId);
						}
					}
					
					
					// Only type 0 sets the press flag, but every event updates the position.
					if (typeId == 0)
					{
						mPointerPressed = true;
					}
						
					
					mPointerX = x;
					mPointerY = y;
				}
			}

		}		
	}

	/**
	 * Closes open ticker.
	 */
	public void resetOpenTicker()
	{
		if( mTicker != null)
		{
			// States -3 and -2 count as already closed. Only an open ticker is closed, and its
			// tutorial flag is cleared so it can show again.
			if(mTicker.getState()!=-3 && 
					mTicker.getState()!=-2 )
			{
				Game.smBoardGameTutorials[mTutorialID] = false;
				mTicker.close();
			}
		}
	}
	
	/** 
	 * Saves score 
	 * @param hs interface for working with scores
	 */
	public void saveScore(IHighScore hs)
	{
		int score[] = 
		{
			Game.smAreaHappinessScore[Map.smSelectedArea]
		};
		// The score table id is offset by 3 from the selected area.
		hs.insertScore (Map.smSelectedArea+3, score, null);			
	}
	
	public void screenSizeChanged(){}; 
	
	/**
	 * Set area board mode.
	 * 
	 * @param mode   Area board mode.
	 */
	public void setAreaBoardMode(int mode)
	{
		// Stored only; the mode is applied later, not here.
		mNextAreaBoardMode = mode;
	}	

	
	public void setSlotEffect(int effect, byte slot)
	{	
		// Each effect owns two slots in mSlotEffectArray: a flag at 2*effect and the slot at
		// 2*effect+1. Effect 3 writes indices 6 and 7, so the array needs at least 2*(effect+1)
		// entries.
		mSlotEffectArray[2*effect] = 1;
		mSlotEffectArray[2*effect + 1] = slot;
	}
	
	/**
	 * Set start mode of area board.
	 * 
	 * @param state   Area board mode.
	 */
	public void setStartMode(int state) 
	{    	    		
		mStartMode = state;
	}	
	
	/**
	 * Sets possible tutors.
	 * @param idTutorTID tutor id
	 */
	public void setTutorial(int idTutorTID)
	{
		Debugger.verbose("setTutorial " + idTutorTID );
		
		if( !Game.smBoardGameTutorials[idTutorTID])
		{
			mTutorialID = idTutorTID;
			
			// Each tutorial row holds (type, text id) pairs and is read two at a time, so its
			// length must be even. Type 2 opens the ticker, and any other type goes to the
			// character info screen.
			for( int i=0; i<Tuner.BOARD_GAME_TUTORIAL_TIDS[idTutorTID].length; i+=2)
			{
				if (Tuner.BOARD_GAME_TUTORIAL_TIDS[idTutorTID][i]==2)
				{
					mTicker.open( Tuner.BOARD_GAME_TUTORIAL_TIDS[idTutorTID][i+1], 0);
				}
				else
					{
					mCharacterInfo.setCharacterInfoScreen( 
						Toolkit.getText(Tuner.BOARD_GAME_TUTORIAL_TIDS[idTutorTID][i+1]), 
						Tuner.BOARD_GAME_TUTORIAL_TIDS[idTutorTID][i]);					
					}
			}
			
			// Marked as shown after opening, so later calls with the same id do nothing until
			// resetOpenTicker clears the flag.
			Game.smBoardGameTutorials[idTutorTID] = true;			
		
			if (idTutorTID == 18)
			{
				mGoggleEffectTimer = 1;
			}
			else if (idTutorTID == 10)
			{
				mGalleryEffectTimer = 1;			
			}
		}
	}	
	
	
	/**
	 * Releases mem for resource switching.
	 */
	public void unload()
	{
		// Cleared first, so pointer input is ignored while fields are released.
		mLoaded = false;		
		
		if( mCardMenu !=null)
		{
			mCardMenu.releaseScreen();
			mCardMenu = null;
		}
		
		if( mEndScreen != null)
		{
			mEndScreen.releaseScreen();
			mEndScreen = null;		
		}
		
		mTextBox	= null;
		mTicker		= null;
		
		mCharacterInfo = null;
		mTowerNames = null;
		
		mEndScreenTitle = null;
		mEndScreenMedal = null;
		

		mCardActionDescriptionString = null;
		mCardCategoryString = null;
					
		mTileManager = null;
		mDataProvider = null;
		
		mLevelFactoryTilesBackgroundBig = null;
		mAreaBoardBigTileCoordinates = null;
		mLevelFactoryTilesGround = null;
		mLevelFactoryTilesDecoration = null;
		mAreaBoardCoordinates = null;
			
		
		mIsometricTiles = null;
		mUsedIsometricTileIndexes = null;
		
		mHudGraphics = null;
		mSelectorGraphics = null;
							
		mTowerRelationArray = null;
		
		mTowerRelationWrongGroundArray = null;
		
		mRelationGraphics = null;
				
		mAreaTowerControl = null;
		
		mStarCoordinates = null;
		
		mScoreString = null;
		mScoreFeedbackString = null;
				
		mCardIndexString = null;
		
		mHudMilestoneTimers	= null;
		mSlotEffectArray = null;
		mEffectGraphics	= null;
				
		// Requests collection after all references are dropped.
		System.gc();
	}


}
