/*
 * Routes content-URI requests to tables of a per-account SQLite database through Android's
 * ContentProvider API. Each operation treats the segment after the last slash as an account key.
 * It matches the rest of the URI with a static UriMatcher to an integer code, and its own switch
 * maps that code to one table name. Databases are opened once per account and cached in the static
 * dbHelperList, which getDatabase and onCreate share. onCreate must run first: it sets the
 * authority that buildUriMatcher reads and builds the matcher that every request method uses.
 * Writes to the two history tables are followed by AppUtil.invalidateRoomTables.
 */
package com.zoho.cliq.chatclient.local.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.AppUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.PathTraversal;

import java.util.Hashtable;

/**
 * A provider instance holds no instance fields, so the cached databases and the matcher live in
 * statics shared by every instance and caller in the process.
 */
public class ZohoChatContentProvider extends ContentProvider {


    /**
     * The Android framework instantiates providers through a public no-argument constructor, so
     * all setup that needs a Context is deferred to onCreate.
     */
    public ZohoChatContentProvider() {
    }

    /**
     * Integer codes that urimatcher.match returns for each registered path, and on which every
     * switch below dispatches. The values need only be distinct and must not equal
     * UriMatcher.NO_MATCH (-1), which falls to each switch's default branch.
     */
    private static final int HISTORY_URI = 2;
    private static final int CONTACT_URI = 1;
    private static final int CHATHISTORYMESSAGE_URI = 3;
    private static final int HISTORY_SEARCH_URI = 4;
    private static final int USER_DATA = 5;
    private static final int CONTACT_INVITE_URI = 6;
    private static final int SEARCH_KEY_URI = 7;
    private static final int PUSH_NOT_URI = 8;
    private static final int HISTORY_PINNED_URI = 9;
    private static final int PROJECTS_CHAT_URI = 10;
    private static final int CHANNEL_CHAT_URI = 11;
    private static final int PHONE_CONTACT_URI = 12;
    private static final int GEOFENCING_URI = 13;
    private static final int COMMAND_URI = 14;
    private static final int ORGGROUPLIST_URI = 15;
    private static final int MENTIONS_URI = 16;
    private static final int STARS_URI = 17;
    private static final int CHATSEARCH_URI = 18;
    private static final int MSGSEARCH_URI = 19;
    private static final int ORGMEMBER_URI = 20;
    private static final int CHANNELMEMBER_URI = 21;
    private static final int MSGSYNC_URI = 22;
    private static final int BOT_URI = 23;
    private static final int LOCNEARBY_URI = 24;
    /**
     * The codes jump from 24 to 26 here; dispatch compares only equality, so a new code can take
     * any value not already listed.
     */
    private static final int MSGACTION_URI = 26;
    private static final int RECENTCHATSYNC_URI = 27;
    private static final int AVLOG_URI = 28;
    private static final int DEPT_URI = 29;
    private static final int REMINDERS_URI = 30;
    private static final int MESSAGEVERSION_URI = 31;
    private static final int REMINDER_ASSIGNEES_URI = 32;
    /**
     * From here on the constant names drop the _URI suffix, but they are registered and dispatched
     * exactly like the ones above.
     */
    private static final int MESSAGE_REACTIONS = 33;
    private static final int PIN_MESSAGES = 34;
    private static final int GUEST_CHATMEMBERS = 35;
    private static final int CHATMEMBERS = 36;


