/*
 * Declares Retrofit calls for status settings, and each call takes the full URL and the
 * Authorization header. A GET reads mobile preferences into a Response. A form-encoded POST sends
 * the map as fields and reads no body back.
 */
package com.zoho.cliq.chatclient.status.data.datasources.remote.services

import com.zoho.cliq.chatclient.utils.MobilePreferences
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface StatusService {

    @GET
    suspend fun getMobileSettings(@Url url:String,@Header("Authorization") authToken: String):Response<MobilePreferences>

    @FormUrlEncoded
    @POST
    suspend fun updateQuietDND(@Url url:String,@Header("Authorization") authToken: String, @FieldMap map: Map<String, String>):Response<Unit>

}
