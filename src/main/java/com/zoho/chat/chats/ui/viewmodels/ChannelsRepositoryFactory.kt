/*
 * Builds a new ChannelsRepository for whichever user CommonUtil reports as current at each call.
 */
package com.zoho.chat.chats.ui.viewmodels

import com.zoho.cliq.chatclient.channel.data.ChannelsRepository
import com.zoho.cliq.chatclient.utils.CommonUtil

internal object ChannelsRepositoryFactory : () -> ChannelsRepository {
    override fun invoke(): ChannelsRepository = ChannelsRepository(CommonUtil.getCurrentUser())
}
