/*
 * Extension helpers that move a time to the start or end of its day or month, using fresh
 * calendars from CalendarProvider. They also format times with shared formatters, which they set
 * to the provider's zone.
 */
package com.zoho.vtouch.calendar.utils

import android.content.Context
import com.zoho.vtouch.calendar.adapters.AgendaListAdapter
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND

fun Calendar.compareWithDate(anotherDate: Calendar): Int {
    return this.compareTo(anotherDate)
}
/**
 * Copies the instant into a new provider-zone calendar. The receiver is left unchanged, and the
 * day boundary is taken in CalendarProvider.timeZone, not in the receiver's own zone.
 */
fun Calendar.getDayEndMillis(): Long {
    val calendar = CalendarProvider.newCalendarInstance
    calendar.timeInMillis = this.timeInMillis

    // Each field goes to its maximum, so 14:20:05.300 becomes 23:59:59.999 on the same date.
    calendar.set(MILLISECOND, calendar.getMaximum(MILLISECOND))
    calendar.set(SECOND, calendar.getMaximum(SECOND))
    calendar.set(MINUTE, calendar.getMaximum(MINUTE))
    calendar.set(HOUR_OF_DAY, calendar.getMaximum(HOUR_OF_DAY))
    return calendar.timeInMillis
}

fun Calendar.getDayStartMillis(): Long {
    val calendar = CalendarProvider.newCalendarInstance
    calendar.timeInMillis = this.timeInMillis

    calendar.set(MILLISECOND, calendar.getMinimum(MILLISECOND))
    calendar.set(SECOND, calendar.getMinimum(SECOND))
    calendar.set(MINUTE, calendar.getMinimum(MINUTE))
    calendar.set(HOUR_OF_DAY, calendar.getMinimum(HOUR_OF_DAY))
    return calendar.timeInMillis
}
fun Calendar.getDisplayDate(context: Context): String {
    // The shared headerFormat has its zone overwritten in place, so every other user of it also
    // sees CalendarProvider.timeZone afterwards.
    return AgendaListAdapter.headerFormat.run {
        timeZone = CalendarProvider.timeZone
        format(timeInMillis)
    }
}
fun Calendar.getDisplayTime(context: Context): String {
    return TimeUtils.format.run {
        timeZone = CalendarProvider.timeZone
        format(timeInMillis)
    }
}
/**
 * Sets the same four fields to the same maxima as getDayEndMillis. Field order does not matter
 * here, because Calendar recomputes the time only when it is read.
 */
fun Calendar.getEndOfDay(): Long {
    val calendar = CalendarProvider.newCalendarInstance
    calendar.timeInMillis = this.timeInMillis
    calendar[Calendar.HOUR_OF_DAY] = calendar.getMaximum(Calendar.HOUR_OF_DAY)
    calendar[Calendar.MINUTE] = calendar.getMaximum(Calendar.MINUTE)
    calendar[Calendar.SECOND] = calendar.getMaximum(Calendar.SECOND)
    calendar[Calendar.MILLISECOND] = calendar.getMaximum(Calendar.MILLISECOND)
    return calendar.timeInMillis
}

fun Calendar.getMonthEndDate(): Calendar {
    return CalendarProvider.newCalendarInstance.also {
        it.timeInMillis = this.timeInMillis
        // The time of day is kept. For example, the 10th of a 30-day month at 09:00 becomes the
        // 30th at 09:00.
        it[Calendar.DATE] = it.getActualMaximum(Calendar.DATE)
    }
}

fun Calendar.getMonthStartDate(): Calendar {
    return CalendarProvider.newCalendarInstance.also {
        it.timeInMillis = this.timeInMillis
        it[Calendar.DATE] = it.getActualMinimum(Calendar.DATE)
    }
}

fun Calendar.getStartOfDay(): Long {
    val calendar = CalendarProvider.newCalendarInstance
    calendar.timeInMillis = this.timeInMillis
    calendar[Calendar.HOUR_OF_DAY] = calendar.getMinimum(Calendar.HOUR_OF_DAY)
    calendar[Calendar.MINUTE] = calendar.getMinimum(Calendar.MINUTE)
    calendar[Calendar.SECOND] = calendar.getMinimum(Calendar.SECOND)
    calendar[Calendar.MILLISECOND] = calendar.getMinimum(Calendar.MILLISECOND)
    return calendar.timeInMillis
}

fun Long.toMonthEndTime(): Long {
    val calendar = CalendarProvider.newCalendarInstance
    calendar.timeInMillis = this
    calendar[Calendar.DATE] = calendar.getActualMaximum(Calendar.DATE)
    // Only the date is moved here. ZMailCalendarUtil.getDayEndTime then receives the last date at
    // the original time of day.
    return ZMailCalendarUtil.getInstance().getDayEndTime(calendar.timeInMillis)
}

fun Long.toMonthStartTime(): Long {
    val calendar = CalendarProvider.newCalendarInstance
    calendar.timeInMillis = this
    calendar[Calendar.DATE] = 1
    return ZMailCalendarUtil.getInstance().getDayStartTime(calendar.timeInMillis)
}

fun Long.toStartOfDate(): Long {
    return ZMailCalendarUtil.getInstance().getDayStartTime(this)
}

fun Long.toEndOfDate(): Long {
    return ZMailCalendarUtil.getInstance().getDayEndTime(this)
}
