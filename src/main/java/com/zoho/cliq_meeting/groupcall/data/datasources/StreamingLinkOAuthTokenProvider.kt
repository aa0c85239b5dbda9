/*
 * Gives streaming-link calls the observer's OAuth header token; throws NullPointerException if the
 * observer or token is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

object StreamingLinkOAuthTokenProvider : () -> String {
    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
    }
}
