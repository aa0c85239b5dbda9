/*
 * Compose contents for the group-call bottom sheets: picking the audio route, the end-call
 * choices, the more-controls menu, the mute-all settings and sharing the meeting link. The sheets
 * read call state from MutableState arguments and report user choices through callback lambdas. A
 * selection, checkbox or label therefore changes on screen only after the caller writes the new
 * value back into those states. The shared row builders (SelectableOption,
 * BottomSheetCheckBoxOption and the two BottomSheetControlOption overloads) give every sheet the
 * same padding, icon sizes and colours. The more-controls sheet launches each action in a
 * coroutine that first awaits the caller's dismiss lambda and then acts.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.*
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.zoho.av_core.constants.AudioSource
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.theme.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Lists the audio outputs as selectable rows. The selection tick follows selectedAudioSource, and
 * a tap only reports the chosen AudioSource through updateCurrentAudioState.
 */
@Composable
fun AudioSelectBottomSheet(
    selectedAudioSource: MutableState<AudioSource>,
    bluetoothDeviceName: MutableState<String>,
    updateCurrentAudioState: (AudioSource) -> Unit
) {
    // A Bluetooth device counts as connected when its name is non-empty. For example, "" hides the
    // Bluetooth row and any other name shows it. derivedStateOf makes readers recompose only when
    // that emptiness flips, not on every rename.
    val isBluetoothConnected = remember { derivedStateOf { bluetoothDeviceName.value.isNotEmpty() }}
    val coroutineScope = rememberCoroutineScope()
    // In portrait the sheet spans the screen. In landscape it is capped at 480dp, and the
    // BottomCenter alignment inside the full-width Box keeps the narrower column centred.
    val modifier =
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) Modifier.fillMaxWidth() else Modifier.widthIn(
            max = 480.dp
        )
    Box(modifier = Modifier.fillMaxWidth()) {
        // The padding adds the navigation-bar inset at the bottom so the last option is not
        // covered, plus a fixed 16dp above the first option.
        Column(
            modifier = modifier
                .defaultMinSize(minHeight = 1.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(darkSurfacePlus3)
                .padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.navigationBars,
                        applyBottom = true,
                        additionalTop = 16.dp
                    )
                )
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top
        ) {
            // The Bluetooth row comes first and only while a device name is known. The phone and
            // speaker rows below are always shown.
            if (isBluetoothConnected.value) {
                // The row is labelled with the device's own name rather than a string resource.
                SelectableOption(
                    icon = Icons.Rounded.Bluetooth,
                    selected = selectedAudioSource.value == AudioSource.BLUETOOTH,
                    optionName = bluetoothDeviceName.value,
                    clickAction = { updateCurrentAudioState(AudioSource.BLUETOOTH) }
                )
            }
            // selected is true for at most one row here, because each row compares the single
            // current AudioSource with its own constant.
            SelectableOption(
                icon = Icons.Rounded.PhoneInTalk,
                selected = selectedAudioSource.value == AudioSource.EARPHONE,
                optionName = stringResource(R.string.meeting_phone_text),
                clickAction = { updateCurrentAudioState(AudioSource.EARPHONE) }
            )
            SelectableOption(
                icon = Icons.Rounded.VolumeUp,
                selected = selectedAudioSource.value == AudioSource.SPEAKER,
                optionName = stringResource(R.string.meeting_speaker_text),
                clickAction = { updateCurrentAudioState(AudioSource.SPEAKER) }
            )
        }
    }
}

/**
 * Draws a full-width checkbox row that is controlled from outside. It shows checkBoxState and
 * never keeps a checked value of its own.
 */
