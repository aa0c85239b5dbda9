/*
 * Runs an invitee search with the current search text and shows the page loader until the search
 * returns.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

class FetchSearchInviteesAction(
    private val model: StartMeetingViewModel
) {
    suspend fun run() {
        model.showPageLoader = true
        model._fetchSearchInviteesUseCase.invoke(model.searchText.value, true)
        model.showPageLoader = false
    }
}
