/*
 * Reads and writes rows of one chat history table for the app's database layer, using Room's
 * RoomDatabase, pooled statements and coroutine helpers. Writes go through an insert-or-ignore
 * adapter, five pooled UPDATE statements, or statements built per call to fit an IN list. Fixed
 * SELECTs require every column, while caller-built queries look columns up leniently and default
 * what is missing. Blocking methods run on the caller's thread; suspend-style methods hand a
 * Callable to CoroutinesRoom.execute; observers rerun the same mapping as a Flow or LiveData when
 * watched tables change. Each pooled statement is acquired, bound, run between begin and end of a
 * transaction, then released.
 */
package com.zoho.cliq.chatclient.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.database.entities.ChatHistoryEntity;
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each method opens a cursor or statement against __db and closes or releases it in a finally
 * block around the query and the row mapping. Every method that reads full rows rebuilds
 * ChatHistoryEntity from the same 34 columns in the same order that the insert adapter writes
 * them.
 */
public final class ChatHistoryDao_Impl implements ChatHistoryDao {
   /**
    * The one database all queries, transactions and invalidation tracking use. The anonymous
    * Callables below read this field when they run, possibly on a Room executor thread rather than
    * the caller's thread.
    */
   private final RoomDatabase __db;
   /**
    * Holds the INSERT OR IGNORE used only by insertChatHistory. Its bind method fills all 34
    * placeholders from one ChatHistoryEntity.
    */
   private final EntityInsertionAdapter<ChatHistoryEntity> __insertionAdapterOfChatHistoryEntity;
   /**
    * Pooled UPDATE that sets CTYPE, MUTEINTERVAL, TITLE and ADDINFO for an exact CHATID. Only the
    * five-argument updateChatHistory uses it.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateChatHistory;
   /**
    * Pooled UPDATE that sets CTYPE alone for an exact CHATID. The two-argument updateChatHistory
    * uses it.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateChatType;
   /**
    * Pooled UPDATE of the last-message time and info. Its extra LMTIME guard lets a row change
    * only when the new time is greater than the stored one.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateLastMessage;
   /**
    * Pooled UPDATE that resets LMTIME to 0 and LMSGINFO to NULL for chats matched by LIKE. Used by
    * clearLmInfoFromHistory.
    */
   private final SharedSQLiteStatement __preparedStmtOfClearLmInfoFromHistory;
   /**
    * Pooled UPDATE with no parameters. It resets SYNC, ISTYPING and TYPINGSTIME across the table,
    * skipping rows whose SYNC is -10 or 100.
    */
   private final SharedSQLiteStatement __preparedStmtOfInvalidateHistorySyncAndTypingStatus;

   /**
    * Creates every statement wrapper up front, but SharedSQLiteStatement compiles its SQL only on
    * first acquire. Building the DAO therefore runs no SQL; a typo in one of these strings
    * surfaces the first time its method is called.
    */
   public ChatHistoryDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      // The adapter keeps one compiled statement. insertAndReturnId acquires it, calls bind,
      // executes it and releases it. A second insert that overlaps a busy statement gets a freshly
      // compiled one instead of waiting.
      this.__insertionAdapterOfChatHistoryEntity = new EntityInsertionAdapter<ChatHistoryEntity>(__db) {
         @Override
         public String createQuery() {
            // The column list and the 34 placeholders line up one to one with the bind indexes
            // below. Adding or reordering a column means changing the list, the placeholder count
            // and every later index together. nullif(?, 0) stores NULL instead of 0 in _id, so an
            // entity whose pkId is still 0 does not claim the key 0. OR IGNORE skips a row that
            // breaks a constraint instead of raising an error.
            return "INSERT OR IGNORE INTO `zohochathistory` (`_id`,`CHATID`,`TITLE`,`TYPE`,`LMSGINFO`,`CSTATUS`,`LMTIME`,`UNREAD`,`ACTIVEPARTICIPANTS`,`ACTPARTSENDERID`,`PARTICIPANTSCOUNT`,`SYNC`,`ISPRIVATE`,`ISTYPING`,`DRAFT`,`DRAFTTIME`,`MUTEINTERVAL`,`CTYPE`,`LSENDER`,`TYPINGSTIME`,`DELETED`,`CLEARED`,`USTATUS`,`PINNED`,`UNREADTIME`,`ADDINFO`,`IS_CUSTOM_GROUP`,`LMSGMETA`,`MSGMODIFIED`,`SCROLLTIME`,`ISGUESTCHAT`,`LRMSGUID`,`OFFLINETIME`,`CREATOR`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // A reused statement may still carry the previous entity's values. Every index from 1 to
         // 34 is set on each call, NULL included, so nothing carries over from one insert to the
         // next.
         @Override
         public void bind(SupportSQLiteStatement statement, ChatHistoryEntity value) {
            // _id is the only column bound without a null check. A value of 0 becomes NULL through
            // the nullif in the query.
            statement.bindLong(1, value.getPkId());
            // Every nullable column follows this pattern: a null getter binds SQL NULL, otherwise
            // the value is bound with its matching type. A missing field is therefore stored as
            // NULL rather than as 0 or an empty string.
            if (value.getChatId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getChatId());
            }

            if (value.getTitle() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getTitle());
            }

            if (value.getType() == null) {
               statement.bindNull(4);
            } else {
               // Integer wrappers are unboxed through intValue and widened to long for bindLong.
               // The stored value keeps the same number, so a TYPE of 3 is stored as 3.
               statement.bindLong(4, value.getType().intValue());
            }

            if (value.getLMsgInfo() == null) {
               statement.bindNull(5);
            } else {
               // LMSGINFO is text. clearLmInfoFromHistory later sets it back to NULL, and the
               // guarded last-message update rewrites it together with LMTIME.
               statement.bindString(5, value.getLMsgInfo());
            }

            if (value.getCStatus() == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, value.getCStatus().intValue());
            }

            if (value.getLmTime() == null) {
               statement.bindNull(7);
            } else {
               // LMTIME is a Long and is bound as is, keeping all 64 bits. DRAFTTIME, TYPINGSTIME
               // and OFFLINETIME below go through intValue instead.
               statement.bindLong(7, value.getLmTime());
            }

