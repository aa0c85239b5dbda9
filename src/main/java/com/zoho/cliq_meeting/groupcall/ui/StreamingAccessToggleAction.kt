/*
 * Wraps the view model's streaming-access update as a Boolean callback, usable as a toggle's
 * change handler.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

class StreamingAccessToggleAction(
    private val viewModel: ParticipantsListUIViewModel
): (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        viewModel.updateStreamingAccess()
    }
}
