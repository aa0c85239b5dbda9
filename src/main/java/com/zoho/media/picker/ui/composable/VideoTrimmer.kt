/*
 * Draws a horizontal video trimming bar: an outer bordered box, a draggable selection slider
 * inside it, two edge handles and an optional progress line. All pixel geometry lives in
 * VideoTrimmerState. The composables here read its pixel fields, converted to dp, and forward raw
 * horizontal drag deltas to its onDragCenter, onDragStart and onDragEnd methods. Each drag reports
 * the resulting start and end times through onSelectionChanged, clamped to zero and totalDuration.
 * On each composition updateInitialValues is called before the slider is drawn, and the slider
 * reads the widths and offsets it sets.
 */
package com.zoho.media.picker.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A composable function to display the video trimmer.
 *
 * @param state The state of the video trimmer.
 * @param modifier The modifier for the video trimmer composable function.
 * @param colors The color scheme for the video trimmer.
 * @param cornerSize The corner size of the video trimmer and its slider.
 * @param borderStroke The border stroke of the video trimmer container.
 * @param sliderBorderStroke The border stroke of the video slider.
 * @param onSelectionChanged Called with the selected start and end time.
 * @param background Optional content drawn behind the slider.
 */
@Composable
fun VideoTrimmer(
    state: VideoTrimmerState,
    modifier: Modifier = Modifier,
    colors: VideoTrimmerColors = defaultVideoTrimmerColors(),
    cornerSize: CornerSize = CornerSize(8.dp),
    borderStroke: BorderStroke = BorderStroke(2.dp, Color.Black),
    sliderBorderStroke: BorderStroke = BorderStroke(2.dp, Color.Yellow),
    onSelectionChanged: ((Long, Long) -> Unit)? = null,
    background: @Composable (BoxScope.() -> Unit)? = null,
) {
    // BoxWithConstraints supplies constraints.maxWidth, which VideoTrimmerImpl turns into the
    // track width in pixels; fillMaxSize makes that the caller's available width.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
    ) {
        VideoTrimmerImpl(
            scope = this,
            state = state,
            colors = colors,
            cornerSize = cornerSize,
            sliderBorderStroke = sliderBorderStroke,
            borderStroke = borderStroke,
            onSelectionChanged = onSelectionChanged,
            background = background
        )
    }
}

/**
 * Pushes the measured sizes into the state, then stacks the optional background and the slider
 * inside one clipped, bordered, rounded container. It returns before any of this, drawing nothing,
 * when either duration is zero or negative.
 */
@Composable
private fun VideoTrimmerImpl(
    scope: BoxWithConstraintsScope,
    state: VideoTrimmerState,
    colors: VideoTrimmerColors,
    cornerSize: CornerSize,
    borderStroke: BorderStroke,
    sliderBorderStroke: BorderStroke,
    onSelectionChanged: ((Long, Long) -> Unit)? = null,
    background: @Composable (BoxScope.() -> Unit)? = null,
) {
    // If total duration <= 0 ms or max selection duration <= 0 ms, draw nothing.
    if (state.totalDuration <= 0 || state.maxSelectionDuration <= 0) return

    // Initial calculation for trimmer width.
    with(LocalDensity.current) {
        // The handle touch width of 32dp is handed to the state in pixels, so the state and
        // DrawHandle work in the same units.
        val handleWidth = 32.dp.toPx()
        // The usable width subtracts the border inset on both sides, using the same width / 1.3f
        // that DrawSlider pads by. For example, a 2dp border gives about 1.54dp per side, so at
        // density 2 a 1000px maxWidth leaves about 993.85px.
        val initialWidth = scope.constraints.maxWidth - (borderStroke.width / 1.3f * 2).toPx()
        // This runs during composition, so the state is refreshed with the current width every
        // time this recomposes.
        state.updateInitialValues(initialWidth, handleWidth)
    }

    // Draws video slider container and video slider composable.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(cornerSize))
            .border(borderStroke, RoundedCornerShape(cornerSize))
            .background(colors.backgroundColor, RoundedCornerShape(cornerSize))
    ) {
        // The background is emitted before DrawSlider, so in Box order the slider is drawn on top
        // of it.
        background?.invoke(this)
        DrawSlider(
            state = state,
            colors = colors,
            borderStroke = borderStroke,
            cornerSize = cornerSize,
            sliderBorderStroke = sliderBorderStroke,
            onSelectionChanged = onSelectionChanged,
        )
    }

    // Invoke onSelectionChanged for initial selection start/end time.
    LaunchedEffect(state.totalDuration) {
        // The effect is keyed on totalDuration, so this initial report reruns only when the total
        // duration changes, not after drags. Unset times are resolved through getSelectionTime.
        val (startTime, endTime) = getSelectionTime(state)
        onSelectionChanged?.invoke(startTime, endTime)
    }
}

