/*
 * Runs a small fireworks effect in which each firework is one particle showing one cycle of a
 * sprite animation. start sets the mode and the overall timer and gives every firework a random
 * delay. Each update counts those timers down and respawns any firework whose timer has reached
 * zero, while the overall timer is still positive. Classic mode spawns at one of four fixed
 * regions, and express mode spawns inside the rectangle given to setExpressApparitionPosition.
 * Positions are kept in a 512-unit space shifted left by 8 bits, and doDraw scales them to screen
 * pixels. mFireworks row k describes the particle block that starts at mParticles row k *
 * FIREWORK_PARTICLE_COUNT.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class Fireworks extends ParticleSystem
{
    /**
     * Mode values passed to start: classic picks a spawn spot from four fixed regions in update,
     * while express picks a random point in the express rectangle; doDraw also uses the mode to
     * choose between mFireParticle and mTurboParticle.
     */
    public static final int MODE_CLASSIC_FIREWORK = 0;
    public static final int MODE_EXPRESS_MODE_FIREWORK = 1;
    // number of particles in one firework
    private static final int FIREWORK_PARTICLE_COUNT = 1;
    // max number of fireworks: number of particles / particles per firework
    private static final int FIREWORK_COUNT = 4;
    /**
     * Each mFireworks row holds these three slots, read through the three index constants below.
     */
    private static final int FIREWORK_STRUCTURE_SIZE = 3;
    private static final int FIREWORK_TIMER_IDX = 0;
    private static final int FIREWORK_ACTIVE_IDX = 1;
    private static final int FIREWORK_DURATION_IDX = 2;
    private static final int FIREWORK_MIN_TIME = 1000;
    private static final int FIREWORK_MAX_TIME = 2000;
    /**
     * Example: position 256 in the 512-unit space is stored as 256 << 8 = 65536.
     */
    private static final int FIREWORK_PARTICLE_FIXED_SHIFT = 8; // position is shifted that number of bits
    private static final int FIREWORK_SPEED_SHIFT = 14; // speed is shifted that number of bits
    // triples {firework timer, firework active, firework duration}
    int[][] mFireworks;
    /**
     * Column indices into each row of the inherited mParticles array.
     */
    private static final int POS_X = 0;
    private static final int POS_Y = 1;
    private static final int SPEED_X = 2;
    private static final int SPEED_Y = 3;
    /**
     * Rebuilt from scratch in every update: it is true only if some firework's active flag was
     * set, and doDraw draws nothing while it is false.
     */
    private boolean mActive;
    // if mActiveTimer is Integer.MAX_VALUE, it will never expire
    private int mActiveTimer;
    private int mMode;
    private SpriteObject mFireParticle;
	private SpriteObject mTurboParticle;
    /**
     * The express spawn rectangle, in screen pixels; its width and height are used as modulus
     * divisors in update, so they must be nonzero whenever express mode spawns.
     */
    private int mExpressModeApparitionRectangleX;
    private int mExpressModeApparitionRectangleY;
    private int mExpressModeApparitionRectangleW;
    private int mExpressModeApparitionRectangleH;
    
    /**
     * One mFireworks row per firework; both sprites load the same animation resource.
     */
    public Fireworks()
    {
        super(FIREWORK_PARTICLE_COUNT, FIREWORK_COUNT);
        mFireworks = new int[FIREWORK_COUNT][FIREWORK_STRUCTURE_SIZE];
        mFireParticle = ResourceManager.getAnimation(ResourceIDs.ANM_FIREWORKS);
		mTurboParticle = ResourceManager.getAnimation(ResourceIDs.ANM_FIREWORKS);
    }

    public void doDraw(Graphics g_)
    {
        if (mActive == false)
            return;

        int rW = Toolkit.getScreenWidth();
        int rH = Toolkit.getScreenHeight();

        for (int i = 0; i < mParticles.length; i++)
        {
            // With one particle per firework, fireworkI equals i and particleI is always 0.
            int fireworkI = i / FIREWORK_PARTICLE_COUNT;
            int particleI = i - fireworkI * FIREWORK_PARTICLE_COUNT;
            // For an inactive firework, i jumps to the last particle of its block, so the loop's
            // i++ moves on to the next firework's first particle.
            if (0 == mFireworks[fireworkI][FIREWORK_ACTIVE_IDX])
            {
                // No firework, skip to the next
                i += (FIREWORK_PARTICLE_COUNT - 1) - particleI;
                continue;
            }
            // Removes the 8-bit fixed-point shift, giving a position in 0..511 units.
            int mPx = (mParticles[i][POS_X] >> FIREWORK_PARTICLE_FIXED_SHIFT);
            int mPy = (mParticles[i][POS_Y] >> FIREWORK_PARTICLE_FIXED_SHIFT);
            // firework coordinates span 512 units across the screen
            int x = mPx * rW >> 9;
            // Example: mPx 256 on a 480-pixel-wide screen gives 256 * 480 >> 9 = 240, the
            // horizontal centre.
            int y = mPy * rH >> 9;
            SpriteObject part = ( mMode == MODE_CLASSIC_FIREWORK ? mFireParticle : mTurboParticle );
            int partF = (part.getFrameCount()-1) * mFireworks[fireworkI][FIREWORK_TIMER_IDX] / part.getAnimationLength();
            // The timer counts down from the animation length set in initFirework, so the elapsed
            // animation time is length minus timer, and the sprite plays forward from its start
            // until the timer reaches 0.
            if( mFireworks[fireworkI][FIREWORK_TIMER_IDX] > 0 && mFireworks[fireworkI][FIREWORK_TIMER_IDX] < part.getAnimationLength() ){
            	part.draw(g_, x, y, part.getAnimationLength() - mFireworks[fireworkI][FIREWORK_TIMER_IDX]);
            }
        }
    }

    /**
     * Spawns firework fireworkPos_ at (xPos_, yPos_), given in 512-unit space, and sets its
     * particle's position and speed.
     */
    public void initFirework(int fireworkPos_, int xPos_, int yPos_ )
    {
    		SpriteObject part = ( mMode == MODE_CLASSIC_FIREWORK ? mFireParticle : mTurboParticle );
    		// The duration slot gets 1000 plus getRandom() % 1000. The timer is then set to the
    		// animation length, so the firework stays visible for exactly one animation cycle
    		// before update respawns it.
    		mFireworks[fireworkPos_][FIREWORK_TIMER_IDX] =  (1000 + Utils.getRandom() % 1000 );
    		mFireworks[fireworkPos_][FIREWORK_DURATION_IDX] = mFireworks[fireworkPos_][FIREWORK_TIMER_IDX];
    		mFireworks[fireworkPos_][FIREWORK_TIMER_IDX] = part.getAnimationLength();
        int bX = 0, bY = 0;
        int baseSpeed = ((Utils.getRandom() % 400 + 1000) << 8);
        for (int pI = fireworkPos_ * FIREWORK_PARTICLE_COUNT; pI < ((fireworkPos_ + 1) * FIREWORK_PARTICLE_COUNT); pI++)
        {
            int speedAngle = (pI - fireworkPos_ * FIREWORK_PARTICLE_COUNT) * 512
                    / FIREWORK_PARTICLE_COUNT;
            // With a single particle per firework, the even angle spread is forced to 0.
            if( FIREWORK_PARTICLE_COUNT == 1 ){
            	speedAngle = 0;
            }
            int speed;
	        if( speedAngle < 0 ){
	            speed = baseSpeed + ((Utils.getRandom() % 100 << 8));
	            bX = (Utils.getSin(speedAngle) * speed);
	            bY = (Utils.getCos(speedAngle) * speed);
	        }
	        else 
	        {
	            // Picks an angle in 0..255 and a speed of (300..1499) << 8; for example, speedMag
	            // % 1200 = 0 gives 300 << 8 = 76800.
	            speedAngle = Math.abs(Utils.getRandom()) % 256;
	            int speedMag = Math.abs(Utils.getRandom());
	            speed = ( ( speedMag % 1200 ) + 300 ) << 8; // speed of balls
	            bX = (Utils.getSin(speedAngle) * speed);
	            bY = (Utils.getCos(speedAngle) * speed);
			}
            mParticles[pI][POS_X] = xPos_ << FIREWORK_PARTICLE_FIXED_SHIFT;
            mParticles[pI][POS_Y] = yPos_ << FIREWORK_PARTICLE_FIXED_SHIFT;
            // The sine and cosine products are shifted right by 14 bits, so the stored speed
            // components stay small.
            mParticles[pI][SPEED_X] = bX >> FIREWORK_SPEED_SHIFT;
            mParticles[pI][SPEED_Y] = bY >> FIREWORK_SPEED_SHIFT;
        }
        // The flag makes doDraw draw this firework and makes update report the system as active.
        mFireworks[fireworkPos_][FIREWORK_ACTIVE_IDX] = 1;
    }

    public boolean isActive()
    {
        return mActive;
    }

    @Override
    public void resetAll()
    {
        // Guarded so that it works even before mFireworks has been allocated.
        if (mFireworks != null)
        {
            for (int fWI = 0; fWI < FIREWORK_COUNT; fWI++)
                mFireworks[fWI][FIREWORK_ACTIVE_IDX] = 0;
        }
        mActive = false;
        // A negative timer makes the next update return at once with mActive false, until start
        // sets a new duration.
        mActiveTimer = -1;
    }
    
    public void setExpressApparitionPosition(int anX, int anY, int aW, int aH)
    {
        this.mExpressModeApparitionRectangleX = anX;
        this.mExpressModeApparitionRectangleY = anY;
        this.mExpressModeApparitionRectangleW = aW;
        this.mExpressModeApparitionRectangleH = aH;
    }

    /**
     * Sets mode and total duration (Integer.MAX_VALUE never expires). Each firework gets a start
     * delay of 300..599 units of the dt that update receives, so spawns are staggered. mActive
     * itself is only set by update.
     */
    public void start(int duration_, int fxType)
    {
        mMode = fxType;
        mActiveTimer = duration_;
        for (int fWI = 0; fWI < FIREWORK_COUNT; fWI++)
        {
            mFireworks[fWI][FIREWORK_ACTIVE_IDX] = 0;
            mFireworks[fWI][FIREWORK_TIMER_IDX] = (Math.abs(Utils.getRandom() % 300 ) + 300);
        }
    }

    public void stop()
    {
        resetAll();
        mActive = false;
    }

    /**
     * Always returns -1. Order inside a call: count the overall timer down, spawn fireworks whose
     * timers have run out, then decrement every firework timer and recompute mActive.
     */
    public int update(int dt)
    {
        // Four spawn regions: region k gives base x plus getRandom() % x-delta and base y plus
        // getRandom() % y-delta. A delta of 1 makes that offset 0, so region 1 is a vertical strip
        // at x 448 and region 0 is a horizontal line at y 128.
        final int[] sInitXRandARR = new int[] { 64, 448, 64, 64 };
        final int[] sInitXRandDeltaARR = new int[] { 512, 1, 512, 1 };
        final int[] sInitYRandARR = new int[] { 128, 128, 364, 128 };
        final int[] sInitYRandDeltaARR = new int[] { 1, 128, 1, 128 };
        int nextGameState = -1;
        if (mActiveTimer != Integer.MAX_VALUE)
            mActiveTimer -= dt;
        if (mActiveTimer < 0)
        {
            mActive = false;
            return nextGameState;
        }
        mActive = false;
        // When the timer is exactly 0, nothing respawns, but existing fireworks keep counting
        // down.
        if( mActiveTimer > 0 ){
	        for (int fWI = 0; fWI < FIREWORK_COUNT; fWI++)
	        {
	            if (mFireworks[fWI][FIREWORK_TIMER_IDX] <= 0)
	            {
	            		int initRandPos = 0;
	            		if( mMode == MODE_CLASSIC_FIREWORK ){
		            		initRandPos = (Utils.getRandom() % (sInitXRandARR.length) );
		                initFirework(fWI,
		                        sInitXRandARR[initRandPos]
		                                + (Utils.getRandom() % sInitXRandDeltaARR[initRandPos]),
		                        sInitYRandARR[initRandPos]
		                                + (Utils.getRandom() % sInitYRandDeltaARR[initRandPos]));
	            		} else {
	                // Converts a random pixel inside the rectangle to 512-unit space; for example,
	                // rectangle x 100 plus offset 20 on a 480-pixel screen gives 120 * 512 / 480 =
	                // 128.
	                initFirework(fWI,
	                        ( mExpressModeApparitionRectangleX + (Utils.getRandom() % mExpressModeApparitionRectangleW) ) * 512 / Toolkit.getScreenWidth(),
	                        ( mExpressModeApparitionRectangleY + (Utils.getRandom() % mExpressModeApparitionRectangleH) ) * 512 / Toolkit.getScreenHeight());
	            		}
	            }
	        }
      }
	
        // Runs after spawning, so a firework spawned this call already has a timer below its
        // animation length when it is next drawn.
        for (int fWI = 0; fWI < FIREWORK_COUNT; fWI++)
        {
            // Keep track of time
            mFireworks[fWI][FIREWORK_TIMER_IDX] -= dt;
            // If it is active, the particle system is active as well
            if (mFireworks[fWI][FIREWORK_ACTIVE_IDX] != 0)
                mActive = true;
        }
        return nextGameState;
    }
}
