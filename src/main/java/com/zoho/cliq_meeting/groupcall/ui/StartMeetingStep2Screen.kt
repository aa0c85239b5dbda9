/*
 * Builds the second step of starting or joining a group call in Compose: a local camera preview or
 * the user's avatar, mic, video and camera-switch controls, an audio-source sheet and a start or
 * join button. StartMeetingScreenStep2BottomSheet is the stateful entry point. It runs effects
 * that request mic and camera permissions, register Bluetooth and react to waiting-room status,
 * then turns StartMeetingViewModel state into texts, icons and flags for the stateless
 * StartMeetingScreenStep2Container. Permission outcomes go through the view model's showRationale
 * state, which requestForMultiplePermission and requestForSinglePermission set and
 * ShowRationaleDialog reads and resets to NONE. The rationale and Bluetooth prompts share
 * PermissionRequestAlertDialog.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.CliqMeeting
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.Settings
import android.util.DisplayMetrics
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Bluetooth
import androidx.compose.material.icons.rounded.Cameraswitch
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Headset
import androidx.compose.material.icons.rounded.PhoneInTalk
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.zoho.av_core.constants.AudioSource
import com.zoho.av_core.webrtcconnection.MeetingVideo
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.domain.constants.WaitingRoomStatus
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.components.AudioSelectBottomSheet
import com.zoho.cliq_meeting.groupcall.ui.components.MicButton
import com.zoho.cliq_meeting.groupcall.ui.components.VideoOffButton
import com.zoho.cliq_meeting.groupcall.ui.components.CustomPrimaryControlPanelButton
import com.zoho.cliq_meeting.groupcall.ui.m3components.Material3TopAppBar
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.bottomSheetDefault
import com.zoho.cliq_meeting.groupcall.ui.theme.bottomSheetIconBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.headLineSmall
import com.zoho.cliq_meeting.groupcall.ui.theme.labelLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dialog shell shared by the permission prompts. Every button and dismiss gesture only forwards to
 * the caller's lambdas, so the dialog closes only when the caller stops composing it, usually by
 * resetting the state that shows it.
 */
@Composable
fun PermissionRequestAlertDialog(
    dialogTitle: String,
    dialogText: String,
    onDismissRequest: () -> Unit,
    confirmButtonText: String,
    confirmButtonClickAction: () -> Unit,
    dismissButtonText: String,
    dismissButtonClickAction: () -> Unit,
) {
    // Both buttons use darkSurfacePlus3, the same color as the dialog background, with 24 dp
    // bottom padding, so confirm and dismiss differ only by their text.
    AlertDialog(
        title = {
            Text(
                text = dialogTitle,
                color = lightOnPrimary,
                style = headLineSmall
            )
        },
        text = {
            Text(
                text = dialogText,
                color = bottomSheetDefault,
                style = bodyMedium
            )
        },
        onDismissRequest = {
            onDismissRequest()
        },
        confirmButton = {
            Button(modifier = Modifier
                .padding(bottom = 24.dp),
                onClick = {
                    confirmButtonClickAction()
                },
                colors = ButtonDefaults.buttonColors(darkSurfacePlus3)
            ) {
                Text(confirmButtonText)
            }
        },
        dismissButton = {
            Button(modifier = Modifier.padding(bottom = 24.dp),
                onClick = {
                    dismissButtonClickAction()
                },
                colors = ButtonDefaults.buttonColors(darkSurfacePlus3)
            ) {
                Text(dismissButtonText)
            }
        },
        backgroundColor = darkSurfacePlus3,
        shape = RoundedCornerShape(size = 24.dp),
    )
}



/**
 * One row of an audio-source picker. The row compares its own source with the selected one. When
 * they match, the icon circle turns darkBackground, the text switches to titleMedium and a check
 * mark appears. A click passes this row's source, not the current selection, so the caller decides
 * what selecting means.
 */
