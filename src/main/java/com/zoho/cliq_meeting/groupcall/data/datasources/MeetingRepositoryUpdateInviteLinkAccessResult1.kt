/*
 * Each call reads oAuthTokenForHeader from CliqMeeting.meetingObserver; a null observer or null
 * value makes the `!!` throw NullPointerException.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object MeetingRepositoryUpdateInviteLinkAccessResult1 : () -> String {
    override fun invoke() = CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
}
