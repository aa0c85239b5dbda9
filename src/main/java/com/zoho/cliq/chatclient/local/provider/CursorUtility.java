/*
 * Builds ContentValues rows for the local tables of a chat client and writes them through the
 * Android ContentResolver. The tables cover chat history, messages, contacts, channels, members,
 * bots, stars, mentions, reminders, searches and more. A few bulk updates and raw queries go
 * straight to the per-user SQLite database instead. Every resolver call appends the current user's
 * zuid as the last path segment of the table's content URI, so the provider receives the user id
 * with each call. Most writers copy only non-empty arguments, with -1 or similar sentinels meaning
 * "leave unset", then look up an existing row by its key and either update it or insert a new one,
 * closing the cursor in a finally block. Failures are mostly caught and handed to
 * Log.getStackTraceString, whose result is discarded, so callers see null or a zero count instead
 * of an exception.
 */
package com.zoho.cliq.chatclient.local.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.Punnycode;
import com.zoho.cliq.chatclient.channel.data.datasources.remote.responses.User;
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.constants.ChatListCache;
import com.zoho.cliq.chatclient.local.AppExecutors;
import com.zoho.cliq.chatclient.local.CliqDataBase;
import com.zoho.cliq.chatclient.utils.PinDataHelper;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * The enum with its single constant acts as a singleton. Instance methods are reached through
 * INSTANCE, as the methods here do when calling each other, while the static helpers need no
 * instance at all.
 */
public enum CursorUtility {
    INSTANCE;

    /**
     * Public entry point that only reorders the arguments, putting the data table first.
     * insertStars calls it on the disk executor, so it runs off the caller's thread and its result
     * is never observed.
     */
    public static void insertThreadIfAbsent(CliqUser currentUser,String description,String creator_zuid, Hashtable data){
        insertThreadIfAbsentImpl(data,currentUser,description,creator_zuid);
    }

    // Stores the thread data of a starred thread message when it is not stored yet
    private static void insertThreadIfAbsentImpl(Hashtable data,CliqUser currentUser,String description,String creator_zuid){
        String parent_chat_id = (String) data.get("parent_chat_id");
        String thread_message_id = (String) data.get("thread_message_id");
        String thread_chat_r_id = (String) data.get("chid");
        // The lookup by thread chat id runs before the null checks, so it is called even when
        // "chid" is missing. The insert happens only when no thread row exists and all three ids
        // are present. A second call with the same chid finds the row and does nothing, which
        // keeps repeated star pages from storing the thread twice.
        if(ThreadUtil.INSTANCE.fetchThreadDataByTcId(currentUser, thread_chat_r_id) == null && thread_chat_r_id != null && thread_message_id != null && parent_chat_id != null){
            ThreadUtil.INSTANCE.insertThreadData(currentUser, thread_chat_r_id, thread_message_id, parent_chat_id, true, description, 2, 1, 0, 0l, null, 0l, null, creator_zuid, false, false, false);
        }
    }

    /**
     * Multiplies by π/180. For example, 180 degrees gives π (about 3.14159), 90 gives about
     * 1.5708, and 0 gives 0.
     */
    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Turns one channel member from a server response into a row for the channel members table.
     * The list overload of insertOrUpdateChannelMembers calls it once per member and then bulk
     * inserts the rows. EMAIL, CHID, DNAME and UNAME are only set when non-blank, so a blank value
     * leaves the column to the table default.
     */
    private ContentValues parseChannelMember(User user, String chid) {
        String email = user.getEmail();
        ContentValues member = new ContentValues();
        if(user.getEmail()!=null && user.getEmail().trim().length()>0) {
            member.put("EMAIL", email);
        }
        if(chid!=null && chid.trim().length()>0) {
            member.put("CHID", chid);
        }
        // A bot row gets an empty ZOID, and its bot id stands in as ZUID when the user has no
        // zuid. For example, zuid null and botId "b1" give ZOID "" and ZUID "b1". A user that has
        // both a zuid and a bot id keeps the zuid, and a user with neither gets no ZUID column.
        if(user.getBotId() != null){
            member.put("ZOID", "");
        }else{
            member.put("ZOID", user.getZoid());
        }
        if(user.getZuid()!=null) {
            member.put("ZUID", user.getZuid());
        } else if(user.getBotId() != null){
            member.put("ZUID", user.getBotId());
        }
        if(user.getDName()!=null && user.getDName().trim().length()>0) {
            member.put("DNAME", user.getDName());
        }
        if(user.getEmail() != null && user.getEmail().trim().length() > 0){
            member.put("EMAIL", user.getEmail());
        }
        // PHOTO_ID and ROLE are copied even when null. INVITEDUSER and FLAG always start at 0, and
        // ISMEMBER is 1 only for a same-org user, otherwise 0.
        member.put("PHOTO_ID", user.getPhotoId());
        member.put("INVITEDUSER", 0);
        member.put("ROLE", user.getRole());
        member.put("ISMEMBER", user.getSameOrgUser()? 1: 0);
        member.put("FLAG", 0);
        if(user.getUname()!=null && user.getUname().trim().length()>0) {
            member.put("UNAME", user.getUname());
        }
        return member;
    }

