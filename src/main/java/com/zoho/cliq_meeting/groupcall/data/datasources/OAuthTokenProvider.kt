/*
 * Reads the observer's header token on every call, throwing if the observer or token is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object OAuthTokenProvider : () -> String {
    override fun invoke() = CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
}
