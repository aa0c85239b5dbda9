package com.zoho.grid.android.zgridview.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint

/**
 * Empties the builder in place by deleting its whole range.
 */
fun StringBuilder.delete() {
    this.delete(0, this.length)
}

fun Bitmap.eraseColor() {
    this.eraseColor(Color.TRANSPARENT)
}

/**
 * Call form of [Bitmap.eraseColor]: clears the bitmap to transparent.
 */
@JvmName("eraseColorOf")
fun eraseColor(bitmap: Bitmap) {
    bitmap.eraseColor()
}

/**
 * Scales by ZGridConstants.DEFAULT_BITMAP_ZOOM through GridViewUtils.
 */
fun Float.multiplyFactor(): Float {
    return GridViewUtils.multiplyFactor(this, ZGridConstants.DEFAULT_BITMAP_ZOOM)
}

/**
 * Call form of [Float.multiplyFactor]: scales the value by ZGridConstants.DEFAULT_BITMAP_ZOOM.
 */
@JvmName("multiplyFactorOf")
fun multiplyFactor(value: Float): Float {
    return value.multiplyFactor()
}

/**
 * Color.parseColor throws IllegalArgumentException for an unrecognised colour string.
 */
fun Paint.setFillPaint(paintColor: String, isAntiAlias: Boolean): Paint {
    val paint = this
    paint.color = Color.parseColor(paintColor)
    paint.style = Paint.Style.FILL
    // Anti-aliasing is only ever switched on here. A reused Paint keeps an earlier true.
    if (isAntiAlias) paint.isAntiAlias = true
    return paint
}

fun Paint.setStrokePaint(strokeWidth: Float, paintcolor: Int, isAntiAlias: Boolean): Paint {
    val paint = this
    paint.color = paintcolor
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = strokeWidth
    if (isAntiAlias) paint.isAntiAlias = true
    return paint
}

fun Paint.setFillPaint(paintColor: Int, isAntiAlias: Boolean): Paint {
    val paint = this
    paint.color = paintColor
    paint.style = Paint.Style.FILL
    if (isAntiAlias) paint.isAntiAlias = true
    return paint
}

fun Paint.setStrokePaint(paintcolor: Int, isAntiAlias: Boolean): Paint {
    val paint = this
    paint.color = paintcolor
    paint.style = Paint.Style.STROKE
    if (isAntiAlias) paint.isAntiAlias = true
    return paint
}

// Call forms of the Paint extensions above, taking the paint as the first argument, e.g.
// setFillPaint(greyPaint, color, true) is greyPaint.setFillPaint(color, true).

/**
 * A null colour string fails like an unparsable one, with the exception of Color.parseColor's
 * caller, here a NullPointerException.
 */
@JvmName("fillPaint")
fun setFillPaint(paint: Paint, paintColor: String?, isAntiAlias: Boolean): Paint {
    return paint.setFillPaint(paintColor!!, isAntiAlias)
}

@JvmName("fillPaint")
fun setFillPaint(paint: Paint, paintColor: Int, isAntiAlias: Boolean): Paint {
    return paint.setFillPaint(paintColor, isAntiAlias)
}

@JvmName("strokePaint")
fun setStrokePaint(paint: Paint, strokeWidth: Float, paintcolor: Int, isAntiAlias: Boolean): Paint {
    return paint.setStrokePaint(strokeWidth, paintcolor, isAntiAlias)
}

@JvmName("strokePaint")
fun setStrokePaint(paint: Paint, paintcolor: Int, isAntiAlias: Boolean): Paint {
    return paint.setStrokePaint(paintcolor, isAntiAlias)
}
