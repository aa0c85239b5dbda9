/*
 * Yields the observer's OAuth header token; throws NullPointerException if the observer or token
 * is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object MuteUserOAuthTokenProvider : () -> String {
    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
    }
}
