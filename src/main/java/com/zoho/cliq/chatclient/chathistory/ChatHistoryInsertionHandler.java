/*
 * Applies a chat-history response from the server to the local database. getChatList turns the
 * "chats" payload into a list. handleChatHistoryResponse then handles each entry in one of several
 * ways: it deletes it, marks it, collects it as a thread through getThreadChat, or inserts or
 * updates a row in the search-history table (when a userId is given) or the main history table.
 * Collected threads are written in one batch after the loop, and draft-mode calls then clear
 * drafts on chats the response left out. The newest and oldest last-message times seen set the
 * sync-window preferences or a per-user recent-sync record, and local broadcasts announce the
 * result.
 */
package com.zoho.cliq.chatclient.chathistory;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.ChatSearchHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.ContactQueries;
import com.zoho.cliq.chatclient.local.queries.RecentChatSyncQueries;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.MediaUtil;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.SyncMessagesUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Holds no fields and exposes only static methods, so all state lives in the database and the
 * user's shared preferences.
 */
public class ChatHistoryInsertionHandler {


    /**
     * Reads paramht["data"]["chats"]. A single Hashtable is wrapped in a new one-element list, and
     * an ArrayList is returned as the same instance. A missing value or any other type gives null.
     * paramht must hold a Hashtable under "data", or the cast or the get on datahash throws.
     */
    public static ArrayList getChatList(Hashtable paramht) {
        ArrayList chatList = null;
        Hashtable  datahash= (Hashtable) paramht.get("data");
        Object chats =datahash.get("chats");
        if(chats!=null) {
            if (chats instanceof Hashtable) {
                chatList = new ArrayList();
                chatList.add(chats);

            } else if (chats instanceof ArrayList) {
                chatList = (ArrayList) chats;

            }
        }
        return chatList;
    }

    /**
     * Builds the thread-table map for one chat entry. It returns an empty map when delete is true
     * (after removing the thread by its chat id) or when the thread message id or the last message
     * info is blank. The caller treats an empty map as "skip". When both are present, lmtime must
     * parse as a long or Long.parseLong throws.
     */
    private static Hashtable<String, Object> getThreadChat(CliqUser cliqUser, Hashtable objht, String id, int pcount, String lmtime, String title, String lmsginfo, boolean pinned, boolean delete) {

      Hashtable<String, Object>thread=new Hashtable<>();
      String tmsgid = ZCUtil.getString(objht.get("thread_message_id"));
      String pchatid = ZCUtil.getString(objht.get("parent_chat_id"));
      String pmsender = ZCUtil.getString(objht.get("parent_message_sender"));
      String ptitle = ZCUtil.getString(objht.get("parent_chat_title"));
      boolean ispfolower = ZCUtil.getBoolean(objht.get("is_follower"));
      boolean isclosed = false;
      // A missing thread_state leaves the thread open. Only the exact value "closed" marks it
      // closed.
      if (objht.containsKey("thread_state")) {
          String tstate=ZCUtil.getString(objht.get("thread_state"));
          if(tstate .equals("closed")) isclosed=true;
      }
          if (delete == true) {
              ThreadUtil. INSTANCE. deleteThreadByTcid(cliqUser, id);
          }
          else {
              if (!tmsgid.trim().equals("") && !lmsginfo.trim().equals("")) {
                  //Add Thread to ThreadList
                  thread.put("chid", id);
                  thread.put("parentmsguid", tmsgid);
                  thread.put("parentchatid", pchatid);
                  thread.put("isfollower", ispfolower);
                  thread.put("followerscount", pcount);
                  thread.put("ispinned", pinned);
                  thread.put("isclosed", isclosed);
                  thread.put("threadtitle", title);
                  thread.put("parenttitle", ptitle);
                  thread.put("lastmsginfo", lmsginfo);
                  thread.put("lmtime", Long.parseLong(lmtime));
                  thread.put("parentmsgsender", pmsender);
              }

          }
          return   thread;
      }

