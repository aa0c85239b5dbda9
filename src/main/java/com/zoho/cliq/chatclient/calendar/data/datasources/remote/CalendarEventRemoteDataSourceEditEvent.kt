/*
 * Sends edited details for an existing event to the V2 events endpoint, with the event named by
 * its id in the URL path. The response is wrapped in an APIResult that holds either the updated
 * IndividualEventV2 or the error body. Gson parses that error body into a generic structure with
 * no fixed type.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.EventEditDetails
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.IndividualEventV2
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText

suspend fun CalendarEventRemoteDataSource.editEventApi(
    cliqUser: CliqUser,
    eventId:String,
    body: EventEditDetails
): APIResult<IndividualEventV2, Any> {
    val url = "${URLConstants.getAppNetworkUrl(cliqUser)}/$eventsEndPointV2/$eventId"
    // A null OAuth token makes the !! throw here, so no request goes out.
    val response = calendarEventsService.editEvent(
        url,
        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        body
    )
    return if (response.isSuccessful) {
        APIResult.success(response.code(), response.body(), response.headers())
    } else {
        // On failure the status code and headers are kept, while the error payload is parsed into
        // a generic Gson value, or null when the body is absent.
        APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(response.errorBody()?.charStream()?.readText(), Any::class.java),
            null,
            response.headers()
        )
    }
}