@Composable
fun BottomSheetCheckBoxOption(
    onCheckBoxStateChange: (Boolean) -> Unit,
    showCheckBoxLoading: MutableState<Boolean>,
    checkBoxState: Boolean,
    checkBoxTitle: String
) {
    // Tapping anywhere on the row sends the inverted current state. For example, checkBoxState
    // false sends true, which matches what the Checkbox itself reports on a tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCheckBoxStateChange(!checkBoxState) }
            .padding(16.dp, 12.dp, 16.dp, 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // While the caller marks the change as in progress, a 20dp spinner takes the checkbox's
        // place, so the title does not shift.
        if (showCheckBoxLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            // onCheckedChange hands over the new checked value directly. The box only redraws once
            // the caller passes the updated checkBoxState.
            Checkbox(
                checked = checkBoxState,
                onCheckedChange = onCheckBoxStateChange,
                modifier = Modifier
                    .size(20.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = cliqBlue, uncheckedColor = unCheckedCheckBox,
                    checkmarkColor = lightOnPrimary
                ),
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = checkBoxTitle,
            color = lightOnPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.25.sp,
            lineHeight = 20.sp
        )
    }
}

/**
 * Builds a menu row from a vector icon. The whole row is the touch target, with a bounded ripple
 * drawn in the default colour.
 */
@Composable
fun BottomSheetControlOption(
    optionIcon: ImageVector,
    optionTitle: String,
    clickAction: () -> Unit,
    iconColor: Color = darkOnSurfaceVariant,
    contentColor: Color = lightOnPrimary
) {
    // The interaction source is remembered so the ripple's press state survives recomposition of
    // this row.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true, color = Color.Unspecified),
                onClick = { clickAction() }
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is dimmed to 60% alpha. Its content description is built from the title, so
        // screen readers read, for example, "Share icon".
        Icon(
            imageVector = optionIcon,
            contentDescription = "$optionTitle icon",
            modifier = Modifier.size(24.dp).alpha(0.6f),
            tint = iconColor
        )
        Spacer(modifier = Modifier.width(24.dp))
        Text(
            text = optionTitle,
            color = contentColor,
            style = bodyLarge
        )
    }
}

/**
 * Does the same as the ImageVector overload for painter-based icons such as drawables. It uses the
 * default clickable indication instead of an explicit ripple.
 */
@Composable
fun BottomSheetControlOption(
    optionIcon: Painter,
    optionTitle: String,
    clickAction: () -> Unit,
    iconColor: Color = darkOnSurfaceVariant,
    contentColor: Color = lightOnPrimary
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = clickAction)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = optionIcon,
            contentDescription = "$optionTitle icon",
            modifier = Modifier.size(24.dp).alpha(0.6f),
            tint = iconColor
        )
        Spacer(modifier = Modifier.width(24.dp))
        Text(
            text = optionTitle,
            color = contentColor,
            style = bodyLarge
        )
    }
}

/**
 * Offers two ways out of the call: hand the host role over and leave, or end the meeting. The
 * second is drawn in the error colour.
 */
@Composable
fun EndCallBottomSheet(
    assignHostAction: (CoroutineContext) -> Unit,
    endCallAction: () -> Unit
) {
    // The remembered scope is tied to this composition, and Compose cancels it when the sheet
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .defaultMinSize(minHeight = 1.dp)
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 8.dp)
            .navigationBarsPadding(bottom = true, start = true, end = true),
        verticalArrangement = Arrangement.Top
    ) {
        BottomSheetControlOption(
            optionIcon = Icons.Rounded.AssignmentInd,
            optionTitle = stringResource(R.string.meeting_assign_host_and_leave_meeting_text),
            clickAction = { assignHostAction(coroutineScope.coroutineContext) },
        )
        BottomSheetControlOption(
            optionIcon = Icons.Rounded.CallEnd,
            optionTitle = stringResource(R.string.meeting_end_meeting_text),
            clickAction = endCallAction,
            iconColor = lightError,
            contentColor = lightError
        )
    }
}

/**
 * Builds the more-controls menu. Which rows appear depends on feature flags, the current user's
 * role and the pending request count, all read from the passed states. Every tap launches a
 * coroutine on Dispatchers.IO that runs one of the private helpers at the bottom of the file.
 */
