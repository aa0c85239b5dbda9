/*
 * Declares the Retrofit endpoints for call signalling, media state, logs and stats. Retrofit
 * builds the suspending implementation, so each call returns the raw Response and leaves status
 * checks to callers such as the data-source extensions. Paths resolve against the base URL of the
 * Retrofit instance, with {call_id} filled from the callId argument. Most calls carry both an
 * Authorization token and a session_id header, but initiateCall and startCallHandOff send no
 * session_id.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AVCallAPIService {

    /**
     * The Accept default applies only to Kotlin callers; Retrofit still sends it as a header on
     * every request.
     */
    @POST("api/v2/calls/{call_id}/users")
    suspend fun addUsersToOneToOneCall(@Path("call_id") callId: String,
                                       @Body body: RequestBody,
                                       @Header("Authorization") authToken: String,
                                       @Header("Accept") accept: String = "application/json",
        @Header("session_id") sessionId: String
    ): Response<Unit>

    @GET

    suspend fun calculateCDNRTT(@Url url: String): Response<Unit>

    @PUT("api/v2/calls/{call_id}/icecandidate")

    suspend fun callAVSendIceCandidates(@Path("call_id") callId: String
                                        , @Body body: RequestBody, @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<Unit>

    /**
     * Unlike the other JSON replies, this one is typed as the org.json JSONObject, so the
     * converter in use must be able to produce that type.
     */
    @PUT("api/v2/calls/{call_id}/answer")

    suspend fun callAnswerCall(@Path("call_id") callId: String
                               , @Body body: RequestBody,
                               @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<JSONObject>

    /**
     * Shares the status path and verb with status() below, but parses the reply as a Gson
     * JsonObject instead of discarding it.
     */
    @PUT("api/v2/calls/{call_id}/status")

    suspend fun callReceived(@Path("call_id") callId: String, @Body body: RequestBody,
                             @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<JsonObject>

    @PUT("api/v2/calls/{call_id}/camera")

    suspend fun camUpdate(@Path("call_id") callId: String, @Body body: RequestBody,
                          @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<Unit>

    /**
     * cancelCall and declineCall send no body; only the path, token and session identify the
     * request.
     */
    @PUT("api/v2/calls/{call_id}/cancel")
    suspend fun cancelCall(@Path("call_id") callId: String,
                           @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<Unit>

    @PUT("api/v2/calls/{call_id}/decline")
    suspend fun declineCall(@Path("call_id") callId: String,
                            @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<Unit>

    @PUT("api/v2/calls/{call_id}/end")

    suspend fun endCall(@Path("call_id") callId: String, @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<Unit>

    /**
     * Same headers as endCall, but the target comes whole from the url argument instead of the
     * call_id path.
     */
    @PUT
    suspend fun endCallWithUrl(@Url url: String, @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<Unit>

    /**
     * sequence is appended as a query parameter, for example ?sequence=5, and the JSON reply is
     * left for the caller to read.
     */
    @GET("api/v2/calls/{call_id}/events")

    suspend fun frequentPolling(@Path("call_id") callId: String, @Query("sequence") sequence: Int,
                                @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<JsonObject>

    @PUT("api/v2/calls/{call_id}/hold")

    suspend fun holdUpdate(@Path("call_id") callId: String, @Body body: RequestBody,
                           @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<Unit>

    /**
     * client_support is written into the query via its toString(). A null isSecretChatCall drops
     * the secret parameter entirely, and no session_id header is sent.
     */
    @POST("api/v2/users/{userId}/call")
    suspend fun initiateCall(@Header("Authorization") authToken: String,
                             @Path("userId") userId: String, @Query("type") callType: String,@Query("client_support") clientSupport : JSONObject,@Query("secret") isSecretChatCall: Boolean?): Response<JsonObject>

    @PUT("api/v2/calls/{call_id}/mic")

    suspend fun micUpdate(@Path("call_id") callId: String, @Body body: RequestBody,
                          @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<Unit>

    @GET("api/v2/calls/{call_id}/pulloffer")

    suspend fun pullOfferSdp(@Path("call_id") callId: String,
                             @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String
    ): Response<JsonObject>

    /**
     * Uses the singular log path; punchEventsOnCallEnd below targets the plural logs path.
     */
    @PUT("api/v2/calls/{call_id}/log")

    suspend fun punchEvents(@Path("call_id") callId: String, @Body body: RequestBody,
                            @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String
    ): Response<Unit>

    @PUT("api/v2/calls/{call_id}/logs")

    suspend fun punchEventsOnCallEnd(@Path("call_id") callId: String, @Body body: RequestBody,
                            @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String
    ): Response<Unit>

    @PUT("api/v2/calls/{call_id}/sendanswersdp")

    suspend fun sendAVAnswerSdp(@Path("call_id") callId: String, @Body body: RequestBody,
                                @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<Unit>

    @PUT("api/v2/calls/{call_id}/sendoffersdp")

    suspend fun sendAVCallOffer(@Path("call_id") callId: String, @Body body: RequestBody
                                , @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String): Response<Unit>

    /**
     * Posts to the same clientlog path as uploadClientLog, but with no body at all.
     */
    @POST("api/v2/calls/{call_id}/clientlog")

    suspend fun sendClientLog(@Path("call_id") callId: String,
                              @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String
    ): Response<Unit>

    @PUT("api/v2/calls/{call_id}/feedback")

    suspend fun sendFeedBack(@Path("call_id") callId: String, @Body body: RequestBody,
                             @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String
    ): Response<Unit>

    /**
     * Sends only the Authorization header, without session_id, and returns the server's JSON
     * reply.
     */
    @PUT("api/v2/calls/{call_id}/handoff")

    suspend fun startCallHandOff(@Path("call_id") callId: String, @Body body: RequestBody, @Header("Authorization") authToken: String
    ): Response<JsonObject>

    /**
     * This is the target of the stats extension, which builds the body and chooses the sessionId.
     */
    @PUT("api/v2/calls/{call_id}/stats")

    suspend fun stats(@Path("call_id") callId: String, @Body body: RequestBody,
                      @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String
    ): Response<Unit>

    /**
     * Same path and verb as callReceived, but the response body is ignored.
     */
    @PUT("api/v2/calls/{call_id}/status")

    suspend fun status(@Path("call_id") callId: String, @Body body: RequestBody,
                       @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String
    ): Response<Unit>

    @Multipart
    @POST("api/v2/calls/{call_id}/clientlog")

    suspend fun uploadClientLog(@Path("call_id") callId: String,
                                @Header("Authorization") authToken: String
        , @Header("session_id") sessionId: String
        , @Part logfile: MultipartBody.Part
    ): Response<Unit>
}
