/*
 * Maps API attendees to domain attendees, ordered by availability relative to the host, with each
 * one joined to its local contact details from a single batched lookup and flagged as host or not.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Attendee
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.sortByAvailability
import com.zoho.cliq.chatclient.calendar.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled

fun CalendarEventRepoImpl.mapEventAttendees(apiAttendees: List<Attendee>, hostId: String?): List<EventAttendee> {
    // Order attendees by availability relative to the host
    val sortedAttendees = apiAttendees.sortByAvailability(cliqUser, hostId)
    // Only non-empty ids are looked up, so the non-null assertion holds; attendees without an id
    // get a null contact.
    val zuidAttendeesHashTable = contactLocalDataSource.getZuidContactDetails(cliqUser,sortedAttendees.filter { it.id.isNullOrEmpty().not()}.map { it.id!! })
    return sortedAttendees.map { attendee ->
        // An attendee is the host when its id matches the given hostId
        val isHost = !hostId.isNullOrEmpty() && !attendee.id.isNullOrEmpty() && attendee.id == hostId
        // The last argument is true when email visibility is disabled in the module config.
        attendee.toDomainEntity(
            attendee.id?.let { zuidAttendeesHashTable[it] },
            isHost,
            !ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()
        )
    }
}
