package com.zoho.vtouch.calendar.model

/**
 * Holds the within-day events and the all-day events, each as a Map<Int, List<Event>>,
 * along with their startTime and endTime.
 */
data class WeekLoadedEventList(val withinDayEventListMap: Map<Int, List<Event>>,
							   val allDayEventListMap: Map<Int, List<Event>>,
							   val startTime: Long,
							   val endTime: Long)
