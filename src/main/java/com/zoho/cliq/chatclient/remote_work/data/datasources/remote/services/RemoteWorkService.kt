/*
 * Retrofit interface for remote-work attendance and status calls; each suspend method takes the
 * full request URL through @Url plus an Authorization header and returns the raw Response, so
 * callers check success and read the body themselves.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.services

import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.requests.UpdateStatusRequest
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.CheckInOut
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.RemoteWork
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.Statuses

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface RemoteWorkService {
    /**
     * Retrofit leaves out the X-Geo-Location header when location is null, so check-in can be sent
     * without a position.
     */
    @PUT
    suspend fun remoteCheckIn(
        @Url url:String,
        @Header("Authorization") authToken:String,
        @Header("X-Geo-Location")location:String?=null
    ):Response<CheckInOut>

    @PUT
    suspend fun remoteCheckout(
        @Url url: String,
        @Header("Authorization") authToken: String,
        @Header("X-Geo-Location") location: String? = null
    ): Response<CheckInOut>

    @GET
    suspend fun getUserAttendanceDetails(
        @Url url:String,
        @Header("Authorization") authToken: String
    ):Response<RemoteWork>

    /**
     * Only this status update returns a parsed Statuses body; the timed PUT and DELETE below
     * return Unit, leaving just the HTTP status to inspect.
     */
    @POST
    suspend fun updateRemoteWorkStatus(
        @Url url: String,
        @Header("Authorization") authToken: String,
        @Body body: UpdateStatusRequest
    ):Response<Statuses>

    @PUT
    suspend fun updateTimedRemoteWorkStatus(
        @Url url:String,
        @Header("Authorization") authToken: String,
        @Body body:UpdateStatusRequest
    ):Response<Unit>

    @DELETE
    suspend fun deleteTimedRemoteWorkStatus(
        @Url url:String,
        @Header("Authorization") authToken: String
    ):Response<Unit>


}
