/*
 * Writes and reads per-message read receipts in `read_receipt_details` through Room.
 * `insertReadReceiptDetailsList` is a suspending write that stores a whole list in one transaction
 * through the insertion adapter, replacing rows that clash. `getReadReceiptDetails` binds its two
 * filters into a pooled query once. It then returns a `Flow` that re-runs that query whenever Room
 * reports the table changed, mapping each row into a `ReadReceiptEntity`.
 */
package com.zoho.readreceipt.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.readreceipt.database.entities.ReadReceiptDetails;
import com.zoho.readreceipt.database.entities.ReadReceiptEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadReceiptDetailsDao_Impl implements ReadReceiptDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReadReceiptDetails> __insertionAdapterOfReadReceiptDetails;

  public ReadReceiptDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadReceiptDetails = new EntityInsertionAdapter<ReadReceiptDetails>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns a `pkId` of 0 into `NULL`, so SQLite assigns a fresh row id: `pkId`
        // 0 inserts a new row, while `pkId` 5 replaces row 5 because of `OR REPLACE`.
        return "INSERT OR REPLACE INTO `read_receipt_details` (`pk_id`,`ch_id`,`msguid`,`zuid`,`dname`,`is_read`,`emailid`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadReceiptDetails value) {
        // Placeholder indexes are 1-based and follow the column list order, so index 1 is `pk_id`
        // and index 8 is `time`.
        stmt.bindLong(1, value.getPkId());
        // Nullable strings are bound as `NULL` explicitly instead of passing null to `bindString`.
        if (value.getChatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChatId());
        }
        if (value.getMsguid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMsguid());
        }
        if (value.getZuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getZuid());
        }
        if (value.getDname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDname());
        }
        // `is_read` and `time` come from primitive getters, so they are bound directly with no
        // null check.
        stmt.bindLong(6, value.is_read());
        if (value.getEmailId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmailId());
        }
        stmt.bindLong(8, value.getTime());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertReadReceiptDetailsList(final List<ReadReceiptDetails> readReceiptDetails,
      Continuation<? super Unit> continuation) {
    // `true` runs the callable inside a transaction off the caller's thread. The `Object` return
    // follows Kotlin's compiled suspend convention, either the result or a suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One explicit transaction around the whole list means either every row commits or none
        // do.
        __db.beginTransaction();
        try {
          __insertionAdapterOfReadReceiptDetails.insert(readReceiptDetails);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<ReadReceiptEntity>> getReadReceiptDetails(String chid, String msgUid) {
    final String _sql = "SELECT ch_id,msguid,zuid,dname,is_read,emailid,time from read_receipt_details WHERE ch_id=? and msguid=? order by time DESC";
    // Takes a pooled query sized for two arguments; `finalize` below returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter binds `NULL`, and `ch_id=NULL` is never true in SQL, so the result is then
    // always empty.
    if (chid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chid);
    }
    _argIndex = 2;
    if (msgUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgUid);
    }
    // The table name array is what Room watches: any write to `read_receipt_details` makes the
    // `Flow` run `call` again and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"read_receipt_details"}, new Callable<List<ReadReceiptEntity>>() {
      @Override
      public List<ReadReceiptEntity> call() throws Exception {
        // Each emission opens a new cursor, and the `finally` block closes it even if mapping a
        // row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run rather than per row; a missing column throws
          // instead of yielding -1.
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ch_id");
          final int _cursorIndexOfMsguid = CursorUtil.getColumnIndexOrThrow(_cursor, "msguid");
          final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
          final int _cursorIndexOfDname = CursorUtil.getColumnIndexOrThrow(_cursor, "dname");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailid");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Sized to the row count so the list never grows while filling.
          final List<ReadReceiptEntity> _result = new ArrayList<ReadReceiptEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpChid;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChid = null;
            } else {
              _tmpChid = _cursor.getString(_cursorIndexOfChatId);
            }
            final String _tmpMsgUid;
            if (_cursor.isNull(_cursorIndexOfMsguid)) {
              _tmpMsgUid = null;
            } else {
              _tmpMsgUid = _cursor.getString(_cursorIndexOfMsguid);
            }
            final String _tmpZuid;
            if (_cursor.isNull(_cursorIndexOfZuid)) {
              _tmpZuid = null;
            } else {
              _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
            }
            final String _tmpDname;
            if (_cursor.isNull(_cursorIndexOfDname)) {
              _tmpDname = null;
            } else {
              _tmpDname = _cursor.getString(_cursorIndexOfDname);
            }
            final int _tmpIsRead;
            // `is_read` and `time` map to primitives, so they are read without the null check used
            // for the string columns.
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            final String _tmpEmailId;
            if (_cursor.isNull(_cursorIndexOfEmailId)) {
              _tmpEmailId = null;
            } else {
              _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            // Rows arrive ordered by `time` descending, so the newest receipt is first in the
            // list.
            final ReadReceiptEntity _item = new ReadReceiptEntity(_tmpChid,_tmpMsgUid,_tmpZuid,_tmpDname,_tmpIsRead,_tmpEmailId,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query when this callable is finalized, since the `Flow` reuses the
        // same bound statement for every re-run.
        _statement.release();
      }
    });
  }
}
