/*
 * Non-suspending wrapper that passes nrsId to getParticipantsCount and returns the Int directly,
 * with no check on the string.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository

@StabilityInferred(parameters = 0)
class GetParticipantsCountUseCase(private val callsRepository: BaseCallsRepository) {

    operator fun invoke(nrsId: String): Int {
        return callsRepository.getParticipantsCount(nrsId)
    }
}
