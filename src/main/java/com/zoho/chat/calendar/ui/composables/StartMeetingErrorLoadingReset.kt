package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel

class StartMeetingErrorLoadingReset(
    private val eventsViewModel: EventDetailsViewModel
) : () -> Unit {
    /**
     * Clears the join/start loading flag, the same effect as StartMeetingSuccessLoadingReset.
     */
    override fun invoke() {
        eventsViewModel.isJoinOrStartConferenceLoading.value = false
    }
}
