/*
 * Wraps a callback as a function object, so invoking it runs that callback.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

internal class GroupMeetingChatWithPeopleClickAction(private val chatWithPeopleClickAction: () -> Unit): () -> Unit {

    override fun invoke() {
        chatWithPeopleClickAction()
    }

}
