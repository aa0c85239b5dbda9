/*
 * Suspends to obtain the repository's recording status flow; the result is null without a
 * repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetRecordingStatusUseCase(var meetingRepository: BaseMeetingRepository?) {

    suspend operator fun invoke() = meetingRepository?.getRecordingStatusFlow()
}
