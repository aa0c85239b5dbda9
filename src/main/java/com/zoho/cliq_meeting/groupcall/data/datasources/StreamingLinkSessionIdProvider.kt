/*
 * Exposes CliqMeeting.sessionId to streaming-link calls, read anew on every invocation.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

object StreamingLinkSessionIdProvider : () -> String {
    override fun invoke(): String {
        return CliqMeeting.sessionId
    }
}
