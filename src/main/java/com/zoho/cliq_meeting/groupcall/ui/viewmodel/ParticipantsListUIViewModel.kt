/*
 * Backs the group call participants screen. It mirrors meeting repository flows into Compose state
 * and exposes actions that change the meeting. init must be called first with a NavController; it
 * starts the collectors that fill the participant map, counts, ring, mute, role and streaming
 * state. Action methods launch on Dispatchers.IO, raise a loading flag, call one use case, clear
 * the flag, and on failure post a toast on Dispatchers.Main. The searchQuery flow drives both
 * debounced search results and paging, and the alert-box, sheet and snackbar flags control which
 * overlays the screen shows.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import androidx.compose.ui.unit.Density
import android.content.Context

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingFeature
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingState
import com.zoho.cliq_meeting.groupcall.domain.usecases.AssignCoHostUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.AssignHostUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.CancelRingAllUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.CancelRingUserUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.EndMeetingUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.FetchInviteesUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.FetchSearchInviteesUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetCurrentUserMemberTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetCurrentUserRoleTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetExternalUserInviteStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetExternalUserStreamingStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetGroupCallTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetInviteLinkUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetIsAllParticipantsMutedUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingTitleUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMuteAllButtonStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetParticipantsCountUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetParticipantsUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetRequestCountUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetRingAllStatusUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetStreamingDetailsUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetStreamingViewerCountUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetUnMuteRestrictButtonState
import com.zoho.cliq_meeting.groupcall.domain.usecases.RemoveCoHostUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.RingAllUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.RingUserUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.StartStreamingUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.StopStreamingUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateInviteLinkAccessUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateMuteAllUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateMuteUserUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateRestrictUnmuteUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateStreamingLinkAccessUseCase
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

import kotlin.coroutines.CoroutineContext

/**
 * Holds all screen state as MutableState or StateFlow that IO coroutines write and composables
 * read. Every use case is built once per instance from CliqMeeting.meetingRepository, which can be
 * null, so their flows and results are nullable and every call site handles null.
 */
@Stable
class ParticipantsListUIViewModel : ViewModel() {

    var particiapantsDataCollectJob: Job? = null

