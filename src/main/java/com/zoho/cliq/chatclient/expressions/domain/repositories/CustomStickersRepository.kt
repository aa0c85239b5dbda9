/*
 * Declares the contract for custom stickers, matching the custom emoji contract. It covers syncing
 * private stickers, invalidating and paging organisation stickers by an optional search key, and
 * streaming both collections as a Flow. It also covers adding, updating and deleting stickers and
 * mapping between sticker keys and ids.
 */
package com.zoho.cliq.chatclient.expressions.domain.repositories

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomStickersCollection
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import kotlinx.coroutines.flow.Flow

interface CustomStickersRepository {

    suspend fun syncPrivateStickers()

    suspend fun invalidateOrgStickersSync()

    suspend fun fetchMoreOrgStickers(searchKey:String?)

    suspend fun getPrivateAndOrgStickers(searchKey:String?): Flow<CustomStickersCollection>

    suspend fun addSticker(smiley: Smiley)

    suspend fun deleteSticker(key: String)

    suspend fun getStickerIdForKey(key:String):String?

    suspend fun addToCollections(key:String):OneShotResult

    suspend fun updateSmiley(smiley: Smiley)

    /**
     * This is the reverse of getStickerIdForKey, and both lookups are nullable.
     */
    suspend fun getStickerKeyForId(id:String): String?
}
