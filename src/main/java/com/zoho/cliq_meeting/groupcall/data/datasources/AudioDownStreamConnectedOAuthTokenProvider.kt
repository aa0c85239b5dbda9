/*
 * Supplies the header OAuth token on demand, throwing NullPointerException if the observer or
 * token is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object AudioDownStreamConnectedOAuthTokenProvider: ()-> String {
    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
    }
}