@Composable
fun SelectAudioSourceBottomSheetItem(
    dropDownItemText: String,
    dropDownItemIcon: ImageVector,
    selectedAudioSource: AudioSource,
    dropDownItemAudioSource: AudioSource,
    dropDownClickAction: (AudioSource) -> Unit,
) {
    val dropDownPadding = PaddingValues(
        start = 16.dp,
        top = 14.dp,
        end = 16.dp,
        bottom = 14.dp
    )

    DropdownMenuItem(
        onClick = {
            dropDownClickAction(
                dropDownItemAudioSource
            )
        },
        contentPadding = dropDownPadding
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 16 dp icon sits in a 32 dp circle. The circle color and the tint use the
                // same selected test as the label.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(
                            color = if (selectedAudioSource == dropDownItemAudioSource)
                                darkBackground else
                                bottomSheetIconBackground
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = dropDownItemIcon,
                        contentDescription = "speaker_icon",
                        modifier = Modifier.size(16.dp),
                        tint = if (selectedAudioSource == dropDownItemAudioSource)
                            lightOnPrimary else bottomSheetDefault
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = dropDownItemText,
                    color = if (selectedAudioSource == dropDownItemAudioSource)
                        lightOnPrimary else bottomSheetDefault,
                    style = if (selectedAudioSource == dropDownItemAudioSource)
                        titleMedium else bodyLarge
                )
            }
            // The trailing check is composed only for the selected row, so the SpaceBetween row
            // leaves the right side empty for all other rows.
            if (selectedAudioSource == dropDownItemAudioSource) {
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = "tick_icon",
                    modifier = Modifier.size(24.dp),
                    tint = lightPrimary
                )
            }
        }
    }
}

/**
 * Maps the shared rationale state to one of three settings prompts, with the state's value
 * choosing the wording. Every button and every outside dismissal calls dismissAction, which the
 * caller uses to reset the state to NONE and hide the dialog.
 */
@Composable
fun ShowRationaleDialog(
    permissionRationale: MutableState<PermissionsRationale>,
    dismissAction: () -> Unit
) {
    // Requires the host to be an Activity, since the cast fails otherwise. The Activity is used to
    // start the settings screen.
    val context = LocalContext.current as Activity
    // Visibility follows the same state that the when below reads, so setting NONE both hides the
    // container and selects the empty branch.
    AnimatedVisibility(
        visible = permissionRationale.value != PermissionsRationale.NONE,
        enter = fadeIn(), exit = fadeOut()
    ) {
        when (permissionRationale.value) {
            PermissionsRationale.COMBINED -> {
                // A permission whose rationale is due is not requested again here. Instead the
                // user is sent to the app's own details page in system settings, built from
                // ACTION_APPLICATION_DETAILS_SETTINGS and a package URI, and the dialog is cleared
                // at once.
                PermissionRequestAlertDialog(
                    dialogTitle = "Allow cliq to access camera and microphone",
                    dialogText = "To speak and share your video on meetings, allow Cliq to access camera and microphone.",
                    onDismissRequest = { dismissAction() },
                    confirmButtonText = "Go to settings",
                    confirmButtonClickAction = {
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null)
                            )
                        )
                        dismissAction()
                    },
                    dismissButtonText = "Not now"
                ) {
                    // This trailing lambda is the dismiss button action: Not now only clears the
                    // state and does not open settings.
                    dismissAction()
                }
            }
            // Same flow as COMBINED, with camera-only wording.
            PermissionsRationale.CAM -> {
                PermissionRequestAlertDialog(
                    dialogTitle = "Allow cliq to access camera",
                    dialogText = "To share your video on meetings, allow Cliq to access camera.",
                    onDismissRequest = { dismissAction() },
                    confirmButtonText = "Go to settings",
                    confirmButtonClickAction = {
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null)
                            )
                        )
                        dismissAction()
                    },
                    dismissButtonText = "Not now"
                ) {
                    dismissAction()
                }
            }
            // Same flow again, with microphone-only wording.
            PermissionsRationale.MIC -> {
                PermissionRequestAlertDialog(
                    dialogTitle = "Allow cliq to access microphone",
                    dialogText = "To speak on meetings, allow Cliq to access microphone.",
                    onDismissRequest = { dismissAction() },
                    confirmButtonText = "Go to settings",
                    confirmButtonClickAction = {
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null)
                            )
                        )
                        dismissAction()
                    },
                    dismissButtonText = "Not now"
                ) {
                    dismissAction()
                }
            }
            // These values compose no dialog; the Bluetooth permission is prompted separately by
            // the screen.
            PermissionsRationale.NONE, PermissionsRationale.BlUETOOTH -> {}
        }
    }
}

