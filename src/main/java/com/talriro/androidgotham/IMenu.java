/*
 * Declares what a menu screen offers: it is laid out through setScreen, setTitleBar, setItem,
 * setInputItem and setSoftkey, fed key and pointer events, advanced once per frame by logicUpdate,
 * whose array reports an item event or a soft key, and painted by doDraw. getSelectedItem and the
 * item value getters read back the player's choices and entries.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A menu screen. MenuObject implements it; DChocMIDlet.getNewMenuObject hands out new ones.
 */
public interface IMenu
{
    void destroyItem(int index);

    void doDraw(Graphics g, int x, int y);

    void drawLoadingScreen(Graphics g, String[] captions, int progress);

    int getItemIntValue(int index);

    String getItemStringValue(int index);

    int getSelectedItem();

    void keyEventOccurred(int keyCode, int eventType);

    /** Returns null while nothing happened, else {1, item event} or {0, soft key id}. */
    int[] logicUpdate(int deltaTime);

    void pointerEventOccurred(int x, int y, int type);

    void releaseScreen();

    void setInputItem(int index, int maxCharCount, String text, String inputCharacters, Image[] itemImage, int id, int itemState);

    void setItem(int index, int type, String caption, Image[] icons, int toolkitActionId);

    void setScreen(int screenType, int maxItemCount, int itemAlignment);

    void setSelectedItem(int index);

    void setSize(int width, int height);

    void setSoftkey(int action, int softkeyIndex);

    void setTitleBar(String caption, Image titleBarIcon, int titleBarAlignment);

    void setVisible();
}
