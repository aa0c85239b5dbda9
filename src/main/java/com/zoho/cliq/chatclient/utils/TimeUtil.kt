/*
 * Formats a duration in seconds as a clock-style string, followed by a plural unit label for its
 * largest nonzero part.
 */
package com.zoho.cliq.chatclient.utils

import android.content.Context
import com.zoho.cliq.chatclient.R
import kotlin.jvm.JvmStatic
import kotlin.math.ceil

object TimeUtil {
    @JvmStatic
    fun getDurationText(duration: Long, context: Context): String {
        val sb = StringBuilder()
        val hrsExact = duration.toDouble() / 3600
        val hrs = hrsExact.toInt()
        val minsExact = (duration.toDouble() / 60) % 60
        val mins: Int = minsExact.toInt()
        val secs = (duration % 60).toInt()
        val hrsString = getHours(hrs)
        if (!hrsString.isNullOrEmpty())
            sb.append("$hrsString:")
        val minString = getMinutes(mins, hrsString)
        if (!minString.isNullOrEmpty())
            sb.append("$minString:")
        val secsString = getSeconds(secs, minString)
        sb.append("$secsString ")
        if (!hrsString.isNullOrEmpty())
            sb.append("${context.resources.getQuantityString(R.plurals.hour_shortened, ceil(hrsExact).toInt())} ")
        else
            if(!minString.isNullOrEmpty())
                sb.append("${context.resources.getQuantityString(R.plurals.min, ceil(minsExact).toInt())} ")
            else
                sb.append("${context.resources.getQuantityString(R.plurals.sec, secs)} ")
        return sb.toString()
    }
    private fun getHours(hrs: Int) : String?{
        return if(hrs < 1) null else hrs.toString()
    }

    private fun getMinutes(mins: Int, hrsString: String?): String?{
        return when {
            mins < 1 -> {
                // This shows "00" when hours are present, so 3605 seconds reads 1:00:05.
                if(!hrsString.isNullOrEmpty()) "00" else null
            }
            (mins < 10) && !hrsString.isNullOrEmpty() -> "0$mins"
            else -> mins.toString()
        }
    }

    private fun getSeconds(secs: Int, minString: String?): String{
        return when{
            secs < 1 -> {
                if(!minString.isNullOrEmpty()) "00" else "0"
            }
            (secs < 10) && !minString.isNullOrEmpty() -> "0$secs"
            else -> secs.toString()
        }
    }
}
