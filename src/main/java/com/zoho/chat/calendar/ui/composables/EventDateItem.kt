/*
 * Renders an event's date-and-title header as a lazy-list item: the title, day and weekday text
 * come from eventDetails, the ended flag comes from eventItem's end time, and the view model is
 * passed through to DateWithTitleAndInviteSelectorComponent.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import androidx.compose.material.MaterialTheme

internal class EventDateItem(val eventDetails: CalendarEvent, val eventsViewModel: EventDetailsViewModel, val eventItem: CalendarEvent) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Whether the event had already ended when this item was first composed
        val isPast = remember {
            // The comparison is strict, so an end time equal to the current wall-clock millisecond
            // does not count as past. With no remember keys, the value is kept even if a different
            // eventItem is passed later.
            eventItem.endTime < System.currentTimeMillis()
        }
        // The two padding calls stack, giving 8dp above and below, 16dp at the end and nothing at
        // the start.
        DateWithTitleAndInviteSelectorComponent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp,vertical = 8.dp)
                .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
            calendarColor = MaterialTheme.cliqColors.themeColor,
            titleText = eventDetails.title,
            dateText = eventDetails.dayText.asString(),
            dayText = eventDetails.weekDayText.asString(),
            eventEnded= isPast,
            eventsViewModel = eventsViewModel)
    }
}
