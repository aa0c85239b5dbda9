/*
 * Declares Retrofit GET calls for user fields and user layout, each sent to a full URL given by
 * the caller with an Authorization header, returning the raw body as a String.
 */
package com.zoho.cliq.chatclient.contacts.data.datasources.remote.services

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface ContactsService {

    @GET
    suspend fun getUserFields(
        @Url baseUrl : String,
        @Header("Authorization") authToken :String
    ) : Response<String>

    @GET
    suspend fun getUserLayout(
        @Url baseUrl: String,
        @Header("Authorization") authToken: String,
        @Query("unique_name") uniqueName: String? = null
    ) : Response<String>
}
