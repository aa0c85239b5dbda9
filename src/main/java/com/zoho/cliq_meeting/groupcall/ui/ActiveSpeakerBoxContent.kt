package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws the active-speaker layout inside a BoxWithConstraints. The size holders come in as
 * Ref.ObjectRef wrappers, so writing element.value updates the MutableState the caller owns and
 * reads elsewhere.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
class ActiveSpeakerBoxContent(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val navController:NavHostController,
    private val coroutineScope: CoroutineScope,
    private val inviteSheetState: ModalBottomSheetState,
    private val mainPlayerHeight: Ref.ObjectRef<MutableState<Dp>>,
    private val mainPlayerWidth: Ref.ObjectRef<MutableState<Dp>>,
    private val subPlayerHeight: Ref.ObjectRef<MutableState<Dp>>,
    private val subPlayerWidth: Ref.ObjectRef<MutableState<Dp>>,
    private val showEndCallSheet: ModalBottomSheetState,
    private val moreControlsSheetState: ModalBottomSheetState,
    private val showTopBarMoreOption: MutableState<Boolean>,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val showRationale: Ref.ObjectRef<MutableState<PermissionsRationale>>,
    private val gestureSmileySheet: ModalBottomSheetState,
    private val activity: Activity,
    private val bluetoothPermissionState: PermissionState,
    private val showBluetoothPermDialog: MutableState<Boolean>,
    private val selectAudioSheetState: ModalBottomSheetState
) {
    /**
     * Picks the stage layout from the number of stage players, then draws the top bar and the back
     * button over it.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // No stage players means the current user is alone, so the alone screen is shown, with
        // invite and ring-all actions.
        if(activeSpeakersViewModel.stagePlayers.value.isEmpty()) {

            // This branch reports only the main player size. The sub player sizes keep whatever
            // value they last had.
            HostAloneScreen(
                modifier = with(scope) { Modifier.align(Alignment.Center) },
                mainStageMember = activeSpeakersViewModel.mainStagePlayer,
                currentUserRole = activeSpeakersViewModel.currentUserRole,
                maxWidth = scope.maxWidth,
                maxHeight = scope.maxHeight,
                isRingingAll = activeSpeakersViewModel.isRingingAll,
                stopAllRinging = remember(activeSpeakersViewModel) { { activeSpeakersViewModel.stopAllRinging() } },
                onInviteParticipantsClicked = { coroutineScope.launch{ if(!inviteSheetState.isVisible) inviteSheetState.show() } },
                onRingAllClicked = { activeSpeakersViewModel.ringAll() },
                onZoomInButtonClicked = remember(activeSpeakersViewModel) { activeSpeakersViewModel::changeControlsVisibilityState },
                groupCallType = activeSpeakersViewModel.groupCallType,
                hadParticipantsJoined = activeSpeakersViewModel.hadParticipantsJoined,
                currentUserId = activeSpeakersViewModel.currentUserId,
                isFrontCam = activeSpeakersViewModel.isFrontCamera,
                showScrim = activeSpeakersViewModel.showScrim,
                meetingType = activeSpeakersViewModel.meetingType,
                mainPlayerHeight = { mainPlayerHeight.element.value = it },
                mainPlayerWidth = { mainPlayerWidth.element.value = it })

        } else {
            // Exactly one stage player gives a two-member view: the main player plus
            // firstSubStagePlayer. Two or more fall through to the full stage screen.
            if (activeSpeakersViewModel.stagePlayers.value.size == 1) {
                TwoStageMembersScreen(
                    modifier = with(scope) { Modifier.align(Alignment.Center) }.statusBarsPadding()
                        .pointerInput(Unit){
                            detectTapGestures(
                                onTap = {
                                    activeSpeakersViewModel.changeControlsVisibilityState()
                                }
                            )
                        },
                    mainStageMember = activeSpeakersViewModel.mainStagePlayer,
                    subStageMember = activeSpeakersViewModel.firstSubStagePlayer,
                    onZoomInButtonClicked = remember(activeSpeakersViewModel) { activeSpeakersViewModel::changeControlsVisibilityState },
                    groupCallType = activeSpeakersViewModel.groupCallType,
                    maxWidth = scope.maxWidth,
                    maxHeight = scope.maxHeight,
                    isFrontCam = activeSpeakersViewModel.isFrontCamera,
                    currentUserId = activeSpeakersViewModel.currentUserId,
                    showScrim = activeSpeakersViewModel.showScrim,
                    mainPlayerHeight = { mainPlayerHeight.element.value = it },
                    mainPlayerWidth = { mainPlayerWidth.element.value = it },
                    onSwipeUp = remember(activeSpeakersViewModel) { {
                        // Swipe-up fetches the participant list only for the PARTICIPANT role. For
                        // every other role it does nothing. The empty lambda ignores the
                        // completion callback.
                        if(activeSpeakersViewModel.currentUserRole.value==Role.PARTICIPANT )
                            activeSpeakersViewModel.requestParticipantsList({})
                    } },
                )

            } else {
                MeetingStageMembersScreen(
                    modifier = with(scope) { Modifier.align(Alignment.Center) }.statusBarsPadding()
                        .pointerInput(Unit){
                            detectTapGestures(
                                onTap = {
                                    activeSpeakersViewModel.changeControlsVisibilityState()
                                }
                            )
                        },
                    mainStageMember = activeSpeakersViewModel.mainStagePlayer,
                    stagePlayers = activeSpeakersViewModel.stagePlayers,
                    onZoomInButtonClicked = remember(activeSpeakersViewModel) { activeSpeakersViewModel::changeControlsVisibilityState },
                    groupCallType = activeSpeakersViewModel.groupCallType,
                    maxWidth = scope.maxWidth,
                    maxHeight = scope.maxHeight,
                    currentUserId = activeSpeakersViewModel.currentUserId,
                    isFrontCam = activeSpeakersViewModel.isFrontCamera,
                    showScrim = activeSpeakersViewModel.showScrim,
                    mainPlayerHeight = { mainPlayerHeight.element.value = it },
                    subPlayerHeight = { subPlayerHeight.element.value = it },
                    mainPlayerWidth = { mainPlayerWidth.element.value = it },
                    subPlayerWidth = { subPlayerWidth.element.value = it },
                    onSwipeUp = remember(activeSpeakersViewModel) { {
                        // Same role gate as the two-member screen. Other roles get no action on
                        // swipe-up.
                        if(activeSpeakersViewModel.currentUserRole.value==Role.PARTICIPANT )
                            activeSpeakersViewModel.requestParticipantsList({})
                    } }
                )
            }
        }

        // Drawn after the stage content, so the Box places the top bar and controls above it.
        TopBarAndControls(
            showScrim = activeSpeakersViewModel.showScrim,
            meetingTitle = activeSpeakersViewModel.meetingTitle,
            meetingTimer = activeSpeakersViewModel.meetingTimer,
            participantsCount = activeSpeakersViewModel.participantsCount,
            audioSource = activeSpeakersViewModel.currentAudioSource,
            micMuted = activeSpeakersViewModel.micMuted,
            onEndMeetingClicked = {
                coroutineScope.launch {
                    // Toggles the end-call sheet: a second tap hides it.
                    if (!showEndCallSheet.isVisible) showEndCallSheet.show() else showEndCallSheet.hide()
                }
            },
            onMuteMicClicked = remember(activeSpeakersViewModel) {{ activeSpeakersViewModel.muteMic() }},
            onMoreOptionClicked = {
                coroutineScope.launch {
                    // Only opens the sheet. A tap while it is already visible does nothing.
                    if(!moreControlsSheetState.isVisible) moreControlsSheetState.show()
                }
            },
            changeTopBarPopOptionVisibility = {
                coroutineScope.launch {
                    // Flips the flag synchronously. Nothing here suspends.
                    showTopBarMoreOption.value=!showTopBarMoreOption.value
                }
            },
            changeCameraSource = {
                if (!multiplePermissionsState.allPermissionsGranted) {
                    // Camera switching needs every permission in multiplePermissionsState, not
                    // just the camera. Otherwise the camera rationale is shown instead.
                    showRationale.element.value=PermissionsRationale.CAMERA
                } else {
                    activeSpeakersViewModel.changeCameraSource()
                }
            },
            onNotifyButtonClicked = {
                coroutineScope.launch {
                    // Toggles the gesture sheet, like the end-call sheet.
                    if (!gestureSmileySheet.isVisible) gestureSmileySheet.show()
                    else gestureSmileySheet.hide()
                }            },
            switchDeviceAudioSource = {
                if (activeSpeakersViewModel.isBluetoothPermissionEnabled(activity)
                    || bluetoothPermissionState.status.isGranted
                ) {
                    coroutineScope.launch {
                        // The sheet opens only when the runtime permission status is not granted
                        // and the sheet is hidden. If it is already visible, it is hidden.
                        if( !bluetoothPermissionState.status.isGranted && !selectAudioSheetState.isVisible ){selectAudioSheetState.show()} else if (selectAudioSheetState.isVisible) selectAudioSheetState.hide()
                    }
                } else {
                    // The dialog flag is raised before the system request, when neither permission
                    // check passes.
                    showBluetoothPermDialog.value = true
                    bluetoothPermissionState.launchPermissionRequest()
                }
            },
            navController = navController,
            memberType = activeSpeakersViewModel.currentMemberType,
            requestCount = activeSpeakersViewModel.requestCount,
            raiseHand = remember (activeSpeakersViewModel){ activeSpeakersViewModel::raiseHand },
            lowerHand = remember (activeSpeakersViewModel){ activeSpeakersViewModel::lowerHand },
            handRaisedEnabled = activeSpeakersViewModel.handRaised,
            silentAgoraIds = activeSpeakersViewModel.silentUserSnackBarVisibleState,
            dismissMuteAllSnackBar = remember (activeSpeakersViewModel){ activeSpeakersViewModel::dismissSilentUserSB },
            dismissSingleSilent = remember (activeSpeakersViewModel){ activeSpeakersViewModel::dismissSingleSilentUserSB },
            dismissSilentUserSnackBar = remember (activeSpeakersViewModel){ activeSpeakersViewModel::dismissMuteAllSnackbar },
            camMuted = activeSpeakersViewModel.camMuted,
            onRequestCameraPermission = {
                if (!multiplePermissionsState.allPermissionsGranted) {
                    // Same gate as camera switching: all permissions must be granted before the
                    // camera toggles.
                    showRationale.element.value = PermissionsRationale.CAMERA
                } else {
                    activeSpeakersViewModel.onCamClicked()
                }
            },
            groupCallType = remember { activeSpeakersViewModel.groupCallType },
            showRecordingIndicator = activeSpeakersViewModel.isRecording,
            currentUserRole = activeSpeakersViewModel.currentUserRole,
            isSwitchGridViewFeatureEnabled = activeSpeakersViewModel.isSwitchGridViewFeatureEnabled,
            muteAllSnackbarVisibleState = activeSpeakersViewModel.muteAllSnackbarVisibleState,
            unMuteAllSnackbarVisibleState = activeSpeakersViewModel.unMuteAllSnackbarVisibleState,
            silentUserSnackBarVisibleState = activeSpeakersViewModel.unMuteRestrictedSnackbarVisibleState,
            onMigrateClicked = remember (activeSpeakersViewModel){ activeSpeakersViewModel::requestMigrate },
            isAudioReconnecting = activeSpeakersViewModel.isAudioReconnecting,
            isNetworkConnected = activeSpeakersViewModel.isNetworkConnected,
            isSpeaking = activeSpeakersViewModel.isSpeaking
        )

        // Fully qualified to call the top-level AnimatedVisibility. The back button shows only
        // while the scrim is off, with 500 ms fades in and out.
        androidx.compose.animation.AnimatedVisibility(
            modifier = with(scope) { Modifier.align(Alignment.TopStart) }
                .statusBarsPadding(),
            visible = activeSpeakersViewModel.showScrim.value.not(),
            enter = fadeIn(
                animationSpec = tween(500)
            ),
            exit = fadeOut(animationSpec = tween(500))
        ) {
            // Pops the navigation back stack first, then clears the repost info, then runs the
            // back-press handling.
            BackButton {
                navController.popBackStack()
                activeSpeakersViewModel.removeRepostInfo()
                activeSpeakersViewModel.handleProcessOnBackPressed()
            }
        }
    }
}
