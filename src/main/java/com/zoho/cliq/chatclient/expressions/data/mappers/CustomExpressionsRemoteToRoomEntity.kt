/*
 * Converts remote smileys into the emoji and sticker rows stored in the local database. The
 * single-item converters need key, id, name, creator id and copiedFrom with its id, and throw if
 * any is missing. The list converters catch that for each entry, so incomplete items are left out
 * and the rest are kept. Emoji and sticker rows are filled in the same way.
 */
package com.zoho.cliq.chatclient.expressions.data.mappers

import android.util.Log
import com.zoho.cliq.chatclient.expressions.Scope
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CopiedFrom
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomEmojiEntity
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomStickerEntity
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley

/**
 * Throws when the remote id is null, while the name may stay null.
 */
internal fun com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.CopiedFrom.toCopiedFromRoomEntity(): CopiedFrom{
    return CopiedFrom(
        originalCreatorId = this.id!!,
        originalCreatorName = this.name
    )
}

internal fun List<Smiley>?.toCustomEmojiRoomEntity(): MutableList<CustomEmojiEntity>  {
    val results = mutableListOf<CustomEmojiEntity>()

    // A null list gives an empty list, and the results keep input order apart from skipped
    // entries.
    this?.forEach {
        try {
            val customEmoji = it.toCustomEmojiRoomEntity()
            results.add(customEmoji)
        }catch (exception:Exception){
            Log.getStackTraceString(exception)
        }
    }

    return results
}

/**
 * For example, scope "private" gives PRIVATE.code, while "org", null or any other text gives
 * ORG.code. Status "enabled" gives true, and anything else gives false.
 */
internal fun Smiley.toCustomEmojiRoomEntity() : CustomEmojiEntity{
    return CustomEmojiEntity(
        key = this.smileyKey!!,
        id = this.smileyId!!,
        name = this.smileyName!!,
        alias = this.alias,
        scope = if(this.scope == "private") Scope.PRIVATE.code
                    else Scope.ORG.code,
        status = this.status == "enabled",
        usageCount = this.usageCount,
        createdTime = this.createdTime,
        creatorId = this.creator!!.id!!,
        copiedFrom = this.copiedFrom?.toCopiedFromRoomEntity()!!
    )
}

internal fun List<Smiley>?.toCustomStickerRoomEntity(): MutableList<CustomStickerEntity>  {
    val results = mutableListOf<CustomStickerEntity>()

    this?.forEach {
        try {
            val customEmoji = it.toCustomStickerRoomEntity()
            results.add(customEmoji)
        }catch (exception:Exception){
            Log.getStackTraceString(exception)
        }
    }

    return results
}

/**
 * Uses the same field rules as the emoji converter but produces a sticker row.
 */
internal fun Smiley.toCustomStickerRoomEntity() : CustomStickerEntity{
    return CustomStickerEntity(
        key = this.smileyKey!!,
        id = this.smileyId!!,
        name = this.smileyName!!,
        alias = this.alias,
        scope = if(this.scope == "private") Scope.PRIVATE.code
                    else Scope.ORG.code,
        status = this.status == "enabled",
        usageCount = this.usageCount,
        createdTime = this.createdTime,
        creatorId = this.creator!!.id!!,
        copiedFrom = this.copiedFrom?.toCopiedFromRoomEntity()!!
    )
}
