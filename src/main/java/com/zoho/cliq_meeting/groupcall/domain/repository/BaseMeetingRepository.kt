/*
 * Declares the contract for a group-call meeting repository. Plain functions set meeting state.
 * Suspend commands return their outcome wrapped in AVResult. Flow members let observers follow
 * state as it changes. Much of the state is exposed twice, as a current value and as a Flow, so
 * callers can either read a snapshot or subscribe. Media handling is split into steps: upstream
 * and downstream connections for audio, video, screen share and a data channel, plus separate
 * suspend calls that create and remove local tracks.
 */
package com.zoho.cliq_meeting.groupcall.domain.repository

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import com.zoho.av_core.AVResult
import com.zoho.av_core.constants.AudioSource
import com.zoho.av_core.webrtcconnection.CameraStateCallback
import com.zoho.av_core.webrtcconnection.MeetingVideo
import com.zoho.av_core.webrtcconnection.VideoCaptureSpec
import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.groupcall.constants.GroupCallState
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.UserResponse
import com.zoho.cliq_meeting.groupcall.domain.constants.RecordingInitiateAccess
import com.zoho.cliq_meeting.groupcall.domain.constants.WaitingRoomStatus
import com.zoho.cliq_meeting.groupcall.domain.entities.GestureVoteCount
import com.zoho.cliq_meeting.groupcall.domain.entities.GridPlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingEventsDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingFeatureConfigurations
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingRequest
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData
import com.zoho.cliq_meeting.groupcall.domain.entities.RecordingInformation
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType
import com.zoho.cliq_meeting.groupcall.ui.GroupCallServiceCallback
import kotlinx.coroutines.flow.Flow
import org.webrtc.IceCandidate

/**
 * Members fall into three groups: update* setters with no result, suspend calls returning
 * AVResult, and read-only vals or get* functions exposing state. Implementations decide how these
 * interact; the interface itself holds no state.
 */
interface BaseMeetingRepository {
    fun clearMeetingLocalDataSource()
    fun updateChatTitle(title: String)
    fun updateGroupCallState(groupCallState: GroupCallState)
    fun updateMeetingEventsDetails(eventDetails: MeetingEventsDetails)
    fun updateMigratedCallOnetoOneStream(isOneToOneCallStreamClosed: Boolean)
    /**
     * Both this setter and updateChatId accept null, matching the nullable chatId property.
     */
    fun updateEncryptedId(encryptedId: String?)
    /**
     * The callId property is nullable but this setter takes a non-null String, so callers cannot
     * clear the id through this method.
     */
    fun updateCallId(callId: String)
    fun updateChatId(chatId: String?)
    fun updateStopIncomingRingState(stopIncomingRing: Boolean)
    fun updateUnMuteRestrictedSnackBarStatus(unMuteRestrctSnackBarStatus: Boolean)
    fun updateUnMuteAllSnackBarStatus(unMuteAllSnackBarStatus: Boolean)
    fun updateMuteAllSnackBarStatus(muteAllSnackBarStatus: Boolean)
    /**
     * Returns a Flow of results rather than a single AVResult, so a caller must collect it to see
     * each outcome reported while the meeting starts; joinMeeting below follows the same shape.
     */
    suspend fun startMeeting(isAudioMuted: Boolean, isVideoMuted: Boolean): Flow<AVResult<Unit>>
    suspend fun updateMuteAll(muteAll: Boolean): AVResult<Unit>
    suspend fun updateMicStatus(status: Boolean): AVResult<Unit>
    suspend fun updateCameraStatus(status: Boolean): AVResult<Unit>
    suspend fun joinMeeting(isAudioMuted: Boolean, isVideoMuted: Boolean): Flow<AVResult<Unit>>
    fun registerWebSocketMessageCallbackHandler()
    fun updateMeetingTitle(title: String)
    @Throws(ZohoCallsException::class)
    suspend fun getSpotlightUsers(): Flow<List<StagePlayer>>

