package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material.icons.rounded.ArrowDownward
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.FiberManualRecord
import androidx.compose.material.icons.rounded.FrontHand
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.People
import androidx.compose.material.icons.rounded.Videocam
import androidx.compose.material.icons.rounded.VideocamOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zoho.av_core.constants.AudioSource
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.components.GhostButton
import com.zoho.cliq_meeting.groupcall.ui.components.PrimaryControlPanel
import com.zoho.cliq_meeting.groupcall.ui.components.ToolTipSpeech
import com.zoho.cliq_meeting.groupcall.ui.components.WavesAnimationSpeechDetection
import com.zoho.cliq_meeting.groupcall.ui.m3components.Material3TopAppBar
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.ui.theme.cliqBlue
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSurface
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightSurface
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.labelSmall
import com.zoho.cliq_meeting.R
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KFunction

/**
 * Draws the call overlay: a reconnecting cover, and, while showScrim is true, the top bar,
 * hand-raise controls, host snackbars, the request badge and, in portrait, the bottom control
 * panel. The states are passed as MutableState so that reading .value here recomposes this
 * function when they change.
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
    // Readers recompose only when the VIDEO test flips, not on every groupCallType write. remember
    // has no key, so this derived state keeps reading the groupCallType instance passed on first
    // composition.
    val showVideoIcon = remember {
        derivedStateOf {
            (groupCallType.value == GroupCallType.VIDEO)
        }
    }
    // This composable must be hosted in an Activity, or the cast throws. The Activity is needed
    // because the navigation icon calls finish().
    val context = LocalContext.current as Activity
    val configuration = LocalConfiguration.current
    val coRoutineScope = rememberCoroutineScope()
    val systemUi = rememberSystemUiController()
    // Orientation controls both the system bars and the layout. Portrait puts the mic, camera and
    // other controls in the bottom panel. Landscape puts them in the top bar.
    val isPortrait = configuration.orientation ==  Configuration.ORIENTATION_PORTRAIT

    // SideEffect runs after every committed composition. In portrait the system bars are shown; in
    // landscape they are hidden.
    SideEffect {
        systemUi.setSystemBarsVisible(isPortrait)
    }

    // Covers the call whenever audio is reconnecting or the network is down, fading in and out
    // over 500 ms.
    AnimatedVisibility(
        visible = isAudioReconnecting.value || !isNetworkConnected.value,
        modifier = Modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
        exit = fadeOut(animationSpec = tween(durationMillis = 500))
    ) {

        // alpha comes before background, so the 0.8 opacity dims the backdrop, the spinner and the
        // text alike.
        Box(modifier = Modifier
            .fillMaxSize()
            .alpha(0.8f)
            .background(darkBackground),
            contentAlignment = Alignment.Center
        ){
            Column(horizontalAlignment = Alignment.CenterHorizontally){
                CircularInfiniteProgressBar(modifier = Modifier.size(40.dp), color = lightOnPrimary, showBackGroundLand = true)
                Spacer(modifier = Modifier.height(16.dp))
                // When both flags are set, the waiting-for-network text wins over reconnecting.
                Text(
                    text = stringResource(id = if(!isNetworkConnected.value)R.string.meeting_waiting_for_network_text else R.string.meeting_reconnecting_text),
                    color = lightOnPrimary,
                    style = bodyLarge
                )
            }
        }
    }

    if (showScrim.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(start = true, end = true, bottom = true)
        ) {
            // This when is an expression, so adding an AudioSource value forces a branch here.
            // NONE and EARPHONE share the handset icon.
            val audioIcon = when (selectedAudioSource.value) {
                AudioSource.NONE -> Icons.Filled.PhoneInTalk
                AudioSource.SPEAKER -> Icons.Filled.VolumeUp
                AudioSource.EARPHONE -> Icons.Filled.PhoneInTalk
                AudioSource.BLUETOOTH -> Icons.Filled.Bluetooth
            }
            // Holds the position reported by onExpand. (0, 0) means no position has been reported
            // yet. The state lives inside the showScrim branch, so it resets when the scrim hides.
            var offset = remember { mutableStateOf(Offset(0f, 0f)) }
            // The gradient runs from 0x99 alpha (153/255, about 60%) to alpha 0, because 0x1B1B1B
            // has no alpha byte. Tapping the bar opens the participant list. The navigation icon
            // finishes the Activity.
            Material3TopAppBar(
                meetingTitle.value,
                Modifier.background(
                    Brush.verticalGradient(listOf(Color(0x991B1B1B), Color(0x1B1B1B)))
                ),
                Modifier.clickable(enabled = true) {
                    navController.navigate(GroupCallScreens.ParticipantListScreen.route)
                },
                navigationIcon = {
                    Spacer(Modifier.height(4.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The spacer sits inside the condition, so no gap is left when the
                        // indicator is hidden.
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
                        // A 4 dp dot separates the timer from the participant count.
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
                expandMore = Icons.Rounded.ExpandMore,
                onNavigationClick = {
                    context.finish()
                },
                actions = {
                    if (isPortrait) {
                        // In portrait the top bar holds only the audio-source and request-list
                        // buttons. The audio action receives the context of
                        // rememberCoroutineScope, whose job is cancelled when this composable
                        // leaves composition.
                        IconButton(
                            onClick = { audioSelectClickAction(coRoutineScope.coroutineContext) },
                            modifier = Modifier.size(48.dp)
                        ) { Icon(imageVector = audioIcon, contentDescription = null) }
                        // This request-list entry shows for every role in portrait. The floating
                        // badge below needs HOST and at least one request.
                        IconButton(
                            onClick = {
                                navController.navigate(GroupCallScreens.RequestListScreen.route)
                            },
                            modifier = Modifier.size(48.dp)
                        ) {
                            Icon(imageVector = Icons.Rounded.People, contentDescription = null)
                        }
                    } else {

                        // The mic can look three ways. Unmuted is a white icon on transparent.
                        // Muted is a red icon. Muted while speaking is a white icon on the error
                        // colour, to flag speech that nobody hears.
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

                        // Waves draw in a 56 dp circular box behind the buttons. The 4 dp start
                        // and top insets centre the 48 dp mic button in it: 4 + 48 + 4 = 56.
                        Box {
                            Box(modifier = Modifier
                                .size(56.dp)
                                .clip(CircleShape)) {
                                // Waves depend only on isSpeaking, not on micMuted.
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
                                    // The camera toggle appears only in video calls. A muted
                                    // camera shows the off icon in red.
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
                                    // The same audio-source action as the portrait button, with
                                    // the same coroutine context.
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
                onExpand = { offset.value = it }
            )

            // Shift the tooltip slightly away from the reported mic position
            val toolTipOffsetX = with(LocalDensity.current) { 16.dp.toPx() }
            // Example: at density 2.0 this gives 32 px across and 16 px down. toInt() truncates
            // any fraction.
            val toolTipOffsetY = with(LocalDensity.current) { 8.dp.toPx() }

            // The tooltip shows only in landscape, while speaking, once onExpand has reported a
            // position. Because of the &&, a real position with x or y exactly 0 is treated as
            // unreported and hides the tooltip.
            if(isSpeaking.value && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && (offset.value.x !=0f && offset.value.y != 0f)){
                ToolTipSpeech(
                    offset = IntOffset(
                        offset.value.x.toInt() + toolTipOffsetX.toInt(),
                        offset.value.y.toInt() + toolTipOffsetY.toInt()
                    ),
                    text = stringResource(id = R.string.meeting_you_are_on_mute),
                    above = true
                )

            }

            // Silent members get one button that toggles between raising and lowering the hand.
            if (memberType.value == MemberType.SILENT) {

                var bgColor = cliqBlue
                var handIcon = Icons.Rounded.FrontHand
                var handText = stringResource(R.string.meeting_raise_hand_text)
                var snackbarText = stringResource(R.string.meeting_raise_hand_snackbar_text)
                // The colour, icon, label, snackbar text and click action all switch only when
                // raisedHand.value changes. This button does not write that state itself.
                var lambda = raiseHand
                if (raisedHand.value) {
                    bgColor = lightError
                    handIcon = Icons.Rounded.ArrowDownward
                    handText = stringResource(R.string.meeting_lower_hand_text)
                    snackbarText = stringResource(R.string.meeting_lower_hand_snackbar_text)
                    lambda = lowerHand
                }

                // The 80 dp bottom padding keeps the hand button and its snackbar clear of the
                // bottom of the screen, where the control panel sits in portrait.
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

                    // The snackbar text follows raisedHand, so it describes the current hand state
                    // rather than the one at the moment the snackbar opened.
                    if (silentUserSnackBarVisibleState.value) {
                        Spacer(modifier = Modifier.height(16.dp))
                        Snackbar(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            action = {
                                GhostButton(
                                    modifier = Modifier,
                                    color = lightError,
                                    text = stringResource(R.string.meeting_dismiss_text),
                                    onClick = dismissSilentUserSnackBar,
                                    contentPadding = PaddingValues(4.dp)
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
            // Mute-all and unmute-all are exclusive, and mute-all wins if both are set. The
            // unmute-restricted snackbar is independent and can stack beneath either.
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
                                color = lightError,
                                text = stringResource(R.string.meeting_dismiss_text),
                                onClick = dismissMuteAllSnackBar,
                                contentPadding = PaddingValues(4.dp)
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
                                color = lightError,
                                text = stringResource(R.string.meeting_dismiss_text),
                                onClick = dismissUnMuteAllSnackBar,
                                contentPadding = PaddingValues(4.dp)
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
                // The cast to () -> Unit holds only if the passed function reference takes no
                // arguments, apart from a bound receiver. Otherwise it throws when the snackbar
                // composes.
                if(unMuteRestrctSnackbarVisibleState.value){
                    Spacer(modifier = Modifier.height(16.dp))
                    Snackbar(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        action = {
                            GhostButton(
                                modifier = Modifier,
                                color = lightError,
                                text = stringResource(R.string.meeting_dismiss_text),
                                onClick = dismissUnMuteRestrctSnackBar as () -> Unit,
                                contentPadding = PaddingValues(4.dp)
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
            // The floating request button shows only to a HOST with at least one pending request.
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
                        // Counts above 99 are capped for the badge: 99 shows "99", 100 shows
                        // "99+".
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
            // The bottom panel exists only in portrait. The fourth flag is true for any role other
            // than MEMBER, or when the grid-switch feature is on. The empty lambda makes that
            // action a no-op here. The last two flags are true for non-silent members. The
            // next-to-last one is also true for a silent member while the unmute-all snackbar is
            // visible.
            if (isPortrait) {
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
