/*
 * Builds a street sign from a left cap, a repeated middle sprite and a right cap, sized from its
 * text and placed by anchor flags, then draws it with the text centred on top.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class RoadSign 
{
	private SpriteObject mSignLeft, mSignMiddle, mSignRight;
	private int mX, mY;
	private String mText;
	private ImageFont mFont;
	private int mWidth;
	private int mTextY;
	
	/**
	 * Returns early when the district HUD sprites are not loaded.
	 */
	public RoadSign( String text, int x, int y, int transform, int maximumWidth )
	{
		mSignLeft = ResourceManager.getAnimation( ResourceIDs.ANM_DISTRICT_HUD_STREET_SIGN_LEFT );
		if (mSignLeft == null)
		{
			return;
		}
		mSignMiddle = ResourceManager.getAnimation( ResourceIDs.ANM_DISTRICT_HUD_STREET_SIGN_MIDDLE );
		mSignRight = ResourceManager.getAnimation( ResourceIDs.ANM_DISTRICT_HUD_STREET_SIGN_RIGHT );
		
		mX = x;
		mY = y;
		mText = text;
		{
			mFont = GameEngine.smTitlesImageFont;
		}
		// Middle width is 1.8 times the text width minus both caps, at least half a middle tile:
		// 100-pixel text with 20-pixel caps gives 180 - 40 = 140.
		mWidth = Math.max( mSignMiddle.getWidth() / 2, ( ( mFont.stringWidth( mText ) ) * 180) / 100
																	- mSignLeft.getWidth()
																	- mSignRight.getWidth() );
		if ( maximumWidth > 0 )
		{			
			mWidth = Math.min( mWidth,
								maximumWidth - mSignLeft.getWidth() - mSignRight.getWidth() );
		}
		
		// horizontal center
		if ( ( transform & 1 ) != 0 )
		{
			// Flags follow the MIDP Graphics anchors: 1 HCENTER, 8 RIGHT, 2 VCENTER, 32 BOTTOM;
			// with none set, x and y are the top left.
			mX -= ( mWidth / 2 );
		}
		else
		// right
		if ( ( transform & 8 ) != 0 )
		{
			mX -= mWidth;
		}
		
		// vertical center
		if ( ( transform & 2 ) != 0 )
		{
			mY -= ( mSignLeft.getHeight() / 2 );
		}
		else
		// bottom
		if ( ( transform & 0x20 ) != 0 )
		{
			mY -= mSignLeft.getHeight(); 
		}		
		
		// The text top sits half a font height above the Y of the middle sprite's first collision
		// box, centring it there.
		mTextY = mY + mSignMiddle.getCollisionBox( 0 ).getY() - ( mFont.getHeight() / 2 ) ;
	}
	

	public void doDraw( Graphics g )
	{
		int x = mX;
		int screenHeight = Toolkit.getScreenHeight();	
		
		// draw left part
		mSignLeft.draw( g, x, mY );
		
		// draw middle part
		int workX = x;
		int width = mSignMiddle.getWidth();
		// The clip cuts the last middle tile at mWidth; the reset afterwards restores the full
		// screen.
		g.setClip( x, 0, mWidth, screenHeight );
		while ( workX < ( mX + mWidth ) )
		{
			mSignMiddle.draw( g, workX, mY );

			workX += width;
		}
		g.setClip( 0, 0, Toolkit.getScreenWidth(), screenHeight );
		
		// draw right part
		mSignRight.draw( g, mX + mWidth, mY );
	
		// draw text, horizontally centered and top anchored
		mFont.drawStringClipped( g, mText, x + mWidth / 2, mTextY + 0 + 2,
				17, mSignLeft.getWidth() + mWidth );
	}
	
	
	public int getHeight()
	{
		return mSignMiddle.getHeight();
	}
	

	public void logicUpdate(int time)
	{
		ImageFont.updateTimer( time );
	}
}
