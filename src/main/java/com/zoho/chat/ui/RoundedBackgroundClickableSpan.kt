/*
 * Keeps its start and end offsets and passes them, along with the clicked view, to an optional
 * listener. Without a listener, a click does nothing.
 */
package com.zoho.chat.ui

import android.text.style.ClickableSpan
import android.view.View

class RoundedBackgroundClickableSpan(private val start: Int, private val end: Int) : ClickableSpan() {

    private var listener: OnRoundedClickListener? = null

    override fun onClick(widget: View) {
        listener?.onRoundedClick(start, end, widget)

    }

    fun setOnRoundedClickListener(listener: OnRoundedClickListener?) {
        this.listener = listener
    }

    interface OnRoundedClickListener {
        fun onRoundedClick(start: Int, end: Int, widget: View?)
    }
}
