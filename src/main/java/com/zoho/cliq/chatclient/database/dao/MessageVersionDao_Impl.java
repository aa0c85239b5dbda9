/*
 * Loads every row of the messageversion table as MessageVersionEntity objects in one suspending
 * read. Room runs the Callable for the calling coroutine against the database passed to the
 * constructor; column indices are resolved once, each row becomes a new entity, and the cursor and
 * pooled statement are freed in a finally block whatever the outcome.
 */
package com.zoho.cliq.chatclient.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.cliq.chatclient.database.entities.MessageVersionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class MessageVersionDao_Impl implements MessageVersionDao {
  /**
   * Database that the single query here runs against; never reassigned.
   */
  private final RoomDatabase __db;

  public MessageVersionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns the list or the coroutine suspension marker from CoroutinesRoom.execute; an empty
   * table gives an empty list.
   */
  @Override
  public Object getAllMessageVersions(
      final Continuation<? super List<MessageVersionEntity>> $completion) {
    final String _sql = "SELECT * FROM messageversion";
    // Zero bind arguments because the SQL has no placeholders; the statement goes back to the pool
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageVersionEntity>>() {
      @Override
      public List<MessageVersionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if its column is missing, so renaming any of the six columns fails
          // the whole call.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCHID = CursorUtil.getColumnIndexOrThrow(_cursor, "CHID");
          final int _cursorIndexOfMSGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "MSGUID");
          final int _cursorIndexOfMSG = CursorUtil.getColumnIndexOrThrow(_cursor, "MSG");
          final int _cursorIndexOfTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME");
          final int _cursorIndexOfMETAEDIT = CursorUtil.getColumnIndexOrThrow(_cursor, "METAEDIT");
          final List<MessageVersionEntity> _result = new ArrayList<MessageVersionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageVersionEntity _item;
            final int _tmpId;
            // _id is read as a primitive int without a null check; all other columns keep SQL NULL
            // as Java null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCHID;
            if (_cursor.isNull(_cursorIndexOfCHID)) {
              _tmpCHID = null;
            } else {
              _tmpCHID = _cursor.getString(_cursorIndexOfCHID);
            }
            final String _tmpMSGUID;
            if (_cursor.isNull(_cursorIndexOfMSGUID)) {
              _tmpMSGUID = null;
            } else {
              _tmpMSGUID = _cursor.getString(_cursorIndexOfMSGUID);
            }
            final String _tmpMSG;
            if (_cursor.isNull(_cursorIndexOfMSG)) {
              _tmpMSG = null;
            } else {
              _tmpMSG = _cursor.getString(_cursorIndexOfMSG);
            }
            // TIME is read as a String, not a number, so it reaches the entity exactly as stored.
            final String _tmpTIME;
            if (_cursor.isNull(_cursorIndexOfTIME)) {
              _tmpTIME = null;
            } else {
              _tmpTIME = _cursor.getString(_cursorIndexOfTIME);
            }
            final String _tmpMETAEDIT;
            if (_cursor.isNull(_cursorIndexOfMETAEDIT)) {
              _tmpMETAEDIT = null;
            } else {
              _tmpMETAEDIT = _cursor.getString(_cursorIndexOfMETAEDIT);
            }
            // Every argument after the id is a String, so the order must match the
            // MessageVersionEntity constructor exactly; a swap would compile and misplace data.
            _item = new MessageVersionEntity(_tmpId,_tmpCHID,_tmpMSGUID,_tmpMSG,_tmpTIME,_tmpMETAEDIT);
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
   * Empty because every column maps directly to int or String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
