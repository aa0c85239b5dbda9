/*
 * Starts video recording from a capture-button long press if the microphone permission is granted.
 * Otherwise it resets the button scale and asks for that permission, by dialog when blocked or by
 * runtime request.
 */
package com.zoho.media.picker.ui.fragments

import android.Manifest
import android.view.View
import android.view.ViewConfiguration
import com.zoho.media.R
import com.zoho.media.ktx.hasMicPermission
import com.zoho.media.ktx.isPermissionBlocked
import com.zoho.media.ktx.showBlockedPermissionDialog
import com.zoho.media.picker.MediaType
import kotlinx.coroutines.delay

internal suspend fun CameraFragment.startCaptureLongPress(captureButton: View) {
    // Outside video-only mode, recording waits the system long-press timeout; in video mode it
    // starts at once.
    if (pickerOptions.mediaType != MediaType.Video) {
        delay(ViewConfiguration.getLongPressTimeout().toLong())
    }
    if (requireContext().hasMicPermission()) {
        recordVideo()
    } else {
        // Restore the button's original scale
        captureButton.animate().scaleX(1F).setDuration(50).start()
        captureButton.animate().scaleY(1F).setDuration(50).start()
        if (requireActivity().isPermissionBlocked(Manifest.permission.RECORD_AUDIO)) {
            // Request code 101 is used for both the blocked-permission dialog and the runtime
            // request.
            showBlockedPermissionDialog(
                101,
                getString(R.string.permission_allow_access_mic)
            )
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                101
            )
        }
    }
}
