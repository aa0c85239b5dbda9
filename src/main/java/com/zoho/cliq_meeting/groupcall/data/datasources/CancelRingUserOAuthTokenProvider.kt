/*
 * Reads the OAuth header token through CliqMeeting.meetingObserver on each call; a null observer
 * or token throws.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object CancelRingUserOAuthTokenProvider:()->String{
    override fun invoke(): String {
        return CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
    }

}
