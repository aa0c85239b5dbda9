/*
 * Date and event helpers for recurrence expansion; each Calendar helper overwrites the time of the
 * Calendar passed in and leaves it set to that date or the result.
 */
package com.zoho.cliq.chatclient.calendar.rrule

import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import java.util.Calendar
import java.util.Date

/**
 * Builds a RecurEvent from the event's millisecond times and throws if rRule is null, so call it
 * only on repeating events.
 */
val CalendarEvent.recurEvent : RecurEvent
    get() = RecurEvent(
        startDate = Date(this.startTime),
        endDate = Date(this.endTime),
        recurrenceIdFormat = RecurIdFormat.getFormat(this.isAllDay()),
        rule = this.rRule!!
    )

fun Date.getValueForComponent(calendar : Calendar,comp:Int) : Int{
    calendar.time = this
    return calendar.get(comp)
}

/**
 * Moves to the Calendar's first weekday of the same week and clears hours, minutes and seconds.
 */
fun Date.startOfWeek(cal: Calendar):Date {
    cal.time = this
    cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    return cal.time
}
