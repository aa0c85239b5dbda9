/*
 * Wraps a supplied lambda so that calling this object runs that same lambda.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

class ParticipantsListClickAction(
    private val participantsListClickAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        participantsListClickAction()
    }
}
