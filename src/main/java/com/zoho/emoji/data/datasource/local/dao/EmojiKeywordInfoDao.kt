/*
 * Stores keyword-to-emoji rows in Room and finds the emojis whose keyword matches a LIKE pattern.
 */
package com.zoho.emoji.data.datasource.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zoho.emoji.data.datasource.local.entities.EmojiEntity
import com.zoho.emoji.data.datasource.local.entities.EmojiKeywordInfoEntity

@Dao
interface EmojiKeywordInfoDao {
    /**
     * A row with the same keyword, emoji and lang key as an existing one replaces it instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateEmojiKeywordInfo(keywordInfoList: List<EmojiKeywordInfoEntity>)

    /**
     * Any wildcards must already be in queryParam; only the emoji and keyword columns map into
     * EmojiEntity.
     */
    @Query("SELECT emoji, keyword FROM emoji_keyword_info WHERE keyword LIKE :queryParam ORDER BY keyword")
    suspend fun getKeywordMatchedEmojis(queryParam: String): List<EmojiEntity>?
}
