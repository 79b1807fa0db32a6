/*
 * Each frame, DChocMIDlet first delivers the queued key, pointer and app events in arrival order,
 * then calls logicUpdate with the elapsed ms; painting calls doDraw before the soft-key bar is
 * drawn.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

/**
 * The callbacks through which DChocMIDlet's loop and the high-score manager drive the game.
 * DCGotham implements them.
 */
public interface ApplicationControl
{
    void appEventOccurred(int aEvent);

    void controllerEventOccurred(int aRequestID, int aExecutionStatus, int aRequest, int aResult, int aAdditionalData);

    void doDraw(Graphics aGraphics);

    void doPostDraw(Graphics aGraphics);

    void drawLetterBox(Graphics aGraphics, int aColor, int aX, int aY);

    String getFormattedScore(int aPlayerIndex, int aHighscoreTableIndex, int aScore);

    String[][] getHighscoreTables();

    /**
     * aEvent is 0 for pressed, 1 for released, 2 for repeated, or 3 for a soft key, where aKey is
     * the key's id.
     */
    void keyEventOccurred(int aKey, int aEvent);

    void logicUpdate(int aElapsedTime);

    void pointerEventOccurred(int aX, int aY, int aEvent);

    void setLanguage(int aLanguageIndex);

    void switchFlowProcessor(int aFlowProcessorID);
}
