/*
 * Builds the Compose control bars for a group call: a primary row of round 48 dp buttons (mic,
 * video, camera-off, reactions, end call, more) and a secondary full-width bar (mic, camera-off,
 * end call). The panels keep no call state of their own; they read MutableState values the caller
 * owns and hand every tap back through callback lambdas, and the end-call and more buttons also
 * pass the coroutine context of a scope remembered in the button. While isSpeaking is true, the
 * primary panel stacks a pulsing-circle animation and a speech-bubble tooltip with the row. The
 * tooltip is positioned from the row's measured position in its parent. All colors come from the
 * theme package.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import android.content.res.Configuration
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.VideocamOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.navigationBarsPadding
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.ui.theme.*
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay

/**
 * Round bordered icon button for the primary panel. The enabled flag drives the Material disabled
 * colors and the border color together. Button itself ignores taps while enabled is false, so
 * onClickAction only runs for an enabled button.
 */
@Composable
internal fun CustomPrimaryControlPanelButton(
    buttonSize: Dp = 48.dp,
    enabled: Boolean,
    icon: ImageVector,
    onClickAction: () -> Unit
) {
    // When disabled, the border takes the same color as the enabled background.
    val borderColor = if (enabled) lightOnSurfaceVariant else darkSurfacePlus3
    Button(
        onClick = onClickAction,
        modifier = Modifier.size(buttonSize),
        enabled = enabled,
        shape = CircleShape,
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = darkSurfacePlus3,
            contentColor = lightOnPrimary,
            disabledBackgroundColor = darkBackground,
            disabledContentColor = ringButtonDisabledContent
        ),
        contentPadding = PaddingValues(12.dp)
    ) {
        Icon(
            imageVector = icon,
            contentDescription = "custom_primary_control_panel_button_icon",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Elevation is removed, so this button draws flat with no shadow.
 */
@Composable
internal fun EndCallButton(onClickAction: (CoroutineContext) -> Unit) {
    // The scope is cancelled when this button leaves composition. Work a handler launches with the
    // passed context is therefore cancelled along with it.
    val coroutineScope = rememberCoroutineScope()
    Button(
        onClick = { onClickAction(coroutineScope.coroutineContext) },
        modifier = Modifier.size(48.dp),
        elevation = null,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = lightError,
            contentColor = lightOnPrimary
        ),
        contentPadding = PaddingValues(12.dp),
        content = ControlPanelsLambdas.lambda3
    )
}

/**
 * Draws the primary mic toggle with a plain clickable Box instead of a Button, so the speaking
 * state can recolor it. Unlike the Material buttons, enabled only changes the look here. clickable
 * gets no enabled argument, so taps still reach onMicStatusChanged when the button is disabled.
 */
@Composable
internal fun MicButton(
    buttonSize: Dp,
    enabled: Boolean,
    micMuted: Boolean,
    onMicStatusChanged: () -> Unit,
    isSpeaking: Boolean
) {
    // The when order matters. !micMuted is tested first, so isSpeaking changes the colors only
    // while muted. Unmuted gives a dark fill; muted and speaking gives a solid error-red fill;
    // muted and silent gives a light fill with a red icon.
    var backgroundColor = when {
        !micMuted -> darkSurfacePlus3
        isSpeaking -> lightError
        else -> lightOnPrimary
    }
    var iconTint = when {
        !micMuted -> lightOnPrimary
        isSpeaking -> lightOnPrimary
        else -> lightError
    }
    var borderColor = when {
        !micMuted -> darkSurfaceVariant
        isSpeaking -> lightError
        else -> lightOnPrimary
    }
    val icon = if (micMuted) Icons.Rounded.MicOff else Icons.Rounded.Mic
    // iconAlpha is a val, and Kotlin's definite assignment needs it set exactly once on each
    // branch below.
    val iconAlpha: Float
    // A disabled button gets a fixed, dimmed look
    if (!enabled) {
        borderColor = darkSurfacePlus3
        iconTint = lightError
        backgroundColor = lightOnSurface
        iconAlpha = 0.4f
    } else {
        iconAlpha = 1f
    }
    // The remembered interaction source with indication = null removes the ripple, so pressing
    // gives no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order: background and border are drawn on the full buttonSize circle, then 12 dp of
    // padding leaves a 24 dp area for the icon when the size is 48 dp. The click target is the
    // square bounds, not just the circle.
    Box(
        modifier = Modifier
            .size(buttonSize)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onMicStatusChanged() }
            )
            .background(backgroundColor, shape = CircleShape)
            .border(1.dp, borderColor, CircleShape)
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = icon,
            contentDescription = "mic_icon",
            modifier = Modifier
                .size(24.dp)
                .alpha(iconAlpha),
            tint = iconTint
        )
    }
}

