/*
 * Channel chat with its type code fixed to CHANNEL, carrying the channel id, optional photo id,
 * numeric channel type and optional Channel configuration.
 */
package com.zoho.cliq.chatclient.data

import com.zoho.cliq.chatclient.channel.Channel
import com.zoho.messenger.api.BaseChatAPI

class ChannelChat(
    chatId: String,
    override val title: String,
    val channelId: String,
    val channelPhotoId: String?,
    val channelType: Int,
    val channelConfigurations: Channel?,
    pCount: Int
) : Chat(chatId, title, BaseChatAPI.handlerType.CHANNEL.numericType, pCount)
