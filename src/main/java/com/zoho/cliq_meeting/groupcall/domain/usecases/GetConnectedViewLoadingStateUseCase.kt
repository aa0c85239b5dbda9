/*
 * Forwards the repository's connectedViewLoadingState flow; because meetingRepository is a var,
 * each invoke reads whichever repository is assigned at that moment.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetConnectedViewLoadingStateUseCase (var meetingRepository: BaseMeetingRepository?){
    operator fun invoke() : Flow<Boolean?>? {
        return meetingRepository?.connectedViewLoadingState
    }
}
