/*
 * Declares the Retrofit GET calls behind network onboarding; each takes an endpoint URL and an
 * Authorization header value, and returns the raw Response so callers can read both status and
 * body.
 */
package com.zoho.cliq.chatclient.networkonboarding

import com.zoho.cliq.chatclient.networkonboarding.responses.DepartmentApiResponse
import com.zoho.cliq.chatclient.networkonboarding.responses.DesignationApiResponse
import com.zoho.cliq.chatclient.networkonboarding.responses.JoinDetailsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface NetworkOnboardingService {

    @GET
    suspend fun getDepartmentDetails(
        @Url url: String, @Header("Authorization") authToken: String
    ): Response<DepartmentApiResponse>

    @GET
    suspend fun getDesignationDetails(
        @Url url: String, @Header("Authorization") authToken: String
    ): Response<DesignationApiResponse>


    @GET
    suspend fun getJoinDetails(
        @Url url: String, @Header("Authorization") authToken: String
    ): Response<JoinDetailsResponse>


}
