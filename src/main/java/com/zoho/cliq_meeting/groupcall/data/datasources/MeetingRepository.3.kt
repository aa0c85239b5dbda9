package com.zoho.cliq_meeting.groupcall.data.datasources

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.groupcall.constants.GroupCallState
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.worker.MeetingLogsUploadWorker
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID

/**
 * Every lateinit field must be assigned before any method here runs, or the access throws
 * UninitializedPropertyAccessException.
 */
class MeetingRepository(
    private val coroutineScope: CoroutineScope
) : BaseMeetingRepository {

    lateinit var inMemoryDataSource: MeetingInMemoryDataSource
    private lateinit var remoteDataSource: MeetingAPIDataSource

    private lateinit var userID: String

    private var ringAllTimerJob: Job? = null

    private val allStagePlayersStateFlow = MutableStateFlow<MutableList<StagePlayer>>(mutableListOf())
    private fun updateStagePlayersStateFlow() {
        coroutineScope.launch(Dispatchers.IO) {
            // A missing call ID throws inside the launched coroutine, so the exception reaches the
            // scope's handler, not the caller of this method.
            if (getCallIdValue() != null) {
                // Latest local user seen by the combined stage flow
                var localStagePlayer: StagePlayer? = null
                val stageMemberFlow = getStageMemberAsFlow().combine(getCurrentLocalUser()) { stageMembers, localUser ->
                    localStagePlayer = localUser
                    // The local user always comes first, and any stage member equal to it is
                    // dropped so it is not listed twice. For example, members [A, L, B] with local
                    // user L give [L, A, B].
                    mutableListOf(localUser).apply { addAll(stageMembers.filter { it != localStagePlayer }) }
                }
                // collect does not return while both flows stay active, so this coroutine runs
                // until coroutineScope is cancelled.
                stageMemberFlow.collect { stagePlayers ->
                    allStagePlayersStateFlow.value = stagePlayers
                }
            } else {
                throw ZohoCallsException("Call ID should not be empty while fetching Stage Players")
            }
        }
    }

    private fun uploadMeetingLogs(){
        val params = mutableMapOf<String, Any?>()
        params["userId"] = userID
        params["meetingState"] = inMemoryDataSource.meetingState.name.lowercase()
        params["callId"] = inMemoryDataSource.callId.value
        params["baseUrl"] = CliqMeeting.baseUrl
        params["userAgent"] = CliqMeeting.userAgent
        params["enableLogs"] = CliqMeeting.enableLogs
        params["meetingLogDir"] = CliqMeeting.meetingObserver?.logFileDir?.absolutePath
        params["isAddedAsDevice"] = inMemoryDataSource.connectedViewType == ConnectedViewType.ADDEDASDEVICE
        // The values are read once here, so the worker gets the meeting state and call ID as they
        // were at enqueue time.
        val uploadWork = OneTimeWorkRequest.Builder(MeetingLogsUploadWorker::class.java).setInputData(Data.Builder().putAll(params.toMap()).build()).build()
        WorkManager.getInstance(CliqMeeting.context).enqueue(uploadWork)
        meetingLogD(this, "meetingLogsUploadWorker is enqueued ")
    }

    override suspend fun addAsAudioDevice(): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value

        if (callId != null) {
            // A fresh device ID is generated on every call and set before the request, which is
            // why the non-null assertion below holds.
            inMemoryDataSource.deviceId = UUID.randomUUID().toString()
            inMemoryDataSource.meetingState = GroupCallState.CONNECTING
            // The foreground service starts before the remote call and is started whatever the
            // call returns.
            startMeetingForeGroundService(false)
            return remoteDataSource.addAsAudioDevice(
                callId = callId,
                deviceId = inMemoryDataSource.deviceId!!,
                {},
                {}
            )
        } else {
            return AVResult.error("Meeting is not Available")
        }

    }

    override suspend fun approveRequest(
        requestType: ParticipantRequestType,
        approveUserId: String
    ): AVResult<Unit> {

        inMemoryDataSource.callId.value?.let { callId ->
            return if (requestType != ParticipantRequestType.SPEAKER) {
                val result = remoteDataSource.approveRequest(
                    callId = callId,
                    requestType = requestType.name.lowercase(Locale.ENGLISH),
                    approveUserId = approveUserId,
                    deviceId = inMemoryDataSource.deviceId,
                    {},
                    {}
                )
                if (result.status == AVResult.Status.SUCCESS) {
                    // Logging is launched separately so writing the log does not delay the
                    // returned result.
                    coroutineScope.launch(Dispatchers.IO) {
                        meetingLogD(this@MeetingRepository, "approveRequest success for $approveUserId as $requestType")
                    }
                }
                result
            } else {
                val result = remoteDataSource.approveSpeakerRequest(
                    callId = callId,
                    approveUserId = approveUserId,
                    deviceId = inMemoryDataSource.deviceId,
                    {},
                    {}
                )
                if (result.status == AVResult.Status.SUCCESS) {
                    coroutineScope.launch(Dispatchers.IO) {
                        meetingLogD(this@MeetingRepository, "approveSpeakerRequest success for $approveUserId")
                    }
                    // in case approveSpeakerRequest API is a success!
                    coroutineScope.launch(Dispatchers.IO) {
                        meetingLogD(this@MeetingRepository, "speaker added to stage: $approveUserId")
                    }
                }
                result
            }
        }
        // This line is reached only when callId is null, because the let block above always
        // returns.
        return AVResult.error("CallId is Empty or Null")
    }

    override suspend fun assignAsCoHost(userId: String): AVResult<Unit> {
        inMemoryDataSource.callId.value?.let { callId ->
            return remoteDataSource.assignCoHost(
                callId = callId,
                userId = userId,
                deviceId = inMemoryDataSource.deviceId,
                {},
                {}
            )
        }
        return AVResult.error("CallId is Empty or Null")

    }

    override suspend fun assignAsHost(userId: String): AVResult<Unit> {
        inMemoryDataSource.callId.value?.let { callId ->
            return remoteDataSource.assignHost(
                callId = callId,
                userId = userId,
                deviceId = inMemoryDataSource.deviceId,
                {},
                {}
            )
        }
        return AVResult.error("CallId is Empty or Null")

    }

    override suspend fun cancelRaisedSpeakerRequest(): AVResult<Unit> {
        return inMemoryDataSource.callId.value?.let { callId ->
            val result = remoteDataSource.sendCancelSpeakerRequest(
                callId = callId,
                deviceId = inMemoryDataSource.deviceId,
                {},
                {}
            )
            if (result.status == AVResult.Status.SUCCESS) {
                coroutineScope.launch(Dispatchers.IO) {
                    meetingLogD(this@MeetingRepository, "cancelRaisedSpeakerRequest success")
                }
            }
            result
        } ?: AVResult.error("Meeting is not Available")
    }

    override suspend fun cancelRingAll(): AVResult<Unit> {

        return inMemoryDataSource.callId.value?.let { callId ->
            var callRingAllResult =
                remoteDataSource.callRingAll(callId, false, inMemoryDataSource.deviceId, {}, {})
            if (callRingAllResult.status == AVResult.Status.SUCCESS) {
                // The timer is cancelled only while it is still active. Success is returned
                // whether or not a timer was running.
                if (ringAllTimerJob?.isActive == true) {
                    coroutineScope.launch(Dispatchers.IO) {
                        meetingLogD(this@MeetingRepository, "ring all cancelled for $callId")
                    }
                    ringAllTimerJob?.cancel()
                }
                return AVResult.success(Unit)
            } else {
                // A failed request leaves ringAllTimerJob running.
                AVResult.error("Unable to Ring All")
            }
        } ?: AVResult.error("Call Id is Empty")
    }

}
