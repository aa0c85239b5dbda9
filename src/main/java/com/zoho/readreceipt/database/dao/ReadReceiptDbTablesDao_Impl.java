/*
 * Deletes stored read-receipt data through Room. `deleteReadReceiptDetails` runs one reusable
 * `DELETE` over the whole `read_receipt_details` table inside its own transaction. `clearRoomDB`
 * wraps the interface's default `clearRoomDB` in a transaction, so everything that default does
 * commits or rolls back together.
 */
package com.zoho.readreceipt.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadReceiptDbTablesDao_Impl implements ReadReceiptDbTablesDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReadReceiptDetails;

  public ReadReceiptDbTablesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The SQL is supplied on demand and the compiled statement is shared between calls, so each
    // `acquire` must be matched by a `release`.
    this.__preparedStmtOfDeleteReadReceiptDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from read_receipt_details";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearRoomDB() {
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside a transaction
      ReadReceiptDbTablesDao.DefaultImpls.clearRoomDB(this);
      // Without this mark, `endTransaction` rolls back everything the default implementation did.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReadReceiptDetails() {
    // Throws if the caller is inside a suspending (coroutine) transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReadReceiptDetails.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after `endTransaction` and inside `finally`, so the shared statement goes back
      // for reuse even when the delete throws.
      __preparedStmtOfDeleteReadReceiptDetails.release(_stmt);
    }
  }
}
