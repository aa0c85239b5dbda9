/*
 * Reads the observer's OAuth header token on each call and throws when the observer or token is
 * null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object StreamingOAuthTokenProvider : () -> String {
    override fun invoke(): String = CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
}
