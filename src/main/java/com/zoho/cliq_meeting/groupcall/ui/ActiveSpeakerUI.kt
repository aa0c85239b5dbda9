/*
 * Builds the Compose screen for an active group call: the stage layouts, the overlay of controls,
 * the bottom sheets, the alert dialogs and the floating reactions. ActiveSpeakerScreenUI is the
 * root and reads every piece of call state from ActiveSpeakerViewModel as MutableState fields. Its
 * LaunchedEffects start the view model, register Bluetooth audio, hide the control scrim after a
 * pause and start or stop speech detection. The stage composables (HostAloneScreen,
 * TwoStageMembersScreen, MeetingStageMembersScreen) place MainStagePlayer and SubStagePlayer
 * tiles, whose sizes come from lambdas the caller supplies. TopBarAndControls draws over the stage
 * while showScrim is true, so the timers and taps that flip that flag decide when the controls
 * appear.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.zoho.cliq_meeting.groupcall.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Headset
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material.icons.rounded.ArrowDownward
import androidx.compose.material.icons.rounded.Cameraswitch
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.FiberManualRecord
import androidx.compose.material.icons.rounded.FrontHand
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.People
import androidx.compose.material.icons.rounded.Videocam
import androidx.compose.material.icons.rounded.VideocamOff
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zoho.av_core.constants.AudioSource
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.ui.components.GestureAndSmileyTopbarUI
import com.zoho.cliq_meeting.groupcall.ui.components.GestureAndSmileyUI
import com.zoho.cliq_meeting.groupcall.ui.components.GhostButton
import com.zoho.cliq_meeting.groupcall.ui.components.PrimaryControlPanel
import com.zoho.cliq_meeting.groupcall.ui.components.RingButton
import com.zoho.cliq_meeting.groupcall.ui.components.ToolTipSpeech
import com.zoho.cliq_meeting.groupcall.ui.components.WavesAnimationSpeechDetection
import com.zoho.cliq_meeting.groupcall.ui.m3components.Material3TopAppBar
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.cliqBlue
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus2
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus4
import com.zoho.cliq_meeting.groupcall.ui.theme.labelSmall
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSurface
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightSurface
import com.zoho.cliq_meeting.groupcall.ui.theme.mainStageUserChipsetBg
import com.zoho.cliq_meeting.groupcall.ui.theme.secondaryButtonBorder
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.SpeechDetectionState
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Root composable of the call screen. The view model defaults to viewModel(), so it outlives
 * recomposition and holds the call state. Every bottom sheet starts hidden and is opened by
 * callbacks that receive its ModalBottomSheetState. Back always finishes the hosting Activity. The
 * normal UI is drawn only outside picture-in-picture mode, while the reaction overlays are drawn
 * in both modes.
 */
