/*
 * Tells the repository which connected view type to use.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType

class UpdateConnectedViewTypeUseCase(var meetingRepository: BaseMeetingRepository?) {

    /**
     * Not suspending and returns nothing, so callers get no result; with a null repository the
     * call does nothing.
     */
    operator fun invoke(connectedViewType: ConnectedViewType) {
        meetingRepository?.updateConnectedViewType(connectedViewType)
    }

}
