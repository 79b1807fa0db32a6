/*
 * Loads sprite animations for each loading stage from a fixed table of resource ids, keeps them in
 * one map keyed by id, and frees them again. A stage loads in chunks: getLoadingCount gives the
 * number of doLoadingStep calls, and each call runs doLoadingSingleStep over its slice of the
 * table. Drawing code reads the sprites back with getAnimation, and freeResources drops a stage's
 * sprites.
 */
package com.talriro.androidgotham;

import java.util.Hashtable;

/**
 * Keeps the loaded animations, keyed by their resource id, and loads or frees
 * them for each loading stage.
 */
public class ResourceManager {
	
	/**
	 * All background ids are -1, which getAnimation answers with null and freeAnimation ignores.
	 */
	public static final int BGR_00 = -1;
	public static final int BGR_01 = -1;
	public static final int BGR_02 = -1;
	public static final int BGR_03 = -1;
	public static final int BGR_04 = -1;
	public static final int BGR_05 = -1;
	public static final int BGR_FOREGROUND = -1;
	
	/**
	 * When true, freeResources leaves a stage's sprites in the map instead of freeing them.
	 */
	public static final boolean CACHE_ANIMATIONS = false;
	
	/**
	 * Stage numbers index the rows of ANIMATIONS, so they must match the row order there.
	 */
	public static final int INITIAL_LOADING = 0;
	public static final int MENU_LOADING = 1;
	public static final int MAP_LOADING = 2;
	public static final int DISTRICT_LOADING = 3;
	public static final int GAME_LOADING = 4;
		
	/**
	 * Every stage row is shorter than this, so each stage loads in a single chunk.
	 */
	public static final int NUMBER_OF_RES_LOADED_IN_ONE_STEP = 300;

	/**
	 * One row of animation ids per stage; -1 entries hold no animation and are skipped by loading
	 * and freeing.
	 */
	private static final int[][] ANIMATIONS = 
	{
		new int [] // INITIAL_LOADING
		{

		},
		new int [] // MENU_LOADING
		{
			786467, 786466, 786468, 786469, 786470,
			786471, 786472, 786473, 786474, 786475,
			786476, 786477, 786478, 786479, 786480,
			786481, 786482, 786483, 786484, 786485,
			786486, 786487, 786488, 786489, 786490,
			786491, 786492, 786493, 786494, 786495,
			786496, 786497, 786498, 786499, 786500,
			786501, 786502, 786503, 786504, 786505,
			786506, 786507, 786508, 786509, 786510,
			786511, 786512, 786513, 786514, 786515,
		},
		new int [] // MAP_LOADING
		{
			655407, 655405, 655408, 655409, 655410,
			655406, 720929, 720930, 720928, 720931,
			720932, 655404, 655370, 655372, 655367,			
			655369
		},
		new int [] // DISTRICT_LOADING
		{
			655447, 655443, 655442, 655446, 655448,
			720965, 655439, 655440, 655449, 655438,
			655441, 720967, 721012, 721007, 721004,
			721003, 721001, 721006, 721000, 721008,
			721002, 720998, 720997, 720999, 655450,
			721119, 655451, 721070, 721065, 655452,
			721024, 721025, 721022, 721023, 720939,
			720941, 721020, 721021, 721122, 655454,
			655453, 720938, 721051, 721052, 721079,
			721080, 720915, 721068, 721069, 721086,
			720966, 721043, 721042, 720970, 720969,
			720972, 720971, 720968, 721041, 721061,
			721055, 721045, 721044, 721053, 721088,
			721092, 721090, 721091, 721096, 721087,
			721120, 721121, 786433, 786434, 721125,
			720897, 720924, 720917, 720916, 720921,
			720923, 720919, 720922, 720920, -1,
			-1,     -1,     -1,     -1,     -1,	        
			-1,     -1,     -1,     -1,     -1,
			-1,     -1,
			655425, 720927, 720949, 720948, 721015,
			721019, 655424, 720955, 720957, 655420,
			655421, 721013, 655415, 655423, 655422,
			655417, 655416, 655418, 720936, 720956,
			720934, 720935, 720993, 720992, 720960,
			720959, 720958, 720933, 720937, 720996,
			720994, 720991, 720995, 721018, 721016,
			721017, 655419, 720985, 720990, 786526,
			786525, 786520, 720982, 720983, 720978,
			720977, 720981, 720987, 720979, 720974,
			786529, 786528, 786530, 786532, 786531
		},
		new int [] // GAME_LOADING
		{
			786535, 655401, 721014, 721066, 655402,
			655412, 655426, 655427, 720950, 720951,
			720912, 720914, 720907, 720911, 720899,
			720961, 720904, 720910, 720901, 720903,
			720900, 720952, 720902, 720913, 720909,
			720906, 720905, 720953, 720908, 721067,
			720942, 655403, 720946, 720943, 720945,
			720944, 720947, 655411, 720954, 720973,
			721005, 721009, 721011, 721010,	-1,
			-1,     655428, 721056, -1,     655429,
			721047, 655430, 655431, 655432, 655433,
			655434, 655435, 655436, 655437, 721058,
			655445, 720918, 655413, 721057, 655455,
			720896, 655458, 720980, 720976, 720964,
			655444, -1,     721072, 721075, 721077,
			721076, 721078
		} 
	};
	
