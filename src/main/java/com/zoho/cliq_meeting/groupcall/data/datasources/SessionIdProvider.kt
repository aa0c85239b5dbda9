/*
 * Returns CliqMeeting's current session id each time it is invoked.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object SessionIdProvider : () -> String {
    override fun invoke() = CliqMeeting.sessionId
}
