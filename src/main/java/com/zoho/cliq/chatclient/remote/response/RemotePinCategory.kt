package com.zoho.cliq.chatclient.remote.response

import com.google.gson.annotations.SerializedName

/**
 * One pin category as sent by the server; the default category has the id "default".
 */
data class RemotePinCategory(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("symbol")
    val symbol: String?,
    @SerializedName("chats")
    val pinChatInfoList: List<RemotePinChat>?
)
