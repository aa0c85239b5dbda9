/*
 * Room queries over stored engagement batches: reading, counting, deleting and pruning rows.
 */
package com.zoho.apptics.core.engage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
internal interface EngagementDao {
    @Insert
    suspend fun insert(stats: EngagementStats): Long

    @Query("SELECT COUNT(*) FROM EngagementStats")
    suspend fun count(): Int

    @Query("SELECT * FROM EngagementStats ORDER BY rowId ASC")
    suspend fun getAll(): List<EngagementStats>

    @Query("DELETE FROM EngagementStats WHERE rowId = :rowId")
    suspend fun delete(rowId: Int)

    /**
     * Counted up by the sync after each failed upload, then checked by
     * deleteWithSyncFailedThreshold.
     */
    @Query("UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = :rowId")
    suspend fun updateSyncFailedCounter(rowId: Int)

    @Query("DELETE FROM EngagementStats WHERE syncFailedCounter >= :threshold")
    suspend fun deleteWithSyncFailedThreshold(threshold: Int)

    /**
     * Rows with sessionStartTime 0 are never aged out by this query.
     */
    @Query("DELETE FROM EngagementStats WHERE sessionStartTime < :timeInMillisBefore AND sessionStartTime != 0")
    suspend fun deleteOlderEngagements(timeInMillisBefore: Long)
}
