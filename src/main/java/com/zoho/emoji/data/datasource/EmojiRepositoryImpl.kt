/*
 * Serves emoji data: the full colored emoji set comes straight from the in-memory UnicodeData
 * tables, while keyword search goes through the keyword DAO. Keyword rows are imported from a
 * bundled JSON asset, parsed with Gson and written through the DAO. A version number is then saved
 * in private shared preferences, so later sync calls return early while it matches
 * EMOJI_PREFERENCES_VERSION.
 */
package com.zoho.emoji.data.datasource

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.emoji.EmojiRepository
import com.zoho.emoji.data.Emoji
import com.zoho.emoji.data.Emojis
import com.zoho.emoji.data.datasource.local.dao.EmojiKeywordInfoDao
import com.zoho.emoji.data.datasource.local.entities.EmojiEntity
import com.zoho.emoji.data.datasource.local.entities.EmojiKeywordInfoItem
import com.zoho.emoji.data.mappers.toEmojiSearchEntity
import com.zoho.emoji.data.mappers.toEmojisEntity
import com.zoho.emoji.data.mappers.toRoomEntity
import com.zoho.emoji.extensions.getJsonFromAssets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

private const val EMOJI_PREFERENCES = "emoji_preferences"
/**
 * A missing stored version reads as 0, so a first run always syncs. Raising this value makes
 * existing installs import the asset again.
 */
private const val EMOJI_PREFERENCES_VERSION = 1

class EmojiRepositoryImpl(
    private val emojiKeyWordInfoDao: EmojiKeywordInfoDao,
    val context: Context
) : EmojiRepository {
    private fun getSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(EMOJI_PREFERENCES, Context.MODE_PRIVATE)
    }

    private fun isEmojiKeywordsSynced(): Boolean {
        val sharedPreferences = getSharedPreferences()

        return sharedPreferences.getInt("emoji_version", 0) == EMOJI_PREFERENCES_VERSION
    }

    override suspend fun getEmojis(): Emojis = withContext(Dispatchers.IO) {
        UnicodeData.dataColored.toEmojisEntity()
    }

    override suspend fun getEmojisList(): Array<Array<String>> = UnicodeData.dataColored
    override suspend fun getKeywordsMatchedEmojis(searchKey: String): List<Emoji> {
        // An empty key skips the DAO and returns every colored emoji with its search mapping.
        return if (searchKey.isEmpty()) {
            UnicodeData.dataColored.toEmojiSearchEntity(
                UnicodeData
                    .dataColoredSearchMapping
            )
        } else {
            // Prefix match on the keyword
            val emojiEntities = emojiKeyWordInfoDao.getKeywordMatchedEmojis(
                "$searchKey%"
            )
            // Several keyword rows can point at the same emoji, so distinctBy keeps only the first
            // row for each code.
            emojiEntities.orEmpty().map<EmojiEntity, Emoji> { emojiEntity ->
                Emoji(
                    emojiEntity.emoji,
                    emojiEntity.keyword
                )
            }.distinctBy { emoji -> emoji.code }
        }
    }

    override suspend fun insertOrUpdateEmojiKeywords(emojiKeyWordInfo: ArrayList<EmojiKeywordInfoItem>) {
        emojiKeyWordInfoDao.insertOrUpdateEmojiKeywordInfo(
            emojiKeyWordInfo.toRoomEntity()
        )
    }

    override suspend fun markKeywordsAsSynced() {
        val sharedPreferences = getSharedPreferences()
        val edit = sharedPreferences.edit()
        edit.putInt("emoji_version", EMOJI_PREFERENCES_VERSION)
        // apply saves in the background and does not report write failures.
        edit.apply()
    }

    override suspend fun syncEmojiKeywordMapping(): Unit = withContext(Dispatchers.IO) {
        if (isEmojiKeywordsSynced()) return@withContext
        val jsonString = withContext(Dispatchers.Default) {
            context.getJsonFromAssets("emoji_keywords-en.json")
        }
        // Stops a cancelled sync before parsing. The check after parsing stops it before anything
        // is written or marked.
        ensureActive()
        val emojiKeywordInfoList =
            Gson().fromJson<ArrayList<EmojiKeywordInfoItem>>(
                jsonString,
                object : TypeToken<ArrayList<EmojiKeywordInfoItem>>() {}.type
            )
        ensureActive()
        insertOrUpdateEmojiKeywords(emojiKeywordInfoList)
        // Runs only after the insert returns, so a failed or cancelled import leaves the version
        // unset and the next call retries.
        markKeywordsAsSynced()
    }
}
