/*
 * Starts a sync of frequently used emojis by calling the smiley repository and returning its
 * result.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository

class SyncFrequentSmileysUseCase(
    private val smileyRepository: SmileyRepository
){
    suspend operator fun invoke() = smileyRepository.syncFrequentEmojis()
}
