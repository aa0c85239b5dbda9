/*
 * Supplies the header OAuth token for gesture resets; throws NullPointerException without an
 * observer.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object ResetGestureOAuthToken : () -> String {
    override fun invoke(): String = CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
}
