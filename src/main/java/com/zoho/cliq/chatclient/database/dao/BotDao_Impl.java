/*
 * Reads bot rows from SQLite through Room for the bot DAO interface. Both public queries build an
 * IN (...) statement over the given channel ids with acquireList. They then hand it to readSync or
 * readSuspend, whose reader walks the cursor with readEntities and turns each row into a BotEntity
 * through __entityCursorConverter. The pooled RoomSQLiteQuery is released by the runner once the
 * read ends, so a statement serves exactly one read. The other helpers share the same database
 * handle and follow the same order: acquire, bind, run, release.
 */
package com.zoho.cliq.chatclient.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import com.zoho.cliq.chatclient.database.entities.BotEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BotDao_Impl implements BotDao {
  // Database handle used by every query and transaction here; set once by the constructor and
  // never replaced.
  private final RoomDatabase __db;

  public BotDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Columns left out of the query's projection are read as null.
   */
  private BotEntity __entityCursorConverter(final Cursor _cursor) {
    // _id is read with getInt directly, with no -1 check, so the projection must include it. With
    // the photo-id queries' projection of _id, CHID and PHOTOID, 17 of the 20 constructor
    // arguments come out null.
    return new BotEntity(_cursor.getInt(CursorUtil.getColumnIndex(_cursor, "_id")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "ID")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "NAME")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "CHID")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "DESC")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "CREATOR")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "CREATOR_NAME")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "UNIQUENAME")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "HANDLES")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "TEAMS")),
        getIntOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "TYPE")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "SCOPE")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "PHOTOID")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "STATUSMSG")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "USERCOUNT")),
        getIntOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "SUBSCRIBED")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "APPDETAILS")),
        getIntOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "PERMISSION")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "STORE_APP_ID")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "bot_participation")));
  }

  // Runs the query without a cancellation signal and copies each row into a list sized from
  // getCount. An empty result gives an empty list, never null. The cursor is closed in finally
  // even if a row conversion throws; releasing the statement is left to the runner that called
  // this.
  private List<BotEntity> readEntities(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BotEntity> _result = new ArrayList<BotEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // A null value binds SQL NULL instead of being passed to the statement's bindString.
  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // An index of -1 means the column is absent from the cursor's projection. That case and a SQL
  // NULL both yield null rather than an exception.
  private static String getStringOrNull(final Cursor cursor, final int index) {
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }
    return cursor.getString(index);
  }

  // Boxed so that a missing or NULL column reads as null instead of 0.
  private static Integer getIntOrNull(final Cursor cursor, final int index) {
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }
    return cursor.getInt(index);
  }

  // Same rule as getIntOrNull, for 64-bit values.
  private static Long getLongOrNull(final Cursor cursor, final int index) {
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }
    return cursor.getLong(index);
  }

  // Takes a pooled query sized to the argument count and binds each argument at index i + 1 by its
  // runtime type. Null binds NULL, Double binds as a double, Long and Integer bind as long, and
  // anything else is cast to String. For example, acquire(sql, "a", 5) binds "a" at 1 and 5L at 2.
  private static RoomSQLiteQuery acquire(final String _sql, final Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      final Object arg = args[i];
      if (arg == null) {
        _statement.bindNull(i + 1);
      } else if (arg instanceof Double) {
        _statement.bindDouble(i + 1, (Double) arg);
      } else if (arg instanceof Long) {
        _statement.bindLong(i + 1, (Long) arg);
      } else if (arg instanceof Integer) {
        _statement.bindLong(i + 1, (Integer) arg);
      } else {
        _statement.bindString(i + 1, (String) arg);
      }
    }
    return _statement;
  }

  /**
   * Binds a list for an IN (...) clause whose placeholders were expanded to its size.
   */
  private static RoomSQLiteQuery acquireList(final String _sqlStart, final List<String> items, final String _sqlEnd) {
    // For three ids the SQL becomes "... IN (?,?,?)" and the statement is acquired for 3
    // arguments. Items are bound in iteration order from index 1, and null items bind NULL. An
    // empty list leaves an empty parenthesis pair and no arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_sqlStart);
    StringUtil.appendPlaceholders(_stringBuilder, items.size());
    _stringBuilder.append(_sqlEnd);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), items.size());
    int _argIndex = 1;
    for (String _item : items) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return _statement;
  }

  // Runs the reader through CoroutinesRoom.execute, which returns either the result or a
  // suspension marker, as a suspend function body does. The cancellation signal lets a cancelled
  // coroutine cancel the query. With inTransaction set, an exception skips
  // setTransactionSuccessful, so the transaction ends without committing.
  private <T> Object readSuspend(final RoomSQLiteQuery _statement, final boolean inTransaction, final Callable<T> reader, final Continuation<? super T> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, inTransaction, _cancellationSignal, new Callable<T>() {
      @Override
      public T call() throws Exception {
        if (inTransaction) {
          __db.beginTransaction();
        }
        try {
          final T _result = reader.call();
          if (inTransaction) {
            __db.setTransactionSuccessful();
          }
          return _result;
        } finally {
          if (inTransaction) {
            __db.endTransaction();
          }
          // Released after the reader has closed its cursor and any transaction has ended, so the
          // pooled query goes back to the pool only once nothing reads from it.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a cold Flow that re-runs the reader whenever Room reports a change to one of the given
  // tables. The same statement serves every re-run, so it is not released after each read; release
  // happens only when the callable is finalized.
  private <T> Flow<T> readFlow(final RoomSQLiteQuery _statement, final boolean inTransaction, final String[] tables, final Callable<T> reader) {
    return CoroutinesRoom.createFlow(__db, inTransaction, tables, new Callable<T>() {
      @Override
      public T call() throws Exception {
        if (inTransaction) {
          __db.beginTransaction();
        }
        try {
          final T _result = reader.call();
          if (inTransaction) {
            __db.setTransactionSuccessful();
          }
          return _result;
        } finally {
          if (inTransaction) {
            __db.endTransaction();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read on the caller's thread. Room's assertNotSuspendingTransaction rejects a call
  // made from inside a suspending transaction. Checked exceptions from the reader are wrapped in
  // RuntimeException, while runtime exceptions pass through unchanged, and the statement is
  // released on both paths.
  private <T> T readSync(final RoomSQLiteQuery _statement, final boolean inTransaction, final Callable<T> reader) {
    __db.assertNotSuspendingTransaction();
    if (inTransaction) {
      __db.beginTransaction();
    }
    try {
      final T _result = reader.call();
      if (inTransaction) {
        __db.setTransactionSuccessful();
      }
      return _result;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      if (inTransaction) {
        __db.endTransaction();
      }
      _statement.release();
    }
  }

  // Runs body in a transaction through CoroutinesRoom.execute. The transaction commits only if
  // body returns normally, and the suspend call then completes with Unit.
  private Object write(final Runnable body, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          body.run();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Takes the shared compiled statement, binds args by type from index 1, and executes it as an
  // update or delete in its own transaction. Only null, Long, Integer and String are handled.
  // shared.release in the outer finally returns the statement for reuse even when execution
  // throws.
  private Object writeStatement(final SharedSQLiteStatement shared, final Object[] args, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = shared.acquire();
        for (int i = 0; i < args.length; i++) {
          if (args[i] == null) {
            _stmt.bindNull(i + 1);
          } else if (args[i] instanceof Long) {
            _stmt.bindLong(i + 1, (Long) args[i]);
          } else if (args[i] instanceof Integer) {
            _stmt.bindLong(i + 1, (Integer) args[i]);
          } else {
            _stmt.bindString(i + 1, (String) args[i]);
          }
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
          shared.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking lookup of bots whose CHID is in chIds, outside a transaction; each entity has only
  // _id, CHID and PHOTOID set. Duplicate ids add placeholders but not rows, because IN matches
  // each row once.
  @Override
  public List<BotEntity> getBotPhotoIds(final List<String> chIds) {
    final RoomSQLiteQuery _statement = acquireList("SELECT _id,CHID,PHOTOID FROM bot WHERE CHID IN (", chIds, ")");
    return readSync(_statement, false, () -> readEntities(_statement));
  }

  // Same query as getBotPhotoIds run as a suspend call. readSuspend releases the statement once
  // the list is built.
  @Override
  public Object getBotPhotoIdsInSus(final List<String> chIds, final Continuation<? super List<BotEntity>> $completion) {
    final RoomSQLiteQuery _statement = acquireList("SELECT _id,CHID,PHOTOID FROM bot WHERE CHID IN (", chIds, ")");
    return readSuspend(_statement, false, () -> readEntities(_statement), $completion);
  }

  // No type converters are used, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
