package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel

/** Forwards attendee search queries to the view model. */
internal class AttendeeSearchHandler(
    private val viewModel: EventDetailsViewModel,
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        // Every query, including an empty one, is passed through unchanged, with no trimming or
        // debouncing here.
        viewModel.searchAttendees(query)
    }
}
