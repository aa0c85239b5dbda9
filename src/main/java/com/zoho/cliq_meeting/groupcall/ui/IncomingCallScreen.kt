/*
 * Builds the incoming group call screen in Compose. IncomingCallScreen reads the call details from
 * IncomingCallScreenViewModel, picks the audio or video label and passes everything to
 * IncomingCallContainer. The container lays out a backdrop circle, the profile picture, the
 * network name, a chip, the title and the accept and decline controls. IncomingCallButtonsBlock
 * turns taps and drags on each button into animated circle radii and calls the caller's accept or
 * decline callback, while ShowButtonAnim draws the idle pulsing rings. Accepting stops the ring
 * and navigates onward; declining notifies the view model and finishes the activity, which also
 * happens when the view model sets stopIncomingRing.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.ui.components.DarkCustomChipSet
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.IncomingCallScreenViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Places an accept button at the start and a decline button at the end, each with two canvas
 * circles behind it whose radii follow animated targets. Both buttons share runButtonAnim and job,
 * so pressing or dragging one also hides the idle pulse behind the other.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun IncomingCallButtonsBlock(
    modifier: Modifier,
    acceptCallAction: () -> Unit,
    declineCallAction: () -> Unit,
) {
    // True while no press or drag is in progress; it gates ShowButtonAnim behind both buttons.
    var runButtonAnim by remember { mutableStateOf(true) }

    // Targets are radii in pixels; animateFloatAsState eases the drawn radius toward each new
    // target instead of jumping to it.
    val acceptButtonBigCircleAnimTargetState = remember { mutableStateOf(0f) }
    val acceptButtonSmallCircleAnimTargetState = remember { mutableStateOf(0f) }
    val acceptButtonBigCircleAnimFloatState = animateFloatAsState(targetValue = acceptButtonBigCircleAnimTargetState.value)
    val acceptButtonSmallCircleAnimFloatState = animateFloatAsState(targetValue = acceptButtonSmallCircleAnimTargetState.value)

    // Holds the coroutine started on ACTION_DOWN so that release, other events or drag end can
    // cancel it; one variable serves both buttons.
    var job by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
    ) {
        // The accept slot is 72 dp, with 40 dp start and 64 dp bottom padding, centred vertically
        // at the start of the row.
        Box(
            modifier = modifier
                .padding(start = 40.dp, bottom = 64.dp)
                .size(72.dp)
                .align(Alignment.CenterStart),
            contentAlignment = Alignment.Center
        ) {
            // Larger grey circle drawn at the Canvas centre; its radius is 0 at rest, so nothing
            // shows until a press or drag raises the target.
            Canvas(modifier = Modifier.size(200.dp)) {
                drawCircle(
                    radius = acceptButtonBigCircleAnimFloatState.value,
                    center = center,
                    color = Color(0xFF515457)
                )
            }
            // Inner dark disc; with no center given, drawCircle also uses the Canvas centre. Its
            // radius grows with drag distance.
            Canvas(modifier = Modifier.size(72.dp)) {
                drawCircle(
                    radius = acceptButtonSmallCircleAnimFloatState.value,
                    color = Color(0xFF25292D)
                )
            }

            if (runButtonAnim) {
                ShowButtonAnim()
            }
            // Accept Button
            Button(
                onClick = acceptCallAction,
                modifier = Modifier
                    .size(56.dp)
                    .pointerInput(Unit) {
                        // Drag start raises both targets to 1 px and hides the pulse. Each drag
                        // step adds the length of that step's delta to the small circle's target,
                        // so a step of (3, 4) px adds 5 px, and steps totalling 60 px leave a 61
                        // px target. Drag end collapses both circles, fires acceptCallAction,
                        // restores the pulse and clears the job.
                        detectDragGestures(
                            onDragStart = {
                                acceptButtonBigCircleAnimTargetState.value = 1f
                                acceptButtonSmallCircleAnimTargetState.value = 1f
                                runButtonAnim = false
                            },
                            onDragEnd = {
                                acceptButtonSmallCircleAnimTargetState.value = 0f
                                acceptButtonBigCircleAnimTargetState.value = 0f
                                acceptCallAction()
                                runButtonAnim = true
                                job?.cancel()
                                job = null
                            },
                            onDrag = { _, dragAmount ->
                                acceptButtonSmallCircleAnimTargetState.value += dragAmount.getDistance()
                            }
                        )
                    }
                    .pointerInteropFilter {
                        // Receives raw MotionEvents. DOWN starts the pressed state, UP resets both
                        // circles and the pulse, and any other action, such as a move or cancel,
                        // only cancels the pending job.
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // The coroutine sets the big-circle target and hides the pulse,
                                // then waits 1000 ms. Cancelling it during the wait only ends the
                                // delay; the state it set stays until UP or drag end resets it.
                                job = scope.launch {
                                    acceptButtonBigCircleAnimTargetState.value = 1f
                                    runButtonAnim = false
                                    delay(1000)
                                }
                            }

                            MotionEvent.ACTION_UP -> {
                                acceptButtonBigCircleAnimTargetState.value = 0f
                                acceptButtonSmallCircleAnimTargetState.value = 0f
                                runButtonAnim = true
                                job?.cancel()
                                job = null
                            }

                            else -> {
                                job?.cancel()
                                job = null
                            }
                        }
                        // Returning true marks each event as handled by this filter.
                        true
                    },
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF00CDAC),
                    contentColor = lightOnPrimary
                ),
                contentPadding = PaddingValues(12.dp)
            ) {
                Icon(
                    imageVector = CliqImages.call_hold_answer_controls_start_v2,
                    contentDescription = "hold_call_accept",
                    modifier = Modifier.size(32.dp)
                )
            }
        }

        // Decline targets mirror the accept ones, following the same rule: 0 at rest and 1 px on
        // press or drag start.
        val declineButtonBigCircleAnimTargetState = remember { mutableStateOf(0f) }
        val declineButtonSmallCircleAnimTargetState = remember { mutableStateOf(0f) }
        val declineButtonBigCircleAnimFloatState = animateFloatAsState(targetValue = declineButtonBigCircleAnimTargetState.value)
        val declineButtonSmallCircleAnimFloatState = animateFloatAsState(targetValue = declineButtonSmallCircleAnimTargetState.value)

        // The decline slot mirrors the accept slot at the end edge, with 40 dp end and 64 dp
        // bottom padding.
        Box(
            modifier = Modifier
                .padding(start = 0.dp, end = 40.dp, top = 0.dp, bottom = 64.dp)
                .size(72.dp)
                .align(Alignment.CenterEnd),
            contentAlignment = Alignment.Center
        ) {

            Canvas(modifier = Modifier.size(200.dp)) {
                drawCircle(
                    radius = declineButtonBigCircleAnimFloatState.value,
                    center = center,
                    color = Color(0xFF515457)
                )
            }
            Canvas(modifier = Modifier.size(72.dp)) {
                drawCircle(
                    radius = declineButtonSmallCircleAnimFloatState.value,
                    color = Color(0xFF25292D)
                )
            }
            // Reads the same runButtonAnim flag, so a press on either button stops both pulses.
            if (runButtonAnim) {
                ShowButtonAnim()
            }
            // Decline Button
            Button(
                onClick = declineCallAction,
                modifier = Modifier
                    .size(56.dp)
                    .pointerInput(Unit) {
                        // Same drag handling as the accept button, except that the small circle
                        // here tracks this button's drag and drag end fires declineCallAction.
                        detectDragGestures(
                            onDragStart = {
                                declineButtonBigCircleAnimTargetState.value = 1f
                                declineButtonSmallCircleAnimTargetState.value = 1f
                                runButtonAnim = false
                            },
                            onDragEnd = {
                                declineButtonSmallCircleAnimTargetState.value = 0f
                                declineButtonBigCircleAnimTargetState.value = 0f
                                declineCallAction()
                                runButtonAnim = true
                                job?.cancel()
                                job = null
                            },
                            onDrag = { _, dragAmount ->
                                declineButtonSmallCircleAnimTargetState.value += dragAmount.getDistance()
                            }
                        )
                    }
                    .pointerInteropFilter {
                        // Same raw-event handling as the accept button, but it writes the decline
                        // targets while sharing the single job variable.
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> {
                                job = scope.launch {
                                    declineButtonBigCircleAnimTargetState.value = 1f
                                    runButtonAnim = false
                                    delay(1000)
                                }
                            }

                            MotionEvent.ACTION_UP -> {
                                declineButtonBigCircleAnimTargetState.value = 0f
                                declineButtonSmallCircleAnimTargetState.value = 0f
                                runButtonAnim = true
                                job?.cancel()
                                job = null
                            }

                            else -> {
                                job?.cancel()
                                job = null
                            }
                        }
                        true
                    },
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = lightError,
                    contentColor = lightOnPrimary
                ),
                contentPadding = PaddingValues(12.dp)
            ) {
                Icon(
                    imageVector = CliqImages.call_hold_answer_controls_decline_v2,
                    contentDescription = "hold_call_end",
                    modifier = Modifier.size(32.dp)
                )
            }
        }
    }

}

/**
 * Stacks three layers in a full-size box. The first is a backdrop circle and picture column placed
 * at 33.75% of the available height. The second is a top column with the call chip and meeting
 * title below the status bar. The third is the button block aligned to the bottom start.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun IncomingCallContainer(
    chipsetText: String,
    meetingName: String,
    hostName: String,
    networkName: String,
    chatId:String?,
    onCallAttendAction: () -> Unit,
    onCallDeclineAction: () -> Unit,
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground)
    ) {

        // For example, a maxHeight of 800 dp gives a 270 dp offset, and the picture column is
        // padded down by that amount.
        val topOffset = maxHeight * 0.3375f
        val topOffsetPx = with(LocalDensity.current) { topOffset.toPx() }
        // Vertical centre of the 96.dp profile picture
        val profilePicCenterY = with(LocalDensity.current) { 48.dp.toPx() } + topOffsetPx
        // Background canvas centred on the profile picture
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The radius equals half the canvas width, so the disc spans the full width and is
            // centred on the picture. With an 800 dp height at density 2.0, its centre sits at 96
            // + 540 = 636 px.
            drawCircle(
                color = Color(0xFF25292D),
                radius = center.x,
                center = Offset(center.x, profilePicCenterY)
            )
        }
        Column(
            modifier = Modifier
                .padding(top = topOffset)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // User Profile Pic
            Box(modifier = Modifier.size(96.dp)) {
                // The 96 dp box bounds the picture, which is clipped to a circle and outlined in
                // the background colour.
                MeetingUserDp(
                    profileId = chatId ?: "",
                    profileName = "#",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .border(1.dp, darkBackground, CircleShape),
                    Alignment.Center,
                    ContentScale.Crop,
                    true,
                    1.0f,
                    96,
                    null,
                    false
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Network name, kept to one line and ellipsized when too long.
            Text(
                text = networkName,
                color = Color(0xFFA2A6AC),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Meeting Information
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 32.dp,
                    bottom = 56.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The chip shows the call type text next to a lock icon.
            DarkCustomChipSet(
                chipsetText,
                false,
                Icons.Rounded.Lock,
                lightOnPrimary
            )
            Spacer(modifier = Modifier.height(40.dp))
            MeetingTitle(meetingName = meetingName, hostName = hostName)
            Spacer(modifier = Modifier.height(48.dp))
        }

        // Accept/Decline Call Buttons
        IncomingCallButtonsBlock(
            modifier = Modifier.align(Alignment.BottomStart),
            acceptCallAction = onCallAttendAction,
            declineCallAction = onCallDeclineAction
        )

    }
}

/**
 * Design-time preview with sample text, no chatId and no-op callbacks.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class)
@Preview(
    showBackground = true
)
@Composable
fun IncomingCallPreview() {
    IncomingCallContainer(
        chipsetText = "Cliq audio meeting",
        meetingName = "#test_channel- 20 December",
        hostName = "Alex Sample",
        networkName = "Example Network Ltd.,",
        chatId=null,
        onCallAttendAction = {},
        onCallDeclineAction = {}
    )
}

/**
 * Connects the view model to IncomingCallContainer and handles the two outcomes, accept and
 * decline.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun IncomingCallScreen(navController: NavController) {
    val incomingCallScreenViewModel: IncomingCallScreenViewModel = viewModel()
    // Null when the context is not an Activity, in which case the finish calls below are skipped.
    val activity = LocalContext.current as? Activity
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so init runs once when the screen first enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        incomingCallScreenViewModel.init()
    }
    // Checked on each composition: once the view model reports stopIncomingRing, the hosting
    // activity is finished.
    if (incomingCallScreenViewModel.stopIncomingRing && activity != null) {
        activity.finish()
    }
    // Any call type other than VIDEO gets the audio label.
    val callTypeText = if (incomingCallScreenViewModel.callType == GroupCallType.VIDEO) {
        stringResource(R.string.meeting_video_text)
    } else {
        stringResource(R.string.meeting_audio_text)
    }
    // Decline calls declineCall before finishing the activity, so the view model is notified
    // before the screen closes.
    IncomingCallContainer(
        chipsetText = "Cliq $callTypeText Meeting",
        meetingName = incomingCallScreenViewModel.meetingTitle,
        hostName = incomingCallScreenViewModel.hostName,
        networkName = incomingCallScreenViewModel.networkName,
        chatId = incomingCallScreenViewModel.chatId,
        onCallAttendAction = {
            scope.launch {
                // stopIncomingCallRing runs in a coroutine while navigation proceeds at once, so
                // the next screen can appear before the ring has stopped.
                stopIncomingCallRing(incomingCallScreenViewModel, activity)
            }
            navController.navigate(GroupCallScreens.StartMeetingStep2Screen.route) {

            }
        },
        onCallDeclineAction = {
            incomingCallScreenViewModel.declineCall()
            activity?.finish()

        }
    )
}

/**
 * Two centred single-line texts: the meeting name in 24 sp and, after an 8 dp gap, the hosted-by
 * string formatted with hostName.
 */
