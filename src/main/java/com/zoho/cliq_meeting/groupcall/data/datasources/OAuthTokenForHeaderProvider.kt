/*
 * Supplies the OAuth header token from the meeting observer; throws NullPointerException when the
 * observer or token is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

object OAuthTokenForHeaderProvider : () -> String {
    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
    }
}
