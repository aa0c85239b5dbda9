/*
 * Turns stored custom emoji rows into domain objects, either one at a time, as a list, or split by
 * scope into a collection that also carries the paging flag.
 */
package com.zoho.cliq.chatclient.expressions.data.mappers

import com.zoho.cliq.chatclient.expressions.Scope
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomEmojiEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmojiCollection

/**
 * Copies the fields one to one, except that the stored name becomes displayName.
 */
internal fun CustomEmojiEntity.toCustomEmojiDomainEntity():CustomEmoji{
    return CustomEmoji(
        key = this.key,
        displayName = this.name,
        alias = this.alias,
        status = this.status,
        scope = this.scope,
        usageCount = this.usageCount
    )
}

internal fun List<CustomEmojiEntity>.toDomainEntity(): List<CustomEmoji>{
    return this.map {
        it.toCustomEmojiDomainEntity()
    }
}

/**
 * Each list keeps the input order, and hasMoreToLoad is passed through unchanged.
 */
internal fun List<CustomEmojiEntity>.toEmojiCollectionDomainEntity(hasMoreToLoad: Boolean) : CustomEmojiCollection {
    val privateEmojis = mutableListOf<CustomEmoji>()
    val orgEmojis  = mutableListOf<CustomEmoji>()


    for(emoji in this){
        val customEmoji = emoji.toCustomEmojiDomainEntity()
        // A row whose scope matches neither PRIVATE nor ORG code is dropped, so the two lists
        // together can hold fewer items than the input.
        if(customEmoji.scope == Scope.PRIVATE.code){
            privateEmojis.add(customEmoji)
        }else if(customEmoji.scope == Scope.ORG.code){
            orgEmojis.add(customEmoji)
        }
    }

    return CustomEmojiCollection(
        privateEmojis = privateEmojis,
        orgEmojis = orgEmojis,
        hasMoreToLoad = hasMoreToLoad
    )
}
