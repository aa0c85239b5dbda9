/*
 * Returns the current CliqMeeting.sessionId, evaluated again each time this object is invoked.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object MeetingRepositoryUpdateMuteAllResult2 : () -> String {
    override fun invoke() = CliqMeeting.sessionId
}
