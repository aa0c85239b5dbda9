/*
 * Fetches calendar events using a caller-built query string and otherwise follows the same path as
 * the time-range fetch. The request carries the OAuth header, a 2xx code returns success with the
 * body, and any other code returns error with Gson-parsed error JSON.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventsResponse
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText

suspend fun CalendarEventRemoteDataSource.getEventsByParamsApiCall(
    cliqUser: CliqUser,
    params: String
): APIResult<CalendarEventsResponse, Any> = calendarEventsService.run {
    // params is appended right after the endpoint with no separator or encoding, so it must bring
    // its own "?" and "&".
    val response = getEvents(URLConstants.getAppNetworkUrl(cliqUser) + "/" + eventsEndPointV2 + params,
        ZCUtil.getOAuthTokenForHeader(
            cliqUser.getOauthToken()!!
        )
    )

    if (response.isSuccessful) {
        APIResult.success(
            response.code(),
            response.body(),
            response.headers()
        )
    } else {
        APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(
                response.errorBody()?.charStream()?.readText(),
                Any::class.java
            ),
            null,
            response.headers()
        )
    }
}