            if (value.getUnRead() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, value.getUnRead().intValue());
            }

            if (value.getActiveParticipants() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, value.getActiveParticipants());
            }

            if (value.getActPartSenderId() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, value.getActPartSenderId());
            }

            if (value.getParticipantsCount() == null) {
               statement.bindNull(11);
            } else {
               // PARTICIPANTSCOUNT is numeric; a null count is stored as NULL, not 0, so readers
               // can tell an unknown count from zero participants.
               statement.bindLong(11, value.getParticipantsCount().intValue());
            }

            if (value.getSync() == null) {
               statement.bindNull(12);
            } else {
               // SYNC is numeric. invalidateHistorySyncAndTypingStatus later sets it to 0 on every
               // row except those holding -10 or 100, and except rows where it is NULL.
               statement.bindLong(12, value.getSync().intValue());
            }

            if (value.isPrivate() == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, value.isPrivate().intValue());
            }

            if (value.isTyping() == null) {
               statement.bindNull(14);
            } else {
               // ISTYPING is bound as text, although its neighbour ISPRIVATE is numeric. The
               // invalidate statement resets it to an empty string, not to 0.
               statement.bindString(14, value.isTyping());
            }

            if (value.getDraft() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, value.getDraft());
            }

            if (value.getDraftTime() == null) {
               statement.bindNull(16);
            } else {
               // DRAFTTIME is narrowed to an int by intValue before binding. Readers map it back
               // with getInt, so it round-trips only within the Java int range.
               statement.bindLong(16, value.getDraftTime().intValue());
            }

            if (value.getMuteInterval() == null) {
               statement.bindNull(17);
            } else {
               // MUTEINTERVAL is bound as a full long. updateChatHistory with five arguments can
               // overwrite it with NULL when its mute argument is null.
               statement.bindLong(17, value.getMuteInterval());
            }

            if (value.getCType() == null) {
               statement.bindNull(18);
            } else {
               // CTYPE is numeric. Both short updateChatHistory overloads rewrite it, and
               // getAlreadyReadChatHistoryIds selects rows where it equals 8.
               statement.bindLong(18, value.getCType().intValue());
            }

            if (value.getLSender() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, value.getLSender());
            }

            if (value.getTypingSTime() == null) {
               statement.bindNull(20);
            } else {
               // TYPINGSTIME is narrowed to an int here. The invalidate statement sets it to 0
               // together with clearing ISTYPING.
               statement.bindLong(20, value.getTypingSTime().intValue());
            }

            if (value.getDeleted() == null) {
               statement.bindNull(21);
            } else {
               statement.bindLong(21, value.getDeleted().intValue());
            }

            if (value.getCleared() == null) {
               statement.bindNull(22);
            } else {
               statement.bindLong(22, value.getCleared().intValue());
            }

            if (value.getUStatus() == null) {
               statement.bindNull(23);
            } else {
               // USTATUS, PINNED, UNREADTIME and ADDINFO are all text.
               // clearUnreadCountAndOfflineTime later writes an empty string into UNREADTIME,
               // which matches this text binding.
               statement.bindString(23, value.getUStatus());
            }

            if (value.getPinned() == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, value.getPinned());
            }

            if (value.getUnReadTime() == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, value.getUnReadTime());
            }

            if (value.getAddInfo() == null) {
               statement.bindNull(26);
            } else {
               statement.bindString(26, value.getAddInfo());
            }

            if (value.isCustomGroup() == null) {
               statement.bindNull(27);
            } else {
               // IS_CUSTOM_GROUP is numeric and nullable; null is kept as SQL NULL, so a reader
               // gets null rather than 0 for an entity that never set it.
               statement.bindLong(27, value.isCustomGroup().intValue());
            }

            if (value.getLMsgMeta() == null) {
               statement.bindNull(28);
            } else {
               statement.bindString(28, value.getLMsgMeta());
            }

            if (value.getMsgModified() == null) {
               statement.bindNull(29);
            } else {
               statement.bindString(29, value.getMsgModified());
            }

            if (value.getScrollTime() == null) {
               statement.bindNull(30);
            } else {
               statement.bindString(30, value.getScrollTime());
            }

            if (value.isGuestChat() == null) {
               statement.bindNull(31);
            } else {
               // ISGUESTCHAT is numeric and nullable, and it is read back with getInt into an
               // Integer wrapper.
               statement.bindLong(31, value.isGuestChat().intValue());
            }

            if (value.getLReadMsgUId() == null) {
               statement.bindNull(32);
            } else {
               statement.bindString(32, value.getLReadMsgUId());
            }

            if (value.getOfflineTime() == null) {
               statement.bindNull(33);
            } else {
               // OFFLINETIME is narrowed to an int. clearUnreadCountAndOfflineTime resets it to 0.
               statement.bindLong(33, value.getOfflineTime().intValue());
            }

            if (value.getCreator() == null) {
               statement.bindNull(34);
            } else {
               // Index 34 must stay equal to the placeholder count in createQuery; binding an
               // index past that count is rejected by SQLite.
               statement.bindString(34, value.getCreator());
            }
         }
      };
      // Each of the five pooled UPDATE statements below serves a single DAO method. If two callers
      // of the same method overlap, SharedSQLiteStatement gives the second caller a freshly
      // compiled statement rather than sharing the busy one.
      this.__preparedStmtOfUpdateChatHistory = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Bind order is CTYPE, MUTEINTERVAL, TITLE, ADDINFO, then CHATID. A NULL CHATID
            // matches no row, because CHATID = NULL is never true in SQL.
            return "UPDATE zohochathistory SET CTYPE=?,MUTEINTERVAL=?,TITLE=?,ADDINFO=?  WHERE CHATID=?";
         }
      };
      this.__preparedStmtOfUpdateChatType = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // There are two placeholders, the new CTYPE first and CHATID second. A NULL CHATID
            // again matches no row.
            return "UPDATE zohochathistory SET CTYPE=?  WHERE CHATID=?";
         }
      };
      this.__preparedStmtOfUpdateLastMessage = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Example: with a stored LMTIME of 1000, a call with time 1200 updates the row, while
            // one with 900 or 1000 changes nothing. Late or repeated events therefore cannot move
            // the last message backwards. A row whose LMTIME is NULL is never updated here, since
            // NULL < x is not true.
            return "UPDATE zohochathistory SET LMTIME=?,LMSGINFO=? WHERE CHATID=? AND LMTIME<?";
         }
      };
      this.__preparedStmtOfClearLmInfoFromHistory = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // LIKE in SQLite compares ASCII letters without regard to case by default, and it
            // treats % and _ in the bound value as wildcards. The call can therefore reset several
            // chats at once. LMTIME becomes 0, not NULL, so the guarded update accepts any
            // positive time afterwards.
            return "UPDATE zohochathistory SET LMTIME=0,LMSGINFO=NULL WHERE CHATID LIKE ?";
         }
      };
      this.__preparedStmtOfInvalidateHistorySyncAndTypingStatus = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // With no placeholders, acquire needs no binding. A row with NULL SYNC is skipped too,
            // because NULL <> -10 is not true. ISTYPING becomes an empty string and TYPINGSTIME
            // becomes 0.
            return "UPDATE zohochathistory SET SYNC = 0, ISTYPING = '', TYPINGSTIME = 0 WHERE SYNC <> -10 AND SYNC <> 100";
         }
      };
   }

   /**
    * Returns an empty list because every bind and read in this class uses only strings and
    * numbers, so no type converter is required.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Blocking call that resets the last-message fields of every chat whose CHATID matches chid by
    * LIKE. It returns nothing, so callers cannot learn how many rows changed.
    */
   @Override
   public void clearLmInfoFromHistory(final String chid) {
      // Throws if called from inside a suspending transaction, where this blocking call on its own
      // thread would not take part in the coroutine's transaction.
      this.__db.assertNotSuspendingTransaction();
      // Takes the pooled statement, which must be handed back through release in the finally
      // below. Holding it would make every later call compile its own copy.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfClearLmInfoFromHistory.acquire();
      // A null chid binds NULL, and CHATID LIKE NULL matches no row, so the call then changes
      // nothing.
      if (chid == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, chid);
      }

      // Wrapping even one statement in a transaction lets endTransaction notify Room's
      // invalidation tracker. Flows and LiveData that watch this table then run their queries
      // again.
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         // Success is marked only after the update has run. If executeUpdateDelete throws,
         // endTransaction rolls the change back.
         this.__db.setTransactionSuccessful();
      } finally {
         // endTransaction comes first, so the statement returns to the pool only after the
         // transaction that used it has closed.
         this.__db.endTransaction();
         this.__preparedStmtOfClearLmInfoFromHistory.release(_stmt);
      }
   }

   /**
    * Suspend-style: the result arrives through $completion, and passing true runs the Callable on
    * Room's transaction executor. For each listed chat it sets UNREAD to 0, UNREADTIME to an empty
    * string and OFFLINETIME to 0.
    */
   @Override
   public Object clearUnreadCountAndOfflineTime(final List<String> tcIds, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The SQL is built per call because the number of placeholders follows tcIds.size().
            // With three ids it ends in CHATID in (?,?,?).
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("UPDATE zohochathistory SET UNREAD=0,UNREADTIME='',OFFLINETIME=0 WHERE CHATID in (");
            // An empty tcIds gives IN (), which SQLite accepts and which matches no row. A very
            // long list is bounded by SQLite's limit on bound parameters.
            StringUtil.appendPlaceholders(_stringBuilder, tcIds.size());
            String _sql = _stringBuilder.append(")").toString();
            // Compiled on each call instead of pooled, since the statement text differs with the
            // list size.
            SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
            // SQLite parameters count from 1, so the first id is bound at index 1 and the n-th id
            // at index n.
            int _argIndex = 1;
            for (String tcId : tcIds) {
               // A null id binds NULL, which matches nothing inside IN. A duplicate id matches the
               // same row again with no further effect.
               if (tcId == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindString(_argIndex, tcId);
               }
               _argIndex++;
            }
            // The transaction starts only after all ids are bound. A failure during the update
            // rolls it back before the exception reaches the coroutine.
            __db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Runs the caller's query through a cursor on Room's query executor, outside any transaction.
    * It returns the first column of the first row as a Long, or null when there is no row or that
    * value is NULL. What is removed depends entirely on sqlQuery.
    */
   @Override
   public Object delete(final SupportSQLiteQuery sqlQuery, final Continuation<? super Long> $completion) {
      // The signal is tied to the calling coroutine, so cancelling the coroutine can interrupt the
      // running query.
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            Cursor _cursor = DBUtil.query(__db, sqlQuery, false, null);
            try {
               // Example: a result row with 5 in column 0 returns 5L, while an empty result
               // returns null rather than 0.
               return _cursor.moveToFirst() && !_cursor.isNull(0) ? Long.valueOf(_cursor.getLong(0)) : null;
            } finally {
               _cursor.close();
            }
         }
      }, $completion);
   }

   /**
    * Blocking list of CHATIDs whose UNREAD is below 1 and whose CTYPE equals 8. Rows with NULL
    * UNREAD are left out, since NULL < 1 is not true. With no ORDER BY, the order follows SQLite's
    * scan.
    */
   @Override
   public List<String> getAlreadyReadChatHistoryIds() {
      // Takes a pooled RoomSQLiteQuery with room for 0 arguments. release in the finally returns
      // it to Room's shared pool, and it must not be used after that.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT CHATID from zohochathistory WHERE UNREAD<1 AND CTYPE=8", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, statement, false, null);

      ArrayList<String> _result;
      try {
         // getCount sizes the list to the number of matching rows, so adding rows never grows it.
         _result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            // A NULL CHATID is kept as a null element instead of being skipped, so the list has
            // one entry per matching row.
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
         }
      } finally {
         _cursor.close();
         statement.release();
      }

      return _result;
   }

   /**
    * Same SQL and result as getAlreadyReadChatHistoryIds, but run suspend-style on Room's query
    * executor with a cancellation signal. The query object is taken on the calling thread and
    * released inside the Callable after its cursor closes.
    */
   @Override
   public Object getAlreadyReadChatHistoryIdsInSus(final Continuation<? super List<String>> $completion) {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT CHATID from zohochathistory WHERE UNREAD<1 AND CTYPE=8", 0);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<String>>() {
         @Override
         public List<String> call() throws Exception {
            Cursor _cursor = DBUtil.query(__db, statement, false, null);
            ArrayList<String> _result;
            try {
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
               }
            } finally {
               _cursor.close();
               statement.release();
            }
            return _result;
         }
      }, $completion);
   }

   /**
    * Loads every row of the table as a full ChatHistoryEntity, unfiltered and in no stated order,
    * on Room's query executor.
    */
   @Override
   public Object getChatHistories(final Continuation<? super List<ChatHistoryEntity>> $completion) {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM zohochathistory", 0);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<ChatHistoryEntity>>() {
         @Override
         public List<ChatHistoryEntity> call() throws Exception {
            // maybeCopy is false, so the live cursor is read directly rather than copied first.
            Cursor _cursor = DBUtil.query(__db, statement, false, null);
            ArrayList<ChatHistoryEntity> result;
            try {
               // Column positions are resolved once per query by name, not per row.
               // getColumnIndexOrThrow throws if the table lacks any of these 34 columns, so a
               // schema missing one fails this read instead of quietly yielding nulls.
               int commonIdindex = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int chIdindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATID");
               int chTitleindex = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
               int typeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
               int lMsgInfoindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LMSGINFO");
               int cStatusindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CSTATUS");
               int lmTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LMTIME");
               int unReadindex = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREAD");
               int activeParticipantsindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVEPARTICIPANTS");
               int actPartSenderIdindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTPARTSENDERID");
               int participantsCountindex = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTICIPANTSCOUNT");
               int syncindex = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC");
               int isPrivateindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ISPRIVATE");
               int isTypingindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ISTYPING");
               int draftIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "DRAFT");
               int draftTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "DRAFTTIME");
               int muteIntervalindex = CursorUtil.getColumnIndexOrThrow(_cursor, "MUTEINTERVAL");
               int cTypeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CTYPE");
               int lSenderindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LSENDER");
               int typingsTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPINGSTIME");
               int deletedindex = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
               int clearedindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CLEARED");
               int uStatusindex = CursorUtil.getColumnIndexOrThrow(_cursor, "USTATUS");
               int pinnedindex = CursorUtil.getColumnIndexOrThrow(_cursor, "PINNED");
               int unReadTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREADTIME");
               int addInfoindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDINFO");
               int isCustomGroupindex = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CUSTOM_GROUP");
               int LMsgMetaindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LMSGMETA");
               int msgModifiedindex = CursorUtil.getColumnIndexOrThrow(_cursor, "MSGMODIFIED");
               int scrollTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "SCROLLTIME");
               int isGuestChatindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ISGUESTCHAT");
               int lReadMsgUIdindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LRMSGUID");
               int offLineTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "OFFLINETIME");
               int creatorindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATOR");
               // The list is sized from getCount before the loop, so a table of 40 rows fills 40
               // slots without regrowth.
               result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  // _id is read into a primitive int with no null check; every other column maps
                  // NULL to a null wrapper.
                  int tmp_pkId = _cursor.getInt(commonIdindex);
                  String tmp_chatId = _cursor.isNull(chIdindex) ? null : _cursor.getString(chIdindex);
                  String tmp_chTitle = _cursor.isNull(chTitleindex) ? null : _cursor.getString(chTitleindex);
                  Integer tmp_type = _cursor.isNull(typeindex) ? null : Integer.valueOf(_cursor.getInt(typeindex));
                  String tmp_lMsgInfo = _cursor.isNull(lMsgInfoindex) ? null : _cursor.getString(lMsgInfoindex);
                  Integer tmp_cStatus = _cursor.isNull(cStatusindex) ? null : Integer.valueOf(_cursor.getInt(cStatusindex));
                  // LMTIME and MUTEINTERVAL are read with getLong. The other numeric columns use
                  // getInt and are bounded by the Java int range.
                  Long tmp_lmTime = _cursor.isNull(lmTimeindex) ? null : Long.valueOf(_cursor.getLong(lmTimeindex));
                  Integer tmpunRead = _cursor.isNull(unReadindex) ? null : Integer.valueOf(_cursor.getInt(unReadindex));
                  String tmp_activeParticipants = _cursor.isNull(activeParticipantsindex) ? null : _cursor.getString(activeParticipantsindex);
                  String tmp_actPartSenderId = _cursor.isNull(actPartSenderIdindex) ? null : _cursor.getString(actPartSenderIdindex);
                  Integer tmp_participantsCount = _cursor.isNull(participantsCountindex) ? null : Integer.valueOf(_cursor.getInt(participantsCountindex));
                  Integer tmp_sync = _cursor.isNull(syncindex) ? null : Integer.valueOf(_cursor.getInt(syncindex));
                  Integer tmp_isPrivate = _cursor.isNull(isPrivateindex) ? null : Integer.valueOf(_cursor.getInt(isPrivateindex));
                  String tmp_isTyping = _cursor.isNull(isTypingindex) ? null : _cursor.getString(isTypingindex);
                  String tmp_draft = _cursor.isNull(draftIndex) ? null : _cursor.getString(draftIndex);
                  Integer tmp_draftTime = _cursor.isNull(draftTimeindex) ? null : Integer.valueOf(_cursor.getInt(draftTimeindex));
                  Long tmp_muteInterval = _cursor.isNull(muteIntervalindex) ? null : Long.valueOf(_cursor.getLong(muteIntervalindex));
                  Integer tmp_cType = _cursor.isNull(cTypeindex) ? null : Integer.valueOf(_cursor.getInt(cTypeindex));
                  String tmp_lSender = _cursor.isNull(lSenderindex) ? null : _cursor.getString(lSenderindex);
                  Integer tmp_typingsTime = _cursor.isNull(typingsTimeindex) ? null : Integer.valueOf(_cursor.getInt(typingsTimeindex));
                  Integer tmp_deleted = _cursor.isNull(deletedindex) ? null : Integer.valueOf(_cursor.getInt(deletedindex));
                  Integer tmp_cleared = _cursor.isNull(clearedindex) ? null : Integer.valueOf(_cursor.getInt(clearedindex));
                  String tmp_uStatus = _cursor.isNull(uStatusindex) ? null : _cursor.getString(uStatusindex);
                  String tmp_pinned = _cursor.isNull(pinnedindex) ? null : _cursor.getString(pinnedindex);
                  String tmp_unReadTime = _cursor.isNull(unReadTimeindex) ? null : _cursor.getString(unReadTimeindex);
                  String tmp_addInfo = _cursor.isNull(addInfoindex) ? null : _cursor.getString(addInfoindex);
                  Integer tmp_isCustomGroup = _cursor.isNull(isCustomGroupindex) ? null : Integer.valueOf(_cursor.getInt(isCustomGroupindex));
                  String tmp_lMsgMeta = _cursor.isNull(LMsgMetaindex) ? null : _cursor.getString(LMsgMetaindex);
                  String tmp_msgModified = _cursor.isNull(msgModifiedindex) ? null : _cursor.getString(msgModifiedindex);
                  String tmp_scrollTime = _cursor.isNull(scrollTimeindex) ? null : _cursor.getString(scrollTimeindex);
                  Integer tmp_isGuestChat = _cursor.isNull(isGuestChatindex) ? null : Integer.valueOf(_cursor.getInt(isGuestChatindex));
                  String tmp_lReadMsgUId = _cursor.isNull(lReadMsgUIdindex) ? null : _cursor.getString(lReadMsgUIdindex);
                  Integer tmp_offlineTime = _cursor.isNull(offLineTimeindex) ? null : Integer.valueOf(_cursor.getInt(offLineTimeindex));
                  String tmp_creator = _cursor.isNull(creatorindex) ? null : _cursor.getString(creatorindex);
                  // Constructor arguments follow the same 34-column order as the INSERT, so
                  // reordering one side requires the same change on the other.
                  result.add(new ChatHistoryEntity(tmp_pkId, tmp_chatId, tmp_chTitle, tmp_type, tmp_lMsgInfo, tmp_cStatus, tmp_lmTime, tmpunRead, tmp_activeParticipants, tmp_actPartSenderId, tmp_participantsCount, tmp_sync, tmp_isPrivate, tmp_isTyping, tmp_draft, tmp_draftTime, tmp_muteInterval, tmp_cType, tmp_lSender, tmp_typingsTime, tmp_deleted, tmp_cleared, tmp_uStatus, tmp_pinned, tmp_unReadTime, tmp_addInfo, tmp_isCustomGroup, tmp_lMsgMeta, tmp_msgModified, tmp_scrollTime, tmp_isGuestChat, tmp_lReadMsgUId, tmp_offlineTime, tmp_creator));
               }
            } finally {
               _cursor.close();
               // Released inside the Callable, the only place that uses it, after the cursor has
               // closed.
               statement.release();
            }
            return result;
         }
      }, $completion);
   }

   /**
    * Runs a caller-built query, which may select columns from other tables, and wraps each row in
    * a CommonChatHistory. Each wrapper holds a ChatHistoryEntity plus eight extra values. Unlike
    * the fixed SELECT readers, any column may be missing from the result.
    */
   @Override
   public Object getChatHistoriesInSus(final SupportSQLiteQuery sqlQuery, final Continuation<? super List<CommonChatHistory>> $completion) {
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<CommonChatHistory>>() {
         @Override
         public List<CommonChatHistory> call() throws Exception {
            Cursor _cursor = DBUtil.query(__db, sqlQuery, false, null);
            ArrayList<CommonChatHistory> result;
            try {
               // getColumnIndex returns -1 for a name not in the result instead of throwing. Each
               // column is matched by its result name, so the query must alias selected columns to
               // exactly these names, including the lower-case ones.
               int titleindex = CursorUtil.getColumnIndex(_cursor, "OPEN");
               int SCIDCountindex = CursorUtil.getColumnIndex(_cursor, "SCIDCOUNT");
               int channelPhotoIdindex = CursorUtil.getColumnIndex(_cursor, "channelphotoid");
               int channelPhotoTypeindex = CursorUtil.getColumnIndex(_cursor, "channeltype");
               int SCIDListindex = CursorUtil.getColumnIndex(_cursor, "SCIDLIST");
               int botPhotoIdindex = CursorUtil.getColumnIndex(_cursor, "botphotoid");
               int botPhotoTitleindex = CursorUtil.getColumnIndex(_cursor, "bottype");
               int msgPostFailureCountindex = CursorUtil.getColumnIndex(_cursor, "failurecount");
               int commonIdindex = CursorUtil.getColumnIndex(_cursor, "_id");
               int chIdindex = CursorUtil.getColumnIndex(_cursor, "CHATID");
               int chTitleindex = CursorUtil.getColumnIndex(_cursor, "TITLE");
               int typeindex = CursorUtil.getColumnIndex(_cursor, "TYPE");
               int lMsgInfoindex = CursorUtil.getColumnIndex(_cursor, "LMSGINFO");
               int cStatusindex = CursorUtil.getColumnIndex(_cursor, "CSTATUS");
               int lmTimeindex = CursorUtil.getColumnIndex(_cursor, "LMTIME");
               int unReadindex = CursorUtil.getColumnIndex(_cursor, "UNREAD");
               int activeParticipantsindex = CursorUtil.getColumnIndex(_cursor, "ACTIVEPARTICIPANTS");
               int actPartSenderIdindex = CursorUtil.getColumnIndex(_cursor, "ACTPARTSENDERID");
               int participantsCountindex = CursorUtil.getColumnIndex(_cursor, "PARTICIPANTSCOUNT");
               int syncindex = CursorUtil.getColumnIndex(_cursor, "SYNC");
               int isPrivateindex = CursorUtil.getColumnIndex(_cursor, "ISPRIVATE");
               int isTypingindex = CursorUtil.getColumnIndex(_cursor, "ISTYPING");
               int draftIndex = CursorUtil.getColumnIndex(_cursor, "DRAFT");
               int draftTimeindex = CursorUtil.getColumnIndex(_cursor, "DRAFTTIME");
               int muteIntervalindex = CursorUtil.getColumnIndex(_cursor, "MUTEINTERVAL");
               int cTypeindex = CursorUtil.getColumnIndex(_cursor, "CTYPE");
               int lSenderindex = CursorUtil.getColumnIndex(_cursor, "LSENDER");
               int typingsTimeindex = CursorUtil.getColumnIndex(_cursor, "TYPINGSTIME");
               int deletedindex = CursorUtil.getColumnIndex(_cursor, "DELETED");
               int clearedindex = CursorUtil.getColumnIndex(_cursor, "CLEARED");
               int uStatusindex = CursorUtil.getColumnIndex(_cursor, "USTATUS");
               int pinnedindex = CursorUtil.getColumnIndex(_cursor, "PINNED");
               int unReadTimeindex = CursorUtil.getColumnIndex(_cursor, "UNREADTIME");
               int addInfoindex = CursorUtil.getColumnIndex(_cursor, "ADDINFO");
               int isCustomGroupindex = CursorUtil.getColumnIndex(_cursor, "IS_CUSTOM_GROUP");
               int LMsgMetaindex = CursorUtil.getColumnIndex(_cursor, "LMSGMETA");
               int msgModifiedindex = CursorUtil.getColumnIndex(_cursor, "MSGMODIFIED");
               int scrollTimeindex = CursorUtil.getColumnIndex(_cursor, "SCROLLTIME");
               int isGuestChatindex = CursorUtil.getColumnIndex(_cursor, "ISGUESTCHAT");
               int lReadMsgUIdindex = CursorUtil.getColumnIndex(_cursor, "LRMSGUID");
               int offLineTimeindex = CursorUtil.getColumnIndex(_cursor, "OFFLINETIME");
               int creatorindex = CursorUtil.getColumnIndex(_cursor, "CREATOR");
               result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  // A -1 index or a NULL value gives null. Example: a query that selects only
                  // CHATID and TITLE leaves every other object field null, while failurecount and
                  // _id become 0.
                  Integer tmpTitle = titleindex == -1 || _cursor.isNull(titleindex) ? null : Integer.valueOf(_cursor.getInt(titleindex));
                  String tmpSCIDCount = SCIDCountindex == -1 || _cursor.isNull(SCIDCountindex) ? null : _cursor.getString(SCIDCountindex);
                  String tmp_channelPhotoId = channelPhotoIdindex == -1 || _cursor.isNull(channelPhotoIdindex) ? null : _cursor.getString(channelPhotoIdindex);
                  Integer tmp_channelPhotoType = channelPhotoTypeindex == -1 || _cursor.isNull(channelPhotoTypeindex) ? null : Integer.valueOf(_cursor.getInt(channelPhotoTypeindex));
                  String tmp_SCIDList = SCIDListindex == -1 || _cursor.isNull(SCIDListindex) ? null : _cursor.getString(SCIDListindex);
                  String tmp_botPhotoId = botPhotoIdindex == -1 || _cursor.isNull(botPhotoIdindex) ? null : _cursor.getString(botPhotoIdindex);
                  Integer tmp_botPhotoTitle = botPhotoTitleindex == -1 || _cursor.isNull(botPhotoTitleindex) ? null : Integer.valueOf(_cursor.getInt(botPhotoTitleindex));
                  // failurecount and _id have no isNull check. A present but NULL value goes
                  // through getInt, which Android's cursor documents as returning 0 for a NULL
                  // field.
                  int tmp_msgPostFailureCount = msgPostFailureCountindex == -1 ? 0 : _cursor.getInt(msgPostFailureCountindex);
                  int tmp_pkId = commonIdindex == -1 ? 0 : _cursor.getInt(commonIdindex);
                  String tmp_chatId = chIdindex == -1 || _cursor.isNull(chIdindex) ? null : _cursor.getString(chIdindex);
                  String tmp_chTitle = chTitleindex == -1 || _cursor.isNull(chTitleindex) ? null : _cursor.getString(chTitleindex);
                  Integer tmp_type = typeindex == -1 || _cursor.isNull(typeindex) ? null : Integer.valueOf(_cursor.getInt(typeindex));
                  String tmp_lMsgInfo = lMsgInfoindex == -1 || _cursor.isNull(lMsgInfoindex) ? null : _cursor.getString(lMsgInfoindex);
                  Integer tmp_cStatus = cStatusindex == -1 || _cursor.isNull(cStatusindex) ? null : Integer.valueOf(_cursor.getInt(cStatusindex));
                  Long tmp_lmTime = lmTimeindex == -1 || _cursor.isNull(lmTimeindex) ? null : Long.valueOf(_cursor.getLong(lmTimeindex));
                  Integer tmpunRead = unReadindex == -1 || _cursor.isNull(unReadindex) ? null : Integer.valueOf(_cursor.getInt(unReadindex));
                  String tmp_activeParticipants = activeParticipantsindex == -1 || _cursor.isNull(activeParticipantsindex) ? null : _cursor.getString(activeParticipantsindex);
                  String tmp_actPartSenderId = actPartSenderIdindex == -1 || _cursor.isNull(actPartSenderIdindex) ? null : _cursor.getString(actPartSenderIdindex);
                  Integer tmp_participantsCount = participantsCountindex == -1 || _cursor.isNull(participantsCountindex) ? null : Integer.valueOf(_cursor.getInt(participantsCountindex));
                  Integer tmp_sync = syncindex == -1 || _cursor.isNull(syncindex) ? null : Integer.valueOf(_cursor.getInt(syncindex));
                  Integer tmp_isPrivate = isPrivateindex == -1 || _cursor.isNull(isPrivateindex) ? null : Integer.valueOf(_cursor.getInt(isPrivateindex));
                  String tmp_isTyping = isTypingindex == -1 || _cursor.isNull(isTypingindex) ? null : _cursor.getString(isTypingindex);
                  String tmp_draft = draftIndex == -1 || _cursor.isNull(draftIndex) ? null : _cursor.getString(draftIndex);
                  Integer tmp_draftTime = draftTimeindex == -1 || _cursor.isNull(draftTimeindex) ? null : Integer.valueOf(_cursor.getInt(draftTimeindex));
                  Long tmp_muteInterval = muteIntervalindex == -1 || _cursor.isNull(muteIntervalindex) ? null : Long.valueOf(_cursor.getLong(muteIntervalindex));
                  Integer tmp_cType = cTypeindex == -1 || _cursor.isNull(cTypeindex) ? null : Integer.valueOf(_cursor.getInt(cTypeindex));
                  String tmp_lSender = lSenderindex == -1 || _cursor.isNull(lSenderindex) ? null : _cursor.getString(lSenderindex);
                  Integer tmp_typingsTime = typingsTimeindex == -1 || _cursor.isNull(typingsTimeindex) ? null : Integer.valueOf(_cursor.getInt(typingsTimeindex));
                  Integer tmp_deleted = deletedindex == -1 || _cursor.isNull(deletedindex) ? null : Integer.valueOf(_cursor.getInt(deletedindex));
                  Integer tmp_cleared = clearedindex == -1 || _cursor.isNull(clearedindex) ? null : Integer.valueOf(_cursor.getInt(clearedindex));
                  String tmp_uStatus = uStatusindex == -1 || _cursor.isNull(uStatusindex) ? null : _cursor.getString(uStatusindex);
                  String tmp_pinned = pinnedindex == -1 || _cursor.isNull(pinnedindex) ? null : _cursor.getString(pinnedindex);
                  String tmp_unReadTime = unReadTimeindex == -1 || _cursor.isNull(unReadTimeindex) ? null : _cursor.getString(unReadTimeindex);
                  String tmp_addInfo = addInfoindex == -1 || _cursor.isNull(addInfoindex) ? null : _cursor.getString(addInfoindex);
                  Integer tmp_isCustomGroup = isCustomGroupindex == -1 || _cursor.isNull(isCustomGroupindex) ? null : Integer.valueOf(_cursor.getInt(isCustomGroupindex));
                  String tmp_lMsgMeta = LMsgMetaindex == -1 || _cursor.isNull(LMsgMetaindex) ? null : _cursor.getString(LMsgMetaindex);
                  String tmp_msgModified = msgModifiedindex == -1 || _cursor.isNull(msgModifiedindex) ? null : _cursor.getString(msgModifiedindex);
                  String tmp_scrollTime = scrollTimeindex == -1 || _cursor.isNull(scrollTimeindex) ? null : _cursor.getString(scrollTimeindex);
                  Integer tmp_isGuestChat = isGuestChatindex == -1 || _cursor.isNull(isGuestChatindex) ? null : Integer.valueOf(_cursor.getInt(isGuestChatindex));
                  String tmp_lReadMsgUId = lReadMsgUIdindex == -1 || _cursor.isNull(lReadMsgUIdindex) ? null : _cursor.getString(lReadMsgUIdindex);
                  Integer tmp_offlineTime = offLineTimeindex == -1 || _cursor.isNull(offLineTimeindex) ? null : Integer.valueOf(_cursor.getInt(offLineTimeindex));
                  String tmp_creator = creatorindex == -1 || _cursor.isNull(creatorindex) ? null : _cursor.getString(creatorindex);
                  // The entity gets the 34 table fields in insert order; the eight extra values
                  // read above go to the CommonChatHistory wrapper, not to the entity.
                  ChatHistoryEntity chatHistoryEntity = new ChatHistoryEntity(tmp_pkId, tmp_chatId, tmp_chTitle, tmp_type, tmp_lMsgInfo, tmp_cStatus, tmp_lmTime, tmpunRead, tmp_activeParticipants, tmp_actPartSenderId, tmp_participantsCount, tmp_sync, tmp_isPrivate, tmp_isTyping, tmp_draft, tmp_draftTime, tmp_muteInterval, tmp_cType, tmp_lSender, tmp_typingsTime, tmp_deleted, tmp_cleared, tmp_uStatus, tmp_pinned, tmp_unReadTime, tmp_addInfo, tmp_isCustomGroup, tmp_lMsgMeta, tmp_msgModified, tmp_scrollTime, tmp_isGuestChat, tmp_lReadMsgUId, tmp_offlineTime, tmp_creator);
                  result.add(new CommonChatHistory(chatHistoryEntity, tmpTitle, tmpSCIDCount, tmp_channelPhotoId, tmp_channelPhotoType, tmp_SCIDList, tmp_botPhotoId, tmp_botPhotoTitle, tmp_msgPostFailureCount));
               }
            } finally {
               // Only the cursor is closed. sqlQuery belongs to the caller, so this method does
               // not release it.
               _cursor.close();
            }
            return result;
         }
      }, $completion);
   }

   /**
    * Blocking filter that returns which of the given CHATIDs exist in the table. An id that is
    * absent from the table is dropped. The result has one entry per matching row, not per listed
    * id, and its order is not tied to the input order.
    */
   @Override
   public List<String> getChatsFromListOfChatIds(final ArrayList<String> chidList) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT CHATID FROM zohochathistory WHERE CHATID IN (");
      // _inputSize sets both the placeholder count and the argument count of the pooled query. For
      // two ids the SQL ends in IN (?,?), and the query holds two arguments.
      int _inputSize = chidList.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // Sized to the list so every placeholder has an argument slot. An empty list gives IN ()
      // with no arguments, which returns no rows.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
      int _argIndex = 1;
      for (String chid : chidList) {
         // A null entry binds NULL at its slot; it matches nothing, but keeps the later ids at
         // their correct indexes.
         if (chid == null) {
            statement.bindNull(_argIndex);
         } else {
            statement.bindString(_argIndex, chid);
         }

         ++_argIndex;
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, statement, false, null);

      ArrayList<String> _result;
      try {
         // The result holds the stored CHATID values read back from the rows, not the strings
         // passed in.
         _result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
         }
      } finally {
         _cursor.close();
         statement.release();
      }

      return _result;
   }

   /**
    * Returns one partial entity per matching chat, carrying only _id, CHATID and LMTIME; the other
    * 31 fields are null. These objects are not full rows of the table.
    */
   @Override
   public List<ChatHistoryEntity> getChatsLMTime(final List<String> chIds) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Cursor positions 0, 1 and 2 in the loop below stand for this SELECT list, so its order
      // must stay _ID, CHATID, LMTIME.
      _stringBuilder.append("SELECT _ID,CHATID, LMTIME from zohochathistory WHERE CHATID IN (");
      int _inputSize = chIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
      int _argIndex = 1;
      // Binds each id at the next 1-based slot. A null entry binds NULL, which matches no row in
      // IN.
      Iterator<String> iterator = chIds.iterator();

      while (iterator.hasNext()) {
         String e = iterator.next();
         if (e == null) {
            statement.bindNull(_argIndex);
         } else {
            statement.bindString(_argIndex, e);
         }

         ++_argIndex;
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, statement, false, null);

      ArrayList<ChatHistoryEntity> _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            // _id is read without a null check into a primitive; CHATID and LMTIME keep NULL as
            // null.
            int _tmpPkId = _cursor.getInt(0);
            String _tmpChatId;
            if (_cursor.isNull(1)) {
               _tmpChatId = null;
            } else {
               _tmpChatId = _cursor.getString(1);
            }

            Long _tmpLmTime;
            if (_cursor.isNull(2)) {
               _tmpLmTime = null;
            } else {
               _tmpLmTime = _cursor.getLong(2);
            }

            // Slots 1, 2 and 7 of the constructor receive the values read; every other slot is
            // null.
            ChatHistoryEntity _item = new ChatHistoryEntity(_tmpPkId, _tmpChatId, null, null, null, null, _tmpLmTime, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         statement.release();
      }

      return _result;
   }

   /**
    * Same lenient mapping as getChatHistoriesInSus for a caller-built query, on Room's query
    * executor with a cancellation signal. The two bodies match, so the same query yields the same
    * list through either method.
    */
   @Override
   public Object getCommonChatHistories(final SupportSQLiteQuery sqlQuery, final Continuation<? super List<CommonChatHistory>> $completion) {
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<CommonChatHistory>>() {
         @Override
         public List<CommonChatHistory> call() throws Exception {
            // The cursor comes straight from the caller's query, so the names present depend on
            // what that query selects.
            Cursor _cursor = DBUtil.query(__db, sqlQuery, false, null);
            ArrayList<CommonChatHistory> result;
            try {
               int titleindex = CursorUtil.getColumnIndex(_cursor, "OPEN");
               int SCIDCountindex = CursorUtil.getColumnIndex(_cursor, "SCIDCOUNT");
               int channelPhotoIdindex = CursorUtil.getColumnIndex(_cursor, "channelphotoid");
               int channelPhotoTypeindex = CursorUtil.getColumnIndex(_cursor, "channeltype");
               int SCIDListindex = CursorUtil.getColumnIndex(_cursor, "SCIDLIST");
               int botPhotoIdindex = CursorUtil.getColumnIndex(_cursor, "botphotoid");
               int botPhotoTitleindex = CursorUtil.getColumnIndex(_cursor, "bottype");
               int msgPostFailureCountindex = CursorUtil.getColumnIndex(_cursor, "failurecount");
               int commonIdindex = CursorUtil.getColumnIndex(_cursor, "_id");
               int chIdindex = CursorUtil.getColumnIndex(_cursor, "CHATID");
               int chTitleindex = CursorUtil.getColumnIndex(_cursor, "TITLE");
               int typeindex = CursorUtil.getColumnIndex(_cursor, "TYPE");
               int lMsgInfoindex = CursorUtil.getColumnIndex(_cursor, "LMSGINFO");
               int cStatusindex = CursorUtil.getColumnIndex(_cursor, "CSTATUS");
               int lmTimeindex = CursorUtil.getColumnIndex(_cursor, "LMTIME");
               int unReadindex = CursorUtil.getColumnIndex(_cursor, "UNREAD");
               int activeParticipantsindex = CursorUtil.getColumnIndex(_cursor, "ACTIVEPARTICIPANTS");
               int actPartSenderIdindex = CursorUtil.getColumnIndex(_cursor, "ACTPARTSENDERID");
               int participantsCountindex = CursorUtil.getColumnIndex(_cursor, "PARTICIPANTSCOUNT");
               int syncindex = CursorUtil.getColumnIndex(_cursor, "SYNC");
               int isPrivateindex = CursorUtil.getColumnIndex(_cursor, "ISPRIVATE");
               int isTypingindex = CursorUtil.getColumnIndex(_cursor, "ISTYPING");
               int draftIndex = CursorUtil.getColumnIndex(_cursor, "DRAFT");
               int draftTimeindex = CursorUtil.getColumnIndex(_cursor, "DRAFTTIME");
               int muteIntervalindex = CursorUtil.getColumnIndex(_cursor, "MUTEINTERVAL");
               int cTypeindex = CursorUtil.getColumnIndex(_cursor, "CTYPE");
               int lSenderindex = CursorUtil.getColumnIndex(_cursor, "LSENDER");
               int typingsTimeindex = CursorUtil.getColumnIndex(_cursor, "TYPINGSTIME");
               int deletedindex = CursorUtil.getColumnIndex(_cursor, "DELETED");
               int clearedindex = CursorUtil.getColumnIndex(_cursor, "CLEARED");
               int uStatusindex = CursorUtil.getColumnIndex(_cursor, "USTATUS");
               int pinnedindex = CursorUtil.getColumnIndex(_cursor, "PINNED");
               int unReadTimeindex = CursorUtil.getColumnIndex(_cursor, "UNREADTIME");
               int addInfoindex = CursorUtil.getColumnIndex(_cursor, "ADDINFO");
               int isCustomGroupindex = CursorUtil.getColumnIndex(_cursor, "IS_CUSTOM_GROUP");
               int LMsgMetaindex = CursorUtil.getColumnIndex(_cursor, "LMSGMETA");
               int msgModifiedindex = CursorUtil.getColumnIndex(_cursor, "MSGMODIFIED");
               int scrollTimeindex = CursorUtil.getColumnIndex(_cursor, "SCROLLTIME");
               int isGuestChatindex = CursorUtil.getColumnIndex(_cursor, "ISGUESTCHAT");
               int lReadMsgUIdindex = CursorUtil.getColumnIndex(_cursor, "LRMSGUID");
               int offLineTimeindex = CursorUtil.getColumnIndex(_cursor, "OFFLINETIME");
               int creatorindex = CursorUtil.getColumnIndex(_cursor, "CREATOR");
               // Each present column is copied; a column the query did not select ends up null, or
               // 0 for failurecount and _id.
               result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  Integer tmpTitle = titleindex == -1 || _cursor.isNull(titleindex) ? null : Integer.valueOf(_cursor.getInt(titleindex));
                  String tmpSCIDCount = SCIDCountindex == -1 || _cursor.isNull(SCIDCountindex) ? null : _cursor.getString(SCIDCountindex);
                  String tmp_channelPhotoId = channelPhotoIdindex == -1 || _cursor.isNull(channelPhotoIdindex) ? null : _cursor.getString(channelPhotoIdindex);
                  Integer tmp_channelPhotoType = channelPhotoTypeindex == -1 || _cursor.isNull(channelPhotoTypeindex) ? null : Integer.valueOf(_cursor.getInt(channelPhotoTypeindex));
                  String tmp_SCIDList = SCIDListindex == -1 || _cursor.isNull(SCIDListindex) ? null : _cursor.getString(SCIDListindex);
                  String tmp_botPhotoId = botPhotoIdindex == -1 || _cursor.isNull(botPhotoIdindex) ? null : _cursor.getString(botPhotoIdindex);
                  Integer tmp_botPhotoTitle = botPhotoTitleindex == -1 || _cursor.isNull(botPhotoTitleindex) ? null : Integer.valueOf(_cursor.getInt(botPhotoTitleindex));
                  int tmp_msgPostFailureCount = msgPostFailureCountindex == -1 ? 0 : _cursor.getInt(msgPostFailureCountindex);
                  int tmp_pkId = commonIdindex == -1 ? 0 : _cursor.getInt(commonIdindex);
                  String tmp_chatId = chIdindex == -1 || _cursor.isNull(chIdindex) ? null : _cursor.getString(chIdindex);
                  String tmp_chTitle = chTitleindex == -1 || _cursor.isNull(chTitleindex) ? null : _cursor.getString(chTitleindex);
                  Integer tmp_type = typeindex == -1 || _cursor.isNull(typeindex) ? null : Integer.valueOf(_cursor.getInt(typeindex));
                  String tmp_lMsgInfo = lMsgInfoindex == -1 || _cursor.isNull(lMsgInfoindex) ? null : _cursor.getString(lMsgInfoindex);
                  Integer tmp_cStatus = cStatusindex == -1 || _cursor.isNull(cStatusindex) ? null : Integer.valueOf(_cursor.getInt(cStatusindex));
                  Long tmp_lmTime = lmTimeindex == -1 || _cursor.isNull(lmTimeindex) ? null : Long.valueOf(_cursor.getLong(lmTimeindex));
                  Integer tmpunRead = unReadindex == -1 || _cursor.isNull(unReadindex) ? null : Integer.valueOf(_cursor.getInt(unReadindex));
                  String tmp_activeParticipants = activeParticipantsindex == -1 || _cursor.isNull(activeParticipantsindex) ? null : _cursor.getString(activeParticipantsindex);
                  String tmp_actPartSenderId = actPartSenderIdindex == -1 || _cursor.isNull(actPartSenderIdindex) ? null : _cursor.getString(actPartSenderIdindex);
                  Integer tmp_participantsCount = participantsCountindex == -1 || _cursor.isNull(participantsCountindex) ? null : Integer.valueOf(_cursor.getInt(participantsCountindex));
                  Integer tmp_sync = syncindex == -1 || _cursor.isNull(syncindex) ? null : Integer.valueOf(_cursor.getInt(syncindex));
                  Integer tmp_isPrivate = isPrivateindex == -1 || _cursor.isNull(isPrivateindex) ? null : Integer.valueOf(_cursor.getInt(isPrivateindex));
                  String tmp_isTyping = isTypingindex == -1 || _cursor.isNull(isTypingindex) ? null : _cursor.getString(isTypingindex);
                  String tmp_draft = draftIndex == -1 || _cursor.isNull(draftIndex) ? null : _cursor.getString(draftIndex);
                  Integer tmp_draftTime = draftTimeindex == -1 || _cursor.isNull(draftTimeindex) ? null : Integer.valueOf(_cursor.getInt(draftTimeindex));
                  Long tmp_muteInterval = muteIntervalindex == -1 || _cursor.isNull(muteIntervalindex) ? null : Long.valueOf(_cursor.getLong(muteIntervalindex));
                  Integer tmp_cType = cTypeindex == -1 || _cursor.isNull(cTypeindex) ? null : Integer.valueOf(_cursor.getInt(cTypeindex));
                  String tmp_lSender = lSenderindex == -1 || _cursor.isNull(lSenderindex) ? null : _cursor.getString(lSenderindex);
                  Integer tmp_typingsTime = typingsTimeindex == -1 || _cursor.isNull(typingsTimeindex) ? null : Integer.valueOf(_cursor.getInt(typingsTimeindex));
                  Integer tmp_deleted = deletedindex == -1 || _cursor.isNull(deletedindex) ? null : Integer.valueOf(_cursor.getInt(deletedindex));
                  Integer tmp_cleared = clearedindex == -1 || _cursor.isNull(clearedindex) ? null : Integer.valueOf(_cursor.getInt(clearedindex));
                  String tmp_uStatus = uStatusindex == -1 || _cursor.isNull(uStatusindex) ? null : _cursor.getString(uStatusindex);
                  String tmp_pinned = pinnedindex == -1 || _cursor.isNull(pinnedindex) ? null : _cursor.getString(pinnedindex);
                  String tmp_unReadTime = unReadTimeindex == -1 || _cursor.isNull(unReadTimeindex) ? null : _cursor.getString(unReadTimeindex);
                  String tmp_addInfo = addInfoindex == -1 || _cursor.isNull(addInfoindex) ? null : _cursor.getString(addInfoindex);
                  Integer tmp_isCustomGroup = isCustomGroupindex == -1 || _cursor.isNull(isCustomGroupindex) ? null : Integer.valueOf(_cursor.getInt(isCustomGroupindex));
                  String tmp_lMsgMeta = LMsgMetaindex == -1 || _cursor.isNull(LMsgMetaindex) ? null : _cursor.getString(LMsgMetaindex);
                  String tmp_msgModified = msgModifiedindex == -1 || _cursor.isNull(msgModifiedindex) ? null : _cursor.getString(msgModifiedindex);
                  String tmp_scrollTime = scrollTimeindex == -1 || _cursor.isNull(scrollTimeindex) ? null : _cursor.getString(scrollTimeindex);
                  Integer tmp_isGuestChat = isGuestChatindex == -1 || _cursor.isNull(isGuestChatindex) ? null : Integer.valueOf(_cursor.getInt(isGuestChatindex));
                  String tmp_lReadMsgUId = lReadMsgUIdindex == -1 || _cursor.isNull(lReadMsgUIdindex) ? null : _cursor.getString(lReadMsgUIdindex);
                  Integer tmp_offlineTime = offLineTimeindex == -1 || _cursor.isNull(offLineTimeindex) ? null : Integer.valueOf(_cursor.getInt(offLineTimeindex));
                  String tmp_creator = creatorindex == -1 || _cursor.isNull(creatorindex) ? null : _cursor.getString(creatorindex);
                  ChatHistoryEntity chatHistoryEntity = new ChatHistoryEntity(tmp_pkId, tmp_chatId, tmp_chTitle, tmp_type, tmp_lMsgInfo, tmp_cStatus, tmp_lmTime, tmpunRead, tmp_activeParticipants, tmp_actPartSenderId, tmp_participantsCount, tmp_sync, tmp_isPrivate, tmp_isTyping, tmp_draft, tmp_draftTime, tmp_muteInterval, tmp_cType, tmp_lSender, tmp_typingsTime, tmp_deleted, tmp_cleared, tmp_uStatus, tmp_pinned, tmp_unReadTime, tmp_addInfo, tmp_isCustomGroup, tmp_lMsgMeta, tmp_msgModified, tmp_scrollTime, tmp_isGuestChat, tmp_lReadMsgUId, tmp_offlineTime, tmp_creator);
                  // One CommonChatHistory is built per cursor row, so a query whose joins repeat a
                  // chat yields one element for each repeat.
                  result.add(new CommonChatHistory(chatHistoryEntity, tmpTitle, tmpSCIDCount, tmp_channelPhotoId, tmp_channelPhotoType, tmp_SCIDList, tmp_botPhotoId, tmp_botPhotoTitle, tmp_msgPostFailureCount));
               }
            } finally {
               _cursor.close();
            }
            return result;
         }
      }, $completion);
   }

   /**
    * Blocking lookup by exact CHATID that returns a partial entity with _id, CHATID, TITLE and
    * ACTIVEPARTICIPANTS. Returns null when no row matches, including when chId is null.
    */
   @Override
   public ChatHistoryEntity getTitleAndActParticipants(final String chId) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT _ID,CHATID, TITLE,ACTIVEPARTICIPANTS from zohochathistory WHERE CHATID=?", 1);
      if (chId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, chId);
      }

      this.__db.assertNotSuspendingTransaction();
      ChatHistoryEntity entity = null;
      Cursor _cursor = DBUtil.query(this.__db, statement, false, null);
      try {
         // Only the first row is read. If several rows shared a CHATID, the query does not fix
         // which one comes first.
         if (_cursor.moveToFirst()) {
            int _tmpPkId = _cursor.getInt(0);
            String _tmpChatId = _cursor.isNull(1) ? null : _cursor.getString(1);
            String _tmpTitle = _cursor.isNull(2) ? null : _cursor.getString(2);
            String _tmpActiveParticipants = _cursor.isNull(3) ? null : _cursor.getString(3);
            // TITLE fills slot 3 and ACTIVEPARTICIPANTS slot 9 of the constructor. Every field
            // other than these, _id and CHATID is null.
            entity = new ChatHistoryEntity(_tmpPkId, _tmpChatId, _tmpTitle, null, null, null, null, null, _tmpActiveParticipants, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
         }
      } finally {
         _cursor.close();
         statement.release();
      }
      return entity;
   }

   /**
    * Blocking: returns column 0 of the first row of the caller's query as an int, or 0 when the
    * query gives no row. A NULL in that column also reads as 0 through getInt.
    */
   @Override
   public int getUnReadChatHistoryCount(final SupportSQLiteQuery query) {
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, query, false, null);
      try {
         return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
         _cursor.close();
      }
   }

   /**
    * Suspend-style form of getUnReadChatHistoryCount. It uses the same first-row, first-column
    * rule, runs on Room's query executor, and can be cancelled through the signal.
    */
   @Override
   public Object getUnReadChatHistoryCountInSus(final SupportSQLiteQuery sqlQuery, final Continuation<? super Integer> $completion) {
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            Cursor _cursor = DBUtil.query(__db, sqlQuery, false, null);
            try {
               return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
            } finally {
               _cursor.close();
            }
         }
      }, $completion);
   }

   /**
    * Blocking read of full rows whose UNREAD is above 0. Rows with NULL UNREAD are left out, since
    * NULL > 0 is not true.
    */
   @Override
   public List<ChatHistoryEntity> getUnreadChats() {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM zohochathistory WHERE UNREAD>0", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, statement, false, null);
      ArrayList<ChatHistoryEntity> result;
      try {
         // Lookups throw if a column is missing, as the query is a fixed SELECT * on this table.
         int commonIdindex = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
         int chIdindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATID");
         int chTitleindex = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
         int typeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
         int lMsgInfoindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LMSGINFO");
         int cStatusindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CSTATUS");
         int lmTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LMTIME");
         int unReadindex = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREAD");
         int activeParticipantsindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVEPARTICIPANTS");
         int actPartSenderIdindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTPARTSENDERID");
         int participantsCountindex = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTICIPANTSCOUNT");
         int syncindex = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC");
         int isPrivateindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ISPRIVATE");
         int isTypingindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ISTYPING");
         int draftIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "DRAFT");
         int draftTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "DRAFTTIME");
         int muteIntervalindex = CursorUtil.getColumnIndexOrThrow(_cursor, "MUTEINTERVAL");
         int cTypeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CTYPE");
         int lSenderindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LSENDER");
         int typingsTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPINGSTIME");
         int deletedindex = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
         int clearedindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CLEARED");
         int uStatusindex = CursorUtil.getColumnIndexOrThrow(_cursor, "USTATUS");
         int pinnedindex = CursorUtil.getColumnIndexOrThrow(_cursor, "PINNED");
         int unReadTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREADTIME");
         int addInfoindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDINFO");
         int isCustomGroupindex = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CUSTOM_GROUP");
         int LMsgMetaindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LMSGMETA");
         int msgModifiedindex = CursorUtil.getColumnIndexOrThrow(_cursor, "MSGMODIFIED");
         int scrollTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "SCROLLTIME");
         int isGuestChatindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ISGUESTCHAT");
         int lReadMsgUIdindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LRMSGUID");
         int offLineTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "OFFLINETIME");
         int creatorindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATOR");
         // Sized from getCount, so a table with three unread chats gives a list of exactly three.
         result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            int tmp_pkId = _cursor.getInt(commonIdindex);
            String tmp_chatId = _cursor.isNull(chIdindex) ? null : _cursor.getString(chIdindex);
            String tmp_chTitle = _cursor.isNull(chTitleindex) ? null : _cursor.getString(chTitleindex);
            Integer tmp_type = _cursor.isNull(typeindex) ? null : Integer.valueOf(_cursor.getInt(typeindex));
            String tmp_lMsgInfo = _cursor.isNull(lMsgInfoindex) ? null : _cursor.getString(lMsgInfoindex);
            Integer tmp_cStatus = _cursor.isNull(cStatusindex) ? null : Integer.valueOf(_cursor.getInt(cStatusindex));
            Long tmp_lmTime = _cursor.isNull(lmTimeindex) ? null : Long.valueOf(_cursor.getLong(lmTimeindex));
            Integer tmpunRead = _cursor.isNull(unReadindex) ? null : Integer.valueOf(_cursor.getInt(unReadindex));
            String tmp_activeParticipants = _cursor.isNull(activeParticipantsindex) ? null : _cursor.getString(activeParticipantsindex);
            String tmp_actPartSenderId = _cursor.isNull(actPartSenderIdindex) ? null : _cursor.getString(actPartSenderIdindex);
            Integer tmp_participantsCount = _cursor.isNull(participantsCountindex) ? null : Integer.valueOf(_cursor.getInt(participantsCountindex));
            Integer tmp_sync = _cursor.isNull(syncindex) ? null : Integer.valueOf(_cursor.getInt(syncindex));
            Integer tmp_isPrivate = _cursor.isNull(isPrivateindex) ? null : Integer.valueOf(_cursor.getInt(isPrivateindex));
            String tmp_isTyping = _cursor.isNull(isTypingindex) ? null : _cursor.getString(isTypingindex);
            String tmp_draft = _cursor.isNull(draftIndex) ? null : _cursor.getString(draftIndex);
            Integer tmp_draftTime = _cursor.isNull(draftTimeindex) ? null : Integer.valueOf(_cursor.getInt(draftTimeindex));
            Long tmp_muteInterval = _cursor.isNull(muteIntervalindex) ? null : Long.valueOf(_cursor.getLong(muteIntervalindex));
            Integer tmp_cType = _cursor.isNull(cTypeindex) ? null : Integer.valueOf(_cursor.getInt(cTypeindex));
            String tmp_lSender = _cursor.isNull(lSenderindex) ? null : _cursor.getString(lSenderindex);
            Integer tmp_typingsTime = _cursor.isNull(typingsTimeindex) ? null : Integer.valueOf(_cursor.getInt(typingsTimeindex));
            Integer tmp_deleted = _cursor.isNull(deletedindex) ? null : Integer.valueOf(_cursor.getInt(deletedindex));
            Integer tmp_cleared = _cursor.isNull(clearedindex) ? null : Integer.valueOf(_cursor.getInt(clearedindex));
            String tmp_uStatus = _cursor.isNull(uStatusindex) ? null : _cursor.getString(uStatusindex);
            String tmp_pinned = _cursor.isNull(pinnedindex) ? null : _cursor.getString(pinnedindex);
            String tmp_unReadTime = _cursor.isNull(unReadTimeindex) ? null : _cursor.getString(unReadTimeindex);
            String tmp_addInfo = _cursor.isNull(addInfoindex) ? null : _cursor.getString(addInfoindex);
            Integer tmp_isCustomGroup = _cursor.isNull(isCustomGroupindex) ? null : Integer.valueOf(_cursor.getInt(isCustomGroupindex));
            String tmp_lMsgMeta = _cursor.isNull(LMsgMetaindex) ? null : _cursor.getString(LMsgMetaindex);
            String tmp_msgModified = _cursor.isNull(msgModifiedindex) ? null : _cursor.getString(msgModifiedindex);
            String tmp_scrollTime = _cursor.isNull(scrollTimeindex) ? null : _cursor.getString(scrollTimeindex);
            Integer tmp_isGuestChat = _cursor.isNull(isGuestChatindex) ? null : Integer.valueOf(_cursor.getInt(isGuestChatindex));
            String tmp_lReadMsgUId = _cursor.isNull(lReadMsgUIdindex) ? null : _cursor.getString(lReadMsgUIdindex);
            Integer tmp_offlineTime = _cursor.isNull(offLineTimeindex) ? null : Integer.valueOf(_cursor.getInt(offLineTimeindex));
            String tmp_creator = _cursor.isNull(creatorindex) ? null : _cursor.getString(creatorindex);
            // The entity uses the same 34-argument order as the insert, so a row read here can be
            // passed back to insertChatHistory in full.
            result.add(new ChatHistoryEntity(tmp_pkId, tmp_chatId, tmp_chTitle, tmp_type, tmp_lMsgInfo, tmp_cStatus, tmp_lmTime, tmpunRead, tmp_activeParticipants, tmp_actPartSenderId, tmp_participantsCount, tmp_sync, tmp_isPrivate, tmp_isTyping, tmp_draft, tmp_draftTime, tmp_muteInterval, tmp_cType, tmp_lSender, tmp_typingsTime, tmp_deleted, tmp_cleared, tmp_uStatus, tmp_pinned, tmp_unReadTime, tmp_addInfo, tmp_isCustomGroup, tmp_lMsgMeta, tmp_msgModified, tmp_scrollTime, tmp_isGuestChat, tmp_lReadMsgUId, tmp_offlineTime, tmp_creator));
         }
      } finally {
         _cursor.close();
         statement.release();
      }
      return result;
   }

   /**
    * Runs the caller's statement through a cursor on the caller's thread, with no explicit
    * transaction, unlike insertChatHistory. Returns the first column of the first row as a Long,
    * or null when there is no row or the value is NULL.
    */
   @Override
   public Long insert(final SupportSQLiteQuery query) {
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, query, false, null);
      try {
         return _cursor.moveToFirst() && !_cursor.isNull(0) ? Long.valueOf(_cursor.getLong(0)) : null;
      } finally {
         _cursor.close();
      }
   }

   /**
    * Inserts one entity through the INSERT OR IGNORE adapter inside a transaction and returns the
    * new row id. When a conflict makes SQLite skip the row, the platform's executeInsert reports
    * -1, so callers can tell a skipped insert from a real one.
    */
   @Override
   public Object insertChatHistory(final ChatHistoryEntity chatHistoryEntity, final Continuation<? super Long> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            __db.beginTransaction();
            try {
               // insertAndReturnId acquires the adapter's statement, binds the entity, executes
               // and releases it in one call.
               long insertedId = __insertionAdapterOfChatHistoryEntity.insertAndReturnId(chatHistoryEntity);
               __db.setTransactionSuccessful();
               return insertedId;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * The default body receives this instance, so any DAO method it calls runs inside the same
    * withTransaction block. All rows in chatTable then commit together, or a failure part way
    * rolls back the earlier ones too.
    */
   @Override
   public Object insertOrUpdateChatHistoryChats(final List<? extends Hashtable<String, ?>> chatTable, final Continuation<? super Unit> $completion) {
      // Runs the interface's default implementation inside a Room transaction.
      return RoomDatabaseKt.withTransaction(this.__db,
            transactionContinuation -> ChatHistoryDao.DefaultImpls.insertOrUpdateChatHistoryChats(ChatHistoryDao_Impl.this, chatTable, transactionContinuation),
            $completion);
   }

   /**
    * Suspend-style reset run on the transaction executor. It takes no arguments and returns Unit,
    * so the number of rows changed is not reported.
    */
   @Override
   public Object invalidateHistorySyncAndTypingStatus(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // No binding follows acquire, because the statement has no placeholders.
            SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateHistorySyncAndTypingStatus.acquire();
            __db.beginTransaction();
            try {
               // Changes every row that passes the SYNC filter in one statement; on failure the
               // transaction rolls the whole batch back.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               // Released after endTransaction, in the same order as the other pooled-statement
               // methods.
               __preparedStmtOfInvalidateHistorySyncAndTypingStatus.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Cold Flow that queries the whole table when collected and again each time the invalidation
    * tracker reports a write to it. Each emission is a new list.
    */
   @Override
   public Flow<List<ChatHistoryEntity>> observeChatHistories() {
      // Acquired once for the life of the Flow and reused by every rerun of call. It therefore
      // cannot be released inside call.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM zohochathistory", 0);
      // false means the query runs outside a transaction. The table-name array is what the tracker
      // watches, so writes to other tables cause no new emission.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"zohochathistory"}, new Callable<List<ChatHistoryEntity>>() {
         @Override
         public void finalize() {
            // Returns the query to the pool when the Callable itself is garbage collected, since
            // call may run any number of times before that.
            statement.release();
         }

         @Override
         public List<ChatHistoryEntity> call() throws Exception {
            // Each rerun opens a new cursor from the same query object; with no arguments, nothing
            // needs rebinding.
            Cursor _cursor = DBUtil.query(__db, statement, false, null);
            ArrayList<ChatHistoryEntity> result;
            try {
               int commonIdindex = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int chIdindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CHATID");
               int chTitleindex = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
               int typeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
               int lMsgInfoindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LMSGINFO");
               int cStatusindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CSTATUS");
               int lmTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LMTIME");
               int unReadindex = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREAD");
               int activeParticipantsindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTIVEPARTICIPANTS");
               int actPartSenderIdindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTPARTSENDERID");
               int participantsCountindex = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTICIPANTSCOUNT");
               int syncindex = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC");
               int isPrivateindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ISPRIVATE");
               int isTypingindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ISTYPING");
               int draftIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "DRAFT");
               int draftTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "DRAFTTIME");
               int muteIntervalindex = CursorUtil.getColumnIndexOrThrow(_cursor, "MUTEINTERVAL");
               int cTypeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CTYPE");
               int lSenderindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LSENDER");
               int typingsTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPINGSTIME");
               int deletedindex = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
               int clearedindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CLEARED");
               int uStatusindex = CursorUtil.getColumnIndexOrThrow(_cursor, "USTATUS");
               int pinnedindex = CursorUtil.getColumnIndexOrThrow(_cursor, "PINNED");
               int unReadTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "UNREADTIME");
               int addInfoindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDINFO");
               int isCustomGroupindex = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CUSTOM_GROUP");
               int LMsgMetaindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LMSGMETA");
               int msgModifiedindex = CursorUtil.getColumnIndexOrThrow(_cursor, "MSGMODIFIED");
               int scrollTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "SCROLLTIME");
               int isGuestChatindex = CursorUtil.getColumnIndexOrThrow(_cursor, "ISGUESTCHAT");
               int lReadMsgUIdindex = CursorUtil.getColumnIndexOrThrow(_cursor, "LRMSGUID");
               int offLineTimeindex = CursorUtil.getColumnIndexOrThrow(_cursor, "OFFLINETIME");
               int creatorindex = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATOR");
               // A new list is built on every run, so an earlier emission is not changed by later
               // writes.
               result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  int tmp_pkId = _cursor.getInt(commonIdindex);
                  String tmp_chatId = _cursor.isNull(chIdindex) ? null : _cursor.getString(chIdindex);
                  String tmp_chTitle = _cursor.isNull(chTitleindex) ? null : _cursor.getString(chTitleindex);
                  Integer tmp_type = _cursor.isNull(typeindex) ? null : Integer.valueOf(_cursor.getInt(typeindex));
                  String tmp_lMsgInfo = _cursor.isNull(lMsgInfoindex) ? null : _cursor.getString(lMsgInfoindex);
                  Integer tmp_cStatus = _cursor.isNull(cStatusindex) ? null : Integer.valueOf(_cursor.getInt(cStatusindex));
                  Long tmp_lmTime = _cursor.isNull(lmTimeindex) ? null : Long.valueOf(_cursor.getLong(lmTimeindex));
                  Integer tmpunRead = _cursor.isNull(unReadindex) ? null : Integer.valueOf(_cursor.getInt(unReadindex));
                  String tmp_activeParticipants = _cursor.isNull(activeParticipantsindex) ? null : _cursor.getString(activeParticipantsindex);
                  String tmp_actPartSenderId = _cursor.isNull(actPartSenderIdindex) ? null : _cursor.getString(actPartSenderIdindex);
                  Integer tmp_participantsCount = _cursor.isNull(participantsCountindex) ? null : Integer.valueOf(_cursor.getInt(participantsCountindex));
                  Integer tmp_sync = _cursor.isNull(syncindex) ? null : Integer.valueOf(_cursor.getInt(syncindex));
                  Integer tmp_isPrivate = _cursor.isNull(isPrivateindex) ? null : Integer.valueOf(_cursor.getInt(isPrivateindex));
                  String tmp_isTyping = _cursor.isNull(isTypingindex) ? null : _cursor.getString(isTypingindex);
                  String tmp_draft = _cursor.isNull(draftIndex) ? null : _cursor.getString(draftIndex);
                  Integer tmp_draftTime = _cursor.isNull(draftTimeindex) ? null : Integer.valueOf(_cursor.getInt(draftTimeindex));
                  Long tmp_muteInterval = _cursor.isNull(muteIntervalindex) ? null : Long.valueOf(_cursor.getLong(muteIntervalindex));
                  Integer tmp_cType = _cursor.isNull(cTypeindex) ? null : Integer.valueOf(_cursor.getInt(cTypeindex));
                  String tmp_lSender = _cursor.isNull(lSenderindex) ? null : _cursor.getString(lSenderindex);
                  Integer tmp_typingsTime = _cursor.isNull(typingsTimeindex) ? null : Integer.valueOf(_cursor.getInt(typingsTimeindex));
                  Integer tmp_deleted = _cursor.isNull(deletedindex) ? null : Integer.valueOf(_cursor.getInt(deletedindex));
                  Integer tmp_cleared = _cursor.isNull(clearedindex) ? null : Integer.valueOf(_cursor.getInt(clearedindex));
                  String tmp_uStatus = _cursor.isNull(uStatusindex) ? null : _cursor.getString(uStatusindex);
                  String tmp_pinned = _cursor.isNull(pinnedindex) ? null : _cursor.getString(pinnedindex);
                  String tmp_unReadTime = _cursor.isNull(unReadTimeindex) ? null : _cursor.getString(unReadTimeindex);
                  String tmp_addInfo = _cursor.isNull(addInfoindex) ? null : _cursor.getString(addInfoindex);
                  Integer tmp_isCustomGroup = _cursor.isNull(isCustomGroupindex) ? null : Integer.valueOf(_cursor.getInt(isCustomGroupindex));
                  String tmp_lMsgMeta = _cursor.isNull(LMsgMetaindex) ? null : _cursor.getString(LMsgMetaindex);
                  String tmp_msgModified = _cursor.isNull(msgModifiedindex) ? null : _cursor.getString(msgModifiedindex);
                  String tmp_scrollTime = _cursor.isNull(scrollTimeindex) ? null : _cursor.getString(scrollTimeindex);
                  Integer tmp_isGuestChat = _cursor.isNull(isGuestChatindex) ? null : Integer.valueOf(_cursor.getInt(isGuestChatindex));
                  String tmp_lReadMsgUId = _cursor.isNull(lReadMsgUIdindex) ? null : _cursor.getString(lReadMsgUIdindex);
                  Integer tmp_offlineTime = _cursor.isNull(offLineTimeindex) ? null : Integer.valueOf(_cursor.getInt(offLineTimeindex));
                  String tmp_creator = _cursor.isNull(creatorindex) ? null : _cursor.getString(creatorindex);
                  result.add(new ChatHistoryEntity(tmp_pkId, tmp_chatId, tmp_chTitle, tmp_type, tmp_lMsgInfo, tmp_cStatus, tmp_lmTime, tmpunRead, tmp_activeParticipants, tmp_actPartSenderId, tmp_participantsCount, tmp_sync, tmp_isPrivate, tmp_isTyping, tmp_draft, tmp_draftTime, tmp_muteInterval, tmp_cType, tmp_lSender, tmp_typingsTime, tmp_deleted, tmp_cleared, tmp_uStatus, tmp_pinned, tmp_unReadTime, tmp_addInfo, tmp_isCustomGroup, tmp_lMsgMeta, tmp_msgModified, tmp_scrollTime, tmp_isGuestChat, tmp_lReadMsgUId, tmp_offlineTime, tmp_creator));
               }
            } finally {
               // Only the cursor closes here; releasing statement at this point would break the
               // next rerun of call.
               _cursor.close();
            }
            return result;
         }
      });
   }

   /**
    * Emits the table's row count and emits again after each write to the table, including writes
    * that leave the count unchanged.
    */
   @Override
   public Flow<Integer> observeChatHistoriesCount() {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM zohochathistory", 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"zohochathistory"}, new Callable<Integer>() {
         @Override
         public void finalize() {
            // Same release-on-collection rule as observeChatHistories, as call reuses the
            // statement on every rerun.
            statement.release();
         }

         @Override
         public Integer call() throws Exception {
            Cursor _cursor = DBUtil.query(__db, statement, false, null);
            try {
               // COUNT(*) yields one row even for an empty table, so an empty table reads 0 from
               // that row; the fallback covers only a cursor with no row.
               return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
            } finally {
               _cursor.close();
            }
         }
      });
   }

   /**
    * LiveData form of the lenient CommonChatHistory mapping. It reruns sqlQuery on Room's query
    * executor whenever one of four watched tables changes.
    */
   @Override
   public LiveData<List<CommonChatHistory>> observeCommonChatHistories(final SupportSQLiteQuery sqlQuery) {
      // A write to any table not listed here leaves the LiveData value unchanged until one of
      // these four tables changes. false means the query runs outside a transaction.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"zohochathistory", "zohochannel", "bot", "zohochathistorymessage"}, false, new Callable<List<CommonChatHistory>>() {
         @Override
         public List<CommonChatHistory> call() throws Exception {
            Cursor _cursor = DBUtil.query(__db, sqlQuery, false, null);
            ArrayList<CommonChatHistory> result;
            try {
               int titleindex = CursorUtil.getColumnIndex(_cursor, "OPEN");
               int SCIDCountindex = CursorUtil.getColumnIndex(_cursor, "SCIDCOUNT");
               int channelPhotoIdindex = CursorUtil.getColumnIndex(_cursor, "channelphotoid");
               int channelPhotoTypeindex = CursorUtil.getColumnIndex(_cursor, "channeltype");
               int SCIDListindex = CursorUtil.getColumnIndex(_cursor, "SCIDLIST");
               int botPhotoIdindex = CursorUtil.getColumnIndex(_cursor, "botphotoid");
               int botPhotoTitleindex = CursorUtil.getColumnIndex(_cursor, "bottype");
               int msgPostFailureCountindex = CursorUtil.getColumnIndex(_cursor, "failurecount");
               int commonIdindex = CursorUtil.getColumnIndex(_cursor, "_id");
               int chIdindex = CursorUtil.getColumnIndex(_cursor, "CHATID");
               int chTitleindex = CursorUtil.getColumnIndex(_cursor, "TITLE");
               int typeindex = CursorUtil.getColumnIndex(_cursor, "TYPE");
               int lMsgInfoindex = CursorUtil.getColumnIndex(_cursor, "LMSGINFO");
               int cStatusindex = CursorUtil.getColumnIndex(_cursor, "CSTATUS");
               int lmTimeindex = CursorUtil.getColumnIndex(_cursor, "LMTIME");
               int unReadindex = CursorUtil.getColumnIndex(_cursor, "UNREAD");
               int activeParticipantsindex = CursorUtil.getColumnIndex(_cursor, "ACTIVEPARTICIPANTS");
               int actPartSenderIdindex = CursorUtil.getColumnIndex(_cursor, "ACTPARTSENDERID");
               int participantsCountindex = CursorUtil.getColumnIndex(_cursor, "PARTICIPANTSCOUNT");
               int syncindex = CursorUtil.getColumnIndex(_cursor, "SYNC");
               int isPrivateindex = CursorUtil.getColumnIndex(_cursor, "ISPRIVATE");
               int isTypingindex = CursorUtil.getColumnIndex(_cursor, "ISTYPING");
               int draftIndex = CursorUtil.getColumnIndex(_cursor, "DRAFT");
               int draftTimeindex = CursorUtil.getColumnIndex(_cursor, "DRAFTTIME");
               int muteIntervalindex = CursorUtil.getColumnIndex(_cursor, "MUTEINTERVAL");
               int cTypeindex = CursorUtil.getColumnIndex(_cursor, "CTYPE");
               int lSenderindex = CursorUtil.getColumnIndex(_cursor, "LSENDER");
               int typingsTimeindex = CursorUtil.getColumnIndex(_cursor, "TYPINGSTIME");
               int deletedindex = CursorUtil.getColumnIndex(_cursor, "DELETED");
               int clearedindex = CursorUtil.getColumnIndex(_cursor, "CLEARED");
               int uStatusindex = CursorUtil.getColumnIndex(_cursor, "USTATUS");
               int pinnedindex = CursorUtil.getColumnIndex(_cursor, "PINNED");
               int unReadTimeindex = CursorUtil.getColumnIndex(_cursor, "UNREADTIME");
               int addInfoindex = CursorUtil.getColumnIndex(_cursor, "ADDINFO");
               int isCustomGroupindex = CursorUtil.getColumnIndex(_cursor, "IS_CUSTOM_GROUP");
               int LMsgMetaindex = CursorUtil.getColumnIndex(_cursor, "LMSGMETA");
               int msgModifiedindex = CursorUtil.getColumnIndex(_cursor, "MSGMODIFIED");
               int scrollTimeindex = CursorUtil.getColumnIndex(_cursor, "SCROLLTIME");
               int isGuestChatindex = CursorUtil.getColumnIndex(_cursor, "ISGUESTCHAT");
               int lReadMsgUIdindex = CursorUtil.getColumnIndex(_cursor, "LRMSGUID");
               int offLineTimeindex = CursorUtil.getColumnIndex(_cursor, "OFFLINETIME");
               int creatorindex = CursorUtil.getColumnIndex(_cursor, "CREATOR");
               // Sized from getCount; a query with no matching rows emits an empty list, not null.
               result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  Integer tmpTitle = titleindex == -1 || _cursor.isNull(titleindex) ? null : Integer.valueOf(_cursor.getInt(titleindex));
                  String tmpSCIDCount = SCIDCountindex == -1 || _cursor.isNull(SCIDCountindex) ? null : _cursor.getString(SCIDCountindex);
                  String tmp_channelPhotoId = channelPhotoIdindex == -1 || _cursor.isNull(channelPhotoIdindex) ? null : _cursor.getString(channelPhotoIdindex);
                  Integer tmp_channelPhotoType = channelPhotoTypeindex == -1 || _cursor.isNull(channelPhotoTypeindex) ? null : Integer.valueOf(_cursor.getInt(channelPhotoTypeindex));
                  String tmp_SCIDList = SCIDListindex == -1 || _cursor.isNull(SCIDListindex) ? null : _cursor.getString(SCIDListindex);
                  String tmp_botPhotoId = botPhotoIdindex == -1 || _cursor.isNull(botPhotoIdindex) ? null : _cursor.getString(botPhotoIdindex);
                  Integer tmp_botPhotoTitle = botPhotoTitleindex == -1 || _cursor.isNull(botPhotoTitleindex) ? null : Integer.valueOf(_cursor.getInt(botPhotoTitleindex));
                  int tmp_msgPostFailureCount = msgPostFailureCountindex == -1 ? 0 : _cursor.getInt(msgPostFailureCountindex);
                  int tmp_pkId = commonIdindex == -1 ? 0 : _cursor.getInt(commonIdindex);
                  String tmp_chatId = chIdindex == -1 || _cursor.isNull(chIdindex) ? null : _cursor.getString(chIdindex);
                  String tmp_chTitle = chTitleindex == -1 || _cursor.isNull(chTitleindex) ? null : _cursor.getString(chTitleindex);
                  Integer tmp_type = typeindex == -1 || _cursor.isNull(typeindex) ? null : Integer.valueOf(_cursor.getInt(typeindex));
                  String tmp_lMsgInfo = lMsgInfoindex == -1 || _cursor.isNull(lMsgInfoindex) ? null : _cursor.getString(lMsgInfoindex);
                  Integer tmp_cStatus = cStatusindex == -1 || _cursor.isNull(cStatusindex) ? null : Integer.valueOf(_cursor.getInt(cStatusindex));
                  Long tmp_lmTime = lmTimeindex == -1 || _cursor.isNull(lmTimeindex) ? null : Long.valueOf(_cursor.getLong(lmTimeindex));
                  Integer tmpunRead = unReadindex == -1 || _cursor.isNull(unReadindex) ? null : Integer.valueOf(_cursor.getInt(unReadindex));
                  String tmp_activeParticipants = activeParticipantsindex == -1 || _cursor.isNull(activeParticipantsindex) ? null : _cursor.getString(activeParticipantsindex);
                  String tmp_actPartSenderId = actPartSenderIdindex == -1 || _cursor.isNull(actPartSenderIdindex) ? null : _cursor.getString(actPartSenderIdindex);
                  Integer tmp_participantsCount = participantsCountindex == -1 || _cursor.isNull(participantsCountindex) ? null : Integer.valueOf(_cursor.getInt(participantsCountindex));
                  Integer tmp_sync = syncindex == -1 || _cursor.isNull(syncindex) ? null : Integer.valueOf(_cursor.getInt(syncindex));
                  Integer tmp_isPrivate = isPrivateindex == -1 || _cursor.isNull(isPrivateindex) ? null : Integer.valueOf(_cursor.getInt(isPrivateindex));
                  String tmp_isTyping = isTypingindex == -1 || _cursor.isNull(isTypingindex) ? null : _cursor.getString(isTypingindex);
                  String tmp_draft = draftIndex == -1 || _cursor.isNull(draftIndex) ? null : _cursor.getString(draftIndex);
                  Integer tmp_draftTime = draftTimeindex == -1 || _cursor.isNull(draftTimeindex) ? null : Integer.valueOf(_cursor.getInt(draftTimeindex));
                  Long tmp_muteInterval = muteIntervalindex == -1 || _cursor.isNull(muteIntervalindex) ? null : Long.valueOf(_cursor.getLong(muteIntervalindex));
                  Integer tmp_cType = cTypeindex == -1 || _cursor.isNull(cTypeindex) ? null : Integer.valueOf(_cursor.getInt(cTypeindex));
                  String tmp_lSender = lSenderindex == -1 || _cursor.isNull(lSenderindex) ? null : _cursor.getString(lSenderindex);
                  Integer tmp_typingsTime = typingsTimeindex == -1 || _cursor.isNull(typingsTimeindex) ? null : Integer.valueOf(_cursor.getInt(typingsTimeindex));
                  Integer tmp_deleted = deletedindex == -1 || _cursor.isNull(deletedindex) ? null : Integer.valueOf(_cursor.getInt(deletedindex));
                  Integer tmp_cleared = clearedindex == -1 || _cursor.isNull(clearedindex) ? null : Integer.valueOf(_cursor.getInt(clearedindex));
                  String tmp_uStatus = uStatusindex == -1 || _cursor.isNull(uStatusindex) ? null : _cursor.getString(uStatusindex);
                  String tmp_pinned = pinnedindex == -1 || _cursor.isNull(pinnedindex) ? null : _cursor.getString(pinnedindex);
                  String tmp_unReadTime = unReadTimeindex == -1 || _cursor.isNull(unReadTimeindex) ? null : _cursor.getString(unReadTimeindex);
                  String tmp_addInfo = addInfoindex == -1 || _cursor.isNull(addInfoindex) ? null : _cursor.getString(addInfoindex);
                  Integer tmp_isCustomGroup = isCustomGroupindex == -1 || _cursor.isNull(isCustomGroupindex) ? null : Integer.valueOf(_cursor.getInt(isCustomGroupindex));
                  String tmp_lMsgMeta = LMsgMetaindex == -1 || _cursor.isNull(LMsgMetaindex) ? null : _cursor.getString(LMsgMetaindex);
                  String tmp_msgModified = msgModifiedindex == -1 || _cursor.isNull(msgModifiedindex) ? null : _cursor.getString(msgModifiedindex);
                  String tmp_scrollTime = scrollTimeindex == -1 || _cursor.isNull(scrollTimeindex) ? null : _cursor.getString(scrollTimeindex);
                  Integer tmp_isGuestChat = isGuestChatindex == -1 || _cursor.isNull(isGuestChatindex) ? null : Integer.valueOf(_cursor.getInt(isGuestChatindex));
                  String tmp_lReadMsgUId = lReadMsgUIdindex == -1 || _cursor.isNull(lReadMsgUIdindex) ? null : _cursor.getString(lReadMsgUIdindex);
                  Integer tmp_offlineTime = offLineTimeindex == -1 || _cursor.isNull(offLineTimeindex) ? null : Integer.valueOf(_cursor.getInt(offLineTimeindex));
                  String tmp_creator = creatorindex == -1 || _cursor.isNull(creatorindex) ? null : _cursor.getString(creatorindex);
                  ChatHistoryEntity chatHistoryEntity = new ChatHistoryEntity(tmp_pkId, tmp_chatId, tmp_chTitle, tmp_type, tmp_lMsgInfo, tmp_cStatus, tmp_lmTime, tmpunRead, tmp_activeParticipants, tmp_actPartSenderId, tmp_participantsCount, tmp_sync, tmp_isPrivate, tmp_isTyping, tmp_draft, tmp_draftTime, tmp_muteInterval, tmp_cType, tmp_lSender, tmp_typingsTime, tmp_deleted, tmp_cleared, tmp_uStatus, tmp_pinned, tmp_unReadTime, tmp_addInfo, tmp_isCustomGroup, tmp_lMsgMeta, tmp_msgModified, tmp_scrollTime, tmp_isGuestChat, tmp_lReadMsgUId, tmp_offlineTime, tmp_creator);
                  // The wrapper gets the entity plus the eight extra values, with failurecount
                  // defaulting to 0 when the column is absent.
                  result.add(new CommonChatHistory(chatHistoryEntity, tmpTitle, tmpSCIDCount, tmp_channelPhotoId, tmp_channelPhotoType, tmp_SCIDList, tmp_botPhotoId, tmp_botPhotoTitle, tmp_msgPostFailureCount));
               }
            } finally {
               // sqlQuery is owned by the caller and reused on each rerun, so only the cursor is
               // closed.
               _cursor.close();
            }
            return result;
         }
      });
   }

   /**
    * Runs the caller's statement through a cursor on the caller's thread and returns the first
    * column of the first row, or null. No transaction is opened here, unlike the suspend overload
    * that takes a query.
    */
   @Override
   public Long update(final SupportSQLiteQuery query) {
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, query, false, null);
      try {
         return _cursor.moveToFirst() && !_cursor.isNull(0) ? Long.valueOf(_cursor.getLong(0)) : null;
      } finally {
         _cursor.close();
      }
   }

   /**
    * Overwrites four fields of the chat with the exact CHATID and returns how many rows changed, 0
    * when no chat matches. cType is a primitive and is always bound; a null mute, title or addInfo
    * writes NULL instead of keeping the old value.
    */
   @Override
   public Object updateChatHistory(final String chId, final int cType, final Long mute, final String title, final String addInfo, final Continuation<? super Integer> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatHistory.acquire();
            // Indexes follow the SET order in the statement, with CHATID last at index 5.
            _stmt.bindLong(1, cType);
            if (mute == null) {
               _stmt.bindNull(2);
            } else {
               // The Long is unboxed for bindLong; the null case is handled just above.
               _stmt.bindLong(2, mute);
            }
            if (title == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, title);
            }
            if (addInfo == null) {
               _stmt.bindNull(4);
            } else {
               _stmt.bindString(4, addInfo);
            }
            if (chId == null) {
               _stmt.bindNull(5);
            } else {
               _stmt.bindString(5, chId);
            }
            __db.beginTransaction();
            Integer _result;
            try {
               // executeUpdateDelete returns the number of rows changed, which is boxed into the
               // Integer result.
               _result = _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
            } finally {
               __db.endTransaction();
               __preparedStmtOfUpdateChatHistory.release(_stmt);
            }
            // _result is set before setTransactionSuccessful, so reaching this return means the
            // update was committed.
            return _result;
         }
      }, $completion);
   }

   /**
    * Changes only CTYPE for an exact CHATID and returns the number of rows changed. All other
    * columns stay as they are.
    */
   @Override
   public Object updateChatHistory(final String chId, final int cType, final Continuation<? super Integer> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatType.acquire();
            // cType is a primitive, so 0 is written as 0 and there is no null case.
            _stmt.bindLong(1, cType);
            if (chId == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, chId);
            }
            __db.beginTransaction();
            Integer _result;
            try {
               _result = _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
            } finally {
               // The pooled statement is released after the transaction ends, so the next caller
               // gets it with this transaction closed.
               __db.endTransaction();
               __preparedStmtOfUpdateChatType.release(_stmt);
            }
            return _result;
         }
      }, $completion);
   }

   /**
    * Moves the last-message time and info forward for one chat. Returns the number of rows
    * changed: 0 when the chat is missing or its stored time is not older than lmTime.
    */
   @Override
   public Object updateChatHistory(final String chId, final Long lmTime, final String lmsgInfo, final Continuation<? super Integer> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessage.acquire();
            // A null lmTime binds NULL to both LMTIME and the guard. LMTIME < NULL is never true,
            // so the call then changes nothing.
            if (lmTime == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindLong(1, lmTime);
            }
            if (lmsgInfo == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, lmsgInfo);
            }
            if (chId == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, chId);
            }
            // The same time is bound again for the LMTIME<? guard.
            if (lmTime == null) {
               _stmt.bindNull(4);
            } else {
               _stmt.bindLong(4, lmTime);
            }
            __db.beginTransaction();
            Integer _result;
            try {
               // Returns 0 rather than failing when the guard rejects the update, so callers must
               // read the count to learn whether the time moved.
               _result = _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
            } finally {
               __db.endTransaction();
               __preparedStmtOfUpdateLastMessage.release(_stmt);
            }
            return _result;
         }
      }, $completion);
   }

   /**
    * Blocking form of getCommonChatHistories, with the same lenient lookups and defaults. It
    * returns CommonChatHistory rows from a caller-built query, run on the caller's thread.
    */
   @Override
   public List<CommonChatHistory> getChatHistories(final SupportSQLiteQuery query) {
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, query, false, null);

      ArrayList<CommonChatHistory> result;
      try {
         int titleindex = CursorUtil.getColumnIndex(_cursor, "OPEN");
         int SCIDCountindex = CursorUtil.getColumnIndex(_cursor, "SCIDCOUNT");
         int channelPhotoIdindex = CursorUtil.getColumnIndex(_cursor, "channelphotoid");
         int channelPhotoTypeindex = CursorUtil.getColumnIndex(_cursor, "channeltype");
         int SCIDListindex = CursorUtil.getColumnIndex(_cursor, "SCIDLIST");
         int botPhotoIdindex = CursorUtil.getColumnIndex(_cursor, "botphotoid");
         int botPhotoTitleindex = CursorUtil.getColumnIndex(_cursor, "bottype");
         int msgPostFailureCountindex = CursorUtil.getColumnIndex(_cursor, "failurecount");
         int commonIdindex = CursorUtil.getColumnIndex(_cursor, "_id");
         int chIdindex = CursorUtil.getColumnIndex(_cursor, "CHATID");
         int chTitleindex = CursorUtil.getColumnIndex(_cursor, "TITLE");
         int typeindex = CursorUtil.getColumnIndex(_cursor, "TYPE");
         int lMsgInfoindex = CursorUtil.getColumnIndex(_cursor, "LMSGINFO");
         int cStatusindex = CursorUtil.getColumnIndex(_cursor, "CSTATUS");
         int lmTimeindex = CursorUtil.getColumnIndex(_cursor, "LMTIME");
         int unReadindex = CursorUtil.getColumnIndex(_cursor, "UNREAD");
         int activeParticipantsindex = CursorUtil.getColumnIndex(_cursor, "ACTIVEPARTICIPANTS");
         int actPartSenderIdindex = CursorUtil.getColumnIndex(_cursor, "ACTPARTSENDERID");
         int participantsCountindex = CursorUtil.getColumnIndex(_cursor, "PARTICIPANTSCOUNT");
         int syncindex = CursorUtil.getColumnIndex(_cursor, "SYNC");
         int isPrivateindex = CursorUtil.getColumnIndex(_cursor, "ISPRIVATE");
         int isTypingindex = CursorUtil.getColumnIndex(_cursor, "ISTYPING");
         int draftIndex = CursorUtil.getColumnIndex(_cursor, "DRAFT");
         int draftTimeindex = CursorUtil.getColumnIndex(_cursor, "DRAFTTIME");
         int muteIntervalindex = CursorUtil.getColumnIndex(_cursor, "MUTEINTERVAL");
         int cTypeindex = CursorUtil.getColumnIndex(_cursor, "CTYPE");
         int lSenderindex = CursorUtil.getColumnIndex(_cursor, "LSENDER");
         int typingsTimeindex = CursorUtil.getColumnIndex(_cursor, "TYPINGSTIME");
         int deletedindex = CursorUtil.getColumnIndex(_cursor, "DELETED");
         int clearedindex = CursorUtil.getColumnIndex(_cursor, "CLEARED");
         int uStatusindex = CursorUtil.getColumnIndex(_cursor, "USTATUS");
         int pinnedindex = CursorUtil.getColumnIndex(_cursor, "PINNED");
         int unReadTimeindex = CursorUtil.getColumnIndex(_cursor, "UNREADTIME");
         int addInfoindex = CursorUtil.getColumnIndex(_cursor, "ADDINFO");
         int isCustomGroupindex = CursorUtil.getColumnIndex(_cursor, "IS_CUSTOM_GROUP");
         int LMsgMetaindex = CursorUtil.getColumnIndex(_cursor, "LMSGMETA");
         int msgModifiedindex = CursorUtil.getColumnIndex(_cursor, "MSGMODIFIED");
         int scrollTimeindex = CursorUtil.getColumnIndex(_cursor, "SCROLLTIME");
         int isGuestChatindex = CursorUtil.getColumnIndex(_cursor, "ISGUESTCHAT");
         int lReadMsgUIdindex = CursorUtil.getColumnIndex(_cursor, "LRMSGUID");
         int offLineTimeindex = CursorUtil.getColumnIndex(_cursor, "OFFLINETIME");
         int creatorindex = CursorUtil.getColumnIndex(_cursor, "CREATOR");
         // Sized from getCount before the loop, as in the other readers.
         result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            Integer tmpTitle;
            // Each field is read only when its column exists and is not NULL. These if/else blocks
            // yield the same values as the conditional expressions in the suspend variants.
            if (titleindex != -1 && !_cursor.isNull(titleindex)) {
               tmpTitle = _cursor.getInt(titleindex);
            } else {
               tmpTitle = null;
            }

            String tmpSCIDCount;
            if (SCIDCountindex != -1 && !_cursor.isNull(SCIDCountindex)) {
               tmpSCIDCount = _cursor.getString(SCIDCountindex);
            } else {
               tmpSCIDCount = null;
            }

            String tmp_channelPhotoId;
            if (channelPhotoIdindex != -1 && !_cursor.isNull(channelPhotoIdindex)) {
               tmp_channelPhotoId = _cursor.getString(channelPhotoIdindex);
            } else {
               tmp_channelPhotoId = null;
            }

            Integer tmp_channelPhotoType;
            if (channelPhotoTypeindex != -1 && !_cursor.isNull(channelPhotoTypeindex)) {
               tmp_channelPhotoType = _cursor.getInt(channelPhotoTypeindex);
            } else {
               tmp_channelPhotoType = null;
            }

            String tmp_SCIDList;
            if (SCIDListindex != -1 && !_cursor.isNull(SCIDListindex)) {
               tmp_SCIDList = _cursor.getString(SCIDListindex);
            } else {
               tmp_SCIDList = null;
            }

            String tmp_botPhotoId;
            if (botPhotoIdindex != -1 && !_cursor.isNull(botPhotoIdindex)) {
               tmp_botPhotoId = _cursor.getString(botPhotoIdindex);
            } else {
               tmp_botPhotoId = null;
            }

            Integer tmp_botPhotoTitle;
            if (botPhotoTitleindex != -1 && !_cursor.isNull(botPhotoTitleindex)) {
               tmp_botPhotoTitle = _cursor.getInt(botPhotoTitleindex);
            } else {
               tmp_botPhotoTitle = null;
            }

            int tmp_msgPostFailureCount;
            // No isNull check here, so a present but NULL failurecount reads as 0 through getInt,
            // the same as an absent column.
            if (msgPostFailureCountindex != -1) {
               tmp_msgPostFailureCount = _cursor.getInt(msgPostFailureCountindex);
            } else {
               tmp_msgPostFailureCount = 0;
            }

            int tmp_pkId;
            // _id defaults to 0 when the query does not select it. Writing such an entity back
            // would bind 0, which the insert's nullif turns into NULL.
            if (commonIdindex != -1) {
               tmp_pkId = _cursor.getInt(commonIdindex);
            } else {
               tmp_pkId = 0;
            }

            String tmp_chatId;
            if (chIdindex != -1 && !_cursor.isNull(chIdindex)) {
               tmp_chatId = _cursor.getString(chIdindex);
            } else {
               tmp_chatId = null;
            }

            String tmp_chTitle;
            if (chTitleindex != -1 && !_cursor.isNull(chTitleindex)) {
               tmp_chTitle = _cursor.getString(chTitleindex);
            } else {
               tmp_chTitle = null;
            }

            Integer tmp_type;
            if (typeindex != -1 && !_cursor.isNull(typeindex)) {
               tmp_type = _cursor.getInt(typeindex);
            } else {
               tmp_type = null;
            }

            String tmp_lMsgInfo;
            if (lMsgInfoindex != -1 && !_cursor.isNull(lMsgInfoindex)) {
               tmp_lMsgInfo = _cursor.getString(lMsgInfoindex);
            } else {
               tmp_lMsgInfo = null;
            }

            Integer tmp_cStatus;
            if (cStatusindex != -1 && !_cursor.isNull(cStatusindex)) {
               tmp_cStatus = _cursor.getInt(cStatusindex);
            } else {
               tmp_cStatus = null;
            }

            Long tmp_lmTime;
            if (lmTimeindex != -1 && !_cursor.isNull(lmTimeindex)) {
               tmp_lmTime = _cursor.getLong(lmTimeindex);
            } else {
               tmp_lmTime = null;
            }

            Integer tmpunRead;
            if (unReadindex != -1 && !_cursor.isNull(unReadindex)) {
               tmpunRead = _cursor.getInt(unReadindex);
            } else {
               tmpunRead = null;
            }

            String tmp_activeParticipants;
            if (activeParticipantsindex != -1 && !_cursor.isNull(activeParticipantsindex)) {
               tmp_activeParticipants = _cursor.getString(activeParticipantsindex);
            } else {
               tmp_activeParticipants = null;
            }

            String tmp_actPartSenderId;
            if (actPartSenderIdindex != -1 && !_cursor.isNull(actPartSenderIdindex)) {
               tmp_actPartSenderId = _cursor.getString(actPartSenderIdindex);
            } else {
               tmp_actPartSenderId = null;
            }

            Integer tmp_participantsCount;
            if (participantsCountindex != -1 && !_cursor.isNull(participantsCountindex)) {
               tmp_participantsCount = _cursor.getInt(participantsCountindex);
            } else {
               tmp_participantsCount = null;
            }

            Integer tmp_sync;
            if (syncindex != -1 && !_cursor.isNull(syncindex)) {
               tmp_sync = _cursor.getInt(syncindex);
            } else {
               tmp_sync = null;
            }

            Integer tmp_isPrivate;
            if (isPrivateindex != -1 && !_cursor.isNull(isPrivateindex)) {
               tmp_isPrivate = _cursor.getInt(isPrivateindex);
            } else {
               tmp_isPrivate = null;
            }

            String tmp_isTyping;
            if (isTypingindex != -1 && !_cursor.isNull(isTypingindex)) {
               tmp_isTyping = _cursor.getString(isTypingindex);
            } else {
               tmp_isTyping = null;
            }

            String tmp_draft;
            if (draftIndex != -1 && !_cursor.isNull(draftIndex)) {
               tmp_draft = _cursor.getString(draftIndex);
            } else {
               tmp_draft = null;
            }

            Integer tmp_draftTime;
            if (draftTimeindex != -1 && !_cursor.isNull(draftTimeindex)) {
               tmp_draftTime = _cursor.getInt(draftTimeindex);
            } else {
               tmp_draftTime = null;
            }

            Long tmp_muteInterval;
            if (muteIntervalindex != -1 && !_cursor.isNull(muteIntervalindex)) {
               tmp_muteInterval = _cursor.getLong(muteIntervalindex);
            } else {
               tmp_muteInterval = null;
            }

            Integer tmp_cType;
            if (cTypeindex != -1 && !_cursor.isNull(cTypeindex)) {
               tmp_cType = _cursor.getInt(cTypeindex);
            } else {
               tmp_cType = null;
            }

            String tmp_lSender;
            if (lSenderindex != -1 && !_cursor.isNull(lSenderindex)) {
               tmp_lSender = _cursor.getString(lSenderindex);
            } else {
               tmp_lSender = null;
            }

            Integer tmp_typingsTime;
            if (typingsTimeindex != -1 && !_cursor.isNull(typingsTimeindex)) {
               tmp_typingsTime = _cursor.getInt(typingsTimeindex);
            } else {
               tmp_typingsTime = null;
            }

            Integer tmp_deleted;
            if (deletedindex != -1 && !_cursor.isNull(deletedindex)) {
               tmp_deleted = _cursor.getInt(deletedindex);
            } else {
               tmp_deleted = null;
            }

            Integer tmp_cleared;
            if (clearedindex != -1 && !_cursor.isNull(clearedindex)) {
               tmp_cleared = _cursor.getInt(clearedindex);
            } else {
               tmp_cleared = null;
            }

            String tmp_uStatus;
            if (uStatusindex != -1 && !_cursor.isNull(uStatusindex)) {
               tmp_uStatus = _cursor.getString(uStatusindex);
            } else {
               tmp_uStatus = null;
            }

            String tmp_pinned;
            if (pinnedindex != -1 && !_cursor.isNull(pinnedindex)) {
               tmp_pinned = _cursor.getString(pinnedindex);
            } else {
               tmp_pinned = null;
            }

            String tmp_unReadTime;
            if (unReadTimeindex != -1 && !_cursor.isNull(unReadTimeindex)) {
               tmp_unReadTime = _cursor.getString(unReadTimeindex);
            } else {
               tmp_unReadTime = null;
            }

            String tmp_addInfo;
            if (addInfoindex != -1 && !_cursor.isNull(addInfoindex)) {
               tmp_addInfo = _cursor.getString(addInfoindex);
            } else {
               tmp_addInfo = null;
            }

            Integer tmp_isCustomGroup;
            if (isCustomGroupindex != -1 && !_cursor.isNull(isCustomGroupindex)) {
               tmp_isCustomGroup = _cursor.getInt(isCustomGroupindex);
            } else {
               tmp_isCustomGroup = null;
            }

            String tmp_lMsgMeta;
            if (LMsgMetaindex != -1 && !_cursor.isNull(LMsgMetaindex)) {
               tmp_lMsgMeta = _cursor.getString(LMsgMetaindex);
            } else {
               tmp_lMsgMeta = null;
            }

            String tmp_msgModified;
            if (msgModifiedindex != -1 && !_cursor.isNull(msgModifiedindex)) {
               tmp_msgModified = _cursor.getString(msgModifiedindex);
            } else {
               tmp_msgModified = null;
            }

            String tmp_scrollTime;
            if (scrollTimeindex != -1 && !_cursor.isNull(scrollTimeindex)) {
               tmp_scrollTime = _cursor.getString(scrollTimeindex);
            } else {
               tmp_scrollTime = null;
            }

            Integer tmp_isGuestChat;
            if (isGuestChatindex != -1 && !_cursor.isNull(isGuestChatindex)) {
               tmp_isGuestChat = _cursor.getInt(isGuestChatindex);
            } else {
               tmp_isGuestChat = null;
            }

            String tmp_lReadMsgUId;
            if (lReadMsgUIdindex != -1 && !_cursor.isNull(lReadMsgUIdindex)) {
               tmp_lReadMsgUId = _cursor.getString(lReadMsgUIdindex);
            } else {
               tmp_lReadMsgUId = null;
            }

            Integer tmp_offlineTime;
            if (offLineTimeindex != -1 && !_cursor.isNull(offLineTimeindex)) {
               tmp_offlineTime = _cursor.getInt(offLineTimeindex);
            } else {
               tmp_offlineTime = null;
            }

            String tmp_creator;
            if (creatorindex != -1 && !_cursor.isNull(creatorindex)) {
               tmp_creator = _cursor.getString(creatorindex);
            } else {
               tmp_creator = null;
            }

            // All 34 table values go into the entity in insert order; the eight extra values are
            // kept out of it.
            ChatHistoryEntity chatHistoryEntity = new ChatHistoryEntity(tmp_pkId, tmp_chatId, tmp_chTitle, tmp_type, tmp_lMsgInfo, tmp_cStatus, tmp_lmTime, tmpunRead, tmp_activeParticipants, tmp_actPartSenderId, tmp_participantsCount, tmp_sync, tmp_isPrivate, tmp_isTyping, tmp_draft, tmp_draftTime, tmp_muteInterval, tmp_cType, tmp_lSender, tmp_typingsTime, tmp_deleted, tmp_cleared, tmp_uStatus, tmp_pinned, tmp_unReadTime, tmp_addInfo, tmp_isCustomGroup, tmp_lMsgMeta, tmp_msgModified, tmp_scrollTime, tmp_isGuestChat, tmp_lReadMsgUId, tmp_offlineTime, tmp_creator);
            CommonChatHistory commonChatHistory = new CommonChatHistory(chatHistoryEntity, tmpTitle, tmpSCIDCount, tmp_channelPhotoId, tmp_channelPhotoType, tmp_SCIDList, tmp_botPhotoId, tmp_botPhotoTitle, tmp_msgPostFailureCount);
            result.add(commonChatHistory);
         }
      } finally {
         // The caller keeps ownership of query, so only the cursor is closed.
         _cursor.close();
      }

      return result;
   }

   /**
    * Runs the caller's statement inside an explicit transaction on the transaction executor and
    * returns the first column of the first row, or null. Unlike update, the whole call commits or
    * rolls back as one unit, and the signal can cancel it.
    */
   @Override
   public Object updateChatHistory(final SupportSQLiteQuery sqlQuery, final Continuation<? super Long> $completion) {
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, true, cancellationSignal, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            __db.beginTransaction();
            Long _result;
            try {
               // Starts as null, so a statement that yields no row returns null.
               _result = null;
               Cursor _cursor = DBUtil.query(__db, sqlQuery, false, null);
               try {
                  // Example: a result row with 7 in column 0 returns 7L, while a NULL there or no
                  // row at all leaves null.
                  if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                     _result = _cursor.getLong(0);
                  }
                  // Success is marked inside the cursor's try, after the read. If the query or the
                  // read throws, the transaction ends without success and rolls back.
                  __db.setTransactionSuccessful();
               } finally {
                  _cursor.close();
               }
            } finally {
               // Runs after the inner finally has closed the cursor, so the cursor never outlives
               // the transaction.
               __db.endTransaction();
            }
            return _result;
         }
      }, $completion);
   }
}
