/*
 * Returns the meeting observer's header OAuth token on each call, and throws NullPointerException
 * when CliqMeeting.meetingObserver is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object SendGestureAuthToken1 : () -> String {
    override fun invoke(): String =
        CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
}
