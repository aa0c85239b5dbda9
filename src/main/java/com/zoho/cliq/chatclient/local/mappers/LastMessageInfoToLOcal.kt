/*
 * Builds a local LastMessageInfo from a remote pinned chat by copying its five last-message
 * fields, each left null when the remote chat has no last-message info.
 */
package com.zoho.cliq.chatclient.local.mappers

import com.zoho.cliq.chatclient.local.entities.pin.LastMessageInfo
import com.zoho.cliq.chatclient.remote.response.RemotePinChat

fun RemotePinChat.toLastMessageInfoLocal(): LastMessageInfo {
    return LastMessageInfo(
        messageType = this.lastMessageInfo?.messageType,
        senderId = this.lastMessageInfo?.senderId,
        senderName = this.lastMessageInfo?.senderName,
        message = this.lastMessageInfo?.text,
        time = this.lastMessageInfo?.time
    )
}
