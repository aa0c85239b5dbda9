/*
 * Non-suspending wrapper that hands a whole list of data-layer OngoingCallsEntity objects to
 * insertOngoingCall in a single call.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.data.local.entities.OngoingCallsEntity
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository

@StabilityInferred(parameters = 0)
class InsertOngoingCallUseCase(private val callsRepository: BaseCallsRepository) {

    /**
     * The list, even when empty, is forwarded as is; no filtering or de-duplication happens here.
     */
    operator fun invoke(ongoingCallsEntity: List<OngoingCallsEntity>) {
        callsRepository.insertOngoingCall(ongoingCallsEntity)
    }
}
