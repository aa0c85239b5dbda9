package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

/**
 * Reads CliqMeeting.sessionId on each call, so callers get the current value.
 */
object SessionIdProvider : () -> String {
    override fun invoke(): String {
        return CliqMeeting.sessionId
    }
}
