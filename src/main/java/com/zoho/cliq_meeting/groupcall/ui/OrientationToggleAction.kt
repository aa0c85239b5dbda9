package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.runtime.State

/**
 * A functional class that toggles the screen orientation
 * between portrait and landscape modes. When invoked, it checks the current
 * orientation and switches to the opposite orientation.
 */
internal class OrientationToggleAction(
    private val configuration: State<Configuration>,
    private val activity: Activity
) : () -> Unit {

    /**
     * Toggles the screen orientation when this lambda function is invoked.
     */
    override operator fun invoke() {
        // The orientation is read when the action runs, not when it is created. Square or
        // undefined orientations match neither branch, so nothing changes.
        if (configuration.value.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // A fixed landscape request locks the screen, so rotating the device no longer
            // switches it back.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (configuration.value.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
