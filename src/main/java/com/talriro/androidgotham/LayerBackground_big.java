/*
 * Reads a large-background layer from one binary resource: its dimensions, the tile sets it draws
 * from, then one signed byte per cell. Cells are resolved against those sets in listed order,
 * loaded through the provider and kept in a flat array; -1 marks an empty cell left null.
 */
package com.talriro.androidgotham;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class LayerBackground_big {
    private int mWidth;
    private int mHeight;
    private final int mTilewidth;
    private final int mTileheight;
    private Tile[] mTiles;
    
    public LayerBackground_big(int resourceID, LevelDataProvider provider, TileManager tileManager) throws IOException {
        
        DataInputStream stream = provider.getResourceData(resourceID);
        mWidth = stream.readInt();
        mHeight = stream.readInt();
        
        int preloadedTileSets = stream.readUnsignedByte();
        TileSet[] nTileSets = new TileSet[preloadedTileSets];
        for(int t = 0; t < preloadedTileSets; ++t){
            nTileSets[t] = tileManager.getTileSet(stream.readUnsignedByte());
        }
        mTilewidth = nTileSets[0].getTilewidth();
        mTileheight = nTileSets[0].getTileheight();
        
        int mTotalTiles = mWidth * mHeight;    
        mTiles = new Tile[mTotalTiles];
        
        for(int e = 0; e < mTiles.length; ++e){
            // readByte is signed, so a cell can address combined indices 0 to 127 only, with -1
            // reserved for empty.
            byte tile_id = stream.readByte();
            
            if(-1 != tile_id){
                // Walk the tile sets to find the one holding this tile index
                int nTileID = tile_id;
                int acc = -1;
                TileSet tileSet;
                int tileSetSize;
                // Stops at the first set whose running total of sizes exceeds the index; an index
                // at or past the total of all set sizes runs past nTileSets and throws
                // ArrayIndexOutOfBoundsException.
                do {
                    ++acc;
                    tileSet = nTileSets[acc];
                    tileSetSize = tileSet.size();
                    nTileID -= tileSetSize;
                } while(0 <= nTileID);
                
                Tile nTile = tileSet.getTile(nTileID+tileSetSize);
                nTile.load(provider);
                mTiles[e] = nTile;
            } else {
                // Nothing to do with a tile_id = -1
                // The mTiles[e] is initialized to null in any case
            }
        }
    }
    
    public int getHeight() {
        return mHeight;
    }
    
    public int getTileheight() {
        return mTileheight;
    }
    
    public Tile[] getTiles() {
        return mTiles;
    }
    
    public int getTilewidth() {
        return mTilewidth;
    }
    
    public int getWidth() {
        return mWidth;
    }
    
    /**
     * Changes only the stored value; mTiles keeps the length fixed by the constructor.
     */
    public void setHeight(int height) {
        mHeight = height;
    }
    
    public void setWidth(int width) {
        mWidth = width;
    }
}
