/*
 * Three swipe callbacks: one at the start, one for each move with a Float distance, and one at the
 * end, each given its MotionEvent.
 */
package com.zoho.vtouch.calendar.listeners

import android.view.MotionEvent

interface SwipeListener {
    fun onSwipeStart(motionEvent: MotionEvent)
    fun onSwipe(distance: Float, motionEvent: MotionEvent)
    fun onSwipeEnd(motionEvent: MotionEvent)
}
