/*
 * Holds the PEXEventHandler callbacks that apply server replies for chat-list actions to the local
 * database: fetching chat history, muting, deleting or clearing a chat, marking a chat read, and
 * fetching pinned chats. Each handler is built with the CliqUser and any chat ids it needs, and
 * does its main work in onComplete through the ChatHistoryQueries family of query singletons.
 * After writing, handlers send local broadcasts such as "popup", "historyload", "mute", "actions"
 * and "pinned" so that listening screens reload from the database. GetHistoryHandler also saves
 * sync bounds in the user's shared preferences under "hsyncftime" and "hsyncttime".
 */
package com.zoho.cliq.chatclient.utils.core;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.local.queries.ChannelQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.ChatSearchHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.ContactQueries;
import com.zoho.cliq.chatclient.local.queries.MessageSyncQueries;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FileUtil;
import com.zoho.cliq.chatclient.utils.MediaUtil;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Groups the static nested handlers and keeps no state of its own.
 */
public class ChatHandlers {

    /**
     * Upserts every chat in a history reply into the chat-history table. It also tracks the newest
     * and oldest last-message times in the reply and stores them as the sync bounds for later
     * pages.
     */
    public static class GetHistoryHandler implements PEXEventHandler{

        /**
         * Starts at the time passed to the constructor and is raised to the largest lmtime found
         * in the reply.
         */
        Long ftime = 0l ;
        /**
         * Keeps the constructor's time unchanged, so the end of onComplete can compare it with
         * ftime and tell a first sync (0) from a later one.
         */
        Long syntime;
        CliqUser currentuser;

        /**
         * The loader broadcast is sent as soon as the handler is built, before any reply arrives.
         * The success and exception paths of onComplete later send showloader false.
         */
        public GetHistoryHandler(CliqUser currentuser,Long ftime){
            this.ftime = ftime;
            this.syntime = ftime;
            this.currentuser = currentuser;
            Intent showloader = new Intent("historyload");
            Bundle extra = new Bundle();
            extra.putBoolean("showloader",true);
            showloader.putExtras(extra);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(showloader);

        }

