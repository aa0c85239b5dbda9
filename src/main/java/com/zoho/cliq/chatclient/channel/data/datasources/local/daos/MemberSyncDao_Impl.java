/*
 * Reads and writes per-chat member sync state in the Room table member_sync_entity, which has the
 * columns chatId, nextToken, sync and hasCompleteData. Writes go through an INSERT OR REPLACE
 * adapter or through three reusable update and delete statements, each run inside its own
 * transaction. Reads come in two forms: getChannelMemberSync gives a Flow that re-runs its query
 * whenever the table changes, and getMemberSync is a suspending one-shot lookup. Both map at most
 * one row to a MemberSyncEntity, or to null when none exists. Booleans are stored as the integers
 * 1 and 0.
 */
package com.zoho.cliq.chatclient.channel.data.datasources.local.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.channel.data.datasources.local.entities.MemberSyncEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class MemberSyncDao_Impl implements MemberSyncDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MemberSyncEntity> __insertionAdapterOfMemberSyncEntity;

  private final SharedSQLiteStatement __preparedStmtOfInvalidateSync;

  private final SharedSQLiteStatement __preparedStmtOfInvalidateSyncWithChatId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMemberSync;

  /**
   * The statements are created once here and then reused: each write method acquires its
   * statement, binds it, runs it and releases it back.
   */
  public MemberSyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberSyncEntity = new EntityInsertionAdapter<MemberSyncEntity>(__db) {
      @Override
      public String createQuery() {
        // If the new row conflicts on a unique or primary key, it replaces the stored row instead
        // of failing, which lets one call both insert and update.
        return "INSERT OR REPLACE INTO `member_sync_entity` (`chatId`,`nextToken`,`sync`,`hasCompleteData`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberSyncEntity value) {
        // A null getter value is bound as SQL NULL, because bindString cannot take null.
        if (value.getChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatId());
        }
        if (value.getNextToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNextToken());
        }
        // SQLite has no boolean column type, so true is stored as 1 and false as 0; the read paths
        // turn any nonzero value back into true.
        final int _tmp = value.getSync() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1 = value.getHasCompleteData() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__preparedStmtOfInvalidateSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the sync flag on every row but keeps nextToken and hasCompleteData as they are.
        final String _query = "UPDATE member_sync_entity SET sync=0";
        return _query;
      }
    };
    this.__preparedStmtOfInvalidateSyncWithChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE member_sync_entity SET sync=0 WHERE chatId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMemberSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM member_sync_entity WHERE chatId=?";
        return _query;
      }
    };
  }

  /**
   * This is a blocking call, and assertNotSuspendingTransaction rejects it inside a suspending
   * transaction. endTransaction in finally commits only when setTransactionSuccessful was reached,
   * so a failed insert rolls back.
   */
  @Override
  public void insertOrUpdateMemberSync(final MemberSyncEntity memberSyncEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMemberSyncEntity.insert(memberSyncEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void invalidateSync() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally, so it goes
    // back to the pool even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateSync.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInvalidateSync.release(_stmt);
    }
  }

  @Override
  public void invalidateSync(final String chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateSyncWithChatId.acquire();
    // With a null chatId the WHERE clause becomes chatId = NULL, which matches no row in SQL, so
    // the update changes nothing.
    if (chatId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, chatId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInvalidateSyncWithChatId.release(_stmt);
    }
  }

  @Override
  public void deleteMemberSync(final String chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMemberSync.acquire();
    // As in invalidateSync, a null chatId deletes no rows, because comparing with NULL is never
    // true.
    if (chatId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, chatId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMemberSync.release(_stmt);
    }
  }

  /**
   * The table name list tells Room which changes trigger a new run of the callable. Each emission
   * is the matching entity, or null when no row exists.
   */
  @Override
  public Flow<MemberSyncEntity> getChannelMemberSync(final String chatId) {
    final String _sql = "SELECT * FROM member_sync_entity WHERE chatId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"member_sync_entity"}, new Callable<MemberSyncEntity>() {
      @Override
      public MemberSyncEntity call() throws Exception {
        // No cancellation signal is passed here; stopping is left to collection of the Flow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfNextToken = CursorUtil.getColumnIndexOrThrow(_cursor, "nextToken");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfHasCompleteData = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompleteData");
          final MemberSyncEntity _result;
          // LIMIT 1 means there is at most one row, so only moveToFirst is needed.
          if(_cursor.moveToFirst()) {
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final String _tmpNextToken;
            if (_cursor.isNull(_cursorIndexOfNextToken)) {
              _tmpNextToken = null;
            } else {
              _tmpNextToken = _cursor.getString(_cursorIndexOfNextToken);
            }
            final boolean _tmpSync;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp != 0;
            final boolean _tmpHasCompleteData;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasCompleteData);
            _tmpHasCompleteData = _tmp_1 != 0;
            _result = new MemberSyncEntity(_tmpChatId,_tmpNextToken,_tmpSync,_tmpHasCompleteData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object serves every emission, so it cannot be released inside call; it is
      // released only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * A suspend function seen from Java: the returned Object is either the result or the coroutine
   * suspension marker. The cancellation signal lets coroutine cancellation abort the running
   * query.
   */
  @Override
  public Object getMemberSync(final String chatId,
      final Continuation<? super MemberSyncEntity> continuation) {
    final String _sql = "SELECT * FROM member_sync_entity WHERE chatId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MemberSyncEntity>() {
      @Override
      public MemberSyncEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfNextToken = CursorUtil.getColumnIndexOrThrow(_cursor, "nextToken");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfHasCompleteData = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompleteData");
          final MemberSyncEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final String _tmpNextToken;
            if (_cursor.isNull(_cursorIndexOfNextToken)) {
              _tmpNextToken = null;
            } else {
              _tmpNextToken = _cursor.getString(_cursorIndexOfNextToken);
            }
            final boolean _tmpSync;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp != 0;
            final boolean _tmpHasCompleteData;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasCompleteData);
            _tmpHasCompleteData = _tmp_1 != 0;
            _result = new MemberSyncEntity(_tmpChatId,_tmpNextToken,_tmpSync,_tmpHasCompleteData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot query is run only once, so the statement can be released as soon as its
          // cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The DAO declares no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
