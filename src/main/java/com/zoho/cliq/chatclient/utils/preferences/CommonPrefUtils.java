/*
 * Reads and writes per-user settings in the SharedPreferences that
 * CommonUtil.getMySharedPreference returns for a user's zuid, so every getter and setter works on
 * the store of the CliqUser passed in. Most methods are paired accessors over a single key; the
 * setters remove the key on a blank, null or zero value, so the matching getter falls back to its
 * default. The link-preview checks decode a serialized Hashtable stored under "linkpreview" on
 * each call. fetchMobilePreferences runs a GetMobilePreferenceTask on CliqExecutor. When the task
 * completes, it copies the night mode, read receipt, hidden chatlet and call feedback settings
 * from the response into the same store, then notifies the caller.
 */
package com.zoho.cliq.chatclient.utils.preferences;

import android.content.SharedPreferences;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.MobilePreferenceCallback;
import com.zoho.cliq.chatclient.chats.ChatCache;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.GetMobilePreferenceTask;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Stateless holder of static helpers; all state lives in SharedPreferences, and every write goes
 * through commit(), which writes synchronously before returning.
 */
public class CommonPrefUtils {

    /**
     * Returns the stored consent value, or 0 when it was never set.
     */
    public static int getAuthentication_consent(CliqUser currentuser) {
        SharedPreferences sp = CommonUtil.getMySharedPreference(currentuser.getZuid());
        return sp.getInt("authentication_consent", 0);
    }

    /**
     * Any value is stored as given; -1 also clears the unfurl data held in ChatCache, so cached
     * unfurls do not outlive a -1 consent value.
     */
    public static void setAuthenticationConsent(CliqUser currentuser, int authentication_consent) {
        SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(currentuser.getZuid()).edit();
        editor.putInt("authentication_consent", authentication_consent).commit();
        if (authentication_consent == -1) {
            ChatCache.clearUnfurlData();
        }
    }

    /**
     * Returns the read receipt option that fetchMobilePreferences saves under "us_read_rcpt": "1"
     * when nothing has been stored yet, and "0" if reading the store throws.
     */
    public static String getCustomRRValue(CliqUser cliqUser) {
        String optionValue;
        try {
            optionValue = CommonUtil.getMySharedPreference(cliqUser.getZuid()).getString("us_read_rcpt", "1");
        } catch (Exception e) {
            Log.getStackTraceString(e);
            optionValue = "0";
        }
        return optionValue;
    }

    /**
     * Returns the "hidden_chatlets_product" string saved by fetchMobilePreferences, or null when
     * it is absent or when reading fails.
     */
    public static String getChatletKey(CliqUser cliqUser) {
        String optionValue;
        try {
            optionValue = CommonUtil.getMySharedPreference(cliqUser.getZuid()).getString("hidden_chatlets_product", null);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            optionValue = null;
        }
        return optionValue;
    }

    /**
     * Falls back to skin tone 0 both when the key is absent and when the preference store comes
     * back null.
     */
    public static int getEmojiSkinToneId(CliqUser cliqUser) {
        SharedPreferences sp = CommonUtil.getMySharedPreference(cliqUser.getZuid());
        int skintone;
        if(sp != null) {
            skintone = sp.getInt("emojiskintone", 0);
        }else{
            skintone = 0;
        }
        return skintone;
    }

    /**
     * A null, empty or whitespace-only token, for example "  ", removes "ud_next_token" instead of
     * storing it, so getNextToken then returns null.
     */
    public static void updateNextToken(CliqUser currentuser, String nexttoken) {
        SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(currentuser.getZuid()).edit();
        if (nexttoken != null && nexttoken.trim().length() > 0) {
            editor.putString("ud_next_token", nexttoken);
        } else {
            editor.remove("ud_next_token");
        }
        editor.commit();
    }

    /**
     * Same store-or-remove rule as updateNextToken, applied to the "mnumber_next_token" key that
     * getMobileNumberNextToken reads.
     */
    public static void updateMobileNumberNextToken(CliqUser currentuser, String nexttoken) {
        SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(currentuser.getZuid()).edit();
        if (nexttoken != null && nexttoken.trim().length() > 0) {
            editor.putString("mnumber_next_token", nexttoken);
        } else {
            editor.remove("mnumber_next_token");
        }
        editor.commit();
    }