@Composable
private fun VideoTrimmerPreview() {
    // The positional values are a 60s total, a 1s minimum, a 30s maximum, a 0 to 10s selection and
    // a visible progress line.
    VideoTrimmer(
        state = VideoTrimmerState(60000, 1000, 30000, 0L, 10000L, true),
        modifier = Modifier
            .padding(16.dp)
            .requiredHeight(48.dp)
    )
}

@Composable
fun rememberVideoTrimmerState(
    totalDuration: Long,
    minSelectionDuration: Long = 1000,
    maxSelectionDuration: Long = 30000,
    startTime: Long = 0L,
    endTime: Long = 30000L,
    showProgress: Boolean = false,
    key: String? = null
): VideoTrimmerState {
    // The initializer runs only when no saved or remembered value exists, so later argument values
    // are not applied to an existing state. The Saver carries the state across recreation.
    return rememberSaveable(key = key, saver = VideoTrimmerState.Saver) {
        VideoTrimmerState(
            totalDuration = totalDuration,
            minSelectionDuration = minSelectionDuration,
            maxSelectionDuration = maxSelectionDuration,
            startTime = startTime,
            endTime = endTime,
            showProgress = showProgress
        )
    }
}

@Composable
private fun DrawSlider(
    state: VideoTrimmerState,
    colors: VideoTrimmerColors,
    borderStroke: BorderStroke,
    cornerSize: CornerSize,
    sliderBorderStroke: BorderStroke,
    onSelectionChanged: ((Long, Long) -> Unit)?,
) {
    val startOffset = with(LocalDensity.current) { state.sliderStartOffsetX.toDp() }
    val sliderWidth = with(LocalDensity.current) { state.sliderWidthPx.toDp() }

    // The offset moves the slider to the start position, and the padding insets it by the same
    // border amount used for initialWidth. requiredWidth fixes the slider width to the state's
    // value even if the parent constraints differ.
    Box(
        modifier = Modifier
            .offset(startOffset)
            .padding((borderStroke.width / 1.3f))
            .fillMaxHeight()
            .requiredWidth(sliderWidth)
            .clip(RoundedCornerShape(cornerSize))
            .border(sliderBorderStroke, RoundedCornerShape(cornerSize))
            .background(colors.sliderBackgroundColor, RoundedCornerShape(cornerSize))
            .pointerInput(Unit) {
                // Dragging the slider body moves the whole selection; onDragCenter turns the pixel
                // delta into new start and end times.
                detectHorizontalDragGestures { change, dragAmount ->
                    val (start, end) = state.onDragCenter(dragAmount)
                    // Only the reported values are clamped; for example, (-20, 9980) is reported
                    // as (0, 9980). The state's own values are left as returned.
                    onSelectionChanged?.invoke(start.coerceAtLeast(0), end.coerceAtMost(state.totalDuration))
                }
            }
    ) {
        // The progress line is composed only when showProgress is set; its x position comes from
        // state.progressOffsetX.
        if (state.showProgress) {
            val progressOffsetX = with(LocalDensity.current) { state.progressOffsetX.toDp() }
            DrawProgress(progressOffsetX, colors.progressColor)
        }

        DrawHandle(
            scope = this,
            colors = colors,
            state = state,
            isStart = true,
        ) {
            // Start-handle drags resize from the left edge through onDragStart, and the report is
            // clamped the same way as a center drag.
            val (start, end) = state.onDragStart(it)
            onSelectionChanged?.invoke(start.coerceAtLeast(0), end.coerceAtMost(state.totalDuration))
        }

        DrawHandle(
            scope = this,
            colors = colors,
            state = state,
            isStart = false,
        ) {
            // End-handle drags resize from the right edge through onDragEnd.
            val (start, end) = state.onDragEnd(it)
            onSelectionChanged?.invoke(start.coerceAtLeast(0), end.coerceAtMost(state.totalDuration))
        }
    }
}

