/*
 * Keeps the live state of one group call in memory for the rest of the app to read and observe.
 * Most values sit in a private MutableStateFlow behind a read-only asStateFlow view. Each has a
 * small update method that replaces the whole value, so observers get the latest value and
 * StateFlow skips a write equal to the current one. updateMeetingDetails is the one bulk path: it
 * copies a server response into host fields, title, recording, scope, call type and a merged
 * MeetingConfiguration. Reactions travel on two SharedFlows, and locally sent reactions are held
 * in a map so the next remote batch can subtract them.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.inmemory

import android.graphics.drawable.Drawable
import com.zoho.av_core.constants.AudioSource
import com.zoho.cliq_meeting.groupcall.constants.GroupCallState
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.ZCMember
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ConnectionStats
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.WmsStats
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingDetailsResponse
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingLayout
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.constants.RecordingInitiateAccess
import com.zoho.cliq_meeting.groupcall.domain.constants.WaitingRoomStatus
import com.zoho.cliq_meeting.groupcall.domain.entities.GestureVoteCount
import com.zoho.cliq_meeting.groupcall.domain.entities.GridPlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingEventsDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingFeatureConfigurations
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData
import com.zoho.cliq_meeting.groupcall.domain.entities.RecordingInformation
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.StageType
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingState
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.entities.VideoPausedDetail
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The userID argument only seeds the first stage and grid player entries for the current user; it
 * is not kept as a field.
 */
class MeetingInMemoryDataSource(userID: String) {
    /**
     * Plain fields like these have no flow behind them, so changes to them are not observed;
     * callers read and assign them directly.
     */
    var meetingInitiateTime: Long = 0L
    var meetingState: GroupCallState = GroupCallState.NONE
    var screenShareUserId: String = ""
    var remoteDownstreamConnected: Boolean = false
    var localDownstreamConnectedFirstTime: Boolean = false
    var userStreamIdMapping: Map<String, String>? = null
    var deviceId: String? = null
    var encryptedMeetingId: String? = null
    var hostId: String? = null
    var hostName: String? = null
    var chatId: String? = null
    /**
     * Reading meetingFeatureConfigurations before something assigns it throws
     * UninitializedPropertyAccessException, as for any lateinit property.
     */
    lateinit var meetingFeatureConfigurations: ArrayList<MeetingFeatureConfigurations>
    var isHdVideoQuality: Boolean = false
    var meetingStartMade = false
    var meetingJoinMade = false
    var meetingInvitationSend = false
    var endMeetingCalled: Boolean = false
    var groupCallType: GroupCallType = GroupCallType.AUDIO
    var gridLayoutSize: Int = 8
    var mediaServerIp: String? = null
    /**
     * As with every pair below, the public view wraps the private flow read-only, so new values
     * arrive only through the matching update method.
     */
    private val _currentUserRole = MutableStateFlow(Role.MEMBER)
    var currentUserRole = _currentUserRole.asStateFlow()

    /**
     * Separate from _memberType further down: both start ACTIVE but are set by different methods
     * (updateCurrentUserMemberType and updateMemberType), so one does not follow the other.
     */
    private val _currentUserMemberType = MutableStateFlow(MemberType.ACTIVE)
    var currentUserMemberType = _currentUserMemberType.asStateFlow()

    private val _meetingTitle = MutableStateFlow("")
    var meetingTitle = _meetingTitle.asStateFlow()

    private val _chatTitle = MutableStateFlow("")
    var chatTitle = _chatTitle.asStateFlow()

    var meetingScope = MeetingScope(MeetingType.CHAT, listOf())

    /**
     * Null only until updatecallId runs, since that method takes a non-null String;
     * updateMeetingDetails sets it from conferenceId.
     */
    private val _callId: MutableStateFlow<String?> = MutableStateFlow(null)
    var callId = _callId.asStateFlow()