    private static UriMatcher buildUriMatcher() {
        UriMatcher urimatch = new UriMatcher(UriMatcher.NO_MATCH);
        // Reading the authority into a local once means every path below registers under the same
        // value.
        String contentAuthority = ZohoChatContract.content_authority;

        // UriMatcher compares path segments case-sensitively, so callers must use the exact
        // spelling registered here, for example Contactinvite with a lower-case i and grpmember
        // all in lower case.
        urimatch.addURI(contentAuthority, "Contact", CONTACT_URI);
        urimatch.addURI(contentAuthority, "History", HISTORY_URI);
        urimatch.addURI(contentAuthority, "ChatHistoryMessage", CHATHISTORYMESSAGE_URI);
        urimatch.addURI(contentAuthority, "HistorySearch", HISTORY_SEARCH_URI);
        urimatch.addURI(contentAuthority, "MsgSearch", MSGSEARCH_URI);
        urimatch.addURI(contentAuthority, "UserData", USER_DATA);
        urimatch.addURI(contentAuthority, "Contactinvite", CONTACT_INVITE_URI);
        urimatch.addURI(contentAuthority, "SearchKey", SEARCH_KEY_URI);
        urimatch.addURI(contentAuthority, "PushNotification", PUSH_NOT_URI);
        urimatch.addURI(contentAuthority, "PinnedHistory", HISTORY_PINNED_URI);
        urimatch.addURI(contentAuthority, "ProjectsChat", PROJECTS_CHAT_URI);
        urimatch.addURI(contentAuthority, "ChannelChat", CHANNEL_CHAT_URI);
        urimatch.addURI(contentAuthority, "PhoneContact", PHONE_CONTACT_URI);
        urimatch.addURI(contentAuthority, "GeoFencing", GEOFENCING_URI);
        urimatch.addURI(contentAuthority, "Command", COMMAND_URI);
        urimatch.addURI(contentAuthority, "ORGGroup", ORGGROUPLIST_URI);
        urimatch.addURI(contentAuthority, "Mentions", MENTIONS_URI);
        urimatch.addURI(contentAuthority, "Stars", STARS_URI);
        urimatch.addURI(contentAuthority, "ChatSearch", CHATSEARCH_URI);
        // The grpmember path is the one that resolves to ORGMEMBER_URI; the path and the constant
        // name differ, so search for the path string when tracing callers.
        urimatch.addURI(contentAuthority, "grpmember", ORGMEMBER_URI);
        urimatch.addURI(contentAuthority, "ChannelMembersChat", CHANNELMEMBER_URI);
        urimatch.addURI(contentAuthority, "MsgSync", MSGSYNC_URI);
        urimatch.addURI(contentAuthority, "Bot", BOT_URI);
        urimatch.addURI(contentAuthority, "NearByLOC", LOCNEARBY_URI);
        urimatch.addURI(contentAuthority, "MessageAction", MSGACTION_URI);
        urimatch.addURI(contentAuthority, "RecentChatSync", RECENTCHATSYNC_URI);
        urimatch.addURI(contentAuthority, "AVLog", AVLOG_URI);
        urimatch.addURI(contentAuthority, "Dept", DEPT_URI);
        urimatch.addURI(contentAuthority, "Reminders", REMINDERS_URI);
        urimatch.addURI(contentAuthority, "MessageVersion", MESSAGEVERSION_URI);
        urimatch.addURI(contentAuthority, "ReminderAssignees", REMINDER_ASSIGNEES_URI);
        urimatch.addURI(contentAuthority, "MessageReactions", MESSAGE_REACTIONS);
        urimatch.addURI(contentAuthority, "PinMessage", PIN_MESSAGES);
        urimatch.addURI(contentAuthority, "GuestChatMembers", GUEST_CHATMEMBERS);
        // Adding a table takes a new code constant, an addURI line here and a case in each switch
        // of bulkInsert, insert, query, update, delete and getType; a path registered here but
        // missing from a switch falls to that switch's default.
        urimatch.addURI(contentAuthority, "ChatMembers", CHATMEMBERS);
        return urimatch;

    }

    /**
     * Cache of opened database helpers keyed by account id, either the last URI segment or the
     * current user's zuid. getDatabase and onCreate add entries and no method here removes them,
     * so a helper stays cached for the life of the process once created. Hashtable synchronizes
     * each single call.
     */
    public static Hashtable<String, ZohoChatDatabase> dbHelperList = new Hashtable<String, ZohoChatDatabase>();

    /**
     * Returns the cached database for an account and creates it on first use. Example: the first
     * call with zuid 42 builds a helper, opens it for writing and stores it; later calls with 42
     * skip the branch and get the same object. A null zuid makes Hashtable.containsKey throw
     * NullPointerException.
     */
    public static synchronized ZohoChatDatabase getDatabase(Context context, String zuid){
        // The check and the put run under the class lock of this synchronized method, so two
        // concurrent first calls for one account build only one helper.
        if(!dbHelperList.containsKey(zuid)){

            // These constructor arguments must stay identical to the ones in onCreate, because
            // whichever path runs first creates the helper that every later request for the
            // account shares.
            ZohoChatDatabase openHelper=new ZohoChatDatabase(context,zuid,91);
            // Opening for writing before the put means a database that cannot be opened throws
            // here and is never cached, so the next call tries the open again.
            openHelper.getWritableDatabase();
            dbHelperList.put(zuid, openHelper);
        }
        // The caller then picks getReadableDatabase or getWritableDatabase on the returned helper
        // for its operation.
        return dbHelperList.get(zuid);
    }

    /**
     * Assigned only in onCreate. Every request method dereferences it and relies on the framework
     * calling onCreate before any query, insert, update, delete or getType.
     */
    private static UriMatcher urimatcher;

    /**
     * Passes a table name to AppUtil.invalidateRoomTables for the two codes that need it, the chat
     * message code and the chat history code; any other code does nothing. insert, bulkInsert and
     * delete call it after writing, while update calls AppUtil directly with the same table names.
     */
    private void invalidateRoomTable(int type) {
        if (type == CHATHISTORYMESSAGE_URI) {
            AppUtil.invalidateRoomTables("zohochathistorymessage");
        } else if (type == HISTORY_URI) {
            AppUtil.invalidateRoomTables("zohochathistory");
        }
    }