@Composable
fun MoreControlsBottomSheet(
    isRecording: MutableState<Boolean>,
    recordingTimer: MutableState<String>,
    startStopRecordingAction: () -> Unit,
    currentUserRole: MutableState<Role>,
    requestCount: MutableState<Int>,
    navController: NavHostController,
    isRecordingFeatureEnabled: MutableState<Boolean>,
    isSwitchGridViewFeatureEnabled: MutableState<Boolean>,
    switchLayoutAction: () -> Unit,
    dismiss:suspend CoroutineScope.() -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .defaultMinSize(minHeight = 1.dp)
            .fillMaxWidth()
            .padding(top = 16.dp)
            .navigationBarsPadding(bottom = true, start = true, end = true),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The grid-view row depends only on its feature flag, not on the user's role.
        if(isSwitchGridViewFeatureEnabled.value) {
            BottomSheetControlOption(
                optionIcon = Icons.Rounded.GridOn,
                optionTitle = stringResource(R.string.meeting_switch_to_grid_view_text),
                clickAction = { coroutineScope.launch(Dispatchers.IO) { switchToGridView(dismiss,switchLayoutAction) } },
            )
        }
        // Recording needs both a HOST or CO_HOST role and the recording feature flag. If either is
        // false, the row is omitted entirely rather than disabled.
        if (currentUserRole.value == Role.HOST || currentUserRole.value == Role.CO_HOST) {
            if(isRecordingFeatureEnabled.value){
                // A hand-built row is used instead of BottomSheetControlOption because the icon,
                // colour and trailing timer all change with isRecording.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                bounded = true,
                                color = Color.Unspecified
                            ),
                            onClick = {coroutineScope.launch(Dispatchers.IO){startStopRecording(dismiss,startStopRecordingAction)} }
                        )
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // textColor and text are vals assigned once in each branch below, so the
                    // compiler ensures both branches set them before they are used.
                    val textColor: Color
                    val text: String
                    // While recording, the row offers to stop: a StopCircle icon, with the icon
                    // and text in the error colour.
                    if (isRecording.value) {
                        textColor = lightError
                        text = stringResource(R.string.meeting_stop_recording_text)
                        Icon(
                            imageVector = Icons.Rounded.StopCircle,
                            contentDescription = "${stringResource(R.string.meeting_stop_recording_text)} icon",
                            modifier = Modifier.size(24.dp).alpha(0.6f),
                            tint = lightError
                        )
                    } else {
                        // When not recording, the row offers to start, using a drawable icon and
                        // the normal text colour.
                        textColor = lightOnPrimary
                        text = stringResource(R.string.meeting_start_recording_text)
                        Icon(
                            painter = painterResource(R.drawable.ic_meeting_record),
                            contentDescription = "${stringResource(R.string.meeting_start_recording_text)} icon",
                            modifier = Modifier.size(24.dp).alpha(0.6f),
                            tint = darkOnSurfaceVariant
                        )
                    }
                    Spacer(modifier = Modifier.width(24.dp))
                    Text(
                        text = text,
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.15.sp,
                        lineHeight = 24.sp,
                        modifier = Modifier.weight(2f)
                    )
                    // The timer string is shown exactly as the caller formats it, and only while
                    // recording.
                    if (isRecording.value) {
                        Text(
                            text = recordingTimer.value,
                            color = textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.15.sp,
                            lineHeight = 24.sp
                        )
                    }
                }
            }
        }
        // Adding participants is open to HOST and CO_HOST roles.
        if (currentUserRole.value == Role.HOST || currentUserRole.value == Role.CO_HOST) {
            BottomSheetControlOption(
                optionIcon = Icons.Rounded.PersonAdd,
                optionTitle = stringResource(R.string.meeting_add_participants_text),
                clickAction = { coroutineScope.launch(Dispatchers.IO){ addParticipants(dismiss,navController) } },
            )
        }
        // The requests row needs the HOST role and at least one pending request. A CO_HOST never
        // sees it, and a count of 0 hides it even for the host.
        if (requestCount.value > 0 && currentUserRole.value == Role.HOST) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true, color = Color.Unspecified),
                        onClick = {coroutineScope.launch(Dispatchers.IO){openRequests(dismiss,navController)} }
                    )
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Rounded.FrontHand,
                    contentDescription = "request icon",
                    modifier = Modifier.size(24.dp).alpha(0.6f),
                    tint = darkOnSurfaceVariant
                )
                Spacer(modifier = Modifier.width(24.dp))
                Text(
                    text = stringResource(R.string.meeting_requests_text),
                    color = lightOnPrimary,
                    modifier = Modifier.weight(2f),
                    style = bodyLarge
                )
                // A pill-shaped badge holds the count. For example, requestCount 3 draws "3" on
                // the error colour, and the 4dp horizontal padding keeps one-digit counts round.
                Box(
                    modifier = Modifier
                        .background(lightError, RoundedCornerShape(24.dp))
                        .padding(horizontal = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "${requestCount.value}",
                        color = lightOnPrimary,
                        style = labelSmall,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // The permissions screen is also limited to HOST and CO_HOST roles.
        if (currentUserRole.value == Role.HOST || currentUserRole.value == Role.CO_HOST) {
            BottomSheetControlOption(
                optionIcon = Icons.Rounded.Settings,
                optionTitle = stringResource(R.string.meeting_permissions_text),
                clickAction = { coroutineScope.launch(Dispatchers.IO){openPermissions(dismiss,navController)} },
            )
        }
    }
}