/**
 * Design-time preview of the container with fixed values. The video call type is set with loading
 * on, so the button shows the spinner with empty loading text. showVideo is off and video is null,
 * so the avatar for an empty user is drawn.
 */
@ExperimentalMaterialApi
@Composable
@Preview(showBackground = true)
@ExperimentalPermissionsApi
fun StartMeetingAudioPreview() {
    // isFrontCamera state for the preview, left null because no camera exists here.
    val selectedSource = remember {
        mutableStateOf<Boolean?>(null)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground),
        verticalArrangement = Arrangement.Top
    ) {
        StartMeetingScreenStep2Container(
            topBarTitle = "topBarTitle",
            topBarSubTitle ="topBarSubTitle",
            topBarIcon =Icons.Rounded.ArrowBack,
            callType = GroupCallType.VIDEO,
            buttonText = "",
            buttonLoadingText = "",
            currentUserDetail =User("","",""),
            isCreateJoinLoading = true,
            backClickAction = {},
            audioSourceIcon =Icons.Rounded.VolumeUp,
            showAudioSource = true,
            micMuted = false,
            onMicStatusChanged = {},
            audioSourceClickAction = {},
            showVideo = false,
            onVideoStatusChanged = {  },
            startMeetingClickAction = {   },
            rotateCameraAction ={},
            video = null,
            isFrontCamera = selectedSource
        )
    }

}

/**
 * Stateful entry point of the step. It holds the permission, Bluetooth and waiting-room side
 * effects and turns view-model state into texts, icons and flags. It then passes these to the
 * stateless container along with callbacks that write back to the view model.
 */
