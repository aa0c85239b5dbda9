/*
 * Fetches the next page of enabled organization emojis and stores it locally. It marks the sync in
 * progress, reads the saved page token and requests that page. It then keeps the next token or
 * marks the sync finished, and inserts the fetched emojis.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.data.datasources.local.SyncState
import com.zoho.cliq.chatclient.expressions.data.mappers.toCustomEmojiRoomEntity

internal class FetchMoreOrgEmojis(private val repo: SmileyRepositoryImpl) {

    suspend operator fun invoke() {
        repo.expressionsCache.changeOrgEmojiSyncState(SyncState.InProgress)
        val nextToken = repo.customEmojiLocalDataSource.getOrgEmojisNextToken()
        val networkResponse = repo.customExpressionsRemoteDataSource.getCustomEmojis(
            repo.cliqUser, nextToken, "organization", "enabled"
        )
        if (networkResponse.isSuccessFul()) {
            val result = networkResponse.data

            val fetchedSmileysCount =
                if (result?.smileys == null) 0 else result.smileys.size
            // Only a full page of 100 can be followed by another page
            val token =
                if (fetchedSmileysCount >= 100) result?.nextToken else null

            // For example, 100 smileys with a token keep that token for the next call, while 40
            // smileys drop it and mark the org emojis synced.
            if (token.isNullOrEmpty()) {
                repo.customEmojiLocalDataSource.markOrgEmojisAsSynced(repo.expressionsCache)
            }
            else
                repo.customEmojiLocalDataSource.updateOrgEmojisNextToken(token)

            val customEmojis = result?.smileys.toCustomEmojiRoomEntity()
            // The flag is true only when no token was stored, which is the first page.
            repo.customEmojiLocalDataSource.insertOrgCustomEmojis(customEmojis, nextToken.isNullOrEmpty())
        }
    }
}
