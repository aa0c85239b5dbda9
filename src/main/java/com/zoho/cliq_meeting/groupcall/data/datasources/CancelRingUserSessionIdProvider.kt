/*
 * Each call of this object returns CliqMeeting.sessionId as it stands at that moment.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object CancelRingUserSessionIdProvider:()->String{
    override fun invoke(): String {
        return CliqMeeting.sessionId
    }
}