@ExperimentalAnimationApi
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ActiveSpeakerScreenUI(
    navController: NavHostController,
    activeSpeakersViewModel: ActiveSpeakerViewModel = viewModel(),
) {
    // This scope is bound to the composition. Sheet show and hide calls and the speech detection
    // jobs run in it, so they are cancelled when the screen leaves composition rather than when an
    // individual effect restarts.
    val coroutineScope = rememberCoroutineScope()

    // Each sheet below has its own independent state, so several can be driven separately. The
    // same state objects are handed to the content lambdas, which lets one sheet or dialog open
    // another.
    val modalBottomSheetGestureSmiley =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    val modalBottomSheetEndCallState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    val modalBottomSheetInviteState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    val modalBottomSheetMoreControlsState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    val modalBottomSheetSelectAudioState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // Accompanist permission state for BLUETOOTH_CONNECT. Its isGranted value keys the
    // registration effect below, so a grant from the system dialog re-runs that effect.
    val bluetoothPermissionState = rememberPermissionState(Manifest.permission.BLUETOOTH_CONNECT)

    // Raised by the screen content when a Bluetooth route needs the permission. It is read at the
    // bottom of this function to show the permission explainer, and each of that dialog's buttons
    // lowers it again.
    val showBluetoothPermissionDialog = remember { mutableStateOf(false) }

    // Converts the status bar inset from pixels to dp with the current density, for example 72 px
    // at density 3 gives 24 dp. The content receives it as a plain Float through .value.
    val density = LocalDensity.current
    val statusBarHeightDp: Dp = with(density) {
        LocalWindowInsets.current.statusBars.top.toDp()
    }

    // This effect is keyed on the grant, so it runs again when the permission flips. Audio
    // connection happens once the permission is granted, or at once below Android 12, where
    // BLUETOOTH_CONNECT is not a runtime permission.
    LaunchedEffect(bluetoothPermissionState.status.isGranted) {
        // Build.VERSION_CODES.S is API 31. Below it the first operand alone lets registration
        // proceed, whatever the permission state reports.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || bluetoothPermissionState.status.isGranted) {
            launch(Dispatchers.IO) {
                CliqMeeting.registerBluetooth()
            }
        }
    }

    // Keyed on Unit, so init runs once for each time this composable enters composition, not on
    // every recomposition. The call runs off the main thread and receives the NavHostController.
    LaunchedEffect(key1 = Unit) {
        launch(Dispatchers.IO) {
            activeSpeakersViewModel.init(navController)
        }
    }

    // Hides the scrim after 6000 ms, but only if the user is not speaking at that moment. Both
    // values are keys, so any change cancels the pending delay and starts it again. Example: the
    // scrim shows at 0 s and speaking starts at 2 s, so the countdown restarts. At 8 s the user is
    // still speaking and the scrim stays. Speaking stops at 10 s, so a new countdown starts and
    // the scrim hides at 16 s.
    LaunchedEffect(activeSpeakersViewModel.showScrim.value, activeSpeakersViewModel.isSpeaking.value) {
        if (activeSpeakersViewModel.showScrim.value) {
            launch(Dispatchers.IO) {
                delay(6000)
                if (!activeSpeakersViewModel.isSpeaking.value) activeSpeakersViewModel.showScrim.value = false
            }
        }
    }

    // Whenever this composable recomposes with a different current route, the scrim is shown
    // again. Setting showScrim also restarts the countdown effect above.
    LaunchedEffect(navController.currentDestination?.route) {
        launch(Dispatchers.IO) {
            activeSpeakersViewModel.showScrim.value = true
        }
    }

    // Holds which permission rationale, if any, is on screen. NONE means none. The content may set
    // it, and ShowRationaleDialog reads it together with its dismiss action.
    val permissionState = remember {
        mutableStateOf(PermissionsRationale.NONE)
    }

    // The screen must be hosted directly by an Activity, because this cast throws for any other
    // context. The Activity is used to finish the screen, to show toasts and to check permissions.
    val activity = LocalContext.current as Activity

    // The handler is always enabled, so back never pops the navigation stack while this screen is
    // composed. It closes the whole Activity instead.
    BackHandler(true) {
        activity.finish()
    }

    // Audio and camera are requested as one group. The state is handed to the content, which
    // decides when to ask and which rationale to show.
    val recordAudioAndCamera = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        )
    )
    val context = LocalContext.current

    // Remembers the view model's state object, not its current string. Reading .value during
    // composition therefore still tracks updates, and a non-empty message is shown as a short
    // toast when the screen recomposes.
    val toastMessage = remember {
        activeSpeakersViewModel.toastMessage
    }
    if (toastMessage.value.isNotEmpty()) {
        Toast.makeText(activity, toastMessage.value, Toast.LENGTH_SHORT).show()
    }

    // Shared with the screen content, which reads and writes it when the overflow icon in the top
    // bar is used.
    val moreIconOnTopBarClicked: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    // Local copy of the picture-in-picture flag. AnimatedContent switches its layout on this
    // value.
    var isInPipMode by remember {
        mutableStateOf(false)
    }

    val pipModeInfo = LocalPipInfo.current
    // Keyed on the provided PiP value, so each change is copied into isInPipMode. That copy makes
    // AnimatedContent animate between the full UI and the empty PiP branch.
    LaunchedEffect(pipModeInfo) {
        launch(Dispatchers.IO) {
            isInPipMode = pipModeInfo
        }
    }

    // Starts or stops speech detection as the mic, member type and host restrictions change.
    LaunchedEffect(
        activeSpeakersViewModel.micMuted.value,
        activeSpeakersViewModel.isSpeechDetectionEnabled.value,
        activeSpeakersViewModel.currentMemberType.value,
        activeSpeakersViewModel.isHostRestrictedUnMute.value,
    ) {
        // The first branch is taken when the mic is muted and the host has not restricted
        // unmuting, or when detection is not currently Listening. Note that && binds tighter than
        // ||. The else branch is therefore reached only while Listening and either unmuted or
        // host-restricted. Example: the user unmutes during Listening, so both operands are false
        // and listening stops.
        when {
            activeSpeakersViewModel.micMuted.value && !activeSpeakersViewModel.isHostRestrictedUnMute.value || (activeSpeakersViewModel.state != SpeechDetectionState.Listening) -> {
                // Starts detection only from the NONE state, with the mic muted, RECORD_AUDIO
                // granted at runtime, detection enabled, a non-SILENT member type and no host
                // restriction. Any other state in this branch, such as a muted user whose
                // detection is already running, leaves things unchanged.
                if (activeSpeakersViewModel.micMuted.value && activeSpeakersViewModel.state == SpeechDetectionState.NONE && ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED && activeSpeakersViewModel.isSpeechDetectionEnabled.value && activeSpeakersViewModel.currentMemberType.value != MemberType.SILENT && !activeSpeakersViewModel.isHostRestrictedUnMute.value
                ) {
                    // Launched in the screen's scope rather than the effect's own scope, so a key
                    // change does not cancel a start that is in progress. Initialisation must
                    // finish before listening starts, which is why both calls run in sequence in
                    // one coroutine.
                    coroutineScope.launch(Dispatchers.IO) {
                        activeSpeakersViewModel.initializeSpeechDetection(context)
                        activeSpeakersViewModel.startSpeechListening()
                    }
                }
            }
            else -> {
                coroutineScope.launch(Dispatchers.IO) {
                    activeSpeakersViewModel.stopSpeechListening()
                }
            }
        }
    }

    // In PiP mode the lambda draws nothing, so only the reaction overlays outside AnimatedContent
    // remain visible.
    AnimatedContent(targetState = isInPipMode) { isPipModel ->

        //---- REGION 'APP-NORMAL' ----//

        if (!isPipModel) {
            // pointerInput is keyed on Unit, so the tap handler is installed once and is not
            // restarted on recomposition. It passes each tap to handleScrimTaps together with the
            // view model.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .background(darkBackground)
                    .pointerInput(Unit) {
                        handleScrimTaps(this, activeSpeakersViewModel)
                    }
            )
            {

                //---- REGION SCREEN CONTENT ----//
                ActiveSpeakerBoxWithConstraintsContent(
                    statusBarHeightDp.value,
                    activeSpeakersViewModel,
                    navController,
                    coroutineScope,
                    modalBottomSheetInviteState,
                    modalBottomSheetEndCallState,
                    modalBottomSheetMoreControlsState,
                    moreIconOnTopBarClicked,
                    recordAudioAndCamera,
                    permissionState,
                    modalBottomSheetGestureSmiley,
                    activity,
                    bluetoothPermissionState,
                    showBluetoothPermissionDialog,
                    modalBottomSheetSelectAudioState
                ).invoke(this)
                //---- END REGION ----//
            }

            // Each sheet layout has empty main content, so it adds only its sheet and scrim over
            // the screen box drawn before it. The sheets are stacked in declaration order, and
            // later ones sit above earlier ones.
            ModalBottomSheetLayout(
                sheetContent = {
                    ActiveSpeakerShareLinkSheetContent(activeSpeakersViewModel, coroutineScope, modalBottomSheetInviteState).invoke(this)
                },
                sheetState = modalBottomSheetInviteState,
                sheetShape = RoundedCornerShape(12.dp),
                sheetBackgroundColor = darkSurfacePlus3
            ) {

            }

            ModalBottomSheetLayout(
                sheetContent = {
                    MoreControlsSheetContent(activeSpeakersViewModel, navController, modalBottomSheetMoreControlsState).invoke(this)
                },
                sheetState = modalBottomSheetMoreControlsState,
                sheetShape = RoundedCornerShape(12.dp),
                sheetBackgroundColor = darkSurfacePlus3
            ) {

            }

            // The audio source sheet has a transparent background and zero elevation, so its
            // content must draw its own surface and shape.
            ModalBottomSheetLayout(
                sheetContent = {
                    AudioSelectSheetContent(activeSpeakersViewModel, coroutineScope, modalBottomSheetSelectAudioState).invoke(this)
                },
                sheetState = modalBottomSheetSelectAudioState,
                sheetShape = RoundedCornerShape(12.dp),
                sheetElevation = 0.dp,
                sheetBackgroundColor = Color.Transparent
            ) {

            }

            // Wraps the gesture sheet state in a State, so GestureBottomSheetImpl and the dismiss
            // effect always read the latest instance.
            val updatedModalSheetState = rememberUpdatedState(newValue = modalBottomSheetGestureSmiley)
            // The flag turns the plain dismiss callback into a suspending hide that runs inside an
            // effect.
            val isPermissionGrantApproved = remember { mutableStateOf(false) }
            LaunchedEffect(key1 = isPermissionGrantApproved.value) {
                // The sheet's dismiss raises the flag; the sheet is hidden and the flag lowered.
                if (isPermissionGrantApproved.value) {
                    coroutineScope.launch { hideBottomSheet(updatedModalSheetState.value) }
                    // Lowering the flag changes the effect key again, so the next dismiss counts
                    // as a new change. The restart caused by the false value does nothing.
                    isPermissionGrantApproved.value = false
                }
            }

            // The zomoji map is passed as a lambda, so the view model state is read inside
            // GestureBottomSheetImpl when it composes.
            GestureBottomSheetImpl(
                updatedModalSheetState,
                { activeSpeakersViewModel.zomojiListData.value },
                { isPermissionGrantApproved.value = true }
            )

            //---- REGION CONFIRM-END-CALL BOTTOM SHEET ----//
            ModalBottomSheetLayout(
                sheetContent = {
                    EndCallSheetContent(activeSpeakersViewModel, coroutineScope, navController, modalBottomSheetEndCallState).invoke(this)
                },
                sheetState = modalBottomSheetEndCallState,
                sheetShape = RoundedCornerShape(12.dp),
                sheetBackgroundColor = darkSurfacePlus3
            ) {

            }
            //---- END REGION ----//

            //---- REGION RATIONALE FOR PERMISSION DIALOG ----//
            ShowRationaleDialog(
                permissionRationale = permissionState,
                dismissAction = ActiveSpeakerRationaleDismiss { permissionState }
            )
            //---- END REGION ----//

            val remoteRecordingAlertBoxVisibleState = activeSpeakersViewModel.remoteRecordingAlertBoxVisibleState
            // String resources are resolved here because stringResource can only run in
            // composition, not inside the click callbacks the dialog receives.
            val recordingNoticeTitle = stringResource(id = R.string.meeting_this_meeting_recorded_text)
            val recordingNoticeDescription =
                stringResource(id = R.string.meeting_this_meeting_recorded_description_text)
            val continueText = stringResource(id = R.string.meeting_continue_text)
            val leaveText = stringResource(id = R.string.meeting_leave_text)

            // Remote recording notice. Continue confirms, dismissing the dialog has its own
            // handler, and Leave runs the end-call launcher with the end-call sheet state.
            MeetingAlertDialog(
                visibility = remoteRecordingAlertBoxVisibleState,
                dialogTitle = recordingNoticeTitle,
                dialogText = recordingNoticeDescription,
                confirmButtonText = continueText,
                confirmButtonClickAction = ActiveSpeakerRemoteRecordingContextDismiss(activeSpeakersViewModel),
                onDismissRequest = ActiveSpeakerRemoteRecordingDialogDismiss(activeSpeakersViewModel),
                dismissButtonText = leaveText,
                dismissButtonClickAction = ActiveSpeakerEndCallLauncher(
                    coroutineScope,
                    activeSpeakersViewModel,
                    modalBottomSheetEndCallState
                )
            )

            val startRecordingAlertBoxVisible = activeSpeakersViewModel.startRecordingAlertBoxVisible
            val startRecordingTitle = stringResource(id = R.string.meeting_start_recording_text)
            val startRecordingDescription =
                stringResource(id = R.string.meeting_start_recording_dialog_description_text)
            val cancelText = stringResource(id = R.string.meeting_cancel_text)
            // The confirm button reuses the dialog title as its label. The cancel button and a
            // dismiss from outside the dialog call separate handlers.
            MeetingAlertDialog(
                visibility = startRecordingAlertBoxVisible,
                dialogTitle = startRecordingTitle,
                dialogText = startRecordingDescription,
                confirmButtonText = startRecordingTitle,
                dismissButtonClickAction = ActiveSpeakerStartOrStopDismissFirst(activeSpeakersViewModel),
                onDismissRequest = ActiveSpeakerStartOrStopDismissSecond(activeSpeakersViewModel),
                dismissButtonText = cancelText,
                confirmButtonClickAction = ActiveSpeakerStartOrStopRecordingFirst(activeSpeakersViewModel)
            )

            val stopRecordingAlertBoxVisible = activeSpeakersViewModel.stopRecordingAlertBoxVisible
            val stopRecordingTitle = stringResource(id = R.string.meeting_stop_recording_text)
            val stopRecordingDescription =
                stringResource(id = R.string.meeting_stop_recording_dialog_description_text)
            // Like the start dialog, but the confirm button is drawn in the error colour.
            MeetingAlertDialog(
                visibility = stopRecordingAlertBoxVisible,
                dialogTitle = stopRecordingTitle,
                dialogText = stopRecordingDescription,
                confirmButtonText = stopRecordingTitle,
                confirmButtonTextColor = lightError,
                dismissButtonClickAction = ActiveSpeakerStartOrStopDismissThird(activeSpeakersViewModel),
                onDismissRequest = ActiveSpeakerStartOrStopDismissFourth(activeSpeakersViewModel),
                dismissButtonText = cancelText,
                confirmButtonClickAction = ActiveSpeakerStartOrStopRecordingSecond(activeSpeakersViewModel)
            )
        }

    }

    // One local slot and five remote reaction slots. Each has its own data and its own counter, so
    // up to six reactions can animate at once. They sit outside AnimatedContent, so they show in
    // both PiP and normal mode.
    AnimateRemoteReactionUsingFlow(
        activeSpeakersViewModel.localReactionData,
        activeSpeakersViewModel.localReactionUniqueValue
    )

    AnimateRemoteReactionUsingFlow(
        activeSpeakersViewModel.remoteReaction1Data,
        activeSpeakersViewModel.reaction1UniqueValue
    )
    AnimateRemoteReactionUsingFlow(
        activeSpeakersViewModel.remoteReaction2Data,
        activeSpeakersViewModel.reaction2UniqueValue
    )
    AnimateRemoteReactionUsingFlow(
        activeSpeakersViewModel.remoteReaction3Data,
        activeSpeakersViewModel.reaction3UniqueValue
    )
    AnimateRemoteReactionUsingFlow(
        activeSpeakersViewModel.remoteReaction4Data,
        activeSpeakersViewModel.reaction4UniqueValue
    )
    AnimateRemoteReactionUsingFlow(
        activeSpeakersViewModel.remoteReaction5Data,
        activeSpeakersViewModel.reaction5UniqueValue
    )

    // Bluetooth explainer. Continue lowers the flag and opens the system permission request, and a
    // grant then re-runs the registration effect keyed on isGranted. Not now opens the audio
    // source sheet instead and lowers the flag. The first callback is empty.
    if (showBluetoothPermissionDialog.value) {
        PermissionRequestAlertDialog(
            "Allow Cliq to access bluetooth",
            "To connect bluetooth device to your calls on Cliq, Cliq needs bluetooth permission. Tap Continue > Allow.",
            { },
            "Continue",
            {
                showBluetoothPermissionDialog.value = false
                bluetoothPermissionState.launchPermissionRequest()
            },
            "Not now",
            {
                coroutineScope.launch {
                    modalBottomSheetSelectAudioState.show()
                }
                showBluetoothPermissionDialog.value = false
            }
        )
    }
}

