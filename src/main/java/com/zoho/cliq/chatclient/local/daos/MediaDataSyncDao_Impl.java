/*
 * Reads sync records from the media_data_sync table, each holding a chat id, a media category
 * type, a start time and a next token under an integer pk_id. Both methods bind their arguments to
 * a pooled query and run it on the calling thread after the suspending-transaction check. They
 * then map columns by name into MediaDataSync and release the cursor and the query in finally. One
 * method returns all records for a chat, ordered by category. The other returns the record for one
 * chat and category, or null.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.cliq.chatclient.local.entities.MediaDataSync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDataSyncDao_Impl implements MediaDataSyncDao {
  // This class only reads, so it builds no insert adapter and no shared statement.
  private final RoomDatabase __db;

  public MediaDataSyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<MediaDataSync> getMediaSyncDetails(final String chatId) {
    // The order is ascending media_category_type, so one chat's list runs from the lowest category
    // number upward.
    final String _sql = "SELECT * from media_data_sync WHERE ch_id=? order by media_category_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chatId binds NULL. Since ch_id=NULL never matches, the result is then an empty list.
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
      final int _cursorIndexOfChId = CursorUtil.getColumnIndexOrThrow(_cursor, "ch_id");
      final int _cursorIndexOfMediaCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_category_type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNextToken = CursorUtil.getColumnIndexOrThrow(_cursor, "next_token");
      final List<MediaDataSync> _result = new ArrayList<MediaDataSync>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaDataSync _item;
        final int _tmpPkId;
        // pk_id, media_category_type and start_time are read as primitives with no null check,
        // while ch_id and next_token keep a NULL as a Java null.
        _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
        final String _tmpChId;
        if (_cursor.isNull(_cursorIndexOfChId)) {
          _tmpChId = null;
        } else {
          _tmpChId = _cursor.getString(_cursorIndexOfChId);
        }
        final int _tmpMediaCategoryType;
        _tmpMediaCategoryType = _cursor.getInt(_cursorIndexOfMediaCategoryType);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final String _tmpNextToken;
        if (_cursor.isNull(_cursorIndexOfNextToken)) {
          _tmpNextToken = null;
        } else {
          _tmpNextToken = _cursor.getString(_cursorIndexOfNextToken);
        }
        _item = new MediaDataSync(_tmpPkId,_tmpChId,_tmpMediaCategoryType,_tmpStartTime,_tmpNextToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MediaDataSync getMediaSync(final String chatId, final int categoryType) {
    final String _sql = "SELECT * from media_data_sync WHERE ch_id=? and media_category_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    // The second slot takes categoryType, an int widened to a long because integers are bound
    // through bindLong.
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
      final int _cursorIndexOfChId = CursorUtil.getColumnIndexOrThrow(_cursor, "ch_id");
      final int _cursorIndexOfMediaCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_category_type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNextToken = CursorUtil.getColumnIndexOrThrow(_cursor, "next_token");
      final MediaDataSync _result;
      // Only the first row is mapped. If several rows share this chat and category, which one
      // comes first is not fixed by the query. No matching row gives null.
      if (_cursor.moveToFirst()) {
        final int _tmpPkId;
        _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
        final String _tmpChId;
        if (_cursor.isNull(_cursorIndexOfChId)) {
          _tmpChId = null;
        } else {
          _tmpChId = _cursor.getString(_cursorIndexOfChId);
        }
        final int _tmpMediaCategoryType;
        _tmpMediaCategoryType = _cursor.getInt(_cursorIndexOfMediaCategoryType);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final String _tmpNextToken;
        if (_cursor.isNull(_cursorIndexOfNextToken)) {
          _tmpNextToken = null;
        } else {
          _tmpNextToken = _cursor.getString(_cursorIndexOfNextToken);
        }
        _result = new MediaDataSync(_tmpPkId,_tmpChId,_tmpMediaCategoryType,_tmpStartTime,_tmpNextToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because the columns map to int, long and String with no converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
