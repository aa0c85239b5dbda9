/*
 * Passes the smiley repository's flow of the top five most frequent smileys through unchanged.
 * invoke is a suspend call that returns the flow itself, and values arrive as that flow emits.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class QuickReactionsUseCase(
    private val smileyRepository: SmileyRepository
) {
    suspend operator fun invoke(): Flow<List<BaseExpression>> {
        return smileyRepository.getTopFiveFrequentSmileys()
    }
}
