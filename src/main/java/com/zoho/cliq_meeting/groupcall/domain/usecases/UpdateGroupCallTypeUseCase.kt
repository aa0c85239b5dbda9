package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

/**
 * UseCase class to update the group call type in the meeting repository.
 *
 * This class provides a functional invoke method to update the type of a group call.
 */
class UpdateGroupCallTypeUseCase(var meetingRepository: BaseMeetingRepository?) {

    /**
     * Does nothing when meetingRepository is null. The repository is a var, so it may be replaced
     * between calls.
     */
    operator fun invoke(groupCallType: GroupCallType) {
        this.meetingRepository?.updateGroupCallType(groupCallType)
    }
}
