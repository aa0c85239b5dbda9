/*
 * Returns the shared session ID each time it is invoked, without storing it.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

private object UpdateCameraStatusSessionIdProvider : () -> String {
    override fun invoke(): String { return CliqMeeting.sessionId}
}
