/*
 * Defines a Room database with eleven entity tables plus room_master_table, and builds the SQLite
 * open helper that creates, migrates and validates those tables. When a connection opens, the
 * RoomOpenHelper delegate creates the tables for a new file, or drops and recreates them on a
 * destructive migration. onValidateSchema then checks each table on disk against the columns
 * expected here. Several places list the same eleven tables: the CREATE statements, the TableInfo
 * expectations, the DROP and DELETE lists and the invalidation tracker. A schema change must
 * update all of them, plus the version and identity hash. DAO getters fill volatile fields lazily
 * under a lock on this object.
 */
package com.zoho.cliq.chatclient.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zoho.cliq.chatclient.chatsearchhistory.data.daos.ChatSearchHistoryDao;
import com.zoho.cliq.chatclient.chatsearchhistory.data.daos.ChatSearchHistoryDao_Impl;
import com.zoho.cliq.chatclient.database.dao.BotDao;
import com.zoho.cliq.chatclient.database.dao.BotDao_Impl;
import com.zoho.cliq.chatclient.database.dao.ChannelDao;
import com.zoho.cliq.chatclient.database.dao.ChannelDao_Impl;
import com.zoho.cliq.chatclient.database.dao.ChatHistoryDao;
import com.zoho.cliq.chatclient.database.dao.ChatHistoryDao_Impl;
import com.zoho.cliq.chatclient.database.dao.ChatHistoryMessageDao;
import com.zoho.cliq.chatclient.database.dao.ChatHistoryMessageDao_Impl;
import com.zoho.cliq.chatclient.database.dao.ChatMemberDao;
import com.zoho.cliq.chatclient.database.dao.ChatMemberDao_Impl;
import com.zoho.cliq.chatclient.database.dao.ContactDao;
import com.zoho.cliq.chatclient.database.dao.ContactDao_Impl;
import com.zoho.cliq.chatclient.database.dao.MentionsDao;
import com.zoho.cliq.chatclient.database.dao.MentionsDao_Impl;
import com.zoho.cliq.chatclient.database.dao.MessageSyncDao;
import com.zoho.cliq.chatclient.database.dao.MessageSyncDao_Impl;
import com.zoho.cliq.chatclient.database.dao.MessageVersionDao;
import com.zoho.cliq.chatclient.database.dao.MessageVersionDao_Impl;
import com.zoho.cliq.chatclient.database.dao.StarsDao;
import com.zoho.cliq.chatclient.database.dao.StarsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of SqlToRoomDatabase. It implements the abstract DAO accessors at the bottom.
 * RoomDatabase calls createOpenHelper and createInvalidationTracker while setting itself up, so
 * both must describe the same table set.
 */
public final class SqlToRoomDatabase_Impl extends SqlToRoomDatabase {
  /**
   * ChatHistoryDao instance, built on the first call to roomChatHistoryDao(). The field is
   * volatile so that the unlocked null check in that getter sees an instance fully constructed by
   * another thread, never a half-built one.
   */
  private volatile ChatHistoryDao _chatHistoryDao;

  /**
   * BotDao instance, set once by roomBotDao() and then returned on every later call without
   * locking.
   */
  private volatile BotDao _botDao;

  /**
   * ChannelDao instance, set once by roomChannelDao() under the shared lock on this database.
   */
  private volatile ChannelDao _channelDao;

  /**
   * ChatHistoryMessageDao instance, set once by roomChatHistoryMessageDao().
   */
  private volatile ChatHistoryMessageDao _chatHistoryMessageDao;

  /**
   * ChatSearchHistoryDao instance, set once by roomChatSearchHistoryDao(). Its interface comes
   * from a separate chatsearchhistory package.
   */
  private volatile ChatSearchHistoryDao _chatSearchHistoryDao;

  /**
   * ChatMemberDao instance, set once by roomChatMemberDao().
   */
  private volatile ChatMemberDao _chatMemberDao;

  /**
   * StarsDao instance, set once by roomStarsDao().
   */
  private volatile StarsDao _starsDao;

  /**
   * MessageVersionDao instance, set once by roomMessageVersionDao().
   */
  private volatile MessageVersionDao _messageVersionDao;

  /**
   * MessageSyncDao instance, set once by roomMessageSyncDao().
   */
  private volatile MessageSyncDao _messageSyncDao;

  /**
   * MentionsDao instance, set once by roomMentionsDao().
   */
  private volatile MentionsDao _mentionsDao;

