/*
 * Returns the header OAuth token from CliqMeeting.meetingObserver at each call, and a null
 * observer makes the non-null assertion throw NullPointerException.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object SendUpdateMeetingPermissionAuthToken : () -> String {
    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
    }
}
