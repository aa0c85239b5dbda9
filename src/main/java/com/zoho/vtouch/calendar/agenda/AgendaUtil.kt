package com.zoho.vtouch.calendar.agenda

import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.model.LoadedEventList
import com.zoho.vtouch.calendar.utils.CalendarProvider
import java.util.Calendar

object AgendaUtil {
    /**
     * Adds an empty event for each day between the start and end time of [eventData] that has no events
     */
    fun addMissedDaysForMonth(eventData: LoadedEventList): List<Event> {
        val sortedEvents = eventData.eventList.sortedBy { it.currentDateOfEvent }
        val eventList = mutableListOf<Event>()
        val eventListInDay = mutableListOf<Event>()
        val removalItems = mutableListOf<Event>()
        val calendarProvider = CalendarProvider
        val calendar = calendarProvider.newCalendarInstance
        calendarProvider.newCalendarInstance.also { it.timeInMillis = eventData.endTime }
        calendar.timeInMillis = eventData.startTime
        val calendarForListIteration = calendarProvider.newCalendarInstance
        val calendarForListIterationEndTime = calendarProvider.newCalendarInstance
        // Visits each day from startTime while before endTime. Every day yields its matching
        // events or one placeholder.
        while (calendar.timeInMillis < eventData.endTime) {
            eventListInDay.clear()
            removalItems.clear()
            var hasEvent = false
            for (event in sortedEvents) {
                calendarForListIteration.timeInMillis = event.currentDateOfEvent
                calendarForListIterationEndTime.timeInMillis = event.endTime
                // Compares day-of-year and year only, so the time of day of currentDateOfEvent
                // does not matter.
                if (calendar.get(Calendar.DAY_OF_YEAR) == calendarForListIteration.get(Calendar.DAY_OF_YEAR) && calendar.get(Calendar.YEAR) == calendarForListIteration.get(Calendar.YEAR)) {
                    eventListInDay.add(event)
                    hasEvent = true
                }
            }
            if (!hasEvent) { //Instead of adding blank days for the month, we are creating empty event instance
                // The placeholder id includes the time, so each empty day gets a distinct id. It
                // spans 24 hours, e.g. start 0 ends at 86400000.
                eventListInDay.add(getEmptyEvent(calendar.timeInMillis))
            }
            eventList.addAll(eventListInDay)
            // Calendar.add rolls into the next year, so ranges spanning year end work.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        return eventList
    }

    /**
     * Here we are creating an empty event with unique id and time as per the time in millis
     * Used for a day without events
     * @param startTimeInMillis Start time of the event
     * @return Event Instance of the Empty event
     */
    fun getEmptyEvent(startTimeInMillis: Long): Event = Event("empty" + startTimeInMillis, "", startTimeInMillis, startTimeInMillis + 3600 * 24 * 1000, "#000000", false)


}