@ExperimentalMaterialApi
@Composable
@ExperimentalPermissionsApi
fun StartMeetingScreenStep2BottomSheet(navController: NavController, startMeetingViewModel: StartMeetingViewModel) {
    // Nullable cast, so the finish calls below are skipped when the host is not an Activity.
    val context = LocalContext.current as? Activity
    // The audio-source sheet starts hidden and is shown only by the top-bar audio action.
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    val buttonShape = RoundedCornerShape(size = 12.dp)
    // A state holder whose value is read below to pick the top-bar audio icon, so changing the
    // source recomposes that icon.
    val selectedAudioSource = startMeetingViewModel.selectedAudioSource

    // The order matters: the permission effect below treats index 0 as RECORD_AUDIO and index 1 as
    // CAMERA.
    val multiplePermissionsState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        )
    )

    // BLUETOOTH_CONNECT is a runtime permission only from API 31 (S). Older versions are handled
    // by the SDK check in the effect below.
    val bluetoothPermissionState = rememberPermissionState(permission = Manifest.permission.BLUETOOTH_CONNECT)

    // Keyed on the grant, so it reruns when the user grants Bluetooth. Before S, registration runs
    // without a grant; from S on, it runs only once granted. For example, on API 33 with no grant
    // nothing happens. After Allow, the key flips and registration runs on the IO dispatcher.
    LaunchedEffect(key1 = bluetoothPermissionState.status.isGranted, block = {
        if(SDK_INT < Build.VERSION_CODES.S || bluetoothPermissionState.status.isGranted) {
            launch(Dispatchers.IO) {
                CliqMeeting.registerBluetooth()
            }
        }
    })

    // Reacts to waiting-room status changes, but only after the user has asked to join. ALLOWED
    // continues into the call and REJECTED leaves the screen. Other statuses do nothing here and
    // show only through the button text and the loading state.
    LaunchedEffect(key1 = startMeetingViewModel.waitingRommStatus, block = {
        if (startMeetingViewModel.isRequestedToJoin) {
            if (startMeetingViewModel.waitingRommStatus == WaitingRoomStatus.ALLOWED) {
                startMeetingViewModel.startJoinGroupCall(navController)
            } else if (startMeetingViewModel.waitingRommStatus == WaitingRoomStatus.REJECTED) {
                // The back-stack pop is launched as its own coroutine on Dispatchers.Main, while
                // finish is called directly.
                launch(Dispatchers.Main) {
                    navController.popBackStack()
                }
                context?.finish()
            }
        }
    })

    // Reruns whenever the mic or camera grant flips. The system answers permission requests
    // asynchronously, so the revoked list read right after a request still holds the permissions
    // just asked for. Those media are turned on in a later run, once the key changes. This effect
    // only enables audio and video; it never turns either off.
    LaunchedEffect(multiplePermissionsState.permissions[0].status.isGranted,
        multiplePermissionsState.permissions[1].status.isGranted,
        block = {
        if (startMeetingViewModel.groupCallType == GroupCallType.VIDEO) {
            // Video calls need both mic and camera. Example: camera granted, mic not. Only the mic
            // is passed on and video is enabled now. Audio waits until the mic grant reruns this
            // effect, which then takes the else branch.
            if (!multiplePermissionsState.allPermissionsGranted) {
                requestForMultiplePermission(
                    multiplePermissionsState = multiplePermissionsState,
                    permissions = multiplePermissionsState.revokedPermissions,
                    shouldShowRationale = {
                        startMeetingViewModel.showRationale.value = it
                    }
                )
                // Names of the permissions still revoked after the request call. They are used to
                // enable whichever medium is already allowed.
                val permission = mutableListOf<String>()
                multiplePermissionsState.revokedPermissions.forEach {
                    permission.add(it.permission)
                }
                if (!permission.contains(Manifest.permission.RECORD_AUDIO)) {
                    startMeetingViewModel.enableAudio = true
                }
                if (!permission.contains(Manifest.permission.CAMERA)) {
                    startMeetingViewModel.updateVideoStatus(true)
                }
            } else {
                startMeetingViewModel.enableAudio = true
                startMeetingViewModel.updateVideoStatus(true)
            }
        } else {
            // Audio calls check only index 0, the microphone; the camera is never asked for.
            if (!multiplePermissionsState.permissions[0].status.isGranted) {
                requestForSinglePermission(
                    permission = multiplePermissionsState.permissions[0],
                    shouldShowRationale = {
                        startMeetingViewModel.showRationale.value = it
                    }
                )
                // Usually false right after a request, because the mic is still revoked. Audio is
                // then enabled by the rerun once the grant arrives.
                if (!multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[0])) {
                    startMeetingViewModel.enableAudio = true
                }
            } else {
                startMeetingViewModel.enableAudio = true
            }
        }
    })

    // Sets the screen up for its view type (an answered ring goes on as a join) when it enters composition.
    LaunchedEffect(Unit) { InitializeMeetingStep2Action(startMeetingViewModel)() }
    // Loads the current user details off the main thread into the view model.
    LaunchedEffect(Unit) {
        scope.launch(Dispatchers.IO) {
            startMeetingViewModel.currentUserDetail = startMeetingViewModel.getCurrentUserDetails()
        }
    }
    // Mirrors backClickAction below, so system back and the top-bar icon behave alike. CREATE
    // navigates up to the previous step. Any other view type closes the meeting service and
    // finishes the Activity.
    BackHandler(enabled = true) {
        if (startMeetingViewModel.viewType == "CREATE") {
            navController.navigateUp()
        } else {
            startMeetingViewModel.closeMeetingService()
            context?.finish()
        }
    }
    // Picking a source in the sheet updates the view model and then hides the sheet. hide is a
    // suspend call, which is why it runs in a coroutine.
    ModalBottomSheetLayout(
        sheetContent = {
            val bluetoothDevice = startMeetingViewModel.bluetoothDevice
            AudioSelectBottomSheet(
                startMeetingViewModel.selectedAudioSource,
                bluetoothDeviceName = bluetoothDevice, updateCurrentAudioState = {
                    startMeetingViewModel.updateCurrentAudioState(it)
                    scope.launch {
                        sheetState.hide()
                    }
                })
        },
        sheetState = sheetState, sheetShape = buttonShape,
        sheetBackgroundColor = darkSurfacePlus3,
        sheetContentColor = bottomSheetDefault
    ) {
        // CREATECONSENT counts as a create flow only for the texts. Back handling and the top-bar
        // icon test CREATE alone, so CREATECONSENT gets the Close icon and closes the service on
        // back.
        val isCreateViewType = startMeetingViewModel.viewType == "CREATE" || startMeetingViewModel.viewType == "CREATECONSENT"
        // The container compares the title against this same join string to choose the recording
        // notice over the step indicator, so the two must stay equal.
        val topBarTitle = if (!isCreateViewType) {
            stringResource(R.string.meeting_join_call_topbar_text)
        } else {
            stringResource(R.string.meeting_start_call_button_text)
        }
        // Step indicator text, with 2 as the format argument.
        val topBarSubTitle =
            stringResource(R.string.meeting_topbar_step_indicator_text, "2")
        val topBarIcon = if (startMeetingViewModel.viewType == "CREATE")
            Icons.Rounded.ArrowBack else Icons.Rounded.Close
        val callType = startMeetingViewModel.groupCallType
        // PENDING forces the loading look even when no create or join call is running. Example: a
        // join view with PENDING shows a spinner and the waiting-for-admin text.
        val isCreateJoinLoading = startMeetingViewModel.isCreateJoinLoading ||
                startMeetingViewModel.waitingRommStatus == WaitingRoomStatus.PENDING
        // In a join view, the label is the join text only once the status is ALLOWED; every other
        // status shows request-to-join.
        val buttonText = if (!isCreateViewType) {
            if (startMeetingViewModel.waitingRommStatus == WaitingRoomStatus.ALLOWED) {
                stringResource(R.string.meeting_join_call_topbar_text)
            } else {
                stringResource(R.string.meeting_request_to_join_text)
            }
        } else {
            stringResource(R.string.meeting_start_call_button_text)
        }
        // Join views show the waiting-for-admin text while PENDING or YET_TO_REQUEST and the join
        // loading text otherwise. Create views always show the start loading text.
        val buttonLoadingText = if (!isCreateViewType) {
            if (
                startMeetingViewModel.waitingRommStatus == WaitingRoomStatus.PENDING ||
                startMeetingViewModel.waitingRommStatus == WaitingRoomStatus.YET_TO_REQUEST
            ) {
                stringResource(R.string.meeting_waiting_to_admin_you_text)
            } else {
                stringResource(R.string.meeting_join_call_button_loading_text)
            }
        } else {
            stringResource(R.string.meeting_start_call_button_loading_text)
        }

        // The container inputs are derived from view-model state on each recomposition. The mic
        // shows muted when enableAudio is false, and the audio action appears only when the
        // Bluetooth device value is non-empty. Video shows only when enabled and the call type is
        // VIDEO. Its toggle passes the negation of that shown value, so shown true becomes
        // updateVideoStatus(false).
        StartMeetingScreenStep2Container(
            topBarTitle = topBarTitle,
            topBarSubTitle = topBarSubTitle,
            topBarIcon = topBarIcon,
            callType = callType,
            buttonText = buttonText,
            buttonLoadingText = buttonLoadingText,
            currentUserDetail = startMeetingViewModel.getCurrentUserDetails(),
            isCreateJoinLoading = isCreateJoinLoading,
            backClickAction = {
                if (startMeetingViewModel.viewType == "CREATE") {
                    navController.navigateUp()
                } else {
                    startMeetingViewModel.closeMeetingService()
                    context?.finish()
                }
            },
            audioSourceIcon = when (selectedAudioSource.value) {
                AudioSource.BLUETOOTH -> Icons.Rounded.Bluetooth
                AudioSource.EARPHONE -> Icons.Rounded.PhoneInTalk
                AudioSource.SPEAKER -> Icons.Rounded.VolumeUp
                // NONE uses the filled PhoneInTalk, while EARPHONE uses the rounded one.
                AudioSource.NONE -> Icons.Default.PhoneInTalk
                AudioSource.HEADSET -> Icons.Rounded.Headset
            },
            showAudioSource = startMeetingViewModel.bluetoothDevice.value.isNotEmpty(),
            isRecording = startMeetingViewModel.recordingMeeting,
            micMuted = !startMeetingViewModel.enableAudio,
            onMicStatusChanged = {
                startMeetingViewModel.enableAudio = !startMeetingViewModel.enableAudio
            },
            audioSourceClickAction = {
                scope.launch {
                    // show suspends while the sheet animates, so it runs in the composition's
                    // scope.
                    sheetState.show()
                }
            },
            showVideo = startMeetingViewModel.enableVideo &&
                    startMeetingViewModel.groupCallType == GroupCallType.VIDEO,
            onVideoStatusChanged = {
                startMeetingViewModel.updateVideoStatus(
                    !(startMeetingViewModel.enableVideo &&
                        startMeetingViewModel.groupCallType == GroupCallType.VIDEO)
                )
            },
            startMeetingClickAction = { startMeetingViewModel.startJoinGroupCall(navController) },
            rotateCameraAction = { startMeetingViewModel.rotateCamera() },
            video = startMeetingViewModel.localMeetingVideo,
            isFrontCamera = startMeetingViewModel.isFrontCamera
        )
        // Reads the rationale state set by the permission effect. Dismissing resets it to NONE,
        // which hides the dialog.
        ShowRationaleDialog(permissionRationale = startMeetingViewModel.showRationale,
            dismissAction = { startMeetingViewModel.showRationale.value = PermissionsRationale.NONE} )

        // Remembered inside this content, so Not now suppresses the Bluetooth prompt only while
        // this composition lives.
        val shouldShowBluetoothPopup = remember { mutableStateOf(true) }
        // The prompt shows only on S and later, while the device's Bluetooth is on, the permission
        // is missing and the user has not chosen Not now.
        if (!bluetoothPermissionState.status.isGranted && shouldShowBluetoothPopup.value &&
            SDK_INT >= Build.VERSION_CODES.S && startMeetingViewModel.isDeviceBluetoothOn.value ) {
            // Outside taps and back do nothing, and Continue leaves the flag set. The dialog
            // therefore stays until the grant flips the status or Not now is tapped.
            PermissionRequestAlertDialog(
                    dialogTitle = "Allow Cliq to access bluetooth",
                    dialogText = "To connect bluetooth device to your calls on Cliq, Cliq needs bluetooth permission. Tap Continue > Allow.",
                    onDismissRequest = { },
                    confirmButtonText = "Continue",
                    confirmButtonClickAction = { bluetoothPermissionState.launchPermissionRequest() },
                    dismissButtonText = "Not now"
                ) {
                // Not now clears the flag, which removes the dialog for the rest of this
                // composition.
                shouldShowBluetoothPopup.value = false
                }
        }
    }
}

