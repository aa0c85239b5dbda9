/*
 * Small helpers that group numbers into consecutive runs, convert dp to pixels against the 160 dpi
 * baseline and read orientation from resources.
 */
package com.zoho.vtouch.calendar.utils

import android.content.Context
import android.content.res.Configuration
import com.zoho.vtouch.calendar.R
import kotlin.math.roundToInt

internal object ExtensionUtils {
    fun getConsecutiveNumbers(srcList: MutableList<Int>): List<List<Int>> {
        val result = mutableListOf<MutableList<Int>>()
        // Sorts the caller's list in place, so [5,1,2,4] yields [[1,2],[4,5]]. A duplicate starts
        // a new run, so [2,2] gives [[2],[2]].
        srcList.sort()
        for (number in srcList) {
            if (result.isNotEmpty() && result.last().last() == number - 1) {
                result.last().add(number)
            } else {
                result.add(mutableListOf(number))
            }
        }
        return result
    }

    fun Float.dpToPixels(context: Context) = this * context.resources.displayMetrics.densityDpi / 160


    fun Int.dpToPixels(context: Context): Int =
        ((this * context.resources.displayMetrics.densityDpi) / 160F).roundToInt()

    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun isTabletLandscape(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_landscape)
    }
}
