/*
 * Expands each parsed item into one Room row per space-separated emoji, each tagged with lang
 * "en".
 */
package com.zoho.emoji.data.mappers

import com.zoho.emoji.data.datasource.local.entities.EmojiKeywordInfoEntity
import com.zoho.emoji.data.datasource.local.entities.EmojiKeywordInfoItem

fun ArrayList<EmojiKeywordInfoItem>.toRoomEntity(): List<EmojiKeywordInfoEntity> {

     val entityList = mutableListOf<EmojiKeywordInfoEntity>()
    this.map {
        // A null e skips the item; a null k with a non-null e throws NullPointerException.
        it.e?.split(" ")?.map { emoji ->
            entityList.add(
                EmojiKeywordInfoEntity(
                    keyword = it.k!!,
                    emoji = emoji,
                    lang = "en"
                )
            )
        }
    }
   return entityList
}
