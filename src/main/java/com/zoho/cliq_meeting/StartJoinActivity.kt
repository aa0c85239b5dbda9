package com.zoho.cliq_meeting

import android.content.Intent

import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity

/**
 * Launches the appropriate Join screen depending on participation status.
 *
 * @param active If true, open the UI; otherwise do nothing.
 * @param isParticipant If true, open "ADDDEVICE" view; else open "JOIN".
 */
internal fun startJoinActivity(active: Boolean, isParticipant: Boolean) {

    // Only open UI if the meeting is active
    if (active) {
        // Build an intent targeting GroupCallActivity and pass the desired view type
        if (isParticipant) {
            // The two branches differ only in the viewType extra. When active is false, no screen
            // opens and the caller gets no signal.
            Intent(CliqMeeting.context, GroupCallActivity::class.java).apply {
                // Start a brand new task so the activity can be launched from any context
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("viewType", "ADDDEVICE")
            }.also {
                CliqMeeting.context.startActivity(it)
            }
        } else {
            Intent(CliqMeeting.context, GroupCallActivity::class.java).apply {
                // Start a brand new task so the activity can be launched from any context
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("viewType", "JOIN")
            }.also {
                CliqMeeting.context.startActivity(it)
            }
        }
    }
}