// Animates a reaction's offset and alpha; the animation restarts whenever uniqueValue changes.
@Composable
fun AnimateRemoteReaction(
    maxHeight:Dp,
    maxWidth:Dp,
    xPosition:Float,
    yPosition: Float,
    uniqueValue: Int,
    content : @Composable (TransitionData) -> Unit
) {
    val density = LocalDensity.current
    val widthPxValue = with(density) { maxWidth.toPx() }
    // The vertical travel area is the available height minus 150 dp, in pixels. Example: 800 dp at
    // density 2 gives 650 × 2 = 1300 px.
    val heightPxValue = with(density) { (maxHeight - 150.dp).toPx() }

    // The Animatables are keyed on uniqueValue, so bumping the counter creates fresh ones at the
    // start position instead of continuing from where the previous run ended.
    val offsetX = remember(key1 = uniqueValue,) {
        Animatable(widthPxValue * xPosition)
    }

    val offsetY = remember(key1 = uniqueValue,) {
        Animatable(heightPxValue * yPosition)
    }

    val alpha = remember(key1 = uniqueValue) {
        Animatable(1f)
    }

    // The x, y and alpha animations share this 1500 ms duration, so all three finish together.
    val animationDuration = 1500

    // Three parallel coroutines drive x, y and alpha. Keying on uniqueValue cancels the previous
    // run when a new reaction arrives.
    LaunchedEffect(key1 = uniqueValue) {
        launch(Dispatchers.IO) {
            animateOffsetXRandom(widthPxValue, xPosition, offsetX, animationDuration)
        }
        launch(Dispatchers.IO) {
            animateOffsetY(offsetY, heightPxValue, animationDuration)
        }
        launch(Dispatchers.IO) {
            alpha.animateTo(targetValue = 0f, animationSpec = keyframes { durationMillis = animationDuration })
        }
    }
    // The current Animatable values are read during composition, so every animation frame
    // recomposes the caller with a new TransitionData. Pixel offsets are truncated to Int.
    content(TransitionData(IntOffset(offsetX.value.toInt(), offsetY.value.toInt()), alpha.value))
}

/**
 * Draws one reaction slot. The slot's counter restarts the animation, and its data is passed to
 * RemoteReactionContent.
 */
@Composable
fun AnimateRemoteReactionUsingFlow(reactionData: MutableState<ReactionData?>, uniqueValue: MutableState<Int>){

    // Fixed starting fractions: 80 percent across and 100 percent down. Example: 400 dp wide at
    // density 2 gives 800 × 0.8 = 640 px, and the start y is the full 1300 px travel height from
    // the example above.
    val xPosition = 80 * 0.01f

    val yPosition = 100 * 0.01f

    // BoxWithConstraints supplies maxWidth and maxHeight. Reading uniqueValue.value here makes a
    // counter change recompose and restart the animation.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        AnimateRemoteReaction(maxHeight = maxHeight, maxWidth = maxWidth, xPosition = xPosition, yPosition = yPosition, uniqueValue = uniqueValue.value) { transitionData ->

            RemoteReactionContent(transitionData,reactionData)

        }
    }
}

