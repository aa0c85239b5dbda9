/*
 * Requests specific chats by their ids from the chats endpoint on the user's network host. A 2xx
 * response becomes an APIResult success carrying the raw body and headers. Any other status
 * becomes an error holding the status code, the error body parsed by Gson into Error, and the
 * headers.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import okhttp3.ResponseBody

suspend fun ChatHistoryRemoteDataSource.fetchChatsByChatIds(cliqUser:CliqUser,chIds:String):APIResult<ResponseBody,Error>{
    // chIds is passed through unchanged. The user must hold an OAuth token, because the non-null
    // assertion throws before any request is made if it is null.
    val call = chatHistoryApiService.getChatsByChIds("${URLConstants.getAppNetworkUrl(cliqUser)}/api/v1/chats",ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),chIds = chIds)
    return if (call.isSuccessful()) {
        APIResult.success(call.code(), call.body(), call.headers())
    } else {
        APIResult.error(call.code(), RetrofitBuilder.gson.fromJson(call.errorBody()?.charStream()?.readText(), Error::class.java), null,call.headers())

    }

}
