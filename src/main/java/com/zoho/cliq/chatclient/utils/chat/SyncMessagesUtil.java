/*
 * Applies one chat's message-sync response to the local database. parseResponse parses the list
 * and builds a message object per entry keyed by server uid. It hands them to
 * insertorUpdateMessages, which promotes the user's pending rows, updates stored ones and
 * optionally bulk-inserts the rest; reactions, thread summaries, read state and the chat's
 * last-message history follow. Sync chunks are rows holding a STARTTIME to ENDTIME range with
 * HASTOP and SYNC flags; the two transcript handlers then create, extend or merge them. Local
 * broadcasts finally tell listeners what to refresh, and the static synchronized reaction methods
 * share one class lock.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.Punnycode;
import com.zoho.cliq.chatclient.constants.SSOConstants;
import com.zoho.cliq.chatclient.local.AppExecutors;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.ChatSearchHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.MessageReactionQueries;
import com.zoho.cliq.chatclient.local.queries.MessageSyncQueries;
import com.zoho.cliq.chatclient.local.queries.MessageVersionQueries;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.MessageChunk;
import com.zoho.cliq.chatclient.utils.PNSLogUtil;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds only static methods and no fields, so all state lives in the database rows and in the
 * values passed between calls.
 */
public class SyncMessagesUtil {

    /**
     * Inserts each reaction stored under key, skipping any that already has a row for the same
     * message, user, reaction and chat, so replaying the same event does not add duplicates. Each
     * value has the form time:user:avatar; for example "5000:u1:img" gives stime 5000, user u1 and
     * avatar img. Being static synchronized, it holds the class lock shared with removeReactions
     * and both handleReactions methods.
     */
    public synchronized static void addReactions(CliqUser currentuser, Hashtable addreactionslist, String key, String msguid, String chid) {
        try {
            if (addreactionslist != null && (!addreactionslist.isEmpty())) {
                // A key with no entry yields null, and the iterator call on it then throws; the
                // outer catch ends the method with nothing written for that key.
                Hashtable usershash = (Hashtable) addreactionslist.get(key);
                Iterator userhashiter = usershash.entrySet().iterator();
                while (userhashiter.hasNext()) {
                    Map.Entry userhash = (Map.Entry) userhashiter.next();
                    String reaction = (String) userhash.getKey();
                    String userReaction = (String) userhash.getValue();
                    String userstime = null, username = null, avatar = null;
                    // split(":") cuts at every colon, so a value with fewer than three parts
                    // throws an index exception that the outer catch absorbs, which also stops the
                    // remaining entries; an avatar containing a colon keeps only the text before
                    // it.
                    String userval[] = userReaction.split(":");
                    userstime = userval[0];
                    username = userval[1];
                    avatar = userval[2];
                    Long stime = ZCUtil.getLong(userstime);
                    // Only the presence of a first row is checked; the insert uses count -1, and
                    // the finally closes the cursor even when the insert throws.
                    Cursor cc = MessageReactionQueries.INSTANCE.getMessageReactions(currentuser, msguid, username, reaction, chid);
                    try {
                        if (!cc.moveToNext()) {
                            MessageReactionQueries.INSTANCE.insertMessageReactions(currentuser, msguid, reaction, stime, username, avatar, chid, -1);
                        }
                    } finally {
                        cc.close();
                    }
                }
            }
        } catch (Exception exc) {
            // The returned stack-trace string is not used, so the caller sees a normal return
            // after any failure in the loop.
            Log.getStackTraceString(exc);
        }
    }

    /**
     * Removes sync-chunk rows for a chat. With no chunk, or a chunk without a primary key, every
     * sync row for the chat is deleted and nothing is broadcast; otherwise every row except that
     * chunk's is deleted and a local "chatmessage" broadcast carrying removeChunk, the kept id and
     * the chat id tells listeners which chunk survives.
     */
    public static void clearMessageChunk(CliqUser currentuser, String chid, MessageChunk mc) {

        try {

            // mc may be null; the conditional avoids calling getPKID on it and routes that case to
            // the delete-all branch.
            String maxPktId = mc != null ? mc.getPKID() : null;

            if (maxPktId == null) {
                MessageSyncQueries.INSTANCE.deleteMsgSyncByChId(currentuser, chid);
            } else {
                MessageSyncQueries.INSTANCE.deleteMsgSyncByChIdNotContainingPkId(currentuser, chid, maxPktId);
                Intent intent = new Intent("chatmessage");
                Bundle extras = new Bundle();
                extras.putString("message", "removeChunk");
                extras.putString("removeChunkId", maxPktId);
                extras.putString("chid", chid);
                intent.putExtras(extras);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
            }
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        }
    }

    /**
     * Returns the _id of the first row the query gives for this chat and time, or null when there
     * is none or the query throws; the time is passed as its decimal string. Both chunk handlers
     * read a null result as the time lying in no stored chunk.
     */
    public static String getChunkID(CliqUser currentuser, String chid, long time) {

        String pkid = null;
        Cursor synctable = null;

        try {
            synctable = MessageSyncQueries.INSTANCE.getPkIdByChIdAndTime(currentuser, chid, String.valueOf(time));
            if (synctable != null && synctable.moveToFirst()) {
                pkid = synctable.getString(synctable.getColumnIndex("_id"));
            }
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        } finally {
            if (synctable != null) {
                synctable.close();
            }
        }

        return pkid;
    }

    /**
     * Reads ENDTIME of the sync row with this primary key; it returns 0 when the row is absent or
     * the read throws, so that case cannot be told apart from a stored end of 0.
     */
    public static long getEndTime(CliqUser currentuser, String pkid) {

        long time = 0;
        Cursor synctable = null;

        try {
            synctable = MessageSyncQueries.INSTANCE.getMessageByPkId(currentuser, pkid);
            if (synctable != null && synctable.moveToFirst()) {
                time = synctable.getLong(synctable.getColumnIndex("ENDTIME"));
            }
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        } finally {
            if (synctable != null) {
                synctable.close();
            }
        }

        return time;
    }

    /**
     * Finds the time of the first real message, looking at index 0 and, if that entry is null or a
     * "more" placeholder, at index 1 only. For [more, message at 500] it returns 500; for [more,
     * more, message] it returns 0 because the third entry is never checked. Edited, deleted and
     * type-66 entries give their origin time through getModifiedTime.
     */
    private static long getFirstMessageTime(ArrayList transcripts) {

        long time = 0;

        for (int i = 0; i <= 1 && i < transcripts.size(); i++) {
            Hashtable tt = (Hashtable) transcripts.get(i);
            if (tt != null) {
                String mode = ZCUtil.getString(tt.get("mode"));
                String mtype = ZCUtil.getString(tt.get("mtype"));
                if (!mode.equals("more")) {
                    time = getModifiedTime(tt, mtype, ZCUtil.getLong(tt.get("time")));
                    return time;
                }
            }
        }

        return time;
    }

    /**
     * Mirror of getFirstMessageTime from the end: the bound size-2 limits the loop to the last two
     * entries. For a list of size 1 only index 0 is checked; for an empty list the loop never runs
     * and 0 is returned.
     */
    private static long getLastMessageTime(ArrayList transcripts) {

        long time = 0;

        for (int i = transcripts.size() - 1; i >= (transcripts.size() - 2) && i >= 0; i--) {
            Hashtable tt = (Hashtable) transcripts.get(i);
            if (tt != null) {
                String mode = ZCUtil.getString(tt.get("mode"));
                String mtype = ZCUtil.getString(tt.get("mtype"));
                if (!mode.equals("more")) {
                    time = getModifiedTime(tt, mtype, ZCUtil.getLong(tt.get("time")));
                    return time;
                }
            }
        }

        return time;
    }

    /**
     * Builds a MessageChunk from the row data the query returns for this primary key; the chunk
     * handlers pass ids they just obtained from getChunkID.
     */
    public static MessageChunk getMessageChunk(CliqUser currentuser, String pkid) {
        return new MessageChunk(MessageSyncQueries.INSTANCE.getMessageChunk(currentuser, pkid));
    }

    /**
     * For mtype 63, 64 or 66 with an origin_time key, the origin time replaces the given time;
     * parseResponse treats 63 as a delete and 64 as an edit. Example: mtype "64", origin_time
     * 1000, time 2000 gives 1000, while mtype "1" with the same data gives 2000. A null mtype or a
     * missing origin_time returns time unchanged, and a non-numeric mtype makes parseInt throw to
     * the caller.
     */
    public static long getModifiedTime(Hashtable msgobj, String mtype, long time) {
        if (mtype != null && msgobj.containsKey("origin_time") && (Integer.parseInt(mtype) == 63 ||
                Integer.parseInt(mtype) == 64 || Integer.parseInt(mtype) == 66)) {
            time = ZCUtil.getLong(msgobj.get("origin_time"));
        } else {
            time = Long.valueOf(time);
        }
        return time;
    }

    /**
     * Reads STARTTIME of the sync row with this key, returning 0 when the row is absent or the
     * read throws.
     */
    public static long getStartTime(CliqUser currentuser, String pkid) {

        long time = 0;
        Cursor synctable = null;

        try {
            synctable = MessageSyncQueries.INSTANCE.getMessageByPkId(currentuser, pkid);
            if (synctable != null && synctable.moveToFirst()) {
                time = synctable.getLong(synctable.getColumnIndex("STARTTIME"));
            }
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        } finally {
            if (synctable != null) {
                synctable.close();
            }
        }

        return time;
    }

