package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

/**
 * Passes the camera permission's rationale result to the start screen, which shows the matching
 * dialog (or clears it for NONE).
 */
internal class VideoPermissionResultCallback(
    private val startMeetingViewModel: StartMeetingViewModel
) : (PermissionsRationale) -> Unit {
    override fun invoke(rationale: PermissionsRationale) {
        startMeetingViewModel.showRationale.value = rationale
    }
}
