/*
 * Keeps navigation entries in the navigation_data table through Room. An insertion adapter writes
 * whole rows with replace-on-conflict, two shared DELETE statements either empty the table or drop
 * one entry by id, and a query maps every row back into NavigationData objects. The suspend
 * methods hand their work to CoroutinesRoom or withTransaction. getNavigationDataList and
 * removeTabFromDb instead block the calling thread. Every member uses the one RoomDatabase given
 * to the constructor, and each write runs between beginTransaction and endTransaction, so a
 * failure rolls its changes back.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.local.entities.NavigationData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NavigationDataDao_Impl implements NavigationDataDao {
  private final RoomDatabase __db;

  // Reused for every insert; the eight bind positions in bind() must follow the column order
  // written in createQuery().
  private final EntityInsertionAdapter<NavigationData> __insertionAdapterOfNavigationData;

  // Holds one compiled DELETE that each caller acquires and then releases, so repeated calls reuse
  // it instead of compiling again.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  private final SharedSQLiteStatement __preparedStmtOfRemoveTabFromDb;

  public NavigationDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNavigationData = new EntityInsertionAdapter<NavigationData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that clashes with an existing row on a unique key replace that
        // row instead of failing the insert.
        return "INSERT OR REPLACE INTO `navigation_data` (`navigation_id`,`type`,`is_default`,`module_id`,`is_enabled`,`locked`,`system_locked`,`entity`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final NavigationData value) {
        // Nullable strings are bound as SQL NULL rather than passing null to bindString.
        if (value.getNavigationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNavigationId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // Booleans are stored as integers, true as 1 and false as 0; getNavigationDataList turns
        // them back with != 0.
        final int _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getModuleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModuleId());
        }
        final int _tmp_1 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.getLocked() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3 = value.getSystemLocked() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        if (value.getEntity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEntity());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM navigation_data";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveTabFromDb = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM navigation_data where navigation_id=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertNavigationDataList(final List<NavigationData> navigationDataList,
      final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable as a transaction on its coroutine path; the
    // explicit begin/end below wraps the whole list in it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If any element fails to insert, setTransactionSuccessful is skipped and endTransaction
          // rolls back every row of the list. An empty list commits with no changes.
          __insertionAdapterOfNavigationData.insert(navigationDataList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAndInsertNavigationDataList(final List<NavigationData> navigationDataList,
      final Continuation<? super Unit> continuation) {
    // Runs the interface's default implementation inside a single transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> NavigationDataDao.DefaultImpls.clearAndInsertNavigationDataList(NavigationDataDao_Impl.this, navigationDataList, __cont), continuation);
  }

  @Override
  public Object clearTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it goes back to the shared holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<NavigationData> getNavigationDataList() {
    // A blocking read of all rows; an empty table yields an empty list, not null.
    final String _sql = "select * FROM navigation_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when the current context has inherited a suspending transaction, so this blocking
    // call cannot run on such a context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow fails
      // at once if a column is missing from the result.
      final int _cursorIndexOfNavigationId = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "module_id");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfSystemLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "system_locked");
      final int _cursorIndexOfEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "entity");
      // The list is sized to the row count up front, so adding rows does not make it grow.
      final List<NavigationData> _result = new ArrayList<NavigationData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NavigationData _item;
        final String _tmpNavigationId;
        if (_cursor.isNull(_cursorIndexOfNavigationId)) {
          _tmpNavigationId = null;
        } else {
          _tmpNavigationId = _cursor.getString(_cursorIndexOfNavigationId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        final String _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId);
        }
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp_1 != 0;
        final boolean _tmpLocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_2 != 0;
        final boolean _tmpSystemLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSystemLocked);
        _tmpSystemLocked = _tmp_3 != 0;
        final String _tmpEntity;
        if (_cursor.isNull(_cursorIndexOfEntity)) {
          _tmpEntity = null;
        } else {
          _tmpEntity = _cursor.getString(_cursorIndexOfEntity);
        }
        // The arguments follow the order of NavigationData's constructor, not the order of the
        // cursor's columns.
        _item = new NavigationData(_tmpNavigationId,_tmpType,_tmpIsDefault,_tmpModuleId,_tmpIsEnabled,_tmpLocked,_tmpSystemLocked,_tmpEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object is released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeTabFromDb(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveTabFromDb.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveTabFromDb.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
