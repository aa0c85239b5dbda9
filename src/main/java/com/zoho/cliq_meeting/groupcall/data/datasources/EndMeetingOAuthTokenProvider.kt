/*
 * Returns the observer's OAuth header token and throws on null; punchMeetingStats also passes this
 * provider to punchStats.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object EndMeetingOAuthTokenProvider:()->String{
    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
    }

}
