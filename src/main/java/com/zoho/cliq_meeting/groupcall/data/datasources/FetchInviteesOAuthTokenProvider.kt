/*
 * Gives the meeting observer's OAuth header token on each call; a missing observer or token throws
 * NullPointerException.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object FetchInviteesOAuthTokenProvider:()->String{
    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
    }

}
