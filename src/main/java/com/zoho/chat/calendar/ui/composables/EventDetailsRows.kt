package com.zoho.chat.calendar.ui.composables

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent

/*
 * The rows of the event details list (see EventDetailsListContent). Each row draws through the
 * item class of the same content; the tint arrives as the packed value of a Compose Color.
 */

private fun tintOf(iconTintColor: Long): Color = Color(iconTintColor.toULong())

/** Title, day and week day of the event, with the invitation selector. */
@Composable
internal fun LazyItemScope.EventHeader(
    eventDetails: CalendarEvent,
    eventsViewModel: EventDetailsViewModel,
    selectedEvent: CalendarEvent
) {
    EventDateItem(eventDetails, eventsViewModel, selectedEvent).invoke(this)
}

/** The online meeting row: icon and label of the meeting's event type. */
@Composable
internal fun LazyItemScope.OnlineMeetingActions(eventDetails: CalendarEvent, iconTintColor: Long) {
    EventDetailsItem(eventDetails, tintOf(iconTintColor)).invoke(this)
}

/** Date and time span of the event. */
@Composable
internal fun LazyItemScope.EventInfoRows(eventDetails: CalendarEvent, iconTintColor: Long, context: Context) {
    EventDurationItem(eventDetails, tintOf(iconTintColor), context).invoke(this)
}

/** Recurrence description of a recurring event. */
@Composable
internal fun LazyItemScope.RecurrenceRow(iconTintColor: Long, text: UiText) {
    RepeatItem(tintOf(iconTintColor), text).invoke(this)
}

/** Name of the calendar that holds the event. */
@Composable
internal fun LazyItemScope.CalendarRow(iconTintColor: Long, name: String) {
    CalendarItem(tintOf(iconTintColor), name).invoke(this)
}

/** The attendees summary; a tap on it opens the attendee list through onAttendeeSelected. */
@Composable
internal fun LazyItemScope.AttendeesRow(
    eventDetails: CalendarEvent,
    eventsViewModel: EventDetailsViewModel,
    onAttendeeSelected: () -> Unit,
    dirty: Int,
    context: Context,
    cliqUser: CliqUser
) {
    with(AttendeesItem(eventDetails, eventsViewModel, onAttendeeSelected, context, cliqUser)) { invoke() }
}

/** Location of the event. */
@Composable
internal fun LazyItemScope.LocationRow(iconTintColor: Long, location: String) {
    with(LocationDetail(tintOf(iconTintColor), location)) { invoke() }
}

/** Agenda (notes) of the event. */
@Composable
internal fun LazyItemScope.AgendaRow(iconTintColor: Long, agenda: String) {
    with(NotesDetail(tintOf(iconTintColor), agenda)) { invoke() }
}

/** Header above the row of attachments. */
@Composable
internal fun LazyItemScope.AttachmentsTitle(iconTintColor: Long) {
    with(AttachmentsDetail(tintOf(iconTintColor))) { invoke() }
}

/** Blank space closing the list, so the last row is not hidden behind the bottom bar. */
@Composable
internal fun LazyItemScope.EventDetailsFooter() {
    Spacer(modifier = Modifier.height(24.dp))
}

/** Adds the rows of the event details list for event to this lazy list. */
internal fun LazyListScope.attendeeList(
    event: CalendarEvent,
    model: EventDetailsViewModel,
    context: Context,
    currentUser: CliqUser,
    textColor: Color,
    onAttendeeSelected: () -> Unit,
) {
    EventDetailsListContent(
        eventDetails = event,
        eventsViewModel = model,
        selectedEvent = event,
        iconTintColor = textColor.value.toLong(),
        context = context,
        onAttendeeSelected = onAttendeeSelected,
        dirty = 0,
        cliqUser = currentUser
    ).invoke(this)
}
