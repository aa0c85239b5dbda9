/*
 * Returns CliqMeeting.sessionId, read again on each invocation rather than captured once.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object SendParticipantsInviteSessionId : () -> String {
    override fun invoke(): String =
        CliqMeeting.sessionId
}
