/*
 * Gson body sending chatId as chid and sessionId as sid.
 */
package com.zoho.cliq.chatclient.chats.data

import com.google.gson.annotations.SerializedName

data class JoinChatBody(
    @SerializedName("chid")
    val chatId: String,
    @SerializedName("sid")
    val sessionId: String
)
