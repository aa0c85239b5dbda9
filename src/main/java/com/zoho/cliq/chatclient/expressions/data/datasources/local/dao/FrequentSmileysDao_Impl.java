/*
 * Room DAO implementation over the frequent_smileys table, which holds a usage count for each
 * smiley code and type. Single-statement writes go through CoroutinesRoom.execute and wrap their
 * work in an explicit begin, mark-successful, end sequence, so a thrown exception rolls it back.
 * Reads are Flows that re-run their query whenever Room reports a change to frequent_smileys. The
 * two multi-step writes are handed to FrequentSmileysTransactionFunction under withTransaction,
 * which calls back into the interface's default bodies. deleteFrequentSmileys is the one blocking
 * method.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class FrequentSmileysDao_Impl implements FrequentSmileysDao {
    private final RoomDatabase __db;
    /**
     * Conflicting rows are overwritten; used by insertFrequentSmileys.
     */
    private final EntityInsertionAdapter<FrequentSmileysEntity> __insertionAdapterOfFrequentSmileysEntity;
    /**
     * Conflicting rows are left as they are; used by insertFrequentSmiley.
     */
    private final EntityInsertionAdapter<FrequentSmileysEntity> __insertionAdapterOfFrequentSmileysEntity_1;
    /**
     * Shared statements are compiled once and handed out by acquire; each caller must release
     * them, which the finally blocks below do.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFrequentSmileys;
    private final SharedSQLiteStatement __preparedStmtOfUpdateUsageCount;

    public FrequentSmileysDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfFrequentSmileysEntity = new EntityInsertionAdapter<FrequentSmileysEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `frequent_smileys` (`smiley_code`,`smiley_type`,`usage_count`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FrequentSmileysEntity frequentSmileysEntity) {
                // Columns are bound 1 code, 2 type, 3 usage count to match the VALUES order; a
                // null code is stored as SQL NULL rather than throwing.
                if (frequentSmileysEntity.getCode() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, frequentSmileysEntity.getCode());
                }
                supportSQLiteStatement.bindLong(2, (long) frequentSmileysEntity.getType());
                supportSQLiteStatement.bindLong(3, frequentSmileysEntity.getUsageCount());
            }
        };
        this.__insertionAdapterOfFrequentSmileysEntity_1 = new EntityInsertionAdapter<FrequentSmileysEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // With OR IGNORE a conflicting row is skipped, so insertAndReturnId yields -1 for
                // it instead of a row id.
                return "INSERT OR IGNORE INTO `frequent_smileys` (`smiley_code`,`smiley_type`,`usage_count`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FrequentSmileysEntity frequentSmileysEntity) {
                if (frequentSmileysEntity.getCode() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, frequentSmileysEntity.getCode());
                }
                supportSQLiteStatement.bindLong(2, (long) frequentSmileysEntity.getType());
                supportSQLiteStatement.bindLong(3, frequentSmileysEntity.getUsageCount());
            }
        };
        this.__preparedStmtOfDeleteFrequentSmileys = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM frequent_smileys";
            }
        };
        this.__preparedStmtOfUpdateUsageCount = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Adds a delta rather than setting a value: a stored count of 3 with usageCount 2
                // becomes 5. No row is created when code and type match nothing, and a null code
                // never matches because NULL = NULL is not true in SQL.
                return "UPDATE frequent_smileys SET usage_count = usage_count + ? WHERE smiley_code=? AND smiley_type = ?";
            }
        };
    }

    /**
     * No type converters are needed, since every column maps to a String, int or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object updateUsageCount(final long usageCount, final String code, final int type, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Parameters are bound in placeholder order: 1 the delta, 2 the code, 3 the type.
                SupportSQLiteStatement acquire = FrequentSmileysDao_Impl.this.__preparedStmtOfUpdateUsageCount.acquire();
                acquire.bindLong(1, usageCount);
                String smileyCode = code;
                if (smileyCode == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, smileyCode);
                }
                acquire.bindLong(3, (long) type);
                FrequentSmileysDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    FrequentSmileysDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and failure alike: without setTransactionSuccessful the end
                    // rolls back, and the statement is released so the next caller can acquire it.
                    FrequentSmileysDao_Impl.this.__db.endTransaction();
                    FrequentSmileysDao_Impl.this.__preparedStmtOfUpdateUsageCount.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public void deleteFrequentSmileys() {
        // Rejects calls made from a coroutine context inherited from a withTransaction block,
        // where this blocking call would run outside that transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteFrequentSmileys.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row; on an empty table it changes nothing and still commits.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteFrequentSmileys.release(acquire);
        }
    }

    @Override
    public Object insertFrequentSmileys(final List<FrequentSmileysEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                FrequentSmileysDao_Impl.this.__db.beginTransaction();
                try {
                    // The whole list is written in one transaction, so a failure part way leaves
                    // none of it stored; an empty list commits without writing.
                    FrequentSmileysDao_Impl.this.__insertionAdapterOfFrequentSmileysEntity.insert(list);
                    FrequentSmileysDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FrequentSmileysDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertOrUpdateFrequentSmileys(List<FrequentSmileysEntity> list, Continuation<? super Unit> continuation) {
        final List<FrequentSmileysEntity> list2 = list;
        // kind 1 selects the interface's default insertOrUpdateFrequentSmileys body, run inside
        // withTransaction so its steps commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.__db, new FrequentSmileysTransactionFunction(this, list2, 1), continuation);
    }

    @Override
    public Object insertFrequentSmiley(final FrequentSmileysEntity frequentSmileysEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                FrequentSmileysDao_Impl.this.__db.beginTransaction();
                try {
                    // Yields the new row id, or -1 when OR IGNORE skipped the row because it
                    // conflicted.
                    long insertAndReturnId = FrequentSmileysDao_Impl.this.__insertionAdapterOfFrequentSmileysEntity_1.insertAndReturnId(frequentSmileysEntity);
                    FrequentSmileysDao_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    FrequentSmileysDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<FrequentSmileysEntity>> getFrequentSmileys() {
        // Orders by type ascending, then most used first, then code alphabetically as tiebreak:
        // rows (a,0,2), (b,1,9), (c,0,5) come back as c, a, b.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM frequent_smileys ORDER BY smiley_type, usage_count DESC, smiley_code ASC", 0);
        // false means the Callable runs without a transaction; the table array tells Room which
        // invalidations re-run it.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"frequent_smileys"}, new Callable<List<FrequentSmileysEntity>>() {
            @Override
            public List<FrequentSmileysEntity> call() throws Exception {
                Cursor query = DBUtil.query(FrequentSmileysDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "smiley_code");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "smiley_type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "usage_count");
                    ArrayList<FrequentSmileysEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // A NULL code column is read back as a null code.
                        arrayList.add(new FrequentSmileysEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            // The pooled query is released only when the Callable is garbage-collected, because
            // the Flow may run it many times.
            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public Flow<List<FrequentSmileysEntity>> getTopFiveFrequentSmileys() {
        // Only type 1 rows, five highest counts; at equal counts code ascending decides, so with
        // six rows all at count 4 the one with the last code is dropped.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from frequent_smileys WHERE smiley_type = 1 ORDER BY usage_count DESC, smiley_code ASC LIMIT 5", 0);
        // true runs the Callable on Room's transaction dispatcher; the transaction itself is
        // opened inside the Callable.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"frequent_smileys"}, new Callable<List<FrequentSmileysEntity>>() {
            @Override
            public List<FrequentSmileysEntity> call() throws Exception {
                FrequentSmileysDao_Impl.this.__db.beginTransaction();
                try {
                    Cursor query = DBUtil.query(FrequentSmileysDao_Impl.this.__db, acquire, false, null);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "smiley_code");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "smiley_type");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "usage_count");
                        ArrayList<FrequentSmileysEntity> arrayList = new ArrayList<>(query.getCount());
                        while (query.moveToNext()) {
                            arrayList.add(new FrequentSmileysEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3)));
                        }
                        // Marked successful only after every row is read; the cursor is closed
                        // before the transaction ends.
                        FrequentSmileysDao_Impl.this.__db.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        query.close();
                    }
                } finally {
                    FrequentSmileysDao_Impl.this.__db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public Object deleteAndInsertSmileys(final List<FrequentSmileysEntity> list, Continuation<? super Unit> continuation) {
        // kind 0 selects the interface's default deleteAndInsertSmileys body, run inside
        // withTransaction so the delete and insert commit together.
        return RoomDatabaseKt.withTransaction(this.__db, new FrequentSmileysTransactionFunction(this, list, 0), continuation);
    }
}
