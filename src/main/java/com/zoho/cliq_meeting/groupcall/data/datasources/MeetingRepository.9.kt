package com.zoho.cliq_meeting.groupcall.data.datasources

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.av_core.webrtcconnection.MeetingMediaConnectionDataSource
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.MeetingLocalDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.UserResponse
import com.zoho.cliq_meeting.groupcall.domain.constants.WaitingRoomStatus
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.StageType
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@StabilityInferred(parameters = 0)
class MeetingRepository : BaseMeetingRepository {
    internal lateinit var coroutineScope: CoroutineScope

    lateinit var userID: String
        private set
    internal lateinit var localDataSource: MeetingLocalDataSource
    lateinit var inMemoryDataSource: MeetingInMemoryDataSource
    internal lateinit var mediaConnectionDataSource: MeetingMediaConnectionDataSource

    override suspend fun getSpotlightUsers(): Flow<List<StagePlayer>> {
        // Throws as soon as this is called without a call ID, not later when the flow is
        // collected.
        val callId = inMemoryDataSource.callId
                ?: throw ZohoCallsException("Call ID should not be empty while fetching Stage Players")
        // Re-runs whenever the spotlight list, the participants or the video restriction emits.
        // The `!!` throws if the call ID holder has no value, even though the holder itself was
        // checked above.
        return combine(localDataSource.getSpotlightUsers(callId.value!!), getAllParticipants(), inMemoryDataSource.isSpeakersVideoRestricted()){it,it1,restricted->
            val spotlightedUserID = it.map { it.userId }
            // Side effect on every emission: spotlight counts as active whenever at least one user
            // is spotlighted.
            inMemoryDataSource.updateSpotlightStatus(spotlightedUserID.isNotEmpty())
            val spotlightFlow = mutableListOf<StagePlayer>()
            val partcipantIDs = it1.map { it.id }
            it.map {
                if(partcipantIDs.contains(it.userId)){
                    // A spotlighted user gets one entry per matching participant entry, but
                    // screen-sharing entries are skipped and never appear here.
                    it1.filter { it1 -> it1.id == it.userId && it1.stageType != StageType.SCREEN_SHARING }.map{
                        spotlightFlow.add(StagePlayer(
                            id = it.id,
                            name = if(it.id == userID) CliqMeeting.context.getString(R.string.meeting_you_text) else it.name,
                            stageType = it.stageType,
                            role = it.role,
                            micStatus = it.micStatus,
                            cameraStatus = it.cameraStatus,
                            speaking = it.speaking,
                            meetingVideo = it.meetingVideo,
                            streamId = it.streamId,
                            gestureName = it.gestureName,
                            isSpotlight = true,
                            speakingInSpotlight = true
                        ))
                    }
                }else{
                    // A spotlighted user who is not among the participants yet gets a placeholder,
                    // muted with camera off and not speaking, so the spotlight slot stays in
                    // place.
                    spotlightFlow.add(StagePlayer(
                        id = it.userId,
                        name = if(it.userId == userID) CliqMeeting.context.getString(R.string.meeting_you_text) else "waiting for user...",
                        stageType = StageType.USER,
                        role = Role.MEMBER,
                        micStatus = false,
                        cameraStatus = false,
                        speaking = false,
                        meetingVideo = null,
                        streamId = null,
                        gestureName = GestureName.NO_VOTE,
                        isSpotlight = true,
                        speakingInSpotlight = false
                    ))
                }
            }
            // With speakers' video restricted, only spotlighted users are shown.
            if(!restricted) {
                // Matching is by ID only, so a non-spotlighted participant's screen-sharing entry
                // can be added here too.
                it1.filter { it1 -> !spotlightedUserID.contains(it1.id) }.map {
                    // Adds only while the list holds at most 7, so the fill stops at 8. For
                    // example, 5 spotlighted users leave room for 3 others. Spotlighted entries
                    // alone are never trimmed.
                    if(spotlightFlow.size <= 7)spotlightFlow.add(it)
                }
            }
            spotlightFlow
        }
    }

    override fun getStagePlayers(): List<StagePlayer> {
        // A snapshot of the current value. Use getStagePlayersFlow for updates.
        return inMemoryDataSource.stagePlayers.value
    }

