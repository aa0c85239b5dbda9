/*
 * Fetches the chat list from the chats endpoint, either without a start time or as a sync from a
 * given time. The response is wrapped into an APIResult success or error by status code.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import okhttp3.ResponseBody

 suspend fun ChatHistoryRemoteDataSource.fetchLatestChats(cliqUser: CliqUser,fromTime:Long):APIResult<ResponseBody,Error> {
    // Both optional values depend on fromTime. With 0 or below, null is passed for fromTime and
    // sync. With 1700 instead, fromTime=1700 and sync=true are passed.
    val call = chatHistoryApiService.getLatestChats(
        "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v1/chats",
        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!), fromTime = if(fromTime>0) fromTime else null,sync = if(fromTime>0) true else null
    )
    return if (call.isSuccessful()) {
        APIResult.success(call.code(), call.body(), call.headers())
    } else {
        APIResult.error(call.code(), RetrofitBuilder.gson.fromJson(call.errorBody()?.charStream()?.readText(), Error::class.java), null,call.headers())

    }

}
