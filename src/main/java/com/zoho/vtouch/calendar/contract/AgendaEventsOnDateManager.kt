/*
 * Contract for deciding whether an event list holds an event on a calendar date.
 */
package com.zoho.vtouch.calendar.contract

import com.zoho.vtouch.calendar.model.Event

import java.util.Calendar

interface AgendaEventsOnDateManager {
    fun hasEventOnDate(calendar: Calendar, eventList: List<Event>) : Boolean
}
