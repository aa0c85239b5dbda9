/*
 * Looks up an event by its unique id rather than its event id, sends an authenticated request
 * through calendarEventsService and wraps the outcome in an APIResult with APIErrorResponse
 * errors.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.EventByUniqueIdResponse
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.APIErrorResponse
import com.zoho.cliq.chatclient.utils.ZCUtil

suspend fun CalendarEventRemoteDataSource.getEventByUniqueIdApiCall(
    cliqUser: CliqUser, uniqueId :String
) :APIResult<EventByUniqueIdResponse, APIErrorResponse>{
    // For uniqueId u7, the URL ends in /u7/getbyuniqueid under the version-two events endpoint.
    val url =  "${URLConstants.getAppNetworkUrl(cliqUser)}/${eventsEndPointV2}/${uniqueId}${"/getbyuniqueid"}"
    val response = calendarEventsService.getEventByUniqueId(
        url, ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
    )
    // isSuccessful covers status codes 200 to 299, and any other status takes the error branch.
    return if (response.isSuccessful){
        // A successful status can still carry a null body, which is passed on unchanged.
        APIResult.success(
            response.code(),
            response.body(),
            response.headers()
        )
    }else{
        APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(
                response.errorBody()?.charStream()?.readText(),
                APIErrorResponse::class.java
            ),
            null,
            response.headers()
        )
    }
}
