/*
 * Shows the formatted recording time and sets capture progress on the binding.
 */
package com.zoho.media.picker.ui.fragments

internal suspend fun CameraFragment.updateTimerText(timeString: String, progress: Int) {
    binding.textViewRecordingTime.text = timeString
    binding.captureProgress.progress = progress
}
