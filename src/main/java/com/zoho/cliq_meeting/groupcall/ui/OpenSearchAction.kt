/*
 * A no-argument callback that sets the view model's search-open flag to true; nothing here ever
 * sets it back to false.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

/**
 * Open search bar
 */
private class OpenSearchAction(private val viewModel : ParticipantsListUIViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.searchOpen.value = true
    }
}
