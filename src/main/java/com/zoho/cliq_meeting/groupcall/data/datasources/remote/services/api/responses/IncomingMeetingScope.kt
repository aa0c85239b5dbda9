/*
 * Describes an incoming meeting's scope by channel id, chat id and a free-form type string.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class IncomingMeetingScope(
    @SerializedName("channel_id")
    val channelId: String,
    @SerializedName("chat_id")
    val chatId: String,
    @SerializedName("type")
    val type: String
)