/**
 * Host-side mute controls: a checkbox for whether participants may unmute themselves, an optional
 * ask-to-unmute action and a mute-all action.
 */
@Composable
fun MuteAllBottomSheet(
    muteAll: MutableState<Boolean>,
    showCheckBoxLoading: MutableState<Boolean>,
    unMuteRestrict: MutableState<Boolean>,
    unMuteRestrictCheckBoxChange: () -> Unit,
    askToUnMuteAction: () -> Unit,
    muteAllAction: () -> Unit,
    isAllParticipantsMuted: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(bottom = true, start = true, end = true),
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .padding(24.dp, 16.dp, 24.dp, 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.meeting_mute_all_bottomsheet_title_text),
                color = darkOnSurfaceVariant,
                modifier = Modifier
                    .alpha(0.6f)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = bodyMedium,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The box shows the inverse of unMuteRestrict, so checked means users may unmute. The new
        // value from the tap is discarded, and the caller's toggle is invoked with no argument.
        BottomSheetCheckBoxOption(
            onCheckBoxStateChange = { unMuteRestrictCheckBoxChange() },
            showCheckBoxLoading = showCheckBoxLoading,
            checkBoxState = !unMuteRestrict.value,
            checkBoxTitle = stringResource(R.string.meeting_allow_users_to_unmute_themselves_text)
        )
        // Asking users to unmute is offered only while muteAll is set.
        if (muteAll.value) {
            BottomSheetControlOption(
                optionIcon = Icons.Rounded.RecordVoiceOver,
                optionTitle = stringResource(R.string.meeting_ask_users_to_unmute_text),
                clickAction = { askToUnMuteAction() },
            )
        }
        // This reduces to "not muteAll, or not everyone muted". With muteAll true and everyone
        // muted, the row hides. In every other combination, such as muteAll false with everyone
        // muted, it shows.
        if ((!isAllParticipantsMuted.value && muteAll.value) || !muteAll.value) {
            BottomSheetControlOption(
                optionIcon = Icons.Rounded.MicOff,
                optionTitle = stringResource(R.string.meeting_mute_all_text),
                clickAction = { muteAllAction() }
            )
        }
        // The trailing spacer keeps the last row off the navigation-bar inset edge.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Draws a fixed 56dp option row with a circular icon badge. Selection changes the badge and text
 * colours and adds a trailing Done tick.
 */
@Composable
fun SelectableOption(
    icon: ImageVector,
    selected: Boolean,
    optionName: String,
    clickAction: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable { clickAction() }
            .padding(16.dp, 12.dp, 16.dp, 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The selected row gets the darker badge fill and brighter content colour, so the active
        // choice stands out from the others.
        val backgroundColor = if (selected) darkSurface else darkSurfacePlus2
        val contentColor = if (selected) lightOnPrimary else darkOnSurfaceVariant
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(backgroundColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = icon,
                contentDescription = "$optionName icon",
                modifier = Modifier.size(16.dp),
                tint = contentColor
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // The weight lets long names, such as a Bluetooth device's, fill the space before the tick
        // and stay on the same line.
        Text(
            text = optionName,
            color = contentColor,
            modifier = Modifier.weight(2f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.15.sp
        )
        if (selected) {
            Icon(
                imageVector = Icons.Rounded.Done,
                modifier = Modifier.size(24.dp),
                contentDescription = "Selected icon",
                tint = cliqBlue
            )
        }
    }
}

/**
 * Shows the meeting link with a checkbox option, a copy action and a share action. Both actions
 * call onDismiss after doing their work.
 */
@Composable
fun ShareLinkBottomSheet(
    meetingLink: MutableState<String>,
    showCheckBoxLoading: MutableState<Boolean>,
    checkBoxState: MutableState<Boolean>,
    onCheckBoxChange: (Boolean) -> Unit,
    onDismiss:()->Unit,
    checkBoxTitle: String
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(bottom = true, start = true, end = true),
        verticalArrangement = Arrangement.Top
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The link is limited to two centred lines and clipped without an ellipsis beyond
            // that.
            Text(
                text = meetingLink.value,
                color = darkOnSurfaceVariant,
                modifier = Modifier
                    .padding(24.dp, 0.dp, 24.dp, 0.dp)
                    .fillMaxWidth()
                    .alpha(0.6f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.4.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                softWrap = true,
                maxLines = 2
            )
        }
        // The checkbox's new value is forwarded unchanged; loading and title come from the caller.
        BottomSheetCheckBoxOption(
            onCheckBoxStateChange = { onCheckBoxChange(it) },
            showCheckBoxLoading = showCheckBoxLoading,
            checkBoxState = checkBoxState.value,
            checkBoxTitle = checkBoxTitle
        )
        // The clipboard service is looked up from the current Context on each composition and
        // captured by the copy action below.
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying puts the link on the clipboard as plain text, shows a short toast, and then
        // closes the sheet.
        BottomSheetControlOption(
            optionIcon = Icons.Rounded.ContentCopy,
            optionTitle = stringResource(R.string.meeting_copy_link_text),
            clickAction = {
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText("simple text", meetingLink.value)
                )
                Toast.makeText(
                    context,
                    context.getString(R.string.meeting_url_copied_text),
                    Toast.LENGTH_SHORT
                ).show()
                onDismiss()
            },
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Sharing sends the link as text/plain through the system chooser, which has no title, and
        // then closes the sheet without waiting for the user's pick.
        BottomSheetControlOption(
            optionIcon = Icons.Rounded.Share,
            optionTitle = stringResource(R.string.meeting_share_text),
            clickAction = {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, meetingLink.value)
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, null)
                context.startActivity(shareIntent)
                onDismiss()
            },
        )
    }
}

