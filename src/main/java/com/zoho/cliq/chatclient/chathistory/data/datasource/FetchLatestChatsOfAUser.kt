/*
 * Fetches the latest chats for a given userId from the chats endpoint, with the same optional
 * time-based sync. The result is wrapped into an APIResult success or error by status.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import okhttp3.ResponseBody

suspend fun ChatHistoryRemoteDataSource.fetchLatestChatsOfAUser(cliqUser:CliqUser,fromTime:Long,userId:String):APIResult<ResponseBody,Error> {
    // Arguments are positional here, so their order must match getLatestChatsOfAUser: URL, auth
    // header, fromTime, sync, userId. A fromTime of 0 passes null for both fromTime and sync,
    // while 500 passes 500 and true.
    val call = chatHistoryApiService.getLatestChatsOfAUser(
        "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v1/chats",
        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!), if(fromTime>0) fromTime else null,if(fromTime>0) true else null,userId
    )
    return if (call.isSuccessful()) {
        APIResult.success(call.code(), call.body(), call.headers())
    } else {
        APIResult.error(call.code(), RetrofitBuilder.gson.fromJson(call.errorBody()?.charStream()?.readText(), Error::class.java), null,call.headers())

    }

}
