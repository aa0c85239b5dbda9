/*
 * Wraps a callback as a function object, so invoking it runs that callback.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

internal class OneToOneAddParticipantClickAction(private val addParticipantClickAction: () -> Unit): () -> Unit {

    override fun invoke() {
        addParticipantClickAction()
    }

}
