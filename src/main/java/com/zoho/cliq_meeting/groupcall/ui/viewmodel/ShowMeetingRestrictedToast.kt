/*
 * Shows a long toast with the localized meeting-restricted text from the CliqMeeting context.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R

internal suspend fun showMeetingRestrictedToast() {
    // Toast.makeText throws on a thread without a Looper, so callers must be on one.
    Toast.makeText(
        CliqMeeting.context,
        CliqMeeting.context.getString(R.string.meeting_restricted_text),
        Toast.LENGTH_LONG
    ).show()
}
