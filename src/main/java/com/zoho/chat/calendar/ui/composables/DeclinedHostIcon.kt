/*
 * Draws a host badge after an attendee's name in the declined section.
 * declinedAttendeeTrailingContent returns a RowScope lambda that builds DeclinedHostIcon for the
 * item and invokes it with the row. Attendees whose isHost is false get no image.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee

private class DeclinedHostIcon(
    private val attendee: EventAttendee
) {
    @Composable
    fun invoke(userContactItem: RowScope) {
        // The size is 20.sp converted to dp with the current density, so the badge tracks the font
        // scale. At scale 1.0 it is 20.dp, and at 1.5 it is 30.dp.
        val size = LocalDensity.current.run { 20.sp.toDp() }
        if(attendee.isHost)
            Image(
                painter = painterResource(id = R.drawable.zohocalls_host_icon),
                contentDescription = null,
                modifier = with(userContactItem){
                    Modifier.align(Alignment.CenterVertically)
                }.padding(start = 4.dp)
                    .size(size=size)
            )
    }
}

/** Host badge after the name of an attendee in the declined section. */
internal fun declinedAttendeeTrailingContent(item: EventAttendee): @Composable RowScope.() -> Unit =
    { DeclinedHostIcon(item).invoke(this) }
