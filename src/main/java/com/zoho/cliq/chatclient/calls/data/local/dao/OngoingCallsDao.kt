/*
 * Declares the Room access to the ongoing_calls table: a suspend insert, delete-by-call and clear,
 * plus a Flow that lists rows newest start_time first and re-emits as rows change.
 */
package com.zoho.cliq.chatclient.calls.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.cliq.chatclient.calls.data.local.entities.OngoingCallsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface OngoingCallsDao {

    /**
     * IGNORE keeps an already stored row when an insert conflicts with it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOngoingCalls(ongoingCallsEntity : List<OngoingCallsEntity>)

    @Query("SELECT * FROM ongoing_calls ORDER BY start_time DESC")
    fun getOngoingCalls(): Flow<List<OngoingCallsEntity>>

    @Query("DELETE FROM ongoing_calls WHERE call_id = :callId")
    suspend fun deleteCall(callId: String)

    @Query("DELETE FROM ongoing_calls")
    suspend fun clearOngoingCalls()


}
