/*
 * Maps instants to three-day pages counted from the shared CalendarHelper start calendar, and
 * builds the calendars that bound each page. A page index is the zone-adjusted time since the
 * start divided by three days. Times before the start, or more than three days past the end, give
 * -1. A single shared instance holds the start and end calendars taken from CalendarHelper when it
 * is created. getWeekStartAt returns a fresh calendar that the today lookups step through one day
 * at a time.
 */
package com.zoho.vtouch.calendar.helper

import android.text.format.DateUtils
import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.utils.toEndOfDate
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ThreeDayDisplayHelper private constructor() {
    private val helper = CalendarHelper.getInstance()
    private val startCalendar = helper.startCalendar
    private val endCalendar = helper.endCalendar
    /**
     * Example: a 30-day span gives 30 / 3 = 10 pages; integer division drops any trailing partial
     * page.
     */
    val noOfThreeDaysCount = ((endCalendar.timeInMillis - startCalendar.timeInMillis) / TimeUnit.DAYS.toMillis(3L)).toInt()

    companion object {
        private val mInstance = ThreeDayDisplayHelper()

        @JvmStatic
        fun getInstance(): ThreeDayDisplayHelper {
            return mInstance
        }
    }

    fun getDayPosition(timeInMillis: Long): Long = when {
        timeInMillis < startCalendar.timeInMillis ||
                timeInMillis > endCalendar.timeInMillis + TimeUnit.DAYS.toMillis(3) -> -1L
        else -> TimeUnit.MILLISECONDS.toDays(sinceStart(timeInMillis))
    }

    fun getPosition(timeInMillis: Long): Int = when  {
        timeInMillis < startCalendar.timeInMillis ||
                timeInMillis > endCalendar.timeInMillis + TimeUnit.DAYS.toMillis(3) -> -1
        else -> (sinceStart(timeInMillis) / TimeUnit.DAYS.toMillis(3)).toInt()
    }

    // Shifted by the zone offset change so whole days follow the wall-clock days of getWeekStartAt.
    private fun sinceStart(timeInMillis: Long) = timeInMillis - startCalendar.timeInMillis +
            startCalendar.timeZone.getOffset(timeInMillis) - startCalendar.timeZone.getOffset(startCalendar.timeInMillis)

    fun getTodayPosition() = (sinceStart(CalendarProvider.newCalendarInstance.timeInMillis) /
            TimeUnit.DAYS.toMillis(3L)).toInt()

    fun getTodayDatePositionFromTheWeek(weekPosition: Int): Int {
        val weekStartAt = getWeekStartAt(weekPosition)
        var count = 0
        // Checks at most the three days of the page and returns today's 1-based slot (1, 2 or 3).
        while(++count <= 3) {
            if(DateUtils.isToday(weekStartAt.timeInMillis))
                return count
            else weekStartAt.add(Calendar.DATE, 1)
        }
        return -1
    }

    fun getTodayDateFromTheWeek(weekPosition: Int): Calendar? {
        val weekStartAt = getWeekStartAt(weekPosition)
        var count = 0
        while(++count <= 3) {
            if(DateUtils.isToday(weekStartAt.timeInMillis))
                return weekStartAt
            else weekStartAt.add(Calendar.DATE, 1)
        }
        return null
    }

    fun getWeekStartAt(position: Int) = CalendarProvider.newCalendarInstance.apply {
            timeInMillis = startCalendar.timeInMillis
            add(Calendar.DATE, position * 3)
        }

    fun getWeekEndAt(position: Int) = CalendarProvider.newCalendarInstance.apply {
            // Starts from the end of the first day, then moves two more days to reach the page's
            // third day.
            timeInMillis = startCalendar.timeInMillis.toEndOfDate()
            add(Calendar.DATE, position * 3)
            add(Calendar.DATE, 2)
        }
}
