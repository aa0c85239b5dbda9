package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal class SessionIdProvider : () -> String {
    /**
     * Reads the current value on every call rather than capturing it once.
     */
    override fun invoke(): String = CliqMeeting.sessionId
}
