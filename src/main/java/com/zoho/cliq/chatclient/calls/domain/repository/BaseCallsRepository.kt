/*
 * Contract for call data. Suspend functions fetch or sync data, Flow getters emit domain lists,
 * and plain getters return counts without suspending.
 */
package com.zoho.cliq.chatclient.calls.domain.repository

import com.zoho.cliq.chatclient.calls.data.local.entities.OngoingCallsEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.calls.domain.entities.CallsDataWithHeader
import com.zoho.cliq.chatclient.calls.domain.entities.OngoingCall
import com.zoho.cliq.chatclient.calls.domain.entities.ParticipantWithHeader
import com.zoho.cliq.chatclient.channel.domain.Result
import kotlinx.coroutines.flow.Flow

interface BaseCallsRepository {

    suspend fun fetchOngoingCalls()

    /**
     * Takes data-layer OngoingCallsEntity rows, but getOngoingCalls emits domain OngoingCall
     * values, so an implementation must map between the two.
     */
    fun insertOngoingCall(ongoingCallsEntity: List<OngoingCallsEntity>)

    fun clearOngoingCalls()

    fun removeOngoingCall(callId: String)

    fun getOngoingCalls(): Flow<List<OngoingCall>>

    suspend fun updateMissedCallStatusAsRead()

    suspend fun fetchMissedCallCount(): Int

    /**
     * fromTime is nullable, and the outcome comes back as a Result carrying an Int.
     */
    suspend fun syncCalls(callTabType: CallTabType, fromTime: Long?): Result<Int>

    suspend fun fetchCalls(callTabType: CallTabType, toTime: Long?): Result<Int>

    /**
     * Result<Unit> reports only success or failure; the participants are read through
     * getParticipants with the same nrsId.
     */
    suspend fun fetchParticipants(nrsId: String): Result<Unit>

    fun getParticipants(nrsId: String): Flow<List<ParticipantWithHeader>>

    fun getMeetings(): Flow<List<CallsDataWithHeader>>

    fun getCalls(): Flow<List<CallsDataWithHeader>>

    fun getMissedCalls(): Flow<List<CallsDataWithHeader>>

    fun getParticipantsCount(nrsId: String): Int

    fun getMeetingsCount(): Int

    fun getCallsCount(): Int

    fun getMissedCallsCount(): Int
}
