/*
 * Animation's constructor builds each box from four signed 16-bit values of the packed record, in
 * frame order; the values are kept exactly as given, with no check.
 */
package com.talriro.androidgotham;

/**
 * A rectangle of an animation frame, relative to the frame's pivot.
 */
public class CollisionBox
{
    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;

    public CollisionBox(int aX, int aY, int aWidth, int aHeight)
    {
        mX = aX;
        mY = aY;
        mWidth = aWidth;
        mHeight = aHeight;
    }

    public int getX()
    {
        return mX;
    }

    public int getY()
    {
        return mY;
    }

    public int getWidth()
    {
        return mWidth;
    }

    public int getHeight()
    {
        return mHeight;
    }
}
