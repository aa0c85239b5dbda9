/*
 * Stores and reads chat media gallery entries through Room, over two tables. media_gallery_data
 * holds one row per media item, and updates and single deletes match it by message_uid.
 * media_data_sync holds a per-chat, per-media-category record with a start_time and a next_token.
 * Every write method runs inside a database transaction, and the fixed-SQL writes reuse shared
 * statements that are acquired, bound, executed and then released. Reads map cursor rows into
 * entity objects, either once on the calling thread or as LiveData that re-runs when a watched
 * table changes; the two filtered reads hide gallery rows older than the matching sync record's
 * start_time.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.local.entities.MediaDataSync;
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaGalleryDataDao_Impl implements MediaGalleryDataDao {
  // The one database that every statement and transaction here goes through; its invalidation
  // tracker also drives the LiveData queries, so all adapters and shared statements must be built
  // against this same instance.
  private final RoomDatabase __db;

  // Writes MediaDataSync rows with INSERT OR REPLACE; insertMediaDataSync drives it through the
  // entity's getters in column order.
  private final EntityInsertionAdapter<MediaDataSync> __insertionAdapterOfMediaDataSync;

  // Writes MediaGalleryData rows with INSERT OR REPLACE, for a single item or a whole list, always
  // binding all fourteen columns.
  private final EntityInsertionAdapter<MediaGalleryData> __insertionAdapterOfMediaGalleryData;

  // Rewrites a whole media_data_sync row that is found by its pk_id; used by
  // updateMediaGalleryDataSync.
  private final EntityDeletionOrUpdateAdapter<MediaDataSync> __updateAdapterOfMediaDataSync;

  // Rewrites a whole media_gallery_data row that is found by its message_uid; used by
  // updateMediaGalleryData.
  private final EntityDeletionOrUpdateAdapter<MediaGalleryData> __updateAdapterOfMediaGalleryData;

  // Each SharedSQLiteStatement below keeps one compiled statement for reuse across calls; callers
  // acquire it, bind, execute and release it, and an overlapping caller gets a fresh statement
  // instead of the busy one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaGalleryData;

  private final SharedSQLiteStatement __preparedStmtOfChangeSync;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUnsynced;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaSyncForChat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaGalleryDataForChat;

  // Only builds the adapter and statement objects; none of their SQL runs here, and each
  // createQuery is consulted when the statement is first needed.
  public MediaGalleryDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs SQL from createQuery with a bind method that fills the placeholders from
    // one entity; the insert and handle calls in the write methods below call bind once per
    // entity.
    this.__insertionAdapterOfMediaDataSync = new EntityInsertionAdapter<MediaDataSync>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a pkId of 0 into NULL, so 0 means "no key yet" and the database assigns the
        // key when pk_id is an auto-assigned integer primary key; any other value is written as
        // given, and REPLACE then overwrites a row that already has that key.
        return "INSERT OR REPLACE INTO `media_data_sync` (`pk_id`,`ch_id`,`media_category_type`,`start_time`,`next_token`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaDataSync value) {
        // Placeholder positions must follow the column list in createQuery exactly: 1 pk_id, 2
        // ch_id, 3 media_category_type, 4 start_time, 5 next_token; moving a column in one place
        // without the other silently stores values in the wrong columns.
        stmt.bindLong(1, value.getPkId());
        // Nullable strings bind as SQL NULL instead of failing; the category type and start time
        // are primitives and are always bound as longs.
        if (value.getChatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChatId());
        }
        stmt.bindLong(3, value.getMediaCategoryType());
        stmt.bindLong(4, value.getStart_time());
        if (value.getNextToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNextToken());
        }
      }
    };
    this.__insertionAdapterOfMediaGalleryData = new EntityInsertionAdapter<MediaGalleryData>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means a row that clashes on a unique or primary key is removed and the new row
        // written in its place, so inserting the same item again overwrites it instead of
        // throwing.
        return "INSERT OR REPLACE INTO `media_gallery_data` (`ch_id`,`message_uid`,`sender_name`,`sender_id`,`message_type`,`s_time`,`attachment_id`,`has_thumbnail`,`filename_or_msg`,`size`,`meta`,`content_type`,`sync`,`access`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaGalleryData value) {
        // Positions 1 to 14 follow the column list above; each nullable string is checked before
        // binding so a missing value is stored as NULL.
        if (value.getChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatId());
        }
        if (value.getMsgUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsgUid());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSenderName());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSenderId());
        }
        // message_type, s_time and sync are primitives and always bound; has_thumbnail and size
        // are boxed, so they may be null and bind NULL when absent.
        stmt.bindLong(5, value.getMessageType());
        stmt.bindLong(6, value.getSTime());
        if (value.getAttachmentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAttachmentId());
        }
        if (value.getHasThumbNail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getHasThumbNail());
        }
        if (value.getFileNameOrMsg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileNameOrMsg());
        }
        if (value.getSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSize());
        }
        if (value.getMeta() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMeta());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContentType());
        }
        stmt.bindLong(13, value.getSync());
        if (value.getAccess() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAccess());
        }
      }
    };
    this.__updateAdapterOfMediaDataSync = new EntityDeletionOrUpdateAdapter<MediaDataSync>(__db) {
      @Override
      public String createQuery() {
        // pk_id appears in both SET and WHERE, so the same key is bound twice and never changes
        // through this update; when no row has that key nothing is written. OR ABORT undoes just
        // this statement if it breaks a constraint.
        return "UPDATE OR ABORT `media_data_sync` SET `pk_id` = ?,`ch_id` = ?,`media_category_type` = ?,`start_time` = ?,`next_token` = ? WHERE `pk_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaDataSync value) {
        stmt.bindLong(1, value.getPkId());
        if (value.getChatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChatId());
        }
        stmt.bindLong(3, value.getMediaCategoryType());
        stmt.bindLong(4, value.getStart_time());
        if (value.getNextToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNextToken());
        }
        // Position 6 feeds the WHERE clause; it repeats position 1, so the row is located and
        // rewritten under the same key.
        stmt.bindLong(6, value.getPkId());
      }
    };
    this.__updateAdapterOfMediaGalleryData = new EntityDeletionOrUpdateAdapter<MediaGalleryData>(__db) {
      @Override
      public String createQuery() {
        // Every column, message_uid included, is rewritten for the row whose message_uid equals
        // the entity's; the SET and WHERE values come from the same getter, so the row keeps its
        // identifier.
        return "UPDATE OR ABORT `media_gallery_data` SET `ch_id` = ?,`message_uid` = ?,`sender_name` = ?,`sender_id` = ?,`message_type` = ?,`s_time` = ?,`attachment_id` = ?,`has_thumbnail` = ?,`filename_or_msg` = ?,`size` = ?,`meta` = ?,`content_type` = ?,`sync` = ?,`access` = ? WHERE `message_uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaGalleryData value) {
        if (value.getChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatId());
        }
        if (value.getMsgUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsgUid());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSenderName());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSenderId());
        }
        stmt.bindLong(5, value.getMessageType());
        stmt.bindLong(6, value.getSTime());
        if (value.getAttachmentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAttachmentId());
        }
        if (value.getHasThumbNail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getHasThumbNail());
        }
        if (value.getFileNameOrMsg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileNameOrMsg());
        }
        if (value.getSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSize());
        }
        if (value.getMeta() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMeta());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContentType());
        }
        stmt.bindLong(13, value.getSync());
        if (value.getAccess() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAccess());
        }
        // Position 15 is the WHERE key; a null msgUid binds NULL, and message_uid = NULL matches
        // no row, so the update then changes nothing.
        if (value.getMsgUid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMsgUid());
        }
      }
    };
    this.__preparedStmtOfDeleteMediaGalleryData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes a single gallery item by its message_uid, from every chat it may appear in,
        // since ch_id is not part of the condition.
        final String _query = "DELETE FROM media_gallery_data WHERE message_uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both time bounds are inclusive: with start 100 and end 200, rows of that chat and type
        // with s_time 100, 150 or 200 get sync set to 1, while rows at 99 or 201 keep their value.
        final String _query = "UPDATE media_gallery_data SET sync = 1 WHERE s_time >= ? AND s_time <= ? AND ch_id = ? and message_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUnsynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only rows whose sync is already 1 within the inclusive time range for the chat
        // and type; rows in the range with any other sync value, and rows outside it, are kept.
        final String _query = "DELETE FROM media_gallery_data where sync = 1 AND s_time >= ? AND s_time <= ? and ch_id = ? and message_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMediaSyncForChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every sync record of one chat, across all media categories.
        final String _query = "DELETE FROM media_data_sync WHERE ch_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMediaGalleryDataForChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every gallery row of one chat, of every message type and time.
        final String _query = "DELETE FROM media_gallery_data WHERE ch_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMediaDataSync(final MediaDataSync mediaData) {
    // Room's guard that fails fast when this blocking call is made while a coroutine transaction
    // holds the database from another thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaDataSync.insert(mediaData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMediaGalleryData(final MediaGalleryData mediaData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaGalleryData.insert(mediaData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllMediaGalleryData(final List<MediaGalleryData> mediaList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaGalleryData.insert(mediaList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMediaGalleryDataSync(final MediaDataSync mediaDataSync) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMediaDataSync.handle(mediaDataSync);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMediaGalleryData(final MediaGalleryData mediaData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMediaGalleryData.handle(mediaData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMediaGalleryData(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMediaGalleryData.acquire();
    int _argIndex = 1;
    // A null uid binds NULL, and message_uid = NULL matches nothing, so the call then deletes no
    // rows.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must come after execution; releasing earlier would let another caller rebind the
      // same statement while it is still in use here.
      __preparedStmtOfDeleteMediaGalleryData.release(_stmt);
    }
  }

  @Override
  public void changeSync(final long startTime, final long endTime, final String chatId,
      final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeSync.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, endTime);
    _argIndex = 3;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeSync.release(_stmt);
    }
  }

  @Override
  public void deleteUnsynced(final long startTime, final long endTime, final String chatId,
      final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnsynced.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, endTime);
    _argIndex = 3;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnsynced.release(_stmt);
    }
  }

  @Override
  public void deleteMediaSyncForChat(final String chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMediaSyncForChat.acquire();
    int _argIndex = 1;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMediaSyncForChat.release(_stmt);
    }
  }

  @Override
  public void deleteMediaGalleryDataForChat(final String chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMediaGalleryDataForChat.acquire();
    int _argIndex = 1;
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMediaGalleryDataForChat.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MediaGalleryData>> getAllMediaGalleryData(final String chatId) {
    final String _sql = "SELECT * FROM media_gallery_data WHERE ch_id=? ORDER BY s_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    // The tracker re-runs call() whenever media_gallery_data changes while the LiveData is
    // observed; false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"media_gallery_data"}, false, new Callable<List<MediaGalleryData>>() {
      @Override
      public List<MediaGalleryData> call() throws Exception {
        // The cursor is closed after each run, but the statement is not released here because
        // later re-runs need it with the same bound arguments.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run so SELECT * works whatever the
          // table's column order; a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ch_id");
          final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfSTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_time");
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
          final int _cursorIndexOfHasThumbNail = CursorUtil.getColumnIndexOrThrow(_cursor, "has_thumbnail");
          final int _cursorIndexOfFileNameOrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "filename_or_msg");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          // getCount presizes the list to the number of matched rows, so adding items never needs
          // to grow it.
          final List<MediaGalleryData> _result = new ArrayList<MediaGalleryData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MediaGalleryData _item;
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final String _tmpMsgUid;
            if (_cursor.isNull(_cursorIndexOfMsgUid)) {
              _tmpMsgUid = null;
            } else {
              _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
            }
            final String _tmpSenderName;
            if (_cursor.isNull(_cursorIndexOfSenderName)) {
              _tmpSenderName = null;
            } else {
              _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            }
            final String _tmpSenderId;
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _tmpSenderId = null;
            } else {
              _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            }
            // message_type, s_time and sync are read without a null check; a NULL stored there
            // would come back as 0.
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSTime;
            _tmpSTime = _cursor.getLong(_cursorIndexOfSTime);
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            // Boxed fields keep NULL as null, so the entity can tell an absent thumbnail flag or
            // size from 0.
            final Integer _tmpHasThumbNail;
            if (_cursor.isNull(_cursorIndexOfHasThumbNail)) {
              _tmpHasThumbNail = null;
            } else {
              _tmpHasThumbNail = _cursor.getInt(_cursorIndexOfHasThumbNail);
            }
            final String _tmpFileNameOrMsg;
            if (_cursor.isNull(_cursorIndexOfFileNameOrMsg)) {
              _tmpFileNameOrMsg = null;
            } else {
              _tmpFileNameOrMsg = _cursor.getString(_cursorIndexOfFileNameOrMsg);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final String _tmpMeta;
            if (_cursor.isNull(_cursorIndexOfMeta)) {
              _tmpMeta = null;
            } else {
              _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            // Constructor arguments follow the entity's field order, not the cursor's, which is
            // why each value is read into its own local first.
            _item = new MediaGalleryData(_tmpChatId,_tmpMsgUid,_tmpSenderName,_tmpSenderId,_tmpMessageType,_tmpSTime,_tmpAttachmentId,_tmpHasThumbNail,_tmpFileNameOrMsg,_tmpSize,_tmpMeta,_tmpContentType,_tmpSync,_tmpAccess);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MediaGalleryData>> getMediaGalleryDataForType(final String chatId,
      final Integer type) {
    // If no sync record matches, the subquery yields NULL, s_time >= NULL is never true, and the
    // list is empty; if several match, SQLite uses the first one the subquery returns.
    final String _sql = "SELECT * FROM media_gallery_data WHERE ch_id=? and message_type = ? and s_time >=(SELECT start_time FROM media_data_sync where ch_id=? and media_category_type=?) ORDER BY s_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type);
    }
    // The chat and type are bound twice because each appears once in the outer query and once in
    // the subquery; a null type binds NULL and so matches nothing.
    _argIndex = 3;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 4;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type);
    }
    // Both tables are watched, so inserting or updating a sync record also refreshes the list, not
    // only changes to gallery rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"media_gallery_data","media_data_sync"}, false, new Callable<List<MediaGalleryData>>() {
      @Override
      public List<MediaGalleryData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ch_id");
          final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfSTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_time");
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
          final int _cursorIndexOfHasThumbNail = CursorUtil.getColumnIndexOrThrow(_cursor, "has_thumbnail");
          final int _cursorIndexOfFileNameOrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "filename_or_msg");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final List<MediaGalleryData> _result = new ArrayList<MediaGalleryData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MediaGalleryData _item;
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final String _tmpMsgUid;
            if (_cursor.isNull(_cursorIndexOfMsgUid)) {
              _tmpMsgUid = null;
            } else {
              _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
            }
            final String _tmpSenderName;
            if (_cursor.isNull(_cursorIndexOfSenderName)) {
              _tmpSenderName = null;
            } else {
              _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            }
            final String _tmpSenderId;
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _tmpSenderId = null;
            } else {
              _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            }
            final int _tmpMessageType;
            _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
            final long _tmpSTime;
            _tmpSTime = _cursor.getLong(_cursorIndexOfSTime);
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            final Integer _tmpHasThumbNail;
            if (_cursor.isNull(_cursorIndexOfHasThumbNail)) {
              _tmpHasThumbNail = null;
            } else {
              _tmpHasThumbNail = _cursor.getInt(_cursorIndexOfHasThumbNail);
            }
            final String _tmpFileNameOrMsg;
            if (_cursor.isNull(_cursorIndexOfFileNameOrMsg)) {
              _tmpFileNameOrMsg = null;
            } else {
              _tmpFileNameOrMsg = _cursor.getString(_cursorIndexOfFileNameOrMsg);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final String _tmpMeta;
            if (_cursor.isNull(_cursorIndexOfMeta)) {
              _tmpMeta = null;
            } else {
              _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            _item = new MediaGalleryData(_tmpChatId,_tmpMsgUid,_tmpSenderName,_tmpSenderId,_tmpMessageType,_tmpSTime,_tmpAttachmentId,_tmpHasThumbNail,_tmpFileNameOrMsg,_tmpSize,_tmpMeta,_tmpContentType,_tmpSync,_tmpAccess);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MediaGalleryData getMediaGalleryData(final String uid, final String chatId) {
    final String _sql = "SELECT * FROM media_gallery_data WHERE ch_id=? and message_uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The guard runs after binding but before any database access, so a misplaced call fails
    // before a query is issued.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ch_id");
      final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfSTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_time");
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
      final int _cursorIndexOfHasThumbNail = CursorUtil.getColumnIndexOrThrow(_cursor, "has_thumbnail");
      final int _cursorIndexOfFileNameOrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "filename_or_msg");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final MediaGalleryData _result;
      // Only the first matching row is mapped; if the chat held more than one row with this
      // message_uid, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final String _tmpMsgUid;
        if (_cursor.isNull(_cursorIndexOfMsgUid)) {
          _tmpMsgUid = null;
        } else {
          _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
        }
        final String _tmpSenderName;
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _tmpSenderName = null;
        } else {
          _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        final String _tmpSenderId;
        if (_cursor.isNull(_cursorIndexOfSenderId)) {
          _tmpSenderId = null;
        } else {
          _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        }
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        final long _tmpSTime;
        _tmpSTime = _cursor.getLong(_cursorIndexOfSTime);
        final String _tmpAttachmentId;
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        }
        final Integer _tmpHasThumbNail;
        if (_cursor.isNull(_cursorIndexOfHasThumbNail)) {
          _tmpHasThumbNail = null;
        } else {
          _tmpHasThumbNail = _cursor.getInt(_cursorIndexOfHasThumbNail);
        }
        final String _tmpFileNameOrMsg;
        if (_cursor.isNull(_cursorIndexOfFileNameOrMsg)) {
          _tmpFileNameOrMsg = null;
        } else {
          _tmpFileNameOrMsg = _cursor.getString(_cursorIndexOfFileNameOrMsg);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final String _tmpMeta;
        if (_cursor.isNull(_cursorIndexOfMeta)) {
          _tmpMeta = null;
        } else {
          _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
        }
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        final String _tmpAccess;
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _tmpAccess = null;
        } else {
          _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
        }
        _result = new MediaGalleryData(_tmpChatId,_tmpMsgUid,_tmpSenderName,_tmpSenderId,_tmpMessageType,_tmpSTime,_tmpAttachmentId,_tmpHasThumbNail,_tmpFileNameOrMsg,_tmpSize,_tmpMeta,_tmpContentType,_tmpSync,_tmpAccess);
      } else {
        // No matching row gives null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, this one-shot statement is released right away because it is
      // never run again.
      _statement.release();
    }
  }

  @Override
  public List<MediaGalleryData> getImagesList(final String chatId, final int mediaCategoryType) {
    final String _sql = "SELECT * FROM media_gallery_data WHERE ch_id=? and message_type = 1 and s_time >=(SELECT start_time FROM media_data_sync where ch_id=? and media_category_type=?) ORDER BY s_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // chatId fills both the outer ch_id and the subquery's ch_id, so it is bound at positions 1
    // and 2 with the category at 3.
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 2;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, mediaCategoryType);
    __db.assertNotSuspendingTransaction();
    // Read synchronously; unlike the LiveData queries, later table changes are not reflected in
    // the returned list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ch_id");
      final int _cursorIndexOfMsgUid = CursorUtil.getColumnIndexOrThrow(_cursor, "message_uid");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfSTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_time");
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
      final int _cursorIndexOfHasThumbNail = CursorUtil.getColumnIndexOrThrow(_cursor, "has_thumbnail");
      final int _cursorIndexOfFileNameOrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "filename_or_msg");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final List<MediaGalleryData> _result = new ArrayList<MediaGalleryData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MediaGalleryData _item;
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final String _tmpMsgUid;
        if (_cursor.isNull(_cursorIndexOfMsgUid)) {
          _tmpMsgUid = null;
        } else {
          _tmpMsgUid = _cursor.getString(_cursorIndexOfMsgUid);
        }
        final String _tmpSenderName;
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _tmpSenderName = null;
        } else {
          _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        final String _tmpSenderId;
        if (_cursor.isNull(_cursorIndexOfSenderId)) {
          _tmpSenderId = null;
        } else {
          _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        }
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        final long _tmpSTime;
        _tmpSTime = _cursor.getLong(_cursorIndexOfSTime);
        final String _tmpAttachmentId;
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        }
        final Integer _tmpHasThumbNail;
        if (_cursor.isNull(_cursorIndexOfHasThumbNail)) {
          _tmpHasThumbNail = null;
        } else {
          _tmpHasThumbNail = _cursor.getInt(_cursorIndexOfHasThumbNail);
        }
        final String _tmpFileNameOrMsg;
        if (_cursor.isNull(_cursorIndexOfFileNameOrMsg)) {
          _tmpFileNameOrMsg = null;
        } else {
          _tmpFileNameOrMsg = _cursor.getString(_cursorIndexOfFileNameOrMsg);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final String _tmpMeta;
        if (_cursor.isNull(_cursorIndexOfMeta)) {
          _tmpMeta = null;
        } else {
          _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
        }
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        final String _tmpAccess;
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _tmpAccess = null;
        } else {
          _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
        }
        _item = new MediaGalleryData(_tmpChatId,_tmpMsgUid,_tmpSenderName,_tmpSenderId,_tmpMessageType,_tmpSTime,_tmpAttachmentId,_tmpHasThumbNail,_tmpFileNameOrMsg,_tmpSize,_tmpMeta,_tmpContentType,_tmpSync,_tmpAccess);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MediaDataSync getMediaGalleryDataSync(final String chatId, final int mediaCategoryType) {
    final String _sql = "SELECT * from media_data_sync WHERE ch_id=? and media_category_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, mediaCategoryType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ch_id");
      final int _cursorIndexOfMediaCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_category_type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNextToken = CursorUtil.getColumnIndexOrThrow(_cursor, "next_token");
      final MediaDataSync _result;
      if(_cursor.moveToFirst()) {
        final int _tmpPkId;
        // pk_id and the category are read as ints and start_time as a long, matching the
        // constructor's parameter types.
        _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final int _tmpMediaCategoryType;
        _tmpMediaCategoryType = _cursor.getInt(_cursorIndexOfMediaCategoryType);
        final long _tmpStart_time;
        _tmpStart_time = _cursor.getLong(_cursorIndexOfStartTime);
        final String _tmpNextToken;
        if (_cursor.isNull(_cursorIndexOfNextToken)) {
          _tmpNextToken = null;
        } else {
          _tmpNextToken = _cursor.getString(_cursorIndexOfNextToken);
        }
        _result = new MediaDataSync(_tmpPkId,_tmpChatId,_tmpMediaCategoryType,_tmpStart_time,_tmpNextToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearChatMedia(final String chatId) {
    __db.beginTransaction();
    try {
      MediaGalleryDataDao.DefaultImpls.clearChatMedia(MediaGalleryDataDao_Impl.this, chatId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBunch(final List<MediaGalleryData> mediaList, final String chatId,
      final int type) {
    __db.beginTransaction();
    try {
      MediaGalleryDataDao.DefaultImpls.insertBunch(MediaGalleryDataDao_Impl.this, mediaList, chatId, type);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column maps directly to a string or number, so this DAO needs no type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
