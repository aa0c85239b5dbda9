/*
 * Function object returning CliqMeeting.sessionId, read anew whenever it is invoked.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object RingUserSessionIdProvider : () -> String {
	override fun invoke(): String {
		return CliqMeeting.sessionId
	}
}
