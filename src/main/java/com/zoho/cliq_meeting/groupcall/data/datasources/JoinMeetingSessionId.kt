/*
 * A no-argument function object that returns the current CliqMeeting session id, read again on
 * each call.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object JoinMeetingSessionId : () -> String {
    override fun invoke(): String = CliqMeeting.sessionId
}
