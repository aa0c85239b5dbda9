/*
 * Supplies the OAuth header token from the meeting observer, which must already be set.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object StartRecordingOAuthToken : () -> String {
    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
    }
}
