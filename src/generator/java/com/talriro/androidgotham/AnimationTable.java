package com.talriro.androidgotham;

/**
 * The animation records, in the layout Animation reads: u8 frame count, then per frame s16
 * width, height, pivot x, pivot y and duration in ms, u8 box count and per box s16 x, y, width
 * and height, relative to the pivot. The art is missing, so a record only gives the sizes that
 * make the layout of a 240x320 screen work; the frames are blank.
 *
 * This class writes the start-up, the menus and the MENU and GAME rows of
 * ResourceManager.ANIMATIONS; BoardData writes the MAP and DISTRICT rows through anim and
 * playsOnce.
 */
class AnimationTable implements ResourceIDs
{
    private static final int SCREEN_W = 240;
    private static final int SCREEN_H = 320;

    /** Border pieces of the text boxes are this thick, and drawn outside the box. */
    private static final int RIM = 8;

    /** Frames of the card box pieces: one per card type. */
    private static final int CARD_TYPES = 5;

    private final ResourceGenerator mGenerator;

    AnimationTable(ResourceGenerator aGenerator)
    {
        mGenerator = aGenerator;
    }

    void write()
    {
        startUp();
        menus();
        menuRow();
        gameRow();
    }

    /** Splash and title, played once to their end (2 s each), and the cut-scene backgrounds. */
    private void startUp()
    {
        anim(ANM_DCHOC_SPLASH, 2, 160, 80, 80, 40, 1000);
        anim(ANM_TITLE_SPLASH, 2, SCREEN_W, SCREEN_H, SCREEN_W / 2, SCREEN_H / 2, 1000);
        // Drawn at the screen centre; box 1 is the rectangle of the cut-scene text.
        anim(ANM_INTRO, 1, SCREEN_W, SCREEN_H, SCREEN_W / 2, SCREEN_H / 2, 1000,
             -SCREEN_W / 2, -SCREEN_H / 2, SCREEN_W, SCREEN_H,
             -110, 50, 220, 100);
        anim(ANM_OUTRO, 1, SCREEN_W, SCREEN_H, SCREEN_W / 2, SCREEN_H / 2, 1000,
             -SCREEN_W / 2, -SCREEN_H / 2, SCREEN_W, SCREEN_H,
             -110, 50, 220, 100);
    }

    /** What the menus load themselves: background, scroll arrows, lock icon. */
    private void menus()
    {
        // Drawn at the screen centre, filling it.
        anim(ANM_MENU_BACKGROUND, 1, SCREEN_W, SCREEN_H, SCREEN_W / 2, SCREEN_H / 2, 1000);

        // Scroll arrows: normal, pressed, and the click that plays to its end.
        anim(ANM_MENU_SCROLL_ARROW_UP, 1, 16, 10, 8, 5, 1000);
        anim(ANM_MENU_SCROLL_ARROW_UP_PRESSED, 1, 16, 10, 8, 5, 1000);
        anim(ANM_MENU_SCROLL_ARROW_UP_CLICK, 2, 16, 10, 8, 5, 100);
        anim(ANM_MENU_SCROLL_ARROW_DOWN, 1, 16, 10, 8, 5, 1000);
        anim(ANM_MENU_SCROLL_ARROW_DOWN_PRESSED, 1, 16, 10, 8, 5, 1000);
        anim(ANM_MENU_SCROLL_ARROW_DOWN_CLICK, 2, 16, 10, 8, 5, 100);
        anim(ANM_MENU_SCROLL_ARROW_LEFT, 1, 10, 16, 5, 8, 1000);
        anim(ANM_MENU_SCROLL_ARROW_LEFT_CLICK, 2, 10, 16, 5, 8, 100);
        anim(ANM_MENU_SCROLL_ARROW_RIGHT, 1, 10, 16, 5, 8, 1000);
        anim(ANM_MENU_SCROLL_ARROW_RIGHT_CLICK, 2, 10, 16, 5, 8, 100);

        anim(ANM_MENU_ICON_LOCK, 1, 16, 16, 8, 8, 1000);
    }

