/*
 * Loads every row of the messagesync table as MessageSyncEntity objects in one suspending read.
 * The query runs inside a Callable that Room executes for the coroutine, using the database given
 * to the constructor; columns are resolved once by name, each row is copied into a new entity, and
 * the cursor and pooled statement are freed in a finally block.
 */
package com.zoho.cliq.chatclient.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.cliq.chatclient.database.entities.MessageSyncEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class MessageSyncDao_Impl implements MessageSyncDao {
  /**
   * Database that the single query here runs against; never reassigned.
   */
  private final RoomDatabase __db;

  public MessageSyncDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Despite its name, the SQL below selects every row of messagesync, not a member table; an empty
   * table gives an empty list.
   */
  @Override
  public Object getAllChatMembers(final Continuation<? super List<MessageSyncEntity>> $completion) {
    final String _sql = "SELECT * FROM messagesync";
    // Zero bind arguments because the SQL has no placeholders; the statement goes back to the pool
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageSyncEntity>>() {
      @Override
      public List<MessageSyncEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each of these six lookups throws if its column is missing from the result, so a schema
          // change fails the call instead of returning partial entities.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCHID = CursorUtil.getColumnIndexOrThrow(_cursor, "CHID");
          final int _cursorIndexOfSTARTTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "STARTTIME");
          final int _cursorIndexOfENDTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "ENDTIME");
          final int _cursorIndexOfSYNC = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC");
          final int _cursorIndexOfHASTOP = CursorUtil.getColumnIndexOrThrow(_cursor, "HASTOP");
          final List<MessageSyncEntity> _result = new ArrayList<MessageSyncEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageSyncEntity _item;
            final int _tmpId;
            // _id is read as a primitive int without a null check; the other five columns map SQL
            // NULL to Java null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCHID;
            if (_cursor.isNull(_cursorIndexOfCHID)) {
              _tmpCHID = null;
            } else {
              _tmpCHID = _cursor.getString(_cursorIndexOfCHID);
            }
            // STARTTIME and ENDTIME are read with getInt into Integer, so only values within int
            // range come back unchanged.
            final Integer _tmpSTARTTIME;
            if (_cursor.isNull(_cursorIndexOfSTARTTIME)) {
              _tmpSTARTTIME = null;
            } else {
              _tmpSTARTTIME = _cursor.getInt(_cursorIndexOfSTARTTIME);
            }
            final Integer _tmpENDTIME;
            if (_cursor.isNull(_cursorIndexOfENDTIME)) {
              _tmpENDTIME = null;
            } else {
              _tmpENDTIME = _cursor.getInt(_cursorIndexOfENDTIME);
            }
            final Integer _tmpSYNC;
            if (_cursor.isNull(_cursorIndexOfSYNC)) {
              _tmpSYNC = null;
            } else {
              _tmpSYNC = _cursor.getInt(_cursorIndexOfSYNC);
            }
            final Integer _tmpHASTOP;
            if (_cursor.isNull(_cursorIndexOfHASTOP)) {
              _tmpHASTOP = null;
            } else {
              _tmpHASTOP = _cursor.getInt(_cursorIndexOfHASTOP);
            }
            // Arguments are positional and must follow the MessageSyncEntity constructor order;
            // STARTTIME, ENDTIME, SYNC and HASTOP are all Integer, so swapping two would still
            // compile.
            _item = new MessageSyncEntity(_tmpId,_tmpCHID,_tmpSTARTTIME,_tmpENDTIME,_tmpSYNC,_tmpHASTOP);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and then releases the statement, even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty because every column maps directly to int, Integer or String, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
