/*
 * Forwards a sticker key to the stickers repository's addToCollections and returns its
 * OneShotResult unchanged, with no checks of its own.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult

class AddStickerToCollectionUseCase(val stickersRepository: CustomStickersRepository) {
    suspend operator fun invoke(key: String): OneShotResult {
        return stickersRepository.addToCollections(key)
    }
}
