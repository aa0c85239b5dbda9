/*
 * Suspending wrapper that calls the repository's updateMissedCallStatusAsRead and returns Unit, so
 * callers get no result back.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository

@StabilityInferred(parameters = 0)
class UpdateMissedCallCountAsReadUseCase constructor(private val callsRepository: BaseCallsRepository) {

    suspend operator fun invoke() {
        callsRepository.updateMissedCallStatusAsRead()
    }
}