    var navController: NavController? = null
    /**
     * Set to true while the mute-all request runs and cleared when it returns, whether it
     * succeeded or failed.
     */
    val muteButtonLoading = mutableStateOf(false)
    val isRingAllButtonLoading = mutableStateOf(false)
    val isCancelRingAllLoading = mutableStateOf(false)
    var assignAsHostFeatureEnabled = mutableStateOf(false)
    /**
     * Starts true and is overwritten by the unmute-restrict collector in init.
     * updateRestrictUnmute sends the inverse of this value, so a tick shows only after the
     * collector emits the new state.
     */
    var unMuteRestrictState = mutableStateOf(true)
    var muteAllState = mutableStateOf(false)
    var isAllParticipantsMuted = mutableStateOf(false)
    /**
     * Stays true until the participant collector in init delivers its first map.
     */
    var loadingState = mutableStateOf(true)
    var startOrStopStreamingLoader = mutableStateOf(false)
    var streamLink = mutableStateOf("")
    var inviteLink = mutableStateOf("")
    var isLiveStreaming = mutableStateOf(false)
    var allowExternalStream = mutableStateOf(false)
    var allowExternalJoin = mutableStateOf(false)
    var isInviteSheetCheckBoxLoading = mutableStateOf(false)
    var isStreamSheetCheckBoxLoading = mutableStateOf(false)
    var restrictUnMuteCheckBoxLoading = mutableStateOf(false)
    /**
     * Falls back to 1 when no repository exists. The count collector in init replaces it later.
     */
    var participantsCount = mutableStateOf(
        (CliqMeeting.meetingRepository?.allPartcipantsCount ?: 1)
    )
    /**
     * Starts as an empty map. It is kept equal to participantsData.value on each emission from the
     * participant collector.
     */
    private var _participantsData: Map<String, List<MeetingParticipant>> = emptyMap()
    var participantsData = mutableStateOf(_participantsData)
    var streamViewerCount = mutableStateOf(0)
    var searchOpen = mutableStateOf(false)
    var searchEnabled = mutableStateOf(false)
    /**
     * Kept as a StateFlow rather than Compose state so it can be debounced in searchflow. Its
     * current value is also read directly by init and getMoreParticipants.
     */
    var searchQuery = MutableStateFlow("")
    var isRingingAll = mutableStateOf(false)
    var currentUserRole: MutableState<Role> = mutableStateOf(Role.MEMBER)
    var requestCount = mutableStateOf(0)
    var currentMemberType = mutableStateOf(MemberType.ACTIVE)
    var startStreamingAlertBoxVisible = mutableStateOf(false)
    var stopStreamingAlertBoxVisible = mutableStateOf(false)
    var ringAllAlertBoxVisible = mutableStateOf(false)
    var shouldAskRingAllConfirmation = mutableStateOf(false)
    /**
     * Defaults to AUDIO when the repository is null. fetchGroupCallType can overwrite it later,
     * but never with null.
     */
    var groupCallType = mutableStateOf(CliqMeeting.meetingRepository?.groupCallType ?: GroupCallType.AUDIO)
    var muteAllSnackbarVisibleState =  mutableStateOf(false)
    var unMuteAllSnackbarVisibleState =  mutableStateOf(false)
    var unMuteRestrictedSnackbarVisibleState = mutableStateOf(false)
    /**
     * All three sheets start Hidden. Their Density comes from the application context held by
     * CliqMeeting, not from the composition.
     */
    val inviteSheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(CliqMeeting.context))
    val streamingSheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(CliqMeeting.context))
    val muteAllActionSheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(CliqMeeting.context))


    /**
     * Use case instances wrap the shared repository. The internal ones are reachable from the
     * ring, co-host and streaming helpers that receive this ViewModel.
     */
    val _participantsListMapUseCase = GetParticipantsUseCase(CliqMeeting.meetingRepository)
    val getMeetingTitleUseCase = GetMeetingTitleUseCase(CliqMeeting.meetingRepository)
    val _getParticipantsCountUseCase =
        GetParticipantsCountUseCase(CliqMeeting.meetingRepository)
    val _fetchInviteesUseCase = FetchInviteesUseCase(CliqMeeting.meetingRepository)
    val _fetchSearchInviteesUseCase =
        FetchSearchInviteesUseCase(CliqMeeting.meetingRepository)
    internal val _getRingAllStatusUseCase = GetRingAllStatusUseCase(CliqMeeting.meetingRepository)
    internal val _ringAllUseCase = RingAllUseCase(CliqMeeting.meetingRepository)
    internal val _cancelRingAllUseCase = CancelRingAllUseCase(CliqMeeting.meetingRepository)
    internal val _ringUserUseCase = RingUserUseCase(CliqMeeting.meetingRepository)
    internal val _cancelRingUserUseCase = CancelRingUserUseCase(CliqMeeting.meetingRepository)
    private val _updateMuteUserUseCase = UpdateMuteUserUseCase(CliqMeeting.meetingRepository)
    internal val _assignCoHostUseCase = AssignCoHostUseCase(CliqMeeting.meetingRepository)
    internal val _removeCoHostUseCase = RemoveCoHostUseCase(CliqMeeting.meetingRepository)
    val _getMuteAllButtonState =
        GetMuteAllButtonStateUseCase(CliqMeeting.meetingRepository)
    internal val _getUnMuteRestrictButtonState =
        GetUnMuteRestrictButtonState(CliqMeeting.meetingRepository)
    val _getIsAllParticipantsMutedUseCase =
        GetIsAllParticipantsMutedUseCase(CliqMeeting.meetingRepository)
    private val _updateMuteAllUseCaseUseCase = UpdateMuteAllUseCase(CliqMeeting.meetingRepository)
    val _getCurrentUserRoleTypeUseCase =
        GetCurrentUserRoleTypeUseCase(CliqMeeting.meetingRepository)
    val _getCurrentUserMemberTypeUseCase =
        GetCurrentUserMemberTypeUseCase(CliqMeeting.meetingRepository)
    private val _updateRestrictUnmuteUseCase =
        UpdateRestrictUnmuteUseCase(CliqMeeting.meetingRepository)
    internal val _getRequestCountUseCase =
        GetRequestCountUseCase(CliqMeeting.meetingRepository)
    private val _startStreamingUseCase =
        StartStreamingUseCase(CliqMeeting.meetingRepository)
    private val _stopStreamingUseCase =
        StopStreamingUseCase(CliqMeeting.meetingRepository)
    internal val _streamingDetailsUseCase =
        GetStreamingDetailsUseCase(CliqMeeting.meetingRepository)
    internal val _getStreamingViewerCountUseCase =
        GetStreamingViewerCountUseCase(CliqMeeting.meetingRepository)
    private val _updateStreamingLinkAccessUseCase =
        UpdateStreamingLinkAccessUseCase(CliqMeeting.meetingRepository)
    val _getExternalUserStreamingStateUseCase =
        GetExternalUserStreamingStateUseCase(CliqMeeting.meetingRepository)
    private var _getGroupCallTypeUseCase =
        GetGroupCallTypeUseCase(CliqMeeting.meetingRepository)
    private val _endMeetingUseCase = EndMeetingUseCase(CliqMeeting.meetingRepository)
    private var _getInviteLinkUseCase = GetInviteLinkUseCase(CliqMeeting.meetingRepository)
    private var _getExternalInviteLinkAccessUseCase =
        GetExternalUserInviteStateUseCase(CliqMeeting.meetingRepository)
    private var _updateInviteLinkAccessUseCase =
        UpdateInviteLinkAccessUseCase(CliqMeeting.meetingRepository)
    private val _assignHostUseCase =
        AssignHostUseCase(CliqMeeting.meetingRepository)


    /**
     * Reads the feature configuration list once; it does not observe it. STREAMING and ASSIGN_HOST
     * set their flags to the configured status, and other features are ignored. With no
     * repository, both flags keep their false defaults.
     */
    private fun getEnabledMeetingFeatures() {
        viewModelScope.launch(Dispatchers.IO) {
            CliqMeeting.meetingRepository?.meetingFeatureConfigurations
                ?.forEach { meetingFeatureConfigurations ->
                    when (meetingFeatureConfigurations.feature) {
                        MeetingFeature.STREAMING -> {
                            isStreamingFeatureEnabled.value = meetingFeatureConfigurations.status
                        }

                        MeetingFeature.ASSIGN_HOST -> {
                            assignAsHostFeatureEnabled.value =
                                meetingFeatureConfigurations.status
                        }

                        else -> {
                        }
                    }
                }
        }
    }

    /**
     * Runs the three snackbar status jobs side by side as children of one coroutine. Each job is
     * built with this ViewModel and invoked once.
     */
    private fun getMuteAllUnMuteAllSnackBarStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                MuteAllSnackBarStatusJob(this@ParticipantsListUIViewModel)()
            }
            launch(Dispatchers.IO) {
                UnMuteAllSnackBarStatusJob(this@ParticipantsListUIViewModel)()
            }
            launch(Dispatchers.IO) {
                UnRestrictedSnackBarStatusJob(this@ParticipantsListUIViewModel)()
            }
        }
    }

    /**
     * Starts every screen collector as a child of one coroutine on viewModelScope. Each child
     * keeps collecting until its flow ends or the ViewModel is cleared. A flow that is null is
     * skipped, and its state keeps its default.
     */
    fun init(navContr: NavController) {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                // Assigned inside a child coroutine, so the controller is set asynchronously.
                // Until then, backClickAction's safe call skips navigateUp.
                navController = navContr
            }
            // The search collection starts in its own viewModelScope coroutine, next to these
            // children.
            searchContact()
            launch(Dispatchers.IO) {
                // The query is read once here. The participant flow therefore keeps the query that
                // was current when init ran; later edits reach results through searchflow and
                // getMoreParticipants.
                _participantsListMapUseCase(searchQuery.value)?.collect { participants ->
                    _participantsData = participants
                    participantsData.value = participants
                    loadingState.value = false
                }
            }
            launch(Dispatchers.IO) {
                _getParticipantsCountUseCase()?.collect { participantsCount.value = it }
            }
            launch(Dispatchers.IO) {
                _getRingAllStatusUseCase()?.collect { isRingingAll.value = it }
            }
            launch(Dispatchers.IO) {
                _getMuteAllButtonState()?.collect { muteAllState.value = it }
            }
            launch(Dispatchers.IO) {
                _getUnMuteRestrictButtonState()?.collect { unMuteRestrictState.value = it }
            }
            launch(Dispatchers.IO) {
                _getIsAllParticipantsMutedUseCase()?.collect { isAllParticipantsMuted.value = it }
            }
            launch(Dispatchers.IO) {
                // A null role emission is ignored, so the last known role, or MEMBER at first,
                // stays in place.
                _getCurrentUserRoleTypeUseCase()?.collect { if (it != null) currentUserRole.value = it }
            }
            launch(Dispatchers.IO) {
                // Null member types are dropped in the same way, so the value stays ACTIVE until a
                // real type arrives.
                _getCurrentUserMemberTypeUseCase()?.collect { if (it != null) currentMemberType.value = it }
            }
            launch(Dispatchers.IO) {
                _getRequestCountUseCase()?.collect { requestCount.value = it }
            }
            launch(Dispatchers.IO) {
                _streamingDetailsUseCase()?.collect { streamingDetails ->
                    isLiveStreaming.value = streamingDetails.streamingState == StreamingState.STARTED
                    streamLink.value = streamingDetails.streamingLink
                }
            }
            launch(Dispatchers.IO) {
                _getStreamingViewerCountUseCase()?.collect { streamViewerCount.value = it }
            }
            launch(Dispatchers.IO) {
                // Maps a nullable Boolean to a strict one: null and false both become false.
                _getExternalUserStreamingStateUseCase()?.collect { allowExternalStream.value = it == true }
            }
            // Both calls launch their own coroutines, so init does not wait for feature flags or
            // snackbar jobs.
            getEnabledMeetingFeatures()
            getMuteAllUnMuteAllSnackBarStatus()
        }
    }

    /**
     * When search is open, back closes it and clears the query, which also feeds an empty query
     * into searchflow. Otherwise it navigates up, if a controller has been set.
     */
    fun backClickAction() {
        if (searchOpen.value) {
            searchOpen.value = false
            searchQuery.value = ""
        } else {
            navController?.navigateUp()
        }
    }


    // Debounced search results, restarted whenever the query changes
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val searchflow = searchQuery.debounce(300L).distinctUntilChanged()
        .flatMapLatest { query -> searchQuery(query) }

    /**
     * Written only by getEnabledMeetingFeatures for the STREAMING feature. It stays false until
     * that read completes.
     */
    var isStreamingFeatureEnabled = mutableStateOf(false)

    /**
     * Wraps the block returned by searchQueryFlow in a cold flow, so nothing runs until searchflow
     * collects it.
     */
    fun searchQuery(query: String): Flow<AVResult<Unit>> {
        return flow(searchQueryFlow(query))
    }

    /**
     * Paging follows the search state: with search closed it fetches more invitees, and with it
     * open it fetches more results for the current query.
     */
    fun getMoreParticipants() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!searchOpen.value) {
                _fetchInviteesUseCase()
            } else {
                _fetchSearchInviteesUseCase(searchQuery.value, false)
            }
        }
    }

    /**
     * Runs the block from searchContactCollection as a child coroutine on viewModelScope, so it
     * stops when the ViewModel is cleared.
     */
    fun searchContact() {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO, block = searchContactCollection())
        }
    }

    /**
     * The ring, per-user ring and co-host actions delegate to helpers on the launched scope,
     * passing this ViewModel so they can update its state. They run in CliqMeeting.coroutineScope,
     * so clearing this ViewModel does not cancel them.
     */
    fun ringAllOrCancel(shouldRing: Boolean) {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            this.ringAllOrCancel(this@ParticipantsListUIViewModel, shouldRing)
        }
    }

    fun ringUserOrCancel(shouldRing: Boolean, userId: String) {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            this.ringUserOrCancel(this@ParticipantsListUIViewModel, shouldRing, userId)
        }
    }

    fun assignOrRemoveCohost(shouldAssign: Boolean, userId: String) {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            this.assignOrRemoveCoHost(shouldAssign, this@ParticipantsListUIViewModel, userId)
        }
    }

    /**
     * The flag raised at the start is cleared right after the use case returns, before the result
     * is checked.
     */
    fun muteAllOrAskUnMuteAll(shouldMute: Boolean) {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            muteButtonLoading.value = true
            val result = _updateMuteAllUseCaseUseCase(shouldMute)
            muteButtonLoading.value = false
            // Only an explicit ERROR status shows a toast; a null result passes silently. The
            // toast is posted on Main while logging stays on IO.
            if (result?.status == AVResult.Status.ERROR) {
                launch(Dispatchers.Main) {
                    showMuteAllResultToast(result)
                }
                this.meetingLogD("muteOrAskUnMute failed ${result?.message}")
            }
        }

    }

    /**
     * On error the toast depends on the direction: muting uses the mute toast, and unmuting, which
     * is an ask rather than a forced unmute, uses its own result toast.
     */
    fun muteOrAskUnMute(shouldMute: Boolean, userId: String) {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            val result = _updateMuteUserUseCase(shouldMute, userId)
            if (result?.status == AVResult.Status.ERROR) {
                if (shouldMute) {
                    launch(Dispatchers.Main) {
                        showMuteResultToast(result)
                    }
                } else {
                    launch(Dispatchers.Main) {
                        showMuteOrAskUnMuteResult(result)
                    }
                }
                this.meetingLogD("muteOrAskUnMute failed ${result?.message}")
            }
        }
    }

    /**
     * Errors are reported with a toast and a log line. Success has no local effect, so any role
     * change on screen has to come from the role collector in init.
     */
    fun assignAsHost(userId: String) {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            val result = _assignHostUseCase.invoke(userId)
            if (result?.status == AVResult.Status.ERROR) {
                launch(Dispatchers.Main) {
                    assignAsHostErrorToast(result)
                }
                this.meetingLogD("assignAsHost ${result?.message}")
            }
        }
    }

    /**
     * Sends the inverse of the shown state. For example, when unMuteRestrictState is true it sends
     * false. Any non-SUCCESS result, null included, shows the toast. The loader is cleared on both
     * paths.
     */
    fun updateRestrictUnmute() {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            restrictUnMuteCheckBoxLoading.value = true
            val result = _updateRestrictUnmuteUseCase(!unMuteRestrictState.value)
            if (result?.status == AVResult.Status.SUCCESS) {
                restrictUnMuteCheckBoxLoading.value = false
            } else {
                launch(Dispatchers.Main) {
                    showRestrictUnmuteToast(result)
                }
                restrictUnMuteCheckBoxLoading.value = false
            }
        }
    }

    /**
     * Opens the stop dialog while live and the start dialog otherwise, so only one of the two
     * flags is set.
     */
    fun showStartOrStopStreamingAlertBox() {
        if (isLiveStreaming.value) {
            stopStreamingAlertBoxVisible.value = true
        } else {
            startStreamingAlertBoxVisible.value = true
        }
    }

    fun dismissStartOrStopStreamingAlertBox() {
        stopStreamingAlertBoxVisible.value = false
        startStreamingAlertBoxVisible.value = false
    }

    /**
     * The branch is chosen from isLiveStreaming at the moment the coroutine runs. Both dialogs are
     * dismissed before the request, and the loader is cleared on every outcome.
     */
    fun startOrStopStreaming(coroutineContext: CoroutineContext) {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            startOrStopStreamingLoader.value = true
            dismissStartOrStopStreamingAlertBox()
            if (isLiveStreaming.value) {
                val stopStreamingResult = _stopStreamingUseCase.invoke()
                if (stopStreamingResult?.status == AVResult.Status.SUCCESS) {
                    startOrStopStreamingLoader.value = false
                    // A successful stop updates the state locally at once and clears the link,
                    // without waiting for the streaming-details collector.
                    isLiveStreaming.value = false
                    streamLink.value = ""
                } else {
                    startOrStopStreamingLoader.value = false
                    launch(Dispatchers.Main) {
                        showStartOrStopStreamingResultToast(stopStreamingResult)
                    }
                }
            } else {
                val startStreamingResult = _startStreamingUseCase.invoke()
                if (startStreamingResult?.status == AVResult.Status.SUCCESS) {
                    startOrStopStreamingLoader.value = false
                    // When a successful start carries no data, only the loader is cleared.
                    startStreamingResult?.data?.let {
                        isLiveStreaming.value =
                            it.streamingState == StreamingState.STARTED
                        streamLink.value = it.streamingLink
                        // Switches to the caller's context to run the follow-up returned by
                        // startOrStopStreaming() with that scope. The IO coroutine waits for it to
                        // finish.
                        withContext(coroutineContext) {
                            this@ParticipantsListUIViewModel.startOrStopStreaming().invoke(this)
                        }
                    }
                } else {
                    startOrStopStreamingLoader.value = false
                    launch(Dispatchers.Main) {
                        showStartOrStopStreamingDetailsToast(startStreamingResult)
                    }
                }
            }
        }
    }

    /**
     * Works like updateRestrictUnmute: it sends the inverse of allowExternalStream, and the
     * checkbox changes only when the external stream collector emits.
     */
    fun updateStreamingAccess() {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            isStreamSheetCheckBoxLoading.value = true
            val result = _updateStreamingLinkAccessUseCase(!allowExternalStream.value)
            if (result?.status == AVResult.Status.SUCCESS) {
                isStreamSheetCheckBoxLoading.value = false
            } else {
                launch(Dispatchers.Main) {
                    showStreamingAccessToast(result)
                }

                isStreamSheetCheckBoxLoading.value = false
            }
        }
    }

    private var allowExternalJoinCollectJob: Job? = null

    fun collectAllowExternalJoin() {
        allowExternalJoinCollectJob?.cancel()
        allowExternalJoinCollectJob = viewModelScope.launch(Dispatchers.IO) {
            // Each call replaces the previous collector. It runs on viewModelScope, so it stops
            // when this ViewModel is cleared.
            _getExternalInviteLinkAccessUseCase.invoke()?.collect(ParticipantsListAllowExternalJoinCollector(this@ParticipantsListUIViewModel))
        }

    }

    /**
     * Unlike the streaming toggle, this sends the requested value as given rather than inverting
     * the current one.
     */
    fun updateExternalJoinCheckBox(isChecked: Boolean) {
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            isInviteSheetCheckBoxLoading.value = true
            val result = _updateInviteLinkAccessUseCase(isChecked)
            if (result?.status == AVResult.Status.SUCCESS) {
                isInviteSheetCheckBoxLoading.value = false
            } else {
                launch(Dispatchers.Main) {
                    showExternalJoinCheckBoxToast(result)
                }
                isInviteSheetCheckBoxLoading.value = false
            }
        }

    }

    /**
     * Unlike collectAllowExternalJoin, earlier collectors are not cancelled here, so each call
     * adds another InviteLinkCollector that lives until viewModelScope ends.
     */
    fun collectInviteLink() {
        viewModelScope.launch(Dispatchers.IO) {
            _getInviteLinkUseCase.invoke()?.collect(InviteLinkCollector(this@ParticipantsListUIViewModel))
        }

    }

    /**
     * Both calls do nothing when no repository exists.
     */
    fun openUserProfile(context: Context, userId: String, userName: String) {
        CliqMeeting.meetingRepository?.openUserProfile(context, userId, userName)
    }

    fun chatWithUser(userId: String) {
        CliqMeeting.meetingRepository?.chatWithUser(userId)
    }

    //GroupCall type
    fun fetchGroupCallType() {
        // A null group call type keeps the previous value. The qualified name is needed because
        // the local val shadows the field.
        viewModelScope.launch(Dispatchers.IO) {
            val groupCallType = _getGroupCallTypeUseCase.invoke()
            if (groupCallType != null) {
                this@ParticipantsListUIViewModel.groupCallType.value = groupCallType
            }
        }
    }

    fun dismissRingAllAlertBox() {
        ringAllAlertBoxVisible.value = false
    }

    /**
     * The three dismiss methods only write false to the repository's snackbar status; the local
     * visible-state fields are not changed here.
     */
    fun dismissMuteAllSnackBar() {
        viewModelScope.launch(Dispatchers.IO) {
            CliqMeeting.meetingRepository?.updateMuteAllSnackBarStatus(false)
        }
    }

    fun dismissUnMuteAllSnackBar() {
        viewModelScope.launch(Dispatchers.IO) {
            CliqMeeting.meetingRepository?.updateUnMuteAllSnackBarStatus(false)
        }
    }

    fun dismissUnMuteRestrctSnackBar() {
        viewModelScope.launch(Dispatchers.IO) {
            CliqMeeting.meetingRepository?.updateUnMuteRestrictedSnackBarStatus(false)
        }
    }
    /**
     * Runs in CliqMeeting.coroutineScope, so the request continues even if this ViewModel is
     * cleared right after the call.
     */
    fun endCall(){
        CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
            _endMeetingUseCase.invoke(false)
        }
    }
}
