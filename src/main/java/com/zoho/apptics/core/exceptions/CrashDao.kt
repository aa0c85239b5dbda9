/*
 * Room data access for stored crash rows: insert, find pending crashes per device and user pair,
 * count, and prune rows by id, by repeated sync failures or by age.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
internal interface CrashDao {
    @Insert
    suspend fun insert(crash: CrashStats): Long

    /**
     * Returns one row per device/user pair, so callers learn which pairs have crashes.
     */
    @Query("SELECT * FROM CrashStats GROUP BY deviceRowId, userRowId")
    suspend fun getCrashGroups(): List<CrashStats>

    /**
     * Returns only the next row after fromRowId for the pair, so callers can page one crash at a
     * time by passing the last rowId.
     */
    @Query("SELECT * FROM CrashStats WHERE deviceRowId = :deviceRowId AND userRowId = :userRowId AND rowId > :fromRowId LIMIT 1")
    suspend fun getCrash(deviceRowId: Int, userRowId: Int, fromRowId: Int): CrashStats?

    @Query("SELECT COUNT(*) FROM CrashStats")
    suspend fun count(): Int

    @Query("DELETE FROM CrashStats WHERE rowId IN (:ids)")
    suspend fun deleteCrashes(ids: List<Int>)

    @Query("UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (:ids)")
    suspend fun updateSyncFailedCounter(ids: List<Int>)

    /**
     * Works with updateSyncFailedCounter: rows whose failures reach the threshold are dropped.
     */
    @Query("DELETE FROM CrashStats WHERE syncFailedCounter >= :threshold")
    suspend fun deleteCrashesWithSyncFailedThresold(threshold: Int)

    /**
     * Rows with a sessionStartTime of 0 are never removed by age.
     */
    @Query("DELETE FROM CrashStats WHERE sessionStartTime < :timeInMillisBefore AND sessionStartTime != 0")
    suspend fun deleteOlderCrash(timeInMillisBefore: Long)
}
