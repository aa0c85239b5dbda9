package com.zoho.cliq_meeting

import android.content.Intent

import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity

/**
 * Opens GroupCallActivity in CONNECTED mode.
 *
 * - Creates an Intent to GroupCallActivity
 * - Adds FLAG_ACTIVITY_NEW_TASK so it can be started from a non-Activity context
 * - Sets extra "viewType" to "CONNECTED"
 * - Starts the activity
 */
internal fun startConnectedActivity() {
    // Unlike startJoinActivity, this opens the call screen unconditionally, with no check that a
    // meeting is active.
    Intent(CliqMeeting.context, GroupCallActivity::class.java).apply {
        // Start a brand new task so the activity can be launched from any context
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        putExtra("viewType", "CONNECTED")
    }.also {
        // Open the in-call UI window
        CliqMeeting.context.startActivity(it)
    }
}
