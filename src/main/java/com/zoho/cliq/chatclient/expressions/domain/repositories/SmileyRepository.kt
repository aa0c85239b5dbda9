/*
 * Merges the animated zomoji, custom emoji, zomoji and unicode emoji contracts into one abstract
 * repository. It adds frequent-use tracking, a skin tone color stream and search, and each of
 * these is read as a Flow.
 */
package com.zoho.cliq.chatclient.expressions.domain.repositories

import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.SmileyDataSet
import com.zoho.cliq.chatclient.expressions.domain.entities.SmileySearchResult
import kotlinx.coroutines.flow.Flow

abstract class SmileyRepository: AnimatedZomojiRepository, CustomEmojisRepository, ZomojiRepository, UnicodeEmojiRepository {

    abstract suspend fun getFrequentlyUsedSmileys(): Flow<SmileyDataSet>


    /**
     * Unlike the other members, this is not suspending, so it can be called outside a coroutine.
     */
    abstract fun getTopFiveFrequentSmileys(): Flow<List<BaseExpression>>

    abstract suspend fun syncFrequentEmojis()

    /**
     * Takes a whole message string rather than a single expression.
     */
    abstract suspend fun updateFrequentEmojis(message: String)

    abstract suspend fun getEmojiSkinToneColorStream(): Flow<Int>

    abstract suspend fun getSearchResults(searchKey:String): Flow<SmileySearchResult>


}