    /**
     * Returns STARTTIME of the first row the getSyncChunkStartTime query selects for the chat, or
     * 0 when it returns no row or fails.
     */
    public static long getSyncChunkStartTime(CliqUser currentuser, String chid) {

        long time = 0;
        Cursor synctable = null;

        try {
            synctable = MessageSyncQueries.INSTANCE.getSyncChunkStartTime(currentuser, chid);
            if (synctable != null && synctable.moveToFirst()) {
                time = synctable.getLong(synctable.getColumnIndex("STARTTIME"));
            }
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        } finally {
            if (synctable != null) {
                synctable.close();
            }
        }

        return time;
    }

    /**
     * Returns ENDTIME of the first row the getSyncTime query selects for the chat, or 0 when there
     * is none; updateSyncTime is the method here that writes a chat's synced ENDTIME.
     */
    public static long getSyncTime(CliqUser currentuser, String chid) {

        long time = 0;
        Cursor synctable = null;

        try {
            synctable = MessageSyncQueries.INSTANCE.getSyncTime(currentuser, chid);
            if (synctable != null && synctable.moveToFirst()) {
                time = synctable.getLong(synctable.getColumnIndex("ENDTIME"));
            }
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        } finally {
            if (synctable != null) {
                synctable.close();
            }
        }

        return time;
    }

    /**
     * Returns the _id of the first row of the getVisibleChunkId query for the chat, or null when
     * it returns nothing or throws.
     */
    public static String getVisibleChunkID(CliqUser currentuser, String chid) {

        String pkid = null;
        Cursor synctable = null;

        try {
            synctable = MessageSyncQueries.INSTANCE.getVisibleChunkId(currentuser, chid);
            if (synctable != null && synctable.moveToFirst()) {
                pkid = synctable.getString(synctable.getColumnIndex("_id"));
            }
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        } finally {
            if (synctable != null) {
                synctable.close();
            }
        }

        return pkid;
    }

    /**
     * Records a transcript fetched around a target message. It looks up the chunks holding the
     * first and last message times: if both exist and differ, the later chunk takes the earlier
     * one's start and hasTop and the earlier row is deleted, so two ranges bridged by this page
     * become one. If only the start chunk exists its end is extended; if only the end chunk exists
     * its start moves back to fmt; if neither, a new chunk is inserted.
     */
    private static MessageChunk handleMessageCentricTranscript(CliqUser currentuser, String chid, ArrayList transcripts, boolean hastop, boolean hasbottom) {

        MessageChunk mc = null;

        long fmt = getFirstMessageTime(transcripts);

        // fmt is 0 when both of the first two entries are placeholders, and the lookup then runs
        // with time 0.
        String pid = getChunkID(currentuser, chid, fmt);

        if (pid != null) {

            mc = getMessageChunk(currentuser, pid);
            long end = getLastMessageTime(transcripts);

            String lastchunkid = getChunkID(currentuser, chid, end);

            if (lastchunkid != null) {
                MessageChunk newmc = getMessageChunk(currentuser, lastchunkid);
                long start = mc.getStartTime();
                boolean haspreviouschunk = mc.hasTop();

                // When both times fall in the same chunk nothing is removed, and that chunk is
                // rewritten with its own start and hasTop, since newmc then describes the same row
                // and its end is not extended.
                if (!pid.equalsIgnoreCase(lastchunkid)) {
                    removeChunk(currentuser, pid);
                }

                // Start and hasTop were read from the earlier chunk before its removal, so the
                // merged row spans from the earlier start to the later chunk's end.
                newmc.setStartTime(start);
                newmc.setHasTop(haspreviouschunk);

                updateChunk(currentuser, chid, newmc);

                mc = newmc;
            } else {
                mc.setEndTime(end);
                updateChunk(currentuser, chid, mc);
            }
        } else {
            long end = getLastMessageTime(transcripts);

            String lastchunkid = getChunkID(currentuser, chid, end);

            if (lastchunkid != null) {
                mc = getMessageChunk(currentuser, lastchunkid);
                mc.setStartTime(fmt);

                updateChunk(currentuser, chid, mc);
            } else {
                // The fourth argument, in the slot where handleTimeSyncTranscript passes isSync,
                // is the negation of hasbottom, so a page whose last entry is a "more" marker is
                // stored with that flag false.
                mc = new MessageChunk(fmt, end, hastop, !hasbottom);
                updateChunk(currentuser, chid, mc);
            }
        }

        return mc;
    }

    /**
     * Replaces the stored reactions of every message in reactionslist: all rows for a message uid
     * are deleted, then new rows are bulk-inserted. A value is either a list of time:user:avatar
     * strings, stored with count -1, or a table with count, a current-user flag under one of two
     * keys, and a users list, whose rows all carry that count. zapkey is written with each row;
     * parseResponse passes the chat id there.
     */
    public synchronized static void handleReactions(CliqUser currentuser, Hashtable<String, Hashtable> reactionslist, String zapkey) {

        try {
            Enumeration msgids = reactionslist.keys();
            while (msgids.hasMoreElements()) {
                String msgid = (String) msgids.nextElement();
                // The delete runs before the null or empty check, so a message mapped to an empty
                // table ends with no reaction rows at all.
                MessageReactionQueries.INSTANCE.deleteMsgReactionByMsgUid(currentuser, msgid);
                Hashtable reactions = (Hashtable) reactionslist.get(msgid);
                if (reactions != null && (!reactions.isEmpty())) {
                    Iterator keys = reactions.entrySet().iterator();
                    while (keys.hasNext()) {
                        Map.Entry entry = (Map.Entry) keys.next();
                        String reaction = (String) entry.getKey();
                        Object usershash = entry.getValue();

                        if (usershash instanceof ArrayList) {
                            ArrayList users = (ArrayList) entry.getValue();
                            // The array is sized to the list and filled one slot per user, so
                            // every slot is set when bulkInsert runs; the URI gets the user's zuid
                            // as an extra path segment, the same form updateChunk uses for its
                            // inserts.
                            ContentValues[] insertvalues = new ContentValues[users.size()];
                            Iterator users1 = users.iterator();
                            int k = 0;
                            while (users1.hasNext()) {
                                String userstime = null, username = null, avatar = null;
                                String user = (String) users1.next();
                                String userval[] = user.split(":");
                                userstime = userval[0];
                                username = userval[1];
                                avatar = userval[2];
                                Long stime = ZCUtil.getLong(userstime);
                                insertvalues[k] = MessageReactionQueries.INSTANCE.getMessageReactionsValues(msgid, reaction, stime, username, avatar, zapkey, -1);
                                k++;
                            }
                            CliqSdk.getAppContext().getContentResolver().bulkInsert(ZohoChatContract.MessageReactions.CONTENT_URI.buildUpon().appendPath(currentuser.getZuid()).build(), insertvalues);
                        } else if (usershash instanceof Hashtable) {
                            Hashtable userhash = (Hashtable) usershash;
                            // count comes from the response table and is stored on every row for
                            // this reaction; it is not derived from the size of the users list.
                            int count = ZCUtil.getInteger(userhash.get("count"));
                            boolean currentuserreacted = false;
                            // The flag is read from currentuserreacted when present, otherwise
                            // from hasCurrentUserReacted; with neither key it stays false.
                            if (userhash.containsKey("currentuserreacted")) {
                                currentuserreacted = ZCUtil.getBoolean(userhash.get("currentuserreacted"));
                            } else if (userhash.containsKey("hasCurrentUserReacted")) {
                                currentuserreacted = ZCUtil.getBoolean(userhash.get("hasCurrentUserReacted"));
                            }
                            ArrayList users = (ArrayList) userhash.get("users");
                            ContentValues[] insertvalues = new ContentValues[users.size()];
                            boolean currentuserinlist = false;
                            Iterator users1 = users.iterator();
                            int k = 0;
                            while (users1.hasNext()) {
                                String userstime = null, username = null, avatar = null;
                                String user = (String) users1.next();
                                String userval[] = user.split(":");
                                userstime = userval[0];
                                username = userval[1];
                                // The current user is recognised by comparing the zuid with the
                                // user field of each entry, ignoring case.
                                if (currentuser.getZuid().equalsIgnoreCase(username)) {
                                    currentuserinlist = true;
                                }
                                avatar = userval[2];
                                Long stime = ZCUtil.getLong(userstime);
                                insertvalues[k] = MessageReactionQueries.INSTANCE.getMessageReactionsValues(msgid, reaction, stime, username, avatar, zapkey, count);
                                k++;
                            }
                            CliqSdk.getAppContext().getContentResolver().bulkInsert(ZohoChatContract.MessageReactions.CONTENT_URI.buildUpon().appendPath(currentuser.getZuid()).build(), insertvalues);
                            // When the response says the current user reacted but the users list
                            // omits them, one extra row is inserted with stime 0, the current
                            // user's zuid and display name, and count -1.
                            if (!currentuserinlist && currentuserreacted) {
                                MessageReactionQueries.INSTANCE.insertMessageReactions(currentuser, msgid, reaction, 0L, currentuser.getZuid(), ZCUtil.getDname(currentuser), zapkey, -1);
                            }
                        }
                    }
                }
            }
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        }
    }

