/*
 * Fetches the user's calendars from the calendars endpoint, authenticating with the user's OAuth
 * token. It returns an APIResult holding the CalendarsResponse on success. Otherwise the result
 * holds the status code, the headers and a Gson-parsed generic error body.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarsResponse
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText

suspend fun CalendarEventRemoteDataSource.getCalendarsApi(
    cliqUser: CliqUser
): APIResult<CalendarsResponse, Any> {
    // Unlike the event calls, this uses calendarsEndPoint and sends no id or request body.
    val url = "${URLConstants.getAppNetworkUrl(cliqUser)}/$calendarsEndPoint"
    val response = calendarEventsService.getCalendars(
        url,
        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
    )
    return if (response.isSuccessful) {
        APIResult.success(response.code(), response.body(), response.headers())
    } else {
        // The third argument to APIResult.error is null in every call in these files.
        APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(response.errorBody()?.charStream()?.readText(), Any::class.java),
            null,
            response.headers()
        )
    }
}
