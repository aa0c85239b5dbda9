package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel

class JoinLoadingResetFirst(
    private val eventsViewModel: EventDetailsViewModel
) : () -> Unit {
    /**
     * Clears the join/start loading flag, the same effect as JoinLoadingResetSecond.
     */
    override fun invoke() {
        eventsViewModel.isJoinOrStartConferenceLoading.value = false
    }
}
