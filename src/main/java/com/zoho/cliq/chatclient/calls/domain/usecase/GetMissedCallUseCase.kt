/*
 * Returns the repository's getMissedCalls Flow unchanged, emitting lists of CallsDataWithHeader;
 * nothing here collects, filters or reorders the emitted lists.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.entities.CallsDataWithHeader
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class GetMissedCallUseCase(private val callsRepository: BaseCallsRepository) {

    operator fun invoke(): Flow<List<CallsDataWithHeader>> {
        return callsRepository.getMissedCalls()
    }
}
