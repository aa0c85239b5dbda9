/*
 * Flips the audio-enabled flag in the view model, but only when the first permission in the given
 * state is granted. If that permission is revoked, it is requested instead with a rationale
 * handler, and the flag is left as it was.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

@OptIn(ExperimentalPermissionsApi::class) internal class ToggleAudioPermissionAction(private val multiplePermissionsState: MultiplePermissionsState,private val startMeetingViewModel: StartMeetingViewModel) : ()-> Unit{
    override fun invoke() {
        // Audio is only toggled when the first permission is already granted; otherwise it is requested
        var enable = true
        // Only permissions[0] is checked, so the list must hold at least one entry.
        if (multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[0])) {
            requestForSinglePermission(multiplePermissionsState.permissions[0],SingleRationaleHandler(startMeetingViewModel))
            enable = false
        }
        // For example, with the permission granted, true becomes false.
        if (enable) startMeetingViewModel.enableAudio = !startMeetingViewModel.enableAudio
    }
}