    /**
     * Used to mute/unmute other users.
     */
    suspend fun updateMuteUser(mute: Boolean, userId: String): AVResult<Unit>
    /**
     * Role changes each take a single user id and report their outcome as AVResult<Unit>, with no
     * payload.
     */
    suspend fun assignAsHost(userId: String): AVResult<Unit>
    suspend fun assignAsCoHost(userId: String): AVResult<Unit>
    suspend fun removeCoHost(userId: String): AVResult<Unit>
    suspend fun startRecording(): AVResult<Unit>
    suspend fun stopRecording(): AVResult<Unit>
    fun updateRecordingStatus(isRecording: Boolean)
    suspend fun updateStreamingLinkAccess(allowExternalUser: Boolean): AVResult<Unit>
    /**
     * assignHostId defaults to null, so a caller ending the meeting without handing the host role
     * to another user can omit it. The method is not suspend and returns nothing, so callers get
     * no completion signal from it.
     */
    fun endMeeting(isRemoteEnd: Boolean, assignHostId: String? = null)
    /**
     * Takes the operation and message as raw strings. The flag tells the implementation whether
     * the message arrived through a push notification.
     */
    fun onWMSMessage(opr: String, message: String, fromPushNotification: Boolean)
    /**
     * Unlike stopStreaming, a successful start carries StreamingDetails in its result.
     */
    suspend fun startStreaming(): AVResult<StreamingDetails>
    suspend fun stopStreaming(): AVResult<Unit>
    /**
     * Takes the same ArrayList type that the meetingFeatureConfigurations property exposes.
     */
    fun updateMeetingFeatureConfigurations(
        meetingFeatureConfigurations: ArrayList<MeetingFeatureConfigurations>
    )

    fun updateMeetingHostName(hostName: String)
    suspend fun updateInviteLinkAccess(allowExternalUser: Boolean): AVResult<Unit>

    suspend fun updateMuteAllRestriction(restrictUnmute: Boolean): AVResult<Unit>

    /**
     * Argument order differs from startMeeting and joinMeeting: video comes before audio here. Use
     * named arguments to avoid swapping the two flags. The method returns Unit, not an AVResult.
     */
    suspend fun startScheduledMeeting(
        isVideoMuted: Boolean,
        isAudioMuted: Boolean,
        conferenceSkey: String,
    )

    fun updateMeetingScope(meetingScope: MeetingScope)

    suspend fun getRequestCount(): Flow<Int>
    /**
     * Results are grouped by ParticipantRequestType. getParticipants below instead groups
     * participants under String keys; both filter by searchQuery.
     */
    suspend fun getRequestsList(searchQuery: String): Flow<Map<ParticipantRequestType, List<MeetingRequest>>>
    suspend fun getParticipants(searchQuery: String): Flow<Map<String, List<MeetingParticipant>>>
    suspend fun getContactUsers(): Flow<List<User>>
    suspend fun getZomojiList(): Flow<Map<String, List<ZomojiData>>>
    fun updateZomojiList()
    /**
     * Returns a one-off ArrayList rather than a Flow, so callers get no later updates from this
     * call.
     */
    suspend fun getBasicZomoji(): ArrayList<ZomojiData>
    suspend fun getInvitees(searchQuery: String): Flow<List<User>>
    /**
     * Its result carries no user data. Within this interface, invitee lists are only available
     * through getInvitees.
     */
    suspend fun fetchInvitees(): AVResult<Unit>

    /**
     * searchKeyChanged lets the implementation tell a new search apart from a repeat of the same
     * key.
     */
    suspend fun fetchSearchChatUsers(searchKey: String, searchKeyChanged: Boolean): AVResult<Unit>

