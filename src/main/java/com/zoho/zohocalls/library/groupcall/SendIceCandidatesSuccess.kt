/*
 * Success callback for an ICE candidates send that records the connection mode and reconnection
 * flag, plus onSuccess, through ZohoCallLogs.d.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.cliq.avlibrary.callsCore.ZCConnectionMode
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

private class SendIceCandidatesSuccess(type: ZCConnectionMode, reconnect: Boolean) : () -> Unit {
    private val connectionType = type
    private val reconnection = reconnect
    override fun invoke() {
        // Both values are fixed at construction, so the message shows the arguments given then,
        // not the call state at invoke time.
        ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, "GroupCallSignalling", "sendIceCandidates" , "GroupCallSignalling | sendIceCandidates | connection_type: ${connectionType} reconnection: ${reconnection} | onSuccess")
    }
}
