/*
 * Builds the status indicator drawn over an attendee's photo in the declined section.
 * declinedAttendeeLeadingContent returns a BoxScope lambda that creates a
 * DeclinedAttendeeStatusIcon for the item and calls invoke with the enclosing box as its argument.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.adapter.getWhite2SurfaceColor
import com.zoho.chat.ui.composables.StatusIconWithOuterCircle
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee

private class DeclinedAttendeeStatusIcon(
    private val attendee: EventAttendee
) {
    @Composable
    fun invoke(userContactItem: BoxScope) = with(userContactItem) {
        StatusIconWithOuterCircle(
            modifier = Modifier.align(Alignment.BottomEnd),
            size = 12.dp,
            outerCircleColor = getWhite2SurfaceColor(MaterialTheme),
            status = attendee.status,
            statusType = attendee.statusType
        )
    }
}

/** Presence dot over the photo of an attendee in the declined section. */
internal fun declinedAttendeeLeadingContent(item: EventAttendee): @Composable BoxScope.() -> Unit =
    { DeclinedAttendeeStatusIcon(item).invoke(this) }