/**
 * Hosts the gesture and smiley sheet. On each composition it copies the sheet's swipe progress,
 * current value and target value into remembered state, keeping the previous value when a read
 * throws. It animates the sheet colour and picks the shape by target, then draws
 * ReactionSheetLayout. While the sheet is visible and the map has more than one entry, it slides a
 * top bar in and out in step with the swipe.
 */
@ExperimentalMaterialApi
@SuppressLint("CoroutineCreationDuringComposition", "UnrememberedAnimatable")
@ExperimentalAnimationApi
@Composable
fun GestureBottomSheetImpl(
	gestureSmileySheetState: State<ModalBottomSheetState>,
	zomojiListData: () -> Map<String, List<ZomojiData>>,
	dismiss: () -> Unit
) {
	// Used by the top bar's trailing action to hide the sheet.
	val scope = rememberCoroutineScope()
	
	// Remembered so the last good values survive recomposition and can serve as fallbacks when a
	// read throws.
	val fractionValue = remember { mutableStateOf(0.0f) }
	val fractionTo = remember { mutableStateOf(ModalBottomSheetValue.Hidden) }
	val fractionFrom = remember { mutableStateOf(ModalBottomSheetValue.Hidden) }
	
	// Keep the last known swipe progress when the sheet's progress cannot be read
	fractionValue.value = try {
		gestureSmileySheetState.value.progress
	}
	catch (e: Throwable)
	{
		fractionValue.value
	}
	
	// Same fallback for the anchor the sheet currently rests on.
	fractionFrom.value = try {
		gestureSmileySheetState.value.currentValue
	}
	catch (e: Throwable)
	{
		fractionFrom.value
	}
	
	// Same fallback for the anchor the sheet is heading to.
	fractionTo.value = try {
		gestureSmileySheetState.value.targetValue
	}
	catch (e: Throwable)
	{
		fractionTo.value
	}
	
	// Crossfades over 250 ms to darkSurfacePlus1 when the cached target is Expanded, and to
	// darkSurfacePlus3 otherwise.
	val animatedSheetColor = animateColorAsState(
		if (fractionTo.value == ModalBottomSheetValue.Expanded)
			darkSurfacePlus1
		else
			darkSurfacePlus3,
		tween(250))
	
	// The shape is chosen from the sheet's live targetValue: the theme's large shape when the
	// target is Expanded, 12 dp rounded corners otherwise. It is wrapped in State so
	// ReactionSheetLayout reads the latest choice.
	val animatedShape = rememberUpdatedState (
		if (gestureSmileySheetState.value.targetValue == ModalBottomSheetValue.Expanded)
			MaterialTheme.shapes.large
		else
			RoundedCornerShape(12.dp)
	)
	
	ReactionSheetLayout(gestureSmileySheetState, animatedShape, animatedSheetColor, dismiss)
	
	// The top bar needs a visible sheet and at least two map entries. An empty or single-entry map
	// shows no top bar.
	if(gestureSmileySheetState.value.isVisible && zomojiListData().size >1)
	{
		val density = LocalDensity.current
		val insets = LocalWindowInsets.current
		// Despite its name, this value is in dp. It is converted to pixels together with the 64 dp
		// bar height on the next line.
		val systemBarsPx = with(density) { insets.statusBars.top.toDp() }
		// The slide distance is the bar height plus the status bar, in pixels. Example: a 24 dp
		// status bar at density 3 gives (64 + 24) × 3 = 264 px.
		val height = with(density) { (64.dp + systemBarsPx).toPx() }
		// Starts fully hidden above the screen. The offset is remembered, so when none of the
		// cases below match, the bar keeps its last position.
		val offset = remember { mutableStateOf(IntOffset(0, -height.toInt())) }
		
		// Slide the top bar in step with the sheet's drag progress
		if (fractionFrom.value == ModalBottomSheetValue.HalfExpanded && fractionTo.value == ModalBottomSheetValue.Expanded){
			// Rising from HalfExpanded to Expanded: progress 0 gives −264 px (hidden), 0.5 gives
			// −132 and 1 gives 0 (fully shown), using the example height.
			offset.value = IntOffset(0, (fractionValue.value * height - height).toInt())
		} else if (fractionFrom.value == ModalBottomSheetValue.Expanded
			&& fractionTo.value != ModalBottomSheetValue.Expanded) {
			// Leaving Expanded: the bar moves up as progress grows, so progress 0 gives 0 and
			// progress 1 gives −264 px.
			offset.value = IntOffset(
				0,
				-(fractionValue.value * height).toInt()
			)
		} else if (fractionFrom.value == ModalBottomSheetValue.Expanded
			&& fractionTo.value == ModalBottomSheetValue.Expanded) {
			// Settled at Expanded, so the bar is pinned fully in view.
			offset.value = IntOffset(0, 0)
		}
		
		// The trailing lambda hides the sheet from a background coroutine. The two middle
		// callbacks are empty.
		GestureAndSmileyTopbarUI(false, "", {
			}, {
			}, offset.value){
			scope.launch(Dispatchers.IO) {
				hideBottomSheet(gestureSmileySheetState.value)
			}
		}
	}
}

// Lays out the main stage player and, for a host, the waiting text, the invite button and the ring button.

@Composable
 fun HostAloneScreen(modifier:Modifier=Modifier, mainStageMember: MutableState<StagePlayer>,
                     currentUserRole: MutableState<Role>, maxWidth: Dp,
                     maxHeight: Dp,
                     isRingingAll: MutableState<Boolean>,
                     ringAllOrCancel: (Boolean) -> Unit,
                     showInviteBottomSheet: (CoroutineContext) -> Unit,
                     showControlsAction: () -> Unit,
                     rotateCam:()->Unit,
                     groupCallType: MutableState<GroupCallType>,
                     hadParticipantsJoined:MutableState<Boolean>,currentUserId:String?,isFrontCam:Boolean?,showScrim:MutableState<Boolean>,meetingType:MutableState<MeetingType>, mainPlayerHeight: ()-> Dp, mainPlayerWidth: () -> Dp){
     // The configuration is wrapped in rememberUpdatedState, so MainStagePlayer always reads the
     // current orientation through one stable State object.
     var configuration = LocalConfiguration.current
     val config = rememberUpdatedState(configuration)

    Column(modifier = modifier,
        verticalArrangement =  Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally){

        MainStagePlayer(mainStageMember=mainStageMember,maxWidth,maxHeight,showControlsAction=showControlsAction,rotateCam,groupCallType,isFrontCam,currentUserId,showScrim,configuration=config,mainPlayerHeight=mainPlayerHeight, mainPlayerWidth = mainPlayerWidth)
        // Only a host sees the waiting text and the invite controls. Other roles see the main
        // stage player alone.
        if(currentUserRole.value == Role.HOST) {
            Spacer(Modifier.height(24.dp))
            // The "only one here" line is shown until hadParticipantsJoined becomes true. After
            // that, only the share-link hint remains.
            if (!hadParticipantsJoined.value) {
                Text(
                    text = stringResource(
                        id = R.string.meeting_only_one_here_text
                    ),
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(4.dp))
            }
            Text(
                text = stringResource(
                    id = R.string.meeting_share_link_and_ask_join_text
                ),
                color = darkOnSurfaceVariant,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))
            Row(horizontalArrangement = Arrangement.Start) {
                val coroutineScope = rememberCoroutineScope()
                // The click passes this row's coroutine context to the caller, which decides how
                // to open the invite sheet.
                Button(
                    onClick = {
                        showInviteBottomSheet(coroutineScope.coroutineContext)
                    },
                    modifier = Modifier,
                    shape = RoundedCornerShape(24.dp),
                    border = BorderStroke(1.dp, secondaryButtonBorder),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = darkSurfacePlus3,
                        contentColor = cliqBlue
                    ),
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    ),
                    enabled = true
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                        modifier = Modifier
                    ) {
                        // The shared button content is invoked with this RowScope, so its children
                        // are laid out in the row.
                        InviteWithLinkButtonContent.content(this)
                    }
                }
                // The ring-all button appears only in CHAT meetings. It shows whether ringing is
                // in progress and forwards the boolean it reports to ringAllOrCancel.
                if(meetingType.value==MeetingType.CHAT) {
                    Spacer(Modifier.width(16.dp))
                    RingButton(true,isRingingAll.value,{ ringAllOrCancel(it) })
                }

            }

        }
    }
}

