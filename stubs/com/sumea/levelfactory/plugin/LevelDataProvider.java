/*
 * Stand-in for outside code: the level editor's plug-in interface, which no package registry
 * serves. It holds only the one method the game implements (ToolkitDataProvider) and calls.
 */
package com.sumea.levelfactory.plugin;

import java.io.DataInputStream;
import java.io.IOException;

public interface LevelDataProvider
{
    /** A stream over the bytes of level resource aResourceID. */
    DataInputStream getResourceData(int aResourceID) throws IOException;
}
