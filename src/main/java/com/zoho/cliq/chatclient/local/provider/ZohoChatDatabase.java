/*
 * Defines the SQLite schema of the chat client's local store and moves older files to it, through
 * Android's SQLiteOpenHelper. onCreate builds every table at its current layout. onUpgrade runs a
 * long list of CREATE, ALTER, DELETE and DROP steps, gated on the file's stored version. Files
 * older than 24 are first wiped by dropDB, which also clears the preference keys tied to the
 * dropped tables, and then rebuilt by onCreate. In dropDB and onUpgrade every SQL statement runs
 * inside a try, so a step that fails because its column or table already exists is skipped and the
 * rest still run. The Tables interface gathers the table names as constants.
 */
package com.zoho.cliq.chatclient.local.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zoho.cliq.chatclient.utils.CommonUtil;

/**
 * SQLiteOpenHelper decides which hook runs. A file with no stored version gets onCreate, and a
 * file whose stored version is below the one passed to the constructor gets onUpgrade. Either hook
 * runs inside one transaction that is committed, and the new version stored, only if the hook
 * returns without throwing.
 */
public class ZohoChatDatabase extends SQLiteOpenHelper {

    /**
     * Schema version number. Every threshold onUpgrade tests (24, 38, 52, 62, 64, 89 and 90) lies
     * below it.
     */
    public static final int DATABASE_VERSION = 91;
    Context context = null;
    /**
     * Name the helper was opened with. dropDB and the pre-24 branch of onUpgrade pass it to
     * CommonUtil.getMySharedPreference to pick the preferences whose sync keys they change.
     */
    public String database_name;

    /**
     * Opens with the default cursor factory. SQLiteOpenHelper compares database_version with the
     * version stored in the file to choose between onCreate and onUpgrade, and rejects a version
     * below 1 with IllegalArgumentException. A null database_name gives an in-memory database.
     */
    public ZohoChatDatabase(Context context, String database_name, int database_version) {
        super(context, database_name, null, database_version);
        this.context = context;
        this.database_name = database_name;
    }

