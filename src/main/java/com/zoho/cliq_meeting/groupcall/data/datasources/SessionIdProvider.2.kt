package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

/**
 * Reads the session id stored for the active meeting.
 */
internal object SessionIdProvider : () -> String {
    /**
     * Read on each call, so a changed session id is seen by the next caller.
     */
    override fun invoke(): String =
        CliqMeeting.sessionId
}
