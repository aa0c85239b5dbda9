/*
 * Returns the repository's all-participants count flow, which is null while no repository is
 * assigned.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetParticipantsCountUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke() = meetingRepository?.allPartcipantsCountFlow
}
