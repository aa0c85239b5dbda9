package com.zoho.chat.chats.ui.viewmodels

import com.zoho.cliq.chatclient.channel.domain.entities.ChannelMemberSyncData
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the latest channel member sync state and invalidates the team members cache
 * when a team channel is not in sync.
 */
internal class MemberSyncCollector(
    private val viewModel: ChannelChatSuggestionViewModel
) : FlowCollector<ChannelMemberSyncData?> {
    override suspend fun emit(value: ChannelMemberSyncData?) {
        // Stored before the check, so null is kept too.
        viewModel.channelMemberSyncData = value
        // The cast throws if chatData is not a ChannelChat. A null value never invalidates.
        if ((viewModel.chatData as ChannelChat).channeltype == 2 && value != null && !value.sync) {
            viewModel.channelMemberSuggestionCacheImpl.invalidateTeamMembersCache()
        }
    }
}
