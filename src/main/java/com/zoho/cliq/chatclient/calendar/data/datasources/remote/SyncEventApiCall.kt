/*
 * Asks the server to sync the event attached to one chat message and returns the resulting
 * EventDetails. A 2xx response maps to success with the body, and any other maps to error with the
 * error JSON parsed by Gson.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.EventDetails
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText

suspend fun CalendarEventRemoteDataSource.syncEventApiCall(
    cliqUser: CliqUser,
    chatId: String,
    msgUid: String
): APIResult<EventDetails, Any> = calendarEventsService.run {
    // chatId and msgUid are inserted without encoding, so chat c1 and message m9 give
    // base/api/v2/chats/c1/messages/m9/syncevent.
    val api = URLConstants.getAppNetworkUrl(cliqUser) + "/api/v2/chats/$chatId/messages/$msgUid" +
        "/syncevent"
    val response = syncEvent(
        api,
        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
    )

    if (response.isSuccessful) {
        APIResult.success(
            response.code(),
            response.body(),
            response.headers()
        )
    } else {
      // A missing error body yields a null string, which Gson turns into a null error value.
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
