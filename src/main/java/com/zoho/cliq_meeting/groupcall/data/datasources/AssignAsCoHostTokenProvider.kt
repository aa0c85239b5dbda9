/*
 * Returns the meeting observer's OAuth header token, and throws when the observer or its token is
 * null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

@Suppress("FunctionName")
internal fun AssignAsCoHostTokenProvider(): String {
    return CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
}
