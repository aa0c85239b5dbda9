/*
 * Stores an emoji through the smiley repository, keeping its copiedFrom link only when that link
 * names the current user.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import com.zoho.cliq.chatclient.utils.CommonUtil

class AddEmojiUseCase(private val smileyRepository: SmileyRepository) {
    suspend operator fun invoke(smiley: Smiley) {
        val cliqUser = CommonUtil.getCurrentUser()
        // Any copiedFrom id that differs from the current user's zuid stores a copy with
        // copiedFrom cleared, and the passed smiley itself is left unchanged.
        val emojiToInsert = if(smiley.copiedFrom?.id.equals(cliqUser.zuid)) {
            smiley
        } else smiley.copy(copiedFrom = null)
        smileyRepository.addEmoji(emojiToInsert)
    }
}
