/*
 * Gives a CursorAdapter a list of listeners that are told whenever an entry count is set. Its
 * bindView and newView do nothing here, so view creation and binding come from overrides of those
 * two methods.
 */
package com.zoho.vtouch.components;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

import java.util.ArrayList;

public class BaseCursorAdapter extends CursorAdapter
{ 
	private int entriesCount = 0;
	/**
	 * Listeners added through setUpdateObserver, called in the order they were added; the same
	 * listener added twice is called twice.
	 */
	private ArrayList<UpdateObserver> observers = new ArrayList<BaseCursorAdapter.UpdateObserver>();
	
	public BaseCursorAdapter(Context context, Cursor c)
	{
		super(context, c);
	}
	
	public BaseCursorAdapter(Context context, Cursor c, boolean autoRequery) 
	{
		super(context, c, autoRequery);
	}
	
	public BaseCursorAdapter(Context ctx,Cursor cur, int flags)
	{
		super(ctx, cur, flags);
	}
		
	@Override
	public void bindView(View view, Context context, Cursor cursor) 
	{

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) 
	{
		return null;
	}
	
	/**
	 * Stores the count first and then calls every registered listener with it, synchronously and
	 * on the caller's thread.
	 */
	public void setEntriesCount(int count)
	{
		this.entriesCount = count;
		for(UpdateObserver observer : observers)
		{
			observer.onChangeEntries(count);
		}
	}

	public void setUpdateObserver(UpdateObserver observer) 
	{
		observers.add(observer);		
	}
	
	public interface UpdateObserver
	{
		void onChangeEntries(int count);
	}
}
