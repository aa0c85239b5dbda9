/*
 * Bot chat whose type code is fixed to BOT and whose subscribers fill pCount.
 */
package com.zoho.cliq.chatclient.data

import com.zoho.messenger.api.BaseChatAPI

class BotChat(
    chatId: String,
    title: String,
    val botId: String,
    val botPhotoId: String,
    val subscribers: Int
) : Chat(chatId, title, BaseChatAPI.handlerType.BOT.numericType, subscribers)
