/*
 * Implements EmojiDatabase on Room. createOpenHelper gives Room the callbacks it uses to create,
 * validate, migrate and open the file. createInvalidationTracker registers the one table so that
 * observers hear about writes to it. clearAllTables empties the table, and emojiKeyWordInfoDao
 * hands out a single shared DAO. When the database opens, onOpen stores the handle and starts the
 * invalidation tracker before the registered callbacks run.
 */
package com.zoho.emoji.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zoho.emoji.data.datasource.local.dao.EmojiKeywordInfoDao;
import com.zoho.emoji.data.datasource.local.dao.EmojiKeywordInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with the single emoji_keyword_info table (composite key keyword, emoji, lang and
 * an index on keyword), reached through one DAO created on first use.
 */
public final class EmojiDatabase_Impl extends EmojiDatabase {
  /**
   * volatile lets the unlocked first read in emojiKeyWordInfoDao see a fully built DAO published
   * by another thread.
   */
  private volatile EmojiKeywordInfoDao _emojiKeywordInfoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version is 1. The identity hash passed below must match the one stored by
    // createAllTables, or Room refuses to open the existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The IF NOT EXISTS clauses make these statements harmless on a file whose tables already
        // exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `emoji_keyword_info` (`keyword` TEXT NOT NULL, `emoji` TEXT NOT NULL, `lang` TEXT NOT NULL, PRIMARY KEY(`keyword`, `emoji`, `lang`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_emoji_keyword_info_keyword` ON `emoji_keyword_info` (`keyword`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '474abfa8b8a85055ebfcb63cf1e3c575')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called for a destructive migration. The table is dropped first, then each registered
        // callback is told, in registration order.
        _db.execSQL("DROP TABLE IF EXISTS `emoji_keyword_info`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file and forwards the event to each registered
        // callback.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker starts, because the tracker and later queries
        // work through it.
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
        // Clears any full-text-search sync triggers before migrating; this schema declares no
        // full-text table of its own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table description from the entity definition, to compare with what
        // TableInfo.read finds in the file.
        final HashMap<String, TableInfo.Column> _columnsEmojiKeywordInfo = new HashMap<String, TableInfo.Column>(3);
        // All three columns are NOT NULL and form the primary key, in positions 1 to 3.
        _columnsEmojiKeywordInfo.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmojiKeywordInfo.put("emoji", new TableInfo.Column("emoji", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmojiKeywordInfo.put("lang", new TableInfo.Column("lang", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmojiKeywordInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmojiKeywordInfo = new HashSet<TableInfo.Index>(1);
        // The index is not unique and covers keyword in ascending order, matching the CREATE INDEX
        // statement in createAllTables.
        _indicesEmojiKeywordInfo.add(new TableInfo.Index("index_emoji_keyword_info_keyword", false, Arrays.asList("keyword"), Arrays.asList("ASC")));
        final TableInfo _infoEmojiKeywordInfo = new TableInfo("emoji_keyword_info", _columnsEmojiKeywordInfo, _foreignKeysEmojiKeywordInfo, _indicesEmojiKeywordInfo);
        final TableInfo _existingEmojiKeywordInfo = TableInfo.read(_db, "emoji_keyword_info");
        // On any difference in columns, keys or indices, a failed result carries the expected and
        // found descriptions, and opening the database fails with that message.
        if (! _infoEmojiKeywordInfo.equals(_existingEmojiKeywordInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "emoji_keyword_info(com.zoho.emoji.data.datasource.local.entities.EmojiKeywordInfoEntity).\n"
                  + " Expected:\n" + _infoEmojiKeywordInfo + "\n"
                  + " Found:\n" + _existingEmojiKeywordInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "474abfa8b8a85055ebfcb63cf1e3c575", "ad6b4c2760225a8dd29227e6028d8139");
    // The configuration's name selects the file; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The open helper comes from the factory in the configuration, so whichever factory the
    // database builder chose opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only emoji_keyword_info is observed. The shadow-table and view maps are empty because the
    // schema has no full-text tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "emoji_keyword_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so observers are notified once the commit completes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `emoji_keyword_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the commit, a full WAL checkpoint moves the deletion into the main file. VACUUM
      // can't run inside a transaction, so if the caller still holds an outer one, endTransaction
      // leaves it open and the file is not compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // There is one entry: the DAO interface mapped to its empty converter list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EmojiKeywordInfoDao.class, EmojiKeywordInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public EmojiKeywordInfoDao emojiKeyWordInfoDao() {
    // This fast path reads without locking. The synchronized block checks again, so concurrent
    // first callers still share one instance.
    if (_emojiKeywordInfoDao != null) {
      return _emojiKeywordInfoDao;
    } else {
      synchronized(this) {
        if(_emojiKeywordInfoDao == null) {
          _emojiKeywordInfoDao = new EmojiKeywordInfoDao_Impl(this);
        }
        return _emojiKeywordInfoDao;
      }
    }
  }
}
