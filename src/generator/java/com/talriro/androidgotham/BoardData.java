package com.talriro.androidgotham;

/**
 * The board game's resources: the level data that Area reads through TileManager, LevelArea and
 * the layers (data-formats 1.4), and the animations of the MAP and DISTRICT rows of
 * ResourceManager, in AnimationTable's record layout. The art is missing: a record gives sizes
 * and pivots that place the pieces on a 240x320 screen, the frames are blank.
 *
 * Board geometry (Area): cell (row, column) sits at x = 48 column - 22 row, y = 43 row + 12
 * column, so a cell is the parallelogram spanned by (48, 12) and (-22, 43), 70x55 pixels. Every
 * board piece has its pivot at the middle of its cell, so that tiles, towers and selectors meet.
 */
class BoardData implements ResourceIDs
{
    private static final int TILE_W = 70;
    private static final int TILE_H = 55;

    /** No tile in a layer's cell. */
    private static final int NONE = -1;
    private static final int GRASS = 0;

    /**
     * The tile manager's sets, in order: per tile its record, the slot type and the board
     * animation. Slot tile k is slot type k with the graphic Area gives that type.
     */
    private static final int[][][] TILE_SETS =
    {
        { // 0: ground
            { TILE_BACKGROUND01_0, Tile.SLOT_TYPE_NONE, ANM_TILE_GRASS01 },
            { TILE_BACKGROUND01_1, Tile.SLOT_TYPE_NONE, ANM_TILE_GROUND01 },
            { TILE_BACKGROUND01_2, Tile.SLOT_TYPE_NONE, ANM_TILE_WATER01 },
            { TILE_BACKGROUND01_3, Tile.SLOT_TYPE_NONE, ANM_TILE_STREET02_LEFT_RIGHT },
            { TILE_BACKGROUND01_4, Tile.SLOT_TYPE_NONE, ANM_TILE_STREET02_UP_DOWN },
            { TILE_BACKGROUND01_5, Tile.SLOT_TYPE_NONE, ANM_TILE_STREET02_CROSSROADS },
            { TILE_BACKGROUND01_6, Tile.SLOT_TYPE_NONE, ANM_TILE_POND },
        },
        { // 1: slots
            { TILE_SLOTS01_0, Tile.SLOT_TYPE_CLOSED, ANM_TILE_SLOT_DISABLED },
            { TILE_SLOTS01_1, Tile.SLOT_TYPE_OPEN, ANM_TILE_SLOT_OPEN },
            { TILE_SLOTS01_2, Tile.SLOT_TYPE_RESIDENTIAL, ANM_TILE_SLOT_RESIDENTAL },
            { TILE_SLOTS01_3, Tile.SLOT_TYPE_COMMERCIAL, ANM_TILE_SLOT_COMMERCIAL },
            { TILE_SLOTS01_4, Tile.SLOT_TYPE_MONUMENT, ANM_TILE_SLOT_MONUMENT },
            { TILE_SLOTS01_5, Tile.SLOT_TYPE_SKYSCRAPER, ANM_TILE_SLOT_SKYSCRAPER },
        },
        { // 2: trees
            { TILE_DECORATIONS01_0, Tile.SLOT_TYPE_NONE, ANM_TILE_DECO_TREE01 },
            { TILE_DECORATIONS01_1, Tile.SLOT_TYPE_NONE, ANM_TILE_DECO_TREE02 },
            { TILE_DECORATIONS01_2, Tile.SLOT_TYPE_NONE, ANM_TILE_DECO_TREE03 },
        },
        { // 3: landmark
            { TILE_DECORATIONS02_0, Tile.SLOT_TYPE_NONE, ANM_TILE_DECO_LANDMARK01 },
        },
        { // 4: buildings
            { TILE_DECORATIONS03_0, Tile.SLOT_TYPE_NONE, ANM_TILE_DECO_TOWER01 },
            { TILE_DECORATIONS03_1, Tile.SLOT_TYPE_NONE, ANM_TILE_DECO_TOWER02 },
            { TILE_DECORATIONS03_2, Tile.SLOT_TYPE_NONE, ANM_TILE_DECO_TOWER03 },
            { TILE_DECORATIONS03_3, Tile.SLOT_TYPE_NONE, ANM_TILE_DECO_TOWER04 },
            { TILE_DECORATIONS03_4, Tile.SLOT_TYPE_NONE, ANM_TILE_DECO_TOWER05 },
        },
    };

