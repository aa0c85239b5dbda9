/*
 * Builds a Chat from the given fields, passing type and the rest to the parent with null in the
 * seventh slot, then sets participants after the parent constructor runs.
 */
package com.zoho.cliq.chatclient.chats

import com.zoho.cliq.chatclient.chats.domain.Chat
import java.util.Hashtable

internal class CommonChat(
        chatId: String?,
        type: Int,
        title: String?,
        participants: Hashtable<*, *>?,
        pCount: Int,
        draft: String?,
        draft_reply: String?,
        isMute: Long,
        deleted: Int,
        is_custom_group: Boolean,
        isPrivate: Int,
) : Chat(chatId, type, title, pCount, draft, draft_reply, null, isMute, deleted, is_custom_group, isPrivate) {
    init {
        this.participants = participants
    }
}
