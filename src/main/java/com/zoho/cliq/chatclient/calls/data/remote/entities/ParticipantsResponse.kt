/*
 * Gson-mapped participants reply carrying a url, a type string and the parsed participant records.
 */
package com.zoho.cliq.chatclient.calls.data.remote.entities

import com.google.gson.annotations.SerializedName

data class ParticipantsResponse(
    @SerializedName("url") val url: String,
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: List<ParticipantsRemoteData>,
)