        /**
         * Either the reply is null, or it is parsed and stored chat by chat. Any exception
         * escaping the parse or the loop is caught at the bottom of the method.
         */
        @Override
        public void onComplete(PEXResponse response, boolean isSyncCall) {
            Exception e =null;
            try {
                // A null reply stores nothing, but it still refreshes the chat list and sets the
                // contact API status back to 0.
                if(response == null){
                    Intent notifyAdapter = new Intent("popup");
                    Bundle extra1 = new Bundle();
                    extra1.putString("message", "popup");
                    extra1.putString("index", "0");
                    notifyAdapter.putExtras(extra1);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(notifyAdapter);
                    ChatServiceUtil.updateContactApiStatus(currentuser,0);
                }else{
                    // The chat list is read from d.data.chats. If any level is missing or has
                    // another type, the cast or get throws and control goes to the outer catch.
                    ArrayList userslist =  (ArrayList)((Hashtable)((Hashtable)((Hashtable)response.get()).get("d")).get("data")).get("chats");

                Hashtable userdet;
                // This test is false only when chats is null. In that case no rows or sync bounds
                // are written, but the broadcasts below are still sent.
                if (userslist instanceof ArrayList) {
                    Iterator<Hashtable> it = userslist.iterator();
                    // Holds the smallest lmtime in this reply. The value 0 means none has been
                    // seen yet, so the first lmtime seeds it.
                    Long minTime=0l;
                    Cursor localCursor=null;
                    while (it.hasNext()) {
                        userdet = it.next();
                        String lastmsginfo = ZCUtil.getString(userdet.get("lastmsginfo"));
                        String addinfo = ZCUtil.getString(userdet.get("addinfo"));
                        String chid = ZCUtil.getString(userdet.get("chatid"));
                        int deleted = ZCUtil.getInteger(userdet.get("deleted"));
                        int ctype = ZCUtil.getInteger(userdet.get("chat_type"));
                        String title = ZCUtil.getString(userdet.get("title"));
                        // A muted_interval of -1 is stored as 0. Any other value is stored as it
                        // is.
                        long muteInterval = ZCUtil.getLong(userdet.get("muted_interval")) == -1 ? 0l : ZCUtil.getLong(userdet.get("muted_interval"));
                        String protocol = ZCUtil.getString(userdet.get("recipantssummary"));
                        int lastPcount = ZCUtil.getInteger(userdet.get("pcount"));
                        // Built by turning the long into text, so it is never null and parses back
                        // with Long.valueOf.
                        String lmtime = ZCUtil.getLong(userdet.get("lmtime")) + "";
                        String isCustomGroup = ZCUtil.getBoolean(userdet.get("customgroup")) ? "1" : "0";
                        if (lmtime != null && lmtime.trim().length() > 0) {
                            // Example: a start time of 1000 and lmtimes 1500 then 1200 leave ftime
                            // at 1500 and minTime at 1200.
                            if (Long.valueOf(lmtime) > ftime) {
                                ftime = Long.valueOf(lmtime);
                            }
                            if (minTime == 0l) {
                                minTime = Long.valueOf(lmtime);
                            }
                            if (Long.valueOf(lmtime) < minTime) {
                                minTime = Long.valueOf(lmtime);
                            }
                        }
                        String pendingInviteEmail = null;
                        try{
                            // For a pending-invite addinfo, the fourth colon-separated field is
                            // taken, so "PEND_INV:x:y:z" gives "z", and that pending invite is
                            // deleted. Fewer fields throw an index exception, which is caught, and
                            // pendingInviteEmail stays null.
                            if (addinfo != null && addinfo.contains("PEND_INV:")) {
                                pendingInviteEmail = addinfo.split(":")[3];
                                ChatHistoryQueries.INSTANCE.deletePendingInviteByEmail(currentuser, pendingInviteEmail);
                            }
                        }catch(Exception recentChatWidgetUpdateEx){
                            Log.getStackTraceString(recentChatWidgetUpdateEx);
                        }
                        int pinned =  ZCUtil.getInteger(userdet.get("pinned"));
                        // The same custom-group flag as isCustomGroup, as an int for the
                        // ContentValues below.
                        int IS_CUSTOM_GROUP = isCustomGroup.equals("1") ? 1 : 0 ;
                        int ISGUESTCHAT =  ZCUtil.getInteger(userdet.get("persistannonusers"));

                        // A positive deleted value removes the history and search rows but does
                        // not skip ahead, so this chat still reaches the update-or-insert step
                        // below.
                        if(deleted > 0 ){
                            ChatHistoryQueries.INSTANCE.deleteHistoryByChId(currentuser,chid);
                            ChatSearchHistoryQueries.INSTANCE.deleteSearchHistory(currentuser,chid);
                        }else if(deleted == -2 ||  deleted == -1){
                            ContentValues localcontentvalues = new ContentValues();
                            localcontentvalues.put("DELETED", deleted);
                            ChatHistoryQueries.INSTANCE.updateHistoryByChId(currentuser,localcontentvalues,chid);
                            if(deleted == -1){
                                ContactQueries.INSTANCE.deleteContactByChId(currentuser,chid);
                            }
                            continue;
                        }
                        // removed, not deleted, is what the upsert writes into the DELETED column.
                        int removed = ZCUtil.getInteger(userdet.get("removed"));
                        Hashtable<String, String> parti = new Hashtable<String, String>();
                        String zuid = null;
                        String dname = null;
                        String prevSenderId = null;
                        String mySharedPreferenceZuidName = "wmsid";
                        String mySharedPreferenceZuidValue = null;
                        // The participant summary is parsed into a zuid-to-name map that leaves
                        // out the user's own id, read from the "wmsid" preference. The map is then
                        // serialized back to text for ACTIVEPARTICIPANTS.
                        if (protocol != null && !protocol.equalsIgnoreCase("")) {
                            mySharedPreferenceZuidValue = CommonUtil.getMySharedPreference(currentuser.getZuid()).getString(mySharedPreferenceZuidName, null);

                            for(Iterator localIterator2 = ((ArrayList)HttpDataWraper.getObject(protocol)).iterator(); localIterator2.hasNext();) {
                                // Reuses userdet for participant entries. This does no harm
                                // because the outer loop reassigns it on each pass.
                                userdet = (Hashtable)localIterator2.next();
                                if (userdet.containsKey("zuid")) {
                                    zuid = ZCUtil.getString(userdet.get("zuid"));
                                    dname = ZCUtil.getString(userdet.get("dname"));
                                    if(!mySharedPreferenceZuidValue.equalsIgnoreCase(zuid)){
                                        parti.put(zuid, dname);
                                    }
                                }
                            }
                            // For a two-person chat that is not a custom group, the remaining
                            // participant's zuid becomes ACTPARTSENDERID. If the map is empty,
                            // nextElement throws and the id stays null, so an update leaves the
                            // column as it was. For any other chat, the empty string clears it.
                            if (lastPcount == 2 && !isCustomGroup.equals("1")) {
                                try {
                                    prevSenderId = (String)parti.keys().nextElement();
                                } catch (Exception exception1) {
                                    Log.getStackTraceString(exception1);
                                    prevSenderId = null;
                                }
                            }else{
                                prevSenderId = "";
                            }
                            protocol = HttpDataWraper.getString(parti);
                        } else {
                            // With no participant summary, both protocol and prevSenderId stay
                            // null, so an update leaves ACTIVEPARTICIPANTS and ACTPARTSENDERID
                            // unchanged.
                            protocol = null;
                        }
                        try{
                            // An existing row for this chat id is updated. Otherwise a new history
                            // row is inserted.
                            localCursor = ChatHistoryQueries.INSTANCE.getSyncChIdLmTimeByChId(currentuser,chid);
                            if (localCursor.moveToNext()){
                                String str2 = localCursor.getString(localCursor.getColumnIndex("LMTIME"));
                                Integer SYNC = localCursor.getInt(localCursor.getColumnIndex("SYNC"));

                                ContentValues localcontentvalues = new ContentValues();

                                // A bot title, when present, replaces the server title.
                                String title_bot = BotServiceUtil.getBotTitle(currentuser,chid);
                                if(title_bot != null){
                                    localcontentvalues.put("TITLE", title_bot);
                                }else {
                                    localcontentvalues.put("TITLE", title);
                                }
                                localcontentvalues.put("DELETED",removed);
                                localcontentvalues.put("PINNED", pinned);
                                localcontentvalues.put("IS_CUSTOM_GROUP",IS_CUSTOM_GROUP);
                                localcontentvalues.put("ISGUESTCHAT",ISGUESTCHAT);
                                localcontentvalues.put("MUTEINTERVAL",muteInterval);
                                if(prevSenderId != null){
                                    localcontentvalues.put("ACTPARTSENDERID", prevSenderId);
                                }
                                if (protocol != null) {
                                    localcontentvalues.put("ACTIVEPARTICIPANTS", protocol);
                                }
                                // ADDINFO takes the pending-invite email first, then a non-empty
                                // addinfo, and is otherwise set to SQL NULL.
                                if(pendingInviteEmail != null){
                                    localcontentvalues.put("ADDINFO", pendingInviteEmail);
                                }else if(addinfo != null && !addinfo.isEmpty()){
                                    localcontentvalues.put("ADDINFO", addinfo);
                                }else{
                                    localcontentvalues.putNull("ADDINFO");
                                }
                                localcontentvalues.put("PARTICIPANTSCOUNT", lastPcount);
                                // LMTIME and LMSGINFO only move forward when SYNC is not 100 and
                                // the stored time is older than the reply time converted by
                                // getClientTime. Example: stored "1000" against a converted 1200
                                // writes the reply's own lmtime, not the converted value. A stored
                                // value that is not a number throws here, and the whole update for
                                // this chat is skipped.
                                if (lmtime != null && lmtime.trim().length() > 0 && SYNC != 100 && str2 != null && str2.trim().length() > 0 && Long.valueOf(str2) < Long.valueOf(ChatServiceUtil.getClientTime(currentuser,chid, lmtime))) {
                                    localcontentvalues.put("LMTIME", Long.valueOf(lmtime));
                                    if(lastmsginfo!=null && lastmsginfo.trim().length()>0){
                                        localcontentvalues.put("LMSGINFO", lastmsginfo);
                                    }
                                }
                                ChatHistoryQueries.INSTANCE.updateHistoryByChId(currentuser,localcontentvalues,chid);
                            }
                            else{
                                // A new row takes the reply's lmtime and last message directly,
                                // with removed and pinned in the positions shown.
                                ChatHistoryMessageQueries.INSTANCE.insertHistory(currentuser,CliqSdk.getAppContext().getContentResolver(),chid,title,protocol,prevSenderId,0,Long.valueOf(lmtime),lastmsginfo,null,0,0, "" + lastPcount,0,ctype,removed,pinned,pendingInviteEmail!=null ? pendingInviteEmail : addinfo, muteInterval, IS_CUSTOM_GROUP, ISGUESTCHAT);
                            }
                        }  catch (Exception localException5) {
                            Log.getStackTraceString(localException5);
                        }finally {
                            try{
                                localCursor.close();
                            }catch (Exception ex){
                                Log.getStackTraceString(ex);
                            }

                        }

                    }
                    // Example: with syntime 4999 and a newest lmtime of 5000, ftime-1 equals
                    // syntime and no bounds are written. With a newest lmtime of 6000, the bounds
                    // below are saved.
                    if(ftime != 0 && (ftime-1) != syntime) {
                        // For a reply of more than 100 chats on a non-first sync, threads and
                        // history are trimmed using minTime, and both bounds are saved. Smaller
                        // replies only move hsyncftime, and set hsyncttime only on a first sync.
                        if (userslist.size() > 100 && syntime != 0) {
                            if (syntime != 0l) {
                                ThreadUtil.deleteThreadsWithLeastTime(currentuser, minTime);
                                ChatHistoryQueries.INSTANCE.deleteHistory(currentuser, minTime);
                                SharedPreferences sp = CommonUtil.getMySharedPreference(currentuser.getZuid());
                                SharedPreferences.Editor spe = sp.edit();
                                spe.putLong("hsyncftime", ftime - 1);
                                // Example: a first sync with lmtimes 3000 and 2000 saves
                                // hsyncftime 2999 and hsyncttime 2001.
                                spe.putLong("hsyncttime", minTime + 1);
                                // commit writes at once and blocks until the preferences are
                                // saved.
                                spe.commit();
                            }
                        } else {
                            SharedPreferences sp = CommonUtil.getMySharedPreference(currentuser.getZuid());
                            SharedPreferences.Editor spe = sp.edit();
                            spe.putLong("hsyncftime", ftime - 1);
                            if (syntime == 0l) {
                                spe.putLong("hsyncttime", minTime + 1);
                            }
                            spe.commit();
                        }
                    }
                }
                // Sent after every chat in a non-null reply has been processed, so the list
                // reloads from the updated table.
                Intent notifyAdapter = new Intent("popup");
                Bundle extra1 = new Bundle();
                extra1.putString("message", "popup");
                extra1.putString("index", "0");
                notifyAdapter.putExtras(extra1);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(notifyAdapter);

                ChatServiceUtil.updateContactApiStatus(currentuser,0);

                // Hides the loader that the constructor showed.
                Intent showloader = new Intent("historyload");
                Bundle extra = new Bundle();
                extra.putBoolean("showloader",false);
                showloader.putExtras(extra);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(showloader);
                }


           } catch (Exception chatUsersServiceEx) {
                // Any exception while parsing or storing still refreshes the chat list and hides
                // the loader. e stays null on success.
                e =chatUsersServiceEx;
                Intent notifyAdapter = new Intent("popup");
                Bundle extra1 = new Bundle();
                extra1.putString("message", "popup");
                extra1.putString("index", "0");
                notifyAdapter.putExtras(extra1);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(notifyAdapter);

                Intent showloader = new Intent("historyload");
                Bundle extra = new Bundle();
                extra.putBoolean("showloader",false);
                showloader.putExtras(extra);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(showloader);
            }
            Log.getStackTraceString(e);
        }

