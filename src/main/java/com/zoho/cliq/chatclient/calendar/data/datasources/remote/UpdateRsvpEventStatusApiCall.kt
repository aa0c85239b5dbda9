/*
 * Sends a user's RSVP status for a calendar event, with the calendar ID, calendar UID, organizer
 * and status in a CalendarEventBody. Success carries no payload (Unit), while a failed response's
 * error JSON is parsed into APIErrorResponse.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventBody
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.APIErrorResponse
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText

suspend fun CalendarEventRemoteDataSource.updateRsvpEventStatusApiCall(
    cliqUser: CliqUser,
    eventId: String,
    calendarId: String,
    calendarUId: String,
    organizerId: String,
    status: String
): APIResult<Unit, APIErrorResponse> = calendarEventsService.run {
    // The V1 endpoint is placed after its own slash, so event e1 gives
    // base/eventsEndPointV1/e1/updatestatus.
    val api = URLConstants.getAppNetworkUrl(cliqUser) + "/$eventsEndPointV1/$eventId" +
        "/updatestatus"
    val response = updateEventRSVPStatus(
        api,
        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        CalendarEventBody(calendarId, calendarUId, organizerId, status)
    )

    if (response.isSuccessful) {
        APIResult.success(
            response.code(),
            response.body(),
            response.headers()
        )
    } else {
        // The error body is parsed into APIErrorResponse rather than Any, matching the declared
        // error type of the APIResult.
        APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(
                response.errorBody()?.charStream()?.readText(),
                APIErrorResponse::class.java
            ),
            null,
            response.headers()
        )
    }
}
