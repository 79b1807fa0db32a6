/*
 * Runs a set of "get more games" screens. Links come from a toolkit property split on "!.!", each
 * of which can be overridden by a JAD property, and one menu is built for each non-null link, plus
 * a no-link notice and an error screen. Callers run initMenus first, then each frame call
 * logicUpdate, doDraw and the key and pointer handlers. Input only moves sm_nextScreen, and
 * logicUpdate switches to that screen on its next call. Once the user opens a link or backs out,
 * logicUpdate returns STATE_DONE or STATE_CANCELLED and drops the menus and arrow images. All
 * state is static, so only one such screen set exists at a time.
 */
package com.talriro.androidgotham;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GetMoreGamesMultiLink implements Runnable
{
	/**
	 * URL picked when the positive softkey is pressed; run reads it.
	 */
	private static String sm_url;
	private static boolean sm_running = false;
	private static boolean sm_threadDone;
	/**
	 * Softkey id whose press on a link screen opens that screen's link; any other softkey result
	 * cancels.
	 */
	private static int sm_positiveLinkScreenSK;

	public static final int ARROW_ANIMATION_DELAY = 120;
	public static final int ARROW_ANIMATION_SIZE = 5;
	public static final int STATE_NOT_FINISHED = 0;
	public static final int STATE_DONE = 1;
	public static final int STATE_CANCELLED = 2;

	public static final int ASSET_ID_LINK_TEXT = 0;
	public static final int ASSET_ID_TITLE_TEXT = 1;
	public static final int ASSET_ID_LINK_IMAGE = 2;
	public static final int ASSET_ID_TITLE_IMAGE = 3;
	private static final int ASSET_COUNT = 4;

	public static final String GMG_URL_NOLINK = "nolink";
	public static final String GMG_URL_NONE = "none";

	private static String[] sm_links;

	/**
	 * Negative ids used in sm_currentScreen and sm_nextScreen; non-negative ids index sm_menus.
	 */
	private static final int SCREEN_NOLINK = -2;
	private static final int SCREEN_ERROR = -1;

	/**
	 * Indexed as [asset kind][entry] and filled by loadGMGBinary.
	 */
	private static int[][] sm_assetIDs;
	private static Image sm_leftArrow;
	private static Image sm_rightArrow;
	/**
	 * Link screen to return to once the no-link notice is dismissed.
	 */
	private static int sm_prevScreen;
	private static int sm_currentScreen;
	/**
	 * Screen requested by input; logicUpdate moves sm_currentScreen to it.
	 */
	private static int sm_nextScreen;
	/**
	 * Number of non-null links, and therefore of menus; the arrows are loaded and drawn only when
	 * this is above 1.
	 */
	private static int sm_linkScreenCount;
	/**
	 * Elapsed time added up by logicUpdate, which drives the arrow bobbing.
	 */
	public static int m_menuAnimationCounter;

	private static IMenu[] sm_menus;
	private static IMenu sm_currentMenu;
	private static IMenu sm_nolinkMenu;
	private static IMenu sm_errorMenu;

	public static void doDraw(
			Graphics _graphics)
	{
		// Negative screens are the full-width notices, drawn without arrows or offset.
		if (sm_currentScreen < 0)
		{
			if (sm_currentScreen == SCREEN_ERROR)
			{
				sm_errorMenu.doDraw(_graphics, 0, 0);
			}

			if (sm_currentScreen == SCREEN_NOLINK)
			{
				sm_nolinkMenu.doDraw(_graphics, 0, 0);
			}
		}
		else if (sm_currentMenu != null)
		{
			int xOffset = 0;
			
			if (sm_linkScreenCount > 1)
			{
				// This leaves a left margin for the left arrow; initMenus already narrowed the
				// menus by both arrows' widths.
				xOffset = sm_rightArrow.getWidth() + ARROW_ANIMATION_SIZE;
			}

			sm_currentMenu.doDraw(_graphics, xOffset, 0);

			if (sm_currentScreen > -1)
			{
				if (sm_linkScreenCount > 1)
				{
					// this next part makes the arrows bob back in forth
        			// 5 is the amount of pixels to move each arrow by
        			int delta = m_menuAnimationCounter / ARROW_ANIMATION_DELAY;
        			// The offset steps 0 to 4, one step per 120 units of elapsed time. For
        			// example, a counter of 840 gives delta 7 and offset 2, which places the left
        			// arrow at x=3 and the right arrow at screen width minus 3.
        			int offset = delta % ARROW_ANIMATION_SIZE;

        			// As the offset grows, both arrows move toward the screen edges, then they
        			// snap back when the offset wraps to 0.
        			_graphics.drawImage(sm_leftArrow, ARROW_ANIMATION_SIZE - offset, Toolkit.getScreenHeight() / 2, Graphics.LEFT | Graphics.VCENTER);
        			_graphics.drawImage(sm_rightArrow, Toolkit.getScreenWidth() - ARROW_ANIMATION_SIZE + offset, Toolkit.getScreenHeight() / 2, Graphics.RIGHT | Graphics.VCENTER);
				}
			}
		}
	}

	/**
	 * Loads the asset table on first use; _index is one of the ASSET_ID constants and selects one
	 * row across all entries.
	 */
	public static int[] getAssetIDs(
			int _index)
	{
		if (sm_assetIDs == null)
		{
			loadGMGBinary();
		}

		return sm_assetIDs[_index];
	}

	/**
	 * Builds the link list from toolkit property 5. Entries equal to "none" become null, entries
	 * equal to "nolink" or empty segments become the no-link marker, and any other entry gains the
	 * aid, clk, car and lng parameters it lacks. A non-empty JAD entry DCHOC-GMG-i then replaces
	 * entry i.
	 */
	public static String[] getLinks()
	{
		String links = Toolkit.getToolkitProperty(5);
		String[] res;

		if (links != null)
		{
			int linkCount = 0;

			// Counts segments: "a!.!b" gives 2, while a trailing "a!.!" gives 1, because the loop
			// stops once i reaches the string's end.
			for (int i = 0; i < links.length(); )
			{
				linkCount++;

				int separator = links.indexOf("!.!", i);

				if (separator == -1)
				{
					break;
				}

				i = separator + ("!.!").length();
			}

			res = new String[linkCount];

			String lng = Toolkit.getText(65573);
			int current = 0;

			for (int i = 0; i < res.length; i++)
			{
				int end = links.indexOf("!.!", current);

				if (end == -1)
				{
					end = links.length();
				}

				// current equals end for an empty segment, as in "!.!b", where segment 0 becomes
				// the no-link marker.
				if (current < end)
				{
					String link = links.substring(current, end);

					if (GMG_URL_NONE.equals(link))
					{
						res[i] = null;
					}
					else if (GMG_URL_NOLINK.equals(link))
					{
						res[i] = GMG_URL_NOLINK;
					}
					else
					{
						if (link.indexOf("aid=") == -1)
						{
							// These appends start with &, so the link is assumed to already carry
							// a query string.
							link += "&aid=YOUR_APP_ID";
						}

						if (link.indexOf("clk=") == -1)
						{
							link += "&clk=0";
						}

						if (link.indexOf("car=") == -1)
						{
							link += "&car=" + Toolkit.getToolkitProperty(2);
						}

						// Unlike the other three tests, this one searches for lng without an
						// equals sign, so any link containing those letters is left unchanged.
						if (link.indexOf("lng") == -1)
						{
							link += "&lng=" + lng;
						}

						res[i] = link;
					}
				}
				else
				{
					res[i] = GMG_URL_NOLINK;
				}

				// The JAD value replaces whatever was derived above, even a non-null link.
				String jadURL = Toolkit.getJadPropertyValue("DCHOC-GMG-" + i);

				if ((jadURL != null) &&
						!(jadURL.equals("")))
				{
					jadURL = jadURL.trim();

					// Matching "none" or toolkit property 25 turns the entry into null, which
					// drops that link screen.
					if (jadURL.equals(GMG_URL_NONE) ||
							jadURL.equals(Toolkit.getToolkitProperty(25)))
					{
						jadURL = null;
					}

					res[i] = jadURL;
				}

				// Jumps past the three-character separator to the start of the next segment.
				current = end + ("!.!").length();
			}
		}
		else
		{
			// With no property, the result is one entry holding the literal "none". It is
			// non-null, so it still becomes a link screen.
			res = new String[1];
			res[0] = GMG_URL_NONE;
		}

		return res;
	}

	/**
	 * Always reloads the asset table, registers softkey 34 with text 65572, and builds the menus
	 * from that table with softkeys 34 and 5.
	 */
	public static void initMenus()
	{
		loadGMGBinary();
		Toolkit.createSoftKey(34, 65572, null, 0);

		String[] links = getLinks();
		initMenus(
				sm_assetIDs[ASSET_ID_TITLE_TEXT],
				sm_assetIDs[ASSET_ID_TITLE_IMAGE],
				sm_assetIDs[ASSET_ID_LINK_TEXT],
				sm_assetIDs[ASSET_ID_LINK_IMAGE],
				links,
				34,
				5);
	}

	/**
	 * Resolves resource ids into texts and images. All four arrays are sized by
	 * _titleTextIDs.length, so each id array must hold at least that many entries.
	 */
	public static void initMenus(
			int[] _titleTextIDs,
			int[] _titleImageIDs,
			int[] _linkTextIDs,
			int[] _linkImageIDs,
			String[] _links,
			int _positiveSoftkeyLink,
			int _negativeSoftkey)
	{
		String[] titleTexts = new String[_titleTextIDs.length];
		Image[] titleImages = new Image[_titleTextIDs.length];
		String[] linkTexts = new String[_titleTextIDs.length];
		Image[] linkImages = new Image[_titleTextIDs.length];

		for (int i = 0; i < titleTexts.length; i++)
		{
			titleTexts[i] = Toolkit.getText(_titleTextIDs[i]);
			titleImages[i] = Toolkit.getImage(_titleImageIDs[i]);

			linkTexts[i] = Toolkit.getText(_linkTextIDs[i]);
			linkImages[i] = Toolkit.getImage(_linkImageIDs[i]);
		}

		initMenus(
				titleTexts,
				titleImages,
				linkTexts,
				linkImages,
				_links,
				_positiveSoftkeyLink,
				_negativeSoftkey);
	}

	/**
	 * Supplies the links from getLinks and the same softkeys, 34 and 5, that the no-argument form
	 * uses.
	 */
	public static void initMenus(
			String[] _titleTexts,
			Image[] _titleImages,
			String[] _linkTexts,
			Image[] _linkImages)
	{
		Toolkit.createSoftKey(34, 65572, null, 0);

		initMenus(
				_titleTexts,
				_titleImages,
				_linkTexts,
				_linkImages,
				getLinks(),
				34,
				5);
	}

	/**
	 * Keeps only the non-null links and builds one menu per kept link, plus the shared no-link and
	 * error screens. Per-link texts and images are read at the link's original index, so those
	 * arrays line up with _links, not with the compacted list.
	 */
	public static void initMenus(
			String[] _titleTexts,
			Image[] _titleImages,
			String[] _linkTexts,
			Image[] _linkImages,
			String[] _links,
			int _positiveSoftkeyLink,
			int _negativeSoftkey)
	{
		sm_links = _links;

		sm_linkScreenCount = 0;

		for (int i = 0; i < sm_links.length; i++)
		{
			if (sm_links[i] != null)
			{
				sm_linkScreenCount++;
			}
		}

		sm_positiveLinkScreenSK = _positiveSoftkeyLink;

		int xOffset = 0;

		if (sm_linkScreenCount > 1)
		{
			sm_leftArrow = Toolkit.getImage(ResourceIDs.RID_GFX_LEFT_ARROW);
			sm_rightArrow = Toolkit.getImage(ResourceIDs.RID_GFX_RIGHT_ARROW);

			// Reserves both arrows plus a 5-pixel gap for each, so the menus are narrowed by that
			// total.
			xOffset = sm_leftArrow.getWidth() + sm_rightArrow.getWidth() + (ARROW_ANIMATION_SIZE * 2);
		}

		// Replaces the caller's array with a compact one, so from here on sm_links and sm_menus
		// share indices.
		String[] tmpLinks = new String[sm_linkScreenCount];
		sm_links = tmpLinks;

		sm_menus = new IMenu[sm_linkScreenCount];

		for (int i = 0, k = 0; i < _links.length; i++)
		{
			if (_links[i] != null)
			{
				sm_links[k] = _links[i];

				IMenu menu;

				Image titleImage = null;

				if ((_titleImages != null) &&
						(_titleImages[i] != null))
				{
					titleImage = _titleImages[i];
				}

				String titleText = null;

				if ((_titleTexts != null) &&
						(_titleTexts[i] != null))
				{
					titleText = _titleTexts[i];
				}

				int linkImageFlag;
				Image linkImage;

				if ((_linkImages != null) &&
						(_linkImages[i] != null))
				{
					linkImage = _linkImages[i];
					linkImageFlag = 1;
				}
				else
				{
					linkImage = null;
					linkImageFlag = 0;
				}

				String linkText;

				if ((_linkTexts != null) &&
						(_linkTexts[i] != null))
				{
					// Each link text has the network usage terms appended.
					linkText = _linkTexts[i] + (Toolkit.getNetworkUsageTerms(2));
				}
				else
				{
					linkText = null;
				}

				menu = (DChocMIDlet.getInstance().getNewMenuObject());
				// The last argument is 1 only when the link has an image; in that case the image
				// takes item 0 and the text moves to item 1.
				menu.setScreen(1, 2, linkImageFlag);
				menu.setTitleBar(titleText, titleImage, 1);
				if (linkImage != null)
				{
					menu.setItem(0, 1, null, new Image[]{linkImage}, 0);
					menu.setItem(1, 1, linkText, null, 0);
				}
				else
				{
					menu.setItem(0, 1, linkText, null, 0);
				}
				menu.setSoftkey(sm_positiveLinkScreenSK, 0);
				menu.setSoftkey(_negativeSoftkey, 1);
				menu.setSize(Toolkit.getScreenWidth() - xOffset, Toolkit.getScreenHeight());

				sm_menus[k++] = menu;
			}
		}

		// The no-link and error screens share title text 58 and have a single softkey with id 1.
		String titleText = Toolkit.getText(58);
		sm_nolinkMenu = (DChocMIDlet.getInstance().getNewMenuObject());
		sm_nolinkMenu.setScreen(1, 1, 0);
		sm_nolinkMenu.setTitleBar(titleText, null, 1);
		sm_nolinkMenu.setItem(0, 1, Toolkit.getText(65574), null, 0);
		sm_nolinkMenu.setSoftkey(1, 0);
		sm_nolinkMenu.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

		sm_errorMenu = (DChocMIDlet.getInstance().getNewMenuObject());
		sm_errorMenu.setScreen(1, 1, 0);
		sm_errorMenu.setTitleBar(titleText, null, 1);
		sm_errorMenu.setItem(0, 1, Toolkit.getText(65575), null, 0);
		sm_errorMenu.setSoftkey(1, 0);
		sm_errorMenu.setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
	}
											
	/**
	 * Left and right actions on a link screen cycle sm_nextScreen with wraparound; the key is then
	 * also passed to the current menu.
	 */
	public static void keyEventOccurred(
			int _keyCode,
			int _keyEventType)
	{
		if (sm_currentMenu != null)
		{
			// Detect right and left here
			if (sm_menus != null)
			{
				int gameAction = 0;

				// Only event type 0 is mapped to a game action, so other types leave 0 and never
				// navigate.
				if (_keyEventType == 0)
				{
					gameAction = Toolkit.getToolkitGameAction(_keyCode);
				}

				if (sm_currentScreen >= 0)
				{
					if (gameAction == 11)
					{
						sm_nextScreen--;

						if (sm_nextScreen < 0)
						{
							// Wraps around: with 3 menus, going back from 0 gives 2.
							sm_nextScreen = sm_menus.length - 1;
						}
					}
					else if (gameAction == 13)
					{
    						sm_nextScreen++;

    						if (sm_nextScreen > sm_menus.length - 1)
    						{
    							sm_nextScreen = 0;
    						}
					}
				}
			}

			sm_currentMenu.keyEventOccurred(_keyCode, _keyEventType);
		}
	}

	/**
	 * Reads the bundled table: one signed count byte, then count records of four ints in the
	 * ASSET_ID order, stored column-wise so that sm_assetIDs[j][i] is asset kind j of entry i.
	 */
	private static void loadGMGBinary()
	{
		byte[] linkData = Toolkit.getResourceBytes(ResourceIDs.RID_GMG_BINARY_RESOURCE);

		ByteArrayInputStream bais = new ByteArrayInputStream(linkData);
		DataInputStream input = new DataInputStream(bais);

		try
		{
			// readByte is signed, so counts above 127 read as negative.
			int count = input.readByte();

			sm_assetIDs = new int[ASSET_COUNT][count];

			for (int i = 0; i < count; i++)
			{
				for (int j = 0; j < ASSET_COUNT; j++)
				{
					sm_assetIDs[j][i] = input.readInt();
				}
			}

			input.close();
			bais.close();
		}
		catch (IOException ioe)
		{
		}
	}

	/**
	 * Advances the screen state machine once per frame and returns STATE_NOT_FINISHED until the
	 * user opens a link or leaves.
	 */
	public static int logicUpdate(
			int _elapsedTime)
	{
		int res = STATE_NOT_FINISHED;

		DChocMIDlet.skipTimer();
		m_menuAnimationCounter += _elapsedTime;

		// All links were null, so it cancels without running the cleanup below.
		if (sm_links.length == 0)
		{
			res = STATE_CANCELLED;
		}
		else
		{
			if (sm_menus == null)
			{
			}

			IMenu menuGoingTo = null;

			if (sm_nextScreen >= 0)
			{
				menuGoingTo = sm_menus[sm_nextScreen];
			}
			else if (sm_nextScreen == SCREEN_ERROR)
			{
				menuGoingTo = sm_errorMenu;
			}
			else if (sm_nextScreen == SCREEN_NOLINK)
			{
				menuGoingTo = sm_nolinkMenu;
			}

			// A switch takes a whole call: on the call that switches, only setVisible runs, and
			// the new menu's logicUpdate starts on the following call.
			if ((sm_currentMenu != null) &&
					(sm_currentMenu == menuGoingTo))
			{
				int[] result = sm_currentMenu.logicUpdate(_elapsedTime);

				// A non-null result means the menu closed through a softkey; result[1] holds that
				// softkey's id.
				if (result != null)
				{
					if (sm_currentScreen < 0)
					{
						// Dismissing the no-link notice returns to the link screen that led to it,
						// while closing the error screen cancels.
						if (sm_currentScreen == SCREEN_NOLINK)
						{
							sm_nextScreen = sm_prevScreen;
						}
						else
						{
							res = STATE_CANCELLED;
						}
					}
					else
					{
						if (result[1] == sm_positiveLinkScreenSK)
						{
    						sm_url = sm_links[sm_currentScreen];

    							// A no-link entry shows the notice instead of opening a browser
    							// and remembers which screen to return to.
    							if (sm_url.equals(GMG_URL_NOLINK))
    							{
    								sm_prevScreen = sm_currentScreen;
    								sm_nextScreen = SCREEN_NOLINK;
    							}
    							else
    							{
    								// The browser is opened on this call's thread; if that fails,
    								// the error screen is shown and the state machine keeps
    								// running.
    								if (DChocMIDlet.openBrowser(sm_url))
					    			 	{
							    			res = STATE_DONE;
							    		}
							    		else
							    		{
							    			sm_nextScreen = SCREEN_ERROR;
							    		}
    							}
						}
						else
						{
							res = STATE_CANCELLED;
						}
					}
				}
			}
			else
			{
				sm_currentScreen = sm_nextScreen;
				sm_currentMenu = menuGoingTo;
				// Switching resets nothing else, so sm_currentScreen and sm_currentMenu always
				// change together here.
				sm_currentMenu.setVisible();
			}

			// do cleanup
			if (res != STATE_NOT_FINISHED)
			{
				// want to free up the memory for this screen
				sm_currentScreen = 0;
				// After this cleanup the menus are gone, so initMenus must run again before the
				// screens are shown next time; sm_links is not cleared.
				sm_nextScreen = 0;
				Toolkit.removeAllSoftKeys();

				sm_currentMenu = null;
				sm_menus = null;
				sm_errorMenu = null;
				sm_nolinkMenu = null;
				sm_leftArrow = null;
				sm_rightArrow = null;
			}
		}

		return res;
	}

	/**
	 * A press (type 0) on a link screen within the arrows' vertical band moves between screens.
	 * For example, with screen height 320 and arrow height 20, the band is y from 150 to 170. Any
	 * other pointer event goes to the current menu.
	 */
	public static void pointerEventOccurred(
			int _x,
			int _y,
			int _type)
	{
		if (sm_currentMenu != null)
		{
			if ((_type == 0) &&
				(sm_currentScreen >= 0) &&
				(sm_links.length > 1) &&
				(_y >= ((Toolkit.getScreenHeight() - sm_leftArrow.getHeight()) >> 1)) &&
				(_y <= ((Toolkit.getScreenHeight() + sm_leftArrow.getHeight()) >> 1)))
			{
				// The left zone covers the arrow width plus its 5-pixel bob range.
				if (_x <= sm_leftArrow.getWidth() + ARROW_ANIMATION_SIZE)
				{
					sm_nextScreen--;

					if (sm_nextScreen < 0)
					{
						sm_nextScreen = sm_menus.length - 1;
					}
				}
				else if (_x >= (Toolkit.getScreenWidth() - sm_rightArrow.getWidth() - ARROW_ANIMATION_SIZE))
				{
					sm_nextScreen++;

					if (sm_nextScreen > sm_menus.length - 1)
					{
						sm_nextScreen = 0;
					}
				}
				else
				{
					// A press in the band but between the arrows still reaches the menu.
					sm_currentMenu.pointerEventOccurred(_x, _y, _type);
				}
			}
			else
			{
				sm_currentMenu.pointerEventOccurred(_x, _y, _type);
			}
		}
	}

	/**
	 * Opens sm_url when run on its own thread, showing the error screen on failure. sm_threadDone
	 * is false while the call runs and true afterwards.
	 */
	public void run()
	{
		sm_threadDone = false;

		if (!DChocMIDlet.openBrowser(sm_url))
		{
			sm_nextScreen = SCREEN_ERROR;
		}

		sm_threadDone = true;
	}
}
