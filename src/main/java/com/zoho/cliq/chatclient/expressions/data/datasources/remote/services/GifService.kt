/*
 * Retrofit call that fetches a GIF listing from a caller-built URL with the given Authorization
 * header and returns the raw Response.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote.services

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.GifResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface GifService {

    @GET
    suspend fun getGifs( @Url url:String ,  @Header("Authorization") authToken: String): Response<GifResponse>
}
