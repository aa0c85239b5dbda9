/*
 * Keeps per-meeting request rows in the `requestlist` table through Room and exposes them to
 * coroutine callers. Writes (`insertRequest`, `removeRequest`, `clear`) run as suspend calls
 * through `CoroutinesRoom.execute`, each inside its own transaction, and finish by resuming the
 * continuation with `Unit`. Reads (`getRequestList`, `getAllRequestCount`) return Flows that watch
 * `requestlist` and re-run their query after any write to that table. So a write made through one
 * of the three write methods reaches every open reading Flow without extra calls.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.RequestsEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of RequestsDao, written in the shape Room's compiler gives (no annotation
 * processing runs in this build). Queries are the ones declared on the interface; methods with
 * bodies in the interface are inherited.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RequestsDao_Impl implements RequestsDao {
  // Database shared by every query here; it also drives transactions and table invalidation for
  // the Flows.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert.
  private final EntityInsertionAdapter<RequestsEntity> __insertionAdapterOfRequestsEntity;

  public RequestsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequestsEntity = new EntityInsertionAdapter<RequestsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row that breaks a key or unique constraint is skipped without error. `nullif` turns a
        // pkId of 0 into NULL, so an unsaved entity does not write a literal 0 key.
        return "INSERT OR IGNORE INTO `requestlist` (`pk_id`,`meeting_id`,`user_id`,`user_name`,`request_name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RequestsEntity entity) {
        // Bind positions follow the column list above; SQLite indexes start at 1.
        statement.bindLong(1, entity.getPkId());
        statement.bindString(2, entity.getMeetingId());
        statement.bindString(3, entity.getUserId());
        statement.bindString(4, entity.getUserName());
        statement.bindString(5, entity.getRequestName());
      }
    };
  }

  @Override
  public Object insertRequest(final RequestsEntity request, final Continuation<? super Unit> $completion) {
    // Passing `true` runs the block in a transaction context off the caller's thread, and the
    // caller suspends until it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Without `setTransactionSuccessful`, `endTransaction` rolls back. If `insert` throws, the
        // row is therefore discarded.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRequestsEntity.insert(request);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<RequestsEntity>> getRequestList(final String meetingId, final String searchQuery) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // `searchQuery` goes to LIKE unchanged, so the caller supplies any wildcards. For example,
    // "an%" matches a `user_name` of "Anna" (LIKE ignores ASCII case), while plain "an" matches
    // only a name equal to "an" in any case.
    _stringBuilder.append("SELECT * FROM requestlist WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND user_name LIKE ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2;
    // The statement is bound once here and reused each time the Flow re-runs its query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex++;
    // `false` means each query runs outside a transaction. Listing `requestlist` makes the Flow
    // emit a fresh list after every change to that table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"requestlist"}, new Callable<List<RequestsEntity>>() {
      @Override
      @Nullable
      public List<RequestsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run; a missing column throws instead of
          // reading wrong data.
          final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
          final int _cursorIndexOfuserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfuserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfrequestName = CursorUtil.getColumnIndexOrThrow(_cursor, "request_name");
          // Presized to the row count so the list does not grow while filling.
          final List<RequestsEntity> _result = new ArrayList<RequestsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RequestsEntity _item = new RequestsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfuserId),
              _cursor.getString(_cursorIndexOfuserName),
              _cursor.getString(_cursorIndexOfrequestName));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement goes back to Room's pool only when this callable is
        // garbage-collected, not when a collector stops.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> getAllRequestCount(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT COUNT(pk_id) FROM requestlist WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    // Re-emits the count whenever `requestlist` changes. A write to another meeting's rows also
    // triggers a re-run that yields the same number.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"requestlist"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT returns one row even with no matches. For example, a meeting with no stored
          // requests yields 0.
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object removeRequest(final String meetingId, final String userId, final String requestType, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is compiled on each call, not kept in a field like the insert adapter.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE from requestlist WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND user_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND request_name = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        // `requestType` is matched against the `request_name` column. A row is deleted only if
        // meeting, user and request name all match; no match deletes nothing and raises no error.
        if (requestType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, requestType);
        }
        _argIndex++;
        // Parameters are bound before the transaction opens; only the delete itself runs inside
        // it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Removes rows for every meeting, not just one; any open Flow then re-emits an empty list
        // or a count of 0.
        _stringBuilder.append("DELETE FROM requestlist");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to a plain int or string, so no type converters are registered.
    return Collections.emptyList();
  }
}
