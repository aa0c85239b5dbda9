/*
 * Returns the repository's network connectivity flow, or null; the repository is a val, so it
 * cannot be swapped after construction.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetNetworkConnectivityStateUseCase(val meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Boolean>? = meetingRepository?.networkConnectivityState
}
