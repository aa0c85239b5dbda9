/*
 * Stores a sticker through the stickers repository, keeping its copiedFrom link only when that
 * link names the current user.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository
import com.zoho.cliq.chatclient.utils.CommonUtil

class AddStickerUseCase(private val stickersRepository: CustomStickersRepository) {
    suspend operator fun invoke(smiley: Smiley) {
        val cliqUser = CommonUtil.getCurrentUser()
        // Any copiedFrom id that differs from the current user's zuid stores a copy with
        // copiedFrom cleared, and the passed smiley itself is not modified.
        val stickerToInsert = if(smiley.copiedFrom?.id.equals(cliqUser.zuid)) {
            smiley
        } else smiley.copy(copiedFrom = null)
        stickersRepository.addSticker(stickerToInsert)
    }
}
