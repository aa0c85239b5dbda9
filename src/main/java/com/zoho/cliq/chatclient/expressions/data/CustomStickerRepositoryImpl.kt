/*
 * Serves custom stickers to the UI by combining three stores: a local data source backed by a Room
 * DAO and shared preferences, a remote data source, and a per-user in-memory ExpressionsCache.
 * Private stickers are synced in one call that loops page by page. Org stickers are fetched one
 * page per fetchMoreOrgStickers call, and the cache's org sync state drives the hasMoreToLoad flag
 * seen by collectors. While org stickers are not fully synced, a search merges local private
 * matches with a remote org search. That remote search reports through the shared
 * currentSmileySearchResult flow, which collectors filter by their own search key.
 */
package com.zoho.cliq.chatclient.expressions.data

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.expressions.Scope
import com.zoho.cliq.chatclient.expressions.data.datasources.local.CustomStickerLocalDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.local.ExpressionsCache
import com.zoho.cliq.chatclient.expressions.data.datasources.local.SyncState
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.CustomExpressionsRemoteDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.data.mappers.toCustomStickerRoomEntity
import com.zoho.cliq.chatclient.expressions.data.mappers.toSearchDomainCustomStickerEntity
import com.zoho.cliq.chatclient.expressions.data.mappers.toStickerCollectionDomainEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomExpressionsSearchResult
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomSticker
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomStickersCollection
import com.zoho.cliq.chatclient.expressions.domain.entities.ExpressionSearchResult
import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.utils.CommonUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

import kotlin.coroutines.coroutineContext

import com.zoho.cliq.chatclient.ktx.asyncLaunch

