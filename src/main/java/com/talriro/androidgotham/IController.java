package com.talriro.androidgotham;

/**
 * An external game controller. The game keeps a field of this type but never assigns it.
 */
public interface IController
{
}
