/*
 * Holds Compose-observable state for a meeting permissions form and writes edits back through the
 * meeting repository. Fields are seeded from CliqMeeting.meetingRepository when the ViewModel is
 * built, then refreshed by init, which reads the view type and starts collecting the permissions
 * flow. updatePermissions packs the current fields into a MeetingConfiguration. In "CREATE" it
 * stores the configuration locally right away; in "CONNECTED" it sends it first and stores it only
 * after a successful response.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.domain.entities.BottomSheetType
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionsPermission
import com.zoho.cliq_meeting.groupcall.domain.entities.ViewCallRecordingsPermission
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingPermissionsUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetViewTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.SendUpdatePermissionUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateMeetingPermissionsUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each private MutableState sits behind a plain property, so assigning the property triggers
 * recomposition in any composable reading it.
 */
class PermissionFormViewModel: ViewModel() {
    var permissionsBottomSheetType = mutableStateOf(BottomSheetType.SCREEN_SHARE)
    /**
     * Falls back to "CREATE" when there is no repository; updatePermissions acts only on "CREATE"
     * and "CONNECTED", so any other value makes it do nothing.
     */
    var viewType = mutableStateOf(CliqMeeting.meetingRepository?.viewType ?: "CREATE")
    /**
     * Holds a single entry made by joining the repository array with ", ", e.g. ["a", "b"] becomes
     * one element "a, b"; with no repository or permission it is one empty string.
     */
    var screenShareAccess = mutableStateListOf(
        CliqMeeting.meetingRepository?.meetingPermission?.screenShareAccessArray?.joinToString(separator = ", ") { it } ?: ""
    )
    /**
     * Same single joined-entry shape as screenShareAccess, built from the grid view array.
     */
    var gridViewAccess = mutableStateListOf(
        CliqMeeting.meetingRepository?.meetingPermission?.gridViewAccessArray?.joinToString(separator = ", ") { it } ?: ""
    )
    /**
     * Uses Host access when no permission is stored; getMeetingPermissions applies the same
     * fallback.
     */
    private var recordingAccessState = mutableStateOf(CliqMeeting.meetingRepository?.meetingPermission?.recordingAccess ?: ViewCallRecordingsPermission.Host.access)
    var recordingAccess get() = recordingAccessState.value; set(value) {recordingAccessState.value = value}
    private var reactionPermissionState = mutableStateOf(CliqMeeting.meetingRepository?.meetingPermission?.reactionView ?: ReactionsPermission.Basic.access)
    var reactionPermission get() = reactionPermissionState.value; set(value) {reactionPermissionState.value = value}
    // Bypass is allowed when the waiting room is disabled
    private var waitingRoomBypassPermissionState = mutableStateOf(CliqMeeting.meetingRepository?.meetingPermission?.let { !it.waitingRoomEnabled} ?: false)
    /**
     * Inverted form of waitingRoomEnabled: enabled true gives false here, and updatePermissions
     * inverts it back when building the configuration.
     */
    var waitingRoomBypassPermission get() = waitingRoomBypassPermissionState.value; set(value) {waitingRoomBypassPermissionState.value = value}
    private var chatAccessPermissionState = mutableStateOf(CliqMeeting.meetingRepository?.meetingPermission?.chatAccess ?: false)
    var chatAccessPermission get() = chatAccessPermissionState.value; set(value) {chatAccessPermissionState.value = value}
    private var whiteBoardPermissionState = mutableStateOf(CliqMeeting.meetingRepository?.meetingPermission?.editWhiteboard ?: false)
    var whiteBoardPermission get() = whiteBoardPermissionState.value; set(value) {whiteBoardPermissionState.value = value}
    private var gesturesPermissionState = mutableStateOf(CliqMeeting.meetingRepository?.meetingPermission?.specialReactions ?: false)
    var gesturesPermission get() = gesturesPermissionState.value; set(value) {gesturesPermissionState.value = value}
    /**
     * The four loading flags start false, and updatePermissions sets all of them to false on every
     * path it takes.
     */
    private var waitingRoomBypassPermissionLoadingState = mutableStateOf(false)
    var waitingRoomBypassPermissionLoading get() = waitingRoomBypassPermissionLoadingState.value; set(value) {waitingRoomBypassPermissionLoadingState.value = value}
    private var chatAccessPermissionLoadingState = mutableStateOf(false)
    var chatAccessPermissionLoading get() = chatAccessPermissionLoadingState.value; set(value) {chatAccessPermissionLoadingState.value = value}
    private var whiteBoardPermissionLoadingState = mutableStateOf(false)
    var whiteBoardPermissionLoading get() = whiteBoardPermissionLoadingState.value; set(value) {whiteBoardPermissionLoadingState.value = value}
    private var gesturesPermissionLoadingState = mutableStateOf(false)
    var gesturesPermissionLoading get() = gesturesPermissionLoadingState.value; set(value) {gesturesPermissionLoadingState.value = value}
    /**
     * The use cases capture the repository once, at construction; a repository set on CliqMeeting
     * later does not reach them.
     */
    private val _updateMeetingPermissionsUseCase = UpdateMeetingPermissionsUseCase(CliqMeeting.meetingRepository)
    private val _getMeetingPermissionsUseCase = GetMeetingPermissionsUseCase(CliqMeeting.meetingRepository)
    private val _getViewTypeUseCase = GetViewTypeUseCase(CliqMeeting.meetingRepository)
    private val _sendUpdatePermissionUseCase =
        SendUpdatePermissionUseCase(CliqMeeting.meetingRepository)
    /**
     * Only seeds basicZomojiState; loadBasicZomoji replaces the state value, not this list.
     */
    private var _basicZomoji = emptyList<ZomojiData>()
    private var basicZomojiState = mutableStateOf(_basicZomoji)
    var basicZomoji : List<ZomojiData> get() = basicZomojiState.value; set(value) {basicZomojiState.value = value}
    /**
     * loadViewType runs synchronously, while the other two launch coroutines and return at once,
     * so their fields fill in later.
     */
    fun init() {
        loadViewType()
        getMeetingPermissions()
        loadBasicZomoji()
    }
    fun updatePermissions() {
        // The fourth argument is !waitingRoomBypassPermission, turning the bypass flag back into a
        // waiting-room-enabled value.
        val permissionConfig = MeetingConfiguration(
            ArrayList(screenShareAccess),
            ArrayList(gridViewAccess),
            recordingAccess,
            !waitingRoomBypassPermission,
            chatAccessPermission,
            whiteBoardPermission,
            gesturesPermission,
            reactionPermission
        )
        when(viewType.value){
            "CREATE" -> {
                waitingRoomBypassPermissionLoading = false
                chatAccessPermissionLoading = false
                whiteBoardPermissionLoading = false
                gesturesPermissionLoading = false
                // Stored directly on the caller's thread, with no network round trip.
                _updateMeetingPermissionsUseCase.invoke(
                    permissionConfig
                )
            }
            "CONNECTED" -> {
                // Launched in CliqMeeting.coroutineScope rather than viewModelScope, so the
                // request outlives this ViewModel being cleared.
                CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
                    val response = _sendUpdatePermissionUseCase.invoke(permissionConfig)
                    // A null response takes the else branch but shows no toast, because of the
                    // let.
                    if (response?.status == AVResult.Status.SUCCESS){
                        waitingRoomBypassPermissionLoading = false
                        chatAccessPermissionLoading = false
                        whiteBoardPermissionLoading = false
                        gesturesPermissionLoading = false
                        _updateMeetingPermissionsUseCase.invoke(
                            permissionConfig
                        )
                    } else {
                        // The toast runs as a child coroutine on Main; the flags below are reset
                        // without waiting for it.
                        launch(Dispatchers.Main) {
                            response?.let { showApiErrorToast(it) }
                        }
                        waitingRoomBypassPermissionLoading = false
                        chatAccessPermissionLoading = false
                        whiteBoardPermissionLoading = false
                        gesturesPermissionLoading = false
                    }
                }
            }
        }
    }
    private fun loadViewType(){
        // A null result leaves the current viewType untouched.
        val viewType = _getViewTypeUseCase.invoke()
        viewType?.let {
            this.viewType.value = it
        }
    }
    private fun getMeetingPermissions() {
        viewModelScope.launch ( Dispatchers.IO ){
            // Collects until viewModelScope is cancelled; every non-null emission overwrites all
            // form fields, including edits not yet saved.
            _getMeetingPermissionsUseCase.invoke()?.collect {
                if (it != null) {
                    recordingAccess = it.recordingAccess ?: ViewCallRecordingsPermission.Host.access
                    reactionPermission = it.reactionView ?: ReactionsPermission.Basic.access
                    waitingRoomBypassPermission = !it.waitingRoomEnabled
                    chatAccessPermission = it.chatAccess
                    whiteBoardPermission = it.editWhiteboard
                    gesturesPermission = it.specialReactions
                    // Clearing before adding keeps each list at exactly one joined entry.
                    screenShareAccess.clear()
                    screenShareAccess.add(it.screenShareAccessArray.joinToString(separator = ", ") { permission -> permission })
                    gridViewAccess.clear()
                    gridViewAccess.add(it.gridViewAccessArray.joinToString(separator = ", ") { permission -> permission })
                }
            }
        }
    }

    private fun loadBasicZomoji() {
        viewModelScope.launch ( Dispatchers.IO ){
            // Falls back to an empty list when there is no repository; the state is assigned from
            // the IO thread.
            basicZomoji = CliqMeeting.meetingRepository?.getBasicZomoji() ?: emptyList()
        }
    }
}
