/*
 * Runs one game of the tower-stacking game. Each logicUpdate advances, in a fixed order, the
 * camera, background, crane, active blocks, tower sway, tower block positions, effects, combo,
 * checkpoints and toons, and returns at most one event. Only the top MAX_BLOCKS_TOWER floors exist
 * as TowerBlock objects. Each floor's horizontal offset from the floor below is kept in ring
 * tables of MAX_BLOCKS_TO_REMEMBER entries, and updateTowerBlocks rebuilds the visible floors from
 * them every frame. A drop goes from dropBlock through updateActiveBlocks to handleCollisions,
 * which scores it with changePopulation and then grows the tower with changeTowerHeight or shrinks
 * it through collapseTower. reset allocates the tables and hangs the first block, so it has to run
 * before play starts.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

/**
 * Holds and manages the tower game's data: active blocks, tower blocks, crane, camera, toons,
 * population, power-ups and checkpoints.
 */
public class TowerLogic {
	/**
	 * Logic coordinates are fixed-point: multiplying by BLOCK_SIZE and shifting right by 8 gives
	 * pixels, so 256 logic units are 20 pixels.
	 */
	public static final int 			UNIT_SHIFT = 8;
	/**
	 * Horizontal gap between a floor and the one below it beyond which collapseTower knocks the
	 * floor off. It doubles for each lower pair that is checked: 50, 100, 200, 400.
	 */
	private static final int		COLLAPSE_WIDTH = 50;
	public static final int     BLOCK_SIZE = (20);
	// Width and height of blocks in pixels
	public static final  int 	BLOCK_HEIGHT  	= 76;
	public static final int 	BLOCK_WIDTH  	= 76;
	
	/**
	 * Length of the ring tables mBlockTable, mBlockTableType and mBlockTablePowerUpType, which are
	 * indexed by floor % 20.
	 */
	public static final int MAX_BLOCKS_TO_REMEMBER = 20;
	private static final int 		MAX_TOONS = 50;
	/**
	 * A 76-pixel block in logic units: (76 << 8) / 20 = 972.
	 */
	public static final int BLOCK_HEIGHT_FIXED = 972;
	public static final int BLOCK_WIDTH_FIXED = 972;
	/**
	 * Half a block width. A falling block whose centre is further than this from the top floor's
	 * centre misses it and crashes.
	 */
	public static final int BLOCK_MAX_COLLISION_RADIUS = BLOCK_WIDTH_FIXED / 2;
	/**
	 * Delay in ms before each block marked unstable by collapseTower leaves the tower. It is
	 * indexed by bCount, which runs from 1 to 4.
	 */
	private static final int[] COLLAPSE_TIMES = { 0, 150, 350, 550, 750 };
	private static final boolean ENABLE_TOONS 			= (true);
	public static final int BLOCK_HEIGHT_COLLISION_FIXED = 64;
	/**
	 * Vertical step between consecutive floors in updateTowerBlocks. It is one block height less
	 * the collision overlap.
	 */
	public static final int BLOCK_WITH_COLLISION_HEIGHT_FIXED  = BLOCK_HEIGHT_FIXED - BLOCK_HEIGHT_COLLISION_FIXED;
	public static final int BLOCK_UNIT = 256;
	public static final int MAX_BLOCKS_TOWER = 5;
	public static final int ADJUST_TOWER_BUILDING_START_POSITION = Utils.getFixed( BLOCK_HEIGHT );
	/**
	 * Marker angle: updateActiveBlocks does not turn a crashing or falling block that has this
	 * angle toward its target angle.
	 */
	private static final int FOUNDATION_ANGLE = 999;
	//Constants
	private static final int 		MAX_BLOCKS    	= (MAX_BLOCKS_TOWER); // 5
	/**
	 * Length of mBlockPosX.
	 */
	private static final int 		BLOCK_MEM_SIZE  = 512; 
	public static final int GAME_MODE_CNT = 3;
	public static final int GAME_MODE_CHALLENGE = 5;
	
	//HOOK position offset
	private static final int		HOOK_X_OFFSET	= 0;
	private static final int		HOOK_Y_OFFSET	= 0;
	private static final int		HOOK_HEIGHT		= 0+26;
	private static final int		HOOK_WIDTH		= 0+26;
	public static final int		ROOF_NONE		= 0;
	public static final int		ROOF_NORMAL		= 1;
	public static final int		ROOF_TROPHY		= 2;
	private static final int		ROOF_HEIGHT		= 0+76;
	private static final int		ROOF_WIDTH		= ROOF_HEIGHT;
	
	/**
	 * Tower phases. ROOF runs while the final roof block is lowered in city mode, STRAIGHTEN runs
	 * once it has landed, and FOUNDATION is left when the next landing succeeds.
	 */
	public static final int 	TOWER_STATE_BLOCK 		= 0;
	public static final int 	TOWER_STATE_ROOF 		= 1;
	public static final int 	TOWER_STATE_STRAIGHTEN 	= 2;
	public static final int 	TOWER_STATE_NONE 	= 3;
	public static final int 	TOWER_STATE_FOUNDATION= 4;
	
	public static final int 	GAME_MODE_CITY 	= 0;
	public static final int 	GAME_MODE_QUICK = 1;
	public static final int 	GAME_MODE_TIME_ATTACK = 2;
	public static final int 	GAME_MODE_INTRO = 4;
	
	/**
	 * Active-block states, handed to TowerBlock.setState alongside TowerBlock's own constants.
	 */
	public static final int 	BLOCK_FALLING			= 2;
	public static final int 	BLOCK_SWINGING 			= 1;
	public static final int 	BLOCK_RISING			= 3;
	public static final int 	BLOCK_CRASHING			= 5;
	public static final int 	BLOCK_LOWERING 			= 6;
	public static final int 	BLOCK_UNSTABLE 			= 7;
	public static final int 	BLOCK_CAMERA_RUN= 8;
	public static final int 	BLOCK_RESPAWNING= 4;
	
	//Events returned by logicUpdate
	public static final int		EVENT_GAME_OVER		= 0;
	public static final int		EVENT_NONE			= -1;
	//Flag used to make every drop land centered, for test purposes
	private static boolean smUseCheat = false;
	//Public variables
	public int					mTowerPopulation;
	public int 					mPowerUpsNumber;
	public int 					mRoofPlaced;
	public int 					mPowerUpsNumberUsed;
	public int					mTowerHeight;
	public int					mTowerType;
	public int					mFocusX;
	public int					mFocusY;
	public int					mGameMode;
	public int					mTimeLeft;
	private TowerCheckPoint	 	mCheckPoints;
	public int					mNextCheckpointHeight; 
	public int					mLives; 
	/**
	 * Offset of each floor's x from the floor below, in logic units, stored at floor % 20. A
	 * perfect drop stores 0.
	 */
	private int[]				mBlockTable;
	public int[]				mBlockTableType;
	public int[]				mBlockTablePowerUpType;
	public int					mCpPrevTimeStamp;
	public short[]				mBlockPosX;
	private int					mMaxTowerHeight;
	TowerCrane 				mTowerCrane;
	TowerCombo 				mCombo;
	TowerBackground 			mTowerBackground;
	public TowerGhost 				mTowerGhost;
	/**
	 * Pool of MAX_BLOCKS_TOWER-sized tower slots and MAX_TOONS toons; all are allocated once in
	 * init and reused by reset.
	 */
	private TowerToon[]					mToons;
	/**
	 * Slot 0 is the block on the crane or falling. Slots 1 to 4 carry floors knocked off by
	 * collapseTower.
	 */
	private TowerBlock[]				mBlocks;
	/**
	 * The visible top window of the tower, lowest floor first. Index k shows floor mTowerStart +
	 * k.
	 */
	private TowerBlock[]			mBlocksTower;
	
	private SpriteObject mBlockShadow;
	private int mChallengeType;
	/**
	 * mBlocksTower index where checkCollision resumes its downward walk. After a walk past the
	 * bottom floor it can be -1.
	 */
	private int mCollisionBlock;
	/**
	 * Set when a falling block leaves the screen this frame, so collapseTower does not take a
	 * second life. It is cleared at the start of updateActiveBlocks.
	 */
	private boolean mLifelost;
	private int mBlockCounter;
	/**
	 * While positive, updateTower skips the sway update, and updateTowerBlocks draws floors
	 * without tilt.
	 */
	private int mTowerFreezeTimeLeft;//time left of the freeze power-up
	private int 						mNumberOfPerfectDropsInARow;
	private int 						mTowerState;
	private int 						mTowerWave;
	private boolean						mFirstBlockDropped;
	/**
	 * Sway phase in ms, kept in 0..2559. Dividing by 10 gives the cosine input 0..255.
	 */
	private int 						mTowerAngleTimer;
	private int 						mCameraShakeTimer;
	private TowerEffect 						mTowerEffects;
	private int 						mMaxTowerAngle				= 0;
	/**
	 * x of the lowest visible floor, before that floor's own table offset is added.
	 */
	private int 						mTowerBottom				= 0;
	/**
	 * Running sum of the offsets of imperfect drops. Its size raises mMaxTowerAngle.
	 */
	private int 						towerOffset				= 0;
	private int 						mModeTime;
	private int 						mTowerAngle;
	private int 						mTowerX;
	private int 						mTowerY;
	private int 						mEvent;
	/**
	 * Sway depth factor from 0 to 100, derived from recent offsets and height in
	 * changeTowerHeight.
	 */
	private int 						mAbsoluteOffset;
	private int 						mFocusTargetY;
	private int 						mGeneralBlockTimer;
	private int 						mLastAngle;
	/**
	 * mModeTime of the last landing. It drives the brief tilt of the newest floor.
	 */
	private int 						mHitTimer;
	private int 						mScaledCameraX;
	private int 						mScaledCameraY;
	/**
	 * First floor held in mBlocksTower, max(0, height - 5).
	 */
	private int 						mTowerStart;
	/**
	 * Start of the current camera glide, in mModeTime.
	 */
	private int 						mFocusMoveTimeStamp;
	/**
	 * Index of the top occupied slot in mBlocksTower, min(4, height - 1). It is -1 for an empty
	 * tower.
	 */
	private int 						mTowerEnd;
	private int 						mBonusHappyness;
	private int[] 						mCollapseTime 				= new int[5];
	/**
	 * Power-up count carried out of a city game by saveGame and reset.
	 */
	public static int smPowerUpCity;

