/*
 * Retrofit endpoints for joining and leaving chats, fetching a restriction hash and marking chats
 * read, each sending the caller's Authorization header.
 */
package com.zoho.cliq.chatclient.chats.service

import com.zoho.cliq.chatclient.chats.data.JoinChatBody
import com.zoho.cliq.chatclient.chats.data.RestrictionHash
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ChatService {
    /**
     * Returns an unexecuted Call, so nothing is sent until the caller executes or enqueues it; the
     * relative path resolves against the Retrofit base URL.
     */
    @POST("joinchat.api")
    fun doJoinChat(@Header("Authorization") authToken: String, @Body body: JoinChatBody): Call<ResponseBody>

    @POST
    suspend fun quitChat(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String
    ): Response<String>

    @GET
    suspend fun getRestrictionHash(@Url url: String, @Header("Authorization") authToken: String): Response<RestrictionHash>

    /**
     * chIds is sent as a single chid query parameter.
     */
    @POST
    suspend fun markAsRead(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("chid") chIds: String
    ): Response<ResponseBody>
}
