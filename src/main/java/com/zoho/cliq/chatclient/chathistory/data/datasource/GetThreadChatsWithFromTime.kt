/*
 * Fetches chats from the same chats endpoint but passes fromTime through to the service call, then
 * maps the response into an APIResult. A 2xx status gives a success with body, code and headers;
 * any other status gives an error built from the JSON error body.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import okhttp3.ResponseBody

suspend fun ChatHistoryRemoteDataSource.getThreadChatsWithFromTime(
    cliqUser: CliqUser,
    fromTime: Long,
): APIResult<ResponseBody, Error> {

    // fromTime is passed unchanged, with no check on its value, so zero or negative values reach
    // the service as given.
    val response = chatHistoryApiService.getThreadChatsWithFromTime(
        baseUrl = "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v1/chats",
        authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        fromTime = fromTime,
    )

    // Retrofit treats codes 200 to 299 as successful, but body() can still be null, and that null
    // becomes the success data.
    return if (response.isSuccessful()) {
        APIResult.success(
            responseCode = response.code(),
            data = response.body(),
            headers = response.headers()
        )
    } else {
        APIResult.error(
            responseCode = response.code(),
            error = RetrofitBuilder
                .gson.fromJson(response.errorBody()?.charStream()?.readText(), Error::class.java),
            null,
            headers = response.headers()
        )
    }
}
