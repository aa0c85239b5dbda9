/*
 * Fetches an event through the version-one events endpoint, forwarding the calendar id, the
 * calendar UId and an optional recurrence id, then maps the Retrofit response to an APIResult with
 * APIErrorResponse errors.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventV2
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.APIErrorResponse
import com.zoho.cliq.chatclient.utils.ZCUtil

suspend fun CalendarEventRemoteDataSource.getEventV1ApiCall(
    cliqUser: CliqUser,
    eventId: String,
    calendarId: String,
    calendarUId: String,
    recurrenceId: String?
): APIResult<CalendarEventV2, APIErrorResponse> {
    // For eventId e5, the URL ends in /e5/ with a trailing slash under eventsEndPointV1.
    val url =  "${URLConstants.getAppNetworkUrl(cliqUser)}/${eventsEndPointV1}/${eventId}${"/"}"
    // This getEvent call takes five arguments, including calendarUId, unlike the four-argument
    // call in getEventApiCall.
    val response = calendarEventsService.getEvent(
        url,
        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        calendarId,
        calendarUId,
        recurrenceId
    )
    return if (response.isSuccessful){
        APIResult.success(
            response.code(),
            response.body(),
            response.headers()
        )
    }else{
        // Gson returns null when the error body is missing, so the error payload may be null.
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
