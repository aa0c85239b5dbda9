/*
 * Stores and reads per-applet rows of six text columns (appletId, tabs, active_tab, cache_id,
 * header, footer) in the zoho_applet_details table through Room. Writes go either through an
 * insert adapter or through reusable prepared statements, and each one runs inside its own
 * transaction on the shared RoomDatabase. Reads bind the id into a one-argument SELECT, look up
 * column positions by name and build a ZohoAppletDetails from the first row. The LiveData read
 * runs the same query again each time the table is invalidated. The blocking read and every write
 * check first that no suspending transaction is open on the calling thread.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.local.entities.ZohoAppletDetails;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one insert adapter and four reusable statements, all built once in the constructor and
 * shared by every call on this instance.
 */
public final class ZohoAppletDetailsDao_Impl implements ZohoAppletDetailsDao {
  private final RoomDatabase __db;

  /**
   * Its INSERT OR REPLACE means that an insert that collides with an existing row on a uniqueness
   * constraint replaces that row with all six new values instead of failing.
   */
  private final EntityInsertionAdapter<ZohoAppletDetails> __insertionAdapterOfZohoAppletDetails;

  /**
   * A SharedSQLiteStatement hands out one cached compiled statement through acquire when it is
   * free, so each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateZohoAppletDetailsWithActiveTabById;

  /**
   * Unlike the statement above, this one leaves active_tab untouched.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateZohoAppletDetailsWithOutActiveTabById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteZohoAppletDetailsById;

  private final SharedSQLiteStatement __preparedStmtOfClearZohoAppletDetails;

  public ZohoAppletDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZohoAppletDetails = new EntityInsertionAdapter<ZohoAppletDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `zoho_applet_details` (`appletId`,`tabs`,`active_tab`,`cache_id`,`header`,`footer`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZohoAppletDetails value) {
        // Bind positions 1 to 6 follow the column order in createQuery, so adding a column means
        // changing both together. Nulls are bound with bindNull because bindString does not accept
        // null.
        if (value.getAppletId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppletId());
        }
        if (value.getTabs() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTabs());
        }
        if (value.getActive_tab() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActive_tab());
        }
        if (value.getCache_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCache_id());
        }
        if (value.getHeader() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHeader());
        }
        if (value.getFooter() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFooter());
        }
      }
    };
    this.__preparedStmtOfUpdateZohoAppletDetailsWithActiveTabById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Header and footer are not in the SET list, so they keep their stored values. If no row
        // has this appletId, nothing is changed and no row is created.
        final String _query = "UPDATE zoho_applet_details SET tabs = ?, active_tab = ?, cache_id = ? WHERE appletId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateZohoAppletDetailsWithOutActiveTabById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only tabs and cache_id change here, while active_tab, header and footer keep what is
        // stored.
        final String _query = "UPDATE zoho_applet_details SET tabs = ?, cache_id = ? WHERE appletId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteZohoAppletDetailsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zoho_applet_details WHERE appletId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearZohoAppletDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zoho_applet_details";
        return _query;
      }
    };
  }

  @Override
  public void insertZohoAppletDetails(final ZohoAppletDetails zohoAppletDetails) {
    // Blocking database work is rejected here while a suspending transaction is open on this
    // thread.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // no partial write stays.
    __db.beginTransaction();
    try {
      __insertionAdapterOfZohoAppletDetails.insert(zohoAppletDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateZohoAppletDetailsWithActiveTabById(final String appletId, final String tabs,
      final String active_tab, final String cache_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateZohoAppletDetailsWithActiveTabById.acquire();
    // Bind positions follow the placeholders in SQL order, so the WHERE id comes last at 4 even
    // though it is the first parameter: tabs is 1, active_tab 2, cache_id 3, appletId 4.
    int _argIndex = 1;
    if (tabs == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tabs);
    }
    _argIndex = 2;
    if (active_tab == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, active_tab);
    }
    _argIndex = 3;
    if (cache_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cache_id);
    }
    _argIndex = 4;
    if (appletId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appletId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so a missing id or a null id (which matches nothing in
      // SQL) leaves the caller with no signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the update throws, so later
      // calls can reuse it.
      __preparedStmtOfUpdateZohoAppletDetailsWithActiveTabById.release(_stmt);
    }
  }

  @Override
  public void updateZohoAppletDetailsWithOutActiveTabById(final String appletId, final String tabs,
      final String cache_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateZohoAppletDetailsWithOutActiveTabById.acquire();
    // Here there are three placeholders: tabs is 1, cache_id 2 and appletId 3.
    int _argIndex = 1;
    if (tabs == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tabs);
    }
    _argIndex = 2;
    if (cache_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cache_id);
    }
    _argIndex = 3;
    if (appletId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appletId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateZohoAppletDetailsWithOutActiveTabById.release(_stmt);
    }
  }

  @Override
  public void deleteZohoAppletDetailsById(final String appletId) {
    __db.assertNotSuspendingTransaction();
    // Deletes at most the rows whose appletId equals the bound value. A null id deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteZohoAppletDetailsById.acquire();
    int _argIndex = 1;
    if (appletId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appletId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteZohoAppletDetailsById.release(_stmt);
    }
  }

  @Override
  public void clearZohoAppletDetails() {
    __db.assertNotSuspendingTransaction();
    // This statement has no placeholders, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearZohoAppletDetails.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in the table, and it does not reset or drop the table itself.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearZohoAppletDetails.release(_stmt);
    }
  }

  @Override
  public LiveData<ZohoAppletDetails> getZohoAppletLiveDetailsById(final String appletId) {
    final String _sql = "SELECT * FROM zoho_applet_details WHERE appletId = ?";
    // The query object comes from a pool, with one argument slot sized for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appletId);
    }
    // The callable runs on Room's query executor while the LiveData is active, and it runs again
    // whenever the invalidation tracker reports a write to zoho_applet_details. The false flag
    // means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zoho_applet_details"}, false, new Callable<ZohoAppletDetails>() {
      @Override
      public ZohoAppletDetails call() throws Exception {
        // The same bound query object is reused on every run, so it must not be released after the
        // first read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking columns up by name keeps the mapping correct whatever column order SELECT *
          // returns, and it throws if a column is missing.
          final int _cursorIndexOfAppletId = CursorUtil.getColumnIndexOrThrow(_cursor, "appletId");
          final int _cursorIndexOfTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "tabs");
          final int _cursorIndexOfActiveTab = CursorUtil.getColumnIndexOrThrow(_cursor, "active_tab");
          final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_id");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
          final ZohoAppletDetails _result;
          // Only the first row is read. No match, or a null id, yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpAppletId;
            if (_cursor.isNull(_cursorIndexOfAppletId)) {
              _tmpAppletId = null;
            } else {
              _tmpAppletId = _cursor.getString(_cursorIndexOfAppletId);
            }
            final String _tmpTabs;
            if (_cursor.isNull(_cursorIndexOfTabs)) {
              _tmpTabs = null;
            } else {
              _tmpTabs = _cursor.getString(_cursorIndexOfTabs);
            }
            final String _tmpActive_tab;
            if (_cursor.isNull(_cursorIndexOfActiveTab)) {
              _tmpActive_tab = null;
            } else {
              _tmpActive_tab = _cursor.getString(_cursorIndexOfActiveTab);
            }
            final String _tmpCache_id;
            if (_cursor.isNull(_cursorIndexOfCacheId)) {
              _tmpCache_id = null;
            } else {
              _tmpCache_id = _cursor.getString(_cursorIndexOfCacheId);
            }
            final String _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            }
            final String _tmpFooter;
            if (_cursor.isNull(_cursorIndexOfFooter)) {
              _tmpFooter = null;
            } else {
              _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
            }
            // The constructor arguments follow the table's column order, the same order the insert
            // binds.
            _result = new ZohoAppletDetails(_tmpAppletId,_tmpTabs,_tmpActive_tab,_tmpCache_id,_tmpHeader,_tmpFooter);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is given back only when the callable is finalized, because it has to live
      // for every re-run of the LiveData.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ZohoAppletDetails getZohoAppletDetailsById(final String appletId) {
    // This matches the same way as the LiveData query above.
    final String _sql = "SELECT * FROM zoho_applet_details WHERE appletId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appletId);
    }
    // The check comes after binding but before the query runs on the calling thread, so this
    // method must not be called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied into memory and no cancellation
    // signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppletId = CursorUtil.getColumnIndexOrThrow(_cursor, "appletId");
      final int _cursorIndexOfTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "tabs");
      final int _cursorIndexOfActiveTab = CursorUtil.getColumnIndexOrThrow(_cursor, "active_tab");
      final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_id");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
      final ZohoAppletDetails _result;
      // If several rows share the id, only the first one the cursor returns is read.
      if(_cursor.moveToFirst()) {
        final String _tmpAppletId;
        if (_cursor.isNull(_cursorIndexOfAppletId)) {
          _tmpAppletId = null;
        } else {
          _tmpAppletId = _cursor.getString(_cursorIndexOfAppletId);
        }
        final String _tmpTabs;
        if (_cursor.isNull(_cursorIndexOfTabs)) {
          _tmpTabs = null;
        } else {
          _tmpTabs = _cursor.getString(_cursorIndexOfTabs);
        }
        final String _tmpActive_tab;
        if (_cursor.isNull(_cursorIndexOfActiveTab)) {
          _tmpActive_tab = null;
        } else {
          _tmpActive_tab = _cursor.getString(_cursorIndexOfActiveTab);
        }
        final String _tmpCache_id;
        if (_cursor.isNull(_cursorIndexOfCacheId)) {
          _tmpCache_id = null;
        } else {
          _tmpCache_id = _cursor.getString(_cursorIndexOfCacheId);
        }
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final String _tmpFooter;
        if (_cursor.isNull(_cursorIndexOfFooter)) {
          _tmpFooter = null;
        } else {
          _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
        }
        _result = new ZohoAppletDetails(_tmpAppletId,_tmpTabs,_tmpActive_tab,_tmpCache_id,_tmpHeader,_tmpFooter);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData read, this query runs once, so it goes back to the pool right after
      // the cursor is closed.
      _statement.release();
    }
  }

  /**
   * An empty list means no type converters are used: every column is read and written as a plain
   * string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
