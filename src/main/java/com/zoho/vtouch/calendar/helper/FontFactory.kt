/*
 * Holds a required regular Typeface plus optional style variants and resolves a Font constant to
 * one of them.
 */
package com.zoho.vtouch.calendar.helper

import android.graphics.Typeface

data class FontFactory @JvmOverloads constructor(

        val regularFont: Typeface,
        val mediumFont: Typeface? = null,
        val boldFont: Typeface? = null,
        val italicFont: Typeface? = null,
        val boldItalicFont: Typeface? = null,
        val semiBoldFont: Typeface? = null,
        val thinFont: Typeface? = null,
        val lightFont: Typeface? = null

) {


    /**
     * A style whose variant was not supplied resolves to regularFont, so the result is never null.
     */
    fun getTypeface(fontType: Font): Typeface {

        return when (fontType) {

            Font.REGULAR -> regularFont
            Font.MEDIUM -> mediumFont
            Font.BOLD -> boldFont
            Font.SBOLD -> semiBoldFont
            Font.BOLD_ITALIC -> boldItalicFont
            Font.ITALIC -> italicFont
            Font.LIGHT -> lightFont
            Font.THIN -> thinFont

        } ?: regularFont
    }

}
