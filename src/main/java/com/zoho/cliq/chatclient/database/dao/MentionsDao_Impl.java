/*
 * Reads rows of the Mentions table into MentionsEntity objects through Room, in two ways.
 * getAllMentions runs a fixed SELECT of every row as a coroutine and maps columns by indices that
 * must all exist. getMentions instead runs a query the caller builds, on the calling thread, and
 * hands each row to a private converter that accepts absent columns. Both share the one
 * RoomDatabase given to the constructor, read the cursor front to back into a list sized from its
 * row count, and close the cursor in a finally block.
 */
package com.zoho.cliq.chatclient.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.zoho.cliq.chatclient.database.entities.MentionsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements the MentionsDao contract; its only state is the database reference, which both query
 * paths share.
 */
public final class MentionsDao_Impl implements MentionsDao {
  /**
   * Database that every query in this class runs against; set once in the constructor and never
   * reassigned.
   */
  private final RoomDatabase __db;

  /**
   * Only stores the database; no query runs until one of the methods below is called.
   */
  public MentionsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * The Continuation parameter makes this the body of a Kotlin suspend function, so the returned
   * Object is either the finished list or the suspension marker passed back from
   * CoroutinesRoom.execute.
   */
  @Override
  public Object getAllMentions(final Continuation<? super List<MentionsEntity>> $completion) {
    final String _sql = "SELECT * FROM Mentions";
    // Takes a statement from Room's pool with zero bind arguments, since the SQL has no
    // placeholders; the finally block inside the Callable hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine abort the SQLite query while it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read is not wrapped in a transaction; the Callable body does the
    // actual work once Room dispatches it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MentionsEntity>>() {
      @Override
      public List<MentionsEntity> call() throws Exception {
        // The false argument asks for no copied cursor, so rows are read straight from the live
        // SQLite cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is absent, so a schema that drops or renames
          // any of these 25 columns makes the whole call fail rather than return partial rows; the
          // lookups run once, before the row loop.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCHATID = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATID");
          final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
          final int _cursorIndexOfDNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "DNAME");
          final int _cursorIndexOfTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE");
          final int _cursorIndexOfMSGID = CursorUtil.getColumnIndexOrThrow(_cursor, "MSGID");
          final int _cursorIndexOfMENTIONEDID = CursorUtil.getColumnIndexOrThrow(_cursor, "MENTIONEDID");
          final int _cursorIndexOfMENTIONON = CursorUtil.getColumnIndexOrThrow(_cursor, "MENTIONON");
          final int _cursorIndexOfJOINED = CursorUtil.getColumnIndexOrThrow(_cursor, "JOINED");
          final int _cursorIndexOfCHANNELS = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANNELS");
          final int _cursorIndexOfTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
          final int _cursorIndexOfCTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "CTYPE");
          final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfMETA = CursorUtil.getColumnIndexOrThrow(_cursor, "META");
          final int _cursorIndexOfUNREAD = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREAD");
          final int _cursorIndexOfMINE = CursorUtil.getColumnIndexOrThrow(_cursor, "MINE");
          final int _cursorIndexOfSTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "STIME");
          final int _cursorIndexOfFILEPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfISTEMP = CursorUtil.getColumnIndexOrThrow(_cursor, "ISTEMP");
          final int _cursorIndexOfMSGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "MSGUID");
          final int _cursorIndexOfVISIBILITY = CursorUtil.getColumnIndexOrThrow(_cursor, "VISIBILITY");
          final int _cursorIndexOfREVISION = CursorUtil.getColumnIndexOrThrow(_cursor, "REVISION");
          final int _cursorIndexOfMODIFIED = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfADDINFO = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDINFO");
          // Pre-sizing from getCount avoids list regrowth; an empty table gives an empty list,
          // never null.
          final List<MentionsEntity> _result = new ArrayList<MentionsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MentionsEntity _item;
            final int _tmpId;
            // _id is read as a primitive int with no null check, unlike all other columns in this
            // loop.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCHATID;
            // Each nullable column is tested with isNull first, so an SQL NULL becomes Java null
            // rather than whatever default the plain getter would return.
            if (_cursor.isNull(_cursorIndexOfCHATID)) {
              _tmpCHATID = null;
            } else {
              _tmpCHATID = _cursor.getString(_cursorIndexOfCHATID);
            }
            final String _tmpZUID;
            if (_cursor.isNull(_cursorIndexOfZUID)) {
              _tmpZUID = null;
            } else {
              _tmpZUID = _cursor.getString(_cursorIndexOfZUID);
            }
            final String _tmpDNAME;
            if (_cursor.isNull(_cursorIndexOfDNAME)) {
              _tmpDNAME = null;
            } else {
              _tmpDNAME = _cursor.getString(_cursorIndexOfDNAME);
            }
            final String _tmpTITLE;
            if (_cursor.isNull(_cursorIndexOfTITLE)) {
              _tmpTITLE = null;
            } else {
              _tmpTITLE = _cursor.getString(_cursorIndexOfTITLE);
            }
            final String _tmpMESSAGE;
            if (_cursor.isNull(_cursorIndexOfMESSAGE)) {
              _tmpMESSAGE = null;
            } else {
              _tmpMESSAGE = _cursor.getString(_cursorIndexOfMESSAGE);
            }
            final String _tmpMSGID;
            if (_cursor.isNull(_cursorIndexOfMSGID)) {
              _tmpMSGID = null;
            } else {
              _tmpMSGID = _cursor.getString(_cursorIndexOfMSGID);
            }
            final String _tmpMENTIONEDID;
            if (_cursor.isNull(_cursorIndexOfMENTIONEDID)) {
              _tmpMENTIONEDID = null;
            } else {
              _tmpMENTIONEDID = _cursor.getString(_cursorIndexOfMENTIONEDID);
            }
            // Numeric columns are boxed into Integer: a stored 7 becomes Integer 7, and a NULL
            // stays null.
            final Integer _tmpMENTIONON;
            if (_cursor.isNull(_cursorIndexOfMENTIONON)) {
              _tmpMENTIONON = null;
            } else {
              _tmpMENTIONON = _cursor.getInt(_cursorIndexOfMENTIONON);
            }
            final String _tmpJOINED;
            if (_cursor.isNull(_cursorIndexOfJOINED)) {
              _tmpJOINED = null;
            } else {
              _tmpJOINED = _cursor.getString(_cursorIndexOfJOINED);
            }
            final String _tmpCHANNELS;
            if (_cursor.isNull(_cursorIndexOfCHANNELS)) {
              _tmpCHANNELS = null;
            } else {
              _tmpCHANNELS = _cursor.getString(_cursorIndexOfCHANNELS);
            }
            final Integer _tmpTYPE;
            if (_cursor.isNull(_cursorIndexOfTYPE)) {
              _tmpTYPE = null;
            } else {
              _tmpTYPE = _cursor.getInt(_cursorIndexOfTYPE);
            }
            final String _tmpCTYPE;
            if (_cursor.isNull(_cursorIndexOfCTYPE)) {
              _tmpCTYPE = null;
            } else {
              _tmpCTYPE = _cursor.getString(_cursorIndexOfCTYPE);
            }
            final Integer _tmpSTATUS;
            if (_cursor.isNull(_cursorIndexOfSTATUS)) {
              _tmpSTATUS = null;
            } else {
              _tmpSTATUS = _cursor.getInt(_cursorIndexOfSTATUS);
            }
            final String _tmpMETA;
            if (_cursor.isNull(_cursorIndexOfMETA)) {
              _tmpMETA = null;
            } else {
              _tmpMETA = _cursor.getString(_cursorIndexOfMETA);
            }
            final Integer _tmpUNREAD;
            if (_cursor.isNull(_cursorIndexOfUNREAD)) {
              _tmpUNREAD = null;
            } else {
              _tmpUNREAD = _cursor.getInt(_cursorIndexOfUNREAD);
            }
            final Integer _tmpMINE;
            if (_cursor.isNull(_cursorIndexOfMINE)) {
              _tmpMINE = null;
            } else {
              _tmpMINE = _cursor.getInt(_cursorIndexOfMINE);
            }
            final Integer _tmpSTIME;
            if (_cursor.isNull(_cursorIndexOfSTIME)) {
              _tmpSTIME = null;
            } else {
              _tmpSTIME = _cursor.getInt(_cursorIndexOfSTIME);
            }
            final Integer _tmpFILEPATH;
            if (_cursor.isNull(_cursorIndexOfFILEPATH)) {
              _tmpFILEPATH = null;
            } else {
              _tmpFILEPATH = _cursor.getInt(_cursorIndexOfFILEPATH);
            }
            final Integer _tmpISTEMP;
            if (_cursor.isNull(_cursorIndexOfISTEMP)) {
              _tmpISTEMP = null;
            } else {
              _tmpISTEMP = _cursor.getInt(_cursorIndexOfISTEMP);
            }
            final String _tmpMSGUID;
            if (_cursor.isNull(_cursorIndexOfMSGUID)) {
              _tmpMSGUID = null;
            } else {
              _tmpMSGUID = _cursor.getString(_cursorIndexOfMSGUID);
            }
            final Integer _tmpVISIBILITY;
            if (_cursor.isNull(_cursorIndexOfVISIBILITY)) {
              _tmpVISIBILITY = null;
            } else {
              _tmpVISIBILITY = _cursor.getInt(_cursorIndexOfVISIBILITY);
            }
            final Integer _tmpREVISION;
            if (_cursor.isNull(_cursorIndexOfREVISION)) {
              _tmpREVISION = null;
            } else {
              _tmpREVISION = _cursor.getInt(_cursorIndexOfREVISION);
            }
            final Integer _tmpMODIFIED;
            if (_cursor.isNull(_cursorIndexOfMODIFIED)) {
              _tmpMODIFIED = null;
            } else {
              _tmpMODIFIED = _cursor.getInt(_cursorIndexOfMODIFIED);
            }
            final String _tmpADDINFO;
            if (_cursor.isNull(_cursorIndexOfADDINFO)) {
              _tmpADDINFO = null;
            } else {
              _tmpADDINFO = _cursor.getString(_cursorIndexOfADDINFO);
            }
            // The 25 values are passed by position, so this order must match the MentionsEntity
            // constructor exactly; many neighbours share a type, so a reordering would swap fields
            // without a compile error.
            _item = new MentionsEntity(_tmpId,_tmpCHATID,_tmpZUID,_tmpDNAME,_tmpTITLE,_tmpMESSAGE,_tmpMSGID,_tmpMENTIONEDID,_tmpMENTIONON,_tmpJOINED,_tmpCHANNELS,_tmpTYPE,_tmpCTYPE,_tmpSTATUS,_tmpMETA,_tmpUNREAD,_tmpMINE,_tmpSTIME,_tmpFILEPATH,_tmpISTEMP,_tmpMSGUID,_tmpVISIBILITY,_tmpREVISION,_tmpMODIFIED,_tmpADDINFO);
            _result.add(_item);
          }
          // The caller gets a fresh ArrayList that is not tied to the closed cursor.
          return _result;
        } finally {
          // Runs on success and on any exception during mapping, closing the cursor first and then
          // returning the statement to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Blocking variant that runs any query the caller supplies, such as a filtered or partial SELECT
   * over Mentions, and maps each row with the lenient converter.
   */
  @Override
  public List<MentionsEntity> getMentions(final SupportSQLiteQuery supportSQLiteQuery) {
    // Room check that fails when this blocking call is made while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    // The caller keeps ownership of supportSQLiteQuery; only the cursor opened from it is closed
    // here.
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final List<MentionsEntity> _result = new ArrayList<MentionsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MentionsEntity _item;
        // The converter reads the cursor's current row without moving it, and it looks up the 25
        // column indices again for every row.
        _item = __entityCursorConverter_comZohoCliqChatclientDatabaseEntitiesMentionsEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one MentionsEntity from the current row. getColumnIndex returns -1 for a column the
   * query did not select, and that field then falls back to 0 for _id or null for the rest. For
   * example, after SELECT CHATID, MSGID FROM Mentions, _id is -1 so the entity gets id 0, CHATID
   * and MSGID carry the row values, and the other 22 fields are null.
   */
  private MentionsEntity __entityCursorConverter_comZohoCliqChatclientDatabaseEntitiesMentionsEntity(
      final Cursor cursor) {
    final MentionsEntity entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "_id");
    final int _cursorIndexOfCHATID = CursorUtil.getColumnIndex(cursor, "CHATID");
    final int _cursorIndexOfZUID = CursorUtil.getColumnIndex(cursor, "ZUID");
    final int _cursorIndexOfDNAME = CursorUtil.getColumnIndex(cursor, "DNAME");
    final int _cursorIndexOfTITLE = CursorUtil.getColumnIndex(cursor, "TITLE");
    final int _cursorIndexOfMESSAGE = CursorUtil.getColumnIndex(cursor, "MESSAGE");
    final int _cursorIndexOfMSGID = CursorUtil.getColumnIndex(cursor, "MSGID");
    final int _cursorIndexOfMENTIONEDID = CursorUtil.getColumnIndex(cursor, "MENTIONEDID");
    final int _cursorIndexOfMENTIONON = CursorUtil.getColumnIndex(cursor, "MENTIONON");
    final int _cursorIndexOfJOINED = CursorUtil.getColumnIndex(cursor, "JOINED");
    final int _cursorIndexOfCHANNELS = CursorUtil.getColumnIndex(cursor, "CHANNELS");
    final int _cursorIndexOfTYPE = CursorUtil.getColumnIndex(cursor, "TYPE");
    final int _cursorIndexOfCTYPE = CursorUtil.getColumnIndex(cursor, "CTYPE");
    final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndex(cursor, "STATUS");
    final int _cursorIndexOfMETA = CursorUtil.getColumnIndex(cursor, "META");
    final int _cursorIndexOfUNREAD = CursorUtil.getColumnIndex(cursor, "UNREAD");
    final int _cursorIndexOfMINE = CursorUtil.getColumnIndex(cursor, "MINE");
    final int _cursorIndexOfSTIME = CursorUtil.getColumnIndex(cursor, "STIME");
    final int _cursorIndexOfFILEPATH = CursorUtil.getColumnIndex(cursor, "FILEPATH");
    final int _cursorIndexOfISTEMP = CursorUtil.getColumnIndex(cursor, "ISTEMP");
    final int _cursorIndexOfMSGUID = CursorUtil.getColumnIndex(cursor, "MSGUID");
    final int _cursorIndexOfVISIBILITY = CursorUtil.getColumnIndex(cursor, "VISIBILITY");
    final int _cursorIndexOfREVISION = CursorUtil.getColumnIndex(cursor, "REVISION");
    final int _cursorIndexOfMODIFIED = CursorUtil.getColumnIndex(cursor, "MODIFIED");
    final int _cursorIndexOfADDINFO = CursorUtil.getColumnIndex(cursor, "ADDINFO");
    {
      final int _tmpId;
      // 0 stands in for a missing _id because the field is a primitive int and cannot hold null.
      if (_cursorIndexOfId == -1) {
        _tmpId = 0;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
      final String _tmpCHATID;
      // The -1 test comes first, and the short-circuit || means isNull is never called with an
      // invalid index.
      if (_cursorIndexOfCHATID == -1 || cursor.isNull(_cursorIndexOfCHATID)) {
        _tmpCHATID = null;
      } else {
        _tmpCHATID = cursor.getString(_cursorIndexOfCHATID);
      }
      final String _tmpZUID;
      if (_cursorIndexOfZUID == -1 || cursor.isNull(_cursorIndexOfZUID)) {
        _tmpZUID = null;
      } else {
        _tmpZUID = cursor.getString(_cursorIndexOfZUID);
      }
      final String _tmpDNAME;
      if (_cursorIndexOfDNAME == -1 || cursor.isNull(_cursorIndexOfDNAME)) {
        _tmpDNAME = null;
      } else {
        _tmpDNAME = cursor.getString(_cursorIndexOfDNAME);
      }
      final String _tmpTITLE;
      if (_cursorIndexOfTITLE == -1 || cursor.isNull(_cursorIndexOfTITLE)) {
        _tmpTITLE = null;
      } else {
        _tmpTITLE = cursor.getString(_cursorIndexOfTITLE);
      }
      final String _tmpMESSAGE;
      if (_cursorIndexOfMESSAGE == -1 || cursor.isNull(_cursorIndexOfMESSAGE)) {
        _tmpMESSAGE = null;
      } else {
        _tmpMESSAGE = cursor.getString(_cursorIndexOfMESSAGE);
      }
      final String _tmpMSGID;
      if (_cursorIndexOfMSGID == -1 || cursor.isNull(_cursorIndexOfMSGID)) {
        _tmpMSGID = null;
      } else {
        _tmpMSGID = cursor.getString(_cursorIndexOfMSGID);
      }
      final String _tmpMENTIONEDID;
      if (_cursorIndexOfMENTIONEDID == -1 || cursor.isNull(_cursorIndexOfMENTIONEDID)) {
        _tmpMENTIONEDID = null;
      } else {
        _tmpMENTIONEDID = cursor.getString(_cursorIndexOfMENTIONEDID);
      }
      final Integer _tmpMENTIONON;
      if (_cursorIndexOfMENTIONON == -1 || cursor.isNull(_cursorIndexOfMENTIONON)) {
        _tmpMENTIONON = null;
      } else {
        _tmpMENTIONON = cursor.getInt(_cursorIndexOfMENTIONON);
      }
      final String _tmpJOINED;
      if (_cursorIndexOfJOINED == -1 || cursor.isNull(_cursorIndexOfJOINED)) {
        _tmpJOINED = null;
      } else {
        _tmpJOINED = cursor.getString(_cursorIndexOfJOINED);
      }
      final String _tmpCHANNELS;
      if (_cursorIndexOfCHANNELS == -1 || cursor.isNull(_cursorIndexOfCHANNELS)) {
        _tmpCHANNELS = null;
      } else {
        _tmpCHANNELS = cursor.getString(_cursorIndexOfCHANNELS);
      }
      final Integer _tmpTYPE;
      if (_cursorIndexOfTYPE == -1 || cursor.isNull(_cursorIndexOfTYPE)) {
        _tmpTYPE = null;
      } else {
        _tmpTYPE = cursor.getInt(_cursorIndexOfTYPE);
      }
      final String _tmpCTYPE;
      if (_cursorIndexOfCTYPE == -1 || cursor.isNull(_cursorIndexOfCTYPE)) {
        _tmpCTYPE = null;
      } else {
        _tmpCTYPE = cursor.getString(_cursorIndexOfCTYPE);
      }
      final Integer _tmpSTATUS;
      if (_cursorIndexOfSTATUS == -1 || cursor.isNull(_cursorIndexOfSTATUS)) {
        _tmpSTATUS = null;
      } else {
        _tmpSTATUS = cursor.getInt(_cursorIndexOfSTATUS);
      }
      final String _tmpMETA;
      if (_cursorIndexOfMETA == -1 || cursor.isNull(_cursorIndexOfMETA)) {
        _tmpMETA = null;
      } else {
        _tmpMETA = cursor.getString(_cursorIndexOfMETA);
      }
      final Integer _tmpUNREAD;
      if (_cursorIndexOfUNREAD == -1 || cursor.isNull(_cursorIndexOfUNREAD)) {
        _tmpUNREAD = null;
      } else {
        _tmpUNREAD = cursor.getInt(_cursorIndexOfUNREAD);
      }
      final Integer _tmpMINE;
      if (_cursorIndexOfMINE == -1 || cursor.isNull(_cursorIndexOfMINE)) {
        _tmpMINE = null;
      } else {
        _tmpMINE = cursor.getInt(_cursorIndexOfMINE);
      }
      final Integer _tmpSTIME;
      if (_cursorIndexOfSTIME == -1 || cursor.isNull(_cursorIndexOfSTIME)) {
        _tmpSTIME = null;
      } else {
        _tmpSTIME = cursor.getInt(_cursorIndexOfSTIME);
      }
      final Integer _tmpFILEPATH;
      if (_cursorIndexOfFILEPATH == -1 || cursor.isNull(_cursorIndexOfFILEPATH)) {
        _tmpFILEPATH = null;
      } else {
        _tmpFILEPATH = cursor.getInt(_cursorIndexOfFILEPATH);
      }
      final Integer _tmpISTEMP;
      if (_cursorIndexOfISTEMP == -1 || cursor.isNull(_cursorIndexOfISTEMP)) {
        _tmpISTEMP = null;
      } else {
        _tmpISTEMP = cursor.getInt(_cursorIndexOfISTEMP);
      }
      final String _tmpMSGUID;
      if (_cursorIndexOfMSGUID == -1 || cursor.isNull(_cursorIndexOfMSGUID)) {
        _tmpMSGUID = null;
      } else {
        _tmpMSGUID = cursor.getString(_cursorIndexOfMSGUID);
      }
      final Integer _tmpVISIBILITY;
      if (_cursorIndexOfVISIBILITY == -1 || cursor.isNull(_cursorIndexOfVISIBILITY)) {
        _tmpVISIBILITY = null;
      } else {
        _tmpVISIBILITY = cursor.getInt(_cursorIndexOfVISIBILITY);
      }
      final Integer _tmpREVISION;
      if (_cursorIndexOfREVISION == -1 || cursor.isNull(_cursorIndexOfREVISION)) {
        _tmpREVISION = null;
      } else {
        _tmpREVISION = cursor.getInt(_cursorIndexOfREVISION);
      }
      final Integer _tmpMODIFIED;
      if (_cursorIndexOfMODIFIED == -1 || cursor.isNull(_cursorIndexOfMODIFIED)) {
        _tmpMODIFIED = null;
      } else {
        _tmpMODIFIED = cursor.getInt(_cursorIndexOfMODIFIED);
      }
      final String _tmpADDINFO;
      if (_cursorIndexOfADDINFO == -1 || cursor.isNull(_cursorIndexOfADDINFO)) {
        _tmpADDINFO = null;
      } else {
        _tmpADDINFO = cursor.getString(_cursorIndexOfADDINFO);
      }
      // Same positional argument order as in getAllMentions; both calls must change together with
      // the MentionsEntity constructor.
      entity = new MentionsEntity(_tmpId,_tmpCHATID,_tmpZUID,_tmpDNAME,_tmpTITLE,_tmpMESSAGE,_tmpMSGID,_tmpMENTIONEDID,_tmpMENTIONON,_tmpJOINED,_tmpCHANNELS,_tmpTYPE,_tmpCTYPE,_tmpSTATUS,_tmpMETA,_tmpUNREAD,_tmpMINE,_tmpSTIME,_tmpFILEPATH,_tmpISTEMP,_tmpMSGUID,_tmpVISIBILITY,_tmpREVISION,_tmpMODIFIED,_tmpADDINFO);
    }
    return entity;
  }

  /**
   * Empty because every column maps straight to int, Integer or String, so this DAO needs no type
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
