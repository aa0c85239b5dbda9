/*
 * Declares the contract for custom emojis held in private and organisation collections. It covers
 * syncing and invalidating them, paging organisation emojis by an optional search key, and one
 * Flow that combines both collections. It also covers adding, updating and deleting Smiley entries
 * and looking up ids by key.
 */
package com.zoho.cliq.chatclient.expressions.domain.repositories

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmojiCollection
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import kotlinx.coroutines.flow.Flow

interface CustomEmojisRepository {

    suspend fun isCustomEmojiEnabled():Boolean

    suspend fun syncPrivateEmojis()

    suspend fun invalidateOrgEmojisSync()

    suspend fun fetchMoreOrgEmojis(searchKey:String?)

    suspend fun getPrivateAndOrgCustomEmojis(): Flow<CustomEmojiCollection>

    suspend fun addEmoji(smiley: Smiley)

    suspend fun deleteEmoji(key: String)

    /**
     * The result is nullable, so callers must handle a key that has no id.
     */
    suspend fun getEmojiIdForKey(key:String):String?

    suspend fun addEmojiToCollections(key:String):OneShotResult

    suspend fun updateEmoji(smiley: Smiley)
}
