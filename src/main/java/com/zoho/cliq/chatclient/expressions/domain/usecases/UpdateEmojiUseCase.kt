/*
 * Passes one Smiley to the smiley repository's update call and returns its result. It is suspend,
 * so callers must run it in a coroutine.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository

class UpdateEmojiUseCase(private val smileyRepository: SmileyRepository) {
    suspend operator fun invoke(smiley: Smiley) = smileyRepository.updateEmoji(smiley)
}
