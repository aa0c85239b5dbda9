/*
 * Stores and reads ZohoApplets rows in the zoho_applets table of a Room database, each row holding
 * eleven columns from appletId to teams. Writes use statement objects built once in the
 * constructor and kept in fields: the insert and update adapters bind an entity's getters by
 * position, and two shared DELETE statements are acquired, run and released on each call, with
 * every write wrapped in its own transaction. Single-row and count lookups run a pooled query on
 * the calling thread and map the cursor by column name, while the two list queries return LiveData
 * that runs its query again whenever zoho_applets changes.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.local.entities.ZohoApplets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ZohoAppletsDao_Impl implements ZohoAppletsDao {
  /**
   * Database that every statement, query and transaction here runs against; getDatabase hands it
   * to static callers.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity with INSERT OR REPLACE; built once and reused by insertZohoApplets.
   */
  private final EntityInsertionAdapter<ZohoApplets> __insertionAdapterOfZohoApplets;

  /**
   * Rewrites all eleven columns of the row matched by the entity's appletId; used by
   * updateZohoApplets.
   */
  private final EntityDeletionOrUpdateAdapter<ZohoApplets> __updateAdapterOfZohoApplets;

  /**
   * Shared DELETE-by-id statement; each acquire must be paired with a release so the next call can
   * reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteZohoAppletsByAppletId;

  /**
   * Shared statement that empties the whole table, under the same acquire and release rule.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearZohoApplets;

  /**
   * Only builds the adapter and statement objects and keeps the database; no SQL is executed here.
   */
  public ZohoAppletsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZohoApplets = new EntityInsertionAdapter<ZohoApplets>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes and replaces a row that clashes on a unique or primary key instead of
        // failing the insert; the eleven placeholders follow the column list, and the bind indexes
        // below must match that order.
        return "INSERT OR REPLACE INTO `zoho_applets` (`appletId`,`name`,`description`,`creator`,`photo_id`,`permission`,`execution_type`,`level`,`store_app_id`,`extension`,`teams`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds getter k to placeholder k in the column order above, and binds NULL for a null
      // getter; for example an applet with a null name and permission 3 binds NULL at slot 2 and
      // the integer 3 at slot 6.
      @Override
      public void bind(SupportSQLiteStatement stmt, ZohoApplets value) {
        if (value.getAppletId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppletId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreator());
        }
        if (value.getPhotoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoId());
        }
        if (value.getPermission() == null) {
          stmt.bindNull(6);
        } else {
          // permission is the only non-text column; the null check above keeps the Integer from
          // being unboxed when it is null.
          stmt.bindLong(6, value.getPermission().intValue());
        }
        if (value.getExecution_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExecution_type());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLevel());
        }
        if (value.getStore_app_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStore_app_id());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExtension());
        }
        if (value.getTeams() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTeams());
        }
      }
    };
    this.__updateAdapterOfZohoApplets = new EntityDeletionOrUpdateAdapter<ZohoApplets>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement with an error; the twelve
        // placeholders are the eleven new values followed by the key for the WHERE clause.
        return "UPDATE OR ABORT `zoho_applets` SET `appletId` = ?,`name` = ?,`description` = ?,`creator` = ?,`photo_id` = ?,`permission` = ?,`execution_type` = ?,`level` = ?,`store_app_id` = ?,`extension` = ?,`teams` = ? WHERE `appletId` = ?";
      }

      // Slots 1 to 11 mirror the insert adapter's binding, so a change to a column has to be made
      // in both adapters and in both SQL strings.
      @Override
      public void bind(SupportSQLiteStatement stmt, ZohoApplets value) {
        if (value.getAppletId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppletId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreator());
        }
        if (value.getPhotoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoId());
        }
        if (value.getPermission() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPermission().intValue());
        }
        if (value.getExecution_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExecution_type());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLevel());
        }
        if (value.getStore_app_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStore_app_id());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExtension());
        }
        if (value.getTeams() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTeams());
        }
        // Slot 12 feeds WHERE appletId = ?, so the row is found by the entity's own appletId and
        // that key keeps its value; a null appletId matches no row and nothing is updated.
        if (value.getAppletId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppletId());
        }
      }
    };
    this.__preparedStmtOfDeleteZohoAppletsByAppletId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zoho_applets WHERE appletId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearZohoApplets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zoho_applets";
        return _query;
      }
    };
  }

  /**
   * Static accessor for the private database field, so code outside this class can reach the same
   * RoomDatabase.
   */
  public static RoomDatabase getDatabase(ZohoAppletsDao_Impl _this) {
    return _this.__db;
  }

  /**
   * Empty because every column maps directly to a String or an Integer, with no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertZohoApplets(final ZohoApplets zohoApplets) {
    // Checked before the transaction opens; it rejects this blocking call when it is made from
    // inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction in finally rolls it back and the exception propagates.
    __db.beginTransaction();
    try {
      // Goes through the insertion adapter, which binds the entity with the bind method above and
      // runs the INSERT OR REPLACE.
      __insertionAdapterOfZohoApplets.insert(zohoApplets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateZohoApplets(final ZohoApplets zohoApplets) {
    __db.assertNotSuspendingTransaction();
    // As with insert, the update commits only when handle returns normally; a thrown constraint
    // error rolls it back.
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here; an entity whose appletId
      // matches no row changes nothing and raises no error.
      __updateAdapterOfZohoApplets.handle(zohoApplets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteZohoAppletsByAppletId(final String appletId) {
    __db.assertNotSuspendingTransaction();
    // Because the statement is shared, the id has to be bound again on every call, which happens
    // just below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteZohoAppletsByAppletId.acquire();
    int _argIndex = 1;
    // A null appletId binds NULL, and = NULL matches nothing, so no row is deleted.
    if (appletId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appletId);
    }
    // The id is bound before the transaction starts, and the delete commits only if
    // executeUpdateDelete returns normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the statement goes back for reuse
      // even when the delete throws.
      __preparedStmtOfDeleteZohoAppletsByAppletId.release(_stmt);
    }
  }

  /**
   * Deletes every row, with no WHERE clause; once it commits, LiveData from getAllZohoApplets and
   * getExcludedZohoApplets runs again and emits an empty list.
   */
  @Override
  public void clearZohoApplets() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearZohoApplets.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearZohoApplets.release(_stmt);
    }
  }

  /**
   * Returns the row whose appletId equals the given id, or null when none does or when appletId
   * is null.
   */
  @Override
  public ZohoApplets getZohoAppletsById(final String appletId) {
    final String _sql = "SELECT * FROM zoho_applets WHERE appletId = ?";
    // Takes a pooled query sized for one argument; the finally block must release it so the pool
    // can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and appletId = NULL is never true in SQL, which is how the null case
    // ends in the null return.
    if (appletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appletId);
    }
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory and null passes no cancellation signal; the
    // cursor is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order in which SELECT * returns them does not matter; a
      // missing column throws IllegalArgumentException here.
      final int _cursorIndexOfAppletId = CursorUtil.getColumnIndexOrThrow(_cursor, "appletId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfExecutionType = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_type");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfStoreAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_app_id");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "teams");
      final ZohoApplets _result;
      // Only the first row is read; an empty result leaves moveToFirst false and the method
      // returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpAppletId;
        if (_cursor.isNull(_cursorIndexOfAppletId)) {
          _tmpAppletId = null;
        } else {
          _tmpAppletId = _cursor.getString(_cursorIndexOfAppletId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCreator;
        if (_cursor.isNull(_cursorIndexOfCreator)) {
          _tmpCreator = null;
        } else {
          _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        }
        final String _tmpPhotoId;
        if (_cursor.isNull(_cursorIndexOfPhotoId)) {
          _tmpPhotoId = null;
        } else {
          _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
        }
        final Integer _tmpPermission;
        // The isNull check matters most here: getInt on a NULL column yields 0, so without it a
        // missing permission would read as 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
        }
        final String _tmpExecution_type;
        if (_cursor.isNull(_cursorIndexOfExecutionType)) {
          _tmpExecution_type = null;
        } else {
          _tmpExecution_type = _cursor.getString(_cursorIndexOfExecutionType);
        }
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        final String _tmpStore_app_id;
        if (_cursor.isNull(_cursorIndexOfStoreAppId)) {
          _tmpStore_app_id = null;
        } else {
          _tmpStore_app_id = _cursor.getString(_cursorIndexOfStoreAppId);
        }
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        final String _tmpTeams;
        if (_cursor.isNull(_cursorIndexOfTeams)) {
          _tmpTeams = null;
        } else {
          _tmpTeams = _cursor.getString(_cursorIndexOfTeams);
        }
        // Arguments are passed by position, so their order must stay in step with the ZohoApplets
        // constructor's parameters.
        _result = new ZohoApplets(_tmpAppletId,_tmpName,_tmpDescription,_tmpCreator,_tmpPhotoId,_tmpPermission,_tmpExecution_type,_tmpLevel,_tmpStore_app_id,_tmpExtension,_tmpTeams);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed whether the mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as getZohoAppletsById but matched on photo_id. It returns only the first
   * match, and null when there is none or photoid is null.
   */
  @Override
  public ZohoApplets getZohoAppletsByPhotoId(final String photoid) {
    final String _sql = "SELECT * FROM zoho_applets WHERE photo_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (photoid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, photoid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppletId = CursorUtil.getColumnIndexOrThrow(_cursor, "appletId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfExecutionType = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_type");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfStoreAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_app_id");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "teams");
      final ZohoApplets _result;
      // No ORDER BY is given, so when several rows share a photo_id, which of them comes first is
      // not defined by the query.
      if (_cursor.moveToFirst()) {
        final String _tmpAppletId;
        if (_cursor.isNull(_cursorIndexOfAppletId)) {
          _tmpAppletId = null;
        } else {
          _tmpAppletId = _cursor.getString(_cursorIndexOfAppletId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCreator;
        if (_cursor.isNull(_cursorIndexOfCreator)) {
          _tmpCreator = null;
        } else {
          _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        }
        final String _tmpPhotoId;
        if (_cursor.isNull(_cursorIndexOfPhotoId)) {
          _tmpPhotoId = null;
        } else {
          _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
        }
        final Integer _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
        }
        final String _tmpExecution_type;
        if (_cursor.isNull(_cursorIndexOfExecutionType)) {
          _tmpExecution_type = null;
        } else {
          _tmpExecution_type = _cursor.getString(_cursorIndexOfExecutionType);
        }
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        final String _tmpStore_app_id;
        if (_cursor.isNull(_cursorIndexOfStoreAppId)) {
          _tmpStore_app_id = null;
        } else {
          _tmpStore_app_id = _cursor.getString(_cursorIndexOfStoreAppId);
        }
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        final String _tmpTeams;
        if (_cursor.isNull(_cursorIndexOfTeams)) {
          _tmpTeams = null;
        } else {
          _tmpTeams = _cursor.getString(_cursorIndexOfTeams);
        }
        _result = new ZohoApplets(_tmpAppletId,_tmpName,_tmpDescription,_tmpCreator,_tmpPhotoId,_tmpPermission,_tmpExecution_type,_tmpLevel,_tmpStore_app_id,_tmpExtension,_tmpTeams);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ZohoApplets>> getAllZohoApplets() {
    // COLLATE NOCASE sorts names ignoring ASCII letter case, so beta and Beta sort together; rows
    // with a NULL name come first in ascending order.
    final String _sql = "SELECT * FROM zoho_applets ORDER BY name COLLATE NOCASE ASC";
    // The statement is created once with no arguments and reused by every later run of the
    // callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only zoho_applets: after each committed change to that table it calls
    // the callable again while it is observed, and false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zoho_applets"}, false, new Callable<List<ZohoApplets>>() {
      @Override
      public List<ZohoApplets> call() throws Exception {
        // This runs when the LiveData queries, not inside the caller's call, and no
        // assertNotSuspendingTransaction check is made on this path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppletId = CursorUtil.getColumnIndexOrThrow(_cursor, "appletId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          final int _cursorIndexOfExecutionType = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_type");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfStoreAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_app_id");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "teams");
          // Sized to the row count; every row becomes one list entry in cursor order, so an empty
          // table yields an empty list, never null.
          final List<ZohoApplets> _result = new ArrayList<ZohoApplets>(_cursor.getCount());
          // moveToNext starts from before the first row, so the loop visits every row, including
          // the first, exactly once.
          while (_cursor.moveToNext()) {
            final ZohoApplets _item;
            final String _tmpAppletId;
            if (_cursor.isNull(_cursorIndexOfAppletId)) {
              _tmpAppletId = null;
            } else {
              _tmpAppletId = _cursor.getString(_cursorIndexOfAppletId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            final Integer _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _tmpPermission = null;
            } else {
              _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
            }
            final String _tmpExecution_type;
            if (_cursor.isNull(_cursorIndexOfExecutionType)) {
              _tmpExecution_type = null;
            } else {
              _tmpExecution_type = _cursor.getString(_cursorIndexOfExecutionType);
            }
            final String _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            }
            final String _tmpStore_app_id;
            if (_cursor.isNull(_cursorIndexOfStoreAppId)) {
              _tmpStore_app_id = null;
            } else {
              _tmpStore_app_id = _cursor.getString(_cursorIndexOfStoreAppId);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpTeams;
            if (_cursor.isNull(_cursorIndexOfTeams)) {
              _tmpTeams = null;
            } else {
              _tmpTeams = _cursor.getString(_cursorIndexOfTeams);
            }
            _item = new ZohoApplets(_tmpAppletId,_tmpName,_tmpDescription,_tmpCreator,_tmpPhotoId,_tmpPermission,_tmpExecution_type,_tmpLevel,_tmpStore_app_id,_tmpExtension,_tmpTeams);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays alive for the next run.
          _cursor.close();
        }
      }

      // Releases the shared statement only when this callable is finalized, since every new query
      // reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The SQL text depends on the list length, so it is assembled on each call instead of being a
   * constant.
   */
  @Override
  public LiveData<List<ZohoApplets>> getExcludedZohoApplets(final List<String> omitList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM zoho_applets WHERE appletId NOT IN (");
    // A null omitList throws NullPointerException here, before any SQL is built or any pooled
    // query is taken.
    final int _inputSize = omitList.size();
    // Adds one comma-separated placeholder per element: for [a, b] the SQL reads NOT IN (?,?), and
    // an empty list gives NOT IN (), which SQLite accepts and which excludes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // One bound argument per list element, so three ids give an argument count of 3; because the
    // placeholder count grows with the list, a very long list is subject to SQLite's limit on
    // bound parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements bind to slots 1 to n in list order. A null element binds NULL, and by SQL rules NOT
    // IN with a NULL in the list is never true, so the query then returns no rows.
    for (String _item : omitList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Values were bound from omitList before this point, so later changes to that list do not
    // change what the LiveData queries.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zoho_applets"}, false, new Callable<List<ZohoApplets>>() {
      @Override
      public List<ZohoApplets> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppletId = CursorUtil.getColumnIndexOrThrow(_cursor, "appletId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          final int _cursorIndexOfExecutionType = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_type");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfStoreAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_app_id");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "teams");
          // Each remaining row is mapped the same way as in getAllZohoApplets and kept in name
          // order.
          final List<ZohoApplets> _result = new ArrayList<ZohoApplets>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ZohoApplets _item_1;
            final String _tmpAppletId;
            if (_cursor.isNull(_cursorIndexOfAppletId)) {
              _tmpAppletId = null;
            } else {
              _tmpAppletId = _cursor.getString(_cursorIndexOfAppletId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            final Integer _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _tmpPermission = null;
            } else {
              _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
            }
            final String _tmpExecution_type;
            if (_cursor.isNull(_cursorIndexOfExecutionType)) {
              _tmpExecution_type = null;
            } else {
              _tmpExecution_type = _cursor.getString(_cursorIndexOfExecutionType);
            }
            final String _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            }
            final String _tmpStore_app_id;
            if (_cursor.isNull(_cursorIndexOfStoreAppId)) {
              _tmpStore_app_id = null;
            } else {
              _tmpStore_app_id = _cursor.getString(_cursorIndexOfStoreAppId);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpTeams;
            if (_cursor.isNull(_cursorIndexOfTeams)) {
              _tmpTeams = null;
            } else {
              _tmpTeams = _cursor.getString(_cursorIndexOfTeams);
            }
            _item_1 = new ZohoApplets(_tmpAppletId,_tmpName,_tmpDescription,_tmpCreator,_tmpPhotoId,_tmpPermission,_tmpExecution_type,_tmpLevel,_tmpStore_app_id,_tmpExtension,_tmpTeams);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts the rows whose appletId is outside the given list, using the same NOT IN placeholder
   * scheme and null rules as getExcludedZohoApplets; a null list throws NullPointerException at
   * size().
   */
  @Override
  public int getRestOfAppletCount(final List<String> appletIdsString) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM zoho_applets WHERE appletId NOT IN (");
    final int _inputSize = appletIdsString.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : appletIdsString) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Unlike the LiveData queries, this runs synchronously on the caller's thread, so it checks
    // for a suspending transaction first.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so moveToFirst succeeds and column 0 holds the count; the
      // 0 fallback covers a cursor with no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading the count throws.
      _cursor.close();
      _statement.release();
    }
  }
}
