/*
 * Wraps an attendee and a two-argument callback as a no-argument function, so each invoke passes
 * that attendee's zuid and displayName to the callback.
 */
package com.zoho.chat.calendar.ui.composables

import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee

private class AcceptedAttendeeClick(val onUserClicked: (String, String) -> Unit,
    private val attendee: EventAttendee) : () -> Unit {
    override fun invoke() {
        onUserClicked(attendee.zuid,attendee.displayName)
    }
}
