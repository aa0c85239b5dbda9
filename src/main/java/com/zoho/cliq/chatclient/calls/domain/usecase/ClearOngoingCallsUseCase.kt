/*
 * Forwards a plain, non-suspending call to the repository's clearOngoingCalls; the instance is
 * invoked like a function through the invoke operator.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository

@StabilityInferred(parameters = 0)
class ClearOngoingCallsUseCase(private val callsRepository: BaseCallsRepository) {

    operator fun invoke() {
        callsRepository.clearOngoingCalls()
    }
}
