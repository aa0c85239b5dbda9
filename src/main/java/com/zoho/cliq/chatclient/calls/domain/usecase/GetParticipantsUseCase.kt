/*
 * Passes nrsId to the repository's getParticipants and returns its Flow of ParticipantWithHeader
 * lists unchanged; FetchParticipantsUseCase uses the same nrsId parameter.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.entities.ParticipantWithHeader
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class GetParticipantsUseCase(private val callsRepository: BaseCallsRepository) {

    operator fun invoke(nrsId: String): Flow<List<ParticipantWithHeader>> {
        return callsRepository.getParticipants(nrsId)
    }
}
