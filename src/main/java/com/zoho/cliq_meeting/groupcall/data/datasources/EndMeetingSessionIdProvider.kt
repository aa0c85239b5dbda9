/*
 * Returns CliqMeeting.sessionId on each call; punchMeetingStats hands this provider to punchStats
 * with the token provider.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object EndMeetingSessionIdProvider:()->String{
    override fun invoke(): String {
        return CliqMeeting.sessionId
    }

}
