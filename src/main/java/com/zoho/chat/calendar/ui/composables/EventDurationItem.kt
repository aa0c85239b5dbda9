/*
 * Shows how long an event lasts as a lazy-list row with the filled clock icon. CalendarUtility
 * builds the text from the event's start and end times, and taps go to the no-op
 * EventDurationEmptyClick.
 */
package com.zoho.chat.calendar.ui.composables

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.utils.CalendarUtility

internal class EventDurationItem(val eventDetails: CalendarEvent, val iconTintColor: Color, private val context: Context){

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Keyed on both times, so the text is rebuilt only when either one changes. Context is not
        // a key, so a new context alone keeps the cached text.
        val eventDuration= remember(eventDetails.startTime,eventDetails.endTime) {
            CalendarUtility.getEventDurationText(context, eventDetails.startTime, eventDetails.endTime)
        }
        EventBasicDetails(
            imageVector = Icons.Filled.AccessTime,
            iconTintColor = iconTintColor,
            textDescription = eventDuration,
            onClick = EventDurationEmptyClick
        )

    }
}
