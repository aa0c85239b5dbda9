package com.zoho.cliq_meeting.groupcall.data.datasources

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.CallHelpersKt
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.groupcall.constants.GroupCallState
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.MeetingLocalDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingDetailsResponse
import com.zoho.cliq_meeting.groupcall.data.mappers.toDomainEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.GridPlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingFeatureConfigurations
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Implementation of [BaseMeetingRepository] providing data operations for meetings.
 */
@StabilityInferred(parameters = 0)
class MeetingRepository : BaseMeetingRepository {

    private lateinit var localDataSource: MeetingLocalDataSource
    private lateinit var remoteDataSource: MeetingAPIDataSource

    /**
     * Must be assigned before any member below is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inMemoryDataSource: MeetingInMemoryDataSource

    /**
     * Returns the current snapshot; use meetingTitleAsFlow to observe later changes.
     */
    override val meetingTitle: String
        get() = inMemoryDataSource.meetingTitle.value
    override val meetingTitleAsFlow: Flow<String>
        get() = inMemoryDataSource.meetingTitle
    override val meetingHostName: String?
        get() = inMemoryDataSource.hostName

    override val micStatus: Boolean
        get() = inMemoryDataSource.micStatus.value
    override val micStatusFlow: Flow<Boolean>
        get() = inMemoryDataSource.micStatus

    override val recordingStatus: Boolean
        get() = inMemoryDataSource.recording.value
    override suspend fun getRecordingStatusFlow(): Flow<Boolean> {
        return inMemoryDataSource.recording
    }

    override val meetingPermission: MeetingConfiguration
        get() = inMemoryDataSource.meetingConfiguration.value

    override suspend fun getMeetingPermissionFlow(): Flow<MeetingConfiguration> {
        return inMemoryDataSource.meetingConfiguration
    }

    override val hostId: String?
        get() = inMemoryDataSource.hostId

    /**
     * The flow is cold, so a missing call ID throws ZohoCallsException only when it is collected,
     * not when this function is called.
     */
    override suspend fun getParticipants(searchQuery: String): Flow<Map<String, List<MeetingParticipant>>> = flow {
        val callId = CallHelpersKt.getCallIdValue(this@MeetingRepository) as String?
            ?: throw ZohoCallsException("Call ID should not be empty while fetching searchQuery participants")
        // Only the local query runs on Dispatchers.IO. The grouped map keeps roles in the order
        // they first appear, and a role with no participants gets no key.
        emitAll(
            localDataSource.getParticipants(callId, searchQuery).flowOn(Dispatchers.IO).map { participants ->
                participants.groupBy { participant -> participant.role }
            }
        )
    }


    /**
     * The match ignores case, and an empty query keeps every user because every name contains "".
     */
    override suspend fun getInvitees(searchQuery: String): Flow<List<User>> = flow {
        emitAll(
            inMemoryDataSource.chatUsers.map { users ->
                users.filter { user -> user.name.contains(searchQuery, ignoreCase = true) }
            }
        )
    }

    override val localReactions: Flow<List<ReactionData>>
        get() = inMemoryDataSource.localReactionFlow

    /**
     * With no call ID this returns an error at once and makes no remote request.
     */
    override suspend fun getMeetingDetails(stopRing: Boolean): AVResult<MeetingDetails> {
        val callId = inMemoryDataSource.callId.value
            ?: return AVResult.error("Call Id is Empty")
        val result = remoteDataSource.getGroupCallDetails(
            callId, stopRing, inMemoryDataSource.deviceId,
            {},
            {}
        )
        // Reaching the else branch covers both a failed status and a successful call with no data.
        return if (result.status == AVResult.Status.SUCCESS && result.data != null) {
            result.data.toString()
            val response: MeetingDetailsResponse? = result.data
            // Cached meeting details are replaced only when the meeting is still active. The
            // waiting room status below is updated on any successful response.
            if (response != null && response.is_active) {
                inMemoryDataSource.updateMeetingDetails(response)
            }
            // The non-null check above means this !! does not throw.
            val meetingDetails = result.data!!.toDomainEntity()
            inMemoryDataSource.updateWaitingRoomStatus(meetingDetails.waitingRoomStatus)
            AVResult.success(meetingDetails)
        } else {
            AVResult.error("Unable to get meeting details")
        }
    }



    override val meetingScope: MeetingScope
        get() = inMemoryDataSource.meetingScope

    override val networkConnectivityState: Flow<Boolean>
        get() = inMemoryDataSource.isNetworkConnected

    override val meetingEndState: Flow<Boolean>
        get() = inMemoryDataSource.isMeetingEnded

    override val muteAllSnackBarStatus: Flow<Boolean>
        get() = inMemoryDataSource.showMuteSnackBar

    override val groupCallType: GroupCallType
        get() = inMemoryDataSource.groupCallType

    /**
     * This is null when CliqMeeting has no meetingObserver.
     */
    override val netWorkOrOrgName: String?
        get() = CliqMeeting.meetingObserver?.getOrgOrNetworkName()

    override val inviteLink: Flow<String>
        get() = inMemoryDataSource.inviteLink

    override val meetingState: GroupCallState
        get() = inMemoryDataSource.meetingState

    override val recordingStartTime: Flow<Long>
        get() = inMemoryDataSource.recordingIndex

    override val meetingStartTime: Long
        get() = inMemoryDataSource.startTime

    override val gridPageUsersFlow: Flow<List<GridPlayer>>
        get() = inMemoryDataSource.gridPlayers

    /**
     * Unlike getParticipants, a missing call ID makes this flow complete without emitting instead
     * of throwing.
     */
    override val nonStagePartcipantsCount: Flow<Int>
        get() = flow {
            (CallHelpersKt.getCallIdValue(this@MeetingRepository) as String?)?.let {
                localDataSource.getAllParticipantsCount(it).collect { count ->
                    emit(count)
                }
            }
        }

    override val meetingFeatureConfigurations: ArrayList<MeetingFeatureConfigurations>
        get() = inMemoryDataSource.meetingFeatureConfigurations
}
