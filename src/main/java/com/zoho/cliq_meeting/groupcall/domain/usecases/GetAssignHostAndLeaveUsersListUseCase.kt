/*
 * Passes through the repository's getAssigHostAndLeaveUsersList flow without filtering or mapping
 * it, so invoke must run inside a coroutine.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetAssignHostAndLeaveUsersListUseCase(var meetingRepository: BaseMeetingRepository?) {

    suspend operator fun invoke(): Flow<List<MeetingParticipant?>?>? {
        // Returns null when no repository is set; because the property is a var, it can be swapped
        // later.
        return meetingRepository?.getAssigHostAndLeaveUsersList()
    }
}
