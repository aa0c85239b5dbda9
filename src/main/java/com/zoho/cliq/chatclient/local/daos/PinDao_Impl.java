/*
 * Stores and reads two SQLite tables through Room: pin_chat rows, each keyed to a category by
 * pinCategoryID, and pin_category rows, both ordered by a floating-point `index` column. The
 * constructor builds the insert, update and delete statements once. Each public write runs them
 * through write or writeStatement inside a transaction on Room's coroutine executor. Each read
 * builds its query with acquire and passes a cursor-reading callable to readSync, readSuspend or
 * readFlow, which decide the threading, whether a transaction is used and when the query is
 * released. Category reads attach each category's chats with one extra IN query, and multi-step
 * operations run PinDao's default implementations inside withTransaction.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.converters.LastMessageInfoConverter;
import com.zoho.cliq.chatclient.local.entities.pin.CategoryReorderUpdate;
import com.zoho.cliq.chatclient.local.entities.pin.LastMessageInfo;
import com.zoho.cliq.chatclient.local.entities.pin.PinCategory;
import com.zoho.cliq.chatclient.local.entities.pin.PinCategoryRename;
import com.zoho.cliq.chatclient.local.entities.pin.PinChat;
import com.zoho.cliq.chatclient.local.entities.pin.PinChatAndCategory;
import com.zoho.cliq.chatclient.local.entities.pin.PinDataUpdate;
import com.zoho.cliq.chatclient.local.entities.pin.PinUpdate;
import com.zoho.cliq.chatclient.pin.datasource.local.entities.PinImageMeta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements PinDao. Every statement and adapter is bound to the single database passed to the
 * constructor, so one instance serves one database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PinDao_Impl implements PinDao {
  // The database that every adapter, shared statement and query in this class runs against.
  private final RoomDatabase __db;

  // Writes whole PinChat rows with INSERT OR REPLACE. A row that conflicts on a unique key is
  // replaced rather than failing the insert.
  private final EntityInsertionAdapter<PinChat> __insertionAdapterOfPinChat;

  private final EntityInsertionAdapter<PinCategory> __insertionAdapterOfPinCategory;

  // Created lazily by __lastMessageInfoConverter() and never reassigned afterwards, which is why
  // this field is not final.
  private LastMessageInfoConverter __lastMessageInfoConverter;

  // Shared by updatePinIndex and updateCategoryID, so those two calls run the same SQL and change
  // pinCategoryID and index together.
  private final EntityDeletionOrUpdateAdapter<PinUpdate> __updateAdapterOfPinUpdateAsPinChat;

  private final EntityDeletionOrUpdateAdapter<PinDataUpdate> __updateAdapterOfPinDataUpdateAsPinChat;

  private final EntityDeletionOrUpdateAdapter<PinImageMeta> __updateAdapterOfPinImageMetaAsPinChat;

  private final EntityDeletionOrUpdateAdapter<PinCategoryRename> __updateAdapterOfPinCategoryRenameAsPinCategory;

  private final EntityDeletionOrUpdateAdapter<CategoryReorderUpdate> __updateAdapterOfCategoryReorderUpdateAsPinCategory;

  // Each SharedSQLiteStatement is compiled on first acquire and handed back with release, so
  // writeStatement can reuse it across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeletePinCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeletePinChat;

  private final SharedSQLiteStatement __preparedStmtOfDeletePinChatEntries;

  private final SharedSQLiteStatement __preparedStmtOfDeletePinCategoryEntries;

  // Builds every write statement here, but none of them touches the database until first used.
  // Each adapter's bind fills the placeholders in the exact column order of its SQL string, so
  // changing a column list also means changing its bind.
  public PinDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPinChat = new EntityInsertionAdapter<PinChat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eleven placeholders. __bindPinChat fills positions 1 to 11 in this same column order.
        return "INSERT OR REPLACE INTO `pin_chat` (`chatID`,`pinCategoryID`,`participantCount`,`recipientsSummary`,`threadState`,`title`,`type`,`index`,`lastMessageInfo`,`imageURL`,`imageID`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final PinChat entity) {
        // Shares its binding with __bindPinChat so the whole-row column order is defined in one
        // place.
        __bindPinChat(statement, entity);
      }
    };
    this.__insertionAdapterOfPinCategory = new EntityInsertionAdapter<PinCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `pin_category` (`id`,`title`,`symbol`,`index`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final PinCategory entity) {
        bindString(statement, 1, entity.getId());
        bindString(statement, 2, entity.getTitle());
        bindString(statement, 3, entity.getSymbol());
        // The index is a double. Rows are sorted by it ascending, so a value between two
        // neighbours, such as 1.5 between 1.0 and 2.0, places an entry between them.
        statement.bindDouble(4, entity.getIndex());
      }
    };
    this.__updateAdapterOfPinUpdateAsPinChat = new EntityDeletionOrUpdateAdapter<PinUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // chatID is bound both as the new value and as the WHERE key (positions 1 and 4), so the
        // key itself is left unchanged.
        return "UPDATE OR ABORT `pin_chat` SET `chatID` = ?,`pinCategoryID` = ?,`index` = ? WHERE `chatID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final PinUpdate entity) {
        bindString(statement, 1, entity.getChatID());
        bindString(statement, 2, entity.getPinCategoryID());
        // Position 3 is the new sort index. pinCategoryID at position 2 can move the chat into
        // another category in the same statement.
        statement.bindDouble(3, entity.getIndex());
        bindString(statement, 4, entity.getChatID());
      }
    };
    this.__updateAdapterOfPinDataUpdateAsPinChat = new EntityDeletionOrUpdateAdapter<PinDataUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `pin_chat` SET `chatID` = ?,`participantCount` = ?,`recipientsSummary` = ?,`threadState` = ?,`title` = ?,`type` = ?,`lastMessageInfo` = ? WHERE `chatID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final PinDataUpdate entity) {
        bindString(statement, 1, entity.getChatID());
        // participantCount is a nullable Integer. null is stored as SQL NULL instead of being
        // unboxed, which would throw.
        if (entity.getParticipantCount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getParticipantCount());
        }
        bindString(statement, 3, entity.getRecipientsSummary());
        bindString(statement, 4, entity.getThreadState());
        bindString(statement, 5, entity.getTitle());
        bindString(statement, 6, entity.getType());
        // LastMessageInfo is stored as a string column. The converter turns the object into that
        // string, and bindString turns a null result into SQL NULL.
        bindString(statement, 7, __lastMessageInfoConverter().fromLastMessageInfo(entity.getLastMessageInfo()));
        bindString(statement, 8, entity.getChatID());
      }
    };
    this.__updateAdapterOfPinImageMetaAsPinChat = new EntityDeletionOrUpdateAdapter<PinImageMeta>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Changes only the image columns of an existing chat row. A chatID with no row updates
        // nothing.
        return "UPDATE OR ABORT `pin_chat` SET `chatID` = ?,`imageURL` = ?,`imageID` = ? WHERE `chatID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final PinImageMeta entity) {
        bindString(statement, 1, entity.getChatID());
        bindString(statement, 2, entity.getImageURL());
        bindString(statement, 3, entity.getImageID());
        bindString(statement, 4, entity.getChatID());
      }
    };
    this.__updateAdapterOfPinCategoryRenameAsPinCategory = new EntityDeletionOrUpdateAdapter<PinCategoryRename>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Changes title and symbol but leaves the category's index alone. Reordering is done only
        // by the CategoryReorderUpdate adapter below.
        return "UPDATE OR ABORT `pin_category` SET `id` = ?,`title` = ?,`symbol` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final PinCategoryRename entity) {
        bindString(statement, 1, entity.getId());
        bindString(statement, 2, entity.getTitle());
        bindString(statement, 3, entity.getSymbol());
        bindString(statement, 4, entity.getId());
      }
    };
    this.__updateAdapterOfCategoryReorderUpdateAsPinCategory = new EntityDeletionOrUpdateAdapter<CategoryReorderUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Moves a category by rewriting only its index. The sort order seen by the category
        // queries changes at the same moment.
        return "UPDATE OR ABORT `pin_category` SET `id` = ?,`index` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final CategoryReorderUpdate entity) {
        bindString(statement, 1, entity.getId());
        statement.bindDouble(2, entity.getIndex());
        bindString(statement, 3, entity.getId());
      }
    };
    // Deletes one category row by id. Its chats in pin_chat are not touched by this statement.
    this.__preparedStmtOfDeletePinCategory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pin_category WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePinChat = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pin_chat WHERE chatID = ?";
        return _query;
      }
    };
    // Has no WHERE clause and empties pin_chat completely. writeStatement runs it without binding
    // any argument.
    this.__preparedStmtOfDeletePinChatEntries = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pin_chat";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePinCategoryEntries = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pin_category";
        return _query;
      }
    };
  }

  // Null-aware binding used by every adapter. A null value is bound as SQL NULL, any other value
  // as text, so nullable Kotlin String properties map directly onto nullable columns.
  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Binds a whole PinChat in the column order of the INSERT in the constructor. Position 8 is the
  // double index and position 9 is the converted lastMessageInfo.
  private void __bindPinChat(final SupportSQLiteStatement statement, final PinChat entity) {
    bindString(statement, 1, entity.getChatID());
    bindString(statement, 2, entity.getPinCategoryID());
    if (entity.getParticipantCount() == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, entity.getParticipantCount());
    }
    bindString(statement, 4, entity.getRecipientsSummary());
    bindString(statement, 5, entity.getThreadState());
    bindString(statement, 6, entity.getTitle());
    bindString(statement, 7, entity.getType());
    statement.bindDouble(8, entity.getIndex());
    bindString(statement, 9, __lastMessageInfoConverter().fromLastMessageInfo(entity.getLastMessageInfo()));
    bindString(statement, 10, entity.getImageURL());
    bindString(statement, 11, entity.getImageID());
  }

  // Synchronized, so that two threads asking at the same time still get one shared converter. The
  // instance is created on first use by a bind or a cursor read, and cached after that.
  private synchronized LastMessageInfoConverter __lastMessageInfoConverter() {
    if (__lastMessageInfoConverter == null) {
      __lastMessageInfoConverter = new LastMessageInfoConverter();
    }
    return __lastMessageInfoConverter;
  }

  // CursorUtil.getColumnIndex returns -1 when the column is absent from the result. That case and
  // an SQL NULL both give null, so a narrower SELECT still yields a value for every field.
  private static String getStringOrNull(final Cursor cursor, final int index) {
    if (index == -1 || cursor.isNull(index)) {
      return null;
    }
    return cursor.getString(index);
  }

  // Maps the current cursor row to a PinChat by column name, not by position. This lets it read
  // both `SELECT *` rows and the explicit column list in __fetchRelationshippinChatAsPinChat.
  private PinChat __entityCursorConverter_PinChat(final Cursor _cursor) {
    final int _cursorIndexOfChatID = CursorUtil.getColumnIndex(_cursor, "chatID");
    final int _cursorIndexOfPinCategoryID = CursorUtil.getColumnIndex(_cursor, "pinCategoryID");
    final int _cursorIndexOfParticipantCount = CursorUtil.getColumnIndex(_cursor, "participantCount");
    final int _cursorIndexOfRecipientsSummary = CursorUtil.getColumnIndex(_cursor, "recipientsSummary");
    final int _cursorIndexOfThreadState = CursorUtil.getColumnIndex(_cursor, "threadState");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    final int _cursorIndexOfIndex = CursorUtil.getColumnIndex(_cursor, "index");
    final int _cursorIndexOfLastMessageInfo = CursorUtil.getColumnIndex(_cursor, "lastMessageInfo");
    final int _cursorIndexOfImageURL = CursorUtil.getColumnIndex(_cursor, "imageURL");
    final int _cursorIndexOfImageID = CursorUtil.getColumnIndex(_cursor, "imageID");
    final Integer _tmpParticipantCount;
    // A missing column or an SQL NULL keeps participantCount null, so it is not read as 0.
    if (_cursorIndexOfParticipantCount == -1 || _cursor.isNull(_cursorIndexOfParticipantCount)) {
      _tmpParticipantCount = null;
    } else {
      _tmpParticipantCount = _cursor.getInt(_cursorIndexOfParticipantCount);
    }
    final double _tmpIndex;
    // A missing index column falls back to 0.0, because the constructor needs a primitive double.
    if (_cursorIndexOfIndex == -1) {
      _tmpIndex = 0.0;
    } else {
      _tmpIndex = _cursor.getDouble(_cursorIndexOfIndex);
    }
    final LastMessageInfo _tmpLastMessageInfo = __lastMessageInfoConverter().toLastMessageInfo(getStringOrNull(_cursor, _cursorIndexOfLastMessageInfo));
    return new PinChat(getStringOrNull(_cursor, _cursorIndexOfChatID), getStringOrNull(_cursor, _cursorIndexOfPinCategoryID), _tmpParticipantCount, getStringOrNull(_cursor, _cursorIndexOfRecipientsSummary), getStringOrNull(_cursor, _cursorIndexOfThreadState), getStringOrNull(_cursor, _cursorIndexOfTitle), getStringOrNull(_cursor, _cursorIndexOfType), _tmpIndex, _tmpLastMessageInfo, getStringOrNull(_cursor, _cursorIndexOfImageURL), getStringOrNull(_cursor, _cursorIndexOfImageID));
  }

  // Maps the current row to a PinCategory the same way. id, title and symbol become null when
  // absent, and index becomes 0.0.
  private PinCategory __entityCursorConverter_PinCategory(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
    final int _cursorIndexOfSymbol = CursorUtil.getColumnIndex(_cursor, "symbol");
    final int _cursorIndexOfIndex = CursorUtil.getColumnIndex(_cursor, "index");
    final double _tmpIndex;
    if (_cursorIndexOfIndex == -1) {
      _tmpIndex = 0.0;
    } else {
      _tmpIndex = _cursor.getDouble(_cursorIndexOfIndex);
    }
    return new PinCategory(getStringOrNull(_cursor, _cursorIndexOfId), getStringOrNull(_cursor, _cursorIndexOfTitle), getStringOrNull(_cursor, _cursorIndexOfSymbol), _tmpIndex);
  }

  // Reads every row of the statement into a list, in the order the SQL returns them. An empty
  // result gives an empty list, not null. The cursor is closed even if a conversion throws.
  private List<PinChat> readPinChats(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PinChat> _result = new ArrayList<PinChat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_PinChat(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reads column 0 of each row as a string, keeping SQL NULL as a null element. Every query that
  // uses it selects a single column, such as chatID.
  private List<String> readStrings(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Gives column 0 of the first row. It returns null when there is no row, such as an empty
  // category, or when the value is SQL NULL, so callers must handle null.
  private Double readDouble(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getDouble(0);
      }
      return null;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reads the pin categories of the statement with the chats of each one, joined through
   * pin_chat.pinCategoryID.
   */
  private List<PinChatAndCategory> readPinChatAndCategories(final RoomSQLiteQuery _statement) {
    // Makes two passes over the same category cursor. The first pass collects each distinct
    // category id as a key with an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final ArrayMap<String, ArrayList<PinChat>> _collectionChatList = new ArrayMap<String, ArrayList<PinChat>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfId);
        if (!_collectionChatList.containsKey(_tmpKey)) {
          _collectionChatList.put(_tmpKey, new ArrayList<PinChat>());
        }
      }
      // Rewinds to before the first row so that the second loop's moveToNext starts again at row
      // 0.
      _cursor.moveToPosition(-1);
      // Fills every key's list with one query for all categories, instead of one query per
      // category.
      __fetchRelationshippinChatAsPinChat(_collectionChatList);
      final List<PinChatAndCategory> _result = new ArrayList<PinChatAndCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PinCategory _tmpPinCategory = __entityCursorConverter_PinCategory(_cursor);
        // A category with no chats still gets its empty list from the first pass, so the list
        // given to PinChatAndCategory is not null for any id read from the cursor.
        final ArrayList<PinChat> _tmpChatListCollection = _collectionChatList.get(_cursor.getString(_cursorIndexOfId));
        _result.add(new PinChatAndCategory(_tmpPinCategory, _tmpChatListCollection));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Loads the chats for every key in _map and appends each one to the list of its pinCategoryID.
  // It returns at once on an empty map, which also avoids building an empty `IN ()` clause.
  private void __fetchRelationshippinChatAsPinChat(@NonNull final ArrayMap<String, ArrayList<PinChat>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `chatID`,`pinCategoryID`,`participantCount`,`recipientsSummary`,`threadState`,`title`,`type`,`index`,`lastMessageInfo`,`imageURL`,`imageID` FROM `pin_chat` WHERE `pinCategoryID` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key. For example, three category ids give `IN (?,?,?)` and
    // _argCount 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set order to positions 1..n, matching the placeholders.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "pinCategoryID");
      // If the result has no pinCategoryID column, no chat can be matched to a key, so the lists
      // stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PinChat> _tmpRelation = _map.get(_tmpKey);
        // Skips chats whose category is not a key. Within each list, chats keep the order of this
        // query, which has no ORDER BY.
        if (_tmpRelation != null) {
          _tmpRelation.add(__entityCursorConverter_PinChat(_cursor));
        }
      }
    } finally {
      _cursor.close();
      // This query is owned here and released after the cursor closes, unlike the caller's
      // statement, which its read wrapper releases.
      _stmt.release();
    }
  }

  // Builds a query with one bound argument per vararg, at positions starting from 1. A null
  // becomes NULL, a Double is bound as a double, and any other value is cast to String. Callers
  // must therefore pass only String, Double or null; a primitive double such as
  // getAboveCategoryID's selectedIndex is autoboxed to Double.
  private static RoomSQLiteQuery acquire(final String _sql, final Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      final Object arg = args[i];
      if (arg == null) {
        _statement.bindNull(i + 1);
      } else if (arg instanceof Double) {
        _statement.bindDouble(i + 1, (Double) arg);
      } else {
        _statement.bindString(i + 1, (String) arg);
      }
    }
    return _statement;
  }

  // Runs reader on Room's executor for a suspend caller. The cancellation signal lets a cancelled
  // coroutine cancel the query. When inTransaction is true, the read and the nested chat query see
  // one consistent snapshot. The statement is released after the single call, so it must not be
  // reused.
  private <T> Object readSuspend(final RoomSQLiteQuery _statement, final boolean inTransaction, final Callable<T> reader, final Continuation<? super T> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, inTransaction, _cancellationSignal, new Callable<T>() {
      @Override
      public T call() throws Exception {
        // Begins the transaction before reader runs, so the category query and the nested chat
        // query both run inside it.
        if (inTransaction) {
          __db.beginTransaction();
        }
        try {
          final T _result = reader.call();
          // Marks the transaction successful only after reader returns normally. If reader throws,
          // endTransaction ends the transaction without commit.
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

  // Returns a Flow that runs reader once on collection and again each time one of the named tables
  // changes. Because the same statement is reused on each run, it is not released after a call; it
  // is released only in finalize below.
  private <T> Flow<T> readFlow(final RoomSQLiteQuery _statement, final boolean inTransaction, final String[] tables, final Callable<T> reader) {
    return CoroutinesRoom.createFlow(__db, inTransaction, tables, new Callable<T>() {
      @Override
      public T call() throws Exception {
        // Each run of the flow gets its own transaction when inTransaction is true, so a category
        // list and its chats come from the same snapshot.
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

  // Runs reader on the calling thread and returns its result directly. It asserts first that the
  // thread is not inside a suspending Room transaction. Runtime exceptions pass through unchanged
  // and checked ones are wrapped in RuntimeException. The statement is released in every case.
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

  // Runs an adapter call on Room's executor inside a transaction. The change commits only if body
  // returns without throwing; otherwise endTransaction ends the transaction without commit. This
  // applies to a list insert as a whole, which is all or nothing.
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

  // Runs a shared delete statement inside a transaction. hasArg selects whether `?` at position 1
  // is bound. The two whole-table deletes pass false and a null arg, and the keyed deletes pass
  // true and the id.
  private Object writeStatement(final SharedSQLiteStatement shared, final String arg, final boolean hasArg, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the try, so the finally always returns the same statement it got.
        // release lets the next call reuse the compiled statement.
        final SupportSQLiteStatement _stmt = shared.acquire();
        if (hasArg) {
          bindString(_stmt, 1, arg);
        }
        try {
          __db.beginTransaction();
          try {
            // The update or delete count is not used. A key that matches no row still completes
            // normally.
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
  public Object insertPin(final PinChat pinChat, final Continuation<? super Unit> $completion) {
    // Inserts or replaces one chat row and completes with Unit once the transaction commits.
    return write(() -> __insertionAdapterOfPinChat.insert(pinChat), $completion);
  }

  @Override
  public Object insertPinCategory(final List<PinCategory> pinCategoryList, final Continuation<? super Unit> $completion) {
    // Inserts the whole list in one transaction. If any row fails, none of the list is kept.
    return write(() -> __insertionAdapterOfPinCategory.insert(pinCategoryList), $completion);
  }

  @Override
  public Object insertPinCategory(final PinCategory pinCategory, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfPinCategory.insert(pinCategory), $completion);
  }

  @Override
  public Object insertPinChatList(final List<PinChat> pinChatList, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfPinChat.insert(pinChatList), $completion);
  }

  @Override
  public Object updatePinIndex(final PinUpdate pinUpdate, final Continuation<? super Unit> $completion) {
    // Runs the same SQL as updateCategoryID, so both pinCategoryID and index are written from the
    // PinUpdate.
    return write(() -> __updateAdapterOfPinUpdateAsPinChat.handle(pinUpdate), $completion);
  }

  @Override
  public Object updatePinData(final PinDataUpdate pinDataUpdate, final Continuation<? super Unit> $completion) {
    return write(() -> __updateAdapterOfPinDataUpdateAsPinChat.handle(pinDataUpdate), $completion);
  }

  @Override
  public Object updatePinImageMeta(final PinImageMeta pinImageMeta, final Continuation<? super Unit> $completion) {
    return write(() -> __updateAdapterOfPinImageMetaAsPinChat.handle(pinImageMeta), $completion);
  }

  @Override
  public Object updateCategoryID(final PinUpdate pinUpdate, final Continuation<? super Unit> $completion) {
    // Shares the adapter with updatePinIndex. The index in the PinUpdate is written as well, so
    // callers must supply the intended index, not only the new category.
    return write(() -> __updateAdapterOfPinUpdateAsPinChat.handle(pinUpdate), $completion);
  }

  @Override
  public Object pinCategoryTitleRename(final PinCategoryRename pinCategoryRename, final Continuation<? super Unit> $completion) {
    return write(() -> __updateAdapterOfPinCategoryRenameAsPinCategory.handle(pinCategoryRename), $completion);
  }

  @Override
  public Object updateCategoryIndex(final CategoryReorderUpdate pinCategoryReorderUpdate, final Continuation<? super Unit> $completion) {
    return write(() -> __updateAdapterOfCategoryReorderUpdateAsPinCategory.handle(pinCategoryReorderUpdate), $completion);
  }

  @Override
  public Object deletePinCategory(final String id, final Continuation<? super Unit> $completion) {
    // Removes only the category row. Chats that pointed at it keep their pinCategoryID.
    return writeStatement(__preparedStmtOfDeletePinCategory, id, true, $completion);
  }

  @Override
  public Object deletePinChat(final String chatID, final Continuation<? super Unit> $completion) {
    return writeStatement(__preparedStmtOfDeletePinChat, chatID, true, $completion);
  }

  @Override
  public Object deletePinChatEntries(final Continuation<? super Unit> $completion) {
    // Empties pin_chat. deletePinCategoryEntries below does the same for pin_category, and neither
    // touches the other table.
    return writeStatement(__preparedStmtOfDeletePinChatEntries, null, false, $completion);
  }

  @Override
  public Object deletePinCategoryEntries(final Continuation<? super Unit> $completion) {
    return writeStatement(__preparedStmtOfDeletePinCategoryEntries, null, false, $completion);
  }

  @Override
  public int checkIfChatIDExists(final String chatID) {
    // Gives 1 when a row's chatID matches under SQL LIKE, otherwise 0. The EXISTS query always
    // returns one row, and 0 is the fallback if the cursor is empty. Because LIKE is used, % and _
    // inside chatID act as wildcards.
    final RoomSQLiteQuery _statement = acquire("SELECT EXISTS (SELECT chatID FROM pin_chat WHERE chatID LIKE ?)", chatID);
    return readSync(_statement, false, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public Flow<List<PinChat>> getChatPins(final String id) {
    // Emits the category's chats in ascending index order, and again after any change to pin_chat.
    // The next two methods run the same query as a single suspend or blocking call.
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM pin_chat WHERE pinCategoryID = ? ORDER BY `index`ASC", id);
    return readFlow(_statement, false, new String[]{"pin_chat"}, () -> readPinChats(_statement));
  }

  @Override
  public Object getChatPinsList(final String id, final Continuation<? super List<PinChat>> $completion) {
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM pin_chat WHERE pinCategoryID = ? ORDER BY `index`ASC", id);
    return readSuspend(_statement, false, () -> readPinChats(_statement), $completion);
  }

  @Override
  public List<PinChat> getChatPinsListSync(final String id) {
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM pin_chat WHERE pinCategoryID = ? ORDER BY `index`ASC", id);
    // Blocks the calling thread and is asserted not to run inside a suspending transaction.
    return readSync(_statement, false, () -> readPinChats(_statement));
  }

  @Override
  public Flow<List<String>> getChatIDsInPinFolder(final String pinCategoryID) {
    // Emits only the chat IDs of the category, ordered by index. pinCategoryID is matched with
    // LIKE, so wildcards in it widen the match.
    final RoomSQLiteQuery _statement = acquire("SELECT chatID FROM pin_chat WHERE pinCategoryID LIKE ? ORDER BY `index` ASC", pinCategoryID);
    return readFlow(_statement, false, new String[]{"pin_chat"}, () -> readStrings(_statement));
  }

  @Override
  public Object getChatIDCountInPin(final String pinCategoryID, final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = acquire("SELECT count(chatID) FROM pin_chat WHERE pinCategoryID LIKE ?", pinCategoryID);
    // count always yields one row, so a category with no chats gives 0. null is returned only if
    // that row's value were NULL.
    return readSuspend(_statement, false, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
          return _cursor.getInt(0);
        }
        return null;
      } finally {
        _cursor.close();
      }
    }, $completion);
  }

  @Override
  public List<String> getPinsBySearchTerm(final String query) {
    // Matches query against title with LIKE and no wildcards are added here. A caller wanting a
    // substring search must pass its own %, as in `%abc%`.
    final RoomSQLiteQuery _statement = acquire("SELECT chatID FROM pin_chat WHERE title LIKE ?", query);
    return readSync(_statement, false, () -> readStrings(_statement));
  }

  @Override
  public Flow<String> getLastPin(final String categoryID) {
    // Takes the chatID with the highest index in the category, which is the last one in ascending
    // order. It emits null when the category has no chats.
    final RoomSQLiteQuery _statement = acquire("SELECT chatID FROM pin_chat WHERE pinCategoryID = ? ORDER BY `index` DESC LIMIT 1", categoryID);
    return readFlow(_statement, false, new String[]{"pin_chat"}, () -> {
      final List<String> _rows = readStrings(_statement);
      return _rows.isEmpty() ? null : _rows.get(0);
    });
  }

  @Override
  public Object getLastPinIndexByCategory(final String categoryID, final Continuation<? super Double> $completion) {
    final RoomSQLiteQuery _statement = acquire("SELECT `index` FROM pin_chat WHERE pinCategoryID = ? ORDER BY `index` DESC LIMIT 1", categoryID);
    // Gives the highest index in the category, or null when the category is empty. A caller
    // appending a chat can add to this value.
    return readSuspend(_statement, false, () -> readDouble(_statement), $completion);
  }

  @Override
  public Object getPinIndexByChatID(final String id, final Continuation<? super Double> $completion) {
    final RoomSQLiteQuery _statement = acquire("SELECT `index` FROM pin_chat WHERE chatID = ?", id);
    // Gives the sort index of one chat, or null if no row has that chatID.
    return readSuspend(_statement, false, () -> readDouble(_statement), $completion);
  }

  @Override
  public Flow<List<PinCategory>> getPinCategories() {
    // A query with no arguments, because acquire is called with an empty vararg. The flow watches
    // only pin_category, so chat changes do not re-emit it.
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM pin_category ORDER BY `index` ASC");
    return readFlow(_statement, false, new String[]{"pin_category"}, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<PinCategory> _result = new ArrayList<PinCategory>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_PinCategory(_cursor));
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public List<PinChatAndCategory> getPinnedCategoriesListSync() {
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM pin_category ORDER BY `index` ASC");
    // Blocking variant. inTransaction is true so that the category query and the IN query over
    // pin_chat read the same state.
    return readSync(_statement, true, () -> readPinChatAndCategories(_statement));
  }

  @Override
  public Flow<List<PinChatAndCategory>> getPinnedCategories() {
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM pin_category ORDER BY `index` ASC");
    // Watches both tables because the result holds rows from both. A chat insert or a category
    // rename re-emits the whole list.
    return readFlow(_statement, true, new String[]{"pin_chat", "pin_category"}, () -> readPinChatAndCategories(_statement));
  }

  @Override
  public Object getPinnedCategoriesList(final Continuation<? super List<PinChatAndCategory>> $completion) {
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM pin_category ORDER BY `index` ASC");
    // Suspend variant of the same two-query read, in one transaction.
    return readSuspend(_statement, true, () -> readPinChatAndCategories(_statement), $completion);
  }

  @Override
  public Flow<PinChatAndCategory> getPinCategoryByID(final String categoryID) {
    // Selects at most the category with that id. The flow emits null when there is no such
    // category, or the category with its chats otherwise.
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM pin_category WHERE id = ?", categoryID);
    return readFlow(_statement, true, new String[]{"pin_chat", "pin_category"}, () -> {
      final List<PinChatAndCategory> _rows = readPinChatAndCategories(_statement);
      return _rows.isEmpty() ? null : _rows.get(0);
    });
  }

  @Override
  public Object getPinCategory(final String categoryID, final Continuation<? super List<PinChatAndCategory>> $completion) {
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM pin_category WHERE id = ?", categoryID);
    // Returns a list rather than one item: it is empty when the id is unknown and holds one
    // element when it is found.
    return readSuspend(_statement, true, () -> readPinChatAndCategories(_statement), $completion);
  }

  @Override
  public Object getCategoryIndexByCategoryID(final String categoryID, final Continuation<? super Double> $completion) {
    final RoomSQLiteQuery _statement = acquire("SELECT `index` FROM pin_category WHERE id = ?", categoryID);
    return readSuspend(_statement, false, () -> readDouble(_statement), $completion);
  }

  @Override
  public Object getAboveCategoryID(final double selectedIndex, final Continuation<? super Double> $completion) {
    // Gives the nearest index strictly below selectedIndex. For example, with category indices
    // 1.0, 2.0 and 3.0 and selectedIndex 3.0, the result is 2.0. With selectedIndex 1.0 there is
    // no row, so the result is null.
    final RoomSQLiteQuery _statement = acquire("SELECT `index` FROM pin_category WHERE `index` < ? ORDER BY `index` DESC LIMIT 1", selectedIndex);
    return readSuspend(_statement, false, () -> readDouble(_statement), $completion);
  }

  @Override
  public Object getAbovePinIndex(final double ind, final String id, final Continuation<? super Double> $completion) {
    // Same idea within one category: the nearest chat index below ind. Arguments bind as id at
    // position 1 and ind at position 2, matching the order of the placeholders in the SQL.
    final RoomSQLiteQuery _statement = acquire("SELECT `index` FROM pin_chat WHERE pinCategoryID = ? AND `index` < ? ORDER BY `index` DESC LIMIT 1", id, ind);
    return readSuspend(_statement, false, () -> readDouble(_statement), $completion);
  }

  @Override
  public Object getLastCategoryIndex(final Continuation<? super Double> $completion) {
    final RoomSQLiteQuery _statement = acquire("SELECT `index` FROM pin_category ORDER BY `index` DESC LIMIT 1");
    // Highest category index, or null when pin_category is empty.
    return readSuspend(_statement, false, () -> readDouble(_statement), $completion);
  }

  @Override
  public List<String> getDefaultCategoryPinsID(final String categoryID) {
    // Chat IDs of one category, matched with = rather than LIKE, in no set order because the query
    // has no ORDER BY.
    final RoomSQLiteQuery _statement = acquire("SELECT chatID FROM pin_chat WHERE pinCategoryID = ?", categoryID);
    return readSync(_statement, false, () -> readStrings(_statement));
  }

  @Override
  public Object deletePinFolderPinAllToDefault(final String pinCategoryID, final Continuation<? super Unit> $completion) {
    // Runs inside withTransaction, so every step of the multi-step operation commits together or
    // not at all. The PinDaoInvoker is built with this dao, the id and the value 1; deleteChat
    // below passes 0.
    return RoomDatabaseKt.withTransaction(__db, new PinDaoInvoker(this, pinCategoryID, 1), $completion);
  }

  @Override
  public Object deletePinFolderUnPinAll(final CliqUser cliqUser, final String pinCategoryID, final Continuation<? super Unit> $completion) {
    // Runs PinDao's default deletePinFolderUnPinAll inside withTransaction via
    // invokeDeletePinFolderUnPinAll. The nested DAO calls then share the one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> invokeDeletePinFolderUnPinAll(PinDao_Impl.this, cliqUser, pinCategoryID, __cont), $completion);
  }

  @Override
  public Object deleteChat(final String chatID, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new PinDaoInvoker(this, chatID, 0), $completion);
  }

  @Override
  public Object deleteEntriesAndInsertNew(final List<PinChat> pinChatList, final List<PinCategory> pinCategoryList, final Continuation<? super Unit> $completion) {
    // Runs the default deleteEntriesAndInsertNew inside one transaction. Readers never see the
    // tables emptied before the new rows arrive, and a failure leaves the old rows in place.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> invokeDeleteEntriesAndInsertNew(PinDao_Impl.this, pinChatList, pinCategoryList, __cont), $completion);
  }

  // Static bridge to the interface's default deleteChat. It takes the dao explicitly so it can be
  // called without an instance.
  public static Object deleteChat$lambda$20(final PinDao_Impl dao, final String chatID, final Continuation continuation) {
    return PinDao.DefaultImpls.deleteChat(dao, chatID, continuation);
  }

  public static Object deletePinFolderPinAllToDefault$lambda$47(final PinDao_Impl dao, final String pinCategoryID, final Continuation continuation) {
    return PinDao.DefaultImpls.deletePinFolderPinAllToDefault(dao, pinCategoryID, continuation);
  }

  // Static bridge used by deleteEntriesAndInsertNew above. The continuation passed in is the one
  // given by withTransaction.
  public static Object invokeDeleteEntriesAndInsertNew(final PinDao_Impl dao, final List pinChatList, final List pinCategoryList, final Continuation continuation) {
    return PinDao.DefaultImpls.deleteEntriesAndInsertNew(dao, pinChatList, pinCategoryList, continuation);
  }

  public static Object invokeDeletePinFolderUnPinAll(final PinDao_Impl dao, final CliqUser cliqUser, final String pinCategoryID, final Continuation continuation) {
    return PinDao.DefaultImpls.deletePinFolderUnPinAll(dao, cliqUser, pinCategoryID, continuation);
  }

  // Lists no type converters for the database to supply. This class creates its own
  // LastMessageInfoConverter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