class CustomStickerRepositoryImpl(
    private val appContext: Context,
    internal val customExpressionsRemoteDataSource: CustomExpressionsRemoteDataSource,
    private val gson: Gson
) : CustomStickersRepository {

    /**
     * Read once at construction, so the database, preferences data source and cache below all stay
     * bound to this user for the instance's lifetime.
     */
    internal val cliqUser: CliqUser = CommonUtil.getCurrentUser()
    private val prefs: SharedPreferences = CommonUtil.getMySharedPreference(appContext)
    private val customStickerDao = CliqDataBase.getDatabase(appContext, cliqUser).customStickersDao()
    internal val customStickersLocalDataSource: CustomStickerLocalDataSource =
        CustomStickerLocalDataSource(customStickerDao, prefs)

    /**
     * The same per-user cache is fetched again with getCache(cliqUser) in the search methods, so
     * both paths share search results and in-progress flags.
     */
    internal val expressionsCache = ExpressionsCache.getCache(cliqUser)

    /**
     * One state shared by every search. It starts as Loading, and a Loaded value for one key can
     * be seen by collectors of another key, so readers must check result.searchKey before using
     * it.
     */
    private val currentSmileySearchResult = MutableStateFlow<ExpressionSearchResult<CustomSticker>>(ExpressionSearchResult.Loading())

    private suspend fun getRemoteSearchedOrgStickers(searchKey: String): Flow<CustomExpressionsSearchResult<CustomSticker>> {
        // Kept outside the flow builder so onCompletion can cancel the network fetch once the
        // collector stops or switches to a new search.
        var latestFetchRequestJob: Job? = null
        return flow<CustomExpressionsSearchResult<CustomSticker>> {
            latestFetchRequestJob = asyncLaunch(Dispatchers.IO, coroutineContext.job) {
                // On a cache hit, the cached page is emitted and the network request is skipped
                // entirely.
                val cachedResult = ExpressionsCache.getCache(cliqUser).getStickerMemoryCache(searchKey)
                if (cachedResult != null) {
                    currentSmileySearchResult.emit(ExpressionSearchResult.Loaded(cachedResult))
                    return@asyncLaunch
                } else {
                    // Set before the request so collectors of this key see the placeholder mapped
                    // below until the response arrives.
                    currentSmileySearchResult.value = ExpressionSearchResult.Loading()
                }
                val result = customExpressionsRemoteDataSource.getCustomStickers(
                    this@CustomStickerRepositoryImpl.cliqUser,
                    null,
                    "organization",
                    "enabled",
                    searchKey,
                )
                if (result.isSuccessFul()) {
                    val stickerResult = result.data
                    val resultResponse = stickerResult?.smileys
                    // Server results are narrowed again on the client with a case-sensitive
                    // contains, and smileys with a null name are dropped. For example, key "cat"
                    // keeps "happycat" but drops "Cat".
                    val smileys = resultResponse?.filter {
                        it.smileyName?.contains(searchKey) == true
                    }

                    val searchResult = CustomExpressionsSearchResult(
                        expressions = smileys.toSearchDomainCustomStickerEntity(),
                        nextToken = stickerResult?.nextToken,
                        searchKey = searchKey,
                        hasMoreToLoad = stickerResult?.nextToken.isNullOrEmpty().not(),
                        expiryTime = System.currentTimeMillis() / 1000 + 600,
                    )
                    ExpressionsCache.getCache(cliqUser).cacheStickerResult(
                        searchKey,
                        searchResult
                    )
                    currentSmileySearchResult.emit(ExpressionSearchResult.Loaded(searchResult))
                } else {
                    // A failure publishes an empty, final result with hasMoreToLoad false. It is
                    // not cached, so the next search for this key calls the server again.
                    currentSmileySearchResult.emit(
                        ExpressionSearchResult.Loaded(
                            CustomExpressionsSearchResult(
                                expressions = emptyList(),
                                nextToken = null,
                                searchKey = searchKey,
                                hasMoreToLoad = false,
                                expiryTime = System.currentTimeMillis() / 1000 + 600,
                            )
                        )
                    )
                }
            }
            // Keeps the flow open for as long as it is collected. Loading, or a Loaded value for
            // another key, is turned into an empty placeholder with hasMoreToLoad true so the UI
            // keeps showing more to come.
            emitAll(
                currentSmileySearchResult.map { result ->
                    if (result is ExpressionSearchResult.Loaded && result.result.searchKey == searchKey) {
                        result.result
                    } else {
                        CustomExpressionsSearchResult(
                            expressions = emptyList(),
                            nextToken = null,
                            searchKey = searchKey,
                            hasMoreToLoad = true,
                            expiryTime = System.currentTimeMillis() / 1000 + 600,
                        )
                    }
                }
            )
        }.onCompletion {
            latestFetchRequestJob?.cancel()
        }
    }

    /**
     * Loads the next page of a remote org search. It needs a first page already cached by
     * getRemoteSearchedOrgStickers, and it does nothing if no page is cached, if a request for
     * this key is already running, or if the cached page has no next token.
     */
    private suspend fun searchMoreOrgStickers(searchKey: String) {
        val cache = ExpressionsCache.getCache(cliqUser)
        val existingStickersResult = cache.getStickerMemoryCache(searchKey)
        if (
            cache.isStickerApiSearchInProgress(searchKey) ||
            existingStickersResult == null
        ) {
            return
        }
        if (
            existingStickersResult.nextToken.isNullOrEmpty()
        ) return
        // The flag blocks duplicate page requests for this key. The finally block clears it even
        // after a failure or cancellation, so later calls are not locked out.
        cache.markStickerApiInProgress(searchKey, true)
        try {
        withContext(Dispatchers.IO) {
            val stickerResult = customExpressionsRemoteDataSource.getCustomStickers(
                cliqUser,
                existingStickersResult.nextToken,
                "organization",
                "enabled",
                searchKey,
            )
            if (
                stickerResult.isSuccessFul()
            ) {
                val stickerResultResponse = stickerResult.data
                val resultSmileys = stickerResultResponse?.smileys
                val newNextToken = stickerResultResponse?.nextToken
                // The new page is appended, as returned, to a copy of the cached list, so the
                // cached result object is not modified in place.
                val mutableExpressions = ArrayList(existingStickersResult.expressions)
                if (resultSmileys != null)
                    resultSmileys.toSearchDomainCustomStickerEntity()?.let { mutableExpressions.addAll(it) }
                val newSearchResult = CustomExpressionsSearchResult(
                    expressions = mutableExpressions,
                    nextToken = newNextToken,
                    searchKey = searchKey,
                    hasMoreToLoad = newNextToken.isNullOrEmpty().not(),
                    expiryTime = System.currentTimeMillis() / 1000 + 600,
                )
                ExpressionsCache.getCache(cliqUser).cacheStickerResult(searchKey, newSearchResult)
                // Only republishes when the shared state is still showing this key. Otherwise only
                // the cache is updated, and a later search for the key reads it from there.
                val currentlyRequestedSearchedResult = currentSmileySearchResult.value
                if (
                    currentlyRequestedSearchedResult is ExpressionSearchResult.Loaded<CustomSticker> &&
                    currentlyRequestedSearchedResult.result.searchKey == searchKey
                )
                    currentSmileySearchResult.emit(ExpressionSearchResult.Loaded(newSearchResult))
            }
        }
        } finally {
            ExpressionsCache.getCache(cliqUser).markStickerApiInProgress(searchKey, false)
        }
    }

    override suspend fun getStickerIdForKey(key: String): String? {
        return customStickersLocalDataSource.getIdForStickerKey(key)
    }

    override suspend fun getStickerKeyForId(id: String): String? {
        return customStickersLocalDataSource.getStickerKeyForId(id)
    }

    override suspend fun invalidateOrgStickersSync() {
        // Passes the shared cache along with the request to the local data source.
        return customStickersLocalDataSource.invalidateOrgStickerSync(expressionsCache)
    }

    /**
     * Pulls every page of private stickers in one call. The first page is stored with isInitialSet
     * true and is followed by invalidatePrivateStickerSync. A page of fewer than 100 smileys ends
     * the loop and marks the set synced. Any failed page stops the loop without marking it synced.
     */
    override suspend fun syncPrivateStickers() {
        withContext(Dispatchers.IO) {
            var nextToken: String? = null
            var isFirstFetch = true
            do {
                // Checks for cancellation between pages so a cancelled caller does not keep
                // fetching.
                ensureActive()
                val result = customExpressionsRemoteDataSource.getCustomStickers(
                    cliqUser,
                    nextToken
                )
                if (result.isSuccessFul()) {
                    val response = result.data
                    val nextTokenFromResp =
                        if (response?.smileys?.size ?: 0 >= 100) response?.nextToken else null
                    customStickersLocalDataSource.insertPrivateCustomStickers(
                        stickers = response?.smileys.toCustomStickerRoomEntity(),
                        isInitialSet = isFirstFetch,
                    )
                    if (isFirstFetch) {
                        customStickersLocalDataSource.invalidatePrivateStickerSync()
                    }
                    if (nextTokenFromResp.isNullOrEmpty()) {
                        customStickersLocalDataSource.markPrivateStickersAsSynced()
                    }
                    isFirstFetch = false
                    nextToken = nextTokenFromResp
                } else {
                    return@withContext
                }
            } while (nextToken.isNullOrEmpty().not())
        }
    }

    /**
     * A non-empty key is routed to search pagination. Without a key, each call fetches one org
     * page, resuming from the next token stored locally, and is skipped while a fetch is running
     * or once org stickers are fully synced.
     */
    override suspend fun fetchMoreOrgStickers(
        searchKey: String?
    ) {
        if (searchKey.isNullOrEmpty().not()) {
            searchMoreOrgStickers(searchKey = searchKey!!)
            return
        }
        if (
            expressionsCache.isOrgStickerApiInProgress() ||
            customStickersLocalDataSource.isOrgStickersSynced()
        ) {
            return
        }
        try {
        withContext(Dispatchers.IO) {
            // Set inside the try block so the finally block always replaces InProgress, even if
            // the request throws.
            expressionsCache.changeOrgStickerSyncState(SyncState.InProgress)
            val nextToken = customStickersLocalDataSource.getOrgStickersNextToken()
            val result = customExpressionsRemoteDataSource.getCustomStickers(
                cliqUser,
                nextToken,
                "organization",
                "enabled"
            )
            if (result.isSuccessFul()) {
                val response = result.data
                val nextTokenFromResp =
                    if (response?.smileys?.size ?: 0 >= 100) response?.nextToken else null

                // Uses the same 100-item rule as the private sync. The last page marks org
                // stickers synced; otherwise the token is stored for the next call.
                if (nextTokenFromResp.isNullOrEmpty()) {
                    customStickersLocalDataSource.markOrgStickersAsSynced(expressionsCache)
                } else {
                    customStickersLocalDataSource.updateOrgStickersNextToken(nextTokenFromResp)
                }

                val stickersResult =
                    response?.smileys.toCustomStickerRoomEntity()
                customStickersLocalDataSource.insertOrgCustomStickers(
                    stickers = stickersResult,
                    isInitialSet = nextToken.isNullOrEmpty(),
                )
            }
        }
        } finally {
        // NonCancellable lets the final state be written even when the caller was cancelled. A
        // failed or partial fetch goes back to NotSynced so a later call can retry, and that state
        // feeds hasMoreToLoad in getPrivateAndOrgStickers.
        withContext(NonCancellable) {
        expressionsCache.changeOrgStickerSyncState(
            if (customStickersLocalDataSource.isOrgStickersSynced()) {
                SyncState.Completed
            } else {
                SyncState.NotSynced
            }
        )
        }
        }
    }

    override suspend fun getPrivateAndOrgStickers(
        searchKey: String?,
    ): Flow<CustomStickersCollection> {
        // Without a key, all local stickers are shown, and hasMoreToLoad stays true until the org
        // sync state reaches Completed.
        if (searchKey.isNullOrEmpty()) {
            return (customStickersLocalDataSource.getPrivateAndOrgSticker()).combine(
                expressionsCache.orgStickerSyncState,
                { localStickers, syncState ->
                    localStickers.toStickerCollectionDomainEntity(hasMoreToLoad = syncState != SyncState.Completed)
                }
            ).flowOn(Dispatchers.IO)
        }
        // While org stickers are incomplete locally, private matches come from the database and
        // org matches come from the remote search. The combined result emits whenever either side
        // changes.
        if (customStickersLocalDataSource.isOrgStickersSynced().not()) {
            val localVsResult =
                customStickersLocalDataSource.getSearchedEnabledPrivateStickers(searchKey)
            return (localVsResult).combine(
                getRemoteSearchedOrgStickers(searchKey).flowOn(Dispatchers.IO),
                { localResult, remoteResult ->
                    val localStickersInfo =
                        localResult.toStickerCollectionDomainEntity(hasMoreToLoad = false)
                    CustomStickersCollection(
                        `private` = localStickersInfo.`private`,
                        org = remoteResult.expressions,
                        hasMoreToLoad = remoteResult.hasMoreToLoad
                    )
                }).flowOn(Dispatchers.IO)
        }
        // Once org stickers are synced, the search runs fully against the local database. The
        // synced flag is re-read on each emission, so an invalidation is reflected in the next
        // update.
        return customStickersLocalDataSource.getSearchedEnabledStickers(
            searchKey
        ).map { localStickers ->
            localStickers.toStickerCollectionDomainEntity(
                hasMoreToLoad = customStickersLocalDataSource.isOrgStickersSynced().not(),
            )
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun deleteSticker(key: String) {
        customStickersLocalDataSource.deleteSticker(key)
    }

    override suspend fun addToCollections(key: String): OneShotResult {
        val addToCollectionsResp =
            customExpressionsRemoteDataSource.addStickerToCollections(cliqUser, key)
        return if (addToCollectionsResp.isSuccessFul()) {
            OneShotResult.Success
        } else {
            // An empty server message falls back to the generic string resource, as does a missing
            // error or message.
            val message = addToCollectionsResp.error?.message?.takeIf { it.isNotEmpty() }?.let {
                UiText.DynamicString(value = it)
            } ?: UiText.StringResource(
                resId = R.string.chat_emptystate_failed
            )
            OneShotResult.Failure(message)
        }
    }

    override suspend fun addSticker(smiley: Smiley) {
        val roomEntityWithOriginalCreatedTime = smiley.toCustomStickerRoomEntity()
        if (roomEntityWithOriginalCreatedTime.copiedFrom.originalCreatorId == cliqUser.zuid) {
            customStickersLocalDataSource.addSticker(
                smiley.toCustomStickerRoomEntity()
                    .copy(createdTime = roomEntityWithOriginalCreatedTime.createdTime)
            )
        } else {
            customStickersLocalDataSource.addSticker(smiley.toCustomStickerRoomEntity())
        }
    }

    /**
     * Builds a partial update containing only non-empty fields, and does nothing without an id.
     * For example, status "disabled" with scope "organization" gives status 0 and scope
     * Scope.ORG.code. Alias is stored as JSON text from gson.
     */
    override suspend fun updateSmiley(smiley: Smiley) {
        if (smiley.smileyId.isNullOrEmpty()) {
            return
        }
        val valueMap = HashMap<String, Any>()
        smiley.status?.let {
            if (it.isNotEmpty()) valueMap["status"] =
                if (smiley.status == "enabled") 1 else 0
        }
        smiley.alias?.let {
            if (it.isNotEmpty()) valueMap["alias"] =
                gson.toJson(smiley.alias)
        }
        smiley.smileyName?.let {
            if (it.isNotEmpty()) valueMap["name"] = it
        }
        smiley.scope?.let {
            if (it.isNotEmpty()) valueMap["scope"] =
                if (smiley.scope == "private") Scope.PRIVATE.code else Scope.ORG.code
        }
        customStickersLocalDataSource.updateSticker(smiley.smileyId, valueMap)
    }
}
