package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class Area
{

    public static int smArrowTimerLeft, smArrowTimerRight;

    public static int smSelectedTowerType;

    public static SpriteObject[] smTowerGraphics;

    private int[] mAreaBoardCoordinates;

    private int mAreaBoardMode;

    public boolean mAreaRetry;

    private AreaTowerControl mAreaTowerControl;

    private int mAreaViewX, mAreaViewY;

    private CharacterInfo mCharacterInfo;

    private boolean mDrawBackground;

    private SpriteObject[] mEffectGraphics;

    public SpriteObject[] mHudGraphics;

    private int mModeEndTimer;

    private int mMoveTowerArrayIndex;

    public SpriteObject[] mRelationGraphics;

    private int mRollingScoreTimer;

    private int mRundownTimer;

    private int mSelectedSlotIndex;

    private byte mSelectedTowerUpgradeValue;

    private SpriteObject[] mSelectorGraphics;

    private MyTextBox mTextBox;

    private Ticker mTicker;

    private int mTitleWidth;

    private int mTitleX;

    private int mTowerSelectorValue;

    private boolean mLoaded = false;

    public void drawSlab(Graphics g, String msg, int x, int y, int w, boolean centered, boolean arrows, boolean selected)
    {

        // midCenter is half the font height, and it sets the height of the slab body.
        int midCenter = Game.smMenusImageFont.getHeight() >> 1;

        // A non-positive width falls back to the text width. intersectsSlabArrows applies the same
        // rule.
        if (w <= 0)
        {
            w = Game.smMenusImageFont.stringWidth(msg);
        }

        if (centered)
        {
            x -= w >> 1;
        }

        //FUNDAL
        g.setClip(x, 0, w - Map.smSlabGraphics[9].getPivotX(), Toolkit.getScreenHeight());
        for (int m = 0; m < w - Map.smSlabGraphics[9].getPivotX(); m += Map.smSlabGraphics[7].getWidth())
        {
            Map.smSlabGraphics[7].draw(x + m, y);
        }

        g.setClip(x, 0, w, Toolkit.getScreenHeight());
        for (int m = 0; m < w; m += Map.smSlabGraphics[2].getWidth())
        {
            Map.smSlabGraphics[2].draw(x + m, y + midCenter);
        }

        // The clip is limited to the top band of height midCenter, and the side tiles are repeated
        // down that band.
        g.setClip(0, y, Toolkit.getScreenWidth(), midCenter);

        for (int m = 0; m < midCenter; m += Map.smSlabGraphics[5].getHeight())
        {
            Map.smSlabGraphics[5].draw(x, y + m);
            Map.smSlabGraphics[6].draw(x + w, y + m);
        }

        // The full-screen clip must be restored before the corners, because the right ones sit at
        // x + w, outside the fill clips.
        g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

        //CORNERS
        Map.smSlabGraphics[8].draw(x, y);
        Map.smSlabGraphics[9].draw(x + w, y);

        Map.smSlabGraphics[3].draw(x, y + midCenter);
        Map.smSlabGraphics[4].draw(x + w, y + midCenter);

        if (selected)
        {
            g.setColor(0xffff00);
        } else
        {
            g.setColor(0xffffff);
        }
        g.fillRect(x - 1, y - 1, w + 2, midCenter + 2);

        // The text is clipped to two pixels less than the slab width.
        Game.smMenusImageFont.drawStringClipped(g, msg, (w >> 1) + x - 1, y - (midCenter >> 1) - 1, Graphics.HCENTER | Graphics.TOP, w - 2);

        if (arrows)
        {
            // Each arrow shows frame 1 while its timer is positive, and frame 0 otherwise.
            if (smArrowTimerLeft > 0)
            {
                Map.smSlabGraphics[0].setAnimationFrame(1);
            } else
            {
                Map.smSlabGraphics[0].setAnimationFrame(0);
            }

            if (smArrowTimerRight > 0)
            {
                Map.smSlabGraphics[1].setAnimationFrame(1);
            } else
            {
                Map.smSlabGraphics[1].setAnimationFrame(0);
            }

            //SAGETI
            Map.smSlabGraphics[0].draw(x, (midCenter >> 1) + y);

            Map.smSlabGraphics[1].draw(x + w, (midCenter >> 1) + y);
        }
    }

    public void drawTitle(Graphics g, int y, String text)
    {

        //Desen fundal panglica
        g.setClip(mTitleX, 0, mTitleWidth, Toolkit.getScreenHeight() >> 2);

        int fill = mHudGraphics[26].getWidth();
        for (int i = 0; i < mTitleWidth; i += fill)
        {
            mHudGraphics[26].draw(mTitleX + i, y);
        }

        g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        mHudGraphics[25].draw(mTitleX, y);
        mHudGraphics[27].draw(mTitleX + mTitleWidth, y);

        int centeredY = y + (mHudGraphics[26].getHeight() >> 2);
        // The title text is centred on the screen, not on mTitleX. Its width limit adds 1.5
        // end-cap widths to mTitleWidth.
        GameEngine.smTitlesImageFont.drawStringClipped(g, text, Toolkit.getScreenWidth() >> 1, centeredY + 0, Graphics.HCENTER | Graphics.TOP, mTitleWidth + (mHudGraphics[25].getWidth() * 3) / 2);

    }

    public void drawTower(int type, byte value, int x, int y, boolean allowRotation, boolean drawBlocked, boolean selected)
    {

        // The box goes down first so the tower sprites are drawn over it.
        if (drawBlocked)
        // draw BOX
        {
            if (selected)
            {
                mHudGraphics[5].setAnimationFrame(1);
            } else
            {
                mHudGraphics[5].setAnimationFrame(0);
            }
            mHudGraphics[5].draw(x, y);
        }

        // Unavailable types 2 and 3 show a placeholder and return early, skipping the tower layers
        // and the lock overlay. Other unavailable types still draw normally.
        if (!GameProgression.getInstance().isTowerAvailableInArea(Map.smSelectedArea, type))
        {
            if (type == 2)
            {
                mHudGraphics[7].draw(x, y);
                return;
            } else if (type == 3)
            {
                mHudGraphics[8].draw(x, y);
                return;
            }
        }

        // each tower type owns six sprites: base and upgrade layers
        int iBase = ((type * 6) + 0);
        int iLvl4 = ((type * 6) + 1);
        int iLvl8 = ((type * 6) + 2);
        int iLv1One = ((type * 6) + 3);
        int iLv1Two = ((type * 6) + 4);

        smTowerGraphics[iBase].draw(x, y);

        // Bit 0x08 is drawn before 0x04, so the 0x04 layer ends up on top when both are set.
        if ((value & 0x08) != 0)
        {
            smTowerGraphics[iLvl8].draw(x, y);
        }

        if ((value & 0x04) != 0)
        {
            smTowerGraphics[iLvl4].draw(x, y);
        }

        // Bit 0x02 only picks between the two level-one sprites. Without 0x01 it draws nothing.
        if ((value & 0x01) == 0x01)
        {
            if ((value & 0x02) == 0x02)
            {
                smTowerGraphics[iLv1Two].draw(x, y);
            } else
            {
                smTowerGraphics[iLv1One].draw(x, y);
            }
        }

        //LOCKED
        if (!GameProgression.getInstance().isTowerUnlocked(Map.smSelectedArea, type))
        {
            mHudGraphics[6].draw(x, y);
        }
    }

//TOWER SCREEN WITH GRIDS
    public void drawTowerScreenBackground(Graphics g)
    {

        int barValue = 50;
        int gridGraphicIndex = 29;

        int width = Toolkit.getScreenWidth();
        g.setColor(0xffffff);
        g.fillRect(0, barValue, width, Toolkit.getScreenHeight());

        // The current frame is saved and restored at the end, so this shared grid sprite keeps its
        // animation elsewhere.
        int m = mHudGraphics[gridGraphicIndex].getCurrentFrameIndex();
        mHudGraphics[gridGraphicIndex].setAnimationFrame(2);
        int i = 0;
        while (i < width)
        {
            mHudGraphics[gridGraphicIndex].draw(i, barValue);
            i += mHudGraphics[gridGraphicIndex].getWidth();
        }
        mHudGraphics[gridGraphicIndex].setAnimationFrame(m);

        // The 50-pixel top bar is filled last and overwrites anything drawn above barValue.
        g.setColor(184, 202, 255);
        g.fillRect(0, 0, width, barValue);
    }

//WHITE BACKGROUND
    public void drawWhiteBackground(Graphics g, int x, int y, int w, int h, boolean drawGrid, boolean centered)
    {

        g.setClip(x, y, w, h);

        g.setColor(0xffffff);
        g.fillRect(x, y, w, h);

        if (drawGrid)
        {
            int dim = mHudGraphics[29].getWidth();

            //DESEN GRID
            for (int i = 0; i < w; i += dim)
            {
                mHudGraphics[29].draw(x + i, y);
            }
        }

        // The clip is reset to the full screen, not to whatever clip was set before the call.
        g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
    }

    public int get1stHappinessMilestone()
    {
        return Tuner.HAPPINESS_MILESTONE[Map.smSelectedArea][0];
    }

    public int get2ndHappinessMilestone()
    {
        return Tuner.HAPPINESS_MILESTONE[Map.smSelectedArea][1];
    }

    public int get3rdHappinessMilestone()
    {
        return Tuner.HAPPINESS_MILESTONE[Map.smSelectedArea][2];
    }

    public void endPause()
    {
    }

    public boolean isTickerActive()
    {

        if (mTicker == null)
        {
            return false;
        }

        // Every ticker state except -3 counts as active, including states outside the open range
        // checked below.
        return mTicker.getState() != -3;
    }

    /**
     * Return true if the ticker is open.
     */
    public boolean isTickerOpen()
    {

        if (mTicker == null)
        {
            return false;
        }

        return mTicker.getState() == 0
                || mTicker.getState() == 1;

    }

    /**
     * Finds the selector arrow nearest to a point in the ring around the slot.
     *
     * @return -2, -1, 1 or 2 for the nearest arrow, 3 inside the inner circle, 0 otherwise
     */
    public int intersectsSelectorArrows(int slotX, int slotY, int x, int y)
    {

        int boxRadiusSize = 10000;
        int boxSmallRadiusSize = 100;

        int d2 = (x - slotX) * (x - slotX) + (y - slotY) * (y - slotY);

        // Squared distances avoid a square root. 10000 is a radius of 100 and the lower bound is
        // max(175, 100) = 175, so the ring is roughly 13 to 100 pixels out. A d2 of 100..174
        // matches neither test and returns 0.
        if ((d2) <= boxRadiusSize && (d2) >= Math.max(175, boxSmallRadiusSize))
        {

            int gfxPrev = 3;
            int gfxNext = 4;
            int gfxRemove = 5;
            int gfxSelect = 6;

            int maxI = 4;

            int candidate = -1;
            int best = Integer.MAX_VALUE;
            int bestIndex = -1;

            for (int i = 0; i < maxI; i++)
            {

                if (i == 0)
                {
                    candidate = gfxPrev;
                } else if (i == 1)
                {
                    candidate = gfxNext;
                } else if (i == 2)
                {
                    candidate = gfxRemove;
                } else if (i == 3)
                {
                    candidate = gfxSelect;
                }

                int pivotX = mSelectorGraphics[candidate].getPivotX();
                int pivotY = mSelectorGraphics[candidate].getPivotY();

                // Each arrow is tested by shifting the touch point by that arrow's pivot, then
                // measuring from the slot centre. The smallest distance wins, and ties keep the
                // earlier arrow.
                int arrowX = x - pivotX;
                int arrowY = y - pivotY;

                int dist2 = (arrowX - slotX) * (arrowX - slotX) + (arrowY - slotY) * (arrowY - slotY);

                if (dist2 < best)
                {
                    best = dist2;
                    bestIndex = i;
                }
            }

            if (bestIndex == 0)
            {
                return -2;
            }

            if (bestIndex == 1)
            {
                return -1;
            }

            if (bestIndex == 2)
            {
                return 1;
            }

            if (bestIndex == 3)
            {
                return 2;
            }

            return 0;
        }

        if (d2 < boxSmallRadiusSize)
        {
            return 3;
        }

        return 0;
    }

    /**
     * @param x,y - coords
     * @param text - displayed text
     * @param slabX,slabY - slab position
     * @param w - slab width, text width if not positive
     * @param centered - slab centered on slabX
     *
     * ret 0 - nothing, -1 - left arrow, 1 - right arrow
     */
    public int intersectsSlabArrows(int x, int y, String text, int slabX, int slabY, int w, boolean centered)
    {

        // These width and centering steps must match drawSlab exactly, or the hit boxes drift away
        // from the drawn arrows.
        int midCenter = Game.smMenusImageFont.getHeight() >> 1;

        if (w <= 0)
        {
            w = Game.smMenusImageFont.stringWidth(text);
        }

        if (centered)
        {
            slabX -= w >> 1;
        }

        //arrow of the left
        int wc = Map.smSlabGraphics[0].getWidth();
        int hc = Map.smSlabGraphics[0].getHeight();

        // The left arrow is tested first, so a point inside both boxes returns -1.
        if (Utils.intersectsRectangle(x, y,
                slabX - Map.smSlabGraphics[0].getPivotX(), (midCenter >> 1) + slabY - Map.smSlabGraphics[0].getPivotY(),
                wc, hc))
        {
            return -1;
        }

        wc = Map.smSlabGraphics[1].getWidth();
        hc = Map.smSlabGraphics[1].getHeight();

        if (Utils.intersectsRectangle(x, y,
                slabX + w - Map.smSlabGraphics[1].getPivotX(), (midCenter >> 1) + slabY - Map.smSlabGraphics[1].getPivotY(),
                wc, hc))
        {
            return 1;
        }

        return 0;
    }

    public boolean intersectsTowerSelectionBox(int x, int y, int sx, int sy)
    {
        int w = mHudGraphics[5].getWidth();
        int h = mHudGraphics[5].getHeight();

        return Utils.intersectsRectangle(x, y, sx - mHudGraphics[5].getPivotX(), sy - mHudGraphics[5].getPivotY(), w, h);
    }

    public boolean isCharacterTalking()
    {
        if (mCharacterInfo == null)
        {
            return false;
        }
        return !mCharacterInfo.isCharacterInfoScreenEnded();
    }

    public boolean isActionAvailable(byte action)
    {
        int i = 0;
        switch (action)
        {
            case 0:
            {
                // The byte cast leaves i unchanged, since it only runs 0..3 over the four tower
                // types.
                for (i = 0; i < 4; i++, i = (byte) i)
                {
                    if (GameProgression.getInstance().isTowerAvailableInArea(Map.smSelectedArea, i)
                            && GameProgression.getInstance().isTowerUnlocked(Map.smSelectedArea, i)
                            && Game.smAreaBannedTowers[Map.smSelectedArea][i] <= 0)
                    {
                        return true;
                    }
                }
                break;
            }
            case 1:
            {
                for (i = 0; i < 4; i++, i = (byte) i)
                {
                    if (GameProgression.getInstance().isTowerAvailableInArea(Map.smSelectedArea, i)
                            && !GameProgression.getInstance().isTowerUnlocked(Map.smSelectedArea, i))
                    {
                        return true;
                    }
                }
                break;
            }
            case 2:
            case 14:
            {
                for (i = 0; i < 4; i++, i = (byte) i)
                {
                    // The tower counts as upgradable while any of bits 8, 4 or 2 is clear. Bit 1
                    // is not checked here.
                    if (GameProgression.getInstance().isTowerUsable(Map.smSelectedArea, i)
                            && (((Game.smTowerUpgrades[Map.smSelectedArea][i] & 8) == 0)
                            || ((Game.smTowerUpgrades[Map.smSelectedArea][i] & 4) == 0)
                            || ((Game.smTowerUpgrades[Map.smSelectedArea][i] & 2) == 0)))
                    {
                        return true;
                    }
                }
                break;
            }
            case 3:
            case 12:
            {
                for (i = 0; i < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; i++)
                {
                    if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] == 0)
                    {
                        return true;
                    }
                }
                break;
            }
            case 4:
            case 13:
            {
                for (i = 0; i < Game.smAreaSlotUpgrades[Map.smSelectedArea].length; i++)
                {
                    // This looks for a slot that has been upgraded but holds no tower (-1).
                    if (Game.smAreaSlotUpgrades[Map.smSelectedArea][i] > 0
                            && Game.smAreaSlotTowers[Map.smSelectedArea][i] == -1)
                    {
                        return true;
                    }
                }
                break;
            }
            case 6:
            {
                for (i = 0; i < Game.smAreaSlotTowers[Map.smSelectedArea].length; i++)
                {
                    if (Game.smAreaSlotTowers[Map.smSelectedArea][i] != -1)
                    {
                        return true;
                    }
                }
                break;
            }
            case 20:
                if (Game.smAreaHappinessScore[Map.smSelectedArea] >= 300)
                {
                    return true;
                }
                break;
            case 21:
                if (Game.smAreaHappinessScore[Map.smSelectedArea] >= 500)
                {
                    return true;
                }
                break;
            // Actions not listed here are always reported as available.
            default:
                return true;
        }
        return false;
    }

    public boolean isPopUpActive()
    {
        // && binds tighter than ||, so any open text box counts as a pop-up by itself.
        return mTextBox != null || mCharacterInfo != null && mCharacterInfo.isCharacterInfoScreenActivated();
    }

    public void doDraw(Graphics g)
    {

        // Nothing is drawn until the area is loaded, or while a retry is pending. Past this check,
        // mTicker and mCharacterInfo are used without null checks.
        if (!mAreaRetry && mLoaded)
        {
            // This offset puts the view point (mAreaViewX, mAreaViewY) at the screen centre.
            int areaViewX = -mAreaViewX + (Toolkit.getScreenWidth() >> 1);
            int areaViewY = -mAreaViewY + (Toolkit.getScreenHeight() >> 1);

            // slot coordinates are packed as (x << 10) + y
            int slotX = mAreaBoardCoordinates[mSelectedSlotIndex] >> 10;
            // Worked example of the packing: (300 << 10) + 200 = 307400, so 307400 >> 10 = 300 and
            // 307400 - 307200 = 200. y must stay within 0..1023 or it bleeds into x.
            int slotY = mAreaBoardCoordinates[mSelectedSlotIndex] - (slotX << 10);

            if (repaintBackground())
            {
                g.setColor(0x256F07);
                g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

                // DRAW BACKGROUND
                drawLayers(g, areaViewX, areaViewY, slotX, slotY);

                drawBuildings(g, areaViewX, areaViewY, slotX, slotY);

                // In mode 3 the HUD is deferred until after the tower preview, so the HUD covers
                // the moving tower instead of the reverse.
                if (mAreaBoardMode != 3)
                {
                    drawHud(g);
                    mDrawBackground = false;
                }
            }

            drawSlotEffects(g, areaViewX, areaViewY);

            switch (mAreaBoardMode)
            {
                case 0:
                {
                    drawAreaBoardMainMenu(g);
                    break;
                }
                case 1:
                {
                    drawInfoCard(g);
                    break;
                }
                case 2:
                case 7:
                case 11:
                case 14:
                {
                    drawAreaBoardSelectTowerMenu(g);

                    break;
                }
                case 3:
                {
                    if (mModeEndTimer > 0)
                    {
                        mRelationGraphics[3].draw((areaViewX + slotX),
                                (areaViewY + slotY));
                        mRelationGraphics[4].draw((areaViewX + slotX),
                                (areaViewY + slotY));
                    }
                    // The preview tower is drawn over the selected slot, shifted vertically by
                    // mTowerSelectorValue.
                    drawTower(smSelectedTowerType, mSelectedTowerUpgradeValue,
                            (areaViewX + slotX),
                            (areaViewY + slotY)
                            + mTowerSelectorValue, true, false, false);
                    break;
                }
                case 10:
                {
                    // -1 means no tower is being moved, so nothing is drawn.
                    if (mMoveTowerArrayIndex != -1)
                    {
                        //Draw tower that is being moved
                        drawTower(Game.smAreaSlotTowers[Map.smSelectedArea][mMoveTowerArrayIndex],
                                Game.smAreaSlotTowerUpgrades[Map.smSelectedArea][mMoveTowerArrayIndex],
                                (areaViewX + slotX),
                                (areaViewY + slotY)
                                + mTowerSelectorValue, true, false, false);
                    }
                    break;
                }
                case 16:
                {
                    // The relation marker appears only once the rundown timer reaches 2200.
                    if (mRundownTimer >= 2200)
                    {
                        mRelationGraphics[3].draw((areaViewX + slotX),
                                (areaViewY + slotY));
                    }
                    break;
                }
                case 18:
                {
                    mEffectGraphics[0].draw(Toolkit.getScreenWidth() >> 1,
                            Toolkit.getScreenHeight() >> 1);
                    break;
                }
                case 20:
                {
                    // The area end screen only appears once the rolling score timer reaches zero.
                    // Until then the score feedback keeps drawing.
                    if (mRollingScoreTimer <= 0)
                    {
                        drawAreaEnd(g);
                        break;
                    }
                    drawScoreFeedback(g, areaViewX, areaViewY);
                    break;
                }
                case 23:
                case 24:
                case 25:
                {
                    drawAreaBoardMainMenu(g);
                    break;
                }
                default:
                    break;
            }

            if (mAreaBoardMode == 10
                    || mAreaBoardMode == 5
                    || mAreaBoardMode == 6
                    || mAreaBoardMode == 13
                    || mAreaBoardMode == 12
                    || mAreaBoardMode == 3
                    || mAreaBoardMode == 4)
            {

                drawSelectorArrows(areaViewX + slotX, areaViewY + slotY, true);

                drawScoreFeedback(g, areaViewX, areaViewY);
            }

            // This is the deferred HUD pass for mode 3 only.
            if (repaintBackground() && mAreaBoardMode == 3)
            {
                drawHud(g);
                mDrawBackground = false;
            }

            if (mAreaBoardMode == 8
                    || mAreaBoardMode == 9
                    || mAreaBoardMode == 15
                    || mAreaBoardMode == 22)
            {
                mAreaTowerControl.doDraw(g);
            }

            //Ticker
            mTicker.doDraw(g);

            //Character Info
            mCharacterInfo.doDraw(g);
            if (mTextBox != null)
            {
                // The fade is driven by the text box's own time, so it is drawn before the box and
                // stays behind it.
                Game.fadeToColor(0, mTextBox.getTime(), 900, g);

                mTextBox.doDraw(g);
            }
        }
    }
}