        /**
         * All of this handler's work is in onComplete. The remaining callbacks do nothing.
         */
        @Override
        public void onTimeOut(PEXEvent event) {

        }

        @Override
        public void onBeforeSend(PEXEvent event) {

        }

        @Override
        public void onSuccess(PEXResponse response) {

        }

        @Override
        public void onFailure(PEXError error) {

        }

        @Override
        public void onProgress(PEXResponse response) {

        }
    }

    /**
     * Applies a mute or unmute to the local chat once the server call completes, and notifies the
     * chat screen and the chat list.
     */
    public static class MuteHandler implements PEXEventHandler{
        private CliqUser cliqUser;
        private String chid;
        /**
         * The interval sent to the server. It is stored locally whether muting or unmuting.
         */
        private String mutetime;
        private boolean mute;

        public MuteHandler(CliqUser cliqUser,String chid, String mutetime, boolean mute){
            this.cliqUser = cliqUser;
            this.chid = chid;
            this.mutetime = mutetime;
            this.mute = mute;
        }

        @Override
        public void onComplete(PEXResponse pexResponse, boolean b) {
            // Runs on any completion without reading the reply, so the local interval is set even
            // if the server reports an error.
            ChatServiceUtil.setMuteInterval(cliqUser,chid, mutetime);

            Intent notifyAdapter = new Intent("mute");
            Bundle extra = new Bundle();
            extra.putString("chid",chid);
            // Listeners get mutetime when muting and "0" when unmuting, under the "mute" key along
            // with chid.
            if(mute){
                CommonUtil.showToast(R.string.chat_action_mute_success);
                extra.putString("mute",mutetime);
            }else{
                CommonUtil.showToast(R.string.chat_action_unmute_success);
                extra.putString("mute","0");
            }
            notifyAdapter.putExtras(extra);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(notifyAdapter);

            Intent notifyAdapter_chatsList = new Intent("popup");
            Bundle extra1 = new Bundle();
            extra1.putString("message", "popup");
            extra1.putString("index","0");
            notifyAdapter_chatsList.putExtras(extra1);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(notifyAdapter_chatsList);
        }