    /** The MENU row of ResourceManager, loaded with the first menu group and never freed. */
    private void menuRow()
    {
        // Achievement icons (menu item sprites) and the loading / combo meter (frame 1 = full).
        anim(ANM_TROPHY_GALLERY, 1, 32, 32, 16, 16, 1000);
        anim(ANM_TROPHY_GALLERY_GAINED, 1, 32, 32, 16, 16, 1000);
        anim(ANM_HUD_COMBO_METER, 2, 160, 12, 80, 6, 1000);

        // Speech bubble (MyTextBox classic style, CharacterInfo) and its tails.
        box(ANM_TEXTBOX1_TOP, ANM_TEXTBOX1_TOPRIGHT, ANM_TEXTBOX1_RIGHT, ANM_TEXTBOX1_BOTTOMRIGHT,
            ANM_TEXTBOX1_BOTTOM, ANM_TEXTBOX1_BOTTOMLEFT, ANM_TEXTBOX1_LEFT, ANM_TEXTBOX1_TOPLEFT, 1);
        anim(ANM_TEXTBOX1_TAIL_LEFT, 1, 16, 12, 8, 0, 1000);
        anim(ANM_TEXTBOX1_TAIL_RIGHT, 1, 16, 12, 8, 0, 1000);

        // Results box (MyTextBox results style).
        box(ANM_TEXTBOX_RESULTS_TOP, ANM_TEXTBOX_RESULTS_TOPRIGHT, ANM_TEXTBOX_RESULTS_RIGHT,
            ANM_TEXTBOX_RESULTS_BOTTOMRIGHT, ANM_TEXTBOX_RESULTS_BOTTOM, ANM_TEXTBOX_RESULTS_BOTTOMLEFT,
            ANM_TEXTBOX_RESULTS_LEFT, ANM_TEXTBOX_RESULTS_TOPLEFT, 1);

        // Card box (MyTextBox card style, the area's cards): one frame per card type; the
        // background strip is tiled across the card top.
        box(ANM_TEXTBOX_CARDS_TOP, ANM_TEXTBOX_CARDS_TOPRIGHT, ANM_TEXTBOX_CARDS_RIGHT,
            ANM_TEXTBOX_CARDS_BOTTOMRIGHT, ANM_TEXTBOX_CARDS_BOTTOM, ANM_TEXTBOX_CARDS_BOTTOMLEFT,
            ANM_TEXTBOX_CARDS_LEFT, ANM_TEXTBOX_CARDS_TOPLEFT, CARD_TYPES);
        anim(ANM_TEXTBOX_CARDS_BG_TOP_GRADIENT, CARD_TYPES, 16, 48, 0, 0, 1000);

        // Menu slab (map score box).
        box(ANM_TEXTBOX_MENUSLAB_TOP, ANM_TEXTBOX_MENUSLAB_TOPRIGHT, ANM_TEXTBOX_MENUSLAB_RIGHT,
            ANM_TEXTBOX_MENUSLAB_BOTTOMRIGHT, ANM_TEXTBOX_MENUSLAB_BOTTOM, ANM_TEXTBOX_MENUSLAB_BOTTOMLEFT,
            ANM_TEXTBOX_MENUSLAB_LEFT, ANM_TEXTBOX_MENUSLAB_TOPLEFT, 1);

        // Portraits, drawn at the bottom corners of the screen (agent from the left, engineer from
        // the right); the speech bubble takes the height above the pivot.
        anim(ANM_AGENT, 1, 96, 140, 0, 140, 1000);
        anim(ANM_ENGINEER, 1, 96, 140, 96, 140, 1000);

        // Road sign (titles): caps and a tiled middle whose box 0 gives the text line.
        anim(ANM_DISTRICT_HUD_STREET_SIGN_LEFT, 1, 10, 24, 0, 0, 1000);
        anim(ANM_DISTRICT_HUD_STREET_SIGN_MIDDLE, 1, 16, 24, 0, 0, 1000, 0, 12, 16, 1);
        anim(ANM_DISTRICT_HUD_STREET_SIGN_RIGHT, 1, 10, 24, 0, 0, 1000);

        // Happiness smiley (0 green, 1 red), ticker strip (opening plays to its end, both ways),
        // arrows of the area menu (0 idle, 1 pressed) and milestone medals.
        anim(ANM_DISTRICT_HUD_HAPPINESS_BAR_SMILEY, 2, 16, 16, 8, 8, 1000);
        anim(ANM_TICKER, 3, 16, 16, 0, 8, 100);
        anim(ANM_DISTRICT_MENU_LEFT, 2, 16, 24, 8, 12, 200);
        anim(ANM_DISTRICT_MENU_RIGHT, 2, 16, 24, 8, 12, 200);
        anim(ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE_BRONZE, 2, 16, 16, 8, 8, 200);
        anim(ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE_SILVER, 2, 16, 16, 8, 8, 200);
        anim(ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE_GOLD, 2, 16, 16, 8, 8, 200);
    }

