package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarIdWithLmTimeEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarObject
import com.zoho.cliq.chatclient.calendar.data.mappers.toRoomEntity
import com.zoho.cliq.chatclient.utils.ZCUtil

// Stores the calendar, then syncs its events only when the cached events time differs
suspend fun CalendarEventRepoImpl.syncCalendarsAndEventsOne(
    cachedCalendars: List<CalendarIdWithLmTimeEntity>,
    calendar: CalendarObject
) {
    // A calendar without an id cannot be stored: it is skipped, and the other calendars still sync.
    if (calendar.id == null) return
    val cachedCalendar = cachedCalendars.firstOrNull { it.id == calendar.id }
    // The calendar row is written first, whichever branch follows.
    calendarEventsLocalDataSource.updateOrInsertCalendarWithoutLmTime(calendar.toRoomEntity())
    val id = calendar.id
    // Events sync when the calendar is new to the cache or its events time changed; a missing
    // cache entry passes 0 as the cached events time.
    if (!id.isNullOrEmpty() && (cachedCalendar == null || cachedCalendar.eventsModifiedTime != calendar.eventsModifiedTime)) {
        syncCalendarEvents(calendarId = id,
            lmTime = cachedCalendar?.eventsModifiedTime ?: 0L,
            newEventsLmTime = calendar.eventsModifiedTime,
            newCalendarsLmTime = ZCUtil.getLong(calendar.calendarModifiedTime))
    } else {
        // Reached when the events time is unchanged, or when the id is empty; only the stored
        // times are refreshed.
        calendarEventsLocalDataSource.updateCalendarsLmTime(
            calendarId = id!!,
            eventListModifiedTime = calendar.eventsModifiedTime,
            calendarsLmTime = ZCUtil.getLong(calendar.calendarModifiedTime)
        )
    }
}
