/*
 * Clears the view model's join/start loading flag; it is passed alongside
 * JoinConferenceErrorAction when joining a conference.
 */
package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel

class JoinConferenceLoadingReset(
    private val eventsViewModel: EventDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        eventsViewModel.isJoinOrStartConferenceLoading.value = false
    }
}
