package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel

class StartMeetingSuccessLoadingReset(
    private val eventsViewModel: EventDetailsViewModel
) : () -> Unit {
    /**
     * Clears the join/start loading flag, the same effect as StartMeetingErrorLoadingReset.
     */
    override fun invoke() {
        eventsViewModel.isJoinOrStartConferenceLoading.value = false
    }
}