    /**
     * The GAME row of ResourceManager, loaded with the tower game. World and screen meet as
     * TowerLogic and TowerBackground set them: a block is BLOCK x BLOCK pixels with its pivot at
     * the middle of its top edge, the camera puts the foreground's pivot 100 pixels below the
     * screen at the start, and the foreground's box 0 lifts the ground GROUND pixels above it.
     * The HUD hangs from the screen corners, and what sits at the bottom edge stands above the
     * soft-key bar.
     */
    private void gameRow()
    {
        final int BLOCK = Statics.BLOCK_WIDTH;
        final int GROUND = 140;
        // Rope end to the top of the hanging block (hook box 0 y), and the lean frames.
        final int HOOK = 26;
        final int LEANS = 7;

        // Blocks of every tower type and the power-up overlays drawn on them. Box 0 is where the
        // ropes of a block on the round hook meet it: its x at the corners, its y + 10 at the top.
        int[] tBlocks = { ANM_RESIDENTAL_BLOCK_1, ANM_RESIDENTAL_ROOF_1, ANM_RESIDENTAL_ROOF_2,
            ANM_RESIDENTAL_BALCONY, ANM_RESIDENTAL_FOYER, ANM_RESIDENTIAL_FANCY_FOYER, ANM_COMMERCIAL_BLOCK,
            ANM_COMMERCIAL_ROOF_1, ANM_COMMERCIAL_ROOF_2, ANM_COMMERCIAL_BALCONY, ANM_COMMERCIAL_FOYER,
            ANM_COMMERCIAL_FANCY_FOYER, ANM_SKYSCRAPER_BLOCK, ANM_SKYSCRAPER_ROOF_1, ANM_SKYSCRAPER_ROOF_2,
            ANM_SKYSCRAPER_BALCONY, ANM_SKYSCRAPER_FOYER, ANM_SKYSCRAPER_FANCY_FOYER, ANM_MONUMENT_BLOCK,
            ANM_MONUMENT_ROOF_1, ANM_MONUMENT_ROOF_2, ANM_MONUMENT_BALCONY, ANM_MONUMENT_FOYER,
            ANM_MONUMENT_FANCY_FOYER, ANM_POWERUP_FREEZE, ANM_POWERUP_HEART, ANM_POWERUP_STAR, ANM_POWERUP_TOON };
        for (int i = 0; i < tBlocks.length; i++)
            anim(tBlocks[i], LEANS, BLOCK, BLOCK, BLOCK / 2, 0, 100, -BLOCK / 2, HOOK - 10, BLOCK, BLOCK - HOOK + 10);
        anim(ANM_POWERUP_FREEZE_SCREEN, 4, BLOCK, BLOCK, BLOCK / 2, 0, 100);
        anim(ANM_SHADOW, 1, BLOCK, 8, BLOCK / 2, 4, 1000);
        // The ghost tower is drawn upwards from the ground line.
        anim(ANM_GHOST, 1, BLOCK, BLOCK, BLOCK / 2, BLOCK, 1000);

        // Crane hooks, at the rope end: five rope angles; the block hangs HOOK pixels below.
        anim(ANM_CRANE_HOOK, 5, HOOK, HOOK, HOOK / 2, 0, 100, -HOOK / 2, HOOK, HOOK, 1);
        anim(ANM_CRANE_HOOK_HALF, 5, HOOK, HOOK / 2, HOOK / 2, 0, 100);
        anim(ANM_CRANE_HOOK_CIRCLE, 1, 20, 20, 10, 10, 1000);

        // Backdrop, drawn at the screen centre: the foreground's box 0 is the ground, the
        // parallax layers stand on it, and the boxes of BGR_00 are the edges of the sky's
        // colour bands above it.
        anim(ANM_BGR_FOREGROUND, 1, SCREEN_W, 60, SCREEN_W / 2, GROUND, 1000, -SCREEN_W / 2, -GROUND, SCREEN_W, 60);
        anim(ANM_BGR_00, 1, SCREEN_W, 1, SCREEN_W / 2, 0, 1000,
             0, 0, 1, 1, 0, -600, 1, 1, 0, -1500, 1, 1, 0, -2700, 1, 1, 0, -4200, 1, 1);
        int[] tLayers = { ANM_BGR_01, ANM_BGR_02, ANM_BGR_03, ANM_BGR_04, ANM_BGR_05, ANM_BGR_06 };
        for (int i = 0; i < tLayers.length; i++)
            anim(tLayers[i], 1, SCREEN_W, 200 - 25 * i, SCREEN_W / 2, GROUND + 200 - 25 * i, 1000);

        // Toons fly in and vanish; the dude is also the icon of the challenge-unlocked box.
        anim(ANM_TOON_DUDE_01, 2, 16, 16, 8, 16, 200);
        anim(ANM_TOON_CHICK_01, 2, 16, 16, 8, 16, 200);
        anim(ANM_TOON_DISAPPEAR, 3, 16, 16, 8, 16, 100);

        // Effects: drop smoke and perfect drop play to their end; the power-up impacts write
        // their text above the bottom of box 0; the combo digits, x, +, -, s and power-up sign
        // advance by the width of box 0.
        anim(ANM_SMOKE, 4, BLOCK, 20, BLOCK / 2, 10, 100);
        anim(ANM_PERFECT, 5, 60, 20, 30, 30, 100);
        anim(ANM_SPARKS, 3, BLOCK, BLOCK, BLOCK / 2, 0, 100);
        anim(ANM_FIREWORKS, 4, 8, 8, 4, 4, 100);
        int[] tImpacts = { ANM_POWERUP_FREEZE_IMPACT, ANM_POWERUP_HEART_IMPACT, ANM_POWERUP_STAR_IMPACT, ANM_POWERUP_TOON_IMPACT };
        for (int i = 0; i < tImpacts.length; i++)
            anim(tImpacts[i], 3, 60, 60, 30, 30, 300, -30, -30, 60, 60);
        anim(ANM_HUD_COMBO_NUMBERS, 14, 10, 14, 0, 14, 100, 0, -14, 10, 14);

        // HUD, top: lives and the time bar left of their numbers, the combo star on the meter.
        anim(ANM_HUD_LIFEBAR, 1, 20, 20, 20, 0, 1000);
        anim(ANM_HUD_TIMERBAR, 2, 20, 20, 20, 0, 250);
        anim(ANM_HUD_COMBO_STAR, 2, 16, 16, 8, 0, 200);
        // Bottom left, above one another: the power-up button (box 0 of the disabled one is
        // the centre of its count), the height counter, the tower bar: bottom (box 0 is where
        // the first block goes), middle pieces of five blocks, top; its blocks (0 bottom, 1
        // middle, 2 top) step by the height of box 0.
        anim(ANM_HUD_POWERUP_BUTTON, 2, 48, 48, 0, 48, 500);
        anim(ANM_HUD_POWERUP_BUTTON_DISABLED, 1, 48, 48, 0, 48, 1000, 24, -34, 1, 1);
        anim(ANM_HUD_HEIGHT, 1, 48, 20, 0, 68, 1000);
        anim(ANM_HUD_TOWERBAR_BOTTOM, 1, 12, 4, 0, 76, 1000, 0, -76, 12, 4);
        anim(ANM_HUD_TOWERBAR_MIDDLE, 1, 12, 20, 0, 20, 1000);
        anim(ANM_HUD_TOWERBAR_HEADERS, 1, 12, 20, 0, 20, 1000);
        anim(ANM_HUD_TOWERBAR_NO_METER, 1, 12, 20, 0, 96, 1000);
        int[] tBars = { ANM_HUD_TOWERBAR_RESIDENTIAL, ANM_HUD_TOWERBAR_COMMERCIAL, ANM_HUD_TOWERBAR_MONUMENT, ANM_HUD_TOWERBAR_FINANCIAL };
        for (int i = 0; i < tBars.length; i++)
            anim(tBars[i], 3, 12, 4, 0, 4, 100, 0, -4, 12, 4);
        // Bottom right: population. Checkpoint band across the tower, behind and in front.
        anim(ANM_HUD_POPULATION, 1, 20, 20, 20, 44, 1000);
        anim(ANM_HUD_CHECKPOINT_BACK, 2, SCREEN_W, 6, SCREEN_W / 2, 3, 300);
        anim(ANM_HUD_CHECKPOINT_FRONT, 2, 24, 12, 12, 6, 300);
        // The achievement popup icon plays once (under the 9999 ms the code lets it run), the
        // results smiley is a menu item icon.
        anim(ANM_ACHIEVEMENT_ICON, 4, 32, 32, 0, 64, 500);
        anim(ANM_TEXTBOX_RESULTS_SMILEY, 1, 16, 16, 8, 8, 1000);
    }

