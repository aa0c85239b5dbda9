package com.zoho.media.ktx

import android.content.res.Resources
import android.util.TypedValue

@JvmInline
internal value class Sp(private val value: Number) {
    val floatPx: Float
        get() = toPx()
    val intPx: Int
        get() = (toPx() + 0.5f).toInt()
    
    private fun toPx(): Float {
        val floatValue =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                value.toFloat(),
                Resources.getSystem().displayMetrics
            )
        // intPx adds 0.5 so it rounds to the nearest pixel instead of truncating, e.g. 10.6 becomes
        // 11. floatPx is returned without this offset.
        return floatValue
    }
}
