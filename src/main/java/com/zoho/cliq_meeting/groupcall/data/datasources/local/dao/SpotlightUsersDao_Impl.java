/*
 * Stores and reads each meeting's spotlighted users in the spotlightusers table through Room. The
 * one-shot reads (the sorted user ids and the count) run on the calling thread. The live list is a
 * Flow that Room runs again whenever the spotlightusers table is invalidated. Each write suspends,
 * runs through CoroutinesRoom.execute, compiles its SQL on every call and commits in its own
 * transaction, so a successful write reaches Flow collectors as a table change. One insertion
 * adapter, built in the constructor, holds the insert used by insertSpotlightUser.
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
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.SpotlightUsersEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of SpotlightUsersDao, written in the shape Room's compiler gives (no annotation
 * processing runs in this build). Queries are the ones declared on the interface; methods with
 * bodies in the interface are inherited.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SpotlightUsersDao_Impl implements SpotlightUsersDao {
  // ZohoCallsDatabase_Impl passes itself here when it lazily builds this DAO, so every query goes
  // through that database's connection, transactions and invalidation tracker.
  private final RoomDatabase __db;

  // Holds the INSERT statement built once for this DAO and binds one entity into it per insert
  // call.
  private final EntityInsertionAdapter<SpotlightUsersEntity> __insertionAdapterOfSpotlightUsersEntity;

  public SpotlightUsersDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpotlightUsersEntity = new EntityInsertionAdapter<SpotlightUsersEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a pkId of 0 into NULL so SQLite assigns the next AUTOINCREMENT key:
        // an entity with pkId 0 gets a fresh id, while pkId 5 is stored as 5. OR IGNORE skips a
        // row whose (meeting_id, user_id) pair already exists under the unique index, or whose
        // pk_id is taken, so inserting the same user twice keeps the first added_time.
        return "INSERT OR IGNORE INTO `spotlightusers` (`pk_id`,`meeting_id`,`user_id`,`added_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SpotlightUsersEntity entity) {
        // Bind indexes follow the column list of the INSERT: 1 pk_id, 2 meeting_id, 3 user_id, 4
        // added_time; reordering those columns means renumbering these.
        statement.bindLong(1, entity.getPkId());
        statement.bindString(2, entity.getMeetingId());
        statement.bindString(3, entity.getUserId());
        statement.bindLong(4, entity.getAddedTime());
      }
    };
  }

  // Returns one meeting's user ids as a plain list sorted by user_id, reading the cursor row by
  // row; a meeting with no rows yields an empty list, not null.
  @Override
  public List<String> getSpotlightUsersInternal(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT user_id FROM spotlightusers WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY user_id");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null meetingId binds SQL NULL, and since meeting_id = NULL is never true, the result is
    // then empty.
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    // Throws if the caller is inside a transaction opened by a suspending Room call, where this
    // blocking query is not allowed on the current thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // user_id is declared NOT NULL in the table, so the null branch only matters for a file
        // whose schema differs from the one the database creates.
        final String _item = _cursor.isNull(0) ? null : _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspends while Room runs the insert; a duplicate (meeting_id, user_id) pair is skipped by OR
  // IGNORE rather than thrown, so the call completes normally either way.
  @Override
  public Object insertSpotlightUser(final SpotlightUsersEntity spotlightUser, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The insert commits only once setTransactionSuccessful runs; an exception from insert
        // skips that call, and endTransaction then rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSpotlightUsersEntity.insert(spotlightUser);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a Flow of every row for one meeting, in no declared order. The statement is bound once
  // here and the Callable runs it again on each emission: Room watches the whole spotlightusers
  // table, so any insert, update or delete on it, for any meeting, triggers a fresh read.
  @Override
  public Flow<List<SpotlightUsersEntity>> getSpotlightUsers(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM spotlightusers WHERE meeting_id = ");
    _stringBuilder.append("?");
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
    // false means each read runs without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"spotlightusers"}, new Callable<List<SpotlightUsersEntity>>() {
      @Override
      @Nullable
      public List<SpotlightUsersEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * returns them in table order; a missing
          // column throws instead of reading the wrong index.
          final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
          final int _cursorIndexOfuserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
          final List<SpotlightUsersEntity> _result = new ArrayList<SpotlightUsersEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Rows become entities in cursor order, so a meeting with no rows emits an empty list.
            final SpotlightUsersEntity _item = new SpotlightUsersEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfuserId),
              _cursor.getLong(_cursorIndexOfaddedTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every emission reuses the same bound statement, so it is released only when this
        // Callable is garbage-collected, not after each read.
        _statement.release();
      }
    });
  }

  // Suspends while the update runs in its own transaction; when no row has the given meeting and
  // user, nothing changes and no error is raised.
  @Override
  public Object updateSpotlightUser(final String meetingId, final String userId, final long addedTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE spotlightusers SET meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", user_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", added_time = ");
        _stringBuilder.append("?");
        // Plain ? placeholders take indexes 1, 2 and 3 in order, and ?1 and ?2 reuse the first
        // two. So updateSpotlightUser("m1", "u1", 900) sets meeting_id to m1, user_id to u1 and
        // added_time to 900 on the row where meeting_id is m1 and user_id is u1: in effect only
        // added_time changes.
        _stringBuilder.append(" WHERE meeting_id = ?1 AND user_id = ?2");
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
        // Slot 3 is added_time; nothing else is bound because ?1 and ?2 name slots 1 and 2.
        _stmt.bindLong(_argIndex, addedTime);
        _argIndex++;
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

  // Removes one user's row from one meeting; the unique (meeting_id, user_id) index lets at most
  // one row match, and an absent pair deletes nothing without error.
  @Override
  public Object deleteSpotlightUser(final String meetingId, final String userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM spotlightusers WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND user_id = ");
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

  // Removes every row of one meeting while other meetings' rows stay; the change still invalidates
  // the whole table, so getSpotlightUsers collectors for any meeting read again.
  @Override
  public Object deleteSpotlightUsers(final String meetingId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM spotlightusers WHERE meeting_id = ");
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

  // Empties the table for all meetings, unlike deleteSpotlightUsers, which limits the delete to
  // one meeting_id.
  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM spotlightusers");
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

  // Counts one meeting's spotlight rows synchronously on the caller's thread.
  @Override
  public int getSpotlightUsersCount(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // COUNT over the constant string 'user_id' counts every matching row rather than a column's
    // non-null values: three rows for the meeting give 3, none give 0.
    _stringBuilder.append("SELECT COUNT('user_id') FROM spotlightusers WHERE meeting_id = ");
    _stringBuilder.append("?");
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // An aggregate query returns one row even when nothing matches, so the else branch returning
      // 0 only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every bound and read value is a String or a number, so no converters are needed;
  // getRequiredTypeConverters in the database registers this empty list for SpotlightUsersDao.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
