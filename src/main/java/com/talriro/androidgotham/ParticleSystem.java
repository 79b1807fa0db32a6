/*
 * Manages a fixed pool of particles stored as rows of ints in mParticles, where a row is live
 * while its TIMER is above zero. The add overloads claim the first free row and set its type,
 * position, two values and life. logicUpdate counts timers down, steps every sprite and, if asked,
 * the emitters, then hands back expired particle types one per call. doDraw works out each live
 * particle's screen position from its type and how much of its life has passed. Sprites in
 * mSprites are indexed by particle type, and emitters spawn weather particles on a fixed period.
 */
package com.talriro.androidgotham;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ParticleSystem   
{	
	
	/*
	 * STRUCTURES AND CONSTANTS USED
	 * fields -> timer, type, value, value2
	 * public int[PARTICLE_MAX][PARTICLE_STRUCT_SIZE]
	 */
	private static final int	TIMER				= 2;
	/**
	 * Column indices into each particle row. TIMER holds remaining life, and a row counts as free
	 * once it drops to zero or below. VALUE and VALUE2 are horizontal and vertical speed for
	 * falling debris, and a screen destination for PARTICLE_TYPE_GOLD_TO_DESTINATION.
	 */
	private final static int	POS_X				= 0;
	private final static int	POS_Y				= 1;		
	private final static int	VALUE				= 3;
	private final static int	VALUE2				= 4;
	private final static int	TYPE				= 5;
	private final static int	PARTICLE_STRUCT_SIZE	= 6;
	
	/**
	 * Default pool size used by the one-argument constructor; the two-argument constructor takes
	 * any size.
	 */
	private final static int 	PARTICLE_MAX = 50;	// MAX NUMBER OF PARTICLES FOR EACH SYSTEM
		
	/**
	 * Default life per particle type, indexed by the type value itself, so default lives exist
	 * only for types 0 to 20; doDraw also uses these values to work out elapsed life.
	 */
	private static final int[]	PARTICLE_LIVES			= { 3000, 3000, 3000, 3000, 3000, 1000, 5000, 3000, 2000, 1500, 4000, 4000, 
															1000, 1000, 1500, 500, 1000, 1000, 1000, 3000, 3000 }; 
	/**
	 * Resource ids passed to ResourceManager.getAnimation, one per mSprites slot; slot i is the
	 * sprite drawn for particle type i.
	 */
	private static final int[]	RIDS					= { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 }; 
	private static final int	RID_GROUND_PARTICLE		= 0;
	private static final int	RID_DIG_GOLD			= 1;
	public static final int		PARTICLE_TYPE_NONE		= -1;
	// GROUND PARTICLES
	public static final int		PARTICLE_TYPE_ROCK_01	= 0;
	public static final int		PARTICLE_TYPE_ROCK_02	= 1;
	public static final int		PARTICLE_TYPE_ROCK_03	= 2;
	public static final int		PARTICLE_TYPE_ROCK_04	= 3;
	public static final int 	PARTICLE_TYPE_ROCK_NUMBER	= 4; 
	public static final int 	PARTICLE_TYPE_MONEY_LOST	= 109; 
	public static final int		PARTICLE_TYPE_COMBO 	= 100;
	public static final int 	PARTICLE_TYPE_COIN 		= 102;
	public static final int 	PARTICLE_TYPE_LEAF_LEFT = 103;
	public static final int 	PARTICLE_TYPE_LEAF_RIGHT = 104;
	public static final int  	ROCKS_VELX_INTERVAL	= 80;
	public static final int  	ROCKS_MIN_VELX	= 20;
	/**
	 * Debris horizontal speed is ROCKS_MIN_VELX plus getRandom() % 80, applied in doDraw as
	 * distance per 1000 units of elapsed life.
	 */
	public static final int  	ROCKS_MAX_VELX	= ROCKS_VELX_INTERVAL + ROCKS_MIN_VELX;
	public static final int		PARTICLE_TYPE_GRASS_01	= 18;
	public static final int		PARTICLE_TYPE_GRASS_02	= 19;
	public static final int 	PARTICLE_TYPE_GRASS_NUMBER	= 2; 
	
	// FIREWORKS
	public  static final int	PARTICLE_TYPE_EXPLOSION_01	= 9;
	public  static final int	PARTICLE_TYPE_EXPLOSION_02	= 10;
	public static final int 	PARTICLE_TYPE_LEAF_01 = 11;
	public static final int 	PARTICLE_TYPE_SCORE = 12;
	public static final int 	PARTICLE_TYPE_TURNS = 13;
	
	// EMOTIONS
	public static final int 	PARTICLE_TYPE_EMOTION_HEART = 110;
	public static final int 	PARTICLE_TYPE_EMOTION_SWEAR1 = 111;
	public static final int 	PARTICLE_TYPE_EMOTION_SWEAR2 = 112;
	public static final int 	PARTICLE_TYPE_EMOTION_SWEAR3 = 113;
	public static final int 	PARTICLE_TYPE_STAR = 114;
	
	// WEATHER EMITTERS
	public static final int 	EMITTER_TYPE_LIGHT_SNOW 	= 0; 	
	public static final int 	EMITTER_TYPE_HEAVY_SNOW 	= 1; 
	public static final int 	EMITTER_TYPE_LIGHT_RAIN 	= 2;
	public static final int 	EMITTER_TYPE_HEAVY_RAIN 	= 3;
	public static final int 	EMITTER_TYPE_LEAVES 		= 4;
	public static final int 	PARTICLE_TYPE_SNOW_01 		= 6;
	public static final int 	PARTICLE_TYPE_SNOW_02 		= 7;
	public static final int 	PARTICLE_TYPE_SNOW_03 		= 8;
	public static final int 	PARTICLE_TYPE_RAIN_01 		= 5;
	
	// FX
	public static final int 	PARTICLE_TYPE_DYNAMITE	= 17;
	public static final int 	PARTICLE_TYPE_SAND 		= 16;
	public static final int 	PARTICLE_TYPE_FX_DIG_GOLD 		= 4;
	public static final int 	PARTICLE_TYPE_REFLECTION 		= 116;
	public static final int 	PARTICLE_TYPE_TURBO 		= 115;
	
	
	public static final int 	PARTICLE_TYPE_GOLD		= 14;
	/**
	 * Has no sprite of its own in doDraw: it is drawn with mSprites[PARTICLE_TYPE_GOLD] while it
	 * moves toward a screen destination.
	 */
	public static final int 	PARTICLE_TYPE_GOLD_TO_DESTINATION	= PARTICLE_TYPE_GOLD + 1;
	
	
	// PARTICLE SYSTEMS
	public static final int 	PARTICLE_SYSTEM_BASIC	= 0;
	public static final int 	PARTICLE_SYSTEM_FIREWORKS	= 1;
	public static final int 	PARTICLE_SYSTEM_CALENDAR_BASIC	= 2;			
	public static final int 	PARTICLE_SYSTEM_TROPHY	= 3;


	// EMMITER TYPES		
	public static final int 	EMITTER_MAX_NUMBER 		= 2;
	/**
	 * Spawn period per emitter type, indexed by the EMITTER_TYPE_ values 0 to 4, in the same units
	 * as elapsedTime.
	 */
	public static final int[] 	EMITTER_UPDATE_PERIOD 	= { 80, 40, 40, 5, 250 };	

	
	// PROPS OF THIS PARTIVLE SYSTEM
	int[][] 					mParticles;
	/**
	 * add and doDraw act only when this is PARTICLE_SYSTEM_BASIC, CALENDAR_BASIC or TROPHY.
	 */
	int 						mType;
	public SpriteObject[] 		mSprites;
	
	// EMITTER
	public int[] 				mEmitter;
	public int[] 				mEmitterTimer;
	
	// PARTICLES DIED IN THIS UPDATE
	private Vector 				mDeadParticles 	= new Vector();
	
	// WORLD WINDOWS DIMENSION
	int 						mWindowX;
	int 						mWindowY;
	int 						mWindowW;
	int 						mWindowH;	
		
	
	public ParticleSystem( int pType )
	{
		this( pType, PARTICLE_MAX );
	}
	
	
	public ParticleSystem( int pType, int pMaxParticles )
	{
		mParticles = new int[ pMaxParticles ][ PARTICLE_STRUCT_SIZE ];		
		mType = pType;
		mEmitter = new int[ EMITTER_MAX_NUMBER ];		
		mEmitterTimer =  new int[ EMITTER_MAX_NUMBER ];		
		mSprites = new SpriteObject[ RIDS.length ];		
		
		for ( int i = RIDS.length - 1; i >= 0 ; --i )
		{
			mSprites[ i ] = ResourceManager.getAnimation( RIDS[ i ] );
			if ( mSprites[ i ] != null )
			{
				mSprites[ i ].setAnimation( 0, 1, false );				
			}
		}
		
		resetAll();
	}
	

	public void resetAll()
	{
		// CLEAN PARTICLES
		for ( int i= 0; i < mParticles.length; ++i )
		{			
			// Only TIMER is cleared; the other columns keep old values until add overwrites them.
			mParticles[ i ][ TIMER ] = 0;
		}
		
		// CLEAN EMITTERS
		for ( int i = mEmitter.length - 1; i >= 0; --i )
		{
			// -1 is the empty marker that addEmitter and updateEmitters test for.
			mEmitter[ i ] = -1;
		}
		
		mDeadParticles.removeAllElements();
	}
	
		
	public void setWindowSize( int pX, int pY, int pW, int pH )
	{
		mWindowX= pX;
		mWindowY = pY;
		mWindowW = pW;
		mWindowH = pH;
	}
			
	/**
	 * update every sprite in the particle system, not only the visible ones 
	 * @param elapsedTime
	 * @param updateEmitter
	 * @return the type of a particle that died, or PARTICLE_TYPE_NONE
	 */
	public int logicUpdate( int elapsedTime, boolean updateEmitter )
	{
		for ( int i = RIDS.length - 1; i >= 0 ; --i )
		{
			if ( mSprites[ i ] != null )
			{
				mSprites[ i ].logicUpdate( elapsedTime );
			}			
		}
		
		for ( int i= 0; i < mParticles.length; ++i )
		{
			
			// Rows at zero or below are skipped, so a particle is queued as dead only on the
			// update where its timer crosses zero, never again on later updates.
			if ( mParticles[ i ][ TIMER ] > 0 )				
			{								
				mParticles[ i ][ TIMER ] -= elapsedTime;
				
				// Snow, leaf and rain particles expire without being queued, so weather never
				// shows up in the returned dead types.
				if ( mParticles[ i ][ TIMER ] <= 0 &&
						mParticles[ i ][ TYPE ] != PARTICLE_TYPE_SNOW_01 &&
						mParticles[ i ][ TYPE ] != PARTICLE_TYPE_SNOW_02 &&
						mParticles[ i ][ TYPE ] != PARTICLE_TYPE_SNOW_03 &&
						mParticles[ i ][ TYPE ] != PARTICLE_TYPE_LEAF_01 && 
						mParticles[ i ][ TYPE ] != PARTICLE_TYPE_LEAF_LEFT &&
						mParticles[ i ][ TYPE ] != PARTICLE_TYPE_LEAF_RIGHT && 						
						mParticles[ i ][ TYPE ] != PARTICLE_TYPE_RAIN_01
						)
				{
					// ADDED TO LIST TO BE PROCESSED					
					mDeadParticles.addElement( new Integer( mParticles[ i ][ TYPE ] ) );					
				}
			} 			
		}
					
		if ( updateEmitter )
		{
			// Emitters run after the timer pass, so a particle spawned here keeps its full life
			// until the next update.
			updateEmitters( elapsedTime );
		}
		
		int deadParticle = PARTICLE_TYPE_NONE;
		// One dead type is returned per call. If three rocks expire on the same update, they come
		// back over three calls, lowest row first.
		if( !mDeadParticles.isEmpty() )
		{
			deadParticle = ( ( Integer ) mDeadParticles.elementAt( 0 ) ).intValue();
			mDeadParticles.removeElementAt( 0 );
					
		}
		return deadParticle; 		
	}
	
	
	public void doDraw( Graphics g, int cameraX, int cameraY )
	{
		for ( int i= 0; i < mParticles.length; ++i )
		{
			if ( mParticles[ i ][ TIMER ] > 0 )							
			{
				// Systems of any other type draw nothing.
				switch( mType )
				{
					case PARTICLE_SYSTEM_CALENDAR_BASIC:
					case PARTICLE_SYSTEM_BASIC:
					case PARTICLE_SYSTEM_TROPHY:											

						int particleType = mParticles[ i ][ TYPE ];
						// Elapsed life below is measured against this default, so a particle added
						// with a shorter custom time is drawn as though part of its life had
						// already passed.
						int particleMaxLife = PARTICLE_LIVES[ particleType ];
						
						switch ( particleType )
						{
							case PARTICLE_TYPE_ROCK_01:
							case PARTICLE_TYPE_ROCK_02:
							case PARTICLE_TYPE_ROCK_03:
							case PARTICLE_TYPE_ROCK_04:
							case PARTICLE_TYPE_GOLD:
							case PARTICLE_TYPE_GRASS_01:
							case PARTICLE_TYPE_GRASS_02:
								// time is the life already used. The gravity loop runs once per
								// elapsed unit and gives (1 + time*(time+1)/2) / 1000 in integer
								// math. After 1000 units that is 500501/1000 = 500, and with
								// VALUE2 -200 the y offset is -200 + 500 = 300. At 200 units the
								// offset is -40 + 20 = -20, so the particle rises first and then
								// falls.
								int time = particleMaxLife - mParticles[ i ][ TIMER ];
								int gravity = 1;
								for (  int k = 1; k <= time; ++k )
								{
									gravity += k;
								}
								gravity = ( (  gravity / 1000 ) * 1 );
								int y = ( mParticles[ i ][ POS_Y ] +  ( mParticles[ i ][ VALUE2 ] * time / 1000 ) ) + gravity;
								int x = ( mParticles[ i ][ POS_X ] +  ( mParticles[ i ][ VALUE ] * time / 1000 ) );								
								mSprites[ particleType ].draw( g, x - cameraX, y - cameraY );
								break;
							case PARTICLE_TYPE_EXPLOSION_01:
							case PARTICLE_TYPE_EXPLOSION_02:
							case PARTICLE_TYPE_FX_DIG_GOLD								:
								// When the particle was added with time Integer.MAX_VALUE, TIMER
								// starts at the animation length, so this frame time runs from 0
								// up to the end of the animation.
								mSprites[ particleType ].draw( g,
								mParticles[ i ][ POS_X ] - cameraX, 
								mParticles[ i ][ POS_Y ] - cameraY,
								mSprites[ particleType ].getAnimationLength() - mParticles[ i ][ TIMER ] );
								break;
							case PARTICLE_TYPE_GOLD_TO_DESTINATION:
								int destX = mParticles[ i ][ VALUE ];
								int destY = mParticles[ i ][ VALUE2 ];
								
								// The start point follows the camera, while the destination is in
								// screen coordinates. The position moves linearly by the fraction
								// of the default life used. For example, with start screen x 100,
								// destination 20 and life 500, when 250 remains x = 100 -
								// 80*250/500 = 60.
								int divX = ( mParticles[ i ][ POS_X ] - cameraX ) - destX; 
								int divY = ( mParticles[ i ][ POS_Y ] - cameraY ) - destY;
								
								x = ( mParticles[ i ][ POS_X ] - cameraX) - ( divX * ( particleMaxLife - mParticles[ i ][ TIMER ] ) / particleMaxLife );
								y = ( mParticles[ i ][ POS_Y ] - cameraY ) - ( divY * ( particleMaxLife - mParticles[ i ][ TIMER ] ) / particleMaxLife );
							  	mSprites[ PARTICLE_TYPE_GOLD ].draw( g, x, y );
							  	break;
							// Any other type, weather included, is drawn at its stored position
							// with no motion.
							default:
								mSprites[ particleType ].draw( g,
									mParticles[ i ][ POS_X ] - cameraX, 
									mParticles[ i ][ POS_Y ] - cameraY );
								break;
						}
					break;					
				}
			}
		}
	}

	
	/**
	 * add a new particle in the array ( no check if the particle is in the screen or not, this must be done in the logicUpdate 
	 * @param particle
	 */
	public void add( int particle )
	{		
		// Position and horizontal value are all Integer.MIN_VALUE, VALUE2 is 0, and life is the
		// type's default.
		add( particle, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, 0 );
	}

	
	/**
	 * add a new particle in the array ( no check if the particle is in the screen or not, this must be done in the logicUpdate 
	 * @param particle
	 * @param x
	 * @param y
	 */
	public void add( int particle, int x, int y )
	{
		// Horizontal value 0, vertical value 0 and default life.
		add( particle, x, y, 0, Integer.MIN_VALUE, 0 );
	}
	
	/**
	 * add a new particle in the array ( no check if the particle is in the screen or not, this must be done in the logicUpdate 
	 * @param particle
	 * @param x
	 * @param y
	 * @param v1
	 */
	public void add( int particle, int x, int y, int v1 )
	{
		add( particle, x, y, v1, Integer.MIN_VALUE, 0 );
	}
	
	/**
	 * add a new particle in the array ( no check if the particle is in the screen or not, this must be done in the logicUpdate 
	 * @param pType
	 * @param x
	 * @param y
	 * @param v1
	 * @param time life of the particle; Integer.MIN_VALUE for the default life of the type, Integer.MAX_VALUE for the animation length
	 * @param v2
	 */	
	public void add( int pType, int x, int y, int v1, int time, int v2 )
	{
		// Add particle
		 
		for ( int i= 0; i < mParticles.length; ++i )
		{			
			// Only the first free row is used, then the loop ends; if no row is free, the particle
			// is dropped.
			try
			{
				if ( mParticles[ i ][ TIMER ] <= 0 )
				{				
					switch( mType )
					{
					case PARTICLE_SYSTEM_CALENDAR_BASIC:
					case PARTICLE_SYSTEM_BASIC:
					case PARTICLE_SYSTEM_TROPHY:						
						mParticles[ i ][ TYPE ] = pType;
						
						// get the life value depending of the particle type
						if ( time == Integer.MIN_VALUE )
						{
							// Default life, looked up by type in PARTICLE_LIVES.
							mParticles[ i ][ TIMER ] = PARTICLE_LIVES[ mParticles[ i ][ TYPE ] ];
						}
						else if ( time == Integer.MAX_VALUE )
						{
							// Life equals the sprite's animation length, which matches how doDraw
							// picks explosion and dig-gold frames.
							mParticles[ i ][ TIMER ] = mSprites[ pType ].getAnimationLength();							
						}
						else
						{
							mParticles[ i ][ TIMER ] = time;
						}
						
						int particleType = mParticles[ i ][ TYPE ];						
						mParticles[ i ][ POS_X ] = x;
						mParticles[ i ][ POS_Y ] = y;
						mParticles[ i ][ VALUE ] = v1;
						mParticles[ i ][ VALUE2 ] = v2;
						Debugger.verbose( "add !!! " + mParticles[ i ][ TIMER ] );
					
					break;							
				}					
				// This break ends the row search even when mType matched no case.
				break;
				}
								
				
			}
			catch ( Exception e )
			{
				// Any exception, for example from a type outside PARTICLE_LIVES, leaves the row
				// free, and the loop goes on to the next row.
				Debugger.verbose( "particle ddddd " + e.toString() ); 
				
				mParticles[ i ][ TIMER ] = 0;
			}
														
		}		
		
		
	}
	
	
	/**
	 * add a new emitter
	 * @param pType
	 */	
	public void addEmitter( int pType )
	{
		// Fills the highest free slot; when both slots are taken, the new emitter is ignored.
		for ( int i = mEmitter.length - 1; i >= 0; --i )
		{
			if ( mEmitter[ i ] == -1 )
			{
				mEmitter[ i ] = pType;
				mEmitterTimer[ i ] = 0;
				break;
			}
		}		
	}
	
		
	/**
	 * update all emitters
	 * @param elapsedTime
	 */
	public void updateEmitters( int elapsedTime )
	{
		for ( int i = mEmitter.length - 1; i >= 0; --i )
		{
			if ( mEmitter[ i ] != -1 )
			{				
				mEmitterTimer[ i ] += elapsedTime;
				// The timer goes back to 0 rather than being cut by the period, so leftover time
				// is lost and each emitter spawns at most one particle per call.
				if ( mEmitterTimer[ i ] >= EMITTER_UPDATE_PERIOD[ mEmitter[ i ] ] )
				{
					mEmitterTimer[ i ] = 0;
					
					switch( mEmitter[ i ] )
					{
						case EMITTER_TYPE_LIGHT_SNOW:
						case EMITTER_TYPE_HEAVY_SNOW:

							// Weather goes through add(int), so its position fields are
							// Integer.MIN_VALUE; light and heavy variants differ only in period.
							add( PARTICLE_TYPE_SNOW_01 + Utils.getRandom() % 3 );
						break;
						case EMITTER_TYPE_LIGHT_RAIN:
						case EMITTER_TYPE_HEAVY_RAIN:
							add( PARTICLE_TYPE_RAIN_01 );
						break;
						case EMITTER_TYPE_LEAVES:
							add( PARTICLE_TYPE_LEAF_01 );
						break;
					}					
				}
			}
		}
	}
	
	public void addGrassParticles( int x, int y )
	{
		// Three grass particles: one to the left and one to the right with VALUE2 -100, and one
		// straight up with -150.
		add( PARTICLE_TYPE_GRASS_01 + 
				( Utils.getRandom() % ( PARTICLE_TYPE_GRASS_NUMBER ) ),  
				x, y, -( ROCKS_MIN_VELX + ( Utils.getRandom() % ( ROCKS_MAX_VELX - ROCKS_MIN_VELX ) ) ), Integer.MIN_VALUE, -100 );							
		add( PARTICLE_TYPE_GRASS_01 + 
			( Utils.getRandom() % ( PARTICLE_TYPE_GRASS_NUMBER ) ),  
			x, y, ROCKS_MIN_VELX + ( Utils.getRandom() % ( ROCKS_MAX_VELX - ROCKS_MIN_VELX ) ), Integer.MIN_VALUE, -100 );	
		add( PARTICLE_TYPE_GRASS_01 + 
				( Utils.getRandom() % ( PARTICLE_TYPE_GRASS_NUMBER ) ),  
				x, y, 0, Integer.MIN_VALUE, -150 );							
	}
	
	public void addRocks( int x, int y )
	{
		// Seven rocks of random type: three to the left and three to the right with vertical
		// values -200, -100 and -50, and one straight up at -150.
		add( PARTICLE_TYPE_ROCK_01 + 
				( Utils.getRandom() % ( PARTICLE_TYPE_ROCK_NUMBER ) ),  
				x, y, -( ROCKS_MIN_VELX + ( Utils.getRandom() % ( ROCKS_MAX_VELX - ROCKS_MIN_VELX ) ) ), Integer.MIN_VALUE, -200 );							
		add( PARTICLE_TYPE_ROCK_01 + 
				( Utils.getRandom() % ( PARTICLE_TYPE_ROCK_NUMBER ) ),  
				x, y, -( ROCKS_MIN_VELX + ( Utils.getRandom() % ( ROCKS_MAX_VELX - ROCKS_MIN_VELX ) ) ), Integer.MIN_VALUE, -100 );							
		add( PARTICLE_TYPE_ROCK_01 + 
				( Utils.getRandom() % ( PARTICLE_TYPE_ROCK_NUMBER ) ),  
				x, y, -( ROCKS_MIN_VELX + ( Utils.getRandom() % ( ROCKS_MAX_VELX - ROCKS_MIN_VELX ) ) ), Integer.MIN_VALUE, -50 );							
		add( PARTICLE_TYPE_ROCK_01 + 
				( Utils.getRandom() % ( PARTICLE_TYPE_ROCK_NUMBER ) ),  
				x, y, ROCKS_MIN_VELX + ( Utils.getRandom() % ( ROCKS_MAX_VELX - ROCKS_MIN_VELX ) ), Integer.MIN_VALUE, -200 );							
		add( PARTICLE_TYPE_ROCK_01 + 
				( Utils.getRandom() % ( PARTICLE_TYPE_ROCK_NUMBER ) ),  
				x, y, ROCKS_MIN_VELX + ( Utils.getRandom() % ( ROCKS_MAX_VELX - ROCKS_MIN_VELX ) ), Integer.MIN_VALUE, -100 );							
		add( PARTICLE_TYPE_ROCK_01 + 
				( Utils.getRandom() % ( PARTICLE_TYPE_ROCK_NUMBER ) ),  
				x, y, ROCKS_MIN_VELX + ( Utils.getRandom() % ( ROCKS_MAX_VELX - ROCKS_MIN_VELX ) ), Integer.MIN_VALUE, -50 );	
		add( PARTICLE_TYPE_ROCK_01 + 
				( Utils.getRandom() % ( PARTICLE_TYPE_ROCK_NUMBER ) ),  
				x, y, 0, Integer.MIN_VALUE, -150 );							
	}

	public void addGold( int x, int y )
	{
		// A single gold particle thrown left with vertical value -200; doDraw moves it along the
		// same arc as rocks.
		add( PARTICLE_TYPE_GOLD,  
				x, y, -( ROCKS_MIN_VELX + ( Utils.getRandom() % ( ROCKS_MAX_VELX - ROCKS_MIN_VELX ) ) ), Integer.MIN_VALUE, -200 );							
	}



	public boolean allParticlesDead()
	{
		// Weather rows count too, so this stays false while any snow, rain or leaf particle is
		// still live.
		for ( int i= 0; i < mParticles.length; ++i )
		{
			if ( mParticles[ i ][ TIMER ] > 0 )
			{
				return false;
			}
		}
		return true;
	}
}