    /** The sets each layer draws from; a layer's tile numbers count across its sets. */
    private static final int[] BACKGROUND_SETS = { 0 };
    private static final int[] SLOT_SETS = { 1 };
    private static final int[] DECORATION_SETS = { 2, 3, 4 };

    /**
     * The characters of the area maps below, and per character its tile in the background, the
     * slots and the decorations layer (a number in the layer's sets, NONE for none): '.' grass,
     * ',' ground, '~' water, '-' a street along a row, '|' a street across the rows, '+' their
     * crossing, 'p' a pond; 'o' open land, 'x' closed land, 'r' 'c' 'm' 's' land prepared for a
     * residential, commercial, monument or skyscraper tower; 't' 'y' 'f' trees, 'L' a landmark,
     * '1' to '5' buildings. Land and decorations stand on grass.
     */
    private static final String CELLS = ".,~-|+poxrcmstyfL12345";
    private static final int[][] CELL_TILES =
    {
        { 0, NONE, NONE }, { 1, NONE, NONE }, { 2, NONE, NONE }, { 3, NONE, NONE }, { 4, NONE, NONE },
        { 5, NONE, NONE }, { 6, NONE, NONE },
        { GRASS, Tile.SLOT_TYPE_OPEN, NONE }, { GRASS, Tile.SLOT_TYPE_CLOSED, NONE },
        { GRASS, Tile.SLOT_TYPE_RESIDENTIAL, NONE }, { GRASS, Tile.SLOT_TYPE_COMMERCIAL, NONE },
        { GRASS, Tile.SLOT_TYPE_MONUMENT, NONE }, { GRASS, Tile.SLOT_TYPE_SKYSCRAPER, NONE },
        { GRASS, NONE, 0 }, { GRASS, NONE, 1 }, { GRASS, NONE, 2 }, { GRASS, NONE, 3 },
        { GRASS, NONE, 4 }, { GRASS, NONE, 5 }, { GRASS, NONE, 6 }, { GRASS, NONE, 7 }, { GRASS, NONE, 8 },
    };

    /**
     * The five areas: record, its decorations, slots and background layers, and the map, one
     * string a board row. Each has open land to build on and closed land to unlock; a tower type
     * comes with the area where it is first available (Tuner.FIRST_AREA_FOR_THE_TOWERS), and so
     * do lots prepared for it.
     */
    private static final int[][] AREAS =
    {
        { AREA00, LAYER_AREA00_DECORATIONS, LAYER_AREA00_SLOTS, LAYER_AREA00_BACKGROUND },
        { AREA01, LAYER_AREA01_DECORATIONS, LAYER_AREA01_SLOTS, LAYER_AREA01_BACKGROUND },
        { AREA02, LAYER_AREA02_DECORATIONS, LAYER_AREA02_SLOTS, LAYER_AREA02_BACKGROUND },
        { AREA03, LAYER_AREA03_DECORATIONS, LAYER_AREA03_SLOTS, LAYER_AREA03_BACKGROUND },
        { AREA04, LAYER_AREA04_DECORATIONS, LAYER_AREA04_SLOTS, LAYER_AREA04_BACKGROUND },
    };
    private static final String[][] MAPS =
    {
        {
            "..t.|...",
            ".oox|y..",
            ".oox|...",
            ".xxo|.L.",
            "----+---",
            "..t.|.f.",
            ".y..|..~",
            "....|.~~",
        },
        {
            "t.y..|..",
            ".ooxx|.t",
            ".ooox|..",
            ".xoox|f.",
            "~~.xx|..",
            "~~p..+--",
            "~~..t|.y",
            "~..f.|..",
        },
        {
            "...|..t.",
            ".oo|oxx.",
            ".om|oox.",
            ".xx|xoo.",
            "---+----",
            ".xo|oox.",
            ".oo|xx.y",
            "t..|.L..",
        },
        {
            "1.|..2..",
            ".s|ooxx.",
            ".o|ooox.",
            "-+------",
            ".x|xoso.",
            ".x|ooox.",
            ".o|xxoo.",
            "3.|..tL.",
        },
        {
            "1..|.2.4",
            ".os|oxx.",
            ".oo|ooxs",
            ".xx|xom.",
            "---+----",
            ".so|oox5",
            ".oo|xxo.",
            "3..|.L.t",
        },
    };

