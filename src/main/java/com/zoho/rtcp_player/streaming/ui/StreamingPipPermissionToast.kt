/*
 * Shows a long toast of the streaming_no_pip_permission string resource, using the given activity
 * as context.
 */
package com.zoho.rtcp_player.streaming.ui

import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.zoho.rtcp_player.R

private class StreamingPipPermissionToast(
    private val activity: AppCompatActivity
) {
    fun show() {
        Toast.makeText(activity, R.string.streaming_no_pip_permission, Toast.LENGTH_LONG).show()
    }
}
