/*
 * Fetches the user's chats from the chats endpoint of the user's network URL and wraps the
 * Retrofit response in an APIResult. A 2xx status gives a success carrying the raw body, code and
 * headers; any other status gives an error whose JSON error body is parsed into Error.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import okhttp3.ResponseBody

suspend fun ChatHistoryRemoteDataSource.getThreadChats(
    cliqUser: CliqUser
): APIResult<ResponseBody, Error> {

    // The `!!` throws a NullPointerException when the user has no OAuth token, before any request
    // is sent.
    val response = chatHistoryApiService.getThreadChats(
        baseUrl = "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v1/chats",
        authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
    )

    return if (response.isSuccessful()) {
        APIResult.success(
            responseCode = response.code(),
            data = response.body(),
            headers = response.headers()
        )
    } else {
        // When there is no error body, the safe-call chain yields null and Gson returns null for
        // it, so the error itself can be null.
        APIResult.error(
            responseCode = response.code(),
            error = RetrofitBuilder
                .gson.fromJson(response.errorBody()?.charStream()?.readText(), Error::class.java),
            null,
            headers = response.headers()
        )
    }
}
