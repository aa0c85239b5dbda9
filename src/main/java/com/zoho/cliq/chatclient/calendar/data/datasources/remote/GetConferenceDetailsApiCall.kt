/*
 * Fetches one scheduled conference of a calendar event and turns the HTTP response into an
 * APIResult: success with the parsed body, or error with the parsed APIErrorResponse.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.ScheduledConference
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.APIErrorResponse
import com.zoho.cliq.chatclient.utils.ZCUtil

suspend fun CalendarEventRemoteDataSource.getConferenceDetailsApiCall(
    cliqUser: CliqUser,
    eventId: String,
    conferenceKey: String,
    hostId: String
): APIResult<ScheduledConference, APIErrorResponse> {
    // With eventId e1, conferenceKey k9 and hostId h2, the URL ends in
    // /e1/conferences/k9?host_id=h2.
    val url = "${URLConstants.getAppNetworkUrl(cliqUser)}/$eventsEndPointV2/$eventId/conferences/$conferenceKey?host_id=$hostId"
    // If the user has no OAuth token, the !! throws before any request is sent.
    val response = calendarEventsService.getScheduledConference(
        url,
        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
    )
    return if (response.isSuccessful) {
        APIResult.success(
            response.code(),
            response.body(),
            response.headers()
        )
    } else {
        // A missing error body gives null text, which Gson parses to a null error payload.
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
