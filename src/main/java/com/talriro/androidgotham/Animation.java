package com.talriro.androidgotham;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The frames of one animation, as DavinciUtilities reads them from its packed record: per frame
 * its size, pivot, duration in ms and collision boxes. The art is missing, so each frame's image
 * is a blank one of the frame's size, made by DavinciUtilities now or on the loading queue.
 * Animations are shared by every sprite that plays them.
 */
public class Animation
{
    int[] mWidths;
    int[] mHeights;
    int[] mPivotXs;
    int[] mPivotYs;
    int[] mDurations;
    CollisionBox[][] mBoxes;
    Image[] mImages;
    int mLength;
    /** A sprite made without a loop flag plays this animation once instead of looping it. */
    boolean mPlaysOnce;

    /**
     * Record layout: u8 frame count, then per frame s16 width, height, pivot x, pivot y and
     * duration, u8 box count and per box s16 x, y, width and height; then, optionally, u8 1 for
     * an animation that plays once.
     */
    Animation(DataInputStream aData) throws IOException
    {
        int tFrameCount = aData.readUnsignedByte();
        mWidths = new int[tFrameCount];
        mHeights = new int[tFrameCount];
        mPivotXs = new int[tFrameCount];
        mPivotYs = new int[tFrameCount];
        mDurations = new int[tFrameCount];
        mBoxes = new CollisionBox[tFrameCount][];
        for (int i = 0; i < tFrameCount; i++)
        {
            mWidths[i] = aData.readShort();
            mHeights[i] = aData.readShort();
            mPivotXs[i] = aData.readShort();
            mPivotYs[i] = aData.readShort();
            mDurations[i] = aData.readShort();
            mLength += mDurations[i];
            mBoxes[i] = new CollisionBox[aData.readUnsignedByte()];
            for (int j = 0; j < mBoxes[i].length; j++)
                mBoxes[i][j] = new CollisionBox(aData.readShort(), aData.readShort(), aData.readShort(), aData.readShort());
        }
        mPlaysOnce = aData.available() > 0 && aData.readUnsignedByte() == 1;
    }

    /** The frame shown aTime ms into the animation; past the end, the last frame. */
    int getFrameAt(int aTime)
    {
        int tFrame = 0;
        while (tFrame < mDurations.length - 1 && aTime >= mDurations[tFrame])
            aTime -= mDurations[tFrame++];
        return tFrame;
    }

    /** The time at which frame aFrame starts. */
    int getFrameStart(int aFrame)
    {
        int tTime = 0;
        for (int i = 0; i < aFrame && i < mDurations.length; i++)
            tTime += mDurations[i];
        return tTime;
    }

    Image getImage(int aFrame)
    {
        if (mImages == null)
            mImages = new Image[mWidths.length];
        if (mImages[aFrame] == null)
            mImages[aFrame] = DavinciUtilities.createBlankImage(mWidths[aFrame], mHeights[aFrame]);
        return mImages[aFrame];
    }

    void freeImages()
    {
        mImages = null;
    }
}
