/*
 * Fills capture progress to 1000, the timer loop's full scale, then runs the finish callback.
 */
package com.zoho.media.picker.ui.fragments

internal suspend fun CameraFragment.finishTimer(onFinished: () -> Unit) {
    binding.captureProgress.progress = 1000
    onFinished()
}
