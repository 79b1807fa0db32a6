package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

// This class is used for the sharing functionality, so a player can
// send an SMS or MMS.

public class TellAFriend {

	public static final int STATE_NOT_FINISHED = 0;
	public static final int STATE_DONE         = 1;
	public static final int STATE_CANCELLED    = 2;

	/**
	 * Every update reports STATE_CANCELLED straight away; STATE_DONE is never returned.
	 */
	public static int logicUpdate(int timePassedInMilliseconds)
	{
		// Do nothing. Tell the game that the user cancelled
		return STATE_CANCELLED;
	}

	/**
	 * The remaining hooks are empty, so drawing, input and the message setters have no effect.
	 */
	public static void doDraw(Graphics g) {}

	public static void initMenus() {}

	public static void pointerEventOccurred(int eventType, int x, int y) {}

	public static void keyEventOccurred(int eventType, int kcode) {}

	public static void setConfirmationMessage(String message) {}

	public static void setSMSMessage(String message) {}

	public static void setMMSMessage(String message,
									 byte[] imageData,
									 String imageMIMEType,
									 int xRes,
									 int yRes) {}
}