// Meeting alert dialog that fades in and out with its visibility state and shows a title, text and two buttons.
@Composable
fun MeetingAlertDialog(
    visibility: MutableState<Boolean>,
    dialogTitle: String,
    dialogText: String,
    confirmButtonText: String,
    confirmButtonTextColor: Color = cliqBlue,
    onDismissRequest: () -> Unit,
    confirmButtonClickAction: (CoroutineContext) -> Unit,
    dismissButtonText: String,
    dismissButtonClickAction: () -> Unit
) {
    // Its context is handed to the confirm action, so any work started there ends with this
    // dialog's composition.
    val coroutineScope = rememberCoroutineScope()

    // Nothing here sets visibility to false. The dismiss and click callbacks passed in must do
    // that, otherwise the dialog stays up.
    AnimatedVisibility(
        visible = visibility.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(onClick = { confirmButtonClickAction(coroutineScope.coroutineContext) }) {
                    Text(text = confirmButtonText, color = confirmButtonTextColor)
                }
            },
            dismissButton = {
                TextButton(onClick = dismissButtonClickAction) {
                    Text(text = dismissButtonText)
                }
            },
            title = {
                Text(text = dialogTitle)
            },
            text = {
                Text(text = dialogText)
            },
            shape = RoundedCornerShape(24.dp),
            backgroundColor = darkSurfacePlus3
        )
    }
}

// Stage screen: the main stage player above a wrapping row of sub stage players,
// the row being shown in portrait orientation only.
// region Public Composables

@Composable
fun MeetingStageMembersScreen(
    modifier: Modifier = Modifier,
    mainStageMember: MutableState<StagePlayer>,
    stageMembersList: MutableState<List<StagePlayer>>,
    showControlsAction: () -> Unit,
    rotateCam: () -> Unit,
    maxWidth: Dp,
    maxHeight: Dp,
    groupCallType: MutableState<GroupCallType>,
    isFrontCam: Boolean?,
    currentUserId: String?,
    showScrim: MutableState<Boolean>,
    mainPlayerHeight: () -> Dp,
    subPlayerHeight: () -> Dp,
    mainPlayerWidth: () -> Dp,
    subPlayerWidth: () -> Dp
) {
    // The configuration is wrapped in State so that the orientation check below and
    // MainStagePlayer read the same current value.
    val configuration = rememberUpdatedState(LocalConfiguration.current)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MainStagePlayer(
            mainStageMember, maxWidth, maxHeight, showControlsAction, rotateCam, groupCallType, isFrontCam, currentUserId,
            showScrim, configuration, mainPlayerHeight = mainPlayerHeight, mainPlayerWidth = mainPlayerWidth
        )
        Spacer(Modifier.height(4.dp))
        // In landscape only the main stage player is drawn, and the other members' tiles are left
        // out.
        if (configuration.value.orientation == Configuration.ORIENTATION_PORTRAIT) {
            FlowRow(
                mainAxisAlignment = MainAxisAlignment.Center,
                mainAxisSpacing = 4.dp,
                crossAxisSpacing = 4.dp
            ) {
                // The background depends on the tile's index: 0 gets Plus1, 1 and 5 get Plus3, 2
                // gets Plus4, 3 gets Plus2, and 4 and anything from 6 up get Plus1. Example: four
                // members get Plus1, Plus3, Plus4, Plus2.
                stageMembersList.value.forEachIndexed { index, member ->
                    val bgColor = when (index) {
                        1, 5 -> darkSurfacePlus3
                        2 -> darkSurfacePlus4
                        3 -> darkSurfacePlus2
                        else -> darkSurfacePlus1
                    }
                    SubStagePlayer(bgColor, member, maxWidth, showControlsAction, rotateCam, groupCallType, currentUserId, isFrontCam, showScrim, subPlayerHeight = subPlayerHeight, subPlayerWidth = subPlayerWidth)
                }
            }
        }
    }
}

// The reaction sheet layout draws the gesture and smiley sheet inside a modal bottom sheet.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReactionSheetLayout(
    gestureSmileySheetState: State<ModalBottomSheetState>,
    sheetShape: State<Shape>,
    smileySheetContentBg: State<Color>,
    dismiss: () -> Unit,
) {
    // The sheet area starts below the status bar plus 64 dp. That matches the 64 dp bar height
    // used in GestureBottomSheetImpl, so the sheet's top sits under the slide-in top bar.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = 64.dp)
    ) {
        // The sheet background stays darkSurfacePlus2, but the content column paints the animated
        // colour over it.
        ModalBottomSheetLayout(
            sheetState = gestureSmileySheetState.value,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            sheetBackgroundColor = darkSurfacePlus2,
            sheetShape = sheetShape.value,
            sheetContent = {
                Column(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 1.dp)
                        .navigationBarsPadding()
                        .background(smileySheetContentBg.value),
                    verticalArrangement = Arrangement.Top,
                ) {
                    GestureAndSmileyUI(
                        dismiss = dismiss,
                    )
                }
            },
            content = {})
    }
}

/**
 * Draws one stage member's tile. The size comes from the lambdas, and the tile gets a 2dp cliqBlue
 * border while the member is speaking.
 */
