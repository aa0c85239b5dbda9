/*
 * Supplies the repository's currentUserRoleTypeFlow of Role values unchanged; callers get null
 * instead of a flow when meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetCurrentUserRoleTypeUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Role?>? {
        return meetingRepository?.currentUserRoleTypeFlow
    }
}
