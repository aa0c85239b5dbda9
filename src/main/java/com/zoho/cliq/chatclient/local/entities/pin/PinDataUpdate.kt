package com.zoho.cliq.chatclient.local.entities.pin

/**
 * Partial PinChat row: the chat details of a pin, keyed by chatID. Category, index and image are
 * left as they are.
 */
data class PinDataUpdate(
    val chatID: String,
    val participantCount: Int?,
    val recipientsSummary: String?,
    val threadState: String?,
    val title: String?,
    val type: String?,
    val lastMessageInfo: LastMessageInfo?
)
