/*
 * Wraps a callback as a function object; invoking it runs that callback.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

internal class GroupMeetingRequestsClickAction(private val requestsClickAction: () -> Unit): () -> Unit {

    override fun invoke() {
        requestsClickAction()
    }

}
