package com.talriro.androidgotham;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartupTest
{
    @Test
    public void startUpRuns()
    {
        Emulator tEmulator = new Emulator();
        assertEquals(240, Toolkit.getScreenWidth());
        assertEquals(320, Toolkit.getScreenHeight());
        assertEquals("60", Toolkit.getToolkitProperty(11));
        for (int i = 0; i < 20; i++)
            tEmulator.frame(40);
    }
}