    /**
     * Inserts a batch of rows into one table in a single transaction, replacing rows that collide
     * on a key. It returns the number of rows supplied, or 0 after any failed row.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String buid = PathTraversal.getLastSegment(uri.toString());
        Uri uri1=Uri.parse(uri.toString().substring(0,uri.toString().lastIndexOf('/')));
        // type stays fixed for the whole batch, so every row goes to the same table.
        int type = urimatcher.match(uri1);
        // Like the other operations, this method goes through getDatabase, which opens the
        // account's database if it has not been opened yet.
        SQLiteDatabase db = getDatabase(getContext(), buid).getWritableDatabase();
        // All rows share one transaction, so the batch is all-or-nothing. endTransaction in the
        // finally block commits only if setTransactionSuccessful was reached; otherwise it rolls
        // back every row inserted so far.
        db.beginTransaction();
        try {
            // An empty array skips the loop, still runs the invalidation, commits an empty
            // transaction and returns 0.
            for (ContentValues val : values) {
                // The table is resolved again for each row even though type does not change inside
                // the loop. This mapping mirrors the ones in insert, query, update and delete and
                // must be kept in step with them.
                String table = null;
                switch (type) {
                    case CONTACT_URI:
                        table = "zohocontacts_v2";
                        break;
                    case HISTORY_URI:
                        table = "zohochathistory";
                        break;
                    case CHATHISTORYMESSAGE_URI:
                        table = "zohochathistorymessage";
                        break;
                    case HISTORY_SEARCH_URI:
                        table = "zohochatsearchhistory";
                        break;

                    case USER_DATA:
                        table = "user_info_data_v2";
                        break;
                    case CONTACT_INVITE_URI:
                        table = "zohocontactinvite";
                        break;
                    case SEARCH_KEY_URI:
                        table = "searchkey";
                        break;
                    case PUSH_NOT_URI:
                        table = "pushnotification";
                        break;
                    case HISTORY_PINNED_URI:
                        table = "zohochatpinnedhistory";
                        break;
                    case PROJECTS_CHAT_URI:
                        table = "zohoprojectschat";
                        break;
                    case CHANNEL_CHAT_URI:
                        table = "zohochannel";
                        break;
                    // Phone contacts go to a table named contact, separate from the account
                    // contacts table that CONTACT_URI selects.
                    case PHONE_CONTACT_URI:
                        table = "contact";
                        break;
                    case GEOFENCING_URI:
                        table = "geofencing";
                        break;
                    case COMMAND_URI:
                        table = "command";
                        break;
                    case ORGGROUPLIST_URI:
                        table = "zohochatorggroup";
                        break;
                    case MENTIONS_URI:
                        table = "Mentions";
                        break;
                    case STARS_URI:
                        table = "Stars";
                        break;
                    case CHATSEARCH_URI:
                        table = "ChatSearch";
                        break;
                    case MSGSEARCH_URI:
                        table = "zohochatsearchmessage";
                        break;
                    case ORGMEMBER_URI:
                        table = "zohochatgmembers";
                        break;
                    case CHANNELMEMBER_URI:
                        table = "zohochannelmembers_v2";
                        break;
                    case MSGSYNC_URI:
                        table = "messagesync";
                        break;
                    case BOT_URI:
                        table = "bot";
                        break;

                    // NearbyPlaces, Mentions, Stars and ChatSearch use mixed-case names. SQLite
                    // treats table names case-insensitively, but keeping the spelling identical
                    // across all five mappings keeps them easy to search.
                    case LOCNEARBY_URI:
                        table = "NearbyPlaces";
                        break;

                    case MSGACTION_URI:
                        table = "msgactions";
                        break;
                    case RECENTCHATSYNC_URI:
                        table = "recentchatssync";
                        break;
                    case AVLOG_URI:
                        table = "avlog";
                        break;
                    case DEPT_URI:
                        table = "department";
                        break;
                    case REMINDERS_URI:
                        table = "reminders";
                        break;
                    case MESSAGEVERSION_URI:
                        table = "messageversion";
                        break;
                    case REMINDER_ASSIGNEES_URI:
                        table = "reminder_assignees";
                        break;
                    case MESSAGE_REACTIONS:
                        table = "message_reactions";
                        break;
                    case PIN_MESSAGES:
                        table = "pin_messages";
                        break;
                    case GUEST_CHATMEMBERS:
                        table = "guestchatmembers";
                        break;
                    case CHATMEMBERS:
                        table = "zohochatmembers";
                }

                // CONFLICT_REPLACE makes SQLite delete any existing row that collides on a unique
                // or primary key and insert the new one, so sending a row again overwrites it
                // instead of failing. insertWithOnConflict returns -1 when the insert fails.
                Long id = db.insertWithOnConflict(table, null, val, SQLiteDatabase.CONFLICT_REPLACE);

                // On the first failed row the method returns 0 without marking the transaction
                // successful, so the finally block also rolls back the earlier rows. Example: with
                // three rows and the second failing, the first is undone and the caller sees 0,
                // not 1. The invalidation call still runs on this path.
                if (id < 0) {
                    invalidateRoomTable(type);
                    return 0;
                }
            }
            // On success the invalidation runs first, and the finally block commits the
            // transaction after it.
            invalidateRoomTable(type);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The returned count equals the number inserted, because any failure has already returned
        // 0; replaced rows count as inserted.
        return values.length;
    }

    public void clearAllValues() {
    }

    /**
     * Deletes the rows that match selection from the table chosen by the URI path, in the database
     * of the account named by the last segment, and returns the number removed. Passing a null
     * selection to SQLiteDatabase.delete removes every row of that table. Only the two history
     * codes trigger invalidation after the delete, and an unmatched path returns -1 rather than
     * throwing.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String buid = PathTraversal.getLastSegment(uri.toString());
        // The database is obtained before the path is matched, so even an unmatched path creates
        // and caches a database for the account segment.
        SQLiteDatabase dbHelper = getDatabase(getContext(),buid).getReadableDatabase();
        Uri uri1=Uri.parse(uri.toString().substring(0,uri.toString().lastIndexOf('/')));
        switch (urimatcher.match(uri1)) {
            case CONTACT_URI:
                return dbHelper.delete("zohocontacts_v2", selection, selectionArgs);

            case HISTORY_URI:
                // count is declared in this case and reused by the next one: all cases of a Java
                // switch share one scope, so the second case assigns it rather than declaring it
                // again.
                int count = dbHelper.delete("zohochathistory", selection, selectionArgs);
                invalidateRoomTable(HISTORY_URI);
                return count;
            case CHATHISTORYMESSAGE_URI:
                count = dbHelper.delete("zohochathistorymessage", selection, selectionArgs);
                invalidateRoomTable(CHATHISTORYMESSAGE_URI);
                return count;
            case HISTORY_SEARCH_URI:
                return dbHelper.delete("zohochatsearchhistory", selection, selectionArgs);

            case USER_DATA:
                return dbHelper.delete("user_info_data_v2", selection, selectionArgs);

            case CONTACT_INVITE_URI:
                return dbHelper.delete("zohocontactinvite", selection, selectionArgs);

            case SEARCH_KEY_URI:
                return dbHelper.delete("searchkey", selection, selectionArgs);

            case PUSH_NOT_URI:
                return dbHelper.delete("pushnotification", selection, selectionArgs);

            case HISTORY_PINNED_URI:
                return dbHelper.delete("zohochatpinnedhistory", selection, selectionArgs);
            case PROJECTS_CHAT_URI:
                return dbHelper.delete("zohoprojectschat", selection, selectionArgs);
            case CHANNEL_CHAT_URI:
                return dbHelper.delete("zohochannel", selection, selectionArgs);
            case PHONE_CONTACT_URI:
                return dbHelper.delete("contact", selection, selectionArgs);
            case GEOFENCING_URI:
                return dbHelper.delete("geofencing", selection, selectionArgs);
            case COMMAND_URI:
                return dbHelper.delete("command", selection, selectionArgs);
            case ORGGROUPLIST_URI:
                return dbHelper.delete("zohochatorggroup", selection, selectionArgs);
            case MENTIONS_URI:
                return dbHelper.delete("Mentions", selection, selectionArgs);
            case STARS_URI:
                return dbHelper.delete("Stars", selection, selectionArgs);
            case CHATSEARCH_URI:
                return dbHelper.delete("ChatSearch", selection, selectionArgs);
            case MSGSEARCH_URI:
                return dbHelper.delete("zohochatsearchmessage", selection, selectionArgs);
            case ORGMEMBER_URI:
                return dbHelper.delete("zohochatgmembers", selection, selectionArgs);
            case CHANNELMEMBER_URI:
                return dbHelper.delete("zohochannelmembers_v2", selection, selectionArgs);
            case MSGSYNC_URI:
                return dbHelper.delete("messagesync", selection, selectionArgs);
            case BOT_URI:
                return dbHelper.delete("bot", selection, selectionArgs);
            case LOCNEARBY_URI:
                return dbHelper.delete("NearbyPlaces", selection, selectionArgs);
            case MSGACTION_URI:
                return dbHelper.delete("msgactions", selection, selectionArgs);
            case RECENTCHATSYNC_URI:
                return dbHelper.delete("recentchatssync", selection, selectionArgs);
            case AVLOG_URI:
                return dbHelper.delete("avlog", selection, selectionArgs);
            case DEPT_URI:
                return dbHelper.delete("department", selection, selectionArgs);
            case REMINDERS_URI:
                return dbHelper.delete("reminders", selection, selectionArgs);
            case MESSAGEVERSION_URI:
                return dbHelper.delete("messageversion", selection, selectionArgs);
            case REMINDER_ASSIGNEES_URI:
                return dbHelper.delete("reminder_assignees", selection, selectionArgs);
            case MESSAGE_REACTIONS:
                return dbHelper.delete("message_reactions", selection, selectionArgs);
            case PIN_MESSAGES:
                return dbHelper.delete("pin_messages", selection, selectionArgs);
            case GUEST_CHATMEMBERS:
                return dbHelper.delete("guestchatmembers", selection, selectionArgs);
            case CHATMEMBERS:
                return dbHelper.delete("zohochatmembers", selection, selectionArgs);
            default:
                // By default, we assume a bad URI
                return -1;
        }
    }

    /**
     * Returns a directory MIME type (vnd.android.cursor.dir/...) for each matched path, the
     * Android convention for a URI that can yield many rows. It needs the same trailing account
     * segment as the other methods, because it strips the last segment before matching, but it
     * never opens a database.
     */
    @Override
    public String getType(Uri uri) {
        Uri uri1=Uri.parse(uri.toString().substring(0,uri.toString().lastIndexOf('/')));
        switch (urimatcher.match(uri1)) {
            case CONTACT_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.contact";

            case HISTORY_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.history";
            case CHATHISTORYMESSAGE_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.chathistorymessage";
            case HISTORY_SEARCH_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.searchhistory";

            case USER_DATA:
                return "vnd.android.cursor.dir/vnd.zohochat.userdata";
            case CONTACT_INVITE_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.contactinvite";
            case SEARCH_KEY_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.searchkey";
            case PUSH_NOT_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.push";
            case HISTORY_PINNED_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.pinnedhistory";
            case PROJECTS_CHAT_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.projectschat";
            case CHANNEL_CHAT_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.channel";
            case PHONE_CONTACT_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.phonecontact";
            case GEOFENCING_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.geofencing";
            case COMMAND_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.command";
            case ORGGROUPLIST_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.orggroup";
            case MENTIONS_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.mentions";
            case STARS_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.stars";
            case CHATSEARCH_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.chatsearch";
            case MSGSEARCH_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.searchmessage";
            case ORGMEMBER_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.orggroupmember";
            case CHANNELMEMBER_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.channelmembers";
            case MSGSYNC_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.msgsync";
            case BOT_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.bot";
            case LOCNEARBY_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.nearbyloc";
            case MSGACTION_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.msgactions";
            case RECENTCHATSYNC_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.recentchatssync";
            case AVLOG_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.avlog";
            case DEPT_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.dept";
            case REMINDERS_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.reminders";
            case MESSAGEVERSION_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.messageversion";
            case REMINDER_ASSIGNEES_URI:
                return "vnd.android.cursor.dir/vnd.zohochat.reminderassignees";
            case MESSAGE_REACTIONS:
                return "vnd.android.cursor.dir/vnd.zohochat.messagereactions";
            case PIN_MESSAGES:
                return "vnd.android.cursor.dir/vnd.zohochat.pinmessages";
            case GUEST_CHATMEMBERS:
                return "vnd.android.cursor.dir/vnd.zohochat.guestchatmembers";
            case CHATMEMBERS:
                return "vnd.android.cursor.dir/vnd.zohochat.chatmembers";

            // null is the ContentProvider result for a URI whose type is unknown.
            default:
                return null;
        }
    }

