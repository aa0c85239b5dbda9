/*
 * Returns the current meeting session id each time it is invoked, read afresh per call.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object UpStreamReconnectionSessionIdProvider : () -> String {
    override fun invoke(): String {
        return CliqMeeting.sessionId
    }
}
