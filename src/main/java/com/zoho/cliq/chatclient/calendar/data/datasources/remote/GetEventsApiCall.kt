/*
 * Fetches a user's calendar events for a time range. The request carries the user's OAuth header.
 * A 2xx Retrofit response becomes APIResult.success with the body, and any other becomes
 * APIResult.error with the error JSON read by Gson as a generic object.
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

suspend fun CalendarEventRemoteDataSource.getEventsApiCall(
    cliqUser: CliqUser,
    startTime: Long,
    endTime: Long
): APIResult<CalendarEventsResponse, Any> = calendarEventsService.run {
    // The times are inserted as given, so 1000 and 2000 yield
    // base/eventsEndPointV2?start_time=1000&end_time=2000.
    val url = URLConstants.getAppNetworkUrl(cliqUser) + "/" + eventsEndPointV2 + "?start_time=$startTime&end_time=$endTime"
    // The user must have an OAuth token, because !! throws when it is null.
    val response = getEvents(url,ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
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
