package com.zoho.chat.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat

/** Resource helpers for map markers and the like. */
object ResourceUtil {

    /**
     * The drawable (bitmap or vector) drawn at its intrinsic size into a new bitmap; null when the
     * resource cannot be loaded.
     */
    @JvmStatic
    fun getBitmap(context: Context?, drawableRes: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context ?: return null, drawableRes) ?: return null
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
