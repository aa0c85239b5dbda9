/*
 * Exposes CliqMeeting's web socket connection check as a function value, returning its nullable
 * result unchanged.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

object WebSocketConnectionCheck : () -> Boolean? {
    override fun invoke(): Boolean? {
        return CliqMeeting.isWebSocketConnected()
    }

}
