/*
 * Implements TokenDao over a RoomDatabase, holding one compiled statement or adapter for each
 * write and building a pooled query for each read. Each write runs inside a transaction that is
 * marked successful only after the statement returns, so an exception ends the transaction without
 * committing. Each read binds its arguments, runs the query, and copies the cursor rows column by
 * column into TokenTable objects, turning SQL NULL into Java null for the string columns. Cursors
 * and pooled queries are closed or released in finally blocks, so they are returned even when
 * mapping throws.
 */
package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenDao_Impl implements TokenDao {
  // Every statement and query is compiled against this database, and its transactions wrap each
  // write.
  private final RoomDatabase __db;

  // Binds all five TokenTable fields in the column order of its INSERT statement.
  private final EntityInsertionAdapter<TokenTable> __insertionAdapterOfTokenTable;

  // Deletes by the token column alone, which is the table's primary key.
  private final EntityDeletionOrUpdateAdapter<TokenTable> __deletionAdapterOfTokenTable;

  // Reused across update calls through acquire and release, so the UPDATE is compiled once rather
  // than on every call.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOf;

  public TokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenTable = new EntityInsertionAdapter<TokenTable>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, inserting a row whose token already exists, or whose ZUID and token pair
        // already exists, first removes the old row, so inserting the same token twice leaves one
        // row holding the newer values.
        return "INSERT OR REPLACE INTO `IAMOAuthTokens` (`ZUID`,`token`,`scopes`,`expiry`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenTable value) {
        if (value.ZUID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ZUID);
        }
        if (value.token == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.token);
        }
        if (value.scopes == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.scopes);
        }
        // expiry is a primitive long, so it is always bound as a number and needs no null branch.
        stmt.bindLong(4, value.expiry);
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
      }
    };
    this.__deletionAdapterOfTokenTable = new EntityDeletionOrUpdateAdapter<TokenTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `IAMOAuthTokens` WHERE `token` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenTable value) {
        if (value.token == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.token);
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ? WHERE ZUID = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOf = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ?";
        return _query;
      }
    };
  }

  // No type converters are needed because every column maps to String or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TokenTable token) {
    // Room's check that this blocking write is not made inside a suspending transaction; in that
    // case it throws instead of running.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTokenTable.insert(token);
      // Reached only when insert returns normally; if it throws, endTransaction in the finally
      // block ends the transaction without committing the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TokenTable token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose token equals this entity's token; a token with no matching row
      // deletes nothing and raises no error.
      __deletionAdapterOfTokenTable.handle(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String zuid, final String scopes, final String type, final String token,
      final long expiry) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Placeholders follow the SQL text, not the method signature: token, scopes and expiry fill
    // SET as 1 to 3, then zuid and type fill WHERE as 4 and 5.
    int _argIndex = 1;
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    _argIndex = 2;
    if (scopes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scopes);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, expiry);
    _argIndex = 4;
    // A null zuid binds SQL NULL, and ZUID = NULL is never true in SQL, so the update then changes
    // no rows; a null type behaves the same.
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    _argIndex = 5;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      // Changes every row with this ZUID and type, not just one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the compiled statement is available for the next update,
      // even when execution threw.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAllOf(final String zuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOf.acquire();
    int _argIndex = 1;
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    __db.beginTransaction();
    try {
      // Removes every token row for the user, whatever its type.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOf.release(_stmt);
    }
  }

  @Override
  public TokenTable get(final String zuid, final String type) {
    final String _sql = "SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
    // Acquires a pooled query sized for two bound arguments; the release in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before any row is read; getColumnIndexOrThrow
      // throws if the result lacks one of them.
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final TokenTable _result;
      // Only the first matching row is read, and any later rows with the same ZUID and type are
      // ignored; no match yields null.
      if(_cursor.moveToFirst()) {
        _result = new TokenTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _result.ZUID = null;
        } else {
          _result.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _result.token = null;
        } else {
          _result.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _result.scopes = null;
        } else {
          _result.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        _result.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TokenTable> getTokens(final String zuid, final String type) {
    final String _sql = "SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is presized to the cursor's row count and stays empty, not null, when no row
      // matches.
      final List<TokenTable> _result = new ArrayList<TokenTable>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once in the order the database
      // returns them, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final TokenTable _item;
        _item = new TokenTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _item.token = null;
        } else {
          _item.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _item.scopes = null;
        } else {
          _item.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        _item.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TokenTable> getAll() {
    final String _sql = "SELECT * FROM IAMOAuthTokens";
    // Takes zero bound arguments because the query selects every row for every user.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<TokenTable> _result = new ArrayList<TokenTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TokenTable _item;
        _item = new TokenTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _item.token = null;
        } else {
          _item.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _item.scopes = null;
        } else {
          _item.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        _item.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
