package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calls.data.local.CallsLocalDataSource
import com.zoho.cliq.chatclient.calls.data.local.entities.OngoingCallsEntity
import com.zoho.cliq.chatclient.calls.data.remote.CallsRemoteSource
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toOngoingCallsEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.calls.domain.entities.CallsDataWithHeader
import com.zoho.cliq.chatclient.calls.domain.entities.OngoingCall
import com.zoho.cliq.chatclient.calls.domain.entities.ParticipantWithHeader
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Calls, meetings and missed calls of the current user: fetched from the media sessions API into
 * the local call tables and read back as flows grouped by date. Rows are written only while the
 * user that built the repository is still the current user.
 */
class CallsRepository @JvmOverloads constructor(
    val localDataSource: CallsLocalDataSource,
    private val remoteSource: CallsRemoteSource = CallsRemoteSource()
) : BaseCallsRepository {

    val currentUser: CliqUser = CommonUtil.getCurrentUser()

    private fun failure(): UiText = UiText.StringResource(R.string.chat_emptystate_failed)

    /** Replaces the stored ongoing calls with the server's list; a failed request keeps them. */
    override suspend fun fetchOngoingCalls() {
        val result = remoteSource.getOngoingCalls()
        val calls = result.data?.data
        if (result.isSuccessFul() && calls != null) {
            localDataSource.clearOngoingCalls()
            localDataSource.insertOngoingCalls(calls.toOngoingCallsEntity())
        }
    }

    override fun insertOngoingCall(ongoingCallsEntity: List<OngoingCallsEntity>) {
        CliqSdk.getCoroutineScope().launch {
            localDataSource.insertOngoingCalls(ongoingCallsEntity)
        }
    }

    override fun clearOngoingCalls() {
        CliqSdk.getCoroutineScope().launch {
            localDataSource.clearOngoingCalls()
        }
    }

    override fun removeOngoingCall(callId: String) {
        CliqSdk.getCoroutineScope().launch {
            localDataSource.deleteCall(callId)
        }
    }

    override fun getOngoingCalls(): Flow<List<OngoingCall>> = OngoingCallsDomainFlow(localDataSource.getOngoingCalls())

    override suspend fun updateMissedCallStatusAsRead() {
        remoteSource.updateMissedCallStatusAsRead()
    }

    /** Unseen missed calls from the server; the locally stored count when the request fails. */
    override suspend fun fetchMissedCallCount(): Int {
        val result = remoteSource.getMissedCallsCount()
        return result.data?.data?.missedCallCount ?: localDataSource.getMissedCallCount()
    }

    /**
     * Fetches the calls of the tab started after fromTime (the newest stored call when null) and
     * stores them. The result holds the number of calls received.
     */
    override suspend fun syncCalls(callTabType: CallTabType, fromTime: Long?): Result<Int> {
        val from = fromTime ?: when (callTabType) {
            CallTabType.All -> localDataSource.getCallsSyncTime()
            CallTabType.Meeting -> localDataSource.getMeetingsSyncTime()
            CallTabType.MissedCall -> localDataSource.getMissedCallSyncTime()
        }
        val result = remoteSource.getCalls(callTabType, from = from)
        if (!result.isSuccessFul()) {
            return Result.error(failure())
        }
        if (result.data?.data == null) {
            return Result.success(0)
        }
        when (callTabType) {
            CallTabType.All -> insertSyncedCallsUnchecked(this, result, callTabType)
            else -> insertSyncedMissedOrMeetingCallsUnchecked(this, result, callTabType)
        }
        return Result.success(result.data!!.data.size)
    }

    /**
     * Fetches the page of calls of the tab before toTime (the newest when null) and stores them.
     * The result holds the number of calls received.
     */
    override suspend fun fetchCalls(callTabType: CallTabType, toTime: Long?): Result<Int> {
        val result = remoteSource.getCalls(callTabType, to = toTime)
        if (!result.isSuccessFul()) {
            return Result.error(failure())
        }
        when (callTabType) {
            CallTabType.All -> insertFetchedCalls(result, this, callTabType)
            else -> insertFetchedMissedOrMeetingCalls(result, this, callTabType)
        }
        return Result.success(result.data?.data?.size ?: 0)
    }

    override suspend fun fetchParticipants(nrsId: String): Result<Unit> {
        val result = remoteSource.getParticipants(nrsId)
        if (!result.isSuccessFul()) {
            return Result.error(failure())
        }
        insertFetchedParticipants(result, this, nrsId)
        return Result.success(Unit)
    }

    override fun getParticipants(nrsId: String): Flow<List<ParticipantWithHeader>> =
        ParticipantsHeaderFlow(localDataSource.getParticipants(nrsId))

    override fun getMeetings(): Flow<List<CallsDataWithHeader>> =
        MeetingsDomainFlow(MeetingsGroupedByDateFlow(localDataSource.getMeetings()))

    override fun getCalls(): Flow<List<CallsDataWithHeader>> =
        CallsDomainFlow(CallsGroupedByDateFlow(localDataSource.getCalls()))

    override fun getMissedCalls(): Flow<List<CallsDataWithHeader>> =
        MissedCallsDomainFlow(MissedCallsGroupedByDateFlow(localDataSource.getMissedCalls(currentUser.zuid)))

    override fun getParticipantsCount(nrsId: String): Int = localDataSource.getParticipantsCount(nrsId)

    override fun getMeetingsCount(): Int = localDataSource.getMeetingsCount()

    override fun getCallsCount(): Int = localDataSource.getCallsCount()

    override fun getMissedCallsCount(): Int = localDataSource.getMissedCallCount()
}