    private val _gridPageCount = MutableStateFlow(0)
    var gridPageCount = _gridPageCount.asStateFlow()

    /**
     * Starts at 1 while the page count starts at 0; neither update method checks the page number
     * against the count.
     */
    private val _currentGridPageNumber = MutableStateFlow(1)
    var currentGridPageNumber = _currentGridPageNumber.asStateFlow()

    private val _selectedGesture = MutableStateFlow(GestureName.NO_VOTE)
    var selectedGesture = _selectedGesture.asStateFlow()

    /**
     * Starts at 1, matching the single self entry seeded into the stage and grid lists.
     */
    private val _participantsCount = MutableStateFlow(1)
    var participantsCount = _participantsCount.asStateFlow()

    /**
     * Seeded with one entry for the current user, labelled "You", role MEMBER, mic and camera off
     * and no video; updateStagePlayersList replaces the whole list, so that entry remains only if
     * callers include it.
     */
    private val _stagePlayers = MutableStateFlow<List<StagePlayer>>(
        listOf(
            StagePlayer(
                id = userID,
                name = "You",
                stageType = StageType.USER,
                role = Role.MEMBER,
                micStatus = false,
                cameraStatus = false,
                speaking = false,
                meetingVideo = null,
                gestureName = GestureName.NO_VOTE
            )
        )
    )
    var stagePlayers = _stagePlayers.asStateFlow()

    /**
     * Same single self entry as the stage list, held in its own flow and replaced wholesale by
     * updateGridPlayersList.
     */
    private val _gridPlayers = MutableStateFlow<List<GridPlayer>>(
        listOf(
            GridPlayer(
                id = userID,
                name = "You",
                role = Role.MEMBER,
                micStatus = false,
                cameraStatus = false,
                speaking = false,
                meetingVideo = null,
                gestureName = GestureName.NO_VOTE
            )
        )
    )
    var gridPlayers = _gridPlayers.asStateFlow()

    private val _inviteLink = MutableStateFlow("")
    var inviteLink = _inviteLink.asStateFlow()

    private val _allowExternalUserStream = MutableStateFlow(false)
    var allowExternalUserStream = _allowExternalUserStream.asStateFlow()

    private val _isHandRaised = MutableStateFlow(false)
    var isHandRaised = _isHandRaised.asStateFlow()

    /**
     * No replay and no buffer: emit suspends until every current collector has taken the value,
     * and a value emitted with no collector is dropped rather than kept for a later one.
     */
    private val _triggeredToast = MutableSharedFlow<String>()
    var triggeredToast = _triggeredToast.asSharedFlow()

    /**
     * StateFlow compares by equality, so passing an ArrayList equal to the current one, including
     * the same instance after changes in place, emits nothing.
     */
    private val _selectedCohostList = MutableStateFlow(ArrayList<String>())
    var selectedCohostList = _selectedCohostList.asStateFlow()

    private val _selectedSpeakersList = MutableStateFlow(ArrayList<String>())
    var selectedSpeakersList = _selectedSpeakersList.asStateFlow()

    private val _isDeviceMicMuted = MutableStateFlow(false)
    var isDeviceMicMuted = _isDeviceMicMuted.asStateFlow()

    private val _micStatus = MutableStateFlow(false)
    var micStatus = _micStatus.asStateFlow()

    private val _cameraStatus = MutableStateFlow(false)
    var cameraStatus = _cameraStatus.asStateFlow()

    private val _allowExternalUserInvite = MutableStateFlow(false)
    var allowExternalUserInvite = _allowExternalUserInvite.asStateFlow()

    private val _recording = MutableStateFlow(false)
    var recording = _recording.asStateFlow()
    private val _recordingIndex = MutableStateFlow(0L)
    var recordingIndex = _recordingIndex.asStateFlow()

    private val _recordingAccessState = MutableStateFlow(RecordingInitiateAccess.USERCHOICE)
    var recordingAccessState = _recordingAccessState.asStateFlow()

