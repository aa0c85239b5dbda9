/*
 * Fetches a single event from a URL the caller supplies, passing the calendar id and an optional
 * recurrence id to calendarEventsService, then maps the response to an APIResult whose error type
 * is ErrorResponse.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.IndividualEventV2
import com.zoho.cliq.chatclient.expressions.ErrorResponse
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil

suspend fun CalendarEventRemoteDataSource.getEventApiCall(
    url :String,
    cliqUser: CliqUser,
    calendarId :String,
    recurrenceId :String?
) :APIResult<IndividualEventV2, ErrorResponse>{
    // Unlike the other calls here, this one does not build its URL, so the caller must pass the
    // full endpoint. A null OAuth token throws at the !!.
    val response = calendarEventsService.getEvent(
        url,
        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        calendarId,
        recurrenceId
    )
    return if (response.isSuccessful){
        APIResult.success<IndividualEventV2, ErrorResponse>(
            response.code(),
            response.body(),
            response.headers()
        )
    }else{
        // When there is no error body, Gson yields a null ErrorResponse.
        APIResult.error<IndividualEventV2, ErrorResponse>(
            response.code(),
            RetrofitBuilder.gson.fromJson(
                response.errorBody()?.charStream()?.readText(),
                ErrorResponse::class.java
            ) ,
            null,
            response.headers()
        )
    }
}
