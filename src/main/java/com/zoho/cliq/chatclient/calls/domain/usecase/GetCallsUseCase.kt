/*
 * Returns the repository's getCalls Flow as is, without collecting, filtering or mapping it;
 * callers collect it to receive lists of CallsDataWithHeader.
 */
package com.zoho.cliq.chatclient.calls.domain.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.calls.domain.entities.CallsDataWithHeader
import com.zoho.cliq.chatclient.calls.domain.repository.BaseCallsRepository
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class GetCallsUseCase(private val callsRepository: BaseCallsRepository) {

    operator fun invoke(): Flow<List<CallsDataWithHeader>> {
        return callsRepository.getCalls()
    }
}
