/*
 * Supplies the repository's userMemberTypeFlow of MemberType values unchanged; a null
 * meetingRepository makes invoke return null rather than a flow.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetCurrentUserMemberTypeUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<MemberType?>? {
        return meetingRepository?.userMemberTypeFlow
    }
}
