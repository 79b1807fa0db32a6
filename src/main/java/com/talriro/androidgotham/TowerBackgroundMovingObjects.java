/*
 * One reusable background object that, once added, drifts across the screen at a constant speed
 * and switches itself off after passing the right edge. add selects the sprite for the type and
 * sets the start point. logicUpdate animates and moves it, and doDraw converts its position to
 * pixels relative to a focus point.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

//Contains info about a moving background object.
public class TowerBackgroundMovingObjects
{
    public static final int STATE_INACTIVE = 0;
    public static final int STATE_MOVING = 1;
    
    public static final int OBJECTS_TAXI = 0;
    public static final int OBJECTS_BALLOON = 1;
    public static final int OBJECTS_DUDE = 2;
    
    public static final int MAX_MOVING_OBJECTS = 5;
    
    private static final int[] OBJECTS_RID =
    {
        721040,
        786456,
        655411
    };
    

    private SpriteObject mSprite;
    private int mX;
    private int mY;
    private int mType = -1;
    private int mState;

    
    
    public TowerBackgroundMovingObjects()   
    {
        reset();
    }
    
    public void add(int type, int x, int y)
    {
        // The sprite is fetched only when the type changes, and mType starts at -1 so the first
        // add always fetches. type must be 0, 1 or 2 to index OBJECTS_RID.
        if(type != mType) 
        {
            mSprite = ResourceManager.getAnimation(OBJECTS_RID[type]);
        }
        mType = type;
        // doDraw subtracts mX from the base, so adding the sprite width moves the start point left
        // on screen.
        mX = Utils.getFixed(mSprite.getWidth()) + x;
        mY = y;
        
        mState = STATE_MOVING;
    }
    
    public void doDraw(Graphics g, int baseX, int baseY, int focusX, int focusY)
    {
        if( mState == STATE_INACTIVE )
            return;
        
        int w = Toolkit.getScreenWidth();
        int h = Toolkit.getScreenHeight();
        
        int x = 0, y = 0;
        
        x = baseX - (((mX-focusX)*20)>> 8);
        y = baseY - (((mY-focusY)*20)>> 8);

        mSprite.draw(g,x,y);
        
        // Deactivation happens here, only after the frame that reaches the right edge has been
        // drawn.
        if( x >= w )
        {
            mState = STATE_INACTIVE;
        }
        
    }   
    

    public int getState()
    {
        return mState;
    }

    public void logicUpdate(int iLogicDeltaTime)
    {
        if( mState == STATE_INACTIVE )
        {
            return;
        }

        //Update logic and animation.
        mSprite.logicUpdate(iLogicDeltaTime);

        // Movement per second in fixed point.
        mX -= (iLogicDeltaTime*3840)/1000;
         
    }

    public void reset()
    {
        mState = STATE_INACTIVE;

    }
}