    /**
     * Records a transcript fetched by time range. A page counts as refreshed unless ftime is 0 and
     * ttime is non-zero: ftime 0 with ttime 0, or ftime 700 with ttime 0, are refreshed, while
     * ftime 0 with ttime 900 is not. Refreshed pages are anchored on the chunk holding their start
     * time; the other case is anchored on the chunk holding their end time and may absorb an
     * earlier chunk.
     */
    private static MessageChunk handleTimeSyncTranscript(CliqUser currentuser, String chid, ArrayList transcripts, long ftime, long ttime, boolean isSync, boolean hastop) {

        MessageChunk mc = null;

        long start = getFirstMessageTime(transcripts);
        long end = getLastMessageTime(transcripts);

        boolean refreshed = false;

        if ((ftime == 0 && ttime == 0) || (ftime != 0)) {
            refreshed = true;
        }

        if (refreshed) {

            String pid = getChunkID(currentuser, chid, start);

            // When no chunk contains the start time, a new chunk from start to end with the given
            // hastop and isSync flags is inserted.
            if (pid != null) {

                mc = getMessageChunk(currentuser, pid);

                String vpid = getChunkID(currentuser, chid, end);

                // When the end time lies in a different chunk, the later chunk takes the start and
                // hasTop of the starting chunk and the starting row is deleted; the merged row
                // keeps the later chunk's own sync flag, as isSync is not applied on this path.
                if (vpid != null && (!pid.equals(vpid))) {
                    MessageChunk newmc = getMessageChunk(currentuser, vpid);

                    newmc.setStartTime(mc.getStartTime());
                    newmc.setHasTop(mc.hasTop());

                    removeChunk(currentuser, pid);

                    updateChunk(currentuser, chid, newmc);

                    mc = newmc;
                } else {
                    // Same chunk, or no chunk at the end time: the starting chunk's end moves to
                    // this page's end and its sync flag is overwritten with isSync.
                    mc.setEndTime(end);
                    mc.setSync(isSync);
                    updateChunk(currentuser, chid, mc);
                }
            } else {
                mc = new MessageChunk(start, end, hastop, isSync);
                updateChunk(currentuser, chid, mc);
            }
        } else {

            // This branch relies on the end time being inside a stored chunk; getChunkID returns
            // null otherwise, and that value is passed on to getMessageChunk as is.
            String endchunkid = getChunkID(currentuser, chid, end);
            mc = getMessageChunk(currentuser, endchunkid);

            String startchunkid = getChunkID(currentuser, chid, start);

            // A distinct chunk holding the start time is merged into the end chunk by copying its
            // start and hasTop, then deleted; otherwise the end chunk's start moves back to this
            // page's first time and hasTop comes from the caller.
            if (startchunkid != null && (!startchunkid.equals(endchunkid))) {
                MessageChunk newmc = getMessageChunk(currentuser, startchunkid);
                mc.setStartTime(newmc.getStartTime());
                mc.setHasTop(newmc.hasTop());
                removeChunk(currentuser, startchunkid);
                updateChunk(currentuser, chid, mc);
            } else {
                mc.setStartTime(start);
                mc.setHasTop(hastop);
                updateChunk(currentuser, chid, mc);
            }
        }

        return mc;
    }

