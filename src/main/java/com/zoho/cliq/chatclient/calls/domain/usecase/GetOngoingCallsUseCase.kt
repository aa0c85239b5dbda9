/*
 * Returns the repository's getOngoingCalls Flow of OngoingCall lists unchanged; callers collect
 * it, and nothing here buffers, filters or transforms the emissions.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.entities.OngoingCall
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class GetOngoingCallsUseCase(private val callsRepository: BaseCallsRepository) {

    operator fun invoke(): Flow<List<OngoingCall>> {
        return callsRepository.getOngoingCalls()
    }
}