    /**
     * Middle of each area's outline on the map (Map.createAreaBorders, map pixels from the
     * background's pivot), and the outline's bounding rectangle x, y, width, height.
     */
    private static final int[][] MAP_AREA_MIDDLES = { { -160, -84 }, { -103, -20 }, { -74, 40 }, { 2, 100 }, { 108, 167 } };
    private static final int[][] MAP_AREA_BOUNDS =
    {
        { -214, -119, 158, 77 }, { -192, -64, 195, 98 }, { -168, -7, 184, 98 }, { -145, 40, 305, 129 }, { -23, 101, 195, 144 },
    };
    private static final int[] MAP_SELECTIONS =
    {
        ANM_MAP_SCREEN_SELECTION01, ANM_MAP_SCREEN_SELECTION02, ANM_MAP_SCREEN_SELECTION03,
        ANM_MAP_SCREEN_SELECTION04, ANM_MAP_SCREEN_SELECTION05,
    };
    private static final int[] MAP_UNLOCKS =
    {
        ANM_MAP_SCREEN_UNLOCK01, ANM_MAP_SCREEN_UNLOCK02, ANM_MAP_SCREEN_UNLOCK03, ANM_MAP_SCREEN_UNLOCK04,
        ANM_MAP_SCREEN_UNLOCK05,
    };
    private static final int LOCK_SIZE = 16;

    /** Frames of the card pieces: one per card type. */
    private static final int CARD_TYPES = 5;

    /**
     * The towers on the board, one row a tower type as Area.smTowerGraphics orders them: base,
     * balcony, foyer, roof, trophy roof, shadow, and the height of the base above its cell middle.
     */
    private static final int[][] TOWERS =
    {
        { ANM_DISTRICT_TOWER_BLUE_BASE, ANM_DISTRICT_TOWER_BLUE_BALCONY, ANM_DISTRICT_TOWER_BLUE_FOYER,
          ANM_DISTRICT_TOWER_BLUE_ROOF, ANM_DISTRICT_TOWER_BLUE_TROPHY_ROOF, ANM_DISTRICT_TOWER_BLUE_SHADOW, 28 },
        { ANM_DISTRICT_TOWER_RED_BASE, ANM_DISTRICT_TOWER_RED_BALCONY, ANM_DISTRICT_TOWER_RED_FOYER,
          ANM_DISTRICT_TOWER_RED_ROOF, ANM_DISTRICT_TOWER_RED_TROPHY_ROOF, ANM_DISTRICT_TOWER_RED_SHADOW, 28 },
        { ANM_DISTRICT_TOWER_MONUMENT_BASE, ANM_DISTRICT_TOWER_MONUMENT_GRAND_DETAIL, ANM_DISTRICT_TOWER_MONUMENT_FANCY_BOTTOM,
          ANM_DISTRICT_TOWER_MONUMENT_TOP, ANM_DISTRICT_TOWER_MONUMENT_TROPHY_TOP, ANM_DISTRICT_TOWER_MONUMENT_SHADOW, 20 },
        { ANM_DISTRICT_TOWER_GREEN_BASE, ANM_DISTRICT_TOWER_GREEN_BALCONY, ANM_DISTRICT_TOWER_GREEN_FOYER,
          ANM_DISTRICT_TOWER_GREEN_ROOF, ANM_DISTRICT_TOWER_GREEN_TROPHY_ROOF, ANM_DISTRICT_TOWER_GREEN_SHADOW, 48 },
    };

