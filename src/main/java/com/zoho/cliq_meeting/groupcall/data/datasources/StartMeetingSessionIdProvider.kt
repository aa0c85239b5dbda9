/*
 * Returns CliqMeeting's session ID as it is at the moment of each call.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object StartMeetingSessionIdProvider : Function0<String> {
    override fun invoke(): String {
        return CliqMeeting.sessionId
    }
}
