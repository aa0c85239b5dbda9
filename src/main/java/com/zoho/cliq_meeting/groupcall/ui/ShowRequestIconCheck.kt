package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

/**
 * Show request icon if role is host and the request count is above zero
 */
private class ShowRequestIconCheck(private val viewModel : ParticipantsListUIViewModel) : () -> Boolean {
    override fun invoke(): Boolean {
        // Co-hosts never get the icon, even with pending requests. A count of zero also hides it.
        return viewModel.currentUserRole.value == Role.HOST && viewModel.requestCount.value > 0
    }
}
