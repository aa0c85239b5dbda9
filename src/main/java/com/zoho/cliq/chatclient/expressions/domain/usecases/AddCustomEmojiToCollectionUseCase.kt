/*
 * Forwards an emoji key to the smiley repository's addEmojiToCollections and returns its
 * OneShotResult unchanged, adding no checks of its own.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult

class AddCustomEmojiToCollectionUseCase(val smileyRepository: SmileyRepository) {
    suspend operator fun invoke(key: String): OneShotResult {
        return smileyRepository.addEmojiToCollections(key)
    }
}
