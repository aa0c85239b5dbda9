/*
 * Returns the meeting observer's OAuth header token, throwing NullPointerException if the observer
 * or the token is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object FetchSearchChatUsersOAuthToken : () -> String {

    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
    }
}
