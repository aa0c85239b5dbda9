/*
 * Works out per-user theme settings from shared preferences keyed by zuid. isDarkTheme decides
 * dark mode from the "isdark" switch and the "nmtype" mode. With the switch off, only the system
 * night setting can turn dark mode on. With it on, modes 0 to 3 mean always dark, always light, a
 * daily schedule, or follow the system. getModeType and getTime expose the same mode and schedule
 * for display, and getOverlayColor replaces the alpha byte of a colour.
 */
package com.zoho.cliq.chatclient.constants;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.CommonUtil;

import java.util.Calendar;
import java.util.Hashtable;

public class ColorConstants {

	 /**
	  * Defaults to 1 both when the key is absent and when no preferences object is returned.
	  */
	 public static int getThemeNo(CliqUser user) {
		 SharedPreferences mySharedPreference=CommonUtil.getMySharedPreference(user.getZuid());
		         	 if (mySharedPreference != null) {
		             	return mySharedPreference.getInt("themenum", 1);
		         	 }
		     
		  
		  return 1;
	 }

	 public static boolean isDarkTheme(CliqUser user) {
		 return isDarkTheme(user, true);
	 }
	 /**
	  * Returns false when preferences are null or the stored mode matches none of the handled
	  * cases.
	  */
	 public static boolean isDarkTheme(CliqUser user, boolean ischeckrefresh) {
		 SharedPreferences mySharedPreference=CommonUtil.getMySharedPreference(user.getZuid());
		 boolean navBarNightmode = false;
		 if (mySharedPreference != null) {
			  int modeType = mySharedPreference.getInt("nmtype", 3);
			  if (!isDarkSwitchOn(user)) {
				  if (modeType == 3) {
					  // Masks uiMode down to its night bits, so only the system dark setting is
					  // compared.
					  int currentNightMode = CliqSdk.getAppContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
						   if(currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
							   navBarNightmode = true;
						   }
					  }
			  }
			  else {
		         if (modeType == 0) {
		        	 navBarNightmode = true;
		         }
		         else if (modeType == 1) {
		        	 navBarNightmode = false;
		         }
		         else if(modeType == 2){
		        	Calendar cs = Calendar.getInstance();
		       	 	Calendar currCalendarTo = Calendar.getInstance();
			       	Calendar currCalendarFrom = Calendar.getInstance();
		        	 // The default window runs from 8:00 PM today (start) to 6:00 AM today (end),
		        	 // and is used when no custom "from"/"to" is stored.
		        	 currCalendarTo.set(Calendar.HOUR, 6);
		        	 currCalendarTo.set(Calendar.MINUTE, 0);
		        	 currCalendarTo.set(Calendar.AM_PM,Calendar.AM);
		        	 long to=mySharedPreference.getLong("to", currCalendarTo.getTimeInMillis());
		        	 currCalendarFrom.set(Calendar.HOUR, 8);
		        	 currCalendarFrom.set(Calendar.MINUTE, 0);
		        	 currCalendarFrom.set(Calendar.AM_PM,Calendar.PM);
		        	 long from=mySharedPreference.getLong("from", currCalendarFrom.getTimeInMillis());
		        	 // When location-based dark mode is on, the stored sunrise and sunset times
		        	 // replace the window, each defaulting to 0 ms if missing.
		        	 if(mySharedPreference.contains("isdarklocation")) {
		        		 if(mySharedPreference.getBoolean("isdarklocation", false)) {
		        			 to=mySharedPreference.getLong("sunrise", 0);
		        			 from=mySharedPreference.getLong("sunset", 0);
		        		 }
		        	 }
		        	 // Calendar.HOUR runs from 0 to 11, so adding 12 for PM gives a 0 to 23 hour;
		        	 // noon reads as 0 PM and becomes 12.
		        	 int minutesNow=cs.get(Calendar.MINUTE);
		        	 int hourNow=cs.get(Calendar.HOUR);
		        	 if(cs.get(Calendar.AM_PM) == Calendar.PM) {
		        		 hourNow+=12;
		        	 }
		        	 
		        	 // Only the hour and minute of the stored timestamps are used, and their dates
		        	 // are ignored.
		        	 currCalendarTo.setTimeInMillis(to);
			       	 currCalendarFrom.setTimeInMillis(from);
			       	 
		        	 int hourTo=currCalendarTo.get(Calendar.HOUR);
		        	 int minutesTo=currCalendarTo.get(Calendar.MINUTE);
		        	 if(currCalendarTo.get(Calendar.AM_PM) == Calendar.PM) {
		        		 hourTo+=12;
		        	 }
		        	 
		        	 int hourFrom=currCalendarFrom.get(Calendar.HOUR);
		        	 int minutesFrom=currCalendarFrom.get(Calendar.MINUTE);
		        	 if(currCalendarFrom.get(Calendar.AM_PM) == Calendar.PM) {
		        		 hourFrom+=12;
		        	 }
		        	 
		        	 // Dark when now is after the start or before the end, so the window can cross
		        	 // midnight. With start 20:00 and end 06:00: 22:15 is dark (22 > 20), 05:59 is
		        	 // dark (5 < 6), 06:30 is light, and exactly 20:00 is dark.
		        	 if((hourNow>hourFrom)||(hourNow==hourFrom&&minutesNow>=minutesFrom&&hourNow!=hourTo) || (hourNow<hourTo) || (hourNow==hourTo&&minutesNow< minutesTo)) {
		        	 	navBarNightmode = true;
		        	 }
		         }
		         else if (modeType == 3) {
					  int currentNightMode = CliqSdk.getAppContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
					  if(currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
						  navBarNightmode = true;
					  }
		         }
			  }
		 }
		 return navBarNightmode;
	 }

