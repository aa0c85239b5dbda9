/*
 * Returns CliqMeeting.sessionId as read at the moment of each call, never a cached copy.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object MeetingRepositoryUpdateInviteLinkAccessResult2 : () -> String {
    override fun invoke() = CliqMeeting.sessionId
}
