/*
 * Returns the meeting observer's OAuth header token on each call, throwing when no observer is
 * set.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object UpStreamReconnectionOAuthTokenProvider : () -> String {
    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
    }
}
