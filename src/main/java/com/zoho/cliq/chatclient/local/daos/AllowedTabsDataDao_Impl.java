/*
 * Reads and writes the allowed_tabs table through Room, mapping its four columns to
 * AllowedTabsData and back. Writes use either a reusable insertion adapter or a shared DELETE
 * statement, each wrapped in a transaction so a failure rolls the whole call back. The two
 * LiveData queries register allowed_tabs with the invalidation tracker and run their query again
 * after each committed write to that table. The count and id queries run once, blocking the
 * calling thread. The suspending clear-and-insert call runs the interface's own default body
 * inside a single Room transaction.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.database.entities.AllowedTabsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AllowedTabsDataDao_Impl implements AllowedTabsDataDao {
  // Database that every statement, transaction and cursor below runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every batch insert, binding each entity of the
  // list in turn.
  private final EntityInsertionAdapter<AllowedTabsData> __insertionAdapterOfAllowedTabsData;

  // Shared DELETE statement; each caller must acquire it and release it afterwards so later calls
  // can reuse the same compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public AllowedTabsDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllowedTabsData = new EntityInsertionAdapter<AllowedTabsData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing unique key delete the old row and
        // take its place, instead of aborting the whole batch.
        return "INSERT OR REPLACE INTO `allowed_tabs` (`module_id`,`is_default`,`state`,`entity`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllowedTabsData value) {
        // Placeholders are 1-based and follow the column order of the INSERT above; a null string
        // binds SQL NULL because bindString does not take null.
        if (value.getModuleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModuleId());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back elsewhere in
        // this class as != 0.
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getState() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getState());
        }
        if (value.getEntity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEntity());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM allowed_tabs";
        return _query;
      }
    };
  }

  // Empty because every column is a String or a boolean, which need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertNavigationDataList(final List<AllowedTabsData> navigationDataList) {
    // Throws if a suspending transaction is open that this thread is not part of, so this blocking
    // write cannot interleave with a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: either every row is written, or an exception rolls
    // all of them back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllowedTabsData.insert(navigationDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object clearAndInsertNavigationDataList(final List<AllowedTabsData> navigationDataList,
      final Continuation<? super Unit> continuation) {
    // Runs the interface's default body inside withTransaction, so all the work it does commits or
    // rolls back together. The lambda gets its own continuation, and the outer continuation
    // resumes once the transaction ends.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AllowedTabsDataDao.DefaultImpls.clearAndInsertNavigationDataList(AllowedTabsDataDao_Impl.this, navigationDataList, __cont), continuation);
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AllowedTabsData>> getNonPinnedAllowedWidgets(
      final ArrayList<String> omitList) {
    // Builds one placeholder per omitted id. With omitList ["a","b"] the SQL becomes "... not in
    // (?,?)", and the ids bind to indexes 1 and 2. An empty list gives "not in ()", which SQLite
    // accepts and which keeps every row.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * FROM allowed_tabs where module_id not in (");
    final int _inputSize = omitList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : omitList) {
      // A null id binds SQL NULL. Under NOT IN rules, a list holding NULL makes the test unknown
      // for every row not listed, so that list returns no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only allowed_tabs is tracked, and false means the callable runs outside a transaction. The
    // statement is bound once here and run again on every invalidation, so it stays acquired until
    // the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[]{"allowed_tabs"}, false, new Callable<List<AllowedTabsData>>() {
      @Override
      public List<AllowedTabsData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run, so the order of the SELECT *
          // columns does not matter; a missing column throws.
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "module_id");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "entity");
          // Sized from the cursor's row count so the list does not have to grow while rows are
          // added.
          final List<AllowedTabsData> _result = new ArrayList<AllowedTabsData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AllowedTabsData _item_1;
            final String _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId);
            }
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpEntity;
            if (_cursor.isNull(_cursorIndexOfEntity)) {
              _tmpEntity = null;
            } else {
              _tmpEntity = _cursor.getString(_cursorIndexOfEntity);
            }
            _item_1 = new AllowedTabsData(_tmpModuleId,_tmpIsDefault,_tmpState,_tmpEntity);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement only when the callable is garbage collected, because every
      // refresh reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getNonPinnedAllowedWidgetsCount(final ArrayList<String> omitList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // count(module_id) does not count rows whose module_id is NULL.
    _stringBuilder.append("select count(module_id) FROM allowed_tabs where module_id not in (");
    final int _inputSize = omitList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : omitList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs synchronously on the caller's thread, after all the arguments are bound.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query yields one row, so the 0 fallback applies only if the cursor is empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AllowedTabsData>> getAllowedTabsDataList() {
    final String _sql = "select * FROM allowed_tabs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same observation scheme as the filtered query above, but over every row of the table with
    // nothing to bind.
    return __db.getInvalidationTracker().createLiveData(new String[]{"allowed_tabs"}, false, new Callable<List<AllowedTabsData>>() {
      @Override
      public List<AllowedTabsData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "module_id");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "entity");
          final List<AllowedTabsData> _result = new ArrayList<AllowedTabsData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AllowedTabsData _item;
            final String _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId);
            }
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpEntity;
            if (_cursor.isNull(_cursorIndexOfEntity)) {
              _tmpEntity = null;
            } else {
              _tmpEntity = _cursor.getString(_cursorIndexOfEntity);
            }
            _item = new AllowedTabsData(_tmpModuleId,_tmpIsDefault,_tmpState,_tmpEntity);
            _result.add(_item);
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

  @Override
  public List<String> getAllowedTabIds() {
    final String _sql = "select module_id FROM allowed_tabs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only module_id is selected, so it is read from column 0; a NULL id becomes a null entry in
      // the list and is not skipped.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the statement are freed in finally, so an exception while reading
      // still returns the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
