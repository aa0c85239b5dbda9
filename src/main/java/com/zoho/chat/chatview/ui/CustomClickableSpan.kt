/*
 * Clickable span whose underline and text color can be set, and which reports whether it accepts
 * long clicks.
 */
package com.zoho.chat.chatview.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class CustomClickableSpan : ClickableSpan {
    private var isUnderLine = true
    private var color : Int?=null


    var longClickable: Boolean

    /**
     * Styling constructor; long clicks always start disabled.
     */
    constructor(isUnderLine: Boolean, color:Int?) : this(false) {
        this.isUnderLine = isUnderLine
        this.color = color
    }

    constructor(longClickable: Boolean) : super() {
        this.longClickable = longClickable
    }

    open fun isLongClickable(): Boolean = longClickable

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = isUnderLine
        // With a null color, the link color set by ClickableSpan stays.
        color?.let {
            ds.color = it
        }
    }

    override fun onClick(p0: View) {
        TODO("Not yet implemented")
    }

}
