/*
 * Publishes an event to the repository's event stream, wrapped as a successful result.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.channel.domain.Result

suspend fun CalendarEventRepoImpl.emitEventSuccess(event: CalendarEvent) {
    eventsStream.emit(Result.success(event))
}
