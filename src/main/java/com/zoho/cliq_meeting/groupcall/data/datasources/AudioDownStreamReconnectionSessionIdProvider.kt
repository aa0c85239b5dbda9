/*
 * Returns CliqMeeting's current session id each time this function object is invoked.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object AudioDownStreamReconnectionSessionIdProvider: ()-> String {
    override fun invoke(): String {
        return CliqMeeting.sessionId
    }
}
