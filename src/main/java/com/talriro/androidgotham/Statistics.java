/*
 * Tracks a fixed set of integer counters for the player and unlocks achievements when a counter
 * reaches a threshold from Tuner.ACHIEVEMENTS, whose rows pair a counter index ([0]) with a target
 * ([1]). add and setMax update a counter and then check achievements, queuing newly completed
 * achievement indices in order and raising a sticky flag. The display side drains the queue
 * through getNextAchievementToShow, which marks an achievement on screen until achievementShown
 * clears it. save and load write and read the counters and then the completion flags in the same
 * order, so both must agree on the array lengths. All callers share one instance from getInstance.
 */
package com.talriro.androidgotham;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class Statistics {
	public static final int NO_STATISTICS = -1;

	private static final int NUMBER_OF_STATISTICS = 8;

	private static Statistics instance = null;

	private int[] mStatistics;

	private boolean[] mAchievementCompleted;

	private SpriteObject mIcon;
	/**
	 * Holds Integer indices of achievements that are completed but not yet shown, oldest first; it
	 * is created on the first unlock, so it may still be null.
	 */
	private Vector mAchievementsToShow;
	private int mCurrentAchievementsToShow;
	private boolean mJustGotAnAchievement;
	private boolean mAchievementIsOnScreen;

	protected Statistics () {
		mStatistics = new int[NUMBER_OF_STATISTICS];
		for (int i = 0; i < NUMBER_OF_STATISTICS; i++) {
			mStatistics[i] = 0;
		}
		mAchievementCompleted = new boolean[Tuner.ACHIEVEMENTS.length];
		for (int i = 0; i < Tuner.ACHIEVEMENTS.length; i++) {
			mAchievementCompleted[i] = false;
		}
		mAchievementsToShow = null;
		mJustGotAnAchievement = false;
		mAchievementIsOnScreen = false;
	}

	public static Statistics getInstance () {
		if (instance == null) {
			instance = new Statistics();
		}
		return instance;
	}

	public boolean achievementCompleted (int index) {
		return mAchievementCompleted[index];
	}
	public void achievementShown () {
		mAchievementIsOnScreen = false;
	}

	/**
	 * Skips the increment for NO_STATISTICS or an index past the last counter, but still runs the
	 * achievement check; the returned flag stays true once set until showAchievementIcon or
	 * newAchievementUnlocked clears it.
	 */
	public boolean add (int index) {
		if ((index != NO_STATISTICS) && (index < NUMBER_OF_STATISTICS)) {
			mStatistics[index]++;
		}
		boolean achievement = weGotAnAchievement( index );
		if (!mJustGotAnAchievement) {
			mJustGotAnAchievement = achievement;
		}
		return mJustGotAnAchievement;
	}

	public SpriteObject getAchievementCompletedIcon ( ) {
		return new SpriteObject( DavinciUtilities.loadAnimation( ResourceIDs.ANM_TROPHY_GALLERY_GAINED, true ), true );
	}

	public SpriteObject getAchievementUncompletedIcon ( ) {
		return new SpriteObject( DavinciUtilities.loadAnimation( ResourceIDs.ANM_TROPHY_GALLERY, true ), true );
	}

	public int getCurrentAchievementToShow () {
		return mCurrentAchievementsToShow;
	}

	/**
	 * Returns -1 when nothing is queued; otherwise removes the oldest entry, keeps it for
	 * getCurrentAchievementToShow and marks it as on screen.
	 */
	public int getNextAchievementToShow() {
		if ((mAchievementsToShow == null) ||
		    (mAchievementsToShow.size() == 0)) {
			return -1;
		} else {
			mCurrentAchievementsToShow = ((Integer)mAchievementsToShow.elementAt( 0 )).intValue();
			mAchievementsToShow.removeElementAt( 0 );
			mAchievementIsOnScreen = true;
			return mCurrentAchievementsToShow;
		}
	}

	public int getStatistic (int index) {
		return mStatistics[index];
	}

	public boolean isAchievementOnScreen () {
		return mAchievementIsOnScreen;
	}

	/**
	 * A read failure is swallowed, so values read before the failure are kept and the rest keep
	 * their previous contents.
	 */
	public void load (DataInputStream din) {
		try {
			for (int i = 0; i < NUMBER_OF_STATISTICS; i++) {
				mStatistics[i] = din.readInt();
			}
			for (int i = 0; i < Tuner.ACHIEVEMENTS.length; i++) {
				mAchievementCompleted[i] = din.readBoolean();
			}
		} catch (Exception err) {
		}
	}

	public boolean newAchievementUnlocked () {
		mJustGotAnAchievement = false;
		return (mAchievementsToShow != null) &&
		    	   (mAchievementsToShow.size() != 0);
	}

	/**
	 * Clears counters, completions and the pending queue but leaves mJustGotAnAchievement as it
	 * was.
	 */
	public void reset () {
		for (int i = 0; i < NUMBER_OF_STATISTICS; i++) {
			mStatistics[i] = 0;
		}
		for (int i = 0; i < Tuner.ACHIEVEMENTS.length; i++) {
			mAchievementCompleted[i] = false;
		}
		if (mAchievementsToShow != null) {
			mAchievementsToShow.removeAllElements();
		}
		mAchievementIsOnScreen = false;
	}
	public void resetAchievementToShow () {
		if (mAchievementsToShow != null) {
			mAchievementsToShow.removeAllElements();
		}
	}

	public void save (DataOutputStream dout) {
		try {
			for (int i = 0; i < NUMBER_OF_STATISTICS; i++) {
				dout.writeInt( mStatistics[i] );
			}
			for (int i = 0; i < Tuner.ACHIEVEMENTS.length; i++) {
				dout.writeBoolean( mAchievementCompleted[i] );
			}
		} catch (Exception err) {
		}
	}

	/**
	 * Keeps the largest value seen: with a stored 5, setMax(index, 3) leaves 5 while setMax(index,
	 * 9) stores 9; the check and sticky flag then work as in add.
	 */
	public boolean setMax (int index, int value) {
		if ((index != NO_STATISTICS) && (index < NUMBER_OF_STATISTICS)) {
			if (value > mStatistics[index]) {
				mStatistics[index] = value;
			}
		}
		boolean achievement = weGotAnAchievement( index );
		if (!mJustGotAnAchievement) {
			mJustGotAnAchievement = achievement;
		}
		return mJustGotAnAchievement;
	}

	public boolean showAchievementIcon () {
		boolean test = mJustGotAnAchievement;
		mJustGotAnAchievement = false;
		return test;
	}

	/**
	 * Scans the table from last row to first and completes at most one achievement per call, so if
	 * two thresholds for the same counter are passed at once, the other one is only found on a
	 * later call.
	 */
	public boolean weGotAnAchievement ( int index ) {
		int i = Tuner.ACHIEVEMENTS.length;
		while (--i >= 0) {
			if ( !mAchievementCompleted[ i ] &&
			     Tuner.ACHIEVEMENTS[i][0] == index ) {
				if ( getStatistic( index ) >= Tuner.ACHIEVEMENTS[i][1] ) {
					mAchievementCompleted[ i ] = true;
					if (mAchievementsToShow == null) {
						mAchievementsToShow = new Vector();
					}
					mAchievementsToShow.addElement( new Integer( i ) );
					return true;
				}
			}
		}
		return false;
	}


}
