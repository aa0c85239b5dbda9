package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

/**
 * A use case for updating whether unmuting is restricted.
 *
 * This class is responsible for delegating the operation to the repository layer.
 */
class UpdateRestrictUnmuteUseCase(var meetingRepository: BaseMeetingRepository?) {
    /**
     * Delegates to updateMuteAllRestriction. It yields null without calling it when
     * meetingRepository is null.
     */
    suspend operator fun invoke(restrictUnmute: Boolean) = meetingRepository?.updateMuteAllRestriction(restrictUnmute)
}
