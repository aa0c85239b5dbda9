/*
 * Sends a new event's details to the V2 events endpoint for the given user and wraps the Retrofit
 * response in an APIResult. A successful call carries the status code, the parsed
 * IndividualEventV2 body and the headers. A failed call carries the code, the headers and the
 * error body, which Gson parses into a generic structure with no fixed type.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import com.zoho.chat.calendar.data.datasources.remote.responses.EventCreateDetails
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.IndividualEventV2
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText

suspend fun CalendarEventRemoteDataSource.createEventApi(
    cliqUser: CliqUser,
    body: EventCreateDetails
): APIResult<IndividualEventV2, Any> {
    val url = "${URLConstants.getAppNetworkUrl(cliqUser)}/$eventsEndPointV2"
    // The user's OAuth token must be present: the !! throws a NullPointerException before any
    // request is sent if it is null.
    val response = calendarEventsService.createEvent(
        url,
        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        body
    )
    return if (response.isSuccessful) {
        APIResult.success(response.code(), response.body(), response.headers())
    } else {
        APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(response.errorBody()?.charStream()?.readText(), Any::class.java),
            null,
            response.headers()
        )
    }
}
