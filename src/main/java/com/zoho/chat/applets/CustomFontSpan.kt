package com.zoho.chat.applets

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Draws the spanned text (for instance an applet header button's menu title) in the given
 * typeface while keeping the bold/italic the text already asks for; family is the span's family
 * name for TypefaceSpan, the typeface is what is actually used.
 */
class CustomFontSpan(family: String, private val typeface: Typeface?) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        apply(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        apply(paint)
    }

    private fun apply(paint: Paint) {
        val face = typeface ?: return
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        // Styles the new typeface cannot provide are faked, as the platform does.
        val missing = oldStyle and face.style.inv()
        if (missing and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (missing and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = face
    }
}