@Composable
private fun DrawProgress(
    xOffset: Dp,
    color: Color,
) {
    // The progress spacer is a 2dp full-height line placed xOffset from the slider's left edge.
    Spacer(
        modifier = Modifier
            .requiredWidth(2.dp)
            .fillMaxHeight()
            .offset(xOffset)
            .background(color)
    )
}

/**
 * Each handle box is the smaller of minSliderWidthPx and requiredMinWidthPx and is shifted outward
 * by half its width, so it straddles the slider edge. For example, with 32dp the start handle
 * spans -16dp to 16dp from the left edge. Each handle takes its own drag gestures and passes the
 * raw delta to onDrag.
 */
@Composable
private fun DrawHandle(
    scope: BoxScope,
    colors: VideoTrimmerColors,
    state: VideoTrimmerState,
    isStart: Boolean,
    onDrag: (Float) -> Unit,
) {
    val direction = if (isStart) Alignment.CenterStart else Alignment.CenterEnd
    with(LocalDensity.current) {
        val size = state.minSliderWidthPx.coerceAtMost(state.requiredMinWidthPx).toDp()
        val offsetX = if (isStart) -(size / 2) else (size / 2)
        val handleModifier = with(scope) {
            Modifier
                .fillMaxHeight()
                .requiredWidth(size)
                .offset(offsetX)
                .pointerInput(Unit) {
                    detectHorizontalDragGestures { _, dragAmount ->
                        onDrag(dragAmount)
                    }
                }
                .align(direction)
        }

        val edgePadding = 4.dp
        // The visible bar is pushed back inward by edgePadding plus half the handle. With a 32dp
        // handle that is 20dp, which cancels the -16dp shift and leaves the bar 4dp inside the
        // slider edge.
        val xOffset = edgePadding + (size / 2)

        Box(modifier = handleModifier) {
            // The grip is a 3dp pill-shaped bar, inset 14dp from the top and bottom and aligned to
            // the same side as its handle.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = 14.dp)
                    .offset(x = if (isStart) xOffset else -xOffset)
                    .clip(RoundedCornerShape(50))
                    .requiredWidth(3.dp)
                    .align(direction)
                    .background(colors.handleColor)
            )
        }
    }
}

/**
 * Creates a [VideoTrimmerColors] with the colors for it's inner parts.
 */
@Composable
fun defaultVideoTrimmerColors(
    backgroundColor: Color = Color.Black,
    sliderBackgroundColor: Color = Color(0x99081524),
    handleColor: Color = Color.White,
    progressColor: Color = Color(0xFFFFD700)
): VideoTrimmerColors {
    return VideoTrimmerColors(
        backgroundColor = backgroundColor,
        sliderBackgroundColor = sliderBackgroundColor,
        handleColor = handleColor,
        progressColor = progressColor,
    )
}

/**
 * A value of -1 marks an unset time. The start falls back to 0, and the end falls back to
 * maxSliderWidthPx divided by unitWidthPx, truncated by toLong. For example, 900px with a
 * unitWidthPx of 0.03 gives 30000.
 */
private fun getSelectionTime(state: VideoTrimmerState): Pair<Long, Long> {
    val startTime = if (state.startTime == -1L) 0L else state.startTime
    val endTime = if (state.endTime == -1L) (state.maxSliderWidthPx / state.unitWidthPx).toLong() else state.endTime

    return startTime to endTime
}