@Composable
fun SubStagePlayer(
    backGroundColor: Color,
    stageMember: StagePlayer,
    maxWidth: Dp,
    showControlsAction:()->Unit,
    rotateCam: () -> Unit,
    groupCallType: MutableState<GroupCallType>,
    currentUserId: String?,
    mirrorVideo: Boolean?,
    showScrim: MutableState<Boolean>,
    subPlayerHeight: ()->Dp,
    subPlayerWidth: ()->Dp
) {

    // The lambdas are read on every composition. Their Float dp values are reused both for the
    // size and for the name width budget below.
    val width= subPlayerWidth().value
    val height= subPlayerHeight().value
    // The two branches differ only in the 2 dp border, which is added while the member is
    // speaking.
    val modifier =
        if (stageMember.speaking) Modifier
            .width(width.dp)
            .height(height.dp)
            .background(backGroundColor)
            .border(
                BorderStroke(2.dp,cliqBlue)
            )
        else Modifier
            .width(width.dp)
            .height(height.dp)
            .background(backGroundColor)

    Box (
        modifier = modifier){
        // The avatar is always drawn. When video is available, it is drawn over the avatar.
        MeetingUserDp(
            User(stageMember.id,stageMember.name,""),
            Modifier
                .size(40.dp)
                .clip(CircleShape)
                .align(Alignment.Center),
            Alignment.Center,
            ContentScale.Crop,
            alpha = 1f,
            size = 40,
            colorFilter = null,
            onlyRetrieveFromCache = false
        )

        // Video needs a video call, a camera that is on and a non-null video object. If any of
        // these is missing, only the avatar shows.
        if(groupCallType.value==GroupCallType.VIDEO && stageMember.cameraStatus && stageMember.meetingVideo!=null){
            MeetingVideoRenderer(
                stageMember,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(1.dp)
                    .pointerInput(Unit) {
                        // Tapping the video calls showControlsAction.
                        detectTapGestures(
                            onTap = { showControlsAction() }
                        )
                    },
                currentUserId.takeIf { currentUserId==stageMember.id }?.let{mirrorVideo}

            )
        }

        // Name chip at the bottom start of the tile: 24 dp tall, padded inside a rounded
        // background at 80 percent opacity, clipped so long content cannot spill out.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 4.dp)
                .height(24.dp)
                .background(
                    mainStageUserChipsetBg,
                    RoundedCornerShape(4.dp)
                ).padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 4.dp)
                .alpha(0.8f)
                .clipToBounds(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name's maximum width is the tile width minus 20 dp, minus 16 dp if muted and
            // minus 14 dp if host. Example: a 120 dp tile for a muted host gives 120 − 20 − 16 −
            // 14 = 70 dp.
            var allowedTextWidth = (width-20).dp
            if(!stageMember.micStatus) allowedTextWidth -= 16.dp
            if(stageMember.role==Role.HOST) {
                allowedTextWidth -= 14.dp
                Icon(
                    painter = painterResource(id = R.drawable.ic_meeting_host_icon),
                    contentDescription = "Host Icon",
                    modifier = Modifier.size(12.dp),
                    MaterialTheme.colors.onPrimary
                )
                Spacer(modifier = Modifier.width(2.dp))
            }

            var userName = stageMember.name
            var textColor = lightOnPrimary
            // For the local user in SILENT mode, the localized audience label replaces the name
            // and is drawn in the error colour.
            if(currentUserId==stageMember.id && stageMember.memberType == MemberType.SILENT) {
                userName = stringResource(R.string.meeting_audience_text)
                textColor = lightError
            }

            Text(text = userName,
                Modifier.requiredWidthIn(min = 0.dp, max = allowedTextWidth),
                color = textColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.5.sp,
                overflow = TextOverflow.Ellipsis,maxLines = 1)

            // fill = false lets the icon keep its 12 dp size instead of stretching into its
            // weighted share.
            if(!stageMember.micStatus) {
                Spacer(modifier = Modifier.width(4.dp))
                Icon(Icons.Rounded.MicOff, "mute Icon",
                    Modifier
                        .size(12.dp)
                        .weight(
                            weight = 4f,
                            fill = false
                        ), lightError
                )
            }
        }

        // The tile is matched by its display name against the localized "you" string. The camera
        // switch button appears only on a video call, with the camera on and the scrim shown.
        if(stageMember.name==stringResource(R.string.meeting_you_text)){
            if (groupCallType.value == GroupCallType.VIDEO && stageMember.cameraStatus && showScrim.value) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(
                            color = darkSurfacePlus3,
                            CircleShape
                        )
                        .clickable { rotateCam() }
                        .border(1.dp,secondaryButtonBorder,CircleShape),
                    contentAlignment = Alignment.Center){
                    Icon(
                        imageVector = Icons.Rounded.Cameraswitch,"rotate camera",
                        modifier = Modifier
                            .size(20.dp), tint = lightOnPrimary)
                }
            }
        }

        // NO_VOTE shows no badge. Any gesture not listed falls back to the yes icon. The content
        // description comes from the enum name, so SLOW gives "slow gesture".
        if(stageMember.gestureName!= GestureName.NO_VOTE) {
            val resId =
                when (stageMember.gestureName) {
                    GestureName.YES -> R.drawable.ic_meeting_yes_gesture
                    GestureName.NO -> R.drawable.ic_meeting_no_gesture
                    GestureName.SLOW -> R.drawable.ic_meeting_slow_gesture
                    GestureName.FAST -> R.drawable.ic_meeting_fast_gesture
                    GestureName.TIMEOUT -> R.drawable.ic_meeting_timeout_gesture
                    else -> R.drawable.ic_meeting_yes_gesture
                }
            Image(
                painter = painterResource(resId), "${
                    stageMember.gestureName.name.lowercase()
                } gesture", modifier = Modifier
                    .padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 0.dp)
                    .size(20.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }

}

/**
 * Overlay drawn above the stage. It shows a dimmed reconnecting veil whenever audio is
 * reconnecting or the network is down. While showScrim is true it also shows the top bar, the
 * speech tooltip, the raise-hand button for SILENT members, the snackbars, the host's request
 * button and, in portrait, the bottom control panel. In landscape the mic, camera, reaction, audio
 * and overflow buttons move into the top bar's actions.
 */
