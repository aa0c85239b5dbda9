/*
 * Entity-linked chat with an optional entityId; its type code is fixed to ENTITYCHAT.
 */
package com.zoho.cliq.chatclient.data

import com.zoho.messenger.api.BaseChatAPI

class EntityChat(
    chatId: String,
    val entityId:String?,
    title: String,
    pCount: Int
) : Chat(chatId, title, BaseChatAPI.handlerType.ENTITYCHAT.numericType, pCount){
}
