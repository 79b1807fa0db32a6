/*
 * Loads one fixed binary record for a resource from a LevelDataProvider: an animation resource id,
 * a day count and three milestone values. The constructor reads them once in stream order. After
 * that, the getters and setters work only on the in-memory copy.
 */
package com.talriro.androidgotham;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class ProjectAttributes 
{

	/*******************************************************************/
	/*** DECLARATIONS ***/
	/*******************************************************************/

	private int mAnimationResourceId;
	private short mDays;
	private short m1stHappinessMilestone;
	private short m2ndHappinessMilestone;
	private short m3rdHappinessMilestone;
	
	/*******************************************************************/
	/*** METHODS ***/
	/*******************************************************************/

	
	public ProjectAttributes( int pResourceId, LevelDataProvider pData ) throws IOException
	{
		// Fields are read in this exact order, one int then four shorts, big-endian as
		// DataInputStream defines. A shorter stream throws EOFException, an IOException, out of
		// the constructor.
		DataInputStream dis = pData.getResourceData( pResourceId );

		mAnimationResourceId = dis.readInt();
		mDays = dis.readShort();
		
		m1stHappinessMilestone = dis.readShort();
		m2ndHappinessMilestone = dis.readShort();
		m3rdHappinessMilestone = dis.readShort();
	}


	public short get1stHappinessMilestone() {
		return m1stHappinessMilestone;
	}
	
	
	public short get2ndHappinessMilestone() {
		return m2ndHappinessMilestone;
	}
	
	
	public short get3rdHappinessMilestone() {
		return m3rdHappinessMilestone;
	}
	
	
	public int getAnimationResourceId() {
		return mAnimationResourceId;
	}
	
	
	public short getDays() {
		return mDays;
	}
	
	
	/**
	 * Setters change only this object; the resource data keeps the values as first read.
	 */
	public void set1stHappinessMilestone(short milestone) {
		m1stHappinessMilestone = milestone;
	}
	
	
	public void set2ndHappinessMilestone( short milestone) {
		m2ndHappinessMilestone = milestone;
	}
	
	
	public void set3rdHappinessMilestone( short milestone) {
		m3rdHappinessMilestone = milestone;
	}
	
	
	public void setAnimationResourceId( int pAnimationResourceId) {
		this.mAnimationResourceId = pAnimationResourceId;
	}
	
	
	public void setDays( short aDays) {
		mDays = aDays;
	}

}