@ExperimentalAnimationApi
@Composable
fun TopBarAndControls(
    showScrim: MutableState<Boolean>,
    meetingTitle: MutableState<String>,
    meetingTimer: MutableState<String>,
    participantsCount: MutableState<Int>,
    selectedAudioSource: MutableState<AudioSource>,
    micMuted: MutableState<Boolean>,
    endCallAction: (CoroutineContext) -> Unit,
    showControlsAction: () -> Unit,
    showMoreAction: (CoroutineContext) -> Unit,
    showTopBarMoreAction: () -> Unit,
    updatMicAction: () -> Unit,
    showReactionsAndGestures: () -> Unit,
    audioSelectClickAction: (CoroutineContext) -> Unit,
    navController: NavHostController,
    memberType: MutableState<MemberType>,
    requestCount: MutableState<Int>,
    raiseHand: () -> Unit,
    lowerHand: () -> Unit,
    raisedHand: MutableState<Boolean>,
    silentUserSnackBarVisibleState: MutableState<Boolean>,
    dismissSilentUserSnackBar: () -> Unit,
    dismissMuteAllSnackBar: () -> Unit,
    dismissUnMuteAllSnackBar: () -> Unit,
    camMuted: MutableState<Boolean>,
    updateCameraAction: () -> Unit,
    groupCallType: MutableState<GroupCallType>,
    showRecordingIndicator:MutableState<Boolean>,
    currentUserRole:MutableState<Role>,
    isSwitchGridViewFeatureEnabled: MutableState<Boolean>,
    muteAllSnackbarVisibleState: MutableState<Boolean>,
    unMuteAllSnackbarVisibleState: MutableState<Boolean>,
    unMuteRestrctSnackbarVisibleState: MutableState<Boolean>,
    dismissUnMuteRestrctSnackBar: KFunction<Unit>,
    isAudioReconnecting: MutableState<Boolean>,
    isNetworkConnected: MutableState<Boolean>,
    isSpeaking: MutableState<Boolean>,
) {
    // Re-evaluated only when groupCallType.value changes. It decides whether any camera button is
    // offered.
    val showVideoIcon = remember {
        derivedStateOf {
            (groupCallType.value == GroupCallType.VIDEO)
        }
    }
    // Assumes an Activity host. The navigation icon uses it to finish the screen.
    val context = LocalContext.current as Activity
    val configuration = LocalConfiguration.current
    val coRoutineScope = rememberCoroutineScope()
    val systemUi = rememberSystemUiController()
    val isPortrait = configuration.orientation ==  Configuration.ORIENTATION_PORTRAIT

    // Runs after every successful composition. It shows the system bars in portrait and hides them
    // in landscape.
    SideEffect {
        systemUi.isSystemBarsVisible = isPortrait
    }

    // The veil fades over 500 ms. When both conditions hold, the offline text wins: offline and
    // reconnecting together show the waiting-for-network message.
    AnimatedVisibility(
        visible = isAudioReconnecting.value || !isNetworkConnected.value,
        modifier = Modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
        exit = fadeOut(animationSpec = tween(durationMillis = 500))
    ) {

        Box(modifier = Modifier
            .fillMaxSize()
            .alpha(0.8f)
            .background(darkBackground),
            contentAlignment = Alignment.Center
        ){
            Column(horizontalAlignment = Alignment.CenterHorizontally){
                CircularInfiniteProgressBar(modifier = Modifier.size(40.dp), color = lightOnPrimary, isDisplayed = true)
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = if(!isNetworkConnected.value)R.string.meeting_waiting_for_network_text else R.string.meeting_reconnecting_text),
                    color = lightOnPrimary,
                    style = bodyLarge
                )
            }
        }
    }

    // Everything below is drawn only while the scrim is shown. The root screen's countdown and tap
    // handler toggle it.
    if (showScrim.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(start = true, end = true, bottom = true)
        ) {
            // This when is used as an expression over the enum, so a new AudioSource value fails
            // to compile until it is mapped here. NONE and EARPHONE share the phone icon.
            val audioIcon = when (selectedAudioSource.value) {
                AudioSource.NONE -> Icons.Filled.PhoneInTalk
                AudioSource.SPEAKER -> Icons.Filled.VolumeUp
                AudioSource.EARPHONE -> Icons.Filled.PhoneInTalk
                AudioSource.BLUETOOTH -> Icons.Filled.Bluetooth
                AudioSource.HEADSET -> Icons.Filled.Headset
            }
            // Position of the controls button as reported by the top bar. The initial (0, 0) is
            // treated as "not reported yet" by the tooltip check.
            var offset = remember { mutableStateOf(Offset(0f, 0f)) }
            Material3TopAppBar(
                meetingTitle.value,
                Modifier.background(
                    Brush.verticalGradient(listOf(Color(0x991B1B1B), Color(0x1B1B1B)))
                ),
                Modifier.clickable(enabled = true) {
                    // Tapping the title area opens the participant list.
                    navController.navigate(GroupCallScreens.ParticipantListScreen.route)
                },
                topBarSubTitleSpace = {
                    Spacer(Modifier.height(4.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (showRecordingIndicator.value) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_recording_indicator),
                                contentDescription = "recording_icon",
                                modifier = Modifier.size(16.dp)
                            )
                            Spacer(Modifier.width(4.dp))
                        }
                        Text(
                            text = meetingTimer.value,
                            color = lightOnPrimary,
                            style = bodySmall
                        )
                        Spacer(Modifier.width(8.dp))
                        Icon(
                            imageVector = Icons.Rounded.FiberManualRecord,
                            contentDescription = "icon",
                            modifier = Modifier.size(4.dp),
                            tint = lightOnPrimary
                        )
                        Spacer(Modifier.width(8.dp))
                        Icon(
                            imageVector = Icons.Rounded.People,
                            contentDescription = "icon",
                            modifier = Modifier.size(16.dp),
                            tint = lightOnPrimary
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = participantsCount.value.toString(),
                            color = lightOnPrimary,
                            style = bodySmall
                        )
                    }
                },
                navigationIcon = Icons.Rounded.ExpandMore,
                navigationClickAction = {
                    context.finish()
                },
                actions = {
                    if (isPortrait) {
                        // In portrait the top bar keeps only the audio source and requests
                        // buttons. The other controls go to PrimaryControlPanel at the bottom.
                        IconButton(
                            onClick = { audioSelectClickAction(coRoutineScope.coroutineContext) },
                            modifier = Modifier.size(48.dp)
                        ) { Icon(imageVector = audioIcon, contentDescription = null) }
                        IconButton(
                            onClick = {
                                navController.navigate(GroupCallScreens.RequestListScreen.route)
                            },
                            modifier = Modifier.size(48.dp)
                        ) {
                            Icon(imageVector = Icons.Rounded.People, contentDescription = null)
                        }
                    } else {

                        // Landscape mic styling: unmuted is white on transparent, muted is red,
                        // and muted while speaking is white on the error colour, so detected
                        // speech stands out.
                        var micBackgroundColor = Color.Transparent
                        var micColor = Color.White
                        var micIcon = Icons.Rounded.Mic

                        if(micMuted.value) {
                            micIcon = Icons.Rounded.MicOff
                            micColor = Color.Red
                            if(isSpeaking.value){
                                micColor = Color.White
                                micBackgroundColor = lightError
                            }
                        }

                        Box {
                            // A 56 dp circular clip holds the speech waves. The 48 dp mic button
                            // sits inside it with 4 dp padding, so the waves form a ring around
                            // the button.
                            Box(modifier = Modifier
                                .size(56.dp)
                                .clip(CircleShape)) {
                                if (isSpeaking.value) {
                                    WavesAnimationSpeechDetection(lightError, 2)
                                }
                            }
                            Box(modifier = Modifier.padding(start = 4.dp, top = 4.dp, bottom = 4.dp)) {
                                Row {
                                    IconButton(
                                        onClick = updatMicAction,
                                        modifier = Modifier
                                            .size(48.dp)
                                            .background(micBackgroundColor, CircleShape)
                                    ) {
                                        Icon(
                                            imageVector = micIcon,
                                            contentDescription = null,
                                            tint = micColor
                                        )
                                    }
                                    // The camera toggle is offered only on video calls. A muted
                                    // camera switches to the crossed-out icon in red.
                                    if (showVideoIcon.value) {
                                        var cameraIcon = Icons.Rounded.Videocam
                                        var cameraColor = Color.White
                                        if (camMuted.value) {
                                            cameraIcon = Icons.Rounded.VideocamOff
                                            cameraColor = Color.Red
                                        }
                                        IconButton(
                                            onClick = updateCameraAction,
                                            modifier = Modifier.size(48.dp)
                                        ) {
                                            Icon(
                                                imageVector = cameraIcon,
                                                contentDescription = null,
                                                tint = cameraColor
                                            )
                                        }
                                    }

                                    IconButton(
                                        onClick = showReactionsAndGestures,
                                        modifier = Modifier.size(48.dp)
                                    ) {
                                        Icon(
                                            imageVector = Icons.Rounded.FrontHand,
                                            contentDescription = null
                                        )
                                    }
                                    IconButton(
                                        onClick = { audioSelectClickAction(coRoutineScope.coroutineContext) },
                                        modifier = Modifier.size(48.dp)
                                    ) { Icon(imageVector = audioIcon, contentDescription = null) }

                                    IconButton(
                                        onClick = showTopBarMoreAction,
                                        modifier = Modifier.size(48.dp)
                                    ) {
                                        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                                    }
                                }
                            }
                        }
                    }
                },
                onControlsButtonOffsetChange = { offset.value = it }
            )

            // Shift the tooltip slightly away from the reported mic position
            val toolTipOffsetX = with(LocalDensity.current) { 16.dp.toPx() }
            // Together with the x shift, this moves the tooltip 16 dp right and 8 dp down of the
            // reported point. Example: at density 2, a position of (300, 40) gives (332, 56).
            val toolTipOffsetY = with(LocalDensity.current) { 8.dp.toPx() }

            // Shown only while speaking in landscape, and only once both coordinates of the
            // reported position are non-zero.
            if(isSpeaking.value && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && (offset.value.x !=0f && offset.value.y != 0f)){
                ToolTipSpeech(
                    offset = IntOffset(
                        offset.value.x.toInt() + toolTipOffsetX.toInt(),
                        offset.value.y.toInt() + toolTipOffsetY.toInt()
                    ),
                    text = stringResource(id = R.string.meeting_you_are_on_mute),
                    arrowUpside = true
                )

            }

            // Button and snackbar for raising or lowering a hand. They appear only for SILENT
            // members.
            if (memberType.value == MemberType.SILENT) {

                var bgColor = cliqBlue
                var handIcon = Icons.Rounded.FrontHand
                var handText = stringResource(R.string.meeting_raise_hand_text)
                var snackbarText = stringResource(R.string.meeting_raise_hand_snackbar_text)
                // The action is chosen during composition. Once raisedHand flips, the next
                // recomposition swaps the button to lowerHand along with its colour, icon and
                // texts.
                var lambda = raiseHand
                if (raisedHand.value) {
                    bgColor = lightError
                    handIcon = Icons.Rounded.ArrowDownward
                    handText = stringResource(R.string.meeting_lower_hand_text)
                    snackbarText = stringResource(R.string.meeting_lower_hand_snackbar_text)
                    lambda = lowerHand
                }

                Column(
                    modifier = Modifier
                        .padding(end = 16.dp, bottom = 80.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomEnd)
                ) {

                    val buttonColors = ButtonDefaults.buttonColors(
                        backgroundColor = bgColor,
                    )
                    val shape = RoundedCornerShape(28.dp)

                    Button(
                        modifier = Modifier.align(Alignment.End),
                        onClick = lambda,
                        shape = shape,
                        colors = buttonColors,
                        contentPadding = PaddingValues(
                            start = 16.dp, top = 14.dp,
                            end = 16.dp, bottom = 14.dp
                        )
                    ) {
                        Icon(
                            imageVector = handIcon,
                            contentDescription = "hand icon",
                            modifier = Modifier.size(24.dp),
                            tint = lightOnPrimary
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = handText,
                            color = lightOnPrimary,
                            fontWeight = FontWeight.Medium,
                            fontSize = 16.sp,
                            letterSpacing = 0.15.sp
                        )
                    }

                    // The snackbar text follows the hand state chosen above.
                    if (silentUserSnackBarVisibleState.value) {
                        Spacer(modifier = Modifier.height(16.dp))
                        Snackbar(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            action = {
                                GhostButton(
                                    modifier = Modifier,
                                    contentColor = lightError,
                                    text = stringResource(R.string.meeting_dismiss_text),
                                    onClickAction = dismissSilentUserSnackBar,
                                    paddingValues = PaddingValues(4.dp)
                                )
                            },
                            backgroundColor = lightSurface
                        ) {
                            Text(
                                text = snackbarText,
                                color = lightOnSurface,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = 0.25.sp,
                                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)
                            )
                        }
                    }
                }
            }
            // The mute-all snackbar takes precedence over the unmute-all one through else-if. The
            // restriction snackbar is independent and can stack beneath either. Example: when both
            // mute flags are true, only mute-all shows.
            Column(
                modifier = Modifier
                    .padding(bottom = 80.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                if (muteAllSnackbarVisibleState.value) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Snackbar(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        action = {
                            GhostButton(
                                modifier = Modifier,
                                contentColor = lightError,
                                text = stringResource(R.string.meeting_dismiss_text),
                                onClickAction = dismissMuteAllSnackBar,
                                paddingValues = PaddingValues(4.dp)
                            )
                        },
                        backgroundColor = lightSurface
                    ) {
                        Text(
                            text = stringResource(R.string.meeting_host_muted_snackbar_text),
                            color = lightOnSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.25.sp,
                            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)
                        )
                    }
                } else if(unMuteAllSnackbarVisibleState.value){
                    Spacer(modifier = Modifier.height(16.dp))
                    Snackbar(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        action = {
                            GhostButton(
                                modifier = Modifier,
                                contentColor = lightError,
                                text = stringResource(R.string.meeting_dismiss_text),
                                onClickAction = dismissUnMuteAllSnackBar,
                                paddingValues = PaddingValues(4.dp)
                            )
                        },
                        backgroundColor = lightSurface
                    ) {
                        Text(
                            text = stringResource(R.string.meeting_host_unmuted_snackbar_text),
                            color = lightOnSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.25.sp,
                            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)
                        )
                    }
                }
                if(unMuteRestrctSnackbarVisibleState.value){
                    Spacer(modifier = Modifier.height(16.dp))
                    Snackbar(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        action = {
                            GhostButton(
                                modifier = Modifier,
                                contentColor = lightError,
                                text = stringResource(R.string.meeting_dismiss_text),
                                onClickAction = dismissUnMuteRestrctSnackBar as () -> Unit,
                                paddingValues = PaddingValues(4.dp)
                            )
                        },
                        backgroundColor = lightSurface
                    ) {
                        Text(
                            text = stringResource(R.string.meeting_unmuted_snackbar_text),
                            color = lightOnSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.25.sp,
                            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)
                        )
                    }
                }
            }
            // The request shortcut appears only for a host with at least one pending request, and
            // it opens the request list.
            if (requestCount.value > 0 && currentUserRole.value == Role.HOST) {
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp, bottom = 80.dp)
                        .size(56.dp)
                        .align(Alignment.BottomEnd)
                ) {
                    Button(
                        modifier = Modifier.fillMaxSize(),
                        onClick = {
                            navController.navigate(GroupCallScreens.RequestListScreen.route)
                        },
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(backgroundColor = lightPrimary),
                        contentPadding = PaddingValues(14.dp)
                    ) {
                        Icon(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_requests),
                            contentDescription = "icon",
                            tint = lightOnPrimary
                        )
                    }
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(lightError, RoundedCornerShape(24.dp))
                            .padding(start = 4.dp, end = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Counts above 99 are capped: 120 shows "99+" and 99 shows "99".
                        var text = requestCount.value.toString()
                        if (requestCount.value > 99) {
                            text = "99+"
                        }
                        Text(
                            text = text,
                            color = lightOnPrimary,
                            style = labelSmall,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            if (isPortrait) {
                // The fourth flag is true for any role other than MEMBER, or when the grid switch
                // feature is on. The second-to-last flag is true for non-SILENT members, and also
                // while the unmute-all snackbar is visible.
                PrimaryControlPanel(
                    Modifier
                        .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                        .align(Alignment.BottomCenter),
                    false,
                    showVideoIcon.value,
                    true,
                    currentUserRole.value != Role.MEMBER || isSwitchGridViewFeatureEnabled.value,
                    micMuted,
                    updatMicAction,
                    {},
                    updateCameraAction,
                    { showReactionsAndGestures() },
                    endCallAction,
                    showMoreAction,
                    camMuted,
                    memberType.value != MemberType.SILENT,
                    memberType.value != MemberType.SILENT || unMuteAllSnackbarVisibleState.value,
                    isSpeaking
                )
            }
        }
    }
}

