/*
 * Gives text views a base that keeps animated drawables running: any Animatable drawable is
 * accepted as its own and triggers a full redraw.
 */
package com.zoho.chat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

@SuppressLint("AppCompatCustomView")
open class BaseTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs,
        defStyle
    )

    /**
     * For Animatable drawables the whole view is invalidated, not just the drawable's bounds, so a
     * frame change inside the text is always repainted.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        if (drawable is Animatable) {
            invalidate()
        } else {
            super.invalidateDrawable(drawable)
        }
    }

    /**
     * Claiming every Animatable lets its scheduled frame callbacks be honored even when it is not
     * one of the view's compound or background drawables.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return who is Animatable || super.verifyDrawable(who)
    }
}
