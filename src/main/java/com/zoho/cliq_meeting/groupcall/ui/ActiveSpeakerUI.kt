package com.zoho.cliq_meeting.groupcall.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.ui.theme.DarkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.DarkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.LightError
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.SpeechDetectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ExperimentalAnimationApi
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ActiveSpeakerScreenUI(
    navController: NavHostController,
    activeSpeakersViewModel: ActiveSpeakerViewModel = viewModel(),
) {
    val coroutineScope = rememberCoroutineScope()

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

    val bluetoothPermissionState = rememberPermissionState(Manifest.permission.BLUETOOTH_CONNECT)

    val showBluetoothPermissionDialog = remember { mutableStateOf(false) }

    val density = LocalDensity.current
    // This converts the status bar inset from pixels to dp. For example, 72 px at density 3.0
    // gives 24 dp.
    val statusBarHeightDp: Dp = with(density) {
        LocalWindowInsets.current.statusBars.top.toDp()
    }

    // This effect is keyed on the grant, so it runs again when the permission flips. Audio
    // connection happens only once the permission is granted.
    LaunchedEffect(bluetoothPermissionState.status.isGranted) {
        if (bluetoothPermissionState.status.isGranted) {
            launch(Dispatchers.IO) {
                connectOrSelectAudio()
            }
        }
    }

    // Keyed on Unit, so this runs once while the screen is in composition and is cancelled when it
    // leaves.
    LaunchedEffect(key1 = Unit) {
        launch(Dispatchers.IO) {
            activeSpeakerNavigationAsync(activeSpeakersViewModel, navController)
        }
    }

    // The effect relaunches when either the scrim or speaking state changes, cancelling the
    // previous run. It only does work while the scrim is shown.
    LaunchedEffect(activeSpeakersViewModel.showScrim.value, activeSpeakersViewModel.isSpeaking.value) {
        if (activeSpeakersViewModel.showScrim.value) {
            launch(Dispatchers.IO) {
                speakerScrimStateAsync(activeSpeakersViewModel)
            }
        }
    }

    // This relaunches on every route change. A null destination counts as its own key.
    LaunchedEffect(navController.currentDestination?.route) {
        launch(Dispatchers.IO) {
            speakerRouteStateAsync(activeSpeakersViewModel)
        }
    }

    val permissionState = remember {
        mutableStateOf(PermissionsRationale.NONE)
    }

    // The screen must be hosted directly by an Activity, or this cast throws.
    val activity = LocalContext.current as Activity

    // Back always finishes the whole activity instead of popping the navigation stack.
    BackHandler(true) {
        activity.finish()
    }

    val recordAudioAndCamera = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        )
    )
    val context = LocalContext.current

    val toastMessage = remember {
        activeSpeakersViewModel.toastMessage
    }
    // The toast is shown on every recomposition while the message is non-empty.
    if (toastMessage.value.isNotEmpty()) {
        Toast.makeText(activity, toastMessage.value, Toast.LENGTH_SHORT).show()
    }

    val moreIconOnTopBarClicked: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    var isInPipMode by remember {
        mutableStateOf(false)
    }

    val pipModeInfo = LocalPipInfo.current
    // The PiP flag is copied into local state so the AnimatedContent below animates between the
    // two layouts.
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
        when {
            // Because && binds tighter than ||, this branch runs when the mic is muted without a
            // host restriction, or whenever detection is not Listening. For example, muted,
            // unrestricted and Listening lands here and starts nothing, so detection keeps
            // running. The else branch is reached only while Listening and either unmuted or
            // host-restricted.
            activeSpeakersViewModel.micMuted.value && !activeSpeakersViewModel.isHostRestrictedUnMute.value || (activeSpeakersViewModel.state != SpeechDetectionState.Listening) -> {
                // Detection starts only from NONE, and only with RECORD_AUDIO granted, detection
                // enabled, a non-SILENT member and no host restriction. Any other state is left as
                // it is.
                if (activeSpeakersViewModel.micMuted.value && activeSpeakersViewModel.state == SpeechDetectionState.NONE && ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED && activeSpeakersViewModel.isSpeechDetectionEnabled.value && activeSpeakersViewModel.currentMemberType.value != MemberType.SILENT && !activeSpeakersViewModel.isHostRestrictedUnMute.value
                ) {
                    // This uses the composition scope rather than the effect's own scope, so a key
                    // change that restarts the effect does not cancel a start or stop already in
                    // flight.
                    coroutineScope.launch(Dispatchers.IO) {
                        startSpeechDetection(activeSpeakersViewModel, context)
                    }
                }
            }
            else -> {
                coroutineScope.launch(Dispatchers.IO) {
                    stopSpeechDetection(activeSpeakersViewModel)
                }
            }
        }
    }

    // In PiP mode none of the screen content, sheets or dialogs below are drawn. The reaction
    // animations after this block sit outside it, so they show in both modes.
    AnimatedContent(targetState = isInPipMode) { isPipModel ->

        //---- REGION 'APP-NORMAL' ----//

        if (!isPipModel) {
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .background(DarkBackground)
                    .pointerInput(Unit) {
                        // Keyed on Unit, so the gesture handler is never restarted and keeps the
                        // view model it first captured.
                        handleSpeakerPointer(activeSpeakersViewModel)
                    }
            )
            {

                //---- REGION SCREEN CONTENT ----//
                BoxConstraintsContent(
                    statusBarHeightDp,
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
                )
                //---- END REGION ----//
            }

            // The content lambda is empty, so this layout only draws the invite sheet over the
            // screen content.
            ModalBottomSheetLayout(
                sheetContent = {
                    inviteSheetContent(activeSpeakersViewModel, coroutineScope, modalBottomSheetInviteState)
                },
                sheetState = modalBottomSheetInviteState,
                sheetShape = RoundedCornerShape(12.dp),
                sheetBackgroundColor = DarkSurfacePlus3
            ) {

            }

            ModalBottomSheetLayout(
                sheetContent = {
                    moreControlsSheetContent(activeSpeakersViewModel, navController, modalBottomSheetMoreControlsState)
                },
                sheetState = modalBottomSheetMoreControlsState,
                sheetShape = RoundedCornerShape(12.dp),
                sheetBackgroundColor = DarkSurfacePlus3
            ) {

            }

            // The transparent, zero-elevation sheet leaves the sheet content to draw its own
            // background and shadow.
            ModalBottomSheetLayout(
                sheetContent = {
                    selectAudioSheetContent(activeSpeakersViewModel, coroutineScope, modalBottomSheetSelectAudioState)
                },
                sheetState = modalBottomSheetSelectAudioState,
                sheetShape = RoundedCornerShape(12.dp),
                sheetElevation = 0.dp,
                sheetBackgroundColor = Color.Transparent
            ) {

            }

            // The effect reads the latest sheet state through this holder without being restarted
            // when that state object changes.
            val updatedModalSheetState = rememberUpdatedState(newValue = modalBottomSheetGestureSmiley)
            val isPermissionGrantApproved = remember { mutableStateOf(false) }
            // This runs again each time the approval flag changes, including when it returns to
            // false.
            LaunchedEffect(key1 = isPermissionGrantApproved.value) {
                gestureSmileyBottomSheetEffect(isPermissionGrantApproved, coroutineScope, updatedModalSheetState)
            }

            GestureBottomSheetImpl(
                updatedModalSheetState,
                { gestureBottomSheetAction(activeSpeakersViewModel) },
                { isPermissionGrantApproved.value = true }
            )

            //---- REGION CONFIRM-END-CALL BOTTOM SHEET ----//
            ModalBottomSheetLayout(
                sheetContent = {
                    endCallSheetContent(activeSpeakersViewModel, coroutineScope, navController, modalBottomSheetEndCallState)
                },
                sheetState = modalBottomSheetEndCallState,
                sheetShape = RoundedCornerShape(12.dp),
                sheetBackgroundColor = DarkSurfacePlus3
            ) {

            }
            //---- END REGION ----//

            //---- REGION RATIONALE FOR PERMISSION DIALOG ----//
            ShowRationaleDialog(
                showRationale = permissionState,
                onDismissClicked = rationalDialogDismissClicked(permissionState)
            )
            //---- END REGION ----//

            val remoteRecordingAlertBoxVisibleState = activeSpeakersViewModel.remoteRecordingAlertBoxVisibleState
            // stringResource is composable, so the texts are resolved here rather than inside the
            // click lambdas.
            val recordingNoticeTitle = stringResource(id = R.string.meeting_this_meeting_recorded_text)
            val recordingNoticeDescription =
                stringResource(id = R.string.meeting_this_meeting_recorded_description_text)
            val continueText = stringResource(id = R.string.meeting_continue_text)
            val leaveText = stringResource(id = R.string.meeting_leave_text)

            MeetingAlertDialog(
                remoteRecordingAlertBoxVisibleState = remoteRecordingAlertBoxVisibleState,
                titleText = recordingNoticeTitle,
                descriptionText = recordingNoticeDescription,
                actionYesText = continueText,
                onActionNoClick = endCallRecordingNoticeNoClick(activeSpeakersViewModel),
                onDismissClick = endCallRecordingNoticeDismissClick(activeSpeakersViewModel),
                actionNoText = leaveText,
                onActionYesClick = endCallRecordingNoticeYesClick(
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
            // The recording dialogs reuse one composable. Here the confirm button repeats the
            // title text.
            MeetingAlertDialog(
                remoteRecordingAlertBoxVisibleState = startRecordingAlertBoxVisible,
                titleText = startRecordingTitle,
                descriptionText = startRecordingDescription,
                actionYesText = startRecordingTitle,
                onActionNoClick = startRecordingNoClick(activeSpeakersViewModel),
                onDismissClick = startRecordingDismissClick(activeSpeakersViewModel),
                actionNoText = cancelText,
                onActionYesClick = startRecordingYesClick(activeSpeakersViewModel)
            )

            val stopRecordingAlertBoxVisible = activeSpeakersViewModel.stopRecordingAlertBoxVisible
            val stopRecordingTitle = stringResource(id = R.string.meeting_stop_recording_text)
            val stopRecordingDescription =
                stringResource(id = R.string.meeting_stop_recording_dialog_description_text)
            // The stop action uses the error color for its confirm text.
            MeetingAlertDialog(
                remoteRecordingAlertBoxVisibleState = stopRecordingAlertBoxVisible,
                titleText = stopRecordingTitle,
                descriptionText = stopRecordingDescription,
                actionYesText = stopRecordingTitle,
                actionYesTextColor = LightError,
                onActionNoClick = stopRecordingNoClick(activeSpeakersViewModel),
                onDismissClick = stopRecordingDismissClick(activeSpeakersViewModel),
                actionNoText = cancelText,
                onActionYesClick = stopRecordingYesClick(activeSpeakersViewModel)
            )
        }

    }

    // There is one local reaction slot and five remote ones. Each slot pairs its data with a
    // unique value.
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

    // Dismissing the dialog does nothing, so it stays visible until Continue or Not now is chosen.
    if (showBluetoothPermissionDialog.value) {
        PermissionRequestAlertDialog(
            "Allow Cliq to access bluetooth",
            "To connect bluetooth device to your calls on Cliq, Cliq needs bluetooth permission. Tap Continue > Allow.",
            { },
            "Continue",
            {
                showBluetoothPermissionDialog.value = false
                // The dialog flag is cleared first, so the rationale is not shown over the system
                // prompt. A grant then reaches the effect keyed on the permission status.
                bluetoothPermissionState.launchPermissionRequest()
            },
            "Not now",
            {
                // If Bluetooth is refused, audio selection still opens, just without Bluetooth
                // access.
                coroutineScope.launch {
                    selectAudioAfterPermission(modalBottomSheetSelectAudioState)
                }
                showBluetoothPermissionDialog.value = false
            }
        )
    }
}