    suspend fun sendParticipantsInvite(ids: List<String>, sendInviteMail: Boolean): AVResult<Unit>
    /**
     * A synchronous conversion from a list of UserResponse to an ArrayList of User; callers on the
     * main thread must keep the input small.
     */
    fun getUserDetailsWithUserId(userIdList: List<UserResponse>): ArrayList<User>
    /**
     * This suspend call returns an AVResult. updateMeetingPermission below is synchronous and
     * returns nothing, and getRemoteMeetingPermission is a suspend call that also returns nothing.
     */
    suspend fun sendUpdateMeetingPermission(configuration: MeetingConfiguration): AVResult<Unit>
    suspend fun getMeetingPermissionFlow(): Flow<MeetingConfiguration>
    suspend fun getRecordingStatusFlow(): Flow<Boolean>
    suspend fun getStagePlayersFlow(): Flow<List<StagePlayer>>
    suspend fun getTvStagePlayers(): Flow<List<StagePlayer>>
    suspend fun getRingAllStatusFlow(): Flow<Boolean>
    fun updateOutputAudioSource(audioSource: AudioSource)
    fun updateConnectedViewType(connectedViewType: ConnectedViewType)
    /**
     * Intended to be paired with restoreVideoStateInForeGround when the app returns to the
     * foreground.
     */
    fun pauseVideoStateInBackGround()
    fun restoreVideoStateInForeGround()
    fun updateVideoPauseStatus(pause: Boolean)

    @Composable
    fun loadUserImage(
        userId: String,
        userName: String,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        placeholderRes: Int,
        isCircular: Boolean,
        colorFilter: ColorFilter?,
        showPresence: Boolean
    )

    /**
     * Unlike loadUserImage, this takes no name and has no presence option.
     */
    @Composable
    fun loadChannelImage(
        channelId: String,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        placeholderRes: Int,
        colorFilter: ColorFilter?,
        isCircular: Boolean
    )

    /**
     * Needs a Context, unlike chatWithUser, which takes only a user id.
     */
    fun openUserProfile(context: Context, userId: String, userName: String)
    fun chatWithUser(userId: String)
    suspend fun getAllParticipantsExceptStagePlayers(): Flow<List<MeetingParticipant>>
    suspend fun getAssigHostAndLeaveUsersList(): Flow<List<MeetingParticipant>>
    suspend fun sendGesture(gesture: GestureName): AVResult<Unit>
    suspend fun sendReactions(reaction: String): AVResult<Unit>
    suspend fun resetGesture(gestureType: String): AVResult<Unit>
    suspend fun getGestureVoteCount(): Flow<GestureVoteCount>
    val selectedGesture: Flow<GestureName>
    suspend fun unMuteRestrictButtonState(): Flow<Boolean>
    suspend fun unMuteButtonState(): Flow<Boolean>
    suspend fun approveRequest(requestType: ParticipantRequestType, approveUserId: String): AVResult<Unit>
    suspend fun rejectRequest(requestType: ParticipantRequestType, rejectUserId: String): AVResult<Unit>
    suspend fun requestToJoinCall(): AVResult<Unit>
    suspend fun raiseSpeakerRequest(): AVResult<Unit>
    suspend fun cancelRaisedSpeakerRequest(): AVResult<Unit>
    /**
     * The page number is a plain Int. The interface does not state whether paging is zero- or
     * one-based.
     */
    fun navigateThroughGridPage(pageNo: Int)
    suspend fun isAllParticipantsMuted(): Flow<Boolean>
    fun updateMeetingPermission(configuration: MeetingConfiguration)

    suspend fun getRemoteMeetingPermission()
    val isRingingForAnySingleUser: Flow<Boolean>
    fun updateGridLayoutSize(gridLayoutSize: Int)
    fun startMeetingForeGroundService(isHost: Boolean)

    /**
     * stopRing lets the caller ask for the incoming ring to be stopped as part of the same
     * request.
     */
    suspend fun getMeetingDetails(stopRing: Boolean): AVResult<MeetingDetails>

    fun startVideoRenegotiate()
    suspend fun switchMeetingLayout(): AVResult<Unit>
    /**
     * Ringing comes in pairs. The suspend ring and cancel calls return AVResult, while
     * updateRingUser and updateRingAllData set state synchronously without a result.
     */
    suspend fun ringUser(userId: String): AVResult<Unit>

    suspend fun ringAll(): AVResult<Unit>
    suspend fun cancelRingUser(userId: String): AVResult<Unit>

