package com.zoho.cliq.chatclient.local.entities.pin

/**
 * Unread message count of one pinned thread chat, read from thread_data.
 */
data class PinnedThreadChatUnreadCount(
    val thread_chat_id: String,
    val thread_unread_message_count: Int
)
