/*
 * Supplies the Room database that backs one table, AuthenticatorExternal, at schema version 1.
 * createOpenHelper wires a delegate into a RoomOpenHelper. On a fresh file the delegate creates
 * the table and records the identity hash in room_master_table; on open it sets mDatabase and
 * starts the invalidation tracker; on validation it compares the live table with the expected
 * column set. The DAO is created lazily on first request and shared afterwards, and clearAllTables
 * empties the table off the main thread.
 */
package com.zoho.accounts.oneauth.v2.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Generating tables for AuthExternal Entity
 */

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthenticatorDatabase_Impl extends AuthenticatorDatabase {
  private volatile AuthenticatorDao _authenticatorDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version that Room compares with the version
    // stored in the file to decide whether migrations run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key (zuid, secret) lets one zuid hold several rows as long as each
        // secret differs; tpaCode is the only column allowed to be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthenticatorExternal` (`zuid` TEXT NOT NULL, `secret` TEXT NOT NULL, `issuer` TEXT NOT NULL, `email` TEXT NOT NULL, `displayName` TEXT NOT NULL, `digits` INTEGER NOT NULL, `period` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `tpaCode` TEXT, `tpaCreatedTime` INTEGER NOT NULL, PRIMARY KEY(`zuid`, `secret`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash equals the first hash string passed to RoomOpenHelper below, which is how an
        // existing file is matched against this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7618354369cc2e4f014bbf350e3487a8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AuthenticatorExternal`");
        // Runs each registered callback's onDestructiveMigration after the table is dropped, so
        // listeners learn that the stored rows were discarded.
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
        mDatabase = _db;
        // The invalidation tracker is initialised before user callbacks run, so observers set up
        // inside onOpen already see table changes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAuthenticatorExternal = new HashMap<String, TableInfo.Column>(10);
        // The fourth argument is the position within the primary key: zuid is 1 and secret is 2,
        // matching PRIMARY KEY(`zuid`, `secret`), while 0 marks columns outside the key.
        _columnsAuthenticatorExternal.put("zuid", new TableInfo.Column("zuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticatorExternal.put("secret", new TableInfo.Column("secret", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticatorExternal.put("issuer", new TableInfo.Column("issuer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticatorExternal.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticatorExternal.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticatorExternal.put("digits", new TableInfo.Column("digits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticatorExternal.put("period", new TableInfo.Column("period", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticatorExternal.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticatorExternal.put("tpaCode", new TableInfo.Column("tpaCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthenticatorExternal.put("tpaCreatedTime", new TableInfo.Column("tpaCreatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthenticatorExternal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthenticatorExternal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthenticatorExternal = new TableInfo("AuthenticatorExternal", _columnsAuthenticatorExternal, _foreignKeysAuthenticatorExternal, _indicesAuthenticatorExternal);
        final TableInfo _existingAuthenticatorExternal = TableInfo.read(_db, "AuthenticatorExternal");
        // Any difference in column name, type, nullability or key position between the expected
        // table and the one read from disk fails validation, and the message lists both
        // descriptions.
        if (! _infoAuthenticatorExternal.equals(_existingAuthenticatorExternal)) {
          return new RoomOpenHelper.ValidationResult(false, "AuthenticatorExternal(com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal).\n"
                  + " Expected:\n" + _infoAuthenticatorExternal + "\n"
                  + " Found:\n" + _existingAuthenticatorExternal);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7618354369cc2e4f014bbf350e3487a8", "76cc56588adff19083eb792780491068");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only AuthenticatorExternal is tracked, and the empty maps mean no shadow tables or views, so
    // change notifications come from writes to that one table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AuthenticatorExternal");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction that is always ended in finally, even if execSQL
      // throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AuthenticatorExternal`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves the write-ahead log into the main file so that the following
      // VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an outer transaction is still open, because SQLite refuses to
      // vacuum inside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AuthenticatorDao authExternalDao() {
    // Double-checked locking on the volatile field: once the DAO is set, the fast path skips the
    // lock, and the second null check inside synchronized stops two threads from each creating
    // one.
    if (_authenticatorDao != null) {
      return _authenticatorDao;
    } else {
      synchronized(this) {
        if(_authenticatorDao == null) {
          _authenticatorDao = new AuthenticatorDao_Impl(this);
        }
        return _authenticatorDao;
      }
    }
  }
}
