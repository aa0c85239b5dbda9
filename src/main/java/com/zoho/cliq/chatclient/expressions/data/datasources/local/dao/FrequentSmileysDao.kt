/*
 * Room access to the frequent_smileys usage table. Rows are either replaced wholesale in one
 * transaction or merged one by one. In a merge, an ignored insert falls back to adding the
 * incoming count onto the existing row. Reads are Flows ordered by type and then by usage.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FrequentSmileysDao {

    @Query("DELETE FROM frequent_smileys")
    fun deleteFrequentSmileys()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFrequentSmileys(entities: List<FrequentSmileysEntity>)

    /**
     * Clearing and refilling in one transaction keeps observers from seeing the empty table
     * between the two steps.
     */
    @Transaction
    suspend fun deleteAndInsertSmileys(entities: List<FrequentSmileysEntity>) {
        deleteFrequentSmileys()
        insertFrequentSmileys(entities)
    }

    /**
     * Sorts by smiley_type ascending, then puts the most used first within each type, breaking
     * ties by code.
     */
    @Query("SELECT * FROM frequent_smileys ORDER BY smiley_type, usage_count DESC, smiley_code ASC")
    fun getFrequentSmileys(): Flow<List<FrequentSmileysEntity>>

    /**
     * Covers only type 1 rows; with fewer than five such rows the list is simply shorter.
     */
    @Query("SELECT * from frequent_smileys WHERE smiley_type = 1 ORDER BY usage_count DESC, smiley_code ASC LIMIT 5")
    @Transaction
    fun getTopFiveFrequentSmileys(): Flow<List<FrequentSmileysEntity>>


    /**
     * IGNORE turns a clashing insert into a no-op that returns -1; otherwise the new row id is
     * returned.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFrequentSmiley(entity: FrequentSmileysEntity): Long

    /**
     * Adds to the stored count rather than overwriting it: for example, a stored 4 plus a
     * usageCount of 3 gives 7.
     */
    @Query("UPDATE frequent_smileys SET usage_count = usage_count + :usageCount WHERE smiley_code=:code AND smiley_type = :type")
    suspend fun updateUsageCount(usageCount: Long, code: String, type: Int)

    @Transaction
    suspend fun insertOrUpdateFrequentSmileys(entities: List<FrequentSmileysEntity>) {
        // The whole merge commits as one transaction; an empty list changes nothing.
        entities.forEach { entity ->
            val insertedRow = insertFrequentSmiley(entity)
            // -1 means the row already existed, so add to its usage count instead
            if (insertedRow == -1L) {
                updateUsageCount(entity.usageCount, entity.code, entity.type)
            }
        }
    }


}
