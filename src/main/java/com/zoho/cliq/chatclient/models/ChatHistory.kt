/*
 * Immutable holder of chat history values; only unreadTime may be null.
 */
package com.zoho.cliq.chatclient.models

data class ChatHistory(
    val lastMessageTime: Long,
    val sync: Int,
    val unread: Int,
    val cType: Int,
    val unreadTime: String? = null
)
