/*
 * Exposes the repository's non-stage participant count, or null when no repository is set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetNonStageParticipantsCount(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke() = meetingRepository?.nonStagePartcipantsCount
}
