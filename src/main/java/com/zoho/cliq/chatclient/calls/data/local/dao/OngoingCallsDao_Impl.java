/*
 * Implements OngoingCallsDao over the ongoing_calls table with Room. The constructor builds one
 * insertion adapter and two shared delete statements, and every call reuses them. The three writes
 * are suspend functions: each passes a Callable to CoroutinesRoom.execute and runs it inside an
 * explicit transaction. getOngoingCalls returns a Flow that runs its query again whenever
 * ongoing_calls is invalidated, so every write here leads to a new emission. Rows are written and
 * read in the same twelve-column order, and nullable strings map to SQL NULL in both directions.
 */
package com.zoho.cliq.chatclient.calls.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.calls.data.local.entities.OngoingCallsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OngoingCallsDao_Impl implements OngoingCallsDao {
  // This database owns every statement below and opens each transaction; it also tells the flow
  // below when ongoing_calls has changed.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OngoingCallsEntity> __insertionAdapterOfOngoingCallsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCall;

  private final SharedSQLiteStatement __preparedStmtOfClearOngoingCalls;

  public OngoingCallsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOngoingCallsEntity = new EntityInsertionAdapter<OngoingCallsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR IGNORE skips a row whose call_id primary key is already stored instead of
        // replacing it. A caller that wants fresh values must delete first, as
        // CallsRepository.fetchOngoingCalls does by clearing the table before it inserts.
        return "INSERT OR IGNORE INTO `ongoing_calls` (`call_id`,`nrs_id`,`id`,`session_id`,`start_time`,`type`,`title`,`chat_id`,`callee_id`,`callee_name`,`caller_id`,`caller_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OngoingCallsEntity entity) {
        // Placeholder indexes follow the column list in createQuery. start_time is the only
        // non-string column and is bound as a long; every string goes through the null-aware
        // helper below.
        bindString(statement, 1, entity.getCallId());
        bindString(statement, 2, entity.getNrsId());
        bindString(statement, 3, entity.getId());
        bindString(statement, 4, entity.getSessionId());
        statement.bindLong(5, entity.getStartTime());
        bindString(statement, 6, entity.getType());
        bindString(statement, 7, entity.getTitle());
        bindString(statement, 8, entity.getChatId());
        bindString(statement, 9, entity.getCalleeId());
        bindString(statement, 10, entity.getCalleeName());
        bindString(statement, 11, entity.getCallerId());
        bindString(statement, 12, entity.getCallerName());
      }
    };
    // A shared statement is compiled once and handed out by acquire, so each use must release it
    // afterwards for the next caller to get it again.
    this.__preparedStmtOfDeleteCall = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ongoing_calls WHERE call_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearOngoingCalls = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ongoing_calls";
        return _query;
      }
    };
  }

  // Binds SQL NULL for a null value, so nullable entity fields such as nrsId or title are stored
  // as NULL instead of reaching bindString.
  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object insertOngoingCalls(final List<OngoingCallsEntity> ongoingCallsEntity,
      final Continuation<? super Unit> $completion) {
    // The true flag makes CoroutinesRoom run the Callable as a transaction. The explicit begin and
    // end put the whole list in one commit, so if an exception is thrown on the third of five
    // rows, none of the five are kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOngoingCallsEntity.insert(ongoingCallsEntity);
          // If this line is skipped because insert threw, endTransaction in the finally block
          // rolls the batch back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCall(final String callId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // A null callId binds NULL, and call_id = NULL matches no row in SQL, so nothing is
        // deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCall.acquire();
        int _argIndex = 1;
        if (callId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, callId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release runs in the outer finally, so the statement goes back to the pool even when
          // the delete or the transaction throws.
          __preparedStmtOfDeleteCall.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearOngoingCalls(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Deletes every row with no filter; the flow below then emits an empty list.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearOngoingCalls.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearOngoingCalls.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<OngoingCallsEntity>> getOngoingCalls() {
    // Rows come back with the newest start_time first.
    final String _sql = "SELECT * FROM ongoing_calls ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction. The table array ties the Flow to ongoing_calls,
    // so each insert, deleteCall or clearOngoingCalls above makes it emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ongoing_calls"}, new Callable<List<OngoingCallsEntity>>() {
      @Override
      @NonNull
      public List<OngoingCallsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, so the mapping does not depend on
          // the column order that SELECT * returns; a missing column throws.
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "call_id");
          final int _cursorIndexOfNrsId = CursorUtil.getColumnIndexOrThrow(_cursor, "nrs_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_id");
          final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_name");
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_id");
          final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_name");
          // The list is sized to the row count, and an empty table gives an empty list, not null.
          final List<OngoingCallsEntity> _result = new ArrayList<OngoingCallsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Arguments follow the parameter order of OngoingCallsEntity, and getString turns NULL
            // columns into null.
            final OngoingCallsEntity _item = new OngoingCallsEntity(
                getString(_cursor, _cursorIndexOfCallId),
                getString(_cursor, _cursorIndexOfNrsId),
                getString(_cursor, _cursorIndexOfId),
                getString(_cursor, _cursorIndexOfSessionId),
                _cursor.getLong(_cursorIndexOfStartTime),
                getString(_cursor, _cursorIndexOfType),
                getString(_cursor, _cursorIndexOfTitle),
                getString(_cursor, _cursorIndexOfChatId),
                getString(_cursor, _cursorIndexOfCalleeId),
                getString(_cursor, _cursorIndexOfCalleeName),
                getString(_cursor, _cursorIndexOfCallerId),
                getString(_cursor, _cursorIndexOfCallerName));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object lives as long as the Flow and goes back to Room's pool only when this
        // Callable is garbage collected.
        _statement.release();
      }
    });
  }

  private static String getString(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is a string or a long.
    return Collections.emptyList();
  }
}
