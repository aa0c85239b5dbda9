/*
 * Reads and writes contact rows in one SQLite table through Room: one insert, a suspending read of
 * every row, and two lookups that match ZUID against a list, one blocking and one suspending.
 * Every query maps rows into ContactsEntity objects the same way: column indexes are resolved once
 * by name, then each row is read with NULL checks and the eighteen values go to the constructor in
 * a fixed order. The insert binds the same eighteen fields in the same column order, so a new
 * column must be added to the insert SQL, the bind method, each reading loop and the constructor
 * call together. All methods share the one RoomDatabase passed to the constructor.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.database.entities.ContactsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements ContactDao on top of a single RoomDatabase; instances hold no per-call state, so one
 * object can serve every caller of the DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  // Database that every query and the insert run against; it also owns the transaction that
  // insertContact opens and closes.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertContact call, so the insert SQL is not
  // rebuilt each time.
  private final EntityInsertionAdapter<ContactsEntity> __insertionAdapterOfContactsEntity;

  public ContactDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and the binding of one entity to it;
    // EntityInsertionAdapter runs the statement against __db.
    this.__insertionAdapterOfContactsEntity = new EntityInsertionAdapter<ContactsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing or skipping the row. nullif(?, 0) turns a pkId of 0 into NULL, so an entity
        // whose key is still 0 is not inserted with a literal 0 key. The 18 placeholders match the
        // 18 bind indexes below, 1 through 18, in the same order as the column list.
        return "INSERT OR ABORT INTO `zohocontacts_v2` (`_id`,`ZUID`,`ZOID`,`DNAME`,`SCODE`,`STYPE`,`UC`,`MARKFORDEL`,`SMSG`,`EMAIL`,`PROTOCOL`,`CHECKSUM`,`PHOTOURL`,`CHATCOUNT`,`priority`,`EXTRAS`,`STATUS`,`LAST_SEEN_TIME`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactsEntity entity) {
        // pkId is a primitive and is bound as-is; a value of 0 is the case the nullif in the SQL
        // turns into NULL.
        statement.bindLong(1, entity.getPkId());
        // Each nullable field is bound as NULL when null, because the bind calls take a non-null
        // value; the same pattern repeats for every field through index 18.
        if (entity.getZuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getZuid());
        }
        if (entity.getZoid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getZoid());
        }
        if (entity.getDName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDName());
        }
        if (entity.getSCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSCode());
        }
        if (entity.getSType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSType());
        }
        if (entity.getUc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUc());
        }
        if (entity.getMarkForDel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMarkForDel());
        }
        if (entity.getSMsg() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSMsg());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getEmail());
        }
        // The chatId field is stored in the PROTOCOL column at index 11; the reading code gets it
        // back from that same column name.
        if (entity.getChatId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getChatId());
        }
        if (entity.getCheckSum() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCheckSum());
        }
        if (entity.getPhotoUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhotoUrl());
        }
        if (entity.getChatCount() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getChatCount());
        }
        if (entity.getPriority() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getPriority());
        }
        if (entity.getExtras() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getExtras());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getStatus());
        }
        if (entity.getLastSeenTime() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getLastSeenTime());
        }
      }
    };
  }

  // Suspending read of every row in the table, in no particular order because the query has no
  // ORDER BY. Under the Kotlin suspend convention the Object returned is either the list or a
  // marker that the call suspended and will resume $completion later.
  @Override
  public Object getAllContacts(final Continuation<? super List<ContactsEntity>> $completion) {
    final String _sql = "SELECT * FROM zohocontacts_v2";
    // No arguments are bound, so the pooled statement is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the query is not wrapped in a transaction; the Callable runs off
    // the caller's thread and its return value resumes the coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactsEntity>>() {
      @Override
      @NonNull
      public List<ContactsEntity> call() throws Exception {
        // The cursor is opened inside call() so the read happens on the thread that runs the
        // Callable, not where getAllContacts was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once before the loop, so a column that is missing
          // from the result throws right away rather than partway through the rows.
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
          final int _cursorIndexOfZoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZOID");
          final int _cursorIndexOfDName = CursorUtil.getColumnIndexOrThrow(_cursor, "DNAME");
          final int _cursorIndexOfSCode = CursorUtil.getColumnIndexOrThrow(_cursor, "SCODE");
          final int _cursorIndexOfSType = CursorUtil.getColumnIndexOrThrow(_cursor, "STYPE");
          final int _cursorIndexOfUc = CursorUtil.getColumnIndexOrThrow(_cursor, "UC");
          final int _cursorIndexOfMarkForDel = CursorUtil.getColumnIndexOrThrow(_cursor, "MARKFORDEL");
          final int _cursorIndexOfSMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "SMSG");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
          // The chatId value is read from the PROTOCOL column, matching where bind stores it.
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "PROTOCOL");
          final int _cursorIndexOfCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECKSUM");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTOURL");
          final int _cursorIndexOfChatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATCOUNT");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRAS");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfLastSeenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_SEEN_TIME");
          // Capacity is set to the row count so the list does not grow while rows are added; an
          // empty table gives an empty list, never null.
          final List<ContactsEntity> _result = new ArrayList<ContactsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactsEntity _item;
            final int _tmpPkId;
            // _id is read as a plain int with no NULL check because the entity's key is a
            // primitive.
            _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
            final String _tmpZuid;
            // isNull is checked before each read so a NULL column becomes a null field rather than
            // an empty string or a 0 from the cursor getters.
            if (_cursor.isNull(_cursorIndexOfZuid)) {
              _tmpZuid = null;
            } else {
              _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
            }
            final String _tmpZoid;
            if (_cursor.isNull(_cursorIndexOfZoid)) {
              _tmpZoid = null;
            } else {
              _tmpZoid = _cursor.getString(_cursorIndexOfZoid);
            }
            final String _tmpDName;
            if (_cursor.isNull(_cursorIndexOfDName)) {
              _tmpDName = null;
            } else {
              _tmpDName = _cursor.getString(_cursorIndexOfDName);
            }
            final Integer _tmpSCode;
            if (_cursor.isNull(_cursorIndexOfSCode)) {
              _tmpSCode = null;
            } else {
              _tmpSCode = _cursor.getInt(_cursorIndexOfSCode);
            }
            final Integer _tmpSType;
            if (_cursor.isNull(_cursorIndexOfSType)) {
              _tmpSType = null;
            } else {
              _tmpSType = _cursor.getInt(_cursorIndexOfSType);
            }
            final Integer _tmpUc;
            if (_cursor.isNull(_cursorIndexOfUc)) {
              _tmpUc = null;
            } else {
              _tmpUc = _cursor.getInt(_cursorIndexOfUc);
            }
            final Integer _tmpMarkForDel;
            if (_cursor.isNull(_cursorIndexOfMarkForDel)) {
              _tmpMarkForDel = null;
            } else {
              _tmpMarkForDel = _cursor.getInt(_cursorIndexOfMarkForDel);
            }
            final String _tmpSMsg;
            if (_cursor.isNull(_cursorIndexOfSMsg)) {
              _tmpSMsg = null;
            } else {
              _tmpSMsg = _cursor.getString(_cursorIndexOfSMsg);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final Integer _tmpCheckSum;
            if (_cursor.isNull(_cursorIndexOfCheckSum)) {
              _tmpCheckSum = null;
            } else {
              _tmpCheckSum = _cursor.getInt(_cursorIndexOfCheckSum);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final Integer _tmpChatCount;
            if (_cursor.isNull(_cursorIndexOfChatCount)) {
              _tmpChatCount = null;
            } else {
              _tmpChatCount = _cursor.getInt(_cursorIndexOfChatCount);
            }
            final Integer _tmpPriority;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmpPriority = null;
            } else {
              _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            }
            final String _tmpExtras;
            if (_cursor.isNull(_cursorIndexOfExtras)) {
              _tmpExtras = null;
            } else {
              _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpLastSeenTime;
            if (_cursor.isNull(_cursorIndexOfLastSeenTime)) {
              _tmpLastSeenTime = null;
            } else {
              _tmpLastSeenTime = _cursor.getString(_cursorIndexOfLastSeenTime);
            }
            // The arguments must stay in constructor order; two adjacent Integer or String values
            // that trade places would still compile but fill the wrong fields.
            _item = new ContactsEntity(_tmpPkId,_tmpZuid,_tmpZoid,_tmpDName,_tmpSCode,_tmpSType,_tmpUc,_tmpMarkForDel,_tmpSMsg,_tmpEmail,_tmpChatId,_tmpCheckSum,_tmpPhotoUrl,_tmpChatCount,_tmpPriority,_tmpExtras,_tmpStatus,_tmpLastSeenTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen even when mapping throws;
          // release returns the statement to a shared pool, so it must not be used after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking lookup of the rows whose ZUID is in chIds. For chIds ["a","b","c"] the SQL becomes
  // "... where ZUID in(?,?,?)" with "a", "b" and "c" bound at indexes 1, 2 and 3. Rows come back
  // once each even if an id repeats in the list, and their order is not tied to the order of
  // chIds.
  @Override
  public List<ContactsEntity> getContactsByids(final List<String> chIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from zohocontacts_v2 where ZUID in(");
    // The SQL text depends on the list size, so it is built for each call instead of being a
    // constant string.
    final int _inputSize = chIds.size();
    // Appends _inputSize comma-separated "?" marks, one for each id, so the argument count below
    // matches the placeholders.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Binding indexes start at 1, so the loop below runs _argIndex from 1 to _inputSize.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id is bound as SQL NULL; since a comparison with NULL is never true, that entry
    // matches no row.
    for (String _item : chIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Checked before the query so a blocking read is not made from inside a suspending transaction
    // on this database.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread and returns only once the rows are read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfZoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZOID");
      final int _cursorIndexOfDName = CursorUtil.getColumnIndexOrThrow(_cursor, "DNAME");
      final int _cursorIndexOfSCode = CursorUtil.getColumnIndexOrThrow(_cursor, "SCODE");
      final int _cursorIndexOfSType = CursorUtil.getColumnIndexOrThrow(_cursor, "STYPE");
      final int _cursorIndexOfUc = CursorUtil.getColumnIndexOrThrow(_cursor, "UC");
      final int _cursorIndexOfMarkForDel = CursorUtil.getColumnIndexOrThrow(_cursor, "MARKFORDEL");
      final int _cursorIndexOfSMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "SMSG");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "PROTOCOL");
      final int _cursorIndexOfCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECKSUM");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTOURL");
      final int _cursorIndexOfChatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATCOUNT");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRAS");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfLastSeenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_SEEN_TIME");
      // Same row mapping as getAllContacts; the list is empty when no ZUID matches.
      final List<ContactsEntity> _result = new ArrayList<ContactsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactsEntity _item_1;
        final int _tmpPkId;
        _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
        final String _tmpZuid;
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _tmpZuid = null;
        } else {
          _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
        }
        final String _tmpZoid;
        if (_cursor.isNull(_cursorIndexOfZoid)) {
          _tmpZoid = null;
        } else {
          _tmpZoid = _cursor.getString(_cursorIndexOfZoid);
        }
        final String _tmpDName;
        if (_cursor.isNull(_cursorIndexOfDName)) {
          _tmpDName = null;
        } else {
          _tmpDName = _cursor.getString(_cursorIndexOfDName);
        }
        final Integer _tmpSCode;
        if (_cursor.isNull(_cursorIndexOfSCode)) {
          _tmpSCode = null;
        } else {
          _tmpSCode = _cursor.getInt(_cursorIndexOfSCode);
        }
        final Integer _tmpSType;
        if (_cursor.isNull(_cursorIndexOfSType)) {
          _tmpSType = null;
        } else {
          _tmpSType = _cursor.getInt(_cursorIndexOfSType);
        }
        final Integer _tmpUc;
        if (_cursor.isNull(_cursorIndexOfUc)) {
          _tmpUc = null;
        } else {
          _tmpUc = _cursor.getInt(_cursorIndexOfUc);
        }
        final Integer _tmpMarkForDel;
        if (_cursor.isNull(_cursorIndexOfMarkForDel)) {
          _tmpMarkForDel = null;
        } else {
          _tmpMarkForDel = _cursor.getInt(_cursorIndexOfMarkForDel);
        }
        final String _tmpSMsg;
        if (_cursor.isNull(_cursorIndexOfSMsg)) {
          _tmpSMsg = null;
        } else {
          _tmpSMsg = _cursor.getString(_cursorIndexOfSMsg);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final Integer _tmpCheckSum;
        if (_cursor.isNull(_cursorIndexOfCheckSum)) {
          _tmpCheckSum = null;
        } else {
          _tmpCheckSum = _cursor.getInt(_cursorIndexOfCheckSum);
        }
        final String _tmpPhotoUrl;
        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null;
        } else {
          _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        }
        final Integer _tmpChatCount;
        if (_cursor.isNull(_cursorIndexOfChatCount)) {
          _tmpChatCount = null;
        } else {
          _tmpChatCount = _cursor.getInt(_cursorIndexOfChatCount);
        }
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        final String _tmpExtras;
        if (_cursor.isNull(_cursorIndexOfExtras)) {
          _tmpExtras = null;
        } else {
          _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpLastSeenTime;
        if (_cursor.isNull(_cursorIndexOfLastSeenTime)) {
          _tmpLastSeenTime = null;
        } else {
          _tmpLastSeenTime = _cursor.getString(_cursorIndexOfLastSeenTime);
        }
        // Built with the same argument order as the other read paths so all three return identical
        // entities for the same row.
        _item_1 = new ContactsEntity(_tmpPkId,_tmpZuid,_tmpZoid,_tmpDName,_tmpSCode,_tmpSType,_tmpUc,_tmpMarkForDel,_tmpSMsg,_tmpEmail,_tmpChatId,_tmpCheckSum,_tmpPhotoUrl,_tmpChatCount,_tmpPriority,_tmpExtras,_tmpStatus,_tmpLastSeenTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cleanup is the same as in the suspending reads: close the cursor first, then hand the
      // statement back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending form of getContactsByids: the SQL and the argument bindings are prepared on the
  // caller's thread, and only the cursor read runs inside the Callable.
  @Override
  public Object getContactsByidsInSus(final List<String> chIds,
      final Continuation<? super List<ContactsEntity>> $completion) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from zohocontacts_v2 where ZUID in(");
    final int _inputSize = chIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Acquired and fully bound before execute, so the Callable only runs the statement and never
    // touches chIds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : chIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Created here and handed to CoroutinesRoom.execute together with the Callable, just as
    // getAllContacts does.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // No transaction is requested; the Callable captures the bound statement and releases it in
    // its own finally block once the rows are read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContactsEntity>>() {
      @Override
      @NonNull
      public List<ContactsEntity> call() throws Exception {
        // The cursor reads the statement bound above on the caller's thread; every later step
        // matches the blocking lookup.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
          final int _cursorIndexOfZoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZOID");
          final int _cursorIndexOfDName = CursorUtil.getColumnIndexOrThrow(_cursor, "DNAME");
          final int _cursorIndexOfSCode = CursorUtil.getColumnIndexOrThrow(_cursor, "SCODE");
          final int _cursorIndexOfSType = CursorUtil.getColumnIndexOrThrow(_cursor, "STYPE");
          final int _cursorIndexOfUc = CursorUtil.getColumnIndexOrThrow(_cursor, "UC");
          final int _cursorIndexOfMarkForDel = CursorUtil.getColumnIndexOrThrow(_cursor, "MARKFORDEL");
          final int _cursorIndexOfSMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "SMSG");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "PROTOCOL");
          final int _cursorIndexOfCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECKSUM");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTOURL");
          final int _cursorIndexOfChatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATCOUNT");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRAS");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfLastSeenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_SEEN_TIME");
          final List<ContactsEntity> _result = new ArrayList<ContactsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactsEntity _item_1;
            final int _tmpPkId;
            _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
            final String _tmpZuid;
            if (_cursor.isNull(_cursorIndexOfZuid)) {
              _tmpZuid = null;
            } else {
              _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
            }
            final String _tmpZoid;
            if (_cursor.isNull(_cursorIndexOfZoid)) {
              _tmpZoid = null;
            } else {
              _tmpZoid = _cursor.getString(_cursorIndexOfZoid);
            }
            final String _tmpDName;
            if (_cursor.isNull(_cursorIndexOfDName)) {
              _tmpDName = null;
            } else {
              _tmpDName = _cursor.getString(_cursorIndexOfDName);
            }
            final Integer _tmpSCode;
            if (_cursor.isNull(_cursorIndexOfSCode)) {
              _tmpSCode = null;
            } else {
              _tmpSCode = _cursor.getInt(_cursorIndexOfSCode);
            }
            final Integer _tmpSType;
            if (_cursor.isNull(_cursorIndexOfSType)) {
              _tmpSType = null;
            } else {
              _tmpSType = _cursor.getInt(_cursorIndexOfSType);
            }
            final Integer _tmpUc;
            if (_cursor.isNull(_cursorIndexOfUc)) {
              _tmpUc = null;
            } else {
              _tmpUc = _cursor.getInt(_cursorIndexOfUc);
            }
            final Integer _tmpMarkForDel;
            if (_cursor.isNull(_cursorIndexOfMarkForDel)) {
              _tmpMarkForDel = null;
            } else {
              _tmpMarkForDel = _cursor.getInt(_cursorIndexOfMarkForDel);
            }
            final String _tmpSMsg;
            if (_cursor.isNull(_cursorIndexOfSMsg)) {
              _tmpSMsg = null;
            } else {
              _tmpSMsg = _cursor.getString(_cursorIndexOfSMsg);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final Integer _tmpCheckSum;
            if (_cursor.isNull(_cursorIndexOfCheckSum)) {
              _tmpCheckSum = null;
            } else {
              _tmpCheckSum = _cursor.getInt(_cursorIndexOfCheckSum);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final Integer _tmpChatCount;
            if (_cursor.isNull(_cursorIndexOfChatCount)) {
              _tmpChatCount = null;
            } else {
              _tmpChatCount = _cursor.getInt(_cursorIndexOfChatCount);
            }
            final Integer _tmpPriority;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmpPriority = null;
            } else {
              _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            }
            final String _tmpExtras;
            if (_cursor.isNull(_cursorIndexOfExtras)) {
              _tmpExtras = null;
            } else {
              _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpLastSeenTime;
            if (_cursor.isNull(_cursorIndexOfLastSeenTime)) {
              _tmpLastSeenTime = null;
            } else {
              _tmpLastSeenTime = _cursor.getString(_cursorIndexOfLastSeenTime);
            }
            _item_1 = new ContactsEntity(_tmpPkId,_tmpZuid,_tmpZoid,_tmpDName,_tmpSCode,_tmpSType,_tmpUc,_tmpMarkForDel,_tmpSMsg,_tmpEmail,_tmpChatId,_tmpCheckSum,_tmpPhotoUrl,_tmpChatCount,_tmpPriority,_tmpExtras,_tmpStatus,_tmpLastSeenTime);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Release happens inside the Callable, after the cursor is closed, because the statement
          // is still in use until the rows have been read.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Inserts one contact and returns the row id the adapter reports for the new row.
  @Override
  public long insertContact(final ContactsEntity contact) {
    // Rejects a blocking call made from inside a suspending transaction before a new transaction
    // is begun on this thread.
    __db.assertNotSuspendingTransaction();
    // The transaction is begun before the try so that endTransaction in finally only ever runs for
    // a transaction that was actually begun.
    __db.beginTransaction();
    try {
      // When OR ABORT rejects the row, the exception skips setTransactionSuccessful, so
      // endTransaction rolls the insert back and the exception reaches the caller.
      final long _result = __insertionAdapterOfContactsEntity.insertAndReturnId(contact);
      // Marks the transaction to commit; it must come after the insert succeeds and before
      // endTransaction.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits when the transaction was marked successful and rolls back otherwise; runs on both
      // paths so the transaction never stays open.
      __db.endTransaction();
    }
  }

  // Returns an empty list because every field the entity maps is a String, Integer or int that the
  // binding and cursor calls handle directly, so no type converter is used.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
