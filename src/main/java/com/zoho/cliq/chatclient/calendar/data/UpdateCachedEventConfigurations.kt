/*
 * Applies new configurations to a cached event for the host, finding it by event id, calendar id,
 * recurrence id and orphan flag, then publishes the event passed to the callback as a success.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.local.CalendarEventsCache
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Configurations
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent

suspend fun CalendarEventRepoImpl.updateCachedEventConfigurations(configurations: Configurations, cachedEvent: CalendarEvent) {
    CalendarEventsCache.updateConfigurationsForHost(
        cliqUser,
        cachedEvent.id,
        cachedEvent.calendar?.calendarId,
        cachedEvent.recurrenceId,
        cachedEvent.orphanEvent,
        configurations,
    ) {
        emitEventSuccess(it)
    }
}
