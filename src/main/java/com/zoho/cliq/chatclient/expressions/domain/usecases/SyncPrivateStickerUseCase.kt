/*
 * Syncs private stickers through the custom stickers repository, returning that call's result
 * unchanged to the caller.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository

class SyncPrivateStickerUseCase(
    private val stickersRepository: CustomStickersRepository
){
    suspend operator fun invoke() = stickersRepository.syncPrivateStickers()
}
