/*
 * Turns an attendee JSON string into domain attendees. It parses the string, sorts by availability
 * relative to userId, and fetches local contact details for every attendee that has an id in one
 * batch. It then maps each attendee with its contact and two flags.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.sortByAvailability
import com.zoho.cliq.chatclient.calendar.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled

internal fun CalendarEventRepoImpl.attendeesFor(
    userId: String?,
    attendeeJson: String?
): List<EventAttendee>? {
    // A null parse result or an empty sorted list falls through to the elvis, so callers get an
    // empty list, never null.
    return getAttendeesList(attendeeJson)?.let { list ->
        list.sortByAvailability(cliqUser, userId)
    }?.takeIf { it.isNotEmpty() }?.let { list ->
        val cliqUserStateAttendees = contactLocalDataSource.getZuidContactDetails(
            cliqUser,
            list.filter { !it.id.isNullOrEmpty() }
                .map { it.id!! }
        )
        // Attendees without an id, or with no local contact, are mapped with a null contact.
        list.map { response ->
            val contact = response.id?.let { cliqUserStateAttendees[it] }
            // True only for the attendee whose non-empty id equals a non-empty userId; a null
            // userId marks nobody.
            val isCliqUser =
                !userId.isNullOrEmpty() && !response.id.isNullOrEmpty()
                        && response.id == userId

            val emailDisabled = !ClientSyncManager.getInstance(cliqUser)
                .clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()
            response.toDomainEntity(contact, isCliqUser, emailDisabled)
        }
    } ?: emptyList()
}
