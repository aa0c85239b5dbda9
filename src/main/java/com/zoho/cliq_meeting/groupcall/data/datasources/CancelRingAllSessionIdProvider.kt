/*
 * Function object returning CliqMeeting.sessionId at call time, so each call sees its current
 * value.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object CancelRingAllSessionIdProvider:()->String{
    override fun invoke(): String {
        return CliqMeeting.sessionId
    }
}
