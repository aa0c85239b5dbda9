/*
 * Toggles the contact at a fixed index into or out of the selected participants.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddParticipantsScreenViewModel

class ToggleContactParticipant(
    private val viewModel: AddParticipantsScreenViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // The contact list is read at each click, not at construction, so the user at the index at
        // click time is the one toggled.
        if (viewModel.selectedParticipants.contains(viewModel.contactUsers.value[index].userId))
            viewModel.selectedParticipants.remove(viewModel.contactUsers.value[index].userId)
        else
            viewModel.selectedParticipants.add(viewModel.contactUsers.value[index].userId)
    }
}
