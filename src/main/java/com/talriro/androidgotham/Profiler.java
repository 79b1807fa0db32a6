/*
 * Defines profiling slot ids and display labels behind an API whose public methods all have empty
 * bodies. Calls to start, stop, reset, report, compare, keyEvent and drawReport therefore have no
 * effect, and USE_PROFILER is false. The nested record type keeps per-slot timing fields, and only
 * its reset method does any work.
 */
package com.talriro.androidgotham;

import javax.microedition.lcdui.Graphics;

public class Profiler
{
	public final static boolean USE_PROFILER = false; 
	/**
	 * Slot ids run from LOGIC_UPDATE 0 and DO_DRAW 1 through D1 to D25 at 2 to 26, which makes
	 * TOTAL_PROFILED 27.
	 */
	public final static int LOGIC_UPDATE = 0;
	public final static int DO_DRAW = 1;
	public final static int D1 = 2;
	public final static int D2 = D1 + 1;
	public final static int D3 = D2 + 1;
	public final static int D4 = D3 + 1;
	public final static int D5 = D4 + 1;
	public final static int D6 = D5 + 1;
	public final static int D7 = D6 + 1;
	public final static int D8 = D7 + 1;
	public final static int D9 = D8 + 1;
	public final static int D10 = D9 + 1;
	public final static int D11 = D10 + 1;
	public final static int D12 = D11 + 1;
	public final static int D13 = D12 + 1;
	public final static int D14 = D13 + 1;
	public final static int D15 = D14 + 1;
	public final static int D16 = D15 + 1;
	public final static int D17 = D16 + 1;
	public final static int D18 = D17 + 1;
	public final static int D19 = D18 + 1;
	public final static int D20 = D19 + 1;	
	public final static int D21 = D20 + 1;	
	public final static int D22 = D21 + 1;
	public final static int D23 = D22 + 1;
	public final static int D24 = D23 + 1;
	public final static int D25 = D24 + 1;
	public final static int TOTAL_PROFILED = D25 + 1; 
	
	private final static double TIMER_PRECISION = 1000000;
	
	public  static ProfiledCode[] smProfiled;
	
	/**
	 * There is one label per slot id, 27 in all, indexed by the constant's value. So D1 at index 2
	 * shows as "2", and D2 at index 3 shows as "D2".
	 */
	public final static String[] NAMES = new String[]
	{
	"0",
	"1",
	"2",
	"D2",
	"D3",
	"D4",
	"D5",
	"D6",
	"D7",
	"D8",
	"D9",
	"D10",
	"D11",
	"D12",
	"D13",
	"D14",
	"D15",
	"D16",
	"D17",
	"D18",
	"D19",
	"D20",
	"D21",
	"D22",
	"D23",
	"D24",
	"D25",
	};
		
	/**
	 * Wall-clock milliseconds from System.currentTimeMillis; ProfiledCode.reset uses it to restart
	 * a slot's measuring window.
	 */
	private static final long getTime()
	{
		return System.currentTimeMillis();
	}
	
	public static void start( int pType )
	{
	}

	public static void stop( int pType )
	{
	}
	
	public static void reset()
	{
	}
	
	public static void report()
	{
	}

	public static void stopAll()
	{
	}
	
	public static void keyEvent( int pKeyPressed )
	{
	}
	
	public static void compare( int pType, int pTypeCompared )
	{
	}
	
	public static void drawReport( Graphics g )
	{
	}
	
	/**
	 * Per-slot record of start time, total time, call count, an active flag and a name; none of
	 * its methods except reset has a body.
	 */
	private static class ProfiledCode
	{				
		private long mStartTime;
		private long mTotalTime;
		private int mTotalCalls;
		private boolean mActive;
		public String mName;
		
		public ProfiledCode( String pName )													
		{
		}

		public void reset()
		{
			// Clears the totals and stamps the current time as the new start, so later
			// measurements begin from this point.
			mTotalCalls = 0;
			mTotalTime = 0;
			mStartTime = getTime();
		}
										
		public void startTime()
		{						
		}
		
		public void stopTime()
		{			
		}
		
		public void report()
		{
		}
		
		public void drawReport( Graphics g, int pX, int pY )
		{
		}
		
	}
	
}
