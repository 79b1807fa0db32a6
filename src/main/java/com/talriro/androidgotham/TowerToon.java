/*
 * Animates one toon sprite that flies along a Catmull-Rom path toward a tower floor, then
 * vanishes, is pushed away, or crashes. add or crash sets the start point, path row and timer.
 * logicUpdate then advances the timer, evaluates the curve into mX/mY relative to that start and
 * switches states, while doDraw adds camera and screen offsets. setState picks the sprite and
 * resets animations, and a shared static counter rotates landing paths across instances.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class TowerToon {
	
	public static final int 			TOON_STATE_NOT_ACTIVE			= 0;
	public static final int 			TOON_STATE_FLYING				= 1;
	public static final int 			TOON_STATE_REPEL				= 2;
	public static final int 			TOON_STATE_DISAPPEAR			= 4;
	public static final int 			TOON_STATE_CRASHING				= 5;
	public static final int 			TOON_STATE_CNT					= 3;
	
	private static final int			SCR_SIZE_DEFAULT				= 1000;
	/**
	 * Landing paths are rows 0 to 3; crash uses row 4, whose index equals this value.
	 */
	private static final int			CONTROL_POINTS_LANDING_NUMBER	= 4;
	private static final int			CRASHING_SPEED					= 80;

	
	private static final int [] 		TOON_RES						= {0xa0033, 0xb003a};
	        
	private SpriteObject []			 	mToonSprite						= new SpriteObject[TOON_RES.length];
	private SpriteObject				mToonDisappearSprite;
	
	/**
	 * Milliseconds per path, indexed like the CONTROL_POINTS rows.
	 */
	private static final int []			CURVE_TIME						= 
	{
		2000, 2000, 3000, 3000, 3000
	};
	
	//x,y control point pairs per path, scaled by SCR_SIZE_DEFAULT
	private static final int [][] 		CONTROL_POINTS  				= 
	{
		{ -1000, -1000, -500,  250, -250,  333,    0,  500,  333,  700},	
		{  1000, -1000,  500,  250,  250,	333,    0,  500, -333,  700},	
		{ -1000,  -166, -500,    0,  250,	333,    0,  500, -333,  700},	
		{  1000,  -166,  500,	 0, -250,	333,    0,  500,  333,  700},	
		{     0,  -166,    0,	 0, -250,	500,  250, 1000, -250, 1300},	
	};
	//E N D  Constants and Declarations
	
	   
	private static int 			smPathCounter 			= 0;
	
	private int 				mState;
	private int 				mTimer;   
	private int 				mType;
	private int 				mDest;
	private int 				mPath;
	private int					mX;
	private int					mY;
	private int					mVelX;
	private int					mVelY;
		
	private int					mStartX;
	private int					mStartY;
	
	public void crash(int startX, int startY)
	{
		mStartX 	= startX;
		mStartY 	= startY;
		
		Debugger.verbose("crash Toon----------------/// startX "+startX+","+startY);
		
		setState(TOON_STATE_CRASHING);
		mTimer 		= 0;
		mPath 		= CONTROL_POINTS_LANDING_NUMBER;
	}
	
	public void setTimer(int aTimer)
	{
		mTimer 		= aTimer;
	}
	
	TowerToon()
	{
		for (int i=TOON_RES.length-1;i>=0;--i)
		{
			mToonSprite[i] = ResourceManager.getAnimation(TOON_RES[i]);
		}
		mToonDisappearSprite = ResourceManager.getAnimation(0xb004d);
		
		setState(TOON_STATE_NOT_ACTIVE);
	}
	
	public void add(int floor, int startX, int startY)
	{
		// The counter is incremented before use, so successive adds take paths 1, 2, 3, 0, 1 and
		// so on.
		smPathCounter++;
		if (smPathCounter >= CONTROL_POINTS_LANDING_NUMBER)
		{
			smPathCounter = 0;
		}
		mStartX = startX;
		mStartY = (Toolkit.getScreenHeight()*2/3/20<<8) + startY - 486;
		
		Debugger.verbose("add Toon---------------- floor"+floor+" startY "+startY);
		
		
		// Compared with floorProt in logicUpdate; once it exceeds floorProt the toon is repelled.
		mDest = floor + 1;
		setState(TOON_STATE_FLYING);
		mTimer = 0;
		mPath = smPathCounter;
	}
	
	
	public void doDraw(Graphics g, int scrOriginPosX, int scrOriginPosY, int cameraGridX, int cameraGridY)
	{
		if(getState() != TOON_STATE_NOT_ACTIVE)
		{
			//draw relative to screen camera position
			int screenTowerX = (mStartX - cameraGridX)*20;
			// Fixed-point grid units to pixels, the inverse of Utils.getFixed: a difference of 256
			// gives 256*20>>8 = 20 pixels.
			int screenTowerPositionX = screenTowerX >> 8;
			
			
			int screenTowerY = (mStartY - cameraGridY)*20;
			int screenTowerPositionY = screenTowerY >> 8;
					
			int drawPosX = mX+scrOriginPosX + screenTowerPositionX;
			int drawPosY = mY+scrOriginPosY-screenTowerPositionY;
			
			// A negative timer, set via setTimer, hides the toon until logicUpdate counts it up
			// past zero.
			if (mTimer >= 0)
			{
				if(mState == TOON_STATE_DISAPPEAR)
				{
					mToonDisappearSprite.draw(g,drawPosX, drawPosY,mTimer);
				}
				else
				{
					mToonSprite[mType].draw(g,drawPosX, drawPosY,mTimer);
				}
			}
		}
	}
	
	public void logicUpdate(int deltaTime,int floorProt,TowerBlock[] tower)
	{
		int pathType;
		if(getState() != TOON_STATE_NOT_ACTIVE)
		{
			mTimer += deltaTime;
			mToonSprite[mType].logicUpdate(deltaTime);

			//when disappearing
			if(getState() == TOON_STATE_DISAPPEAR) 
			{
				if (mTimer >= mToonDisappearSprite.getAnimationLength()) 
				{
					setState(TOON_STATE_NOT_ACTIVE);
				}
			}
			else if (getState() == TOON_STATE_FLYING || getState() == TOON_STATE_CRASHING) 
			{
				pathType = mPath;
				int toPathType = mDest;
				if(getState() == TOON_STATE_FLYING)
				{
					//not on path - repel
					if (toPathType > floorProt)
					{
						// Timer restarts so the repel duration is measured from here.
						mTimer = 0;
						setState(TOON_STATE_REPEL);
						return;
					}
				}
				
				// At the end of the curve a crash ends inactive, while a flight plays the
				// disappear animation.
				if (mTimer >= CURVE_TIME[pathType]) 
				{
					if (getState() == TOON_STATE_CRASHING)
					{
			    		setState(TOON_STATE_NOT_ACTIVE);
			    	}
			    	else
			    	{
			    		setState(TOON_STATE_DISAPPEAR);
			    	}
				}
				else
				{
					//fixed point position on the whole curve
					int timeFrac     = (mTimer * (CONTROL_POINTS[pathType].length - 6) / 2 << 8)/CURVE_TIME[pathType];
					
					int controlStart = 0;
					// Strict comparison keeps exactly 256 in the first segment; 384 becomes t=128
					// with controlStart 2.
					while(timeFrac > (1 << 8))
					{
						timeFrac -= 1 << 8;
						controlStart += 2;
					}

					// Example: floorProt 3, mDest 2 gives min(4,2)-(3-2) = block 1; out-of-range
					// indices leave the offset at zero.
					int blockY = Math.min(CONTROL_POINTS_LANDING_NUMBER, floorProt-1)-(floorProt - toPathType);
					int offsetY = 0;
					if(blockY<tower.length && blockY>=0)
					{
						int blockY2 = tower[blockY].getX();
						offsetY = blockY2*20;
					}
					
					// 8-bit fixed point: t=128 gives tSq 64 and tCube 32.
					int timeFracSq   = timeFrac * timeFrac >> 8;
					int timeFracCube = timeFracSq * timeFrac >> 8;
				
					int[] pathPoints = CONTROL_POINTS[pathType];
					int aScrW 		= Toolkit.getScreenWidth() ;
					int aScrH		= Toolkit.getScreenHeight();
					
					// Previous position is kept to derive the velocity below.
					mVelX = mX;
					mVelY = mY;
					
					// Table values are per-mille of the screen: -500 on a 480-pixel width gives
					// -240.
					mX  = Utils.catmullRom(pathPoints[controlStart    ]*aScrW/SCR_SIZE_DEFAULT, pathPoints[controlStart + 2]*aScrW/SCR_SIZE_DEFAULT, pathPoints[controlStart + 4]*aScrW/SCR_SIZE_DEFAULT, aScrW*pathPoints[controlStart + 6]/SCR_SIZE_DEFAULT, timeFrac, timeFracSq, timeFracCube);
					mY 	= Utils.catmullRom(pathPoints[controlStart + 1]*aScrH/SCR_SIZE_DEFAULT, pathPoints[controlStart + 3]*aScrH/SCR_SIZE_DEFAULT, pathPoints[controlStart + 5]*aScrH/SCR_SIZE_DEFAULT, pathPoints[controlStart + 7]*aScrH/SCR_SIZE_DEFAULT, timeFrac, timeFracSq, timeFracCube);
					
					// The tower block offset is blended in only on the second segment, growing
					// with t.
					if(controlStart >= 2)
					{
						mX += (offsetY*timeFrac >> 8)>> 8;
					}

					// Pixels per second, reused by the repel state; deltaTime must be nonzero
					// here.
					mVelX=((mX-mVelX)*1000)/deltaTime;
					mVelY=((mY-mVelY)*1000)/deltaTime;
				}
			}
			else if(getState() == TOON_STATE_REPEL)
			{
				mTimer += deltaTime;
				// Repel keeps the last horizontal speed and falls at a fixed 150 pixels per
				// second.
				mX += mVelX * deltaTime / 1000;
				mVelY 	= 150;
				mY += mVelY * deltaTime / 1000;
				
				// The timer gains deltaTime twice per update in this state, so 4000 is reached
				// after about 2000 ms.
				if (mTimer > 4000)
				{
					setState(TOON_STATE_NOT_ACTIVE);
				}
			}
		}
	}
	
	public int getState()
	{
		return mState;
	}
	
	//setter
	public void setState(int aState)
	{
		if ((aState == TOON_STATE_FLYING) || (aState == TOON_STATE_CRASHING))
		{
			// Each flight or crash picks one of the two toon sprites at random.
			mType = Utils.getRandom(TOON_RES.length);
			mToonSprite[mType].setAnimation(0, -1, false);
		}
		else
		if(aState == TOON_STATE_DISAPPEAR)
		{
			mToonDisappearSprite.setAnimation(0, 1, false);
			// The reset matters because doDraw uses mTimer as the animation time and logicUpdate
			// compares it with the animation length.
			mTimer = 0;
		}
		mState = aState;
	}
}
