/*
 * Declares suspend Retrofit requests for call history, the missed call count, ongoing calls and
 * participants, and for clearing the missed count. Each request takes its full URL through @Url
 * and the Authorization value from the caller, and returns a Response so the caller checks the
 * HTTP status itself.
 */
package com.zoho.cliq.chatclient.calls.data.remote.api

import com.zoho.cliq.chatclient.calls.data.remote.entities.CallsResponse
import com.zoho.cliq.chatclient.calls.data.remote.entities.MissedCallCountResponse
import com.zoho.cliq.chatclient.calls.data.remote.entities.OngoingCallsResponse
import com.zoho.cliq.chatclient.calls.data.remote.entities.ParticipantsResponse
import kotlin.Unit
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface CallsApi {

    /**
     * Retrofit leaves a null to, filter or last_modified out of the query string, and
     * X-API-VERSION is sent as 1 unless the caller overrides it.
     */
    @GET
    suspend fun getCalls(
        @Url url: String,
        @Header("Authorization") authToken: String,
        @Header("X-API-VERSION") xApiVersion: String = "1",
        @Query("type") type: String,
        @Query("limit") limit: String,
        @Query("to") to: Long?,
        @Query("filter") filter: String?,
        @Query("last_modified") lastModifiedTime: Long?
    ): Response<CallsResponse>


    @GET
    suspend fun getMissedCallCount(
        @Url url: String,
        @Header("Authorization") authToken: String
    ): Response<MissedCallCountResponse>

    /**
     * The caller builds the request body, and Unit means the reply body is not read.
     */
    @PUT
    suspend fun clearMissedCallCount(
        @Url url: String,
        @Header("Authorization") authToken: String,
        @Body body: RequestBody
    ): Response<Unit>


    /**
     * The filter is sent as live unless the caller passes another value.
     */
    @GET
    suspend fun getOngoingCalls(
        @Url url: String,
        @Header("Authorization") authToken: String,
        @Query("filter") filter: String = "live"
    ): Response<OngoingCallsResponse>


    @GET
    suspend fun getParticipants(
        @Url url: String,
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int
    ): Response<ParticipantsResponse>
}
