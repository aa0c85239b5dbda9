/*
 * Returns CliqMeeting.sessionId at each call, so a session id that has changed since the last call
 * is picked up.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object SendUpdateMeetingPermissionSessionId : () -> String {
    override fun invoke(): String {
        return CliqMeeting.sessionId
    }
}