// Each option of the more-controls sheet closes the sheet first, then acts; navigation runs on the
// main thread.
private suspend fun CoroutineScope.switchToGridView(dismiss: suspend CoroutineScope.() -> Unit, switchLayoutAction: () -> Unit) {
    // The suspend dismiss runs to completion before the layout switch starts.
    dismiss()
    // No dispatcher switch happens here, so switchLayoutAction runs on the Dispatchers.IO thread
    // that launched this coroutine, unlike the other helpers.
    switchLayoutAction()
}

/**
 * Closes the sheet, then toggles recording on the main thread. The same action starts or stops
 * recording, and the caller decides which.
 */
private suspend fun CoroutineScope.startStopRecording(dismiss: suspend CoroutineScope.() -> Unit, startStopRecordingAction: () -> Unit) {
    dismiss()
    // withContext suspends until the action returns, so the launched coroutine ends only after the
    // toggle.
    withContext(Dispatchers.Main) { startStopRecordingAction() }
}

/**
 * NavHostController.navigate has to be called on the main thread, so after dismissing, the helper
 * hops to Dispatchers.Main to open the add-participants route.
 */
private suspend fun CoroutineScope.addParticipants(dismiss: suspend CoroutineScope.() -> Unit, navController: NavHostController) {
    dismiss()
    withContext(Dispatchers.Main) { navController.navigate(GroupCallScreens.AddParticipantsScreen.route) }
}

/**
 * Dismisses the sheet, then opens the request list route on the main thread.
 */
private suspend fun CoroutineScope.openRequests(dismiss: suspend CoroutineScope.() -> Unit, navController: NavHostController) {
    dismiss()
    withContext(Dispatchers.Main) { navController.navigate(GroupCallScreens.RequestListScreen.route) }
}

/**
 * Dismisses the sheet, then opens the permissions route on the main thread.
 */
private suspend fun CoroutineScope.openPermissions(dismiss: suspend CoroutineScope.() -> Unit, navController: NavHostController) {
    dismiss()
    withContext(Dispatchers.Main) { navController.navigate(GroupCallScreens.PermissionsScreen.route) }
}
