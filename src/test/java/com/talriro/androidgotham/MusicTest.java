/*
 * Walks the emulator from the main menu into settings, back, and into the tower game, reading
 * Toolkit's private static fields to check which track loops on each screen and that the settings
 * switch stops and restarts the player.
 */
package com.talriro.androidgotham;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

public class MusicTest implements MenuIDs
{
    /**
     * Reads a static field of Toolkit by name; setAccessible opens private ones, and get(null)
     * suits a static field.
     */
    private static Object toolkit(String aName) throws Exception
    {
        Field tField = Toolkit.class.getDeclaredField(aName);
        tField.setAccessible(true);
        return tField.get(null);
    }

    @Test
    public void eachStatePlaysItsTrackAndTheSwitchSilencesAndPlaysItsEffect() throws Exception
    {
        Emulator tEmulator = new Emulator();
        tEmulator.toMainMenu(0, true);
        assertEquals(ResourceIDs.RID_SND_TITLE, ((Integer) toolkit("smLoopingMusic")).intValue());
        assertEquals(Player.STARTED, ((Player) toolkit("smPlayer")).getState());
        tEmulator.choose(8);
        tEmulator.waitFor(STATE_SETTINGS);
        // The settings have no music.
        assertEquals(-1, ((Integer) toolkit("smLoopingMusic")).intValue());
        // Each fire on settings flips the sound: first volume 0 and no player, then a started
        // player again.
        tEmulator.pressAction(Canvas.FIRE);
        assertEquals(0, Toolkit.getMusicVolume());
        assertNull(toolkit("smPlayer"));
        tEmulator.pressAction(Canvas.FIRE);
        assertEquals(Player.STARTED, ((Player) toolkit("smPlayer")).getState());
        tEmulator.softKey(-7);
        tEmulator.waitFor(STATE_MAIN_MENU);
        assertEquals(ResourceIDs.RID_SND_TITLE, ((Integer) toolkit("smLoopingMusic")).intValue());
        assertEquals(Player.STARTED, ((Player) toolkit("smPlayer")).getState());
        // The tower game has its own track.
        TowerGameTest.play(tEmulator, 0);
        assertEquals(ResourceIDs.RID_SND_GAME, ((Integer) toolkit("smLoopingMusic")).intValue());
    }
}