    /**
     * Builds all tables at their current layout, for a new file and again from onUpgrade after
     * dropDB. Statements written with IF NOT EXISTS tolerate a table that is already there. The
     * others throw SQLiteException on an existing table, and since nothing here catches, the first
     * such failure stops the remaining statements and propagates to the caller.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // ZUID is UNIQUE, so the table holds one contact row per ZUID; the copy from the legacy
        // zohocontact table in onUpgrade groups by ZUID to respect this. priority and STATUS fall
        // back to 0 and 1 when an insert leaves them out.
        db.execSQL("CREATE TABLE zohocontacts_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ZUID TEXT not null UNIQUE, ZOID TEXT, DNAME TEXT, SCODE INT  , STYPE INT  , UC INT  , MARKFORDEL INT  , SMSG TEXT , EMAIL TEXT , PROTOCOL TEXT , CHECKSUM INT  , PHOTOURL TEXT , CHATCOUNT INT , priority INT DEFAULT 0,EXTRAS TEXT, STATUS INT DEFAULT 1,LAST_SEEN_TIME TEXT)");
        // CHATID is UNIQUE, giving one row per chat. A second insert with the same CHATID is
        // rejected under SQLite's default ABORT policy unless the insert asks for REPLACE or
        // IGNORE. IS_CUSTOM_GROUP, ISGUESTCHAT and OFFLINETIME default to 0.
        db.execSQL("CREATE TABLE zohochathistory (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHATID TEXT not null UNIQUE,TITLE TEXT, TYPE INT, LMSGINFO TEXT , CSTATUS INT, LMTIME INT , UNREAD INT  , ACTIVEPARTICIPANTS TEXT  ,ACTPARTSENDERID TEXT  ,PARTICIPANTSCOUNT INT  ,SYNC INT  , ISPRIVATE INT  , ISTYPING TEXT  , DRAFT TEXT , DRAFTTIME INT , MUTEINTERVAL INT  , CTYPE INT  ,LSENDER TEXT ,TYPINGSTIME INT  ,DELETED INT  ,CLEARED INT, USTATUS TEXT  ,PINNED TEXT  ,UNREADTIME TEXT  ,ADDINFO TEXT  ,IS_CUSTOM_GROUP INT DEFAULT 0,LMSGMETA TEXT ,MSGMODIFIED TEXT  ,SCROLLTIME TEXT  ,ISGUESTCHAT INT DEFAULT 0,LRMSGUID TEXT  ,OFFLINETIME INT DEFAULT 0,CREATOR TEXT )");
        // Unlike zohochathistory, CHATID here carries no UNIQUE rule, so several rows may share
        // one chat. This table also has SEARCHKEY and SEARCHTIME and no draft columns.
        db.execSQL("CREATE TABLE zohochatpinnedhistory (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHATID TEXT not null,TITLE TEXT, TYPE INT, LMSGINFO TEXT , LMTIME INT , CSTATUS INT, SYNCTIME INT , UNREAD INT  , CHAT_GROUPID INT  , ACTIVEPARTICIPANTS TEXT  ,PARTICIPANTSCOUNT INT  ,SYNC INT  , ISPRIVATE INT  , ISTYPING TEXT  , MUTEINTERVAL INT  ,SEARCHKEY TEXT  ,SEARCHTIME INT  ) ");
        // CHATID is not unique here either. onUpgrade adds ACTPARTSENDERID, DRAFTTIME, ADDINFO,
        // MSGMODIFIED, IS_CUSTOM_GROUP, LMSGMETA and SCROLLTIME to older copies of this table, so
        // a new column needs both this definition and a matching ALTER there.
        db.execSQL("CREATE TABLE zohochatsearchhistory (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHATID TEXT not null,TITLE TEXT, TYPE INT, LMSGINFO TEXT , LMTIME INT , CSTATUS INT, SYNCTIME INT , UNREAD INT  , CHAT_GROUPID INT  , ACTIVEPARTICIPANTS TEXT  ,ACTPARTSENDERID TEXT  ,PARTICIPANTSCOUNT INT  ,SYNC INT  , ISPRIVATE INT  , ISTYPING TEXT  , DRAFT TEXT , DRAFTTIME INT , MUTEINTERVAL INT  ,CTYPE INT  , DELETED INT  , USTATUS TEXT  , PINNED TEXT  ,IS_CUSTOM_GROUP INT DEFAULT 0,LMSGMETA TEXT ,ADDINFO TEXT  ,MSGMODIFIED TEXT  ,SCROLLTIME TEXT )");
        // The table-level UNIQUE(CHATID, STIME) ON CONFLICT REPLACE applies even to a plain
        // INSERT. A row whose chat and STIME match a stored row deletes that row and is stored
        // with a fresh _id. For example, inserting CHATID "A" with STIME 1000 twice leaves one row
        // holding the second values. A NULL STIME never collides, because SQLite treats NULLs as
        // distinct in UNIQUE checks.
        db.execSQL("CREATE TABLE zohochathistorymessage (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ZUID TEXT not null, CHATID TEXT not null,DNAME TEXT, MESSAGE TEXT  , TYPE INT  not null, STIME INT ,MSGID TEXT ,ISPRIVATE INT ,STATUS INT ,META TEXT , STAR INT , LMTIME INT , ISTEMP INT , FILEPATH TEXT , MSGUID TEXT , VISIBILITY INT DEFAULT 1 ,FAILSHOWN INT DEFAULT 0 ,REVISION INT DEFAULT 0 ,MODIFIED INT ,TRANSLATE TEXT ,IS_READ INT DEFAULT 0 ,IS_POST_IN_PARENT INT DEFAULT 0 ,IS_OVERFLOW INT DEFAULT 0 ,PARTIAL_MESSAGE TEXT , UNIQUE(CHATID , STIME) ON CONFLICT REPLACE   )");
        // All five data columns are NOT NULL, so an insert missing any of ZUID, DNAME, EMAIL, ZOID
        // or UC fails.
        db.execSQL("CREATE TABLE zohocontactinvite (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ZUID TEXT not null ,DNAME TEXT not null ,EMAIL TEXT not null ,ZOID TEXT not null ,UC INTEGER not null )");
        // ID, TYPE and TITLE are the columns onUpgrade adds to older copies of this table.
        db.execSQL("CREATE TABLE searchkey (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, SRCHSTR TEXT , SRCHTIME TEXT , ID TEXT , TYPE INT , TITLE TEXT) ");
        // SENDER is the only required column besides _id.
        db.execSQL("CREATE TABLE pushnotification (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHID TEXT,SENDER TEXT not null, DNAME TEXT, TITLE TEXT, TYPE INTEGER, MSG TEXT )");
        db.execSQL("CREATE TABLE zohoprojectschat (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ZUID TEXT , DNAME TEXT, SCODE INT  , STYPE INT  , UC INT  , MARKFORDEL TEXT  , SMSG TEXT , EMAIL TEXT , PROTOCOL TEXT , CHECKSUM INT  , PHOTOURL TEXT , CHATCOUNT INT   )");
        // OCID is UNIQUE, one row per channel, and ST and REPLYMODE default to 1 and 0. FLAG and
        // OPEN have no default here. The ALTERs in onUpgrade give them 0 and 1, so a fresh file
        // stores NULL where rows that existed during an upgrade hold those values.
        db.execSQL("CREATE TABLE IF NOT EXISTS zohochannel (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, OCID TEXT not null UNIQUE,NAME TEXT, UN TEXT, DESC TEXT, CREATOR TEXT , TYPE INT, STATUS INT , CHATID TEXT , PHOTOURL TEXT  , CTIME INT  , LMTIME INT  ,PCOUNT INT  ,ACOUNT INT  ,LMINFO TEXT ,ACTUSERS TEXT  ,SCIDCOUNT TEXT ,SCNAME TEXT ,SCIDLIST TEXT ,SYNC INT  ,PHOTOID TEXT ,SCOPEID TEXT ,CHANUID TEXT  ,TOTMSG INT   ,UNREADMSGS INT ,PERMISSIONS TEXT ,CHANORGID TEXT ,CURPERM INT ,CURROLE INT ,READ INT ,UNREADTIME INT ,ADDINFO TEXT ,FLAG INT ,OPEN INT ,ROLEVSRULES TEXT ,ST INT DEFAULT 1,THREADSYNCTOKEN TEXT ,THREADNEXTTOKEN TEXT ,REPLYMODE INT DEFAULT 0 )");
        db.execSQL("CREATE TABLE IF NOT EXISTS contact (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CONID TEXT not null ,SIZE INTEGER not null ,ZUID TEXT not null )");
        // TAG and CUSTOMTAG are each UNIQUE on their own. A new row must differ from every stored
        // row in both values, not only in the pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS geofencing (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, TAG TEXT not null UNIQUE,CUSTOMTAG TEXT not null UNIQUE,LAT TEXT not null ,LNG TEXT not null ,RADIUS INTEGER not null )");
        // ID is UNIQUE. onUpgrade repeats this exact definition with IF NOT EXISTS, so both must
        // change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS command (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ID TEXT not null UNIQUE,NAME TEXT not null,TYPE TEXT ,CREATOR TEXT  ,HINT TEXT ,CNAME TEXT     ,CTIME INTEGER  ,TEAMS TEXT     ,LEVEL INTEGER  ,OPTIONS TEXT ,CHECKSUM INT            ,HASSUGGEST INTEGER ,CLICKTOSEND INTEGER ,ALLOWEDTYPES TEXT ,EXTENSION TEXT ,PERMISSION INTEGER ,PHOTOID TEXT )");
        // ORGID is UNIQUE, one row per organisation group.
        db.execSQL("CREATE TABLE IF NOT EXISTS zohochatorggroup (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ORGID TEXT not null UNIQUE,NAME TEXT not null,DESC TEXT ,ISCREATOR INTEGER  ,ISADMIN INTEGER ,CHECKSUM TEXT     ,OWNERID TEXT  ,OWNERNAME TEXT     )");
        // VISIBILITY defaults to 1 and REVISION to 0, the same defaults onUpgrade's ALTERs give
        // older copies, so fresh and upgraded files read alike.
        db.execSQL("CREATE TABLE IF NOT EXISTS Mentions (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHATID TEXT                  ,ZUID TEXT                  ,DNAME TEXT      ,TITLE TEXT      ,MESSAGE TEXT ,MSGID TEXT  ,MENTIONEDID TEXT ,MENTIONON INT     ,JOINED TEXT  ,CHANNELS TEXT     ,TYPE INT  ,CTYPE TEXT  ,STATUS INT  ,META TEXT  ,UNREAD INT  ,MINE INT  ,STIME INT  ,FILEPATH INT  ,ISTEMP INT  ,MSGUID TEXT ,VISIBILITY INT  DEFAULT 1,REVISION INT DEFAULT 0 ,ADDINFO TEXT ,MODIFIED INT )");
        // Same defaults as Mentions for VISIBILITY and REVISION. STAR, ISTEMP, MSGUID, MODIFIED
        // and ADDINFO are also added to older copies by onUpgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS Stars (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHATID TEXT                  ,ZUID TEXT                  ,DNAME TEXT      ,TITLE TEXT      ,MESSAGE TEXT ,MSGID TEXT  ,JOINED TEXT  ,TYPE INT  ,CTYPE TEXT  ,STATUS INT  ,META TEXT  ,RECEIVER TEXT  ,STIME INT  ,FILEPATH INT  ,STAR INT , ISTEMP INT , MSGUID TEXT  ,VISIBILITY INT DEFAULT 1 ,REVISION INT DEFAULT 0 ,ADDINFO TEXT ,MODIFIED INT )");
        db.execSQL("CREATE TABLE ChatSearch (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHATID TEXT not null ,STR TEXT not null ,STIME INT           ,MTIME INT           ,STYPE INT           )");
        db.execSQL("CREATE TABLE zohochatsearchmessage (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHATID TEXT not null,TITLE TEXT, CTYPE INT, CHANNELTYPE INT , CHANNELUID TEXT , CHANNELIMGID TEXT, FNAME TEXT , FCOMMENT TEXT , CONTENTTYPE TEXT  , RECIPANTS TEXT  , PCOUNT INT  ,MSGTYPE TEXT  ,SENDER TEXT  , DNAME TEXT  , MSG TEXT  , TIME INT , ADDINFO TEXT  ,SHARING TEXT  )");
        db.execSQL("CREATE TABLE IF NOT EXISTS zohochatgmembers (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ZUID TEXT not null ,GID TEXT not null ,DNAME TEXT not null,EMAIL TEXT  ,OWNER TEXT ,ISMEMBER TEXT     ,ISMODERATOR TEXT  )");
        // Has no _id column: the composite primary key (CHID, ZUID, EMAIL) identifies a row, and a
        // repeated triple is rejected under the default conflict policy. SQLite allows NULL in a
        // non-integer primary key of an ordinary table, so rows with a NULL EMAIL never count as
        // duplicates of one another.
        db.execSQL("CREATE TABLE IF NOT EXISTS zohochannelmembers_v2 (CHID TEXT not null ,ZUID TEXT not null ,ZOID TEXT not null ,DNAME TEXT not null,EMAIL TEXT  ,ROLE TEXT ,ISMEMBER TEXT     ,UNAME TEXT  ,FLAG INTEGER  ,INVITEDUSER INTEGER ,PHOTO_ID TEXT, PRIMARY KEY (`CHID`, `ZUID`, `EMAIL`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS messagesync (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHID TEXT not null,STARTTIME INT  ,ENDTIME INT  ,SYNC INT  ,HASTOP INT  )");
        db.execSQL("CREATE TABLE bot (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ID TEXT , CHID TEXT , NAME TEXT, DESC TEXT, CREATOR TEXT  , CREATOR_NAME TEXT  , UNIQUENAME TEXT  , HANDLES TEXT , TEAMS TEXT , TYPE INT  , SCOPE TEXT , PHOTOID TEXT , STATUSMSG TEXT , USERCOUNT TEXT , SUBSCRIBED INTEGER , STORE_APP_ID TEXT , PERMISSION INTEGER , APPDETAILS TEXT , bot_participation TEXT ) ");
        db.execSQL("CREATE TABLE NearbyPlaces (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, NAME TEXT, VICINITY TEXT, LAT TEXT  , LNG TEXT  , UC INTEGER ) ");
        db.execSQL("CREATE TABLE msgactions (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ID TEXT , NAME TEXT, CREATOR TEXT  , CREATOR_NAME TEXT  , TEAMS TEXT , LEVEL TEXT , TYPE TEXT  , HINT TEXT , PERMISSION INTEGER , ALLOWEDTYPES TEXT , STORE_APP_ID TEXT , EXTENSION TEXT ) ");
        db.execSQL("CREATE TABLE recentchatssync (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, USERID TEXT , FTIME INT  , TTIME INT ) ");
        db.execSQL("CREATE TABLE avlog (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ACTION TEXT , DATA TEXT ) ");
        db.execSQL("CREATE TABLE department (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ID TEXT , NAME TEXT , MAIL_ALIAS TEXT , PARENT_ID TEXT , LEAD_ZUID TEXT , LEAD_NAME TEXT , LEAD_MAIL TEXT , PARENT_NAME TEXT , COUNT INTEGER , TOKEN TEXT ) ");
        // MSGUID and TIME are required, but nothing makes them unique, so one message can hold
        // several version rows.
        db.execSQL("CREATE TABLE messageversion (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHID TEXT not null ,MSGUID TEXT not null ,MSG TEXT          ,TIME TEXT not null ,METAEDIT TEXT )");
        // ID is required but not UNIQUE, so the schema itself does not stop two rows from sharing
        // a reminder ID.
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ID TEXT not null, CREATOR_ID TEXT , CREATOR_NAME TEXT , CREATION_TIME INT , CONTENT TEXT , TIME INT , MESSAGE_TIME TEXT , CHAT_ID TEXT , SENDER_ID TEXT , DELETED INT , OFFLINE_ACTIONS TEXT , SYNC_STATUS INT , MESSAGE TEXT , SEARCH_CONTENT TEXT ) ");
        // ASSIGNEE_REMINDER_ID is not declared as a foreign key, so deleting a reminder row leaves
        // its assignee rows in place.
        db.execSQL("CREATE TABLE reminder_assignees (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ASSIGNEE_REMINDER_ID TEXT not null, ASSIGNEE_ZUID TEXT , ASSIGNEE_NAME TEXT , ASSIGNEE_COMPLETED INT , ASSIGNEE_COMPLETED_TIME INT , ASSIGNEE_CHAT_ID TEXT , ASSIGNEE_TITLE TEXT , ASSIGNEE_SNOOZED_TIME INT , ASSIGNEE_DELETED INT ) ");
        // No uniqueness rule spans MSGUID, ZOMOJI_CODE and ZUID, so the schema does not block
        // repeated reactions. RCOUNT has no default here, while onUpgrade's ALTER gives older
        // copies a default of 0.
        db.execSQL("CREATE TABLE message_reactions (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, MSGUID TEXT not null ,ZOMOJI_CODE TEXT not null ,REACTED_TIME INT not null,ZUID TEXT not null ,DNAME TEXT not null ,CHATID TEXT not null ,RCOUNT INT )");
        // zuid is UNIQUE. Beyond the named fields the table has fifty generic TEXT columns,
        // COLUMN1 to COLUMN50. The same definition is repeated in dropDB and twice in onUpgrade,
        // so an edit must reach every copy or files built by different paths will differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS user_info_data_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, zuid TEXT not null UNIQUE,zoid TEXT ,email_id TEXT ,display_name TEXT ,organization_id TEXT ,timeoffset TEXT ,timezone TEXT ,COLUMN1 TEXT ,COLUMN2 TEXT ,COLUMN3 TEXT ,COLUMN4 TEXT ,COLUMN5 TEXT ,COLUMN6 TEXT ,COLUMN7 TEXT ,COLUMN8 TEXT ,COLUMN9 TEXT ,COLUMN10 TEXT ,COLUMN11 TEXT ,COLUMN12 TEXT ,COLUMN13 TEXT ,COLUMN14 TEXT ,COLUMN15 TEXT ,COLUMN16 TEXT ,COLUMN17 TEXT ,COLUMN18 TEXT ,COLUMN19 TEXT ,COLUMN20 TEXT ,COLUMN21 TEXT ,COLUMN22 TEXT ,COLUMN23 TEXT ,COLUMN24 TEXT ,COLUMN25 TEXT ,COLUMN26 TEXT ,COLUMN27 TEXT ,COLUMN28 TEXT ,COLUMN29 TEXT ,COLUMN30 TEXT ,COLUMN31 TEXT ,COLUMN32 TEXT ,COLUMN33 TEXT ,COLUMN34 TEXT ,COLUMN35 TEXT ,COLUMN36 TEXT ,COLUMN37 TEXT ,COLUMN38 TEXT ,COLUMN39 TEXT ,COLUMN40 TEXT ,COLUMN41 TEXT ,COLUMN42 TEXT ,COLUMN43 TEXT ,COLUMN44 TEXT ,COLUMN45 TEXT ,COLUMN46 TEXT ,COLUMN47 TEXT ,COLUMN48 TEXT ,COLUMN49 TEXT ,COLUMN50 TEXT  )");
        // LONG is not a type SQLite knows. Under its affinity rules these columns get NUMERIC
        // affinity, so values that look like numbers are stored as numbers.
        db.execSQL("CREATE TABLE pin_messages (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHATID TEXT,CREATED_TIME LONG,CREATOR TEXT,EXPIRY_TIME LONG,LMTIME LONG,MSGUID TEXT,MESSAGE TEXT )");
        // FLAG defaults to 0; nothing here links CHATID or USERID to other tables.
        db.execSQL("CREATE TABLE guestchatmembers (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHATID TEXT,USERID TEXT,EMAILID TEXT,PHOTOID TEXT,STATUS INT,FLAG INT DEFAULT 0,DNAME TEXT )");
        // onUpgrade creates this table with the same statement, and IF NOT EXISTS lets either path
        // run on a file that already has it.
        db.execSQL("CREATE TABLE IF NOT EXISTS zohochatmembers (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHID TEXT not null ,ZUID TEXT not null ,ZOID TEXT not null ,DNAME TEXT not null,EMAIL TEXT  ,STATUS TEXT  ,FLAG INTEGER  )");


    }

    /**
     * Same as the other constructor but passes a CursorFactory through to SQLiteOpenHelper; a null
     * factory gives the default cursors.
     */
    public ZohoChatDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory,
             int version) {
        super(context, name, factory, version);
        this.context = context;
        database_name = name;
    }



    /**
     * Drops the tables an old file may hold, each in its own try so one failure does not stop the
     * rest. For the history, channel, contacts, command, bot and msgactions tables it also removes
     * the preference keys stored with them, in the preferences named by database_name. It then
     * creates user_info_data_v2. Every catch hands the exception to Log.getStackTraceString, which
     * only builds and returns a string that is not kept, so a failed step produces no output.
     */
    private void dropDB(SQLiteDatabase db) {
        try {
            try {
                // SQLite accepts a single-quoted name where a table name is expected, so 'contact'
                // names the same table as the unquoted form.
                db.execSQL("DROP TABLE IF EXISTS 'contact'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                // zohogroup and zohogroupmember are not part of the schema onCreate builds; IF
                // EXISTS makes these drops no-ops when the tables are absent.
                db.execSQL("DROP TABLE IF EXISTS zohogroup");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS zohogroupmember");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zohochathistory'");
                // The sync-time keys are cleared only after the DROP succeeds, since a failing
                // DROP jumps straight to the catch. The null check skips the cleanup when no
                // preferences come back.
                SharedPreferences pref = CommonUtil.getMySharedPreference(database_name);

                if (pref != null) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.remove("hsynctime");
                    editor.remove("hsyncftime");
                    editor.remove("hsyncttime");
                    // commit writes synchronously, so the keys are gone before the next table is
                    // dropped; its boolean result is not checked.
                    editor.commit();
                }

            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zohochatpinnedhistory'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zohochatsearchhistory'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zohochathistorymessage'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zohochatsearchhistory'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zohocontactinvite'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'searchkey'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'pushnotification'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zohoprojectschat'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zohochannel'");
                // Five channel-related keys are removed together; a null preferences object skips
                // all of them, but the table stays dropped.
                SharedPreferences pref = CommonUtil.getMySharedPreference(database_name);

                if (pref != null) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.remove("channelsynctime");
                    editor.remove("chsynctime");
                    editor.remove("nchannelscount");
                    editor.remove("channels_viewedtime");
                    editor.remove("admin");
                    editor.commit();
                }

            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zohocontacts_v2'");
                // Removing contactchecksum along with zohocontacts_v2 means the preferences hold
                // no checksum for contacts that are no longer stored.
                SharedPreferences pref = CommonUtil.getMySharedPreference(database_name);

                if (pref != null) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.remove("contactchecksum");
                    editor.commit();
                }

            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'geofencing'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'command'");

                // pref is used without a null check. A null result makes pref.edit() throw inside
                // this try, and the catch swallows it after the table is already dropped, leaving
                // cmd_sync_tkn in place.
                SharedPreferences pref = CommonUtil.getMySharedPreference(database_name);
                SharedPreferences.Editor editor = pref.edit();
                editor.remove("cmd_sync_tkn");
                editor.commit();

            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zohochatorggroup'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zohochatgmembers'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'Mentions'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'Stars'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'ChatSearch'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'messagesync'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zohochatsearchmessage'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'bot'");
                // Chains edit() straight onto the lookup, so a null result behaves as in the
                // command block: the table is gone and bot_sync_tkn remains.
                SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(database_name).edit();
                editor.remove("bot_sync_tkn");
                editor.commit();
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'NearbyPlaces'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'msgactions'");

                // Same chained lookup as the bot block, here for msgactions_sync_tkn's key
                // msgactn_sync_tkn.
                SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(database_name).edit();
                editor.remove("msgactn_sync_tkn");
                editor.commit();

            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'recentchatssync'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'avlog'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'department'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'reminders'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            } ;

            try {
                db.execSQL("DROP TABLE IF EXISTS 'reminder_assignees'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            } ;

            try {
                db.execSQL("DROP TABLE IF EXISTS 'message_reactions'");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }
            try {
                // None of the drops above touch user_info_data_v2. This CREATE has no IF NOT
                // EXISTS, so on a file that already has the table it throws, the catch absorbs it,
                // and the existing rows are kept.
                db.execSQL("CREATE TABLE user_info_data_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, zuid TEXT not null UNIQUE,zoid TEXT ,email_id TEXT ,display_name TEXT ,organization_id TEXT ,timeoffset TEXT ,timezone TEXT ,COLUMN1 TEXT ,COLUMN2 TEXT ,COLUMN3 TEXT ,COLUMN4 TEXT ,COLUMN5 TEXT ,COLUMN6 TEXT ,COLUMN7 TEXT ,COLUMN8 TEXT ,COLUMN9 TEXT ,COLUMN10 TEXT ,COLUMN11 TEXT ,COLUMN12 TEXT ,COLUMN13 TEXT ,COLUMN14 TEXT ,COLUMN15 TEXT ,COLUMN16 TEXT ,COLUMN17 TEXT ,COLUMN18 TEXT ,COLUMN19 TEXT ,COLUMN20 TEXT ,COLUMN21 TEXT ,COLUMN22 TEXT ,COLUMN23 TEXT ,COLUMN24 TEXT ,COLUMN25 TEXT ,COLUMN26 TEXT ,COLUMN27 TEXT ,COLUMN28 TEXT ,COLUMN29 TEXT ,COLUMN30 TEXT ,COLUMN31 TEXT ,COLUMN32 TEXT ,COLUMN33 TEXT ,COLUMN34 TEXT ,COLUMN35 TEXT ,COLUMN36 TEXT ,COLUMN37 TEXT ,COLUMN38 TEXT ,COLUMN39 TEXT ,COLUMN40 TEXT ,COLUMN41 TEXT ,COLUMN42 TEXT ,COLUMN43 TEXT ,COLUMN44 TEXT ,COLUMN45 TEXT ,COLUMN46 TEXT ,COLUMN47 TEXT ,COLUMN48 TEXT ,COLUMN49 TEXT ,COLUMN50 TEXT  )");
            }catch (Exception e){
                Log.getStackTraceString(e);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Steps below 89 run as one group, with nested thresholds adding extra work. The step for
     * files below 90 and the final three run for every older file. SQLiteOpenHelper wraps this
     * method in one transaction, so an exception that escapes rolls the whole upgrade back and it
     * runs again at the next open. For example, a file at 70 skips the <24, ==24, <38, <52, ≤62
     * and ≤64 branches, runs every other step in the <89 block, and the ALTERs for columns it
     * already has fail and are caught.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The ALTER and CREATE steps in this block are not split by version. Each is tried on any
        // file below 89, and its catch turns "column already exists" or "table already exists"
        // into a skip, so one list serves every starting version.
        if (oldVersion < 89) {
            // Files older than 24 are rebuilt rather than altered. video is set in the preferences
            // named by database_name, dropDB removes the old tables, and onCreate builds the
            // current ones. Execution then falls through to the steps below, whose ALTERs meet
            // columns onCreate already made and are caught. onCreate itself runs outside any try
            // here.
            if (oldVersion < 24) {
                try {

                    SharedPreferences pref = CommonUtil.getMySharedPreference(database_name);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("video", true);
                    editor.commit();

                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
                dropDB(db);
                onCreate(db);
            }
        else if (oldVersion == 24) {
            try {
                db.execSQL("ALTER TABLE zohochannel ADD COLUMN FLAG INTEGER DEFAULT 0;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        try {
            // ADD COLUMN fails with a duplicate-column error when the column is already there; the
            // catch makes that a no-op, which keeps the step safe to run on tables that already
            // have it.
            db.execSQL("ALTER TABLE zohochathistory ADD COLUMN ACTPARTSENDERID TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        try {
            db.execSQL("ALTER TABLE zohochathistory ADD COLUMN UNREADTIME TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE Stars ADD COLUMN ISTEMP INT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE Mentions ADD COLUMN ISTEMP INT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE zohochathistory ADD COLUMN DRAFTTIME INT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE zohochatsearchhistory ADD COLUMN ACTPARTSENDERID TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE zohochatsearchhistory ADD COLUMN DRAFTTIME INT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE zohochathistory ADD COLUMN ADDINFO TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE zohochatsearchhistory ADD COLUMN ADDINFO TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            // No IF NOT EXISTS: on a file that already has recentchatssync the CREATE throws and
            // the catch leaves the table and its rows alone. avlog, department and the other bare
            // CREATEs below behave the same way.
            db.execSQL("CREATE TABLE recentchatssync (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, USERID TEXT , FTIME INT  , TTIME INT ) ");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE Stars ADD COLUMN STAR INT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        try {
            db.execSQL("ALTER TABLE zohochannel ADD COLUMN UN TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE zohochannel ADD COLUMN OPEN INTEGER DEFAULT 1;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        // Files below 38 lose every channel row and the channel key from the current user's
        // preferences. Upgrading from 30 empties zohochannel, while upgrading from 40 keeps it.
        if (oldVersion < 38) {
            try {
                db.execSQL("DELETE FROM zohochannel");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            // This lookup, unlike the SQL steps, sits outside any try. It needs a current user: an
            // exception from getCurrentUser() or getZuid() leaves onUpgrade and the upgrade
            // transaction is not committed. These preferences are keyed by the user's zuid, not by
            // database_name.
            SharedPreferences pref = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());

            if (pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.remove("channel");
                editor.commit();
            }
        }

        try {
            db.execSQL("CREATE TABLE avlog (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ACTION TEXT , DATA TEXT ) ");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        try {
            db.execSQL("CREATE TABLE department (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ID TEXT , NAME TEXT , MAIL_ALIAS TEXT , PARENT_ID TEXT , LEAD_ZUID TEXT , LEAD_NAME TEXT , LEAD_MAIL TEXT , PARENT_NAME TEXT , COUNT INTEGER , TOKEN TEXT ) ");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        try {
            db.execSQL("ALTER TABLE searchkey ADD COLUMN ID TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE searchkey ADD COLUMN TYPE INT ;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE searchkey ADD COLUMN TITLE TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE zohochannel ADD COLUMN ROLEVSRULES TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE zohochathistorymessage ADD COLUMN MSGUID TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE Stars ADD COLUMN MSGUID TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE Mentions ADD COLUMN MSGUID TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE zohochathistorymessage ADD COLUMN MODIFIED INT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE Stars ADD COLUMN MODIFIED INT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE Mentions ADD COLUMN MODIFIED INT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE zohochathistory ADD COLUMN MSGMODIFIED TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE zohochatsearchhistory ADD COLUMN MSGMODIFIED TEXT;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            // This definition already includes METAEDIT. When this CREATE succeeds, the METAEDIT
            // ALTER further down fails and is caught; it matters only for messageversion tables
            // built without that column.
            db.execSQL("CREATE TABLE messageversion (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHID TEXT not null ,MSGUID TEXT not null ,MSG TEXT          ,TIME TEXT not null ,METAEDIT TEXT )");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            // SQLite fills the DEFAULT into rows that already exist, so every stored chat reads
            // IS_CUSTOM_GROUP as 0 after this step. The same holds for the other ALTERs that carry
            // a DEFAULT.
            db.execSQL("ALTER TABLE zohochathistory ADD COLUMN IS_CUSTOM_GROUP INT DEFAULT 0;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE zohochatsearchhistory ADD COLUMN IS_CUSTOM_GROUP INT DEFAULT 0;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            // With DEFAULT 1, every message stored before this step reads VISIBILITY 1.
            db.execSQL("ALTER TABLE zohochathistorymessage ADD COLUMN VISIBILITY INT DEFAULT 1;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE Stars ADD COLUMN VISIBILITY INT DEFAULT 1;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE Mentions ADD COLUMN VISIBILITY INT DEFAULT 1;");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        // Files below 52 drop peopleLastModifiedTime from the current user's preferences, a lookup
        // that again runs outside any try.
        if (oldVersion < 52) {
            SharedPreferences pref = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());

            if (pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.remove("peopleLastModifiedTime");
                editor.commit();
            }
        }
            try {
                // The reminders definition here already has MESSAGE and SEARCH_CONTENT, so the two
                // reminder ALTERs further down only add them to older reminders tables.
                db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ID TEXT not null, CREATOR_ID TEXT , CREATOR_NAME TEXT , CREATION_TIME INT , CONTENT TEXT , TIME INT , MESSAGE_TIME TEXT , CHAT_ID TEXT , SENDER_ID TEXT , DELETED INT , OFFLINE_ACTIONS TEXT , SYNC_STATUS INT , MESSAGE TEXT , SEARCH_CONTENT TEXT ) ");
            } catch (Exception e) {
                Log.getStackTraceString(e)  ;
            }

            try {
                db.execSQL("CREATE TABLE reminder_assignees (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ASSIGNEE_REMINDER_ID TEXT not null, ASSIGNEE_ZUID TEXT , ASSIGNEE_NAME TEXT , ASSIGNEE_COMPLETED INT , ASSIGNEE_COMPLETED_TIME INT , ASSIGNEE_CHAT_ID TEXT , ASSIGNEE_TITLE TEXT , ASSIGNEE_SNOOZED_TIME INT , ASSIGNEE_DELETED INT ) ");
            } catch (Exception e) {
                Log.getStackTraceString(e)  ;
            }

            try {
                db.execSQL("ALTER TABLE zohochathistory ADD COLUMN LMSGMETA TEXT;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                db.execSQL("ALTER TABLE zohochatsearchhistory ADD COLUMN LMSGMETA TEXT;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                // Created with RCOUNT and no default. The RCOUNT ALTER further down gives 0 only
                // to tables that lacked the column.
                db.execSQL("CREATE TABLE message_reactions (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, MSGUID TEXT not null ,ZOMOJI_CODE TEXT not null ,REACTED_TIME INT not null,ZUID TEXT not null ,DNAME TEXT not null ,CHATID TEXT not null ,RCOUNT INT )");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                db.execSQL("CREATE TABLE pin_messages (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHATID TEXT,CREATED_TIME LONG,CREATOR TEXT,EXPIRY_TIME LONG,LMTIME LONG,MSGUID TEXT,MESSAGE TEXT )");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                db.execSQL("CREATE TABLE guestchatmembers (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHATID TEXT,USERID TEXT,EMAILID TEXT,PHOTOID TEXT,STATUS INT,FLAG INT DEFAULT 0,DNAME TEXT )");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS zohochatmembers (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, CHID TEXT not null ,ZUID TEXT not null ,ZOID TEXT not null ,DNAME TEXT not null,EMAIL TEXT  ,STATUS TEXT  ,FLAG INTEGER  )");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                db.execSQL("ALTER TABLE zohochathistory ADD COLUMN SCROLLTIME TEXT;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                db.execSQL("ALTER TABLE zohochatsearchhistory ADD COLUMN SCROLLTIME TEXT;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }





            try {
                db.execSQL("ALTER TABLE zohochannel ADD COLUMN ST INT DEFAULT 1;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                db.execSQL("ALTER TABLE zohochathistorymessage ADD COLUMN FAILSHOWN INT DEFAULT 0;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                db.execSQL("ALTER TABLE messageversion ADD COLUMN METAEDIT TEXT;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                db.execSQL("ALTER TABLE zohochathistorymessage ADD COLUMN REVISION INT DEFAULT 0;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                db.execSQL("ALTER TABLE Stars ADD COLUMN REVISION INT DEFAULT 0;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                db.execSQL("ALTER TABLE Mentions ADD COLUMN REVISION INT DEFAULT 0;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            // On a reminders table just created above, both columns exist, so these ALTERs fail
            // and are caught.
            try {
                db.execSQL("ALTER TABLE reminders ADD COLUMN SEARCH_CONTENT TEXT;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                db.execSQL("ALTER TABLE reminders ADD COLUMN MESSAGE TEXT;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                db.execSQL("ALTER TABLE zohochathistorymessage ADD COLUMN TRANSLATE TEXT;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            // Files at 62 or below lose the bot, command and msgactions tables and their three
            // sync tokens. The CREATEs after this branch then rebuild the tables with the current
            // columns.
            if (oldVersion <= 62) {
                try {
                    //Drop the command, bot and msgactions tables and reset their sync tokens
                    db.execSQL("DROP TABLE IF EXISTS 'bot'");
                    db.execSQL("DROP TABLE IF EXISTS 'command'");
                    db.execSQL("DROP TABLE IF EXISTS 'msgactions'");

                    SharedPreferences pref = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());

                    if (pref != null) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.remove("bot_sync_tkn");
                        editor.remove("cmd_sync_tkn");
                        editor.remove("msgactn_sync_tkn");
                        editor.commit();
                    }
                } catch (Exception e1) {
                    Log.getStackTraceString(e1);
                }
            } else if (oldVersion <= 64) {
                try {
                    db.execSQL("DROP TABLE IF EXISTS zohouserinfo");
                    db.execSQL("CREATE TABLE user_info_data_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, zuid TEXT not null UNIQUE,zoid TEXT ,email_id TEXT ,display_name TEXT ,organization_id TEXT ,timeoffset TEXT ,timezone TEXT ,COLUMN1 TEXT ,COLUMN2 TEXT ,COLUMN3 TEXT ,COLUMN4 TEXT ,COLUMN5 TEXT ,COLUMN6 TEXT ,COLUMN7 TEXT ,COLUMN8 TEXT ,COLUMN9 TEXT ,COLUMN10 TEXT ,COLUMN11 TEXT ,COLUMN12 TEXT ,COLUMN13 TEXT ,COLUMN14 TEXT ,COLUMN15 TEXT ,COLUMN16 TEXT ,COLUMN17 TEXT ,COLUMN18 TEXT ,COLUMN19 TEXT ,COLUMN20 TEXT ,COLUMN21 TEXT ,COLUMN22 TEXT ,COLUMN23 TEXT ,COLUMN24 TEXT ,COLUMN25 TEXT ,COLUMN26 TEXT ,COLUMN27 TEXT ,COLUMN28 TEXT ,COLUMN29 TEXT ,COLUMN30 TEXT ,COLUMN31 TEXT ,COLUMN32 TEXT ,COLUMN33 TEXT ,COLUMN34 TEXT ,COLUMN35 TEXT ,COLUMN36 TEXT ,COLUMN37 TEXT ,COLUMN38 TEXT ,COLUMN39 TEXT ,COLUMN40 TEXT ,COLUMN41 TEXT ,COLUMN42 TEXT ,COLUMN43 TEXT ,COLUMN44 TEXT ,COLUMN45 TEXT ,COLUMN46 TEXT ,COLUMN47 TEXT ,COLUMN48 TEXT ,COLUMN49 TEXT ,COLUMN50 TEXT  )");
                } catch (Exception e1) {
                    Log.getStackTraceString(e1);
                }
            }
            try {
                // IF NOT EXISTS means the table is only built when the ≤62 branch dropped it or it
                // never existed; otherwise its rows are kept.
                db.execSQL("CREATE TABLE IF NOT EXISTS command (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ID TEXT not null UNIQUE,NAME TEXT not null,TYPE TEXT ,CREATOR TEXT  ,HINT TEXT ,CNAME TEXT     ,CTIME INTEGER  ,TEAMS TEXT     ,LEVEL INTEGER  ,OPTIONS TEXT ,CHECKSUM INT            ,HASSUGGEST INTEGER ,CLICKTOSEND INTEGER ,ALLOWEDTYPES TEXT ,EXTENSION TEXT ,PERMISSION INTEGER ,PHOTOID TEXT )");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                // msgactions and bot are created without IF NOT EXISTS. On files that kept them
                // the CREATE throws and is caught, leaving the existing rows in place.
                db.execSQL("CREATE TABLE msgactions (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ID TEXT , NAME TEXT, CREATOR TEXT  , CREATOR_NAME TEXT  , TEAMS TEXT , LEVEL TEXT , TYPE TEXT  , HINT TEXT , PERMISSION INTEGER , ALLOWEDTYPES TEXT , STORE_APP_ID TEXT , EXTENSION TEXT ) ");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                db.execSQL("CREATE TABLE bot (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ID TEXT , CHID TEXT , NAME TEXT, DESC TEXT, CREATOR TEXT  , CREATOR_NAME TEXT  , UNIQUENAME TEXT  , HANDLES TEXT , TEAMS TEXT , TYPE INT  , SCOPE TEXT , PHOTOID TEXT , STATUSMSG TEXT , USERCOUNT TEXT , SUBSCRIBED INTEGER , STORE_APP_ID TEXT , PERMISSION INTEGER , APPDETAILS TEXT , bot_participation TEXT ) ");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                // The DROP and CREATE share a try, so the drop always runs first. The CREATE then
                // fails and is caught when user_info_data_v2 already exists, for example after the
                // ≤64 branch or onCreate made it.
                db.execSQL("DROP TABLE IF EXISTS zohouserinfo");
                db.execSQL("CREATE TABLE user_info_data_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, zuid TEXT not null UNIQUE,zoid TEXT ,email_id TEXT ,display_name TEXT ,organization_id TEXT ,timeoffset TEXT ,timezone TEXT ,COLUMN1 TEXT ,COLUMN2 TEXT ,COLUMN3 TEXT ,COLUMN4 TEXT ,COLUMN5 TEXT ,COLUMN6 TEXT ,COLUMN7 TEXT ,COLUMN8 TEXT ,COLUMN9 TEXT ,COLUMN10 TEXT ,COLUMN11 TEXT ,COLUMN12 TEXT ,COLUMN13 TEXT ,COLUMN14 TEXT ,COLUMN15 TEXT ,COLUMN16 TEXT ,COLUMN17 TEXT ,COLUMN18 TEXT ,COLUMN19 TEXT ,COLUMN20 TEXT ,COLUMN21 TEXT ,COLUMN22 TEXT ,COLUMN23 TEXT ,COLUMN24 TEXT ,COLUMN25 TEXT ,COLUMN26 TEXT ,COLUMN27 TEXT ,COLUMN28 TEXT ,COLUMN29 TEXT ,COLUMN30 TEXT ,COLUMN31 TEXT ,COLUMN32 TEXT ,COLUMN33 TEXT ,COLUMN34 TEXT ,COLUMN35 TEXT ,COLUMN36 TEXT ,COLUMN37 TEXT ,COLUMN38 TEXT ,COLUMN39 TEXT ,COLUMN40 TEXT ,COLUMN41 TEXT ,COLUMN42 TEXT ,COLUMN43 TEXT ,COLUMN44 TEXT ,COLUMN45 TEXT ,COLUMN46 TEXT ,COLUMN47 TEXT ,COLUMN48 TEXT ,COLUMN49 TEXT ,COLUMN50 TEXT  )");
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }
            try {
                // Existing contacts take priority 0.
                db.execSQL("ALTER TABLE zohocontacts_v2 ADD COLUMN priority INT DEFAULT 0;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                // The three ALTERs share one try, so the first failure skips the rest. On a file
                // that already has ISGUESTCHAT, neither CREATOR nor INVITEDUSER is attempted.
                db.execSQL("ALTER TABLE zohochathistory ADD COLUMN ISGUESTCHAT INT DEFAULT 0;");
                db.execSQL("ALTER TABLE zohochathistory ADD COLUMN CREATOR TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE zohochannelmembers_v2 ADD COLUMN INVITEDUSER INT DEFAULT -1;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                // Existing messages take IS_READ 0.
                db.execSQL("ALTER TABLE zohochathistorymessage ADD COLUMN IS_READ INT DEFAULT 0;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                // LIKE compares text, so this removes rows whose STIME and LMTIME both hold the
                // literal text null, in any ASCII letter case. Rows with SQL NULL in those columns
                // stay, because NULL LIKE 'null' is NULL, not true.
                db.execSQL("DELETE FROM zohochathistorymessage where STIME like 'null' and LMTIME like 'null'");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                // The bot_sync_tkn reset runs only if the ALTER succeeds, that is when bot lacked
                // bot_participation. A bot table rebuilt above already has the column, so the
                // ALTER fails and this reset is skipped.
                db.execSQL("ALTER TABLE bot ADD COLUMN bot_participation TEXT DEFAULT NULL");

                SharedPreferences pref = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());

                if (pref != null) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.remove("bot_sync_tkn");
                    editor.commit();
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                db.execSQL("ALTER TABLE zohochathistory ADD COLUMN LRMSGUID TEXT DEFAULT NULL");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                // Gives RCOUNT 0 only where message_reactions predates the column; existing
                // reactions then read 0.
                db.execSQL("ALTER TABLE message_reactions ADD COLUMN RCOUNT INT DEFAULT 0");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                // The three channel ALTERs share one try. If THREADSYNCTOKEN already exists,
                // THREADNEXTTOKEN and REPLYMODE are not attempted.
                db.execSQL("ALTER TABLE zohochannel ADD COLUMN THREADSYNCTOKEN TEXT;");
                db.execSQL("ALTER TABLE zohochannel ADD COLUMN THREADNEXTTOKEN TEXT;");
                db.execSQL("ALTER TABLE zohochannel ADD COLUMN REPLYMODE INT DEFAULT 0;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                db.execSQL("ALTER TABLE zohochathistorymessage ADD COLUMN IS_POST_IN_PARENT INT DEFAULT 0;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                // The old member table is dropped without copying its rows, so nothing from it
                // reaches zohochannelmembers_v2.
                db.execSQL("DROP TABLE IF EXISTS 'zohochannelmembers'");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS zohochannelmembers_v2 (CHID TEXT not null ,ZUID TEXT not null ,ZOID TEXT not null ,DNAME TEXT not null,EMAIL TEXT  ,ROLE TEXT ,ISMEMBER TEXT     ,UNAME TEXT  ,FLAG INTEGER  ,INVITEDUSER INTEGER ,PHOTO_ID TEXT, PRIMARY KEY (`CHID`, `ZUID`, `EMAIL`))");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                db.execSQL("DROP TABLE IF EXISTS 'zomojiusage'");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            //remove duplicate rows from the contacts table
            try {
                // A row is removed only if it has a NULL CHECKSUM and an SCODE below 0, and some
                // row with the same ZUID has a non-null CHECKSUM and an SCODE of 0 or more. For
                // ZUID "7" with rows (CHECKSUM null, SCODE -1) and (CHECKSUM 42, SCODE 3), the
                // first goes and the second stays.
                db.execSQL("DELETE from zohocontacts_v2 where CHECKSUM is null and ZUID IN (SELECT  ZUID from zohocontacts_v2 where CHECKSUM is not null and SCODE >= 0) and SCODE < 0");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                // Must run before the copy below so the INSERT has a target. On a file that
                // already has zohocontacts_v2 it throws and is caught.
                db.execSQL("CREATE TABLE zohocontacts_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, ZUID TEXT not null UNIQUE, ZOID TEXT, DNAME TEXT, SCODE INT  , STYPE INT  , UC INT  , MARKFORDEL INT  , SMSG TEXT , EMAIL TEXT , PROTOCOL TEXT , CHECKSUM INT  , PHOTOURL TEXT , CHATCOUNT INT , priority INT DEFAULT 0,EXTRAS TEXT, STATUS INT DEFAULT 1,LAST_SEEN_TIME TEXT)");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                // Copies one row per ZUID from the legacy table, then drops it. INSERT ... SELECT
                // * needs both tables to have the same number of columns. If the source is
                // missing, the counts differ, or a ZUID is already present in zohocontacts_v2, the
                // INSERT fails and the DROP in the same try is skipped, so the legacy table is
                // kept.
                db.execSQL("INSERT INTO zohocontacts_v2 SELECT * FROM zohocontact GROUP BY ZUID");
                db.execSQL("DROP TABLE zohocontact");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                db.execSQL("ALTER TABLE zohochathistory ADD COLUMN OFFLINETIME INT DEFAULT 0;");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }



            try {
                // A zohocontacts_v2 built by onCreate or the CREATE above already has STATUS, so
                // this ALTER only affects older copies.
                db.execSQL("ALTER TABLE zohocontacts_v2 ADD COLUMN STATUS INT DEFAULT 1");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                // ZUID matches the zuid column because SQLite column names ignore case. GROUP BY
                // keeps one source row per zuid, in line with the UNIQUE rule. The legacy table is
                // dropped only if the INSERT succeeds.
                db.execSQL("INSERT INTO user_info_data_v2 SELECT * FROM user_info_data GROUP by ZUID");
                db.execSQL("DROP TABLE user_info_data");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                // Both columns share one try: if IS_OVERFLOW already exists, PARTIAL_MESSAGE is
                // not attempted.
                db.execSQL("ALTER TABLE zohochathistorymessage ADD COLUMN IS_OVERFLOW INT DEFAULT 0");
                db.execSQL("ALTER TABLE zohochathistorymessage ADD COLUMN PARTIAL_MESSAGE TEXT DEFAULT NULL");
            } catch (Exception e){
                Log.getStackTraceString(e);
            }
        }
        // A file at exactly 89 skips the block above and runs only this step and the ones after
        // it.
        if (oldVersion < 90) {
            try {
                db.execSQL("ALTER TABLE zohocontacts_v2 ADD COLUMN LAST_SEEN_TIME TEXT DEFAULT NULL");
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        // From here the steps run on every upgrade, whatever the old version; their catches absorb
        // the error when Mentions or Stars already have ADDINFO.
        try{
            db.execSQL("ALTER TABLE Mentions ADD COLUMN ADDINFO TEXT DEFAULT NULL");
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
        try {
            db.execSQL("ALTER TABLE Stars ADD COLUMN ADDINFO TEXT DEFAULT NULL");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            // Runs on every upgrade, removing room_master_table whenever it is present.
            db.execSQL("DROP TABLE IF EXISTS room_master_table");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
    /**
     * Table names as constants. The SQL in this class spells the names as literals rather than
     * using these constants, so a rename must change both. Several constants differ from the table
     * they name: ZOHOCONTACT is zohocontacts_v2, ZOHOCHANNELMEMBERS is zohochannelmembers_v2 and
     * USER_INFODATA is user_info_data_v2.
     */
    public interface Tables {
        String CONTACT = "contact";
        String ZOHOCHATHISTORY = "zohochathistory";
        String ZOHOCHATPINNEDHISTORY = "zohochatpinnedhistory";
        String ZOHOCHATSEARCHHISTORY = "zohochatsearchhistory";
        String ZOHOPROJECTSCHAT = "zohoprojectschat";
        String ZOHOCHATHISTORYMESSAGE = "zohochathistorymessage";
        String ZOHOCONTACTINVITE = "zohocontactinvite";
        String ZOHOCONTACT = "zohocontacts_v2";
        String ZOHOPUSHNOTIFICATION = "pushnotification";
        String ZOHOCHATGMEMBERS = "zohochatgmembers";
        String ZOHOSEARCHKEY = "searchkey";
        String ZOHOCHANNEL = "zohochannel";
        String ZOHOCHANNELMEMBERS = "zohochannelmembers_v2";
        String GEOFENCING = "geofencing";
        String COMMAND = "command";
        String ORGGROUPS = "zohochatorggroup";
        String MENTIONS = "Mentions";
        String STARS = "Stars";
        String CHATSEARCH = "ChatSearch";
        String ZOHOCHATSEARCHMESSAGE = "zohochatsearchmessage";
        String MESSAGESYNC = "messagesync";
        String BOT = "bot";
        String MSGACTIONS = "msgactions";
        String RECENTCHATSSYNC = "recentchatssync";
        String AVLOG = "avlog";
        String DEPARTMENT = "department";
        String MESSAGEVERSION = "messageversion";
        String NEARBYPLACES = "NearbyPlaces";
        String USER_INFODATA = "user_info_data_v2";
        String REMINDERS = "reminders";
        String REMINDER_ASSIGNEES = "reminder_assignees";
        String MESSAGE_REACTIONS = "message_reactions";
        String PIN_MESSAGES = "pin_messages";
        String GUESTCHATMEMBERS = "guestchatmembers";
        String ZOHOCHATMEMBERS = "zohochatmembers";

    }
}
