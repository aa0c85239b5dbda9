/*
 * Turns stored sticker rows into domain stickers and groups them by scope into a collection with a
 * paging flag.
 */
package com.zoho.cliq.chatclient.expressions.data.mappers

import com.zoho.cliq.chatclient.expressions.Scope
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomStickerEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomSticker
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomStickersCollection

/**
 * Copies every field one to one, including id, which the emoji domain mapping does not carry. The
 * stored name becomes displayName.
 */
internal fun CustomStickerEntity.toCustomStickerDomainEntity(): CustomSticker{
    return CustomSticker(
        id = this.id,
        key = this.key,
        displayName = this.name,
        status = this.status,
        scope = this.scope,
        usageCount = this.usageCount,
        alias = this.alias
    )
}

/**
 * Input order is kept inside each group. A row whose scope equals neither PRIVATE nor ORG code
 * goes into neither list and is lost.
 */
internal fun List<CustomStickerEntity>.toStickerCollectionDomainEntity(hasMoreToLoad: Boolean): CustomStickersCollection{

    val privateStickers = mutableListOf<CustomSticker>()
    val orgStickers = mutableListOf<CustomSticker>()

    for(sticker in this){
        val customSticker = sticker.toCustomStickerDomainEntity()
        if(customSticker.scope == Scope.PRIVATE.code){
            privateStickers.add(customSticker)
        }else if(customSticker.scope == Scope.ORG.code){
            orgStickers.add(customSticker)
        }
    }

    return CustomStickersCollection(
        private = privateStickers,
        org = orgStickers,
        hasMoreToLoad = hasMoreToLoad
    )
}
