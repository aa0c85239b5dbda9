/*
 * Suspending wrapper that returns the Int from the repository's fetchMissedCallCount; it can only
 * be called from a coroutine or another suspend function.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository

@StabilityInferred(parameters = 0)
class FetchMissedCallsCountUseCase(private val callsRepository: BaseCallsRepository) {

    suspend operator fun invoke(): Int {
        return callsRepository.fetchMissedCallCount()
    }
}
