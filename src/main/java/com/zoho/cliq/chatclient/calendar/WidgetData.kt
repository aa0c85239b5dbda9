/*
 * Gson-mapped calendar widget payload of nullable chat id, event details, host and operation
 * string.
 */
package com.zoho.cliq.chatclient.calendar

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class WidgetData(
    @SerializedName("chat_id")
    val chatId : String?,

    @SerializedName("event_details")
    val eventDetails: EventDetails?,

    @SerializedName("host")
    val host: Host?,

    @SerializedName("operation")
    val operation : String?,
):Serializable
