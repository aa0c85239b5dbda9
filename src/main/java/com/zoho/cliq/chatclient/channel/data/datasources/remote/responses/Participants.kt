/*
 * Top-level participants response whose "data" object maps to a nullable ParticipantsData.
 */
package com.zoho.cliq.chatclient.channel.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Participants(
    @SerializedName("data")
    val participantsData: ParticipantsData?
)
