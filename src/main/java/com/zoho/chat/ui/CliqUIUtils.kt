package com.zoho.chat.ui

import android.graphics.Color
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

object CliqUIUtils
{
    /**
     * @param alphaFactor range of a factor to multiply value of alpha channel should be within {0,1}
     */
    fun getColourWithAlpha(@ColorInt color : Int, alphaFactor: Float) : Int
    {
        // Only alpha changes; for example, alpha 255 with factor 0.5 gives 127.5, which rounds to
        // 128.
        return Color.argb(
            (Color.alpha(color) * alphaFactor).toDouble().roundToInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }
}
