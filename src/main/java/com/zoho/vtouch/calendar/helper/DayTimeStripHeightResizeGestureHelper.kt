/*
 * Turns vertical pinch gestures into changes of the ruled-view line spacing stored in
 * CalendarState, kept between minHeight and maxHeight. onScaleBegin records the starting vertical
 * span and notifies the listener. Each onScale adds or subtracts the pixel change in span and asks
 * the listener to animate to the new height. While the listener reports an animation, scale events
 * are skipped until onAnimateStripToNewHeightFinished or onScaleEnd clears the flag. onScaleEnd
 * notifies the listener and resets the span and both flags.
 */
package com.zoho.vtouch.calendar.helper

import android.view.ScaleGestureDetector
import com.zoho.vtouch.calendar.CalendarState
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class DayTimeStripHeightResizeGestureHelper(
        private val minHeight: Int,
        private val maxHeight: Int,
        private val listener: ResizeListener
):ScaleGestureDetector.SimpleOnScaleGestureListener() {

    /**
     * Vertical span in pixels at the last handled scale event; 1 between gestures.
     */
    var previousSpanY = 1f
    /**
     * Backed by shared CalendarState, so any code reading ruledViewLineSpace sees each resize at
     * once.
     */
    private var currentHeight: Int
        get() =CalendarState.ruledViewLineSpace
        set(value) { CalendarState.ruledViewLineSpace = value }
    var animating = false
    var gestureConsumed = false; private set

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {

        previousSpanY = detector?.currentSpanY ?: 100f
        listener.onGestureStarted()
        gestureConsumed = true

        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {

        // previousSpanY is not updated while skipping, so the next handled event applies the whole
        // span change made during the animation.
        if(animating){
            return gestureConsumed
        }

        val scaleFactor: Float = detector?.currentSpanY ?: previousSpanY

        // Example: previous span 300, current 280, height 50, minHeight 40 gives max(40, 50 - 20)
        // = 40.
        if(scaleFactor < previousSpanY){
            if (minHeight < currentHeight) {
                val change = max(
                    minHeight,
                    currentHeight - (previousSpanY - scaleFactor).roundToInt()
                )
                currentHeight = change

                // The listener's answer decides whether later scale events wait for
                // onAnimateStripToNewHeightFinished.
                animating = listener.animateStripToNewHeight(change)
            }
        }
        else if (scaleFactor > previousSpanY){
            if (maxHeight > currentHeight) {
                val change = min(
                    maxHeight,
                    currentHeight + (scaleFactor - previousSpanY).roundToInt()
                )
                currentHeight = change

                animating = listener.animateStripToNewHeight(change)
            }
        }

        previousSpanY = scaleFactor

        return gestureConsumed
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {

        listener.onGestureEnded()
        gestureConsumed = false
        previousSpanY = 1f
        animating = false
    }

    companion object {
        interface ResizeListener{
            /** @return [true] if time strip is animating to new size */
            fun animateStripToNewHeight(newHeight : Int) : Boolean
            fun onGestureStarted()
            fun onGestureEnded()
        }
    }

    fun onAnimateStripToNewHeightFinished() {
        animating = false
    }

}
