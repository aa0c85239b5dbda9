/*
 * Decides whether each of several one-time UI hint animations may run, keeping state in two
 * SharedPreferences files: the APP_NAME file holds FIRST_RUN, and the ANIMATION_PREF file holds
 * day and usage counters, one boolean per hint, and API_PREF, a comma-separated list of completed
 * AnimationsList numbers. initAnimationPreferences seeds the counters and rolls them over on each
 * new day, while recordSession and countSession raise the session and daily counts. The checks
 * combine API_PREF, the first-time-user flag, the isValidToShowAnimation rate limit and the hint's
 * own flag, and several clear that flag on returning true so the hint runs once. updateAPI appends
 * to API_PREF and posts the whole list to the server.
 */
package com.zoho.cliq.chatclient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.channel.PermissionUtil;
import com.zoho.cliq.chatclient.chats.CommonChat;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class AnimationPreferencesUtils {
    /**
     * Base name of the preference file for counters, hint flags and API_PREF; every access passes
     * it through CommonUtil.getNameWithPrefix, so the real file name depends on that prefix.
     */
    public static final String ANIMATION_PREF = "ZohoChatAnimation";
    /**
     * Boolean keys, one per hint; the checks read them with a default of true, so a hint counts as
     * enabled until setPrefFalse stores false for its key.
     */
    public static final String NEW_CHAT_ANIMATION = "NEW_CHAT_ANIMATION";
    public static final String NEW_CHAT_ANIMATION_FINAL = "NEW_CHAT_ANIMATION_FINAL";
    public static final String NEW_CHANNEL_ANIMATION = "NEW_CHANNEL_ANIMATION";
    public static final String LONG_PRESS_ANIMATION = "LONG_PRESS_ANIMATION";
    public static final String UNREAD_ANIMATION = "UNREAD_ANIMATION";
    public static final String MUTED_ANIMATION = "MUTED_ANIMATION";
    public static final String INVITE_ANIMATION = "INVITE_ANIMATION";
    public static final String CHAT_BUBBLE_ANIMATION = "CHAT_BUBBLE_ANIMATION";
    public static final String CHAT_HEADER_ANIMATION = "CHAT_HEADER_ANIMATION";
    public static final String MEDIA_SHARE_ANIMATION = "MEDIA_SHARE_ANIMATION";
    public static final String MENTION_ANIMATION = "MENTION_ANIMATION";
    public static final String ZOMOJI_ANIMATION = "ZOMOJI_ANIMATION";
    public static final String STAR_ANIMATION = "STAR_ANIMATION";
    public static final String FORK_ANIMATION = "FORK_ANIMATION";
    public static final String RECORD_ANIMATION = "RECORD_ANIMATION";
    public static final String CALL_LAYOUT_ANIMATION = "CALL_LAYOUT_ANIMATION";
    public static final String STATUS_EDIT_ANIMATION = "STATUS_EDIT_ANIMATION";
    public static final String SWIPE_EDIT_ANIMATION = "SWIPE_EDIT_ANIMATION";
    public static final String SWIPE_LEFT_ANIMATION = "SWIPE_LEFT_ANIMATION";
    public static final String SWIPE_RIGHT_ANIMATION = "SWIPE_RIGHT_ANIMATION";

    public static final String REACTION_ANIMATION = "REACTION_ANIMATION";

    public static final String REMINDER_ANIMATION = "REMINDER_ANIMATION";
    public static final String MARK_UNREAD_ANIMATION = "MARK_UNREAD_ANIMATION";
    public static final String BOTTOM = "BOTTOM";
    public static final String SWIPE_BACK_ANIMATION = "SWIPE_BACK_ANIMATION";
    public static final String IS_SHOWING_SWIPE_BACK_ANIMATION = "IS_SHOWING_SWIPE_BACK_ANIMATION";
    public static final String REMOTE_WORK_FEATURE_ANIMATION = "REMOTE_WORK_ANIMATION";

    /**
     * Process-wide UI state set by callers and not persisted; isZomojiAnimation and
     * isMentionAnimation only offer their hint while isInputAreaVisible is true.
     */
    public static boolean isInputAreaVisible = true;
    /**
     * Set through setBannerShowing; while true, isActionMutedAnimation returns false without
     * touching the stored flag.
     */
    public static boolean isExtraBannerShowing = false;

    /**
     * Base name of the second preference file, which holds FIRST_RUN;
     * clearFeatureDiscoveryPreferences wipes it together with the ANIMATION_PREF file.
     */
    public static final String APP_NAME = "com.zoho.chat";

    /**
     * Stored in the APP_NAME file: absent or true until initAnimationPreferences finishes its
     * one-time setup, and updateSessionCount does nothing while the key is absent.
     */
    public static final String FIRST_RUN = "FIRST_RUN";
    public static final String FIRST_TIME_USER = "FIRST_TIME_USER";
    public static final String PREV_YEAR = "PREV_YEAR";
    public static final String PREV_DATE = "PREV_DATE";
    /**
     * DAILY_COUNT and TOTAL_COUNT are raised by increaseValueOfDailyCount, DAILY_COUNT is zeroed
     * and TOTAL_DAYS raised on each new day, and SESSION_COUNT is raised by updateSessionCount and
     * reset by isValidToShowAnimation.
     */
    public static final String DAILY_COUNT = "DAILY_COUNT";
    public static final String TOTAL_COUNT = "TOTAL_COUNT";
    public static final String TOTAL_DAYS = "TOTAL_DAYS";
    public static final String SESSION_COUNT = "SESSION_COUNT";

    /**
     * Holds AnimationsList numbers joined by commas, e.g. "9,3"; while the key is absent,
     * isApiToShow returns false for every hint.
     */
    public static final String API_PREF = "API_PREF";

    public static final String LOCATIONX = "LOCATION_X";
    public static final String LOCATIONY = "LOCATION_Y";
    public static final String VIEW_PAGER = "VIEW_PAGER";
    public static final String FAB_PARENT = "FAB_PARENT";
    public static final String HISTORY_RECYCLER_VIEW = "HISTORY_RECYCLER_VIEW";
    public static final String CHAT_BASEHOLDER_VIEW = "CHAT_BASEHOLDER_VIEW";

    public static final String CHAT_ID = "CHAT_ID";
    public static final String ITEMLOCATIONX = "itemLOCATIONX";
    public static final String ITEMLOCATIONY = "itemLOCATIONY";
    public static final String VIEW_HOLDER = "VIEW_HOLDER";
    public static final String CHAT_MESSAGE_MAP = "CHAT_MESSAGE_MAP";

    /**
     * These numbers are written into API_PREF and sent to the server, so each value identifies its
     * hint in stored and synced lists; changing a value changes which stored entries match.
     */
    public static class AnimationsList {
        public static final int NEW_CHAT_ANIMATION = 0;
        public static final int NEW_CHANNEL_ANIMATION = 1;
        public static final int LONG_PRESS_ANIMATION = 2;
        public static final int UNREAD_ANIMATION = 3;
        public static final int MUTED_ANIMATION = 4;
        public static final int INVITE_ANIMATION = 5;
        public static final int CHAT_BUBBLE_ANIMATION = 6;
        public static final int CHAT_HEADER_ANIMATION = 7;
        public static final int MEDIA_SHARE_ANIMATION = 8;
        public static final int MENTION_ANIMATION = 9;
        public static final int ZOMOJI_ANIMATION = 10;
        public static final int RECORD_ANIMATION = 11;
        public static final int CALL_LAYOUT_ANIMATION = 12;
        public static final int STATUS_EDIT_ANIMATION = 13;
        public static final int STAR_ANIMATION = 14;
        public static final int FORK_ANIMATION = 15;
        public static final int REACTION_ANIMATION = 18;
        public static final int SWIPE_BACK_ANIMATION = 17;
        public static final int REMINDER_ANIMATION = 20;
        public static final int MARK_UNREAD_ANIMATION = 21;
        public static final int SWIPE_RIGHT_ANIMATION = 22;

        public static final int SWIPE_EDIT_ANIMATION = 23;
        public static final int REMOTE_WORK_ANIMATION = 24;

    }

    public interface ClickListener {
        void onClicked();
    }

    public static boolean canShowSwipeToReplyAnimation = false;

    /**
     * Delegates to updateSessionCount, whose count only grows once initAnimationPreferences has
     * stored today's date.
     */
    public static void recordSession(Context context){
        updateSessionCount(context);
    }

    public static boolean canShowMarkAsReadAnimation() {


        SharedPreferences marAsReadAnimPrefs = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        // Does not clear the flag, so this stays true on each call until setActionDone or
        // setPrefFalse stores false for MARK_UNREAD_ANIMATION; isApiToShow runs first and clears
        // the flag itself if 21 is already in API_PREF.
        return isApiToShow(marAsReadAnimPrefs, AnimationsList.MARK_UNREAD_ANIMATION, MARK_UNREAD_ANIMATION) && marAsReadAnimPrefs.getBoolean(MARK_UNREAD_ANIMATION, true);


    }

    public static boolean canShowReactionAction(CliqUser cliqUser) {

        SharedPreferences reactionAnimPrefs = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        // True only while REACTION_ANIMATION is unset or true and either reactions are disabled in
        // the sync configuration or SWIPE_EDIT_ANIMATION is already false; e.g. reactions enabled
        // with SWIPE_EDIT_ANIMATION still true gives false. API_PREF is not consulted here.
        return (!ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isReactionsEnabled() || !reactionAnimPrefs.getBoolean(SWIPE_EDIT_ANIMATION, true)) && reactionAnimPrefs.getBoolean(REACTION_ANIMATION, true);
    }

    public static boolean canShowReminderAction() {
        SharedPreferences reminderAnimPrefs = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        // Same pattern as canShowMarkAsReadAnimation with number 20; nothing is cleared on a true
        // result.
        return isApiToShow(reminderAnimPrefs, AnimationsList.REMINDER_ANIMATION, REMINDER_ANIMATION) && reminderAnimPrefs.getBoolean(REMINDER_ANIMATION, true);
    }


    /**
     * Both files are cleared with synchronous commits, so the next initAnimationPreferences
     * repeats first-run setup, every hint flag reads as true again, and isApiToShow returns false
     * for all hints until API_PREF is stored anew.
     */
    public static void clearFeatureDiscoveryPreferences() {

        CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(APP_NAME), Context.MODE_PRIVATE).edit().clear().commit();
        CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE).edit().clear().commit();
    }

    public static void countSession(Context context) {
        // Runs the counter update on a new thread each call, so this returns before the commits
        // happen.
        new Thread(() -> increaseValueOfDailyCount(context)).start();
    }

    /**
     * Each counter is read, raised by one and committed in its own edit; e.g. DAILY_COUNT 1 and
     * TOTAL_COUNT 7 become 2 and 8. A DAILY_COUNT of 2 or more makes isValidToShowAnimation return
     * false for the rest of the day.
     */
    public static void increaseValueOfDailyCount(Context context) {

        SharedPreferences animationPrefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        int dailyCount = animationPrefs.getInt(DAILY_COUNT, 0);
        dailyCount++;
        animationPrefs.edit().putInt(DAILY_COUNT, dailyCount).commit();

        int totalCount = animationPrefs.getInt(TOTAL_COUNT, 0);
        totalCount++;
        animationPrefs.edit().putInt(TOTAL_COUNT, totalCount).commit();
    }

    /**
     * Seeds counters on the first run, then rolls the day over; the same editor serves both phases
     * and is committed at the end of each.
     */
    public static void initAnimationPreferences(CliqUser cliqUser, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(APP_NAME), Context.MODE_PRIVATE);
        SharedPreferences animationPrefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefsEditor = animationPrefs.edit();
        Calendar calendar;
        // An absent FIRST_RUN reads as true, so a fresh install or a cleared APP_NAME file enters
        // this block.
        if (prefs.getBoolean(FIRST_RUN, true)) {
            //one time operation of preferences initialization.
            calendar = Calendar.getInstance();
            sharedPrefsEditor.putInt(PREV_YEAR, calendar.get(Calendar.YEAR));
            sharedPrefsEditor.putInt(PREV_DATE, calendar.get(Calendar.DAY_OF_YEAR));
            sharedPrefsEditor.putInt(DAILY_COUNT, 0);
            sharedPrefsEditor.putInt(TOTAL_COUNT, 0);
            sharedPrefsEditor.putInt(TOTAL_DAYS, 0);
            sharedPrefsEditor.commit();
            // The first-time-user flag is fixed here from the sync configuration and gates several
            // hints; for other users, several checks clear their hint flag in their else branch.
            if (ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isFirstTimeMobileUser()) {
                setPrefTrue(FIRST_TIME_USER);
            } else {
                setPrefFalse(FIRST_TIME_USER);
            }
            // Written last, so an exception before this point leaves FIRST_RUN true and the
            // seeding runs again on the next call.
            prefs.edit().putBoolean(FIRST_RUN, false).commit();
        }
        calendar = Calendar.getInstance();
        // A new day is detected by year and day of year together, so the same day of year a year
        // later still counts as new; e.g. stored day 40 and today 41 zero DAILY_COUNT and raise
        // TOTAL_DAYS by one. On the first run the date was just stored, so nothing rolls over.
        if (calendar.get(Calendar.YEAR) != animationPrefs.getInt(PREV_YEAR, 0) || calendar.get(Calendar.DAY_OF_YEAR) != animationPrefs.getInt(PREV_DATE, 0)) {
            sharedPrefsEditor.putInt(DAILY_COUNT, 0); //New day: reset the daily count.
            sharedPrefsEditor.putInt(TOTAL_DAYS, (animationPrefs.getInt(TOTAL_DAYS, 0) + 1)); //New day: count one more day.
        }
        // Today's date is stored on every call; updateSessionCount compares against it to decide
        // whether a session belongs to the same day.
        sharedPrefsEditor.putInt(PREV_DATE, calendar.get(Calendar.DAY_OF_YEAR));
        sharedPrefsEditor.putInt(PREV_YEAR, calendar.get(Calendar.YEAR));
        sharedPrefsEditor.commit();
    }


    /**
     * Consumes the hint: a true result stores false so later calls return false. Unlike
     * isMentionAnimation it needs neither a first-time user nor isValidToShowAnimation.
     */
    public static boolean isActionMutedAnimation(Context context) {
        SharedPreferences animationPrefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        if (isApiToShow(animationPrefs, AnimationsList.MUTED_ANIMATION, MUTED_ANIMATION) && !isExtraBannerShowing) {
            boolean i = animationPrefs.getBoolean(MUTED_ANIMATION, true);
            if (i) {
                setPrefFalse(MUTED_ANIMATION);
            }
            return i;
        }
        return false;
    }

    /**
     * Returns false when API_PREF is absent, so no hint that uses it shows before a list is
     * stored. Tokens match whole after splitting on commas: with "18,9", number 9 matches and its
     * flag is cleared, while number 1 does not match "18". A match returns false; otherwise the
     * result is true.
     */
    public static boolean isApiToShow(SharedPreferences animPrefs, int animation, String animationName) {
        if (animPrefs.contains(API_PREF)) {
            String s = animPrefs.getString(API_PREF, "");
            List<String> items = Arrays.asList(s.split(","));

            if (items.contains(String.valueOf(animation))) {
                setPrefFalse(animationName);
                return false;
            }
            return true;
        }
        return false;


    }


    /**
     * Offers the hint only to first-time users, within the rate limit, for a CommonChat with
     * exactly two participants that is not deleted; API_PREF is not consulted. A true result
     * clears the flag.
     */
    public static boolean isCallLayoutAnimation(Context context, Chat chatdata) {
        Map<String, Object> hm = new HashMap<String, Object>();
        hm.put(CALL_LAYOUT_ANIMATION, false);

        SharedPreferences animationPrefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        if (isFirstTimeUser(animationPrefs)) {


            if (animationPrefs.getBoolean(CALL_LAYOUT_ANIMATION, true) && isValidToShowAnimation() && (chatdata != null && chatdata instanceof CommonChat && chatdata.getPcount() == 2 && !chatdata.isDeleted()
            )) {
                setPrefFalse(CALL_LAYOUT_ANIMATION);
                return true;
            }

        } else {
            // Users who are not first-time have this hint switched off permanently.
            setPrefFalse(CALL_LAYOUT_ANIMATION);

        }
        return false;


    }

    public static boolean isFirstTimeUser(SharedPreferences animationPrefs) {
        // The absent key reads false, so before initAnimationPreferences stores it, gated checks
        // treat the user as not first-time and several clear their flag permanently.
        return animationPrefs.getBoolean(FIRST_TIME_USER, false);
    }

    /**
     * True once any list has been stored, either by setLocalAPIPref or by updateAPI.
     */
    public static boolean isGotAPI() {
        SharedPreferences animationPrefs = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        return animationPrefs.contains(API_PREF);
    }


    /**
     * Needs number 5 absent from API_PREF, a first-time user and a bundle with "contact" true; a
     * true result clears the flag. A missing bundle or a false contact value returns false without
     * clearing it.
     */
    public static boolean isInviteAnimation(Context context, Bundle args) {
        SharedPreferences animationPrefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        if (isApiToShow(animationPrefs, AnimationsList.INVITE_ANIMATION, INVITE_ANIMATION) && isFirstTimeUser(animationPrefs)) {
            if (args != null && args.getBoolean("contact")) {
                boolean i = animationPrefs.getBoolean(INVITE_ANIMATION, true);
                if (i) {
                    setPrefFalse(INVITE_ANIMATION);
                }

                return i;

            }

        }
        return false;

    }

    public static boolean isMentionAnimation(Context context, Chat chatData) {
        SharedPreferences animationPrefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        // chatData must be non-null once this gate passes, because getPcount is called on it.
        if (isApiToShow(animationPrefs, AnimationsList.MENTION_ANIMATION, MENTION_ANIMATION) && isFirstTimeUser(animationPrefs)) {
            // Bots and chats with two or fewer participants return false without clearing the
            // flag, so the hint can still appear later in a larger chat.
            if (chatData instanceof BotChat || chatData.getPcount() <= 2) {
                return false;
            }
            // Channels also need the user to hold permission 8 on the channel, as checked by
            // PermissionUtil.
            if (chatData instanceof ChannelChat && !PermissionUtil.isUserHasPermission(((ChannelChat) chatData).getChannel(), 8)) {
                return false;
            }
            if (isInputAreaVisible && animationPrefs.getBoolean(MENTION_ANIMATION, true) && isValidToShowAnimation()) {
                boolean i = animationPrefs.getBoolean(MENTION_ANIMATION, true);
                if (i) {
                    setPrefFalse(MENTION_ANIMATION);
                }
                return i;
            }
        } else {
            // Reached when the number is in API_PREF, when API_PREF is absent, or when the user is
            // not first-time; the flag is cleared in each case.
            setPrefFalse(MENTION_ANIMATION);
        }
        return false;

    }

    public static boolean isNewChannelAnimation(Context context) {
        SharedPreferences animationPrefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        if (isApiToShow(animationPrefs, AnimationsList.NEW_CHANNEL_ANIMATION, NEW_CHANNEL_ANIMATION) && isFirstTimeUser(animationPrefs)) {
            // Returns true without clearing NEW_CHANNEL_ANIMATION, so this keeps returning true
            // until setActionDone or setPrefFalse stores false.
            if (animationPrefs.getBoolean(NEW_CHANNEL_ANIMATION, true) && isValidToShowAnimation()) {
                return animationPrefs.getBoolean(NEW_CHANNEL_ANIMATION, true);
            }
        } else {
            setPrefFalse(NEW_CHANNEL_ANIMATION);
        }
        return false;
    }

    /**
     * Same one-shot pattern as isInviteAnimation, gated by the rate limit instead of a bundle; a
     * refusal leaves the flag untouched.
     */
    private static boolean isStatusEditAnimation(Context context) {
        SharedPreferences animationPrefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        if (isApiToShow(animationPrefs, AnimationsList.STATUS_EDIT_ANIMATION, STATUS_EDIT_ANIMATION) && isFirstTimeUser(animationPrefs)) {
            boolean flag = animationPrefs.getBoolean(STATUS_EDIT_ANIMATION, true);
            if (flag && isValidToShowAnimation()) {
                boolean i = animationPrefs.getBoolean(STATUS_EDIT_ANIMATION, true);
                if (i) {
                    setPrefFalse(STATUS_EDIT_ANIMATION);
                }
                return i;
            }

        }
        return false;
    }

    /**
     * Rate limit used by several hints: true whenever DAILY_COUNT is 0. With a daily count of 1 it
     * needs at least three sessions and then resets SESSION_COUNT, e.g. sessions 3 gives true and
     * stores 0, so the next call gives false until three more sessions pass. A daily count of 2 or
     * more gives false.
     */
    public static boolean isValidToShowAnimation() {
        SharedPreferences animationPrefs = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        if (animationPrefs.getInt(DAILY_COUNT, 0) == 0) {
            return true;
        }
        if (animationPrefs.getInt(DAILY_COUNT, 0) < 2 && animationPrefs.getInt(SESSION_COUNT, 0) >= 3) {
            animationPrefs.edit().putInt(SESSION_COUNT, 0).commit();
            return true;
        }
        return false;

    }

    /**
     * Allows a null chat, unlike isMentionAnimation, and refuses bot chats; API_PREF is not
     * consulted. For users who are not first-time the flag is cleared.
     */
    public static boolean isZomojiAnimation(Context context, Chat chatdata) {
        SharedPreferences animationPrefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        if (isFirstTimeUser(animationPrefs)) {
            if (isInputAreaVisible && animationPrefs.getBoolean(ZOMOJI_ANIMATION, true) && (chatdata == null || !(chatdata instanceof BotChat)) && isValidToShowAnimation()) {
                boolean i = animationPrefs.getBoolean(ZOMOJI_ANIMATION, true);
                if (i) {
                    setPrefFalse(ZOMOJI_ANIMATION);
                }
                return i;
            }
        } else {
            setPrefFalse(ZOMOJI_ANIMATION);
        }
        return false;
    }

    /**
     * Does nothing until FIRST_RUN exists. After the first run, a session on the stored day raises
     * SESSION_COUNT, e.g. 2 becomes 3; on any other day, or while FIRST_RUN is still true, it
     * resets to 0.
     */
    private static void updateSessionCount(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(APP_NAME), Context.MODE_PRIVATE);
        SharedPreferences animationPrefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = animationPrefs.edit();
        if (prefs.contains(FIRST_RUN)) {
            if (!prefs.getBoolean(FIRST_RUN, true)) {
                Calendar calendar = Calendar.getInstance();
                if (calendar.get(Calendar.YEAR) == animationPrefs.getInt(PREV_YEAR, 0) && calendar.get(Calendar.DAY_OF_YEAR) == animationPrefs.getInt(PREV_DATE, 0)) {
                    prefsEditor.putInt(SESSION_COUNT, animationPrefs.getInt(SESSION_COUNT, 0) + 1);
                } else {
                    prefsEditor.putInt(SESSION_COUNT, 0);
                }
            } else {
                prefsEditor.putInt(SESSION_COUNT, 0);
            }
            prefsEditor.commit();
        }
    }

    /**
     * Marks a hint complete both in API_PREF, which is also posted to the server, and in its local
     * flag, so later checks refuse it through either path.
     */
    public static void setActionDone(CliqUser cliqUser, String animationName, int animationApi) {
        updateAPI(cliqUser, animationApi);
        setPrefFalse(animationName);
    }

    public static void setBannerShowing(boolean b) {
        isExtraBannerShowing = b;
    }

    /**
     * Seeds API_PREF only if no list exists, so a list already written by updateAPI is never
     * overwritten.
     */
    public static void setLocalAPIPref(String s) {
        SharedPreferences animationPrefs = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        if (!animationPrefs.contains(API_PREF)) {
            animationPrefs.edit().putString(API_PREF, s).commit();
        }

    }

    public static void setPrefFalse(String api) {
        SharedPreferences animationPrefs = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        // Writes only when the stored value is not already false; an absent key reads as true and
        // is therefore written.
        if (animationPrefs.getBoolean(api, true)) {
            animationPrefs.edit().putBoolean(api, false).commit();
        }
    }

    /**
     * Writes only when the stored value is not already true. An absent key is written.
     */
    public static void setPrefTrue(String api) {
        SharedPreferences animationPrefs = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        if (!animationPrefs.getBoolean(api, false)) {
            animationPrefs.edit().putBoolean(api, true).commit();
        }
    }

    public static boolean shouldShowRemoteWorkAnimation(Context context) {
        SharedPreferences animationPrefs = context.getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        // Checks the list for number 24 and the rate limit but not the first-time flag, and clears
        // nothing on a true result.
        return isApiToShow(animationPrefs, AnimationsList.REMOTE_WORK_ANIMATION, REMOTE_WORK_FEATURE_ANIMATION) && isValidToShowAnimation();
    }

    public static boolean startStatusEditAnimation(final CliqUser cliqUser, final Context context, final View sliderheader, final View sliderusername, final View sliderusersmsg) {
        return false;
    }


    /**
     * Appends api to API_PREF unless it is already present as a whole token; e.g. "9" plus 3
     * becomes "9,3", and adding 3 again changes nothing and sends no request.
     */
    public static void updateAPI(CliqUser cliqUser, int api) {
        SharedPreferences animationPrefs = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(ANIMATION_PREF), Context.MODE_PRIVATE);
        String s = animationPrefs.getString(API_PREF, "");
        List<String> items = Arrays.asList(s.split(","));
        if (items.contains(String.valueOf(api))) {

        } else {
            // An empty list gets the first number with no leading comma.
            if (s.equals("")) {
                s += api;
            } else {
                s += "," + api;
            }
            // The local list is committed before the request, so it stays updated whether or not
            // the request succeeds.
            animationPrefs.edit().putString(API_PREF, s).commit();
            try {
                Hashtable<String, String> params = new Hashtable<String, String>();
                // The whole list, not only the new number, goes out in one POST, so the server
                // receives the full set each time.
                params.put("featurediscovery-steps-android", s);
                PEXRequest request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser,"updatemobilesettings.api"), params);
                IAMTokenUtil.setCustomRequestHeaders(request);
                request.setMethod("POST");
                if (ChatServiceUtil.isArattai()) {
                    ChatServiceUtil.addCommonHeader(request);
                }
                request.setHandler(new UpdateFeatureDiscoveryPrefHandler());
                // Queued under the user's zuid; exceptions from building or queueing the request
                // are caught below and not rethrown.
                PEXLibrary.process(cliqUser.getZuid(), request);
            } catch (PEXException e) {
                Log.getStackTraceString(e);
            } catch (WMSCommunicationException e) {
                Log.getStackTraceString(e);
            }
        }
    }

    /**
     * Callback handler for the request built in updateAPI; every callback is empty, so responses,
     * failures and timeouts are not acted on. The private constructor limits creation to the
     * enclosing class.
     */
    public static class UpdateFeatureDiscoveryPrefHandler implements PEXEventHandler {

        private UpdateFeatureDiscoveryPrefHandler() {
        }

        @Override
        public void onBeforeSend(PEXEvent pexEvent) {

        }


        @Override
        public void onProgress(PEXResponse pexResponse) {

        }

        @Override
        public void onFailure(PEXError pexError) {

        }

        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

        @Override
        public void onComplete(PEXResponse pexResponse, boolean b) {

        }

        @Override
        public void onTimeOut(PEXEvent pexEvent) {

        }
    }
}
