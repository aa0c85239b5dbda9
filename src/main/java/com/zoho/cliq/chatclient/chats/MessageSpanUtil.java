/*
 * Builds the localized text, partly clickable, that a chat shows for info messages: call results,
 * channel setting changes, cleared messages, closed or reopened threads, pins, bots added or
 * removed, chats converted to channels, member changes, title and visibility changes, edits,
 * channel mentions and calendar event notices. getInfoMessage reads the "mode" of an info
 * hashtable and appends the matching pieces to one SpannableStringBuilder. It looks up each user
 * name first in the caller's dnameTable and then through ZCUtil.getDname. Names, bot titles,
 * message words and call-back actions get ClickableSpans that pass taps to a
 * MsgActionSpanClickListener and draw in the app theme colour without underline. Event notices go
 * to the event text helpers, which choose a string resource by comparing old and new title,
 * location and times, and by whether the conversation is a one-to-one chat.
 */
package com.zoho.cliq.chatclient.chats;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.EventType;
import com.zoho.cliq.chatclient.utils.TimeUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.BaseChatAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsShimKt;

/**
 * A stateless helper: every member is static, so callers pass the user, context and message data
 * on each call, and nothing carries over between calls.
 */
public class MessageSpanUtil {

    /**
     * Returns true only when the zuid stored in the "opruser" table of infoObj equals the current
     * user's zuid. If infoObj has no "opruser" entry, the chained get runs on null and throws a
     * NullPointerException.
     */
    public static boolean checkIsEventHost(Hashtable infoObj, CliqUser cliqUser){
        String ownerZuid = (String) ((Hashtable)infoObj.get("opruser")).get("zuid");
        if(cliqUser.getZuid().equals(ownerZuid)){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Formats an epoch-millisecond value with the pattern "EEE, MMM dd, hh:mmaa", using the
     * default locale and time zone: abbreviated weekday and month, two-digit day, and 12-hour time
     * with the AM/PM marker placed right after the minutes. A new SimpleDateFormat is made on each
     * call, so no formatter instance is shared between threads.
     */
    private static String  convertMillisToDateTimeString(long millisecond){
        Date date = new Date(millisecond);
        String dateTimeString = new SimpleDateFormat("EEE, MMM dd, hh:mmaa").format(date);
        return dateTimeString;
    }
    /**
     * Short time-of-day form for the location-added and title-rename event texts: 12-hour hours
     * and minutes separated by a dot, then a space and the AM/PM marker, in the default locale and
     * time zone.
     */
    private static String  convertMillisToTimeString(long millisecond){
        Date date = new Date(millisecond);
        String timeString = new SimpleDateFormat("hh.mm aa").format(date);
        return timeString;
    }
    /**
     * Picks one of four conference strings. A reminder_value of 15 selects the conference_desc
     * pair and any other value selects the conference_quick_desc pair; inside each pair the host
     * variant gets the current user's dname and the attendee variant gets either nothing or the
     * event title. reminder_value must be stored as an Integer, or the cast throws; when this is
     * called from getInfoMessage, that exception ends in its outer catch.
     */
    public static String getConferenceInfoText(Context context,Hashtable msg,Hashtable infoObj,CliqUser cliqUser){
        boolean isEventHost = checkIsEventHost(infoObj, cliqUser);
        int reminderType = (int)msg.get("reminder_value");
        String dname = ZCUtil.getDname(cliqUser);
        String returnText = "";
        Resources resources = context.getResources();
        if(reminderType == 15){
            if(isEventHost){
                returnText = resources.getString(R.string.conference_desc_host, dname);
            }else{
                returnText = resources.getString(R.string.conference_desc_attendee);
            }
        }else{
            if(isEventHost){
                returnText = resources.getString(R.string.conference_quick_desc_host, dname);
            }else{
                String title = (String) msg.get("title");
                returnText = resources.getString(R.string.conference_quick_desc_attendee, title);
            }
        }
        return returnText;
    }
    /**
     * Turns a millisecond count into a coarse text using only its largest whole unit, with
     * truncation. For example, 5,400,000 ms is 90 minutes, which is not under 60, so hours = 1 and
     * the result is "1 hour" (the extra half hour is dropped). 172,800,000 ms gives 2,880 minutes
     * and 48 hours, so it falls through to days = 2 and returns "2 days". A value of 0 returns "0
     * mins".
     */
    private static String getCustomTime(int millisecond){
        String timeText = "";
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisecond);
        if(minutes < 60){
            timeText = minutes + " mins";
            return timeText;
        }
        long hours = TimeUnit.MILLISECONDS.toHours(millisecond);
        if(hours < 24){
            if (hours==1){
                timeText = hours + " hour";
            }else{
                timeText = hours + " hours";
            }
            return timeText;
        }
        long days = TimeUnit.MILLISECONDS.toDays(millisecond);
        if (days==1){
            timeText = days + " day";
        }else{
            timeText = days + " days";
        }
        return timeText;
    }
    /**
     * In a one-to-one chat that is not a custom group, uses event_info_deleted with the current
     * user's dname, the event title and sender. Every other conversation uses the group string,
     * which has no dname. getInfoMessage passes its own dname argument in the sender position
     * here.
     */
    public static String getEventDeletedText(CliqUser cliqUser, Context context,Hashtable msg,String sender,int cType,boolean isCustomGroup){
        String title = (String) msg.get("title");
        String dname = ZCUtil.getDname(cliqUser);
        String returnText;
        Resources resources = context.getResources();
        if (isTypeChat(cType) && !isCustomGroup){
            returnText = resources.getString(R.string.event_info_deleted,dname,title,sender);
        }else{
            returnText = resources.getString(R.string.event_group_info_deleted,title,sender);
        }
        return returnText;
    }
    /**
     * Compares the "old_data" and "new_data" tables of an edited event and writes a single
     * sentence about what changed. Both tables must hold Long startdate and enddate values and
     * non-null title and location strings, because the comparison helpers call equals and isEmpty
     * on them. The branches are checked in this order: title, location and schedule together;
     * title and location; location and schedule; title and schedule; then a single change. Returns
     * "" when no field differs.
     */
    private static String getEventEditedInfoText(CliqUser cliqUser,Context context,Hashtable msg,String sender,int cType,boolean isCustomGroup){
        Hashtable newDataHashTable = (Hashtable) msg.get("new_data");
        Hashtable oldDataHashTable = (Hashtable) msg.get("old_data");

        long newStartDate = (long)newDataHashTable.get("startdate");
        long newEndDate = (long)newDataHashTable.get("enddate");
        String newTitle = (String)newDataHashTable.get("title");
        String newlocation = (String) newDataHashTable.get("location");

        long oldStartDate = (long)oldDataHashTable.get("startdate");
        long oldEndDate = (long)oldDataHashTable.get("enddate");
        String oldTitle = (String)oldDataHashTable.get("title");
        String oldLocation = (String)oldDataHashTable.get("location");
        // The old value is the receiver of equals, so a null old title or location throws here,
        // while a null new value only counts as a change.
        boolean isTitleChanged = isStringNotEqual(oldTitle,newTitle);
        boolean isLocationChanged = isStringNotEqual(oldLocation,newlocation);
        boolean isStartTimeChanged = isTimeInMillisNotEqual(oldStartDate,newStartDate);
        boolean isEndTimeChanged = isTimeInMillisNotEqual(oldEndDate,newEndDate);
        // The schedule counts as changed when either the start or the end time differs. The nested
        // branches below then use the two separate flags to choose among the both, end-only and
        // start-only wordings.
        boolean isScheduleChanged = isScheduleChanged(isStartTimeChanged,isEndTimeChanged);
        String returnText = "";
        Resources resources = context.getResources();
        String dname =  ZCUtil.getDname(cliqUser);
        // Every field changed. Because the location strings differ, exactly one of added, removed
        // or changed holds (both empty cannot differ), so one sub-branch below always sets
        // returnText.
        if (isTitleChanged && isLocationChanged && isScheduleChanged){
            // Both start strings come from newStartDate and are formatted before branching, so the
            // sub-cases can use either name.
            String preNewStartDateMilis = convertMillisToDateTimeString(newStartDate);
            String postNewStartDateMilis = convertMillisToDateTimeString(newStartDate);
            String newEndDateMilis = convertMillisToDateTimeString(newEndDate);
            // Added means the old location was empty and the new one is not. The time sub-branch
            // then tests both times changed first, then end only; the last else covers a change of
            // the start time alone.
            if(isLocationAdded(oldLocation,newlocation)){
                if (isStartTimeChanged && isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_title_location_add_reschedule_both,dname,oldTitle,newTitle,preNewStartDateMilis,newEndDateMilis,newlocation);
                    }else{
                        returnText = resources.getString(R.string.event_group_edit_title_location_add_reschedule_both,oldTitle,newTitle,preNewStartDateMilis,newEndDateMilis,newlocation);
                    }
                }else if (isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_title_location_add_reschedule_end,dname,oldTitle,newTitle,newEndDateMilis,newlocation);
                    }else{
                        returnText = resources.getString(R.string.event_group_edit_title_location_add_reschedule_end,oldTitle,newTitle,newEndDateMilis,newlocation);
                    }
                }else{
                    // The start-only case with an added location has one resource for chats and
                    // groups alike, filled with the new title, the new location and the start
                    // string, and no dname.
                    returnText = resources.getString(R.string.event_edit_title_location_add_reschedule,newTitle,newlocation,preNewStartDateMilis);
                }
            }else if(isLocationRemoved(oldLocation,newlocation)){
                if (isStartTimeChanged && isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_title_location_remove_reschedule_both,dname,oldTitle,newTitle,preNewStartDateMilis,newEndDateMilis,sender,oldLocation);
                    }else{
                        returnText = resources.getString(R.string.event_group_edit_title_location_remove_reschedule_both,oldTitle,newTitle,preNewStartDateMilis,newEndDateMilis,sender,oldLocation);
                    }
                }else if (isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_title_location_remove_reschedule_end,dname,oldTitle,newTitle,newEndDateMilis,sender,oldLocation);
                    }else{
                        returnText = resources.getString(R.string.event_group_edit_title_location_remove_reschedule_end,oldTitle,newTitle,newEndDateMilis,sender,oldLocation);
                    }
                }else{
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_title_location_remove_reschedule,dname,newTitle,postNewStartDateMilis,sender);
                    }else{
                        returnText = resources.getString(R.string.event_group_edit_title_location_remove_reschedule,newTitle,postNewStartDateMilis,sender);
                    }
                }
            }else if (isLocationNotEmptyAndChanged(oldLocation,newlocation)){
                if (isStartTimeChanged && isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_title_location_change_reschedule_both,dname,oldTitle,newTitle,preNewStartDateMilis,newEndDateMilis,newlocation);
                    }else{
                        returnText = resources.getString(R.string.event_group_edit_title_location_change_reschedule_both,oldTitle,newTitle,preNewStartDateMilis,newEndDateMilis,newlocation);
                    }
                }else if (isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_title_location_change_reschedule_end,dname,oldTitle,newTitle,newEndDateMilis,newlocation);
                    }else{
                        returnText = resources.getString(R.string.event_group_edit_title_location_change_reschedule_end,oldTitle,newTitle,newEndDateMilis,newlocation);
                    }
                }else{
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_title_location_change_reschedule,dname,newTitle,postNewStartDateMilis,newlocation);
                    }else{
                        returnText = resources.getString(R.string.event_group_edit_title_location_change_reschedule,newTitle,postNewStartDateMilis,newlocation);
                    }
                }
            }
        }else if (isTitleChanged && isLocationChanged){
            if(isLocationAdded(oldLocation,newlocation)){
                if (isTypeChat(cType) && !isCustomGroup){
                    returnText = resources.getString(R.string.event_edit_title_location_add,dname,newTitle,newlocation);
                }else{
                    returnText = resources.getString(R.string.event_group_edit_title_location_add,newTitle,newlocation);
                }
            }else if(isLocationRemoved(oldLocation,newlocation)){
                if (isTypeChat(cType) && !isCustomGroup){
                    returnText = resources.getString(R.string.event_edit_title_location_remove,dname,newTitle,oldLocation);
                }else{
                    returnText = resources.getString(R.string.event_group_edit_title_location_remove,newTitle,oldLocation);
                }
            }else{
                if (isTypeChat(cType) && !isCustomGroup){
                    returnText = resources.getString(R.string.event_edit_title_location_change,dname,newTitle,newlocation,oldLocation);
                }else{
                    returnText = resources.getString(R.string.event_group_edit_title_location_change,newTitle,newlocation,oldLocation);
                }
            }
        }
        else if (isLocationChanged && isScheduleChanged){
            String preNewStartDateMilis = convertMillisToDateTimeString(newStartDate);
            String newEndDateMilis = convertMillisToDateTimeString(newEndDate);
            String postNewStartDateMilis = convertMillisToDateTimeString(newStartDate);
            if(isLocationAdded(oldLocation,newlocation)){
                if (isStartTimeChanged && isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_location_add_reschedule_both,dname,oldTitle,postNewStartDateMilis,newEndDateMilis,newlocation);
                    }else {
                        returnText = resources.getString(R.string.event_group_edit_location_add_reschedule_both,oldTitle,postNewStartDateMilis,newEndDateMilis,newlocation);
                    }
                }else if (isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_location_add_reschedule_end,dname,oldTitle,newlocation,newEndDateMilis);
                    }else {
                        returnText = resources.getString(R.string.event_group_edit_location_add_reschedule_end,oldTitle,newlocation,newEndDateMilis);
                    }
                }else{
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_location_add_reschedule,dname,newlocation,preNewStartDateMilis);
                    }else {
                        returnText = resources.getString(R.string.event_group_edit_location_add_reschedule,newlocation,preNewStartDateMilis);
                    }
                }
            }else if(isLocationRemoved(oldLocation,newlocation)){
                if (isStartTimeChanged && isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_location_remove_reschedule_both,dname,oldTitle,postNewStartDateMilis,newEndDateMilis,sender,oldLocation);
                    }else {
                        returnText = resources.getString(R.string.event_group_edit_location_remove_reschedule_both,oldTitle,postNewStartDateMilis,newEndDateMilis,sender,oldLocation);
                    }
                }else if (isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_location_remove_reschedule_end,dname,oldTitle,newEndDateMilis,sender,oldLocation);
                    }else {
                        returnText = resources.getString(R.string.event_group_edit_location_remove_reschedule_end,oldTitle,newEndDateMilis,sender,oldLocation);
                    }
                }else{
                    // Only the start time moved in this sub-case, so the old and new starts
                    // differ, and isPostOrPrePondText picks postponed for a later start and
                    // preponed for an earlier one.
                    String startAddText = isPostOrPrePondText(resources,oldStartDate,newStartDate);
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_location_remove_reschedule,dname,sender,startAddText,preNewStartDateMilis);
                    }else {
                        returnText = resources.getString(R.string.event_group_edit_location_remove_reschedule,sender,startAddText,preNewStartDateMilis);
                    }
                }
            }else if (isLocationNotEmptyAndChanged(oldLocation,newlocation)){
                if (isStartTimeChanged && isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_location_change_reschedule_both,dname,oldTitle,postNewStartDateMilis,newEndDateMilis,newlocation);
                    }else {
                        returnText = resources.getString(R.string.event_group_edit_location_change_reschedule_both,oldTitle,postNewStartDateMilis,newEndDateMilis,newlocation);
                    }
                }else if (isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_location_change_reschedule_end,dname,oldTitle,newEndDateMilis,newlocation);
                    }else {
                        returnText = resources.getString(R.string.event_group_edit_location_change_reschedule_end,oldTitle,newEndDateMilis,newlocation);
                    }
                }else{
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_location_change_reschedule,dname,newlocation,preNewStartDateMilis);
                    }else {
                        returnText = resources.getString(R.string.event_group_edit_location_change_reschedule,newlocation,preNewStartDateMilis);
                    }
                }
            }
        }else if (isTitleChanged && isScheduleChanged){
            String preOldStartDateMilis = convertMillisToDateTimeString(oldStartDate);
            String preNewStartDateMilis = convertMillisToDateTimeString(newStartDate);
            String newEndDateMilis = convertMillisToDateTimeString(newEndDate);
            String oldEndDateMilis = convertMillisToDateTimeString(oldEndDate);
            if (isStartTimeChanged && isEndTimeChanged){
                if (isTypeChat(cType) && !isCustomGroup){
                    returnText = resources.getString(R.string.event_edit_title_reschedule_both,dname,oldTitle,newTitle,preNewStartDateMilis,newEndDateMilis);
                }else {
                    returnText = resources.getString(R.string.event_group_edit_title_reschedule_both,oldTitle,newTitle,preNewStartDateMilis,newEndDateMilis);
                }
            }else if (isEndTimeChanged){
                if (isTypeChat(cType) && !isCustomGroup){
                    // The chat wording for an end-only change takes the old end string as an extra
                    // argument, while the group wording below takes only the new end.
                    returnText = resources.getString(R.string.event_edit_title_reschedule_end,dname,oldTitle,newTitle,newEndDateMilis,oldEndDateMilis);
                }else {
                    returnText = resources.getString(R.string.event_group_edit_title_reschedule_end,oldTitle,newTitle,newEndDateMilis);
                }
            }else{
                if (isTypeChat(cType) && !isCustomGroup){
                    returnText = resources.getString(R.string.event_edit_title_reschedule,dname,newTitle,preNewStartDateMilis,preOldStartDateMilis);
                }else {
                    returnText = resources.getString(R.string.event_group_edit_title_reschedule,newTitle,preNewStartDateMilis,preOldStartDateMilis);
                }
            }
        }else{
            // Only one kind of change remains, so location, schedule and title are tested one at a
            // time, in that order.
            if (isLocationChanged){
                // The location-only wordings have no chat and group split; only the added case
                // uses the short time string of the new start.
                String timeText = convertMillisToTimeString(newStartDate);
                if(isLocationAdded(oldLocation,newlocation)){
                    returnText = resources.getString(R.string.event_edit_location_add,newlocation,timeText);
                }else if(isLocationRemoved(oldLocation,newlocation)){
                    returnText = resources.getString(R.string.event_edit_location_remove,sender);
                }else{
                    returnText = resources.getString(R.string.location_edit,oldLocation,newlocation);
                }
            }else if (isScheduleChanged){
                String newEndDateMilis = convertMillisToDateTimeString(newEndDate);
                String preOldEndDateMilis = convertMillisToDateTimeString(oldEndDate);
                String preNewStartDateMilis = convertMillisToDateTimeString(newStartDate);
                if (isStartTimeChanged && isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_reschedule_both,dname,oldTitle,preNewStartDateMilis,newEndDateMilis);
                    }else {
                        returnText = resources.getString(R.string.event_group_edit_reschedule_both,oldTitle,preNewStartDateMilis,newEndDateMilis);
                    }
                }else if (isEndTimeChanged){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_reschedule_end,dname,oldTitle,newEndDateMilis,preOldEndDateMilis);
                    }else {
                        returnText = resources.getString(R.string.event_group_edit_reschedule_end,oldTitle,newEndDateMilis,preOldEndDateMilis);
                    }
                }else{
                    String postNewStartDateMilis = convertMillisToDateTimeString(newStartDate);
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_edit_reschedule_start,dname,postNewStartDateMilis);
                    }else {
                        returnText = resources.getString(R.string.event_group_edit_reschedule_start,postNewStartDateMilis);
                    }
                }
            } else if (isTitleChanged){
                String timeText = convertMillisToTimeString(newStartDate);
                if (newlocation.isEmpty()){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_title_rename,dname,timeText,newTitle,sender);
                    }else {
                        returnText = resources.getString(R.string.event_group_title_rename,timeText,newTitle,sender);
                    }
                }else {
                    returnText = resources.getString(R.string.event_title_rename_with_location,timeText,newlocation,oldTitle,newTitle);
                }
            }
        }
        // Still "" when no title, location or time differs, so the caller appends nothing.
        return returnText;
    }
    /**
     * Builds reminder text from reminder_value. When "is_customised" is true, the value is treated
     * as milliseconds and shown through getCustomTime in event_custom_time. Otherwise 5 selects
     * the event_reminder_five_minutes family, 60 selects the event_reminder_one_hour family and -1
     * selects event_end_infomsg; any other value returns "". dname is looked up only on the
     * non-custom path.
     */
    public static String getEventReminderInfoText(CliqUser cliqUser,Context context,Hashtable msg,int cType,boolean isCustomGroup){
        Resources resources = context.getResources();
        int reminderType = (int)msg.get("reminder_value");
        String location = (String) msg.get("location");
        String title = (String) msg.get("title");
        String returnText = "";
        String timeText;
        String dname = "";
        // containsKey is checked first so that a missing flag is never unboxed from null.
        if (msg.containsKey("is_customised") && (boolean)msg.get("is_customised")){
            timeText = getCustomTime(reminderType);
            returnText = resources.getString(R.string.event_custom_time,title,timeText);
        }else {
            dname =  ZCUtil.getDname(cliqUser);
            if (reminderType == 5){
                // Only an empty location string selects the wording without a venue; any other
                // location value takes the venue wording.
                if (location != null && location.isEmpty()){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_reminder_five_minutes,dname,title);
                    }else {
                        returnText = resources.getString(R.string.event_group_reminder_five_minutes,title);
                    }
                }else {
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_reminder_five_minutes_venue,dname,title,location);
                    }else {
                        returnText = resources.getString(R.string.event_group_reminder_five_minutes_venue,title,location);
                    }
                }
            }else if (reminderType == 60){
                if (location != null && location.isEmpty()){
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_reminder_one_hour,dname,title);
                    }else {
                        returnText = resources.getString(R.string.event_group_reminder_one_hour,title);
                    }
                }else {
                    if (isTypeChat(cType) && !isCustomGroup){
                        returnText = resources.getString(R.string.event_reminder_one_hour_venue,dname,title,location);
                    }else {
                        returnText = resources.getString(R.string.event_group_reminder_one_hour_venue,title,location);
                    }
                }
            }else if (reminderType == -1){
                returnText = resources.getString(R.string.event_end_infomsg,title);
            }
        }
        return returnText;
    }
    /**
     * Fills event_start_infomsg with the event title; a missing title is passed to the format as
     * null.
     */
    public static String getEventStartedInfoText(Context context,Hashtable msg){
        String title = (String) msg.get("title");
        return context.getResources().getString(R.string.event_start_infomsg,title);
    }
    /**
     * Main entry point. It dispatches on infoobj "mode" and appends text and spans to one builder.
     * CallbackNeed decides whether call messages end with a call-again or call-back link.
     * dnameTable is a per-render name cache checked before ZCUtil.getDname. The whole body is in a
     * try block, so any exception (a missing key, a bad cast, a span index out of range) is logged
     * and whatever was appended up to then is returned, which may be an empty builder.
     */
    public static SpannableStringBuilder getInfoMessage(final CliqUser cliqUser, final MsgActionSpanClickListener msgActionSpanClickListener, final String chid, final Context context, Hashtable infoobj, final String sender, String dname, boolean CallbackNeed, int cType, boolean isCustomGroup, Hashtable<String ,String> dnameTable){

        SpannableStringBuilder msg_span = new SpannableStringBuilder();

        try{
            String currentUserZuid   = cliqUser.getZuid();
            // actionuser starts as the localized "you" word and is replaced with the other party's
            // name only in the call branches, where the current user did not start the call.
            String actionuser 	     = CliqSdk.getAppContext().getResources().getString(R.string.chat_sender_you);

            // Modes are compared case-insensitively, except CHANNEL_MENTION further down, which
            // uses an exact equals.
            String infomode = ZCUtil.getString(infoobj.get("mode"));
            if(infomode.equalsIgnoreCase("CALL_INFO"))
            {
                // A CALL_INFO payload has a "msg" table with "caller" and "callee" tables (zuid,
                // nname) plus call "type" and "status"; a missing caller or callee table throws
                // and ends in the outer catch.
                Hashtable msgObj = (Hashtable) infoobj.get("msg");
                Hashtable caller = (Hashtable) msgObj.get("caller");
                Hashtable callee = (Hashtable) msgObj.get("callee");
                String callType = ZCUtil.getString(msgObj.get("type"));
                String callerzuid = ZCUtil.getString(caller.get("zuid"));
                String calleeuid = ZCUtil.getString(callee.get("zuid"));

                // Uses a dnameTable entry when there is one; otherwise getDname resolves the name
                // with the callee's nname as fallback. The caller name below is resolved the same
                // way.
                String calleename = null;
                if (dnameTable.containsKey(calleeuid)) {
                    calleename = dnameTable.get(calleeuid);
                } else {
                    calleename = ZCUtil.getDname(cliqUser, calleeuid, ZCUtil.getString(callee.get("nname")));
                }

                String finalcallername = null;
                if (dnameTable.containsKey(callerzuid)) {
                    finalcallername = dnameTable.get(callerzuid);
                } else {
                    finalcallername = ZCUtil.getDname(cliqUser, callerzuid, ZCUtil.getString(caller.get("nname")));
                }

                String callStatus = ZCUtil.getString(msgObj.get("status"));
                final String callername = finalcallername;
                // Keeps "you" when the current user placed the call; otherwise uses the caller's
                // resolved name. Only the cancelled wording uses it.
                actionuser = currentUserZuid.equals(callerzuid) ? actionuser : finalcallername;
                // Each status appends its own wording. An unknown status appends nothing here but
                // still gets the trailing space and, if allowed, the call link below.
                if (callStatus.equalsIgnoreCase("CALL_CANCELED"))
                {
                    // The cancelled text names who cancelled, then adds the call kind: "audio",
                    // "screen_with_media" for screen share, and any other type is worded as video.
                    msg_span.append(context.getString(R.string.info_call_cancelled_callee, actionuser));
                    msg_span.append(" ");
                    if (callType.equals("audio"))
                    {
                        msg_span.append(context.getString(R.string.info_call_audio));
                    }
                    else if(callType.equals("screen_with_media")){
                        msg_span.append(context.getString(R.string.info_call_screenshare));
                    }
                    else
                    {
                        msg_span.append(context.getString(R.string.info_call_video));
                    }
                }
                else if(callStatus.equalsIgnoreCase("CALL_END"))
                {
                    if (callType.equals("audio"))
                    {
                        msg_span.append(context.getString(R.string.chat_menu_audiocall));
                    }
                    else if(callType.equals("screen_with_media")){
                        msg_span.append(context.getString(R.string.chat_menu_screenshare));
                    }
                    else
                    {
                        msg_span.append(context.getString(R.string.chat_menu_videocall));
                    }
                    msg_span.append(" ");
                    boolean showDuration = false;
                    // duration is in milliseconds and is divided by 1000 before formatting. If the
                    // formatted text starts with "0", or there is no duration, the call is
                    // reported as failed. For example, 45000 is passed as 45 seconds.
                    if(msgObj.containsKey("duration")){
                        String formattedtime = TimeUtil.INSTANCE.getDurationText(
                                ZCUtil.getLong(msgObj.get("duration"))/1000, context);
                        if(!formattedtime.startsWith("0"))
                        {
                            msg_span.append(context.getString(R.string.info_call_completed));
                            msg_span.append(" ");
                            msg_span.append(formattedtime);
                            showDuration = true;
                        }
                    }
                    if(!showDuration){
                        msg_span.append(context.getString(R.string.info_call_failed));
                        msg_span.append(" ");
                    }

                }
                else if (callStatus.equalsIgnoreCase("CALL_DECLINED"))
                {
                    // The caller sees the callee's name and a "your audio/screen share/video"
                    // phrase inside info_call_rejected_caller. The callee sees the generic
                    // rejected wording followed by the call kind.
                    if(currentUserZuid.equals(callerzuid)){
                        if (callType.equals("audio")) {
                            msg_span.append(context.getString(R.string.info_call_rejected_caller, calleename, context.getString(R.string.info_call_your_audio)));
                        } else if(callType.equals("screen_with_media")){
                            msg_span.append(context.getString(R.string.info_call_rejected_caller, calleename, context.getString(R.string.info_call_screenshare)));
                        } else {
                            msg_span.append(context.getString(R.string.info_call_rejected_caller, calleename, context.getString(R.string.info_call_your_video)));
                        }
                    }
                    else if(callType.equals("screen_with_media")){
                        msg_span.append(context.getString(R.string.info_call_rejected_callee));
                        msg_span.append(" ");
                        msg_span.append(context.getString(R.string.info_call_screenshare));
                    }
                    else
                    {
                        msg_span.append(context.getString(R.string.info_call_rejected_callee));
                        msg_span.append(" ");
                        if (callType.equals("audio")) {
                            msg_span.append(context.getString(R.string.info_call_audio));
                        } else {
                            msg_span.append(context.getString(R.string.info_call_video));
                        }
                    }

                }
                else if (callStatus.equalsIgnoreCase("CALL_MISSED"))
                {
                    // Missed calls: the caller's text names the callee and ends with the "your
                    // ..." call kind, while the callee's text is generic and ends with the plain
                    // call kind.
                    if(currentUserZuid.equals(callerzuid)){
                        msg_span.append(context.getString(R.string.info_call_noresponse_caller, calleename));
                    }else
                    {
                        msg_span.append(context.getString(R.string.info_call_noresponse_callee));
                    }
                    msg_span.append(" ");
                    if(!currentUserZuid.equals(callerzuid)){
                        if (callType.equals("audio")) {
                            msg_span.append(context.getString(R.string.info_call_audio));
                        } else if(callType.equals("screen_with_media")){
                            msg_span.append(context.getString(R.string.info_call_screenshare));
                        } else {
                            msg_span.append(context.getString(R.string.info_call_video));
                        }
                    }
                    else if (callType.equals("audio")){
                        msg_span.append(context.getString(R.string.info_call_your_audio));
                    }

                    else if(callType.equals("screen_with_media")){
                        msg_span.append(context.getString(R.string.info_call_your_screenshare));
                    }
                    else{
                        msg_span.append(context.getString(R.string.info_call_your_video));
                    }
                }
                else if (callStatus.equalsIgnoreCase("CALL_MISSED_ON_BUSY"))
                {
                    // Busy calls: the caller sees info_call_busy_caller with the callee's name;
                    // the callee gets the same no-response wording as a missed call. Only the
                    // callee side adds a call-kind word after the space.
                    if(currentUserZuid.equals(callerzuid)){
                        msg_span.append(context.getString(R.string.info_call_busy_caller, calleename));
                    }else
                    {
                        msg_span.append(context.getString(R.string.info_call_noresponse_callee));
                    }

                    msg_span.append(" ");
                    if(!currentUserZuid.equals(callerzuid)){
                        if (callType.equals("audio")) {
                            msg_span.append(context.getString(R.string.info_call_audio));
                        } else if(callType.equals("screen_with_media")){
                            msg_span.append(context.getString(R.string.info_call_screenshare));
                        } else {
                            msg_span.append(context.getString(R.string.info_call_video));
                        }
                    }
                }

                // The space separates the status text from the action link, and returnSpanStart is
                // taken after it so the link covers only the action words.
                msg_span.append(" ");
                final int  returnSpanStart =  msg_span.length();

                ClientSyncConfigurations config = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();

                // The link appears only when CallbackNeed is set, the call is not a screen share,
                // media is enabled in this user's sync configuration, and the matching video or
                // audio module is enabled. Only "video" or "audio" types (any case) can pass, so
                // any other type gets no link.
                if (CallbackNeed && !callType.equals("screen_with_media") && ModuleConfigKt.isMediaEnabled(config.getModuleConfig())
                        && ((callType.equalsIgnoreCase("video") && ModuleConfigKt.isVideoCallEnabled(config.getModuleConfig()))
                        ||  (callType.equalsIgnoreCase("audio") && ModuleConfigKt.isAudioCallEnabled(config.getModuleConfig())))) {
                    // The caller, or anyone viewing a call that ended normally, is offered "call
                    // again"; the receiver of a cancelled, declined, missed or busy call is
                    // offered "call back".
                    if (currentUserZuid.equals(callerzuid) || callStatus.equalsIgnoreCase("CALL_END")) {
                        msg_span.append(context.getString(R.string.info_call_again));
                    } else {
                        msg_span.append(context.getString(R.string.info_call_back));
                    }

                    // Copies into final locals so the anonymous span can capture them. The click
                    // passes caller and callee ids and names plus the call type to the listener,
                    // and does nothing when no listener was given.
                    final String finalcalleeuid = calleeuid;
                    final String finalcalleename = calleename;
                    ClickableSpan replyClickableSpan = new ClickableSpan()
                    {
                        @Override
                        public void onClick(View widget)
                        {
                            if(msgActionSpanClickListener != null){
                                msgActionSpanClickListener.onCallOrCallAgainSpanClicked(cliqUser, callerzuid, finalcalleeuid, callername, finalcalleename, callType);
                            }
                        }

                        // The theme colour string is parsed with Color.parseColor every time the
                        // span is drawn, so it must be in a format that method accepts. All link
                        // spans in this class use the same colour and no underline.
                        public void updateDrawState(TextPaint ds)
                        {
                            ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                            ds.setUnderlineText(false);
                        }
                    };
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge outside
                    // the link.
                    msg_span.setSpan(replyClickableSpan, returnSpanStart, msg_span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            else if(infomode.equalsIgnoreCase("CHANNEL_CONFIG_CHANGE"))
            {
                // Channel setting changes: "leave_join_info" reads "enable" as on and anything
                // else as off. "reply_mode" maps "normal_reply" and "threads" to their own
                // wordings and any other value to the "both" wording. Other setting names append
                // nothing.
                Hashtable msgObj = (Hashtable) infoobj.get("msg");
                String name = ZCUtil.getString(msgObj.get("name"));
                String value = ZCUtil.getString(msgObj.get("value"));
                if(name != null && value != null){
                    if(name.equals("leave_join_info")){
                        if(value.equalsIgnoreCase("enable")){
                            msg_span.append(context.getString(R.string.chat_info_leave_join_info_enabled));
                        }else{
                            msg_span.append(context.getString(R.string.chat_info_leave_join_info_disabled));
                        }
                    }
                    else if(name.equals("reply_mode")){
                        if(value.equalsIgnoreCase("normal_reply")){
                            msg_span.append(context.getString(R.string.chat_channelconfig_replymode_info_normal));
                        }
                        else if(value.equalsIgnoreCase("threads")){
                            msg_span.append(context.getString(R.string.chat_channelconfig_replymode_info_thread));
                        }else{
                            msg_span.append(context.getString(R.string.chat_channelconfig_replymode_info_both));
                        }
                    }
                }
            }
            else if(infomode.equalsIgnoreCase("CLEAR_MESSAGE")){
                // Cleared messages: the current user gets the "you" wording without a link. For
                // anyone else, the nname is put into the resource and then found again in the
                // built text so it can be linked to that user's profile action.
                Hashtable opUser = (Hashtable) infoobj.get("opruser");
                String username = ZCUtil.getString(opUser.get("nname"));
                String userZuid = ZCUtil.getString(opUser.get("zuid"));
                if(userZuid != null && userZuid.equals(cliqUser.getZuid())){
                    msg_span.append(context.getString(R.string.clear_message_info_you));
                }else{
                    msg_span.append(context.getString(R.string.clear_message_info_other, username));
                    // indexOfText with ignoreCase false finds the first exact occurrence of the
                    // name. If the resource changes the name so it cannot be found, the -1 index
                    // makes setSpan throw, and the outer catch returns the text without a link.
                    int userNameIndex = StringsShimKt.indexOfText(msg_span, username, false);
                    int userNameEndIndex = userNameIndex + username.length();
                    msg_span.setSpan(new android.text.style.ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if(msgActionSpanClickListener != null)
                                msgActionSpanClickListener.onUserSelected(cliqUser, userZuid, username);
                        }
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                            ds.setUnderlineText(false);
                        }
                    }, userNameIndex, userNameEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if(infomode.equalsIgnoreCase("THREAD_CLOSED")){
                // Closed threads follow the same pattern as cleared messages: an unlinked "you"
                // text for the current user, otherwise the operator's nname, linked where it first
                // appears.
                Hashtable opUser = (Hashtable) infoobj.get("opruser");
                String username = ZCUtil.getString(opUser.get("nname"));
                String userZuid = ZCUtil.getString(opUser.get("zuid"));
                if(userZuid != null && userZuid.equals(cliqUser.getZuid())){
                    msg_span.append(context.getString(R.string.chat_thread_closed_you_info));
                }else{
                    msg_span.append(context.getString(R.string.chat_thread_closed_other_info, username));
                    int userNameIndex = StringsShimKt.indexOfText(msg_span, username, false);
                    int userNameEndIndex = userNameIndex + username.length();
                    msg_span.setSpan(new android.text.style.ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if(msgActionSpanClickListener != null)
                                msgActionSpanClickListener.onUserSelected(cliqUser, userZuid, username);
                        }
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                            ds.setUnderlineText(false);
                        }
                    }, userNameIndex, userNameEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if(infomode.equalsIgnoreCase("THREAD_REOPENED")){
            // Reopened threads use the same name lookup and linking as closed threads, with the
            // reopened strings.
            Hashtable opUser = (Hashtable) infoobj.get("opruser");
            String username = ZCUtil.getString(opUser.get("nname"));
            String userZuid = ZCUtil.getString(opUser.get("zuid"));
            if(userZuid.equals(cliqUser.getZuid())){
                msg_span.append(context.getString(R.string.chat_thread_reopened_you_info));
            }else{
                msg_span.append(context.getString(R.string.chat_thread_reopened_other_info, username));
                int userNameIndex = StringsShimKt.indexOfText(msg_span, username, false);
                int userNameEndIndex = userNameIndex + username.length();
                msg_span.setSpan(new android.text.style.ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if(msgActionSpanClickListener != null)
                            msgActionSpanClickListener.onUserSelected(cliqUser, userZuid, username);
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                        ds.setUnderlineText(false);
                    }
                }, userNameIndex, userNameEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
            else if(infomode.equalsIgnoreCase("CALLNOTIFICATION"))
            {
                // CALLNOTIFICATION treats sender as the caller. Its display name comes from
                // dnameTable or getDname, and actionuser becomes that name (unescaped, falling
                // back to dname when null) unless the current user is the sender.
                String sendername="";
                if (sender != null && dnameTable.containsKey(sender)) {
                    sendername = dnameTable.get(sender);
                } else {
                    sendername = ZCUtil.getDname(cliqUser,sender);
                }
                actionuser = currentUserZuid.equals(sender) ? actionuser : (sendername == null ? ZCUtil.unescapeHtml(dname) : ZCUtil.unescapeHtml(sendername));

                Hashtable msgObj = (Hashtable)infoobj.get("msg");
                String event = ZCUtil.getString(msgObj.get("event"));
                String callType = ZCUtil.getString(msgObj.get("type"));
                // "calleduser" is the other party. Its name is taken from dnameTable, then
                // getDname, then the nname in the payload if both gave null.
                Hashtable calleduser = (Hashtable)msgObj.get("calleduser");
                String oprsender =  ZCUtil.getString(calleduser.get("zuid"));
                String oprname = "";
                if (dnameTable.containsKey(oprsender)) {
                    oprname = dnameTable.get(oprsender);
                } else {
                    oprname = ZCUtil.getDname(cliqUser,oprsender);
                }
                if (oprname == null) {
                    oprname = ZCUtil.getString(calleduser.get("nname"));
                }
                // Event names here are lowercase words matched case-insensitively, and the
                // screen-share type is "screen", not the "screen_with_media" used by CALL_INFO.
                if (event.equalsIgnoreCase("completed"))
                {
                    if (callType.equals("audio"))
                    {
                        msg_span.append(context.getString(R.string.chat_menu_audiocall));
                    }
                    else if(callType.equals("screen")){
                        msg_span.append(context.getString(R.string.chat_menu_screenshare));
                    }
                    else
                    {
                        msg_span.append(context.getString(R.string.chat_menu_videocall));
                    }
                    msg_span.append(" ");
                    msg_span.append(context.getString(R.string.info_call_completed));
                    // Here the duration is an "HH:mm:ss" text. It is parsed and only the largest
                    // non-zero unit is used as the plural quantity, with the rest of the text kept
                    // after it.
                    String  callduration = ZCUtil.getString(msgObj.get("duration"));
                    String formattedtime = "";
                    Date d = null;
                    try {
                        String finaltime="";
                        d = new SimpleDateFormat("HH:mm:ss").parse(callduration);
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(d);
                        int hour = instance.get(Calendar.HOUR_OF_DAY);
                        int minutes = instance.get(Calendar.MINUTE);
                        int seconds = instance.get(Calendar.SECOND);
                        // Traces: "01:05:30" gives hour 1, so finaltime is "1" plus substring(2) =
                        // "1:05:30". "00:04:10" gives minutes 4, so finaltime is "4" plus
                        // substring(5) = "4:10". "00:00:09" gives "9". "00:00:00" leaves
                        // formattedtime empty, so only a space follows "completed".
                        if(hour> 0)
                        {
                            finaltime = String.valueOf(hour) +callduration.substring(2,callduration.length());
                            formattedtime = context.getResources().getQuantityString(R.plurals.hour_shortened, hour, finaltime)+" ";
                        }
                        else if(minutes> 0)
                        {
                            finaltime = String.valueOf(minutes) +callduration.substring(5,callduration.length());
                            formattedtime = context.getResources().getQuantityString(R.plurals.min, minutes,finaltime)+" ";
                        }
                        else if(seconds> 0)
                        {
                            finaltime = String.valueOf(seconds);
                            formattedtime = context.getResources().getQuantityString(R.plurals.sec, seconds,finaltime)+" ";
                        }
                        msg_span.append(" ");
                        msg_span.append(formattedtime);
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
                else if(event.equalsIgnoreCase("cancelled"))
                {
                    // Cancelled wording uses actionuser, so the current user sees "you" when they
                    // were the caller.
                    msg_span.append(context.getString(R.string.info_call_cancelled_callee, actionuser));
                    msg_span.append(" ");
                    if (callType.equals("audio"))
                    {
                        msg_span.append(context.getString(R.string.info_call_audio));
                    }
                    else if(callType.equals("screen")){
                        msg_span.append(context.getString(R.string.info_call_screenshare));
                    }
                    else
                    {
                        msg_span.append(context.getString(R.string.info_call_video));
                    }
                }
                else if (event.equalsIgnoreCase("rejected"))
                {
                    // When the current user placed the call, the text names the called user and
                    // says "your audio" for audio and "your video" for any other type. Other
                    // viewers get the generic rejected wording plus the call kind.
                    if(currentUserZuid.equals(sender)){
                        if (callType.equals("audio")) {
                            msg_span.append(context.getString(R.string.info_call_rejected_caller, oprname, context.getString(R.string.info_call_your_audio)));
                        } else {
                            msg_span.append(context.getString(R.string.info_call_rejected_caller, oprname, context.getString(R.string.info_call_your_video)));
                        }
                    }
                    else if(callType.equals("screen")){
                        msg_span.append(context.getString(R.string.info_call_rejected_callee));
                        msg_span.append(" ");
                        msg_span.append(context.getString(R.string.info_call_screenshare));
                    }
                    else
                    {
                        msg_span.append(context.getString(R.string.info_call_rejected_callee));
                        msg_span.append(" ");
                        if (!currentUserZuid.equals(sender)) {
                            if (callType.equals("audio")) {
                                msg_span.append(context.getString(R.string.info_call_audio));
                            }
                            else if(callType.equals("screen")){
                                msg_span.append(context.getString(R.string.info_call_screenshare));
                            } else {
                                msg_span.append(context.getString(R.string.info_call_video));
                            }
                        }
                        else if (callType.equals("audio")){
                            msg_span.append(context.getString(R.string.info_call_your_audio));
                        }
                        else if(callType.equals("screen")){
                            msg_span.append(context.getString(R.string.info_call_your_screenshare));
                        }
                        else{
                            msg_span.append(context.getString(R.string.info_call_your_video));
                        }
                    }

                }
                else if (event.equalsIgnoreCase("noresponse"))
                {
                    // No-response mirrors CALL_MISSED, using the sender as caller and the called
                    // user's resolved name in the caller's text.
                    if(currentUserZuid.equals(sender)){
                        msg_span.append(context.getString(R.string.info_call_noresponse_caller, oprname));
                    }else
                    {
                        msg_span.append(context.getString(R.string.info_call_noresponse_callee));
                    }
                    msg_span.append(" ");
                    if(!currentUserZuid.equals(sender)){
                        if (callType.equals("audio")) {
                            msg_span.append(context.getString(R.string.info_call_audio));
                        }
                        else if(callType.equals("screen")){
                            msg_span.append(context.getString(R.string.info_call_screenshare));
                        } else {
                            msg_span.append(context.getString(R.string.info_call_video));
                        }
                    }
                    else if (callType.equals("audio")){
                        msg_span.append(context.getString(R.string.info_call_your_audio));
                    }
                    else if(callType.equals("screen")){
                        msg_span.append(context.getString(R.string.info_call_your_screenshare));
                    }
                    else{
                        msg_span.append(context.getString(R.string.info_call_your_video));
                    }
                }
                else if (event.equalsIgnoreCase("busy_on_another_call"))
                {
                    // Busy mirrors CALL_MISSED_ON_BUSY: the caller sees the busy wording with the
                    // called user's name, and the other side sees the no-response wording and the
                    // call kind.
                    if(currentUserZuid.equals(sender)){
                        msg_span.append(context.getString(R.string.info_call_busy_caller, oprname));
                    }else
                    {
                        msg_span.append(context.getString(R.string.info_call_noresponse_callee));
                    }
                    msg_span.append(" ");
                    if(!currentUserZuid.equals(sender)){
                        if (callType.equals("audio")) {
                            msg_span.append(context.getString(R.string.info_call_audio));
                        }
                        else if(callType.equals("screen")){
                            msg_span.append(context.getString(R.string.info_call_screenshare));
                        } else {
                            msg_span.append(context.getString(R.string.info_call_video));
                        }
                    }
                }

                // Same link rules as CALL_INFO, but "screen" is the excluded type and "call again"
                // is chosen for the sender or a completed call.
                msg_span.append(" ");
                final int  returnSpanStart =  msg_span.length();

                ClientSyncConfigurations config = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();

                if (CallbackNeed && !callType.equals("screen") && ModuleConfigKt.isMediaEnabled(config.getModuleConfig())
                        && ((callType.equalsIgnoreCase("video") && ModuleConfigKt.isVideoCallEnabled(config.getModuleConfig()))
                        ||  (callType.equalsIgnoreCase("audio") && ModuleConfigKt.isAudioCallEnabled(config.getModuleConfig())))) {

                    if (currentUserZuid.equals(sender) || event.equalsIgnoreCase("completed")) {
                        msg_span.append(context.getString(R.string.info_call_again));
                    } else {
                        msg_span.append(context.getString(R.string.info_call_back));
                    }
                    final String finaloprsender = oprsender;
                    final String finaloprname = oprname;
                    final String calltype = callType;
                    // The click passes the display word for the caller (possibly "you"), the
                    // sender id, and the called user's id, name and call type to the listener.
                    final String finalactionuser = actionuser;

                    ClickableSpan replyClickableSpan = new ClickableSpan()
                    {
                        @Override
                        public void onClick(@NonNull View view)
                        {
                            if(msgActionSpanClickListener != null){
                                msgActionSpanClickListener.onCallNotificationDescSpanClicked(cliqUser, finalactionuser, sender, finaloprsender, finaloprname, calltype);
                            }
                        }

                        public void updateDrawState(TextPaint ds)
                        {
                            ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                            ds.setUnderlineText(false);
                        }
                    };
                    msg_span.setSpan(replyClickableSpan, returnSpanStart, msg_span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            else if(infomode.equalsIgnoreCase("MESSAGE_PINNED")){
                // A pin needs both "opruser" and "msg" to be Hashtables; otherwise nothing is
                // appended and the result is empty.
                Object opObject = infoobj.get("opruser");
                Object msgobject = infoobj.get("msg");
                if(opObject != null && opObject instanceof Hashtable && msgobject != null && msgobject instanceof  Hashtable){
                    Hashtable opUser = (Hashtable) opObject;
                    String opruser = (String) opUser.get("zuid");
                    String msguid = ZCUtil.getString(((Hashtable) msgobject).get("msguid"));
                    String sendername = null;

                    // The pinning user's name comes from dnameTable, then getDname, then the
                    // payload nname.
                    if (dnameTable.containsKey(opruser)) {
                        sendername = dnameTable.get(opruser);
                    } else {
                        sendername = ZCUtil.getDname(cliqUser,opruser);
                    }

                    if (sendername == null) {
                        sendername = (String) opUser.get("nname");
                    }
                    // The word used for "message" comes from the edited-message resource and is
                    // put into the pin text so it can be linked to the pinned message.
                    String mesgword = context.getString(R.string.chat_message_edited_message_text);
                    if(cliqUser.getZuid().equalsIgnoreCase(opruser)){
                        msg_span.append(context.getString(R.string.chat_message_pin_info_you_text, mesgword));
                    }else{
                        msg_span.append(context.getString(R.string.chat_message_pin_info_others_text, sendername, mesgword));
                    }

                    // The link covers the first place the word appears in the whole text. A click
                    // passes chid and the pinned message's msguid to the listener.
                    final int s_index = msg_span.toString().indexOf(mesgword);

                    ClickableSpan clickableSpan = new android.text.style.ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if(msgActionSpanClickListener != null)
                                msgActionSpanClickListener.onPinnedMsgSpanClicked(cliqUser, chid, msguid);
                        }

                        public void updateDrawState(TextPaint ds)
                        {
                            ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                            ds.setUnderlineText(false);
                        }
                    };
                    msg_span.setSpan(clickableSpan, s_index, s_index + mesgword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }else if(infomode.equalsIgnoreCase("BOT_AUTO_SUBSCRIBE")) {
                String text = context.getString(R.string.chat_message_info_auto_subscribe);
                msg_span.append(text);
            }
            else if(infomode.equalsIgnoreCase("BOT ADDED") || infomode.equalsIgnoreCase("BOT REMOVED"))
            {

                // Starts with the acting user: "you" without a link for the current user,
                // otherwise the resolved name linked to that user. Then comes the added or removed
                // word, then the comma-separated bot titles.
                Hashtable opUser = (Hashtable) infoobj.get("opruser");

                String opusaer = ZCUtil.getString(opUser.get("zuid"));
                String nname = ZCUtil.getString(opUser.get("nname"));
                String sendername = null;

                if(currentUserZuid.equals(opusaer)){
                    msg_span.append(actionuser);
                }else{
                    if (dnameTable.containsKey(opusaer)) {
                        sendername = dnameTable.get(opusaer);
                    } else {
                        sendername = ZCUtil.getDname(cliqUser,opusaer);
                    }
                    msg_span.append(sendername);
                    // The builder is still empty at this point, so a non-empty name is found at
                    // index 0 and the link covers exactly the name.
                    final int s_index = msg_span.toString().indexOf(sendername);
                    final String finopusaer = opusaer;
                    final String finalsendername = sendername;
                    ClickableSpan clickableSpan = new android.text.style.ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if(msgActionSpanClickListener != null)
                                msgActionSpanClickListener.onBotAddedOrRemovedOwnerSpanClicked(cliqUser, finopusaer, finalsendername);
                        }

                        public void updateDrawState(TextPaint ds)
                        {
                            ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                            ds.setUnderlineText(false);
                        }
                    };
                    msg_span.setSpan(clickableSpan, s_index, s_index + sendername.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The mode is one of the two bot modes in this branch, so the choice is always the
                // added or the removed word.
                msg_span.append(" "+(infomode.equalsIgnoreCase("BOT ADDED")  ? context.getString(R.string.chat_infomsg_added)  : (infomode.equalsIgnoreCase("BOT REMOVED") ? context.getString(R.string.chat_infomsg_removed) : null))+" ");

                // botlist holds bot id strings, and each is looked up locally. A missing or empty
                // list appends only the generic bot title.
                ArrayList botlist = (ArrayList) infoobj.get("botlist");
                if(botlist != null && !botlist.isEmpty()){
                    int count = 0;
                    for(Object bot_ids: botlist){
                        final String bot_id = (String) bot_ids;
                        BotChat botChat  = BotServiceUtil.getBotObj(cliqUser, bot_id);
                        if(botChat != null){
                            String title = botChat.getTitle();
                            boolean istitleAvail = true;
                            // A bot with no title is shown with the generic bot title, and
                            // istitleAvail false keeps that generic text unlinked.
                            if(title == null || title.isEmpty()){
                                istitleAvail = false;
                                title = context.getString(R.string.chat_bot_title);
                            }
                            // count goes up only for bots found locally; it decides whether a
                            // comma goes before the next title.
                            if(count == 0){
                                msg_span.append(title);
                            }else{
                                msg_span.append(",").append(title);
                            }

                            if(istitleAvail) {
                                // The link starts where the title was just appended, so it covers
                                // this bot's own copy even when the same text appears earlier.
                                final int s_index = msg_span.length() - title.length();
                                final String finalTitle = title;
                                ClickableSpan clickableSpan = new android.text.style.ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        if(msgActionSpanClickListener != null)
                                            msgActionSpanClickListener.onBotNameSpanClicked(cliqUser, finalTitle, bot_id, botChat);
                                    }
                                    public void updateDrawState(TextPaint ds)
                                    {
                                        ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                                        ds.setUnderlineText(false);
                                    }
                                };
                                msg_span.setSpan(clickableSpan, s_index, s_index + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            count++;
                        }else{
                            // A bot id with no local record appends the generic title without a
                            // link, and count stays the same.
                            msg_span.append(context.getString(R.string.chat_bot_title));
                        }
                    }
                }else{
                    msg_span.append(context.getString(R.string.chat_bot_title));
                }
            }
            else if(infomode.equalsIgnoreCase("CONVERT_TO_CHANNEL"))
            {
                // A conversion needs "opruser" and "msg" as Hashtables. The current user gets the
                // "have" wording with the "you" word, and anyone else gets the "has" wording with
                // their resolved name.
                Object opUserObj = infoobj.get("opruser");
                Object channelObj = infoobj.get("msg");
                if(opUserObj != null && opUserObj instanceof Hashtable && channelObj != null && channelObj instanceof Hashtable){
                    Hashtable opUser = (Hashtable) opUserObj;
                    Hashtable channel = (Hashtable) channelObj;
                    String opruser = (String) opUser.get("zuid");
                    String nname = (String) opUser.get("nname");
                    String opName = "";
                    if(cliqUser.getZuid().equalsIgnoreCase(opruser)){
                        opName = context.getString(R.string.chat_sender_you);
                        msg_span.append(context.getString(R.string.chat_message_convert_info_have, opName));
                    }else {
                        if (dnameTable.containsKey(opruser)) {
                            opName = dnameTable.get(opruser);
                        } else {
                            opName = ZCUtil.getDname(cliqUser, opruser);
                        }
                        msg_span.append(context.getString(R.string.chat_message_convert_info_has, opName));
                    }

                    // The "sc" value chooses the article and type name: 1 and 4 use the "an"
                    // article and 2 and 3 use "a", each with its own channel-type resource. Any
                    // other value appends only the space.
                    if(channel.containsKey("sc")){
                        int sc = ZCUtil.getInteger(channel.get("sc"));
                        String ChannelType = null;
                        msg_span.append(" ");
                        switch (sc){
                            case 1:
                                msg_span.append(context.getString(R.string.chat_message_info_an));
                                ChannelType = context.getString(R.string.chat_channel_create_type_org_name);
                                break;
                            case 2:
                                msg_span.append(context.getString(R.string.chat_message_info_a));
                                ChannelType = context.getString(R.string.chat_channel_create_type_team_name);
                                break;
                            case 3:
                                msg_span.append(context.getString(R.string.chat_message_info_a));
                                ChannelType = context.getString(R.string.chat_channel_create_type_personal_name);
                                break;
                            case 4:
                                msg_span.append(context.getString(R.string.chat_message_info_an));
                                ChannelType = context.getString(R.string.chat_channel_create_type_external_name);
                                break;
                        }
                        if(ChannelType != null){
                            msg_span.append(" ");
                            msg_span.append(ChannelType);
                        }
                    }
                }
            }
            else
            {
                // Every remaining info message starts with the acting user's name
                Hashtable opUser    = (Hashtable) infoobj.get("opruser");
                String opusaer 		= null;
                String sendername = null;
                if(opUser != null){
                    opusaer = ZCUtil.getString(opUser.get("zuid"), null);
                }
                if(opusaer != null){
                    if (dnameTable.containsKey(opusaer)) {
                        sendername = dnameTable.get(opusaer);
                    } else {
                        sendername = ZCUtil.getDname(cliqUser, opusaer);
                    }
                }
                if(sendername == null){
                    if (sender != null && dnameTable.containsKey(sender)) {
                        sendername = dnameTable.get(sender);
                    } else {
                        sendername = ZCUtil.getDname(cliqUser, sender);
                    }
                }

                String ownername;
                boolean isOwner;
                // The current user is involved when they are either sender or operator; then the
                // prefix is "you" with no link. Otherwise the resolved name (or the unescaped
                // dname fallback) is shown.
                if (!currentUserZuid.equals(sender) && !currentUserZuid.equals(opusaer)) {
                    if (sendername == null) {
                        ownername = ZCUtil.unescapeHtml(dname);
                    } else {
                        ownername = ZCUtil.unescapeHtml(sendername);
                    }
                    isOwner = false;
                } else {
                    ownername = actionuser;
                    isOwner = true;
                }
                if(ownername != null){
                    msg_span.append(ownername);
                }
                if(!isOwner){
                    // The link opens the operator, or sender when the operator zuid is null or
                    // empty.
                    final String finOwn = opusaer == null || opusaer.isEmpty() ? sender : opusaer;
                    final String finLastname = ownername;
                    ClickableSpan clickableSpan = new android.text.style.ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (msgActionSpanClickListener != null) {
                                msgActionSpanClickListener.onActionOwnerSpanClicked(cliqUser, finOwn, finLastname);
                            }
                        }

                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                            ds.setUnderlineText(false);
                        }
                    };
                    // Only the owner name has been appended so far, so a span from 0 to length
                    // covers exactly that name.
                    msg_span.setSpan(clickableSpan, 0, msg_span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // "userslist" maps member zuids to names. Hashtable keys come back in no fixed
                // order, so the listed order of names is not guaranteed. A null sender appends the
                // no-permission wording instead of any names.
                if(infomode.equalsIgnoreCase("USER ADDED") || infomode.equalsIgnoreCase("USER DELETED"))
                {
                    Hashtable usersList = (Hashtable)infoobj.get("userslist");
                    ArrayList opusaerwsmidList = new ArrayList();
                    if(usersList != null){
                        opusaerwsmidList = Collections.list(usersList.keys());
                    }
                    if (sender == null) {
                        String msg = CliqSdk.getAppContext().getResources().getString(R.string.chat_bottom_chat_nomsgpermission);
                        msg_span.append(" ");
                        msg_span.append(msg);
                    } else {
                        // One affected member who is the sender or operator reads as joining or
                        // leaving. For example, if A adds only themselves, the list is {A} and
                        // opusaer is A, so the text is "A" plus the joined word.
                        if ((opusaerwsmidList.contains(sender) || opusaerwsmidList.contains(opusaer)) && opusaerwsmidList.size() == 1) {
                            String msg = infomode.equalsIgnoreCase("USER ADDED")  ? CliqSdk.getAppContext().getResources().getString(R.string.chat_infomsg_joined)  : CliqSdk.getAppContext().getResources().getString(R.string.chat_infomsg_leaved);
                            msg_span.append(" ");
                            msg_span.append(msg);
                        } else {
                            String userMsg = infomode.equalsIgnoreCase("USER ADDED")  ? CliqSdk.getAppContext().getResources().getString(R.string.chat_infomsg_added) : CliqSdk.getAppContext().getResources().getString(R.string.chat_infomsg_removed);

                            msg_span.append(" "+userMsg+" ");
                            int count = 0;
                            for(Object userswmuid: opusaerwsmidList){

                                String userwmsid = ZCUtil.getString(userswmuid);
                                String username = ZCUtil.getString(usersList.get(userwmsid));

                                String name = null;
                                // The current user appears as the "you" word without a link.
                                // Others come from dnameTable, where an empty cached name falls
                                // back to getDname, or from getDname with the payload name as
                                // fallback.
                                boolean isCurrentUser = currentUserZuid.equals(userwmsid);
                                if(isCurrentUser){
                                    name = actionuser;
                                }else {
                                    if (dnameTable.containsKey(userwmsid)) {
                                        name = dnameTable.get(userwmsid);
                                        if (name == null || name.isEmpty()) {
                                            name = ZCUtil.getDname(cliqUser, userwmsid);
                                        }
                                    } else {
                                        name = ZCUtil.getDname(cliqUser, userwmsid, username);
                                    }
                                }

                                if(count != 0){
                                    msg_span.append(", ");
                                }

                                // s_index is recorded before the unescaped name is appended, so
                                // the span matches that name exactly, even if it appears elsewhere
                                // in the text.
                                int s_index = msg_span.length();
                                String appendString = ZCUtil.unescapeHtml(name);
                                msg_span.append(appendString);
                                if(!isCurrentUser){

                                    final String finalUsername = name;
                                    ClickableSpan clickableSpan1 = new android.text.style.ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            if(msgActionSpanClickListener != null)
                                                msgActionSpanClickListener.onUserSelected(cliqUser, userwmsid, finalUsername);
                                        }

                                        public void updateDrawState(TextPaint ds)
                                        {
                                            ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                                            ds.setUnderlineText(false);
                                        }
                                    };
                                    msg_span.setSpan(clickableSpan1, s_index, s_index + appendString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                count++;
                            }
                        }

                    }
                }
                else if(infomode.equalsIgnoreCase("GUEST ACCESS")){

                    // Guest access counts as turned on only when "access" equals "on" in any case;
                    // a missing or different value gives the turned-off wording.
                    String access 		= (String) infoobj.get("access");

                    String message = "";
                    if(access != null && access.equalsIgnoreCase("on")){
                        message = CliqSdk.getAppContext().getResources().getString(R.string.chat_infomsg_turnonguestaccess);
                    }
                    else{
                        message = CliqSdk.getAppContext().getResources().getString(R.string.chat_infomsg_turnoffguestaccess);
                    }
                    msg_span.append(" "+message);
                }
                else if(infomode.equalsIgnoreCase("TITLE CHANGE"))
                {
                    // A title that is blank or only whitespace gives the cleared-title wording.
                    // Otherwise the renamed wording is followed by the unescaped new title, which
                    // the three-argument append makes bold.
                    String title = (String) infoobj.get("title");
                    String message = "";
                    if(title != null && title.trim().length() > 0){
                        String newtitle = title;
                        StyleSpan bold = new StyleSpan(Typeface.BOLD);
                        message = CliqSdk.getAppContext().getResources().getString(R.string.chat_infomsg_renametitle);
                        msg_span.append(" "+message+" ").append(ZCUtil.unescapeHtml(newtitle), bold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        message = CliqSdk.getAppContext().getResources().getString(R.string.chat_title_clear);
                        msg_span.append(" "+message);
                    }
                }
                else if(infomode.equalsIgnoreCase("CHANNEL_VISIBILITY_CHANGE")){
                    // Clears the owner prefix already built, because these resources put the
                    // operator's name inside the sentence themselves.
                    msg_span.clear();

                    Hashtable opUser1 = (Hashtable) infoobj.get("opruser");
                    String opusaer1 = (String) opUser1.get("zuid");
                    String nname1 = (String) opUser1.get("nname");
                    String message;

                    Hashtable msg = (Hashtable) infoobj.get("msg");
                    String openToAll = (String) msg.get("open_to_all");

                    String opName = "";
                    if(dnameTable.containsKey(opusaer1)){
                        opName = dnameTable.get(opusaer1);
                    }else {
                        opName = ZCUtil.getDname(cliqUser, opusaer1, nname1);
                    }
                    // When the current user made the change, their name is replaced by the "you
                    // have" word before formatting.
                    if(cliqUser.getZuid().equalsIgnoreCase(opusaer1)){
                        opName = context.getResources().getString(R.string.chat_sender_you_have);
                    }
                    // A channel type of 2 uses the team wordings with the channel's orgteams text;
                    // every other type uses the org wordings. open_to_all counts as open only when
                    // it equals "true" in any case.
                    if(ChannelServiceUtil.getChannelType(cliqUser, chid) == 2){
                        ChannelChat  channel = (ChannelChat) ChatServiceUtil.getChatObj(cliqUser, chid);
                        String orgTeams = channel.getOrgteams();
                        if(openToAll.equalsIgnoreCase("true")){
                            message = context.getResources().getString(R.string.chat_infomsg_team_open, opName, orgTeams);
                        }else{
                            message = context.getResources().getString(R.string.chat_infomsg_team_inviteonly, opName, orgTeams);
                        }
                    }else{
                        if(openToAll.equalsIgnoreCase("true")) {
                            message = context.getResources().getString(R.string.chat_infomsg_org_open, opName);
                        }else{
                            message = context.getResources().getString(R.string.chat_infomsg_org_inviteonly, opName);
                        }
                    }
                    msg_span.append(message);
                }
                else if(infomode.equalsIgnoreCase("MESSAGE EDITED"))
                {
                    // Clears the owner prefix. "info" must hold ref_msg_time and ref_msguid, and
                    // String.valueOf turns a missing value into the text "null" instead of
                    // throwing.
                    msg_span.clear();
                    Hashtable info = (Hashtable) infoobj.get("info");
                    final String refMsgTime = String.valueOf(info.get("ref_msg_time"));
                    final String refMsguid = String.valueOf(info.get("ref_msguid"));
                    Hashtable opRuser = (Hashtable) infoobj.get("opruser");
                    final String opRUserzuid = (String) opRuser.get("zuid");
                    final String opRUserDname = (String) opRuser.get("dname");

                    String editorName = null;

                    if (dnameTable.containsKey(opRUserzuid)) {
                        editorName = dnameTable.get(opRUserzuid);
                    } else {
                        editorName = ZCUtil.getDname(cliqUser,opRUserzuid,opRUserDname);
                    }

                    if(cliqUser.getZuid().equalsIgnoreCase(opRUserzuid)){
                        // The same chat_message_edited_you resource is used for both cases; only
                        // the first argument changes between the "you" word and the editor's name.
                        msg_span.append(context.getResources().getString(R.string.chat_message_edited_you, context.getResources().getString(R.string.chat_sender_you), context.getResources().getString(R.string.chat_message_edited_message_text)));
                    }
                    else{
                        msg_span.append(context.getResources().getString(R.string.chat_message_edited_you, editorName, context.getResources().getString(R.string.chat_message_edited_message_text)));

                        // The editor's name is linked at its first exact occurrence in the built
                        // text. A click opens that user through onUserSelected.
                        int s_index = StringsShimKt.indexOfText(msg_span, editorName, false);
                        int e_index = s_index + editorName.length();
                        final String finalDName = editorName;
                        ClickableSpan clickableSpan = new android.text.style.ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if(msgActionSpanClickListener != null)
                                    msgActionSpanClickListener.onUserSelected(cliqUser, opRUserzuid, finalDName);
                            }
                            public void updateDrawState(@NonNull TextPaint ds)
                            {
                                ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                                ds.setUnderlineText(false);
                            }
                        };
                        msg_span.setSpan(clickableSpan, s_index, e_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // The message word is linked for every viewer; a click passes chid with the
                    // edited message's id and time to the listener.
                    ClickableSpan clickableSpan = new android.text.style.ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if(msgActionSpanClickListener != null)
                                msgActionSpanClickListener.onEditSpanClicked(cliqUser, chid, refMsguid, refMsgTime);
                        }

                        public void updateDrawState(TextPaint ds)
                        {
                            ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                            ds.setUnderlineText(false);
                        }
                    };
                    // The word's first occurrence is looked up again in the final text, and the
                    // span covers that occurrence through its full length.
                    msg_span.setSpan(clickableSpan, msg_span.toString().indexOf(context.getResources().getString(R.string.chat_message_edited_message_text)), msg_span.toString().indexOf(context.getResources().getString(R.string.chat_message_edited_message_text))+context.getResources().getString(R.string.chat_message_edited_message_text).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                else if("CHANNEL_MENTION".equals(infomode)) {
                    // Clears the owner prefix. The sender (or "you have" for the current user) is
                    // written first and linked, then the mention wording, then the channel name
                    // from "msg".
                    msg_span.clear();
                    Hashtable msg = (Hashtable) infoobj.get("msg");
                    final String channelName = (String) msg.get("channelname");
                    final String channelid = (String) msg.get("ocid");
                    if (cliqUser.getZuid().equalsIgnoreCase(sender)) {
                        msg_span.append(context.getResources().getString(R.string.chat_sender_you_have));
                    } else {
                        String finalDname = null;
                        if (dnameTable.containsKey(sender)) {
                            finalDname = dnameTable.get(sender);
                        } else {
                            finalDname = ZCUtil.getDname(cliqUser, sender, dname);
                        }
                        msg_span.append(finalDname);
                        final String finDname = finalDname;
                        final String finCuid = sender;
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if(msgActionSpanClickListener != null)
                                    msgActionSpanClickListener.onChannelMentionedOwnerSpanClicked(cliqUser, finCuid, finDname);
                            }

                            public void updateDrawState(TextPaint ds)
                            {
                                ds.setColor(Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)));
                                ds.setUnderlineText(false);
                            }
                        };
                        // The builder holds only the sender's name here, so 0 to length covers
                        // exactly that name.
                        msg_span.setSpan(clickableSpan, 0, msg_span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    msg_span.append(" " + context.getResources().getString(R.string.chat_infomsg_channel_mention) + " ");
                    int start = msg_span.length();
                    msg_span.append(channelName);
                    // The listener supplies the span for the channel name, so without a listener
                    // the name is plain text. INCLUSIVE_INCLUSIVE lets text inserted at the name's
                    // edges join the span.
                    if(msgActionSpanClickListener != null){
                        ClickableSpan clickableSpan = msgActionSpanClickListener.getChannelMentionUserNameSpan(cliqUser, channelName, channelid, 3, Color.parseColor(CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(cliqUser)), false);
                        msg_span.setSpan(clickableSpan, start, start + channelName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                }
                else if(infomode.equalsIgnoreCase("EVENTNOTIFICATION")){
                    // Clears the owner prefix and sends the "msg" payload to the event helper for
                    // its "type". EventType.valueOf throws for a null or unknown type; the outer
                    // catch then returns the cleared, empty builder. Types without a case append
                    // nothing.
                    msg_span.clear();
                    Hashtable msgObj = (Hashtable) infoobj.get("msg");
                    if (msgObj != null){
                        String type = (String) msgObj.get("type");
                        EventType eventType = EventType.valueOf(type);
                        switch (eventType){
                            case START:
                                msg_span.append(getEventStartedInfoText(context,msgObj));
                                break;
                            case EVENT_DELETED:
                                msg_span.append(getEventDeletedText(cliqUser,context,msgObj,dname,cType,isCustomGroup));
                                break;
                            case EVENT_EDITED:
                                Hashtable eventDetails = (Hashtable) msgObj.get("event_details");
                                // Edit details sit one level deeper under "event_details", and
                                // dname is passed in the sender position.
                                msg_span.append(getEventEditedInfoText(cliqUser,context,eventDetails,dname,cType,isCustomGroup));
                                break;
                            case EVENTS_CONFERENCE:
                                msg_span.append(getConferenceInfoText(context,msgObj,infoobj,cliqUser));
                                break;
                            case EVENT_REMINDER:
                                msg_span.append(getEventReminderInfoText(cliqUser, context,msgObj,cType,isCustomGroup));
                                break;
                        }
                    }
                }
            }
        }catch(Exception e){
            // Logs the full stack trace under this class's tag; the text built before the failure
            // is still returned.
            Log.e("MessageSpanUtil", Log.getStackTraceString(e));
        }
        return msg_span;
    }
    /**
     * Shortcut that always allows the call link and passes a new empty dnameTable, so every name
     * lookup goes through ZCUtil.getDname.
     */
    public static SpannableStringBuilder getInfoMessageWithCallBack(CliqUser cliqUser, final MsgActionSpanClickListener msgActionSpanClickListener, final String chid, final Context context, Hashtable infoobj, final String sender, String dname, int cType, boolean isCustomGroup){
        return getInfoMessage(cliqUser, msgActionSpanClickListener, chid, context, infoobj, sender, dname, true, cType, isCustomGroup,new Hashtable<String ,String>());
    }
    /**
     * Added means the old value is empty and the new one is not; both must be non-null.
     */
    private static boolean isLocationAdded(String oldlocation,String newLocation){
        if (oldlocation.isEmpty() && !newLocation.isEmpty()){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Removed means the old value is non-empty and the new one is empty.
     */
    private static boolean isLocationRemoved(String oldlocation,String newLocation){
        if (!oldlocation.isEmpty() && newLocation.isEmpty()){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Changed means both values are non-empty and differ. An empty-to-empty pair fails all three
     * location tests.
     */
    private static boolean isLocationNotEmptyAndChanged(String oldlocation,String newLocation){
        if (!oldlocation.isEmpty() && !newLocation.isEmpty() && !oldlocation.equals(newLocation)){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Inequality with oldString as receiver of equals, so a null old value throws and a null new
     * value counts as different.
     */
    private static boolean isStringNotEqual(String oldString,String newString){
        if (oldString.equals(newString)){
            return false;
        }else {
            return true;
        }
    }
    /**
     * True only for the numeric type of BaseChatAPI.handlerType.CHAT. Callers combine it with the
     * custom-group flag to choose between dname-bearing chat wording and group wording.
     */
    private static  boolean isTypeChat(int type){
        if (type == BaseChatAPI.handlerType.CHAT.getNumericType()){
            return true;
        }else {
            return false;
        }
    }
    /**
     * True when at least one of the start and end flags is set.
     */
    private static boolean isScheduleChanged(boolean isStartTimeChranged,boolean isEndTimeChanged){
        if (isStartTimeChranged || isEndTimeChanged){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Plain millisecond comparison, so any difference, even one millisecond, counts as a time
     * change.
     */
    private static boolean isTimeInMillisNotEqual(long oldMillis,long newMillis){
        if (oldMillis == newMillis){
            return false;
        }else {
            return true;
        }
    }
    /**
     * A later new start gives the postponed word. An earlier or equal start gives preponed, and
     * equality does not occur at the one call site, which runs only when the start changed.
     */
    private static String isPostOrPrePondText(Resources resources,Long oldMillis,Long newMillis){
        if (oldMillis < newMillis){
            return resources.getString(R.string.event_postponed);
        }else {
            return resources.getString(R.string.event_preponed);
        }
    }
}
