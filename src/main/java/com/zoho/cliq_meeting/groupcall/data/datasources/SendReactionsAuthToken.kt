/*
 * Gives the current header OAuth token from CliqMeeting.meetingObserver, and throws
 * NullPointerException when the observer is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object SendReactionsAuthToken : () -> String {
    override fun invoke(): String =
        CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
}
