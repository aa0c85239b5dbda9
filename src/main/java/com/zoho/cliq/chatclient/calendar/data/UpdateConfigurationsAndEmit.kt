/*
 * Persists new configurations for an event, then emits that event with the configurations attached
 * as a success result on eventsStream.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Configurations
import com.zoho.cliq.chatclient.calendar.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.calendar.data.mappers.toRoomEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.copy
import com.zoho.cliq.chatclient.channel.domain.Result

internal suspend fun CalendarEventRepoImpl.updateConfigurationsAndEmit(
    configurations: Configurations,
    eventId: String,
    calendarId: String,
    breakEvent: Boolean,
    finalEvent: CalendarEvent
) {
    // Storage is written before the emit, so collectors that reread storage see the same
    // configurations.
    calendarEventsLocalDataSource.updateConfigurations(
        eventId, calendarId, breakEvent, configurations.toRoomEntity()
    )
    // Only the configuration is replaced in the emitted copy of finalEvent.
    eventsStream.emit(
        Result.success(
            finalEvent.copy(configuration = configurations.toDomainEntity())
        )
    )
}
