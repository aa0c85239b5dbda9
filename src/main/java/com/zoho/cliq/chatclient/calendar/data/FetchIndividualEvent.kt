/*
 * Fetches a single event occurrence, identified by its event, calendar and recurrence ids,
 * straight from the remote data source without touching the cache. On success it unwraps the inner
 * data.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventV2
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.APIErrorResponse

internal suspend fun CalendarEventRepoImpl.fetchIndividualEvent(
    eventId: String,
    calendarId: String,
    recurrenceId: String
): APIResult<CalendarEventV2, APIErrorResponse> {
    val result = calendarEventRemoteDataSource.getEvent(
        cliqUser = cliqUser,
        eventId = eventId,
        calendarId = calendarId,
        recurrenceId = recurrenceId
    )

    return if (result.isSuccessFul()) {
        APIResult.success(
            responseCode = result.responseCode,
            data = result.data?.data!!
        )
    } else {
        // Any remote error body is dropped here, so callers see only the response code.
        APIResult.error(responseCode = result.responseCode, data = null)
    }
}
