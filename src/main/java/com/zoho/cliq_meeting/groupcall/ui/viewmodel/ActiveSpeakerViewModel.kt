/*
 * Holds the Compose state for an in-call meeting screen and keeps it in step with the meeting
 * repository, and also runs a microphone loudness detector that can unmute the user. At
 * construction each field is seeded from CliqMeeting.meetingRepository, and each use case wraps
 * that same repository. init(navController) waits for the connected view to stop loading. It then
 * starts one collector per repository flow, and each collector writes into a mutableStateOf field
 * that the UI reads. User actions launch a use case on an IO dispatcher, set showScrim, and report
 * ERROR results by writing toastMessage on Main. Speech detection needs initializeSpeechDetection,
 * then startSpeechListening, then stopSpeechListening or onCleared to release the AudioRecord; in
 * between, periodic recorder callbacks drive readBuffer.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.zoho.av_core.AVResult
import com.zoho.av_core.constants.AudioSource
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingFeature
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.entities.GridPlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.StageType
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.domain.usecases.CancelRaisedSpeakerRequestUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.CancelRingAllUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.EndMeetingUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.FlipCameraUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetActiveParticipantsCountUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetAudioReconnectionStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetBluetoothDeviceUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetCameraStatusUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetConnectedViewLoadingStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetCurrentAudioStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetCurrentUserMemberTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetCurrentUserRoleTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetCurrentUserSpeakerRequestUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetDataChannelReconnectionStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetExternalUserInviteStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetGroupCallTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetInviteLinkUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetLocalReactionsUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingStartingTimeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingTitleUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMicStatusUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetParticipantsCountUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetRecordingStartTimeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetRecordingStatusUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetRemoteReactionsUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetRequestCountUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetRingAllStatusUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetSilentUserSnackBarStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetStagePlayersUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetStreamingDetailsUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetUnMuteRestrictedStatus
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetVideoReconnectionStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetZomojiListUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.RaiseSpeakerRequestUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.RingAllUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.StartRecordingUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.StopRecordingUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateCameraStatusUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateCurrentAudioStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateInviteLinkAccessUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateMicStatusUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateSilentUserSnackBarUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateZomojiListUseCase
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import java.util.Locale
import java.util.Random
import kotlin.coroutines.CoroutineContext
import kotlin.math.log10
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Marked stable for Compose; almost every UI-facing member is a reference to a MutableState, so
 * composables read and write through .value rather than through the property itself.
 */
@Stable
class ActiveSpeakerViewModel : ViewModel() {

    // Emits the time elapsed since startTime (in millis) as a formatted string
    suspend fun initTimer(startTime: Long): Flow<String> {
        // The returned flow is cold: the loop starts only when a collector subscribes and ends
        // only when that collector's coroutine is cancelled, which is how meetingTimerJob and
        // recordingJob stop their timers.
        return flow<String> {
            while (true) {
                // A startTime in the future yields 0 rather than a negative time, and integer
                // division drops partial seconds, so 1999 ms shows as one second.
                val elapsedSeconds = (System.currentTimeMillis() - startTime).coerceAtLeast(0L) / 1000
                val hours = elapsedSeconds / 3600
                val minutes = elapsedSeconds % 3600 / 60
                val seconds = elapsedSeconds % 60
                // Example: 3725 elapsed seconds gives hours 1, minutes 62 % 60 = 2, seconds 5, so
                // "01:02:05"; 125 seconds has no hour part and gives "02:05".
                val time: String = if (hours > 0) {
                    String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                } else {
                    String.format(Locale.US, "%02d:%02d", minutes, seconds)
                }
                emit(time)
                // The wait comes after emit, so the first value appears at once and later values
                // arrive at least one second apart.
                delay(1000L)
            }
        }
    }

    /**
     * Read once at construction and never refreshed here; it is null when no repository exists.
     */
    var currentUserId: String? = CliqMeeting.meetingRepository?.currentUserId

    //******* group call type *******//
    var groupCallType = mutableStateOf(CliqMeeting.meetingRepository?.groupCallType ?: GroupCallType.AUDIO)


    //******* Independent to avd *******//
    //show scrim
    var showScrim = mutableStateOf(true)

    //For meeting title
    var meetingTitle = mutableStateOf(CliqMeeting.meetingRepository?.meetingTitle ?: "Empty Title")

    //For Timer in call
    var meetingTimer = mutableStateOf("00:00")
    /**
     * Holds the coroutine that collects initTimer for the meeting clock; init cancels any previous
     * job before replacing it, so only one clock writes meetingTimer.
     */
    internal var meetingTimerJob: Job? = null
    /**
     * Set once the loading state first reports false, so the large block of collectors in init
     * starts at most once even if loading flips back and forth.
     */
    private var meetingObserversStarted = false

    internal var navController: NavController? = null

    // For participants count
    var participantsCount = mutableStateOf(CliqMeeting.meetingRepository?.allPartcipantsCount ?: 1)
    /**
     * Written only by the one-minute polling loop in the init block, so it stays 0 for the first
     * minute after construction.
     */
    var activeParticipantsCount = mutableStateOf(0)

    // For Ringing
    var isRingingAll = mutableStateOf(CliqMeeting.meetingRepository?.ringAllStatus ?: false)

    // For MicOff & MicOn
    var micMuted = mutableStateOf(CliqMeeting.meetingRepository?.let { !it.micStatus } ?: false)

    //For Camera off and on
    var camMuted = mutableStateOf(CliqMeeting.meetingRepository?.let { !it.cameraStatus } ?: false)

    // For InviteSheet
    var allowExternalJoin = mutableStateOf(false)
    /**
     * Empty until the invite-link collector emits; a null link is also stored as an empty string.
     */
    var inviteLink = mutableStateOf("")

    //******* audio source *******//
    var bluetoothDeviceName = mutableStateOf("")
    /**
     * Starts as EARPHONE and is replaced only with non-null audio sources that differ from the
     * current one.
     */
    var currentAudioSource = mutableStateOf(AudioSource.EARPHONE)

    // For start and stop recording
    var startRecordingAlertBoxVisible = mutableStateOf(false)
    var stopRecordingAlertBoxVisible = mutableStateOf(false)

    //CurrentUserRole
    var currentUserRole = mutableStateOf(CliqMeeting.meetingRepository?.currentUserRoleType ?: Role.MEMBER, referentialEqualityPolicy())

    //CurrentUserMemberType
    var currentMemberType = mutableStateOf(CliqMeeting.meetingRepository?.userMemberType ?: MemberType.ACTIVE)

    //Current user speaker request
    var handRaised = mutableStateOf(false)

    //SilentUserSnackBarState
    var silentUserSnackBarVisibleState = mutableStateOf(true)

    //MuteAllSnackBarState
    var muteAllSnackbarVisibleState = mutableStateOf(false)

    //Remote recording status
    var remoteRecordingAlertBoxVisibleState = mutableStateOf(false)

