/*
 * Returns oAuthTokenForHeader of CliqMeeting.meetingObserver on each call, throwing
 * NullPointerException if the observer or value is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object MeetingRepositoryUpdateHostDetailsResponse1 : () -> String {
    override fun invoke() = CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
}
