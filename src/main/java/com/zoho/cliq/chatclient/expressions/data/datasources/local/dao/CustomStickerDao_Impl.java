/*
 * Stores and reads custom sticker rows in the SQLite table custom_stickers through Room,
 * implementing CustomStickerDao. The constructor prepares two insert adapters, one that replaces
 * on conflict and one that aborts, plus three reusable delete statements; both adapters bind
 * columns through __bind, and entity rows are rebuilt by __entityCursorConverter. Suspending calls
 * run through CoroutinesRoom, with write and writeStatement for changes and readSuspend for
 * one-shot reads. readFlow instead returns a Flow that re-runs its query whenever custom_stickers
 * changes. A single lazily created CommonTypeConverters turns the alias list into one stored
 * string and back.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.dao;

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

import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CopiedFrom;
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomStickerEntity;
import com.zoho.cliq.chatclient.local.converters.CommonTypeConverters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomStickerDao_Impl implements CustomStickerDao {
  private final RoomDatabase __db;

  // Used by insertCustomStickersSet: INSERT OR REPLACE deletes any existing row that clashes on a
  // unique or primary key and writes the new one, so re-inserting a known sticker overwrites it
  // instead of failing.
  private final EntityInsertionAdapter<CustomStickerEntity> __insertionAdapterOfCustomStickerEntity;

  // Used by insertSticker: INSERT OR ABORT makes a key conflict throw, which undoes the statement,
  // and the surrounding write transaction is not marked successful.
  private final EntityInsertionAdapter<CustomStickerEntity> __insertionAdapterOfCustomStickerEntity_1;

  // Created on first use by __commonTypeConverters() rather than in the constructor; read it only
  // through that accessor, never directly.
  private CommonTypeConverters __commonTypeConverters;

  // SharedSQLiteStatement compiles its SQL once and hands the same statement out again;
  // writeStatement acquires and releases it around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrg;

  private final SharedSQLiteStatement __preparedStmtOfDeletePrivate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public CustomStickerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomStickerEntity = new EntityInsertionAdapter<CustomStickerEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The twelve placeholders must stay in the same column order as the indexes 1 to 12 used
        // in __bind.
        return "INSERT OR REPLACE INTO `custom_stickers` (`key`,`id`,`name`,`alias`,`scope`,`status`,`usageCount`,`createdTime`,`creatorId`,`newlyCreatedTime`,`originalCreatorId`,`originalCreatorName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CustomStickerEntity entity) {
        __bind(statement, entity);
      }
    };
    this.__insertionAdapterOfCustomStickerEntity_1 = new EntityInsertionAdapter<CustomStickerEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `custom_stickers` (`key`,`id`,`name`,`alias`,`scope`,`status`,`usageCount`,`createdTime`,`creatorId`,`newlyCreatedTime`,`originalCreatorId`,`originalCreatorName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CustomStickerEntity entity) {
        __bind(statement, entity);
      }
    };
    this.__preparedStmtOfDeleteOrg = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row whose scope is 1, whatever its status or key.
        return "DELETE FROM custom_stickers WHERE scope = 1";
      }
    };
    this.__preparedStmtOfDeletePrivate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM custom_stickers WHERE scope = 3";
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Exact match on `key`, unlike getIdForKey, which compares keys with LIKE.
        return "DELETE FROM custom_stickers WHERE `key` = ?";
      }
    };
  }

  // Fills placeholders 1 to 12 in the column order of both insert queries. The boolean status
  // becomes 1 or 0, the alias list is flattened to one string, and the two CopiedFrom fields go
  // into their own columns. getCopiedFrom() is dereferenced directly, so the entity must carry a
  // CopiedFrom object, even one whose fields are null.
  private void __bind(final SupportSQLiteStatement statement, final CustomStickerEntity entity) {
        bindString(statement, 1, entity.getKey());
        bindString(statement, 2, entity.getId());
        bindString(statement, 3, entity.getName());
        bindString(statement, 4, __commonTypeConverters().fromStringList(entity.getAlias()));
        statement.bindLong(5, entity.getScope());
        statement.bindLong(6, entity.getStatus() ? 1 : 0);
        statement.bindLong(7, entity.getUsageCount());
        statement.bindLong(8, entity.getCreatedTime());
        bindString(statement, 9, entity.getCreatorId());
        statement.bindLong(10, entity.getNewlyCreatedTime());
        bindString(statement, 11, entity.getCopiedFrom().getOriginalCreatorId());
        bindString(statement, 12, entity.getCopiedFrom().getOriginalCreatorName());
  }

  // synchronized so that two threads binding or reading at once still share one converter instance
  // instead of each creating its own.
  private synchronized CommonTypeConverters __commonTypeConverters() {
    if (__commonTypeConverters == null) {
      __commonTypeConverters = new CommonTypeConverters();
    }
    return __commonTypeConverters;
  }

  // Looks every column up by name, so it works for SELECT * whatever the column order. A missing
  // or NULL string column becomes null through getStringOrNull. Note that the entity constructor
  // takes copiedFrom before newlyCreatedTime, the reverse of their order in the insert.
  private CustomStickerEntity __entityCursorConverter(final Cursor _cursor) {
    final CopiedFrom _tmpCopiedFrom = new CopiedFrom(getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "originalCreatorId")), getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "originalCreatorName")));
    return new CustomStickerEntity(getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "key")), getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "id")), getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "name")), __commonTypeConverters().toStringList(getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "alias"))), _cursor.getInt(CursorUtil.getColumnIndex(_cursor, "scope")), (_cursor.getInt(CursorUtil.getColumnIndex(_cursor, "status")) != 0), _cursor.getInt(CursorUtil.getColumnIndex(_cursor, "usageCount")), _cursor.getLong(CursorUtil.getColumnIndex(_cursor, "createdTime")), getStringOrNull(_cursor, CursorUtil.getColumnIndex(_cursor, "creatorId")), _tmpCopiedFrom, _cursor.getLong(CursorUtil.getColumnIndex(_cursor, "newlyCreatedTime")));
  }

  // Rebuilds one entity per row; the list is pre-sized to the cursor's row count. The cursor is
  // closed in finally even if a conversion throws, but the statement is left for the caller
  // (readFlow or readSuspend) to release.
  private List<CustomStickerEntity> readEntities(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CustomStickerEntity> _result = new ArrayList<CustomStickerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns the first column of the first row, or null both when there is no row and when that
  // value is SQL NULL; callers cannot tell those two cases apart.
  private String readString(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getString(0);
      }
      return null;
    } finally {
      _cursor.close();
    }
  }

  // Runs any caller-built query inside a write transaction and reads column 0 of the first row as
  // a Long. For example, a query whose first row holds 5 yields 5L, and an empty result yields
  // null. The transaction commits only if the cursor read finishes without throwing.
  private Object rawUpdate(final SupportSQLiteQuery query, final Continuation<? super Long> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, query, false, null);
          try {
            final Long _result;
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
              _result = _cursor.getLong(0);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // SupportSQLiteStatement.bindString does not accept null, so null is routed to bindNull and
  // stored as SQL NULL.
  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // An index of -1 is what CursorUtil.getColumnIndex returns for an absent column; it is treated
  // like a NULL value instead of being passed to the cursor.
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

  // Binds each argument to placeholder i + 1 according to its runtime type: null, Double, Long and
  // Integer go to their own binders, and anything else is cast to String. For example,
  // acquire(sql, "a%", null) binds "a%" to ?1 and NULL to ?2. Any other type, such as Float, fails
  // that String cast.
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
    // For items ["a", "b"], the SQL becomes _sqlStart + "?,?" + _sqlEnd and the values are bound
    // to indexes 1 and 2. An empty list appends no placeholders at all.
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

  // One-shot suspending read. The statement is released in finally after the single run, so it
  // must not be reused once this returns. When inTransaction is false, reader runs with no
  // explicit transaction.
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
          _statement.release();
        }
      }
    }, $completion);
  }

  // Room re-runs the callable each time one of the listed tables changes, so the same statement is
  // reused across emissions. It is released only in finalize, once the callable itself is
  // collected, and not after each query.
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

  // assertNotSuspendingTransaction fails when called from inside a coroutine transaction, which
  // would otherwise block on this thread. Checked exceptions from reader are wrapped in
  // RuntimeException, while unchecked ones pass through unchanged.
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

  // Runs body inside one transaction on Room's executor. Any exception from body skips
  // setTransactionSuccessful, so endTransaction rolls back every row the body wrote.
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

  // Values are bound before the transaction begins, and only null, Long, Integer and String are
  // handled; a Double would fail the String cast. The statement goes back to the shared pool in
  // the outer finally even when the update throws.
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

  @Override
  public Object insertCustomStickersSet(final List<CustomStickerEntity> stickers, final Continuation<? super Unit> $completion) {
    // The whole list goes in one transaction, so a failure partway keeps none of the rows.
    return write(() -> __insertionAdapterOfCustomStickerEntity.insert(stickers), $completion);
  }

  @Override
  public Object deleteOrgStickers(final Continuation<? super Unit> $completion) {
    return writeStatement(__preparedStmtOfDeleteOrg, new Object[0], $completion);
  }

  @Override
  public Object deletePrivateCustomStickers(final Continuation<? super Unit> $completion) {
    return writeStatement(__preparedStmtOfDeletePrivate, new Object[0], $completion);
  }

  @Override
  public Object insertOrgCustomStickers(final List<CustomStickerEntity> stickers, final boolean initialSet, final Continuation<? super Unit> $completion) {
    // Both insert*CustomStickers methods run CustomStickerTransactionFunction under
    // RoomDatabaseKt.withTransaction, differing only in the last argument, 0 here and 1 in the
    // private variant.
    return RoomDatabaseKt.withTransaction(__db, new CustomStickerTransactionFunction(this, stickers, initialSet, 0), $completion);
  }

  @Override
  public Object insertPrivateCustomStickers(final List<CustomStickerEntity> stickers, final boolean initialSet, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new CustomStickerTransactionFunction(this, stickers, initialSet, 1), $completion);
  }

  @Override
  public Flow<List<CustomStickerEntity>> getAllEnabledCustomStickers() {
    // Orders rows by scope descending, then newest newlyCreatedTime, then highest usageCount, with
    // name as the final tie-break. Only rows with status 1 are returned.
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM custom_stickers WHERE status = 1 ORDER BY scope desc, newlyCreatedTime desc, usageCount desc, name asc");
    return readFlow(_statement, false, new String[]{"custom_stickers"}, () -> readEntities(_statement));
  }

  @Override
  public Flow<List<CustomStickerEntity>> getSearchedCustomStickers(final String searchKey, final String aliasSearchKey) {
    // The search keys are bound as given, so callers must add any % or _ wildcards themselves.
    // SQLite LIKE ignores case only for ASCII letters. The alias column matches against its
    // converted string form.
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM custom_stickers WHERE status = 1 AND (name like ? OR alias like ?) ORDER by scope desc, usageCount desc, name asc", searchKey, aliasSearchKey);
    return readFlow(_statement, false, new String[]{"custom_stickers"}, () -> readEntities(_statement));
  }

  @Override
  public Flow<List<CustomStickerEntity>> getSearchedPrivateEnabledCustomStickers(final String searchKey, final String aliasSearchKey) {
    // Same search as getSearchedCustomStickers but limited to scope 3, so the scope sort key is
    // dropped.
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM custom_stickers WHERE status = 1 AND scope = 3 AND (name like ? OR alias like ?) ORDER by usageCount desc, name asc", searchKey, aliasSearchKey);
    return readFlow(_statement, false, new String[]{"custom_stickers"}, () -> readEntities(_statement));
  }

  @Override
  public Object deleteSticker(final String stickerKey, final Continuation<? super Unit> $completion) {
    return writeStatement(__preparedStmtOfDeleteByKey, new Object[]{stickerKey}, $completion);
  }

  @Override
  public Object insertSticker(final CustomStickerEntity stickerEntity, final Continuation<? super Unit> $completion) {
    // Unlike insertCustomStickersSet, an existing row with the same key makes this insert throw
    // instead of replacing that row.
    return write(() -> __insertionAdapterOfCustomStickerEntity_1.insert(stickerEntity), $completion);
  }

  @Override
  public Object updateSticker(final SupportSQLiteQuery query, final Continuation<? super Long> $completion) {
    // The query's first column of the first row is returned as the result, or null when there is
    // none; see rawUpdate.
    return rawUpdate(query, $completion);
  }

  @Override
  public Object getKeyForId(final String id, final Continuation<? super String> $completion) {
    // LIMIT 1 makes the result come from one row even if several rows share the id.
    final RoomSQLiteQuery _statement = acquire("SELECT `key` from custom_stickers WHERE id = ? LIMIT 1", id);
    return readSuspend(_statement, false, () -> readString(_statement), $completion);
  }

  @Override
  public Object getIdForKey(final String key, final Continuation<? super String> $completion) {
    // LIKE treats % and _ inside key as wildcards and ignores ASCII case, so more than one row can
    // match; readString then returns the id from the first row SQLite yields.
    final RoomSQLiteQuery _statement = acquire("SELECT id from custom_stickers WHERE `key` like ?", key);
    return readSuspend(_statement, false, () -> readString(_statement), $completion);
  }

  // Static bridge to the interface's default body in CustomStickerDao.DefaultImpls. It lets code
  // holding this instance call that default logic, which this class otherwise overrides.
  public static Object delegateInsertOrgCustomStickers(final CustomStickerDao_Impl impl, final List list, final boolean initialSet, final Continuation continuation) {
    return CustomStickerDao.DefaultImpls.insertOrgCustomStickers(impl, list, initialSet, continuation);
  }

  public static Object delegateInsertPrivateCustomStickers(final CustomStickerDao_Impl impl, final List list, final boolean initialSet, final Continuation continuation) {
    return CustomStickerDao.DefaultImpls.insertPrivateCustomStickers(impl, list, initialSet, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
