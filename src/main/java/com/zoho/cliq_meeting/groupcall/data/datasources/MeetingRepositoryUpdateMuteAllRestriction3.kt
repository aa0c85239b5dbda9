/*
 * Gives back CliqMeeting.sessionId read afresh on every invocation rather than stored once.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object MeetingRepositoryUpdateMuteAllRestriction3 : () -> String {
    override fun invoke() = CliqMeeting.sessionId
}
