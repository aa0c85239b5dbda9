/*
 * One page of users, plus "next_token"; nextToken defaults to null when a ParticipantsData is
 * built in Kotlin without it.
 */
package com.zoho.cliq.chatclient.channel.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParticipantsData(
    @SerializedName("users")
    val users: List<User>?,
    @SerializedName("next_token")
    val nextToken: String? = null
)
