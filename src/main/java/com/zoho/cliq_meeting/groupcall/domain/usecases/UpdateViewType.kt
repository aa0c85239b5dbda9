package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

/**
 * UseCase class to update the view type of the meeting.
 *
 * This class is responsible for updating the view type of the meeting by invoking the appropriate repository method.
 */
class UpdateViewType(var meetingRepository: BaseMeetingRepository?) {

    /**
     * viewType is a free-form String passed through unchecked. Nothing happens when
     * meetingRepository is null.
     */
    operator fun invoke(viewType: String) {
        this.meetingRepository?.updateViewType(viewType)
    }
}
