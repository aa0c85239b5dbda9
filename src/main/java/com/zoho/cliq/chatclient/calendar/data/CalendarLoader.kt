/*
 * Reads one calendar from local storage by id, falling back to the default calendar for that id
 * when no stored entity exists.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar

suspend fun CalendarEventRepoImpl.loadCalendar(calendarId: String): Calendar =
    calendarEventsLocalDataSource.getCalendarEntity(calendarId)?.toDomainEntity()
        ?: Calendar.getDefault(calendarId)
