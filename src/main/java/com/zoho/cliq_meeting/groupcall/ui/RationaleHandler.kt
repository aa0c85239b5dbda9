/*
 * Receives a permissions rationale and publishes it through the view model's showRationale state,
 * replacing whatever rationale that state held before.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal class RationaleHandler(private val startMeetingViewModel: StartMeetingViewModel) : (PermissionsRationale)-> Unit{
    override fun invoke(rationale: PermissionsRationale) {
        startMeetingViewModel.showRationale.value = rationale
    }
}
