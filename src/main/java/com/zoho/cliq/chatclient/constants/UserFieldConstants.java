/*
 * Maps user fields to numbered content columns for each user and fills ContentValues from that
 * map. The map is a Hashtable serialized into that user's shared preferences under
 * FIELDCOLMAPPREFS, keyed by column index strings starting at "0". Each value is a record holding
 * a field id, parent and type. Every lookup deserializes the whole map again. updateContentValue
 * combines the lookups: it finds the field's column or claims the first free one, persists the new
 * record through updateUserField, then puts the value.
 */
package com.zoho.cliq.chatclient.constants;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Enumeration;
import java.util.Hashtable;

public class UserFieldConstants
{
	/**
	 * Preference key holding the serialized column-to-field map; the methods below treat its
	 * absence as "nothing mapped yet".
	 */
	public static final String FIELDCOLMAPPREFS = "fieldcolmapping";
	
	public static final String FIELDCOLS = "fieldcols";
	public static final String FIELDLAYOUT = "fieldlayout";
	
	public static final String LIST_DESC1 = "listdesc1";
	public static final String LIST_DESC2 = "listdesc2";
	
	/**
	 * Keys inside each column's record Hashtable.
	 */
	public static final String FIELD_ID= "fieldid";
	public static final String FIELD_TYPE = "fieldtype";
	public static final String FIELD_PARENT = "fieldparent";


	/**
	 * Scans every mapped column for a record whose field id equals field_id or field_id+".id",
	 * ignoring case. It returns that column's index, or -1 when no map is stored or nothing
	 * matches. If several columns match, the last one enumerated wins, and Hashtable key order is
	 * not defined.
	 */
	public static int getColumnEndIndexforUserField(CliqUser currentuser, String field_id)
    {
    	int columnIndex = -1;
    	
    	SharedPreferences fieldcolprefs = CommonUtil.getMySharedPreference(currentuser.getZuid());
    	if(fieldcolprefs.contains(FIELDCOLMAPPREFS))
        {
	    	String mapstring = fieldcolprefs.getString(FIELDCOLMAPPREFS, null);
			Hashtable fieldcolmapping = (Hashtable)HttpDataWraper.getObject(mapstring);
			Enumeration enumeration = fieldcolmapping.keys();
			while(enumeration.hasMoreElements())
			{
				String column = (String) enumeration.nextElement();
				Hashtable record = (Hashtable) fieldcolmapping.get(column);
				String fieldid = null;
				if(record!=null)
				{
					fieldid = (String) record.get(FIELD_ID);
				}
				
				if(fieldid!=null&&(fieldid.equalsIgnoreCase(field_id)||fieldid.equalsIgnoreCase(field_id+".id")))
				{
					columnIndex = ZCUtil.getInteger(column);
				}
			}
        }
    	return columnIndex;
    }
    
    /**
     * Same scan as the method above, but it matches field_id or field_id+".name" instead of the
     * ".id" form.
     */
    public static int getColumnEndIndexforUserFieldName(CliqUser currentuser, String field_id)
    {
    	int columnIndex = -1;
    	
    	SharedPreferences fieldcolprefs = CommonUtil.getMySharedPreference(currentuser.getZuid());
    	if(fieldcolprefs.contains(FIELDCOLMAPPREFS))
        {
	    	String mapstring = fieldcolprefs.getString(FIELDCOLMAPPREFS, null);
			Hashtable fieldcolmapping = (Hashtable)HttpDataWraper.getObject(mapstring);
			Enumeration enumeration = fieldcolmapping.keys();
			while(enumeration.hasMoreElements())
			{
				String column = (String) enumeration.nextElement();
				Hashtable record = (Hashtable) fieldcolmapping.get(column);
				String fieldid = (String) record.get(FIELD_ID);
				
				if(fieldid.equalsIgnoreCase(field_id)||fieldid.equalsIgnoreCase(field_id+".name"))
				{
					columnIndex = ZCUtil.getInteger(column);
				}
			}
        }
    	return columnIndex;
    }
    
