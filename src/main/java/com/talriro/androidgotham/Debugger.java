package com.talriro.androidgotham;

/**
 * Debug output. Statics.DEBUG_VERBOSE and DEBUG_ASSERTIONS are on.
 */
public class Debugger
{
    public static void verbose(String aMessage)
    {
        System.out.println(aMessage);
    }

    /** A failed assertion throws, naming aMessage. */
    public static void doAssert(boolean aCondition, String aMessage)
    {
        if (!aCondition)
            throw new RuntimeException(aMessage);
    }
}
