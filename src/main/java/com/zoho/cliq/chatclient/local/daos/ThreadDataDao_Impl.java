/*
 * Backs ThreadDataDao on a RoomDatabase. The two reads become Flows that re-run their query
 * whenever thread_data changes. The two writes run the interface's default bodies, which hand the
 * maps to ThreadUtil, inside one suspending Room transaction. Each read acquires its statement
 * once, when the Flow is built, and reuses it for every re-run.
 */
package com.zoho.cliq.chatclient.local.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.zoho.cliq.chatclient.local.entities.pin.PinnedThreadChatUnreadCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThreadDataDao_Impl implements ThreadDataDao {
  // The database that every query and transaction runs on; its table invalidation is what makes
  // the Flows emit again.
  private final RoomDatabase __db;

  public ThreadDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Flow<Integer> observeThreadsByCount() {
    final String _sql = "SELECT COUNT(*) FROM thread_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false runs the query outside a transaction, and the table list makes Room call call()
    // again after each change that touches thread_data.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"thread_data"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so the null branches only cover an empty cursor or a
          // null cell.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only once the callable is collected, because
        // every re-run of the Flow reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<PinnedThreadChatUnreadCount>> getPinnedThreadChatsUnreadCount() {
    final String _sql = "SELECT thread_chat_id, thread_unread_message_count FROM thread_data WHERE is_pinned=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"thread_data"}, new Callable<List<PinnedThreadChatUnreadCount>>() {
      @Override
      public List<PinnedThreadChatUnreadCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These fixed indexes follow the SELECT column order, so reordering the query's columns
          // means changing them too.
          final int _cursorIndexOfThreadChatId = 0;
          final int _cursorIndexOfThreadUnreadMessageCount = 1;
          // Sized from the row count; when no thread is pinned the result is an empty list, not
          // null.
          final List<PinnedThreadChatUnreadCount> _result = new ArrayList<PinnedThreadChatUnreadCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PinnedThreadChatUnreadCount _item;
            final String _tmpThread_chat_id;
            if (_cursor.isNull(_cursorIndexOfThreadChatId)) {
              _tmpThread_chat_id = null;
            } else {
              _tmpThread_chat_id = _cursor.getString(_cursorIndexOfThreadChatId);
            }
            final int _tmpThread_unread_message_count;
            _tmpThread_unread_message_count = _cursor.getInt(_cursorIndexOfThreadUnreadMessageCount);
            _item = new PinnedThreadChatUnreadCount(_tmpThread_chat_id, _tmpThread_unread_message_count);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertOrUpdateThreadGetChats(final ArrayList<Hashtable<String, Object>> threadChats,
      final Continuation<? super Unit> $completion) {
    // Suspends until the ThreadUtil writes in the default body commit or roll back together; the
    // returned Object is either the result or the coroutine suspension marker.
    return RoomDatabaseKt.withTransaction(__db, new ThreadDataDaoInvoker(this, threadChats, 0), $completion);
  }

  @Override
  public Object insertOrUpdateThreadHandleChats(final ArrayList<Hashtable<?, ?>> threadChats,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new ThreadDataDaoInvoker(this, threadChats, 1), $completion);
  }

  public static Object insertOrUpdateThreadGetChatsLambda(final ThreadDataDao_Impl dao,
      final ArrayList threadChats, final Continuation continuation) {
    // Runs the interface's default body, which passes the list to
    // ThreadUtil.insertOrUpdateThreadGetChats with a null first argument.
    return ThreadDataDao.DefaultImpls.insertOrUpdateThreadGetChats(dao, threadChats, continuation);
  }

  public static Object insertOrUpdateThreadHandleChatsLambda(final ThreadDataDao_Impl dao,
      final ArrayList threadChats, final Continuation continuation) {
    return ThreadDataDao.DefaultImpls.insertOrUpdateThreadHandleChats(dao, threadChats, continuation);
  }

  // No type converters are needed, since the queries read only text and integer columns.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
