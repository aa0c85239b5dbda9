/*
 * Fetches the user's drafted chats from the chats endpoint, sending only the URL and the OAuth
 * header. The response is turned into an APIResult success or error by status, as in the other
 * chat fetchers.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import okhttp3.ResponseBody

suspend fun ChatHistoryRemoteDataSource.fetchDraftChats(cliqUser: CliqUser):APIResult<ResponseBody,Error>{
    val call = chatHistoryApiService.getDraftedChats("${URLConstants.getAppNetworkUrl(cliqUser)}/api/v1/chats",ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!))
    return if (call.isSuccessful()) {
        APIResult.success(call.code(), call.body(), call.headers())
    } else {
        // On failure, the status code and headers are kept. The error body text is read once and
        // parsed into Error, and null is passed as the third argument.
        APIResult.error(call.code(), RetrofitBuilder.gson.fromJson(call.errorBody()?.charStream()?.readText(), Error::class.java), null,call.headers())

    }
}
