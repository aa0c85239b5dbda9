/*
 * Implements a Room database with one table, read_receipt_details, whose rows are keyed by ch_id,
 * msguid and zuid and carry a read flag and a time. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, validates and opens the schema at version 1. Room calls these
 * hooks as the file is created, opened or migrated. The invalidation tracker watches that single
 * table, clearAllTables empties it, and the DAO getters each lazily build one shared DAO over this
 * database.
 */
package com.zoho.readreceipt.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zoho.readreceipt.database.dao.ReadReceiptDbTablesDao;
import com.zoho.readreceipt.database.dao.ReadReceiptDbTablesDao_Impl;
import com.zoho.readreceipt.database.dao.ReadReceiptDetailsDao;
import com.zoho.readreceipt.database.dao.ReadReceiptDetailsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReadReceiptDataBase_Impl extends ReadReceiptDataBase {
  /**
   * Volatile so that the unlocked null check in the getter sees a fully built DAO published by
   * another thread.
   */
  private volatile ReadReceiptDbTablesDao _readReceiptDbTablesDao;

  private volatile ReadReceiptDetailsDao _readReceiptDetailsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two trailing strings are identity hashes that
    // RoomOpenHelper compares with the one stored in room_master_table to detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `read_receipt_details` (`pk_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ch_id` TEXT NOT NULL, `msguid` TEXT NOT NULL, `zuid` TEXT NOT NULL, `dname` TEXT, `is_read` INTEGER NOT NULL, `emailid` TEXT, `time` INTEGER NOT NULL)");
        // The unique index allows at most one row per combination of ch_id, msguid and zuid, so a
        // second insert of the same triple conflicts.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_read_receipt_details_ch_id_msguid_zuid` ON `read_receipt_details` (`ch_id`, `msguid`, `zuid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity in row 42 so a later open can compare it; INSERT OR REPLACE
        // keeps that a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc96492512cc4563ca26015768c2617d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `read_receipt_details`");
        // Registered callbacks are told of the destructive migration after the table has been
        // dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database and starts invalidation tracking before the user callbacks
        // run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before a migration; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected columns mirror the CREATE statement. The third argument is NOT NULL and the
        // fourth is the primary key position, which is 1 for pk_id and 0 elsewhere, so dname and
        // emailid are the only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsReadReceiptDetails = new HashMap<String, TableInfo.Column>(8);
        _columnsReadReceiptDetails.put("pk_id", new TableInfo.Column("pk_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadReceiptDetails.put("ch_id", new TableInfo.Column("ch_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadReceiptDetails.put("msguid", new TableInfo.Column("msguid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadReceiptDetails.put("zuid", new TableInfo.Column("zuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadReceiptDetails.put("dname", new TableInfo.Column("dname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadReceiptDetails.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadReceiptDetails.put("emailid", new TableInfo.Column("emailid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadReceiptDetails.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadReceiptDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadReceiptDetails = new HashSet<TableInfo.Index>(1);
        _indicesReadReceiptDetails.add(new TableInfo.Index("index_read_receipt_details_ch_id_msguid_zuid", true, Arrays.asList("ch_id", "msguid", "zuid")));
        final TableInfo _infoReadReceiptDetails = new TableInfo("read_receipt_details", _columnsReadReceiptDetails, _foreignKeysReadReceiptDetails, _indicesReadReceiptDetails);
        final TableInfo _existingReadReceiptDetails = TableInfo.read(_db, "read_receipt_details");
        // Any difference in columns, types, nullability or the index, such as a missing unique
        // index, fails validation with a message listing the expected and found definitions.
        if (! _infoReadReceiptDetails.equals(_existingReadReceiptDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "read_receipt_details(com.zoho.readreceipt.database.entities.ReadReceiptDetails).\n"
                  + " Expected:\n" + _infoReadReceiptDetails + "\n"
                  + " Found:\n" + _existingReadReceiptDetails);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bc96492512cc4563ca26015768c2617d", "2f80a1e8f3150efca067545a6d53f002");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so only read_receipt_details is observed for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "read_receipt_details");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, as Room does for other blocking work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so a failure commits nothing, and endTransaction
      // still runs in the finally block.
      _db.execSQL("DELETE FROM `read_receipt_details`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and VACUUM reclaim the freed space.
      // VACUUM is skipped while an outer transaction is still open, because SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the type converters its generated implementation needs, so Room
    // can check they were supplied.
    _typeConvertersMap.put(ReadReceiptDetailsDao.class, ReadReceiptDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReadReceiptDbTablesDao.class, ReadReceiptDbTablesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ReadReceiptDbTablesDao readReceiptDbTablesDao() {
    // Double-checked locking: the fast path returns without taking the lock, and the synchronized
    // recheck creates at most one DAO even when threads race.
    if (_readReceiptDbTablesDao != null) {
      return _readReceiptDbTablesDao;
    } else {
      synchronized(this) {
        if(_readReceiptDbTablesDao == null) {
          _readReceiptDbTablesDao = new ReadReceiptDbTablesDao_Impl(this);
        }
        return _readReceiptDbTablesDao;
      }
    }
  }

  @Override
  public ReadReceiptDetailsDao readReceiptDetailsDao() {
    // Uses the same lazy single-instance pattern and shares this database's monitor with the other
    // getter.
    if (_readReceiptDetailsDao != null) {
      return _readReceiptDetailsDao;
    } else {
      synchronized(this) {
        if(_readReceiptDetailsDao == null) {
          _readReceiptDetailsDao = new ReadReceiptDetailsDao_Impl(this);
        }
        return _readReceiptDetailsDao;
      }
    }
  }
}
