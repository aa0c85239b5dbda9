/*
 * Suspending wrapper over fetchCalls that forwards the tab type and toTime unchanged and returns
 * the repository's Result<Int> without inspecting it.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository
import com.zoho.cliq.chatclient.channel.domain.Result

@StabilityInferred(parameters = 0)
class FetchCallsUseCase(private val callsRepository: BaseCallsRepository) {

    /**
     * A null toTime is passed through unchecked, so the repository alone decides what null means.
     */
    suspend operator fun invoke(callTabType: CallTabType, toTime: Long?): Result<Int> {
        return callsRepository.fetchCalls(callTabType, toTime)
    }
}
