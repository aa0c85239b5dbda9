/*
 * Converts a stored PinChat to a domain Chat, with an unread count and mute flag (default false)
 * supplied by the caller.
 */
@file:JvmName("LocalEntityToPinKt")

package com.zoho.cliq.chatclient.pin.domain

import com.zoho.cliq.chatclient.local.entities.pin.PinChat

fun PinChat.pinChatToChat(unread: Int, isMuted: Boolean = false): Chat {
    // The arguments are positional, so they must keep Chat's constructor order.
    return Chat(
        chatID,
        pinCategoryID,
        participantCount,
        recipientsSummary,
        threadState,
        title,
        type,
        unread,
        isMuted,
        imageID,
        imageURL
    )
}
