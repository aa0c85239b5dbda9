/*
 * Defines the local chat database schema and the content-provider URIs that address it. Each table
 * gets a column interface holding its column-name constants and a CREATE_TABLE statement. A
 * matching static class implements that interface together with BaseColumns and adds a
 * CONTENT_URI, directory and item MIME type strings, and helpers that add a row id to the URI or
 * read one back. Every CONTENT_URI is computed once, when its class is first initialized, from the
 * shared mutable field base_content_uri. That field therefore has to be assigned before any of
 * those classes is first used, and later changes to it do not reach classes already initialized.
 * Enums next to the tables give the integer codes for message types, send status, reply mode,
 * channel roles, channel status and reminder states.
 */
package com.zoho.cliq.chatclient.local.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.List;


/**
 * Acts only as a namespace: every field is static, the nested enums and interfaces are implicitly
 * static, and each nested class is declared static, so code reaches them as
 * ZohoChatContract.Contact and so on without an outer instance.
 */
public class ZohoChatContract {

    /** The URI with one more path segment. */
    private static Uri appendUriPath(Uri uri, String path) {
        // Uri.Builder.appendPath encodes the segment, so an id such as "a/b" becomes the single
        // segment "a%2Fb" rather than two segments, and getPathSegments decodes it back to "a/b".
        // A null uri makes buildUpon throw NullPointerException, which matters because the
        // CONTENT_URI initializers pass base_content_uri straight in.
        return uri.buildUpon().appendPath(path).build();
    }
    /**
     * Public and non-final with no initializer, so it holds null until some other code assigns it.
     */
    public static String content_authority;
    /**
     * Each nested class's CONTENT_URI initializer reads this field when that class is initialized.
     * Java does that on first use of a non-constant static member such as CONTENT_URI or a static
     * method, not when ZohoChatContract loads. If the field is still null then, appendUriPath
     * throws inside the static initializer, the JVM raises ExceptionInInitializerError, and later
     * uses of that class fail with NoClassDefFoundError. Reading only a CONTENT_TYPE string does
     * not initialize the class, because compile-time constant strings are inlined.
     */
    public static Uri base_content_uri;
    public static final String PATH_CHATHISTORYMESSAGE = "ChatHistoryMessage";
    public static final String PATH_CONTACT = "Contact";
    public static final String PATH_HISTORY = "History";
    public static final String PATH_HISTORYSEARCH = "HistorySearch";
    public static final String PATH_CONTACTINVITE = "Contactinvite";
    public static final String PATH_USER_DATA = "UserData";
    public static final String PATH_SEARCHKEYS = "SearchKey";
    public static final String PATH_PHONECONTACT = "PhoneContact";
    public static final String PATH_PUSH = "PushNotification";
    public static final String PATH_GEOFENCING = "GeoFencing";
    public static final String PATH_ORGGROUP = "ORGGroup";
    public static final String PATH_GRPMEMBER = "grpmember";
    public static final String PATH_CHANNELMEMBERSCHAT = "ChannelMembersChat";
    public static final String PATH_CHATMEMBERS = "ChatMembers";
    public static final String PATH_BOT = "Bot";
    public static final String PATH_CHANNELSCHAT = "ChannelChat";
    public static final String PATH_PROJECTSCHAT = "ProjectsChat";
    public static final String PATH_DEPT = "Dept";
    public static final String PATH_AVLOG = "AVLog";
    public static final String PATH_MSGSEARCH = "MsgSearch";
    public static final String PATH_COMMAND = "Command";
    public static final String PATH_NEARBYLOC = "NearByLOC";
    public static final String PATH_REMINDERS = "Reminders";
    public static final String PATH_REMINDER_ASSIGNEES = "ReminderAssignees";
    public static final String PATH_CHATSEARCH = "ChatSearch";
    public static final String PATH_MSGACTION = "MessageAction";
    public static final String PATH_RECENTCHATSYNC = "RecentChatSync";
    public static final String PATH_MSGSYNC = "MsgSync";
    public static final String PATH_STARS = "Stars";
    public static final String PATH_MENTIONS = "Mentions";
    public static final String PATH_PIN_MESSAGES = "PinMessage";
    public static final String PATH_GUESTCHATMEMBERS = "GuestChatMembers";
    public static final String PATH_PINNED_HISTORY = "PinnedHistory";
    public static final String PATH_MESSAGE_REACTIONS = "MessageReactions";
    public static final String PATH_MESSAGEVERSION = "MessageVersion";
    public static final String PATH_READ_RECEIPT_STATUS = "ReadReceiptStatus";

    /**
     * Compares the int against MSGTYPE ordinals, so it returns true only for 1 (ATTIMAGE), 2
     * (ATTVIDEO), 3 (ATTAUDIO) and 4 (ATTOTHER). ATTCONTACT, whose ordinal is 6, and out-of-range
     * values such as -1 or 99 all give false. The result depends on declaration order, so
     * inserting or reordering MSGTYPE constants changes which ints count as attachments.
     */
    public static boolean isAttachment(int type) {

        return (type == ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal() || type == ZohoChatContract.MSGTYPE.ATTAUDIO.ordinal() || type == ZohoChatContract.MSGTYPE.ATTVIDEO.ordinal() || type == ZohoChatContract.MSGTYPE.ATTOTHER.ordinal());

    }

    /**
     * Has no explicit codes, so its int form is ordinal(), running from MESSAGE = 0 through
     * EDITINFO = 12. A constant added anywhere but the end shifts the numbers of every constant
     * after it.
     */
    public enum MSGTYPE {
        MESSAGE,
        ATTIMAGE,
        ATTVIDEO,
        ATTAUDIO,
        ATTOTHER,
        USERINFO,
        ATTCONTACT,
        EVENTS,
        LOCATION,
        VISIBLEONLYTOU,
        BOTTOMMESSAGE,
        DELETED,
        EDITINFO
    }

    /**
     * Carries explicit codes with gaps (0, 5, 10, 20, 23, 25), so the int form is value(), not
     * ordinal(): SENT has ordinal 3 but code 20. Lookup matches the code rather than the position,
     * so a new status can take an unused number between existing ones without renumbering the
     * others.
     */
    public enum MSGSTATUS {
        NOTSENT(0),
        SENDING(5),
        ONPROGRESS(10),
        SENT(20),
        DELIVERED(23),
        FAILURE(25);

        /**
         * Assigned only in the constructor, once per constant.
         */
        private int value;

        MSGSTATUS(int value) {
            this.value = value;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code equals the
         * argument; the codes are distinct, so at most one matches. Unlisted codes return null:
         * fromValue(20) is SENT, but fromValue(15) and fromValue(3) are null. Callers must check
         * for null before calling value() or switching on the result, since a switch on a null
         * enum throws NullPointerException.
         */
        public static MSGSTATUS fromValue(int value) {
            // The loop variable has the same name as the enum type. Inside the body,
            // MSGSTATUS.value resolves to that variable, an instance field read, while
            // MSGSTATUS.values() in the loop header still refers to the type.
            for (MSGSTATUS MSGSTATUS : MSGSTATUS.values()) {
                if (MSGSTATUS.value == value) {
                    return MSGSTATUS;
                }
            }

            return null;
        }

        /**
         * Returns the code that fromValue matches, so fromValue(s.value()) gives back s for each
         * constant.
         */
        public int value() {
            return value;
        }
    }

    /**
     * Codes 0, 1 and 2 coincide with the ordinals. The zohochannel table's REPLYMODE column
     * defaults to 0, which is NORMAL's code, for rows inserted without that column.
     */
    public enum REPLYMODE {
        NORMAL(0),
        THREADS(1),
        BOTH(2);

        private int value;

        REPLYMODE(int value) {
            this.value = value;
        }

        public static MSGSTATUS fromValue(int value) {
            for (MSGSTATUS MSGSTATUS : MSGSTATUS.values()) {
                if (MSGSTATUS.ordinal() == value) {
                    return MSGSTATUS;
                }
            }

            return null;
        }

        public int value() {
            return value;
        }
    }


    /**
     * Codes equal the ordinals for SUPERADMIN (0) through MEMBER (4), but NONE has code -1 while
     * its ordinal is 5. Converting with ordinal() and with value() therefore disagrees only for
     * NONE.
     */
    public enum CHANNELMEMBERROLE {
        SUPERADMIN(0),
        ADMIN(1),
        BOT(2),
        MODERATOR(3),
        MEMBER(4),
        NONE(-1);

        private int value;

        CHANNELMEMBERROLE(int value) {
            this.value = value;
        }

        public static MSGSTATUS fromValue(int value) {
            for (MSGSTATUS MSGSTATUS : MSGSTATUS.values()) {
                if (MSGSTATUS.ordinal() == value) {
                    return MSGSTATUS;
                }
            }

            return null;
        }

        /**
         * Returns -1 for NONE; every other constant returns a number equal to its ordinal.
         */
        public int value() {
            return value;
        }
    }

    /**
     * Columns for the pushnotification table. SENDER is the only column besides _id declared not
     * null, so a row without a sender is rejected. Like the other CREATE_TABLE statements here
     * that lack IF NOT EXISTS, running it against a database that already has the table fails with
     * a "table already exists" error.
     */
    public interface PushNotificationColumns {
        /**
         * Same string as BaseColumns._ID, which the matching class also inherits, so either
         * constant names the primary key.
         */
        public static final String PKID = "_id";
        public static final String SENDER = "SENDER";
        public static final String DNAME = "DNAME";
        public static final String TITLE = "TITLE";
        public static final String CHID = "CHID";
        public static final String TYPE = "TYPE";
        public static final String MSG = "MSG";
        /**
         * INTEGER PRIMARY KEY AUTOINCREMENT makes _id an alias of the SQLite rowid and stops
         * SQLite from reusing ids of deleted rows, so ids in this table only grow. TYPE is
         * INTEGER, while every other column except _id is TEXT.
         */
        public static final String CREATE_TABLE = "CREATE TABLE pushnotification (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHID + " TEXT,"
                + SENDER + " TEXT not null, "
                + DNAME + " TEXT, "
                + TITLE + " TEXT, "
                + TYPE + " INTEGER, "
                + MSG + " TEXT )";
    }

