/*
 * Supplies a new ChannelMemberSuggestionCacheImpl on each call, so every caller gets its own
 * cache.
 */
package com.zoho.chat.chats.ui.viewmodels

import com.zoho.cliq.chatclient.chats.domain.ChannelMemberSuggestionCacheImpl

internal object ChannelMemberSuggestionCacheFactory : () -> ChannelMemberSuggestionCacheImpl {
    override fun invoke(): ChannelMemberSuggestionCacheImpl {
        return ChannelMemberSuggestionCacheImpl()
    }
}
