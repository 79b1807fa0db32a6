package com.talriro.androidgotham;

/**
 * The animation records, in the layout Animation reads: u8 frame count, then per frame s16
 * width, height, pivot x, pivot y and duration in ms, u8 box count and per box s16 x, y, width
 * and height, relative to the pivot. The art is missing, so a record only gives the sizes that
 * make the layout of a 240x320 screen work; the frames are blank.
 *
 * This round holds the start-up, the menus and the MENU row of ResourceManager.ANIMATIONS. The
 * GAME, MAP and DISTRICT rows come as more blocks of anim lines.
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
        if (aFrames < 1 || aWidth < 1 || aHeight < 1 || aDuration < 1 || aBoxes.length % 4 != 0)
            throw new IllegalArgumentException("Animation " + aID);
        ResourceGenerator.Bytes tOut = new ResourceGenerator.Bytes().u8(aFrames);
        for (int i = 0; i < aFrames; i++)
        {
            tOut.s16(aWidth).s16(aHeight).s16(aPivotX).s16(aPivotY).s16(aDuration).u8(aBoxes.length / 4);
            for (int j = 0; j < aBoxes.length; j++)
                tOut.s16(aBoxes[j]);
        }
        mGenerator.put(aID, tOut.toArray());
    }
}
