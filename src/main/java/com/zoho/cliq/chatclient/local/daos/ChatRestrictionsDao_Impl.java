/*
 * Stores per-chat restriction settings in chat_restrictions, with rows matched by chat_id in the
 * update and in both lookups. A ChatRestrictions object is spread over nine columns: its nested
 * RestrictedAttachment fills the last two, and the object is rebuilt from the same columns on
 * read. Insert and update each run in their own transaction through adapters built once in the
 * constructor and reused. Reads come either as LiveData that runs the query again after each
 * change to the table, or as a single blocking lookup. Both read forms give null when no row
 * matches the chat.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.local.entities.ChatRestrictions;
import com.zoho.cliq.chatclient.local.entities.RestrictedAttachment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatRestrictionsDao_Impl implements ChatRestrictionsDao {
  // Database that owns every transaction, statement and cursor used below.
  private final RoomDatabase __db;

  // Reused insert adapter; it binds one entity for each execution of its statement.
  private final EntityInsertionAdapter<ChatRestrictions> __insertionAdapterOfChatRestrictions;

  // Reused update adapter; its statement finds the target row by the entity's own chat_id.
  private final EntityDeletionOrUpdateAdapter<ChatRestrictions> __updateAdapterOfChatRestrictions;

  public ChatRestrictionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatRestrictions = new EntityInsertionAdapter<ChatRestrictions>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns an insert that collides with an existing unique key into a replacement
        // of that row, instead of a constraint failure.
        return "INSERT OR REPLACE INTO `chat_restrictions` (`chat_id`,`restricted_message_status`,`message`,`info_msg`,`reply_time`,`place_holder_on_new_message`,`time_to_reply_interval`,`restrictedAttachmentActualStatus`,`restrictedAttachmentStatus`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRestrictions value) {
        if (value.getChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatId());
        }
        // restricted_message_status is a primitive int and is always bound. The nullable fields
        // below bind NULL when they are absent.
        stmt.bindLong(2, value.getRestrictedMessageStatus());
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getInfoMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInfoMsg());
        }
        if (value.getReplyTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getReplyTime());
        }
        if (value.getPlaceHolderOnNewMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlaceHolderOnNewMessage());
        }
        if (value.getTimeToReplyInterval() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTimeToReplyInterval());
        }
        // The embedded attachment has no column of its own. Its two int fields go to slots 8 and
        // 9, and a missing attachment binds NULL to both.
        final RestrictedAttachment _tmpRestrictedAttachment = value.getRestrictedAttachment();
        if (_tmpRestrictedAttachment != null) {
          stmt.bindLong(8, _tmpRestrictedAttachment.getRestrictedAttachmentActualStatus());
          stmt.bindLong(9, _tmpRestrictedAttachment.getRestrictedAttachmentStatus());
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    this.__updateAdapterOfChatRestrictions = new EntityDeletionOrUpdateAdapter<ChatRestrictions>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint failure. A chat_id that has no row changes
        // nothing and raises no error.
        return "UPDATE OR ABORT `chat_restrictions` SET `chat_id` = ?,`restricted_message_status` = ?,`message` = ?,`info_msg` = ?,`reply_time` = ?,`place_holder_on_new_message` = ?,`time_to_reply_interval` = ?,`restrictedAttachmentActualStatus` = ?,`restrictedAttachmentStatus` = ? WHERE `chat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRestrictions value) {
        if (value.getChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatId());
        }
        stmt.bindLong(2, value.getRestrictedMessageStatus());
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getInfoMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInfoMsg());
        }
        if (value.getReplyTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getReplyTime());
        }
        if (value.getPlaceHolderOnNewMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlaceHolderOnNewMessage());
        }
        if (value.getTimeToReplyInterval() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTimeToReplyInterval());
        }
        final RestrictedAttachment _tmpRestrictedAttachment = value.getRestrictedAttachment();
        if (_tmpRestrictedAttachment != null) {
          stmt.bindLong(8, _tmpRestrictedAttachment.getRestrictedAttachmentActualStatus());
          stmt.bindLong(9, _tmpRestrictedAttachment.getRestrictedAttachmentStatus());
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // The tenth placeholder is the WHERE key, bound to the same chat_id as slot 1. The row is
        // found by its current key, and the key is rewritten to the same value.
        if (value.getChatId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChatId());
        }
      }
    };
  }

  // Empty because every column maps to a String, int or Long, which need no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertRestriction(final ChatRestrictions chatRestrictions) {
    // Throws if a suspending transaction is open that this thread is not part of, so this blocking
    // write cannot interleave with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction, so the row becomes visible, and the tracked LiveData
      // refreshes, only after the transaction commits.
      __insertionAdapterOfChatRestrictions.insert(chatRestrictions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRestrictions(final ChatRestrictions chatRestrictions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE and returns the number of changed rows, which this method discards;
      // callers cannot tell whether a row existed.
      __updateAdapterOfChatRestrictions.handle(chatRestrictions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<ChatRestrictions> observeChatRestrictionsData(final String chatId) {
    final String _sql = "SELECT * FROM chat_restrictions WHERE chat_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chatId binds NULL, and chat_id=NULL is never true in SQL, so the query then matches
    // nothing and the result is null.
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    // The whole chat_restrictions table is tracked, so a write for any chat starts a new query for
    // this one. The LiveData holds null while no row exists.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_restrictions"}, false, new Callable<ChatRestrictions>() {
      @Override
      public ChatRestrictions call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfRestrictedMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "restricted_message_status");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfInfoMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "info_msg");
          final int _cursorIndexOfReplyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_time");
          final int _cursorIndexOfPlaceHolderOnNewMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "place_holder_on_new_message");
          final int _cursorIndexOfTimeToReplyInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "time_to_reply_interval");
          final int _cursorIndexOfRestrictedAttachmentActualStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedAttachmentActualStatus");
          final int _cursorIndexOfRestrictedAttachmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedAttachmentStatus");
          final ChatRestrictions _result;
          // Only the first row is mapped; any further rows with the same chat_id are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final int _tmpRestrictedMessageStatus;
            _tmpRestrictedMessageStatus = _cursor.getInt(_cursorIndexOfRestrictedMessageStatus);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpInfoMsg;
            if (_cursor.isNull(_cursorIndexOfInfoMsg)) {
              _tmpInfoMsg = null;
            } else {
              _tmpInfoMsg = _cursor.getString(_cursorIndexOfInfoMsg);
            }
            // reply_time and time_to_reply_interval are nullable, so they are read into Long and
            // stay null instead of becoming 0.
            final Long _tmpReplyTime;
            if (_cursor.isNull(_cursorIndexOfReplyTime)) {
              _tmpReplyTime = null;
            } else {
              _tmpReplyTime = _cursor.getLong(_cursorIndexOfReplyTime);
            }
            final String _tmpPlaceHolderOnNewMessage;
            if (_cursor.isNull(_cursorIndexOfPlaceHolderOnNewMessage)) {
              _tmpPlaceHolderOnNewMessage = null;
            } else {
              _tmpPlaceHolderOnNewMessage = _cursor.getString(_cursorIndexOfPlaceHolderOnNewMessage);
            }
            final Long _tmpTimeToReplyInterval;
            if (_cursor.isNull(_cursorIndexOfTimeToReplyInterval)) {
              _tmpTimeToReplyInterval = null;
            } else {
              _tmpTimeToReplyInterval = _cursor.getLong(_cursorIndexOfTimeToReplyInterval);
            }
            final int _tmpRestrictedAttachmentActualStatus;
            // getInt on a NULL column returns 0 on SQLite cursors. A row stored without an
            // attachment therefore reads back as RestrictedAttachment(0, 0), not as null.
            _tmpRestrictedAttachmentActualStatus = _cursor.getInt(_cursorIndexOfRestrictedAttachmentActualStatus);
            final int _tmpRestrictedAttachmentStatus;
            _tmpRestrictedAttachmentStatus = _cursor.getInt(_cursorIndexOfRestrictedAttachmentStatus);
            final RestrictedAttachment _tmpRestrictedAttachment;
            final int _tmpActualStatus;
            _tmpActualStatus = _tmpRestrictedAttachmentActualStatus;
            final int _tmpStatus;
            _tmpStatus = _tmpRestrictedAttachmentStatus;
            // The attachment is built from its two columns before the outer entity, which takes it
            // as its last constructor argument.
            _tmpRestrictedAttachment = new RestrictedAttachment(_tmpActualStatus,_tmpStatus);
            _result = new ChatRestrictions(_tmpChatId,_tmpRestrictedMessageStatus,_tmpMessage,_tmpInfoMsg,_tmpReplyTime,_tmpPlaceHolderOnNewMessage,_tmpTimeToReplyInterval,_tmpRestrictedAttachment);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement only when the callable is garbage collected, because each
        // refresh runs it again.
        _statement.release();
      }
    });
  }

  @Override
  public ChatRestrictions getChatRestrictionData(final String chatId) {
    final String _sql = "SELECT * FROM chat_restrictions WHERE chat_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    // Runs synchronously on the calling thread, unlike the LiveData form above, which queries on
    // Room's executor when observed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, so mapping does not depend on the table's column order; a
      // missing column throws.
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfRestrictedMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "restricted_message_status");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfInfoMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "info_msg");
      final int _cursorIndexOfReplyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_time");
      final int _cursorIndexOfPlaceHolderOnNewMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "place_holder_on_new_message");
      final int _cursorIndexOfTimeToReplyInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "time_to_reply_interval");
      final int _cursorIndexOfRestrictedAttachmentActualStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedAttachmentActualStatus");
      final int _cursorIndexOfRestrictedAttachmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedAttachmentStatus");
      final ChatRestrictions _result;
      // Returns null when no row exists for the chat, so callers must check for null before using
      // the result.
      if (_cursor.moveToFirst()) {
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final int _tmpRestrictedMessageStatus;
        _tmpRestrictedMessageStatus = _cursor.getInt(_cursorIndexOfRestrictedMessageStatus);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpInfoMsg;
        if (_cursor.isNull(_cursorIndexOfInfoMsg)) {
          _tmpInfoMsg = null;
        } else {
          _tmpInfoMsg = _cursor.getString(_cursorIndexOfInfoMsg);
        }
        final Long _tmpReplyTime;
        if (_cursor.isNull(_cursorIndexOfReplyTime)) {
          _tmpReplyTime = null;
        } else {
          _tmpReplyTime = _cursor.getLong(_cursorIndexOfReplyTime);
        }
        final String _tmpPlaceHolderOnNewMessage;
        if (_cursor.isNull(_cursorIndexOfPlaceHolderOnNewMessage)) {
          _tmpPlaceHolderOnNewMessage = null;
        } else {
          _tmpPlaceHolderOnNewMessage = _cursor.getString(_cursorIndexOfPlaceHolderOnNewMessage);
        }
        final Long _tmpTimeToReplyInterval;
        if (_cursor.isNull(_cursorIndexOfTimeToReplyInterval)) {
          _tmpTimeToReplyInterval = null;
        } else {
          _tmpTimeToReplyInterval = _cursor.getLong(_cursorIndexOfTimeToReplyInterval);
        }
        // The same NULL-to-0 reading applies here, so the attachment comes back non-null with both
        // statuses at 0 when they were stored empty.
        final int _tmpRestrictedAttachmentActualStatus;
        _tmpRestrictedAttachmentActualStatus = _cursor.getInt(_cursorIndexOfRestrictedAttachmentActualStatus);
        final int _tmpRestrictedAttachmentStatus;
        _tmpRestrictedAttachmentStatus = _cursor.getInt(_cursorIndexOfRestrictedAttachmentStatus);
        final RestrictedAttachment _tmpRestrictedAttachment;
        final int _tmpActualStatus;
        _tmpActualStatus = _tmpRestrictedAttachmentActualStatus;
        final int _tmpStatus;
        _tmpStatus = _tmpRestrictedAttachmentStatus;
        _tmpRestrictedAttachment = new RestrictedAttachment(_tmpActualStatus,_tmpStatus);
        _result = new ChatRestrictions(_tmpChatId,_tmpRestrictedMessageStatus,_tmpMessage,_tmpInfoMsg,_tmpReplyTime,_tmpPlaceHolderOnNewMessage,_tmpTimeToReplyInterval,_tmpRestrictedAttachment);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
