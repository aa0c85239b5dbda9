/*
 * Holds one notification value for each of five JSON keys as nullable strings, with Gson mapping
 * the snake-case keys to the Kotlin property names.
 */
package com.zoho.cliq.chatclient.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Notification(
    @SerializedName("atmentions")
    val atMentions: String?,
    @SerializedName("bot")
    val bot: String?,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("direct_message")
    val directMessage: String?,
    @SerializedName("group")
    val group: String?
)
