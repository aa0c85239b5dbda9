/*
 * Keeps per-user notification settings and maps incoming messages to one of six notification
 * channel IDs. Settings for the one-chat, channel, bot and reminder categories are stored under
 * each channel ID in the user's SharedPreferences as a serialized Hashtable with the keys enabled,
 * sound, uri, vibrate and showpreview. Each setter loads that map, changes one key and commits it
 * back. On Android O and later, sound, vibration and sound URI are read from the system
 * NotificationChannel, while the enabled and preview getters read only the stored map, and getters
 * default to true or to the bundled sound when nothing is stored. Routing picks the silent channel
 * first when a message is explicitly marked silent or the web-active quiet preference applies.
 */
package com.zoho.cliq.chatclient.utils.preferences;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.status.domain.entities.Status;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class NotificationSettings {

    /**
     * SharedPreferences key holding the when-web-active choice, one of the two int values below;
     * getNotificationPreference falls back to the quiet value when the key is absent.
     */
    private static final String NOTIFICATION_PREFERENCE_WHEN_WEB_ACTIVE = "notification_preference_when_web_active";
    /**
     * With 1000 stored, isNotificationPreferenceQuiet is always false; with 2000, it can send
     * messages to the silent channel depending on the session count.
     */
    public static final int NOTIFICATION_PREFERENCE_ACTIVE_WEB_SOUND = 1000;
    public static final int NOTIFICATION_PREFERENCE_ACTIVE_WEB_QUIET = 2000;

    /**
     * These display names are read from string resources when the class is initialised, so CliqSdk
     * must already have an application context the first time any member of this class is touched.
     */
    public static final String SILENT_NOTIFICATION = CliqSdk.getAppContext().getString(R.string.chat_setting_notification_channel_silent);
    public static final String ONE_CHAT_NOTIFICATION = CliqSdk.getAppContext().getString(R.string.chat_setting_notification_channel_one);
    public static final String CHANNEL_NOTIFICATION = CliqSdk.getAppContext().getString(R.string.chat_setting_notification_channel_channel);
    public static final String BOT_NOTIFICATION = CliqSdk.getAppContext().getString(R.string.chat_setting_notification_channel_bot);
    public static final String REMINDER_NOTIFICATION = CliqSdk.getAppContext().getString(R.string.chat_setting_notification_channel_reminder);
    public static final String OTHER_NOTIFICATION = CliqSdk.getAppContext().getString(R.string.chat_setting_notification_channel_other);

    /**
     * Each ID has two uses: it is the system notification channel ID on Android O and later, and
     * it is the SharedPreferences key under which that category's option map is stored. Only the
     * one-chat, channel, bot and reminder IDs are read back from preferences.
     */
    public static final String SILENT_NOTIFICATION_ID = "cliq_not_channel1";
    public static final String ONE_CHAT_NOTIFICATION_ID = "cliq_not_channel2";
    public static final String CHANNEL_NOTIFICATION_ID = "cliq_not_channel3";
    public static final String BOT_NOTIFICATION_ID = "cliq_not_channel4";
    public static final String REMINDER_NOTIFICATION_ID = "cliq_not_channel5";
    public static final String OTHER_NOTIFICATION_ID = "cliq_not_channel6";

    /**
     * True when either the one-chat or the channel category is off, whether through the stored
     * enabled flag or through the system channel being set to no importance. Bot and reminder
     * settings do not affect the result.
     */
    public static boolean isChannelAndChatNotificationDisabled(CliqUser cliqUser){
        return !isNotificationEnabled(cliqUser, ONE_CHAT_NOTIFICATION_ID) || !isNotificationChannelEnabled(ONE_CHAT_NOTIFICATION_ID)
                || !isNotificationEnabled(cliqUser, CHANNEL_NOTIFICATION_ID)
                || !isNotificationChannelEnabled(CHANNEL_NOTIFICATION_ID);
    }

    /**
     * True only when all four user-facing categories are off, each either by its stored flag or by
     * its system channel. Example: one-chat, channel and bot turned off but reminders still on
     * gives false. The other and silent channels are not checked.
     */
    public static boolean isAllNotificationDisabled(CliqUser cliqUser){
        return (!isNotificationEnabled(cliqUser, ONE_CHAT_NOTIFICATION_ID)
                || !isNotificationChannelEnabled(ONE_CHAT_NOTIFICATION_ID))
                && (!isNotificationEnabled(cliqUser, CHANNEL_NOTIFICATION_ID)
                || !isNotificationChannelEnabled(CHANNEL_NOTIFICATION_ID))
                && (!isNotificationEnabled(cliqUser, BOT_NOTIFICATION_ID)
                || !isNotificationChannelEnabled(BOT_NOTIFICATION_ID))
                && (!isNotificationEnabled(cliqUser, REMINDER_NOTIFICATION_ID)
                || !isNotificationChannelEnabled(REMINDER_NOTIFICATION_ID));
    }

    /**
     * Only an importance of IMPORTANCE_NONE counts as disabled. Below O there are no channels, so
     * the result is true.
     */
    public static boolean isNotificationChannelEnabled(String notificationchannelId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // If the channel has not been created, getNotificationChannel returns null and
                // getImportance throws. The catch handles that, and the method ends with true, so
                // a channel that was never created counts as enabled.
                NotificationChannel channel = mNotificationManager.getNotificationChannel(notificationchannelId);
                int importance = channel.getImportance();
                if(importance==NotificationManager.IMPORTANCE_NONE){
                    return false;
                }
            } else {
                return true;
            }
        } catch (Exception ex) {
            // The exception is not rethrown, and control falls through to return true.
            Log.getStackTraceString(ex);
        }
        return true;
    }

    /**
     * Builds an android.resource URI that addresses the bundled cora sound by its numeric resource
     * ID under the raw type. getSoundUri returns this whenever no channel or stored URI supplies a
     * sound.
     */
    public static Uri getDefaultURI(){
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://" + CliqSdk.getAppContext().getPackageName() + "/raw/" + R.raw.cora);
    }

    public static boolean isNotificationEnabled(){

        // App-wide system switch for notifications, independent of any single channel or stored
        // per-category setting.
        return NotificationManagerCompat.from(CliqSdk.getAppContext()).areNotificationsEnabled();
    }

    // Quiet while a web session is active, unless the only session is this app held in the background
    private static boolean isNotificationPreferenceQuiet(CliqUser cliqUser,int activeSessionCount){

        // Only the quiet value (2000) can silence here; with 1000 stored, the method returns
        // false. Because the preference defaults to quiet, a user who never chose one is treated
        // as quiet.
        if(getNotificationPreference(cliqUser) == NOTIFICATION_PREFERENCE_ACTIVE_WEB_QUIET) {

            // Because && binds tighter than ||, this reads as (exactly one session and (app in
            // foreground or user not held)) or more than one session. Examples: a count of 2 gives
            // quiet. A count of 1 with the app in background and PEXLibrary.isHold true gives not
            // quiet. A count of 0 never gives quiet.
            if (activeSessionCount == 1 &&
                    (CliqSdk.INSTANCE.isAppForeGround() || !PEXLibrary.isHold(cliqUser.getZuid())) ||
                    activeSessionCount > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the chosen sound as a string under the uri key and keeps the category's other keys,
     * because the existing map is loaded first. Only getSoundUri below Android O reads it back; on
     * O and later the system channel's sound is used.
     */
    public static void setSoundUriSettings(CliqUser cliqUser,String channelId,Uri uri){

        SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
        Hashtable<Object, Object> hashtable;
        // An absent key starts a fresh map, so the first write for a channel holds only the key
        // set by this call.
        if (!preferences.contains(channelId)) {
            hashtable = new Hashtable<>();
        } else {
            // The stored string is expected to deserialize to a Hashtable; the cast is unchecked.
            hashtable = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(channelId, null));
        }
        hashtable.put("uri", uri.toString());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(channelId, HttpDataWraper.getString(hashtable));
        // commit writes synchronously before returning; its boolean result is ignored.
        editor.commit();
    }

    /**
     * Turning sound off also drops any stored URI, so below O getSoundUri then returns null
     * instead of the default. Turning sound back on leaves no URI, so the bundled default plays
     * until setSoundUriSettings is called again.
     */
    public static void enableorDisableSoundSettings(CliqUser cliqUser,String channelId,boolean sound){

        SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
        Hashtable<Object, Object> hashtable;
        if (!preferences.contains(channelId)) {
            hashtable = new Hashtable<>();
        } else {
            hashtable = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(channelId, null));
        }
        if(!sound){
            hashtable.remove("uri");
        }
        hashtable.put("sound", sound);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(channelId, HttpDataWraper.getString(hashtable));
        editor.commit();
    }

    /**
     * Writes the enabled flag read by isNotificationEnabled and by the two aggregate checks at the
     * top of the class; it does not change the system channel.
     */
    public static void enableOrDisableNotificationSettings(CliqUser cliqUser,String channelId,boolean enable){

        SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
        Hashtable<Object, Object> hashtable;
        if (!preferences.contains(channelId)) {
            hashtable = new Hashtable<>();
        } else {
            hashtable = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(channelId, null));
        }
        hashtable.put("enabled", enable);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(channelId, HttpDataWraper.getString(hashtable));
        editor.commit();
    }

    /**
     * The stored vibrate flag is consulted only below Android O; on O and later, isVibrateEnabled
     * asks the system channel.
     */
    public static void enableorDisableVibrateSettings(CliqUser cliqUser,String channelId,boolean vibrate){

        SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
        Hashtable<Object, Object> hashtable;
        if (!preferences.contains(channelId)) {
            hashtable = new Hashtable<>();
        } else {
            hashtable = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(channelId, null));
        }
        hashtable.put("vibrate", vibrate);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(channelId, HttpDataWraper.getString(hashtable));
        editor.commit();
    }

    /**
     * The stored preview flag is what isShowPreview reads on every Android version.
     */
    public static void enableorDisablePreviewSettings(CliqUser cliqUser,String channelId,boolean showpreview){

        SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
        Hashtable<Object, Object> hashtable;
        if (!preferences.contains(channelId)) {
            hashtable = new Hashtable<>();
        } else {
            hashtable = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(channelId, null));
        }
        hashtable.put("showpreview", showpreview);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(channelId, HttpDataWraper.getString(hashtable));
        editor.commit();
    }

    /**
     * Matching is case-insensitive. Any ID other than the four stored categories, including the
     * silent and other IDs, yields true. So does any category without a stored map or without an
     * enabled key.
     */
    public static boolean isNotificationEnabled(CliqUser cliqUser,String channelId){

        SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
        if(channelId.equalsIgnoreCase(ONE_CHAT_NOTIFICATION_ID)) {
            if (preferences.contains(ONE_CHAT_NOTIFICATION_ID)) {
                Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(ONE_CHAT_NOTIFICATION_ID, null));
                if (useroptions.containsKey("enabled")) {
                    return ZCUtil.getBoolean(useroptions.get("enabled"));                }
            }
        }
        else if(channelId.equalsIgnoreCase(CHANNEL_NOTIFICATION_ID)){
            if(preferences.contains(CHANNEL_NOTIFICATION_ID)){
                Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(CHANNEL_NOTIFICATION_ID, null));
                if(useroptions.containsKey("enabled")){
                    return ZCUtil.getBoolean(useroptions.get("enabled"));                }
            }
        }
        else if(channelId.equalsIgnoreCase(BOT_NOTIFICATION_ID)){
            if(preferences.contains(BOT_NOTIFICATION_ID)){
                Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(BOT_NOTIFICATION_ID, null));
                if(useroptions.containsKey("enabled")){
                    return ZCUtil.getBoolean(useroptions.get("enabled"));                }
            }
        }
        else if(channelId.equalsIgnoreCase(REMINDER_NOTIFICATION_ID)){
            if(preferences.contains(REMINDER_NOTIFICATION_ID)){
                Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(REMINDER_NOTIFICATION_ID, null));
                if(useroptions.containsKey("enabled")){
                    return ZCUtil.getBoolean(useroptions.get("enabled"));                }
            }
        }

        return true;
    }

    public static boolean isSoundEnabled(CliqUser cliqUser,String channelId){

        // Passes null for the silent flag, so only the system channel or the stored setting
        // decides.
        return isSoundEnabled(cliqUser, null, channelId);
    }


    /**
     * An explicit false for issilent forces false before anything else is checked; null or true
     * defers to the channel.
     */
    public static boolean isSoundEnabled(CliqUser cliqUser, Boolean issilent, String channelId){
        if(issilent != null && !issilent){
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
            // On O and later, a channel with no sound set means no sound. A channel that does not
            // exist falls through to true, as does any unrecognised ID below O.
            if(channel != null){
                return channel.getSound() != null;
            }
        }
        else{
            // Below O the stored sound flag decides, and the result is true when the map or the
            // key is absent.
            SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
            if(channelId.equalsIgnoreCase(ONE_CHAT_NOTIFICATION_ID)) {
                if (preferences.contains(ONE_CHAT_NOTIFICATION_ID)) {
                    Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(ONE_CHAT_NOTIFICATION_ID, null));
                    if (useroptions.containsKey("sound")) {
                        return ZCUtil.getBoolean(useroptions.get("sound"));
                    }
                }
            } else if(channelId.equalsIgnoreCase(CHANNEL_NOTIFICATION_ID)){
                if(preferences.contains(CHANNEL_NOTIFICATION_ID)){
                    Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(CHANNEL_NOTIFICATION_ID, null));
                    if(useroptions.containsKey("sound")){
                        return ZCUtil.getBoolean(useroptions.get("sound"));
                    }
                }
            } else if(channelId.equalsIgnoreCase(BOT_NOTIFICATION_ID)){
                if(preferences.contains(BOT_NOTIFICATION_ID)){
                    Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(BOT_NOTIFICATION_ID, null));
                    if(useroptions.containsKey("sound")){
                        return ZCUtil.getBoolean(useroptions.get("sound"));
                    }
                }
            } else if(channelId.equalsIgnoreCase(REMINDER_NOTIFICATION_ID)){
                if(preferences.contains(REMINDER_NOTIFICATION_ID)){
                    Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(REMINDER_NOTIFICATION_ID, null));
                    if(useroptions.containsKey("sound")){
                        return ZCUtil.getBoolean(useroptions.get("sound"));
                    }
                }
            }

        }
        return true;
    }

    public static boolean isVibrateEnabled(CliqUser cliqUser,String channelId){

        // Passes null for the vibrate flag, so only the system channel or the stored setting
        // decides.
        return isVibrateEnabled(cliqUser, null, channelId);
    }

    /**
     * Checks in the same order as isSoundEnabled: an explicit false wins, then shouldVibrate on an
     * existing system channel on O and later, then the stored vibrate key below O, and otherwise
     * true.
     */
    public static boolean isVibrateEnabled(CliqUser cliqUser, Boolean isvibrate, String channelId){

        if(isvibrate != null && !isvibrate){
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
            if(channel != null) {
                return channel.shouldVibrate();
            }
        }
        else{
            SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
            if(channelId.equalsIgnoreCase(ONE_CHAT_NOTIFICATION_ID)) {
                if (preferences.contains(ONE_CHAT_NOTIFICATION_ID)) {
                    Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(ONE_CHAT_NOTIFICATION_ID, null));
                    if (useroptions.containsKey("vibrate")) {
                        return ZCUtil.getBoolean(useroptions.get("vibrate"));
                    }
                }
            } else if(channelId.equalsIgnoreCase(CHANNEL_NOTIFICATION_ID)){
                if(preferences.contains(CHANNEL_NOTIFICATION_ID)){
                    Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(CHANNEL_NOTIFICATION_ID, null));
                    if(useroptions.containsKey("vibrate")){
                        return ZCUtil.getBoolean(useroptions.get("vibrate"));
                    }
                }
            } else if(channelId.equalsIgnoreCase(BOT_NOTIFICATION_ID)){
                if(preferences.contains(BOT_NOTIFICATION_ID)){
                    Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(BOT_NOTIFICATION_ID, null));
                    if(useroptions.containsKey("vibrate")){
                        return ZCUtil.getBoolean(useroptions.get("vibrate"));
                    }
                }
            } else if(channelId.equalsIgnoreCase(REMINDER_NOTIFICATION_ID)){
                if(preferences.contains(REMINDER_NOTIFICATION_ID)){
                    Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(REMINDER_NOTIFICATION_ID, null));
                    if(useroptions.containsKey("vibrate")){
                        return ZCUtil.getBoolean(useroptions.get("vibrate"));
                    }
                }
            }
        }

        return true;
    }

    /**
     * Read from the stored map on all versions; unrecognised IDs and missing keys give true.
     */
    public static boolean isShowPreview(CliqUser cliqUser, String channelId){

        SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
        if(channelId.equalsIgnoreCase(ONE_CHAT_NOTIFICATION_ID)) {
            if (preferences.contains(ONE_CHAT_NOTIFICATION_ID)) {
                Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(ONE_CHAT_NOTIFICATION_ID, null));
                if (useroptions.containsKey("showpreview")) {
                    return ZCUtil.getBoolean(useroptions.get("showpreview"));
                }
            }
        } else if(channelId.equalsIgnoreCase(CHANNEL_NOTIFICATION_ID)){
            if(preferences.contains(CHANNEL_NOTIFICATION_ID)){
                Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(CHANNEL_NOTIFICATION_ID, null));
                if(useroptions.containsKey("showpreview")){
                    return ZCUtil.getBoolean(useroptions.get("showpreview"));
                }
            }
        }
        else if(channelId.equalsIgnoreCase(BOT_NOTIFICATION_ID)){
            if(preferences.contains(BOT_NOTIFICATION_ID)){
                Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(BOT_NOTIFICATION_ID, null));
                if(useroptions.containsKey("showpreview")){
                    return ZCUtil.getBoolean(useroptions.get("showpreview"));
                }
            }
        }
        else if(channelId.equalsIgnoreCase(REMINDER_NOTIFICATION_ID)){
            if(preferences.contains(REMINDER_NOTIFICATION_ID)){
                Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(REMINDER_NOTIFICATION_ID, null));
                if(useroptions.containsKey("showpreview")){
                    return ZCUtil.getBoolean(useroptions.get("showpreview"));
                }
            }
        }

        return true;
    }

    /**
     * On O and later, an existing channel's sound is returned as is, which may be null for a
     * channel without sound. Below O, a stored uri takes precedence; without one, a stored sound
     * flag of false gives null. In every other case, including a missing channel or an
     * unrecognised ID, the bundled default from getDefaultURI is returned.
     */
    public static Uri getSoundUri(CliqUser cliqUser, String channelId){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) CliqSdk.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
            if(channel != null) {
                return channel.getSound();
            }
        }
        else{
            SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
            if(channelId.equalsIgnoreCase(ONE_CHAT_NOTIFICATION_ID)) {
                if (preferences.contains(ONE_CHAT_NOTIFICATION_ID)) {
                    Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(ONE_CHAT_NOTIFICATION_ID, null));
                    if (useroptions.containsKey("uri")) {
                        return Uri.parse(ZCUtil.getString(useroptions.get("uri")));
                    }
                    else if(!isSoundEnabled(cliqUser, channelId)){
                        // Below O, isSoundEnabled re-reads this same stored map, so this null
                        // comes only from a stored sound value of false.
                        return null;
                    }
                }
            } else if(channelId.equalsIgnoreCase(CHANNEL_NOTIFICATION_ID)){
                if(preferences.contains(CHANNEL_NOTIFICATION_ID)){
                    Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(CHANNEL_NOTIFICATION_ID, null));
                    if(useroptions.containsKey("uri")){
                        return Uri.parse(ZCUtil.getString(useroptions.get("uri")));
                    }
                    else if(!isSoundEnabled(cliqUser, channelId)){
                        return null;
                    }
                }
            } else if(channelId.equalsIgnoreCase(BOT_NOTIFICATION_ID)){
                if(preferences.contains(BOT_NOTIFICATION_ID)){
                    Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(BOT_NOTIFICATION_ID, null));
                    if(useroptions.containsKey("uri")){
                        return Uri.parse(ZCUtil.getString(useroptions.get("uri")));
                    }
                    else if(!isSoundEnabled(cliqUser, channelId)){
                        return null;
                    }
                }
            } else if(channelId.equalsIgnoreCase(REMINDER_NOTIFICATION_ID)){
                if(preferences.contains(REMINDER_NOTIFICATION_ID)){
                    Hashtable<Object, Object> useroptions = (Hashtable<Object, Object>) HttpDataWraper.getObject(preferences.getString(REMINDER_NOTIFICATION_ID, null));
                    if(useroptions.containsKey("uri")){
                        return Uri.parse(ZCUtil.getString(useroptions.get("uri")));
                    }
                    else if(!isSoundEnabled(cliqUser, channelId)){
                        return null;
                    }
                }
            }
        }
        return NotificationSettings.getDefaultURI();
    }

    public static String getChannelIdfromType(CliqUser cliqUser,int type, boolean isgroup, boolean hasmention, boolean hasspecialmention, int bm){

        // Routes with no silent override and a session count of 1, so the quiet preference still
        // applies when the app is in the foreground or the user is not held.
        return getChannelIdfromType(cliqUser, null, type, isgroup, hasmention, hasspecialmention, bm, 1);
    }

    /**
     * Uses the same routing as the full overload, minus the silent check. Order matters: a mention
     * or special mention sends any message to the one-chat channel before its type is looked at.
     * Examples: type CHANNEL with bm 0 and no mention gives the channel ID, and the same message
     * with a mention gives the one-chat ID. With no mention, bm 1 gives the bot ID for any type,
     * and a non-BOT type with bm other than 0 or 1 gives the other ID.
     */
    public static String getChannelIdfromTypeForPreview(int type, boolean isgroup, boolean hasmention, boolean hasspecialmention, int bm){

        if((type == BaseChatAPI.handlerType.CHAT.getNumericType() && !isgroup && bm==0) || hasmention || hasspecialmention){
            return NotificationSettings.ONE_CHAT_NOTIFICATION_ID;
        }
        else if((type == BaseChatAPI.handlerType.CHAT.getNumericType() && isgroup && bm==0)|| (type == BaseChatAPI.handlerType.CHANNEL.getNumericType() && bm==0) || (type == BaseChatAPI.handlerType.THREADCHAT.getNumericType() && bm==0))
        {
            return NotificationSettings.CHANNEL_NOTIFICATION_ID;
        }
        else if(type == BaseChatAPI.handlerType.BOT.getNumericType() || (bm==1))
        {
            return NotificationSettings.BOT_NOTIFICATION_ID;
        }
        return NotificationSettings.OTHER_NOTIFICATION_ID;
    }

    public static String getChannelIdfromType(CliqUser cliqUser, Boolean issilent, int type, boolean isgroup, boolean hasmention, boolean hasspecialmention, int bm, int activeSessionCount){

        // The silent channel takes precedence over every type rule: an explicit false issilent or
        // an active quiet preference is enough. Example: a direct chat with activeSessionCount 2
        // under the default quiet preference lands on the silent channel.
        if ((issilent != null && !issilent) || isNotificationPreferenceQuiet(cliqUser, activeSessionCount)) {
            return NotificationSettings.SILENT_NOTIFICATION_ID;
        }
        else if((type == BaseChatAPI.handlerType.CHAT.getNumericType() && !isgroup && bm==0) || hasmention || hasspecialmention){
            return NotificationSettings.ONE_CHAT_NOTIFICATION_ID;
        }
        else if((type == BaseChatAPI.handlerType.CHAT.getNumericType() && isgroup && bm==0)|| (type == BaseChatAPI.handlerType.CHANNEL.getNumericType() && bm==0) || (type == BaseChatAPI.handlerType.THREADCHAT.getNumericType() && bm==0))
        {
            return NotificationSettings.CHANNEL_NOTIFICATION_ID;
        }
        else if(type == BaseChatAPI.handlerType.BOT.getNumericType() || (bm==1))
        {
            return NotificationSettings.BOT_NOTIFICATION_ID;
        }
        return NotificationSettings.OTHER_NOTIFICATION_ID;

    }

    /**
     * Unlike the routing overload, this needs both an explicit false issilent and the quiet
     * preference (checked as a single session) before swapping to the silent channel. Otherwise
     * the given ID is returned unchanged.
     */
    public static String getChannelIdfromType(CliqUser cliqUser, Boolean issilent, String channelId){
        if((issilent != null && !issilent) && isNotificationPreferenceQuiet(cliqUser, 1)){
            return NotificationSettings.SILENT_NOTIFICATION_ID;
        }

        return channelId;
    }

    /**
     * Returns the quiet value both when the preferences object is null and when the key was never
     * written.
     */
    public static int getNotificationPreference(CliqUser cliqUser){

        SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
        if(preferences != null) {
            return preferences.getInt(NOTIFICATION_PREFERENCE_WHEN_WEB_ACTIVE, NOTIFICATION_PREFERENCE_ACTIVE_WEB_QUIET);
        }
        else return NOTIFICATION_PREFERENCE_ACTIVE_WEB_QUIET;
    }

    /**
     * Takes the preferences object directly, so the caller picks whose store is written. The value
     * is stored as given, without checking that it is 1000 or 2000.
     */
    public static void writeNotificationPreference(SharedPreferences preferences, int pref){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(NOTIFICATION_PREFERENCE_WHEN_WEB_ACTIVE, pref);
        editor.commit();
    }

    /**
     * Returns 0 only when the stored status code equals BUSY's code, and 1 otherwise. The status
     * is stored as a string and defaults to INVISIBLE's code when absent; a non-numeric value
     * makes parseInt throw NumberFormatException.
     */
    public static int getNotificationSoundPreference(CliqUser cliqUser){

        SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
        int savedstatuscode = Integer.parseInt(preferences.getString("statuscode", String.valueOf(Status.INVISIBLE.getStatusCode())));

        if(savedstatuscode == Status.BUSY.getStatusCode()) {
            return 0;
        }

        return 1;
    }

    /**
     * Removes the stored maps for the four categories, so each getter falls back to true or to the
     * bundled sound. System channels on O and later and the web-active preference are left as they
     * are.
     */
    public static void resetNotificationSettings(CliqUser cliqUser){

        SharedPreferences preferences=CommonUtil.getMySharedPreference(cliqUser.getZuid());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(ONE_CHAT_NOTIFICATION_ID);
        editor.remove(CHANNEL_NOTIFICATION_ID);
        editor.remove(BOT_NOTIFICATION_ID);
        editor.remove(REMINDER_NOTIFICATION_ID);
        editor.commit();
    }
}
