/*
 * Stores the given rationale in the view model's showRationale state; ToggleAudioPermissionAction
 * passes it when it requests a single permission.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal class SingleRationaleHandler(private val startMeetingViewModel: StartMeetingViewModel) : (PermissionsRationale)-> Unit{
    override fun invoke(rationale: PermissionsRationale) {
        startMeetingViewModel.showRationale.value = rationale
    }
}
