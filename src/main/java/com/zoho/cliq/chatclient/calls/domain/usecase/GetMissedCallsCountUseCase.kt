/*
 * Non-suspending wrapper over getMissedCallsCount, unlike FetchMissedCallsCountUseCase, which
 * suspends on fetchMissedCallCount; both return an Int.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository

@StabilityInferred(parameters = 0)
class GetMissedCallsCountUseCase(private val callsRepository: BaseCallsRepository) {

    operator fun invoke(): Int {
        return callsRepository.getMissedCallsCount()
    }
}
