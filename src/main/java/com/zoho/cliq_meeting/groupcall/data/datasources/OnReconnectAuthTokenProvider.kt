/*
 * Returns the meeting observer's OAuth header token, throwing if either is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object OnReconnectAuthTokenProvider : ()->String {
    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
    }
}
