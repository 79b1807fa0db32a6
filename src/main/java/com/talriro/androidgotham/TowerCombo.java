/*
 * Tracks a timed combo. startCombo opens a window of MAX_COMBO_TIME, and each later startCombo
 * while it runs refills the window and counts a hit through addHit. logicUpdate drains the timer
 * faster as hits grow, and endCombo closes the window when it reaches zero. Population added
 * during the window is multiplied by the hit count at the end and held until getPopulationToAdd
 * collects it. After the end, mTime keeps falling to about -COMBO_SCORE_FLASH_TIME, while the last
 * count stays on the HUD for up to COMBO_NUMBERS_TIME_TO_STAY_AFTER_COMBO.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class TowerCombo 
{
	public static final int MAX_COMBO_TIME = 6000;		// time the combo lasts
	private static final int COMBO_SCORE_FLASH_TIME = 2000;
	public static final int ZOOM_TIME = 500;
	public static final int COMBO_NUMBERS_TIME_TO_STAY_AFTER_COMBO = 3000;
		
	private int mPopulation;
	/**
	 * Positive while a combo runs; zero or below afterwards, and it stops decreasing once at or
	 * below -COMBO_SCORE_FLASH_TIME.
	 */
	private int mTime;
	private int mCounter;
	/**
	 * Kept after endCombo so the HUD can still show the final count; only startCombo and reset
	 * change it back.
	 */
	private int mLastCounter;
	private int mLongestCombo;
	/**
	 * Zero hides the HUD numbers; addHit and startCombo zero it, and logicUpdate grows it.
	 */
	private int mHitTime;

	private int mAddComboPopulation;
    private int mBlockWhoStartedCombo;
    
	private SpriteObject mSpriteMeter = ResourceManager.getAnimation(ResourceIDs.ANM_HUD_COMBO_METER);
	private SpriteObject mSpriteStar = ResourceManager.getAnimation(ResourceIDs.ANM_HUD_COMBO_STAR);
	private SpriteObject mHudComboNumbers = ResourceManager.getAnimation(ResourceIDs.ANM_HUD_COMBO_NUMBERS);
	
	public void addComboPopulation(int len)
	{
		Debugger.verbose("add combo popultaion " + len);
		// Population arriving outside a running combo is dropped.
		if (mTime<=0)
			return;
		
		mPopulation += len;
	}
			
	public void addHit()
	{
		Debugger.verbose("ADD HIT " + mTime + " mCounter " + mCounter);
		
		if (mTime<=0)
			return;
		
		mHitTime = 0;
		
		mCounter++;
		mLastCounter++;
		mLongestCombo = Math.max(mLongestCombo, mCounter);
	}
			
	public void drawComboHud(Graphics g)
	{
		int w = Toolkit.getScreenWidth();
		int mid = Toolkit.getScreenWidth()>>1;
		int h = Toolkit.getScreenHeight();
		int yo = (Toolkit.getScreenHeight()*0)/100;
		int xo = 0;
		
		// Meter and star appear only while the combo runs; the numbers follow their own timer.
		if (mTime > 0)
		{
			mSpriteMeter.setAnimationFrame(0);
			mSpriteMeter.draw(g, mid-xo, yo);
			
			// filled part of the meter, clipped to the remaining combo time
			mSpriteMeter.setAnimationFrame(1);
			// Fill width scales with the remaining time: mTime 3000 of 6000 on a 100-pixel meter
			// gives 50 pixels.
			int wc = mTime*mSpriteMeter.getWidth()/MAX_COMBO_TIME;
			g.setClip(-xo + mid - mSpriteMeter.getWidth()/2, yo, wc, h);
			mSpriteMeter.draw(g, mid-xo, yo);

			// Restores the full-screen clip so the star and numbers are not cut to the fill width.
			g.setClip(0, 0, w, h);
			mSpriteStar.draw(g, mid-xo, yo);
		}

		drawComboHudNumbers(g);
	}
			
	public void drawComboHudNumbers(Graphics g)
	{
		if (mHitTime <= 0)
			return;

		int mid = Toolkit.getScreenWidth()>>1;
		int h = Toolkit.getScreenHeight();
		int xo = (mid*0)/100;
		int yo = (h*0)/100;
		
		// draw combo numbers
		{
			int numbersSpriteX = mid-xo;
			int targetComboHudY = yo;

			SpriteObject spriteNumbers = mHudComboNumbers;
			int digits = mLastCounter ;

			int _num_offset = -mSpriteMeter.getPivotY() + mHudComboNumbers.getHeight()/2;
			Utils.drawNumber(g, spriteNumbers, 
					digits, 
					-1, 
					'x', 
					false, 
					numbersSpriteX, 
					targetComboHudY + _num_offset, 0, Graphics.LEFT|Graphics.BOTTOM);
		}
	}
	
	public void endCombo()
	{
		// A reward not yet collected by getPopulationToAdd is kept rather than overwritten;
		// otherwise population 5 after 3 hits gives 15.
		if (mAddComboPopulation == 0)
			mAddComboPopulation = mPopulation * mCounter;
		
		Statistics.getInstance().setMax(0, mCounter);
		
		mCounter = 0;
		// A zero mTime still makes isCombo true until the next logicUpdate moves it below zero.
		mTime = 0;
	}

	public int getComboPopulation()
	{
		return mPopulation;
	}
	
	public int getLongestCombo()
	{
		return mLongestCombo;
	}
	
	public int getPopulationToAdd()
	{
		// Read-and-clear, so each reward is handed out once.
		int ret = mAddComboPopulation;
		mAddComboPopulation = 0;
		return ret;
	}
	
	public boolean isCombo()
	{
		return mTime >= 0;
	}
	
	public void logicUpdate(int t)
	{		
		if (mTime > 0)
		{
			// The drain grows by a sixth of t per extra hit: with 4 hits and t = 60, the timer
			// drops 60 + 3*60/6 = 90.
			mTime -= t + ((mCounter-1) * t) / 6;
			mHitTime += t;
			
			// update combo star
			mSpriteStar.logicUpdate(t);
			
			if (mTime <= 0)
			{
				endCombo();
			}
		}
		else 
		{
			// Below zero the timer keeps falling until it passes -COMBO_SCORE_FLASH_TIME, so
			// isCombo turns false.
			if (mTime > -COMBO_SCORE_FLASH_TIME)
			{
				mTime -= t;
			}
			
			// clear hit time
			if (mHitTime > 0)
			{
				mHitTime += t;
				if (mHitTime > COMBO_NUMBERS_TIME_TO_STAY_AFTER_COMBO)
					mHitTime = 0;
			}
			
		}
		
		
	}

	public void reset()
	{
		mTime = -COMBO_SCORE_FLASH_TIME;
		mHitTime = 0;
		mCounter = 0;
		mLastCounter = 0;
		mPopulation = 0;
		mLongestCombo = 0;
		mAddComboPopulation = 0;
	}
	
	public boolean startCombo(int blockToIgnoreCollisionsWith, int noTimeLimit, int blockType)
	{
		// A value of 2 neither starts nor extends a combo.
		if (blockToIgnoreCollisionsWith == 2)
			return false;

		Debugger.verbose("START COMBO");

		if (mTime > 0)
		{
			Debugger.verbose("combo already running");
			// Extending refills the window and counts the hit; false tells the caller that no new
			// combo began.
			mTime = MAX_COMBO_TIME;
			addHit();

			return false;
		}
		else
		{
			mHitTime = 0;
			mBlockWhoStartedCombo = blockType;
			
			// start combo
			mPopulation = 0;
			mCounter = 1;
			mLastCounter = mCounter;
			
			mSpriteStar.setAnimation(0, -1, true);
			// With noTimeLimit equal to 1, mTime is left as it was, so logicUpdate's running
			// branch is not entered.
			if (noTimeLimit != 1)
				mTime = MAX_COMBO_TIME;
		}

		return true;
	}    
    public int startingBlock()
    {
    	return mBlockWhoStartedCombo;
    }
}