    private val _streamViewerCount = MutableStateFlow(0)
    var streamViewerCount = _streamViewerCount.asStateFlow()

    /**
     * The default StreamingDetails() is also what updateStreamingDetail restores one second after
     * a STOPPED state.
     */
    private val _streamingDetail = MutableStateFlow<StreamingDetails>(StreamingDetails())
    var streamingDetail = _streamingDetail.asStateFlow()

    var viewType = "CREATE"

    var connectedViewType: ConnectedViewType = ConnectedViewType.ACTIVESPEAKER

    var usersList = arrayListOf<User>()

    var searchListPagingToken: String? = null

    var usersListPagingToken: String? = null

    /**
     * Filled and read by callers; LinkedHashMap keeps members in the order their ids were first
     * put.
     */
    var members: LinkedHashMap<String, ZCMember> = linkedMapOf()

    private val _outputAudioSource = MutableStateFlow(AudioSource.EARPHONE)
    var outputAudioSource = _outputAudioSource.asStateFlow()

    /**
     * Exposed as a mutable flow, so callers set its value directly; no update method exists for
     * it.
     */
    var connectedBluetoothDevice = MutableStateFlow("")

    /**
     * Starts true, so the connected view counts as loading until
     * updateConnectedViewLoadingState(false) is called.
     */
    private val _getConnectedViewLoadingState = MutableStateFlow(true)
    var getConnectedViewLoadingState = _getConnectedViewLoadingState.asStateFlow()

    private val _getAudioDownStreamConnectedState = MutableStateFlow(false)
    var getAudioDownStreamConnectedState = _getAudioDownStreamConnectedState.asStateFlow()

    private val _unMuteRestricted = MutableStateFlow(false)
    var unMuteRestricted = _unMuteRestricted.asStateFlow()

    private val _muteAllButtonClicked = MutableStateFlow(false)
    var muteAllButtonClicked = _muteAllButtonClicked.asStateFlow()

    private val _unMuteRestrictedButtonClicked = MutableStateFlow(false)
    var unMuteRestrictedButtonClicked = _unMuteRestrictedButtonClicked.asStateFlow()

    private val _memberType = MutableStateFlow(MemberType.ACTIVE)

    var memberType = _memberType.asStateFlow()

    private val _isRingingAll = MutableStateFlow(false)

    var isRingingAll = _isRingingAll.asStateFlow()

    private val _hadParticipantsJoined = MutableStateFlow(false)

    var hadParticipantsJoined = _hadParticipantsJoined.asStateFlow()

    /**
     * Five zero counters; updateGestureVoteCount replaces the whole object rather than changing
     * single counts.
     */
    private val _gestureVoteCount = MutableStateFlow(GestureVoteCount(0, 0, 0, 0, 0))

    /**
     * Starts true, unlike the other snack bar flags, which start false.
     */
    private val _showSilentUserSnackBar = MutableStateFlow(true)

    var showSilentUserSnackBar = _showSilentUserSnackBar.asStateFlow()


    private val _waitingRoomStatus = MutableStateFlow(WaitingRoomStatus.ALLOWED)

    var waitingRoomStatus = _waitingRoomStatus.asStateFlow()

    /**
     * Lookup for reaction images: updateReactions and updateSendReactionQueue drop any zomoji id
     * that has no drawable here, so it needs filling before reactions can pass through.
     */
    var zomojiImageMap: HashMap<String, Drawable> = hashMapOf()

    var gestureVoteCount = _gestureVoteCount.asStateFlow()

    var invitedMembers:LinkedHashMap<String, ZCMember> = linkedMapOf()

    private val _isNetworkConnected = MutableStateFlow(true)

    private val _isAudioReconnecting = MutableStateFlow(false)

    private val _isVideoReconnecting = MutableStateFlow(false)

    private val _isDataChannelReconnecting = MutableStateFlow(false)

