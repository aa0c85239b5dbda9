/*
 * Exposes the repository's externalUserInviteState flow of nullable Booleans, or null if
 * meetingRepository is null when invoke runs.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetExternalUserInviteStateUseCase (var meetingRepository: BaseMeetingRepository?){
    operator fun invoke(): Flow<Boolean?>? {
        return meetingRepository?.externalUserInviteState
    }
}
