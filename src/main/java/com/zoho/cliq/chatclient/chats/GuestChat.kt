/*
 * A Chat built from the given fields that, once the parent constructor has run, stores
 * participants and marks itself a guest chat through setIsGuestChat(true).
 */
package com.zoho.cliq.chatclient.chats

import com.zoho.cliq.chatclient.chats.domain.Chat
import java.util.Hashtable

internal class GuestChat(
        chid: String?,
        type: Int,
        title: String?,
        participants: Hashtable<*, *>?,
        pcount: Int,
        draft: String?,
        draft_reply: String?,
        ismute: Long,
        deleted: Int,
        is_custom_group: Boolean,
        isprivate: Int
) : Chat(chid, type, title, pcount, draft, draft_reply, null, ismute, deleted, is_custom_group, isprivate) {
    init {
        this.participants = participants
        setIsGuestChat(true)
    }
}
