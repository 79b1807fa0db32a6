/*
 * Lets level-data readers such as Tile load resources by returning Toolkit's resource stream for a
 * given id.
 */
package com.talriro.androidgotham;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;

public class ToolkitDataProvider implements LevelDataProvider
{
    @Override
    public DataInputStream getResourceData (int rid)
    {
        return Toolkit.getResourceStream(rid);
    }
}
