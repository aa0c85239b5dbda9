/*
 * Yields oAuthTokenForHeader from CliqMeeting.meetingObserver whenever invoked; if either the
 * observer or that value is null, the `!!` throws NullPointerException.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object MeetingRepositoryUpdateMicStatusResult1 : () -> String {
    override fun invoke() = CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
}
