/*
 * Makes the search clear action: with text it empties the field, and with no text it closes
 * search.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal fun AddCohostSearchClearAction(startMeetingViewModel: StartMeetingViewModel): () -> Unit = {
    if (startMeetingViewModel.searchText.value.length > 0) {
        startMeetingViewModel.searchText.value = ""
        // Refetches invitees after the query is cleared.
        startMeetingViewModel.fetchSearchInvitees()

    } else if (startMeetingViewModel.searchText.value.length == 0) {
        startMeetingViewModel.searchOpen.value = false
    }
}
