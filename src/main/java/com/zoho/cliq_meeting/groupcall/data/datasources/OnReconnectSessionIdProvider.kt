/*
 * Returns CliqMeeting's current session id, read again on every invocation.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object OnReconnectSessionIdProvider : ()->String {
    override fun invoke(): String {
        return CliqMeeting.getSessionId()
    }
}