    /**
     * The eight rim pieces of a text box, RIM pixels thick, with pivots that put them outside
     * the box they are drawn around (edges tiled, corners at the box corners). The left piece's
     * box 0 gives the rim width that MyTextBox keeps inside.
     */
    private void box(int aTop, int aTopRight, int aRight, int aBottomRight, int aBottom, int aBottomLeft,
                     int aLeft, int aTopLeft, int aFrames)
    {
        anim(aTop, aFrames, RIM, RIM, 0, RIM, 1000);
        anim(aTopRight, aFrames, RIM, RIM, 0, RIM, 1000);
        anim(aRight, aFrames, RIM, RIM, 0, 0, 1000);
        anim(aBottomRight, aFrames, RIM, RIM, 0, 0, 1000);
        anim(aBottom, aFrames, RIM, RIM, 0, 0, 1000);
        anim(aBottomLeft, aFrames, RIM, RIM, RIM, 0, 1000);
        anim(aLeft, aFrames, RIM, RIM, RIM, 0, 1000, -RIM, 0, RIM, RIM);
        anim(aTopLeft, aFrames, RIM, RIM, RIM, RIM, 1000);
    }

    /**
     * Animation aID: aFrames frames of aWidth x aHeight with pivot (aPivotX, aPivotY), each
     * aDuration ms, each with the collision boxes aBoxes (x, y, width, height, ...).
     */
    void anim(int aID, int aFrames, int aWidth, int aHeight, int aPivotX, int aPivotY, int aDuration, int... aBoxes)
    {
        mGenerator.put(aID, record(aID, aFrames, aWidth, aHeight, aPivotX, aPivotY, aDuration, aBoxes).toArray());
    }

