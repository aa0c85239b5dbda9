/*
 * Each invocation reads CliqMeeting.sessionId anew, so the returned value tracks its current
 * state.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object MeetingRepositoryUpdateMicStatusResult2 : () -> String {
    override fun invoke() = CliqMeeting.sessionId
}
