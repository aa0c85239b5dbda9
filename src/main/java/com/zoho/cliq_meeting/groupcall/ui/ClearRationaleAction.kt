/*
 * Resets the view model's showRationale to NONE, which clears any pending permission rationale
 * state.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal class ClearRationaleAction(private val startMeetingViewModel: StartMeetingViewModel): Function0<Unit> {
    override fun invoke() {
        startMeetingViewModel.showRationale.value = PermissionsRationale.NONE
    }
}
