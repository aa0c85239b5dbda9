/*
 * Loads one event through the cache at most once while isEventFetchInitiated stays set. It passes
 * fetchEventsFromDataSource the cached copy and asks for a remote fetch only when the cache entry
 * has expired.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.local.CalendarEventsCache

internal suspend fun CalendarEventRepoImpl.fetchEventIfNeeded(
    eventId: String,
    calendarId: String,
    calendarUId: String,
    recurrenceId: String?
) {
    if(isEventFetchInitiated)
        return

    // Set before the cache lookup, so a second call made during this fetch returns early.
    isEventFetchInitiated = true
    val eventIfNotExpired = CalendarEventsCache.getEventIfNotExpired(eventId, calendarId, calendarUId, recurrenceId)
    val eventFromFirstCache = eventIfNotExpired.second
    // The pair's first value means still fresh; its second is the cached event.
    val isCacheExpired = !eventIfNotExpired.first
    fetchEventsFromDataSource(
        cachedEvent = eventFromFirstCache,
        shouldFetchRemote = isCacheExpired,
        obtainEventsRemote = {
            calendarEventRemoteDataSource.getEventV1(cliqUser, eventId, calendarId, calendarUId, recurrenceId)
        },
        onSuccess = { newEvent ->
            newEvent.calendar?.let {
                // A response without a calendar leaves the cache untouched.
                CalendarEventsCache.updateEvent(newEvent, it.calendarId, calendarId, calendarUId, recurrenceId)
            }
        },
        onFailure = {}
    )
}