        /**
         * Only onComplete does any work in this handler.
         */
        @Override
        public void onTimeOut(PEXEvent pexEvent) {

        }

        @Override
        public void onBeforeSend(PEXEvent pexEvent) {

        }

        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

        @Override
        public void onFailure(PEXError pexError) {

        }

        @Override
        public void onProgress(PEXResponse pexResponse) {

        }
    }

    /**
     * Deletes or clears a chat locally after the server call. It reads the server's status
     * differently depending on type, then notifies the chat list and "actions" listeners.
     */
    public static class DeleteChatHandler implements PEXEventHandler{
        private CliqUser cliqUser;
        private String chid;
        /**
         * Used only when type is not 1 and isdelete is true, to remove the channel row.
         */
        private String channelid;
        /**
         * True removes the whole chat. False only clears its messages.
         */
        private boolean isdelete;
        private int type;


        public DeleteChatHandler(CliqUser cliqUser,String chid,boolean isdelete,int type, String channelid){
            this.cliqUser = cliqUser;
            this.isdelete = isdelete;
            this.chid = chid;
            this.type = type;
            this.channelid = channelid;
        }

        @Override
        public void onComplete(PEXResponse response, boolean isSyncCall) {
            // For type 1 the local rows change only when the reply reports success. The broadcasts
            // below are sent either way.
            if(type == 1) {
                boolean status = true;
                if (isdelete) {
                    try {
                    // A delete reply carries a list under d. Its first element's objString must
                    // equal "status true" ignoring case. An empty list makes next() throw, and
                    // status becomes false.
                    ArrayList deletechat = (ArrayList) ((Hashtable) response.get()).get("d");
                    Iterator it = deletechat.iterator();
                    Hashtable deletemsg = (Hashtable) it.next();
                    String status_1 = (String) deletemsg.get("objString");
                    if (status_1 != null && status_1.toLowerCase().equalsIgnoreCase("status true")) {
                        status = true;
                    } else {
                        status = false;
                    }
                    } catch (Exception ex) {
                        Log.getStackTraceString(ex);
                        status = false;
                    }

                } else {
                    try {
                        // A clear reply carries a boolean at d.data.status. A missing or null
                        // value throws, and status becomes false.
                        status = (Boolean) ((Hashtable) ((Hashtable) ((Hashtable) response.get()).get("d")).get("data")).get("status");
                    } catch (Exception ex) {
                        Log.getStackTraceString(ex);
                        status = false;
                    }
                }
                if (status) {
                    // On success the messages and the message-sync record are removed in both
                    // cases. A delete also drops the history, search entry and contact PROTOCOL. A
                    // clear keeps the history row but blanks LMSGINFO and sets CLEARED.
                    ChatHistoryMessageQueries.INSTANCE.deleteMsgByChId(cliqUser, chid);
                    if (isdelete) {
                        ChatHistoryQueries.INSTANCE.deleteHistoryByChId(cliqUser, chid);
                        ChatSearchHistoryQueries.INSTANCE.deleteSearchHistory(cliqUser, chid);
                        ContentValues protocolUpdate = new ContentValues();
                        protocolUpdate.putNull("PROTOCOL");
                        ContactQueries.INSTANCE.updateContactByChId(cliqUser, protocolUpdate, chid);
                    } else {
                        ContentValues localcontentvalues = new ContentValues();
                        localcontentvalues.put("LMSGINFO", "");
                        localcontentvalues.put("CLEARED", true);
                        ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, localcontentvalues, chid);
                    }
                    MessageSyncQueries.INSTANCE.deleteMsgSyncByChId(cliqUser, chid);

                }
                // Tells the chat list to reload and sends the action and chat id on "actions",
                // whatever the status.
                Intent notifyAdapter_chatsList = new Intent("popup");
                Bundle extra1 = new Bundle();
                extra1.putString("message", "popup");
                extra1.putString("index", "0");
                notifyAdapter_chatsList.putExtras(extra1);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(notifyAdapter_chatsList);

                Intent notifyAdapter = new Intent("actions");
                Bundle extra = new Bundle();
                if (isdelete) {
                    extra.putString("action", "delete");
                } else {
                    extra.putString("action", "clear");
                }
                extra.putString("chid", chid);
                notifyAdapter.putExtras(extra);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(notifyAdapter);
            }else if(response != null && response.get() != null){
                boolean status = true;
                MessageSyncQueries.INSTANCE.deleteMsgSyncByChId(cliqUser, chid);
                ChatHistoryMessageQueries.INSTANCE.deleteMsgByChId(cliqUser, chid);
                if(isdelete) {
                    ChannelQueries.INSTANCE.deleteChannelByOcId(cliqUser, channelid);
                    ChatHistoryQueries.INSTANCE.deleteHistoryByChId(cliqUser, chid);
                    ChatSearchHistoryQueries.INSTANCE.deleteSearchHistory(cliqUser, chid);
                }
                else{
                    try{
                        // Unlike type 1, a status that cannot be read here counts as success, so
                        // the clear still runs.
                        status = (Boolean)((Hashtable)((Hashtable)((Hashtable)response.get()).get("d")).get("data")).get("status");
                    }catch(Exception e){
                        Log.getStackTraceString(e);
                        status = true;
                    }
                    if(status){
                        ContentValues localcontentvalues = new ContentValues();
                        localcontentvalues.put("LMSGINFO", "");
                        localcontentvalues.put("CLEARED", true);
                        // The clear path for these types also resets the unread count and unread
                        // time.
                        localcontentvalues.put("UNREAD",0);
                        localcontentvalues.put("UNREADTIME","");
                        ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, localcontentvalues, chid);
                    }
                }
                Intent notifyAdapter_chatsList = new Intent("popup");
                Bundle extra1 = new Bundle();
                extra1.putString("message", "popup");
                extra1.putString("index","0");
                notifyAdapter_chatsList.putExtras(extra1);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(notifyAdapter_chatsList);

