package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

/**
 * The high-score manager. setState takes 0 opened from the menu, 1 after a game and 2
 * application start, and answers whether it wants to show its screen; logicUpdate answers non-zero
 * once that screen is done.
 */
public interface IHighScore
{
    void clearScores();

    void doDraw(Graphics g);

    String getHighScoreMenuItemLabel();

    void initMenus();

    /** Offers one score per player to table aTableIndex. */
    void insertScore(int aTableIndex, int[] aScores, String aPlayerName);

    void keyEventOccurred(int aKey, int aType);

    int logicUpdate(int aElapsedTime);

    void pointerEventOccurred(int aX, int aY, int aType);

    boolean setState(int aState);
}
