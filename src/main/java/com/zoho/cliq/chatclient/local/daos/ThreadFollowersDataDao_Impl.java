/*
 * Stores and reads the followers of a thread chat in the thread_followers_data table. An insertion
 * adapter writes one follower row, a shared DELETE removes all followers of one thread id, and a
 * query rebuilds ThreadFollowersData objects for one thread id. All three calls are blocking and
 * run on the caller's thread. Each of them first asserts that the caller is not inside a
 * suspending transaction. Writes run in their own transaction and roll back if the statement
 * throws.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.local.entities.ThreadFollowersData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThreadFollowersDataDao_Impl implements ThreadFollowersDataDao {
  private final RoomDatabase __db;

  // Binds the seven columns in the order listed in createQuery(); the row id must come first
  // because of the nullif wrapper on the first placeholder.
  private final EntityInsertionAdapter<ThreadFollowersData> __insertionAdapterOfThreadFollowersData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteThreadFollowers;

  public ThreadFollowersDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThreadFollowersData = new EntityInsertionAdapter<ThreadFollowersData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a follower row id of 0 into NULL before it reaches `_id`, while any
        // other value, such as 5, is bound unchanged as 5.
        return "INSERT OR REPLACE INTO `thread_followers_data` (`_id`,`thread_chat_id`,`zuid`,`uname`,`dname`,`email`,`zoid`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final ThreadFollowersData value) {
        // The row id is bound without a null check, and a value of 0 is turned into NULL by the
        // SQL above.
        stmt.bindLong(1, value.getFollowerRowId());
        if (value.getTcId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTcId());
        }
        // From here on each nullable string binds SQL NULL in place of calling bindString with
        // null.
        if (value.getZuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZuid());
        }
        if (value.getUname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUname());
        }
        if (value.getDname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDname());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getZoid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getZoid());
        }
      }
    };
    this.__preparedStmtOfDeleteThreadFollowers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM thread_followers_data WHERE thread_chat_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertThreadFollowersData(final ThreadFollowersData threadFollowersData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfThreadFollowersData.insert(threadFollowersData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteThreadFollowers(final String tcId) {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is released in the finally block after endTransaction, so the shared
    // holder gets it back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThreadFollowers.acquire();
    int _argIndex = 1;
    if (tcId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tcId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteThreadFollowers.release(_stmt);
    }
  }

  @Override
  public List<ThreadFollowersData> getThreadFollowers(final String tcId) {
    final String _sql = "SELECT * FROM thread_followers_data WHERE thread_chat_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tcId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name; a missing column throws before any row is
      // read.
      final int _cursorIndexOfFollowerRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "thread_chat_id");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "uname");
      final int _cursorIndexOfDname = CursorUtil.getColumnIndexOrThrow(_cursor, "dname");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfZoid = CursorUtil.getColumnIndexOrThrow(_cursor, "zoid");
      final List<ThreadFollowersData> _result = new ArrayList<ThreadFollowersData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ThreadFollowersData _item;
        final int _tmpFollowerRowId;
        // The row id is read as an int to fit the int parameter of the ThreadFollowersData
        // constructor.
        _tmpFollowerRowId = _cursor.getInt(_cursorIndexOfFollowerRowId);
        final String _tmpTcId;
        if (_cursor.isNull(_cursorIndexOfTcId)) {
          _tmpTcId = null;
        } else {
          _tmpTcId = _cursor.getString(_cursorIndexOfTcId);
        }
        final String _tmpZuid;
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _tmpZuid = null;
        } else {
          _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
        }
        final String _tmpUname;
        if (_cursor.isNull(_cursorIndexOfUname)) {
          _tmpUname = null;
        } else {
          _tmpUname = _cursor.getString(_cursorIndexOfUname);
        }
        final String _tmpDname;
        if (_cursor.isNull(_cursorIndexOfDname)) {
          _tmpDname = null;
        } else {
          _tmpDname = _cursor.getString(_cursorIndexOfDname);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpZoid;
        if (_cursor.isNull(_cursorIndexOfZoid)) {
          _tmpZoid = null;
        } else {
          _tmpZoid = _cursor.getString(_cursorIndexOfZoid);
        }
        // The arguments must keep the constructor's order: row id, thread id, then the five user
        // fields.
        _item = new ThreadFollowersData(_tmpFollowerRowId,_tmpTcId,_tmpZuid,_tmpUname,_tmpDname,_tmpEmail,_tmpZoid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query object in finally frees them even if reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
