/*
 * Stores and reads AuthenticatorExternal rows in SQLite through the one RoomDatabase given to the
 * constructor. Reads pass SQL and positional arguments to the private query helper, which binds
 * them with bindArg and maps every cursor row to a new AuthenticatorExternal. Bulk updates and
 * deletes pass a SharedSQLiteStatement built in the constructor to update, which binds the same
 * way and returns the changed-row count. Entity inserts and deletes go through adapters whose
 * binding comes from bindEntity or the two key columns, and every read and write first calls
 * assertNotSuspendingTransaction.
 */
package com.zoho.accounts.oneauth.v2.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Room-style implementation of AuthenticatorDao over the AuthenticatorExternal table. Every write
 * runs in its own transaction, and every statement or query it takes is given back in a finally
 * block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthenticatorDao_Impl implements AuthenticatorDao {
  // Holds everything after the verb, with a leading space, so each insertion adapter prepends its
  // own conflict clause; its ten placeholders line up with indices 1 to 10 in bindEntity.
  private static final String INSERT_COLUMNS = " INTO `AuthenticatorExternal` (`zuid`,`secret`,`issuer`,`email`,`displayName`,`digits`,`period`,`sync`,`tpaCode`,`tpaCreatedTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";

  private final RoomDatabase __db;

  // The INSERT OR REPLACE adapter behind insert and insertAll: a row that clashes with an existing
  // key replaces the stored row.
  private final EntityInsertionAdapter<AuthenticatorExternal> __insertionAdapterOfAuthenticatorExternal;

  // The INSERT OR IGNORE adapter, used only by insertOnly: a clashing row is skipped and the
  // stored row kept.
  private final EntityInsertionAdapter<AuthenticatorExternal> __insertionAdapterOfAuthenticatorExternal_1;

  private final EntityDeletionOrUpdateAdapter<AuthenticatorExternal> __deletionAdapterOfAuthenticatorExternal;

  // Each shared statement is handed out by acquire and taken back by release inside update,
  // letting repeated calls reuse one statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateToNewlyAdded;

  private final SharedSQLiteStatement __preparedStmtOfUpdateToZohoUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDeletedAuthenticatorOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAuthenticatorOfUser;

  public AuthenticatorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthenticatorExternal = new EntityInsertionAdapter<AuthenticatorExternal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE" + INSERT_COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthenticatorExternal value) {
        bindEntity(stmt, value);
      }
    };
    this.__insertionAdapterOfAuthenticatorExternal_1 = new EntityInsertionAdapter<AuthenticatorExternal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE" + INSERT_COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthenticatorExternal value) {
        bindEntity(stmt, value);
      }
    };
    // Deletion matches on the primary key (zuid, secret) only.
    this.__deletionAdapterOfAuthenticatorExternal = new EntityDeletionOrUpdateAdapter<AuthenticatorExternal>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AuthenticatorExternal` WHERE `zuid` = ? AND `secret` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthenticatorExternal value) {
        stmt.bindString(1, value.getZuid());
        stmt.bindString(2, value.getSecret());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM AuthenticatorExternal";
      }
    };
    this.__preparedStmtOfUpdateToNewlyAdded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new sync value and 2 the zuid, so callers must pass them in that
        // order.
        return "UPDATE AuthenticatorExternal SET sync=? WHERE zuid = ?";
      }
    };
    this.__preparedStmtOfUpdateToZohoUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the new zuid and 2 the old one; every row of the old zuid moves to
        // the new one.
        return "UPDATE AuthenticatorExternal SET zuid = ? WHERE zuid = ?";
      }
    };
    this.__preparedStmtOfDeleteDeletedAuthenticatorOfUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM AuthenticatorExternal WHERE zuid = ? AND sync = ?";
      }
    };
    this.__preparedStmtOfDeleteAuthenticatorOfUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM AuthenticatorExternal WHERE zuid = ?";
      }
    };
  }

  // Column order: zuid=1, secret=2, issuer=3, email=4, displayName=5, digits=6, period=7, sync=8,
  // tpaCode=9 (nullable), tpaCreatedTime=10.
  private static void bindEntity(SupportSQLiteStatement stmt, AuthenticatorExternal value) {
    // bindString rejects null, so the getters for columns 1 to 5 must return non-null values.
    stmt.bindString(1, value.getZuid());
    stmt.bindString(2, value.getSecret());
    stmt.bindString(3, value.getIssuer());
    stmt.bindString(4, value.getEmail());
    stmt.bindString(5, value.getDisplayName());
    stmt.bindLong(6, value.getDigits());
    stmt.bindLong(7, value.getPeriod());
    stmt.bindLong(8, value.getSync());
    if (value.getTpaCode() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getTpaCode());
    }
    stmt.bindLong(10, value.getTpaCreatedTime());
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<AuthenticatorExternal> getAll() {
    return query("SELECT * FROM AuthenticatorExternal");
  }

  @Override
  public List<AuthenticatorExternal> getAuthenticatorList(final String zuid) {
    return query("SELECT * FROM AuthenticatorExternal WHERE zuid =?", zuid);
  }

  @Override
  public List<AuthenticatorExternal> getAuthenticatorBySync(final String zuid, final int syncType) {
    return query("SELECT * FROM AuthenticatorExternal WHERE zuid =? AND sync = ?", zuid, syncType);
  }

  @Override
  public List<AuthenticatorExternal> getAuthenticatorModified(final String zuid, final int added, final int modified, final int deleted) {
    // A row matches when its sync equals any of the three values; passing the same value twice
    // just repeats the test.
    return query("SELECT * FROM AuthenticatorExternal WHERE zuid =? AND (sync = ? OR sync = ? OR sync = ?)", zuid, added, modified, deleted);
  }

  @Override
  public List<AuthenticatorExternal> getDisplayAuthenticator(final int deleted, final String email) {
    // Under SQL's NULL rules a NULL email or sync makes != unknown, so such rows are left out
    // along with rows whose email equals the given one.
    return query("SELECT * FROM AuthenticatorExternal WHERE sync != ? AND email != ?", deleted, email);
  }

  @Override
  public List<AuthenticatorExternal> getDisplayAuthenticator(final int deleted) {
    return query("SELECT * FROM AuthenticatorExternal WHERE sync != ?", deleted);
  }

  @Override
  public List<AuthenticatorExternal> getDisplayAuthenticator(final String zuid, final int deleted, final String email) {
    return query("SELECT * FROM AuthenticatorExternal WHERE zuid =? AND sync != ? AND email != ?", zuid, deleted, email);
  }

  /** Null when no row matches. */
  @Override
  public AuthenticatorExternal getDefaultAuthenticator(final String zuid, final String issuer, final String email) {
    // Arguments go in placeholder order, email before issuer, not in parameter order. With no
    // ORDER BY, which of several matching rows comes first is up to SQLite.
    List<AuthenticatorExternal> rows = query("SELECT * FROM AuthenticatorExternal WHERE zuid =? AND email = ? AND issuer=?", zuid, email, issuer);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public void insert(final AuthenticatorExternal... authenticators) {
    // Checked before beginTransaction, so a call from a suspending transaction fails before any
    // write starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty varargs call writes nothing but still commits an empty transaction.
      __insertionAdapterOfAuthenticatorExternal.insert(Arrays.asList(authenticators));
      // Marking success only after the write means an exception skips it, and endTransaction then
      // rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<AuthenticatorExternal> authenticatorList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAuthenticatorExternal.insert(authenticatorList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOnly(final AuthenticatorExternal authenticators) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new rowid, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfAuthenticatorExternal_1.insertAndReturnId(authenticators);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AuthenticatorExternal authenticators) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the row matching the entity's zuid and secret; the count it returns is
      // dropped here.
      __deletionAdapterOfAuthenticatorExternal.handle(authenticators);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    update(__preparedStmtOfDeleteAll);
  }

  @Override
  public void updateToNewlyAdded(final String zuid, final int added) {
    // Arguments are given as added then zuid to match the statement's placeholder order.
    update(__preparedStmtOfUpdateToNewlyAdded, added, zuid);
  }

  @Override
  public void updateToZohoUser(final String zuid, final String oldZuid) {
    update(__preparedStmtOfUpdateToZohoUser, zuid, oldZuid);
  }

  @Override
  public int deleteDeletedAuthenticatorOfUser(final String userZuid, final int deleted) {
    return update(__preparedStmtOfDeleteDeletedAuthenticatorOfUser, userZuid, deleted);
  }

  @Override
  public int deleteAuthenticatorOfUser(final String userZuid) {
    return update(__preparedStmtOfDeleteAuthenticatorOfUser, userZuid);
  }

  /** Binds the arguments in order (String or Integer) and returns the number of rows changed. */
  private int update(final SharedSQLiteStatement statement, final Object... args) {
    // Binding happens before the transaction opens, and release follows endTransaction in the
    // finally block, so the statement is returned whether or not execution throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    for (int i = 0; i < args.length; i++) {
      // SQLite parameter indices start at 1, so argument i goes to index i + 1.
      bindArg(_stmt, i + 1, args[i]);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE or DELETE changed.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  private static void bindArg(final androidx.sqlite.db.SupportSQLiteProgram program, final int index, final Object arg) {
    // null binds SQL NULL, an Integer binds as a long, and anything else is cast to String, so
    // every argument must be null, an Integer or a String or a ClassCastException follows.
    if (arg == null) {
      program.bindNull(index);
    } else if (arg instanceof Integer) {
      program.bindLong(index, (Integer) arg);
    } else {
      program.bindString(index, (String) arg);
    }
  }

  private List<AuthenticatorExternal> query(final String _sql, final Object... args) {
    // acquire returns a query object sized for args.length bindings; release in the finally block
    // hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      bindArg(_statement, i + 1, args[i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading a wrong index.
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zuid");
      final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
      final int _cursorIndexOfIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "issuer");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfTpaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpaCode");
      final int _cursorIndexOfTpaCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tpaCreatedTime");
      // getCount presizes the list; an empty result gives an empty list, never null, which
      // getDefaultAuthenticator relies on.
      final List<AuthenticatorExternal> _result = new ArrayList<AuthenticatorExternal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Constructor arguments follow the column order of bindEntity; tpaCode is checked with
        // isNull so a stored NULL comes back as null.
        _result.add(new AuthenticatorExternal(
            _cursor.getString(_cursorIndexOfZuid),
            _cursor.getString(_cursorIndexOfSecret),
            _cursor.getString(_cursorIndexOfIssuer),
            _cursor.getString(_cursorIndexOfEmail),
            _cursor.getString(_cursorIndexOfDisplayName),
            _cursor.getInt(_cursorIndexOfDigits),
            _cursor.getInt(_cursorIndexOfPeriod),
            _cursor.getInt(_cursorIndexOfSync),
            _cursor.isNull(_cursorIndexOfTpaCode) ? null : _cursor.getString(_cursorIndexOfTpaCode),
            _cursor.getLong(_cursorIndexOfTpaCreatedTime)));
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
