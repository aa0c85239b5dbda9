package com.zoho.cliq.chatclient.calendar

import android.util.Log
import com.zoho.cliq.chatclient.calendar.domain.FiveMonthInterval
import com.zoho.cliq.chatclient.calendar.domain.entities.TimeInterval
import java.util.Calendar
import java.util.Locale

/**
 * Date windows and colours of the calendar module.
 */
object CalendarUtils {

    private const val FIFTEEN_MINUTES = 15 * 60 * 1000L

    /**
     * Window from the first millisecond of the month two months before the calendar's month to
     * the last millisecond of the month two months after it (five months in all).
     */
    @JvmStatic
    fun getFiveMonthsIntervals(calendar: Calendar): FiveMonthInterval {
        val start = calendar.clone() as Calendar
        start.add(Calendar.MONTH, -2)
        start.set(Calendar.DAY_OF_MONTH, 1)
        start.set(Calendar.HOUR_OF_DAY, 0)
        start.set(Calendar.MINUTE, 0)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        // One interval per month, each from its first millisecond to its last.
        val months = (0 until 5).map { index ->
            val monthStart = (start.clone() as Calendar).apply { add(Calendar.MONTH, index) }
            val monthEnd = (monthStart.clone() as Calendar).apply {
                add(Calendar.MONTH, 1)
                add(Calendar.MILLISECOND, -1)
            }
            TimeInterval(monthStart.timeInMillis, monthEnd.timeInMillis)
        }
        return FiveMonthInterval(months[0], months[1], months[2], months[3], months[4])
    }

    /** Year and month of the time as one number, e.g. March 2025 gives 202503. */
    @JvmStatic
    fun getMonthAndYearFromTimeStamp(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar.get(Calendar.YEAR) * 100 + (calendar.get(Calendar.MONTH) + 1)
    }

    /** True from 15 minutes before the start time onwards. */
    @JvmStatic
    fun isMeetingWithin15MinutesOrGreaterThanStartTime(startTime: Long): Boolean =
        System.currentTimeMillis() >= startTime - FIFTEEN_MINUTES

    /**
     * A calendar colour as "#AARRGGBB": "#RRGGBBAA" moves its alpha to the front, "rgba(r,g,b,a)"
     * (a from 0 to 1) is converted, and "#RRGGBB" is returned as is. A colour that cannot be
     * converted gives "#000000", the same default the mappers use for a missing colour.
     */
    @JvmStatic
    fun getArgbColorFromRgba(color: String): String {
        try {
            val value = color.trim()
            if (value.startsWith("#") && value.length == 9) {
                return "#" + value.substring(7, 9) + value.substring(1, 7)
            }
            if (value.lowercase(Locale.ENGLISH).startsWith("rgba")) {
                val parts = value.substring(value.indexOf('(') + 1, value.lastIndexOf(')')).split(",").map { it.trim() }
                val alpha = Math.round(parts[3].toFloat() * 255).coerceIn(0, 255)
                return String.format(Locale.ENGLISH, "#%02X%02X%02X%02X", alpha, parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
            }
            return value
        } catch (e: Exception) {
            Log.e("CalendarUtils", "Unable to convert colour: $color", e)
        }
        return "#000000"
    }
}
