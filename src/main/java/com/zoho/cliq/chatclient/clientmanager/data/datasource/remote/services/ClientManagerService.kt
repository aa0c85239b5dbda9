/*
 * Retrofit GET to a full URL built by the caller, sending the given Authorization header and
 * returning the body as a String.
 */
package com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.services

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface ClientManagerService {

    @GET
    suspend fun getClientSync(
        @Url url: String,
        @Header("Authorization") authToken: String
    ): Response<String>
}
