/*
 * Returns CliqMeeting.sessionId, read again each time it is invoked, so the current value is used.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object SendReactionsSessionId : () -> String {
    override fun invoke(): String =
        CliqMeeting.sessionId
}
