package com.zoho.media.picker.ui.composable

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import kotlin.math.max

/**
 * A state holder for the [VideoTrimmer] composable.
 *
 * This class is responsible for managing the internal state of the video trimmer, including the selection duration,
 * progress, and UI values. It provides methods to update the state and calculate the corresponding UI dimensions.
 *
 * @param totalDuration The total duration of the video.
 * @param minSelectionDuration The minimum allowed duration for the trim selection.
 * @param maxSelectionDuration The maximum allowed duration for the trim selection.
 * @param startTime The initial start time of the selection window.
 * @param endTime The initial end time of the selection window.
 * @param showProgress A flag to show or hide the progress indicator.
 */
class VideoTrimmerState(
    totalDuration: Long,
    minSelectionDuration: Long,
    maxSelectionDuration: Long,
    startTime: Long,
    endTime: Long,
    showProgress: Boolean,
) {
    /** The total duration of the video. */
    @PublishedApi
    internal var totalDurationInternal by mutableStateOf(totalDuration)
        private set
    /** The minimum allowed duration for a trim selection. */
    @PublishedApi
    internal var minSelectionDurationInternal by mutableStateOf(minSelectionDuration)
        private set
    /** The maximum allowed duration for a trim selection. */
    @PublishedApi
    internal var maxSelectionDurationInternal by mutableStateOf(maxSelectionDuration)
        private set
    /** The current start time of the trim selection. */
    @PublishedApi
    internal var startTimeInternal by mutableStateOf(startTime)
        private set
    /** The current end time of the trim selection. */
    @PublishedApi
    internal var endTimeInternal by mutableStateOf(endTime)
        private set
    /** The current progress position of the video. */
    private var progressInternal by mutableStateOf(0L)
    /** A flag to control the visibility of the progress indicator. */
    var showProgress by mutableStateOf(showProgress)

    // ---- UI effects
    /** A flag that is set to `true` when the user has interacted with the selection window. */
    @VideoTrimmerInternalApi
    internal var selectionChanged = false

    // ---- UI values
    /** The available width of the track sample in pixels. */
    @VideoTrimmerInternalApi
    internal var availableTrackWidthPx by mutableStateOf(0f)
    /** The minimum required width for the trim slider in pixels. */
    @VideoTrimmerInternalApi
    internal var requiredMinWidthPx by mutableStateOf(0f)
    /** The width of a single unit of time on the track in pixels. */
    @VideoTrimmerInternalApi
    internal var unitWidthPx by mutableStateOf(0f)
    /** The calculated maximum width of the slider based on [maxSelectionDurationInternal]. */
    @VideoTrimmerInternalApi
    internal var maxSliderWidthPx by mutableStateOf(0f)
    /** The calculated minimum width of the slider based on [minSelectionDurationInternal]. */
    @VideoTrimmerInternalApi
    internal var minSliderWidthPx by mutableStateOf(0f)
    /** The starting X-offset of the trim slider in pixels. */
    @VideoTrimmerInternalApi
    internal var sliderStartOffsetX by mutableStateOf(0f)
    /** The current width of the trim slider in pixels. */
    @VideoTrimmerInternalApi
    internal var sliderWidthPx by mutableStateOf(0f)
    /** The X-offset for the progress indicator in pixels. */
    @VideoTrimmerInternalApi
    internal var progressOffsetX by mutableStateOf(0f)

    /**
     * The start time of the selection window.
     */
    val startTime get() = startTimeInternal
    /** The end time of the selection window. */
    val endTime get() = endTimeInternal
    /** The minimum allowed duration for a trim selection. */
    val minSelectionDuration get() = minSelectionDurationInternal
    /** The maximum allowed duration for a trim selection. */
    val maxSelectionDuration get() = maxSelectionDurationInternal

    /**
     * The total duration of the media. When you change the length of the media
     * via this property, the [state][VideoTrimmerState] recomputes its internal values.
     */
    var totalDuration
        get() = totalDurationInternal
        set(value) {
            totalDurationInternal = value
            calculateValues()
        }

    /**
     * The position of the static indicator on the track view that tracks playback.
     */
    var progress
        get() = progressInternal
        set(value) {
            // Every progress update recomputes all derived pixel values, not just the indicator
            // offset.
            progressInternal = value
            calculateValues()
        }

    /**
     * Calculates all state values based on the current state of the component.
     */
    private fun calculateValues() {
        // Float divided by Long gives pixels per time unit. For example, a 600 px track over a
        // total of 60000 gives 0.01. Until updateInitialValues supplies a width, the track width
        // is 0, so this is 0 and every pixel value below is 0 too.
        unitWidthPx = availableTrackWidthPx / totalDuration
        // The max width is capped at the track width, so a max duration longer than the video
        // still fits. For example, a max of 30000 at 0.01 gives 300 px.
        maxSliderWidthPx = (maxSelectionDuration * unitWidthPx).coerceAtMost(availableTrackWidthPx)
        // The minimum width is the larger of the min-duration width and the required width, and
        // neither may exceed the max width. For example, at 0.01 a minimum of 1000 gives 10 px, a
        // required width of 48 gives 48 px, and with a max of 300 the result is 48 px.
        minSliderWidthPx = max(minSelectionDuration * unitWidthPx, requiredMinWidthPx.coerceAtMost(maxSliderWidthPx)).coerceAtMost(maxSliderWidthPx)

        sliderStartOffsetX = startTime * unitWidthPx
        // An untouched selection with endTime 0 opens at full max width. Any other selection is
        // first clamped to the allowed durations, then scaled, then clamped again to the pixel
        // bounds.
        sliderWidthPx = when {
            // Set the slider to its default and maximum length on first frame
            !selectionChanged && endTime == 0L -> maxSliderWidthPx
            // Normalize the time durations
            else -> (endTime - startTime).coerceIn(minSelectionDuration, maxSelectionDuration) * unitWidthPx
        }.coerceIn(minSliderWidthPx, maxSliderWidthPx)

        progressOffsetX = progress * unitWidthPx
    }

    /**
     * Handles a drag gesture on the center of the slider, moving the entire selection window.
     * The window's length is preserved.
     *
     * @param dragOffset The horizontal drag distance in pixels.
     * @return A [Pair] of `Long`s representing the calculated (Start Time, End Time).
     */
    @VideoTrimmerInternalApi
    internal fun onDragCenter(dragOffset: Float): Pair<Long, Long> {
        // Calculate new start offset and ensure it stays within bounds
        val newOffsetX = (sliderStartOffsetX + dragOffset)
            .coerceIn(0f, availableTrackWidthPx - sliderWidthPx)

        // Convert pixel offsets to time and return as a new state
        val newStartTime = newOffsetX / unitWidthPx
        // The end is derived from the current width, so the window length is kept, within
        // truncation.
        val newEndTime = newStartTime + (sliderWidthPx / unitWidthPx)
        // Once set, an endTime of 0 is no longer treated as an unset selection in calculateValues.
        // This is a plain field, so setting it does not trigger recomposition.
        selectionChanged = true

        // Both ends are truncated separately, so their difference can be one less than the width
        // in time units. None of these drag handlers write the selection; they only return the
        // proposed times.
        return newStartTime.toLong() to newEndTime.toLong()
    }

    /**
     * Handles a drag gesture on the end handle of the slider, adjusting the duration of the selection.
     * The start time remains fixed unless the slider would exceed its maximum width.
     *
     * @param dragOffset The horizontal drag distance in pixels.
     * @return A [Pair] of `Long`s representing the calculated (Start Time, End Time).
     */
    @VideoTrimmerInternalApi
    internal fun onDragEnd(dragOffset: Float): Pair<Long, Long> {
        var newWidth = sliderWidthPx + dragOffset
        selectionChanged = true

        var newStartTime: Float
        var newEndTime: Float
        if (newWidth > maxSliderWidthPx) {
            // Past max width, the end stops at the start offset plus the max width, while the
            // start is pushed by the overflow. The start is capped so a max-width window still
            // ends inside the track.
            val extraWidth = newWidth - maxSliderWidthPx
            // Adjust start time to maintain valid slider length
            // 1. Extend end time to a boundary of maximum-length-slider
            newEndTime = sliderStartOffsetX + newWidth.coerceAtMost(maxSliderWidthPx)
            // 2. Push the slider position forward if required
            newStartTime = (sliderStartOffsetX + extraWidth).coerceAtMost(availableTrackWidthPx - maxSliderWidthPx)

            // Set all times based on temporary view positions
            newStartTime = newStartTime / unitWidthPx
            newEndTime = newEndTime / unitWidthPx

        } else {
            // Standard case, calculate times normally
            newStartTime = sliderStartOffsetX / unitWidthPx
            // The width in this branch is held at no less than the minimum slider width before
            // it is converted.
            newEndTime = (sliderStartOffsetX + newWidth.coerceAtLeast(minSliderWidthPx)) / unitWidthPx
        }

        return newStartTime.toLong() to newEndTime.toLong()
    }

    /**
     * Handles a drag gesture on the start handle of the slider, adjusting the duration of the selection.
     * The end time remains fixed.
     *
     * @param dragOffset The horizontal drag distance in pixels.
     * @return A [Pair] of `Long`s representing the calculated (Start Time, End Time).
     */
    @VideoTrimmerInternalApi
    internal fun onDragStart(dragOffset: Float): Pair<Long, Long> {
        // The upper bound keeps at least minSliderWidthPx between the new start and the fixed
        // right edge.
        val newOffsetX = (sliderStartOffsetX + dragOffset)
            .coerceIn(0f, sliderStartOffsetX + sliderWidthPx - minSliderWidthPx)

        val newStartTime = newOffsetX / unitWidthPx
        // The end comes from the current right edge, so it only moves by truncation when
        // converted.
        val newEndTime = (sliderStartOffsetX + sliderWidthPx) / unitWidthPx
        selectionChanged = true

        return newStartTime.toLong() to newEndTime.toLong()
    }

    /**
     * Sets the minimum and maximum allowed durations for a trim selection.
     *
     * @param min The minimum selection duration.
     * @param max The maximum selection duration.
     */
    fun setAllowedSelectionDuration(min: Long, max: Long) {
        // The pixel bounds derived from these values are refreshed only on the next
        // calculateValues call.
        this.minSelectionDurationInternal = min
        this.maxSelectionDurationInternal = max
    }

    /**
     * Sets the start and end times of the selection window. This method does not adhere to selection duration restrictions, and
     * it is the duty of the caller to comply with them.
     * It also resets the progress indicator to the start position.
     *
     * @param startTime The new start time.
     * @param endTime The new end time.
     */
    fun setSelection(startTime: Long, endTime: Long) {
        if (this.startTime != startTime) startTimeInternal = startTime
        if (this.endTime != endTime) endTimeInternal = endTime

        // This writes the backing field, so both the progress reset and the selection change go
        // through a single recompute.
        progressInternal = 0L
        calculateValues()
    }

    /**
     * Updates the track measurements from a composition pass and recalculates the UI values.
     *
     * @param availableTrackWidth The total available width for the track in pixels.
     * @param requiredMinWidth The required minimum width for the slider.
     */
    @VideoTrimmerInternalApi
    internal fun updateInitialValues(availableTrackWidth: Float, requiredMinWidth: Float) {
        // Both measurements are stored before the single recompute.
        this.availableTrackWidthPx = availableTrackWidth
        this.requiredMinWidthPx = requiredMinWidth
        calculateValues()
    }

    /**
     * The saver for the [VideoTrimmerState] to be used with `rememberSaveable`.
     */
    internal companion object {
        /**
         * The list order must match the indices read in restore. Progress and the pixel values are
         * not saved, so a restored state starts at progress 0 with zero widths.
         */
        @VideoTrimmerInternalApi
        internal val Saver: Saver<VideoTrimmerState, Any> = listSaver(save = {
            listOf(
                it.totalDurationInternal,
                it.minSelectionDurationInternal,
                it.maxSelectionDurationInternal,
                it.startTimeInternal,
                it.endTimeInternal,
                it.showProgress,
                it.selectionChanged,
            )
        }, restore = {
            VideoTrimmerState(
                totalDuration = it[0] as Long,
                minSelectionDuration = it[1] as Long,
                maxSelectionDuration = it[2] as Long,
                startTime = it[3] as Long,
                endTime = it[4] as Long,
                showProgress = it[5] as Boolean,
            ).apply { selectionChanged = it[6] as Boolean }
        })
    }
}
