/*
 * Looks up unicode emojis for a key with its colons already removed, turns each into a
 * UnicodeSearchEmoji and emits the whole list once.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.domain.entities.UnicodeSearchEmoji

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SmileyRepositoryImpl.emitUnicodeSearchResults(
    collector: FlowCollector<List<UnicodeSearchEmoji>>,
    colonRemovedKey: String,
) {
    val unicodes =
        emojiManager.getEmojisByKeyword(colonRemovedKey)!!.map {
            UnicodeSearchEmoji(it.code, it.keyword)
        }
    collector.emit(unicodes)
}
