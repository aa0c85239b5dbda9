package com.zoho.cliq.chatclient.expressions.data.datasources.local

import android.content.SharedPreferences

import androidx.sqlite.db.SimpleSQLiteQuery

import com.zoho.cliq.chatclient.expressions.data.datasources.local.dao.CustomEmojiDao
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomEmojiEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class CustomEmojiLocalDataSource(
    private val customEmojiDao: CustomEmojiDao,
    private val prefs: SharedPreferences
) {
    companion object {
        const val IS_CUSTOM_ORG_EMOJI_SYNCED = "is_custom_org_emojis_synced"
        private const val ORG_EMOJIS_NEXT_TOKEN = "org_emoji_next_token"
        private const val IS_CUSTOM_PRIVATE_EMOJI_SYNCED = "is_custom_private_emoji_synced"
    }

    suspend fun isCustomEmojiEnabled(): Boolean {
        return true
    }

    // Insert custom private emojis into the database
    suspend fun insertPrivateEmojis(emojis: List<CustomEmojiEntity>, isInitialSet: Boolean) {
        customEmojiDao.insertPrivateCustomEmojis(emojis, isInitialSet)
    }

    // Flow that emits all enabled custom private and org emojis
    suspend fun getPrivateAndOrgZomoji():  Flow<List<CustomEmojiEntity>> {
        // Equal consecutive lists are not re-emitted.
        return customEmojiDao.getAllEnabledCustomEmojis().distinctUntilChanged()
    }

    // Mark all custom private emojis as synced
    suspend fun markPrivateEmojisAsSynced() {
        prefs.edit().putBoolean(IS_CUSTOM_PRIVATE_EMOJI_SYNCED, true).apply()
    }

    // Invalidate private emoji sync
    suspend fun invalidatePrivateEmojiSync() {
        prefs.edit().putBoolean(IS_CUSTOM_PRIVATE_EMOJI_SYNCED, false).apply()
    }

    // Check if custom private emojis are synced
    suspend fun isCustomPrivateEmojiSynced(): Boolean {
        return prefs.getBoolean(IS_CUSTOM_PRIVATE_EMOJI_SYNCED, false)
    }

    // Insert a single custom emoji
    suspend fun addEmoji(emoji: CustomEmojiEntity) {
        customEmojiDao.insertEmoji(emoji)
    }

    // Update emoji fields by emoji ID
    suspend fun updateEmoji(id: String, map: Map<String, Any?>) {
        val values = mutableListOf<Any?>()
        map.values.forEach {
            values.add(it)
        }

        // Nothing to update
        if (map.isEmpty()) {
            return
        }

        // Map keys go into the SQL text as column names; only the values are bound as arguments.
        var query = "UPDATE custom_emojis SET"

        var isFirst = true

        // Keys and values come from the same map in the same iteration order, so each "?" lines up
        // with its value. For example, {"name" to "x", "enabled" to true} gives "UPDATE
        // custom_emojis SET name = ?, enabled = ? WHERE id = ?" with arguments [x, true, id].
        for((key, _) in map) {
            query += (if (isFirst) "" else ",") + " $key = ?"
            isFirst = false
        }

        if(map.isNotEmpty()) {
            query += " WHERE id = ?"
            // The id is added last to fill the final WHERE placeholder.
            values.add(id)
        }

        customEmojiDao.updateEmoji(SimpleSQLiteQuery(query, values.toTypedArray()))

    }

    // Delete a custom emoji by emoji key
    suspend fun deleteEmoji(emojiKey: String) {
        customEmojiDao.deleteEmoji(emojiKey)
    }

    // Fetch emoji ID from a given emoji key
    suspend fun getEmojiIdForKey(key: String): String? {
        return customEmojiDao.getEmojiIdForKey(key)
    }

    // Insert custom org emojis into the database
    suspend fun insertOrgCustomEmojis(emojis: List<CustomEmojiEntity>, isInitialSet: Boolean) {
        customEmojiDao.insertOrgCustomEmojis(emojis, isInitialSet)
    }

    // Update the next token for fetching more custom org emojis
    fun updateOrgEmojisNextToken(nextToken: String?) {
        // A null or empty token removes the key, so getOrgEmojisNextToken returns null.
        if(nextToken.isNullOrEmpty()) {
            prefs.edit().remove(ORG_EMOJIS_NEXT_TOKEN).apply()
        } else {
            prefs.edit().putString(ORG_EMOJIS_NEXT_TOKEN, nextToken).apply()
        }

    }

    // Get the next token for fetching more custom org emojis
    fun getOrgEmojisNextToken(): String? {
        return prefs.getString(ORG_EMOJIS_NEXT_TOKEN, null)
    }

    // Search enabled custom org and private emojis in real time from the database
    suspend fun getSearchedEnabledEmojis(searchKey: String): Flow<List<CustomEmojiEntity>> {
        // The first pattern matches keys starting with searchKey. The second matches searchKey
        // right after a double quote anywhere in the text. For example, "smi" gives "smi%" and
        // "%\"smi%".
        return customEmojiDao.getSearchedCustomEmojis("$searchKey%","%\"$searchKey%").distinctUntilChanged()
    }

    // Search enabled custom private emojis in real time from the database
    suspend fun getSearchedEnabledPrivateEmojis(searchKey: String): Flow<List<CustomEmojiEntity>> {
        return customEmojiDao.getSearchedPrivateEnabledCustomEmojis("$searchKey%","%\"$searchKey%").distinctUntilChanged()
    }

    // Check if custom org emojis are synced
    suspend fun isOrgEmojisSynced(): Boolean {
        return prefs.getBoolean(IS_CUSTOM_ORG_EMOJI_SYNCED, false)
    }

    // Mark custom org emojis as synced
    suspend fun markOrgEmojisAsSynced(expressionsCache: ExpressionsCache) {
        // The stored flag is set before the cache state changes to Completed. The next token is
        // then dropped because paging is finished.
        prefs.edit().putBoolean(IS_CUSTOM_ORG_EMOJI_SYNCED, true).apply()
        expressionsCache.changeOrgEmojiSyncState(SyncState.Completed)
        prefs.edit().remove(ORG_EMOJIS_NEXT_TOKEN).apply()
    }

    // Invalidate org emoji sync
    suspend fun invalidateOrgEmojisSync(expressionsCache: ExpressionsCache) {
        prefs.edit().putBoolean(IS_CUSTOM_ORG_EMOJI_SYNCED, false).apply()
        // After invalidation, getOrgEmojisNextToken returns null.
        prefs.edit().remove(ORG_EMOJIS_NEXT_TOKEN).apply()
    }

}
