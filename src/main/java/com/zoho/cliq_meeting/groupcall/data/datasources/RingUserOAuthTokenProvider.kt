/*
 * Reads the observer's OAuth header token on each invoke, and throws NullPointerException if the
 * observer or the token is null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.cliq_meeting.CliqMeeting

internal object RingUserOAuthTokenProvider : () -> String {
	override fun invoke(): String {
		return CliqMeeting.meetingObserver?.oAuthTokenForHeader!!
	}
}
