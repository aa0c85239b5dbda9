/*
 * Supplies the current meeting session id as a function that takes no arguments and returns a
 * string.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object StartRecordingSessionId : () -> String {
    override fun invoke(): String {
        return CliqMeeting.sessionId
    }
}