    //Flag for other participant joined
    var hadParticipantsJoined = mutableStateOf(CliqMeeting.meetingRepository?.hadParticipantsJoined() ?: false)
    var unMuteAllSnackbarVisibleState = mutableStateOf(false)
    var unMuteRestrictedSnackbarVisibleState = mutableStateOf(false)

    //******* Recording ***********//
    var isRecording = mutableStateOf(CliqMeeting.meetingRepository?.recordingStatus ?: false)
    var recordingTimer = mutableStateOf("00:00")

    /**
     * Holds the coroutine that collects initTimer for the recording clock; both
     * recording-start-time collectors cancel and replace it, and a successful stop cancels it.
     */
    internal var recordingJob: Job? = null
    /**
     * Defaults to true without a repository; only init sets it to false, once the connected view
     * reports that loading is done.
     */
    var loadingState = mutableStateOf(CliqMeeting.meetingRepository?.isMeetingConnectionLoading ?: true)

    var requestCount = mutableStateOf(0)

    //******* Connectivity *******//
    var isNetworkConnected = mutableStateOf(true)
    var isAudioReconnecting = mutableStateOf(false)
    var isVideoReconnecting = mutableStateOf(false)
    var isDataChannelReconnecting = mutableStateOf(false)


    //******* Camera *******//
    // ## Whether the local camera is the front camera (null until known)
    var isFrontCamera: Boolean? by mutableStateOf<Boolean?>(null)

    // ## visible progress bar
    var isInviteSheetCheckBoxLoading = mutableStateOf(false)

    /**
     * Empty map used both as the initial zomoji data and as the fallback when the zomoji-list flow
     * emits null.
     */
    private var _zomojiListdata: Map<String, List<ZomojiData>> = emptyMap()
    var zomojiListData = mutableStateOf(_zomojiListdata)

    /**
     * All three feature flags start false and are set only from the repository's feature
     * configurations in getEnabledMeetingFeatures.
     */
    val isRecordingFeatureEnabled = mutableStateOf<Boolean>(false)
    val isSwitchGridViewFeatureEnabled = mutableStateOf<Boolean>(false)
    /**
     * Defaults to PERSONAL and is refreshed from the meeting scope by getMeetingType and whenever
     * the participants-joined flag changes.
     */
    val meetingType = mutableStateOf(CliqMeeting.meetingRepository?.meetingScope?.type ?: MeetingType.PERSONAL)

    private val _getConnectViewLoadingState = GetConnectedViewLoadingStateUseCase(CliqMeeting.meetingRepository)
    internal val _getStagePlayerUseCase = GetStagePlayersUseCase(CliqMeeting.meetingRepository)
    private val _streamingDetailsUseCase = GetStreamingDetailsUseCase(CliqMeeting.meetingRepository)

    // Stage players except the main one
    private val _stagePlayers: List<StagePlayer> = CliqMeeting.meetingRepository?.stagePlayers?.filterIndexed { index, _ -> index != 0 } ?: arrayListOf()
    var stagePlayers = mutableStateOf(_stagePlayers)
    /**
     * The fallback applies when the repository or its stage list is null or the list is empty. It
     * requires currentUserId to be non-null.
     */
    var mainStagePlayer = mutableStateOf(
        CliqMeeting.meetingRepository?.stagePlayers?.getOrNull(0) ?: StagePlayer(
            id = CliqMeeting.meetingRepository?.currentUserId!!, name = "You", stageType = StageType.USER, Role.MEMBER, micMuted.value.not(), camMuted.value.not(), speaking = false,
            meetingVideo = null, gestureName = GestureName.NO_VOTE
        )
    )
    /**
     * Takes the repository's second stage player, or the same local "You" fallback as
     * mainStagePlayer when there is no second entry.
     */
    var firstSubStagePlayer = mutableStateOf(
        CliqMeeting.meetingRepository?.stagePlayers?.getOrNull(1) ?: StagePlayer(
            id = CliqMeeting.meetingRepository?.currentUserId!!, name = "You", stageType = StageType.USER, Role.MEMBER, micMuted.value.not(), camMuted.value.not(), speaking = false,
            meetingVideo = null, gestureName = GestureName.NO_VOTE
        )
    )
    /**
     * Every use case below is built around the repository reference as it stands when this view
     * model is constructed; a repository installed later is not picked up by these instances.
     */
    internal val _getMeetingStartTimeUseCase = GetMeetingStartingTimeUseCase(CliqMeeting.meetingRepository)
    internal val _getParticipantsCount = GetParticipantsCountUseCase(CliqMeeting.meetingRepository)
    internal val _getActiveParticipantsCount = GetActiveParticipantsCountUseCase(CliqMeeting.meetingRepository)
    private val _ringAllUseCase = RingAllUseCase(CliqMeeting.meetingRepository)
    private val _cancelRingAllUseCase = CancelRingAllUseCase(CliqMeeting.meetingRepository)
    internal val _getRingAllStatusUseCase = GetRingAllStatusUseCase(CliqMeeting.meetingRepository)
    private val _updateMicStatusUseCase = UpdateMicStatusUseCase(CliqMeeting.meetingRepository)
    private val _updateCameraStatusUseCase = UpdateCameraStatusUseCase(CliqMeeting.meetingRepository)
    internal var _getMicStatusUseCase = GetMicStatusUseCase(CliqMeeting.meetingRepository)
    internal var _getCameraStatusUseCase = GetCameraStatusUseCase(CliqMeeting.meetingRepository)
    private var _updateInviteLinkAccessUseCase = UpdateInviteLinkAccessUseCase(CliqMeeting.meetingRepository)
    internal var _getInviteLinkUseCase = GetInviteLinkUseCase(CliqMeeting.meetingRepository)
    internal var _getExternalInviteLinkAccessUseCase = GetExternalUserInviteStateUseCase(
        CliqMeeting.meetingRepository
    )
    internal var _getCurrentAudioState = GetCurrentAudioStateUseCase(CliqMeeting.meetingRepository)
    private var _updateCurrentAudioState = UpdateCurrentAudioStateUseCase(CliqMeeting.meetingRepository)
    internal var _getBluetoothDevice = GetBluetoothDeviceUseCase(CliqMeeting.meetingRepository)
    internal val _getZomojiListUseCase = GetZomojiListUseCase(CliqMeeting.meetingRepository)
    private val _updateZomojiListUseCase = UpdateZomojiListUseCase(CliqMeeting.meetingRepository)
    internal val _getRemoteReactionsUseCase = GetRemoteReactionsUseCase(
        CliqMeeting.meetingRepository
    )
    internal val _getLocalReactionsUseCase = GetLocalReactionsUseCase(
        CliqMeeting.meetingRepository
    )
    internal val _getCurrentUserRoleTypeUseCase = GetCurrentUserRoleTypeUseCase(
        CliqMeeting.meetingRepository
    )
    internal val _getCurrentUserMemberTypeUseCase = GetCurrentUserMemberTypeUseCase(
        CliqMeeting.meetingRepository
    )
    private val _raiseSpeakerRequestUseCase = RaiseSpeakerRequestUseCase(CliqMeeting.meetingRepository)
    private val _cancelRaisedSpeakerRequestUseCase = CancelRaisedSpeakerRequestUseCase(
        CliqMeeting.meetingRepository
    )
    internal val _getCurrentUserSpeakerRequestUseCase = GetCurrentUserSpeakerRequestUseCase(
        CliqMeeting.meetingRepository
    )
    private val _updateSilentUserSnackBarUseCase = UpdateSilentUserSnackBarUseCase(
        CliqMeeting.meetingRepository
    )
    internal val _getSilentUserSnackBarStateUseCase = GetSilentUserSnackBarStateUseCase(
        CliqMeeting.meetingRepository
    )
    private val _endMeetingUseCase = EndMeetingUseCase(CliqMeeting.meetingRepository)
    private val _rotateCameraUseCase = FlipCameraUseCase(CliqMeeting.meetingRepository)
    internal val _getMeetingTitleUseCase = GetMeetingTitleUseCase(CliqMeeting.meetingRepository)
    internal var _getGroupCallTypeUseCase = GetGroupCallTypeUseCase(CliqMeeting.meetingRepository)
    internal val _getRecordingStatusUseCase = GetRecordingStatusUseCase(
        CliqMeeting.meetingRepository
    )
    private val _startRecordingUseCase = StartRecordingUseCase(CliqMeeting.meetingRepository)
    private val _stopRecordingUseCase = StopRecordingUseCase(CliqMeeting.meetingRepository)
    internal val _getRecordingStartTimeUseCase = GetRecordingStartTimeUseCase(
        CliqMeeting.meetingRepository
    )
    private val _getRequestCountUseCase = GetRequestCountUseCase(CliqMeeting.meetingRepository)