    /** Ground, street and water tiles of the board, all one cell. */
    private static final int[] BOARD_TILES =
    {
        ANM_TILE_GRASS01, ANM_TILE_GROUND01, ANM_TILE_POND, ANM_TILE_SLOT_COMMERCIAL, ANM_TILE_SLOT_DISABLED,
        ANM_TILE_SLOT_MONUMENT, ANM_TILE_SLOT_OPEN, ANM_TILE_SLOT_RESIDENTAL, ANM_TILE_SLOT_SKYSCRAPER,
        ANM_TILE_STREET01_360, ANM_TILE_STREET01_BOTTOM, ANM_TILE_STREET01_BOTTOMLEFT, ANM_TILE_STREET01_BOTTOMRIGHT,
        ANM_TILE_STREET01_GAP_HORIZONTAL, ANM_TILE_STREET01_GAP_VERTICAL, ANM_TILE_STREET01_LEFT,
        ANM_TILE_STREET01_RIGHT, ANM_TILE_STREET01_TOP, ANM_TILE_STREET01_TOPLEFT, ANM_TILE_STREET01_TOPRIGHT,
        ANM_TILE_STREET01_U_BOTTOM, ANM_TILE_STREET01_U_LEFT, ANM_TILE_STREET01_U_RIGHT, ANM_TILE_STREET01_U_TOP,
        ANM_TILE_STREET02_CROSSROADS, ANM_TILE_STREET02_LEFT_RIGHT, ANM_TILE_STREET02_UP_DOWN,
        ANM_TILE_WATER01, ANM_TILE_WATER02, ANM_TILE_WATER03, ANM_TILE_WATER04, ANM_TILE_WATER05, ANM_TILE_WATER06,
        ANM_TILE_WATERFRONT01, ANM_TILE_WATERFRONT02, ANM_TILE_WATERFRONT03, ANM_TILE_WATERFRONT04,
        ANM_TILE_WATERFRONT05, ANM_TILE_WATERFRONT06, ANM_TILE_WATERFRONT07, ANM_TILE_WATERFRONT08,
        ANM_TILE_WATERFRONT09, ANM_TILE_WATERFRONT10, ANM_TILE_WATERFRONT11, ANM_TILE_WATERFRONT12,
    };

    /** The big tiles: two cells each way; only a background_big layer would show them. */
    private static final int[] BIG_TILES =
    {
        ANM_TILE_BIG01, ANM_TILE_BIG02, ANM_TILE_BIG03, ANM_TILE_BIG04, ANM_TILE_BIG05, ANM_TILE_BIG06,
        ANM_TILE_BIG07, ANM_TILE_BIG08, ANM_TILE_BIG09,
    };

    /** Decorations standing on their cell: id, width, height (the base sits below the middle). */
    private static final int[][] DECORATIONS =
    {
        { ANM_TILE_DECO_TREE01, 24, 36 }, { ANM_TILE_DECO_TREE02, 24, 36 }, { ANM_TILE_DECO_TREE03, 24, 36 },
        { ANM_TILE_DECO_LANDMARK01, 40, 56 }, { ANM_TILE_DECO_TOWER01, 32, 64 }, { ANM_TILE_DECO_TOWER02, 32, 64 },
        { ANM_TILE_DECO_TOWER03, 32, 64 }, { ANM_TILE_DECO_TOWER04, 32, 64 }, { ANM_TILE_DECO_TOWER05, 32, 64 },
    };

