/*
 * Static per-chat cache of list names and descriptions. Each is held in its own Hashtable keyed by
 * chat id and shared across the process until cleared.
 */
package com.zoho.cliq.chatclient.constants;

import android.util.Log;

import com.zoho.cliq.chatclient.ChatListDesc;
import com.zoho.cliq.chatclient.ChatListName;

import java.util.Hashtable;

public class ChatListCache {

	private static Hashtable<String, ChatListName> nametab = new Hashtable<String, ChatListName>();
	private static Hashtable<String, ChatListDesc> desctab = new Hashtable<String, ChatListDesc>();

	public static void addDesc(String chid, ChatListDesc desc)
	{
		desctab.put(chid, desc);
	}
	
	public static void removeDesc(String chid)
	{
		desctab.remove(chid);
	}
	
	public static void addName(String chid, ChatListName name)
	{
		nametab.put(chid, name);
	}
	
	public static void clearName(String chid)
	{
		nametab.remove(chid);
	}
	
	/**
	 * Clears names first, then descriptions; exceptions are caught, so callers never see one.
	 */
	public static void clearAll() {

		try {
			nametab.clear();
			desctab.clear();
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}
	
	/**
	 * Hashtable never stores null values, so a non-null get is equivalent to containsKey. A null
	 * chid throws NullPointerException.
	 */
	public static boolean containsDesc(String chid)
	{
		return desctab.get(chid)!=null;
	}
	
	public static boolean containsName(String chid)
	{
		return nametab.get(chid)!=null;
	}
	
	public static ChatListName getName(String chid)
	{
		return nametab.get(chid);
	}
	
	public static ChatListDesc getDesc(String chid)
	{
		return desctab.get(chid);
	}

    
}
