package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

/**
 * Utility class for common static methods and data.
 */
public class Utils 
{
	public  static int NUMBER_STRING_CACHE_ARRAY_LENGTH				= 10;
	/**
	 * Holds the ten most recent number strings, newest first, with their values in the parallel
	 * array.
	 */
	public  static String smPreviouslyDrawnNumberAsString[]			= null;
	public  static int smPreviouslyDrawnNumberAsNumber[]			= null;
	public  static String smGeneralStringSymbolNumbers[]			=  null;

	// used to indicate if stringed version of number was found from cache
	public  static boolean smStringNumberFoundFromCache 			= false;
	
	public  static final int MARGIN_BETWEEN_NUMBERS					= 0;
	
	public static int FONT_FRAME_PLUS			= 11;
	public static int FONT_FRAME_MINUS			= 11;
	public static int FONT_FRAME_S				= 12;
	public static int FONT_FRAME_POWER_UP		= 13;
	public static int FONT_FRAME_X				= 10;
	
	
	public  static String	 	smGeneralStringSymbolComma				= ",";
	public  static String	 	smGeneralStringSymbolDollar				= "$";
	
  //FOR RANDOM
	/** Seed for the {@link #getRandom()} method. */
    public static long 				smSeed;
    
  //TRIGONOMETRY
	public static short[]			smSinTable						= null;

	/** Number of entries in the full sinus circle of {@link #smSinTable} */
	public static final int			FULL_CIRCLE						= 256;
	
	/** How accurate may the value be. */
	public static final int			SIN_ACCURACY_SHIFT				= 10;
	
	
	 /*
	  ==================
	  STATIC METHODS
	  ==================
	 */
	
	
	//========================================== CATMULLROM SPLINE ======================================
	/**
	 * Completes Catmull-Rom spline in 8 bit fixed point.
	 *
	 * @param p0 first point
	 * @param p1 second point
	 * @param p2 third point
	 * @param p3 fourth point
	 * @param t key value in range [0 - 256]
	 * @param tSq t squared (fixed point)
	 * @param tCube t cubed (fixed point)
	 * @return final point of spline
	 */
	public static int catmullRom(int p0, int p1, int p2, int p3, int t, int tSq, int tCube ) 
	{
		// This is the 8-bit fixed form of 0.5*(2p1 + (p2-p0)t + ...). t = 0 yields p1 and t = 256
		// yields p2, so the curve runs between the middle two points.
		return (((2*p1) << 8) +
				(-p0+p2) * t +
				(2*p0-5*p1+4*p2-p3) * tSq +
				(-p0+3*p1-3*p2+p3) * tCube)/2 >> 8;
	}//catmullRom() 	
	//E N D ========================================== CATMULLROM SPLINE ======================================
	
	
	
	public static void drawLineWithSprite(Graphics g, SpriteObject line, int startX, int startY, int aLineLength)
	{
		int width = line.getWidth();
		// The loop runs to the length plus one width, so the last tile covers any remainder. width
		// must be positive or the loop never ends.
		for(int i=startX;i<startX+aLineLength+width;i+=width)
		{
			line.draw(g,i,startY);
		}
	}
	
	public static void drawVerticalLineWithSprite(Graphics g, SpriteObject line, int startX, int startY, int aLineLength)
	{
		int height = line.getHeight();
		// Unlike the horizontal version, this loop stops at the length itself.
		for(int i=startY;i<startY+aLineLength;i+=height)
		{
			line.draw(g,startX,i);
		}
	}
	


