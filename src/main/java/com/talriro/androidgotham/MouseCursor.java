package com.talriro.androidgotham;

/* 
* This Mouse Cursor Class serves as a container for DChocImage (Mouse Cursor) and its "Hot Spot".
*/
public class MouseCursor
{
	//<class_MouseCursor_members>
	private DChocImage cursorImage;
	private int hotSpotX; 
	private int hotSpotY;
	//</class_MouseCursor_members>
	
	//<class_MouseCursor_functions>
	public MouseCursor (DChocImage cursorImage, int hotSpotX, int hotSpotY)
	{
		// Image and hot spot are stored as given, with no null or range check.
		this.cursorImage = cursorImage;
		this.hotSpotX = hotSpotX;
		this.hotSpotY = hotSpotY; 
	}//end of MouseCursor constructor
	
	/**
	 * The hot spot fields are assigned only in the constructor, so each getter always returns the
	 * value passed at construction.
	 */
	public int getHotSpotX ()
	{
		return hotSpotX; 
	}
	
	public int getHotSpotY ()
	{
		return hotSpotY; 
	}
	
	public DChocImage getImage ()
	{
		return cursorImage;
	}
	//</class_MouseCursor_functions>
}//end of class MouseCursor
