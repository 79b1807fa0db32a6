package com.talriro.androidgotham;

import static org.junit.Assert.*;

import org.junit.Test;

/** Achievements: their own start, for what a player reaches stays with the run. */
public class AchievementsTest implements MenuIDs
{
    @Test
    public void thePerfectDropThatReachesAnAchievementShowsItsIconAndTheTrophies()
    {
        Emulator tEmulator = new Emulator();
        tEmulator.toMainMenu(0, false);
        TowerGameTest.play(tEmulator, 0);
        SpriteObject tIcon = (SpriteObject) Emulator.field(TowerGameTest.engine(tEmulator), "mAchievementIcon");
        TowerGameTest.stack(tEmulator);
        assertTrue(tIcon.isFinishedAnimation());
        // The first perfect drop: the achievement's icon plays over the game.
        TowerGameTest.stack(tEmulator);
        assertFalse(tIcon.isFinishedAnimation());
        TowerGameTest.leave(tEmulator);
        tEmulator.choose(2);
        tEmulator.waitFor(STATE_PLAY_MENU);
        tEmulator.choose(MENUITEM_PLAY_MENU_ACHIEVEMENTS);
        tEmulator.waitFor(STATE_ACHIEVEMENTS);
        // Page 4 is one perfect drop, reached; page 5 is five in a row, not.
        MenuObject[] tPages = (MenuObject[]) Emulator.field(tEmulator.menu(), "mSubMenus");
        assertSame(tEmulator.game().achievementIconCompleted, ((SpriteObject[]) Emulator.field(tPages[3], "mItemSprites"))[2]);
        assertSame(tEmulator.game().achievementIconUncompleted, ((SpriteObject[]) Emulator.field(tPages[4], "mItemSprites"))[2]);
        tEmulator.softKey(-7);
        tEmulator.waitFor(STATE_PLAY_MENU);
    }
}