    override suspend fun getStagePlayersFlow(): Flow<List<StagePlayer>> {
        return inMemoryDataSource.stagePlayers
    }

    override fun getStopIncomingRingState(): Flow<Boolean> {
        return inMemoryDataSource.stopIncomingRingState
    }

    override fun getStreamingDetails(): Flow<StreamingDetails?> = inMemoryDataSource.streamingDetail

    override fun getStreamingViewerCount(): Flow<Int> = inMemoryDataSource.streamViewerCount

    override suspend fun getTvStagePlayers(): Flow<List<StagePlayer>> {
        return getStageMemberAsFlow()
    }

    override fun getUnMuteAllSnackBarStatus(): Flow<Boolean> = inMemoryDataSource.showUnMuteSnackBar

    override fun getUnMuteRestrictedStatus(): Flow<Boolean> = inMemoryDataSource.unMuteRestricted

    override fun getUnRestrictedSnackBarStatus(): Flow<Boolean> = inMemoryDataSource.showUnMuteRestrictedSnackBar

    override fun getUserDetailsWithUserId(userIdList: List<UserResponse?>): ArrayList<User> {
        // Without a meeting observer this gives an empty list instead of null.
        return CliqMeeting.meetingObserver?.getUsersDetails(userIdList)?: arrayListOf()
    }

    override fun getUserMemberType(): MemberType {
       return inMemoryDataSource.memberType.value
    }

    override fun getUserMemberTypeFlow(): Flow<MemberType> {
        return inMemoryDataSource.memberType
    }

    override fun getVideoDownStreamReconnectionState(): Flow<Boolean> {
        return inMemoryDataSource.isVideoReconnecting()
    }

    override fun getViewType(): String = inMemoryDataSource.viewType

    override fun getWaitingRoomStatus(): Flow<WaitingRoomStatus?> {
        return inMemoryDataSource.waitingRoomStatus
    }

    override suspend fun getZomojiList(): Flow<MutableMap<String, List<ZomojiData>>> {
        return inMemoryDataSource.zomojiList
    }

    override fun hadParticipantsJoined(): Boolean = inMemoryDataSource.hadParticipantsJoined.value

    override fun hadParticipantsJoinedFlow(): Flow<Boolean> = inMemoryDataSource.hadParticipantsJoined

    fun handleInvitedMembers(meetingId: String, invitedMembersMap: HashMap<String, HashMap<String, Any?>>) {
        // Runs on the IO dispatcher inside coroutineScope, which must be set before this is
        // called.
        coroutineScope.launch(Dispatchers.IO) {
            handleInvitedMembersTask(invitedMembersMap, this@MeetingRepository, meetingId)
        }
    }

    override suspend fun isAllParticipantsMuted(): Flow<Boolean> {
        return flow {
            // The call ID is read only when the flow is collected, so a missing ID fails the
            // collector rather than the caller.
            val callId = getCallIdValue()
                ?: throw ZohoCallsException("Call ID should not be empty while isAllParticipantsMuted check")
            emitAll(
                localDataSource.isAllParticipantsMuted(callId)
                    .flowOn(Dispatchers.IO).mappedAllParticipantsMuted()
            )
        }
    }

    override fun isDarkMode(): Boolean {
        return CliqMeeting.meetingObserver?.isDarkMode()?:false
    }

    override fun isLocalFrontCam(): Flow<Boolean> {
       return mediaConnectionDataSource.isLocalFrontCam()
    }

    override fun isMeetingConnectionLoading(): Boolean {
        return inMemoryDataSource.getConnectedViewLoadingState.value
    }

    override fun isRingingForAnySingleUser(): Flow<Boolean> {
        return flow {
            // Checked first so that getCheckedCallId is only reached when a call ID exists.
            if (getCallIdValue() != null) {
                localDataSource.isRingingForAnySingleUser(getCheckedCallId()).collect {
                    if(it.isNotEmpty()) {
                        // The result is true when at least one item is false. An empty list gives
                        // false.
                        var isRingingForAnySingleUser = it.all { item -> item }
                        emit(!isRingingForAnySingleUser)
                    }else{
                        emit(false)
                    }
                }
            } else {
                emit(false)
            }
        }
    }
}
