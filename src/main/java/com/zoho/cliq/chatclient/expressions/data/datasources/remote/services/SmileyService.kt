/*
 * Retrofit call for frequently used emojis. A non-2xx reply does not throw; it comes back inside
 * Response for the caller to check.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote.services

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.FrequentSmileys
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface SmileyService {

    @GET
    suspend fun getFrequentlyUsedEmojis( @Url url:String ,@Header("Authorization") authToken: String): Response<FrequentSmileys>
}
