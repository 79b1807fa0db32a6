/*
 * Moves the crane rope's end along an elliptical swing path and carries the current block with it.
 * calculateNewRopeSpeed widens the path and changes the swing speed as the tower grows.
 * logicUpdate turns an accumulated timer into a cosine/sine position, lowers the rope for a new
 * block until it swings, and feeds the block its position, speed and tilt. doDraw maps world
 * coordinates to the screen and draws the rope and the hook that suits the block. mRopeSpeed must
 * be non-zero, set by reset or the setters, before logicUpdate, since it divides the timer.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class TowerCrane 
{
	public SpriteObject mHookSprite; 	// hook sprite
	public SpriteObject mHookHalfSprite; // half hook sprite
	public SpriteObject mHookRoundSprite; 	// round hook sprite
	private int mCraneX, mCraneY;
	private int mRopeX, mRopeY;
	private int mRopeAngle;
	private int mRopeLength;
	/**
	 * Divisor of the swing phase, so larger values make the swing slower.
	 */
	private int mRopeSpeed;
	private int mRopeOffset;
	private int mPathWidth, mPathHeight;

	/**
	 * Extra rope length set in reset from how far the screen height exceeds 320.
	 */
	private int mRopeLengthAdjustSize;
	
	private int mSwingPositionX = 0, mSwingPositionY = 0;
	private int mRopeTimer = 0;
	
	TowerCrane()
	{
		mHookSprite = ResourceManager.getAnimation(ResourceIDs.ANM_CRANE_HOOK);
		mHookHalfSprite = ResourceManager.getAnimation(ResourceIDs.ANM_CRANE_HOOK_HALF);
		mHookRoundSprite = ResourceManager.getAnimation(ResourceIDs.ANM_CRANE_HOOK_CIRCLE);
	}
	
	public void calculateNewRopeSpeed(int towerType, int towerTypeIdx, int towerBlocksNum, int size, int[] ropeSpeedInfo)
	{
		if (towerType== 0)
		{
			// The block about to be placed is the tower's last, so the roof tables apply.
			if (towerBlocksNum+1 == size)
			{
				// Speed moves linearly from entry towerTypeIdx to entry towerTypeIdx+2 over
				// TOWER_HEIGHTS blocks: from 1000 to 600 over 20 blocks, 10 placed blocks give
				// 1000 - 400*10/20 = 800.
				setRopeSpeed(Tuner.ROPE_SPEEDS_ROOF[towerTypeIdx + 0] - 
						((Tuner.ROPE_SPEEDS_ROOF[towerTypeIdx + 0] - Tuner.ROPE_SPEEDS_ROOF[towerTypeIdx + 2]) * towerBlocksNum /  Tuner.TOWER_HEIGHTS[towerTypeIdx]));
							
				// The path grows by 1.25 percent per block: 40 blocks give (100 + 50)/100, i.e.
				// 1.5 times the table size.
				mPathWidth = Tuner.PATH_WIDTHS_ROOF[towerTypeIdx] * (100 + towerBlocksNum*100/80) / 100;
				mPathHeight = Tuner.PATH_HEIGHTS_ROOF[towerTypeIdx] * (100 + towerBlocksNum*100/80) / 100;
			}
			else 
			{
				setRopeSpeed(Tuner.ROPE_SPEEDS[towerTypeIdx + 0] - 
							((Tuner.ROPE_SPEEDS[towerTypeIdx + 0] - Tuner.ROPE_SPEEDS[towerTypeIdx + 2]) * towerBlocksNum /  Tuner.TOWER_HEIGHTS[towerTypeIdx]));
								
				mPathWidth = Tuner.PATH_WIDTHS[towerTypeIdx] * (100 + towerBlocksNum*100/80) / 100;
				mPathHeight = Tuner.PATH_HEIGHTS[towerTypeIdx] * (100 + towerBlocksNum*100/80) / 100;
			}
			
			// A negative offset raises the rope's base height in logicUpdate: 10 blocks give
			// -(9720/100) = -97.
			setRopeOffset(-(towerBlocksNum * 972 / 100));
		}
		else
		{
			// Here the path grows half as fast, one percent per two blocks.
			mPathWidth = Tuner.PATH_WIDTHS[towerTypeIdx] * (100 + towerBlocksNum*100/200) / 100;
			mPathHeight = Tuner.PATH_HEIGHTS[towerTypeIdx] * (100 + towerBlocksNum*100/200) / 100;
						
			// Speed starts from entry 0 rather than towerTypeIdx, and Math.max keeps it from
			// passing entry towerTypeIdx+2; from 100 blocks on, the speed stays as previously set.
			if (towerBlocksNum < 100)
				setRopeSpeed(Math.max(Tuner.ROPE_SPEEDS[towerTypeIdx + 2], Tuner.ROPE_SPEEDS[0] - 
						((Tuner.ROPE_SPEEDS[0] - Tuner.ROPE_SPEEDS[towerTypeIdx + 2]) * towerBlocksNum / 100)));
			else 
				setRopeOffset(-(Math.min(256, 128 + (towerBlocksNum - 100)*256/300)));
						
			setRopeOffset(-(towerBlocksNum * 972 / 200));
		}		
		
	}
	
	public void doDraw(Graphics g, int x, int y, int cox, int coy, boolean dropping, TowerBlock tb)
	{
		// rope & crane
		int sx, sy, ex, ey;
		sx = mCraneX;
		sy = mCraneY;
		ex = mRopeX;
		ey = mRopeY;

		// World to screen scales by 20/256 and flips y, so 1280 world units right of cox land 100
		// pixels right of x.
		sx = x + ((sx - cox)*20 >> 8);
		sy = y - ((sy - coy)*20 >> 8)-0;
		ex = x + ((ex - cox)*20 >> 8);
		ey = y - ((ey - coy)*20 >> 8);

		if (!tb.isRoof() && !tb.isFoyer())
		{

			// Two colours one pixel apart give the rope a two-tone width.
			g.setColor(5202537);
			g.drawLine(sx, sy, ex, ey+0);
			g.setColor(6915212);
			g.drawLine(sx+1, sy, ex+1, ey+0);

			// An mRopeAngle of 4 or more (1024 > 910) picks the right frame, and 9 or more (2304
			// >= 2184) picks right-up; negative values mirror this, and -3 to 3 keep centre frame
			// 2.
			int angle = mRopeAngle<<8; 
			int hookAnimFrame = 2;
			
			if (angle > 5*182)
			{
				if (angle >= 12*182)
				{
					// right-up
					hookAnimFrame = 0;
				}
				else 
				{
					// right
					hookAnimFrame = 1;
				}
			}
			else if (angle <= -5*182)
			{
				if (angle <= -12*182)
				{
					// left-up
					hookAnimFrame = 4;
				}
				else 
				{
					// left
					hookAnimFrame = 3;
				}
			}

			mHookHalfSprite.setAnimationFrame(hookAnimFrame);
			mHookSprite.setAnimationFrame(hookAnimFrame);
			// While the block is being dropped, only the half hook is drawn.
			if (dropping == true)
				mHookHalfSprite.draw(g, ex, ey+0);
			else
				mHookSprite.draw(g, ex, ey+0);



		}
		else
		{
			// fixed blocks
			CollisionBox cb = tb.getCollisionBox(0);
			
			
			int ai = cb.getX();
			// Sling end height sits 10 below the collision box top, overridden by the pivot for
			// types 19 and 20 and for foyers other than type 23.
			int aih = cb.getY() > 0 ? cb.getY()+10 : 0;
			
			if (tb.getType() == 19 || tb.getType() == 20)
				aih = tb.getPivotY();
			else if (tb.isFoyer() && tb.getType() != 23)
				aih = tb.getPivotY()+6;

			g.setColor(5202537);
			// Roof and foyer blocks hang from a round hook 40 pixels above the rope end.
			g.drawLine(sx, sy, ex, ey-40);
			g.setColor(6915212);
			g.drawLine(sx+1, sy, ex+1, ey-40);
			
			
			int state = tb.getState();
			if ((state == TowerBlock.BLOCK_SWINGING) ||
					(state == TowerBlock.BLOCK_LOWERING) ||
					(state == TowerBlock.BLOCK_RISING) ||
					(state == TowerBlock.BLOCK_RESPAWNING) )
			{
				// Foyers show slings only while swinging.
				if (tb.isFoyer() && state != TowerBlock.BLOCK_SWINGING)
				{
					// do nothing
				}
				else 
				{
					g.setColor(5202537);
					g.drawLine(ex, ey-40, ex-ai, ey+aih);
					g.drawLine(ex, ey-40, ex+ai, ey+aih);
					g.setColor(6915212);
					g.drawLine(ex+1, ey-40, ex+1-ai, ey+aih);
					g.drawLine(ex+1, ey-40, ex+1+ai, ey+aih);
				}
			}		
			
			mHookRoundSprite.draw(g, ex, ey-40);
		}
	}
	public int getCraneY()
	{
		return mCraneY;
	}
	public int getRopeAngle()
	{
		return mRopeAngle;
	}
	
	public int getRopeSpeed()
	{
		return mRopeSpeed;
	}
	
	public int getRopeX()
	{
		return mRopeX;
	}
	
	public int getRopeY()
	{
		return mRopeY;
	}
	
	public void logicUpdate(TowerBlock currentBlock, int t)
	{		
		mRopeTimer += t;

		// The rope lengthens by two thirds of t per update (t = 30 adds 20), which lowers mRopeY,
		// until it reaches 2464, or 1724 for a roof; there the block starts to swing.
		if (currentBlock.getState() == TowerBlock.BLOCK_LOWERING)
		{
			// block has just appeared => lift it
			setRopeLength(mRopeLength+t*2/3);

			int maxLen;

			maxLen = 2464;
			if (currentBlock.isRoof())
			{
				maxLen = 1724;
			}
			if (mRopeLength >= maxLen)
			{
				setRopeLength(maxLen);
				currentBlock.setState(TowerBlock.BLOCK_SWINGING);
			}
		}

		// The phase index wraps at 256: timer 1000 with speed 800 gives index 250.
		mRopeX = (mPathWidth * Utils.getCos((mRopeTimer * 200/mRopeSpeed)%256)) >> 8;
		
		// Roof blocks hang level; other blocks tilt against the swing side by -mRopeX/32, so an
		// mRopeX of 320 gives -10.
		if (currentBlock.isRoof())
		{
			// turn off angle
			mRopeAngle = 0;
		}
		else 
		{
			// update auto angle
			mRopeAngle = -mRopeX / 32;
		}
		
		// Vertical swing plus a base height: the crane height minus the offset, the rope length
		// and the screen adjustment.
		mRopeY = -(mPathHeight * Utils.getSin(200*mRopeTimer/mRopeSpeed%256) >> 8) + (mCraneY-mRopeOffset-mRopeLength-mRopeLengthAdjustSize);

		// update block with rope values
		int dur = t > 0 ? t : 1;
		if (currentBlock.getState() == TowerBlock.BLOCK_SWINGING ||
		    currentBlock.getState() == TowerBlock.BLOCK_LOWERING)
		{
			int maxV = 0;
			
			// calculate speed
			int Yy = ((mRopeY - mSwingPositionY)<<8);
			if (Yy > 0)
				Yy = 0;
			
			// Horizontal speed is the frame's x change times 104, divided by the frame time.
			currentBlock.setSpeed((mRopeX - mSwingPositionX)*8*13/dur, Math.min(maxV, Yy / dur));
			currentBlock.setPosition(mRopeX, mRopeY);
			// The block tilts to 80 percent of the rope angle.
			currentBlock.setAngle(mRopeAngle * 80/100);
		}
				
		// save position
		mSwingPositionX = mRopeX;
		mSwingPositionY = mRopeY;
	}
	
	
	public void reset(int craneFixedY,int ropeType)
	{
		mCraneX = 0;
		setCraneY(craneFixedY);		// set crane startpos Y only on reset
		setRopeLength(2464);
		mRopeAngle = 0;
		
		mRopeTimer = 0;
		mRopeOffset = 0;
		
		mRopeSpeed = Tuner.ROPE_SPEEDS[ropeType];
		
		mPathWidth = 128;
		mPathHeight = 64;
			
		
		// Recomputes the position from the cleared timer and default path, so the getters hold
		// valid values before the first logicUpdate.
		mRopeX = (mPathWidth * Utils.getCos((mRopeTimer * 200/mRopeSpeed)%256)) >> 8;
		mRopeY = -(mPathHeight * Utils.getSin(200*mRopeTimer/mRopeSpeed%256) >> 8) + (mCraneY-mRopeOffset-mRopeLength-mRopeLengthAdjustSize);
		
		mRopeLengthAdjustSize = Utils.getFixed(Toolkit.getScreenHeight()-320);
	}

	public void setCraneY(int craneFixedY)
	{
		// Subtracting a negative share raises the crane by 23 percent of screen height: a height
		// of 480 gives 480*-23/100 = -110 before getFixed.
		mCraneY = craneFixedY - Utils.getFixed(Toolkit.getScreenHeight()*-23/100) + 486;
	}
		
	public void setRopeLength(int length)
	{
		mRopeLength = length;
	}
	
	public void setRopeOffset(int offset)
	{
		Debugger.verbose("setRopeOffset " + offset);
		mRopeOffset = offset;
	}
	public void setRopePosition(int x, int y)
	{
		mRopeX = x;
		mRopeY = y;
	}
	
	public void setRopeSpeed(int speed)
	{
		mRopeSpeed = speed;
	}
	
	public void setRopeSpeedFromType(int ropeSpeedIdx)
	{
		mRopeSpeed = Tuner.ROPE_SPEEDS[ropeSpeedIdx];
	}
}
