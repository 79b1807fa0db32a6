package com.talriro.androidgotham;

/**
 * An item of a ProductResponse. It carries no data of its own in this build.
 */
public class Product
{
}
