/*
 * Returns the repository's emoji grid unchanged.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository

class GetEmojisUseCase(private val emojiRepository: SmileyRepository) {
    suspend operator fun invoke(): Array<Array<String>> {
        return emojiRepository.getEmojis()
    }
}
