package com.talriro.androidgotham;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A font in one colour with an optional one-pixel border. The font sheets are missing art, so
 * every ImageFont draws with the system font it is given.
 */
public class ImageFont
{
    /** Pixels per second at which drawStringClipped scrolls a text too wide for its box. */
    private static final int SCROLL_SPEED = 30;
    /** Time a scrolling text rests at either end, in ms. */
    private static final int SCROLL_PAUSE = 1000;

    private static int smScrollTimer;

    private final Font mFont;
    private final int mColor;
    private final int mBorderColor;

    /**
     * aBorderColor -1 draws no border. aFontImage and aMetrics belong to the missing sheets: the
     * build has neither, and the system font aFont is used.
     */
    public ImageFont(Image aFontImage, DataInputStream aMetrics, Font aFont, int aColor, int aBorderColor) throws IOException
    {
        mFont = aFont;
        mColor = aColor;
        mBorderColor = aBorderColor;
    }

    /** Restarts the scroll of texts too wide for their box. */
    public static void resetTimer()
    {
        smScrollTimer = 0;
    }

    /** Advances the scroll that every ImageFont shares. */
    public static void updateTimer(int aElapsedTime)
    {
        smScrollTimer += aElapsedTime;
    }

    private boolean hasBorder()
    {
        return mBorderColor != -1;
    }

    public int charWidth(char aChar)
    {
        return mFont.charWidth(aChar);
    }

    /** The width every string has on top of its characters: the border. */
    public int getEmptyStringWidth()
    {
        return hasBorder() ? 2 : 0;
    }

    public int getHeight()
    {
        return mFont.getHeight() + getEmptyStringWidth();
    }

    public int stringWidth(String aText)
    {
        return mFont.stringWidth(aText) + getEmptyStringWidth();
    }

    public void drawString(Graphics aGraphics, String aText, int aX, int aY, int aAnchor)
    {
        drawAt(aGraphics, aText, left(aX, stringWidth(aText), aAnchor), top(aY, aAnchor));
    }

    /**
     * Draws aText within aMaxWidth of its anchor. A wider text scrolls from its start to its end
     * and back to the start, resting at either end.
     */
    public void drawStringClipped(Graphics aGraphics, String aText, int aX, int aY, int aAnchor, int aMaxWidth)
    {
        int tWidth = stringWidth(aText);
        if (tWidth <= aMaxWidth)
        {
            drawString(aGraphics, aText, aX, aY, aAnchor);
            return;
        }
        int tLeft = left(aX, aMaxWidth, aAnchor);
        int tTop = top(aY, aAnchor);
        int tRange = tWidth - aMaxWidth;
        int tScrollTime = tRange * 1000 / SCROLL_SPEED;
        int tTime = smScrollTimer % (2 * (tScrollTime + SCROLL_PAUSE));
        int tPhase = tTime % (tScrollTime + SCROLL_PAUSE);
        int tOffset = tPhase < SCROLL_PAUSE ? 0 : Math.min(tRange, (tPhase - SCROLL_PAUSE) * SCROLL_SPEED / 1000);
        if (tTime >= tScrollTime + SCROLL_PAUSE)
            tOffset = tRange - tOffset;

        int tClipX = aGraphics.getClipX();
        int tClipY = aGraphics.getClipY();
        int tClipWidth = aGraphics.getClipWidth();
        int tClipHeight = aGraphics.getClipHeight();
        aGraphics.clipRect(tLeft, tTop, aMaxWidth, getHeight());
        drawAt(aGraphics, aText, tLeft - tOffset, tTop);
        aGraphics.setClip(tClipX, tClipY, tClipWidth, tClipHeight);
    }

    private int left(int aX, int aWidth, int aAnchor)
    {
        if ((aAnchor & Graphics.HCENTER) != 0)
            return aX - (aWidth >> 1);
        if ((aAnchor & Graphics.RIGHT) != 0)
            return aX - aWidth;
        return aX;
    }

    private int top(int aY, int aAnchor)
    {
        if ((aAnchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0)
            return aY - getHeight();
        if ((aAnchor & Graphics.VCENTER) != 0)
            return aY - (getHeight() >> 1);
        return aY;
    }

    private void drawAt(Graphics aGraphics, String aText, int aLeft, int aTop)
    {
        aGraphics.setFont(mFont);
        int tBorder = getEmptyStringWidth() >> 1;
        if (hasBorder())
        {
            aGraphics.setColor(mBorderColor);
            for (int tDx = 0; tDx <= 2; tDx += 2)
                for (int tDy = 0; tDy <= 2; tDy += 2)
                    aGraphics.drawString(aText, aLeft + tDx, aTop + tDy, Graphics.TOP | Graphics.LEFT);
        }
        aGraphics.setColor(mColor);
        aGraphics.drawString(aText, aLeft + tBorder, aTop + tBorder, Graphics.TOP | Graphics.LEFT);
    }
}
