/*
 * A no-argument function object that returns the meeting observer's OAuth header token each time
 * it is invoked.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object JoinMeetingOAuthToken : () -> String {
    override fun invoke(): String = CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
}