/**
 * Same look as ReactionsButton, but the tap passes the context of a composition-scoped coroutine
 * scope, as EndCallButton does.
 */
@Composable
internal fun MoreButton(onClickAction: (CoroutineContext) -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    Button(
        onClick = { onClickAction(coroutineScope.coroutineContext) },
        modifier = Modifier.size(48.dp),
        shape = CircleShape,
        border = BorderStroke(1.dp, lightOnSurfaceVariant),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = darkSurfacePlus3,
            contentColor = lightOnPrimary
        ),
        contentPadding = PaddingValues(12.dp),
        content = ControlPanelsLambdas.lambda4
    )
}

/**
 * Lays out the main call controls. Mic and end call always appear; the other buttons follow the
 * show flags. Video and camera-off share videoButtonEnabled. The MutableState parameters are read
 * during composition, so changing them recomposes the panel.
 */
@Composable
internal fun PrimaryControlPanel(
    modifier: Modifier = Modifier,
    showVideoButton: Boolean,
    showVideoOffButton: Boolean,
    showReactionsButton: Boolean,
    showMoreButton: Boolean,
    micMuted: MutableState<Boolean>,
    micClickAction: () -> Unit,
    videoClickAction: () -> Unit,
    videoOffClickAction: () -> Unit,
    reactionsClickAction: () -> Unit,
    endCallClickAction: (CoroutineContext) -> Unit,
    moreClickAction: (CoroutineContext) -> Unit,
    camMuted: MutableState<Boolean>,
    videoButtonEnabled: Boolean,
    micButtonEnabled: Boolean,
    isSpeaking: MutableState<Boolean>
) {
    // The camera-off button adds one more button to the row, so the gap shrinks from 32 to 22 dp
    // when it is shown.
    val horizontalArrangement: Arrangement.Horizontal = if (showVideoOffButton) {
        Arrangement.spacedBy(22.dp)
    } else {
        Arrangement.spacedBy(32.dp)
    }
    // The children stack at the box's top-start in declaration order. The wave animation paints
    // first, then the tooltip, then the button row on top.
    BoxWithConstraints(
        modifier = modifier,
        content = {
            // To move the tooltip once the user is on mute
            val density = LocalDensity.current
            val micButtonSize = with(density) { 48.dp.toPx() }
            val tooltipTextEdgeSpace = with(LocalDensity.current) { 16.dp.toPx() }

            val panelParentSize = remember { mutableStateOf(Offset(0f, 0f)) }

            if (isSpeaking.value) {
                // The isFromMic variant draws in a 64 dp circle-clipped box. This composable is
                // removed when isSpeaking turns false, which is what lets its one-shot animation
                // replay on the next speech.
                WavesAnimationSpeechDetection(
                    color = lightError,
                    orientation = Configuration.ORIENTATION_PORTRAIT,
                    isFromMic = true
                )
            }

            if (isSpeaking.value && (panelParentSize.value.x != 0f && panelParentSize.value.y != 0f)) {
                // panelParentSize holds the row's top-left position, not a size. Example at
                // density 2: row at (20, 300) px, mic size 96 px, edge space 32 px gives x = 20 +
                // 48 − 32 = 36 and y = 300 − 96 = 204. The tooltip's arrow is centred 16 dp from
                // its start, so the arrow lands over the mic button's centre, one button height
                // above the row. The zero check waits for the first layout callback, but it also
                // hides the tooltip if the row truly sits at x or y 0.
                val tooltipPosition = IntOffset(panelParentSize.value.x.toInt() + micButtonSize.toInt() / 2 - tooltipTextEdgeSpace.toInt(), panelParentSize.value.y.toInt() - micButtonSize.toInt())
                ToolTipSpeech(offset = tooltipPosition, text = stringResource(id = R.string.meeting_you_are_on_mute), arrowUpside = false)
            }

            Row(
                modifier = modifier.then(Modifier.onGloballyPositioned { coordinates ->
                    panelParentSize.value = coordinates.positionInParent()
                }),
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The mic is always the first, leftmost button; the tooltip offset above assumes
                // it sits at the row's start.
                MicButton(
                    buttonSize = 48.dp,
                    enabled = micButtonEnabled,
                    micMuted = micMuted.value,
                    onMicStatusChanged = micClickAction,
                    isSpeaking = isSpeaking.value
                )
                if (showVideoButton) {
                    VideoButton(enabled = videoButtonEnabled, onClickAction = videoClickAction)
                }
                if (showVideoOffButton) VideoOffButton(
                    enabled = videoButtonEnabled,
                    videoOff = camMuted.value,
                    onVideoOffStatusChanged = videoOffClickAction
                )
                if (showReactionsButton) ReactionsButton(reactionsClickAction)
                // End call is shown unconditionally; only the buttons around it depend on flags.
                EndCallButton(endCallClickAction)
                if (showMoreButton) MoreButton(moreClickAction)
            }
        }
    )
}

