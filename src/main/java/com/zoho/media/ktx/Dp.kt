/*
 * Converts a dp count to screen pixels on every access, using the system display metrics.
 */
package com.zoho.media.ktx

import android.content.res.Resources
import android.util.TypedValue

@JvmInline
internal value class Dp(private val value: Number) {
    val floatPx: Float
        get() = toPx()
    /**
     * Truncates rather than rounds, so 10.7 px becomes 10.
     */
    val intPx: Int
        get() = toPx().toInt()
    
    private fun toPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }
}
