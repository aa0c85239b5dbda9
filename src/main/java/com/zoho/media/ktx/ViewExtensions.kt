/*
 * Helpers that restyle views with rounded GradientDrawable backgrounds, alpha-scaled colors or the
 * theme's selectable background, and that show or hide the soft keyboard.
 */
package com.zoho.media.ktx

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

internal fun View.applyRoundedCorner(
  radius: Dp, @ColorInt backgroundColor: Int = Color.BLACK, strokeWidth: Dp = 0.dp, @ColorInt strokeColor: Int = Color.BLACK, clipView: Boolean = true
) {
  val drawable = GradientDrawable().apply {
    cornerRadius = radius.floatPx
    setColor(backgroundColor)
    setDither(true)
    shape = GradientDrawable.RECTANGLE
    // Compares whole pixels, so a stroke that truncates to zero pixels is not drawn.
    if (strokeWidth.intPx > 0.dp.intPx) {
      setStroke(strokeWidth.intPx, strokeColor)
    }
  }
  background = drawable
  // The outline follows the rounded background, so clipToOutline trims the view's content at the
  // corners.
  outlineProvider = ViewOutlineProvider.BACKGROUND
  clipToOutline = clipView
}

 fun View.forceShowKeyboard() {
  // A null window token means the view is not attached to a window, so nothing is requested.
  if (windowToken != null) {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
  }
}

 fun View.hideKeyboard() {
  windowToken?.let {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it, 0)
  }
}

internal fun View.setSelectableBackground() {
  val outValue = TypedValue()
  context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
  setBackgroundResource(outValue.resourceId)
}

internal fun View.adjustAlphaColor(@ColorInt color: Int, alphaFactor: Float) {
  // Scales the existing alpha and then rounds it: alpha 255 with factor 0.3 gives 76.5, which
  // becomes 77.
  val alpha = (Color.alpha(color) * alphaFactor).toDouble().roundToInt()
  val red: Int = Color.red(color)
  val green: Int = Color.green(color)
  val blue: Int = Color.blue(color)
  this.setBackgroundColor(Color.argb(alpha, red, green, blue))
}

internal fun View.adjustCornerRadius(
  topRadius: Float = 12.dp.floatPx, bottomRadius: Float = 0.dp.floatPx, color: Int = -100
) {
  this.background = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    // Radii come in x,y pairs clockwise from top-left, so the first four values set both top
    // corners and the last four set both bottom corners.
    cornerRadii = floatArrayOf(
      topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius
    )

    // -100 means no fill color was requested
    if (color != -100) setColor(color)
  }
}
