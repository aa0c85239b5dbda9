/*
 * Reports whether the stickers repository holds a sticker id for the key: any non-null id gives
 * true, null gives false.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository

class CheckForStickerAvailabilityUseCase (private val stickersRepository: CustomStickersRepository){
    suspend operator fun invoke(key: String): Boolean {
        return (stickersRepository.getStickerIdForKey(key)) != null
    }
}
