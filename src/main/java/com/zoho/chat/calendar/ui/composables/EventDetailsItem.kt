/*
 * Shows an event's type as a lazy-list row: the icon and text resource ids both come from
 * eventDetails.eventType, stringResource resolves the text, and taps go to the no-op
 * EventDetailsIconEmptyClick.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent

internal class EventDetailsItem(val eventDetails: CalendarEvent, val iconTintColor: Color) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        EventBasicDetails(
            resId = eventDetails.eventType.drawableResId,
            iconTintColor = iconTintColor,
            textDescription = stringResource(eventDetails.eventType.contentResId),
            onClick = EventDetailsIconEmptyClick
        )
    }
}
