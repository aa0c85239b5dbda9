/*
 * Fetches one calendar event by its unique id, using a cached copy while it is unexpired and
 * otherwise the remote data source. Both paths go through fetchEventsFromDataSource. Its remote
 * callback turns the raw response into an APIResult, and its success callback stores the event in
 * CalendarEventsCache, but only if the event has a calendar.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.local.CalendarEventsCache
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventV2
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.APIErrorResponse

internal suspend fun CalendarEventRepoImpl.fetchEventByUniqueId(uniqueId: String) {
    // Once isEventFetchInitiated is true, every later call returns without fetching, and nothing
    // in this function sets it back to false.
    if (isEventFetchInitiated) {
        return
    }
    isEventFetchInitiated = true

    // The pair's first value counts as "not expired", so a remote fetch is asked for only when it
    // is false. The second value is the cached event that gets passed on.
    val eventsCountPair = CalendarEventsCache.getEventIfNotExpired(
        uniqueId = uniqueId
    )

    fetchEventsFromDataSource(
        cachedEvent = eventsCountPair.second,
        shouldFetchRemote = !eventsCountPair.first,
        obtainEventsRemote = {
            val result = calendarEventRemoteDataSource.getEventByUniqueId(
                cliqUser = cliqUser,
                uniqueId = uniqueId
            )

            val response = result.data
            val eventsData = response?.eventsData

            if (result.isSuccessFul() && eventsData != null) {
                APIResult.success<CalendarEventV2, APIErrorResponse>(result.responseCode, eventsData)
            } else {
                // A successful response that has no event data is still returned as an error, so
                // callers can tell it apart from a found event.
                val error = if (result.isSuccessFul() && eventsData == null) {
                    APIErrorResponse().apply {
                        // Only mark the error code when no conference id came back
                        val conferenceId = response?.conferenceData?.id
                        if (conferenceId.isNullOrEmpty()) {
                            data = APIErrorResponse.APIData().apply {
                                this.errorCode = 16002
                            }
                        }
                    }
                } else {
                    // A failed response gives an error with no body, and only the response code is
                    // kept.
                    null
                }
                APIResult.error<CalendarEventV2, APIErrorResponse>(responseCode = result.responseCode, error = error)
            }
        },
        onSuccess = { event ->
            event.takeIf { it.calendar != null }?.let { calendarEvent ->
                CalendarEventsCache.updateEvent(
                    event = calendarEvent,
                    eventUniqueId = uniqueId
                )
            }
        },
        onFailure = {
        }
    )
}
