package com.talriro.androidgotham;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * The local high-score tables, one for each title of ApplicationControl.getHighscoreTables, each
 * with the best Statics.MAX_NUMBER_OF_SCORES scores, best first. They are kept in a record store
 * and shown on a text screen: every table when opened from the menu, the table that took the
 * score after a game. There is no server.
 */
public class HighScoreManager implements IHighScore
{
    /** The record holds per table a byte with its score count and the scores as ints. */
    private static final String RECORD_STORE_NAME = "highscores";

    private final ApplicationControl mApplication;
    int[][] mScores;
    private int mLastTable = -1;
    private int mShownTable;
    private IMenu mMenu;
    private boolean mMenuVisible;

    public HighScoreManager()
    {
        mApplication = (ApplicationControl) DChocMIDlet.getInstance();
        mScores = new int[mApplication.getHighscoreTables().length][0];
        byte[] tData = Toolkit.readRecord(RECORD_STORE_NAME);
        if (tData != null)
        {
            try
            {
                DataInputStream tIn = new DataInputStream(new ByteArrayInputStream(tData));
                for (int i = 0; i < mScores.length; i++)
                {
                    mScores[i] = new int[tIn.readUnsignedByte()];
                    for (int j = 0; j < mScores[i].length; j++)
                        mScores[i][j] = tIn.readInt();
                }
            }
            catch (IOException e)
            {
                clearScores();
            }
        }
    }

    private void save()
    {
        ByteArrayOutputStream tBytes = new ByteArrayOutputStream();
        DataOutputStream tOut = new DataOutputStream(tBytes);
        try
        {
            for (int i = 0; i < mScores.length; i++)
            {
                tOut.writeByte(mScores[i].length);
                for (int j = 0; j < mScores[i].length; j++)
                    tOut.writeInt(mScores[i][j]);
            }
        }
        catch (IOException e)
        {
        }
        Toolkit.writeRecord(RECORD_STORE_NAME, tBytes.toByteArray(), 0);
    }

    public void clearScores()
    {
        for (int i = 0; i < mScores.length; i++)
            mScores[i] = new int[0];
        mLastTable = -1;
        Toolkit.writeRecord(RECORD_STORE_NAME, null, 1);
    }

    private static boolean isBetter(int aScore, int aThan)
    {
        return Statics.LOWEST_SCORE_IS_THE_BEST ? aScore < aThan : aScore > aThan;
    }

    /** A score that makes the table goes in at its rank, pushing the last one out of a full table. */
    public void insertScore(int aTableIndex, int[] aScores, String aPlayerName)
    {
        for (int s = 0; s < aScores.length; s++)
        {
            int[] tTable = mScores[aTableIndex];
            int tRank = 0;
            while (tRank < tTable.length && !isBetter(aScores[s], tTable[tRank]))
                tRank++;
            if (tRank >= Statics.MAX_NUMBER_OF_SCORES)
                continue;
            int[] tNew = new int[Math.min(tTable.length + 1, Statics.MAX_NUMBER_OF_SCORES)];
            System.arraycopy(tTable, 0, tNew, 0, tRank);
            tNew[tRank] = aScores[s];
            System.arraycopy(tTable, tRank, tNew, tRank + 1, tNew.length - tRank - 1);
            mScores[aTableIndex] = tNew;
            mLastTable = aTableIndex;
        }
        save();
    }

    /**
     * 0 (from the menu) shows every table; 1 (after a game) shows the table that last took a score,
     * if one did since; 2 (application start) has nothing to show.
     */
    public boolean setState(int aState)
    {
        mMenu = null;
        if (aState == 0)
        {
            mShownTable = -1;
            return true;
        }
        if (aState == 1 && mLastTable != -1)
        {
            mShownTable = mLastTable;
            mLastTable = -1;
            return true;
        }
        return false;
    }

    public String getHighScoreMenuItemLabel()
    {
        return Toolkit.getText(44);
    }

    public void initMenus()
    {
        String[][] tTitles = mApplication.getHighscoreTables();
        StringBuffer tText = new StringBuffer();
        for (int i = 0; i < mScores.length; i++)
        {
            if (mShownTable != -1 && i != mShownTable)
                continue;
            if (tText.length() > 0)
                tText.append("\\n\\n");
            tText.append(tTitles[i][0]);
            for (int j = 0; j < mScores[i].length; j++)
                tText.append("\\n" + (j + 1) + ". " + mApplication.getFormattedScore(0, i, mScores[i][j]));
            if (mScores[i].length == 0)
                tText.append("\\n-");
        }
        mMenu = DChocMIDlet.getInstance().getNewMenuObject();
        mMenu.setScreen(1, 1, 1);
        mMenu.setTitleBar(Toolkit.getText(44), null, 1);
        mMenu.setItem(0, 1, tText.toString(), null, 0);
        mMenu.setSoftkey(1, 0);
        mMenu.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        mMenuVisible = false;
    }

    /** Returns 1 once the screen is left with a soft key, else 0. */
    public int logicUpdate(int aElapsedTime)
    {
        if (mMenu == null)
            initMenus();
        if (!mMenuVisible)
        {
            mMenu.setVisible();
            mMenuVisible = true;
            return 0;
        }
        if (mMenu.logicUpdate(aElapsedTime) == null)
            return 0;
        Toolkit.removeAllSoftKeys();
        mMenu = null;
        return 1;
    }

    public void doDraw(Graphics g)
    {
        if (mMenu != null)
            mMenu.doDraw(g, 0, 0);
    }

    public void keyEventOccurred(int aKey, int aType)
    {
        if (mMenu != null)
            mMenu.keyEventOccurred(aKey, aType);
    }

    public void pointerEventOccurred(int aX, int aY, int aType)
    {
        if (mMenu != null)
            mMenu.pointerEventOccurred(aX, aY, aType);
    }
}
