/*
 * Keeps one shared time zone for the calendar code and builds Calendar instances in that zone,
 * with weeks starting on Sunday.
 */
package com.zoho.vtouch.calendar.utils

import com.zoho.vtouch.calendar.helper.CalendarHelper
import java.util.Calendar
import java.util.TimeZone

object CalendarProvider {
    var timeZone: TimeZone = TimeZone.getDefault()
        set(value) {
            // This also changes the process-wide default zone, so every later
            // TimeZone.getDefault() call returns this value.
            TimeZone.setDefault(value)
            CalendarHelper.getInstance().setTimeZone(value)
            field = value
        }

    val newCalendarInstance: Calendar
        get() {
            val cal = Calendar.getInstance(timeZone)
            cal.firstDayOfWeek = Calendar.SUNDAY
            cal.minimalDaysInFirstWeek = 1
            return cal
        }
}
