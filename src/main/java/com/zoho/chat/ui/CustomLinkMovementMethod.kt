/*
 * Turns taps on clickable and custom emoji spans in a TextView into span clicks. The shared
 * singleton maps a touch point to a character offset and selects the span on ACTION_DOWN. It fires
 * the span on ACTION_UP, with a one-second guard against repeat taps. createMovementMethod builds
 * a separate scrolling method that instead asks a GestureDetector whether a touch is a tap before
 * firing the span under it.
 */
package com.zoho.chat.ui

import android.content.Context
import android.os.SystemClock
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.method.Touch
import android.text.Selection
import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.TextView
import com.zoho.cliq.chatclient.LogMessage
import com.zoho.cliq.chatclient.expressions.CustomEmojiSpan

class CustomLinkMovementMethod protected constructor() : LinkMovementMethod() {

    /**
     * Time of the last fired tap; since the singleton is shared, a tap in one TextView can
     * suppress one in another within the same second.
     */
    private var mLastClickTime: Long = 0

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN -> {
                // Touch coordinates become layout coordinates by removing padding and adding
                // scroll: x 120 with 16 left padding and no scroll gives 104.
                var x = event.x.toInt()
                var y = event.y.toInt()

                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                // Layout returns the nearest offset, so a tap past the end of a line still maps to
                // that line's last characters and their spans.
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                var action: ClickableSpan?=null
                var emojiAction : CustomEmojiSpan?=null

                // Only the first span of each kind at the offset is used, and a link and an emoji
                // may both fire for one tap.
                val link = buffer.getSpans(off, off, ClickableSpan::class.java)
                val links=link.firstOrNull()
                if(link!=null ){
                    action = links
                }

                 val emoji = buffer.getSpans(off, off, CustomEmojiSpan::class.java)
                val emojies=emoji.firstOrNull()
                if(emoji!=null){
                    emojiAction = emojies
                }



                if (action != null ||  emojiAction !=null) {
                    // Returning true on ACTION_DOWN claims the gesture so the matching ACTION_UP
                    // comes back here; the selection highlights the link span's range.
                    if (event.action === MotionEvent.ACTION_DOWN) {
                        widget.isFocusable=true
                        widget.isClickable=true
                        widget.isLongClickable=true
                        Selection.setSelection(buffer, buffer.getSpanStart(action), buffer.getSpanEnd(action))
                        return true
                    } else if (event.action === MotionEvent.ACTION_UP){
                        // Ignore repeated taps within one second
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            // A tap within 1000 ms of the last fired one is dropped without
                            // updating the stored time.
                            return false
                        }
                        mLastClickTime = SystemClock.elapsedRealtime()
                        if (action != null){
                            action.onClick(widget)
                        }
                        if (emojiAction !=null){
                            emojiAction.onClick(widget,x,y)
                        }



                        // After the clicks the event still goes to Touch, and the method falls
                        // through to return false.
                        Touch.onTouchEvent(widget, buffer, event)

                    }
                } else {
                    // With no span under the finger, any earlier highlight is cleared and Touch
                    // receives the event.
                    Selection.removeSelection(buffer)
                    Touch.onTouchEvent(widget, buffer, event)
                }


            }
        }
        // Other actions, such as moves, reach here without any handling.
        return false
    }

    override fun onGenericMotionEvent(widget: TextView, text: Spannable, event: MotionEvent): Boolean {
        return false
    }

    companion object {
        private var sInstance: CustomLinkMovementMethod? = null

        @JvmStatic
        val instance: CustomLinkMovementMethod?
            get() {
                // Created on first access and reused afterwards.
                if (sInstance == null)
                    sInstance = CustomLinkMovementMethod()
                return sInstance
            }

        @JvmStatic
        fun createMovementMethod(context: Context): MovementMethod {

    // onSingleTapUp returning true makes the detector report the lifting touch of a tap as
    // handled.
    val detector1 = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean { // Detect that it is not a double tap
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    })
    return object : ScrollingMovementMethod() {
        override fun onKeyDown(widget: TextView?, text: Spannable?, keyCode: Int, event: KeyEvent?): Boolean {
            LogMessage.v("IsSingle onKeyDown")
            return super.onKeyDown(widget, text, keyCode, event)
        }

        override fun onKeyUp(widget: TextView?, text: Spannable?, keyCode: Int, event: KeyEvent?): Boolean {
            LogMessage.v("IsSingle onKeyUp")
            return super.onKeyUp(widget, text, keyCode, event)
        }


        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            // The same detector sees every touch passed to this method object, and its result for
            // this event decides whether spans are looked up.
            var isSingleClick = detector1.onTouchEvent(event)
            LogMessage.v("IsSingle CLoicl " + (event.action === MotionEvent.ACTION_DOWN) + " or " + isSingleClick)
            if (isSingleClick) {
                var x = event.x.toInt()
                var y = event.y.toInt()

                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())


                val link = buffer.getSpans(off, off, ClickableSpan::class.java)
                var linkSpan=link.firstOrNull()

                val emoji = buffer.getSpans(off, off, CustomEmojiSpan::class.java)
                var emojiSpan=emoji.firstOrNull()

                // Either span kind, or both, is clicked, with the emoji span receiving the layout
                // x and y.
                if(linkSpan != null || emojiSpan != null) {
                    if (linkSpan != null) {
                        linkSpan.onClick(widget)
                    }
                    if (emojiSpan != null) {
                        emojiSpan.onClick(widget,x,y)
                    }

                    Touch.onTouchEvent(widget, buffer, event)
                    // Every path returns false, so this method never reports the touch as handled.
                    return false
                }
            }
            return false
        }
    }

        }
    }
}
