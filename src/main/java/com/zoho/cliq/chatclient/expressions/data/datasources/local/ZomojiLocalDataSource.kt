/*
 * Turns the bundled SmileyData tables into domain objects on the IO dispatcher, either as the full
 * set of categories or as a one-shot search result. Both paths take keys from LISTING_CATEGORY and
 * names from LISTING_CATEGORY_ID at the same indices, and they wrap keys with several skins as
 * MultiCulturalZomoji.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local

import com.zoho.cliq.chatclient.expressions.domain.entities.MultiCulturalZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.ZomojiCategory
import com.zoho.cliq.chatclient.expressions.domain.entities.ZomojiData
import com.zoho.zomoji.SmileyData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class ZomojiLocalDataSource {

    suspend fun getZomojis(): ZomojiData = withContext(Dispatchers.IO) {
        // Position in ZOMOJI_CATEGORIES selects the row in both listing tables, so the row counts
        // and lengths of those tables must line up or the lookups throw.
        val zomojiCategories = SmileyData.ZOMOJI_CATEGORIES.mapIndexed {
            index, categoryZomojiName ->
            ZomojiCategory(categoryZomojiName, SmileyData.LISTING_CATEGORY[index].mapIndexed {
                index1, key ->
                val named = SmileyData.LISTING_CATEGORY_ID[index][index1]
                if(SmileyData.hasMultipleSkin(key)) MultiCulturalZomoji(named, key)
                else Zomoji(named, key)
            })
        }
        ZomojiData(zomojiCategories)
    }

    suspend fun getZomojis(searchKey: String): Flow<List<Zomoji>> = flow<List<Zomoji>> {
        // Keys are matched with a leading colon: "smile" becomes ":smile", a key that already
        // holds a colon is kept, and an empty key becomes ":".
        val _searchKey = if(!searchKey.contains(":")) ":$searchKey" else searchKey
        // The match is a case-sensitive substring test, and the results keep category order and
        // then table order.
        val searchedEmojis = if (_searchKey.isEmpty()) emptyList() else (0.until(SmileyData.LISTING_CATEGORY.size)).fold(mutableListOf<Zomoji>()) { result, categoryIndex ->
            SmileyData.LISTING_CATEGORY[categoryIndex]?.forEachIndexed { emojiIndex, emoji ->
                if (emoji.contains(_searchKey)) {
                    val named = SmileyData.LISTING_CATEGORY_ID[categoryIndex][emojiIndex]
                    val zomoji = if (SmileyData.hasMultipleSkin(emoji)) MultiCulturalZomoji(
                        named, emoji
                    ) else Zomoji(named, emoji)
                    result.add(zomoji)
                }
            }
            result
        }
        // Emits exactly one list and then completes.
        emit(searchedEmojis)
    }.flowOn(Dispatchers.IO)

}