/**
 * Stacks two MainStagePlayer tiles vertically, separated by 4 dp. Both use the same size lambdas,
 * so they share one size, and both share one orientation State. The first is bound to the main
 * member's MutableState and the second to the read-only sub member State.
 */
@Composable
fun TwoStageMembersScreen(
    modifier: Modifier = Modifier,
    mainStageMember: MutableState<StagePlayer>,
    subStageMember: State<StagePlayer>,
    showControlsAction: () -> Unit,
    rotateCam : () -> Unit,
    maxWidth : Dp,
    maxHeight : Dp ,
    groupCallType : MutableState<GroupCallType>,
    isFrontCam : Boolean?,
    currentUserId  : String?,
    showScrim : MutableState<Boolean>,
    mainPlayerHeight: () -> Dp,
    mainPlayerWidth: () -> Dp,
) {
    // One State object is shared by both players, so they always agree on orientation.
    val configuration = rememberUpdatedState(LocalConfiguration.current)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MainStagePlayer(
            mainStageMember = mainStageMember,
            parentMaxWidth = maxWidth,
            parentMaxHeight =maxHeight,
            showControlsAction = showControlsAction ,
            rotateCam = rotateCam,
            groupCallType = groupCallType,
            mirrorVideo  = isFrontCam,
            currentUserId = currentUserId,
            showScrim = showScrim,
            configuration = configuration,
            mainPlayerHeight = mainPlayerHeight,
            mainPlayerWidth = mainPlayerWidth
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The sub stage player is drawn on a lighter surface colour
        MainStagePlayer(
            mainStageMember = subStageMember,
            parentMaxWidth = maxWidth,
            parentMaxHeight =maxHeight,
            showControlsAction = showControlsAction ,
            rotateCam = rotateCam,
            groupCallType = groupCallType,
            mirrorVideo  = isFrontCam,
            currentUserId = currentUserId,
            showScrim = showScrim,
            configuration = configuration,
            backGroundColor = darkSurfacePlus1,
            mainPlayerHeight = mainPlayerHeight,
            mainPlayerWidth = mainPlayerWidth

        )

    }

}

/**
 * Embeds a new, empty FrameLayout through AndroidView. The factory runs on first composition, and
 * with no update block later recompositions leave the view unchanged.
 */
@Composable
fun WhiteBoardContainerView(boardId : String) {


    AndroidView(factory = { context -> FrameLayout(context) })
}
