/*
 * A click callback bound to one attendee. Calling it passes zuid, then displayName, to
 * onUserClicked.
 */
package com.zoho.chat.calendar.ui.composables

import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee

internal class MightAttendUserClick(private val onUserClicked: (String, String) -> Unit, private val attendee: EventAttendee) : () -> Unit {
    override fun invoke() {
        onUserClicked(attendee.zuid, attendee.displayName)
    }
}
