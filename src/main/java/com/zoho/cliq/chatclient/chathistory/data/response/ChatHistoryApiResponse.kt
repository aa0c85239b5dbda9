/*
 * Top-level chat history reply: a status string plus an optional chats payload.
 */
package com.zoho.cliq.chatclient.chathistory.data.response

import androidx.annotation.Keep

@Keep
data class ChatHistoryApiResponse(
    val data: ChatHistoryApiData? = null,
    val status: String? = null
)
