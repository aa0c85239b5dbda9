package com.zoho.vtouch.calendar.model

/**
 * Holds the events along with their startTime and endTime in the form of a map
 * from week number to that week's events.
 */
data class MonthLoadedEventList(
	val weekVsEventListMap: Map<Int, MutableList<Event>>,
	val startTime: Long,
	val endTime: Long
)