    internal val _getAudioReconnectingStateUseCase =  GetAudioReconnectionStateUseCase(CliqMeeting.meetingRepository)
     internal val _getVideoReconnectingStateUseCase =  GetVideoReconnectionStateUseCase(CliqMeeting.meetingRepository)
     internal val _getDataChannelReconnectingStateUseCase =  GetDataChannelReconnectionStateUseCase(CliqMeeting.meetingRepository)

    /**
     * Written on Main by action failures and from IO by observeToastMessage; the UI reads it to
     * show a toast.
     */
    val toastMessage = mutableStateOf<String>("")

    /**
     * One shared last-seen reaction for both the local and the remote collectors, so a reaction
     * equal to the last one seen by either collector is skipped.
     */
    private var _reactionData: ReactionData? = null

    // Zomoji - Reactions
    var localReactionData = mutableStateOf<ReactionData?>(_reactionData, neverEqualPolicy())
    var remoteReaction1Data = mutableStateOf<ReactionData?>(_reactionData, neverEqualPolicy())
    var remoteReaction2Data = mutableStateOf<ReactionData?>(_reactionData, neverEqualPolicy())
    var remoteReaction3Data = mutableStateOf<ReactionData?>(_reactionData, neverEqualPolicy())
    var remoteReaction4Data = mutableStateOf<ReactionData?>(_reactionData, neverEqualPolicy())
    var remoteReaction5Data = mutableStateOf<ReactionData?>(_reactionData, neverEqualPolicy())

    /**
     * Incremented after each successful switchLayout so that UI keyed on it is rebuilt.
     */
    var uniqueValue = mutableStateOf<Int>(1)
    var localReactionUniqueValue = mutableStateOf<Int>(1)

    /**
     * One counter per remote reaction slot, bumped together with its slot's data so that a
     * repeated reaction in the same slot still reads as a new event.
     */
    var reaction1UniqueValue = mutableStateOf<Int>(1)
    var reaction2UniqueValue = mutableStateOf<Int>(1)
    var reaction3UniqueValue = mutableStateOf<Int>(1)
    var reaction4UniqueValue = mutableStateOf<Int>(1)
    var reaction5UniqueValue = mutableStateOf<Int>(1)


    // Grid users except the first one
    private val _gridPlayers: List<GridPlayer> = CliqMeeting.meetingRepository?.gridPageUsers?.filterIndexed { index, _ -> index != 0 } ?: arrayListOf()
    var gridVideoList = mutableStateOf(_gridPlayers)

    /**
     * The readBuffer coroutine in flight; the periodic listener skips new reads while it is
     * active, and stopSpeechListening and onCleared cancel it.
     */
    private  var job:Job? = null
    private var audioRecorder:AudioRecord? = null
    /**
     * Allocated only in initializeSpeechDetection; readBuffer and startSpeechListening touch it,
     * so they depend on that call having run first.
     */
    private lateinit var buffer:ByteArray
    /**
     * Running total of bytes requested from the recorder since the last startSpeechListening; it
     * grows by buffer.size on each read, whatever the read returned.
     */
    private var payloadSize:Int = 0
    var amplitude:Float = 0f
    /**
     * Holds the running sum of per-read decibels during a 25-read window, and the window's mean
     * only for the moment of recalibration.
     */
    var averageDecibel:Float = 0f
    /**
     * Counts loud reads in the current window; readBuffer resets it on each recalibration and each
     * time it unmutes.
     */
    var speechScore:Int = 0
    /**
     * Number of reads added to the current calibration window, from 0 to 25.
     */
    var count:Int = 0

    var mAudioSource: Int = MediaRecorder.AudioSource.VOICE_COMMUNICATION
    var sampleRate:Int = 8000
    var channelConfiguration = AudioFormat.CHANNEL_IN_MONO
    var audioFormat = AudioFormat.ENCODING_PCM_16BIT
    var mBitsPerSample:Int = 16
    private var nChannels:Int = 1
    /**
     * With the defaults: 8000 samples per second × 120 ms / 1000 = 960 frames per notification.
     */
    var mPeriodInFrames:Int = sampleRate * TIMER_INTERVAL / 1000 // frames per notification period
    /**
     * 960 frames × 2 × 1 channel × 16 bits / 8 = 3840 bytes, which is twice the 1920 bytes that
     * one period of mono 16-bit audio needs.
     */
    var mBufferSize: Int = mPeriodInFrames * 2 * nChannels * mBitsPerSample / 8
    /**
     * NONE until initializeSpeechDetection, INITIALIZING after it, Listening after
     * startSpeechListening, and NONE again after stopSpeechListening; onCleared releases the
     * recorder only in the middle two states.
     */
    var state:SpeechDetectionState = SpeechDetectionState.NONE
    /**
     * Set true by readBuffer when loud speech is detected, together with clearing micMuted; only
     * stopSpeechListening sets it back to false.
     */
    var isSpeaking = mutableStateOf(false)

    var isSpeechDetectionEnabled = mutableStateOf<Boolean>(false)

    internal val isUnMuteRestrictedUseCase = GetUnMuteRestrictedStatus(CliqMeeting.meetingRepository)

    /**
     * Mutable backing state, written by the unmute-restriction collectors in init; the UI sees
     * only the read-only isHostRestrictedUnMute below.
     */
    internal val _isHostRestrictedUnMute = mutableStateOf(false)
    val isHostRestrictedUnMute:State<Boolean> = _isHostRestrictedUnMute

