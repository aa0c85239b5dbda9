/*
 * Reports success to the observer, then opens the group call screen in create-consent view.
 */
package com.zoho.cliq_meeting

import android.content.Intent
import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity

internal fun openCreateConsent(meetingStartObserver: MeetingStartJoinObserver?) {
    meetingStartObserver?.onSuccess()
    val callIntent = Intent(CliqMeeting.context, GroupCallActivity::class.java).apply {
        // Android requires this flag when starting an activity from a non-Activity context.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("viewType", "CREATECONSENT")
    }
    CliqMeeting.context.startActivity(callIntent)
}
