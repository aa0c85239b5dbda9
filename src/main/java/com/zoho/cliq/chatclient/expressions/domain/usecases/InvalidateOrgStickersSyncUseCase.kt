/*
 * Wraps the custom stickers repository's invalidation of organisation sticker sync in one
 * suspending invoke, so callers need not use the repository directly.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository

@StabilityInferred(parameters = 0)
class InvalidateOrgStickersSyncUseCase(
    private val stickersRepository: CustomStickersRepository
) {
    suspend operator fun invoke(){
        stickersRepository.invalidateOrgStickersSync()
    }
}
