/*
 * Returns events sorted by start time, with equal start times ordered by end time; null or empty
 * input gives an empty list.
 */
package com.zoho.vtouch.calendar.helper

import com.zoho.vtouch.calendar.model.Event

object SortHelper {

    @JvmStatic
    fun sortEvents(eventsList: List<Event>?): List<Event> = when {
        eventsList.isNullOrEmpty() -> emptyList()
        else -> eventsList.sortedWith { o1, o2 -> compareEventsByTime(o1, o2) }
    }

    private fun compareEventsByTime(lhs: Event, rhs: Event): Int {
        return lhs.startTime.compareTo(rhs.startTime).let {
            if (it == 0) {
                // Only equal start times fall through to this end-time comparison.
                lhs.endTime.compareTo(rhs.endTime)
            } else it
        }
    }
}
