/*
 * Helpers that act directly on a view. They replace its background with a tinted or rounded one
 * and nudge a RecyclerView so a touched child stays in view. They also run a circular show or hide
 * centred on a toolbar action button, show or hide the soft keyboard, and patch margins or
 * visibility. None of them keeps state between calls.
 */
package com.zoho.chat.ktx

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.R
import com.zoho.chat.ui.getAlphaAppliedColor
import com.zoho.chat.ui.getColorGradientDrawable
import com.zoho.cliq.chatclient.ktx.Dp
import com.zoho.cliq.chatclient.ktx.dp

fun View.adjustAlphaColor(@ColorInt color: Int, alphaFactor: Float) {
    this.setBackgroundColor(
        getAlphaAppliedColor(color, alphaFactor)
    )
}


/**
 * The defaults give a 12dp top radius and a zero bottom radius.
 */
fun View.adjustCornerRadius(
    topRadius: Float = 12f.dp.floatPx,
    bottomRadius: Float = 0f,
    color: Int = -100
) {
    this.background = getColorGradientDrawable(topRadius, bottomRadius, color)
}

/**
 * Nothing happens unless childWidth is positive. When x lies at least one child width from the
 * left and x plus childWidth fits within width minus childWidth, no scroll happens. Otherwise the
 * list scrolls one child width, left if x is inside the first child width and right otherwise.
 * E.g. width 1000, childWidth 200: x 100 scrolls by -200, x 500 stays, x 700 scrolls by +200
 * because 900 > 800.
 */
fun RecyclerView.adjustScroll(position: Int, xPosition: Float, childWidth: Int) {
    if (childWidth > 0) {
        if (xPosition >= childWidth && xPosition + childWidth <= (width - childWidth)) {
            return
        }
        smoothScrollBy(if(xPosition<childWidth) -childWidth else childWidth, 0)
    }
}

fun View.applyRoundedCorner(
    radius: Dp,
    @ColorInt backgroundColor: Int = Color.BLACK,
    strokeWidth: Dp = 0.dp,
    @ColorInt strokeColor: Int = Color.BLACK,
    clipView:Boolean = true
) {
    val shape = GradientDrawable()
    shape.cornerRadius = radius.floatPx
    shape.setColor(backgroundColor)
    shape.setDither(true)
    shape.shape = GradientDrawable.RECTANGLE
    if (strokeWidth.intPx > MiscHelpers.dpToPx(0)) {
        shape.setStroke(strokeWidth.intPx, strokeColor)
    }
    background = shape
    // Outlining by the background lets clipToOutline clip the content to the rounded shape when
    // clipView is true.
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = clipView
}

fun View.circleReveal(posFromRight: Int, containsOverflow: Boolean, isShow: Boolean) {
    val width: Int = getWidth()
    var offset = 0
    if (posFromRight > 0) {
        // The offset reaches the centre of the posFromRight-th button: n button widths minus half
        // of one, e.g. 48px buttons and position 2 give 96 - 24 = 72.
        offset += this.resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * posFromRight - this.resources.getDimensionPixelSize(
            R.dimen.abc_action_button_min_width_material
        ) / 2
    }
    if (containsOverflow) {
        offset += resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material)
    }
    // The circle is centred on the chosen action button, measured from the right edge, at
    // mid-height, and width is used as the full radius.
    val x: Int = width - offset
    val y = height / 2


    val anim: Animator

    // Hiding shrinks the circle from radius width to 0; showing grows it from 0 to width.
    anim = if (!isShow) {
        ViewAnimationUtils.createCircularReveal(this, x, y, width.toFloat(), 0f)
    } else {
        ViewAnimationUtils.createCircularReveal(this, x, y, 0f, width.toFloat())
    }

    anim.duration = 220
    anim.addListener(object : AnimatorListenerAdapter() {
        // Only a hide acts at the end, setting INVISIBLE so the view stays hidden once the reveal
        // clip is gone.
        override fun onAnimationEnd(animation: Animator) {
            if (!isShow) {
                super.onAnimationEnd(animation)
                this@circleReveal.visibility = View.INVISIBLE
            }
        }
    })

    // The view must be visible before a show starts, or the growing circle would not be seen.
    if (isShow)
        this.visibility = View.VISIBLE
    anim.start()
}

fun View.forceShowKeyboard(){
    // A null window token means the view is not attached to a window, so no keyboard request is
    // made.
    if (windowToken == null) {
        return
    }
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    val token = windowToken
    if (token != null) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(token, 0)
    }
}

fun View.setMargin(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    // The cast throws if the parent's layout params carry no margins. Null arguments keep the
    // current margin, and reassigning layoutParams triggers a new layout.
    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
    marginLayoutParams.setMargins(
        start ?: marginLayoutParams.marginStart,
        top ?: marginLayoutParams.topMargin,
        end ?: marginLayoutParams.marginEnd,
        bottom ?: marginLayoutParams.bottomMargin
    )
    layoutParams = marginLayoutParams
}

fun View.visible(visibility: Boolean) {
    // false maps to GONE, so the view also stops taking layout space.
    this.visibility = if (visibility) View.VISIBLE else View.GONE
}
