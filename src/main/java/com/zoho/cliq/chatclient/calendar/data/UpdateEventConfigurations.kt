/*
 * Pushes configuration changes for an event into the host's cached copy, keyed by event id,
 * calendar id, recurrence id and orphan flag; the callback's updated event is then published as a
 * success.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.local.CalendarEventsCache
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Configurations
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent

suspend fun CalendarEventRepoImpl.updateEventConfigurations(
    configurations: Configurations,
    event: CalendarEvent
) {
    CalendarEventsCache.updateConfigurationsForHost(
        cliqUser,
        event.id,
        event.calendar?.calendarId,
        event.recurrenceId,
        event.orphanEvent,
        configurations
    ) {
        emitEventSuccess(it)
    }
}