	TowerLogic( ) {
		init();
	}
	
	//Does the logic update of the game
	public  int logicUpdate(int elapsedTime) {
		// The base camera point is recomputed every frame, so the shake jitter added below never
		// accumulates.
		final int mScreenWidth = Toolkit.getScreenWidth();
		// Calculate focus coordinates
		mScaledCameraX = (mScreenWidth >> 1 ); 
		mScaledCameraY = (25);			
		// Add shaking for camera
		if (mCameraShakeTimer > 0) {
			// The jitter applies only while the shake timer that updateCamera counts down is
			// positive.
			mScaledCameraX += Utils.getRandom(4) - 2;
			mScaledCameraY += Utils.getRandom(4) - 2;
		}
		// Handle time
		mModeTime += elapsedTime;

		// Update camera
		updateCamera(elapsedTime);
		// updateCamera has just moved the focus, so the background and crane draw from this
		// frame's focus.
		mTowerBackground.logicUpdate( elapsedTime);
		// Update crane
		mTowerCrane.logicUpdate( mBlocks[0], elapsedTime);
		// Update blocks
		updateActiveBlocks(elapsedTime);

		// Update tower
		updateTower(elapsedTime);

		// Update tower blocks' positions
		updateTowerBlocks();

		// Update Shadow
		updateShadow(elapsedTime);

		// Update effects
		mTowerEffects.logicUpdate(elapsedTime);

		mCombo.logicUpdate(elapsedTime);
		// Combo population goes to toons at floor index height - 1, but at least 1. At height 1
		// that gives 1.
		int PopulationToAdd = mCombo.getPopulationToAdd();
		if (PopulationToAdd > 0) {
			changePopulation(PopulationToAdd, Math.max(1, mTowerHeight - 1), true);
		}

		if(mCheckPoints!=null) {
			mCheckPoints.logicUpdate(elapsedTime);
		}
		
		// All active slots animate, but only as many tower slots as there are floors; an unbuilt
		// slot is skipped.
		for(int i=0;i<MAX_BLOCKS;i++)
				mBlocks[i].logicUpdate( elapsedTime);
		for(int i=0;i<Math.min(mTowerHeight, MAX_BLOCKS_TOWER);i++)
			mBlocksTower[i].logicUpdate( elapsedTime);
		if (ENABLE_TOONS) {
			for (int i = 0; i < MAX_TOONS; i++) {
				mToons[i].logicUpdate( elapsedTime, mTowerHeight, mBlocksTower);
			}
		}
		
		// The timer starts only after the first drop and stops once a challenge target is met.
		// When it runs out, the game is saved and ends.
		if (mTimeLeft > 0 && mFirstBlockDropped) {
			if(!isChallengeComplete()) {
				mTimeLeft -= elapsedTime;
			}
			if (mTimeLeft <= 0) {
				saveGame(true);
				mEvent = EVENT_GAME_OVER;
			}
		}
		
		if (mGameMode == GAME_MODE_TIME_ATTACK && mTowerHeight > 0) {
			mTowerGhost.logicUpdate(elapsedTime);
		}
		
		// mEvent is latched during the frame and consumed here, so each event is returned once. On
		// game over the crane block is hidden and the combo is closed.
		int returnEvent = mEvent;
		mEvent = EVENT_NONE;
		
		if ( returnEvent == EVENT_GAME_OVER ) {
			mBlocks[0].setState(TowerBlock.BLOCK_UNUSED);
			mCombo.endCombo();
		}
		return returnEvent;
	}
	/**
	 * Only a clear or a freeze changes the floors, and only the floors currently in the visible
	 * window.
	 */
	public void setPowerUpTypeForTower(int type) {
		// -1 clears the effect, 24 is the freeze power-up
		if(type==TowerBlock.BLOCK_TYPE_POWER_UP_NONE || type==TowerBlock.BLOCK_TYPE_POWER_UP_FREEZE) {
			Debugger.verbose("**********setPowerUpTypeForTower sssssssssssss "+type);
			for (int i = 0; i < Math.min(mTowerHeight,MAX_BLOCKS_TOWER); i++) {
				mBlocksTower[i].setPowerUpEffect(type);
			}			
		}
	}
	//NOT IMPLEMENTED METHODS
	public void pointerEventOccurred(int type, int x, int y) {}
	
	public void keyEventOccurred(int type, int keycode) {}
	
	public void loadTexts() {}
	
	/**
	 * Drops every reference so the objects can be collected. init runs only from the constructor,
	 * so this object cannot be played again afterwards.
	 */
	public void unload() {
		TowerBlock.smBlocks=null;
		mTowerBackground.unload();
		mTowerBackground=null;
		mTowerCrane=null;
		for(int i=0;i<MAX_TOONS;i++)mToons[i]=null;
		mToons=null;
		for(int i=0;i<MAX_BLOCKS;i++)mBlocks[i]=null;
		mBlocks=null;
		for(int i=0;i<MAX_BLOCKS_TOWER;i++)mBlocksTower[i]=null;
		mBlocksTower=null;
		mBlockPosX=null;
		mCombo=null;
		mTowerEffects=null;
		mTowerGhost=null ;
		System.gc();
		
	}
	
	/**
	 * In quick mode this stores the last checkpoint's snapshot rather than the live state, so a
	 * continue resumes at that checkpoint. Time attack stores the ghost run, and the end of a city
	 * game keeps its remaining power-ups.
	 */
	public void saveGame(boolean isGameEnd) {
		GameProgression gp = GameProgression.getInstance();
		
		if (getGameType()==GAME_MODE_QUICK ) {
			// mCheckPoints is created by reset in quick mode, so it is present on this path.
			gp.saveCurrentTower(mCheckPoints.getBlockTable(), mCheckPoints.getTowerWave(), mCheckPoints.getCurrentCheckPoint(), mCheckPoints.getTowerOffset(), mCheckPoints.getTowerBottom());
			// Lives, population and power-ups of the last checkpoint
			gp.setValue(10, mCheckPoints.getLives());
			gp.setValue(11, mCheckPoints.getPopulation());
			gp.setValue(12, mCheckPoints.getPowerUps());
			
		} else if (getGameType()==GAME_MODE_TIME_ATTACK) {
			mTowerGhost.saveGhostData();
		} 
		
		if(isGameEnd && mGameMode == GAME_MODE_CITY ) {
			smPowerUpCity = mPowerUpsNumber;
		}
		
		Game.smSaveGameProgress = true;
	}

	/**
	 * Allocates every pool once. reset only changes states, so nothing is allocated between games
	 * apart from the tables.
	 */
	private void init() {
		mTowerCrane=new TowerCrane();
		mTowerBackground=new TowerBackground();
		mToons = new TowerToon[MAX_TOONS];
		for (int i = 0; i < MAX_TOONS; i++) {
			mToons[i] = new TowerToon();
		}
		mBlocks   = new TowerBlock[MAX_BLOCKS];
		for(int i=0;i<MAX_BLOCKS;i++)mBlocks[i]=new TowerBlock();
		mBlocksTower   = new TowerBlock[MAX_BLOCKS_TOWER];
		for(int i=0;i<MAX_BLOCKS_TOWER;i++)mBlocksTower[i]=new TowerBlock();
		mBlockPosX = new short[BLOCK_MEM_SIZE];
		mCombo = new TowerCombo();
		mTowerEffects = new TowerEffect();
		mTowerGhost=new TowerGhost ();
		
		loadTexts();
	}
	/**
	 * The shadow animation is fetched once and rewound for each game.
	 */
	private void initShadow(){
		if(mBlockShadow==null){
			mBlockShadow = ResourceManager.getAnimation(ResourceIDs.ANM_SHADOW);
		}
		mBlockShadow.setAnimationFrame(0);
	}
	private void changePopulation(int iAmnt, int ToonsType) {
		changePopulation(iAmnt, ToonsType, false);
	}
	/**
	 * A ToonsType below zero changes the score without spawning toons. A combo flag moves the
	 * toons one slot lower in addToon.
	 */
	private void changePopulation(int iAmnt, int ToonsType, boolean isCombo) {
		// Trophy towers have no population
		if(getTowerType()==2)
			return;

		mCombo.addComboPopulation(iAmnt);
		if (mTowerState == TOWER_STATE_ROOF) {
			// During the roof phase the amount is applied as is. Otherwise a height bonus of
			// height / 10 widens both gains and losses.
			mTowerPopulation += iAmnt;
		} 
		else {
			if (iAmnt > 0) {
				// Example: at height 25 a gain of 3 adds 3 + 2 = 5, and a loss of 2 removes 2 + 2
				// = 4.
				mTowerPopulation += (+iAmnt + mTowerHeight / 10);

			} else {
				mTowerPopulation -= (mTowerHeight / 10 - iAmnt);
				if (mTowerPopulation < 0) {
					mTowerPopulation = 0;
				}
			}
		}

		// Statistic maxima are recorded only in quick mode, under different ids depending on how
		// tall the tower is.
		if(mGameMode == GAME_MODE_QUICK){
			if(mTowerHeight < 50)Statistics.getInstance().setMax(5, mTowerPopulation);
			if(mTowerHeight < 100)Statistics.getInstance().setMax(6, mTowerPopulation);
			Statistics.getInstance().setMax(4, mTowerPopulation);
		}
		if (ToonsType >= 0) {
			generateToons(iAmnt, ToonsType, isCombo);
		}
		checkChallenges();
	}

