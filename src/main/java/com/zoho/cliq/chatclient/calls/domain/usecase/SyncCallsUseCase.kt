/*
 * Suspending wrapper over syncCalls that takes the same tab type as FetchCallsUseCase but a
 * fromTime, returning the repository's Result<Int> unchanged.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository
import com.zoho.cliq.chatclient.channel.domain.Result

@StabilityInferred(parameters = 0)
class SyncCallsUseCase(private val callsRepository: BaseCallsRepository) {

    /**
     * A null fromTime is forwarded unchecked; its meaning is left to the repository.
     */
    suspend operator fun invoke(callTabType: CallTabType, fromTime: Long?): Result<Int> {
        return callsRepository.syncCalls(callTabType, fromTime)
    }
}
