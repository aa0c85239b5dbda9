package com.zoho.chat.ui

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil
import kotlin.math.min

class CustomLineHeightSpan : LineHeightSpan {

    constructor(height : Float) {
        // Rounded up so lines are never shorter than requested: 20.2 becomes 21.
        mHeight = ceil(height.toDouble()).toInt()
    }

    private val mHeight : Int


    /**
     * Rewrites fm in place so top-to-bottom equals mHeight; only the last branch can end one pixel
     * short.
     */
    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, v: Int, fm: Paint.FontMetricsInt) {
        if (fm.descent > mHeight) { // Descent alone exceeds the height: clamp the descent and drop the ascent.
            fm.descent = min(mHeight, fm.descent)
            fm.bottom = fm.descent
            fm.ascent = 0
            fm.top = 0
        } else if (fm.descent - fm.ascent > mHeight) { // Ascent plus descent overflow: keep the descent, shrink the ascent.
            fm.bottom = fm.descent
            fm.ascent = fm.bottom - mHeight
            fm.top = fm.ascent
        } else if (fm.bottom - fm.ascent > mHeight) { // Ascent to bottom overflows: keep the ascent, cut the bottom.
            fm.top = fm.ascent
            fm.bottom = fm.ascent + mHeight
        } else if (fm.bottom - fm.top > mHeight) { // Top to bottom overflows: raise the top.
            fm.top = fm.bottom - mHeight
        } else { // Everything fits: spread the extra space evenly above and below.
            // Integer halving drops an odd pixel: mHeight 21 with top-to-bottom 16 leaves 5, so 2
            // goes each side and the line measures 20.
            val sufficientCharacteristicHeight = mHeight - (fm.bottom - fm.top)
            val excessCharacteristicHeight = sufficientCharacteristicHeight / 2
            fm.top -= excessCharacteristicHeight
            fm.ascent -= excessCharacteristicHeight
            fm.descent += excessCharacteristicHeight
            fm.bottom += excessCharacteristicHeight
        }
    }
}