    /**
     * Inserts all rows in one resolver call, with the user's zuid appended to the given URI. Any
     * exception is swallowed, so the caller cannot tell whether the rows were written, and the
     * provider's inserted-row count is discarded.
     */
    public void bulkInsert(CliqUser currentuser, Uri uri, ContentResolver cr, ContentValues[] value){
        try {
            cr.bulkInsert(uri.buildUpon().appendPath(currentuser.getZuid()).build(), value);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Same as bulkInsert, but fixed to the history table and to the application context's
     * resolver. A null or empty array is passed on to the provider unchanged.
     */
    public void bulkInsertChatHistory(CliqUser currentuser, ContentValues[] value){
        try {
            Context context = CliqSdk.getAppContext();
            context.getContentResolver().bulkInsert(ZohoChatContract.History.CONTENT_URI.buildUpon().appendPath(currentuser.getZuid()).build(), value);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Each row is matched by its own CHATID value and routed through update(). That is why every
     * row is also mirrored into the search history table and triggers a change notification. The
     * rows do not share a transaction: an exception stops the loop, earlier rows stay updated, and
     * the method still returns value.length rather than a count of changed rows.
     */
    public int bulkUpdateHistory(CliqUser currentuser, ContentValues[] value) {

        try {
            for(ContentValues values:value) {
                // The History.CONTENT_URI constant itself is passed, not a rebuilt copy, which is
                // what lets update() recognise it by reference and mirror the change.
                INSTANCE.update(currentuser, CliqSdk.getAppContext().getContentResolver(), ZohoChatContract.History.CONTENT_URI, values, "CHATID = ?", new String[]{values.getAsString("CHATID")});
            }
        }catch(Exception e) {
            Log.getStackTraceString(e);
        }
        return value.length;
    }

    public int bulkUpdateUserInfo(CliqUser currentuser, ContentValues[] value) {
        // Writes to the user's database directly, so this call sends no resolver change
        // notification. Each row is matched by its own lowercase "zuid" value.
        SQLiteDatabase db = ZohoChatContentProvider.getDatabase(CliqSdk.getAppContext(), currentuser.getZuid()).getWritableDatabase();
        // All updates share one transaction. If any update throws, setTransactionSuccessful is
        // skipped, endTransaction in the finally block rolls every row back, and the exception
        // reaches the caller. The returned value.length does not count rows that actually matched.
        db.beginTransaction();

        try {
            for (int i = 0; i < value.length; i++) {
                ContentValues values = value[i];
                db.update("user_info_data_v2", values, "zuid= ?", new String[]{values.getAsString("zuid")});
            }
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
        return value.length;
    }

    public int bulkUpdateUsers(CliqUser currentuser, ContentValues[] value) {
        // Same transactional pattern as bulkUpdateUserInfo, applied to the contacts table and
        // keyed by the uppercase ZUID column. A row whose ZUID matches nothing is silently skipped
        // and still counted in the returned length.
        SQLiteDatabase db = ZohoChatContentProvider.getDatabase(CliqSdk.getAppContext(), currentuser.getZuid()).getWritableDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < value.length; i++) {
                ContentValues values = value[i];
                db.update("zohocontacts_v2", values, "ZUID= ?", new String[]{values.getAsString("ZUID")});
            }
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
        return value.length;
    }

    /**
     * Deletes through the resolver with the user's zuid appended and returns the provider's
     * deleted-row count. Exceptions are not caught here.
     */
    public int delete(CliqUser currentuser, ContentResolver cr, Uri uri, String where, String[] args) {
        return cr.delete(uri.buildUpon().appendPath(currentuser.getZuid()).build(), where, args);
    }

    /**
     * Runs a structured query on the user's database, opened writable, and returns the open
     * cursor. The caller owns the cursor and must close it, as every caller in this class does in
     * a finally block. Null columns select every column, which is why several callers read column
     * 0 as the row id.
     */
    public Cursor executeQuery(CliqUser currentuser, String table, String[] coulmn, String where, String[] args, String groupby, String having, String orderby, String limit) {
        return ZohoChatContentProvider.getDatabase(CliqSdk.getAppContext(), currentuser.getZuid()).getWritableDatabase().query(table, coulmn, where, args, groupby, having, orderby, limit);
    }



    /**
     * Runs raw SQL with no bind arguments, so any values must already be embedded in the text. The
     * returned cursor must be closed by the caller.
     */
    public Cursor executeRawQuery(CliqUser currentuser, String sql) {
        return ZohoChatContentProvider.getDatabase(CliqSdk.getAppContext(), currentuser.getZuid()).getWritableDatabase().rawQuery(sql, null);
    }

    /**
     * Executes a statement that returns no rows. SQL errors are thrown to the caller rather than
     * logged.
     */
    public void executeSQL(CliqUser currentuser, String sql) {
        ZohoChatContentProvider.getDatabase(CliqSdk.getAppContext(), currentuser.getZuid()).getWritableDatabase().execSQL(sql);
    }

    /**
     * Builds a history row without writing it. The int and long sentinels are -1 for deleted,
     * mutedInterval, isGuestChat, pinned and customGroup, and 0 for lmstime; these mean "leave the
     * column unset". SYNC, CHATID, CTYPE and TYPE are always set, and ADDINFO is always written,
     * as SQL null when absent, so an update clears any old value.
     */
    public ContentValues getChatHistory(CliqUser currentUser, String chatid, String title, String actparticipants, String actpartsenderid, Integer unreadlines, long lmstime, String lastmessageinfo, String draftinfo, int isinsync, int isprivate, String particount, int type, int chattype, int deleted, int pinned, String addinfo, long mutedInterval, int customGroup, int isGuestChat)
    {
        ContentValues values = new ContentValues();
        values.put("SYNC", isinsync);
        values.put("CHATID", chatid);
        values.put("CTYPE", chattype);
        if(deleted!=-1){
            values.put("DELETED", deleted);
        }
        // For bot chats the stored bot title wins over the given title. For example, bot title
        // "Helper" with title "x" gives TITLE "Helper". When there is no bot title and title is
        // null, TITLE is left unset.
        if (chattype == BaseChatAPI.handlerType.BOT.getNumericType()) {
            String botTitle = BotServiceUtil.getBotTitle(currentUser, chatid);
            if (botTitle != null) {
                values.put("TITLE", botTitle);
            } else if (title != null) {
                values.put("TITLE", title);
            }
        } else if (title != null) {
            values.put("TITLE", title);
        }
        if (addinfo != null) {
            values.put("ADDINFO", addinfo);
        } else {
            values.putNull("ADDINFO");
        }
        // An lmstime of Long.MAX_VALUE also sets DRAFTTIME to Long.MAX_VALUE, which is the value
        // insertHistory(wmsid, dname) passes for invite rows. A draft further down overwrites
        // DRAFTTIME with the draft's own time, because it is put after this.
        if (lmstime != 0) {
            values.put("LMTIME", lmstime);
            if (lmstime == Long.MAX_VALUE) {
                values.put("DRAFTTIME", lmstime);
            }
        }
        if (mutedInterval != -1) {
            values.put("MUTEINTERVAL", mutedInterval);
        }
        if(isGuestChat!=-1){
            values.put("ISGUESTCHAT",isGuestChat);
        }
        if (draftinfo != null && !draftinfo.isEmpty()) {
            // The draft text must parse into a Hashtable. If it does not, the cast or the get call
            // throws to the caller. DRAFT keeps the original text, while DRAFTTIME comes from the
            // parsed "time" entry.
            Hashtable draft = (Hashtable) HttpDataWraper.getObject(draftinfo);
            values.put("DRAFT", draftinfo);
            values.put("DRAFTTIME", ZCUtil.getLong(draft.get("time")));
        }
        values.put("TYPE", type);
        if (lastmessageinfo != null) {
            values.put("LMSGINFO", lastmessageinfo);
        }
        if (unreadlines != null) {
            values.put("UNREAD", unreadlines);
        }
        if (pinned != -1) {
            values.put("PINNED", pinned);
        }
        if (actparticipants != null) {
            values.put("ACTIVEPARTICIPANTS", actparticipants);
        }
        if (actpartsenderid != null && actpartsenderid.trim().length() > 0) {
            values.put("ACTPARTSENDERID", actpartsenderid);
        }
        // A non-empty particount must be numeric text. For example, "12" stores 12, while "abc"
        // throws NumberFormatException to the caller. An empty string or null leaves
        // PARTICIPANTSCOUNT unset.
        if (particount != null && !particount.equalsIgnoreCase("")) {
            values.put("PARTICIPANTSCOUNT", Integer.valueOf(particount));
        }
        if (customGroup != -1) {
            values.put("IS_CUSTOM_GROUP", customGroup);
        }
        return values;
    }

    /**
     * Builds a contact-invite row that only checks for null, so empty strings are stored as given.
     * The bot id goes into the ZOID column and the use case into UC.
     */
    public ContentValues getContactInviteValues(String userid, String displayname, String emailid, String botid, String usecase) {
        ContentValues member = new ContentValues();
        if (userid != null) {
            member.put("ZUID", userid);
        }
        if (displayname != null) {
            member.put("DNAME", displayname);
        }
        if (emailid != null) {
            member.put("EMAIL", emailid);
        }
        if (botid != null) {
            member.put("ZOID", botid);
        }
        if (usecase != null) {
            member.put("UC", usecase);
        }
        return member;
    }

    /**
     * Builds a contacts row. subtype and uc are numeric text parsed with Integer.valueOf, so
     * non-numeric text throws to the caller. A blank subtype defaults STYPE to 1, so "" gives 1
     * and "3" gives 3. MARKFORDEL and CHATCOUNT always start at 0, SCODE and STATUS are always
     * written, and chid is stored in the PROTOCOL column.
     */
    public ContentValues getContactValues(String userid, String botid, String displayname, String subtype, int statuscode, String statusmessage, String emailid, String checksum, String chid, String photourl, String uc, String extras, int status) {
        ContentValues member = new ContentValues();
        if (userid != null && userid.trim().length() > 0) {
            member.put("ZUID", userid);
        }
        if (botid != null && botid.trim().length() > 0) {
            member.put("ZOID", botid);
        }
        if (displayname != null) {
            member.put("DNAME", displayname);
        }
        if (subtype != null && subtype.trim().length() > 0) {
            member.put("STYPE", Integer.valueOf(subtype));
        } else {
            member.put("STYPE", 1);
        }
        member.put("SCODE", statuscode);
        member.put("MARKFORDEL", 0);
        if (uc != null && uc.trim().length() > 0) {
            member.put("UC", Integer.valueOf(uc));
        }
        if (statusmessage != null) {
            member.put("SMSG", statusmessage);
        }
        if (emailid != null) {
            member.put("EMAIL", emailid);
        }
        if (checksum != null) {
            member.put("CHECKSUM", checksum);
        }
        if (chid != null) {
            member.put("PROTOCOL", chid);
        }
        if (photourl != null) {
            member.put("PHOTOURL", photourl);
        }
        if (extras != null) {
            member.put("EXTRAS", extras);
        }
        member.put("STATUS", status);
        member.put("CHATCOUNT", 0);
        return member;
    }

    /**
     * Builds a row for the chat history messages table without writing it. The value -1 means
     * "unset" for revision, deleted (stored as STAR) and istemp. rowid is stored as MODIFIED and
     * ispublicmessage as ISPRIVATE. ZUID, CHATID and VISIBILITY are always written, even when
     * null.
     */
    public ContentValues getHistoryChatMessage(CliqUser currentUser, int revision, String senderid, String chatid, String senderdisplayname, String messageid, String messageuid, int rowid, String chatmessage, ZohoChatContract.MSGTYPE msgtype, Integer ispublicmessage, String time, ZohoChatContract.MSGSTATUS msgstatus, Object metainfo, int deleted, int istemp, boolean islocaltimeFlag, int visibility, String filepath, String translatedMessage, boolean is_read, boolean is_post_in_parent) {
        ContentValues values = new ContentValues();
        values.put("ZUID", senderid);
        values.put("CHATID", chatid);
        if (senderdisplayname != null && senderdisplayname.trim().length() > 0) {
            values.put("DNAME", senderdisplayname);
        }
        if (messageid != null && messageid.trim().length() > 0) {
            values.put("MSGID", messageid);
        }
        if (messageuid != null && messageuid.trim().length() > 0) {
            values.put("MSGUID", messageuid);
        }
        if (ispublicmessage != null) {
            values.put("ISPRIVATE", ispublicmessage);
        }
        if (revision != -1) {
            values.put("REVISION", revision);
        }
        if (filepath != null) {
            values.put("FILEPATH", filepath);
        }
        values.put("VISIBILITY", visibility);
        // The server time is read before the check because it feeds both the empty-time substitute
        // and the local LMTIME below. A null time is not replaced; only the empty string is.
        String servertime = ChatConstants.getServerTime(currentUser);
        // An empty time is replaced by the server time and the message is marked temporary
        if (time != null && time.isEmpty()) {
            time = servertime;
            istemp = 2;
        }
        // STATUS, LMTIME and STIME are written only when a status is given, so without one the row
        // carries no times at all. When islocaltimeFlag is true, LMTIME is the server time and
        // STIME the message time. For example, time "1700" and server time "1800" give LMTIME
        // "1800" and STIME "1700"; with the flag false both are "1700".
        if (msgstatus != null) {
            values.put("STATUS", msgstatus.value());
            if(islocaltimeFlag) {
                values.put("LMTIME", servertime);
            } else {
                values.put("LMTIME", time);
            }
            values.put("STIME", time);
        }
        // A String meta is stored as it is. Any other object is serialised with
        // HttpDataWraper.getString before storage.
        if (metainfo != null) {
            if (metainfo instanceof String) {
                values.put("META", (String) metainfo);
            } else {
                values.put("META", HttpDataWraper.getString(metainfo));
            }
        }
        if (deleted != -1) {
            values.put("STAR", deleted);
        }
        values.put("MODIFIED", rowid);
        if (istemp != -1) {
            values.put("ISTEMP", istemp);
        }
        // Only plain and edited messages pass through Punnycode.domainToAscii before storage;
        // every other type keeps its text unchanged. Comparing ordinals here has the same effect
        // as comparing the enum constants.
        if (msgtype.ordinal() == ZohoChatContract.MSGTYPE.MESSAGE.ordinal() || msgtype.ordinal() == ZohoChatContract.MSGTYPE.EDITINFO.ordinal()) {
            values.put("MESSAGE", Punnycode.domainToAscii(chatmessage));
        } else {
            values.put("MESSAGE", chatmessage);
        }
        // TYPE holds the enum ordinal, so reordering the MSGTYPE constants would change the
        // meaning of rows already stored.
        values.put("TYPE", msgtype.ordinal());

        // Store the translated message when it is available
        if (translatedMessage != null && !translatedMessage.isEmpty()) {
            values.put("TRANSLATE", translatedMessage);
        }

        // Both flags are always written as 1 or 0, so an update built from this row resets them
        // even when the caller only meant to change other columns.
        if(is_read){
            values.put("IS_READ", 1);
        }else{
            values.put("IS_READ", 0);
        }
        if(is_post_in_parent){
            values.put("IS_POST_IN_PARENT", 1);
        }else{
            values.put("IS_POST_IN_PARENT", 0);
        }

        return values;
    }

    /**
     * Builds a reaction row. Empty strings and a count of -1 are skipped, and REACTED_TIME is kept
     * whenever it is non-null. The columns match those insertMessageReactions builds inline.
     */
    public ContentValues getMessageReactionsValues(String messageuid, String zomojicode, Long time, String senderid, String sendername, String chatid, int count) {
        ContentValues values = new ContentValues();
        if (messageuid != null && !messageuid.isEmpty()) {
            values.put("MSGUID", messageuid);
        }
        if (zomojicode != null && !zomojicode.isEmpty()) {
            values.put("ZOMOJI_CODE", zomojicode);
        }
        if (time != null) {
            values.put("REACTED_TIME", time);
        }
        if (senderid != null && !senderid.isEmpty()) {
            values.put("ZUID", senderid);
        }
        if (sendername != null && !sendername.isEmpty()) {
            values.put("DNAME", sendername);
        }
        if (chatid != null && !chatid.isEmpty()) {
            values.put("CHATID", chatid);
        }
        if (count != -1) {
            values.put("RCOUNT", count);
        }
        return values;
    }

    /**
     * Inserts an ACTION/DATA row into the AVLOG table and returns the second path segment of the
     * URI the provider returns. Any failure is caught and yields null, including a null result URI
     * or one with fewer than two segments.
     */
    public String insertAVLog(CliqUser currentuser, String action, String avLog){
        Uri uriAVLog = ZohoChatContract.AVLOG.CONTENT_URI;
        Context context = CliqSdk.getAppContext();
        ContentResolver cr = context.getContentResolver();
        ContentValues values;
        Uri result = null;
        try {

            values = new ContentValues();

            values.put("ACTION", action);
            values.put("DATA", avLog);

            result = cr.insert(uriAVLog.buildUpon().appendPath(currentuser.getZuid()).build(), values);
            List<String> pathsegments = result.getPathSegments();
            return pathsegments.get(1);

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }



    /**
     * Inserts a channel row.
     *
     * @return the inserted row id, or null when ocid is null
     */
    public String insertChannel(CliqUser currentuser, ContentResolver contentResolver, String ocid, String name, String un, String description, String creator, String type, final ZohoChatContract.CHANNELSTATUS status, final String chatid, String ctime, String lmtime, String lminfo, int tcount, int r_ucount, String sclist, int sccount, String photoid, final String chscopeid, final String channeluid, final String totmsg, final String unreadmsgs, String permissions, String channelorgid, String curperm, final String currole, String read, final String unreadtime, final String addinfo, final boolean issync, final int open_to_all, ArrayList my_groupidsht, String rolesvsrules, int st){
        Uri channelUri = ZohoChatContract.Channel.CONTENT_URI;
        ContentValues chatcontents = new ContentValues();

        if(ocid!=null && ocid.trim().length()>0) {
            chatcontents.put("OCID", ocid);
        }
        if(name!=null && name.trim().length()>0) {
            chatcontents.put("NAME", name);
        }
        if(description!=null && description.trim().length()>0) {
            chatcontents.put("DESC", description);
        }
        if(un!=null && un.trim().length()>0) {
            chatcontents.put("UN", un);
        }
        // ST treats -10 as unset, PCOUNT and ACOUNT treat -5 as unset, and OPEN treats -1 as
        // unset. Any other value is stored, so 0 or -1 for ST and -1 for the counts all reach the
        // row.
        if(st != -10)
            chatcontents.put("ST",st);

        if(creator != null && creator.trim().length() > 0) {
            chatcontents.put("CREATOR", creator);
        }
        if(type != null && type.trim().length() > 0) {
            chatcontents.put("TYPE", type);
        }

        if(tcount!=-5) {
            chatcontents.put("PCOUNT", tcount);
        }

        if(r_ucount!=-5) {
            chatcontents.put("ACOUNT", r_ucount);
        }

        // status is stored by its ordinal and must not be null, because ordinal() on null throws
        // before anything is written.
        chatcontents.put("STATUS", status.ordinal());

        if(open_to_all != -1){
            chatcontents.put("OPEN",open_to_all);
        }

        if(chatid!=null && chatid.trim().length()>0) {
            chatcontents.put("CHATID", chatid);
        }

        if(ctime!=null && ctime.trim().length()>0) {
            chatcontents.put("CTIME", ctime);
        }

        if(lmtime!=null && lmtime.trim().length()>0) {
            chatcontents.put("LMTIME", lmtime);
        }
        if(chscopeid!=null && chscopeid.trim().length()>0){
            chatcontents.put("SCOPEID", chscopeid);
        }
        if(channeluid!=null && channeluid.trim().length()>0){
            chatcontents.put("CHANUID", channeluid);
        }

        if(channelorgid!=null && channelorgid.trim().length()>0){
            chatcontents.put("CHANORGID", channelorgid);
        }
        if(totmsg!=null && totmsg.trim().length()>0){
            chatcontents.put("TOTMSG", totmsg);
        }
        if(unreadmsgs!=null && unreadmsgs.trim().length()>0){
            chatcontents.put("UNREADMSGS", unreadmsgs);
        }
        if(curperm!=null && curperm.trim().length()>0){
            chatcontents.put("CURPERM", curperm);
        }
        if(currole!=null && currole.trim().length()>0){
            chatcontents.put("CURROLE", currole);
        }
        if(read!=null && read.trim().length()>0){
            chatcontents.put("READ", read);
        }
        if(unreadtime!=null && unreadtime.trim().length()>0){
            chatcontents.put("UNREADTIME", unreadtime);
        }
        if(permissions!=null && permissions.trim().length()>0){
            chatcontents.put("PERMISSIONS", permissions);
        }
        if(addinfo!=null && addinfo.trim().length()>0){
            chatcontents.put("ADDINFO", addinfo);
        }
        if(lminfo!=null && lminfo.trim().length()>0){
            chatcontents.put("LMINFO", lminfo);
        }
        if(rolesvsrules!=null && rolesvsrules.trim().length()>0){
            chatcontents.put("ROLEVSRULES", rolesvsrules);
        }
        // The scope list text is parsed into a Hashtable mapping scope id to scope name.
        // my_groupidsht must be non-null, since isEmpty() is called on it without a check.
        if(sclist!=null && sclist.trim().length()>0){
            chatcontents.put("SCIDLIST", sclist);
            Hashtable scopeListHashtable = (Hashtable)HttpDataWraper.getObject(sclist);
            // Prefer the name of a scope the user belongs to, else take the first one
            boolean scnamefound = false;
            // For example, scopes {"s1":"Sales","s2":"Ops"} with the group list ["s2"] give SCNAME
            // "Ops". A group id that is not in the scope table is ignored, and the first matching
            // key enumerated wins.
            if(!my_groupidsht.isEmpty()){
                for(Enumeration em1 = scopeListHashtable.keys(); em1.hasMoreElements();)
                {
                    String sid = (String) em1.nextElement();
                    if(my_groupidsht.indexOf(sid)>=0)
                    {
                        String scname = (String)scopeListHashtable.get(sid);
                        chatcontents.put("SCNAME", scname);
                        scnamefound = true;
                        break;
                    }
                }
            }
            if(!scnamefound)
            {
                // The loop breaks after one key, so it takes whichever entry the Hashtable
                // enumerates first. That is not necessarily the first entry in the text, because
                // Hashtable order follows hashing. An empty scope table leaves SCNAME unset.
                for(Enumeration en = scopeListHashtable.keys(); en.hasMoreElements();)
                {
                    String sid = (String) en.nextElement();
                    String scname = (String)scopeListHashtable.get(sid);
                    chatcontents.put("SCNAME", scname);
                    break;
                }
            }
        }

        if(photoid!=null && photoid.trim().length()>0){
            // A non-blank photo id also registers image metadata for the channel under its chat
            // id. That happens before the insert, so it is done even if the insert later fails.
            chatcontents.put("PHOTOID", photoid);
            PinDataHelper.INSTANCE.insertImageMeta(currentuser, "channel", photoid, chatid);
        }

        chatcontents.put("FLAG", 0);
        // SYNC is written only when true, so false leaves the column to its default. SCIDCOUNT and
        // FLAG are always written.
        if(issync) {
            chatcontents.put("SYNC", issync);
        }
        chatcontents.put("SCIDCOUNT", sccount);
        // Nothing is inserted when ocid is null, even though the row was built and image metadata
        // may already be registered. An empty ocid still inserts, just without an OCID column. The
        // returned id is the second path segment of the provider's URI, and a null URI throws to
        // the caller.
        if(ocid!=null) {
            Uri u = contentResolver.insert(channelUri.buildUpon().appendPath(currentuser.getZuid()).build(), chatcontents);
            return u.getPathSegments().get(1);
        }
        return null;
    }

    /**
     * Same as bulkInsertChatHistory, but uses the caller's resolver and catches every exception.
     */
    public void insertChatHistoryTable(CliqUser currentUser, ContentValues[] value, ContentResolver contentresolver) {
        Uri historyUri = ZohoChatContract.History.CONTENT_URI;
        try {
            contentresolver.bulkInsert(historyUri.buildUpon().appendPath(currentUser.getZuid()).build(), value);
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Writes a command row. update=true updates the rows whose ID equals id; otherwise a new row
     * is inserted without checking for duplicates. Nothing is returned either way, and exceptions
     * reach the caller.
     */
    public void insertCommand(CliqUser currentuser, ContentResolver contentResolver, String id, String name, String fallback, String creator,String hint, String cname, String teams, String level, String opt, boolean update,String photoid,boolean hasquery, int selectionLimit,final String allowedChatTypes,final int permission,String botExtension){
        Uri commandUri = ZohoChatContract.Command.CONTENT_URI;
        ContentValues cmdvalues = new ContentValues();
        if(id!=null && id.trim().length()>0) {

            cmdvalues.put("ID",id);
        }
        if(name!=null && name.trim().length()>0) {
            cmdvalues.put("NAME",name);
        }
            // TYPE, LEVEL and ALLOWEDTYPES are written even when null, so an update can clear
            // them. TYPE holds the fallback argument.
            cmdvalues.put("TYPE",fallback);
        if(creator!=null && creator.trim().length()>0) {
            cmdvalues.put("CREATOR",creator);
        }

        if(hint!=null && hint.trim().length()>0) {
            cmdvalues.put("HINT",hint);
        }
        if(cname!=null && cname.trim().length()>0) {
            cmdvalues.put("CNAME",cname);
        }
        if(teams!=null && teams.trim().length()>0) {
            cmdvalues.put("TEAMS",teams);
        }
        cmdvalues.put("LEVEL",level);
        if(opt!=null && opt.trim().length()>0) {
            cmdvalues.put("OPTIONS",opt);
        }
        if(photoid!=null && photoid.trim().length()>0) {
           cmdvalues.put("PHOTOID",photoid);
        }
        if(botExtension!=null && botExtension.trim().length()>0) {
            cmdvalues.put("EXTENSION",botExtension);
        }

        cmdvalues.put("PERMISSION", permission);
        // hasquery becomes 1 or 0 in HASSUGGEST, selectionLimit is stored under CLICKTOSEND, and
        // PERMISSION is always written.
        cmdvalues.put("HASSUGGEST", hasquery?1:0);
        cmdvalues.put("CLICKTOSEND",selectionLimit);
        cmdvalues.put("ALLOWEDTYPES", allowedChatTypes);
        if (update) {
            contentResolver.update(commandUri.buildUpon().appendPath(currentuser.getZuid()).build(), cmdvalues, "ID=?", new String[]{id});
        } else {
            contentResolver.insert(commandUri.buildUpon().appendPath(currentuser.getZuid()).build(), cmdvalues);
        }
    }

    /**
     * Inserts a contact only when no row with this ZUID exists, and never updates an existing one.
     * Returns the new row id, or null when the contact already exists or any step fails. The
     * lookup runs on the database directly while the insert goes through the resolver.
     */
    public String insertContact(CliqUser currentuser, ContentResolver contentresolver, String userid, String botid, String displayname, String subtype, int statuscode, String statusmessage, String emailid, String checksum, String chid, String photourl, String uc, String extras, int isavaliable) {
        Uri contactUri = ZohoChatContract.Contact.CONTENT_URI;
        ContentValues member = getContactValues(userid, botid, displayname, subtype, statuscode, statusmessage, emailid, checksum, chid, photourl, uc, extras, isavaliable);
        Cursor cursor = null;
        String uri = null;
        try {
            cursor = INSTANCE.executeQuery(currentuser, "zohocontacts_v2", null, "ZUID=?", new String[]{userid}, null, null, null, null);
            if (!cursor.moveToNext()) {
                Uri result = contentresolver.insert(contactUri.buildUpon().appendPath(currentuser.getZuid()).build(), member);
                List<String> pathsegments = result.getPathSegments();
                uri = pathsegments.get(1);
            } else {
                uri = null;
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    Log.getStackTraceString(ex);
                }
            }
        }
        return uri;
    }


    /**
     * Always inserts, with no duplicate check and no exception handling. A provider failure, or a
     * null result URI, reaches the caller as an exception.
     */
    public String insertContactInvite(CliqUser currentuser, ContentResolver contentresolver, String userid, String displayname, String emailid, String botid, String usecase) {
        Uri contactInviteUri = ZohoChatContract.ContactInvite.CONTENT_URI;
        ContentValues member = getContactInviteValues(userid, displayname, emailid, botid, usecase);
        String uri = null;
            Uri result = contentresolver.insert(contactInviteUri.buildUpon().appendPath(currentuser.getZuid()).build(), member);
            List<String> pathsegments = result.getPathSegments();
            uri = pathsegments.get(1);
        return uri;
    }

    public String insertHistory(CliqUser currentuser, ContentResolver contentresolver, String wmsid, String dname) {
        // Records a pending invite status for wmsid with the server timestamp through
        // CliqDataBase's DAO, then creates the history row. When a history row for wmsid already
        // exists, only the pending status is written and null is returned.
        CliqDataBase db = CliqDataBase.Companion.getDatabase(CliqSdk.getAppContext(), currentuser);
        db.contactInvitePendingStatusDao().insertContactInvitePendingStatus(wmsid, ChatConstants.getServerTimeStamp(currentuser));

        // Worked values: lmstime Long.MAX_VALUE makes both LMTIME and DRAFTTIME Long.MAX_VALUE,
        // particount "0" gives PARTICIPANTSCOUNT 0, unread is 0, deleted is 0, sync is 1 and type
        // is 1. Pinned, mute interval, custom group and guest flag are -1, so they stay unset.
        return insertHistory(currentuser, contentresolver, wmsid, dname, null, null, 0, Long.MAX_VALUE, null, null, 1, -1, "0", 1, BaseChatAPI.handlerType.CHAT.getNumericType(), 0, -1, null, -1l, -1, -1);
    }

    public String insertHistory(CliqUser currentuser, ContentResolver contentresolver, String chatid, String title, String actparticipants, String actpartsenderid, Integer unreadlines, long lmtime, String lmsginfo, int isinsync, int isprivate, String partcount, String addinfo) {
        // Convenience overload with no draft, type 0 and CHAT ctype. It passes -1 for deleted,
        // pinned, mute interval, custom group and guest flag, so those columns stay unset. Because
        // type is 0, the existing-row check matches on CHATID only.
        return insertHistory(currentuser, contentresolver, chatid, title, actparticipants, actpartsenderid, unreadlines, lmtime, lmsginfo, null,  isinsync,  isprivate,  partcount, 0, BaseChatAPI.handlerType.CHAT.getNumericType(), -1, -1, addinfo, -1l, -1, -1);
    }


    public String insertHistoryChatMessage(CliqUser currentUser, ContentResolver contentresolver, int revision, String senderid, String chatid, String senderdisplayname, String messageid, String messageuid, int rowid, String chatmessage, ZohoChatContract.MSGTYPE msgtype, Integer ispublicmessage, String time, ZohoChatContract.MSGSTATUS msgstatus, Object metainfo, int deleted, int istemp, int visibility, String translatedMessage, boolean is_read, boolean is_post_in_parent) {
        // Delegates with islocaltimeFlag false, so LMTIME follows the message time, and with no
        // file path.
        return insertHistoryChatMessage(currentUser, contentresolver, revision, senderid, chatid, senderdisplayname, messageid, messageuid, rowid, chatmessage, msgtype, ispublicmessage, time, msgstatus, metainfo, deleted, istemp, false, visibility, null, translatedMessage, is_read, is_post_in_parent);
    }

    /**
     * Stores one message search result, treating chat id plus time as its identity. CTYPE,
     * CHANNELTYPE, MSGTYPE and PCOUNT are written even when null. The message text passes through
     * Punnycode.domainToAscii like stored chat messages do.
     */
    public String insertHistorySearchMessage(CliqUser currentuser, ContentResolver contentresolver, String chatid, String title, String ctype, String channeltype, String channeluid, String channelimgid, String fName, String fComments, String contentType, String recipants, String msgtype, String senderZUID, String senderdname, String msg, String time, String pcount, String addinfo, String sharinginfo) {
        Uri searchUri = ZohoChatContract.SearchMessage.CONTENT_URI;
        ContentValues member = new ContentValues();

        if (senderZUID != null && senderZUID.trim().length() > 0) {

            member.put("SENDER", senderZUID);
        }
        if (title != null && title.trim().length() > 0) {
            member.put("TITLE", title);
        }
        if (chatid != null && chatid.trim().length() > 0) {
            member.put("CHATID", chatid);
        }
        member.put("CTYPE", ctype);
        member.put("CHANNELTYPE", channeltype);
        if (channeluid != null && channeluid.trim().length() > 0) {
            member.put("CHANNELUID", channeluid);
        }
        if (channelimgid != null && channelimgid.trim().length() > 0) {
            member.put("CHANNELIMGID", channelimgid);
        }
        if (fName != null && fName.trim().length() > 0) {
            member.put("FNAME", fName);
        }
        if (fComments != null && fComments.trim().length() > 0) {
            member.put("FCOMMENT", fComments);
        }
        if (contentType != null && contentType.trim().length() > 0) {
            member.put("CONTENTTYPE", contentType);
        }
        if (recipants != null && recipants.trim().length() > 0) {
            member.put("RECIPANTS", recipants);
        }
        if (msg != null && msg.trim().length() > 0) {
            member.put("MSG", Punnycode.domainToAscii(msg));
        }
        member.put("MSGTYPE", msgtype);
        if (senderdname != null && senderdname.trim().length() > 0) {
            member.put("DNAME", senderdname);
        }
        if (time != null && time.trim().length() > 0) {
            member.put("TIME", time);
        }

        if (addinfo != null && addinfo.trim().length() > 0) {
            member.put("ADDINFO", addinfo);
        }
        if (sharinginfo != null && sharinginfo.trim().length() > 0) {
            member.put("SHARING", sharinginfo);
        }
        member.put("PCOUNT", pcount);


        String uri = null;
        Cursor cursor = null;
        try {
            // When a row matches, the update path returns the updated row count as text and the
            // insert path returns the new row id. A result of "1" can therefore mean either.
            // Column 0 of the full-row query is read as the row id for the update.
            cursor = INSTANCE.executeQuery(currentuser, "zohochatsearchmessage", null, "CHATID=? and TIME=?", new String[]{chatid, time}, null, null, null, null);
            if (cursor.moveToNext()) {
                int rowId = cursor.getInt(0);
                int result = contentresolver.update(searchUri.buildUpon().appendPath(currentuser.getZuid()).build(), member, "_id=?", new String[]{rowId + ""});
                uri = result + "";
            } else {
                Uri result = contentresolver.insert(searchUri.buildUpon().appendPath(currentuser.getZuid()).build(), member);
                List<String> pathsegments = result.getPathSegments();
                uri = pathsegments.get(1);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        }
        return uri;
    }


    /**
     * Upserts a mention keyed by MSGID. Returns the update count or the new row id as text, or
     * null when anything fails. ADDINFO is always written, as SQL null when blank, so an update
     * clears it.
     */
    public String insertMention(CliqUser currentuser, ContentResolver contentResolver, String chatid, String senderzuid, String senderdisplayname, String title, String chatmessage, String messageid, String channels, String mentionid, String mentionon, String joined, String channeltype, ZohoChatContract.MSGSTATUS msgstatus, String msgtime, String unread, String mine, int Type, String mention_metas, String addInfo, int revision) {
        Uri MentionUri = ZohoChatContract.Mentions.CONTENT_URI;
        ContentValues mentionvalues = new ContentValues();
        if (senderzuid != null && senderzuid.trim().length() > 0) {
            mentionvalues.put("ZUID", senderzuid);
        }
        if (chatid != null && chatid.trim().length() > 0) {
            mentionvalues.put("CHATID", chatid);
        }
        if (senderdisplayname != null && senderdisplayname.trim().length() > 0) {
            mentionvalues.put("DNAME", senderdisplayname);
        }

        if (addInfo != null && addInfo.trim().length() > 0) {
            mentionvalues.put("ADDINFO", addInfo);
        } else {
            mentionvalues.putNull("ADDINFO");
        }
        if (title != null && title.trim().length() > 0) {
            mentionvalues.put("TITLE", title);
        }
        if (chatmessage != null && chatmessage.trim().length() > 0) {
            mentionvalues.put("MESSAGE", chatmessage);
        }
        if (revision != -1) {
            mentionvalues.put("REVISION", revision);
        }
        if (messageid != null && messageid.trim().length() > 0) {
            mentionvalues.put("MSGID", messageid);
        }
        if (mentionid != null && mentionid.trim().length() > 0) {
            mentionvalues.put("MENTIONEDID", mentionid);
        }
        if (channels != null && channels.trim().length() > 0) {
            mentionvalues.put("CHANNELS", channels);
        }
        if (msgtime != null && msgtime.trim().length() > 0) {
            mentionvalues.put("STIME", msgtime);
        }
        if (mentionon != null && mentionon.trim().length() > 0) {
            mentionvalues.put("MENTIONON", mentionon);
        }
        if (mine != null && mine.trim().length() > 0) {
            mentionvalues.put("MINE", mine);
        }
        if (joined != null && joined.trim().length() > 0) {
            mentionvalues.put("JOINED", joined);
        }
        if (channeltype != null && channeltype.trim().length() > 0) {
            mentionvalues.put("CTYPE", channeltype);
        }
        if (unread != null && unread.trim().length() > 0) {
            mentionvalues.put("UNREAD", unread);
        }
        if (Type != -1) {
            mentionvalues.put("TYPE", ZohoChatContract.MSGTYPE.DELETED.ordinal());
        }
        if (msgstatus != null) {
            mentionvalues.put("STATUS", msgstatus.value());
        }
        if (mention_metas != null && !mention_metas.isEmpty()) {
            mentionvalues.put("META", mention_metas);
        }
        String uri = null;
        Cursor cursor = null;
        try {
            // Both the lookup and the update match on MSGID alone, so every mention row with that
            // id is overwritten together. A null messageid makes the bind throw, which the catch
            // turns into a null result.
            cursor = INSTANCE.executeQuery(currentuser, "Mentions", null, "MSGID=?", new String[]{messageid}, null, null, null, null);
            if (cursor.moveToNext()) {
                int result = contentResolver.update(MentionUri.buildUpon().appendPath(currentuser.getZuid()).build(), mentionvalues, "MSGID=?", new String[]{messageid});
                uri = result + "";
            } else {
                Uri result = contentResolver.insert(MentionUri.buildUpon().appendPath(currentuser.getZuid()).build(), mentionvalues);
                List<String> pathsegments = result.getPathSegments();
                uri = pathsegments.get(1);
            }
        } catch (Exception e) {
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
        return uri;
    }

    /**
     * Upserts a reaction keyed by chat, sender, message uid and emoji code. Returns the new row id
     * only when a row was inserted; the update path and any failure return null.
     */
    public String insertMessageReactions(CliqUser currentuser, String messageuid, String zomojicode, Long time, String senderid, String sendername, String chatid, int count) {
        Uri MessageReactionsUri = ZohoChatContract.MessageReactions.CONTENT_URI;
        Context context = CliqSdk.getAppContext();
        ContentResolver cr = context.getContentResolver();
        ContentValues values;
        Uri result = null;
        try {
            values = new ContentValues();


            if (messageuid != null && !messageuid.isEmpty()) {
                values.put("MSGUID", messageuid);
            }
            if (zomojicode != null && !zomojicode.isEmpty()) {
                values.put("ZOMOJI_CODE", zomojicode);
            }
            if (time != null) {
                values.put("REACTED_TIME", time);
            }
            if (senderid != null && !senderid.isEmpty()) {
                values.put("ZUID", senderid);
            }
            if (sendername != null && !sendername.isEmpty()) {
                values.put("DNAME", sendername);
            }
            if (chatid != null && !chatid.isEmpty()) {
                values.put("CHATID", chatid);
            }
            if (count != -1) {
                values.put("RCOUNT", count);
            }

            // Update first and insert only if zero rows matched. For example, the first reaction
            // by user A with emoji X and count 3 matches nothing, so it is inserted. A later call
            // from user A with count 4 updates that row and then, through the branch below, sets
            // RCOUNT 4 on every user's row for X on that message.
            int updated = cr.update(MessageReactionsUri.buildUpon().appendPath(currentuser.getZuid()).build(), values, "CHATID=? and ZUID=? and MSGUID=? and ZOMOJI_CODE=?", new String[]{chatid, senderid, messageuid, zomojicode});
            if (updated == 0) {
                result = cr.insert(MessageReactionsUri.buildUpon().appendPath(currentuser.getZuid()).build(), values);
                List<String> pathsegments = result.getPathSegments();
                return pathsegments.get(1);
            } else {
                // The reaction count is shared by every row of the same emoji on the message
                if (count != -1) {
                    ContentValues msgrecatvalue = new ContentValues();
                    msgrecatvalue.put("RCOUNT", count);

                    cr.update(MessageReactionsUri.buildUpon().appendPath(currentuser.getZuid()).build(), msgrecatvalue, "CHATID=?  and MSGUID=? and ZOMOJI_CODE=?", new String[]{chatid, messageuid, zomojicode});
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /**
     * Upserts a bot by ID. TYPE and PERMISSION are always written; a negative usercount or
     * subscribed leaves that column unset, while 0 is stored.
     */
    public void insertOrUpdateBot(CliqUser currentuser, ContentResolver contentResolver, String id, String chid, String name, String desc, String creator, String creatorName, String uniquename, String handles, String teams, String scope, String photoid, String statusmsg, int usercount, int subscribed, String appDetails, int type, int permission,String store_app_id,String botParticipation) {
        Uri botUri = ZohoChatContract.BOT.CONTENT_URI;
        ContentValues botvalues = new ContentValues();
        if (id != null && id.trim().length() > 0) {
            botvalues.put("ID", id);
        }
        if (chid != null && chid.trim().length() > 0) {
            botvalues.put("CHID", chid);
        }
        if (name != null && name.trim().length() > 0) {
            botvalues.put("NAME", name);
        }
        if (desc != null && desc.trim().length() > 0) {
            botvalues.put("DESC", desc);
        }
        if (creator != null && creator.trim().length() > 0) {
            botvalues.put("CREATOR", creator);
        }
        if (creatorName != null && creatorName.trim().length() > 0) {
            botvalues.put("CREATOR_NAME", creatorName);
        }
        if (uniquename != null && uniquename.trim().length() > 0) {
            botvalues.put("UNIQUENAME", uniquename);
        }
        if (handles != null && handles.trim().length() > 0) {
            botvalues.put("HANDLES", handles);
        }
        if (teams != null && teams.trim().length() > 0) {
            botvalues.put("TEAMS", teams);
        }
        if (store_app_id != null && store_app_id.trim().length() > 0) {
            botvalues.put("STORE_APP_ID", store_app_id);
        }
        if (appDetails != null && appDetails.trim().length() > 0) {
            botvalues.put("APPDETAILS", appDetails);
        }
        if (scope != null && scope.trim().length() > 0) {
            botvalues.put("SCOPE", scope);
        }
        if (photoid != null && photoid.trim().length() > 0) {
            botvalues.put("PHOTOID", photoid);
        }
        // Image metadata is registered on every call, even when photoid is null or empty, and
        // before the bot row is written.
        PinDataHelper.INSTANCE.insertImageMeta(currentuser, "bot", photoid, chid);
        if (statusmsg != null && statusmsg.trim().length() > 0) {
            botvalues.put("STATUSMSG", statusmsg);
        }

        if (usercount >= 0) {
            botvalues.put("USERCOUNT", usercount);
        }
        if (subscribed >= 0) {
            botvalues.put("SUBSCRIBED", subscribed);
        }
        botvalues.put("TYPE", type);
        botvalues.put("PERMISSION", permission);
        if(botParticipation!=null && !botParticipation.isEmpty()){
            botvalues.put("bot_participation", botParticipation);
        }
        Cursor cursor = null;
        try {
            // Only _id is selected, so column 0 is the row id the update targets. A null id makes
            // the bind throw and the catch swallows it, so nothing is written.
            cursor = executeQuery(currentuser, "bot", new String[]{"_id"}, "ID=?", new String[]{id}, null, null, null, null);
            if (cursor.moveToNext()) {

                int rowId = cursor.getInt(0);
                contentResolver.update(botUri.buildUpon().appendPath(currentuser.getZuid()).build(), botvalues, "_id=?", new String[]{rowId + ""});
            } else {
                contentResolver.insert(botUri.buildUpon().appendPath(currentuser.getZuid()).build(), botvalues);
            }
        } catch (Exception e) {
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

    public void insertOrUpdateChannelMembers(CliqUser currentuser, ContentResolver contentResolver, String chid, String zuid, String zoid, String dname, String email, int role, int sameorg, String uname, String photoId) {
        // Overload for regular, non-invited members.
        insertOrUpdateChannelMembers(currentuser, contentResolver, chid, zuid, zoid, dname, email, role, sameorg, uname,false, photoId);
    }

    public void  insertOrUpdateChannelMembers(CliqUser currentuser, ContentResolver contentResolver, String chid, String zuid, String zoid, String dname, String email, int role, int sameorg, String uname, boolean isInvitedUser, String photoId) {
        Uri chatmembers = ZohoChatContract.ChannelMembers.CONTENT_URI;
        // ROLE, ISMEMBER, INVITEDUSER, PHOTO_ID and FLAG are written on every call, so an update
        // replaces them even when the caller only meant to refresh the name.
        ContentValues memberprofile = new ContentValues();
        if (chid != null && chid.trim().length() > 0) {
            memberprofile.put("CHID", chid);
        }
        if (zoid != null) {
            memberprofile.put("ZOID", zoid);
        }

        if (zuid != null) {
            memberprofile.put("ZUID", zuid);
        }

        if (dname != null && dname.trim().length() > 0) {
            memberprofile.put("DNAME", dname);
        }
        // mailId stays "" when no email is given, so an invited-user lookup then matches rows
        // whose EMAIL is the empty string.
        String mailId = "";
        if (email != null && email.trim().length() > 0) {
            memberprofile.put("EMAIL", email);
            mailId = email;
        }
        memberprofile.put("PHOTO_ID",photoId);
        memberprofile.put("INVITEDUSER", isInvitedUser?1:0);
        memberprofile.put("ROLE", role);
        memberprofile.put("ISMEMBER", sameorg);
        memberprofile.put("FLAG", 0);
        if (uname != null && uname.trim().length() > 0) {
            memberprofile.put("UNAME", uname);
        }

        Cursor cursor = null;
        try {
            // Invited users are matched by email, others by zuid
            if (isInvitedUser)
                cursor = executeQuery(currentuser, "zohochannelmembers_v2", new String[]{"CHID", "ZUID", "EMAIL"}, "CHID = ? and EMAIL = ?", new String[]{String.valueOf(chid), mailId}, null, null, null, null);
            else
                cursor = executeQuery(currentuser, "zohochannelmembers_v2", new String[]{"CHID", "ZUID", "EMAIL"}, "CHID = ? and ZUID = ?", new String[]{String.valueOf(chid), String.valueOf(zuid)}, null, null, null, null);
            // The update matches on CHID, ZUID and EMAIL read back from the found row, so it
            // targets that exact stored row rather than the lookup key. String.valueOf in the
            // lookup turns a null chid or zuid into the text "null".
            if (cursor.moveToNext()) {
                String tempchatid = cursor.getString(cursor.getColumnIndex("CHID"));
                String tempzuid = cursor.getString(cursor.getColumnIndex("ZUID"));
                String tempEmailid = cursor.getString(cursor.getColumnIndex("EMAIL"));
                contentResolver.update(chatmembers.buildUpon().appendPath(currentuser.getZuid()).build(), memberprofile, "CHID=? and ZUID=? and EMAIL =?", new String[]{tempchatid, tempzuid, tempEmailid});
            } else {
                contentResolver.insert(chatmembers.buildUpon().appendPath(currentuser.getZuid()).build(), memberprofile);
            }

        } catch (Exception e) {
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

    /**
     * Upserts a chat member keyed by CHID and ZUID. Nothing happens unless both are non-null;
     * empty strings still pass. The cursor is closed without its own try, so an exception from
     * close reaches the caller.
     */
    public void insertOrUpdateChatMembers(CliqUser currentuser, ContentResolver contentResolver, String chid, String zuid, String dname, String email, String zoid, String status) {
        Uri users = ZohoChatContract.ChatMembers.CONTENT_URI;
        ContentValues userprofile = new ContentValues();
        if (chid != null && chid.trim().length() > 0) {
            userprofile.put("CHID", chid);
        }
        if (zuid != null) {
            userprofile.put("ZUID", zuid);
        }
        if (dname != null) {
            userprofile.put("DNAME", dname);
        }
        if (email != null && email.trim().length() > 0) {
            userprofile.put("EMAIL", email);
        }
        if (zoid != null && zoid.trim().length() > 0) {
            userprofile.put("ZOID", zoid);
        }
        if (status != null && status.trim().length() > 0) {
            userprofile.put("STATUS", status);
        }
        userprofile.put("FLAG", 0);

        Cursor cursor = null;
        try {
            if (chid != null && zuid != null) {
                cursor = executeQuery(currentuser, "zohochatmembers", new String[]{"_id"}, "CHID=? and ZUID=?", new String[]{chid, zuid}, null, null, null, null);
                if (cursor.moveToNext()) {
                    int rowId = cursor.getInt(0);
                    contentResolver.update(users.buildUpon().appendPath(currentuser.getZuid()).build(), userprofile, "_id=?", new String[]{rowId + ""});
                } else {
                    contentResolver.insert(users.buildUpon().appendPath(currentuser.getZuid()).build(), userprofile);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Upserts an org group member keyed by ZUID and GID, and chid is stored as GID. The three
     * booleans are always written and end up as 1 or 0 in SQLite.
     */
    public void insertOrUpdateGroupMembers(CliqUser currentuser, ContentResolver contentResolver, String chid, String zuid, String dname, String email, boolean isOwner, boolean isAdmin, boolean isMember) {
        Uri gmembers = ZohoChatContract.ORGGROUPMEMBER.CONTENT_URI;
        ContentValues memberprofile = new ContentValues();
        if (chid != null && chid.trim().length() > 0) {
            memberprofile.put("GID", chid);
        }
        if (zuid != null && zuid.trim().length() > 0) {
            memberprofile.put("ZUID", zuid);
        }
        if (dname != null && dname.trim().length() > 0) {
            memberprofile.put("DNAME", dname);
        }
        if (email != null && email.trim().length() > 0) {
            memberprofile.put("EMAIL", email);
        }
        memberprofile.put("OWNER", isOwner);
        memberprofile.put("ISMEMBER", isMember);
        memberprofile.put("ISMODERATOR", isAdmin);
        Cursor cursor = null;
        try {
            cursor = executeQuery(currentuser, "zohochatgmembers", new String[]{"_id"}, "ZUID=? and GID=?", new String[]{zuid, chid}, null, null, null, null);
            if (cursor.moveToNext()) {
                int rowId = cursor.getInt(0);
                contentResolver.update(gmembers.buildUpon().appendPath(currentuser.getZuid()).build(), memberprofile, "_id=?", new String[]{rowId + ""});
            } else {
                contentResolver.insert(gmembers.buildUpon().appendPath(currentuser.getZuid()).build(), memberprofile);
            }
        } catch (Exception e) {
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

    /**
     * Upserts a guest chat member. The lookup uses USERID only, so each user has one row across
     * all chats, and a later call for another chat overwrites that row's CHATID.
     */
    public void insertOrUpdateGuestChatMembers(CliqUser currentuser, ContentResolver contentResolver, String chatid, String userid, String name, String emailid, String photoid, int status) {
        Uri users = ZohoChatContract.GuestChatMembers.CONTENT_URI;
        ContentValues userprofile = new ContentValues();
        if (chatid != null && chatid.trim().length() > 0) {
            userprofile.put("CHATID", chatid);
        }
        if (userid != null) {
            userprofile.put("USERID", userid);
        }
        if (name != null) {
            userprofile.put("DNAME", name);
        }
        if (emailid != null && emailid.trim().length() > 0) {
            userprofile.put("EMAILID", emailid);
        }
        if (photoid != null && photoid.trim().length() > 0) {
            userprofile.put("PHOTOID", photoid);
        } else{
            // A blank photo id is written as the fixed value "-25", so PHOTOID is never null or
            // blank in rows written here.
            userprofile.put("PHOTOID", "-25");
        }
        userprofile.put("STATUS", status);
        userprofile.put("FLAG", 0);

        Cursor cursor = null;
        try {
            cursor = executeQuery(currentuser, "guestchatmembers", new String[]{"_id"}, "USERID=? ", new String[]{userid}, null, null, null, null);
            if (cursor.moveToNext()) {
                int rowId = cursor.getInt(0);
                contentResolver.update(users.buildUpon().appendPath(currentuser.getZuid()).build(), userprofile, "_id=?", new String[]{rowId + ""});
            } else {
                contentResolver.insert(users.buildUpon().appendPath(currentuser.getZuid()).build(), userprofile);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Upserts a message action by ID. PERMISSION is always written, and every other field only
     * when non-blank. Found rows are updated by their _id.
     */
    public void insertOrUpdateMessageAction(CliqUser currentuser, ContentResolver contentResolver, String actionid, String name, String creatorzuid, String creatorname, String teams, String type, String hint, String alloweduserType, String appId, String lev, int permission, String extension) {
        Uri atcionsUri = ZohoChatContract.MessageAction.CONTENT_URI;
        ContentValues userprofile = new ContentValues();
        if (actionid != null && actionid.trim().length() > 0) {
            userprofile.put("ID", actionid);
        }
        if (name != null && name.trim().length() > 0) {
            userprofile.put("NAME", name);
        }
        if (creatorzuid != null && creatorzuid.trim().length() > 0) {
            userprofile.put("CREATOR", creatorzuid);
        }
        if (creatorname != null && creatorname.trim().length() > 0) {
            userprofile.put("CREATOR_NAME", creatorname);
        }
        if (teams != null && teams.trim().length() > 0) {
            userprofile.put("TEAMS", teams);
        }
        if (type != null && type.trim().length() > 0) {
            userprofile.put("TYPE", type);
        }
        if (alloweduserType != null && alloweduserType.trim().length() > 0) {
            userprofile.put("ALLOWEDTYPES", alloweduserType);
        }
        if (appId != null && appId.trim().length() > 0) {
            userprofile.put("STORE_APP_ID", appId);
        }
        if (lev != null && lev.trim().length() > 0) {
            userprofile.put("LEVEL", lev);
        }
        if (hint != null && hint.trim().length() > 0) {
            userprofile.put("HINT", hint);
        }
        userprofile.put("PERMISSION", permission);
        if (extension != null && extension.trim().length() > 0) {
            userprofile.put("EXTENSION", extension);
        }
        Cursor cursor = null;
        try {
            cursor = executeQuery(currentuser, "msgactions", new String[]{"_id"}, "ID=?", new String[]{actionid}, null, null, null, null);
            if (cursor.moveToNext()) {
                int rowId = cursor.getInt(0);
                contentResolver.update(atcionsUri.buildUpon().appendPath(currentuser.getZuid()).build(), userprofile, "_id=?", new String[]{rowId + ""});
            } else {
                contentResolver.insert(atcionsUri.buildUpon().appendPath(currentuser.getZuid()).build(), userprofile);
            }
        } catch (Exception e) {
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

    /**
     * Upserts an org group by ORGID. ISCREATOR and ISADMIN are always written, and the update
     * matches on ORGID, so every row sharing that id changes.
     */
    public void insertOrUpdateORGGroup(CliqUser currentuser, ContentResolver contentResolver, String id, String name, String grpdesc, int iscreator, int isadmin, String checksum, String ownerid, String ownername) {
        Uri orggroplistUri = ZohoChatContract.ORGGroupList.CONTENT_URI;
        ContentValues orggroplistvalues = new ContentValues();
        if (id != null && id.trim().length() > 0) {
            orggroplistvalues.put("ORGID", id);
        }
        if (name != null && name.trim().length() > 0) {
            orggroplistvalues.put("NAME", name);
        }
        if (grpdesc != null && grpdesc.trim().length() > 0) {
            orggroplistvalues.put("DESC", grpdesc);
        }
        orggroplistvalues.put("ISCREATOR", iscreator);
        orggroplistvalues.put("ISADMIN", isadmin);
        if (checksum != null && checksum.trim().length() > 0) {
            orggroplistvalues.put("CHECKSUM", checksum);
        }
        if (ownerid != null && ownerid.trim().length() > 0) {
            orggroplistvalues.put("OWNERID", ownerid);
        }
        if (ownername != null && ownername.trim().length() > 0) {
            orggroplistvalues.put("OWNERNAME", ownername);
        }

        Cursor cursor = null;
        try {
            cursor = executeQuery(currentuser, "zohochatorggroup", new String[]{"_id"}, "ORGID=?", new String[]{id}, null, null, null, null);
            if (cursor.moveToNext()) {

                contentResolver.update(orggroplistUri.buildUpon().appendPath(currentuser.getZuid()).build(), orggroplistvalues, "ORGID=?", new String[]{id});
            } else {
                contentResolver.insert(orggroplistUri.buildUpon().appendPath(currentuser.getZuid()).build(), orggroplistvalues);
            }
        } catch (Exception e) {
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

    /**
     * Keeps one FTIME/TTIME pair per user id in the recent chats sync table. The first call
     * inserts the pair; later calls adjust it.
     */
    public void insertOrUpdateRecentChatSync(CliqUser currentuser, String userid, long fromtime, long totime) {
        Uri chatsynctime = ZohoChatContract.RECENTCHATSSYNC.CONTENT_URI;
        ContentResolver contentResolver = CliqSdk.getAppContext().getContentResolver();
        ContentValues memberprofile = new ContentValues();
        Cursor cursor = null;
        try {
            cursor = executeQuery(currentuser, "recentchatssync", null, "USERID=? ", new String[]{userid}, null, null, null, null);
            if (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
                long ftime = cursor.getLong(cursor.getColumnIndex("FTIME"));
                long ttime = cursor.getLong(cursor.getColumnIndex("TTIME"));
                // Widen the synced range only
                if (fromtime != 0 && (ftime == 0 || fromtime > ftime)) {
                    memberprofile.put("FTIME", fromtime);
                }
                if (totime != 0 && (ttime == 0 || ttime > totime)) {
                    memberprofile.put("TTIME", totime);
                }
                contentResolver.update(chatsynctime.buildUpon().appendPath(currentuser.getZuid()).build(), memberprofile, "_id=?", new String[]{rowId + ""});
            } else {
                // The first record for a user stores both times exactly as given, zeros included.
                memberprofile.put("FTIME", fromtime);
                memberprofile.put("TTIME", totime);
                memberprofile.put("USERID", userid);
                contentResolver.insert(chatsynctime.buildUpon().appendPath(currentuser.getZuid()).build(), memberprofile);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public String insertOrUpdateReminders(CliqUser currentuser, String id, String creator_zuid, String creator_dname, Long creation_time, String content, Long time, String message_id, String chat_id, String sender_zuid, boolean deleted, String offline_actions, ZohoChatContract.ReminderSyncStatus sync_status) {
        // Overload without local id, message or search content; those columns stay unset.
        return insertOrUpdateReminders(currentuser, id, creator_zuid, creator_dname, creation_time, content, time, message_id, chat_id, sender_zuid, deleted, offline_actions, sync_status, null, null, null);
    }

    /**
     * Upserts a reminder by its server ID. When no such row exists, a non-empty local_id is tried
     * as the key of a row created before the server id was known. Returns the update count or the
     * new row id as text, or null when nothing is written or something fails.
     */
    public String insertOrUpdateReminders(CliqUser currentuser, String id, String creator_zuid, String creator_dname, Long creation_time, String content, Long time, String message_id, String chat_id, String sender_zuid, boolean deleted, String offline_actions, ZohoChatContract.ReminderSyncStatus sync_status, String local_id, String message, String search_content) {
        Uri remindersUrl = ZohoChatContract.Reminders.CONTENT_URI;
        ContentResolver contentResolver = CliqSdk.getAppContext().getContentResolver();
        ContentValues remindersValue = new ContentValues();

        if (id != null && !id.isEmpty()) {
            remindersValue.put("ID", id);
        }
        if (creator_zuid != null && !creator_zuid.isEmpty()) {
            remindersValue.put("CREATOR_ID", creator_zuid);
        }
        if (creator_dname != null && !creator_dname.isEmpty()) {
            remindersValue.put("CREATOR_NAME", creator_dname);
        }
        if (creation_time != null) {
            remindersValue.put("CREATION_TIME", creation_time);
        }
        if (content != null && !content.isEmpty()) {
            remindersValue.put("CONTENT", content);
        }
        if (time != null) {
            // The check unboxes time. -1 is stored as Long.MAX_VALUE (9223372036854775807) and any
            // other value as given, so 5000 stays 5000.
            if (time == -1)
                remindersValue.put("TIME", Long.MAX_VALUE);
            else
                remindersValue.put("TIME", time);
        }
        if (message_id != null && !message_id.isEmpty()) {
            // message_id is stored in the MESSAGE_TIME column.
            remindersValue.put("MESSAGE_TIME", message_id);
        }
        if (chat_id != null && !chat_id.isEmpty()) {
            remindersValue.put("CHAT_ID", chat_id);
        }
        if (sender_zuid != null && !sender_zuid.isEmpty()) {
            remindersValue.put("SENDER_ID", sender_zuid);
        }
        if (deleted) {
            remindersValue.put("DELETED", 1);
        } else {
            remindersValue.put("DELETED", 0);
        }
        if (offline_actions != null && !offline_actions.isEmpty()) {
            remindersValue.put("OFFLINE_ACTIONS", offline_actions);
        }
        if (sync_status != null) {
            remindersValue.put("SYNC_STATUS", sync_status.value());
        }

        if(message != null){
            remindersValue.put("MESSAGE", message);
        }

        if(search_content != null){
            remindersValue.put("SEARCH_CONTENT", search_content);
        }
        int rowId ;
        Cursor cursor = null;
        try {
            cursor = executeQuery(currentuser, "reminders", null, "ID=? ", new String[]{id}, null, null, null, null);
            if (cursor.moveToNext()) {
                int syncStatus = cursor.getInt(cursor.getColumnIndex("SYNC_STATUS"));
                // A row with pending offline changes is only overwritten by another pending change
                if (sync_status == ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC || syncStatus != ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC.value()) {
                    // Worked cases: an incoming YET_TO_SYNC always updates. An incoming SYNCED
                    // over a stored YET_TO_SYNC row writes nothing and falls through to return
                    // null. An incoming SYNCED also clears OFFLINE_ACTIONS, and a null sync_status
                    // updates only rows that are not pending.
                    if (sync_status == ZohoChatContract.ReminderSyncStatus.SYNCED)
                        remindersValue.putNull("OFFLINE_ACTIONS");
                    rowId = contentResolver.update(remindersUrl.buildUpon().appendPath(currentuser.getZuid()).build(), remindersValue, "ID=?", new String[]{id});
                    return rowId+"";
                }
            } else {
                // The local row is updated with values whose ID is the server id, so a row stored
                // as "tmp1" becomes "r9" when id is "r9". If no row has the local id either, the
                // reminder is inserted instead.
                if(local_id != null && !local_id.isEmpty()){
                    if (sync_status == ZohoChatContract.ReminderSyncStatus.SYNCED)
                        remindersValue.putNull("OFFLINE_ACTIONS");
                    rowId = contentResolver.update(remindersUrl.buildUpon().appendPath(currentuser.getZuid()).build(), remindersValue, "ID=?", new String[]{local_id});
                    if (rowId == 0) {
                        Uri result = contentResolver.insert(remindersUrl.buildUpon().appendPath(currentuser.getZuid()).build(), remindersValue);
                        List<String> pathsegments = result.getPathSegments();
                        return pathsegments.get(1);
                    } else return rowId+"";

                } else {
                    Uri result = contentResolver.insert(remindersUrl.buildUpon().appendPath(currentuser.getZuid()).build(), remindersValue);
                    List<String> pathsegments = result.getPathSegments();
                    return pathsegments.get(1);

                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Always inserts and has no exception handling. The returned id is the second path segment of
     * the provider's URI.
     */
    public String insertPhoneContact(CliqUser currentUser, ContentResolver contentresolver, String contactid, long contactsize, String dbtagid) {
        Uri phonecontactUri = ZohoChatContract.PhoneContact.CONTENT_URI;
        ContentValues member = new ContentValues();
        if (contactid != null && contactid.trim().length() > 0) {
            member.put("CONID", contactid);
        }
        if (dbtagid != null && dbtagid.trim().length() > 0) {
            member.put("ZUID", dbtagid);
        }

        member.put("SIZE", contactsize);
        Uri result = contentresolver.insert(phonecontactUri.buildUpon().appendPath(currentUser.getZuid()).build(), member);
        List<String> pathsegments = result.getPathSegments();
        return pathsegments.get(1);

    }

    /**
     * Always inserts, so pinning the same message twice adds two rows. CREATED_TIME, EXPIRY_TIME
     * and LMTIME are written even when 0. Failures return null.
     */
    public String insertPinnedMessage(CliqUser currentuser, String chat_id, long created_time, String creator, long expiry_time, long lmtime, String msguid, String pinmessage) {
        Uri PinMessagesUri = ZohoChatContract.PinMessages.CONTENT_URI;
        Context context = CliqSdk.getAppContext();
        ContentResolver cr = context.getContentResolver();
        ContentValues values;
        Uri result = null;
        try {
            values = new ContentValues();


            if (chat_id != null && !chat_id.isEmpty()) {
                values.put("CHATID", chat_id);
            }
            values.put("CREATED_TIME", created_time);
            if (creator != null && !creator.isEmpty()) {
                values.put("CREATOR", creator);
            }
            values.put("EXPIRY_TIME", expiry_time);
            values.put("LMTIME", lmtime);
            if (msguid != null && !msguid.isEmpty()) {
                values.put("MSGUID", msguid);
            }
            if (pinmessage != null && !pinmessage.isEmpty()) {
                values.put("MESSAGE", pinmessage);
            }

            result = cr.insert(PinMessagesUri.buildUpon().appendPath(currentuser.getZuid()).build(), values);
            List<String> pathsegments = result.getPathSegments();
            return pathsegments.get(1);

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /**
     * Keeps one push notification row per CHID; an update overwrites SENDER, DNAME, TITLE, MSG and
     * TYPE for that chat. Returns the update count or the new row id as text.
     */
    public String insertPushNotification(CliqUser currentuser, ContentResolver contentresolver, String chatid, String senderzuid, String senderdname, String title, String message, int type) {
        Uri pnUri = ZohoChatContract.PushNotification.CONTENT_URI;
        ContentValues member = new ContentValues();
        if (chatid != null && chatid.trim().length() > 0) {
            member.put("CHID", chatid);
        }
        if (senderzuid != null && senderzuid.trim().length() > 0) {
            member.put("SENDER", senderzuid);
        }
        if (senderdname != null && senderdname.trim().length() > 0) {
            member.put("DNAME", senderdname);
        }
        if (title != null && title.trim().length() > 0) {
            member.put("TITLE", title);
        }
        if (message != null && message.trim().length() > 0) {
            member.put("MSG", message);
        }
        member.put("TYPE", type);
        String uri = null;
        Cursor cursor = null;
        try {
            cursor = executeQuery(currentuser, "pushnotification", new String[]{"_id", "MSG"}, "CHID=?", new String[]{chatid}, null, null, null, null);
            if (cursor.moveToNext()) {
                int result = contentresolver.update(pnUri.buildUpon().appendPath(currentuser.getZuid()).build(), member, "CHID=?", new String[]{chatid});
                uri = result + "";
            } else {
                Uri result = contentresolver.insert(pnUri.buildUpon().appendPath(currentuser.getZuid()).build(), member);
                List<String> pathsegments = result.getPathSegments();
                uri = pathsegments.get(1);
            }
        } catch (Exception e) {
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
        return uri;
    }

    /**
     * Always inserts, so the same assignee can appear more than once for a reminder. The completed
     * and deleted flags are always written as 1 or 0.
     */
    public String insertReminderAssignees(CliqUser currentuser, String reminder_id, String assignee_zuid, String assignee_name, String assignee_chat_id, String assignee_title, Long assignee_completed_time, Long assignee_snoozed_time, boolean assignee_completed, boolean assignee_deleted) {
        Uri remindersAssigneesUrl = ZohoChatContract.ReminderAssignees.CONTENT_URI;
        ContentResolver contentResolver = CliqSdk.getAppContext().getContentResolver();
        ContentValues remindersAssigneesValue = new ContentValues();

        if (reminder_id != null && !reminder_id.isEmpty()) {
            remindersAssigneesValue.put("ASSIGNEE_REMINDER_ID", reminder_id);
        }
        // An assignee is either a user or a chat
        if (assignee_zuid != null && !assignee_zuid.isEmpty()) {
            // When both ids are given, the zuid wins and ASSIGNEE_CHAT_ID is written as null. When
            // both are empty, neither column is written.
            remindersAssigneesValue.put("ASSIGNEE_ZUID", assignee_zuid);
            remindersAssigneesValue.putNull("ASSIGNEE_CHAT_ID");
        } else if (assignee_chat_id != null && !assignee_chat_id.isEmpty()) {
            remindersAssigneesValue.put("ASSIGNEE_CHAT_ID", assignee_chat_id);
            remindersAssigneesValue.putNull("ASSIGNEE_ZUID");
        }
        if (assignee_name != null && !assignee_name.isEmpty()) {
            remindersAssigneesValue.put("ASSIGNEE_NAME", assignee_name);
        }
        if (assignee_title != null && !assignee_title.isEmpty()) {
            remindersAssigneesValue.put("ASSIGNEE_TITLE", assignee_title);
        }
        if (assignee_completed_time != null) {
            remindersAssigneesValue.put("ASSIGNEE_COMPLETED_TIME", assignee_completed_time);
        }
        if (assignee_snoozed_time != null) {
            remindersAssigneesValue.put("ASSIGNEE_SNOOZED_TIME", assignee_snoozed_time);
        }
        if (assignee_completed) {
            remindersAssigneesValue.put("ASSIGNEE_COMPLETED", 1);
        } else {
            remindersAssigneesValue.put("ASSIGNEE_COMPLETED", 0);
        }
        if (assignee_deleted) {
            remindersAssigneesValue.put("ASSIGNEE_DELETED", 1);
        } else {
            remindersAssigneesValue.put("ASSIGNEE_DELETED", 0);
        }
        Uri result = null;
        try {
            result = contentResolver.insert(remindersAssigneesUrl.buildUpon().appendPath(currentuser.getZuid()).build(), remindersAssigneesValue);
            List<String> pathsegments = result.getPathSegments();
            return pathsegments.get(1);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    public String insertSearchKey(CliqUser currentuser, ContentResolver contentResolver, String searchstr, Long searchtime, String ZUID_CHATID, int type, String name) {
        Uri searchUri = ZohoChatContract.SearchKeys.CONTENT_URI;
        ContentValues searchkey = new ContentValues();
        if (searchstr != null) {
            searchkey.put("SRCHSTR", searchstr);
        }
        searchkey.put("ID", ZUID_CHATID);
        searchkey.put("TYPE", type);
        searchkey.put("TITLE", name);
        searchkey.put("SRCHTIME", searchtime);
        String uri = null;
        Cursor cursor = null;
        try {
            // A keyword search (TYPE 0) with the same text, or any entry with the same ID, is
            // updated in place. For example, searching "abc" again refreshes that row's SRCHTIME
            // instead of adding a new one. Only the first matching row is updated.
            cursor = executeQuery(currentuser, "searchkey", null, "(SRCHSTR=? and TYPE=0) or ID=?", new String[]{searchstr, ZUID_CHATID}, null, null, null, null);
            if (cursor.moveToNext()) {
                int rowId = cursor.getInt(0);
                int result = contentResolver.update(searchUri.buildUpon().appendPath(currentuser.getZuid()).build(), searchkey, "_id=?", new String[]{rowId + ""});
                uri = result + "";
            } else {
                Uri result = contentResolver.insert(searchUri.buildUpon().appendPath(currentuser.getZuid()).build(), searchkey);
                List<String> pathsegments = result.getPathSegments();
                uri = pathsegments.get(1);
            }
        } catch (Exception e) {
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
        return uri;
    }

    /**
     * Upserts a starred message by message id and chat id. Returns the update count or the new row
     * id as text, or null on failure. ADDINFO is always written, as null when blank.
     */
    public String insertStar(CliqUser currentuser, ContentResolver contentresolver, String senderzuid, String chid, String senderdname, String title, String mesg, String msgid, int revision, String receiver, String time, String joined, String ctype, Integer starstatus, ZohoChatContract.MSGTYPE msgtype, String metaString, String msguid, String addInfo) {
        Uri starsUri = ZohoChatContract.Stars.CONTENT_URI;
        ContentValues star = new ContentValues();
        if (senderzuid != null && senderzuid.trim().length() > 0) {
            star.put("ZUID", senderzuid);
        }

        if (addInfo != null && addInfo.trim().length() > 0) {
            star.put("ADDINFO", addInfo);
        } else {
            star.putNull("ADDINFO");
        }

        if (chid != null && chid.trim().length() > 0) {
            star.put("CHATID", chid);
        }
        if (senderdname != null && senderdname.trim().length() > 0) {
            star.put("DNAME", senderdname);
        }
        if (title != null && title.trim().length() > 0) {
            star.put("TITLE", title);
        }
        if (mesg != null && mesg.trim().length() > 0) {
            star.put("MESSAGE", mesg);
        }
        if (msgid != null && msgid.trim().length() > 0) {
            star.put("MSGID", msgid);
        }
        if (revision != -1) {
            star.put("REVISION", revision);
        }
        if (receiver != null && receiver.trim().length() > 0) {
            star.put("RECEIVER", receiver);
        }
        if (time != null && time.trim().length() > 0) {
            star.put("STIME", time);
        }
        if (joined != null && joined.trim().length() > 0) {
            star.put("JOINED", joined);
        }
        if (ctype != null && ctype.trim().length() > 0) {
            star.put("CTYPE", ctype);
        }
        // STAR and TYPE are always written, and STATUS is always DELIVERED, whatever the message's
        // own status was.
        star.put("STAR", starstatus);
        star.put("TYPE", msgtype.ordinal());
        star.put("STATUS", ZohoChatContract.MSGSTATUS.DELIVERED.value());
        if (metaString != null && !metaString.isEmpty()) {
            star.put("META", metaString);
        }
        if (msguid != null && msguid.trim().length() > 0) {
            star.put("MSGUID", msguid);
        }

        String uri = null;
        Cursor cursor = null;
        try {
            // The match uses LIKE, so in SQLite % and _ inside msgid or chid act as wildcards and
            // ASCII case is ignored. The first matching row is the one updated, with column 0 read
            // as its id.
            cursor = executeQuery(currentuser, "Stars", null, "MSGID like ? and CHATID like ?", new String[]{msgid, chid}, null, null, null, null);
            if (cursor.moveToNext()) {
                int rowId = cursor.getInt(0);
                int result = contentresolver.update(starsUri.buildUpon().appendPath(currentuser.getZuid()).build(), star, "_id=?", new String[]{rowId + ""});
                uri = result + "";
            } else {
                Uri result = contentresolver.insert(starsUri.buildUpon().appendPath(currentuser.getZuid()).build(), star);
                List<String> pathsegments = result.getPathSegments();
                uri = pathsegments.get(1);
            }
        } catch (Exception e) {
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
        return uri;
    }

    /**
     * First fetches the missing channels and chats of starred messages, then writes each star.
     * Every field is read through String.valueOf, so a missing key becomes the text "null".
     * The star pages fetch at the same time; one write at a time keeps a star from being stored twice.
     */
    public synchronized void insertStars(CliqUser currentUser, ContentResolver resolver, ArrayList<Hashtable> data) {
        // A null list writes nothing and fetches nothing.
        if(data != null){
            ArrayList<String> channeldata = new ArrayList<String>();
            ArrayList<String> chatdata = new ArrayList<String>();
            // Collect the channels and chats of starred messages that are not stored locally
            for(Hashtable eachhash : data) {
                String ctype = String.valueOf(eachhash.get("ctype"));
                String title = String.valueOf(eachhash.get("title"));
                String cipid = String.valueOf(eachhash.get("chid"));
                // ctype must be numeric text: a missing ctype becomes "null", and Integer.valueOf
                // then throws out of this method before any star is written. A missing title
                // becomes "null", which is non-empty, so it is still queued.
                if (Integer.valueOf(ctype) == BaseChatAPI.handlerType.CHANNEL.getNumericType() && !ChannelServiceUtil.isChannelExist(currentUser, cipid)) {
                    if(!title.isEmpty()){
                        channeldata.add(title);
                    }
                } else if (ChatServiceUtil.getChatObj(currentUser, cipid) == null && !title.isEmpty()) {
                    chatdata.add(title);
                }
            }

            // The fetches run one after another and all finish before any star is written, so the
            // channels and chats they load can be stored locally before the star rows that refer
            // to them.
            if(!channeldata.isEmpty()){
                for (String cipname : channeldata){
                    ChannelServiceUtil.fetchChannels(currentUser, cipname, null, null);
                }
            }
            if(!chatdata.isEmpty()){
                for (String cipname : chatdata){
                    ChatHistoryUtil.INSTANCE.searchChatByText(currentUser, cipname, null, null);
                }
            }

            for(Hashtable eachhash : data){
                ZohoChatContract.MSGTYPE type = ZohoChatContract.MSGTYPE.MESSAGE;
                String ctype = String.valueOf(eachhash.get("ctype"));
                String receiverid = String.valueOf(eachhash.get("receiver"));
                String mtype = String.valueOf(eachhash.get("mtype"));
                String time = String.valueOf(eachhash.get("time"));
                int revision = -1;
                if (eachhash.containsKey("revision")) {
                    revision = ZCUtil.getInteger(eachhash.get("revision"));
                }
                String senderid = String.valueOf(eachhash.get("sender"));
                String sendername = String.valueOf(eachhash.get("sendername"));
                String starmsgid = String.valueOf(eachhash.get("starmessageid"));
                Integer startype = ZCUtil.getInteger(eachhash.get("startype"));
                int starstatus = ZCUtil.getInteger(eachhash.get("status"));
                String msgMeta = HttpDataWraper.getString(eachhash.get("meta"));
                String msg = String.valueOf(eachhash.get("message"));
                // A revision in the meta overrides the top-level one. For example, a top-level
                // revision of 2 with meta {"revision":5} stores 5. A meta that fails to parse
                // keeps the earlier value.
                if (msgMeta != null) {
                    try {
                        Hashtable msgMetaHash = (Hashtable) HttpDataWraper.getObject(msgMeta);
                        if (msgMetaHash.containsKey("revision")) {
                            revision = ZCUtil.getInteger(msgMetaHash.get("revision"));
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
                String msguid = null;
                try {
                    // The "message" text is parsed only to read its msguid. A parse failure or a
                    // non-table result leaves msguid null and the star is still written.
                    Hashtable msgHash = (Hashtable) HttpDataWraper.getObject(msg);
                    if (msgHash != null) {
                        msguid = ZCUtil.getString(msgHash.get("msguid"));
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }

                // A startype of 0 is stored as 1.
                if (startype == 0) {
                    startype = 1;
                }
                Object msgObj = eachhash.get("msg");
                // In every branch msg is replaced by the "msg" entry, which must be a String or
                // the cast throws. Status 1 marks the star DELETED, mtype "12" keeps the MESSAGE
                // type, and any other mtype derives the type from the parsed msg.
                if (starstatus == 1) {
                    type = ZohoChatContract.MSGTYPE.DELETED;
                    msg = (String) msgObj;
                } else if (mtype.equalsIgnoreCase("12")) {
                    msg = (String) msgObj;
                } else {
                    msg = (String) msgObj;
                    Hashtable datahash = (Hashtable) HttpDataWraper.getObject(msg);
                    type = ChatServiceUtil.getMsgTypeforData(datahash);
                }

                String title = String.valueOf(eachhash.get("title"));
                try {
                    if (eachhash.containsKey("parent_chat_title")) {
                        String parent_chat_title = (String) eachhash.get("parent_chat_title");
                        // For example, title "Design" with parent chat title "General" becomes
                        // "Design @General".
                        title = title + " @" +parent_chat_title;
                        // The copy exists because title was reassigned, and the lambda below can
                        // only capture effectively final locals.
                        String threadTitle = title;
                        // Thread data is stored in the background
                        AppExecutors.Companion.getInstance().diskIO().execute(() -> insertThreadIfAbsent(currentUser, threadTitle, parent_chat_title, eachhash));
                    }
                }catch (Exception e){
                    Log.getStackTraceString(e);
                }
                String chid =  String.valueOf(eachhash.get("chid"));
                String joined =  String.valueOf(eachhash.get("joined"));
                String addinfo =  String.valueOf(eachhash.get("addinfo"));

                // Marks the star on the stored message first, then writes the star row itself.
                ChatServiceUtil.updateStarInMessage(currentUser, chid, time, startype);
                INSTANCE.insertStar(currentUser, resolver, senderid, chid, sendername, title, msg, starmsgid, revision, receiverid, time, joined, ctype, startype, type, msgMeta, msguid, addinfo);
            }
        }

    }

    /**
     * Inserts a temporary row into the search history table, with the bot title winning over the
     * given title. TYPE is always 0 and SYNCTIME mirrors LMTIME. Unlike most inserts here, it
     * returns the first path segment. Exceptions, including a non-numeric particount, reach the
     * caller.
     */
    public String insertTempHistory(CliqUser currentuser, ContentResolver contentresolver, String chatid, String title, String actparticipants, Integer unreadlines, Long lmstime, String lastmessageinfo, boolean isinsync, int isprivate, String particount, int chattype, int deleted, String senderid, long muteInterval, int customGroup) {

        Uri histTable = ZohoChatContract.SearchHistory.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("CHATID", chatid);
        String botTitle = BotServiceUtil.getBotTitle(currentuser, chatid);
        if (botTitle != null) {
            values.put("TITLE", botTitle);
        } else {
            values.put("TITLE", title);
        }
        if (lmstime != null) {
            values.put("LMTIME", lmstime);
            values.put("SYNCTIME", lmstime);
        }
        if (deleted != -1) {
            values.put("DELETED", deleted);
        }
        if (lastmessageinfo != null) {
            values.put("LMSGINFO", lastmessageinfo);
        }
        if (unreadlines != null) {
            values.put("UNREAD", unreadlines);
        }
        values.put("TYPE", 0);
        values.put("CTYPE", chattype);
        if (actparticipants != null) {
            values.put("ACTIVEPARTICIPANTS", actparticipants);
        }
        if(senderid!=null) {
            values.put("ACTPARTSENDERID", senderid);
        }
        if (muteInterval != -1) {
            values.put("MUTEINTERVAL", muteInterval);
        }
        if (particount != null && !particount.equalsIgnoreCase("")) {
            values.put("PARTICIPANTSCOUNT", Integer.valueOf(particount));
        }
        if (customGroup != -1) {
            values.put("IS_CUSTOM_GROUP", customGroup);
        }

        Uri result = contentresolver.insert(histTable.buildUpon().appendPath(currentuser.getZuid()).build(), values);
        List<String> pathsegments = result.getPathSegments();
        String historyUID = pathsegments.get(0);
        return historyUID;
    }

    /**
     * Upserts a chat search entry keyed by search text, chat id and search type. Returns the
     * update count or the new row id as text, or null on failure.
     */
    public String insertorUpdateChatSearch(CliqUser currentuser, ContentResolver contentResolver, String searchkey, Long stime, String searchedMessageTime, String chatid, ZohoChatContract.SearchType searchType) {
        Uri searchUri = ZohoChatContract.ChatSearch.CONTENT_URI;
        ContentValues searchkeyval = new ContentValues();
        if (searchkey != null) {
            searchkeyval.put("STR", searchkey);
        }
        if (chatid != null) {
            searchkeyval.put("CHATID", chatid);
        }
        if (stime != null) {
            searchkeyval.put("STIME", stime);
        }
        if (searchedMessageTime != null) {
            searchkeyval.put("MTIME", searchedMessageTime);
        }
        searchkeyval.put("STYPE", searchType.ordinal());
        String uri = null;
        Cursor cursor = null;
        try {
            cursor = executeQuery(currentuser, "ChatSearch", null, "STR=? and CHATID=? and STYPE=?", new String[]{searchkey, chatid, searchType.ordinal() + ""}, null, null, null, null);
            if (cursor.moveToNext()) {
                int rowId = cursor.getInt(0);
                int searchSection = cursor.getInt(cursor.getColumnIndex("STYPE"));
                long searchTime = cursor.getLong(cursor.getColumnIndex("MTIME"));
                int result;
                // Message results are kept per message time
                if (searchSection == ZohoChatContract.SearchType.MESSAGE.ordinal()) {
                    // Long.valueOf(...) == long unboxes, so this is a numeric comparison. For
                    // example, a stored message row with MTIME 500 is updated by "500", while
                    // "600" inserts a second row. A null or non-numeric searchedMessageTime throws
                    // NumberFormatException, which is caught below and leaves the result null.
                    if (Long.valueOf(searchedMessageTime) == searchTime) {
                        result = contentResolver.update(searchUri.buildUpon().appendPath(currentuser.getZuid()).build(), searchkeyval, "_id=?", new String[]{rowId + ""});
                        uri = result + "";
                    } else {
                        Uri res = contentResolver.insert(searchUri.buildUpon().appendPath(currentuser.getZuid()).build(), searchkeyval);
                        List<String> pathsegments = res.getPathSegments();
                        uri = pathsegments.get(1);
                    }
                } else {
                    result = contentResolver.update(searchUri.buildUpon().appendPath(currentuser.getZuid()).build(), searchkeyval, "_id=?", new String[]{rowId + ""});
                    uri = result + "";
                }
            } else {
                Uri res = contentResolver.insert(searchUri.buildUpon().appendPath(currentuser.getZuid()).build(), searchkeyval);
                List<String> pathsegments = res.getPathSegments();
                uri = pathsegments.get(1);
            }
        } catch (Exception e) {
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
        return uri;
    }

    /**
     * Upserts a department by ID. A null id returns null before anything is written. The update
     * path also returns null, and only an insert returns the new row id.
     */
    public String insertorUpdateDepartment(CliqUser currentuser, String id, String name, String parentid, String leadZuid, String lead_name, String lead_email, String parent_name, String token, int count) {
        Uri deptinfo = ZohoChatContract.DEPT.CONTENT_URI;
        ContentResolver contentResolver = CliqSdk.getAppContext().getContentResolver();
        ContentValues dept = new ContentValues();
        if (id == null) {
            return null;
        }

        Cursor cursor = null;
        try {
            if (name != null) {
                dept.put("NAME", name);
            }
            dept.put("ID", id);
            if (parentid != null) {
                dept.put("PARENT_ID", parentid);
            }
            if (leadZuid != null) {
                dept.put("LEAD_ZUID", leadZuid);
            }
            if (lead_name != null) {
                dept.put("LEAD_NAME", lead_name);
            }
            if (parent_name != null) {
                dept.put("PARENT_NAME", parent_name);
            }
            if (token != null) {
                dept.put("TOKEN", token);
            }
            if (lead_email != null) {
                dept.put("LEAD_MAIL", lead_email);
            }
            if (count != -1) {
                dept.put("COUNT", count);
            }
            cursor = INSTANCE.executeQuery(currentuser, "department", null, "ID=? ", new String[]{id}, null, null, null, null);
            if (cursor.moveToNext()) {

                contentResolver.update(deptinfo.buildUpon().appendPath(currentuser.getZuid()).build(), dept, "ID=?", new String[]{id});
                return null;
            } else {

                Uri result = contentResolver.insert(deptinfo.buildUpon().appendPath(currentuser.getZuid()).build(), dept);
                List<String> pathsegments = result.getPathSegments();
                return pathsegments.get(1);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Upserts a nearby place keyed by NAME and VICINITY. A null name or vicinity makes the bind
     * throw, which the catch swallows, so nothing is written.
     */
    public void insertorUpdateLocNearby(CliqUser currentuser, ContentResolver contentResolver, String name, String vicinity, Double lat, Double lng) {
        Uri locNearby = ZohoChatContract.NearByLoc.CONTENT_URI;
        ContentValues locValues = new ContentValues();
        if (name != null && name.trim().length() > 0) {
            locValues.put("NAME", name);
        }
        if (vicinity != null && vicinity.trim().length() > 0) {
            locValues.put("VICINITY", vicinity);
        }
        if (lat != null) {
            locValues.put("LAT", lat);
        }
        if (lng != null) {
            locValues.put("LNG", lng);
        }
        Cursor cursor = null;
        try {
            cursor = executeQuery(currentuser, "NearbyPlaces", new String[]{"_id"}, "NAME=? and VICINITY=?", new String[]{name, vicinity}, null, null, null, null);
            if (cursor.moveToNext()) {
                int rowId = cursor.getInt(0);
                contentResolver.update(locNearby.buildUpon().appendPath(currentuser.getZuid()).build(), locValues, "_id=?", new String[]{rowId + ""});
            } else {
                contentResolver.insert(locNearby.buildUpon().appendPath(currentuser.getZuid()).build(), locValues);
            }
        }  catch (Exception e) {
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

    /**
     * Stores a message version keyed by TIME and CHID. METAEDIT is written as null when absent, so
     * an update clears the old edit meta. Column 0 of the found row is read as text and used as
     * its _id.
     */
    public String insertorUpdateMessageVersion(CliqUser currentuser, ContentResolver contentResolver, String chid, String mesguid, String msg, String time, Object metaedit) {
        Uri messgeupdate = ZohoChatContract.MessageVersion.CONTENT_URI;
        ContentValues versionval = new ContentValues();
        if (mesguid != null && mesguid.trim().length() > 0) {
            versionval.put("MSGUID", mesguid);
        }
        if (time != null && time.trim().length() > 0) {
            versionval.put("TIME", time);
        }
        if (msg != null && msg.trim().length() > 0) {
            versionval.put("MSG", msg);
        }
        if (chid != null && chid.trim().length() > 0) {
            versionval.put("CHID", chid);
        }
        if (metaedit != null && metaedit.toString().trim().length() > 0) {
            if (metaedit instanceof String) {
                versionval.put("METAEDIT", (String) metaedit);
            } else {
                versionval.put("METAEDIT", HttpDataWraper.getString(metaedit));
            }
        } else {
            versionval.putNull("METAEDIT");
        }

        String uri = null;
        Cursor cursor = null;
        try {
            cursor = executeQuery(currentuser, "messageversion", null, "TIME=? and CHID=?", new String[]{time, chid}, null, null, null, null);
            if (cursor.moveToNext()) {
                String originalId = cursor.getString(0);
                int result = contentResolver.update(messgeupdate.buildUpon().appendPath(currentuser.getZuid()).build(), versionval, "_id=?", new String[]{originalId});
                uri = result + "";
            } else {
                Uri versionuri = contentResolver.insert(messgeupdate.buildUpon().appendPath(currentuser.getZuid()).build(), versionval);
                List<String> pathsegments = versionuri.getPathSegments();
                uri = pathsegments.get(1);
            }
        } catch (Exception e) {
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
        return uri;
    }

    /**
     * Updates through the resolver with the user's zuid appended. When the target is the history
     * table, it also mirrors selected columns into the search history table. Only the main
     * update's count is returned, and a failure in the mirroring is logged without undoing that
     * update.
     */
    public int update(CliqUser currentuser, ContentResolver resolver, Uri uri, ContentValues values, String where, String[] selectionArgs) {
        int result = resolver.update(uri.buildUpon().appendPath(currentuser.getZuid()).build(), values, where, selectionArgs);
        try {
            // History changes are mirrored into the search history table
            if (uri == ZohoChatContract.History.CONTENT_URI) {

                ContentValues searchValues = new ContentValues();
                if (values.containsKey("LMTIME")) {
                    // LMTIME is copied as a string through ZCUtil.getString, whatever type the
                    // history values held.
                    searchValues.put("LMTIME", ZCUtil.getString(values.get("LMTIME")));
                }
                if (values.containsKey("LMSGINFO")) {
                    searchValues.put("LMSGINFO", (String) values.get("LMSGINFO"));
                }
                if (values.containsKey("TITLE")) {
                    searchValues.put("TITLE", (String) values.get("TITLE"));
                    // A title change clears the cached chat name for the first selection argument,
                    // which is the chat id when the where clause is "CHATID = ?". Null
                    // selectionArgs throw here; the catch handles that after the main update has
                    // already happened.
                    if (selectionArgs.length > 0) {
                        ChatListCache.clearName(selectionArgs[0]);
                    }
                }

                if (values.containsKey("PARTICIPANTSCOUNT")) {
                    searchValues.put("PARTICIPANTSCOUNT", ZCUtil.getInteger(values.get("PARTICIPANTSCOUNT")));
                }

                if (searchValues.size() > 0) {
                    // The same where clause and arguments are reused, so they must name columns
                    // that also exist in the search history table.
                    resolver.update(ZohoChatContract.SearchHistory.CONTENT_URI.buildUpon().appendPath(currentuser.getZuid()).build(), searchValues, where, selectionArgs);
                }
                // Observers of this user's history URI are notified only on the mirroring path,
                // and even when no mirrored column changed.
                resolver.notifyChange(uri.buildUpon().appendPath(currentuser.getZuid()).build(), null);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return result;
    }

    public String insertHistoryChatMessage(CliqUser currentUser, String translatedMessage, ContentResolver contentresolver, int revision, String senderid, String chatid, String senderdisplayname, String messageid, String messageuid, int rowid, String chatmessage, ZohoChatContract.MSGTYPE msgtype, Integer ispublicmessage, String time, ZohoChatContract.MSGSTATUS msgstatus, Object metainfo, int deleted, int istemp) {
        // Overload with a translation, visible rows (1), no file path, and false for the
        // local-time, read and post-in-parent flags.
        return insertHistoryChatMessage(currentUser, contentresolver, revision, senderid, chatid, senderdisplayname, messageid, messageuid, rowid, chatmessage, msgtype, ispublicmessage, time, msgstatus, metainfo, deleted, istemp, false, 1, null, translatedMessage, false, false);
    }

    public String insertHistoryChatMessage(CliqUser currentUser, ContentResolver contentresolver, int revision, String senderid, String chatid, String senderdisplayname, String messageid, String messageuid, int rowid, String chatmessage, ZohoChatContract.MSGTYPE msgtype, Integer ispublicmessage, String time, ZohoChatContract.MSGSTATUS msgstatus, Object metainfo, int deleted, int istemp, String filepath) {
        // Overload with a file path, visible rows (1), no translation, and all flags false.
        return insertHistoryChatMessage(currentUser, contentresolver, revision, senderid, chatid, senderdisplayname, messageid, messageuid, rowid, chatmessage, msgtype, ispublicmessage, time, msgstatus, metainfo, deleted, istemp, false, 1, filepath, null, false, false);
    }

    /**
     * Creates a history row only when none exists, and never updates one. Returns the first path
     * segment of the new URI, or null when a row already exists or anything fails.
     */
    public String insertHistory(CliqUser currentuser, ContentResolver contentresolver, String chatid, String title, String actparticipants, String actpartsenderid, Integer unreadlines, long lmstime, String lastmessageinfo, String draftinfo, int isinsync, int isprivate, String particount, int type, int ctype, int deleted, int pinned, String addinfo, long muteInterval, int customgroup, int isGuestChat) {
        try {
                Uri histTable = ZohoChatContract.History.CONTENT_URI;
                ContentValues values = getChatHistory(currentuser, chatid, title, actparticipants, actpartsenderid, unreadlines, lmstime, lastmessageinfo, draftinfo, isinsync, isprivate, particount, type, ctype, deleted, pinned, addinfo, muteInterval, customgroup,isGuestChat);
                Cursor cursor = null;
                try {
                    // Only inserts when no history row exists yet
                    if (type == 7) {
                        // Type 7 also treats a row whose ACTPARTSENDERID equals chatid as
                        // existing. For example, a chat whose id is stored as another row's active
                        // sender gets no new row.
                        cursor = executeQuery(currentuser, "zohochathistory", null, "CHATID=? or ACTPARTSENDERID=?", new String[]{chatid, chatid}, null, null, null, null);
                        if (cursor.moveToNext()) {
                            return null;
                        } else {
                            Uri result = contentresolver.insert(histTable.buildUpon().appendPath(currentuser.getZuid()).build(), values);
                            List<String> pathsegments = result.getPathSegments();
                            String historyUID = pathsegments.get(0);
                            return historyUID;
                        }
                    } else {
                        cursor = executeQuery(currentuser, "zohochathistory", null, "CHATID=?", new String[]{chatid}, null, null, null, null);
                        if (cursor.moveToNext()) {
                            return null;
                        } else {
                            Uri result = contentresolver.insert(histTable.buildUpon().appendPath(currentuser.getZuid()).build(), values);
                            List<String> pathsegments = result.getPathSegments();
                            String historyUID = pathsegments.get(0);
                            return historyUID;
                        }
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception ex) {
                            Log.getStackTraceString(ex);
                        }
                    }
                }
            }  catch (Exception e) {
                // The outer catch covers exceptions thrown while building the values, such as a
                // non-numeric particount or an unparseable draft, so those also return null.
                Log.getStackTraceString(e);
        }
        return null;
    }

    public String insertHistoryChatMessage(CliqUser currentUser, String translatedMessage, ContentResolver contentresolver, int revision, String senderid, String chatid, String senderdisplayname, String messageid, String messageuid, int rowid, String chatmessage, ZohoChatContract.MSGTYPE msgtype, Integer ispublicmessage, String time, ZohoChatContract.MSGSTATUS msgstatus, Object metainfo, int deleted, int istemp, boolean isnew, boolean canPostInParent) {
        return insertHistoryChatMessage(currentUser, contentresolver, revision, senderid, chatid, senderdisplayname, messageid, messageuid, rowid, chatmessage, msgtype, ispublicmessage, time, msgstatus, metainfo, deleted, istemp, isnew, 1, null, translatedMessage, false, canPostInParent);
    }

    public String insertHistoryChatMessage(CliqUser currentUser, ContentResolver contentresolver, int revision, String zuid, String chatid, String dname, String msgid, String msguid, int modified, String message, ZohoChatContract.MSGTYPE type, Integer isprivate, String time, ZohoChatContract.MSGSTATUS status, Object meta, int star, int temp, boolean isnew, int visibility, String filepath, String translatedMessage, boolean is_read, boolean is_post_in_parent) {
        Uri userUri = ZohoChatContract.ChatHistoryMessage.CONTENT_URI;
        // isnew is passed as islocaltimeFlag, so a new message gets the server time as LMTIME.
        // modified, star and temp fill the MODIFIED, STAR and ISTEMP columns.
        ContentValues values = getHistoryChatMessage(currentUser, revision, zuid, chatid, dname, msgid, msguid, modified, message, type, isprivate, time, status, meta, star, temp, isnew, visibility, filepath, translatedMessage, is_read, is_post_in_parent);
        // A null time, or the text "null" in any case (as String.valueOf produces for a missing
        // key), writes nothing and returns null. An empty string passes both checks and is stored
        // with the server time and ISTEMP 2.
        if (time != null) {
            if (!time.equalsIgnoreCase("null")) {
                Uri result = contentresolver.insert(userUri.buildUpon().appendPath(currentUser.getZuid()).build(), values);
                List<String> pathsegments = result.getPathSegments();
                String uri = pathsegments.get(1);
                return uri;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Builds every row first and then makes a single bulk insert; no existing row is looked up, so
     * members are not updated here. A member whose parse throws leaves a null entry at its index
     * in the array handed to bulkInsert.
     */
    public void insertOrUpdateChannelMembers(CliqUser cliqUser, ContentResolver contentResolver, List<User> channelMembers, String chatId) {
        try {
            ContentValues[] memberValues = new ContentValues[channelMembers.size()];
            int index = 0;
            for (Iterator<User> iterator = channelMembers.iterator(); iterator.hasNext(); index++) {
                User eachMember = iterator.next();
                try {
                    memberValues[index] = parseChannelMember(eachMember, chatId);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
            bulkInsert(cliqUser, ZohoChatContract.ChannelMembers.CONTENT_URI, contentResolver, memberValues);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public String insertContact(CliqUser currentuser, ContentResolver contentresolver, String userid, String botid, String displayname, String subtype, int statuscode, String statusmessage, String emailid, String checksum, String uc, int isavaliable) {
        // Overload that passes null for chid, photourl and extras, so PROTOCOL, PHOTOURL and
        // EXTRAS stay unset on a new contact.
        return insertContact(currentuser, contentresolver, userid, botid, displayname, subtype, statuscode, statusmessage, emailid, checksum, null, null, uc, null, isavaliable);
    }

}