/**
 * Same bordered style as MoreButton, but the callback takes no coroutine context.
 */
@Composable
internal fun ReactionsButton(onClickAction: () -> Unit) {
    Button(
        onClick = { onClickAction() },
        modifier = Modifier.size(48.dp),
        shape = CircleShape,
        border = BorderStroke(1.dp, lightOnSurfaceVariant),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = darkSurfacePlus3,
            contentColor = lightOnPrimary
        ),
        contentPadding = PaddingValues(12.dp),
        content = ControlPanelsLambdas.lambda2
    )
}

/**
 * Simplified bottom bar. The camera-off button appears only for video calls, and mic and end call
 * are always present.
 */
@Composable
internal fun SecondaryControlPanel(
    micMuted: MutableState<Boolean>,
    groupCallType: MutableState<GroupCallType>,
    micClickAction: () -> Unit,
    videoOffClickAction: () -> Unit,
    endCallClickAction: (CoroutineContext) -> Unit,
    camMuted: MutableState<Boolean>
) {
    // remember has no key, so the derived state stays bound to the groupCallType instance passed
    // on first composition. It recomputes only when that state's value changes.
    val showVideoOffButton = remember {
        derivedStateOf {
            groupCallType.value == GroupCallType.VIDEO
        }
    }
    // background comes before navigationBarsPadding, so the bar color also fills the inset area
    // under the system navigation bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(darkSurfacePlus2)
            .navigationBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.Top
        ) {
            SecondaryPanelMicButton(micMuted = micMuted.value, onClickAction = micClickAction)
            if (showVideoOffButton.value) {
                SecondaryPanelVideoOffButton(
                    onClickAction = videoOffClickAction,
                    camMuted = camMuted.value
                )
            }
            // Reuses the primary panel's end-call button, including its composition-scoped
            // coroutine context.
            EndCallButton(endCallClickAction)
        }
    }
}

/**
 * Flat, borderless secondary-panel button on darkSurfacePlus1; its icon comes from
 * ControlPanelsLambdas.lambda6.
 */
