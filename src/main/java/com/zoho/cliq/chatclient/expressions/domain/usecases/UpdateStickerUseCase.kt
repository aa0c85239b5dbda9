/*
 * Passes an edited sticker Smiley straight to the custom stickers repository, suspending until its
 * updateSmiley call returns.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository

class UpdateStickerUseCase(private val stickersRepository: CustomStickersRepository) {
    suspend operator fun invoke(smiley: Smiley) {
        stickersRepository.updateSmiley(smiley)
    }
}
