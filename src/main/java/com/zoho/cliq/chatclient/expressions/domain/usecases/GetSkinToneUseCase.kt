/*
 * Exposes the emoji skin tone as a stream and drops consecutive repeated values, so collectors
 * react only when the tone changes.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetSkinToneUseCase(val smileyRepository: SmileyRepository) {

    suspend operator fun invoke(): Flow<Int> {
        return smileyRepository.getEmojiSkinToneColorStream().distinctUntilChanged()
    }
}
