/*
 * Suspending wrapper over fetchParticipants for one nrsId; the string is passed through without
 * checks and the repository's Result<Unit> is returned unchanged.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository
import com.zoho.cliq.chatclient.channel.domain.Result

@StabilityInferred(parameters = 0)
class FetchParticipantsUseCase(private val callsRepository: BaseCallsRepository) {

    suspend operator fun invoke(nrsId: String): Result<Unit> {
        return callsRepository.fetchParticipants(nrsId)
    }
}