    /**
     * Null when no token is stored or when the last update passed a blank token.
     */
    public static String getNextToken(CliqUser currentuser) {
        SharedPreferences sp = CommonUtil.getMySharedPreference(currentuser.getZuid());
        String t = sp.getString("ud_next_token", null);
        return t;
    }

    public static String getMobileNumberNextToken(CliqUser currentuser) {
        SharedPreferences sp = CommonUtil.getMySharedPreference(currentuser.getZuid());
        String t = sp.getString("mnumber_next_token", null);
        return t;
    }

    /**
     * 0 means no time is stored; putOrgUsersLastModifiedTime removes the key when given 0, so a
     * stored 0 and an absent key read back the same way.
     */
    public static long getOrgUsersLastModifiedTime(CliqUser cliquser) {
        SharedPreferences sp = CommonUtil.getMySharedPreference(cliquser.getZuid());
        return sp.getLong("udLastModifiedTime", 0);
    }

    /**
     * Defaults to 0 when absent, matching putPhoneNumberSyncLastModifiedTime, which removes the
     * key for 0.
     */
    public static long getPhoneNumberSyncLastModifiedTime(CliqUser cliquser) {
        SharedPreferences sp = CommonUtil.getMySharedPreference(cliquser.getZuid());
        return sp.getLong("phonesyncLastModifiedTime", 0);
    }

    /**
     * Any nonzero value, negative ones included, is stored; 0 deletes the entry instead.
     */
    public static void putOrgUsersLastModifiedTime(CliqUser currentuser, long peopleLastModifiedTime) {
        SharedPreferences.Editor editor;
        if (peopleLastModifiedTime != 0) {
            editor = CommonUtil.getMySharedPreference(currentuser.getZuid()).edit();
            editor.putLong("udLastModifiedTime", peopleLastModifiedTime);
            editor.commit();
        } else {
            editor = CommonUtil.getMySharedPreference(currentuser.getZuid()).edit();
            editor.remove("udLastModifiedTime");
            editor.commit();
        }
    }

    /**
     * Same store-or-remove rule as putOrgUsersLastModifiedTime, applied to the phone number sync
     * time.
     */
    public static void putPhoneNumberSyncLastModifiedTime(CliqUser currentuser, long phoneNumberLastModifiedTime) {
        SharedPreferences.Editor editor;
        if (phoneNumberLastModifiedTime != 0) {
            editor = CommonUtil.getMySharedPreference(currentuser.getZuid()).edit();
            editor.putLong("phonesyncLastModifiedTime", phoneNumberLastModifiedTime);
            editor.commit();
        } else {
            editor = CommonUtil.getMySharedPreference(currentuser.getZuid()).edit();
            editor.remove("phonesyncLastModifiedTime");
            editor.commit();
        }
    }

    /**
     * Null clears the block marker; any other string, including an empty one, is stored as the
     * block type.
     */
    public static void setBlockedUser(CliqUser currentuser, String blocktype) {
        SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(currentuser.getZuid()).edit();
        if (blocktype == null) {
            editor.remove("blockeduser");
        } else {
            editor.putString("blockeduser", blocktype);
        }
        editor.commit();
    }

    /**
     * Decides from the "linkpreview" Hashtable. Status 0 enables previews for any message, status
     * 2 enables them only when isDomainBlackListed returns false for msg, and any other status
     * disables them. When nothing is stored, or the decoded table has no "status", previews stay
     * enabled.
     */
    public static boolean isLinkPreviewEnabled(CliqUser currentuser, String msg) {
        SharedPreferences mPrefs = CommonUtil.getMySharedPreference(currentuser.getZuid());
        if (mPrefs.contains("linkpreview")) {
            String value = mPrefs.getString("linkpreview", null);
            Hashtable ht = (Hashtable) HttpDataWraper.getObject(value);
            if (ht != null && ht.containsKey("status")) {
                int status = ZCUtil.getInteger(ht.get("status"));
                // Example: with status 2 and msg "example.com" mapped to 1 under
                // "blacklisteddomains", this returns false. If "example.com" is mapped to 0 or is
                // absent from that table, it returns true. If the table has no
                // "blacklisteddomains" at all, isDomainBlackListed answers true, so this returns
                // false.
                return status == 0 || (status == 2 && !isDomainBlackListed(currentuser, msg));
            }
        }
        return true;
    }