    /**
     * The rest of the DISTRICT row: id, frames, width, height, pivot x, pivot y, ms a frame, then
     * collision boxes. Placement on the screen, as Area draws them:
     * - area menu buttons stand on CARD_MENU_Y (300) at a quarter, half and three quarters of the
     *   width, above the soft-key bar; frame 1 is the selected button, played to its end when
     *   chosen; the deck's box 0 is where the cards-left counter is written;
     * - the happiness bar is tiled from its left end with pieces whose pivot is their right end,
     *   12 high around the bar's line; the start pieces sit at the left end;
     * - selectors and effects are centred on a cell; the selector arrows' pivots are their
     *   offsets from the selected cell, which is how Area.intersectsSelectorArrows tells which
     *   one a tap hits (right = next column, down = next row);
     * - the tower select box is the step of the tower lists (52, four fit in 240) and holds a
     *   tower drawn at its middle;
     * - the relation digits are a font: 16 frames of 8x12, box 0 the advance;
     * - the card pieces have a frame per card type, under the card's category line (CARD_X 30,
     *   CARD_Y 45, CARD_W 180).
     */
    private static final int[][] DISTRICT =
    {
        { ANM_DISTRICT_MENU_BROWSING, 2, 48, 40, 24, 40, 150 },
        { ANM_DISTRICT_MENU_CARD_DECK, 2, 48, 40, 24, 40, 150, -16, -34, 32, 14 },
        { ANM_DISTRICT_MENU_TOWER_GALLERY, 2, 48, 40, 24, 40, 150 },
        { ANM_DISTRICT_MENU_CARD_DECK_BG, 2, 64, 44, 32, 42, 150 },
        { ANM_DISTRICT_MENU_CARD_DECK_ANIMATED, 9, 48, 40, 24, 40, 60 },
        { ANM_DISTRICT_MENU_CARD_DECK_DISCARD, 2, 48, 40, 24, 40, 150 },
        { ANM_DISTRICT_MENU_TOWER_SELECT_BOX, 2, 52, 56, 26, 28, 200 },
        { ANM_DISTRICT_MENU_TOWER_SELECT_LOCK, 1, LOCK_SIZE, LOCK_SIZE, LOCK_SIZE / 2, LOCK_SIZE / 2, 1000 },
        { ANM_DISTRICT_MENU_TOWER_SELECT_MONUMENT_NOT_AVAILABLE, 1, 24, 40, 12, 28, 1000 },
        { ANM_DISTRICT_MENU_TOWER_SELECT_GREEN_NOT_AVAILABLE, 1, 24, 40, 12, 28, 1000 },
        { ANM_DISTRICT_MENU_LAND_UPGRADE_BLUE, 2, 40, 40, 20, 20, 200 },
        { ANM_DISTRICT_MENU_LAND_UPGRADE_RED, 2, 40, 40, 20, 20, 200 },
        { ANM_DISTRICT_MENU_LAND_UPGRADE_YELLOW, 2, 40, 40, 20, 20, 200 },
        { ANM_DISTRICT_MENU_LAND_UPGRADE_GREEN, 2, 40, 40, 20, 20, 200 },
        { ANM_DISTRICT_MENU_TOWER_BAN_CROSS, 1, 40, 40, 20, 20, 1000 },
        { ANM_DISTRICT_MENU_UPGRADE_CHECK_TICK, 1, 12, 12, 14, 0, 1000 },
        { ANM_DISTRICT_HUD_HAPPINESS_BAR_EMPTY, 1, 8, 12, 8, 6, 1000 },
        { ANM_DISTRICT_HUD_HAPPINESS_BAR_FILLED, 1, 8, 12, 8, 6, 1000 },
        { ANM_DISTRICT_HUD_HAPPINESS_BAR_FILLED_START, 1, 4, 12, 0, 6, 1000 },
        { ANM_DISTRICT_HUD_HAPPINESS_BAR_GHOST_FILLED, 1, 8, 12, 8, 6, 1000 },
        { ANM_DISTRICT_HUD_HAPPINESS_BAR_GHOST_FILLED_START, 1, 4, 12, 0, 6, 1000 },
        { ANM_DISTRICT_HUD_HAPPINESS_BAR_BAD_GHOST_FILLED, 1, 8, 12, 8, 6, 1000 },
        { ANM_DISTRICT_HUD_HAPPINESS_BAR_BAD_GHOST_FILLED_START, 1, 4, 12, 0, 6, 1000 },
        { ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE_WARNING, 2, 16, 16, 8, 8, 200 },
        { ANM_DISTRICT_HUD_SCORING_BOX, 1, 60, 20, 30, 10, 1000 },
        { ANM_DISTRICT_HUD_SELECTOR_DEFAULT, 2, 60, 48, 30, 24, 300 },
        { ANM_DISTRICT_HUD_SELECTOR_POSITIVE, 2, 60, 48, 30, 24, 300 },
        { ANM_DISTRICT_HUD_SELECTOR_NEGATIVE, 2, 60, 48, 30, 24, 300 },
        { ANM_DISTRICT_HUD_SELECTOR_ARROW_RIGHT, 2, 16, 16, 36, 9, 200 },
        { ANM_DISTRICT_HUD_SELECTOR_ARROW_LEFT, 2, 16, 16, -36, -9, 200 },
        { ANM_DISTRICT_HUD_SELECTOR_ARROW_DOWN, 2, 16, 16, -18, 35, 200 },
        { ANM_DISTRICT_HUD_SELECTOR_ARROW_UP, 2, 16, 16, 18, -35, 200 },
        { ANM_DISTRICT_TOWER_FLOAT_SHADOW, 1, 24, 8, 12, -8, 1000 },
        { ANM_DISTRICT_FX_SPARK_CLUSTER, 4, 48, 48, 24, 24, 100 },
        { ANM_DISTRICT_FX_TOWER_DROPPED, 2, 48, 48, 24, 24, 100 },
        { ANM_DISTRICT_FX_TOWER_SCORING, 4, 48, 48, 24, 24, 100 },
        { ANM_DISTRICT_FX_MEDAL_CASE_NONE, 2, 48, 48, 24, 24, 200 },
        { ANM_DISTRICT_FX_MEDAL_CASE_BRONZE, 2, 48, 48, 24, 24, 200 },
        { ANM_DISTRICT_FX_MEDAL_CASE_SILVER, 2, 48, 48, 24, 24, 200 },
        { ANM_DISTRICT_FX_MEDAL_CASE_GOLD, 2, 48, 48, 24, 24, 200 },
        { ANM_DISTRICT_AWARD_ONE_PREMIUM, 1, 48, 32, 24, 16, 1000 },
        { ANM_DISTRICT_AWARD_TWO_PREMIUM, 1, 48, 32, 24, 16, 1000 },
        { ANM_DEMO_COMMERCIAL, 2, 120, 100, 60, 50, 500 },
        { ANM_DEMO_MONUMENT, 2, 120, 100, 60, 50, 500 },
        { ANM_DEMO_SKYSCRAPER, 2, 120, 100, 60, 50, 500 },
        { ANM_TEXTBOX_CARDS_ILLUSTRATIONS, CARD_TYPES, 120, 64, 60, -4, 1000 },
        { ANM_TEXTBOX_CARDS_SELECTION_POINTER, 2, 12, 12, 12, 6, 200 },
        { ANM_TEXTBOX_CARDS_SEPARATOR, CARD_TYPES, 16, 2, 0, 1, 1000 },
        { ANM_TEXTBOX_CARDS_BG_ALPHA, 1, 16, 16, 0, 0, 1000 },
    };