	/**
	 * Draws a number with the font sprite, one frame per digit.
	 * @param g Graphics
	 * @param aFontSpriteObject Font sprite object
	 * @param aNumber Number to be printed
	 * @param aMaxDigits if -1, it takes automatically all digits
	 * @param aCurrency special char ('x', 's', 'p' or ' ')
	 * @param aPlusMinusSignOn draws a sign in front of the number
	 * @param aX x position
	 * @param aY y position
	 * @param aMarginBetweenNumbers not used, MARGIN_BETWEEN_NUMBERS is applied
	 * @param aNumbersAlignPolicy alignment flags
	 * @return start x for right aligned numbers, otherwise x after the last drawn frame
	 */
	public static int drawNumber(Graphics g, SpriteObject aFontSpriteObject, int aNumber, int aMaxDigits, char aCurrency, boolean aPlusMinusSignOn, int aX, int aY, int aMarginBetweenNumbers, int aNumbersAlignPolicy)
	{
		// frame for digit group separators; -1 disables it
		final int fontItalicShift = -1;

		if (smPreviouslyDrawnNumberAsString == null)
			smPreviouslyDrawnNumberAsString = new String[Utils.NUMBER_STRING_CACHE_ARRAY_LENGTH];
		if (smPreviouslyDrawnNumberAsNumber == null)
			smPreviouslyDrawnNumberAsNumber = new int[Utils.NUMBER_STRING_CACHE_ARRAY_LENGTH];
		
		if (smGeneralStringSymbolNumbers == null)
		{
			// Strings for 0..60 are built once and used without touching the cache.
			smGeneralStringSymbolNumbers = new String[61];
			for (int aCtr=0;aCtr<smGeneralStringSymbolNumbers.length;aCtr++)
				smGeneralStringSymbolNumbers[aCtr] = Integer.toString(aCtr);
		}

		smStringNumberFoundFromCache = false;
		
		int aNumberValue = Math.abs(aNumber);
		int aX2 = -1;
		String aNumberAsString = smPreviouslyDrawnNumberAsString[0];
		if (aNumberValue < smGeneralStringSymbolNumbers.length)
		{
			aNumberAsString = smGeneralStringSymbolNumbers[aNumberValue];
		}
		else
		{
			for (int aCtr=0;aCtr<Utils.NUMBER_STRING_CACHE_ARRAY_LENGTH;aCtr++)
			{
				if (smStringNumberFoundFromCache)
					break;

				// Cached values are always 61 or more, so the zeros a fresh cache starts with
				// never match.
				if (smPreviouslyDrawnNumberAsNumber[aCtr]==aNumberValue)
				{
					aNumberAsString = smPreviouslyDrawnNumberAsString[aCtr];
					smStringNumberFoundFromCache = true;
				}
			}

			if (!smStringNumberFoundFromCache)
			{
				aNumberAsString = Integer.toString(aNumberValue);
				// On a miss, entries shift down one slot, dropping the oldest, and the new string
				// goes first.
				for (int aCtr=Utils.NUMBER_STRING_CACHE_ARRAY_LENGTH-1;aCtr>0;aCtr--)
				{
					smPreviouslyDrawnNumberAsNumber[aCtr] = smPreviouslyDrawnNumberAsNumber[aCtr-1];
					smPreviouslyDrawnNumberAsString[aCtr] = smPreviouslyDrawnNumberAsString[aCtr-1];
				}
				smPreviouslyDrawnNumberAsNumber[0] = aNumberValue;
				smPreviouslyDrawnNumberAsString[0] = aNumberAsString;		
			}
		}

		int numberLength = aNumberAsString.length();
		int numberWidth = 0;
		for (int aCounter=numberLength-1;aCounter>=0;aCounter--)
		{
			// Font frames 0..9 are the digits, so a character minus '0' is its frame.
			aFontSpriteObject.setAnimationFrame(aNumberAsString.charAt(aCounter)-'0');
			numberWidth += aFontSpriteObject.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}
		if (aMaxDigits > numberLength)
		{
			aFontSpriteObject.setAnimationFrame(0);
			numberWidth += (aMaxDigits-numberLength)*(aFontSpriteObject.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS);
		}

		// fontItalicShift is -1, so the separator code never runs.
		if (fontItalicShift != -1)
		{
			int aAdditionVertNumber = (numberLength>3?(numberLength)/3:0);
			if (aAdditionVertNumber > 0)
			{
				aFontSpriteObject.setAnimationFrame(fontItalicShift);
				numberWidth += (aAdditionVertNumber)*aFontSpriteObject.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
			}//if (aAdditionVertNumber>0)
		}//if (fontItalicShift!=-1)

		//If we have currency symbol
		//
		if (aCurrency == 'x')
		{
			aFontSpriteObject.setAnimationFrame(FONT_FRAME_X);
			numberWidth += aFontSpriteObject.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}
		else if (aCurrency == 's')
		{
			aFontSpriteObject.setAnimationFrame(FONT_FRAME_S);
			numberWidth += aFontSpriteObject.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}
		else if (aCurrency == 'p')
		{
			aFontSpriteObject.setAnimationFrame(FONT_FRAME_POWER_UP);
			numberWidth += aFontSpriteObject.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}

		//If we have + sign
		//
		if (aPlusMinusSignOn)
		{
			if (aNumber>=0)
				aFontSpriteObject.setAnimationFrame(FONT_FRAME_PLUS);
			else
				aFontSpriteObject.setAnimationFrame(FONT_FRAME_MINUS);
			
			numberWidth += aFontSpriteObject.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}
		//horizontal center
		if ((aNumbersAlignPolicy&1) != 0)
		{
			// Bit 1 centres horizontally and bit 8 right-aligns. The right-aligned left edge is
			// also the return value.
			aX = aX-(numberWidth>>1);
		}
		//right
		else if ((aNumbersAlignPolicy&8) != 0)
		{
			aX2 = aX-(numberWidth);
			aX = aX2;
		}

		if ((aNumbersAlignPolicy&0x10) != 0)
		{
			// Bit 0x10 moves y down by the full font height, and bit 2 moves it down by half.
			aY = aY+(aFontSpriteObject.getHeight());
		}
		else if ((aNumbersAlignPolicy&2) != 0)
		{
			aY = aY+(aFontSpriteObject.getHeight()>>1);
		}

		//Check if +- sign need to be aligned
		if (aPlusMinusSignOn)
		{
			if (aNumber>=0)
				aFontSpriteObject.setAnimationFrame(FONT_FRAME_PLUS);
			else
				aFontSpriteObject.setAnimationFrame(FONT_FRAME_MINUS);

			aFontSpriteObject.draw(g,aX,aY);
			aX += aFontSpriteObject.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
		}

		aNumber = Math.abs(aNumber);
		int aModulus = 1;
		// A fixed digit count draws leading zeros, so 7 with aMaxDigits 3 gives modulus 100 and
		// draws 0, 0, 7. An aMaxDigits of 0 behaves as 1.
		if (aMaxDigits >= 0)
		{
			//Get first number
			aMaxDigits--;
			while (aMaxDigits>0)
			{
				aModulus *= 10;
				aMaxDigits--;
			}//while (aMaxDigits>0)
		}//if (aMaxDigits>=0)
		else
		{
			// With automatic width, 4521 gives modulus 1000.
			while ((aModulus*10)<=aNumber)
			{
				aModulus *= 10;
			}//while
		}//else

		int aNumberToPrintValue;
		while (true)
		{
			// The loop ends after the ones digit, when the modulus drops from 1 to 0.
			if (aModulus==0)
				break;

			aNumberToPrintValue = aNumber/aModulus;

			aFontSpriteObject.setAnimationFrame(aNumberToPrintValue);
			int aWidthSprite = aFontSpriteObject.getCollisionBox(0).getWidth();
			aFontSpriteObject.draw(g,aX,aY);
			aX += aWidthSprite+MARGIN_BETWEEN_NUMBERS;
			aNumber -= aNumberToPrintValue*aModulus;
			
			if (fontItalicShift != -1)
			{
				if (numberLength>3)
				{
					//Check if it's time for vertical shift
					if (numberLength%3 == 1)
					{
						aFontSpriteObject.setAnimationFrame(fontItalicShift);
						aFontSpriteObject.draw(g,aX,aY);
						aX += aFontSpriteObject.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
					}//if (numberLength % 3 == 1)
				}//if (numberLength>3)
			}

			aModulus /= 10;
			numberLength--;
		}//while (true)
		
		if (aCurrency != ' ')
		{

			//If we have currency symbol
			//
			if (aCurrency == 'x')
			{
				aFontSpriteObject.setAnimationFrame(FONT_FRAME_X);
			}
			else if (aCurrency == 's')
			{
				aFontSpriteObject.setAnimationFrame(FONT_FRAME_S);
			}
			else if (aCurrency == 'p')
			{
				aFontSpriteObject.setAnimationFrame(FONT_FRAME_POWER_UP);
			}
			// Only a symbol frame (above 9) is drawn. For any other character the frame stays on
			// the last digit and nothing is added.
			if (aFontSpriteObject.getCurrentFrameIndex() > 9)
			{
				aFontSpriteObject.draw(g, aX, aY);
				aX += aFontSpriteObject.getCollisionBox(0).getWidth()+MARGIN_BETWEEN_NUMBERS;
			}
		}
		return aX2 != -1 ? aX2 : aX;
	}
	
	
	public static int drawNumber(Graphics g, SpriteObject aFontSpriteObject, int aNumber, int aX, int aY, int aNumbersAlignPolicy)
	{
		int aModulus = 1;
		int aCtr;
		
		int aNumberToPrint = aNumber;
		
		
		// Negative numbers draw nothing and return aX unchanged. 305 counts as aCtr = 3 digits.
		if (aNumberToPrint >= 0)
		{
			aCtr = 1;
			aNumber = Math.abs(aNumberToPrint);
			
			while ((aModulus*10)<=aNumber)
			{
				aModulus *= 10;
				aCtr++;
			}//while

			return drawNumber(g, aFontSpriteObject, aNumber, aCtr, ' ', 
					false,
					aX, aY, 0,
					aNumbersAlignPolicy);
		}
		else
		{
			return aX;
		}
	}//drawNumberCount
	
	
	
	
	public static int drawNumber(Graphics g, SpriteObject aFontSpriteObject, int aNumber, int aMaxDigits, int aX, int aY, int aMarginBetweenNumbers, int aNumbersAlignPolicy)
	{
		return drawNumber(g, aFontSpriteObject, aNumber, aMaxDigits, ' ',
				false, aX, aY, aMarginBetweenNumbers, aNumbersAlignPolicy);
	}//drawNumber
	
	
	 /*
	  ==================
	  RANDOM
	  ==================
	 */
	/**
	 * Gets pseudorandom number. 
	 * 
	 * @return pseudorandom number
	 */
	public static final int getRandom() {
		// This is a 48-bit linear congruential step with the same constants as java.util.Random.
		// It returns bits 16..39, so results lie in 0..2^24-1.
		smSeed = ((smSeed * 25214903917L + 11L) & 0xFFFFFFFFFFFFL);
		return (int) ((smSeed >>> 16) & 0xFFFFFF);
	}//getRandom()

	
	/**
	 * Sets a seed for pseudorandom generator. Generation with the same seed
	 * gives the same sequence of pseudorandom numbers.
	 * 
	 * @param seed seed for pseudorandom generator
	 */
	public static final void setSeed( long seed ) {
		// Uses the same seed scrambling as java.util.Random, masked to 48 bits.
		smSeed = (seed ^ 0x5DEECE66DL) & ((1L << 48) - 1);
	}//setSeed()
		
	
	//E N D RANDOM()
	
