/*
 * Stores and reads rows of the zohochathistorymessage table as RoomChatHistoryMessageEntity
 * objects on top of a RoomDatabase. All writes go through one insertion adapter built in the
 * constructor, which fills an INSERT OR IGNORE statement column by column from each entity. Reads
 * open a cursor, look up each column index once by name, then copy every row into a new entity,
 * passing values in the entity constructor's argument order. Methods that take a Continuation run
 * through CoroutinesRoom.execute for Kotlin suspend callers; the other methods block the calling
 * thread and call assertNotSuspendingTransaction first. The insert column list, the bind indexes,
 * the cursor column names and the constructor argument order describe the same 25 columns and must
 * change together.
 */
package com.zoho.cliq.chatclient.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.database.entities.MessageEntityWithMsgVersionEntity;
import com.zoho.cliq.chatclient.database.entities.RoomChatHistoryMessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Holds no state besides the database and the reusable insert adapter; every method opens and
 * closes its own cursor or transaction.
 */
public final class ChatHistoryMessageDao_Impl implements ChatHistoryMessageDao {
  /**
   * Every query and transaction in this class runs against this database. The constructor also
   * hands it to the insertion adapter, so inserts compile their statement on the same database.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO instance and reused by every insert call. It pairs the SQL from createQuery
   * with the per-entity bind logic below.
   */
  private final EntityInsertionAdapter<RoomChatHistoryMessageEntity> __insertionAdapterOfRoomChatHistoryMessageEntity;