    var isNetworkConnected = _isNetworkConnected.asStateFlow()

    var isAudioReconnecting = _isAudioReconnecting.asStateFlow()

    var isVideoReconnecting = _isVideoReconnecting.asStateFlow()

    var isDataChannelReconnecting = _isDataChannelReconnecting.asStateFlow()

    /**
     * Null until the first pause; updateVideoPauseStatus keeps the camera state from before the
     * pause in it.
     */
    var videoPausedState: VideoPausedDetail? = null

    private val _isMeetingEnded = MutableStateFlow(false)
    private val _isSpotlightEnabled = MutableStateFlow(false)
    private val _isAudioDeviceAdded = MutableStateFlow(false)
    /**
     * Starts true, unlike the other boolean state flows here.
     */
    private val _isSpeakersVideoRestricted = MutableStateFlow(true)
    var isMeetingEnded: StateFlow<Boolean> = _isMeetingEnded.asStateFlow()
    var isSpotlightEnabled: StateFlow<Boolean> = _isSpotlightEnabled.asStateFlow()
    var isAudioDeviceAdded: StateFlow<Boolean> = _isAudioDeviceAdded.asStateFlow()
    var isSpeakersVideoRestricted: StateFlow<Boolean> = _isSpeakersVideoRestricted.asStateFlow()

    var oneToOneCallStreamClosed = true

    private val _showUnMuteSnackBar = MutableStateFlow(false)

    var showUnMuteSnackBar = _showUnMuteSnackBar.asStateFlow()

    private val _showRecordingAlerBox = MutableStateFlow(false)

    var showRecordingAlerBox = _showRecordingAlerBox.asStateFlow()

    private val _recordingInfo = MutableStateFlow<RecordingInformation?>(null)

    var recordingInfo = _recordingInfo.asStateFlow()

    private val _showUnMuteRestrictedSnackBar = MutableStateFlow(false)

    var showUnMuteRestrictedSnackBar = _showUnMuteRestrictedSnackBar.asStateFlow()

    private val _showMuteSnackBar = MutableStateFlow(false)

    var showMuteSnackBar = _showMuteSnackBar.asStateFlow()


    /**
     * Defaults by position, in the order updateMeetingDetails uses: empty screen share and grid
     * view access lists, recording access "invitees", waiting room off, chat access, whiteboard
     * editing and special reactions on, reaction view "all".
     */
    private val _meetingConfiguration = MutableStateFlow<MeetingConfiguration>(
        MeetingConfiguration(
            arrayListOf(), arrayListOf(), "invitees", false,true,true,true,"all"
        )
    )

    private val _meetingEventsDetails = MutableStateFlow<MeetingEventsDetails?>(null)

    /**
     * Observable layout, separate from the plain connectedViewType field; both start at active
     * speaker, but neither one updates the other.
     */
    private val _meetingLayout = MutableStateFlow<MeetingLayout>(MeetingLayout.ACTIVESPEAKER)
    var meetingLayout = _meetingLayout.asStateFlow()
    /**
     * Plain stats objects that callers replace or change directly; no flow reports their changes.
     */
    var meetingConnectionStats: ConnectionStats = ConnectionStats()
    var meetingWmsDataStats: WmsStats = WmsStats()
    var meetingConfiguration = _meetingConfiguration.asStateFlow()

    var meetingEventsDetails = _meetingEventsDetails.asStateFlow()

    /**
     * Remote and local reactions go out on separate shared flows with no replay, so a list emitted
     * while nobody collects is lost.
     */
    private val _remoteReactionFlow = MutableSharedFlow<List<ReactionData>>()
    val remoteReactionFlow = _remoteReactionFlow.asSharedFlow()

    private val _localReactionFlow = MutableSharedFlow<List<ReactionData>>()
    val localReactionFlow = _localReactionFlow.asSharedFlow()

