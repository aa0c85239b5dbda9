/*
 * Deletes the sticker for the given key by passing the key straight to the stickers repository.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository

class DeleteStickerUseCase(private val stickersRepository: CustomStickersRepository) {
    suspend operator fun invoke(key: String) {
        stickersRepository.deleteSticker(key)
    }
}
