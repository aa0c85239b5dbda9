/*
 * Pairs widget data with its origin chat id and type, each bound to its JSON key.
 */
package com.zoho.cliq.chatclient.calendar

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class EventNativeWidget(
    @SerializedName("data") val widgetData: WidgetData?,
    @SerializedName("origin_chat_id") val originChatId: String?,
    @SerializedName("type") val type: String?
) : Serializable
