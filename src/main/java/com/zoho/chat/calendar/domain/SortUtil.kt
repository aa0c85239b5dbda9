/*
 * Orders calendar events in three groups: multi-day events first, then single-day all-day events,
 * then single-day timed events. Multi-day events are ranked by how many days each covers from the
 * page start, longest first, with start time breaking ties. The other two groups go by start time
 * only.
 */
package com.zoho.chat.calendar.domain

import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.utils.CalendarProvider
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Util for sorting calendar events
 */
object SortUtil {

    /**
     * Counts days from the event start, or from the page start if the event began earlier, to the
     * event end. Both divisions are Long, so adding 0.5 always gives a half, which rounds up and
     * adds one: a 2-day gap gives 2.5, rounded to 3. If the count exceeds the days left in the
     * page (maxDays minus the start offset), the offset is subtracted.
     */
    internal fun numberOfDays(event: Event, pageStartDate: Long, maxDays: Int): Long {
        val calendar = CalendarProvider.newCalendarInstance
        calendar.timeInMillis = event.startTime
        var startRange:Long = pageStartDate
        var daysFromStart: Long = 0
        if (startRange <= event.startTime) {
            // 86400000 ms in a day
            daysFromStart =
                ((event.startTime - startRange) / 86400000 + 0.5).roundToLong()
            startRange = event.startTime
        }
        var days = abs(((event.endTime - startRange) / 86400000 + 0.5).roundToLong())
        if (days > maxDays - daysFromStart) {
            days = abs(days - abs(daysFromStart))
        }
        return days
    }

    private fun sortAllDayEvents(
        eventList: List<Event>,
        startRange: Long,
        maxDays: Int
    ): List<Event> {

        // sortedBy is stable, so events with the same day count stay in start-time order after the
        // descending sort.
        return eventList.sortedBy { it.startTime }
            .sortedByDescending { numberOfDays(it, startRange, maxDays) }
    }

    private fun sortWithinDayEvents(eventList: List<Event>): List<Event> {
        return eventList.sortedBy { it.startTime }
    }


    /**
     * Sorts multi-day, all-day-single days and single-day-timed events
     * */
    fun sortEvents(eventList: List<Event>, rangeStartTime: Long, maxDays: Int = 7): List<Event> {
        // Multi-day events (all-day or timed) come first, then single-day all-day, then timed.
        val sortedList = mutableListOf<Event>()
        // multi-day events sorting
        val allDayMultiEvents = eventList.filter { it.isMultiDay() }
        sortedList.addAll(sortAllDayEvents(allDayMultiEvents, rangeStartTime, maxDays))
        // single-day, all-day events sorting
        val allDaySingleEvents = eventList.filter { it.isMultiDay().not() && it.isAllDay() }
        sortedList.addAll(sortWithinDayEvents(allDaySingleEvents))
        // single-day, timed events
        val singleDayTimedEvents =
            eventList.filter { it.isMultiDay().not() && it.isAllDay().not() }
        sortedList.addAll(sortWithinDayEvents(singleDayTimedEvents))
        return sortedList
    }

}
