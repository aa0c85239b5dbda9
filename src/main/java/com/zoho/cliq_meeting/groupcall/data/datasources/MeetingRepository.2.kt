package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.MeetingLocalDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.RequestsEntity
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingState
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Repository backed by [MeetingLocalDataSource], [MeetingAPIDataSource] and [MeetingInMemoryDataSource].
 *
 * @property remoteDataSource Remote data source used to get data from network.
 *
 * @property localDataSource Local data source used to perform actions on meetings locally.
 */
class MeetingRepository(
    override val eventID: String,
    override val userID: String,
    override val isMyBroadcast: Boolean,
) : BaseMeetingRepository {

    internal lateinit var remoteDataSource: MeetingAPIDataSource
    internal lateinit var localDataSource: MeetingLocalDataSource
    lateinit var inMemoryDataSource: MeetingInMemoryDataSource

    private var gridUsersFlowJob: Job? = null

    /**
     * These lateinit fields must be set before any update method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var coroutineScope: CoroutineScope

    internal fun updateCurrentUserRoleType() {
        // Role names match case-insensitively. A value matching no Role is ignored, so the
        // previous role stays.
        coroutineScope.launch(Dispatchers.IO) {
            (getCallIdValue() ?: return@launch).let { callId ->
                localDataSource.getCurrentUserRoleType(callId, userID).flowOn(Dispatchers.IO)
                    .map { roleType -> Role.values().firstOrNull { it.name.equals(roleType, ignoreCase = true) } }
                    .collect { role -> role?.let { inMemoryDataSource.updateCurrentUserRoleType(it) } }
            }
        }
    }

    /**
     * Each call cancels the previous page's collector and waits for it to finish before starting
     * the next, so an old page can never overwrite the grid users after a page change.
     */
    internal fun updateGridPlayersStateFlow(gridPageNumber: Int) {
        coroutineScope.launch(Dispatchers.IO) {
            // Stop collecting the previous page before starting the new one
            gridUsersFlowJob?.cancelAndJoin()
            // This job is launched on coroutineScope, not as a child of the outer coroutine, so it
            // keeps collecting after the outer one returns. It stops only when the next page call
            // or the scope cancels it.
            gridUsersFlowJob = coroutineScope.launch(Dispatchers.IO) {
                getCallIdValue()?.let { callId ->
                    localDataSource.getGridUsers(callId, gridPageNumber).collect { users ->
                        inMemoryDataSource.updateGridUsers(users)
                    }
                }
            }
        }
    }

    internal fun updateHostDetails() {
        coroutineScope.launch(Dispatchers.IO) {
            val data = remoteDataSource.getHostDetails(
                    getCheckedCallId(),
                    { },
                    { }, inMemoryDataSource.deviceId
            ).data

            // Each field is applied only when present, so missing data leaves in-memory state
            // unchanged.
            data?.publicUrl?.let { inMemoryDataSource.updatePublicUrl(it) }
            data?.configurations?.let { confs ->
                inMemoryDataSource.updateExternalUserStream(confs.publicStreaming)
                inMemoryDataSource.updateExternalUserInvite(confs.publicAccess)
            }
            // A streaming id means a stream is already running. For id "abc", the URL is baseUrl +
            // "/huddlestream/abc".
            data?.streamingId?.let {
                inMemoryDataSource.updateStreamingDetail(
                    StreamingDetails(
                        streamingState = StreamingState.STARTED,
                        streamUrl = "${CliqMeeting.baseUrl}/huddlestream/$it",
                        streamingId = it
                    )
                )
            }
            data?.waitingLobbyRequests?.forEach {
                // Lobby requests are stored with the request type "knock".
                localDataSource.insertRequest(
                    RequestsEntity(
                        callID = getCheckedCallId(),
                        requestType = "KNOCK".lowercase(),
                        userID = it.userDetail.id, userName = it.userDetail.name
                    )
                )
            }
            data?.presentationRequests?.forEach {
                // Unrecognised request types are still stored, as "none", rather than dropped.
                localDataSource.insertRequest(
                    RequestsEntity(
                        callID = getCheckedCallId(),
                        requestType = when (it.requestType) {
                            "screenshare" -> ParticipantRequestType.SCREENSHARE
                            "whiteboard" -> ParticipantRequestType.WHITEBOARD
                            "edit_whiteboard" -> ParticipantRequestType.EDIT_WHITEBOARD
                            else -> ParticipantRequestType.NONE
                        }.name.lowercase(),
                        userID = it.userDetail.id, userName = it.userDetail.name
                    )
                )
            }
        }
    }

    internal fun updateMicStatusData() {
        coroutineScope.launch(Dispatchers.IO) {
            // Without a call id nothing is collected and the status is never updated.
            getCallIdValue()?.let { callId ->
                localDataSource.getLocalMicStatus(callId, userID).collect { isMicOn ->
                    inMemoryDataSource.updateMicStatus(isMicOn)
                }
            }
        }
    }

    internal fun updateParticipantsCount() {
        coroutineScope.launch(Dispatchers.IO) {
            getCallIdValue()?.let { callId ->
                localDataSource.getAllParticipantsCount(callId).collect { count ->
                    inMemoryDataSource.updateParticipantsCount(count)
                }
            }
        }
    }
}
