/*
 * Models one block of a crane-stacking tower. A static spec table gives each block type its tower
 * type, placement rule, drop effect and population range. A static sprite cache, indexed by the
 * same type numbers, is filled by the first block constructed. The five-argument setType picks a
 * type from the tower type, height, mode, population and unlocks, and the one-argument setType
 * then binds that sprite. Each frame the owner calls logicUpdate to advance timers and cycle
 * power-ups, and doDraw to turn fixed-point world coordinates and the swing angle into a screen
 * position and frame, hanging the block from the crane rope while it is moving.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class TowerBlock
{
	// angle step used to pick the swinging animation frame
	private static final int OFFSET_STEP = 182;

	// TOWER BLOCK DEFINES
	public static final int BLOCK_SPEC_INDEX_TOWER_TYPE = 0;
	/**
	 * Column indices into a BLOCKS_SPECS row. Column 0 holds the tower type as 0 residential, 1
	 * commercial, 2 monument and 3 skyscraper, so monument rows carry 2 and skyscraper rows 3,
	 * even though skyscraper type numbers come first.
	 */
	public static final int BLOCK_SPEC_INDEX_POSITION = 1;
	public static final int BLOCK_SPEC_INDEX_EFFECT = 2;
	public static final int BLOCK_SPEC_INDEX_MIN_POPULATION = 3;
	public static final int BLOCK_SPEC_INDEX_MAX_POPULATION = 4;

	public static final int BLOCK_SPEC_POSITION_NONE = -1;		//block can be placed on middle of the tower any time
	public static final int BLOCK_SPEC_POSITION_ENTRANCE = 0;	// Sit in the entrance of any tower
	public static final int BLOCK_SPEC_POSITION_ROOF = 1;		// Sit only in the roof on any level
	public static final int BLOCK_SPEC_POSITION_EVERY_5_BLOCKS = 2; // Sit in the middle floor once every 5 blocks
	public static final int BLOCK_SPEC_POSITION_ROOF_NICE = 3;	// Nice roof

	/**
	 * Effect codes stored in column 2 and returned by getBlockEffect; only 0, 1, 2, 7 and 8 appear
	 * in the table.
	 */
	public static final int BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP = 0;
	public static final int BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP = 1;
	public static final int BLOCK_SPEC_EFFECT_START_COMBO = 2;
	public static final int BLOCK_SPEC_EFFECT_PROTECT_FROM_QUAKE = 3;
	public static final int BLOCK_SPEC_EFFECT_FREEZE = 4;
	public static final int BLOCK_SPEC_EFFECT_EXTRA_LIVE = 5;
	public static final int BLOCK_SPEC_EFFECT_CROWD_MAKER = 6;
	public static final int BLOCK_SPEC_EFFECT_ADD_BONUS_1_ON_PERFECT_DROP = 7;
	public static final int BLOCK_SPEC_EFFECT_ADD_BONUS_3_ON_PERFECT_DROP = 8;
	public static final int BLOCK_SPEC_EFFECT_NONE = -1;

	// general block types
	public static final int BLOCK_TYPE_RESIDENTIAL_BASIC			= 0;
	/**
	 * Each block type number is also its row in BLOCKS_SPECS and its index into RES and smBlocks.
	 * The six types of a tower are therefore ordered basic, roof, nice roof, every-fifth-floor,
	 * foyer and second foyer, to match the spec rows.
	 */
	public static final int BLOCK_TYPE_RESIDENTIAL_ROOF              = 1;
	public static final int BLOCK_TYPE_RESIDENTIAL_ROOF_TROPHY       = 2;
	public static final int BLOCK_TYPE_RESIDENTIAL_BALCONY           = 3;
	public static final int BLOCK_TYPE_RESIDENTIAL_FOYER             = 4;
	public static final int BLOCK_TYPE_RESIDENTIAL_FANCY_FOYER       = 5;

	public static final int BLOCK_TYPE_COMMERCIAL_BASIC			 = 6;
	public static final int BLOCK_TYPE_COMMERCIAL_ROOF               = 7;
	public static final int BLOCK_TYPE_COMMERCIAL_ROOF_TROPHY		 = 8;
	public static final int BLOCK_TYPE_COMMERCIAL_BALCONY            = 9;
	public static final int BLOCK_TYPE_COMMERCIAL_FOYER              = 10;
	public static final int BLOCK_TYPE_COMMERCIAL_FANCY_FOYER        = 11;

	public static final int BLOCK_TYPE_SKYSCRAPER_BASIC			 = 12;
	public static final int BLOCK_TYPE_SKYSCRAPER_ROOF				 = 13;
	public static final int BLOCK_TYPE_SKYSCRAPER_ROOF_TROPHY        = 14;
	public static final int BLOCK_TYPE_SKYSCRAPER_BALCONY            = 15;
	public static final int BLOCK_TYPE_SKYSCRAPER_FOYER              = 16;
	public static final int BLOCK_TYPE_SKYSCRAPER_FANCY_FOYER        = 17;

	public static final int BLOCK_TYPE_MONUMENT_BASIC                = 18;
	public static final int BLOCK_TYPE_MONUMENT_ROOF                 = 19;
	public static final int BLOCK_TYPE_MONUMENT_ROOF_TROPHY          = 20;
	public static final int BLOCK_TYPE_MONUMENT_GRAND_DETAIL         = 21;
	public static final int BLOCK_TYPE_MONUMENT_FOYER                = 22;
	public static final int BLOCK_TYPE_MONUMENT_FANCY_FOYER          = 23;

	// power up block types
	public static final int BLOCK_TYPE_FISRT_POWER_UP          = 24;
	/**
	 * Power-up types continue the block numbering at 24..27, so they index the last four entries
	 * of RES and smBlocks and have no BLOCKS_SPECS row.
	 */
	public static final int BLOCK_TYPE_POWER_UP_FREEZE         = 24;
	public static final int BLOCK_TYPE_POWER_UP_EXTRA_LIFE     = 25;
	public static final int BLOCK_TYPE_POWER_UP_PERFECT       = 26;
	public static final int BLOCK_TYPE_POWER_UP_CROWD_MAKER    = 27;
	public static final int BLOCK_TYPE_LAST_POWER_UP          = BLOCK_TYPE_POWER_UP_CROWD_MAKER;

	public static final int BLOCK_TYPE_POWER_UP_NONE 		  = -1;

	/**
	 * Evaluates to (27 - 24) + 1 = 4.
	 */
	public static final int POWER_UPS_NUMBER					= (BLOCK_TYPE_LAST_POWER_UP - BLOCK_TYPE_FISRT_POWER_UP) + 1;

	/**
	 * States for setState. doDraw skips BLOCK_UNUSED and BLOCK_RESPAWNING, and logicUpdate does
	 * nothing while BLOCK_UNUSED. BLOCK_SWINGING, BLOCK_LOWERING and BLOCK_RISING draw the block
	 * hanging from the crane.
	 */
	public static final int BLOCK_UNUSED                     = 0;
	public static final int BLOCK_SWINGING                   = 1;
	public static final int BLOCK_FALLING                    = 2;
	public static final int BLOCK_RISING                     = 3;
	public static final int BLOCK_RESPAWNING                 = 4;
	public static final int BLOCK_CRASHING                   = 5;
	public static final int BLOCK_LOWERING                   = 6;
	public static final int BLOCK_UNSTABLE                   = 7;
	public static final int BLOCK_CAMERA_RUN                 = 8;
	public static final int BLOCK_INACTIVE                   = 9;

	// block specs
	// [0] = tower type
	// [1] = where it can sit,
	//		-1 -> any floor in the middle,
	// 		0 -> only in entrance,
	//		1 -> only in roof,
	//		2 -> middle floor every 5 blocks,
	//		3 -> only in nice roof
	// [2] effect when perfect drop
	// [3] min population
	// [4] max population
	public static final int BLOCKS_SPECS[][] =
	{
		// residential
		{ 0 , BLOCK_SPEC_POSITION_NONE		, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP , 1 , 3 },
		{ 0 , BLOCK_SPEC_POSITION_ROOF		, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP , 1 , 5 },
		{ 0 , BLOCK_SPEC_POSITION_ROOF_NICE , BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP , 5 , 20 },
		{ 0 , BLOCK_SPEC_POSITION_EVERY_5_BLOCKS		, BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP , 5 , 10 },
		{ 0 , BLOCK_SPEC_POSITION_ENTRANCE	, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP , 1 , 3 },
		{ 0 , BLOCK_SPEC_POSITION_ENTRANCE	, BLOCK_SPEC_EFFECT_START_COMBO , 	1 , 3 },

		// commercial
		{ 1	, BLOCK_SPEC_POSITION_NONE		, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP , 1 , 3 },
		{ 1	, BLOCK_SPEC_POSITION_ROOF		, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP , 1 , 5 },
		{ 1	, BLOCK_SPEC_POSITION_ROOF_NICE , BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP , 5 , 20 },
		{ 1	, BLOCK_SPEC_POSITION_EVERY_5_BLOCKS	, BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP , 5 , 10 },
		{ 1	, BLOCK_SPEC_POSITION_ENTRANCE	, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP , 1 , 3 },
		{ 1	, BLOCK_SPEC_POSITION_ENTRANCE	, BLOCK_SPEC_EFFECT_START_COMBO ,  1 , 3 },

		// skyscraper
		{ 3		, BLOCK_SPEC_POSITION_NONE		, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP , 1 , 3 },
		{ 3		, BLOCK_SPEC_POSITION_ROOF		, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP , 1 , 5 },
		{ 3		, BLOCK_SPEC_POSITION_ROOF_NICE , BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP , 5 , 20 },
		{ 3		, BLOCK_SPEC_POSITION_EVERY_5_BLOCKS		, BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP , 5 , 10 },
		{ 3		, BLOCK_SPEC_POSITION_ENTRANCE	, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP , 1 , 3 },
		{ 3		, BLOCK_SPEC_POSITION_ENTRANCE	, BLOCK_SPEC_EFFECT_START_COMBO ,  1 , 3 },

		// monument
		{ 2		, BLOCK_SPEC_POSITION_NONE		, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP , 0 , 0 },
		{ 2		, BLOCK_SPEC_POSITION_ROOF		, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP , 0 , 0 },
		{ 2		, BLOCK_SPEC_POSITION_ROOF_NICE , BLOCK_SPEC_EFFECT_ADD_BONUS_3_ON_PERFECT_DROP , 5 , 20 },
		{ 2		, BLOCK_SPEC_POSITION_EVERY_5_BLOCKS		, BLOCK_SPEC_EFFECT_ADD_BONUS_1_ON_PERFECT_DROP , 5 , 5 },
		{ 2		, BLOCK_SPEC_POSITION_ENTRANCE	, BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP , 0 , 0 },
		{ 2		, BLOCK_SPEC_POSITION_ENTRANCE	, BLOCK_SPEC_EFFECT_START_COMBO ,  0 , 0 },

	};

	// shared block sprites, indexed by block type
	public static SpriteObject smBlocks[] = null;

	/**
	 * Block types usable per tower without unlocking; rows follow the tower-type values of
	 * BLOCKS_SPECS column 0, so row 2 is monument and row 3 skyscraper.
	 */
	public static final int[][] TOWERS_BLOCKS_UNLOCKED_BY_DEFAULT = {
		{
			TowerBlock.BLOCK_TYPE_RESIDENTIAL_BASIC,
			TowerBlock.BLOCK_TYPE_RESIDENTIAL_ROOF,
			TowerBlock.BLOCK_TYPE_RESIDENTIAL_FOYER,
		},
		{
			TowerBlock.BLOCK_TYPE_COMMERCIAL_BASIC,
			TowerBlock.BLOCK_TYPE_COMMERCIAL_ROOF,
			TowerBlock.BLOCK_TYPE_COMMERCIAL_FOYER,
		},
		{
			TowerBlock.BLOCK_TYPE_MONUMENT_BASIC,
			TowerBlock.BLOCK_TYPE_MONUMENT_ROOF,
			TowerBlock.BLOCK_TYPE_MONUMENT_FOYER,
		},
		{
			TowerBlock.BLOCK_TYPE_SKYSCRAPER_BASIC,
			TowerBlock.BLOCK_TYPE_SKYSCRAPER_ROOF,
			TowerBlock.BLOCK_TYPE_SKYSCRAPER_FOYER,
		},

	};
	
	// one animation per block type
	private static final int RES[] = { 655402,
									   655412,
									   655426,
									   655427,
									   720950,
									   720951,
									   720912,
									   720914,
									   720907,
									   720911,
									   720899,
									   720961,
									   720904,
									   720910,
									   720901,
									   720903,
									   720900,
									   720952,
									   720902,
									   720913,
									   720909,
									   720906,
									   720905,
									   720953,
									   721005,
									   721009,
									   721011,
									   721010,
									 };
	
	/**
	 * setPowerUpEffect indexes this by power-up type minus BLOCK_TYPE_FISRT_POWER_UP; with one
	 * entry, only freeze (24, index 0) has an effect animation.
	 */
	private static final int POWER_UP_EFFECT_RES[] =
	{ 721072 };

	/**
	 * Paired by index with POWER_UP_EFFECT_RES and passed as the second argument of setAnimation.
	 */
	private static final int POWER_UP_EFFECT_TIMES_TO_PLAY_ANIM[] =
	{ -1 };

	
	/**
	 * Taken from the shared smBlocks cache by setType, so it is the same object for every block of
	 * this type. That is why doDraw sets its frame on a middle block right before drawing, and why
	 * setFiltering reaches all blocks of the type.
	 */
	public SpriteObject mBlockSprite;
	/**
	 * Overlay for the current power-up, also a shared smBlocks entry.
	 */
	private SpriteObject mBlockPowerUpSprite;
	private SpriteObject mSpriteSpark;
	/**
	 * Created by setPowerUpEffect; read only while mPowerUpEffectType is 0 or more.
	 */
	private SpriteObject mSpritePowerUpEffect;
	private int mType;
	private int mState;
	private boolean mShowSparks;
	/**
	 * Elapsed time handed to the spark sprite's draw; grows by delta in logicUpdate.
	 */
	private int mSpriteSparkTimer;
    private int mSpeedX;
    private int mSpeedY;
    /**
     * Fixed point with 8 fractional bits. setAngle and setTargetAngle shift whole values left by
     * 8, so 5 becomes 1280, while setAngleAccuracy stores a raw fixed-point value.
     */
    private int mAngle;
    private int mX;
    private int mY;
    /**
     * 24..27, or BLOCK_TYPE_POWER_UP_NONE (-1); every setType clears it.
     */
    private int mPowerUpType;
    
    private int mDropPointY;
    
    int frame;
    
    private int mTargetAngle;
    /**
     * Sum of logicUpdate deltas since the last setState, setType or power-up change; drives the
     * 500 ms power-up cycle.
     */
    private int mTimer;
    
    /**
     * -1 when no effect plays, otherwise the index into POWER_UP_EFFECT_RES.
     */
    private int mPowerUpEffectType;
    private int mPowerUpTime;
    
    
    
    /**
     * Relies on setPowerUpEffect having created mSpritePowerUpEffect whenever mPowerUpEffectType
     * is 0 or more.
     */
    private void drawPowerUpEffect( Graphics g , int x , int y )
    {
		if( mPowerUpEffectType >= 0 )
		{
			mSpritePowerUpEffect.draw( g , x , y );
		}
    }

    /**
     * Drives the effect by absolute elapsed time and ends it once that time reaches the animation
     * length. For example, with a 600 ms animation and 250 ms updates, the effect ends on the
     * third call at 750.
     */
    private void updatePowerUpEffect( int delta )
    {
		if( mPowerUpEffectType >= 0 )
		{
			mPowerUpTime += delta;
			mSpritePowerUpEffect.setElapsedTime( mPowerUpTime );
			if( mPowerUpTime >= mSpritePowerUpEffect.getAnimationLength() )
			{
				resetPowerEffect();
			}
		}
    }

    private void updateWoobling( int delta )
    {
    }
    
	TowerBlock()
	{
		// lazy initialization
		if( smBlocks == null )
		{
			// One slot per RES entry, 28 in all; slots not loaded below stay null.
			smBlocks = new SpriteObject[ RES.length ];
			// The i >= BLOCK_TYPE_FISRT_POWER_UP test must come before the spec lookup.
			// BLOCKS_SPECS has only 24 rows, so the short-circuit keeps slots 24..27 from reading
			// past its end. Which tower's slots load depends on GameEngine.getTowerType() at first
			// construction and stays fixed while smBlocks is non-null.
			for( int i = 0 ; i < RES.length ; i++ )
			{
				// only load the first block, the power ups and the blocks of the current tower type
				if( i == 0 || i >= BLOCK_TYPE_FISRT_POWER_UP || BLOCKS_SPECS[ i ][ BLOCK_SPEC_INDEX_TOWER_TYPE ] == GameEngine.getTowerType() )
					smBlocks[ i ] = ResourceManager.getAnimation( RES[ i ] );
			}
		}
		
		// With mType at -1, the first setType always differs and binds a sprite. setType must run
		// before the block leaves BLOCK_UNUSED, because doDraw indexes BLOCKS_SPECS with mType.
		setState( BLOCK_UNUSED );
		mType = -1;
		
		mSpriteSpark = ResourceManager.getAnimation( ResourceIDs.ANM_SPARKS );
		mSpriteSpark.setAnimation( 0 , -1 , false );
		// No effect at start, so the effect update and draw leave mSpritePowerUpEffect alone until
		// setPowerUpEffect creates it.
		resetPowerEffect();
	}
	
	public void setTargetAngle( int angle )
	{
		mTargetAngle = angle << 8;
	}
	
	public int getTargetAngle()
	{
		// Returns the shifted value, e.g. 1280 after setTargetAngle(5).
		return mTargetAngle;
	}
		
	public void setAngle( int angle )
	{
		mAngle = angle << 8;
	}
		
	public void setAngleAccuracy( int accuracy )
	{
		// Stores the value unshifted, for callers holding a fixed-point angle such as one read
		// back through getAngle.
		mAngle = accuracy;
	}
	
	public int getAngle()
	{
		return mAngle;
	}
	
	public void setPosition( int x , int y )
	{
		mX = x;
		mY = y;
	}
	
	public void setSpeed( int speedX , int speedY )
	{
		mSpeedX = speedX;
		mSpeedY = speedY;
	}
	
	public void setDropPointY( int dropY )
	{
		mDropPointY = dropY;
	}

	public int getDropPointY()
	{
		return mDropPointY;
	}
	
	public int getY()
	{
		return mY;
	}
	
	public int getX()
	{
		return mX;
	}
	
	public int getSpeedY()
	{
		return mSpeedY;
	}
	
	public int getSpeedX()
	{
		return mSpeedX;
	}
	
	public int getState()
	{
		return mState;
	}
	
	public void setState( int state )
	{
		mState = state;
		// Restarts the timer even when the state does not change.
		mTimer = 0;
	}
	
	public int getType()
	{
		return mType;
	}
	
	public void setType( int type )
	{
		// Any power-up overlay is dropped here, so a power-up must be applied after setType.
		setPowerUpType( -1 );
		if( type != mType )
		{
			// The sprite is rebound only on a change of type. The smBlocks entry must have been
			// loaded by the constructor: type 0, a power-up, or a type of the tower loaded then.
			mBlockSprite = smBlocks[ type ];
			mBlockSprite.setFiltering( true );
		}
		mType = type;
		
		mTimer = 0;
		
	}
	
	/**
	 * Height 0 is the entrance. In mode 0 the top floor (Tuner.TOWER_HEIGHTS[towerType] - 1) is a
	 * roof, made nice once population reaches Tuner.ROOF_UPGRADE_POPULATION_NEEDED and a nice roof
	 * is unlocked. Every other floor, and every floor above 0 in other modes, counts as middle.
	 */
	public void setType( int mode , int towerType , int height , int towerPopulation, int rooftopPopulation )
	{
		int positionOfBlock = -1;
		
		
		if( height == 0 )
		{
			positionOfBlock = BLOCK_SPEC_POSITION_ENTRANCE;
		}
		else if( mode != 0 || height != Tuner.TOWER_HEIGHTS[ towerType ] - 1 )
		{
			// middle of the tower
			positionOfBlock = BLOCK_SPEC_POSITION_NONE;
		}
		else
		{
			// roof
			if( towerType == 2 ) // monument
			{
				// Monument roofs test rooftopPopulation; the other towers test towerPopulation.
				if( rooftopPopulation >= Tuner.ROOF_UPGRADE_POPULATION_NEEDED[ towerType ] && isNiceRoofUnlocked( towerType ) )
				{
					positionOfBlock = BLOCK_SPEC_POSITION_ROOF_NICE;
				}
				else
				{
					positionOfBlock = BLOCK_SPEC_POSITION_ROOF;

				}
			}
			else
			{
			
				if( towerPopulation >= Tuner.ROOF_UPGRADE_POPULATION_NEEDED[ towerType ] && isNiceRoofUnlocked( towerType ) )
				{
					positionOfBlock = BLOCK_SPEC_POSITION_ROOF_NICE;
				}
				else
				{
					positionOfBlock = BLOCK_SPEC_POSITION_ROOF;			
				}
			}
		}
		

		
		int type = -1;
		
		GameProgression gameProgression = GameProgression.getInstance();
		
		// A row of this tower fits if it is a middle block, matches the wanted position, or is the
		// every-fifth-floor block at heights 5, 10, 15 and so on. In mode 0 each fitting unlocked
		// row overwrites type, so the last in table order wins. In other modes the first fitting
		// non-middle row wins: residential at height 10 takes row 0, then row 3 and stops; at
		// height 0 it ends at foyer 4, not 5.
		for( int i = 0 ; i < TowerBlock.BLOCKS_SPECS.length ; i++ )
		{
				if( BLOCKS_SPECS[ i ][ BLOCK_SPEC_INDEX_TOWER_TYPE ] == towerType )
				{
					if( BLOCKS_SPECS[ i ][ BLOCK_SPEC_INDEX_POSITION ] == BLOCK_SPEC_POSITION_NONE
						|| BLOCKS_SPECS[ i ][ BLOCK_SPEC_INDEX_POSITION ] == positionOfBlock
						|| ( BLOCKS_SPECS[ i ][ BLOCK_SPEC_INDEX_POSITION ] == BLOCK_SPEC_POSITION_EVERY_5_BLOCKS && ( height > 0 && height % 5 == 0 )  ) )
					{
						// in mode 0 only unlocked blocks can be used
						if( mode != 0 || gameProgression.isBlockUnlocked( Map.smSelectedArea, i ) )
						{
							type = i;
							// in other modes the first positioned block wins straight away
							if( mode != 0 && BLOCKS_SPECS[ i ][ BLOCK_SPEC_INDEX_POSITION ] != BLOCK_SPEC_POSITION_NONE )
								break;
						}
						
					}
				}
		}
		
		// Nothing fit, e.g. no unlocked row of this tower; the inputs and every row's unlock flag
		// are logged.
		if( type == -1 )
		{
			Debugger.verbose( "*-****************************" );
			Debugger.verbose( "VITTU SAATANA !!!!" );
			Debugger.verbose( "towerType " + towerType );
			Debugger.verbose( "lookForBlockPosition " + positionOfBlock );
			Debugger.verbose( "gameMode " + mode );
			
			for( int i = 0 ; i < TowerBlock.BLOCKS_SPECS.length ; i++ )
			{
				Debugger.verbose( "gameProgression.isBlockUnlocked( Map.smSelectedArea, i ) " + gameProgression.isBlockUnlocked( Map.smSelectedArea, i ) );
				
			}
		}
		
		setType( type );
		
	}
	
	/**
	 * Delegates to the current sprite, so setType must have run first.
	 */
	public CollisionBox getCollisionBox( int index )
	{
	    return mBlockSprite.getCollisionBox( index );
	}
	
	public int getPivotY()
	{
	    return mBlockSprite.getPivotY();
	}
	
	public int getHeight()
	{
		return mBlockSprite.getHeight();
	}
	
	public void setX( int x )
	{
		mX = x;
	}
	
	public void setY( int y )
	{
		mY = y;
	}
	
	public void doDraw( Graphics g , int x , int y , int cameraX , int cameraY , TowerCrane towerCrane )
	{
		if( getState() != BLOCK_UNUSED && getState() != BLOCK_RESPAWNING )
		{
			// World units become pixels at 20/256 of their distance from the camera, so 512 units
			// right of the camera lands 40 pixels right of x. Y is flipped, so larger world y
			// draws higher.
			int realX = x + ( ( ( mX - cameraX ) * 20 ) >> 8 );
			int realY = y - ( ( ( mY - cameraY ) * 20 ) >> 8 );
			
			int animFrame = 0;
			// Only middle and every-fifth-floor blocks take their frame from the angle; roof and
			// foyer sprites keep the frame they have.
			if( BLOCKS_SPECS[ mType ][ BLOCK_SPEC_INDEX_POSITION ] == BLOCK_SPEC_POSITION_NONE
				|| BLOCKS_SPECS[ mType ][ BLOCK_SPEC_INDEX_POSITION ] == BLOCK_SPEC_POSITION_EVERY_5_BLOCKS )
			{
			    // Frames by fixed-point angle: 2184 or above gives 0, 1274..2183 gives 1,
			    // 365..1273 gives 2, -363..364 gives 3, -1273..-364 gives 4, -2183..-1274 gives 5,
			    // and -2184 or below gives 6. For example, mAngle 1000 gives frame 2.
			    if( mAngle > OFFSET_STEP * 2 )
			    {
					if( mAngle >= OFFSET_STEP * 7 )
					{
						if( mAngle >= OFFSET_STEP * 12 )
						{
							animFrame = 0;
						}
						else
						{
							animFrame = 1;
						}
					}
					else
					{
						animFrame = 2;
					}
			    }
			    else if( mAngle <= -OFFSET_STEP * 7 )
			    {
					if( mAngle <= -OFFSET_STEP * 12 )
					{
						animFrame = 6;
					}
					else
					{
						animFrame = 5;
					}
			    }
				else if( mAngle > -OFFSET_STEP * 7 && mAngle <= -OFFSET_STEP * 2 )				
			    {
					animFrame = 4;
				}
			    else
			    {
					animFrame = 3;
				}
			    
				mBlockSprite.setAnimationFrame( animFrame );
				// The overlay takes the same frame so it stays aligned with the tilted block.
				if( mBlockPowerUpSprite != null )
				{
					mBlockPowerUpSprite.setAnimationFrame( animFrame );
				}
			}
			
			g.setColor( 0 , 255 , 0 );
			
			// While hanging, the position comes from the crane rope instead of mX and mY.
			if( getState() == BLOCK_SWINGING || getState() == BLOCK_LOWERING || getState() == BLOCK_RISING )
			{
			    // block hangs from the crane rope, rotated around the hook
			    int dx = ( ( -( towerCrane.mHookSprite.getCollisionBox( 0 ).getY() * Utils.getCos( mAngle ) ) ) >> 10 );
			    
			    // dx is the hook box's y scaled by the angle's cosine and shifted right by 10.
			    // Multiplying it by 256 and dividing by 20 reverses the world-to-pixel scale, so
			    // it is subtracted from the rope y in world units.
			    int y2 = ( towerCrane.getRopeY() - ( ( dx << 8 ) / 20 ) );
			    int cx2 = towerCrane.getRopeX();
			    // Rope x and the adjusted y then go through the same camera conversion as above.
			    int rx2 = ( ( cx2 - cameraX ) * 20 ) >> 8;
			    realX = x + rx2;
			    int ry2 = ( ( y2 - cameraY ) * 20 ) >> 8;
			    realY = y - ry2;
			    // The sine offset is applied in pixels, after conversion.
			    realX += ( -( towerCrane.mHookSprite.getCollisionBox( 0 ).getY() * Utils.getSin( mAngle ) ) ) >> 10;
			}
			
			// Layering order: block, power-up effect, power-up overlay, then sparks on top.
			mBlockSprite.draw( g , realX , realY );

			drawPowerUpEffect( g , realX , realY );
			
			if( isPowerUp() )
			{
				mBlockPowerUpSprite.draw( g , realX , realY );
			}
			
			if( showSparks() )
				mSpriteSpark.draw( g , realX , realY , mSpriteSparkTimer );
			
		}
		
	}
	
	public int logicUpdate( int delta )
	{
		if( getState() != BLOCK_UNUSED )
		{						
			// Runs in every used state; setState, setType and power-up changes reset it.
			mTimer += delta;
			
			if( getState() == BLOCK_SWINGING && isPowerUp() && mTimer > 500 )
			{
				// cycle the power up every 500 ms
				int powerUpType = getPowerUpType();

				// Wraps from 27 back to freeze (24). The new type always differs from the current
				// one, so setPowerUpType resets mTimer and the next step waits another 500 ms.
				if( powerUpType >= BLOCK_TYPE_LAST_POWER_UP )
					powerUpType = BLOCK_TYPE_POWER_UP_FREEZE;
				else
					powerUpType++;
				
				// monument blocks skip the crowd maker
				if( BLOCKS_SPECS[ getType() ][ BLOCK_SPEC_INDEX_TOWER_TYPE ] == 2
					&& powerUpType == BLOCK_TYPE_POWER_UP_CROWD_MAKER )
				{
					// On a monument block, 26 steps to 27, which is skipped to 28 and then wrapped
					// to 24.
					powerUpType++;
					if( powerUpType >= BLOCK_TYPE_LAST_POWER_UP )
						powerUpType = BLOCK_TYPE_POWER_UP_FREEZE;
				}				
				setPowerUpType( powerUpType );
			}

			
			if( isPowerUp() )
			{
				mBlockPowerUpSprite.logicUpdate( delta );	
			}
			
			updatePowerUpEffect( delta );

			
			
			mSpriteSparkTimer += delta;
			
			if( mSpriteSparkTimer < 0 ) mSpriteSparkTimer = 0;

			updateWoobling( delta );
			
			
		}
		return -1;
	}


	
	public void startWoobling()
	{
	}
	
	public void setShowSparks( boolean showSparks )
	{
	}
	
	public boolean showSparks()
	{
		return mShowSparks;
	}
	
	public int getPowerUpType()
	{
		return mPowerUpType;
	}
	
	public int getBlockEffect( )
	{
		// Needs a block type 0..23, since power-up types have no spec row.
		return BLOCKS_SPECS[ getType() ][ BLOCK_SPEC_INDEX_EFFECT ];
	}
	
	public void setPowerUpType( int type )
	{
		// Setting the same power-up again keeps the timer and sprite. NONE only clears the type,
		// and isPowerUp then ignores the leftover sprite.
		if( type != BLOCK_TYPE_POWER_UP_NONE )
		{
			if( mPowerUpType != type )
			{
				mPowerUpType = type;
				mTimer = 0;
				
				mBlockPowerUpSprite = smBlocks[ type ];
				mBlockPowerUpSprite.setFiltering( true );
			}
		}
		else
		{
			mPowerUpType = type;	
		}
	}
	
	public boolean isPowerUp()
	{
		return mPowerUpType != BLOCK_TYPE_POWER_UP_NONE;
	}

	public boolean isFoyer()
	{
		return BLOCKS_SPECS[ getType() ][ BLOCK_SPEC_INDEX_POSITION ] == BLOCK_SPEC_POSITION_ENTRANCE;
	}

	public boolean isRoof()
	{
		return BLOCKS_SPECS[ getType() ][ BLOCK_SPEC_INDEX_POSITION ] == BLOCK_SPEC_POSITION_ROOF
			|| BLOCKS_SPECS[ getType() ][ BLOCK_SPEC_INDEX_POSITION ] == BLOCK_SPEC_POSITION_ROOF_NICE;
	}

	/**
	 * setType checks this before choosing BLOCK_SPEC_POSITION_ROOF_NICE; the unlock test uses the
	 * map area in Map.smSelectedArea.
	 */
	public boolean isNiceRoofUnlocked( int towerType )
	{
		for( int i = 0 ; i < BLOCKS_SPECS.length ; i++ )
		{
			if( BLOCKS_SPECS[ i ][ BLOCK_SPEC_INDEX_TOWER_TYPE ] == towerType
				&& BLOCKS_SPECS[ i ][ BLOCK_SPEC_INDEX_POSITION ] == BLOCK_SPEC_POSITION_ROOF_NICE
				&& GameProgression.getInstance().isBlockUnlocked( Map.smSelectedArea, i ) )
			{
				return true;
			}
		}
		
		return false;
	}
	
	// 0 = no roof, 1 = roof, 2 = nice roof
	public int getRoofType()
	{
		int roof = 0;
		
		{
			if( BLOCKS_SPECS[ getType() ][ BLOCK_SPEC_INDEX_POSITION ] == BLOCK_SPEC_POSITION_ROOF )
				roof = 1;
			else if( BLOCKS_SPECS[ getType() ][ BLOCK_SPEC_INDEX_POSITION ] == BLOCK_SPEC_POSITION_ROOF_NICE )
				roof = 2;
			
		}
		
		return roof;
	}
	
	public void setPowerUpEffect( int type )
	{
		// The effect always restarts from time 0.
		mPowerUpTime = 0;
		
		if( type == BLOCK_TYPE_POWER_UP_NONE )
		{
			mPowerUpEffectType = -1;
		}
		else
		{
			// Freeze (24) becomes index 0.
			mPowerUpEffectType = type - BLOCK_TYPE_FISRT_POWER_UP;
			mSpritePowerUpEffect = ResourceManager.getAnimation( POWER_UP_EFFECT_RES[ mPowerUpEffectType ] );
			mSpritePowerUpEffect.setAnimation( 0 , POWER_UP_EFFECT_TIMES_TO_PLAY_ANIM[ mPowerUpEffectType ] , true );
		}

	}
	
	/**
	 * Clears only the type; the old effect sprite stays unused until setPowerUpEffect runs again.
	 */
	public void resetPowerEffect()
	{
		mPowerUpEffectType = -1;
	}
	

}
