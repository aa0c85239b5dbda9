/*
 * Reads the repository's netWorkOrOrgName value at call time, or null without a repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetNetWorkOrOrgNameUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): String? = meetingRepository?.netWorkOrOrgName
}
