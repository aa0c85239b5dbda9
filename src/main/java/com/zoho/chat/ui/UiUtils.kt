/*
 * Top-level helpers for drawables and colors: a rectangle with separate top and bottom corner
 * radii and an optional fill, a color with its alpha scaled, and a ripple over a given content
 * drawable.
 */
package com.zoho.chat.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import androidx.annotation.FloatRange
import com.zoho.cliq.chatclient.ktx.dp
import kotlin.math.roundToInt

fun getColorGradientDrawable(topRadius: Float = 12f.dp.floatPx, bottomRadius: Float = 0f, color:Int = -100): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    // cornerRadii takes x,y pairs clockwise from top-left, so the first four values round the top
    // corners and the last four round the bottom.
    drawable.cornerRadii = floatArrayOf(
        topRadius,
        topRadius,
        topRadius,
        topRadius,
        bottomRadius,
        bottomRadius,
        bottomRadius,
        bottomRadius
    )
    // -100 means no color was passed, and the drawable is then returned with no fill set.
    if(color != -100)
        drawable.setColor(color)
    return drawable
}

fun getAlphaAppliedColor(color: Int, @FloatRange(from = 0.0, to = 1.0) alphaFactor: Float): Int {
    // Only the alpha is scaled and rounded. For example, alpha 255 with factor 0.5 gives 127.5,
    // which rounds to 128, while red, green and blue stay unchanged.
    return Color.argb(
        (Color.alpha(color) * alphaFactor).toDouble().roundToInt(),
        Color.red(color),
        Color.green(color),
        Color.blue(color)
    )
}

fun createRippleDrawable(pressedColor: Int, drawable: Drawable?): RippleDrawable{
    // A single-color state list gives the ripple the same color in every state. With no mask, the
    // ripple is clipped to the content drawable, or unbounded if that is null.
    val color = ColorStateList.valueOf(pressedColor)
    // Create ripple drawable with color state list
    return RippleDrawable(
        color,
        drawable,
        null
    )
}