    suspend fun cancelRingAll(): AVResult<Unit>
    fun updateRingUser(isRinging: Boolean, userId: String)

    fun updateRingAllData(isRingAll: Boolean)
    fun endIncomingRing()
    /**
     * Not a suspend function, but it returns a Flow of toast texts that must be collected from a
     * coroutine.
     */
    fun observeTriggeredToast(): Flow<String>
    fun updateIsHdVideoQuality(isHdVideo: Boolean)

    /**
     * Downstream connections are given a remote offer SDP and its ICE candidates. Video takes a
     * list of stream ids; screen share takes a single user id.
     */
    suspend fun startVideoDownStreamConnection(videoStreamIds:List<String>, offerSdp: String, iceCandidates: List<IceCandidate>)
    suspend fun startAudioDownStreamConnection(audioStreamIds: List<String>, offerSdp: String, iceCandidates: List<IceCandidate>)
    suspend fun startScreenShareDownStreamConnection(screenShareUserId: String, offerSdp: String, iceCandidates: List<IceCandidate>)
    /**
     * Upstream setup takes no SDP. The audio version is synchronous, while the video version and
     * the data channel are suspend calls.
     */
    fun startAudioUpStreamConnection()
    suspend fun startVideoUpStreamConnection()
    suspend fun startDataChannelConnection()
    suspend fun createAudioTrack()
    /**
     * Returns the MeetingVideo built from the given capture spec. removeVideoTrack is the matching
     * teardown.
     */
    suspend fun createCameraVideoTrack(videoCaptureSpec: VideoCaptureSpec): MeetingVideo
    suspend fun removeAudioTrack()
    suspend fun removeVideoTrack()
    fun setCameraStateCallback(cameraStateCallback: CameraStateCallback)

    suspend fun flipCamera()
    /**
     * Synchronous and needs a Context; the other media calls here take none.
     */
    fun createMediaConnection(context: Context)
    /**
     * The parameter is nullable, so null is a valid argument.
     */
    fun setServiceCallback(callbacks: GroupCallServiceCallback?)

    suspend fun addAsAudioDevice(): AVResult<Unit>
    val addedAsDeviceMicStatus: Flow<Boolean>
    val recordingStartTime: Flow<Long>
    /**
     * A Boolean snapshot; getRecordingStatusFlow gives the same state as a stream.
     */
    val recordingStatus: Boolean
    val audioDeviceAddedStatus: Flow<Boolean>

    val meetingEndState: Flow<Boolean>
    val externalUserInviteState: Flow<Boolean>
    val externalUserStreamState: Flow<Boolean>
    val inviteLink: Flow<String>
    val meetingScope: MeetingScope
    /**
     * The start time is a plain Long, replaced through updateMeetingStartTime.
     */
    val meetingStartTime: Long
    fun updateMeetingStartTime(startTime: Long)
    val stagePlayers: List<StagePlayer>
    val connectedViewType: ConnectedViewType
    val connectedViewLoadingState: Flow<Boolean>
    /**
     * gridPageUsers is a snapshot of the grid page; gridPageUsersFlow streams the same data.
     */
    val gridPageUsers: List<GridPlayer>
    val gridPageUsersFlow: Flow<List<GridPlayer>>

    val meetingTitle: String
    val meetingTitleAsFlow: Flow<String>

    val currentOutputAudioSource: AudioSource
    val currentAudioState: Flow<AudioSource>

    val isLocalFrontCam: Flow<Boolean>
    /**
     * The current GroupCallState, which updateGroupCallState replaces.
     */
    val meetingState: GroupCallState

    val chatTitle: String
    val callId: String?
    val micStatusFlow: Flow<Boolean>
    val cameraStatusFlow: Flow<Boolean>

    /**
     * A snapshot of micStatusFlow; cameraStatus below relates to cameraStatusFlow the same way.
     */
    val micStatus: Boolean

    val cameraStatus: Boolean

    val currentUserId: String

    val currentUserRoleTypeFlow: Flow<Role>
    val currentUserRoleType: Role
    val currentUserSpeakerReqState: Flow<Boolean>