    /**
     * Returns the smallest non-negative index whose string key is not yet in the map. For example,
     * keys "0", "1" and "3" give 2. It returns -1 only when no map is stored at all.
     */
    public static int getColumnIndexforUserInfo(CliqUser currentuser)
    {
    	int col_index = -1;
    	
    	SharedPreferences prefs = CommonUtil.getMySharedPreference(currentuser.getZuid());
    	if(prefs.contains(FIELDCOLMAPPREFS))
        {
	    	String mapstring = prefs.getString(FIELDCOLMAPPREFS, null);
			Hashtable fieldcolmapping = (Hashtable)HttpDataWraper.getObject(mapstring);
			// first column index not yet mapped
			int index = 0;
			while(fieldcolmapping.containsKey(""+index))
			{
				index = index+1;
			}
			col_index = index;
        }
		return col_index;
    }
    
    /**
     * Writes value into the content column for fieldid, first mapping the field to the first free
     * column if it has none. Any exception is caught and logged, so on failure no value is
     * put.
     */
    public static void updateContentValue(CliqUser cliqUser, ContentValues userdata_values, String fieldid, String parent_id, int fieldtype, String value)
    {
    	try
		{
    		// The first free column is computed up front but is used only when fieldid turns out
    		// to have no column yet.
    		int columnEndIndexForUserInfo = getColumnIndexforUserInfo(cliqUser);
		
			// -1 means no map has been saved yet. The field therefore takes column 0, and
			// updateUserField creates the map.
			if(columnEndIndexForUserInfo==-1)
			{
				columnEndIndexForUserInfo = 0;
				Hashtable user_field=new Hashtable();
				user_field.put(UserFieldConstants.FIELD_ID,fieldid);
				user_field.put(UserFieldConstants.FIELD_PARENT,parent_id);
				user_field.put(UserFieldConstants.FIELD_TYPE,fieldtype);
				
				updateUserField(cliqUser, columnEndIndexForUserInfo, user_field);
			}
			else
			{
				int columnEndIndexForUserField = getColumnEndIndexforUserField(cliqUser, fieldid);
				// Field not mapped yet: record it at the first free column found above.
				if(columnEndIndexForUserField==-1)
				{
					Hashtable user_field=new Hashtable();
					user_field.put(UserFieldConstants.FIELD_ID,fieldid);
					user_field.put(UserFieldConstants.FIELD_PARENT,parent_id);
					user_field.put(UserFieldConstants.FIELD_TYPE,fieldtype);
					
					updateUserField(cliqUser, columnEndIndexForUserInfo, user_field);
				}
				else
				{
					// Field already mapped: write to its existing column, not a new one.
					columnEndIndexForUserInfo = columnEndIndexForUserField;
				}
			}
			
			
			if(columnEndIndexForUserInfo!=-1)
			{
				// Content columns are numbered from 1 while map keys start at 0, so index 0 writes
				// COLUMN1 and index 4 writes COLUMN5.
				userdata_values.put("COLUMN"+(columnEndIndexForUserInfo+1), value);
			}
		}
		catch(Exception e)
		{
			Log.e("UserFieldConstants", Log.getStackTraceString(e));
		}
    }
    
    /**
     * Loads the stored map, or starts an empty one, and puts user_field under the string form of
     * columnindex, replacing any record already there. It then serializes the map back and commits
     * synchronously, so the next lookup sees the new column.
     */
    public static void updateUserField(CliqUser currentUser, int columnindex, Hashtable user_field)
    {
		SharedPreferences fieldcolprefs = CommonUtil.getMySharedPreference(currentUser.getZuid());
		SharedPreferences.Editor moduleeditor = fieldcolprefs.edit();
		Hashtable columnmapping;
		if(fieldcolprefs.contains(FIELDCOLMAPPREFS))
        {
			String mapstring = fieldcolprefs.getString(FIELDCOLMAPPREFS, null);
	    	columnmapping = (Hashtable)HttpDataWraper.getObject(mapstring);
        }
	    else
	    {
	    	columnmapping = new Hashtable();
	    }
		columnmapping.put(""+columnindex, user_field);
		moduleeditor.putString(FIELDCOLMAPPREFS, HttpDataWraper.getString(columnmapping));
		moduleeditor.commit();
    }
}
