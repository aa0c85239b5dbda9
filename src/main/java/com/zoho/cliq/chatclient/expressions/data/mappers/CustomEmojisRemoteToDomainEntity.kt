/*
 * Maps remote smileys to domain emojis for search results, keeping only entries that have both a
 * key and a name.
 */
package com.zoho.cliq.chatclient.expressions.data.mappers

import android.util.Log
import com.zoho.cliq.chatclient.expressions.Scope
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji

internal fun List<Smiley>?.toSearchDomainEntity(): MutableList<CustomEmoji>  {
    val results = mutableListOf<CustomEmoji>()

    // A null list gives an empty result. An entry whose key or name is null throws at !!, and only
    // that entry is skipped.
    this?.forEach {
        try {
            val key = it.smileyKey!!
            val name = it.smileyName!!
            val alias = it.alias
            // Any scope other than exactly "private", including null, becomes ORG. Status becomes
            // true only for "enabled".
            val scope = if(it.scope == "private") Scope.PRIVATE.code
                    else Scope.ORG.code
            val usageCount = it.usageCount
            val isActive = it.status == "enabled"

            val customEmoji = CustomEmoji(key = key, displayName = name, alias = alias, scope = scope, usageCount = usageCount, status = isActive)
            results.add(customEmoji)
        }catch (exception:Exception){
            Log.getStackTraceString(exception)
        }
    }

    return results
}
