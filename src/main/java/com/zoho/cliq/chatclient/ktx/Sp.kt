/*
 * Wraps an sp amount and converts it to pixels using the system display metrics, which include
 * font scale.
 */
package com.zoho.cliq.chatclient.ktx

import android.content.res.Resources
import android.util.TypedValue

@JvmInline
value class Sp(private val value: Number) {

    val floatPx get() = value.toPx()

    /**
     * Adding 0.5 rounds to the nearest pixel.
     */
    val intPx get() = (value.toPx() + 0.5f).toInt()

    private fun Number.toPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics
        )
    }
}