	/**
	 * Every floor added or removed passes through here. It keeps the base x, the window bounds,
	 * the sway factors, the rope speed and the camera target in step with mTowerHeight.
	 */
	private void changeTowerHeight(int iChange) {
		// Decrease population when deleting
		if (iChange < 0 ) {
			// The removed top floor's offset picks the penalty. A closer-to-centre floor is worth
			// more population, so losing it costs more, from -4 down to -1.
			int iChance = Math.abs(mBlockTable[(mTowerHeight - 1) % MAX_BLOCKS_TO_REMEMBER]);
			if ( (iChance < Tuner.TOON_LIMIT_1[mTowerType])) {
				changePopulation(-4, -1);
			} 
			else if ((iChance < Tuner.TOON_LIMIT_2[mTowerType])) {
				changePopulation(-3, -1);
			} 
			else if ((iChance < Tuner.TOON_LIMIT_3[mTowerType])) {
				changePopulation(-2, -1);
			} 
			else {
				changePopulation(-1, -1);
			}
		}
		 
		//Update offset
		if ( iChange > 0 && mTowerHeight>4) {
			 mTowerBottom+=mBlockTable[(mTowerStart) % MAX_BLOCKS_TO_REMEMBER];
		}else if (iChange < 0) {
			// The removed floor's offset leaves the running offset sum.
			towerOffset-= mBlockTable[(mTowerHeight  - 1) % MAX_BLOCKS_TO_REMEMBER ];
		}
		mTowerHeight += iChange;
		if(mGameMode == GAME_MODE_TIME_ATTACK){
			mTowerGhost.ghostEvent(iChange);
		}
		if(mGameMode == GAME_MODE_QUICK){
			Statistics.getInstance().setMax(3, mTowerHeight);
			if(getPowerUpsNumberUsed()==0)
				Statistics.getInstance().setMax(7, mTowerHeight);
		}
		
		//Checkpoint/reward system
		if ( mCheckPoints!=null && mCheckPoints.checkPointReached(mGameMode, mTowerHeight) ) {
			if (mGameMode == GAME_MODE_QUICK ) {
				mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), 
						mBlocksTower[mCollisionBlock + 1].getY() + BLOCK_HEIGHT_FIXED / 2,
						2, -1, 20001);
				mPowerUpsNumber++;
				mCheckPoints.saveSituation(mLives, mTowerPopulation, mPowerUpsNumber, mTowerWave, mTowerBottom, towerOffset, mBlockTable);
			} else if(mGameMode == GAME_MODE_TIME_ATTACK) {
				mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), 
						mBlocksTower[mCollisionBlock + 1].getY() + BLOCK_HEIGHT_FIXED / 2,
						2, -1, 10012);
				mTimeLeft += 12000;
			}
		} 

		// Finding tower start (where to read the table)
		mTowerStart = Math.max(0, mTowerHeight - MAX_BLOCKS_TOWER);
		mTowerEnd= Math.min(MAX_BLOCKS_TOWER-1, mTowerHeight-1);
		
		if ( iChange < 0) {
			// Shrinking undoes the slide: after going from 6 to 5 floors the start returns to 0,
			// and table[0] is taken back off the base.
			mTowerBottom-=mBlockTable[(mTowerStart) % MAX_BLOCKS_TO_REMEMBER];
		}

		// Update absolute offset
		mAbsoluteOffset = 0;
		for (int i = mTowerStart; i < mTowerHeight; i++) {
			mAbsoluteOffset += (Math.abs(mBlockTable[(i) % MAX_BLOCKS_TO_REMEMBER]));
		}
		mAbsoluteOffset /= MAX_BLOCKS_TOWER;
		mAbsoluteOffset = Math.min((mTowerHeight * mAbsoluteOffset) / 20, 100);

		// Update max tower angles (this one doesn't consider absolute offset)
		mMaxTowerAngle =  Math.min( mTowerHeight / 2 + Math.abs(towerOffset) / 20, mTowerHeight*(mTowerHeight / 2 + Math.abs(towerOffset) / 20)/6 );
		
		mTowerCrane.calculateNewRopeSpeed(mGameMode, mTowerType, mTowerHeight, mMaxTowerHeight, mBlockTable);
		// The camera rises by one block per floor, but not during the roof or foundation phases.
		if(mTowerState!=TOWER_STATE_ROOF && mTowerState!=TOWER_STATE_FOUNDATION){
			moveFocusY(BLOCK_HEIGHT_FIXED*iChange );
		}
		checkChallenges();
		
	}

	/**
	 * Reaching a challenge target ends the game through the same event as a loss.
	 */
	private void checkChallenges() {
		if(isChallengeComplete()) {
			mEvent = EVENT_GAME_OVER;
		}
	}
	/**
	 * A target of zero or less in the challenge table is not checked. Outside challenge mode this
	 * is always false.
	 */
	private boolean isChallengeComplete() {
		if (mGameMode == GAME_MODE_CHALLENGE) {
			int towerHeight = getChallengeValue(2);
			if (towerHeight > 0 && mTowerHeight >= towerHeight) {
				return true;
			}
			int population = getChallengeValue(3);
			if (population > 0 && mTowerPopulation >= population) {
				return true;
			}
		}
		return false;
	}
	public int getChallengeValue(int attribute) {
		return mGameMode == GAME_MODE_CHALLENGE?Tuner.CHALLENGE_ARRAY[mChallengeType][attribute]: -1;
	}

	/**
	 * With iBlocks set, up to 4 top floors are removed at once and thrown in direction iDir. With
	 * -1, the tower is scanned for floors that overhang too far, and those are marked unstable for
	 * updateActiveBlocks to remove later.
	 */
	private void collapseTower(int iDir, int iBlocks) {
		if(iBlocks!=-1){
			// Knock the given number of blocks off the top of the tower
			int towerEnd = mTowerEnd;
			if(iBlocks>4)
				iBlocks=4;
			for (int i = 0; i < iBlocks; i++) {
				// The last floor is never removed this way: reaching it costs a life and ends the
				// loop.
				if(mTowerHeight==1){
					decreaseLives(1);
					return;
				}
				mBlocks[i + 1].setTargetAngle(-iDir * 45);
				// Each knocked-off block gets its own speed. The first one thrown is 400 * iDir -
				// 120 across and 170 up, the next ones shift by 30 in each.
				mBlocks[i + 1].setSpeed(iDir * (400) - (4 - i) * 30, 50+(4 - i) * 30);
				mBlocks[i + 1].setState(BLOCK_CRASHING);
				mBlocks[i + 1].setPosition(mBlocksTower[towerEnd].getX() ,mBlocksTower[towerEnd].getY() );
				mBlocks[i + 1].setType(mBlocksTower[towerEnd].getType());
				mBlocks[i + 1].setDropPointY(mBlocksTower[towerEnd].getDropPointY());
				mBlocks[i + 1].setAngleAccuracy(mBlocksTower[towerEnd].getAngle());
	
				mCollapseTime[i + 1] = 0;
				changeTowerHeight(-1);
				towerEnd--;
			}
			if (!mLifelost) {
				decreaseLives(1);
			}
		}else{		
			// Loop from the top to find how many blocks are too far off the block below
			int i = Math.min(MAX_BLOCKS_TOWER-1, mTowerHeight-1);
			int bCount =  1;
			int collapseWidth=COLLAPSE_WIDTH;
			for (int c = i; c > 0; c--) {
				int h = mBlocksTower[c].getX() - mBlocksTower[c-1].getX();
				if (Math.abs(h) > collapseWidth ) {
					// Collapse
					int direction=h/Math.abs(h);
					mBlocks[bCount].setAngle(-direction * 45);
					mBlocks[bCount].setSpeed(direction * 400, 50);
					mBlocks[bCount].setState(BLOCK_UNSTABLE);
					mBlocks[bCount].setType(mBlocksTower[c].getType());
					// Marked blocks leave the tower one by one after 150, 350, 550 and 750 ms,
					// counted from mGeneralBlockTimer.
					mCollapseTime[bCount] = COLLAPSE_TIMES[bCount];
					if (mTowerType != 2 &&mGameMode!=GAME_MODE_TIME_ATTACK) {
						for (int k = 0; k < MAX_TOONS; k++) {
							if (mToons[k].getState() == TowerToon.TOON_STATE_NOT_ACTIVE) {
								mToons[k].crash(mFocusX, mBlocksTower[c].getY());
								break;
							}
						}
					}
					bCount++;
				} else {
					break;
				}
				collapseWidth=collapseWidth<<1;
			}
			// A power-up on the crane block spares the life for a miss.
			if(mBlocks[0].getPowerUpType()==-1){
				decreaseLives(1);
			}
		}
	}

	/**
	 * Decreases number of lives and can end the game
	 * 
	 * @param count Number of lives to decrement
	 */
	private void decreaseLives(int count) {
		// Lives never change in challenge or time attack mode. A positive loss is also cancelled
		// while the crane block holds a power-up.
		if(mGameMode == GAME_MODE_CHALLENGE ||mGameMode == GAME_MODE_TIME_ATTACK)
			return;
		if(!(count>0 && mBlocks[0].getPowerUpType()!=-1)){
			
			shakeCamera(900);
			if(mGameMode!=GAME_MODE_TIME_ATTACK)
				mLives -= count;
		
			// Only a failed roof ends the game here. In other phases running out of lives ends it
			// when the next block would be hung from the crane.
			if (mTowerState == TOWER_STATE_ROOF) {
				// Roof has failed
				if (mLives <= 0) {
					
					// End game
					saveGame(true);
					mEvent = EVENT_GAME_OVER;
				}
			} 
		}		 
	}

	/**
	 * Draws active blocks and tower
	 * 
	 * @param g
	 *            Graphics context
	 */
	public void doDraw(Graphics g) {
		// Drawn back to front: background, shadow, ghost, checkpoint backdrop, tower with
		// per-floor sparks, crane and active blocks, top effects, toons, checkpoint overlay.
		Profiler.start(0);
		mTowerBackground.doDraw( g, mScaledCameraX, mScaledCameraY,mFocusX,mFocusY);
		Profiler.stop(0);
		drawShadow(g);
		
		if (mGameMode == GAME_MODE_TIME_ATTACK) {
			mTowerGhost.doDraw(g, mTowerBackground.getGroundCollisionY(), mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);
		}
		
		if(mCheckPoints!=null) {
			mCheckPoints.drawBeforeTower(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mGameMode, mTowerHeight, mTowerBackground.getGroundCollisionY());
		}
		
		// Displaying tower
		Profiler.start(1);
		for (int c = 0; c < Math.min(mTowerHeight, MAX_BLOCKS_TOWER); c++) {
			mBlocksTower[c].doDraw( g, mScaledCameraX, mScaledCameraY,mFocusX,mFocusY, mTowerCrane);

			// Add spark effects
			mTowerEffects.doDraw( g, mScaledCameraX, mScaledCameraY,mFocusX,mFocusY, c);
		}		
		Profiler.stop(1);

		// While the crane holds the block, the crane is drawn after the blocks so its rope and
		// hook cover the block. Otherwise it is drawn behind them.
		boolean drawCrane = mBlocks[0].getState() == BLOCK_LOWERING
				|| mBlocks[0].getState() == BLOCK_SWINGING
				|| mBlocks[0].getState() == BLOCK_RISING;

		if (!drawCrane) {
			mTowerCrane.doDraw(g, mScaledCameraX, mScaledCameraY,mFocusX,mFocusY, drawCrane,mBlocks[0]);
		}

		// Display blocks
		Profiler.start(2);
		for (int c = 0; c < MAX_BLOCKS; c++) {
			mBlocks[c].doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mTowerCrane);
			
		}
		Profiler.stop(2);
		mTowerEffects.doDrawOnTopOfBlocks( g, mScaledCameraX, mScaledCameraY,mFocusX,mFocusY);
		if (drawCrane) {
			mTowerCrane.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, drawCrane, mBlocks[0]);
		}
		
		if (ENABLE_TOONS) {
			for (int i = 0; i < MAX_TOONS; i++) {
				mToons[i].doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);
			}
		}
		
		if(mCheckPoints!=null) {
			mCheckPoints.drawAfterTower(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mGameMode, mTowerHeight, mTowerBackground.getGroundCollisionY());
		}
	}
	private int getPowerUpsNumberUsed() {
		return mPowerUpsNumberUsed;
	}


	/**
	 * Does collision detection and handling for the falling block
	 * 
	 * @return true if the block was placed on the tower or hit a lower block
	 */
	private boolean handleCollisions() {
		int collisionInfo;
		// Get world coordinates
		if (mTowerHeight == 0) {
			// With no floors the ground is the target. The block keeps falling until it is within
			// one block height of the ground line, and any non -1 value then takes the landing
			// path.
			if(mBlocks[0].getY() - BLOCK_HEIGHT_FIXED>= mTowerBackground.getGroundCollisionYFixed()) {
				return false;
			}
			collisionInfo = 1;
		} else {
			collisionInfo=checkCollision();
		}
		// A roof must touch the top slot (index 4). If neither the resumed walk position nor the
		// hit is that slot, the roof goes back up and costs a life.
		if ((mTowerState == TOWER_STATE_ROOF && (mCollisionBlock != MAX_BLOCKS_TOWER-1 && collisionInfo != MAX_BLOCKS_TOWER-1 ))) {
			// Missed roof, send it back up

			mRoofPlaced = 0;
			mBlocks[0].setState(BLOCK_RISING);
			decreaseLives(1);
			return false;
		}
		
		if (collisionInfo != -1) {
			mGeneralBlockTimer = mModeTime;
			// Calculate distance between colliding block and falling block
			int deltaX  ;
			deltaX = (mBlocks[0].getX() - mBlocksTower[collisionInfo].getX());
			if (smUseCheat) {
				deltaX = 0;
			}
			
			int difference = Math.abs(deltaX);
			
			// The first floor lands wherever it falls. Its x becomes both the base and the
			// starting offset sum, and table[0] keeps the 0 that reset wrote.
			if(mTowerHeight==0){
				switch (mBlocks[0].getBlockEffect()) {
				case 2: // combo block
					
					mCombo.startCombo(mGameMode, mTowerState, mTowerHeight);
					break;
				}
				mHitTimer = mModeTime;

				shakeCamera(600);

				// Put block in its place
				int x = mBlocks[0].getX();
				mBlocks[0].setState(BLOCK_RESPAWNING);
				mBlocks[0].setAngleAccuracy(0);
				
				mTowerBottom = x;
				towerOffset = x;
				mBlockPosX[0] = (short) x;
				mBlockTableType[0]=mBlocks[0].getType();
				mBlockTablePowerUpType[0]=mBlocks[0].getPowerUpType();
				changeTowerHeight(1);
				return true;				
			}
			//Hit a block below the top one
			else if ( collisionInfo != Math.min(MAX_BLOCKS_TOWER-1, mTowerHeight-1) ) {
				
				mNumberOfPerfectDropsInARow = 0;
				// iDir is the sign of deltaX. The floors are thrown away from the side the block
				// came in on, and the block crashes the other way.
				int iDir = deltaX / difference;
				collapseTower(-iDir, (Math.min(MAX_BLOCKS_TOWER-1, mTowerHeight-1)-collisionInfo)+1 );
				mCombo.endCombo();
				mBlocks[0].setState(BLOCK_CRASHING);
				mBlocks[0].setSpeed(iDir * (250), 50);
				mBlocks[0].setDropPointY(mBlocks[0].getY());
				mBlocks[0].setTargetAngle(-iDir * 45);
				mGeneralBlockTimer = mModeTime;
				return true;				
			} 
			else {
				//Hit the top block
				shakeTower(deltaX);
				
				// Within half a block width of the top floor's centre the block lands. Further out
				// it is a miss.
				if ( deltaX <= BLOCK_MAX_COLLISION_RADIUS &&deltaX >= -BLOCK_MAX_COLLISION_RADIUS) 
				{
					// An offset under the tower type's first limit counts as perfect and is stored
					// as 0.
					boolean perfectDrop = difference < Tuner.TOON_LIMIT_1[mTowerType];
					
					if(mBlocks[0].isPowerUp()){	
						int powerUpType = mBlocks[0].getPowerUpType();
						if(powerUpType==TowerBlock.BLOCK_TYPE_POWER_UP_CROWD_MAKER){
							// population power-up
							changePopulation(50, mTowerHeight);
						}else if(powerUpType==TowerBlock.BLOCK_TYPE_POWER_UP_EXTRA_LIFE){
							// life power-up
							mLives++;
						}else if(powerUpType==TowerBlock.BLOCK_TYPE_POWER_UP_FREEZE){
							// freeze power-up
							mTowerFreezeTimeLeft = 1*7000;
						}else if(powerUpType==TowerBlock.BLOCK_TYPE_POWER_UP_PERFECT){
							// combo power-up
							mCombo.startCombo(mGameMode, mTowerState, mTowerHeight);
						}
						setPowerUpTypeForTower(powerUpType);
						
						// Effect type follows the power-up type
						mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(),
									mBlocksTower[mCollisionBlock + 1].getY(),
									powerUpType - 24 + 3,
									(mCollisionBlock + 1),0);
					}
					//special blocks effect handling
					switch (mBlocks[0].getBlockEffect()) {
					case 2: // combo block
						
						mCombo.startCombo(mGameMode, mTowerState, mTowerHeight);
						break;
					case 7: // bonus happiness block
						if (perfectDrop) {
							mBonusHappyness += 1;	
						}
						break;
					case 8: // double bonus happiness block
						if (perfectDrop) {
							mBonusHappyness += 3;
						}
						break;

					}
					
					mBlocks[0].setState(BLOCK_RESPAWNING);
					mHitTimer = mModeTime;
					// The offset is added first and then taken back for a perfect drop, so only
					// imperfect drops accumulate.
					towerOffset += deltaX;
					Debugger.verbose("ccccc " + (mCollisionBlock + 1));
					if ( perfectDrop ) {
						// A perfect drop adds no offset
						towerOffset -= deltaX;
							mNumberOfPerfectDropsInARow++;
							Statistics.getInstance().setMax(1, mNumberOfPerfectDropsInARow);
							// A perfect drop in time attack adds a second. Its effect is skipped
							// when the new floor reaches the height in Tuner.CHECK_POINTS for the
							// current checkpoint.
							if(mGameMode == GAME_MODE_TIME_ATTACK&& mTimeLeft>=0) {
								mTimeLeft += 1000;
								if(mCheckPoints==null || (mTowerHeight+1) <Tuner.CHECK_POINTS[1][mCheckPoints.getCurrentCheckPoint()]) {
									mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), mBlocksTower[mCollisionBlock + 1].getY()+ BLOCK_HEIGHT_FIXED / 2,
		                                          2, -1,10001);
								}
							} else {
								if(getGameType()!=GAME_MODE_TIME_ATTACK)
									GameEngine.checkTutorial(1);
							}
						mBlockTable[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = 0;
						mBlockTableType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER]=mBlocks[0].getType();
						mBlockTablePowerUpType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER]=mBlocks[0].getPowerUpType();
						mCombo.startCombo(mGameMode, mTowerState, mTowerHeight);
						// Tower type 2 gets no population, so the block's value goes to bonus
						// happiness instead.
						if ( mTowerType == 2 ) {
							mBonusHappyness += TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][4];
						}
						else {
							changePopulation(TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][4], mTowerHeight);
						}
					} 
					else {
						mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(),
								mBlocksTower[mCollisionBlock + 1].getY(),
								0,
								(mCollisionBlock + 1),0);
						mCombo.addHit();
						mNumberOfPerfectDropsInARow = 0;
						Debugger.verbose("------ "+deltaX);
						mBlockTable[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = deltaX;
						mBlockTableType[mTowerHeight  % MAX_BLOCKS_TO_REMEMBER]=mBlocks[0].getType();
						mBlockTablePowerUpType[mTowerHeight  % MAX_BLOCKS_TO_REMEMBER]=mBlocks[0].getPowerUpType();
						
						
						// Handle area-based constants
						int areaBasedModifier;
						if ( difference < Tuner.TOON_LIMIT_2[mTowerType] ) {
							areaBasedModifier = 3;
						}  else if ( difference < Tuner.TOON_LIMIT_3[mTowerType] ) {
							areaBasedModifier = 2;
						} else {
							areaBasedModifier = 1;
						}
						
						// Handle block type base
						int baseHappyness = TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][3];
						
						// Handle block type modifier
						int blockHappyness = TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][4];

						if ( mTowerType == 2 ) {
							mBonusHappyness += baseHappyness + ( areaBasedModifier * blockHappyness ) / 6;
						} else {							
							changePopulation(baseHappyness + ( areaBasedModifier * blockHappyness ) / 6, mTowerHeight);
						}
					}
					// The height grows only after scoring, so changePopulation gets the floor
					// count from before this drop as its toon type and for its height / 10 bonus.
					changeTowerHeight(1);
					
					if (mTowerState == TOWER_STATE_ROOF) {
						mCombo.endCombo();
						mRoofPlaced = 1;
					}
					return true;
				}
				else {
					//dropping block that made collision with tower
					
					mCombo.endCombo();
					mNumberOfPerfectDropsInARow = 0;
					if (mTowerState == TOWER_STATE_ROOF) {
						// Missing roof
						mRoofPlaced = 0;
						mBlocks[0].setState(BLOCK_RISING);
						decreaseLives(1);
						
						return false;
					}
					
					mBlocks[0].setState(BLOCK_CRASHING);
					int iDir = deltaX / Math.abs(deltaX);
					collapseTower(iDir, -1);
					mBlocks[0].setSpeed(iDir * (250), 50);
					mBlocks[0].setDropPointY(mBlocks[0].getY());
					mBlocks[0].setTargetAngle(iDir * 45);
					mGeneralBlockTimer = mModeTime;
				}
				
			}
		}
	
	
		return false;
	}

	/**
	 * This walks down mBlocksTower from mCollisionBlock for as long as the falling block overlaps
	 * a floor, and returns the last overlapping index. If the first floor checked does not
	 * overlap, it returns -1.
	 */
	private int checkCollision() {
		int blockX = mBlocks[0].getX();
		int blockY = mBlocks[0].getY();
		int x;
		int y;

		int collidedTowerBlock = -1;

		if(mCollisionBlock==-1)
			mCollisionBlock=0;

		// Walk down the tower as long as the falling block overlaps a tower block
		do {
			TowerBlock towerBlock = mBlocksTower[mCollisionBlock];
			y = towerBlock.getY() - BLOCK_HEIGHT_COLLISION_FIXED;
			// A block that has already dropped below this floor's top edge is tested against the
			// floor under it instead.
			if (blockY < y) {
				mCollisionBlock = Math.max(0, mCollisionBlock - 1);
				towerBlock = mBlocksTower[mCollisionBlock];
				y = towerBlock.getY() - BLOCK_HEIGHT_COLLISION_FIXED;
			}
			x = towerBlock.getX();
			// Overlap means being strictly closer than one block height vertically and one block
			// width horizontally.
			if (blockY >= y + BLOCK_HEIGHT_FIXED || blockY <= y - BLOCK_HEIGHT_FIXED
					|| blockX >= x + BLOCK_WIDTH_FIXED || blockX <= x - BLOCK_WIDTH_FIXED) {
				return collidedTowerBlock;
			}
			collidedTowerBlock = mCollisionBlock;
			// mCollisionBlock keeps moving down, so the next frame resumes lower rather than at
			// the top.
			mCollisionBlock--;
		} while (mCollisionBlock >= 0);
			
		return collidedTowerBlock;
	}

	public boolean canUsePowerUps() {
		// Power-ups need a stock, at least one floor and a plain block swinging on the crane. When
		// mMaxTowerHeight is positive they also need the tower to stay below that height minus
		// one: with a height of 30 they are allowed up to 28 floors.
		return mPowerUpsNumber > 0
				&& mTowerHeight!=0
				&& (mMaxTowerHeight <= 0 || mTowerHeight < mMaxTowerHeight - 1)
				&& !mBlocks[0].isPowerUp()
				&& mBlocks[0].getState() == BLOCK_SWINGING;
	}

	/**
	 * Sets initial parameters
	 * 
	 * @param gameModeNum
	 *            Game mode number
	 * @param towerType
	 *            Type of the tower
	 * @param challengeType
	 *            Challenge index, used in challenge mode
	 */
	public void reset(int gameModeNum, int towerType, int challengeType) {
		// The camera is set up before the crane, because the crane is positioned from mFocusY.
		mScaledCameraX= (Toolkit.getScreenWidth() >> 1);
		mScaledCameraY= (25);
		
		Statistics.getInstance().resetAchievementToShow();
		Game.smUpdateMusic = true;
		GameEngine.checkTutorial(3);
		initShadow();
		
		//Cleaning up
		for ( int c = 0; c < MAX_TOONS; c++ ) {
			mToons[c].setState(TowerToon.TOON_STATE_NOT_ACTIVE);
		}
		
		for ( int c = 0; c < MAX_BLOCKS; c++ ) {
			mBlocks[c].setState(TowerBlock.BLOCK_UNUSED);
		}
		
		for ( int c = 0; c < MAX_BLOCKS_TOWER; c++ ) {
			mBlocksTower[c].setState(TowerBlock.BLOCK_UNUSED);
			mBlocksTower[c].resetPowerEffect();
		}
		
		mTowerBackground.reset();
		
		mGameMode=gameModeNum;
		
		//Setting lives
		mLives = 3;
		
		mFirstBlockDropped = false;
		
		
		//Setting timers
		mModeTime = 0;
		// With mModeTime at 0, mModeTime - mHitTimer starts at 100.
		mHitTimer = mModeTime - 100 ;
		
		mAbsoluteOffset = 0;
		mBonusHappyness = 0;
		mEvent = EVENT_NONE;
		mTowerState = TOWER_STATE_BLOCK;
		mTowerHeight = 0;
		mTowerBottom = 0;
		
		mTowerX = 0;
		mTowerY = 0;
		towerOffset = 0;
		mCollisionBlock = 1;
		mBlockCounter = 0;
		mTowerFreezeTimeLeft = 0;
		
		//Population and bonuses
		mTowerPopulation = 0;
		mPowerUpsNumberUsed = 0;

		
		mNumberOfPerfectDropsInARow = 0;
		
		//Setting tables
		mBlockTable = new int[MAX_BLOCKS_TO_REMEMBER];
		mBlockTableType = new int[MAX_BLOCKS_TO_REMEMBER];
		mBlockTablePowerUpType = new int[MAX_BLOCKS_TO_REMEMBER];
		mTowerEffects.reset();
		ResetCamera();
		mTowerBackground.setBottomFocusY(mFocusY);
		updateCamera(0);
		
		//Reset crane
		mTowerType = towerType;
		mTowerCrane.reset(mFocusY + ADJUST_TOWER_BUILDING_START_POSITION, mTowerType);
		
		// Reset combo system
		mCombo.reset( );

		mTimeLeft=0;
		
		switch (mGameMode) {
		case GAME_MODE_CITY:	
			{
				GameProgression.getInstance().setValue(9, 0);
				mMaxTowerHeight = Tuner.TOWER_HEIGHTS[mTowerType];
				
				mPowerUpsNumber = GameProgression.getInstance().getValue(36 + Map.smSelectedArea);
				mCheckPoints=null;	
			}
			break;
			
		case GAME_MODE_QUICK:
			mPowerUpsNumber=1;
			GameProgression gp = GameProgression.getInstance();
			// Continue from the saved checkpoint
			int savedCP =  gp.getValue(1);
			// A saved checkpoint restores the tables and counters, then rebuilds the height in two
			// calls. The first, at height 1, sets the camera target to its base; the second adds
			// one block height per remaining floor.
			if(savedCP > 0) {
				for(int i=0;i<mBlockTable.length;i++) {
					mBlockTable[i] = gp.getValue(15 + i);
				}
				towerOffset = gp.getValue(13);
				mTowerBottom = gp.getValue(14); 
				mTowerWave = gp.getValue(2);
				
				mLives = gp.getValue(10);
				mTowerPopulation = gp.getValue(11);
				mPowerUpsNumber = gp.getValue(12);
				
				changeTowerHeight(1);
				changeTowerHeight(Tuner.CHECK_POINTS[0][savedCP-1]-1);
				
				mCollisionBlock=Math.max(0, Math.min(MAX_BLOCKS_TOWER-1, mTowerHeight-1));
			}
			
			mCheckPoints = new TowerCheckPoint(0);	
			// The quick-mode checkpoint tracker is created only after any restore, and its first
			// snapshot is the restored state.
			mCheckPoints.checkPointReached(mGameMode, mTowerHeight);
			mCheckPoints.saveSituation(mLives, mTowerPopulation, mPowerUpsNumber, mTowerWave, mTowerBottom, towerOffset, mBlockTable);
			break;
			
		case GAME_MODE_TIME_ATTACK:
			mCpPrevTimeStamp = 0;
			mPowerUpsNumber = 0;
			mTowerGhost.clearGhostData();
			mTimeLeft = 30*1000;
			mNextCheckpointHeight = 10; 
			mCheckPoints = new TowerCheckPoint(1);	
			break;
		case GAME_MODE_CHALLENGE:
			mChallengeType = challengeType;
			mCpPrevTimeStamp = 0;
			mPowerUpsNumber = 0;
			mTimeLeft = Tuner.CHALLENGE_ARRAY[mChallengeType][1] * 1000;
			mNextCheckpointHeight = 10; 
			
			// Prebuilt tower
			int blocks = Tuner.CHALLENGE_ARRAY[mChallengeType][4];
			// The prebuilt tower's floors alternate by exactly half a block width, 972 / 2 = 486
			// each way. Example: 3 blocks give offsets 0, +486 and -486.
			towerOffset = 1500; 
			if (blocks > 0) {
				
				mBlockTable[0] = 0;
				changeTowerHeight(1);
				int dir = 1;
				int parts = blocks-1;
				for (int i = 0; i < parts; i++) {
					mBlockTable[mTowerHeight%MAX_BLOCKS_TO_REMEMBER] = (((100 * BLOCK_WIDTH_FIXED / 100) / 2) * dir);
					changeTowerHeight(1);
					dir *= -1;
				}
				
				mCollisionBlock=Math.max(0, Math.min(MAX_BLOCKS_TOWER-1, mTowerHeight-1));
			}
			GameProgression.getInstance().setValue(3, getHappyness());
			mCheckPoints = null;	
			break;
			
		default:
			break;
		}
		smPowerUpCity=mPowerUpsNumber;

		//Put first block ready to be dropped
		mBlocks[0].setState(BLOCK_SWINGING);
		mBlocks[0].setType(mGameMode, mTowerType, mTowerHeight, mTowerPopulation,mCombo.getLongestCombo());
		
		mTowerCrane.calculateNewRopeSpeed(mGameMode, mTowerType, mTowerHeight, mMaxTowerHeight, mBlockTable);
		
		//Run one logic update to finish initialization
		logicUpdate(0);
		
	}

	public int getPowerUpNumber() {
		return mPowerUpsNumber;
	}

	/**
	 * Activates power up if possible
	 */
	public void usePowerUp() {
		// This only consumes the stock and marks the crane block. The effect itself starts when
		// that block lands in handleCollisions.
		if ( canUsePowerUps() ) {
			GameEngine.checkTutorial(0);
			mPowerUpsNumberUsed++;
			// freeze power-up
			mBlocks[0].setPowerUpType(24);
			mPowerUpsNumber--;
			Statistics.getInstance().add(2);
			
		}
	}
	/**
	 * Draws shadow of next block.
	 */
	private void drawShadow(Graphics g) {

		// The shadow shows only before the first floor exists. Its y follows the background layer
		// that moves at BACKGROUND_SPEEDS[0] / 1000.
		if (mTowerHeight == 0 && mBlocks[0] != null ) {
			int x = mScaledCameraX + (((mBlocks[0].getX() - mFocusX) * BLOCK_SIZE) >> UNIT_SHIFT);
			int y2 = mScaledCameraY - (((-mTowerBackground.getBottomFocusY()
					+ (mTowerBackground.getBottomFocusY() - mFocusY) * TowerBackground.BACKGROUND_SPEEDS[0] / 1000) * BLOCK_SIZE) >> UNIT_SHIFT);
			mBlockShadow.draw(x, y2 - mTowerBackground.getGroundCollisionY());
		}
		
	}

	public void dropBlock() {
		// A block can be dropped while swinging, or, in the case of a roof, while still being
		// lowered.
		if ( mBlocks[0]!=null && ( (mBlocks[0].getState()== BLOCK_SWINGING ) || (mBlocks[0].getState()== BLOCK_LOWERING && mBlocks[0].isRoof()) ) ) {
			mFirstBlockDropped = true;
			mGeneralBlockTimer = mModeTime;
			mBlocks[0].setState(BLOCK_FALLING);
			int distanceTilCollisionFixed = -mTowerCrane.mHookSprite.getCollisionBox(0).getY() * Utils.getCos(mTowerCrane.getRopeAngle()) >> 10;
			//the block starts falling from below the rope end by the distance between hook and block collision
			int dropY = mTowerCrane.getRopeY() - (  (distanceTilCollisionFixed<<UNIT_SHIFT)/BLOCK_SIZE);
			mBlocks[0].setDropPointY(dropY);
			mBlocks[0].setTargetAngle(0);
		}		
	}
	
	/**
	 * Also counts down the camera shake timer.
	 */
	private void updateCamera(int iGUTimer) {
		mCameraShakeTimer -= iGUTimer;
		
		// Move camera focus towards its target
		if (mFocusY < mFocusTargetY) {
			if( mFocusMoveTimeStamp == -1)
				mFocusMoveTimeStamp = mModeTime;
			// The glide is measured from the target. At 0 ms the focus is one block short, at 250
			// ms it is 486 short, and from 500 ms on it equals the target. The crane follows
			// except in the roof and foundation phases.
			mFocusY = Math.min(mFocusTargetY, mFocusTargetY + ((mModeTime - mFocusMoveTimeStamp - 500) * BLOCK_HEIGHT_FIXED )/500 );
			if(mTowerState != TOWER_STATE_ROOF && mTowerState != TOWER_STATE_FOUNDATION)
				mTowerCrane.setCraneY( (mFocusY + ADJUST_TOWER_BUILDING_START_POSITION));
		} else if (mFocusY > mFocusTargetY) {
			if( mFocusMoveTimeStamp == -1)
				mFocusMoveTimeStamp = mModeTime;
			mFocusY = Math.max(mFocusTargetY, mFocusTargetY -  ((mModeTime - mFocusMoveTimeStamp - 500) * BLOCK_HEIGHT_FIXED )/500  );
			if(mTowerState != TOWER_STATE_ROOF && mTowerState != TOWER_STATE_FOUNDATION)
				mTowerCrane.setCraneY( (mFocusY + ADJUST_TOWER_BUILDING_START_POSITION));
		}
	}

	
	/**
	 * The shadow animates from the moment the first block leaves the crane until it lands.
	 */
	private void updateShadow(int iGUTimer) {
		if (mTowerHeight == 0 && mBlocks[0]!=null ) {
			if (mBlocks[0].getState() != BLOCK_SWINGING) {
				mBlockShadow.logicUpdate(iGUTimer);
			}
		}
	}

	/**
	 * While frozen, the sway values keep their last state until the timer runs out and the floors'
	 * freeze effect is cleared.
	 */
	private void updateTower(int iGUTimer) {
		// Tower frozen by power-up
		if (mTowerFreezeTimeLeft > 0) {
			mTowerFreezeTimeLeft -= iGUTimer;
			if(mTowerFreezeTimeLeft<=0) {
				setPowerUpTypeForTower(-1);
			}
		} else {
			// Calculate wobble
			mTowerWave = 0;
			// Straightening moves the angle one step per frame toward 0. Otherwise the angle
			// follows a cosine of the sway phase, scaled by mMaxTowerAngle.
			if (mTowerState == TOWER_STATE_STRAIGHTEN) { 
				// Telling tower to straigthen itself out
				if (mTowerAngle > 0) {
					mTowerAngle--; 
				} else if (mTowerAngle < 0) { 
					mTowerAngle++;
				} 
			} else {
				mTowerAngleTimer = (mTowerAngleTimer + iGUTimer) % 2560;
				
				mTowerWave = Utils.getCos(mTowerAngleTimer / 10);
				mTowerAngle = ((mMaxTowerAngle * mTowerWave) >> 16);
			}
			
			// Killing wobble if there are only 4 or less blocks
			if (mTowerHeight <= 4) {
				mTowerWave = 0;
			}

			// mTowerX shifts every floor sideways, and it is zero for towers of 4 floors or fewer.
			mTowerX = -mTowerWave * (mMaxTowerAngle) / 100;
			mTowerY = (Utils.getCos(mTowerAngle) * 144)>>15;
		}
	}

	/**
	 * Rebuilds every visible floor from the ring tables each frame: x adds each floor's offset and
	 * a tilt term, and y steps up one collision-adjusted block height.
	 */
	private void updateTowerBlocks() {
		int x =mTowerBottom + mTowerX;
		int y;
		
		int j = 0;
		int depth =  0;
		int start = Math.max (0, mTowerHeight - MAX_BLOCKS_TOWER); 
		y = start*BLOCK_HEIGHT_FIXED+ mTowerBackground.getGroundCollisionYFixed();
		for (int i = start; i < mTowerHeight; i++) {
			int iOffset = mBlockTable[i % MAX_BLOCKS_TO_REMEMBER];
			mBlocksTower[j].setType(mBlockTableType[i% MAX_BLOCKS_TO_REMEMBER]);
			mBlocksTower[j].setPowerUpType(mBlockTablePowerUpType[i% MAX_BLOCKS_TO_REMEMBER]);
			if (mTowerWave > 0) {
				if (iOffset < 0) {
					// Sway depth grows with offsets that lean against the current sway direction
					// and is halved after each floor, so lower floors count less.
					depth += (mAbsoluteOffset * iOffset * mTowerWave);
				} else {
					depth -= (mAbsoluteOffset * iOffset * mTowerWave) / 2;
				}
			} else {
				if (iOffset > 0) {
					depth -= (mAbsoluteOffset * iOffset * mTowerWave);
				} else {
					depth += (mAbsoluteOffset * iOffset * mTowerWave) / 2;
				}
			}
			depth/=2;
			int depthAngle = depth / 30500;
			
			// Tilt of the block that was just placed
			int autoAngle = 0;
			// The newest floor tilts briefly unless it is the last floor of a capped tower.
			// Example with offset 400: 10 at 0 ms, 19 by 99 ms, back down to 10 near 500 ms, then
			// falling to 0 at 800 ms.
			if ( i == mTowerHeight - 1 && i != mMaxTowerHeight - 1) {
				
				int nTimer = mModeTime - mHitTimer;
				if (nTimer < 100) {
					autoAngle = (iOffset/40) + (iOffset*(nTimer-0))/4000;
				} else if (nTimer < 500) {
					autoAngle = (iOffset/40) + ((iOffset*(400-(nTimer-100)))/16000);
					mLastAngle=autoAngle;
				}else if (nTimer < 800) {
					autoAngle = (mLastAngle-((nTimer-500)*(mLastAngle-0))/(300));
				}
			}
			// autoAngle is in whole units and is shifted into the same 8-bit fraction as
			// depthAngle.
			int angleAccuracy = depthAngle + (autoAngle << UNIT_SHIFT);
			int angle = angleAccuracy >> UNIT_SHIFT;
			int yShift = mTowerWave > 0 ? angle * 300 / 100 : -angle * 300 / 100;
			mBlocksTower[j].setAngleAccuracy(angleAccuracy);
			if(mTowerFreezeTimeLeft>0) {
				mBlocksTower[j].setAngleAccuracy(0);
			}
			x += iOffset + angle * 1100 / 100;
			mBlocksTower[j].setState(TowerBlock.BLOCK_INACTIVE);
			
			// Sparks show on floors from the combo's starting floor upward while a combo runs.
			mBlocksTower[j].setShowSparks(mCombo.isCombo() && i >= mCombo.startingBlock());
			mBlocksTower[j].setX(x);
			mBlocksTower[j].setY(y + yShift + BLOCK_WITH_COLLISION_HEIGHT_FIXED);
			y = mBlocksTower[j].getY();
			
			j++;
		}
	}
	
	/**
	 * The focus starts one screen height up in logic units, raised by half a block and half the
	 * crane offset while the tower is empty.
	 */
	private void ResetCamera(){
		mFocusX=  0;
		mFocusY = getFixedY(Toolkit.getScreenHeight());
		if(mTowerHeight==0){
			mFocusY+=BLOCK_HEIGHT_FIXED/2;
			mFocusY+=ADJUST_TOWER_BUILDING_START_POSITION/2;
		}
		mFocusTargetY = mFocusY;
		mCameraShakeTimer =0;
	}
	/**
	 * Gives the same 7-second freeze as the power-up, without consuming one.
	 */
	public void cheat() {	
		mTowerFreezeTimeLeft = 1*7000;
	}

	/**
	 * A toon takes the first free slot; if all MAX_TOONS are active none is added. It starts at
	 * slot 4 (3 for combos), or lower on short towers: a type of 2 reads slot 1.
	 */
	private void addToon(int iToonType, boolean isLowerBlock) {
		if (ENABLE_TOONS && mGameMode != GAME_MODE_TIME_ATTACK) {
			int iBlock = 4;
			if (isLowerBlock) {
				iBlock--;
			}

			for (int i = 0; i < MAX_TOONS; i++) {
				if (mToons[i].getState() == TowerToon.TOON_STATE_NOT_ACTIVE) {
					mToons[i].add(iToonType, mFocusX, mBlocksTower[Math.min(iBlock, iToonType - 1)].getY());
					break;
				}
			}
		}
	}

	private void generateToons(int iAmnt, int iToonType, boolean isLowerBlock) {
		if (ENABLE_TOONS) {
			// One toon per unit of the amount, at most 2. A zero or negative amount spawns none.
			int iT = (iAmnt * 100) / 100;
			int iTT = Math.min(iT, 2);
			for (int k = 0; k < iTT; k++) {
				addToon(iToonType, isLowerBlock);
			}
		}
	}


	/**
	 * Above one floor the target moves by the given amount. At one floor or none it returns to the
	 * fixed base that ResetCamera uses.
	 */
	public void moveFocusY(int targetY) {
		Debugger.verbose("-------moveFocusY(int)");
		mFocusMoveTimeStamp = mModeTime;
		if(mTowerHeight >1) {
			mFocusTargetY = mFocusTargetY + targetY; 
		}else {
			
			mFocusTargetY = getFixedY(Toolkit.getScreenHeight()) +BLOCK_HEIGHT_FIXED/2
					                                             + ADJUST_TOWER_BUILDING_START_POSITION/2;
		}
		
		
	}

	public void shakeCamera(int iTime) {
		mCameraShakeTimer = iTime;
		return;
	}

	/**
	 * Walks the active slots in order. A slot that is swinging, lowering or rising ends the pass,
	 * so later slots and the respawn check wait for a later frame.
	 */
	private void updateActiveBlocks(int iGUTimer) {
		// Update movable blocks
		
		mLifelost = false;
		boolean unstable = false;
		for (int i = 0; i < MAX_BLOCKS; i++) {
			if(mBlocks[i]!=null) {
				TowerBlock currentBlock = mBlocks[i];
				int state=currentBlock.getState();
				if ( state == BLOCK_SWINGING || state == BLOCK_LOWERING ) {
					return;
				}
				else if ( state == BLOCK_RISING) {
					// A rising block speeds up with time since the last landing. Within 512 units
					// of the crane it goes back to lowering, with an empty rope and the collision
					// walk reset to the top slot.
					mBlocks[i].setY(mBlocks[i].getY() + ((mModeTime - mGeneralBlockTimer) * 15 >> 8));
					if (mBlocks[i].getY() >= mTowerCrane.getCraneY() - 512 && mTowerState!=TOWER_STATE_STRAIGHTEN) {
						mBlocks[0].setState(BLOCK_LOWERING);
						mTowerCrane.setRopeLength(0);

						mCollisionBlock=Math.min(MAX_BLOCKS_TOWER-1, mTowerHeight-1);
						mTowerCrane.setRopeSpeedFromType(1);
					}
					
					mTowerCrane.setRopePosition(mBlocks[0].getX(),mBlocks[0].getY());
					return;
				}
				else if ( state == BLOCK_UNSTABLE ) {
					unstable = true;
					// When its delay has passed, an unstable block takes the current top floor's
					// position, type and angle, and that floor is removed.
					if (mGeneralBlockTimer + mCollapseTime[i] < mModeTime) {
						mBlocks[i].setPosition(mBlocksTower[mTowerEnd].getX(), mBlocksTower[mTowerEnd].getY());
						mBlocks[i].setState(BLOCK_CRASHING);
						mBlocks[i].setPowerUpType(mBlocksTower[mTowerEnd].getPowerUpType());
						mBlocks[i].setDropPointY(mBlocks[i].getY());
						mBlocks[i].setAngleAccuracy(mBlocksTower[mTowerEnd].getAngle());
						// Block is fully hidden in tower
						changeTowerHeight(-1);
					}
				} else if ((state == BLOCK_CRASHING) || (state == BLOCK_FALLING)) {
					// Block crashing
					int nTimer = mModeTime - mGeneralBlockTimer;
					int angle=mBlocks[i].getAngle();
					int targetAngle=mBlocks[i].getTargetAngle();
					// Turn towards the target angle
					if(angle<targetAngle && angle!=FOUNDATION_ANGLE){
						mBlocks[i].setAngleAccuracy(Math.min(targetAngle, angle+(targetAngle-angle)*nTimer/5000));
					}
					else if(angle>targetAngle && angle!=FOUNDATION_ANGLE){
						mBlocks[i].setAngleAccuracy(Math.max(targetAngle, angle-(angle-targetAngle)*nTimer/5000));
					}
					
					int yBefore=currentBlock.getY();
					// The fall follows drop point + speedY * t / 972 - t * t / 100. Example: after
					// 1000 ms with speedY 50, that gives 51 - 10000 units from the drop point.
					currentBlock.setY(currentBlock.getDropPointY() + (currentBlock.getSpeedY() * nTimer)/BLOCK_HEIGHT_FIXED - ((nTimer * nTimer) / 100));
					
					// Each frame's fall is limited to three quarters of a block, less than the
					// one-block overlap window checkCollision tests.
					if(currentBlock.getY()<yBefore-BLOCK_HEIGHT_FIXED*3/4) {
						currentBlock.setY(yBefore-BLOCK_HEIGHT_FIXED*3/4);
					}
				
					currentBlock.setX(currentBlock.getX() + (currentBlock.getSpeedX() * iGUTimer) / BLOCK_UNIT);
					
					// Block left the screen
					if (currentBlock.getY() < mFocusY-getFixedY(Toolkit.getScreenHeight())*3/2) {
						currentBlock.setState(BLOCK_RESPAWNING);
						// Only a dropped block that falls off screen costs a life. Crashing debris
						// just respawns.
						if(state==BLOCK_FALLING){
							mCombo.endCombo();
						    decreaseLives(1);

						    mLifelost=true;
						}
					}

					// Collision detection
					if (state==BLOCK_FALLING && handleCollisions() ) {
						if (mTowerState == TOWER_STATE_FOUNDATION) {
							mTowerState = TOWER_STATE_BLOCK;
						}
						else if (mTowerHeight == mMaxTowerHeight - 1 && mGameMode ==GAME_MODE_CITY && mTowerState != TOWER_STATE_ROOF) {
							// Last floor placed, bring the roof
							mTowerState = TOWER_STATE_ROOF;	

							
							mCombo.endCombo();
							mBlocks[0].setY(mTowerCrane.getCraneY());
							mBlocks[0].setState(BLOCK_LOWERING);
							mBlocks[0].setType(mGameMode, mTowerType, mTowerHeight, mTowerPopulation,
										mCombo.getLongestCombo());
							mTowerCrane.setRopeLength(0);
							mTowerCrane.setRopeSpeedFromType(1);
							mTowerCrane.logicUpdate( mBlocks[0], 1);
							mCollisionBlock=Math.min(MAX_BLOCKS_TOWER-1, mTowerHeight-1);
							
						} else if (mTowerState == TOWER_STATE_ROOF) {
							roofDropped();
							
						}
						
					}
					unstable = true;
				}	
			}
		}

		// Check if crane should handle movement
		int respawnTime = mGameMode==GAME_MODE_TIME_ATTACK?100:400;
		// The next block is hung only after 100 ms in time attack or 400 ms otherwise, and only
		// with no debris still moving.
		if ( mBlocks[0].getState() == BLOCK_RESPAWNING && mGeneralBlockTimer < mModeTime - respawnTime && !unstable )
		{
			mTowerCrane.setRopeLength(2464);
			
			
			if (mTowerState != TOWER_STATE_STRAIGHTEN) {
				mBlocks[0].setState(BLOCK_SWINGING);
				mBlocks[0].setX(mTowerCrane.getRopeX());
				mBlocks[0].setY(mTowerCrane.getRopeY());
				mBlocks[0].setAngle(mTowerCrane.getRopeAngle());
				mBlocks[0].setSpeed(0,0);
				mBlocks[0].setType(mGameMode, mTowerType, mTowerHeight, mTowerPopulation,
						mCombo.getLongestCombo());
				mBlockCounter++;
				// Running out of lives ends the game here, once the tower has settled.
				if (mLives <= 0) {
					saveGame(true);
					mEvent = EVENT_GAME_OVER;
				}
				mCollisionBlock=Math.max(0,Math.min(MAX_BLOCKS_TOWER-1, mTowerHeight-1) );
				
			}
		}
	}
	
	public int getTowerHeight() {
		return mTowerHeight;
	}
	public int getLives() {
		return mLives;
	}

	/**
	 * Adds straight to the score, without the height bonus, clamping or statistics that
	 * changePopulation applies.
	 */
	public void addHappiness(int i) {
		mTowerPopulation += i;
	}

	/**
	 * Records the roof type, straightens the tower and ends the game in the same frame.
	 */
	private void roofDropped() {
		GameProgression.getInstance().setValue(9, mBlocks[0].getRoofType());
		mTowerState = TOWER_STATE_STRAIGHTEN;
		mEvent = EVENT_GAME_OVER;
		mGeneralBlockTimer = mModeTime;		
		
	}

	public int getGameType() {
		return mGameMode;
	}

	public int getPopulation() {
		return mTowerPopulation;
	}

	/**
	 * Adds perfect floors with offset 0. In city mode reaching the height limit sets the score to
	 * 6 per floor and finishes with the roof.
	 */
	public void addHeight(int iLevel) {
		if(mTowerHeight!=0){
			for(int i=0;i<iLevel;i++){
				mBlockTable[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = 0;
				changeTowerHeight(1);
			}

			if (mGameMode ==  GAME_MODE_CITY && mTowerHeight >= Tuner.TOWER_HEIGHTS[mTowerType]) {
				mTowerPopulation = Tuner.TOWER_HEIGHTS[mTowerType] * 6;
				roofDropped();
			}
		}
	}
	private void shakeTower(int iDelta) {
		int iDir =1;
		if(mBlocks[0].getSpeedX()!=0){
			iDir = mBlocks[0].getSpeedX() / Math.abs(mBlocks[0].getSpeedX());
		}
		if(mTowerAngleTimer <1800)
			mTowerAngleTimer-=(0*iDir*2);
		else
			mTowerAngleTimer+=(0*iDir)*2;
	}
	
	/**
	 * Example: a point 512 logic units right of the focus lands 512 * 20 >> 8 = 40 pixels right of
	 * the camera centre.
	 */
	public int getScreenX(int logicX) {
		return mScaledCameraX + (((logicX - mFocusX) * BLOCK_SIZE) >> UNIT_SHIFT);
	}
	
	public int getScreenY(int logicY) {
		return mScaledCameraY + (((logicY - mFocusY) * BLOCK_SIZE) >> UNIT_SHIFT);
	}
	/**
	 * The inverse of the screen mapping: 76 pixels give (76 << 8) / 20 = 972.
	 */
	public int getFixedY(int pixel) {
		return (pixel<<UNIT_SHIFT)/BLOCK_SIZE;
	}
	public int getNumberLives() {
		return mLives;
	}


	public int getCheckpoint() {
		// Returns -1 outside quick mode, where no checkpoint tracker may exist.
		return getGameType()==GAME_MODE_QUICK ?mCheckPoints.getCurrentCheckPoint():-1;
	}
	public int getHappyness() {
		// In city mode this gives the longest combo for tower type 2 and the population otherwise.
		// In challenge mode it gives one of two values from the challenge table, depending on
		// whether the target was met. Otherwise it is -1.
		return getGameType()==GAME_MODE_CITY?(getTowerType()==2?mCombo.getLongestCombo(): mTowerPopulation):getGameType()==GAME_MODE_CHALLENGE?(isChallengeComplete()?Tuner.CHALLENGE_ARRAY[Game.getCurrentChallengeIndex(Map.smSelectedArea)][8]:Tuner.CHALLENGE_ARRAY[Game.getCurrentChallengeIndex(Map.smSelectedArea)][9]):-1;
	}
	public int getBonusHappyness() {
		return getGameType()==GAME_MODE_CITY ? (getTowerType()==2?mBonusHappyness: -1) : -1;
	}

	public int getTowerType() {
		return mTowerType;
	}

	public int getTimeLeft() {
		return mTimeLeft;
	}
	public void drawComboHud( Graphics g) {
		
			mCombo.drawComboHud(g);
		
	}
}