    /** The relation font's frames: digits 0-9, then the relation signs, + and -. */
    private static final int RELATION_FRAMES = 16;

    private final ResourceGenerator mGenerator;
    private final AnimationTable mAnimations;

    BoardData(ResourceGenerator aGenerator)
    {
        mGenerator = aGenerator;
        mAnimations = new AnimationTable(aGenerator);
    }

    void write()
    {
        levels();
        mapRow();
        districtRow();
    }

    /** Tile manager, tile records, areas and their layers. */
    private void levels()
    {
        ResourceGenerator.Bytes tManager = new ResourceGenerator.Bytes().u8(TILE_SETS.length);
        for (int i = 0; i < TILE_SETS.length; i++)
        {
            tManager.u8(TILE_SETS[i].length).u8(TILE_W).u8(TILE_H);
            for (int j = 0; j < TILE_SETS[i].length; j++)
            {
                tManager.s32(TILE_SETS[i][j][0]);
                mGenerator.put(TILE_SETS[i][j][0], new ResourceGenerator.Bytes().s32(TILE_SETS[i][j][1]).s32(TILE_SETS[i][j][2]).s32(RID_INVALID).toArray());
            }
        }
        mGenerator.put(TILES, tManager.toArray());

        for (int tArea = 0; tArea < AREAS.length; tArea++)
        {
            String[] tMap = MAPS[tArea];
            // Area packs a cell's screen y in 10 bits.
            if (43 * (tMap.length - 1) + 12 * (tMap[0].length() - 1) >= 1024)
                throw new IllegalArgumentException("Area " + tArea + " too large");
            int[] tMilestones = Tuner.HAPPINESS_MILESTONE[tArea];
            mGenerator.put(AREAS[tArea][0], new ResourceGenerator.Bytes().s32(tMilestones[0]).s32(tMilestones[1]).s32(tMilestones[2]).u8(3)
                    .s32(AREAS[tArea][3]).u8(LayerLink.LAYER_TYPE_BACKGROUND)
                    .s32(AREAS[tArea][2]).u8(LayerLink.LAYER_TYPE_SLOTS)
                    .s32(AREAS[tArea][1]).u8(LayerLink.LAYER_TYPE_DECORATIONS).toArray());
            mGenerator.put(AREAS[tArea][3], layer(tMap, BACKGROUND_SETS, 0));
            mGenerator.put(AREAS[tArea][2], layer(tMap, SLOT_SETS, 1));
            mGenerator.put(AREAS[tArea][1], layer(tMap, DECORATION_SETS, 2));
        }
    }