    /**
     * Inserts one row and returns a URI that the contract class builds from the inserted data.
     * insertOrThrow throws android.database.SQLException when an insert fails, so outside the
     * search-history case the caller gets an exception rather than a null URI; null comes back
     * only for an unmatched path. Unlike bulkInsert there is no conflict replacement, so a
     * duplicate key fails.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Starts at -1, so in the search-history case, where the insert error is caught, id keeps
        // -1 if the insert fails.
        long id = -1;
        String buid = PathTraversal.getLastSegment(uri.toString());
        Uri uri1=Uri.parse(uri.toString().substring(0,uri.toString().lastIndexOf('/')));
        int type = urimatcher.match(uri1);
        SQLiteDatabase db = getDatabase(getContext(),buid).getWritableDatabase();

        switch (type) {
            case CONTACT_URI:
                id = db.insertOrThrow("zohocontacts_v2", null, values);
                // Most cases build the returned URI from the _id value the caller put into values,
                // not from the SQLite row id held in id.
                return ZohoChatContract.Contact.buildContactUriOnId(values.getAsString("_id"));

            case HISTORY_URI:
                id = db.insertOrThrow("zohochathistory", null, values);
                invalidateRoomTable(HISTORY_URI);
                // History builds its URI from the SQLite row id instead of an _id value.
                return ZohoChatContract.History.buildHistoryUriOnId(String.valueOf(id));

            case CHATHISTORYMESSAGE_URI:
                id = db.insertOrThrow("zohochathistorymessage", null, values);
                invalidateRoomTable(CHATHISTORYMESSAGE_URI);
                // The message URI joins the row id and the STIME value with an underscore.
                // Example: row id 57 and STIME 1234 give 57_1234; if STIME is absent, getAsLong
                // returns null and the string ends in _null.
                return ZohoChatContract.ChatHistoryMessage.buildChatHistoryMessageUriOnId(id + "_" + values.getAsLong("STIME"));
            case HISTORY_SEARCH_URI:
                // Only this case catches the insert failure: the exception is turned into a
                // stack-trace string and the method goes on to return a URI.
                try {
                    id = db.insertOrThrow("zohochatsearchhistory", null, values);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
                return ZohoChatContract.SearchHistory.buildSearchHistoryUriOnId(values.getAsString(String.valueOf(id)));
            case USER_DATA:
                id = db.insertOrThrow("user_info_data_v2", null, values);
                return ZohoChatContract.USERINFODATA.buildUserDataSyncUriOnId(values.getAsString("_id"));
            case CONTACT_INVITE_URI:
                id = db.insertOrThrow("zohocontactinvite", null, values);
                return ZohoChatContract.ContactInvite.buildContactInviteUriOnId(values.getAsString("_id"));
            case SEARCH_KEY_URI:
                id = db.insertOrThrow("searchkey", null, values);
                return ZohoChatContract.SearchKeys.buildSearchKeyUriOnId(values.getAsString("_id"));
            case PUSH_NOT_URI:
                id = db.insertOrThrow("pushnotification", null, values);
                return ZohoChatContract.PushNotification.buildPushUriOnId(values.getAsString("_id"));
            case HISTORY_PINNED_URI:
                id = db.insertOrThrow("zohochatpinnedhistory", null, values);
                return ZohoChatContract.PinnedHistory.buildPinnedHistoryUriOnId(values.getAsString("_id"));
            case PROJECTS_CHAT_URI:
                id = db.insertOrThrow("zohoprojectschat", null, values);
                return ZohoChatContract.ProjectsChat.buildProjectsChatUriOnId(values.getAsString("_id"));
            case CHANNEL_CHAT_URI:
                id = db.insertOrThrow("zohochannel", null, values);
                return ZohoChatContract.Channel.buildChannelUriOnId(values.getAsString("_id"));
            case PHONE_CONTACT_URI:
                id = db.insertOrThrow("contact", null, values);
                return ZohoChatContract.PhoneContact.buildPhoneContactUriOnId(values.getAsString("_id"));
            case GEOFENCING_URI:
                id = db.insertOrThrow("geofencing", null, values);
                return ZohoChatContract.GeoFencingColumns.buildGEOFencingUriOnId(values.getAsString("_id"));
            case COMMAND_URI:
                id = db.insertOrThrow("command", null, values);
                return ZohoChatContract.Command.buildCommandUriOnId(values.getAsString("_id"));
            case ORGGROUPLIST_URI:
                id = db.insertOrThrow("zohochatorggroup", null, values);
                return ZohoChatContract.ORGGroupList.buildORGGroupUriOnId(values.getAsString("_id"));
            case MENTIONS_URI:
                id = db.insertOrThrow("Mentions", null, values);
                return ZohoChatContract.Mentions.buildMentionsUriOnId(values.getAsString("_id"));
            case STARS_URI:
                id = db.insertOrThrow("Stars", null, values);
                return ZohoChatContract.Stars.buildStarsUriOnId(values.getAsString("_id"));
            case CHATSEARCH_URI:
                id = db.insertOrThrow("ChatSearch", null, values);
                return ZohoChatContract.ChatSearch.buildChatSearchUriOnId(values.getAsString("_id"));
            case MSGSEARCH_URI:
                id = db.insertOrThrow("zohochatsearchmessage", null, values);
                return ZohoChatContract.SearchMessage.buildSearchMessageUriOnId(values.getAsString("_id"));
            case ORGMEMBER_URI:
                id = db.insertOrThrow("zohochatgmembers", null, values);
                return ZohoChatContract.ORGGROUPMEMBER.buildORGGROUPMEMBERUriOnId(values.getAsString("_id"));
            case CHANNELMEMBER_URI:
                id = db.insertOrThrow("zohochannelmembers_v2", null, values);
                return ZohoChatContract.ChannelMembers.buildChannelMemberUriOnId(values.getAsString("_id"));
            case MSGSYNC_URI:
                id = db.insertOrThrow("messagesync", null, values);
                return ZohoChatContract.MessageSync.buildMsgSyncUriOnId(values.getAsString("_id"));
            case BOT_URI:
                id = db.insertOrThrow("bot", null, values);
                return ZohoChatContract.BOT.buildBotUriOnId(values.getAsString("_id"));
            case LOCNEARBY_URI:
                id = db.insertOrThrow("NearbyPlaces", null, values);
                return ZohoChatContract.NearByLoc.buildNearByLocUriOnId(values.getAsString("_id"));
            case MSGACTION_URI:
                id = db.insertOrThrow("msgactions", null, values);
                return ZohoChatContract.MessageAction.buildMessageActionUriOnId(values.getAsString("_id"));
            case RECENTCHATSYNC_URI:
                id = db.insertOrThrow("recentchatssync", null, values);
                return ZohoChatContract.RECENTCHATSSYNC.buildRecentChatSyncUriOnId(values.getAsString("_id"));
            case AVLOG_URI:
                id = db.insertOrThrow("avlog", null, values);
                return ZohoChatContract.AVLOG.buildAVLogUriOnId(values.getAsString("_id"));
            case DEPT_URI:
                id = db.insertOrThrow("department", null, values);
                return ZohoChatContract.DEPT.buildDeptUriOnId(values.getAsString("_id"));
            case REMINDERS_URI:
                id = db.insertOrThrow("reminders", null, values);
                // Reminders build their URI from the ID value rather than from _id.
                return ZohoChatContract.Reminders.buildRemindersUriOnId(values.getAsString("ID"));
            case MESSAGEVERSION_URI:
                id = db.insertOrThrow("messageversion", null, values);
                return ZohoChatContract.MessageVersion.buildMessageVersionUriOnId(values.getAsString("_id"));
            case REMINDER_ASSIGNEES_URI:
                id = db.insertOrThrow("reminder_assignees", null, values);
                return ZohoChatContract.ReminderAssignees.buildRemindersUriOnId(values.getAsString("_id"));
            case MESSAGE_REACTIONS:
                id = db.insertOrThrow("message_reactions", null, values);
                return ZohoChatContract.MessageReactions.buildMessageReactionsUriOnId(values.getAsString("_id"));
            case PIN_MESSAGES:
                id = db.insertOrThrow("pin_messages", null, values);
                return ZohoChatContract.PinMessages.buildPinMessagesUriOnId(values.getAsString("_id"));
            case GUEST_CHATMEMBERS:
                id = db.insertOrThrow("guestchatmembers", null, values);
                return ZohoChatContract.GuestChatMembers.buildGuestChatMembersUriOnId(values.getAsString("_id"));
            case CHATMEMBERS:
                id = db.insertOrThrow("zohochatmembers", null, values);
                return ZohoChatContract.ChatMembers.buildChatMemberUriOnId(values.getAsString("_id"));
            default:
                return null;
        }
    }

    /**
     * The framework runs this once when it creates the provider, before any other call. The
     * contract's base URI and authority both come from the app's package name, so requests match
     * only if the provider's authority equals that package name. The current user's database is
     * opened eagerly when a usable zuid exists; otherwise databases open lazily through
     * getDatabase. Returning true reports a successful start.
     */
    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Both statics are set before buildUriMatcher runs below, because it reads
        // content_authority; reordering would build the matcher with whatever value
        // content_authority held before.
        ZohoChatContract.base_content_uri = Uri.parse("content://" + context.getApplicationInfo().packageName);
        ZohoChatContract.content_authority = context.getApplicationContext().getPackageName();
        String zuidNa=null;
        // With no current user, zuidNa stays null and nothing is opened here.
        CliqUser cliqUser=CommonUtil.getCurrentUser(context.getApplicationContext());
        if (cliqUser != null) {
            zuidNa = cliqUser.getZuid();
        }
         // A zuid that is empty or only whitespace is skipped, so no cache entry is made under
         // such a key.
         if(zuidNa!=null&&zuidNa.trim().length() > 0) {
             // Same create, open and cache steps as getDatabase, done here without its class lock.
             if(!dbHelperList.containsKey(zuidNa)) {
                 ZohoChatDatabase openHelper = new ZohoChatDatabase(context,zuidNa , 91);
                 openHelper.getWritableDatabase();
                 dbHelperList.put(zuidNa, openHelper);
             }
        }

