/*
 * Supplies the observer's OAuth header token on each call, and throws when it is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object OAuthTokenLookup : () -> String {
    override fun invoke(): String = CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
}
