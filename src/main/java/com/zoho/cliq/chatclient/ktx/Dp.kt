/*
 * Wraps a dp amount and converts it to pixels using the system display metrics.
 */
package com.zoho.cliq.chatclient.ktx

import android.content.res.Resources
import android.util.TypedValue

@JvmInline
value class Dp(private val value: Number) {

    val floatPx get() = value.toPx()

    /**
     * Truncates, so 27.9 px becomes 27.
     */
    val intPx get() = value.toPx().toInt()

    private fun Number.toPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
        )
    }
}
