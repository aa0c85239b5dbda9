/*
 * Fetches a user's oldest chats up to toTime for the given userId. It uses the same URL, OAuth
 * header and status-to-APIResult mapping as the muted and pinned chat fetchers.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.data.service.ChatHistoryApiService
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import okhttp3.ResponseBody

suspend fun getOldestChatsOfAUserResult(
    service: ChatHistoryApiService,
    cliqUser: CliqUser,
    toTime: Long,
    userId: String
) : APIResult<ResponseBody, Error> {
    val url =
        URLConstants.getAppNetworkUrl(cliqUser) + "/api/v1/chats"
    // The !! throws here if the user has no OAuth token, before the service is called.
    val authorization = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
    // toTime and userId are passed through unchanged, and this function checks neither.
    val response = service.getOldestChatsOfAUser(
        baseUrl = url,
        authToken = authorization,
        toTime = toTime,
        userId = userId
    )
    return if (response.isSuccessful) {
        APIResult.success(
            response.code(),
            response.body(),
            response.headers()
        )
    } else {
        // A status outside 2xx lands here, and Gson returns null for a missing error body instead
        // of throwing.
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