/**
 * Stateless layout of the step: a preview card, media controls and the main action button, plus a
 * top app bar. Every value arrives as a parameter and every user action leaves through a callback.
 */
@ExperimentalMaterialApi
@Composable
@ExperimentalPermissionsApi
fun StartMeetingScreenStep2Container(
    topBarTitle: String,
    topBarSubTitle: String,
    topBarIcon: ImageVector,
    callType: GroupCallType,
    buttonText: String,
    buttonLoadingText: String,
    currentUserDetail: User,
    isCreateJoinLoading: Boolean,
    backClickAction: () -> Unit,
    audioSourceIcon: ImageVector,
    showAudioSource: Boolean,
    isRecording: Boolean = false,
    micMuted: Boolean,
    onMicStatusChanged: () -> Unit,
    audioSourceClickAction: () -> Unit,
    showVideo: Boolean,
    onVideoStatusChanged: () -> Unit,
    startMeetingClickAction: () -> Unit,
    rotateCameraAction: () -> Unit,
    video: MeetingVideo?,
    isFrontCamera: MutableState<Boolean?>

) {
    val displayMetrics: DisplayMetrics by lazy { Resources.getSystem().displayMetrics }
    val density = displayMetrics.density
    val screenHeight = displayMetrics.heightPixels
    val screenWidth = displayMetrics.widthPixels
    // The main action button uses a 24 dp rounded shape and 56 dp side padding.
    val buttonShape = RoundedCornerShape(size = 24.dp)

    val buttonPadding = PaddingValues(
        start = 56.dp,
        top = 14.dp,
        end = 56.dp,
        bottom = 14.dp
    )
        // Root box holding the preview card and the bottom controls. The top bar is emitted after
        // this box as a sibling, so where it lands depends on the caller's layout.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(darkBackground)
                .statusBarsPadding()
        ) {
            // The preview card keeps 8 dp margins and rounded corners above the navigation bar,
            // and holds either the camera feed or the avatar.
            BoxWithConstraints(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .background(darkSurfacePlus1, RoundedCornerShape(size = 8.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Video needs both showVideo and a non-null video. If showVideo is true but video
                // is null, the card stays empty.
                if (showVideo) {
                    // The feed is mirrored according to isFrontCamera.
                    video?.let { localVideo ->
                        MeetingVideoRenderer(
                            meetingVideo = { localVideo },
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(size = 8.dp)), mirrorVideo = isFrontCamera.value
                        )
                    }
                }
                else {
                        // Avatar for the current user id, labelled with the localized "you" text,
                        // sized 64 dp and cropped to a circle.
                        MeetingUserDp(
                            modifier = Modifier
                                .size(
                                    64.dp
                                )
                                .clip(CircleShape)
                                .align(Alignment.Center),
                            contact = User(
                                currentUserDetail.userId, stringResource(R.string.meeting_you_text), ""
                            ),alignment = Alignment.Center,
                            contentScale = ContentScale.Crop,
                            alpha = 1f,
                            size = 64,
                            colorFilter = null,
                            onlyRetrieveFromCache = false
                        )

                }
            }

            // Controls are stacked at the bottom above the navigation bar, with the action button
            // 32 dp below them.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Audio calls show only the mic button.
                if (callType == GroupCallType.AUDIO) {
                    MicButton(
                        buttonSize = 56.dp,
                        enabled = true,
                        micMuted = micMuted,
                        onMicStatusChanged = { onMicStatusChanged() },
                        isSpeaking = false
                    )
                } else {
                    // Video calls add the video toggle, and the camera switch appears only while
                    // video is shown.
                    Row {
                        MicButton(
                            buttonSize = 56.dp,
                            enabled = true,
                            micMuted = micMuted,
                            onMicStatusChanged = { onMicStatusChanged() },
                            isSpeaking = false
                        )
                        Spacer(modifier = Modifier.width(24.dp))
                        // videoOff is the inverse of showVideo. The toggle only reports the tap,
                        // and the caller computes the new state.
                        VideoOffButton(buttonSize = 56.dp,
                            enabled = true, videoOff = !showVideo, onVideoOffStatusChanged = {
                                onVideoStatusChanged()
                            }
                        )
                        if (showVideo) {
                            Spacer(modifier = Modifier.width(24.dp))
                            CustomPrimaryControlPanelButton(
                                buttonSize = 56.dp,
                                enabled = true,
                                Icons.Rounded.Cameraswitch
                            ) {
                                rotateCameraAction()
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))
                // The button is not disabled while loading; only its color and content change, and
                // each tap still calls startMeetingClickAction.
                Button(
                    modifier = Modifier,
                    shape = buttonShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = if (isCreateJoinLoading) darkSurfacePlus3 else lightPrimary),
                    onClick = {
                        startMeetingClickAction()
                    },
                    contentPadding = buttonPadding
                ) {

                    // While loading, a 20 dp spinner and an 8 dp gap come before the loading text.
                    if (isCreateJoinLoading) {
                        CircularInfiniteProgressBar(
                            modifier = Modifier.size(20.dp),
                            color = bottomSheetDefault,
                            isDisplayed = isCreateJoinLoading
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(
                        text = if (isCreateJoinLoading) buttonLoadingText else buttonText,
                        color = lightOnPrimary,
                        style = labelLarge
                    )
                }
            }
        }

        // Top-bar action slot. It stays empty unless showAudioSource is true, in which case its
        // icon opens the sheet through audioSourceClickAction.
        val actionItem: @Composable() (RowScope.() -> Unit) = {
            if (showAudioSource) {
            IconButton(onClick = {
                audioSourceClickAction()
            },
                modifier = Modifier.size(48.dp)
            ) {
                Icon(
                    imageVector = audioSourceIcon,
                    contentDescription = "audio_source_icon",
                )
            }
            }
        }
        // The subtitle slot chooses its content by comparing topBarTitle with the join title
        // string. The caller's title choice therefore also decides between the step text and the
        // recording notice.
        Material3TopAppBar(topBarTitle = topBarTitle,
            topBarSubTitleSpace = {
                // The join screen shows the recording notice instead of the step indicator
                if (topBarTitle != stringResource(R.string.meeting_join_call_topbar_text)) {
                    // An empty subtitle leaves the slot blank, spacer included.
                    if (topBarSubTitle.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = topBarSubTitle,
                            color = lightOnPrimary,
                            style = bodySmall
                        )
                    }
                } else if (isRecording) {
                    // On the join title the notice appears only when isRecording is true;
                    // otherwise the slot stays empty.
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_recording_indicator),
                            contentDescription = "recording_icon",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.meeting_this_meeting_recorded_text),
                            color = lightOnPrimary,
                            style = bodySmall
                        )
                    }
                }
            },
            navigationIcon = topBarIcon,
            navigationClickAction = { backClickAction() },
            actions = actionItem)

}

