/*
 * Holds the Compose state for a screen that creates a group meeting, joins one, or adds this
 * device to one, and passes work to use cases built over a single shared meeting repository.
 * Screen code calls setup methods such as createCallInit, getInvitees, initAudioManager and
 * initializeWaitingRoomStatus; these launch coroutines that collect repository flows into the
 * snapshot fields. User choices are kept in fields and pushed to the repository.
 * startJoinGroupCall reads those fields and branches on viewType to start, join or request to
 * join, then loads, navigates or toasts on the main dispatcher. Create, join and add-as-device run
 * in CliqMeeting.coroutineScope, so clearing this ViewModel's viewModelScope does not cancel them.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.first
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg
import com.zoho.av_core.audiomanager.ZCAudioManager
import com.zoho.av_core.audiomanager.ZohoCallsRingManager
import org.json.JSONObject
import org.json.JSONException
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.zoho.av_core.AVResult
import com.zoho.av_core.constants.AudioSource
import com.zoho.av_core.webrtcconnection.MeetingVideo
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.commons.ZohoCallsNotificationUtil
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingFeature
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.constants.RecordingInitiateAccess
import com.zoho.cliq_meeting.groupcall.domain.constants.WaitingRoomStatus
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.domain.usecases.AddAsAudioDeviceUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.CreateAudioTrackUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.CreateVideoTrackUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.FetchInviteesUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.FetchSearchInviteesUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.FlipCameraUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetBluetoothDeviceUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetCurrentAudioStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetGroupCallTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetInviteesUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingDetailsUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingScopeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingTitleUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetRecordingStatusUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetRemoteMeetingPermissionUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetUserDetailsWithUserIdUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetWaitingRoomStatusUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.JoinMeetingUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.RequestToJoinFromWaitingRoomUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.StartMeetingUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateCameraStatusUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateConnectedViewTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateCurrentAudioStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateGroupCallTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateMeetingScopeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateMicStatusUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateViewType
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType
import com.zoho.cliq_meeting.groupcall.ui.PermissionsRationale
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Stable
class StartMeetingViewModel : ViewModel() {

    /**
     * Null here, and read only as the starting value of localMeetingVideo.
     */
    private var _meetingVideo: MeetingVideo? = null
    /**
     * getInvitees cancels this job before starting a new one, so only the collector for the latest
     * query writes users and moreList.
     */
    var usersDataCollectJob: Job? = null
    var firstVisitFlag = true
    /**
     * Read once at construction and handed to every use case below. When it is null, each direct
     * ?. call on it does nothing.
     */
    val meetingRepository: BaseMeetingRepository? = CliqMeeting.meetingRepository

    var recordingMeeting by mutableStateOf(false)
    var localMeetingVideo: MeetingVideo? by mutableStateOf(_meetingVideo)
    var meetingTitle by mutableStateOf(TextFieldValue(""))
    /**
     * Starts from the repository's stored call type, or AUDIO when that is null.
     * getEnabledMeetingFeatures and refreshGroupCallType later overwrite it.
     */
    var groupCallType by mutableStateOf(GetGroupCallTypeUseCase(meetingRepository).invoke() ?: GroupCallType.AUDIO)

    /**
     * startJoinGroupCall branches on the exact strings "CREATE", "JOIN" and "CREATECONSENT".
     * "ADDDEVICE" only skips video track creation. Any other value creates the tracks but starts
     * nothing.
     */
    var viewType by mutableStateOf("CREATE")
    /**
     * selectedCoHosts and selectedSpeakers hold the committed picker results. updateSelectedList
     * writes them from tempSelectedList.
     */
    var selectedCoHosts: SnapshotStateList<User> = mutableStateListOf()
    var selectedSpeakers: SnapshotStateList<User> = mutableStateListOf()
    /**
     * refreshMeetingScope replaces this list with a new instance built from the scope ids.
     */
    var selectedParticipants: SnapshotStateList<String> = mutableStateListOf()
    /**
     * Stays at SPEAKER until initAudioManager finds a headset, Bluetooth output or a stored audio
     * state.
     */
    var selectedAudioSource: MutableState<AudioSource> = mutableStateOf(AudioSource.SPEAKER)
    /**
     * Set only when a non-empty device name arrives, so it keeps the last known name.
     */
    var bluetoothDevice: MutableState<String> = mutableStateOf("")
    /**
     * A starting snapshot; getRecordingInitiateAccessState then keeps it in step with the
     * repository flow.
     */
    var recordingInitiateAccess: MutableState<RecordingInitiateAccess> = mutableStateOf(meetingRepository?.recordingInitiateAccessState() ?: RecordingInitiateAccess.USERCHOICE)
    /**
     * Set true when startJoinGroupCall begins. Only SUCCESS or ERROR results, or a failed join
     * request, set it back to false.
     */
    var isCreateJoinLoading by mutableStateOf(false)
    var isSearchLoading by mutableStateOf(false)


    /**
     * Both flags are sent inverted as mute flags to start and join, so enableAudio = true passes
     * false.
     */
    var enableAudio by mutableStateOf(false)
    var enableVideo by mutableStateOf(false)
    var searchEnabled: MutableState<Boolean> = mutableStateOf(false)
    var searchOpen: MutableState<Boolean> = mutableStateOf(false)
    var searchText: MutableState<String> = mutableStateOf("")
    /**
     * Starts as a CHAT scope with no ids, until createCallInit or refreshMeetingScope loads the
     * stored scope.
     */
    var meetingScope by mutableStateOf(MeetingScope(MeetingType.CHAT, emptyList()))
    var showRationale: MutableState<PermissionsRationale> = mutableStateOf(PermissionsRationale.NONE)
    var currentUserDetail = User("","","")

    private var _users: List<User> = emptyList()
    /**
     * A working copy for the contact picker. fetchSelectedList fills it, and updateSelectedList
     * commits it.
     */
    var tempSelectedList: SnapshotStateList<User> = mutableStateListOf()
    /**
     * users and moreList are both replaced on each invitee emission. moreList gets its own copy
     * made with toList().
     */
    var users by mutableStateOf(_users)
    var moreList by mutableStateOf(_users.toList())

    /**
     * Defaults to ALLOWED, so a JOIN goes straight to joinMeeting unless
     * initializeWaitingRoomStatus reports YET_TO_REQUEST.
     */
    var waitingRommStatus by mutableStateOf(WaitingRoomStatus.ALLOWED)
    /**
     * Becomes true only after a join request that did not return ERROR.
     */
    var isRequestedToJoin by mutableStateOf(false)
    /**
     * showListLoader covers paging more rows; showPageLoader covers a full load or a search.
     */
    var showListLoader by mutableStateOf(false)

    var showPageLoader by mutableStateOf(true)

    /**
     * Null until the repository's isLocalFrontCam flow emits.
     */
    var isFrontCamera = mutableStateOf<Boolean?>(null)

    /**
     * Every use case wraps the same meetingRepository instance, so calls through them and direct
     * repository calls act on the same state.
     */
    private val _fetchInviteesUseCase = FetchInviteesUseCase(meetingRepository)

    private val _getInviteesUseCase = GetInviteesUseCase(meetingRepository)

    val _getCurrentAudioStateUseCase = GetCurrentAudioStateUseCase(meetingRepository)

    val _getBluetoothDeviceUseCase = GetBluetoothDeviceUseCase(meetingRepository)

    private val _updateGroupCallTypeUseCase = UpdateGroupCallTypeUseCase(meetingRepository)
    private val _startMeetingUseCase = StartMeetingUseCase(meetingRepository)
    private val _createAudioTrack = CreateAudioTrackUseCase(meetingRepository)
    private val _createVideoTrack = CreateVideoTrackUseCase(meetingRepository)
    private val _updateMicStatusUseCase = UpdateMicStatusUseCase(meetingRepository)
    private val _updateVideoTrackState = UpdateCameraStatusUseCase(meetingRepository)
    val _updateViewType = UpdateViewType(meetingRepository)
    val _fetchSearchInviteesUseCase = FetchSearchInviteesUseCase(meetingRepository)
    private val _getMeetingTitleUseCase = GetMeetingTitleUseCase(meetingRepository)
    private val _joinMeetingUseCase = JoinMeetingUseCase(meetingRepository)
    private val _addAsAudioDeviceUseCase = AddAsAudioDeviceUseCase(meetingRepository)
    private val _updateCurrentAudioStateUseCase = UpdateCurrentAudioStateUseCase(meetingRepository)
    private val _getMeetingScope = GetMeetingScopeUseCase(meetingRepository)
    private val _getUserDetailsWithUserIdUseCase = GetUserDetailsWithUserIdUseCase(meetingRepository)
    private val _updateMeetingScopeUseCase = UpdateMeetingScopeUseCase(meetingRepository)
    private val _rotateCameraUseCase = FlipCameraUseCase(meetingRepository)

    /**
     * A second instance of the use case used for groupCallType's starting value;
     * refreshGroupCallType uses this one.
     */
    private var _getGroupCallTypeUseCase = GetGroupCallTypeUseCase(meetingRepository)
    private var _getRemoteMeetingPermissionUseCase = GetRemoteMeetingPermissionUseCase(meetingRepository)
    private var _updateConnectedViewType = UpdateConnectedViewTypeUseCase(meetingRepository)
    private var _getWaitingRoomStatusUseCase = GetWaitingRoomStatusUseCase(meetingRepository)
    private var _requestToJoinCallUseCase = RequestToJoinFromWaitingRoomUseCase(meetingRepository)
    private var _getMeetingDetailsUseCase = GetMeetingDetailsUseCase(meetingRepository)
    private val _getRecordingStatusUseCase = GetRecordingStatusUseCase(meetingRepository)


    /**
     * All three flags stay false until getEnabledMeetingFeatures reads the feature configurations.
     */
    var isRecordingFeatureEnabled: MutableState<Boolean> = mutableStateOf(false)
    var isAudioMeetingEnabled: MutableState<Boolean> = mutableStateOf(false)
    var isVideoMeetingEnabled: MutableState<Boolean> = mutableStateOf(false)
    val isDeviceBluetoothOn : MutableState<Boolean> = mutableStateOf(false)

    /**
     * Collects for as long as viewModelScope lives. A null emission falls back to USERCHOICE
     * instead of clearing the field.
     */
    private fun getRecordingInitiateAccessState() {
        viewModelScope.launch(Dispatchers.IO) {
            meetingRepository?.recordingInitiateAccessStateFlow()?.collect {
                recordingInitiateAccess.value = it ?: RecordingInitiateAccess.USERCHOICE
            }
        }
    }


    /**
     * The audio track is created before the device is registered as an audio device. On success,
     * the repository is set to CONNECTED with the ADDEDASDEVICE view, the audio manager is started
     * and the mic is marked on, and all of this happens before navigating on Main.
     */
    fun addAsDevice(navController: NavController) {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            _createAudioTrack()
            val result = _addAsAudioDeviceUseCase.invoke()

            if (result?.status != AVResult.Status.SUCCESS) {
                // A child coroutine shows the toast on Main, while the IO coroutine goes on to log
                // the failure without waiting for it.
                this@launch.launch(Dispatchers.Main) {
                    AddAsDeviceToast(result).run()
                }
                meetingLogD(
                    "not able to make api call ${result?.data} && ${result?.message} && ${result?.status}",
                )
                // Ends the outer coroutine, so no view type change or navigation happens. The
                // toast child launched before this still runs.
                return@launch
            }
            _updateViewType("CONNECTED")
            _updateConnectedViewType.invoke(ConnectedViewType.ADDEDASDEVICE)
            CliqMeeting.initAudioManager()
            meetingRepository?.updateMicStatus(true)
            withContext(Dispatchers.Main) { AddAsDeviceNavigation(navController).run() }
        }
    }

    fun removeIncomingCallNotification() {
        // The ring and its auto-end stop, so the service stays for the meeting being joined.
        // stopForeground(true) also removes the service's own notification before all call
        // notifications are cleared. This requires sharedInstance to be set.
        MeetingService.sharedInstance!!.incomingCallAutoEndJob?.cancel()
        ZohoCallsRingManager.stopRing(MeetingService.sharedInstance!!)
        MeetingService.sharedInstance!!.stopForeground(true)
        ZohoCallsNotificationUtil.reMoveAllCallNotification(
            MeetingService.sharedInstance!!
        )
    }

    /**
     * Does nothing when no service instance is set.
     */
    fun closeMeetingService() {
        MeetingService.sharedInstance?.stopService()
    }

    /**
     * The remote permission fetch runs on its own in the app scope, and its result is not read
     * here. The scope is read synchronously so that the PERSONAL check below sees it.
     */
    fun createCallInit() {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            _getRemoteMeetingPermissionUseCase.invoke()
            meetingLogD("_getRemoteMeetingPermissionUseCase() -> called in viewModel")
        }
        _getMeetingScope()?.let { meetingScope = it }
        // For "Ann", the title becomes "Ann's Meeting" of length 13. That is 3 + 10, the 10 being
        // the length of "'s Meeting", so TextRange(13) puts the cursor at the end.
        if (meetingScope.type == MeetingType.PERSONAL) {
            val userName = getCurrentUserDetails().userName
            // cursor placed at the end of the generated title
            meetingTitle = TextFieldValue(userName + "'s Meeting", TextRange(userName.length + 10))
        } else {
            // Each emission of the title flow replaces the text. TextFieldValue(String) uses the
            // default TextRange.Zero selection, which places the cursor at the start.
            viewModelScope.launch(Dispatchers.IO) {
                _getMeetingTitleUseCase()?.collect {
                    meetingTitle = TextFieldValue(it)
                }
            }
        }
        getRecordingInitiateAccessState()
    }

    /**
     * The value returned by the fetch is not used. users only changes through the collector that
     * getInvitees starts.
     */
    fun fetchInvitees() {
        viewModelScope.launch(Dispatchers.IO) {
            showPageLoader = true
            _fetchInviteesUseCase()
            showPageLoader = false
            meetingLogD("fetchInviteesUseCase called")
        }
    }

    /**
     * Pages only after more than 98 users are loaded. With 99 users it fetches; with 98 or fewer
     * it does nothing. In search mode it passes false for the flag that a new search sends as
     * true.
     */
    fun fetchMoreInvitees(){
        viewModelScope.launch(Dispatchers.IO){
            if(users.size>98) {
                showListLoader = true
                if (searchOpen.value) {
                    _fetchSearchInviteesUseCase(searchText.value, false)
                    showListLoader = false
                }else{
                    _fetchInviteesUseCase()
                    showListLoader = false
                }
            }
        }
    }
    /**
     * Launches two child coroutines that run side by side. The first closes an open search, clears
     * the text and reloads invitees with the page loader on. The second runs a search when the
     * text has content.
     */
    fun fetchSearchInvitees() {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO){
                if(searchOpen.value){
                    searchOpen.value = false
                    searchEnabled.value = false
                    searchText.value = ""
                    showPageLoader = true
                    getInvitees()
                    showPageLoader = false
                }
            }
            launch(Dispatchers.IO) {
                // A whitespace-only text sends no request. "  bob " is sent as "bob", with true as
                // the second argument.
                if (searchText.value.isNotEmpty() && searchText.value.isNotBlank()) {
                    showPageLoader = true
                    _fetchSearchInviteesUseCase.invoke(searchText.value.trim(), true)
                    showPageLoader = false
                }
            }
        }
    }

    /**
     * Copies the committed list into tempSelectedList so the picker edits a copy. Any other
     * contact type leaves tempSelectedList empty after the clear.
     */
    fun fetchSelectedList(contactUserType: ContactUserType) {
        tempSelectedList.clear()
        when (contactUserType) {
            ContactUserType.COHOST -> {
                if (!selectedCoHosts.isNullOrEmpty())
                    selectedCoHosts.forEach { tempSelectedList.add(it) }
            }

            ContactUserType.SPEAKERS -> {
                if (!selectedSpeakers.isNullOrEmpty())
                    selectedSpeakers.forEach { tempSelectedList.add(it) }
            }

            else -> {}
        }
    }

    /**
     * Builds a new User from CliqMeeting.userId and userName with an empty third field on each
     * call. It does not write the currentUserDetail field.
     */
    fun getCurrentUserDetails(): User {
        val currentUserDetail = User(CliqMeeting.userId, CliqMeeting.userName, "")
        return currentUserDetail
    }

    /**
     * Only RECORDING, VIDEOMEETING and AUDIOMEETING entries are read. A feature missing from the
     * configurations keeps its flag's previous value.
     */
    fun getEnabledMeetingFeatures(){
        viewModelScope.launch(Dispatchers.IO) {
            CliqMeeting.meetingRepository?.meetingFeatureConfigurations?.also { meetingFeatures->
                meetingFeatures.forEach { feature->
                    when(feature.feature){
                        MeetingFeature.RECORDING -> {
                            isRecordingFeatureEnabled.value = feature.status
                        }
                        MeetingFeature.VIDEOMEETING -> {
                            isVideoMeetingEnabled.value = feature.status
                        }
                        MeetingFeature.AUDIOMEETING -> {
                            isAudioMeetingEnabled.value = feature.status
                        }
                        else -> {}
                    }
                }
            }
            // VIDEO is chosen only when video is enabled and audio is not. Audio only, both
            // enabled, or neither all give AUDIO. This overwrites any type loaded from the
            // repository.
            groupCallType = when {
                isAudioMeetingEnabled.value && !isVideoMeetingEnabled.value -> GroupCallType.AUDIO
                isAudioMeetingEnabled.value && isVideoMeetingEnabled.value -> GroupCallType.AUDIO
                !isAudioMeetingEnabled.value && isVideoMeetingEnabled.value -> GroupCallType.VIDEO
                else ->  GroupCallType.AUDIO
            }
        }
    }

    /**
     * The query is searchText at call time. Changing searchText later has no effect until
     * getInvitees is called again.
     */
    fun getInvitees() {
        usersDataCollectJob?.cancel()
        usersDataCollectJob = viewModelScope.launch(Dispatchers.IO) {
            _getInviteesUseCase(searchText.value)?.collect {
                meetingLogD("usersData db called")
                users = it
                moreList = it.toList()
            }
        }
    }

    /**
     * Collects for the life of viewModelScope, mirroring each camera-facing value.
     */
    fun getLocalFrontCameraState() {
        viewModelScope.launch(Dispatchers.IO) {
            meetingRepository?.isLocalFrontCam?.collect {
                isFrontCamera.value = it
            }
        }
    }

    /**
     * Each emitted recording status replaces recordingMeeting, which startJoinGroupCall sends to
     * the repository for CREATE.
     */
    fun getRecordingStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            _getRecordingStatusUseCase.invoke()?.collect { recordingStatus ->
                recordingMeeting = recordingStatus
            }
        }
    }

    /**
     * Starts four child coroutines that are not ordered against each other. Three of them can
     * write selectedAudioSource: a wired headset gives HEADSET, a repository Bluetooth output
     * gives BLUETOOTH, and the stored audio state gives its own value.
     */
    fun initAudioManager() {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                CliqMeeting.initAudioManager()
            }
            launch(Dispatchers.IO) {
                // The comparison is against true because the audio manager may be null, which
                // counts as not connected.
                if (ZCAudioManager.getAudioManager()?.isWiredHeadsetPluggedIn() == true){
                    selectedAudioSource.value = AudioSource.HEADSET
                } else if (meetingRepository?.currentOutputAudioSource == AudioSource.BLUETOOTH
                ) {
                    selectedAudioSource.value = AudioSource.BLUETOOTH
                }
            }
            launch(Dispatchers.IO) {
                // first() takes only the first emission of the audio state flow, then this
                // coroutine ends.
                _getCurrentAudioStateUseCase.invoke()?.first()?.let { source ->
                    selectedAudioSource.value = source
                }
            }
            launch(Dispatchers.IO) {
                // Null or empty names are ignored, so isDeviceBluetoothOn is only ever set to true
                // here and never reset.
                _getBluetoothDeviceUseCase.invoke()?.collect { device ->
                    if (device != null && device.isNotEmpty()) {
                        bluetoothDevice.value = device
                        isDeviceBluetoothOn.value = true
                    }
                }
            }
        }
    }

    /**
     * Both calls launch their own coroutines and return at once, so this coroutine does not wait
     * for features or scope to load.
     */
    fun initStartMeetingStep1Page(){
        viewModelScope.launch(Dispatchers.IO) {
            getEnabledMeetingFeatures()
            refreshMeetingScope()
        }
    }

    /**
     * ALLOWED keeps the meeting service, which an answered ring hands on to the meeting being
     * joined. YET_TO_REQUEST keeps the service but removes its call notifications. Any other status
     * stops the service without changing waitingRommStatus.
     */
    fun initializeWaitingRoomStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            _getWaitingRoomStatusUseCase.invoke()?.collect {
                // A null status fails both comparisons and falls to the else branch, which closes
                // the service.
                if (it == WaitingRoomStatus.ALLOWED) {
                    waitingRommStatus = it ?: WaitingRoomStatus.ALLOWED
                } else if (it == WaitingRoomStatus.YET_TO_REQUEST) {
                    waitingRommStatus = it ?: WaitingRoomStatus.YET_TO_REQUEST
                    removeIncomingCallNotification()
                } else {
                    closeMeetingService()
                }
            }
        }
    }

    /**
     * Only the repository list changes; selectedCoHosts and selectedSpeakers keep the user until
     * updateSelectedList rewrites them.
     */
    fun removeSelectedUserFromList(contactUserType: ContactUserType,  user : String) {
        when (contactUserType) {
            ContactUserType.COHOST -> {
                meetingRepository?.removeSelectedCohostList(user)
            }

            ContactUserType.SPEAKERS -> {
                meetingRepository?.removeSelectedSpeakersList(user)
            }

            else -> {}
        }
    }

    fun rotateCamera() {
        viewModelScope.launch(Dispatchers.IO) {
            _rotateCameraUseCase.invoke()
        }
    }

    /**
     * The audio track is always created and the mic status set from enableAudio. The video track
     * is created only for a VIDEO call when viewType is not "ADDDEVICE".
     */
    fun startJoinGroupCall(navController: NavController) {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            isCreateJoinLoading = true
            _createAudioTrack()
            _updateMicStatusUseCase.invoke(enableAudio)
            if (groupCallType == GroupCallType.VIDEO && viewType!= "ADDDEVICE") {
                _createVideoTrack(
                    CliqMeeting.videoCaptureSpec
                )
                _updateVideoTrackState.invoke(enableVideo)
            }
            // CREATE stores the trimmed title, the call type and the recording flag before
            // starting, so the start reads the latest values. Statuses other than SUCCESS and
            // ERROR leave the loader on.
            if (viewType == "CREATE") {
                CliqMeeting.meetingRepository?.updateMeetingTitle(meetingTitle.text.trim())
                CliqMeeting.meetingRepository?.updateGroupCallType(groupCallType)
                CliqMeeting.meetingRepository?.updateRecordingStatus(recordingMeeting)
                _startMeetingUseCase.invoke(!enableAudio,!enableVideo)?.collect { response ->
                    when (response.status) {
                        // For CREATE, SUCCESS ends loading and navigates, as in the CREATECONSENT
                        // branch below.
                        AVResult.Status.SUCCESS -> {
                            this@launch.launch(Dispatchers.Main) {
                                isCreateJoinLoading = false
                                requestSentForCreateMeeting(navController)
                            }
                        }

                        AVResult.Status.ERROR -> this@launch.launch(Dispatchers.Main) {
                            isCreateJoinLoading = false
                            customErrorToast(response?.message)
                        }

                        else -> {}
                    }
                }
            } else if (viewType == "JOIN") {
                // With any waiting status other than ALLOWED or YET_TO_REQUEST, nothing is sent
                // and isCreateJoinLoading stays true.
                if (waitingRommStatus == WaitingRoomStatus.ALLOWED) {
                    _joinMeetingUseCase.invoke(!enableAudio,!enableVideo)?.collect {
                        when (it.status) {
                            AVResult.Status.SUCCESS -> this@launch.launch(Dispatchers.Main) {
                                isCreateJoinLoading = false
                                joinCallSuccess(navController)
                            }
                            AVResult.Status.ERROR -> this@launch.launch(Dispatchers.Main) {
                                isCreateJoinLoading = false
                                joinCallFailure(it)
                            }
                            else -> {}
                        }
                    }
                } else if (waitingRommStatus == WaitingRoomStatus.YET_TO_REQUEST) {
                    // Only ERROR counts as failure. A null result or any other status sets
                    // isRequestedToJoin, and the loader stays on while the request waits.
                    val result = _requestToJoinCallUseCase.invoke()
                    if (result?.status == AVResult.Status.ERROR) {
                        this@launch.launch(Dispatchers.Main) {
                            isCreateJoinLoading = false
                            requestToJoinFailure(result)
                        }
                        meetingLogD("_requestToJoinCallUseCase failes ${result?.message}")
                        return@launch
                    }
                    isRequestedToJoin = true
                }
            } else if (viewType == "CREATECONSENT") {
                // CREATECONSENT starts the meeting without writing title, call type or recording
                // flag first; it uses whatever the repository already holds.
                _startMeetingUseCase.invoke(!enableAudio,!enableVideo)?.collect { response ->
                    when (response.status) {
                        AVResult.Status.SUCCESS -> this@launch.launch(Dispatchers.Main) {
                            isCreateJoinLoading = false
                            requestSentForCreateMeeting(navController)
                        }

                        AVResult.Status.ERROR -> this@launch.launch(Dispatchers.Main) {
                            isCreateJoinLoading = false
                            customErrorToast(response.message)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    fun updateCurrentAudioState(audioSource: AudioSource) {
        viewModelScope.launch(Dispatchers.IO) {
            _updateCurrentAudioStateUseCase(audioSource)
        }
    }

    /**
     * The local field is set at once so the UI updates without waiting, and the repository write
     * runs on IO.
     */
    fun updateGroupCallType(groupCallType: GroupCallType) {
        this@StartMeetingViewModel.groupCallType = groupCallType
        viewModelScope.launch(Dispatchers.IO) {
            _updateGroupCallTypeUseCase.invoke(groupCallType)
        }
    }

    fun updateMeetingDetails() {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            _getMeetingDetailsUseCase.invoke(false)
        }
    }

    /**
     * Runs on the calling thread and does not change the local meetingScope; refreshMeetingScope
     * reads it back.
     */
    fun updateMeetingScope(meetingScope: MeetingScope) {
        _updateMeetingScopeUseCase.invoke(meetingScope)
    }

    /**
     * hosts refers to the same list as selectedCoHosts, so adds go straight into it. For
     * tempSelectedList [A, B], selectedCoHosts becomes [A, B] and the repository gets an ArrayList
     * of their userIds.
     */
    fun updateSelectedList(contactUserType: ContactUserType) {
        when (contactUserType) {
            ContactUserType.COHOST -> {
                selectedCoHosts.clear()
                val hosts = selectedCoHosts
                tempSelectedList.forEach { hosts.add(it) }
                meetingRepository?.updateSelectedCohostList(
                    ArrayList(tempSelectedList.map{it.userId})
                )
            }

            ContactUserType.SPEAKERS -> {
                selectedSpeakers.clear()
                val hosts = selectedSpeakers
                tempSelectedList.forEach { hosts.add(it) }
                meetingRepository?.updateSelectedSpeakersList(
                    ArrayList(tempSelectedList.map{it.userId})
                )
            }

            else -> {}
        }
    }

    /**
     * Turning video on creates a track and shows it as localMeetingVideo. Turning it off only
     * clears enableVideo, and localMeetingVideo keeps the last track.
     */
    fun updateVideoStatus(status: Boolean) {
        enableVideo = status
        if(status)
            viewModelScope.launch(Dispatchers.IO) {
                localMeetingVideo = _createVideoTrack(CliqMeeting.videoCaptureSpec)
            }
    }

    /**
     * A null stored type keeps the current groupCallType.
     */
    fun refreshGroupCallType() {
        val currentGrouCallType = _getGroupCallTypeUseCase()
        if (currentGrouCallType != null) groupCallType = currentGrouCallType
    }

    /**
     * A null scope keeps the previous one. Non-null ids replace selectedParticipants with a new
     * list instance, so a holder of the old reference does not see the change.
     */
    fun refreshMeetingScope() {
        viewModelScope.launch(Dispatchers.IO) {
            val meetingScopeDetail = _getMeetingScope()
            if(meetingScopeDetail!=null) meetingScope = meetingScopeDetail
            if(meetingScope.ids!=null) selectedParticipants = meetingScope.ids!!.toMutableStateList()
            meetingLogD("meetingScope -> ${meetingScope}")
        }
    }

    // A started meeting is connected: the view type is saved, then the active speaker screen opens.
    private suspend fun requestSentForCreateMeeting(navController: NavController) {
        _updateViewType("CONNECTED")
        navigateToActiveSpeakerScreen(navController)
    }

    /**
     * A null message passes null to showToast; a non-null one is first mapped through
     * getAPIToastMsg.
     */
    private fun customErrorToast(message: String?) {
        CliqMeeting.showToast(message?.let { getAPIToastMsg(it) }, Toast.LENGTH_SHORT)
    }

    /**
     * Saves the CONNECTED view type before navigating to the active speaker screen.
     */
    private fun joinCallSuccess(navController: NavController) {
        _updateViewType("CONNECTED")
        navController.navigate(GroupCallScreens.ActiveSpeakerScreen.route)
    }

    // A restricted-access code in the failure message gets its own toast; anything else shows the
    // API message.
    private suspend fun joinCallFailure(result: AVResult<Unit>) {
        // A null message gives a null code. A non-JSON message throws JSONException, which is
        // logged, and the code becomes null. JSON without "code" gives null through opt. For
        // {"code":"conference_access_restricted"}, the restricted toast is shown; every other case
        // goes to handleJoinFailure.
        val code = try {
            result.message?.let { JSONObject(it).opt("code") }
        } catch (e: JSONException) {
            handleJoinParseError(result)
            null
        }
        if (code == "conference_access_restricted") showRestrictedAccess() else handleJoinFailure(result)
    }

    /**
     * Shows the same toast type as handleJoinFailure, built from the request result.
     */
    private fun requestToJoinFailure(result: AVResult<Unit>) {
        JoinGroupCallToast(result).show()
    }

    /**
     * Suspends until showMeetingRestrictedToast returns.
     */
    internal suspend fun showRestrictedAccess() {
        showMeetingRestrictedToast()
    }

    internal fun handleJoinFailure(result: AVResult<Unit>) {
        JoinGroupCallToast(result).show()
    }

    /**
     * Only logs; joinCallFailure still shows the general failure toast afterwards.
     */
    internal fun handleJoinParseError(result: AVResult<Unit>) {
        meetingLogD("join failure message is not JSON: ${result.message}")
    }
}
