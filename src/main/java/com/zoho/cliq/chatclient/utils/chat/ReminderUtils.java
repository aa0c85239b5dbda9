/*
 * Converts reminders between the forms the app passes around: request hashtables, database rows
 * and local broadcasts. Hashtables coming in are turned into create or edit remote tasks. Cursor
 * rows, whose assignees arrive as one JSON string built by the SQL from getAssigneesQuery, become
 * hashtables with "users" or "chats" lists. A set of checks reads those lists to decide ownership,
 * completion and due state, and the mark methods change them in place. Server payloads are written
 * to the reminder and reminder-assignee tables through syncReminderData, which stores the reminder
 * row before its assignees.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ReminderAssigneeQueries;
import com.zoho.cliq.chatclient.local.queries.ReminderQueries;
import com.zoho.cliq.chatclient.remote.tasks.CreateReminderTask;
import com.zoho.cliq.chatclient.remote.tasks.EditReminderTask;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

public class ReminderUtils {

    public static final String ACTION_CREATE_SUCCESS = "reminder_create_success";
    public static final String ACTION_CREATE_FAILED = "reminder_create_failure";

    public static final String ACTION_LIST = "reminder_list";

    public static final int BATCH_MULTIPLE_ALLOWED_LIMIT = 20;


    /**
     * String keys for the two list views; isCompleted and isOverDue compare a given reminder type
     * against them with equals, so callers must pass one of these exact values.
     */
    public static class Types{
        public static final String MINE_FRAGMENT = "mine";
        public static final String OTHERS_FRAGMENT = "others";

    }


    /**
     * Wraps each element's string form in single quotes and joins them with commas, e.g. [a, b]
     * gives "'a','b'" and an empty list gives "". Values are inserted as they are, with no
     * escaping of quotes inside them.
     */
    public static String getCommaSeperated(ArrayList list){
        String comaSepartedList="";
        for (int i=0;i<list.size();i++){
            comaSepartedList+="'";
            comaSepartedList+=list.get(i);
            comaSepartedList+="'";
            if (i!=list.size()-1){
                comaSepartedList+=",";
            }
        }
        return comaSepartedList;
    }

    /**
     * Builds a correlated scalar subquery that refers to reminders.id, so it only works as a
     * column inside a SELECT over the reminders table. Each assignee row becomes one JSON object,
     * and the objects are joined into a JSON array in a column named "assignees". Missing text
     * values are written as the string "NULL", and missing completed or deleted flags as "0".
     * Backslashes and double quotes in the name and title are escaped before being spliced in. A
     * reminder with no assignee rows produces no group, so the column is SQL NULL.
     */
    public static String getAssigneesQuery(){
        String query="";
        query="(SELECT '[' || group_concat(innerConcateneated) || ']' AS Concatenated FROM \n" +
                "(SELECT ASSIGNEE_reminder_id, '{\"id\":\"' || IFNULL(ASSIGNEE_zuid,'NULL') || '\",\"name\":\"' || REPLACE(REPLACE(IFNULL(ASSIGNEE_name,'NULL'),'\\','\\\\'),'\"','\\\"') || '\",\"chat_id\":\"' || IFNULL(ASSIGNEE_chat_id,'NULL') || '\",\"title\":\"' || REPLACE(REPLACE(IFNULL(ASSIGNEE_title,'NULL'),'\\','\\\\'),'\"','\\\"') || '\",\"completed\":\"' || IFNULL(ASSIGNEE_completed,'0') || '\",\"completed_time\":\"' || IFNULL(ASSIGNEE_completed_time,'NULL') || '\",\"deleted\":\"' || IFNULL(ASSIGNEE_deleted,'0') || '\",\"snoozed_time\":\"' || IFNULL(ASSIGNEE_snoozed_time,'NULL') || '\"}' AS innerConcateneated FROM reminder_assignees where ASSIGNEE_reminder_id=reminders.id) GROUP BY ASSIGNEE_reminder_id) AS assignees";
        return query;
    }


    /**
     * Picks one of eight CreateReminderTask constructors from three choices: whether assignee ids
     * remain, whether the time is positive, and whether a source message chat id is present. When
     * the table has neither "chats" nor "users", a "users" entry holding the current user is
     * written back into the caller's table, so the table changes as a side effect.
     */
    public static CreateReminderTask getCreateTaskInstance(CliqUser cliqUser,Hashtable table){

        CreateReminderTask createReminderTask=null;
        String content = ZCUtil.getString(table.get("content"));
        String uuid = ZCUtil.getString(table.get("id"));
        Long remindAt = ZCUtil.getLong(table.get("time"));
        Hashtable message = (Hashtable) table.get("message");
        String msg_chid = "";
        String msg_time = "";
        String msg_sender_id = "";
        // Without a "message" map, all three message fields stay "", and the empty chat id below
        // selects the constructors that take no message.
        if(message != null){
            msg_chid = ZCUtil.getString(message.get("chat_id"));
            msg_time = ZCUtil.getString(message.get("time"));
            msg_sender_id = ZCUtil.getString(message.get("sender_id"));
        }
        ArrayList<String> assigneeIDs = new ArrayList<>();
        ArrayList<Hashtable> users = new ArrayList<>();

        CreateReminderTask.AssignTo assignTo = null;
        // "chats" takes priority over "users": if both keys are present, only chat ids are
        // collected and assignTo is CHAT.
        if(table.containsKey("chats")){
            assignTo = CreateReminderTask.AssignTo.CHAT;
            for (Hashtable tab : (ArrayList<Hashtable>) table.get("chats")) {
                assigneeIDs.add(ZCUtil.getString(tab.get("chat_id")));
            }
        } else if(table.containsKey("users")){
            assignTo = CreateReminderTask.AssignTo.USER;
            for (Hashtable hashtable : (ArrayList<Hashtable>) table.get("users")) {
                String userId = ZCUtil.getString(hashtable.get("id"));
                // The current user's zuid is skipped, ignoring case. A users list holding only the
                // current user therefore leaves assigneeIDs empty and takes the "Remind Me" branch
                // below, with assignTo set to USER but never passed on.
                if(!cliqUser.getZuid().equalsIgnoreCase(userId)){
                    assigneeIDs.add(userId);
                }
            }
        } else{
            // No assignees given: the reminder is for the current user
            Hashtable user = new Hashtable();
            user.put("name",ZCUtil.getDname(cliqUser));
            user.put("id", ZCUtil.getWmsID(cliqUser));
            users.add(user);
            table.put("users",users);
        }
        // The empty case covers the no-assignee branch and a users list made up only of the
        // current user. A chats list that yields no ids also lands here.
        if(assigneeIDs.isEmpty()){
            //"Remind Me"
            if(remindAt>0) {
                if( msg_chid.isEmpty()) {
                    createReminderTask = new CreateReminderTask(cliqUser, content, remindAt, uuid);
                }else{
                    createReminderTask = new CreateReminderTask(cliqUser,content,remindAt,msg_chid,msg_time,msg_sender_id,uuid);
                }
            }
            else{
                if( msg_chid.isEmpty()) {
                    createReminderTask = new CreateReminderTask(cliqUser, content, uuid);
                }else{
                    createReminderTask = new CreateReminderTask(cliqUser,content,msg_chid,msg_time,msg_sender_id,uuid);
                }
            }
        }else{
             //"Remind Others"
            if(remindAt>0) {
                if( msg_chid.isEmpty()) {
                    createReminderTask = new CreateReminderTask(cliqUser, content, remindAt, assigneeIDs, assignTo, uuid);
                }else{
                    createReminderTask = new CreateReminderTask(cliqUser,content,remindAt,assigneeIDs,assignTo,msg_chid,msg_time,msg_sender_id,uuid);
                }
            }else{
                if( msg_chid.isEmpty()) {
                    createReminderTask = new CreateReminderTask(cliqUser, content, assigneeIDs, assignTo, uuid);
                }else{
                    createReminderTask = new CreateReminderTask(cliqUser,content,assigneeIDs,assignTo,msg_chid,msg_time,msg_sender_id,uuid);
                }
            }
        }

        return createReminderTask;
    }


    /**
     * Only "users" is read, so a table without it produces an empty assignee list and a null
     * assignTo. The id, content and time are passed through unchanged.
     */
    public static EditReminderTask getEditReminderTaskInstance(CliqUser cliqUser,Hashtable table){
        EditReminderTask editReminderTask = null;

        String reminderID = ZCUtil.getString(table.get("id"));
        String title = ZCUtil.getString(table.get("content"));
        Long remindAt = ZCUtil.getLong(table.get("time"));


        ArrayList<String> assigneeIDs = new ArrayList<>();
        EditReminderTask.AssignTo assignTo = null;
        if(table.containsKey("users")){
            assignTo = EditReminderTask.AssignTo.USER;
            ArrayList<Hashtable<String,Object>> users = (ArrayList<Hashtable<String, Object>>) table.get("users");
            int userSize = users.size();
            String currentUserId  = ZCUtil.getWmsID(cliqUser);
            for(Hashtable<String,Object> userHash : users) {
                String userId = ZCUtil.getString(userHash.get("id"));
                // The current user is left out only when it is the sole assignee
                if(!(userSize<=1 && userId.equals(currentUserId))) {
                    assigneeIDs.add(userId);
                }
            }
        }
        editReminderTask = new EditReminderTask(cliqUser,reminderID,title,remindAt,assigneeIDs,assignTo);
        return editReminderTask;
    }


    /**
     * The cursor must expose the named columns, including the "assignees" column produced by
     * getAssigneesQuery. Each column name is looked up on every call.
     */
    public static Hashtable getReminderMap(CliqUser cliqUser,Cursor cursor){
        Hashtable reminder_hash = new Hashtable();
        String id = cursor.getString(cursor.getColumnIndex("ID"));
        Long creation_time = cursor.getLong(cursor.getColumnIndex("CREATION_TIME"));
        String content = cursor.getString(cursor.getColumnIndex("CONTENT"));
        Long time = cursor.getLong(cursor.getColumnIndex("TIME"));
        String message_time = cursor.getString(cursor.getColumnIndex("MESSAGE_TIME"));
        String sender_id = cursor.getString(cursor.getColumnIndex("SENDER_ID"));
        String chat_id = cursor.getString(cursor.getColumnIndex("CHAT_ID"));
        String assignees_str = cursor.getString(cursor.getColumnIndex("assignees"));
        String creator_name = cursor.getString(cursor.getColumnIndex("CREATOR_NAME"));
        String creator_id = cursor.getString(cursor.getColumnIndex("CREATOR_ID"));
        String message_string = cursor.getString(cursor.getColumnIndex("MESSAGE"));

        // Defaults to USER and is overwritten by each assignee in turn, so the last assignee
        // processed decides the reminder's ASSIGNED_TO and which list key is used below.
        int assignedTo = ZohoChatContract.ReminderAssignedTo.USER.ordinal();
        // A null assignees column means the reminder has no assignee rows, and it becomes an empty
        // list stored under "users".
        ArrayList<Hashtable> assignees = assignees_str != null ? (ArrayList<Hashtable>) HttpDataWraper.getObject(assignees_str) : new ArrayList<>();

        // The assignees query writes missing values as "NULL" / "0"; drop them
        for (Hashtable assigneeMap : assignees) {
            String chatID = null;
            // An id of "NULL" means the row was stored for a chat rather than a user.
            if("NULL".equals(assigneeMap.get("id"))){
                assigneeMap.remove("id");
                assignedTo = ZohoChatContract.ReminderAssignedTo.CHAT.ordinal();
            }

            // Checked after the id, so an entry whose id and chat_id are both "NULL" ends up as
            // USER. An entry with both values real keeps whatever assignedTo held before.
            if("NULL".equals(assigneeMap.get("chat_id"))){
                assigneeMap.remove("chat_id");
                assignedTo = ZohoChatContract.ReminderAssignedTo.USER.ordinal();
            } else {
                chatID = ZCUtil.getString(assigneeMap.get("chat_id"));
            }


            if("NULL".equals(assigneeMap.get("name"))){
                assigneeMap.remove("name");
            }

            if("NULL".equals(assigneeMap.get("title"))){
                assigneeMap.remove("title");
            }

            // "0" is the placeholder for a missing flag in the SQL, so removing it leaves the key
            // present only when set. isCompleted and the other checks test for key presence.
            if("0".equals(assigneeMap.get("completed"))){
                assigneeMap.remove("completed");
            }

            if("NULL".equals(assigneeMap.get("completed_time"))){
                assigneeMap.remove("completed_time");
            }

            if("NULL".equals(assigneeMap.get("snoozed_time"))){
                assigneeMap.remove("snoozed_time");
            }

            if("0".equals(assigneeMap.get("deleted"))){
                assigneeMap.remove("deleted");
            }

            // Type codes: 1 for a user, 3 for a chat that ChatServiceUtil reports as a channel, 2
            // for any other chat. A chat entry with no chat_id gets no type.
            if (assignedTo == ZohoChatContract.ReminderAssignedTo.USER.ordinal()) {
                assigneeMap.put("type", 1);
            } else {
                if(chatID != null && !chatID.isEmpty()) {
                    if (ChatServiceUtil.isChatChannel(cliqUser, chatID)) {
                        assigneeMap.put("type", 3);
                    } else {
                        assigneeMap.put("type", 2);
                    }
                }
            }
        }

        if(id!=null){
            reminder_hash.put("id",id);
        }
        reminder_hash.put("creation_time",creation_time);
        if(content!=null){
            reminder_hash.put("content",content);
        }
        // Long.MAX_VALUE in the TIME column is turned into -1, the value isNoDue and isOverDue
        // read as "no due time".
        if(time!=Long.MAX_VALUE){
            reminder_hash.put("time",time);
        }else{
            reminder_hash.put("time",-1);
        }

        // A message map is built from the row's columns only when all three fields are non-null. A
        // parseable MESSAGE JSON further down replaces it.
        if(message_time!=null && sender_id!=null && chat_id!=null){
            Hashtable message_hash = new Hashtable();
            message_hash.put("time",message_time);
            message_hash.put("sender_id",sender_id);
            message_hash.put("chat_id",chat_id);
            reminder_hash.put("message",message_hash);
        }
        reminder_hash.put("ASSIGNED_TO",assignedTo);
        if(assignedTo==ZohoChatContract.ReminderAssignedTo.USER.ordinal()){
            reminder_hash.put("users",assignees);
        }else{
            reminder_hash.put("chats",assignees);
        }
        if(creator_id != null && creator_name != null) {
            Hashtable creator = new Hashtable();
            creator.put("name", creator_name);
            creator.put("id", creator_id);
            reminder_hash.put("creator", creator);
        }
        // Only a JSON object (Hashtable) replaces the message. Any other parse result leaves the
        // column-built map, if there is one, in place.
        if(message_string != null && !message_string.isEmpty()){
            Object messageObj = HttpDataWraper.getObject(message_string);
            if(messageObj != null && messageObj instanceof Hashtable) {
                reminder_hash.put("message",(Hashtable) messageObj);
            }
        }

        return reminder_hash;
    }

    /**
     * Crosses two yes/no checks into four types. Assignment is judged by zuid through
     * isAssignedToMe, and completion by the two-argument isCompleted. If any exception is thrown,
     * null is returned.
     */
    public static ZohoChatContract.ReminderType getReminderType(CliqUser cliqUser, Hashtable reminderData){
            ZohoChatContract.ReminderType reminderType = null;
            try {
                    if (isAssignedToMe(cliqUser, reminderData)) {
                        if(isCompleted(cliqUser,reminderData)) {
                            reminderType = ZohoChatContract.ReminderType.MINE_COMPLETED;
                        }else{
                            reminderType = ZohoChatContract.ReminderType.MINE;
                        }
                    } else {
                        if(isCompleted(cliqUser,reminderData)) {
                            reminderType = ZohoChatContract.ReminderType.OTHERS_COMPLETED;
                        }else{
                            reminderType = ZohoChatContract.ReminderType.OTHERS;
                        }
                    }
            }catch (Exception e){
                Log.getStackTraceString(e);
            }
            return reminderType;
    }

    /**
     * True only when some entry in "users" has an id equal to the current zuid. Chat assignees
     * never count, and a reminder without "users" is false.
     */
    public static boolean isAssignedToMe(CliqUser cliqUser,Hashtable reminderData){
        if(reminderData.containsKey("users")) {
            for (Hashtable user : (ArrayList<Hashtable>) reminderData.get("users")) {
                if (user.containsKey("id")) {
                    if (cliqUser.getZuid().equals(user.get("id"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Compares the creator id with the current WMS id, not the zuid used by isAssignedToMe.
     */
    public static boolean isCreatedByMe(CliqUser cliqUser,Hashtable reminderData){
        Hashtable creatorDetails = (Hashtable) reminderData.get("creator");
        if(creatorDetails == null){
            // Reminders without creator details are treated as created by the current user
            return true;
        }
        return ZCUtil.getString(creatorDetails.get("id")).equals(ZCUtil.getWmsID(cliqUser));
    }

    /**
     * A top-level "completed" flag overrides the assignee lists. Otherwise "chats" is used if
     * present, else "users", and an assignee counts as done when it has a completed_time key.
     */
    public static boolean isCompleted(CliqUser cliqUser,Hashtable reminderData){

        if(reminderData.containsKey("completed"))
        {
            return ZCUtil.getBoolean(reminderData.get("completed"));
        }
        ArrayList<Hashtable> assignees = new ArrayList<>();

        if(reminderData.containsKey("chats")) {
            assignees = (ArrayList<Hashtable>) reminderData.get("chats");
        }else{
            assignees = (ArrayList<Hashtable>) reminderData.get("users");
        }
        boolean isCurrentUserAssignee = false;
        boolean isCurrentUserCompleted = false;
        boolean completed = true;
        for (Hashtable assignee : assignees) {
            if (ZCUtil.getWmsID(cliqUser).equals(assignee.get("id"))) {
                isCurrentUserAssignee = true;
                if (assignee.containsKey("completed_time")) {
                    isCurrentUserCompleted = true;
                }
            }
            if (!assignee.containsKey("completed_time")) {
                completed = false;
            }
        }
        // The current user's own state wins; otherwise all assignees must be done
        if (isCurrentUserAssignee) {
            return isCurrentUserCompleted;
        }
        return completed;
    }


    /**
     * A reminder is overdue when it has a "time" that is not -1, that time is at or before the
     * device clock, and the type-aware isCompleted returns false. A missing "time" key is never
     * overdue.
     */
    public static boolean isOverDue(CliqUser cliqUser,Hashtable reminderData,String remiderType){
        boolean isOverDue = false;
        if(reminderData.containsKey("time")){
            Long remindAt = ZCUtil.getLong(reminderData.get("time"));
            if(remindAt != -1) {
                long time = System.currentTimeMillis();
                if (remindAt <= time && !isCompleted(cliqUser, reminderData, remiderType)) {
                    isOverDue = true;
                }
            }
        }
        return isOverDue;
    }

    /**
     * -1 is the no-due marker that getReminderMap writes for a Long.MAX_VALUE time.
     */
    public static boolean isNoDue(Hashtable reminderData){
        Long remindAt = ZCUtil.getLong(reminderData.get("time"));
        return remindAt==-1;
    }

    /**
     * A top-level "completed" of true returns true at once, while false falls through to the
     * assignee list. For "mine", the result is true only if the current user's entry has a
     * completed_time. For "others", the result starts true and becomes false if any assignee other
     * than the current user lacks one. Any other type string returns true.
     */
    public static boolean isCompleted(CliqUser cliqUser,Hashtable reminderData,String reminderType){
        boolean isIncomplete = reminderType.equals(Types.MINE_FRAGMENT)?false : true;

        if(reminderData.containsKey("completed"))
        {
            boolean reminderCompleted =ZCUtil.getBoolean(reminderData.get("completed"));

            if(reminderCompleted){
                return true;
            }
        }

        ArrayList<Hashtable> assignees = new ArrayList<>();

        if(reminderData.containsKey("chats")) {
            assignees = (ArrayList<Hashtable>) reminderData.get("chats");
        }else{
            assignees = (ArrayList<Hashtable>) reminderData.get("users");
        }
        for (Hashtable assignee : assignees) {
            if (reminderType.equals(Types.MINE_FRAGMENT)) {
                if (ZCUtil.getWmsID(cliqUser).equals(assignee.get("id"))) {
                    if (assignee.containsKey("completed_time")) {
                        return true;
                    }
                }
            } else {
                // Example for "others": [me not done, A done] returns true because the current
                // user's entry is skipped, while [A done, B not done] returns false.
                if (reminderType.equals(Types.OTHERS_FRAGMENT) && !ZCUtil.getWmsID(cliqUser).equals(assignee.get("id"))){
                    if (!assignee.containsKey("completed_time")) {
                        isIncomplete = false;
                    }
                }
            }
        }
        return isIncomplete;
    }

    /**
     * True as soon as any assignee, from "chats" if present or else "users", has a completed_time.
     */
    public static boolean isPartiallyCompleted(Hashtable reminderData){
        ArrayList<Hashtable> assignees = new ArrayList<>();

        if(reminderData.containsKey("chats")) {
            assignees = (ArrayList<Hashtable>) reminderData.get("chats");
        }else{
            assignees = (ArrayList<Hashtable>) reminderData.get("users");
        }
        for (Hashtable user : assignees) {
            if (user.containsKey("completed_time")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the top-level flag and stamps the current server time, as a string, on the first
     * "users" entry whose id matches the current zuid. A "chats" list is not touched.
     */
    public static void markAsCompleted(CliqUser cliqUser,Hashtable reminderData){
        reminderData.put("completed",true);
        ArrayList<Hashtable> users = (ArrayList<Hashtable>) reminderData.get("users");

        for (Hashtable user : users) {
            if (user.containsKey("id")) {
                if (cliqUser.getZuid().equals(user.get("id"))) {
                    user.put("completed_time",""+ ChatConstants.getServerTime(cliqUser));
                    break;
                }
            }
        }
    }

    /**
     * Reverses markAsCompleted: clears the flag to false and removes completed_time from the first
     * "users" entry matching the current zuid.
     */
    public static void markAsInComplete(CliqUser cliqUser,Hashtable reminderData){
        reminderData.put("completed",false);
        ArrayList<Hashtable> users = (ArrayList<Hashtable>) reminderData.get("users");
        for (Hashtable user : users) {
            if (user.containsKey("id")) {
                if (cliqUser.getZuid().equals(user.get("id"))) {
                    user.remove("completed_time");
                    break;
                }
            }
        }
    }

    /**
     * Only the presence of the "remindersLastSyncTime" key in the user's own preferences is
     * checked. Its value is ignored.
     */
    public static boolean isReminderDownloadCompleted(CliqUser curentuser){
        SharedPreferences sec_pref = CommonUtil.getMySharedPreference(curentuser.getZuid());
        return sec_pref.contains("remindersLastSyncTime");
    }

    /**
     * Broadcasts through LocalBroadcastManager, so only receivers registered in this process get
     * it. The "message" extra of "reminder_action" identifies a reminder event on the shared
     * "chatmessage" action.
     */
    public static void notifyToChat(String chat_id, String reminder_string, String action) {
        Intent intent = new Intent("chatmessage");
        Bundle bundle = new Bundle();
        bundle.putString("message", "reminder_action");
        bundle.putString("chid", chat_id);
        bundle.putString("reminder_string", reminder_string);
        bundle.putString("action", action);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Same extras as notifyReminderModification, where "for" carries the fragment type, but sent
     * on the "reminder_info_listener" action.
     */
    public static void notifyReminderInfo(String fragment_type, String reminder_string, String action) {

        Intent intent = new Intent("reminder_info_listener");
        Bundle bundle = new Bundle();
        bundle.putString("for", fragment_type);
        bundle.putString("reminder_string", reminder_string);
        bundle.putString("action", action);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);

    }

    /**
     * Sent on the "reminders__fragment_listener" action, with the fragment type under "for".
     */
    public static void notifyReminderModification(String fragment_type, String reminder_string, String action) {

        Intent intent = new Intent("reminders__fragment_listener");
        Bundle bundle = new Bundle();
        bundle.putString("for", fragment_type);
        bundle.putString("reminder_string", reminder_string);
        bundle.putString("action", action);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);

    }


    /**
     * Shorthand for an update with no previous id.
     */
    public static void syncReminderData(CliqUser cliqUser, Hashtable remListHash) {
        syncReminderData(cliqUser, remListHash, null);
    }
    /**
     * Marks the data as SYNCED with no offline action, for reminders taken from the server.
     */
    public static void syncReminderData(CliqUser cliqUser, Hashtable remListHash, String oldId) {
        syncReminderData(cliqUser, remListHash, null, ZohoChatContract.ReminderSyncStatus.SYNCED, oldId);
    }
    /**
     * Reads the server-shaped hashtable and writes the reminder row first, then replaces its
     * assignees. A missing "creation_time" or "time" is passed as null instead of a default.
     */
    public static void syncReminderData(CliqUser cliqUser, Hashtable remListHash, String offlineAction, ZohoChatContract.ReminderSyncStatus syncStatus, String oldId) {

        String reminderId = ZCUtil.getString(remListHash.get("id"));
        Long creationTime = remListHash.containsKey("creation_time") ? ZCUtil.getLong(remListHash.get("creation_time")) : null;
        String content = ZCUtil.getString(remListHash.get("content"));
        Long reminderTime = remListHash.containsKey("time") ? ZCUtil.getLong(remListHash.get("time")) : null;
        Hashtable creHash = (Hashtable) remListHash.get("creator");
        String creator_name = null, creator_id = null;
        if (creHash != null) {
            creator_name = ZCUtil.getString(creHash.get("name"));
            creator_id = ZCUtil.getString(creHash.get("id"));
        }
        // "users" is preferred over "chats". If neither key is present, assignees is null and
        // syncReminderAssignees leaves the stored assignees as they are.
        ArrayList<Hashtable> assignees = remListHash.containsKey("users") ? (ArrayList<Hashtable>) remListHash.get("users") :
                remListHash.containsKey("chats") ?(ArrayList<Hashtable>)remListHash.get("chats") : null;
        Hashtable messageMap = (Hashtable) remListHash.get("message");
        String message_time = null;
        String sender_id = null;
        String chat_id = null;
        String message_string = null;
        String message = null;
        if (messageMap != null) {
            message_time = ZCUtil.getString(messageMap.get("time"));
            sender_id = ZCUtil.getString(messageMap.get("sender_id"));
            chat_id = ZCUtil.getString(messageMap.get("chat_id"));
            // A plain-string "msg" is stored as is. For a map, "fName" is tried before "name", and
            // otherwise the text stays null.
            if(messageMap.containsKey("msg")){
                Object msgObj = messageMap.get("msg");
                if(msgObj instanceof String){
                    message = (String) msgObj;
                }else if(msgObj instanceof Hashtable){
                    Hashtable msgHash = (Hashtable) msgObj;
                    if(msgHash.containsKey("fName")){
                        message = ZCUtil.getString(msgHash.get("fName"));
                    }else if(msgHash.containsKey("name")){
                        message = ZCUtil.getString(msgHash.get("name"));
                    }
                }
            }
        }
        // The whole message map is serialized here, so the original payload is stored alongside
        // the extracted fields.
        message_string = HttpDataWraper.getString(messageMap);
        boolean isDeleted = ZCUtil.getBoolean(remListHash.get("deleted"));
        ReminderQueries.INSTANCE.insertOrUpdateReminders(cliqUser, reminderId, creator_id, creator_name, creationTime, content, reminderTime, message_time, chat_id, sender_id, isDeleted, offlineAction, syncStatus, oldId, message_string, message);
        syncReminderAssignees(cliqUser,assignees,reminderId,oldId);
    }

    /**
     * Synchronized on the class so that two syncs cannot mix their delete and insert steps. With a
     * null or empty list nothing is deleted, so existing rows survive.
     */
    private static synchronized void syncReminderAssignees(CliqUser cliqUser,ArrayList<Hashtable> assignees,String reminderId,String oldId){
        if(assignees != null && !assignees.isEmpty())
        {
            // Rows stored under the previous id are removed as well, so that after an id change
            // they do not remain beside the rows written under the new id.
            if (oldId != null) {
                ReminderAssigneeQueries.INSTANCE.deleteReminderAssigneeById(cliqUser, oldId);
            }
            ReminderAssigneeQueries.INSTANCE.deleteReminderAssigneeById(cliqUser, reminderId);
            for (Hashtable assignee : assignees) {
                String assigneeZuid = assignee.containsKey("id") ? ZCUtil.getString(assignee.get("id")) : null;
                String assigneeName = assignee.containsKey("name") ? ZCUtil.getString(assignee.get("name")) : null;
                String chatId = assignee.containsKey("chat_id") ? ZCUtil.getString(assignee.get("chat_id")) : null;
                String assigneeTitle = assignee.containsKey("title") ? ZCUtil.getString(assignee.get("title")) : null;
                // Absent "completed" and "deleted" are passed to getBoolean as is, and absent time
                // fields are stored as null.
                boolean isComplted = ZCUtil.getBoolean(assignee.get("completed"));
                Long completedAt = assignee.containsKey("completed_time") ? ZCUtil.getLong(assignee.get("completed_time")) : null;
                Long snoozedTime = assignee.containsKey("snoozed_time") ? ZCUtil.getLong(assignee.get("snoozed_time")) : null;
                boolean isDeleted = ZCUtil.getBoolean(assignee.get("deleted"));
                ReminderAssigneeQueries.INSTANCE.insertReminderAssignees(cliqUser, reminderId, assigneeZuid, assigneeName, chatId, assigneeTitle, completedAt, snoozedTime, isComplted, isDeleted);
            }
        }
    }

}
