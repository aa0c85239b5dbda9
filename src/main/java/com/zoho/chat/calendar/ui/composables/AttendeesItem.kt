/*
 * Renders the attendees section of an event's details inside a lazy list. It hands the event's
 * attendees and the view model's current chat state to AttendeesComponent. A tap on a single
 * attendee goes to AttendeeProfileOpener, built from the given context and user.
 */
package com.zoho.chat.calendar.ui.composables

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent

class AttendeesItem(
    private val eventDetails: CalendarEvent,
    private val eventsViewModel: EventDetailsViewModel,
    private val onAttendeeSelected: () -> Unit,
    private val context: Context,
    private val cliqUser: CliqUser
) {
    @Composable
    fun LazyItemScope.invoke() {
        val attendees = eventDetails.eventAttendees

        // The wrapper lambda is remembered per onAttendeeSelected, so recompositions keep one
        // instance until that callback changes.
        AttendeesComponent(
            onUserSelected = AttendeeProfileOpener(context, cliqUser),
            chat = eventsViewModel.chatState.value,
            onAttendeeComponentSelected = remember(onAttendeeSelected) { { onAttendeeSelected() } },
            attendees = attendees
        )
    }

}
