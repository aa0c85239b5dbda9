package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal class OAuthTokenProvider : () -> String {
    /**
     * Throws NullPointerException if no observer is set or it returns null.
     */
    override fun invoke(): String = CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
}
