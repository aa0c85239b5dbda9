/*
 * Holds the chats array of a chat history reply as untyped maps.
 */
package com.zoho.cliq.chatclient.chathistory.data.response

import androidx.annotation.Keep
import java.util.Hashtable

@Keep
data class ChatHistoryApiData(
    val chats: List<Hashtable<*, *>>? = null
)