  /**
   * The database passed here must be the one that contains zohochathistorymessage, since every
   * query in the class names that table directly.
   */
  public ChatHistoryMessageDao_Impl(@NonNull final RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfRoomChatHistoryMessageEntity = new EntityInsertionAdapter<RoomChatHistoryMessageEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE makes a row that hits a constraint conflict get skipped instead of failing the
        // batch, and that row's slot in the returned id list is -1. nullif(?, 0) turns a pkId of 0
        // into NULL, so an entity with pkId 0 is stored with a NULL _id rather than a literal 0.
        // The 25 named columns match the bind indexes 1 to 25 by position.
        return "INSERT OR IGNORE INTO `zohochathistorymessage` (`_id`,`ZUID`,`CHATID`,`DNAME`,`MESSAGE`,`TYPE`,`STIME`,`MSGID`,`ISPRIVATE`,`STATUS`,`META`,`STAR`,`FILEPATH`,`LMTIME`,`ISTEMP`,`MSGUID`,`MODIFIED`,`FAILSHOWN`,`REVISION`,`VISIBILITY`,`TRANSLATE`,`IS_READ`,`IS_POST_IN_PARENT`,`IS_OVERFLOW`,`PARTIAL_MESSAGE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomChatHistoryMessageEntity entity) {
        // pkId is a primitive, so it is always bound, and the nullif in the SQL handles the 0
        // case. For example, pkId 0 is bound as 0 and stored as NULL, while pkId 42 is stored as
        // 42.
        statement.bindLong(1, entity.getPkId());
        // Each nullable field binds SQL NULL when absent. The adapter reuses one statement for the
        // whole array, and SQLite keeps old bindings, so skipping bindNull would let this entity
        // inherit the previous entity's value at that index.
        if (entity.getZUId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getZUId());
        }
        if (entity.getChatId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChatId());
        }
        if (entity.getDName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDName());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMessage());
        }
        // type is a primitive int, so it is bound with no null check and widened to long.
        statement.bindLong(6, entity.getType());
        // STIME receives getServerTime, not a field named after the column. Long and Integer
        // values alike go in through bindLong, so SQLite stores them as integers, and the readers
        // below bring the Integer ones back with getInt.
        if (entity.getServerTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getServerTime());
        }
        if (entity.getMsgId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMsgId());
        }
        // isPrivate, isTemp, isRead, isPostInParent and isOverFlow are Integer values, not
        // booleans, so they are bound as numbers and a null stays a distinct third state.
        if (entity.isPrivate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.isPrivate());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getStatus());
        }
        if (entity.getMeta() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMeta());
        }
        if (entity.getStar() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getStar());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFilePath());
        }
        // LMTIME receives getLastMsgTime; it is nullable like STIME and is bound the same way.
        if (entity.getLastMsgTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getLastMsgTime());
        }
        if (entity.isTemp() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.isTemp());
        }
        if (entity.getMsgUId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getMsgUId());
        }
        if (entity.getModified() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getModified());
        }
        if (entity.getFailShown() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getFailShown());
        }
        if (entity.getRevision() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getRevision());
        }
        if (entity.getVisibility() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getVisibility());
        }
        if (entity.getTranslate() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getTranslate());
        }
        if (entity.isRead() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.isRead());
        }
        if (entity.isPostInParent() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.isPostInParent());
        }
        if (entity.isOverFlow() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.isOverFlow());
        }
        // PARTIAL_MESSAGE takes index 25, the last placeholder; a new column has to be added to
        // the SQL list and given the next index here.
        if (entity.getPartialMessage() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getPartialMessage());
        }
      }
    };
  }

  /**
   * Inserts the whole array in one transaction and completes with one row id per entity, in array
   * order. An ignored row contributes -1, and an empty array yields an empty list.
   */
  @Override
  public Object insertChatHistoryMessage(final RoomChatHistoryMessageEntity[] message,
      final Continuation<? super List<java.lang.Long>> $completion) {
    // The true argument asks CoroutinesRoom to run the callable in a transaction context, off the
    // caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<List<java.lang.Long>>() {
      @Override
      @NonNull
      public List<java.lang.Long> call() throws Exception {
        // beginTransaction before the first insert and endTransaction in finally make the batch
        // all-or-nothing. If any insert throws, setTransactionSuccessful is skipped, and
        // endTransaction rolls back every row already written by this call.
        __db.beginTransaction();
        try {
          // Binds and executes the shared statement once per entity, collecting each returned row
          // id.
          final List<java.lang.Long> _result = __insertionAdapterOfRoomChatHistoryMessageEntity.insertAndReturnIdsList(message);
          // Reached only after every row was processed; without this call, endTransaction would
          // discard the inserts even on success.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Loads every row of the table as a full entity, with no WHERE or ORDER BY, so the list order is
   * whatever SQLite returns. Completes with an empty list when the table is empty.
   */
  @Override
  public Object getChatHistoryMsgChannels(
      final Continuation<? super List<RoomChatHistoryMessageEntity>> $completion) {
    final String _sql = "SELECT * FROM zohochathistorymessage";
    // Pooled statement with zero bind arguments. It must be released exactly once, which the
    // finally in call does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomChatHistoryMessageEntity>>() {
      @Override
      @NonNull
      public List<RoomChatHistoryMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once per query, by name, so the column order of SELECT *
          // does not matter. The OrThrow form fails at once if a column is missing, instead of
          // reading a wrong slot for every row.
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfZUId = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATID");
          final int _cursorIndexOfDName = CursorUtil.getColumnIndexOrThrow(_cursor, "DNAME");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
          // Column names and entity fields differ in places: STIME fills serverTime, LMTIME fills
          // lastMsgTime, IS_READ fills readStatus and IS_POST_IN_PARENT fills postDP.
          final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "STIME");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "MSGID");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "ISPRIVATE");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "META");
          final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "STAR");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LMTIME");
          final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "ISTEMP");
          final int _cursorIndexOfMsgUId = CursorUtil.getColumnIndexOrThrow(_cursor, "MSGUID");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfFailShown = CursorUtil.getColumnIndexOrThrow(_cursor, "FAILSHOWN");
          final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "REVISION");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "VISIBILITY");
          final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSLATE");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_READ");
          final int _cursorIndexOfPostDP = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_POST_IN_PARENT");
          final int _cursorIndexOfIsOverFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_OVERFLOW");
          final int _cursorIndexOfPartialMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTIAL_MESSAGE");
          // Pre-sized from the row count; an empty cursor gives an empty list, never null.
          final List<RoomChatHistoryMessageEntity> _result = new ArrayList<RoomChatHistoryMessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomChatHistoryMessageEntity _item;
            final int _tmpPkId;
            // _id and TYPE map to primitive ints, so they are read without an isNull check.
            _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
            final String _tmpZUId;
            // Every other column is checked with isNull first, so SQL NULL becomes a Java null
            // rather than the 0 that getInt or getLong would report.
            if (_cursor.isNull(_cursorIndexOfZUId)) {
              _tmpZUId = null;
            } else {
              _tmpZUId = _cursor.getString(_cursorIndexOfZUId);
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final String _tmpDName;
            if (_cursor.isNull(_cursorIndexOfDName)) {
              _tmpDName = null;
            } else {
              _tmpDName = _cursor.getString(_cursorIndexOfDName);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Long _tmpServerTime;
            if (_cursor.isNull(_cursorIndexOfServerTime)) {
              _tmpServerTime = null;
            } else {
              _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
            }
            final String _tmpMsgId;
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsgId = null;
            } else {
              _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            final Integer _tmpIsPrivate;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmpIsPrivate = null;
            } else {
              _tmpIsPrivate = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpMeta;
            if (_cursor.isNull(_cursorIndexOfMeta)) {
              _tmpMeta = null;
            } else {
              _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
            }
            final Integer _tmpStar;
            if (_cursor.isNull(_cursorIndexOfStar)) {
              _tmpStar = null;
            } else {
              _tmpStar = _cursor.getInt(_cursorIndexOfStar);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final Long _tmpLastMsgTime;
            if (_cursor.isNull(_cursorIndexOfLastMsgTime)) {
              _tmpLastMsgTime = null;
            } else {
              _tmpLastMsgTime = _cursor.getLong(_cursorIndexOfLastMsgTime);
            }
            final Integer _tmpIsTemp;
            if (_cursor.isNull(_cursorIndexOfIsTemp)) {
              _tmpIsTemp = null;
            } else {
              _tmpIsTemp = _cursor.getInt(_cursorIndexOfIsTemp);
            }
            final String _tmpMsgUId;
            if (_cursor.isNull(_cursorIndexOfMsgUId)) {
              _tmpMsgUId = null;
            } else {
              _tmpMsgUId = _cursor.getString(_cursorIndexOfMsgUId);
            }
            final Integer _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getInt(_cursorIndexOfModified);
            }
            final Integer _tmpFailShown;
            if (_cursor.isNull(_cursorIndexOfFailShown)) {
              _tmpFailShown = null;
            } else {
              _tmpFailShown = _cursor.getInt(_cursorIndexOfFailShown);
            }
            final Integer _tmpRevision;
            if (_cursor.isNull(_cursorIndexOfRevision)) {
              _tmpRevision = null;
            } else {
              _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
            }
            final Integer _tmpVisibility;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmpVisibility = null;
            } else {
              _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
            }
            final String _tmpTranslate;
            if (_cursor.isNull(_cursorIndexOfTranslate)) {
              _tmpTranslate = null;
            } else {
              _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
            }
            final Integer _tmpReadStatus;
            if (_cursor.isNull(_cursorIndexOfReadStatus)) {
              _tmpReadStatus = null;
            } else {
              _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            }
            final Integer _tmpPostDP;
            if (_cursor.isNull(_cursorIndexOfPostDP)) {
              _tmpPostDP = null;
            } else {
              _tmpPostDP = _cursor.getInt(_cursorIndexOfPostDP);
            }
            final Integer _tmpIsOverFlow;
            if (_cursor.isNull(_cursorIndexOfIsOverFlow)) {
              _tmpIsOverFlow = null;
            } else {
              _tmpIsOverFlow = _cursor.getInt(_cursorIndexOfIsOverFlow);
            }
            final String _tmpPartialMessage;
            if (_cursor.isNull(_cursorIndexOfPartialMessage)) {
              _tmpPartialMessage = null;
            } else {
              _tmpPartialMessage = _cursor.getString(_cursorIndexOfPartialMessage);
            }
            // Arguments are positional and must follow the entity constructor's order exactly; a
            // swap between two fields of the same type would compile and silently misplace data.
            _item = new RoomChatHistoryMessageEntity(_tmpPkId,_tmpZUId,_tmpChatId,_tmpDName,_tmpMessage,_tmpType,_tmpServerTime,_tmpMsgId,_tmpIsPrivate,_tmpStatus,_tmpMeta,_tmpStar,_tmpFilePath,_tmpLastMsgTime,_tmpIsTemp,_tmpMsgUId,_tmpModified,_tmpFailShown,_tmpRevision,_tmpVisibility,_tmpTranslate,_tmpReadStatus,_tmpPostDP,_tmpIsOverFlow,_tmpPartialMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled statement is released, on both success and
          // failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Runs a query built by the caller, blocking on the calling thread, and pairs each row's table
   * columns with two extra columns, MSG and EDITTIME, in a MessageEntityWithMsgVersionEntity. The
   * query object is only read here; it is neither released nor closed.
   */
  @Override
  public List<MessageEntityWithMsgVersionEntity> getChatHistoryWithMsgVersion(
      final SupportSQLiteQuery query) {
    // Fails fast when this blocking read is made while a suspending Room transaction is active,
    // instead of waiting on it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getColumnIndex returns -1 for an absent column, unlike the OrThrow form used above. The
      // caller's query may therefore select any subset of these columns, including the joined MSG
      // and EDITTIME.
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(_cursor, "MSG");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndex(_cursor, "EDITTIME");
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfZUId = CursorUtil.getColumnIndex(_cursor, "ZUID");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndex(_cursor, "CHATID");
      final int _cursorIndexOfDName = CursorUtil.getColumnIndex(_cursor, "DNAME");
      final int _cursorIndexOfMessage_1 = CursorUtil.getColumnIndex(_cursor, "MESSAGE");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "TYPE");
      final int _cursorIndexOfServerTime = CursorUtil.getColumnIndex(_cursor, "STIME");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndex(_cursor, "MSGID");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndex(_cursor, "ISPRIVATE");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "STATUS");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndex(_cursor, "META");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndex(_cursor, "STAR");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(_cursor, "FILEPATH");
      final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndex(_cursor, "LMTIME");
      final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndex(_cursor, "ISTEMP");
      final int _cursorIndexOfMsgUId = CursorUtil.getColumnIndex(_cursor, "MSGUID");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "MODIFIED");
      final int _cursorIndexOfFailShown = CursorUtil.getColumnIndex(_cursor, "FAILSHOWN");
      final int _cursorIndexOfRevision = CursorUtil.getColumnIndex(_cursor, "REVISION");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndex(_cursor, "VISIBILITY");
      final int _cursorIndexOfTranslate = CursorUtil.getColumnIndex(_cursor, "TRANSLATE");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndex(_cursor, "IS_READ");
      final int _cursorIndexOfPostDP = CursorUtil.getColumnIndex(_cursor, "IS_POST_IN_PARENT");
      final int _cursorIndexOfIsOverFlow = CursorUtil.getColumnIndex(_cursor, "IS_OVERFLOW");
      final int _cursorIndexOfPartialMessage = CursorUtil.getColumnIndex(_cursor, "PARTIAL_MESSAGE");
      final List<MessageEntityWithMsgVersionEntity> _result = new ArrayList<MessageEntityWithMsgVersionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageEntityWithMsgVersionEntity _item;
        final RoomChatHistoryMessageEntity _tmpEntity;
        final String _tmpMessage;
        // An absent column and SQL NULL both give null. For example, a query that selects only
        // CHATID and EDITTIME yields entities whose other nullable fields are null and whose pkId
        // and type are 0.
        if (_cursorIndexOfMessage != -1) {
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
        } else {
          _tmpMessage = null;
        }
        final String _tmpEditTime;
        if (_cursorIndexOfEditTime != -1) {
          if (_cursor.isNull(_cursorIndexOfEditTime)) {
            _tmpEditTime = null;
          } else {
            _tmpEditTime = _cursor.getString(_cursorIndexOfEditTime);
          }
        } else {
          _tmpEditTime = null;
        }
        final int _tmpPkId;
        // Primitive fields cannot hold null, so a missing _id column becomes 0. A present but NULL
        // _id is read with getInt directly.
        if (_cursorIndexOfPkId == -1) {
          _tmpPkId = 0;
        } else {
          _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
        }
        final String _tmpZUId;
        if (_cursorIndexOfZUId != -1) {
          if (_cursor.isNull(_cursorIndexOfZUId)) {
            _tmpZUId = null;
          } else {
            _tmpZUId = _cursor.getString(_cursorIndexOfZUId);
          }
        } else {
          _tmpZUId = null;
        }
        final String _tmpChatId;
        if (_cursorIndexOfChatId != -1) {
          if (_cursor.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
          }
        } else {
          _tmpChatId = null;
        }
        final String _tmpDName;
        if (_cursorIndexOfDName != -1) {
          if (_cursor.isNull(_cursorIndexOfDName)) {
            _tmpDName = null;
          } else {
            _tmpDName = _cursor.getString(_cursorIndexOfDName);
          }
        } else {
          _tmpDName = null;
        }
        // _tmpMessage_1 holds the table's MESSAGE column and goes into the entity; _tmpMessage
        // above holds MSG and goes into the wrapper. Swapping them would exchange the stored text
        // with the versioned text.
        final String _tmpMessage_1;
        if (_cursorIndexOfMessage_1 != -1) {
          if (_cursor.isNull(_cursorIndexOfMessage_1)) {
            _tmpMessage_1 = null;
          } else {
            _tmpMessage_1 = _cursor.getString(_cursorIndexOfMessage_1);
          }
        } else {
          _tmpMessage_1 = null;
        }
        final int _tmpType;
        // Same rule as _id: TYPE falls back to 0 only when the column is not selected at all.
        if (_cursorIndexOfType == -1) {
          _tmpType = 0;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Long _tmpServerTime;
        if (_cursorIndexOfServerTime != -1) {
          if (_cursor.isNull(_cursorIndexOfServerTime)) {
            _tmpServerTime = null;
          } else {
            _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          }
        } else {
          _tmpServerTime = null;
        }
        final String _tmpMsgId;
        if (_cursorIndexOfMsgId != -1) {
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
          }
        } else {
          _tmpMsgId = null;
        }
        final Integer _tmpIsPrivate;
        if (_cursorIndexOfIsPrivate != -1) {
          if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
            _tmpIsPrivate = null;
          } else {
            _tmpIsPrivate = _cursor.getInt(_cursorIndexOfIsPrivate);
          }
        } else {
          _tmpIsPrivate = null;
        }
        final Integer _tmpStatus;
        if (_cursorIndexOfStatus != -1) {
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
        } else {
          _tmpStatus = null;
        }
        final String _tmpMeta;
        if (_cursorIndexOfMeta != -1) {
          if (_cursor.isNull(_cursorIndexOfMeta)) {
            _tmpMeta = null;
          } else {
            _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
          }
        } else {
          _tmpMeta = null;
        }
        final Integer _tmpStar;
        if (_cursorIndexOfStar != -1) {
          if (_cursor.isNull(_cursorIndexOfStar)) {
            _tmpStar = null;
          } else {
            _tmpStar = _cursor.getInt(_cursorIndexOfStar);
          }
        } else {
          _tmpStar = null;
        }
        final String _tmpFilePath;
        if (_cursorIndexOfFilePath != -1) {
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          }
        } else {
          _tmpFilePath = null;
        }
        final Long _tmpLastMsgTime;
        if (_cursorIndexOfLastMsgTime != -1) {
          if (_cursor.isNull(_cursorIndexOfLastMsgTime)) {
            _tmpLastMsgTime = null;
          } else {
            _tmpLastMsgTime = _cursor.getLong(_cursorIndexOfLastMsgTime);
          }
        } else {
          _tmpLastMsgTime = null;
        }
        final Integer _tmpIsTemp;
        if (_cursorIndexOfIsTemp != -1) {
          if (_cursor.isNull(_cursorIndexOfIsTemp)) {
            _tmpIsTemp = null;
          } else {
            _tmpIsTemp = _cursor.getInt(_cursorIndexOfIsTemp);
          }
        } else {
          _tmpIsTemp = null;
        }
        final String _tmpMsgUId;
        if (_cursorIndexOfMsgUId != -1) {
          if (_cursor.isNull(_cursorIndexOfMsgUId)) {
            _tmpMsgUId = null;
          } else {
            _tmpMsgUId = _cursor.getString(_cursorIndexOfMsgUId);
          }
        } else {
          _tmpMsgUId = null;
        }
        final Integer _tmpModified;
        if (_cursorIndexOfModified != -1) {
          if (_cursor.isNull(_cursorIndexOfModified)) {
            _tmpModified = null;
          } else {
            _tmpModified = _cursor.getInt(_cursorIndexOfModified);
          }
        } else {
          _tmpModified = null;
        }
        final Integer _tmpFailShown;
        if (_cursorIndexOfFailShown != -1) {
          if (_cursor.isNull(_cursorIndexOfFailShown)) {
            _tmpFailShown = null;
          } else {
            _tmpFailShown = _cursor.getInt(_cursorIndexOfFailShown);
          }
        } else {
          _tmpFailShown = null;
        }
        final Integer _tmpRevision;
        if (_cursorIndexOfRevision != -1) {
          if (_cursor.isNull(_cursorIndexOfRevision)) {
            _tmpRevision = null;
          } else {
            _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
          }
        } else {
          _tmpRevision = null;
        }
        final Integer _tmpVisibility;
        if (_cursorIndexOfVisibility != -1) {
          if (_cursor.isNull(_cursorIndexOfVisibility)) {
            _tmpVisibility = null;
          } else {
            _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
          }
        } else {
          _tmpVisibility = null;
        }
        final String _tmpTranslate;
        if (_cursorIndexOfTranslate != -1) {
          if (_cursor.isNull(_cursorIndexOfTranslate)) {
            _tmpTranslate = null;
          } else {
            _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
          }
        } else {
          _tmpTranslate = null;
        }
        final Integer _tmpReadStatus;
        if (_cursorIndexOfReadStatus != -1) {
          if (_cursor.isNull(_cursorIndexOfReadStatus)) {
            _tmpReadStatus = null;
          } else {
            _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
          }
        } else {
          _tmpReadStatus = null;
        }
        final Integer _tmpPostDP;
        if (_cursorIndexOfPostDP != -1) {
          if (_cursor.isNull(_cursorIndexOfPostDP)) {
            _tmpPostDP = null;
          } else {
            _tmpPostDP = _cursor.getInt(_cursorIndexOfPostDP);
          }
        } else {
          _tmpPostDP = null;
        }
        final Integer _tmpIsOverFlow;
        if (_cursorIndexOfIsOverFlow != -1) {
          if (_cursor.isNull(_cursorIndexOfIsOverFlow)) {
            _tmpIsOverFlow = null;
          } else {
            _tmpIsOverFlow = _cursor.getInt(_cursorIndexOfIsOverFlow);
          }
        } else {
          _tmpIsOverFlow = null;
        }
        final String _tmpPartialMessage;
        if (_cursorIndexOfPartialMessage != -1) {
          if (_cursor.isNull(_cursorIndexOfPartialMessage)) {
            _tmpPartialMessage = null;
          } else {
            _tmpPartialMessage = _cursor.getString(_cursorIndexOfPartialMessage);
          }
        } else {
          _tmpPartialMessage = null;
        }
        // Builds the table entity first, in the same positional order as the plain reader, then
        // wraps it with the separately read MSG and EDITTIME values.
        _tmpEntity = new RoomChatHistoryMessageEntity(_tmpPkId,_tmpZUId,_tmpChatId,_tmpDName,_tmpMessage_1,_tmpType,_tmpServerTime,_tmpMsgId,_tmpIsPrivate,_tmpStatus,_tmpMeta,_tmpStar,_tmpFilePath,_tmpLastMsgTime,_tmpIsTemp,_tmpMsgUId,_tmpModified,_tmpFailShown,_tmpRevision,_tmpVisibility,_tmpTranslate,_tmpReadStatus,_tmpPostDP,_tmpIsOverFlow,_tmpPartialMessage);
        _item = new MessageEntityWithMsgVersionEntity(_tmpEntity,_tmpMessage,_tmpEditTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here, because the query belongs to the caller.
      _cursor.close();
    }
  }

  /**
   * Blocking read of each distinct CHATID that has at least one row with STATUS equal to 25; a
   * CHATID with many such rows appears once. There is no ORDER BY, so callers must not rely on the
   * order.
   */
  @Override
  public List<String> getFailedMsgIds() {
    final String _sql = "SELECT DISTINCT CHATID FROM zohochathistorymessage WHERE STATUS = 25";
    // No bind arguments: the status value is written into the SQL text, so this statement is
    // released back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column. If any matching row has a NULL CHATID, the result
        // holds a single null entry, because DISTINCT treats NULLs as equal.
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

  /**
   * Same query and result shape as getFailedMsgIds, run through CoroutinesRoom.execute for suspend
   * callers instead of blocking, so it skips the assertNotSuspendingTransaction check.
   */
  @Override
  public Object getFailedMsgIdsInSus(final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT DISTINCT CHATID FROM zohochathistorymessage WHERE STATUS = 25";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction; the cancellation signal is passed to CoroutinesRoom alongside
    // the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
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
          // Released only after the cursor is closed, inside the callable, so the pooled statement
          // stays valid for the whole read.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty because every column maps directly to a String, int, Integer or Long, so no type
   * converter is needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
