/*
 * Reports CliqMeeting's WebSocket connection state on each call, passing through a possible null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object WebSocketConnectedProvider : () -> Boolean? {
    override fun invoke(): Boolean? {
        return CliqMeeting.isWebSocketConnected()
    }
}
