package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

/**
 * The licence manager: FreeTrial. Modes are 2 full and 4 demo; setState takes 2 application
 * start, 3 game start, 4 opened from the menu and 5 game end.
 */
public interface ILicenseManager
{
    void doDraw(Graphics g);

    void endDemo();

    String getLicenseManagerMenuItemLabel();

    int getLicenseManagerMenuItemPosition();

    int getLicenseMode();

    void initMenus();

    void keyEventOccurred(int keyCode, int keyType);

    int logicUpdate(int elapsedTime);

    void pointerEventOccurred(int x, int y, int type);

    boolean setState(int newState);

    /** Called by the main loop with each frame's time, unless the frame skipped the timer. */
    void updateTimer(int elapsedTime);
}