    /**
     * Maps zomoji id to the last reaction this user sent; updateSendReactionQueue writes it, and
     * updateReactions reads and removes entries id by id.
     */
    private val _populatedLocalReaction = linkedMapOf<String, ReactionData>()

    private val _chatUsers = MutableStateFlow<List<User>>(arrayListOf())
    var chatUsers = _chatUsers.asStateFlow()

    /**
     * Public mutable flow like connectedBluetoothDevice, set directly by callers.
     */
    var stopIncomingRingState = MutableStateFlow<Boolean>(false)

    private val _zomojiList = MutableStateFlow<Map<String, List<ZomojiData>>>(emptyMap())
    var zomojiList = _zomojiList.asStateFlow()

    var startTime: Long = 0L

    // Emits the message, then clears it shortly after so the same message can be shown again
    suspend fun triggerToastMessage(message: String) {
        // The caller stays suspended through both emissions and the 200 ms delay between them, and
        // collectors receive the empty string as a second event.
        _triggeredToast.emit(message)
        delay(200)
        _triggeredToast.emit("")
    }

    fun udpateMeetingLayout(meetingLayout: MeetingLayout) {
        this._meetingLayout.value = meetingLayout
    }

    /**
     * Writes isDeviceMicMuted, not micStatus; the two flags are independent.
     */
    fun updateAddedAsMicStatus(miStatus: Boolean) {
        this._isDeviceMicMuted.value = miStatus
    }

    fun updateAudioDeviceAddedStatus(isUserDeviceAdded: Boolean) {
        this._isAudioDeviceAdded.value = isUserDeviceAdded
    }

    fun updateAudioDownStreamConnectedState(isConnected: Boolean) {
        this._getAudioDownStreamConnectedState.value = isConnected
    }

    fun updateAudioReconnectionState(isReconnecting: Boolean) {
        this._isAudioReconnecting.value = isReconnecting
    }

    fun updateChatTitle(title: String) {
        this._chatTitle.value = title
    }

    fun updateChatUsers(users: List<User>) {
        this._chatUsers.value = users
    }

    fun updateConnectedViewLoadingState(isLoading: Boolean) {
        this._getConnectedViewLoadingState.value = isLoading
    }

    fun updateConnectivityState(isConnected: Boolean) {
        this._isNetworkConnected.value = isConnected
    }

    fun updateCurrentGridPageNumber(pageNumber: Int) {
        this._currentGridPageNumber.value = pageNumber
    }

    fun updateCurrentUserCameraStatus(miStatus: Boolean) {
        this._cameraStatus.value = miStatus
    }

    fun updateCurrentUserMemberType(memberType: MemberType) {
        this._currentUserMemberType.value = memberType

    }

    fun updateCurrentUserMicStatus(miStatus: Boolean) {
        this._micStatus.value = miStatus
    }

    fun updateCurrentUserRoleType(role: Role) {
        this._currentUserRole.value = role
    }

    fun updateDataChannelReconnectionState(isReconnecting: Boolean) {
        this._isDataChannelReconnecting.value = isReconnecting
    }

    fun updateExternalUserInvite(allow: Boolean) {
        _allowExternalUserInvite.value = allow
    }

    fun updateExternalUserStream(allow: Boolean) {
        _allowExternalUserStream.value = allow
    }

    fun updateGestureVoteCount(gestureCount: GestureVoteCount) {
        this._gestureVoteCount.value = gestureCount
    }

    fun updateGridPageCount(count: Int) {
        this._gridPageCount.value = count
    }

    fun updateGridPlayersList(gridPlayers: List<GridPlayer>) {
        this._gridPlayers.value = gridPlayers
    }

    fun updateHandRaisedState(isHandRaised: Boolean) {
        this._isHandRaised.value = isHandRaised
    }

    fun updateMeetingConfiguration(meetingPermissionConfiguration: MeetingConfiguration) {
        this._meetingConfiguration.value = meetingPermissionConfiguration
    }

