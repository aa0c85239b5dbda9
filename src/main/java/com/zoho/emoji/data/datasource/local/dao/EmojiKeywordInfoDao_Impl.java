/*
 * Implements EmojiKeywordInfoDao on Room for the emoji_keyword_info table. The constructor builds
 * the insertion adapter once. insertOrUpdateEmojiKeywordInfo feeds a list through that adapter,
 * and getKeywordMatchedEmojis runs a LIKE query and maps each row to an EmojiEntity. Both methods
 * are Kotlin suspend functions seen from Java: each takes a Continuation and hands a Callable to
 * CoroutinesRoom.execute, which runs it and resumes the caller with its result.
 */
package com.zoho.emoji.data.datasource.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.emoji.data.datasource.local.entities.EmojiEntity;
import com.zoho.emoji.data.datasource.local.entities.EmojiKeywordInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmojiKeywordInfoDao_Impl implements EmojiKeywordInfoDao {
  private final RoomDatabase __db;

  // Holds the compiled INSERT statement and binding logic, reused for every row of every insert
  // call.
  private final EntityInsertionAdapter<EmojiKeywordInfoEntity> __insertionAdapterOfEmojiKeywordInfoEntity;

  public EmojiKeywordInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A row with the same keyword, emoji and lang replaces the stored one.
    this.__insertionAdapterOfEmojiKeywordInfoEntity = new EntityInsertionAdapter<EmojiKeywordInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `emoji_keyword_info` (`keyword`,`emoji`,`lang`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmojiKeywordInfoEntity value) {
        // Bind positions 1 to 3 follow the column order in createQuery: keyword, emoji, lang.
        stmt.bindString(1, value.getKeyword());
        stmt.bindString(2, value.getEmoji());
        stmt.bindString(3, value.getLang());
      }
    };
  }

  // This DAO needs no type converters. EmojiDatabase_Impl.getRequiredTypeConverters reports this
  // empty list for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertOrUpdateEmojiKeywordInfo(final List<EmojiKeywordInfoEntity> keywordInfoList,
      final Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run this Callable as transactional work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction: if any row fails, none are kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEmojiKeywordInfoEntity.insert(keywordInfoList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getKeywordMatchedEmojis(final String queryParam,
      final Continuation<? super List<EmojiEntity>> $completion) {
    // queryParam is bound as the whole LIKE pattern, so wildcards must come from the caller:
    // "smi%" matches "smile" and "smiley", while "smi" matches only "smi" (ignoring ASCII case).
    // The lang column is not filtered, so a keyword and emoji stored under two langs come back
    // twice.
    final String _sql = "SELECT emoji, keyword FROM emoji_keyword_info WHERE keyword LIKE ? ORDER BY keyword";
    // The statement has one bind slot. It is pooled and goes back to the pool through release() in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, queryParam);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EmojiEntity>>() {
      @Override
      public List<EmojiEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The selected columns come in the order of the SELECT: emoji, then keyword.
          final int _cursorIndexOfEmoji = 0;
          final int _cursorIndexOfKeyword = 1;
          // The list is sized to the cursor's row count, so adding rows does not reallocate it.
          final List<EmojiEntity> _result = new ArrayList<EmojiEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EmojiEntity _item;
            final String _tmpEmoji;
            _tmpEmoji = _cursor.getString(_cursorIndexOfEmoji);
            final String _tmpKeyword;
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            _item = new EmojiEntity(_tmpEmoji, _tmpKeyword);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released only after the cursor is closed, and on both normal return
          // and exception.
          _statement.release();
        }
      }
    }, $completion);
  }
}
