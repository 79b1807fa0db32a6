/*
 * Adds two get-more-games links to the JAD, opens the first through the platform from the main
 * menu, then moves to the second, whose address the emulator refuses, and checks that the error is
 * shown and the flow returns.
 */
package com.talriro.androidgotham;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GetMoreGamesTest implements MenuIDs
{
    @Test
    public void theMenuOffersTheLinksWhichPageOpenThroughThePlatformOrShowTheError()
    {
        // The property's value holds two addresses joined by !.!; the second contains REFUSED, so
        // its platform request throws.
        Emulator tEmulator = new Emulator("Toolkit-Property-5", "http://localhost:8080/game1!.!http://localhost:8080/" + Emulator.REFUSED);
        tEmulator.toMainMenu(0, false);
        assertNotNull(tEmulator.itemText(MENUITEM_MAIN_MENU_GMG_FIRST));
        tEmulator.choose(MENUITEM_MAIN_MENU_GMG_FIRST);
        tEmulator.waitFor(STATE_GET_MORE_GAMES);
        tEmulator.frames(2);
        tEmulator.softKey(-6);
        assertTrue(Emulator.smRequests.get(0), Emulator.smRequests.get(0).startsWith("http://localhost:8080/game1&aid="));
        tEmulator.waitFor(STATE_MAIN_MENU);
        // The visit is kept: the next start shows the link at its normal place.
        assertEquals(1, Toolkit.readRecord("settings")[3]);

        tEmulator.choose(MENUITEM_MAIN_MENU_GMG_FIRST);
        tEmulator.waitFor(STATE_GET_MORE_GAMES);
        tEmulator.frames(2);
        tEmulator.pressAction(Canvas.RIGHT);
        tEmulator.softKey(-6);
        assertTrue(Emulator.smRequests.get(1).startsWith("http://localhost:8080/" + Emulator.REFUSED));
        // After the refusal, sm_nextScreen read through a new instance holds -1.
        assertEquals(-1, ((Integer) Emulator.field(new GetMoreGamesMultiLink(), "sm_nextScreen")).intValue());
        tEmulator.softKey(-6);
        tEmulator.waitFor(STATE_MAIN_MENU);
    }
}