    /**
     * Returns the chat id of every entry in the response, in response order, including deleted and
     * thread entries. It returns an empty list when there are no chats. userId being non-null
     * routes non-thread chats to the search-history table instead of the main history table.
     * isPinned and isDraft select the pinned or draft sync handling.
     */
    public static ArrayList<String> handleChatHistoryResponse(CliqUser cliqUser, Hashtable paramht, ChatHistoryApiType chatHistoryType,Long curtime,Long endtime,boolean isPinned,boolean isDraft,boolean isThread,boolean isMuted,String userId,String searchmsg) {
        SharedPreferences sharedPreference=CommonUtil.getMySharedPreference(cliqUser.getZuid());
        ArrayList chatList = getChatList(paramht);
        ArrayList<String> chatIds = new ArrayList<String>();
        // These clear helpers run before the null check below, so they take effect even when the
        // response carries no chat list.
        if(isPinned){
            ThreadUtil.INSTANCE.clearPinnedChats(cliqUser);
        }
        else if(isDraft){
            ThreadUtil.clearDrafts(cliqUser);
        }
        // When the response has no chat list, nothing below runs: no drafts are cleared, no sync
        // preferences change and no broadcast is sent.
        if (chatList != null) {
             // Collects the quoted ids of draft entries, comma-joined. After the loop it is
             // wrapped in parentheses for the "not in these ids" draft clearing, e.g. ids a and
             // o'b become ('a','o''b').
             String draftchatids=null;
            Cursor cursor = null;
            // lati starts at curtime and rises to the newest lmtime seen. last takes the first
            // lmtime and then the smallest one. For example, curtime 400 with lmtimes 500, 300,
            // 800 ends with lati 800 and last 300.
            Long lati = curtime, last = (long) 0;
            Iterator itr = chatList.iterator();

            // Thread entries are gathered here and written in a single call after the loop.
            ArrayList<Hashtable<String,Object>>threadchats=new ArrayList<>();
            while (itr.hasNext()) {
                Hashtable datahash = (Hashtable) itr.next();

                String lmsginfo = ZCUtil.getString(datahash.get("lastmsginfo"));
                String draftmsginfo=ZCUtil.getString(datahash.get("draftmsginfo"));
                String id = ZCUtil.getString(datahash.get("chatid"));
                  if(isDraft) {
                      if (draftchatids == null) {
                          // Quoting doubles any single quote so the id can sit inside an SQL
                          // string literal.
                          draftchatids = quoteSqlLiteral(id);
                      } else {
                          draftchatids = draftchatids + "," + quoteSqlLiteral(id);
                      }
                  }
                // Added before the deleted and thread checks, so skipped entries still appear in
                // the returned list.
                chatIds.add(id);
                int deleted = ZCUtil.getInteger(datahash.get("deleted"));
                int chatType = ZCUtil.getInteger(datahash.get("chat_type"));

                String title = ZCUtil.getString(datahash.get("title"));
                String addinfo = ZCUtil.getString(datahash.get("addinfo"));

                long mutedIntervel = ZCUtil.getLong(datahash.get("muted_interval"));
                // A server value of -1 is stored as 0.
                if (mutedIntervel == -1) {
                    mutedIntervel = 0;
                }

                String ract = ZCUtil.getString(datahash.get("recipantssummary"));
                int pcount = ZCUtil.getInteger(datahash.get("pcount"));
                // Built by concatenation, so it is never null here. The block below may replace
                // it.
                String lmtime = "" + ZCUtil.getLong(datahash.get("lmtime"));

                // prefer the time carried in the last message info over the chat's lmtime
                try {
                    // If lmsginfo does not parse to a Hashtable, the exception is caught and the
                    // chat's own lmtime is kept.
                    Hashtable oht = (Hashtable) HttpDataWraper.getObject(lmsginfo);
                    if (oht.containsKey("time")) {
                        lmtime = ZCUtil.getString(oht.get("time"));
                    }
                    if(oht.containsKey("mtype")){
                        // When a message type is present, lmtime becomes whatever
                        // SyncMessagesUtil.getModifiedTime returns for that type and the current
                        // time.
                        long asstime=SyncMessagesUtil.getModifiedTime(oht,ZCUtil.getString(oht.get("mtype")),ZCUtil.getLong(lmtime));
                        lmtime=ZCUtil.getString(asstime);
                    }
                }
                catch(Exception e){
                    Log.getStackTraceString(e);
                }

                // Every entry with a time counts toward lati and last, including deleted ones
                // handled further down. These Long.valueOf calls sit outside any try, so the value
                // must be numeric.
                if (lmtime != null && lmtime.trim().length() > 0) {
                    if (Long.valueOf(lmtime) > lati) {
                        lati = Long.valueOf(lmtime);
                    }
                    if(last==0){
                        last=Long.valueOf(lmtime);}
                    if(Long.valueOf(lmtime)<last)
                        last=Long.valueOf(lmtime);
                }
                 String pendenID=null;
                try {
                    // The fourth colon-separated field of addinfo is taken as the pending-invite
                    // key, e.g. "PEND_INV:x:y:z" gives z. With fewer fields the index throws, the
                    // catch swallows it, and pendenID stays null with nothing cleared.
                    if (addinfo != null && addinfo.contains("PEND_INV:")) {

                        pendenID=addinfo.split(":")[3];
                        MediaUtil.INSTANCE.clearChatMedia(cliqUser, id);
                        ChatHistoryQueries.INSTANCE. deletePendingInviteByEmail(cliqUser, pendenID);

                    }
                }
                catch (Exception e){
                    Log.getStackTraceString(e);
                }
                int pinned = ZCUtil.getInteger(datahash.get("pinned"));

                int isCustomGroup = ZCUtil.getBoolean(datahash.get("customgroup")) ? 1 : 0;
                int isGuestChat = ZCUtil.getInteger(datahash.get("persistannonusers"));

                // A positive deleted value removes the thread row (for thread chats), media, the
                // history row and the search-history row. The entry then gets no further handling.
                if (deleted > 0) {
                    if (chatType == BaseChatAPI.handlerType.THREADCHAT.getNumericType()) {
                        ThreadUtil.INSTANCE.deleteThreadByTcid(cliqUser, id);
                    }
                    MediaUtil. INSTANCE. clearChatMedia(cliqUser, id);
                    ChatHistoryQueries.INSTANCE.deleteHistoryByChId(cliqUser, id);
                    ChatSearchHistoryQueries.INSTANCE.deleteSearchHistory(cliqUser, id);
                    continue;
                } else if (deleted == -2 || deleted == -1) {
                    ContentValues cv = new ContentValues();
                    cv.put("DELETED", deleted);
                    ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, cv, id);
                    if(deleted == -1) {
                        ContactQueries.INSTANCE.deleteContactByChId(cliqUser, id);
                    }
                    continue;
                } else {

                    // Stored in the DELETED column of rows inserted or updated below, separate
                    // from the deleted field handled above.
                    int removed = ZCUtil.getInteger(datahash.get("removed"));

                    // The user's own id, until the messaging channel has stored its connection id.
                    String wmsIDD = sharedPreference.getString("wmsid", cliqUser.getZuid());
                    Hashtable htt = null;
                    String recipientsSummary = null;
                    // Builds a zuid-to-display-name map from the recipients summary, skipping
                    // entries without a zuid and the current user's own id. For duplicate zuids
                    // the last name wins. The map is serialized back into recipientsSummary. When
                    // the summary is empty, htt and recipientsSummary stay null.
                    if (ract != null && !ract.equalsIgnoreCase("")) {
                        ArrayList ractarraylist = (ArrayList) HttpDataWraper.getObject(ract);
                        htt = new Hashtable();

                        for (int j = 0; j < ractarraylist.size(); j++) {
                            Hashtable objht = (Hashtable) ractarraylist.get(j);
                            if (objht.containsKey("zuid")) {
                                String madduid = ZCUtil.getString(objht.get("zuid"));
                                String dname = ZCUtil.getString(objht.get("dname"));

                                if (wmsIDD.equalsIgnoreCase(madduid)) {
                                    continue;
                                }

                                htt.put(madduid, dname);
                            }
                        }

                        recipientsSummary = HttpDataWraper.getString(htt);
                    }

                    try {
                       // Thread chats never reach the history tables. Non-empty maps are queued,
                       // with the draft JSON and its "time" attached in draft mode.
                       if(chatType==BaseChatAPI.handlerType.THREADCHAT.getNumericType()) {
                           //collect thread chats for the thread table
                           Hashtable<String, Object> threadht=getThreadChat(cliqUser,datahash, id, pcount, lmtime, title,lmsginfo, pinned==1, deleted==1);
                           if (!threadht.isEmpty()) {
                               if(isDraft && draftmsginfo!=null && !draftmsginfo.isEmpty()) {
                                   Hashtable drafht = (Hashtable) HttpDataWraper.getObject(draftmsginfo);
                                   threadht.put("draft", draftmsginfo);
                                   threadht.put("drafttime", ZCUtil.getLong(drafht.get("time")));
                               }
                               threadchats.add(threadht);
                           }
                           continue;
                       }
                        // With a userId, rows go to the search-history table keyed by chat id. A
                        // missing row is inserted; an existing row has selected columns
                        // overwritten.
                        if (userId != null) {
                            cursor = ChatSearchHistoryQueries.INSTANCE.getSearchHistoryByChId(cliqUser, id);
                            if (!cursor.moveToNext()) {
                                ChatHistoryMessageQueries.INSTANCE. insertTempHistory(cliqUser, CliqSdk.getAppContext().getContentResolver(), id, title, recipientsSummary, 0, Long.valueOf(lmtime), lmsginfo, true, 0, pcount + "", chatType, removed, userId, mutedIntervel, isCustomGroup);
                            } else {
                                ContentValues cv = new ContentValues();
                                if (BotServiceUtil.getBotTitle(cliqUser, id) == null) {
                                    cv.put("TITLE", title);
                                } else {
                                    cv.put("TITLE", title);
                                }
                                cv.put("DELETED", removed);
                                cv.put("PINNED", pinned);
                                cv.put("MUTEINTERVAL", mutedIntervel);

                                // In search rows this column holds the given userId, whereas the
                                // main table stores the other participant's id there.
                                cv.put("ACTPARTSENDERID", userId);
                                if (recipientsSummary != null) {
                                    cv.put("ACTIVEPARTICIPANTS", recipientsSummary);
                                }
                                // In draft mode a chat without a draft gets DRAFT blanked and
                                // DRAFTTIME nulled. Other modes leave both draft columns
                                // untouched.
                                if(isDraft && draftmsginfo!=null && !draftmsginfo.isEmpty()) {
                                    Hashtable drafht = (Hashtable) HttpDataWraper.getObject(draftmsginfo);
                                    cv.put("DRAFT", draftmsginfo);
                                    cv.put("DRAFTTIME", ZCUtil.getLong(drafht.get("time")));
                                }
                                else if(isDraft){
                                    cv.put("DRAFT","");
                                    cv.putNull("DRAFTTIME");
                                }
                                cv.put("PARTICIPANTSCOUNT", pcount);

                                // Search rows take the new time unconditionally, without the
                                // stored-time comparison used for the main table.
                                if(lmtime != null && lmtime.trim().length()>0) {
                                    cv.put("LMTIME", Long.valueOf(lmtime));
                                    if(lmsginfo!=null && lmsginfo.trim().length()>0){
                                        cv.put("LMSGINFO",lmsginfo);}
                                }

                                ChatSearchHistoryQueries.INSTANCE.updateSearchHistoryByChId(cliqUser, cv, id);
                            }
                        } else {
                            String sendIds = null;
                            // For a two-participant, non-custom chat, picks the first key in the
                            // recipient map that is not the user's zuid. If htt is null the
                            // resulting exception is caught and sendIds stays null.
                            if (pcount == 2 && isCustomGroup == 0) {
                                try {
                                    Enumeration enu = htt.keys();
                                    while (enu.hasMoreElements()) {
                                        sendIds = (String) enu.nextElement();
                                        if (sendIds != null && !sendIds.equals(cliqUser.getZuid())) {
                                            break;
                                        } else {
                                            sendIds = null;
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }
                            }

                            String msgobj = null;
                            if(isPinned){
                                // In pinned sync, each chat's pinned value is written to the
                                // contact push log.
                                ChatServiceUtil.insertContactPushLog(cliqUser,"pinned->chid:"+id+" b:"+pinned,true);
                            }
                            // The shared cursor is closed in the finally block at the end of every
                            // loop pass.
                            cursor = ChatHistoryQueries.INSTANCE.getSyncChIdLmTimeByChId(cliqUser, id);
                            if (!cursor.moveToNext()) {
                                // With no existing row, a new one is inserted. The draft JSON is
                                // passed only in draft mode; otherwise the draft argument is null.
                                ChatHistoryMessageQueries.INSTANCE.insertHistory(cliqUser, CliqSdk.getAppContext().getContentResolver(), id, title, recipientsSummary, sendIds, ZCUtil.getInteger(datahash.get("unreadmsgs")), Long.valueOf(lmtime), lmsginfo, (isDraft) ? draftmsginfo : msgobj, 0, 0, pcount + "", 0, chatType, removed, pinned, pendenID, mutedIntervel, isCustomGroup,isGuestChat);
                            } else {
                                ContentValues cv = new ContentValues();
                                // The stored LMTIME and SYNC values of the existing row decide
                                // below whether the last-message fields may advance.
                                String lmt = cursor.getString(cursor.getColumnIndex("LMTIME"));
                                Integer synced = cursor.getInt(cursor.getColumnIndex("SYNC"));
                                // A known bot title takes precedence over the server title.
                                String botTitle = BotServiceUtil.getBotTitle(cliqUser, id);
                                if (botTitle != null) {
                                    cv.put("TITLE", botTitle);
                                } else {
                                    cv.put("TITLE", title);
                                }
                                cv.put("DELETED", removed);
                                cv.put("PINNED", pinned);
                                cv.put("ISGUESTCHAT",isGuestChat);
                                cv.put("IS_CUSTOM_GROUP", isCustomGroup);
                                cv.put("MUTEINTERVAL", mutedIntervel);
                                if (recipientsSummary != null) {
                                    cv.put("ACTIVEPARTICIPANTS", recipientsSummary);
                                }
                                cv.put("PARTICIPANTSCOUNT", pcount);
                                if (datahash.containsKey("unreadmsgs")) {
                                    cv.put("UNREAD", ZCUtil.getInteger(datahash.get("unreadmsgs")));
                                }
                                // Written as an empty string when no other participant was found,
                                // so an earlier value does not remain.
                                if (sendIds != null) {
                                    cv.put("ACTPARTSENDERID", sendIds);
                                } else {
                                    cv.put("ACTPARTSENDERID", "");
                                }

                                if(isDraft && draftmsginfo!=null && !draftmsginfo.isEmpty()) {
                                    Hashtable drafht = (Hashtable) HttpDataWraper.getObject(draftmsginfo);
                                    cv.put("DRAFT", draftmsginfo);
                                    cv.put("DRAFTTIME", ZCUtil.getLong(drafht.get("time")));
                                }
                                else if(isDraft){
                                    cv.put("DRAFT","");
                                    cv.putNull("DRAFTTIME");
                                }

                                // LMTIME and LMSGINFO change only when SYNC is not 100 and the
                                // stored time is older than ChatServiceUtil.getClientTime for the
                                // new time. For example, stored 1000 against client time 1200
                                // updates; stored 1300 keeps the row's time.
                                if(lmtime != null && lmtime.trim().length()>0 && synced!= 100 ) {
                                    if( lmt!=null && lmt.trim().length()>0 && Long.valueOf(lmt) < Long.valueOf(ChatServiceUtil.getClientTime(cliqUser,id, lmtime))  ) {
                                        cv.put("LMTIME", Long.valueOf(lmtime));
                                        if(lmsginfo!=null && lmsginfo.trim().length()>0){
                                            cv.put("LMSGINFO",lmsginfo);
                                            }
                                        }

                                    }
                                // All other columns in cv are written whether or not the time
                                // advanced.
                                ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, cv, id);
                            }
                        }


                    } catch (Exception e) {
                        // A failure in one entry is logged and the loop moves on to the next chat.
                        Log.getStackTraceString(e);
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                    }
                }

            }

            //insert threadChats into threadTable
            ThreadUtil.insertOrUpdateThreadGetChats(cliqUser,  threadchats);

            // to clear exist draft when no draft message arrives from server(this API response json(chatlist)=0 ie linkedhashmap.empty )
            try {
                // An empty list in draft mode blanks drafts on every row of both tables.
                if (isDraft && chatList.size() == 0) {
                    ContentValues drftvalues = new ContentValues();
                    drftvalues.put("DRAFT", "");
                    drftvalues.putNull("DRAFTTIME");
                    ChatHistoryQueries. INSTANCE. updateHistory(cliqUser, drftvalues);
                    ContentValues drftstvalues = new ContentValues();
                    drftstvalues.put("DRAFT", "");
                    drftstvalues.putNull("DRAFTTIME");
                    ChatSearchHistoryQueries. INSTANCE. updateSearchHistory(cliqUser, drftstvalues);
                }
                else if(isDraft) {
                    // Otherwise drafts are blanked only on rows whose chat id is not among the ids
                    // the response returned with drafts.
                    if(draftchatids!=null) {
                        draftchatids="("+draftchatids+")";
                        ContentValues drftvalues = new ContentValues();
                        drftvalues.put("DRAFT", "");
                        drftvalues.putNull("DRAFTTIME");
                        ChatHistoryQueries. INSTANCE. updateHistoryByNonInIds(cliqUser, drftvalues, draftchatids);
                        ContentValues drftstvalues = new ContentValues();
                        drftstvalues.put("DRAFT", "");
                        drftstvalues.putNull("DRAFTTIME");
                        ChatSearchHistoryQueries. INSTANCE. updateSearchHistoryByNonInIds(cliqUser, drftstvalues, draftchatids);
                    }
                    else {
                        ContentValues drftvalues = new ContentValues();
                        drftvalues.put("DRAFT", "");
                        drftvalues.putNull("DRAFTTIME");
                        ChatHistoryQueries. INSTANCE. updateHistory(cliqUser, drftvalues);
                        ContentValues drftstvalues = new ContentValues();
                        drftstvalues.put("DRAFT", "");
                        drftstvalues.putNull("DRAFTTIME");
                        ChatSearchHistoryQueries. INSTANCE. updateSearchHistory(cliqUser, drftstvalues);
                    }
                }
            }
                catch (Exception e){
                    Log.getStackTraceString(e);
                }




            // For the latest-chats sync, preferences change only when the newest time seen differs
            // from the starting point, i.e. lati-1 is not curtime.
            if (chatHistoryType == ChatHistoryApiType.LASTESTCHATS) {
                if (lati != 0 && (lati - 1) != curtime) {
                    int chatListSize=chatList.size();
                    // A large incremental response (over 100 chats) drops threads and history rows
                    // older than last and resets the window to [last+1, lati-1].
                    if(chatListSize>100 && curtime!=0) {
                        if(curtime!=0){
                           ThreadUtil.deleteThreadsWithLeastTime(cliqUser,last);
                            // Deletes every history row whose LMTIME is below the oldest time in
                            // this response.
                            CursorUtility. INSTANCE. delete(cliqUser, CliqSdk.getAppContext().getContentResolver(), ZohoChatContract.History.CONTENT_URI, "LMTIME<?", new String[]{last + ""});
                            SharedPreferences.Editor editor = sharedPreference.edit();
                            editor.putLong("hsyncftime", lati - 1);
                            editor.putLong("hsyncttime", last + 1);
                            editor.commit();


                        }
                    }
                    else  {
                    // Otherwise the upper bound moves to lati-1, and the lower bound is set only
                    // on a first sync (curtime 0). For example, curtime 0 with times 500 and 300
                    // stores 499 and 301.
                    SharedPreferences.Editor editor = sharedPreference.edit();
                    editor.putLong("hsyncftime", lati - 1);
                    if (curtime == 0) {
                        editor.putLong("hsyncttime", last + 1);
                    }
                    editor.commit();
                    }
                }
            }

            else if(chatHistoryType==ChatHistoryApiType.OLDESTCHATS){
                // The older-chats sync lowers hsyncttime to last+1 only when the response reached
                // below endtime-1. For example, endtime 1000 with last 700 stores 701.
                if ((endtime-1) > last) {
                    SharedPreferences.Editor editor = sharedPreference.edit();
                    editor.putLong("hsyncttime", last + 1);
                    editor.commit();
                }
            }
            else {
                // For the remaining types with a userId, the newest and oldest times are recorded
                // against that user.
                if(userId!=null) {
                    RecentChatSyncQueries.INSTANCE. insertOrUpdateRecentChatSync(cliqUser, userId, lati, last);
                }
            }
            // Issued only after all database writes above.
            broadcastMessage(chatHistoryType);
            // A non-blank search text is re-broadcast as a "search" intent carrying message
            // "chatsrch" and the text.
            if (searchmsg != null) {
                try {
                    if (searchmsg.trim().length() > 0) {
                        Intent searchintnet = new Intent("search");
                        Bundle searchbnd = new Bundle();
                        searchbnd.putString("message", "chatsrch");
                        searchbnd.putString("msg", searchmsg);
                        searchintnet.putExtras(searchbnd);
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(searchintnet);
                    }
                    ;
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                };
            }
        }
        return chatIds;
    }

