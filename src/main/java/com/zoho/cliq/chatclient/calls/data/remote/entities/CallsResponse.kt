/*
 * Holds one JSON reply: a list of call records under data, two nullable token strings, and the url
 * and type strings of that reply.
 */
package com.zoho.cliq.chatclient.calls.data.remote.entities

import com.google.gson.annotations.SerializedName

data class CallsResponse (

        @SerializedName("sync_token")
        val syntoken:String?,
        @SerializedName("next_token")
        val nextToken:String?,
        @SerializedName("url")
        val url:String,
        @SerializedName("type")
        val type:String,
        @SerializedName("data")
        val data: List<CallsRemoteData>
)
