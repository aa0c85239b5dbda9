/*
 * Maps remote smileys to domain stickers for search results, dropping entries that lack an id, key
 * or name.
 */
package com.zoho.cliq.chatclient.expressions.data.mappers

import android.util.Log
import com.zoho.cliq.chatclient.expressions.Scope
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomSticker

internal fun List<Smiley>?.toSearchDomainCustomStickerEntity(): MutableList<CustomSticker>  {
    val results = mutableListOf<CustomSticker>()

    // A null list gives an empty one. A null id, key or name throws at !!, and the catch skips
    // only that entry.
    this?.forEach {
        try {
            val id = it.smileyId!!
            val key = it.smileyKey!!
            val name = it.smileyName!!
            val alias = it.alias
            // Only the exact text "private" maps to PRIVATE, and status is true only for
            // "enabled".
            val scope = if(it.scope == "private") Scope.PRIVATE.code
            else Scope.ORG.code
            val usageCount = it.usageCount
            val isActive = it.status == "enabled"

            val customEmoji = CustomSticker(id = id, key = key, displayName = name, alias = alias, scope = scope, usageCount = usageCount, status = isActive)
            results.add(customEmoji)
        }catch (exception:Exception){
            Log.getStackTraceString(exception)
        }
    }

    return results
}
