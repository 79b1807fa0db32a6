/*
 * Keeps a pool of up to EFFECTS_MAX_NUMBER short-lived visual effects at world positions; each
 * slot holds a type that indexes the resource, duration and sprite tables. set fills the first
 * free slot. logicUpdate advances the sprites and frees slots when their animation ends or their
 * time runs out. doDraw draws the ordinary effects and numbers, and doDrawOnTopOfBlocks draws
 * power-up effects with their caption in a second pass. Slots of one type share one sprite object,
 * and so one animation state.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class TowerEffect 
{
	public static final int EFFECT_NONE = -1;
	public static final int EFFECT_DROP = 0;
	public static final int EFFECT_DROP_PERFECT = 1;
	public static final int EFFECT_NUMBERS = 2;
	public static final int EFFECT_DROP_PERFECT_POWER_UP_FIRST = 3;
	public static final int EFFECT_DROP_PERFECT_POWER_UP_LAST = 6;
	
	public static final int EFFECTS_MAX_NUMBER = 5;
	public static final int EFFECT_NUMBERS_SECONDS = 10000; 
	public static final int EFFECT_NUMBERS_POWER_UPS = 20000; 
	/**
	 * Indexed by effect type, so its entries must line up with the type constants and the other
	 * tables.
	 */
	private int[] EFFECTS_RES = {	720896,		// EFFECT_DROP
									655455,		// EFFECT_DROP_PERFECT
									721047,		// EFFECT_NUMBERS
									721077,		// EFFECT_DROP_PERFECT_POWER_UP_FIRST
									721078,		// power up
									721075,		// power up
									721076};	// EFFECT_DROP_PERFECT_POWER_UP_LAST
	
	/**
	 * -1 means the effect lasts until its animation finishes; other entries are lifetimes in the
	 * same units as t.
	 */
	private int[] EFFECTS_DURATION = { -1, -1 , 3000, 900, 900, 900, 900};
	
	/**
	 * Cache for the text fallback of numbers; the string is rebuilt only when the shown option
	 * changes, and all slots share it.
	 */
	private int mpreviousNumber = -1;
	private String mTragetStr;
	/**
	 * Caption of the most recently set power-up, shared by every slot.
	 */
	private String mPowerUpEffectString;
	
	private int mX[] = new int[EFFECTS_MAX_NUMBER];
	private int mY[] = new int[EFFECTS_MAX_NUMBER];
	private int mType[] = new int[EFFECTS_MAX_NUMBER];
	/**
	 * Block id an effect waits for before drawing; a negative value means it is always drawn.
	 */
	private int mDrawAfterBlock[] = new int[EFFECTS_MAX_NUMBER];
	private int mOptions[] = new int[EFFECTS_MAX_NUMBER];
	private int mTimer[] = new int[EFFECTS_MAX_NUMBER];
	
	private SpriteObject mSprites[] = new SpriteObject[EFFECTS_RES.length];
	
	public TowerEffect()
	{
		for (int i = EFFECTS_RES.length-1; i >= 0; i--)
		{
			if (EFFECTS_RES[i]!=-1)
				mSprites[i] = ResourceManager.getAnimation(EFFECTS_RES[i]);
		}
	}

	public void doDraw(Graphics g, int x, int y, int cox, int coy, int currentBlock)
	{
		for (int i = 0; i < EFFECTS_MAX_NUMBER; i++)
		{
			int type = mType[i];
			boolean doDraw = false;
			
			// check if should draw
			if (mType[i] != EFFECT_NONE)
			{
				doDraw = true;
				if (mDrawAfterBlock[i] >= 0 && currentBlock != mDrawAfterBlock[i])
					doDraw = false;
			}
				
			if (doDraw == true)
			{
				int fx, fy;
				
				// calculate position
				fx = x + ((mX[i] - cox)*20 >> 8);
				fy = y - ((mY[i] - coy)*20 >> 8);
				
				// draw effect
				switch (type)
				{
					case EFFECT_NUMBERS:
					{
						int v = mOptions[i];
						int coin = ' ';

						// Options pack a suffix into the value: 20005 shows 5 with 'p', 10012
						// shows 12 with 's', and anything below 10000 is shown as is with a space.
						if (mOptions[i] >= EFFECT_NUMBERS_POWER_UPS)
						{
							v -= EFFECT_NUMBERS_POWER_UPS;
							coin = 'p';
						}
						else if (mOptions[i] >= EFFECT_NUMBERS_SECONDS)
						{
							v -= EFFECT_NUMBERS_SECONDS;
							coin = 's';
						}
						
						if (mSprites[type]!=null)
						{
							Utils.drawNumber(g, mSprites[type], v, -1, (char)coin, true, fx, fy, 0, 3);
						}
						else 
						{
							// Keyed by the raw option, so 10005 and 20005 build different strings.
							if (mpreviousNumber != mOptions[i])
							{
								mpreviousNumber = mOptions[i];
								mTragetStr = null;
								mTragetStr = new String("+" + v + (char)coin);
							}
							
							Game.mTitleFont.drawString(g, mTragetStr, fx, fy, Graphics.TOP | Graphics.HCENTER);
						}
						
						break;	
					}
					// For power-up types, continue skips to the next slot; doDrawOnTopOfBlocks
					// draws them.
					default:
					{
						// power ups goes after
						if (type >= EFFECT_DROP_PERFECT_POWER_UP_FIRST && type <= EFFECT_DROP_PERFECT_POWER_UP_LAST)
							continue;

						if (mSprites[type]!=null)
							mSprites[type].draw(g, fx, fy);
						break;
					}
				}
			}
		}
	}
	
	public void doDrawOnTopOfBlocks(Graphics g, int x, int y, int cox, int coy)
	{
		for (int i = 0; i < EFFECTS_MAX_NUMBER; i++)
		{
			int type = mType[i];
			boolean doDraw = false;
			
			// check if should draw
			if (mType[i] != EFFECT_NONE)
			{
				doDraw = true;
				// Only power-up types pass this check.
				if (type < EFFECT_DROP_PERFECT_POWER_UP_FIRST || type > EFFECT_DROP_PERFECT_POWER_UP_LAST)
						doDraw = false;
			}
				
			if (doDraw == true)
			{
				int fx, fy;
				
				// calculate position
				fx = x + ((mX[i] - cox)*20 >> 8);
				// Power-ups ignore their stored y and sit at 60 percent of the screen height.
				fy = Toolkit.getScreenHeight()*6/10;
				if (mSprites[type]!=null)
					mSprites[type].draw(g, fx, fy);
				
				// The caption sits below the bottom of the sprite's first collision box.
				if (mPowerUpEffectString != null && mSprites[type]!=null)
					GameEngine.smTitlesImageFont.drawString(g, mPowerUpEffectString, fx, fy + mSprites[type].getCollisionBox(0).getY() + mSprites[type].getCollisionBox(0).getHeight(), Graphics.HCENTER | Graphics.BOTTOM);
			}
		}
	}
	
	public void logicUpdate(int t)
	{
		int updated = 0;
		for (int i = 0; i < EFFECTS_MAX_NUMBER; i++)
		{
			if (mType[i] != EFFECT_NONE)
			{
				// update animation
				int st = mType[i];
				// One bit per type, so a sprite shared by several slots advances once per update:
				// drop effects in slots 0 and 2 move mSprites[0] only once.
				if (mSprites[st]!=null && (updated & (1 << st)) == 0)
				{
					mSprites[st].logicUpdate(t);
					updated |= (1 << st);
				}
				
				// A sprite-less type with -1 falls through to the timer check, where a timer of 0
				// >= -1 frees it on its first update.
				if (EFFECTS_DURATION[st] == -1 &&  mSprites[st] != null)
				{
					// remove effect 
					if (mSprites[st].isFinishedAnimation())
						mType[i] = EFFECT_NONE;
				}
				else 
				{
					mTimer[i] += t;
					if (mTimer[i] >= EFFECTS_DURATION[st])
						mType[i] = EFFECT_NONE;
				}
			}
		}
	}
	
	public void reset()
	{
		for (int i = 0; i < EFFECTS_MAX_NUMBER; i++)
			mType[i] = EFFECT_NONE;
	}
	
	public void set(int x, int y, int type, int afterId, int options)
	{
		for (int i = 0; i < EFFECTS_MAX_NUMBER; i++)
		{
			// If every slot is busy, the effect is dropped.
			if (mType[i] == EFFECT_NONE)
			{
				// Block ids above 3 clamp to 3.
				if (afterId >= 4)
					afterId = 3;
				mType[i] = type;
				mX[i] = x;
				mY[i] = y;
				mOptions[i] = options ;
				mTimer[i] = 0;
				mDrawAfterBlock[i] = afterId;
				// Restarts the shared animation, also for other slots of this type.
				if (mSprites[type]!=null)
					mSprites[type].setAnimation(0, 1, true);
				
				switch (type)
				{
				case EFFECT_DROP_PERFECT_POWER_UP_FIRST:
					mPowerUpEffectString = Toolkit.getText(191);
					break;
				case EFFECT_DROP_PERFECT_POWER_UP_FIRST+1:
					mPowerUpEffectString = Toolkit.getText(192);
					break;
				case EFFECT_DROP_PERFECT_POWER_UP_FIRST+2:
					mPowerUpEffectString = Toolkit.getText(194);
					break;
				case EFFECT_DROP_PERFECT_POWER_UP_FIRST+3:
					// The last power-up fills its text parameter with "50".
					mPowerUpEffectString = Toolkit.replaceParameters(Toolkit.getText(193), new String[] { "50" });
					break;
				}
				
				
				break;
			}
		}
	}
}
