/*
 * Reads chat search history rows from a SQLite table through Room and turns each row into a
 * ChatSearchHistoryEntity. Both read methods follow the same path. Each gets a query, hands a
 * Callable to CoroutinesRoom.execute on the shared database so the read runs as a suspending call,
 * walks the cursor row by row into an ArrayList, and closes the cursor in a finally block.
 * getChatSearchHistories takes a caller-built query and maps rows with a converter that tolerates
 * missing columns. getChatSearchHistoryByChId runs a fixed query and maps rows with strict column
 * indexes resolved once per query. The methods share only the database handle and need no
 * particular call order.
 */
package com.zoho.cliq.chatclient.chatsearchhistory.data.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.zoho.cliq.chatclient.chatsearchhistory.domain.entities.ChatSearchHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements ChatSearchHistoryDao on a Room database; unchecked and deprecation warnings are
 * suppressed for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatSearchHistoryDao_Impl implements ChatSearchHistoryDao {
  // The only state: the database every query runs against, set once in the constructor and never
  // reassigned, so each instance reads from the same database for its whole lifetime.
  private final RoomDatabase __db;

  // Stores the database as given; nothing is opened or queried until a method runs, so creating an
  // instance has no database side effects.
  public ChatSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Runs a caller-supplied query and maps each result row with the tolerant converter below. It
  // returns Object because, as a Kotlin suspend function seen from Java, it hands back either the
  // finished list or the coroutine suspension marker, with the real list delivered through the
  // continuation. The caller owns the query: it is not released here, unlike the pooled statement
  // in getChatSearchHistoryByChId. A query matching nothing yields an empty list, not null.
  @Override
  @Nullable
  public Object getChatSearchHistories(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<ChatSearchHistoryEntity>> $completion) {
    // The signal goes to CoroutinesRoom.execute, which ties it to the calling coroutine so that
    // cancelling the coroutine can cancel the running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the Callable runs outside a transaction; execute runs it off the caller's thread
    // and resumes the continuation with the list or with the exception call throws.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatSearchHistoryEntity>>() {
      @Override
      @NonNull
      public List<ChatSearchHistoryEntity> call() throws Exception {
        // The cursor is read in place rather than copied, so it has to stay open for the whole
        // loop and is closed in the finally block on both success and failure.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // getCount sizes the list up front; for three matching rows the list starts with
          // capacity three and never grows.
          final List<ChatSearchHistoryEntity> _result = new ArrayList<ChatSearchHistoryEntity>(_cursor.getCount());
          // moveToNext starts before the first row and returns false once past the last, so an
          // empty result skips the loop and returns the empty list.
          while (_cursor.moveToNext()) {
            // The converter looks its column indexes up again on every call, so each row repeats
            // 28 name lookups; in return it accepts queries that select only a subset of the
            // table's columns.
            final ChatSearchHistoryEntity _item = __entityCursorConverter_comZohoCliqChatclientChatsearchhistoryDomainEntitiesChatSearchHistoryEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when getCount or the converter throws; the exception still propagates out of
          // call and reaches the continuation.
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Returns all rows whose ACTPARTSENDERID equals the given chatId, highest LMTIME first, as a
  // suspending call like getChatSearchHistories. Unlike that method, every expected column must be
  // present in the result, and the pooled statement is acquired and released inside this method.
  @Override
  @Nullable
  public Object getChatSearchHistoryByChId(@NonNull final String chatId,
      @NonNull final Continuation<? super List<ChatSearchHistoryEntity>> $completion) {
    // With DESC, SQLite puts NULL LMTIME values last because it orders NULL below any number; rows
    // with LMTIME 300, NULL and 100 come back as 300, 100, NULL.
    final String _sql = "SELECT * FROM zohochatsearchhistory WHERE ACTPARTSENDERID = ? ORDER BY LMTIME DESC";
    // acquire takes a statement from Room's shared pool sized for one bind argument; the release
    // in the finally block of call returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions are 1-based, so the single placeholder is position 1.
    int _argIndex = 1;
    // A null chatId is bound as SQL NULL; since a comparison with NULL using = is never true in
    // SQL, that case yields an empty list rather than rows whose ACTPARTSENDERID is NULL.
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    // Same cancellation wiring as in getChatSearchHistories.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatSearchHistoryEntity>>() {
      @Override
      @NonNull
      public List<ChatSearchHistoryEntity> call() throws Exception {
        // Binding is finished before call runs, so the Callable only executes and reads; chatId is
        // not touched again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved once per query, not per row. getColumnIndexOrThrow throws
          // IllegalArgumentException when the result lacks a column, so a table missing any of
          // these 28 columns fails the whole read with an exception instead of producing nulls.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCHATID = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATID");
          final int _cursorIndexOfTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
          final int _cursorIndexOfLMSGINFO = CursorUtil.getColumnIndexOrThrow(_cursor, "LMSGINFO");
          final int _cursorIndexOfLMTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "LMTIME");
          final int _cursorIndexOfCSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "CSTATUS");
          final int _cursorIndexOfSYNCTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNCTIME");
          final int _cursorIndexOfUNREAD = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREAD");
          final int _cursorIndexOfCHATGROUPID = CursorUtil.getColumnIndexOrThrow(_cursor, "CHAT_GROUPID");
          final int _cursorIndexOfACTIVEPARTICIPANTS = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVEPARTICIPANTS");
          final int _cursorIndexOfACTPARTSENDERID = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTPARTSENDERID");
          final int _cursorIndexOfPARTICIPANTSCOUNT = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTICIPANTSCOUNT");
          final int _cursorIndexOfSYNC = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC");
          final int _cursorIndexOfISPRIVATE = CursorUtil.getColumnIndexOrThrow(_cursor, "ISPRIVATE");
          final int _cursorIndexOfISTYPING = CursorUtil.getColumnIndexOrThrow(_cursor, "ISTYPING");
          final int _cursorIndexOfDRAFT = CursorUtil.getColumnIndexOrThrow(_cursor, "DRAFT");
          final int _cursorIndexOfDRAFTTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "DRAFTTIME");
          final int _cursorIndexOfMUTEINTERVAL = CursorUtil.getColumnIndexOrThrow(_cursor, "MUTEINTERVAL");
          final int _cursorIndexOfCTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "CTYPE");
          final int _cursorIndexOfDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfUSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "USTATUS");
          final int _cursorIndexOfPINNED = CursorUtil.getColumnIndexOrThrow(_cursor, "PINNED");
          final int _cursorIndexOfISCUSTOMGROUP = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CUSTOM_GROUP");
          final int _cursorIndexOfLMSGMETA = CursorUtil.getColumnIndexOrThrow(_cursor, "LMSGMETA");
          final int _cursorIndexOfADDINFO = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDINFO");
          final int _cursorIndexOfMSGMODIFIED = CursorUtil.getColumnIndexOrThrow(_cursor, "MSGMODIFIED");
          final int _cursorIndexOfSCROLLTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "SCROLLTIME");
          final List<ChatSearchHistoryEntity> _result = new ArrayList<ChatSearchHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatSearchHistoryEntity _item;
            // _id is read without a NULL check because it feeds the primitive int parameter of the
            // entity constructor.
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpChatId;
            // Every nullable column follows this pattern: isNull is checked first so that a SQL
            // NULL stays a Java null, where getInt or getLong alone would return a number such as
            // 0.
            if (_cursor.isNull(_cursorIndexOfCHATID)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfCHATID);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTITLE)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTITLE);
            }
            // TYPE and the other integer columns go into boxed Integer values so that the null
            // from the check above can reach the entity.
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfTYPE)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfTYPE);
            }
            final String _tmpLMsgInfo;
            if (_cursor.isNull(_cursorIndexOfLMSGINFO)) {
              _tmpLMsgInfo = null;
            } else {
              _tmpLMsgInfo = _cursor.getString(_cursorIndexOfLMSGINFO);
            }
            // LMTIME, SYNCTIME and MUTEINTERVAL are read with getLong into Long; the other numeric
            // columns use getInt.
            final Long _tmpLMTime;
            if (_cursor.isNull(_cursorIndexOfLMTIME)) {
              _tmpLMTime = null;
            } else {
              _tmpLMTime = _cursor.getLong(_cursorIndexOfLMTIME);
            }
            final Integer _tmpCStatus;
            if (_cursor.isNull(_cursorIndexOfCSTATUS)) {
              _tmpCStatus = null;
            } else {
              _tmpCStatus = _cursor.getInt(_cursorIndexOfCSTATUS);
            }
            final Long _tmpSyncTime;
            if (_cursor.isNull(_cursorIndexOfSYNCTIME)) {
              _tmpSyncTime = null;
            } else {
              _tmpSyncTime = _cursor.getLong(_cursorIndexOfSYNCTIME);
            }
            final Integer _tmpUnread;
            if (_cursor.isNull(_cursorIndexOfUNREAD)) {
              _tmpUnread = null;
            } else {
              _tmpUnread = _cursor.getInt(_cursorIndexOfUNREAD);
            }
            final Integer _tmpChatGroupId;
            if (_cursor.isNull(_cursorIndexOfCHATGROUPID)) {
              _tmpChatGroupId = null;
            } else {
              _tmpChatGroupId = _cursor.getInt(_cursorIndexOfCHATGROUPID);
            }
            final String _tmpActiveParticipants;
            if (_cursor.isNull(_cursorIndexOfACTIVEPARTICIPANTS)) {
              _tmpActiveParticipants = null;
            } else {
              _tmpActiveParticipants = _cursor.getString(_cursorIndexOfACTIVEPARTICIPANTS);
            }
            final String _tmpActivePartSenderId;
            if (_cursor.isNull(_cursorIndexOfACTPARTSENDERID)) {
              _tmpActivePartSenderId = null;
            } else {
              _tmpActivePartSenderId = _cursor.getString(_cursorIndexOfACTPARTSENDERID);
            }
            final Integer _tmpParticipantsCount;
            if (_cursor.isNull(_cursorIndexOfPARTICIPANTSCOUNT)) {
              _tmpParticipantsCount = null;
            } else {
              _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfPARTICIPANTSCOUNT);
            }
            final Integer _tmpSync;
            if (_cursor.isNull(_cursorIndexOfSYNC)) {
              _tmpSync = null;
            } else {
              _tmpSync = _cursor.getInt(_cursorIndexOfSYNC);
            }
            final Integer _tmpIsPrivate;
            if (_cursor.isNull(_cursorIndexOfISPRIVATE)) {
              _tmpIsPrivate = null;
            } else {
              _tmpIsPrivate = _cursor.getInt(_cursorIndexOfISPRIVATE);
            }
            // ISTYPING, USTATUS and PINNED are read as strings, not numbers, and passed on
            // unchanged.
            final String _tmpIsTyping;
            if (_cursor.isNull(_cursorIndexOfISTYPING)) {
              _tmpIsTyping = null;
            } else {
              _tmpIsTyping = _cursor.getString(_cursorIndexOfISTYPING);
            }
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDRAFT)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDRAFT);
            }
            final Integer _tmpDraftTime;
            if (_cursor.isNull(_cursorIndexOfDRAFTTIME)) {
              _tmpDraftTime = null;
            } else {
              _tmpDraftTime = _cursor.getInt(_cursorIndexOfDRAFTTIME);
            }
            final Long _tmpMuteInterval;
            if (_cursor.isNull(_cursorIndexOfMUTEINTERVAL)) {
              _tmpMuteInterval = null;
            } else {
              _tmpMuteInterval = _cursor.getLong(_cursorIndexOfMUTEINTERVAL);
            }
            final Integer _tmpCType;
            if (_cursor.isNull(_cursorIndexOfCTYPE)) {
              _tmpCType = null;
            } else {
              _tmpCType = _cursor.getInt(_cursorIndexOfCTYPE);
            }
            final Integer _tmpDeleted;
            if (_cursor.isNull(_cursorIndexOfDELETED)) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _cursor.getInt(_cursorIndexOfDELETED);
            }
            final String _tmpUserStatus;
            if (_cursor.isNull(_cursorIndexOfUSTATUS)) {
              _tmpUserStatus = null;
            } else {
              _tmpUserStatus = _cursor.getString(_cursorIndexOfUSTATUS);
            }
            final String _tmpPinned;
            if (_cursor.isNull(_cursorIndexOfPINNED)) {
              _tmpPinned = null;
            } else {
              _tmpPinned = _cursor.getString(_cursorIndexOfPINNED);
            }
            final Integer _tmpIsCustomGroup;
            if (_cursor.isNull(_cursorIndexOfISCUSTOMGROUP)) {
              _tmpIsCustomGroup = null;
            } else {
              _tmpIsCustomGroup = _cursor.getInt(_cursorIndexOfISCUSTOMGROUP);
            }
            final String _tmpLMsgMeta;
            if (_cursor.isNull(_cursorIndexOfLMSGMETA)) {
              _tmpLMsgMeta = null;
            } else {
              _tmpLMsgMeta = _cursor.getString(_cursorIndexOfLMSGMETA);
            }
            final String _tmpAddInfo;
            if (_cursor.isNull(_cursorIndexOfADDINFO)) {
              _tmpAddInfo = null;
            } else {
              _tmpAddInfo = _cursor.getString(_cursorIndexOfADDINFO);
            }
            final String _tmpMsgModified;
            if (_cursor.isNull(_cursorIndexOfMSGMODIFIED)) {
              _tmpMsgModified = null;
            } else {
              _tmpMsgModified = _cursor.getString(_cursorIndexOfMSGMODIFIED);
            }
            final String _tmpScrollTime;
            if (_cursor.isNull(_cursorIndexOfSCROLLTIME)) {
              _tmpScrollTime = null;
            } else {
              _tmpScrollTime = _cursor.getString(_cursorIndexOfSCROLLTIME);
            }
            // Arguments are positional, and the 28 values must follow the constructor's parameter
            // order, which matches the column order above; swapping two values of the same type,
            // such as two Strings, would still compile and assign the wrong fields.
            _item = new ChatSearchHistoryEntity(_tmpId,_tmpChatId,_tmpTitle,_tmpType,_tmpLMsgInfo,_tmpLMTime,_tmpCStatus,_tmpSyncTime,_tmpUnread,_tmpChatGroupId,_tmpActiveParticipants,_tmpActivePartSenderId,_tmpParticipantsCount,_tmpSync,_tmpIsPrivate,_tmpIsTyping,_tmpDraft,_tmpDraftTime,_tmpMuteInterval,_tmpCType,_tmpDeleted,_tmpUserStatus,_tmpPinned,_tmpIsCustomGroup,_tmpLMsgMeta,_tmpAddInfo,_tmpMsgModified,_tmpScrollTime);
            _result.add(_item);
          }
          // A chatId with no matching rows returns an empty list, not null.
          return _result;
        } finally {
          // Both steps run even when mapping throws; the cursor is closed first, then the
          // statement goes back to Room's pool for later queries to reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Builds one entity from the cursor's current row without moving the cursor. Column indexes come
  // from CursorUtil.getColumnIndex, which returns -1 for an absent column instead of throwing, so
  // a raw query that selects only some columns still maps. An absent _id becomes 0, and every
  // other absent column becomes null, the same value a SQL NULL gives. For example, a query
  // selecting only _id and TITLE yields an entity with those two values and 26 nulls.
  private ChatSearchHistoryEntity __entityCursorConverter_comZohoCliqChatclientChatsearchhistoryDomainEntitiesChatSearchHistoryEntity(@NonNull final Cursor cursor) {
    final ChatSearchHistoryEntity _entity;
    // These lookups are repeated on each call, once per row, because the converter keeps no state
    // between rows.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "_id");
    final int _cursorIndexOfCHATID = CursorUtil.getColumnIndex(cursor, "CHATID");
    final int _cursorIndexOfTITLE = CursorUtil.getColumnIndex(cursor, "TITLE");
    final int _cursorIndexOfTYPE = CursorUtil.getColumnIndex(cursor, "TYPE");
    final int _cursorIndexOfLMSGINFO = CursorUtil.getColumnIndex(cursor, "LMSGINFO");
    final int _cursorIndexOfLMTIME = CursorUtil.getColumnIndex(cursor, "LMTIME");
    final int _cursorIndexOfCSTATUS = CursorUtil.getColumnIndex(cursor, "CSTATUS");
    final int _cursorIndexOfSYNCTIME = CursorUtil.getColumnIndex(cursor, "SYNCTIME");
    final int _cursorIndexOfUNREAD = CursorUtil.getColumnIndex(cursor, "UNREAD");
    final int _cursorIndexOfCHATGROUPID = CursorUtil.getColumnIndex(cursor, "CHAT_GROUPID");
    final int _cursorIndexOfACTIVEPARTICIPANTS = CursorUtil.getColumnIndex(cursor, "ACTIVEPARTICIPANTS");
    final int _cursorIndexOfACTPARTSENDERID = CursorUtil.getColumnIndex(cursor, "ACTPARTSENDERID");
    final int _cursorIndexOfPARTICIPANTSCOUNT = CursorUtil.getColumnIndex(cursor, "PARTICIPANTSCOUNT");
    final int _cursorIndexOfSYNC = CursorUtil.getColumnIndex(cursor, "SYNC");
    final int _cursorIndexOfISPRIVATE = CursorUtil.getColumnIndex(cursor, "ISPRIVATE");
    final int _cursorIndexOfISTYPING = CursorUtil.getColumnIndex(cursor, "ISTYPING");
    final int _cursorIndexOfDRAFT = CursorUtil.getColumnIndex(cursor, "DRAFT");
    final int _cursorIndexOfDRAFTTIME = CursorUtil.getColumnIndex(cursor, "DRAFTTIME");
    final int _cursorIndexOfMUTEINTERVAL = CursorUtil.getColumnIndex(cursor, "MUTEINTERVAL");
    final int _cursorIndexOfCTYPE = CursorUtil.getColumnIndex(cursor, "CTYPE");
    final int _cursorIndexOfDELETED = CursorUtil.getColumnIndex(cursor, "DELETED");
    final int _cursorIndexOfUSTATUS = CursorUtil.getColumnIndex(cursor, "USTATUS");
    final int _cursorIndexOfPINNED = CursorUtil.getColumnIndex(cursor, "PINNED");
    final int _cursorIndexOfISCUSTOMGROUP = CursorUtil.getColumnIndex(cursor, "IS_CUSTOM_GROUP");
    final int _cursorIndexOfLMSGMETA = CursorUtil.getColumnIndex(cursor, "LMSGMETA");
    final int _cursorIndexOfADDINFO = CursorUtil.getColumnIndex(cursor, "ADDINFO");
    final int _cursorIndexOfMSGMODIFIED = CursorUtil.getColumnIndex(cursor, "MSGMODIFIED");
    final int _cursorIndexOfSCROLLTIME = CursorUtil.getColumnIndex(cursor, "SCROLLTIME");
    final int _tmpId;
    // -1 means the query did not select _id; the id is then 0 because the constructor needs a
    // primitive int.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpChatId;
    // Two checks in order: first whether the column was selected at all, then whether this row
    // holds NULL. Both cases give null, so callers cannot tell an unselected column from a stored
    // NULL.
    if (_cursorIndexOfCHATID == -1) {
      _tmpChatId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCHATID)) {
        _tmpChatId = null;
      } else {
        _tmpChatId = cursor.getString(_cursorIndexOfCHATID);
      }
    }
    final String _tmpTitle;
    if (_cursorIndexOfTITLE == -1) {
      _tmpTitle = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTITLE)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTITLE);
      }
    }
    final Integer _tmpType;
    if (_cursorIndexOfTYPE == -1) {
      _tmpType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTYPE)) {
        _tmpType = null;
      } else {
        _tmpType = cursor.getInt(_cursorIndexOfTYPE);
      }
    }
    final String _tmpLMsgInfo;
    if (_cursorIndexOfLMSGINFO == -1) {
      _tmpLMsgInfo = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLMSGINFO)) {
        _tmpLMsgInfo = null;
      } else {
        _tmpLMsgInfo = cursor.getString(_cursorIndexOfLMSGINFO);
      }
    }
    final Long _tmpLMTime;
    // Long columns use the same two-step check; getLong is reached only when the column exists and
    // the row holds a value.
    if (_cursorIndexOfLMTIME == -1) {
      _tmpLMTime = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLMTIME)) {
        _tmpLMTime = null;
      } else {
        _tmpLMTime = cursor.getLong(_cursorIndexOfLMTIME);
      }
    }
    final Integer _tmpCStatus;
    if (_cursorIndexOfCSTATUS == -1) {
      _tmpCStatus = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCSTATUS)) {
        _tmpCStatus = null;
      } else {
        _tmpCStatus = cursor.getInt(_cursorIndexOfCSTATUS);
      }
    }
    final Long _tmpSyncTime;
    if (_cursorIndexOfSYNCTIME == -1) {
      _tmpSyncTime = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSYNCTIME)) {
        _tmpSyncTime = null;
      } else {
        _tmpSyncTime = cursor.getLong(_cursorIndexOfSYNCTIME);
      }
    }
    final Integer _tmpUnread;
    if (_cursorIndexOfUNREAD == -1) {
      _tmpUnread = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUNREAD)) {
        _tmpUnread = null;
      } else {
        _tmpUnread = cursor.getInt(_cursorIndexOfUNREAD);
      }
    }
    final Integer _tmpChatGroupId;
    if (_cursorIndexOfCHATGROUPID == -1) {
      _tmpChatGroupId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCHATGROUPID)) {
        _tmpChatGroupId = null;
      } else {
        _tmpChatGroupId = cursor.getInt(_cursorIndexOfCHATGROUPID);
      }
    }
    final String _tmpActiveParticipants;
    if (_cursorIndexOfACTIVEPARTICIPANTS == -1) {
      _tmpActiveParticipants = null;
    } else {
      if (cursor.isNull(_cursorIndexOfACTIVEPARTICIPANTS)) {
        _tmpActiveParticipants = null;
      } else {
        _tmpActiveParticipants = cursor.getString(_cursorIndexOfACTIVEPARTICIPANTS);
      }
    }
    final String _tmpActivePartSenderId;
    if (_cursorIndexOfACTPARTSENDERID == -1) {
      _tmpActivePartSenderId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfACTPARTSENDERID)) {
        _tmpActivePartSenderId = null;
      } else {
        _tmpActivePartSenderId = cursor.getString(_cursorIndexOfACTPARTSENDERID);
      }
    }
    final Integer _tmpParticipantsCount;
    if (_cursorIndexOfPARTICIPANTSCOUNT == -1) {
      _tmpParticipantsCount = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPARTICIPANTSCOUNT)) {
        _tmpParticipantsCount = null;
      } else {
        _tmpParticipantsCount = cursor.getInt(_cursorIndexOfPARTICIPANTSCOUNT);
      }
    }
    final Integer _tmpSync;
    if (_cursorIndexOfSYNC == -1) {
      _tmpSync = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSYNC)) {
        _tmpSync = null;
      } else {
        _tmpSync = cursor.getInt(_cursorIndexOfSYNC);
      }
    }
    final Integer _tmpIsPrivate;
    if (_cursorIndexOfISPRIVATE == -1) {
      _tmpIsPrivate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfISPRIVATE)) {
        _tmpIsPrivate = null;
      } else {
        _tmpIsPrivate = cursor.getInt(_cursorIndexOfISPRIVATE);
      }
    }
    final String _tmpIsTyping;
    if (_cursorIndexOfISTYPING == -1) {
      _tmpIsTyping = null;
    } else {
      if (cursor.isNull(_cursorIndexOfISTYPING)) {
        _tmpIsTyping = null;
      } else {
        _tmpIsTyping = cursor.getString(_cursorIndexOfISTYPING);
      }
    }
    final String _tmpDraft;
    if (_cursorIndexOfDRAFT == -1) {
      _tmpDraft = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDRAFT)) {
        _tmpDraft = null;
      } else {
        _tmpDraft = cursor.getString(_cursorIndexOfDRAFT);
      }
    }
    final Integer _tmpDraftTime;
    if (_cursorIndexOfDRAFTTIME == -1) {
      _tmpDraftTime = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDRAFTTIME)) {
        _tmpDraftTime = null;
      } else {
        _tmpDraftTime = cursor.getInt(_cursorIndexOfDRAFTTIME);
      }
    }
    final Long _tmpMuteInterval;
    if (_cursorIndexOfMUTEINTERVAL == -1) {
      _tmpMuteInterval = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMUTEINTERVAL)) {
        _tmpMuteInterval = null;
      } else {
        _tmpMuteInterval = cursor.getLong(_cursorIndexOfMUTEINTERVAL);
      }
    }
    final Integer _tmpCType;
    if (_cursorIndexOfCTYPE == -1) {
      _tmpCType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCTYPE)) {
        _tmpCType = null;
      } else {
        _tmpCType = cursor.getInt(_cursorIndexOfCTYPE);
      }
    }
    final Integer _tmpDeleted;
    if (_cursorIndexOfDELETED == -1) {
      _tmpDeleted = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDELETED)) {
        _tmpDeleted = null;
      } else {
        _tmpDeleted = cursor.getInt(_cursorIndexOfDELETED);
      }
    }
    final String _tmpUserStatus;
    if (_cursorIndexOfUSTATUS == -1) {
      _tmpUserStatus = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUSTATUS)) {
        _tmpUserStatus = null;
      } else {
        _tmpUserStatus = cursor.getString(_cursorIndexOfUSTATUS);
      }
    }
    final String _tmpPinned;
    if (_cursorIndexOfPINNED == -1) {
      _tmpPinned = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPINNED)) {
        _tmpPinned = null;
      } else {
        _tmpPinned = cursor.getString(_cursorIndexOfPINNED);
      }
    }
    final Integer _tmpIsCustomGroup;
    if (_cursorIndexOfISCUSTOMGROUP == -1) {
      _tmpIsCustomGroup = null;
    } else {
      if (cursor.isNull(_cursorIndexOfISCUSTOMGROUP)) {
        _tmpIsCustomGroup = null;
      } else {
        _tmpIsCustomGroup = cursor.getInt(_cursorIndexOfISCUSTOMGROUP);
      }
    }
    final String _tmpLMsgMeta;
    if (_cursorIndexOfLMSGMETA == -1) {
      _tmpLMsgMeta = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLMSGMETA)) {
        _tmpLMsgMeta = null;
      } else {
        _tmpLMsgMeta = cursor.getString(_cursorIndexOfLMSGMETA);
      }
    }
    final String _tmpAddInfo;
    if (_cursorIndexOfADDINFO == -1) {
      _tmpAddInfo = null;
    } else {
      if (cursor.isNull(_cursorIndexOfADDINFO)) {
        _tmpAddInfo = null;
      } else {
        _tmpAddInfo = cursor.getString(_cursorIndexOfADDINFO);
      }
    }
    final String _tmpMsgModified;
    if (_cursorIndexOfMSGMODIFIED == -1) {
      _tmpMsgModified = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMSGMODIFIED)) {
        _tmpMsgModified = null;
      } else {
        _tmpMsgModified = cursor.getString(_cursorIndexOfMSGMODIFIED);
      }
    }
    final String _tmpScrollTime;
    if (_cursorIndexOfSCROLLTIME == -1) {
      _tmpScrollTime = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSCROLLTIME)) {
        _tmpScrollTime = null;
      } else {
        _tmpScrollTime = cursor.getString(_cursorIndexOfSCROLLTIME);
      }
    }
    // Same positional order as the constructor call in getChatSearchHistoryByChId; if the entity's
    // constructor changes, both call sites must change together.
    _entity = new ChatSearchHistoryEntity(_tmpId,_tmpChatId,_tmpTitle,_tmpType,_tmpLMsgInfo,_tmpLMTime,_tmpCStatus,_tmpSyncTime,_tmpUnread,_tmpChatGroupId,_tmpActiveParticipants,_tmpActivePartSenderId,_tmpParticipantsCount,_tmpSync,_tmpIsPrivate,_tmpIsTyping,_tmpDraft,_tmpDraftTime,_tmpMuteInterval,_tmpCType,_tmpDeleted,_tmpUserStatus,_tmpPinned,_tmpIsCustomGroup,_tmpLMsgMeta,_tmpAddInfo,_tmpMsgModified,_tmpScrollTime);
    return _entity;
  }

  // Lists the type converter classes this DAO needs. It is empty because every column is read with
  // plain getInt, getLong or getString into int, Integer, Long or String, so no custom conversion
  // is involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
