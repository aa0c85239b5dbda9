/*
 * Opens the system app-details settings screen for the given activity's own package, then runs the
 * supplied dismiss callback.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

internal class OpenAppSettingsAction1(private val activity: Activity,
    private val dismissAction : ()->Unit) : ()->Unit{
    override fun invoke() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        // Request code 12345 is the value the activity's result callback receives when settings
        // returns.
        ActivityCompat.startActivityForResult(
            activity,
            intent,
            12345,
            null
        )
        // Dismiss runs right after the launch call, without waiting for the user to come back.
        dismissAction()
    }
}
