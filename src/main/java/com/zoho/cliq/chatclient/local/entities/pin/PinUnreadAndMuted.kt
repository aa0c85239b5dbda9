package com.zoho.cliq.chatclient.local.entities.pin

/**
 * Unread count and mute state of one pinned chat, read from the chat history table.
 */
data class PinUnreadAndMuted(
    val chatID: String,
    val unReadCount: Int,
    val isMuted: Boolean
)
