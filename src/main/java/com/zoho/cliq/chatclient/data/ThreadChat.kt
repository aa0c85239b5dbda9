/*
 * Thread chat typed THREADCHAT that points to its parent chat and message, with followers as
 * pCount.
 */
package com.zoho.cliq.chatclient.data

import com.zoho.messenger.api.BaseChatAPI

class ThreadChat(
    chatId: String,
    title: String,
    val parentTitle: String?,
    val parentMsgUid: String?,
    val parentChatId: String,
    val followers: Int
) : Chat(chatId, title, BaseChatAPI.handlerType.THREADCHAT.numericType, followers)
