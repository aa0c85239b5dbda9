/*
 * A Chat whose type is always the entity-chat numeric type from BaseChatAPI, carrying an entity id
 * and two modify flags. Participants are set after the parent constructor runs, and the getters
 * return the public vars unchanged.
 */
package com.zoho.cliq.chatclient.chats

import com.zoho.cliq.chatclient.chats.domain.Chat
import com.zoho.messenger.api.BaseChatAPI
import java.util.Hashtable

internal class EntityChat(
        chid: String?,
        title: String?,
        participants: Hashtable<*, *>?,
        pcount: Int,
        draft: String?,
        draft_reply: String?,
        ismute: Long,
        deleted: Int,
        is_custom_group: Boolean,
        isprivate: Int,
        var entityid: String?,
        var ismodifyEnabled: Boolean,
        var ismodifyEnabledWithRestriction: Boolean) : Chat(chid, BaseChatAPI.handlerType.ENTITYCHAT.numericType, title, pcount, draft, draft_reply, null, ismute, deleted, is_custom_group, isprivate) {

    init {
        this.participants = participants
    }

    fun getEntityId(): String? {
        return this.entityid
    }

    fun isModifyEnabled(): Boolean {
        return this.ismodifyEnabled
    }

    fun isModifyEnabledWithRestriction(): Boolean {
        return this.ismodifyEnabledWithRestriction
    }

    /**
     * True when either flag is set, so plain or restricted modify rights both allow adding
     * members.
     */
    fun getAllowAddMembers(): Boolean {
        return ismodifyEnabled || ismodifyEnabledWithRestriction
    }
}