        // The matcher is rebuilt on each onCreate and replaces the static one.
        urimatcher = buildUriMatcher();
        return true;
    }

    /**
     * Runs a plain table query in the account's database and returns the cursor, or null for an
     * unmatched path. The projection argument is not passed on: the columns argument is null, so
     * every column of the table is returned and callers must read columns by name. Selection, its
     * arguments and sortOrder go straight to SQLiteDatabase.query, with no grouping, having clause
     * or limit.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor cur;
        String buid = PathTraversal.getLastSegment(uri.toString());
        // As in delete, the database is obtained before matching, so a request with an unknown
        // path still opens and caches the account's database.
        SQLiteDatabase dbHelper = getDatabase(getContext(),buid).getReadableDatabase();
        Uri uri1=Uri.parse(uri.toString().substring(0,uri.toString().lastIndexOf('/')));
        switch (urimatcher.match(uri1)) {
            case CONTACT_URI:
                // Each case differs only in the table name, so a new table needs only its name
                // here.
                cur = dbHelper.query("zohocontacts_v2", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case HISTORY_URI:
                cur = dbHelper.query("zohochathistory", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case CHATHISTORYMESSAGE_URI:
                cur = dbHelper.query("zohochathistorymessage", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case HISTORY_SEARCH_URI:
                cur = dbHelper.query("zohochatsearchhistory", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case USER_DATA:
                cur = dbHelper.query("user_info_data_v2", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case CONTACT_INVITE_URI:
                cur = dbHelper.query("zohocontactinvite", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case SEARCH_KEY_URI:
                cur = dbHelper.query("searchkey", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case PUSH_NOT_URI:
                cur = dbHelper.query("pushnotification", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case HISTORY_PINNED_URI:
                cur = dbHelper.query("zohochatpinnedhistory", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case PROJECTS_CHAT_URI:
                cur = dbHelper.query("zohoprojectschat", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case CHANNEL_CHAT_URI:
                cur = dbHelper.query("zohochannel", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case PHONE_CONTACT_URI:
                cur = dbHelper.query("contact", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case GEOFENCING_URI:
                cur = dbHelper.query("geofencing", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case COMMAND_URI:
                cur = dbHelper.query("command", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case ORGGROUPLIST_URI:
                cur = dbHelper.query("zohochatorggroup", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case MENTIONS_URI:
                cur = dbHelper.query("Mentions", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case STARS_URI:
                cur = dbHelper.query("Stars", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case CHATSEARCH_URI:
                cur = dbHelper.query("ChatSearch", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case MSGSEARCH_URI:
                cur = dbHelper.query("zohochatsearchmessage", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case ORGMEMBER_URI:
                cur = dbHelper.query("zohochatgmembers", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case CHANNELMEMBER_URI:
                cur = dbHelper.query("zohochannelmembers_v2", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case MSGSYNC_URI:
                cur = dbHelper.query("messagesync", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case BOT_URI:
                cur = dbHelper.query("bot", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case LOCNEARBY_URI:
                cur = dbHelper.query("NearbyPlaces", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case MSGACTION_URI:
                cur = dbHelper.query("msgactions", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case RECENTCHATSYNC_URI:
                cur = dbHelper.query("recentchatssync", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case AVLOG_URI:
                cur = dbHelper.query("avlog", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case DEPT_URI:
                cur = dbHelper.query("department", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case REMINDERS_URI:
                cur = dbHelper.query("reminders", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case MESSAGEVERSION_URI:
                cur = dbHelper.query("messageversion", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case REMINDER_ASSIGNEES_URI:
                cur = dbHelper.query("reminder_assignees", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case MESSAGE_REACTIONS:
                cur = dbHelper.query("message_reactions", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case PIN_MESSAGES:
                cur = dbHelper.query("pin_messages", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case GUEST_CHATMEMBERS:
                cur = dbHelper.query("guestchatmembers", null, selection, selectionArgs, null, null, sortOrder);
                break;
            case CHATMEMBERS:
                cur = dbHelper.query("zohochatmembers", null, selection, selectionArgs, null, null, sortOrder);
                break;
            // An unmatched path returns null without throwing, so callers must check the cursor
            // for null.
            default:
                return null;

        }
        // The caller owns the returned cursor and must close it.
        return cur;

    }


    /**
     * Updates the rows that match selection in the table chosen by the path and returns the number
     * changed, or -1 for an unmatched path. A null selection updates every row. The two history
     * tables are invalidated after their update by calling AppUtil directly with the same names
     * invalidateRoomTable uses; all other tables are updated without invalidation.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArg) {
        int count;
        String buid = PathTraversal.getLastSegment(uri.toString());
        // The database is opened for writing before the path is matched, so an unknown path still
        // creates and caches the account's database.
        SQLiteDatabase dbHelper = getDatabase(getContext(),buid).getWritableDatabase();
        Uri uri1=Uri.parse(uri.toString().substring(0,uri.toString().lastIndexOf('/')));
        switch (urimatcher.match(uri1)) {

            case CONTACT_URI:
                return dbHelper.update("zohocontacts_v2", values, selection, selectionArg);
            case HISTORY_URI:
                count = dbHelper.update("zohochathistory", values, selection, selectionArg);
                AppUtil.invalidateRoomTables("zohochathistory");
                return count;
            case CHATHISTORYMESSAGE_URI:
                count = dbHelper.update("zohochathistorymessage", values, selection, selectionArg);
                AppUtil.invalidateRoomTables("zohochathistorymessage");
                return count;
            case HISTORY_SEARCH_URI:
                return dbHelper.update("zohochatsearchhistory", values, selection, selectionArg);
            case USER_DATA:
                return dbHelper.update("user_info_data_v2", values, selection, selectionArg);
            case CONTACT_INVITE_URI:
                return dbHelper.update("zohocontactinvite", values, selection, selectionArg);
            case SEARCH_KEY_URI:
                return dbHelper.update("searchkey", values, selection, selectionArg);
            case PUSH_NOT_URI:
                return dbHelper.update("pushnotification", values, selection, selectionArg);
            case HISTORY_PINNED_URI:
                return dbHelper.update("zohochatpinnedhistory", values, selection, selectionArg);
            case PROJECTS_CHAT_URI:
                return dbHelper.update("zohoprojectschat", values, selection, selectionArg);
            case CHANNEL_CHAT_URI:
                return dbHelper.update("zohochannel", values, selection, selectionArg);
            case PHONE_CONTACT_URI:
                return dbHelper.update("contact", values, selection, selectionArg);
            case GEOFENCING_URI:
                return dbHelper.update("geofencing", values, selection, selectionArg);
            case COMMAND_URI:
                return dbHelper.update("command", values, selection, selectionArg);
            case ORGGROUPLIST_URI:
                return dbHelper.update("zohochatorggroup", values, selection, selectionArg);
            case MENTIONS_URI:
                return dbHelper.update("Mentions", values, selection, selectionArg);
            case STARS_URI:
                return dbHelper.update("Stars", values, selection, selectionArg);
            case CHATSEARCH_URI:
                return dbHelper.update("ChatSearch", values, selection, selectionArg);
            case MSGSEARCH_URI:
                return dbHelper.update("zohochatsearchmessage", values, selection, selectionArg);
            case ORGMEMBER_URI:
                return dbHelper.update("zohochatgmembers", values, selection, selectionArg);
            case CHANNELMEMBER_URI:
                return dbHelper.update("zohochannelmembers_v2", values, selection, selectionArg);
            case MSGSYNC_URI:
                return dbHelper.update("messagesync", values, selection, selectionArg);
            case BOT_URI:
                return dbHelper.update("bot", values, selection, selectionArg);
            case LOCNEARBY_URI:
                return dbHelper.update("NearbyPlaces", values, selection, selectionArg);
            case MSGACTION_URI:
                return dbHelper.update("msgactions", values, selection, selectionArg);
            case RECENTCHATSYNC_URI:
                return dbHelper.update("recentchatssync", values, selection, selectionArg);
            case AVLOG_URI:
                return dbHelper.update("avlog", values, selection, selectionArg);
            case DEPT_URI:
                return dbHelper.update("department", values, selection, selectionArg);
            case REMINDERS_URI:
                return dbHelper.update("reminders", values, selection, selectionArg);
            case MESSAGEVERSION_URI:
                return dbHelper.update("messageversion", values, selection, selectionArg);
            case REMINDER_ASSIGNEES_URI:
                return dbHelper.update("reminder_assignees", values, selection, selectionArg);
            case MESSAGE_REACTIONS:
                return dbHelper.update("message_reactions", values, selection, selectionArg);
            case PIN_MESSAGES:
                return dbHelper.update("pin_messages", values, selection, selectionArg);
            case GUEST_CHATMEMBERS:
                return dbHelper.update("guestchatmembers", values, selection, selectionArg);
            case CHATMEMBERS:
                return dbHelper.update("zohochatmembers", values, selection, selectionArg);
            default:
                // By default, we assume a bad URI
                return -1;
        }
    }



}
