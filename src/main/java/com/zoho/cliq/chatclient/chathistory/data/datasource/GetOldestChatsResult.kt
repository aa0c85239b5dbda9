/*
 * Fetches the oldest chats up to toTime with headers supplied by the caller, and turns the HTTP
 * status into a success or error APIResult.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.data.service.ChatHistoryApiService
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import okhttp3.ResponseBody

suspend fun getOldestChatsResult(
    service: ChatHistoryApiService,
    cliqUser: CliqUser,
    toTime: Long,
    headers: Map<String, String>
) : APIResult<ResponseBody, Error> {
    val url =
        URLConstants.getAppNetworkUrl(cliqUser) + "/api/v1/chats"
    // Unlike the other fetchers, this one reads no OAuth token, so any authorisation must already
    // be in headers.
    val response = service.getOldestChats(
        baseUrl = url,
        toTime = toTime,
        headers = headers
    )
    return if (response.isSuccessful) {
        APIResult.success(
            response.code(),
            response.body(),
            response.headers()
        )
    } else {
        // If there is an error body, it is read in full and parsed with Gson; if there is none,
        // the error value is null.
        APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(
                response.errorBody()?.charStream()?.readText(),
                Error::class.java
            ),
            null,
            response.headers()
        )
    }
}
