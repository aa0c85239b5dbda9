/*
 * Implements ParticipantsDao over the calls_participants table with Room. Unlike the ongoing-calls
 * DAO, insertParticipants, clearParticipants and getParticipantsCount block on the caller's
 * thread, and each first asserts that no suspending transaction is in progress. getParticipants is
 * the only Flow, and it runs again whenever calls_participants changes. Both reads filter by
 * nrs_id, but clearing removes the participants of every meeting.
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

import com.zoho.cliq.chatclient.calls.data.local.entities.ParticipantsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParticipantsDao_Impl implements ParticipantsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ParticipantsEntity> __insertionAdapterOfParticipantsEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearParticipants;

  public ParticipantsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE together with the unique (id, nrs_id) index means a participant already
    // stored for a meeting is skipped, not updated. Fetching the same meeting again therefore
    // keeps the earlier times and role.
    this.__insertionAdapterOfParticipantsEntity = new EntityInsertionAdapter<ParticipantsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row id of 0 becomes NULL, so SQLite assigns the next _id.
        return "INSERT OR IGNORE INTO `calls_participants` (`_id`,`email_id`,`name`,`start_time`,`end_time`,`role`,`nrs_id`,`id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ParticipantsEntity entity) {
        // rowId defaults to 0 in ParticipantsEntity, and nullif turns that into a new key. A
        // non-zero rowId that is already stored conflicts with the primary key and the row is
        // ignored.
        statement.bindLong(1, entity.getRowId());
        if (entity.getEmailId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEmailId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // Start and end times are bound as longs and have no null case.
        statement.bindLong(4, entity.getStartTime());
        statement.bindLong(5, entity.getEndTime());
        if (entity.getRole() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRole());
        }
        if (entity.getNrsId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNrsId());
        }
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getId());
        }
      }
    };
    this.__preparedStmtOfClearParticipants = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM calls_participants ";
        return _query;
      }
    };
  }

  @Override
  public void insertParticipants(final List<ParticipantsEntity> participantsEntities) {
    // Room's check that this blocking call is not made from within a suspending transaction; it
    // throws instead of running.
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction, so a single exception rolls back the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfParticipantsEntity.insert(participantsEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearParticipants() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearParticipants.acquire();
    try {
      __db.beginTransaction();
      try {
        // The DELETE has no WHERE clause, so it clears the participants of all meetings, not only
        // one nrsId.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearParticipants.release(_stmt);
    }
  }

  @Override
  public Flow<List<ParticipantsEntity>> getParticipants(final String nrsId) {
    // A null nrsId binds NULL, and nrs_id = NULL matches nothing, so the flow emits only empty
    // lists.
    final String _sql = "SELECT * FROM calls_participants WHERE nrs_id =? ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nrsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nrsId);
    }
    // The Flow is tied to the whole table, so inserting or clearing participants of any meeting
    // also makes it run again for this nrsId.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"calls_participants"}, new Callable<List<ParticipantsEntity>>() {
      @Override
      @NonNull
      public List<ParticipantsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "email_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfNrsId = CursorUtil.getColumnIndexOrThrow(_cursor, "nrs_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ParticipantsEntity> _result = new ArrayList<ParticipantsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // _id is read as an int to match rowId, and the nullable string columns map NULL to
            // null inline.
            final ParticipantsEntity _item = new ParticipantsEntity(
                _cursor.getInt(_cursorIndexOfRowId),
                _cursor.isNull(_cursorIndexOfEmailId) ? null : _cursor.getString(_cursorIndexOfEmailId),
                _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                _cursor.getLong(_cursorIndexOfStartTime),
                _cursor.getLong(_cursorIndexOfEndTime),
                _cursor.isNull(_cursorIndexOfRole) ? null : _cursor.getString(_cursorIndexOfRole),
                _cursor.isNull(_cursorIndexOfNrsId) ? null : _cursor.getString(_cursorIndexOfNrsId),
                _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is returned to the pool only when the Callable is garbage collected,
        // not when the Flow completes.
        _statement.release();
      }
    });
  }

  @Override
  public int getParticipantsCount(final String nrsId) {
    // COUNT always returns one row, which is 0 when nothing matches. The moveToFirst fallback to 0
    // only covers an empty cursor.
    final String _sql = "SELECT Count(_id) FROM calls_participants WHERE  nrs_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nrsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nrsId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the query behind the Flow, this statement is released right after the single read.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
