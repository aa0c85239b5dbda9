/*
 * Wraps CliqMeeting.isWebSocketConnected as a function object returning a nullable Boolean.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object WebSocketConnectedCheck: ()-> Boolean? {
    override fun invoke(): Boolean? {
        return CliqMeeting.isWebSocketConnected()
    }
}
