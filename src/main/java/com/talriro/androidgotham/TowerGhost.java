/*
 * Records when each block of a run is placed, and replays the longest stored run as a stack of
 * ghost blocks that grows over time. ghostEvent appends or removes a timestamp of the current run.
 * saveGhostData writes that run to the "GHST" record when it has more entries than the stored one.
 * clearGhostData loads stored data, keeps the longer run in memory and opens a fresh buffer; it
 * must run before ghostEvent, since it allocates that buffer. logicUpdate advances the timer that
 * both recording and replay read.
 */
package com.talriro.androidgotham;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class TowerGhost {

	private static final String GHOST_RS = "GHST";
	private static final boolean USE_GHOST_RECORD_STORE = true;
	private static final int MAX_GHOST_DATA_LEN = 500;

	/**
	 * Replayed timestamps in units of 100 timer ticks; null means nothing has been loaded.
	 */
	private short m_ghostData[] = null;
	private int m_ghostDataLength = 0;
	private int m_ghostIdx;

	public int m_ghostTimer;

	private short[] m_newGhostData;
	private int m_newGhostIdx;
	
	private SpriteObject mGhostSprite = ResourceManager.getAnimation(ResourceIDs.ANM_GHOST);
	/**
	 * Random x jitter per ghost level, filled by readGhostData.
	 */
	private int[] m_ghostOffsets;

	public TowerGhost()
	{

	}

	public void clearGhostData()
	{
		if (USE_GHOST_RECORD_STORE)
		{
			if (m_ghostData == null)
				readGhostData();
			// The run just recorded replaces the in-memory one only if it holds more entries.
			if (m_ghostDataLength < m_newGhostIdx)
			{
				m_ghostData = m_newGhostData;
				m_ghostDataLength = m_newGhostIdx;
			}
			m_ghostIdx = 0;
			m_newGhostData = new short[MAX_GHOST_DATA_LEN];
			m_newGhostIdx = 0;
			m_ghostTimer = 0;
		}
	}

	public void doDraw(Graphics g, int offsetY, int x, int y, int cox, int coy)
	{
		int sx, sy;
		int blockY;

		int blocks;

		sy = -(Toolkit.getScreenHeight() << 8) / 20;
		sx = x + 0;
		g.setColor(255, 0, 0);

		// drawn ghost from bottom so we can stack them ;)
		
		blocks = getCurrentGhostTowerHeight();

		blockY = y - ( ((0 - coy)*20 >> 8) ) - offsetY;

		int dty = 76;
		sy = 0;
		
		for (int ii = 0; ii < blocks; ii++)
		{
			// With 3 levels, ghosts are drawn at blockY-152, blockY-76 and blockY using offsets 3,
			// 2 and 1; index 0 is never used.
			mGhostSprite.draw(g, sx + m_ghostOffsets[blocks-ii], blockY+sy-(blocks-1)*dty);
			sy += dty;
		}

	}

	public void eraseGhostData()
	{
		if (USE_GHOST_RECORD_STORE)
		{
			Toolkit.writeRecord(GHOST_RS,
					null);

			// mark as empty
			m_ghostData = null;
			m_ghostDataLength = 0;
			m_newGhostIdx = 0;
		}
	}

	public int getCurrentGhostTowerHeight()
	{
		if (m_ghostData == null)
			return 0;

		// Advances at most one level per call, so several passed timestamps catch up over
		// consecutive frames.
		if (m_ghostIdx < m_ghostDataLength && m_ghostTimer > m_ghostData[m_ghostIdx] * 100)
			m_ghostIdx++;

		return m_ghostIdx;

	}

	public void ghostEvent(int evt)
	{
		// 1 appends a timestamp; any other value removes the last one.
		if (evt == 1)
		{
			if (m_newGhostIdx < m_newGhostData.length)
			{
				// Stored in units of 100 so the timer fits a short: 12345 becomes 123.
				m_newGhostData[m_newGhostIdx++] = (short) (m_ghostTimer / 100);
			}
		}
		else
		{
			if (m_newGhostIdx > 0)
				m_newGhostIdx--;
		}
	}

	public void logicUpdate(int t)
	{
		m_ghostTimer += t;
	}

	public void readGhostData()
	{
		if (USE_GHOST_RECORD_STORE)
		{
			byte buf[] = Toolkit.readRecord(GHOST_RS);
			if (buf != null)
			{

				try
				{
					ByteArrayInputStream bais = new ByteArrayInputStream(buf);
					DataInputStream dis = new DataInputStream(bais);

					// Two bytes per short, matching writeShort in saveGhostData.
					m_ghostDataLength = buf.length / 2;
					m_ghostData = new short[MAX_GHOST_DATA_LEN];
					for (int i = 0; i < m_ghostDataLength; i++)
						m_ghostData[i] = dis.readShort();
				}
				catch (IOException ioe)
				{}
			}
			
			m_ghostOffsets = new int[MAX_GHOST_DATA_LEN + 1];
			m_ghostOffsets[0] = 0;
			// Offsets come from getRandom(38) shifted down by 19, so they spread around zero.
			for (int i = 1; i < m_ghostOffsets.length; i++)
			  m_ghostOffsets[i]= Utils.getRandom(38)-19;
		}
	}

	public void saveGhostData()
	{
		if (USE_GHOST_RECORD_STORE)
		{
			// Only a run longer than the stored one is written.
			if (m_ghostDataLength < m_newGhostIdx)
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);

				try
				{
					for (int i = 0; i < m_newGhostIdx; i++)
					{
						dos.writeShort(m_newGhostData[i]);
					}
				}
				catch (IOException ioe)
				{}

				Toolkit.writeRecord(GHOST_RS,
						baos.toByteArray());
			}
		}
	}

}