                Intent notifyAdapter = new Intent("actions");
                Bundle extra = new Bundle();
                if(isdelete){
                    extra.putString("action","delete");
                }
                else{
                    extra.putString("action","clear");
                }
                extra.putString("chid",chid);
                notifyAdapter.putExtras(extra);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(notifyAdapter);
            }

            // Runs after every completion, including a null reply for other types and a failed
            // status for type 1. The chat's files are deleted and its pinned message is unpinned.
            FileUtil.deleteChatFiles(cliqUser,chid);
            ChatServiceUtil.unPinMessage(cliqUser,chid);

        }

        /**
         * On timeout a toast is shown and "actions" is sent with no extras, so listeners get
         * neither an action nor a chid.
         */
        @Override
        public void onTimeOut(PEXEvent event) {
            CommonUtil.showToast(R.string.chat_error_timeout);

            Intent actionReset = new Intent("actions");
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(actionReset);

        }

        @Override
        public void onBeforeSend(PEXEvent event) {

        }

        /**
         * Chat media is cleared only on this success callback, apart from the database work in
         * onComplete.
         */
        @Override
        public void onSuccess(PEXResponse response) {
            MediaUtil.INSTANCE.clearChatMedia(cliqUser,chid);
        }

        @Override
        public void onFailure(PEXError error) {
        }

        @Override
        public void onProgress(PEXResponse response) {

        }
    }

    /**
     * Marks a chat read locally once the server call completes.
     */
    public static class MakeReadHandler implements PEXEventHandler {
        String chid;
        CliqUser cliqUser;

        /**
         * The offline time is updated with null as soon as the handler is built, before any reply
         * arrives.
         */
        public MakeReadHandler(CliqUser cliqUser,String chid) {
            this.cliqUser = cliqUser;
            this.chid = chid;
            ChatServiceUtil.updateOfflineTime(cliqUser,chid, null);
        }

        @Override
        public void onComplete(PEXResponse pexResponse, boolean b) {
            // Thread chats keep their unread state through ThreadUtil. Other chats have UNREAD,
            // UNREADTIME and OFFLINETIME reset in the history row. The reply is not read in either
            // case.
            if(ThreadUtil.INSTANCE.isThreadChat(cliqUser,chid)){
                ThreadUtil.INSTANCE.clearUnreadCountAndOfflineTime(cliqUser,chid);
            }else{
                ContentValues localcontentvalues = new ContentValues();
                localcontentvalues.put("UNREAD", 0);
                localcontentvalues.put("UNREADTIME","");
                localcontentvalues.put("OFFLINETIME",0l);
                ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, localcontentvalues, chid);
            }

            // Reloads the chat list so the unread badge disappears.
            Intent notifyAdapter = new Intent("popup");
            Bundle extra = new Bundle();
            extra.putString("message","popup");
            extra.putString("index","0");
            notifyAdapter.putExtras(extra);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(notifyAdapter);

        }

        /**
         * Only onComplete does any work in this handler.
         */
        @Override
        public void onTimeOut(PEXEvent pexEvent) {

        }

        @Override
        public void onBeforeSend(PEXEvent pexEvent) {

        }

        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

        @Override
        public void onFailure(PEXError pexError) {

        }

        @Override
        public void onProgress(PEXResponse pexResponse) {

        }
    }

    /**
     * Resyncs which chats are pinned, using the server's list of pinned chats.
     */
    public static class GetPinnedChatHandler implements PEXEventHandler{
        private CliqUser cliqUser;

        public GetPinnedChatHandler(CliqUser cliqUser){
            this.cliqUser  = cliqUser;
        }


        @Override
        public void onComplete(PEXResponse pexResponse, boolean b) {
            try {
                // Reads d.data.chats from the reply. A missing level throws, and the outer catch
                // skips both the reset and the broadcasts.
                ArrayList allChats = (ArrayList)((Hashtable)((Hashtable)((Hashtable)pexResponse.get()).get("d")).get("data")).get("chats");
                Iterator it = allChats.iterator();
                Hashtable userdet = null;
                Cursor localCursor = null;
                // Every history row is unpinned first, and then only the chats in this reply are
                // pinned again. An exception while parsing a chat, outside the inner try, ends the
                // loop early and leaves the later chats unpinned.
                ContentValues cval = new ContentValues();
                cval.put("PINNED", 0);
                ChatHistoryQueries.INSTANCE.updateHistory(cliqUser,cval);
                while (it.hasNext()) {
                    userdet = (Hashtable) it.next();

                    // An empty chat_type defaults to 1.
                    int chattype = String.valueOf(userdet.get("chat_type")).trim().length() > 0 ? Integer.valueOf(String.valueOf(userdet.get("chat_type"))) : 1;
                    String title = (String) userdet.get("title");
                    String chid = (String) userdet.get("chatid");
                    String lmtime = String.valueOf(userdet.get("lmtime"));
                    long muteInterval = ZCUtil.getLong(userdet.get("muted_interval")) == -1 ? 0l : ZCUtil.getLong(userdet.get("muted_interval"));
                    String lastmsginfo = (String) userdet.get("lastmsginfo");

                    // When lastmsginfo is present, its "time" field replaces the chat's lmtime as
                    // the time used for a new row.
                    if (lastmsginfo != null && lastmsginfo.trim().length() > 0) {
                        Hashtable lastMsgInfo = (Hashtable) HttpDataWraper.getObject(lastmsginfo);
                        lmtime = ZCUtil.getString(lastMsgInfo.get("time"));
                    }

                    String lastPcount = userdet.get("pcount") + "";
                    String isCustomGroup = ZCUtil.getBoolean(userdet.get("customgroup")) ? "1" : "0";
                    String isGuestchat  = ZCUtil.getInteger(userdet.get("persistannonusers"))+"";

                    String protocol = (String) userdet.get("recipantssummary");
                    String prevSenderId = null;
                    String mySharedPreferenceZuidValue = null;
                    String mySharedPreferenceZuidName = "wmsid";
                    String zuid = null, dname = null;
                    Hashtable<String, String> parti = new Hashtable<String, String>();
                    // The participant map is built as in GetHistoryHandler, leaving out the user's
                    // own id from the "wmsid" preference.
                    if (protocol != null && !protocol.equalsIgnoreCase("")) {
                        mySharedPreferenceZuidValue = CommonUtil.getMySharedPreference(cliqUser.getZuid()).getString(mySharedPreferenceZuidName, null);
                        for(Iterator localIterator2 = ((ArrayList)HttpDataWraper.getObject(protocol)).iterator(); localIterator2.hasNext();) {
                            Hashtable localHashtable = (Hashtable)localIterator2.next();
                            if (localHashtable.containsKey("zuid")) {
                                zuid = (String) localHashtable.get("zuid");
                                dname = (String) localHashtable.get("dname");
                                if(!mySharedPreferenceZuidValue.equalsIgnoreCase(zuid)){
                                    parti.put(zuid, dname);
                                }
                            }
                        }
                        // Only a two-person chat that is not a custom group gets a sender id. In
                        // every other case it stays null and is written as the empty string.
                        if (Integer.valueOf(lastPcount) == 2 && !isCustomGroup.equals("1")) {
                            try {
                                prevSenderId = (String)parti.keys().nextElement();
                            } catch (Exception exception1) {
                                Log.getStackTraceString(exception1);
                            }

                        }
                        protocol = HttpDataWraper.getString(parti);
                    } else {
                        protocol = null;
                    }
                    try{

                        localCursor = ChatHistoryQueries.INSTANCE.getChatHistoryByChId(cliqUser,chid);
                        // An existing row only gets PINNED, the group and guest flags, CTYPE and
                        // ACTPARTSENDERID. Its title, participants and times are left as they are.
                        if (localCursor.moveToNext()) {
                            ContentValues localcontentvalues = new ContentValues();
                            localcontentvalues.put("PINNED", 1);
                            localcontentvalues.put("IS_CUSTOM_GROUP",Integer.parseInt(isCustomGroup));
                            localcontentvalues.put("ISGUESTCHAT",Integer.parseInt(isGuestchat));
                            localcontentvalues.put("CTYPE",chattype);
                            if(prevSenderId != null){
                                localcontentvalues.put("ACTPARTSENDERID", prevSenderId);
                            }else{
                                localcontentvalues.put("ACTPARTSENDERID", "");
                            }
                            ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser,localcontentvalues, chid);

                        } else {
                            // A new row is inserted with -1 and 1 in the positions where
                            // GetHistoryHandler passes removed and pinned, and with no addinfo.
                            ChatHistoryMessageQueries.INSTANCE.insertHistory(cliqUser,CliqSdk.getAppContext().getContentResolver(), chid,title,protocol,prevSenderId,0,Long.valueOf(lmtime),lastmsginfo,null,0,0, "" + lastPcount,0,chattype,-1,1,null, muteInterval, Integer.parseInt(isCustomGroup), Integer.parseInt(isGuestchat));
                        }
                    } catch (Exception localException3) {
                        Log.getStackTraceString(localException3);
                    }finally {
                        try{
                            // The cursor is closed for each chat. Errors are swallowed, including
                            // a null cursor when the query threw.
                            localCursor.close();
                        }catch (Exception ex){
                            Log.getStackTraceString(ex);
                        }

                    }
                }
                    // These broadcasts go out only when every chat was processed without an
                    // exception reaching the outer catch.
                    Intent notifyAdapter = new Intent("popup");
                    Bundle extra = new Bundle();
                    extra.putString("message","popup");
                    extra.putString("index","0");
                    notifyAdapter.putExtras(extra);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(notifyAdapter);

                    // Sent with no extras. It only tells listeners that the pinned set has
                    // changed.
                    Intent notifyAdapter2 = new Intent("pinned");
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(notifyAdapter2);
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }

        }

        /**
         * Only onComplete does any work in this handler.
         */
        @Override
        public void onTimeOut(PEXEvent pexEvent) {

        }

        @Override
        public void onBeforeSend(PEXEvent pexEvent) {

        }

        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

        @Override
        public void onFailure(PEXError pexError) {

        }

        @Override
        public void onProgress(PEXResponse pexResponse) {

        }
    }
}
