/*
 * An edit text that offers the Back key to a listener before the input method sees it, and tints
 * its existing background rather than replacing it. The listener must be set through
 * setBackpressListener, and it only takes part in Back handling.
 */
package com.zoho.sheet.android.zscomponents.textfield

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

import com.zoho.sheet.android.utils.ZSLogger

class ZSEditText : AppCompatEditText {
    private var backpressListener: BackpressListener? = null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * If the listener returns true, the key is consumed here and never reaches the input method.
     * Otherwise the normal pre-IME handling decides.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backpressListener != null && backpressListener?.onBackPressed()!!) {
                return true
            }
        }
        return if (super.onKeyPreIme(keyCode, event)) {
            true
        } else false
    }

    /**
     * SRC_ATOP draws the colour only where the current drawable is opaque, so its shape is kept.
     * The background must be non-null, or this call throws.
     */
    override fun setBackgroundColor(color: Int) {
        ZSLogger.LOGD("ZSEditText", "setBackgroundColor>> bg :" + background)
        background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        ZSLogger.LOGD("ZSEditText", "onFocusChanged $id")
    }

    /**
     * Passing null removes the listener, so Back falls through to the default pre-IME handling.
     */
    fun setBackpressListener(backpressListener: BackpressListener?) {
        this.backpressListener = backpressListener
    }

    interface BackpressListener {
        fun onBackPressed(): Boolean
    }

}
