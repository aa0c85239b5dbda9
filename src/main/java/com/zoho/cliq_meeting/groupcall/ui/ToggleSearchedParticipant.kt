/*
 * Toggles the search result at a fixed index into or out of the selected participants, like
 * ToggleContactParticipant but reading searchedUsers.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddParticipantsScreenViewModel

class ToggleSearchedParticipant(
    private val viewModel: AddParticipantsScreenViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // A selected id is removed and an unselected one added, so two clicks in a row restore the
        // original membership.
        if (viewModel.selectedParticipants.contains((viewModel.searchedUsers.value as ArrayList<User>)[index].userId))
            viewModel.selectedParticipants.remove((viewModel.searchedUsers.value as ArrayList<User>)[index].userId)
        else
            viewModel.selectedParticipants.add((viewModel.searchedUsers.value as ArrayList<User>)[index].userId)
    }
}
