/*
 * Stores and reads call-history rows of the `calls` table through Room. Each row maps to and from
 * a CallsEntity of 28 columns. Writes use two insertion adapters that bind values in the same
 * order but handle key conflicts differently (one replaces, one ignores), plus a shared DELETE
 * statement; each write runs in its own transaction on the single RoomDatabase this class holds.
 * Reads take a pooled RoomSQLiteQuery, bind any arguments, open a cursor and convert each row
 * column by column, then close the cursor and return the query in a finally block. Three reads
 * return Kotlin Flows that re-run their query whenever the `calls` table changes; the others run
 * once on the calling thread.
 */
package com.zoho.cliq.chatclient.calls.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements each CallsDao method with a fixed SQL string against the `calls` table. Every row
 * read here is rebuilt with the same 28-argument CallsEntity constructor call, and every row
 * written is bound in the same 28-position order. A change to the table's columns therefore has to
 * be made together in the two insert column lists, both bind methods, every cursor-index block and
 * every constructor call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CallsDao_Impl implements CallsDao {
  // The database that every statement, cursor and transaction in this class runs against. The
  // constructor passes it to the two adapters and the shared delete statement, and the read
  // methods pass it to DBUtil.query and CoroutinesRoom.createFlow, so every member works on the
  // same database.
  private final RoomDatabase __db;

  // Adapter used by insertCalls. Its statement is INSERT OR REPLACE, so a new row that collides
  // with an existing row on a primary or unique key replaces that row instead of making the insert
  // fail.
  private final EntityInsertionAdapter<CallsEntity> __insertionAdapterOfCallsEntity;

  // Adapter used by insertMissedOrMeetings. It has the same column list and binding as the adapter
  // above but uses INSERT OR IGNORE, so a colliding row is skipped and the stored row stays as it
  // was. The _1 suffix only tells the two fields apart.
  private final EntityInsertionAdapter<CallsEntity> __insertionAdapterOfCallsEntity_1;

  // Reusable DELETE statement for clearCalls. SharedSQLiteStatement compiles it once and returns
  // the same compiled statement on acquire while no other caller holds it.
  private final SharedSQLiteStatement __preparedStmtOfClearCalls;

  // Builds the three write helpers up front. Each helper compiles its SQL when it is first
  // acquired, so constructing this class does not yet run anything against the database.
  public CallsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallsEntity = new EntityInsertionAdapter<CallsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 28 column names and the 28 placeholders pair up by position: the Nth `?` takes
        // whatever bind() puts at index N. So column 1 is `id`, column 17 is `notes` and column 28
        // is `chatId`. Moving a name here without moving the matching bind call would write values
        // into the wrong columns.
        return "INSERT OR REPLACE INTO `calls` (`id`,`synchronized`,`callee_mail_id`,`modified_time`,`end_time`,`session_id`,`status_code`,`caller_id`,`call_ended_by`,`start_time`,`attend_time`,`type`,`callee_id`,`caller_mailid`,`caller_name`,`callee_name`,`notes`,`is_partial`,`nrs_id`,`title`,`scope`,`whiteboards`,`participant_count`,`hostName`,`hostId`,`chatTitle`,`recording`,`chatId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once for each entity in the list given to insert, always on the same compiled
      // statement. All 28 positions are bound on every call, so no value carries over from the
      // previous entity. Nullable object fields are checked first so that a missing value is
      // stored as SQL NULL.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CallsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // The non-null synchronized flag is stored as an integer: true becomes 1 and false becomes
        // 0. getCalls, getCallsCount and getSyncTime filter on `synchronized = 1`, so rows written
        // with false are left out of those reads.
        final int _tmp = entity.getSynchronize() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getCalleeMailId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCalleeMailId());
        }
        if (entity.getModifiedTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getModifiedTime());
        }
        // end_time is a primitive long, so it is always bound and never NULL. Every read in this
        // class excludes rows whose stored end_time equals -1, except
        // getCallsListWithInGiveTimeForMissedCall.
        statement.bindLong(5, entity.getEndTime());
        if (entity.getSessionId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSessionId());
        }
        if (entity.getStatusCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatusCode());
        }
        if (entity.getCallerId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCallerId());
        }
        if (entity.getCallEndedBy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCallEndedBy());
        }
        // start_time is also a primitive long and is bound as is. Every list read sorts on it,
        // newest first, and the three sync-time reads return it.
        statement.bindLong(10, entity.getStartTime());
        // attend_time is a nullable Long. Unlike end_time and start_time, a missing value is
        // stored as NULL and read back as null, not as 0.
        if (entity.getAttendTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getAttendTime());
        }
        if (entity.getType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getType());
        }
        if (entity.getCalleeId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCalleeId());
        }
        if (entity.getCallerMailid() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCallerMailid());
        }
        if (entity.getCallerName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCallerName());
        }
        if (entity.getCalleeName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCalleeName());
        }
        // notes is a non-null boolean. Like synchronized, it is written as 1 for true and 0 for
        // false and never as NULL.
        final int _tmp_1 = entity.getNotes() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        // is_partial is a nullable Boolean with three states: null is bound as SQL NULL, true as 1
        // and false as 0. Converting to an Integer first lets a single null test choose between
        // bindNull and bindLong.
        final Integer _tmp_2;
        if (entity.is_partial() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.is_partial() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_2);
        }
        if (entity.getNrs_id() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getNrs_id());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getTitle());
        }
        if (entity.getScope() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getScope());
        }
        // whiteboards uses the same three-state mapping as is_partial. For example, Boolean.FALSE
        // stores 0 and a null field stores NULL, and the read methods turn these back into false
        // and null.
        final Integer _tmp_3;
        if (entity.getWhiteboards() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getWhiteboards() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_3);
        }
        // participant_count is a nullable Integer bound with bindLong, which widens it to a 64-bit
        // value. A null becomes SQL NULL.
        if (entity.getParticipant_count() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getParticipant_count());
        }
        if (entity.getHostName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getHostName());
        }
        if (entity.getHostId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getHostId());
        }
        if (entity.getChatTitle() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getChatTitle());
        }
        // recording is the last of the three nullable Booleans. It is converted to NULL, 1 or 0
        // before being bound at position 27.
        final Integer _tmp_4;
        if (entity.getRecording() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getRecording() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_4);
        }
        // chatId fills the last placeholder, position 28. It must keep the highest index because
        // the column list ends with `chatId`.
        if (entity.getChatId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getChatId());
        }
      }
    };
    // Second adapter, used only by insertMissedOrMeetings. Its bind body is a copy of the first
    // adapter's, so any change to the column order has to be made in both.
    this.__insertionAdapterOfCallsEntity_1 = new EntityInsertionAdapter<CallsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR IGNORE, SQLite quietly skips an entity whose key already exists and goes on
        // inserting the rest. An existing row is therefore never refreshed through this path.
        return "INSERT OR IGNORE INTO `calls` (`id`,`synchronized`,`callee_mail_id`,`modified_time`,`end_time`,`session_id`,`status_code`,`caller_id`,`call_ended_by`,`start_time`,`attend_time`,`type`,`callee_id`,`caller_mailid`,`caller_name`,`callee_name`,`notes`,`is_partial`,`nrs_id`,`title`,`scope`,`whiteboards`,`participant_count`,`hostName`,`hostId`,`chatTitle`,`recording`,`chatId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the same 28 positions in the same order as the replace adapter. It uses the same
      // NULL handling for nullable fields and the same 1/0 encoding for booleans.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CallsEntity entity) {
        // Position 1 is `id`. A null id is bound as NULL here just as in the replace adapter.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final int _tmp = entity.getSynchronize() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getCalleeMailId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCalleeMailId());
        }
        if (entity.getModifiedTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getModifiedTime());
        }
        // end_time goes to position 5 unconditionally, as a long.
        statement.bindLong(5, entity.getEndTime());
        if (entity.getSessionId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSessionId());
        }
        if (entity.getStatusCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatusCode());
        }
        if (entity.getCallerId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCallerId());
        }
        if (entity.getCallEndedBy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCallEndedBy());
        }
        statement.bindLong(10, entity.getStartTime());
        if (entity.getAttendTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getAttendTime());
        }
        if (entity.getType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getType());
        }
        if (entity.getCalleeId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCalleeId());
        }
        if (entity.getCallerMailid() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCallerMailid());
        }
        if (entity.getCallerName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCallerName());
        }
        if (entity.getCalleeName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCalleeName());
        }
        final int _tmp_1 = entity.getNotes() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        // Example: an entity whose is_partial is null binds NULL at position 18, and one with
        // Boolean.TRUE binds 1. The read methods map these back to null and true.
        final Integer _tmp_2;
        if (entity.is_partial() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.is_partial() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_2);
        }
        if (entity.getNrs_id() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getNrs_id());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getTitle());
        }
        if (entity.getScope() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getScope());
        }
        final Integer _tmp_3;
        if (entity.getWhiteboards() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getWhiteboards() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_3);
        }
        // A participant_count of 5 is stored as the integer 5, and the read methods return it via
        // getInt as Integer 5.
        if (entity.getParticipant_count() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getParticipant_count());
        }
        if (entity.getHostName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getHostName());
        }
        if (entity.getHostId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getHostId());
        }
        if (entity.getChatTitle() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getChatTitle());
        }
        final Integer _tmp_4;
        if (entity.getRecording() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getRecording() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_4);
        }
        if (entity.getChatId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getChatId());
        }
      }
    };
    // Shared delete statement. It takes no arguments, so nothing has to be bound between acquire
    // and execute.
    this.__preparedStmtOfClearCalls = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, the DELETE removes every row in `calls`, whatever its type, status
        // or sync flag.
        final String _query = "DELETE FROM calls ";
        return _query;
      }
    };
  }

  // Writes all given entities with the replace adapter inside one transaction. If any insert
  // throws, setTransactionSuccessful is skipped and endTransaction rolls back the whole batch, so
  // a list is stored completely or not at all. An empty list opens and commits a transaction that
  // writes nothing.
  @Override
  public void insertCalls(final List<CallsEntity> callsEntity) {
    // Room's guard against running this blocking call from within a suspending transaction; in
    // that case it throws instead of carrying on.
    __db.assertNotSuspendingTransaction();
    // beginTransaction comes before the try block, so the endTransaction in finally only runs for
    // a transaction that was actually opened.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCallsEntity.insert(callsEntity);
      // Marks the transaction to commit. This line is reached only if every insert above returned
      // normally.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction. It commits if the transaction was marked successful and rolls
      // back otherwise; an exception from insert still reaches the caller after this runs.
      __db.endTransaction();
    }
  }

  // Same transactional batch as insertCalls, but with the ignore adapter. Entities whose key
  // already exists leave the stored rows unchanged, and new ones are added. A failure other than a
  // key conflict still rolls back the whole list.
  @Override
  public void insertMissedOrMeetings(final List<CallsEntity> callsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCallsEntity_1.insert(callsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row of `calls` in one transaction, using the shared statement built in the
  // constructor.
  @Override
  public void clearCalls() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only in the finally
    // block, so no other caller gets this compiled statement while the delete is running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCalls.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows. That count is not used, and
      // clearCalls returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement goes back for reuse whether the delete
      // committed or failed.
      __preparedStmtOfClearCalls.release(_stmt);
    }
  }

  // Looks up one call by id. Only rows whose type is audio, video or screen_with_media and whose
  // end_time is not -1 qualify. Returns null when nothing matches; for example, an id stored only
  // as an audio_conference row gives null here. A null callId is bound as NULL, and since `id =
  // NULL` is never true in SQL, the result is then null.
  @Override
  public CallsEntity getCallDetail(final String callId) {
    // SQLite accepts both `==` and `=` for equality, so the three type tests behave the same.
    // LIMIT 1 caps the cursor at one row even if several rows match.
    final String _sql = "SELECT * FROM calls WHERE ((type == 'audio' OR type = 'video' OR type ='screen_with_media') AND end_time !=-1) AND id =? LIMIT 1";
    // Takes a query object from Room's pool, sized for one argument. It must be given back with
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholders are numbered from 1; index 1 is the single `?` after `id =`.
    int _argIndex = 1;
    if (callId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread. The false argument tells DBUtil not to
    // copy the cursor into memory first, and null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if a name is missing from the result set.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSynchronize = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
      final int _cursorIndexOfCalleeMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_mail_id");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_id");
      final int _cursorIndexOfCallEndedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "call_ended_by");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfAttendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_id");
      final int _cursorIndexOfCallerMailid = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_mailid");
      final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_name");
      final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_name");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfIsPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial");
      final int _cursorIndexOfNrsId = CursorUtil.getColumnIndexOrThrow(_cursor, "nrs_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfWhiteboards = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteboards");
      final int _cursorIndexOfParticipantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participant_count");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
      final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
      final int _cursorIndexOfRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "recording");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final CallsEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null branch below. With
      // LIMIT 1 there is at most one row to read.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        // Each nullable text column is checked with isNull first, so SQL NULL becomes Java null;
        // getString is called only when a value is present.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // synchronized is read as an int, and any non-zero value counts as true: a stored 1 gives
        // true and 0 gives false.
        final boolean _tmpSynchronize;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynchronize);
        _tmpSynchronize = _tmp != 0;
        final String _tmpCalleeMailId;
        if (_cursor.isNull(_cursorIndexOfCalleeMailId)) {
          _tmpCalleeMailId = null;
        } else {
          _tmpCalleeMailId = _cursor.getString(_cursorIndexOfCalleeMailId);
        }
        final String _tmpModifiedTime;
        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
          _tmpModifiedTime = null;
        } else {
          _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        }
        final long _tmpEndTime;
        // end_time and start_time are read with getLong straight into primitives, with no NULL
        // check. This matches how insert always binds them.
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpStatusCode;
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _tmpStatusCode = null;
        } else {
          _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
        }
        final String _tmpCallerId;
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _tmpCallerId = null;
        } else {
          _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        final String _tmpCallEndedBy;
        if (_cursor.isNull(_cursorIndexOfCallEndedBy)) {
          _tmpCallEndedBy = null;
        } else {
          _tmpCallEndedBy = _cursor.getString(_cursorIndexOfCallEndedBy);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        // attend_time keeps its NULL: the Long stays null instead of being read as 0.
        final Long _tmpAttendTime;
        if (_cursor.isNull(_cursorIndexOfAttendTime)) {
          _tmpAttendTime = null;
        } else {
          _tmpAttendTime = _cursor.getLong(_cursorIndexOfAttendTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCalleeId;
        if (_cursor.isNull(_cursorIndexOfCalleeId)) {
          _tmpCalleeId = null;
        } else {
          _tmpCalleeId = _cursor.getString(_cursorIndexOfCalleeId);
        }
        final String _tmpCallerMailid;
        if (_cursor.isNull(_cursorIndexOfCallerMailid)) {
          _tmpCallerMailid = null;
        } else {
          _tmpCallerMailid = _cursor.getString(_cursorIndexOfCallerMailid);
        }
        final String _tmpCallerName;
        if (_cursor.isNull(_cursorIndexOfCallerName)) {
          _tmpCallerName = null;
        } else {
          _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
        }
        final String _tmpCalleeName;
        if (_cursor.isNull(_cursorIndexOfCalleeName)) {
          _tmpCalleeName = null;
        } else {
          _tmpCalleeName = _cursor.getString(_cursorIndexOfCalleeName);
        }
        final boolean _tmpNotes;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotes);
        _tmpNotes = _tmp_1 != 0;
        // is_partial is read in two steps: first NULL or the int value, then null or `value != 0`.
        // Example: a stored 0 gives Boolean.FALSE, a stored NULL gives null and a stored 1 gives
        // Boolean.TRUE.
        final Boolean _tmp_is_partial;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPartial)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPartial);
        }
        if (_tmp_2 == null) {
          _tmp_is_partial = null;
        } else {
          _tmp_is_partial = _tmp_2 != 0;
        }
        final String _tmpNrs_id;
        if (_cursor.isNull(_cursorIndexOfNrsId)) {
          _tmpNrs_id = null;
        } else {
          _tmpNrs_id = _cursor.getString(_cursorIndexOfNrsId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpScope;
        if (_cursor.isNull(_cursorIndexOfScope)) {
          _tmpScope = null;
        } else {
          _tmpScope = _cursor.getString(_cursorIndexOfScope);
        }
        final Boolean _tmpWhiteboards;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfWhiteboards)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfWhiteboards);
        }
        if (_tmp_3 == null) {
          _tmpWhiteboards = null;
        } else {
          _tmpWhiteboards = _tmp_3 != 0;
        }
        // participant_count is read with getInt, and a NULL stays null rather than becoming 0.
        final Integer _tmpParticipant_count;
        if (_cursor.isNull(_cursorIndexOfParticipantCount)) {
          _tmpParticipant_count = null;
        } else {
          _tmpParticipant_count = _cursor.getInt(_cursorIndexOfParticipantCount);
        }
        final String _tmpHostName;
        if (_cursor.isNull(_cursorIndexOfHostName)) {
          _tmpHostName = null;
        } else {
          _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        }
        final String _tmpHostId;
        if (_cursor.isNull(_cursorIndexOfHostId)) {
          _tmpHostId = null;
        } else {
          _tmpHostId = _cursor.getString(_cursorIndexOfHostId);
        }
        final String _tmpChatTitle;
        if (_cursor.isNull(_cursorIndexOfChatTitle)) {
          _tmpChatTitle = null;
        } else {
          _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
        }
        final Boolean _tmpRecording;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRecording)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfRecording);
        }
        if (_tmp_4 == null) {
          _tmpRecording = null;
        } else {
          _tmpRecording = _tmp_4 != 0;
        }
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        // The arguments follow the same column order as the insert statement, id first and chatId
        // last, and must match the order of CallsEntity's constructor parameters.
        _result = new CallsEntity(_tmpId,_tmpSynchronize,_tmpCalleeMailId,_tmpModifiedTime,_tmpEndTime,_tmpSessionId,_tmpStatusCode,_tmpCallerId,_tmpCallEndedBy,_tmpStartTime,_tmpAttendTime,_tmpType,_tmpCalleeId,_tmpCallerMailid,_tmpCallerName,_tmpCalleeName,_tmpNotes,_tmp_is_partial,_tmpNrs_id,_tmpTitle,_tmpScope,_tmpWhiteboards,_tmpParticipant_count,_tmpHostName,_tmpHostId,_tmpChatTitle,_tmpRecording,_tmpChatId);
      } else {
        // When no row matches, the method returns null instead of throwing, so callers have to
        // handle a missing call.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow of ended, synchronized calls of any type, newest start_time first. Each
  // collection runs the query once, then runs it again and emits a fresh list whenever a write
  // through this database touches `calls`, such as insertCalls, insertMissedOrMeetings or
  // clearCalls.
  @Override
  public Flow<List<CallsEntity>> getCalls() {
    // `synchronized = 1` matches only rows written with synchronize true, and rows with end_time
    // -1 are excluded. There is no type filter, so synchronized conference rows appear here as
    // well.
    final String _sql = "SELECT * FROM calls WHERE end_time != -1 AND synchronized = 1   ORDER BY start_time DESC";
    // This query object is acquired once and shared by every run of the Flow's callable. It is not
    // released after each query but in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query does not run inside a transaction. The array of table
    // names tells Room which table's changes should trigger a new query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"calls"}, new Callable<List<CallsEntity>>() {
      @Override
      @Nullable
      public List<CallsEntity> call() throws Exception {
        // Room calls this each time the Flow needs a value, and a fresh cursor is opened on every
        // call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The index lookups are repeated on every run of the callable because each run opens a
          // new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSynchronize = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
          final int _cursorIndexOfCalleeMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_mail_id");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_id");
          final int _cursorIndexOfCallEndedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "call_ended_by");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfAttendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_id");
          final int _cursorIndexOfCallerMailid = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_mailid");
          final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_name");
          final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_name");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfIsPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial");
          final int _cursorIndexOfNrsId = CursorUtil.getColumnIndexOrThrow(_cursor, "nrs_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfWhiteboards = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteboards");
          final int _cursorIndexOfParticipantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participant_count");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
          final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
          final int _cursorIndexOfRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "recording");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          // The list is pre-sized to the cursor's row count. An empty table yields an empty list,
          // not null, even though call is annotated @Nullable.
          final List<CallsEntity> _result = new ArrayList<CallsEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row in the query's
          // ORDER BY order, and the list keeps that newest-first order.
          while (_cursor.moveToNext()) {
            final CallsEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpSynchronize;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynchronize);
            _tmpSynchronize = _tmp != 0;
            final String _tmpCalleeMailId;
            if (_cursor.isNull(_cursorIndexOfCalleeMailId)) {
              _tmpCalleeMailId = null;
            } else {
              _tmpCalleeMailId = _cursor.getString(_cursorIndexOfCalleeMailId);
            }
            final String _tmpModifiedTime;
            if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
              _tmpModifiedTime = null;
            } else {
              _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
            }
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
              _tmpStatusCode = null;
            } else {
              _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
            }
            final String _tmpCallerId;
            if (_cursor.isNull(_cursorIndexOfCallerId)) {
              _tmpCallerId = null;
            } else {
              _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
            }
            final String _tmpCallEndedBy;
            if (_cursor.isNull(_cursorIndexOfCallEndedBy)) {
              _tmpCallEndedBy = null;
            } else {
              _tmpCallEndedBy = _cursor.getString(_cursorIndexOfCallEndedBy);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final Long _tmpAttendTime;
            if (_cursor.isNull(_cursorIndexOfAttendTime)) {
              _tmpAttendTime = null;
            } else {
              _tmpAttendTime = _cursor.getLong(_cursorIndexOfAttendTime);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCalleeId;
            if (_cursor.isNull(_cursorIndexOfCalleeId)) {
              _tmpCalleeId = null;
            } else {
              _tmpCalleeId = _cursor.getString(_cursorIndexOfCalleeId);
            }
            final String _tmpCallerMailid;
            if (_cursor.isNull(_cursorIndexOfCallerMailid)) {
              _tmpCallerMailid = null;
            } else {
              _tmpCallerMailid = _cursor.getString(_cursorIndexOfCallerMailid);
            }
            final String _tmpCallerName;
            if (_cursor.isNull(_cursorIndexOfCallerName)) {
              _tmpCallerName = null;
            } else {
              _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
            }
            final String _tmpCalleeName;
            if (_cursor.isNull(_cursorIndexOfCalleeName)) {
              _tmpCalleeName = null;
            } else {
              _tmpCalleeName = _cursor.getString(_cursorIndexOfCalleeName);
            }
            final boolean _tmpNotes;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNotes);
            _tmpNotes = _tmp_1 != 0;
            final Boolean _tmp_is_partial;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsPartial)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPartial);
            }
            if (_tmp_2 == null) {
              _tmp_is_partial = null;
            } else {
              _tmp_is_partial = _tmp_2 != 0;
            }
            final String _tmpNrs_id;
            if (_cursor.isNull(_cursorIndexOfNrsId)) {
              _tmpNrs_id = null;
            } else {
              _tmpNrs_id = _cursor.getString(_cursorIndexOfNrsId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpScope;
            if (_cursor.isNull(_cursorIndexOfScope)) {
              _tmpScope = null;
            } else {
              _tmpScope = _cursor.getString(_cursorIndexOfScope);
            }
            final Boolean _tmpWhiteboards;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWhiteboards)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfWhiteboards);
            }
            if (_tmp_3 == null) {
              _tmpWhiteboards = null;
            } else {
              _tmpWhiteboards = _tmp_3 != 0;
            }
            final Integer _tmpParticipant_count;
            if (_cursor.isNull(_cursorIndexOfParticipantCount)) {
              _tmpParticipant_count = null;
            } else {
              _tmpParticipant_count = _cursor.getInt(_cursorIndexOfParticipantCount);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            final String _tmpHostId;
            if (_cursor.isNull(_cursorIndexOfHostId)) {
              _tmpHostId = null;
            } else {
              _tmpHostId = _cursor.getString(_cursorIndexOfHostId);
            }
            final String _tmpChatTitle;
            if (_cursor.isNull(_cursorIndexOfChatTitle)) {
              _tmpChatTitle = null;
            } else {
              _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
            }
            final Boolean _tmpRecording;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecording)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRecording);
            }
            if (_tmp_4 == null) {
              _tmpRecording = null;
            } else {
              _tmpRecording = _tmp_4 != 0;
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            _item = new CallsEntity(_tmpId,_tmpSynchronize,_tmpCalleeMailId,_tmpModifiedTime,_tmpEndTime,_tmpSessionId,_tmpStatusCode,_tmpCallerId,_tmpCallEndedBy,_tmpStartTime,_tmpAttendTime,_tmpType,_tmpCalleeId,_tmpCallerMailid,_tmpCallerName,_tmpCalleeName,_tmpNotes,_tmp_is_partial,_tmpNrs_id,_tmpTitle,_tmpScope,_tmpWhiteboards,_tmpParticipant_count,_tmpHostName,_tmpHostId,_tmpChatTitle,_tmpRecording,_tmpChatId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object stays alive because the Flow may call
          // this method again.
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage-collected. This is the only place the shared query is
      // returned to Room's pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the ids of ended, synchronized calls, not a number. It uses the same WHERE clause as
  // getCalls but no ordering, and the list's size is the number of matching rows. A row whose id
  // is NULL adds a null entry.
  @Override
  public List<String> getCallsCount() {
    // Selecting only `id` makes each row a single column, which is read at position 0 rather than
    // by name.
    final String _sql = "SELECT id FROM calls WHERE end_time != -1 AND synchronized = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Pre-sized from getCount. With no matching rows, the method returns an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads ended calls whose start_time lies in the closed range [from, to], newest first, as a
  // one-time list. It does not test `synchronized`, so unsynchronized rows in the range are
  // returned as well.
  @Override
  public List<CallsEntity> getCallsListWithInGiveTime(final long from, final long to) {
    // The first placeholder is the upper bound (start_time <= ?) and the second is the lower bound
    // (start_time >= ?), so the arguments are bound as to, then from.
    final String _sql = "SELECT * FROM calls WHERE  end_time !=-1 AND (start_time<=? AND start_time>=?) ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Example: from = 1000 and to = 2000 bind 2000 at index 1 and 1000 at index 2. Rows with
    // start_time 1000, 1500 and 2000 match; 999 and 2001 do not. If from is greater than to, no
    // row can pass both tests and the list is empty.
    _statement.bindLong(_argIndex, to);
    _argIndex = 2;
    _statement.bindLong(_argIndex, from);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously, and the whole result is read into the list before the cursor is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSynchronize = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
      final int _cursorIndexOfCalleeMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_mail_id");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_id");
      final int _cursorIndexOfCallEndedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "call_ended_by");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfAttendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_id");
      final int _cursorIndexOfCallerMailid = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_mailid");
      final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_name");
      final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_name");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfIsPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial");
      final int _cursorIndexOfNrsId = CursorUtil.getColumnIndexOrThrow(_cursor, "nrs_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfWhiteboards = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteboards");
      final int _cursorIndexOfParticipantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participant_count");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
      final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
      final int _cursorIndexOfRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "recording");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final List<CallsEntity> _result = new ArrayList<CallsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallsEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final boolean _tmpSynchronize;
        final int _tmp;
        // synchronized is still mapped although this query does not filter on it, so each entity
        // shows whether its row was stored as synchronized.
        _tmp = _cursor.getInt(_cursorIndexOfSynchronize);
        _tmpSynchronize = _tmp != 0;
        final String _tmpCalleeMailId;
        if (_cursor.isNull(_cursorIndexOfCalleeMailId)) {
          _tmpCalleeMailId = null;
        } else {
          _tmpCalleeMailId = _cursor.getString(_cursorIndexOfCalleeMailId);
        }
        final String _tmpModifiedTime;
        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
          _tmpModifiedTime = null;
        } else {
          _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        }
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpStatusCode;
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _tmpStatusCode = null;
        } else {
          _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
        }
        final String _tmpCallerId;
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _tmpCallerId = null;
        } else {
          _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        final String _tmpCallEndedBy;
        if (_cursor.isNull(_cursorIndexOfCallEndedBy)) {
          _tmpCallEndedBy = null;
        } else {
          _tmpCallEndedBy = _cursor.getString(_cursorIndexOfCallEndedBy);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final Long _tmpAttendTime;
        if (_cursor.isNull(_cursorIndexOfAttendTime)) {
          _tmpAttendTime = null;
        } else {
          _tmpAttendTime = _cursor.getLong(_cursorIndexOfAttendTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCalleeId;
        if (_cursor.isNull(_cursorIndexOfCalleeId)) {
          _tmpCalleeId = null;
        } else {
          _tmpCalleeId = _cursor.getString(_cursorIndexOfCalleeId);
        }
        final String _tmpCallerMailid;
        if (_cursor.isNull(_cursorIndexOfCallerMailid)) {
          _tmpCallerMailid = null;
        } else {
          _tmpCallerMailid = _cursor.getString(_cursorIndexOfCallerMailid);
        }
        final String _tmpCallerName;
        if (_cursor.isNull(_cursorIndexOfCallerName)) {
          _tmpCallerName = null;
        } else {
          _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
        }
        final String _tmpCalleeName;
        if (_cursor.isNull(_cursorIndexOfCalleeName)) {
          _tmpCalleeName = null;
        } else {
          _tmpCalleeName = _cursor.getString(_cursorIndexOfCalleeName);
        }
        final boolean _tmpNotes;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotes);
        _tmpNotes = _tmp_1 != 0;
        final Boolean _tmp_is_partial;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPartial)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPartial);
        }
        if (_tmp_2 == null) {
          _tmp_is_partial = null;
        } else {
          _tmp_is_partial = _tmp_2 != 0;
        }
        final String _tmpNrs_id;
        if (_cursor.isNull(_cursorIndexOfNrsId)) {
          _tmpNrs_id = null;
        } else {
          _tmpNrs_id = _cursor.getString(_cursorIndexOfNrsId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpScope;
        if (_cursor.isNull(_cursorIndexOfScope)) {
          _tmpScope = null;
        } else {
          _tmpScope = _cursor.getString(_cursorIndexOfScope);
        }
        final Boolean _tmpWhiteboards;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfWhiteboards)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfWhiteboards);
        }
        if (_tmp_3 == null) {
          _tmpWhiteboards = null;
        } else {
          _tmpWhiteboards = _tmp_3 != 0;
        }
        final Integer _tmpParticipant_count;
        if (_cursor.isNull(_cursorIndexOfParticipantCount)) {
          _tmpParticipant_count = null;
        } else {
          _tmpParticipant_count = _cursor.getInt(_cursorIndexOfParticipantCount);
        }
        final String _tmpHostName;
        if (_cursor.isNull(_cursorIndexOfHostName)) {
          _tmpHostName = null;
        } else {
          _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        }
        final String _tmpHostId;
        if (_cursor.isNull(_cursorIndexOfHostId)) {
          _tmpHostId = null;
        } else {
          _tmpHostId = _cursor.getString(_cursorIndexOfHostId);
        }
        final String _tmpChatTitle;
        if (_cursor.isNull(_cursorIndexOfChatTitle)) {
          _tmpChatTitle = null;
        } else {
          _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
        }
        final Boolean _tmpRecording;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRecording)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfRecording);
        }
        if (_tmp_4 == null) {
          _tmpRecording = null;
        } else {
          _tmpRecording = _tmp_4 != 0;
        }
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        // Each row becomes a new CallsEntity, appended in the query's descending start_time order.
        _item = new CallsEntity(_tmpId,_tmpSynchronize,_tmpCalleeMailId,_tmpModifiedTime,_tmpEndTime,_tmpSessionId,_tmpStatusCode,_tmpCallerId,_tmpCallEndedBy,_tmpStartTime,_tmpAttendTime,_tmpType,_tmpCalleeId,_tmpCallerMailid,_tmpCallerName,_tmpCalleeName,_tmpNotes,_tmp_is_partial,_tmpNrs_id,_tmpTitle,_tmpScope,_tmpWhiteboards,_tmpParticipant_count,_tmpHostName,_tmpHostId,_tmpChatTitle,_tmpRecording,_tmpChatId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query after the cursor is closed, including when mapping a row throws.
      _statement.release();
    }
  }

  // Missed-call history for one callee within [from, to], newest first. It returns rows whose
  // callee_id equals calleeId and whose status_code is CALL_MISSED, CALL_DECLINED or
  // CALL_MISSED_ON_BUSY. This is the one read in this class that does not exclude rows with
  // end_time -1.
  @Override
  public List<CallsEntity> getCallsListWithInGiveTimeForMissedCall(final long from, final long to,
      final String calleeId) {
    // calleeId appears twice: inside the CALL_DECLINED branch and in the outer `callee_id = ?`.
    // The outer test applies to every row, so the result holds only rows for that callee,
    // whichever status branch matched. The four placeholders, in order, are calleeId, to, from,
    // calleeId.
    final String _sql = "SELECT * FROM calls WHERE (status_code = 'CALL_MISSED' OR ((status_code = 'CALL_DECLINED') AND (callee_id =?)) OR status_code = 'CALL_MISSED_ON_BUSY') AND (start_time<=? AND start_time>=?) AND callee_id =? ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null calleeId is bound as NULL in both places. `callee_id = NULL` is never true in SQL, so
    // the list is then empty.
    if (calleeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calleeId);
    }
    _argIndex = 2;
    // As in getCallsListWithInGiveTime, the upper bound `to` comes before the lower bound `from`,
    // because that is the order of the placeholders in the SQL.
    _statement.bindLong(_argIndex, to);
    _argIndex = 3;
    _statement.bindLong(_argIndex, from);
    _argIndex = 4;
    // Index 4 is the outer callee filter and must get the same value as index 1.
    if (calleeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calleeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSynchronize = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
      final int _cursorIndexOfCalleeMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_mail_id");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_id");
      final int _cursorIndexOfCallEndedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "call_ended_by");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfAttendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_id");
      final int _cursorIndexOfCallerMailid = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_mailid");
      final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_name");
      final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_name");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfIsPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial");
      final int _cursorIndexOfNrsId = CursorUtil.getColumnIndexOrThrow(_cursor, "nrs_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfWhiteboards = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteboards");
      final int _cursorIndexOfParticipantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participant_count");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
      final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
      final int _cursorIndexOfRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "recording");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      // Example: with calleeId 'u1', from 0 and to 500, a CALL_DECLINED row for 'u1' at start_time
      // 300 is included. A CALL_MISSED row for 'u2' at 300 is not, and a CALL_MISSED row for 'u1'
      // at 600 falls outside the range.
      final List<CallsEntity> _result = new ArrayList<CallsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallsEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final boolean _tmpSynchronize;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynchronize);
        _tmpSynchronize = _tmp != 0;
        final String _tmpCalleeMailId;
        if (_cursor.isNull(_cursorIndexOfCalleeMailId)) {
          _tmpCalleeMailId = null;
        } else {
          _tmpCalleeMailId = _cursor.getString(_cursorIndexOfCalleeMailId);
        }
        final String _tmpModifiedTime;
        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
          _tmpModifiedTime = null;
        } else {
          _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        }
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpStatusCode;
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _tmpStatusCode = null;
        } else {
          _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
        }
        final String _tmpCallerId;
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _tmpCallerId = null;
        } else {
          _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        final String _tmpCallEndedBy;
        if (_cursor.isNull(_cursorIndexOfCallEndedBy)) {
          _tmpCallEndedBy = null;
        } else {
          _tmpCallEndedBy = _cursor.getString(_cursorIndexOfCallEndedBy);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final Long _tmpAttendTime;
        if (_cursor.isNull(_cursorIndexOfAttendTime)) {
          _tmpAttendTime = null;
        } else {
          _tmpAttendTime = _cursor.getLong(_cursorIndexOfAttendTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCalleeId;
        if (_cursor.isNull(_cursorIndexOfCalleeId)) {
          _tmpCalleeId = null;
        } else {
          _tmpCalleeId = _cursor.getString(_cursorIndexOfCalleeId);
        }
        final String _tmpCallerMailid;
        if (_cursor.isNull(_cursorIndexOfCallerMailid)) {
          _tmpCallerMailid = null;
        } else {
          _tmpCallerMailid = _cursor.getString(_cursorIndexOfCallerMailid);
        }
        final String _tmpCallerName;
        if (_cursor.isNull(_cursorIndexOfCallerName)) {
          _tmpCallerName = null;
        } else {
          _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
        }
        final String _tmpCalleeName;
        if (_cursor.isNull(_cursorIndexOfCalleeName)) {
          _tmpCalleeName = null;
        } else {
          _tmpCalleeName = _cursor.getString(_cursorIndexOfCalleeName);
        }
        final boolean _tmpNotes;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotes);
        _tmpNotes = _tmp_1 != 0;
        final Boolean _tmp_is_partial;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPartial)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPartial);
        }
        if (_tmp_2 == null) {
          _tmp_is_partial = null;
        } else {
          _tmp_is_partial = _tmp_2 != 0;
        }
        final String _tmpNrs_id;
        if (_cursor.isNull(_cursorIndexOfNrsId)) {
          _tmpNrs_id = null;
        } else {
          _tmpNrs_id = _cursor.getString(_cursorIndexOfNrsId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpScope;
        if (_cursor.isNull(_cursorIndexOfScope)) {
          _tmpScope = null;
        } else {
          _tmpScope = _cursor.getString(_cursorIndexOfScope);
        }
        final Boolean _tmpWhiteboards;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfWhiteboards)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfWhiteboards);
        }
        if (_tmp_3 == null) {
          _tmpWhiteboards = null;
        } else {
          _tmpWhiteboards = _tmp_3 != 0;
        }
        final Integer _tmpParticipant_count;
        if (_cursor.isNull(_cursorIndexOfParticipantCount)) {
          _tmpParticipant_count = null;
        } else {
          _tmpParticipant_count = _cursor.getInt(_cursorIndexOfParticipantCount);
        }
        final String _tmpHostName;
        if (_cursor.isNull(_cursorIndexOfHostName)) {
          _tmpHostName = null;
        } else {
          _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        }
        final String _tmpHostId;
        if (_cursor.isNull(_cursorIndexOfHostId)) {
          _tmpHostId = null;
        } else {
          _tmpHostId = _cursor.getString(_cursorIndexOfHostId);
        }
        final String _tmpChatTitle;
        if (_cursor.isNull(_cursorIndexOfChatTitle)) {
          _tmpChatTitle = null;
        } else {
          _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
        }
        final Boolean _tmpRecording;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRecording)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfRecording);
        }
        if (_tmp_4 == null) {
          _tmpRecording = null;
        } else {
          _tmpRecording = _tmp_4 != 0;
        }
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        // The status is not checked again here; every row the SQL returns is turned into an entity
        // as it is.
        _item = new CallsEntity(_tmpId,_tmpSynchronize,_tmpCalleeMailId,_tmpModifiedTime,_tmpEndTime,_tmpSessionId,_tmpStatusCode,_tmpCallerId,_tmpCallEndedBy,_tmpStartTime,_tmpAttendTime,_tmpType,_tmpCalleeId,_tmpCallerMailid,_tmpCallerName,_tmpCalleeName,_tmpNotes,_tmp_is_partial,_tmpNrs_id,_tmpTitle,_tmpScope,_tmpWhiteboards,_tmpParticipant_count,_tmpHostName,_tmpHostId,_tmpChatTitle,_tmpRecording,_tmpChatId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Flow of ended conference rows, of type audio_conference or video_conference, newest first. It
  // has no `synchronized` test, so unsynchronized conference rows are included. Like getCalls, it
  // runs the query again whenever `calls` changes.
  @Override
  public Flow<List<CallsEntity>> getMeetings() {
    // The two type values are matched exactly, so any other type string, including audio or video,
    // is left out.
    final String _sql = "SELECT * FROM calls WHERE end_time != -1 AND ((type = 'audio_conference') OR (type = 'video_conference')) ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Uses the same observe-and-rerun mechanism as getCalls and watches only the `calls` table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"calls"}, new Callable<List<CallsEntity>>() {
      @Override
      @Nullable
      public List<CallsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSynchronize = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
          final int _cursorIndexOfCalleeMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_mail_id");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_id");
          final int _cursorIndexOfCallEndedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "call_ended_by");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfAttendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_id");
          final int _cursorIndexOfCallerMailid = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_mailid");
          final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_name");
          final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_name");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfIsPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial");
          final int _cursorIndexOfNrsId = CursorUtil.getColumnIndexOrThrow(_cursor, "nrs_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfWhiteboards = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteboards");
          final int _cursorIndexOfParticipantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participant_count");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
          final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
          final int _cursorIndexOfRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "recording");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          // Capacity comes from getCount. When the table holds no conference rows, the Flow still
          // emits an empty list.
          final List<CallsEntity> _result = new ArrayList<CallsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CallsEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpSynchronize;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynchronize);
            _tmpSynchronize = _tmp != 0;
            final String _tmpCalleeMailId;
            if (_cursor.isNull(_cursorIndexOfCalleeMailId)) {
              _tmpCalleeMailId = null;
            } else {
              _tmpCalleeMailId = _cursor.getString(_cursorIndexOfCalleeMailId);
            }
            final String _tmpModifiedTime;
            if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
              _tmpModifiedTime = null;
            } else {
              _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
            }
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
              _tmpStatusCode = null;
            } else {
              _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
            }
            final String _tmpCallerId;
            if (_cursor.isNull(_cursorIndexOfCallerId)) {
              _tmpCallerId = null;
            } else {
              _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
            }
            final String _tmpCallEndedBy;
            if (_cursor.isNull(_cursorIndexOfCallEndedBy)) {
              _tmpCallEndedBy = null;
            } else {
              _tmpCallEndedBy = _cursor.getString(_cursorIndexOfCallEndedBy);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final Long _tmpAttendTime;
            if (_cursor.isNull(_cursorIndexOfAttendTime)) {
              _tmpAttendTime = null;
            } else {
              _tmpAttendTime = _cursor.getLong(_cursorIndexOfAttendTime);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCalleeId;
            if (_cursor.isNull(_cursorIndexOfCalleeId)) {
              _tmpCalleeId = null;
            } else {
              _tmpCalleeId = _cursor.getString(_cursorIndexOfCalleeId);
            }
            final String _tmpCallerMailid;
            if (_cursor.isNull(_cursorIndexOfCallerMailid)) {
              _tmpCallerMailid = null;
            } else {
              _tmpCallerMailid = _cursor.getString(_cursorIndexOfCallerMailid);
            }
            final String _tmpCallerName;
            if (_cursor.isNull(_cursorIndexOfCallerName)) {
              _tmpCallerName = null;
            } else {
              _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
            }
            final String _tmpCalleeName;
            if (_cursor.isNull(_cursorIndexOfCalleeName)) {
              _tmpCalleeName = null;
            } else {
              _tmpCalleeName = _cursor.getString(_cursorIndexOfCalleeName);
            }
            final boolean _tmpNotes;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNotes);
            _tmpNotes = _tmp_1 != 0;
            final Boolean _tmp_is_partial;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsPartial)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPartial);
            }
            if (_tmp_2 == null) {
              _tmp_is_partial = null;
            } else {
              _tmp_is_partial = _tmp_2 != 0;
            }
            final String _tmpNrs_id;
            if (_cursor.isNull(_cursorIndexOfNrsId)) {
              _tmpNrs_id = null;
            } else {
              _tmpNrs_id = _cursor.getString(_cursorIndexOfNrsId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpScope;
            if (_cursor.isNull(_cursorIndexOfScope)) {
              _tmpScope = null;
            } else {
              _tmpScope = _cursor.getString(_cursorIndexOfScope);
            }
            final Boolean _tmpWhiteboards;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWhiteboards)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfWhiteboards);
            }
            if (_tmp_3 == null) {
              _tmpWhiteboards = null;
            } else {
              _tmpWhiteboards = _tmp_3 != 0;
            }
            final Integer _tmpParticipant_count;
            if (_cursor.isNull(_cursorIndexOfParticipantCount)) {
              _tmpParticipant_count = null;
            } else {
              _tmpParticipant_count = _cursor.getInt(_cursorIndexOfParticipantCount);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            final String _tmpHostId;
            if (_cursor.isNull(_cursorIndexOfHostId)) {
              _tmpHostId = null;
            } else {
              _tmpHostId = _cursor.getString(_cursorIndexOfHostId);
            }
            final String _tmpChatTitle;
            if (_cursor.isNull(_cursorIndexOfChatTitle)) {
              _tmpChatTitle = null;
            } else {
              _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
            }
            final Boolean _tmpRecording;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecording)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRecording);
            }
            if (_tmp_4 == null) {
              _tmpRecording = null;
            } else {
              _tmpRecording = _tmp_4 != 0;
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            // Rows of both conference types go through the same 28-column mapping as the other
            // reads; the entity's type field keeps the two apart.
            _item = new CallsEntity(_tmpId,_tmpSynchronize,_tmpCalleeMailId,_tmpModifiedTime,_tmpEndTime,_tmpSessionId,_tmpStatusCode,_tmpCallerId,_tmpCallEndedBy,_tmpStartTime,_tmpAttendTime,_tmpType,_tmpCalleeId,_tmpCallerMailid,_tmpCallerName,_tmpCalleeName,_tmpNotes,_tmp_is_partial,_tmpNrs_id,_tmpTitle,_tmpScope,_tmpWhiteboards,_tmpParticipant_count,_tmpHostName,_tmpHostId,_tmpChatTitle,_tmpRecording,_tmpChatId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor after each emission means at most one cursor is open per run; the
          // pooled query stays for later runs.
          _cursor.close();
        }
      }

      // Gives the shared query back to the pool once the Callable is collected; until then every
      // new run reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Ids of the rows getMeetings would emit, in no particular order. The list's size is the number
  // of ended conference rows.
  @Override
  public List<String> getMeetingsCount() {
    // Same filter as getMeetings, without ORDER BY.
    final String _sql = "SELECT id FROM calls WHERE end_time != -1 AND ((type = 'audio_conference') OR (type = 'video_conference'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest start_time among ended conference rows, or 0 when there are none.
  @Override
  public long getMeetingsSyncTime() {
    // ORDER BY start_time DESC LIMIT 1 picks the newest row, so only its single column is read.
    final String _sql = "SELECT start_time FROM calls WHERE end_time != -1 AND ((type = 'audio_conference') OR (type = 'video_conference')) ORDER BY start_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Example: conference rows with start_time 100 and 250 give 250. With no such rows,
      // moveToFirst is false and 0 is returned.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // 0 means "no matching row", so a caller cannot tell this case apart from a row whose
        // start_time really is 0.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Newest start_time among ended, synchronized rows of any type, using the same filter as
  // getCalls and getCallsCount; 0 if there are none.
  @Override
  public long getSyncTime() {
    // Example: synchronized rows starting at 10 and 40, plus an unsynchronized row at 90, give 40,
    // because the row at 90 fails `synchronized = 1`.
    final String _sql = "SELECT start_time FROM calls WHERE end_time != -1 AND synchronized = 1  ORDER BY start_time DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Ids of ended rows for the given callee whose status is CALL_MISSED, CALL_DECLINED or
  // CALL_MISSED_ON_BUSY. This is the same selection as getMissedCalls without ordering, so at the
  // same moment its size equals the size of that Flow's list.
  @Override
  public List<String> getMissedCallCount(final String calleeId) {
    // Two placeholders, both set to calleeId: the first inside the CALL_DECLINED clause and the
    // second in the outer callee_id test. A null calleeId binds NULL to both and gives an empty
    // list.
    final String _sql = "SELECT id FROM calls WHERE end_time != -1 AND (status_code = 'CALL_MISSED' OR ((status_code = 'CALL_DECLINED') AND (callee_id =?)) OR status_code = 'CALL_MISSED_ON_BUSY') AND callee_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (calleeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calleeId);
    }
    _argIndex = 2;
    if (calleeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calleeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Newest start_time among ended rows with status CALL_MISSED, or 0 when there are none. It has
  // no callee filter and ignores CALL_DECLINED and CALL_MISSED_ON_BUSY rows, so it can differ from
  // the newest entry of getMissedCalls.
  @Override
  public long getMissedCallSyncTime() {
    // Example: a CALL_MISSED row at 300 and a CALL_MISSED_ON_BUSY row at 500 give 300.
    final String _sql = "SELECT start_time FROM calls WHERE end_time != -1 AND status_code = 'CALL_MISSED' ORDER BY start_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Flow version of getMissedCallCount's selection. It returns full entities, newest first, and
  // runs again whenever `calls` changes.
  @Override
  public Flow<List<CallsEntity>> getMissedCalls(final String calleeId) {
    final String _sql = "SELECT * FROM calls WHERE end_time!= -1 AND (status_code = 'CALL_MISSED' OR ((status_code = 'CALL_DECLINED') AND (callee_id =?)) OR status_code = 'CALL_MISSED_ON_BUSY') AND callee_id =? ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The arguments are bound once, here, before the Flow exists. Every new run reuses the same
    // calleeId, so another callee needs a new call to this method.
    int _argIndex = 1;
    if (calleeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calleeId);
    }
    _argIndex = 2;
    if (calleeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calleeId);
    }
    // Each run of the callable reads the whole result into a list and closes the cursor, leaving
    // the bound query for the next run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"calls"}, new Callable<List<CallsEntity>>() {
      @Override
      @Nullable
      public List<CallsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSynchronize = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
          final int _cursorIndexOfCalleeMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_mail_id");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_id");
          final int _cursorIndexOfCallEndedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "call_ended_by");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfAttendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCalleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_id");
          final int _cursorIndexOfCallerMailid = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_mailid");
          final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_name");
          final int _cursorIndexOfCalleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "callee_name");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfIsPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial");
          final int _cursorIndexOfNrsId = CursorUtil.getColumnIndexOrThrow(_cursor, "nrs_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfWhiteboards = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteboards");
          final int _cursorIndexOfParticipantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participant_count");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
          final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
          final int _cursorIndexOfRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "recording");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          // With no missed rows for this callee, the Flow emits an empty list rather than skipping
          // the emission.
          final List<CallsEntity> _result = new ArrayList<CallsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CallsEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpSynchronize;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynchronize);
            _tmpSynchronize = _tmp != 0;
            final String _tmpCalleeMailId;
            if (_cursor.isNull(_cursorIndexOfCalleeMailId)) {
              _tmpCalleeMailId = null;
            } else {
              _tmpCalleeMailId = _cursor.getString(_cursorIndexOfCalleeMailId);
            }
            final String _tmpModifiedTime;
            if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
              _tmpModifiedTime = null;
            } else {
              _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
            }
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
              _tmpStatusCode = null;
            } else {
              _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
            }
            final String _tmpCallerId;
            if (_cursor.isNull(_cursorIndexOfCallerId)) {
              _tmpCallerId = null;
            } else {
              _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
            }
            final String _tmpCallEndedBy;
            if (_cursor.isNull(_cursorIndexOfCallEndedBy)) {
              _tmpCallEndedBy = null;
            } else {
              _tmpCallEndedBy = _cursor.getString(_cursorIndexOfCallEndedBy);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final Long _tmpAttendTime;
            if (_cursor.isNull(_cursorIndexOfAttendTime)) {
              _tmpAttendTime = null;
            } else {
              _tmpAttendTime = _cursor.getLong(_cursorIndexOfAttendTime);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCalleeId;
            if (_cursor.isNull(_cursorIndexOfCalleeId)) {
              _tmpCalleeId = null;
            } else {
              _tmpCalleeId = _cursor.getString(_cursorIndexOfCalleeId);
            }
            final String _tmpCallerMailid;
            if (_cursor.isNull(_cursorIndexOfCallerMailid)) {
              _tmpCallerMailid = null;
            } else {
              _tmpCallerMailid = _cursor.getString(_cursorIndexOfCallerMailid);
            }
            final String _tmpCallerName;
            if (_cursor.isNull(_cursorIndexOfCallerName)) {
              _tmpCallerName = null;
            } else {
              _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
            }
            final String _tmpCalleeName;
            if (_cursor.isNull(_cursorIndexOfCalleeName)) {
              _tmpCalleeName = null;
            } else {
              _tmpCalleeName = _cursor.getString(_cursorIndexOfCalleeName);
            }
            final boolean _tmpNotes;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNotes);
            _tmpNotes = _tmp_1 != 0;
            final Boolean _tmp_is_partial;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsPartial)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPartial);
            }
            if (_tmp_2 == null) {
              _tmp_is_partial = null;
            } else {
              _tmp_is_partial = _tmp_2 != 0;
            }
            final String _tmpNrs_id;
            if (_cursor.isNull(_cursorIndexOfNrsId)) {
              _tmpNrs_id = null;
            } else {
              _tmpNrs_id = _cursor.getString(_cursorIndexOfNrsId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpScope;
            if (_cursor.isNull(_cursorIndexOfScope)) {
              _tmpScope = null;
            } else {
              _tmpScope = _cursor.getString(_cursorIndexOfScope);
            }
            final Boolean _tmpWhiteboards;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWhiteboards)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfWhiteboards);
            }
            if (_tmp_3 == null) {
              _tmpWhiteboards = null;
            } else {
              _tmpWhiteboards = _tmp_3 != 0;
            }
            final Integer _tmpParticipant_count;
            if (_cursor.isNull(_cursorIndexOfParticipantCount)) {
              _tmpParticipant_count = null;
            } else {
              _tmpParticipant_count = _cursor.getInt(_cursorIndexOfParticipantCount);
            }
            final String _tmpHostName;
            if (_cursor.isNull(_cursorIndexOfHostName)) {
              _tmpHostName = null;
            } else {
              _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            }
            final String _tmpHostId;
            if (_cursor.isNull(_cursorIndexOfHostId)) {
              _tmpHostId = null;
            } else {
              _tmpHostId = _cursor.getString(_cursorIndexOfHostId);
            }
            final String _tmpChatTitle;
            if (_cursor.isNull(_cursorIndexOfChatTitle)) {
              _tmpChatTitle = null;
            } else {
              _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
            }
            final Boolean _tmpRecording;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecording)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRecording);
            }
            if (_tmp_4 == null) {
              _tmpRecording = null;
            } else {
              _tmpRecording = _tmp_4 != 0;
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            _item = new CallsEntity(_tmpId,_tmpSynchronize,_tmpCalleeMailId,_tmpModifiedTime,_tmpEndTime,_tmpSessionId,_tmpStatusCode,_tmpCallerId,_tmpCallEndedBy,_tmpStartTime,_tmpAttendTime,_tmpType,_tmpCalleeId,_tmpCallerMailid,_tmpCallerName,_tmpCalleeName,_tmpNotes,_tmp_is_partial,_tmpNrs_id,_tmpTitle,_tmpScope,_tmpWhiteboards,_tmpParticipant_count,_tmpHostName,_tmpHostId,_tmpChatTitle,_tmpRecording,_tmpChatId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query bound with calleeId to Room's pool when the Callable is
      // garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed: every column maps to a String, a long or Long, an int-backed
  // boolean or Boolean, or an Integer, all handled above. Returns an immutable empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
