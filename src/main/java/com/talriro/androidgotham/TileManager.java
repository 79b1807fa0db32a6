package com.talriro.androidgotham;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class TileManager
{
    private final TileSet[] mTileSets;

    /**
     * Layout: one unsigned byte for the set count. Then, for each set, unsigned bytes for its
     * size, tile width and tile height, followed by one int tile resource id per slot. Counts and
     * sizes are therefore limited to 0..255.
     */
    public TileManager (int tileManagerRid, LevelDataProvider provider) throws IOException
    {
        DataInputStream dis = provider.getResourceData(tileManagerRid);

        int numTileSets = dis.readUnsignedByte();
        this.mTileSets = new TileSet[numTileSets];
        for (int i = 0; i < numTileSets; ++i)
        {
            int setSize = dis.readUnsignedByte();
            int tileWidth = dis.readUnsignedByte();
            int tileHeight = dis.readUnsignedByte();
            Tile[] tiles = new Tile[setSize];
            for (int tile = 0; tile < setSize; ++tile)
            {
                int tileRid = dis.readInt();
                // -1 marks an empty slot, which stays null in the set.
                if (tileRid != -1)
                {
                    tiles[tile] = new Tile(tileRid);
                }
            }
            this.mTileSets[i] = new TileSet(tiles, tileWidth, tileHeight);
        }
    }

    /**
     * @return Number of {@link TileSet}s available.
     */
    public int getNumberOfTileSets ()
    {
        return this.mTileSets.length;
    }

    /**
     * @param tileSetNumber Index of the desired {@link TileSet}.
     * @return The {@link TileSet} asked for.
     */
    public TileSet getTileSet (int tileSetNumber)
    {
        return this.mTileSets[tileSetNumber];
    }

    /**
     * Preload all data on all {@link Tile}s in all {@link TileSet}s.
     *
     * @param provider {@link LevelDataProvider} to read level data from
     * @throws IOException
     */
    public void preload (LevelDataProvider provider)  throws IOException
    {
        // Tiles that already hold an image are skipped by Tile.load, so calling this again only
        // reads the rest.
        for (int tileSet = 0; tileSet < this.mTileSets.length; ++tileSet)
        {
            preloadTileSet(mTileSets[tileSet], provider);
        }
    }

    /**
     * Preload all data on the {@link Tile}s provided in {@code tileSet}.
     *
     * @param tileSet Set of {@code Tile}s to load data on.
     * @param provider {@link LevelDataProvider} to read level data from
     * @throws IOException
     */
    public void preloadTileSet (TileSet tileSet, LevelDataProvider provider)  throws IOException
    {
        for (int tile = 0; tile < tileSet.size(); ++tile)
        {
            Tile loadTile = tileSet.getTile(tile);
            // Empty slots in a set hold no tile.
            if (loadTile != null)
            {
                loadTile.load(provider);
            }
        }        
    }
    
}
