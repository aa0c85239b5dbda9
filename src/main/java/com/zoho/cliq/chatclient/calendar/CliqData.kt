package com.zoho.cliq.chatclient.calendar

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Chat side data kept with an event: the chat the event belongs to.
 */
@Keep
data class CliqData(
    @SerializedName("chat_id") val chatId: String?
) : Serializable
