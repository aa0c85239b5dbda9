/*
 * Loads one event from CalendarEventsCache or from the local database. Database events get their
 * stored attendees resolved, sorted by availability, joined with contact details and mapped to
 * domain entities. A recurring occurrence with valid times then overrides the stored times.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.domain.entities.copy
import com.zoho.cliq.chatclient.calendar.data.datasources.local.CalendarEventsCache
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.sortByAvailability
import com.zoho.cliq.chatclient.calendar.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled

suspend fun CalendarEventRepoImpl.loadEvent(
    fromRemoteCache: Boolean,
    eventId: String,
    calendarId: String,
    recurrenceData: EventRecurrenceData?,
    orphanEvent: Boolean
): CalendarEvent? {
    // This path returns unchanged and skips the recurrence override below.
    if (fromRemoteCache) {
        return CalendarEventsCache.getEvent(
            eventId,
            calendarId,
            recurrenceData?.recurrenceId,
            orphanEvent
        )
    }

    // A missing database row makes the whole function return null.
    val event = calendarEventsLocalDataSource.getCalendarEvent(
        eventId,
        calendarId,
        orphanEvent
    )?.toDomainEntity { selfId, attendeesRef ->
        val attendees = getAttendeesList(attendeesRef)?.sortByAvailability(cliqUser, selfId)

        // Null or empty attendees skip the contact lookup.
        if (attendees.isNullOrEmpty()) emptyList<EventAttendee>()
        else {
            // One batch lookup, using only non-empty attendee ids.
            val contactDetails = contactLocalDataSource.getZuidContactDetails(
                cliqUser, attendees.filter { !it.id.isNullOrEmpty() }.map { it.id!! })

            attendees.map {
                val contact = it.id?.let { contactDetails.get(it) }
                // Both ids must be non-empty, so two missing ids never count as self.
                val isSelf = !selfId.isNullOrEmpty() && !it.id.isNullOrEmpty() && it.id == selfId
                // The last argument is true when email visibility is disabled.
                it.toDomainEntity(
                    contact,
                    isSelf,
                    !ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()
                )
            }

        }
    } ?: return null

    // Both times must be positive. For example, startTime 0 keeps the stored times.
    if (recurrenceData != null && recurrenceData.startTime > 0 && recurrenceData.endTime > 0) {
        return event.copy(
            startTime = recurrenceData.startTime,
            endTime = recurrenceData.endTime,
            recurrenceId = recurrenceData.recurrenceId,
        )
    }

    return event
}
