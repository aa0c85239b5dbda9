/*
 * Runs the chats request with a caller-supplied query string, using the service's getThreadChats
 * overload that takes queryStr. The response is mapped into an APIResult the same way as the other
 * chat fetches.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import okhttp3.ResponseBody

suspend fun ChatHistoryRemoteDataSource.getThreadChatsWithQuery(
    cliqUser: CliqUser,
    queryStr: String,
): APIResult<ResponseBody, Error> {

    // queryStr is forwarded as is, with no encoding or emptiness check at this level, and a
    // missing OAuth token throws at the `!!`.
    val response = chatHistoryApiService.getThreadChats(
        baseUrl = "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v1/chats",
        authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        queryStr = queryStr,
    )

    return if (response.isSuccessful()) {
        APIResult.success(
            responseCode = response.code(),
            data = response.body(),
            headers = response.headers()
        )
    } else {
        // readText consumes the whole error stream once and hands it straight to Gson, which
        // throws if the text is not valid JSON for Error.
        APIResult.error(
            responseCode = response.code(),
            error = RetrofitBuilder
                .gson.fromJson(response.errorBody()?.charStream()?.readText(), Error::class.java),
            null,
            headers = response.headers()
        )
    }
}
