/*
 * Room DAO for the spotlightusers table: adds users per meeting, refreshes their added_time,
 * removes one, a meeting's or all rows, and reads them once or as a Flow.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.SpotlightUsersEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface SpotlightUsersDao {

    /**
     * Runs synchronously on the calling thread, returning ids sorted ascending.
     */
    @Query("SELECT user_id FROM spotlightusers WHERE meeting_id = :meetingId ORDER BY user_id")
    fun getSpotlightUsersInternal(meetingId: String):List<String>

    /**
     * A conflicting insert is skipped; use updateSpotlightUser to change an existing row's
     * added_time.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSpotlightUser(spotlightUser: SpotlightUsersEntity)

    @Query("SELECT * FROM spotlightusers WHERE meeting_id = :meetingId")
    fun getSpotlightUsers(meetingId: String):Flow<List<SpotlightUsersEntity>>

    @Query("UPDATE spotlightusers SET added_time = :addedTime WHERE meeting_id = :meetingId AND user_id = :userId")
    suspend fun updateSpotlightUser(meetingId: String,userId: String, addedTime :Long)

    @Query("DELETE FROM spotlightusers WHERE meeting_id = :meetingId AND user_id = :userId")
    suspend fun deleteSpotlightUser(meetingId: String, userId: String)

    @Query("DELETE FROM spotlightusers WHERE meeting_id = :meetingId")
    suspend fun deleteSpotlightUsers(meetingId: String)

    @Query("DELETE FROM spotlightusers")
    suspend fun clear()

    /**
     * 'user_id' is a string literal, so this counts every row for the meeting; it also runs
     * synchronously.
     */
    @Query("SELECT COUNT('user_id') FROM spotlightusers WHERE meeting_id = :meetingId")
    fun getSpotlightUsersCount(meetingId: String):Int
}
