/*
 * Draws the active-speaker call screen inside a BoxWithConstraints: a stage layout picked by how
 * many stage players the view model holds, the top bar and call controls over it, and a back
 * button that fades in while the scrim is hidden. The class keeps the view model, the sheet
 * states, the permission states and the shared size holders, and its invoke is called as a
 * composable with the box scope. Most user actions are small action objects built from the view
 * model plus the sheet state or coroutine scope they need. Every stage layout reads player sizes
 * through lambdas, so each size is looked up when the child asks for it.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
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
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Ref.ObjectRef size holders are read through their element field at the moment a size lambda
 * runs, so an owner that replaces the inner MutableState makes later reads see the new one. The
 * bottom-sheet states and the MutableState flags come from the surrounding screen; this class does
 * not create them and only opens sheets or sets flags through its actions.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class, ExperimentalAnimationApi::class)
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
     * Emits three layers into the given box in this order: the stage layout, then
     * TopBarAndControls, then the back button, so each later layer draws above the earlier ones.
     * Modifier.align is a BoxScope member, which is why each aligned modifier is built inside
     * with(scope). Actions wrapped in remember(activeSpeakersViewModel) are built once per view
     * model instance, while ShowInviteSheetAction and the other unwrapped actions are built afresh
     * on every recomposition.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The stagePlayers count picks the layout: 0 gives HostAloneScreen, 1 gives
        // TwoStageMembersScreen, and 2 or more gives MeetingStageMembersScreen. The main stage
        // player is passed on its own in every branch, apart from the list.
        if(activeSpeakersViewModel.stagePlayers.value.isEmpty()) {

            // This branch reads only the main player size.
            HostAloneScreen(
                modifier = with(scope) { Modifier.align(Alignment.Center) },
                mainStageMember = activeSpeakersViewModel.mainStagePlayer,
                currentUserRole = activeSpeakersViewModel.currentUserRole,
                maxWidth = scope.maxWidth,
                maxHeight = scope.maxHeight,
                isRingingAll = activeSpeakersViewModel.isRingingAll,
                ringAllOrCancel = remember(activeSpeakersViewModel) { RingAllOrCancelAction(activeSpeakersViewModel) },
                showInviteBottomSheet = ShowInviteSheetAction(activeSpeakersViewModel, coroutineScope, inviteSheetState),
                showControlsAction = remember(activeSpeakersViewModel) { ToggleScrimAction(activeSpeakersViewModel) },
                rotateCam = remember(activeSpeakersViewModel) { RotateCameraAction(activeSpeakersViewModel) },
                groupCallType = activeSpeakersViewModel.groupCallType,
                hadParticipantsJoined = activeSpeakersViewModel.hadParticipantsJoined,
                currentUserId = activeSpeakersViewModel.currentUserId,
                isFrontCam = activeSpeakersViewModel.isFrontCamera,
                showScrim = activeSpeakersViewModel.showScrim,
                meetingType = activeSpeakersViewModel.meetingType,
                mainPlayerHeight = { mainPlayerHeight.element.value },
                mainPlayerWidth = { mainPlayerWidth.element.value })

        } else {
            // Exactly one stage player leads here, so a list of size 1 takes this branch and a
            // list of size 3 falls to the else branch.
            if (activeSpeakersViewModel.stagePlayers.value.size == 1) {
                // Shows the view model's main stage player together with its first sub-stage
                // player, padded below the status bar, and hands on only the main player size
                // suppliers.
                TwoStageMembersScreen(
                    modifier = with(scope) { Modifier.align(Alignment.Center) }.statusBarsPadding()
                        .pointerInput(Unit){
                            // pointerInput is keyed on Unit, so this tap detector is set up once
                            // and is not restarted on recomposition. Each tap builds a new
                            // ToggleScrimAction for the same view model and invokes it at once,
                            // which flips the scrim just as showControlsAction does.
                            detectTapGestures(
                                onTap = {
                                    ToggleScrimAction(activeSpeakersViewModel)()
                                }
                            )
                        },
                    mainStageMember = activeSpeakersViewModel.mainStagePlayer,
                    subStageMember = activeSpeakersViewModel.firstSubStagePlayer,
                    showControlsAction = remember(activeSpeakersViewModel) { ToggleScrimAction(activeSpeakersViewModel) },
                    rotateCam = remember(activeSpeakersViewModel) { RotateCameraAction(activeSpeakersViewModel) },
                    groupCallType = activeSpeakersViewModel.groupCallType,
                    maxWidth = scope.maxWidth,
                    maxHeight = scope.maxHeight,
                    isFrontCam = activeSpeakersViewModel.isFrontCamera,
                    currentUserId = activeSpeakersViewModel.currentUserId,
                    showScrim = activeSpeakersViewModel.showScrim,
                    mainPlayerHeight = { mainPlayerHeight.element.value },
                    mainPlayerWidth = { mainPlayerWidth.element.value }
                )

            } else {
                // With two or more stage players, the whole stagePlayers holder is passed rather
                // than its current value. This is the only layout that also takes the sub-player
                // width and height suppliers.
                MeetingStageMembersScreen(
                    modifier = with(scope) { Modifier.align(Alignment.Center) }.statusBarsPadding()
                        .pointerInput(Unit){
                            // Same tap-to-toggle-scrim handling as the two-member layout, also set
                            // up once because of the Unit key.
                            detectTapGestures(
                                onTap = {
                                    ToggleScrimAction(activeSpeakersViewModel)()
                                }
                            )
                        },
                    mainStageMember = activeSpeakersViewModel.mainStagePlayer,
                    stageMembersList = activeSpeakersViewModel.stagePlayers,
                    showControlsAction = remember(activeSpeakersViewModel) { ToggleScrimAction(activeSpeakersViewModel) },
                    rotateCam = remember(activeSpeakersViewModel) { RotateCameraAction(activeSpeakersViewModel) },
                    groupCallType = activeSpeakersViewModel.groupCallType,
                    maxWidth = scope.maxWidth,
                    maxHeight = scope.maxHeight,
                    currentUserId = activeSpeakersViewModel.currentUserId,
                    isFrontCam = activeSpeakersViewModel.isFrontCamera,
                    showScrim = activeSpeakersViewModel.showScrim,
                    mainPlayerHeight = { mainPlayerHeight.element.value },
                    subPlayerHeight = { subPlayerHeight.element.value },
                    mainPlayerWidth = { mainPlayerWidth.element.value },
                    subPlayerWidth = { subPlayerWidth.element.value }
                )
            }
        }

        // Drawn after the stage layout in every branch, so the bar and controls sit above it.
        // endCallAction takes a coroutine context from its caller and launches EndCallAction as
        // the coroutine body in this class's coroutineScope with that context. The mic, hand and
        // snackbar callbacks are remembered function references on the view model, while the
        // sheet-opening actions are rebuilt on each recomposition. groupCallType is remembered
        // without a key, so this call keeps the value read on first composition even if the view
        // model later returns another.
        TopBarAndControls(
            showScrim = activeSpeakersViewModel.showScrim,
            meetingTitle = activeSpeakersViewModel.meetingTitle,
            meetingTimer = activeSpeakersViewModel.meetingTimer,
            participantsCount = activeSpeakersViewModel.participantsCount,
            selectedAudioSource = activeSpeakersViewModel.currentAudioSource,
            micMuted = activeSpeakersViewModel.micMuted,
            // A host with others still in the call gets the end-call sheet; everyone else ends
            // the call right away.
            endCallAction = { coroutineScope.launch(it, block = EndCallAction(activeSpeakersViewModel, showEndCallSheet)) },
            showControlsAction = remember(activeSpeakersViewModel) { ToggleScrimAction(activeSpeakersViewModel) },
            showMoreAction = LaunchMoreControlsAction(activeSpeakersViewModel, coroutineScope, moreControlsSheetState),
            showTopBarMoreAction = LaunchTopBarMoreOptionAction(activeSpeakersViewModel, coroutineScope, showTopBarMoreOption),
            updatMicAction = remember(activeSpeakersViewModel) { activeSpeakersViewModel::updateMicState },
            showReactionsAndGestures = GestureSmileyAction(activeSpeakersViewModel, coroutineScope, gestureSmileySheet, activity),
            audioSelectClickAction = SelectAudioAction(activeSpeakersViewModel, bluetoothPermissionState, showBluetoothPermDialog, coroutineScope, selectAudioSheetState),
            navController = navController,
            memberType = activeSpeakersViewModel.currentMemberType,
            requestCount = activeSpeakersViewModel.requestCount,
            raiseHand = remember (activeSpeakersViewModel){ activeSpeakersViewModel::raiseHand },
            lowerHand = remember (activeSpeakersViewModel){ activeSpeakersViewModel::lowerHand },
            raisedHand = activeSpeakersViewModel.handRaised,
            silentUserSnackBarVisibleState = activeSpeakersViewModel.silentUserSnackBarVisibleState,
            dismissSilentUserSnackBar = remember (activeSpeakersViewModel){ activeSpeakersViewModel::dismissSilentUserSnackBar },
            dismissMuteAllSnackBar = remember (activeSpeakersViewModel){ activeSpeakersViewModel::dismissMuteSnackBar },
            dismissUnMuteAllSnackBar = remember (activeSpeakersViewModel){ activeSpeakersViewModel::dismissUnMuteSnackBar },
            camMuted = activeSpeakersViewModel.camMuted,
            updateCameraAction = {
                if (!multiplePermissionsState.allPermissionsGranted) {
                    // All permissions must be granted before the camera toggles.
                    showRationale.element.value = PermissionsRationale.CAM
                } else {
                    // Reached only when multiplePermissionsState reports every requested
                    // permission granted. Otherwise showRationale is set to CAM and the camera
                    // state is left unchanged.
                    activeSpeakersViewModel.updateCameraState()
                }
            },
            groupCallType = remember { activeSpeakersViewModel.groupCallType },
            showRecordingIndicator = activeSpeakersViewModel.isRecording,
            currentUserRole = activeSpeakersViewModel.currentUserRole,
            isSwitchGridViewFeatureEnabled = activeSpeakersViewModel.isSwitchGridViewFeatureEnabled,
            muteAllSnackbarVisibleState = activeSpeakersViewModel.muteAllSnackbarVisibleState,
            unMuteAllSnackbarVisibleState = activeSpeakersViewModel.unMuteAllSnackbarVisibleState,
            unMuteRestrctSnackbarVisibleState = activeSpeakersViewModel.unMuteRestrictedSnackbarVisibleState,
            dismissUnMuteRestrctSnackBar = activeSpeakersViewModel::dismissUnMuteRestrctSnackBar,
            isAudioReconnecting = activeSpeakersViewModel.isAudioReconnecting,
            isNetworkConnected = activeSpeakersViewModel.isNetworkConnected,
            isSpeaking = activeSpeakersViewModel.isSpeaking
        )

        // The back button shows only while showScrim is false, fading in and out over 500 ms each
        // way. It is aligned to the box's top start corner and sits below the status bar padding.
        androidx.compose.animation.AnimatedVisibility(
            modifier = with(scope) { Modifier.align(Alignment.TopStart) }
                .statusBarsPadding(),
            visible = activeSpeakersViewModel.showScrim.value.not(),
            enter = fadeIn(
                animationSpec = tween(500)
            ),
            exit = fadeOut(animationSpec = tween(500))
        ) {
            // Pops the navigation back stack.
            IconButton(onClick = popBackStackAction(navController), content = BackIcon)
        }
    }
}
