/*
 * Returns the header OAuth token from CliqMeeting.meetingObserver per call, and a null observer
 * throws NullPointerException.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object SendParticipantsInviteAuthToken : () -> String {
    override fun invoke(): String =
        CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
}