    /**
     * Wraps the value in single quotes and doubles any inner quote, e.g. O'Neil becomes 'O''Neil'.
     * String.valueOf turns null into the text 'null'.
     */
    private static String quoteSqlLiteral(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * The listed sync types send nothing. Any other type, including null, sends a "popup" intent
     * with message "popup" and index "0".
     */
    private static void broadcastMessage(ChatHistoryApiType chatHistoryType){
        if((chatHistoryType==ChatHistoryApiType.LASTESTCHATS||chatHistoryType==ChatHistoryApiType.FINDCHATSBYUSERID
          || chatHistoryType==ChatHistoryApiType.FINDCHATS || chatHistoryType==ChatHistoryApiType.LATESTCHATOFAUSER ||chatHistoryType==ChatHistoryApiType.OLDESTCHATOFAUSER ||chatHistoryType==ChatHistoryApiType.OLDESTCHATS ) || chatHistoryType==ChatHistoryApiType.THREADCHATS){

        }
        else{
            try{
                Intent oldmessageintent = new Intent("popup");
                Bundle bnd = new Bundle();
                bnd.putString("message", "popup");
                bnd.putString("index", "0");
                oldmessageintent.putExtras(bnd);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(oldmessageintent);
            }
            catch (Exception e){
                Log.getStackTraceString(e);
            }
        }

    }

}
