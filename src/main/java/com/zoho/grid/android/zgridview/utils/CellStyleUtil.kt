/*
 * Tests whether a style string carries a real value, and turns colour strings into ARGB ints.
 * Strings of the form rgba(...) and rgb(...) are parsed by regexes, and any other string goes to
 * GridViewUtils.parseColor.
 */
package com.zoho.grid.android.zgridview.utils

import android.graphics.Color

import androidx.annotation.ColorInt

import java.util.regex.Pattern

object CellStyleUtil {

    /**
     * False for null, empty, "null" and "none" (exact case only), and for "undefined" or "normal"
     * in any case.
     */
    fun checkForStyle(value: String?): Boolean {
        return value != null && value != "" && "null" != value && "none" != value && !"undefined".equals(value, ignoreCase = true) && !"normal".equals(value, ignoreCase = true)
    }

    @ColorInt
    fun convertColorCodeToInt(colorCode: String?): Int {
        val colorValue: Int
        // rgba is tested first because every rgba string also starts with rgb.
        if (colorCode != null && colorCode.startsWith("rgba")) {
            colorValue = (parseRGBA(colorCode))
        } else {
            // Reached with null input, where the !! throws a NullPointerException.
            if (colorCode!!.startsWith("rgb")) {
                colorValue = (parseRGB(colorCode))
            } else {
                colorValue = (GridViewUtils.parseColor(colorCode))
            }
        }
        return colorValue
    }

    @ColorInt
    fun parseRGB(rgbColor: String): Int {
        val pattern = Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)")
        val matcher = pattern.matcher(rgbColor)
        // Stays -1 when the string does not match the pattern.
        var color = -1
        if (matcher.matches()) {

            val red = matcher.group(1).toInt()
            val green = matcher.group(2).toInt()
            val blue = matcher.group(3).toInt()
            color = (Color.rgb(red,green,blue))
        }
        return color
    }

    @ColorInt
    fun parseRGBA(rgbaColor: String): Int {

        val pattern =
            Pattern.compile("rgba *\\( *([0-9]+), *([0-9]+), *([0-9]+), *(([0]([.][0-9]+)?)|([1]([.][0]+)?)) *\\)")
        val matcher = pattern.matcher(rgbaColor)
        var color = -1
        if (matcher.matches()) {

            // Rounds the fraction to 0–255; for example, 0.5 gives (127.5 + 0.5).toInt() = 128.
            val alpha = (matcher.group(4).toFloat() * 255.0f + 0.5f).toInt()
            val red = matcher.group(1).toInt()
            val green = matcher.group(2).toInt()
            val blue = matcher.group(3).toInt()
            color = (Color.argb(alpha, red, green, blue));
        }
        return color
    }
}
