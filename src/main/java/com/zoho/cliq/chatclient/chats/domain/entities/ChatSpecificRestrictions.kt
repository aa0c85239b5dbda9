/*
 * Holds whether download, forward and attachments are allowed in a chat; the default getter builds
 * a new instance with all three true on every read.
 */
package com.zoho.cliq.chatclient.chats.domain.entities

class ChatSpecificRestrictions(
    val downloadEnabled: Boolean,
    val forwardEnabled: Boolean,
    val attachments: Boolean
) {
    companion object {
        val default: ChatSpecificRestrictions
            get() = ChatSpecificRestrictions(
                downloadEnabled = true,
                forwardEnabled = true,
                attachments = true
            )
    }
}