	 public static boolean isDarkSwitchOn(CliqUser user) {
		 SharedPreferences mySharedPreference=CommonUtil.getMySharedPreference(user.getZuid());
		 return mySharedPreference.getBoolean("isdark", false);
	 }
	 
	 /**
	  * Returns 4 whenever the dark switch is off, regardless of the stored nmtype; otherwise it
	  * returns the stored mode, default 3.
	  */
	 public static int getModeType(CliqUser user) {
		 SharedPreferences mySharedPreference=CommonUtil.getMySharedPreference(user.getZuid());
		 int modeType = mySharedPreference.getInt("nmtype", 3);
		 if (!isDarkSwitchOn(user)) {
			 return 4;
		 }
		 return modeType;
	 }
	 
	 /**
	  * Only for schedule mode 2, it rebuilds the same window as isDarkTheme and returns it as
	  * zero-padded 24-hour strings under "from" and "to"; for example, 8:05 PM becomes "20:05". In
	  * any other mode, or if an exception is thrown, it returns null.
	  */
	 public static Hashtable<String, String> getTime(CliqUser user) {
		 SharedPreferences mySharedPreference=CommonUtil.getMySharedPreference(user.getZuid());
		 try {
			 if (getModeType(user) == 2) {
				 Calendar currCalendarTo = Calendar.getInstance();
				 Calendar currCalendarFrom = Calendar.getInstance();
				 currCalendarTo.set(Calendar.HOUR, 6);
             currCalendarTo.set(Calendar.MINUTE, 0);
             currCalendarTo.set(Calendar.AM_PM,Calendar.AM);
             long to=mySharedPreference.getLong("to", currCalendarTo.getTimeInMillis());
             currCalendarFrom.set(Calendar.HOUR, 8);
             currCalendarFrom.set(Calendar.MINUTE, 0);
             currCalendarFrom.set(Calendar.AM_PM,Calendar.PM);
             long from=mySharedPreference.getLong("from", currCalendarFrom.getTimeInMillis());
             if(mySharedPreference.contains("isdarklocation")) {
             		if(mySharedPreference.getBoolean("isdarklocation", false)) {
                 to=mySharedPreference.getLong("sunrise", 0);
                 from=mySharedPreference.getLong("sunset", 0);
             	}
             }
             currCalendarTo.setTimeInMillis(to);
             currCalendarFrom.setTimeInMillis(from);
             Hashtable<String, String> toAndFrom = new Hashtable<String, String>();
                int fromHour=currCalendarFrom.get(Calendar.HOUR);
                int toHour = currCalendarTo.get(Calendar.HOUR);
                if (currCalendarFrom.get(Calendar.AM_PM) == Calendar.PM) {
                    fromHour += 12;
                }
                if (currCalendarTo.get(Calendar.AM_PM) == Calendar.PM) {
                    toHour += 12;
                }
                // Pads single digits, so 6 becomes "06" and times always read HH:mm.
                String hour = "" + fromHour;
                String hourto = "" + toHour;
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                if (hourto.length() == 1) {
                    hourto = "0" + hourto;
                }
                int minFrom = currCalendarFrom.get(Calendar.MINUTE), minTo = currCalendarTo.get(Calendar.MINUTE);
                String min = "" + minFrom;
                String minto = "" + minTo;
                if (min.length() == 1) {
                    min = "0" + min;
                }
                if (minto.length() == 1) {
                    minto = "0" + minto;
                }
                toAndFrom.put("from", hour + ":" + min);
                toAndFrom.put("to", hourto + ":" + minto);
                return toAndFrom;
			 }
		 }
		 catch (Exception e) {
			Log.getStackTraceString(e);
		}
		 return null;
	 }

	/**
	 * Keeps the RGB bits of baseColor and puts the low 8 bits of alphaValue in the top byte. For
	 * example, 0xFF112233 with alpha 0x80 gives 0x80112233.
	 */
	public static int getOverlayColor(final int baseColor,int alphaValue){
		return (baseColor & 0x00ffffff) | (alphaValue << 24);

	 }

}
