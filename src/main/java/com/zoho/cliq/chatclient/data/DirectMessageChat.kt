/*
 * One-to-one chat with a user zuid; its type code is CHAT, the same as GroupChat's.
 */
package com.zoho.cliq.chatclient.data

import com.zoho.messenger.api.BaseChatAPI

class DirectMessageChat(
    chatId: String,
    title: String,
    val zuid: String,
    pCount: Int
) : Chat(chatId, title, BaseChatAPI.handlerType.CHAT.numericType, pCount)
