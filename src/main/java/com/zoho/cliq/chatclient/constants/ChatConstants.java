/*
 * Process-wide static state for the chat client: the open chat's ids, a camera image Uri, list
 * limits and defaults, and timing constants. It also keeps several per-chat and per-id caches in
 * static maps that last as long as the process. Server time is derived from a per-user offset
 * stored in shared preferences.
 */
package com.zoho.cliq.chatclient.constants;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.status.domain.entities.StatusLocation;
import com.zoho.cliq.chatclient.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ChatConstants {
    
    public static Uri cameraimageuri = null;
	public static String currchatid;
    @Nullable
    public static String currchatUserId;
    public static final int LOADER_HOLDER = 999;
    public static final String CURRENTUSER = "currentuser";
    
    public static boolean setstatus = false;
    
    public static int channellimit = 50;
    public static int lstcount = 8;
    /*Map Constants*/
    public static Location shl;
    
    public static int sortcontact=0x3;
    /**
     * Defaults to the code of StatusLocation.CITY_LEVEL, read when the class is first loaded.
     */
    public static int defaultloctype=StatusLocation.CITY_LEVEL.getCode();
    
    public static String geotag = "geotag"; //Statuscard key geotag value
    
    /*
     * DCNAME - FOR storing Deleted contact name in cache with zuid key 
     * DCBD   - FOR storing Deleted contact Basedpicture path in cache with zuid key 
     * */
    public static String dcname = "dcname";
    public static String dcbd = "dcbd";
	public static final long AUTOSENDTIME=  (2 * 60 * 1000); //120000ms = 2 minute;
	
	/**
	 * Returns the fixed two-minute AUTOSENDTIME, which nothing in this class changes.
	 */
	public static long getAutoSendTime(){
		return AUTOSENDTIME;
	}
    
    private static HashMap<String, ArrayList> botsuggestions = new HashMap<String, ArrayList>();
    /**
     * Keyed by chat id. A later call for the same chid replaces the earlier list, and
     * getBotSuggestion returns null for a chid that was never added.
     */
    public static void addBotSuggestion(String chid, ArrayList list)
    {
        botsuggestions.put(chid, list);
    }
    public static ArrayList getBotSuggestion(String chid)
    {
        return botsuggestions.get(chid);
    }
    /**
     * Hashtable rejects null keys and values, so addEntityChatUrl throws NullPointerException if
     * chid or url is null.
     */
    public static Hashtable<String, String> entityChatUrls = new Hashtable<String, String>();
    public static void addEntityChatUrl(String chid, String url) {
    	entityChatUrls.put(chid, url);
    }
    public static String getEntityChatUrl(String chid) {
    	return entityChatUrls.get(chid);
    }

    public static String getServerTime(CliqUser currentuser) {
        return String.valueOf(getServerTimeStamp(currentuser));
    }

    /**
     * Reads the per-user "stime" offset, stored as a string with default "0", and subtracts it
     * from the device clock. For example, stime "3000" with a clock of 1,000,000 gives 997,000. A
     * non-numeric value makes Long.parseLong throw NumberFormatException.
     */
    public static long getServerTimeStamp(CliqUser currentUser) {
        SharedPreferences mySharedPreference = CommonUtil.getMySharedPreference(currentUser.getZuid());
        String stime = mySharedPreference.getString("stime", String.valueOf(0));
        return System.currentTimeMillis() - Long.parseLong(stime);
    }

    public static final long MSGCLEARCHECKTIME = (2 * 24 * 60 * 60 * 1000);//172800000ms = 2 days;
    public static final long MSGCLEARTIME = (10 * 24 * 60 * 60 * 1000);// 864000000 ms = 10 day;
    public static boolean isOauthMigrationInProgress = false;

    /**
     * Integer codes 1 to 4 that select a chat history filter.
     */
    public static class ChatHistoryState {
        public static final int STATE_ALL = 1;
        public static final int STATE_UNREAD = 2;
        public static final int STATE_MUTED = 3;
        public static final int STATE_NONMUTED = 4;
    }
    
    public static Hashtable<String, String> dnameCache = new Hashtable<String, String>();
    public static Hashtable<String, String> tempcache = new Hashtable<String, String>();
    public static Hashtable<String, Integer> ctypeCache = new Hashtable<String, Integer>();
}
