/*
 * Suspending wrapper over fetchOngoingCalls that returns Unit, so the caller gets no data or
 * status back from this call itself.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository

@StabilityInferred(parameters = 0)
class FetchOngoingCallsUseCase(private val callsRepository: BaseCallsRepository) {

    suspend operator fun invoke() {
        callsRepository.fetchOngoingCalls()
    }
}
