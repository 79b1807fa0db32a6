package com.talriro.androidgotham;

/**
 * A fixed-size group of tiles that share one tile width and height. Any slot may be null.
 */
public class TileSet
{
    private final int mTileheight;
    private final int mTilewidth;
    private final Tile[] mTiles;

    public TileSet (Tile[] tiles, int width, int height)
    {
        // The given array is stored as is, so setTile writes into the caller's array.
        this.mTiles = tiles;
        this.mTilewidth = width;
        this.mTileheight = height;
    }

    /**
     * Finds a {@link Tile} by its {@code index}.
     *
     * @param index Index of the tile asked for
     * @return {@code Tile} asked for or {@code null} if that slot is empty
     */
    public Tile getTile (int index)
    {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0..size()-1.
        return this.mTiles[index];
    }

    /**
     * @return Height of a tile in this set.
     */
    public int getTileheight ()
    {
        return this.mTileheight;
    }

    /**
     * @return Width of a tile in this set.
     */
    public int getTilewidth ()
    {
        return this.mTilewidth;
    }

    /**
     * Set a new {@code Tile} to a position in this set.
     *
     * @param tile New tile to set to {@code index}.
     * @param index Position of the tile in the set
     */
    public void setTile (Tile tile, int index)
    {
        this.mTiles[index] = tile;
    }

    /** @return Number of {@code Tiles} in this set. */
    public int size()
    {
        return this.mTiles.length;
    }
}