    /**
     * Provider handle for push notification rows, with CONTENT_URI equal to base_content_uri plus
     * "PushNotification". The two type strings follow the platform convention:
     * vnd.android.cursor.dir for a set of rows and vnd.android.cursor.item for a single row.
     */
    public static class PushNotification implements PushNotificationColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_PUSH);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.push";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.push";

        public static Uri buildPushUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of zohocontacts_v2. The constant CHID names the PROTOCOL column. The priority column
     * appears only as a literal in CREATE_TABLE, with no constant of its own.
     */
    public interface ContactColumns {
        public static final String PKID = "_id";
        public static final String ZUID = "ZUID";
        public static final String ZOID = "ZOID";
        public static final String DNAME = "DNAME";
        public static final String SCODE = "SCODE";
        public static final String STYPE = "STYPE";
        public static final String UC = "UC";
        public static final String MARKFORDEL = "MARKFORDEL";
        public static final String SMSG = "SMSG";
        public static final String EMAIL = "EMAIL";
        public static final String CHID = "PROTOCOL";
        public static final String CHECKSUM = "CHECKSUM";
        public static final String PHOTOURL = "PHOTOURL";
        public static final String CHATCOUNT = "CHATCOUNT";
        public static final String EXTRAS = "EXTRAS";
        public static final String STATUS = "STATUS";
        public static final String LAST_SEEN_TIME = "LAST_SEEN_TIME";
        /**
         * ZUID is not null and UNIQUE, so a second insert with the same ZUID fails under SQLite's
         * default ABORT unless the caller passes a conflict algorithm such as replace. Rows that
         * omit STATUS get 1 and rows that omit priority get 0; the other nullable columns default
         * to NULL.
         */
        public static final String CREATE_TABLE = "CREATE TABLE zohocontacts_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + ZUID + " TEXT not null UNIQUE, "
                + ZOID + " TEXT, "
                + DNAME + " TEXT, "
                + SCODE + " INT  , "
                + STYPE + " INT  , "
                + UC + " INT  , "
                + MARKFORDEL + " INT  , "
                + SMSG + " TEXT , "
                + EMAIL + " TEXT , "
                + CHID + " TEXT , "
                + CHECKSUM + " INT  , "
                + PHOTOURL + " TEXT , "
                + CHATCOUNT + " INT , "
                + "priority" + " INT DEFAULT 0,"
                + EXTRAS + " TEXT, "
                + STATUS + " INT DEFAULT 1,"
                + LAST_SEEN_TIME + " TEXT)";
    }


