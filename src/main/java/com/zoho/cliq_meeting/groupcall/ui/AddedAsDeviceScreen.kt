/*
 * Shows a connecting view while the model reports loading and the main meeting controls once it
 * does not, switching between the two with AnimatedContent driven by model.showLoading. When the
 * controls show, an effect keyed on four model states decides whether to stop speech listening,
 * warn with a popup, or start the audio recorder and speech listening. A modal bottom sheet for
 * picking the audio source is laid over both views, and its sheet state is shared with the content
 * builder. WavesAnimation draws three circles that grow and fade in a staggered, endlessly
 * repeating cycle.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue.Hidden
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PhoneAndroid
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.ui.components.AudioSelectBottomSheet
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.cliqBlue
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.headLineSmall
import com.zoho.cliq_meeting.groupcall.ui.theme.iconPrimaryState
import com.zoho.cliq_meeting.groupcall.ui.theme.iconSecondaryState
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.ringButtonDisabledContent
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Builds the whole screen from one AddAsDeviceViewModel taken from the nearest
 * ViewModelStoreOwner. model.init runs once when the screen enters composition. The back key
 * always finishes the hosting activity, whichever view is showing.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
fun AddedAsDeviceScreen(
    navController: NavHostController
) {
    // Throwing here stops composition when no owner is provided, so the model is never built
    // without a scope that keeps it across recompositions.
    val viewModelStoreOwner =
        LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val model: AddAsDeviceViewModel =
        viewModel(viewModelStoreOwner)
    // Keyed on Unit, so init runs once when the screen enters composition and not on later
    // recompositions.
    LaunchedEffect(key1 = Unit) {
        model.init()
    }
    val activity = LocalContext.current as Activity
    // Coroutines launched from this scope are cancelled only when the screen leaves composition,
    // not when an effect restarts.
    val coroutineScope = rememberCoroutineScope()
    // One sheet state, starting hidden, is handed both to AddedAsDeviceScreenContent and to
    // ModalBottomSheetLayout below, so both act on the same sheet.
    val state = rememberModalBottomSheetState(
        initialValue = Hidden,
    )
    // Enabled is fixed at true, so back never falls through to the navigation controller and
    // always finishes the activity.
    BackHandler(true) {
        activity.finish()
    }
    val context = LocalContext.current


    // During a transition AnimatedContent composes both the outgoing and incoming views, so the
    // lambda must branch on its showLoading parameter rather than reading the model again.
    AnimatedContent(targetState = model.showLoading.value,
        content = { showLoading ->
            if (showLoading) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = darkBackground)
                        .systemBarsPadding()
                ) {

                    // With enabled set to false this button shows the back icon but ignores taps,
                    // so its onClick does not run while the connecting view is up.
                    Button(
                        onClick = {
                            model.removeAsDevice()
                            activity.finish()
                        },
                        modifier = Modifier
                            .padding(start = 4.dp, top = 8.dp)
                            .size(48.dp),
                        enabled = false,
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                        contentPadding = PaddingValues(12.dp),
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_back),
                                contentDescription = "",
                                tint = iconSecondaryState
                            )
                        }
                    )
                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        text = stringResource(id = R.string.meeting_connecting_as_audio_device_text),
                        textAlign = TextAlign.Center,
                        color = lightOnPrimary,
                        style = headLineSmall,
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp)
                            .fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        textAlign = TextAlign.Center,
                        text = stringResource(id = R.string.meeting_other_device_wont_disconnect_text),
                        color = darkOnSurfaceVariant,
                        style = bodyMedium,
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp)
                            .alpha(0.6f)
                            .fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(80.dp))


                    // The 144 dp box stacks the spinner and the phone icon on the same center, so
                    // the icon sits inside the spinning ring.
                    Box(
                        Modifier
                            .size(144.dp)
                            .align(Alignment.CenterHorizontally),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            color = lightOnPrimary,
                            strokeWidth = 2.dp,
                            modifier = Modifier
                                .size(144.dp)
                                .align(Alignment.Center)
                        )

                        Icon(
                            imageVector = Icons.Rounded.PhoneAndroid,
                            contentDescription = "Phone Android Icon",
                            tint = cliqBlue,
                            modifier = Modifier
                                .size(48.dp)
                                .align(Alignment.Center)
                        )

                    }

                    // As the only weighted child, this spacer takes all height left over and
                    // pushes the disconnect button to the bottom of the column.
                    Spacer(modifier = Modifier.weight(2f))

                    // This tap only calls removeAsDevice. The activity stays open, unlike the back
                    // key.
                    Button(
                        modifier = Modifier
                            .padding(bottom = 32.dp)
                            .height(48.dp)
                            .align(Alignment.CenterHorizontally),
                        onClick = {
                            model.removeAsDevice()
                        },
                        shape = CircleShape,
                        enabled = true,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = lightError,
                            disabledBackgroundColor = darkBackground,
                            disabledContentColor = ringButtonDisabledContent,
                            contentColor = lightOnPrimary
                        ),
                        contentPadding = PaddingValues(horizontal = 38.dp, vertical = 14.dp),
                        content = {
                            Text(
                                text = stringResource(id = R.string.meeting_disconnect_as_audio_device_text),
                                style = bodyLarge,
                                color = iconPrimaryState
                            )
                        }
                    )

                }
            } else {


                // The block restarts whenever any of the four keys changes. Muted means listening
                // stops. Unmuted as SILENT or ON_DEMAND while the host has not restricted unmuting
                // shows the popup. Otherwise, with speech detection on, listening starts, and if
                // no case matches nothing happens.
                LaunchedEffect(
                    model.micMuted.value,
                    model.isSpeechDetectionEnabled.value,
                    model.currentMemberType.value,
                    model.isHostRestrictedUnMute.value,
                    block = {
                        if (model.micMuted.value) {
                            model.stopSpeechListening()
                        } else {
                            when {
                                (model.currentMemberType.value == MemberType.SILENT || model.currentMemberType.value == MemberType.ON_DEMAND) && !model.isHostRestrictedUnMute.value -> {
                                    // The description depends on the member type: SILENT gets the
                                    // observer text and ON_DEMAND gets the audio device text.
                                    showPopUp(
                                        context,
                                        activity,
                                        popUpType = PopUpType.INFORMATION,
                                        title = context.getString(R.string.meeting_disabled_mic_title),
                                        description =
                                        if (model.currentMemberType.value == MemberType.SILENT)
                                            context.getString(
                                                R.string.meeting_observer_disabled_mic_text
                                            )
                                        else
                                            context.getString(
                                                R.string.meeting_audio_device_disabled_mic_text
                                            ),
                                        buttonText = context.getString(R.string.meeting_okay)
                                    )
                                    // Set after the popup is requested, so the model can tell that
                                    // the warning was shown for this state.
                                    model.mutingPopupShown.value = true
                                }

                                // The recorder is set up on the screen's scope, not the effect's
                                // scope, so a key change does not cancel it partway.
                                // initializeAudioRecorder runs before startSpeechListening in the
                                // same coroutine.
                                model.isSpeechDetectionEnabled.value -> coroutineScope.launch {
                                    model.initializeAudioRecorder(context)
                                    model.startSpeechListening()
                                }

                            }
                        }

                    })

                // BoxWithConstraints exposes maxWidth and maxHeight here so the layout below can
                // be chosen from the space actually given.
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(darkBackground)
                        .navigationBarsPadding()
                ) {
                    // The content is built once for this box and reused by whichever branch is
                    // chosen, each branch running it inside its own BoxWithConstraints.
                    val content = AddedAsDeviceScreenContent(model, activity, coroutineScope, state)
                    // For 360 by 640 dp the height is greater, so the list layout is used. For 640
                    // by 360, or for equal sides, the Row layout is used.
                    if (isPortrait(this.maxWidth, this.maxHeight)) {
                        LazyColumn(
                            Modifier
                                .fillMaxSize()
                                .systemBarsPadding()
                        ) {
                            // fillParentMaxSize sizes the only item to the list's viewport, so the
                            // content measures against the full screen height.
                            item { BoxWithConstraints(Modifier.fillParentMaxSize()) { with(content) { invoke() } } }
                        }
                    } else
                        Row(
                            Modifier
                                .fillMaxSize()
                                .systemBarsPadding()
                        ) {
                            BoxWithConstraints(Modifier.fillMaxSize()) { with(content) { invoke() } }
                        }
                }
            }
        }
    )

    // The layout's own content is empty. It is a sibling drawn after AnimatedContent, so it adds
    // the sheet and its scrim on top of whichever view is showing.
    ModalBottomSheetLayout(
        sheetContent = {
            AudioSelectBottomSheet(model.selectedAudioSource, model.bluetoothDeviceName, updateCurrentAudioState = {
                model.updateCurrentAudioState(it)
                coroutineScope.launch {
                    // hide suspends, so it needs a coroutine launched from the non-suspending
                    // click callback.
                    state.hide()
                }
            })
        },

        sheetState = state,
        sheetShape = RoundedCornerShape(12.dp),
        sheetBackgroundColor = darkSurfacePlus3,
        content = {}
    )


}

/**
 * Each of the three waves animates from 0 to 1 over 4000 ms, then restarts. That value sets both
 * the circle's fade and its growth, so at 0.5 a circle is half transparent with radius
 * minDimension/2.
 */