    /**
     * Both hostId and chatId may be null, so callers must handle the absent case.
     */
    val hostId: String?
    val chatId: String?

    val meetingHostName: String?
    val meetingPermission: MeetingConfiguration

    val currentLocalUser: Flow<StagePlayer>

    val currentSpeakingUser: Flow<String?>

    val stopIncomingRingState: Flow<Boolean>
    val meetingFeatureConfigurations: ArrayList<MeetingFeatureConfigurations>

    /**
     * Emits an Int, not a list.
     */
    val activeParticipantsList: Flow<Int>
    val localReactions: Flow<List<ReactionData>>
    val remoteReactions: Flow<List<ReactionData>>

    val unMuteAllSnackBarStatus: Flow<Boolean>
    val unMuteRestrictedStatus: Flow<Boolean>
    val unRestrictedSnackBarStatus: Flow<Boolean>
    val muteAllSnackBarStatus: Flow<Boolean>

    val isDarkMode: Boolean
    val silentUserSnackBarState: Flow<Boolean>
    val spotlightStatus: Flow<Boolean>

    val userMemberTypeFlow: Flow<MemberType>

    val userMemberType: MemberType

    val isMeetingConnectionLoading: Boolean

    val ringAllStatus: Boolean

    val currentUserName: String

    /**
     * The update functions replace the whole selection with a new ArrayList. The remove functions
     * take a single String entry.
     */
    val selectedCohostList: Flow<ArrayList<String>>
    fun updateSelectedCohostList(selectedCohostList: ArrayList<String>)
    val selectedSpeakersList: Flow<ArrayList<String>>
    fun updateSelectedSpeakersList(selectedSpeakersList: ArrayList<String>)
    fun removeSelectedCohostList(selectedCohost: String)
    fun removeSelectedSpeakersList(selectedSpeakers: String)
    fun updateSilentUserSnackBar(showSnackBar: Boolean)

    /**
     * Unlike most snapshot/stream pairs here, recording access is exposed as two functions rather
     * than as properties.
     */
    fun recordingInitiateAccessStateFlow(): Flow<RecordingInitiateAccess>
    fun recordingInitiateAccessState(): RecordingInitiateAccess
    val audioDownStreamConnectedState: Flow<Boolean>
    val audioDownStreamReconnectionState: Flow<Boolean>
    val videoDownStreamReconnectionState: Flow<Boolean>
    val dataChannelReconnectionState: Flow<Boolean>

    val networkConnectivityState: Flow<Boolean>
    /**
     * Takes the connection state and the device name together. bluetoothDeviceState exposes a
     * String stream.
     */
    fun updateBluetoothDevice(isConnected: Boolean, deviceName: String)

    /**
     * A plain String view type, kept apart from the typed connectedViewType.
     */
    val viewType: String
    fun updateViewType(viewType: String)

    val bluetoothDeviceState: Flow<String>

    val waitingRoomStatus: Flow<WaitingRoomStatus>

    val streamingViewerCount: Flow<Int>
    val streamingDetails: Flow<StreamingDetails>

    val remoteRecordingAlertBoxStatus: Flow<Boolean>

    val remoteRecordingInformation: Flow<RecordingInformation>

    fun updateRemoteRecordingAlertBoxStatus(show: Boolean)

    fun updateRecordingInitiateAccessState(accessState: RecordingInitiateAccess)

    /**
     * Participant count is given as both a snapshot and a Flow. The non-stage count is available
     * only as a Flow.
     */
    val allPartcipantsCount: Int
    val allPartcipantsCountFlow: Flow<Int>
    val nonStagePartcipantsCount: Flow<Int>

    val groupCallType: GroupCallType

    fun updateGroupCallType(groupCallType: GroupCallType)

    /**
     * Exposed as a synchronous Boolean and as a Flow.
     */
    fun hadParticipantsJoined(): Boolean

    fun hadParticipantsJoinedFlow() : Flow<Boolean>

    /**
     * Nullable, so a missing value must be handled by callers.
     */
    val netWorkOrOrgName: String?
}
