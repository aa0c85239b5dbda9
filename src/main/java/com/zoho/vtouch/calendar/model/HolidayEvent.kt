/*
 * Builds an Event for a holiday, passing every constructor argument unchanged to Event.
 */
package com.zoho.vtouch.calendar.model

/**
 * Holiday event, always given priority 11.
 *
 */
class HolidayEvent(eventId: String,
				   eventTitle: String,
				   secondaryTitle: String = "",
				   startTime: Long,
				   endTime: Long,
				   colorCode: String,
				   isAllDay: Boolean)
	: Event(eventId, eventTitle, secondaryTitle, startTime, endTime, colorCode, isAllDay) {

	/**
	 * Runs after Event's constructor, so this value replaces any priority Event set; 11 lies
	 * outside the 1 to 10 that PrioritizedEvent accepts.
	 */
	init {
		priority = 11
	}
}