    /**
     * msg is looked up as an exact key in the "blacklisteddomains" Hashtable, and only a value
     * that ZCUtil.getInteger reads as 1 counts as blacklisted. A null msg is never blacklisted. A
     * missing "linkpreview" entry, or a table without "blacklisteddomains", yields true.
     */
    public static boolean isDomainBlackListed(CliqUser currentuser, String msg) {
        if (msg == null)
            return false;
        SharedPreferences mPrefs = CommonUtil.getMySharedPreference(currentuser.getZuid());
        if (mPrefs.contains("linkpreview")) {
            String value = mPrefs.getString("linkpreview", null);
            Hashtable ht = (Hashtable) HttpDataWraper.getObject(value);

            if (ht != null && ht.containsKey("blacklisteddomains")) {
                Hashtable val = (Hashtable) ht.get("blacklisteddomains");
                return val != null && val.containsKey(msg) && ZCUtil.getInteger(val.get(msg)) == 1;
            }
        }
        return true;
    }

    /**
     * Fetches the user's mobile preferences asynchronously. The callback, which may be null, gets
     * onSuccess only after the response fields have been written, and only if no exception escapes
     * the night mode block.
     */
    public static void fetchMobilePreferences(CliqUser cliquser, final MobilePreferenceCallback callback) {
        GetMobilePreferenceTask getMobilePreferenceTask = new GetMobilePreferenceTask(cliquser);
        CliqExecutor.execute(getMobilePreferenceTask, new CliqTask.Listener() {
            @Override
            public void completed(CliqUser cliquser, CliqResponse cliqResponse) {
                super.completed(cliquser, cliqResponse);
                try {
                    // With no data, nothing is written and the callback is not called.
                    if (cliqResponse.getData() != null) {
                         {
                            // The response body is parsed into a list whose first element is a
                            // Hashtable, and that element's "objString" entry holds the preference
                            // values. An empty list makes next() throw; the outer catch absorbs
                            // it, and again the callback is not called.
                            Hashtable dataObj = (Hashtable) (((ArrayList) HttpDataWraper.getObject((String) cliqResponse.getData())).iterator().next());
                            final Hashtable prefHash = (Hashtable) dataObj.get("objString");
                            {
                                try {
                                    // Locals filled in by the matching status branch before they
                                    // are stored.
                                    int nmtype = -1;
                                    long sunset = 0;
                                    long sunrise = 0;
                                    long nightmode_start = 0;
                                    long nightmode_end = 0;

                                    Object nightModeObject = prefHash.get("nightmode");

                                    // "nightmode" may arrive as a nested Hashtable or as a string;
                                    // a Hashtable is converted to a string so both shapes pass
                                    // through the same getObject parse below.
                                    String nightmode = (nightModeObject instanceof Hashtable) ? HttpDataWraper.getString(nightModeObject) : (String) nightModeObject;

                                    // This inner try keeps a malformed night mode entry, such as a
                                    // non-numeric status, from skipping the read receipt, chatlet
                                    // and call feedback updates that follow.
                                    try {
                                        if (nightmode != null) {
                                            final Hashtable nightmodeObj = (Hashtable) HttpDataWraper.getObject(nightmode);

                                            String statusvalue = ZCUtil.getString(nightmodeObj.get("status"));

                                            SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(cliquser.getZuid()).edit();

                                            // "theme" is put as "themenum" whatever the status,
                                            // but it only reaches storage when one of the status
                                            // branches below calls commit().
                                            if (nightmodeObj.containsKey("theme")) {
                                                editor.putInt("themenum", Integer.parseInt(String.valueOf(nightmodeObj.get("theme"))));
                                            }
                                            // Status maps to stored flags: 0 gives dark with
                                            // nmtype 0; 5 gives dark with nmtype 3; 4 and 1 give
                                            // light with nmtype 4; 2 and 3 give dark with nmtype 2
                                            // plus a time window. Any other number leaves every
                                            // night mode key unchanged.
                                            if (statusvalue != null && !statusvalue.equals("") && (Integer.valueOf(statusvalue) == 0)) {
                                                editor.putBoolean("isdark", true);
                                                nmtype = 0;
                                                editor.putInt("nmtype", nmtype);
                                                editor.commit();

                                            } else if (statusvalue != null && !statusvalue.equals("") && (Integer.valueOf(statusvalue) == 5)) {
                                                editor.putBoolean("isdark", true);
                                                nmtype = 3;
                                                editor.putInt("nmtype", nmtype);
                                                editor.commit();

                                            } else if (statusvalue != null && !statusvalue.equals("") && (Integer.valueOf(statusvalue) == 4)) {
                                                editor.putBoolean("isdark", false);
                                                nmtype = 4;
                                                editor.putInt("nmtype", nmtype);
                                                editor.commit();

                                            } else if (statusvalue != null && !statusvalue.equals("") && (Integer.valueOf(statusvalue) == 1)) {
                                                editor.putBoolean("isdark", false);
                                                nmtype = 4;
                                                editor.putInt("nmtype", nmtype);
                                                editor.commit();
                                            } else if (statusvalue != null && !statusvalue.equals("") && Integer.valueOf(statusvalue) == 2) {
                                                // Status 2 marks the schedule as location based and
                                                // turns the "time" window into "sunset" and
                                                // "sunrise" epoch milliseconds.
                                                editor.putBoolean("isdark", true);
                                                nmtype = 2;
                                                editor.putInt("nmtype", nmtype);
                                                editor.putBoolean("isdarklocation", true);

                                                if (nightmodeObj.containsKey("time")) {

                                                    try {

                                                        // "from" and "to" are split on ":" into hour and
                                                        // minute. A missing or malformed value throws into
                                                        // the catch below, which skips both times but still
                                                        // lets the flags above be committed.
                                                        final Hashtable timeobj = (Hashtable) nightmodeObj.get("time");
                                                        final String start, stop;
                                                        start = (String) timeobj.get("from");
                                                        stop = (String) (timeobj.get("to"));
                                                        int sunset_hr = Integer.parseInt(start.split(":")[0]);
                                                        int sunset_min = Integer.parseInt(start.split(":")[1]);

                                                        int sunrise_hr = Integer.parseInt(stop.split(":")[0]);
                                                        int sunrise_min = Integer.parseInt(stop.split(":")[1]);

                                                        Calendar sunrise_cal = Calendar.getInstance(), sunset_cal = Calendar.getInstance();

                                                        // The 24-hour value is split across HOUR and AM_PM:
                                                        // "21:30" becomes 21 % 12 = 9 with PM, giving 21:30
                                                        // today; "12:00" becomes 0 with PM, which is noon;
                                                        // "06:15" becomes 6 with AM. The date, seconds and
                                                        // milliseconds stay those of the current moment.
                                                        sunrise_cal.set(Calendar.HOUR, sunrise_hr % 12);
                                                        sunrise_cal.set(Calendar.MINUTE, sunrise_min);
                                                        if (sunrise_hr >= 12) {
                                                            sunrise_cal.set(Calendar.AM_PM, Calendar.PM);
                                                        } else {
                                                            sunrise_cal.set(Calendar.AM_PM, Calendar.AM);
                                                        }

                                                        sunset_cal.set(Calendar.HOUR, sunset_hr % 12);
                                                        sunset_cal.set(Calendar.MINUTE, sunset_min);
                                                        if (sunset_hr >= 12) {
                                                            sunset_cal.set(Calendar.AM_PM, Calendar.PM);
                                                        } else {
                                                            sunset_cal.set(Calendar.AM_PM, Calendar.AM);

                                                        }

                                                        // Both values land on today's date, so for a window
                                                        // of 19:00 to 06:00 the stored sunset is later than
                                                        // the stored sunrise.
                                                        sunset = sunset_cal.getTimeInMillis();
                                                        sunrise = sunrise_cal.getTimeInMillis();


                                                        editor.putLong("sunset", sunset);
                                                        editor.putLong("sunrise", sunrise);
                                                    } catch (Exception e) {
                                                        Log.getStackTraceString(e);
                                                    }
                                                }
                                                editor.commit();

                                            } else if (statusvalue != null && Integer.parseInt(statusvalue) == 3) {
                                                editor.putBoolean("isdark", true);
                                                nmtype = 2;
                                                editor.putInt("nmtype", nmtype);
                                                editor.putBoolean("isdarklocation", false);

                                                if (nightmodeObj.containsKey("time")) {

                                                    try {

                                                        final Hashtable timeobj = (Hashtable) nightmodeObj.get("time");
                                                        final String start, stop;
                                                        start = (String) timeobj.get("from");
                                                        stop = (String) (timeobj.get("to"));
                                                        int start_hr = Integer.parseInt(start.split(":")[0]);
                                                        int start_min = Integer.parseInt(start.split(":")[1]);

                                                        int stop_hr = Integer.parseInt(stop.split(":")[0]);
                                                        int stop_min = Integer.parseInt(stop.split(":")[1]);

                                                        Calendar stop_cal = Calendar.getInstance(), start_cal = Calendar.getInstance();

                                                        // Same 24-hour to HOUR plus AM_PM conversion as in
                                                        // the status 2 branch, so "22:00" becomes 10 PM
                                                        // today.
                                                        stop_cal.set(Calendar.HOUR, stop_hr % 12);
                                                        stop_cal.set(Calendar.MINUTE, stop_min);
                                                        start_cal.set(Calendar.HOUR, start_hr % 12);
                                                        start_cal.set(Calendar.MINUTE, start_min);

                                                        if (stop_hr >= 12) {
                                                            stop_cal.set(Calendar.AM_PM, Calendar.PM);
                                                        } else {
                                                            stop_cal.set(Calendar.AM_PM, Calendar.AM);
                                                        }

                                                        if (start_hr >= 12) {
                                                            start_cal.set(Calendar.AM_PM, Calendar.PM);
                                                        } else {
                                                            start_cal.set(Calendar.AM_PM, Calendar.AM);
                                                        }

                                                        nightmode_start = start_cal.getTimeInMillis();
                                                        nightmode_end = stop_cal.getTimeInMillis();

                                                        // These keys hold epoch milliseconds, not the
                                                        // original "HH:mm" strings.
                                                        editor.putLong("from", nightmode_start);
                                                        editor.putLong("to", nightmode_end);
                                                    } catch (Exception e) {
                                                        Log.getStackTraceString(e);
                                                    }
                                                }
                                                // Commits the flags together with any times
                                                // computed; a failed time parse still commits the
                                                // status flags and the theme.
                                                editor.commit();

                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.getStackTraceString(e);
                                    }

                                    // Each remaining key is copied only when present in the
                                    // response, so an absent key keeps whatever value was stored
                                    // before.
                                    if (prefHash.containsKey("user_read_reciept")) {
                                        // Stored as the string that getCustomRRValue reads, and
                                        // logged through insertConnectLog with an "RR-->" prefix.
                                        String val = ZCUtil.getString(prefHash.get("user_read_reciept"));
                                        SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(cliquser.getZuid()).edit();
                                        editor.putString("us_read_rcpt", val);
                                        editor.commit();
                                        ChatServiceUtil.insertConnectLog(cliquser, "RR-->" + val, true);
                                    }
                                    // Saved as the string that getChatletKey returns, and logged
                                    // with an "HCP-->" prefix.
                                    if (prefHash.containsKey("hidden_chatlets_product")) {
                                        String val = ZCUtil.getString(prefHash.get("hidden_chatlets_product"));
                                        SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(cliquser.getZuid()).edit();
                                        editor.putString("hidden_chatlets_product", val);
                                        editor.commit();
                                        ChatServiceUtil.insertConnectLog(cliquser, "HCP-->" + val, true);
                                    }
                                    if (prefHash.containsKey("call-feedback-dialog")) {
                                        // ZCUtil.getInteger converts the raw value before it is
                                        // stored as an int under the same key.
                                        int status_value = ZCUtil.getInteger(prefHash.get("call-feedback-dialog"));
                                        SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(cliquser.getZuid()).edit();
                                        editor.putInt("call-feedback-dialog", status_value);
                                        editor.commit();
                                    }


                                    // Records a "Getting Started" / "Logged in" action for the
                                    // user from CommonUtil.getCurrentUser, then signals success.
                                    // An exception raised outside the night mode block skips both
                                    // steps.
                                    ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(), "Getting Started", "Logged in");
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }


                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }

            // Adds nothing to the listener's default failure handling, so the callback is not told
            // when the request fails.
            @Override
            public void failed(CliqUser cliquser, CliqResponse cliqResponse) {
                super.failed(cliquser, cliqResponse);
            }
        });
    }
}
