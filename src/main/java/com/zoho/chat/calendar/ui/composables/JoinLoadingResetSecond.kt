package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel

class JoinLoadingResetSecond(
    private val eventsViewModel: EventDetailsViewModel
) : () -> Unit {
    /**
     * Clears the join/start loading flag, the same effect as JoinLoadingResetFirst.
     */
    override fun invoke() {
        eventsViewModel.isJoinOrStartConferenceLoading.value = false
    }
}
