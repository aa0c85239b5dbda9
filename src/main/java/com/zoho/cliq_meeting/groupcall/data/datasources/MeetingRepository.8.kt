package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.MeetingLocalDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingRequest
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData
import com.zoho.cliq_meeting.groupcall.domain.entities.RecordingInformation
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Every method reads one of these lateinit sources, so all three must be assigned before first use
 * or the call throws UninitializedPropertyAccessException.
 */
class MeetingRepository : BaseMeetingRepository {
    lateinit var remoteDataSource: MeetingAPIDataSource
    lateinit var localDataSource: MeetingLocalDataSource
    lateinit var inMemoryDataSource: MeetingInMemoryDataSource

    override suspend fun getRemoteMeetingPermission() {
        // Both callbacks are no-ops; the outcome is read only from the returned result.
        val result = remoteDataSource.getPermission(
            inMemoryDataSource.getDeviceId(),
            { },
            { }
        )

        // A success status with null data counts as a failure and takes the error branch.
        if (result.status == AVResult.Status.SUCCESS && null != result.data) {
            // If the permission payload is absent, the stored configuration is left unchanged.
            result.data?.meetingPermissionData?.let {
                // These string settings are true only for an exact "enabled"; any other value
                // gives false. The other fields are copied unchanged.
                val configuration =
                    MeetingConfiguration(
                        screenShare = it.group_call_configs.screen_share,
                        gridView = it.group_call_configs.grid_view,
                        recordingAccess = it.group_call_configs.recording_access,
                        waitingRoom = it.group_call_configs.waiting_room == "enabled",
                        chatAccess = it.group_call_configs.chat_access == "enabled",
                        whiteboardAccess = it.group_call_configs.edit_whiteboard == "enabled",
                        handRaise = it.group_call_configs.special_reactions == "enabled",
                        reactionView = it.group_call_configs.reaction_view,
                    )
                meetingLogD(
                    this@MeetingRepository,
                    "getRemoteMeetingPermission \n" +
                            "result.data -> ${result.data}\n" +
                            "result.data.group_call_configs -> ${result.data?.meetingPermissionData?.group_call_configs}\n" +
                            "result.data.group_call_configs.chat_access -> ${result.data?.meetingPermissionData?.group_call_configs?.chat_access}"
                )
                updateMeetingPermission(configuration)
            }
            AVResult.success(result.data)
        } else {
            meetingLogD(
                this@MeetingRepository,
                "Unable to get meeting permissions\n" +
                        "message -> ${result.message}"
            )
            AVResult.error("Unable to get meeting permissions")
        }
    }

    override fun getRemoteReactions(): Flow<List<ReactionData>> {
        return inMemoryDataSource.getRemoteReactionFlow()
    }

    override fun getRemoteRecordingAlertBoxStatus(): Flow<Boolean> {
        return inMemoryDataSource.showRecordingAlerBox
    }

    override fun getRemoteRecordingInformation(): Flow<RecordingInformation?> {
        return inMemoryDataSource.recordingInfo
    }

    override suspend fun getRequestCount(): Flow<Int> = flow {
        // The missing-ID check runs when the flow is collected, not when this function is called,
        // so the exception reaches the collector.
        val callID = this@MeetingRepository.getCallIdValue() ?: throw ZohoCallsException(
            message = "Call ID should not be empty while fetching Stage Players"
        )
        emitAll(localDataSource.getRequestCount(callID))
    }

    override suspend fun getRequestsList(searchQuery: String): Flow<Map<ParticipantRequestType, List<MeetingRequest>>> =
        flow {
            // Unlike getRequestCount, a missing call ID does not fail here; the lookup runs with
            // an empty ID.
            val callID = this@MeetingRepository.getCallIdValue() ?: ""
            emitAll(
                localDataSource.getRequestList(callID, searchQuery)
                    .flowOn(Dispatchers.IO)
                    .map { requests -> requests.groupBy { it.requestType } }
            )
        }

    override fun getRingAllStatus(): Boolean {
        // Reads the current value once; use getRingAllStatusFlow to observe changes.
        return inMemoryDataSource.isRingingAll.value
    }

    override suspend fun getRingAllStatusFlow(): Flow<Boolean> {
        return inMemoryDataSource.isRingingAll
    }

    override fun getSelectedCohostList(): Flow<ArrayList<String>> {
        return inMemoryDataSource.getSelectedCohostList()
    }

    override fun getSelectedGesture(): Flow<GestureName?> {
        return inMemoryDataSource.selectedGesture
    }

    override fun getSelectedSpeakersList(): Flow<ArrayList<String>> {
        return inMemoryDataSource.getSelectedSpeakersList()
    }

    override fun getSilentUserSnackBarState(): Flow<Boolean> {
        return inMemoryDataSource.showSilentUserSnackBar
    }

    override fun getSpotlightStatus(): Flow<Boolean> {
        return inMemoryDataSource.isSpotlightEnabled
    }
}
