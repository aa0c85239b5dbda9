/*
 * Asks the service to delete one event, which is named by its id in the URL path. The calendar id,
 * edit tag and optional recurrence values go along as further arguments, and the outcome is
 * wrapped in an APIResult with no payload on success. Unlike the other calls here, the error body
 * is decoded into a typed APIErrorResponse.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.APIErrorResponse
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText

suspend fun CalendarEventRemoteDataSource.deleteEventApi(
    cliqUser: CliqUser,
    eventId: String,
    calendarId:String,
    editTag:String,
    recurrenceId:String?,
    recurrenceEditType:String?
): APIResult<Unit, APIErrorResponse> {
    // The event id becomes a path segment after the V2 events endpoint, e.g.
    // ".../<eventsEndPointV2>/abc123".
    val url = "${URLConstants.getAppNetworkUrl(cliqUser)}/$eventsEndPointV2/$eventId"
    val response = calendarEventsService.deleteEvent(
        url,
        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        calendarId,
        editTag,
        recurrenceId,recurrenceEditType
    )
    return if (response.isSuccessful) {
        APIResult.success(response.code(), response.body(), response.headers())
    } else {
        // If there is no error body, readText is never reached and Gson receives null, so the
        // error payload is null.
        APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(response.errorBody()?.charStream()?.readText(), APIErrorResponse::class.java),
            null,
            response.headers()
        )
    }
}
