/*
 * Retrofit interface whose suspend methods take a complete request URL through @Url and an
 * Authorization header from the caller. They return Response, so HTTP error codes arrive as values
 * rather than as exceptions.
 */
package com.zoho.cliq.chatclient.channel.data.datasources.remote.services

import com.zoho.cliq.chatclient.channel.data.datasources.remote.requestbuilder.UListBody
import com.zoho.cliq.chatclient.channel.data.datasources.remote.responses.Participants
import com.zoho.cliq.chatclient.channel.data.datasources.remote.responses.ThreadNonFollowers
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface ChannelService {

    /**
     * The member list is sent as the serialized UListBody request body.
     */
    @POST
    suspend fun addChannelMember(
        @Url url: String,
        @Body uListBody: UListBody,
        @Header("Authorization") authToken: String
    ): Response<Any>

    @GET
    suspend fun getChannelParticipants(
        @Url url: String,
        @Header("Authorization") authToken: String
    ): Response<Participants>

    @GET
    suspend fun getThreadNonFollowers(
        @Url url: String,
        @Header("Authorization") authToken: String
    ): Response<ThreadNonFollowers>
}
