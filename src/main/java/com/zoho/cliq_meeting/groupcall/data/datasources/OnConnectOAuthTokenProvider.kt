/*
 * Returns the meeting observer's OAuth header token on every call, and throws when the observer or
 * the token is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object OnConnectOAuthTokenProvider : Function0<String> {
    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
    }
}
