/*
 * Reads the repository's group call type anew on each call, and gives null instead of a type when
 * the repository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetGroupCallTypeUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): GroupCallType? = meetingRepository?.groupCallType

}
