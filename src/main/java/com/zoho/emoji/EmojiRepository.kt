/*
 * Contract for loading emojis grouped by category, as string arrays, or by keyword match, and for
 * syncing and storing emoji keyword records.
 */
package com.zoho.emoji

import com.zoho.emoji.data.Emoji
import com.zoho.emoji.data.Emojis
import com.zoho.emoji.data.datasource.local.entities.EmojiKeywordInfoItem

interface EmojiRepository {
    suspend fun getKeywordsMatchedEmojis(searchKey: String): List<Emoji>?
    suspend fun syncEmojiKeywordMapping()
    suspend fun getEmojis(): Emojis?
    suspend fun getEmojisList(): Array<Array<String>>?
    suspend fun insertOrUpdateEmojiKeywords(emojiKeyWordInfo: ArrayList<EmojiKeywordInfoItem>)
    suspend fun markKeywordsAsSynced()
}
