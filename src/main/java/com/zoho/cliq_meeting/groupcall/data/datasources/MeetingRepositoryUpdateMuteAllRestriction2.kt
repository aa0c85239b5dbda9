/*
 * Returns oAuthTokenForHeader of CliqMeeting.meetingObserver per call; a null observer or value
 * throws NullPointerException through the `!!` operator.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object MeetingRepositoryUpdateMuteAllRestriction2 : () -> String {
    override fun invoke() = CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
}
