/*
 * Keeps per-user, in-memory state for custom emoji and sticker search: results cached by search
 * key with an expiry, sets of search keys whose API calls are running, org-level sync states and
 * the chosen skin tone. Instances come from the companion's getCache, which holds one per user
 * zuid, so all callers for one user share the same maps and flows. The expected sequence is to
 * mark a key as in progress, cache the result when it arrives, then unmark the key. Reads return a
 * cached result only while it has not expired. The sync states start from flags stored in the
 * user's preferences, and after that they change only through the change methods here.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomExpressionsSearchResult
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomSticker
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Hashtable

class ExpressionsCache(
    cliqUser: CliqUser
) {

    /**
     * Search results keyed by search key. Caching the same key again replaces the entry, and
     * expired entries stay in the map until clearCache.
     */
    private val stickersInMemoryCache: Hashtable<String, CustomExpressionsSearchResult<CustomSticker>> by lazy {
        Hashtable()
    }

    private val emojisInMemoryCache: Hashtable<String, CustomExpressionsSearchResult<CustomEmoji>> by lazy {
        Hashtable()
    }

    private val _orgStickerSyncState: MutableStateFlow<SyncState> by lazy {
        // Read once, on first access: a stored true flag starts the state as Completed, and a
        // missing or false flag starts it as NotSynced. Nothing in this class writes the flag
        // back.
        val syncState = if (
            CommonUtil.getMySharedPreference(cliqUser.zuid).getBoolean(
                IS_ORG_STICKERS_SYNCED, false
            )
        ) {
            SyncState.Completed
        } else {
            SyncState.NotSynced
        }

        MutableStateFlow(
            syncState
        )
    }
    /**
     * Read-only view of the state, so outside code can observe it but must go through
     * changeOrgStickerSyncState to change it.
     */
    val orgStickerSyncState: Flow<SyncState> by lazy {
        _orgStickerSyncState
    }

    private val _orgEmojiSyncState: MutableStateFlow<SyncState> by lazy {
        val syncState = if (
            CommonUtil.getMySharedPreference(cliqUser.zuid).getBoolean(
                IS_ORG_EMOJIS_SYNCED, false
            )
        ) {
            SyncState.Completed
        } else {
            SyncState.NotSynced
        }
        MutableStateFlow(syncState)
    }
    val orgEmojiSyncState: Flow<SyncState> by lazy {
        _orgEmojiSyncState
    }

    /**
     * Starts at tone 0 in every instance, so a new or recreated cache does not keep a previously
     * chosen tone.
     */
    private val _skinToneStream: MutableStateFlow<Int> by lazy {
        MutableStateFlow(EMOJI_DEFAULT_SKIN_TONE)
    }
    val skinToneStream: Flow<Int> by lazy {
        _skinToneStream
    }


    /**
     * Temporary store to identify the emojis search API Triggered.
     */
    private val emojisSearchApiOnProgress: HashSet<String> by lazy {
        hashSetOf()
    }

    private val stickersSearchApiOnProgress: HashSet<String> by lazy {
        hashSetOf()
    }

    /**
     * When include is true the key is added, and when it is false the key is removed. A set holds
     * each key once, so marking a key twice and unmarking it once clears it.
     */
    fun markEmojiApiInProgress(searchKey: String, include: Boolean) {
        if (include) {
            emojisSearchApiOnProgress.add(searchKey)
        } else {
            emojisSearchApiOnProgress.remove(searchKey)
        }
    }

    fun markStickerApiInProgress(searchKey: String, include: Boolean) {
        if (include) {
            stickersSearchApiOnProgress.add(searchKey)
        } else {
            stickersSearchApiOnProgress.remove(searchKey)
        }
    }

    fun cacheEmojiResult(searchKey: String, cache: CustomExpressionsSearchResult<CustomEmoji>) {
        emojisInMemoryCache[searchKey] = cache
    }

    fun cacheStickerResult(searchKey: String, cache: CustomExpressionsSearchResult<CustomSticker>) {
        stickersInMemoryCache[searchKey] = cache
    }

    fun getEmojiMemoryCache(searchKey: String): CustomExpressionsSearchResult<CustomEmoji>? {
        val cache = emojisInMemoryCache[searchKey]
        // Expiry is compared in epoch seconds. With expiryTime 1000, a time of 999999 ms gives
        // 999, which is below 1000, so the result is returned. A time of 1000000 ms gives 1000,
        // which is not below 1000, so the method returns null and the entry is left in place.
        return if (cache != null && System.currentTimeMillis()/1000 < cache.expiryTime) {
            cache
        } else {
            null
        }
    }

    fun getStickerMemoryCache(searchKey: String): CustomExpressionsSearchResult<CustomSticker>? {
        val cache = stickersInMemoryCache[searchKey]
        return if (cache != null && System.currentTimeMillis()/1000 < cache.expiryTime) {
            cache
        } else {
            null
        }
    }

    fun isEmojiApiSearchInProgress(searchKey: String): Boolean {
        return emojisSearchApiOnProgress.contains(searchKey)
    }

    fun isStickerApiSearchInProgress(searchKey: String): Boolean {
        return stickersSearchApiOnProgress.contains(searchKey)
    }

    /**
     * Org-wide progress is tracked through the sync state, not through the per-key sets.
     */
    fun isOrgStickerApiInProgress(): Boolean {
        return _orgStickerSyncState.value == SyncState.InProgress
    }

    fun isOrgEmojiApiInProgress(): Boolean {
        return _orgEmojiSyncState.value == SyncState.InProgress
    }

    fun changeOrgEmojiSyncState(syncState: SyncState) {
        _orgEmojiSyncState.value = syncState
    }

    fun changeOrgStickerSyncState(syncState: SyncState) {
        _orgStickerSyncState.value = syncState
    }

    fun updateSkinTone(color: Int) {
        // Only tones 0 through 5 are accepted. Values such as -1 or 6 are ignored, and the stream
        // keeps its previous value.
        if (color in 0..5) {
            _skinToneStream.value = color
        }
    }

    /**
     * Drops cached results and in-progress marks, but leaves the sync states and the skin tone as
     * they are.
     */
    fun clearCache() {
        emojisInMemoryCache.clear()
        stickersInMemoryCache.clear()
        emojisSearchApiOnProgress.clear()
        stickersSearchApiOnProgress.clear()
    }

    companion object {
        private const val EMOJI_DEFAULT_SKIN_TONE = 0
        private const val IS_ORG_STICKERS_SYNCED = "is_custom_org_stickers_synced"
        private const val IS_ORG_EMOJIS_SYNCED = "is_custom_org_emojis_synced"

        private val CACHE_TABLE: Hashtable<String, ExpressionsCache> by lazy {
            Hashtable()
        }

        fun getCache(
            cliqUser: CliqUser
        ): ExpressionsCache {
            // The first request for a zuid creates the instance, and later calls with the same
            // zuid return that same instance.
            return CACHE_TABLE.getOrPut(cliqUser.zuid) {
                ExpressionsCache(
                    cliqUser
                )
            }
        }

        @JvmStatic
        fun clearCache(cliqUser: CliqUser) {
            // Removing the entry means the next getCache builds a new instance, which rereads the
            // sync flags and resets the skin tone to 0. A zuid with no entry leaves everything as
            // it is.
            CACHE_TABLE[cliqUser.zuid]?.let { cache ->
                cache.clearCache()
                CACHE_TABLE.remove(cliqUser.zuid)
            }
        }
    }
}
