/*
 * Reads every row of the Stars table through Room and turns each one into a StarsEntity,
 * delivering the list through a Kotlin coroutine continuation. getAllRoomStars builds a query with
 * no parameters and hands a Callable to CoroutinesRoom.execute together with a cancellation
 * signal. The Callable runs the query, looks up each column index once, and then copies the
 * columns of each row into a new StarsEntity. The only shared state is the RoomDatabase given to
 * the constructor. getRequiredConverters reports that no type converters are involved.
 */
package com.zoho.cliq.chatclient.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.cliq.chatclient.database.entities.StarsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StarsDao_Impl implements StarsDao {
  // Database that every query in this class runs against; it is set once by the constructor and
  // never replaced.
  private final RoomDatabase __db;

  public StarsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // The Continuation parameter makes this the Java form of a Kotlin suspend function, and the
  // result list reaches the caller through $completion.
  @Override
  public Object getAllRoomStars(Continuation<? super List<StarsEntity>> $completion) {
    final String _sql = "SELECT * FROM Stars";
    // Zero bind arguments because the SQL has no placeholders; the acquired statement must be
    // released, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This signal lets cancellation of the calling coroutine reach the database work started by
    // CoroutinesRoom.execute.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument marks this read as running outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StarsEntity>>() {
      @Override
      public List<StarsEntity> call() throws Exception {
        // The query is run with no cursor copy and a null cancellation signal; the signal created
        // above is used only by CoroutinesRoom.execute.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved once by column name before the loop; getColumnIndexOrThrow throws
          // if any of these columns is absent from the result, so this list must stay in step with
          // the Stars table and StarsEntity.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCHATID = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATID");
          final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
          final int _cursorIndexOfDNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "DNAME");
          final int _cursorIndexOfTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfMESSAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE");
          final int _cursorIndexOfMSGID = CursorUtil.getColumnIndexOrThrow(_cursor, "MSGID");
          final int _cursorIndexOfJOINED = CursorUtil.getColumnIndexOrThrow(_cursor, "JOINED");
          final int _cursorIndexOfTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
          final int _cursorIndexOfCTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "CTYPE");
          final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfMETA = CursorUtil.getColumnIndexOrThrow(_cursor, "META");
          final int _cursorIndexOfRECEIVER = CursorUtil.getColumnIndexOrThrow(_cursor, "RECEIVER");
          final int _cursorIndexOfSTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "STIME");
          final int _cursorIndexOfFILEPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfSTAR = CursorUtil.getColumnIndexOrThrow(_cursor, "STAR");
          final int _cursorIndexOfISTEMP = CursorUtil.getColumnIndexOrThrow(_cursor, "ISTEMP");
          final int _cursorIndexOfMSGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "MSGUID");
          final int _cursorIndexOfVISIBILITY = CursorUtil.getColumnIndexOrThrow(_cursor, "VISIBILITY");
          final int _cursorIndexOfREVISION = CursorUtil.getColumnIndexOrThrow(_cursor, "REVISION");
          final int _cursorIndexOfMODIFIED = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfADDINFO = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDINFO");
          // Capacity is preset to the row count; an empty table yields an empty list, never null.
          final List<StarsEntity> _result = new ArrayList<StarsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StarsEntity _item;
            final int _tmpId;
            // _id is the only column read without an isNull check; every other column turns SQL
            // NULL into a Java null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCHATID;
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
            final String _tmpJOINED;
            if (_cursor.isNull(_cursorIndexOfJOINED)) {
              _tmpJOINED = null;
            } else {
              _tmpJOINED = _cursor.getString(_cursorIndexOfJOINED);
            }
            // Numeric columns are read into boxed Integers so that NULL stays distinct from zero:
            // a NULL TYPE gives null, while a stored 0 gives 0.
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
            final String _tmpRECEIVER;
            if (_cursor.isNull(_cursorIndexOfRECEIVER)) {
              _tmpRECEIVER = null;
            } else {
              _tmpRECEIVER = _cursor.getString(_cursorIndexOfRECEIVER);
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
            final Integer _tmpSTAR;
            if (_cursor.isNull(_cursorIndexOfSTAR)) {
              _tmpSTAR = null;
            } else {
              _tmpSTAR = _cursor.getInt(_cursorIndexOfSTAR);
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
            // Arguments must follow the StarsEntity constructor's parameter order; most are String
            // or Integer, so swapping two of the same type would still compile but put values into
            // the wrong fields.
            _item = new StarsEntity(_tmpId,_tmpCHATID,_tmpZUID,_tmpDNAME,_tmpTITLE,_tmpMESSAGE,_tmpMSGID,_tmpJOINED,_tmpTYPE,_tmpCTYPE,_tmpSTATUS,_tmpMETA,_tmpRECEIVER,_tmpSTIME,_tmpFILEPATH,_tmpSTAR,_tmpISTEMP,_tmpMSGUID,_tmpVISIBILITY,_tmpREVISION,_tmpMODIFIED,_tmpADDINFO);
            _result.add(_item);
          }
          // The list keeps the cursor's row order, and the SQL has no ORDER BY clause.
          return _result;
        } finally {
          // Runs whether mapping finished or threw, so the cursor is always closed and the
          // statement is always released back to Room.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column maps directly to int, Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