@Composable
fun MeetingTitle(
    meetingName: String,
    hostName: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = meetingName,
            color = lightOnPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.meeting_incoming_call_hosted_by_text, hostName),
            color = Color(0xFFA2A6AC),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * A circle filled with lightOnSurfaceVariant with callTypeIcon centred at 48 dp. The caller's
 * modifier sets the overall size.
 */
@Composable
fun ProfilePic(
    modifier: Modifier,
    callTypeIcon: ImageVector,
    userProfilePic: @Composable () -> Unit,

    ) {
    // The inner circle fills whatever size the caller's modifier gives the outer box, so only the
    // icon keeps a fixed size.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .background(lightOnSurfaceVariant)
                .align(Alignment.BottomEnd),
            contentAlignment = Alignment.Center
        ) {
            // Tinted lightOnPrimary against the lightOnSurfaceVariant circle.
            Icon(
                modifier = Modifier.size(48.dp),
                imageVector = callTypeIcon,
                contentDescription = ("hashtag_icon"),
                tint = lightOnPrimary
            )
        }
    }
}

/**
 * Pulsing idle rings drawn behind each button while runButtonAnim is true.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ShowButtonAnim() {
    // Starts visible. When runButtonAnim turns false this composable leaves composition and drops
    // the state, so the next pulse starts visible again.
    var showAcceptCallBorder by remember { mutableStateOf(true) }

    // Keyed on the flag, so each flip restarts the effect and the flag toggles every 1000 ms for
    // as long as this composable is shown.
    LaunchedEffect(showAcceptCallBorder) {
        delay(1000)
        showAcceptCallBorder = showAcceptCallBorder.not()
    }

    // The 2000 ms scale tween is longer than the 1000 ms toggle period, so each scale-in or
    // scale-out is reversed about halfway instead of completing.
    AnimatedVisibility(
        visible = showAcceptCallBorder,
        enter = scaleIn(
            animationSpec = tween(durationMillis = 2000),
            initialScale = 0f
        ),
        exit = scaleOut(
            animationSpec = tween(durationMillis = 2000),
            targetScale = 0f
        )
    ) {
        // Fixed radii of 100 and 36 pixels, unlike the animated circles in the buttons block,
        // which start at 0.
        Canvas(modifier = Modifier.size(200.dp)) {
            drawCircle(
                radius = 100f,
                center = center,
                color = Color(0xFF515457)
            )
        }
        Canvas(modifier = Modifier.size(72.dp)) {
            drawCircle(
                radius = 36f,
                color = Color(0xFF25292D)
            )
        }

    }
}
