package com.talriro.androidgotham;

/**
 * The body type of HTTPRequest and HTTPResponse. It carries no data of its own in this build.
 */
public class DChocByteArray
{
}