/**
 * Walks the permissions that are not granted and folds every one that needs a rationale into a
 * single dialog value. That value is MIC or CAM alone, or COMBINED when both need one, in either
 * order; mic then camera gives MIC and then COMBINED. When a permission needs no rationale and no
 * dialog is due, the shared request for the whole state is launched once. The result is always reported, so NONE
 * clears a dialog left from an earlier run.
 */
private fun requestForMultiplePermission(
    multiplePermissionsState: MultiplePermissionsState,
    permissions: List<PermissionState>,
    shouldShowRationale: (PermissionsRationale) -> Unit,
) {
    // Granted entries are skipped, so a list that still holds granted permissions is handled the
    // same way.
    var permissionsRationale = PermissionsRationale.NONE
    var requestNeeded = false
    permissions.forEach {
        val permissionStatus = it.status
        if (!permissionStatus.isGranted) {
            // A permission with a due rationale is not requested; it only adds to the dialog
            // value.
            if (permissionStatus.shouldShowRationale) {
                if (it.permission == Manifest.permission.RECORD_AUDIO) {
                    permissionsRationale = if (permissionsRationale == PermissionsRationale.CAM) {
                        PermissionsRationale.COMBINED
                    } else {
                        PermissionsRationale.MIC
                    }
                }
                if (it.permission == Manifest.permission.CAMERA) {
                    permissionsRationale = if (permissionsRationale == PermissionsRationale.MIC) {
                        PermissionsRationale.COMBINED
                    } else {
                        PermissionsRationale.CAM
                    }
                }
            } else {
                // Marks that at least one permission can still be asked for through the system
                // prompt.
                requestNeeded = true
            }
        }
    }
    // A due rationale suppresses the request for all permissions. Example: mic needs a rationale
    // and camera does not. The value is MIC and requestNeeded is true, but no prompt is launched
    // for the camera. The launch covers every permission of the state, not only the passed list.
    if (requestNeeded && permissionsRationale == PermissionsRationale.NONE) {
        multiplePermissionsState.launchMultiplePermissionRequest()
    }
    shouldShowRationale(permissionsRationale)
}

/**
 * Single-permission counterpart, used for audio calls. A due rationale maps RECORD_AUDIO to MIC,
 * CAMERA to CAM and any other permission to NONE. Without a rationale, the system prompt is
 * launched. A granted permission reports NONE, which clears any dialog left from an earlier run.
 */
fun requestForSinglePermission(
    permission: PermissionState,
    shouldShowRationale: (PermissionsRationale) -> Unit
) {
    var permissionsRationale = PermissionsRationale.NONE
    if (!permission.status.isGranted) {
        if (permission.status.shouldShowRationale) {
            permissionsRationale = if (permission.permission == Manifest.permission.RECORD_AUDIO) {
                PermissionsRationale.MIC
            } else if (permission.permission == Manifest.permission.CAMERA) {
                PermissionsRationale.CAM
            } else {
                PermissionsRationale.NONE
            }
        } else {
            // The answer comes back later through the state's status. The caller's effect reruns
            // only when the grant actually flips.
            permission.launchPermissionRequest()
        }
    }
    shouldShowRationale(permissionsRationale)
}
