/*
 * Hands a message string to the smiley repository to update frequent emojis, returning the
 * repository's result.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository

class UpdateFrequentsUseCase(
    private val smileyRepository: SmileyRepository
){
    suspend operator fun invoke(message: String) = smileyRepository.updateFrequentEmojis(message)
}