    /**
     * Copies a meeting details response into this store; fields the response lacks fall back to
     * defaults or to values already held, and the merged configuration is published once at the
     * end.
     */
    fun updateMeetingDetails(meetingDetailsResponse: MeetingDetailsResponse) {
        hostId = meetingDetailsResponse.host?.id
        hostName = meetingDetailsResponse.host?.name
        // A null start_time gives 0.
        startTime = meetingDetailsResponse.start_time?.toLong() ?: 0L
        _meetingTitle.value = meetingDetailsResponse.title ?: ""
        // A null recordingIndex becomes 0; the recording flag and index are written together by
        // one call.
        this.updateRecordingState(meetingDetailsResponse.recording, meetingDetailsResponse.recordingIndex?:0L)
        // Only scope type "chat" yields CHAT; any other value, null included, yields PERSONAL. The
        // ids pass through as they are, null included.
        meetingScope = MeetingScope(
            if (meetingDetailsResponse.scope?.type == "chat") MeetingType.CHAT else MeetingType.PERSONAL,
            meetingDetailsResponse.scope?.ids
        )
        this.meetingLogD("updating the callId ${meetingDetailsResponse.conferenceId}")
        // Observers of callId see the new conference id before the configuration below is
        // published.
        updatecallId(meetingDetailsResponse.conferenceId)
        // Only "audio" selects an audio call; any other type, null included, selects VIDEO.
        groupCallType =
            if (meetingDetailsResponse.type == "audio") GroupCallType.AUDIO else GroupCallType.VIDEO

        // Each of these four settings is three-way: absent gives null, which keeps the current
        // value below; "enabled" gives true; any other string gives false. For example,
        // waitingRoom "disabled" turns the waiting room off, while a response without waitingRoom
        // leaves waitingRoomEnabled as it was.
        val waitingRoomSetting =
            if (meetingDetailsResponse.configuration.waitingRoom != null)
                meetingDetailsResponse.configuration.waitingRoom == "enabled"
        else null

        val editWhiteBoardSetting =
            if (meetingDetailsResponse.configuration.editWhiteboard != null)
                meetingDetailsResponse.configuration.editWhiteboard == "enabled"
            else null

        val specialReactionSetting =
            if (meetingDetailsResponse.configuration.specialReactions != null)
                meetingDetailsResponse.configuration.specialReactions == "enabled"
            else null

        val chatAccessSetting =
            if (meetingDetailsResponse.configuration.chatAccess != null)
                meetingDetailsResponse.configuration.chatAccess == "enabled"
            else null

        // meetingConfiguration.value here reads the class's flow, not this local, so each field
        // the response lacks keeps what the store already holds rather than the first defaults.
        val meetingConfiguration =
            MeetingConfiguration(
                meetingDetailsResponse.configuration.screenShare
                    ?: meetingConfiguration.value.screenShareAccessArray,
                meetingDetailsResponse.configuration.gridView
                    ?: meetingConfiguration.value.gridViewAccessArray,
                meetingDetailsResponse.configuration.recordingAccess
                    ?: meetingConfiguration.value.recordingAccess,
                waitingRoomSetting?:meetingConfiguration.value.waitingRoomEnabled,
                chatAccessSetting?:meetingConfiguration.value.chatAccess,
                editWhiteBoardSetting?:meetingConfiguration.value.editWhiteboard,
                specialReactionSetting?:meetingConfiguration.value.specialReactions,
                meetingDetailsResponse.configuration.reactionView?: meetingConfiguration.value.reactionView
            )

        // Published as one replacement, so observers never see a half-merged configuration.
        updateMeetingConfiguration(meetingConfiguration)
    }

    fun updateMeetingEndState(isEnded: Boolean) {
        this._isMeetingEnded.value = isEnded
    }

    fun updateMeetingEventsDetails(eventDetails: MeetingEventsDetails) {
        this._meetingEventsDetails.value = eventDetails
    }

