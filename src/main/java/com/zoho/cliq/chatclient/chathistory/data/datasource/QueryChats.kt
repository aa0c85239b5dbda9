/*
 * Searches chats by sending msgTitle as the query string to the service's queryChats call on the
 * chats endpoint. The result is wrapped in an APIResult that keeps the status code and headers on
 * both the success and the error path.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import okhttp3.ResponseBody

suspend fun ChatHistoryRemoteDataSource.queryChatsCall(
    cliqUser: CliqUser,
    msgTitle: String
): APIResult<ResponseBody, Error> {

    // The token must be present, because the `!!` throws before any request if getOauthToken
    // returns null.
    val response = chatHistoryApiService.queryChats(
        baseUrl = "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v1/chats",
        authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        queryStr = msgTitle
    )

    return if (response.isSuccessful()) {
        APIResult.success(
            responseCode = response.code(),
            data = response.body(),
            headers = response.headers()
        )
    } else {
        // The code and headers are kept on failure too, so callers can act on the status even when
        // the parsed error is null.
        APIResult.error(
            responseCode = response.code(),
            error = RetrofitBuilder
                .gson.fromJson(response.errorBody()?.charStream()?.readText(), Error::class.java),
            null,
            headers = response.headers()
        )
    }
}
