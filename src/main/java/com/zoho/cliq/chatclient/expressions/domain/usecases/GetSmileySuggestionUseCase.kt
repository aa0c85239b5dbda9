/*
 * Builds search suggestions for a key by combining the skin tone stream with the search results.
 * It recomputes whenever either stream emits and runs the upstream work on the IO dispatcher.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import com.zoho.cliq.chatclient.expressions.models.CustomExpressionsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetSmileySuggestionUseCase(private val smileyRepository: SmileyRepository) {

    suspend operator fun invoke(
        searchKey: String
    ): Flow<CustomExpressionsData> {
        // Nothing is emitted until both streams have produced a value. After that, each emission
        // pairs with the latest value of the other stream.
        return combine(
            smileyRepository.getEmojiSkinToneColorStream(),
            smileyRepository.getSearchResults(searchKey)
        ) { skinToneColor, result ->
            val list = mutableListOf<BaseExpression>()
            // Results are flattened without headers. Unlike the frequent list, animated zomojis
            // are not gated on download state.
            list.addAll(result.zomojis)
            list.addAll(result.animatedZomojis)
            list.addAll(result.emojis)
            list.addAll(result.customEmojis)

            CustomExpressionsData(
                skinToneColor = skinToneColor,
                customExpressionsList = list,
                hasMoreToLoad = result.hasMoreEmojisToLoad
            )
        }.flowOn(Dispatchers.IO)
    }
}
