/*
 * Gives callers one suspending call that asks the smiley repository to invalidate its organisation
 * emoji sync.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository

@StabilityInferred(parameters = 0)
class InvalidateOrgEmojisSyncUseCase(
    private val stickersRepository: SmileyRepository
){
    suspend operator fun invoke(){
        stickersRepository.invalidateOrgEmojisSync()
    }
}
