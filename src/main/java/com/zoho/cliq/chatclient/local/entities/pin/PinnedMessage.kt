package com.zoho.cliq.chatclient.local.entities.pin

/**
 * A message shown for a pinned chat, with the flags of the message row it stands for.
 */
data class PinnedMessage(
    val cMessageId: Long,
    val messageId: String,
    val htmlMessage: String?,
    val text: String?,
    val isAttachment: Int,
    val isPinned: Int,
    val posterIsForward: Int,
    val userIsInMessageID: Int,
    val role: String?,
    val chatId: String,
    val zuid: String?
)
