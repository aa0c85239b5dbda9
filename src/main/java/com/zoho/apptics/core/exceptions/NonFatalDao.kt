/*
 * Room data access for the NonFatalStats table: rows are inserted, pruned by age, by row id or by
 * failure count, and read back. A reader can take one row per device and user pair from
 * getNonFatalGroups, then step through that pair's rows one at a time by passing the last rowId
 * seen to getNonFatal.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface NonFatalDao {
    @Insert
    suspend fun insert(nonFatalStats: NonFatalStats)

    /**
     * Rows whose sessionStartTime is 0 are never removed by this age cutoff.
     */
    @Query("DELETE FROM NonFatalStats WHERE sessionStartTime < :timeInMillisBefore AND sessionStartTime != 0")
    suspend fun deleteOlderNonFatals(timeInMillisBefore: Long)

    @Query("UPDATE NonFatalStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (:ids)")
    suspend fun updateSyncFailedCounter(ids: List<Int>)

    @Query("DELETE FROM NonFatalStats WHERE rowId IN (:ids)")
    suspend fun deleteNonFatals(ids: List<Int>)

    /**
     * The comparison is strict: with threshold 3, rows at 3 stay and rows at 4 or more go.
     */
    @Query("DELETE FROM NonFatalStats WHERE syncFailedCounter > :threshold")
    suspend fun deleteNonFatalsWithSyncFailedThresold(threshold: Int)

    @Query("DELETE FROM NonFatalStats WHERE rowId in (:rowIds)")
    suspend fun deleteOlderNonFatal(rowIds: List<Int>)

    /**
     * Row ids come back in ascending order.
     */
    @Query("SELECT rowId FROM NonFatalStats WHERE sessionId = :sessionId ORDER BY rowId ASC")
    suspend fun getNonFatalRowIdsForSessionId(sessionId: Long): List<Int>?

    @Query("SELECT * FROM NonFatalStats WHERE deviceRowId = :deviceRowId AND userRowId = :userRowId AND rowId > :fromRowId LIMIT 1")
    suspend fun getNonFatal(deviceRowId: Int, userRowId: Int, fromRowId: Int): NonFatalStats?

    @Query("SELECT * FROM NonFatalStats GROUP BY deviceRowId, userRowId")
    suspend fun getNonFatalGroups(): List<NonFatalStats>?
}
