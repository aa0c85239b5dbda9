/*
 * Forwards scroll deltas to a callback only for scrolls that are not smooth scrolls.
 * onScrollStateChanged sets the smoothScrolling flag, and onScrolled checks it before calling
 * scrollListenerCallback.
 */
package com.zoho.chat.expressions.ui

import androidx.recyclerview.widget.RecyclerView

open class ScrollListener : RecyclerView.OnScrollListener() {

    var smoothScrolling = false

    var scrollListenerCallback: ScrollListenerCallback? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager
        // While the layout manager is smooth scrolling, the flag is set and the new state is not
        // checked.
        if (layoutManager != null && layoutManager.isSmoothScrolling) {
            smoothScrolling = true
            return
        }
        // Idle or a user drag clears the flag; settling leaves it unchanged.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            smoothScrolling = false
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            smoothScrolling = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!smoothScrolling) {
            scrollListenerCallback?.onScrolled(dx, dy)
        }
    }


    fun interface ScrollListenerCallback {
        fun onScrolled(dx: Int, dy: Int)
    }
}
