/*
 * Starts a fresh invitee fetch on the view model when run.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

class RefreshInvitees(
    private val model: StartMeetingViewModel
) {
    fun run() {
        model.getInvitees()
    }
}
