/*
 * Holds the state of one global search result section: a type fixed at construction, the results
 * as either a Cursor or a list of GlobalSearchObject, and two flags for a "view more" control.
 * Each setter stores the reference it is given and each getter returns the stored one as is.
 * Nothing links the cursor to the list, so callers decide which of the two a section uses.
 */
package com.zoho.cliq.chatclient.constants;

import android.database.Cursor;

import com.zoho.cliq.chatclient.models.search.GlobalSearchObject;

import java.util.ArrayList;

public class GlobalSearchConstants
{
    /** Result extra of the add-to-pin-folder screen: the folder's chat count before the add. */
    public static final String TOTAL_CHATCOUNT = "total_chatcount";

	private boolean isviewmorevisible=false;
	private boolean isviewmoreclicked=false;
	/**
	 * Starts as an empty list rather than null, so getGlobalSearchList returns an empty list until
	 * changeGlobalSearchList replaces it. The cursor, by contrast, stays null until changeCursor
	 * is called.
	 */
	private ArrayList<GlobalSearchObject> global_search_list = new ArrayList<GlobalSearchObject>();
	private int type;
	private Cursor cursor=null;
	
	public GlobalSearchConstants(int type)
	{
		this.type=type;
	}
	
	public void changeCursor(Cursor cursor)
	{
		this.cursor = cursor;
	}
	
	public void changeGlobalSearchList (ArrayList<GlobalSearchObject> global_search_list)
	{
		this.global_search_list = global_search_list;
	}
	
	public Cursor getCursor ()
	{
		return this.cursor;
	}
	
	public ArrayList<GlobalSearchObject> getGlobalSearchList ()
	{
		return this.global_search_list;
	}
		
	public int getType()
	{
		return this.type;
	}
	
	public boolean isviewmoreclicked()
	{
		return this.isviewmoreclicked;
	}
	
	public boolean isviewmorevisible()
	{
		return this.isviewmorevisible;
	}
	
	public void updateViewMoreClick(boolean isviewmoreclicked)
	{
		this.isviewmoreclicked = isviewmoreclicked;
	}
	
	public void updateViewMoreVisibility(boolean isviewmorevisible)
	{
		this.isviewmorevisible = isviewmorevisible;
	}
}
