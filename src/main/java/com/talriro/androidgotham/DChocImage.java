package com.talriro.androidgotham;

/**
 * An image handed to MouseCursor. It carries no data of its own in this build.
 */
public class DChocImage
{
}
