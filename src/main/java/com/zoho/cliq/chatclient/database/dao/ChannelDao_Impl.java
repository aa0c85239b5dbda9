/*
 * Stores and reads rows of the SQLite table zohochannel through Room as ChannelEntity objects. It
 * offers one insert, one targeted update of CURPERM and CURROLE by chat id, and several reads that
 * return lists as a suspend result, a Flow, LiveData or a plain blocking list. The constructor
 * builds two reusable statements tied to the shared RoomDatabase. The insert binds 39 columns in a
 * fixed order, and each full-row read maps the same 39 columns back into the entity constructor in
 * that order. Suspend methods hand their work to CoroutinesRoom, observable methods re-run their
 * query when zohochannel is invalidated, and blocking methods run on the caller's thread.
 */
package com.zoho.cliq.chatclient.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.database.entities.ChannelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The only instance state is the database and the two statement helpers built once in the
 * constructor. Each query method builds its own statement and cursor per call, so calls do not
 * share bindings except through those two helpers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
  // Database that every statement, transaction and invalidation-tracker call in this class goes
  // through; fixed for the life of the instance.
  private final RoomDatabase __db;

  // Binds a ChannelEntity into the 39-placeholder INSERT defined in the constructor; used only by
  // insertRoomChannel, which wraps it in a transaction.
  private final EntityInsertionAdapter<ChannelEntity> __insertionAdapterOfChannelEntity;

  // Reusable UPDATE statement: acquire hands out a compiled statement and release must follow each
  // use, so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentRoleAndPermission;

  // Only builds the two helper objects; it runs no SQL itself, and the helpers prepare their
  // statements when they are first acquired.
  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The order of this column list fixes the placeholder numbers used by bind: the first ? is
        // _id, the ninth is CHATID and the 39th is REPLYMODE. nullif(?, 0) turns a pkId of 0 into
        // NULL, so an entity built with pkId 0 is inserted with a NULL _id, while any other value,
        // say 42, is written as 42. OR ABORT makes a constraint conflict, such as an existing key,
        // fail the statement with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `zohochannel` (`_id`,`OCID`,`NAME`,`UN`,`DESC`,`CREATOR`,`TYPE`,`STATUS`,`CHATID`,`PHOTOURL`,`CTIME`,`LMTIME`,`PCOUNT`,`ACOUNT`,`LMINFO`,`ACTUSERS`,`SCIDCOUNT`,`SCNAME`,`SCIDLIST`,`SYNC`,`PHOTOID`,`SCOPEID`,`CHANUID`,`TOTMSG`,`UNREADMSGS`,`PERMISSIONS`,`CHANORGID`,`CURPERM`,`CURROLE`,`READ`,`UNREADTIME`,`ADDINFO`,`FLAG`,`OPEN`,`ROLEVSRULES`,`ST`,`THREADSYNCTOKEN`,`THREADNEXTTOKEN`,`REPLYMODE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 39 placeholders from one entity. Each nullable getter is checked first, so a
      // null field becomes SQL NULL rather than failing while unboxing; text fields use bindString
      // and Integer fields bindLong. A new column needs both an entry in the SQL list and a bind
      // call at the matching position, or the later placeholders no longer line up with their
      // columns.
      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, ChannelEntity value) {
        // pkId is bound without a null check because its getter returns a primitive; a value of 0
        // is then turned into NULL by nullif in the SQL.
        stmt.bindLong(1, value.getPkId());
        if (value.getOcId() == null) {
          stmt.bindNull(2);
        } else {
          // OCID is the first text column; strings are written exactly as given, so an empty
          // string is stored as an empty string and not as NULL.
          stmt.bindString(2, value.getOcId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getUniqueName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesc());
        }
        if (value.getCreate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreate());
        }
        // Integer fields are widened to long for binding; the readers below take them back with
        // getInt into Integer fields.
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStatus());
        }
        // CHATID is the column that updateCurrentRoleAndPermission and both photo-id lookups match
        // on; this binding is what makes an inserted channel reachable by them.
        if (value.getChatId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChatId());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhotoUrl());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCreatedTime());
        }
        if (value.getLastMsgTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLastMsgTime());
        }
        if (value.getParticipantCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getParticipantCount());
        }
        if (value.getAdminCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAdminCount());
        }
        if (value.getLastMshInfo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastMshInfo());
        }
        if (value.getActiveUsers() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getActiveUsers());
        }
        // SCIDCOUNT is bound as text, unlike the numeric PCOUNT and ACOUNT, and the readers take
        // it back with getString, so any numeric use needs parsing by the caller.
        if (value.getScIdCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getScIdCount());
        }
        if (value.getScName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getScName());
        }
        if (value.getScIdList() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getScIdList());
        }
        if (value.getSync() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getSync());
        }
        // PHOTOID is one of the four columns the photo-id queries select, alongside _id, OCID and
        // CHATID.
        if (value.getPhotoId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPhotoId());
        }
        if (value.getScopeId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getScopeId());
        }
        if (value.getChannelUniqueId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getChannelUniqueId());
        }
        if (value.getToTimeMsg() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getToTimeMsg());
        }
        if (value.getUnReadMsgs() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getUnReadMsgs());
        }
        if (value.getPermissions() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPermissions());
        }
        if (value.getChannelOrgId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getChannelOrgId());
        }
        // CURPERM and CURROLE are the two columns that updateCurrentRoleAndPermission later
        // overwrites for a given chat id.
        if (value.getCurrentPermission() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getCurrentPermission());
        }
        if (value.getCurrentRole() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCurrentRole());
        }
        if (value.getRead() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getRead());
        }
        if (value.getUnReadTime() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getUnReadTime());
        }
        if (value.getAddInfo() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAddInfo());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getFlag());
        }
        if (value.getOpen() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getOpen());
        }
        // ROLEVSRULES is stored as opaque text; nothing in this class parses its contents.
        if (value.getRoleVsRules() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getRoleVsRules());
        }
        if (value.getSt() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getSt());
        }
        // THREADSYNCTOKEN and THREADNEXTTOKEN are plain text columns, bound and read back
        // unchanged.
        if (value.getThreadSyncToken() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getThreadSyncToken());
        }
        if (value.getThreadNextToken() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getThreadNextToken());
        }
        // Index 39 is the last of the 39 placeholders in createQuery; binding an index beyond the
        // placeholder count would throw.
        if (value.getReplyMode() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getReplyMode());
        }
      }
    };
    // The three placeholders are, in order, the new CURPERM, the new CURROLE and the chat id to
    // match.
    this.__preparedStmtOfUpdateCurrentRoleAndPermission = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE zohochannel SET CURPERM=?, CURROLE=? WHERE CHATID=?";
        return _query;
      }
    };
  }

  // Inserts one channel in its own write transaction and delivers the new row id through the
  // continuation. Passing true asks CoroutinesRoom to run the block as a transaction on Room's
  // transaction dispatcher. If the insert throws, for example on an OR ABORT conflict,
  // setTransactionSuccessful is skipped, endTransaction rolls back and the exception reaches the
  // suspended caller.
  @Override
  public Object insertRoomChannel(final ChannelEntity channelEntity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId acquires the adapter's shared statement, binds the entity, executes
          // it and releases the statement; the Long is the row id SQLite reports for the insert.
          final Long _result = __insertionAdapterOfChannelEntity.insertAndReturnId(channelEntity);
          // Marking success before returning is what lets endTransaction commit; without it the
          // row would be rolled back even though an id had already been obtained.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Ends the transaction on both paths, so the database is not left inside an open
          // transaction after an exception.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Loads every channel row once as a suspend call. The query takes no arguments, so acquire is
  // given a binding count of 0, and false runs it outside a transaction. An empty table yields an
  // empty list rather than null.
  @Override
  public Object getAllChannels(final Continuation<? super List<ChannelEntity>> $completion) {
    final String _sql = "SELECT * FROM zohochannel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChannelEntity>>() {
      @Override
      @NonNull
      public List<ChannelEntity> call() throws Exception {
        // maybeCopy is false, so the cursor is read in place and closed in the finally block
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per call, before the row loop.
          // getColumnIndexOrThrow throws when the result lacks a name, so renaming a column in the
          // schema without changing these strings makes the whole read fail rather than return
          // partial rows.
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfOcId = CursorUtil.getColumnIndexOrThrow(_cursor, "OCID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "UN");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "DESC");
          final int _cursorIndexOfCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATOR");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATID");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTOURL");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CTIME");
          final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LMTIME");
          final int _cursorIndexOfParticipantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "PCOUNT");
          final int _cursorIndexOfAdminCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ACOUNT");
          final int _cursorIndexOfLastMshInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "LMINFO");
          final int _cursorIndexOfActiveUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTUSERS");
          // SCIDCOUNT is read as text to match how the insert binds it.
          final int _cursorIndexOfScIdCount = CursorUtil.getColumnIndexOrThrow(_cursor, "SCIDCOUNT");
          final int _cursorIndexOfScName = CursorUtil.getColumnIndexOrThrow(_cursor, "SCNAME");
          final int _cursorIndexOfScIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "SCIDLIST");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTOID");
          final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCOPEID");
          final int _cursorIndexOfChannelUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANUID");
          final int _cursorIndexOfToTimeMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTMSG");
          final int _cursorIndexOfUnReadMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREADMSGS");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSIONS");
          final int _cursorIndexOfChannelOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANORGID");
          final int _cursorIndexOfCurrentPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "CURPERM");
          final int _cursorIndexOfCurrentRole = CursorUtil.getColumnIndexOrThrow(_cursor, "CURROLE");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "READ");
          final int _cursorIndexOfUnReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREADTIME");
          final int _cursorIndexOfAddInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDINFO");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "FLAG");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "OPEN");
          final int _cursorIndexOfRoleVsRules = CursorUtil.getColumnIndexOrThrow(_cursor, "ROLEVSRULES");
          final int _cursorIndexOfSt = CursorUtil.getColumnIndexOrThrow(_cursor, "ST");
          final int _cursorIndexOfThreadSyncToken = CursorUtil.getColumnIndexOrThrow(_cursor, "THREADSYNCTOKEN");
          final int _cursorIndexOfThreadNextToken = CursorUtil.getColumnIndexOrThrow(_cursor, "THREADNEXTTOKEN");
          final int _cursorIndexOfReplyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "REPLYMODE");
          // The list is sized from getCount up front; the cursor starts before the first row, so
          // the moveToNext loop visits each row once and ends after the last.
          final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelEntity _item;
            final int _tmpPkId;
            // _id is read without an isNull check, matching the primitive pkId the entity expects.
            _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
            final String _tmpOcId;
            // Each nullable column is checked with isNull before reading, so SQL NULL reaches the
            // entity as null.
            if (_cursor.isNull(_cursorIndexOfOcId)) {
              _tmpOcId = null;
            } else {
              _tmpOcId = _cursor.getString(_cursorIndexOfOcId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUniqueName;
            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
              _tmpUniqueName = null;
            } else {
              _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final String _tmpCreate;
            if (_cursor.isNull(_cursorIndexOfCreate)) {
              _tmpCreate = null;
            } else {
              _tmpCreate = _cursor.getString(_cursorIndexOfCreate);
            }
            // For Integer columns the isNull branch is what keeps a missing value distinct from a
            // stored 0, since getInt alone returns a primitive.
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            // CTIME and LMTIME are held in Integer fields and read with getInt, so the values come
            // back as 32-bit ints.
            final Integer _tmpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmpCreatedTime = null;
            } else {
              _tmpCreatedTime = _cursor.getInt(_cursorIndexOfCreatedTime);
            }
            final Integer _tmpLastMsgTime;
            if (_cursor.isNull(_cursorIndexOfLastMsgTime)) {
              _tmpLastMsgTime = null;
            } else {
              _tmpLastMsgTime = _cursor.getInt(_cursorIndexOfLastMsgTime);
            }
            final Integer _tmpParticipantCount;
            if (_cursor.isNull(_cursorIndexOfParticipantCount)) {
              _tmpParticipantCount = null;
            } else {
              _tmpParticipantCount = _cursor.getInt(_cursorIndexOfParticipantCount);
            }
            final Integer _tmpAdminCount;
            if (_cursor.isNull(_cursorIndexOfAdminCount)) {
              _tmpAdminCount = null;
            } else {
              _tmpAdminCount = _cursor.getInt(_cursorIndexOfAdminCount);
            }
            final String _tmpLastMshInfo;
            if (_cursor.isNull(_cursorIndexOfLastMshInfo)) {
              _tmpLastMshInfo = null;
            } else {
              _tmpLastMshInfo = _cursor.getString(_cursorIndexOfLastMshInfo);
            }
            final String _tmpActiveUsers;
            if (_cursor.isNull(_cursorIndexOfActiveUsers)) {
              _tmpActiveUsers = null;
            } else {
              _tmpActiveUsers = _cursor.getString(_cursorIndexOfActiveUsers);
            }
            final String _tmpScIdCount;
            if (_cursor.isNull(_cursorIndexOfScIdCount)) {
              _tmpScIdCount = null;
            } else {
              _tmpScIdCount = _cursor.getString(_cursorIndexOfScIdCount);
            }
            final String _tmpScName;
            if (_cursor.isNull(_cursorIndexOfScName)) {
              _tmpScName = null;
            } else {
              _tmpScName = _cursor.getString(_cursorIndexOfScName);
            }
            final String _tmpScIdList;
            if (_cursor.isNull(_cursorIndexOfScIdList)) {
              _tmpScIdList = null;
            } else {
              _tmpScIdList = _cursor.getString(_cursorIndexOfScIdList);
            }
            final Integer _tmpSync;
            if (_cursor.isNull(_cursorIndexOfSync)) {
              _tmpSync = null;
            } else {
              _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            }
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            final String _tmpScopeId;
            if (_cursor.isNull(_cursorIndexOfScopeId)) {
              _tmpScopeId = null;
            } else {
              _tmpScopeId = _cursor.getString(_cursorIndexOfScopeId);
            }
            final String _tmpChannelUniqueId;
            if (_cursor.isNull(_cursorIndexOfChannelUniqueId)) {
              _tmpChannelUniqueId = null;
            } else {
              _tmpChannelUniqueId = _cursor.getString(_cursorIndexOfChannelUniqueId);
            }
            final Integer _tmpToTimeMsg;
            if (_cursor.isNull(_cursorIndexOfToTimeMsg)) {
              _tmpToTimeMsg = null;
            } else {
              _tmpToTimeMsg = _cursor.getInt(_cursorIndexOfToTimeMsg);
            }
            final Integer _tmpUnReadMsgs;
            if (_cursor.isNull(_cursorIndexOfUnReadMsgs)) {
              _tmpUnReadMsgs = null;
            } else {
              _tmpUnReadMsgs = _cursor.getInt(_cursorIndexOfUnReadMsgs);
            }
            final String _tmpPermissions;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmpPermissions = null;
            } else {
              _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
            }
            final String _tmpChannelOrgId;
            if (_cursor.isNull(_cursorIndexOfChannelOrgId)) {
              _tmpChannelOrgId = null;
            } else {
              _tmpChannelOrgId = _cursor.getString(_cursorIndexOfChannelOrgId);
            }
            final Integer _tmpCurrentPermission;
            if (_cursor.isNull(_cursorIndexOfCurrentPermission)) {
              _tmpCurrentPermission = null;
            } else {
              _tmpCurrentPermission = _cursor.getInt(_cursorIndexOfCurrentPermission);
            }
            final Integer _tmpCurrentRole;
            if (_cursor.isNull(_cursorIndexOfCurrentRole)) {
              _tmpCurrentRole = null;
            } else {
              _tmpCurrentRole = _cursor.getInt(_cursorIndexOfCurrentRole);
            }
            final Integer _tmpRead;
            if (_cursor.isNull(_cursorIndexOfRead)) {
              _tmpRead = null;
            } else {
              _tmpRead = _cursor.getInt(_cursorIndexOfRead);
            }
            final Integer _tmpUnReadTime;
            if (_cursor.isNull(_cursorIndexOfUnReadTime)) {
              _tmpUnReadTime = null;
            } else {
              _tmpUnReadTime = _cursor.getInt(_cursorIndexOfUnReadTime);
            }
            final String _tmpAddInfo;
            if (_cursor.isNull(_cursorIndexOfAddInfo)) {
              _tmpAddInfo = null;
            } else {
              _tmpAddInfo = _cursor.getString(_cursorIndexOfAddInfo);
            }
            final Integer _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            }
            final Integer _tmpOpen;
            if (_cursor.isNull(_cursorIndexOfOpen)) {
              _tmpOpen = null;
            } else {
              _tmpOpen = _cursor.getInt(_cursorIndexOfOpen);
            }
            final String _tmpRoleVsRules;
            if (_cursor.isNull(_cursorIndexOfRoleVsRules)) {
              _tmpRoleVsRules = null;
            } else {
              _tmpRoleVsRules = _cursor.getString(_cursorIndexOfRoleVsRules);
            }
            final Integer _tmpSt;
            if (_cursor.isNull(_cursorIndexOfSt)) {
              _tmpSt = null;
            } else {
              _tmpSt = _cursor.getInt(_cursorIndexOfSt);
            }
            final String _tmpThreadSyncToken;
            if (_cursor.isNull(_cursorIndexOfThreadSyncToken)) {
              _tmpThreadSyncToken = null;
            } else {
              _tmpThreadSyncToken = _cursor.getString(_cursorIndexOfThreadSyncToken);
            }
            final String _tmpThreadNextToken;
            if (_cursor.isNull(_cursorIndexOfThreadNextToken)) {
              _tmpThreadNextToken = null;
            } else {
              _tmpThreadNextToken = _cursor.getString(_cursorIndexOfThreadNextToken);
            }
            final Integer _tmpReplyMode;
            if (_cursor.isNull(_cursorIndexOfReplyMode)) {
              _tmpReplyMode = null;
            } else {
              _tmpReplyMode = _cursor.getInt(_cursorIndexOfReplyMode);
            }
            // Arguments are passed by position in the same order as the insert's column list.
            // Swapping two neighbours of the same type, such as _tmpName and _tmpUniqueName, would
            // still compile and would put each value in the other field.
            _item = new ChannelEntity(_tmpPkId,_tmpOcId,_tmpName,_tmpUniqueName,_tmpDesc,_tmpCreate,_tmpType,_tmpStatus,_tmpChatId,_tmpPhotoUrl,_tmpCreatedTime,_tmpLastMsgTime,_tmpParticipantCount,_tmpAdminCount,_tmpLastMshInfo,_tmpActiveUsers,_tmpScIdCount,_tmpScName,_tmpScIdList,_tmpSync,_tmpPhotoId,_tmpScopeId,_tmpChannelUniqueId,_tmpToTimeMsg,_tmpUnReadMsgs,_tmpPermissions,_tmpChannelOrgId,_tmpCurrentPermission,_tmpCurrentRole,_tmpRead,_tmpUnReadTime,_tmpAddInfo,_tmpFlag,_tmpOpen,_tmpRoleVsRules,_tmpSt,_tmpThreadSyncToken,_tmpThreadNextToken,_tmpReplyMode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released in finally, so an exception while
          // mapping still returns the statement to Room's pool; this one-shot query is not used
          // again after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs the full-table query when collected and again each time the
  // invalidation tracker reports a write to zohochannel, emitting a fresh list per run. No query
  // runs until the Flow is collected.
  @Override
  public Flow<List<ChannelEntity>> getAllChannelsAsFlow() {
    final String _sql = "SELECT * FROM zohochannel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what is observed, so writes to other tables do not trigger a re-query;
    // false runs each re-query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"zohochannel"}, new Callable<List<ChannelEntity>>() {
      @Override
      @NonNull
      public List<ChannelEntity> call() throws Exception {
        // Every emission re-runs this same statement object, which is why it is not released at
        // the end of call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfOcId = CursorUtil.getColumnIndexOrThrow(_cursor, "OCID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "UN");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "DESC");
          final int _cursorIndexOfCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATOR");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATID");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTOURL");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CTIME");
          final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LMTIME");
          final int _cursorIndexOfParticipantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "PCOUNT");
          final int _cursorIndexOfAdminCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ACOUNT");
          final int _cursorIndexOfLastMshInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "LMINFO");
          final int _cursorIndexOfActiveUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTUSERS");
          final int _cursorIndexOfScIdCount = CursorUtil.getColumnIndexOrThrow(_cursor, "SCIDCOUNT");
          final int _cursorIndexOfScName = CursorUtil.getColumnIndexOrThrow(_cursor, "SCNAME");
          final int _cursorIndexOfScIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "SCIDLIST");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTOID");
          final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCOPEID");
          final int _cursorIndexOfChannelUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANUID");
          final int _cursorIndexOfToTimeMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTMSG");
          final int _cursorIndexOfUnReadMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREADMSGS");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSIONS");
          final int _cursorIndexOfChannelOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANORGID");
          final int _cursorIndexOfCurrentPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "CURPERM");
          final int _cursorIndexOfCurrentRole = CursorUtil.getColumnIndexOrThrow(_cursor, "CURROLE");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "READ");
          final int _cursorIndexOfUnReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREADTIME");
          final int _cursorIndexOfAddInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDINFO");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "FLAG");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "OPEN");
          final int _cursorIndexOfRoleVsRules = CursorUtil.getColumnIndexOrThrow(_cursor, "ROLEVSRULES");
          final int _cursorIndexOfSt = CursorUtil.getColumnIndexOrThrow(_cursor, "ST");
          final int _cursorIndexOfThreadSyncToken = CursorUtil.getColumnIndexOrThrow(_cursor, "THREADSYNCTOKEN");
          final int _cursorIndexOfThreadNextToken = CursorUtil.getColumnIndexOrThrow(_cursor, "THREADNEXTTOKEN");
          final int _cursorIndexOfReplyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "REPLYMODE");
          // A new list is built on every run, so a collector holding an earlier emission never
          // sees it changed by a later re-query.
          final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelEntity _item;
            final int _tmpPkId;
            _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
            final String _tmpOcId;
            if (_cursor.isNull(_cursorIndexOfOcId)) {
              _tmpOcId = null;
            } else {
              _tmpOcId = _cursor.getString(_cursorIndexOfOcId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUniqueName;
            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
              _tmpUniqueName = null;
            } else {
              _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final String _tmpCreate;
            if (_cursor.isNull(_cursorIndexOfCreate)) {
              _tmpCreate = null;
            } else {
              _tmpCreate = _cursor.getString(_cursorIndexOfCreate);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final Integer _tmpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmpCreatedTime = null;
            } else {
              _tmpCreatedTime = _cursor.getInt(_cursorIndexOfCreatedTime);
            }
            final Integer _tmpLastMsgTime;
            if (_cursor.isNull(_cursorIndexOfLastMsgTime)) {
              _tmpLastMsgTime = null;
            } else {
              _tmpLastMsgTime = _cursor.getInt(_cursorIndexOfLastMsgTime);
            }
            final Integer _tmpParticipantCount;
            if (_cursor.isNull(_cursorIndexOfParticipantCount)) {
              _tmpParticipantCount = null;
            } else {
              _tmpParticipantCount = _cursor.getInt(_cursorIndexOfParticipantCount);
            }
            final Integer _tmpAdminCount;
            if (_cursor.isNull(_cursorIndexOfAdminCount)) {
              _tmpAdminCount = null;
            } else {
              _tmpAdminCount = _cursor.getInt(_cursorIndexOfAdminCount);
            }
            final String _tmpLastMshInfo;
            if (_cursor.isNull(_cursorIndexOfLastMshInfo)) {
              _tmpLastMshInfo = null;
            } else {
              _tmpLastMshInfo = _cursor.getString(_cursorIndexOfLastMshInfo);
            }
            final String _tmpActiveUsers;
            if (_cursor.isNull(_cursorIndexOfActiveUsers)) {
              _tmpActiveUsers = null;
            } else {
              _tmpActiveUsers = _cursor.getString(_cursorIndexOfActiveUsers);
            }
            final String _tmpScIdCount;
            if (_cursor.isNull(_cursorIndexOfScIdCount)) {
              _tmpScIdCount = null;
            } else {
              _tmpScIdCount = _cursor.getString(_cursorIndexOfScIdCount);
            }
            final String _tmpScName;
            if (_cursor.isNull(_cursorIndexOfScName)) {
              _tmpScName = null;
            } else {
              _tmpScName = _cursor.getString(_cursorIndexOfScName);
            }
            final String _tmpScIdList;
            if (_cursor.isNull(_cursorIndexOfScIdList)) {
              _tmpScIdList = null;
            } else {
              _tmpScIdList = _cursor.getString(_cursorIndexOfScIdList);
            }
            final Integer _tmpSync;
            if (_cursor.isNull(_cursorIndexOfSync)) {
              _tmpSync = null;
            } else {
              _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            }
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            final String _tmpScopeId;
            if (_cursor.isNull(_cursorIndexOfScopeId)) {
              _tmpScopeId = null;
            } else {
              _tmpScopeId = _cursor.getString(_cursorIndexOfScopeId);
            }
            final String _tmpChannelUniqueId;
            if (_cursor.isNull(_cursorIndexOfChannelUniqueId)) {
              _tmpChannelUniqueId = null;
            } else {
              _tmpChannelUniqueId = _cursor.getString(_cursorIndexOfChannelUniqueId);
            }
            final Integer _tmpToTimeMsg;
            if (_cursor.isNull(_cursorIndexOfToTimeMsg)) {
              _tmpToTimeMsg = null;
            } else {
              _tmpToTimeMsg = _cursor.getInt(_cursorIndexOfToTimeMsg);
            }
            final Integer _tmpUnReadMsgs;
            if (_cursor.isNull(_cursorIndexOfUnReadMsgs)) {
              _tmpUnReadMsgs = null;
            } else {
              _tmpUnReadMsgs = _cursor.getInt(_cursorIndexOfUnReadMsgs);
            }
            final String _tmpPermissions;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmpPermissions = null;
            } else {
              _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
            }
            final String _tmpChannelOrgId;
            if (_cursor.isNull(_cursorIndexOfChannelOrgId)) {
              _tmpChannelOrgId = null;
            } else {
              _tmpChannelOrgId = _cursor.getString(_cursorIndexOfChannelOrgId);
            }
            final Integer _tmpCurrentPermission;
            if (_cursor.isNull(_cursorIndexOfCurrentPermission)) {
              _tmpCurrentPermission = null;
            } else {
              _tmpCurrentPermission = _cursor.getInt(_cursorIndexOfCurrentPermission);
            }
            final Integer _tmpCurrentRole;
            if (_cursor.isNull(_cursorIndexOfCurrentRole)) {
              _tmpCurrentRole = null;
            } else {
              _tmpCurrentRole = _cursor.getInt(_cursorIndexOfCurrentRole);
            }
            final Integer _tmpRead;
            if (_cursor.isNull(_cursorIndexOfRead)) {
              _tmpRead = null;
            } else {
              _tmpRead = _cursor.getInt(_cursorIndexOfRead);
            }
            final Integer _tmpUnReadTime;
            if (_cursor.isNull(_cursorIndexOfUnReadTime)) {
              _tmpUnReadTime = null;
            } else {
              _tmpUnReadTime = _cursor.getInt(_cursorIndexOfUnReadTime);
            }
            final String _tmpAddInfo;
            if (_cursor.isNull(_cursorIndexOfAddInfo)) {
              _tmpAddInfo = null;
            } else {
              _tmpAddInfo = _cursor.getString(_cursorIndexOfAddInfo);
            }
            final Integer _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            }
            final Integer _tmpOpen;
            if (_cursor.isNull(_cursorIndexOfOpen)) {
              _tmpOpen = null;
            } else {
              _tmpOpen = _cursor.getInt(_cursorIndexOfOpen);
            }
            final String _tmpRoleVsRules;
            if (_cursor.isNull(_cursorIndexOfRoleVsRules)) {
              _tmpRoleVsRules = null;
            } else {
              _tmpRoleVsRules = _cursor.getString(_cursorIndexOfRoleVsRules);
            }
            final Integer _tmpSt;
            if (_cursor.isNull(_cursorIndexOfSt)) {
              _tmpSt = null;
            } else {
              _tmpSt = _cursor.getInt(_cursorIndexOfSt);
            }
            final String _tmpThreadSyncToken;
            if (_cursor.isNull(_cursorIndexOfThreadSyncToken)) {
              _tmpThreadSyncToken = null;
            } else {
              _tmpThreadSyncToken = _cursor.getString(_cursorIndexOfThreadSyncToken);
            }
            final String _tmpThreadNextToken;
            if (_cursor.isNull(_cursorIndexOfThreadNextToken)) {
              _tmpThreadNextToken = null;
            } else {
              _tmpThreadNextToken = _cursor.getString(_cursorIndexOfThreadNextToken);
            }
            final Integer _tmpReplyMode;
            if (_cursor.isNull(_cursorIndexOfReplyMode)) {
              _tmpReplyMode = null;
            } else {
              _tmpReplyMode = _cursor.getInt(_cursorIndexOfReplyMode);
            }
            // The mapping matches getAllChannels; a change to the entity constructor has to be
            // mirrored in all three full-row readers and in the cursor converter at the end of the
            // class.
            _item = new ChannelEntity(_tmpPkId,_tmpOcId,_tmpName,_tmpUniqueName,_tmpDesc,_tmpCreate,_tmpType,_tmpStatus,_tmpChatId,_tmpPhotoUrl,_tmpCreatedTime,_tmpLastMsgTime,_tmpParticipantCount,_tmpAdminCount,_tmpLastMshInfo,_tmpActiveUsers,_tmpScIdCount,_tmpScName,_tmpScIdList,_tmpSync,_tmpPhotoId,_tmpScopeId,_tmpChannelUniqueId,_tmpToTimeMsg,_tmpUnReadMsgs,_tmpPermissions,_tmpChannelOrgId,_tmpCurrentPermission,_tmpCurrentRole,_tmpRead,_tmpUnReadTime,_tmpAddInfo,_tmpFlag,_tmpOpen,_tmpRoleVsRules,_tmpSt,_tmpThreadSyncToken,_tmpThreadNextToken,_tmpReplyMode);
            _result.add(_item);
          }
          // This list becomes one emission of the Flow.
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay usable for the next
          // re-query.
          _cursor.close();
        }
      }

      // Release is tied to finalization of the callable because the Flow can re-run the query any
      // number of times while it is collected, so no single run can know it is the last.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData form of the same full-table read: the query runs when the LiveData gains an active
  // observer and again after each invalidation of zohochannel while it remains observed.
  @Override
  public LiveData<List<ChannelEntity>> getAllChannelsAsLiveData() {
    final String _sql = "SELECT * FROM zohochannel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each recomputation outside a transaction; the resulting list is handed to
    // LiveData observers rather than returned to the caller.
    return __db.getInvalidationTracker().createLiveData(new String[] {"zohochannel"}, false, new Callable<List<ChannelEntity>>() {
      @Override
      @NonNull
      public List<ChannelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same name lookups as in the other full-row readers; the three readers must stay in
          // step when a column is added or renamed.
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfOcId = CursorUtil.getColumnIndexOrThrow(_cursor, "OCID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "UN");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "DESC");
          final int _cursorIndexOfCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATOR");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATID");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTOURL");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CTIME");
          final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LMTIME");
          final int _cursorIndexOfParticipantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "PCOUNT");
          final int _cursorIndexOfAdminCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ACOUNT");
          final int _cursorIndexOfLastMshInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "LMINFO");
          final int _cursorIndexOfActiveUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTUSERS");
          final int _cursorIndexOfScIdCount = CursorUtil.getColumnIndexOrThrow(_cursor, "SCIDCOUNT");
          final int _cursorIndexOfScName = CursorUtil.getColumnIndexOrThrow(_cursor, "SCNAME");
          final int _cursorIndexOfScIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "SCIDLIST");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTOID");
          final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCOPEID");
          final int _cursorIndexOfChannelUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANUID");
          final int _cursorIndexOfToTimeMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTMSG");
          final int _cursorIndexOfUnReadMsgs = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREADMSGS");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMISSIONS");
          final int _cursorIndexOfChannelOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANORGID");
          final int _cursorIndexOfCurrentPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "CURPERM");
          final int _cursorIndexOfCurrentRole = CursorUtil.getColumnIndexOrThrow(_cursor, "CURROLE");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "READ");
          final int _cursorIndexOfUnReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREADTIME");
          final int _cursorIndexOfAddInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDINFO");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "FLAG");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "OPEN");
          final int _cursorIndexOfRoleVsRules = CursorUtil.getColumnIndexOrThrow(_cursor, "ROLEVSRULES");
          final int _cursorIndexOfSt = CursorUtil.getColumnIndexOrThrow(_cursor, "ST");
          final int _cursorIndexOfThreadSyncToken = CursorUtil.getColumnIndexOrThrow(_cursor, "THREADSYNCTOKEN");
          final int _cursorIndexOfThreadNextToken = CursorUtil.getColumnIndexOrThrow(_cursor, "THREADNEXTTOKEN");
          final int _cursorIndexOfReplyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "REPLYMODE");
          // With an empty table the loop body never runs and observers receive an empty list.
          final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelEntity _item;
            final int _tmpPkId;
            _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
            final String _tmpOcId;
            if (_cursor.isNull(_cursorIndexOfOcId)) {
              _tmpOcId = null;
            } else {
              _tmpOcId = _cursor.getString(_cursorIndexOfOcId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUniqueName;
            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
              _tmpUniqueName = null;
            } else {
              _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final String _tmpCreate;
            if (_cursor.isNull(_cursorIndexOfCreate)) {
              _tmpCreate = null;
            } else {
              _tmpCreate = _cursor.getString(_cursorIndexOfCreate);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final Integer _tmpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmpCreatedTime = null;
            } else {
              _tmpCreatedTime = _cursor.getInt(_cursorIndexOfCreatedTime);
            }
            final Integer _tmpLastMsgTime;
            if (_cursor.isNull(_cursorIndexOfLastMsgTime)) {
              _tmpLastMsgTime = null;
            } else {
              _tmpLastMsgTime = _cursor.getInt(_cursorIndexOfLastMsgTime);
            }
            final Integer _tmpParticipantCount;
            if (_cursor.isNull(_cursorIndexOfParticipantCount)) {
              _tmpParticipantCount = null;
            } else {
              _tmpParticipantCount = _cursor.getInt(_cursorIndexOfParticipantCount);
            }
            final Integer _tmpAdminCount;
            if (_cursor.isNull(_cursorIndexOfAdminCount)) {
              _tmpAdminCount = null;
            } else {
              _tmpAdminCount = _cursor.getInt(_cursorIndexOfAdminCount);
            }
            final String _tmpLastMshInfo;
            if (_cursor.isNull(_cursorIndexOfLastMshInfo)) {
              _tmpLastMshInfo = null;
            } else {
              _tmpLastMshInfo = _cursor.getString(_cursorIndexOfLastMshInfo);
            }
            final String _tmpActiveUsers;
            if (_cursor.isNull(_cursorIndexOfActiveUsers)) {
              _tmpActiveUsers = null;
            } else {
              _tmpActiveUsers = _cursor.getString(_cursorIndexOfActiveUsers);
            }
            final String _tmpScIdCount;
            if (_cursor.isNull(_cursorIndexOfScIdCount)) {
              _tmpScIdCount = null;
            } else {
              _tmpScIdCount = _cursor.getString(_cursorIndexOfScIdCount);
            }
            final String _tmpScName;
            if (_cursor.isNull(_cursorIndexOfScName)) {
              _tmpScName = null;
            } else {
              _tmpScName = _cursor.getString(_cursorIndexOfScName);
            }
            final String _tmpScIdList;
            if (_cursor.isNull(_cursorIndexOfScIdList)) {
              _tmpScIdList = null;
            } else {
              _tmpScIdList = _cursor.getString(_cursorIndexOfScIdList);
            }
            final Integer _tmpSync;
            if (_cursor.isNull(_cursorIndexOfSync)) {
              _tmpSync = null;
            } else {
              _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            }
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            final String _tmpScopeId;
            if (_cursor.isNull(_cursorIndexOfScopeId)) {
              _tmpScopeId = null;
            } else {
              _tmpScopeId = _cursor.getString(_cursorIndexOfScopeId);
            }
            final String _tmpChannelUniqueId;
            if (_cursor.isNull(_cursorIndexOfChannelUniqueId)) {
              _tmpChannelUniqueId = null;
            } else {
              _tmpChannelUniqueId = _cursor.getString(_cursorIndexOfChannelUniqueId);
            }
            final Integer _tmpToTimeMsg;
            if (_cursor.isNull(_cursorIndexOfToTimeMsg)) {
              _tmpToTimeMsg = null;
            } else {
              _tmpToTimeMsg = _cursor.getInt(_cursorIndexOfToTimeMsg);
            }
            final Integer _tmpUnReadMsgs;
            if (_cursor.isNull(_cursorIndexOfUnReadMsgs)) {
              _tmpUnReadMsgs = null;
            } else {
              _tmpUnReadMsgs = _cursor.getInt(_cursorIndexOfUnReadMsgs);
            }
            final String _tmpPermissions;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmpPermissions = null;
            } else {
              _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
            }
            final String _tmpChannelOrgId;
            if (_cursor.isNull(_cursorIndexOfChannelOrgId)) {
              _tmpChannelOrgId = null;
            } else {
              _tmpChannelOrgId = _cursor.getString(_cursorIndexOfChannelOrgId);
            }
            final Integer _tmpCurrentPermission;
            if (_cursor.isNull(_cursorIndexOfCurrentPermission)) {
              _tmpCurrentPermission = null;
            } else {
              _tmpCurrentPermission = _cursor.getInt(_cursorIndexOfCurrentPermission);
            }
            final Integer _tmpCurrentRole;
            if (_cursor.isNull(_cursorIndexOfCurrentRole)) {
              _tmpCurrentRole = null;
            } else {
              _tmpCurrentRole = _cursor.getInt(_cursorIndexOfCurrentRole);
            }
            final Integer _tmpRead;
            if (_cursor.isNull(_cursorIndexOfRead)) {
              _tmpRead = null;
            } else {
              _tmpRead = _cursor.getInt(_cursorIndexOfRead);
            }
            final Integer _tmpUnReadTime;
            if (_cursor.isNull(_cursorIndexOfUnReadTime)) {
              _tmpUnReadTime = null;
            } else {
              _tmpUnReadTime = _cursor.getInt(_cursorIndexOfUnReadTime);
            }
            final String _tmpAddInfo;
            if (_cursor.isNull(_cursorIndexOfAddInfo)) {
              _tmpAddInfo = null;
            } else {
              _tmpAddInfo = _cursor.getString(_cursorIndexOfAddInfo);
            }
            final Integer _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            }
            final Integer _tmpOpen;
            if (_cursor.isNull(_cursorIndexOfOpen)) {
              _tmpOpen = null;
            } else {
              _tmpOpen = _cursor.getInt(_cursorIndexOfOpen);
            }
            final String _tmpRoleVsRules;
            if (_cursor.isNull(_cursorIndexOfRoleVsRules)) {
              _tmpRoleVsRules = null;
            } else {
              _tmpRoleVsRules = _cursor.getString(_cursorIndexOfRoleVsRules);
            }
            final Integer _tmpSt;
            if (_cursor.isNull(_cursorIndexOfSt)) {
              _tmpSt = null;
            } else {
              _tmpSt = _cursor.getInt(_cursorIndexOfSt);
            }
            final String _tmpThreadSyncToken;
            if (_cursor.isNull(_cursorIndexOfThreadSyncToken)) {
              _tmpThreadSyncToken = null;
            } else {
              _tmpThreadSyncToken = _cursor.getString(_cursorIndexOfThreadSyncToken);
            }
            final String _tmpThreadNextToken;
            if (_cursor.isNull(_cursorIndexOfThreadNextToken)) {
              _tmpThreadNextToken = null;
            } else {
              _tmpThreadNextToken = _cursor.getString(_cursorIndexOfThreadNextToken);
            }
            final Integer _tmpReplyMode;
            if (_cursor.isNull(_cursorIndexOfReplyMode)) {
              _tmpReplyMode = null;
            } else {
              _tmpReplyMode = _cursor.getInt(_cursorIndexOfReplyMode);
            }
            // Same positional argument order as the insert and the other readers.
            _item = new ChannelEntity(_tmpPkId,_tmpOcId,_tmpName,_tmpUniqueName,_tmpDesc,_tmpCreate,_tmpType,_tmpStatus,_tmpChatId,_tmpPhotoUrl,_tmpCreatedTime,_tmpLastMsgTime,_tmpParticipantCount,_tmpAdminCount,_tmpLastMshInfo,_tmpActiveUsers,_tmpScIdCount,_tmpScName,_tmpScIdList,_tmpSync,_tmpPhotoId,_tmpScopeId,_tmpChannelUniqueId,_tmpToTimeMsg,_tmpUnReadMsgs,_tmpPermissions,_tmpChannelOrgId,_tmpCurrentPermission,_tmpCurrentRole,_tmpRead,_tmpUnReadTime,_tmpAddInfo,_tmpFlag,_tmpOpen,_tmpRoleVsRules,_tmpSt,_tmpThreadSyncToken,_tmpThreadNextToken,_tmpReplyMode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each recomputation; the statement is kept for the next one.
          _cursor.close();
        }
      }

      // As with the Flow, the statement is shared by every recomputation and released only when
      // the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Observes rows from a query the caller builds, re-running it when zohochannel is invalidated.
  // The query may select any subset of columns, since rows go through the lenient converter at the
  // end of the class, which leaves absent fields null and pkId 0. Only zohochannel is watched, so
  // changes to other tables the caller's query reads do not cause a refresh. The query object
  // belongs to the caller and is not released here.
  @Override
  public LiveData<List<ChannelEntity>> observeChannels(final SupportSQLiteQuery _internalQuery) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"zohochannel"}, false, new Callable<List<ChannelEntity>>() {
      @Override
      @NonNull
      public List<ChannelEntity> call() throws Exception {
        // The caller's query runs as given, with whatever bindings the caller set on it.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // A caller query that matches no rows gives an empty list.
          final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelEntity _item;
            // Column positions are resolved again for every row inside the converter, unlike the
            // full-table readers, which resolve them once before the loop.
            _item = __entityCursorConverter_comZohoCliqChatclientDatabaseEntitiesChannelEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Blocking update of CURPERM and CURROLE for every row whose CHATID equals chatId, run on the
  // calling thread in its own short transaction. Zero matching rows is not an error; nothing
  // changes in that case.
  @Override
  public void updateCurrentRoleAndPermission(final int curPerm, final int curRole,
      final String chatId) {
    // Room's guard for blocking calls: it throws IllegalStateException when this runs from a
    // coroutine context inherited from a suspending transaction without being inside that
    // transaction.
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement when it is free; all three positions are bound
    // on every call, so values from an earlier call are overwritten.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrentRoleAndPermission.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, curPerm);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, curRole);
    _argIndex = 3;
    // A null chatId binds NULL, and CHATID = NULL is never true in SQL, so the update then matches
    // no rows.
    if (chatId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatId);
    }
    __db.beginTransaction();
    try {
      // The number of changed rows is discarded, so callers cannot tell whether any channel
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the update throws, so the next call can
      // reuse the same compiled statement.
      __preparedStmtOfUpdateCurrentRoleAndPermission.release(_stmt);
    }
  }

  // Blocking lookup of _id, OCID, CHATID and PHOTOID for the given chat ids, returning partial
  // entities. The SQL is rebuilt on each call because the number of placeholders depends on the
  // list size.
  @Override
  public List<ChannelEntity> getChannelPhotoIds(final List<String> chIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT _id,OCID,CHATID,PHOTOID FROM zohochannel WHERE CHATID IN (");
    final int _inputSize = chIds.size();
    // Appends one ? per id, separated by commas: for three ids the query ends in IN (?,?,?). An
    // empty list gives IN (), which SQLite accepts and which matches no rows, so the result is
    // then empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 0 counts fixed placeholders before the list; there are none, so the binding count equals
    // the list size.
    final int _argCount = 0 + _inputSize;
    // acquire takes a pooled query object sized for _argCount bindings; the finally block below
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bindings start at 1 and follow list order. A null element binds NULL, which an IN test never
    // matches, and duplicate ids add placeholders while each matching row is still returned once.
    for (String _item : chIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Unlike the suspend variant, this query runs directly on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions come from the explicit SELECT list rather than lookup by name; reordering the
      // selected columns requires changing these four numbers.
      final int _cursorIndexOfPkId = 0;
      final int _cursorIndexOfOcId = 1;
      final int _cursorIndexOfChatId = 2;
      final int _cursorIndexOfPhotoId = 3;
      final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelEntity _channelItem;
        final int _tmpPkId;
        _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
        final String _tmpOcId;
        if (_cursor.isNull(_cursorIndexOfOcId)) {
          _tmpOcId = null;
        } else {
          _tmpOcId = _cursor.getString(_cursorIndexOfOcId);
        }
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final String _tmpPhotoId;
        if (_cursor.isNull(_cursorIndexOfPhotoId)) {
          _tmpPhotoId = null;
        } else {
          _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
        }
        // Only pkId, ocId, chatId (9th argument) and photoId (21st argument) are filled; the 35
        // positional nulls leave every other field empty, so these entities are not full channel
        // rows.
        _channelItem = new ChannelEntity(_tmpPkId,_tmpOcId,null,null,null,null,null,null,_tmpChatId,null,null,null,null,null,null,null,null,null,null,null,_tmpPhotoId,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null);
        _result.add(_channelItem);
      }
      // Rows come back in SQLite's scan order, not the order of chIds, and ids with no matching
      // row are simply absent.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspend form of getChannelPhotoIds with the same SQL, placeholders and partial entities, run
  // through CoroutinesRoom outside a transaction.
  @Override
  public Object getChannelPhotoIdsInSus(final List<String> chIds,
      final Continuation<? super List<ChannelEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT _id,OCID,CHATID,PHOTOID FROM zohochannel WHERE CHATID IN (");
    final int _inputSize = chIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound on the caller's thread before the coroutine work starts, so the SQL text
    // and bindings are fixed before the query runs.
    for (String _item : chIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The block's result list is delivered through the continuation; false keeps the read outside
    // a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChannelEntity>>() {
      @Override
      @NonNull
      public List<ChannelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = 0;
          final int _cursorIndexOfOcId = 1;
          final int _cursorIndexOfChatId = 2;
          final int _cursorIndexOfPhotoId = 3;
          final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelEntity _channelItem;
            final int _tmpPkId;
            _tmpPkId = _cursor.getInt(_cursorIndexOfPkId);
            final String _tmpOcId;
            if (_cursor.isNull(_cursorIndexOfOcId)) {
              _tmpOcId = null;
            } else {
              _tmpOcId = _cursor.getString(_cursorIndexOfOcId);
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            _channelItem = new ChannelEntity(_tmpPkId,_tmpOcId,null,null,null,null,null,null,_tmpChatId,null,null,null,null,null,null,null,null,null,null,null,_tmpPhotoId,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null);
            _result.add(_channelItem);
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves one run only, so it is released as soon as the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Maps the current row of any cursor over zohochannel columns to a ChannelEntity, tolerating
  // absent columns. getColumnIndex returns -1 for a name the cursor lacks; such fields become
  // null, and pkId becomes 0. For example, a row from SELECT CHATID, NAME FROM zohochannel yields
  // an entity with chatId and name set, pkId 0 and all else null. The caller must already have
  // moved the cursor onto a row.
  private ChannelEntity __entityCursorConverter_comZohoCliqChatclientDatabaseEntitiesChannelEntity(
      @NonNull final Cursor cursor) {
    // Using getColumnIndex instead of the throwing lookup is what lets partial projections through
    // without an exception.
    final int _cursorIndexOfPkId = CursorUtil.getColumnIndex(cursor, "_id");
    final int _cursorIndexOfOcId = CursorUtil.getColumnIndex(cursor, "OCID");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "NAME");
    final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndex(cursor, "UN");
    final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(cursor, "DESC");
    final int _cursorIndexOfCreate = CursorUtil.getColumnIndex(cursor, "CREATOR");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "TYPE");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "STATUS");
    final int _cursorIndexOfChatId = CursorUtil.getColumnIndex(cursor, "CHATID");
    final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndex(cursor, "PHOTOURL");
    final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndex(cursor, "CTIME");
    final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndex(cursor, "LMTIME");
    final int _cursorIndexOfParticipantCount = CursorUtil.getColumnIndex(cursor, "PCOUNT");
    final int _cursorIndexOfAdminCount = CursorUtil.getColumnIndex(cursor, "ACOUNT");
    final int _cursorIndexOfLastMshInfo = CursorUtil.getColumnIndex(cursor, "LMINFO");
    final int _cursorIndexOfActiveUsers = CursorUtil.getColumnIndex(cursor, "ACTUSERS");
    final int _cursorIndexOfScIdCount = CursorUtil.getColumnIndex(cursor, "SCIDCOUNT");
    final int _cursorIndexOfScName = CursorUtil.getColumnIndex(cursor, "SCNAME");
    final int _cursorIndexOfScIdList = CursorUtil.getColumnIndex(cursor, "SCIDLIST");
    final int _cursorIndexOfSync = CursorUtil.getColumnIndex(cursor, "SYNC");
    final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndex(cursor, "PHOTOID");
    final int _cursorIndexOfScopeId = CursorUtil.getColumnIndex(cursor, "SCOPEID");
    final int _cursorIndexOfChannelUniqueId = CursorUtil.getColumnIndex(cursor, "CHANUID");
    final int _cursorIndexOfToTimeMsg = CursorUtil.getColumnIndex(cursor, "TOTMSG");
    final int _cursorIndexOfUnReadMsgs = CursorUtil.getColumnIndex(cursor, "UNREADMSGS");
    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndex(cursor, "PERMISSIONS");
    final int _cursorIndexOfChannelOrgId = CursorUtil.getColumnIndex(cursor, "CHANORGID");
    final int _cursorIndexOfCurrentPermission = CursorUtil.getColumnIndex(cursor, "CURPERM");
    final int _cursorIndexOfCurrentRole = CursorUtil.getColumnIndex(cursor, "CURROLE");
    final int _cursorIndexOfRead = CursorUtil.getColumnIndex(cursor, "READ");
    final int _cursorIndexOfUnReadTime = CursorUtil.getColumnIndex(cursor, "UNREADTIME");
    final int _cursorIndexOfAddInfo = CursorUtil.getColumnIndex(cursor, "ADDINFO");
    final int _cursorIndexOfFlag = CursorUtil.getColumnIndex(cursor, "FLAG");
    final int _cursorIndexOfOpen = CursorUtil.getColumnIndex(cursor, "OPEN");
    final int _cursorIndexOfRoleVsRules = CursorUtil.getColumnIndex(cursor, "ROLEVSRULES");
    final int _cursorIndexOfSt = CursorUtil.getColumnIndex(cursor, "ST");
    final int _cursorIndexOfThreadSyncToken = CursorUtil.getColumnIndex(cursor, "THREADSYNCTOKEN");
    final int _cursorIndexOfThreadNextToken = CursorUtil.getColumnIndex(cursor, "THREADNEXTTOKEN");
    final int _cursorIndexOfReplyMode = CursorUtil.getColumnIndex(cursor, "REPLYMODE");
    final ChannelEntity _entity;
    final int _tmpPkId;
    // pkId is the only field with a non-null default, because the entity takes it as a primitive
    // int.
    if (_cursorIndexOfPkId == -1) {
      _tmpPkId = 0;
    } else {
      _tmpPkId = cursor.getInt(_cursorIndexOfPkId);
    }
    final String _tmpOcId;
    if (_cursorIndexOfOcId == -1) {
      _tmpOcId = null;
    } else {
      // A present column holding NULL and an absent column both end as null, so the entity cannot
      // tell the two cases apart.
      if (cursor.isNull(_cursorIndexOfOcId)) {
        _tmpOcId = null;
      } else {
        _tmpOcId = cursor.getString(_cursorIndexOfOcId);
      }
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
    }
    final String _tmpUniqueName;
    if (_cursorIndexOfUniqueName == -1) {
      _tmpUniqueName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUniqueName)) {
        _tmpUniqueName = null;
      } else {
        _tmpUniqueName = cursor.getString(_cursorIndexOfUniqueName);
      }
    }
    final String _tmpDesc;
    if (_cursorIndexOfDesc == -1) {
      _tmpDesc = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDesc)) {
        _tmpDesc = null;
      } else {
        _tmpDesc = cursor.getString(_cursorIndexOfDesc);
      }
    }
    final String _tmpCreate;
    if (_cursorIndexOfCreate == -1) {
      _tmpCreate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCreate)) {
        _tmpCreate = null;
      } else {
        _tmpCreate = cursor.getString(_cursorIndexOfCreate);
      }
    }
    final Integer _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        // Integer fields go through the same two checks, absent column first and NULL value
        // second, before getInt is called.
        _tmpType = cursor.getInt(_cursorIndexOfType);
      }
    }
    final Integer _tmpStatus;
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      if (cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
      }
    }
    final String _tmpChatId;
    if (_cursorIndexOfChatId == -1) {
      _tmpChatId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfChatId)) {
        _tmpChatId = null;
      } else {
        _tmpChatId = cursor.getString(_cursorIndexOfChatId);
      }
    }
    final String _tmpPhotoUrl;
    if (_cursorIndexOfPhotoUrl == -1) {
      _tmpPhotoUrl = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPhotoUrl)) {
        _tmpPhotoUrl = null;
      } else {
        _tmpPhotoUrl = cursor.getString(_cursorIndexOfPhotoUrl);
      }
    }
    final Integer _tmpCreatedTime;
    if (_cursorIndexOfCreatedTime == -1) {
      _tmpCreatedTime = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCreatedTime)) {
        _tmpCreatedTime = null;
      } else {
        _tmpCreatedTime = cursor.getInt(_cursorIndexOfCreatedTime);
      }
    }
    final Integer _tmpLastMsgTime;
    if (_cursorIndexOfLastMsgTime == -1) {
      _tmpLastMsgTime = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLastMsgTime)) {
        _tmpLastMsgTime = null;
      } else {
        _tmpLastMsgTime = cursor.getInt(_cursorIndexOfLastMsgTime);
      }
    }
    final Integer _tmpParticipantCount;
    if (_cursorIndexOfParticipantCount == -1) {
      _tmpParticipantCount = null;
    } else {
      if (cursor.isNull(_cursorIndexOfParticipantCount)) {
        _tmpParticipantCount = null;
      } else {
        _tmpParticipantCount = cursor.getInt(_cursorIndexOfParticipantCount);
      }
    }
    final Integer _tmpAdminCount;
    if (_cursorIndexOfAdminCount == -1) {
      _tmpAdminCount = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAdminCount)) {
        _tmpAdminCount = null;
      } else {
        _tmpAdminCount = cursor.getInt(_cursorIndexOfAdminCount);
      }
    }
    final String _tmpLastMshInfo;
    if (_cursorIndexOfLastMshInfo == -1) {
      _tmpLastMshInfo = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLastMshInfo)) {
        _tmpLastMshInfo = null;
      } else {
        _tmpLastMshInfo = cursor.getString(_cursorIndexOfLastMshInfo);
      }
    }
    final String _tmpActiveUsers;
    if (_cursorIndexOfActiveUsers == -1) {
      _tmpActiveUsers = null;
    } else {
      if (cursor.isNull(_cursorIndexOfActiveUsers)) {
        _tmpActiveUsers = null;
      } else {
        _tmpActiveUsers = cursor.getString(_cursorIndexOfActiveUsers);
      }
    }
    final String _tmpScIdCount;
    if (_cursorIndexOfScIdCount == -1) {
      _tmpScIdCount = null;
    } else {
      if (cursor.isNull(_cursorIndexOfScIdCount)) {
        _tmpScIdCount = null;
      } else {
        _tmpScIdCount = cursor.getString(_cursorIndexOfScIdCount);
      }
    }
    final String _tmpScName;
    if (_cursorIndexOfScName == -1) {
      _tmpScName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfScName)) {
        _tmpScName = null;
      } else {
        _tmpScName = cursor.getString(_cursorIndexOfScName);
      }
    }
    final String _tmpScIdList;
    if (_cursorIndexOfScIdList == -1) {
      _tmpScIdList = null;
    } else {
      if (cursor.isNull(_cursorIndexOfScIdList)) {
        _tmpScIdList = null;
      } else {
        _tmpScIdList = cursor.getString(_cursorIndexOfScIdList);
      }
    }
    final Integer _tmpSync;
    if (_cursorIndexOfSync == -1) {
      _tmpSync = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSync)) {
        _tmpSync = null;
      } else {
        _tmpSync = cursor.getInt(_cursorIndexOfSync);
      }
    }
    final String _tmpPhotoId;
    if (_cursorIndexOfPhotoId == -1) {
      _tmpPhotoId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPhotoId)) {
        _tmpPhotoId = null;
      } else {
        _tmpPhotoId = cursor.getString(_cursorIndexOfPhotoId);
      }
    }
    final String _tmpScopeId;
    if (_cursorIndexOfScopeId == -1) {
      _tmpScopeId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfScopeId)) {
        _tmpScopeId = null;
      } else {
        _tmpScopeId = cursor.getString(_cursorIndexOfScopeId);
      }
    }
    final String _tmpChannelUniqueId;
    if (_cursorIndexOfChannelUniqueId == -1) {
      _tmpChannelUniqueId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfChannelUniqueId)) {
        _tmpChannelUniqueId = null;
      } else {
        _tmpChannelUniqueId = cursor.getString(_cursorIndexOfChannelUniqueId);
      }
    }
    final Integer _tmpToTimeMsg;
    if (_cursorIndexOfToTimeMsg == -1) {
      _tmpToTimeMsg = null;
    } else {
      if (cursor.isNull(_cursorIndexOfToTimeMsg)) {
        _tmpToTimeMsg = null;
      } else {
        _tmpToTimeMsg = cursor.getInt(_cursorIndexOfToTimeMsg);
      }
    }
    final Integer _tmpUnReadMsgs;
    if (_cursorIndexOfUnReadMsgs == -1) {
      _tmpUnReadMsgs = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUnReadMsgs)) {
        _tmpUnReadMsgs = null;
      } else {
        _tmpUnReadMsgs = cursor.getInt(_cursorIndexOfUnReadMsgs);
      }
    }
    final String _tmpPermissions;
    if (_cursorIndexOfPermissions == -1) {
      _tmpPermissions = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPermissions)) {
        _tmpPermissions = null;
      } else {
        _tmpPermissions = cursor.getString(_cursorIndexOfPermissions);
      }
    }
    final String _tmpChannelOrgId;
    if (_cursorIndexOfChannelOrgId == -1) {
      _tmpChannelOrgId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfChannelOrgId)) {
        _tmpChannelOrgId = null;
      } else {
        _tmpChannelOrgId = cursor.getString(_cursorIndexOfChannelOrgId);
      }
    }
    final Integer _tmpCurrentPermission;
    if (_cursorIndexOfCurrentPermission == -1) {
      _tmpCurrentPermission = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCurrentPermission)) {
        _tmpCurrentPermission = null;
      } else {
        _tmpCurrentPermission = cursor.getInt(_cursorIndexOfCurrentPermission);
      }
    }
    final Integer _tmpCurrentRole;
    if (_cursorIndexOfCurrentRole == -1) {
      _tmpCurrentRole = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCurrentRole)) {
        _tmpCurrentRole = null;
      } else {
        _tmpCurrentRole = cursor.getInt(_cursorIndexOfCurrentRole);
      }
    }
    final Integer _tmpRead;
    if (_cursorIndexOfRead == -1) {
      _tmpRead = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRead)) {
        _tmpRead = null;
      } else {
        _tmpRead = cursor.getInt(_cursorIndexOfRead);
      }
    }
    final Integer _tmpUnReadTime;
    if (_cursorIndexOfUnReadTime == -1) {
      _tmpUnReadTime = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUnReadTime)) {
        _tmpUnReadTime = null;
      } else {
        _tmpUnReadTime = cursor.getInt(_cursorIndexOfUnReadTime);
      }
    }
    final String _tmpAddInfo;
    if (_cursorIndexOfAddInfo == -1) {
      _tmpAddInfo = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAddInfo)) {
        _tmpAddInfo = null;
      } else {
        _tmpAddInfo = cursor.getString(_cursorIndexOfAddInfo);
      }
    }
    final Integer _tmpFlag;
    if (_cursorIndexOfFlag == -1) {
      _tmpFlag = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFlag)) {
        _tmpFlag = null;
      } else {
        _tmpFlag = cursor.getInt(_cursorIndexOfFlag);
      }
    }
    final Integer _tmpOpen;
    if (_cursorIndexOfOpen == -1) {
      _tmpOpen = null;
    } else {
      if (cursor.isNull(_cursorIndexOfOpen)) {
        _tmpOpen = null;
      } else {
        _tmpOpen = cursor.getInt(_cursorIndexOfOpen);
      }
    }
    final String _tmpRoleVsRules;
    if (_cursorIndexOfRoleVsRules == -1) {
      _tmpRoleVsRules = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRoleVsRules)) {
        _tmpRoleVsRules = null;
      } else {
        _tmpRoleVsRules = cursor.getString(_cursorIndexOfRoleVsRules);
      }
    }
    final Integer _tmpSt;
    if (_cursorIndexOfSt == -1) {
      _tmpSt = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSt)) {
        _tmpSt = null;
      } else {
        _tmpSt = cursor.getInt(_cursorIndexOfSt);
      }
    }
    final String _tmpThreadSyncToken;
    if (_cursorIndexOfThreadSyncToken == -1) {
      _tmpThreadSyncToken = null;
    } else {
      if (cursor.isNull(_cursorIndexOfThreadSyncToken)) {
        _tmpThreadSyncToken = null;
      } else {
        _tmpThreadSyncToken = cursor.getString(_cursorIndexOfThreadSyncToken);
      }
    }
    final String _tmpThreadNextToken;
    if (_cursorIndexOfThreadNextToken == -1) {
      _tmpThreadNextToken = null;
    } else {
      if (cursor.isNull(_cursorIndexOfThreadNextToken)) {
        _tmpThreadNextToken = null;
      } else {
        _tmpThreadNextToken = cursor.getString(_cursorIndexOfThreadNextToken);
      }
    }
    final Integer _tmpReplyMode;
    if (_cursorIndexOfReplyMode == -1) {
      _tmpReplyMode = null;
    } else {
      if (cursor.isNull(_cursorIndexOfReplyMode)) {
        _tmpReplyMode = null;
      } else {
        _tmpReplyMode = cursor.getInt(_cursorIndexOfReplyMode);
      }
    }
    // Same positional order as the other readers; a column added to the entity has to appear here,
    // in the three full-row readers and in the insert.
    _entity = new ChannelEntity(_tmpPkId,_tmpOcId,_tmpName,_tmpUniqueName,_tmpDesc,_tmpCreate,_tmpType,_tmpStatus,_tmpChatId,_tmpPhotoUrl,_tmpCreatedTime,_tmpLastMsgTime,_tmpParticipantCount,_tmpAdminCount,_tmpLastMshInfo,_tmpActiveUsers,_tmpScIdCount,_tmpScName,_tmpScIdList,_tmpSync,_tmpPhotoId,_tmpScopeId,_tmpChannelUniqueId,_tmpToTimeMsg,_tmpUnReadMsgs,_tmpPermissions,_tmpChannelOrgId,_tmpCurrentPermission,_tmpCurrentRole,_tmpRead,_tmpUnReadTime,_tmpAddInfo,_tmpFlag,_tmpOpen,_tmpRoleVsRules,_tmpSt,_tmpThreadSyncToken,_tmpThreadNextToken,_tmpReplyMode);
    return _entity;
  }

  // Reports that no custom type converters are needed: every column maps directly to String,
  // Integer or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
