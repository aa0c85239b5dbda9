/*
 * Looks up the sticker key for an id and passes the repository's nullable result through
 * unchanged.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository

class GetStickerKeyForIdUseCase(private val stickersRepository: CustomStickersRepository) {

    suspend operator fun invoke(id: String): String? {
        return stickersRepository.getStickerKeyForId(id)
    }
}
