/*
 * Draws a may-attend attendee's presence status as a small icon in the bottom-end corner of the
 * enclosing Box. mightAttendLeadingContent builds a MightAttendStatusIcon for the item and runs
 * its invoke inside the caller's BoxScope, which supplies align.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.StatusIconWithOuterCircle
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee

internal class MightAttendStatusIcon(private val attendee: EventAttendee){
    @Composable
    fun BoxScope.invoke() {
        // status and statusType come straight from the attendee. The 12 dp icon's outer circle
        // takes the surface colour that AdapterUiHelper returns for the current MaterialTheme.
        StatusIconWithOuterCircle(
            modifier = Modifier.align(Alignment.BottomEnd),
            size = 12.dp,
            outerCircleColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
            status = attendee.status,
            statusType = attendee.statusType,
        )
    }
}

/** Presence dot over the photo of an attendee in the might-attend section. */
internal fun mightAttendLeadingContent(item: EventAttendee): @Composable BoxScope.() -> Unit = {
    with(MightAttendStatusIcon(item)) { invoke() }
}