    /** A layer: s32 width, height, u8 set count and sets, a tile number a cell (column aColumn of CELL_TILES). */
    private static byte[] layer(String[] aMap, int[] aSets, int aColumn)
    {
        ResourceGenerator.Bytes tOut = new ResourceGenerator.Bytes().s32(aMap[0].length()).s32(aMap.length).u8(aSets.length);
        for (int i = 0; i < aSets.length; i++)
            tOut.u8(aSets[i]);
        for (int tRow = 0; tRow < aMap.length; tRow++)
        {
            if (aMap[tRow].length() != aMap[0].length())
                throw new IllegalArgumentException("Ragged map row " + aMap[tRow]);
            for (int tColumn = 0; tColumn < aMap[tRow].length(); tColumn++)
            {
                int tCell = CELLS.indexOf(aMap[tRow].charAt(tColumn));
                if (tCell < 0)
                    throw new IllegalArgumentException("Map character " + aMap[tRow].charAt(tColumn));
                tOut.s8(CELL_TILES[tCell][aColumn]);
            }
        }
        return tOut.toArray();
    }

    /**
     * The map: a 480x600 background around the areas' outlines, with box i the 16x16 spot at the
     * middle of area i, where Map centres the view and shows the lock; the highlight and the
     * unlocked look of an area cover its outline's rectangle and are drawn at the map's origin.
     * The scroll arrows of this row are AnimationTable's.
     */
    private void mapRow()
    {
        int[] tBoxes = new int[MAP_AREA_MIDDLES.length * 4];
        for (int i = 0; i < MAP_AREA_MIDDLES.length; i++)
        {
            tBoxes[4 * i] = MAP_AREA_MIDDLES[i][0] - LOCK_SIZE / 2;
            tBoxes[4 * i + 1] = MAP_AREA_MIDDLES[i][1] - LOCK_SIZE / 2;
            tBoxes[4 * i + 2] = LOCK_SIZE;
            tBoxes[4 * i + 3] = LOCK_SIZE;
        }
        mAnimations.anim(ANM_MAP_SCREEN_BACKGROUND, 1, 480, 600, 240, 280, 1000, tBoxes);
        for (int i = 0; i < MAP_AREA_BOUNDS.length; i++)
        {
            int[] tBounds = MAP_AREA_BOUNDS[i];
            mAnimations.anim(MAP_SELECTIONS[i], 2, tBounds[2], tBounds[3], -tBounds[0], -tBounds[1], 400);
            mAnimations.anim(MAP_UNLOCKS[i], 1, tBounds[2], tBounds[3], -tBounds[0], -tBounds[1], 1000);
        }
        mAnimations.anim(ANM_MAP_SCREEN_ICON_LOCK, 2, LOCK_SIZE, LOCK_SIZE, 0, 0, 400);
    }

