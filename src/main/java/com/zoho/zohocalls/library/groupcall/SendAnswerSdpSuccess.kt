/*
 * Success handler for sending an answer SDP, passed as a () -> Unit callback; it only logs,
 * recording the connection mode and whether this send was part of a reconnection.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.cliq.avlibrary.callsCore.ZCConnectionMode
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class SendAnswerSdpSuccess(
    private val connectionMode: ZCConnectionMode?,
    private val reconnection: Boolean,
) : () -> Unit {
    override fun invoke() {
        // A null connectionMode appears as "null" in the message, and reconnection prints as true
        // or false.
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            "GroupCallSignalling",
            "sendAnswerSdp",
            "GroupCallSignalling | sendAnswerSdp | connection_type: $connectionMode reconnection: $reconnection | onSuccess"
        )
    }
}
