/*
 * Reads CliqMeeting.sessionId at each invocation, so callers always get its current value.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object MeetingRepositoryUpdateHostDetailsResponse2 : () -> String {
    override fun invoke() = CliqMeeting.sessionId
}
