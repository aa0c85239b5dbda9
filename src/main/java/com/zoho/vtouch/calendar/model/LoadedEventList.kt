/*
 * Data class pairing a list of events with a start time and an end time.
 */
package com.zoho.vtouch.calendar.model

data class LoadedEventList(
	val eventList: List<Event>,
	val startTime: Long,
	val endTime: Long
) {
}
