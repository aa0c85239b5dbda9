/*
 * Loads organization emoji search results for one search key into the repository's current search
 * result state. A cached result for the key is emitted at once and ends the call. Otherwise
 * Loading is set, the first server page is requested and filtered, then cached per user and
 * emitted as Loaded.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.data.datasources.local.ExpressionsCache
import com.zoho.cliq.chatclient.expressions.data.mappers.toSearchDomainEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomExpressionsSearchResult
import com.zoho.cliq.chatclient.expressions.domain.entities.ExpressionSearchResult

internal class RemoteSearchedOrgEmojisLoader (
    private val repo:SmileyRepositoryImpl,
    private val searchKey:String
) {
    suspend operator fun invoke() {

        val searchCache = ExpressionsCache.getCache(repo.cliqUser).getEmojiMemoryCache(searchKey)

        if (searchCache != null) {
            repo.currentSmileySearchResult.emit(ExpressionSearchResult.Loaded(result = searchCache))
            return
        }
        repo.currentSmileySearchResult.value = ExpressionSearchResult.Loading()
        val networkResponse = repo.customExpressionsRemoteDataSource.getCustomEmojis(repo.cliqUser,
            nextToken = null, "organization", "enabled", searchKey )
        if (networkResponse.isSuccessFul()) {
            val result = networkResponse.data
            // Only smileys whose name contains the key, case-sensitively, are kept, and smileys
            // with a null name are dropped.
            val domainEntities = result?.smileys?.filter { it.smileyName?.contains(searchKey) == true }.toSearchDomainEntity()
            // More results exist exactly when the response carries a non-empty next token.
            val hasMore = result?.nextToken.isNullOrEmpty().not()
            // Cached search results expire after ten minutes
            val expiry = (System.currentTimeMillis() / 1000) + (10 * 60)
            val cachedData = CustomExpressionsSearchResult(
                expressions = domainEntities,
                nextToken = result?.nextToken,
                searchKey = searchKey,
                hasMoreToLoad = hasMore,
                expiryTime = expiry
            )
            // Caching before emitting lets a repeated search for this key return at the early exit
            // above without a network call.
            ExpressionsCache.getCache(repo.cliqUser).cacheEmojiResult(searchKey, cachedData)
            repo.currentSmileySearchResult.emit(ExpressionSearchResult.Loaded(result = cachedData))
        }
    }
}
