package com.talriro.androidgotham;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Loads animations and images from their packed records (see Animation for the layout). The art
 * is missing, so frames get blank images of their sizes. Animations loaded without the immediate
 * flag queue their images; the loading screens drain that queue with loadNext, one animation a
 * step.
 */
public class DavinciUtilities
{
    private static Vector smPendingAnimations;
    private static Hashtable smBlankImages;

    public static void initialize()
    {
        smPendingAnimations = new Vector();
        smBlankImages = new Hashtable();
    }

    public static Animation loadAnimation(int aResourceID)
    {
        return loadAnimation(aResourceID, false);
    }

    /**
     * Returns null for an id without a record (-1 included). With aLoadNow the images are made at
     * once, else they wait on the loading queue.
     */
    public static Animation loadAnimation(int aResourceID, boolean aLoadNow)
    {
        DataInputStream tData = Toolkit.getResourceStream(aResourceID);
        if (tData == null)
            return null;
        Animation tAnimation;
        try
        {
            tAnimation = new Animation(tData);
        }
        catch (IOException e)
        {
            Debugger.verbose("Broken animation " + aResourceID);
            return null;
        }
        if (aLoadNow)
            loadImages(tAnimation);
        else
            smPendingAnimations.addElement(tAnimation);
        return tAnimation;
    }

    public static Animation[] loadAnimations(int[] aResourceIDs)
    {
        return loadAnimations(aResourceIDs, false);
    }

    public static Animation[] loadAnimations(int[] aResourceIDs, boolean aLoadNow)
    {
        Animation[] tAnimations = new Animation[aResourceIDs.length];
        for (int i = 0; i < aResourceIDs.length; i++)
            tAnimations[i] = loadAnimation(aResourceIDs[i], aLoadNow);
        return tAnimations;
    }

    public static int getAdditionalLoadingCount()
    {
        return smPendingAnimations.size();
    }

    public static void loadNext()
    {
        if (!smPendingAnimations.isEmpty())
        {
            loadImages((Animation) smPendingAnimations.elementAt(0));
            smPendingAnimations.removeElementAt(0);
        }
    }

    /** The blank image of the record's first frame, or null for an id without a record. */
    public static Image getImage(int aResourceID)
    {
        return getImage(aResourceID, 0, 1024);
    }

    /**
     * As getImage(int), scaled by aScale (1024 is 1.0). Blank images look the same in any
     * rotation, so aTransform changes nothing.
     */
    public static Image getImage(int aResourceID, int aTransform, int aScale)
    {
        Animation tAnimation = loadAnimation(aResourceID, true);
        if (tAnimation == null || tAnimation.mWidths.length == 0)
            return null;
        return createBlankImage(Math.max(1, (tAnimation.mWidths[0] * aScale) >> 10), Math.max(1, (tAnimation.mHeights[0] * aScale) >> 10));
    }

    private static void loadImages(Animation aAnimation)
    {
        for (int i = 0; i < aAnimation.mWidths.length; i++)
            aAnimation.getImage(i);
    }

    /**
     * A blank image: all white, as MIDP makes a new image, so that a blank background still
     * covers the screen as its art would. Images of one size are shared.
     */
    static Image createBlankImage(int aWidth, int aHeight)
    {
        Integer tKey = new Integer((aWidth << 16) | aHeight);
        Image tImage = (Image) smBlankImages.get(tKey);
        if (tImage == null)
        {
            tImage = Image.createImage(aWidth, aHeight);
            smBlankImages.put(tKey, tImage);
        }
        return tImage;
    }
}
