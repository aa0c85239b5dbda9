/*
 * Combines the frequently used custom emoji entities with a custom-expression search result into
 * one CustomEmojiCollection for the domain layer.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomEmojiEntity
import com.zoho.cliq.chatclient.expressions.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmojiCollection
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomExpressionsSearchResult

internal fun toCustomEmojiCollection(frequentCustomEmojisEntity:List<CustomEmojiEntity>,result:CustomExpressionsSearchResult<CustomEmoji>):CustomEmojiCollection{
    return CustomEmojiCollection(frequentCustomEmojisEntity.toDomainEntity(),result.expressions,hasMoreToLoad = result.hasMoreToLoad)
}
