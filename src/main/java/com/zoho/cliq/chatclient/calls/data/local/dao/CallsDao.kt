/*
 * Declares the Room queries over the calls table: bulk inserts with two conflict strategies, Flow
 * listings for all calls, meetings and missed calls, one-shot counts and latest start times, and
 * time-range lookups. Most reads exclude rows whose end_time is -1. Meetings are rows typed
 * audio_conference or video_conference. Missed calls are rows for one callee with status
 * CALL_MISSED, CALL_DECLINED or CALL_MISSED_ON_BUSY.
 */
package com.zoho.cliq.chatclient.calls.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CallsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCalls(callsEntity : List<CallsEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMissedOrMeetings(callsEntity : List<CallsEntity>)

    @Query("SELECT * FROM calls WHERE end_time != -1 AND synchronized = 1   ORDER BY start_time DESC")
    fun getCalls(): Flow<List<CallsEntity>>

    @Query("DELETE FROM calls ")
    fun clearCalls()

    /**
     * Returns the newest start_time among synchronized rows, using the same filter and ordering as
     * getCalls.
     */
    @Query("SELECT start_time FROM calls WHERE end_time != -1 AND synchronized = 1  ORDER BY start_time DESC LIMIT 1 ")
    fun getSyncTime(): Long

    @Query("SELECT id FROM calls WHERE end_time != -1 AND synchronized = 1")
    fun getCallsCount(): List<String>

    @Query("SELECT * FROM calls WHERE end_time != -1 AND ((type = 'audio_conference') OR (type = 'video_conference')) ORDER BY start_time DESC")
    fun getMeetings(): Flow<List<CallsEntity>>

    @Query("SELECT start_time FROM calls WHERE end_time != -1 AND ((type = 'audio_conference') OR (type = 'video_conference')) ORDER BY start_time DESC LIMIT 1")
    fun getMeetingsSyncTime(): Long

    /**
     * Both callee_id tests use the same parameter, so the filter amounts to callee_id = calleeId
     * with one of the three statuses.
     */
    @Query("SELECT * FROM calls WHERE end_time!= -1 AND (status_code = 'CALL_MISSED' OR ((status_code = 'CALL_DECLINED') AND (callee_id =:calleeId)) OR status_code = 'CALL_MISSED_ON_BUSY') AND callee_id =:calleeId ORDER BY start_time DESC")
    fun getMissedCalls(calleeId: String): Flow<List<CallsEntity>>

    /**
     * Unlike the missed-call list, this looks only at CALL_MISSED and considers every callee.
     */
    @Query("SELECT start_time FROM calls WHERE end_time != -1 AND status_code = 'CALL_MISSED' ORDER BY start_time DESC LIMIT 1")
    fun getMissedCallSyncTime(): Long

    @Query("SELECT id FROM calls WHERE end_time != -1 AND ((type = 'audio_conference') OR (type = 'video_conference'))")
    fun getMeetingsCount(): List<String>

    @Query("SELECT id FROM calls WHERE end_time != -1 AND (status_code = 'CALL_MISSED' OR ((status_code = 'CALL_DECLINED') AND (callee_id =:calleeId)) OR status_code = 'CALL_MISSED_ON_BUSY') AND callee_id =:calleeId")
    fun getMissedCallCount(calleeId: String): List<String>

    /**
     * Both bounds are inclusive: with from=100 and to=200, rows starting at 100 or at 200 are
     * returned.
     */
    @Query("SELECT * FROM calls WHERE  end_time !=-1 AND (start_time<=:to AND start_time>=:from) ORDER BY start_time DESC")
    fun getCallsListWithInGiveTime(from: Long, to: Long): List<CallsEntity>

    /**
     * Has no end_time filter, so rows in range whose end_time is -1 are included.
     */
    @Query("SELECT * FROM calls WHERE (status_code = 'CALL_MISSED' OR ((status_code = 'CALL_DECLINED') AND (callee_id =:calleeId)) OR status_code = 'CALL_MISSED_ON_BUSY') AND (start_time<=:to AND start_time>=:from) AND callee_id =:calleeId ORDER BY start_time DESC")
    fun getCallsListWithInGiveTimeForMissedCall(from: Long, to: Long, calleeId: String): List<CallsEntity>

    /**
     * Returns null when no row with that id has type audio, video or screen_with_media and an
     * end_time other than -1.
     */
    @Query("SELECT * FROM calls WHERE ((type == 'audio' OR type = 'video' OR type ='screen_with_media') AND end_time !=-1) AND id =:callId LIMIT 1")
    fun getCallDetail(callId: String): CallsEntity?


}
