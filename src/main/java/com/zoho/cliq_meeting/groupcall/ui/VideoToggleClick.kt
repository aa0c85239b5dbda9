/*
 * Handles a tap on the video toggle. When the video permission at index 1 has been revoked, it
 * requests that permission with a callback bound to the view model and leaves the video state
 * unchanged. Otherwise it flips enableVideo through updateVideoStatus.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zoho.cliq_meeting.groupcall.ui

import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal class VideoToggleClick(private val multiplePermissionsState: MultiplePermissionsState,
                                private val startMeetingViewModel: StartMeetingViewModel
) : Function0<Unit> {
    override fun invoke() {
        var isUpdateButtonStatus = true
        if (multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[1])) {
            requestForSinglePermission(multiplePermissionsState.permissions[1], VideoPermissionResultCallback(startMeetingViewModel))
            isUpdateButtonStatus = false
        }
        if (isUpdateButtonStatus) {
            // Passes the inverse of the current flag, so true becomes false.
            startMeetingViewModel.updateVideoStatus(!startMeetingViewModel.enableVideo)
        }
    }
}
