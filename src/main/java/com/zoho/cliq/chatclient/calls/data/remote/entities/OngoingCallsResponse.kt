/*
 * Models a decoded response whose data array becomes a list of OngoingCallsRemoteData, next to url
 * and type strings.
 */
package com.zoho.cliq.chatclient.calls.data.remote.entities

import com.google.gson.annotations.SerializedName

data class OngoingCallsResponse(

    @SerializedName("url")
    val url: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("data")
    val data: List<OngoingCallsRemoteData>
)
