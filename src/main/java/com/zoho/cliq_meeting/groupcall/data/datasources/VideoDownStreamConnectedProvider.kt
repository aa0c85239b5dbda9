/*
 * Reports whether the web socket is connected, as a nullable Boolean read on each call.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting

internal object VideoDownStreamConnectedProvider : () -> Boolean? {
    override fun invoke(): Boolean? = CliqMeeting.isWebSocketConnected()
}
