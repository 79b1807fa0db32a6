package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

/**
 * Plays one of its animations: the current animation, the time into it, the loops still to play
 * and the direction. Frames are drawn with their pivot at the given point. The animations are
 * shared; the playback state is this sprite's own.
 */
public class SpriteObject
{
    /** The Graphics of the frame being painted, for draw(x, y). DChocMIDlet sets it. */
    static Graphics smGraphics;

    private Animation[] mAnimations;
    private int mAnimationIndex;
    private int mElapsedTime;
    private int mLoopCount;
    private int mLoopsPlayed;
    private boolean mFinished;
    private boolean mReversed;
    private boolean mFiltering;

    /** Loops the animation, unless its record says it plays once. */
    public SpriteObject(Animation aAnimation)
    {
        this(new Animation[] { aAnimation }, aAnimation == null || !aAnimation.mPlaysOnce);
    }

    /** aLoop false plays the animation once, so that isFinishedAnimation tells its end. */
    public SpriteObject(Animation aAnimation, boolean aLoop)
    {
        this(new Animation[] { aAnimation }, aLoop);
    }

    public SpriteObject(Animation[] aAnimations)
    {
        this(aAnimations, true);
    }

    public SpriteObject(Animation[] aAnimations, boolean aLoop)
    {
        mAnimations = aAnimations;
        mLoopCount = aLoop ? -1 : 1;
    }

    public SpriteObject clone()
    {
        SpriteObject tCopy = new SpriteObject(mAnimations, true);
        tCopy.mAnimationIndex = mAnimationIndex;
        tCopy.mElapsedTime = mElapsedTime;
        tCopy.mLoopCount = mLoopCount;
        tCopy.mLoopsPlayed = mLoopsPlayed;
        tCopy.mFinished = mFinished;
        tCopy.mReversed = mReversed;
        tCopy.mFiltering = mFiltering;
        return tCopy;
    }

    private Animation current()
    {
        return mAnimations[mAnimationIndex];
    }

    /**
     * aLoopCount -1 (or below) plays for ever, N plays N times and then finishes. aRestart starts
     * from the beginning (the end, when reversed); without it the time into the animation is kept,
     * unless the animation had finished.
     */
    public void setAnimation(int aIndex, int aLoopCount, boolean aRestart)
    {
        mAnimationIndex = aIndex;
        mLoopCount = aLoopCount;
        mLoopsPlayed = 0;
        if (aRestart || mFinished)
            mElapsedTime = mReversed ? getAnimationLength() : 0;
        else if (mElapsedTime > getAnimationLength())
            mElapsedTime = getAnimationLength();
        mFinished = false;
    }

    public void setReversedPlayback(boolean aReversed)
    {
        mReversed = aReversed;
    }

    /** Kept for the rotated tower blocks; MIDP 2.0 draws images without filtering. */
    public void setFiltering(boolean aFiltering)
    {
        mFiltering = aFiltering;
    }

    public void logicUpdate(int aElapsedTime)
    {
        if (current() == null || mFinished)
            return;
        int tLength = getAnimationLength();
        if (tLength <= 0)
            return;
        mElapsedTime += mReversed ? -aElapsedTime : aElapsedTime;
        while (!mFinished && (mReversed ? mElapsedTime <= 0 : mElapsedTime >= tLength))
        {
            mLoopsPlayed++;
            if (mLoopCount >= 0 && mLoopsPlayed >= mLoopCount)
            {
                mFinished = true;
                mElapsedTime = mReversed ? 0 : tLength;
            }
            else
                mElapsedTime += mReversed ? tLength : -tLength;
        }
    }

    public boolean isFinishedAnimation()
    {
        return mFinished;
    }

    public int getAnimationCount()
    {
        return mAnimations.length;
    }

    public int getCurrentAnimationIndex()
    {
        return mAnimationIndex;
    }

    public int getAnimationLength()
    {
        return current() == null ? 0 : current().mLength;
    }

    public int getFrameCount()
    {
        return current() == null ? 0 : current().mDurations.length;
    }

    public int getCurrentFrameIndex()
    {
        return current() == null ? 0 : current().getFrameAt(mElapsedTime);
    }

    public void setAnimationFrame(int aFrame)
    {
        if (current() != null)
            mElapsedTime = current().getFrameStart(aFrame);
    }

    public int getElapsedTime()
    {
        return mElapsedTime;
    }

    public void setElapsedTime(int aTime)
    {
        mElapsedTime = aTime;
    }

    public int getWidth()
    {
        return current() == null ? 0 : current().mWidths[getCurrentFrameIndex()];
    }

    public int getHeight()
    {
        return current() == null ? 0 : current().mHeights[getCurrentFrameIndex()];
    }

    public int getPivotX()
    {
        return current() == null ? 0 : current().mPivotXs[getCurrentFrameIndex()];
    }

    public int getPivotY()
    {
        return current() == null ? 0 : current().mPivotYs[getCurrentFrameIndex()];
    }

    /** Box aIndex of the current frame, relative to the pivot, or null if the frame has none. */
    public CollisionBox getCollisionBox(int aIndex)
    {
        if (current() == null)
            return null;
        CollisionBox[] tBoxes = current().mBoxes[getCurrentFrameIndex()];
        return aIndex < tBoxes.length ? tBoxes[aIndex] : null;
    }

    public void draw(int aX, int aY)
    {
        draw(smGraphics, aX, aY);
    }

    public void draw(Graphics aGraphics, int aX, int aY)
    {
        if (current() != null)
            drawFrame(aGraphics, getCurrentFrameIndex(), aX, aY);
    }

    /** Draws the frame shown aTime ms into the current animation, leaving the playback as it is. */
    public void draw(Graphics aGraphics, int aX, int aY, int aTime)
    {
        if (current() != null)
            drawFrame(aGraphics, current().getFrameAt(aTime), aX, aY);
    }

    private void drawFrame(Graphics aGraphics, int aFrame, int aX, int aY)
    {
        Animation tAnimation = current();
        aGraphics.drawImage(tAnimation.getImage(aFrame), aX - tAnimation.mPivotXs[aFrame], aY - tAnimation.mPivotYs[aFrame], Graphics.TOP | Graphics.LEFT);
    }

    public void freeResources()
    {
        for (int i = 0; i < mAnimations.length; i++)
        {
            if (mAnimations[i] != null)
                mAnimations[i].freeImages();
        }
    }
}
