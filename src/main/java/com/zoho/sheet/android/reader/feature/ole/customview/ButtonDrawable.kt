/*
 * Holds a label text and a drawable resource id as mutable properties, yet its draw, alpha and
 * color filter overrides do nothing, and it always reports translucent opacity.
 */
package com.zoho.sheet.android.reader.feature.ole.customview

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes

class ButtonDrawable(var text:String, @DrawableRes var background:Int): Drawable() {

    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
