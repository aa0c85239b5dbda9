/*
 * Retrofit interface for form views, navigation tabs and mobile settings. Every call takes a full
 * URL and an Authorization header and returns the raw Response, so callers check the status and
 * body themselves.
 */
package com.zoho.cliq.chatclient.supportmain

import com.zoho.cliq.chatclient.supportmain.response.FormViewResponse
import com.zoho.cliq.chatclient.supportmain.response.GetTabResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MainService {

    @POST
    suspend fun getFormViewDetails(@Url url : String, @Header("Authorization") authToken: String): Response<FormViewResponse>

    /**
     * Makes the same request as getFormViewDetails but adds a serialized FormViewParams body,
     * which the type allows to be null.
     */
    @POST
    suspend fun getFormViewDetailsWithParams(@Url url : String, @Header("Authorization") authToken: String, @Body body: FormViewParams?): Response<FormViewResponse>

    @GET
    suspend fun getNavigationTabs(@Url url : String, @Header("Authorization") authToken: String): Response<GetTabResponse>

    /**
     * Sends each map entry as a form-encoded field, and the response body is read as Unit.
     */
    @POST
    @FormUrlEncoded
    suspend fun updateMobileSettings(
        @Url url: String,
        @Header("Authorization") authToken: String,
        @FieldMap map: Map<String, String>
    ): Response<Unit>
}