@Composable
fun WavesAnimation(color: Color, ratio: Float, orientation: Int) {
    // Each Animatable is remembered, so the list built on every recomposition holds the same
    // instances and the LaunchedEffect keys below stay stable.
    val waves = listOf(
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) }
    )
    // With RepeatMode.Restart each wave jumps back to 0 after reaching 1 instead of shrinking
    // back.
    val animation = infiniteRepeatable<Float>(
        animation = tween<Float>(4000, easing = FastOutLinearInEasing),
        repeatMode = RepeatMode.Restart
    )
    // Each wave starts one second after the previous one
    waves.forEachIndexed { index, animatable ->
        LaunchedEffect(animatable) {
            // Index 0 starts at once, index 1 after 1000 ms and index 2 after 2000 ms, spreading
            // the three waves a quarter-cycle apart.
            delay(index * 1000L)
            // An infinite repeatable never finishes, so this call suspends until the effect is
            // cancelled when the composable leaves composition.
            animatable.animateTo(1f, animation)
        }
    }
    // Reading each value during composition subscribes WavesAnimation to every animation frame, so
    // it recomposes and redraws as the waves move.
    val dys = waves.map { it.value }

    Box(
        contentAlignment = Alignment.Center
    ) {
        // Each wave gets its own full-size Canvas stacked in the same Box, so the three circles
        // overlap at one center.
        dys.forEach { dy ->

            Canvas(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // The alpha falls linearly as the wave grows: dy of 0.25 draws at 0.75
                        // opacity, and dy of 1 is fully transparent.
                        alpha = 1 - dy
                    }
            ) {
                val centerWidth = size.width / (2)
                // A ratio of 2 centers the circle vertically. With a height of 800 and a ratio of
                // 4 the center is at 200, so larger ratios move it up.
                val centerHeight = size.height / ratio
                // Waves grow up to five times the base radius as they fade out
                val dzOf = 1 + dy * 4

                // In landscape the ratio is ignored. The circle centers at the vertical middle and
                // at width/4.7 across, so a width of 940 puts it at x 188.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The radius grows from minDimension/6 at dy 0 to five times that at dy 1. On
                    // a 600 px square canvas that is 100 px up to 500 px.
                    drawCircle(
                        color,
                        radius = size.minDimension / 6 * dzOf,
                        center = Offset(size.width / 4.7f, size.height / 2)
                    )
                } else
                    drawCircle(color, radius = size.minDimension / 6 * dzOf, center = Offset(centerWidth, centerHeight))
            }
        }
    }
}

// Taller than wide counts as portrait.
private fun isPortrait(maxWidth: Dp, maxHeight: Dp): Boolean = maxHeight > maxWidth
