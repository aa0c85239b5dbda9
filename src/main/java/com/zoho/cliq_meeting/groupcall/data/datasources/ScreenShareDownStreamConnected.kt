/*
 * Reports whether the meeting WebSocket is currently connected, as a no-argument function.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object ScreenShareDownStreamConnected : () -> Boolean? {
    override operator fun invoke(): Boolean? =
        CliqMeeting.isWebSocketConnected()
}