  /**
   * ContactDao instance, set once by roomContactsDao(). The getter name uses the plural while the
   * type does not.
   */
  private volatile ContactDao _contactDao;

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for every connection. The callback given to
   * it is a RoomOpenHelper. On open, RoomOpenHelper compares the stored version and identity hash
   * with the values given here, then calls the delegate's hooks in order: create or migrate,
   * validate, then open.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The schema version is 91. A file stored at a lower version goes through the migrations held
    // in configuration. If the builder allows destructive fallback, it goes through dropAllTables
    // and then createAllTables instead. Raising the schema means bumping this number and supplying
    // a migration that leaves every table matching onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(91) {
      // Runs for a brand-new file and again after a destructive drop. Every statement uses IF NOT
      // EXISTS, so a leftover table is not an error. However, a leftover table with a different
      // shape is kept unchanged and will then fail onValidateSchema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Table for ChatHistoryEntity. Only _id and CHATID are NOT NULL. IS_CUSTOM_GROUP,
        // ISGUESTCHAT and OFFLINETIME have DEFAULT 0, and those defaults must appear as "0" in the
        // matching TableInfo.Column entries because validation compares default text too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zohochathistory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CHATID` TEXT NOT NULL, `TITLE` TEXT, `TYPE` INTEGER, `LMSGINFO` TEXT, `CSTATUS` INTEGER, `LMTIME` INTEGER, `UNREAD` INTEGER, `ACTIVEPARTICIPANTS` TEXT, `ACTPARTSENDERID` TEXT, `PARTICIPANTSCOUNT` INTEGER, `SYNC` INTEGER, `ISPRIVATE` INTEGER, `ISTYPING` TEXT, `DRAFT` TEXT, `DRAFTTIME` INTEGER, `MUTEINTERVAL` INTEGER, `CTYPE` INTEGER, `LSENDER` TEXT, `TYPINGSTIME` INTEGER, `DELETED` INTEGER, `CLEARED` INTEGER, `USTATUS` TEXT, `PINNED` TEXT, `UNREADTIME` TEXT, `ADDINFO` TEXT, `IS_CUSTOM_GROUP` INTEGER DEFAULT 0, `LMSGMETA` TEXT, `MSGMODIFIED` TEXT, `SCROLLTIME` TEXT, `ISGUESTCHAT` INTEGER DEFAULT 0, `LRMSGUID` TEXT, `OFFLINETIME` INTEGER DEFAULT 0, `CREATOR` TEXT)");
        // bot table. Every column except the _id key is nullable and none has a default, which is
        // mirrored by the all-false, all-null entries in the _columnsBot map further down.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bot` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ID` TEXT, `NAME` TEXT, `CHID` TEXT, `DESC` TEXT, `CREATOR` TEXT, `CREATOR_NAME` TEXT, `UNIQUENAME` TEXT, `HANDLES` TEXT, `TEAMS` TEXT, `TYPE` INTEGER, `SCOPE` TEXT, `PHOTOID` TEXT, `STATUSMSG` TEXT, `USERCOUNT` TEXT, `SUBSCRIBED` INTEGER, `APPDETAILS` TEXT, `PERMISSION` INTEGER, `STORE_APP_ID` TEXT, `bot_participation` TEXT)");
        // Table for ChannelEntity. OCID is the only required column besides _id. ST defaults to 1
        // and REPLYMODE to 0, so rows inserted without those columns get those values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zohochannel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `OCID` TEXT NOT NULL, `NAME` TEXT, `UN` TEXT, `DESC` TEXT, `CREATOR` TEXT, `TYPE` INTEGER, `STATUS` INTEGER, `CHATID` TEXT, `PHOTOURL` TEXT, `CTIME` INTEGER, `LMTIME` INTEGER, `PCOUNT` INTEGER, `ACOUNT` INTEGER, `LMINFO` TEXT, `ACTUSERS` TEXT, `SCIDCOUNT` TEXT, `SCNAME` TEXT, `SCIDLIST` TEXT, `SYNC` INTEGER, `PHOTOID` TEXT, `SCOPEID` TEXT, `CHANUID` TEXT, `TOTMSG` INTEGER, `UNREADMSGS` INTEGER, `PERMISSIONS` TEXT, `CHANORGID` TEXT, `CURPERM` INTEGER, `CURROLE` INTEGER, `READ` INTEGER, `UNREADTIME` INTEGER, `ADDINFO` TEXT, `FLAG` INTEGER, `OPEN` INTEGER, `ROLEVSRULES` TEXT, `ST` INTEGER DEFAULT 1, `THREADSYNCTOKEN` TEXT, `THREADNEXTTOKEN` TEXT, `REPLYMODE` INTEGER DEFAULT 0)");
        // Table for RoomChatHistoryMessageEntity. ZUID, CHATID and TYPE are NOT NULL, so an insert
        // that leaves any of them null fails with a constraint error. FAILSHOWN, REVISION,
        // IS_READ, IS_POST_IN_PARENT and IS_OVERFLOW default to 0, while VISIBILITY defaults to 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zohochathistorymessage` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ZUID` TEXT NOT NULL, `CHATID` TEXT NOT NULL, `DNAME` TEXT, `MESSAGE` TEXT, `TYPE` INTEGER NOT NULL, `STIME` INTEGER, `MSGID` TEXT, `ISPRIVATE` INTEGER, `STATUS` INTEGER, `META` TEXT, `STAR` INTEGER, `FILEPATH` TEXT, `LMTIME` INTEGER, `ISTEMP` INTEGER, `MSGUID` TEXT, `MODIFIED` INTEGER, `FAILSHOWN` INTEGER DEFAULT 0, `REVISION` INTEGER DEFAULT 0, `VISIBILITY` INTEGER DEFAULT 1, `TRANSLATE` TEXT, `IS_READ` INTEGER DEFAULT 0, `IS_POST_IN_PARENT` INTEGER DEFAULT 0, `IS_OVERFLOW` INTEGER DEFAULT 0, `PARTIAL_MESSAGE` TEXT)");
        // Table for ChatSearchHistoryEntity. It is close to the chat history table but adds
        // SYNCTIME and CHAT_GROUPID, and lacks LSENDER, TYPINGSTIME, CLEARED, UNREADTIME,
        // ISGUESTCHAT, LRMSGUID, OFFLINETIME and CREATOR: 34 + 2 - 8 = 28 columns. Only CHATID is
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zohochatsearchhistory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CHATID` TEXT NOT NULL, `TITLE` TEXT, `TYPE` INTEGER, `LMSGINFO` TEXT, `LMTIME` INTEGER, `CSTATUS` INTEGER, `SYNCTIME` INTEGER, `UNREAD` INTEGER, `CHAT_GROUPID` INTEGER, `ACTIVEPARTICIPANTS` TEXT, `ACTPARTSENDERID` TEXT, `PARTICIPANTSCOUNT` INTEGER, `SYNC` INTEGER, `ISPRIVATE` INTEGER, `ISTYPING` TEXT, `DRAFT` TEXT, `DRAFTTIME` INTEGER, `MUTEINTERVAL` INTEGER, `CTYPE` INTEGER, `DELETED` INTEGER, `USTATUS` TEXT, `PINNED` TEXT, `IS_CUSTOM_GROUP` INTEGER DEFAULT 0, `LMSGMETA` TEXT, `ADDINFO` TEXT, `MSGMODIFIED` TEXT, `SCROLLTIME` TEXT)");
        // Table for ChatMemberEntity. CHID, ZUID, ZOID and DNAME are all NOT NULL, so a member row
        // cannot be stored without each of those four values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zohochatmembers` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CHID` TEXT NOT NULL, `ZUID` TEXT NOT NULL, `ZOID` TEXT NOT NULL, `DNAME` TEXT NOT NULL, `EMAIL` TEXT, `STATUS` TEXT, `FLAG` INTEGER)");
        // Stars table. No column but _id is required. FILEPATH is declared INTEGER here while the
        // message table declares it TEXT, and validation expects exactly the declared type for
        // each table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Stars` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CHATID` TEXT, `ZUID` TEXT, `DNAME` TEXT, `TITLE` TEXT, `MESSAGE` TEXT, `MSGID` TEXT, `JOINED` TEXT, `TYPE` INTEGER, `CTYPE` TEXT, `STATUS` INTEGER, `META` TEXT, `RECEIVER` TEXT, `STIME` INTEGER, `FILEPATH` INTEGER, `STAR` INTEGER, `ISTEMP` INTEGER, `MSGUID` TEXT, `VISIBILITY` INTEGER DEFAULT 1, `REVISION` INTEGER DEFAULT 0, `MODIFIED` INTEGER, `ADDINFO` TEXT)");
        // messageversion table. CHID, MSGUID and TIME are required, and TIME is declared TEXT
        // rather than INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messageversion` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CHID` TEXT NOT NULL, `MSGUID` TEXT NOT NULL, `MSG` TEXT, `TIME` TEXT NOT NULL, `METAEDIT` TEXT)");
        // messagesync table. Only CHID is required; STARTTIME, ENDTIME, SYNC and HASTOP are
        // nullable INTEGER columns with no defaults.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messagesync` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CHID` TEXT NOT NULL, `STARTTIME` INTEGER, `ENDTIME` INTEGER, `SYNC` INTEGER, `HASTOP` INTEGER)");
        // Mentions shares most columns with Stars. It adds MENTIONEDID, MENTIONON, CHANNELS,
        // UNREAD and MINE, and drops RECEIVER and STAR, giving 22 - 2 + 5 = 25 columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mentions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CHATID` TEXT, `ZUID` TEXT, `DNAME` TEXT, `TITLE` TEXT, `MESSAGE` TEXT, `MSGID` TEXT, `MENTIONEDID` TEXT, `MENTIONON` INTEGER, `JOINED` TEXT, `CHANNELS` TEXT, `TYPE` INTEGER, `CTYPE` TEXT, `STATUS` INTEGER, `META` TEXT, `UNREAD` INTEGER, `MINE` INTEGER, `STIME` INTEGER, `FILEPATH` INTEGER, `ISTEMP` INTEGER, `MSGUID` TEXT, `VISIBILITY` INTEGER DEFAULT 1, `REVISION` INTEGER DEFAULT 0, `MODIFIED` INTEGER, `ADDINFO` TEXT)");
        // Table for ContactsEntity. ZUID is the only required column besides _id. The lowercase
        // priority column defaults to 0 and STATUS defaults to 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zohocontacts_v2` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ZUID` TEXT NOT NULL, `ZOID` TEXT, `DNAME` TEXT, `SCODE` INTEGER, `STYPE` INTEGER, `UC` INTEGER, `MARKFORDEL` INTEGER, `SMSG` TEXT, `EMAIL` TEXT, `PROTOCOL` TEXT, `CHECKSUM` INTEGER, `PHOTOURL` TEXT, `CHATCOUNT` INTEGER, `priority` INTEGER DEFAULT 0, `EXTRAS` TEXT, `STATUS` INTEGER DEFAULT 1, `LAST_SEEN_TIME` TEXT)");
        // room_master_table holds a single row whose identity_hash RoomOpenHelper reads on each
        // open. It compares that value with the first hash string passed to the RoomOpenHelper
        // constructor below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed key RoomOpenHelper reads. INSERT OR REPLACE overwrites a previous
        // row instead of failing on the primary key. The quoted literal must stay identical to the
        // first string argument at the end of the delegate, or opening the file reports a hash
        // mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa3338ff9db95d2ace9b5d78c2b1dac2')");
      }

      // Called by RoomOpenHelper only on a destructive migration, before createAllTables rebuilds
      // the schema. Every stored row in the eleven tables is lost; room_master_table is not
      // dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops follow the creation order. No table declares foreign keys, so the order does not
        // affect whether a drop succeeds.
        _db.execSQL("DROP TABLE IF EXISTS `zohochathistory`");
        _db.execSQL("DROP TABLE IF EXISTS `bot`");
        _db.execSQL("DROP TABLE IF EXISTS `zohochannel`");
        _db.execSQL("DROP TABLE IF EXISTS `zohochathistorymessage`");
        _db.execSQL("DROP TABLE IF EXISTS `zohochatsearchhistory`");
        _db.execSQL("DROP TABLE IF EXISTS `zohochatmembers`");
        _db.execSQL("DROP TABLE IF EXISTS `Stars`");
        _db.execSQL("DROP TABLE IF EXISTS `messageversion`");
        _db.execSQL("DROP TABLE IF EXISTS `messagesync`");
        _db.execSQL("DROP TABLE IF EXISTS `Mentions`");
        _db.execSQL("DROP TABLE IF EXISTS `zohocontacts_v2`");
        // mCallbacks holds the RoomDatabase.Callback objects added to the builder and is null when
        // none were added. Each callback gets onDestructiveMigration after the tables are gone, in
        // list order.
        if (mCallbacks != null) {
          // The size is read once before looping, so the loop visits exactly the callbacks present
          // when it starts.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file so that builder callbacks can seed data. The
      // method itself touches no table.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null guard as in dropAllTables; with no callbacks registered, creation needs
        // nothing more.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any creation or migration and after
      // validation has passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the RoomDatabase field first, so that code reached from the
        // tracker setup or from user callbacks can already query through this database.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection. It must come before the user
        // onOpen callbacks so the tracker is ready before they run.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before any migration step runs on an older file.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers Room created, so migration SQL can alter tables
        // without them firing. The schema here declares no FTS table, so no such trigger is
        // expected.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to rebuild after migration: there are no FTS triggers to recreate and no views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after creation or migration to prove each table on disk matches its entity. Tables
      // are checked in the same order as createAllTables, and the method returns on the first
      // mismatch, so a failure names only the first bad table even if others also differ.
      // RoomOpenHelper turns a false result into an IllegalStateException carrying the message
      // built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 34 equals the number of columns put below. Each TableInfo.Column holds the
        // name, declared type, NOT NULL flag, primary-key position (1 for _id, 0 elsewhere) and
        // default text. A column added to the CREATE statement without an entry here fails
        // validation.
        final HashMap<String, TableInfo.Column> _columnsZohochathistory = new HashMap<String, TableInfo.Column>(34);
        // _id is the only column with primary-key position 1. AUTOINCREMENT is not part of the
        // comparison, but NOT NULL and INTEGER are.
        _columnsZohochathistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The true flag mirrors CHATID TEXT NOT NULL. Changing nullability on only one side breaks
        // validation on the next open.
        _columnsZohochathistory.put("CHATID", new TableInfo.Column("CHATID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("LMSGINFO", new TableInfo.Column("LMSGINFO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("CSTATUS", new TableInfo.Column("CSTATUS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("LMTIME", new TableInfo.Column("LMTIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("UNREAD", new TableInfo.Column("UNREAD", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("ACTIVEPARTICIPANTS", new TableInfo.Column("ACTIVEPARTICIPANTS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("ACTPARTSENDERID", new TableInfo.Column("ACTPARTSENDERID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("PARTICIPANTSCOUNT", new TableInfo.Column("PARTICIPANTSCOUNT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("SYNC", new TableInfo.Column("SYNC", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("ISPRIVATE", new TableInfo.Column("ISPRIVATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("ISTYPING", new TableInfo.Column("ISTYPING", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("DRAFT", new TableInfo.Column("DRAFT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("DRAFTTIME", new TableInfo.Column("DRAFTTIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("MUTEINTERVAL", new TableInfo.Column("MUTEINTERVAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("CTYPE", new TableInfo.Column("CTYPE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("LSENDER", new TableInfo.Column("LSENDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("TYPINGSTIME", new TableInfo.Column("TYPINGSTIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("CLEARED", new TableInfo.Column("CLEARED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("USTATUS", new TableInfo.Column("USTATUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("PINNED", new TableInfo.Column("PINNED", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("UNREADTIME", new TableInfo.Column("UNREADTIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("ADDINFO", new TableInfo.Column("ADDINFO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the text "0", matching DEFAULT 0 in the CREATE statement. A
        // default written differently in SQL, such as a quoted '0', reads back as other text and
        // fails validation.
        _columnsZohochathistory.put("IS_CUSTOM_GROUP", new TableInfo.Column("IS_CUSTOM_GROUP", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("LMSGMETA", new TableInfo.Column("LMSGMETA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("MSGMODIFIED", new TableInfo.Column("MSGMODIFIED", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("SCROLLTIME", new TableInfo.Column("SCROLLTIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ISGUESTCHAT and OFFLINETIME also carry "0", so a migration that adds them must write
        // DEFAULT 0 exactly.
        _columnsZohochathistory.put("ISGUESTCHAT", new TableInfo.Column("ISGUESTCHAT", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("LRMSGUID", new TableInfo.Column("LRMSGUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("OFFLINETIME", new TableInfo.Column("OFFLINETIME", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistory.put("CREATOR", new TableInfo.Column("CREATOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the entity declares no foreign keys or indices. The index
        // set read from disk is compared as well, so an index created on this table by hand would
        // also make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysZohochathistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZohochathistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZohochathistory = new TableInfo("zohochathistory", _columnsZohochathistory, _foreignKeysZohochathistory, _indicesZohochathistory);
        final TableInfo _existingZohochathistory = TableInfo.read(_db, "zohochathistory");
        // Example: if a migration added OFFLINETIME without DEFAULT 0, that column reads back with
        // a null default. The column maps then differ and this branch returns false.
        if (!_infoZohochathistory.equals(_existingZohochathistory)) {
          // The message names the table and entity class and prints both descriptions, so the
          // resulting error shows expected against found column by column.
          return new RoomOpenHelper.ValidationResult(false, "zohochathistory(com.zoho.cliq.chatclient.database.entities.ChatHistoryEntity).\n"
                  + " Expected:\n" + _infoZohochathistory + "\n"
                  + " Found:\n" + _existingZohochathistory);
        }
        // Same check for the bot table: 20 columns, all nullable apart from the _id key.
        final HashMap<String, TableInfo.Column> _columnsBot = new HashMap<String, TableInfo.Column>(20);
        _columnsBot.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("ID", new TableInfo.Column("ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("CHID", new TableInfo.Column("CHID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("DESC", new TableInfo.Column("DESC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("CREATOR", new TableInfo.Column("CREATOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("CREATOR_NAME", new TableInfo.Column("CREATOR_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("UNIQUENAME", new TableInfo.Column("UNIQUENAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("HANDLES", new TableInfo.Column("HANDLES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("TEAMS", new TableInfo.Column("TEAMS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("SCOPE", new TableInfo.Column("SCOPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("PHOTOID", new TableInfo.Column("PHOTOID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("STATUSMSG", new TableInfo.Column("STATUSMSG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("USERCOUNT", new TableInfo.Column("USERCOUNT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("SUBSCRIBED", new TableInfo.Column("SUBSCRIBED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("APPDETAILS", new TableInfo.Column("APPDETAILS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("PERMISSION", new TableInfo.Column("PERMISSION", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBot.put("STORE_APP_ID", new TableInfo.Column("STORE_APP_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The lowercase name must match the CREATE statement exactly, because the map keys are
        // compared as exact strings.
        _columnsBot.put("bot_participation", new TableInfo.Column("bot_participation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBot = new HashSet<TableInfo.Index>(0);
        // No foreign keys and no indices are expected, just as in the chat history check.
        final TableInfo _infoBot = new TableInfo("bot", _columnsBot, _foreignKeysBot, _indicesBot);
        final TableInfo _existingBot = TableInfo.read(_db, "bot");
        // A mismatch here is reported only if the chat history table above already passed.
        if (!_infoBot.equals(_existingBot)) {
          return new RoomOpenHelper.ValidationResult(false, "bot(com.zoho.cliq.chatclient.database.entities.BotEntity).\n"
                  + " Expected:\n" + _infoBot + "\n"
                  + " Found:\n" + _existingBot);
        }
        // 39 columns for ChannelEntity. OCID is the only NOT NULL column besides _id.
        final HashMap<String, TableInfo.Column> _columnsZohochannel = new HashMap<String, TableInfo.Column>(39);
        _columnsZohochannel.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Mirrors OCID TEXT NOT NULL, the channel table's only required non-key column.
        _columnsZohochannel.put("OCID", new TableInfo.Column("OCID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("UN", new TableInfo.Column("UN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("DESC", new TableInfo.Column("DESC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("CREATOR", new TableInfo.Column("CREATOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("CHATID", new TableInfo.Column("CHATID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("PHOTOURL", new TableInfo.Column("PHOTOURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("CTIME", new TableInfo.Column("CTIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("LMTIME", new TableInfo.Column("LMTIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("PCOUNT", new TableInfo.Column("PCOUNT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("ACOUNT", new TableInfo.Column("ACOUNT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("LMINFO", new TableInfo.Column("LMINFO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("ACTUSERS", new TableInfo.Column("ACTUSERS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("SCIDCOUNT", new TableInfo.Column("SCIDCOUNT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("SCNAME", new TableInfo.Column("SCNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("SCIDLIST", new TableInfo.Column("SCIDLIST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("SYNC", new TableInfo.Column("SYNC", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("PHOTOID", new TableInfo.Column("PHOTOID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("SCOPEID", new TableInfo.Column("SCOPEID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("CHANUID", new TableInfo.Column("CHANUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("TOTMSG", new TableInfo.Column("TOTMSG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("UNREADMSGS", new TableInfo.Column("UNREADMSGS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("PERMISSIONS", new TableInfo.Column("PERMISSIONS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("CHANORGID", new TableInfo.Column("CHANORGID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("CURPERM", new TableInfo.Column("CURPERM", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("CURROLE", new TableInfo.Column("CURROLE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("READ", new TableInfo.Column("READ", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("UNREADTIME", new TableInfo.Column("UNREADTIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("ADDINFO", new TableInfo.Column("ADDINFO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("FLAG", new TableInfo.Column("FLAG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("OPEN", new TableInfo.Column("OPEN", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("ROLEVSRULES", new TableInfo.Column("ROLEVSRULES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Matches DEFAULT 1 in the CREATE statement. ST is the only channel column with a non-zero
        // default.
        _columnsZohochannel.put("ST", new TableInfo.Column("ST", "INTEGER", false, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("THREADSYNCTOKEN", new TableInfo.Column("THREADSYNCTOKEN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochannel.put("THREADNEXTTOKEN", new TableInfo.Column("THREADNEXTTOKEN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REPLYMODE defaults to "0", matching DEFAULT 0 in the channel CREATE statement.
        _columnsZohochannel.put("REPLYMODE", new TableInfo.Column("REPLYMODE", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZohochannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZohochannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZohochannel = new TableInfo("zohochannel", _columnsZohochannel, _foreignKeysZohochannel, _indicesZohochannel);
        final TableInfo _existingZohochannel = TableInfo.read(_db, "zohochannel");
        // Fails if any of the 39 columns differs in name, type, nullability, key position or
        // default.
        if (!_infoZohochannel.equals(_existingZohochannel)) {
          return new RoomOpenHelper.ValidationResult(false, "zohochannel(com.zoho.cliq.chatclient.database.entities.ChannelEntity).\n"
                  + " Expected:\n" + _infoZohochannel + "\n"
                  + " Found:\n" + _existingZohochannel);
        }
        // 25 columns for RoomChatHistoryMessageEntity. Three non-key columns are NOT NULL here:
        // ZUID, CHATID and TYPE.
        final HashMap<String, TableInfo.Column> _columnsZohochathistorymessage = new HashMap<String, TableInfo.Column>(25);
        _columnsZohochathistorymessage.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("ZUID", new TableInfo.Column("ZUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("CHATID", new TableInfo.Column("CHATID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("DNAME", new TableInfo.Column("DNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("MESSAGE", new TableInfo.Column("MESSAGE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The true flag mirrors TYPE INTEGER NOT NULL. In every other table, TYPE is nullable.
        _columnsZohochathistorymessage.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("STIME", new TableInfo.Column("STIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("MSGID", new TableInfo.Column("MSGID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("ISPRIVATE", new TableInfo.Column("ISPRIVATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("META", new TableInfo.Column("META", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("STAR", new TableInfo.Column("STAR", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // FILEPATH is TEXT in this table, unlike the INTEGER FILEPATH expected in Stars and
        // Mentions.
        _columnsZohochathistorymessage.put("FILEPATH", new TableInfo.Column("FILEPATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("LMTIME", new TableInfo.Column("LMTIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("ISTEMP", new TableInfo.Column("ISTEMP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("MSGUID", new TableInfo.Column("MSGUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("FAILSHOWN", new TableInfo.Column("FAILSHOWN", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("REVISION", new TableInfo.Column("REVISION", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // VISIBILITY expects "1", while the other flag columns in this table expect "0".
        _columnsZohochathistorymessage.put("VISIBILITY", new TableInfo.Column("VISIBILITY", "INTEGER", false, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("TRANSLATE", new TableInfo.Column("TRANSLATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("IS_READ", new TableInfo.Column("IS_READ", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("IS_POST_IN_PARENT", new TableInfo.Column("IS_POST_IN_PARENT", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochathistorymessage.put("IS_OVERFLOW", new TableInfo.Column("IS_OVERFLOW", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // PARTIAL_MESSAGE is the last column and has no default.
        _columnsZohochathistorymessage.put("PARTIAL_MESSAGE", new TableInfo.Column("PARTIAL_MESSAGE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZohochathistorymessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZohochathistorymessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZohochathistorymessage = new TableInfo("zohochathistorymessage", _columnsZohochathistorymessage, _foreignKeysZohochathistorymessage, _indicesZohochathistorymessage);
        final TableInfo _existingZohochathistorymessage = TableInfo.read(_db, "zohochathistorymessage");
        // Fails on any difference across all 25 columns.
        if (!_infoZohochathistorymessage.equals(_existingZohochathistorymessage)) {
          return new RoomOpenHelper.ValidationResult(false, "zohochathistorymessage(com.zoho.cliq.chatclient.database.entities.RoomChatHistoryMessageEntity).\n"
                  + " Expected:\n" + _infoZohochathistorymessage + "\n"
                  + " Found:\n" + _existingZohochathistorymessage);
        }
        // 28 columns for ChatSearchHistoryEntity. The entity class sits in a different package
        // from the others, as the error text below shows.
        final HashMap<String, TableInfo.Column> _columnsZohochatsearchhistory = new HashMap<String, TableInfo.Column>(28);
        _columnsZohochatsearchhistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("CHATID", new TableInfo.Column("CHATID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("LMSGINFO", new TableInfo.Column("LMSGINFO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("LMTIME", new TableInfo.Column("LMTIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("CSTATUS", new TableInfo.Column("CSTATUS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // SYNCTIME and CHAT_GROUPID are the two columns that do not exist in the chat history
        // table.
        _columnsZohochatsearchhistory.put("SYNCTIME", new TableInfo.Column("SYNCTIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("UNREAD", new TableInfo.Column("UNREAD", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("CHAT_GROUPID", new TableInfo.Column("CHAT_GROUPID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("ACTIVEPARTICIPANTS", new TableInfo.Column("ACTIVEPARTICIPANTS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("ACTPARTSENDERID", new TableInfo.Column("ACTPARTSENDERID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("PARTICIPANTSCOUNT", new TableInfo.Column("PARTICIPANTSCOUNT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("SYNC", new TableInfo.Column("SYNC", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("ISPRIVATE", new TableInfo.Column("ISPRIVATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("ISTYPING", new TableInfo.Column("ISTYPING", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("DRAFT", new TableInfo.Column("DRAFT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("DRAFTTIME", new TableInfo.Column("DRAFTTIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("MUTEINTERVAL", new TableInfo.Column("MUTEINTERVAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("CTYPE", new TableInfo.Column("CTYPE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("USTATUS", new TableInfo.Column("USTATUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("PINNED", new TableInfo.Column("PINNED", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IS_CUSTOM_GROUP is the only column here with a default, "0".
        _columnsZohochatsearchhistory.put("IS_CUSTOM_GROUP", new TableInfo.Column("IS_CUSTOM_GROUP", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("LMSGMETA", new TableInfo.Column("LMSGMETA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("ADDINFO", new TableInfo.Column("ADDINFO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("MSGMODIFIED", new TableInfo.Column("MSGMODIFIED", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatsearchhistory.put("SCROLLTIME", new TableInfo.Column("SCROLLTIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZohochatsearchhistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZohochatsearchhistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZohochatsearchhistory = new TableInfo("zohochatsearchhistory", _columnsZohochatsearchhistory, _foreignKeysZohochatsearchhistory, _indicesZohochatsearchhistory);
        final TableInfo _existingZohochatsearchhistory = TableInfo.read(_db, "zohochatsearchhistory");
        // Checked only after the four earlier tables all matched.
        if (!_infoZohochatsearchhistory.equals(_existingZohochatsearchhistory)) {
          return new RoomOpenHelper.ValidationResult(false, "zohochatsearchhistory(com.zoho.cliq.chatclient.chatsearchhistory.domain.entities.ChatSearchHistoryEntity).\n"
                  + " Expected:\n" + _infoZohochatsearchhistory + "\n"
                  + " Found:\n" + _existingZohochatsearchhistory);
        }
        // 8 columns for ChatMemberEntity. Four of them are NOT NULL, matching the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsZohochatmembers = new HashMap<String, TableInfo.Column>(8);
        _columnsZohochatmembers.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatmembers.put("CHID", new TableInfo.Column("CHID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatmembers.put("ZUID", new TableInfo.Column("ZUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatmembers.put("ZOID", new TableInfo.Column("ZOID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // DNAME is required here but nullable in the message, Stars, Mentions and contacts tables.
        _columnsZohochatmembers.put("DNAME", new TableInfo.Column("DNAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatmembers.put("EMAIL", new TableInfo.Column("EMAIL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatmembers.put("STATUS", new TableInfo.Column("STATUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohochatmembers.put("FLAG", new TableInfo.Column("FLAG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZohochatmembers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZohochatmembers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZohochatmembers = new TableInfo("zohochatmembers", _columnsZohochatmembers, _foreignKeysZohochatmembers, _indicesZohochatmembers);
        final TableInfo _existingZohochatmembers = TableInfo.read(_db, "zohochatmembers");
        // A mismatch on this table stops validation before Stars is examined.
        if (!_infoZohochatmembers.equals(_existingZohochatmembers)) {
          return new RoomOpenHelper.ValidationResult(false, "zohochatmembers(com.zoho.cliq.chatclient.database.entities.ChatMemberEntity).\n"
                  + " Expected:\n" + _infoZohochatmembers + "\n"
                  + " Found:\n" + _existingZohochatmembers);
        }
        // 22 columns for the Stars table. Only _id is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsStars = new HashMap<String, TableInfo.Column>(22);
        _columnsStars.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("CHATID", new TableInfo.Column("CHATID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("ZUID", new TableInfo.Column("ZUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("DNAME", new TableInfo.Column("DNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("MESSAGE", new TableInfo.Column("MESSAGE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("MSGID", new TableInfo.Column("MSGID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("JOINED", new TableInfo.Column("JOINED", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("CTYPE", new TableInfo.Column("CTYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("META", new TableInfo.Column("META", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("RECEIVER", new TableInfo.Column("RECEIVER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("STIME", new TableInfo.Column("STIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // INTEGER is expected for FILEPATH in this table. Changing it to TEXT in only one of the
        // two places fails validation.
        _columnsStars.put("FILEPATH", new TableInfo.Column("FILEPATH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("STAR", new TableInfo.Column("STAR", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("ISTEMP", new TableInfo.Column("ISTEMP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("MSGUID", new TableInfo.Column("MSGUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // VISIBILITY expects "1" and REVISION expects "0", the same defaults as in the message and
        // Mentions tables.
        _columnsStars.put("VISIBILITY", new TableInfo.Column("VISIBILITY", "INTEGER", false, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("REVISION", new TableInfo.Column("REVISION", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStars.put("ADDINFO", new TableInfo.Column("ADDINFO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStars = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStars = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStars = new TableInfo("Stars", _columnsStars, _foreignKeysStars, _indicesStars);
        final TableInfo _existingStars = TableInfo.read(_db, "Stars");
        // Reports the Stars table with StarsEntity if any of its 22 columns differs.
        if (!_infoStars.equals(_existingStars)) {
          return new RoomOpenHelper.ValidationResult(false, "Stars(com.zoho.cliq.chatclient.database.entities.StarsEntity).\n"
                  + " Expected:\n" + _infoStars + "\n"
                  + " Found:\n" + _existingStars);
        }
        // 6 columns for messageversion. Besides _id, CHID, MSGUID and TIME are required.
        final HashMap<String, TableInfo.Column> _columnsMessageversion = new HashMap<String, TableInfo.Column>(6);
        _columnsMessageversion.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageversion.put("CHID", new TableInfo.Column("CHID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageversion.put("MSGUID", new TableInfo.Column("MSGUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageversion.put("MSG", new TableInfo.Column("MSG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TIME is expected as TEXT NOT NULL, matching the CREATE statement.
        _columnsMessageversion.put("TIME", new TableInfo.Column("TIME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageversion.put("METAEDIT", new TableInfo.Column("METAEDIT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageversion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageversion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageversion = new TableInfo("messageversion", _columnsMessageversion, _foreignKeysMessageversion, _indicesMessageversion);
        final TableInfo _existingMessageversion = TableInfo.read(_db, "messageversion");
        // Stops validation here if the version table differs.
        if (!_infoMessageversion.equals(_existingMessageversion)) {
          return new RoomOpenHelper.ValidationResult(false, "messageversion(com.zoho.cliq.chatclient.database.entities.MessageVersionEntity).\n"
                  + " Expected:\n" + _infoMessageversion + "\n"
                  + " Found:\n" + _existingMessageversion);
        }
        // 6 columns for messagesync. Only CHID is required besides _id.
        final HashMap<String, TableInfo.Column> _columnsMessagesync = new HashMap<String, TableInfo.Column>(6);
        _columnsMessagesync.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesync.put("CHID", new TableInfo.Column("CHID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesync.put("STARTTIME", new TableInfo.Column("STARTTIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesync.put("ENDTIME", new TableInfo.Column("ENDTIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesync.put("SYNC", new TableInfo.Column("SYNC", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesync.put("HASTOP", new TableInfo.Column("HASTOP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessagesync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessagesync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessagesync = new TableInfo("messagesync", _columnsMessagesync, _foreignKeysMessagesync, _indicesMessagesync);
        final TableInfo _existingMessagesync = TableInfo.read(_db, "messagesync");
        // Stops validation here if the sync table differs.
        if (!_infoMessagesync.equals(_existingMessagesync)) {
          return new RoomOpenHelper.ValidationResult(false, "messagesync(com.zoho.cliq.chatclient.database.entities.MessageSyncEntity).\n"
                  + " Expected:\n" + _infoMessagesync + "\n"
                  + " Found:\n" + _existingMessagesync);
        }
        // 25 columns for Mentions. Only _id is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMentions = new HashMap<String, TableInfo.Column>(25);
        _columnsMentions.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("CHATID", new TableInfo.Column("CHATID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("ZUID", new TableInfo.Column("ZUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("DNAME", new TableInfo.Column("DNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("MESSAGE", new TableInfo.Column("MESSAGE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("MSGID", new TableInfo.Column("MSGID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("MENTIONEDID", new TableInfo.Column("MENTIONEDID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("MENTIONON", new TableInfo.Column("MENTIONON", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("JOINED", new TableInfo.Column("JOINED", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("CHANNELS", new TableInfo.Column("CHANNELS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("CTYPE", new TableInfo.Column("CTYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("META", new TableInfo.Column("META", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("UNREAD", new TableInfo.Column("UNREAD", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("MINE", new TableInfo.Column("MINE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("STIME", new TableInfo.Column("STIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // INTEGER is expected for FILEPATH, the same as in Stars.
        _columnsMentions.put("FILEPATH", new TableInfo.Column("FILEPATH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("ISTEMP", new TableInfo.Column("ISTEMP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("MSGUID", new TableInfo.Column("MSGUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("VISIBILITY", new TableInfo.Column("VISIBILITY", "INTEGER", false, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("REVISION", new TableInfo.Column("REVISION", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMentions.put("ADDINFO", new TableInfo.Column("ADDINFO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMentions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMentions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMentions = new TableInfo("Mentions", _columnsMentions, _foreignKeysMentions, _indicesMentions);
        final TableInfo _existingMentions = TableInfo.read(_db, "Mentions");
        // Reports the Mentions table with MentionsEntity if any of its 25 columns differs.
        if (!_infoMentions.equals(_existingMentions)) {
          return new RoomOpenHelper.ValidationResult(false, "Mentions(com.zoho.cliq.chatclient.database.entities.MentionsEntity).\n"
                  + " Expected:\n" + _infoMentions + "\n"
                  + " Found:\n" + _existingMentions);
        }
        // 18 columns for ContactsEntity. ZUID is the only required column besides _id.
        final HashMap<String, TableInfo.Column> _columnsZohocontactsV2 = new HashMap<String, TableInfo.Column>(18);
        _columnsZohocontactsV2.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("ZUID", new TableInfo.Column("ZUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("ZOID", new TableInfo.Column("ZOID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("DNAME", new TableInfo.Column("DNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("SCODE", new TableInfo.Column("SCODE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("STYPE", new TableInfo.Column("STYPE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("UC", new TableInfo.Column("UC", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("MARKFORDEL", new TableInfo.Column("MARKFORDEL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("SMSG", new TableInfo.Column("SMSG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("EMAIL", new TableInfo.Column("EMAIL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("PROTOCOL", new TableInfo.Column("PROTOCOL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("CHECKSUM", new TableInfo.Column("CHECKSUM", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("PHOTOURL", new TableInfo.Column("PHOTOURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("CHATCOUNT", new TableInfo.Column("CHATCOUNT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The lowercase priority column expects the default "0".
        _columnsZohocontactsV2.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("EXTRAS", new TableInfo.Column("EXTRAS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // STATUS expects "1", so contact rows inserted without a status read back as 1.
        _columnsZohocontactsV2.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", false, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsZohocontactsV2.put("LAST_SEEN_TIME", new TableInfo.Column("LAST_SEEN_TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZohocontactsV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZohocontactsV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZohocontactsV2 = new TableInfo("zohocontacts_v2", _columnsZohocontactsV2, _foreignKeysZohocontactsV2, _indicesZohocontactsV2);
        final TableInfo _existingZohocontactsV2 = TableInfo.read(_db, "zohocontacts_v2");
        // The last table checked; it is reached only if all ten earlier tables matched.
        if (!_infoZohocontactsV2.equals(_existingZohocontactsV2)) {
          return new RoomOpenHelper.ValidationResult(false, "zohocontacts_v2(com.zoho.cliq.chatclient.database.entities.ContactsEntity).\n"
                  + " Expected:\n" + _infoZohocontactsV2 + "\n"
                  + " Found:\n" + _existingZohocontactsV2);
        }
        // Reached only when all eleven tables matched. A null message together with true signals
        // success to RoomOpenHelper.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fa3338ff9db95d2ace9b5d78c2b1dac2", "e5525f5d38c099738b830f37e2fc6257");
    // The context and database name come from the builder configuration. A null name gives an
    // in-memory database under SupportSQLiteOpenHelper's contract. The callback links the
    // RoomOpenHelper logic above to every connection.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration. The file is opened later, on the first
    // getWritableDatabase or getReadableDatabase call, and that is when the delegate hooks run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Creates the tracker that tells observers which tables changed after a write. Observers
   * register by table name.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views to map back to base
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables exactly. A table left out of this list would never
    // notify observers of writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "zohochathistory","bot","zohochannel","zohochathistorymessage","zohochatsearchhistory","zohochatmembers","Stars","messageversion","messagesync","Mentions","zohocontacts_v2");
  }

  /**
   * Deletes every row from all eleven tables, keeps the schema and room_master_table, then
   * compacts the file when possible.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Uses the writable connection from the open helper, which opens the file and runs the
    // delegate hooks if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven deletes run in one transaction. If any of them throws, setTransactionSuccessful
      // is skipped, endTransaction rolls back, and every table keeps its rows.
      super.beginTransaction();
      // No foreign keys link the tables, so the delete order does not affect success.
      _db.execSQL("DELETE FROM `zohochathistory`");
      _db.execSQL("DELETE FROM `bot`");
      _db.execSQL("DELETE FROM `zohochannel`");
      _db.execSQL("DELETE FROM `zohochathistorymessage`");
      _db.execSQL("DELETE FROM `zohochatsearchhistory`");
      _db.execSQL("DELETE FROM `zohochatmembers`");
      _db.execSQL("DELETE FROM `Stars`");
      _db.execSQL("DELETE FROM `messageversion`");
      _db.execSQL("DELETE FROM `messagesync`");
      _db.execSQL("DELETE FROM `Mentions`");
      _db.execSQL("DELETE FROM `zohocontacts_v2`");
      // Marks the transaction as successful only after the last delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed before the
      // checkpoint.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log content into the main file, so the log no longer
      // holds the deleted data. The cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // endTransaction above ended only the nested one, inTransaction stays true, and compaction
      // is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file to return pages freed by the deletes. It can take a while on a large
        // database.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No auto-migrations are declared, so upgrades rely only on migrations added to the builder or
   * on destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty fixed-size list, whatever map of specs is passed in.
    return Arrays.asList();
  }

  /**
   * An empty set, so the builder does not need to supply any AutoMigrationSpec instance.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares as required. Room
   * checks at setup that each listed converter was supplied to the builder and throws if one is
   * missing. An empty list for a DAO means nothing is checked for it.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each key is the DAO interface, not the _Impl class. Entries are keyed by class, so their
    // order does not matter.
    _typeConvertersMap.put(ChatHistoryDao.class, ChatHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BotDao.class, BotDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatHistoryMessageDao.class, ChatHistoryMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatSearchHistoryDao.class, ChatSearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatMemberDao.class, ChatMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageSyncDao.class, MessageSyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageVersionDao.class, MessageVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StarsDao.class, StarsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MentionsDao.class, MentionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the fast path reads the volatile field without a lock. The locked
   * re-check ensures that two racing first calls build only one ChatHistoryDao_Impl. All eleven
   * getters follow this same shape.
   */
  @Override
  public ChatHistoryDao roomChatHistoryDao() {
    if (_chatHistoryDao != null) {
      return _chatHistoryDao;
    } else {
      // The lock is this database object, shared by every getter, so a thread creating one DAO
      // briefly blocks first-time creation of any other.
      synchronized(this) {
        // The re-check is needed because another thread may have filled the field between the
        // unlocked read and acquiring the lock.
        if(_chatHistoryDao == null) {
          _chatHistoryDao = new ChatHistoryDao_Impl(this);
        }
        // Returns the field inside the lock, so the caller sees whichever instance won.
        return _chatHistoryDao;
      }
    }
  }

  /**
   * Returns the single BotDao_Impl for this database, created on the first call.
   */
  @Override
  public BotDao roomBotDao() {
    if (_botDao != null) {
      return _botDao;
    } else {
      synchronized(this) {
        // The re-check under the lock prevents a second BotDao_Impl from being built by a racing
        // thread.
        if(_botDao == null) {
          _botDao = new BotDao_Impl(this);
        }
        return _botDao;
      }
    }
  }

  /**
   * Same lazy pattern for ChannelDao.
   */
  @Override
  public ChannelDao roomChannelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  /**
   * Same lazy pattern for ChatHistoryMessageDao.
   */
  @Override
  public ChatHistoryMessageDao roomChatHistoryMessageDao() {
    if (_chatHistoryMessageDao != null) {
      return _chatHistoryMessageDao;
    } else {
      synchronized(this) {
        if(_chatHistoryMessageDao == null) {
          _chatHistoryMessageDao = new ChatHistoryMessageDao_Impl(this);
        }
        return _chatHistoryMessageDao;
      }
    }
  }

  /**
   * Same lazy pattern for ChatSearchHistoryDao, whose implementation also lives in the
   * chatsearchhistory package.
   */
  @Override
  public ChatSearchHistoryDao roomChatSearchHistoryDao() {
    if (_chatSearchHistoryDao != null) {
      return _chatSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_chatSearchHistoryDao == null) {
          _chatSearchHistoryDao = new ChatSearchHistoryDao_Impl(this);
        }
        return _chatSearchHistoryDao;
      }
    }
  }

  /**
   * Same lazy pattern for ChatMemberDao.
   */
  @Override
  public ChatMemberDao roomChatMemberDao() {
    if (_chatMemberDao != null) {
      return _chatMemberDao;
    } else {
      synchronized(this) {
        if(_chatMemberDao == null) {
          _chatMemberDao = new ChatMemberDao_Impl(this);
        }
        return _chatMemberDao;
      }
    }
  }

  /**
   * Same lazy pattern for StarsDao.
   */
  @Override
  public StarsDao roomStarsDao() {
    if (_starsDao != null) {
      return _starsDao;
    } else {
      synchronized(this) {
        if(_starsDao == null) {
          _starsDao = new StarsDao_Impl(this);
        }
        return _starsDao;
      }
    }
  }

  /**
   * Same lazy pattern for MessageVersionDao.
   */
  @Override
  public MessageVersionDao roomMessageVersionDao() {
    if (_messageVersionDao != null) {
      return _messageVersionDao;
    } else {
      synchronized(this) {
        if(_messageVersionDao == null) {
          _messageVersionDao = new MessageVersionDao_Impl(this);
        }
        return _messageVersionDao;
      }
    }
  }

  /**
   * Same lazy pattern for MessageSyncDao.
   */
  @Override
  public MessageSyncDao roomMessageSyncDao() {
    if (_messageSyncDao != null) {
      return _messageSyncDao;
    } else {
      synchronized(this) {
        if(_messageSyncDao == null) {
          _messageSyncDao = new MessageSyncDao_Impl(this);
        }
        return _messageSyncDao;
      }
    }
  }

  /**
   * Same lazy pattern for MentionsDao.
   */
  @Override
  public MentionsDao roomMentionsDao() {
    if (_mentionsDao != null) {
      return _mentionsDao;
    } else {
      synchronized(this) {
        if(_mentionsDao == null) {
          _mentionsDao = new MentionsDao_Impl(this);
        }
        return _mentionsDao;
      }
    }
  }

  /**
   * Same lazy pattern for ContactDao. Every DAO built here receives this database, so all DAOs
   * share its open helper and invalidation tracker.
   */
  @Override
  public ContactDao roomContactsDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }
}
