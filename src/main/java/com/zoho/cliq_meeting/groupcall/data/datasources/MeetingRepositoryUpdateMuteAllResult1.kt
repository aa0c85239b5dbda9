/*
 * On each call reads oAuthTokenForHeader from CliqMeeting.meetingObserver, throwing
 * NullPointerException via `!!` when the observer or value is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object MeetingRepositoryUpdateMuteAllResult1 : () -> String {
    override fun invoke() = CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
}
