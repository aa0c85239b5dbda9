/*
 * Callback that drops one user id, fixed when the object is built, from the selected participants.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddParticipantsScreenViewModel

class RemoveParticipant(
    private val viewModel: AddParticipantsScreenViewModel,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedParticipants.remove(userId)
    }
}
