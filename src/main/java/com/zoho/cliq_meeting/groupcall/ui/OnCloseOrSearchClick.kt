/*
 * Click handler that passes each call on to the view model's close-or-search action.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddParticipantsScreenViewModel

class OnCloseOrSearchClick(private val viewModel: AddParticipantsScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onCloseOrSearchClickAction()
    }
}
