/*
 * Returns CliqMeeting's session id, read fresh on every invocation.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object VideoSessionIdProvider : () -> String {
    override fun invoke(): String = CliqMeeting.getSessionId()
}
