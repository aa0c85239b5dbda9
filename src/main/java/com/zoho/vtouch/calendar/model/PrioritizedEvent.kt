package com.zoho.vtouch.calendar.model

/**
 * The priority is applied only when it is within 1 to 10.
 *
 * Any other value leaves the event without a special priority.
 */
class PrioritizedEvent(priority: Int,
					   eventId: String,
					   eventTitle: String,
					   secondaryTitle: String = "",
					   startTime: Long,
					   endTime: Long,
					   colorCode: String,
					   isAllDay: Boolean)
	: Event(eventId, eventTitle, secondaryTitle, startTime, endTime, colorCode, isAllDay) {

	init {
		// 0, negatives and anything above 10 are skipped, so 11 never comes from here.
		if(priority in 1..10) {
			this.priority = priority
		}
	}
}
