/*
 * Stores and reads calendar rows in the calendar_v2 table behind CalendarsDao. Writes go through
 * an insert-or-replace adapter or two shared UPDATE statements, each run inside a database
 * transaction. Reads acquire a bound query, map cursor rows to CalendarEntity, and run either as
 * suspend calls or as a Flow that re-runs when calendar_v2 changes. Each one-shot query is
 * released once its read finishes, even if it fails, while the Flow's query is released only when
 * its callable is finalized. The two "without lm time" upserts hand off to CalendarsDao's default
 * implementations, the list version wrapped in one transaction.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.dao;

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

import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEntity;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarIdWithLmTimeEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarsDao_Impl implements CalendarsDao {
  private final RoomDatabase __db;

  // Built once and reused for every insert; the column order of its INSERT fixes the bind
  // positions used in bind().
  private final EntityInsertionAdapter<CalendarEntity> __insertionAdapterOfCalendarEntity;

  // Shared UPDATE statements are acquired per call and must be released afterwards so later calls
  // can reuse them.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCalendar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLmTime;

  public CalendarsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, inserting a calendar whose key already exists overwrites the whole row,
    // including events_modified_time and calendarModifiedTime.
    this.__insertionAdapterOfCalendarEntity = new EntityInsertionAdapter<CalendarEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `calendar_v2` (`id`,`name`,`color`,`calendarModifiedTime`,`events_modified_time`,`timeZone`,`calendarUid`,`ownerZuid`,`isDefault`,`category`,`entityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CalendarEntity entity) {
        // Positions 1 to 11 match the column list of the INSERT above; moving a column there means
        // renumbering here.
        bindString(statement, 1, entity.getId());
        bindString(statement, 2, entity.getName());
        bindString(statement, 3, entity.getColor());
        bindString(statement, 4, entity.getCalendarModifiedTime());
        statement.bindLong(5, entity.getEventsModifiedTime());
        bindString(statement, 6, entity.getTimeZone());
        bindString(statement, 7, entity.getCalendarUid());
        bindString(statement, 8, entity.getOwnerZuid());
        // isDefault is stored as 1 or 0, which is why getDefaultCalendar filters on isDefault = 1.
        statement.bindLong(9, entity.isDefault() ? 1 : 0);
        bindString(statement, 10, entity.getCategory());
        bindString(statement, 11, entity.getEntityType());
      }
    };
    this.__preparedStmtOfUpdateCalendar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Leaves events_modified_time and calendarModifiedTime untouched so a metadata refresh
        // does not reset sync times; the id goes last, at position 9.
        return "UPDATE calendar_v2 SET name = ?, color = ?, timeZone = ?, calendarUid = ?, ownerZuid = ?, isDefault = ?, category = ?, entityType = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateLmTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders are filled in the order events time, calendar time, id, which is the array
        // order updateLmTime passes.
        return "UPDATE calendar_v2 SET events_modified_time = ?, calendarModifiedTime = ? WHERE id = ?";
      }
    };
  }

  // Columns are looked up by name, so the mapping works for SELECT * whatever the table's column
  // order; a string column missing from the result reads as null.
  private CalendarEntity __entityCursorConverter(final Cursor _cursor) {
    return new CalendarEntity(getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "id")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "name")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "color")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "calendarModifiedTime")),
        _cursor.getLong(CursorUtil.getColumnIndex(_cursor, "events_modified_time")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "timeZone")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "calendarUid")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "ownerZuid")),
        (_cursor.getInt(CursorUtil.getColumnIndex(_cursor, "isDefault")) != 0),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "category")),
        getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "entityType")));
  }

  // Sizes the list from the row count, maps every row and always closes the cursor; releasing the
  // statement is left to the caller's wrapper.
  private List<CalendarEntity> readEntities(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CalendarEntity> _result = new ArrayList<CalendarEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // A null value binds SQL NULL, so nullable entity fields never reach bindString.
  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private static String getStringOrNull(final Cursor cursor, final int index) {
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }
    return cursor.getString(index);
  }

  private static Integer getIntOrNull(final Cursor cursor, final int index) {
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }
    return cursor.getInt(index);
  }

  private static Long getLongOrNull(final Cursor cursor, final int index) {
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }
    return cursor.getLong(index);
  }

  // Binds each argument at its 1-based position by runtime type: null as NULL, Double as double,
  // Long and Integer as long, anything else cast to String. For example acquire(sql, 1L) binds the
  // long 1 at position 1.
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

  // Runs the reader through CoroutinesRoom.execute with a cancellation signal, optionally inside a
  // transaction, and releases the statement in the finally block so it is returned even when the
  // reader throws.
  private <T> Object readSuspend(final RoomSQLiteQuery _statement, final boolean inTransaction, final Callable<T> reader, final Continuation<? super T> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, inTransaction, _cancellationSignal, new Callable<T>() {
      @Override
      public T call() throws Exception {
        // When inTransaction is set, setTransactionSuccessful is only reached if the reader
        // returns, so an exception ends the transaction without committing it.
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
          _statement.release();
        }
      }
    }, $completion);
  }

  // The callable is re-run every time one of the listed tables changes, so the statement cannot be
  // released after one read.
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
        // The shared query is released only when the callable itself is finalized, after the flow
        // no longer holds it.
        _statement.release();
      }
    });
  }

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

  // Runs the body in one transaction that is committed only if the body returns normally; an
  // exception ends it without setTransactionSuccessful.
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

  // Binds arguments in array order: null as NULL, Long and Integer as long, and every other value
  // cast to String.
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
          // The outer finally returns the statement to the shared pool whether the update
          // succeeded or threw.
          shared.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCalendars(final List<CalendarEntity> entities, final Continuation<? super Unit> $completion) {
    // The whole list is inserted in one transaction, so a failure partway leaves none of the rows
    // committed.
    return write(() -> __insertionAdapterOfCalendarEntity.insert(entities), $completion);
  }

  @Override
  public Object getCalendarEntity(final String calendarId, final Continuation<? super CalendarEntity> $completion) {
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM calendar_v2 WHERE id = ?", calendarId);
    return readSuspend(_statement, false, () -> {
      final List<CalendarEntity> _rows = readEntities(_statement);
      // Returns the first matching row, or null when no calendar has this id.
      return _rows.isEmpty() ? null : _rows.get(0);
    }, $completion);
  }

  @Override
  public Object getAllCalendars(final Continuation<? super List<CalendarIdWithLmTimeEntity>> $completion) {
    // Only two columns are selected, so the row mapping below reads them by position: 0 is id and
    // 1 is events_modified_time.
    final RoomSQLiteQuery _statement = acquire("SELECT id, events_modified_time FROM calendar_v2");
    // Runs inside a transaction so the read is not interleaved with writes from other connections.
    return readSuspend(_statement, true, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<CalendarIdWithLmTimeEntity> _result = new ArrayList<CalendarIdWithLmTimeEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(new CalendarIdWithLmTimeEntity(_cursor.isNull(0) ? null : _cursor.getString(0), _cursor.getLong(1)));
        }
        return _result;
      } finally {
        _cursor.close();
      }
    }, $completion);
  }

  @Override
  public Object getCategory(final String calendarId, final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = acquire("SELECT category from calendar_v2 WHERE id = ? LIMIT 1", calendarId);
    return readSuspend(_statement, false, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Null both when no calendar has this id and when its category is NULL.
        return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
      } finally {
        _cursor.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<CalendarEntity>> getAllCalendarStream(final boolean isNetworkOrg) {
    // Keeps own calendars, groups whose entityType is ogroup, and app calendars only when
    // isNetworkOrg binds 1; with false the bound 0 makes 1 = ? fail, so app calendars drop out.
    // Rows are ordered by the category rank in the CASE, then by calendarModifiedTime compared as
    // stored.
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM calendar_v2 WHERE category = 'own' OR (category = 'group' AND entityType = 'ogroup') OR (category = 'app' AND 1 = ?) ORDER BY CASE WHEN category = 'own' THEN 1 WHEN category = 'organization_group' THEN 2 WHEN category = 'app' THEN 3 WHEN category = 'group' THEN 4 ELSE 5 END, calendarModifiedTime", isNetworkOrg ? 1L : 0L);
    // Registers only calendar_v2, so writes to other tables do not re-emit this list.
    return readFlow(_statement, false, new String[]{"calendar_v2"}, () -> readEntities(_statement));
  }

  @Override
  public Object insertOrUpdateCalendar(final CalendarEntity calendarEntity, final Continuation<? super Unit> $completion) {
    // Single-row insert-or-replace, run in its own transaction.
    return write(() -> __insertionAdapterOfCalendarEntity.insert(calendarEntity), $completion);
  }

  @Override
  public Object updateOrInsertCalendarsWithoutLmTime(final List<CalendarEntity> entities, final Continuation<? super Unit> $completion) {
    // withTransaction makes every read and write of the default implementation one transaction, so
    // a failure for any calendar rolls back the whole list.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> runCalendarsListTransaction(CalendarsDao_Impl.this, entities, __cont), $completion);
  }

  @Override
  public Object updateOrInsertCalendarWithoutLmTime(final CalendarEntity entity, final Continuation<? super Unit> $completion) {
    // Unlike the list variant, this is not wrapped in a transaction here; each DAO call inside the
    // default implementation runs on its own.
    return CalendarsDao.DefaultImpls.updateOrInsertCalendarWithoutLmTime(this, entity, $completion);
  }

  @Override
  public Object updateCalendar(final String id, final String name, final String color, final String timeZone, final String calendarUid, final String ownerZuid, final boolean isDefault, final String category, final String entityType, final Continuation<? super Integer> $completion) {
    // Returns the number of rows changed, 0 when no calendar has this id, which lets callers
    // choose to insert instead.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCalendar.acquire();
        bindString(_stmt, 1, name);
        bindString(_stmt, 2, color);
        bindString(_stmt, 3, timeZone);
        bindString(_stmt, 4, calendarUid);
        bindString(_stmt, 5, ownerZuid);
        _stmt.bindLong(6, isDefault ? 1 : 0);
        bindString(_stmt, 7, category);
        bindString(_stmt, 8, entityType);
        // The id is the WHERE argument, so it binds after the eight SET values.
        bindString(_stmt, 9, id);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateCalendar.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLmTime(final String calendarId, final long eventsLmTime, final long calendarsLmTime, final Continuation<? super Unit> $completion) {
    // The array order must match the placeholders of the shared UPDATE: events time, calendar
    // time, then id.
    return writeStatement(__preparedStmtOfUpdateLmTime, new Object[]{eventsLmTime, calendarsLmTime, calendarId}, $completion);
  }

  @Override
  public Object getDefaultCalendar(final String zuid, final Continuation<? super CalendarEntity> $completion) {
    // The first default calendar owned by this zuid, or null when the owner has none stored.
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM calendar_v2 WHERE ownerZuid = ? AND isDefault = 1 LIMIT 1", zuid);
    return readSuspend(_statement, false, () -> {
      final List<CalendarEntity> _rows = readEntities(_statement);
      return _rows.isEmpty() ? null : _rows.get(0);
    }, $completion);
  }

  // Static bridge through which the withTransaction lambda in updateOrInsertCalendarsWithoutLmTime
  // reaches the default implementation with this DAO.
  public static Object runCalendarsListTransaction(final CalendarsDao_Impl dao, final List entities, final Continuation continuation) {
    return CalendarsDao.DefaultImpls.updateOrInsertCalendarsWithoutLmTime(dao, entities, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
