/*
 * Stores and reads pending contact invites in the contact_invite_pending_status table, where each
 * row pairs a zuid with an invitedTime. Writes use an insert adapter and a delete statement, each
 * compiled once per instance, and each write runs in its own transaction on the RoomDatabase
 * passed to the constructor. Reads run the same newest-first query in three ways: as a Flow that
 * queries again whenever the table changes, as a blocking list, and as a suspending call. Each
 * blocking method first calls assertNotSuspendingTransaction, so it fails fast when used from
 * inside a coroutine-based transaction.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.local.entities.ContactInvitePendingStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactInvitePendingStatusDao_Impl implements ContactInvitePendingStatusDao {
  private final RoomDatabase __db;

  // Built once and reused for every insert. It binds zuid at index 1 and invitedTime at index 2,
  // in the column order of the INSERT.
  private final EntityInsertionAdapter<ContactInvitePendingStatus> __insertionAdapterOfContactInvitePendingStatus;

  // One compiled DELETE shared across calls. acquire() hands it out, and release() must follow so
  // the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeletePendingInviteEntry;

  public ContactInvitePendingStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactInvitePendingStatus = new EntityInsertionAdapter<ContactInvitePendingStatus>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on a unique or primary key
        // replaces it instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `contact_invite_pending_status` (`zuid`,`invitedTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactInvitePendingStatus value) {
        // A null zuid is bound as SQL NULL instead of being passed to bindString.
        if (value.getZuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZuid());
        }
        // invitedTime is a primitive long, so it needs no null branch.
        stmt.bindLong(2, value.getInvitedTime());
      }
    };
    this.__preparedStmtOfDeletePendingInviteEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_invite_pending_status WHERE zuid=?";
        return _query;
      }
    };
  }

  @Override
  public void insertContactInvitePendingStatus(final String zuid, final long invitedTime) {
    // Delegates to the interface's Kotlin default body through DefaultImpls and passes this
    // instance as the receiver.
    ContactInvitePendingStatusDao.DefaultImpls.insertContactInvitePendingStatus(ContactInvitePendingStatusDao_Impl.this, zuid, invitedTime);
  }

  @Override
  public void insertContactInvitePendingStatus(
      final ContactInvitePendingStatus contactInvitePendingStatus) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if it returns normally. An exception skips setTransactionSuccessful,
    // so endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactInvitePendingStatus.insert(contactInvitePendingStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePendingInviteEntry(final String zuid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement keeps earlier bindings, so it is bound again on every call before it
    // runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePendingInviteEntry.acquire();
    int _argIndex = 1;
    // With a null zuid the clause becomes zuid=NULL, which is never true in SQL, so no row is
    // deleted, not even one whose zuid is NULL.
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs in finally, so the shared statement is returned even when the delete throws. If it
      // were skipped, later calls would have to compile a new statement.
      __preparedStmtOfDeletePendingInviteEntry.release(_stmt);
    }
  }

  @Override
  public void deletePendingInviteEntryMultiple(final List<String> zuidList) {
    // Follows the same bind and transaction sequence as deletePendingInviteEntry, with one
    // placeholder per id. The text depends on the list size, so it is compiled on every call.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM contact_invite_pending_status WHERE zuid IN (");
    // For example, three ids produce DELETE ... WHERE zuid IN (?,?,?), and the loop binds them at
    // indexes 1, 2 and 3 in list order.
    StringUtil.appendPlaceholders(_stringBuilder, zuidList.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : zuidList) {
      // A null element binds NULL, which never equals any zuid, so it matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<ContactInvitePendingStatus>> getContactPendingStatus() {
    // Newest invite first, ordered by descending invitedTime.
    final String _sql = "SELECT * FROM contact_invite_pending_status ORDER BY invitedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the tables named in this array. Any committed change to
    // contact_invite_pending_status makes the Flow run the Callable again and emit a fresh list.
    // The false argument means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"contact_invite_pending_status"}, new Callable<List<ContactInvitePendingStatus>>() {
      @Override
      public List<ContactInvitePendingStatus> call() throws Exception {
        // The same _statement is reused on every emission, so call() closes only the cursor and
        // never releases the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
          final int _cursorIndexOfInvitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedTime");
          // The list is presized to the row count, and a table with no rows gives an empty list
          // rather than null.
          final List<ContactInvitePendingStatus> _result = new ArrayList<ContactInvitePendingStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInvitePendingStatus _item;
            final String _tmpZuid;
            if (_cursor.isNull(_cursorIndexOfZuid)) {
              _tmpZuid = null;
            } else {
              _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
            }
            final long _tmpInvitedTime;
            _tmpInvitedTime = _cursor.getLong(_cursorIndexOfInvitedTime);
            _item = new ContactInvitePendingStatus(_tmpZuid,_tmpInvitedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the Callable itself is finalized, because the Flow may run
      // it any number of times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ContactInvitePendingStatus> getContactPendingStatusList() {
    final String _sql = "SELECT * FROM contact_invite_pending_status ORDER BY invitedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the Flow version, this runs once on the caller's thread, so the query is released
    // right after the cursor closes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfInvitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedTime");
      final List<ContactInvitePendingStatus> _result = new ArrayList<ContactInvitePendingStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactInvitePendingStatus _item;
        final String _tmpZuid;
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _tmpZuid = null;
        } else {
          _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
        }
        final long _tmpInvitedTime;
        _tmpInvitedTime = _cursor.getLong(_cursorIndexOfInvitedTime);
        _item = new ContactInvitePendingStatus(_tmpZuid,_tmpInvitedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getContactPendingStatusListInSus(
      final Continuation<? super List<ContactInvitePendingStatus>> $completion) {
    final String _sql = "SELECT * FROM contact_invite_pending_status ORDER BY invitedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Kotlin calls this as a suspend function. The Object returned is either the list or the
    // coroutine suspension marker, and the result reaches $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactInvitePendingStatus>>() {
      @Override
      public List<ContactInvitePendingStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
          final int _cursorIndexOfInvitedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedTime");
          final List<ContactInvitePendingStatus> _result = new ArrayList<ContactInvitePendingStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactInvitePendingStatus _item;
            final String _tmpZuid;
            if (_cursor.isNull(_cursorIndexOfZuid)) {
              _tmpZuid = null;
            } else {
              _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
            }
            final long _tmpInvitedTime;
            _tmpInvitedTime = _cursor.getLong(_cursorIndexOfInvitedTime);
            _item = new ContactInvitePendingStatus(_tmpZuid,_tmpInvitedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so it is released inside call() rather than kept for reuse.
          _statement.release();
        }
      }
    }, $completion);
  }

  // The list is empty because every column maps directly to a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
