/*
 * Non-suspending wrapper that passes one callId string to the repository's removeOngoingCall and
 * returns nothing.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository

@StabilityInferred(parameters = 0)
class RemoveOngoingCallUseCase(private val callsRepository: BaseCallsRepository) {

    operator fun invoke(callId: String){
        callsRepository.removeOngoingCall(callId)
    }
}
