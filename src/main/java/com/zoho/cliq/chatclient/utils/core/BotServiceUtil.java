/*
 * Stores bot records that arrive as hashtables in the local bot table, keeps chat titles in line
 * with bot names, and reads bots back by bot id, chat id, unique name or store app id, either as
 * single values or as BotChat objects. Subscription changes go through subscribeBot, which runs a
 * SubscribeBotTask on CliqExecutor. The nested SubscribeBotListener then updates the SUBSCRIBED
 * column and reports the result through local broadcasts on the "actions" and "chatmessage"
 * actions. Bot ids are stored with a "b-" prefix, which insertBot and deleteBot add when it is
 * missing. Most lookups open a cursor through a query object, read only the first row and close
 * the cursor in a finally block. They return null, false or 0 when nothing matches or an exception
 * is caught.
 */
package com.zoho.cliq.chatclient.utils.core;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.BotQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.ChatSearchHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.MessageSyncQueries;
import com.zoho.cliq.chatclient.local.queries.MessageVersionQueries;
import com.zoho.cliq.chatclient.local.queries.StarsQueries;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.SubscribeBotTask;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FileUtil;
import com.zoho.cliq.chatclient.utils.MediaUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Utility for bot contacts
 */
public class BotServiceUtil {

    /**
     * Insert bot
     */
    public static void insertBot(CliqUser currentuser,Hashtable botlist){

        // Every field is read by key with an unchecked cast. A value of the wrong type, such as a
        // non-String "subscription_status", throws ClassCastException inside this try, and the
        // catch below then stores nothing for this bot.
        try {
            String botname = (String) botlist.get("name");
            String botid = (String) botlist.get("id");
            // Ids are normalised to the stored form, so "123" becomes "b-123" and "b-123" is left
            // unchanged, and callers may pass either form. A missing id stays null and is passed
            // on as null.
            if(botid!=null && !botid.startsWith("b-")){
                botid = "b-"+botid;
            }
            String botchatid = (String) botlist.get("chat_id");
            ArrayList teams = (ArrayList) botlist.get("teams");
            String botteams = null;
            // Collections are serialised with HttpDataWraper.getString only when they are
            // non-empty, so an empty list and a missing key both leave the column value null. The
            // same rule applies below to extension, handlers, status and bot_participation.
            if (teams != null && teams.size() > 0) {
                botteams = HttpDataWraper.getString(teams);
            }
            String creatorid = null;
            String creatorname = null;
            // Creator id and name come from a nested map and both stay null when the "creator" key
            // is absent. Hashtable cannot hold null values, so containsKey being true means the
            // nested map exists.
            if(botlist.containsKey("creator")) {
                Hashtable creator = (Hashtable) botlist.get("creator");
                creatorid = (String) creator.get("id");
                creatorname = (String) creator.get("name");
            }
            // Subscription state starts at -5 and "active" sets it to 1 or 0. A later
            // "subscription_status" of one of three values, matched case-insensitively, overrides
            // it. Example: active=true with "yet_to_onboard" gives 2, and active=false with
            // "SUBSCRIBED" gives 1. An unrecognised status keeps the value from active, and with
            // neither key the value stays -5.
            int subscribed = -5;
            if (botlist.containsKey("active")) {
                boolean subscribe_status = ZCUtil.getBoolean(botlist.get("active"));
                if (subscribe_status) {
                    subscribed = 1;
                } else {
                    subscribed = 0;
                }
            }

            if(botlist.containsKey("subscription_status")){
                String subscriptionstatus = (String) botlist.get("subscription_status");
                if(subscriptionstatus.equalsIgnoreCase("unsubscribed")){
                    subscribed = 0;
                }
                else if(subscriptionstatus.equalsIgnoreCase("subscribed")){
                    subscribed = 1;
                }
                else if(subscriptionstatus.equalsIgnoreCase("yet_to_onboard")){
                    subscribed = 2;
                }
            }
            String photoid = (String) botlist.get("photo_id");
            String uname = (String) botlist.get("unique_name");
            // Missing counts and types fall back to defaults: -1 for the subscriber count and 0
            // for the type, each only when its key is absent.
            int user_count = -1;
            if (botlist.containsKey("subscribers_count")) {
                user_count = ZCUtil.getInteger(botlist.get("subscribers_count"));
            }

            int type = 0;
            if (botlist.containsKey("type")) {
                type = ZCUtil.getInteger(botlist.get("type"));
            }

            String description = (String) botlist.get("description");
            String app_details = null;
            Hashtable extension = (Hashtable) botlist.get("extension");
            if (extension != null && extension.size() > 0) {
                app_details = HttpDataWraper.getString(extension);
            }
            String storeAppId = (String) botlist.get("store_app_id");
            String level = (String) botlist.get("level");

            ArrayList handlers = (ArrayList) botlist.get("handlers");
            String handles = null;
            if (handlers != null && handlers.size() > 0) {
                handles = HttpDataWraper.getString(handlers);
            }

            ArrayList status = (ArrayList) botlist.get("status");
            String statusmsg = null;
            if (status != null && status.size() > 0) {
                statusmsg = HttpDataWraper.getString(status);
            }

            int permission = ZCUtil.getInteger(botlist.get("permission"));

            ArrayList botParticipation = (ArrayList) botlist.get("bot_participation");
            String bot_participation = null;
            if(botParticipation!=null && !botParticipation.isEmpty()){
                bot_participation = HttpDataWraper.getString(botParticipation);
            }

            // A single insertOrUpdateBot call writes every column. The title sync below runs only
            // when a chat id is known, so the chat history and search history rows pick up a
            // renamed bot's new name.
            BotQueries.INSTANCE.insertOrUpdateBot(currentuser,CliqSdk.getAppContext().getContentResolver(),botid,botchatid,botname,description,creatorid,creatorname,uname,handles,botteams,level,photoid,statusmsg,user_count,subscribed,app_details,type,permission,storeAppId,bot_participation);
            if (botchatid != null) {
                updateBotChatTitle(currentuser,botchatid, botname);
            }
        }
        catch (Exception ex){
            // Exceptions are absorbed here and not rethrown, so a caller such as insertBots
            // carries on with its next record.
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Insert multiple bots to data base
     */
    public static void insertBots(CliqUser currentuser,ArrayList botlist){

        try {
            // Each element goes to insertBot, which catches its own errors, so one malformed
            // record does not stop the rest. An element that is not a Hashtable, or a null list,
            // throws here instead, and the loop ends with earlier bots already stored.
            for (int i = 0; i < botlist.size(); i++) {
                Hashtable set = (Hashtable) botlist.get(i);
                insertBot(currentuser,set);
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Update bot name for chats based on chat id
     */
    public static void updateBotChatTitle(CliqUser currentuser,String chid, String title) {
        // TITLE is written in two tables, chat history and chat search history, and each only when
        // a row with this chat id already exists; no rows are inserted. The first cursor is closed
        // before the variable is reused, so the finally block only has to close the second one.
        Cursor chatcursor = null;
        try {
            chatcursor = ChatHistoryQueries.INSTANCE.getChatHistoryByChId(currentuser,chid);
            if (chatcursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("TITLE", title);
                ChatHistoryQueries.INSTANCE.updateHistoryByChId(currentuser,cv,chid);
            }
            // If the first query throws, chatcursor is still null, and the close in finally then
            // throws a NullPointerException that its empty catch absorbs.
            chatcursor.close();
            chatcursor = ChatSearchHistoryQueries.INSTANCE.getSearchHistoryByChId(currentuser,chid);
            if (chatcursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("TITLE", title);
                ChatSearchHistoryQueries.INSTANCE.updateSearchHistoryByChId(currentuser,cv,chid);
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
        }
        finally {
            try {
                chatcursor.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Get raw bot contacts query
     * @param projection - columns need to be returned
     * @param string_key - like query string
     * @param omitlist - omitlist for bot contacts
     * @param limit - limit needs to be added
     */
    public static String getRawBotQuery(CliqUser cliquser,String projection,String string_key,String omitlist,int limit){
        // Returns the SQL text, not a cursor, or null if building it throws. Without a search key
        // only bots with SUBSCRIBED 1 or 2 are listed. With a key, unsubscribed bots (SUBSCRIBED
        // 0) are added after them.
        String rawquery=null;
        try {
            // A null projection selects every column. Callers pass a comma-separated column list
            // otherwise.
            if (projection == null)
                projection = "*";

            String omitoption = "";
            // omitlist is appended as is after "not in", so it must already be a parenthesised SQL
            // list such as ('b-1','b-2').
            if (omitlist != null) {
                omitoption = " and ID not in " + omitlist;
            }

            // In this branch the limit parameter is ignored: the result is always capped at 5 rows
            // and ordered by NAME. The permission fragments from ModulePermissionUtil are ANDed in
            // as SQL conditions.
            if (string_key == null) {
                rawquery = "select " + projection + " from bot where (SUBSCRIBED=1 or SUBSCRIBED=2) and " + ModulePermissionUtil.getBotPermissionInNum(cliquser) + " and " +ModulePermissionUtil.getTazPermissionQuery(cliquser)+ omitoption + " order by NAME limit 5";
            } else {
                // Limit rules for keyed searches: 0 means 5 rows, -1 means no limit clause, and
                // any other value is used directly, so a limit of 10 appends " limit 10".
                int limitoption;
                if (limit == 0)
                    limitoption = 5;
                else
                    limitoption = limit;
                // quotes are doubled so the key stays inside the SQL string literal
                String likeKey = string_key.replace("'", "''");
                // The two selects tag subscribed bots with first=0 and unsubscribed bots with
                // first=1. In SQLite, the ORDER BY written at the end of query2 and the trailing
                // limit apply to the whole UNION. Example: key "ta" with limit 0 lists subscribed
                // bots whose names contain "ta" in any case, then unsubscribed ones, five rows in
                // all. UNION also removes duplicate rows.
                String query1 = "select " + projection + ",0 as first from bot where (NAME like '" + likeKey + "%' COLLATE NOCASE or NAME like '%" + likeKey + "%' COLLATE NOCASE) and " + ModulePermissionUtil.getBotPermissionInNum(cliquser) + " and " +ModulePermissionUtil.getTazPermissionQuery(cliquser)+ omitoption + " and (SUBSCRIBED=1 or SUBSCRIBED=2)";
                String query2 = "select " + projection + ",1 as first from bot where (NAME like '" + likeKey + "%' COLLATE NOCASE or NAME like '%" + likeKey + "%' COLLATE NOCASE) and " + ModulePermissionUtil.getBotPermissionInNum(cliquser) + " and " +ModulePermissionUtil.getTazPermissionQuery(cliquser)+ omitoption + " and SUBSCRIBED=0 order by first ASC,NAME";
                if (limit == -1)
                    rawquery = query1 + " union " + query2;
                else
                    rawquery = query1 + " union " + query2 + " limit " + limitoption;
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return rawquery;
    }

    /**
     * Update bot status based on subscrition api
     */
    public static void subscribeBot(CliqUser currentuser,String chid,String botid,boolean subscribe){
        // A null or blank bot id returns without any request. Otherwise the task runs
        // asynchronously, and the listener receives chid, botid and the subscribe flag, because it
        // needs them to update the row and address the broadcasts.
        if(botid==null || botid.trim().length()==0){
            return;
        }
        CliqExecutor.execute(new SubscribeBotTask(currentuser,subscribe,botid),new SubscribeBotListener(currentuser,chid,botid,subscribe));
    }

    /**
     * Removes the bot and all data of its chat
     */
    public static void deleteBot(CliqUser cliqUser, String bot_id){

        // A null or empty id does nothing. The id gets the same "b-" normalisation as insertBot,
        // so stored ids match.
        try{
            if ((bot_id != null) && (!bot_id.isEmpty())) {
                if(!bot_id.startsWith("b-")){
                    bot_id = "b-"+bot_id;
                }
                // The chat id is looked up before the bot row is deleted because getChatBotChatId
                // reads it from the bot table. Reversing the order would lose the chat id and
                // leave that chat's data in place.
                String chId = getChatBotChatId(cliqUser,bot_id);
                BotQueries.INSTANCE.deleteBotByBotId(cliqUser,bot_id);
                // Without a chat id only the bot row goes. Otherwise history, search history,
                // stars, message sync state, message versions and the messages themselves are
                // removed for that chat.
                if(chId!= null) {
                    ChatHistoryQueries.INSTANCE.deleteHistoryByChId(cliqUser,chId);
                    ChatSearchHistoryQueries.INSTANCE.deleteSearchHistory(cliqUser,chId);
                    StarsQueries.INSTANCE.deleteStarByChId(cliqUser,chId);
                    MessageSyncQueries.INSTANCE.deleteMsgSyncByChId(cliqUser,chId);
                    MessageVersionQueries.INSTANCE.deleteMsgVersionByChId(cliqUser,chId);
                    ChatHistoryMessageQueries.INSTANCE.deleteMessageByChId(cliqUser,chId);
                }
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Get bot photo id based on bot id
     */
    public static String getBotPhotoId(CliqUser cliqUser,String bot_id){
        // Returns PHOTOID from the first matching row, or null when there is no row or the query
        // fails. The finally block checks for null before closing.
        String photoid = null;
        Cursor cursor = null;
        try{
            cursor = BotQueries.INSTANCE.getBotPhotoIdByBotId(cliqUser,bot_id);
            if (cursor.moveToNext()){
                photoid = cursor.getString(cursor.getColumnIndex("PHOTOID"));
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
        }
        finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return photoid;
    }

    /**
     * Get bot name for the given chat id
     */
    public static String getBotTitle(CliqUser currentuser,String chid){
        // Looks up NAME by chat id rather than bot id. If the query throws before the cursor is
        // assigned, the close in finally throws and that exception is absorbed.
        String title = null;
        Cursor cursor = null;
        try{
            cursor = BotQueries.INSTANCE.getBotNameByChId(currentuser,chid);
            if (cursor.moveToNext()){
                title = cursor.getString(cursor.getColumnIndex("NAME"));
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
        }
        finally {
            try {
                cursor.close();
            }
            catch (Exception ex){}
        }
        return title;
    }

    /**
     * Get bot name for the given bot id
     */
    public static String getChatBotName(CliqUser currentUser,String id){
        // Unlike the other lookups, the catch returns null directly. The finally block still runs
        // and closes the cursor before the method returns.
        String botname = null;
        Cursor humancur = null;
        try
        {
            humancur = BotQueries.INSTANCE.getBotNameById(currentUser,id);
            if(humancur.moveToNext()){
                botname = humancur.getString(humancur.getColumnIndex("NAME"));
            }
        }
        catch (Exception e){
            return null;
        }
        finally {
            try {
                humancur.close();
            }
            catch (Exception e){ }
        }
        return botname;
    }

    /**
     * Get bot photo id based on chat id
     */
    public static String getChatBotPhotoId(CliqUser currentUser,String chid){
        // getColumnIndexOrThrow makes a missing PHOTOID column throw IllegalArgumentException,
        // which is caught, and the method returns null. Returning from inside the try still runs
        // the finally block, so the cursor is closed on every path.
        Cursor cursor = null;
        try
        {
            cursor = BotQueries.INSTANCE.getBotPhotoIdByChId(currentUser,chid);
            if(cursor.moveToNext()){
                String photoid = cursor.getString(cursor.getColumnIndexOrThrow("PHOTOID"));
                return photoid;
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
        }
        finally {
            try{
                cursor.close();
            }
            catch (Exception ex){Log.getStackTraceString(ex);}
        }
        return null;
    }

    /**
     * Get bot chat id for given bot id
     * @return -  bot chat id
     */
    public static String getChatBotChatId(CliqUser currentUser,String bot_id){
        // Failures are absorbed without logging and give null, which deleteBot treats like a bot
        // without a chat and so deletes only the bot row.
        Cursor cursor = null;
        try
        {
            cursor = BotQueries.INSTANCE.getChatIdByBotId(currentUser,bot_id);
            if(cursor.moveToNext()){
                String chId = cursor.getString(cursor.getColumnIndex("CHID"));
                return chId;
            }
        }
        catch (Exception ex){
        }
        finally {
            try{
                cursor.close();
            }
            catch (Exception ex){}
        }
        return null;
    }

    /**
     * Get bot object based on bot id
     */
    public static BotChat getBotObj(CliqUser currentuser,String id){
        // There are three outcomes. A matching row gives a full BotChat marked available. No row
        // gives the placeholder below, which keeps the requested id. An exception gives null, so
        // callers must handle both null and the unavailable placeholder.
        BotChat bot=null;
        Cursor cursor = null;
        try{
            cursor = BotQueries.INSTANCE.getBotByBotId(currentuser,id);
            if(cursor.moveToNext()) {
                String botId = cursor.getString(cursor.getColumnIndex("ID"));
                String botName = cursor.getString(cursor.getColumnIndex("NAME"));
                String botDesc = cursor.getString(cursor.getColumnIndex("DESC"));
                String uniqueName = cursor.getString(cursor.getColumnIndex("UNIQUENAME"));
                String chatId = cursor.getString(cursor.getColumnIndex("CHID"));
                String creator = cursor.getString(cursor.getColumnIndex("CREATOR"));
                String scope = cursor.getString(cursor.getColumnIndex("SCOPE"));
                String status = cursor.getString(cursor.getColumnIndex("STATUSMSG"));
                int subscribed = cursor.getInt(cursor.getColumnIndex("SUBSCRIBED"));
                int user_count = cursor.getInt(cursor.getColumnIndex("USERCOUNT"));
                String creater_name = cursor.getString(cursor.getColumnIndex("CREATOR_NAME"));
                int type = cursor.getInt(cursor.getColumnIndex("TYPE"));
                String photoid = cursor.getString(cursor.getColumnIndex("PHOTOID"));
                String appdetail = cursor.getString(cursor.getColumnIndex("APPDETAILS"));
                String storeappid = cursor.getString(cursor.getColumnIndex("STORE_APP_ID"));
                String handles = cursor.getString(cursor.getColumnIndex("HANDLES"));
                String actionHandlers = null;
                boolean isAvailable = false;
                // HANDLES holds a serialised list of maps. Only entries whose "type" equals
                // "action_handler", ignoring case, are kept and serialised again. Example:
                // [{type:"message_handler"},{type:"action_handler"}] keeps only the second entry.
                // An entry without "type" throws here, and actionHandlers stays null while the bot
                // is still built.
                try{
                    if(handles!=null) {
                        ArrayList actionHandlersTempList = new ArrayList();
                        ArrayList list = (ArrayList) HttpDataWraper.getObject(handles);
                        for (Object object : list) {
                            Hashtable map = (Hashtable) object;
                            String str = (String) map.get("type");
                            if (str.equalsIgnoreCase("action_handler")) {
                                actionHandlersTempList.add(map);
                            }
                        }
                        if(!actionHandlersTempList.isEmpty()) {
                            actionHandlers = HttpDataWraper.getString(actionHandlersTempList);
                        }
                    }
                }
                catch (Exception ex){
                    Log.getStackTraceString(ex);
                }
                // STATUSMSG holds a serialised list, and its last element becomes the status, so
                // ["Busy","Online"] gives "Online". An empty list or a parse failure leaves the
                // raw stored string in place.
                if(status!=null){
                    try {
                        ArrayList list = (ArrayList) HttpDataWraper.getObject(status);
                        if(list.size()>0)
                            status = (String) list.get(list.size()-1);
                    }
                    catch (Exception ex){
                        Log.getStackTraceString(ex);
                    }
                }
                // creators is a one-entry map from creator id to creator name, serialised. It is
                // set only when both columns are non-null and stays null otherwise.
                String creators = null;
                Hashtable map = new Hashtable();
                if(creator!=null && creater_name!=null){
                    map.put(creator,creater_name);
                    creators = HttpDataWraper.getString(map);
                }
                isAvailable = true;
                bot = new BotChat(botId,chatId,botName,uniqueName,creators,null,null,photoid,botDesc,0,subscribed,appdetail,scope,user_count,false,status,storeappid,actionHandlers,0,isAvailable,type);
            }
            else {
                // Bot not stored locally: unavailable placeholder with personal scope
                bot = new BotChat(id,null,null,null,null,null,null,null,null,0,0,null,"personal",0,false,null,null,null,0,false,0);
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
            return null;
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }
        return bot;
    }

    /**
     * Get bot chat object from unique name
     */
    public static BotChat getBotChatFromUname(CliqUser currentuser,String uname){
        // Builds a BotChat with the same steps as getBotObj but matches on UNIQUENAME. The
        // no-match placeholder here carries a null id, since only the unique name was given.
        BotChat bot=null;
        Cursor cursor = null;
        try{
            cursor = BotQueries.INSTANCE.getBotByUniqueName(currentuser,uname);
            if(cursor.moveToNext()) {
                String photoid = cursor.getString(cursor.getColumnIndex("PHOTOID"));
                String botId = cursor.getString(cursor.getColumnIndex("ID"));
                String botName = cursor.getString(cursor.getColumnIndex("NAME"));
                String botDesc = cursor.getString(cursor.getColumnIndex("DESC"));
                String uniqueName = cursor.getString(cursor.getColumnIndex("UNIQUENAME"));
                String chatId = cursor.getString(cursor.getColumnIndex("CHID"));
                String creator = cursor.getString(cursor.getColumnIndex("CREATOR"));
                String scope = cursor.getString(cursor.getColumnIndex("SCOPE"));
                String status = cursor.getString(cursor.getColumnIndex("STATUSMSG"));
                int user_count = cursor.getInt(cursor.getColumnIndex("USERCOUNT"));
                String creater_name = cursor.getString(cursor.getColumnIndex("CREATOR_NAME"));
                String appdetail = cursor.getString(cursor.getColumnIndex("APPDETAILS"));
                String storeappid = cursor.getString(cursor.getColumnIndex("STORE_APP_ID"));
                String handles = cursor.getString(cursor.getColumnIndex("HANDLES"));
                int type = cursor.getInt(cursor.getColumnIndex("TYPE"));
                String actionHandlers = null;
                boolean isAvailable = false;
                try{
                    if(handles!=null) {
                        ArrayList actionHandlersTempList = new ArrayList();
                        ArrayList list = (ArrayList) HttpDataWraper.getObject(handles);
                        for (Object object : list) {
                            Hashtable map = (Hashtable) object;
                            String str = (String) map.get("type");
                            if (str.equalsIgnoreCase("action_handler")) {
                                actionHandlersTempList.add(map);
                            }
                        }
                        if(!actionHandlersTempList.isEmpty()) {
                            actionHandlers = HttpDataWraper.getString(actionHandlersTempList);
                        }
                    }
                }
                catch (Exception ex){
                    Log.getStackTraceString(ex);
                }

                if(status!=null){
                    try {
                        ArrayList list = (ArrayList) HttpDataWraper.getObject(status);
                        if(list.size()>0)
                            status = (String) list.get(list.size()-1);
                    }
                    catch (Exception ex){
                        Log.getStackTraceString(ex);
                    }
                }
                String creators = null;
                Hashtable map = new Hashtable();
                if(creator!=null && creater_name!=null){
                    map.put(creator,creater_name);
                    creators = HttpDataWraper.getString(map);
                }
                int subscribed = cursor.getInt(cursor.getColumnIndex("SUBSCRIBED"));
                isAvailable = true;
                bot = new BotChat(botId,chatId,botName,uniqueName,creators,null,null,photoid,botDesc,0,subscribed,appdetail,scope,user_count,false,status,storeappid,actionHandlers,0,isAvailable,type);
            }
            else {
                // Bot not stored locally: unavailable placeholder with personal scope
                bot = new BotChat(null,null,null,null,null,null,null,null,null,0,0,null,"personal",0,false,null,null,null,0,false,0);
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
            return null;
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }
        return bot;
    }

    public static String getBotIdFromExtension(CliqUser cliqUser, String extension_id){
        // Maps a STORE_APP_ID to its bot ID. The break makes the loop read only the first row, and
        // the result is null when there is no row or the query fails.
        Cursor cursor = null;
        String bot_id = null;
        try{
            cursor = BotQueries.INSTANCE.queryBotIdByStoreAppId(cliqUser,extension_id);
            while (cursor.moveToNext()){
                bot_id = cursor.getString(cursor.getColumnIndex("ID"));
                break;
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
        }
        finally {
            try {
                cursor.close();
            }
            catch (Exception ex){}
        }
        return bot_id;
    }

    public static String getExtensionIdFromId(CliqUser cliqUser,String id){
        // The reverse of getBotIdFromExtension: reads STORE_APP_ID for an id from the first row
        // only, with null on no match or failure.
        Cursor cursor = null;
        String store_appid = null;
        try{
            cursor = BotQueries.INSTANCE.getExtensionIdFromId(cliqUser,id);
            while (cursor.moveToNext()){
                store_appid = cursor.getString(cursor.getColumnIndex("STORE_APP_ID"));
                break;
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
        }
        finally {
            try {
                cursor.close();
            }
            catch (Exception ex){}
        }
        return store_appid;
    }

    /**
     * Get bot id from chat id, skipping sandbox bots
     */
    public static String getBotIdFromChid(CliqUser currentuser,String chatId){
        // Walks every bot row for this chat id and returns the first one that has empty
        // APPDETAILS, or whose parsed map lacks "issandbox" or holds false for it. Example: a
        // sandbox row followed by a row without details returns the second row's id. If every row
        // is a sandbox bot the result is null, and a non-Boolean "issandbox" throws, which also
        // ends in null.
        Cursor cursor = null;
        try{
            cursor = BotQueries.INSTANCE.getBotIdAndAppDetailByChId(currentuser,chatId);
            while (cursor.moveToNext()){
                String bot_id = cursor.getString(cursor.getColumnIndex("ID"));
                String appdetail = cursor.getString(cursor.getColumnIndex("APPDETAILS"));
                if(appdetail!=null && appdetail.trim().length()!=0){
                    if(appdetail.trim().length()>0){
                        Hashtable map = (Hashtable) HttpDataWraper.getObject(appdetail);
                        if(!map.containsKey("issandbox") || !(Boolean) map.get("issandbox"))
                            return bot_id;
                    }
                }
                else
                    return bot_id;
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
        }
        finally {
            try {
                cursor.close();
            }
            catch (Exception ex){}
        }
        return null;
    }

    /**
     * Get bot id from unique name, skipping sandbox bots
     */
    public static String getBotIdfromUname(CliqUser currentuser,String uname){
        // Applies the same sandbox filtering as getBotIdFromChid to the rows matched by unique
        // name, so a sandbox bot sharing that name is skipped in favour of a regular one.
        Cursor chatcur = null;
        try{
            chatcur = BotQueries.INSTANCE.getBotIdAndAppDetailsByUname(currentuser,uname);
            while(chatcur.moveToNext()){
                String bot_id = chatcur.getString(chatcur.getColumnIndex("ID"));
                String appdetail = chatcur.getString(chatcur.getColumnIndex("APPDETAILS"));
                if(appdetail!=null && appdetail.trim().length()!=0){
                    if(appdetail.trim().length()>0){
                        Hashtable map = (Hashtable) HttpDataWraper.getObject(appdetail);
                        if(!map.containsKey("issandbox") || !(Boolean) map.get("issandbox"))
                            return bot_id;
                    }
                }
                else
                    return bot_id;
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        finally {
            try {
                chatcur.close();
            }
            catch (Exception e){}
        }
        return null;
    }


    public static boolean isTazLastSenderFromTime(CliqUser cliqUser,String time_key){
        Cursor cursor = null;
        try{
            // Reads the first column of the first delivered message found for this time key and
            // passes it to ChatServiceUtil.isTazLastSenderFromMeta. The result is false when no
            // message matches or the query fails.
            cursor = ChatHistoryMessageQueries.INSTANCE.getDeliveredMessageMetaByTime(cliqUser,time_key);
            while (cursor.moveToNext()){
                String last_sender = cursor.getString(0);
                return ChatServiceUtil.isTazLastSenderFromMeta(last_sender);
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
        }
        finally {
            try {
                cursor.close();
            }
            catch (Exception ex){
                Log.getStackTraceString(ex);
            }
        }
        return false;
    }

    /**
     * Bot type
     * @param cliqUser {@link CliqUser}
     * @param chatId the chat Id of bot
     * @return bot type
     */
    public static int getBotType(CliqUser cliqUser, String chatId) {
        // Queries the bot table directly with a bound CHID parameter. The loop visits every row,
        // so with several bots on one chat the last row's TYPE wins, and 0 means either no match
        // or a failure.
        int type = 0;
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeQuery(cliqUser, "bot",
                    new String[]{"TYPE"}, "CHID=?", new String[]{chatId},
                    null, null, null, null);
            while (cursor.moveToNext()) {
                type = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return type;
    }

    public static String getTazUrl(CliqUser cliqUser) {
        // The image and bot URLs come from this user's client sync configuration on each call;
        // nothing is cached here.
        String url = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getTazImageUrl();
        return url;
    }

    public static String getBotUrl(CliqUser cliqUser) {
        return ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getBotImageUrl();
    }

    public static String getZProjectsBotUrl(CliqUser cliqUser) {
        return ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getZProjectsBotUrl();
    }

    public static boolean isBotParticiple(CliqUser cliqUser,String bot_id) {
        // Returns true only when the bot is subscribed and the first row from getParticipleBotById
        // has a non-empty STORE_APP_ID. A bot with no store app id, or no row at all, gives false
        // even when subscribed.
        boolean swipeVisibility = false;
        Cursor cursor = null;
        try {
            boolean isbotSubscribe = isBotSubscribed(cliqUser,bot_id);
            cursor = BotQueries.INSTANCE.getParticipleBotById(cliqUser,bot_id);
            while (cursor.moveToNext()) {
                String store_appid = cursor.getString(cursor.getColumnIndex("STORE_APP_ID"));
                if(store_appid!=null && !store_appid.isEmpty()){
                    swipeVisibility = isbotSubscribe;
                }
                break;
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
        }
        finally {
            try {
                cursor.close();
            }
            catch (Exception ex){}
        }
        return swipeVisibility;
    }

    public static boolean isBotSubscribed(CliqUser cliqUser,String bot_id){
        // True when getSubscribedBotIdById returns at least one row. Both an empty result and a
        // query failure give false.
        boolean subscribed = false;
        Cursor cursor = null;
        try{
            cursor = BotQueries.INSTANCE.getSubscribedBotIdById(cliqUser,bot_id);
            if(cursor.moveToNext()){
                subscribed = true;
            }
        }
        catch (Exception ex){
            Log.getStackTraceString(ex);
        }
        finally {
            try{
                cursor.close();
            }
            catch (Exception ex){}
        }
        return subscribed;
    }

    public static class SubscribeBotListener extends CliqTask.Listener{

        /**
         * The request's user, chat id, bot id and direction are kept here, because completed and
         * failed receive only the response. Inside those methods the cliqUser parameter shadows
         * this field, so database calls use the user passed in by the task.
         */
        private CliqUser cliqUser;
        private String chid,botid;
        private boolean subscribe = false;

        public SubscribeBotListener(CliqUser cliqUser,String chid,String botid,boolean subscribe) {
            super();
            this.cliqUser=cliqUser;
            this.chid=chid;
            this.botid =botid;
            this.subscribe=subscribe;
        }

        @Override
        public void completed(CliqUser cliqUser, CliqResponse response) {
            super.completed(cliqUser, response);

            // The response body is parsed and its "data" map is taken. A missing "data" entry or
            // an unparsable body throws, and the catch at the end skips every update and
            // broadcast.
            try {
                String resp = (String) response.getData();
                Hashtable data = (Hashtable) ((Hashtable) HttpDataWraper.getObject(resp)).get("data");
                // chatid follows the chat currently open when it differs from the requested one.
                // It is used for consent handling, while broadcasts, media clearing and file
                // deletion use chid.
                String currentchatid = ChatConstants.currchatid;
                String chatid = chid;
                if(currentchatid!=null && !currentchatid.equalsIgnoreCase(chid)){
                    chatid = ChatConstants.currchatid;
                }
                // "unsubscribed" set to true clears SUBSCRIBED and the chat's media and files,
                // while false does nothing. Otherwise a "subscribed" or "bots" key marks the bot
                // as subscribed. Neither case excludes the dreResponse and consents checks further
                // down.
                if(data.containsKey("unsubscribed")) {
                    boolean unsubscribed = (Boolean) data.get("unsubscribed");
                    if(unsubscribed) {
                        ContentValues cv = new ContentValues();
                        cv.put("SUBSCRIBED", 0);
                        BotQueries.INSTANCE.updateBotById(cliqUser,cv,botid);

                        // Each change is announced twice: on "actions" with an "action" extra, and
                        // on "chatmessage" with message "bot" plus an "operation" extra. The chid
                        // extra is added only when non-null, so receivers must handle it being
                        // absent.
                        Intent intent = new Intent("actions");
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "unsubscribe");
                        bundle.putString("botid", botid);
                        if (chid != null)
                            bundle.putString("chid", chid);
                        intent.putExtras(bundle);
                        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(CliqSdk.getAppContext());
                        manager.sendBroadcast(intent);

                        Intent intent1 = new Intent("chatmessage");
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("message", "bot");
                        bundle1.putString("operation", "unsubscribe");
                        bundle1.putString("botid", botid);
                        if (chid != null)
                            bundle1.putString("chid", chid);
                        intent1.putExtras(bundle1);
                        manager.sendBroadcast(intent1);

                        // Media and files are both cleared for chid.
                        MediaUtil.INSTANCE.clearChatMedia(cliqUser,chid);
                        FileUtil.deleteChatFiles(cliqUser,chid);
                    }
                } else if (data.containsKey("subscribed") || data.containsKey("bots")) {
                    // The subscribe path writes SUBSCRIBED=1 and the requested chid into CHID for
                    // the row with this ID. When chid is null, CHID is set to null.
                    ContentValues cv = new ContentValues();
                    cv.put("SUBSCRIBED", 1);
                    cv.put("CHID", chid);
                    CursorUtility.INSTANCE.update(cliqUser,CliqSdk.getAppContext().getContentResolver(), ZohoChatContract.BOT.CONTENT_URI, cv, "ID=?",
                            new String[]{botid});
                    Intent intent = new Intent("actions");
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "subscribe");
                    bundle.putString("botid", botid);
                    if (chid != null)
                        bundle.putString("chid", chid);
                    intent.putExtras(bundle);
                    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(CliqSdk.getAppContext());
                    manager.sendBroadcast(intent);

                    Intent intent1 = new Intent("chatmessage");
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("message", "bot");
                    bundle1.putString("operation", "subscribe");
                    bundle1.putString("botid", botid);
                    if (chid != null)
                        bundle1.putString("chid", chid);
                    intent1.putExtras(bundle1);
                    manager.sendBroadcast(intent1);

                }
                // The bot name comes from the first entry of "bots" and falls back to "Bot" when
                // that list is missing or malformed. A "failure" status that has a resumeUrl sends
                // a "dreconnections" verify broadcast. A "Consent" status sends a
                // pending-permission broadcast and then hands the data to
                // ChatServiceUtil.handleConsentRequest.
                if (data.containsKey("dreResponse")){
                    String bot_name = "Bot";
                    try {
                        ArrayList bots = (ArrayList) data.get("bots");
                        Hashtable botHashtable = (Hashtable) bots.get(0);
                        bot_name = (String) botHashtable.get("name");
                    }
                    catch (Exception ex){
                        Log.getStackTraceString(ex);
                    }
                    // If dreResponse is not a map, the cast throws, and the outer catch also skips
                    // the consents check below.
                    Hashtable dreResponse = (Hashtable) data.get("dreResponse");
                    String status = ZCUtil.getString(dreResponse.get("status"));
                    if("failure".equalsIgnoreCase(status)){
                        if (dreResponse.containsKey("resumeUrl")) {
                            Intent intent = new Intent("dreconnections");
                            Bundle bundle = new Bundle();
                            bundle.putString("operation", "verify");
                            bundle.putString("chid", chid);
                            bundle.putString("resumeurl", ZCUtil.getString(dreResponse.get("resumeUrl")));
                            bundle.putString("name", bot_name);
                            String dreparams = HttpDataWraper.getString(dreResponse.get("connectionDetails"));
                            bundle.putString("connectiondetails", dreparams);
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                        }
                    }else if("Consent".equalsIgnoreCase(status)){
                        Intent intent1 = new Intent("actions");
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("permission", "pending");
                        intent1.putExtras(bundle1);
                        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(CliqSdk.getAppContext());
                        manager.sendBroadcast(intent1);
                        ChatServiceUtil.handleConsentRequest(data,chatid,null,true);
                    }
                }
                // This check reads "status" from the top-level data rather than from dreResponse.
                // A response that carries both dreResponse consent and "consents" therefore sends
                // the pending broadcast and calls handleConsentRequest twice.
                if(data.containsKey("consents")){
                    String status = ZCUtil.getString(data.get("status"));
                    if("Consent".equalsIgnoreCase(status)){
                        Intent intent1 = new Intent("actions");
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("permission", "pending");
                        intent1.putExtras(bundle1);
                        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(CliqSdk.getAppContext());
                        manager.sendBroadcast(intent1);
                        ChatServiceUtil.handleConsentRequest(data,chatid,null,true);
                    }
                }
            }
            catch (Exception e){
                Log.getStackTraceString(e);
            }
        }

        @Override
        public void failed(CliqUser cliqUser, CliqResponse response) {
            super.failed(cliqUser, response);

            // On a failed subscribe, both broadcasts carry status=false and a failure toast is
            // shown. Here the "chatmessage" broadcast always gets a chid extra set to chatid,
            // which can be null or the open chat. The "actions" broadcast uses chid and only when
            // non-null.
            if(subscribe) {
                String currentchatid = ChatConstants.currchatid;
                String chatid = chid;
                if(currentchatid!=null && !currentchatid.equalsIgnoreCase(chid)){
                    chatid = ChatConstants.currchatid;
                }
                Intent intent1 = new Intent("chatmessage");
                Bundle bundle1 = MiscHelpers.createBundleWithPairs("message", "bot", "operation", "subscribe");
                bundle1.putString("botid", botid);
                bundle1.putString("chid", chatid);
                bundle1.putBoolean("status", false);
                intent1.putExtras(bundle1);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent1);
                Intent intent = new Intent("actions");
                Bundle bundle = MiscHelpers.createBundle("action", "subscribe");
                bundle.putString("botid", botid);
                bundle.putBoolean("status", false);
                if (chid != null)
                    bundle.putString("chid", chid);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                CommonUtil.showToast(R.string.bot_subscribe_failure);
            } else if(!subscribe){
                // On a failed unsubscribe only the "actions" broadcast is sent, with status=false,
                // followed by a connection-failed toast. No database row changes on either failure
                // path.
                Intent intent = new Intent("actions");
                Bundle bundle = MiscHelpers.createBundle("action", "unsubscribe");
                bundle.putString("botid", botid);
                bundle.putBoolean("status", false);
                if (chid != null)
                    bundle.putString("chid", chid);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                CommonUtil.showToast(R.string.cliq_connection_failed);
            }

        }
    }
}
