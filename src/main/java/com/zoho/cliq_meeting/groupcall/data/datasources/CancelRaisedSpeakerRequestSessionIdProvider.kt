/*
 * Returns CliqMeeting.sessionId, read anew on every call rather than captured once at creation.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object CancelRaisedSpeakerRequestSessionIdProvider:()->String{
    override fun invoke(): String {
        return CliqMeeting.sessionId
    }
}