    fun updateMeetingTitle(title: String) {
        this._meetingTitle.value = title
    }

    fun updateMemberType(type: MemberType) {
        this._memberType.value = type
    }

    fun updateMuteAllButton(status: Boolean) {
        this._muteAllButtonClicked.value = status
    }

    fun updateOutputAudioState(audioSource: AudioSource) {
        this._outputAudioSource.value = audioSource
    }

    fun updateParticipantsCount(count: Int) {
        this._participantsCount.value = count
    }

    fun updateParticipantsJoinedState(hadParticipantJoined: Boolean) {
        this._hadParticipantsJoined.value = hadParticipantJoined
    }

    fun updatePublicUrl(url: String) {
        this._inviteLink.value = url
    }

    /**
     * Turns a server map of zomoji id to count text into the list of reactions from others, and
     * emits it even when the list is empty.
     */
    suspend fun updateReactions(reactions: java.util.HashMap<String, String>) {

        val remoteReactions = ArrayList<ReactionData>()

        reactions.forEach {
            // Ids without a drawable are skipped entirely, and any pending local entry for them
            // stays in the map.
            val drawable = zomojiImageMap.get(it.key)
            if (drawable != null) {
                // toInt throws NumberFormatException on a count that is not a whole number, which
                // ends the call before anything is emitted.
                val reaction = ReactionData(it.key, drawable, it.value.toInt())
                var reactionCount = reaction.zomojiCount
                // Leave out the reactions this user already sent locally
                if (_populatedLocalReaction.containsKey(reaction.zomojiId)) {
                    // Example: a remote count of "3" for an id this user sent once gives 3 - 1 =
                    // 2. The local entry is then removed, so it is subtracted from one batch only.
                    reactionCount -= _populatedLocalReaction[reaction.zomojiId]?.zomojiCount ?: 0
                    _populatedLocalReaction.remove(reaction.zomojiId)
                }
                // A result of 0 or below, as when this user was the only sender, adds nothing.
                if (reactionCount > 0)
                    remoteReactions.add(
                        ReactionData(
                            reaction.zomojiId,
                            reaction.zomojiDraw,
                            reactionCount
                        )
                    )
            }
        }
        this.meetingLogD("Received reactions ${reactions} and its corrresponding list ${remoteReactions}")
        _remoteReactionFlow.emit(remoteReactions)
    }

    fun updateRecordingAlertBox(show: Boolean) {
        _showRecordingAlerBox.value = show
    }

    fun updateRecordingInitiateAccessState(accesState: RecordingInitiateAccess) {
        _recordingAccessState.value = accesState
    }

    fun updateRecordingState(isRecording: Boolean, recordingIndex : Long) {
        this._recording.value = isRecording
        this._recordingIndex.value = recordingIndex
    }

    fun updateRecordingState(recordingInfo: RecordingInformation) {
        this._recordingInfo.value = recordingInfo
    }

    fun updateRingingAll(isRingingAll: Boolean) {
        this._isRingingAll.value = isRingingAll
    }

    fun updateSelectedCohostList(selectCohostList: ArrayList<String>) {
        this._selectedCohostList.value = selectCohostList
    }

    fun updateSelectedGesture(gesture: GestureName) {
        this._selectedGesture.value = gesture
    }

    fun updateSelectedSpeakerList(selectSpeakersList: ArrayList<String>) {
        this._selectedSpeakersList.value = selectSpeakersList
    }

    /**
     * Records one local send of a reaction and emits it at once on the local flow; an id without a
     * drawable records nothing and emits an empty list.
     */
    suspend fun updateSendReactionQueue(reaction: String) {
        val localReactionList = ArrayList<ReactionData>()
        val drawable = zomojiImageMap.get(reaction)
        if (drawable != null) {
            val reactionData = ReactionData(reaction, drawable, 1)
            // The count is always 1 and the map is keyed by id, so sending the same reaction
            // several times before a remote batch still subtracts only 1 in updateReactions.
            _populatedLocalReaction[reactionData.zomojiId] = reactionData
            localReactionList.add(reactionData)
        }
        _localReactionFlow.emit(localReactionList)
    }

