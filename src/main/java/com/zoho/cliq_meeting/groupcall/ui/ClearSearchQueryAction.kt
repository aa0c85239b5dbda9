/*
 * A no-argument callback that empties the view model's search query, and only writes when the
 * query still holds text.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

/**
 * Clear search query
 */
private class ClearSearchQueryAction(private val viewModel : ParticipantsListUIViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.searchQuery.value.isNotEmpty()) {
            viewModel.searchQuery.value = ""
        }
    }
}