    /**
     * As anim, for an animation that ResourceManager's sprite plays once: the record ends with
     * the byte 1 (see Animation).
     */
    void playsOnce(int aID, int aFrames, int aWidth, int aHeight, int aPivotX, int aPivotY, int aDuration, int... aBoxes)
    {
        mGenerator.put(aID, record(aID, aFrames, aWidth, aHeight, aPivotX, aPivotY, aDuration, aBoxes).u8(1).toArray());
    }

    private static ResourceGenerator.Bytes record(int aID, int aFrames, int aWidth, int aHeight, int aPivotX, int aPivotY, int aDuration, int[] aBoxes)
    {
        if (aFrames < 1 || aWidth < 1 || aHeight < 1 || aDuration < 1 || aBoxes.length % 4 != 0)
            throw new IllegalArgumentException("Animation " + aID);
        ResourceGenerator.Bytes tOut = new ResourceGenerator.Bytes().u8(aFrames);
        for (int i = 0; i < aFrames; i++)
        {
            tOut.s16(aWidth).s16(aHeight).s16(aPivotX).s16(aPivotY).s16(aDuration).u8(aBoxes.length / 4);
            for (int j = 0; j < aBoxes.length; j++)
                tOut.s16(aBoxes[j]);
        }
        return tOut;
    }
}
