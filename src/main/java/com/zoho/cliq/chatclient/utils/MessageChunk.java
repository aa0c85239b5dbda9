/*
 * Holds one time range of messages, inclusive at both ends, with hastop and sync flags. A chunk is
 * either built in memory, with no pkid, or loaded from the first row of a cursor with _id,
 * STARTTIME, ENDTIME, HASTOP and SYNC columns.
 */
package com.zoho.cliq.chatclient.utils;

import android.database.Cursor;

public class MessageChunk
{
	String pkid;
	long starttime;
	long endtime;
	boolean hastop;
	boolean sync;
	public MessageChunk(long sttime, long edtime, boolean hastop, boolean sync)
	{
		this.starttime=sttime;
		this.endtime=edtime;
		this.hastop=hastop;
		this.sync=sync;
		this.pkid=null;
	}
	/**
	 * Takes ownership of the cursor and always closes it; on an empty cursor the fields keep their
	 * defaults (null pkid, 0 times, false flags).
	 */
	public MessageChunk(Cursor c)
	{
		if(c.moveToFirst())
		{
			this.pkid=c.getString(c.getColumnIndex("_id"));
			this.starttime=c.getLong(c.getColumnIndex("STARTTIME"));
			this.endtime=c.getLong(c.getColumnIndex("ENDTIME"));
			this.hastop=c.getInt(c.getColumnIndex("HASTOP"))==1?true:false;
			this.sync=c.getInt(c.getColumnIndex("SYNC"))==1?true:false;
		}
		c.close();
	}
	/**
	 * Both ends are included: for a range 100..200, contains(200) is true and contains(201) is
	 * false.
	 */
	public boolean contains(long time)
	{
		return (time>=starttime&&time<=endtime?true:false); 
	}
	public long getEndTime()
	{
		return this.endtime;
	}
	public String getPKID()
	{
		return this.pkid;
	}
	public long getStartTime()
	{
		return this.starttime;
	}
	public boolean hasTop()
	{
		return this.hastop;
	}
	public boolean isSync()
	{
		return this.sync;
	}
	public void setEndTime(long endtime)
	{
		this.endtime=endtime;
	}
	public void setHasTop(boolean hastop)
	{
		this.hastop=hastop;
	}
	public void setStartTime(long starttime)
	{
		this.starttime=starttime;
	}
	public void setSync(boolean sync)
	{
		this.sync=sync;
	}
}
