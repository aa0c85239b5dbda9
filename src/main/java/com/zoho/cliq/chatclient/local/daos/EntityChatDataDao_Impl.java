/*
 * Writes and looks up rows of the entity_chat_data table, which links an entity_chat_id to a
 * chat_id and a title, all stored as text. Inserts go through an adapter compiled once per
 * instance and run in their own transaction. Each lookup binds its key to a pooled query, runs it
 * on the calling thread, and releases the cursor and the query in finally. One lookup returns
 * every row for an entity id. The other returns only the entity id from the first row matching a
 * chat id.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.local.entities.EntityChatData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntityChatDataDao_Impl implements EntityChatDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EntityChatData> __insertionAdapterOfEntityChatData;

  public EntityChatDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityChatData = new EntityInsertionAdapter<EntityChatData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing.
        return "INSERT OR REPLACE INTO `entity_chat_data` (`entity_chat_id`,`chat_id`,`title`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityChatData value) {
        // Each nullable String is bound as NULL or as text at its position: 1 is entity_chat_id, 2
        // is chat_id and 3 is title, matching the INSERT column list.
        if (value.getEntityChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEntityChatId());
        }
        if (value.getChatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChatId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
      }
    };
  }

  @Override
  public void insertEntityChatData(final EntityChatData entityChatData) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if it completes. An exception skips setTransactionSuccessful, so
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityChatData.insert(entityChatData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EntityChatData> getEntityDataFromEntityId(final String entityId) {
    final String _sql = "SELECT * FROM entity_chat_data WHERE entity_chat_id=?";
    // acquire takes a pooled query with one argument slot, and the release in finally returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null entityId binds NULL, and entity_chat_id=NULL is never true, so the method then
    // returns an empty list.
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntityChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_chat_id");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // The list is presized to the row count, and an unmatched id gives an empty list, never
      // null.
      final List<EntityChatData> _result = new ArrayList<EntityChatData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EntityChatData _item;
        final String _tmpEntityChatId;
        if (_cursor.isNull(_cursorIndexOfEntityChatId)) {
          _tmpEntityChatId = null;
        } else {
          _tmpEntityChatId = _cursor.getString(_cursorIndexOfEntityChatId);
        }
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item = new EntityChatData(_tmpEntityChatId,_tmpChatId,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getEntityIdFromChatId(final String chatId) {
    // Only one column is selected, so the cursor is read at index 0 rather than by column name.
    final String _sql = "SELECT entity_chat_id FROM entity_chat_data WHERE chat_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read. If several rows share the chat_id, the query has no ORDER BY,
      // so which row comes first is not fixed. Both no row and a NULL entity_chat_id give null.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column is a plain String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
