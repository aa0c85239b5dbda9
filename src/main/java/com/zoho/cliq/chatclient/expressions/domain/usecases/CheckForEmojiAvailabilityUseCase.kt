/*
 * Reports whether the smiley repository holds an emoji id for the key: any non-null id gives true,
 * null gives false.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository

class CheckForEmojiAvailabilityUseCase(private val smileyRepository: SmileyRepository){
    suspend operator fun invoke(key: String): Boolean {
        return (smileyRepository.getEmojiIdForKey(key)) != null
    }
}
