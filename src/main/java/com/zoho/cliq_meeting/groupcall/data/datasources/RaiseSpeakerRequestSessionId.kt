/*
 * Returns CliqMeeting's current session id each time it is invoked for raise-speaker requests.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.CliqMeeting

internal object RaiseSpeakerRequestSessionId : () -> String {
    override fun invoke(): String = CliqMeeting.sessionId
}
