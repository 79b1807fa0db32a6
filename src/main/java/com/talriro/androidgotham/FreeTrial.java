/*
 * Controls a trial mode through a lazily created single instance. The constructor reads a URL
 * property, a time limit in seconds and a play-count limit, and it keeps a one-byte launch counter
 * in record store "pc". initMenus builds three menus, one each for the start, end and get-the-game
 * screens. logicUpdate builds them on demand, shows the one for m_currentScreen, and turns the
 * softkey a user picks into a returned state number, a browser launch or an exit. setState,
 * updateTimer and endDemo move m_currentScreen between screens, while drawing and input reach the
 * current menu only when the trial is in use.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FreeTrial implements ILicenseManager, Runnable
{
    /**
     * Created on the first getLicenseManager call and returned unchanged afterwards.
     */
    private static ILicenseManager sm_licenseManager;

    // Screens
    private final static int SCREEN_DEMO_START = 0;
    private final static int SCREEN_DEMO_END = 1;
    private final static int SCREEN_GET_THE_GAME = 2;
    private final static int SCREEN_COUNT = 3;

    // Used when there is no link provided
    private final static String URL_NO_LINK = "nolink";

    private int m_currentScreen;
    private IMenu[] m_menus;
    private IMenu m_currentMenu;

    // Demo timer, demo counter info
    private boolean m_timerRunning;
    private boolean m_useDemo;
    private String m_url; // "nolink" means no link, null means free trial is not being used
    private boolean m_useBrowser;
    private int m_demoTime; // ms
    private int m_demoTimeLimit; // ms
    private int m_playCountLimit;
    private int m_playCount;

    private Image[] m_iconImageArray;

    /**
     * Once set, input is ignored, and each logicUpdate returns 0 and calls destroyApp again.
     */
    private boolean m_exitApp;

    private boolean m_running;
    private boolean m_threadDone;

    public static ILicenseManager getLicenseManager()
    {
        // Lazy instantiation
        if (sm_licenseManager == null)
        {
            sm_licenseManager = new FreeTrial();
        }
        return sm_licenseManager;
    }

    private static final String RECORD_STORE_NAME = "pc";

    public FreeTrial()
    {
        // Read the url
        m_currentScreen = SCREEN_DEMO_START;
        // A null URL turns the trial off. m_useBrowser is still true in that case, but it is only
        // read by the trial menus.
        m_url = Toolkit.getToolkitProperty(10);
        m_useDemo = m_url != null;
        m_useBrowser = !URL_NO_LINK.equals(m_url);

        // Read the demo time limit
        String demoTimeLimitStr = Toolkit.getToolkitProperty(11);
        if (demoTimeLimitStr != null)
        {
            // parseInt throws on a non-numeric value; a missing or zero limit disables the timer
            // in updateTimer.
            m_demoTimeLimit = Integer.parseInt(demoTimeLimitStr) * 1000; // sec => ms
        }
        // Read the demo play counter limit
        String playLimitStr = Toolkit.getToolkitProperty(12);
        if (playLimitStr != null)
        {
            m_playCountLimit = Integer.parseInt(playLimitStr);
            // Read the demo play counter, if we want to use it
            if (m_playCountLimit != 0)
            {
                // The counter is a single signed byte, so the cast wraps past 127 to -128.
                byte[] buf = Toolkit.readRecord(RECORD_STORE_NAME);
                if (buf != null)
                {
                    m_playCount = buf[0];
                }
                else
                {
                    buf = new byte[1];
                    m_playCount = 0;
                }

                // Increase play count
                m_playCount++;

                buf[0] = (byte) m_playCount;
                Toolkit.writeRecord(RECORD_STORE_NAME, buf, 1);

                // End demo if play count is over the limit
                if (m_playCount > m_playCountLimit)
                {
                    m_currentScreen = SCREEN_DEMO_END;
                }
            }
        }
    }

    @Override
    public void doDraw(Graphics g)
    {
        // Draws at the origin, and only in trial mode.
        if (m_useDemo)
        {
            if (m_currentMenu != null)
            {
                m_currentMenu.doDraw(g, 0, 0);
            }
        }
    }

    @Override
    public void endDemo()
    {
        // Has the same effect as updateTimer reaching the limit: end screen, timer stopped, app
        // event 5 reported.
        m_currentScreen = SCREEN_DEMO_END;
        m_timerRunning = false;
        DChocMIDlet.getInstance().appEventOccurred(5);
    }

    @Override
    public String getLicenseManagerMenuItemLabel()
    {
        // Null tells the caller there is no menu item outside trial mode.
        return !m_useDemo ? null : Toolkit.getText(54);
    }

    @Override
    public int getLicenseManagerMenuItemPosition()
    {
        return 0;
    }

    @Override
    public int getLicenseMode()
    {
        // 4 = demo license, 2 = full license
        return m_useDemo ? 4 : 2;
    }

    /**
     * Builds the start, end and get-the-game menus. Their labels depend on the play count and on
     * whether a browser link exists; the "\\n" joins are the two characters backslash and n, not a
     * newline character.
     */
    @Override
    public void initMenus()
    {
        // First generate all the labels

        String midletLabel = Toolkit.getText(65576);

        String dirMenuLabel = midletLabel;
        String getTheGameLabel;
        if (m_playCountLimit > 0)
        {
            // If we are using play limits, put the current demo count in next
            // menu label.
            midletLabel += "\\n"
                    + Toolkit.replaceParameters(Toolkit.getText(65577),
                            new String[] { ""
                                    + (m_playCountLimit - m_playCount + 1) });

            // Notify user that there is no way to provide full version except
            // the menu, since we already exceeded play count limit
            if (m_playCount > m_playCountLimit)
            {
                // The end screen shows different text depending on whether the play limit has been
                // exceeded.
                dirMenuLabel = Toolkit.getText(65578);
            }
            else
            {
                dirMenuLabel = Toolkit.getText(64);
            }
        }
        else
        {
            dirMenuLabel = Toolkit.getText(64);
        }
        if (m_useBrowser)
        {
            //then there is a URL
            Toolkit.createSoftKey(24, 65579, null, 0);
            dirMenuLabel += "\\n" + Toolkit.getText(65);
            getTheGameLabel = Toolkit.getText(55);
        }
        else
        {
            // There is no URL, we'll just say it
            getTheGameLabel = Toolkit.getText(65580);
            dirMenuLabel += "\\n" + getTheGameLabel;
        }

        m_menus = new IMenu[SCREEN_COUNT];

        // Demo Start menu

        String licenseMessageStartTitle = Toolkit.getText(65581);

        m_menus[SCREEN_DEMO_START] = DChocMIDlet.getInstance().getNewMenuObject();
        m_menus[SCREEN_DEMO_START].setScreen(1, 2, 0);
        m_menus[SCREEN_DEMO_START].setTitleBar(licenseMessageStartTitle, null, 1);
        m_menus[SCREEN_DEMO_START].setItem(1, 1, midletLabel, null, 0);
        // continue softkey
        m_menus[SCREEN_DEMO_START].setSoftkey(1, 0);
        m_menus[SCREEN_DEMO_START].setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

        // Demo end menu

        m_menus[SCREEN_DEMO_END] = DChocMIDlet.getInstance().getNewMenuObject();
        m_menus[SCREEN_DEMO_END].setScreen(1, 2, 0);
        m_menus[SCREEN_DEMO_END].setTitleBar(licenseMessageStartTitle, null, 1);
        m_menus[SCREEN_DEMO_END].setItem(1, 1, dirMenuLabel, null, 0);
        // The end screen always offers exit (6), and it offers the get-the-game softkey only when
        // there is a link.
        if (m_useBrowser)
        {
            // get the game softkey
            m_menus[SCREEN_DEMO_END].setSoftkey(24, 0);
        }
        // exit softkey
        m_menus[SCREEN_DEMO_END].setSoftkey(6, 1);
        m_menus[SCREEN_DEMO_END].setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

        // Get The Game menu
        m_menus[SCREEN_GET_THE_GAME] = DChocMIDlet.getInstance().getNewMenuObject();
        m_menus[SCREEN_GET_THE_GAME].setScreen(1, 2, 0);
        m_menus[SCREEN_GET_THE_GAME].setTitleBar(licenseMessageStartTitle, null, 1);
        m_menus[SCREEN_GET_THE_GAME].setItem(1, 1, getTheGameLabel, null, 0);
        if (m_useBrowser)
        {
            m_menus[SCREEN_GET_THE_GAME].setSoftkey(24, 0);
        }
        // Once the limit is exceeded, the get-the-game screen offers exit instead of back, so
        // there is no path back into play.
        if (m_playCount > m_playCountLimit)
        {
            m_menus[SCREEN_GET_THE_GAME].setSoftkey(6, 1);
        }
        else
        {
            //back to prev menu
            m_menus[SCREEN_GET_THE_GAME].setSoftkey(5, 1);
        }
        m_menus[SCREEN_GET_THE_GAME].setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
    }

    @Override
    public void keyEventOccurred(int keyCode, int keyType)
    {
        if (m_useDemo)
        {
            if (!m_exitApp)
            {
                if (m_currentMenu != null)
                {
                    m_currentMenu.keyEventOccurred(keyCode, keyType);
                }
            }
        }
    }

    /**
     * Returns 2 outside trial mode. Otherwise it returns 4 after continue or back and 0 in all
     * other cases; menuResult[1] holds the id of the chosen softkey.
     */
    @Override
    public int logicUpdate(int elapsedTime)
    {
        int nextGameState = 0;

        if (!m_useDemo)
        {
            nextGameState = 2;
        }
        else
        {
            if (m_exitApp)
            {
                // Start exiting the loop
                nextGameState = 0;
            }
            else
            {
                if (m_menus == null)
                {
                    initMenus();
                }
                // A call that switches menus only makes the new one visible; that menu's own logic
                // first runs on the next call.
                if (m_currentMenu == null || m_currentMenu != m_menus[m_currentScreen])
                {
                    // switch menus if the current one doesn't match.
                    m_currentMenu = m_menus[m_currentScreen];
                    m_currentMenu.setVisible();
                }
                else if (m_currentMenu != null)
                {
                    int[] menuResult = m_currentMenu.logicUpdate(elapsedTime);
                    if (menuResult != null)
                    {
                        if (menuResult[1] == 1)
                        {
                            // continue
                            m_timerRunning = true;
                            nextGameState = 4;
                        }
                        else if (menuResult[1] == 24)
                        {
                            //game is exiting
                            DChocMIDlet.openBrowser(m_url);
                            m_exitApp = true;
                            nextGameState = 0;
                        }
                        else if (menuResult[1] == 5)
                        {
                            // back
                            m_timerRunning = true;
                            nextGameState = 4;
                        }
                        else if (menuResult[1] == 6)
                        {
                            //exiting
                            m_exitApp = true;
                            nextGameState = 0;
                        }
                    }
                }

                // When play resumes, the screen goes back to start, soft keys are cleared and the
                // menus are dropped, so the next trial pass builds them again.
                if (nextGameState != 0)
                {
                    m_currentScreen = 0;
                    Toolkit.removeAllSoftKeys();
                    m_currentMenu = null;
                    m_menus = null;
                }

                // destroyApp runs on every update while exiting, and any exception from it is
                // ignored.
                if (m_exitApp)
                {
                    try
                    {
                        DChocMIDlet.getInstance().destroyApp(false);
                    }
                    catch (Exception e)
                    {
                        // Ignore the exception
                    }
                }
            }
        }

        return nextGameState;
    }

    @Override
    public void pointerEventOccurred(int eventType, int px, int py)
    {
        if (m_useDemo)
        {
            if (!m_exitApp)
            {
                if (m_currentMenu != null)
                {
                    m_currentMenu.pointerEventOccurred(eventType, px, py);
                }
            }
        }
    }

    @Override
    public void run()
    {
    }

    @Override
    public boolean setState(int newState)
    {
        boolean success = true;
        if (!m_useDemo)
        {
            success = false;
        }
        else if (newState == 2)
        {
            // State 2 stops record store writes and picks the start or end screen. With no play
            // limit the count stays 0, and 0 > 0 is false, so it picks the start screen.
            Toolkit.enableWritingToRecordStore(false);
            
            // If play count is exceeded, we go to the demo end screen
            if (m_playCount > m_playCountLimit)
            {
                m_currentScreen = SCREEN_DEMO_END;
            }
            else
            {
                // Otherwise, we go to demo screen
                m_currentScreen = SCREEN_DEMO_START;
            }

        }
        else if (newState == 4)
        {

            // State 4 pauses the timer and shows the get-the-game screen.
            m_timerRunning = false;
            m_currentScreen = SCREEN_GET_THE_GAME;

        }
        else
        {
            success = false;
        }
        return success;
    }

    @Override
    public void updateTimer(int elapsedTime)
    {
        if (m_timerRunning)
        {
            if (m_demoTimeLimit != 0)
            {
                m_demoTime += elapsedTime;
                if (m_demoTime > m_demoTimeLimit)
                {
                    m_currentScreen = SCREEN_DEMO_END;
                    m_timerRunning = false;
                    DChocMIDlet.getInstance().appEventOccurred(5);
                }
            }
        }
    }
}
