/*
 * Non-suspending wrapper that returns the repository's getMeetingsCount value directly, so it can
 * be read outside a coroutine.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository

@StabilityInferred(parameters = 0)
class GetMeetingsCountUseCase(private val callsRepository: BaseCallsRepository) {

    operator fun invoke(): Int {
        return callsRepository.getMeetingsCount()
    }
}