@Suppress("unused")
@Composable
internal fun SecondaryPanelMessageButton(onClickAction: () -> Unit) {
    Button(
        onClick = { onClickAction() },
        modifier = Modifier.size(48.dp),
        elevation = null,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = darkSurfacePlus1,
            contentColor = lightOnPrimary
        ),
        contentPadding = PaddingValues(12.dp),
        content = ControlPanelsLambdas.lambda6
    )
}

/**
 * Colors invert when muted: a light fill with an error-red icon instead of a dark fill with a
 * light icon. Button is always enabled here because no enabled argument is passed.
 */
@Composable
internal fun SecondaryPanelMicButton(
    micMuted: Boolean,
    onClickAction: () -> Unit
) {
    val backgroundColor = if (micMuted) lightOnPrimary
    else darkSurfacePlus1
    val contentColor = if (micMuted) lightError
    else lightOnPrimary
    Button(
        onClick = { onClickAction() },
        modifier = Modifier.size(48.dp),
        elevation = null,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = darkBackground,
            disabledContentColor = ringButtonDisabledContent
        ),
        contentPadding = PaddingValues(12.dp)
    ) {
        Icon(
            imageVector = if (micMuted) Icons.Rounded.MicOff else Icons.Rounded.Mic,
            contentDescription = "secondary_panel_mic_icon",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Same flat secondary style as SecondaryPanelMessageButton, with content from
 * ControlPanelsLambdas.lambda5.
 */
@Suppress("unused")
@Composable
internal fun SecondaryPanelReactionsButton(onClickAction: () -> Unit) {
    Button(
        onClick = { onClickAction() },
        modifier = Modifier.size(48.dp),
        elevation = null,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = darkSurfacePlus1,
            contentColor = lightOnPrimary
        ),
        contentPadding = PaddingValues(12.dp),
        content = ControlPanelsLambdas.lambda5
    )
}

/**
 * The icon is always the camera-off glyph. Only the fill and icon colors show whether the camera
 * is muted, using the same inversion as SecondaryPanelMicButton.
 */
@Composable
internal fun SecondaryPanelVideoOffButton(
    onClickAction: () -> Unit,
    camMuted: Boolean
) {
    val backgroundColor = if (camMuted) lightOnPrimary
    else darkSurfacePlus1
    val contentColor = if (camMuted) lightError
    else lightOnPrimary
    Button(
        onClick = { onClickAction() },
        modifier = Modifier.size(48.dp),
        elevation = null,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = darkBackground,
            disabledContentColor = ringButtonDisabledContent
        ),
        contentPadding = PaddingValues(12.dp)
    ) {
        Icon(
            imageVector = Icons.Rounded.VideocamOff,
            contentDescription = "secondary_panel_video_icon",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Displays a speech bubble-like tooltip with the given text and an arrow at its start,
 * placed either at the top or at the bottom of the tooltip.
 *
 * @param offset An optional offset for positioning the tooltip.
 * @param text The text to be displayed within the tooltip.
 * @param arrowUpside A boolean indicating whether the arrow should be positioned at the top (true) or the bottom (false).
 */
@Composable
internal fun ToolTipSpeech(
    offset: IntOffset? = null,
    text: String,
    arrowUpside: Boolean
) {
    // The lambda form of offset applies the shift at placement time. A null offset leaves the
    // tooltip where its parent puts it.
    val tooltipModifier = if (offset != null) {
        Modifier.offset { offset }
    } else {
        Modifier
    }
    // The outer Box sizes itself to the bubble, its largest child, and the arrow is laid out
    // inside those bounds.
    Box(
        modifier = tooltipModifier
    ) {
        // The arrow is a 16 dp square shifted 8 dp in, so its centre sits 16 dp from the start.
        // Rotated 45°, its diagonal is about 22.6 dp, so a corner pokes roughly 3.3 dp past the
        // bubble's top or bottom edge. It is declared before the bubble, so the bubble covers the
        // rest of the square and only that point shows.
        Box(
            modifier = Modifier
                .align(if (arrowUpside) Alignment.TopStart else Alignment.BottomStart)
                .offset(x = 8.dp)
                .size(16.dp)
                .rotate(45f)
                .background(
                    lightOnSurfaceVariant,
                    RoundedCornerShape(0.5.dp)
                )
        )
        Box(
            modifier = Modifier
                .background(
                    lightOnSurfaceVariant,
                    RoundedCornerShape(8.dp)
                )
                .padding(12.dp)
        ) {
            // Text inside the speech bubble
            Text(
                text = text,
                color = lightOnPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Round bordered button with the same border and disabled handling as
 * CustomPrimaryControlPanelButton. Button blocks taps while enabled is false.
 */
@Composable
internal fun VideoButton(
    enabled: Boolean,
    onClickAction: () -> Unit
) {
    val borderColor = if (enabled) lightOnSurfaceVariant else darkSurfacePlus3
    Button(
        onClick = { onClickAction() },
        modifier = Modifier.size(48.dp),
        enabled = enabled,
        shape = CircleShape,
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = darkSurfacePlus3,
            contentColor = lightOnPrimary,
            disabledBackgroundColor = darkBackground,
            disabledContentColor = ringButtonDisabledContent
        ),
        contentPadding = PaddingValues(12.dp)
    ) {
    }
}

/**
 * Camera-off counterpart of MicButton without the speaking state. It is muted-looking (light fill,
 * red icon) when videoOff is true. As in MicButton, enabled only restyles it, and taps still reach
 * onVideoOffStatusChanged.
 */
@Composable
internal fun VideoOffButton(
    buttonSize: Dp = 48.dp,
    enabled: Boolean,
    videoOff: Boolean,
    onVideoOffStatusChanged: () -> Unit
) {
    var backgroundColor = when {
        !videoOff -> darkSurfacePlus3
        else -> lightOnPrimary
    }
    var iconTint = when {
        !videoOff -> lightOnPrimary
        else -> lightError
    }
    var borderColor = when {
        !videoOff -> darkSurfaceVariant
        else -> lightOnPrimary
    }
    // Assigned once on each branch, as in MicButton.
    val iconAlpha: Float
    // A disabled button gets a fixed, dimmed look
    if (!enabled) {
        borderColor = darkSurfacePlus3
        iconTint = lightError
        backgroundColor = lightOnSurface
        iconAlpha = 0.4f
    } else {
        iconAlpha = 1f
    }
    // No indication is given, so there is no ripple on press.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .size(buttonSize)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onVideoOffStatusChanged
            )
            .background(backgroundColor, shape = CircleShape)
            .border(1.dp, borderColor, CircleShape)
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Rounded.VideocamOff,
            contentDescription = "video_icon",
            modifier = Modifier
                .size(24.dp)
                .alpha(iconAlpha),
            tint = iconTint
        )
    }
}

/**
 * Draws three concentric circles that grow and fade once. Each Animatable moves from 0.25 to 1.
 * Radius is minDimension/6 × (4g + 1), so it grows from a third of the canvas's smaller side to
 * five sixths of it, while alpha goes from 0.75 to 0. The flags pick the box size and timing, and
 * isFromMic wins if both are true.
 */
@Composable
internal fun WavesAnimationSpeechDetection(
    color: Color,
    orientation: Int,
    isFromAddDevice: Boolean = false,
    isFromMic: Boolean = false
) {
    // The count must stay constant, because remember is called inside the List builder. A changing
    // count would shift composition slots.
    val circlesQuantity = 3
    val circlesInitialGrowPercent = 0.25f

    // Create a list of animatables for each circle animation
    val circleAnimatables = List(circlesQuantity) {
        // The animatables are remembered, so recomposition keeps their progress instead of
        // restarting at 0.25.
        remember {
            Animatable(circlesInitialGrowPercent)
        }
    }

    // Launch effects to animate each circle independently with a delay
    if (isFromAddDevice.not().and(isFromMic.not())) {
        // Default branch: circle i starts after i × 850 ms and grows for 1300 ms, so the three
        // finish at 1300, 2150 and 3000 ms.
        circleAnimatables.forEachIndexed { index, circleAnimatable ->
            LaunchedEffect(circleAnimatable) {
                delay(index * 850L)
                circleAnimatable.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = 1300,
                        easing = FastOutLinearInEasing
                    )
                )
            }
        }

        // Get the current animation values
        val circlesGrowthPercents = circleAnimatables.map { it.value }
        // This Box has no size, so the fillMaxSize canvases take the incoming maximum constraints.
        // The drawing is not clipped.
        Box(
            modifier = Modifier
        ) {
            // Draw the growing circles
            circlesGrowthPercents.forEach { growthPercent ->
                Canvas(modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // This will change the circle transparency based on its size
                        alpha = 1 - growthPercent
                    }
                ) {
                    // The circle is centred in the canvas. Example: a 300 px square canvas gives
                    // radii from 100 px at 0.25 up to 250 px at 1.
                    drawCircle(
                        color = color,
                        radius = size.minDimension / 6 * ((growthPercent * 4) + 1),
                        center = Offset(
                            x = (if (orientation == Configuration.ORIENTATION_LANDSCAPE) size.width else size.width) / 2f,
                            y = size.height / 2f
                        )
                    )
                }
            }
        }
    } else {
        if (isFromMic) {
            // Mic branch: circles start at 0, 800 and 1600 ms and grow for 1000 ms each, all done
            // by 2600 ms.
            circleAnimatables.forEachIndexed { index, circleAnimatable ->
                LaunchedEffect(circleAnimatable) {
                    delay(index * 800L)
                    circleAnimatable.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(
                            durationMillis = 1000,
                            easing = FastOutLinearInEasing
                        )
                    )
                }
            }

            // Get the current animation values
            val circlesGrowthPercents = circleAnimatables.map { it.value }
            // Circle clip at 64 dp. At density 2 (128 px), the radius reaches the 64 px clip edge
            // once growth reaches 0.5, after which the circle fills the whole disc while it fades.
            Box(
                modifier = Modifier.size(64.dp).clip(CircleShape)
            ) {
                // Draw the growing circles
                circlesGrowthPercents.forEach { growthPercent ->
                    Canvas(
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer {
                                // This will change the circle transparency based on its size
                                alpha = 1 - growthPercent
                            }
                    ) {
                        drawCircle(
                            color = color,
                            radius = size.minDimension / 6 * ((growthPercent * 4) + 1),
                            center = Offset(
                                x = (if (orientation == Configuration.ORIENTATION_LANDSCAPE) size.width else size.width) / 2f,
                                y = size.height / 2f
                            )
                        )
                    }
                }
            }
        } else {
            // Remaining case, isFromAddDevice alone: same timing as the mic branch, drawn in an
            // unclipped 144 dp box.
            circleAnimatables.forEachIndexed { index, circleAnimatable ->
                LaunchedEffect(circleAnimatable) {
                    delay(index * 800L)
                    circleAnimatable.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(
                            durationMillis = 1000,
                            easing = FastOutLinearInEasing
                        )
                    )
                }
            }

            // Get the current animation values
            val circlesGrowthPercents = circleAnimatables.map { it.value }
            // Without a clip, circles larger than half of 144 dp are still limited by the canvas
            // bounds when drawn.
            Box(
                modifier = Modifier.size(144.dp)
            ) {
                // Draw the growing circles
                circlesGrowthPercents.forEach { growthPercent ->
                    Canvas(
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer {
                                // This will change the circle transparency based on its size
                                alpha = 1 - growthPercent
                            }
                    ) {
                        drawCircle(
                            color = color,
                            radius = size.minDimension / 6 * ((growthPercent * 4) + 1),
                            center = Offset(
                                x = (if (orientation == Configuration.ORIENTATION_LANDSCAPE) size.width else size.width) / 2f,
                                y = size.height / 2f
                            )
                        )
                    }
                }
            }
        }
    }
}
