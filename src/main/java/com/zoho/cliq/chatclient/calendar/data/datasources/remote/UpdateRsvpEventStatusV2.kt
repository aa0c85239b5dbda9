/*
 * Sends one attendee's RSVP answer for a calendar event to the server and wraps the reply in an
 * APIResult. The answer goes into the URL path, while the calendar id and edit tag go in the
 * request body. A non-success reply has its error body parsed from JSON into an APIErrorResponse.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.AttendanceStatusBody
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.AttendeeStatus
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.APIErrorResponse
import com.zoho.cliq.chatclient.utils.ZCUtil

import kotlin.io.readText

suspend fun CalendarEventRemoteDataSource.updateRsvpEventStatusV2(
    cliqUser: CliqUser,
    eventId: String,
    status: AttendeeStatus,
    calendarId: String,
    editTag: String?,
): APIResult<Unit, APIErrorResponse> {
    // For example, event id e1 with DECLINED gives a path ending in /e1/statuses/declined.
    val url = "${URLConstants.getAppNetworkUrl(cliqUser)}/${eventsEndPointV2}/$eventId/statuses/${status.value}"
    // Throws before any request is sent if the user has no OAuth token, because the token is
    // asserted non-null.
    val response = calendarEventsService.updateEventsAttendanceStatus(
        url,
        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        AttendanceStatusBody(calendarId, editTag)
    )

    if (response.isSuccessful) {
        return APIResult.success(
            response.code(),
            response.body(),
            response.headers()
        )
    } else {
        return APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(response.errorBody()?.charStream()?.readText(), APIErrorResponse::class.java),
            null,
            response.headers()
        )
    }
}
