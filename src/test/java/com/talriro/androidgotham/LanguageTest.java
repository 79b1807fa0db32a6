/*
 * Drives the language query on a fresh device and the language item under settings, checking texts
 * and soft key labels in the chosen language and that byte 0 of the settings record stores the
 * choice. A second emulator reads that record and skips the query.
 */
package com.talriro.androidgotham;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The language query on a fresh device, the choice kept for the next start, and the setting. */
public class LanguageTest implements MenuIDs
{
    @Test
    public void theQueryListsBothLanguagesAndTheChoiceIsUsedAndKept()
    {
        Emulator tEmulator = new Emulator();
        // Deleting the settings record makes this start look like a fresh device, so the language
        // query appears.
        Toolkit.writeRecord("settings", null, 1);
        tEmulator.waitFor(STATE_LANGUAGE_QUERY);
        assertEquals("English", tEmulator.itemText(0));
        assertEquals("Français", tEmulator.itemText(1));
        assertEquals("Select", Toolkit.getSoftKeyLabel(Toolkit.getSoftKey(1)));
        // Moving the highlight to the second language already switches the Select label, before
        // any choice is made.
        tEmulator.pressAction(Canvas.DOWN);
        // The soft key speaks the highlighted language.
        assertEquals("Choisir", Toolkit.getSoftKeyLabel(Toolkit.getSoftKey(1)));
        tEmulator.pressAction(Canvas.FIRE);
        tEmulator.waitFor(STATE_SOUNDS_QUERY);
        assertEquals("Oui", tEmulator.itemText(1));
        assertEquals(1, Toolkit.readRecord("settings")[0]);

        // The next start skips the query and speaks French.
        Emulator tNext = new Emulator();
        tNext.waitFor(STATE_SOUNDS_QUERY);
        assertEquals("Oui", tNext.itemText(1));
        assertEquals(1, Toolkit.getSelectedLanguageIndex());
    }

    @Test
    public void theLanguageSettingSwitchesTextsAndSoftKeysAtOnce()
    {
        Emulator tEmulator = new Emulator();
        Toolkit.writeRecord("settings", null, 1);
        tEmulator.toMainMenu(0, false);
        tEmulator.choose(8);
        tEmulator.waitFor(STATE_SETTINGS);
        tEmulator.choose(MENUITEM_SETTINGS_LANGUAGE);
        tEmulator.waitFor(STATE_SETTINGS_LANGUAGE);
        // Item 1 is French, so the settings texts and the back soft key switch at once, without a
        // restart.
        tEmulator.choose(1);
        tEmulator.waitFor(STATE_SETTINGS);
        assertEquals("Son", tEmulator.itemText(0).substring(0, 3));
        assertEquals("Retour", Toolkit.getSoftKeyLabel(Toolkit.getSoftKey(3)));
        assertEquals(1, Toolkit.readRecord("settings")[0]);
    }
}