    /**
     * Keeps the mute and unmute snack bars exclusive: showing one hides the other, while hiding
     * one leaves the other as it is.
     */
    fun updateShowMuteSnackBar(showMute: Boolean) {
        this._showMuteSnackBar.value = showMute
        if(showMute){
            this._showUnMuteSnackBar.value = !showMute
        }
    }

    fun updateShowUnMuteRestrictedSnackBar(unMuteRestrctSnackbar: Boolean) {
        this._showUnMuteRestrictedSnackBar.value = unMuteRestrctSnackbar
    }

    /**
     * Mirror of updateShowMuteSnackBar with the two flags swapped.
     */
    fun updateShowUnMuteSnackBar(showUnMute: Boolean) {
        this._showUnMuteSnackBar.value = showUnMute
        if(showUnMute){
            this._showMuteSnackBar.value = !showUnMute
        }
    }

    fun updateSilentUserSnackBarState(showState: Boolean) {
        this._showSilentUserSnackBar.value = showState
    }

    fun updateSpeakersVideoRestriction(isSpeakersVideoRestricted: Boolean) {
        this._isSpeakersVideoRestricted.value = isSpeakersVideoRestricted
    }

    fun updateSpotlightStatus(isSpotlightEnabled: Boolean) {
        this._isSpotlightEnabled.value = isSpotlightEnabled
    }

    fun updateStagePlayersList(stagePlayers: ArrayList<StagePlayer>) {
        this._stagePlayers.value = stagePlayers
    }

    fun updateStreamViewerCount(count: Int) {
        this._streamViewerCount.value = count
    }

    /**
     * A STOPPED detail is shown for one second and then replaced by the default
     * StreamingDetails(), and the caller stays suspended for that second; other states stay until
     * the next call.
     */
    suspend fun updateStreamingDetail(streamDetail: StreamingDetails) {
        this._streamingDetail.value = streamDetail
        if (streamDetail.streamingState == StreamingState.STOPPED){
            delay(1000)
            this._streamingDetail.value = StreamingDetails()
        }
    }

    fun updateUnMuteRestricted(status: Boolean) {
        this._unMuteRestricted.value = status
    }

    fun updateUnMuteRestrictedButton(status: Boolean) {
        this._unMuteRestrictedButtonClicked.value = status
    }

    /**
     * Pausing stores the current camera status as the state before the pause; resuming keeps that
     * stored state and clears the pause flag. Example: camera on, then pause gives (true, true),
     * and resume gives (false, true). Resuming without an earlier pause leaves the field null.
     */
    fun updateVideoPauseStatus(isPaused: Boolean) {
        this.videoPausedState = if(isPaused) {
            VideoPausedDetail(isPaused, cameraStatus.value)
        }else{
            videoPausedState?.let {
                VideoPausedDetail(isPaused, it.previousCameraState)
            }
        }
    }

    fun updateVideoReconnectionState(isReconnecting: Boolean) {
        this._isVideoReconnecting.value = isReconnecting
    }

    fun updateWaitingRoomStatus(waitingRoomStatus: WaitingRoomStatus) {
        this._waitingRoomStatus.value = waitingRoomStatus
    }

    /**
     * Replaces the whole zomoji list map; it is kept apart from zomojiImageMap, which the reaction
     * methods use for drawables.
     */
    fun updateZomojiMapList(zomojiMap: Map<String, List<ZomojiData>>) {
        this._zomojiList.value = zomojiMap
    }

    /**
     * Takes a non-null String, so it cannot set callId back to null.
     */
    fun updatecallId(callId: String) {
        this._callId.value = callId
    }
}
