/*
 * Recomputes how tall the suggestions list should be whenever a child view attaches to it, and
 * animates the list to that height through the handler. The height comes from the content: a third
 * of the screen for a grid layout whose adapter is not the smiley adapter, otherwise the number of
 * rows times the attached child's height. It is then capped so the list fits between the toolbar
 * plus status bar above and the message field plus keyboard below. The handler's stored previous
 * height keeps the animation from running again for an unchanged value.
 */
package com.zoho.chat.chatview.handlers

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.expressions.ui.adapters.SmileySuggestionAdapter
import com.zoho.chat.ui.AndroidFullScreenAdjust
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.chats.config.DeviceConfig

class SuggestionChildAttachListener(private val handler: ChatSuggestionHandler): RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        // Posting defers the measurement so that view.height is read after the pending layout pass
        // rather than during attachment.
        view.post {
            positionSuggestions(handler, view)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // No implementation needed
    }

    companion object {
        @JvmStatic
        fun positionSuggestions(handler: ChatSuggestionHandler, view: View) {
            val height = if (handler.suggestionsUiDelegate.suggestionsRecyclerView.layoutManager is GridLayoutManager && handler.suggestionsUiDelegate.suggestionsRecyclerView?.adapter !is SmileySuggestionAdapter) {
                DeviceConfig.getDeviceHeight() / 3
            } else {
                val itemHeight = view.height
                val adapterItemCount = handler.suggestionsUiDelegate.suggestionsRecyclerView.adapter?.itemCount ?: 0
                val adapterCount = if (handler.suggestionsUiDelegate.suggestionsRecyclerView.adapter is SmileySuggestionAdapter) {
                    // Smiley items are counted three per row, so 7 items give ceil(7 / 3.0) = 3
                    // rows.
                    Math.ceil(adapterItemCount / 3.0).toInt()
                } else {
                    adapterItemCount
                }
                adapterCount * itemHeight
            }

            val viewMargin = 0

            var totalMargin = viewMargin + handler.suggestionsUiDelegate.messageEditText.height

            // When the keyboard is hidden and the list is not yet visible, the navigation bar
            // height plus 24 dp is reserved instead of a keyboard height.
            val keyboardHeight: Int = if (!handler.chatSuggestionInterface.isKeyBoardVisible && handler.suggestionsUiDelegate.suggestionsRecyclerView.visibility != View.VISIBLE) {
                AndroidFullScreenAdjust.getNavigationBarSize().y + ViewUtil.dpToPx(24)
            } else {
                val currentUser = handler.currentuser
                val keyboardHeight = ViewUtil.getkeyBoardHeight(currentUser, handler.chatSuggestionInterface as Activity)
                keyboardHeight
            }

            totalMargin += keyboardHeight
            val toolbarHeight = DeviceConfig.getToolbarHeight()

            val padding = ViewUtil.dpToPx(20)

            val space = padding + (toolbarHeight + DeviceConfig.getStatusBarHeight())

            val topMargin = space + totalMargin

            // Shrink the suggestions so they fit on screen below the toolbar and above the keyboard
            var offsetHeight = height
            // Caps the height to the room left on screen: with a device height of 2000, a
            // topMargin of 1500 and a height of 800, offsetHeight becomes 500.
            if (topMargin + offsetHeight > DeviceConfig.getDeviceHeight()) {
                offsetHeight = DeviceConfig.getDeviceHeight() - topMargin
            }
            // When the margins alone exceed the screen, the capped height is zero or negative, for
            // example 2000 - 2100 = -100, and space is added back to it.
            if (offsetHeight <= 0) {
                offsetHeight += space
            }

            val previousViewMargin = handler.previoussuggestionparent
            // The stored value changes only together with an animation, so repeated attaches that
            // produce the same height do nothing, and nothing happens while the list is GONE.
            if (previousViewMargin != offsetHeight && handler.suggestionsUiDelegate.suggestionsRecyclerView.visibility != View.GONE) {
                handler.handleAnimation(offsetHeight)
                handler.previoussuggestionparent = offsetHeight
            }
        }
    }
}
