/*
 * Declares the Retrofit endpoint that fetches call settings, sending the auth token and session id
 * as headers and returning the raw HTTP response.
 */
package com.zoho.chat.zohocalls

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingPermissionResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface CallControllerService {
    @GET("api/v2/settings/calls")
    suspend fun getPermission(
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String
    ): Response<MeetingPermissionResponse>

}
