/*
 * Fills a lazy column with an event's details. It always adds a header, then info rows, then a
 * footer. Online meeting actions appear only for online meeting types. Recurrence, calendar,
 * attendee, location, agenda and attachment rows appear only when the event has that data. Items
 * show in the order they are added, so this sequence sets the on-screen order. The recurrence row
 * takes its text from the view model's state, not from the event.
 */
package com.zoho.chat.calendar.ui.composables

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow

import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventMode
import com.zoho.cliq.chatclient.calendar.domain.entities.isOnlineMeeting

internal class EventDetailsListContent(
    private val eventDetails: CalendarEvent,
    private val eventsViewModel: EventDetailsViewModel,
    private val selectedEvent: CalendarEvent,
    private val iconTintColor: Long,
    private val context: Context,
    private val onAttendeeSelected: () -> Unit,
    private val dirty: Int,
    private val cliqUser: CliqUser,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            EventHeader(
                eventDetails,
                eventsViewModel,
                selectedEvent
            )
        }
        if (eventDetails.eventType.isOnlineMeeting) {
            lazyColumn.item {
                OnlineMeetingActions(eventDetails, iconTintColor)
            }
        }
        lazyColumn.item {
            EventInfoRows(eventDetails, iconTintColor, context)
        }
        // Both recurring mode and a rule are needed. Even then, the row is skipped while the view
        // model's recurrence text is still null.
        if (eventDetails.eventMode == EventMode.Recurring && eventDetails.rRule != null) {
            eventsViewModel.recurrenceText.value?.let { uiText ->
                lazyColumn.item {
                    RecurrenceRow(iconTintColor, uiText)
                }
            }

        }

        eventDetails.calendar?.calendarName?.let {
            lazyColumn.item {
                CalendarRow(iconTintColor, it)
            }
        }

        if (eventDetails.eventAttendees.isNotEmpty()) {
            lazyColumn.item {
                AttendeesRow(
                    eventDetails,
                    eventsViewModel,
                    onAttendeeSelected,
                    dirty,
                    context,
                    cliqUser
                )
            }
        }

        eventDetails.locationPlace?.let {
            // Strings made only of spaces are skipped as well as empty ones. For example, "  "
            // adds no location row.
            if (it.isNotEmpty() && !it.isBlank()) {
                lazyColumn.item {
                    LocationRow(iconTintColor, it)
                }
            }
        }

        eventDetails.agenda?.let {
            // Like the location check, this leaves out an agenda that is empty or blank.
            if (it.isNotEmpty() && !it.isBlank()) {
                lazyColumn.item {
                    AgendaRow(iconTintColor, it)
                }
            }
        }

        // Any non-null attachments value adds two items: a title and a horizontal LazyRow whose
        // content AttachmentsRow builds.
        eventDetails.attachments?.let {
            lazyColumn.item {
                AttachmentsTitle(iconTintColor)
            }
            lazyColumn.item {
                LazyRow(content = AttachmentsRow(it, eventDetails, cliqUser))
            }
        }
        lazyColumn.item {
            EventDetailsFooter()
        }

    }

}
