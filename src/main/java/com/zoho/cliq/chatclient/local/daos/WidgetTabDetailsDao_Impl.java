/*
 * Keeps detail records for widget tabs in the widget_tab_details table. It offers a blocking
 * insert, a blocking lookup by tab id and applet id, and a LiveData lookup by tab id alone. The
 * two lookups use the same row-mapping code, and each returns the first matching row or null when
 * none matches. The LiveData form is registered with the database's InvalidationTracker on
 * widget_tab_details, so it reruns its query after that table changes.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.local.entities.WidgetTabDetails;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetTabDetailsDao_Impl implements WidgetTabDetailsDao {
  private final RoomDatabase __db;

  // Binds tabId, appletId and detailsTable in that order, matching the columns named in
  // createQuery().
  private final EntityInsertionAdapter<WidgetTabDetails> __insertionAdapterOfWidgetTabDetails;

  public WidgetTabDetailsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetTabDetails = new EntityInsertionAdapter<WidgetTabDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row on a unique key replace
        // that row.
        return "INSERT OR REPLACE INTO `widget_tab_details` (`tabId`,`appletId`,`detailsTable`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final WidgetTabDetails value) {
        if (value.getTabId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTabId());
        }
        if (value.getAppletId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppletId());
        }
        if (value.getDetailsTable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDetailsTable());
        }
      }
    };
  }

  @Override
  public void insertWidgetTabDetails(final WidgetTabDetails widgetTabDetails) {
    // Blocking insert of one entity in its own transaction; the caller must not be inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWidgetTabDetails.insert(widgetTabDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WidgetTabDetails getWidgetTabDetailsById(final String tabId, final String appletId) {
    // LIKE treats % and _ in either argument as wildcards, and SQLite's LIKE ignores ASCII case by
    // default, so a tabId of "TAB1" also matches a stored "tab1". A null argument makes LIKE yield
    // NULL, so no row matches.
    final String _sql = "SELECT * FROM widget_tab_details WHERE tabId LIKE ? and appletId like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tabId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabId);
    }
    _argIndex = 2;
    if (appletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appletId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tabId");
      final int _cursorIndexOfAppletId = CursorUtil.getColumnIndexOrThrow(_cursor, "appletId");
      final int _cursorIndexOfDetailsTable = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsTable");
      final WidgetTabDetails _result;
      // Only the first row is mapped. With no ORDER BY, which row comes first is not fixed when
      // several match. An empty cursor makes moveToFirst false and the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpTabId;
        if (_cursor.isNull(_cursorIndexOfTabId)) {
          _tmpTabId = null;
        } else {
          _tmpTabId = _cursor.getString(_cursorIndexOfTabId);
        }
        final String _tmpAppletId;
        if (_cursor.isNull(_cursorIndexOfAppletId)) {
          _tmpAppletId = null;
        } else {
          _tmpAppletId = _cursor.getString(_cursorIndexOfAppletId);
        }
        final String _tmpDetailsTable;
        if (_cursor.isNull(_cursorIndexOfDetailsTable)) {
          _tmpDetailsTable = null;
        } else {
          _tmpDetailsTable = _cursor.getString(_cursorIndexOfDetailsTable);
        }
        _result = new WidgetTabDetails(_tmpTabId,_tmpAppletId,_tmpDetailsTable);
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
  public LiveData<WidgetTabDetails> getWidgetTabLiveDetailsById(final String tabId) {
    final String _sql = "SELECT * FROM widget_tab_details WHERE tabId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tabId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabId);
    }
    // The table array tells the tracker which table's changes should trigger a requery. The false
    // flag means the callable is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"widget_tab_details"}, false, new Callable<WidgetTabDetails>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public WidgetTabDetails call() throws Exception {
        // Runs each time the LiveData computes its value and returns the first matching row, or
        // null when there is none.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tabId");
          final int _cursorIndexOfAppletId = CursorUtil.getColumnIndexOrThrow(_cursor, "appletId");
          final int _cursorIndexOfDetailsTable = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsTable");
          final WidgetTabDetails _result;
          if(_cursor.moveToFirst()) {
            final String _tmpTabId;
            if (_cursor.isNull(_cursorIndexOfTabId)) {
              _tmpTabId = null;
            } else {
              _tmpTabId = _cursor.getString(_cursorIndexOfTabId);
            }
            final String _tmpAppletId;
            if (_cursor.isNull(_cursorIndexOfAppletId)) {
              _tmpAppletId = null;
            } else {
              _tmpAppletId = _cursor.getString(_cursorIndexOfAppletId);
            }
            final String _tmpDetailsTable;
            if (_cursor.isNull(_cursorIndexOfDetailsTable)) {
              _tmpDetailsTable = null;
            } else {
              _tmpDetailsTable = _cursor.getString(_cursorIndexOfDetailsTable);
            }
            _result = new WidgetTabDetails(_tmpTabId,_tmpAppletId,_tmpDetailsTable);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next recompute.
          _cursor.close();
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