	/**
	 * Integer square root by subtracting successive odd numbers
	 *
	 * @param value
	 * @return floor of the square root of value
	 */
	public static final int sqrt(int value)
	{
		int answer = 0;
		int part = value;
		
		// Squares are sums of odd numbers. For 10, subtracting 1, 3 and 5 leaves 1, so the answer
		// is 3. Zero or negative input returns 0.
		while (part >= ((answer << 1) | 1))
		{
			part = part - ((answer << 1) | 1);
			answer++;
		}
		return answer;
	}

	/**
	 * @return 1/sqrt(x*x+y*y) - inverse vector length
	 */
	public static int invLen(int x,int y)
	{
		// Components below 2 in magnitude count as zero.
		if (Math.abs(x) < 2)
			x = 0;
		if (Math.abs(y) < 2)
			y = 0;
		
		// Squares are shifted by 8 before summing, so x = 512, y = 0 gives sqrt(1024) = 32 and a
		// result of 8.
		int length = sqrt((x*x >> 8)+(y*y >> 8));
		if (length==0)
			return 0;
		else
			return 256/length;
	}

	/**
	 * @param aProbability in range (0 <= aProbability <= 1000) where 1000 means 100%.
	 * @return true with probability aProbability, false otherwise.
	 */
	public static final boolean isRandomInProbability( int aProbability) 
	{
		// The remainder is 0..999 and the test is strict. So 1000 always yields true, and 0
		// never does.
		return Utils.getRandom() % 1000 < aProbability;
	}//isRandomInProbability
	
