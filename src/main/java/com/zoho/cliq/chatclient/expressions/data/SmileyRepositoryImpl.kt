/*
 * Gathers Unicode emojis, zomojis, animated zomojis, custom emojis and frequently used smileys for
 * one user from local stores and the server, and exposes them as flows for the expressions UI. A
 * search combines four sources into one result; org custom emojis are searched on the server until
 * they have been fully synced locally. Server search pages are cached in ExpressionsCache and
 * pushed through currentSmileySearchResult. The sync methods fetch remote pages of up to 100 items
 * in a loop, write each page to Room and set sync flags only when the last page has been stored.
 * Frequent smileys come from sent messages, and the server's list replaces them when the local
 * source says a sync is due.
 */
package com.zoho.cliq.chatclient.expressions.data

import android.content.Context

import com.google.gson.Gson
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.expressions.Scope
import com.zoho.cliq.chatclient.expressions.data.datasources.local.AnimatedZomojiLocalDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.local.CustomEmojiLocalDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.local.ExpressionsCache
import com.zoho.cliq.chatclient.expressions.data.datasources.local.Smileys
import com.zoho.cliq.chatclient.expressions.data.datasources.local.SmileysLocalDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.local.SyncState
import com.zoho.cliq.chatclient.expressions.data.datasources.local.ZomojiLocalDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.CustomExpressionsRemoteDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.SmileyRemoteDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.data.mappers.toSearchDomainEntity
import com.zoho.cliq.chatclient.expressions.data.mappers.toCustomEmojiRoomEntity
import com.zoho.cliq.chatclient.expressions.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.UnicodeEmoji
import com.zoho.cliq.chatclient.expressions.data.mappers.toEmojiCollectionDomainEntity
import com.zoho.cliq.chatclient.expressions.data.mappers.toRoomEntity
import com.zoho.cliq.chatclient.expressions.data.mappers.toSmileyDataSet
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmojiCollection
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomExpressionsSearchResult
import com.zoho.cliq.chatclient.expressions.domain.entities.ExpressionSearchResult
import com.zoho.cliq.chatclient.expressions.domain.entities.SmileyDataSet
import com.zoho.cliq.chatclient.expressions.domain.entities.SmileySearchResult
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import com.zoho.emoji.EmojiManager
import com.zoho.emoji.util.EmojiUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

/**
 * Every data source is built when the object is created, bound to the user resolved at that
 * moment, so one instance serves a single user for its whole life.
 */
