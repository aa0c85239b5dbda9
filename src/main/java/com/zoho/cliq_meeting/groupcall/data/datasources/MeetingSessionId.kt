/*
 * Lambda that returns CliqMeeting's session id and reads it again on each call.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal val meetingSessionId: () -> String = {
    CliqMeeting.sessionId
}
