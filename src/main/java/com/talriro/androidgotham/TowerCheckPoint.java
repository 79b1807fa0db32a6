/*
 * Tracks population checkpoints: an index into Tuner.CHECK_POINTS[type] points at the next
 * threshold and becomes -1 once all are passed. checkPointReached advances it, the two draw
 * methods place back and front markers at that threshold's height so the tower draws between them,
 * and saveSituation stores values for the getters to return.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class TowerCheckPoint
{
	private SpriteObject mCheckpointBackSprite;
	private SpriteObject mCheckpointFrontSprite;
	
	/**
	 * While -1, neither draw method draws.
	 */
	private int mCurrentCheckPoint;
	private int mType;
	
	
	private int mLives;
	private int mPopulation;
	private int mPowerUps;
	
    private int[] mBlockTable;
    
    private int mTowerWave;
    private int mTowerBottom;
    private int mTowerOffset;
    
    
	public TowerCheckPoint( int type )
	{
		mCheckpointBackSprite = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_CHECKPOINT_BACK );
		mCheckpointFrontSprite = ResourceManager.getAnimation( ResourceIDs.ANM_HUD_CHECKPOINT_FRONT );
		
		mType = type;
		
		loadTexts();
	}
	
	public int getCurrentCheckPoint()
	{
		return mCurrentCheckPoint;
	}
	
	public void reset()
	{
		mCurrentCheckPoint = 0;
	}
	
	
	public void logicUpdate( int delta )
	{
		mCheckpointBackSprite.logicUpdate( delta );
		mCheckpointFrontSprite.logicUpdate( delta );
	}
	
	public void drawAfterTower( Graphics g , int x , int y , int cameraX , int cameraY , int wave , int bottom , int towerOffset )
	{
		if( mCurrentCheckPoint != -1 )
		{
			int top = ( towerOffset );
			// Each population unit of the threshold lifts the marker 76 pixels, so threshold 5
			// sits 380 pixels up before the 38-pixel and camera shifts.
			int realY = y - ( ( -cameraY * 20 ) >> 8 ) - top + 38 - ( Tuner.CHECK_POINTS[ mType ][ mCurrentCheckPoint ] * 76 );
			mCheckpointFrontSprite.draw( g ,  x + ( ( ( -cameraX * 20 ) >> 8 ) ) , realY );
		}
	}
	
	public void drawBeforeTower( Graphics g , int x , int y , int cameraX , int cameraY , int wave , int bottom , int offset )
	{
		if( mCurrentCheckPoint != -1 )
		{
			int top = ( offset );
			int realY = y - ( ( -cameraY * 20 ) >> 8 ) - top + 38 - ( Tuner.CHECK_POINTS[ mType ][ mCurrentCheckPoint ] * 76 );
			mCheckpointBackSprite.draw( g , x + ( ( ( -cameraX * 20 ) >> 8 ) ) , realY );
		}
	}
	
	public void saveSituation( int lives , int currentPopulation , int activePowerUps , int avgPeopleWave , int towerBottom , int repeatedSections , int[] blockTable )
	{
		mLives = lives;
		mPopulation = currentPopulation;
		mPowerUps = activePowerUps;
		mTowerWave = avgPeopleWave;
		mTowerBottom = towerBottom;
		mTowerOffset = repeatedSections;
		// The array reference itself is kept, so the caller's later writes show through
		// getBlockTable.
		mBlockTable = blockTable;
	}

	public int getLives()
	{
		return mLives;
	}

	public int getPopulation()
	{
		return mPopulation;
	}

	public int getPowerUps()
	{
		return mPowerUps;
	}

	public int getTowerWave()
	{
		return mTowerWave;
	}
	
	public int getTowerBottom()
	{
		return mTowerBottom;
	}
	
	public int getTowerOffset()
	{
		return mTowerOffset;
	}
	
	public int[] getBlockTable()
	{
		return mBlockTable;
	}
	
	public void loadTexts()
	{
	}

	public boolean checkPointReached( int gameMode , int currentPopulation )
	{
		boolean checkPointReached = false;
		
		// One call can pass several thresholds: with 10, 20, 30 and population 25 the index moves
		// from 0 to 2. The -1 test comes first, so the array is never read after the last
		// threshold.
		while( mCurrentCheckPoint != -1 && currentPopulation >= Tuner.CHECK_POINTS[ mType ][ mCurrentCheckPoint ] )
		{
			checkPointReached = true;
			mCurrentCheckPoint++;
			
			// last check point passed
			if( mCurrentCheckPoint == Tuner.CHECK_POINTS[ mType ].length )
			{
				mCurrentCheckPoint = -1;
			}
		}
		
		if( gameMode == 1 && checkPointReached )
		{
			GameEngine.checkTutorial( 2 );
		}
		
		return checkPointReached;
	}
	
}
