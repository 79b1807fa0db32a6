/*
 * Draws a vertically scrolling sky behind the tower: a color gradient whose band edges come from
 * the collision boxes of a background animation, with parallax sprite layers on top that move by
 * different fractions of the tower's scroll. Positions are fixed-point and become pixels through
 * *20>>8, and getGroundCollisionYFixed applies the inverse. setBottomFocusY gives the reference
 * height for layer offsets. unload nulls the arrays, after which doDraw and logicUpdate can no
 * longer be used on this instance.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class TowerBackground
{
    // Contains a mapping of the movable background parts to their resource IDs.
    private static final int[] BACKGROUND_RID = {
        721067,
        655403,
        720946,
        720943,
        720945,
        720944,
        720947
    };
    
    //Represents normal speed when compared to the level's one (1000).
    private static final int NORMAL_SPEED               = 1000;

    
    /**
     * Represents the speed of the movable background parts at each time as
     * compared to the normal level speed.
     */
    public static final int[] BACKGROUND_SPEEDS = {
        1000,
        500,
        505,
        515,
        525,
        530,
        500
    };

    
    //Contains a mapping of the gradient background colors in the level. 
    private static final int[] BACKGROUND_GRADIENTS_COLORS =
    {
        0xB8E3FF, 
        0x55C1FF, 
        0x4566D8, 
        0x1A214A, 
        0x131039
    };
    /**
     * Slice height passed to MenuObject.drawGradientRect for each band.
     */
    private static final int  BACKGROUND_GRADIENTS_SLICE_HEIGHT = 5;

    SpriteObject mBackground[] = null;
    /**
     * Number of gradient boundaries and colors; one fewer band is drawn.
     */
    private int BACKGROUND_GRADIENTS_NUMBER = 5;
    private int[] mBakgroundGradientY;
    private int mLastY = -1;
    private int mBottomFocusY;
    private int mGroundCollisionY;
    private int mBottomY;
    private TowerBackgroundMovingObjects[] mMovingObjects;
    private int[] mMovingObjectsCreationTime;

    TowerBackground()
    {
        mBackground = new SpriteObject[BACKGROUND_RID.length];
        
        for(int i = 0; i < BACKGROUND_RID.length; i ++)
        {
            // Only the first six parts are loaded, so the last entry stays null and every loop
            // skips null entries.
            if((i == 0) || (i == 1) ||(i==2)||(i==3)||(i==4)||(i==5))
            {
                mBackground[i] = new SpriteObject(DavinciUtilities.loadAnimation(BACKGROUND_RID[i]));
            }
        }
        
        // The ground line is taken from the first collision box of the first part.
        mGroundCollisionY = mBackground[0].getCollisionBox(0).getY();
        
        mBakgroundGradientY = new int[BACKGROUND_GRADIENTS_NUMBER];
        SpriteObject backgroundGradient = new SpriteObject(DavinciUtilities.loadAnimation(ResourceIDs.ANM_BGR_00));
        
        for(int i = 0; i < BACKGROUND_GRADIENTS_NUMBER; i ++)
        {
            CollisionBox cbox = backgroundGradient.getCollisionBox(i);
            
            if(cbox == null)
            {
                // A missing collision box leaves the boundary at -1.
                mBakgroundGradientY[i] = -1;
            }
            else
            {
                // Stored negated, so doDraw can subtract it from the base to get a screen y.
                mBakgroundGradientY[i] = -cbox.getY();
            }
        }
    }
    
    private void updateMovingObjects (int iLogicDeltaTime)
    {

    }
    
    public void doDraw(Graphics g, int baseX, int baseY, int baseTopYDiff, int iTowerTopY)
    {
        System.currentTimeMillis();
        
        int x;
        int y;
        int w;
        int h;
        int screenHeight = Toolkit.getScreenHeight();
        int screenWidth = Toolkit.getScreenWidth();
        mBottomY = 0;     

        //First - Calculate the current top coordinate that should be visible.
        w = screenWidth;
        h = screenHeight;

        x = baseX + 0;
        // With mBottomY at 0, an iTowerTopY of -2560 gives y = baseY - (2560*20 >> 8) = baseY -
        // 200.
        y = baseY - (((mBottomY - iTowerTopY)*20)>> 8);
     
        mLastY = iTowerTopY;    
       
        // Fills the whole screen with the last color whenever the top boundary lies no more than
        // half a screen above the top edge.
        if(screenHeight/2 - mBakgroundGradientY[BACKGROUND_GRADIENTS_NUMBER-1] +(y) >= 0)
        {
            g.setColor(BACKGROUND_GRADIENTS_COLORS[BACKGROUND_GRADIENTS_NUMBER-1]);
            g.fillRect(0,0,w,h);
        }

        for(int i = 0; i < BACKGROUND_GRADIENTS_NUMBER-1; i ++)
        {            
            // Band i runs from boundary i+1 at the top to boundary i below it, blending colors i+1
            // and i.
            int fromY = y - mBakgroundGradientY[i+1];
            int toY   = y - mBakgroundGradientY[i]; 
               
            // Bands lying wholly below or above the screen are skipped.
            if(fromY >= h)
                continue;
            
            if(toY < 0)
                continue;
            
            MenuObject.drawGradientRect(g,0,fromY, w, toY-fromY,BACKGROUND_GRADIENTS_COLORS[i+1], BACKGROUND_GRADIENTS_COLORS[i], BACKGROUND_GRADIENTS_SLICE_HEIGHT);
        }

        // Farthest parts first, so nearer ones are drawn over them.
        for(int i = BACKGROUND_RID.length - 1; i >= 0; i--)
        {
            if(mBackground[i] != null)
            {
                // Each layer moves by (speed-50)/1000 of the distance from the focus height to the
                // tower top. With focus 0 and top -10000, speed 1000 gives 9500 fixed units (742
                // px) and speed 500 gives 4500 (351 px), so faster layers shift further.
                int partY = baseY - ((( -mBottomFocusY  + (((mBottomFocusY - iTowerTopY)*(TowerBackground.BACKGROUND_SPEEDS[i]-50))/(TowerBackground.NORMAL_SPEED))) *20)>> 8);
                mBackground[i].draw(g,x,partY);
            }
        }
    }

    
    public int getBottomFocusY()
    {
        return mBottomFocusY;
    }

    public int getGroundCollisionY()
    {
        return -mGroundCollisionY;
    }
    
    public int getGroundCollisionYFixed()
    {
        // Inverse of the pixel conversion in doDraw: a collision box at y 100 gives (-100 << 8)/20
        // = -1280.
        return (-mGroundCollisionY << 8) / 20;
    }

    public int logicUpdate(int iLogicDeltaTime)
    {
        // Advances every loaded layer's animation and always returns -1.
        int retVal = -1;
        for(int i = BACKGROUND_RID.length-1; i>=0; i--)
        {
            if(mBackground[i] != null)
            {
                mBackground[i].logicUpdate(iLogicDeltaTime);
            } 
        }

        return retVal;
    }

    public void reset()
    {
  
    }

    public void setBottomFocusY(int bottomFocusY)
    {
        this.mBottomFocusY = bottomFocusY;
    }
    
    public void unload()
    {
        for(int i = 0; i < BACKGROUND_RID.length; i ++)
        {
            if(mBackground[i] != null)
            {
                mBackground[i] = null;
            }
        }
        mBackground = null;
        mBakgroundGradientY = null;    
    }
}
