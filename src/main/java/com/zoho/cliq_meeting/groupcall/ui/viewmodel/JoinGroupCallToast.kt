package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

/**
 * Shows a Toast with the API message of a failed result in [StartMeetingViewModel.startJoinGroupCall].
 *
 * Usage:
 *   JoinGroupCallToast(result).show()
 */
internal class JoinGroupCallToast(private val result: AVResult<Unit>) {

    fun show() {
        // A null message passes null as the toast text.
        CliqMeeting.showToast(result.message?.let { getAPIToastMsg(it) }, Toast.LENGTH_SHORT)
    }
}
