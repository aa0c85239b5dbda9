/*
 * Helpers that build integer ranges and pick out the events touching a time window or a day. Each
 * returns a new list and leaves the input list as it was.
 */
package com.zoho.vtouch.calendar.utils

import com.zoho.vtouch.calendar.model.Event
import java.util.concurrent.TimeUnit

fun getRange(from: Int, to: Int): List<Int> {
    return (from..to).toList()
}

fun filterEvents(eventList: List<Event>, startTime: Long, endTime: Long): List<Event> {
    // Keeps an event when the two ranges overlap, with both ends included, so an event from 10 to
    // 20 matches a window from 20 to 30.
    return eventList.filter {
        (startTime in it.startTime..it.endTime || endTime in it.startTime..it.endTime) ||
                (it.startTime in startTime..endTime || it.endTime in startTime..endTime)
    }
}

fun getDayEvents(eventList: List<Event>?, startCalendar: Long): List<Event> {
    val eventListFor = mutableListOf<Event>()
    eventList?.let {
        // The day window runs from start to start + 86,399,998 ms. A null list gives an empty
        // result.
        val dayEndTime = startCalendar + TimeUnit.DAYS.toMillis(1) - 2
        for (i in it) {
            if (!(startCalendar <= i.startTime && i.startTime <= dayEndTime) &&
                !(startCalendar <= i.endTime && i.endTime <= dayEndTime)
            ) {
                if (!(startCalendar <= i.endTime && i.startTime <= startCalendar) && !(dayEndTime <= i.endTime && i.startTime <= dayEndTime))
                    continue
            }
            eventListFor.add(i)
        }
    }
    return eventListFor
}