    /**
     * Provider handle for contacts, with CONTENT_URI ending in the segment "Contact". When
     * base_content_uri has no path, the builder and getFieldId are inverses: id "x1" becomes
     * .../Contact/x1, and getFieldId turns that back into "x1".
     */
    public static class Contact implements ContactColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_CONTACT);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.contact";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.contact";

        /**
         * Each call builds a new Uri from CONTENT_URI; CONTENT_URI itself is immutable and never
         * changes.
         */
        public static Uri buildContactUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        /**
         * Reads the row id from segment index 1, so it expects exactly the shape the builder above
         * produces.
         */
        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Projects chats are stored with the same column layout as contacts.
     */
    public interface ProjectChatColumns {
        /**
         * Each constant here is the column name of the contact-style layout, not a new name: CHID
         * is ZUID, TITLE is DNAME, PORTALID is SCODE, LMTIME is STYPE and PROJECTID is UC. A
         * cursor over zohoprojectschat therefore shows those contact-style names, so reading
         * through these constants is what maps columns to project fields.
         */
        public static final String PKID = "_id";
        public static final String CHID = "ZUID";
        public static final String TITLE = "DNAME";
        public static final String PORTALID = "SCODE";
        public static final String LMTIME = "STYPE";
        public static final String PROJECTID = "UC";
        /**
         * PORTALNAME maps to MARKFORDEL, which this table declares as TEXT while zohocontacts_v2
         * declares it INT. PROJECTNAME maps to EMAIL and LMSGINFO to PROTOCOL.
         */
        public static final String PORTALNAME = "MARKFORDEL";
        public static final String SMSG = "SMSG";
        public static final String PROJECTNAME = "EMAIL";
        public static final String LMSGINFO = "PROTOCOL";
        public static final String PARTICIPANTS = "CHECKSUM";
        public static final String PCHID = "PHOTOURL";
        public static final String PCOUNT = "CHATCOUNT";
        /**
         * Unlike zohocontacts_v2, ZUID (the CHID constant) has no not null or UNIQUE constraint
         * here, so the same chat id can be stored in several rows. The table also has no ZOID,
         * EXTRAS, STATUS, LAST_SEEN_TIME or priority columns.
         */
        public static final String CREATE_TABLE = "CREATE TABLE zohoprojectschat (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHID + " TEXT , "
                + TITLE + " TEXT, "
                + PORTALID + " INT  , "
                + LMTIME + " INT  , "
                + PROJECTID + " INT  , "
                + PORTALNAME + " TEXT  , "
                + SMSG + " TEXT , "
                + PROJECTNAME + " TEXT , "
                + LMSGINFO + " TEXT , "
                + PARTICIPANTS + " INT  , "
                + PCHID + " TEXT , "
                + PCOUNT + " INT   )";
    }

    /**
     * Provider handle for project chats under the path segment "ProjectsChat". The rows live in
     * zohoprojectschat, not in the contacts table, even though the column names are shared.
     */
    public static class ProjectsChat implements ProjectChatColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_PROJECTSCHAT);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.projectschat";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.projectschat";

        public static Uri buildProjectsChatUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of zohochathistory, which keeps one summary row per chat for the chat list: title,
     * last message, unread count, draft, mute and pin state.
     */
    public interface HistoryColumns {
        public static final String PKID = "_id";
        public static final String CHATID = "CHATID";
        public static final String TITLE = "TITLE";
        public static final String TYPE = "TYPE";
        public static final String LMSGINFO = "LMSGINFO";
        public static final String CSTATUS = "CSTATUS";
        public static final String LMTIME = "LMTIME";
        public static final String UNREAD = "UNREAD";
        public static final String ACTIVEPARTICIPANTS = "ACTIVEPARTICIPANTS";
        public static final String ACTPARTSENDERID = "ACTPARTSENDERID";
        public static final String PARTICIPANTSCOUNT = "PARTICIPANTSCOUNT";
        public static final String SYNC = "SYNC";
        public static final String ISPRIVATE = "ISPRIVATE";
        public static final String ISTYPING = "ISTYPING";
        public static final String DRAFT = "DRAFT";
        public static final String DRAFTTIME = "DRAFTTIME";
        public static final String MUTEINTERVAL = "MUTEINTERVAL";
        public static final String PINNED = "PINNED";
        public static final String CTYPE = "CTYPE";
        public static final String LSENDER = "LSENDER";
        public static final String TYPINGSTIME = "TYPINGSTIME";
        public static final String DELETED = "DELETED";
        public static final String CLEARED = "CLEARED";
        public static final String USTATUS = "USTATUS";
        public static final String UNREADTIME = "UNREADTIME";
        public static final String ADDINFO = "ADDINFO";
        public static final String IS_CUSTOM_GROUP = "IS_CUSTOM_GROUP";
        public static final String LMSGMETA = "LMSGMETA";
        public static final String MSGMODIFIED = "MSGMODIFIED";
        public static final String CREATOR = "CREATOR";
        public static final String SCROLLTIME = "SCROLLTIME";
        public static final String ISGUESTCHAT = "ISGUESTCHAT";
        public static final String LRMSGUID = "LRMSGUID";
        public static final String OFFLINETIME = "OFFLINETIME";
        /**
         * CHATID is not null and UNIQUE, so updating a chat that is already stored needs an update
         * or a replace rather than a second plain insert. IS_CUSTOM_GROUP, ISGUESTCHAT and
         * OFFLINETIME default to 0. Column order here differs from the constant order above
         * (PINNED comes after USTATUS), which matters only for SELECT * column positions, not for
         * lookups by name.
         */
        public static final String CREATE_TABLE = "CREATE TABLE zohochathistory (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHATID + " TEXT not null UNIQUE,"
                + TITLE + " TEXT, "
                + TYPE + " INT, "
                + LMSGINFO + " TEXT , " //content|sender|senderid
                + CSTATUS + " INT, "
                + LMTIME + " INT , " //latest message time
                + UNREAD + " INT  , "
                + ACTIVEPARTICIPANTS + " TEXT  ,"
                + ACTPARTSENDERID + " TEXT  ,"
                + PARTICIPANTSCOUNT + " INT  ,"
                + SYNC + " INT  , "
                + ISPRIVATE + " INT  , "
                + ISTYPING + " TEXT  , "
                + DRAFT + " TEXT , "
                + DRAFTTIME + " INT , "
                + MUTEINTERVAL + " INT  , "
                + CTYPE + " INT  ,"
                + LSENDER + " TEXT ,"
                + TYPINGSTIME + " INT  ,"
                + DELETED + " INT  ,"
                + CLEARED + " INT, "
                + USTATUS + " TEXT  ,"
                + PINNED + " TEXT  ,"
                + UNREADTIME + " TEXT  ,"
                + ADDINFO + " TEXT  ,"
                + IS_CUSTOM_GROUP + " INT DEFAULT 0,"
                + LMSGMETA + " TEXT ,"
                + MSGMODIFIED + " TEXT  ,"
                + SCROLLTIME + " TEXT  ,"
                + ISGUESTCHAT + " INT DEFAULT 0,"
                + LRMSGUID + " TEXT  ,"
                + OFFLINETIME + " INT DEFAULT 0,"
                + CREATOR + " TEXT )";
    }

    /**
     * Provider handle for chat history rows under the segment "History"; buildHistoryUriOnId puts
     * a chat id or row id in segment 1, where getFieldId reads it.
     */
    public static class History implements HistoryColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_HISTORY);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.history";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.history";

        public static Uri buildHistoryUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of zohochatsearchhistory. It reuses most History names but adds SYNCTIME and
     * CHAT_GROUPID. It lacks LSENDER, TYPINGSTIME, CLEARED, UNREADTIME, CREATOR, ISGUESTCHAT,
     * LRMSGUID and OFFLINETIME, so a projection built from HistoryColumns can name columns this
     * table does not have.
     */
    public interface SearchHistoryColumns {
        public static final String PKID = "_id";
        public static final String CHATID = "CHATID";
        public static final String TITLE = "TITLE";
        public static final String TYPE = "TYPE";
        public static final String LMSGINFO = "LMSGINFO";
        public static final String CSTATUS = "CSTATUS";
        public static final String SYNCTIME = "SYNCTIME";
        public static final String LMTIME = "LMTIME";
        public static final String UNREAD = "UNREAD";
        public static final String ACTIVEPARTICIPANTS = "ACTIVEPARTICIPANTS";
        public static final String ACTPARTSENDERID = "ACTPARTSENDERID";
        public static final String PARTICIPANTSCOUNT = "PARTICIPANTSCOUNT";
        public static final String SYNC = "SYNC";
        public static final String ISPRIVATE = "ISPRIVATE";
        public static final String ISTYPING = "ISTYPING";
        public static final String DRAFT = "DRAFT";
        public static final String DRAFTTIME = "DRAFTTIME";
        public static final String MUTEINTERVAL = "MUTEINTERVAL";
        public static final String PINNED = "PINNED";
        public static final String CTYPE = "CTYPE";
        public static final String DELETED = "DELETED";
        public static final String USTATUS = "USTATUS";
        public static final String IS_CUSTOM_GROUP = "IS_CUSTOM_GROUP";
        public static final String LMSGMETA = "LMSGMETA";
        public static final String MSGMODIFIED = "MSGMODIFIED";
        public static final String SCROLLTIME = "SCROLLTIME";
        public static final String ADDINFO = "ADDINFO";
        public static final String CHAT_GROUPID = "CHAT_GROUPID";
        /**
         * CHATID is not null but, unlike in zohochathistory, not UNIQUE, so one chat can appear in
         * several rows. IS_CUSTOM_GROUP is the only column with a default (0).
         */
        public static final String CREATE_TABLE = "CREATE TABLE zohochatsearchhistory (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHATID + " TEXT not null,"
                + TITLE + " TEXT, "
                + TYPE + " INT, "
                + LMSGINFO + " TEXT , " //content|sender|senderid
                + LMTIME + " INT , " //latest message time
                + CSTATUS + " INT, "
                + SYNCTIME + " INT , "
                + UNREAD + " INT  , "
                + CHAT_GROUPID + " INT  , "
                + ACTIVEPARTICIPANTS + " TEXT  ,"
                + ACTPARTSENDERID + " TEXT  ,"
                + PARTICIPANTSCOUNT + " INT  ,"
                + SYNC + " INT  , "
                + ISPRIVATE + " INT  , "
                + ISTYPING + " TEXT  , "
                + DRAFT + " TEXT , "
                + DRAFTTIME + " INT , "
                + MUTEINTERVAL + " INT  ,"
                + CTYPE + " INT  , "
                + DELETED + " INT  , "
                + USTATUS + " TEXT  , "
                + PINNED + " TEXT  ,"
                + IS_CUSTOM_GROUP + " INT DEFAULT 0,"
                + LMSGMETA + " TEXT ,"
                + ADDINFO + " TEXT  ,"
                + MSGMODIFIED + " TEXT  ,"
                + SCROLLTIME + " TEXT )";

    }

    /**
     * Provider handle for search history. The path segment is "HistorySearch", not the class name,
     * so URI matching must use PATH_HISTORYSEARCH.
     */
    public static class SearchHistory implements SearchHistoryColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_HISTORYSEARCH);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.searchhistory";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.searchhistory";

        public static Uri buildSearchHistoryUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of zohochathistorymessage, one row per message. ZUID, CHATID and TYPE are the only
     * not-null columns besides _id.
     */
    public interface ChatHistoryMessageColumns {
        public static final String PKID = "_id";
        public static final String CHATID = "CHATID";
        public static final String ZUID = "ZUID";
        public static final String DNAME = "DNAME";
        public static final String MESSAGE = "MESSAGE";
        public static final String TYPE = "TYPE";
        /**
         * The constant is named SERVERTIME but the column it names is STIME; that column is half
         * of the table's (CHATID, STIME) uniqueness key.
         */
        public static final String SERVERTIME = "STIME";//undelivered message(real time is not posssible)
        public static final String LMTIME = "LMTIME";
        public static final String MSGID = "MSGID";
        public static final String ISPRIVATE = "ISPRIVATE";
        public static final String STATUS = "STATUS";
        public static final String META = "META";
        public static final String STAR = "STAR";
        public static final String ISTEMP = "ISTEMP";
        public static final String FILEPATH = "FILEPATH";
        public static final String MSGUID = "MSGUID";
        public static final String VISIBILITY = "VISIBILITY";
        public static final String FAILSHOWN = "FAILSHOWN";
        public static final String REVISION = "REVISION";
        public static final String MODIFIED = "MODIFIED";
        public static final String TRANSLATE = "TRANSLATE";
        public static final String IS_READ = "IS_READ";
        public static final String IS_POST_IN_PARENT = "IS_POST_IN_PARENT";
        public static final String IS_OVERFLOW = "IS_OVERFLOW";
        public static final String PARTIAL_MESSAGE = "PARTIAL_MESSAGE";
        /**
         * The trailing UNIQUE(CHATID, STIME) ON CONFLICT REPLACE means an insert whose chat id and
         * STIME match an existing row deletes that row and inserts the new one, which gets a new,
         * larger _id. Re-inserting chat c1 at STIME 1000, for example, replaces the stored c1/1000
         * message. SQLite treats NULLs as distinct in UNIQUE constraints, so rows with a null
         * STIME never replace one another. VISIBILITY defaults to 1; FAILSHOWN, REVISION, IS_READ,
         * IS_POST_IN_PARENT and IS_OVERFLOW default to 0.
         */
        public static final String CREATE_TABLE = "CREATE TABLE zohochathistorymessage (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + ZUID + " TEXT not null, "
                + CHATID + " TEXT not null,"
                + DNAME + " TEXT, "
                + MESSAGE + " TEXT  , "
                + TYPE + " INT  not null, "
                + SERVERTIME + " INT ,"
                + MSGID + " TEXT ,"
                + ISPRIVATE + " INT ,"
                + STATUS + " INT ,"
                + META + " TEXT , "
                + STAR + " INT , "
                + LMTIME + " INT , "
                + ISTEMP + " INT , "
                + FILEPATH + " TEXT , "
                + MSGUID + " TEXT , "
                + VISIBILITY + " INT DEFAULT 1 ,"
                + FAILSHOWN + " INT DEFAULT 0 ,"
                + REVISION + " INT DEFAULT 0 ,"
                + MODIFIED + " INT ,"
                + TRANSLATE + " TEXT ,"
                + IS_READ + " INT DEFAULT 0 ,"
                + IS_POST_IN_PARENT + " INT DEFAULT 0 ,"
                + IS_OVERFLOW + " INT DEFAULT 0 ,"
                + PARTIAL_MESSAGE + " TEXT , "
                + "UNIQUE(" + CHATID + " , " + SERVERTIME + ") ON CONFLICT REPLACE  "
                + " )";
    }

    /**
     * Provider handle for individual messages under "ChatHistoryMessage". Item URIs built here
     * carry whatever id string the caller passes.
     */
    public static class ChatHistoryMessage implements ChatHistoryMessageColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_CHATHISTORYMESSAGE);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.chathistorymessage";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.chathistorymessage";

        public static Uri buildChatHistoryMessageUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of user_info_data_v2. COLUMN1 through COLUMN50 are generic TEXT slots whose meaning
     * is not fixed in this class. Seven further columns, zuid, zoid, email_id, display_name,
     * organization_id, timeoffset and timezone, appear only as literals in CREATE_TABLE.
     */
    public interface UserDataColumns {
        public static final String PKID = "_id";
        public static final String COLUMN1 = "COLUMN1";
        public static final String COLUMN2 = "COLUMN2";
        public static final String COLUMN3 = "COLUMN3";
        public static final String COLUMN4 = "COLUMN4";
        public static final String COLUMN5 = "COLUMN5";
        public static final String COLUMN6 = "COLUMN6";
        public static final String COLUMN7 = "COLUMN7";
        public static final String COLUMN8 = "COLUMN8";
        public static final String COLUMN9 = "COLUMN9";
        public static final String COLUMN10 = "COLUMN10";
        public static final String COLUMN11 = "COLUMN11";
        public static final String COLUMN12 = "COLUMN12";
        public static final String COLUMN13 = "COLUMN13";
        public static final String COLUMN14 = "COLUMN14";
        public static final String COLUMN15 = "COLUMN15";
        public static final String COLUMN16 = "COLUMN16";
        public static final String COLUMN17 = "COLUMN17";
        public static final String COLUMN18 = "COLUMN18";
        public static final String COLUMN19 = "COLUMN19";
        public static final String COLUMN20 = "COLUMN20";
        public static final String COLUMN21 = "COLUMN21";
        public static final String COLUMN22 = "COLUMN22";
        public static final String COLUMN23 = "COLUMN23";
        public static final String COLUMN24 = "COLUMN24";
        public static final String COLUMN25 = "COLUMN25";
        public static final String COLUMN26 = "COLUMN26";
        public static final String COLUMN27 = "COLUMN27";
        public static final String COLUMN28 = "COLUMN28";
        public static final String COLUMN29 = "COLUMN29";
        public static final String COLUMN30 = "COLUMN30";
        public static final String COLUMN31 = "COLUMN31";
        public static final String COLUMN32 = "COLUMN32";
        public static final String COLUMN33 = "COLUMN33";
        public static final String COLUMN34 = "COLUMN34";
        public static final String COLUMN35 = "COLUMN35";
        public static final String COLUMN36 = "COLUMN36";
        public static final String COLUMN37 = "COLUMN37";
        public static final String COLUMN38 = "COLUMN38";
        public static final String COLUMN39 = "COLUMN39";
        public static final String COLUMN40 = "COLUMN40";
        public static final String COLUMN41 = "COLUMN41";
        public static final String COLUMN42 = "COLUMN42";
        public static final String COLUMN43 = "COLUMN43";
        public static final String COLUMN44 = "COLUMN44";
        public static final String COLUMN45 = "COLUMN45";
        public static final String COLUMN46 = "COLUMN46";
        public static final String COLUMN47 = "COLUMN47";
        public static final String COLUMN48 = "COLUMN48";
        public static final String COLUMN49 = "COLUMN49";
        public static final String COLUMN50 = "COLUMN50";
        /**
         * zuid is not null and UNIQUE, so the table holds at most one row per user id; each
         * COLUMNn slot is nullable TEXT.
         */
        public static final String CREATE_TABLE = "CREATE TABLE user_info_data_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + "zuid" + " TEXT not null UNIQUE,"
                + "zoid" + " TEXT ,"
                + "email_id" + " TEXT ,"
                + "display_name" + " TEXT ,"
                + "organization_id" + " TEXT ,"
                + "timeoffset" + " TEXT ,"
                + "timezone" + " TEXT ,"
                + COLUMN1 + " TEXT ,"
                + COLUMN2 + " TEXT ,"
                + COLUMN3 + " TEXT ,"
                + COLUMN4 + " TEXT ,"
                + COLUMN5 + " TEXT ,"
                + COLUMN6 + " TEXT ,"
                + COLUMN7 + " TEXT ,"
                + COLUMN8 + " TEXT ,"
                + COLUMN9 + " TEXT ,"
                + COLUMN10 + " TEXT ,"
                + COLUMN11 + " TEXT ,"
                + COLUMN12 + " TEXT ,"
                + COLUMN13 + " TEXT ,"
                + COLUMN14 + " TEXT ,"
                + COLUMN15 + " TEXT ,"
                + COLUMN16 + " TEXT ,"
                + COLUMN17 + " TEXT ,"
                + COLUMN18 + " TEXT ,"
                + COLUMN19 + " TEXT ,"
                + COLUMN20 + " TEXT ,"
                + COLUMN21 + " TEXT ,"
                + COLUMN22 + " TEXT ,"
                + COLUMN23 + " TEXT ,"
                + COLUMN24 + " TEXT ,"
                + COLUMN25 + " TEXT ,"
                + COLUMN26 + " TEXT ,"
                + COLUMN27 + " TEXT ,"
                + COLUMN28 + " TEXT ,"
                + COLUMN29 + " TEXT ,"
                + COLUMN30 + " TEXT ,"
                + COLUMN31 + " TEXT ,"
                + COLUMN32 + " TEXT ,"
                + COLUMN33 + " TEXT ,"
                + COLUMN34 + " TEXT ,"
                + COLUMN35 + " TEXT ,"
                + COLUMN36 + " TEXT ,"
                + COLUMN37 + " TEXT ,"
                + COLUMN38 + " TEXT ,"
                + COLUMN39 + " TEXT ,"
                + COLUMN40 + " TEXT ,"
                + COLUMN41 + " TEXT ,"
                + COLUMN42 + " TEXT ,"
                + COLUMN43 + " TEXT ,"
                + COLUMN44 + " TEXT ,"
                + COLUMN45 + " TEXT ,"
                + COLUMN46 + " TEXT ,"
                + COLUMN47 + " TEXT ,"
                + COLUMN48 + " TEXT ,"
                + COLUMN49 + " TEXT ,"
                + COLUMN50 + " TEXT  )";
    }

    /**
     * Provider handle for user data under the segment "UserData"; its builder is named
     * buildUserDataSyncUriOnId but appends the id the same way as the other builders.
     */
    public static class USERINFODATA implements UserDataColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_USER_DATA);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.userdata";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.userdata";

        public static Uri buildUserDataSyncUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of the table literally named contact, which is a separate table from
     * zohocontacts_v2. CONID, SIZE and ZUID are all not null, and IF NOT EXISTS makes CREATE_TABLE
     * do nothing when the table is already present.
     */
    public interface PhoneContactColumns {
        public static final String PKID = "_id";
        public static final String CONID = "CONID";
        public static final String SIZE = "SIZE";
        public static final String ZUID = "ZUID";
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS contact (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CONID + " TEXT not null ,"
                + SIZE + " INTEGER not null ,"
                + ZUID + " TEXT not null )";
    }

    /**
     * Provider handle for phone contacts under "PhoneContact".
     */
    public static class PhoneContact implements PhoneContactColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_PHONECONTACT);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.phonecontact";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.phonecontact";

        public static Uri buildPhoneContactUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of searchkey. No column besides _id is constrained, so repeating the same SRCHSTR
     * adds another row. SRCHTIME is TEXT, so ORDER BY SRCHTIME compares strings: "9" sorts after
     * "10".
     */
    public interface SearchKeysColumns {
        public static final String PKID = "_id";
        public static final String SRCHSTR = "SRCHSTR";
        public static final String SRCHTIME = "SRCHTIME";
        public static final String ID = "ID";
        public static final String TYPE = "TYPE";
        public static final String TITLE = "TITLE";
        public static final String CREATE_TABLE = "CREATE TABLE searchkey (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + SRCHSTR + " TEXT , "
                + SRCHTIME + " TEXT , "
                + ID + " TEXT , "
                + TYPE + " INT , "
                + TITLE + " TEXT) ";
    }

    /**
     * Provider handle for saved search keys under "SearchKey".
     */
    public static class SearchKeys implements SearchKeysColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_SEARCHKEYS);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.searchkey";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.searchkey";

        public static Uri buildSearchKeyUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }


    /**
     * Codes 1 and -10 are explicit and unrelated to the ordinals 0 and 1. There is no reverse
     * lookup, so turning an int back into a constant means comparing it against value() of each
     * constant.
     */
    public static enum ReminderSyncStatus {
        SYNCED(1), YET_TO_SYNC(-10);

        private int value;

        ReminderSyncStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * No explicit codes; the ordinals are USER = 0 and CHAT = 1.
     */
    public static enum ReminderAssignedTo {
        USER, CHAT
    }

    /**
     * No explicit codes; the ordinals run MINE = 0, OTHERS = 1, MINE_COMPLETED = 2,
     * OTHERS_COMPLETED = 3.
     */
    public static enum ReminderType {
        MINE, OTHERS, MINE_COMPLETED, OTHERS_COMPLETED
    }

    /**
     * Columns of reminders. ID is the only not-null column besides _id and is not UNIQUE, so the
     * same reminder id can be stored twice.
     */
    public interface ReminderColumns {
        public static final String PKID = "_id";
        public static final String ID = "ID";
        public static final String CREATOR_ID = "CREATOR_ID";
        public static final String CREATOR_NAME = "CREATOR_NAME";
        public static final String CREATION_TIME = "CREATION_TIME";
        public static final String CONTENT = "CONTENT";
        public static final String TIME = "TIME"; //reminder time
        /**
         * MESSAGE_TIME is declared TEXT while TIME and CREATION_TIME are INT, so MESSAGE_TIME
         * sorts and compares as a string.
         */
        public static final String MESSAGE_TIME = "MESSAGE_TIME";
        public static final String CHAT_ID = "CHAT_ID";
        public static final String SENDER_ID = "SENDER_ID";
        public static final String DELETED = "DELETED";
        public static final String OFFLINE_ACTIONS = "OFFLINE_ACTIONS";
        public static final String SYNC_STATUS = "SYNC_STATUS";
        public static final String MESSAGE = "MESSAGE"; //JSON string
        public static final String SEARCH_CONTENT = "SEARCH_CONTENT";

        public static final String ASSIGNED_TO = "ASSIGNED_TO";
        public static final String CREATE_TABLE = "CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                ID + " TEXT not null, " +
                CREATOR_ID + " TEXT , " +
                CREATOR_NAME + " TEXT , " +
                CREATION_TIME + " INT , " +
                CONTENT + " TEXT , " +
                TIME + " INT , " +
                MESSAGE_TIME + " TEXT , " +
                CHAT_ID + " TEXT , " +
                SENDER_ID + " TEXT , " +
                DELETED + " INT , " +
                OFFLINE_ACTIONS + " TEXT , " +
                SYNC_STATUS + " INT , " +
                MESSAGE + " TEXT , " +
                SEARCH_CONTENT + " TEXT ) ";

    }

    /**
     * Provider handle for reminders under "Reminders". Unlike most classes here, it offers only
     * the URI builder and no getFieldId.
     */
    public static class Reminders implements ReminderColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_REMINDERS);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.reminders";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.reminders";

        public static Uri buildRemindersUriOnId(String id) {
            return appendUriPath(CONTENT_URI, id);
        }
    }

    /**
     * Every column name carries the ASSIGNEE_ prefix, which keeps these names distinct from
     * reminders columns such as DELETED and CHAT_ID, so a join of the two tables has no ambiguous
     * column names.
     */
    public interface ReminderAssigneesColumns {
        public static final String PKID = "_id";
        public static final String REMINDER_ID = "ASSIGNEE_REMINDER_ID";
        public static final String ZUID = "ASSIGNEE_ZUID";
        public static final String NAME = "ASSIGNEE_NAME";
        public static final String CHAT_ID = "ASSIGNEE_CHAT_ID";
        public static final String TITLE = "ASSIGNEE_TITLE";
        public static final String COMPLETED = "ASSIGNEE_COMPLETED";
        public static final String COMPLETED_TIME = "ASSIGNEE_COMPLETED_TIME";
        public static final String SNOOZED_TIME = "ASSIGNEE_SNOOZED_TIME";
        public static final String DELETED = "ASSIGNEE_DELETED";
        /**
         * REMINDER_ID is not null but has no FOREIGN KEY clause, so SQLite neither checks that the
         * reminder exists nor removes assignee rows when a reminder is deleted.
         */
        public static final String CREATE_TABLE = "CREATE TABLE reminder_assignees (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                REMINDER_ID + " TEXT not null, " +
                ZUID + " TEXT , " +
                NAME + " TEXT , " +
                COMPLETED + " INT , " +
                COMPLETED_TIME + " INT , " +
                CHAT_ID + " TEXT , " +
                TITLE + " TEXT , " +
                SNOOZED_TIME + " INT , " +
                DELETED + " INT ) ";
    }

    /**
     * Provider handle for reminder assignees under "ReminderAssignees".
     */
    public static class ReminderAssignees implements ReminderAssigneesColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_REMINDER_ASSIGNEES);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.reminderassignees";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.reminderassignees";

        /**
         * Shares the name buildRemindersUriOnId with the method in Reminders, but appends to this
         * class's own CONTENT_URI, giving .../ReminderAssignees/5 for id "5".
         */
        public static Uri buildRemindersUriOnId(String id) {
            return appendUriPath(CONTENT_URI, id);
        }
    }

    /**
     * No explicit codes; the ordinals are CHAT = 0 and MESSAGE = 1.
     */
    public static enum SearchType {
        CHAT, MESSAGE
    }

    /**
     * Columns of the ChatSearch table. SQLite table names are case-insensitive, so ChatSearch and
     * chatsearch refer to the same table.
     */
    public interface ChatSearchColumns {
        public static final String PKID = "_id";
        public static final String CHATID = "CHATID";
        public static final String STR = "STR";
        public static final String STIME = "STIME";
        public static final String MTIME = "MTIME";
        public static final String STYPE = "STYPE";
        /**
         * CHATID and STR are not null; STIME, MTIME and STYPE are nullable INT columns. Nothing is
         * UNIQUE, so repeated inserts of the same chat and string keep every row.
         */
        public static final String CREATE_TABLE = "CREATE TABLE ChatSearch (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHATID + " TEXT not null ,"
                + STR + " TEXT not null ,"
                + STIME + " INT           ,"
                + MTIME + " INT           ,"
                + STYPE + " INT           )";
    }

    /**
     * Provider handle for chat search rows under "ChatSearch".
     */
    public static class ChatSearch implements ChatSearchColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_CHATSEARCH);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.chatsearch";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.chatsearch";

        public static Uri buildChatSearchUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of zohocontactinvite.
     */
    public interface ContactInviteColumns {

        public static final String PKID = "_id";
        public static final String ZUID = "ZUID";
        public static final String DNAME = "DNAME";
        public static final String UC = "UC";
        public static final String EMAIL = "EMAIL";
        public static final String ZOID = "ZOID";
        /**
         * Every column except _id is not null, so an insert missing any of ZUID, DNAME, EMAIL,
         * ZOID or UC fails with a constraint error. No column is UNIQUE, so the same user can be
         * invited in more than one row.
         */
        public static final String CREATE_TABLE = "CREATE TABLE zohocontactinvite (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + ZUID + " TEXT not null ,"
                + DNAME + " TEXT not null ,"
                + EMAIL + " TEXT not null ,"
                + ZOID + " TEXT not null ,"
                + UC + " INTEGER not null )";

    }

    /**
     * Provider handle for invites. Its path segment is spelled "Contactinvite", and URI matching
     * is by that exact string.
     */
    public static class ContactInvite implements ContactInviteColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_CONTACTINVITE);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.contactinvite";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.contactinvite";

        public static Uri buildContactInviteUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * No explicit codes; the ordinals run TOBEAPPROVED = 0, PENDING = 1, JOINED = 2, AVAILABLE =
     * 3, NEW_ALLOWED = 4, so reordering the constants changes their int forms.
     */
    public static enum CHANNELSTATUS {
        TOBEAPPROVED, PENDING, JOINED, AVAILABLE, NEW_ALLOWED
    }

    /**
     * Columns of msgactions.
     */
    public interface MSGACTIONCOLUMNS {

        public static final String ID = "ID";
        public static final String NAME = "NAME";
        public static final String CREATOR = "CREATOR";
        public static final String CREATOR_NAME = "CREATOR_NAME";
        public static final String TEAMS = "TEAMS";
        public static final String PKID = "_id";
        public static final String LEVEL = "LEVEL";//This is for all level 1 2 3
        public static final String TYPE = "TYPE";
        public static final String HINT = "HINT";
        public static final String PERMISSION = "PERMISSION";
        public static final String ALLOWEDTYPES = "ALLOWEDTYPES";
        public static final String STORE_APP_ID = "STORE_APP_ID";
        public static final String EXTENSION = "EXTENSION";
        /**
         * LEVEL is TEXT here while the command table declares its LEVEL as INTEGER, and PERMISSION
         * is INTEGER. No column is UNIQUE, so inserting the same ID twice keeps both rows.
         */
        public static final String CREATE_TABLE = "CREATE TABLE msgactions" +
                " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT not null, " +
                ID + " TEXT , " +
                NAME + " TEXT, " +
                CREATOR + " TEXT  , " +
                CREATOR_NAME + " TEXT  , " +
                TEAMS + " TEXT , " +
                LEVEL + " TEXT , " +
                TYPE + " TEXT  , " +
                HINT + " TEXT , " +
                PERMISSION + " INTEGER , " +
                ALLOWEDTYPES + " TEXT , " +
                STORE_APP_ID + " TEXT , " +
                EXTENSION + " TEXT ) ";
    }

    /**
     * Provider handle for message actions under "MessageAction"; it has a builder but no
     * getFieldId.
     */
    public static class MessageAction implements MSGACTIONCOLUMNS, BaseColumns {


        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_MSGACTION);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.msgactions";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.msgactions";

        public static Uri buildMessageActionUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }


    }

    /**
     * Columns of guestchatmembers. No column is not null or UNIQUE, and FLAG defaults to 0.
     */
    public interface GuestChatMembersColumns {
        public static final String PKID = "_id";
        public static final String USERID = "USERID";
        public static final String EMAILID = "EMAILID";
        public static final String PHOTOID = "PHOTOID";
        public static final String DNAME = "DNAME";
        public static final String FLAG = "FLAG";
        public static final String CHATID = "CHATID";
        public static final String STATUS = "STATUS";
        public static final String CREATE_TABLE = "CREATE TABLE guestchatmembers (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHATID + " TEXT,"
                + USERID + " TEXT,"
                + EMAILID + " TEXT,"
                + PHOTOID + " TEXT,"
                + STATUS + " INT,"
                + FLAG + " INT DEFAULT 0,"
                + DNAME + " TEXT )";
    }

    /**
     * Columns of pin_messages.
     */
    public interface PinMessagesColumns {

        public static final String PKID = "_id";

        public static final String CHATID = "CHATID";
        public static final String MESSAGE = "MESSAGE";
        public static final String MSGUID = "MSGUID";
        public static final String CREATED_TIME = "CREATED_TIME";
        public static final String CREATOR = "CREATOR";
        public static final String EXPIRY_TIME = "EXPIRY_TIME";
        public static final String LMTIME = "LMTIME";
        /**
         * CREATED_TIME, EXPIRY_TIME and LMTIME are declared LONG. Because that type name contains
         * none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB, SQLite gives those columns
         * NUMERIC affinity; whole numbers are still stored as integers.
         */
        public static final String CREATE_TABLE = "CREATE TABLE pin_messages (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHATID + " TEXT,"
                + CREATED_TIME + " LONG,"
                + CREATOR + " TEXT,"
                + EXPIRY_TIME + " LONG,"
                + LMTIME + " LONG,"
                + MSGUID + " TEXT,"
                + MESSAGE + " TEXT )";
    }

    /**
     * Columns of message_reactions.
     */
    public interface MessageReactionsColumns {
        public static final String PKID = "_id";
        public static final String MSGUID = "MSGUID";
        public static final String ZOMOJI_CODE = "ZOMOJI_CODE";
        public static final String REACTED_TIME = "REACTED_TIME";
        public static final String ZUID = "ZUID";
        public static final String DNAME = "DNAME";
        public static final String CHATID = "CHATID";
        public static final String RCOUNT = "RCOUNT";
        /**
         * Every column except _id and RCOUNT is not null. There is no uniqueness rule, so a
         * repeated reaction with the same MSGUID, ZUID and ZOMOJI_CODE is stored as another row.
         */
        public static final String CREATE_TABLE = "CREATE TABLE message_reactions (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + MSGUID + " TEXT not null ,"
                + ZOMOJI_CODE + " TEXT not null ,"
                + REACTED_TIME + " INT not null,"
                + ZUID + " TEXT not null ,"
                + DNAME + " TEXT not null ,"
                + CHATID + " TEXT not null ,"
                + RCOUNT + " INT )";
    }

    /**
     * Columns of messageversion.
     */
    public interface MessageVersionColumns {
        public static final String PKID = "_id";
        public static final String MSGUID = "MSGUID";
        public static final String CHID = "CHID";
        public static final String MSG = "MSG";
        public static final String TIME = "TIME";
        public static final String METAEDIT = "METAEDIT";
        /**
         * CHID, MSGUID and TIME are not null while MSG and METAEDIT may be null. TIME is TEXT, so
         * ordering by it compares strings.
         */
        public static final String CREATE_TABLE = "CREATE TABLE messageversion (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHID + " TEXT not null ,"
                + MSGUID + " TEXT not null ,"
                + MSG + " TEXT          ,"
                + TIME + " TEXT not null ,"
                + METAEDIT + " TEXT )";
    }

    /**
     * Provider handle for guest chat members under "GuestChatMembers".
     */
    public static class GuestChatMembers implements GuestChatMembersColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_GUESTCHATMEMBERS);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.guestchatmembers";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.guestchatmembers";

        public static Uri buildGuestChatMembersUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }
    }

    /**
     * Provider handle for pinned messages. Its path segment is "PinMessage", singular, while the
     * table is pin_messages.
     */
    public static class PinMessages implements PinMessagesColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_PIN_MESSAGES);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.pinmessages";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.pinmessages";

        public static Uri buildPinMessagesUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }
    }

    /**
     * Provider handle for message versions under "MessageVersion".
     */
    public static class MessageVersion implements MessageVersionColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_MESSAGEVERSION);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.messageversion";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.messageversion";

        public static Uri buildMessageVersionUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }
    }

    /**
     * Columns of the command table.
     */
    public interface CommandColumns {
        public static final String PKID = "_id";
        public static final String ID = "ID";
        public static final String NAME = "NAME";
        public static final String CREATOR = "CREATOR";
        public static final String CNAME = "CNAME";
        public static final String PHOTOID = "PHOTOID";
        public static final String HINT = "HINT";
        public static final String TEAMS = "TEAMS";
        public static final String LEVEL = "LEVEL";//This is for all level 1 2 3
        public static final String CTIME = "CTIME";
        public static final String OPTIONS = "OPTIONS";
        public static final String CHECKSUM = "CHECKSUM";
        public static final String TYPE = "TYPE";
        public static final String PERMISSION = "PERMISSION";
        public static final String HASSUGGEST = "HASSUGGEST";
        public static final String ALLOWEDTYPES = "ALLOWEDTYPES";
        public static final String EXTENSION = "EXTENSION";
        public static final String CLICKTOSEND = "CLICKTOSEND";
        /**
         * IF NOT EXISTS makes the statement do nothing when the table is already present. ID is
         * not null and UNIQUE and NAME is not null, so a second insert of a command id fails under
         * the default ABORT unless the caller asks for replace.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS command (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + ID + " TEXT not null UNIQUE,"
                + NAME + " TEXT not null,"
                + TYPE + " TEXT ,"
                + CREATOR + " TEXT  ,"
                + HINT + " TEXT ,"
                + CNAME + " TEXT     ,"
                + CTIME + " INTEGER  ,"
                + TEAMS + " TEXT     ,"
                + LEVEL + " INTEGER  ,"
                + OPTIONS + " TEXT ,"
                + CHECKSUM + " INT            ,"
                + HASSUGGEST + " INTEGER ,"
                + CLICKTOSEND + " INTEGER ,"
                + ALLOWEDTYPES + " TEXT ,"
                + EXTENSION + " TEXT ,"
                + PERMISSION + " INTEGER ,"
                + PHOTOID + " TEXT )";
    }

    /**
     * Provider handle for commands under "Command".
     */
    public static class Command implements CommandColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_COMMAND);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.command";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.command";

        public static Uri buildCommandUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Column interface for the geofencing table; GeoFencingColumns below implements it and carries
     * the URI.
     */
    public interface GeoFencing {
        public static final String PKID = "_id";
        public static final String TAG = "TAG";
        public static final String CUSTOMTAG = "CUSTOMTAG";
        public static final String LAT = "LAT";
        public static final String LNG = "LNG";
        public static final String RADIUS = "RADIUS";
        /**
         * TAG and CUSTOMTAG are each UNIQUE on their own, so two rows can share neither a TAG nor
         * a CUSTOMTAG. LAT and LNG are TEXT, so numeric range checks in SQL need a CAST, and
         * RADIUS is a not-null INTEGER.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS geofencing (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + TAG + " TEXT not null UNIQUE,"
                + CUSTOMTAG + " TEXT not null UNIQUE,"
                + LAT + " TEXT not null ,"
                + LNG + " TEXT not null ,"
                + RADIUS + " INTEGER not null )";
    }

    /**
     * Provider handle for geofences under "GeoFencing"; it takes its column constants from the
     * GeoFencing interface.
     */
    public static class GeoFencingColumns implements GeoFencing, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_GEOFENCING);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.geofencing";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.geofencing";

        public static Uri buildGEOFencingUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of messagesync.
     */
    public interface MESSAGESYNCCOLUMNS {

        public static final String PKID = "_id";
        public static final String CHID = "CHID";
        public static final String SYNC = "SYNC";
        public static final String STARTTIME = "STARTTIME";
        public static final String ENDTIME = "ENDTIME";
        public static final String HASTOP = "HASTOP";
        /**
         * CHID is not null but not UNIQUE, so one chat can hold several rows, each with its own
         * STARTTIME and ENDTIME. IF NOT EXISTS makes repeated creation harmless.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS messagesync (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHID + " TEXT not null,"
                + STARTTIME + " INT  ,"
                + ENDTIME + " INT  ,"
                + SYNC + " INT  ,"
                + HASTOP + " INT  )";
    }

    /**
     * Columns of zohochatmembers.
     */
    public interface CHATMEMBERCOLUMNS {

        public static final String PKID = "_id";
        public static final String CHID = "CHID";
        public static final String ZUID = "ZUID";
        public static final String ZOID = "ZOID";
        public static final String EMAIL = "EMAIL";
        public static final String DNAME = "DNAME";
        public static final String STATUS = "STATUS";
        public static final String FLAG = "FLAG";
        /**
         * CHID, ZUID, ZOID and DNAME are not null. Nothing is UNIQUE, so the same member can
         * appear twice in one chat, and STATUS is stored as TEXT.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS zohochatmembers (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHID + " TEXT not null ,"
                + ZUID + " TEXT not null ,"
                + ZOID + " TEXT not null ,"
                + DNAME + " TEXT not null,"
                + EMAIL + " TEXT  ,"
                + STATUS + " TEXT  ,"
                + FLAG + " INTEGER  )";
    }

    /**
     * Columns of zohochannelmembers_v2. Unlike the other column interfaces, it defines no PKID,
     * and the table has no _id column.
     */
    public interface CHANNELMEMBERCOLUMNS {

        public static final String CHID = "CHID";
        public static final String ZUID = "ZUID";
        public static final String ZOID = "ZOID";
        public static final String EMAIL = "EMAIL";
        public static final String DNAME = "DNAME";
        public static final String FLAG = "FLAG";
        public static final String INVITEDUSER = "INVITEDUSER";

        public static final String ROLE = "ROLE";
        /**
         * The constant SAMEORG names the column ISMEMBER.
         */
        public static final String SAMEORG = "ISMEMBER";
        public static final String UNAME = "UNAME";
        public static final String PHOTO_ID = "PHOTO_ID";
        /**
         * The composite PRIMARY KEY (CHID, ZUID, EMAIL) rejects a second row with the same three
         * values under the default ABORT. Because this is not an INTEGER PRIMARY KEY, SQLite
         * allows NULL in these key columns, and NULLs count as distinct, so rows with a null EMAIL
         * are never treated as duplicates. SQLite accepts the backtick quoting around the key
         * column names.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS zohochannelmembers_v2 (" +
                CHID + " TEXT not null ," +
                ZUID + " TEXT not null ," +
                ZOID + " TEXT not null ," +
                DNAME + " TEXT not null," +
                EMAIL + " TEXT  ," +
                ROLE + " TEXT ," +
                SAMEORG + " TEXT     ," +
                UNAME + " TEXT  ," +
                FLAG + " INTEGER  ," +
                INVITEDUSER + " INTEGER ," +
                PHOTO_ID + " TEXT, " +
                "PRIMARY KEY (`" + CHID + "`, `" + ZUID + "`, `" + EMAIL + "`))";
    }

    /**
     * Columns of zohochatorggroup. The constant ID names the column ORGID.
     */
    public interface ORGGROUPLISTCOLUMNS {

        public static final String PKID = "_id";
        public static final String ID = "ORGID";
        public static final String NAME = "NAME";
        public static final String DESC = "DESC";
        public static final String ISCREATOR = "ISCREATOR";
        public static final String ISADMIN = "ISADMIN";
        public static final String CHECKSUM = "CHECKSUM";
        public static final String OWNERNAME = "OWNERNAME";
        public static final String OWNERID = "OWNERID";
        /**
         * ORGID is not null and UNIQUE, and NAME is not null. CHECKSUM is TEXT here, while the
         * contact and command tables declare their CHECKSUM as INT.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS zohochatorggroup (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + ID + " TEXT not null UNIQUE,"
                + NAME + " TEXT not null,"
                + DESC + " TEXT ,"
                + ISCREATOR + " INTEGER  ,"
                + ISADMIN + " INTEGER ,"
                + CHECKSUM + " TEXT     ,"
                + OWNERID + " TEXT  ,"
                + OWNERNAME + " TEXT     )";
    }

    /**
     * Columns of zohochatgmembers.
     */
    public interface ORGGROUPMEMBERCOLUMNS {

        public static final String PKID = "_id";

        public static final String ZUID = "ZUID";
        public static final String GID = "GID";
        public static final String EMAIL = "EMAIL";
        public static final String DNAME = "DNAME";
        public static final String OWNER = "OWNER";
        public static final String ISMODERATOR = "ISMODERATOR";
        public static final String ISMEMBER = "ISMEMBER";
        /**
         * ZUID, GID and DNAME are not null. No uniqueness rule applies, so the same user can be
         * listed twice in one group. OWNER, ISMEMBER and ISMODERATOR are TEXT, so flag values
         * compare as strings.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS zohochatgmembers (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + ZUID + " TEXT not null ,"
                + GID + " TEXT not null ,"
                + DNAME + " TEXT not null,"
                + EMAIL + " TEXT  ,"
                + OWNER + " TEXT ,"
                + ISMEMBER + " TEXT     ,"
                + ISMODERATOR + " TEXT  )";
    }

    /**
     * Provider handle for group members, with the lowercase path segment "grpmember".
     */
    public static class ORGGROUPMEMBER implements ORGGROUPMEMBERCOLUMNS, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_GRPMEMBER);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.orggroupmember";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.orggroupmember";

        public static Uri buildORGGROUPMEMBERUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of the department table.
     */
    public interface DEPTCOLUMNS {
        public static final String PKID = "_id";
        public static final String ID = "ID";
        public static final String NAME = "NAME";
        public static final String MAIL_ALIAS = "MAIL_ALIAS";
        public static final String PARENT_ID = "PARENT_ID";
        public static final String LEAD_ZUID = "LEAD_ZUID";
        public static final String LEAD_NAME = "LEAD_NAME";
        public static final String LEAD_MAIL = "LEAD_MAIL";
        public static final String PARENT_NAME = "PARENT_NAME";
        public static final String COUNT = "COUNT";
        public static final String TOKEN = "TOKEN";
        /**
         * No column besides _id is constrained, so the same department ID can be stored twice.
         * COUNT is the only INTEGER column; every other column is TEXT.
         */
        public static final String CREATE_TABLE = "CREATE TABLE department (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + ID + " TEXT , "
                + NAME + " TEXT , "
                + MAIL_ALIAS + " TEXT , "
                + PARENT_ID + " TEXT , "
                + LEAD_ZUID + " TEXT , "
                + LEAD_NAME + " TEXT , "
                + LEAD_MAIL + " TEXT , "
                + PARENT_NAME + " TEXT , "
                + COUNT + " INTEGER , "
                + TOKEN + " TEXT ) ";
    }

    /**
     * Columns of zohochannel, one row per channel. The constant CSCOPEID names the column SCOPEID.
     */
    public interface ChannelColumns {

        public static final String PKID = "_id";
        public static final String OCID = "OCID";
        public static final String CSCOPEID = "SCOPEID";
        public static final String SCNAME = "SCNAME";
        public static final String SCIDCOUNT = "SCIDCOUNT";
        public static final String SCIDLIST = "SCIDLIST";  //unsupported and forwared channels
        public static final String NAME = "NAME";
        public static final String DESC = "DESC";
        public static final String CREATOR = "CREATOR";
        public static final String TYPE = "TYPE";
        public static final String STATUS = "STATUS";
        public static final String READ = "READ";
        public static final String CHATID = "CHATID";
        public static final String PHOTOID = "PHOTOID";
        public static final String PHOTOURL = "PHOTOURL";
        public static final String CHANUID = "CHANUID";
        public static final String CHANORGID = "CHANORGID";
        public static final String CURPERM = "CURPERM";
        public static final String CURROLE = "CURROLE";
        public static final String CTIME = "CTIME";
        public static final String LMTIME = "LMTIME";
        public static final String LMINFO = "LMINFO";
        public static final String TOTMSG = "TOTMSG";
        public static final String PCOUNT = "PCOUNT";
        public static final String ACOUNT = "ACOUNT";
        public static final String ACTUSERS = "ACTUSERS";
        public static final String SYNC = "SYNC";
        public static final String PERMISSIONS = "PERMISSIONS";
        public static final String ADDINFO = "ADDINFO";
        public static final String UN = "UN";
        public static final String UNREADMSGS = "UNREADMSGS";
        public static final String UNREADTIME = "UNREADTIME";
        public static final String FLAG = "FLAG";
        public static final String OPEN = "OPEN";
        public static final String ROLEVSRULES = "ROLEVSRULES";
        public static final String ST = "ST";
        public static final String THREADSYNCTOKEN = "THREADSYNCTOKEN";
        public static final String THREADNEXTTOKEN = "THREADNEXTTOKEN";
        public static final String REPLYMODE = "REPLYMODE";

        /**
         * OCID is not null and UNIQUE, which makes it the natural key for updates, while CHATID
         * has no constraint. ST defaults to 1 and REPLYMODE to 0. IF NOT EXISTS makes repeated
         * creation do nothing.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS zohochannel (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + OCID + " TEXT not null UNIQUE,"
                + NAME + " TEXT, "
                + UN + " TEXT, "
                + DESC + " TEXT, "//supporting meta change using AVL
                + CREATOR + " TEXT , "
                + TYPE + " INT, "
                + STATUS + " INT , "
                + CHATID + " TEXT , "// CHID
                + PHOTOURL + " TEXT  , "
                + CTIME + " INT  , "
                + LMTIME + " INT  ,"
                + PCOUNT + " INT  ,"
                + ACOUNT + " INT  ,"
                + LMINFO + " TEXT ,"
                + ACTUSERS + " TEXT  ,"
                + SCIDCOUNT + " TEXT ,"
                + SCNAME + " TEXT ,"
                + SCIDLIST + " TEXT ," // SUPPORTING ADD CHANNEL IN COMMON AND FORWARD
                + SYNC + " INT  ,"
                + PHOTOID + " TEXT ,"
                + CSCOPEID + " TEXT ,"
                + CHANUID + " TEXT  ,"
                + TOTMSG + " INT   ,"
                + UNREADMSGS + " INT ,"
                + PERMISSIONS + " TEXT ,"
                + CHANORGID + " TEXT ,"
                + CURPERM + " INT ,"
                + CURROLE + " INT ,"
                + READ + " INT ,"
                + UNREADTIME + " INT ,"
                + ADDINFO + " TEXT ," //visitor info
                + FLAG + " INT ,"
                + OPEN + " INT ,"
                + ROLEVSRULES + " TEXT ,"
                + ST + " INT DEFAULT 1,"
                + THREADSYNCTOKEN + " TEXT ,"
                + THREADNEXTTOKEN + " TEXT ,"
                + REPLYMODE + " INT DEFAULT 0 )";
    }

    /**
     * Provider handle for channel members under "ChannelMembersChat". Its rows come from
     * zohochannelmembers_v2, whose key is (CHID, ZUID, EMAIL) rather than _id.
     */
    public static class ChannelMembers implements CHANNELMEMBERCOLUMNS, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_CHANNELMEMBERSCHAT);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.channelmembers";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.channelmembers";

        public static Uri buildChannelMemberUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Provider handle for channels under "ChannelChat".
     */
    public static class Channel implements ChannelColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_CHANNELSCHAT);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.channel";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.channel";

        public static Uri buildChannelUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Provider handle for chat members under "ChatMembers".
     */
    public static class ChatMembers implements CHATMEMBERCOLUMNS, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_CHATMEMBERS);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.chatmembers";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.chatmembers";

        public static Uri buildChatMemberUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of NearbyPlaces.
     */
    public interface NearbyLocColumns {
        public static final String PKID = "_id";
        public static final String NAME = "NAME";
        public static final String VICINITY = "VICINITY";
        public static final String LAT = "LAT";
        public static final String LNG = "LNG";
        public static final String UC = "UC";
        /**
         * Nothing is constrained. LAT and LNG are TEXT, so sorting or filtering them numerically
         * in SQL needs a CAST.
         */
        public static final String CREATE_TABLE = "CREATE TABLE NearbyPlaces (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + NAME + " TEXT, "
                + VICINITY + " TEXT, "
                + LAT + " TEXT  , "
                + LNG + " TEXT  , "
                + UC + " INTEGER ) ";
    }

    /**
     * Provider handle for nearby places, with the mixed-case path segment "NearByLOC".
     */
    public static class NearByLoc implements NearbyLocColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_NEARBYLOC);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.nearbyloc";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.nearbyloc";

        public static Uri buildNearByLocUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Provider handle for organization groups under "ORGGroup"; its rows live in zohochatorggroup.
     */
    public static class ORGGroupList implements ORGGROUPLISTCOLUMNS, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_ORGGROUP);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.orggroup";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.orggroup";

        public static Uri buildORGGroupUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Implements BotColumns, which is declared further down; Java allows a member type to be used
     * before its declaration. The path segment is "Bot".
     */
    public static class BOT implements BotColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_BOT);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.bot";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.bot";

        public static Uri buildBotUriOnId(String id) {
            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of the bot table.
     */
    public interface BotColumns {
        public static final String PKID = "_id";
        public static final String ID = "ID";
        public static final String CHID = "CHID";
        public static final String NAME = "NAME";
        public static final String DESC = "DESC";
        public static final String CREATOR = "CREATOR";
        public static final String TEAMS = "TEAMS";
        public static final String CREATOR_NAME = "CREATOR_NAME";
        public static final String UNIQUENAME = "UNIQUENAME";
        public static final String HANDLES = "HANDLES";
        public static final String TYPE = "TYPE";
        public static final String SCOPE = "SCOPE";
        public static final String PHOTOID = "PHOTOID";
        public static final String STATUSMSG = "STATUSMSG";
        public static final String USERCOUNT = "USERCOUNT";
        public static final String SUBSCRIBED = "SUBSCRIBED";
        public static final String STORE_APP_ID = "STORE_APP_ID";
        public static final String PERMISSION = "PERMISSION";
        public static final String APPDETAILS = "APPDETAILS";
        /**
         * This column name is lowercase, unlike the rest. SQLite compares column names without
         * regard to case, so bot_participation and BOT_PARTICIPATION refer to the same column.
         */
        public static final String BOT_PARTICIPATION = "bot_participation";
        /**
         * No column besides _id is constrained, so a bot ID can be stored more than once.
         * USERCOUNT is TEXT, so ordering by it compares strings, while SUBSCRIBED and PERMISSION
         * are INTEGER.
         */
        public static final String CREATE_TABLE = "CREATE TABLE bot (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + ID + " TEXT , "
                + CHID + " TEXT , "
                + NAME + " TEXT, "
                + DESC + " TEXT, "
                + CREATOR + " TEXT  , "
                + CREATOR_NAME + " TEXT  , "
                + UNIQUENAME + " TEXT  , "
                + HANDLES + " TEXT , "
                + TEAMS + " TEXT , "
                + TYPE + " INT  , "
                + SCOPE + " TEXT , "
                + PHOTOID + " TEXT , "
                + STATUSMSG + " TEXT , "
                + USERCOUNT + " TEXT , "
                + SUBSCRIBED + " INTEGER , "
                + STORE_APP_ID + " TEXT , "
                + PERMISSION + " INTEGER , "
                + APPDETAILS + " TEXT , "
                + BOT_PARTICIPATION + " TEXT ) ";
    }

    /**
     * Provider handle for departments under "Dept".
     */
    public static class DEPT implements DEPTCOLUMNS, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_DEPT);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.dept";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.dept";

        public static Uri buildDeptUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Provider handle for AVLOG rows under "AVLog"; its column interface is declared further down.
     */
    public static class AVLOG implements AVLOGCOLUMNS, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_AVLOG);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.avlog";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.avlog";

        public static Uri buildAVLogUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Provider handle for recent-chat sync rows under "RecentChatSync".
     */
    public static class RECENTCHATSSYNC implements RECENTCHATSSYNCCOLUMNS, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_RECENTCHATSYNC);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.recentchatssync";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.recentchatssync";

        public static Uri buildRecentChatSyncUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of recentchatssync.
     */
    public interface RECENTCHATSSYNCCOLUMNS {

        public static final String PKID = "_id";
        public static final String USERID = "USERID";
        public static final String FTIME = "FTIME";
        public static final String TTIME = "TTIME";
        /**
         * No column is constrained, so one USERID can hold several FTIME and TTIME pairs; FTIME
         * and TTIME are INT.
         */
        public static final String CREATE_TABLE = "CREATE TABLE recentchatssync (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + USERID + " TEXT , "
                + FTIME + " INT  , "
                + TTIME + " INT ) ";
    }

    /**
     * Provider handle for message sync rows, with the short path segment "MsgSync".
     */
    public static class MessageSync implements MESSAGESYNCCOLUMNS, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_MSGSYNC);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.msgsync";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.msgsync";

        public static Uri buildMsgSyncUriOnId(String id) {
            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of avlog: each row holds an ACTION and its DATA, both TEXT, with nothing
     * constrained.
     */
    public interface AVLOGCOLUMNS {

        public static final String PKID = "_id";
        public static final String ACTION = "ACTION";
        public static final String DATA = "DATA";
        public static final String CREATE_TABLE = "CREATE TABLE avlog (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + ACTION + " TEXT , "
                + DATA + " TEXT ) ";
    }

    /**
     * Columns of zohochatsearchmessage. The constant CHANNELTYTPE names the column CHANNELTYPE.
     */
    public interface SearchMessageColumns {

        public static final String PKID = "_id";
        public static final String CHATID = "CHATID";
        public static final String TITLE = "TITLE";
        public static final String CTYPE = "CTYPE";
        public static final String CONTENTTYPE = "CONTENTTYPE";
        public static final String RECIPANTS = "RECIPANTS";
        public static final String PCOUNT = "PCOUNT";
        public static final String MSGTYPE = "MSGTYPE";
        public static final String SENDER = "SENDER";
        public static final String DNAME = "DNAME";
        public static final String ADDINFO = "ADDINFO";
        public static final String MSG = "MSG";
        public static final String TIME = "TIME";
        public static final String CHANNELUID = "CHANNELUID";
        public static final String CHANNELTYTPE = "CHANNELTYPE";
        public static final String FNAME = "FNAME";
        public static final String FCOMMENT = "FCOMMENT";
        public static final String SHARING = "SHARING";
        public static final String CHANNELIMGID = "CHANNELIMGID";
        /**
         * CHATID is the only not-null column besides _id. MSGTYPE is TEXT here while TIME is INT,
         * so only TIME sorts numerically.
         */
        public static final String CREATE_TABLE = "CREATE TABLE zohochatsearchmessage (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHATID + " TEXT not null,"
                + TITLE + " TEXT, "
                + CTYPE + " INT, "
                + CHANNELTYTPE + " INT , "
                + CHANNELUID + " TEXT , "
                + CHANNELIMGID + " TEXT, "
                + FNAME + " TEXT , "
                + FCOMMENT + " TEXT , "
                + CONTENTTYPE + " TEXT  , "
                + RECIPANTS + " TEXT  , "
                + PCOUNT + " INT  ,"
                + MSGTYPE + " TEXT  ,"
                + SENDER + " TEXT  , "
                + DNAME + " TEXT  , "
                + MSG + " TEXT  , "
                + TIME + " INT , "
                + ADDINFO + " TEXT  ,"
                + SHARING + " TEXT  )";
    }

    /**
     * Provider handle for message search rows under "MsgSearch".
     */
    public static class SearchMessage implements SearchMessageColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_MSGSEARCH);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.searchmessage";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.searchmessage";

        public static Uri buildSearchMessageUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of the Stars table.
     */
    public interface STARSCOLUMNS {
        public static final String PKID = "_id";
        public static final String CHATID = "CHATID";
        public static final String ZUID = "ZUID";
        public static final String DNAME = "DNAME";
        public static final String TITLE = "TITLE";
        public static final String MESSAGE = "MESSAGE";
        public static final String MSGID = "MSGID";
        public static final String JOINED = "JOINED";
        public static final String FILEPATH = "FILEPATH";
        public static final String CTYPE = "CTYPE";
        public static final String STATUS = "STATUS";
        public static final String TYPE = "TYPE";
        public static final String META = "META";
        public static final String RECEIVER = "RECEIVER";
        public static final String STIME = "STIME";
        public static final String STAR = "STAR";
        public static final String ISTEMP = "ISTEMP";
        public static final String MSGUID = "MSGUID";
        public static final String VISIBILITY = "VISIBILITY";
        public static final String REVISION = "REVISION";
        public static final String ADDINFO = "ADDINFO";
        public static final String MODIFIED = "MODIFIED";
        /**
         * No column is not null. FILEPATH is declared INT, but under SQLite's INTEGER affinity a
         * path string that does not look like a number is still kept as TEXT. VISIBILITY defaults
         * to 1 and REVISION to 0, matching the defaults in zohochathistorymessage.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS Stars (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHATID + " TEXT                  ,"
                + ZUID + " TEXT                  ,"
                + DNAME + " TEXT      ,"
                + TITLE + " TEXT      ,"
                + MESSAGE + " TEXT ,"
                + MSGID + " TEXT  ,"
                + JOINED + " TEXT  ,"
                + TYPE + " INT  ,"
                + CTYPE + " TEXT  ,"
                + STATUS + " INT  ,"
                + META + " TEXT  ,"
                + RECEIVER + " TEXT  ,"
                + STIME + " INT  ,"
                + FILEPATH + " INT  ,"
                + STAR + " INT , "
                + ISTEMP + " INT , "
                + MSGUID + " TEXT  ,"
                + VISIBILITY + " INT DEFAULT 1 ,"
                + REVISION + " INT DEFAULT 0 ,"
                + ADDINFO + " TEXT ,"
                + MODIFIED + " INT )";
    }

    /**
     * Provider handle for starred messages under "Stars".
     */
    public static class Stars implements STARSCOLUMNS, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_STARS);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.stars";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.stars";

        public static Uri buildStarsUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of the Mentions table. It repeats most STARSCOLUMNS names, adds MENTIONEDID,
     * MENTIONON, CHANNELS, UNREAD and MINE, and drops RECEIVER and STAR.
     */
    public interface MENTIONSCOLUMNS {
        public static final String PKID = "_id";
        public static final String CHATID = "CHATID";
        public static final String ZUID = "ZUID";
        public static final String DNAME = "DNAME";
        public static final String TITLE = "TITLE";
        public static final String MESSAGE = "MESSAGE";
        public static final String JOINED = "JOINED";
        public static final String MSGID = "MSGID";
        public static final String FILEPATH = "FILEPATH";
        public static final String CTYPE = "CTYPE";
        public static final String STATUS = "STATUS";
        public static final String TYPE = "TYPE";
        public static final String META = "META";
        public static final String STIME = "STIME";
        public static final String MINE = "MINE";
        public static final String UNREAD = "UNREAD";
        public static final String ISTEMP = "ISTEMP";
        public static final String MSGUID = "MSGUID";
        public static final String VISIBILITY = "VISIBILITY";
        public static final String REVISION = "REVISION";
        public static final String ADDINFO = "ADDINFO";
        public static final String MODIFIED = "MODIFIED";
        public static final String MENTIONEDID = "MENTIONEDID";
        public static final String MENTIONON = "MENTIONON";
        public static final String CHANNELS = "CHANNELS";
        /**
         * IF NOT EXISTS makes repeated creation do nothing. No column is not null. FILEPATH is INT
         * here as in Stars, VISIBILITY defaults to 1 and REVISION to 0.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS Mentions (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHATID + " TEXT                  ,"
                + ZUID + " TEXT                  ,"
                + DNAME + " TEXT      ,"
                + TITLE + " TEXT      ,"
                + MESSAGE + " TEXT ,"
                + MSGID + " TEXT  ,"
                + MENTIONEDID + " TEXT ,"
                + MENTIONON + " INT     ,"
                + JOINED + " TEXT  ,"
                + CHANNELS + " TEXT     ,"
                + TYPE + " INT  ,"
                + CTYPE + " TEXT  ,"
                + STATUS + " INT  ,"
                + META + " TEXT  ,"
                + UNREAD + " INT  ,"
                + MINE + " INT  ,"
                + STIME + " INT  ,"
                + FILEPATH + " INT  ,"
                + ISTEMP + " INT  ,"
                + MSGUID + " TEXT ," //orig msguid
                + VISIBILITY + " INT  DEFAULT 1,"
                + REVISION + " INT DEFAULT 0 ,"
                + ADDINFO + " TEXT ,"
                + MODIFIED + " INT )";
    }

    /**
     * Provider handle for mentions under "Mentions".
     */
    public static class Mentions implements MENTIONSCOLUMNS, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_MENTIONS);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.mentions";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.mentions";

        public static Uri buildMentionsUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Columns of zohochatpinnedhistory.
     */
    public interface PinnedHistoryColumns {
        public static final String PKID = "_id";
        public static final String CHATID = "CHATID";
        public static final String TITLE = "TITLE";
        public static final String TYPE = "TYPE";
        public static final String LMSGINFO = "LMSGINFO";
        public static final String CSTATUS = "CSTATUS";
        public static final String SYNCTIME = "SYNCTIME";
        public static final String LMTIME = "LMTIME";
        public static final String UNREAD = "UNREAD";
        public static final String ACTIVEPARTICIPANTS = "ACTIVEPARTICIPANTS";
        public static final String PARTICIPANTSCOUNT = "PARTICIPANTSCOUNT";
        public static final String CHAT_GROUPID = "CHAT_GROUPID";
        public static final String SYNC = "SYNC";
        public static final String ISPRIVATE = "ISPRIVATE";
        public static final String ISTYPING = "ISTYPING";
        public static final String MUTEINTERVAL = "MUTEINTERVAL";
        public static final String SEARCHKEY = "SEARCHKEY";
        public static final String SEARCHTIME = "SEARCHTIME";
        /**
         * CHATID is not null but not UNIQUE, so the same chat can appear in more than one row.
         * SEARCHKEY is TEXT and SEARCHTIME is INT. There is no IF NOT EXISTS, so creating the
         * table a second time fails.
         */
        public static final String CREATE_TABLE = "CREATE TABLE zohochatpinnedhistory (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, "
                + CHATID + " TEXT not null,"
                + TITLE + " TEXT, "
                + TYPE + " INT, "
                + LMSGINFO + " TEXT , " //content|sender|senderid
                + LMTIME + " INT , "
                + CSTATUS + " INT, "
                + SYNCTIME + " INT , " //latest sync time
                + UNREAD + " INT  , "
                + CHAT_GROUPID + " INT  , "
                + ACTIVEPARTICIPANTS + " TEXT  ,"
                + PARTICIPANTSCOUNT + " INT  ,"
                + SYNC + " INT  , "
                + ISPRIVATE + " INT  , "
                + ISTYPING + " TEXT  , "
                + MUTEINTERVAL + " INT  ,"
                + SEARCHKEY + " TEXT  ,"
                + SEARCHTIME + " INT  ) ";
    }

    /**
     * Provider handle for pinned history under "PinnedHistory".
     */
    public static class PinnedHistory implements PinnedHistoryColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_PINNED_HISTORY);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.pinnedhistory";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.pinnedhistory";

        public static Uri buildPinnedHistoryUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }

        public static String getFieldId(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.get(1);
        }
    }

    /**
     * Provider handle for reactions under "MessageReactions". It has a builder but no getFieldId,
     * so reading the id from an item URI takes getPathSegments() directly.
     */
    public static class MessageReactions implements MessageReactionsColumns, BaseColumns {
        public static final Uri CONTENT_URI = appendUriPath(base_content_uri, PATH_MESSAGE_REACTIONS);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohochat.messagereactions";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zohochat.messagereactions";

        public static Uri buildMessageReactionsUriOnId(String id) {

            return appendUriPath(CONTENT_URI, id);
        }
    }
}
