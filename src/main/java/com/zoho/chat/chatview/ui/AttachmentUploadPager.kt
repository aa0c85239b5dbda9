/*
 * ViewPager that can block swiping in one or both directions and only moves to pages its adapter
 * has. Both touch callbacks first ask isSwipeAllowed, and when it refuses they return false
 * without reaching ViewPager's paging logic.
 */
package com.zoho.chat.chatview.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class AttachmentUploadPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {

    private var initialXValue = 0F
    /**
     * Names the blocked direction: RIGHT blocks finger movement to the right, and LEFT blocks it
     * to the left.
     */
    private var direction = SwipeDirection.ALL

    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        if (direction == SwipeDirection.ALL) {
            return true
        } else if (direction == SwipeDirection.NONE) {
            return false
        }

        // The down position is stored so each later move is measured from it. For example, down at
        // x=100 and a move to x=140 gives diffX 40, which RIGHT blocks.
        if (event.action == MotionEvent.ACTION_DOWN) {
            initialXValue = event.x
            return true
        } else if(event.action == MotionEvent.ACTION_MOVE) {
            try {
                val diffX = event.x - initialXValue
                if (diffX > 0 && (direction == SwipeDirection.RIGHT)) {
                    // swipe from left to right detected
                    return false
                } else if (diffX < 0 && (direction == SwipeDirection.LEFT)) {
                    // swipe from right to left detected
                    return false
                }
            } catch(e: Exception) {
                Log.getStackTraceString(e)
            }
        }

        return true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeAllowed(event)) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeAllowed(event)) {
            super.onTouchEvent(event)
        } else false
    }

    fun setAllowedSwipeDirection(direction: SwipeDirection) {
        this.direction = direction
    }

    /**
     * Jumps to the page without animation.
     */
    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        adapter?.apply {
            // Indexes at or past the adapter count are ignored, and nothing happens while there is
            // no adapter.
            if (item < count) {
                super.setCurrentItem(item, smoothScroll)
            }
        }
    }

    enum class SwipeDirection {
        ALL, LEFT, RIGHT, NONE
    }
}
