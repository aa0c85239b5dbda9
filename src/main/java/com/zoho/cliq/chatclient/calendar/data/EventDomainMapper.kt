package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee

/**
 * Turns the stored attendee JSON of an event into domain attendees, ordered by availability and
 * with the organizer marked as host. Null when the event stores no attendees.
 */
class EventDomainMapper(private val repo: CalendarEventRepoImpl) :
        (String?, String?) -> List<EventAttendee>? {

    override fun invoke(organizerId: String?, attendees: String?): List<EventAttendee>? {
        val apiAttendees = repo.getAttendeesList(attendees) ?: return null
        return repo.mapEventAttendees(apiAttendees, organizerId)
    }
}
