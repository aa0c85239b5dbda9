/*
 * Runs as a background thread that pulls incremental channel changes for one user from the server
 * and applies them to the local database. run first obtains an OAuth token, and all the work
 * happens in the token listener: it calls the resolved "synchannels.api" URL, with lastsynctime
 * appended when a sync time was given. A 200 body is parsed into a list of entries. The
 * "objString" table of each entry holds up to six change sets (renamed groups, modified, left,
 * deleted, newly joined and newly allowed channels), applied in that order. Then the X-ZCOperation
 * response header either resets channels and refetches them, or stores the next sync time in the
 * user's shared preferences.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChannelQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.OrgGroupQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FileUtil;
import com.zoho.cliq.chatclient.utils.MediaUtil;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

/**
 * Each instance carries one user and one sync point fixed at construction, and does a single sync
 * when started.
 */
public class SYNCChannelUtil extends Thread {

    private CliqUser currentuser;
    /**
     * A value of zero sends the request without a lastsynctime parameter.
     */
    private long synctime;

    public SYNCChannelUtil(CliqUser currentuser, long synctime) {
        this.currentuser = currentuser;
        this.synctime = synctime;
    }

    /**
     * onError is empty, so if no token is delivered the sync ends without changing anything or
     * retrying.
     */
    public void run() {

        IAMOAUTH2Util.getToken(currentuser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String iamOauthToken) {
                HttpsURLConnection conn = null;

                try {
                    // Read once up front because the header handling at the end stores or removes
                    // the "channelsynctime" entry here.
                    SharedPreferences mySharedPreference = CommonUtil.getMySharedPreference(currentuser.getZuid());
                    StringBuffer strbuff = new StringBuffer();

                    String synchannelsUrl = URLConstants.getResolvedUrl(currentuser, "synchannels.api");
                    // For example, a synctime of 12345 turns the URL into "<resolved
                    // url>?lastsynctime=12345".
                    if (synctime != 0) {
                        synchannelsUrl = synchannelsUrl + "?lastsynctime=" + synctime;
                    }
                    conn = ChatServiceUtil.getURLConnection(currentuser, synchannelsUrl, iamOauthToken);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    // A connect or read that passes 30 seconds throws, and the outer catch ends
                    // the sync.
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    conn.setInstanceFollowRedirects(true);
                    String operation = null;
                    int i = conn.getResponseCode();
                    // Both the body and the X-ZCOperation header are handled only for status 200.
                    // Any other code goes to checkandLogout, and the stored sync time stays
                    // unchanged.
                    if (i == 200) {
                        InputStream in = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        String line = "";

                        // readLine drops line breaks, so the body is joined into one string with
                        // no newlines before it is parsed.
                        while ((line = reader.readLine()) != null) {
                            strbuff.append(line);
                        }

                        String inputStr = strbuff.toString();
                        // An empty or blank body skips all the change sets and both broadcasts,
                        // but the header is still checked below.
                        if (inputStr != null && inputStr.trim().length() > 0) {
                            // Each element is cast to a Hashtable. A shape that doesn't match
                            // throws ClassCastException, which the outer catch logs; later entries
                            // and the header step are then skipped.
                            ArrayList contextData = (ArrayList) HttpDataWraper.getObject(inputStr);

                            for (int j = 0; j < contextData.size(); j++) {
                                Hashtable contextObjHashtable = (Hashtable) contextData.get(j);
                                Hashtable dataHashtable = (Hashtable) contextObjHashtable.get("objString");
                                // Maps group id to new name, and only the NAME column of each
                                // matching org group is rewritten.
                                Hashtable groupsNameModified = (Hashtable) dataHashtable.get("groupsnamemodified");
                                if (groupsNameModified != null) {
                                    Enumeration groupIdsEnum = groupsNameModified.keys();
                                    while (groupIdsEnum.hasMoreElements()) {
                                        String grpuid = (String) groupIdsEnum.nextElement();
                                        String groupname = (String) groupsNameModified.get(grpuid);
                                        if (groupname != null) {
                                            ContentValues values = new ContentValues();
                                            values.put("NAME", groupname);
                                            OrgGroupQueries.INSTANCE.updateOrgGroupById(currentuser, values, grpuid);
                                        }
                                    }
                                }

                                // Maps channel id to a table of changed fields. "st" triggers a
                                // refetch of that channel and "cn" carries a new name.
                                Hashtable chnInfo = (Hashtable) dataHashtable.get("channelidvsdatamodified");
                                if (chnInfo != null) {
                                    Enumeration chnuidsEnum = chnInfo.keys();
                                    // sql and ids build one batched UPDATE for all renamed
                                    // channels. For chat ids A and B renamed to X and Y the result
                                    // is "UPDATE zohochathistory SET TITLE = (case  when CHATID =
                                    // 'A' then 'X' when CHATID = 'B' then 'Y' end) where CHATID in
                                    // ('A','B')".
                                    String sql = null;
                                    String ids = null;
                                    while (chnuidsEnum.hasMoreElements()) {
                                        String chnid = (String) chnuidsEnum.nextElement();
                                        Hashtable chndata = (Hashtable) chnInfo.get(chnid);
                                        // Only the presence of the key matters; its value is never
                                        // read.
                                        if (chndata.containsKey("st")) {
                                            ChannelServiceUtil.fetchChannelsById(currentuser, chnid);
                                        }
                                        if (chndata.containsKey("cn")) {//channelName
                                            String channelname = (String) chndata.get("cn");
                                            // A channel with no local chat id skips the title
                                            // update but still gets its data updated below.
                                            String chid = ChannelDataUtil.getChannelChatIdFromChannelId(currentuser, chnid);
                                            if (chid != null) {
                                                String chidLiteral = DatabaseUtils.sqlEscapeString(chid);
                                                if (ids == null) {
                                                    ids = chidLiteral;
                                                } else {
                                                    ids = ids + "," + chidLiteral;
                                                }
                                                if (sql == null) {
                                                    sql = "UPDATE zohochathistory SET TITLE = (case ";
                                                }
                                                // chat id and name are written as escaped SQL string literals
                                                sql = sql + " when CHATID = " + chidLiteral + " then " + DatabaseUtils.sqlEscapeString(channelname);
                                                // Thread parent titles are updated at once for each
                                                // channel, while the chat history title waits for
                                                // the batched statement.
                                                ThreadUtil.INSTANCE.updateThreadParentTitleOfChannels(currentuser, chid, channelname);
                                            }
                                        }
                                        // The channel id is added to the parsed table itself so
                                        // that updateChannelData receives it with the rest of the
                                        // fields.
                                        chndata.put("oc_id", chnid);
                                        ChannelServiceUtil.updateChannelData(currentuser, ZohoChatContract.CHANNELSTATUS.JOINED, chndata, true);
                                    }
                                    // Runs once for every modified channel id, renamed or not. It
                                    // runs before the batched title UPDATE, so that UPDATE is the
                                    // last write to the titles.
                                    ChatHistoryUtil.updateChannelChatHistory(currentuser, Collections.list(chnInfo.keys()));
                                    // sql stays null when no renamed channel had a local chat id.
                                    // In that case nothing is executed, since the CASE would have
                                    // no branches.
                                    if (sql != null) {
                                        sql = sql + " end) where CHATID in (" + ids + ")";
                                        CursorUtility.INSTANCE.executeSQL(currentuser, sql);
                                    }
                                }

                                // Only the keys are read here; they are channel uids and are
                                // resolved with the uid lookup, not the id lookup used above.
                                Hashtable leftchannels = (Hashtable) dataHashtable.get("leftchanneluids");
                                if (leftchannels != null) {
                                    Enumeration chnuidsEnum = leftchannels.keys();
                                    while (chnuidsEnum.hasMoreElements()) {
                                        String chnuId = (String) chnuidsEnum.nextElement();
                                        if (chnuId != null && chnuId.trim().length() > 0) {
                                            String chatId = ChannelDataUtil.getChannelChatIdFromChannelUid(currentuser, chnuId);
                                            if (chatId != null) {

                                                ThreadUtil threadUtil = ThreadUtil.INSTANCE;
                                                // The thread chat ids are captured before the
                                                // threads are deleted, and are then used to delete
                                                // those threads' messages.
                                                String threadChatIds = threadUtil.getThreadChidsOfChannel(currentuser, chatId);
                                                threadUtil.deleteThreadsOfChannel(currentuser, chatId);
                                                ChatHistoryMessageQueries.INSTANCE.deleteMsgByChatIds(currentuser, threadChatIds);
                                                // The channel's own history row, files and media are
                                                // cleared next; all of this runs only when a local
                                                // chat exists.
                                                ChatHistoryQueries.INSTANCE.deleteHistoryByChId(currentuser, chatId);
                                                FileUtil.deleteChatFiles(currentuser, chatId);
                                                MediaUtil.INSTANCE.clearChatMedia(currentuser, chatId);

                                            }
                                            // A left channel keeps its row but is set to
                                            // AVAILABLE, even when it had no local chat.
                                            ContentValues updateData = new ContentValues();
                                            updateData.put("STATUS", ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal());
                                            ChannelQueries.INSTANCE.updateChannelByChanUId(currentuser, updateData, chnuId);
                                        }
                                    }
                                }

                                // Deleted channels get the same local cleanup as left ones, but
                                // their channel row is removed instead of being reset.
                                Hashtable deletedchannels = (Hashtable) dataHashtable.get("deletedchanneluids");
                                if (deletedchannels != null) {
                                    Enumeration chnuidsEnum = deletedchannels.keys();
                                    while (chnuidsEnum.hasMoreElements()) {
                                        String chnuId = (String) chnuidsEnum.nextElement();
                                        if (chnuId != null && chnuId.trim().length() > 0) {
                                            String chatId = ChannelDataUtil.getChannelChatIdFromChannelUid(currentuser, chnuId);
                                            if (chatId != null) {

                                                ThreadUtil threadUtil = ThreadUtil.INSTANCE;
                                                String threadChatIds = threadUtil.getThreadChidsOfChannel(currentuser, chatId);
                                                threadUtil.deleteThreadsOfChannel(currentuser, chatId);
                                                ChatHistoryMessageQueries.INSTANCE.deleteMsgByChatIds(currentuser, threadChatIds);
                                                ChatHistoryQueries.INSTANCE.deleteHistoryByChId(currentuser, chatId);
                                                FileUtil.deleteChatFiles(currentuser, chatId);
                                                MediaUtil.INSTANCE.clearChatMedia(currentuser, chatId);

                                            }
                                            // The row is deleted whether or not a chat id was
                                            // found.
                                            ChannelQueries.INSTANCE.deleteChannelByChanUId(currentuser, chnuId);
                                        }
                                    }
                                }
                                // new channels
                                Hashtable newchannelsHashtable = (Hashtable) dataHashtable.get("newjoinedchannels");
                                // New joined channels are keyed by channel id. Each one is stored
                                // as JOINED, then chat history is updated for all of them in a
                                // single call.
                                if (newchannelsHashtable != null) {
                                    Enumeration chnuidsEnum = newchannelsHashtable.keys();
                                    while (chnuidsEnum.hasMoreElements()) {
                                        String chnId = (String) chnuidsEnum.nextElement();
                                        Hashtable chndata = (Hashtable) newchannelsHashtable.get(chnId);
                                        chndata.put("oc_id", chnId);
                                        ChannelServiceUtil.updateChannelData(currentuser, ZohoChatContract.CHANNELSTATUS.JOINED, chndata, true);
                                    }
                                    ChatHistoryUtil.updateChannelChatHistory(currentuser, Collections.list(newchannelsHashtable.keys()));
                                }
                                // New Allowed Channels
                                Hashtable newallowedchannelsHashtable = (Hashtable) dataHashtable.get("newallowedchannels");
                                // Newly allowed channels are stored with NEW_ALLOWED status, and
                                // no chat history update follows.
                                if (newallowedchannelsHashtable != null) {
                                    Enumeration chnuidsEnum = newallowedchannelsHashtable.keys();
                                    while (chnuidsEnum.hasMoreElements()) {
                                        String chnId = (String) chnuidsEnum.nextElement();
                                        Hashtable chndata = (Hashtable) newallowedchannelsHashtable.get(chnId);
                                        chndata.put("oc_id", chnId);
                                        ChannelServiceUtil.updateChannelData(currentuser, ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED, chndata, true);
                                    }
                                }
                            }

                            // Both broadcasts are sent once, after every entry has been applied,
                            // so listeners reload only after the database is up to date.
                            Intent intent = new Intent("popup");
                            Bundle bundle = new Bundle();
                            bundle.putString("message", "popup");
                            bundle.putString("index", "0");
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);


                            Intent channelintent = new Intent("channels");
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(channelintent);


                        }

                        // The header holds either the command "clearchanneldb" (matched without
                        // regard to case) or a numeric next sync time.
                        operation = conn.getHeaderField("X-ZCOperation");
                        if (operation != null && operation.equalsIgnoreCase("clearchanneldb")) {
                            ContentValues cv = new ContentValues();
                            cv.put("FLAG", 1);
                            // Sets FLAG to 1 through updateChannelStatusToJoined and removes the
                            // stored sync time. The full fetch that follows therefore starts
                            // without a since-point.
                            ChannelQueries.INSTANCE.updateChannelStatusToJoined(currentuser, cv);

                            SharedPreferences.Editor editor = mySharedPreference.edit();
                            editor.remove("channelsynctime");
                            editor.commit();

                            ChannelServiceUtil.fetchChannels(currentuser, true);

                        } else if (operation != null) {
                            try {
                                // Any exception in this block is caught by the inner catch, which
                                // only builds a stack trace string. channelsynctime then keeps its
                                // previous value.
                                Long cursynctime = ZCUtil.getLong(operation);
                                if (cursynctime > 0) {
                                    // A returned sync time later than the locally known server
                                    // time leads to the same reset and full fetch as
                                    // "clearchanneldb". For example, with a server time of 1000, a
                                    // header of 1500 resets, while with a server time of 2000 the
                                    // value 1500 is stored.
                                    if (Long.parseLong(ChatConstants.getServerTime(currentuser)) < cursynctime) {
                                        ContentValues cv = new ContentValues();
                                        cv.put("FLAG", 1);
                                        ChannelQueries.INSTANCE.updateChannelStatusToJoined(currentuser, cv);

                                        SharedPreferences.Editor editor = mySharedPreference.edit();
                                        editor.remove("channelsynctime");
                                        editor.commit();

                                        ChannelServiceUtil.fetchChannels(currentuser, true);
                                    } else if (cursynctime > 0) {
                                        SharedPreferences.Editor editor = mySharedPreference.edit();
                                        editor.putLong("channelsynctime", cursynctime);
                                        editor.commit();
                                    }
                                }
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                    } else {
                        // The response code is passed on so checkandLogout can act on it; no local
                        // channel data is touched in this branch.
                        IAMOAUTH2Util.checkandLogout(currentuser, i);
                    }

                } catch (Exception e) {
                    // Change sets applied before a failure stay in the database; nothing is rolled
                    // back.
                    Log.e("SYNCChannelUtil", Log.getStackTraceString(e));
                } finally {
                    try {
                        // If the connection was never created, conn is null here and the inner
                        // catch absorbs the resulting exception.
                        conn.disconnect();
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });

    }
}
