/*
 * Room DAO for the requestlist table, scoped by meeting_id: inserts requests, streams filtered
 * rows and counts, and deletes one request or all rows.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.RequestsEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface RequestsDao {

    /**
     * A row clashing with an existing key is skipped, keeping the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRequest(request: RequestsEntity)

    /**
     * searchQuery goes to LIKE unchanged, so callers add any % wildcards themselves.
     */
    @Query("SELECT * FROM requestlist WHERE meeting_id = :meetingId AND user_name LIKE :searchQuery")
    fun getRequestList(
        meetingId: String,
        searchQuery: String
    ): Flow<List<RequestsEntity>>

    @Query("SELECT COUNT(pk_id) FROM requestlist WHERE meeting_id = :meetingId ")
    fun getAllRequestCount(meetingId: String): Flow<Int>

    @Query("DELETE from requestlist WHERE meeting_id = :meetingId AND user_id = :userId AND request_name = :requestType")
    suspend fun removeRequest(meetingId: String, userId: String, requestType: String)

    @Query("DELETE FROM requestlist")
    suspend fun clear()
}