    /**
     * True only when the entry's mode equals "more" ignoring case; parseResponse applies it to the
     * first and last entries to set its previous and next loading flags.
     */
    private static boolean hasMore(Hashtable msg) {

        if (msg.containsKey("mode")) {
            String mode = (String) msg.get("mode");
            if (mode != null && mode.equalsIgnoreCase("more")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes parsed messages in three passes, removing each handled entry from inslist so later
     * passes see only the rest. Pass one matches the current user's local rows by client MSGID and
     * turns them into delivered server messages; pass two updates rows already stored under the
     * server uid in MSGUID; pass three bulk-inserts the remainder, only when replace is true.
     * inslist, keyed by server uid, is emptied at the end, so the caller's table is consumed.
     */
    private static void insertorUpdateMessages(CliqUser currentuser, String chid, String ts, Hashtable exclusionlist, Hashtable<String, ChatMessageObject> inslist, boolean replace) {

        Cursor cc = null;

        try {
            // ts is a comma list of single-quoted client ids built with sqlQuote; when the caller
            // passes null, concatenation gives "in (null)", which matches no row in SQL, and pass
            // one does nothing.
            cc = CursorUtility.INSTANCE.executeQuery(currentuser, "zohochathistorymessage", new String[]{"_id", "MSGID", "STATUS", "FILEPATH", "STIME"}, "MSGID in (" + ts + ") and CHATID=?", new String[]{chid}, null, null, null, null);

            while (cc.moveToNext()) {
                // exclusionlist maps a client MSGID to the server uid, the key used by inslist;
                // rows whose MSGID is not in the map are skipped.
                String clientid = (String) exclusionlist.get(cc.getString(cc.getColumnIndex("MSGID")));
                if (clientid != null) {
                    ContentValues cv = new ContentValues();
                    // Column 0 is _id because it comes first in the projection.
                    String id = cc.getString(0);
                    int status = cc.getInt(cc.getColumnIndex("STATUS"));
                    ChatMessageObject msgobj1 = (ChatMessageObject) inslist.get(clientid);
                    if (msgobj1 != null) {
                        ZohoChatContract.MSGTYPE type = msgobj1.type;
                        Object msgholder = msgobj1.msgobj;
                        String msg = msgobj1.message;
                        Object meta = msgobj1.meta;
                        int revision = msgobj1.revision;
                        String servertime = msgobj1.time;
                        boolean is_read = msgobj1.is_read;
                        boolean is_post_in_parent = msgobj1.is_post_in_parent;
                        String dname = msgobj1.dnameid;
                        String translation_string = msgobj1.translation_string;
                        ZohoChatContract.MSGSTATUS msgstatus = ZohoChatContract.MSGSTATUS.DELIVERED;
                        int mstatus = msgstatus.value();
                        // A row already marked delivered is not rewritten here. If its stored
                        // STIME differs from the server time, the entry leaves inslist only when
                        // replace is false, so with replace true it stays for the later passes;
                        // with a null or equal STIME it always leaves.
                        if (status == mstatus) {
                            String stime = cc.getString(cc.getColumnIndex("STIME"));
                            if (stime != null && (!stime.equalsIgnoreCase(servertime))) {
                                if (!replace) {
                                    inslist.remove(clientid);
                                }
                            } else {
                                inslist.remove(clientid);
                            }
                            continue;
                        }
                        // Attachment rows get their local file copied into the chat file cache
                        // under the server url and file name, only when that destination does not
                        // exist yet, plus the copyPaliFile step; the new path and the visibility
                        // go into the update. A failure here is caught on its own, so the text
                        // fields below are still written.
                        if (type == ZohoChatContract.MSGTYPE.ATTIMAGE | type == ZohoChatContract.MSGTYPE.ATTVIDEO | type == ZohoChatContract.MSGTYPE.ATTAUDIO | type == ZohoChatContract.MSGTYPE.ATTOTHER) {
                            int visibility = msgobj1.info_visiblity;
                            try {
                                String filepath = cc.getString(cc.getColumnIndex("FILEPATH"));
                                File srcfile = new File(filepath);
                                String url = ZCUtil.getString(((Hashtable) msgholder).get("url"));
                                String fileName = ZCUtil.getString(((Hashtable) msgholder).get("fName"));
                                ImageUtils imgutil = ImageUtils.INSTANCE;
                                File destfile = imgutil.fileCache.getChatFile(currentuser, chid, url, fileName);
                                if (!destfile.exists()) {
                                    imgutil.copyFile(srcfile, destfile);
                                }
                                imgutil.copyPaliFile(currentuser, chid, url, fileName);
                                cv.put("VISIBILITY", visibility);
                                cv.put("FILEPATH", destfile.getPath());
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                        // clientid here holds the server uid taken from exclusionlist; writing it
                        // to MSGUID lets pass two of a later sync find this row by MSGUID.
                        if (clientid != null && clientid.trim().length() > 0) {
                            cv.put("MSGUID", clientid);
                        }
                        cv.put("MESSAGE", msg);
                        if (meta != null) {
                            cv.put("META", HttpDataWraper.getString(meta));
                        } else {
                            cv.putNull("META");
                        }
                        // A revision of -1 means the response carried none, and it is stored as 0;
                        // pass two follows the same rule.
                        if (revision != -1) {
                            cv.put("REVISION", revision);
                        } else {
                            cv.put("REVISION", 0);
                        }
                        if (translation_string != null) {
                            cv.put("TRANSLATE", translation_string);
                        }
                        cv.put("STIME", servertime);
                        cv.put("STATUS", ZohoChatContract.MSGSTATUS.DELIVERED.value());
                        cv.put("IS_READ", is_read);
                        cv.put("IS_POST_IN_PARENT", is_post_in_parent);

                        if (dname != null && dname.trim().length() > 0) {
                            cv.put("DNAME", dname);
                        }
                        // The update targets the single row by _id, and the entry then leaves
                        // inslist so it is neither updated again nor inserted.
                        CursorUtility.INSTANCE.update(currentuser, CliqSdk.getAppContext().getContentResolver(), ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv, "_id=?", new String[]{id});
                        inslist.remove(clientid);
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                if (cc != null) {
                    cc.close();
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        // Builds one ? placeholder per remaining key so the uids are bound as arguments rather
        // than concatenated. With keys k1, k2 and k3 the clause becomes MSGUID in (?,?,?) and
        // CHATID=? with arguments k1, k2, k3.
        ArrayList<String> msgidargs = new ArrayList<>();
        StringBuilder placeholders = new StringBuilder();
        Enumeration keys = inslist.keys();
        while (keys.hasMoreElements()) {
            String msgid = (String) keys.nextElement();
            if (placeholders.length() > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
            msgidargs.add(msgid);
        }

        if (!msgidargs.isEmpty()) {
            try {
                // The chat id is appended after the uids because its placeholder comes last in the
                // clause; the order of arguments must match the order of the ? marks.
                msgidargs.add(chid);
                cc = CursorUtility.INSTANCE.executeQuery(currentuser, "zohochathistorymessage", new String[]{"_id", "MSGUID"}, "MSGUID in (" + placeholders + ") and CHATID=?", msgidargs.toArray(new String[0]), null, null, null, null);
                while (cc.moveToNext()) {
                    int pid = cc.getInt(0);
                    String msgid = cc.getString(cc.getColumnIndex("MSGUID"));
                    ChatMessageObject msg = (ChatMessageObject) inslist.get(msgid);
                    if (msg != null) {
                        ZohoChatContract.MSGTYPE type = msg.type;
                        int visibility = msg.info_visiblity;
                        String message = msg.message;
                        Object meta = msg.meta;
                        int revision = msg.revision;
                        String servertime = msg.time;
                        boolean is_read = msg.is_read;
                        boolean is_post_in_parent = msg.is_post_in_parent;
                        String dname = msg.dnameid;

                        int modified = msg.modified;
                        String translation_string = msg.translation_string;
                        ContentValues cv = new ContentValues();
                        if (msgid != null) {
                            cv.put("MSGUID", msgid);
                        }

                        // Unlike pass one, this pass writes TYPE as the enum ordinal and MODIFIED,
                        // and writes MESSAGE and STIME only when present, keeping the stored
                        // values otherwise.
                        if (type != null) {
                            cv.put("TYPE", type.ordinal());
                        }
                        if (revision != -1) {
                            cv.put("REVISION", revision);
                        } else {
                            cv.put("REVISION", 0);
                        }
                        if (meta != null) {
                            cv.put("META", HttpDataWraper.getString(meta));
                        } else {
                            cv.putNull("META");
                        }
                        cv.put("VISIBILITY", visibility);
                        cv.put("MODIFIED", modified);
                        if (message != null) {
                            cv.put("MESSAGE", message);
                        }
                        if (servertime != null && servertime.trim().length() > 0) {
                            cv.put("STIME", servertime);
                        }
                        // Booleans are written explicitly as 1 or 0.
                        cv.put("IS_READ", is_read ? 1 : 0);
                        cv.put("IS_POST_IN_PARENT", is_post_in_parent ? 1 : 0);
                        if (dname != null && dname.trim().length() > 0) {
                            cv.put("DNAME", dname);
                        }
                        if (translation_string != null) {
                            cv.put("TRANSLATE", translation_string);
                        }
                        CursorUtility.INSTANCE.update(
                                currentuser,
                                CliqSdk.getAppContext().getContentResolver(),
                                ZohoChatContract.ChatHistoryMessage.CONTENT_URI,
                                cv,
                                "_id=?",
                                new String[]{pid + ""}
                        );
                        inslist.remove(msgid);
                    }
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            } finally {
                try {
                    if (cc != null) {
                        cc.close();
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        }

        Enumeration msgids1 = inslist.keys();
        // The array is sized to everything left; when replace is false no slot is filled and l
        // stays 0, so the bulk insert is skipped and those messages are not stored by this call.
        ContentValues[] insertValues = new ContentValues[inslist.size()];
        int l = 0;
        while (msgids1.hasMoreElements()) {
            String msgid = (String) msgids1.nextElement();
            ChatMessageObject msg = (ChatMessageObject) inslist.get(msgid);
            ZohoChatContract.MSGTYPE type = msg.type;
            int visibility = msg.info_visiblity;
            String message = msg.message;
            Object meta = msg.meta;
            int revision = msg.revision;
            String servertime = msg.time;
            boolean is_read = msg.is_read;
            boolean is_post_in_parent = msg.is_post_in_parent;
            String dname = msg.dnameid;
            String senderid = msg.senderid;
            int modified = msg.modified;
            int isprivate = msg.isprivate;
            int startype = msg.startype;
            String clientid = msg.msgid;
            String pmsgid = msg.msguid;
            String translation_string = msg.translation_string;

            if (replace) {
                // New rows are built with status delivered; the client id and server uid come from
                // the message object's msgid and msguid fields.
                insertValues[l] = CursorUtility.INSTANCE.getHistoryChatMessage(currentuser, revision, senderid, chid, dname, clientid, pmsgid, modified, message, type, isprivate, servertime, ZohoChatContract.MSGSTATUS.DELIVERED, meta, startype, 0, false, visibility, null, translation_string, is_read, is_post_in_parent);
                l++;
            }
        }
        PNSLogUtil.INSTANCE.insertConnectLog(currentuser, "Sync message parse response - bulkupdate count: " + l, true);
        if (l > 0) {
            CursorUtility.INSTANCE.bulkInsert(currentuser, ZohoChatContract.ChatHistoryMessage.CONTENT_URI, CliqSdk.getAppContext().getContentResolver(), insertValues);
        }
        // The caller's table is emptied here; parseResponse does not read it afterwards.
        inslist.clear();
    }

    /**
     * True when the getMessageSyncByChId query returns at least one row for the chat; false when
     * it returns none, returns null or throws.
     */
    public static boolean isAvailable(CliqUser currentuser, String chid) {

        boolean found = false;

        Cursor synctable = null;

        try {
            synctable = MessageSyncQueries.INSTANCE.getMessageSyncByChId(currentuser, chid);
            if (synctable != null && synctable.moveToFirst()) {
                found = true;
            }
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        } finally {
            if (synctable != null) {
                synctable.close();
            }
        }
        return found;
    }

    /**
     * For a thread chat, counts the local message rows for the chat and raises the stored thread
     * message count to that number when it is lower; it never lowers it. Example: stored 5 with 8
     * rows gives 8, while stored 10 with 8 rows leaves 10. updateSyncTime queues it on the disk IO
     * executor.
     */
    static void updateThreadMessageCountIfThread(CliqUser currentuser, String chid) {
        if (ThreadUtil.INSTANCE.isThreadChat(currentuser, chid)) {
            Cursor cursor = ChatHistoryMessageQueries.INSTANCE.getMessageIdByChId(currentuser, chid);
            int i = cursor.getCount();
            cursor.close();
            if (ThreadUtil.INSTANCE.fetchThreadDataByTcId(currentuser, chid).getThreadMessageCount() < i) {
                ThreadUtil.INSTANCE.updateMsgCount(currentuser, chid, i);
            }
        }
    }

    /**
     * Entry point for one sync response. Each entry of the list text is turned into a message
     * object keyed by server uid, while the newest message, read position, the user's client ids,
     * reactions and thread data are collected. Then messages are written, reactions and threads
     * updated, the chat is optionally cleared, chunks are recorded when insert is true, and a
     * broadcast chosen by msgtime, ttime and ftime is sent. A non-zero msgtime, or a targetid
     * found in the page, selects message-centric handling.
     */
    public static void parseResponse(CliqUser currentuser, String chid, String targetid, String transcripts, long ftime, long ttime, long msgtime, boolean isAvailable, boolean clear, boolean unreadcentric, boolean insert, MessageChunk additionalChunk) {

        // Start of the duration written to the connect log at the end; the early return on an
        // empty parsed list skips that log line.
        long startTime = System.currentTimeMillis();
        // A null or blank response means nothing was fetched: with clear set, attachments,
        // messages and chunks of the chat are removed, and a transcripts broadcast goes out only
        // when msgtime and ttime are 0 and there is no targetid.
        if (transcripts == null || transcripts.trim().length() <= 0) {
            if (clear) {
                ChatServiceUtil.deleteRemainingAttachments(currentuser, chid, null);
                ChatHistoryMessageQueries.INSTANCE.deleteMsgByChId(currentuser, chid);
                clearMessageChunk(currentuser, chid, additionalChunk);
            }
            if (msgtime == 0 && ttime == 0 && targetid == null) {
                Intent intent = new Intent("chatmessage");
                Bundle extras = new Bundle();
                extras.putString("message", "transcripts");
                extras.putString("chid", chid);
                intent.putExtras(extras);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
            }
        } else {

            Hashtable chatmsgassetids = new Hashtable<>();
            Hashtable inslist = new Hashtable<>();

            // Repairs list text that ends in a trailing comma before parsing. Examples: [a,b,]
            // becomes [a,b]; [a,b, becomes [a,b]; a,b, becomes [a,b]. Text without a trailing
            // comma is parsed unchanged.
            if (transcripts.endsWith(",]")) {

                transcripts = transcripts.substring(1, transcripts.length() - 2);
                transcripts = "[" + transcripts + "]";

            } else if (transcripts.endsWith(",") && transcripts.startsWith("[")) {

                transcripts = transcripts.substring(1, transcripts.length() - 1);
                transcripts = "[" + transcripts + "]";


            } else if (transcripts.endsWith(",")) {

                transcripts = transcripts.substring(0, transcripts.length() - 1);
                transcripts = "[" + transcripts + "]";

            }

            // The cast throws if the text parses to a value other than a list, and this method has
            // no catch around it.
            ArrayList transcriptlist = (ArrayList) HttpDataWraper.getObject(transcripts);
            PNSLogUtil.INSTANCE.insertConnectLog(currentuser, "Sync message parse response - message list count: " + transcriptlist.size() + " ," + "from time : " + ftime + " ," + "to time : " + ttime, true);
            boolean isnextMsgLoading = false;
            boolean isPreviousMsgLoading = false;
            // A parsed but empty list still clears when asked and, unlike the blank-text case,
            // always sends the transcripts broadcast before returning.
            if (transcriptlist.isEmpty()) {
                if (clear) {
                    ChatServiceUtil.deleteRemainingAttachments(currentuser, chid, null);
                    ChatHistoryMessageQueries.INSTANCE.deleteMsgByChId(currentuser, chid);
                    clearMessageChunk(currentuser, chid, additionalChunk);
                }
                Intent intent = new Intent("chatmessage");
                Bundle extras = new Bundle();
                extras.putString("message", "transcripts");
                extras.putString("chid", chid);
                intent.putExtras(extras);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                return;
            } else {
                ArrayList<Hashtable<?, ?>> threadsyncmsgchats = new ArrayList<>();
                Hashtable<String, Hashtable> reactionslist = new Hashtable<>();
                // Loop-wide trackers: ltime collects the quoted times of all timed entries;
                // limsgid holds the current user's quoted client ids; datas holds uids without
                // reactions; ltime1, pinnedmessage, startime and lmsgtype describe the newest
                // message, and lreadtime with lmsgid the newest read one.
                String ltime = null;
                String lmsgid = null;
                String limsgid = null;
                String datas = null;
                String startime = null;
                int lmsgtype = 0;
                String lreadtime = null;
                long ltime1 = 0;
                Hashtable pinnedmessage = null;
                boolean isforcerefresh = false;
                for (int i = 0; i < transcriptlist.size(); i++) {
                    Hashtable msgobj = (Hashtable) transcriptlist.get(i);
                    int revison;
                    // Revision precedence is version, then revision, else -1; a meta revision read
                    // further down overrides both, so version 3 with meta revision 5 gives 5.
                    if (msgobj.containsKey("version")) {
                        revison = ZCUtil.getInteger(msgobj.get("version"));
                    } else if (msgobj.containsKey("revision")) {
                        revison = ZCUtil.getInteger(msgobj.get("revision"));
                    } else {
                        revison = -1;
                    }
                    // A thread summary is queued for each message that carries thread_information,
                    // keyed to the thread's own chat id and linked to this chat and the parent
                    // uid; all are written together after the loop.
                    if (msgobj.containsKey("thread_information")) {
                        Hashtable threadhash = new Hashtable<>();
                        Hashtable threadinfo = (Hashtable) msgobj.get("thread_information");
                        String chatid = (String) threadinfo.get("chat_id");
                        String parentmsguid = (String) msgobj.get("msguid");
                        int messagecount = ZCUtil.getInteger(threadinfo.get("message_count"));
                        int followerscount = ZCUtil.getInteger(threadinfo.get("follower_count"));
                        boolean isfollow = ZCUtil.getBoolean(threadinfo.get("is_follower"));
                        String title = ZCUtil.getString(threadinfo.get("title"));
                        threadhash.put("chid", chatid);
                        threadhash.put("parentmsguid", parentmsguid);
                        threadhash.put("parentchatid", chid);
                        threadhash.put("messagecount", messagecount);
                        threadhash.put("followerscount", followerscount);
                        threadhash.put("isfollower", isfollow);
                        threadhash.put("threadtitle", title);
                        threadsyncmsgchats.add(threadhash);
                    }
                    String mtype = (String) msgobj.get("mtype");
                    String time = (String) msgobj.get("time");
                    // The first and last entries set the loading flags whether or not they carry a
                    // time, because this runs before the time check below.
                    if (i == 0) {
                        isPreviousMsgLoading = hasMore(msgobj);
                    }
                    if (i == transcriptlist.size() - 1) {
                        isnextMsgLoading = hasMore(msgobj);
                    }
                    // Entries without a usable time, including the value -1, are skipped entirely;
                    // only those that are not "more" placeholders are logged, and the loading
                    // flags are already set by then.
                    if (time == null || time.trim().length() == 0 || time.equalsIgnoreCase("-1")) {
                        String mode = ZCUtil.getString(msgobj.get("mode"));
                        if (mode == null || (!mode.equalsIgnoreCase("more"))){
                            PNSLogUtil.INSTANCE.insertConnectLog(currentuser, "Sync message parse response - time is null ," + "from time : " + ftime + " ," + "to time : " + ttime, true);
                        }
                        continue;
                    }

                    // ltime becomes a comma list of quoted server times such as '100','200', later
                    // handed to deleteRemainingAttachments and deleteMessageByTime when clearing.
                    if (ltime == null) {
                        ltime = sqlQuote(time);
                    } else {
                        ltime = ltime + "," + sqlQuote(time);
                    }

                    String sender = (String) msgobj.get("sender");
                    String history = (String) msgobj.get("history");
                    int isprivate = 0;
                    // A history value of "0" marks the message private with isprivate 1; any other
                    // or missing value leaves 0.
                    if (history != null && history.equalsIgnoreCase("0")) {
                        isprivate = 1;
                    }
                    Object messageholder = msgobj.get("msg");
                    String dname = (String) msgobj.get("dname");
                    Object metaobj = msgobj.get("meta");
                    String translation = null;
                    // Walks meta.translationData.translation.en and takes its translation text
                    // only when translation_service is 2. The (int) cast unboxes an Integer; a
                    // value of another type throws ClassCastException, which the catch absorbs,
                    // leaving translation null while a meta revision read before it stays applied.
                    try {
                        if (metaobj != null) {
                            Hashtable metahash = (Hashtable) metaobj;
                            if (metahash.containsKey("revision")) {
                                revison = ZCUtil.getInteger(metahash.get("revision"));
                            }
                            if (metahash.containsKey("translationData")) {
                                Hashtable translatedata = (Hashtable) metahash.get("translationData");
                                if (translatedata.containsKey("translation")) {
                                    Hashtable languagedata = (Hashtable) translatedata.get("translation");
                                    if (languagedata.containsKey("en")) {
                                        Hashtable translationData = (Hashtable) languagedata.get("en");
                                        if (translationData.containsKey("translation_service")) {
                                            int serviceId = (int) translationData.get("translation_service");
                                            if (serviceId == 2) {
                                                translation = (String) translationData.get("translation");

                                            }
                                        }

                                    }
                                }

                            }
                        }
                    } catch (Exception exc) {
                        Log.getStackTraceString(exc);
                    }
                    int startype = 0;
                    // startype is parsed only for starred messages that carry it; a non-numeric
                    // value makes parseInt throw out of this method, since there is no catch here.
                    if (ZCUtil.getBoolean(msgobj.get("star")) && (msgobj.containsKey("startype"))) {
                        startype = Integer.parseInt((String) msgobj.get("startype"));
                    }

                    String pmsgid = (String) msgobj.get("msguid");

                    if (pmsgid != null && pmsgid.trim().length() > 0) {
                        // When a target uid is given, the matching entry, compared raw or after
                        // getDecodedMSGUID and ignoring case, sets msgtime to its modified time;
                        // that value later selects message-centric chunk handling and the
                        // msgcentric or unreadcentric broadcast.
                        if (targetid != null) {
                            if (pmsgid.equalsIgnoreCase(targetid) || ChatServiceUtil.getDecodedMSGUID(pmsgid).equalsIgnoreCase(targetid)) {
                                msgtime = getModifiedTime(msgobj, mtype, Long.parseLong(time));
                            }
                        }
                    }

                    String msgid = (String) msgobj.get("msgid");
                    // Only the current user's messages whose msgid contains an underscore are
                    // gathered; the map from that client id to the server uid lets
                    // insertorUpdateMessages find and update the matching local row in its first
                    // pass.
                    if (sender != null && sender.equalsIgnoreCase(currentuser.getZuid())) {
                        if (msgid != null && msgid.contains("_")) {
                            if (limsgid == null) {
                                limsgid = sqlQuote(msgid);
                            } else {
                                limsgid = limsgid + "," + sqlQuote(msgid);
                            }
                            chatmsgassetids.put(msgid, pmsgid);
                        }
                    }
                    Hashtable<String, ArrayList> reactions = (Hashtable<String, ArrayList>) msgobj.get("reactions");
                    // Messages with reactions are queued for handleReactions, which replaces their
                    // rows; those without any go into datas so their stored reactions are deleted
                    // after the loop. Both use the server uid.
                    if (reactions != null && !reactions.isEmpty()) {
                        reactionslist.put(pmsgid, reactions);
                    } else {
                        if (datas == null) {
                            datas = sqlQuote(pmsgid);
                        } else {
                            datas = datas + "," + sqlQuote(pmsgid);
                        }
                    }
                    // A missing display name is filled with the current user's own name only when
                    // a name is stored and the sender equals the getWmsID value; otherwise it
                    // stays null.
                    if (dname == null || dname.trim().length() == 0) {

                        if (ZCUtil.getDname(currentuser) != null && ZCUtil.getWmsID(currentuser).equals(sender)) {
                            dname = ZCUtil.getDname(currentuser);
                        } else {
                            dname = null;
                        }
                    }

                    // Collects language_detection_version, detected_language and translation,
                    // taking the top-level translation first and the meta one otherwise, and
                    // serialises them into translatedText; with none present translatedText stays
                    // null.
                    Hashtable translationData = new Hashtable<>();
                    if (msgobj.containsKey("language_detection_version")) {
                        translationData.put("language_detection_version", ZCUtil.getString(msgobj.get("language_detection_version")));
                    }
                    if (msgobj.containsKey("detected_language")) {
                        translationData.put("detected_language", ZCUtil.getString(msgobj.get("detected_language")));
                    }
                    if (msgobj.containsKey("translation")) {
                        translationData.put("translation", ZCUtil.getString(msgobj.get("translation")));
                    } else if (translation != null) {
                        translationData.put("translation", translation);
                    }
                    String translatedText = null;
                    if (!translationData.isEmpty()) {
                        translatedText = HttpDataWraper.getString(translationData);
                    }

                    boolean is_read = false;
                    if (msgobj.containsKey("is_read")) {
                        is_read = ZCUtil.getBoolean(msgobj.get("is_read"));
                    }
                    boolean is_post_in_parent = false;
                    if (msgobj.containsKey("post_in_parent")) {
                        is_post_in_parent = ZCUtil.getBoolean(msgobj.get("post_in_parent"));
                    }

                    ZohoChatContract.MSGTYPE msgtype = ZohoChatContract.MSGTYPE.MESSAGE;
                    String dm = null;

                    // With no mtype the holder is treated as a string and passed through
                    // domainToAscii; a table holder gets its type from getMsgTypeforData and is
                    // serialised; a string holder is converted as in the no-mtype case. Any other
                    // holder leaves dm null and the type MESSAGE.
                    if (mtype == null) {
                        dm = Punnycode.domainToAscii((String) messageholder);
                    } else if (messageholder instanceof Hashtable) {
                        msgtype = ChatServiceUtil.getMsgTypeforData((Hashtable) messageholder);
                        dm = HttpDataWraper.getString(messageholder);
                    } else if (messageholder instanceof String) {
                        dm = Punnycode.domainToAscii((String) messageholder);
                    }
                    String servertime = time;
                    boolean info_visiblity = true;
                    boolean contentChanged = false;
                    if (mtype != null) {

                        // Type 63 becomes a deleted entry, clears its pinned state and
                        // attachments, and hides its info when info_visiblity is false; type 64
                        // flags the content as changed and updates any pinned copy. Both store a
                        // version row with the event time and take origin_time as the server time,
                        // so the row is stored under the original message's time.
                        if (Integer.parseInt(mtype) == 63 || Integer.parseInt(mtype) == 64) {
                            if (Integer.parseInt(mtype) == 63) {
                                if (msgobj.containsKey("info_visiblity") && (!ZCUtil.getBoolean(msgobj.get("info_visiblity")))) {
                                    info_visiblity = false;
                                }
                                msgtype = ZohoChatContract.MSGTYPE.DELETED;
                                ChatServiceUtil.handlePinnedMessageDelete(currentuser, chid, pmsgid);
                                ChatServiceUtil.deleteAttachmentforMSGUID(currentuser, chid, pmsgid);
                            } else {
                                contentChanged = true;
                                ChatServiceUtil.handlePinnedMessageEdit(currentuser, chid, pmsgid, dm, metaobj);
                            }
                            servertime = (String) msgobj.get("origin_time");
                            MessageVersionQueries.INSTANCE.insertOrUpdateMessageVersion(currentuser, CliqSdk.getAppContext().getContentResolver(), chid, pmsgid, dm, time, metaobj);
                        } else if (Integer.parseInt(mtype) == 65) {
                            msgtype = ZohoChatContract.MSGTYPE.EDITINFO;
                            try {
                                Object _opruserObj = ((Hashtable) messageholder).get("opruser");
                                Hashtable _opruser = (Hashtable) _opruserObj;
                                sender = (String) _opruser.get("zuid");

                                dname = (String) _opruser.get("dname");
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }

                        } else if (Integer.parseInt(mtype) == 66) {
                            // Type 66 only takes origin_time as the server time; its type stays as
                            // computed above.
                            servertime = (String) msgobj.get("origin_time");
                        }

                    }

                    // modified is 1 only for type 64, and visibility is 0 only for a deleted entry
                    // whose info is hidden.
                    inslist.put(pmsgid, new ChatMessageObject(revison, sender, chid, dname, msgid, pmsgid, contentChanged ? 1 : 0, messageholder, dm, msgtype, isprivate, servertime, ZohoChatContract.MSGSTATUS.DELIVERED, metaobj, startype, 0, info_visiblity ? 1 : 0, translatedText, is_read, is_post_in_parent));

                    // Only a strictly newer server time replaces the newest-message record, so
                    // with equal times the earlier entry stays. lreadtime, lmsgid and
                    // isforcerefresh change only when that newer entry is read: for read at 10
                    // then unread at 20, ltime1 ends at 20 while lreadtime stays 10.
                    if (ZCUtil.getLong(servertime) > ltime1) {
                        ltime1 = ZCUtil.getLong(servertime);
                        if (is_read) {
                            isforcerefresh = true;
                            lreadtime = servertime;
                            lmsgid = pmsgid;
                        }
                        lmsgtype = msgtype.ordinal();
                        // For the summary, a message that is not a table is replaced by its
                        // converted text dm.
                        if (!(messageholder instanceof Hashtable)) {
                            messageholder = dm;
                        }
                        if (messageholder != null) {
                            // pinnedmessage is rebuilt for each newer entry and becomes the
                            // last-message summary passed to updateHistory; it carries meta only
                            // when meta has mentions or a revision.
                            pinnedmessage = new Hashtable<>();
                            if (sender != null && sender.trim().length() > 0) {
                                pinnedmessage.put("sender", sender);
                            }
                            if (dname != null && dname.trim().length() > 0) {
                                pinnedmessage.put("dname", dname);
                            }
                            if (mtype != null && Integer.valueOf(mtype) == 63 && (!info_visiblity)) {
                                pinnedmessage.put("info_visiblity", false);

                            }
                            pinnedmessage.put("msg", messageholder);
                            if (mtype != null) {
                                pinnedmessage.put("mtype", mtype);
                            }
                            pinnedmessage.put("time", servertime);
                            if (metaobj != null) {
                                try {

                                    Hashtable metaht = (Hashtable) metaobj;
                                    if (metaht.containsKey("mentions")) {
                                        pinnedmessage.put("meta", metaht);
                                    } else if (metaht.containsKey("revision")) {
                                        pinnedmessage.put("meta", metaht);
                                    }
                                    if (metaht.containsKey("usermessagedetails")) {

                                        Hashtable addInfoHash = (Hashtable) metaht.get("usermessagedetails");
                                        if (addInfoHash != null) {

                                            // A custom sender name is nested as
                                            // addinfo.sender.name in the summary; because
                                            // pinnedmessage was just created, addinfo is always
                                            // created before it is used.
                                            if (addInfoHash.containsKey("custom_sender_name")) {

                                                String custom_sender_name = (String) addInfoHash.get("custom_sender_name");
                                                if (custom_sender_name != null) {


                                                    Hashtable sendername = new Hashtable<>();
                                                    sendername.put("name", custom_sender_name);
                                                    Hashtable addinfo = null;
                                                    if (!pinnedmessage.containsKey("addinfo")) {
                                                        addinfo = new Hashtable<>();
                                                        pinnedmessage.put("addinfo", addinfo);
                                                    }
                                                    addinfo.put("sender", sendername);

                                                }
                                            }

                                        }

                                    }


                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }
                            }
                        }
                        // startime holds the server uid of the newest entry and is later stored as
                        // the summary's msguid.
                        startime = pmsgid;
                    }
                }
                PNSLogUtil.INSTANCE.insertConnectLog(currentuser, "Sync message parse response - inslist count: " + inslist.size() + " ," + "from time : " + ftime + " ," + "to time : " + ttime, true);
                // Messages are written before reactions and clearing; insert is passed as replace,
                // so with insert false no new message rows are inserted.
                if (!inslist.isEmpty()) {
                    insertorUpdateMessages(currentuser, chid, limsgid, chatmsgassetids, inslist, insert);
                }

                // Read state advances to the time and uid of the newest read entry, when there is
                // one.
                if (lreadtime != null) {
                    ChatServiceUtil.updateReadMessages(currentuser, chid, lreadtime, lmsgid, false, false);
                }
                ThreadUtil.insertOrUpdateThreadSyncMessageChats(currentuser, threadsyncmsgchats);

                // datas is a comma list of uids quoted with sqlQuote.
                if (datas != null) {
                    MessageReactionQueries.INSTANCE.deleteMsgReactionsByMsgUids(currentuser, datas);
                }
                handleReactions(currentuser, reactionslist, chid);
                String allTimes = null;

                // With an additional chunk, the STIME of each stored message in its start-to-end
                // range is gathered into an unquoted comma list; that list is used below only when
                // clear is set.
                if (additionalChunk != null) {
                    try {
                        long startTime1 = additionalChunk.getStartTime();
                        long endTime = additionalChunk.getEndTime();
                        Cursor c = ChatHistoryMessageQueries.INSTANCE.getMessageByIdAndServerTime(currentuser, chid, startTime1, endTime);
                        if (c != null) {
                            while (c.moveToNext()) {
                                String value = c.getString(c.getColumnIndex("STIME"));
                                if (allTimes == null) {
                                    allTimes = value;
                                } else {
                                    allTimes = allTimes + "," + value;
                                }
                            }
                            c.close();
                        }

                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }

                // Clearing removes chunk rows, calls deleteRemainingAttachments with the page
                // times, then picks one message delete by which of the page times and the
                // additional chunk times exist; with neither list, deleteMessageByChId is called
                // for the chat.
                if (clear) {
                    clearMessageChunk(currentuser, chid, additionalChunk);
                    ChatServiceUtil.deleteRemainingAttachments(currentuser, chid, ltime);
                    if (allTimes != null && (!allTimes.isEmpty())) {
                        if (ltime != null) {
                            ChatHistoryMessageQueries.INSTANCE.deleteMessageByTime(currentuser, chid, ltime, allTimes);
                        } else {
                            ChatHistoryMessageQueries.INSTANCE.deleteMessageByTime(currentuser, chid, allTimes);
                        }
                    } else if (ltime != null) {
                        ChatHistoryMessageQueries.INSTANCE.deleteMessageByTime(currentuser, chid, ltime);
                    } else {
                        ChatHistoryMessageQueries.INSTANCE.deleteMessageByChId(currentuser, chid);
                    }
                }

                if (insert) {

                    // msgtime, possibly set from targetid above, picks message-centric handling;
                    // otherwise the time-sync handler runs with isAvailable as the sync flag and
                    // the first entry's more flag as hastop.
                    MessageChunk mc = msgtime != 0 ? handleMessageCentricTranscript(currentuser, chid, transcriptlist, isPreviousMsgLoading, isnextMsgLoading) : handleTimeSyncTranscript(currentuser, chid, transcriptlist, ftime, ttime, isAvailable, isPreviousMsgLoading);

                    SSOConstants.INSTANCE.getServiceName();
                    mc.getStartTime();
                    mc.getEndTime();
                    mc.isSync();
                    mc.hasTop();

                    // ltime1 stays 0 when no entry had a positive time, and the history update,
                    // thread last-message info and popup broadcast are then skipped.
                    if (ltime1 != 0 && pinnedmessage != null) {
                        if (startime != null && (!startime.isEmpty())) {
                            pinnedmessage.put("msguid", startime);
                        }
                        if (lmsgid != null && (!lmsgid.isEmpty())) {
                            pinnedmessage.put("lastreadmsguid", lmsgid);
                        }
                        boolean isSync = mc.isSync();
                        ThreadUtil.checkAndUpdateLMinfoAndTime(currentuser, chid, HttpDataWraper.getString(pinnedmessage), ltime1);
                        // The info-message flag is true when the newest entry's type is USERINFO,
                        // which leaves LSENDER unchanged in updateHistory; the chunk's sync flag
                        // drives the history SYNC column.
                        updateHistory(currentuser, chid, ltime1, pinnedmessage, lmsgtype == ZohoChatContract.MSGTYPE.USERINFO.ordinal(), isSync);
                        Intent siintent = new Intent("popup");
                        Bundle siextras = new Bundle();
                        siextras.putString("message", "popup");
                        siextras.putString("index", "0");
                        siintent.putExtras(siextras);
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(siintent);
                    }
                }

                // Broadcast choice: msgtime and ttime both 0 sends transcripts with
                // isForceRefresh, preceded by refreshonscroll when ftime is also 0; msgtime 0 with
                // ttime set sends refreshonscroll with update true; any msgtime sends
                // unreadcentric or msgcentric with that time.
                if (msgtime == 0) {
                    if (ttime == 0) {
                        if (ftime == 0) {
                            Intent intent = new Intent("chatmessage");
                            Bundle extras = new Bundle();
                            extras.putString("message", "refreshonscroll");
                            extras.putString("chid", chid);
                            intent.putExtras(extras);
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                        }
                        Intent intent = new Intent("chatmessage");
                        Bundle extras = new Bundle();
                        extras.putString("message", "transcripts");
                        extras.putString("chid", chid);
                        extras.putBoolean("isForceRefresh", isforcerefresh);
                        intent.putExtras(extras);
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent("chatmessage");
                        Bundle extras = new Bundle();
                        extras.putString("message", "refreshonscroll");
                        extras.putString("chid", chid);
                        extras.putBoolean("update", true);
                        intent.putExtras(extras);
                        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                    }
                } else {

                    Intent intent = new Intent("chatmessage");
                    Bundle extras = new Bundle();

                    if (unreadcentric) {
                        extras.putString("message", "unreadcentric");
                    } else {
                        extras.putString("message", "msgcentric");
                    }
                    extras.putString("chid", chid);
                    extras.putLong("time", msgtime);
                    intent.putExtras(extras);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                }
            }
        }
        if (currentuser != null) {
            PNSLogUtil.INSTANCE.insertConnectLog(currentuser, "SyncMessageUtil.parseResponse" + " chatID - " + chid + " " + "timeTaken - " + (System.currentTimeMillis() - startTime), true);
        }
    }

    /**
     * Wraps a value in single quotes and doubles inner quotes for SQL text, so it's becomes
     * 'it''s'; String.valueOf turns null into the text null, giving 'null'.
     */
    private static String sqlQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Deletes a sync row by key and returns the query's result, which the chunk handlers do not
     * read.
     */
    private static boolean removeChunk(CliqUser currentuser, String pkid) {

        boolean result = MessageSyncQueries.INSTANCE.removeChunk(currentuser, pkid);

        SSOConstants.INSTANCE.getServiceName();

        return result;
    }

    /**
     * For each reaction-to-user entry under key, deletes that user's row for the message and
     * reaction, then reads RCOUNT of what remains and writes it back one lower, so a stored 4
     * becomes 3. With no remaining row no count is written. It holds the class lock shared with
     * the other reaction methods.
     */
    public synchronized static void removeReactions(CliqUser currentuser, Hashtable removereactionslist, String key, String msguid, String chid) {

        Cursor cc = null;
        if (removereactionslist != null && (!removereactionslist.isEmpty())) {
            try {
                Hashtable usershash = (Hashtable) removereactionslist.get(key);
                Iterator userhashiter = usershash.entrySet().iterator();
                while (userhashiter.hasNext()) {
                    Map.Entry userhash = (Map.Entry) userhashiter.next();
                    String reaction = (String) userhash.getKey();
                    String userzid = (String) userhash.getValue();
                    MessageReactionQueries.INSTANCE.deleteReactionsByChIdMsgUidAndZUid(currentuser, chid, msguid, reaction, userzid);
                    // The previous iteration's cursor is closed before a new query replaces it;
                    // the finally closes the last one.
                    if (cc != null) {
                        cc.close();
                    }
                    cc = MessageReactionQueries.INSTANCE.getRCount(currentuser, msguid, reaction, chid);
                    if (cc != null && cc.moveToNext()) {
                        // RCOUNT is read as a string and converted with ZCUtil.getInteger before
                        // the subtraction.
                        int rcount = ZCUtil.getInteger(cc.getString(cc.getColumnIndex("RCOUNT"))) - 1;
                        ContentValues cv = new ContentValues();
                        cv.put("RCOUNT", rcount);
                        MessageReactionQueries.INSTANCE.updateMsgReactionByChIdAndMsgUId(currentuser, cv, chid, msguid, reaction);
                    }

                }
            } catch (Exception exc) {
                Log.getStackTraceString(exc);
            } finally {
                try {
                    if (cc != null) {
                        cc.close();
                    }
                } catch (Exception exc) {
                    Log.getStackTraceString(exc);
                }
            }
        }

    }

    /**
     * Persists a chunk's range and flags for the chat: a chunk with a primary key updates that
     * row, otherwise a new row is inserted through the content resolver with the user's zuid
     * appended to the URI. Booleans are stored as 1 or 0.
     */
    private static void updateChunk(CliqUser currentuser, String chid, MessageChunk mc) {

        ContentValues values = new ContentValues();
        values.put("CHID", chid);
        values.put("STARTTIME", mc.getStartTime());
        values.put("ENDTIME", mc.getEndTime());
        values.put("HASTOP", mc.hasTop() ? 1 : 0);
        values.put("SYNC", mc.isSync() ? 1 : 0);

        String maxPktId = mc.getPKID();

        if (maxPktId != null) {
            MessageSyncQueries.INSTANCE.updateMsgSyncByPKId(currentuser, values, maxPktId);
        } else {
            CliqSdk.getAppContext().getContentResolver().insert(ZohoChatContract.MessageSync.CONTENT_URI.buildUpon().appendPath(currentuser.getZuid()).build(), values);
        }
    }

    /**
     * Refreshes the chat's history row after a sync. The last message is replaced when the client
     * time of time is at least the stored LMTIME, when no last-message info is stored, or when the
     * client time of the last stored message's server time equals that of time. With no history
     * row, only the search history's LMTIME is raised, when time is later than the stored one.
     */
    public static void updateHistory(CliqUser currentuser, String chid, long time, Hashtable message, boolean isInfoMessage, boolean isTranscriptInSync) {

        Cursor history = null;

        try {
            history = ChatHistoryQueries.INSTANCE.getChatHistoryByChId(currentuser, chid);
            if (history.moveToNext()) {
                ContentValues values = new ContentValues();
                Long lmtime = history.getLong(history.getColumnIndex("LMTIME"));
                String lmsginfo = history.getString(history.getColumnIndex("LMSGINFO"));
                long unreadtime = ZCUtil.getLong(history.getString(history.getColumnIndex("UNREADTIME")));
                if (Long.valueOf(ChatServiceUtil.getClientTime(currentuser, chid, "" + time)) >= lmtime || lmsginfo == null || ChatServiceUtil.getClientTime(currentuser, chid, "" + ChatServiceUtil.getLastMessageServerTime(currentuser, chid)) == ChatServiceUtil.getClientTime(currentuser, chid, "" + time)) {

                    values.put("LMTIME", time);
                    if (message != null) {
                        String sender = (String) message.get("sender");
                        // The stored last message is parsed so its translationData can be carried
                        // into the new summary's meta, which happens only when the new summary
                        // already has a meta table.
                        Hashtable lastMessage = (Hashtable) HttpDataWraper.getObject(lmsginfo);
                        if (lastMessage != null && lastMessage.containsKey("meta")) {
                            Hashtable metahash = (Hashtable) lastMessage.get("meta");
                            if (metahash.containsKey("to_be_autotranslated")) {
                                metahash.remove("to_be_autotranslated");
                            }
                            if (metahash.containsKey("translationData")) {
                                Hashtable translationData = (Hashtable) metahash.get("translationData");
                                if (message.containsKey("meta")) {
                                    Hashtable lastMessageMeta = (Hashtable) message.get("meta");
                                    lastMessageMeta.put("translationData", translationData);
                                }
                            }
                            values.put("LMSGINFO", HttpDataWraper.getString(message));
                        } else {
                            values.put("LMSGINFO", HttpDataWraper.getString(message));
                        }

                        // LSENDER stays unchanged for info messages. UNREADTIME is set to time
                        // only when the sender is someone else and no unread time is stored:
                        // unreadtime 0 with another sender writes time, while unreadtime 500 is
                        // left as is.
                        if (!isInfoMessage) {
                            values.put("LSENDER", sender);
                        }
                        if (!currentuser.getZuid().equalsIgnoreCase(sender)) {
                            if (unreadtime == 0) {
                                values.put("UNREADTIME", time);
                            }
                        }
                    }
                }
                // SYNC is set even when the last-message condition fails, and the update runs only
                // if at least one value was added.
                if (isTranscriptInSync) {
                    values.put("SYNC", 1);
                }
                if (values.size() > 0) {
                    ChatHistoryQueries.INSTANCE.updateHistoryByChId(currentuser, values, chid);
                }
            } else {
                // The first cursor is closed before the variable is reassigned, so the finally
                // closes only the second.
                history.close();
                history = ChatHistoryMessageQueries.INSTANCE.getLmTimeByChId(currentuser, chid);
                if (history.moveToNext()) {
                    long lmtime = history.getLong(history.getColumnIndex("LMTIME"));
                    if (time > Long.valueOf(lmtime)) {
                        ContentValues values = new ContentValues();
                        values.put("LMTIME", time);
                        ChatSearchHistoryQueries.INSTANCE.updateSearchHistoryByChId(currentuser, values, chid);
                    }
                }
            }
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        } finally {
            if (history != null) {
                history.close();
            }
        }
    }

    /**
     * Sets ENDTIME of the row the getSyncedMessageByChId query returns to synctime; without such a
     * row nothing is written. Either way the thread message count check is queued on the disk IO
     * executor, so it runs asynchronously and may finish after this method returns.
     */
    public static void updateSyncTime(CliqUser currentuser, String chid, String synctime) {
        Cursor synctable = null;
        try {
            synctable = MessageSyncQueries.INSTANCE.getSyncedMessageByChId(currentuser, chid);
            String pkid = null;
            if (synctable != null && synctable.moveToFirst()) {
                pkid = synctable.getString(synctable.getColumnIndex("_id"));
                ContentValues values = new ContentValues();
                values.put("ENDTIME", synctime);
                MessageSyncQueries.INSTANCE.updateMsgSyncByPKId(currentuser, values, pkid);
            }
            AppExecutors appExecutor = AppExecutors.Companion.getInstance();
            appExecutor.diskIO().execute(() -> updateThreadMessageCountIfThread(currentuser, chid));
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        } finally {
            if (synctable != null) {
                synctable.close();
            }
        }
    }

    /**
     * Reports the HASTOP flag of the chunk holding starttime as true for 1 and false otherwise; it
     * returns true when no chunk row is found or the query throws.
     */
    public static boolean hasMore(CliqUser currentuser, String chid, long starttime) {

        String chunkid = getChunkID(currentuser, chid, starttime);
        boolean hasTop = true;
        Cursor synctable = null;

        try {
            synctable = MessageSyncQueries.INSTANCE.getMessageByPkId(currentuser, chunkid);
            if (synctable != null && synctable.moveToFirst()) {
                int TOP = synctable.getInt(synctable.getColumnIndex("HASTOP"));
                if (TOP == 1) {
                    hasTop = true;
                } else {
                    hasTop = false;
                }
            }
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        } finally {
            if (synctable != null) {
                synctable.close();
            }
        }
        return hasTop;
    }

    /**
     * Per-message variant: when isInvoked is true the message's reaction rows are deleted first,
     * so the list replaces them; otherwise rows are only added. Values take the same two shapes as
     * in the bulk handleReactions, but each row is inserted with its own call and the chat id goes
     * where the bulk method passes zapkey.
     */
    public synchronized static void handleReactions(CliqUser currentuser, Hashtable addreactionslist, String msguid, String chid, boolean isInvoked) {

        try {
            if (isInvoked) {
                MessageReactionQueries.INSTANCE.deleteMsgReactionByMsgUid(currentuser, msguid);
            }

            if (addreactionslist != null && (!addreactionslist.isEmpty())) {
                Iterator userhashiter = addreactionslist.entrySet().iterator();
                while (userhashiter.hasNext()) {
                    Map.Entry reactionshash = (Map.Entry) userhashiter.next();
                    String emoji_unicode = (String) reactionshash.getKey();
                    Object usershash = reactionshash.getValue();
                    if (usershash instanceof ArrayList) {
                        ArrayList users = (ArrayList) reactionshash.getValue();
                        for (Iterator iterator = users.iterator(); iterator.hasNext(); ) {
                            String userReaction = (String) iterator.next();
                            String userstime;
                            String username;
                            String avatar;
                            String userval[] = userReaction.split(":");
                            userstime = userval[0];
                            username = userval[1];
                            avatar = userval[2];
                            Long stime = ZCUtil.getLong(userstime);
                            MessageReactionQueries.INSTANCE.insertMessageReactions(currentuser, msguid, emoji_unicode, stime, username, avatar, chid, -1);
                        }
                    } else if (usershash instanceof Hashtable) {
                        Hashtable userhash = (Hashtable) usershash;
                        int count = ZCUtil.getInteger(userhash.get("count"));
                        boolean currentuserreacted = false;
                        if (userhash.containsKey("currentuserreacted")) {
                            currentuserreacted = ZCUtil.getBoolean(userhash.get("currentuserreacted"));
                        } else if (userhash.containsKey("hasCurrentUserReacted")) {
                            currentuserreacted = ZCUtil.getBoolean(userhash.get("hasCurrentUserReacted"));
                        }
                        // A table without a users list makes the iterator call throw; the outer
                        // catch absorbs it, which also ends processing of the remaining reactions.
                        ArrayList users = (ArrayList) userhash.get("users");
                        boolean currentuserinlist = false;
                        for (Iterator iterator = users.iterator(); iterator.hasNext(); ) {
                            String userReaction = (String) iterator.next();
                            String userstime;
                            String username;
                            String avatar;
                            String userval[] = userReaction.split(":");
                            userstime = userval[0];
                            username = userval[1];
                            if (currentuser.getZuid().equalsIgnoreCase(username)) {
                                currentuserinlist = true;
                            }
                            avatar = userval[2];
                            Long stime = ZCUtil.getLong(userstime);
                            MessageReactionQueries.INSTANCE.insertMessageReactions(currentuser, msguid, emoji_unicode, stime, username, avatar, chid, count);
                        }

                        // As in the bulk method, a current user reported as reacting but absent
                        // from users gets one extra row with stime 0 and count -1.
                        if (!currentuserinlist && currentuserreacted) {
                            MessageReactionQueries.INSTANCE.insertMessageReactions(currentuser, msguid, emoji_unicode, 0L, currentuser.getZuid(), ZCUtil.getDname(currentuser), chid, -1);
                        }
                    }
                }
            }
        } catch (Exception exc) {
            Log.getStackTraceString(exc);
        }
    }

}
