package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

/**
 * Reads the OAuth token for the request header from the meeting observer.
 */
internal object MeetingOAuthTokenProvider : () -> String {
    /**
     * Read on each call; throws NullPointerException when no meeting observer is set or it returns
     * null.
     */
    override fun invoke(): String =
        CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
}
