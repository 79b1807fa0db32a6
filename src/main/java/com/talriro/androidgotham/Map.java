/*
 * Runs a map screen where the player picks one of five areas; it is prepared through load steps 0
 * to 3, after which logicUpdate and doDraw run each frame. Key and pointer events only record
 * state (bit masks, a pending soft key, a tap position), and logicUpdate consumes that state once
 * per frame, changes smSelectedArea, and returns -2 to enter an area, 7 on soft key 13, or -1 to
 * stay. The view origin is kept in fixed point (pixels times 128) and scrolls toward the selected
 * area's collision box; the arrows and area name follow once it arrives. While a cut scene exists
 * it receives all input, logic and drawing; otherwise a character info screen and a ticker show
 * tutorial text over the map. Lock state, scores and medal levels come from Game's static arrays,
 * where a happiness score of -1 draws the lock icon and any negative score blocks entry.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class Map {
   /**
    * Indices into smSlabGraphics, which is filled in load step 1; the three milestone entries are
    * picked by medal level as 10 + level - 1, so levels 1, 2 and 3 give 10, 11 and 12.
    */
   public static final byte SLAB_GRAPHICS_AMOUNT = 13;
   public static final byte SLAB_GRAPHIC_MENU_LEFT = 0;
   public static final byte SLAB_GRAPHIC_MENU_RIGHT = 1;
   public static final byte SLAB_GRAPHIC_MENUSLAB_BOTTOM = 2;
   public static final byte SLAB_GRAPHIC_MENUSLAB_BOTTOMLEFT = 3;
   public static final byte SLAB_GRAPHIC_MENUSLAB_BOTTOMRIGHT = 4;
   public static final byte SLAB_GRAPHIC_MENUSLAB_LEFT = 5;
   public static final byte SLAB_GRAPHIC_MENUSLAB_RIGHT = 6;
   public static final byte SLAB_GRAPHIC_MENUSLAB_TOP = 7;
   public static final byte SLAB_GRAPHIC_MENUSLAB_TOPLEFT = 8;
   public static final byte SLAB_GRAPHIC_MENUSLAB_TOPRIGHT = 9;
   public static final byte SLAB_GRAPHIC_MILESTONE_BRONZE = 10;
   public static final byte SLAB_GRAPHIC_MILESTONE_SILVER = 11;
   public static final byte SLAB_GRAPHIC_MILESTONE_GOLD = 12;
   /**
    * Time the clicked arrow image stays up; logicUpdate sets the arrow timers to 300 and counts
    * them down by delta.
    */
   public static final int ARROW_TIME = 300;
   private static final int ARROW_GRAPHICS_AMOUNT = 4;
   private static final int ARROW_GRAPHIC_UP = 0;
   private static final int ARROW_GRAPHIC_UP_CLICK = 1;
   private static final int ARROW_GRAPHIC_DOWN = 2;
   private static final int ARROW_GRAPHIC_DOWN_CLICK = 3;
   private static final int AREA_PARAMETER_AMOUNT = 4;
   private static final int AREA_X = 0;
   private static final int AREA_Y = 1;
   private static final int AREA_W = 2;
   private static final int AREA_H = 3;
   /**
    * Text IDs of the five area names, indexed by area 0 to 4 and passed to Toolkit.getText when an
    * area becomes the displayed one.
    */
   public static final int[] AREA_NAMES = new int[]{108, 109, 110, 111, 112};
   private static final int MAP_ITEM_AMOUNT = 11;
   private static final int MAP_ITEM_SELECTION1 = 0;
   private static final int MAP_ITEM_SELECTION2 = 1;
   private static final int MAP_ITEM_SELECTION3 = 2;
   private static final int MAP_ITEM_SELECTION4 = 3;
   private static final int MAP_ITEM_SELECTION5 = 4;
   private static final int MAP_ITEM_UNLOCK1 = 5;
   private static final int MAP_ITEM_UNLOCK2 = 6;
   private static final int MAP_ITEM_UNLOCK3 = 7;
   private static final int MAP_ITEM_UNLOCK4 = 8;
   private static final int MAP_ITEM_UNLOCK5 = 9;
   private static final int MAP_ITEM_LOCK = 10;
   private static final int GRAPHIC_STREET_SIGN_MIDDLE = 0;
   private static final int GRAPHIC_STREET_SIGN_LEFT = 1;
   private static final int GRAPHIC_STREET_SIGN_RIGHT = 2;
   /**
    * Selected area, 0 to 4; being static, it keeps its value across new Map instances and can be
    * set from outside this screen.
    */
   public static int smSelectedArea;
   /**
    * Score handed in through setScore; updateScore refreshes the score box while this is positive
    * and then clears it to zero.
    */
   private static int smScoreToBeAdded;
   /**
    * Collision box of each area, cached in load step 2 as four ints (x, y, width, height), so area
    * n starts at index n * 4.
    */
   private int[] mAreaCoordinates;
   private SpriteObject mMapBackground;
   private SpriteObject[] mMapItems;
   private SpriteObject[] mArrowGraphics;
   private SpriteObject[] mTitleGraphics;
   public static SpriteObject[] smSlabGraphics;
   private SpriteObject mAreaMedalImage;
   private String mScoreString;
   /**
    * Tap outline of each area as [area][corner][x or y], four corners per area, in fixed point
    * (pixels << 7).
    */
   private int[][][] mAreaBorders;
   /**
    * View origin in fixed point, 128 units per pixel; the map is drawn at -(value >> 7), so a
    * value of -12800 draws it 100 pixels to the right.
    */
   private int mMapViewFPX;
   private int mMapViewFPY;
   private int mArrowTimerUp;
   private int mArrowTimerDown;
   /**
    * Area the view last finished scrolling to; -1 after load so the first logicUpdate scrolls and
    * sets the area name.
    */
   private int mPreviousArea;
   private boolean mUpdateSoftKeys;
   private Ticker mTicker;
   private CharacterInfo mCharacterInfo;
   private CutScene mCutScene;
   public static String smAreaName;
   /**
    * Game actions currently held, as the bits 1, 2, 4, 8 and 16 mapped in keyEventOccurred; set on
    * press, cleared on release.
    */
   private int mKeys;
   private int mKeysReleased;
   /**
    * Actions pressed since the last resetKeys; unlike mKeys this is not cleared on release, so a
    * press and release between two frames still counts.
    */
   private int mKeyPresses;
   /**
    * Held number keys for key codes 7 to 16, one bit each, starting at bit 0 for code 7.
    */
   private int mNumKeys;
   /**
    * Last soft key code from an event of type 3, or -1 when none is pending.
    */
   private int mPressedSK;
   private boolean mPointerPressed;
   private int mPointerX;
   private int mPointerY;
   /**
    * Set when a tap lands on the area that is already selected; logicUpdate treats it like the
    * confirm key.
    */
   private boolean mPointerAction;
   /**
    * Sixty percent of the screen width, computed once in the constructor; a 240 pixel wide screen
    * gives 144.
    */
   private int SCORE_BOX_WIDTH;

   public Map() {
      this.mPressedSK = -1;
      this.SCORE_BOX_WIDTH = Toolkit.getScreenWidth() * 60 / 100;
   }

   /**
    * True only while a cut scene exists and the character info screen is active at the same time;
    * with no cut scene it returns false even if the info screen is open.
    */
   public boolean isPopUpActive() {
      return this.mCutScene != null && this.mCharacterInfo != null && this.mCharacterInfo.isCharacterInfoScreenActivated();
   }

   /**
    * Clears the pending soft key and the three action masks; mNumKeys is left as it is.
    */
   private void resetKeys() {
      this.mPressedSK = -1;
      this.mKeys = 0;
      this.mKeyPresses = 0;
      this.mKeysReleased = 0;
   }

   private void resetPointer() {
      this.mPointerPressed = false;
   }

   /**
    * Shows the tutorial stored at this index of Tuner.BOARD_GAME_TUTORIAL_TIDS at most once: it
    * returns false at once if the tutorial is already marked shown, otherwise it queues every
    * entry, marks it shown and returns true.
    */
   public boolean setTutorial(int tutorialFile) {
      if (Game.smBoardGameTutorials[tutorialFile]) {
         return false;
      } else {
         int loop = 0;

         while (true) {
            // The tutorial row is read as (type, text ID) pairs, so it must have an even length or
            // loop + 1 runs past its end.
            if (loop >= Tuner.BOARD_GAME_TUTORIAL_TIDS[tutorialFile].length) {
               Game.smBoardGameTutorials[tutorialFile] = true;
               return true;
            }

            // Type 2 pairs go to the ticker by text ID; any other type opens the character info
            // screen with the resolved text and the type as its second argument.
            if (Tuner.BOARD_GAME_TUTORIAL_TIDS[tutorialFile][loop] == 2) {
               this.mTicker.open(Tuner.BOARD_GAME_TUTORIAL_TIDS[tutorialFile][loop + 1], 0);
            } else {
               this.mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(Tuner.BOARD_GAME_TUTORIAL_TIDS[tutorialFile][loop + 1]), Tuner.BOARD_GAME_TUTORIAL_TIDS[tutorialFile][loop]);
            }

            loop += 2;
         }
      }
   }

   /**
    * Creates the cut scene with the shared CharacterInfo, using scene 1 for the introduction and
    * scene 2 otherwise; if initialisation fails the field goes back to null and the map runs as
    * normal.
    */
   private void setCutScene(boolean introduction) {
      if (introduction) {
         this.mCutScene = new CutScene(this.mCharacterInfo);
         if (!this.mCutScene.initCutScene((byte) 1)) {
            this.mCutScene = null;
         }
      } else if (!introduction) {
         this.mCutScene = new CutScene(this.mCharacterInfo);
         if (!this.mCutScene.initCutScene((byte) 2)) {
            this.mCutScene = null;
         }
      }

   }

   /**
    * Stores a score that the next logicUpdate picks up through updateScore; only a positive value
    * causes a refresh there.
    */
   public static void setScore(int score) {
      smScoreToBeAdded = score;
   }

   /**
    * Rebuilds the score text and medal for smSelectedArea; delta is not read. A negative area
    * score with nothing pending hides both; otherwise a refresh happens only when a score is
    * pending or immediate is true.
    */
   private void updateScore(int delta, boolean immediate) {
      if (Game.smAreaHappinessScore[smSelectedArea] < 0 && smScoreToBeAdded == 0) {
         this.mScoreString = null;
         this.mAreaMedalImage = null;
      } else if (smScoreToBeAdded > 0 || immediate) {
         smScoreToBeAdded = 0;
         int score = Game.smAreaHappinessScore[smSelectedArea] - smScoreToBeAdded;
         if (score < 0) {
            score = 0;
         }

         // Text 105 is a template whose single parameter is filled with the score.
         this.mScoreString = Toolkit.replaceParameters(Toolkit.getText(105), new String[]{"" + score});
         // The medal shows only when the area has a card list whose index has reached its end, and
         // the entry five slots later in smAreaHappinessScore holds a positive medal level; level
         // 2 picks smSlabGraphics[11].
         if (Game.smAreaCards[smSelectedArea] != null && Game.smAreaCardIndex[smSelectedArea] >= Game.smAreaCards[smSelectedArea].length && Game.smAreaHappinessScore[smSelectedArea + 5] > 0) {
            this.mAreaMedalImage = smSlabGraphics[10 + Game.smAreaHappinessScore[smSelectedArea + 5] - 1];
            // Puts the medal sprite at frame 1 with its elapsed time at the full animation length,
            // rather than at the start of its animation.
            this.mAreaMedalImage.setAnimationFrame(1);
            this.mAreaMedalImage.setElapsedTime(this.mAreaMedalImage.getAnimationLength());
         } else {
            this.mAreaMedalImage = null;
         }
      }

   }

   /**
    * Handles a recorded tap once per frame. The up arrow is checked first, then the down arrow,
    * then each area outline in order, and the first hit wins.
    */
   private void handlePointer() {
      if (this.mPointerPressed && isAreaAvailable(smSelectedArea)) {
         this.mUpdateSoftKeys = true;
         // Screen offset of the map in whole pixels, the same values doDraw uses.
         int dx = -(this.mMapViewFPX >> 7);
         int dy = -(this.mMapViewFPY >> 7);
         // Both arrow hit boxes use the down arrow sprite's size and pivot, are centred
         // horizontally, and sit a fifth of the screen height above or below the selected area's
         // collision box; on a 320 pixel high screen that is 64 pixels.
         int arrowBoxWidth = this.mArrowGraphics[2].getWidth();
         int arrowBoxHeight = this.mArrowGraphics[2].getHeight();
         int arrowBoxX = (Toolkit.getScreenWidth() >> 1) - (arrowBoxWidth >> 1);
         int arrowBoxYUp = dy + this.mMapBackground.getCollisionBox(smSelectedArea).getY() - this.mArrowGraphics[2].getPivotY() - Toolkit.getScreenHeight() / 5;
         int arrowBoxYDown = dy + this.mMapBackground.getCollisionBox(smSelectedArea).getY() - this.mArrowGraphics[2].getPivotY() + Toolkit.getScreenHeight() / 5;
         // An arrow moves the selection only when a neighbouring area exists in that direction,
         // matching what drawSelectorArrows shows.
         if (smSelectedArea > 0 && Utils.intersectsRectangle(this.mPointerX, this.mPointerY, arrowBoxX, arrowBoxYUp, arrowBoxWidth, arrowBoxHeight) && isAreaAvailable(smSelectedArea - 1)) {
            --smSelectedArea;
         } else if (smSelectedArea < 4 && Utils.intersectsRectangle(this.mPointerX, this.mPointerY, arrowBoxX, arrowBoxYDown, arrowBoxWidth, arrowBoxHeight) && isAreaAvailable(smSelectedArea + 1)) {
            ++smSelectedArea;
         } else {
            // Converts the tap from screen pixels to map fixed point. Shift binds looser than
            // minus, so this is (pointerX - dx) << 7; pointer 150 with dx 100 gives 50 << 7 =
            // 6400.
            int pointX = this.mPointerX - dx << 7;
            int pointY = this.mPointerY - dy << 7;

            for(int loop = 0; loop < 5; ++loop) {
               if (Utils.intersectsConvexPolygon(pointX, pointY, this.mAreaBorders[loop]) && isAreaAvailable(loop)) {
                  // A tap on another area only selects it; a second tap on the selected area
                  // confirms it through mPointerAction.
                  if (smSelectedArea != loop) {
                     smSelectedArea = loop;
                  } else {
                     this.mPointerAction = true;
                  }
                  break;
               }
            }
         }

      }
   }

   /**
    * Steps the view origin toward the selected area by delta * 50 fixed-point units on each axis
    * and snaps to the target on overshoot. It returns true once both axes sit on the clamped
    * target. With delta 16 one step is 800 units, or 6.25 pixels.
    */
   private boolean moveViewToLevel(int delta, int selectedLevel) {
      boolean result = false;
      // The target puts the area's collision box x at the horizontal centre of the screen, before
      // clamping to the map edges.
      int x = this.mAreaCoordinates[selectedLevel * 4 + 0] - (Toolkit.getScreenWidth() >> 1);
      int finalPositionX = this.getFPXWithinTheMapImage(x);
      if (finalPositionX < this.mMapViewFPX) {
         this.mMapViewFPX -= delta * 50;
         // Once a step passes the target the position is set to it, so the view never swings back
         // and forth around it.
         if (finalPositionX >= this.mMapViewFPX) {
            this.mMapViewFPX = finalPositionX;
         }
      } else if (finalPositionX > this.mMapViewFPX) {
         this.mMapViewFPX += delta * 50;
         if (finalPositionX <= this.mMapViewFPX) {
            this.mMapViewFPX = finalPositionX;
         }
      }

      int y = this.mAreaCoordinates[selectedLevel * 4 + 1] - (Toolkit.getScreenHeight() >> 1);
      int finalPositionY = this.getFPYWithinTheMapImage(y);
      if (finalPositionY < this.mMapViewFPY) {
         this.mMapViewFPY -= delta * 50;
         if (finalPositionY >= this.mMapViewFPY) {
            this.mMapViewFPY = finalPositionY;
         }
      } else if (finalPositionY > this.mMapViewFPY) {
         this.mMapViewFPY += delta * 50;
         if (finalPositionY <= this.mMapViewFPY) {
            this.mMapViewFPY = finalPositionY;
         }
      }

      // Both axes must have arrived; one axis may finish first and simply stays put while the
      // other keeps moving.
      if (this.getFPXWithinTheMapImage(x) == this.mMapViewFPX && this.getFPYWithinTheMapImage(y) == this.mMapViewFPY) {
         result = true;
      }

      return result;
   }

   /**
    * Clamps the area-centred view x to a map assumed to span -width/2 to width/2 and returns it in
    * fixed point; moveViewToLevel clamps by the pivot through getFPXWithinTheMapImage instead.
    */
   private int getMapViewFPX(int selectedLevel) {
      int x = this.mAreaCoordinates[selectedLevel * 4 + 0] - (Toolkit.getScreenWidth() >> 1);
      int borderLeft = -(this.mMapBackground.getWidth() >> 1);
      int borderRight = this.mMapBackground.getWidth() >> 1;
      if (x < borderLeft) {
         x = borderLeft;
      } else if (x + Toolkit.getScreenWidth() > borderRight) {
         x = borderRight - Toolkit.getScreenWidth();
      }

      int finalPosition = x << 7;
      return finalPosition;
   }

   /**
    * Vertical counterpart of getMapViewFPX, using the map height and screen height.
    */
   private int getMapViewFPY(int selectedLevel) {
      int y = this.mAreaCoordinates[selectedLevel * 4 + 1] - (Toolkit.getScreenHeight() >> 1);
      int borderTop = -(this.mMapBackground.getHeight() >> 1);
      int borderBottom = this.mMapBackground.getHeight() >> 1;
      if (y < borderTop) {
         y = borderTop;
      } else if (y + Toolkit.getScreenHeight() > borderBottom) {
         y = borderBottom - Toolkit.getScreenHeight();
      }

      int finalPosition = y << 7;
      return finalPosition;
   }

   /**
    * Clamps a view x in pixels so the screen stays inside the map image, which spans -pivotX to
    * width - pivotX, and returns it in fixed point. With width 480, pivot 240 and a 240 pixel
    * screen, x stays in -240 to 0: -300 becomes -240 (-30720) and 50 becomes 0.
    */
   private int getFPXWithinTheMapImage(int x) {
      // The left edge is tested first, so when both edges would apply the left clamp wins.
      if (-x - this.mMapBackground.getPivotX() > 0) {
         x = -this.mMapBackground.getPivotX();
      } else if (-x + (this.mMapBackground.getWidth() - this.mMapBackground.getPivotX()) < Toolkit.getScreenWidth()) {
         x = -(Toolkit.getScreenWidth() - (this.mMapBackground.getWidth() - this.mMapBackground.getPivotX()));
      }

      return x << 7;
   }

   /**
    * Same clamping as getFPXWithinTheMapImage on the vertical axis, using pivot y, map height and
    * screen height.
    */
   private int getFPYWithinTheMapImage(int y) {
      if (-y - this.mMapBackground.getPivotY() > 0) {
         y = -this.mMapBackground.getPivotY();
      } else if (-y + (this.mMapBackground.getHeight() - this.mMapBackground.getPivotY()) < Toolkit.getScreenHeight()) {
         y = -(Toolkit.getScreenHeight() - (this.mMapBackground.getHeight() - this.mMapBackground.getPivotY()));
      }

      return y << 7;
   }

   /**
    * Draws the framed score box at row y only when a score string exists; the box is centred,
    * SCORE_BOX_WIDTH wide and half the menu font's height. Edges are tiled under clips, corners
    * come next without a clip, then the white interior, the text and an optional medal.
    */
   private void drawAreaScore(Graphics g, int y) {
      if (this.mScoreString != null) {
         int scoreBoxHeight = Game.smMenusImageFont.getHeight() >> 1;
         int scoreBoxWidth = this.SCORE_BOX_WIDTH;
         int scoreBoxX = (Toolkit.getScreenWidth() >> 1) - (this.SCORE_BOX_WIDTH >> 1);
         int scoreBoxY = 0;
         // The top edge tiles stop short by the top-right corner's pivot x. Each tiling loop needs
         // its tile to have a positive width or height, or it never ends.
         g.setClip(scoreBoxX, 0, scoreBoxWidth - smSlabGraphics[9].getPivotX(), Toolkit.getScreenHeight());

         int loop;
         for(loop = 0; loop < scoreBoxWidth - smSlabGraphics[9].getPivotX(); loop += smSlabGraphics[7].getWidth()) {
            smSlabGraphics[7].draw(scoreBoxX + loop, y + scoreBoxY);
         }

         g.setClip(scoreBoxX, 0, scoreBoxWidth, Toolkit.getScreenHeight());

         for(loop = 0; loop < scoreBoxWidth; loop += smSlabGraphics[2].getWidth()) {
            smSlabGraphics[2].draw(scoreBoxX + loop, y + scoreBoxHeight + scoreBoxY);
         }

         // This clip covers only the box's rows, so the side tiles never draw below the bottom
         // edge.
         g.setClip(0, y + scoreBoxY, Toolkit.getScreenWidth(), scoreBoxHeight);

         for(loop = 0; loop < scoreBoxHeight; loop += smSlabGraphics[5].getHeight()) {
            smSlabGraphics[5].draw(scoreBoxX, y + scoreBoxY + loop);
            smSlabGraphics[6].draw(scoreBoxX + scoreBoxWidth, y + scoreBoxY + loop);
         }

         // Clip back to the full screen so the corners and everything drawn later are not cut.
         g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
         smSlabGraphics[8].draw(scoreBoxX, y + scoreBoxY);
         smSlabGraphics[9].draw(scoreBoxX + scoreBoxWidth, y + scoreBoxY);
         smSlabGraphics[3].draw(scoreBoxX, y + scoreBoxY + scoreBoxHeight);
         smSlabGraphics[4].draw(scoreBoxX + scoreBoxWidth, y + scoreBoxY + scoreBoxHeight);
         // 0xFFFFFF is white; the fill reaches one pixel past the box on each side and is drawn
         // over the inside of the tiled frame.
         g.setColor(16777215);
         g.fillRect(scoreBoxX - 1, y - 1 + 0, scoreBoxWidth + 2 + 0, scoreBoxHeight + 2);
         // Anchor 20 is the MIDP TOP | LEFT combination.
         Game.smMenusImageFont.drawString(g, this.mScoreString, scoreBoxX - 0, y - (scoreBoxHeight >> 1) - 1 + 0, 20);
         if (this.mAreaMedalImage != null) {
            this.mAreaMedalImage.draw(scoreBoxX + scoreBoxWidth - scoreBoxHeight + 0, y - -5 + (scoreBoxHeight >> 1) + 0);
         }
      }

   }

   /**
    * Draws the area name on a sign near the top, then the score box below it. The top margin is
    * the screen height divided by 128, so a 320 pixel screen gives 2 pixels.
    */
   private void drawHud(Graphics g) {
      int infoBoxXFromTopLeft = Toolkit.getScreenHeight() >> 7;
      int titleMiddleLength = GameEngine.smTitlesImageFont.stringWidth(smAreaName);
      int infoBoxX = (Toolkit.getScreenWidth() >> 1) - (titleMiddleLength >> 1);
      GameEngine.smTitlesImageFont.getHeight();
      // The middle tile repeats across exactly the title's text width, clipped to that width and
      // to the top quarter of the screen; the left and right caps are then drawn unclipped at its
      // two ends.
      g.setClip(infoBoxX, 0, titleMiddleLength, Toolkit.getScreenHeight() >> 2);

      for(int loop = 0; loop < titleMiddleLength; loop += this.mTitleGraphics[0].getWidth()) {
         this.mTitleGraphics[0].draw(infoBoxX + loop, infoBoxXFromTopLeft);
      }

      g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
      this.mTitleGraphics[1].draw(infoBoxX, infoBoxXFromTopLeft);
      this.mTitleGraphics[2].draw(infoBoxX + titleMiddleLength, infoBoxXFromTopLeft);
      int titleY = infoBoxXFromTopLeft + (this.mTitleGraphics[0].getHeight() >> 2);
      // Anchor 17 is TOP | HCENTER, so the name is centred on the screen's middle column, the same
      // column the sign is centred on.
      GameEngine.smTitlesImageFont.drawString(g, smAreaName, Toolkit.getScreenWidth() >> 1, titleY + 0, 17);
      // The score box row is one quarter of the sign height plus one full sign height below the
      // margin.
      this.drawAreaScore(g, infoBoxXFromTopLeft + (this.mTitleGraphics[0].getHeight() >> 2) + this.mTitleGraphics[0].getHeight());
   }

   /**
    * Shows the scroll arrows only after the view has reached the selected area (mPreviousArea
    * equals it), and only toward neighbours that exist. Each arrow uses its clicked image while
    * its timer from logicUpdate is above zero.
    */
   private void drawSelectorArrows(Graphics g) {
      int ui = Toolkit.getScreenHeight();
      int wi = Toolkit.getScreenWidth();
      int rdy = -(this.mMapViewFPY >> 7);
      int rdx = -(this.mMapViewFPX >> 7);
      if (isAreaAvailable(smSelectedArea) && this.mPreviousArea == smSelectedArea) {
         if (smSelectedArea > 0 && isAreaAvailable(smSelectedArea - 1)) {
            int arrowYUp = this.mMapBackground.getCollisionBox(smSelectedArea).getY() + rdy - ui / 5;
            if (this.mArrowTimerUp == 0) {
               this.mArrowGraphics[0].draw(g, wi >> 1, arrowYUp);
            } else {
               this.mArrowGraphics[1].draw(g, wi >> 1, arrowYUp);
            }
         }

         if (smSelectedArea < 4 && isAreaAvailable(smSelectedArea + 1)) {
            int arrowYDown = this.mMapBackground.getCollisionBox(smSelectedArea).getY() + rdy + ui / 5;
            if (this.mArrowTimerDown == 0) {
               this.mArrowGraphics[2].draw(g, wi >> 1, arrowYDown);
            } else {
               this.mArrowGraphics[3].draw(g, wi >> 1, arrowYDown);
            }
         }
      }

   }

   /**
    * Records input for logicUpdate instead of acting on it. While a cut scene exists it gets
    * everything; otherwise the ticker and info screen see the event first and the map still
    * records it. Event type 0 is a press, 1 a release and 3 a soft key; any other type is ignored.
    */
   public void keyEventOccurred(int keyCode, int keyEventType) {
      if (this.mCutScene != null) {
         this.mCutScene.keyEventOccurred(keyCode, keyEventType);
      } else {
         // Game action 12, which becomes the confirm bit 16 below, also closes a type 1 ticker
         // that is showing.
         if (this.mTicker.getState() >= 0 && this.mTicker.getType() == 1 && Toolkit.getToolkitGameAction(keyCode) == 12) {
            this.mTicker.close();
         }

         if (this.mCharacterInfo.isCharacterInfoScreenActivated()) {
            this.mCharacterInfo.keyEventOccurred(keyCode, keyEventType);
         }

         if (keyEventType != 0 && keyEventType != 1) {
            if (keyEventType == 3) {
               this.mPressedSK = keyCode;
            }
         } else {
            int gameAction = 0;
            // Maps toolkit game actions to bits: 9 to 4 (previous area), 15 to 8 (next area), 12
            // to 16 (confirm), 11 to 1 and 13 to 2; other actions give 0 and leave the masks
            // unchanged.
            switch(Toolkit.getToolkitGameAction(keyCode)) {
            case 9:
               gameAction = 4;
               break;
            case 11:
               gameAction = 1;
               break;
            case 12:
               gameAction = 16;
               break;
            case 13:
               gameAction = 2;
               break;
            case 15:
               gameAction = 8;
            case 10:
            case 14:
            default:
               break;
            }

            if (keyEventType == 0) {
               this.mKeys |= gameAction;
               this.mKeyPresses |= gameAction;
               // Key codes 7 to 16 map to bits 0 to 9, so code 10 sets bit 3.
               if (keyCode >= 7 && keyCode <= 16) {
                  this.mNumKeys |= 1 << keyCode - 7;
               }

               // With cheats enabled, key code 7 turns every -1 happiness score into 0, which
               // makes those areas enterable and removes their lock icon.
               if (Game.smCheatsEnabled && keyCode == 7) {
                  for(int loop = 0; loop < Game.smAreaHappinessScore.length; ++loop) {
                     if (Game.smAreaHappinessScore[loop] == -1) {
                        Game.smAreaHappinessScore[loop] = 0;
                     }
                  }
               }
            } else {
               // A release clears the held bit and records it in mKeysReleased; mKeyPresses keeps
               // its bit until the next resetKeys.
               this.mKeys &= ~gameAction;
               this.mKeysReleased |= gameAction;
               if (keyCode >= 7 && keyCode <= 16) {
                  this.mNumKeys &= ~(1 << keyCode - 7);
               }
            }
         }

      }
   }

   /**
    * Drops the ticker, info screen and cut scene; load step 0 must run again before input, logic
    * or drawing, which read the ticker and info screen.
    */
   public void unload() {
      this.mTicker = null;
      this.mCharacterInfo = null;
      this.mCutScene = null;
   }

   /**
    * Builds five quadrilaterals in map pixels. The last two corners of each area equal the first
    * two of the next area in reverse order, so neighbouring outlines share an edge and leave no
    * gap for taps. The corners are then put in fixed point to match handlePointer's tap
    * coordinates; for example, -214 becomes -27392.
    */
   private void createAreaBorders() {
      this.mAreaBorders = new int[5][4][2];
      this.mAreaBorders[0][0][0] = -214;
      this.mAreaBorders[0][0][1] = -109;
      this.mAreaBorders[0][1][0] = -177;
      this.mAreaBorders[0][1][1] = -119;
      this.mAreaBorders[0][2][0] = -56;
      this.mAreaBorders[0][2][1] = -64;
      this.mAreaBorders[0][3][0] = -192;
      this.mAreaBorders[0][3][1] = -42;
      this.mAreaBorders[1][0][0] = -192;
      this.mAreaBorders[1][0][1] = -42;
      this.mAreaBorders[1][1][0] = -56;
      this.mAreaBorders[1][1][1] = -64;
      this.mAreaBorders[1][2][0] = 3;
      this.mAreaBorders[1][2][1] = -7;
      this.mAreaBorders[1][3][0] = -168;
      this.mAreaBorders[1][3][1] = 34;
      this.mAreaBorders[2][0][0] = -168;
      this.mAreaBorders[2][0][1] = 34;
      this.mAreaBorders[2][1][0] = 3;
      this.mAreaBorders[2][1][1] = -7;
      this.mAreaBorders[2][2][0] = 16;
      this.mAreaBorders[2][2][1] = 40;
      this.mAreaBorders[2][3][0] = -145;
      this.mAreaBorders[2][3][1] = 91;
      this.mAreaBorders[3][0][0] = -145;
      this.mAreaBorders[3][0][1] = 91;
      this.mAreaBorders[3][1][0] = 16;
      this.mAreaBorders[3][1][1] = 40;
      this.mAreaBorders[3][2][0] = 160;
      this.mAreaBorders[3][2][1] = 101;
      this.mAreaBorders[3][3][0] = -23;
      this.mAreaBorders[3][3][1] = 169;
      this.mAreaBorders[4][0][0] = -23;
      this.mAreaBorders[4][0][1] = 169;
      this.mAreaBorders[4][1][0] = 160;
      this.mAreaBorders[4][1][1] = 101;
      this.mAreaBorders[4][2][0] = 172;
      this.mAreaBorders[4][2][1] = 153;
      this.mAreaBorders[4][3][0] = 121;
      this.mAreaBorders[4][3][1] = 245;

      // convert the polygon corners to fixed point
      for(int loop = 0; loop < 5; ++loop) {
         for(int index = 0; index < 4; ++index) {
            this.mAreaBorders[loop][index][0] = this.mAreaBorders[loop][index][0] << 7;
            this.mAreaBorders[loop][index][1] = this.mAreaBorders[loop][index][1] << 7;
         }
      }

   }

   /**
    * Only a range check on 0 to 4; lock state lives in Game.smAreaHappinessScore and is tested
    * separately.
    */
   public static boolean isAreaAvailable(int area) {
      return area >= 0 && area <= 4;
   }

   /**
    * Soft key 0 is offered only for an area whose happiness score is not negative, while soft key
    * 13 is always present; logicUpdate answers 0 with -2 and 13 with 7.
    */
   private void setSoftkeys() {
      Toolkit.removeAllSoftKeys();
      if (Game.smAreaHappinessScore[smSelectedArea] >= 0) {
         Toolkit.setSoftKey(0, 0);
      }

      Toolkit.setSoftKey(13, 0);
   }

   /**
    * Draw order decides what is on top: the map, area overlays, lock icon, sign and score, arrows,
    * the ticker, and the info screen last.
    */
   public void doDraw(Graphics g) {
      if (this.mCutScene != null) {
         this.mCutScene.doDraw(g);
      } else {
         int dx = -(this.mMapViewFPX >> 7);
         int dy = -(this.mMapViewFPY >> 7);
         this.mMapBackground.draw(g, dx, dy);

         // Entries 5 to 9 are the per-area unlocked overlays, one drawn for each area with a
         // non-negative score.
         for(int loop = 0; loop < 5; ++loop) {
            if (Game.smAreaHappinessScore[loop] >= 0 && isAreaAvailable(loop)) {
               this.mMapItems[loop + 5].draw(g, dx, dy);
            }
         }

         // Entries 0 to 4 are the highlight of the matching selected area. A selected area whose
         // score is exactly -1 gets the lock icon (entry 10) at its collision box position
         // instead.
         if (Game.smAreaHappinessScore[smSelectedArea] >= 0 && isAreaAvailable(smSelectedArea)) {
            this.mMapItems[smSelectedArea + 0].draw(g, dx, dy);
         }

         if (Game.smAreaHappinessScore[smSelectedArea] == -1) {
            this.mMapItems[10].draw(g, dx + this.mMapBackground.getCollisionBox(smSelectedArea).getX(), dy + this.mMapBackground.getCollisionBox(smSelectedArea).getY());
         }

         this.drawHud(g);
         this.drawSelectorArrows(g);
         this.mTicker.doDraw(g);
         this.mCharacterInfo.doDraw(g);
      }

   }

   /**
    * Number of load steps this screen expects: 0 to 3.
    */
   public int getLoadingCount() {
      return 4;
   }

   /**
    * Steps must run in order: step 2 reads the background loaded in step 1, and step 3 uses the
    * ticker and info screen from step 0 and the slab sprites from step 1.
    */
   public void load(int step) {
      switch(step) {
      case 0:
         this.mArrowTimerDown = 0;
         this.mArrowTimerUp = 0;
         this.mUpdateSoftKeys = true;
         // -1 matches no area, so the first logicUpdate always scrolls the view to smSelectedArea.
         this.mPreviousArea = -1;
         smAreaName = Toolkit.getText(AREA_NAMES[smSelectedArea]);
         this.mCharacterInfo = new CharacterInfo();
         this.mCharacterInfo.loadResources();
         this.mCharacterInfo.uninstallCharacterInfoScreen();
         // The ticker is built with 80 percent of the screen height; a 320 pixel screen gives 256.
         this.mTicker = new Ticker(Toolkit.getScreenHeight() * 80 / 100);
         this.createAreaBorders();
         break;
      case 1:
         this.mMapBackground = ResourceManager.getAnimation(ResourceIDs.ANM_MAP_SCREEN_BACKGROUND);
         this.mMapItems = new SpriteObject[11];
         this.mMapItems[0] = ResourceManager.getAnimation(ResourceIDs.ANM_MAP_SCREEN_SELECTION01);
         this.mMapItems[1] = ResourceManager.getAnimation(ResourceIDs.ANM_MAP_SCREEN_SELECTION02);
         this.mMapItems[2] = ResourceManager.getAnimation(ResourceIDs.ANM_MAP_SCREEN_SELECTION03);
         this.mMapItems[3] = ResourceManager.getAnimation(ResourceIDs.ANM_MAP_SCREEN_SELECTION04);
         this.mMapItems[4] = ResourceManager.getAnimation(ResourceIDs.ANM_MAP_SCREEN_SELECTION05);
         this.mMapItems[5] = ResourceManager.getAnimation(ResourceIDs.ANM_MAP_SCREEN_UNLOCK01);
         this.mMapItems[6] = ResourceManager.getAnimation(ResourceIDs.ANM_MAP_SCREEN_UNLOCK02);
         this.mMapItems[7] = ResourceManager.getAnimation(ResourceIDs.ANM_MAP_SCREEN_UNLOCK03);
         this.mMapItems[8] = ResourceManager.getAnimation(ResourceIDs.ANM_MAP_SCREEN_UNLOCK04);
         this.mMapItems[9] = ResourceManager.getAnimation(ResourceIDs.ANM_MAP_SCREEN_UNLOCK05);
         this.mMapItems[10] = ResourceManager.getAnimation(ResourceIDs.ANM_MAP_SCREEN_ICON_LOCK);
         this.mArrowGraphics = new SpriteObject[4];
         this.mArrowGraphics[0] = ResourceManager.getAnimation(ResourceIDs.ANM_MENU_SCROLL_ARROW_UP);
         this.mArrowGraphics[1] = ResourceManager.getAnimation(ResourceIDs.ANM_MENU_SCROLL_ARROW_UP_CLICK);
         this.mArrowGraphics[2] = ResourceManager.getAnimation(ResourceIDs.ANM_MENU_SCROLL_ARROW_DOWN);
         this.mArrowGraphics[3] = ResourceManager.getAnimation(ResourceIDs.ANM_MENU_SCROLL_ARROW_DOWN_CLICK);
         this.mTitleGraphics = new SpriteObject[3];
         this.mTitleGraphics[1] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_STREET_SIGN_LEFT);
         this.mTitleGraphics[0] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_STREET_SIGN_MIDDLE);
         this.mTitleGraphics[2] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_STREET_SIGN_RIGHT);
         // Static array, so it is replaced on every load and read through Map.smSlabGraphics.
         smSlabGraphics = new SpriteObject[13];
         smSlabGraphics[0] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_LEFT);
         smSlabGraphics[1] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_MENU_RIGHT);
         smSlabGraphics[2] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_MENUSLAB_BOTTOM);
         smSlabGraphics[3] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_MENUSLAB_BOTTOMLEFT);
         smSlabGraphics[4] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_MENUSLAB_BOTTOMRIGHT);
         smSlabGraphics[5] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_MENUSLAB_LEFT);
         smSlabGraphics[6] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_MENUSLAB_RIGHT);
         smSlabGraphics[7] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_MENUSLAB_TOP);
         smSlabGraphics[8] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_MENUSLAB_TOPLEFT);
         smSlabGraphics[9] = ResourceManager.getAnimation(ResourceIDs.ANM_TEXTBOX_MENUSLAB_TOPRIGHT);
         smSlabGraphics[10] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE_BRONZE);
         smSlabGraphics[11] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE_SILVER);
         smSlabGraphics[12] = ResourceManager.getAnimation(ResourceIDs.ANM_DISTRICT_HUD_HAPPINESS_BAR_MILESTONE_GOLD);
         break;
      case 2:
         // Caches collision boxes 0 to 4 of the background, four ints each; area 2's x lands at
         // index 8.
         this.mAreaCoordinates = new int[20];
         int area = 0;

         for(int loop = 0; loop < this.mAreaCoordinates.length; loop += 4) {
            this.mAreaCoordinates[loop + 0] = this.mMapBackground.getCollisionBox(area).getX();
            this.mAreaCoordinates[loop + 1] = this.mMapBackground.getCollisionBox(area).getY();
            this.mAreaCoordinates[loop + 2] = this.mMapBackground.getCollisionBox(area).getWidth();
            this.mAreaCoordinates[loop + 3] = this.mMapBackground.getCollisionBox(area).getHeight();
            ++area;
         }
         break;
      case 3:
         // Finds the first area with a medal count of 0 and shows its tutorial once. Area 0 uses
         // tutorial 25 with the introduction cut scene, while areas 1 to 4 use tutorials 20 to 23
         // and select that area. Only when every area has a medal and area 4 is selected does
         // tutorial 26 run with the other cut scene.
         if (Game.smAreaAwardMedals[0] == 0) {
            if (this.setTutorial(25)) {
               this.setCutScene(true);
            }
         } else if (Game.smAreaAwardMedals[1] == 0) {
            if (this.setTutorial(20)) {
               smSelectedArea = 1;
            }
         } else if (Game.smAreaAwardMedals[2] == 0) {
            if (this.setTutorial(21)) {
               smSelectedArea = 2;
            }
         } else if (Game.smAreaAwardMedals[3] == 0) {
            if (this.setTutorial(22)) {
               smSelectedArea = 3;
            }
         } else if (Game.smAreaAwardMedals[4] == 0) {
            if (this.setTutorial(23)) {
               smSelectedArea = 4;
            }
         } else if (smSelectedArea == 4 && Game.smAreaAwardMedals[4] >= 1 && this.setTutorial(26)) {
            this.setCutScene(false);
         }

         // The score box is built at once, and a save is requested each time the map finishes
         // loading.
         this.updateScore(0, true);
         Game.smSaveGameProgress = true;
         break;
      default:
         break;
      }

   }

   /**
    * Runs once per frame and returns -1 to stay on the map, -2 to enter the selected area, or 7
    * after soft key 13.
    */
   public int logicUpdate(int delta) {
      if (this.mUpdateSoftKeys) {
         this.setSoftkeys();
         this.mUpdateSoftKeys = false;
      }

      // Arrow timers count down toward zero and never below it; while one is positive its arrow
      // shows the clicked image.
      if (this.mArrowTimerUp > 0) {
         this.mArrowTimerUp = Math.max(0, this.mArrowTimerUp - delta);
      }

      if (this.mArrowTimerDown > 0) {
         this.mArrowTimerDown = Math.max(0, this.mArrowTimerDown - delta);
      }

      if (this.mCutScene != null) {
         // A cut scene that returns -2 is finished: it is dropped and soft keys are rebuilt. If
         // area 0's score is exactly 0, tutorial 0 is queued once and area 0 is selected.
         if (this.mCutScene.logicUpdate(delta) == -2) {
            this.mCutScene = null;
            this.mUpdateSoftKeys = true;
            if (Game.smAreaHappinessScore[0] == 0 && this.setTutorial(0)) {
               smSelectedArea = 0;
            }
         }

         // While a cut scene runs, nothing else on the map updates.
         return -1;
      }

      // The info screen gets the held keys and the soft key, and the masks are then cleared so the
      // same press does not also move the map selection.
      if (this.mCharacterInfo.isCharacterInfoScreenActivated()) {
         this.mCharacterInfo.updateKeys(this.mPressedSK, this.mKeys);
         this.resetKeys();
      }

      this.handlePointer();
      // A tap is acted on in one frame only.
      this.resetPointer();
      if (this.mPressedSK != -1) {
         if (this.mPressedSK == 13) {
            this.resetKeys();
            Toolkit.removeAllSoftKeys();
            return 7;
         }

         if (this.mPressedSK == 0) {
            this.resetKeys();
            // Entering needs a non-negative score; for a locked area the soft key is used up and
            // the map stays.
            if (Game.smAreaHappinessScore[smSelectedArea] >= 0) {
               Area.smSelectedTowerType = 0;
               Toolkit.removeAllSoftKeys();
               if (!Game.smBoardGameTutorials[0]) {
                  Game.smBoardGameTutorials[0] = true;
               }

               Game.smSaveGameProgress = true;
               return -2;
            }

            return -1;
         }
      } else if ((this.mKeys & 16) != 0 || this.mPointerAction || (this.mKeyPresses & 16) != 0) {
         this.resetKeys();
         this.resetPointer();
         this.mPointerAction = false;
         if (Game.smAreaHappinessScore[smSelectedArea] >= 0) {
            if (!Game.smBoardGameTutorials[0]) {
               Game.smBoardGameTutorials[0] = true;
            }

            Game.smSaveGameProgress = true;
            return -2;
         }

         return -1;
      } else if ((this.mKeys & 4) != 0 || (this.mKeyPresses & 4) != 0) {
         if (smSelectedArea > 0 && isAreaAvailable(smSelectedArea - 1)) {
            --smSelectedArea;
         }

         this.resetKeys();
         this.mUpdateSoftKeys = true;
         this.mArrowTimerUp = 300;
      } else if ((this.mKeys & 8) != 0 || (this.mKeyPresses & 8) != 0) {
         if (smSelectedArea < 4 && isAreaAvailable(smSelectedArea + 1)) {
            ++smSelectedArea;
         }

         this.resetKeys();
         this.mUpdateSoftKeys = true;
         this.mArrowTimerDown = 300;
      } else if ((this.mKeys & 2) != 0 || (this.mKeyPresses & 2) != 0) {
         this.resetKeys();
      } else if ((this.mKeys & 1) != 0 || (this.mKeyPresses & 1) != 0) {
         this.resetKeys();
      }

      // scroll the view towards the selected area until it is reached
      if (this.mPreviousArea != smSelectedArea) {
         // While the view scrolls, the score box is rebuilt every frame for the new area; the area
         // name changes only on arrival, and until then the arrows stay hidden.
         this.updateScore(0, true);
         if (this.moveViewToLevel(delta, smSelectedArea)) {
            this.mPreviousArea = smSelectedArea;
            smAreaName = Toolkit.getText(AREA_NAMES[smSelectedArea]);
         }
      }

      if (smSelectedArea >= 0 && smSelectedArea < 5 && isAreaAvailable(smSelectedArea)) {
         // Only the selected area's highlight and the lock icon animate.
         this.mMapItems[smSelectedArea + 0].logicUpdate(delta);
      }

      this.mMapItems[10].logicUpdate(delta);
      // Picks up a score handed in through setScore.
      this.updateScore(delta, false);
      if (this.mCharacterInfo != null && this.mCharacterInfo.logicUpdate(delta) == 2) {
         this.mUpdateSoftKeys = true;
      }

      // The ticker advances only once the info screen reports it has ended, so ticker text waits
      // behind the info screen.
      if (this.mTicker != null && this.mCharacterInfo != null && this.mCharacterInfo.isCharacterInfoScreenEnded()) {
         this.mTicker.logicUpdate(delta);
      }

      return -1;
   }

   /**
    * A press (event type 0) closes a showing type 1 ticker. An active info screen takes the event;
    * otherwise a press above the bottom 1 percent of the screen is stored for handlePointer, which
    * on a 320 pixel screen means y below 316.
    */
   public void pointerEventOccurred(int x, int y, int eventType) {
      if (this.mCutScene != null) {
         this.mCutScene.pointerEventOccurred(x, y, eventType);
      } else {
         if (this.mTicker.getState() >= 0 && this.mTicker.getType() == 1 && eventType == 0) {
            this.mTicker.close();
         }

         if (this.mCharacterInfo.isCharacterInfoScreenActivated()) {
            this.mCharacterInfo.pointerEventOccurred(x, y, eventType);
         } else if (eventType == 0 && y < Toolkit.getScreenHeight() * 99 / 100) {
            this.mPointerPressed = true;
            this.mPointerX = x;
            this.mPointerY = y;
         }
      }

   }

   public void screenSizeChanged() {
   }
}
