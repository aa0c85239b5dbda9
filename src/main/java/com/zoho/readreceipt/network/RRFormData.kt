/*
 * Declares a Retrofit GET that fetches one chat message as raw JSON, with the chat and message ids
 * placed into the path.
 */
package com.zoho.readreceipt.network

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface RRFormData {
    /**
     * The fields query limits which parts of the message the server returns.
     */
    @GET("api/v2/chats/{chatid}/messages/{msguid}")
    fun getRRResponse(
        @Path("chatid") chatid: String,
        @Path("msguid") msguid: String,
        @Query("fields") field: String
    ): Call<JsonObject>
}
