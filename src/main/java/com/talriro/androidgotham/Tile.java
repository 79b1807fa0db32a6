/*
 * Holds one level tile's slot type, animation resource id and image, read lazily from level data
 * under the tile's resource id. load reads three ints in order (slot type, animation id, image
 * id), and freeResources drops the image so that a later load reads all three again.
 */
package com.talriro.androidgotham;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Represents a tile in a level.
 */
public class Tile
{
    public static final int SLOT_TYPE_CLOSED = 0;
    public static final int SLOT_TYPE_OPEN = 1;
    public static final int SLOT_TYPE_RESIDENTIAL = 2;
    public static final int SLOT_TYPE_COMMERCIAL = 3;
    public static final int SLOT_TYPE_MONUMENT = 4;
    public static final int SLOT_TYPE_SKYSCRAPER = 5;
    public static final int SLOT_TYPE_NONE = 6;
  
    private int mAnimationResourceId;
    private Image mImage;
    private int mSlotType;
    private final int mTileRid;

    public Tile (int tileRid)
    {
        this.mTileRid = tileRid;
    }

    public void freeResources ()
    {
        mImage = null;
    }

  
    public int getAnimationResourceId ()
    {
        return mAnimationResourceId;
    }


    public Image getImage ()
    {
        return mImage;
    }


    public int getSlotType ()
    {
        return mSlotType;
    }


    public void load (LevelDataProvider provider)  throws IOException
    {
        // Reading is skipped while an image is held, but a tile whose image id was -1 never holds
        // one, so it is read again on every call.
        if (mImage == null)
        {
            DataInputStream dis = provider.getResourceData(this.mTileRid);

            mSlotType = dis.readInt();
            mAnimationResourceId = dis.readInt();

            int imageResourceId = dis.readInt();
            // -1 marks a tile that has no image.
            if (imageResourceId != -1)
            {
                mImage = DavinciUtilities.getImage(imageResourceId, 0,
                    1024);
            }
        }
    }


    public void setAnimationResourceId (int animationResourceId)
    {
        this.mAnimationResourceId = animationResourceId;
    }

    public void setSlotType (int slotType)
    {
        this.mSlotType = slotType;
    }


}
