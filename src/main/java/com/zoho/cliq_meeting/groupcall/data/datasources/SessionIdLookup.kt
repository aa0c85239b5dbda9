/*
 * Supplies CliqMeeting's current session ID, which is read again on each call.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object SessionIdLookup : () -> String {
    override fun invoke(): String = CliqMeeting.sessionId
}