    /**
     * Starting threshold, used until the first calibration window of 25 reads replaces it.
     */
    var thresholdDecibel: Float = 70f

    /**
     * Runs at construction, before init: these two collectors start whether or not the meeting
     * view has loaded.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                while (true) {
                    delay(60000)
                    // Polls instead of collecting: after each one-minute wait it takes only the
                    // first value from the flow; a null flow or value gives 0.
                    activeParticipantsCount.value = _getActiveParticipantsCount.invoke()?.first() ?: 0
                }
            }
            launch(Dispatchers.IO) {
                // Keeps isRingingAll in step with the repository; a null status is stored as
                // false.
                _getRingAllStatusUseCase.invoke()?.collect {
                    isRingingAll.value = it ?: false
                }
            }
        }
    }

    /**
     * Each reconnection flow gets its own child coroutine, because collect suspends until its flow
     * completes and would otherwise block the collectors after it.
     */
    fun getConnectivityState(){
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                _getAudioReconnectingStateUseCase.invoke()?.collect {
                    isAudioReconnecting.value = it
                }
            }
            launch(Dispatchers.IO) {
                _getVideoReconnectingStateUseCase.invoke()?.collect {
                    isVideoReconnecting.value = it
                }
            }
            launch(Dispatchers.IO) {
                _getDataChannelReconnectingStateUseCase.invoke()?.collect {
                    // The comparison with true turns null emissions into false.
                    isDataChannelReconnecting.value = it == true
                }
            }
            launch(Dispatchers.IO) {
                _getConnectViewLoadingState.invoke()?.collect {
                    // Null loading values leave isNetworkConnected unchanged; false loading means
                    // connected.
                    if (it != null) {
                        isNetworkConnected.value = it.not()
                    }
                }
            }
        }
    }

    /**
     * Hides both recording dialogs at once, so it is safe to call whichever one is showing.
     */
    fun dismissStartOrStopRecordingDialog(){
        showScrim.value = true
        startRecordingAlertBoxVisible.value = false
        stopRecordingAlertBoxVisible.value = false
    }

    /**
     * Clears the repository flag rather than the local state; the local
     * unMuteRestrictedSnackbarVisibleState follows through the collector in
     * getMuteAllUnMuteAllSnackBarStatus.
     */
    fun dismissUnMuteRestrctSnackBar(){
        viewModelScope.launch(Dispatchers.IO) {
            showScrim.value = true
            CliqMeeting.meetingRepository?.updateUnMuteRestrictedSnackBarStatus(false)
        }
    }

    /**
     * Same pattern: the repository flag is cleared and the unmute-all snackbar state follows
     * through its collector.
     */
    fun dismissUnMuteSnackBar(){
        viewModelScope.launch(Dispatchers.IO) {
            showScrim.value = true
            CliqMeeting.meetingRepository?.updateUnMuteAllSnackBarStatus(false)
        }
    }

    /**
     * The local remoteRecordingAlertBoxVisibleState follows this repository flag through the
     * collector in getRecordingInformation.
     */
    fun dismissRemoteRecordingDialog(){
        viewModelScope.launch(Dispatchers.IO) {
            showScrim.value = true
            CliqMeeting.meetingRepository?.updateRemoteRecordingAlertBoxStatus(false)
        }
    }

    /**
     * The mute-all snackbar state follows this repository flag through its collector.
     */
    fun dismissMuteSnackBar(){
        viewModelScope.launch(Dispatchers.IO) {
            showScrim.value = true
            CliqMeeting.meetingRepository?.updateMuteAllSnackBarStatus(false)
        }
    }

    /**
     * The local silentUserSnackBarVisibleState follows through the silent-user collector started
     * in init.
     */
    fun dismissSilentUserSnackBar(){
        viewModelScope.launch(Dispatchers.IO) {
            showScrim.value = true
            _updateSilentUserSnackBarUseCase.invoke(false)
        }
    }

    @Stable
    fun endCall(){
        // Launched in CliqMeeting.coroutineScope rather than viewModelScope, so clearing this view
        // model does not cancel it.
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            _endMeetingUseCase.invoke(false)
        }
    }

    /**
     * Replaces the whole grid list on every emission, including the first user that _gridPlayers
     * dropped at construction.
     */
    fun getGridViewVideos(){
        viewModelScope.launch(Dispatchers.IO) {
            CliqMeeting.meetingRepository?.gridPageUsersFlow?.collect {
                gridVideoList.value = it
            }
        }
    }

    /**
     * Like the other actions launched in CliqMeeting.coroutineScope, a failure is logged and shown
     * as a toast, while a null result is treated as success and says nothing.
     */
    fun ringAllOrCancel( shouldRing:Boolean){
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            showScrim.value = true
            if(shouldRing.not()){
                val result = _cancelRingAllUseCase.invoke()
                if(result?.status== AVResult.Status.ERROR){
                    // The toast state is written on Main, while the log line after it runs on the
                    // IO coroutine without waiting for that write.
                    launch(Dispatchers.Main) {
                        toastMessage.value = result.message.toString()
                    }
                    meetingLogD(log = "_cancelRingAllUseCase failed ${result.message}")
                }
            }else{
                val result = _ringAllUseCase.invoke()
                if(result?.status== AVResult.Status.ERROR){
                    launch(Dispatchers.Main) {
                        toastMessage.value = result.message.toString()
                    }
                    meetingLogD(log = "Ringing failed ${result.message}")
                }
            }
        }
    }

    /**
     * Non-active members never reach the mic use case; instead the silent-user snackbar is
     * requested, and only when it is not already visible.
     */
    fun updateMicState(){
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            if(currentMemberType.value != MemberType.ACTIVE){
                if (silentUserSnackBarVisibleState.value.not()){
                    _updateSilentUserSnackBarUseCase.invoke(true)
                }
                return@launch
            }
            // Passes the current micMuted value to the use case; the local micMuted state is not
            // changed here and follows the mic-status collector in init.
            val micStatus = _updateMicStatusUseCase.invoke(micMuted.value)
            if (micStatus?.status == AVResult.Status.ERROR){
                launch(Dispatchers.Main) {
                    toastMessage.value = micStatus.message.toString()
                }
            }
        }
    }

    /**
     * Same gate as updateMicState: non-active members only get the silent-user snackbar and the
     * camera use case is not called.
     */
    fun updateCameraState(){
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            if(currentMemberType.value != MemberType.ACTIVE){
                if (silentUserSnackBarVisibleState.value.not()){
                    _updateSilentUserSnackBarUseCase.invoke(true)
                }
                return@launch
            }
            // Passes camMuted as it stands; camMuted itself changes only through the camera-status
            // collector.
            val cameraStatus = _updateCameraStatusUseCase.invoke(camMuted.value)
            if (cameraStatus?.status == AVResult.Status.ERROR){
                launch(Dispatchers.Main) {
                    toastMessage.value = cameraStatus.message.toString()
                }
            }
        }
    }

    /**
     * Chooses which dialog to open from isRecording: the stop dialog while recording, otherwise
     * the start dialog.
     */
    fun showStartOrStopRecordingAlertBox(){
        showScrim.value = true
        if (isRecording.value) {
            stopRecordingAlertBoxVisible.value = true
        } else {
            startRecordingAlertBoxVisible.value = true
        }
    }

    /**
     * Closes both dialogs first, then stops or starts according to isRecording as read at that
     * moment.
     */
    fun startOrStopRecording(coroutineContext: CoroutineContext) {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO){
            showScrim.value = true
            dismissStartOrStopRecordingDialog()
            if (isRecording.value) {
                val stopResult = _stopRecordingUseCase.invoke()
                if(stopResult?.status== AVResult.Status.SUCCESS){
                    // Cancelling the timer job freezes recordingTimer at its last value;
                    // isRecording turns false through the recording-status collector.
                    recordingJob?.cancel()
                }else{
                    launch(Dispatchers.Main) {
                        toastMessage.value = stopResult?.message.toString()
                    }
                }
            } else {
                // A successful start shows nothing here; the recording timer starts when a valid
                // recording start time reaches one of the start-time collectors.
                val startingResult = _startRecordingUseCase.invoke()
                if(startingResult?.status== AVResult.Status.ERROR){
                    launch(Dispatchers.Main) {
                        toastMessage.value = startingResult.message.toString()
                    }
                }
            }
        }
    }

    /**
     * No result is checked, so a failed flip gives no toast.
     */
    fun rotateCamera(){
        viewModelScope.launch(Dispatchers.IO) {
            showScrim.value = true
            _rotateCameraUseCase.invoke()
        }
    }

    /**
     * The loading flag is cleared on both success and failure; only failure shows the result
     * message, and allowExternalJoin changes through its own collector.
     */
    fun updateExternalJoinCheckBox(isChecked:Boolean){
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            showScrim.value = true
            isInviteSheetCheckBoxLoading.value = true
            val inviteLinkResult = _updateInviteLinkAccessUseCase.invoke(isChecked)
            if(inviteLinkResult?.status== AVResult.Status.SUCCESS){
                isInviteSheetCheckBoxLoading.value = false
            }else{
                launch(Dispatchers.Main) {
                    toastMessage.value = inviteLinkResult?.message.toString()
                }
                isInviteSheetCheckBoxLoading.value = false
            }
        }
    }

    /**
     * handRaised is not set here; it follows the speaker-request collector once the repository
     * reflects the request.
     */
    fun raiseHand() {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            showScrim.value = true
            val raiseResult = _raiseSpeakerRequestUseCase.invoke()
            if(raiseResult?.status== AVResult.Status.ERROR){
                launch(Dispatchers.Main) {
                    toastMessage.value = raiseResult.message.toString()
                }
            }
        }
    }

    /**
     * As with raiseHand, handRaised follows the repository through its collector rather than being
     * cleared here.
     */
    fun lowerHand() {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            showScrim.value = true
            val lowerResult = _cancelRaisedSpeakerRequestUseCase.invoke()
            if(lowerResult?.status== AVResult.Status.ERROR){
                launch(Dispatchers.Main) {
                    toastMessage.value = lowerResult.message.toString()
                }
            }
        }
    }

    /**
     * Success bumps uniqueValue on Main, and any non-success, including a null result, shows the
     * message as a toast.
     */
    fun switchLayout(){
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            showScrim.value = true
            val audioLayoutResult = CliqMeeting.meetingRepository?.switchMeetingLayout()
            if(audioLayoutResult?.status== AVResult.Status.SUCCESS){
                launch(Dispatchers.Main) {
                    uniqueValue.value = uniqueValue.value + 1
                }
            }else{
                launch(Dispatchers.Main) {
                    toastMessage.value = audioLayoutResult?.message.toString()
                }
            }
        }
    }


    /**
     * Three snackbar flags, each collected in its own child coroutine and assigned only when it
     * differs from the local value.
     */
    internal fun getMuteAllUnMuteAllSnackBarStatus(){
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO){
                CliqMeeting.meetingRepository?.muteAllSnackBarStatus?.collect {
                    if (muteAllSnackbarVisibleState.value != it) {
                        muteAllSnackbarVisibleState.value = it
                    }
                }
            }
            launch(Dispatchers.IO){
                CliqMeeting.meetingRepository?.unMuteAllSnackBarStatus?.collect {
                    if (unMuteAllSnackbarVisibleState.value != it) {
                        unMuteAllSnackbarVisibleState.value = it
                    }
                }
            }
            launch(Dispatchers.IO){
                CliqMeeting.meetingRepository?.unRestrictedSnackBarStatus?.collect {
                    if (unMuteRestrictedSnackbarVisibleState.value != it) {
                        unMuteRestrictedSnackbarVisibleState.value = it
                    }
                }
            }
        }
    }


    /**
     * Waits for the connected view to finish loading, then starts the meeting timer and every
     * repository collector. initReaction runs only after the loading-state collect
     * returns, because collect suspends until the flow completes.
     */
    @Stable
    fun init(navContrlr: NavHostController) {
        // Everything below, including initReaction, runs inside this one coroutine, so
        // initReaction waits until the loading-state collect below returns.
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                // Stores the controller from its own child coroutine, so the loading-state
                // collection below does not wait for it.
                navController = navContrlr
            }

            // Once the connected view has loaded, start observing the meeting state
            _getConnectViewLoadingState.invoke()?.collect { isLoading ->
                if (isLoading == false && !meetingObserversStarted) {
                    // Set before any collector starts, so a later false emission from the same
                    // flow sees true and skips the whole block.
                    meetingObserversStarted = true
                    loadingState.value = false
                    // Keeps the in-call timer running from the meeting start time, or from one
                    // minute before now while that time is not known yet
                    meetingTimerJob?.cancel()
                    // Cancelled and replaced on each start so that only one clock writes
                    // meetingTimer; the meeting start time is read from the repository once, when
                    // the job starts.
                    meetingTimerJob = viewModelScope.launch(Dispatchers.Main) {
                        this@ActiveSpeakerViewModel.initTimer(
                            CliqMeeting.meetingRepository?.meetingStartTime?.takeIf { it > 0L } ?: (System.currentTimeMillis() - 60000)
                        ).also {
                            it.collect {
                                this@ActiveSpeakerViewModel.meetingTimer.value = it
                            }
                        }
                    }

                    launch(Dispatchers.IO){
                        CliqMeeting.meetingRepository?.micStatusFlow?.collect {
                            // When the mic turns on while the host restriction flag is set, the
                            // restriction snackbar is cleared in the repository and the local flag
                            // reset.
                            if (it == true && _isHostRestrictedUnMute.value) {
                                CliqMeeting.meetingRepository?.updateUnMuteRestrictedSnackBarStatus(false)
                                _isHostRestrictedUnMute.value = false
                            }
                        }
                    }

                    launch(Dispatchers.IO){
                        CliqMeeting.meetingRepository?.unMuteRestrictedStatus?.collect {
                            // Only raises the flag; a false emission never clears it, which the
                            // mic-status collector above does instead.
                            if (it && _isHostRestrictedUnMute.value.not()) {
                                _isHostRestrictedUnMute.value = it
                            }
                        }
                    }

                    launch(Dispatchers.IO){
                        // Takes one snapshot of the restriction status at start, with null read as
                        // false.
                        _isHostRestrictedUnMute.value = isUnMuteRestrictedUseCase.invoke()?.first() ?: false
                    }

                    launch(Dispatchers.IO){
                        // When the use case has no start time, the repository gets one minute
                        // before now, the same fallback the meeting timer uses.
                        _getMeetingStartTimeUseCase.invoke().let {
                            CliqMeeting.meetingRepository?.updateMeetingStartTime(it ?: (System.currentTimeMillis() - 60000))
                        }
                    }

                    launch(Dispatchers.IO){
                        _getParticipantsCount.invoke()?.collect {
                            // Fallback order for a null count: the repository's all-participants
                            // count, then 1.
                            participantsCount.value = it ?: CliqMeeting.meetingRepository?.allPartcipantsCount ?: 1
                        }
                    }

                    launch(Dispatchers.IO){
                        _getMicStatusUseCase.invoke()?.collect {
                            // Inverted so that true from the repository, mic on, shows as not
                            // muted.
                            micMuted.value = !it
                        }
                    }

                    launch(Dispatchers.IO){
                        _getCameraStatusUseCase.invoke()?.collect {
                            // Null camera statuses are ignored, unlike mic statuses, which are
                            // inverted as they arrive.
                            if (it != null) camMuted.value = !it
                        }
                    }

                    launch(Dispatchers.IO){
                        _getInviteLinkUseCase.invoke()?.collect {
                            inviteLink.value = it ?: ""
                        }
                    }

                    launch(Dispatchers.IO){
                        _getExternalInviteLinkAccessUseCase.invoke()?.collect {
                            allowExternalJoin.value = it == true
                        }
                    }

                    launch(Dispatchers.IO){
                        _getCurrentAudioState.invoke()?.collect {
                            // Each emission is checked in a new coroutine, and the write happens
                            // in a further Main coroutine, only for non-null sources that differ
                            // from the current one.
                            viewModelScope.launch(Dispatchers.IO){
                                if(it != null && currentAudioSource.value!=it){
                                    viewModelScope.launch(Dispatchers.Main) {
                                        currentAudioSource.value = it
                                    }
                                }
                            }
                        }
                    }

                    launch(Dispatchers.IO){
                        _getBluetoothDevice.invoke()?.collect {
                            // The comparison uses the raw emission, so a null name differs from an
                            // empty current name and is then stored as an empty string.
                            if(bluetoothDeviceName.value!=it){
                                viewModelScope.launch(Dispatchers.IO) {
                                    bluetoothDeviceName.value = it ?: ""
                                }
                            }
                        }
                    }

                    launch(Dispatchers.IO){
                        _getZomojiListUseCase.invoke()?.collect {
                            // A null list keeps the empty-map fallback instead of clearing to
                            // null.
                            zomojiListData.value = it ?: _zomojiListdata
                        }
                    }

                    // Remote reactions are spread over five slots at random
                    launch(Dispatchers.IO){
                        _getRemoteReactionsUseCase.invoke()?.collect {
                            // Only a reaction different from the shared last-seen one is shown,
                            // and it becomes the new last-seen value before the slot is chosen.
                            if (_reactionData!= it){
                                _reactionData = it
                                val random = Random()
                                // nextInt(5) returns 0 to 4, one per slot; with index 2 the third
                                // counter goes up by one and remoteReaction3Data gets the
                                // reaction.
                                val index = random.nextInt(5)
                                when(index){
                                    0->{
                                        reaction1UniqueValue.value+=1
                                        remoteReaction1Data.value = _reactionData
                                    }
                                    1->{
                                        reaction2UniqueValue.value+=1
                                        remoteReaction2Data.value = _reactionData
                                    }
                                    2->{
                                        reaction3UniqueValue.value+=1
                                        remoteReaction3Data.value = _reactionData}
                                    3->{
                                        reaction4UniqueValue.value+=1
                                        remoteReaction4Data.value = _reactionData}
                                    4->{
                                        reaction5UniqueValue.value+=1
                                        remoteReaction5Data.value = _reactionData}
                                }

                            }
                        }
                    }

                    launch(Dispatchers.IO){
                        _getLocalReactionsUseCase.invoke()?.collect { reactions ->
                            reactions.forEach {
                                if (_reactionData != it) {
                                    _reactionData = it

                                    localReactionData.value = _reactionData
                                    localReactionUniqueValue.value += 1
                                }
                            }
                        }
                    }

                    launch(Dispatchers.IO){
                        _getCurrentUserRoleTypeUseCase.invoke()?.collect {
                            // Null roles are ignored, and the assignment is posted to Main only
                            // when the role differs by equals.
                            if(it != null && currentUserRole.value!=it){
                                viewModelScope.launch(Dispatchers.Main) {
                                    currentUserRole.value = it
                                }
                            }
                        }
                    }

                    launch(Dispatchers.IO){
                        _getCurrentUserMemberTypeUseCase.invoke()?.collect {
                            // Null member types leave the current one unchanged; updateMicState
                            // and updateCameraState read this value to gate the user.
                            if (it != null) currentMemberType.value = it
                        }
                    }

                    launch(Dispatchers.IO){
                        _getCurrentUserSpeakerRequestUseCase.invoke()?.collect {
                            // The comparison with true maps null to a lowered hand.
                            handRaised.value = it == true
                        }
                    }

                    launch(Dispatchers.IO){
                        _getSilentUserSnackBarStateUseCase.invoke()?.collect {
                            silentUserSnackBarVisibleState.value = it
                        }
                    }

                    launch(Dispatchers.IO){
                        _getMeetingTitleUseCase.invoke()?.collect {
                            // A null title falls back to the same placeholder used at
                            // construction.
                            meetingTitle.value = it ?: "Empty Title"
                        }
                    }

                    launch(Dispatchers.IO){
                        // Read once rather than collected, so later changes to the call type are
                        // not reflected here.
                        _getGroupCallTypeUseCase.invoke()?.let {
                            if(groupCallType.value!=it){
                                groupCallType.value = it
                            }
                        }
                    }

                    launch(Dispatchers.IO){ collectStagePlayers(this) }

                    launch(Dispatchers.IO) {
                        // A true status both shows the remote recording alert and marks recording
                        // active; false only marks recording stopped and leaves the alert to its
                        // own flag.
                        _getRecordingStatusUseCase.invoke()?.collect {
                            if (it == true) {
                                if (remoteRecordingAlertBoxVisibleState.value != it) {
                                    remoteRecordingAlertBoxVisibleState.value = it
                                }
                                if (isRecording.value.not()) {
                                    isRecording.value = true
                                }
                            } else {
                                if (isRecording.value) {
                                    isRecording.value = false
                                }
                            }
                        }
                    }

                    launch(Dispatchers.IO){
                        _getRecordingStartTimeUseCase.invoke()?.collect { startTime ->
                            if (startTime != null && startTime > 1L) {
                                // Start times of 0 or 1 are treated as not started. Every valid
                                // emission cancels the previous timer and starts a new one,
                                // on Main in viewModelScope.
                                synchronized(this@ActiveSpeakerViewModel) {
                                    this@ActiveSpeakerViewModel.recordingJob?.cancel()
                                    this@ActiveSpeakerViewModel.recordingJob = viewModelScope.launch(Dispatchers.Main) {
                                        this@ActiveSpeakerViewModel.initTimer(startTime).also {
                                            it.collect {
                                                recordingTimer.value = it
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                    // These helpers each launch their own viewModelScope collectors; they run here
                    // only once, behind meetingObserversStarted.
                    getEnabledMeetingFeatures()
                    getStreamingDetails()
                    observeToastMessage()
                    getParticipantsJoinedState()
                    getConnectivityState()
                    getRequestCount()
                    getMuteAllUnMuteAllSnackBarStatus()
                    getRecordingInformation()
                    getLocalFrontCameraState()
                    getMeetingType()
                    updateZomojiList()
                }
            }
            // Runs only after the loading-state flow completes, not when loading first turns
            // false.
            initReaction()
        }
    }

    @Stable
    fun initReaction(){
        // Clears all five remote reaction slots; with neverEqualPolicy each null assignment
        // notifies readers even if the slot was already null.
        viewModelScope.launch(Dispatchers.IO) {
            remoteReaction1Data.value = null
            remoteReaction2Data.value = null
            remoteReaction3Data.value = null
            remoteReaction4Data.value = null
            remoteReaction5Data.value = null
        }
    }

    fun updateZomojiList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Requests a refresh of the zomoji list; the result arrives through the zomoji-list
            // collector started in init.
            _updateZomojiListUseCase.invoke()
        }
    }

    internal fun getStreamingDetails(){
        viewModelScope.launch(Dispatchers.IO) {
            // The emitted details are not stored; each emission only writes a log line.
            _streamingDetailsUseCase.invoke()?.collect {
                meetingLogD(log = "Streaming details updated")
            }
        }
    }

    internal fun getLocalFrontCameraState() {
        viewModelScope.launch(Dispatchers.IO) {
            // Writes each emission straight into the delegated state, including null.
            CliqMeeting.meetingRepository?.isLocalFrontCam?.collect {
                isFrontCamera = it
            }
        }
    }

    internal fun getEnabledMeetingFeatures() {
        viewModelScope.launch(Dispatchers.IO) {

            // Reads the configuration list once; features not listed keep their false default, and
            // a repeated entry for the same feature leaves the status of the last one.
            CliqMeeting.meetingRepository?.meetingFeatureConfigurations?.forEach {
                when (it.feature) {
                    MeetingFeature.RECORDING -> {
                        isRecordingFeatureEnabled.value = it.status
                    }

                    MeetingFeature.GRIDSWITCH -> {
                        isSwitchGridViewFeatureEnabled.value = it.status
                    }
                    MeetingFeature.SPEECHDETECTION -> {
                        isSpeechDetectionEnabled.value = it.status
                    }
                    else -> {
                    }
                }
            }
        }
    }

    internal fun getMeetingType(){
        viewModelScope.launch(Dispatchers.IO) {
            // Refreshes meetingType once from the repository's current meeting scope.
            meetingType.value = CliqMeeting.meetingRepository?.meetingScope?.type!!
        }
    }

    internal fun getParticipantsJoinedState() {
        viewModelScope.launch(Dispatchers.IO) {
            // On each real change of the joined flag, the meeting type is refreshed and the device
            // audio mode is set to in-communication.
            CliqMeeting.meetingRepository?.hadParticipantsJoinedFlow()?.collect {
                if (hadParticipantsJoined.value != it) {
                    hadParticipantsJoined.value = it
                    meetingType.value = CliqMeeting.meetingRepository?.meetingScope?.type!!
                    (CliqMeeting.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode =
                        AudioManager.MODE_IN_COMMUNICATION
                }
            }
        }
    }

    internal fun getRecordingInformation() {
        viewModelScope.launch(Dispatchers.IO) {
            // A true alert also forces isRecording on, while false only hides the alert and leaves
            // isRecording as it is.
            CliqMeeting.meetingRepository?.remoteRecordingAlertBoxStatus?.collect {
                if (it == true) {
                    if (isRecording.value.not()) {
                        isRecording.value = true
                    }
                    if (remoteRecordingAlertBoxVisibleState.value != it) {
                        remoteRecordingAlertBoxVisibleState.value = it
                    }
                } else {
                    if (remoteRecordingAlertBoxVisibleState.value) {
                        remoteRecordingAlertBoxVisibleState.value = false
                    }
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the repository's start-time flow directly, alongside the use-case collector in
            // init; both lock on this view model and replace recordingJob, so the latest valid
            // start time drives the clock.
            CliqMeeting.meetingRepository?.recordingStartTime?.collect { startTime ->
                if (startTime != null && startTime > 1L) {
                    synchronized(this@ActiveSpeakerViewModel) {
                        recordingJob?.cancel()
                        val recordJob = viewModelScope.launch(Dispatchers.Main) {
                            initTimer(startTime).also {
                                it.collect {
                                    recordingTimer.value = it
                                }
                            }

                        }
                        recordingJob = recordJob
                    }
                }
            }
        }
    }

    fun getRequestCount() {
        viewModelScope.launch(Dispatchers.IO) {

            // Assigns only real changes to the pending request count.
            _getRequestCountUseCase.invoke()?.collect {
                if (requestCount.value != it) {
                    requestCount.value = it
                }
            }
        }
    }

    internal fun observeToastMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            CliqMeeting.meetingRepository?.observeTriggeredToast()?.collect {
                // Empty messages are ignored, so an empty emission never clears a toast already
                // shown.
                if (it.isEmpty().not()) {
                    toastMessage.value = it
                }
            }
        }
    }

    /**
     * Asks CliqMeeting directly; no state in this view model is read or changed.
     */
    fun isDeviceBluetoothOn(): Boolean {
        return  CliqMeeting.isBluetoothTurnedOn()
    }

    /**
     * Only forwards the choice; currentAudioSource changes when the audio-state collector reports
     * the new source.
     */
    fun updateCurrentAudioState(audioSource:AudioSource){
        viewModelScope.launch(Dispatchers.IO) {
            showScrim.value = true
            _updateCurrentAudioState.invoke(audioSource)

        }
    }


    // Speech detection
    fun initializeSpeechDetection(context: Context) {
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode=AudioManager.MODE_IN_COMMUNICATION

        // The buffer only grows: if the platform minimum is larger, it replaces the computed size
        // and the period is recomputed as bufferSize / 4 frames, half the buffer for 16-bit mono;
        // with a minimum of 4096 bytes the period becomes 1024 frames.
        if (mBufferSize < AudioRecord.getMinBufferSize(sampleRate, channelConfiguration, audioFormat)){
            mBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfiguration, audioFormat)
            mPeriodInFrames = mBufferSize / (2 * mBitsPerSample * nChannels / 8)
        }

        // Built from the fields above, so changes to mAudioSource, sampleRate or the format fields
        // must be made before this call.
        audioRecorder = AudioRecord(mAudioSource, sampleRate,
            channelConfiguration, audioFormat, mBufferSize)
        // Periodic callbacks start only once recording begins in startSpeechListening.
        audioRecorder?.setRecordPositionUpdateListener(updateListener)
        audioRecorder?.positionNotificationPeriod = mPeriodInFrames
        // Holds exactly one period: 960 frames × 16 / 8 × 1 = 1920 bytes with the defaults, which
        // is 960 samples.
        buffer = ByteArray(mPeriodInFrames * mBitsPerSample /8 * nChannels)

        state = SpeechDetectionState.INITIALIZING

    }

    /**
     * Registered in initializeSpeechDetection; onMarkerReached does nothing because no marker
     * position is set, only the periodic notification.
     */
    private val updateListener: AudioRecord.OnRecordPositionUpdateListener =
        object : AudioRecord.OnRecordPositionUpdateListener {
            override fun onMarkerReached(recorder: AudioRecord) {}
            // Fires every mPeriodInFrames frames, about every 120 ms by default. Each call
            // launches a read unless the previous one is still running; job keeps that read.
            override fun onPeriodicNotification(recorder: AudioRecord) {
                if (job?.isActive == true) return
                // read the latest audio chunk
                job = viewModelScope.launch(Dispatchers.IO) {
                        readBuffer()
                }
            }
        }
    fun readBuffer() {
        try {
            val bytesRead:Int?
            bytesRead= audioRecorder?.read(buffer, 0, buffer.size)
            // Grows by the full buffer size even when the read returns fewer bytes or an error
            // code.
            payloadSize += buffer.size
            // The peak absolute sample of the buffer, computed before checking whether the read
            // succeeded.
            amplitude = getAmplitudeLevels(getAmplitudesFromBytes(buffer)).toFloat()

            // The amplitude is clamped to at least 1 so that log10 stays at or above 0: amplitude
            // 1000 gives 60 dB, silence gives 0 dB, and a full-scale 16-bit peak of 32768 gives
            // about 90.3 dB.
            val currentDecibel: Float = 20 * log10(amplitude.coerceAtLeast(1f)).toFloat()
            // Failed or empty reads skip calibration and detection entirely.
            if(bytesRead != null && bytesRead>0){
                    // Recalibrate the threshold from the average of every 25 reads
                    if (count in 0..24) {
                        averageDecibel += currentDecibel
                        count += 1
                    } else {
                        // Reached on the 26th read, after 25 reads were summed; this read's own
                        // decibel value is not added. A mean of 60 sets the threshold to 67, while
                        // any mean of 80 or more sets it to 90.
                        averageDecibel /= 25f
                        thresholdDecibel = if (averageDecibel < 80) averageDecibel + 7 else 90f
                        averageDecibel = 0f
                        count = 0
                    }
                    // count is 0 only right after a recalibration, so that read resets the score;
                    // any other successful read above the threshold adds one.
                    if (count in 1..25) {
                        if (currentDecibel > thresholdDecibel) {
                            speechScore++
                        }
                    } else {
                        speechScore = 0
                    }
                    // Needs the current read at or above the threshold, no speech already flagged,
                    // and more than five loud reads in this window, that is at least six of them.
                    if (currentDecibel >= thresholdDecibel && !isSpeaking.value && speechScore > 5) {
                        speechScore = 0
                        // The flags are set in a new Main coroutine, so later reads before it runs
                        // can still see isSpeaking false; the score reset above happens at once on
                        // this thread.
                        viewModelScope.launch(Dispatchers.Main) {
                            showScrim.value = true
                            isSpeaking.value = true
                        launch(Dispatchers.IO) {
                             micMuted.value = false
                         }
                        }
                    }
            }
        } catch (e: Exception) {
            // Any failure, including use before initialization, is printed and the read is
            // dropped, without changing state or stopping listening.
            e.printStackTrace()
        }
    }

    fun startSpeechListening() {
        // Resets the byte counter only; count, averageDecibel, speechScore and thresholdDecibel
        // carry over from the previous session except where stopSpeechListening resets them.
        payloadSize = 0
        audioRecorder?.startRecording()
        // Does one read of a full buffer on the calling thread before marking the state as
        // listening; buffer must already be allocated.
        audioRecorder?.read(buffer, 0, buffer.size)
        state = SpeechDetectionState.Listening
    }

    fun stopSpeechListening() {
            // Cancels any pending read before the recorder is stopped and released.
            job?.cancel()
            if (audioRecorder?.state == AudioRecord.STATE_INITIALIZED) {
                audioRecorder?.stop()
            }
            // Released whatever its state, so initializeSpeechDetection must run again before the
            // next startSpeechListening.
            audioRecorder?.release()
            // Only the window count and the speaking flag are reset; averageDecibel, speechScore
            // and thresholdDecibel keep their values.
            count = 0
            isSpeaking.value = false
            state = SpeechDetectionState.NONE
    }

    override fun onCleared() {
        super.onCleared()
        // The recorder is released here only while initializing or listening. After
        // stopSpeechListening it has already been stopped and released.
        if(state== SpeechDetectionState.Listening || state == SpeechDetectionState.INITIALIZING){
            job?.cancel()
            if(audioRecorder != null && audioRecorder?.state== AudioRecord.STATE_INITIALIZED){
                audioRecorder?.stop()
            }
            audioRecorder?.release()
        }
    }

    /**
     * Both extremes start at 0, so an all-positive buffer keeps min 0 and an all-negative buffer
     * keeps max 0.
     */
    private fun getAmplitudeLevels(amplitudes: IntArray): Int {
        var maxAmplitude = 0
        var minAmplitude = 0
        for (amplitude in amplitudes) {
            if (amplitude > maxAmplitude) {
                maxAmplitude = amplitude
            }
            if (amplitude < minAmplitude) {
                minAmplitude = amplitude
            }
        }
        // Returns the larger of the positive peak and the negated negative peak: for samples
        // [-300, 200, 50] the result is 300.
        return maxAmplitude.coerceAtLeast(-minAmplitude)
    }

    // Converts little-endian 16-bit PCM bytes to samples
    private fun getAmplitudesFromBytes(bytes: ByteArray): IntArray {
        val intArray = IntArray(bytes.size / 2)
        for (index in bytes.indices step 2) {
            // Masks each byte to 0..255, puts the second byte in the high half, then narrows to
            // Short to restore the sign: bytes 0x34, 0x12 give 0x1234 = 4660, and 0xFF, 0xFF give
            // -1.
            val short = ((bytes[index + 1].toShort().toInt() and 0xFF shl 8) or (bytes[index].toShort().toInt() and 0xFF)).toShort()
            // Both branches give index / 2, so byte pair k lands in sample k.
            intArray[if (index == 0) 0 else index/2] = short.toInt()
        }
        return intArray
    }

    companion object {
        /**
         * Notification period in milliseconds, used to compute mPeriodInFrames and so the buffer
         * size.
         */
        private const val TIMER_INTERVAL = 120
    }
}
