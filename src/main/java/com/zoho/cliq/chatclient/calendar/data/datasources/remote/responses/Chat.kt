/*
 * Gson model carrying a chat's id, Serializable so it fits Java object streams.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Chat(
    @SerializedName("id")
    val id: String
): java.io.Serializable