    /** The DISTRICT row: towers, board tiles, then the menus, HUD and effects. */
    private void districtRow()
    {
        for (int i = 0; i < TOWERS.length; i++)
        {
            int[] tTower = TOWERS[i];
            int tTop = tTower[6];
            mAnimations.anim(tTower[0], 1, 24, tTop + 12, 12, tTop, 1000);
            mAnimations.anim(tTower[1], 1, 28, 6, 14, tTop / 2, 1000);
            mAnimations.anim(tTower[2], 1, 26, 10, 13, -2, 1000);
            mAnimations.anim(tTower[3], 1, 24, 8, 12, tTop + 8, 1000);
            mAnimations.anim(tTower[4], 1, 20, 12, 10, tTop + 12, 1000);
            mAnimations.anim(tTower[5], 1, 24, 8, 12, -8, 1000);
        }
        for (int i = 0; i < BOARD_TILES.length; i++)
            mAnimations.anim(BOARD_TILES[i], 1, TILE_W, TILE_H, TILE_W / 2, TILE_H / 2, 250);
        mAnimations.anim(ANM_TILE_WATER_ANIMATED, 4, TILE_W, TILE_H, TILE_W / 2, TILE_H / 2, 250);
        for (int i = 0; i < BIG_TILES.length; i++)
            mAnimations.anim(BIG_TILES[i], 1, 2 * TILE_W, 2 * TILE_H, TILE_W, TILE_H, 1000);
        for (int i = 0; i < DECORATIONS.length; i++)
            mAnimations.anim(DECORATIONS[i][0], 1, DECORATIONS[i][1], DECORATIONS[i][2], DECORATIONS[i][1] / 2, DECORATIONS[i][2] - 8, 1000);

        // The relation digits and signs, box 0 the advance to the next one.
        mAnimations.anim(ANM_DISTRICT_HUD_TOWER_RELATIONS, RELATION_FRAMES, 8, 12, 0, 6, 100, 0, -6, 8, 12);

        for (int i = 0; i < DISTRICT.length; i++)
        {
            int[] tRow = DISTRICT[i];
            int[] tBoxes = new int[tRow.length - 7];
            System.arraycopy(tRow, 7, tBoxes, 0, tBoxes.length);
            mAnimations.anim(tRow[0], tRow[1], tRow[2], tRow[3], tRow[4], tRow[5], tRow[6], tBoxes);
        }

        // The power-up card's effect, at the screen's middle: the board waits for it to end.
        mAnimations.playsOnce(ANM_DISTRICT_FX_POWERUPS_GAIN, 6, 96, 96, 48, 48, 100);
    }
}
