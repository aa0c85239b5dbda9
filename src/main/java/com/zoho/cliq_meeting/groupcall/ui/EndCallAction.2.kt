package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

/**
 * Click handler that hands ending the call to the view model.
 */
class EndCallAction(
    private val viewModel: ParticipantsListUIViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.endCall()
    }
}
