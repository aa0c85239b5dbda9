/*
 * Deletes the emoji for the given key by passing the key straight to the smiley repository.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository

class DeleteEmojiUseCase(private val smileyRepository: SmileyRepository) {
    suspend operator fun invoke(key: String) {
        smileyRepository.deleteEmoji(key)
    }
}