class SmileyRepositoryImpl(
   private val appContext: Context,
   internal val customExpressionsRemoteDataSource: CustomExpressionsRemoteDataSource,
   private val smileyRemoteDataSource: SmileyRemoteDataSource,
   internal val emojiManager: EmojiManager,
   private val gson: Gson
) : SmileyRepository() {

   /**
    * Read once at construction. The Room DAOs, the cache and every remote call use this value, so
    * a later change of the current user does not reach this instance.
    */
   internal val cliqUser: CliqUser = CommonUtil.getCurrentUser()

   private val prefs = CommonUtil.getMySharedPreference(appContext)

   private val customEmojiDao =
      CliqDataBase.getDatabase(appContext, cliqUser).customEmojiDao()

   internal val customEmojiLocalDataSource = CustomEmojiLocalDataSource(customEmojiDao, prefs)

   private val zomojiLocalDataSource = ZomojiLocalDataSource()

   private val animatedZomojiLocalDataSource = AnimatedZomojiLocalDataSource()

   private val smileysLocalDataSource = SmileysLocalDataSource(
      CliqDataBase.getDatabase(appContext, cliqUser).frequentSmileysDao(),
      prefs
   )

   /**
    * A shared per-user cache. Several methods below fetch it again with
    * ExpressionsCache.getCache(cliqUser), which is keyed by the same user.
    */
   internal val expressionsCache = ExpressionsCache.getCache(cliqUser)

   /**
    * Holds the latest server page of org emoji search results. It starts as Loading, is set when a
    * first page arrives in getRemoteSearchedOrgEmojis, and searchMoreOrgEmojis replaces it only
    * while it still shows the same search key.
    */
   internal val currentSmileySearchResult: MutableStateFlow<ExpressionSearchResult<CustomEmoji>> =
      MutableStateFlow(ExpressionSearchResult.Loading())

   override suspend fun getSearchResults(searchKey: String): Flow<SmileySearchResult> {
      // Drops the first character whenever the key contains a colon anywhere, so ":smile" becomes
      // "smile". The zomoji sources still receive the original key.
      val searchKeyToDB = if (searchKey.contains(":")) searchKey.substring(1) else searchKey

      // combine emits only after all four flows have emitted once, and it emits again when any of
      // them changes. Private custom emojis are listed before org ones in the merged list.
      return combine(
         zomojiLocalDataSource.getZomojis(searchKey),
         animatedZomojiLocalDataSource.getAnimatedZomojis(searchKey),
         flow {
            // Emitted once. Each emoji entry is matched on its index 1 text without regard to case
            // and turned into a UnicodeEmoji from index 0. The !! throws a NullPointerException if
            // the emoji manager returns null.
            emit(
               emojiManager.getEmojisList()!!.filter {
                  it[1].contains(searchKeyToDB, ignoreCase = true)
               }.map { UnicodeEmoji(it[0]) }
            )
         },
         getSearchedCustomEmojis(searchKeyToDB),
         { zomojis, animatedZomojis, emojis, customEmojis ->
            return@combine SmileySearchResult(
               animatedZomojis = animatedZomojis,
               zomojis = zomojis,
               emojis = emojis,
               customEmojis = customEmojis.privateEmojis + customEmojis.orgEmojis,
               searchKey = searchKey,
               hasMoreEmojisToLoad = customEmojis.hasMoreToLoad
            )
         }
      )
   }

   override suspend fun isCustomEmojiEnabled(): Boolean = true

   override suspend fun getEmojiSkinToneColorStream(): Flow<Int> {
      // distinctUntilChanged keeps subscribers from seeing the same skin tone twice in a row.
      return ExpressionsCache.getCache(cliqUser).skinToneStream.distinctUntilChanged()
   }

   override suspend fun getEmojis(): Array<Array<String>> = emojiManager.getEmojisList()!!

   override suspend fun getZomojis() = zomojiLocalDataSource.getZomojis()

   override suspend fun getAnimatedZomojis() = animatedZomojiLocalDataSource.getAnimatedZomoji()

   override suspend fun getEmojiIdForKey(key: String) =
      customEmojiLocalDataSource.getEmojiIdForKey(key)

   override fun getTopFiveFrequentSmileys(): Flow<List<BaseExpression>> = smileysLocalDataSource
      .getTopFiveFrequentSmileys()
      .map { smileys -> smileys.map { it.toDomainEntity() } }
      .map { expressions -> expressions.filterNotNull() }
      .flowOn(Dispatchers.IO)

   /**
    * The collection reports that more org emojis can be loaded for as long as the org sync state
    * is anything other than Completed.
    */
   override suspend fun getPrivateAndOrgCustomEmojis(): Flow<CustomEmojiCollection> = combine(
      customEmojiLocalDataSource.getPrivateAndOrgZomoji(),
      expressionsCache.orgEmojiSyncState,
      { emojis, orgSync ->
         emojis.toEmojiCollectionDomainEntity(orgSync !is SyncState.Completed)
      }
   )

   /**
    * A non-empty search key loads the next page of that search. With no key, this runs a full org
    * emoji sync, which is skipped while one is in progress or already finished.
    */
   override suspend fun fetchMoreOrgEmojis(searchKey: String?) {
      if (searchKey?.isNotEmpty() == true) {
         searchMoreOrgEmojis(searchKey)
         return
      }
      if (expressionsCache.isOrgEmojiApiInProgress()) {
         return
      }

      if (customEmojiLocalDataSource.isOrgEmojisSynced()) {
         return
      }

      withContext(Dispatchers.IO) {
         var nextToken: String? = null
         // Pages are requested until one has fewer than 100 items or no token. For example, pages
         // of 100, 100 and 37 items mean three requests, and the third one is stored as final. A
         // failed request leaves the loop without marking the sync as finished.
         while (true) {
            // Checked before each page so that a cancelled caller stops between requests.
            ensureActive()

            val result =
               customExpressionsRemoteDataSource.getCustomEmojis(
                  cliqUser, nextToken, "organization", "enabled"
               )

            if (result.isSuccessFul()) {
               val smileysList = result.data?.smileys
               val smileysCount = smileysList?.size ?: 0
               nextToken = if (smileysCount >= 100) {
                  result.data?.nextToken
               } else {
                  null
               }

               // The second argument is true only for the last page.
               customEmojiLocalDataSource.insertOrgCustomEmojis(
                  smileysList.toCustomEmojiRoomEntity(),
                  nextToken.isNullOrEmpty()
               )

               if (nextToken.isNullOrEmpty()) {
                  customEmojiLocalDataSource.markOrgEmojisAsSynced(expressionsCache)
                  break
               }
            } else {
               break
            }
         }
      }

      // The state is set from the stored flag, so a failed or cancelled run leaves NotSynced, and
      // getPrivateAndOrgCustomEmojis keeps reporting that more emojis can be loaded.
      expressionsCache.changeOrgEmojiSyncState(
         if (customEmojiLocalDataSource.isOrgEmojisSynced()) {
            SyncState.Completed
         } else {
            SyncState.NotSynced
         }
      )
   }

   /**
    * Needs a first page already cached for this key, stored by getRemoteSearchedOrgEmojis, that
    * still has a next token. It does nothing while another request for the same key is running.
    */
   private suspend fun searchMoreOrgEmojis(searchKey: String) {
      val cachedResult = ExpressionsCache.getCache(cliqUser).getEmojiMemoryCache(searchKey)
      if (ExpressionsCache.getCache(cliqUser).isEmojiApiSearchInProgress(searchKey) || cachedResult == null) {
         return
      }
      if (cachedResult.nextToken.isNullOrEmpty()) {
         return
      }
      // Cleared in the finally block, so a failure or cancellation still releases the key for
      // later calls.
      ExpressionsCache.getCache(cliqUser).markEmojiApiInProgress(searchKey, true)
      try {
      withContext(Dispatchers.IO) {
         val result =
            customExpressionsRemoteDataSource.getCustomEmojis(
               cliqUser, cachedResult.nextToken, "organization", "enabled", searchKey
            )
         if (result.isSuccessFul()) {
            val smileysList = result.data?.smileys
            val nextToken = result.data?.nextToken
            // Append the next page to the results already cached for this key
            val expressions = ArrayList<CustomEmoji>()
            // The new page is appended to the cached pages, so 100 cached items plus a page of 100
            // are stored as 200 items under the same key.
            expressions.addAll(cachedResult.expressions)
            smileysList?.toSearchDomainEntity()?.let { expressions.addAll(it) }
            // The last value is a time 600 seconds past the current time, counted in seconds.
            val searchResult = CustomExpressionsSearchResult(
               expressions,
               nextToken,
               searchKey,
               !nextToken.isNullOrEmpty(),
               System.currentTimeMillis() / 1000 + 600
            )
            ExpressionsCache.getCache(cliqUser).cacheEmojiResult(searchKey, searchResult)
            val currentResult = currentSmileySearchResult.value
            // If the user has since searched for another key, the result is only cached and not
            // published.
            if (currentResult is ExpressionSearchResult.Loaded && currentResult.result.searchKey == searchKey) {
               currentSmileySearchResult.emit(ExpressionSearchResult.Loaded(searchResult))
            }
         }
      }
      } finally {
         ExpressionsCache.getCache(cliqUser).markEmojiApiInProgress(searchKey, false)
      }
   }

   override suspend fun invalidateOrgEmojisSync() {
      customEmojiLocalDataSource.invalidateOrgEmojisSync(ExpressionsCache.getCache(cliqUser))
   }

   /**
    * There are three paths. With custom emojis disabled, one empty collection is emitted. If org
    * emojis are not fully synced, a local private search is paired with a server org search. Once
    * they are synced, a local search over all enabled emojis puts every match into privateEmojis.
    */
   private suspend fun getSearchedCustomEmojis(searchKey: String): Flow<CustomEmojiCollection> {
      if (customEmojiLocalDataSource.isCustomEmojiEnabled().not()) {
         return flow { emit(CustomEmojiCollection()) }
      }
      if (customEmojiLocalDataSource.isOrgEmojisSynced().not()) {
         val combine =
            combine(
               customEmojiLocalDataSource.getSearchedEnabledPrivateEmojis(searchKey),
               getRemoteSearchedOrgEmojis(searchKey),
               { local, remote ->
                  CustomEmojiCollection(
                     privateEmojis = local.toDomainEntity(),
                     orgEmojis = remote.expressions
                  )
               }
            )

         return combine
      }

      return customEmojiLocalDataSource.getSearchedEnabledEmojis(searchKey)
         .map { emojis -> CustomEmojiCollection(privateEmojis = emojis.toDomainEntity()) }
   }

   /**
    * Uses the same 100-item paging as the org sync. A failed request stops the loop and leaves the
    * private set unmarked.
    */
   override suspend fun syncPrivateEmojis() {
      withContext(Dispatchers.IO) {
         var isFirst = true
         var nextToken: String? = null
         while (true) {
            ensureActive()
            val result =
               customExpressionsRemoteDataSource.getCustomEmojis(cliqUser, nextToken)
            if (result.isSuccessFul()) {
               val smileysList = result.data?.smileys
               val smileysCount = smileysList?.size ?: 0
               nextToken = if (smileysCount >= 100) {
                  result.data?.nextToken
               } else {
                  null
               }

               smileysList.toCustomEmojiRoomEntity().let { emojis ->

                  val shallInsertNow = nextToken.isNullOrEmpty()

                  customEmojiLocalDataSource.insertPrivateEmojis(
                     emojis = emojis,
                     isInitialSet = shallInsertNow
                  )

                  // The private sync flag is invalidated once, after the first page has been
                  // written and before any later page is fetched.
                  if (isFirst) {
                     customEmojiLocalDataSource.invalidatePrivateEmojiSync()
                     isFirst = false
                  }

                  // The private set is marked as synced only after the final page has been stored.
                  if (nextToken.isNullOrEmpty()) {
                     customEmojiLocalDataSource.markPrivateEmojisAsSynced()
                  }
               }
            } else {
               break
            }

            if (nextToken.isNullOrEmpty()) {
               break
            }
         }
      }
   }

   /**
    * A cold flow, so every collection sends one request for the first page of org search results.
    * On failure it emits an empty result, so the combine in getSearchedCustomEmojis can still
    * emit.
    */
   private suspend fun getRemoteSearchedOrgEmojis(searchKey: String): Flow<CustomExpressionsSearchResult<CustomEmoji>> {
      var job: Job? = null
      return flow<CustomExpressionsSearchResult<CustomEmoji>> {
         // Records the Job of the coroutine that collects this flow. onCompletion cancels that Job
         // once the flow has finished or failed.
         job = currentCoroutineContext().job
         val result =
            customExpressionsRemoteDataSource.getCustomEmojis(
               cliqUser,
               null,
               "organization",
               "enabled",
               searchKey
            )

         if (result.isSuccessFul()) {
            val smileysList = result.data?.smileys
            val nextToken = result.data?.nextToken
            val searchResult = CustomExpressionsSearchResult(
               smileysList?.toSearchDomainEntity() ?: emptyList(),
               nextToken,
               searchKey,
               !nextToken.isNullOrEmpty(),
               System.currentTimeMillis() / 1000 + 600
            )
            // Caching this first page is what allows searchMoreOrgEmojis to load further pages for
            // the key later.
            ExpressionsCache.getCache(cliqUser).cacheEmojiResult(searchKey, searchResult)
            currentSmileySearchResult.value = ExpressionSearchResult.Loaded(searchResult)
            emit(searchResult)
         } else {
            emit(
               CustomExpressionsSearchResult(
                  emptyList(),
                  null,
                  searchKey,
                  false,
                  System.currentTimeMillis() / 1000 + 600
               )
            )
         }
      }.onCompletion {
         job?.cancel()
      }
   }

   override suspend fun deleteEmoji(key: String) {
      customEmojiLocalDataSource.deleteEmoji(key)
   }

   override suspend fun updateEmoji(smiley: Smiley) {
      // The update payload holds only the fields that have a non-empty value, and nothing is
      // written without an id.
      if (smiley.smileyId.isNullOrEmpty()) return
      val updatePayload = hashMapOf<String, Any?>().apply {

         //do not update if null or empty
         if (!smiley.status.isNullOrEmpty())
            // Any status other than "enabled" is stored as 0, for example "disabled".
            this["status"] = if (smiley.status == "enabled") 1 else 0

         if (!smiley.alias.isNullOrEmpty())
            // The alias is stored as a JSON string made by Gson.
            this["alias"] = gson.toJson(smiley.alias)

         if (!smiley.smileyName.isNullOrEmpty())
            this["name"] = smiley.smileyName

         // Only update scope if it's not null or empty
         if (!smiley.scope.isNullOrEmpty()) {
            // Any non-empty scope other than "private" is mapped to the org code.
            this["scope"] = if (smiley.scope == "private") {
               Scope.PRIVATE.code
            } else {
               Scope.ORG.code
            }
         }
      }

      customEmojiLocalDataSource.updateEmoji(smiley.smileyId, updatePayload)
   }

   override suspend fun getFrequentlyUsedSmileys(): Flow<SmileyDataSet> =
      smileysLocalDataSource.getFrequentsSmileyStream()
         .map { smileys -> smileys.toSmileyDataSet() }
         .flowOn(Dispatchers.IO)


   /**
    * Returns Failure carrying the server's message, or the generic failed-state string when that
    * message is null or empty.
    */
   override suspend fun addEmojiToCollections(key: String): OneShotResult {
      val result = customExpressionsRemoteDataSource
         .addEmojiToCollections(
            cliqUser, key
         )
      return if (result.isSuccessFul()) {
         OneShotResult.Success
      } else {
         val message = result.error?.message
         OneShotResult.Failure(
            UiText.DynamicString(
               message?.ifEmpty {
                  appContext.getString(R.string.chat_emptystate_failed)
               } ?: appContext.getString(R.string.chat_emptystate_failed)
            )
         )
      }
   }

   override suspend fun updateFrequentEmojis(message: String) {
      withContext(Dispatchers.IO) {
         // Counts the smileys used in a sent message and adds them to the stored frequent-use
         // counts on the IO dispatcher.
         val smileyList = SmileyParser.obtainSmileysAndUsageCount(message).toRoomEntity()
         smileysLocalDataSource.updateFrequentSmileys(smileyList)
      }
   }

   override suspend fun addEmoji(smiley: Smiley) {
      val customEmoji = smiley.toCustomEmojiRoomEntity()
      // When the current user created the original emoji, a copy that keeps createdTime is stored.
      // Otherwise the mapped entity is stored unchanged.
      if (customEmoji.copiedFrom.originalCreatorId == cliqUser.zuid) {
         customEmojiLocalDataSource.addEmoji(
            customEmoji.copy(createdTime = customEmoji.createdTime)
         )
      } else {
         customEmojiLocalDataSource.addEmoji(emoji = customEmoji)
      }
   }

   /**
    * Does nothing unless the local source says a sync is due. Only a successful response replaces
    * the stored list and updates the sync time.
    */
   override suspend fun syncFrequentEmojis() {
      withContext(Dispatchers.IO) {
         if (smileysLocalDataSource.shallSyncFrequentSmileys().not()) {
            return@withContext
         }
         val result = smileyRemoteDataSource.getFrequentEmojis(cliqUser)
         if (result.isSuccessFul()) {
            val smileysEntityList = mutableListOf<FrequentSmileysEntity>()
            // If the response body is null, an empty list is still passed on, and that clears the
            // stored frequent smileys.
            result.data?.let { frequentSmiley ->
               frequentSmiley.emoji?.map {
                  // An emoji key is kept only when EmojiUtil finds a non-empty single emoji in it.
                  // Animated and zomoji keys are kept without any check.
                  EmojiUtil.doesHaveSingleEmojiUnicode(it.key)
                     ?.takeIf { emoji -> emoji.isNotEmpty() }?.let { emoji ->
                        smileysEntityList.add(
                           FrequentSmileysEntity(
                              code = it.key,
                              type = Smileys.EMOJI.type,
                              usageCount = it.value
                           )
                        )
                     }
               }

               frequentSmiley.animated?.map {
                  smileysEntityList.add(
                     FrequentSmileysEntity(
                        code = it.key,
                        type = Smileys.ANIMATED_ZOMOJI.type,
                        usageCount = it.value
                     )
                  )
               }

               frequentSmiley.cliq?.map {
                  smileysEntityList.add(
                     FrequentSmileysEntity(
                        code = it.key,
                        type = Smileys.ZOMOJI.type,
                        usageCount = it.value
                     )
                  )
               }
            }

            smileysLocalDataSource.deleteAndInsertFrequentSmileys(
               frequentSmileys = smileysEntityList
            )
            // Recorded after the replacement, so a failed request leaves both the old list and the
            // old sync time in place.
            smileysLocalDataSource.updateFrequentSmileysSyncTime(System.currentTimeMillis())
         }
      }
   }
}
