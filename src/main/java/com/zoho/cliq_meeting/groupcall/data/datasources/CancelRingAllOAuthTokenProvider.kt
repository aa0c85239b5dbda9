/*
 * Yields the observer's OAuth header token on each call; a null observer or token throws
 * NullPointerException.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object CancelRingAllOAuthTokenProvider:()->String{
    override fun invoke(): String {
    return CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!!
    }
}