	/**
	 * @param numberOfDifferentResults - number of different results
	 * @return pseudorandom number in range [0, numberOfDifferentResults)
	 */
	public static final int getRandom(int numberOfDifferentResults)
	{
		smSeed = ((smSeed * 25214903917L + 11L) & 0xFFFFFFFFFFFFL);
		// numberOfDifferentResults must be positive. The 24-bit value is never negative, so the
		// remainder stays in range.
		return (((int) ((smSeed >>> 16) & 0xFFFFFF))%numberOfDifferentResults);
	}//getRandom()
	
	/**
	 * Checks whether point (aX, aY) lies inside the four point polygon aM.
	 */
	public static boolean intersectsConvexPolygon(int aX, int aY, int[][] aM)
	{
		int intersect;
		int count;
		
		int[] c = new int[2];
		int[] s = new int[2];
		int[] e = new int[2];

		e[0] = aX;
		e[1] = aY;
		
		s[0] = aM[0][0];
		s[1] = aM[0][1];
		count = 0;
		
		// Counts how many edges (3-0, 0-1, 1-2, 2-3) a ray from the point toward larger x crosses.
		// An odd count means inside, and only aM[0..3] are read.
		for (int k=1;k<=4;k++)
		{
			//this & previous point
			c[0] = aM[k%4][0];
			c[1] = aM[k%4][1];
		
			// The half-open y range counts a shared vertex once. Horizontal edges are skipped,
			// which also keeps the division below from being by zero.
			if ( (e[1] > Math.min(s[1], c[1])) && (e[1] <= Math.max(s[1], c[1])) && (e[0] <= Math.max(s[0], c[0])) && (s[1] !=c[1]) )
			{
				intersect = ( (e[1] - s[1]) * (c[0] - s[0]) )/(c[1] - s[1]) + s[0];
				if ((s[0] == c[0]) || (e[0] <= intersect) )
				{
					count++;
				}
			}
			
			//this point becomes the previous one
			s[0] = c[0];
			s[1] = c[1];
		}
		return (count % 2 != 0);
	}
	//E N D coll
	
