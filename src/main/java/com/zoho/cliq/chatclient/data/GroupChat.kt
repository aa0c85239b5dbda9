/*
 * Open group chat typed CHAT; subclasses such as GuestChat inherit that code.
 */
package com.zoho.cliq.chatclient.data

import com.zoho.messenger.api.BaseChatAPI

open class GroupChat(
    chatId: String,
    title: String,
    pCount: Int
) : Chat(chatId, title, BaseChatAPI.handlerType.CHAT.numericType, pCount)