	/**
	 * Positions of the tower block in GAME_LOADING: residential 5 to 9, commercial 10 to 15,
	 * skyscraper 16 to 21, monument 22 to 27. They must stay below ANIMATIONS, because static
	 * fields initialise in order and getIndex reads the table.
	 */
	private static final int RESIDENTIAL_FIRST = getIndex( GAME_LOADING, 655412 );
	private static final int RESIDENTIAL_LAST = getIndex( GAME_LOADING, 720951 );
	private static final int COMMERCIAL_FIRST = getIndex( GAME_LOADING, 720912 );
	private static final int COMMERCIAL_LAST = getIndex( GAME_LOADING, 720961 );
	private static final int SKYSCRAPER_FIRST = getIndex( GAME_LOADING, 720904 );
	private static final int SKYSCRAPER_LAST = getIndex( GAME_LOADING, 720952 );
	private static final int MONUMENT_FIRST = getIndex( GAME_LOADING, 720902 );
	private static final int MONUMENT_LAST = getIndex( GAME_LOADING, 720953 );
	
	
	/**
	 * Linear search for the first position of id in a stage row, giving -1 when absent; an id of
	 * -1 always gives -1.
	 */
	private static int getIndex( int index, int id )
	{
		for ( int i = 0; i < ANIMATIONS[ index ].length; i++ )
		{
			if ( id == -1 )
			{
				return -1;
			}
			if ( id == ANIMATIONS[ index ][ i ] )
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Sprites of every loaded stage, keyed by Integer id, kept until freeResources or
	 * freeAnimation removes them.
	 */
	private static Hashtable mAnimations = new Hashtable();
	

	/**
	 * Loads entry i into mAnimations, replacing any sprite already stored under that id.
	 */
	public static void doLoadingSingleStep( int index, int i, int level)
	{
		Debugger.doAssert( i >= 0 && i < ANIMATIONS[ index ].length, "Illegal loading step" );
		
		if ( i < ANIMATIONS[ index ].length )
		{
			int currAnimDrawable = ANIMATIONS[ index ][ i ];
			
			if ( currAnimDrawable == -1 )
			{
				return;
			}			
				
			// For tower type 1, i = 8 lies in the block 5 to 27 but outside 10 to 15, so it is
			// skipped, while i = 12 loads; entries outside the block load for every tower type.
			if ( index == GAME_LOADING )
			{
				// only the tower graphics of the player's tower type are loaded
				switch ( GameEngine.getTowerType() )
				{
				case 0: // residential
					if ( i >= RESIDENTIAL_FIRST && i <= MONUMENT_LAST
							&& ( i < RESIDENTIAL_FIRST || i > RESIDENTIAL_LAST ))
						return;
					break;
				case 1: // commercial
					if ( i >= RESIDENTIAL_FIRST && i <= MONUMENT_LAST
							&& ( i < COMMERCIAL_FIRST || i > COMMERCIAL_LAST ))
						return;
					break;
				case 2: // monument
					if ( i >= RESIDENTIAL_FIRST && i <= MONUMENT_LAST
							&& ( i < MONUMENT_FIRST || i > MONUMENT_LAST ))
						return;
					break;
				case 3: // skyscraper
					if ( i >= RESIDENTIAL_FIRST && i <= MONUMENT_LAST
							&& ( i < SKYSCRAPER_FIRST || i > SKYSCRAPER_LAST ))
						return;
					break;
				}			
			}	
			
			Integer currAnimDrawableIndex = new Integer( currAnimDrawable );
			Debugger.verbose( "load i " + currAnimDrawableIndex );
			SpriteObject so = new SpriteObject( DavinciUtilities.loadAnimation( currAnimDrawable ) );			
			mAnimations.put( currAnimDrawableIndex,  so );
				
		}			
		
	}

	/**
	 * Chunk step covers indexes step*300 to step*300+299 and stops early at the row's end.
	 */
	public static void doLoadingStep( int index, int step, int level )
	{
		for ( int i = step * NUMBER_OF_RES_LOADED_IN_ONE_STEP; i < ( step + 1 ) * NUMBER_OF_RES_LOADED_IN_ONE_STEP; i++ )
		{		
			if ( i >= ANIMATIONS[ index ].length )
			{
				return;
			}
			doLoadingSingleStep( index, i, level );
		}
	}
	
	/**
	 * Takes the sprite out of the map and lets it release its data; -1 or an id not loaded does
	 * nothing.
	 */
	public static void freeAnimation( int id )
	{
		if ( id == -1 )
		{
			return;
		}
		
		// remove from map
		SpriteObject sprite = (SpriteObject) mAnimations.remove( new Integer( id ) );
		if ( sprite != null )
		{
			sprite.freeResources();
		}
	}
	
	/**
	 * The initial and menu stages are skipped here, so their sprites remain loaded.
	 */
	public static void freeResources( int index )
	{
		if ( index > MENU_LOADING )
		{
			for ( int i = 0; i < ANIMATIONS[ index ].length; i ++ )
			{
				int currAnimDrawable = ANIMATIONS[ index ][ i ];
				if ( !CACHE_ANIMATIONS )
				{
					freeAnimation( currAnimDrawable );
				}
			}
		
			System.gc();
		}		
	}
	 	
	
	/**
	 * Returns null for -1, for a stage not yet loaded, or for a tower sprite that loading skipped.
	 */
	public static SpriteObject getAnimation( int id )
	{
		if ( id == -1 )
		{
			return null;
		}		
		
		SpriteObject sprite = (SpriteObject) mAnimations.get( new Integer( id ) );
		return sprite;
	}
	
	
	public static SpriteObject getAnimation( Integer id )
	{
		if ( id.intValue() == -1 )
		{
			return null;
		}		
		
		SpriteObject sprite = (SpriteObject) mAnimations.get( id );
		return sprite;
	}	
	
	/**
	 * Row length / 300 + 1: a 50-entry row gives 1, while a 300-entry row would give 2, the second
	 * loading nothing.
	 */
	public static int getLoadingCount( int index )
	{
		return ( ( ANIMATIONS[ index ].length / NUMBER_OF_RES_LOADED_IN_ONE_STEP ) + 1 );
	}
	
}