	/**
	 * If (x,y) is anywhere on x1 <= x <= x1+x2 && y1 <= y <= y1+y2 
	 */
	public static boolean intersectsRectangle(int x, int y, int x1, int y1, int x2, int y2)
	{
		// x2 and y2 act as width and height, and all four edges count as inside.
		return (x1 <= x) && (x <= x1+x2) && (y1 <= y) && (y <= y1+y2);
	}
	
	/**
	 * Seeds the random generator and fills the sinus table with
	 * {@link #FULL_CIRCLE} entries, where 1 << {@link #SIN_ACCURACY_SHIFT} equals
	 * value 1 of the sinus.
	 */
	public static void initSinTable() 
	{
		// The generator is reseeded from the clock on every call, even when the table already
		// exists.
		Utils.setSeed( System.currentTimeMillis() );
		if ( Utils.smSinTable == null ) 
		{
			int a = 1 << SIN_ACCURACY_SHIFT;
			int b = 0;
			Utils.smSinTable = new short[FULL_CIRCLE];
			for ( int i = 0; i < smSinTable.length; ++i ) 
			{
				smSinTable[i] = (short)b;
				// This rotation recurrence keeps a as cosine and b as sine, both scaled by 1024.
				// The step 25/1024 ≈ 0.0244 is close to 2π/256.
				a -= ( b * 25 ) >> SIN_ACCURACY_SHIFT;
				b += ( a * 25 ) >> SIN_ACCURACY_SHIFT;
			}//for
		}//if
	}//initSinTable()

	/**
	 * @return sin of given value
	 */
	public static final int getSin( int value ) 
	{
		// The mask wraps any angle into 0..255, so -1 reads entry 255.
		return smSinTable[ value & ( FULL_CIRCLE - 1 ) ];
	}//getSin()
	
	public static final int getCos( int value ) 
	{
		return getSin( value - ( FULL_CIRCLE >> 2 ) );
	}
	//E N D  TRIGONOMETRY
	
	
	public static final int interpolateRGB(int aBeginColor, int aEndColor, int aInterpolValue)
	{
		// c1,c2 is 24bit RGB (0xFFFFFF max)
		int resRB = ( ( ( ( aBeginColor & 0xFF00FF   ) * ( 255 - aInterpolValue ) + ( aEndColor & 0xFF00FF   ) * aInterpolValue ) >> 8 ) & 0xFF00FF   );	// mask [red, blue]
		// aInterpolValue runs 0..255. Red and blue share one multiply, and each product stays
		// under 16 bits, so blue never spills into red. Green is masked in place instead of
		// shifted back, which equals >>8 then <<8.
		int resG  =   		( ( ( ( aBeginColor >>  8 ) & 0xFF     ) * ( 255 - aInterpolValue ) + ( ( aEndColor >>  8 ) & 0xFF     ) * aInterpolValue )	& 0xFF00     );	// mask [green]

		return resRB + resG ;
	}//interpolate() 
	
	public static int getFixed(int value)
	{
		// For example, 5 gives 1280/20 = 64. TowerToon.doDraw reverses this with *20 >> 8.
		int aTemp = value<<8;
		return aTemp/20;
	}//getFixed() 

}//class Utils
